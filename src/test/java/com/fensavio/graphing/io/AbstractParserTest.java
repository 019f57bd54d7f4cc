/*
 * Drives CsvParser over in-memory text and records each listener event as a string, so the
 * sequence can be compared. The first test checks the event raised for each kind of line. The
 * second checks that leading lines are skipped and that an exception from a listener fails the
 * whole parse. The last checks how CsvReader splits a row on a custom delimiter.
 */
package com.fensavio.graphing.io;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AbstractParserTest
{
    @Test
    void eachLineOfAStatisticsFileRaisesTheEventOfItsKind() throws Exception
    {
        String text = "trans/sec:,transactions per second\n"
                + "\n"
                + ",,platform,platform\n"
                + ",,time,trans/sec\n"
                + ",,2020-01-02 03:04:06 UTC,5012.5\n"
                + ",,internal,internal\n"
                + ",,2020-01-02 03:04:07 UTC,5120.0\n";
        // The list is synchronized, and the per-line events are sorted before comparison, so they
        // may arrive in any order and from any thread. Only done must come last.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        RecordEventListener listener = new RecordEventAdapter()
        {
            @Override
            public void valid(int lineNumber, CsvRecord record)
            {
                events.add(lineNumber + " valid " + record.getRecordNumber() + " " + record.getString("TRANS/SEC"));
            }

            @Override
            public void invalid(int lineNumber, CsvRecord record)
            {
                events.add(lineNumber + " invalid " + record.getString(0));
            }

            @Override
            public void empty(int lineNumber)
            {
                events.add(lineNumber + " empty");
            }

            @Override
            public void header(int lineNumber, Map<Integer, String> header)
            {
                // The header map is keyed by column position, so key 3 is the fourth field,
                // "trans/sec".
                events.add(lineNumber + " header " + header.get(3));
            }

            @Override
            public void skipped(int lineNumber, CsvRecord record)
            {
                events.add(lineNumber + " skipped");
            }

            @Override
            public void done()
            {
                events.add("done");
            }
        };
        ParserConfiguration configuration = new ParserConfiguration().minColumnsPerRow(3).firstRowAsHeader(true)
                .skipEmptyLines(true);

        try (CsvParser parser = new CsvParser(new CsvReader(new StringReader(text)), configuration))
        {
            parser.parse(listener);
        }

        // Sorting as text matches line order only while every line number is a single digit; "10"
        // would sort before "2".
        List<String> byLine = new ArrayList<>(events.subList(0, events.size() - 1));
        Collections.sort(byLine);
        assertEquals(List.of("1 invalid trans/sec:", "2 empty", "3 skipped", "4 header trans/sec",
                "5 valid 1 5012.5", "6 skipped", "7 valid 2 5120.0"), byLine);
        assertEquals("done", events.get(events.size() - 1), "done comes after every other event");
    }

    @Test
    void theFirstLinesAskedForAreSkippedAndAFailingListenerFailsTheParse() throws Exception
    {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        RecordEventListener listener = new RecordEventAdapter()
        {
            @Override
            public void skipped(int lineNumber, CsvRecord record)
            {
                events.add(lineNumber + " skipped");
            }

            @Override
            public void valid(int lineNumber, CsvRecord record)
            {
                throw new IllegalStateException("row " + lineNumber);
            }

            @Override
            public void done()
            {
                events.add("done");
            }
        };
        ParserConfiguration configuration = new ParserConfiguration().firstRowAsHeader(true).skipFirstLines(1);

        try (CsvParser parser = new CsvParser(new CsvReader(new StringReader("note\na,b\n1,2\n")), configuration))
        {
            IOException failure = assertThrows(IOException.class, () -> parser.parse(listener));
            // The parse wraps the listener's exception as the cause of an IOException.
            assertEquals("row 3", failure.getCause().getMessage());
        }

        // Only the skip is recorded, so done is not raised after a listener failure.
        assertEquals(List.of("1 skipped"), events);
    }

    @Test
    void rowsAreSplitOnTheDelimiterAsWrittenKeepingTrailingEmptyFields() throws Exception
    {
        CsvReader reader = new CsvReader(new StringReader("a|b||\n"));
        // A pipe would match everywhere as a regular expression, and the expected fields show it
        // is taken literally.
        reader.setFieldDelimiter("|");

        // The two trailing empty fields survive as empty strings rather than being dropped.
        assertArrayEquals(new String[] {"a", "b", "", ""}, reader.readRow());
    }
}
