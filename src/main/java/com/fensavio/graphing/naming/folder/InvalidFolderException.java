package com.fensavio.graphing.naming.folder;

/**
 * Thrown when a folder name cannot be parsed into the settings its name encodes.
 */
public class InvalidFolderException extends Exception {
    /**
     * Checked, so every caller that parses a folder name must handle it.
     */
    public InvalidFolderException() {
        super();
    }
    public InvalidFolderException(Throwable cause) {
        super(cause);
    }
}
