/*
 * Gives the results input directory: the no-argument form joins Folder.getUserDirectory with a
 * name looked up in PropertyManager, with Const.Fensavio.RESULT_FOLDER as fallback, and the File
 * form, also used by Folder's reflective copies, wraps any path.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.PropertyManager;
import com.fensavio.graphing.util.PropertyNames;

import java.io.File;

/**
 * The folder name comes from "fensavio.input.results", default "results", under the user directory.
 */
public class ResultFolder extends GenericFolder {
    public ResultFolder() {
        super(new File(
            Folder.getUserDirectory(),
            PropertyManager.getInstance()
                .getOrDefault(PropertyNames.Fensavio.RESULT_FOLDER, Const.Fensavio.RESULT_FOLDER, true)
        ));
    }
    public ResultFolder(File file) {
        super(file);
    }
}
