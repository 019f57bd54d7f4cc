package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names "summary.csv"; the File constructor must stay public for the reflective rebase and
 * absolute.
 */
public class SummaryFile extends FileName {
    public SummaryFile() {
        super("summary.csv");
    }
    public SummaryFile(Folder folder) {
        super(folder, "summary.csv");
    }
    public SummaryFile(File file) {
        super(file);
    }
}
