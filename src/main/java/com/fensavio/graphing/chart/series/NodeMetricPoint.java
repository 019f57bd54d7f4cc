package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.util.Message;

/**
 * A data point for plotting the values of a field in a metric record.
 */
public class NodeMetricPoint extends Point {

    /**
     * Initialize a series point.
     *
     * @param runNumber
     * 		The record number of the run.
     * @param statValue
     * 		The statistic value to plot.
     */
    public NodeMetricPoint(double runNumber, double statValue) {
        // The x-axis holds the record number, so points order by run when sorted.
        super(runNumber, statValue);
    }

    /**
     * Given a metric object, fetch the field specified and initialize a new point.
     *
     * @param metric
     * 		The metric to assign to this point.
     * @param statField
     * 		The statistic field value to extract.
     * @return The new metric series point, or {@code null} if the field value is not numeric.
     */
    public static NodeMetricPoint from(Metric metric, String statField) {
        if (metric == null) {
            throw new NullPointerException(Message.invalidParameter("metric"));
        }

        Object fieldValue = metric.getFieldValue(statField);
        // Non-numeric and missing values yield null instead of throwing, so callers must skip null
        // points.
        if (fieldValue != null && fieldValue instanceof Number) {
            NodeMetricPoint point = new NodeMetricPoint(metric.getRecordNumber(), ((Number) fieldValue).doubleValue());
            // The node number sets the color, so itemizing makes one series per node and line
            // number.
            point.setColorValue(metric.getNode());
            point.setMarkerValue(metric.getLineNumber());
            return point;
        }

        return null;
    }
}
