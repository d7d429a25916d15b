/*
 * Caches the primary key, universal name and name of one application record in fields that the
 * getters return unchanged. hashCode returns a value computed once in the constructor, while
 * equals reads primaryKey on each call.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/Application/Application, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXApplicationBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String universalName;
	private String logicalName;

	private final int hashCode;

	public DEXApplicationBean(Adaptation record) {
		super(record);
		// Uses primaryKey as it stands once super(record) returns and keeps the result final, so a
		// later load call leaves the hash unchanged; a null key gives 0.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.universalName = record.getString(DataExchangePaths._DataExchange_Application_Application._UniversalName);
		this.logicalName = record.getString(DataExchangePaths._DataExchange_Application_Application._Name);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getUniversalName() {
		return universalName;
	}

	public String getLogicalName() {
		return logicalName;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DEXApplicationBean other = (DEXApplicationBean) obj;
		// Two beans whose keys are both null count as equal, which matches their shared hash of 0.
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
