package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fixed set of interval formats, each splitting a millisecond amount into units from largest to
 * smallest. Durations are in milliseconds: a day is 24 × 3,600,000 = 86,400,000, a week 7 days =
 * 604,800,000, and a month is counted as 30 days, 30 × 86,400,000 = 2,592,000,000.
 */
public final class IntervalType
{
    private final String code;

    private final String keyMessage;

    /**
     * Insertion-ordered so durations and keys come back in the order given to the constructor,
     * largest unit first.
     */
    private final Map<BigDecimal, String> separatedMessageKeysByDurationSingular =
        new LinkedHashMap<BigDecimal, String>();

    private final Map<BigDecimal, String> separatedMessageKeysByDurationPlural =
        new LinkedHashMap<BigDecimal, String>();

    private final int hashcode;

    /**
     * The three lists are read by the same index and must be parallel. Extra label entries are
     * ignored, and a shorter label list throws IndexOutOfBoundsException. A repeated duration
     * would overwrite the earlier key and drop a unit.
     */
    private IntervalType(
        String code,
        String mainKeyMessage,
        List<String> separatedKeyMessagesSingular,
        List<String> separatedKeyMessagesPlural,
        List<BigDecimal> durations)
    {
        this.code = code;
        this.keyMessage = mainKeyMessage;

        for (int i = 0; i < durations.size(); i++)
        {
            this.separatedMessageKeysByDurationSingular.put(
                durations.get(i),
                separatedKeyMessagesSingular.get(i));
            this.separatedMessageKeysByDurationPlural.put(
                durations.get(i),
                separatedKeyMessagesPlural.get(i));
        }

        // Must run after code is assigned, since the hash depends on it. The cached value stays
        // valid because code is final.
        this.hashcode = computeHashCode();
    }

    /**
     * The intervalType MONTH-DAY.
     */
    public static final IntervalType MONTH_DAY = new IntervalType(
        "md",
        "format.interval.monthDay",
        Arrays.asList(
            "format.interval.month",
            "format.interval.day"),
        Arrays.asList(
            "format.interval.months",
            "format.interval.days"),
        Arrays.asList(
            BigDecimal.valueOf(2592000000L),
            BigDecimal.valueOf(86400000L)));

    /**
     * The intervalType MONTH-WEEK-DAY.
     */
    public static final IntervalType MONTH_WEEK_DAY = new IntervalType(
        "mwd",
        "format.interval.monthWeekDay",
        Arrays.asList(
            "format.interval.month",
            "format.interval.week",
            "format.interval.day"),
        Arrays.asList(
            "format.interval.months",
            "format.interval.weeks",
            "format.interval.days"),
        Arrays.asList(
            BigDecimal.valueOf(2592000000L),
            BigDecimal.valueOf(604800000L),
            BigDecimal.valueOf(86400000L)));

    /**
     * The intervalType WEEK-DAY.
     */
    public static final IntervalType WEEK_DAY = new IntervalType(
        "wd",
        "format.interval.weekDay",
        Arrays.asList(
            "format.interval.week",
            "format.interval.day"),
        Arrays.asList(
            "format.interval.weeks",
            "format.interval.days"),
        Arrays.asList(
            BigDecimal.valueOf(604800000L),
            BigDecimal.valueOf(86400000L)));

    /**
     * The intervalType WEEK-DAY-HOUR.
     */
    public static final IntervalType WEEK_DAY_HOUR = new IntervalType(
        "wdh",
        "format.interval.weekDayHour",
        Arrays.asList(
            "format.interval.week",
            "format.interval.day",
            "format.interval.hour"),
        Arrays.asList(
            "format.interval.weeks",
            "format.interval.days",
            "format.interval.hours"),
        Arrays.asList(
            BigDecimal.valueOf(604800000L),
            BigDecimal.valueOf(86400000L),
            BigDecimal.valueOf(3600000L)));

