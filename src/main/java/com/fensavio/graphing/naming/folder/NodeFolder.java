/*
 * Represents a directory named node followed by a number and stores that number as nodeId. create
 * formats a name from an id and sets nodeId directly, while parse reads it back from the name and
 * rejects names that do not match or yield no valid id.
 */
package com.fensavio.graphing.naming.folder;

import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Message;

import java.io.File;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NodeFolder extends Folder {
    /**
     * The whole name must be node plus digits, so "node7" and "node007" give 7, while "Node7" or
     * "node" fail; the digit count is unbounded, so a name too long for an int passes the regex
     * and fails in parseInt.
     */
    private static final String NODE_FOLDER_REGEX =
        "^node(\\d+)$";

    /**
     * Left without an initializer so that a value set by parse during Folder's constructor is not
     * overwritten.
     */
    private Integer nodeId;

    public NodeFolder(File file) { super(file); }
    public NodeFolder(File file, boolean parse) throws InvalidFolderException { super(file, parse); }
    public NodeFolder(String folderName) { super(folderName); }
    public NodeFolder(String folderName, boolean parse) throws InvalidFolderException { super(folderName, parse); }

    public static NodeFolder create(int nodeId) {
        StringBuilder sb = new StringBuilder();
        Formatter f = new Formatter(sb);

        f.format(Const.FolderFormat.NODE, nodeId);

        NodeFolder nodeFolder = new NodeFolder(sb.toString());
        nodeFolder.setNodeId(nodeId);

        return nodeFolder;
    }

    public static boolean isParsable(String folderName) {
        return Pattern.matches(NODE_FOLDER_REGEX, folderName);
    }
    public static boolean isParsable(File file) {
        if(file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }
        return NodeFolder.isParsable(file.getName());
    }

    @Override
    public void parse() throws InvalidFolderException {
        if(!isParsable()) {
            throw new InvalidFolderException();
        }

        Pattern p = Pattern.compile(NODE_FOLDER_REGEX);
        Matcher m = p.matcher(this.getFolderName());

        // If nodeId is already set, as after create, the loop is skipped and the existing id is
        // kept.
        while(nodeId == null && m.find()) {
            if(m.groupCount() >= 1) {
                try {
                    this.nodeId = Integer.parseInt(m.group(1));
                }
                catch(NumberFormatException e) {
                    throw new InvalidFolderException(e);
                }
            }
        }

        if(!isValid()) {
            throw new InvalidFolderException();
        }
    }

    @Override
    public boolean isParsable() {
        return NodeFolder.isParsable(this.getFolderName());
    }
    @Override
    public boolean isValid() {
        // Parsed ids never carry a sign, so only a negative id passed to create fails the second
        // check.
        return this.nodeId != null && nodeId >= 0;
    }

    public Integer getNodeId() { return nodeId; }
    protected void setNodeId(Integer nodeId) { this.nodeId = nodeId; }
}
