package com.fensavio.graphing.util;

import com.fensavio.graphing.naming.file.AppPropertyFile;
import com.fensavio.graphing.naming.file.SystemPropertyFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides shared access to application-wide properties
 *
 */
public final class PropertyManager {

    public static final String SYSTEM_CFG_PATH = "system.properties";
    public static final String APPLICATION_CFG_PATH = "application.properties";

    private static final Logger LOG = LoggerFactory.getLogger(PropertyManager.class);

    private static final AppPropertyFile appPropertyFile = new AppPropertyFile();
    private static final SystemPropertyFile systemPropertyFile = new SystemPropertyFile();

    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Created lazily on first use. It is volatile, so the unlocked check in getInstance never sees
     * a partly built instance.
     */
    private static volatile PropertyManager instance;

    private Properties properties = new Properties();

    private PropertyManager() {
    }

    /**
     * Gets an instance of the <code>PropertyManager</code> object
     * @return The shared instance of <code>PropertyManager</code>
     */
    public static PropertyManager getInstance() {
        // Checked once without the lock and again under it, so that only the first callers pay for
        // locking and at most one instance is built.
        if (instance == null) {
            try {
                lock.lock();
                if (instance == null) {
                    instance = new PropertyManager();
                }
            }
            finally {
                lock.unlock();
            }
        }
        return instance;
    }

    /**
     * Merges one collection of properties into another, not overwriting
     * existing properties if they are the same name
     * @param src The source of the merge operation
     * @param dest The destination of the merge operation
     */
    public static void merge(Properties src, Properties dest) {
        merge(src, dest, false);
    }

    /**
     * Merges one collection of properties into another, optionally overwriting
     * existing properties if they are the same name
     * @param src The source of the merge operation
     * @param dest The destination of the merge operation
     * @param overwrite Whether to overwrite the destination if a property name already exists
     */
    public static void merge(Properties src, Properties dest, boolean overwrite) {
        merge(src, dest, false, overwrite);
    }

    /**
     * Merges one collection of properties into another, optionally overwriting
     * existing properties if they are the same name
     * @param src The source of the merge operation
     * @param dest The destination of the merge operation
     * @param system Whether the destination is the system properties
     * @param overwrite Whether to overwrite the currently defined values in the destination
     */
    public static void merge(Properties src, Properties dest, boolean system, boolean overwrite) {
        if (src == null) {
            throw new NullPointerException(Message.invalidParameter("src"));
        }
        if (dest == null) {
            throw new NullPointerException(Message.invalidParameter("dest"));
        }
        // Both name sets are taken before the loop. A duplicate name added to dest during the loop
        // is therefore not seen as pre-existing.
        Set<String> srcNames = src.stringPropertyNames();
        Set<String> destNames = dest.stringPropertyNames();
        for (String name : srcNames) {
            // Without overwrite, a name already present in dest keeps its current value. With
            // overwrite, every source name is copied.
            if (!destNames.contains(name) || overwrite) {
                String value = src.getProperty(name);
                // When system is true the value goes through System.setProperty rather than into
                // dest. Callers pass System.getProperties() as dest in that case, so the presence
                // check still matches.
                if (!system) {
                    dest.setProperty(name, value);
                }
                else {
                    System.setProperty(name, value);
                }
            }
        }
    }

    /**
     * Loads a set of properties from the specified classpath resource
     * @param classpath The classpath resource to load
     * @return A set of properties loaded from the resource
     * @throws IOException Unable to locate or load the resource
     */
    public static Properties loadFromResource(String classpath) throws IOException {
        // A null or empty name is rejected with NullPointerException, the same type as a null
        // argument to merge.
        if (classpath == null || classpath.isEmpty()) {
            throw new NullPointerException(Message.invalidParameter("classpath"));
        }
        InputStream resourceStream = null;
        try {
            Properties properties = new Properties();
            ClassLoader classLoader = PropertyManager.class.getClassLoader();
            resourceStream = classLoader.getResourceAsStream(classpath);
            // getResourceAsStream returns null for a missing resource. This is turned into an
            // IOException so that registerQuietly can suppress it.
            if (resourceStream == null) {
                throw new IOException(Message.invalidResource(classpath));
            }

            properties.load(resourceStream);
            return properties;
        }
        finally {
            // Close failures are ignored so they never hide the result or the original exception.
            if (resourceStream != null) {
                try {
                    resourceStream.close();
                }
                catch (Exception ignoreEx) {
                }
            }
        }
    }

