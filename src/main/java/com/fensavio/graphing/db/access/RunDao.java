package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.objects.Run;

import java.sql.SQLException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@code RunDao} contains data access functionality for <code>Run</code>
 */
public class RunDao extends BaseDaoImpl<Run, Integer>
{
	/** the lock for synchronized access to Run */
	private static final ReentrantLock lock = new ReentrantLock(true);

	/**
	 * Constructor for <code>RunDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public RunDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, Run.class);
	}

	/**
	 * Create or retrieve an existing run based on dependent fields.
	 * 
	 * @param run
	 *            the run to create or match to an existing run
	 * @return the created or existing run
	 * @throws SQLException if there is a SQL issue
	 */
	public Run ensure(final Run run) throws SQLException
	{
		try {
			lock.lock();
			QueryBuilder<Run, Integer> builder = queryBuilder();
			Where<Run, Integer> where = builder.where();
			// A run without an experiment is matched by folder name across all experiments.
			if (run.getExperiment() != null) {
				where = where.eq(Run.EXPERIMENT_ID, run.getExperiment().getId()).and();
			}
			Run found = where.eq(Run.FOLDER_NAME, run.getFolderName()).queryForFirst();
			if (found != null) {
				return found;
			} else {
				create(run);
				return run;
			}
		} finally {
			lock.unlock();
		}
	}

}
