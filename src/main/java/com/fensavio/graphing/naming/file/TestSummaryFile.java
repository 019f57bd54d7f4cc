/*
 * Names the file Const.Fensavio.TEST_SUMMARY_FILE on its own, inside a given Folder, or from a
 * File; the File form backs FileName's reflective copies.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class TestSummaryFile extends FileName {
    public TestSummaryFile() {
        super(Const.Fensavio.TEST_SUMMARY_FILE);
    }
    public TestSummaryFile(Folder folder) {
        super(folder, Const.Fensavio.TEST_SUMMARY_FILE);
    }
    public TestSummaryFile(File file) {
        super(file);
    }
}
