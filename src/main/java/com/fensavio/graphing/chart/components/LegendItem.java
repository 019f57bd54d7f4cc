package com.fensavio.graphing.chart.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Comparator;
import java.util.Objects;

/**
 * An individual entry in a {@link Legend}.
 */
public class LegendItem implements Component, Comparable {
    /**
     * Point size applied only when it is above zero and a font is set; zero or a negative value
     * keeps the font's own size.
     */
    private float fontSize;
    private Font font;
    private String text;
    private Color textColor;
    private boolean centered;
    /**
     * Integer.MIN_VALUE marks "no sort order yet", so the first non-null text can seed it with its
     * hash code.
     */
    private int sort = Integer.MIN_VALUE;

    /**
     * Creates the same effect as {@code new LegendItem(null, null, true)}.
     */
    public LegendItem() {
        this(null);
    }

    /**
     * Creates the same effect as {@code new LegendItem(text, null, true)}.
     *
     * @param text
     *         the text of this legend item
     */
    public LegendItem(final String text) {
        this(text, null, null, 0f, true);
    }

    /**
     * Creates the same effect as {@code new LegendItem(text, null, centered)}.
     *
     * @param text
     *         the text of this legend item
     * @param centered
     *         {@code true} to position the text centered; or, {@code false} to position the text left-aligned
     */
    public LegendItem(final String text, final boolean centered) {
        this(text, null, null, 0f, centered);
    }

    /**
     * Creates the same effect as {@code new LegendItem(text, textColor, true)}.
     *
     * @param text
     *         the text of this legend item
     * @param textColor
     *         the color of the text
     */
    public LegendItem(final String text, final Color textColor) {
        this(text, textColor, null, 0f, true);
    }

    /**
     * Creates the same effect as {@code new LegendItem(text, textColor, null, 0, centered)}.
     *
     * @param text
     *         the text of this legend item
     * @param textColor
     *         the color of the text
     * @param centered
     *         {@code true} to position the text centered; or, {@code false} to position the text left-aligned
     */
    public LegendItem(final String text, final Color textColor, final boolean centered) {
        this(text, textColor, null, 0f, centered);
    }

    /**
     * Creates a new {@link LegendItem}.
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
     */
    public LegendItem(
            final String text,
            final Color textColor,
            final Font font,
            final float fontSize,
            final boolean centered) {
        this.font = font;
        this.fontSize = fontSize;
        this.text = text;
        this.textColor = textColor;
        this.centered = centered;

        // Only the first non-null text seeds the sort value; a later setText never reorders the
        // item, and setSort can override it at any time.
        if (text != null && sort == Integer.MIN_VALUE) {
            sort = text.hashCode();
        }
    }

    /**
     * Gets the text of this legend item.
     *
     * @return the text of this legend item
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text of this legend item.
     *
     * @param text
     *         the text of this legend item
     */
    public void setText(final String text) {
        this.text = text;

        // A sort value already set, whether seeded by earlier text or given through setSort, is
        // kept, so changing the text leaves the order unchanged.
        if (text != null && sort == Integer.MIN_VALUE) {
            this.sort = text.hashCode();
        }
    }

    /**
     * Gets the text color of this legend item.
     *
     * @return the text color of this legend item
     */
    public Color getTextColor() {
        return textColor;
    }

    /**
     * Sets the text color of this legend item.
     *
     * @param textColor
     *         the text color of this legend item
     */
    public void setTextColor(final Color textColor) {
        this.textColor = textColor;
    }

    /**
     * Gets a value indicating whether the text of this legend item should be drawn centered.
     *
     * @return {@code true} to indicate the text should be drawn centered; or, {@code false} to indicate the text should
     * 		be drawn left-aligned
     */
    public boolean isCentered() {
        return centered;
    }

    /**
     * Sets a value indicating whether the text of this legend item should be drawn centered.
     *
     * @param centered
     *         {@code true} to indicate the text should be drawn centered; or, {@code false} to indicate the text should
     * 		be drawn left-aligned
     */
    public void setCentered(final boolean centered) {
        this.centered = centered;
    }

    /**
     * Gets the {@link Font} to use for the text of this legend item.
     *
     * @return the {@link Font} to use for the text of this legend item
     */
    public Font getFont() {
        return font;
    }

    /**
     * Sets the {@link Font} to use for the text of this legend item.
     *
     * @param font
     *         the {@link Font} to use for the text of this legend item
     */
    public void setFont(final Font font) {
        this.font = font;
    }

