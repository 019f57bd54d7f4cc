/*
 * Builds latency plot points from summary metrics. X is transactions per second and y is the
 * creation-to-consensus value. The marker value is transactions per event snapped to a shape
 * bucket, and the color value is the run's calling-thread count.
 */
package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.db.objects.Run;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Convert;
import com.fensavio.graphing.util.Message;

public class LatencyPoint extends Point {

    public LatencyPoint() {
        this(0, 0);
    }

    public LatencyPoint(double transactionsPerSecond, double secondsToConsensus) {
        super(transactionsPerSecond, secondsToConsensus);
    }

    public static LatencyPoint from(SummaryMetric metric) {
        if (metric == null) {
            throw new NullPointerException(Message.invalidParameter("metric"));
        }

        LatencyPoint point = new LatencyPoint(metric.getTransactionsPerSec().doubleValue(),
                metric.getCreationToConsensus().doubleValue());

        // A missing transactions-per-event count becomes 0 before bucketing.
        int transactionsPerEvent = metric.getTransactionsPerEvent() != null
                ? metric.getTransactionsPerEvent().intValue()
                : 0;
        // The bucketed value is cast to int, dropping any fraction.
        transactionsPerEvent = (int) Convert.toClosestBucket(transactionsPerEvent, Const.LatencyGraph.SHAPE_BUCKETS);
        point.setMarkerValue(transactionsPerEvent);

        // With no run, the color value keeps its default of 0.
        if (metric.getRun() != null) {
            Run run = metric.getRun();

            point.setColorValue(run.getCallingThreads() != null ? run.getCallingThreads().intValue() : 0);
        }

        return point;
    }
}
