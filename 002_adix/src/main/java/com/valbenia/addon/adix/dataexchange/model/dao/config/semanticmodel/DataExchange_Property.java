/*
 * Holds the fields of one semantic-model property record (uuid, code, name, removed flag and
 * description list), each stored in the DAOBean under its schema path from DataExchangePaths.
 * Getters read through getValue and setters write through putValue, so the same path is the key on
 * both sides. loadValues fills all five fields from an Adaptation record by calling the setters,
 * and getAdaptationTablePath gives the schema path of the table these records live in.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.schema.Path;

import java.util.List;

public final class DataExchange_Property extends DAOBean {

    public DataExchange_Property(Adaptation container) {
        super(container);
    }

    public DataExchange_Property(AdaptationTable table) {
        super(table);
    }

    public String getUuid() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid);
    }

    public void setUuid(String uuid) {
        this.putValue(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid, uuid);
    }

    public String getCode() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Code);
    }

    public void setCode(String code) {
        this.putValue(DataExchangePaths._DataExchange_SemanticModel_Property._Code, code);
    }

    public String getName() {
        return (String) getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Name);
    }

    public void setName(String name) {
        this.putValue(DataExchangePaths._DataExchange_SemanticModel_Property._Name, name);
    }

    /**
     * A missing flag is reported as false, so callers never get null here even though
     * setRemoved(null) or loading a record with no IsRemoved value stores null.
     */
    public Boolean isRemoved() {
        Boolean result = (Boolean) getValue(DataExchangePaths._DataExchange_SemanticModel_Property._IsRemoved);
        return result == null ? false : result;
    }

    public void setRemoved(Boolean isRemoved) {
        this.putValue(DataExchangePaths._DataExchange_SemanticModel_Property._IsRemoved, isRemoved);
    }

    /**
     * The cast is unchecked: a stored list with other element types passes here and only fails
     * where an element is used as a DescriptionBean.
     */
    public List<DescriptionBean> getDescription() {
        return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Description);
    }

    public void setDescription(List<DescriptionBean> description) {
        this.putValue(DataExchangePaths._DataExchange_SemanticModel_Property._Description, description);
    }

    /**
     * Copies every field from the record through the setters rather than putValue directly, so any
     * logic added to a setter also runs on load; a null IsRemoved in the record is stored as null
     * and still reads back as false through isRemoved.
     */
    @Override
    protected void loadValues(Adaptation adapt) {
        setUuid((String) adapt.get(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid));
        setCode((String) adapt.get(DataExchangePaths._DataExchange_SemanticModel_Property._Code));
        setName((String) adapt.get(DataExchangePaths._DataExchange_SemanticModel_Property._Name));
        setRemoved((Boolean) adapt.get(DataExchangePaths._DataExchange_SemanticModel_Property._IsRemoved));
        setDescription((List<DescriptionBean>) adapt.get(DataExchangePaths._DataExchange_SemanticModel_Property._Description));
    }

    /**
     * Taken from the same path class that keys the fields, so the table path and the field paths
     * stay in one schema node.
     */
    @Override
    public Path getAdaptationTablePath() {
        return DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema();
    }
}
