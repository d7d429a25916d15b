package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;

/**
 * Join between a watchdog indicator report and an indicator reporting record.<br>
 * Highlights which watchdog indicator result is based on which indicator reporting result.
 */
public abstract class Reporting_WatchdogIndicator_Reporting_Join extends DAOBeanForRelationalModel
{   
    /**
     * Base for join beans whose key pairs a watchdog report with one reporting record. Subclasses
     * choose the table and key columns.
     */
    public Reporting_WatchdogIndicator_Reporting_Join(Adaptation containerDataset)
    {
        super(containerDataset);
    }
    
    public Reporting_WatchdogIndicator_Reporting_Join(AdaptationTable containerTable)
    {
        super(containerTable);  
    }
    
    /**
     * Primary key part referring to the watchdog indicator report.
     * @return the watchdog indicator report key
     */
    public abstract String getFKWatchdogIndicatorReport();

    public abstract void setFKWatchdogIndicatorReport(String value);
    
    public abstract Reporting_WatchdogIndicatorReport getWatchdogIndicatorReport();
    
    
    /**
     * Generic reporting key, letting callers handle flat and big data joins alike.
     */
    public abstract String getFKReporting();

    public abstract void setFKReporting(String value);
    
    
    public abstract String createSimpleReportingRequest();
}
