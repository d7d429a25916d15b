package com.valbenia.addon.dqid;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.reportdate.AbstractReportDate;
import com.valbenia.addon.dqid.common.reportdate.DQIdScheduleUtil;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.Map;

/**
 * Defines an Indicator.
 */
public abstract class Indicator implements Cloneable {

    /**
     * These four fields stay null until setup runs, since setup is the only place that assigns
     * them; every getter below returns null before that.
     */
    private IndicatorDefinition definition;
    private IndicatorDefinitionContext context;

    private IndicatorReportAccessor indicatorReportTable;
    private FlatDataAccessor flatReportingTable;

    /**
     * This function sets up internal variables to obtain any get() method required.
     *
     * @param definition
     *            The definition of this module
     * @param context
     *            The context to be used in the module.
     */
    protected final void setup(final IndicatorDefinition definition, final IndicatorDefinitionContext context) {
        this.definition = definition;
        this.context = context;
        // Both accessors are rebuilt on each setup call, so calling setup again on the same
        // instance rebinds them to the new definition and context.
        this.indicatorReportTable = new IndicatorReportAccessor(context);
        this.flatReportingTable = new FlatDataAccessor(definition, context);
    }

    /**
     * This functions returns the {@link IndicatorDefinitionContext} associated to the module.
     *
     * @return The {@link IndicatorDefinitionContext} associated to the module.
     */
    public final IndicatorDefinitionContext getIndicatorDefinitionContext() {
        return this.context;
    }

    /**
     * This functions returns the {@link IndicatorDefinition} associated to this {@link Indicator}.
     *
     * @return The {@link IndicatorDefinition} associated to this {@link Indicator}.
     */
    public final IndicatorDefinition getDefinition() {
        return this.definition;
    }

    /**
     * This function returns the primary key of the last existing Indicator Report.
     *
     * @param indicatorExecutionContext
     *            The {@link IndicatorExecutionContext}.
     * @return The {@link PrimaryKey} of the last Indicator Report or null if no report is found.
     */
    public final PrimaryKey getPrimaryKeyOrNullOfExistingIndicatorReport(final IndicatorExecutionContext indicatorExecutionContext) {
        return this.indicatorReportTable.getPrimaryKeyOrNullOfLatestRecord(indicatorExecutionContext);
    }

    /**
     * This function returns the primary key Map of the latest Indicator Value Entries of the specified {@link IndicatorReport}.
     *
     * @param indicatorReportPK
     *            The PrimaryKey for the last Indicator Report.
     * @param indicatorReport
     *            The {@link IndicatorReport} containing the keys.
     * @param sequenceNumberMapper
     *            The sequence number identifying the big data records.
     *
     * @return A Map of pairs (primary key, record) of the existing entries. Each entry refers to an occurrence of a table of the
     *         indicator report. This mapper can be empty if no entries of the {@link IndicatorReport} are found.
     * @throws DQIdException
     *             if there occur some problems with the sequence number getter function
     */
    public final Map<Integer, PrimaryKey> getPrimaryKeysOfExistingIndicatorValueParts(final PrimaryKey indicatorReportPK,
            final IndicatorReport indicatorReport,
            final int sequenceNumberMapper)
            throws DQIdException {
        return this.indicatorReportTable.getPrimaryKeysOfLatestIndicatorValues(indicatorReportPK, indicatorReport, sequenceNumberMapper);
    }

    /**
     * This function returns the primary key of the latest Big Data Record object existing.
     *
     * @param indicatorExecutionContext
     *            The {@link IndicatorExecutionContext}.
     * @param sequenceNumber
     *            The sequence of the big data record.
     * @return The {@link PrimaryKey} of the last Big Data Record, or null if none is found.
     * @throws DQIdException
     *             If there is an error with the sequence reading getter function.
     */
    public final PrimaryKey getPrimaryKeyOrNullOfExistingIndicatorReportInBigDataTable(final IndicatorExecutionContext indicatorExecutionContext,
            final int sequenceNumber) throws DQIdException {
        return this.flatReportingTable.getPrimaryKeyOrNullOfLatestRecord(indicatorExecutionContext, sequenceNumber);
    }

