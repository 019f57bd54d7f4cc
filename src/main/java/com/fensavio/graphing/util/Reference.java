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
        // The result keeps the type held. For example, a Long of 5 becomes Long 6 and a Double of
        // 2.7 becomes Double 3.7. Overflow wraps around.
        value = (T) add(number, 1);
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
        // The type held is kept here too. For example, a Double of 2.7 becomes Double 1.7.
        value = (T) add(number, -1);
    }

    /**
     * Adds the given amount to a number, keeping its boxed type; any type other than Long, Double,
     * Float, Short or Byte is added as an Integer
     */
    private static Number add(Number number, int amount) {
        if (number instanceof Long) {
            return number.longValue() + amount;
        } else if (number instanceof Double) {
            return number.doubleValue() + amount;
        } else if (number instanceof Float) {
            return number.floatValue() + amount;
        } else if (number instanceof Short) {
            return (short) (number.shortValue() + amount);
        } else if (number instanceof Byte) {
            return (byte) (number.byteValue() + amount);
        }
        return number.intValue() + amount;
    }
}
