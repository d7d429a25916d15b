package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DataExchange_MappingType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.Path;

/**
 * The class that represents a field mapping
 * 
 */
public final class DataExchange_FieldMapping extends DAOBean {

    /**
     * parameterized constructor with dataset
     * 
     * @param containerDataset
     *            the dataset
     */
    public DataExchange_FieldMapping(Adaptation containerDataset) {
        // Passes the dataset to DAOBean; the getters below look up referenced records through the
        // container table's dataset.
        super(containerDataset);

    }

    /**
     * parameterized constructor with table
     * 
     * @param containerTable
     *            the table
     */
    public DataExchange_FieldMapping(AdaptationTable containerTable) {
        super(containerTable);
    }

    /**
     * getter of field source
     * 
     * @return the fKFieldSource
     */
    public String getFKFieldSource() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
    }

    /**
     * setter of field source
     * 
     * @param fKFieldSource
     *            the fKFieldSource to set
     */
    public void setFKFieldSource(String fKFieldSource) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource, fKFieldSource);
    }

    /**
     * get the data exchange field source
     * 
     * @return the field source
     */
    public DataExchange_Field getFieldSource() {
        // Any failure returns null instead of throwing, and callers must check for it. This covers
        // a value that cannot be parsed as a primary key and a field record that cannot be loaded.
        // The field must live in the same dataset as this mapping.
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_Field.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * getter of field target
     * 
     * @return the fKFieldTarget
     */
    public String getFKFieldTarget() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
    }

    /**
     * setter of field target
     * 
     * @param fKFieldTarget
     *            the fKFieldTarget to set
     */
    public void setFKFieldTarget(String fKFieldTarget) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget, fKFieldTarget);
    }

    /**
     * get the data exchange field target
     * 
     * @return the field target
     */
    public DataExchange_Field getFieldTarget() {
        // Same rule as getFieldSource: a parse or load failure yields null, and the lookup uses
        // the container table's dataset.
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_Field.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * getter of mapping type
     * 
     * @return the fKMappingType
     */
    public String getFKMappingType() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
    }

    /**
     * setter of mapping type
     * 
     * @param fKMappingType
     *            the fKMappingType to set
     */
    public void setFKMappingType(String fKMappingType) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType, fKMappingType);
    }

    /**
     * get the data exchange mapping type
     * 
     * @return the mapping type
     */
    public DataExchange_MappingType getMappingType() {
        // A mapping type that cannot be parsed or loaded yields null. The referenced record is
        // looked up in this bean's container dataset.
        try {
            String value = (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
            PrimaryKey primaryKey = PrimaryKey.parseString(value);
            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(), primaryKey, DataExchange_MappingType.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * getter of applicationByTypeName
     * 
     * @return the applicationByTypeName
     */
    public String getApplicationByTypeName() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);
    }

    /**
     * setter of applicationByTypeName
     * 
     * @param applicationByTypeName
     *            the applicationByTypeName to set
     */
    public void setApplicationByTypeName(String applicationByTypeName) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName, applicationByTypeName);
    }

    /**
     * get Order
     * 
     * @return the order
     */
    public Integer getOrder() {
        return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order);
    }

    /**
     * set Order
     * 
     * @param order
     *            type Integer
     */
    public void setOrder(Integer order) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order, order);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#loadValues(com.onwbp.adaptation.Adaptation)
     */
    @Override
    protected void loadValues(Adaptation record) {
        // Copies each column into the bean's value store through the setters. The casts assume the
        // schema stores these columns as String and Integer, and a different type throws
        // ClassCastException.
        setFKFieldSource((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource));
        setFKFieldTarget((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget));
        setFKMappingType((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType));
        setApplicationByTypeName((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName));
        setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMapping._Order));
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
     */
    @Override
    public Path getAdaptationTablePath() {
        // Ties this bean to the field mapping table; the container dataset must hold a table at
        // this path.
        return DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema();
    }
}
