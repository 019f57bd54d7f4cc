package com.fensavio.graphing.chart.rendering;

import com.fensavio.graphing.chart.Chart;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;

/**
 * <p> A renderer produces an image file of a chart. The image file can be in a number of formats, including: PDF or
 * PNG. The primary interface between an object that needs to be rendered as an image. There are separate
 * implementations for various types of image formats.
 */
public interface Renderer {

    /**
     * <p> Create an expanded rectangle maximizing both the horizontal and vertical dimensions. Take the original
     * rectangle and create a new one, who's width or height will then be the maximum of the two original rectangles.
     *
     * @param original The original rectangle.
     * @param target The target rectangle to expand to.
     */
    static Rectangle2D expandRectangle(Rectangle2D original, Rectangle2D target) {
        // The deltas stay zero when the target is smaller, so the result never shrinks below the
        // original.
        double dw = 0;
        double dh = 0;

        if (target.getWidth() > original.getWidth()) {
            dw = target.getWidth() - original.getWidth();
        }
        if (target.getHeight() > original.getHeight()) {
            dh = target.getHeight() - original.getHeight();
        }

        // The original position is kept; only width and height grow. For example, 600 by 400
        // against 700 by 300 gives 700 by 400.
        return new Rectangle2D.Double(original.getX(), original.getY(), original.getWidth() + dw,
                original.getHeight() + dh);
    }

    /**
     * <p> Write the specified chart to a file in the specified format.
     *
     * @param chart The {@link Chart} object to persist.
     * @param file The file handle to render the image to.
     * @throws IOException If the file specified cannot be persisted.
     */
    public void render(Chart chart, File file) throws IOException;

}