    /**
     * This function returns the {@link IndicatorReportAccessor} for this indicator.
     *
     * @return The {@link IndicatorReportAccessor} for this indicator.
     */
    public final IndicatorReportAccessor getIndicatorReportAccessor() {
        return this.indicatorReportTable;
    }

    /**
     * This function returns the {@link FlatDataAccessor} for this indicator.
     *
     * @return The {@link FlatDataAccessor} for this indicator.
     */
    public final FlatDataAccessor getFlatDataAccessor() {
        return this.flatReportingTable;
    }

    /**
     * Gets the XPath of the parameter output definition.
     *
     * @param paramName
     *            The param name in the output definition
     * @return The Path.
     */
    protected final Path getPathForOutputParameter(final String paramName) {
        // The bridge picks the flat data definition when one exists and falls back to the big data
        // definition, so the path comes from whichever of the two is used for reporting.
        final ReportingDefinition reportingDefinition = IndicatorDefinitionBridge.getReportingDefinition(this.getDefinition());
        return reportingDefinition.getPathForParameterDefinition(paramName);
    }

    /**
     * Gets the report date, from the watchdog if available, if not from the current period defined. In case of a periodicity for any,
     * allows to replace the beginning date by the last report date.
     *
     * @param defaultBeginningDate
     *            The default beginning date for the report date.
     * @return The report date.
     * @throws DQIdException
     *             If a DQIdException occurred.
     */
    protected final AbstractReportDate getReportDate(final Date defaultBeginningDate) throws DQIdException {
        // Resolution order: no watchdog gives null; a date already held by the watchdog is reused;
        // no periodicity gives null; tolerance uses the overridable hook; otherwise the date is
        // computed from the period.
        final IndicatorDefinitionContext indicatorDefinitionContext = this.getIndicatorDefinitionContext();
        final Watchdog watchdog = indicatorDefinitionContext.getWatchdog();
        if (watchdog == null) {
            return null;
        }
        // Report date already held by the watchdog, if any
        AbstractReportDate reportDate = WatchdogBridge.getReportDate(watchdog);
        if (reportDate != null) {
            // Only a missing beginning date is filled in; an existing one is kept even when
            // defaultBeginningDate differs.
            if (reportDate.getBeginningDate() == null) {
                reportDate.setBeginningDate(defaultBeginningDate);
            }
            return reportDate;
        }
        final PeriodicityType periodicityType = watchdog.getPeriodicityOfControl();
        if (periodicityType == null) {
            return null;
        }
        if (periodicityType.isTolerance()) {
            // The tolerance result is stored on the watchdog even when the hook returns null.
            reportDate = this.getReportDateForTolerance();
            watchdog.setReportDate(reportDate);
            return reportDate;
        }
        reportDate = DQIdScheduleUtil.getInstance().getReportDateFromPeriod(periodicityType);
        // Parameterization of period with "any"
        if (periodicityType.isAny() && defaultBeginningDate != null) {
            reportDate.setBeginningDate(defaultBeginningDate);
        }
        // Storing the date on the watchdog means later calls with the same watchdog take the early
        // return above and skip the period computation.
        watchdog.setReportDate(reportDate);
        return reportDate;
    }

    /**
     * Overridable by Indicators with specific behaviour.
     *
     * @return The {@link AbstractReportDate}.
     * @throws DQIdException
     *             If a DQIdException occurred.
     */
    protected AbstractReportDate getReportDateForTolerance() throws DQIdException {
        // With this default, a tolerance periodicity yields no report date unless a subclass
        // overrides it.
        return null;
    }

    @Override
    protected Indicator clone() {
        try {
            // Object.clone is shallow: the copy shares the definition, context and both accessors
            // with the original.
            return (Indicator) super.clone();
        } catch (final CloneNotSupportedException ex) {
            return null;
        }
    }

}
