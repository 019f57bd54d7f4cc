package com.fensavio.graphing.io;

/**
 * This {@code HeadersNotPresentException} exception is thrown when access to a headers collection is not provided (or
 * is otherwise {@code null}.
 */
@SuppressWarnings("unused")
public class HeadersNotPresentException extends RuntimeException
{
    /**
     * Constructs a {@code HeadersNotPresentException} with {@code null} as its detail message. The cause is not
     * initialized, and may subsequently be initialized by a call to {@link Throwable#initCause}.
     */
    public HeadersNotPresentException()
    {
    }

    /**
     * Constructs an instance of {@code HeadersNotPresentException} with the specified detail message.
     *
     * @param message
     *         The detail message
     */
    public HeadersNotPresentException(String message)
    {
        // Unchecked, so header lookups in CsvRecord and AbstractReaderWriter can throw it without
        // declaring it.
        super(message);
    }

    /**
     * Constructs an instance of {@code HeadersNotPresentException} with the specified detail message and cause.
     *
     * <p> Note that the detail message associated with the cause is not automatically incorporated into this instance's
     * detail message.
     *
     * @param message
     *         The detail message (which is saved for later retrieval by the {@link #getMessage()} method
     * @param cause
     *         The cause (which is saved for later retrieval by the {@link #getCause()} method). (A <tt>null</tt> value
     *         is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public HeadersNotPresentException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified cause and a detail message of {@code (cause==null ? null :
     * cause.toString())} (which typically contains the class and detail message of cause). This constructor is useful
     * for runtime exceptions that are little more than wrappers for other throwables.
     *
     * @param cause
     *         The cause (which is saved for later retrieval by the {@link #getCause()} method). (A <tt>null</tt> value
     *         is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public HeadersNotPresentException(Throwable cause)
    {
        // Thrown by AbstractReaderWriter and CsvPrinter when neither parsed nor configured headers
        // exist, and by CsvRecord lookups when it has no readerWriter.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message, cause, suppression enabled or disabled, and
     * writable stack trace enabled or disabled.
     *
     * @param message
     *         The detail message
     * @param cause
     *         The cause. (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or unknown.)
     * @param enableSuppression
     *         Whether or not suppression is enabled or disabled
     * @param writableStackTrace
     *         Whether or not the stack trace should be writable
     */
    public HeadersNotPresentException(String message, Throwable cause, boolean enableSuppression,
                                      boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
