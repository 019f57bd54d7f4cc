/*
 * ORMLite mapping for the TEST_SUMMARY_METRICS table, one row per named statistic of a metric at a
 * given transaction size. Unlike Experiment and Run it does not extend DbObject and has no column
 * tying it to a run, so rows stand alone and offer no by-name property access.
 */
package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.TestSummaryMetricDao;

/**
 * This represents a graphing database entry which captures a single result metric from the summary
 * part of an experiment data run.
 */
@DatabaseTable(tableName = "TEST_SUMMARY_METRICS", daoClass = TestSummaryMetricDao.class)
public class TestSummaryMetric {
	public static final String ID = "ID";
	public static final String METRIC_NAME = "METRIC_NAME";
	public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
	public static final String BYTES_PER_TRANSACTION = "BYTES_PER_TRANSACTION";
	public static final String METRIC_VALUE = "METRIC_VALUE";

	/**
	 * Generated on insert and exposed only through a getter, so the database is the sole source of
	 * ids.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	@DatabaseField(columnName = METRIC_NAME, canBeNull = false, width = 64)
	private String metricName;

	@DatabaseField(columnName = STATISTIC_TYPE, canBeNull = false, width = 16)
	private String statisticType;

	@DatabaseField(columnName = BYTES_PER_TRANSACTION, canBeNull = false)
	private Integer bytesPerTransaction;

	/**
	 * The only optional column; name, statistic type and transaction size are all required, so an
	 * insert missing any of them is rejected.
	 */
	@DatabaseField(columnName = METRIC_VALUE)
	private Double metricValue;

	public int getId() {
		return id;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public String getStatisticType() {
		return statisticType;
	}

	public void setStatisticType(String statisticType) {
		this.statisticType = statisticType;
	}

	public Integer getBytesPerTransaction() {
		return bytesPerTransaction;
	}

	public void setBytesPerTransaction(Integer bytesPerTransaction) {
		this.bytesPerTransaction = bytesPerTransaction;
	}

	public Double getMetricValue() {
		return metricValue;
	}

	public void setMetricValue(Double metricValue) {
		this.metricValue = metricValue;
	}
}
