package com.fensavio.graphing.io;

/**
 * This class encapsulates a {@link com.fensavio.graphing.io.Parser} configuration. An instance of this class can be
 * provided to any implementation of the {@link com.fensavio.graphing.io.Parser} interface to configure its behavior
 * during processing
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ParserConfiguration extends Configuration<ParserConfiguration>
{
    // Every option is off by default, so every non-filtered row reaches valid and no header row is
    // taken.
    private boolean skipEmptyLines = false;
    // Fields are counted after splitting, so "a,,b" has 3 even with an empty middle field. With a
    // value of 3, "a,b" is reported invalid.
    private int minColumnsPerRow = 0;
    private int skipFirstLines = 0;
    // The header is the first row that passes the skip, empty, minimum-column and category checks.
    private boolean firstRowAsHeader = false;

    /**
     * Default constructor
     * <p>
     * To modify settings, call one or more of the setter methods after this call is made
     */
    public ParserConfiguration()
    {
    }

    /**
     * Specifies whether any empty row encountered should be skipped. The definition of "empty" is encapsulated in the
     * {@code CsvParser}
     *
     * @return {@code true} if lines that are empty will be skipped, {@code false} otherwise. The default value is
     * {@code false}
     */
    public boolean skipEmptyLines()
    {
        return skipEmptyLines;
    }

    /**
     * Sets or resets whether to skip any empty row encountered. The definition of "empty" is encapsulated in the
     * {@code CsvParser}
     *
     * @param value
     *         {@code true} to skip empty lines, {@code false} otherwise
     *
     * @return The {@code ParserConfiguration} instance that this method was called on
     */
    public ParserConfiguration skipEmptyLines(boolean value)
    {
        // This covers zero-field lines only. When false, a blank line goes on to the later checks:
        // it is invalid if a minimum column count is set, otherwise it can become the header or a
        // valid row.
        this.skipEmptyLines = value;
        return this;
    }

    /**
     * Gets the minimum number of parsable values that must exist within a row in order for a row to be considered
     * valid. A value below {@code 1} disables this check
     *
     * @return The minimum valid fields per row necessary for a row to be considered valid. The default value is {@code
     * 0}
     */
    public int minColumnsPerRow()
    {
        return minColumnsPerRow;
    }

    /**
     * Sets the minimum number of parsable values that must exist within a row in order for a row to be considered
     * valid. A value below {@code 1} disables this check
     *
     * @param value
     *         The minimum valid fields per row necessary for a row to be considered valid
     *
     * @return The {@code ParserConfiguration} instance that this method was called on
     */
    public ParserConfiguration minColumnsPerRow(int value)
    {
        // Not validated; zero and negative values both disable the check.
        minColumnsPerRow = value;
        return this;
    }

    /**
     * The total number lines to skip before parsing the data. This is useful if your file contains extra metadata
     * prepended to the existing data that is not relevant
     *
     * @return {@code 0} if this property has not been set, or a positive integer ({@code > 0}) containing the number of
     * lines to skip before parsing the main data. The default value is {@code 0}
     */
    public int skipFirstLines()
    {
        return skipFirstLines;
    }

    /**
     * Sets the total number lines to skip before parsing the data. This is useful if your file contains extra metadata
     * prepended to the existing data that is not relevant
     *
     * @param value
     *         {@code 0} if this property has not been set, or a positive integer ({@code > 0}) containing the number of
     *         lines to skip before parsing the main data
     *
     * @return The {@code ParserConfiguration} instance that this method was called on
     */
    public ParserConfiguration skipFirstLines(int value)
    {
        // Not validated; zero and negative values skip nothing.
        skipFirstLines = value;
        return this;
    }

    /**
     * Specifies whether the first row contains header data. If this property is set to {@code true}, the first line
     * column values will only be consumed by a {@link com.fensavio.graphing.io.RecordEventListener#header(int, java.util.Map)}
     * event and will not be passed to sub-sequent calls to {@link com.fensavio.graphing.io.RecordEventListener#valid(int,
     * com.fensavio.graphing.io.CsvRecord)}
     *
     * @return {@code True} if the first row contains a header record, meaning its column values contain individual
     * "identifiers" of each column and this row will not be parsed as data. The default value is {@code false}
     */
    public boolean firstRowAsHeader()
    {
        return firstRowAsHeader;
    }

    /**
     * Sets whether the first row contains a header record. If set to true, this row will not be parsed as data, and is
     * instead intended to contain individual "identifiers" of each column.
     *
     * @param value
     *         {@code True} if the first row should be treated as a header and should not be parsed as data; {@code
     *         false} otherwise to treat the first line as valid data
     *
     * @return The {@code ParserConfiguration} instance that this method was called on
     */
    public ParserConfiguration firstRowAsHeader(boolean value)
    {
        firstRowAsHeader = value;
        return this;
    }
}
