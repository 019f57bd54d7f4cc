/*
 * A series of latency points for the summary graph. It always uses circle markers and takes its
 * colors from a color revolver when one is set.
 */
package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.util.Const;

import java.awt.Color;
import java.util.Collection;

import org.knowm.xchart.style.markers.SeriesMarkers;

public class SummarySeries extends Series<LatencyPoint, SummarySeries> {

    private double colorMin;
    private double colorMax;

    public SummarySeries() {
        this(null, null);
    }

    public SummarySeries(String name) {
        this(name, null);
    }

    public SummarySeries(Collection<LatencyPoint> points) {
        this(null, points);
    }

    public SummarySeries(String name, Collection<LatencyPoint> points) {
        super(name, points);

        // Set after super so that it replaces the default render style.
        setRenderStyle(Const.SummaryGraph.RENDER_STYLE);
    }

    @Override
    protected Color computeColor(int colorValue) {
        // With a revolver, each call returns the next color regardless of colorValue.
        if (getColorRevolver() == null) {
            return super.computeColor(colorValue);
        } else {
            return getColorRevolver().revolve();
        }
    }

    @Override
    public void setMarkerValue(Integer markerValue) {
        super.setMarkerValue(markerValue);

        // Replaces whatever marker the superclass computed, so every marker value yields a circle.
        setMarker(SeriesMarkers.CIRCLE);
    }

    @Override
    protected SummarySeries newInstance() {
        return new SummarySeries();
    }

}
