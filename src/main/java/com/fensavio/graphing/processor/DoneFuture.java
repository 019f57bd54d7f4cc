package com.fensavio.graphing.processor;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A Future for work that already finished on the caller's thread; it has no result.
 */
public final class DoneFuture<T> implements Future<T> {

	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		// The work is already finished, so cancelling always fails.
		return false;
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public boolean isDone() {
		return true;
	}

	@Override
	public T get() {
		// Never blocks; there is no result, so both get methods return null.
		return null;
	}

	@Override
	public T get(long timeout, TimeUnit unit) {
		return null;
	}
}
