package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * A {@link Title} is a multi-line component at the top of a chart.
 */
public class Title extends ChartComponent {
    private static final int TITLE_PADDING = 10;
    /**
     * Kept in order; lines are drawn top to bottom in this order.
     */
    private List<String> lines = new LinkedList<>();

    /**
     * Creates a new {@link Title} object with no lines.
     */
    public Title() {
        super();

        this.setDefaultFont(Defaults.Chart.Title.FONT);
        this.setDefaultFontSize(Defaults.Chart.Title.FONT_SIZE);
    }

    /**
     * Creates a new {@link Title} object with the specified lines of text.
     *
     * @param lines
     *         the lines of text to display in the title
     */
    public Title(final Collection<String> lines) {
        this();

        // A null collection fails fast; null entries inside it are accepted.
        if (null == lines) {
            throw new NullPointerException(Message.invalidParameter("lines"));
        } else {
            this.lines.addAll(lines);
        }
    }

    /**
     * Creates a new {@link Title} object with the specified lines of text.
     *
     * @param lines
     *         the lines of text to display in the title
     */
    public Title(final String[] lines) {
        this(Arrays.asList(lines));
    }

    /**
     * Gets the lines of text in this title.
     *
     * @return the lines of text in this title
     */
    public List<String> getLines() {
        // The live list is returned, so callers can change the title directly.
        return lines;
    }

    /**
     * Appends a single line of text to the title.
     *
     * @param line
     *         a line of text to add to the title
     */
    public void line(final String line) {
        lines.add(line);
    }

    /**
     * Formats a single line of text and appends it to the title.
     *
     * @param format
     *         the format text
     * @param args
     *         the argument references
     */
    public void line(final String format, final Object... args) {
        lines.add(String.format(format, args));
    }

    /**
     * Formats one or more lines of text and appends these to the title.
     *
     * @param format
     *         the format text
     * @param args
     *         the argument references
     */
    public void lines(final String format, final Object... args) {
        final String text = String.format(format, args);
        // Splits only on "\n"; a "\r" before it stays at the end of the line. Trailing empty lines
        // are dropped by split.
        final String[] lines = text.split("\n");

        this.lines.addAll(Arrays.asList(lines));
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        final FontMetrics fontMetrics = g.getFontMetrics();

        // Each line is centered horizontally on the full box width; the box's X and Y offsets are
        // ignored.
        double pX = boundingBox.getWidth() / 2;
        double pY = boundingBox.getHeight() - TITLE_PADDING;

        // Drawn from the last line upward, starting at the bottom padding, so the block sits on
        // the bottom of the box.
        for (int i = lines.size() - 1; i >= 0; i--) {
            final String line = lines.get(i);
            final Rectangle2D bounds = fontMetrics.getStringBounds(line, g);

            g.drawString(line, (int)(pX - (bounds.getWidth() / 2)), (int)pY);

            pY -= bounds.getHeight();
        }
    }

    @Override
    public Rectangle2D computeRenderArea(final Graphics2D g) {
        double w = 0;
        double h = 0;

        final FontMetrics fontMetrics = g.getFontMetrics();
        for (final String line : lines) {
            final Rectangle2D bounds = fontMetrics.getStringBounds(line, g);
            w = Math.max(w, bounds.getWidth());
            h += bounds.getHeight();
        }

        // Padding above and below, matching the bottom padding used when painting.
        h += TITLE_PADDING * 2;

        return new Rectangle2D.Double(0, 0, w, h);
    }

    @Override
    public Rectangle2D computeBoundingBox(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        return new Rectangle2D.Double(
                0,
                0,
                Math.max(chartSize.getWidth(), renderArea.getWidth()),
                renderArea.getHeight());
    }

    @Override
    public Rectangle2D computeImageSize(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        double w = Math.max(renderArea.getWidth(), chartSize.getWidth());
        // The title adds its height above the chart, and computeCopyPoint moves the chart down by
        // the same amount.
        double h = chartSize.getHeight() + renderArea.getHeight();

        return new Rectangle2D.Double(0, 0, w, h);
    }

    @Override
    public Point2D computeCopyPoint(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        return new Point2D.Double(0, renderArea.getHeight());
    }
}
