/*
 * A series of latency points whose marker shape is chosen from the bucket index of the marker
 * value rather than from the raw value.
 */
package com.fensavio.graphing.chart.series;

import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Convert;

import java.util.Collection;

public class LatencySeries extends Series<LatencyPoint, LatencySeries> {

    public LatencySeries() {
        super();
    }

    public LatencySeries(String name) {
        super(name);
    }

    public LatencySeries(Collection<LatencyPoint> points) {
        super(points);
    }

    public LatencySeries(String name, Collection<LatencyPoint> points) {
        super(name, points);
    }

    @Override
    public void setMarkerValue(Integer marker) {
        // The superclass first sets a marker from the raw value; a non-null value then overwrites
        // it with the bucket-index marker.
        super.setMarkerValue(marker);

        if (marker != null) {
            setMarker(computeMarker(Convert.toClosestBucketIndex(marker, Const.LatencyGraph.SHAPE_BUCKETS)));
        }
    }

    @Override
    protected LatencySeries newInstance() {
        return new LatencySeries();
    }
}
