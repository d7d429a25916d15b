package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.LinkedRecord;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorDefinitionBean;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Date;

/**
 * Simple bean for reporting data. Gives links between big data.
 */
public final class Reporting_LinkedRecord extends DAOBeanForRelationalModel
{
    /**
     * Both constructors pass LinkedRecord.Oid to addIgnorePath, so beans built from a table or a
     * dataset treat the key the same way.
     */
    public Reporting_LinkedRecord(AdaptationTable containerTable)
    {
        super(containerTable);
        addIgnorePath(LinkedRecord.Oid);
    }

    public Reporting_LinkedRecord(Adaptation containerDataset)
    {
        super(containerDataset);
        addIgnorePath(LinkedRecord.Oid);
    }

    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._LinkedRecord.getPathInSchema();
    }

    public Integer getOid()
    {
        return (Integer) getPrimaryKey(DQIdReportingPaths._LinkedRecord._Oid);
    }

    public void setOid(Integer value)
    {
        putPrimaryKey(DQIdReportingPaths._LinkedRecord._Oid, value);
    }

    public String getFkIndicator()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._FkIndicator);
    }
    
    /**
     * Resolves the indicator through the shared cache manager using the stored key, not through
     * this bean's container, so the result does not depend on the dataset this bean was built on.
     * The typed read throws ClassCastException if the reader returns another bean type.
     */
    public IndicatorDefinitionBean getIndicator() throws DQIdException
    {
        return CacheFactory.getCacheManager().getIndicatorTableReader().getBeanByKey(getFkIndicator());
    }

    public void setFkIndicator(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._FkIndicator, value);
    }

    public String getFkDEC()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._FkDEC);
    }

    /**
     * Same cache lookup as getIndicator, keyed by getFkDEC.
     */
    public DECBean getDataElementConcept() throws DQIdException
    {
        return CacheFactory.getCacheManager().getDECTableReader().getBeanByKey(getFkDEC());
    }

    public void setFkDEC(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._FkDEC, value);
    }

    /**
     * The predicate of the linked record.
     * @return the predicate of the linked record
     */
    public String getRecordPredicate()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._RecordPredicate);
    }

    
    /**
     * Set the predicate of the linked record.
     * @param value the predicate of the linked record
     */
    public void setRecordPredicate(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._RecordPredicate, value);
    }

    /**
     * Dataspace, dataset, table and field are stored as separate strings; nothing here checks that
     * together they name an existing location.
     */
    public String getDataspace()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._Dataspace);
    }

    public void setDataspace(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._Dataspace, value);
    }

    public String getDataset()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._Dataset);
    }

    public void setDataset(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._Dataset, value);
    }

    public String getTable()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._Table);
    }

    public void setTable(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._Table, value);
    }
    
    public String getField()
    {
        return (String) getValue(DQIdReportingPaths._LinkedRecord._Field);
    }

    public void setField(String value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._Field, value);
    }

    
    /**
     * Set the execution time of this Linked Record.
     * @param timestamp the execution time.
     */
    public void setExecutionTime(Date timestamp)
    {
        putValue(DQIdReportingPaths._LinkedRecord._ExecutionTime, timestamp);
    }
    
    
    /**
     * The execution time of this Linked Record.
     * @return the execution time.
     */
    public Date getExecutionTime()
    {
        return (Date) getValue(DQIdReportingPaths._LinkedRecord._ExecutionTime);
    }
    
    
    /**
     * Set whether this record refers to a Big Data record.
     * @param value true if the record refers to a Big Data record.
     */
    public void setRefersBigData(Boolean value)
    {
        putValue(DQIdReportingPaths._LinkedRecord._RefersBigData, value);
    }
    
    
    /**
     * True if the record refers to a big data record.
     * @return True if the record refers to a big data record.
     */
    public Boolean isRefersBigData()
    {
        return (Boolean) getValue(DQIdReportingPaths._LinkedRecord._RefersBigData);
    }

    /**
     * Query to get No Longer Used Records, i.e. Linked Records that no longer refer to a big data record.
     * @return the query to get No Longer Used Records.
     */
    public String getQueryNoLongerUsedRecords()
    {
        // createSimpleRequest is given only the path, so FALSE is put on the bean first. This
        // overwrites any RefersBigData value the bean held, so read it beforehand if it is still
        // needed.
        setRefersBigData(Boolean.FALSE);
        return createSimpleRequest(DQIdReportingPaths._LinkedRecord._RefersBigData);
    }
}
