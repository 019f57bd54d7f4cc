package com.fensavio.graphing.io;

import java.io.IOException;

/**
 * A {@code Parser} instance wraps an encapsulated stream of data and is meant to parse said data records and emit
 * events during its processing cycle.
 * <p>
 * The parsing and processing is performed by the implementation of the {@code parse(RecordEventListener)} method.
 */
public interface Parser extends ReaderWriter<ParserConfiguration>
{
    /**
     * Parses data from the underlying data source (ie. {@code reader}, {@link java.io.InputStream} or {@code file}). The
     * parsing and processing is performed by the implementation of this {@link Parser} instance.
     *
     * @param event
     *         An implementation of the {@link RecordEventListener} interface that will handle the various events that
     *         will be emitted by this instance and handled accordingly
     *
     * @throws IOException
     *         If an I/O related error occurs during the processing of the data
     */
    void parse(RecordEventListener event) throws IOException;
}
