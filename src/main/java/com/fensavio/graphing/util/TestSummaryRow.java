package com.fensavio.graphing.util;

import com.fensavio.graphing.io.CsvPrinter;
import com.fensavio.graphing.io.CsvRecord;

import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Represents a row in the summary file for a given metric name/platform name, etc.
 *
 */
public final class TestSummaryRow implements Comparable<TestSummaryRow> {

    private String header;
    /**
     * Keyed by bytes per transaction. The TreeMap keeps columns in ascending byte order, so record
     * positions follow that order rather than insertion order.
     */
    private SortedMap<Integer, Double> bptColumns;

    /**
     * Creates a new, empty set of cells given a row header
     * @param header The value in the leftmost column of the result file
     */
    public TestSummaryRow(String header) {
        this.header = header;
        this.bptColumns = new TreeMap<>();
    }

    /**
     * Gets the row header
     * @return The row header
     */
    public String getHeader() {
        return this.header;
    }

    /**
     * Updates a reading for the given bytes per transaction if it does not already exist
     * @param bytesPerTrans The number of bytes in a transaction in a test run
     * @param metricValue The value of the metric for the given test run
     * @return Returns false if there is a pre-existing value for the given number of bytes; true if the insertion was successful
     */
    public boolean update(int bytesPerTrans, double metricValue) {
        // The first value for a byte count wins. Later duplicates are rejected and leave the row
        // unchanged.
        if (this.bptColumns.containsKey(bytesPerTrans)) {
            return false;
        }
        this.bptColumns.put(bytesPerTrans, metricValue);
        return true;
    }

    /**
     * Gets the current row as a CSV record
     * @param printer The printer specific to the output file
     * @return The CSV record containing the data
     */
    public CsvRecord toRecord(CsvPrinter printer) {
        // Holds one column for the header plus one per byte count. For example, three readings
        // give a record of width 4.
        CsvRecord record = new CsvRecord(printer, this.bptColumns.size() + 1);
        record.setValue(0, this.header);
        int position = 1;
        for (Map.Entry<Integer, Double> entry : this.bptColumns.entrySet()) {
            record.setValue(position++, entry.getValue());
        }
        return record;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality, the hash and the ordering use the header only, so two rows with the same
        // header but different readings count as equal.
        if (!(obj instanceof TestSummaryRow)) {
            return false;
        }
        TestSummaryRow that = (TestSummaryRow) obj;
        return Objects.equals(this.header, that.header);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.header);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(TestSummaryRow that) {
        if (this == that) {
            return 0;
        }
        if (that == null) {
            return 1;
        }
        // A null header throws NullPointerException here.
        return this.header.compareTo(that.header);
    }
}
