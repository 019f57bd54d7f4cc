/*
 * Per-run statistics for the FCM test, set up in the inherited RunInfo storage as one column list
 * per StatType. INTERVAL is column 0, which GraphSingleton reads as the x axis, and the other four
 * columns are the series to chart.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.naming.folder.RunFolder;

import java.util.ArrayList;

public class FCMInfo extends RunInfo {

    public enum StatType {
        INTERVAL,
        CREATE,
        UPDATE,
        DELETE,
        TRANSFER,
    }

    public FCMInfo(final RunFolder runFolder) throws NullPointerException {
        super(runFolder);

        INTERVAL_AMOUNT = 10000;
        experimentDetailName = "FCM";
        interval = new ArrayList<>();

        // Columns are indexed by StatType ordinal, so INTERVAL is column 0 and TRANSFER is column
        // 4.
        rowParams = new ArrayList[StatType.values().length];
        for (int i = 0; i < rowParams.length; i++) {
            rowParams[i] = new ArrayList<>();
        }

        // These are ordinals 1 to 4, listed in the same order as getGraphLegendList so that the
        // i-th legend name matches the i-th graphed column.
        rowsToGraph = new int[]{StatType.CREATE.ordinal(),
                                StatType.UPDATE.ordinal(),
                                StatType.DELETE.ordinal(),
                                StatType.TRANSFER.ordinal()};


        currentPerIntervalRate = new double[rowParams.length];
        currentCalcs = new double[rowParams.length];
        // These literal arrays need one entry per StatType (five here), so adding a stat means
        // extending all three to keep them in line with rowParams.
        minValues = new double[]{Double.MAX_VALUE,Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        maxValues = new double[]{Double.MIN_VALUE,Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE};
        totalValues = new long[]{0,0,0,0,0};
        count = 0;
    }

    @Override
    public ArrayList getStatList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(StatType.INTERVAL);
        arr.add(StatType.CREATE);
        arr.add(StatType.UPDATE);
        arr.add(StatType.DELETE);
        arr.add(StatType.TRANSFER);
        return arr;
    }

    @Override
    public ArrayList getGraphLegendList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(StatType.CREATE);
        arr.add(StatType.UPDATE);
        arr.add(StatType.DELETE);
        arr.add(StatType.TRANSFER);
        return arr;
    }
}
