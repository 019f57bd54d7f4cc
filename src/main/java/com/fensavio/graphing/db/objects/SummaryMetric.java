/*
 * Maps one row of the SUMMARY_METRICS table through ORMLite annotations, holding a set of nullable
 * summary statistics for a single run of an experiment. Each column name is kept in a public
 * constant, and that same constant feeds both the field annotation and any query that filters or
 * sorts by the column. The experiment and run references are foreign keys that together form one
 * composite unique index, so the table can hold at most one row per experiment and run pair.
 * Beyond the constructor that copies the experiment from a run, the class only stores and returns
 * values; the DAO named in the table annotation does all reads and writes.
 */
package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.SummaryMetricDao;

import java.util.Date;

/**
 * The daoClass attribute makes ORMLite's DaoManager build a SummaryMetricDao for this entity
 * instead of a generic DAO, so code that asks the manager for this class's DAO gets that type
 * back.
 */
@DatabaseTable(tableName = "SUMMARY_METRICS", daoClass = SummaryMetricDao.class)
public class SummaryMetric extends DbObject {

	/**
	 * Column-name constants; because the annotations below refer to these same strings, renaming a
	 * column here changes both the mapping and any query that uses the constant, keeping the two
	 * in step.
	 */
	public static final String ID = "ID";
	/**
	 * Foreign-key column names; both are also part of the composite unique index declared on the
	 * experiment and run fields.
	 */
	public static final String EXPERIMENT_ID = "EXPERIMENT_ID";
	public static final String RUN_ID = "RUN_ID";
	
