package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.FieldDefinition;
import com.fensavio.graphing.util.Message;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * {@code FieldDefinitionDao} contains data access functionality for <code>FieldDefinition</code>
 */
public class FieldDefinitionDao extends BaseDaoImpl<FieldDefinition, Integer>
{
	/** the lock for synchronized access to field definition */
	private static final ReentrantLock lock = new ReentrantLock(true);

	/**
	 * Constructor for <code>FieldDefinitionDao</code>
	 * 
	 * @param connectionSource
	 *            the connection source
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	public FieldDefinitionDao(final ConnectionSource connectionSource) throws SQLException
	{
		super(connectionSource, FieldDefinition.class);
	}

	/**
	 * Is a field definition set for experiment?
	 * 
	 * @param experiment
	 *            the experiment
	 * @return true or false
	 * @throws SQLException if there is a SQL issue
	 */
	public boolean isDefined(final Experiment experiment) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		try {
			lock.lock();
			// Counting under the shared lock keeps this check ordered against concurrent ensure
			// calls.
			return queryBuilder().where().eq(FieldDefinition.EXPERIMENT_ID, experiment.getId()).countOf() > 0;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Get a list of field definitions for an experiment
	 * 
	 * @param experiment
	 *            the experiment
	 * @return the list of field definitions
	 * @throws SQLException if there is a SQL issue
	 */
	public List<FieldDefinition> byExperiment(final Experiment experiment) throws SQLException
	{
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		// Results are ordered by LINE_NUMBER ascending; this read does not take the lock.
		return queryBuilder().orderBy(FieldDefinition.LINE_NUMBER, true).where()
				.eq(FieldDefinition.EXPERIMENT_ID, experiment.getId()).query();
	}

	/**
	 * Create or retrieve an existing field definition based on dependent fields.
	 * 
	 * @param definition
	 *            the field definition to create or match to an existing field definition
	 * @return the created or existing definition
	 * @throws SQLException if there is a SQL issue
	 */
	public FieldDefinition ensure(final FieldDefinition definition) throws SQLException
	{
		// A null definition is rejected up front; a definition whose experiment is null fails on
		// the lookup instead.
		if (definition == null) {
			throw new NullPointerException(Message.invalidParameter("definition"));
		}
		try {
			lock.lock();
			// A definition is identified by experiment id plus field name, so a second definition
			// with the same pair returns the stored one unchanged.
			FieldDefinition found = queryBuilder().where()
					.eq(FieldDefinition.EXPERIMENT_ID, definition.getExperiment().getId()).and()
					.eq(FieldDefinition.FIELD_NAME, definition.getFieldName()).queryForFirst();
			if (found != null) {
				return found;
			} else {
				create(definition);
				return definition;
			}
		} finally {
			lock.unlock();
		}
	}

}
