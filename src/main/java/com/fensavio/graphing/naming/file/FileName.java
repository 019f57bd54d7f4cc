/*
 * Wraps one java.io.File naming an output or property file, where each subclass supplies a fixed
 * name or a format template, resolved on its own or inside a Folder. Every constructor funnels
 * into the File constructor, which rejects null, so getFile never returns null. rebase and
 * absolute build a fresh instance of the runtime subclass through its public File constructor, so
 * each subclass needs one, and they return this unchanged when reflection fails.
 */
package com.fensavio.graphing.naming.file;

import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Message;

import java.io.File;
import java.lang.reflect.Constructor;

public abstract class FileName {
    private File file;

    public FileName(String name) {
        this(new File(name));
    }
    public FileName(String format, Object... args) {
        this(String.format(format, args));
    }
    public FileName(Folder folder, String name) {
        this(new File(folder.getFile(), name));
    }
    public FileName(Folder folder, String format, Object... args) {
        this(folder, String.format(format, args));
    }
    public FileName(File file) {
        if(file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }
        this.file = file;
    }

    public File getFile() { return file; }
    public String getName() { return file.getName(); }

    /**
     * A path that exists and is not a regular file, such as a directory, is its own folder;
     * otherwise the parent is returned, which is null for a bare name like "a.csv".
     */
    public File getFolder() {
        return file.exists() && !file.isFile() ?
            new File(file.getAbsolutePath()) :
            file.getParentFile();
    }

    // Creates an instance of the same subclass through its File constructor; falls back to this on failure
    @SuppressWarnings("unchecked")
    public <T extends FileName> T rebase(Folder folder) {
        try {
            Constructor<?> constructor = this.getClass().getConstructor(File.class);
            return (T)constructor.newInstance(new File(folder.getFile(), this.file.getName()).getAbsoluteFile());
        }
        catch(Exception ex) {
            return (T)this;
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends FileName> T absolute() {
        try {
            Constructor<?> constructor = this.getClass().getConstructor(File.class);
            return (T)constructor.newInstance(this.file.getAbsoluteFile());
        }
        catch(Exception ex) {
            return (T)this;
        }
    }

    public boolean exists() { return file.exists() && file.isFile(); }
    /**
     * Looks for a file of the same name inside folder, leaving this instance's own path untouched.
     */
    public boolean exists(Folder folder) {
        File fileInFolder = new File(folder.getFile(), file.getName());
        return fileInFolder.exists() && fileInFolder.isFile();
    }
}
