/*
 * Drains a queue of result files and sends each file with a valid descriptor down one of two
 * paths. With a database, each file becomes a CSV import whose future is collected. Without one,
 * each file becomes a run record of the configured test type and is added to its experiment in the
 * shared graph singleton. Once the queue is empty, the database path waits for every import, and
 * the other path draws all graphs in one call.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.aggregator.ExperimentInfo;
import com.fensavio.graphing.aggregator.FCMInfo;
import com.fensavio.graphing.aggregator.FileInfo;
import com.fensavio.graphing.aggregator.FileRead;
import com.fensavio.graphing.aggregator.GraphSingleton;
import com.fensavio.graphing.aggregator.RunInfo;
import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.RunFolder;
import com.fensavio.graphing.util.Const;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FileProcessor handles processing of data analysis
 */
public class FileProcessor extends Processor {

	private static final Logger LOG = LoggerFactory.getLogger(FileProcessor.class);
	/**
	 * A PriorityQueue of File orders files by their abstract path names, so poll hands them out
	 * sorted by path whatever order enqueue saw.
	 */
	private Queue<File> workQueue;
	private File graphsFolder;
	private File resultsFolder;
	private ExecutorService executorService;
	private boolean usesDB = true;
	private Const.TestType testType = Const.TestType.STATS_DEMO;

	/**
	 * Constructor
	 * 
	 * 
	 * @param dbManager
	 *            The Database Manager
	 */
	public FileProcessor(DbManager dbManager, ExecutorService executorService) {
		this(dbManager,executorService,true, Const.TestType.STATS_DEMO);
	}

	public FileProcessor(DbManager dbManager, ExecutorService executorService, boolean needDB, Const.TestType type){
		super(dbManager);
		this.workQueue = new PriorityQueue<File>();
		this.executorService = executorService;
		this.usesDB = needDB;
		// testType only matters when needDB is false: it picks which run record is built per file
		// and which graph call runs at the end.
		this.testType = type;
	}

	/**
	 * Returns the internal work queue of File objects.
	 * 
	 * @return The work queue
	 */
	public Queue<File> getWorkQueue() {
		return this.workQueue;

	}

	/**
	 * Enqueues a File for processing.
	 * 
	 * @param item
	 *            The File to enqueue
	 */
	public void enqueue(File item) {
		this.workQueue.add(item);

	}

	/**
	 * This method executes the queue of files.
	 * 
	 * @throws SQLException
	 *             An exception occured while executing the queue.
	 */
	@Override
	protected void run() throws SQLException, IOException {
		List<Future<Void>> futures = new LinkedList<>();
		File item;
		// poll removes each file as it is taken, so one call to run empties the queue.
		while ((item = workQueue.poll()) != null) {
			FileDescriptor descriptor = new FileDescriptor(item, true);
			// Files whose descriptor is not valid are only logged at debug level and never reach
			// either path.
			if (descriptor.isValid()) {
				if(usesDB) {
					futures.add(new CsvImportProcessor(getDbManager(),null,descriptor).execute());
				}
				else{
					GraphSingleton inst = GraphSingleton.getInstance();
					descriptor.setOutputFolder();
					if(descriptor.getExperimentFolder() != null){
						ExperimentFolder expFolder = descriptor.getExperimentFolder();
						inst.addExperiment(expFolder);
						// The experiment is fetched by folder name after being added, so runs from
						// files in the same folder join the instance the singleton keeps under
						// that name.
						ExperimentInfo exp = inst.getExperiment(expFolder.getFolderName());
						if(descriptor.getRunFolder() != null) {
							RunFolder runFolder = descriptor.getRunFolder();
							RunInfo currentRun = null;
							// Only FCM_SYSTEM, FCFS_SYSTEM and FILE_READ build a run record; any
							// other type leaves currentRun null, so such files add nothing to the
							// graphs.
							switch (testType){
								case FCM_SYSTEM:
									try{
										currentRun = new FCMInfo(runFolder);
									}catch(NullPointerException e){
										e.printStackTrace();
									}
									break;
								case FCFS_SYSTEM:
									try{
										currentRun = new FileInfo(runFolder);
									}catch(NullPointerException e){
										e.printStackTrace();
									}
									break;
								case FILE_READ:
									try {
									    currentRun = new FileRead(runFolder);
									}catch(NullPointerException e){
										e.printStackTrace();
									}
									break;
								default:
									break;
							}
							if(currentRun != null) {
								boolean extracted = currentRun.extractInformation(descriptor);
								if (extracted){
									exp.addRun(currentRun);
								}
							}
						}
					}

				}
				LOG.trace("added file descriptor to futures for file:"+item.getName());
				
			} else {
				LOG.debug("Failed to Extract FileName Descriptor: '{}'", item.getAbsolutePath());
			}
		}
		if(!usesDB){
			GraphSingleton inst = GraphSingleton.getInstance();
			// FILE_READ runs are drawn as scatter graphs; every other type goes through the
			// general experiment graphing.
			if(testType == Const.TestType.FILE_READ){
				inst.graphScatterExperiments();
			}else {
				inst.graphExperiments();
			}
		}else {
			// Polls every 50 ms until all imports are done or cancelled; an interrupt is printed
			// and ends the wait, keeping the thread's interrupt status.
			while (!futures.isEmpty()) {
				futures.removeIf(f -> f.isDone() || f.isCancelled());
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
