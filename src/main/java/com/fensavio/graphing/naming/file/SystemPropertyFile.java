package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * The no-arg default is anchored at the JVM "user.dir", like AppPropertyFile, not a relative path.
 */
public class SystemPropertyFile extends FileName {
    public SystemPropertyFile() {
        super(new File(System.getProperty("user.dir"), "system.properties"));
    }
    public SystemPropertyFile(Folder folder) {
        super(folder, "system.properties");
    }
    public SystemPropertyFile(File file) {
        super(file);
    }
}
