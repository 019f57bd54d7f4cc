/*
 * Names the file Const.Fensavio.GRAPH_LOW_LATENCY_FILE on its own, inside a given Folder, or from
 * a File; the File form backs FileName's reflective rebase and absolute.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class LowLatencyGraphFile extends FileName {
    public LowLatencyGraphFile() {
        super(Const.Fensavio.GRAPH_LOW_LATENCY_FILE);
    }
    public LowLatencyGraphFile(Folder folder) {
        super(folder, Const.Fensavio.GRAPH_LOW_LATENCY_FILE);
    }
    public LowLatencyGraphFile(File file) {
        super(file);
    }
}
