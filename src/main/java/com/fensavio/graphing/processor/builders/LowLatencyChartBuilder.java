package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.LatencyChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.LowLatencyGraphFile;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Defaults;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import static com.fensavio.graphing.util.Message.invalidParameter;

/**
 * Class responsible for filtering data points from the Summary.csv file and producing a tps-vs-latency graph
 * where data points have their latency less than 10 seconds.
 */
public class LowLatencyChartBuilder extends AbstractChartBuilder<SummaryMetric> {

    @Override
    protected void execute(Folder targetFolder) throws IOException {
        // On the executor path this exception is only logged.
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // With no records, no file is written.
        if (!hasRecords()) {
            // if there is nothing we need to do, then just return
            return;
        }

        List<LatencyPoint> points = getRecords().stream().map(LatencyPoint::from).collect(Collectors.toList());

        // Strictly below 10: y = 9.99 is kept, y = 10.0 is dropped.
        LatencySeries series = new LatencySeries(points.stream().filter(p -> p.getY() < 10).collect(Collectors.toList()));

        // If every point is filtered out, no file is produced.
        if (!series.getPoints().isEmpty()) {
            LatencyChart chart = new LatencyChart();
            series.itemize().forEach(chart::addSeries);

            // make a title for the graph
            Title title = new Title();
            // The experiment must be set before building, because the title reads its folder name
            // and counts.
            title.lines(
                    Defaults.Chart.TITLE,
                    Const.LatencyGraph.LOW_LATENCY_GRAPH,
                    getExperiment().getFolderName(),
                    getExperiment().getMemberCount(),
                    getExperiment().getRegionCount());

            chart.setTitle(title);

            if (hasRenderer()) {
                chart.setRenderer(getRenderer());
            }

            // Written only when some point qualifies, so this file may be missing.
            chart.render(new LowLatencyGraphFile(targetFolder));
        }
    }
}
