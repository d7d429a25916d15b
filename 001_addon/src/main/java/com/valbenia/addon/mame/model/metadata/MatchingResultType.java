/*
 * Three matching outcomes, each with an int code equal to its position in MATCHING_RESULT_ARR, so
 * getResult(int) maps a code back to its constant by indexing the array.
 */
package com.valbenia.addon.mame.model.metadata;

import java.util.Arrays;
import java.util.Optional;

public enum MatchingResultType {
    MATCHED(0),
    SUSPECTED(1),
    NOT_MATCHED(2);

    private final int matchingResult;

    private static final MatchingResultType[] MATCHING_RESULT_ARR = {MATCHED, SUSPECTED, NOT_MATCHED};

    MatchingResultType(int matchingResult) {
        this.matchingResult = matchingResult;
    }

    public static MatchingResultType getResult(int matchingResult) {
        // A code outside 0 to 2 throws ArrayIndexOutOfBoundsException; for example, getResult(1)
        // returns SUSPECTED.
        return MATCHING_RESULT_ARR[matchingResult];
    }


    /**
     * The name must match the constant name exactly, including case. If nothing matches, as with
     * "matched", the method returns null instead of throwing.
     */
    public static MatchingResultType getResult(String matchingResult) {
        Optional<MatchingResultType> optional =  Arrays.stream(MATCHING_RESULT_ARR)
                .filter(type -> type.name().equals(matchingResult)).findAny();

        if(optional.isPresent())
            return optional.get();

        return null;
    }

    public int getValue() {
        return matchingResult;
    }
}
