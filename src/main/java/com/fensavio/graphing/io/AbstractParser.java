package com.fensavio.graphing.io;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Parser base that hands listener callbacks to a worker pool and keeps their futures, so a parse
 * can wait for all of them and report a listener failure.
 */
public abstract class AbstractParser extends AbstractReaderWriter<ParserConfiguration> implements Parser, AutoCloseable
{
    /**
     * The pool is twice the processor count, so 4 processors give 8 threads. Scheduled callbacks
     * can run at the same time and finish in any order.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    /**
     * Holds every future submitted since the last waitForEvents; the list is cleared only after
     * all of them complete.
     */
    private final List<Future<?>> futures = new LinkedList<>();
    private static final int CATCHUP_BYTES_PER_SEC_LOCATION = 3;

    /**
     * Construct a new parser with the given parameter(s)
     *
     * @param configuration
     *         The {@code ParserConfiguration} associated with this {@code AbstractParser}
     */
    public AbstractParser(ParserConfiguration configuration)
    {
        super(configuration);
    }

    /**
     * Parses a single line of input and triggers the appropriate event method on the specified {@link
     * com.fensavio.graphing.io.RecordEventListener} implementation.
     *
     * @param event
     *         The {@link com.fensavio.graphing.io.RecordEventListener} that will handle record events produced during
     *         parsing
     * @param row
     *         The row to be processed
     * @param lineNumber
     *         The current row number. By convention, the first line is line {@code 1}
     * @param dataRowCount
     *         A count of current valid data rows. This value starts at {@code 0} and is incremented for each line that
     *         contains valid data values
     *
     * @return {@code true} if the row was consumed as the header row or as a data row that triggered a {@link
     * RecordEventListener#valid(int, com.fensavio.graphing.io.CsvRecord)} event. {@code false} otherwise
     */
    protected boolean parseRow(RecordEventListener event, String[] row, int lineNumber, int dataRowCount)
    {
        // The record number is the count of rows consumed before this one. With a header, the
        // header row gets 0 and the first data row gets 1.
        CsvRecord record = new CsvRecord(this, row);
        record.setRecordNumber(dataRowCount);

        if (getConfiguration().skipFirstLines() > 0 && lineNumber <= getConfiguration().skipFirstLines())
        {
            scheduleEvent(event::skipped, lineNumber, record);
            return false;
        }
        else if (record.isEmpty() && getConfiguration().skipEmptyLines())
        {
            scheduleEvent(event::empty, lineNumber);
            return false;
        }
        else if (getConfiguration().minColumnsPerRow() > 0 && record.getFieldCount() < getConfiguration().minColumnsPerRow())
        {
            scheduleEvent(event::invalid, lineNumber, record);
            return false;
        }
        // Rows whose fourth column is an "internal" or "platform" category are skipped
        else if (record.getFieldCount() > 3 && ("internal".equals(record.getRecord()[3].toLowerCase()) || "platform".equals(record.getRecord()[3].toLowerCase())))
        {
            scheduleEvent(event::skipped, lineNumber, record);
            return false;
        }
        else if (getConfiguration().firstRowAsHeader() && dataRowCount == 0)
        {
            event.header(lineNumber, createHeaders(record));
            return true;
        }
        else
        {
            // Returning true adds this row to the caller's dataRowCount.
            scheduleEvent(event::valid, lineNumber, record);
            return true;
        }
    }

    /**
     * The callback runs on the pool; anything it throws stays in its future until waitForEvents.
     */
    protected <T> void scheduleEvent(Consumer<T> event, T arg)
    {
        futures.add(executorService.submit(() -> {
            event.accept(arg);
        }));
    }

    protected <K, V> void scheduleEvent(BiConsumer<K, V> event, K k, V v)
    {
        futures.add(executorService.submit(() -> {
            event.accept(k, v);
        }));
    }

    /**
     * Waits on the futures in submission order. A listener exception becomes an IOException
     * carrying its cause. If one fails, the futures after it are not waited on and the list is not
     * cleared.
     */
    protected void waitForEvents() throws IOException
    {
        // A listener that threw fails the parse instead of being dropped with its future; once every
        // future has been waited on, the list is done with
        for (Future<?> future : futures)
        {
            try
            {
                future.get();
            }
            catch (ExecutionException ex)
            {
                throw new IOException(ex.getCause());
            }
            catch (InterruptedException ex)
            {
                // Restores the interrupt flag so code further up still sees the interruption.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }

        futures.clear();
    }

    @Override
    public void close() throws Exception
    {
        // A second close skips this because the pool is already shut down. Integer.MAX_VALUE
        // milliseconds is about 24.8 days, which amounts to waiting for queued callbacks to
        // finish.
        if (!executorService.isShutdown())
        {
            executorService.shutdown();
            executorService.awaitTermination(Integer.MAX_VALUE, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        close();
        super.finalize();
    }
}
