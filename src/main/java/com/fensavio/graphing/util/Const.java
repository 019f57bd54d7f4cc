package com.fensavio.graphing.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.regex.Pattern;

import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.markers.Marker;
import org.knowm.xchart.style.markers.SeriesMarkers;

/**
 * A constants utility which holds data that is <em>static</em> and <em>unchanging</em>.
 * Any property which is user-defined, or has a reasonable or respective override-able default
 * resides in the {@link Defaults} class instead.
 */
public final class Const {

    /**
     * This class is not designed for instantiation.
     */
    private Const() {
    }

    /**
     * Defines the various types of test which can be performed by this utility.
     */
    public enum TestType {

        /**
         * Identifies a test which runs the stats demo experiment.
         */
        STATS_DEMO,
        /**
         * Identifies a test which runs the FCM experiment.
         */
        FCM_SYSTEM,
        /**
         * Identifies a test which runs the FCFS experiment.
         */
        FCFS_SYSTEM,
        /**
         * Identifies a test which produces file statistics.
         */
        FILE_STATS,
        /**
         * Identifies a test which produces file read statistics.
         */
        FILE_READ;
    }

    /**
     * The various <em>static</em> constants which correspond to a FENSAVIO hashgraph platform test.
     */
    public static final class Fensavio {

        /**
         * The name of the folder containing the various experiment results.
         */
        public static final String RESULT_FOLDER = "results";

        /**
         * The name of the folder which will be generated to contain the summary graphs.
         */
        public static final String GRAPH_FOLDER = "graphs";

        /**
         * The name of the results summary data file.
         */
        public static final String SUMMARY_FILE = "summary.csv";

        /**
         * The name of the results summary data aggregation file for latency groupings.
         */
        public static final String SUMMARY_BEST_FILE = "summary-good.csv";

        /**
         * The name of the file generated for each test that's non-null containing aggregate test
         * results for the test at its highest processing load.
         */
        public static final String TEST_SUMMARY_FILE = "test-summary.csv";

        /**
         * The name of the log all results graph file.
         */
        public static final String GRAPH_ALL_FILE = "graph-all-log.pdf";

        /**
         * The name of the log best results graph file.
         */
        public static final String GRAPH_BEST_FILE = "graph-best-log.pdf";

        /**
         * The name of the high latency results graph file.
         */
        public static final String GRAPH_HIGH_LATENCY_FILE = "graph-highlatency-log.pdf";

        /**
         * The name of the low latency results graph file.
         */
        public static final String GRAPH_LOW_LATENCY_FILE = "graph-lowlatency-log.pdf";

        /**
         * The name of the log summary results graph file.
         */
        public static final String GRAPH_SUMMARY_TEMPLATE = "summary-%d-region-log.pdf";

        /**
         * The name of the log diagnostics results graph file.
         */
        public static final String GRAPH_DIAGNOSTIC_TEMPLATE = "metric-graph-%s.pdf";

        /**
         * The name of the system metadata properties.
         */
        public static final String SYSTEM_PROPERTY_FILE = "system.properties";

        /**
         * The name of the results application metadata properties.
         */
        public static final String APP_PROPERTY_FILE = "application.properties";

        /**
         * This class is not designed for instantiation.
         */
        private Fensavio() {
        }
    }

    /**
     * The various <em>static</em> string constants.
     */
    public static final class Text {

        /**
         * The (UNIX) end of line character, formatted output is expected to run on a (UNIX)
         * machine.
         */
        public static final String NEWLINE = "\n";
        /**
         * The (UNIX) directory separator, formatted output is expected to run on a (UNIX) machine.
         */
        public static final String FWD_SLASH = "/";
        /**
         * The tabulator character.
         */
        public static final String TAB = "\t";

        /**
         * This class is not designed for instantiation.
         */
        private Text() {
        }
    }

    /**
     * The various <em>static</em> integer constants.
     */
    public static final class Comparison {

        /**
         * A negative integer primitive expressing that a given value comes BEFORE another value,
         * within a set of values (e.g. for a list of names `Aaron` BEFORE `Bill`).
         */
        public static final int BEFORE = -1;
        /**
         * The integer zero, expressing that the given value EQUALS another,
         * within a set of values (e.g. for a list of names `Aaron` EQUAL to another `Aaron`).
         */
        public static final int EQUAL = 0; // zero
        /**
         * A positive integer primitive expressing that a given value comes AFTER another value,
         * within a set of values (e.g. for a list of names `Bill` AFTER `Aaron`).
         */
        public static final int AFTER = 1; // one

        /**
         * This class is not designed for instantiation.
         */
        private Comparison() {
        }
    }

    /**
     * The various <em>static</em> constants which define naming formats for the various
     * data-containing folders which are provided in the FENSAVIO platform testing results.
     */
    public static final class FolderFormat {

