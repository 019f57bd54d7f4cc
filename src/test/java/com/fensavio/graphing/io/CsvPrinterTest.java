/*
 * Writes one record filled by header name and one plain array through CsvPrinter, then compares
 * the text. The test checks that a header row comes first only when writing it is turned on,
 * whether the headers are given as an array or as a position map.
 */
package com.fensavio.graphing.io;

import java.io.StringWriter;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CsvPrinterTest
{
    private static String print(PrinterConfiguration configuration) throws Exception
    {
        StringWriter out = new StringWriter();
        CsvPrinter printer = new CsvPrinter(new CsvWriter(out), configuration);
        CsvRecord record = new CsvRecord(printer);
        record.setValue("B", "2");
        // Values are set in reverse order, with "B" in another case. The output "1,2" shows they
        // are placed by header position and case is ignored.
        record.setValue("a", "1");
        printer.write(record);
        printer.write(new String[] {"3", "4"});
        // Platform line separators are turned into \n so the expected strings hold on any system.
        return out.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    void theHeaderRowIsWrittenOnceBeforeTheFirstRowInEitherForm() throws Exception
    {
        String expected = "a,b\n1,2\n3,4\n";
        assertEquals(expected, print(new PrinterConfiguration().writeHeader(true).headers(new String[] {"a", "b"})));
        // Map.of has no fixed iteration order, so the header "a,b" shows that map keys, not map
        // order, decide column positions.
        assertEquals(expected, print(new PrinterConfiguration().writeHeader(true).headers(Map.of(1, "b", 0, "a"))));
        assertEquals("1,2\n3,4\n", print(new PrinterConfiguration().headers(new String[] {"a", "b"})));
    }
}