    /**
     * The intervalType DAY-HOUR.
     */
    public static final IntervalType DAY_HOUR = new IntervalType(
        "dh",
        "format.interval.dayHour",
        Arrays.asList(
            "format.interval.day",
            "format.interval.hour"),
        Arrays.asList(
            "format.interval.days",
            "format.interval.hours"),
        Arrays.asList(
            BigDecimal.valueOf(86400000L),
            BigDecimal.valueOf(3600000L)));

    /**
     * The intervalType DAY-HOUR-MINUTE.
     */
    public static final IntervalType DAY_HOUR_MINUTE = new IntervalType(
        "dhm",
        "format.interval.dayHourMinute",
        Arrays.asList(
            "format.interval.day",
            "format.interval.hour",
            "format.interval.minute"),
        Arrays.asList(
            "format.interval.days",
            "format.interval.hours",
            "format.interval.minutes"),
        Arrays.asList(
            BigDecimal.valueOf(86400000L),
            BigDecimal.valueOf(3600000L),
            BigDecimal.valueOf(60000L)));

    /**
     * The intervalType HOUR-MINUTE-SECOND.
     */
    public static final IntervalType HOUR_MINUTE_SECOND = new IntervalType(
        "hms",
        "format.interval.hourMinuteSecond",
        Arrays.asList(
            "format.interval.hour",
            "format.interval.minute",
            "format.interval.second"),
        Arrays.asList(
            "format.interval.hours",
            "format.interval.minutes",
            "format.interval.seconds"),
        Arrays.asList(
            BigDecimal.valueOf(3600000L),
            BigDecimal.valueOf(60000L),
            BigDecimal.valueOf(1000L)));

    /**
     * The intervalType HOUR-MINUTE.
     */
    public static final IntervalType HOUR_MINUTE = new IntervalType(
        "hm",
        "format.interval.hourMinute",
        Arrays.asList(
            "format.interval.hour",
            "format.interval.minute"),
        Arrays.asList(
            "format.interval.hours",
            "format.interval.minutes"),
        Arrays.asList(
            BigDecimal.valueOf(3600000L),
            BigDecimal.valueOf(60000L)));

    /**
     * The intervalType Minute-Second.
     */
    public static final IntervalType MINUTE_SECOND = new IntervalType(
        "ms",
        "format.interval.minuteSecond",
        Arrays.asList(
            "format.interval.minute",
            "format.interval.second"),
        Arrays.asList(
            "format.interval.minutes",
            "format.interval.seconds"),
        Arrays.asList(
            BigDecimal.valueOf(60000L),
            BigDecimal.valueOf(1000L)));

    /**
     * Obtains the label of this interval type.
     * 
     * @return a label representing current format.
     */
    public UserMessage getLabel()
    {
        // " - ".trim() yields "-", so the message receives "", "-" and "-" as its three
        // parameters.
        return IntervalTypeBridge.getMessage(this, "", " - ".trim(), " - ".trim());
    }

    /**
     * @return Return the code.
     */
    public String getCode()
    {
        return this.code;
    }

    /**
     * Determines if the intervalType is MONTH-DAY.
     *
     * @return A value indicating whether the intervalType is MONTH-DAY.
     */
    public boolean isMonthDay()
    {
        // An identity test is enough because the constructor is private and each code has exactly
        // one instance.
        return this == MONTH_DAY;
    }

    /**
     * Determines if the intervalType is MONTH-WEEK-DAY.
     *
     * @return A value indicating whether the intervalType is MONTH-WEEK-DAY.
     */
    public boolean isMonthWeekDay()
    {
        return this == MONTH_WEEK_DAY;
    }

    /**
     * Determines if the intervalType is WEEK-DAY.
     *
     * @return A value indicating whether the intervalType is WEEK-DAY.
     */
    public boolean isWeekDay()
    {
        return this == WEEK_DAY;
    }

    /**
     * Determines if the intervalType is WEEK-DAY-HOUR.
     *
     * @return A value indicating whether the intervalType is WEEK-DAY-HOUR.
     */
    public boolean isWeekDayHour()
    {
        return this == WEEK_DAY_HOUR;
    }

