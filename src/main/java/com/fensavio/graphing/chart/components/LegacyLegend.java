package com.fensavio.graphing.chart.components;

import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Defaults;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.AttributedString;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.knowm.xchart.style.markers.Marker;
import org.knowm.xchart.style.markers.SeriesMarkers;

/**
 * A legend displayed in a chart.
 */
public class LegacyLegend {

    private static final int LINE_SPACING = 10; //spacing between each line of text

    private static final int COLUMN_SPACING = 10; //spacing between color/shape column and length column

    private static final int LEGEND_PADDING = 5; //offset from edge of image

    private static final int GRAPH_OFFSET = 5; //offset from edge of graphical region

    private static final int SHAPE_SIZE = 10; //size of shape ends

    private static final int SHAPE_COLUMN_GAP =
            5; //spacing between shape column and length column

    private static final float BORDER_WIDTH = 1.0f; //size of border on box

    private static final int LEGEND_TITLE_OFFSET = 10;

    /**
     * Extra height added above the chart image to hold the title; the legend is centered over the
     * chart plus this band.
     */
    private static final int TITLE_HEIGHT = 65; //fudge number for aligning the legend with the graph

    private Map<Integer, Color> colorMap;
    private Map<Integer, Marker> shapeMap;

    private String colorDefinition; //how to display the colorMap

    private String shapeDefinition; //how to display the shapeMap

    private String title;

    public LegacyLegend() {
        this(null, null);
    }

    public LegacyLegend(final String colorDefinition, final String shapeDefinition) {
        this(Defaults.Chart.Legend.TITLE, colorDefinition, shapeDefinition);
    }

    public LegacyLegend(final String title, final String colorDefinition, final String shapeDefinition) {
        colorMap = new LinkedHashMap<>();
        shapeMap = new LinkedHashMap<>();
        this.title = title;
        this.colorDefinition = colorDefinition;
        this.shapeDefinition = shapeDefinition;
    }

    public void addColor(final int value, final Color color) {
        // The first color registered for a value wins; later calls for the same value are ignored.
        if (!colorMap.containsKey(value)) {
            colorMap.put(value, color);
        }
    }

    public void addShape(final int value, final Marker shape) {
        // The first marker registered for a value wins; later calls for the same value are
        // ignored.
        if (!shapeMap.containsKey(value)) {
            shapeMap.put(value, shape);
        }
    }

    public String getColorDefinition() {
        return colorDefinition;
    }

    public void setColorDefinition(final String colorDefinition) {
        this.colorDefinition = colorDefinition;
    }

    public String getShapeDefinition() {
        return shapeDefinition;
    }

