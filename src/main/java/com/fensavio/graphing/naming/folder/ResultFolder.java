package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.PropertyManager;

import java.io.File;

/**
 * The folder name comes from "fensavio.input.results", default "results", under the user directory.
 */
public class ResultFolder extends GenericFolder {
    public ResultFolder() {
        super(new File(
            Folder.getUserDirectory(),
            PropertyManager.getInstance().getOrDefault("fensavio.input.results", "results", true)
        ));
    }
    public ResultFolder(File file) {
        super(file);
    }
}
