/*
 * Renders a chart to a PDF file in two passes. The first pass measures the title and then the
 * legend on a provisional PdfBox graphics context the size of the chart, and grows a rectangle to
 * fit each. The page media box is then set to that grown size, and a fresh graphics context of the
 * same size draws the legend, the title and then the chart offset to the title's copy point. The
 * result is a form object that is stamped onto the single page before the document is saved.
 */
package com.fensavio.graphing.chart.rendering;

import com.fensavio.graphing.chart.Chart;
import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.MultiColumnLegend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Convert;
import com.fensavio.graphing.util.Defaults;
import com.fensavio.graphing.util.Message;
import com.fensavio.graphing.util.PageSize;

import de.rototor.pdfbox.graphics2d.PdfBoxGraphics2D;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> A chart renderer which creates a PDF file by rendering a chart onto a PDF file.
 */
public class PdfChartRenderer implements Renderer {

    private static final Logger LOG = LoggerFactory.getLogger(PdfChartRenderer.class);

    /**
     * Page dimensions supplied through the constructors and setters.
     */
    private float pageWidth;

    private float pageHeight;

    public PdfChartRenderer() {
        // Uses the default chart size from Defaults.Chart.SIZE.
        this(Defaults.Chart.SIZE);
    }

    public PdfChartRenderer(PageSize pageSize) {
        // Rejected explicitly so that the error carries a parameter message, rather than failing
        // on getWidth.
        if (pageSize == null) {
            throw new NullPointerException(Message.invalidParameter("pageSize"));
        }

        this.pageWidth = pageSize.getWidth();
        this.pageHeight = pageSize.getHeight();
    }

    /**
     * Accepts any float values with no range check.
     */
    public PdfChartRenderer(float pageWidth, float pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    @Override
    public void render(Chart chart, File file) throws IOException {
        if (chart == null) {
            throw new NullPointerException(Message.invalidParameter("chart"));
        }
        if (file == null) {
            throw new NullPointerException(Message.invalidParameter("file"));
        }

        File parent = file.getParentFile();
        // The name's extension is replaced with the PDF constant, so the file written can differ
        // from the one passed in.
        file = new File(parent, Convert.replaceExtension(file.getName(), Const.File.Extension.PDF));

        // The document is closed in the finally block whether saving succeeds or fails.
        PDDocument document = new PDDocument();
        try {
            PDPage page = new PDPage();
            document.addPage(page);

            // This graphics context is only used to measure the title and legend; it is disposed
            // before anything is drawn.
            PdfBoxGraphics2D g = new PdfBoxGraphics2D(document, new PDRectangle(chart.getWidth(), chart.getHeight()));
            // chartSize keeps the chart's own size, expandedSize grows to fit decorations, and
            // titleSize stays equal to the chart size when there is no title.
            Rectangle2D chartSize = new Rectangle2D.Double(0, 0, chart.getWidth(), chart.getHeight());
            Rectangle2D expandedSize = new Rectangle2D.Double(0, 0, chart.getWidth(), chart.getHeight());
            Rectangle2D titleSize = new Rectangle2D.Double(0, 0, chart.getWidth(), chart.getHeight());

            if (chart.isTitlePresent()) {
                Title title = chart.getTitle();
                titleSize = title.computeImageSize(g, expandedSize);
                // With an 800x600 chart and an 800x650 title, expandedSize becomes 800x650.
                expandedSize = Renderer.expandRectangle(expandedSize, titleSize);
            }

            if (chart.isLegendPresent()) {
                Legend legend = chart.getLegend();
                // The legend is measured against the size already grown for the title, so the
                // title must be measured first.
                expandedSize = Renderer.expandRectangle(expandedSize, legend.computeImageSize(g, expandedSize));
            }

            // Continuing the example, an 850x600 legend makes the media box 850x650, because each
            // dimension keeps its larger value.
            PDRectangle mediaBox = new PDRectangle((float) expandedSize.getWidth(), (float) expandedSize.getHeight());
            page.setMediaBox(mediaBox);

            // Reset and recreate the graphics object
            g.dispose();
            // The context is recreated because the first one was sized to the chart alone, not to
            // the final media box.
            g = new PdfBoxGraphics2D(document, mediaBox);

            if (chart.isLegendPresent()) {
                Legend legend = chart.getLegend();

                // A MultiColumnLegend is given the title's measured height; other legends get the
                // full expanded height.
                legend.render(g, new Rectangle2D.Double(chartSize.getX(), chartSize.getY(), chartSize.getWidth(),
                        legend instanceof MultiColumnLegend ? titleSize.getHeight() : expandedSize.getHeight()));
            }

            Graphics2D chartGraphics = null;
            if (chart.isTitlePresent()) {
                Title title = chart.getTitle();

                // The copy point is computed from the title's render area before the title is
                // drawn, and it becomes the chart's origin.
                Point2D copyPoint = title.computeCopyPoint(chartSize, title.computeRenderArea(g));
                title.render(g, chartSize);

                // The sub-context is translated to the copy point, truncated to int, and sized to
                // the chart's width and height.
                chartGraphics = (Graphics2D) g.create((int) copyPoint.getX(), (int) copyPoint.getY(), chart.getWidth(),
                        chart.getHeight());
            } else {
                // Without a title, the chart draws at the page origin.
                chartGraphics = (Graphics2D) g.create();
            }

            // Paint the chart content on top of the underlying graphics
            chart.getChart().paint(chartGraphics, chart.getWidth(), chart.getHeight());
            // Both contexts are disposed before g's form object is read, so all drawing has
            // finished first.
            chartGraphics.dispose();
            g.dispose();

            // Create a PDF content stream to write the graphics file.
            PDPageContentStream contentStream = new PDPageContentStream(document, page);
            // Draws the whole recorded graphics as one form at the page origin.
            contentStream.drawForm(g.getXFormObject());
            contentStream.close();

            document.save(file);
        } catch (Exception ex) {
            LOG.error(Message.unhandledError(ex), ex);
            // An IOException is rethrown unchanged; any other exception, including runtime errors
            // from painting, is logged and wrapped in an IOException.
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        } finally {
            document.close();
        }
    }

}
