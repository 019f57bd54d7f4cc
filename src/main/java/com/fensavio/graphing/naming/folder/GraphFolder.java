package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.PropertyManager;

import java.io.File;

/**
 * The folder name comes from "fensavio.output.graphs", default "graphs", under the user directory.
 */
public class GraphFolder extends GenericFolder {
    public GraphFolder() {
        super(new File(
            Folder.getUserDirectory(),
            PropertyManager.getInstance().getOrDefault("fensavio.output.graphs", "graphs", true)
        ));
    }
    public GraphFolder(File file) {
        super(file);
    }
}
