/*
 * Binds the uuid, code and name columns of a TransformationFunction record to fields through the
 * persistence annotations, with uuid as the primary key.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;

/**
 * A record of the TransformationFunction reference table: the function a transform of a visual
 * mapping runs, found in the transformation registry by its code.
 */
@PersistedRecord(tablePath = "/DataIntegration/ReferenceData/TransformationFunction")
public final class TransformationFunction extends PersistedBean {

	/**
	 * The record's primary key, kept apart from code, which is what names the function.
	 */
	@PersistedPrimaryKey
	@PersistedField(path = "./uuid")
	private String uuid;

	/**
	 * The key looked up in the transformation registry; unlike uuid it is not marked as the
	 * primary key, so nothing here makes it unique.
	 */
	@PersistedField(path = "./code")
	private String code;

	@PersistedField(path = "./name")
	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
