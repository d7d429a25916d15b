/*
 * Keeps one application-by-type-version record as three fields: the primary key, the version text,
 * and the text of its application-by-type foreign key. The hash is frozen in the constructor, and
 * equality compares primary keys, two null keys included.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/Application/ApplicationByTypeVersion, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXApplicationByTypeVersionBean extends DEXBean {

	/**
	 * Keep these fields free of initializers: Java runs initializers after super(record) returns,
	 * which would wipe any value stored into them before then.
	 */
	private PrimaryKey primaryKey;
	private String version;
	private String applicationByType;

	private final int hashCode;

	public DEXApplicationByTypeVersionBean(Adaptation record) {
		super(record);
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.version = record.getString(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
		// The foreign key is stored as the string getString returns; no record is looked up.
		this.applicationByType = record.getString(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getVersion() {
		return version;
	}

	public String getApplicationByType() {
		return applicationByType;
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
		final DEXApplicationByTypeVersionBean other = (DEXApplicationByTypeVersionBean) obj;
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