	/**
	 * Each constant from here down names one metric column and is used by exactly one annotated
	 * field further down, so adding a metric means adding a constant, a field and its accessor
	 * pair together.
	 */
	public static final String CORRUPTED_EVENTS_PER_SEC = "CORRUPTED_EVENTS_PER_SEC";
	public static final String CATCHUP_BYTES_PER_SEC = "CATCHUP_BYTES_PER_SEC";
	public static final String SENT_BYTES_PER_SEC = "SENT_BYTES_PER_SEC";
	public static final String SYSTEM_TRANSACTION_BYTES_PER_SEC = "SYSTEM_TRANSACTION_BYTES_PER_SEC";
	public static final String TRANSACTION_BYTES_PER_SEC = "TRANSACTION_BYTES_PER_SEC";
	public static final String BYTES_PER_TRANSACTION = "BYTES_PER_TRANSACTION";
	public static final String BYTES_PER_SYSTEM_TRANSACTION = "BYTES_PER_SYSTEM_TRANSACTION";
	public static final String CIPHER_BLOCK_CHAINING = "CIPHER_BLOCK_CHAINING";
	public static final String CREATED_EVENTS_PER_SEC = "CREATED_EVENTS_PER_SEC";
	public static final String CONNECTIONS = "CONNECTIONS";
	public static final String DISCARDED_EVENTS = "DISCARDED_EVENTS";
	public static final String PERCENT_DUPLICATE_EVENTS = "PERCENT_DUPLICATE_EVENTS";
	public static final String DUPLICATE_EVENTS_PER_SEC = "DUPLICATE_EVENTS_PER_SEC";
	public static final String RECEIVED_EVENTS_PER_SYNC = "RECEIVED_EVENTS_PER_SYNC";
	public static final String SENT_EVENTS_PER_SYNC = "SENT_EVENTS_PER_SYNC";
	public static final String EVENTS_PER_SEC = "EVENTS_PER_SEC";
	public static final String EVENTS_IN_MEMORY = "EVENTS_IN_MEMORY";
	public static final String FRACTION_OF_SYNCS_SLOWED = "FRACTION_OF_SYNCS_SLOWED";
	public static final String INTERRUPTED_CALL_SYNCS_PER_SEC = "INTERRUPTED_CALL_SYNCS_PER_SEC";
	public static final String INTERRUPTED_RECEIVE_SYNCS_PER_SEC = "INTERRUPTED_RECEIVE_SYNCS_PER_SEC";
	public static final String LOCAL_MEMBERS = "LOCAL_MEMBERS";
	public static final String MEMBER_ID = "MEMBER_ID";
	public static final String TOTAL_MEMBERS = "TOTAL_MEMBERS";
	public static final String FREE_MEMORY = "FREE_MEMORY";
	public static final String MAX_MEMORY = "MAX_MEMORY";
	public static final String TOTAL_MEMORY = "TOTAL_MEMORY";
	public static final String MEMBER_NAME = "MEMBER_NAME";
	public static final String PING = "PING";
	public static final String PROCESSORS = "PROCESSORS";
	public static final String EVENT_QUEUE_DEPTH = "EVENT_QUEUE_DEPTH";
	public static final String CONSENSUS_QUEUE_DEPTH = "CONSENSUS_QUEUE_DEPTH";
	public static final String DELETION_QUEUE_DEPTH = "DELETION_QUEUE_DEPTH";
	public static final String AVERAGE_ROUNDS_PER_SEC = "AVERAGE_ROUNDS_PER_SEC";
	public static final String CURRENT_MAJORITY_ROUND = "CURRENT_MAJORITY_ROUND";
	public static final String SECONDS_PER_AVERAGE_SYNC = "SECONDS_PER_AVERAGE_SYNC";
	public static final String SECONDS_PER_AVERAGE_SYNC_STEP1 = "SECONDS_PER_AVERAGE_SYNC_STEP1";
	public static final String SECONDS_PER_AVERAGE_SYNC_STEP2 = "SECONDS_PER_AVERAGE_SYNC_STEP2";
	public static final String SECONDS_PER_AVERAGE_SYNC_STEP3 = "SECONDS_PER_AVERAGE_SYNC_STEP3";
	public static final String SECONDS_PER_AVERAGE_SYNC_STEP4 = "SECONDS_PER_AVERAGE_SYNC_STEP4";
	public static final String CREATION_TO_CONSENSUS = "CREATION_TO_CONSENSUS";
	public static final String EXTERNAL_CREATION_TO_VERIFY = "EXTERNAL_CREATION_TO_VERIFY";
	public static final String EXTERNAL_CREATION_TO_CONSENSUS = "EXTERNAL_CREATION_TO_CONSENSUS";
	public static final String OTHER_EVENT_RECEIVE_CONSENSUS = "OTHER_EVENT_RECEIVE_CONSENSUS";
	public static final String RECEIVE_TO_CONSENSUS = "RECEIVE_TO_CONSENSUS";
	public static final String ROUND_TO_FAMOUS_RECEIVE = "ROUND_TO_FAMOUS_RECEIVE";
	public static final String ROUND_TO_ROUND_RECEIVE = "ROUND_TO_ROUND_RECEIVE";
	public static final String SELF_EVENT_CONSENSUS = "SELF_EVENT_CONSENSUS";
	public static final String AVG_CONSENSUS_HANDLE_SECONDS = "AVG_CONSENSUS_HANDLE_SECONDS";
	public static final String MAX_SIMULTANEOUS_SYNCS = "MAX_SIMULTANEOUS_SYNCS";
	public static final String AVERAGE_SIMULTANEOUS_SYNCS = "AVERAGE_SIMULTANEOUS_SYNCS";
	public static final String FAILED_CONNECT_SLEEPS_PER_SEC = "FAILED_CONNECT_SLEEPS_PER_SEC";
	public static final String CLOSED_SOCKET_SLEEPS_PER_SEC = "CLOSED_SOCKET_SLEEPS_PER_SEC";
	public static final String PORT_BIND_SLEEPS_PER_SEC = "PORT_BIND_SLEEPS_PER_SEC";
	public static final String INITIATED_SYNCS_PER_SEC = "INITIATED_SYNCS_PER_SEC";
	public static final String RECEIVED_SYNCS_PER_SEC = "RECEIVED_SYNCS_PER_SEC";
	/**
	 * The constant name and the stored column name differ here: the column is MX_CURRENT_TIME. Raw
	 * SQL must use the column string, while code that goes through the constant needs no change.
	 */
	public static final String CURRENT_TIME = "MX_CURRENT_TIME";
	public static final String FRACTIONAL_TIME_FOR_CONSENSUS = "FRACTIONAL_TIME_FOR_CONSENSUS";
	public static final String FRACTIONAL_TIME_FOR_DOT_PRODUCT = "FRACTIONAL_TIME_FOR_DOT_PRODUCT";
	public static final String TLS_ENABLED = "TLS_ENABLED";

	/**
	 * Transaction totals and rates, plus the statistic write count, are grouped apart from the
	 * earlier metrics but are mapped the same way.
	 */
	public static final String TOTAL_TRANSACTIONS = "TOTAL_TRANSACTIONS";
	public static final String TRANSACTIONS_PER_EVENT = "TRANSACTIONS_PER_EVENT";
	public static final String SYSTEM_TRANSACTIONS_PER_EVENT = "SYSTEM_TRANSACTIONS_PER_EVENT";
	public static final String TRANSACTIONS_PER_SEC = "TRANSACTIONS_PER_SEC";
	public static final String SYSTEM_TRANSACTIONS_PER_SEC = "SYSTEM_TRANSACTIONS_PER_SEC";
	public static final String STATISTIC_WRITES = "STATISTIC_WRITES";
	
