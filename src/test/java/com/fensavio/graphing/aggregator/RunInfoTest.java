/*
 * Checks how FCMInfo turns one node's FCM statistics file into ten-second buckets. The read helper
 * writes the rows under run A and reads node 0's file through a FileDescriptor. It then asserts
 * the value that extractInformation returns, which is false when the rows fill no bucket.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.TestTree;
import com.fensavio.graphing.processor.FileDescriptor;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RunInfoTest {

    private static final String EXPERIMENT = "results 2020-03-04 05-06-07 - 2 mem, 1 region";

    @TempDir
    Path dir;

    private FCMInfo read(String rows, boolean extracted) throws Exception {
        TestTree.fileSystemFiles(dir, EXPERIMENT, "FCMStats", rows);
        FileDescriptor descriptor = new FileDescriptor(
                dir.resolve(EXPERIMENT).resolve(TestTree.RUN_A).resolve("node0000").resolve("FCMStats0.csv").toFile(),
                true);
        FCMInfo run = new FCMInfo(descriptor.getRunFolder());
        assertEquals(extracted, run.extractInformation(descriptor));
        return run;
    }

    @Test
    void samplesAreSpreadOverTenSecondBucketsCarryingTheRemainderOn() throws Exception {
        // 6 s of 60, 6 s of 120 (4 s into bucket 1, 2 s carried), then 8 s of 80 closing bucket 2;
        // the line after the empty one is never read
        FCMInfo run = read("6000,60,30,12,6\nnot-a-number,1,1,1,1\n6000,120,60,12,6\n8000,80,40,16,8\n\n"
                + "30000,999,999,999,999\n", true);

        // Each bucket is keyed by its end time in seconds.
        assertEquals(List.of(10L, 20L), run.getStatSet(0));
        // The create counts are 60 + 120×4/6 = 140 for the first bucket and 120×2/6 + 80 = 120 for
        // the second.
        assertEquals(List.of(140.0, 120.0), run.getStatSet(FCMInfo.StatType.CREATE.ordinal()));
        assertEquals(List.of(70.0, 60.0), run.getStatSet(FCMInfo.StatType.UPDATE.ordinal()));
        // The total sums whole rows, 60+120+80, leaving out the skipped non-number row.
        assertEquals(260, run.getTotalValue(FCMInfo.StatType.CREATE.ordinal()));
        // The interval column is in milliseconds: 6000+6000+8000.
        assertEquals(20000, run.getTotalValue(FCMInfo.StatType.INTERVAL.ordinal()));
    }

    @Test
    void aFileWithoutDataRowsAddsNoRun() throws Exception {
        // The only row before the empty line is not numeric, so the valid row after it is never
        // read.
        read("created,updated\n\n6000,60,30,12,6\n", false);
    }

    @Test
    void rowsThatDoNotFillABucketAddNoRun() throws Exception {
        // A single 6 s sample is short of the 10 s a bucket needs.
        assertTrue(read("6000,60,30,12,6\n", false).getStatSet(0).isEmpty());
    }
}
