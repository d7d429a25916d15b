/*
 * Join bean linking one watchdog indicator report to one indicator big data report, stored in the
 * _WatchdogIndicatorBigDataReport table. Both foreign keys are read and written as primary key
 * parts, so together they identify a row. It fills in the abstract
 * Reporting_WatchdogIndicator_Reporting_Join contract: the generic getFKReporting and
 * setFKReporting forward to the big data report key, and getWatchdogIndicatorReport follows the
 * report key back to a loaded report bean.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

/**
 * Join between a watchdog indicator report and an indicator big data report.<br>
 * Highlights which watchdog indicator result is based on which indicator big data result.
 */
public final class Reporting_WatchdogIndicatorReport_BigDataReport extends Reporting_WatchdogIndicator_Reporting_Join
{   
    public Reporting_WatchdogIndicatorReport_BigDataReport(Adaptation containerDataset)
    {
        super(containerDataset);
    }
    
    public Reporting_WatchdogIndicatorReport_BigDataReport(AdaptationTable containerTable)
    {
        super(containerTable);  
    }
    
    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._WatchdogIndicatorBigDataReport.getPathInSchema();
    }
    
    @Override
    public String getFKWatchdogIndicatorReport()
    {
        return (String) getPrimaryKey(DQIdReportingPaths._WatchdogIndicatorBigDataReport._FKWatchdogIndicatorReport);
    }
    
    @Override
    public Reporting_WatchdogIndicatorReport getWatchdogIndicatorReport()
    {
        // Built on the dataset that holds this join table, so the report is looked up in that same
        // dataset. The stored key string is parsed back into a PrimaryKey, and a false return from
        // load yields null rather than an unloaded bean.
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
        putPrimaryKey(DQIdReportingPaths._WatchdogIndicatorBigDataReport._FKWatchdogIndicatorReport, value);
    }
    
    public String getFKBigDataReport()
    {
        return (String) getPrimaryKey(DQIdReportingPaths._WatchdogIndicatorBigDataReport._FKBigDataReport);
    }

    public void setFKBigDataReport(String value)
    {
        putPrimaryKey(DQIdReportingPaths._WatchdogIndicatorBigDataReport._FKBigDataReport, value);
    }
    
    @Override
    public String getFKReporting()
    {
        // The generic reporting key of the join maps to the big data report key here.
        return getFKBigDataReport();
    }
    
    @Override
    public void setFKReporting(String value)
    {
        setFKBigDataReport(value);
    }

    @Override
    public final String createSimpleReportingRequest()
    {
        // Builds a request on the big data report key path; in Reporting_LinkedRecord the matching
        // value is put on the bean before createSimpleRequest is called.
        return createSimpleRequest(DQIdReportingPaths._WatchdogIndicatorBigDataReport._FKBigDataReport);
    }
}
