package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class encapsulates the logic needed to parse and process {@code CSV} input.
 */
@SuppressWarnings({"unused"})
public class CsvParser extends AbstractParser
{
    // Set to null by close.
    private CsvReader reader;
    // True when this parser opened the file itself. A reader passed in by the caller sets this to
    // false.
    private boolean managedReader = true;

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param reader
     *         The {@code CsvReader} instance that this {@code CsvParser} instance will encapsulate
     */
    public CsvParser(CsvReader reader)
    {
        this(reader, new ParserConfiguration());
    }

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param file
     *         The {@code File} containing the data that will be parsed
     */
    public CsvParser(File file) throws IOException
    {
        this(file, new ParserConfiguration());
    }

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param filePath
     *         The {@code String} containing the path to the file containing the data that will be parsed
     */
    public CsvParser(String filePath) throws IOException
    {
        this(filePath, new ParserConfiguration());
    }

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param reader
     *         The {@code CsvReader} instance that this {@code CsvParser} instance will encapsulate
     * @param configuration
     *         The {@code ParserConfiguration} instance that will be used to configure the inner workings of this
     *         {@code CsvParser}
     */
    public CsvParser(CsvReader reader, ParserConfiguration configuration)
    {
        super(configuration);
        if (reader == null)
        {
            throw new NullPointerException(Message.invalidParameter("reader"));
        }

        this.reader = reader;
        // The caller keeps ownership of this reader: close does not close it, and parse does not
        // change its delimiter.
        managedReader = false;
    }

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param file
     *         The {@code File} containing the data that will be parsed
     * @param configuration
     *         The {@code ParserConfiguration} instance that will be used to configure the inner workings of this
     *         {@code CsvParser}
     */
    public CsvParser(File file, ParserConfiguration configuration) throws IOException
    {
        super(configuration);
        if (file == null)
        {
            throw new NullPointerException(Message.invalidParameter("file"));
        }

        reader = openFile(file.getAbsolutePath());
    }

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param filePath
     *         The {@code String} containing the path to the file the data will be parsed from
     * @param configuration
     *         The {@code ParserConfiguration} instance that will be used to configure the inner workings of this
     *         {@code CsvParser}
     */
    public CsvParser(String filePath, ParserConfiguration configuration) throws IOException
    {
        super(configuration);
        if (filePath == null || filePath.isEmpty())
        {
            throw new NullPointerException(Message.invalidParameter("filePath"));
        }

        reader = openFile(filePath);
    }

    /**
     * Gets the underlying {@link CsvReader} this {@code CsvParser} instance encapsulates
     *
     * @return The underlying {@link CsvReader} instance
     */
    public CsvReader getReader()
    {
        return reader;
    }

    /**
     * Identifies whether the wrapper or caller is responsible for managing the underlying reader
     *
     * @return {@code true} if the wrapper manages the underlying reader. {@code false} otherwise
     */
    protected boolean isManagedReader()
    {
        return managedReader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void parse(RecordEventListener event) throws IOException
    {
        if (event == null)
        {
            throw new NullPointerException(Message.invalidParameter("event"));
        }

        if (isManagedReader())
        {
            // The configured delimiter is applied only to readers this parser opened; a passed-in
            // reader keeps whatever delimiter it has.
            reader.setFieldDelimiter(getConfiguration().fieldDelimiter());
        }

        int dataRowCount = 0;
        String[] row;
        while ((row = reader.readRow()) != null)
        {
            // Read right after readRow, getLineNumber is the 1-based number of the line just
            // returned.
            boolean validDataRecord = parseRow(event, row, reader.getLineNumber(), dataRowCount);
            if (validDataRecord)
            {
                // Only header and valid rows are counted, so a count of 0 means no row has yet
                // been taken as header or data.
                ++dataRowCount;
            }
        }

        // done fires only after every scheduled callback has finished. If a listener failed, the
        // IOException is thrown and done is not called.
        waitForEvents();
        event.done();
    }

    /**
     * Closes the underlying reader when this parser opened it, then shuts down the event executor
     */
    @Override
    public void close() throws Exception
    {
        if (reader != null && isManagedReader())
        {
            reader.close();
        }

        // The reference is dropped even for a caller-owned reader, which is left open. super.close
        // then shuts down the callback pool.
        reader = null;
        super.close();
    }

    private CsvReader openFile(String filePath) throws IOException
    {
        // InputStreamReader without a charset decodes with the platform default charset.
        return new CsvReader(new InputStreamReader(new FileInputStream(filePath)));
    }
}
