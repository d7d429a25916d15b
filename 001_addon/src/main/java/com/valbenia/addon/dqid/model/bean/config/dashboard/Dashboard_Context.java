/*
 * Maps a dashboard context record, keyed by an integer id, that names a dataspace, a dataset and a
 * table, where "*" stands for all of them. loadValues copies a record's fields into the bean
 * through the same setters that callers use.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Dashboard_Context extends DAOBean {

    public Dashboard_Context(Adaptation containerDataset) {
        super(containerDataset);
    }

    public Dashboard_Context(AdaptationTable containerTable) {
        super(containerTable);
    }

    @Override
    protected Path getAdaptationTablePath() {
        return DQIdConfigurationPaths._Dashboard_ReferenceData_Context.getPathInSchema();
    }

    /**
     * The id is the only field stored with putPrimaryKey; the other three go through putValue.
     */
    public void setOid(Integer pValue) {
        putPrimaryKey(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Oid, pValue);
    }

    public Integer getOid() {
        return (Integer) getPrimaryKey(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Oid);
    }

    public void setDataspace(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataspace, pValue);
    }

    public String getDataspace() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataspace);
    }
    
    /**
     * Only the exact string "*" counts, and a null dataspace gives false because "*".equals(null)
     * is false.
     */
    public boolean isAllDataspaces() {
        return "*".equals(this.getDataspace());
    }

    /**
     * Same wildcard rule as for the dataspace, applied to the dataset name.
     */
    public boolean isAllDatasets() {
        return "*".equals(this.getDataset());
    }

    /**
     * Same wildcard rule, applied to the table name.
     */
    public boolean isAllTables() {
        return "*".equals(this.getTable());
    }    

    public void setDataset(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataset, pValue);
    }

    public String getDataset() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataset);
    }

    public void setTable(String pValue) {
        putValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Table, pValue);
    }

    public String getTable() {
        return (String) getValue(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Table);
    }

    @Override
    protected void loadValues(Adaptation record) {
        // The id is read with get and cast to Integer, and the three text fields with getString,
        // so a record whose id is not an Integer fails here with a ClassCastException.
        setOid((Integer) record.get(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Oid));
        setDataspace(record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataspace));
        setDataset(record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Dataset));
        setTable(record.getString(DQIdConfigurationPaths._Dashboard_ReferenceData_Context._Table));
    }
}
