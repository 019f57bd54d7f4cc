package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * The file is named "summary-good.csv" although the class says Best; refer to it by class.
 */
public class SummaryBestFile extends FileName {
    public SummaryBestFile() {
        super("summary-good.csv");
    }
    public SummaryBestFile(Folder folder) {
        super(folder, "summary-good.csv");
    }
    public SummaryBestFile(File file) {
        super(file);
    }
}
