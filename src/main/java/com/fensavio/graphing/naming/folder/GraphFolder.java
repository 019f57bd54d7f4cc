/*
 * Gives the graph output directory: the no-argument form joins Folder.getUserDirectory with a name
 * looked up in PropertyManager, with Const.Fensavio.GRAPH_FOLDER as fallback, and the File form,
 * also used by Folder's reflective copies, wraps any path.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.PropertyManager;
import com.fensavio.graphing.util.PropertyNames;

import java.io.File;

/**
 * The folder name comes from "fensavio.output.graphs", default "graphs", under the user directory.
 */
public class GraphFolder extends GenericFolder {
    public GraphFolder() {
        super(new File(
            Folder.getUserDirectory(),
            PropertyManager.getInstance()
                .getOrDefault(PropertyNames.Fensavio.GRAPH_FOLDER, Const.Fensavio.GRAPH_FOLDER, true)
        ));
    }
    public GraphFolder(File file) {
        super(file);
    }
}
