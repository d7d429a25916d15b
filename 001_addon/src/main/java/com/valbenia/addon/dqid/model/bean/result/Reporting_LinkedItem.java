package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

/**
 * Simple bean for linked items. Gives links between big data.
 */
public final class Reporting_LinkedItem extends DAOBeanForRelationalModel
{
    /**
     * Both constructors pass the Oid path to addIgnorePath, so a bean built from a table and one
     * built from a dataset treat the key the same way.
     */
    public Reporting_LinkedItem(AdaptationTable containerTable)
    {
        super(containerTable);
        addIgnorePath(DQIdReportingPaths._LinkedItem._Oid);
    }

    public Reporting_LinkedItem(Adaptation containerDataset)
    {
        super(containerDataset);
        addIgnorePath(DQIdReportingPaths._LinkedItem._Oid);
    }

    /**
     * Binds this bean to the LinkedItem table; every path used by the accessors below must belong
     * to that table.
     */
    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._LinkedItem.getPathInSchema();
    }

    /**
     * Oid is read and written as a primary key part, not as an ordinary value, matching setOid.
     */
    public Integer getOid()
    {
        return (Integer) getPrimaryKey(DQIdReportingPaths._LinkedItem._Oid);
    }

    public void setOid(Integer value)
    {
        putPrimaryKey(DQIdReportingPaths._LinkedItem._Oid, value);
    }

    
    /**
     * The record identifier of the Big Data this Linked Item refers to.
     * @return the record identifier of the Big Data this Linked Item refers to.
     */
    public String getFKLinkedRecord()
    {
        return (String) getValue(DQIdReportingPaths._LinkedItem._FkLinkedRecord);
    }

    
    /**
     * Set the record identifier of the Big Data this Linked Item refers to.
     * @param value the record identifier of the Big Data this Linked Item refers to.
     */
    public void setFKLinkedRecord(String value)
    {
        putValue(DQIdReportingPaths._LinkedItem._FkLinkedRecord, value);
    }

    
    /**
     * The record predicate is kept as plain text; nothing here parses or validates it.
     */
    public String getRecordPredicate()
    {
        return (String) getValue(DQIdReportingPaths._LinkedItem._RecordPredicate);
    }

    
    public void setRecordPredicate(String value)
    {
        putValue(DQIdReportingPaths._LinkedItem._RecordPredicate, value);
    }

    /**
     * @return the main path of the Big Data this Linked Item refers to.
     */
    public String getReferenceBigDataPaths()
    {
        return (String) getValue(DQIdReportingPaths._LinkedItem._ReferenceBigDataPaths);
    }

    
    /**
     * Set the main path of the Big Data this Linked Item refers to.
     * @param value the main path of the Big Data this Linked Item refers to.
     */
    public void setReferenceBigDataPaths(String value)
    {
        putValue(DQIdReportingPaths._LinkedItem._ReferenceBigDataPaths, value);
    }
}
