/*
 * Per-run statistics for the FCFS test, built the same way as the FCM version but with six
 * columns: INTERVAL, API and four operation counts. Only CREATE, APPEND, UPDATE and DELETE are in
 * the graphed set, so API has a column but is never listed for charting.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.naming.folder.RunFolder;

import java.util.ArrayList;

public class FileInfo extends RunInfo {

    public enum StatType {
        INTERVAL,
        API,
        CREATE,
        APPEND,
        UPDATE,
        DELETE,
    }

    public FileInfo(final RunFolder runFolder) {
        super(runFolder);

        INTERVAL_AMOUNT = 10000;
        experimentDetailName = "FCFS";

        interval = new ArrayList<>();
        rowParams = new ArrayList[StatType.values().length];
        for (int i = 0; i < rowParams.length; i++) {
            rowParams[i] = new ArrayList<>();
        }

        // These are ordinals 2 to 5, skipping INTERVAL and API, and they are in the same order as
        // getGraphLegendList.
        rowsToGraph = new int[]{StatType.CREATE.ordinal(),
                                StatType.APPEND.ordinal(),
                                StatType.UPDATE.ordinal(),
                                StatType.DELETE.ordinal()};

        currentPerIntervalRate = new double[rowParams.length];
        currentCalcs = new double[rowParams.length];
        // Each array has six entries, one per StatType, so it lines up index for index with
        // rowParams.
        minValues = new double[]{Double.MAX_VALUE,Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        maxValues = new double[]{Double.MIN_VALUE,Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE};
        totalValues = new long[]{0,0,0,0,0,0};
        count = 0;
    }

    /**
     * Lists every stat in ordinal order, which is also the column order.
     */
    @Override
    public ArrayList getStatList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(StatType.INTERVAL);
        arr.add(StatType.API);
        arr.add(StatType.CREATE);
        arr.add(StatType.APPEND);
        arr.add(StatType.UPDATE);
        arr.add(StatType.DELETE);
        return arr;
    }

    @Override
    public ArrayList getGraphLegendList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(StatType.CREATE);
        arr.add(StatType.APPEND);
        arr.add(StatType.UPDATE);
        arr.add(StatType.DELETE);
        return arr;
    }


}
