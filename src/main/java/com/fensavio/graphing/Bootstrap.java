/*
 * Runs the graphing application from the command line. Each argument selects one or more test
 * types, and each selected type is processed in turn with a fresh thread pool and a cleared
 * GraphSingleton. For the two statistics types, the work goes through file-system discovery, file
 * parsing, summary, test summary, diagnostics and charting, then waits on FutureWaiter. Every
 * other type runs only the file-system and file stages. Database and I/O failures are logged for
 * that type and the loop moves on, and the pool is shut down and awaited before the next type
 * starts.
 */
package com.fensavio.graphing;

import com.fensavio.graphing.aggregator.GraphSingleton;
import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.processor.ChartProcessor;
import com.fensavio.graphing.processor.DiagnosticProcessor;
import com.fensavio.graphing.processor.FileProcessor;
import com.fensavio.graphing.processor.FileSystemProcessor;
import com.fensavio.graphing.processor.FutureWaiter;
import com.fensavio.graphing.processor.SummaryProcessor;
import com.fensavio.graphing.processor.TestSummaryProcessor;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.LoggingConfig;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.PropertyManager;

import java.io.IOException;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Bootstrap {

    private static final Logger LOG = LoggerFactory.getLogger(Bootstrap.class);

    public static void main(final String[] args)  {
        new LoggingConfig();
        PropertyManager.getInstance().registerDefaults();
        // Types are kept in argument order and duplicates are not removed, so the arguments "file
        // fcm" run FCM_SYSTEM twice.
        ArrayList<Const.TestType> types = new ArrayList<Const.TestType>();

        for (String s: args) {
            // Matching is case-insensitive, so "FILE" and "file" select the same group.
            switch(s.toLowerCase()) {
                // "file" expands to four types: FCM, FCFS, file read and file stats.
                case "file":
                    types.add(Const.TestType.FCM_SYSTEM);
                    types.add(Const.TestType.FCFS_SYSTEM);
                    types.add(Const.TestType.FILE_READ);
                    types.add(Const.TestType.FILE_STATS);
                    break;
                case "stats":
                    types.add(Const.TestType.STATS_DEMO);
                    break;
                case "fcm":
                    types.add(Const.TestType.FCM_SYSTEM);
                    break;
                case "fcfs":
                    types.add(Const.TestType.FCFS_SYSTEM);
                    break;
                case "read":
                    types.add(Const.TestType.FILE_READ);
                    break;
                // Any unknown argument prints usage and ends the program with exit status 0, even
                // if earlier arguments were valid, so no type is processed.
                default:
                    System.out.println("*************************************************************************************");
                    System.out.println("* Invalid Parameter '" + s + "' used");
                    System.out.println("* Valid parameters include:");
                    System.out.println("* file  <- testing file system metrics ");
                    System.out.println("* stats <- testing stats metrics ");

                    System.out.println("* fcm   <- testing fcm file system metrics ");
                    System.out.println("* fcfs  <- testing fcfs file system metrics ");
                    System.out.println("* read  <- testing file read system metrics ");

                    System.out.println("*************************************************************************************");
                    System.exit(0);
                    break;
            }

        }

        // no arguments: run every test type
        if (types.isEmpty()) {
            for (Const.TestType t: Const.TestType.values()) {
                types.add(t);
            }
        }

        for (Const.TestType t: types) {

            // The map is cleared before each type so that experiments gathered for one type do not
            // appear in the next type's graphs.
            GraphSingleton.getInstance().ResetInstance();
            LOG.trace("current Type: " + t);
            Instant startTime = Instant.now();
            // A new pool of twice the available processors is made for each type, e.g. 16 threads
            // on an 8-core machine, and the finally block shuts it down.
            ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
            try {
                DbManager dbManager = DbManager.getInstance(true);

                // STATS_DEMO and FILE_STATS take the full pipeline: the file processor gets the
                // shared pool and is handed to the file-system processor, which runs first.
                if (t == Const.TestType.STATS_DEMO || t == Const.TestType.FILE_STATS) {
                    FileProcessor fileProcessor = new FileProcessor(dbManager, executorService);
                    FileSystemProcessor fileSystemProcessor = new FileSystemProcessor(dbManager, fileProcessor, t);
                    SummaryProcessor summaryProcessor = new SummaryProcessor(dbManager);
                    ChartProcessor chartProcessor = new ChartProcessor(dbManager, executorService);
                    DiagnosticProcessor diagnosticProcessor = new DiagnosticProcessor(dbManager, executorService);
                    TestSummaryProcessor testSummaryProcessor = new TestSummaryProcessor(dbManager, executorService);

                    LOG.trace("FileSystemProcessor running");
                    fileSystemProcessor.execute();
                    LOG.trace("FileProcessor running");
                    fileProcessor.execute();
                    LOG.trace("SummaryProcessor running");
                    summaryProcessor.execute();
                    LOG.trace("TestSummaryProcessor running");
                    testSummaryProcessor.execute();
                    LOG.trace("DiagnosticProcessor running");
                    diagnosticProcessor.execute();
                    LOG.trace("ChartProcessor running");
                    chartProcessor.execute();
                    // FutureWaiter is called only after all six stages have been started, and the
                    // else branch never calls it.
                    FutureWaiter.waitForCompletion();


                } else {

                    // Other types use the four-argument constructor with false and the type, and
                    // they skip the summary, diagnostic and chart stages.
                    FileProcessor fileProcessor = new FileProcessor(dbManager, executorService, false, t);
                    FileSystemProcessor fileSystemProcessor = new FileSystemProcessor(dbManager, fileProcessor, t);
                    LOG.trace("FileSystemProcessor running");
                    fileSystemProcessor.execute();
                    LOG.trace("FileProcessor running");
                    fileProcessor.execute();

                }
            } catch (final SQLException ex) {
                // A failure ends only the current type; the loop continues with the next one.
                LOG.error("Database Connection Failure", ex);
            } catch (final IOException ex) {
                LOG.error("Filesystem I/O Error", ex);
            } finally {
                Instant endTime = Instant.now();
                // Whole seconds are split into hours, minutes and seconds, e.g. 3725 s logs as
                // [01:02:05].
                long duration = Duration.between(startTime, endTime).getSeconds();
                LOG.info(String.format("Application Duration [%02d:%02d:%02d]", duration / 3600, (duration % 3600) / 60, (duration % 60)));
                try {
                executorService.shutdown();
                // A wait of Long.MAX_VALUE milliseconds is effectively unbounded, so the next type
                // starts only after the tasks in this pool have finished.
                executorService.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);

                } catch (InterruptedException ex) {
                    // An interrupt during the wait is logged, and the loop goes on to the next
                    // type.
                    LOG.error(Message.suppressedException(ex.getClass()), ex);
                }
            }
        }
    }
}
