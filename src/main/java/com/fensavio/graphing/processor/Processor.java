package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.util.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.Future;

/**
 * abstract class pattern definition of a Processor
 */
public abstract class Processor {

	/**
	 * Base of all processors: holds a DbManager that is never null and runs the work through
	 * execute().
	 */
	private DbManager dbManager;

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 */
	public Processor(DbManager dbManager) {
		// Null is rejected here, so subclasses can call getDbManager() without checking.
		if (dbManager == null) {
			throw new NullPointerException(Message.invalidParameter("dbManager"));
		}
		this.dbManager = dbManager;
	}

	/**
	 * Returns the internal Database Manager
	 * 
	 * @return The Database Manager
	 */
	public DbManager getDbManager() {
		return this.dbManager;
	}

	/**
	 * Executes the processor.
	 * 
	 * @return a Future&lt;?&gt; of the processor
	 * @throws SQLException
	 *             Exception occured in the database.
	 * @throws IOException
	 *             Exception occured in processing file io.
	 */
	@SuppressWarnings("unchecked")
	public <T> Future<T> execute() throws SQLException, IOException {
		// run() finishes on the caller's thread before the future is returned, so its exceptions
		// reach the caller directly.
		this.run();
		return new DoneFuture<>();
	}

	/**
	 * Runs the processor
	 */
	protected abstract void run() throws SQLException, IOException;
}
