package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * The %d takes an integer argument, e.g. 3 gives "summary-3-region-log.pdf"; a non-integer
 * argument makes String.format throw.
 */
public class SummaryGraphFile extends FileName {
    public SummaryGraphFile(Object... args) {
        super("summary-%d-region-log.pdf", args);
    }
    public SummaryGraphFile(Folder folder, Object... args) {
        super(folder, "summary-%d-region-log.pdf", args);
    }
    public SummaryGraphFile(File file) {
        super(file);
    }
}