	/**
	 * The database assigns this key on insert, and ORMLite writes the new value back into the
	 * field after the DAO creates the row. Until then it keeps the int default of zero.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private int id;
	
	/**
	 * The foreign key points at the experiment table's ID column, and a null value makes the
	 * insert fail. With foreignAutoCreate, an Experiment whose own id is still unset is inserted
	 * first, so the id it gets can be stored here. Because this field and the run field share the
	 * index name uidx_summary_metric_run_multi, ORMLite builds one unique index over both columns.
	 * For example, rows with experiment 3 and run 7, and with experiment 3 and run 8, can both
	 * exist, but a second row with experiment 3 and run 7 is rejected.
	 */
	@DatabaseField(columnName = EXPERIMENT_ID, canBeNull = false, foreign = true, foreignAutoCreate = true,
			foreignColumnName = "ID", uniqueIndex = true, uniqueIndexName = "uidx_summary_metric_run_multi")
	private Experiment experiment;

	/**
	 * The second half of the composite unique index. It has the same non-null rule and the same
	 * behaviour of creating the Run first, which lets a new Run be saved as a side effect of
	 * saving its summary.
	 */
	@DatabaseField(columnName = RUN_ID, canBeNull = false, foreign = true, foreignAutoCreate = true,
			foreignColumnName = "ID", uniqueIndex = true, uniqueIndexName = "uidx_summary_metric_run_multi")
	private Run run;

