package com.fensavio.graphing.chart;

import com.fensavio.graphing.util.Const;

import java.awt.BasicStroke;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Used to revolve through a list of strokes so that each new series gets the next line style in the list, starting
 * over once all styles have been used.
 */
public final class StrokeRevolver {
	private final ReentrantLock lock;
	private final BasicStroke[] strokes;

	private int currentIndex;

	/**
	 * Creates a new {@link StrokeRevolver} to revolve around the chart strokes.
	 */
	public StrokeRevolver() {
		strokes = Const.Chart.STROKES;
		lock = new ReentrantLock();
		currentIndex = 0;
	}

	/**
	 * Revolves to and retrieves the next stroke in the list.
	 *
	 * @return The next stroke in the series.
	 */
	public BasicStroke revolve() {
		try {
			lock.lock();

			final BasicStroke value = this.strokes[this.currentIndex++];

			// Wraps to the start so line styles repeat once the list is exhausted.
			if (this.currentIndex >= this.strokes.length) {
				this.currentIndex = 0;
			}

			return value;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Peeks at the current stroke in the list without revolving to the next stroke in the list.
	 *
	 * @return The current stroke in the series.
	 */
	@SuppressWarnings("WeakerAccess")
	public BasicStroke peek() {
		try {
			lock.lock();
			// Returns the stroke the next revolve will hand out.
			return this.strokes[this.currentIndex];
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Resets the {@link StrokeRevolver} back to the first stroke in the series.
	 */
	@SuppressWarnings("unused")
	public void reset() {
		try {
			lock.lock();
			this.currentIndex = 0;
		} finally {
			lock.unlock();
		}
	}
}