    /**
     * Determines if the intervalType is DAY-HOUR.
     *
     * @return A value indicating whether the intervalType is DAY-HOUR.
     */
    public boolean isDayHour()
    {
        return this == DAY_HOUR;
    }

    /**
     * Determines if the intervalType is DAY-HOUR-MINUTE.
     *
     * @return A value indicating whether the intervalType is DAY-HOUR-MINUTE.
     */
    public boolean isDayHourMinute()
    {
        return this == DAY_HOUR_MINUTE;
    }

    /**
     * Determines if the intervalType is HOUR-MINUTE-SECOND.
     *
     * @return A value indicating whether the intervalType is HOUR-MINUTE-SECOND.
     */
    public boolean isHourMinuteSecond()
    {
        return this == HOUR_MINUTE_SECOND;
    }

    /**
     * Determines if the intervalType is HOUR-MINUTE.
     *
     * @return A value indicating whether the intervalType is HOUR-MINUTE.
     */
    public boolean isHourMinute()
    {
        return this == HOUR_MINUTE;
    }

    /**
     * Determines if the intervalType is Minute-Second.
     *
     * @return A value indicating whether the intervalType is MINUTE-SECOND.
     */
    public boolean isMinuteSecond()
    {
        return this == MINUTE_SECOND;
    }

    @Override
    public String toString()
    {
        return this.code;
    }

    protected String getMessageKey()
    {
        return this.keyMessage;
    }

    /**
     * Returns this shared constant's own map, not a copy. A change made through it alters the
     * format for every user of the constant.
     */
    protected Map<BigDecimal, String> getSeparatedMessageKeysByDurationSingular()
    {
        return this.separatedMessageKeysByDurationSingular;
    }

    protected Map<BigDecimal, String> getSeparatedMessageKeysByDurationPlural()
    {
        return this.separatedMessageKeysByDurationPlural;
    }

    /**
     * Gets the durations of this interval type.
     * 
     * @return A List of Durations.
     */
    protected List<BigDecimal> getDurations()
    {
        // A fresh list, so callers may change it without touching the instance. The order follows
        // the durations given to the constructor.
        return new ArrayList<BigDecimal>(this.separatedMessageKeysByDurationSingular.keySet());
    }

    /**
     * Parse the interval code.
     *
     * @param code
     *            The code to parse.
     * @return The intervalType corresponding to the code, {@link #DAY_HOUR} if none matches.
     */
    protected static IntervalType parse(String code)
    {
        // A null or unrecognised code matches nothing and ends in the DAY_HOUR fallback rather
        // than an exception.
        if (MONTH_DAY.code.equals(code))
        {
            return MONTH_DAY;
        }

        if (MONTH_WEEK_DAY.code.equals(code))
        {
            return MONTH_WEEK_DAY;
        }

        if (WEEK_DAY.code.equals(code))
        {
            return WEEK_DAY;
        }

        if (WEEK_DAY_HOUR.code.equals(code))
        {
            return WEEK_DAY_HOUR;
        }

        if (DAY_HOUR.code.equals(code))
        {
            return DAY_HOUR;
        }

        if (DAY_HOUR_MINUTE.code.equals(code))
        {
            return DAY_HOUR_MINUTE;
        }

        if (HOUR_MINUTE_SECOND.code.equals(code))
        {
            return HOUR_MINUTE_SECOND;
        }

        if (HOUR_MINUTE.code.equals(code))
        {
            return HOUR_MINUTE;
        }

        if (MINUTE_SECOND.code.equals(code))
        {
            return MINUTE_SECOND;
        }

        return DAY_HOUR;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    private int computeHashCode()
    {
        // Only code takes part, matching equals, so two instances with the same code hash alike
        // whatever their durations.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.code == null) ? 0 : this.code.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Cached at construction so the string hash isn't recomputed on each call.
        return this.hashcode;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        IntervalType other = (IntervalType) obj;
        if (this.code == null)
        {
            if (other.code != null)
            {
                return false;
            }
        }
        else if (!this.code.equals(other.code))
        {
            return false;
        }
        return true;
    }

}
