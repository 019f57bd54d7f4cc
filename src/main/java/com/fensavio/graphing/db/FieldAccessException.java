package com.fensavio.graphing.db;

/**
 * The {@code FieldAccessException} class is thrown when a bean property of a database object cannot be read or
 * written by name.
 */
public class FieldAccessException extends RuntimeException
{
	/**
	 * Constructor for <code>FieldAccessException</code>
	 * 
	 * @param message
	 *            the detail message
	 */
	public FieldAccessException(final String message)
	{
		super(message);
	}

	/**
	 * Constructor for <code>FieldAccessException</code>
	 * 
	 * @param cause
	 *            the cause
	 */
	public FieldAccessException(final Throwable cause)
	{
		// Unchecked, so it can wrap checked introspection failures, as MetricConverter does,
		// without a throws clause.
		super(cause);
	}
}
