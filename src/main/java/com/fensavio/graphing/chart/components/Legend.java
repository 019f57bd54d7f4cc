package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Defaults;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.AttributedString;
import java.util.Set;
import java.util.TreeSet;

/**
 * A legend displayed in a chart.
 */
public class Legend extends ChartComponent {

    /**
     * Vertical offset of the title above the legend box.
     */
    protected static final int TITLE_OFFSET = 10;

    /**
     * Horizontal offset from chart.
     */
    protected static final int LEGEND_MARGIN = 5;

    /**
     * Padding inside the legend border.
     */
    protected static final int LEGEND_PADDING = 5;

    /**
     * Spacing between each legend item.
     */
    protected static final int LINE_PADDING = 10;

    /**
     * Extra padding added to the legend height.
     */
    protected static final int COLUMN_PADDING = 10;

    private float borderWidth;

    private int capStyle;

    private int joinStyle;

    private float miterLimit;

    private String title;
    private float titleSize;

    /**
     * List of {@link LegendItem} to display in the legend. The items are kept in their natural ordering.
     */
    private Set<LegendItem> legendItems;

    /**
     * Default constructor.
     */
    public Legend() {
        this(Defaults.Chart.Legend.TITLE,
                Defaults.Chart.Legend.TITLE_SIZE,
                Defaults.Chart.Legend.BORDER_WIDTH,
                Defaults.Chart.Legend.CAP_STYLE,
                Defaults.Chart.Legend.JOIN_STYLE,
                Defaults.Chart.Legend.MITER_LIMIT);
    }

    public Legend(final String title) {
        this(title,
                Defaults.Chart.Legend.TITLE_SIZE,
                Defaults.Chart.Legend.BORDER_WIDTH,
                Defaults.Chart.Legend.CAP_STYLE,
                Defaults.Chart.Legend.JOIN_STYLE,
                Defaults.Chart.Legend.MITER_LIMIT);
    }

    public Legend(final String title, final float titleSize) {
        this(title,
                titleSize,
                Defaults.Chart.Legend.BORDER_WIDTH,
                Defaults.Chart.Legend.CAP_STYLE,
                Defaults.Chart.Legend.JOIN_STYLE,
                Defaults.Chart.Legend.MITER_LIMIT);
    }

    public Legend(final float borderWidth, final int capStyle, final int joinStyle, final float miterLimit) {
        this(Defaults.Chart.Legend.TITLE,
                Defaults.Chart.Legend.TITLE_SIZE,
                borderWidth,
                capStyle,
                joinStyle,
                miterLimit);
    }

