package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Defaults;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Objects;

/**
 * An individual entry in a {@link Legend}.
 */
public class LineLegendItem extends LegendItem {
    /**
     * Horizontal pixels between the end of the line sample and the start of the text.
     */
    private static final int COLUMN_GAP = 10;
    private BasicStroke lineStroke;
    private Color lineColor;
    private int lineLength;

    /**
     * Creates a new {@link LineLegendItem}.
     *
     * @see Defaults.Chart.LineLegend#LINE_STROKE for the default line stroke for this item.
     * @see Defaults.Chart.LineLegend#LINE_COLOR for the default line color for this item.
     */
    public LineLegendItem() {
        // Text is left-aligned by default, unlike the base LegendItem, and the line sample is 50
        // pixels long.
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                Defaults.Chart.LineLegend.LINE_STROKE,
                Defaults.Chart.LineLegend.LINE_COLOR,
                Defaults.Chart.LineLegend.LINE_LENGTH);
    }

    /**
     * Creates a new {@link LineLegendItem}.
     *
     * @param lineStroke
     *            the stroke of the line;
     *            a {@code null} value indicates the line should not be drawn
     * @see Defaults.Chart.LineLegend#LINE_COLOR for the default line color for this item.
     */
    public LineLegendItem(final BasicStroke lineStroke) {
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                lineStroke,
                Defaults.Chart.LineLegend.LINE_COLOR,
                Defaults.Chart.LineLegend.LINE_LENGTH);
    }

    /**
     * Creates a new {@link LineLegendItem}.
     *
     * @param lineStroke
     *            the stroke of the line;
     *            a {@code null} value indicates the line should not be drawn.
     * @param lineColor
     *            the color of the line;
     *            a {@code null} value indicates to inherit the color from the legend.
     */
    public LineLegendItem(final BasicStroke lineStroke, final Color lineColor) {
        this(null,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                lineStroke,
                lineColor,
                Defaults.Chart.LineLegend.LINE_LENGTH);
    }

    /**
     * Creates a new {@link LineLegendItem}.
     *
     * @param text
     *            the text of this legend item
     * @param lineStroke
     *            the stroke of the line;
     *            a {@code null} value indicates the line should not be drawn.
     * @see Defaults.Chart.LineLegend#LINE_COLOR for the default line color for this item.
     */
    public LineLegendItem(final String text, final BasicStroke lineStroke) {
        this(text,
                Defaults.Chart.Legend.COLOR,
                null,
                0f,
                false,
                lineStroke,
                Defaults.Chart.LineLegend.LINE_COLOR,
                Defaults.Chart.LineLegend.LINE_LENGTH);
    }

    /**
     * Creates a new {@link LineLegendItem}.
     *
     * @param text
     *            the text of this legend item
     * @param textColor
     *            the color of the text
     * @param lineStroke
     *            the stroke of the line;
     *            a {@code null} value indicates the line should not be drawn.
     * @param lineColor
     *            the color of the line;
     *            a {@code null} value indicates to inherit the color from the legend.
     */
    public LineLegendItem(
            final String text,
            final Color textColor,
            final BasicStroke lineStroke,
            final Color lineColor) {
        this(text, textColor, null, 0f, false, lineStroke, lineColor, Defaults.Chart.LineLegend.LINE_LENGTH);
    }

    /**
     * Creates a new {@link LineLegendItem}.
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
     * @param lineStroke
     *         the stroke of the line;
     *         a {@code null} value indicates the line should not be drawn
     * @param lineColor
     *         the color of the line;
     *         a {@code null} value indicates to inherit the color from the legend
     * @param lineLength
     *         the length of the line
     */
    public LineLegendItem(
            final String text,
            final Color textColor,
            final Font font,
            final float fontSize,
            final boolean centered,
            final BasicStroke lineStroke,
            final Color lineColor,
            final int lineLength) {

        super(text, textColor, font, fontSize, centered);

        this.lineStroke = lineStroke;
        this.lineColor = lineColor;
        this.lineLength = lineLength;
    }

    /**
     * The stroke to use to draw the line.
     *
     * @return the stroke to use to draw the line; or {@code null} to indicate the line should not be drawn
     */
    public BasicStroke getLineStroke() {
        return lineStroke;
    }

    /**
     * Sets the stroke to use to draw the line.
     *
     * @param lineStroke
     *            the stroke to use to draw the line; or {@code null} to
     *            indicate the line should not be drawn.
     */
    public void setLineStroke(final BasicStroke lineStroke) {
        this.lineStroke = lineStroke;
    }

    /** The color of the line. */
    public Color getLineColor() {
        return lineColor;
    }

    /** Sets the color of the line. */
    public void setLineColor(final Color lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Gets the length of the line.
     *
     * @return the length of the line
     */
    public int getLineLength() {
        return lineLength;
    }

    /**
     * Sets the length of the line.
     *
     * @param lineLength
     *            the length of the line.
     */
    public void setLineLength(final int lineLength) {
        this.lineLength = lineLength;
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        // No stroke or a non-positive length means the item paints as plain text in the full box,
        // with no reserved line space.
        if (lineStroke == null || lineLength <= 0) {
            super.paint(g, boundingBox);
            return;
        }

        // Text font and color are applied first, so the line color below can override the color
        // while a null lineColor inherits the text color.
        resetGraphics(g);

        if (lineColor != null) {
            g.setColor(lineColor);
        }

        g.setStroke(lineStroke);

        final double x1 = boundingBox.getX(), x2 = boundingBox.getX() + lineLength;
        // Raises the line above the box center by 2.5 stroke widths. Example: a width of 2 puts it
        // 5 pixels above center, roughly level with the glyphs, since text is drawn with its
        // baseline at the center.
        final double y = boundingBox.getCenterY() - (lineStroke.getLineWidth() * 2.5);

        final Line2D line = new Line2D.Double(x1, y, x2, y);
        g.draw(line);

        // The text box starts after the line and the gap and keeps the remaining width. Example:
        // x=0, length 50 gives text from x=60.
        final double xOffset = boundingBox.getX() + lineLength + COLUMN_GAP;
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
        if (lineStroke == null || lineLength <= 0) {
            return renderArea;
        } else {
            // Height stays the text height; the stroke width is not added, so a thick line can
            // extend past the cell.
            return new Rectangle2D.Double(
                    renderArea.getX(),
                    renderArea.getY(),
                    renderArea.getWidth() + COLUMN_GAP + lineLength,
                    renderArea.getHeight());
        }
    }

    @Override
    public int hashCode() {
        // Adds the line fields to the text-only hash, so it is consistent with this class's
        // equals.
        return Objects.hash(super.hashCode(), lineStroke, lineColor, lineLength);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Because a LineLegendItem equal to a plain LegendItem would need the reverse check to
        // pass too, equality is not symmetric across the two classes: the base equals accepts this
        // subclass.
        if (o == null || !(o instanceof LineLegendItem)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final LineLegendItem that = (LineLegendItem)o;
        return lineLength == that.lineLength
                && Objects.equals(lineStroke, that.lineStroke)
                && Objects.equals(lineColor, that.lineColor);
    }
}
