package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;

import java.io.File;

/**
 * The varargs fill the single %s, so one argument is expected; extra arguments are ignored by
 * String.format.
 */
public class DiagnosticFile extends FileName {
    public DiagnosticFile(Object... args) {
        super("metric-graph-%s.pdf", args);
    }
    public DiagnosticFile(Folder folder, Object... args) {
        super(folder, "metric-graph-%s.pdf", args);
    }
    public DiagnosticFile(File file) {
        super(file);
    }
}
