package com.fensavio.graphing.io;

import com.fensavio.graphing.util.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the configuration and header lookups. Headers built from a parsed row replace the
 * configured ones once they exist.
 */
public abstract class AbstractReaderWriter<C extends Configuration> implements ReaderWriter<C>
{
    private C configuration;
    /**
     * Null until createHeaders runs. After that it is used instead of configuration.headers().
     */
    private Map<Integer, String> headers;

    /**
     * Construct a new reader-writer with the given parameter(s)
     *
     * @param configuration
     *         The {@code Configuration} associated with this {@code AbstractReaderWriter}
     */
    public AbstractReaderWriter(C configuration)
    {
        if (configuration == null)
        {
            throw new NullPointerException(Message.invalidParameter("configuration"));
        }

        this.configuration = configuration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public C getConfiguration()
    {
        return configuration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Integer, String> getHeaders()
    {
        return headers != null ? headers : configuration.headers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasHeaders()
    {
        return (headers != null && headers.size() > 0) ||
               (configuration.headers() != null && configuration.headers().size() > 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getHeaderPosition(String headerName)
    {
        // This method is case-insensitive

        if (headerName == null || headerName.isEmpty())
        {
            throw new NullPointerException(Message.invalidParameter("headerName"));
        }

        if (!hasHeaders())
        {
            throw new HeadersNotPresentException();
        }

        String lowerHeaderName = headerName.toLowerCase();
        // The match is case-insensitive, so "Name" and "NAME" both find a header "name". With
        // duplicate names, the first entry in map iteration order wins.
        long headerCount = getHeaders().values().stream().map(String::toLowerCase).filter(lowerHeaderName::equals).count();

        if (headerCount < 1)
        {
            throw new NoSuchHeaderException(Message.invalidHeaderName(headerName));
        }

        Optional<Map.Entry<Integer, String>> entry = getHeaders().entrySet().stream().filter(
                headerEntry -> lowerHeaderName.equals(headerEntry.getValue() != null ? headerEntry.getValue().toLowerCase() : headerEntry.getValue())).findFirst();

        if (!entry.isPresent())
        {
            throw new NoSuchHeaderException(Message.invalidHeaderName(headerName));
        }

        return entry.get().getKey();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getHeaderName(int position)
    {
        if (!hasHeaders())
        {
            throw new HeadersNotPresentException();
        }
        else if (position < 0 || position > getHeaders().size() - 1)
        {
            throw new NoSuchPositionException(Message.invalidPosition(position));
        }
        else if (!getHeaders().containsKey(position))
        {
            throw new NoSuchPositionException(Message.invalidPosition(position));
        }
        else
        {
            return getHeaders().get(position);
        }
    }

    /**
     * Creates a new set of fields that will be used to uniquely identify fields within a record
     *
     * @param record
     *         A {@code CsvRecord} containing the data row that will be used as column headers
     *
     * @return The {@code Map<Integer, String>} containing the column indexes and header names generated
     */
    protected Map<Integer, String> createHeaders(CsvRecord record)
    {
        return createHeaders(record.getRecord());
    }

    /**
     * Creates a new set of fields that will be used to uniquely identify fields within a record
     *
     * @param row
     *         The data row that will be used as column headers
     *
     * @return The {@code Map<Integer, String>} containing the column indexes and header names generated
     */
    protected Map<Integer, String> createHeaders(String[] row)
    {
        // Replaces any headers from an earlier call. Keys are the column indexes 0..length-1, and
        // blank cells become empty-string names.
        headers = new HashMap<>();
        for (int i = 0; i < row.length; ++i)
        {
            headers.put(i, row[i]);
        }

        return headers;
    }
}
