package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.FieldDefinitionDao;
import com.fensavio.graphing.db.access.MetricDao;
import com.fensavio.graphing.db.objects.FieldDefinition;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.io.CsvRecord;
import com.fensavio.graphing.io.HeadersNotPresentException;
import com.fensavio.graphing.io.NoSuchHeaderException;
import com.fensavio.graphing.io.NoSuchPositionException;
import com.fensavio.graphing.io.RecordEventAdapter;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.MetricConverter;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MetricEventAdapter handles parsing and processing of record files
 */
public class MetricEventAdapter extends RecordEventAdapter {

	private static final Logger LOG = LoggerFactory.getLogger(MetricEventAdapter.class);

	/**
	 * Valid rows are saved as Metrics right away. Invalid rows are held here, keyed by line
	 * number, and saved as field definitions in done().
	 */
	private Map<Integer, CsvRecord> fieldDefinitions;
	private DbManager dbManager;
	private FileDescriptor fileDescriptor;

	/**
	 * Construct the EventAdapter.
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param fileDescriptor
	 *            The file describing the current file
	 */
	public MetricEventAdapter(DbManager dbManager, FileDescriptor fileDescriptor) {
		super();

		this.dbManager = dbManager;
		this.fileDescriptor = fileDescriptor;
		// invalid() is called from the parser's event threads, so the map must take concurrent puts
		this.fieldDefinitions = new ConcurrentHashMap<Integer, CsvRecord>();
	}

	/**
	 * Returns the internal Database Manager.
	 * 
	 * @return The Database Manager
	 */
	public DbManager getDbManager() {
		return this.dbManager;
	}

	/**
	 * Fetch the internal file descriptor.
	 * 
	 * @return The file descriptor
	 */
	public FileDescriptor getFileDescriptor() {
		return this.fileDescriptor;
	}

	/**
	 * Persists a valid row as a Metric.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#valid(int,
	 *      com.fensavio.graphing.io.CsvRecord)
	 */
	@Override
	public void valid(int lineNumber, CsvRecord record) {
		persistMetric(lineNumber, record);
	}

	/**
	 * Keeps an invalid row as a field definition to be persisted when done.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#invalid(int,
	 *      com.fensavio.graphing.io.CsvRecord)
	 */
	@Override
	public void invalid(int lineNumber, CsvRecord record) {
		// A second invalid row with the same line number replaces the first.
		this.fieldDefinitions.put(lineNumber, record);

	}

	/**
	 * Delegates empty lines to the base adapter.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#empty(int)
	 */
	@Override
	public void empty(int lineNumber) {
		super.empty(lineNumber);
	}

	/**
	 * Delegates headers to the base adapter.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#header(int,
	 *      java.util.Map)
	 */
	@Override
	public void header(int lineNumber, Map<Integer, String> header) {
		super.header(lineNumber, header);
	}

	/**
	 * Delegates skipped lines to the base adapter.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#skipped(int,
	 *      com.fensavio.graphing.io.CsvRecord)
	 */
	@Override
	public void skipped(int lineNumber, CsvRecord record) {
		super.skipped(lineNumber, record);
	}

	/**
	 * After processing all rows, persist the defined FieldDefinitions to the
	 * database.
	 * 
	 * @see com.fensavio.graphing.io.RecordEventListener#done()
	 */
	@Override
	public void done() {
		FieldDefinitionDao fieldDefinitionDao = this.dbManager.getFieldDefinitionDao();
		try {
			// Definitions are saved only if the experiment has none yet, so the first file
			// finished for an experiment decides them and later files' invalid rows are dropped.
			if (!fieldDefinitionDao.isDefined(this.fileDescriptor.getExperiment())) {
				// Only add FieldDefinitions once. There is no patching
				// mechanism here.
				for (Map.Entry<Integer, CsvRecord> entry : this.fieldDefinitions.entrySet()) {
					createFieldDefinition(entry.getKey(), entry.getValue());
				}
			}
		} catch (SQLException ex) {
			// An SQLException stops the remaining definitions, but those already created stay. The
			// error is logged, not thrown.
			LOG.warn("FieldDefinition Persistence Error", ex);
		}
	}

	/**
	 * Constructs a FieldDefinition from a row.
	 * 
	 * @param lineNumber
	 *            The line number
	 * @param record
	 *            The associated record.
	 * @throws SQLException
	 *             Data persistence exception
	 */
	protected void createFieldDefinition(int lineNumber, CsvRecord record) throws SQLException {
		FieldDefinitionDao fieldDefinitionDao = this.dbManager.getFieldDefinitionDao();
		FieldDefinition definition = new FieldDefinition();
		definition.setExperiment(this.fileDescriptor.getExperiment());
		definition.setLineNumber(lineNumber);
		// Column 0 holds the field name and column 1 its description.
		definition.setFieldName(record.getString(0));
		definition.setFieldDescription(record.getString(1));
		fieldDefinitionDao.create(definition);
	}

	/**
	 * Converts a row into a Metric and persists it, logging any errors.
	 * 
	 * @param lineNumber
	 *            The line number
	 * @param record
	 *            The associated record
	 */
	protected void persistMetric(int lineNumber, CsvRecord record) {
		MetricDao metricDao = this.dbManager.getMetricDao();
		try {
			// A row with a bad column, or one the database rejects, is logged and skipped; the
			// remaining rows still go through.
			Metric metric = createMetric(lineNumber, record);
			try {
				metricDao.create(metric);
			} catch (SQLException ex) {
				LOG.error("Metric Persistence Error", ex);
			}
		} catch (NoSuchPositionException | NoSuchHeaderException | HeadersNotPresentException ex) {
			LOG.error(Message.invalidColumn(this.fileDescriptor.getFile(), lineNumber), ex);
		}
	}

	/**
	 * Converts a row into a Metric instance
	 * 
	 * @param lineNumber
	 *            The line number
	 * @param record
	 *            the record to convert into a metric.
	 * @return The newly converted Metric.
	 * @throws NoSuchPositionException
	 *             Positions are incorrect
	 */
	protected Metric createMetric(int lineNumber, CsvRecord record) throws NoSuchPositionException {
		Metric metric = MetricConverter.from(record);
		// Line number, experiment, run and node come from this adapter and its descriptor, set
		// after the row is converted.
		metric.setLineNumber(lineNumber);
		metric.setExperiment(this.fileDescriptor.getExperiment());
		metric.setRun(this.fileDescriptor.getRun());
		metric.setNode(this.fileDescriptor.getNodeFolder().getNodeId());

		return metric;
	}
}
