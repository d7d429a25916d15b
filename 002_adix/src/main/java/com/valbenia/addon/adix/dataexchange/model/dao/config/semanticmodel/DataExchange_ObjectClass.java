/*
 * Holds one record of the semantic-model object-class table as a DAO bean. Accessors read and
 * write values keyed by the table's schema paths through the inherited getValue and putValue.
 * loadValues copies the five columns from a stored record into those values.
 * getAdaptationTablePath names the table for the inherited code.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.schema.Path;

import java.util.List;

public final class DataExchange_ObjectClass extends DAOBean {

    public DataExchange_ObjectClass(Adaptation containerDataset) {
        super(containerDataset);
    }
    
    public DataExchange_ObjectClass(AdaptationTable containerTable) {
        super(containerTable);
    }
    
    public String getUuid() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid);
    }
    
    public void setUuid(String uuid) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid, uuid);
    }
    
    public String getCode() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code);
    }

    public void setCode(String code) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code, code);
    }
    
    public String getName() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name);
    }

    public void setName(String name) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name, name);
    }
    
    /**
     * Maps a missing flag to false, so callers such as the property factory can unbox the result
     * without a null check.
     */
    public Boolean isRemoved() {
        
        Boolean value = (Boolean) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved);
        
        return (value == null ? false : value);
    }

    public void setRemoved(Boolean isRemoved) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved, isRemoved);
    }
    
    /**
     * The cast is unchecked, so an element of another type only fails when a caller reads it as a
     * DescriptionBean.
     */
    public List<DescriptionBean> getDescription() {
        return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description);
    }

    public void setDescription(List<DescriptionBean> description) {
        putValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description, description);
    }

    /**
     * Fills the bean from a stored record. Each column goes through its setter, so values land
     * under the same paths the getters read.
     */
    @Override
    protected void loadValues(Adaptation record) {
        setUuid((String) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid));
        setCode((String) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code));
        setName((String) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Name));
        setRemoved((Boolean) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved));

        setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Description));
    }
    
    /**
     * Tells the inherited DAOBean code which table this bean maps to.
     */
    @Override
    public Path getAdaptationTablePath() {
        return DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema();
    }

}
