package com.fensavio.graphing.io;

/**
 * This {@code NoSuchHeaderException} exception is thrown when no header of the requested name exists within a record or
 * its headers.
 */
@SuppressWarnings("unused")
public class NoSuchHeaderException extends RuntimeException
{
    /**
     * Constructs an instance of {@code NoSuchHeaderException} with the specified detail message.
     *
     * @param message
     *         The detail message
     */
    public NoSuchHeaderException(String message)
    {
        // Unchecked, so MetricConverter can catch it around getHeaderPosition to skip a column the
        // file lacks.
        super(message);
    }
}