    /**
     * Loads a set of properties from the specified file on the file system
     * @param path The path to the file to load
     * @return A set of properties loaded from the file system
     * @throws IOException Unable to locate or load the file
     */
    public static Properties loadFromFile(String path) throws IOException {
        // An empty path is rejected up front. A missing file surfaces as the IOException from
        // FileInputStream.
        if (path == null || path.isEmpty()) {
            throw new NullPointerException(Message.invalidParameter("path"));
        }
        InputStream resourceStream = null;
        try {
            Properties properties = new Properties();
            resourceStream = new FileInputStream(path);
            properties.load(resourceStream);
            return properties;
        }
        finally {
            if (resourceStream != null) {
                try {
                    resourceStream.close();
                }
                catch (Exception ignoreEx) {
                }
            }
        }
    }

    /**
     * Registers a collection of properties
     * @param file The file containing the properties to register
     * @throws IOException Unable to locate or load the properties
     */
    public void register(File file) throws IOException {
        register(file, false, false);
    }

    /**
     * Registers a collection of properties
     * @param file The file containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @throws IOException Unable to locate or load the properties
     */
    public void register(File file, boolean system) throws IOException {
        register(file, system, false);
    }

    /**
     * Registers a collection of properties
     * @param file The file containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @param overwrite Whether to overwrite pre-existing values
     * @throws IOException Unable to locate or load the properties
     */
    public void register(File file, boolean system, boolean overwrite) throws IOException {
        // The absolute path is taken so that a relative File resolves against the working
        // directory.
        register(loadFromFile(file.getAbsolutePath()), system, overwrite);
    }

    /**
     * Registers a collection of properties
     * @param classpath The classpath containing the properties to register
     * @throws IOException Unable to locate or load the properties
     */
    public void register(String classpath) throws IOException {
        register(classpath, false, false);
    }

    /**
     * Registers a collection of properties
     * @param classpath The classpath containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @throws IOException Unable to locate or load the properties
     */
    public void register(String classpath, boolean system) throws IOException {
        register(classpath, system, false);
    }

    /**
     * Registers a collection of properties
     * @param classpath The classpath containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @param overwrite Whether to overwrite pre-existing values
     * @throws IOException Unable to locate or load the properties
     */
    public void register(String classpath, boolean system, boolean overwrite) throws IOException {
        register(loadFromResource(classpath), system, overwrite);
    }

    /**
     * Registers a collection of properties
     * @param properties The properties to register
     */
    public void register(Properties properties) {
        register(properties, false, false);
    }

    /**
     * Registers a collection of properties
     * @param properties The properties to register
     * @param system Whether these properties pertain to system properties
     */
    public void register(Properties properties, boolean system) {
        register(properties, system, false);
    }

