package com.fensavio.graphing.util;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;

/**
 * A collection of static conversion methods.
 */
public final class Convert {

    /**
     * This class is not designed for instantiation.
     */
    private Convert() {
    }

    /**
     * Identifies if a number is even.
     *
     * @param number the number to check for even
     * @return true if the `number` is even; false if otherwise
     */
    public static boolean isEven(final int number) {
        // Java's remainder keeps the sign of the dividend, so -3 % 2 is -1; the comparison with
        // zero still gives the right answer for negative numbers.
        return (number % 2) == 0;
    }

    /**
     * This utility is useful for detecting whether some given <code>String</code> represents a
     * specific File, or some logical grouping. If this string happens to be a specific File, then an
     * extension may or may not exist. A dynamic helper to obtain an extension's existence is needed.
     *
     * @param filename the name of the file to evaluate in search of the file-extension
     * @return true if the `filename` has an extension; false if otherwise
     */
    public static boolean hasFileExtension(final String filename) {
        // matches() must consume the whole name, so "a.csv" and "a.tar.gz" match, while "a" and
        // "a." do not.
        return Const.Patterns.File.EXTENSION.matcher(filename).matches();
    }

    /**
     * This utility is useful for obtaining the name of some file that has an extension, if an
     * extension does not exist, then the original `filename` is returned. If this string happens to
     * be a specific File, then it's extension may or may not exist, this method will return the
     * original `filename` if it did not have an extension, and exclude the actual extension, if it
     * happens to have one.
     *
     * @param filename the name of the file to evaluate in search of the file-extension
     * @return the `filename`, excluding the file-extension, if one exists; returns the original
     *     `filename` if an extension did not exist
     */
    public static String withoutExtension(final String filename) {
        final String result;

        // scan for all extensions, to find outer-most, first match should be outer most
        final Matcher matcher = Const.Patterns.File.EXTENSION.matcher(filename);
        // Group 1 is greedy and captures everything before the final dot, so "a.tar.gz" yields
        // "a.tar" and only the last extension is stripped.
        if (!matcher.matches()) {
            // CASE 0: there is NO extension to ignore
            result = filename;
        } else if (matcher.groupCount() < 1) {
            // CASE 1: there is no capture group holding the name; keep the original
            result = filename;
        } else {
            // CASE 2: there is an extension; we can ignore it
            result = matcher.group(1);
        }

        return result;
    }

    /**
     * Replaces any existing extension with the provided `extension`, if an extension does not exist,
     * it simply appends the provided `extension`.
     * <p>
     * <b>Special Note -></b> This method does not validate the provided `extension` value to be a
     * valid; it is simply up to the caller to ensure that the provided `extension` value is valid.
     *
     * @param filename  the name of the file to evaluate in search of the file-extension
     * @param extension the extension to append to the end of the `filename`
     * @return the `filename` with its extension replaced by the provided `extension`
     */
    public static String replaceExtension(final String filename, final String extension) {
        // naively toss any left over extensions before appending the new provided `extension` value.
        final String filenameWithoutExtension = Convert.withoutExtension(filename);
        // With no extension the name is kept whole, so "report" and "pdf" give "report.pdf";
        // "a.tar.gz" and "png" give "a.tar.png".
        return String.join(".", filenameWithoutExtension, extension);
    }

    /**
     * Converts the provided `dateText` from a text-date format into a {@link Date}.
     *
     * @param dateText the text version of the date (string)
     * @param format   the date format to use
     * @return the resulting date
     */
    public static java.util.Date toSqlDate(final String dateText, final String format) {
        // convert the `dateText` into a respective date-time value, and then convert that into a date
        final ZonedDateTime zonedDateTime = Convert.toDateTime(dateText, format);
        // Works through the Instant, so the result is the same epoch millisecond whatever the
        // default zone is.
        return new java.util.Date(zonedDateTime.toInstant().toEpochMilli());
    }

    /**
     * Converts the provided `dateText` from a text-date format into a date-time format.
     *
     * @param dateText the text version of the date (string)
     * @param format   the date format to use
     * @return a date-time instance of the provided text date and the known formatting pattern
     */
    public static ZonedDateTime toDateTime(final String dateText, final String format) {
        // create the formatter from the given pattern, and parse the input value into a date-time
        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
        final TemporalAccessor accessor
                = formatter.parse(dateText);
        // ZonedDateTime.from throws a DateTimeException unless the pattern resolves a date, a time
        // and a zone; a pattern without a zone field fails here.
        return ZonedDateTime.from(accessor);
    }

