/*
 * Exercises the summary-metric DAO against a database opened once for the class after logging and
 * default properties are set up. Helpers ensure an experiment and a run by folder name. One test
 * checks which runs count as best for an experiment. The other runs the summary pass twice and
 * checks that it still leaves a single summary row per run.
 */
package com.fensavio.graphing.db.access;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.processor.SummaryProcessor;
import com.fensavio.graphing.util.LoggingConfig;
import com.fensavio.graphing.util.PropertyManager;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SummaryMetricDaoTest {

    private static DbManager dbManager;

    @BeforeAll
    static void openTheDatabase() throws SQLException {
        new LoggingConfig();
        PropertyManager.getInstance().registerDefaults();
        dbManager = DbManager.getInstance(true);
    }

    private static Experiment experiment(String folderName) throws SQLException {
        Experiment experiment = new Experiment();
        experiment.setFolderName(folderName);
        return dbManager.getExperimentDao().ensure(experiment);
    }

    private static Run run(Experiment experiment, int number) throws SQLException {
        Run run = new Run(experiment);
        // The run-folder parser reads this form as the given number of calling threads and a
        // duration of 60.
        run.setFolderName(number + "-call_60-duration");
        return dbManager.getRunDao().ensure(run);
    }

    @Test
    void theBestRunsAreThoseNoOtherRunBeatsOnBothThroughputAndLatency() throws SQLException {
        Experiment experiment = experiment("best runs");
        // Each pair is throughput and creation-to-consensus, where lower is better. A run drops
        // out only when another run is strictly better on both. {100,5} loses to {200,3}, and
        // {200,4} loses to {300,3}. {200,3} stays because {300,3} only ties it on latency. {50,1}
        // stays because it has the lowest latency.
        double[][] runs = {{100, 5}, {200, 3}, {300, 3}, {200, 4}, {50, 1}};
        for (int i = 0; i < runs.length; i++) {
            SummaryMetric metric = new SummaryMetric(run(experiment, i + 1));
            metric.setTransactionsPerSec(runs[i][0]);
            metric.setCreationToConsensus(runs[i][1]);
            dbManager.getSummaryMetricDao().create(metric);
        }

        Set<String> best = dbManager.getSummaryMetricDao().bestByExperiment(experiment).stream()
                .map(m -> m.getTransactionsPerSec() + "@" + m.getCreationToConsensus()).collect(Collectors.toSet());

        assertEquals(Set.of("200.0@3.0", "300.0@3.0", "50.0@1.0"), best);
    }

    @Test
    void aSecondSummaryPassLeavesOneSummaryRowPerRun() throws Exception {
        Run run = run(experiment("summary twice"), 1);
        // Two nodes with two lines each give throughputs of 100 × (2·node + line): 100 and 200 for
        // node 0, 300 and 400 for node 1.
        for (int node = 0; node < 2; node++) {
            for (int line = 1; line <= 2; line++) {
                Metric metric = new Metric(run);
                metric.setNode(node);
                metric.setLineNumber(line);
                metric.setRecordNumber(line);
                metric.setTransactionsPerSec(100.0 * (2 * node + line));
                dbManager.getMetricDao().create(metric);
            }
        }

        new SummaryProcessor(dbManager).execute();
        // The second pass must not add a second summary row for the same run.
        new SummaryProcessor(dbManager).execute();

        List<SummaryMetric> summaries = dbManager.getSummaryMetricDao().queryForEq(SummaryMetric.RUN_ID, run.getId());
        assertEquals(1, summaries.size());
        // 250 is what averaging 100, 200, 300 and 400 gives, 1000 / 4.
        assertEquals(250.0, summaries.get(0).getTransactionsPerSec());
    }
}
