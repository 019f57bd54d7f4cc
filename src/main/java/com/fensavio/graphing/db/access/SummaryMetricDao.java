package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.PropertyNames;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code SummaryMetricDao} contains data access functionality for <code>SummaryMetric</code>
 */
public class SummaryMetricDao extends BaseDaoImpl<SummaryMetric, Integer>
{
	/** the logger */
	private static final Logger LOG = LoggerFactory.getLogger(SummaryMetricDao.class);

	/** the lock for synchronized access to SummaryMetric */
	private static final ReentrantLock lock = new ReentrantLock(true);

	/** the summary metric script */
	private String summaryMetricScript;

	/**
	 * Constructor for <code>SummaryMetricDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public SummaryMetricDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, SummaryMetric.class);
	}

	/**
	 * Get summary metrics to use as inputs to regression
	 * 
	 * @return the summary metric values, one array per record
	 * @throws SQLException if there is a SQL issue
	 */
	public double[][] regressionExt() throws SQLException
	{
		ExperimentDao experimentDao = DbManager.getInstance().getExperimentDao();
		// This count query's result is not used.
		queryBuilder().countOf();
		// The four selected columns set the width and order of each returned array.
		String sql = queryBuilder().selectRaw(SummaryMetric.CREATION_TO_CONSENSUS, SummaryMetric.TRANSACTIONS_PER_SEC,
				Experiment.MEMBER_COUNT, Experiment.REGION_COUNT).leftJoin(experimentDao.queryBuilder())
				.prepareStatementString();
		GenericRawResults<double[]> records = queryRaw(sql, (columnNames, columnValues) -> {
			double[] values = new double[columnValues.length];
			try {
				for (int i = 0; i < columnValues.length; i++) {
					// A null column value makes parseDouble throw NullPointerException, which is
					// not caught here; a non-numeric value becomes a SQLException.
					values[i] = Double.parseDouble(columnValues[i]);
				}
				return values;
			} catch (NumberFormatException ex) {
				throw new SQLException(ex);
			}
		});
		List<double[]> dRecords = records.getResults();
		return dRecords.toArray(new double[dRecords.size()][]);
	}

	/**
	 * Get the summary metrics for an experiment
	 * 
	 * @param experiment
	 *            the experiment
	 * @return the summary metrics
	 * @throws SQLException if there is a SQL issue
	 */
	public List<SummaryMetric> byExperiment(final Experiment experiment) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		return queryBuilder().where().eq(SummaryMetric.EXPERIMENT_ID, experiment.getId()).query();
	}

	/**
	 * Get the best summary metrics for an experiment
	 * 
	 * @param experiment
	 *            the experiment
	 * @return the summary metrics
	 * @throws SQLException if there is a SQL issue
	 */
	public List<SummaryMetric> bestByExperiment(final Experiment experiment) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		// The query order only sets the order of the result list; the filter below compares every
		// pair of rows.
		List<SummaryMetric> metrics = queryBuilder().orderBy(SummaryMetric.CREATION_TO_CONSENSUS, true)
				.orderBy(SummaryMetric.TRANSACTIONS_PER_SEC, true).where()
				.eq(SummaryMetric.EXPERIMENT_ID, experiment.getId()).query();
		List<SummaryMetric> bestList = new LinkedList<>();
		for (int i = 0; i < metrics.size(); i++) {
			boolean best = true;
			for (int j = 0; j < metrics.size(); j++) {
				// A row is dropped when some other row has both higher throughput and lower
				// creation-to-consensus; e.g. (100 tps, 5) is dropped against (200 tps, 3), while
				// ties on either value keep both rows.
				if ((metrics.get(i).getTransactionsPerSec() < metrics.get(j).getTransactionsPerSec())
						&& (metrics.get(i).getCreationToConsensus() > metrics.get(j).getCreationToConsensus())) {
					best = false;
				}
			}
			if (best) {
				bestList.add(metrics.get(i));
			}
		}
		return bestList;
	}

	/**
	 * Does a metric exist for the run?
	 * 
	 * @param run
	 *            the run
	 * 
	 * @return true or false
	 * @throws SQLException if there is a SQL issue
	 */
	public boolean exists(final Run run) throws SQLException
	{
		if (run == null) {
			throw new NullPointerException(Message.invalidParameter("run"));
		}
		// This passes the run's own experiment, so a run with no experiment fails the null check
		// below.
		return exists(run.getExperiment(), run);
	}

	/**
	 * Does a metric exist for the experiment and run?
	 * 
	 * @param experiment
	 *            the experiment
	 * @param run
	 *            the run
	 *
	 * @return true or false
	 * @throws SQLException if there is a SQL issue
	 */
	public boolean exists(final Experiment experiment, final Run run) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		if (run == null) {
			throw new NullPointerException(Message.invalidParameter("run"));
		}
		try {
			lock.lock();
			return queryBuilder().where().eq(SummaryMetric.EXPERIMENT_ID, experiment.getId()).and()
					.eq(SummaryMetric.RUN_ID, run.getId()).countOf() > 0;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Generate summary metrics for the specified run
	 * 
	 * @param run
	 *            the run to generate summary metrics for
	 * 
	 * @throws SQLException if there is a SQL issue
	 */
	public void generate(final Run run) throws SQLException
	{
		if (run == null) {
			throw new NullPointerException(Message.invalidParameter("run"));
		}
		generate(run.getExperiment(), run);
	}

	/**
	 * Generate summary metrics for the specified experiment and run
	 * 
	 * @param experiment
	 *            the experiment to generate summary metrics for
	 * @param run
	 *            the run to generate summary metrics for
	 * 
	 * @throws SQLException if there is a SQL issue
	 */
	public void generate(final Experiment experiment, final Run run) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		if (run == null) {
			throw new NullPointerException(Message.invalidParameter("run"));
		}
		// The script is loaded once per DAO and cached; a failed load is retried on the next call.
		if (summaryMetricScript == null) {
			summaryMetricScript = DataAccess.loadScript(PropertyNames.Scripts.SUMMARY_METRICS);
			if (summaryMetricScript == null) {
				throw new SQLException("SQL Script Not Available");
			}
		}
		// The script's placeholders receive the experiment id then the run id, as strings.
		DataAccess.executeScript(this, summaryMetricScript, Integer.toString(experiment.getId()),
				Integer.toString(run.getId()));
	}

}
