/*
 * Computes reporting periods as ReportDate start and end pairs, either from the current clock
 * (day, week, month, quarter, semester, year) or from date strings parsed with the datetime
 * format. Each clock-based method starts from a fresh GregorianCalendar in the default time zone
 * and locale, then widens it with the private start-of-day and end-of-day helpers. Those helpers
 * mutate the calendar they receive and return a snapshot, so the order of calls on a shared
 * calendar matters. The class holds no state and is reached through getInstance.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class DQIdScheduleUtil
{
  private static final DQIdScheduleUtil INSTANCE = new DQIdScheduleUtil();

  private DQIdScheduleUtil()
  {
    /*
     * empty
     */
  }

  public static DQIdScheduleUtil getInstance()
  {
    return INSTANCE;
  }

  /**
   * Spans the current month, from its first day at 00:00:00.000 to its last day at 23:59:59.999.
   */
  public ReportDate getRangeDateInMonthly()
  {
    Calendar cal = new GregorianCalendar();
    int currentMonth = cal.get(Calendar.MONTH);
    return getReportDateBaseOnMonth(cal, currentMonth, currentMonth);
  }

  public ReportDate getRangeDateInWeekly()
  {
    Calendar cal = new GregorianCalendar();
    // The clone is taken before cal is moved back to the week start, so the range still ends at
    // the end of today.
    Calendar endCal = (Calendar) cal.clone();

    // The week start comes from the calendar's locale settings, so the first day of the range
    // depends on the default locale.
    cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
    Date beginning = setTimeToBeginningOfDay(cal);
    Date ending = setTimeToEndOfDay(endCal);
    return new ReportDate(beginning, ending);
  }

  public ReportDate getRangeDateInDaily()
  {
    Calendar cal = new GregorianCalendar();
    // getTime returns a separate Date, so beginning keeps midnight even though the same calendar
    // is then moved to the end of the day.
    Date beginning = setTimeToBeginningOfDay(cal);
    Date ending = setTimeToEndOfDay(cal);
    return new ReportDate(beginning, ending);
  }

  public ReportDate getRangeDateInYear()
  {
    Calendar cal = new GregorianCalendar();
    return getReportDateBaseOnMonth(cal, 0, 11);
  }

  /**
   * Calendar.MONTH is zero-based: months 0 to 5 (January to June) form the first half, and 6 to 11
   * the second.
   */
  public ReportDate getRangeDateInSemester()
  {
    Calendar cal = new GregorianCalendar();
    if (cal.get(Calendar.MONTH) < 6)
    {
      return getReportDateBaseOnMonth(cal, 0, 5);
    }
    else
    {
      return getReportDateBaseOnMonth(cal, 6, 11);
    }
  }

  /**
   * Quarters are zero-based month triples; for example, in August (month 7) the range is July 1
   * 00:00:00.000 to September 30 23:59:59.999.
   */
  public ReportDate getRangeDateInQuarterly()
  {
    Calendar cal = new GregorianCalendar();
    int currentMonth = cal.get(Calendar.MONTH);
    if (currentMonth < 3)
    {
      return getReportDateBaseOnMonth(cal, 0, 2);
    }
    else if (currentMonth < 6)
    {
      return getReportDateBaseOnMonth(cal, 3, 5);
    }
    else if (currentMonth < 9)
    {
      return getReportDateBaseOnMonth(cal, 6, 8);
    }
    else
    {
      return getReportDateBaseOnMonth(cal, 9, 11);
    }
  }

  /**
   * Both month arguments are zero-based, and the year stays the calendar's current year. The day
   * is set to the 1st before the month moves to toMonth, so getActualMaximum reads toMonth's own
   * length. For example, fromMonth 0 and toMonth 2 give Jan 1 00:00:00.000 to Mar 31 23:59:59.999.
   */
  private ReportDate getReportDateBaseOnMonth(Calendar cal, int fromMonth, int toMonth)
  {
    cal.set(Calendar.MONTH, fromMonth);
    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
    Date beginning = setTimeToBeginningOfDay(cal);

    cal.set(Calendar.MONTH, toMonth);
    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    Date ending = setTimeToEndOfDay(cal);
    return new ReportDate(beginning, ending);
  }

  /**
   * With isRecord the range covers only the parsed second, for example 10:15:30.000 to
   * 10:15:30.999; otherwise it covers the whole day that contains that instant.
   */
  public ReportDate getRangeDateForExactOption(String exactDate, boolean isRecord)
      throws DQIdException
  {
    Date date = FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, exactDate);
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    if (isRecord)
    {
      cal.set(Calendar.MILLISECOND, 0);
      Date beginning = cal.getTime();
      cal.set(Calendar.MILLISECOND, 999);
      Date ending = cal.getTime();
      return new ReportDate(beginning, ending);
    }
    else
    {
      Date beginning = setTimeToBeginningOfDay(cal);
      Date ending = setTimeToEndOfDay(cal);
      return new ReportDate(beginning, ending);
    }
  }

  /**
   * The range has no start. Its end is the parsed instant, moved to 23:59:59.999 of that day only
   * when both flags are false.
   */
  public ReportDate getRangeDateForNearestOption(String exactDate, boolean isRecord,
      boolean isTodate) throws DQIdException
  {
    Date date = FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, exactDate);
    if (!isRecord && !isTodate)
    {
      Calendar cal = new GregorianCalendar();
      cal.setTime(date);
      date = setTimeToEndOfDay(cal);
    }
    return new ReportDate(null, date);
  }

  /**
   * An empty toDate means now. Equal dates are accepted; only an end strictly before the start
   * raises DQIdException.
   */
  public ReportDate getRangeDateForFromOption(String fromDate, String toDate) throws DQIdException
  {
    Date from = FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, fromDate);
    Date to = AddonStringUtils.isEmpty(toDate) ? new Date()
        : FormatDataPolicy.parseDate(DataTypeFormat.DATETIME_FORMAT, toDate);
    if (to.before(from))
    {
      throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_FromDateLessThanToDate());
    }
    return new ReportDate(from, to);
  }

  /**
   * Mutates the given calendar to 00:00:00.000 of its day and returns that instant.
   */
  private Date setTimeToBeginningOfDay(Calendar calendar)
  {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  /**
   * Mutates the given calendar to 23:59:59.999, the last millisecond of its day, and returns that
   * instant.
   */
  private Date setTimeToEndOfDay(Calendar calendar)
  {
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 999);
    return calendar.getTime();
  }
}
