/*
 * Names the file Const.Fensavio.GRAPH_BEST_FILE on its own, inside a given Folder, or from a File;
 * the File form backs FileName's reflective copies.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class BestGraphFile extends FileName {
    public BestGraphFile() {
        super(Const.Fensavio.GRAPH_BEST_FILE);
    }
    public BestGraphFile(Folder folder) {
        super(folder, Const.Fensavio.GRAPH_BEST_FILE);
    }
    public BestGraphFile(File file) {
        super(file);
    }
}
