package com.fensavio.graphing.db.access;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.fensavio.graphing.util.Const;
import com.fensavio.graphing.util.PropertyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code DataAccess} class provides shared helpers for loading and executing SQL scripts.
 */
class DataAccess
{
	/** the logger */
	private static final Logger LOG = LoggerFactory.getLogger(DataAccess.class);

	/**
	 * Constructor for <code>DataAccess</code>
	 */
	private DataAccess()
	{
	}

	/**
	 * Execute the queries that are contained in a script, using the specified DAO and script arguments.
	 * 
	 * @param dao
	 *            the DAO used to perform the query
	 * @param script
	 *            the script
	 * @param arguments
	 *            the script arguments
	 * @throws SQLException
	 *             if there is a SQL issue
	 */
	static <T extends BaseDaoImpl> void executeScript(final T dao, final String script, final String... arguments)
			throws SQLException
	{
		// Splitting on every semicolon assumes no statement holds a semicolon inside a string
		// literal or comment.
		String[] queries = script.split(";");
		// All statements run as one batch through callBatchTasks rather than one call per
		// statement.
		dao.callBatchTasks(() -> {
			for (String query : queries) {
				// Blank pieces, such as the text after the final semicolon, are skipped.
				if ((query == null) || (query.trim().isEmpty())) {
					continue;
				}
				try {
					// Any statement with a question mark gets the whole argument array, so each
					// parameterized statement in a script must use the same placeholders in the
					// same order.
					if (query.contains("?")) {
						dao.executeRaw(query, arguments);
					} else {
						dao.executeRawNoArgs(query);
					}
				} catch (SQLException ex) {
					// Only errors whose message chain matches DROP_TABLE_ERROR are ignored;
					// anything else aborts the rest of the script.
					if (!shouldSuppress(ex)) {
						throw new SQLException(ex);
					}
				}
			}
			return null;
		});
	}

	/**
	 * Should a SQLException that occurs during script execution be suppressed?
	 * 
	 * @param ex
	 *            the SQLException to check
	 * @return true if the SQLException should be suppressed; false otherwise
	 */
	static boolean shouldSuppress(final Throwable ex)
	{
		// Walk the cause chain looking for a drop table error
		Throwable innerException = ex;
		while (innerException != null) {
			String message = innerException.getMessage();
			// The pattern must match the whole message, not just part of it.
			if ((message != null) && Const.Patterns.Sql.DROP_TABLE_ERROR.matcher(message).matches()) {
				return true;
			}
			innerException = innerException.getCause();
		}
		return false;
	}

	/**
	 * Load a script from a text file using the script path name contained in the configuration property.
	 * 
	 * @param propertyName
	 *            the script path name configuration property
	 * @return the script text or null if not available
	 */
	static String loadScript(final String propertyName)
	{
		PropertyManager propertyManager = PropertyManager.getInstance();
		// A missing or empty property means no script, signalled by null rather than an exception.
		String scriptPath = propertyManager.getOrDefault(propertyName, (String) null);
		if ((scriptPath == null) || (scriptPath.isEmpty())) {
			return null;
		}

		ClassLoader classLoader = DataAccess.class.getClassLoader();
		// The stream, and so the reader over it, is closed when the try ends.
		try (InputStream stream = classLoader.getResourceAsStream(scriptPath)) {
			// A stream reporting zero available bytes is treated as absent, so an empty script
			// file also yields null.
			if ((stream == null) || (stream.available() <= 0)) {
				return null;
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				// Each line gets a newline appended, so the last line also ends with one;
				// statements spanning lines stay separated by whitespace.
				builder.append(line).append("\n");
			}

			return builder.toString();
		} catch (IOException ex) {
			LOG.warn("Script Load Error", ex);
			return null;
		}
	}

}
