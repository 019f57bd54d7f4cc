/*
 * Base type for the database entity classes, giving reflective read and write of bean properties
 * by name. Both accessors resolve the name through java.beans introspection on the runtime class,
 * invoke the matching getter or setter, and turn every checked reflection failure into a
 * FieldAccessException after logging it at warn level, so callers deal with one exception type.
 */
package com.fensavio.graphing.db.objects;

import com.fensavio.graphing.db.FieldAccessException;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.fensavio.graphing.util.Message.invalidGetter;
import static com.fensavio.graphing.util.Message.invalidParameter;
import static com.fensavio.graphing.util.Message.invalidSetter;
import static com.fensavio.graphing.util.Message.suppressedException;

public abstract class DbObject {
	private static final Logger LOG = LoggerFactory.getLogger(DbObject.class);

	/**
	 * Unchecked cast to whatever type the caller infers; a wrong target type fails with
	 * ClassCastException where the result is used, not here.
	 */
	@SuppressWarnings("unchecked")
	public <T extends DbObject> T self() {
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public <T> T getFieldValue(String fieldName) {

		// An empty name is rejected the same way as null, both as NullPointerException.
		if (fieldName == null || fieldName.isEmpty())
			throw new NullPointerException(invalidParameter("fieldName"));

		try {
			// The name is a property name, not a column name: "folderName" resolves to
			// getFolderName and setFolderName, whereas Experiment.FOLDER_NAME finds no accessor
			// and fails as IntrospectionException.
			PropertyDescriptor descriptor = new PropertyDescriptor(fieldName, getClass());
			Method readMethod = descriptor.getReadMethod();
			if (readMethod == null) {
				throw new FieldAccessException(invalidGetter(getClass(), fieldName));
			}
			return (T) readMethod.invoke(this);
		} catch (IntrospectionException ex) {
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		} catch (IllegalAccessException ex) {
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		} catch (InvocationTargetException ex) {
			// Here the getter itself threw; the original exception becomes this one's cause.
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		}
	}

	public <T> void setFieldValue(String fieldName, T fieldValue) {

		if (fieldName == null || fieldName.isEmpty())
			throw new NullPointerException(invalidParameter("fieldName"));

		try {
			PropertyDescriptor descriptor = new PropertyDescriptor(fieldName, getClass());
			Method writeMethod = descriptor.getWriteMethod();
			if (writeMethod == null) {
				throw new FieldAccessException(invalidSetter(getClass(), fieldName));
			}
			// A null value for a primitive setter, such as setFieldValue("id", null) on
			// Experiment, or a value of the wrong type makes invoke throw
			// IllegalArgumentException, which is not caught here and escapes unwrapped.
			writeMethod.invoke(this, fieldValue);
		} catch (IntrospectionException ex) {
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		} catch (IllegalAccessException ex) {
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		} catch (InvocationTargetException ex) {
			LOG.warn(suppressedException(ex.getClass()), ex);
			throw new FieldAccessException(ex);
		}
	}
}
