package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.LatencyChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.HighLatencyGraphFile;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Defaults;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import static com.fensavio.graphing.util.Message.invalidParameter;

/**
 * Class responsible for filtering and producing graphs that represent a high latency when producing a tps-vs-latency
 * graph.
 */
public class HighLatencyChartBuilder extends AbstractChartBuilder<SummaryMetric> {

    @Override
    protected void execute(Folder targetFolder) throws IOException {
        // On the executor path this exception is logged rather than thrown to the caller.
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // With no records, nothing is written.
        if (!hasRecords()) {
            // if there is nothing we need to do, then just return
            return;
        }

        List<LatencyPoint> points = getRecords().stream().map(LatencyPoint::from).collect(Collectors.toList());

        // Keeps only points whose y value is at least 35. For example, y = 35.0 is kept and y =
        // 34.9 is dropped.
        LatencySeries series = new LatencySeries(points
                .stream()
                .filter(p -> p.getY() >= 35)
                .collect(Collectors.toList()));

        // When no point passes the filter, no chart or file is produced for this experiment.
        if (!series.getPoints().isEmpty()) {
            LatencyChart chart = new LatencyChart();

            // add points to the chart to make them seen by the renderer
            series.itemize().forEach(chart::addSeries);

            // make a title for the graph
            Title title = new Title();
            // The experiment must be set, or building the title throws a NullPointerException.
            title.lines(
                    Defaults.Chart.TITLE,
                    Const.LatencyGraph.HIGH_LATENCY_GRAPH,
                    getExperiment().getFolderName(),
                    getExperiment().getMemberCount(),
                    getExperiment().getRegionCount());

            chart.setTitle(title);

            if (hasRenderer()) {
                chart.setRenderer(getRenderer());
            }

            // Written only when at least one high-latency point exists, so the file may be absent
            // from the folder.
            chart.render(new HighLatencyGraphFile(targetFolder));
        }
    }
}
