package com.fensavio.graphing.util;

import java.util.Arrays;

/**
 * The column headers of the platform's statistics files, each paired with the
 * {@link com.fensavio.graphing.db.objects.Metric} and
 * {@link com.fensavio.graphing.db.objects.SummaryMetric} bean property it fills.
 */
public final class MetricFileHeaders {

    /**
     * This class is not designed for instantiation.
     */
    private MetricFileHeaders() {
    }

    /**
     * Each entry is a {header, bean property} pair, in the column order of the summary files.
     * Headers are matched without regard to case.
     */
    public static final String[][] COLUMNS = {
            {"badEv/sec", "corruptedEventsPerSec"},
            {"bytes/sec_catchup", "catchupBytesPerSec"},
            {"bytes/sec_sent", "sentBytesPerSec"},
            {"bytes/sec_sys", "systemTransactionBytesPerSec"},
            {"bytes/sec_trans", "transactionBytesPerSec"},
            {"bytes/trans", "bytesPerTransaction"},
            {"bytes/trans_sys", "bytesPerSystemTransaction"},
            {"CBC", "cipherBlockChaining"},
            {"cEvents/sec", "createdEventsPerSec"},
            {"conns", "connections"},
            {"discEvReq", "discardedEvents"},
            {"dupEv%", "percentDuplicateEvents"},
            {"dupEv/sec", "duplicateEventsPerSec"},
            {"ev/syncR", "receivedEventsPerSync"},
            {"ev/syncS", "sentEventsPerSync"},
            {"events/sec", "eventsPerSec"},
            {"eventsInMem", "eventsInMemory"},
            {"fracSyncSlowed", "fractionOfSyncsSlowed"},
            {"icSync/sec", "interruptedCallSyncsPerSec"},
            {"irSync/sec", "interruptedReceiveSyncsPerSec"},
            {"local", "localMembers"},
            {"memberID", "memberId"},
            {"members", "totalMembers"},
            {"memFree", "freeMemory"},
            {"memMax", "maxMemory"},
            {"memTot", "totalMemory"},
            {"name", "memberName"},
            {"ping", "ping"},
            {"proc", "processors"},
            {"q1", "eventQueueDepth"},
            {"q2", "consensusQueueDepth"},
            {"q3", "deletionQueueDepth"},
            {"rounds/sec", "averageRoundsPerSec"},
            {"roundSup", "currentMajorityRound"},
            {"sec/sync", "secondsPerAverageSync"},
            {"sec/sync1", "secondsPerAverageSyncStep1"},
            {"sec/sync2", "secondsPerAverageSyncStep2"},
            {"sec/sync3", "secondsPerAverageSyncStep3"},
            {"sec/sync4", "secondsPerAverageSyncStep4"},
            {"secC2C", "creationToConsensus"},
            {"secC2RC", "externalCreationToVerify"},
            {"secC2T", "externalCreationToConsensus"},
            {"secOR2T", "otherEventReceiveConsensus"},
            {"secR2C", "receiveToConsensus"},
            {"secR2F", "roundToFamousReceive"},
            {"secR2nR", "roundToRoundReceive"},
            {"secSC2T", "selfEventConsensus"},
            {"secTransH", "averageSecondsToHandleConsensus"},
            {"simListenSyncs", "maxSimultaneousSyncs"},
            {"simSyncs", "averageSimultaneousSyncs"},
            {"sleep1/sec", "failedConnectSleepsPerSec"},
            {"sleep2/sec", "closedSocketSleepsPerSec"},
            {"sleep3/sec", "portBindSleepsPerSec"},
            {"sync/secC", "initiatedSyncsPerSec"},
            {"sync/secR", "receivedSyncsPerSec"},
            {"time", "currentTime"},
            {"timeFracAdd", "fractionalTimeForConsensus"},
            {"timeFracDot", "fractionalTimeForDotProduct"},
            {"TLS", "tlsEnabled"},
            {"trans", "totalTransactions"},
            {"trans/event", "transactionsPerEvent"},
            {"trans/event_sys", "systemTransactionsPerEvent"},
            {"trans/sec", "transactionsPerSec"},
            {"trans/sec_sys", "systemTransactionsPerSec"},
            {"writeStats", "statisticWrites"}
    };

    /**
     * The header row of the summary files, one header per entry of {@link #COLUMNS}.
     */
    public static final String[] DEFAULT_HEADERS = Arrays.stream(COLUMNS).map(c -> c[0]).toArray(String[]::new);

    /**
     * The {label, bean property} pairs of the per-node statistics drawn as diagnostic graphs.
     */
    public static final String[][] METRIC_DIAGNOSTICS = {
            {"Transactions per Second", "transactionsPerSec"},
            {"Creation to Consensus (seconds)", "creationToConsensus"},
            {"Events per Second", "eventsPerSec"},
            {"Events in Memory", "eventsInMemory"},
            {"Event Queue Depth", "eventQueueDepth"},
            {"Free Memory", "freeMemory"}
    };
}
