package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;

/**
 * A bridge giving access to the protected members of {@link PeriodicityType}.
 */
public final class PeriodicityTypeBridge
{

    private PeriodicityTypeBridge(){}

    /**
     * Returns a UserMessage corresponding to the periodicity a rolling number.
     *
     * @param periodicity
     *            the periodicity type
     * @param rollingNumber
     *            the rollingNumber
     * @return the message corresponding to the rolling number and the periodicity type
     */
    public static UserMessage getRollingLabel(PeriodicityType periodicity, int rollingNumber)
    {
        // Periodicities without a rolling key yield an empty message.
        return periodicity.getRollingLabel(rollingNumber);
    }

}
