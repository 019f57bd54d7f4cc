package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.LatencyChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.AllGraphFile;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Defaults;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import static com.fensavio.graphing.util.Message.invalidParameter;

/**
 * Class who is responsible for extracting all the data from an experiment and providing it as a data set in a
 * TPS vs Latency diagram.
 */
public class AllDataChartBuilder extends AbstractChartBuilder<SummaryMetric> {

    @Override
    protected void execute(Folder targetFolder) throws IOException {
        // Checked here rather than in build(), so the asynchronous path logs this exception
        // instead of throwing it.
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // An empty record list writes no file at all, not an empty chart.
        if (!hasRecords()) {
            // if there is nothing we need to do, then just return
            return;
        }

        // convert all summary metrics to points
        List<LatencyPoint> points = getRecords().stream().map(LatencyPoint::from).collect(Collectors.toList());

        // convert the list of points into a series
        LatencySeries series = new LatencySeries(points);

        // create a container for the series
        LatencyChart chart = new LatencyChart();

        // add points to the chart to make them seen by the renderer
        series.itemize().forEach(chart::addSeries);

        // make a title for the graph
        Title title = new Title();
        // Arguments fill the placeholders in order: label, experiment folder, member count, region
        // count. getExperiment() must have been set, or this throws a NullPointerException.
        title.lines(
                Defaults.Chart.TITLE,
                Const.LatencyGraph.ALL_DATA_GRAPH,
                getExperiment().getFolderName(),
                getExperiment().getMemberCount(),
                getExperiment().getRegionCount());

        chart.setTitle(title);

        // Without a renderer, the chart keeps whatever renderer it was created with.
        if (hasRenderer()) {
            chart.setRenderer(getRenderer());
        }

        // The output file name comes from AllGraphFile, so it is fixed per target folder and a
        // second build overwrites it.
        chart.render(new AllGraphFile(targetFolder));
    }
}
