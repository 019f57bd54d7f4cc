package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.util.Message;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * {@code MetricDao} contains data access functionality for <code>Metric</code>
 */
public class MetricDao extends BaseDaoImpl<Metric, Integer>
{
	/**
	 * Constructor for <code>MetricDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public MetricDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, Metric.class);
	}

	/**
	 * Create or retrieve an existing metric based on dependent fields.
	 * 
	 * @param metric
	 *            the metric to create or match to an existing metric
	 * @return the created or existing metric
	 * @throws SQLException if there is a SQL issue
	 */
	public Metric ensure(final Metric metric) throws SQLException
	{
		// Unlike the other ensure methods this takes no lock, so concurrent callers can insert
		// duplicates.
		QueryBuilder<Metric, Integer> builder = queryBuilder();
		Where<Metric, Integer> where = builder.where();
		// Without a run, matching falls back to line number and node across all runs.
		if (metric.getRun() != null) {
			where = where.eq(Metric.RUN_ID, metric.getRun().getId()).and();
		}
		Metric found = where.eq(Metric.LINE_NUMBER, metric.getLineNumber()).and().eq(Metric.NODE, metric.getNode())
				.queryForFirst();
		if (found != null) {
			return found;
		} else {
			create(metric);
			return metric;
		}
	}

	/**
	 * Create a collection of metrics
	 * 
	 * @param metrics
	 *            the metrics
	 * @throws SQLException if there is a SQL issue
	 */
	public void ensure(final Collection<Metric> metrics) throws SQLException
	{
		// The collection form inserts every metric without any existence check.
		create(metrics);
	}

	/**
	 * Get a list of metrics in run
	 * 
	 * @param run
	 *            the run
	 * @return the List of metrics
	 * @throws SQLException if there is a SQL issue
	 */
	public List<Metric> byRun(final Run run) throws SQLException
	{
		if (run == null) {
			throw new NullPointerException(Message.invalidParameter("run"));
		}
		return queryBuilder().where().eq(Metric.RUN_ID, run.getId()).query();
	}

}
