package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.Path;

/**
 * The class that represents the mapping field transformation
 *
 */
public final class DataExchange_FieldMappingTransformation extends DAOBean {
    /**
     * parameterized constructor with dataset
     * 
     * @param containerDataset
     *            the dataset that contains this dao bean
     */
    public DataExchange_FieldMappingTransformation(Adaptation containerDataset) {
        super(containerDataset);
    }

    /**
     * parameterized constructor with table
     * 
     * @param containerTable
     *            the table that contains this dao bean
     */
    public DataExchange_FieldMappingTransformation(AdaptationTable containerTable) {
        super(containerTable);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
     */
    @Override
    public Path getAdaptationTablePath() {
        // Binds this bean to the field mapping transformation table; the container dataset must
        // hold a table at this path.
        return DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema();
    }

    /**
     * get field mapping
     * 
     * @return the fKFieldMapping
     */
    public String getFKFieldMapping() {
        // Formatted primary key of the owning field mapping, kept as the raw String and not
        // resolved to a bean here.
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
    }

    /**
     * set field mapping
     * 
     * @param fKFieldMapping
     *            the fKFieldMapping to set
     */
    public void setFKFieldMapping(String fKFieldMapping) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping, fKFieldMapping);
    }

    /**
     * get Transformation function
     * 
     * @return the fKTransformationFunction
     */
    public String getFKTransformationFunction() {
        // Formatted primary key of the transformation function record, also kept unresolved.
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);
    }

    /**
     * set Transformation function
     * 
     * @param fKTransformationFunction
     *            the fKTransformationFunction to set
     */
    public void setFKTransformationFunction(String fKTransformationFunction) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction, fKTransformationFunction);
    }

    /**
     * get order
     * 
     * @return the order
     */
    public Integer getOrder() {
        // Returned boxed as Integer; callers that unbox it must expect a field with no value.
        return (Integer) getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Order);
    }

    /**
     * set order
     * 
     * @param order
     *            the order to set
     */
    public void setOrder(Integer order) {
        putValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Order, order);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#loadValues(com.onwbp.adaptation.Adaptation)
     */
    @Override
    protected void loadValues(Adaptation record) {
        // Copies the record's columns through the setters. The casts assume String keys and an
        // Integer order, and any other stored type throws ClassCastException.
        setFKFieldMapping((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping));
        setFKTransformationFunction((String) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction));
        setOrder((Integer) record.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Order));
    }

}
