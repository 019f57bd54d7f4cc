/*
 * ORMLite mapping for the EXPERIMENTS table, one row per experiment folder, with plain bean
 * accessors for each column. The column-name constants are reused in the field annotations, and
 * equality, hashing and ordering rest solely on the database-generated id.
 */
package com.fensavio.graphing.db.objects;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fensavio.graphing.db.access.ExperimentDao;

import java.sql.Timestamp;
import java.util.Objects;

/**
 * An entry in the graphing database which represents a collection of data runs from a single
 * experiment.
 */
@DatabaseTable(tableName = "EXPERIMENTS", daoClass = ExperimentDao.class)
public class Experiment extends DbObject implements Comparable<Experiment> {
	public static final String ID = "ID";
	public static final String FOLDER_NAME = "FOLDER_NAME";
	public static final String EXECUTED_ON = "EXECUTED_ON";
	public static final String MEMBER_COUNT = "MEMBER_COUNT";
	public static final String REGION_COUNT = "REGION_COUNT";
	public static final String EXPERIMENT_PATH = "EXPERIMENT_PATH";
	public static final String GRAPH_PATH = "GRAPH_PATH";

	/**
	 * Filled in by ORMLite when the row is inserted; until then it stays 0.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	/**
	 * Required and unique across all experiments through its own unique index, at most 128
	 * characters.
	 */
	@DatabaseField(columnName = FOLDER_NAME, canBeNull = false, width = 128, uniqueIndex = true, uniqueIndexName = "uidx_experiments_folder_name")
	private String folderName;

	/**
	 * Reference types for these columns let an absent value map to null instead of 0.
	 */
	@DatabaseField(columnName = EXECUTED_ON)
	private Timestamp executedOn;

	@DatabaseField(columnName = MEMBER_COUNT)
	private Integer memberCount;

	@DatabaseField(columnName = REGION_COUNT)
	private Integer regionCount;

	@DatabaseField(columnName = EXPERIMENT_PATH, width = 1024)
	private String experimentPath;

	@DatabaseField(columnName = GRAPH_PATH, width = 1024)
	private String graphPath;

	public Experiment() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public Timestamp getExecutedOn() {
		return executedOn;
	}

	public void setExecutedOn(Timestamp executedOn) {
		this.executedOn = executedOn;
	}

	public Integer getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(Integer memberCount) {
		this.memberCount = memberCount;
	}

	public Integer getRegionCount() {
		return regionCount;
	}

	public void setRegionCount(Integer regionCount) {
		this.regionCount = regionCount;
	}

	public String getExperimentPath() {
		return experimentPath;
	}

	public void setExperimentPath(String experimentPath) {
		this.experimentPath = experimentPath;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public void setGraphPath(String graphPath) {
		this.graphPath = graphPath;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Compares ids only and requires the exact same class, so two unsaved instances, both with id
	 * 0, count as equal whatever their folder names.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Experiment that = (Experiment) o;
		return id == that.id;
	}

	/**
	 * Orders by id ascending; a null argument sorts before any experiment because this returns 1
	 * against it. For ids 3 and 7, comparing 3 to 7 gives a negative result.
	 */
	@Override
	public int compareTo(Experiment that) {
		if (this == that)
			return 0;
		if (that == null)
			return 1;

		return Integer.compare(this.id, that.id);
	}

}
