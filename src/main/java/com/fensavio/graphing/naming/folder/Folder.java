/*
 * Base for named directories that keeps a File and its folderName together and leaves parsing and
 * validating the name to subclasses through parse, isParsable and isValid. Relative folders are
 * resolved against getUserDirectory, which reads the directory from PropertyManager. The rebase
 * and absolute variants that return a Folder copy the runtime subclass through its public File
 * constructor and fall back to this when reflection fails.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.PropertyManager;
import com.fensavio.graphing.util.PropertyNames;

import java.io.File;
import java.lang.reflect.Constructor;

public abstract class Folder {
    private String folderName;
    private File file;

    /**
     * folderName becomes the last path element, so new File("a/node3") gives folderName "node3".
     */
    public Folder(File file) {
        if(file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }
        this.file = file;
        this.folderName = this.file.getName();
    }
    /**
     * parse runs inside this constructor, before any subclass field initializers, so subclasses
     * keep parsed state in fields without initializers.
     */
    public Folder(File file, boolean parse) throws InvalidFolderException {
        this(file);
        if(parse) {
            parse();
        }
    }
    /**
     * Here folderName keeps the whole string, slashes included, so "a/node3" stays "a/node3" and
     * fails a subclass regex that the File form would pass; an empty name is refused with
     * NullPointerException.
     */
    public Folder(String folderName) {
        if(folderName == null || folderName.isEmpty()) {
            throw new NullPointerException(Message.invalidParameter("folderName"));
        }
        this.folderName = folderName;
        this.file = new File(folderName);
    }
    public Folder(String folderName, boolean parse) throws InvalidFolderException {
        this(folderName);
        if(parse) {
            parse();
        }
    }

    public static File getUserDirectory() {
        String userDirectory = PropertyManager.getInstance()
            .getOrDefault(PropertyNames.System.USER_DIRECTORY, Defaults.System.USER_DIRECTORY);
        return new File(userDirectory).getAbsoluteFile();
    }

    public String getFolderName() { return folderName; }
    public File getFile() { return file; }

    public abstract void parse() throws InvalidFolderException;
    public abstract boolean isParsable();
    public abstract boolean isValid();

    public File relative() {
        return this.relative(Folder.getUserDirectory());
    }
    public File relative(File rootFolder) {
        if(rootFolder == null) {
            return file;
        }
        // If rootFolder's path is not a prefix of file's, URI.relativize returns file's URI
        // unchanged and the result is the absolute path.
        return new File(rootFolder.toURI().relativize(file.toURI()).getPath());
    }

    @SuppressWarnings("unchecked")
    public <T extends Folder> T absolute(Folder rootFolder) {
        try {
            Constructor<?> constructor = this.getClass().getConstructor(File.class);
            // The copy comes from the File constructor, which does not call parse, so parsed
            // subclass fields start unset.
            return (T)constructor.newInstance(this.absolute(rootFolder.getFile()));
        }
        catch(Exception ex) {
            return (T)this;
        }
    }
    public File absolute(File rootFolder) {
        return this.rebase(rootFolder);
    }
    public File absolute() {
        if(file.isAbsolute()) {
            return file;
        }
        return this.absolute(Folder.getUserDirectory());
    }

    /**
     * Keeps only folderName, so a folder built from the File "a/b/node3" and rebased on root R
     * becomes the absolute R/node3.
     */
    public File rebase(File rootFolder) {
        return new File(rootFolder, this.getFolderName()).getAbsoluteFile();
    }
    @SuppressWarnings("unchecked")
    public <T extends Folder> T rebase(Folder rootFolder) {
        try {
            Constructor<?> constructor = this.getClass().getConstructor(File.class);
            return (T)constructor.newInstance(this.rebase(rootFolder.getFile()));
        }
        catch(Exception ex) {
            return (T)this;
        }
    }
    @SuppressWarnings("unchecked")
    public <T extends Folder> T rebase() {
        try {
            Constructor<?> constructor = this.getClass().getConstructor(File.class);
            return (T)constructor.newInstance(this.rebase(Folder.getUserDirectory()));
        }
        catch(Exception ex) {
            return (T)this;
        }
    }

    public boolean exists() { return file.exists() && file.isDirectory(); }
    public void mkdirs() {
        file.mkdirs();
    }

    /**
     * Resets file and folderName together from the new File; subclass fields parsed from the old
     * name stay as they were.
     */
    protected void replace(File file) {
        if(file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }
        this.file = file;
        this.folderName = this.file.getName();
    }
}
