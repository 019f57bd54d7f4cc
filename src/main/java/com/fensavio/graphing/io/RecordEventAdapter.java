package com.fensavio.graphing.io;

import java.util.Map;

/**
 * An abstract class that provides an adapter to the {@link RecordEventListener} interface. Users would inherit from
 * this class to receive events from a {@link CsvParser} instance and to process such events appropriately based on
 * their
 * needs. This can be performed by implementing the desired event "processor" methods and overriding their default
 * implementation
 */
@SuppressWarnings("unused")
public abstract class RecordEventAdapter implements RecordEventListener
{
    /**
     * valid has no default here, so a subclass must implement it; the other events are ignored
     * unless overridden. Callbacks can arrive on pool threads at the same time.
     */
    @Override
    public void invalid(int lineNumber, CsvRecord record)
    {
    }

    @Override
    public void empty(int lineNumber)
    {
    }

    @Override
    public void header(int lineNumber, Map<Integer, String> header)
    {
    }

    @Override
    public void skipped(int lineNumber, CsvRecord record)
    {
    }

    @Override
    public void done()
    {
    }
}
