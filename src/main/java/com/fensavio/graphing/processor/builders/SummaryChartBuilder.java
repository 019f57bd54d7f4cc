package com.fensavio.graphing.processor.builders;

import com.fensavio.graphing.chart.SummaryChart;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.SummarySeries;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.naming.file.SummaryGraphFile;
import com.fensavio.graphing.naming.folder.Folder;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.Reference;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.fensavio.graphing.util.Const.SummaryGraph.X_AXIS_BUCKETS;
import static com.fensavio.graphing.util.Convert.toClosestBucket;
import static com.fensavio.graphing.util.Message.invalidParameter;

/**
 * This is a chart builder that is responsible for gathering the responsible summary metrics to produce a TPS vs
 * Latency graph.
 */
public class SummaryChartBuilder extends AbstractChartBuilder<SummaryMetric> {
    private static final Logger LOG = LoggerFactory.getLogger(SummaryChartBuilder.class);

    /**
     * Converts a SummaryMetric object into a LatencyPoint.
     *
     * @param metric
     *      the metric object responsible for providing the x and y-axis values
     *
     * @return
     *      a LatencyPoint object that represents the x and y-axis values found in the SummaryMetric object
     */
    public static LatencyPoint toSummaryPoint(SummaryMetric metric) {
        // X is transactions per second snapped to the nearest of X_AXIS_BUCKETS, so nearby
        // throughputs share one bucket. Y is the creation-to-consensus latency.
        LatencyPoint point =  new LatencyPoint(
                toClosestBucket(metric.getTransactionsPerSec().doubleValue(), X_AXIS_BUCKETS),
                metric.getCreationToConsensus().doubleValue());

        // Colour is keyed by member count, matching the per-member-count series built in
        // byRegionCount.
        point.setColorValue(metric.getExperiment().getMemberCount());
        return point;
    }

    /**
     * Nests records as region count, then member count, then x bucket, keeping the lowest-latency
     * point per bucket. yAxisMax is raised to the largest y over all records, not only the kept
     * ones.
     */
    private Map<Integer, List<SummarySeries>> byRegionCount(Reference<Double> yAxisMax) {
        // groups points by region count, then by node count, keeping the best point per x-axis bucket
        BucketDominator<Integer, Integer, Double, Double, LatencyPoint> dominator = new BucketDominator<>();
        LatencyPoint point = null;
        int regionCount = 0;
        int nodeCount = 0;

        for (SummaryMetric m : getRecords()) {
            // extract the distinct region count
            regionCount = m.getExperiment().getRegionCount();

            // extract the distinct node count
            nodeCount = m.getExperiment().getMemberCount();

            // extract Latency Point object to store in the series
            point = SummaryChartBuilder.toSummaryPoint(m);

            // push this latency point into the dominator system to make sure we only build this summary chart
            // with the best data for each node count
            dominator.dominate(regionCount, nodeCount, point.getX(), point.getY(), point);

            // we compute the maximum value for the Y-Axis on this chart
            yAxisMax.max(point.getY());
        }

        // write the data to the return for use by the graph
        return dominator.serialize();
    }

    /**
     * Produces one chart file per distinct region count.
     */
    @Override
    protected void execute(Folder targetFolder) throws IOException {
        if (targetFolder == null) {
            throw new NullPointerException(invalidParameter("targetFolder"));
        }

        // With no records, nothing is rendered; the case is only logged at debug level.
        if (!hasRecords()) {
            LOG.debug("There were no records to graph.");
            return;
        }

        // Starts at 0.0, so the axis maximum is never negative.
        Reference<Double> yAxisMax = new Reference<>(0.0);

        // get a list of summary series that are derived from this run
        Map<Integer, List<SummarySeries>> regionSeries = this.byRegionCount(yAxisMax);

        // Regions come out in the order they were first seen in the records.
        for (Map.Entry<Integer, List<SummarySeries>> entry : regionSeries.entrySet()) {
            SummaryChart chart = new SummaryChart();

            // add every summary series from this specific region
            entry.getValue().forEach(s -> {
                // Colours come from this chart's own revolver, so every region chart starts its
                // colour sequence afresh.
                s.setColorRevolver(chart.getColorRevolver());
                s.computeColor();
                chart.addSeries(s);
            });

            Title title = new Title();
            // Only the region count is substituted into the title; the rest of the text is fixed.
            title.lines(Const.SummaryGraph.TITLE,
                    entry.getKey()
            );

            chart.setTitle(title);

            // make sure this chart will be rendered to the user
            if (hasRenderer()) {
                // Applied per chart, because each region gets a new SummaryChart.
                chart.setRenderer(getRenderer());
            }

            // we tell the chart the upper range of the Y-axis we're graphing
            chart.setYAxisMax(yAxisMax.getValue());

            // render the graph out
            chart.render(new SummaryGraphFile(targetFolder, entry.getKey()));
            // The same yAxisMax is used for every region. For example, if region 1 peaks at 4 s
            // and region 3 at 12 s, both charts use 12, which keeps them comparable.
            LOG.trace("Chart has been rendered");
        }
    }

