package com.fensavio.graphing;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Writes small input trees laid out as the platform writes them, and runs the program in a child
 * JVM whose working folder is the tree, as a user starts it.
 */
public final class TestTree {

    public static final String EXPERIMENT = "results 2020-01-02 03-04-05 - 4 mem, 1 region";
    /**
     * Both run names hold 100-bpt, which the test summary groups as "100 BPT".
     */
    public static final String RUN_A = "4-call_0-delay_100-bpt_1-tpe_5000-tps_0.00-t7extra_0-TLS_0-verify_60-duration";
    public static final String RUN_B = "8-call_0-delay_100-bpt_2-tpe_10000-tps_0.00-t7extra_0-TLS_0-verify_60-duration";

    private TestTree() {
    }

    /**
     * Writes one node's statistics file: two definition lines, an empty line, the category row, the
     * header row and one line per {trans/sec, secC2C} pair.
     */
    public static Path statsFile(Path results, String experiment, String run, int node, String name,
                                 double[][] rows) throws IOException {
        // The header row starts with two empty columns, as the category row does, so trans/sec is
        // column 3 and secC2C is column 4.
        StringBuilder text = new StringBuilder()
                .append("trans/sec:,number of app transactions received per second\n")
                .append("secC2C:,time from creating an event to knowing its consensus (in seconds)\n")
                .append("\n")
                .append(",,platform,platform,platform,platform\n")
                .append(",,time,trans/sec,secC2C,events/sec\n");
        for (int i = 0; i < rows.length; i++) {
            // Row 0 of {100, 1} gives ",,2020-01-02 03:04:00 UTC,100.0,1.0,400". %n is the
            // platform line separator, and the seconds field only stays valid up to 60 rows.
            text.append(String.format(",,2020-01-02 03:04:%02d UTC,%s,%s,%d%n", i, rows[i][0], rows[i][1], 400 + i));
        }
        // e.g. results/<experiment>/<run>/node0000/statsdemo0.csv.
        return write(results.resolve(experiment).resolve(run).resolve(String.format("node%04d", node))
                .resolve(name + node + ".csv"), text.toString());
    }

    /**
     * Two runs of two nodes each: run A averages 250 trans/sec at 2.5 s, run B 1000 trans/sec at 40 s.
     */
    public static void statsExperiment(Path results, String experiment, String name) throws IOException {
        // Run A: (100 + 200 + 300 + 400) / 4 = 250 trans/sec and (1 + 2 + 3 + 4) / 4 = 2.5 s. Run
        // B is 1000 and 40 in every row.
        statsFile(results, experiment, RUN_A, 0, name, new double[][] {{100, 1}, {200, 2}});
        statsFile(results, experiment, RUN_A, 1, name, new double[][] {{300, 3}, {400, 4}});
        statsFile(results, experiment, RUN_B, 0, name, new double[][] {{1000, 40}, {1000, 40}});
        statsFile(results, experiment, RUN_B, 1, name, new double[][] {{1000, 40}, {1000, 40}});
    }

    /**
     * Writes a file-system statistics file for nodes 0 and 1 of run A: a header line, then the rows.
     */
    public static void fileSystemFiles(Path results, String experiment, String name, String rows)
            throws IOException {
        for (int node = 0; node < 2; node++) {
            // The header always has six names; each caller's rows set their own cell count.
            write(results.resolve(experiment).resolve(RUN_A).resolve(String.format("node%04d", node))
                    .resolve(name + node + ".csv"), "interval,a,b,c,d,e\n" + rows);
        }
    }

    public static Path write(Path file, String text) throws IOException {
        // Creates the missing folders first, so a file can be written at any depth.
        Files.createDirectories(file.getParent());
        return Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs Bootstrap with the given arguments in a child JVM working in the given folder.
     *
     * @return everything the program printed
     */
    public static String run(Path workingFolder, String... args) throws IOException, InterruptedException {
        return run(List.of(), workingFolder, args);
    }

    /**
     * Runs Bootstrap as {@link #run(Path, String...)} does, with the given options for the child JVM.
     */
    public static String run(List<String> options, Path workingFolder, String... args)
            throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        // Starts the same JDK that runs the tests.
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        // Headless, so drawing the charts needs no display.
        command.add("-Djava.awt.headless=true");
        // Placed before -cp and the main class, so these reach the JVM rather than the program.
        command.addAll(options);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(Bootstrap.class.getName());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(workingFolder.toFile())
                .redirectErrorStream(true).start();
        // Reading to the end before waitFor keeps the child from blocking on a full output pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A run that takes more than five minutes or exits with anything but 0 fails the test,
        // with the output shown.
        if (!process.waitFor(5, TimeUnit.MINUTES) || process.exitValue() != 0) {
            throw new AssertionError("the program did not end cleanly:\n" + output);
        }
        return output;
    }
}
