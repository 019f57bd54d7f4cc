package com.fensavio.graphing.chart;

import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.rendering.Renderer;
import com.fensavio.graphing.chart.series.Point;
import com.fensavio.graphing.chart.series.Series;
import com.fensavio.graphing.naming.file.FileName;
import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.Styler;

/**
 * Defines the structure and behavior for a chart.
 *
 * @param <P>
 * 	The {@link Point} that this chart uses.
 * @param <S>
 * 	The {@link Series} that this chart uses.
 */
@SuppressWarnings({ "RedundantIfStatement", "unused" })
public abstract class Chart<P extends Point, S extends Series<P, S>> {
	private final ColorRevolver colorRevolver = new ColorRevolver();

	private StrokeRevolver strokeRevolver;

	private boolean initialized;
	private int width;
	private int height;
	private String xAxisLabel;
	private String yAxisLabel;
	private XYChart chart;
	private Legend legend;
	private Title title;
	private Renderer renderer;
	private Font font;
	private float fontSize;
	private int markerSize;

	/**
	 * Creates a new {@link Chart} with default settings.
	 */
	public Chart() {
		// Delegates to the full constructor so that initialize runs once for every chart.
		this(null, null, Defaults.Chart.SIZE.getWidth(), Defaults.Chart.SIZE.getHeight());
	}

	/**
	 * Creates a new {@link Chart} with default settings, but with the specified size.
	 *
	 * @param width
	 * 	The horizontal length of the chart.
	 * @param height
	 * 	The vertical length of the chart.
	 */
	public Chart(final int width, final int height) {
		this(null, null, width, height);
	}

	/**
	 * Creates a new {@link Chart} with the specified settings.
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
	public Chart(final Title title, final Legend legend, final int width, final int height) {
		this.width = width;
		this.height = height;
		this.title = title;
		this.legend = legend;
		// Default labels suit latency against throughput; subclasses change them through the
		// setters or at render time.
		this.xAxisLabel = Defaults.Chart.X_AXIS_LABEL;
		this.yAxisLabel = Defaults.Chart.Y_AXIS_LABEL;
		this.renderer = Defaults.Chart.RENDERER;
		this.font = Defaults.Chart.FONT;
		this.fontSize = Defaults.Chart.FONT_SIZE;
		this.markerSize = Defaults.Chart.MARKER_SIZE;
		// Runs before a subclass constructor body, so getChartTheme and getDefaultRenderStyle must
		// not depend on subclass fields.
		this.initialize();
	}

	/**
	 * Gets whether or not this {@link Chart} is initialized.  Returns {@code true} if the chart has been initialized or
	 * {@code false} if the chart has not been initialized.
	 *
	 * @return Whether or not this {@link Chart} is initialized.
	 */
	public boolean isInitialized() {
		return this.initialized;
	}

	/**
	 * Gets whether or not this {@link Chart} contains a {@link Legend}.  Returns {@code true} if the chart contains a
	 * {@link Legend} or {@code false} if the chart is missing a {@link Legend}.
	 *
	 * @return Whether or not this {@link Chart} contains a {@link Legend}.
	 */
	public boolean isLegendPresent() {
		return this.legend != null;
	}

	/**
	 * Gets whether or not this {@link Chart} contains a {@link Title}.  Returns {@code true} if the chart contains a
	 * {@link Title} or {@code false} if the chart is missing a {@link Title}.
	 *
	 * @return Whether or not this {@link Chart} contains a {@link Title}.
	 */
	public boolean isTitlePresent() {
		return this.title != null;
	}

	/**
	 * Gets the {@link XYChart} that represents the bulk of this {@link Chart}.
	 *
	 * @return The {@link XYChart} associated with this {@link Chart}.
	 */
	public XYChart getChart() {
		return this.chart;
	}

