/*
 * Models a three-month quarter. initRangeDate maps the month of the given date, or of now, to the
 * first and last month of its quarter. It passes those bounds with this object to
 * DQIdScheduleUtil. jumpBack and jumpNext move the range by three months through the superclass.
 * The quarter index month / 3 drives both isReportDateNumberLimited and the chart tick label,
 * whose ordinal comes from QUARTER_ORDINAL_ABBR.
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

public final class QuarterlyReportDate extends AbstractReportDate {

    // *******************************************************************************
    // Constructor
    // *******************************************************************************

	public QuarterlyReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	

    // *******************************************************************************
    // Override methods
    // *******************************************************************************

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.QUATERLY;
	}

	@Override
	public void jumpBack() {
		// three months is valued by java.util.Calendar.MONTH constant
		super.jumpBack(Calendar.MONTH, 3);
	}

	@Override
	public void jumpNext() {
		// three months is valued by java.util.Calendar.MONTH constant
		super.jumpNext(Calendar.MONTH, 3);
	}

	/**
	 * QUARTER_ORDINAL_ABBR has four entries, one for each quarter index 0 to 3 produced by month /
	 * 3 in getTickLabel.
	 */
	@Override
	protected UserMessage[] getOrdinalAbbr() {
		return this.QUARTER_ORDINAL_ABBR;
	}
	
	/**
	 * With a null date the quarter is taken from the current time. Otherwise it is taken from the
	 * given instant.
	 */
	@Override
	public void initRangeDate(final Date from) {
		Calendar from_cal = null;
		if (from == null) {
			from_cal = new GregorianCalendar();
		} else {
			from_cal = Calendar.getInstance();
	        from_cal.setTime(from);
		}
		
		final int filled_month = from_cal.get(Calendar.MONTH);
		// Months are zero-based, so the three thresholds split the year into January–March,
		// April–June, July–September and October–December. For example, August (7) is not below
		// JULY (6) but is below OCTOBER (9), so it selects July to September.
		if (filled_month < Calendar.APRIL) {
			DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, Calendar.JANUARY, Calendar.MARCH, this);
		} else if (filled_month < Calendar.JULY) {
			DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, Calendar.APRIL, Calendar.JUNE, this);
		} else if (filled_month < Calendar.OCTOBER) {
			DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, Calendar.JULY, Calendar.SEPTEMBER, this);
		} else {
			DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, Calendar.OCTOBER, Calendar.DECEMBER, this);
		}
	}

	@Override
	protected boolean isReportDateNumberLimited() {
		final Calendar cal = Calendar.getInstance();
		cal.setTime(getEndingDate());
		// True when the ending date lies in the first quarter. Integer division month / 3 is 0
		// only for months 0 to 2.
		return (cal.get(Calendar.MONTH) / 3) == 0;
	}

	
	// *******************************************************************************
    // Chart methods
    // *******************************************************************************

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean isDetailsChart, final Locale locale) {
		// Integer division maps months 0–11 onto quarters 0–3. A beginning date in November (10)
		// gives 3, which selects the fourth ordinal.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(getBeginningDate());
		
		final int month = cal.get(Calendar.MONTH);
		final int quater = (month / 3);
		final String left_str = this.getOrdinalAbbreviation(quater, locale);
		final UserMessage message = DQIdAPIInfoMessages.get_Chart_Tick_Period_Quarter(left_str, cal.get(Calendar.YEAR));
		
		// The tick position is the beginning date in epoch milliseconds. The text is the quarter
		// message formatted for the requested locale.
		return new Pair<BigDecimal, String>(
				BigDecimal.valueOf(getBeginningDate().getTime()),
				message.formatMessage(locale));
	}
	
	// *******************************************************************************
    // max ordinal quater
    // *******************************************************************************

	private final UserMessage QUARTER_ORDINAL_ABBR[] = {
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_1_Masculine(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_2(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_3(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_4(),
			};
}
