package com.fensavio.graphing.io;

import java.util.Map;

/**
 * A simple interface that defines the methods and events triggered by a {@link CsvParser} instance. To receive these
 * events, users must implement this interface and provide an object that implements this interface to the appropriate
 * {@link CsvParser#parse(RecordEventListener)} method invocations
 */
@SuppressWarnings("unused")
public interface RecordEventListener
{
    /**
     * This is triggered by the {@link CsvParser} upon parsing a valid row of data
     *
     * @param lineNumber
     *         The current line number being read from the {@link java.io.InputStream} in the {@link CsvParser}
     * @param record
     *         The {@link CsvRecord} representing the row of data
     */
    void valid(int lineNumber, CsvRecord record);

    /**
     * This is triggered by the {@link CsvParser} upon discovering an invalid row of data that does not meet the
     * criteria defined by the {@link ParserConfiguration} instance provided
     *
     * @param lineNumber
     *         The current line number being read from the {@link java.io.InputStream} in the {@link CsvParser}
     * @param record
     *         The {@link CsvRecord} representing the row of data
     *
     * @see ParserConfiguration#minColumnsPerRow()
     */
    void invalid(int lineNumber, CsvRecord record);

    /**
     * This is triggered by the {@link CsvParser} upon discovering an empty row of data, meaning the row has no value or
     * is separated by an empty line
     *
     * @param lineNumber
     *         The current line number being read from the {@link java.io.InputStream} in the {@link CsvParser}
     *
     * @see ParserConfiguration#skipEmptyLines()
     */
    void empty(int lineNumber);

    /**
     * This is triggered by the {@link CsvParser} upon discovering the header row of data when the {@link
     * ParserConfiguration#firstRowAsHeader()} property has been set to {@code true}
     *
     * @param lineNumber
     *         The current line number being read from the {@link java.io.InputStream} in the {@link CsvParser}
     * @param headers
     *         The map of column positions to header names derived from the header row
     *
     * @see #valid(int, CsvRecord)
     * @see ParserConfiguration#firstRowAsHeader()
     */
    void header(int lineNumber, Map<Integer, String> headers);

    /**
     * This is triggered by the {@link CsvParser} upon discovering a row that should be skipped as defined by the
     * parser's definition of a "row to be skipped"
     *
     * @param lineNumber
     *         The current line number being read from the {@link java.io.InputStream} in the {@link CsvParser}
     * @param record
     *         The {@link CsvRecord} representing the row of data to be skipped
     */
    void skipped(int lineNumber, CsvRecord record);

    /**
     * This is triggered by the {@link CsvParser} upon completing its processing and no more data is available for
     * parsing
     *
     * @see CsvParser#parse(RecordEventListener)
     */
    void done();
}
