/*
 * Per-run data for the file read test. It has three columns, with INTERVAL as column 0 and only
 * AMOUNT charted. It marks itself as not normalized and returns its columns straight from
 * rowParams.
 */
package com.fensavio.graphing.aggregator;

import com.fensavio.graphing.naming.folder.RunFolder;

import java.util.ArrayList;

public class FileRead extends RunInfo {

    public enum StatType {
        INTERVAL,
        AMOUNT,
        TOTAL
    }

    public FileRead(final RunFolder runFolder) throws NullPointerException {
        super(runFolder);

        isNormalized = false;

            experimentDetailName = "File Read";
            interval = new ArrayList<>();

            rowParams = new ArrayList[StatType.values().length];
            for (int i = 0; i < rowParams.length; i++) {
                rowParams[i] = new ArrayList<>();
            }

            // There is a single graphed column, ordinal 1, so each chart built from this run has
            // one series.
            rowsToGraph = new int[]{FileRead.StatType.AMOUNT.ordinal()};


            currentPerIntervalRate = new double[rowParams.length];
            currentCalcs = new double[rowParams.length];
            minValues = new double[]{Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
            maxValues = new double[]{Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE};
            totalValues = new long[]{0, 0, 0};
            count = 0;

    }

    /**
     * This is direct array access: a stat outside 0 to 2 throws ArrayIndexOutOfBoundsException
     * rather than returning null.
     */
    @Override
    public ArrayList getStatSet(int stat) {
        return rowParams[stat];
    }

    @Override
    public ArrayList getStatList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(FileRead.StatType.INTERVAL);
        arr.add(FileRead.StatType.AMOUNT);
        arr.add(FileRead.StatType.TOTAL);
        return arr;
    }

    @Override
    public ArrayList getGraphLegendList() {
        ArrayList<StatType> arr = new ArrayList<>();
        arr.add(FileRead.StatType.AMOUNT);
        return arr;
    }
}
