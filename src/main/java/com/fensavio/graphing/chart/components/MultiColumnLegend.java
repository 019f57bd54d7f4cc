package com.fensavio.graphing.chart.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The {@link MultiColumnLegend} is a {@link Legend} which contains a grid of {@link LegendItem}s. The number of
 * columns is calculated at render-time to fit the available space.
 * <p>
 * Like the {@link Legend}, the {@link MultiColumnLegend} does not have proper alignment and should be used only as
 * a bottom-most component in a chart.
 */
public class MultiColumnLegend extends Legend {
    /**
     * Pixels of margin on the left, right and bottom of the border box, and above the legend in
     * the chart.
     */
    protected static final double LEGEND_MARGIN = 15d;

    /** Creates a new {@link MultiColumnLegend}. */
    public MultiColumnLegend() {
        super();
    }

    /**
     * Creates a new {@link MultiColumnLegend}.
     *
     * @param title
     *         the title of the legend
     */
    public MultiColumnLegend(final String title) {
        super(title);
    }

    /**
     * Creates a new {@link MultiColumnLegend}.
     *
     * @param title
     *         the title of the legend
     * @param titleSize
     *         the size of the title
     */
    public MultiColumnLegend(final String title, final float titleSize) {
        super(title, titleSize);
    }

    /**
     * Creates a new {@link MultiColumnLegend}.
     *
     * @param borderWidth
     *         the width of the border
     * @param capStyle
     *         the cap styles specified in {@link BasicStroke}
     * @param joinStyle
     *         the join styles specified in {@link BasicStroke}
     * @param miterLimit
     *         the amount a join is allowed to 'miter' before it is 'beveled'
     */
    public MultiColumnLegend(
            final float borderWidth,
            final int capStyle,
            final int joinStyle,
            final float miterLimit) {
        super(borderWidth, capStyle, joinStyle, miterLimit);
    }

    /**
     * Creates a new {@link MultiColumnLegend}.
     *
     * @param title
     *         the title of the legend
     * @param titleSize
     *         the size of the title
     * @param borderWidth
     *         the width of the border
     * @param capStyle
     *         the cap styles specified in {@link BasicStroke}
     * @param joinStyle
     *         the join styles specified in {@link BasicStroke}
     * @param miterLimit
     *         the amount a join is allowed to 'miter' before it is 'beveled'
     */
    public MultiColumnLegend(
            final String title,
            final float titleSize,
            final float borderWidth,
            final int capStyle,
            final int joinStyle,
            final float miterLimit) {
        super(title, titleSize, borderWidth, capStyle, joinStyle, miterLimit);
    }

    @Override
    public void paint(final Graphics2D g, final Rectangle2D boundingBox) {
        // First draw the border box
        final BasicStroke borderStroke = new BasicStroke(getBorderWidth(), getCapStyle(), getJoinStyle(), getMiterLimit());
        g.setStroke(borderStroke);
        g.setColor(Color.BLACK);

        // Every item gets the same cell size, the largest item plus 20 pixels, so the grid columns
        // line up.
        final Rectangle2D renderArea = computeRenderArea(g);
        final Rectangle2D borderBox = new Rectangle2D.Double(
                boundingBox.getX() + LEGEND_MARGIN,
                boundingBox.getY(),
                boundingBox.getWidth() - LEGEND_MARGIN * 2,
                boundingBox.getHeight() - LEGEND_MARGIN);

        g.drawRect(
                (int)borderBox.getX(),
                (int)borderBox.getY(),
                (int)borderBox.getWidth(),
                (int)borderBox.getHeight());

        // Usable width inside the border: 5 pixels of padding on each side plus the border on both
        // sides.
        final double innerWidth = borderBox.getWidth()
                - 10.0
                - (getBorderWidth() * 2f);
        final double innerHeight = borderBox.getHeight()
                - 10.0
                - (getBorderWidth() * 2f);

        // Columns that fit in the usable width, at least one even when the cell is wider than that
        // space.
        final int columns = Math.max(1, (int)Math.floor(innerWidth / renderArea.getWidth()));
        final int rows = rowCount(columns);

        // The left edge is indented by the border, 5 pixels of padding and 10 more; the top edge
        // only by the border and 5.
        final double dx = borderBox.getX()
                + getBorderWidth()
                + 5.0
                + 10.0;
        final double dy = borderBox.getY()
                + getBorderWidth()
                + 5.0;

        int cColumn = 0;
        int cRow = 0;
        for (final LegendItem item : getLegendItems()) {
            // Moves to the next row once the current row holds `columns` items.
            if (cColumn >= columns) {
                // If there is overflow we don't have enough space. The implication
                // is that all cols are full up and we just need a new row.
                cColumn = 0;
                cRow++;
            }

            // Items beyond the computed rows are skipped, not drawn; the loop continues without
            // painting them.
            if (cRow >= rows) {
                continue;
            }

            final double cx = dx + (renderArea.getWidth() * cColumn);
            final double cy = dy + (renderArea.getHeight() * cRow);
            final double cw = renderArea.getWidth();
            final double ch = renderArea.getHeight();

            final Rectangle2D itemBox = new Rectangle2D.Double(cx, cy, cw, ch);

            // Each item's resetGraphics may change the font and color, so the legend's settings
            // are restored before every item.
            resetGraphics(g);
            item.paint(g, itemBox);

            cColumn++;
        }
    }

    @Override
    public Rectangle2D computeRenderArea(final Graphics2D g) {
        double w = 0;
        double h = 0;

        // Any item type can widen or heighten the shared cell; an empty legend gives a 20 by 20
        // cell.
        for (final LegendItem item : getLegendItems()) {
            final Rectangle2D itemArea = item.computeRenderArea(g);
            w = Math.max(w, itemArea.getWidth());
            h = Math.max(h, itemArea.getHeight());
        }

        // fixed spacing around each item cell
        w += 20.0;
        h += 20.0;

        return new Rectangle2D.Double(0, 0, w, h);
    }

    @Override
    public Rectangle2D computeBoundingBox(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // Uses the same row count as paint, so the reserved height matches the rows actually drawn.
        final double innerWidth = chartSize.getWidth()
                - (getBorderWidth() * 2f)
                - 10.0
                - (LEGEND_MARGIN * 2);

        final int numColumns = Math.max(1, (int)Math.floor(innerWidth / renderArea.getWidth()));

        final int numRows = rowCount(numColumns);

        final double innerHeight = numRows * renderArea.getHeight();

        final double x = chartSize.getMinX();
        // Places the legend below the chart: its top is the chart height plus the margin.
        final double y = chartSize.getHeight() + LEGEND_MARGIN;
        final double w = chartSize.getWidth();
        final double h = innerHeight + LEGEND_MARGIN + (getBorderWidth() * 2f);

        return new Rectangle2D.Double(x, y, w, h);
    }

    /**
     * The rows needed for the items in the given number of columns; the ceil covers a partial row.
     * Example: 7 items in 3 columns gives 3 rows, 6 items give 2.
     */
    private int rowCount(final int columns) {
        return (int)Math.ceil((double)getLegendItems().size() / columns);
    }

    @Override
    public Rectangle2D computeImageSize(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        // The image grows to include the legend box added below the chart.
        return Component.expandRectangle(chartSize, Component.normalize(computeBoundingBox(chartSize, renderArea)));
    }

    @Override
    public Point2D computeCopyPoint(final Rectangle2D chartSize, final Rectangle2D renderArea) {
        return new Point2D.Double(0, 0);
    }
}