    /**
     * Registers a collection of properties
     * @param properties The properties to register
     * @param system Whether these properties pertain to system properties
     * @param overwrite Whether to overwrite pre-existing values
     */
    public void register(Properties properties, boolean system, boolean overwrite) {
        // System registrations merge into the JVM-wide properties and are visible to every caller
        // of System.getProperty. Other registrations stay in this instance only.
        Properties dest = system ? System.getProperties() : this.properties;
        merge(properties, dest, system, overwrite);
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param file The file containing the properties to register
     */
    public void registerQuietly(File file) {
        registerQuietly(file, false, false);
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param file The file containing the properties to register
     * @param system Whether these properties pertain to system properties
     */
    public void registerQuietly(File file, boolean system) {
        registerQuietly(file, system, false);
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param file The file containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @param overwrite Whether to overwrite pre-existing values
     */
    public void registerQuietly(File file, boolean system, boolean overwrite) {
        try {
            register(loadFromFile(file.getAbsolutePath()), system, overwrite);
        }
        catch (IOException ex) {
            // Failures are logged only at TRACE, so a missing optional file leaves no visible
            // trace at default log levels.
            LOG.trace(Message.suppressedException(ex.getClass()), ex);
        }
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param classpath The classpath containing the properties to register
     */
    public void registerQuietly(String classpath) {
        registerQuietly(classpath, false, false);
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param classpath The classpath containing the properties to register
     * @param system Whether these properties pertain to system properties
     */
    public void registerQuietly(String classpath, boolean system) {
        registerQuietly(classpath, system, false);
    }

    /**
     * Registers a collection of properties, logging exceptions to TRACE
     * @param classpath The classpath containing the properties to register
     * @param system Whether these properties pertain to system properties
     * @param overwrite Whether to overwrite pre-existing values
     */
    public void registerQuietly(String classpath, boolean system, boolean overwrite) {
        try {
            register(loadFromResource(classpath), system, overwrite);
        }
        catch (IOException ex) {
            LOG.trace(Message.suppressedException(ex.getClass()), ex);
        }
    }

    /**
     * Registers the default set of property files from the classpath and
     * runtime local file system
     */
    public void registerDefaults() {
        // Default system-wide configuration first (classpath)
        registerQuietly(APPLICATION_CFG_PATH);
        // Order matters for system properties. The classpath file overwrites existing system
        // values, and then the local file below overwrites those, so local settings win.
        // Application properties are first loaded without overwrite, and the local file then
        // overwrites them.
        registerQuietly(SYSTEM_CFG_PATH, true, true);
        // Next load runtime-local configuration
        registerQuietly(appPropertyFile.absolute().getFile(), false, true);
        registerQuietly(systemPropertyFile.absolute().getFile(), true, true);
    }

    /**
     * Gets the value of the specified property
     * @param name The name of the property
     * @return The value of the property
     */
    public String get(String name) {
        return get(name, false);
    }

    /**
     * Gets the value of the specified property and formats it using the specified arguments
     * @param name The name of the property
     * @param args Arguments to be substituted into the value of the property
     * @return The value of the property
     */
    public String get(String name, Object... args) {
        return get(name, false, args);
    }

    /**
     * Gets the value of the specified property
     * @param name The name of the property
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @return The value of the property
     */
    public String get(String name, boolean preferSystem) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(Message.invalidParameter("name"));
        }
        // The preferred source is tried first and the other is used only when the value is null.
        // The result is null when neither source has the name.
        String value = preferSystem ? System.getProperty(name) : properties.getProperty(name);
        if (value == null) {
            return preferSystem ? properties.getProperty(name) : System.getProperty(name);
        }
        return value;
    }

    /**
     * Gets the value of the specified property and formats it using the specified arguments
     * @param name The name of the property
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @param args Arguments to be substituted into the value of the property
     * @return The value of the property
     */
    public String get(String name, boolean preferSystem, Object... args) {
        // A missing property reaches String.format as a null format, which throws.
        return String.format(get(name, preferSystem), args);
    }

    /**
     * Gets the value of the specified property parsed as a boolean in
     * the format of "<code>true</code>" | "<code>false</code>"
     * @param name The name of the property
     * @return The value of the property
     */
    public Boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Gets the value of the specified property parsed as a boolean in
     * the format of "<code>true</code>" | "<code>false</code>"
     * @param name The name of the property
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @return The value of the property
     */
    public Boolean getBoolean(String name, boolean preferSystem) {
        String booleanText = get(name, preferSystem);
        try {
            // Text other than "true" or "false", ignoring case, falls back to the integer form,
            // where 1 is true; text that is neither gives null.
            if (!"true".equalsIgnoreCase(booleanText) && !"false".equalsIgnoreCase(booleanText)) {
                throw new IllegalArgumentException(booleanText);
            }
            return Boolean.parseBoolean(booleanText);
        }
        catch (Exception ex) {
            try {
                return Integer.parseInt(booleanText) == 1;
            }
            catch (Exception iex) { }
        }
        return null;
    }

    /**
     * Gets the value of the specified property or the default value if not present
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @return The value of the property
     */
    public String getOrDefault(String name, String defaultValue) {
        return getOrDefault(name, defaultValue, false);
    }

    /**
     * Gets the value of the specified property or the default value if not present and formats
     * it using the specified arguments
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @param args Arguments to be substituted into the value of the property
     * @return The value of the property or the defaultValue if not present
     */
    public String getOrDefault(String name, String defaultValue, Object... args) {
        return getOrDefault(name, defaultValue, false, args);
    }

    /**
     * Gets the value of the specified property or the default value if not present
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @return The value of the property
     */
    public String getOrDefault(String name, String defaultValue, boolean preferSystem) {
        String value = get(name, preferSystem);
        return value != null ? value : defaultValue;
    }

    /**
     * Gets the value of the specified property or the default value if not present and formats
     * it using the specified arguments
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @param args Arguments to be substituted into the value of the property
     * @return The value of the property or the defaultValue if not present
     */
    public String getOrDefault(String name, String defaultValue, boolean preferSystem, Object... args) {
        // The default value is also used as a format string, so any format specifiers in it are
        // substituted.
        return String.format(getOrDefault(name, defaultValue, preferSystem), args);
    }

    /**
     * Gets the value of the specified property as a boolean or the default value; first
     * the format of "<code>true</code>" | "<code>false</code>"
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @return The value of the property
     */
    public Boolean getOrDefault(String name, Boolean defaultValue) {
        return getOrDefault(name, defaultValue, false);
    }

    /**
     * Gets the value of the specified property as a boolean or the default value; first
     * the format of "<code>true</code>" | "<code>false</code>"
     * @param name The name of the property
     * @param defaultValue The default value to use if the property is not present
     * @param preferSystem Whether to prefer getting the value from the system properties
     * @return The value of the property
     */
    public Boolean getOrDefault(String name, Boolean defaultValue, boolean preferSystem) {
        // an absent property would otherwise parse as false
        if (get(name, preferSystem) == null) {
            return defaultValue;
        }
        Boolean value = getBoolean(name, preferSystem);
        return value != null ? value : defaultValue;
    }
}
