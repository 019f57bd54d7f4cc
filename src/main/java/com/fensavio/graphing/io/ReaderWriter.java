package com.fensavio.graphing.io;

import java.util.Map;

/**
 * Describes the features required to be implemented by a {@code CSV} reader or writer instance
 *
 * @param <C>
 *         The type of the {@code Configuration} used by this {@code ReaderWriter}
 */
public interface ReaderWriter<C extends Configuration>
{
    /**
     * Gets the configuration object that was passed in to the constructor of this instance
     *
     * @return The {@link Configuration} object that would have been passed to this instance during its construction
     */
    C getConfiguration();

    /**
     * Gets a collection of headers that will be used to uniquely identify the fields in a record. This value is
     * populated by the underlying {@link Configuration} instance that was used to construct this {@code ReaderWriter}
     * instance
     *
     * @return The {@code Map<Integer, String>} containing the header values set in the {@link Configuration} instance
     * or {@code null} if not provided by the {@link Configuration} instance passed to the constructor
     */
    Map<Integer, String> getHeaders();

    /**
     * Identifies whether this {@code ReaderWriter} instance was defined with headers or not. This will not attempt to
     * automatically generate headers for you
     *
     * @return {@code true} if this {@code ReaderWriter} instance has a backing {@link Map} headers collection;
     * {@code false} otherwise
     */
    boolean hasHeaders();

    /**
     * Gets the position of the {@code header} whose name is equal to {@code headerName} (case-insensitive). Header
     * attributes (ie. key-value) are provided by an {@link Configuration} instance. The value returned can then be used
     * as a basis for item retrievals using {@code this.get((int) position)}.
     *
     * @param headerName
     *         The name of the field whose position will be retrieved
     *
     * @return The {@code position} of the field whose name is equal to {@code headerName} (case-insensitive).
     */
    int getHeaderPosition(String headerName);

    /**
     * Gets the name of the field at the specified {@code position} (index). Header attributes (ie. key-value) are
     * provided by an {@link Configuration} instance.
     *
     * @param position
     *         The position (index) of the field whose name will be retrieved. The first field index is {@code zero (0)}
     *
     * @return The name of the field at the specified {@code position} (index) or an exception is thrown explaining why
     * a name was not able to be returned
     */
    String getHeaderName(int position);
}
