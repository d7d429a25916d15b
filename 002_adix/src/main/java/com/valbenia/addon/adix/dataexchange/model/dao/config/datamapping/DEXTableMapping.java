/*
 * Wraps one record of the data-mapping TableMapping table, which links a source table to a target
 * table and holds optional validator class names with their description lists. Values are read and
 * written through the inherited getValue, putValue and putPrimaryKey helpers, keyed by schema
 * paths. loadValues copies a stored record into the bean through the same setters. The two table
 * links are kept as key strings and turned into DEXTable beans on demand, loaded from the dataset
 * that holds this bean's table. DEXTableMappingFactory sets both links, queries on them and loads
 * the first matching record.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * Structure class representing the DEXTableMapping object stored in the Data Model
 *
 */
public final class DEXTableMapping extends DAOBean {

    /**
     * Binds the bean to a dataset; DEXTableMappingFactory uses this form, then sets both table
     * keys before building its request.
     */
    public DEXTableMapping(Adaptation containerDataset) {
        super(containerDataset);
    }

    public DEXTableMapping(AdaptationTable containerTable) {
        super(containerTable);
    }

    //
    // Accessors
    //

    public String getFKTableSource() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);

    }

    public void setFKTableSource(String fKTableSource) {
        // Stored with putPrimaryKey rather than putValue, as is the target key;
        // DEXTableMappingFactory builds its request on exactly these two paths to find the
        // matching record.
        putPrimaryKey(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource, fKTableSource);
    }

    public String getApplicationByTypeName() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName);
    }

    public void setApplicationByTypeName(String applicationByTypeName) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName, applicationByTypeName);
    }

    /**
     * Parses the stored source key with PrimaryKey.parseString and loads a DEXTable through
     * DAOBeanFactory from the dataset containing this bean's table, so the referenced table record
     * must live in that same dataset.
     */
    public DEXTable getTableSource() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXTable.class);
        } catch (DataExchangeException ex) {
            // Both catch blocks return null, so an unset key, a key that fails to parse and a
            // failed load all look the same to the caller.
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    public String getFKTableTarget() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);

    }

    public void setFKTableTarget(String fKTableTarget) {
        putPrimaryKey(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget, fKTableTarget);
    }

    /**
     * Resolves the target key the same way getTableSource resolves the source key; any failure
     * yields null.
     */
    public DEXTable getTableTarget() {
        try {
            String pk = (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
            PrimaryKey primaryKey = PrimaryKey.parseString(pk);

            return DAOBeanFactory.getInstance().loadDAOBean(getContainerTable().getContainerAdaptation(),
                    primaryKey, DEXTable.class);
        } catch (DataExchangeException ex) {
            return null;
        } catch (Exception ex) {
            return null;
        }

    }

    public String getValidatorJavaClass() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass);
    }

    /**
     * Stores the validator class name as plain text; nothing here checks that the class exists or
     * loads it.
     */
    public void setValidatorJavaClass(String javaClassName) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass, javaClassName);
    }

    public String getValidatorOppositeJavaClass() {
        return (String) getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass);
    }

    public void setValidatorOppositeJavaClass(String oppositeJavaClassName) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass,
                oppositeJavaClassName);
    }

    public void setValidatorJavaDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaDescription, description);
    }

    @SuppressWarnings("unchecked")
    public List<DescriptionBean> getValidatorJavaDescription() {
        // Unchecked cast: whatever list is stored at this path comes back typed as
        // List<DescriptionBean>, and an element of another type only fails later, when it is read.
        return (List<DescriptionBean>) getValue(
                DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaDescription);
    }

    public void setValidatorOppositeJavaDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaDescription,
                description);
    }

    @SuppressWarnings("unchecked")
    public List<DescriptionBean> getValidatorOppositeJavaDescription() {
        return (List<DescriptionBean>) getValue(
                DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaDescription);
    }

    //
    // Overrided methods
    //

    @Override
    protected void loadValues(Adaptation record) {
        // Copies every field of the stored record through the setters, so the two table keys again
        // go through putPrimaryKey; a value of another type at any path throws ClassCastException.
        this.setFKTableSource((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource));
        this.setFKTableTarget((String) record.get(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget));
        this.setApplicationByTypeName((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName));
        this.setValidatorJavaClass((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass));
        this.setValidatorOppositeJavaClass((String) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass));
        this.setValidatorJavaDescription((List<DescriptionBean>) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaDescription));
        this.setValidatorOppositeJavaDescription((List<DescriptionBean>) record
                .get(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaDescription));

    }

    /**
     * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#getAdaptationTablePath()
     */
    @Override
    public Path getAdaptationTablePath() {
        // Names the schema path of the TableMapping table as the table this bean belongs to.
        return DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema();
    }

}
