/*
 * Holds a watchdog's control setup: periodicity, activation value, threshold flag, minimum and
 * maximum occurrences and tolerance. These are all fixed at construction, plus a report date that
 * stays null until set afterwards. The constructor and the report-date accessors are protected, so
 * WatchdogBridge in this package builds instances and reads or writes the report date.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.reportdate.AbstractReportDate;

import java.math.BigDecimal;

/**
 * Represents the setup of a watchdog in input.
 */
public final class Watchdog {

    private final PeriodicityType periodicityOfControl;
    private final String watchdogOn;
    /**
     * Boxed, so it may be null; getThresholdOn returns it unchanged.
     */
    private final Boolean thresholdOn;
    private final BigDecimal minOccurrences;
    private final BigDecimal maxOccurrences;
    private final Integer toleranceNumber;
    /**
     * The only mutable field; it is not a constructor argument, so it stays null until
     * setReportDate is called.
     */
    private AbstractReportDate reportDate;


    /**
     * Parameter order differs from WatchdogBridge.setupWatchdog, which passes the threshold flag
     * first and the tolerance fourth, so match arguments by position when changing either.
     */
    protected Watchdog(final PeriodicityType periodicityOfControl, final String watchdogOn, final Boolean thresholdOn, final BigDecimal minOccurrences,
            final BigDecimal maxOccurrences, final Integer toleranceNumber) {
        this.periodicityOfControl = periodicityOfControl;
        this.watchdogOn = watchdogOn;
        this.thresholdOn = thresholdOn;
        this.minOccurrences = minOccurrences;
        this.maxOccurrences = maxOccurrences;
        this.toleranceNumber = toleranceNumber;
    }

    public PeriodicityType getPeriodicityOfControl() {
        return this.periodicityOfControl;
    }

    public String getWatchdogOn() {
        return this.watchdogOn;
    }

    public BigDecimal getMinOccurrences() {
        return this.minOccurrences;
    }

    public BigDecimal getMaxOccurrences() {
        return this.maxOccurrences;
    }

    public Integer getToleranceNumber() {
        return this.toleranceNumber;
    }

    public Boolean getThresholdOn() {
        return this.thresholdOn;
    }

    protected AbstractReportDate getReportDate() {
        return this.reportDate;
    }

    protected void setReportDate(final AbstractReportDate reportDate) {
        this.reportDate = reportDate;
    }

}
