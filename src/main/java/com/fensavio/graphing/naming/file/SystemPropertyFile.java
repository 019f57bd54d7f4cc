/*
 * Names the system property file; with no arguments it lives in the directory given by the JVM
 * system property PropertyNames.System.USER_DIRECTORY, and if that property is unset the null
 * parent leaves just the bare name.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.PropertyNames;

import java.io.File;

public class SystemPropertyFile extends FileName {
    public SystemPropertyFile() {
        super(new File(System.getProperty(PropertyNames.System.USER_DIRECTORY),
            Const.Fensavio.SYSTEM_PROPERTY_FILE));
    }
    public SystemPropertyFile(Folder folder) {
        super(folder, Const.Fensavio.SYSTEM_PROPERTY_FILE);
    }
    public SystemPropertyFile(File file) {
        super(file);
    }
}
