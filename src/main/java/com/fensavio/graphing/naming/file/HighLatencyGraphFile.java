/*
 * Names the file Const.Fensavio.GRAPH_HIGH_LATENCY_FILE on its own, inside a given Folder, or from
 * a File; the File form backs FileName's reflective rebase and absolute.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class HighLatencyGraphFile extends FileName {
    public HighLatencyGraphFile() {
        super(Const.Fensavio.GRAPH_HIGH_LATENCY_FILE);
    }
    public HighLatencyGraphFile(Folder folder) {
        super(folder, Const.Fensavio.GRAPH_HIGH_LATENCY_FILE);
    }
    public HighLatencyGraphFile(File file) {
        super(file);
    }
}
