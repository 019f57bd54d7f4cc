package com.fensavio.graphing.chart.components;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Contract for a component drawn on top of a chart.
 */
public interface Component {

    /**
     * Expands the baseline rectangle to the extent of the target rectangle without moving the x and y axes. This
     * is guaranteed to expand the given rectangle to contain the target rectangle, but may leave blank space.
     *
     * <p>Width and height are expanded independently, each only if the target is larger in that dimension.
     *
     * @param baseline
     *         rectangle to expand
     * @param target
     *         target rectangle
     * @return baseline rectangle expanded to encapsulate the target rectangle
     */
    static Rectangle2D expandRectangle(final Rectangle2D baseline, final Rectangle2D target) {
        // Each dimension grows only when the target exceeds it, so a 100x50 baseline and an 80x70
        // target give 100x70 with x and y unchanged.
        final double dw = target.getWidth() > baseline.getWidth() ? target.getWidth() - baseline.getWidth() : 0;
        final double dh = target.getHeight() > baseline.getHeight() ? target.getHeight() - baseline.getHeight() : 0;
        return new Rectangle2D.Double(baseline.getX(), baseline.getY(), baseline.getWidth() + dw,
                baseline.getHeight() + dh);
    }

    /**
     * Returns a rectangle at origin (0, 0) extending to the maximum x and y of the given rectangle.
     *
     * @param r
     *         the rectangle to adjust
     * @return a new rectangle positioned at (0, 0)
     */
    static Rectangle2D normalize(final Rectangle2D r) {
        // Using getMaxX and getMaxY as width and height makes the result cover any offset too: a
        // rectangle at (10, 20) sized 30x40 becomes (0, 0) sized 40x60.
        return new Rectangle2D.Double(0, 0, r.getMaxX(), r.getMaxY());
    }

    /**
     * Paints a component inside the specified bounding box.
     *
     * @param g
     *         the 2-D graphics object to render onto
     * @param boundingBox
     *         the bounding box to use for the rendering
     */
    void paint(final Graphics2D g, final Rectangle2D boundingBox);

    /**
     * Computes the expected render area for the component.
     *
     * @param g
     *         the graphic renderer instance to use
     * @return a rectangle indicating the component render area
     */
    Rectangle2D computeRenderArea(final Graphics2D g);

    /**
     * Computes the correct position for this component's bounding box in the provided axis plot coordinates.
     *
     * @param chartSize
     *         the axis plot size
     * @param renderArea
     *         the component render area
     * @return the bounding box
     */
    Rectangle2D computeBoundingBox(final Rectangle2D chartSize, final Rectangle2D renderArea);

    /**
     * Computes the minimum image size to copy this component to when rendering.
     *
     * @param chartSize
     *         the axis plot size
     * @param renderArea
     *         the component render area
     * @return a rectangle with the image dimensions
     */
    Rectangle2D computeImageSize(final Rectangle2D chartSize, final Rectangle2D renderArea);

    /**
     * Computes the minimum image size to copy this component to when rendering.
     *
     * @param g
     *         the graphic renderer instance to use
     * @param chartSize
     *         the axis plot size
     * @return a rectangle with the image dimensions
     */
    Rectangle2D computeImageSize(final Graphics2D g, final Rectangle2D chartSize);

    /**
     * Computes the point where this component should be copied to when rendering.
     *
     * @param chartSize
     *         the axis plot size
     * @param renderArea
     *         the component render area
     * @return the point in the final image to copy this component to
     */
    Point2D computeCopyPoint(final Rectangle2D chartSize, final Rectangle2D renderArea);
}