    /**
     * Gets the font size to use for the text of this legend item.
     *
     * @return the font size to use for the text of this legend item
     */
    public float getFontSize() {
        return fontSize;
    }

    /**
     * Sets the font size to use for the text of this legend item.
     *
     * @param fontSize
     *         the font size to use for the text of this legend item
     */
    public void setFontSize(final float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Gets the explicitly set property which resolves the sort order of this item relative to other like items.
     *
     * @return the sort order of this item
     */
    public int getSort() {
        return sort;
    }

    /**
     * Sets the explicitly set property which resolves the sort order of this item relative to other like items.
     *
     * @param sort
     *         the sort order of this item
     */
    public void setSort(final int sort) {
        this.sort = sort;
    }

    /**
     * Formats and sets the {@link #getText() text} of this legend item.
     *
     * @param format
     *         the format text
     * @param args
     * 		the argument references
     */
    public void text(final String format, final Object... args) {
        // Seeds the sort value as setText does.
        setText(String.format(format, args));
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        // Null or empty text draws nothing, matching the zero-size area returned by
        // computeRenderArea.
        if (text == null || text.isEmpty()) {
            return;
        }

        // Font and color must be applied before reading the metrics, or the measured width would
        // belong to whatever font the Graphics2D held before.
        resetGraphics(g);

        final FontMetrics metrics = g.getFontMetrics();

        double x = boundingBox.getX();
        double y = boundingBox.getY();

        // getStringBounds is relative to the baseline origin, so subtracting its center X shifts
        // the text left by half its width. Example: box center 100, text width 40 gives x = 80.
        if (centered) {
            // X should be the center
            x = boundingBox.getCenterX() - metrics.getStringBounds(text, g).getCenterX();
        }

        // The baseline sits at the vertical middle of the box, so the glyphs rise above the center
        // rather than being centered on it.
        y += boundingBox.getHeight() / 2;

        g.drawString(text, (int) x, (int) y);
    }

    @Override
    public Rectangle2D computeRenderArea(final Graphics2D g) {
        // An empty area lets containers size cells from the other items without counting this one.
        if (text == null || text.isEmpty()) {
            return new Rectangle2D.Double(0, 0, 0, 0);
        } else {
            resetGraphics(g);

            final FontMetrics metrics = g.getFontMetrics();
            return metrics.getStringBounds(text, g);
        }
    }

    @Override
    public Rectangle2D computeBoundingBox(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // The box is exactly the measured text; this component adds no padding.
        return renderArea;
    }

    @Override
    public Rectangle2D computeImageSize(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        return chartSize;
    }

    @Override
    public Rectangle2D computeImageSize(final Graphics2D g, final Rectangle2D chartSize) {
        return computeImageSize(chartSize, computeRenderArea(g));
    }

    @Override
    public Point2D computeCopyPoint(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        return new Point2D.Double(0, 0);
    }

    /**
     * Configures the specified {@link Graphics2D} layer using the appropriate properties for this component.
     *
     * @param g
     *         a {@link Graphics2D} object rendering to the layer for this component
     */
    protected void resetGraphics(final Graphics2D g) {
        // With no font of its own, the item keeps the font already on the Graphics2D, which is how
        // it inherits the enclosing legend's font.
        if (font != null) {
            Font renderFont = font;

            if (fontSize > 0) {
                renderFont = renderFont.deriveFont(fontSize);
            }

            g.setFont(renderFont);
        }

        if (textColor != null) {
            g.setColor(textColor);
        }
    }

    /**
     * Only the text counts, matching equals, so items with the same text and different colors or
     * sort values are equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(text);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !(o instanceof LegendItem)) {
            return false;
        }

        final LegendItem that = (LegendItem)o;
        return Objects.equals(text, that.text);
    }

    @Override
    public int compareTo(final Object o) {
        if (this == o) {
            return 0;
        }

        // Null and non-LegendItem arguments sort before this item instead of raising an exception.
        if (o == null || !(o instanceof LegendItem)) {
            return 1;
        }

        // Items with the same sort value are ordered by text, so only equal items compare as 0.
        LegendItem that = (LegendItem)o;
        final int result = Integer.compare(sort, that.sort);
        return result != 0
                ? result
                : Objects.compare(text, that.text, Comparator.nullsFirst(Comparator.naturalOrder()));
    }
}
