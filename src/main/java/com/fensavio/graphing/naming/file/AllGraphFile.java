/*
 * Names the file Const.Fensavio.GRAPH_ALL_FILE on its own, inside a given Folder, or from a File;
 * the File form backs FileName's reflective copies.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class AllGraphFile extends FileName {
    public AllGraphFile() {
        super(Const.Fensavio.GRAPH_ALL_FILE);
    }
    public AllGraphFile(Folder folder) {
        super(folder, Const.Fensavio.GRAPH_ALL_FILE);
    }
    public AllGraphFile(File file) {
        super(file);
    }
}
