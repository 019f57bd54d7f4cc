/*
 * Starts the whole program in a child JVM for each test and checks the files it leaves behind. The
 * child's working folder is a fresh temporary folder. Each test first writes an input tree through
 * TestTree and, where needed, an application.properties file. It then runs one or more job
 * arguments and reads back the CSV and PDF outputs from the graphs folder, or from the folder the
 * settings name. TestTree.run fails any test whose child exits with a non-zero code, so even the
 * error cases here expect a clean exit.
 */
package com.fensavio.graphing;

import com.fensavio.graphing.util.MetricFileHeaders;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static com.fensavio.graphing.TestTree.EXPERIMENT;
import static com.fensavio.graphing.TestTree.RUN_A;
import static com.fensavio.graphing.TestTree.RUN_B;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job run from the start, in a child JVM working in a folder that holds the input tree.
 */
class BootstrapTest {

    /**
     * The region count in an experiment name shows up in the summary PDF name, so this experiment
     * yields summary-1-region-log.pdf and the platform one below yields summary-2-region-log.pdf.
     */
    private static final String FILE_SYSTEM_EXPERIMENT = "results 2020-03-04 05-06-07 - 2 mem, 1 region";
    private static final String PLATFORM_EXPERIMENT = "results 2020-05-06 07-08-09 - 4 mem, 2 region";
    /** Two 6 s samples, enough to fill one 10 s bucket. */
    private static final String FCM_ROWS = "6000,60,30,12,6\n6000,120,30,12,6\n";

    /**
     * JUnit gives each test a new empty folder, which becomes the child's working folder.
     */
    @TempDir
    Path dir;

    @Test
    void statsWritesTheSummariesOfEveryRun() throws Exception {
        // Writes to results, the default input folder, so no settings file is needed.
        TestTree.statsExperiment(dir.resolve("results"), EXPERIMENT, "statsdemo");

        TestTree.run(dir, "stats");

        Path graphs = dir.resolve("graphs");
        Path experiment = graphs.resolve(EXPERIMENT);
        List<String> summary = Files.readAllLines(experiment.resolve("summary.csv"));
        List<String> headers = Arrays.asList(summary.get(0).split(","));
        assertEquals(Arrays.asList(MetricFileHeaders.DEFAULT_HEADERS), headers);
        // The blank line separates the run rows from the definition lines; if it were missing,
        // indexOf would give -1 and subList would throw.
        int blank = summary.indexOf("");
        // The -1 limit keeps trailing empty cells, so the cell positions still line up with the
        // header positions.
        Set<String> runs = summary.subList(1, blank).stream().map(line -> line.split(",", -1))
                .map(row -> row[headers.indexOf("trans/sec")] + " " + row[headers.indexOf("secC2C")])
                .collect(Collectors.toSet());
        // Each run's row averages its two nodes: run A gives (100+200+300+400)/4 = 250 and
        // (1+2+3+4)/4 = 2.5, and run B gives 1000 and 40.
        assertEquals(Set.of("250.0 2.5", "1000.0 40.0"), runs);
        assertEquals(List.of("trans/sec:,number of app transactions received per second",
                "secC2C:,time from creating an event to knowing its consensus (in seconds)"),
                summary.subList(blank + 1, summary.size()));

        // Both runs are 100 bpt, so they form one group; the averages are taken over the two run
        // rows, giving (250+1000)/2 = 625 and (2.5+40)/2 = 21.25.
        assertEquals(List.of(",100 BPT", "trans/sec MIN,250.0", "trans/sec MAX,1000.0", "trans/sec AVG,625.0",
                "secC2C MIN,2.5", "secC2C MAX,40.0", "secC2C AVG,21.25"),
                Files.readAllLines(graphs.resolve("test-summary.csv")));

        // Files.size throws if a file is missing, so this checks both that each file exists and
        // that it is not empty.
        for (String name : List.of("summary-good.csv", "graph-all-log.pdf", "graph-best-log.pdf",
                "graph-lowlatency-log.pdf", "graph-highlatency-log.pdf")) {
            assertTrue(Files.size(experiment.resolve(name)) > 0, name);
        }
        assertTrue(Files.size(graphs.resolve("summary-1-region-log.pdf")) > 0);
        // Diagnostic graphs go in a folder per run, so no run folder under the experiment shows
        // that none were drawn.
        assertFalse(Files.exists(experiment.resolve(RUN_A)), "diagnostic graphs are off by default");
    }

    /** The setting reads 1 as true, and the run folders keep their names in any language. */
    @ParameterizedTest
    @CsvSource({"true, en", "1, de"})
    void diagnosticGraphsAreDrawnWhenTheSettingIsOn(String enabled, String language) throws Exception {
        TestTree.statsExperiment(dir.resolve("results"), EXPERIMENT, "statsdemo");
        TestTree.write(dir.resolve("application.properties"), "fensavio.diagnostic.graphs.enabled=" + enabled + "\n");

        // The option sets the child JVM's default language, so German number formats apply to the
        // run folder names there.
        TestTree.run(List.of("-Duser.language=" + language), dir, "stats");

        for (String run : List.of(RUN_A, RUN_B)) {
            for (String[] diagnostic : MetricFileHeaders.METRIC_DIAGNOSTICS) {
                // The file name uses the bean property with its first letter capitalized, e.g.
                // transactionsPerSec becomes metric-graph-TransactionsPerSec.pdf.
                String field = Character.toUpperCase(diagnostic[1].charAt(0)) + diagnostic[1].substring(1);
                Path graph = dir.resolve("graphs").resolve(EXPERIMENT).resolve(run)
                        .resolve("metric-graph-" + field + ".pdf");
                assertTrue(Files.isRegularFile(graph), graph.toString());
            }
        }
    }

