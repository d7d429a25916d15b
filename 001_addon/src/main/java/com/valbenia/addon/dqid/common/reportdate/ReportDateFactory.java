/*
 * Picks the AbstractReportDate subclass that matches a PeriodicityType and builds it with the
 * given range bounds. Callers use the single shared INSTANCE, because the constructor is private.
 * The overload without dates passes null for both bounds.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.ReportDate;

import java.util.Calendar;
import java.util.Date;

public final class ReportDateFactory {
	
	// *******************************************************************************
	// Non Instantiable class
	// *******************************************************************************
	
	private ReportDateFactory() { }
	
	private static final ReportDateFactory INSTANCE = new ReportDateFactory();
	
	public static ReportDateFactory getInstance() {
		return INSTANCE;
	}
	
	// *******************************************************************************
	// Business methods
	// *******************************************************************************
	
	public AbstractReportDate getReportDate(final PeriodicityType periodicityType, final Date beginningDate, final Date endingDate) {
		// The checks run in this order, and the first one that is true decides the type. A null
		// periodicityType fails at this first call with a NullPointerException.
		if (periodicityType.isTolerance()) {
			return new ReportDate(beginningDate, endingDate);
		} else if (periodicityType.isHourly()) {
			return new HourlyReportDate(beginningDate, endingDate);
		} else if (periodicityType.isDaily()) {
			return new DailyReportDate(beginningDate, endingDate);
		} else if (periodicityType.isWeekly()) {
			return new WeeklyReportDate(beginningDate, endingDate);
		} else if (periodicityType.isMonthly()) {
			return new MonthlyReportDate(beginningDate, endingDate);
		} else if (periodicityType.isQuarterly()) {
			return new QuarterlyReportDate(beginningDate, endingDate);
		} else if (periodicityType.isSemester()) {
			return new SemesterReportDate(beginningDate, endingDate);
		} else if (periodicityType.isYearly()) {
			return new YearlyReportDate(beginningDate, endingDate);
		} else {
			// When no check matches, the result is a ReportDate with no beginning and the current
			// moment as its ending.
			return new ReportDate(null, Calendar.getInstance().getTime());
		}
	}
	
	/**
	 * Both bounds are null here, so the returned object starts with no range set.
	 */
	public AbstractReportDate getReportDate(final PeriodicityType periodicityType) {
		return this.getReportDate(periodicityType, null, null);
	}
}
