/*
 * Renders a chart to a PNG file. The legend and then the title are measured on a throwaway image
 * the size of the chart, growing a rectangle to fit each. A new image of that grown size is filled
 * white, and the chart is painted at the origin with the legend and title drawn over it. Both
 * decorations receive the chart's own rectangle and no offset sub-context is used. The image is
 * written with ImageIO.
 */
package com.fensavio.graphing.chart.rendering;

import com.fensavio.graphing.chart.Chart;
import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Convert;
import com.fensavio.graphing.util.Message;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PngChartRenderer implements Renderer {

    @Override
    public void render(Chart chart, File file) throws IOException {
        if (chart == null) {
            throw new NullPointerException(Message.invalidParameter("chart"));
        }
        if (file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }

        File parent = file.getParentFile();
        // The extension is replaced with the PNG constant, as in the PDF renderer.
        file = new File(parent, Convert.replaceExtension(file.getName(), Const.File.Extension.PNG));

        // Calculate the size of both the title and legend. Take the maximum of either the width or height
        // calculating a new width/height of the overall chart.
        BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Rectangle2D chartSize = new Rectangle2D.Double(0, 0, chart.getWidth(), chart.getHeight());
        Rectangle2D expandedSize = new Rectangle2D.Double(0, 0, chart.getWidth(), chart.getHeight());

        if (chart.isLegendPresent()) {
            Legend legend = chart.getLegend();
            // Here the legend is measured first, and the title is then measured against the size
            // already grown for the legend.
            expandedSize = Renderer.expandRectangle(expandedSize, legend.computeImageSize(g, expandedSize));
        }
        if (chart.isTitlePresent()) {
            Title title = chart.getTitle();
            expandedSize = Renderer.expandRectangle(expandedSize, title.computeImageSize(g, expandedSize));
        }

        // Only the measured size survives; the throwaway image is replaced next.
        g.dispose();

        // Create the new image...
        image = new BufferedImage((int) expandedSize.getWidth(), (int) expandedSize.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        g.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image starts black, so it is filled white before drawing.
        g.fill(expandedSize);
        // The chart paints at its own size from the origin; any extra area stays white.
        chart.getChart().paint(g, chart.getWidth(), chart.getHeight());

        if (chart.isLegendPresent()) {
            Legend legend = chart.getLegend();
            legend.render(g, chartSize);
        }
        if (chart.isTitlePresent()) {
            Title title = chart.getTitle();
            title.render(g, chartSize);
        }

        // Try-with-resources closes the stream even if writing fails.
        try (FileOutputStream fs = new FileOutputStream(file)) {
            image.flush();
            // The PNG extension constant doubles as the ImageIO format name.
            ImageIO.write(image, Const.File.Extension.PNG, fs);
            fs.flush();
        }
    }

}
