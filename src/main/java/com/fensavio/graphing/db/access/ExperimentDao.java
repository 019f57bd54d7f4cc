package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.objects.Experiment;

import java.sql.SQLException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@code ExperimentDao} contains data access functionality for <code>Experiment</code>
 */
public class ExperimentDao extends BaseDaoImpl<Experiment, Integer>
{
	/** the lock for synchronized access to Experiment */
	private static final ReentrantLock lock = new ReentrantLock(true);

	/**
	 * Constructor for <code>ExperimentDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public ExperimentDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, Experiment.class);
	}

	/**
	 * Create or retrieve an existing experiment based on folder name.
	 * 
	 * @param experiment
	 *            the experiment to create or match to an existing experiment
	 * @return the created or existing experiment
	 * @throws SQLException if there is a SQL issue
	 */
	public Experiment ensure(final Experiment experiment) throws SQLException
	{
		// The lookup and the create run under one static fair lock, so two threads ensuring the
		// same folder name in this process never both insert it.
		try {
			lock.lock();
			QueryBuilder<Experiment, Integer> builder = queryBuilder();
			// Matching is on folder name alone; other fields of the passed experiment are ignored
			// when a row already exists.
			Experiment found = builder.where().eq(Experiment.FOLDER_NAME, experiment.getFolderName()).queryForFirst();
			if (found != null) {
				return found;
			} else {
				create(experiment);
				// On insert, the passed object itself is returned after create has filled in its
				// generated id.
				return experiment;
			}
		} finally {
			lock.unlock();
		}
	}

}
