package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.reportdate.AbstractReportDate;
import com.valbenia.addon.dqid.controller.dto.DynamicReportParameters;
import com.valbenia.addon.dqid.model.bean.config.indicator.Indicator_IndicatorDEC;

import java.math.BigDecimal;

/**
 * Utility class to generate Watchdog instances.
 */
public final class WatchdogBridge {

    private WatchdogBridge() {
        super();
    }

    /**
     * Initializes a new {@link Watchdog} instance.
     *
     * @param thresholdOn         Whether the threshold is enabled.
     * @param watchdogOn          The watchdog activation value.
     * @param periodicityType     The periodicity of control.
     * @param tolerance           The number of tolerance to consider.
     * @param minThresholdDecimal The minimum number of occurrences.
     * @param maxThresholdDecimal The maximum number of occurrences.
     *
     * @return A {@link Watchdog} instance.
     */
    public static Watchdog setupWatchdog(final Boolean thresholdOn, final String watchdogOn, final PeriodicityType periodicityType, final Integer tolerance,
            final BigDecimal minThresholdDecimal, final BigDecimal maxThresholdDecimal) {

        // The constructor takes its arguments in a different order from this method (periodicity
        // first, tolerance last), so keep the mapping aligned when editing either side.
        return new Watchdog(periodicityType, watchdogOn, thresholdOn, minThresholdDecimal, maxThresholdDecimal, tolerance);
    }

    /**
     * Copies the watchdog settings of the indicator definition context but replaces its tolerance
     * with the one given.
     */
    public static Watchdog setupWatchdog(final DynamicReportParameters dynamicReportParameters, final Integer tolerance) {

        return WatchdogBridge.setupWatchdog(dynamicReportParameters.getIndicatorDefinitionContext().getWatchdog().getThresholdOn(),
                dynamicReportParameters.getIndicatorDefinitionContext().getWatchdog().getWatchdogOn(),
                dynamicReportParameters.getIndicatorDefinitionContext().getWatchdog().getPeriodicityOfControl(), tolerance,
                dynamicReportParameters.getIndicatorDefinitionContext().getWatchdog().getMinOccurrences(),
                dynamicReportParameters.getIndicatorDefinitionContext().getWatchdog().getMaxOccurrences());
    }

    public static Watchdog setupWatchdog(final Indicator_IndicatorDEC indicatorDECBean) {

        // All six values, tolerance included, come from the DEC bean.
        return WatchdogBridge.setupWatchdog(indicatorDECBean.getPeriodicityOfControlWatchdog_ThresholdOn(), indicatorDECBean.getPeriodicityOfControlWatchdog_WatchdogOn(),
                indicatorDECBean.getPeriodicityType(), indicatorDECBean.getPeriodicityOfControlWatchdog_NumberOfToleranceAppliedToPeriodicityOfControl(),
                indicatorDECBean.getPeriodicityOfControlWatchdog_MinThresholdDecimal(), indicatorDECBean.getPeriodicityOfControlWatchdog_MaxThresholdDecimal());
    }

    /**
     * Public route to the package-only setter. It replaces any report date set before.
     */
    public static void setReportDate(final Watchdog watchdog, final AbstractReportDate reportDate) {

        watchdog.setReportDate(reportDate);
    }

    /**
     * Retrieves the report date instance set to this watchdog.
     *
     * @param watchdog The watchdog.
     *
     * @return The report date.
     */
    public static AbstractReportDate getReportDate(final Watchdog watchdog) {

        // Null until setReportDate has been called for this watchdog.
        return watchdog.getReportDate();
    }

}
