/*
 * Keeps one process-wide map from experiment folder name to ExperimentInfo. The map is filled
 * through the addExperiment overloads and cleared by ResetInstance between test types. Both
 * graphing methods walk the map and draw one chart per run. graphExperiments renders normalized
 * line charts of each stat against the interval column, and graphScatterExperiments renders
 * latency charts of the same pairs. Both take the legend names, detail name and graphed column
 * positions from the first run of each experiment and apply them to every run.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.chart.LatencyChart;
import com.fensavio.graphing.chart.NodeMetricChart;
import com.fensavio.graphing.chart.components.Legend;
import com.fensavio.graphing.chart.components.LineLegendItem;
import com.fensavio.graphing.chart.components.MultiColumnLegend;
import com.fensavio.graphing.chart.components.Title;
import com.fensavio.graphing.chart.series.LatencyPoint;
import com.fensavio.graphing.chart.series.LatencySeries;
import com.fensavio.graphing.chart.series.NodeMetricPoint;
import com.fensavio.graphing.chart.series.NodeMetricSeries;
import com.fensavio.graphing.naming.folder.ExperimentFolder;
import com.fensavio.graphing.naming.folder.GraphFolder;
import com.fensavio.graphing.util.Const;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

public class GraphSingleton {

    /**
     * Created lazily on the first getInstance call and never replaced; ResetInstance empties it
     * instead.
     */
    private static GraphSingleton instance;

    /**
     * Keyed by folder name; the first experiment stored under a name is the one kept.
     */
    private HashMap<String, ExperimentInfo> experimentList;


    private GraphSingleton()  {
        experimentList = new HashMap<>();
    }

    public static synchronized GraphSingleton getInstance() {
        if (instance == null) {
            instance = new GraphSingleton();
        }

        return instance;
    }

    /**
     * Clears the map in place, so references from earlier getInstance calls stay valid.
     */
    public synchronized void ResetInstance() {

        experimentList.clear();
    }

    public void addExperiment(String folderName, ExperimentInfo experiment) {
        // If the name already exists, the existing entry is kept and the new ExperimentInfo is
        // dropped, along with any runs it holds.
        if(!experimentList.containsKey(folderName)) {
            experimentList.put(folderName, experiment);
        }
    }

    public void addExperiment(int members, int regions, Timestamp date, String folderName) {
        if (!experimentList.containsKey(folderName)) {
            experimentList.put(folderName, new ExperimentInfo(members,regions,date,folderName));
        }
    }

    /**
     * Builds the ExperimentInfo from the folder's member count, region count and timestamp;
     * nothing is created when the name is already present.
     */
    public void addExperiment(ExperimentFolder exp) {
        String folderName = exp.getFolderName();
        if (!experimentList.containsKey(folderName)) {
            experimentList.put(folderName, new ExperimentInfo(exp.getMemberCount(),exp.getRegionCount(),exp.getTimestamp(),folderName));
        }
    }

    /**
     * Returns null for an unknown name, so callers must check before adding runs.
     */
    public ExperimentInfo getExperiment(String experimentName) {
        if (!experimentList.containsKey(experimentName)) {
            return null;
        }
        return experimentList.get(experimentName);
    }


    public void graphExperiments() {

        // Keys come in HashMap order, so the order in which charts are rendered is not fixed.
        for (String expName: experimentList.keySet()) {

            ExperimentInfo exp = experimentList.get(expName);

            ArrayList<RunInfo> runList = exp.getRunList();
            // An experiment with no runs produces no chart.
            if (runList == null || runList.size() == 0) { continue; }

            ArrayList statNames = runList.get(0).getGraphLegendList();
            String name         = runList.get(0).experimentDetailName;
            // These values are taken from run 0 and reused for every run, pairing statNames.get(i)
            // with fieldsToGraph[i].
            int [] fieldsToGraph = runList.get(0).getGraphFieldLocationList();

            for (int j = 0; j < runList.size(); j++) {

                String node   = runList.get(j).getNodeName();
                // Each run gets one 1200 by 800 chart, titled with the experiment folder and the
                // run's node name.
                NodeMetricChart chart = new NodeMetricChart(1200,800);
                String [] graphTitle = { "Exepriment " + expName,  "Node " + node + " over time" };
                chart.setTitle(new Title(graphTitle));

                Legend legend = new MultiColumnLegend();

                for (int i = 0; i < statNames.size(); i++) {

                    // x values come from this run's own interval column
                    ArrayList xPoint = runList.get(j).getStatSet(0);
                    ArrayList yPoint = runList.get(j).getStatSet(fieldsToGraph[i]);

                    // A missing or empty column skips only that stat, and the chart still renders
                    // with the remaining series.
                    if ((xPoint ==null) || (yPoint == null)) { continue; }
                    if ((xPoint.isEmpty()) || (yPoint.isEmpty())) { continue; }

                    ArrayList<NodeMetricPoint> points = new ArrayList<>();

                    // Pairs stop at the shorter list, e.g. 50 intervals and 48 values give 48
                    // points.
                    for (int l = 0; l < Math.min(xPoint.size(), yPoint.size()); l++) {
                        // A Long y implies a Long x. Otherwise y must unbox as Double, with x
                        // either a Long interval or a Double, and any other mix throws
                        // ClassCastException.
                        if (yPoint.get(l) instanceof Long) {
                            points.add(new NodeMetricPoint(((Long) xPoint.get(l)).doubleValue(),((Long) yPoint.get(l)).doubleValue()));
                        } else if (xPoint.get(l) instanceof Long) {
                            points.add(new NodeMetricPoint(((Long) xPoint.get(l)).doubleValue(),(double)yPoint.get(l)));
                        } else {
                            points.add(new NodeMetricPoint((double)xPoint.get(l),(double)yPoint.get(l)));
                        }
                    }

                    NodeMetricSeries series = new NodeMetricSeries(statNames.get(i).toString(), points);
                    series.setName(statNames.get(i).toString());
                    series.setColorRevolver(chart.getColorRevolver());
                    series.computeColor();
                    chart.addSeries(series);

                    LineLegendItem legendItem = new LineLegendItem();
                    legendItem.setLineColor(series.getColor());
                    legendItem.text(series.getName());
                    // The i*100 term offsets each legend item by its stat position, e.g. the third
                    // stat adds 200 to its colour value plus the group base.
                    legendItem.setSort(series.getColorValue() + Const.Legend.SORT_GROUP_A + (i * 100));
                    legend.add(legendItem);
                }


                chart.setLegend(legend);

                try {

                    // The chart is written to the GraphFolder file under a name joining the detail
                    // name, experiment and node. An IOException is printed and the next run is
                    // still drawn.
                    chart.renderNormalized(
                            new GraphFolder().getFile(),
                            name + " " + expName + " - " + node,
                            "Time (seconds)", "Transactions");

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the map in the same way as graphExperiments, but each run gets an 800 by 800
     * LatencyChart with time in milliseconds on x, reads on y and a linear scale.
     */
    public void graphScatterExperiments() {

        for (String expName: experimentList.keySet()) {

            ExperimentInfo exp = experimentList.get(expName);

            ArrayList<RunInfo> runList = exp.getRunList();
            if (runList == null || runList.size() == 0) { continue; }

            ArrayList statNames = runList.get(0).getGraphLegendList();
            String name         = runList.get(0).experimentDetailName;
            int [] fieldsToGraph = runList.get(0).getGraphFieldLocationList();

            for (int j = 0; j < runList.size(); j++) {

                String node   = runList.get(j).getNodeName();
                LatencyChart chart = new LatencyChart(800,800);
                String [] graphTitle = { name + " " + expName,  "Node " + node + " over time" };
                chart.setTitle(new Title(graphTitle));

                Legend legend = new MultiColumnLegend();

                for (int i = 0; i < statNames.size(); i++) {

                    ArrayList xPoint = runList.get(j).getStatSet(0);
                    ArrayList yPoint = runList.get(j).getStatSet(fieldsToGraph[i]);

                    if ((xPoint ==null) || (yPoint == null)) { continue; }
                    if ((xPoint.isEmpty()) || (yPoint.isEmpty())) { continue; }

                    ArrayList<LatencyPoint> points = new ArrayList<>();


                    // Points stop at the shorter list; a Long y cell also assumes a Long x cell,
                    // otherwise y must be Double and x may be a Long interval or a Double.
                    for (int l = 0; l < Math.min(xPoint.size(), yPoint.size()); l++) {
                        if (yPoint.get(l) instanceof Long) {
                            points.add(new LatencyPoint(((Long) xPoint.get(l)).doubleValue(),((Long) yPoint.get(l)).doubleValue()));
                        } else {
                            points.add(new LatencyPoint(((Number) xPoint.get(l)).doubleValue(),(double)yPoint.get(l)));
                        }
                    }


                    LatencySeries series = new LatencySeries(statNames.get(i).toString(), points);
                    series.setName(statNames.get(i).toString());
                    series.setColorRevolver(chart.getColorRevolver());
                    series.computeColor();
                    chart.addSeries(series);

                    LineLegendItem legendItem = new LineLegendItem();
                    legendItem.setLineColor(series.getColor());
                    legendItem.text(series.getName());
                    legendItem.setSort(series.getColorValue() + Const.Legend.SORT_GROUP_A + (i * 100));
                    legend.add(legendItem);
                }
                chart.setLegend(legend);
                chart.setXAxisLabel("TimeSpent(ms)");
                chart.setYAxisLabel("Reads");
                // Logarithmic scaling is turned off explicitly before rendering.
                chart.setLogarithmic(false);

                try {
                    // Uses plain render with the same file and naming scheme as graphExperiments;
                    // a failure is printed and the loop continues.
                    chart.render(
                            new GraphFolder().getFile(),
                            name + " " + expName + " - " + node);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
