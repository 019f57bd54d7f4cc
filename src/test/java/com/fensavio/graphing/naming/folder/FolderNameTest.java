/*
 * Parses experiment, run and node folder names and checks the settings read from each. Each test
 * also lists names that must be rejected with InvalidFolderException.
 */
package com.fensavio.graphing.naming.folder;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FolderNameTest {

    @Test
    void experimentFolderNamesGiveDateMembersAndRegions() throws Exception {
        // The name gives the date and time with dashes in the time, then the member count and the
        // region count.
        ExperimentFolder folder = new ExperimentFolder("results 2020-01-02 03-04-05 - 4 mem, 2 region", true);

        assertEquals(LocalDateTime.of(2020, 1, 2, 3, 4, 5), folder.getExperimentDate());
        assertEquals(4, folder.getMemberCount());
        assertEquals(2, folder.getRegionCount());
        // Zero members, month 13 and a name of another folder kind are each rejected.
        assertThrows(InvalidFolderException.class,
                () -> new ExperimentFolder("results 2020-01-02 03-04-05 - 0 mem, 2 region", true));
        assertThrows(InvalidFolderException.class,
                () -> new ExperimentFolder("results 2020-13-02 03-04-05 - 4 mem, 2 region", true));
        assertThrows(InvalidFolderException.class, () -> new ExperimentFolder("node0001", true));
    }

    @Test
    void runFolderNamesGiveTheRunSettings() throws Exception {
        // Fields are joined by "_", and each is a value followed by its key, for example 100-bpt
        // for bytes per transaction. t7extra is read as a float.
        RunFolder folder = new RunFolder(
                "4-call_0-delay_100-bpt_2-tpe_5000-tps_0.25-t7extra_1-TLS_0-verify_60-duration", true);

        assertEquals(4, folder.getCallingThreads());
        assertEquals(0, folder.getDelay());
        assertEquals(100, folder.getBytesPerTransaction());
        assertEquals(2, folder.getTransactionsPerEvent());
        assertEquals(5000, folder.getTransactionsPerSecond());
        assertEquals(0.25f, folder.getT7Extra());
        assertEquals(1, folder.getTls());
        assertEquals(0, folder.getVerify());
        assertEquals(60, folder.getDuration());
        // A name without a duration field is rejected even though its other fields parse.
        assertThrows(InvalidFolderException.class, () -> new RunFolder("4-call_0-TLS", true), "no duration");
        assertThrows(InvalidFolderException.class, () -> new RunFolder("node", true));
    }

    @Test
    void nodeFolderNamesGiveTheNodeId() throws Exception {
        assertEquals(7, new NodeFolder("node0007", true).getNodeId());
        // Eleven digits exceed the int maximum of 2147483647, and a non-digit id is rejected too;
        // leading zeros are fine, so "node0007" gives 7.
        assertThrows(InvalidFolderException.class, () -> new NodeFolder("node99999999999", true));
        assertThrows(InvalidFolderException.class, () -> new NodeFolder("nodeA", true));
    }
}
