package com.fensavio.graphing.chart;

import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.Point;
import com.fensavio.graphing.chart.series.Series;

import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.Styler;

/**
 * Represents a simple chart that is made up of one or more {@link Series}, each of which contains one or more {@link
 * Point}.  Points can be connected to those before and after them in the series via a line, whose styling can be
 * changed.
 *
 * @param <P>
 * 	The {@link Point} implementation that this chart uses.
 * @param <S>
 * 	The {@link Series} implementation that this chart uses.
 */
@SuppressWarnings({ "RedundantIfStatement", "unused" })
public abstract class LineChart<P extends Point, S extends Series<P, S>> extends Chart<P, S> {
	/**
	 * Creates a new {@link LineChart} with default settings.
	 */
	public LineChart() {}

	/**
	 * Creates a new {@link LineChart} with default settings, but with the specified size.
	 *
	 * @param width
	 * 	The horizontal length of the chart.
	 * @param height
	 * 	The vertical length of the chart.
	 */
	public LineChart(final int width, final int height) {
		super(width, height);
	}

	/**
	 * Creates a new {@link LineChart} with the specified settings.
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
	public LineChart(final Title title, final Legend legend, final int width, final int height) {
		super(title, legend, width, height);
	}

	/**
	 * Gets the {@link Styler.ChartTheme} to use for this chart.
	 *
	 * @return The {@link Styler.ChartTheme} to use.
	 */
	@Override
	protected Styler.ChartTheme getChartTheme() {
		// LineChart differs from ScatterChart only in the default render style.
		return Styler.ChartTheme.Matlab;
	}

	/**
	 * Gets the default {@link XYSeries.XYSeriesRenderStyle} to use for all series in this chart.
	 *
	 * @return The default {@link XYSeries.XYSeriesRenderStyle} to use.
	 */
	@Override
	protected XYSeries.XYSeriesRenderStyle getDefaultRenderStyle() {
		// Line style is what makes Chart.newSeries apply the series' line colour and stroke.
		return XYSeries.XYSeriesRenderStyle.Line;
	}
}
