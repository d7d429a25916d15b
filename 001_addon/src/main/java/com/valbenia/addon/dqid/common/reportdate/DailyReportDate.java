/*
 * Represents a daily report date: a range from 00:00:00.000 to 23:59:59.999 of one day, stepped
 * one day at a time. Ranges ending on a Sunday mark where default rolling lists stop, and the
 * day's start instant serves as the tick value.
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

public final class DailyReportDate extends AbstractReportDate {

    public DailyReportDate(final Date startingDate, final Date endingDate) {
        super(startingDate, endingDate);
    }

    @Override
    protected PeriodicityType getPeriodicityType() {
        return PeriodicityType.DAILY;
    }

    /**
     * A null date means today. The same calendar is used for both bounds, and the end call
     * overwrites every time field the beginning call set.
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
        setBeginningDate(dqIdScheduleUtil.setTimeToBeginningOfDay(nowCal));
        setEndingDate(dqIdScheduleUtil.setTimeToEndOfDay(nowCal));
    }

    /**
     * True when the ending date falls on a Sunday in the default calendar; the default rolling
     * walk in DQIdScheduleUtil stops after adding such a day.
     */
    @Override
    protected boolean isReportDateNumberLimited() {
        final Calendar reportDateCal = Calendar.getInstance();
        reportDateCal.setTime(getEndingDate());

        return reportDateCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;//Sunday
    }

    @Override
    protected UserMessage[] getOrdinalAbbr() {
        return null;
    }

    /**
     * Returns the beginning in milliseconds as the numeric axis value and the date formatted for
     * the locale as the text.
     */
    @Override
    public Pair<BigDecimal, String> getTickLabel(final boolean isLocalized, final Locale locale) {
        final Calendar reportDateCal = Calendar.getInstance();
        reportDateCal.setTime(getBeginningDate());
        return new Pair<>(BigDecimal.valueOf(getBeginningDate().getTime()),AddonDisplayPolicy.formatTypeDate(reportDateCal.getTime(), locale));
    }

    /**
     * Passes the day field with a step of one to the inherited jumpBack; jumpNext below does the
     * same forward.
     */
    @Override
    public void jumpBack() {
        jumpBack(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public void jumpNext() {
        jumpNext(Calendar.DAY_OF_MONTH, 1);
    }
}