	/**
	 * Every metric field uses a boxed type, so a metric that was never set stays null and is
	 * stored as SQL NULL rather than as zero. Readers must therefore check for null before
	 * unboxing, or they will get a NullPointerException.
	 */
	@DatabaseField(columnName = CORRUPTED_EVENTS_PER_SEC) private Integer corruptedEventsPerSec;
	@DatabaseField(columnName = CATCHUP_BYTES_PER_SEC) private Double catchupBytesPerSec;
	@DatabaseField(columnName = SENT_BYTES_PER_SEC) private Double sentBytesPerSec;
	@DatabaseField(columnName = SYSTEM_TRANSACTION_BYTES_PER_SEC) private Double systemTransactionBytesPerSec;
	@DatabaseField(columnName = TRANSACTION_BYTES_PER_SEC) private Double transactionBytesPerSec;
	@DatabaseField(columnName = BYTES_PER_TRANSACTION) private Double bytesPerTransaction;
	@DatabaseField(columnName = BYTES_PER_SYSTEM_TRANSACTION) private Double bytesPerSystemTransaction;
	/**
	 * Held as an Integer with no meaning given to its values anywhere in this class; whatever
	 * number the writer sets is stored and returned unchanged.
	 */
	@DatabaseField(columnName = CIPHER_BLOCK_CHAINING) private Integer cipherBlockChaining;
	@DatabaseField(columnName = CREATED_EVENTS_PER_SEC) private Double createdEventsPerSec;
	@DatabaseField(columnName = CONNECTIONS) private Integer connections;
	@DatabaseField(columnName = DISCARDED_EVENTS) private Integer discardedEvents;
	@DatabaseField(columnName = PERCENT_DUPLICATE_EVENTS) private Double percentDuplicateEvents;
	@DatabaseField(columnName = DUPLICATE_EVENTS_PER_SEC) private Double duplicateEventsPerSec;
	@DatabaseField(columnName = RECEIVED_EVENTS_PER_SYNC) private Double receivedEventsPerSync;
	@DatabaseField(columnName = SENT_EVENTS_PER_SYNC) private Double sentEventsPerSync;
	@DatabaseField(columnName = EVENTS_PER_SEC) private Double eventsPerSec;
	@DatabaseField(columnName = EVENTS_IN_MEMORY) private Double eventsInMemory;
	@DatabaseField(columnName = FRACTION_OF_SYNCS_SLOWED) private Double fractionOfSyncsSlowed;
	@DatabaseField(columnName = INTERRUPTED_CALL_SYNCS_PER_SEC) private Double interruptedCallSyncsPerSec;
	@DatabaseField(columnName = INTERRUPTED_RECEIVE_SYNCS_PER_SEC) private Double interruptedReceiveSyncsPerSec;
	@DatabaseField(columnName = LOCAL_MEMBERS) private Integer localMembers;
	@DatabaseField(columnName = MEMBER_ID) private Integer memberId;
	@DatabaseField(columnName = TOTAL_MEMBERS) private Integer totalMembers;
	/**
	 * The three memory figures use Long, so values above the int range are stored without
	 * overflow.
	 */
	@DatabaseField(columnName = FREE_MEMORY) private Long freeMemory;
	@DatabaseField(columnName = MAX_MEMORY) private Long maxMemory;
	@DatabaseField(columnName = TOTAL_MEMORY) private Long totalMemory;
	/**
	 * The only text metric; its length and format are whatever the writer supplies, since the
	 * annotation sets no width or other limit.
	 */
	@DatabaseField(columnName = MEMBER_NAME) private String memberName;
	@DatabaseField(columnName = PING) private Integer ping;
	@DatabaseField(columnName = PROCESSORS) private Integer processors;
	@DatabaseField(columnName = EVENT_QUEUE_DEPTH) private Double eventQueueDepth;
	@DatabaseField(columnName = CONSENSUS_QUEUE_DEPTH) private Double consensusQueueDepth;
	@DatabaseField(columnName = DELETION_QUEUE_DEPTH) private Double deletionQueueDepth;
	@DatabaseField(columnName = AVERAGE_ROUNDS_PER_SEC) private Double averageRoundsPerSec;
	/**
	 * Long rather than Integer, so round numbers past the int range still fit.
	 */
	@DatabaseField(columnName = CURRENT_MAJORITY_ROUND) private Long currentMajorityRound;
	@DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC) private Double secondsPerAverageSync;
	@DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP1) private Double secondsPerAverageSyncStep1;
	@DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP2) private Double secondsPerAverageSyncStep2;
	@DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP3) private Double secondsPerAverageSyncStep3;
	@DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP4) private Double secondsPerAverageSyncStep4;
	@DatabaseField(columnName = CREATION_TO_CONSENSUS) private Double creationToConsensus;
	@DatabaseField(columnName = EXTERNAL_CREATION_TO_VERIFY) private Double externalCreationToVerify;
	@DatabaseField(columnName = EXTERNAL_CREATION_TO_CONSENSUS) private Double externalCreationToConsensus;
	@DatabaseField(columnName = OTHER_EVENT_RECEIVE_CONSENSUS) private Double otherEventReceiveConsensus;
	@DatabaseField(columnName = RECEIVE_TO_CONSENSUS) private Double receiveToConsensus;
	@DatabaseField(columnName = ROUND_TO_FAMOUS_RECEIVE) private Double roundToFamousReceive;
	@DatabaseField(columnName = ROUND_TO_ROUND_RECEIVE) private Double roundToRoundReceive;
	@DatabaseField(columnName = SELF_EVENT_CONSENSUS) private Double selfEventConsensus;
	/**
	 * The Java field name differs from its column constant, so lookups by field name and queries
	 * by column name use different strings for this one metric.
	 */
	@DatabaseField(columnName = AVG_CONSENSUS_HANDLE_SECONDS) private Double averageSecondsToHandleConsensus;
	@DatabaseField(columnName = MAX_SIMULTANEOUS_SYNCS) private Integer maxSimultaneousSyncs;
	@DatabaseField(columnName = AVERAGE_SIMULTANEOUS_SYNCS) private Double averageSimultaneousSyncs;
	@DatabaseField(columnName = FAILED_CONNECT_SLEEPS_PER_SEC) private Double failedConnectSleepsPerSec;
	@DatabaseField(columnName = CLOSED_SOCKET_SLEEPS_PER_SEC) private Double closedSocketSleepsPerSec;
	@DatabaseField(columnName = PORT_BIND_SLEEPS_PER_SEC) private Double portBindSleepsPerSec;
	@DatabaseField(columnName = INITIATED_SYNCS_PER_SEC) private Double initiatedSyncsPerSec;
	@DatabaseField(columnName = RECEIVED_SYNCS_PER_SEC) private Double receivedSyncsPerSec;
	/**
	 * Stored as a java.util.Date through ORMLite's default date handling, unlike the other
	 * metrics, which are numbers or text.
	 */
	@DatabaseField(columnName = CURRENT_TIME) private Date currentTime;
	@DatabaseField(columnName = FRACTIONAL_TIME_FOR_CONSENSUS) private Double fractionalTimeForConsensus;
	@DatabaseField(columnName = FRACTIONAL_TIME_FOR_DOT_PRODUCT) private Double fractionalTimeForDotProduct;
	/**
	 * Like the field for the CIPHER_BLOCK_CHAINING column, this is an Integer rather than a
	 * boolean, so null, zero and any other number can all be told apart once read back.
	 */
	@DatabaseField(columnName = TLS_ENABLED) private Integer tlsEnabled;

	/**
	 * The total count is a Long, while the per-event and per-second figures are Doubles. No
	 * relation between these values is enforced; each is set on its own.
	 */
	@DatabaseField(columnName = TOTAL_TRANSACTIONS) private Long totalTransactions;
	@DatabaseField(columnName = TRANSACTIONS_PER_EVENT) private Double transactionsPerEvent;
	@DatabaseField(columnName = SYSTEM_TRANSACTIONS_PER_EVENT) private Double systemTransactionsPerEvent;
	@DatabaseField(columnName = TRANSACTIONS_PER_SEC) private Double transactionsPerSec;
	@DatabaseField(columnName = SYSTEM_TRANSACTIONS_PER_SEC) private Double systemTransactionsPerSec;
	@DatabaseField(columnName = STATISTIC_WRITES) private Long statisticWrites;

	/**
	 * ORMLite calls this no-argument constructor to create an instance for each row it reads, then
	 * fills the fields in one by one. Removing it breaks every query on this table.
	 */
	public SummaryMetric() {
	}
	/**
	 * Sets the experiment from the run so the two foreign keys agree. A null run leaves both
	 * references null, so the caller must set them before the row is created, because both columns
	 * are declared not null.
	 */
	public SummaryMetric(Run run){
		this.experiment = run != null ? run.getExperiment() : null;
		this.run = run;
	}

	/**
	 * Stays zero until the DAO has created the row or a query has loaded it, so a zero id tells
	 * you this object has not yet been saved or read.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Changing the id changes which row a DAO update or delete will target, because the generated
	 * id is the key ORMLite uses for those calls.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Only the experiment's ID column is loaded here, because the annotation does not turn on
	 * foreignAutoRefresh. Other Experiment fields read from a queried row stay at their defaults
	 * until that experiment is refreshed through its own DAO.
	 */
	public Experiment getExperiment() {
		return experiment;
	}

	/**
	 * Sets only this reference. Nothing checks it against the run's experiment, so calling this
	 * alone can store a pair that the run itself does not match.
	 */
	public void setExperiment(Experiment experiment) {
		this.experiment = experiment;
	}

	/**
	 * Like the experiment reference, a Run read back from a query carries only its ID until it is
	 * refreshed separately.
	 */
	public Run getRun() {
		return run;
	}

	/**
	 * Unlike the run constructor, this does not update the experiment, so a caller moving a
	 * summary to another run must also call setExperiment to keep the two keys consistent and the
	 * unique pair correct.
	 */
	public void setRun(Run run) {
		this.run = run;
	}

	/**
	 * The accessor pairs from here on return and assign their fields directly, with no checks,
	 * unit conversions or defaults; null passes through both ways, and a change reaches the table
	 * only when the DAO is next asked to update this object.
	 */
	public Integer getCorruptedEventsPerSec() {
		return corruptedEventsPerSec;
	}
	public void setCorruptedEventsPerSec(Integer corruptedEventsPerSec) {
		this.corruptedEventsPerSec = corruptedEventsPerSec;
	}
	public Double getCatchupBytesPerSec() {
		return catchupBytesPerSec;
	}
	public void setCatchupBytesPerSec(Double catchupBytesPerSec) {
		this.catchupBytesPerSec = catchupBytesPerSec;
	}
	public Double getSentBytesPerSec() {
		return sentBytesPerSec;
	}
	public void setSentBytesPerSec(Double sentBytesPerSec) {
		this.sentBytesPerSec = sentBytesPerSec;
	}
	public Double getSystemTransactionBytesPerSec() {
		return systemTransactionBytesPerSec;
	}
	public void setSystemTransactionBytesPerSec(Double systemTransactionBytesPerSec) {
		this.systemTransactionBytesPerSec = systemTransactionBytesPerSec;
	}
	public Double getTransactionBytesPerSec() {
		return transactionBytesPerSec;
	}
	public void setTransactionBytesPerSec(Double transactionBytesPerSec) {
		this.transactionBytesPerSec = transactionBytesPerSec;
	}
	public Double getBytesPerTransaction() {
		return bytesPerTransaction;
	}
	public void setBytesPerTransaction(Double bytesPerTransaction) {
		this.bytesPerTransaction = bytesPerTransaction;
	}
	public Double getBytesPerSystemTransaction() {
		return bytesPerSystemTransaction;
	}
	public void setBytesPerSystemTransaction(Double bytesPerSystemTransaction) {
		this.bytesPerSystemTransaction = bytesPerSystemTransaction;
	}
	public Integer getCipherBlockChaining() {
		return cipherBlockChaining;
	}
	public void setCipherBlockChaining(Integer cipherBlockChaining) {
		this.cipherBlockChaining = cipherBlockChaining;
	}
	public Double getCreatedEventsPerSec() {
		return createdEventsPerSec;
	}
	public void setCreatedEventsPerSec(Double createdEventsPerSec) {
		this.createdEventsPerSec = createdEventsPerSec;
	}
	public Integer getConnections() {
		return connections;
	}
	public void setConnections(Integer connections) {
		this.connections = connections;
	}
	public Integer getDiscardedEvents() {
		return discardedEvents;
	}
	public void setDiscardedEvents(Integer discardedEvents) {
		this.discardedEvents = discardedEvents;
	}
	/**
	 * The class does not fix the scale of this percentage; the value is stored as given, and
	 * readers must follow whatever convention the writer used.
	 */
	public Double getPercentDuplicateEvents() {
		return percentDuplicateEvents;
	}
	public void setPercentDuplicateEvents(Double percentDuplicateEvents) {
		this.percentDuplicateEvents = percentDuplicateEvents;
	}
	public Double getDuplicateEventsPerSec() {
		return duplicateEventsPerSec;
	}
	public void setDuplicateEventsPerSec(Double duplicateEventsPerSec) {
		this.duplicateEventsPerSec = duplicateEventsPerSec;
	}
	public Double getReceivedEventsPerSync() {
		return receivedEventsPerSync;
	}
	public void setReceivedEventsPerSync(Double receivedEventsPerSync) {
		this.receivedEventsPerSync = receivedEventsPerSync;
	}
	public Double getSentEventsPerSync() {
		return sentEventsPerSync;
	}
	public void setSentEventsPerSync(Double sentEventsPerSync) {
		this.sentEventsPerSync = sentEventsPerSync;
	}
	public Double getEventsPerSec() {
		return eventsPerSec;
	}
	public void setEventsPerSec(Double eventsPerSec) {
		this.eventsPerSec = eventsPerSec;
	}
	public Double getEventsInMemory() {
		return eventsInMemory;
	}
	public void setEventsInMemory(Double eventsInMemory) {
		this.eventsInMemory = eventsInMemory;
	}
	/**
	 * Like the percentage above, the range of this fraction is not checked here, so values outside
	 * zero to one are stored unchanged.
	 */
	public Double getFractionOfSyncsSlowed() {
		return fractionOfSyncsSlowed;
	}
	public void setFractionOfSyncsSlowed(Double fractionOfSyncsSlowed) {
		this.fractionOfSyncsSlowed = fractionOfSyncsSlowed;
	}
	public Double getInterruptedCallSyncsPerSec() {
		return interruptedCallSyncsPerSec;
	}
	public void setInterruptedCallSyncsPerSec(Double interruptedCallSyncsPerSec) {
		this.interruptedCallSyncsPerSec = interruptedCallSyncsPerSec;
	}
	public Double getInterruptedReceiveSyncsPerSec() {
		return interruptedReceiveSyncsPerSec;
	}
	public void setInterruptedReceiveSyncsPerSec(Double interruptedReceiveSyncsPerSec) {
		this.interruptedReceiveSyncsPerSec = interruptedReceiveSyncsPerSec;
	}
	public Integer getLocalMembers() {
		return localMembers;
	}
	public void setLocalMembers(Integer localMembers) {
		this.localMembers = localMembers;
	}
	public Integer getMemberId() {
		return memberId;
	}
	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	public Integer getTotalMembers() {
		return totalMembers;
	}
	public void setTotalMembers(Integer totalMembers) {
		this.totalMembers = totalMembers;
	}
	/**
	 * The memory getters return Long objects that may be null, so arithmetic across the three
	 * memory values needs a null check for each one first.
	 */
	public Long getFreeMemory() {
		return freeMemory;
	}
	public void setFreeMemory(Long freeMemory) {
		this.freeMemory = freeMemory;
	}
	public Long getMaxMemory() {
		return maxMemory;
	}
	public void setMaxMemory(Long maxMemory) {
		this.maxMemory = maxMemory;
	}
	public Long getTotalMemory() {
		return totalMemory;
	}
	public void setTotalMemory(Long totalMemory) {
		this.totalMemory = totalMemory;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public Integer getPing() {
		return ping;
	}
	public void setPing(Integer ping) {
		this.ping = ping;
	}
	public Integer getProcessors() {
		return processors;
	}
	public void setProcessors(Integer processors) {
		this.processors = processors;
	}
	public Double getEventQueueDepth() {
		return eventQueueDepth;
	}
	public void setEventQueueDepth(Double eventQueueDepth) {
		this.eventQueueDepth = eventQueueDepth;
	}
	public Double getConsensusQueueDepth() {
		return consensusQueueDepth;
	}
	public void setConsensusQueueDepth(Double consensusQueueDepth) {
		this.consensusQueueDepth = consensusQueueDepth;
	}
	public Double getDeletionQueueDepth() {
		return deletionQueueDepth;
	}
	public void setDeletionQueueDepth(Double deletionQueueDepth) {
		this.deletionQueueDepth = deletionQueueDepth;
	}
	public Double getAverageRoundsPerSec() {
		return averageRoundsPerSec;
	}
	public void setAverageRoundsPerSec(Double averageRoundsPerSec) {
		this.averageRoundsPerSec = averageRoundsPerSec;
	}
	/**
	 * May be null when no round was recorded; unboxing straight into a long throws in that case.
	 */
	public Long getCurrentMajorityRound() {
		return currentMajorityRound;
	}
	public void setCurrentMajorityRound(Long currentMajorityRound) {
		this.currentMajorityRound = currentMajorityRound;
	}
	public Double getSecondsPerAverageSync() {
		return secondsPerAverageSync;
	}
	public void setSecondsPerAverageSync(Double secondsPerAverageSync) {
		this.secondsPerAverageSync = secondsPerAverageSync;
	}
	/**
	 * The four step timings are separate columns with no link to the overall sync figure, and
	 * nothing here checks that their sum matches it.
	 */
	public Double getSecondsPerAverageSyncStep1() {
		return secondsPerAverageSyncStep1;
	}
	public void setSecondsPerAverageSyncStep1(Double secondsPerAverageSyncStep1) {
		this.secondsPerAverageSyncStep1 = secondsPerAverageSyncStep1;
	}
	public Double getSecondsPerAverageSyncStep2() {
		return secondsPerAverageSyncStep2;
	}
	public void setSecondsPerAverageSyncStep2(Double secondsPerAverageSyncStep2) {
		this.secondsPerAverageSyncStep2 = secondsPerAverageSyncStep2;
	}
	public Double getSecondsPerAverageSyncStep3() {
		return secondsPerAverageSyncStep3;
	}
	public void setSecondsPerAverageSyncStep3(Double secondsPerAverageSyncStep3) {
		this.secondsPerAverageSyncStep3 = secondsPerAverageSyncStep3;
	}
	public Double getSecondsPerAverageSyncStep4() {
		return secondsPerAverageSyncStep4;
	}
	public void setSecondsPerAverageSyncStep4(Double secondsPerAverageSyncStep4) {
		this.secondsPerAverageSyncStep4 = secondsPerAverageSyncStep4;
	}
	public Double getCreationToConsensus() {
		return creationToConsensus;
	}
	public void setCreationToConsensus(Double creationToConsensus) {
		this.creationToConsensus = creationToConsensus;
	}
	public Double getExternalCreationToVerify() {
		return externalCreationToVerify;
	}
	public void setExternalCreationToVerify(Double externalCreationToVerify) {
		this.externalCreationToVerify = externalCreationToVerify;
	}
	public Double getExternalCreationToConsensus() {
		return externalCreationToConsensus;
	}
	public void setExternalCreationToConsensus(Double externalCreationToConsensus) {
		this.externalCreationToConsensus = externalCreationToConsensus;
	}
	public Double getOtherEventReceiveConsensus() {
		return otherEventReceiveConsensus;
	}
	public void setOtherEventReceiveConsensus(Double otherEventReceiveConsensus) {
		this.otherEventReceiveConsensus = otherEventReceiveConsensus;
	}
	public Double getReceiveToConsensus() {
		return receiveToConsensus;
	}
	public void setReceiveToConsensus(Double receiveToConsensus) {
		this.receiveToConsensus = receiveToConsensus;
	}
	public Double getRoundToFamousReceive() {
		return roundToFamousReceive;
	}
	public void setRoundToFamousReceive(Double roundToFamousReceive) {
		this.roundToFamousReceive = roundToFamousReceive;
	}
	public Double getRoundToRoundReceive() {
		return roundToRoundReceive;
	}
	public void setRoundToRoundReceive(Double roundToRoundReceive) {
		this.roundToRoundReceive = roundToRoundReceive;
	}
	public Double getSelfEventConsensus() {
		return selfEventConsensus;
	}
	public void setSelfEventConsensus(Double selfEventConsensus) {
		this.selfEventConsensus = selfEventConsensus;
	}
	/**
	 * The accessor pair follows the field name rather than the column constant
	 * AVG_CONSENSUS_HANDLE_SECONDS, which matters to any code that maps columns to properties by
	 * name.
	 */
	public Double getAverageSecondsToHandleConsensus() {
		return averageSecondsToHandleConsensus;
	}
	public void setAverageSecondsToHandleConsensus(Double averageSecondsToHandleConsensus) {
		this.averageSecondsToHandleConsensus = averageSecondsToHandleConsensus;
	}
	public Integer getMaxSimultaneousSyncs() {
		return maxSimultaneousSyncs;
	}
	public void setMaxSimultaneousSyncs(Integer maxSimultaneousSyncs) {
		this.maxSimultaneousSyncs = maxSimultaneousSyncs;
	}
	public Double getAverageSimultaneousSyncs() {
		return averageSimultaneousSyncs;
	}
	public void setAverageSimultaneousSyncs(Double averageSimultaneousSyncs) {
		this.averageSimultaneousSyncs = averageSimultaneousSyncs;
	}
	public Double getFailedConnectSleepsPerSec() {
		return failedConnectSleepsPerSec;
	}
	public void setFailedConnectSleepsPerSec(Double failedConnectSleepsPerSec) {
		this.failedConnectSleepsPerSec = failedConnectSleepsPerSec;
	}
	public Double getClosedSocketSleepsPerSec() {
		return closedSocketSleepsPerSec;
	}
	public void setClosedSocketSleepsPerSec(Double closedSocketSleepsPerSec) {
		this.closedSocketSleepsPerSec = closedSocketSleepsPerSec;
	}
	public Double getPortBindSleepsPerSec() {
		return portBindSleepsPerSec;
	}
	public void setPortBindSleepsPerSec(Double portBindSleepsPerSec) {
		this.portBindSleepsPerSec = portBindSleepsPerSec;
	}
	public Double getInitiatedSyncsPerSec() {
		return initiatedSyncsPerSec;
	}
	public void setInitiatedSyncsPerSec(Double initiatedSyncsPerSec) {
		this.initiatedSyncsPerSec = initiatedSyncsPerSec;
	}
	public Double getReceivedSyncsPerSec() {
		return receivedSyncsPerSec;
	}
	public void setReceivedSyncsPerSec(Double receivedSyncsPerSec) {
		this.receivedSyncsPerSec = receivedSyncsPerSec;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so changing it in place alters this
	 * object's state without calling the setter.
	 */
	public Date getCurrentTime() {
		return currentTime;
	}
	/**
	 * Keeps the reference it is given, so later changes the caller makes to that Date also show up
	 * here until the row is saved.
	 */
	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}
	public Double getFractionalTimeForConsensus() {
		return fractionalTimeForConsensus;
	}
	public void setFractionalTimeForConsensus(Double fractionalTimeForConsensus) {
		this.fractionalTimeForConsensus = fractionalTimeForConsensus;
	}
	public Double getFractionalTimeForDotProduct() {
		return fractionalTimeForDotProduct;
	}
	public void setFractionalTimeForDotProduct(Double fractionalTimeForDotProduct) {
		this.fractionalTimeForDotProduct = fractionalTimeForDotProduct;
	}
	/**
	 * Returns whatever integer was stored; code that treats this as a flag must decide for itself
	 * how to read null and values other than zero or one.
	 */
	public Integer getTlsEnabled() {
		return tlsEnabled;
	}
	public void setTlsEnabled(Integer tlsEnabled) {
		this.tlsEnabled = tlsEnabled;
	}
	/**
	 * May be null for rows written before this column was filled in, or when the writer skipped
	 * it, so totals over many rows should skip or count nulls explicitly.
	 */
	public Long getTotalTransactions() {
		return totalTransactions;
	}
	public void setTotalTransactions(Long totalTransactions) {
		this.totalTransactions = totalTransactions;
	}
	public Double getTransactionsPerEvent() {
		return transactionsPerEvent;
	}
	public void setTransactionsPerEvent(Double transactionsPerEvent) {
		this.transactionsPerEvent = transactionsPerEvent;
	}
	public Double getSystemTransactionsPerEvent() {
		return systemTransactionsPerEvent;
	}
	public void setSystemTransactionsPerEvent(Double systemTransactionsPerEvent) {
		this.systemTransactionsPerEvent = systemTransactionsPerEvent;
	}
	/**
	 * Kept separately from the total count, so a rate here need not match the total divided by any
	 * duration; the class computes neither value from the other.
	 */
	public Double getTransactionsPerSec() {
		return transactionsPerSec;
	}
	public void setTransactionsPerSec(Double transactionsPerSec) {
		this.transactionsPerSec = transactionsPerSec;
	}
	public Double getSystemTransactionsPerSec() {
		return systemTransactionsPerSec;
	}
	public void setSystemTransactionsPerSec(Double systemTransactionsPerSec) {
		this.systemTransactionsPerSec = systemTransactionsPerSec;
	}
	
	/**
	 * Null means no count was recorded, which is different from a stored zero.
	 */
	public Long getStatisticWrites() {
		return statisticWrites;
	}
	
	/**
	 * The last mapped column. A new metric added after it needs its constant, annotated field and
	 * accessor pair in the same three places as all the others.
	 */
	public void setStatisticWrites(Long statisticWrites) {
		this.statisticWrites = statisticWrites;
	}
}
