/*
 * Holds one object class property record: its primary key and the string foreign keys of the
 * object class and the property it links. The getters return these fields, and the hash is a final
 * value computed in the constructor.
 */
package com.valbenia.addon.adix.core.cache.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/SemanticModel/ObjectClassProperty, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXObjectClassPropertyBean extends DEXBean {

	private PrimaryKey primaryKey;
	/**
	 * Both links stay as the strings getString returns; no record is looked up.
	 */
	private String fkObjectClass;
	private String fkProperty;

	private final int hashCode;

	public DEXObjectClassPropertyBean(Adaptation record) {
		super(record);
		// A null key hashes to 0; a later load leaves this value unchanged.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.fkObjectClass = record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
		this.fkProperty = record.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getFkObjectClass() {
		return fkObjectClass;
	}

	public String getFkProperty() {
		return fkProperty;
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
		final DEXObjectClassPropertyBean other = (DEXObjectClassPropertyBean) obj;
		// Two null keys count as equal.
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
