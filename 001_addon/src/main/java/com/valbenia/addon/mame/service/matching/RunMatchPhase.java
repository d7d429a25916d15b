package com.valbenia.addon.mame.service.matching;

import com.valbenia.addon.mame.common.process.ProcessPhase;

/**
 * Values follow declared order from 1 to 5, and valueOf depends on exactly these numbers.
 */
public enum RunMatchPhase implements ProcessPhase{
    PURGE(1),
    MATCHING(2),
    GROUPING(3),
    MERGING(4),
    DONE(5);

    private int value;

    RunMatchPhase(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Return the RunMatchPhase for the given value
     * @param value the phase value
     * @return the matching phase, or null if no phase has this value
     */
    public static RunMatchPhase valueOf(int value) {
        // Overloads the generated valueOf(String). A number with no phase, such as 0 or 6, returns
        // null instead of throwing.
        if (RunMatchPhase.PURGE.value == value) { return PURGE; }
        if (RunMatchPhase.MATCHING.value == value) { return MATCHING; }
        if (RunMatchPhase.GROUPING.value == value) { return GROUPING; }
        if (RunMatchPhase.MERGING.value == value) { return MERGING; }
        if (RunMatchPhase.DONE.value == value) { return DONE; }
        return null;
    }
}
