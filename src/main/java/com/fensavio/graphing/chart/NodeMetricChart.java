package com.fensavio.graphing.chart;

import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.LineLegendItem;
import com.fensavio.graphing.chart.components.MultiColumnLegend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.NodeMetricPoint;
import com.fensavio.graphing.chart.series.NodeMetricSeries;
import com.fensavio.graphing.util.Const;

import java.io.File;
import java.io.IOException;

import org.knowm.xchart.XYChart;

/**
 * Represents a chart that can show the value of a specific metric for a node in the network.  The y-axis represents
 * metric values, and the x-axis is a simple count, indicating which sample we're viewing.
 */
@SuppressWarnings({ "RedundantIfStatement", "unused" })
public class NodeMetricChart extends LineChart<NodeMetricPoint, NodeMetricSeries> {
	/**
	 * Creates a new {@link NodeMetricChart} with default settings.
	 */
	public NodeMetricChart() {
		this.setStrokeRevolver(new StrokeRevolver());
		// This replaces any legend passed to a constructor, and every constructor does the same.
		this.setLegend(new MultiColumnLegend());
	}

	/**
	 * Creates a new {@link NodeMetricChart} with default settings, but with the specified size.
	 *
	 * @param width
	 * 	The horizontal length of the chart.
	 * @param height
	 * 	The vertical length of the chart.
	 */
	public NodeMetricChart(final int width, final int height) {
		super(width, height);
		this.setStrokeRevolver(new StrokeRevolver());
		this.setLegend(new MultiColumnLegend());
	}

	/**
	 * Creates a new {@link NodeMetricChart} with the specified settings.
	 *
	 * @param title
	 * 	The title {@link Title} to place on the chart.
	 * @param legend
	 * 	The legend {@link Legend} to place on the chart.
	 * @param width
	 * 	The horizontal length of the chart.
	 * @param height
	 * 	The vertical length of the chart.
	 */
	public NodeMetricChart(final Title title, final Legend legend, final int width, final int height) {
		super(title, legend, width, height);
		this.setStrokeRevolver(new StrokeRevolver());
		this.setLegend(new MultiColumnLegend());
	}

	@Override
	public void render(File folder, String name) throws IOException {
		final XYChart chart = this.getChart();
		// The axis titles and log scale are set just before each render, overriding earlier label
		// setters.
		chart.setXAxisTitle(Const.NodeMetricGraph.X_AXIS_LABEL);
		chart.setYAxisTitle(Const.NodeMetricGraph.Y_AXIS_LABEL);
		// Decade-only ticks and an x minimum of zero apply to every render after this one,
		// including later renderNormalized calls.
		chart.getStyler().setXAxisMin(0.0).setYAxisLogarithmic(true).setYAxisLogarithmicDecadeOnly(true);
		super.render(folder, name);
	}

	public void renderNormalized(File folder, String name, String xAxisTitle, String yAxisTitle) throws IOException {
		final XYChart chart = this.getChart();
		chart.setXAxisTitle(xAxisTitle);
		chart.setYAxisTitle(yAxisTitle);
		// Switches to a linear y-axis for values that may be zero or negative, which a log axis
		// cannot show.
		chart.getStyler().setXAxisMin(0.0).setYAxisLogarithmic(false).setYAxisLogarithmicDecadeOnly(false);
		super.render(folder, name);
	}

	@Override
	protected void addLegendItems(final Legend legend, final NodeMetricSeries series) {
		final LineLegendItem legendItem = new LineLegendItem();
		legendItem.setLineColor(series.getColor());
		legendItem.setLineStroke(series.getStroke());
		legendItem.text(series.getName());
		// getColorValue must be non-null here, unlike the null check in LatencyChart.
		legendItem.setSort(series.getColorValue().intValue() + Const.Legend.SORT_GROUP_A);
		legend.add(legendItem);
	}
}
