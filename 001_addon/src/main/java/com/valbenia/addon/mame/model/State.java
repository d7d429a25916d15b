package com.valbenia.addon.mame.model;

public enum State {
    /**
     * No selected State
     */
    UNSET(0),
    /**
     * Golden Record have this State
     */
    GOLDEN(1),
    /**
     * Records that have been merged
     */
    MERGED(2),
    /**
     * There is a pending Merge Approval Process involving these records
     */
    PENDING_APPROVAL(3),
    /**
     * Records marked as deleted (Logical Delete)
     */
    DELETED(4);

    /**
     * Indexed by value: each constant must sit at the position equal to its value, or getState
     * returns the wrong State.
     */
    private static final State[] STATE_ARR = {UNSET, GOLDEN, MERGED, PENDING_APPROVAL, DELETED};

    private final int value;

    State(int value) {
        this.value = value;
    }

    /**
     * Maps a stored int back to a State, e.g. 3 gives PENDING_APPROVAL, while 5 or -1 throw
     * IllegalStateException.
     */
    public static State getState(int state) {
        try {
            return STATE_ARR[state];
        } catch(ArrayIndexOutOfBoundsException ae) {
            throw new IllegalStateException("State is not valid");
        }
    }

    public int getValue() {
        return value;
    }
}
