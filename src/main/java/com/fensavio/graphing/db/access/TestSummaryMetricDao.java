package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.objects.TestSummaryMetric;
import com.fensavio.graphing.util.PropertyNames;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@code TestSummaryMetricDao} contains data access functionality for <code>TestSummaryMetric</code>
 */
public class TestSummaryMetricDao extends BaseDaoImpl<TestSummaryMetric, Integer>
{
	/** the lock for synchronized access to TestSummaryMetric */
	private static final ReentrantLock lock = new ReentrantLock(true);

	/** the test summary metric script */
	private String testSummaryMetricScript;

	/**
	 * Constructor for <code>TestSummaryMetricDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public TestSummaryMetricDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, TestSummaryMetric.class);
	}

	/**
	 * Generate test summary metrics
	 * 
	 * @throws SQLException if there is a SQL issue
	 */
	public void generate() throws SQLException
	{
		if (testSummaryMetricScript == null) {
			testSummaryMetricScript = DataAccess.loadScript(PropertyNames.Scripts.TEST_SUMMARY_METRICS);
			if (testSummaryMetricScript == null) {
				throw new SQLException("SQL Script Not Available");
			}
		}
		// No arguments are passed, so any statement with a placeholder here runs with an empty
		// argument array.
		DataAccess.executeScript(this, testSummaryMetricScript);
	}

	/**
	 * Return headers for a test summary metrics data set table. Headers are produced from the distinct bytes per
	 * transaction values.
	 * 
	 * @return the column headers
	 * @throws SQLException if there is a SQL issue
	 */
	public String[] headers() throws SQLException
	{
		try {
			lock.lock();
			// Distinct BYTES_PER_TRANSACTION values in ascending order become the header columns.
			String sql = queryBuilder().selectColumns(TestSummaryMetric.BYTES_PER_TRANSACTION)
					.orderBy(TestSummaryMetric.BYTES_PER_TRANSACTION, true)
					.distinct().prepareStatementString();
			GenericRawResults<String> results = queryRaw(sql, new RawRowMapper<String>()
			{
				@Override
				public String mapRow(final String[] columnNames, final String[] resultColumns) throws SQLException
				{
					String bptColumn = resultColumns[0];
					if ((bptColumn == null) || (bptColumn.isEmpty())) {
						// Empty or non-integer values map to null entries in the headers instead
						// of being skipped.
						return null;
					}
					try {
						// For example a value of 64 becomes the header "64 BPT".
						return String.format("%d BPT", Integer.parseInt(bptColumn));
					} catch (Exception ex) {
						return null;
					}
				}
			});
			List<String> headers = results.getResults();
			// The leading empty string fills the header above the first data column.
			headers.add(0, "");
			return headers.toArray(new String[headers.size()]);
		} finally {
			lock.unlock();
		}

	}

}
