package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.FieldDefinitionDao;

/**
 * An entry in the graphing database which holds one field definition line (a field name and its
 * description) read from the statistics files of an experiment.
 */
@DatabaseTable(tableName = "FIELD_DEFINITIONS", daoClass = FieldDefinitionDao.class)
public class FieldDefinition extends DbObject {
	/**
	 * Column names for the FIELD_DEFINITIONS table; the annotations below depend on them.
	 */
	public static final String ID = "ID";
	public static final String EXPERIMENT_ID = "EXPERIMENT_ID";
	public static final String LINE_NUMBER = "LINE_NUMBER";
	public static final String FIELD_NAME = "FIELD_NAME";
	public static final String FIELD_DESCRIPTION = "FIELD_DESCRIPTION";

	/**
	 * The database assigns the ID on create, so a new object holds 0 until it is stored.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	/**
	 * Only the experiment's ID is stored in this column, and it may not be null, so set the
	 * experiment before creating the row.
	 */
	@DatabaseField(columnName = EXPERIMENT_ID, canBeNull = false, foreign = true, foreignColumnName = "ID")
	private Experiment experiment;

	@DatabaseField(columnName = LINE_NUMBER)
	private int lineNumber;

	/**
	 * The widths size the VARCHAR columns when the table is created; the setters do not shorten
	 * longer values.
	 */
	@DatabaseField(columnName = FIELD_NAME, width = 128)
	private String fieldName;

	@DatabaseField(columnName = FIELD_DESCRIPTION, width = 1024)
	private String fieldDescription;

	public Experiment getExperiment() {
		return experiment;
	}

	public void setExperiment(Experiment experiment) {
		this.experiment = experiment;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldDescription() {
		return fieldDescription;
	}

	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
}
