/*
 * Reads one field mapping configuration record: its primary key, whether the mapping is ignored,
 * and a date-time pattern text. The ignore flag is true only when the record holds true, and the
 * hash is fixed in the constructor.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/DataMapping/FieldMappingConfiguration, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXFieldMappingConfigurationBean extends DEXBean {

	private PrimaryKey primaryKey;
	private boolean ignore;
	private String dateTimePattern;

	private final int hashCode;

	public DEXFieldMappingConfigurationBean(Adaptation record) {
		super(record);
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		// Boolean.TRUE.equals turns both an empty value and false into false.
		this.ignore = Boolean.TRUE.equals(record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored));
		// Kept as raw text; nothing here checks or compiles the pattern.
		this.dateTimePattern = record.getString(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public boolean isIgnore() {
		return ignore;
	}

	public String getDateTimePattern() {
		return dateTimePattern;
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
		final DEXFieldMappingConfigurationBean other = (DEXFieldMappingConfigurationBean) obj;
		// Two beans with null keys are equal, as both hash to 0.
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}
