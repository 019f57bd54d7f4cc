package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * Unlike the other no-arg names, the default is anchored at the JVM "user.dir", not a relative
 * path.
 */
public class AppPropertyFile extends FileName {
    public AppPropertyFile() {
        super(new File(System.getProperty("user.dir"), "application.properties"));
    }
    public AppPropertyFile(Folder folder) {
        super(folder, "application.properties");
    }
    public AppPropertyFile(File file) {
        super(file);
    }
}
