/*
 * Names the file Const.Fensavio.SUMMARY_FILE on its own, inside a given Folder, or from a File;
 * the File form backs FileName's reflective copies.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class SummaryFile extends FileName {
    public SummaryFile() {
        super(Const.Fensavio.SUMMARY_FILE);
    }
    public SummaryFile(Folder folder) {
        super(folder, Const.Fensavio.SUMMARY_FILE);
    }
    public SummaryFile(File file) {
        super(file);
    }
}
