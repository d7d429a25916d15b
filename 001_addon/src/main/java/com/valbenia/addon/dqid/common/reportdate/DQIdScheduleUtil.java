/*
 * Builds and walks report-date ranges for the reporting code. Single ranges come from parsed date
 * strings (exact, nearest and from/to options) or from a periodicity through ReportDateFactory and
 * initRangeDate. Lists of ranges are built by initialising one AbstractReportDate and repeatedly
 * cloning it while jumpBack steps it one period earlier, so lists run from newest to oldest. The
 * time-of-day helpers change the Calendar passed in and return its time, so callers reusing one
 * Calendar see those changes. The static jump helpers shift a range by calendar units so that
 * consecutive ranges meet, each ending one millisecond before the next begins.
 */
package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.common.DataTypeFormat;
import com.valbenia.addon.dqid.common.DisplayMode;
import com.valbenia.addon.dqid.common.FormatDataPolicy;
import com.valbenia.addon.dqid.common.FormatTypeBridge;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.common.PeriodicityTypeBridge;
import com.valbenia.addon.dqid.common.ReportDate;
import com.valbenia.addon.dqid.controller.dto.DynamicReportParameters;
import com.valbenia.addon.dqid.controller.dto.Pair;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class DQIdScheduleUtil {

    /**
     * Shared instance; the class has no other field, so every caller uses the same object and no
     * state is kept between calls.
     */
    private static final DQIdScheduleUtil INSTANCE = new DQIdScheduleUtil();

    public static DQIdScheduleUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the report date to run from the first millisecond of startMonth to the last millisecond
     * of endMonth, using the year already on the calendar. Months are zero-based Calendar
     * constants, so startMonth 0 and endMonth 2 give 1 January 00:00:00.000 to 31 March
     * 23:59:59.999. The calendar is left at the end value.
     */
    public void getReportDateBaseOnMonth(final Calendar calendar, final int startMonth, final int endMonth, final AbstractReportDate reportDate) {
        calendar.set(Calendar.MONTH, startMonth);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        reportDate.setBeginningDate(setTimeToBeginningOfDay(calendar));

        calendar.set(Calendar.MONTH, endMonth);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        reportDate.setEndingDate(setTimeToEndOfDay(calendar));
    }

    /**
     * Parses selectedDate with the date-time format and returns a range around it whose width
     * depends on the daily flag.
     */
    public AbstractReportDate getRangeDateForExactOption(final String selectedDate, final boolean daily) throws DQIdException {
        final Date exactDate = FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, selectedDate);
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(exactDate);

        if (daily) {
            // Range covers only the milliseconds of the given second
            calendar.set(Calendar.MILLISECOND, 0);
            final Date startReportDate = calendar.getTime();
            calendar.set(Calendar.MILLISECOND, 999);
            final Date endReportDate = calendar.getTime();
            return new ReportDate(startReportDate, endReportDate);
        } else {
            // Otherwise the range is the whole calendar day of the parsed instant, from midnight
            // to 23:59:59.999. Both calls change the same calendar, which works because the second
            // call overwrites every time field the first one set.
            final Date startReportDate = setTimeToBeginningOfDay(calendar);
            final Date endReportDate = setTimeToEndOfDay(calendar);
            return new ReportDate(startReportDate, endReportDate);
        }
    }

    /**
     * Returns a range with no lower bound (null beginning) that ends at the parsed date. Only when
     * daily and timeSerieRoll are both false is the end pushed to 23:59:59.999 of that day;
     * otherwise the exact parsed instant is the end.
     */
    public AbstractReportDate getRangeDateForNearestOption(final String selectedDate, final boolean daily, final boolean timeSerieRoll) throws DQIdException {
        final Date nearestDate = FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, selectedDate);
        if (!daily && !timeSerieRoll) {
            // Extend the upper bound to the end of the selected day
            final Calendar calendar = new GregorianCalendar();
            calendar.setTime(nearestDate);
            return new ReportDate(null, setTimeToEndOfDay(calendar));
        }
        return new ReportDate(null, nearestDate);
    }

    /**
     * Builds a closed range from fromDate to toDate, both read as XML date-times. fromDate is
     * required, and an empty toDate means the current moment. Only a strictly earlier end is
     * rejected, so a start equal to the end is accepted.
     */
    public AbstractReportDate getRangeDateForFromOption(final String fromDate, final String toDate) throws DQIdException {

        if (AddonStringUtils.isEmpty(fromDate)) {
            throw new DQIdException( DQIdAPIErrorMessages.get_Dqid_Error_Date_FromDate_Empty());
        }
        final Date start = (Date) FormatTypeBridge.convertValue(SchemaTypeName.XS_DATETIME, fromDate, null);
        final Date end = AddonStringUtils.isEmpty(toDate) ? new Date()
                : (Date) FormatTypeBridge.convertValue(SchemaTypeName.XS_DATETIME, toDate, null);
        if (end.before(start)) {
            // The error message differs depending on whether the end came from the caller or from
            // the current time.
            if (AddonStringUtils.isEmpty(toDate)) {
                throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_Date_FromDate_LessThanToCurrentDate());
            } else {
                throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_Date_FromDate_LessThanToDate());
            }
        }
        return new ReportDate(start, end);
    }

    /**
     * Sets the time fields of the given calendar to zero in place and returns the result, keeping
     * its date; for example, 14:35:12.250 becomes 00:00:00.000 on the same day. setTimeToEndOfDay
     * works the same way but gives 23:59:59.999.
     */
    public Date setTimeToBeginningOfDay(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date setTimeToEndOfDay(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Uses the same in-place pattern at hour scale: 14:35:12.250 becomes 14:00:00.000 here, and
     * setTimeToEndOfHour turns it into 14:59:59.999.
     */
    public Date setTimeToBeginningOfHour(final Calendar calendar) {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date setTimeToEndOfHour(final Calendar calendar) {
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /**
     * Get the current report date for the period.
     * return null for tolerance.
     *
     * @return AbstractReportDate
     */
    public AbstractReportDate getReportDateFromPeriod(final PeriodicityType periodType) {

        if (periodType.isTolerance()) {
            return null;
        }

        // For other periodicities the factory gives a report date for that period, and
        // initRangeDate(null) places it on the period that contains the current time.
        final AbstractReportDate reportDate = ReportDateFactory.getInstance().getReportDate(periodType);
        reportDate.initRangeDate(null);
        return reportDate;
    }

    /**
     * Get report date from period.
     * For tolerance, return a report date starting at nowDate with no ending date.
     *
     * @return AbstractReportDate
     */
    public AbstractReportDate getReportDateFromPeriod(final PeriodicityType periodType, final Date nowDate) {
        // Tolerance gets an open-ended range starting at nowDate. Every other periodicity ignores
        // nowDate and falls through to the current period.
        if (periodType.isTolerance()) {
            return new ReportDate(nowDate, null);
        }
        return getReportDateFromPeriod(periodType);
    }

    /**
     * Resolves the request parameters into report dates and, as a side effect, stores a display
     * label on the same parameters object. Rolling requests pass to the list builder, sending -1
     * in default rolling mode so that the defaults for each periodicity apply. Non-rolling
     * requests yield exactly one report date.
     */
    public List<AbstractReportDate> getReportDatesForPeriodictyOrTimeRange(final DynamicReportParameters dynamicReportParameters) {
        final Locale locale = dynamicReportParameters.getLocale();

        final int numberOfRolling = dynamicReportParameters.getRollingNumber();
        final PeriodicityType periodicity = dynamicReportParameters.getPeriod();
        // The label's count is the rolling number only for rolling requests, and 1 otherwise.
        final UserMessage periodLabel = PeriodicityTypeBridge.getRollingLabel(periodicity,
                dynamicReportParameters.isRolling() ? numberOfRolling : 1);
        if (dynamicReportParameters.isRolling()) {
            final List<AbstractReportDate> rollingReportDates = DQIdScheduleUtil.getInstance()
                    .getReportDatesForPeriodictyOrTimeRange(periodicity, null, dynamicReportParameters.getFromDate(), false,
                            dynamicReportParameters.isDefaultRollingMode() ? -1 : numberOfRolling);

            if (!rollingReportDates.isEmpty()) {
                // The list runs newest first, so the last element gives the left (oldest) tick
                // label and the first element gives the right one, as in label (oldest - newest).
                // With an empty list no label is set.
                final String rollingPeriodLabel = periodLabel.formatMessage(locale)
                        + " (" + rollingReportDates.get(rollingReportDates.size() - 1).getTickLabel(false, locale).getValue() + " - "
                        + rollingReportDates.get(0).getTickLabel(false, locale).getValue() + ")";
                dynamicReportParameters.setPeriodLabel(rollingPeriodLabel);
            }
            return rollingReportDates;
        }
        final AbstractReportDate reportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
        final String nonRollingPeriodLabel;
        // For the Any periodicity, the report date is returned without initRangeDate being called,
        // and the label is the fixed text Any.
        if (periodicity.isAny()) {
            nonRollingPeriodLabel = "Any";
        } else {
            reportDate.initRangeDate(dynamicReportParameters.getFromDate());
            nonRollingPeriodLabel = periodLabel.formatMessage(locale) + " (" + reportDate.getTickLabel(false, locale).getValue() + ")";
        }
        dynamicReportParameters.setPeriodLabel(nonRollingPeriodLabel);
        return Collections.singletonList(reportDate);
    }

    /**
     * Builds a list of consecutive report dates, newest first. It starts with the period that
     * contains fromDate (or the current period when fromDate is null) and steps back one period at
     * a time. A numberOfRolling of 0 or an unknown periodicity yields an empty list; a positive
     * value yields at most that many entries; -1 selects a default count for each periodicity.
     * When nowDate is not null it is a lower bound, and the walk stops before adding a period that
     * begins earlier.
     */
    public List<AbstractReportDate> getReportDatesForPeriodictyOrTimeRange(final PeriodicityType periodicity, final Date nowDate, Date fromDate,
            final boolean fromDateOrRollingMode, final int numberOfRolling) {
        final List<AbstractReportDate> rollingPeriodicityDateList = new ArrayList<>();
        if (numberOfRolling == 0 || periodicity.isUnknown()) {
            return rollingPeriodicityDateList;
        }
        // In default mode, fromDate is first moved to the last day of its week, month or year. The
        // exception is monthly periodicity when fromDateOrRollingMode is set. For other
        // periodicities, getLastDateByPeriodicity leaves the date as it is.
        if (!periodicity.isMonthly() || !fromDateOrRollingMode) {
            if (numberOfRolling == -1) fromDate = getLastDateByPeriodicity(fromDate, periodicity);
        }
        final AbstractReportDate firstReportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
        firstReportDate.initRangeDate(fromDate);
        rollingPeriodicityDateList.add(firstReportDate);

        // The walk steps a clone, so jumpBack does not change the first entry in the list. A null
        // clone ends the list after one entry.
        AbstractReportDate lastReportDate = rollingPeriodicityDateList.get(rollingPeriodicityDateList.size() - 1).clone();
        if (lastReportDate == null) {
            return rollingPeriodicityDateList;
        }

        int dateCounter;
        if (numberOfRolling >= 0) {
            // The first period is already in the list, so an explicit count of 3 leaves 2 more
            // steps back.
            dateCounter = numberOfRolling - 1;
        } else {
            // Default number of previous report dates, depending on the periodicity
            if (periodicity.isAny()) {
                dateCounter = 0;
            } else if (periodicity.isDaily()) {
                // The daily default gives up to seven days in total, but the loop also stops at
                // the first day whose range ends on a Sunday, which is where DailyReportDate sets
                // its limit.
                dateCounter = 6;//days
            } else if (periodicity.isYearly()) {
                if (fromDateOrRollingMode) {
                    dateCounter = 3;
                } else {
                    dateCounter = 9;
                }
            } else if (periodicity.isSemester()) {
                dateCounter = 1;
            } else if (periodicity.isQuarterly()) {
                dateCounter = 3;
            } else if (fromDateOrRollingMode) {
                dateCounter = 3;
            } else {
                dateCounter = 11;
            }
        }

        // With an explicit count, only dateCounter limits the walk. In default mode the walk also
        // stops once the current entry reports isReportDateNumberLimited. That check runs before
        // stepping back, so the limiting period itself is still included. For example, daily
        // default starting on a Wednesday adds Tuesday, Monday and Sunday, and then Sunday stops
        // the walk, giving four entries.
        while (numberOfRolling < 0 ? (!lastReportDate.isReportDateNumberLimited() && dateCounter > 0) : dateCounter > 0) {
            lastReportDate.jumpBack();
            //If a lower bound is set, stop once the new Report Date starts before it.
            if (nowDate != null && lastReportDate.getBeginningDate().before(nowDate)) {
                return rollingPeriodicityDateList;
            }

            --dateCounter;
            // A clone is stored because the next jumpBack keeps changing lastReportDate.
            rollingPeriodicityDateList.add(lastReportDate.clone());
        }
        return rollingPeriodicityDateList;
    }

    /**
     * Collects report dates by walking backward from the period that contains fromDate, adding
     * each one whose ending date is not before nowDate. This makes nowDate a lower bound, and a
     * null nowDate yields an empty list. For line charts the walk starts one period later. A
     * dateCounter of -1 sets no count limit and uses fromDate as given. Any other value caps the
     * number of entries and first moves a non-null fromDate to the end of its week, month or year.
     */
    public List<AbstractReportDate> getReportDatesForPeriodictyOrTimeRange(final PeriodicityType periodicity, final Date nowDate, Date fromDate,
            final DisplayMode chartType, int dateCounter, final boolean toSpecificDate, final int numberOfRolling) {
        final List<AbstractReportDate> rollingPeriodicityDateList = new ArrayList<>();
        if (numberOfRolling == 0 || periodicity.isUnknown()) {
            return rollingPeriodicityDateList;
        }
        if (dateCounter != -1) {
            if (fromDate != null) {
                fromDate = getLastDateByPeriodicity(fromDate, periodicity);
            }
            AbstractReportDate firstReportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
            firstReportDate.initRangeDate(fromDate);
            if (chartType.isLineChart()) {
                firstReportDate.jumpNext();
            }
            // The clone keeps each stored entry fixed while firstReportDate moves on. A nowDate
            // later than the first period's end stops the loop at once.
            while (dateCounter > 0 && nowDate != null && !firstReportDate.getEndingDate().before(nowDate)) {
                rollingPeriodicityDateList.add(firstReportDate.clone());
                firstReportDate.jumpBack();
                --dateCounter;
            }
            return rollingPeriodicityDateList;
        } else {
            final AbstractReportDate firstReportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
            firstReportDate.initRangeDate(fromDate);
            if (chartType.isLineChart()) {
                firstReportDate.jumpNext();
            }
            while (nowDate != null && !firstReportDate.getEndingDate().before(nowDate)) {
                rollingPeriodicityDateList.add(firstReportDate.clone());
                firstReportDate.jumpBack();
            }
            return rollingPeriodicityDateList;
        }
    }

    /**
     * Does the same walk as the overload without startReportDate, but stores an entry only if its
     * ending date is after startReportDate. Skipped periods still use up dateCounter, so the count
     * limits the periods visited rather than the entries returned.
     */
    public List<AbstractReportDate> getReportDatesForPeriodictyOrTimeRange(final PeriodicityType periodicity, final Date startReportDate,
            final Date nowDate, Date fromDate, final DisplayMode chartType, int dateCounter, final boolean toSpecificDate,
            final int numberOfRolling) {
        final List<AbstractReportDate> rollingPeriodicityDateList = new ArrayList<>();
        if (numberOfRolling == 0 || periodicity.isUnknown()) {
            return rollingPeriodicityDateList;
        }
        if (dateCounter != -1) {
            if (fromDate != null) {
                fromDate = getLastDateByPeriodicity(fromDate, periodicity);
            }
            AbstractReportDate firstReportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
            firstReportDate.initRangeDate(fromDate);
            if (chartType.isLineChart()) {
                firstReportDate.jumpNext();
            }
            while (dateCounter > 0 && nowDate != null && !firstReportDate.getEndingDate().before(nowDate)) {
                if (firstReportDate.getEndingDate().after(startReportDate)) {
                    rollingPeriodicityDateList.add(firstReportDate.clone());
                }
                firstReportDate.jumpBack();
                --dateCounter;
            }
            return rollingPeriodicityDateList;
        } else {
            final AbstractReportDate firstReportDate = ReportDateFactory.getInstance().getReportDate(periodicity);
            firstReportDate.initRangeDate(fromDate);
            if (chartType.isLineChart()) {
                firstReportDate.jumpNext();
            }
            // In this uncapped branch only nowDate ends the walk; startReportDate filters entries
            // but never stops the loop.
            while (nowDate != null && !firstReportDate.getEndingDate().before(nowDate)) {
                if (firstReportDate.getEndingDate().after(startReportDate)) {
                    rollingPeriodicityDateList.add(firstReportDate.clone());
                }
                firstReportDate.jumpBack();
            }
            return rollingPeriodicityDateList;
        }
    }

    /**
     * Moves a date (or the current time, when null) to the last day of its week, month or year for
     * those periodicities, keeping the time of day. Weekly sets the day of week to Saturday, and
     * other periodicities return the date unchanged. For example, monthly on 10 February of a leap
     * year gives 29 February.
     */
    private Date getLastDateByPeriodicity(Date fromDate, final PeriodicityType periodicity) {
        Calendar lastDate = fromDate == null ? new GregorianCalendar() : Calendar.getInstance();
        if (fromDate != null) {
            lastDate.setTime(fromDate);
        }
        if (periodicity.isWeekly()) {
            lastDate.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        }
        if (periodicity.isMonthly()) {
            lastDate.set(Calendar.DAY_OF_MONTH, lastDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (periodicity.isYearly()) {
            lastDate.set(Calendar.DAY_OF_YEAR, lastDate.getActualMaximum(Calendar.DAY_OF_YEAR));
        }
        return lastDate.getTime();
    }

    /**
     * Steps a range back by numberPeriodicity units of the given Calendar field, counting from its
     * beginning. The new range ends one millisecond before the old beginning, so consecutive
     * ranges meet with no gap or overlap. For a month starting 1 March 00:00, one month back gives
     * 1 February 00:00 to the last day of February 23:59:59.999. The old ending date is not read.
     */
    protected static void jumpBackReportDate(final AbstractReportDate reportDate, final int jumpDateType, final int numberPeriodicity) {
        Calendar cal = Calendar.getInstance();
        Calendar endingCal = Calendar.getInstance();

        cal.setTime(reportDate.getBeginningDate());
        endingCal.setTime(reportDate.getBeginningDate());

        cal.add(jumpDateType, -numberPeriodicity);
        endingCal.add(Calendar.MILLISECOND, -1);

        reportDate.setBeginningDate(cal.getTime());
        reportDate.setEndingDate(endingCal.getTime());
    }

    /**
     * The beginning moves forward, and the new ending is 1 ms before the following period starts.
     */
    protected static void jumpNextReportDate(final AbstractReportDate reportDate, final int jumpDateType, final int numberPeriodicity) {
        Calendar startingCal = Calendar.getInstance();
        Calendar endingCal = Calendar.getInstance();

        startingCal.setTime(reportDate.getBeginningDate());

        // The new ending comes from the new beginning, not from the old ending. A day range
        // starting 5 June 00:00 therefore becomes 6 June 00:00 to 6 June 23:59:59.999.
        startingCal.add(jumpDateType, numberPeriodicity);
        endingCal.setTime(startingCal.getTime());
        endingCal.add(jumpDateType, numberPeriodicity);
        endingCal.add(Calendar.MILLISECOND, -1);

        reportDate.setBeginningDate(startingCal.getTime());
        reportDate.setEndingDate(endingCal.getTime());
    }

    /**
     * Builds a report date of the given periodicity for the period containing startDate (the
     * current period when null) and returns its tick label.
     */
    public Pair<BigDecimal, String> getTickLabel(final Date startDate, final PeriodicityType periodicityType, final boolean isLocalized,
            final Locale locale) {
        AbstractReportDate reportDate = ReportDateFactory.getInstance().getReportDate(periodicityType);
        reportDate.initRangeDate(startDate);
        return reportDate.getTickLabel(isLocalized, locale);
    }

    /**
     * Merges a list into one range from the earliest beginning to the latest ending of its
     * entries. Here endingDate holds the smallest beginning found and startDate the largest
     * ending, and the returned ReportDate puts them in that order. startDate is seeded with
     * GregorianCalendar(0,0,0), earlier than any usual ending. endingDate is seeded with the
     * current time, so an empty list returns now as the beginning and the seed as the ending.
     */
    public AbstractReportDate mergeReportDates(final List<AbstractReportDate> rollingReportDates) {
        Date startDate = new GregorianCalendar(0, 0, 0).getTime();
        Date endingDate = new GregorianCalendar().getTime();

        for (final AbstractReportDate reportDate : rollingReportDates) {
            if (reportDate.getBeginningDate() == null) {
                // A null beginning in any entry makes the merged beginning null (unbounded) for
                // good, because later comparisons are skipped once it is null.
                endingDate = null;
            }
            if (endingDate != null && endingDate.after(reportDate.getBeginningDate())) {
                endingDate = reportDate.getBeginningDate();
            }
            if (startDate.before(reportDate.getEndingDate())) {
                startDate = reportDate.getEndingDate();
            }
        }
        return new ReportDate(endingDate, startDate);
    }
}
