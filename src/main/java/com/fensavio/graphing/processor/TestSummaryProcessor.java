/*
 * Builds the test summary CSV in the graph folder from the database. run generates the test
 * summary metrics, then groups them into one row per metric name and statistic type. Each row is
 * fed the bytes per transaction and value of every metric in its group, and rows are written in
 * the order they were first seen.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.TestSummaryMetricDao;
import com.fensavio.graphing.db.objects.TestSummaryMetric;
import com.fensavio.graphing.io.CsvPrinter;
import com.fensavio.graphing.io.PrinterConfiguration;
import com.fensavio.graphing.naming.file.TestSummaryFile;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.util.TestSummaryRow;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

/**
 * TestSummaryProcessor handles processing and parsing of individual test files.
 */
public class TestSummaryProcessor extends ThreadedProcessor {

	private GraphFolder graphFolder;
	private TestSummaryFile testSummaryFile;

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 */
	public TestSummaryProcessor(DbManager dbManager) {
		// Without an ExecutorService, the inherited execute runs this processor on the calling
		// thread.
		super(dbManager);
		this.graphFolder = new GraphFolder();
		this.testSummaryFile = new TestSummaryFile(this.graphFolder);
	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param executorService
	 *            The ExecutorService
	 */
	public TestSummaryProcessor(DbManager dbManager, ExecutorService executorService) {
		super(dbManager, executorService);
		this.graphFolder = new GraphFolder();
		this.testSummaryFile = new TestSummaryFile(this.graphFolder);
	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param rootFolder
	 *            The Root folder for the test data files
	 */
	public TestSummaryProcessor(DbManager dbManager, File rootFolder) {
		super(dbManager);
		if (rootFolder == null) {
			throw new IllegalArgumentException("rootManager");
		}
		this.graphFolder = new GraphFolder();
		// The first GraphFolder is only a default to rebase from; the rebased folder under
		// rootFolder replaces it.
		this.graphFolder = new GraphFolder(this.graphFolder.rebase(rootFolder));
		this.testSummaryFile = new TestSummaryFile(this.graphFolder);
	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param executorService
	 *            The ExecutorService
	 * @param rootFolder
	 *            The Root folder for the test data files
	 */
	public TestSummaryProcessor(DbManager dbManager, ExecutorService executorService, File rootFolder) {
		super(dbManager, executorService);
		if (rootFolder == null) {
			throw new IllegalArgumentException("rootManager");
		}
		this.graphFolder = new GraphFolder();
		this.graphFolder = new GraphFolder(this.graphFolder.rebase(rootFolder));
		this.testSummaryFile = new TestSummaryFile(this.graphFolder);
	}

	/**
	 * Runs the database operations queued from the file operations
	 */
	@Override
	protected void run() throws SQLException, IOException {

		// The folder is created before the printer is opened on the summary file inside it.
		if (!this.graphFolder.exists()) {
			this.graphFolder.mkdirs();
		}

		TestSummaryMetricDao testSummaryMetricDao = getDbManager().getTestSummaryMetricDao();
		testSummaryMetricDao.generate();
		PrinterConfiguration configuration = new PrinterConfiguration();
		configuration.writeHeader(true).headers(testSummaryMetricDao.headers());
		CsvPrinter printer = new CsvPrinter(this.testSummaryFile.getFile(), configuration);
		try {
            ArrayList<TestSummaryRow> rowSet = new ArrayList<>();
            Iterator<TestSummaryMetric> iterator = testSummaryMetricDao.iterator();
			while (iterator.hasNext()) {
				TestSummaryMetric metric = iterator.next();
				// For example, metrics named latency with type mean at 64 and 128 bytes per
				// transaction both give the key "latency mean" and update the same row.
				String metricName = String.format("%s %s", metric.getMetricName(), metric.getStatisticType());
				TestSummaryRow row = new TestSummaryRow(metricName);
				// indexOf finds a row by TestSummaryRow equality and scans the whole list, so each
				// metric costs time linear in the number of rows.
				int idx = rowSet.indexOf(row);
				if (idx >= 0) {
					row = rowSet.get(idx);
				} else {
					rowSet.add(row);
				}
				row.update(metric.getBytesPerTransaction(), metric.getMetricValue());
			}
			for (TestSummaryRow row : rowSet) {
				printer.write(row.toRecord(printer));
			}
		} finally {
			printer.getWriter().flush();
			printer.getWriter().close();
		}
	}
}
