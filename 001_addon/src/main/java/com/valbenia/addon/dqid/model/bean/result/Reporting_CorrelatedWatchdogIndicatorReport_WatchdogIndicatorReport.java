/*
 * Maps a link row that pairs a correlated watchdog indicator report with a watchdog indicator
 * report. Both references are strings and together form the primary key, so a bean identifies one
 * link only once both are set. No constructor marks any path as ignored, unlike in the report bean
 * itself.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

/**
 * Link between a correlated watchdog indicator report and a watchdog indicator report
 */
public final class Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport extends
        DAOBeanForRelationalModel {

    /**
     * Constructor
     * 
     * @param containerDataset
     *            : {@link Adaptation}
     */
    public Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport(
            final Adaptation containerDataset) {

        super(containerDataset);
    }

    /**
     * Constructor
     * 
     * @param containerTable
     *            : {@link AdaptationTable}
     */
    public Reporting_CorrelatedWatchdogIndicatorReport_WatchdogIndicatorReport(final AdaptationTable containerTable) {

        super(containerTable);
    }

    @Override
    protected Path getAdaptationTablePath() {

        return DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport.getPathInSchema();
    }
    
    // Primary Keys

    public String getFKCorrelatedWatchdogIndicatorReport()
    {
        // Read from the primary-key side; a stored key part that is not a String fails the cast.
        return (String) this
                .getPrimaryKey(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKCorrelatedWatchdogIndicatorReport);
    }

    public void setFKCorrelatedWatchdogIndicatorReport(final String value)
    {
        // Writes into the composite key, so changing either part makes the bean point at a
        // different link row.
        this.putPrimaryKey(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKCorrelatedWatchdogIndicatorReport,
                value);
    }

    public String getFKWatchdogIndicatorReport()
    {
        return (String) this
                .getPrimaryKey(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKWatchdogIndicatorReport);
    }

    public void setFKWatchdogIndicatorReport(final String value)
    {
        this.putPrimaryKey(DQIdReportingPaths._CorrelatedWatchdogIndicatorReportWatchdogIndicatorReport._FKWatchdogIndicatorReport,
                value);
    }
}
