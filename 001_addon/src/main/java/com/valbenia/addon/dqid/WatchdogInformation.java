/*
 * Carries watchdog explanatory data for the reporting side: user messages describing minimum
 * occurrences, maximum occurrences and tolerance number, the set of allowed control periodicities
 * and a decimal flag. Every field is read and written through plain getters and setters, with no
 * validation.
 */
package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.PeriodicityType;

import java.util.Set;

/**
 * Reporting side E.O.
 */
public final class WatchdogInformation {

    private UserMessage minimumOccurencesMeaning;

    private UserMessage maximumOccurencesMeaning;

    private UserMessage toleranceNumberMeaning;

    /**
     * Exposed as the possible periodicities; the setter keeps the given set reference itself, so
     * later changes to that set show through the getter.
     */
    private Set<PeriodicityType> periodicityOfControl;

    /**
     * Starts false, while the message and set fields start null until their setters run.
     */
    private boolean decimal = false;


    public UserMessage getMinimumOccurencesMeaning() {
        return this.minimumOccurencesMeaning;
    }

    public void setMinimumOccurencesMeaning(final UserMessage minimumOccurencesMeaning) {
        this.minimumOccurencesMeaning = minimumOccurencesMeaning;
    }

    public UserMessage getMaximumOccurencesMeaning() {
        return this.maximumOccurencesMeaning;
    }

    public void setMaximumOccurencesMeaning(final UserMessage maximumOccurencesMeaning) {
        this.maximumOccurencesMeaning = maximumOccurencesMeaning;
    }

    public UserMessage getToleranceNumberMeaning() {
        return this.toleranceNumberMeaning;
    }

    public void setToleranceNumberMeaning(final UserMessage toleranceNumberMeaning) {
        this.toleranceNumberMeaning = toleranceNumberMeaning;
    }

    public Set<PeriodicityType> getPossiblePeriodicityOfControl() {
        return this.periodicityOfControl;
    }

    public void setPossiblePeriodicityOfControl(final Set<PeriodicityType> periodicityOfControl) {
        this.periodicityOfControl = periodicityOfControl;
    }

    public boolean isDecimal() {
        return this.decimal;
    }

    public void setDecimal(final boolean decimal) {
        this.decimal = decimal;
    }

}
