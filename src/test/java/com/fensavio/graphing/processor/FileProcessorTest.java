/*
 * Runs the full file-system chart path once per test type: a results tree is built in a temporary
 * folder, the folder walk and the file processor run, and each node must end up with a PDF chart.
 * The working-folder system property points at the temporary folder during each test and is
 * restored afterwards, because it is shared by the whole JVM.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.TestTree;
import com.fensavio.graphing.aggregator.GraphSingleton;
import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.LoggingConfig;
import com.fensavio.graphing.util.PropertyManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The file-system types, wired as Bootstrap wires them, in a working folder of the test's own.
 */
class FileProcessorTest {

    /**
     * The name declares 2 members, matching the two node folders the assertions expect.
     */
    private static final String EXPERIMENT = "results 2020-03-04 05-06-07 - 2 mem, 1 region";

    @TempDir
    Path dir;

    private String userDirectory;

    @BeforeEach
    void workInTheTestFolder() {
        userDirectory = System.getProperty("user.dir");
        // The charts are then looked up under this folder's "graphs" subfolder.
        System.setProperty("user.dir", dir.toString());
        new LoggingConfig();
        PropertyManager.getInstance().registerDefaults();
    }

    @AfterEach
    void restoreTheWorkingFolder() {
        System.setProperty("user.dir", userDirectory);
    }

    /**
     * Fields are split on ';' because the rows contain commas. Each row gives the test type, the
     * statistics file name, the chart title, and data rows joined by '|', which become line
     * breaks.
     */
    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
            "FCM_SYSTEM; FCMStats; FCM; 6000,60,30,12,6|6000,120,30,12,6",
            "FCFS_SYSTEM; FileStats; FCFS; 6000,5,60,30,12,6|6000,5,60,30,12,6",
            "FILE_READ; FileReadStat; File Read; 10,100,100|20,200,300"})
    void eachNodeGetsAChart(Const.TestType type, String fileName, String title, String rows) throws Exception {
        TestTree.fileSystemFiles(dir.resolve("results"), EXPERIMENT, fileName, rows.replace('|', '\n') + "\n");
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        DbManager dbManager = DbManager.getInstance(true);
        // The graph singleton outlives a single parameter row, so it is reset before each run.
        GraphSingleton.getInstance().ResetInstance();

        FileProcessor fileProcessor = new FileProcessor(dbManager, executorService, false, type);
        // The folder walk runs first with the file processor handed to it, and only then is the
        // file processor executed.
        new FileSystemProcessor(dbManager, fileProcessor, type).execute();
        fileProcessor.execute();
        executorService.shutdown();

        for (String node : new String[] {"node0000", "node0001"}) {
            // For example "FCM results 2020-03-04 05-06-07 - 2 mem, 1 region - node0000.pdf".
            Path chart = dir.resolve("graphs").resolve(title + " " + EXPERIMENT + " - " + node + ".pdf");
            // A PDF file begins with the four bytes "%PDF". The path is the failure message, so a
            // missing node's chart is named.
            assertEquals("%PDF", new String(Files.readAllBytes(chart), 0, 4, "US-ASCII"), chart.toString());
        }
    }
}
