package com.fensavio.graphing.db;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fensavio.graphing.db.access.ExperimentDao;
import com.fensavio.graphing.db.access.FieldDefinitionDao;
import com.fensavio.graphing.db.access.MetricDao;
import com.fensavio.graphing.db.access.RunDao;
import com.fensavio.graphing.db.access.SummaryMetricDao;
import com.fensavio.graphing.db.access.TestSummaryMetricDao;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.FieldDefinition;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.db.objects.TestSummaryMetric;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.PropertyManager;
import com.fensavio.graphing.util.PropertyNames;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code DbManager} class handles database manager services.
 */
public final class DbManager
{
	/** the logger */
	private static final Logger LOG = LoggerFactory.getLogger(DbManager.class);

	/** the instance of this singleton class, published only once it is initialized */
	private static volatile DbManager instance;

	/** the instance lock */
	private static final ReentrantLock lock = new ReentrantLock();

	/** the connection source */
	private ConnectionSource connectionSource;

	/** the experiment DAO */
	private ExperimentDao experimentDao;

	/** the run DAO */
	private RunDao runDao;

	/** the metric DAO */
	private MetricDao metricDao;

	/** the field definition DAO */
	private FieldDefinitionDao fieldDefinitionDao;

	/** the summary metric DAO */
	private SummaryMetricDao summaryMetricDao;

	/** the test summary metric DAO */
	private TestSummaryMetricDao testSummaryMetricDao;

	/**
	 * Constructor for <code>DbManager</code>
	 */
	private DbManager()
	{
	}

	/**
	 * Get the database manager.
	 * 
	 * @return the database manager
	 * @throws SQLException if there is a SQL issue
	 */
	public static DbManager getInstance() throws SQLException
	{
		return getInstance(false);
	}

	/**
	 * Get the database manager.
	 * 
	 * @param dropExisting
	 *            should the database tables be dropped (for test purposes)?
	 * 
	 * @return the database manager
	 * @throws SQLException if there is a SQL issue
	 */
	public static DbManager getInstance(final boolean dropExisting) throws SQLException
	{
		// The first null check skips the lock once the instance exists; the second, under the
		// lock, keeps two racing callers from both building and initializing a manager.
		if (instance == null) {
			try {
				lock.lock();
				if (instance == null) {
					DbManager manager = new DbManager();
					// The dropExisting flag takes effect only on the call that builds the
					// instance; later calls return the existing manager and ignore it. A failed
					// initialize leaves no instance, so the next call tries again.
					manager.initialize(dropExisting);
					instance = manager;
				}
			} finally {
				lock.unlock();
			}
		}

		return instance;
	}

	/**
	 * Get the connection source used for ORM interaction.
	 * 
	 * @return the connection source
	 */
	public ConnectionSource getConnectionSource()
	{
		return connectionSource;
	}

	/**
	 * Get the experiment DAO
	 * 
	 * @return the experiment DAO
	 */
	public ExperimentDao getExperimentDao()
	{
		return experimentDao;
	}

	/**
	 * Get the run DAO
	 * 
	 * @return the run DAO
	 */
	public RunDao getRunDao()
	{
		return runDao;
	}

	/**
	 * Get the metric DAO
	 * 
	 * @return the metric DAO
	 */
	public MetricDao getMetricDao()
	{
		return metricDao;
	}

	/**
	 * Get the field definition DAO
	 * 
	 * @return the field definition DAO
	 */
	public FieldDefinitionDao getFieldDefinitionDao()
	{
		return fieldDefinitionDao;
	}

	/**
	 * Get the summary metric DAO
	 * 
	 * @return the summary metric DAO
	 */
	public SummaryMetricDao getSummaryMetricDao()
	{
		return summaryMetricDao;
	}

	/**
	 * Get the test summary metric DAO
	 * 
	 * @return the test summary metric DAO
	 */
	public TestSummaryMetricDao getTestSummaryMetricDao()
	{
		return testSummaryMetricDao;
	}

