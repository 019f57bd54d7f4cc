/*
 * ORMLite mapping for the RUNS table: each row records the settings and duration of one run and
 * points to its owning Experiment through a foreign key. Column-name constants feed the
 * annotations, the other fields are nullable boxed values with bean accessors, and since the class
 * extends DbObject these properties can also be read or written by name.
 */
package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.RunDao;

/**
 * This represents an entry in the graphing database which captures the
 * settings and results for one data acquisition cycle from an experiment involving a set of
 * graphs.
 */
@DatabaseTable(tableName = "RUNS", daoClass = RunDao.class)
public class Run extends DbObject {
	public static final String ID = "ID";
	public static final String EXPERIMENT_ID = "EXPERIMENT_ID";
	public static final String FOLDER_NAME = "FOLDER_NAME";
	public static final String CALLING_THREADS = "CALLING_THREADS";
	public static final String DELAY = "DELAY";
	public static final String BYTES_PER_TRANS = "BYTES_PER_TRANS";
	public static final String TRANS_PER_EVENT = "TRANS_PER_EVENT";
	public static final String TRANS_PER_SEC = "TRANS_PER_SEC";
	public static final String T7_EXTRA = "T7_EXTRA";
	public static final String TLS_ENABLED = "TLS_ENABLED";
	public static final String VERIFY = "VERIFY";
	public static final String DURATION = "DURATION";

	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	/**
	 * Stored as the owning experiment's ID column. With foreignAutoCreate, saving a Run whose
	 * experiment has no id yet makes ORMLite insert that Experiment first; on query only the
	 * experiment's id is filled in unless it is refreshed.
	 */
	@DatabaseField(columnName = EXPERIMENT_ID, canBeNull = false, foreign = true, foreignAutoCreate = true, foreignColumnName = "ID", uniqueIndex = true, uniqueIndexName = "uidx_runs_folder_name")
	private Experiment experiment;

	/**
	 * Shares its index name with EXPERIMENT_ID, so the two columns form one composite unique
	 * index: folder "run01" may appear under experiments 1 and 2, but a second "run01" under
	 * experiment 1 is rejected.
	 */
	@DatabaseField(columnName = FOLDER_NAME, canBeNull = false, width = 128, uniqueIndex = true, uniqueIndexName = "uidx_runs_folder_name")
	private String folderName;

	@DatabaseField(columnName = CALLING_THREADS)
	private Integer callingThreads;

	@DatabaseField(columnName = DELAY)
	private Integer delay;

	@DatabaseField(columnName = BYTES_PER_TRANS)
	private Integer bytesPerTransaction;

	@DatabaseField(columnName = TRANS_PER_EVENT)
	private Integer transactionsPerEvent;

	@DatabaseField(columnName = TRANS_PER_SEC)
	private Integer transactionsPerSecond;

	@DatabaseField(columnName = T7_EXTRA)
	private Float t7Extra;

	/**
	 * Kept as Integer columns rather than booleans; nothing here limits their range, so any
	 * integer or null is stored.
	 */
	@DatabaseField(columnName = TLS_ENABLED)
	private Integer tlsEnabled;

	@DatabaseField(columnName = VERIFY)
	private Integer verify;

	@DatabaseField(columnName = DURATION)
	private Integer duration;

	/**
	 * No-argument constructor that ORMLite uses when it builds rows from query results.
	 */
	public Run() {

	}

	/**
	 * Attaches the run to an experiment up front; that experiment may still be unsaved, relying on
	 * the foreign auto-create above.
	 */
	public Run(Experiment experiment) {
		this.experiment = experiment;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Experiment getExperiment() {
		return experiment;
	}

	public void setExperiment(Experiment experiment) {
		this.experiment = experiment;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public Integer getCallingThreads() {
		return callingThreads;
	}

	public void setCallingThreads(Integer callingThreads) {
		this.callingThreads = callingThreads;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public Integer getBytesPerTransaction() {
		return bytesPerTransaction;
	}

	public void setBytesPerTransaction(Integer bytesPerTransaction) {
		this.bytesPerTransaction = bytesPerTransaction;
	}

	public Integer getTransactionsPerEvent() {
		return transactionsPerEvent;
	}

	public void setTransactionsPerEvent(Integer transactionsPerEvent) {
		this.transactionsPerEvent = transactionsPerEvent;
	}

	public Integer getTransactionsPerSecond() {
		return transactionsPerSecond;
	}

	public void setTransactionsPerSecond(Integer transactionsPerSecond) {
		this.transactionsPerSecond = transactionsPerSecond;
	}

	public Float getT7Extra() {
		return t7Extra;
	}

	public void setT7Extra(Float t7Extra) {
		this.t7Extra = t7Extra;
	}

	public Integer getTlsEnabled() {
		return tlsEnabled;
	}

	public void setTlsEnabled(Integer tlsEnabled) {
		this.tlsEnabled = tlsEnabled;
	}

	public Integer getVerify() {
		return verify;
	}

	public void setVerify(Integer verify) {
		this.verify = verify;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}
}
