package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Message;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The {@code CsvRecord} class represents a single row that was parsed by an {@link CsvParser} as a single line of
 * a {@code CSV} file, {@link java.io.InputStream} or data source
 * <p>
 * The underlying data elements are managed and handled as {@code String}s</p>
 * <p>
 * This type was designed to be returned on each iteration of a {@link CsvParser} run</p>
 *
 * @see CsvParser#parse(RecordEventListener)
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class CsvRecord
{
    // Null when built with no row and no headers. Null counts as zero fields and as empty.
    private String[] record;
    // Header-name lookups are delegated here. Every constructor rejects null, so this field is
    // always set.
    private ReaderWriter<?> readerWriter;
    // Zero-based count of data rows that the parser consumed before this record.
    private int recordNumber;

    /**
     * <strong>This constructor should only be called by the {@link CsvParser} instance used to parse the data or an
     * instance of the {@link CsvPrinter} using this class likewise.</strong>
     * <p>
     * Construct a new {@code CsvRecord} with the given parameter(s)</p>
     *
     * @param readerWriter
     *         The {@code ReaderWriter} whose its layout such as its headers will be used by this instance
     */
    public CsvRecord(ReaderWriter<?> readerWriter)
    {
        // When the readerWriter has headers, the backing array gets one null field per header.
        this(readerWriter, null);
    }

    /**
     * <strong>This constructor should only be called by the {@link CsvParser} instance used to parse the data or an
     * instance of the {@link CsvPrinter} using this class likewise.</strong>
     * <p>
     * Construct a new {@code CsvRecord} with the given parameter(s)</p>
     *
     * @param readerWriter
     *         The {@code ReaderWriter} whose its layout such as its headers will be used by this instance
     * @param record
     *         The encapsulated {@code String[]} used to back this instance
     */
    public CsvRecord(ReaderWriter<?> readerWriter, String[] record)
    {
        if (readerWriter == null)
        {
            throw new NullPointerException(Message.invalidParameter("readerWriter"));
        }

        // The array is kept by reference, so setValue writes through to the caller's array.
        this.record = record;
        this.readerWriter = readerWriter;
        // This only fills in an array when none was given.
        initialize();
    }

    /**
     * <strong>This constructor should only be called by the {@link CsvParser} instance used to parse the data or an
     * instance of the {@link CsvPrinter} using this class likewise.</strong>
     * <p>
     * Construct a new {@code CsvRecord} with the given parameter(s)</p>
     *
     * @param readerWriter
     *         The {@code ReaderWriter} whose its layout such as its headers will be used by this instance
     * @param fieldCount
     *         The total number of fields (columns) for this instance
     */
    public CsvRecord(ReaderWriter<?> readerWriter, int fieldCount)
    {
        // fieldCount must be at least 1, so records built this way always have a backing array.
        if (readerWriter == null)
        {
            throw new NullPointerException(Message.invalidParameter("printer"));
        }
        else if (fieldCount < 1)
        {
            throw new IllegalArgumentException(Message.invalidParameter("fieldCount"));
        }

        this.readerWriter = readerWriter;
        // record is still null here, so this always creates fieldCount null fields. The headers
        // are not consulted.
        initialize(fieldCount);
    }

    /**
     * Gets the underlying {@code String[]} used to back this instance
     *
     * @return The underlying {@code String[]}
     */
    public String[] getRecord()
    {
        return record;
    }

    /**
     * Returns a reference to the {@link ReaderWriter} instance that represents the parser used to create this instance
     *
     * @return The {@code ReaderWriter} instance used to create this {@code CsvRecord}
     */
    public ReaderWriter<?> getReaderWriter()
    {
        return readerWriter;
    }

    /**
     * Gets the count of the total number of fields (columns) within this {@code CsvRecord} instance
     *
     * @return The total number of field available to this instance
     */
    public int getFieldCount()
    {
        // A null array counts as 0 fields, so every position is rejected by getValue and setValue.
        return record != null ? record.length : 0;
    }

    /**
     * Gets the zero-based number of this current record
     *
     * @return The number of this current record
     */
    public int getRecordNumber()
    {
        return recordNumber;
    }

    /**
     * <strong>This method should only be called by the {@link CsvParser} instance used to parse the data. Any
     * externally provided values will be overwritten.</strong>
     */
    void setRecordNumber(int recordNumber)
    {
        // Package-private so only the parser can assign it.
        this.recordNumber = recordNumber;
    }

    /**
     * Identifies whether this instance is "empty" and contains no data
     *
     * @return {@code true} if this instance is "empty" and contains no data; {@code false} otherwise
     */
    public boolean isEmpty()
    {
        // Only a null or zero-length array counts as empty. A row holding one empty field, [""],
        // does not.
        return record == null || record.length == 0;
    }

    /**
     * Gets the position of the {@code header} whose name is equal to {@code headerName} (case-insensitive). Header
     * attributes (ie. key-value) are provided by an {@link Configuration} instance. The value returned can then be used
     * as a basis for item retrievals using {@code this.getX((int) position)}.
     *
     * @param headerName
     *         The name of the field whose position will be retrieved
     *
     * @return The {@code position} of the field whose name is equal to {@code headerName} (case-insensitive).
     */
    public int getHeaderPosition(String headerName)
    {
        if (readerWriter == null)
        {
            throw new HeadersNotPresentException();
        }

        // The position comes from the readerWriter's headers at call time. A record built before
        // the header row resolves names against the headers parsed later.
        return readerWriter.getHeaderPosition(headerName);
    }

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
    public String getHeaderName(int position)
    {
        if (readerWriter == null)
        {
            throw new HeadersNotPresentException();
        }

        return readerWriter.getHeaderName(position);
    }

    /**
     * Gets a reference to the {@code String} from the item, if available, at the specified {@code position} (index).
     * The {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code
     * zero (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code String} representation of the item at the specified {@code position} (index) or an exception
     * is thrown explaining why a name was not able to be returned
     */
    public String getString(int position)
    {
        // The text is returned as is, except that an empty field gives null.
        return getValue(position, String.class);
    }

    /**
     * Gets a reference to the {@code String} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code String} representation of the item at the specified {@code headerName} or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public String getString(String headerName)
    {
        return getValue(headerName, String.class);
    }

    /**
     * Gets a reference to the {@code Boolean} from the item, if available, at the specified {@code position} (index).
     * The {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code
     * zero (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Boolean} representation of the item at the specified {@code position} (index) or an exception
     * is thrown explaining why a name was not able to be returned
     */
    public Boolean getBoolean(int position)
    {
        // Boolean.valueOf never fails. Any text other than "true" in any case gives false, so
        // "yes" gives false.
        return getValue(position, Boolean.class);
    }

    /**
     * Gets a reference to the {@code Boolean} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Boolean} representation of the item at the specified {@code headerName} or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Boolean getBoolean(String headerName)
    {
        return getValue(headerName, Boolean.class);
    }

    /**
     * Gets a reference to the {@code Byte} from the item, if available, at the specified {@code position} (index). The
     * {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code zero
     * (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Byte} representation of the item at the specified {@code position} (index) or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Byte getByte(int position)
    {
        // Out-of-range text such as "200" fails to parse and gives null, not an exception.
        return getValue(position, Byte.class);
    }

    /**
     * Gets a reference to the {@code Byte} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Byte} representation of the item at the specified {@code headerName} or an exception is thrown
     * explaining why a name was not able to be returned
     */
    public Byte getByte(String headerName)
    {
        return getValue(headerName, Byte.class);
    }

    /**
     * Gets a reference to the {@code Short} from the item, if available, at the specified {@code position} (index). The
     * {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code zero
     * (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Short} representation of the item at the specified {@code position} (index) or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Short getShort(int position)
    {
        return getValue(position, Short.class);
    }

    /**
     * Gets a reference to the {@code Short} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Short} representation of the item at the specified {@code headerName} or an exception is thrown
     * explaining why a name was not able to be returned
     */
    public Short getShort(String headerName)
    {
        return getValue(headerName, Short.class);
    }

    /**
     * Gets a reference to the {@code Integer} from the item, if available, at the specified {@code position} (index).
     * The {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code
     * zero (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Integer} representation of the item at the specified {@code position} (index) or an exception
     * is thrown explaining why a name was not able to be returned
     */
    public Integer getInteger(int position)
    {
        // Text such as "12.5" or " 12" fails Integer.valueOf and gives null.
        return getValue(position, Integer.class);
    }

    /**
     * Gets a reference to the {@code Integer} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Integer} representation of the item at the specified {@code headerName} or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Integer getInteger(String headerName)
    {
        return getValue(headerName, Integer.class);
    }

    /**
     * Gets a reference to the {@code Long} from the item, if available, at the specified {@code position} (index). The
     * {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code zero
     * (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Long} representation of the item at the specified {@code position} (index) or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Long getLong(int position)
    {
        return getValue(position, Long.class);
    }

    /**
     * Gets a reference to the {@code Long} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Long} representation of the item at the specified {@code headerName} or an exception is thrown
     * explaining why a name was not able to be returned
     */
    public Long getLong(String headerName)
    {
        return getValue(headerName, Long.class);
    }

    /**
     * Gets a reference to the {@code Float} from the item, if available, at the specified {@code position} (index).
     * The {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code
     * zero (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Float} representation of the item at the specified {@code position} (index) or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Float getFloat(int position)
    {
        // Float.valueOf trims whitespace and also accepts forms such as "1e3" and "NaN".
        return getValue(position, Float.class);
    }

    /**
     * Gets a reference to the {@code Float} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Float} representation of the item at the specified {@code headerName} or an exception is thrown
     * explaining why a name was not able to be returned
     */
    public Float getFloat(String headerName)
    {
        return getValue(headerName, Float.class);
    }

    /**
     * Gets a reference to the {@code Double} from the item, if available, at the specified {@code position} (index).
     * The {@code position} (index) is used as a basis for the value to be retrieved. The first field index is {@code
     * zero (0)}
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The {@code Double} representation of the item at the specified {@code position} (index) or an exception
     * is thrown explaining why a name was not able to be returned
     */
    public Double getDouble(int position)
    {
        return getValue(position, Double.class);
    }

    /**
     * Gets a reference to the {@code Double} from the item, if available, at the specified {@code headerName} (case-
     * insensitive). Header attributes (ie. key-value) are provided by an {@link Configuration} instance.
     *
     * @param headerName
     *         The header whose attribute will be retrieved
     *
     * @return The {@code Double} representation of the item at the specified {@code headerName} or an exception is
     * thrown explaining why a name was not able to be returned
     */
    public Double getDouble(String headerName)
    {
        return getValue(headerName, Double.class);
    }

    /**
     * Sets the value of the item that is located at the specified {@code position} (index). The {@code position}
     * (index) is used as a basis for the value set. The first field index is {@code zero (0)}. This will set the chosen
     * item in an underlying {@code String[]}
     *
     * @param position
     *         The position (index) of the field whose value will be set. The first field index is {@code zero (0)}
     * @param value
     *         The value whose string representation will be stored, or {@code null}
     */
    public <T> void setValue(int position, T value)
    {
        // Valid positions are 0..fieldCount-1, so with 3 fields, position 3 throws.
        if (position < 0 || position > getFieldCount() - 1)
        {
            throw new NoSuchPositionException(Message.invalidPosition(position));
        }

        // The value is stored as its toString(), so typed getters parse it again. Null is stored
        // as null and reads back as null for every type.
        record[position] = value != null ? value.toString() : null;
    }

    /**
     * Sets the value of the item that is located at the specified {@code headerName} (case-insensitive) as defined by
     * its headers. This will set the chosen item in an underlying {@code String[]}
     *
     * @param headerName
     *         The header whose value will be set
     * @param value
     *         The value whose string representation will be stored, or {@code null}
     */
    public <T> void setValue(String headerName, T value)
    {
        // The name is resolved to a position first, so an unknown name fails in the header lookup
        // before any bounds check.
        setValue(getHeaderPosition(headerName), value);
    }

    /**
     * Gets a reference to the item from this instance at the specified {@code position} (index). The {@code position}
     * (index) is used as a basis for the value to be retrieved. The first field index is {@code zero (0)}. This method
     * will return a casted object to the appropriate type, if one can be identified.
     *
     * @param position
     *         The position (index) of the field whose value will be retrieved. The first field index is {@code zero
     *         (0)}
     *
     * @return The casted object representation of the item at the specified {@code position} (index) or an exception is
     * thrown explaining why a name was not able to be returned
     */
    protected <T> T getValue(int position, Class<T> classType)
    {
        // The position is checked before classType, so an invalid position is reported even when
        // classType is also null.
        if (position < 0 || position > getFieldCount() - 1)
        {
            throw new NoSuchPositionException(Message.invalidPosition(position));
        }
        else if (classType == null)
        {
            throw new NullPointerException(Message.invalidParameter("classType"));
        }

        return cast(record[position], classType);
    }

    /**
     * Gets a reference to the item from this instance at the specified {@code headerName} (case-insensitive) as defined
     * by its headers. This method will return a casted object to the appropriate type, if one can be identified.
     *
     * @param headerName
     *         The header whose value will be retrieved
     *
     * @return The casted object representation of the item at the specified {@code headerName} or an exception is
     * thrown explaining why a name was not able to be returned
     */
    protected <T> T getValue(String headerName, Class<T> classType)
    {
        return getValue(getHeaderPosition(headerName), classType);
    }

    /**
     * Initializes the backing {@code String[]} with one empty ({@code null}) field per header if no record was given
     * and headers exist. The {@link CsvRecord#record} array is left as {@code null} otherwise.
     */
    protected void initialize()
    {
        // A given array is kept as is. With no array and no headers, record stays null.
        if (record == null && readerWriter != null && readerWriter.hasHeaders())
        {
            initialize(readerWriter.getHeaders().size());
        }
    }

    /**
     * Initializes the backing {@code String[]} with the specified {@code fieldCount}, every field set to {@code null}.
     * The {@link CsvRecord#record} is left unchanged if it is already set or if the {@code fieldCount} parameter is
     * {@code zero (0)} or less
     *
     * @param fieldCount
     *         The total number of field elements this instance should have
     */
    protected void initialize(int fieldCount)
    {
        if (record == null && fieldCount > 0)
        {
            record = new String[fieldCount];
            Arrays.fill(record, null);
        }
    }

    /**
     * Tries to cast the specified {@code String} value into the corresponding object type ({@code classType})
     *
     * @param value
     *         The {@code String} to translate (cast) into the specified {@code classType}
     * @param classType
     *         The {@code Class} to cast the {@code value} into
     * @param <T>
     *         The {@code Type} to cast this instance downcast to
     *
     * @return A reference to the casted object, if successful; {@code null} otherwise
     */
    private <T> T cast(String value, Class<T> classType)
    {
        // Null and empty text both give null for every type, String included.
        if (value == null || value.isEmpty())
        {
            return null;
        }
        else if (Number.class.isAssignableFrom(classType) || Boolean.class.isAssignableFrom(classType))
        {
            try
            {
                Method valueOfMethod = classType.getMethod("valueOf", String.class);
                return (T)valueOfMethod.invoke(null, value);
            }
            catch (Exception ex)
            {
                // A missing valueOf method and unparsable text both end here and give null instead
                // of throwing.
                return null;
            }
        }

        // Other types must be assignable from String, such as Object or CharSequence; anything
        // else throws ClassCastException.
        return classType.cast(value);
    }
}
