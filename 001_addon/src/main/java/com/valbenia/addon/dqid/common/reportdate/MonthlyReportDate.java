/*
 * Models a one-calendar-month reporting period. initRangeDate anchors the period on the month of a
 * given date, or of the current moment, and passes the month bounds to DQIdScheduleUtil together
 * with this object. jumpBack and jumpNext then shift the range by one month through the
 * superclass. getTickLabel turns the beginning date into a chart tick. The tick's position is the
 * date's epoch milliseconds, and its text joins a localized month abbreviation from
 * MONTH_ORDINAL_ABBR with the year.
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

public final class MonthlyReportDate extends AbstractReportDate {

    // *******************************************************************************
    // Constructor
    // *******************************************************************************

	public MonthlyReportDate(final Date beginningDate, final Date endingDate) {
		super(beginningDate, endingDate);
	}
	
    // *******************************************************************************
    // Override methods
    // *******************************************************************************

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.MONTHLY;
	}

	@Override
	public void jumpBack() {
		// month is valued by java.util.Calendar.MONTH constant
		super.jumpBack(Calendar.MONTH, 1);
	}

	@Override
	public void jumpNext() {
		// month is valued by java.util.Calendar.MONTH constant
		super.jumpNext(Calendar.MONTH, 1);
	}
	
	/**
	 * A null date makes the range start from a GregorianCalendar set to the current time in the
	 * default time zone. Otherwise a default Calendar is set to the given instant.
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
		
		// The same month value is passed as both the first and the last month, so the span is
		// exactly one month. For example, a date in May gives MONTH = 4 for both bounds.
		final int filled_month = from_cal.get(Calendar.MONTH);
		DQIdScheduleUtil.getInstance().getReportDateBaseOnMonth(from_cal, filled_month, filled_month, this);
	}
	
	/**
	 * True only when the ending date falls in January (MONTH == 0), the first month of its year.
	 * Every other ending month gives false.
	 */
	@Override
	protected boolean isReportDateNumberLimited() {
		final Calendar cal = Calendar.getInstance();
		cal.setTime(getEndingDate());
		return cal.get(Calendar.MONTH) == Calendar.JANUARY;
	}
	
	// *******************************************************************************
    // Chart methods
    // *******************************************************************************

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean isDetailsChart, final Locale locale) {
		// The label is built from the beginning date. MONTH is zero-based, so March gives 2, which
		// selects the third entry of MONTH_ORDINAL_ABBR. The year goes to the tick message as a
		// number.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(getBeginningDate());
		
		final int month = cal.get(Calendar.MONTH);
		final String left_str = this.getOrdinalAbbreviation(month, locale);
		final UserMessage message = DQIdAPIInfoMessages.get_Chart_Tick_Period_Month(left_str, cal.get(Calendar.YEAR));
		
		// The first element is the beginning date in epoch milliseconds. It is used as the tick's
		// numeric position on the chart axis.
		return new Pair<BigDecimal, String>(
				BigDecimal.valueOf(getBeginningDate().getTime()),
				message.formatMessage(locale));
	}
	
	// *******************************************************************************
    // max ordinal month
    // *******************************************************************************

	private final UserMessage MONTH_ORDINAL_ABBR[] = {
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_1(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_2(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_3(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_4(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_5(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_6(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_7(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_8(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_9(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_10(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_11(),
			DQIdAPIInfoMessages.get_Constants_Ordinal_Abbreviation_Month_12(),
			};
	
	/**
	 * MONTH_ORDINAL_ABBR holds twelve entries ordered like Calendar.MONTH, index 0 for January
	 * through 11 for December. Each instance builds its own copy of the array when it is
	 * constructed.
	 */
	@Override
	protected UserMessage[] getOrdinalAbbr() {
		return this.MONTH_ORDINAL_ABBR;
	}
}