	/**
	 * Gets the horizontal length of the chart.
	 *
	 * @return The horizontal length of the chart.
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Gets the vertical length of the chart.
	 *
	 * @return The vertical length of the chart.
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Gets the {@link Legend} contained in the chart.
	 *
	 * @return The {@link Legend} for this chart.
	 */
	public Legend getLegend() {
		return this.legend;
	}

	/**
	 * Sets the {@link Legend} for the chart.
	 *
	 * @param legend
	 * 	The {@link Legend} to use for this chart.
	 */
	public void setLegend(final Legend legend) {
		this.legend = legend;
	}

	/**
	 * Gets the {@link Title} contained in the chart.
	 *
	 * @return The {@link Title} for this chart.
	 */
	public Title getTitle() {
		return this.title;
	}

	/**
	 * Sets the {@link Title} for the chart.
	 *
	 * @param title
	 * 	The {@link Title} to use for this chart.
	 */
	public void setTitle(final Title title) {
		this.title = title;
	}

	/**
	 * Gets the label of the x-axis.
	 *
	 * @return The label for the x-axis.
	 */
	public String getXAxisLabel() {
		return this.xAxisLabel;
	}

	/**
	 * Sets the label of the x-axis.
	 *
	 * @param xAxisLabel
	 * 	The label to use for the x-axis.
	 */
	public void setXAxisLabel(final String xAxisLabel) {
		this.xAxisLabel = xAxisLabel;
		// The chart is null only before initialize, so the label is kept and applied when the
		// chart is built.
		if (this.chart != null) {
			this.chart.setXAxisTitle(xAxisLabel);
		}
	}

	/**
	 * Gets the label of the y-axis.
	 *
	 * @return The label for the y-axis.
	 */
	public String getYAxisLabel() {
		return this.yAxisLabel;
	}

	/**
	 * Sets the label of the y-axis.
	 *
	 * @param yAxisLabel
	 * 	The label to use for the y-axis.
	 */
	public void setYAxisLabel(final String yAxisLabel) {
		this.yAxisLabel = yAxisLabel;
		if (this.chart != null) {
			this.chart.setYAxisTitle(yAxisLabel);
		}
	}

	/**
	 * Gets the {@link Renderer} to use when rendering the chart to a file.
	 *
	 * @return The {@link Renderer} to use.
	 */
	public Renderer getRenderer() {
		return this.renderer;
	}

	/**
	 * Sets the {@link Renderer} to use when rendering the chart to a file.
	 *
	 * @param renderer
	 * 	The {@link Renderer} to use.
	 */
	public void setRenderer(final Renderer renderer) {
		this.renderer = renderer;
	}


	/**
	 * set whether to use a logarithmic scale for both axes
	 *
	 * @param isLog
	 * 		true a log scale will be used, false a linear scale will be used
	 */
	public void setLogarithmic(final boolean isLog) {
		// Needs an initialized chart; this also resets the default render style.
		this.chart.getStyler().setDefaultSeriesRenderStyle(getDefaultRenderStyle()).setYAxisLogarithmic(isLog)
				.setXAxisLogarithmic(isLog);
	}

	/**
	 * Gets the font to use within the chart.
	 *
	 * @return The font to use.
	 */
	public Font getFont() {
		return this.font;
	}

	/**
	 * Sets the font to use within the chart.
	 *
	 * @param font
	 * 	The font to use.
	 */
	public void setFont(final Font font) {
		// Font, size and marker changes take effect only when initialize builds a new XYChart,
		// which discards any series already added.
		this.font = font;
	}

	/**
	 * Gets the font size to use within the chart.
	 *
	 * @return The font size to use.
	 */
	public float getFontSize() {
		return this.fontSize;
	}

