package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.NodeMetricChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.NodeMetricPoint;
import com.fensavio.graphing.chart.series.NodeMetricSeries;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.naming.file.DiagnosticFile;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.fensavio.graphing.util.Message.invalidParameter;
import static java.lang.String.format;

/**
 * Draws one line per node for a single metric field, plotted against record number.
 */
public class NodeMetricChartBuilder extends AbstractChartBuilder<Metric> {

    private String fieldName;
    private String metricName;


    public NodeMetricChartBuilder fieldName(String fieldName) {
        // An empty name is rejected the same way as null, also with a NullPointerException.
        if (fieldName == null || fieldName.isEmpty()) {
            throw new NullPointerException(invalidParameter("fieldName"));
        }

        this.fieldName = fieldName;
        return this;
    }

    public NodeMetricChartBuilder metricName(String metricName) {
        // An empty name is rejected like null.
        if (metricName == null || metricName.isEmpty()) {
            throw new NullPointerException(invalidParameter("metricName"));
        }

        this.metricName = metricName;
        return this;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getMetricName() {
        return metricName;
    }

    /**
     * For example, "latency" becomes "Latency". An unset field name yields "", and a name starting
     * with a non-lowercase character is returned unchanged.
     */
    public String getProperFieldName() {
        // we do a little transformation on the field name to make sure to capitalize the first character for cleanliness
        char[] chars = getFieldName() != null && !getFieldName().isEmpty() ? getFieldName().toCharArray() : new char[] {};
        if (chars.length > 0 && Character.isLowerCase(chars[0])) {
            // if the first character is lower case, then uppercase it
            chars[0] = Character.toUpperCase(chars[0]);
        }

        return new String(chars);
    }

    @Override
    protected void execute(Folder targetFolder) throws IOException {
        // On the executor path this exception is only logged.
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // With no records, no file is written.
        if (!hasRecords()) {
            // if there are no records, we can just return
            return;
        }

        // for one metric name, we usually get more than one series on the chart as we record same metric names
        // across multiple nodes for the same test
        Map<Integer, List<Metric>> nodeMap = getRecords().stream().collect(Collectors.groupingBy(Metric::getNode));

        // we need to create or constantly add data to the chart
        NodeMetricChart chart = new NodeMetricChart();

        // the title of the graph
        Title title = new Title();
        // Both the experiment and the run must be set, because the title reads the calling
        // threads, transactions per event and transactions per second from the run.
        title.lines(
                Const.NodeMetricGraph.TITLE,
                getMetricName(),
                getExperiment().getFolderName(),
                getExperiment().getMemberCount(),
                getExperiment().getRegionCount(),
                getRun().getCallingThreads(),
                getRun().getTransactionsPerEvent(),
                getRun().getTransactionsPerSecond());

        chart.setTitle(title);

        // Nodes whose points are all filtered out get no series. The chart is still rendered even
        // if no node has any series.
        for (Map.Entry<Integer, List<Metric>> entry : nodeMap.entrySet()) {
            // for each node, we add a series to the graph for the specific metric they're trying to observe
            List<NodeMetricPoint> points = entry
                    .getValue()
                    .stream()
                    .filter(r -> r.getRecordNumber() > 1) // the graph starts at record number 2
                    .map(r -> NodeMetricPoint.from(r, this.fieldName))
                    .collect(Collectors.toList());

            // we now sweep the list of points verifying that we have no null values
            points.removeIf(p -> p == null);

            // Skipping empty series keeps nodes without usable points out of the legend and colour
            // rotation.
            if (!points.isEmpty()) {
                // if we have points, then let's ensure we can add it to the chart
                NodeMetricSeries series = new NodeMetricSeries(
                        format(Const.NodeMetricGraph.LEGEND_LABEL, entry.getKey()), points);
                // Revolvers must be set before computeColor(), which draws from them. Sharing the
                // chart's revolvers gives each node a different colour and stroke.
                series.setColorRevolver(chart.getColorRevolver());
                series.setStrokeRevolver(chart.getStrokeRevolver());

                // we compute the color on the series after the revolvers have been set
                series.computeColor();

                // finally, we add the series to the chart
                chart.addSeries(series);
            }
        }

        if (getRenderer() != null) {
            chart.setRenderer(getRenderer());
        }

        // DiagnosticFile is used only to derive the file name. Rendering writes into targetFolder
        // under that name.
        File file = new DiagnosticFile(targetFolder, getProperFieldName()).getFile();
        chart.renderNormalized(targetFolder.getFile(), file.getName(), Const.NodeMetricGraph.X_AXIS_LABEL,
                Const.NodeMetricGraph.Y_AXIS_LABEL);
    }
}
