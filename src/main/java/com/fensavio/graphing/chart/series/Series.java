package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.chart.ColorRevolver;
import com.fensavio.graphing.chart.StrokeRevolver;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.markers.Marker;

/**
 * <p> XChart renders series that are predefined. The appearance of the series - such as the color, marker/shape, and
 * stroke - are computed from the color and marker values of its points.
 */
public abstract class Series<P extends Point, S extends Series<P, S>> {

    private String name;
    private Marker marker;
    private Integer markerValue;
    private int markerSize;
    private boolean filled;
    private Color color;
    private Integer colorValue;
    private BasicStroke stroke;
    private XYSeries.XYSeriesRenderStyle renderStyle;
    private Set<P> points;

    private ColorRevolver colorRevolver;
    private StrokeRevolver strokeRevolver;

    public Series() {
        this(null, null);
    }

    public Series(String name) {
        this(name, null);
    }

    public Series(Collection<P> points) {
        this(null, points);
    }

    public Series(String name, Collection<P> points) {
        this.name = name;
        // A TreeSet removes points that compare as equal, so duplicate coordinates with the same
        // color and marker collapse into one.
        this.points = points != null ? new TreeSet<>(points) : new TreeSet<>();

        this.color = Defaults.Chart.Series.COLOR;
        this.marker = Defaults.Chart.Series.MARKER;
        this.stroke = Defaults.Chart.Series.STROKE;
        this.markerSize = Defaults.Chart.Series.MARKER_SIZE;
        this.renderStyle = Defaults.Chart.Series.RENDER_STYLE;
        this.filled = true;

        // Color and marker values come from the lowest-sorted point; other points are assumed to
        // match.
        if (!this.points.isEmpty()) {
            P p = this.points.iterator().next();

            if (p != null) {
                this.setColorValue(p.getColorValue());
                this.setMarkerValue(p.getMarkerValue());
            }
        }
    }

    protected static <P extends Point> String generateName(P point) {
        StringBuilder sb = new StringBuilder();
        // Itemized series are keyed by marker, then color in hex, so marker 1 with color 10 gives
        // "/1/a".
        sb.append("/").append(Integer.toHexString(point.getMarkerValue()));
        sb.append("/").append(Integer.toHexString(point.getColorValue()));

        return sb.toString();
    }

    /**
     * Using the marker set in {@link com.fensavio.graphing.chart.series.Series#markerValue}, compute the marker.
     */
    public void computeMarker() {
        if (markerValue != null) {
            this.marker = computeMarker(markerValue);
        }
    }

    protected Marker computeMarker(int markerValue) {
        int markerIndex = markerValue;

        // Values 0 and 1 both map to the first marker; values below zero are clamped to it.
        if (markerIndex > 0) {
            // This is primarily used to indicate some shape. So 0 will implicitly be normal point. 1 will be 0th entry
            // in the constant array.
            markerIndex--;
        } else if (markerIndex < 0) {
            markerIndex = 0;
        }

        // The modulo wraps large values around the array, so different values can share one
        // marker.
        return Const.Chart.MARKERS[markerIndex % Const.Chart.MARKERS.length];
    }

    /**
     * Using the colorValue set in {@link com.fensavio.graphing.chart.series.Series#colorValue}, compute the color.
     */
    public void computeColor() {
        if (colorValue != null) {
            this.color = computeColor(colorValue);
        }
    }

    protected Color computeColor(int colorValue) {
        int colorIndex = colorValue;

        // Same mapping as markers: 0 and 1 give the first color, and indexes wrap past the end of
        // the array.
        if (colorIndex > 0) {
            // 0 will implicitly be the first color, as will 1, which is the 0th entry in the constant array.
            colorIndex--;
        } else if (colorIndex < 0) {
            colorIndex = 0;
        }

        return Const.Chart.COLORS[colorIndex % Const.Chart.COLORS.length];
    }