    public Legend(
            final String title,
            final float titleSize,
            final float borderWidth,
            final int capStyle,
            final int joinStyle,
            final float miterLimit) {
        this.title = title;
        this.titleSize = titleSize;
        this.borderWidth = borderWidth;
        this.capStyle = capStyle;
        this.joinStyle = joinStyle;
        this.miterLimit = miterLimit;
        this.legendItems = new TreeSet<>();
        setDefaultFont(Defaults.Chart.Legend.FONT);
        setDefaultFontSize(Defaults.Chart.Legend.FONT_SIZE);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getCapStyle() {
        return capStyle;
    }

    public void setCapStyle(final int capStyle) {
        this.capStyle = capStyle;
    }

    public int getJoinStyle() {
        return joinStyle;
    }

    public void setJoinStyle(final int joinStyle) {
        this.joinStyle = joinStyle;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(final float miterLimit) {
        this.miterLimit = miterLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public Set<LegendItem> getLegendItems() {
        return legendItems;
    }

    /**
     * The contains check uses the set's comparison, so only an item equal to one already held, by
     * sort position and text, is treated as a duplicate and dropped.
     */
    public void add(final LegendItem item) {
        if (!this.legendItems.contains(item)) {
            this.legendItems.add(item);
        }
    }

    public void remove(final LegendItem item) {
        this.legendItems.remove(item);
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        g.setStroke(new BasicStroke(borderWidth, capStyle, joinStyle, miterLimit));
        g.setColor(Color.BLACK);

        if (title != null && !title.isEmpty()) {
            final Font titleFont = titleFont();
            final FontMetrics titleMetrics = g.getFontMetrics(titleFont);
            final AttributedString attributedString = new AttributedString(title);
            attributedString.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
            attributedString.addAttribute(TextAttribute.FONT, titleFont);
            g.drawString(attributedString.getIterator(),
                    (int) (boundingBox.getCenterX() - titleMetrics.getStringBounds(title, g).getCenterX()),
                    (int) (boundingBox.getY() - TITLE_OFFSET));
        }

        //draw rectangle around legend
        g.drawRect((int) boundingBox.getX(), (int) boundingBox.getY(), (int) boundingBox.getWidth(),
                (int) boundingBox.getHeight());

        // Item boxes are inset from the border by its width plus line and legend padding; the same
        // inset is taken from both sides of the width.
        double dx = boundingBox.getX() + borderWidth + LINE_PADDING + LEGEND_PADDING;
        double dy = boundingBox.getY() + borderWidth + LINE_PADDING + LEGEND_PADDING;
        double dw = boundingBox.getWidth() - 2 * (borderWidth + LINE_PADDING + LEGEND_PADDING);

        for (final LegendItem item : this.legendItems) {
            final Rectangle2D area = item.computeRenderArea(g);
            final Rectangle2D box = new Rectangle2D.Double(dx, dy, dw, area.getHeight());
            // reset Graphics instance to a known state
            resetGraphics(g);
            // paint item into assigned box
            item.paint(g, box);
            // increment box y-coord
            dy += LINE_PADDING + area.getHeight();
        }
    }

    @Override
    public Rectangle2D computeRenderArea(final Graphics2D g) {
        double w = 0;
        double h = 0;

        // Items are measured in the legend's own font, the one paint draws them in.
        resetGraphics(g);
        final Font titleFont = titleFont();
        // The area is at least as wide as the title, which paint centers over the box.
        if (title != null && !title.isEmpty()) {
            w = g.getFontMetrics(titleFont).getStringBounds(title, g).getWidth();
        }

        // Height gets one LINE_PADDING per item, matching the step between items in paint.
        for (final LegendItem item : this.legendItems) {
            final Rectangle2D itemArea = item.computeRenderArea(g);
            w = Math.max(w, itemArea.getWidth());
            h += itemArea.getHeight() + LINE_PADDING;
        }

        /*
        Set width to width of items + padding and spacing
         + double border width
        */
        w += (2 * LINE_PADDING + COLUMN_PADDING + LEGEND_PADDING + borderWidth * 2.0f);

        // add border and padding to the height
        h += (borderWidth * 3.0f + COLUMN_PADDING);

        return new Rectangle2D.Double(0, 0, w, h);
    }

    /**
     * The bold font the title is measured and drawn in; a zero or negative titleSize falls back to
     * 16 before the font is derived.
     */
    private Font titleFont() {
        titleSize = titleSize > 0f ? titleSize : Defaults.Chart.Legend.TITLE_SIZE;
        return getDefaultFont().deriveFont(Font.BOLD, titleSize);
    }

    @Override
    public Rectangle2D computeBoundingBox(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // The legend is placed just right of the plot, offset by the border width, and centered
        // vertically on the plot.
        return new Rectangle2D.Double(
                chartSize.getWidth() + borderWidth,
                chartSize.getCenterY() - renderArea.getCenterY(),
                renderArea.getWidth(),
                renderArea.getHeight());
    }

    @Override
    public Rectangle2D computeImageSize(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // The image is widened to fit the legend plus LINE_PADDING, and made taller only if the
        // legend outgrows the plot.
        return new Rectangle2D.Double(
                0,
                0,
                chartSize.getWidth() + renderArea.getWidth() + LINE_PADDING,
                Math.max(chartSize.getHeight(), renderArea.getHeight() + LINE_PADDING));
    }

    @Override
    public Point2D computeCopyPoint(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // The component image is copied to the origin because its bounding box already carries the
        // final coordinates.
        return new Point2D.Double(0, 0);
    }
}
