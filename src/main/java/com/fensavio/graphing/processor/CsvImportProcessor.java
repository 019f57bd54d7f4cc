/*
 * Imports one CSV file described by a FileDescriptor. run() derives an output folder named after
 * the experiment folder under the shared graph folder, creates it if missing and stores it on the
 * descriptor; syncDbParents then stores or reuses the experiment and run rows, and syncDbMetrics
 * parses the file into metrics. The order matters: the output path and the stored experiment and
 * run are on the descriptor before MetricEventAdapter receives it.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.ExperimentDao;
import com.fensavio.graphing.db.access.MetricDao;
import com.fensavio.graphing.db.access.RunDao;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.io.CsvParser;
import com.fensavio.graphing.io.ParserConfiguration;
import com.fensavio.graphing.naming.file.SummaryBestFile;
import com.fensavio.graphing.naming.file.SummaryFile;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.naming.folder.GenericFolder;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.naming.folder.RunFolder;
import com.fensavio.graphing.util.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvImportProcessor extends ThreadedProcessor {

  private static final Logger LOG = LoggerFactory.getLogger(CsvImportProcessor.class);
  /**
   * Static, so every instance rebases output folders onto the same graph folder.
   */
  private static final GraphFolder graphFolder = new GraphFolder();

  private FileDescriptor descriptor;

  public CsvImportProcessor(
      final DbManager dbManager,
      final ExecutorService executor,
      final FileDescriptor descriptor) {
    super(dbManager, executor);

    if (descriptor == null) {
      throw new NullPointerException(Message.invalidParameter("descriptor"));
    }

    this.descriptor = descriptor;
  }

  @Override
  protected void run() throws SQLException, IOException {
    // The descriptor's experiment folder must already be set, e.g. by FileDescriptor.extract, or
    // this throws NullPointerException; map needs the run folder set for the same reason.
    final Folder outputFolder = new GenericFolder(
        descriptor.getExperimentFolder().getFolderName()).rebase(graphFolder);

    if (outputFolder.exists() != true) {
      outputFolder.mkdirs();
      LOG.trace("Created output folder:" + outputFolder.getFile().getAbsolutePath());
    }

    new SummaryFile(outputFolder);
    new SummaryBestFile(outputFolder);

    descriptor.setOutputFolder(outputFolder);

    syncDbParents(descriptor);
    syncDbMetrics(descriptor);
  }

  private void syncDbParents(FileDescriptor descriptor) throws SQLException {
    final ExperimentDao experimentDao = getDbManager().getExperimentDao();
    final RunDao runDao = getDbManager().getRunDao();

    // A fresh run tied to a fresh experiment, both filled from the parsed folders and then
    // replaced by what ensure returns.
    Experiment experiment = new Experiment();
    Run run = new Run(experiment);

    // we may have discovered some run information here
    map(descriptor.getExperimentFolder(), experiment);
    map(descriptor.getRunFolder(), run);

    if (descriptor.getExperimentFolder() != null) {
      experiment.setExperimentPath(descriptor.getExperimentFolder().relative().getPath());
    }

    if (descriptor.getOutputFolder() != null) {
      experiment.setGraphPath(descriptor.getOutputFolder().absolute().getPath());
    }

    // The experiment is ensured first and the run re-pointed at the returned instance, so the run
    // is stored against that experiment rather than the unsaved one.
    experiment = experimentDao.ensure(experiment);
    run.setExperiment(experiment);
    run = runDao.ensure(run);

    descriptor.setExperiment(experiment);
    descriptor.setRun(run);
  }

  private void syncDbMetrics(FileDescriptor descriptor) throws SQLException {
    final MetricDao metricDao = getDbManager().getMetricDao();

    // Parsing runs inside metricDao.callBatchTasks; a parser IOException is logged and rethrown as
    // SQLException, the only checked type this method declares.
    metricDao.callBatchTasks(() -> {
      // Asks the parser for at least three columns per row, a header first row and skipped empty
      // lines.
      final ParserConfiguration config = new ParserConfiguration()
          .minColumnsPerRow(3)
          .firstRowAsHeader(true)
          .skipEmptyLines(true);

      try (CsvParser parser = new CsvParser(descriptor.getFile(), config)) {
        LOG.trace("parsing file:" + descriptor.getFile().getAbsolutePath());

        try {
          parser.parse(new MetricEventAdapter(getDbManager(), descriptor));
        } catch (IOException e) {
          LOG.error("Parser Error", e);
          throw new SQLException(e);
        }
      }

      // The batch callable's result is not used.
      return null;
    });
  }


  private void map(ExperimentFolder folder, Experiment experiment) {
    LOG.trace("mapping Experiment folder:" + folder.getFile().getAbsolutePath());

    experiment.setFolderName(folder.getFolderName());
    experiment.setMemberCount(folder.getMemberCount());
    experiment.setRegionCount(folder.getRegionCount());
    experiment.setExecutedOn(folder.getTimestamp());
  }

  /**
   * Copies each parsed setting as is, so settings absent from the folder name stay null on the
   * run; tls becomes the run's tlsEnabled.
   */
  private void map(RunFolder folder, Run run) {
    LOG.trace("mapping run folder:" + folder.getFile().getAbsolutePath());

    run.setFolderName(folder.getFolderName());
    run.setCallingThreads(folder.getCallingThreads());
    run.setBytesPerTransaction(folder.getBytesPerTransaction());
    run.setDelay(folder.getDelay());
    run.setDuration(folder.getDuration());
    run.setTlsEnabled(folder.getTls());
    run.setTransactionsPerEvent(folder.getTransactionsPerEvent());
    run.setTransactionsPerSecond(folder.getTransactionsPerSecond());
    run.setT7Extra(folder.getT7Extra());
    run.setVerify(folder.getVerify());
  }
}
