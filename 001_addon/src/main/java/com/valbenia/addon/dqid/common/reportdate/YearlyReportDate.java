/*
 * Models a calendar-year reporting period. initRangeDate passes January and December as the month
 * bounds of the given date's year, together with this object, to DQIdScheduleUtil. jumpBack and
 * jumpNext move the range by one year through the superclass. Ticks are positioned at the
 * beginning date's epoch milliseconds and labelled with that date's year as a plain number.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.controller.dto.Pair;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class YearlyReportDate extends AbstractReportDate {

    // *******************************************************************************
    // Constructor
    // *******************************************************************************

	public YearlyReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	
	
    // *******************************************************************************
    // Override methods
    // *******************************************************************************

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.YEARLY;
	}

	@Override
	public void jumpBack() {
		// year is valued by java.util.Calendar.YEAR constant
		super.jumpBack(Calendar.YEAR, 1);
	}

	@Override
	public void jumpNext() {
		// year is valued by java.util.Calendar.YEAR constant
		super.jumpNext(Calendar.YEAR, 1);
	}

	@Override
	public void initRangeDate(final Date from) {
		Calendar from_cal = null;
		// A null date selects the current year. Otherwise the year of the given instant is used.
		if (from == null) {
			from_cal = new GregorianCalendar();
		} else {
			from_cal = Calendar.getInstance();
	        from_cal.setTime(from);
		}

		// January and December as the bounds make the range span the whole year of the given date.
		DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, Calendar.JANUARY, Calendar.DECEMBER, this);
	}
	
	/**
	 * Always false. No month or week of the ending date is examined, unlike the monthly,
	 * quarterly, semester and weekly variants.
	 */
	@Override
	protected boolean isReportDateNumberLimited() {
		return false;
	}
	
	// *******************************************************************************
    // Chart methods
    // *******************************************************************************

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean isDetailsChart, final Locale locale) {
		// The tick text is the beginning year turned into a string by concatenation, not a
		// localized message, so the locale argument does not change it.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(getBeginningDate());
		return new Pair<BigDecimal, String>(
				BigDecimal.valueOf(getBeginningDate().getTime()),
				cal.get(Calendar.YEAR)+"");
	}
	
	// *******************************************************************************
	// max ordinal months
	// *******************************************************************************

	@Override
	protected UserMessage[] getOrdinalAbbr() {
		// Yearly ranges have no ordinal table, so this returns null.
		return null;
	}
}
