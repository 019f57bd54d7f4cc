package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names the low-latency graph, "graph-lowlatency-log.pdf"; the File form is used by rebase and
 * absolute.
 */
public class LowLatencyGraphFile extends FileName {
    public LowLatencyGraphFile() {
        super("graph-lowlatency-log.pdf");
    }
    public LowLatencyGraphFile(Folder folder) {
        super(folder, "graph-lowlatency-log.pdf");
    }
    public LowLatencyGraphFile(File file) {
        super(file);
    }
}
