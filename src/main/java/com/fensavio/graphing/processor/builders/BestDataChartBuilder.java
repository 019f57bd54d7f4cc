package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.LatencyChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.BestGraphFile;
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
public class BestDataChartBuilder extends AbstractChartBuilder<SummaryMetric> {

    @Override
    protected void execute(Folder targetFolder) throws IOException {
        // Checked inside execute(), so on the executor path this exception is only logged.
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // With no records, no file is produced.
        if (!hasRecords()) {
            // if there is nothing we need to do, then just return
            return;
        }

        // convert all summary metrics into points
        List<LatencyPoint> points = getRecords().stream().map(LatencyPoint::from).collect(Collectors.toList());
        // Every record is plotted. No filtering is applied here, despite the chart's label.
        LatencySeries series = new LatencySeries(points);

        LatencyChart chart = new LatencyChart();

        // add points to the chart to make them seen by the renderer
        series.itemize().forEach(chart::addSeries);

        // make a title for the graph
        Title title = new Title();
        // Same title layout as the other latency charts; only the label differs. The experiment
        // must be set before building.
        title.lines(
                Defaults.Chart.TITLE,
                Const.LatencyGraph.BEST_DATA_GRAPH,
                getExperiment().getFolderName(),
                getExperiment().getMemberCount(),
                getExperiment().getRegionCount());

        chart.setTitle(title);

        if (hasRenderer()) {
            chart.setRenderer(getRenderer());
        }

        // Written through BestGraphFile, which keeps this chart's output apart from the other
        // latency charts in the same folder.
        chart.render(new BestGraphFile(targetFolder));
    }
}
