/*
 * Finds the data files that a FileProcessor will work on. The constructor picks a file-name
 * pattern from the test type. run makes sure the graph and result folders exist, then walks the
 * result folder's tree and enqueues each readable regular file whose whole name matches that
 * pattern. Enqueued files are only processed when the FileProcessor itself is run afterwards.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.naming.folder.ResultFolder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Message;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Stack;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File System Processor handles processing and identifying of files
 */
public class FileSystemProcessor extends Processor {

	private static final Logger LOG = LoggerFactory.getLogger(FileSystemProcessor.class);

	private GraphFolder graphFolder;
	private ResultFolder resultFolder;
	private FileProcessor fileProcessor;
	private Const.TestType type;
	private Pattern matchPattern;

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 */
	public FileSystemProcessor(DbManager dbManager, FileProcessor fileProcessor) {
		this(dbManager,fileProcessor, Const.TestType.STATS_DEMO);
	}

	public FileSystemProcessor(DbManager dbManager, FileProcessor fileProcessor, Const.TestType test) {
		super(dbManager);
		this.graphFolder = new GraphFolder();
		this.resultFolder = new ResultFolder();
		if (fileProcessor == null) {
			throw new NullPointerException(Message.invalidParameter("fileProcessor"));
		}
		this.fileProcessor = fileProcessor;
		type = test;
		// STATS_DEMO and any type not listed here fall through to the STATS_DEMO pattern.
		switch (type){
			case FCM_SYSTEM:
				matchPattern = Const.Patterns.File.FILE_SYSTEM_FCM_FILE;
				break;
			case FILE_STATS:
				matchPattern = Const.Patterns.File.FILE_SYSTEM_METRIC_FILE;
				break;
			case FCFS_SYSTEM:
				matchPattern = Const.Patterns.File.FILE_SYSTEM_FCFS_FILE;
				break;
			case FILE_READ:
				matchPattern = Const.Patterns.File.FILE_SYSTEM_READ_FILE;
				break;
			case STATS_DEMO:
			default:
				matchPattern = Const.Patterns.File.STATS_DEMO_METRIC_FILE;
		}

	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param rootFolder
	 *            The Root folder for the test data files
	 */
	protected FileSystemProcessor(DbManager dbManager, FileProcessor fileProcessor, File rootFolder) {
		// This constructor always uses the STATS_DEMO pattern, because the two-argument
		// constructor it chains to passes that type.
		this(dbManager,fileProcessor);
		// Each default folder is rebased onto rootFolder and replaced, so run creates and walks
		// folders under that root.
		this.graphFolder = new GraphFolder(this.graphFolder.rebase(rootFolder));
		this.resultFolder = new ResultFolder(this.resultFolder.rebase(rootFolder));
	}

	/**
	 * Returns the internal FileProcessor
	 * 
	 * @return The FileProcessor
	 */
	public FileProcessor getFileProcessor() {
		return this.fileProcessor;

	}

	/**
	 * Walk the file system using the default paths and generates the file
	 * handlers.
	 * 
	 * @throws SQLException
	 *             An exception while processing database updates.
	 */
	@Override
	protected void run() throws SQLException, IOException {

		if (!this.graphFolder.exists()) {
			this.graphFolder.mkdirs();
			LOG.trace("Created Directory:" + this.graphFolder.absolute().getAbsolutePath());
		}
		if (!this.resultFolder.exists()) {
			this.resultFolder.mkdirs();
			LOG.trace("Created Directory:" + this.resultFolder.absolute().getAbsolutePath());
		}

		// An explicit stack gives a depth-first walk without recursion, so a deep folder tree does
		// not grow the call stack.
		Stack<File> fileStack = new Stack<File>();
		fileStack.push(this.resultFolder.absolute());

		while (!fileStack.empty()) {
			File file = fileStack.pop();
			LOG.trace("popped from file stack:" + file.getAbsolutePath());
			if (file.isDirectory()) {
				// listFiles returns null on an I/O error, hence the null checks; such a directory
				// is skipped.
				File[] index = file.listFiles(File::isDirectory);
				if (index != null && index.length > 0) {
					for (File dir : index) {
						fileStack.push(dir);
						LOG.trace("pushed DIR to file stack:" + dir.getAbsolutePath());
					}
				}
				// Matching files are pushed after the subdirectories, so they are popped and
				// enqueued before those subdirectories are entered. For a result folder holding
				// subfolder expA and matching file x, x is enqueued first and then expA is listed.
				// This order has little effect downstream, since FileProcessor's queue sorts by
				// path.
				index = file.listFiles((dir, name) -> {
					// matches() needs the whole name to fit the pattern, not just part of it.
					return this.matchPattern.matcher(name).matches();
				});
				if (index != null && index.length > 0) {
					for (File f : index) {
						fileStack.push(f);
						LOG.trace("pushed FILE to file stack:" + f.getAbsolutePath());
					}
				}
			} else if (file.isFile() && file.exists() && file.canRead()){
				this.fileProcessor.enqueue(file);
				LOG.trace("added file to be processed:" + file.getAbsolutePath());
			}
		}
	}
}
