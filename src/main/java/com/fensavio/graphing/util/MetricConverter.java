package com.fensavio.graphing.util;

import com.fensavio.graphing.db.FieldAccessException;
import com.fensavio.graphing.db.objects.Metric;
import com.fensavio.graphing.db.objects.SummaryMetric;
import com.fensavio.graphing.io.CsvPrinter;
import com.fensavio.graphing.io.CsvRecord;
import com.fensavio.graphing.io.NoSuchHeaderException;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Converts between the rows of the statistics files and the metric beans, column by column, using
 * the header and bean property pairs of {@link MetricFileHeaders#COLUMNS}.
 */
public final class MetricConverter {

    /**
     * The format of the `time` column, e.g. "2020-01-02 03:04:06 UTC".
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss z";

    /**
     * The type of each bean property of {@link MetricFileHeaders#COLUMNS}, looked up once rather
     * than for every cell.
     */
    private static final Map<String, Class<?>> PROPERTY_TYPES = Arrays.stream(MetricFileHeaders.COLUMNS)
            .collect(Collectors.toMap(column -> column[1], column -> propertyType(column[1])));

    /**
     * This class is not designed for instantiation.
     */
    private MetricConverter() {
    }

    /**
     * Builds a metric from a data row, reading each known column by its header name. A column the
     * file lacks, an empty cell, or a cell that is not a number or a time leaves its property null.
     *
     * @param record the data row, whose headers come from the parser that read it
     * @return the new metric, carrying the row's record number
     */
    public static Metric from(final CsvRecord record) {
        final Metric metric = new Metric();
        metric.setRecordNumber(record.getRecordNumber());

        for (String[] column : MetricFileHeaders.COLUMNS) {
            final int position;
            try {
                // A header the file lacks throws, and its property is left unset.
                position = record.getHeaderPosition(column[0]);
            } catch (NoSuchHeaderException ex) {
                continue;
            }
            // split drops trailing empty cells, so a short row simply has no value here
            if (position >= record.getFieldCount()) {
                continue;
            }

            // Any type other than String, Date, Integer or Long is given the Double itself.
            final Class<?> type = PROPERTY_TYPES.get(column[1]);
            final Object value;
            if (type == String.class) {
                value = record.getString(position);
            } else if (type == Date.class) {
                value = toDate(record.getString(position));
            } else {
                // the platform may write whole counts with decimals, e.g. "4.000"
                final Double number = record.getDouble(position);
                if (number == null) {
                    value = null;
                } else if (type == Integer.class) {
                    // intValue cuts toward zero: "4.000" gives 4, and "4.9" also gives 4.
                    value = number.intValue();
                } else if (type == Long.class) {
                    value = number.longValue();
                } else {
                    value = number;
                }
            }
            metric.setFieldValue(column[1], value);
        }

        return metric;
    }

    /**
     * Builds one row of a summary file from a summary metric, under the headers of the printer.
     * A null property is written as an empty cell.
     *
     * @param printer the printer whose headers lay out the row
     * @param metric  the summary metric to write
     * @return the row, ready for {@link CsvPrinter#write(CsvRecord)}
     */
    public static CsvRecord toRecord(final CsvPrinter printer, final SummaryMetric metric) {
        final CsvRecord record = new CsvRecord(printer);

        for (String[] column : MetricFileHeaders.COLUMNS) {
            final Object value = metric.getFieldValue(column[1]);
            final String text;
            if (value == null) {
                // An empty cell keeps the later columns in place, so every row has one cell per
                // header.
                text = "";
            } else if (value instanceof Date) {
                // Written in UTC with the same pattern toDate reads, e.g. "2020-01-02 03:04:06
                // UTC", so a written time parses back.
                text = DateTimeFormatter.ofPattern(TIME_FORMAT).withZone(ZoneId.of("UTC"))
                        .format(((Date) value).toInstant());
            } else {
                text = value.toString();
            }
            // The value goes into the printer's column with this header name.
            record.setValue(column[0], text);
        }

        return record;
    }

    /**
     * Text that is not a time gives null, and the rest of the row is still read.
     */
    private static Date toDate(final String text) {
        try {
            return text != null ? Convert.toSqlDate(text, TIME_FORMAT) : null;
        } catch (DateTimeException ex) {
            return null;
        }
    }

    private static Class<?> propertyType(final String property) {
        try {
            return new PropertyDescriptor(property, Metric.class).getPropertyType();
        } catch (IntrospectionException ex) {
            // This runs while PROPERTY_TYPES is built, so a COLUMNS property that Metric lacks
            // stops the class from initialising on first use.
            throw new FieldAccessException(ex);
        }
    }
}
