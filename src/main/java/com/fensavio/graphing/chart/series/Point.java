package com.fensavio.graphing.chart.series;

import java.util.Objects;

/**
 * <p> A data point for any given data series. These data points can define a coordinate {@code (x, y)} as well as a
 * color {@code value} and an icon/shape {@code marker} value.
 */
public abstract class Point implements Comparable {

    /** The x-coordinate, or domain-axis value, of this point. */
    private double x;

    /** The y-coordinate, or range-axis value, of this point. */
    private double y;

    /** The numeric value defining the color of this point. */
    private int colorValue;

    /**
     * The numeric value defining the shape of this point. This will map to {@link org.knowm.xchart.style.markers.Marker}
     * objects.
     */
    private int markerValue;

    /**
     * Initialize this data point with the defined {@code (x, y)} coordinate.
     *
     * @param x
     * 		The x coordinate.
     * @param y
     * 		The y coordinate.
     */
    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Gets the x-coordinate, or domain-axis value, of this data point.
     *
     * @return The domain-axis value.
     */
    public double getX() {
        return x;
    }

    /**
     * Gets the y-coordinate, or range-axis value, of this data point.
     *
     * @return The range-axis value.
     */
    public double getY() {
        return y;
    }

    /**
     * The numeric value defining the color of this point.
     *
     * @return The color value given to this point.
     */
    public int getColorValue() {
        return colorValue;
    }

    /**
     * The numeric value defining the color of this point.
     *
     * @param colorValue
     * 		The color value to assign to this point.
     */
    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * The numeric value defining the shape of this point.
     *
     * @return The shape value given to this point.
     */
    public int getMarkerValue() {
        return markerValue;
    }

    /**
     * The numeric value defining the shape of this point.
     *
     * @param shapeValue
     * 		The shape value to assign to this point.
     */
    public void setMarkerValue(int shapeValue) {
        this.markerValue = shapeValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return Objects.hash(x, y, colorValue, markerValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Any subclass of Point can equal another with the same fields; LatencyPoint and
        // NodeMetricPoint are not told apart.
        if (obj == null || !(obj instanceof Point)) {
            return false;
        }

        Point that = (Point) obj;

        return Objects.equals(this.x, that.x) && Objects.equals(this.y, that.y)
                && Objects.equals(this.colorValue, that.colorValue)
                && Objects.equals(this.markerValue, that.markerValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Object o) {
        // Ordering is x, then color, then marker, then y; the TreeSet in Series depends on it to
        // drop duplicates.
        if (this == o) {
            return 0;
        }

        if (o == null) {
            return 1;
        }

        if (!(o instanceof Point)) {
            // Non-Point objects sort after points, which is not symmetric with how they would
            // compare back.
            return -1;
        }

        Point that = (Point) o;
        int result = Double.compare(this.x, that.x);
        if (result != 0) {
            return result;
        }

        result = Integer.compare(this.colorValue, that.colorValue);
        if (result != 0) {
            return result;
        }

        result = Integer.compare(this.markerValue, that.markerValue);
        if (result != 0) {
            return result;
        }

        return Double.compare(this.y, that.y);
    }
}
