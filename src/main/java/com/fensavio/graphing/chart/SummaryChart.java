/*
 * Draws latency series as a line chart with a logarithmic y axis. Each added series can raise the
 * axis's upper bound to its own largest y value. At render time the chart applies fixed x limits,
 * a fixed y minimum and that bound, then hands off to the parent chart. Only series that carry a
 * color value get a legend entry.
 */
package com.fensavio.graphing.chart;

import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.LineLegendItem;
import com.fensavio.graphing.chart.components.MultiColumnLegend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.Point;
import com.fensavio.graphing.chart.series.SummarySeries;
import com.fensavio.graphing.util.Const;

import java.io.File;
import java.io.IOException;

import org.knowm.xchart.XYChart;

/**
 * Line chart graphing a set of series.
 */
public class SummaryChart extends LineChart<LatencyPoint, SummarySeries> {

    /**
     * Running maximum of the y values of every added series; it starts at 0, and setYAxisMax can
     * overwrite it.
     */
    private double yAxisMax;

    public SummaryChart() {
        setLegend(new MultiColumnLegend());
    }

    public SummaryChart(int width, int height) {
        super(width, height);
        setLegend(new MultiColumnLegend());
    }

    public SummaryChart(Title title, Legend legend, int width, int height) {
        super(title, legend, width, height);
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    @Override
    protected void initialize() {
        setMarkerSize(Const.SummaryGraph.MARKER_SIZE);
        setXAxisLabel(Const.SummaryGraph.X_AXIS_LABEL);
        setYAxisLabel(Const.SummaryGraph.Y_AXIS_LABEL);
        super.initialize();
    }

    @Override
    public void render(File folder, String name) throws IOException {
        XYChart chart = getChart();
        // Styling is applied at render time, so the y maximum covers every series added before
        // this call.
        chart.getStyler()
                .setYAxisLogarithmic(true)
                .setXAxisMin(Const.SummaryGraph.X_AXIS_MIN)
                .setXAxisMax(Const.SummaryGraph.X_AXIS_MAX)
                .setYAxisMin(Const.SummaryGraph.Y_AXIS_MIN)
                .setYAxisMax(this.yAxisMax);

        // Switches the logarithmic axis to decade-only ticks for larger ranges; e.g. a maximum of
        // 3 keeps the default ticks, while 120 uses decades.
        if (this.yAxisMax > 5d) {
            chart.getStyler().setYAxisLogarithmicDecadeOnly(true);
        }

        super.render(folder, name);
    }

    @Override
    public void addSeries(SummarySeries series) {
        // latency values
        double max = series.getPoints().stream().mapToDouble(Point::getY).reduce(Math::max).orElse(0d);
        // An empty series yields 0, so it does not raise the bound; e.g. a current bound of 40 and
        // a series peak of 250 give 250.
        yAxisMax = Math.max(yAxisMax, max);
        super.addSeries(series);
    }

    @Override
    protected void addLegendItems(Legend legend, SummarySeries series) {
        // Series without a color value add no legend item.
        if (series.getColorValue() != null) {
            LineLegendItem legendItem = new LineLegendItem(series.getStroke(), series.getColor());
            legendItem.text(Const.SummaryGraph.COLOR_LEGEND_TEXT, series.getColorValue());
            legendItem.setSort(series.getColorValue() + Const.Legend.SORT_GROUP_A);
            legend.add(legendItem);
        }
    }
}
