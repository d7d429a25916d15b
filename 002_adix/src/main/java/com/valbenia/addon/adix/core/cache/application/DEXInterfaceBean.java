/*
 * Holds one application interface record: its primary key and, as strings, the foreign keys of the
 * application-by-type it goes from and the one it goes to. The getters return the stored fields,
 * and hashCode returns a value fixed at construction.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/Application/ApplicationInterface, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXInterfaceBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String sourceApplicationByType;
	private String targetApplicationByType;

	private final int hashCode;

	public DEXInterfaceBean(Adaptation record) {
		super(record);
		// Reads primaryKey after super(record) has returned; a null key gives 0, and later load
		// calls do not change the result.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		// The From column fills the source and the To column fills the target.
		this.sourceApplicationByType = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
		this.targetApplicationByType = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getSourceApplicationByType() {
		return sourceApplicationByType;
	}

	public String getTargetApplicationByType() {
		return targetApplicationByType;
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
		final DEXInterfaceBean other = (DEXInterfaceBean) obj;
		// Null keys on both sides count as equal.
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
