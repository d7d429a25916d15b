/*
 * Models a half-year reporting period. initRangeDate picks January–June or July–December from the
 * month of the given date, or of now, and passes those bounds with this object to
 * DQIdScheduleUtil. jumpBack and jumpNext move the range by six months through the superclass. The
 * half index month / 6 drives both isReportDateNumberLimited and the chart tick label, whose
 * ordinal comes from SEMESTER_ORDINAL_ABBR.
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

public final class SemesterReportDate extends AbstractReportDate {

    // *******************************************************************************
    // Constructor
    // *******************************************************************************

	public SemesterReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	
	
    // *******************************************************************************
    // Override methods
    // *******************************************************************************
	
	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.SEMESTER;
	}

	@Override
	public void jumpBack() {
		// six months is valued by java.util.Calendar.MONTH constant
		super.jumpBack(Calendar.MONTH, 6);
	}

	@Override
	public void jumpNext() {
		// six months is valued by java.util.Calendar.MONTH constant
		super.jumpNext(Calendar.MONTH, 6);
	}

	/**
	 * SEMESTER_ORDINAL_ABBR holds two entries, one for each half-year index 0 and 1.
	 */
	@Override
	protected UserMessage[] getOrdinalAbbr() {
		return this.SEMESTER_ORDINAL_ABBR;
	}
	
	@Override
	public void initRangeDate(final Date from) {
		// A null date makes the half-year come from the current time. Otherwise it comes from the
		// given instant.
		Calendar from_cal = null;
		if (from == null) {
			from_cal = new GregorianCalendar();
		} else {
			from_cal = Calendar.getInstance();
	        from_cal.setTime(from);
		}
		
		final DQIdScheduleUtil scheduleUtil = DQIdScheduleUtil.getInstance();
		// A month below JULY (6) means the first half, otherwise the second. For example,
		// September (8) selects July to December.
		if (from_cal.get(Calendar.MONTH) < Calendar.JULY) {
			scheduleUtil.getReportDateBaseOnMonth(from_cal, Calendar.JANUARY, Calendar.JUNE, this);
		} else {
			scheduleUtil.getReportDateBaseOnMonth(from_cal, Calendar.JULY, Calendar.DECEMBER, this);
		}
	}

	/**
	 * True when the ending month divided by 6 is 0, that is, when the ending date falls in January
	 * through June.
	 */
	@Override
	protected boolean isReportDateNumberLimited() {
		final Calendar cal = Calendar.getInstance();
		final Date endingDate = this.getEndingDate();
		cal.setTime(endingDate);
		return (cal.get(Calendar.MONTH) / 6) == 0;
	}

    // *******************************************************************************
    // Chart methods
    // *******************************************************************************

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean isDetailsChart, final Locale locale) {
		final Calendar cal = Calendar.getInstance();
		final Date beginningDate = getBeginningDate();
		cal.setTime(beginningDate);
		
		// month / 6 yields 0 for months 0–5 and 1 for months 6–11, which matches the two ordinal
		// entries. A beginning date in October (9) gives 1, the second ordinal.
		final int semester = (cal.get(Calendar.MONTH) / 6);
		final String left_str = this.getOrdinalAbbreviation(semester, locale);
		final UserMessage message = DQIdAPIInfoMessages.get_Chart_Tick_Period_Semester(left_str, cal.get(Calendar.YEAR));
		
		// The tick position is the beginning date in epoch milliseconds. The text is the semester
		// message formatted for the locale.
		return new Pair<BigDecimal, String>(
				BigDecimal.valueOf(getBeginningDate().getTime()),
				message.formatMessage(locale));
	}
	
	// *******************************************************************************
	// max ordinal semester
	// *******************************************************************************

	private final UserMessage SEMESTER_ORDINAL_ABBR[] = {
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_1_Masculine(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_2(),
			};
}