    public void setShapeDefinition(final String shapeDefinition) {
        this.shapeDefinition = shapeDefinition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Takes an already rendered chart and returns a new, larger image with the title above it and
     * the legend to its right; the input image is only read.
     */
    public BufferedImage render(String chartTitle, final BufferedImage chartImage) {
        // A null title is treated as empty so the split below yields a single empty line.
        if (chartTitle == null) {
            chartTitle = "";
        }

        // The legend box is measured from the same sorted labels that are drawn below, so the two
        // loops must stay in step with computeRenderArea.
        final Rectangle2D renderArea = computeRenderArea(chartImage);

        //create new image that adds the legend to the right side
        final BufferedImage expandedImage = new BufferedImage((int)(chartImage.getWidth() + renderArea.getWidth() + 4 * LEGEND_PADDING),
                chartImage.getHeight() + TITLE_HEIGHT, chartImage.getType());
        final Graphics2D g = expandedImage.createGraphics();

        //turn on anti-aliasing
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);

        g.setColor(Color.WHITE);
        g.fillRect(0, 0, expandedImage.getWidth(), expandedImage.getHeight());
        g.setFont(Const.Fonts.HELVETICA_PLAIN);

        final FontMetrics metrics = g.getFontMetrics();
        final FontMetrics boldMetrics = g.getFontMetrics(Const.Fonts.HELVETICA_BOLD);

        g.drawImage(chartImage, 0, TITLE_HEIGHT, null);

        g.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, BORDER_WIDTH));
        g.setColor(Color.BLACK);

        //draw title
        g.setFont(Const.Fonts.HELVETICA_PLAIN);
        //lines are drawn from the last one upwards, starting at the top of the chart image
        int titleX = chartImage.getWidth() / 2;
        int titleY = TITLE_HEIGHT;
        String[] titleArray = chartTitle.split("\n");
        // Title lines are drawn bottom up from the base of the title band, so additional lines
        // grow upward and enough lines run off the top of the image.
        for (int ii = titleArray.length - 1; ii >= 0; ii--) {
            String str = titleArray[ii];
            final double width = metrics.getStringBounds(str, g).getWidth();
            final double height = metrics.getStringBounds(str, g).getHeight();
            g.drawString(str, (int) (titleX - width / 2), titleY);
            titleY -= height;
        }
        //title is now drawn on image

        //draw rectangle around legend
        g.drawRect((int) renderArea.getX(), (int) renderArea.getY(), (int) renderArea.getWidth(),
                (int) renderArea.getHeight());

        //draw legend title
        final double dx = (renderArea.getX() + COLUMN_SPACING + LEGEND_PADDING);
        double x = dx;
        double y = renderArea.getY() + LEGEND_PADDING + LINE_SPACING + BORDER_WIDTH;
        g.setFont(Const.Fonts.HELVETICA_BOLD);
        final AttributedString attributedString = new AttributedString(title);
        attributedString.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_GRAY);
        attributedString.addAttribute(TextAttribute.FONT,
                Const.Fonts.HELVETICA_BOLD.deriveFont(Font.BOLD, Defaults.Chart.Legend.TITLE_SIZE));
        // The legend title sits 10 pixels above the box and is centered using the bold metrics at
        // size 14, while it is drawn at size 16, so it is slightly off center.
        g.drawString(attributedString.getIterator(), (int) (renderArea.getCenterX() - boldMetrics.getStringBounds(title,
                g).getWidth() / 2.0), (int) renderArea.getY() - LEGEND_TITLE_OFFSET);


        g.setFont(Const.Fonts.HELVETICA_PLAIN);
        //draw all colors in colorMap
        final List<Integer> colorOrder =
                colorMap.entrySet().stream().map(Map.Entry::getKey).sorted().collect(Collectors.toList());

        for (final Integer k : colorOrder) {
            final Color color = colorMap.get(k);
            final String label = String.format("%s: %d", colorDefinition, k);
            // Each row is at least 10 pixels high so the 10-pixel marker never overlaps the next
            // row.
            final int lineHeight = (int) Math.max(SHAPE_SIZE, metrics.getStringBounds(label, g).getHeight());
            g.setColor(color);
            SeriesMarkers.SQUARE.paint(g, x, y + 2, SHAPE_SIZE);
            x += SHAPE_SIZE + SHAPE_COLUMN_GAP;
            g.setColor(Color.BLACK);
            g.drawString(label, (int) x, (int) y + lineHeight / 2);
            // x returns to the left column after each row; only y accumulates.
            x = dx;
            y += COLUMN_SPACING + lineHeight;
        }

        //draw all shapes in shapeMap
        final List<Integer> shapeOrder =
                shapeMap.entrySet().stream().map(Map.Entry::getKey).sorted().collect(Collectors.toList());

        for (final Integer k : shapeOrder) {
            final Marker shape = shapeMap.get(k);
            String label = String.format("%s: %d", shapeDefinition, k);
            final int lineHeight = (int) Math.max(SHAPE_SIZE, metrics.getStringBounds(label, g).getHeight());
            g.setColor(Color.BLACK);
            shape.paint(g, x, y + 2, SHAPE_SIZE);
            x += SHAPE_SIZE + SHAPE_COLUMN_GAP;
            g.setColor(Color.BLACK);
            g.drawString(label, (int) x, (int) y + lineHeight / 2);
            x = dx;
            y += COLUMN_SPACING + lineHeight;
        }

        g.dispose();
        expandedImage.flush();

        return expandedImage;
    }

    private Rectangle2D computeRenderArea(final BufferedImage chartImage) {
        //first create background image to draw into
        final BufferedImage expandedImage = new BufferedImage(chartImage.getWidth(), chartImage.getHeight(), chartImage.getType());
        final Graphics2D g = expandedImage.createGraphics();

        //need to decide how big to make the legend.
        //scan all lines decide max width and height
        g.setFont(Const.Fonts.HELVETICA_PLAIN);
        final FontMetrics metrics = g.getFontMetrics();

        double width = 0;
        double height = GRAPH_OFFSET + LEGEND_TITLE_OFFSET;

        //iterate through colors and shapes. Add one line per. Sort in order
        final List<Integer> colorOrder =
                colorMap.entrySet().stream().map(Map.Entry::getKey).sorted().collect(Collectors.toList());

        for (final Integer k : colorOrder) {
            final String label = String.format("%s: %d", this.colorDefinition, k);
            final Rectangle2D labelBounds = metrics.getStringBounds(label, g);
            height += labelBounds.getHeight() + LINE_SPACING;
            width = Math.max(width, labelBounds.getWidth());
        }

        final List<Integer> shapeOrder =
                shapeMap.entrySet().stream().map(Map.Entry::getKey).sorted().collect(Collectors.toList());

        for (final Integer k : shapeOrder) {
            final String label = String.format("%s: %d", this.shapeDefinition, k);
            final Rectangle2D labelBounds = metrics.getStringBounds(label, g);
            height += labelBounds.getHeight() + LINE_SPACING;
            width = Math.max(width, labelBounds.getWidth());
        }

        g.dispose();

        //get odd space left from extra LINE_SPACING from last row
        height -= LINE_SPACING;
        //then add padding
        height += LEGEND_PADDING;
        //add room for the border
        height += 2;

        //Set width to width of lines + spacing, padding, shape size and column spacing
        width = width + 2 * LINE_SPACING + LEGEND_PADDING + SHAPE_SIZE + COLUMN_SPACING;

        //set location of whole thing
        return new Rectangle2D.Double(chartImage.getWidth() + GRAPH_OFFSET, (chartImage.getHeight() + TITLE_HEIGHT) / 2 - height / 2, width, height);
    }
}
