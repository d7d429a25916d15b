/*
 * Caches one link row between an application and an object class: load copies its primary key and
 * both foreign-key strings out of the record, and the getters expose them. Equality and hashing
 * use only the two foreign keys and never the primary key. So beans built from different rows that
 * link the same pair count as equal. The hash is worked out once, right after the superclass
 * constructor returns, and kept in a final field.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

@SuppressWarnings("java:S1948")
public final class ApplicationObjectClassBean extends DEXBean {

	/**
	 * These fields carry no initializer, so any values assigned to them while the superclass
	 * constructor runs are kept when this constructor body continues.
	 */
	private String fkObjectClass;
	private String fkApplication;
	private PrimaryKey primaryKey;
	private final int hashCode;

	public ApplicationObjectClassBean(Adaptation record) {
		super(record);
		this.hashCode = computeHashCode();
	}

	@Override
	public void load(Adaptation record) {
		// A null record leaves all three fields null, which hashes to 31 * (31 * 1 + 0) + 0 = 961.
		if (record == null) {
			return;
		}

		this.primaryKey = record.getOccurrencePrimaryKey();

		this.fkApplication = record.getString(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
		this.fkObjectClass = record.getString(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getFkApplication() {
		return fkApplication;
	}

	public String getFkObjectClass() {
		return fkObjectClass;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.fkApplication == null) ? 0 : this.fkApplication.hashCode());
		result = prime * result + ((this.fkObjectClass == null) ? 0 : this.fkObjectClass.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ApplicationObjectClassBean other = (ApplicationObjectClassBean) obj;
		if (this.fkApplication == null) {
			if (other.fkApplication != null) {
				return false;
			}
		} else if (!this.fkApplication.equals(other.fkApplication)) {
			return false;
		}
		if (this.fkObjectClass == null) {
			if (other.fkObjectClass != null) {
				return false;
			}
		} else if (!this.fkObjectClass.equals(other.fkObjectClass)) {
			return false;
		}
		return true;
	}
}