    /**
     * A private class that's responsible for keeping only the lowest latency for a specific x-Axis value which
     * we call a bucket.
     *
     * @param <B>
     *     the type of the bucket category, we want these to be combinable in hashing (i.e. {@link Object#hashCode()}.
     * @param <G>
     *     the type of the group category, we want these to be combinable in hashing (i.e. {@link Object#hashCode()}.
     * @param <K>
     *     the type of the key, we want these to be comparable across each other to have a positive value
     * @param <V>
     *     the type of the value, we want these to be comparable across each other to have a positive value
     * @param <T>
     *     the type of object we want the return
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    private class BucketDominator<B, G, K extends Comparable<K>, V extends Comparable<V>, T extends LatencyPoint> {
        // LinkedHashMap keeps the first-seen order of buckets through to serialize().
        private Map<B, GroupDominator<G, K, V, T>> buckets = new LinkedHashMap<>();

        public BucketDominator() { }

        public Map<B, GroupDominator<G, K, V, T>> getBuckets() {
            return buckets;
        }

        // Creates the group map for a bucket on first use, then hands the point down a level.
        public void dominate(B bucket, G group, K key, V value, T storedObject) {
            GroupDominator<G, K, V, T> dominator;

            if (this.buckets.containsKey(bucket)) {
                dominator = this.buckets.get(bucket);
            } else {
                dominator = new GroupDominator<>();
                this.buckets.put(bucket, dominator);
            }

            // push the group object into the dominator of its own
            dominator.dominate(group, key, value, storedObject);
        }

        // Each bucket becomes a list with one series per group.
        public Map<B, List<SummarySeries>> serialize() {
            Map<B, List<SummarySeries>> result = new LinkedHashMap<>();

            for (Map.Entry<B, GroupDominator<G, K, V, T>> entry : buckets.entrySet()) {
                result.put(entry.getKey(), entry.getValue().serialize());
            }

            return result;
        }
    }

    /**
     * This is essentially just a {@link Dominator} collection where more than one value can be stored, one
     * {@link Dominator} per group.
     *
     * @param <G>
     *     the type of the group category, we want these to be combinable in hashing (i.e. {@link Object#hashCode()}.
     * @param <K>
     *     the type of the key, we want these to be comparable across each other to have a positive value
     * @param <V>
     *     the type of the value, we want these to be comparable across each other to have a positive value
     * @param <T>
     *     the type of object we want the return
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    private class GroupDominator<G, K extends Comparable<K>, V extends Comparable<V>, T extends LatencyPoint> {
        // Insertion-ordered, so the series order follows first appearance of each group.
        private Map<G, Dominator<K, V, T>> groups = new LinkedHashMap<>();

        public GroupDominator() { }

        public Map<G, Dominator<K, V, T>> getGroups() {
            return groups;
        }

        public void dominate(G group, K key, V value, T storedObject) {
            // we first need to search for our dominator and if one does not exist, we will create it
            Dominator<K, V, T> dominator;

            if (this.groups.containsKey(group)) {
                // We have seen a metric for this group, so we'll just use that cached object
                dominator = this.groups.get(group);
            } else {
                // we must create a new object for this group to use
                dominator = new Dominator<>();
                this.groups.put(group, dominator);
            }

            // push the value into the dominator to make the lower value stick around
            dominator.dominate(key, value, storedObject);
        }

        // One SummarySeries per group, in first-seen order.
        public List<SummarySeries> serialize() {
            return this.groups.values().stream().map(Dominator::serialize).collect(Collectors.toList());
        }
    }

    /**
     * A dominator that will collect objects in which a specific field in that object is guaranteed to be the
     * min each time a {@link Dominator#dominate(Comparable, Comparable, LatencyPoint)} is called.
     *
     * @param <K>
     *     the type of the key, we want these to be comparable across each other to have a positive value
     * @param <V>
     *     the type of the value, we want these to be comparable across each other to have a positive value
     * @param <T>
     *     the type of object we want the return
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    private class Dominator<K extends Comparable<K>, V extends Comparable<V>, T extends LatencyPoint> {
        // For each key, stores the smallest value seen so far together with the object that
        // carried it.
        private Map<K, Pair<V, T>> dominators = new LinkedHashMap<>();

        public Dominator() { }

        public void dominate(K key, V value, T storedObject) {
            // Records with a null key or value are silently dropped from the chart.
            if (key == null || value == null) {
                // do not allow null values to be used as keys because then this cannot dominate properly
                return;
            }

            Pair<V, T> pair;

            if (dominators.containsKey(key)) {
                pair = this.dominators.get(key);
            } else {
                // A new key stores this value immediately. The comparison below is then false, so
                // the stored value is left as is.
                pair = new Pair<>(value, storedObject);
                this.dominators.put(key, pair);
            }

            // Strictly lower values replace the stored one; on a tie the earlier object stays. For
            // example, with 5.0 then 3.2 for one bucket, 3.2 is kept.
            if (value.compareTo(pair.getLeft()) <= -1) {
                // if the value we just received is less than the one sitting in the table, replace it
                pair.setLeft(value);
                pair.setRight(storedObject);
            }
        }

        public Map<K, Pair<V, T>> getDominators() {
            return dominators;
        }

        // The series holds one point per key, in order of each key's first appearance.
        public SummarySeries serialize() {
            SummarySeries series = new SummarySeries();
            this.dominators.values()
                    .stream()
                    .map(Pair::getRight)
                    .forEach(series::add);

            return series;
        }
    }

    /**
     * A pair of objects, technically a tuple.
     *
     * @param <L>
     *     type used by left part of the tuple
     * @param <R>
     *     type used by right part of the tuple
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    private class Pair<L, R> {
        // Mutable, so Dominator can update the stored value and object in place without
        // re-inserting into the map.
        private L left;
        private R right;

        public Pair(L left, R right) {
            this.left = left;
            this.right = right;
        }

        public L getLeft() {
            return left;
        }

        public void setLeft(L left) {
            this.left = left;
        }

        public R getRight() {
            return right;
        }

        public void setRight(R right) {
            this.right = right;
        }
    }
}
