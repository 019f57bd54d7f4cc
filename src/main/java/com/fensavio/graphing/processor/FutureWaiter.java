package com.fensavio.graphing.processor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

/**
 * FutureWaiter keeps tracks of processes for completion
 */
public final class FutureWaiter {

	/**
	 * A fair lock guards the shared static list, since futures are registered from any thread.
	 */
	private static final ReentrantLock lock = new ReentrantLock(true);

	private static List<Future> futures = new LinkedList<Future>();

	private static int counter = 0;

	/**
	 * Private Constructor
	 */
	private FutureWaiter() {

	}

	/**
	 * Registers an unfinished future to be waited on.
	 * 
	 * @param future
	 *            The Future
	 * @return The future
	 */
	public static <T> Future<T> waitOn(Future<T> future) {
		// Futures that have already finished are returned without being tracked.
		if (future.isDone() || future.isCancelled()) {
			return future;
		} else {
			try {
				lock.lock();
				futures.add(future);
				counter ++;
				// Every 64 registrations, finished futures are pruned so the list does not keep
				// growing with completed work.
				if (counter >= 64) {
					counter = 0;
					futures.removeIf(f -> f.isDone() || f.isCancelled());
				}
				return future;
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * Waits for all managed futures to complete.
	 */
	public static void waitForCompletion() {
		// Polls every 50 ms and returns once every tracked future is done or cancelled, or early
		// when the waiting thread is interrupted, keeping its interrupt status.
		while (!futures.isEmpty()) {
			try {
				lock.lock();
				futures.removeIf(f -> f.isDone() || f.isCancelled());
			} finally {
				lock.unlock();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
