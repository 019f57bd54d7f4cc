/*
 * Folder with no naming rules: parse does nothing and any name is parsable and valid, so it can
 * wrap any directory.
 */
package com.fensavio.graphing.naming.folder;

import java.io.File;

public class GenericFolder extends Folder {
    public GenericFolder(File file) {
        super(file);
    }
    public GenericFolder(String folderName) {
        super(folderName);
    }

    @Override
    public void parse() throws InvalidFolderException { }
    @Override
    public boolean isParsable() { return true; }
    @Override
    public boolean isValid() { return true; }
}
