/*
 * Groups property key strings into nested holder classes whose private constructors block
 * instantiation, so callers use named constants instead of repeating the key literals.
 */
package com.fensavio.graphing.util;

/**
 * Container for property name constants
 *
 */
public final class PropertyNames {

    private PropertyNames() { }

    /**
     * Inside PropertyNames this nested class hides java.lang.System, so any code added here that
     * needs the platform class must write its full name.
     */
    public static final class System {

        /**
         * The standard Java system property that holds the working directory the JVM was started
         * in.
         */
        public static final String USER_DIRECTORY = "user.dir";

        private System() { }
    }

    public static final class Fensavio {

        public static final String RESULT_FOLDER = "fensavio.input.results";
        public static final String GRAPH_FOLDER = "fensavio.output.graphs";
        public static final String DIAGNOSTIC_GRAPHS_ENABLED = "fensavio.diagnostic.graphs.enabled";
        public static final String INTERIM_OUTPUT_ENABLED = "fensavio.interim.output.enabled";

        private Fensavio() { }
    }

    public static final class Jdbc {

        public static final String URL = "jdbc.url";
        public static final String DRIVER = "jdbc.driver";

        private Jdbc() { }
    }

    public static final class Scripts {

        public static final String SUMMARY_METRICS = "scripts.summary.metrics";
        public static final String TEST_SUMMARY_METRICS = "scripts.test.summary.metrics";

        private Scripts() { }
    }
}
