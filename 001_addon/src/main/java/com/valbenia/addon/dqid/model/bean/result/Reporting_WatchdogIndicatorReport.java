/*
 * Typed bean over the watchdog indicator report table, keyed by an integer Oid. Each row holds an
 * execution date, the watchdog indicator and DEC keys it concerns, the formatted simple expression
 * that was evaluated, and its Boolean result. Both constructors call addIgnorePaths, so the Oid
 * path is registered the same way whichever container is passed. The join beans in this package
 * build one of these and load it by primary key to follow a link back to its report.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Date;

/**
 * The watchdog Indicator Reporting table.
 */
public final class Reporting_WatchdogIndicatorReport extends DAOBeanForRelationalModel
{
    public Reporting_WatchdogIndicatorReport(Adaptation containerDataset)
    {
        super(containerDataset);
        // Called after super so the base bean is set up before the Oid path is registered; the
        // table constructor below does the same.
        addIgnorePaths();
    }

    public Reporting_WatchdogIndicatorReport(AdaptationTable containerTable)
    {
        super(containerTable); 
        addIgnorePaths();
    }
    
    /**
     * Single list of ignored paths shared by both constructors, so a path added here applies
     * whichever container the bean is built on.
     */
    private void addIgnorePaths()
    {
        addIgnorePath(DQIdReportingPaths._WatchdogIndicatorReport._Oid);
    }

    @Override
    protected Path getAdaptationTablePath()
    {
        return DQIdReportingPaths._WatchdogIndicatorReport.getPathInSchema();
    }
    
    public Integer getOid()
    {
        return (Integer) getPrimaryKey(DQIdReportingPaths._WatchdogIndicatorReport._Oid);
    }

    public void setOid(Integer value)
    {
        putPrimaryKey(DQIdReportingPaths._WatchdogIndicatorReport._Oid, value);
    }

    public Date getExecutionDate()
    {
        return (Date) getValue(DQIdReportingPaths._WatchdogIndicatorReport._ExecutionDate);
    }

    public void setExecutionDate(Date value)
    {
        putValue(DQIdReportingPaths._WatchdogIndicatorReport._ExecutionDate, value);
    }

    public void setFKWatchdogIndicator(String value)
    {
        putValue(DQIdReportingPaths._WatchdogIndicatorReport._FkWatchdogIndicator, value);
    }
    
    public String getFKWatchdogIndicator()
    {
        return (String) getValue(DQIdReportingPaths._WatchdogIndicatorReport._FkWatchdogIndicator);
    }

    public void setFKDEC(String value)
    {
        putValue(DQIdReportingPaths._WatchdogIndicatorReport._FkDEC, value);
    }
    
    public String getFKDEC()
    {
        return (String) getValue(DQIdReportingPaths._WatchdogIndicatorReport._FkDEC);
    }
    
    public String getExpression()
    {
        // The expression is stored under _FormattedSimpleExpression, not under a field named after
        // this accessor.
        return (String) getValue(DQIdReportingPaths._WatchdogIndicatorReport._FormattedSimpleExpression);
    }

    public void setExpression(String value)
    {
        putValue(DQIdReportingPaths._WatchdogIndicatorReport._FormattedSimpleExpression, value);
    }
    
    public Boolean getResult()
    {
        return (Boolean) getValue(DQIdReportingPaths._WatchdogIndicatorReport._Result);
    }

    public void setResult(Boolean value)
    {
        putValue(DQIdReportingPaths._WatchdogIndicatorReport._Result, value);
    }
}
