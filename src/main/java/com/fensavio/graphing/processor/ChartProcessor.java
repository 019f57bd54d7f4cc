/*
 * Builds all charts from data already in the database. For each experiment it loads every summary
 * metric and the best ones, runs a SummaryFileProcessor over each list, then renders all-data,
 * best-data, low-latency and high-latency charts into the experiment's graph folder. The best
 * metrics of every experiment are gathered in one list that feeds a single cross-experiment
 * summary chart after the loop, so that chart must come last.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.ExperimentDao;
import com.fensavio.graphing.db.access.SummaryMetricDao;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.SummaryBestFile;
import com.fensavio.graphing.naming.file.SummaryFile;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.processor.builders.AllDataChartBuilder;
import com.fensavio.graphing.processor.builders.BestDataChartBuilder;
import com.fensavio.graphing.processor.builders.HighLatencyChartBuilder;
import com.fensavio.graphing.processor.builders.LowLatencyChartBuilder;
import com.fensavio.graphing.processor.builders.SummaryChartBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ChartProcessor extends ThreadedProcessor {

  public ChartProcessor(
      final DbManager dbManager,
      final ExecutorService executor) {
    super(dbManager, executor);
  }

  @Override
  protected void run() throws SQLException, IOException {

    final SummaryMetricDao summaryMetricDao = getDbManager().getSummaryMetricDao();
    final ExperimentDao experimentDao = getDbManager().getExperimentDao();

    final List<Experiment> experiments = experimentDao.queryForAll();
    // Grows across the whole loop and receives only best metrics, so the final summary chart
    // compares the best results of each experiment.
    final List<SummaryMetric> summaryMetrics = new LinkedList<>();

    for (Experiment experiment : experiments) {

      // Uses the graph path stored on the experiment, which CsvImportProcessor sets from the
      // absolute output folder during import.
      final ExperimentFolder experimentFolder = new ExperimentFolder(experiment.getGraphPath());
      final List<SummaryMetric> allSummaryMetrics = summaryMetricDao.byExperiment(experiment);
      final List<SummaryMetric> bestSummaryMetrics = summaryMetricDao.bestByExperiment(experiment);
      summaryMetrics.addAll(bestSummaryMetrics);

      final SummaryFileProcessor allDataSummaryFileProcessor = new SummaryFileProcessor(
          getDbManager(),
          getExecutorService(),
          experiment,
          new SummaryFile(),
          allSummaryMetrics
      );

      final SummaryFileProcessor bestDataSummaryFileProcessor = new SummaryFileProcessor(
          getDbManager(),
          getExecutorService(),
          experiment,
          new SummaryBestFile(),
          bestSummaryMetrics
      );

      // Both processors share this processor's executor, as do the chart builders below.
      allDataSummaryFileProcessor.execute();
      bestDataSummaryFileProcessor.execute();

      new AllDataChartBuilder()
          .records(allSummaryMetrics)
          .experiment(experiment)
          .executorService(getExecutorService())
          .build(experimentFolder);

      new BestDataChartBuilder()
          .records(bestSummaryMetrics)
          .experiment(experiment)
          .executorService(getExecutorService())
          .build(experimentFolder);

      // The latency charts take the full list, not the best subset; only BestDataChartBuilder gets
      // the best metrics.
      new LowLatencyChartBuilder()
          .records(allSummaryMetrics)
          .experiment(experiment)
          .executorService(getExecutorService())
          .build(experimentFolder);

      new HighLatencyChartBuilder()
          .records(allSummaryMetrics)
          .experiment(experiment)
          .executorService(getExecutorService())
          .build(experimentFolder);
    }

    // No experiment is set because the records span all experiments; output goes to the graph
    // folder returned by rebase().
    new SummaryChartBuilder()
        .records(summaryMetrics)
        .executorService(getExecutorService())
        .build(new GraphFolder().rebase());
  }
}
