/*
 * Names the application property file; with no arguments it sits in the directory from the JVM
 * system property PropertyNames.System.USER_DIRECTORY, not from PropertyManager as
 * Folder.getUserDirectory reads it.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.PropertyNames;

import java.io.File;

public class AppPropertyFile extends FileName {
    public AppPropertyFile() {
        super(new File(System.getProperty(PropertyNames.System.USER_DIRECTORY),
            Const.Fensavio.APP_PROPERTY_FILE));
    }
    public AppPropertyFile(Folder folder) {
        super(folder, Const.Fensavio.APP_PROPERTY_FILE);
    }
    public AppPropertyFile(File file) {
        super(file);
    }
}
