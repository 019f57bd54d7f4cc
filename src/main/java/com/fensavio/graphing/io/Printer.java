package com.fensavio.graphing.io;

import java.io.IOException;

/**
 * Describes the features required to be implemented by a {@code CSV Writer} instance
 */
public interface Printer extends ReaderWriter<PrinterConfiguration>
{
    /**
     * Writes a line break to the encapsulated writer and counts it as a written line
     *
     * @throws IOException
     *         If an I/O related error occurs during the processing of the data
     */
    void write() throws IOException;

    /**
     * Writes a single {@link CsvRecord} to the encapsulated writer. This will correspond to a single line written to
     * the stream. Empty records are ignored
     *
     * @param record
     *         The {@link CsvRecord} to write
     *
     * @throws IOException
     *         If an I/O related error occurs during the processing of the data
     */
    void write(CsvRecord record) throws IOException;

    /**
     * Writes a single line to the encapsulated writer. This will correspond to a single line written to the stream. If
     * {@link PrinterConfiguration#writeHeader()} is {@code true} and nothing has been written yet, the headers are
     * written first
     *
     * @param row
     *         The line to write
     *
     * @throws IOException
     *         If an I/O related error occurs during the processing of the data
     */
    void write(String[] row) throws IOException;

    /**
     * Writes the headers in a single line to the encapsulated writer
     *
     * @throws IOException
     *         If an I/O related error occurs during the processing of the data
     */
    void writeHeaders() throws IOException;
}
