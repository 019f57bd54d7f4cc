package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Defaults;

import java.util.Map;

/**
 * This abstract class represents a basic configuration for the data and its underlying format ({@code CSV} format
 * support is currently implemented)
 *
 * @param <T>
 *         The type of the {@code Configuration} that extends this {@code Configuration}
 */
@SuppressWarnings({"unused"})
public abstract class Configuration<T extends Configuration>
{
    // Null means no headers are configured. The map is stored by reference, not copied.
    private Map<Integer, String> headers;
    private String fieldDelimiter = Defaults.Csv.FIELD_DELIMITER;

    /**
     * Default constructor
     * <p>
     * To modify settings, call one or more of the setter methods after this call is made
     */
    public Configuration()
    {
    }

    /**
     * Gets a collection of headers that will be used as field identifiers. Query and update operations on fields can
     * throw exceptions if the headers provided does not match the headers present within the {@code CsvRecord}
     * instance.
     *
     * @return The {@code Map<Integer, String>} containing the headers set or {@code null} if not set
     */
    public Map<Integer, String> headers()
    {
        return headers;
    }

    /**
     * Sets or resets the collection of headers that will be used to uniquely identify the fields in a record.
     *
     * @param value
     *         The {@code Map<Integer, String>} containing the headers that will be used to uniquely identify the
     *         fields in a record
     *
     * @return The current {@code Configuration} instance that this method was called on
     */
    public T headers(Map<Integer, String> value)
    {
        headers = value;
        // This unchecked cast lets chained setters return the subclass. It only holds when T is
        // the subclass's own type, as it is for ParserConfiguration.
        return (T)this;
    }

    /**
     * The character to be used to delimit fields within a record. The default value is a comma ({@code ,})
     *
     * @return The field delimiter character
     */
    public String fieldDelimiter()
    {
        return fieldDelimiter;
    }

    /**
     * Sets the character to be used to delimit fields within a record. A {@code null} value resets it to a comma
     * ({@code ,})
     *
     * @param value
     *         The character to be used as a field delimiter.
     *
     * @return The current {@code Configuration} instance that this method was called on
     */
    public T fieldDelimiter(String value)
    {
        // Null resets the delimiter to the default, while an empty string is stored as given, so
        // this getter never returns null.
        fieldDelimiter = value != null ? value : Defaults.Csv.FIELD_DELIMITER;
        return (T)this;
    }
}
