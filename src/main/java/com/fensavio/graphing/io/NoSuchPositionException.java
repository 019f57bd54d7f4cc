package com.fensavio.graphing.io;

/**
 * This {@code NoSuchPositionException} exception is thrown when no field exists at the requested position within a
 * record or its headers.
 */
@SuppressWarnings("unused")
public class NoSuchPositionException extends RuntimeException
{
    /**
     * Constructs an instance of {@code NoSuchPositionException} with the specified detail message.
     *
     * @param message
     *         The detail message
     */
    public NoSuchPositionException(String message)
    {
        // Unchecked like NoSuchHeaderException, so callers reading a field by index need not
        // declare it.
        super(message);
    }
}
