package com.valbenia.addon.tese.core.surrogate;

/**
 * This enum defines the different modes of surrogate matching.
 *
 */
public enum SurrogateComparisonMode {
    /**
     * A surrogate search stops indexing the trusted source upon the first surrogate match. (default option)
     */
    FIRST_MATCH(0),
    /**
     * A surrogate search will index the entirety of the trusted source and return the best match based on the maximum score.
     */
    BEST_MATCH(1);

    /**
     * Each constant's code must be unique, because parse returns the first constant in declaration
     * order whose code matches.
     */
    private final int option;

    private SurrogateComparisonMode(final int option) {
        this.option = option;
    }

    /**
     * Parses an integer to define a surrogate match mode
     *
     * @param option should be 0 or 1, otherwise {@link SurrogateComparisonMode#FIRST_MATCH FIRST_MATCH} is returned.
     * @return the identified surrogate mode
     */
    public static SurrogateComparisonMode parse(final int option) {
        for (final SurrogateComparisonMode m : values()) {
            if (m.option == option) {
                return m;
            }
        }

        // Any unmatched code, such as 2 or -1, falls back to FIRST_MATCH instead of failing.
        return SurrogateComparisonMode.FIRST_MATCH;
    }

    /**
     * @return true if the mode is {@link SurrogateComparisonMode#BEST_MATCH BEST_MATCH}
     */
    public boolean isBestMatch() {
        return this == BEST_MATCH;
    }

    /**
     * @return true if the mode is {@link SurrogateComparisonMode#FIRST_MATCH FIRST_MATCH}
     */
    public boolean isFirstMatch() {
        return this == FIRST_MATCH;
    }

}
