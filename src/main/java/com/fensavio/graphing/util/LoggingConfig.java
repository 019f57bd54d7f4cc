package com.fensavio.graphing.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.LogManager;

/**
 * Configures java.util.logging, the slf4j binding of this utility, from the "logging.properties"
 * classpath resource. The shipped settings log INFO and above, so TRACE and DEBUG stay off.
 */
public final class LoggingConfig {

    /**
     * The classpath resource holding the logging settings.
     */
    private static final String LOGGING_CFG_PATH = "logging.properties";

    /**
     * Reads the logging settings; a missing or unreadable resource leaves the JVM defaults.
     */
    public LoggingConfig() {
        try (InputStream stream = LoggingConfig.class.getClassLoader().getResourceAsStream(LOGGING_CFG_PATH)) {
            // getResourceAsStream gives null when the resource is absent; the JVM defaults then
            // stay and nothing is printed.
            if (stream != null) {
                LogManager.getLogManager().readConfiguration(stream);
            }
        } catch (IOException ex) {
            // Written to stderr, since logging may not be configured at this point.
            System.err.println(Message.invalidResource(LOGGING_CFG_PATH));
        }
    }
}
