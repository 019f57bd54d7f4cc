/*
 * Draws per-node diagnostic charts for every stored run when the diagnostic graphs setting is
 * enabled. For each run it loads the run's metrics, rebuilds the run folder from the run's stored
 * settings, resolves it against the experiment's graph path and creates it, then builds one
 * NodeMetricChartBuilder chart per entry of MetricFileHeaders.METRIC_DIAGNOSTICS.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.MetricDao;
import com.fensavio.graphing.db.access.RunDao;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.naming.folder.RunFolder;
import com.fensavio.graphing.processor.builders.NodeMetricChartBuilder;
import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.MetricFileHeaders;
import com.fensavio.graphing.util.PropertyManager;
import com.fensavio.graphing.util.PropertyNames;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiagnosticProcessor extends ThreadedProcessor {

  private static final Logger LOG = LoggerFactory.getLogger(DiagnosticProcessor.class);

  public DiagnosticProcessor(
      final DbManager dbManager,
      final ExecutorService executor) {
    super(dbManager, executor);
  }

  @Override
  protected void run() throws SQLException, IOException {
    final boolean diagnosticGraphsEnabled = PropertyManager
        .getInstance()
        .getOrDefault(PropertyNames.Fensavio.DIAGNOSTIC_GRAPHS_ENABLED,
            Defaults.Fensavio.DIAGNOSTIC_GRAPHS_ENABLED, true);

    // When the setting is false the method returns before touching the database.
    if (diagnosticGraphsEnabled != true) {
      return;
    }

    new GraphFolder();
    final RunDao runDao = getDbManager().getRunDao();
    final MetricDao metricDao = getDbManager().getMetricDao();

    List<Run> runs = runDao.queryForAll();

    for (Run run : runs) {
      List<Metric> metrics = metricDao.byRun(run);

      ExperimentFolder experimentFolder = new ExperimentFolder(
          run.getExperiment()
              .getGraphPath());

      // The folder name comes from RunFolder.create, which writes null settings as 0, resolved
      // against the experiment folder.
      RunFolder runFolder = RunFolder.create(run).absolute(experimentFolder);

      if (runFolder.getFile().exists() != true) {
        runFolder.getFile().mkdirs();
      }

      for (String[] metricDiagnostic : MetricFileHeaders.METRIC_DIAGNOSTICS) {
        // Each entry is read as metric name then field name; null or shorter entries are skipped
        // and extra elements ignored.
        if (metricDiagnostic == null || metricDiagnostic.length < 2) {
          continue;
        }

        String metricName = metricDiagnostic[0];
        String metricFieldName = metricDiagnostic[1];

        // The same metrics list is passed for every diagnostic; only the metric and field to chart
        // change.
        new NodeMetricChartBuilder()
            .fieldName(metricFieldName)
            .metricName(metricName)
            .records(metrics)
            .experiment(run.getExperiment())
            .run(run)
            .executorService(getExecutorService())
            .build(runFolder);
      }
    }
  }
}
