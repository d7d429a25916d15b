/*
 * Copies one object class record into fields: the primary key, the name and the removed flag. The
 * hash is computed once in the constructor, and equality compares primary keys, with two nulls
 * counting as equal.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/SemanticModel/ObjectClass, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXObjectClassBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String name;
	private boolean removed;

	private final int hashCode;

	public DEXObjectClassBean(Adaptation record) {
		super(record);
		// Uses primaryKey as set by the time super(record) returns; a null key gives 0.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.name = record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
		// Removed is true only when the record holds true; null and false both give false, so an
		// unset flag reads as not removed.
		this.removed = Boolean.TRUE.equals(record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved));
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getName() {
		return name;
	}

	public boolean isRemoved() {
		return removed;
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
		final DEXObjectClassBean other = (DEXObjectClassBean) obj;
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
