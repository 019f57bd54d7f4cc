/*
 * Names the file Const.Fensavio.SUMMARY_BEST_FILE on its own, inside a given Folder, or from a
 * File; the File form backs FileName's reflective copies.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class SummaryBestFile extends FileName {
    public SummaryBestFile() {
        super(Const.Fensavio.SUMMARY_BEST_FILE);
    }
    public SummaryBestFile(Folder folder) {
        super(folder, Const.Fensavio.SUMMARY_BEST_FILE);
    }
    public SummaryBestFile(File file) {
        super(file);
    }
}
