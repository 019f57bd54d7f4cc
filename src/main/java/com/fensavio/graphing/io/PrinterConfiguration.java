package com.fensavio.graphing.io;

import java.util.HashMap;
import java.util.Map;

/**
 * This class encapsulates a {@link com.fensavio.graphing.io.Printer} configuration. An instance of this class can be
 * provided to any implementation of the {@link com.fensavio.graphing.io.Printer} interface to configure its behavior
 * during output
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class PrinterConfiguration extends Configuration<PrinterConfiguration>
{
    // Off by default, so a printer writes no header row unless asked.
    private boolean writeHeader = false;

    /**
     * Default constructor
     * <p>
     * To modify settings, call one or more of the setter methods after this call is made
     */
    public PrinterConfiguration()
    {
    }

    /**
     * Specifies whether the headers are written as the first line, before the first row of data
     *
     * @return {@code true} if the headers are written before the first row; {@code false} otherwise. The default value
     * is {@code false}
     */
    public boolean writeHeader()
    {
        return writeHeader;
    }

    /**
     * Sets whether the headers are written as the first line, before the first row of data
     *
     * @param value
     *         {@code true} to write the headers first, {@code false} otherwise
     *
     * @return The {@code PrinterConfiguration} instance that this method was called on
     */
    public PrinterConfiguration writeHeader(boolean value)
    {
        writeHeader = value;
        return this;
    }

    /**
     * Sets the headers from a header row, each header taking the position (index) it holds in the row
     *
     * @param value
     *         The header row, or {@code null} to clear the headers
     *
     * @return The {@code PrinterConfiguration} instance that this method was called on
     */
    public PrinterConfiguration headers(String[] value)
    {
        // Stays null for a null row, so the inherited overload is given null and the headers are
        // cleared.
        Map<Integer, String> headers = null;
        if (value != null)
        {
            headers = new HashMap<>();
            for (int i = 0; i < value.length; ++i)
            {
                // The key is the column index, e.g. {"time", "trans/sec"} gives 0 to time and 1 to
                // trans/sec. A repeated name keeps both indexes.
                headers.put(i, value[i]);
            }
        }

        // Hands the map to the overload inherited from Configuration.
        return headers(headers);
    }
}
