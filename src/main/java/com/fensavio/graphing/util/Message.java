package com.fensavio.graphing.util;

import java.io.File;

/**
 * A utility which builds the various messages used by this program.
 */
public final class Message {

    /**
     * This class is not designed for instantiation.
     */
    private Message() {
    }

    /**
     * The message to use when a method parameter is provided incorrectly.
     *
     * @param parameterName the name of the parameter which did not pass the respective
     *                      validation
     * @return the message to specify the parameter's name in error
     */
    public static String invalidParameter(final String parameterName) {
        // Used as the message of NullPointerExceptions thrown for null or empty arguments.
        return String.format("Invalid Method Parameter: %s", parameterName);
    }

    /**
     * The message to use when a given directory path is not a directory.
     *
     * @param directoryName the wrongfully assumed directory's name
     * @return the message to specify the directory's name in error
     */
    public static String invalidDirectory(final String directoryName) {
        return String.format("Invalid Directory: %s", directoryName);
    }

    /**
     * The message to use when an invalid position is encountered.
     *
     * @param position the invalid position
     * @return the message explaining the invalid position
     */
    public static String invalidPosition(final int position) {
        return String.format("Invalid Position: %d", position);
    }

    /**
     * The message to use when an invalid data header name is provided.
     *
     * @param headerName the column header's name
     * @return the message to specify the header's name in error
     */
    public static String invalidHeaderName(final String headerName) {
        return String.format("Invalid Header Name: %s", headerName);
    }

    /**
     * The message to use when a classpath resource uri was not found.
     *
     * @param resourceName the classpath resource name
     * @return the message to specify the resources invalid naming
     */
    public static String invalidResource(final String resourceName) {
        return String.format("Invalid Classpath Resource: '%s'", resourceName);
    }

    /**
     * The message to use when an exception is suppressed; it names the class of the exception but
     * does <em>not</em> include the stack trace.
     *
     * @param type the class of the suppressed exception
     * @return the message to print that an exception of the provided `type` has been suppressed,
     *     this message should <em>NOT</em> include the respective stack trace
     */
    public static String suppressedException(Class<? extends Throwable> type) {
        // Accepts null so logging code can call it without a check; the message then names
        // Exception.
        if (type == null) {
            type = Exception.class;
        }

        // Only the simple name is used, so exceptions with the same name in different packages
        // look the same.
        return String.format("Suppressing Unhandled %s", type.getSimpleName());
    }

    /**
     * The message to use when the bucketing computation failed to place some value in a respective
     * bucket.
     *
     * @return the message to print that the bucket computation has failed to identify a
     *     bucket for a value
     */
    public static String bucketComputationError() {
        return "Bucket Computation Error";
    }

    /**
     * The message to use when a respective column detail is invalid.
     *
     * @param source   the source file that was being process
     * @param position the line number at which the column detail is invalid
     * @return the message to print the column detail is invalid
     */
    public static String invalidColumn(final File source, final int position) {
        // The source must not be null; getAbsolutePath resolves against the working directory
        // without touching the disk.
        return String.format("Invalid Column Detail: %s (%d)",
                source.getAbsolutePath(), position);
    }

    /**
     * The message to use when a Getter method was looked for but could not be found.
     *
     * @param clazz     the class that was being inspected
     * @param fieldName the name of the field for which no Getter could be found
     * @return the message to print the mission Getter method
     */
    public static String invalidGetter(final Class<?> clazz, final String fieldName) {
        // The class must not be null, otherwise getSimpleName throws inside the message builder.
        return String.format("Invalid Field Getter: %s.%s", clazz.getSimpleName(), fieldName);
    }

    /**
     * The message to use when a Setter method was looked for but could not be found.
     *
     * @param clazz     the class that was being inspected
     * @param fieldName the name of the field for which no Setter could be found
     * @return the message to print the mission Setter method
     */
    public static String invalidSetter(final Class<?> clazz, final String fieldName) {
        return String.format("Invalid Field Setter: %s.%s", clazz.getSimpleName(), fieldName);
    }

    /**
     * The message to use when an error occurs in a diagnostic producer.
     *
     * @param ex the exception which was caught to produce this error message
     * @return the message to print the exception details
     */
    public static String diagnosticError(final Throwable ex) {
        // getMessage may be null, and it then prints as the text "null".
        return String
                .format("Diagnostic Processor Error (%s): %s", ex.getClass().getSimpleName(), ex.getMessage());
    }

    /**
     * The message to use when an unhandled error occurs.
     *
     * @param ex the exception which caused this unhandled message
     * @return the message to print the unhandled exception
     */
    public static String unhandledError(final Throwable ex) {
        // Only the class name is given; the message and the stack trace must be logged separately.
        return String.format("Unhandled %s", ex.getClass().getSimpleName());
    }

    /**
     * The error message to generate when a matrix row does not meet the expected length.
     *
     * @param expectedLength the expected matrix row length
     * @param actualLength   the actual observed length of the row
     * @return the error message describing the row lengths
     */
    public static String rowLengthError(final int expectedLength, final int actualLength) {
        return String.format("Row Length Mismatch: expecting %d, actually had %d",
                expectedLength, actualLength);
    }

    /**
     * The error message to generate when a matrix is not over-determined.
     *
     * @param rows    the number of observed rows in the original matrix
     * @param columns the number of observed columns in the original matrix
     * @return the error message describing the "shape" of the matrix
     */
    public static String matrixShapeError(final int rows, final int columns) {
        // Over-determined means more rows than columns; this text is for matrices where that does
        // not hold.
        return String.format("Matrix is not over determined: %d rows, %d columns",
                rows, columns);
    }

    /**
     * The error message to generate when a vector does not have equal number of elements.
     *
     * @param lengthX the number of elements in the x-vector
     * @param lengthY the number of elements in the y-vector
     * @return the error message describing the vector lengths
     */
    public static String vectorSizeError(final int lengthX, final int lengthY) {
        return String.format("Vectors must have the same length: x.length = %d, y.length = %d",
                lengthX, lengthY);
    }
}
