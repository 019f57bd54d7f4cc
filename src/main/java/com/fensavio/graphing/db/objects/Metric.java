/*
 * Maps one row of per-node metrics to the METRICS table through ORMLite annotations, with
 * MetricDao named as the DAO that ORMLite builds for it. Each row belongs to a Run and an
 * Experiment through foreign keys, and is keyed for uniqueness by run, node and line number, so
 * one source line per node per run can be stored once. Everything after RECORD_NUMBER is an
 * optional measurement held in a wrapper type, so a value that was never set is written and read
 * back as SQL NULL rather than zero. The String constants give each column's name, so query code
 * can reuse them instead of repeating literals.
 */
package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.MetricDao;

import java.util.Date;

/**
 * The daoClass attribute makes ORMLite's DaoManager build a MetricDao when asked for this entity's
 * DAO, and tableName fixes the physical table name used by every column constant below.
 */
@DatabaseTable(tableName = "METRICS", daoClass = MetricDao.class)
public class Metric extends DbObject {

  /**
   * These six names are the identity and bookkeeping columns; the annotations below use them as
   * columnName, so renaming a constant renames the column and breaks any existing database schema.
   */
  public static final String ID = "ID";
  public static final String EXPERIMENT_ID = "EXPERIMENT_ID";
  public static final String RUN_ID = "RUN_ID";
  public static final String NODE = "NODE";
  public static final String LINE_NUMBER = "LINE_NUMBER";
  public static final String RECORD_NUMBER = "RECORD_NUMBER";

  /**
   * Each measurement constant names one nullable column and is reused in that field's annotation,
   * so query builders should filter or order on these constants rather than on field names.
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

  /**
   * Member, memory and processor columns follow; their Java types differ (Integer, Long, String),
   * so a query comparing these values must use the matching type.
   */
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
   * The column name for this constant is MX_CURRENT_TIME, not CURRENT_TIME, so raw SQL written by
   * hand must use the prefixed name while ORMLite code can keep using the constant.
   */
  public static final String CURRENT_TIME = "MX_CURRENT_TIME";
  public static final String FRACTIONAL_TIME_FOR_CONSENSUS = "FRACTIONAL_TIME_FOR_CONSENSUS";
  public static final String FRACTIONAL_TIME_FOR_DOT_PRODUCT = "FRACTIONAL_TIME_FOR_DOT_PRODUCT";
  public static final String TLS_ENABLED = "TLS_ENABLED";
  public static final String TOTAL_TRANSACTIONS = "TOTAL_TRANSACTIONS";
  public static final String TRANSACTIONS_PER_EVENT = "TRANSACTIONS_PER_EVENT";
  public static final String SYSTEM_TRANSACTIONS_PER_EVENT = "SYSTEM_TRANSACTIONS_PER_EVENT";
  public static final String TRANSACTIONS_PER_SEC = "TRANSACTIONS_PER_SEC";
  public static final String SYSTEM_TRANSACTIONS_PER_SEC = "SYSTEM_TRANSACTIONS_PER_SEC";
  /**
   * This is the last column name; the field and accessors for it are at the end of the class.
   */
  public static final String STATISTIC_WRITES = "STATISTIC_WRITES";

  /**
   * With generatedId the database assigns this value on insert and ORMLite writes it back into the
   * field after a create call; until then it keeps the int default of 0.
   */
  @DatabaseField(columnName = ID, generatedId = true)
  private int id;

  /**
   * Stored as the Experiment's ID only, because foreignColumnName points at the ID column of the
   * foreign table; foreignAutoCreate makes ORMLite insert the Experiment first if its generated id
   * is still unset when this Metric is created. The column is NOT NULL, so a Metric must have an
   * experiment before it is persisted.
   */
  @DatabaseField(columnName = EXPERIMENT_ID, canBeNull = false, foreign = true, foreignAutoCreate = true, foreignColumnName = "ID")
  private Experiment experiment;

  /**
   * RUN_ID is the first of three columns sharing the index name uidx_metric_run_node_multi, which
   * ORMLite turns into one composite unique index; inserting a second row with the same run, node
   * and line number makes the database reject the insert.
   */
  @DatabaseField(columnName = RUN_ID, canBeNull = false, foreign = true, foreignAutoCreate = true, foreignColumnName = "ID", uniqueIndex = true, uniqueIndexName = "uidx_metric_run_node_multi")
  private Run run;

