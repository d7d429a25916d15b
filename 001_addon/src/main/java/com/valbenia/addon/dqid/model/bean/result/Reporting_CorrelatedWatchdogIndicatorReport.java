/*
 * Maps one row of the correlated watchdog indicator report table: an integer key, an execution
 * date, a boolean result, the formatted expression text and a string reference to a correlated
 * watchdog indicator. Every accessor reads or writes the parent bean's stores through a path
 * constant. The key sits on the primary-key side and the rest are plain values. Both constructors
 * mark the key path as ignored right after building the parent.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Date;

/**
 * Reporting_CorrelatedWatchdogIndicatorReport DAO bean
 */
public final class Reporting_CorrelatedWatchdogIndicatorReport extends DAOBeanForRelationalModel {

    /**
     * Constructor
     * 
     * @param containerDataset
     *            : {@link Adaptation}
     */
    public Reporting_CorrelatedWatchdogIndicatorReport(
            final Adaptation containerDataset) {

        super(containerDataset);
        // The table-based constructor repeats this call, so a bean built either way has the same
        // ignored key.
        this.addIgnorePaths();
    }

    /**
     * Constructor
     * 
     * @param containerTable
     *            : {@link AdaptationTable}
     */
    public Reporting_CorrelatedWatchdogIndicatorReport(final AdaptationTable containerTable) {

        super(containerTable);
        this.addIgnorePaths();
    }

    @Override
    protected Path getAdaptationTablePath() {

        return DQIdReportingPaths._CorrelatedWatchdogIndicatorReport.getPathInSchema();
    }
    
    // Primary Key
    public Integer getOid()
    {
        // The cast means a stored key that is not an Integer fails here with a ClassCastException.
        return (Integer) this.getPrimaryKey(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._Oid);
    }

    public void setOid(final Integer value)
    {
        this.putPrimaryKey( DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._Oid, value);
    }
    
    // Other Fields

    public Date getExecutionDate()
    {
        return (Date) this.getValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._ExecutionDate);
    }

    public void setExecutionDate(final Date value)
    {
        this.putValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._ExecutionDate, value);
    }

    public Boolean getResult()
    {
        return (Boolean) this.getValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._Result);
    }

    public void setResult(final Boolean result)
    {
        this.putValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._Result, result);
    }

    public String getExpression()
    {
        // The expression is stored under the formatted simple expression column, not under a
        // column named after the accessor.
        return (String) this.getValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._FormattedSimpleExpression);
    }

    public void setExpression(final String value)
    {
        this.putValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._FormattedSimpleExpression, value);
    }
    
    // Foreign keys

    public String getFKCorrelatedWatchdogIndicator()
    {
        // Despite its FK name, this reference is stored as an ordinary value, not as part of the
        // primary key.
        return (String) this
                .getValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._FkCorrelatedWatchdogIndicator);
    }

    public void setFKCorrelatedWatchdogIndicator(final String value)
    {
        this.putValue(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._FkCorrelatedWatchdogIndicator,
                value);
    }

    /**
     * Add ignore paths
     */
    private void addIgnorePaths() {

        // The key is the only path marked as ignored.
        this.addIgnorePath(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport._Oid);
    }
}
