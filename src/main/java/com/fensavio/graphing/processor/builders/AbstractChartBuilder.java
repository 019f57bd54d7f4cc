/*
 * Holds the shared settings of a chart builder and runs the subclass's chart generation. Fluent
 * setters store the records, renderer, experiment, run and executor, and each returns this cast to
 * the caller's builder type so chained calls keep the subclass type. build then hands the target
 * folder to execute, either directly or on the executor. Subclasses read the stored values through
 * the getters and has-checks inside execute, so only setters called before build affect the chart.
 */
package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.rendering.Renderer;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.processor.ChartBuilder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.fensavio.graphing.processor.FutureWaiter.waitOn;
import static com.fensavio.graphing.util.Message.invalidParameter;
import static com.fensavio.graphing.util.Message.unhandledError;

/**
 * A shared implementation that takes care of shared functionality that a {@link ChartBuilder} should expose
 */
public abstract class AbstractChartBuilder<T> implements ChartBuilder<T> {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractChartBuilder.class);

    /**
     * Starts as an empty list so that, if records is never called, getRecords is non-null and
     * hasRecords is false.
     */
    private List<T>             records = new LinkedList<>();
    private Renderer            renderer;
    private Experiment          experiment;
    private Run                 run;
    private ExecutorService     executorService;

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ChartBuilder<T>> C records(List<T> records) {
        if (records == null) {
            throw new NullPointerException(invalidParameter("records"));
        }

        // Copies the caller's list so that later changes to it do not alter what execute charts.
        this.records = new LinkedList<>(records);

        // Unchecked cast: if the caller's chosen type C is not this builder's actual class, a
        // ClassCastException surfaces where the result is assigned.
        return (C) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ChartBuilder<T>> C renderer(Renderer renderer) {
        // Unlike the other setters, this one accepts null, and hasRenderer then reports false.
        this.renderer = renderer;
        return (C) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ChartBuilder<T>> C experiment(Experiment experiment) {
        if (experiment == null) {
            throw new NullPointerException(invalidParameter("experiment"));
        }

        this.experiment = experiment;
        return (C) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ChartBuilder<T>> C run(Run run) {
        if (run == null) {
            throw new NullPointerException(invalidParameter("run"));
        }

        this.run = run;
        return (C) this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends ChartBuilder<T>> C executorService(ExecutorService executorService) {
        if (executorService == null) {
            throw new NullPointerException(invalidParameter("executorService"));
        }

        this.executorService = executorService;
        return (C) this;
    }

    @Override
    public void build(Folder targetFolder) throws IOException {
        if (executorService != null) {
            // Exceptions thrown by execute are caught and logged inside the task, so on this path
            // they do not reach the caller of build.
            waitOn(executorService.submit(() -> {
                try {
                    execute(targetFolder);
                } catch (Exception ex) {
                    LOG.error(unhandledError(ex), ex);
                }

                // Returning a value makes the lambda a Callable, which is allowed to throw checked
                // exceptions such as IOException.
                return null;
            }));
        } else {
            // Without an executor, execute runs on the calling thread and any IOException
            // propagates to the caller.
            execute(targetFolder);
        }
    }

    public List<T> getRecords() {
        return records;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public Experiment getExperiment() {
        return experiment;
    }

    public Run getRun() {
        return run;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public boolean hasRecords() {
        // An empty list passed to records also counts as no records, so subclasses skip drawing.
        return this.records != null && !this.records.isEmpty();
    }

    public boolean hasExperiment() {
        return this.experiment != null;
    }

    public boolean hasRun() {
        return this.run != null;
    }

    public boolean hasRenderer() {
        return this.renderer != null;
    }

    /**
     * A method that should be overridden by anyone who derives from {@link AbstractChartBuilder}. This is the
     * business logic for producing a specific graph or diagram.
     *
     * @param targetFolder
     *      the folder to save the graph to
     *
     * @throws IOException
     *      if the IO operation failed to complete for any reason
     */
    protected abstract void execute(Folder targetFolder) throws IOException;
}