        /**
         * Defines the format for parent folders in a test.
         * <p>
         * Parent Folder Format: "results %1$tY-%1$tm-%1$td %1$tH-%1$tM-%1$tS - %2$d mem, %3$d region"
         */
        public static final String EXPERIMENT
                = "results %1$tY-%1$tm-%1$td %1$tH-%1$tM-%1$tS - %2$d mem, %3$d region";

        /**
         * Defines the format a single run within a Hashgraph testing experiment.
         * <p>
         * Sub Folder Format:
         * "%d-call_%d-delay_%d-bpt_%d-tpe_%d-tps_%.2f-t7extra_%d-TLS_%d-verify_%d-duration"
         */
        public static final String RUN
                = "%d-call_%d-delay_%d-bpt_%d-tpe_%d-tps_%.2f-t7extra_%d-TLS_%d-verify_%d-duration";

        /**
         * Defines the format a single run node folder within a Hashgraph testing experiment.
         * <p>
         * Folder Format: "node%04d"
         * Folder: "node0001"
         */
        public static final String NODE = "node%04d";

        /**
         * This class is not designed for instantiation.
         */
        private FolderFormat() {
        }
    }

    /**
     * A collection of static values intended to be shared as group sort values amongst legend
     * providers.
     *
     * <p>
     * <b>Notes</b>: the SORT_GROUP values are spaced apart so new groups may be inserted between
     * existing groups without changing the respective SORT_ORDER of any existing sort group.
     */
    public static final class Legend {

        /**
         * The sort value for elements within the `Letter` group of a legend.
         */
        public static final int SORT_GROUP_A = 100;
        /**
         * The sort value for elements within the `Number` group of a legend.
         */
        public static final int SORT_GROUP_B = 200;
        /**
         * The sort value for elements within the `Special` group of a legend.
         */
        public static final int SORT_GROUP_C = 300;

        /**
         * This class is not designed for instantiation.
         */
        private Legend() {
        }
    }

    /**
     * The various <em>static</em> constants which define formatting details for the `Latency Graph`.
     */
    public static final class LatencyGraph {

        /**
         * The text template to use when generating legend labels which describe the different shape
         * options a user may select.
         */
        public static final String SHAPE_LEGEND_TEXT = "Transactions/Event: %d";
        /**
         * The text template to use when generating legend labels which describe the different color
         * options a user may select.
         */
        public static final String COLOR_LEGEND_TEXT = "Calling Threads: %d";

        /**
         * Defines a title that should be used with any chart displaying <b>ALL</b> data.
         */
        public static final String ALL_DATA_GRAPH = "All Data";
        /**
         * Defines a title that should be used with any chart displaying <b>BEST</b> data.
         */
        public static final String BEST_DATA_GRAPH = "Best Parameter Settings";
        /**
         * Defines a title that should be used with any chart displaying <b>LOW LATENCY</b> data.
         */
        public static final String LOW_LATENCY_GRAPH = "Low Latency [where latency < 10]";
        /**
         * Defines a title that should be used with any chart displaying <b>HIGH LATENCY</b> data.
         */
        public static final String HIGH_LATENCY_GRAPH = "High Latency [where latency > 34]";

        /**
         * The various transactions per event values that form the graphable "shape" boundaries, when
         * differentiating data by the number of transactions per event.
         */
        public static final double[] SHAPE_BUCKETS = {1, 2, 4, 32, 128, 256, 512, 1024};

        /**
         * This class is not designed for instantiation.
         */
        private LatencyGraph() {
        }
    }

    /**
     * The various <em>static</em> constants which define formatting details for the graphs which
     * render node metric values over the total number of records contained in the respective CSV
     * file.
     */
    public static final class NodeMetricGraph {

        /**
         * The render style to use, a line graph fits better than dots to indicate the series any
         * specified metric.
         */
        public static final XYSeries.XYSeriesRenderStyle RENDER_STYLE = XYSeries.XYSeriesRenderStyle.Line;

        /**
         * The x-axis label for this graph type.
         */
        public static final String X_AXIS_LABEL = "Record Number";
        /**
         * The y-axis label for this graph type.
         */
        public static final String Y_AXIS_LABEL = "Metric Value";
        /**
         * The legend label for each series. Each series is for a specific node.
         */
        public static final String LEGEND_LABEL = "Node %d";

        /**
         * The title of the generated metric graph.
         */
        public static final String TITLE
                = "Metric over Time: %s%nExperiment: %s%n%d Member(s), %d Region(s)%n%d Callers, %d TPE, %d TPS";

        /**
         * This class is not designed for instantiation.
         */
        private NodeMetricGraph() {
        }
    }

    /**
     * The various <em>static</em> constants which define formatting details for all
     * charts generated by this utility.
     */
    public static final class Chart {

