package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names the high-latency graph, "graph-highlatency-log.pdf"; the File form is used by rebase and
 * absolute.
 */
public class HighLatencyGraphFile extends FileName {
    public HighLatencyGraphFile() {
        super("graph-highlatency-log.pdf");
    }
    public HighLatencyGraphFile(Folder folder) {
        super(folder, "graph-highlatency-log.pdf");
    }
    public HighLatencyGraphFile(File file) {
        super(file);
    }
}
