package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Names the best-run graph, "graph-best-log.pdf"; the File constructor is the one rebase and
 * absolute call.
 */
public class BestGraphFile extends FileName {
    public BestGraphFile() {
        super("graph-best-log.pdf");
    }
    public BestGraphFile(Folder folder) {
        super(folder, "graph-best-log.pdf");
    }
    public BestGraphFile(File file) {
        super(file);
    }
}
