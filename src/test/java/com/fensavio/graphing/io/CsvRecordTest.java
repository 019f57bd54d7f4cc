/*
 * Checks CsvRecord lookups by header name and by position on records whose headers come from a
 * CsvPrinter's configuration, including the exception for each kind of missing header or position.
 */
package com.fensavio.graphing.io;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CsvRecordTest
{
    private static CsvPrinter printer(String... headers)
    {
        return new CsvPrinter(new CsvWriter(new StringWriter()), new PrinterConfiguration().headers(headers));
    }

    @Test
    void valuesAreFoundByHeaderNameWithoutRegardToCase()
    {
        // Headers are "", "time" and "trans/sec", and the values sit at the same positions.
        CsvRecord record = new CsvRecord(printer("", "time", "trans/sec"), new String[] {"", "x", "5012.5"});

        assertEquals(2, record.getHeaderPosition("TRANS/SEC"));
        assertEquals("trans/sec", record.getHeaderName(2));
        assertEquals(5012.5, record.getDouble("Trans/Sec"));
        // "5012.5" does not parse as an integer, so the lookup yields null instead of throwing.
        assertNull(record.getInteger("trans/sec"), "a value that does not parse as the type is null");
        assertNull(record.getString(0), "an empty value is null");
    }

    @Test
    void missingHeadersAndPositionsAreReported()
    {
        CsvRecord record = new CsvRecord(printer("a", "b"), new String[] {"1", "2"});

        assertThrows(NoSuchHeaderException.class, () -> record.getString("c"));
        // Two values fill positions 0 and 1, so position 2 is out of range for reading, for header
        // names and, as -1 shows, for setting.
        assertThrows(NoSuchPositionException.class, () -> record.getString(2));
        assertThrows(NoSuchPositionException.class, () -> record.getHeaderName(2));
        assertThrows(NoSuchPositionException.class, () -> record.setValue(-1, "x"));

        // With no headers configured, any lookup by name fails with its own exception.
        CsvRecord withoutHeaders = new CsvRecord(printer((String[]) null), new String[] {"1"});
        assertThrows(HeadersNotPresentException.class, () -> withoutHeaders.getString("a"));
    }
}
