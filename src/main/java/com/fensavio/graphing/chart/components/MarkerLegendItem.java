package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Defaults;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Objects;

import org.knowm.xchart.style.markers.Marker;

/**
 * An individual entry in a {@link Legend}.
 */
public class MarkerLegendItem extends LegendItem {
    /**
     * Horizontal pixels between the marker and the start of the text.
     */
    private static final int COLUMN_GAP = 5;

    private Marker marker;
    private Color markerColor;
    private int markerSize;

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @see Defaults.Chart.MarkerLegend#MARKER for the default {@link Marker} symbol for this item.
     */
    public MarkerLegendItem() {
        // The no-argument form leaves markerColor null so the current Graphics2D color is used,
        // while the other short forms default it to the legend color.
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                Defaults.Chart.MarkerLegend.MARKER,
                null,
                Defaults.Chart.MarkerLegend.MARKER_SIZE);
    }

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @param marker
     *            the symbol for the marker.
     * @see Defaults.Chart.Legend#COLOR for the default marker color for this item.
     */
    public MarkerLegendItem(final Marker marker) {
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                marker,
                Defaults.Chart.Legend.COLOR,
                Defaults.Chart.MarkerLegend.MARKER_SIZE);
    }

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @param marker
     *            the symbol for the marker.
     * @param markerColor
     *            the color of the marker.
     */
    public MarkerLegendItem(final Marker marker, final Color markerColor) {
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                marker,
                markerColor,
                Defaults.Chart.MarkerLegend.MARKER_SIZE);
    }

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @param text
     *            the text of this legend item
     * @param marker
     *            the symbol for the marker.
     * @see Defaults.Chart.Legend#COLOR for the default marker color for this item.
     */
    public MarkerLegendItem(final String text, final Marker marker) {
        this(text,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                marker,
                Defaults.Chart.Legend.COLOR,
                Defaults.Chart.MarkerLegend.MARKER_SIZE);
    }

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @param text
     *            the text of this legend item
     * @param textColor
     *            the color of the text
     * @param marker
     *            the symbol for the marker.
     * @param markerColor
     *            the color of the marker.
     */
    public MarkerLegendItem(
            final String text,
            final Color textColor,
            final Marker marker,
            final Color markerColor) {
        this(text, textColor, null, 0f, false, marker, markerColor, Defaults.Chart.MarkerLegend.MARKER_SIZE);
    }

    /**
     * Creates a new {@link MarkerLegendItem}.
     *
     * @param text
     *         the text of this legend item
     * @param textColor
     *         the color of the text
     * @param font
     *         the font for the text; a {@code null} value indicates that this item should inherit the font of the {@link
     *         Legend}
     * @param fontSize
     *         the font size of the text; a {@code 0} value indicates that this item should use the point size of the font
     * @param centered
     *         {@code true} to position the text centered; or, {@code false} to position the text left-aligned
     * @param marker
     *         the symbol of the marker; a {@code null} value indicates there should be no marker
     * @param markerColor
     *         the color of the marker; a {@code null} value indicates that this item should inherit the primary color from
     *         the theme
     * @param markerSize
     *         the size of the marker
     */
    public MarkerLegendItem(
            final String text,
            final Color textColor,
            final Font font,
            final float fontSize,
            final boolean centered,
            final Marker marker,
            final Color markerColor,
            final int markerSize) {

        super(text, textColor, font, fontSize, centered);

        this.marker = marker;
        this.markerColor = markerColor;
        this.markerSize = markerSize;
    }

    /**
     * Gets the symbol for the marker.
     *
     * @return the symbol for the marker; or {@code null} to indicate no marker should be drawn
     */
    public Marker getMarker() {
        return marker;
    }

    /**
     * Sets the symbol for the marker.
     *
     * @param marker
     *            the symbol for the marker; or {@code null} to indicate no marker should be drawn.
     */
    public void setMarker(final Marker marker) {
        this.marker = marker;
    }

    /**
     * The color of the marker.
     *
     * @return the color of the marker; or {@code null} to indicate the marker color should be inherited
     */
    public Color getMarkerColor() {
        return markerColor;
    }

    /**
     * Sets the color of the marker.
     *
     * @param markerColor
     *            the color of the marker; or {@code null} to indicate
     *            the marker color should be inherited.
     */
    public void setMarkerColor(final Color markerColor) {
        this.markerColor = markerColor;
    }

    /**
     * The size of the marker.
     *
     * @return the size of the marker
     */
    public int getMarkerSize() {
        return markerSize;
    }

    /**
     * Sets the size of the marker.
     *
     * @param markerSize
     *            the size of the marker.
     */
    public void setMarkerSize(final int markerSize) {
        this.markerSize = markerSize;
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        // No marker or a non-positive size means the item paints as plain text in the full box.
        if (marker == null || markerSize <= 0) {
            super.paint(g, boundingBox);
            return;
        }

        // resetGraphics has not run yet, so a null markerColor uses whatever color is already on
        // the Graphics2D; super.paint then applies the text color afterward.
        if (markerColor != null) {
            g.setColor(markerColor);
        }

        // markerSize / 4 is integer division and moves the marker down slightly. Example: size 10
        // moves it 2 pixels.
        marker.paint(g, boundingBox.getX(), boundingBox.getY() + markerSize / 4, markerSize);

        // The text box starts after the marker and the gap. Example: x=0, size 10 gives text from
        // x=15.
        final double xOffset = boundingBox.getX() + markerSize + COLUMN_GAP;
        final Rectangle2D textBoundingBox = new Rectangle2D.Double(
            xOffset,
            boundingBox.getY(),
            boundingBox.getMaxX() - xOffset,
            boundingBox.getHeight());

        super.paint(g, textBoundingBox);
    }

    @Override
    public Rectangle2D computeRenderArea(final Graphics2D g) {
        final Rectangle2D renderArea = super.computeRenderArea(g);

        // Must mirror the condition in paint, so the measured width matches the space the drawing
        // actually uses.
        if (marker == null || markerSize <= 0) {
            return renderArea;
        }

        // Height grows to the marker size when the marker is taller than the text, keeping the
        // marker inside the cell.
        return new Rectangle2D.Double(
            renderArea.getX(),
            renderArea.getY(),
            renderArea.getWidth() + COLUMN_GAP + markerSize,
            Math.max(renderArea.getHeight(), markerSize));
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), marker, markerColor, markerSize);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // The base LegendItem equals accepts any subclass, so equality with a plain LegendItem is
        // not symmetric.
        if (o == null || !(o instanceof MarkerLegendItem)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        MarkerLegendItem that = (MarkerLegendItem)o;
        return markerSize == that.markerSize
                && Objects.equals(marker, that.marker)
                && Objects.equals(markerColor, that.markerColor);
    }
}
