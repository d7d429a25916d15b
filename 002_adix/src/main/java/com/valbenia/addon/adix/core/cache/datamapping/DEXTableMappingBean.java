/*
 * Holds one table mapping record: the primary key, the string foreign keys of its source and
 * target tables, and the class names of its validator and opposite validator. Equality compares
 * primary keys and treats two nulls as equal; the hash is a final value computed in the
 * constructor.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/DataMapping/TableMapping, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXTableMappingBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String sourceTable;
	private String targetTable;
	/**
	 * Class names are stored as text only; nothing here loads them, so this bean does not notice a
	 * wrong name.
	 */
	private String validatorDefinitionClass;
	private String oppositeValidatorDefinitionClass;

	private final int hashCode;

	public DEXTableMappingBean(Adaptation record) {
		super(record);
		// A null key hashes to 0; a later load does not change this value.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		// Source and target are foreign key strings, not resolved records.
		this.sourceTable = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
		this.targetTable = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
		this.validatorDefinitionClass = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass);
		this.oppositeValidatorDefinitionClass = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public String getTargetTable() {
		return targetTable;
	}

	public String getValidatorDefinitionClass() {
		return validatorDefinitionClass;
	}

	public String getOppositeValidatorDefinitionClass() {
		return oppositeValidatorDefinitionClass;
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
		final DEXTableMappingBean other = (DEXTableMappingBean) obj;
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
