/*
 * Maps one record of the /DataIntegration/Path/Path table onto fields through the persistence
 * annotations, keyed by uuid. The application type and the path type are held as typed values but
 * can also be read and written as strings. The string getters return the code or value, or null.
 * The string setters resolve a string back through ApplicationType.getBuiltinApplicationType or
 * PathType.get, so callers may use either setter overload.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.path;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;

/**
 * A record of the configuration Path table: a dataset, table, group or field of a data source,
 * named by its path and, for the platform, its dataspace, dataset and data model.
 */
@PersistedRecord(tablePath = "/DataIntegration/Path/Path")
public final class Path extends PersistedBean {

	/**
	 * The record's primary key; the uuid column alone identifies the record, not the code.
	 */
	@PersistedPrimaryKey
	@PersistedField(path = "./uuid")
	private String uuid;

	@PersistedField(path = "./code")
	private String code;

	/**
	 * Kept as the ApplicationType instance; getApplicationType and the String setter convert
	 * between it and its code.
	 */
	@PersistedField(path = "./FKApplicationType")
	private ApplicationType applicationType;

	@PersistedField(path = "./pathType")
	private PathType pathType;

	@PersistedField(path = "./path")
	private String path;

	@PersistedField(path = "./dataspace")
	private String dataspace;

	@PersistedField(path = "./dataset")
	private String dataset;

	@PersistedField(path = "./dataModel")
	private String dataModel;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The code of the application type, or null when none is set.
	 */
	public String getApplicationType() {
		return this.applicationType == null ? null : this.applicationType.getCode();
	}

	/**
	 * Returns the held instance itself, so a caller can reach its name as well as its code.
	 */
	public ApplicationType getApplicationTypeInterface() {
		return this.applicationType;
	}

	public void setApplicationType(String applicationType) {
		// A null string clears the type instead of being passed to the lookup; what happens with
		// an unknown code is decided by getBuiltinApplicationType.
		this.applicationType = applicationType == null ? null : ApplicationType.getBuiltinApplicationType(applicationType);
	}

	public void setApplicationType(ApplicationType applicationType) {
		this.applicationType = applicationType;
	}

	/**
	 * The value of the path type, or null when none is set.
	 */
	public String getPathType() {
		return this.pathType == null ? null : this.pathType.getValue();
	}

	public PathType getPathTypeEnum() {
		return this.pathType;
	}

	public void setPathType(String pathType) {
		// Same null handling as the application type: null clears the field, and any other string
		// goes through PathType.get.
		this.pathType = pathType == null ? null : PathType.get(pathType);
	}

	public void setPathType(PathType pathType) {
		this.pathType = pathType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDataspace() {
		return dataspace;
	}

	public void setDataspace(String dataspace) {
		this.dataspace = dataspace;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getDataModel() {
		return dataModel;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}
}
