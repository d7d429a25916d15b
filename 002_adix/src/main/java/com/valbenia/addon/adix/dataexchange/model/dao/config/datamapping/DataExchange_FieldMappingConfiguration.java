/*
 * A DAO bean for one field mapping configuration record. Its getters and setters read and write
 * values keyed by schema paths of the field mapping configuration table. loadValues copies six
 * stored columns from a record into those values. getFieldMapping follows the stored field mapping
 * key and loads the referenced DataExchange_FieldMapping from the dataset that holds this bean's
 * container table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

public final class DataExchange_FieldMappingConfiguration extends DAOBean {
	
	public DataExchange_FieldMappingConfiguration(Adaptation containerDataset) {
		super(containerDataset);
		
	}
	
	public DataExchange_FieldMappingConfiguration(AdaptationTable containerTable) {
		super(containerTable);
	}

    public String getUuid() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Uuid);
    }

    public void setUuid(String uuid) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Uuid, uuid);
    }

    public String getCode() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Code);
    }

    public void setCode(String code) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Code, code);
    }

    /**
     * Returns a Boolean object, not a primitive, so the cast yields null when no value is held;
     * unboxing it without a null check would throw a NullPointerException.
     */
    public Boolean isIgnored() {
        return (Boolean) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
    }

    public void setIgnored(Boolean isIgnored) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored, isIgnored);
    }

    public String getDateTimePattern() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern);
    }
    
    public void setDateTimePattern(String dateTimePattern) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern, dateTimePattern);
    }

    /**
     * The key is kept as a formatted primary key string; getFieldMapping parses this same value to
     * reach the referenced record.
     */
    public String getFKFieldMapping() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
    }
    
    public void setFKFieldMapping(String fKFieldMapping) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping, fKFieldMapping);
    }
    
    public String getFKTableMappingConfiguration() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
    }
    
    public void setFKTableMappingConfiguration(String fKTableMappingConfiguration) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration, fKTableMappingConfiguration);
    }
    
    /**
     * Parses the stored key with PrimaryKey.parseString and loads the bean from the container
     * table's dataset. Any exception raised while parsing or loading, including
     * DataExchangeException, is swallowed and turned into null. A null result therefore does not
     * say which step failed.
     */
    public DataExchange_FieldMapping getFieldMapping() {
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_FieldMapping.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }
    }
    
	/**
	 * Each column is cast to the Java type that the matching setter takes. If a column held
	 * another type, the ClassCastException would leave earlier fields already set and later ones
	 * untouched.
	 */
	@Override
	protected void loadValues(Adaptation record) {
	    setUuid((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Uuid));
	    setCode((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Code));
	    setIgnored((Boolean) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored));
	    setDateTimePattern((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern));
	    setFKFieldMapping((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping));
	    
	    setFKTableMappingConfiguration((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration));
	}
	
	/**
	 * Gives the schema path of the field mapping configuration table, the same table whose field
	 * paths key every getter and setter in this class.
	 */
	@Override
	public Path getAdaptationTablePath() {
		return DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema();
	}
}
