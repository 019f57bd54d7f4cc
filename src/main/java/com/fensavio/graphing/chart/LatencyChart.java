package com.fensavio.graphing.chart;

import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.MarkerLegendItem;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.util.Const;

import java.awt.Color;

import org.knowm.xchart.style.markers.SeriesMarkers;

/**
 * Represents a latency chart that can show the latency between some measured event and consensus.  The y-axis represents
 * latency, and the x-axis represents some other information about the event, such as transactions per second.
 */
@SuppressWarnings({ "RedundantIfStatement", "unused" })
public class LatencyChart extends ScatterChart<LatencyPoint, LatencySeries> {
	/**
	 * Creates a new {@link LatencyChart} with default settings.
	 */
	public LatencyChart() {
		// The default chain has already run initialize before this legend is set.
		this.setLegend(new Legend());
	}

	/**
	 * Creates a new {@link LatencyChart} with default settings, but with the specified size.
	 *
	 * @param width
	 * 	The horizontal length of the chart.
	 * @param height
	 * 	The vertical length of the chart.
	 */
	public LatencyChart(final int width, final int height) {
		super(width, height);
		this.setLegend(new Legend());
	}

	/**
	 * Creates a new {@link LatencyChart} with the specified settings.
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
	public LatencyChart(final Title title, final Legend legend, final int width, final int height) {
		super(title, legend, width, height);
	}

	@SuppressWarnings("UnnecessaryBoxing")
	@Override
	protected void addLegendItems(final Legend legend, final LatencySeries series) {
		// Legend sort keys are offset by 100 for colours and 200 for markers, so thread entries
		// come before transactions-per-event entries when counts stay under 100.
		if (series.getColorValue() != null) {
			// Handle calling threads
			final MarkerLegendItem legendItem = new MarkerLegendItem(SeriesMarkers.SQUARE, series.getColor());
			// A black marker shows the shape alone, and the square's colour alone, so the two
			// properties read independently.
			legendItem.text(Const.LatencyGraph.COLOR_LEGEND_TEXT, series.getColorValue());
			legendItem.setSort(series.getColorValue().intValue() + Const.Legend.SORT_GROUP_A);
			legend.add(legendItem);
		}
		if (series.getMarkerValue() != null) {
			// Handle transactions per event
			final MarkerLegendItem legendItem = new MarkerLegendItem(series.getMarker(), Color.BLACK);
			legendItem.text(Const.LatencyGraph.SHAPE_LEGEND_TEXT, series.getMarkerValue());
			legendItem.setSort(series.getMarkerValue().intValue() + Const.Legend.SORT_GROUP_B);
			legend.add(legendItem);
		}
	}
}
