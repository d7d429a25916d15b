package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRefXML;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A bridge giving access to the protected members of {@link IntervalType}.
 */
public final class IntervalTypeBridge
{
    private IntervalTypeBridge(){}

    /**
     * Parses a String Value.
     * 
     * @param intervalType
     *            a code of intervalType.
     * @return the corresponding IntervalType
     */
    public static IntervalType parse(String intervalType)
    {
        // Never returns null: unknown or null codes map to DAY_HOUR.
        return IntervalType.parse(intervalType);
    }

    /**
     * Retrieve the Durations of the intervalType.
     * 
     * @param intervalType
     *            the corresponding intervalType
     * @return A List of BigDecimal containing the durations.
     */
    public static List<BigDecimal> getDurations(IntervalType intervalType)
    {
        return intervalType.getDurations();
    }

    /**
     * Gets the a translated IntervalType message.
     * 
     * @param intervalType
     *            The Interval Type to retrieve message from.
     * @param params
     *            Optional parameters to put in message.
     * @return A UserMessage based on the given IntervalType.
     */
    public static UserMessage getMessage(IntervalType intervalType, Object... params)
    {
        // The parameters pass through to the message unchanged. The bundle name is the same for
        // every interval type.
        return new UserMessageRefXML(
            Severity.INFO,
            intervalType.getMessageKey(),
            "com.valbenia.addon.dqid.i18n.dqidAPIInfoMessages",
            params);
    }

    /**
     * Returns the map of durations.
     * 
     * @param intervalType
     *            The interval type to retrieve maps from.
     * @return A map containing the duration and their corresponding translation keys (with singular form).
     */
    public static Map<BigDecimal, String> getSeparatedMessageKeysByDuration(IntervalType intervalType)
    {
        // Only the singular keys are exposed, and the map is the interval type's own, not a copy.
        return intervalType.getSeparatedMessageKeysByDurationSingular();
    }

    /**
     * Gets a total value of an interval of milliseconds.
     * 
     * @param intervalType
     *            The corresponding Interval Type.
     * @param rawNumber
     *            the raw milliseconds value.
     * @return the sum of each duration multiplied by its value in the given interval type.
     */
    public static BigDecimal getIntervalTotal(IntervalType intervalType, BigDecimal rawNumber)
    {
        // Each entry pairs a unit length with a count. For DAY_HOUR, counts of 1 day and 2 hours
        // give 86,400,000 + 2 × 3,600,000 = 93,600,000.
        Map<BigDecimal, Integer> valuesByDuration = FormatDataPolicy.getIntervalValuesByFormat(
            intervalType,
            rawNumber);
        // An empty map yields zero.
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<BigDecimal, Integer> entry : valuesByDuration.entrySet())
        {
            total = total.add(entry.getKey().multiply(BigDecimal.valueOf(entry.getValue().intValue())));
        }
        return total;
    }

    public static IntervalType getHourMinuteSecondInterval()
    {
        return IntervalType.HOUR_MINUTE_SECOND;
    }

}
