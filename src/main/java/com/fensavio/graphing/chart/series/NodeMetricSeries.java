/*
 * A series of node metric points drawn in the node-metric render style with no markers. When a
 * color revolver is set, colors come from it in sequence instead of from point values.
 */
package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.util.Const;

import java.awt.Color;
import java.util.Collection;

import org.knowm.xchart.style.markers.SeriesMarkers;

public class NodeMetricSeries extends Series<NodeMetricPoint, NodeMetricSeries> {

    public NodeMetricSeries() {
        super();

        // Each constructor sets the style after super, replacing the default style.
        setRenderStyle(Const.NodeMetricGraph.RENDER_STYLE);
    }

    public NodeMetricSeries(String name) {
        this(name, null);
    }

    public NodeMetricSeries(Collection<NodeMetricPoint> points) {
        this(null, points);
    }

    public NodeMetricSeries(String name, Collection<NodeMetricPoint> points) {
        super(name, points);

        setRenderStyle(Const.NodeMetricGraph.RENDER_STYLE);
    }

    @Override
    protected Color computeColor(int colorValue) {
        Color color = getColor();

        // With a revolver, colorValue is ignored and each call advances the revolver. If a stroke
        // revolver is also set, the stroke advances too, though only for the Line render style.
        if (getColorRevolver() != null) {
            // The numeric value of the list revolves with the data set
            color = getColorRevolver().revolve();

            if (getStrokeRevolver() != null) {
                computeStroke();
            }
        } else {
            color = super.computeColor(colorValue);
        }

        return color;
    }

    @Override
    public void setMarkerValue(Integer markerValue) {
        super.setMarkerValue(markerValue);

        // The marker value is still stored, but the marker is always forced to none.
        setMarker(SeriesMarkers.NONE);
    }

    @Override
    protected NodeMetricSeries newInstance() {
        return new NodeMetricSeries();
    }
}
