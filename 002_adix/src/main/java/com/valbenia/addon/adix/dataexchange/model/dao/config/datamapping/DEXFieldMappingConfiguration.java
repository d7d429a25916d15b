/*
 * Holds one record of the field mapping configuration table as a DAOBean. Each getter casts and
 * returns the value its setter stored under the same schema path, and loadValues fills every field
 * from a record through those setters. getAdaptationTablePath names the table for the base class.
 * getFieldMapping follows the stored field mapping key and loads the linked DEXFieldMapping from
 * the dataset that holds this bean's table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration;
import com.valbenia.schema.Path;

public final class DEXFieldMappingConfiguration extends DAOBean {

	/** Constructor. */
	public DEXFieldMappingConfiguration(Adaptation containerDataset) {
		super(containerDataset);
	}

	/** Constructor. */
	public DEXFieldMappingConfiguration(AdaptationTable containerTable) {
		super(containerTable);
	}

	/**
	 * UUID is from {@link PrimaryKey}.
	 */
	public String getUuid() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._Uuid);
	}

	public void setUuid(String uuid) {
		// Only the UUID is stored with putPrimaryKey; every other setter in this class uses
		// putValue.
		this.putPrimaryKey(_DataExchange_DataMapping_FieldMappingConfiguration._Uuid, uuid);
	}

	public String getCode() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._Code);
	}

	public void setCode(String code) {
		this.putValue(_DataExchange_DataMapping_FieldMappingConfiguration._Code, code);
	}

	/**
	 * Ignored indicates a field will not be processed at export/import.
	 */
	public Boolean isIgnored() {
		// Returned as a Boolean wrapper rather than a primitive, so a null stored by setIgnored or
		// loadValues comes back as null and must be checked before unboxing.
		return (Boolean) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
	}

	public void setIgnored(Boolean isIgnored) {
		this.putValue(_DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored, isIgnored);
	}

	/**
	 * Date Time format for output.
	 */
	public String getDateTimePattern() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern);
	}

	public void setDateTimePattern(String dateTimePattern) {
		this.putValue(_DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern, dateTimePattern);
	}

	/**
	 * Reference to {@link DEXFieldMapping}.
	 */
	public String getFKFieldMapping() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
	}

	public void setFKFieldMapping(String fKFieldMapping) {
		this.putValue(_DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping, fKFieldMapping);
	}

	/**
	 * Reference to {@link DEXTableMappingConfiguration}.
	 */
	public String getFKTableMappingConfiguration() {
		return (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
	}

	public void setFKTableMappingConfiguration(String fKTableMappingConfiguration) {
		this.putValue(_DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration, fKTableMappingConfiguration);
	}

	public DEXFieldMapping getFieldMapping() {
		try {
			// The key is read straight from the bean with no empty check before it is parsed,
			// unlike the lookups in DEXFieldMappingTransformation.
			final String fieldMappingPK = (String) getValue(_DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
			final PrimaryKey fieldPK = PrimaryKey.parseString(fieldMappingPK);
			// The lookup runs against the dataset containing this bean's table, so the referenced
			// mapping has to live in that same dataset to be found.
			return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), fieldPK, DEXFieldMapping.class);
		} catch (DataExchangeException e) {
			// no field mapping available
		} catch (Exception e) {
			// no field mapping available
		}
		// Any DataExchangeException or other Exception from parsing or loading ends here silently
		// with null, so callers cannot tell a missing reference from a failed load.
		return null;
	}

	@Override
	protected void loadValues(Adaptation record) {
		// Every field goes through its setter, so the UUID reaches putPrimaryKey exactly as when
		// set by hand. Each cast assumes the record holds that type; a mismatch throws
		// ClassCastException and leaves the fields before it already set.
		setUuid((String) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._Uuid));
		setCode((String) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._Code));
		setIgnored((Boolean) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored));
		setDateTimePattern((String) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern));
		setFKFieldMapping((String) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping));
		setFKTableMappingConfiguration((String) record.get(_DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration));
	}

	@Override
	public Path getAdaptationTablePath() {
		// This path tells the base class which schema table the bean maps to.
		return _DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema();
	}

}