	/**
	 * Create a new JDBC connection source using reflection.
	 * 
	 * @param url
	 *            the connection url
	 * @return the connection source
	 * @throws SQLException if the connection source could not be created
	 */
	private ConnectionSource newConnectionSource(final String url) throws SQLException
	{
		try {
			// The JDBC connection source class is loaded by name, so this class compiles without
			// that library on its build path.
			Class<?> jdbcClass = Class.forName("com.j256.ormlite.jdbc.JdbcConnectionSource");
			Constructor<?> ctor = jdbcClass.getConstructor(String.class);
			return (ConnectionSource) ctor.newInstance(url);
		} catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException
				| InvocationTargetException ex) {
			// Any reflection failure, or the constructor's own failure on a bad URL, stops
			// initialize here.
			throw new SQLException(Message.unhandledError(ex), ex);
		}
	}

	/**
	 * Initialize the database manager.
	 * 
	 * @param dropExisting
	 *            should the database tables be dropped (for test purposes)?
	 * 
	 * @throws SQLException if there is a SQL issue
	 */
	private void initialize(final boolean dropExisting) throws SQLException
	{
		PropertyManager propertyManager = PropertyManager.getInstance();
		// The second argument to get is passed as true for the jdbc.url property; the URL is
		// handed to the JdbcConnectionSource constructor.
		connectionSource = newConnectionSource(propertyManager.get(PropertyNames.Jdbc.URL, true));

		// Drops run before creates so that a test run starts from empty tables; the true flag on
		// each drop ignores errors for tables that do not exist.
		if (dropExisting) {
			dropTableQuietly(Experiment.class);
			dropTableQuietly(Run.class);
			dropTableQuietly(Metric.class);
			dropTableQuietly(FieldDefinition.class);
			dropTableQuietly(SummaryMetric.class);
			dropTableQuietly(TestSummaryMetric.class);
		}

		// Creation uses if-not-exists and swallows SQL errors, so a normal start against an
		// existing schema leaves its tables and data alone.
		createTableQuietly(Experiment.class);
		createTableQuietly(Run.class);
		createTableQuietly(Metric.class);
		createTableQuietly(FieldDefinition.class);
		createTableQuietly(SummaryMetric.class);
		createTableQuietly(TestSummaryMetric.class);

		// The DAOs are built only after the tables exist, and all six share the one connection
		// source.
		experimentDao = new ExperimentDao(connectionSource);
		runDao = new RunDao(connectionSource);
		metricDao = new MetricDao(connectionSource);
		fieldDefinitionDao = new FieldDefinitionDao(connectionSource);
		summaryMetricDao = new SummaryMetricDao(connectionSource);
		testSummaryMetricDao = new TestSummaryMetricDao(connectionSource);
	}

	/**
	 * Create a db table using the specified table class.
	 * 
	 * @param tableClass
	 *            the table class
	 * @throws SQLException if there is a SQL issue
	 */
	public void createTable(final Class<?> tableClass) throws SQLException
	{
		TableUtils.createTableIfNotExists(connectionSource, tableClass);
	}

	/**
	 * Create a db table using the specified table class (suppress any exceptions)
	 * 
	 * @param tableClass
	 *            the table class
	 */
	public void createTableQuietly(final Class<?> tableClass)
	{
		try {
			createTable(tableClass);
		} catch (SQLException ex) {
			// Suppressed failures are logged only at trace level, so a table that failed to be
			// created shows up later as query errors.
			LOG.trace("Suppressing SQLException", ex);
		}
	}

	/**
	 * Drop a db table using the specified table class.
	 * 
	 * @param tableClass
	 *            the table class
	 * @throws SQLException if there is a SQL issue
	 */
	public void dropTable(final Class<?> tableClass) throws SQLException
	{
		// Unlike dropTableQuietly, this passes false for ignoring errors, so a missing table
		// raises SQLException.
		TableUtils.dropTable(connectionSource, tableClass, false);
	}

	/**
	 * Drop a db table using the specified table class (suppress any exceptions)
	 * 
	 * @param tableClass
	 *            the table class
	 */
	public void dropTableQuietly(final Class<?> tableClass)
	{
		try {
			TableUtils.dropTable(connectionSource, tableClass, true);
		} catch (SQLException ex) {
			LOG.trace("Suppressing SQLException", ex);
		}
	}

}