    /**
     * Obtains the closest <b>bucket</b> above or below the provided `value`. The provided buckets
     * do not <b>need</b> to represent equal spacing between various intervals.
     * <p>
     * <b>Note</b>: the provided `buckets` array is sorted in place.
     *
     * @param value   the value to find a respective bucket for
     * @param buckets the set of bucket values
     * @return the value obtain for the closest bucket in either direction
     */
    public static double toClosestBucket(final double value, final double[] buckets) {
        // An empty array is reported the same way as null, as a NullPointerException.
        if (buckets == null || buckets.length <= 0) {
            throw new NullPointerException(Message.invalidParameter("buckets"));
        }

        // Sorting mutates the caller's array; later index lookups on the same array see the sorted
        // order.
        Arrays.sort(buckets);
        if (value < buckets[0]) {
            // small than the MINIMUM
            return buckets[0];
        }

        if (value > buckets[buckets.length - 1]) {
            // larger than the MAXIMUM
            return buckets[buckets.length - 1];
        }

        // begin scanning within the range specified
        for (int i = 0; i < buckets.length - 1; i++) {
            // obtain the `bucket` the value is CONTAINED within
            final double cDelta = buckets[i] - value;
            final double nDelta = buckets[i + 1] - value;
            if (cDelta == 0) {
                return buckets[i];
            }

            if (nDelta == 0) {
                return buckets[i + 1];
            }

            // The value lies strictly between two neighbours here; a tie goes to the upper one, so
            // 5 with buckets {0, 10} gives 10.
            if (cDelta < 0 && nDelta > 0) {
                if (Math.abs(cDelta) < Math.abs(nDelta)) {
                    return buckets[i];
                } else {
                    return buckets[i + 1];
                }
            }
        }

        // Reached only when no pair brackets the value, which happens for NaN because every
        // comparison with it is false.
        throw new IllegalStateException(Message.bucketComputationError());
    }

    /**
     * Obtains the index within the provided `buckets` that is the closest value to the given `value`.
     *
     * @param value   the value to compute the closest bucket index
     * @param buckets the set of bucket values
     * @return the value obtain for the index of the closest bucket in compared to the given `value`
     */
    public static int toClosestBucketIndex(final double value, final double[] buckets) {
        // loop through that bucket index values and return the one that matches the given bucket value
        final double bucketValue = toClosestBucket(value, buckets);
        // toClosestBucket has already sorted `buckets`, so the index returned refers to the sorted
        // order.
        for (int i = 0; i < buckets.length; i++) {
            if (bucketValue == buckets[i]) {
                return i;
            }
        }

        // Integer.MIN_VALUE marks "not found"; callers must check for it before using the result
        // as an index.
        return Integer.MIN_VALUE;
    }

    /**
     * Rounds the given `value` DOWN to a multiple of the given `gap`, and returns that NEW rounded
     * value. While the `gap` is positive and larger than the size of a non-zero `value`, it is
     * divided by ten first.
     *
     * @param value the value to round DOWN to the respective `gap`
     * @param gap   the decimal increments to use
     * @return the rounded value
     */
    public static double roundTo(final double value, double gap) {
        // scale the gap down (towards zero) till its less than the value's size, this allows the
        // application of the modulo operator when rounding; a zero value keeps its gap
        while (gap > 0 && value != 0 && Math.abs(value) < gap) {
            // Example: roundTo(37, 100) shrinks the gap to 10 and returns 30. Because the loop
            // requires a positive gap, a gap of zero stays zero and the modulo below gives NaN.
            gap /= 10.0d;
        }

        // since the gap is smaller than the original value, rounding can occur by naively applying
        // the modulo arithmetic
        return value - (value % gap);
    }

    /**
     * Rounds the given `value` DOWN to a multiple of the given `gap`, and returns that NEW rounded
     * value. While the `gap` is positive and larger than the size of a non-zero `value`, it is
     * divided by ten first.
     *
     * @param value the value to round DOWN to the respective `gap`
     * @param gap   the integer increments to use
     * @return the rounded value
     */
    public static long roundTo(final long value, final long gap) {
        // Goes through double, so longs above 2^53 can lose precision before rounding.
        return (long) roundTo((double) value, (double) gap);
    }
}
