package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Defaults;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.regex.Pattern;

/**
 * A {@code CsvReader} instance wraps an encapsulated stream of {@code CSV} data.
 * <p>
 * This type is responsible for reading each row of data from the encapsulated stream and is intended to be used by
 * {@link CsvParser} instances that handle the complete parsing and processing of the data.</p>
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class CsvReader extends LineNumberReader
{
    private String fieldDelimiter = Defaults.Csv.FIELD_DELIMITER;

    /**
     * Construct a new {@code CsvReader} using the default size for the inner buffer
     *
     * @param in
     *         The {@code java.io.Reader} instance whose data will be read from
     *
     * @see CsvReader#CsvReader(Reader, int)
     * @see java.io.LineNumberReader#LineNumberReader(Reader)
     */
    public CsvReader(Reader in)
    {
        super(in);
    }

    /**
     * Construct a new {@code CsvReader} using the specified size for the inner buffer
     *
     * @param in
     *         The {@code java.io.Reader} instance whose data will be read from
     * @param sz
     *         The size of the inner buffer
     */
    public CsvReader(Reader in, int sz)
    {
        super(in, sz);
    }

    /**
     * Reads a "row" of data from the encapsulated {@code java.io.Reader} instance. A "row" ends at a newline (
     * <code>\n</code> | <code>\r</code> | <code>\r\n</code>). Once the end of the encapsulated {@code java.io.Reader}
     * is found, {@code null} is returned. If the row read contains no data, an empty array is returned instead of
     * {@code null}.
     *
     * @return A {@code String[]} containing the row data read, where each tokenized field is an element in the array;
     * {@code null} once the end of this {@code Reader} is found
     */
    public String[] readRow() throws IOException
    {
        // LineNumberReader removes the line terminator and advances the line number that the
        // parser reads back.
        String line = readLine();
        if (line == null)
        {
            return null;
        }
        else if (line.isEmpty())
        {
            // "".split would give one empty field. Returning zero fields here is what makes a
            // blank line count as empty in CsvRecord.isEmpty.
            return new String[]{};
        }

        // Pattern.quote makes the delimiter literal, so "|" or "." is not treated as a regex. A
        // limit of -1 keeps trailing empty fields, so "a,b," gives 3 fields, not 2.
        return line.split(Pattern.quote(getFieldDelimiter()), -1);
    }

    /**
     * Gets the field delimiter used to tokenize the data fields in the current {@code Reader} as a {@code String}. The
     * default field delimiter is a comma ({@code ,}).
     *
     * @return The {@code String} that will be used to delimit fields within a record
     */
    public String getFieldDelimiter()
    {
        return fieldDelimiter;
    }

    /**
     * Sets the string used to delimit fields within a record
     *
     * @param fieldDelimiter
     *         The {@code String} that will be used to delimit fields within a record
     */
    public void setFieldDelimiter(String fieldDelimiter)
    {
        // The new delimiter takes effect from the next readRow call.
        this.fieldDelimiter = fieldDelimiter;
    }
}
