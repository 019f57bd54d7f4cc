/*
 * Makes sure every run in the database has summary metrics, generating them for runs that have
 * none, all inside one batch task of the summary metric DAO.
 */
package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.RunDao;
import com.fensavio.graphing.db.access.SummaryMetricDao;
import com.fensavio.graphing.db.objects.Run;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * SummaryProcessor handles the processing of a parsed Summary File.
 */
public class SummaryProcessor extends Processor {

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            Database Manager
	 */

	public SummaryProcessor(DbManager dbManager) {
		super(dbManager);
	}

	/**
	 * Processes the current dataset
	 * 
	 * @see com.fensavio.graphing.processor.Processor#run()
	 */
	@Override
	protected void run() throws SQLException, IOException {
		SummaryMetricDao summaryMetricDao = getDbManager().getSummaryMetricDao();
		RunDao runDao = getDbManager().getRunDao();
		summaryMetricDao.callBatchTasks(() -> {
			List<Run> runs = runDao.queryForAll();
			for (Run run : runs) {
				// The exists check skips runs that are already summarized, so running this again
				// only fills in new runs.
				if (!summaryMetricDao.exists(run)) {
					summaryMetricDao.generate(run);
				}
			}
			return null;
		});
	}
}