	/**
	 * Sets the font size to use within the chart.
	 *
	 * @param fontSize
	 * 	The font size to use.
	 */
	public void setFontSize(final float fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Gets the size of the markers to use within the chart.
	 *
	 * @return The size of the markers to use.
	 */
	public int getMarkerSize() {
		return this.markerSize;
	}

	/**
	 * Sets the size of the markers to use within the chart.
	 *
	 * @param markerSize
	 * 	The size of the markers to use.
	 */
	public void setMarkerSize(final int markerSize) {
		this.markerSize = markerSize;
	}

	/**
	 * Gets the {@link ColorRevolver} in use by this chart.
	 *
	 * @return The {@link ColorRevolver} in use by this chart.
	 */
	public ColorRevolver getColorRevolver() {
		return this.colorRevolver;
	}

	/**
	 * Gets the {@link StrokeRevolver} in use by this chart, if the chart uses a {@link StrokeRevolver}.  If no {@link
	 * StrokeRevolver} is in use, this method will return {@code null}.
	 *
	 * @return The {@link StrokeRevolver} in use by this chart, or {@code null} if no {@link StrokeRevolver} is in use.
	 */
	public StrokeRevolver getStrokeRevolver() {
		return this.strokeRevolver;
	}

	/**
	 * Sets the {@link StrokeRevolver} to use for this chart, if the chart supports the use of a {@link
	 * StrokeRevolver}.
	 *
	 * @param strokeRevolver
	 * 	The {@link StrokeRevolver} to use.
	 */
	@SuppressWarnings("WeakerAccess")
	protected void setStrokeRevolver(final StrokeRevolver strokeRevolver) {
		this.strokeRevolver = strokeRevolver;
	}

	/**
	 * Gets the {@link Styler.ChartTheme} to use for this chart.
	 *
	 * @return The {@link Styler.ChartTheme} to use.
	 */
	protected abstract Styler.ChartTheme getChartTheme();

	/**
	 * Gets the default {@link XYSeries.XYSeriesRenderStyle} to use for all series in this chart.
	 *
	 * @return The default {@link XYSeries.XYSeriesRenderStyle} to use.
	 */
	protected abstract XYSeries.XYSeriesRenderStyle getDefaultRenderStyle();

	/**
	 * Initializes the chart for use.
	 */
	@SuppressWarnings("unchecked")
	protected void initialize() {
		// Falls back to defaults so a setter given null or a value of zero or less cannot break
		// chart construction.
		if (this.font == null) {
			this.font = Defaults.Chart.FONT;
		}
		if (this.fontSize <= 0f) {
			this.fontSize = Defaults.Chart.FONT_SIZE;
		}
		if (this.markerSize <= 0) {
			this.markerSize = Defaults.Chart.MARKER_SIZE;
		}
		this.chart = new XYChart(this.width, this.height, this.getChartTheme());
		this.chart.setXAxisTitle(this.xAxisLabel);
		this.chart.setYAxisTitle(this.yAxisLabel);
		// The y-axis starts logarithmic, and the chart title and library legend are hidden; the
		// Legend component is drawn separately.
		this.chart.getStyler()
				.setDefaultSeriesRenderStyle(this.getDefaultRenderStyle())
					.setAxisTitlesVisible(true)
					.setYAxisLogarithmic(true)
					.setAxisTicksVisible(true)
					.setAxisTickPadding(5)
					.setXAxisDecimalPattern("###,###,###")
					.setYAxisDecimalPattern("##.####")
					.setXAxisLabelRotation(45)
					.setXAxisTickMarkSpacingHint(20)
					.setYAxisTickMarkSpacingHint(20)
					.setYAxisLogarithmicDecadeOnly(false)
					.setMarkerSize(this.markerSize)
					.setPlotTicksMarksVisible(true)
					.setPlotGridLinesVisible(true)
					.setPlotMargin(1)
					.setChartTitleVisible(false)
					.setChartTitlePadding(5)
					.setChartPadding(10)
					.setBaseFont(this.font.deriveFont(this.fontSize))
					.setLegendVisible(false);
		// Marks the chart initialized so render does not rebuild it and lose the series already
		// added.
		this.initialized = true;
	}

	/**
	 * Renders the chart to a file within the specified folder, using the specified name for the resulting file.
	 *
	 * @param folder
	 * 	The folder to store the output file in.  This can be a folder, or a specific file for which the parent directory
	 * 	will be used.
	 * @param name
	 * 	The name of the output file.
	 * @throws IOException
	 * 	If an error occurs while attempting to render the chart to a file.
	 * @throws NullPointerException
	 * 	If {@code name} or {@code folder} is {@code null}.
	 */
	public void render(File folder, final String name) throws IOException {
		if (folder == null) {
			throw new NullPointerException(Message.invalidParameter("folder"));
		}
		// An empty name is rejected like a null one, since it cannot form a file name.
		if (name == null || name.isEmpty()) {
			throw new NullPointerException(Message.invalidParameter("name"));
		}

		if (!this.isInitialized()) {
			this.initialize();
		}
		// A file path is accepted, and its parent directory is used.
		if (folder.isFile()) {
			folder = folder.getParentFile();
		}

		File targetFile = new File(folder, name);
		// A renderer set to null falls back to the default.
		if (this.renderer == null) {
			this.renderer = Defaults.Chart.RENDERER;
		}

		this.renderer.render(this, targetFile);
	}

	/**
	 * Renders the chart to a file, using the information contained in the specified {@link FileName}.
	 *
	 * @param fileName
	 * 	A {@link FileName} containing the path and name information to use when rendering the file.
	 * @throws IOException
	 * 	If an error occurs while attempting to render the chart to a file.
	 * @throws NullPointerException
	 * 	If {@code fileName} is {@code null}.
	 * @see #render(File, String)
	 */
	public void render(final FileName fileName) throws IOException {
		if (fileName == null) {
			throw new NullPointerException(Message.invalidParameter("fileName"));
		}

		this.render(fileName.getFolder(), fileName.getName());
	}

	/**
	 * Adds the specified {@link Series} to the chart.
	 *
	 * @param series
	 * 	The {@link Series} to add to this chart.
	 */
	public void addSeries(final S series) {
		this.newSeries(series);
	}

	/**
	 * Adds an {@link XYSeries} that matches the specified {@link Series} to the chart.
	 *
	 * @param series
	 * 	The {@link Series} to add to this chart.
	 */
	@SuppressWarnings({ "UnusedReturnValue", "WeakerAccess" })
	protected XYSeries newSeries(final S series) {
		final XYChart chart = this.getChart();
		// X and Y lists come from the same point order, so they stay paired index by index.
		final List<Double> xData = series.getPoints().stream().map(Point::getX).collect(Collectors.toList());
		final List<Double> yData = series.getPoints().stream().map(Point::getY).collect(Collectors.toList());
		final XYSeries xySeries = chart.addSeries(series.getName(), xData, yData);

		// Apply the series level styling to the XChart series.
		xySeries.setXYSeriesRenderStyle(series.getRenderStyle());
		xySeries.setEnabled(true);
		// Series never appear in the library's legend; legend entries come only from
		// addLegendItems.
		xySeries.setShowInLegend(false);
		xySeries.setMarker(series.getMarker());
		xySeries.setMarkerColor(series.getColor());
		// Unfilled markers get a white fill.
		xySeries.setFillColor(series.isFilled() ? series.getColor() : Color.WHITE);
		// Line colour and stroke apply only to line-style series.
		if (series.getRenderStyle() == XYSeries.XYSeriesRenderStyle.Line) {
			xySeries.setLineColor(series.getColor());
			if (series.getStroke() != null) {
				xySeries.setLineStyle(series.getStroke());
			}
		}

		if (this.isLegendPresent()) {
			// Only generate legend items if there's actually a legend to add them to.
			final Legend legend = this.getLegend();
			this.addLegendItems(legend, series);
		}

		return xySeries;
	}

	/**
	 * Adds appropriate legend items to the provided {@link Legend} that match the specified {@link Series}.
	 *
	 * @param legend
	 * 	The legend to add items to.
	 * @param series
	 * 	The series to create an item from.
	 */
	protected abstract void addLegendItems(Legend legend, S series);
}
