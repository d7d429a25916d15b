/*
 * Join bean linking one watchdog indicator report to one indicator flat result, stored in the
 * _WatchdogIndicatorFlatResult table. Both foreign keys are read and written as primary key parts,
 * so together they identify a row. It fills in the abstract
 * Reporting_WatchdogIndicator_Reporting_Join contract: getFKReporting and setFKReporting forward
 * to the flat result key, and getWatchdogIndicatorReport follows the report key back to a loaded
 * report bean. It also exposes a BigDataId value.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

/**
 * Join between a watchdog indicator report and an indicator flat result.<br>
 * Highlights which watchdog indicator result is based on which indicator flat result.
 */
public final class Reporting_WatchdogIndicatorReport_FlatData extends Reporting_WatchdogIndicator_Reporting_Join
{   
    public Reporting_WatchdogIndicatorReport_FlatData(Adaptation containerDataset)
    {
        super(containerDataset);
    }
    
    public Reporting_WatchdogIndicatorReport_FlatData(AdaptationTable containerTable)
    {
        super(containerTable);  
    }
    
    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._WatchdogIndicatorFlatResult.getPathInSchema();
    }
    
    @Override
    public String getFKWatchdogIndicatorReport()
    {
        return (String) getPrimaryKey(DQIdReportingPaths._WatchdogIndicatorFlatResult._FKWatchdogIndicatorReport);
    }
    
    @Override
    public Reporting_WatchdogIndicatorReport getWatchdogIndicatorReport()
    {
        // Uses the dataset that contains this join table, so the report must live in the same
        // dataset. The key string is parsed into a PrimaryKey, and null is returned when load
        // returns false.
        Reporting_WatchdogIndicatorReport reportBean = new Reporting_WatchdogIndicatorReport(getContainerTable().getContainerAdaptation());
        if (!reportBean.load(PrimaryKey.parseString(getFKWatchdogIndicatorReport())))
        {
            return null;
        }
        return reportBean;
    }

    @Override
    public void setFKWatchdogIndicatorReport(String value)
    {
        putPrimaryKey(DQIdReportingPaths._WatchdogIndicatorFlatResult._FKWatchdogIndicatorReport, value);
    }
    
    public String getFKFlatData()
    {
        return (String) getPrimaryKey(DQIdReportingPaths._WatchdogIndicatorFlatResult._FKFlatResult);
    }

    public void setFKFlatData(String value)
    {
        putPrimaryKey(DQIdReportingPaths._WatchdogIndicatorFlatResult._FKFlatResult, value);
    }
    
    @Override
    public String getFKReporting()
    {
        // Code that works with the abstract join reaches the flat result key through this generic
        // getter and the setter below.
        return getFKFlatData();
    }
    
    @Override
    public void setFKReporting(String value)
    {
        setFKFlatData(value);
    }

    public Integer getBigDataId()
    {
        return (Integer) getValue(DQIdReportingPaths._FlatResult._BigDataId);
    }

    public void setBigDataId(Integer bigDataId)
    {
        putValue(DQIdReportingPaths._FlatResult._BigDataId, bigDataId);
    }
    
    @Override
    public final String createSimpleReportingRequest()
    {
        // Builds a request on the flat result key path; in Reporting_LinkedRecord the value to
        // match is put on the bean before createSimpleRequest is called, which here would go
        // through setFKReporting.
        return createSimpleRequest(DQIdReportingPaths._WatchdogIndicatorFlatResult._FKFlatResult);
    }
}
