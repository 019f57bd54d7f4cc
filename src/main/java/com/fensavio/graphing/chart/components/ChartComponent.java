package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Defaults;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/**
 * Base implementation for a {@link Component} for a chart.
 */
public abstract class ChartComponent implements Component {

    private Font defaultFont = Defaults.Chart.Component.FONT;
    private float defaultFontSize = Defaults.Chart.Component.FONT_SIZE;

    /**
     * Returns the default font.
     *
     * @return the default font
     */
    public Font getDefaultFont() {
        return defaultFont;
    }

    /**
     * Sets the default font.
     *
     * @param defaultFont
     *         the default font
     */
    public void setDefaultFont(final Font defaultFont) {
        this.defaultFont = defaultFont;
    }

    /**
     * Returns the default font size.
     *
     * @return the default font size
     */
    public float getDefaultFontSize() {
        return defaultFontSize;
    }

    /**
     * Set the default font size.
     *
     * @param defaultFontSize
     *         the default font size
     */
    public void setDefaultFontSize(final float defaultFontSize) {
        this.defaultFontSize = defaultFontSize;
    }

    /**
     * Renders this component next to a chart of the given size.
     *
     * @param g
     *         the 2-D graphics object to render onto
     * @param chartSize
     *         the axis plot size
     */
    public void render(final Graphics2D g, final Rectangle2D chartSize) {
        // The render area is measured first because the bounding box position depends on its size.
        final Rectangle2D renderArea = computeRenderArea(g);
        final Rectangle2D boundingBox = computeBoundingBox(chartSize, renderArea);
        // Step #1: Clear background
        g.setColor(Color.WHITE);
        g.fill(boundingBox);
        // Step #2: Reset Graphics settings
        resetGraphics(g);
        // Step #3: Paint component
        paint(g, boundingBox);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Rectangle2D computeImageSize(final Graphics2D g, final Rectangle2D chartSize) {
        return computeImageSize(chartSize, computeRenderArea(g));
    }

    /**
     * Returns the qualified named of a file adding the class name.
     *
     * @param baseName
     *         the base name
     * @return the qualified name
     */
    private String name(final String baseName) {
        return String.format("%s_%s", getClass().getSimpleName().toLowerCase(), baseName);
    }

    /**
     * Resets all settings for a {@link Graphics2D} instance.
     *
     * @param g
     *         the {@link Graphics2D} instance to reset
     */
    protected void resetGraphics(final Graphics2D g) {
        // Step #1: reset rendering hints
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // Step #2: reset font
        if (defaultFont == null) {
            defaultFont = Defaults.Chart.Component.FONT;
        }
        if (defaultFontSize <= 0) {
            defaultFontSize = Defaults.Chart.Component.FONT_SIZE;
        }
        // deriveFont with a float argument changes only the point size, keeping the family and
        // style of the default font.
        g.setFont(defaultFont.deriveFont(defaultFontSize));
        g.setColor(Color.BLACK);
    }
}
