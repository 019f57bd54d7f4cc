package com.fensavio.graphing.processor;

import com.fensavio.graphing.db.DbManager;
import com.fensavio.graphing.util.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ThreadedProcessor allows separate processes to be run at the same time.
 */
public abstract class ThreadedProcessor extends Processor {

	private static final Logger LOG = LoggerFactory.getLogger(ThreadedProcessor.class);

	private ExecutorService executorService;

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 */
	public ThreadedProcessor(DbManager dbManager) {
		// executorService stays null, so execute() falls back to running inline.
		super(dbManager);
	}

	/**
	 * Constructor
	 * 
	 * @param dbManager
	 *            The Database Manager
	 * @param executorService
	 *            The ExecutorService
	 */
	public ThreadedProcessor(DbManager dbManager, ExecutorService executorService) {
		super(dbManager);
		this.executorService = executorService;
	}

	/**
	 * Returns the internal ExecutorService.
	 * 
	 * @return The ExecutorService
	 */
	public ExecutorService getExecutorService() {
		return this.executorService;
	}

	/**
	 * Executes the Processor through the ExecutorService
	 * 
	 * @see com.fensavio.graphing.processor.Processor#execute()
	 */
	@Override
	public <T> Future<T> execute() throws SQLException, IOException {
		if (this.executorService != null) {
			// The submitted task is registered with FutureWaiter, so waitForCompletion() also
			// waits for it.
			return FutureWaiter.waitOn(this.executorService.submit(() -> {
				try {
					super.execute();
				} catch (Exception ex) {
					LOG.error(Message.unhandledError(ex), ex);
				}
				return null;
			}));
		}
		// Without an executor, run() executes inline and its exceptions reach the caller.
		return super.execute();
	}
}
