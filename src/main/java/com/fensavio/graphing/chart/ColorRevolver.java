package com.fensavio.graphing.chart;

import com.fensavio.graphing.util.Const;

import java.awt.Color;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Used to revolve through a list of colors so that each new series gets the next color in the list, starting over
 * once all colors have been used.
 */
public final class ColorRevolver {
	private final ReentrantLock lock;
	private final Color[] colors;

	private int currentIndex;

	private int lastIndex;

	/**
	 * Creates a new {@link ColorRevolver} to revolve around the chart colors.
	 */
	public ColorRevolver() {
		// lastIndex records which colour revolve returned last, so hasCycled can report the end of
		// the list.
		lastIndex = 0;
		colors = Const.Chart.COLORS;
		lock = new ReentrantLock();
		currentIndex = 0;
	}

	/**
	 * Revolves to and retrieves the next color in the list.
	 *
	 * @return The next color in the series.
	 */
	public Color revolve() {
		try {
			lock.lock();

			lastIndex = currentIndex;
			final Color value = this.colors[this.currentIndex++];

			// Wraps to the start so the colours repeat in order, and peek always sees a valid
			// index.
			if (this.currentIndex >= this.colors.length) {
				this.currentIndex = 0;
			}

			return value;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Peeks at the current color in the list without revolving to the next color in the list.
	 *
	 * @return The current color in the series.
	 */
	@SuppressWarnings("WeakerAccess")
	public Color peek() {
		try {
			lock.lock();
			return this.colors[this.currentIndex];
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Resets the {@link ColorRevolver} back to the first color in the series.
	 */
	@SuppressWarnings("unused")
	public void reset() {
		try {
			lock.lock();

			this.lastIndex = 0;
			this.currentIndex = 0;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Retrieves a value indicating whether the last color returned by {@link #revolve()} was the last color in the
	 * list.
	 *
	 * @return {@code true} if the last returned color is the last available color, otherwise {@code false}.
	 */
	public boolean hasCycled() {
		try {
			lock.lock();

			// True only when the last colour handed out was the final entry; it returns to false
			// after the next revolve.
			return this.lastIndex >= this.colors.length - 1;
		} finally {
			lock.unlock();
		}
	}
}