    @Test
    void fileRunsTheFileSystemTypesThenThePlatformTestingStats() throws Exception {
        writeEveryFileKind();

        TestTree.run(dir, "file");

        // The match is exact, so no other PDF may appear at the top level;
        // summary-2-region-log.pdf comes from the PlatformTesting experiment.
        assertEquals(fileSystemGraphs(), pdfsIn(dir.resolve("graphs")));
        assertTrue(Files.exists(dir.resolve("graphs").resolve(PLATFORM_EXPERIMENT).resolve("summary.csv")));
        assertTrue(Files.exists(dir.resolve("graphs").resolve("summary-2-region-log.pdf")));
        // The statsdemo experiment is 1 region, so its missing folder shows it was skipped.
        assertFalse(Files.exists(dir.resolve("graphs").resolve(EXPERIMENT)), "statsdemo files are not a file type");
    }

    @Test
    void noArgumentRunsEveryType() throws Exception {
        writeEveryFileKind();

        TestTree.run(dir);

        Set<String> expected = fileSystemGraphs();
        // With no argument the statsdemo experiment is processed too, adding its 1-region summary.
        expected.add("summary-1-region-log.pdf");
        assertEquals(expected, pdfsIn(dir.resolve("graphs")));
        assertTrue(Files.exists(dir.resolve("graphs").resolve(PLATFORM_EXPERIMENT).resolve("summary.csv")));
        assertTrue(Files.exists(dir.resolve("graphs").resolve(EXPERIMENT).resolve("summary.csv")));
    }

    @Test
    void anUnknownArgumentPrintsTheUsageAndRunsNothing() throws Exception {
        TestTree.statsExperiment(dir.resolve("results"), EXPERIMENT, "statsdemo");

        String output = TestTree.run(dir, "stats", "bogus");

        // The valid stats argument is ignored as well, since no graphs folder is created.
        assertTrue(output.contains("* Invalid Parameter 'bogus' used"), output);
        assertTrue(output.contains("* stats <- testing stats metrics"), output);
        assertFalse(Files.exists(dir.resolve("graphs")));
    }

    @Test
    void theWorkingFolderSettingsRenameTheInputAndOutputFolders() throws Exception {
        TestTree.fileSystemFiles(dir.resolve("in"), FILE_SYSTEM_EXPERIMENT, "FCMStats", FCM_ROWS);
        TestTree.write(dir.resolve("application.properties"),
                "fensavio.input.results=in\nfensavio.output.graphs=out\n");

        // The input lives only in the renamed folder, so the fcm job finds its files only if the
        // setting is read.
        TestTree.run(dir, "fcm");

        assertTrue(Files.exists(dir.resolve("out").resolve("FCM " + FILE_SYSTEM_EXPERIMENT + " - node0000.pdf")));
        assertFalse(Files.exists(dir.resolve("graphs")));
        assertFalse(Files.exists(dir.resolve("results")));
    }

    @Test
    void anUnusableDatabaseUrlIsReportedAsAConnectionFailure() throws Exception {
        // The driver prefix matches no driver, yet the run must still exit with code zero.
        TestTree.write(dir.resolve("application.properties"), "jdbc.url=jdbc:none:graphing\n");

        String output = TestTree.run(dir, "stats");

        assertTrue(output.contains("Database Connection Failure"), output);
    }

    /**
     * Puts two stats experiments and three file-system kinds in the same results folder, so a run
     * can show which jobs picked up which files.
     */
    private void writeEveryFileKind() throws IOException {
        Path results = dir.resolve("results");
        TestTree.statsExperiment(results, EXPERIMENT, "statsdemo");
        TestTree.statsExperiment(results, PLATFORM_EXPERIMENT, "PlatformTesting");
        TestTree.fileSystemFiles(results, FILE_SYSTEM_EXPERIMENT, "FCMStats", FCM_ROWS);
        TestTree.fileSystemFiles(results, FILE_SYSTEM_EXPERIMENT, "FileStats",
                "6000,5,60,30,12,6\n6000,5,90,30,12,6\n");
        TestTree.fileSystemFiles(results, FILE_SYSTEM_EXPERIMENT, "FileReadStat", "10,100,100\n");
    }

    /**
     * Returns a mutable HashSet so a caller can add the extra summary, as noArgumentRunsEveryType
     * does; each type gets one PDF per node.
     */
    private static Set<String> fileSystemGraphs() {
        Set<String> names = new java.util.HashSet<>(Set.of("summary-2-region-log.pdf"));
        for (String type : List.of("FCM", "FCFS", "File Read")) {
            for (String node : List.of("node0000", "node0001")) {
                names.add(type + " " + FILE_SYSTEM_EXPERIMENT + " - " + node + ".pdf");
            }
        }
        return names;
    }

    /**
     * The PDF files directly in the folder, not those of the experiment folders.
     */
    private static Set<String> pdfsIn(Path folder) throws IOException {
        // Files.list is closed by the try block and does not descend into subfolders.
        try (Stream<Path> files = Files.list(folder)) {
            return files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".pdf"))
                    .collect(Collectors.toCollection(java.util.HashSet::new));
        }
    }
}
