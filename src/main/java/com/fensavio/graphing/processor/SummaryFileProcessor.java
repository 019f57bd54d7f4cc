package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.db.access.FieldDefinitionDao;
import com.fensavio.graphing.db.objects.Experiment;
import com.fensavio.graphing.db.objects.FieldDefinition;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.io.CsvPrinter;
import com.fensavio.graphing.io.PrinterConfiguration;
import com.fensavio.graphing.naming.file.FileName;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Convert;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.MetricConverter;
import com.fensavio.graphing.util.MetricFileHeaders;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * SummaryFileProcessor handles parsing and processing of the summary file.
 */
public class SummaryFileProcessor extends ThreadedProcessor {

	private Experiment experiment;
	private String summaryName;
	private List<SummaryMetric> records;

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            Database Manager
	 * @param experiment
	 *            Experiment the parsed data belongs to.
	 * @param summaryName
	 *            The summary name
	 * @param records
	 *            List of SummaryMetric Record instances.
	 */
	public SummaryFileProcessor(DbManager dbManager, ExecutorService executorService, Experiment experiment, String summaryName,
			List<SummaryMetric> records) {
		super(dbManager, executorService);
		if (experiment == null) {
			throw new NullPointerException(Message.invalidParameter("experiment"));
		}
		// An empty name is rejected like null, both with NullPointerException.
		if (summaryName == null || summaryName.isEmpty()) {
			throw new NullPointerException(Message.invalidParameter("summaryName"));
		}
		if (records == null) {
			throw new NullPointerException(Message.invalidParameter("records"));
		}
		this.experiment = experiment;
		this.summaryName = summaryName;
		this.records = records;
	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            Database Manager
	 * @param experiment
	 *            Experiment the parsed data belongs to.
	 * @param summaryFile
	 *            The summary file
	 * @param records
	 *            List of SummaryMetric Record instances.
	 */
	public SummaryFileProcessor(DbManager dbManager, ExecutorService executorService, Experiment experiment,
			FileName summaryFile, List<SummaryMetric> records) {
		// A null summaryFile becomes a null name and is rejected by the delegated constructor.
		this(dbManager, executorService, experiment, (summaryFile != null ? summaryFile.getName() : null), records);
	}

	/**
	 * Runs the file processor.
	 * 
	 * @see com.fensavio.graphing.processor.Processor#run()
	 */
	@Override
	protected void run() throws SQLException, IOException {

		FieldDefinitionDao fieldDefinitionDao = getDbManager().getFieldDefinitionDao();

		PrinterConfiguration configuration = new PrinterConfiguration();
		configuration.writeHeader(true).headers(MetricFileHeaders.DEFAULT_HEADERS);
		// Writes into the experiment's graph path, under the summary name with a csv extension; the
		// file is closed when the try ends.
		try (CsvPrinter printer = new CsvPrinter(
				new File(this.experiment.getGraphPath(),
						Convert.replaceExtension(this.summaryName, Const.File.Extension.CSV)),
				configuration)) {
			// Metric rows come first. The field definition block follows after printer.write() with
			// no arguments, and is written only when the experiment has definitions.
			for (SummaryMetric record : this.records) {
				printer.write(MetricConverter.toRecord(printer, record));
			}
			List<FieldDefinition> fieldDefinitions = fieldDefinitionDao.byExperiment(this.experiment);
			if (fieldDefinitions != null && !fieldDefinitions.isEmpty()) {
				printer.write();
				for (FieldDefinition f : fieldDefinitions) {
					printer.write(new String[] { f.getFieldName(), f.getFieldDescription() });
				}
			}
		}
	}
}
