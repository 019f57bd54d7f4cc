package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names the combined graph, "graph-all-log.pdf"; the no-arg form resolves against the working
 * directory.
 */
public class AllGraphFile extends FileName {
    public AllGraphFile() {
        super("graph-all-log.pdf");
    }
    public AllGraphFile(Folder folder) {
        super(folder, "graph-all-log.pdf");
    }
    public AllGraphFile(File file) {
        super(file);
    }
}