  /**
   * A primitive int, so an unset node is stored as 0 rather than NULL; two rows of the same run
   * that both leave node and line number unset collide on the unique index.
   */
  @DatabaseField(columnName = NODE, canBeNull = false, uniqueIndex = true, uniqueIndexName = "uidx_metric_run_node_multi")
  private int node;

  @DatabaseField(columnName = LINE_NUMBER, canBeNull = false, uniqueIndex = true, uniqueIndexName = "uidx_metric_run_node_multi")
  private int lineNumber;

  /**
   * Required like the key columns but not part of the unique index, so two rows may share a record
   * number as long as their run, node and line number differ.
   */
  @DatabaseField(columnName = RECORD_NUMBER, canBeNull = false)
  private int recordNumber;
  /**
   * From here on every field is a boxed type with no canBeNull setting, so ORMLite allows NULL and
   * a missing value stays distinguishable from a measured zero.
   */
  @DatabaseField(columnName = CORRUPTED_EVENTS_PER_SEC)
  private Integer corruptedEventsPerSec;
  @DatabaseField(columnName = CATCHUP_BYTES_PER_SEC)
  private Double catchupBytesPerSec;
  @DatabaseField(columnName = SENT_BYTES_PER_SEC)
  private Double sentBytesPerSec;
  @DatabaseField(columnName = SYSTEM_TRANSACTION_BYTES_PER_SEC)
  private Double systemTransactionBytesPerSec;
  @DatabaseField(columnName = TRANSACTION_BYTES_PER_SEC)
  private Double transactionBytesPerSec;
  @DatabaseField(columnName = BYTES_PER_TRANSACTION)
  private Double bytesPerTransaction;
  @DatabaseField(columnName = BYTES_PER_SYSTEM_TRANSACTION)
  private Double bytesPerSystemTransaction;
  /**
   * Held as an Integer rather than a Boolean, so whatever integer the loader supplies is stored
   * unchanged.
   */
  @DatabaseField(columnName = CIPHER_BLOCK_CHAINING)
  private Integer cipherBlockChaining;
  @DatabaseField(columnName = CREATED_EVENTS_PER_SEC)
  private Double createdEventsPerSec;
  @DatabaseField(columnName = CONNECTIONS)
  private Integer connections;
  @DatabaseField(columnName = DISCARDED_EVENTS)
  private Integer discardedEvents;
  @DatabaseField(columnName = PERCENT_DUPLICATE_EVENTS)
  private Double percentDuplicateEvents;
  @DatabaseField(columnName = DUPLICATE_EVENTS_PER_SEC)
  private Double duplicateEventsPerSec;
  @DatabaseField(columnName = RECEIVED_EVENTS_PER_SYNC)
  private Double receivedEventsPerSync;
  @DatabaseField(columnName = SENT_EVENTS_PER_SYNC)
  private Double sentEventsPerSync;
  @DatabaseField(columnName = EVENTS_PER_SEC)
  private Double eventsPerSec;
  @DatabaseField(columnName = EVENTS_IN_MEMORY)
  private Double eventsInMemory;
  @DatabaseField(columnName = FRACTION_OF_SYNCS_SLOWED)
  private Double fractionOfSyncsSlowed;
  @DatabaseField(columnName = INTERRUPTED_CALL_SYNCS_PER_SEC)
  private Double interruptedCallSyncsPerSec;
  @DatabaseField(columnName = INTERRUPTED_RECEIVE_SYNCS_PER_SEC)
  private Double interruptedReceiveSyncsPerSec;
  @DatabaseField(columnName = LOCAL_MEMBERS)
  private Integer localMembers;
  @DatabaseField(columnName = MEMBER_ID)
  private Integer memberId;
  @DatabaseField(columnName = TOTAL_MEMBERS)
  private Integer totalMembers;
  /**
   * The three memory columns use Long so values past the int range fit.
   */
  @DatabaseField(columnName = FREE_MEMORY)
  private Long freeMemory;
  @DatabaseField(columnName = MAX_MEMORY)
  private Long maxMemory;
  @DatabaseField(columnName = TOTAL_MEMORY)
  private Long totalMemory;
  /**
   * The only text measurement; ORMLite maps a String to a variable-length character column by
   * default, so a value longer than the column width depends on the database in use.
   */
  @DatabaseField(columnName = MEMBER_NAME)
  private String memberName;
  @DatabaseField(columnName = PING)
  private Integer ping;
  @DatabaseField(columnName = PROCESSORS)
  private Integer processors;
  @DatabaseField(columnName = EVENT_QUEUE_DEPTH)
  private Double eventQueueDepth;
  @DatabaseField(columnName = CONSENSUS_QUEUE_DEPTH)
  private Double consensusQueueDepth;
  @DatabaseField(columnName = DELETION_QUEUE_DEPTH)
  private Double deletionQueueDepth;
  @DatabaseField(columnName = AVERAGE_ROUNDS_PER_SEC)
  private Double averageRoundsPerSec;
  /**
   * A Long, unlike most of the rate fields, which are Double.
   */
  @DatabaseField(columnName = CURRENT_MAJORITY_ROUND)
  private Long currentMajorityRound;
  @DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC)
  private Double secondsPerAverageSync;
  @DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP1)
  private Double secondsPerAverageSyncStep1;
  @DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP2)
  private Double secondsPerAverageSyncStep2;
  @DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP3)
  private Double secondsPerAverageSyncStep3;
  @DatabaseField(columnName = SECONDS_PER_AVERAGE_SYNC_STEP4)
  private Double secondsPerAverageSyncStep4;
  @DatabaseField(columnName = CREATION_TO_CONSENSUS)
  private Double creationToConsensus;
  @DatabaseField(columnName = EXTERNAL_CREATION_TO_VERIFY)
  private Double externalCreationToVerify;
  @DatabaseField(columnName = EXTERNAL_CREATION_TO_CONSENSUS)
  private Double externalCreationToConsensus;
  @DatabaseField(columnName = OTHER_EVENT_RECEIVE_CONSENSUS)
  private Double otherEventReceiveConsensus;
  @DatabaseField(columnName = RECEIVE_TO_CONSENSUS)
  private Double receiveToConsensus;
  @DatabaseField(columnName = ROUND_TO_FAMOUS_RECEIVE)
  private Double roundToFamousReceive;
  @DatabaseField(columnName = ROUND_TO_ROUND_RECEIVE)
  private Double roundToRoundReceive;
  @DatabaseField(columnName = SELF_EVENT_CONSENSUS)
  private Double selfEventConsensus;
  /**
   * The field name differs from its column name AVG_CONSENSUS_HANDLE_SECONDS, so ORMLite queries
   * must use the column constant and not the Java field name.
   */
  @DatabaseField(columnName = AVG_CONSENSUS_HANDLE_SECONDS)
  private Double averageSecondsToHandleConsensus;
  @DatabaseField(columnName = MAX_SIMULTANEOUS_SYNCS)
  private Integer maxSimultaneousSyncs;
  @DatabaseField(columnName = AVERAGE_SIMULTANEOUS_SYNCS)
  private Double averageSimultaneousSyncs;
  @DatabaseField(columnName = FAILED_CONNECT_SLEEPS_PER_SEC)
  private Double failedConnectSleepsPerSec;
  @DatabaseField(columnName = CLOSED_SOCKET_SLEEPS_PER_SEC)
  private Double closedSocketSleepsPerSec;
  @DatabaseField(columnName = PORT_BIND_SLEEPS_PER_SEC)
  private Double portBindSleepsPerSec;
  @DatabaseField(columnName = INITIATED_SYNCS_PER_SEC)
  private Double initiatedSyncsPerSec;
  @DatabaseField(columnName = RECEIVED_SYNCS_PER_SEC)
  private Double receivedSyncsPerSec;
  /**
   * A java.util.Date persisted through ORMLite's default Date mapping into the MX_CURRENT_TIME
   * column; the field holds a reference, so a caller that mutates the Date after setting it
   * changes what gets saved.
   */
  @DatabaseField(columnName = CURRENT_TIME)
  private Date currentTime;
  @DatabaseField(columnName = FRACTIONAL_TIME_FOR_CONSENSUS)
  private Double fractionalTimeForConsensus;
  @DatabaseField(columnName = FRACTIONAL_TIME_FOR_DOT_PRODUCT)
  private Double fractionalTimeForDotProduct;
  /**
   * Integer, like cipherBlockChaining, so any integer value passes through unchanged.
   */
  @DatabaseField(columnName = TLS_ENABLED)
  private Integer tlsEnabled;
  @DatabaseField(columnName = TOTAL_TRANSACTIONS)
  private Long totalTransactions;
  @DatabaseField(columnName = TRANSACTIONS_PER_EVENT)
  private Double transactionsPerEvent;
  @DatabaseField(columnName = SYSTEM_TRANSACTIONS_PER_EVENT)
  private Double systemTransactionsPerEvent;
  @DatabaseField(columnName = TRANSACTIONS_PER_SEC)
  private Double transactionsPerSec;
  @DatabaseField(columnName = SYSTEM_TRANSACTIONS_PER_SEC)
  private Double systemTransactionsPerSec;
  /**
   * STATISTIC_WRITES is the final mapped column.
   */
  @DatabaseField(columnName = STATISTIC_WRITES)
  private Long statisticWrites;

  // ormlite needs a no-arg constructor
  public Metric() {
  }

  /**
   * Takes the experiment from the run so both foreign keys start out consistent; later calls to
   * setRun do not update the experiment, so callers that switch runs must call setExperiment too.
   */
  public Metric(final Run run) {
    // A null run gives a null experiment instead of a NullPointerException, but both columns are
    // NOT NULL, so such a Metric must have setRun and setExperiment called before it is inserted.
    this.experiment = run != null ? run.getExperiment() : null;
    this.run = run;
  }

  /**
   * Returns 0 for an object that has not been created or read from the database, since the
   * generated key is only filled in by ORMLite.
   */
  public int getId() {
    return id;
  }

  /**
   * Assigns the key directly; ORMLite's update and delete by id use this value to pick the row.
   */
  public void setId(final int id) {
    this.id = id;
  }

  /**
   * Returns the Experiment reference held in the field; when the object was read by ORMLite
   * without foreign auto-refresh, only the foreign object's ID is filled in.
   */
  public Experiment getExperiment() {
    return experiment;
  }

  /**
   * Sets the experiment independently of the run; nothing here checks that it matches
   * run.getExperiment().
   */
  public void setExperiment(final Experiment experiment) {
    this.experiment = experiment;
  }

  /**
   * Like getExperiment, the returned Run may carry only its ID when loaded without auto-refresh.
   */
  public Run getRun() {
    return run;
  }

  /**
   * Changing the run also changes this row's position in the unique key of run, node and line
   * number.
   */
  public void setRun(final Run run) {
    this.run = run;
  }

  public int getNode() {
    return node;
  }

  /**
   * Part of the unique key; changing it on a stored row and calling update can hit the unique
   * index.
   */
  public void setNode(int node) {
    this.node = node;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  /**
   * Part of the unique key; changing it on a stored row and calling update can hit the unique
   * index.
   */
  public void setLineNumber(int lineNumber) {
    this.lineNumber = lineNumber;
  }

  public int getRecordNumber() {
    return recordNumber;
  }

  /**
   * Not part of the unique key, so any value is accepted by the index.
   */
  public void setRecordNumber(int recordNumber) {
    this.recordNumber = recordNumber;
  }

  /**
   * Every measurement getter returns null when the value was never set or the column is NULL, so
   * unboxing the result into a primitive throws a NullPointerException.
   */
  public Integer getCorruptedEventsPerSec() {
    return corruptedEventsPerSec;
  }

  /**
   * Every measurement setter accepts null, which ORMLite writes as SQL NULL on the next create or
   * update.
   */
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

  /**
   * Returns the integer as stored; no conversion to a boolean is done here.
   */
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
   * Long getter; unboxing into a long needs a null check first, as with every wrapper getter.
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

  /**
   * Returns the stored text or null.
   */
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
   * Returns a Long, so comparisons between two values should use equals or unboxing, not ==, which
   * compares references outside the small cached range.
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
   * Reads the value stored under AVG_CONSENSUS_HANDLE_SECONDS.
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
   * Returns the same Date object that was set or loaded, not a copy, so changes made by the caller
   * affect this Metric.
   */
  public Date getCurrentTime() {
    return currentTime;
  }

  /**
   * Stores the reference given; the value lands in the MX_CURRENT_TIME column.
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
   * Returns the integer as stored.
   */
  public Integer getTlsEnabled() {
    return tlsEnabled;
  }

  public void setTlsEnabled(Integer tlsEnabled) {
    this.tlsEnabled = tlsEnabled;
  }

  /**
   * Long getter; check for null before unboxing.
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

  public Long getStatisticWrites() {
    return statisticWrites;
  }

  /**
   * Like the other setters, this only changes the field; the row changes after a DAO create or
   * update call.
   */
  public void setStatisticWrites(Long statisticWrites) {
    this.statisticWrites = statisticWrites;
  }
}
