package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;

/**
 * This class encapsulates the logic needed to output {@code CSV} data to {@link CsvWriter} instances or a {@code
 * file}
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class CsvPrinter extends AbstractPrinter implements AutoCloseable
{
    private CsvWriter writer;
    // Counts header, data and blank lines alike. write(String[]) checks it for 0 to decide whether
    // the header goes first.
    private int linesWritten;
    private boolean managedWriter = true;

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param writer
     *         The {@code CsvWriter} instance that this {@code CsvPrinter} instance will encapsulate
     */
    public CsvPrinter(CsvWriter writer)
    {
        this(writer, new PrinterConfiguration());
    }

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param file
     *         The {@code File} that the data will be written to
     */
    public CsvPrinter(File file) throws IOException
    {
        this(file, new PrinterConfiguration());
    }

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param filePath
     *         The {@code String} containing the path to the file that the data will be written to
     */
    public CsvPrinter(String filePath) throws IOException
    {
        this(filePath, new PrinterConfiguration());
    }

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param writer
     *         The {@code CsvWriter} instance that this {@code CsvPrinter} instance will encapsulate
     * @param configuration
     *         A {@code PrinterConfiguration} instance containing properties that will be used to customize the behavior
     *         of this instance
     */
    public CsvPrinter(CsvWriter writer, PrinterConfiguration configuration)
    {
        super(configuration);
        if (writer == null)
        {
            throw new NullPointerException(Message.invalidParameter("writer"));
        }

        this.writer = writer;
        // The caller owns this writer, so close flushes it but does not close it.
        managedWriter = false;
        // A null or empty configured delimiter leaves the writer's own delimiter in place.
        if (configuration.fieldDelimiter() != null && !configuration.fieldDelimiter().isEmpty())
        {
            this.writer.setFieldDelimiter(configuration.fieldDelimiter());
        }
    }

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param file
     *         The {@code File} instance used to write data to
     * @param configuration
     *         A {@code PrinterConfiguration} instance containing properties that will be used to customize the behavior
     *         of this instance
     */
    public CsvPrinter(File file, PrinterConfiguration configuration) throws IOException
    {
        super(configuration);
        if (file == null)
        {
            throw new NullPointerException(Message.invalidParameter("file"));
        }

        writer = openFile(file.getAbsolutePath());
        if (configuration.fieldDelimiter() != null && !configuration.fieldDelimiter().isEmpty())
        {
            writer.setFieldDelimiter(configuration.fieldDelimiter());
        }
    }

    /**
     * Construct a new printer with the given parameter(s)
     *
     * @param filePath
     *         The {@code String} containing the path to the file the data will be written to
     * @param configuration
     *         A {@code PrinterConfiguration} instance containing properties that will be used to customize the behavior
     *         of this instance
     */
    public CsvPrinter(String filePath, PrinterConfiguration configuration) throws IOException
    {
        super(configuration);
        if (filePath == null || filePath.isEmpty())
        {
            throw new NullPointerException(Message.invalidParameter("filePath"));
        }

        writer = openFile(filePath);
        if (configuration.fieldDelimiter() != null && !configuration.fieldDelimiter().isEmpty())
        {
            writer.setFieldDelimiter(configuration.fieldDelimiter());
        }
    }

    /**
     * Gets the underlying {@link CsvWriter} this {@code CsvPrinter} instance encapsulates
     *
     * @return The underlying {@link CsvWriter} instance
     */
    public CsvWriter getWriter()
    {
        return writer;
    }

    /**
     * Gets a count of the number of lines that were currently written by this {@code CsvPrinter} instance
     *
     * @return The total number of lines written by this {@code CsvPrinter} instance
     */
    public int getLinesWritten()
    {
        return linesWritten;
    }

    /**
     * Identifies whether the wrapper or caller is responsible for managing the underlying writer
     *
     * @return {@code true} if the wrapper manages the underlying writer. {@code false} otherwise
     */
    protected boolean isManagedWriter()
    {
        return managedWriter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write() throws IOException
    {
        // This blank line counts as written, so if it comes first, no header is written
        // automatically later.
        writer.newLine();
        writer.flush();
        ++linesWritten;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(CsvRecord record) throws IOException
    {
        if (record == null)
        {
            throw new NullPointerException(Message.invalidParameter("record"));
        }
        else if (record.isEmpty())
        {
            // Empty records are dropped and do not add to linesWritten.
            return;
        }

        write(record.getRecord());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(String[] row) throws IOException
    {
        // The header is written only ahead of the very first line. The count then goes 0 → 1 for
        // the header → 2 for this row.
        if (linesWritten == 0 && getConfiguration().writeHeader())
        {
            writeHeaders();
        }

        writer.writeRow(row);
        // Every row is flushed right away, so output is visible even if close is never called.
        writer.flush();

        ++linesWritten;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeHeaders() throws IOException
    {
        // Throws instead of writing a blank line when there are no headers.
        if (!hasHeaders())
        {
            throw new HeadersNotPresentException();
        }

        Map<Integer, String> headers = getHeaders();
        // The array is sized by the number of headers, so keys must be exactly 0..size-1. With
        // keys {0, 2}, index 2 is out of range for an array of 2.
        String[] buffer = new String[headers.size()];

        for (Map.Entry<Integer, String> entry : headers.entrySet())
        {
            buffer[entry.getKey()] = entry.getValue();
        }

        writer.writeRow(buffer);
        writer.flush();
        ++linesWritten;
    }

    /**
     * Flushes the underlying writer, and closes it when this printer opened it
     */
    @Override
    public void close() throws IOException
    {
        // After the first call the writer is null, so a repeated close does nothing.
        if (writer != null)
        {
            writer.flush();
            if (isManagedWriter())
            {
                writer.close();
            }
        }

        writer = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }

    private CsvWriter openFile(String filePath) throws IOException
    {
        // FileOutputStream truncates an existing file. OutputStreamWriter without a charset
        // encodes with the platform default.
        return new CsvWriter(new OutputStreamWriter(new FileOutputStream(filePath)));
    }
}
