/*
 * Copies one additional field mapping record into fields: the primary key, the string foreign keys
 * of its field mapping and of its additional field, and an integer order. Beans compare on the
 * primary key and hash on a value computed once in the constructor.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/DataMapping/AdditionalFieldMapping, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXAdditionalFieldMappingBean extends DEXBean {

	private PrimaryKey primaryKey;
	private String fieldMapping;
	private String additionalField;
	/**
	 * 0 stands both for an empty Order column and for an explicit 0, so the two cannot be told
	 * apart afterwards.
	 */
	private int order;

	private final int hashCode;

	public DEXAdditionalFieldMappingBean(Adaptation record) {
		super(record);
		// A null primary key hashes to 0; the value is final, so a later load leaves it as it is.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.fieldMapping = record.getString(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
		this.additionalField = record.getString(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
		// Expects the column to hold an Integer; an empty Order yields null here, so getOrder()
		// returns 0.
		final Integer orderValue = (Integer) record.get(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order);
		this.order = orderValue == null ? 0 : orderValue.intValue();
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getFieldMapping() {
		return fieldMapping;
	}

	public String getAdditionalField() {
		return additionalField;
	}

	public int getOrder() {
		return order;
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
		final DEXAdditionalFieldMappingBean other = (DEXAdditionalFieldMappingBean) obj;
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
