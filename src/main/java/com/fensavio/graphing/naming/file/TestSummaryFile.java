package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names "test-summary.csv"; the File constructor must stay public for the reflective rebase and
 * absolute.
 */
public class TestSummaryFile extends FileName {
    public TestSummaryFile() {
        super("test-summary.csv");
    }
    public TestSummaryFile(Folder folder) {
        super(folder, "test-summary.csv");
    }
    public TestSummaryFile(File file) {
        super(file);
    }
}
