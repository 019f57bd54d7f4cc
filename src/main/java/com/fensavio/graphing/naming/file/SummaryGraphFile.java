/*
 * Names a summary graph file that String.format builds from Const.Fensavio.GRAPH_SUMMARY_TEMPLATE
 * and args, on its own or inside a Folder; the File form wraps a path already built.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class SummaryGraphFile extends FileName {
    public SummaryGraphFile(Object... args) {
        super(Const.Fensavio.GRAPH_SUMMARY_TEMPLATE, args);
    }
    public SummaryGraphFile(Folder folder, Object... args) {
        super(folder, Const.Fensavio.GRAPH_SUMMARY_TEMPLATE, args);
    }
    public SummaryGraphFile(File file) {
        super(file);
    }
}
