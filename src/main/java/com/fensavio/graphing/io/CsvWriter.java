package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A {@code CsvWriter} instance wraps an encapsulated {@link java.io.Writer} to write {@code CSV} data to.
 * <p>
 * This type is responsible for writing data to the encapsulated stream and is intended to be used by {@link CsvPrinter}
 * instances that handle the complete writing and processing of the data.</p>
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class CsvWriter extends BufferedWriter
{
    // Comma by default. CsvPrinter replaces it when its configuration gives a non-empty delimiter.
    private String fieldDelimiter = Defaults.Csv.FIELD_DELIMITER;

    /**
     * Create a buffered character-output stream that uses a default-size output buffer.
     *
     * @param out
     *         A {@link java.io.Writer} instance to buffer data into
     */
    public CsvWriter(Writer out)
    {
        super(out);
    }

    /**
     * Create a buffered character-output stream that uses the specified size output buffer.
     *
     * @param out
     *         A {@link java.io.Writer} instance to buffer data into
     * @param sz
     *         Output buffer size, a positive integer
     */
    public CsvWriter(Writer out, int sz)
    {
        super(out, sz);
    }

    /**
     * Gets the field delimiter (ie. separator character, value) used to delimit each element rendered to the encased
     * {@code java.io.Writer}
     *
     * @return The {@code String} representation of the field delimiter (such as <code>,</code>) used to separate
     * individual fields or columns within each row of data
     */
    public String getFieldDelimiter()
    {
        return fieldDelimiter;
    }

    /**
     * Sets the field delimiter (ie. separator character, value) used to delimit each element rendered to the encased
     * {@code java.io.Writer} for this instance
     *
     * @param fieldDelimiter
     *         The {@code String} representation of the field delimiter (such as <code>,</code>) used to separate
     *         individual fields or columns within each row of data
     */
    public void setFieldDelimiter(String fieldDelimiter)
    {
        this.fieldDelimiter = fieldDelimiter;
    }

    /**
     * Writes a row of data to this instance, followed by a line separator
     *
     * @param row
     *         An array containing the row of valid data elements to be written to this instance
     */
    public void writeRow(String[] row) throws IOException
    {
        // An empty row throws too, which is why CsvPrinter drops empty records before calling
        // this.
        if (row == null || row.length <= 0)
        {
            throw new NullPointerException(Message.invalidParameter("row"));
        }

        // Fields are joined without quoting, and String.join writes a null field as "null". For
        // example, {"a", null, "b,c"} becomes a,null,b,c, which reads back as 4 fields.
        String line = String.join(getFieldDelimiter(), row);
        write(line);
        // newLine writes the platform line separator.
        newLine();
    }
}
