package com.fensavio.graphing.util;

/**
 * Container object to provide pass-by-reference semantics in Java, which normally is
 * restricted to pass-by-value for primitive data types and pass-by-value of an object
 * reference (notwithstanding using concurrency objects directly).
 *
 */
public final class Reference<T extends Comparable<T>> {

    private T value;

    /**
     * Creates an uninitialized reference
     */
    public Reference() {
    }

    /**
     * Creates a reference and initializes it with the provided value
     * @param value The value to initialize the reference
     */
    public Reference(T value) {
        this.value = value;
    }

    /**
     * Gets the value of the underlying reference
     * @return The value of the underlying reference
     */
    public T getValue() {
        return this.value;
    }

    /**
     * Sets the value of the underlying reference
     * @param value The value for the reference
     */
    public void setValue(T value) {
        this.value = value;
    }

    /**
     * Sets this reference to hold the minimum of its current value
     * and the passed value
     * @param other The new value to compare with the current value
     */
    public void min(T other) {
        if (other == null) {
            return;
        }
        // An empty reference adopts other. The comparison below then compares other with itself,
        // finds them equal and changes nothing.
        if (value == null) {
            value = other;
        }
        // Only a strictly smaller value replaces the current one. Ties keep the existing object.
        if (other.compareTo(value) <= -1) {
            value = other;
        }
    }

    /**
     * Sets this reference to hold the maximum of its current value
     * and the passed value
     * @param other The new value to compare with the current value
     */
    public void max(T other) {
        if (other == null) {
            return;
        }
        if (value == null) {
            value = other;
        }
        // Only a strictly larger value replaces the current one. Ties keep the existing object.
        if (other.compareTo(value) >= 1) {
            value = other;
        }
    }

    /**
     * If the reference holds a subclass of Number, then it is incremented by one;
     * no action is taken if the reference does not hold a Number class; no action
     * is taken if the reference holds <code>null</code>
     */
    @SuppressWarnings("unchecked")
    public void increment() {
        if (value == null || !Number.class.isAssignableFrom(value.getClass())) {
            return;
        }
        Number number = (Number) value;
        // The result is always an Integer built from intValue(). For example, a Long of 5 becomes
        // Integer 6 and a Double of 2.7 becomes Integer 3. If T is not Integer, a later getValue
        // on a typed reference fails with ClassCastException. int overflow wraps around.
        T result = (T) new Integer(number.intValue() + 1);
        value = result;
    }

    /**
     * If the reference holds a subclass of Number, then it is decremented by one;
     * no action is taken if the reference does not hold a Number class; no action
     * is taken if the reference holds <code>null</code>
     */
    @SuppressWarnings("unchecked")
    public void decrement() {
        if (value == null || !Number.class.isAssignableFrom(value.getClass())) {
            return;
        }
        Number number = (Number) value;
        // The same Integer conversion applies here. For example, a Double of 2.7 becomes Integer
        // 1.
        T result = (T) new Integer(number.intValue() - 1);
        value = result;
    }
}