    public void computeStroke() {
        // A revolving stroke applies only to line style; any other style resets to the default
        // stroke.
        if (strokeRevolver != null && getRenderStyle() == XYSeries.XYSeriesRenderStyle.Line) {
            stroke = strokeRevolver.revolve();
        } else {
            stroke = Defaults.Chart.Series.STROKE;
        }
    }

    public String getName() {
        if (name == null || name.isEmpty()) {
            // A missing name is generated once from the marker and color values and then cached,
            // so later value changes do not rename it.
            name = generateName();
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Marker getMarker() {
        return marker;
    }

    protected void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Integer getMarkerValue() {
        return markerValue;
    }

    public void setMarkerValue(Integer markerValue) {
        this.markerValue = markerValue;
        computeMarker();
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public Color getColor() {
        return color;
    }

    protected void setColor(Color color) {
        this.color = color;
    }

    public BasicStroke getStroke() {
        return stroke;
    }

    protected void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    public Integer getColorValue() {
        return colorValue;
    }

    public void setColorValue(Integer colorValue) {
        this.colorValue = colorValue;
        computeColor();
    }

    public XYSeries.XYSeriesRenderStyle getRenderStyle() {
        return renderStyle;
    }

    public void setRenderStyle(XYSeries.XYSeriesRenderStyle renderStyle) {
        this.renderStyle = renderStyle;
    }

    public ColorRevolver getColorRevolver() {
        return colorRevolver;
    }

    public void setColorRevolver(ColorRevolver colorRevolver) {
        this.colorRevolver = colorRevolver;
    }

    public StrokeRevolver getStrokeRevolver() {
        return strokeRevolver;
    }

    public void setStrokeRevolver(StrokeRevolver strokeRevolver) {
        this.strokeRevolver = strokeRevolver;
    }

    public Set<P> getPoints() {
        return this.points;
    }

    protected String generateName() {
        StringBuilder sb = new StringBuilder();
        if (markerValue != null) {
            sb.append("/").append(Integer.toHexString(markerValue));
        }
        if (colorValue != null) {
            sb.append("/").append(Integer.toHexString(colorValue));
        }

        return sb.toString();
    }

    protected abstract S newInstance();

    protected S fromPoint(P point) {
        S series = newInstance();
        // The point is added before the values are set, so add has already assigned them from the
        // same point.
        series.add(point);
        series.setFilled(true);
        series.setMarkerValue(point.getMarkerValue());
        series.setColorValue(point.getColorValue());

        return series;
    }

    public void add(P point) {
        if (point == null) {
            throw new NullPointerException(Message.invalidParameter("point"));
        }
        // If the colorValue is not set for this series, set it to the colorValue of the point being added. This
        // blindly assumes that all points are using the same colorValue
        if (colorValue == null) {
            this.setColorValue(point.getColorValue());
        }
        if (markerValue == null) {
            this.setMarkerValue(point.getMarkerValue());
        }

        points.add(point);
    }

    public void remove(P point) {
        if (point == null) {
            throw new NullPointerException(Message.invalidParameter("point"));
        }

        points.remove(point);
    }

    /**
     * Take a series whose points may belong to disparate {@code colorValue/marker} values and convert the single series
     * into multiple, simpler series based upon the {@code colorValue/marker} values found for the points in this series.
     *
     * @return The collection of simpler series.
     */
    public Collection<S> itemize() {
        // A LinkedHashMap keeps series in the sorted order of their first points.
        Map<String, S> seriesMap = new LinkedHashMap<>();
        String seriesName;

        for (P point : getPoints()) {
            // This series per the point's name may have been created already. If so, add to the existing series.
            seriesName = generateName(point);

            if (seriesMap.containsKey(seriesName)) {
                seriesMap.get(seriesName).add(point);
            } else {
                seriesMap.put(seriesName, fromPoint(point));
            }
        }

        return seriesMap.values();
    }

}
