package com.valbenia.addon.mame.common.process;

/**
 *
 * A matching process can be in 6 different statuses.
 *
 * Allows us to let the handling of those statuses
 * easy.
 *
 */
public enum ProcessStatus {
    /**
     * Values are dense from 0 and equal each constant's position in STATUSES. A new status must
     * keep both in step.
     */
    INITIALIZING(0),
    RUNNING(1),
    DONE(2),
    FAILED(3),
    CANCELLING(4),
    CANCELLED(5);

    /** Private array of all possible enum values */
    private final static ProcessStatus[] STATUSES = { INITIALIZING, RUNNING, DONE, FAILED,
            CANCELLING, CANCELLED };

    //The value of the status
    private int value;

    /*
     * Instantiates a new process status.
     * 
     * @param value the value
     */
    ProcessStatus(int value) {
        this.value = value;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Return the right status according to the status number in parameter.
     *
     * @param value
     * @return the status, illegal argument exception if the number does not correspond to a status
     */
    public static ProcessStatus getStatus(Integer value) {
        try {
            // A missing number is read as INITIALIZING rather than rejected.
            if (value == null) {
                return INITIALIZING;
            }
            // The value is used directly as an array index, so getStatus(2) returns DONE.
            return STATUSES[value.intValue()];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Invalid status number: " + value);
        }

    }
}
