/*
 * Defines a closed set of periodicity constants, each pairing a stored code string with an
 * optional message key for a rolling-period label. parse maps a code back to its constant, falling
 * back to UNKNOWN. The is* checks compare by reference, which works because the private
 * constructor leaves the static constants as the only instances. getRollingLabel turns a
 * constant's key and a number into an info message from the add-on's message bundle.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRefXML;

public final class PeriodicityType
{
    /**
     * Code string compared in parse; getValue hides it for UNKNOWN.
     */
    private final String value;

    /**
     * Null for TOLERANCE, ANY and UNKNOWN, which makes getRollingLabel return an empty info
     * message for them.
     */
    private final String rollingMessageKey;

    public static final PeriodicityType TOLERANCE = new PeriodicityType(
        "[ON] pc01",
        null);

    public static final PeriodicityType MONTHLY = new PeriodicityType(
        "[ON] pc02",
        "period.rolling.month");

    public static final PeriodicityType WEEKLY = new PeriodicityType(
        "[ON] pc03",
        "period.rolling.week");

    public static final PeriodicityType DAILY = new PeriodicityType(
        "[ON] pc04",
        "period.rolling.day");

    public static final PeriodicityType YEARLY = new PeriodicityType(
        "[ON] pc05",
        "period.rolling.year");

    public static final PeriodicityType SEMESTER = new PeriodicityType(
        "[ON] pc06",
        "period.rolling.semester");

    public static final PeriodicityType QUATERLY = new PeriodicityType(
        "[ON] pc07",
        "period.rolling.quarter");

    public static final PeriodicityType HOURLY = new PeriodicityType(
        "[ON] pc09",
        "period.rolling.hour");

    public static final PeriodicityType ANY = new PeriodicityType(
        "[ON] pc08",
        null);

    public static final PeriodicityType UNKNOWN = new PeriodicityType(
        "unknown",
        null);

    private PeriodicityType(String type, String rollingMessageKey)
    {
        this.value = type;
        this.rollingMessageKey = rollingMessageKey;
    }

    /**
     * Each check calls equals on the constant's code, so a null argument matches nothing and falls
     * through to UNKNOWN instead of throwing; "unknown" also yields UNKNOWN.
     */
    public static PeriodicityType parse(String value)
    {
        if (TOLERANCE.value.equals(value))
        {
            return TOLERANCE;
        }

        if (MONTHLY.value.equals(value))
        {
            return MONTHLY;
        }

        if (WEEKLY.value.equals(value))
        {
            return WEEKLY;
        }

        if (DAILY.value.equals(value))
        {
            return DAILY;
        }

        if (YEARLY.value.equals(value))
        {
            return YEARLY;
        }

        if (SEMESTER.value.equals(value))
        {
            return SEMESTER;
        }

        if (QUATERLY.value.equals(value))
        {
            return QUATERLY;
        }

        if (UNKNOWN.value.equals(value))
        {
            return UNKNOWN;
        }
        if (ANY.value.equals(value))
        {
            return ANY;
        }
        if (HOURLY.value.equals(value))
        {
            return HOURLY;
        }
        return UNKNOWN;
    }

    public boolean isTolerance()
    {
        return TOLERANCE == this;
    }

    public boolean isMonthly()
    {
        return MONTHLY == this;
    }

    public boolean isWeekly()
    {
        return WEEKLY == this;
    }

    public boolean isDaily()
    {
        return DAILY == this;
    }

    public boolean isYearly()
    {
        return YEARLY == this;
    }

    public boolean isSemester()
    {
        return SEMESTER == this;
    }

    public boolean isQuarterly()
    {
        return QUATERLY == this;
    }

    public boolean isHourly()
    {
        return HOURLY == this;
    }

    /**
     * @deprecated Miswritten and replaced by {@link #isUnknown()}.
     */
    @Deprecated
    public boolean isUnknow()
    {
        return isUnknown();
    }

    public boolean isUnknown()
    {
        return UNKNOWN == this;
    }

    public boolean isAny()
    {
        return ANY == this;
    }

    public String getValue()
    {
        // UNKNOWN reports null, and parse(null) still returns UNKNOWN through the fallback, so
        // every constant round-trips through getValue and parse.
        return isUnknown() ? null : this.value;
    }

    protected UserMessage getRollingLabel(int rollingNumber)
    {
        if (this.rollingMessageKey == null)
        {
            return UserMessage.createInfo("");
        }
        // The number is wrapped in an Integer array as the message parameters, e.g. MONTHLY with 3
        // fills key period.rolling.month with 3.
        Integer[] rollingNumbers = new Integer[]
        { rollingNumber };
        return new UserMessageRefXML(
            Severity.INFO,
            this.rollingMessageKey,
            "com.valbenia.addon.dqid.i18n.dqidAPIInfoMessages",
            rollingNumbers);
    }
}
