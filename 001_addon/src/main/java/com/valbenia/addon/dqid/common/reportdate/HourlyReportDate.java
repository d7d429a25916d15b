/*
 * Represents an hourly report date: a range from minute 00 to 59:59.999 of one hour, stepped one
 * hour at a time. Default rolling lists have no limit for it, and it is labelled with the date and
 * hour.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.controller.dto.Pair;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class HourlyReportDate extends AbstractReportDate {

	/**
	 * Suffix appended after the hour of day in tick labels.
	 */
	private static String HOUR_LABEL = "H00";

	public HourlyReportDate(final Date startingDate, final Date endingDate) {
		super(startingDate, endingDate);
	}

	@Override
	protected PeriodicityType getPeriodicityType() {
		return PeriodicityType.HOURLY;
	}

	/**
	 * A null date means the current hour. Both bounds come from the same calendar, and the end
	 * call overwrites only minutes, seconds and milliseconds, so the hour stays.
	 */
	@Override
	public void initRangeDate(final Date nowDate) {
		final DQIdScheduleUtil dqIdScheduleUtil = DQIdScheduleUtil.getInstance();
		final Calendar nowCal;
		if (nowDate == null) {
			nowCal = new GregorianCalendar();
		} else {
			nowCal = Calendar.getInstance();
			nowCal.setTime(nowDate);
		}
		setBeginningDate(dqIdScheduleUtil.setTimeToBeginningOfHour(nowCal));
		setEndingDate(dqIdScheduleUtil.setTimeToEndOfHour(nowCal));
	}

	/**
	 * Always false, so only its counter limits the default rolling walk.
	 */
	@Override
	protected boolean isReportDateNumberLimited() {
		return false;
	}

	@Override
	public void jumpBack() {
		jumpBack(Calendar.HOUR, 1);
	}

	@Override
	public void jumpNext() {
		jumpNext(Calendar.HOUR, 1);
	}

	@Override
	public Pair<BigDecimal, String> getTickLabel(final boolean shortLabel, final Locale locale) {
		final Calendar reportDateCal = Calendar.getInstance();
		reportDateCal.setTime(getBeginningDate());
		final StringBuilder tickLabel = new StringBuilder(AddonDisplayPolicy.formatTypeDate(reportDateCal.getTime(), locale))
				.append(" ")
				.append(reportDateCal.get(Calendar.HOUR_OF_DAY))
				.append(HOUR_LABEL);
		return new Pair<>(BigDecimal.valueOf(getBeginningDate().getTime()), tickLabel.toString());
	}

	@Override
	protected UserMessage[] getOrdinalAbbr() {
		return null;
	}
}
