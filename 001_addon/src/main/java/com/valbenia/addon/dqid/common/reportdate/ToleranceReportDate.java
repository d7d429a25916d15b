/*
 * Models a tolerance period. initRangeDate anchors the range on the calendar month of a given
 * date, while jumpBack and jumpNext shift it by one day through the superclass. The class produces
 * no chart tick and no ordinal table. It never reports a limit on the number of report dates.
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

public final class ToleranceReportDate extends AbstractReportDate {
	
	// *******************************************************************************
    // Constructor
    // *******************************************************************************

	public ToleranceReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	

    // *******************************************************************************
    // Override methods
    // *******************************************************************************

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.TOLERANCE;
	}

	@Override
	public void jumpBack() {
		// tolerance is valued by java.util.Calendar.DAY_OF_MONTH constant
		super.jumpBack(Calendar.DAY_OF_MONTH, 1);
	}

	@Override
	public void jumpNext() {
		// tolerance is valued by java.util.Calendar.DAY_OF_MONTH constant
		super.jumpNext(Calendar.DAY_OF_MONTH, 1);
	}
	
	@Override
	public void initRangeDate(final Date from) {
		// Tolerance report date covers the month of the given date (current month by default)
		Calendar from_cal = null;
		// A null date uses a GregorianCalendar set to the current time. Otherwise a default
		// Calendar is set to the given instant.
		if (from == null) {
			from_cal = new GregorianCalendar();
		} else {
			from_cal = Calendar.getInstance();
	        from_cal.setTime(from);
		}
		
		// The same month is passed as both start and end, as for a monthly range. For example,
		// December gives MONTH 11 on both sides.
		final int filled_month = from_cal.get(Calendar.MONTH);
		DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, filled_month, filled_month, this);
	}

	/**
	 * Always false, whatever the ending date. The monthly and quarterly variants, by contrast,
	 * check the ending month.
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
		// No tick is produced for this periodicity, so callers receive null.
		return null;
	}
	
	// *******************************************************************************
	// max ordinal months
	// *******************************************************************************

	@Override
	protected UserMessage[] getOrdinalAbbr() {
		// No ordinal abbreviations exist for tolerance ranges, so this returns null.
		return null;
	}
}
