/*
 * Models a weekly reporting period. initRangeDate builds the range itself, without calling
 * DQIdScheduleUtil.getReportDateBaseOnMonth, from the first day of the week up to the given day.
 * jumpBack and jumpNext move it through the superclass using the WEEK_OF_MONTH field. Ticks are
 * positioned at the beginning date, while the week number and year in their label come from the
 * ending date.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.controller.dto.Pair;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class WeeklyReportDate extends AbstractReportDate {

    // *******************************************************************************
    // Constructor
    // *******************************************************************************

	public WeeklyReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	
	
    // *******************************************************************************
    // Override methods
    // *******************************************************************************

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.WEEKLY;
	}

	@Override
	public void jumpBack() {
		// week is valued by java.util.Calendar.WEEK_OF_MONTH constant
		super.jumpBack(Calendar.WEEK_OF_MONTH, 1);
	}

	@Override
	public void jumpNext() {
		// week is valued by java.util.Calendar.WEEK_OF_MONTH constant
		super.jumpNext(Calendar.WEEK_OF_MONTH, 1);
	}
	
	@Override
	public void initRangeDate(final Date from) {
		Calendar from_cal = null;
		// A null date uses the current time. Otherwise the given instant is used.
		if (from == null) {
			from_cal = new GregorianCalendar();
		} else {
			from_cal = Calendar.getInstance();
	        from_cal.setTime(from);
		}

		// range runs from the first day of the week up to the given day
		final Calendar from_clone = (Calendar) from_cal.clone();
		// The clone is taken before this call, so the ending keeps the original day. Setting
		// DAY_OF_WEEK to getFirstDayOfWeek moves back within the same week, and that first day
		// depends on the default locale. With Monday first, a Thursday input gives a Monday
		// beginning and that Thursday as the ending.
		from_cal.set(Calendar.DAY_OF_WEEK, from_cal.getFirstDayOfWeek());
		
		final DQIdScheduleUtil scheduleUtil = DQIdScheduleUtil.getInstance(); 
		// The beginning is moved to the start of its day and the ending to the end of its day, so
		// the range covers whole days.
		this.setBeginningDate(scheduleUtil.setTimeToBeginningOfDay(from_cal));
		this.setEndingDate(scheduleUtil.setTimeToEndOfDay(from_clone));
	}

	/**
	 * True when the ending date is in week 1 of its month. Calendar's WEEK_OF_MONTH depends on the
	 * locale's first day of week and on its minimal days in the first week.
	 */
	@Override
	protected boolean isReportDateNumberLimited() {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.getEndingDate());
		return calendar.get(Calendar.WEEK_OF_MONTH) == 1;
	}
	
	// *******************************************************************************
    // Chart methods
    // *******************************************************************************

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean isDetailsChart, final Locale locale) {
		final Calendar cal = Calendar.getInstance();
		// week number and year are taken from the ending date
		final Date ending_date = this.getEndingDate();
		cal.setTime(ending_date);
		
		// WEEK_OF_YEAR is locale-dependent as well. Because the year is read from the ending date,
		// a range crossing a new year is labelled with the later year while the tick sits at the
		// beginning date.
		final UserMessage message = DQIdAPIInfoMessages.get_Chart_Tick_Period_Week(
				String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)),
				String.valueOf(cal.get(Calendar.YEAR)));
		return new Pair<BigDecimal, String>(
				BigDecimal.valueOf(getBeginningDate().getTime()),
				message.formatMessage(locale));
	}
	
	// *******************************************************************************
	// max ordinal months
	// *******************************************************************************

	@Override
	protected UserMessage[] getOrdinalAbbr() {
		// Weekly ranges use numbers rather than ordinal abbreviations, so this returns null.
		return null;
	}
}