        /**
         * The various colors to use when rendering the latency graphs.
         */
        public static final Color[] COLORS = {
                Color.RED,
                new Color(43, 191, 103), // semi-green
                Color.BLUE,
                Color.BLACK,
                new Color(255, 147, 35), // semi-orange
                new Color(128, 0, 128),  // purple
                new Color(229, 220, 13),   // yellow
                Color.GRAY
        };

        /**
         * The various shapes to use when rendering the latency graphs; each shape should be easily
         * differentiable from any others.
         */
        public static final Marker[] MARKERS = {
                SeriesMarkers.OVAL,
                SeriesMarkers.RECTANGLE,
                SeriesMarkers.TRIANGLE_DOWN, // aka upside down triangle
                SeriesMarkers.DIAMOND,
                SeriesMarkers.CIRCLE,
                SeriesMarkers.SQUARE,
                SeriesMarkers.TRIANGLE_UP, // aka right-side-up triangle
                SeriesMarkers.TRAPEZOID,
                SeriesMarkers.CROSS
        };

        /**
         * The various strokes to use when rendering the latency graphs; primarily used for
         * distinguish legend items, and various bucket-threshold lines.
         */
        public static final BasicStroke[] STROKES = {
                new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 1.0f),
                new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[]{2.0f, 10.0f}, 0),
                new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{5.0f, 3.0f}, 0),
                new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10, new float[]{1.0f, 3.0f}, 0),};
    }

    /**
     * The various <em>static</em> constants which define formatting details for the `Summary Graph`.
     */
    public static final class SummaryGraph {

        /**
         * The render style to use, the chart will be using lines instead of the default dots to
         * indicate the graph series.
         */
        public static final XYSeries.XYSeriesRenderStyle RENDER_STYLE = XYSeries.XYSeriesRenderStyle.Line;

        /**
         * The text template to use when generating legend labels which describe the different color
         * options a user may select.
         */
        public static final String COLOR_LEGEND_TEXT = "%d Nodes";

        /**
         * The x-axis label for this graph type; the values are 100-byte transactions per second.
         */
        public static final String X_AXIS_LABEL = "Throughput (100-byte transactions per second)";
        /**
         * The y-axis label for this graph type.
         */
        public static final String Y_AXIS_LABEL = "Latency (seconds)";

        /**
         * The desired bucket "delta" between x-axis values of the generated summary chart.
         */
        public static final int X_AXIS_BUCKET_GAP = 10_000;

        /**
         * The desired x-axis tick display "delta" values; this value represents the gap between tick
         * markings that appear along the x-axis (chart's horizontal axis).
         */
        public static final int X_AXIS_TICK_GAP = 50_000;

        /**
         * The number of x-axis tick display values; this value represents the number of ticks tick
         * markings that exist along the x-axis (chart's horizontal axis).
         */
        public static final int X_AXIS_TICK_COUNT = 10;

        /**
         * The number of x-axis buckets along the x-axis (chart's horizontal axis).
         */
        public static final int X_AXIS_BUCKET_COUNT = (X_AXIS_TICK_GAP / X_AXIS_BUCKET_GAP) * X_AXIS_TICK_COUNT;

        /**
         * The maximum value which should be displayed along the x-axis itself (chart's horizontal
         * axis).
         */
        public static final double X_AXIS_MAX = X_AXIS_TICK_GAP * X_AXIS_TICK_COUNT;

        /**
         * The minimum value which should be displayed along the x-axis itself (chart's horizontal
         * axis).
         */
        public static final double X_AXIS_MIN = 0; // NOT negative

        /**
         * The minimum value which should be displayed along the y-axis itself (chart's vertical axis).
         */
        public static final double Y_AXIS_MIN = 0.01; // NOT negative

        /**
         * The title of the generated summary graph.
         */
        public static final String TITLE
                = "Hashgraph Latency vs. Throughput%n%d Region(s), m4.4xlarge Server";

        /**
         * Defines the desired marker size for this graph.
         */
        public static final int MARKER_SIZE = 6;

        /**
         * The various x-axis [horizontal] bucket values that represent each of the possible discreet
         * x-axis values. This array corresponds to the {@link #X_AXIS_BUCKET_GAP} and
         * {@link #X_AXIS_BUCKET_COUNT} settings above.
         */
        public static final double[] X_AXIS_BUCKETS = new double[X_AXIS_BUCKET_COUNT];

        static {
            // now setup the various bucket values; [0...BUCKET_COUNT)
            for (int i = 0; i < X_AXIS_BUCKETS.length; i++) {
                // Example Bucket Values: 0..10000..20000..30000 ..etc..
                X_AXIS_BUCKETS[i] = SummaryGraph.X_AXIS_BUCKET_GAP * i;
            }
        }

        /**
         * This class is not designed for instantiation.
         */
        private SummaryGraph() {
        }
    }

    /**
     * A set of <em>static</em> utilities for all things related to file management or naming.
     */
    public static final class File {

        /**
         * This class is not designed for instantiation.
         */
        private File() {
        }

        /**
         * The list of supported file extensions as identified by this utility.
         */
        public static final class Extension {

            /**
             * Identifies the `csv` file type.
             */
            public static final String CSV = "csv";
            /**
             * Identifies the `pdf` file type.
             */
            public static final String PDF = "pdf";
            /**
             * Identifies the `bmp` file type.
             */
            public static final String BMP = "bmp";
            /**
             * Identifies the `png` file type.
             */
            public static final String PNG = "png";
            /**
             * Identifies the `jpg` file type.
             */
            public static final String JPG = "jpg";

            /**
             * This class is not designed for instantiation.
             */
            private Extension() {
            }
        }
    }

    /**
     * The various default <em>static</em> {@link java.awt.Font Font} constants which define
     * reasonable basic Font values.
     */
    public static final class Fonts {

        /**
         * The <i>Helvetica</i> `plain` text font to use.
         */
        public static final Font HELVETICA_PLAIN = new Font("Helvetica", Font.PLAIN, 14);
        /**
         * The <i>Helvetica</i> `bold` text font to use.
         */
        public static final Font HELVETICA_BOLD = new Font("Helvetica", Font.BOLD, 14);
        /**
         * The <i>Helvetica</i> `italic` text font to use.
         */
        public static final Font HELVETICA_ITALIC = new Font("Helvetica", Font.ITALIC, 14);

        /**
         * This class is not designed for instantiation.
         */
        private Fonts() {
        }
    }

    /**
     * A set of <em>static</em> {@link java.util.regex.Pattern Regular Expression Patterns} which
     * are used by this utility program.
     */
    public static final class Patterns {

        /**
         * This class is not designed for instantiation.
         */
        private Patterns() {
        }

        /**
         * Patterns related to reading or parsing or identifying files, and their respective content.
         */
        public static final class File {

            /**
             * Matcher which identifies a `File`'s extension; if it has one, there will be a
             * corresponding Capture Group containing the desired extension text.
             */
            public static final Pattern EXTENSION
                    = Pattern.compile("^(.*)(\\.([A-Za-z0-9\\-]+))+$", Pattern.CASE_INSENSITIVE);

            /**
             * Matcher used to identify each of the metric files which should be rendered on
             * graphs that exist within the result file structure.
             * <p>
             * Metric File Name: "statsdemo*.csv"
             */
            public static final Pattern STATS_DEMO_METRIC_FILE
                    = Pattern.compile("statsdemo\\d+\\.csv", Pattern.CASE_INSENSITIVE);

            /**
             * Matcher used to identify each of the metric files which should be rendered on
             * graphs that exist within the result file structure.
             * <p>
             * Metric File Name: "PlatformTesting*.csv"
             */
            public static final Pattern FILE_SYSTEM_METRIC_FILE
                    = Pattern.compile("PlatformTesting\\d+\\.csv", Pattern.CASE_INSENSITIVE);

            /**
             * Matcher used to identify each of the metric files which should be rendered on
             * graphs that exist within the result file structure.
             * <p>
             * Metric File Name: "FCMStats*.csv"
             */
            public static final Pattern FILE_SYSTEM_FCM_FILE
                    = Pattern.compile("FCMStats\\d+\\.csv", Pattern.CASE_INSENSITIVE);

            /**
             * Matcher used to identify each of the metric files which should be rendered on
             * graphs that exist within the result file structure.
             * <p>
             * Metric File Name: "FileStats*.csv"
             */
            public static final Pattern FILE_SYSTEM_FCFS_FILE
                    = Pattern.compile("FileStats\\d+\\.csv", Pattern.CASE_INSENSITIVE);

            /**
             * Matcher used to identify each of the metric files which should be rendered on
             * graphs that exist within the result file structure.
             * <p>
             * Metric File Name: "FileReadStat*.csv"
             */
            public static final Pattern FILE_SYSTEM_READ_FILE
                    = Pattern.compile("FileReadStat\\d+\\.csv", Pattern.CASE_INSENSITIVE);

            /**
             * This class is not designed for instantiation.
             */
            private File() {
            }
        }

        /**
         * Patterns related to reading or parsing or identifying database SQL content.
         */
        public static final class Sql {

            /**
             * Matcher which identifies the table name within a "'DROP TABLE' cannot be performed on
             * '...'" error message, returning the table name as the capture grouping.
             */
            public static final Pattern DROP_TABLE_ERROR
                    = Pattern.compile(
                    ".*'DROP TABLE' cannot be performed on '(.*)'.*",
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

            /**
             * This class is not designed for instantiation.
             */
            private Sql() {
            }
        }
    }
}
