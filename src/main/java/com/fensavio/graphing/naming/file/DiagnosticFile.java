/*
 * Names a diagnostic file whose name String.format builds from
 * Const.Fensavio.GRAPH_DIAGNOSTIC_TEMPLATE and the caller's args, so too few args for the
 * template's specifiers throw before any File is made.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;

public class DiagnosticFile extends FileName {
    public DiagnosticFile(Object... args) {
        super(Const.Fensavio.GRAPH_DIAGNOSTIC_TEMPLATE, args);
    }
    public DiagnosticFile(Folder folder, Object... args) {
        super(folder, Const.Fensavio.GRAPH_DIAGNOSTIC_TEMPLATE, args);
    }
    public DiagnosticFile(File file) {
        super(file);
    }
}
