/*
 * Lists the field comparisons that a decision field can use, and tags each one with a
 * ComparisonType of ALGORITHM or OPERATOR. The first eleven constants are algorithms and repeat
 * the names in the deprecated FieldComparisonAlgorithm. The last four are operators that test
 * equality or null values.
 */
package com.valbenia.addon.mame.model.config;

public enum FieldComparison {

    BEIDER_MORSE(ComparisonType.ALGORITHM),
    EXACT(ComparisonType.ALGORITHM),
    FULL_TEXT(ComparisonType.ALGORITHM),
    FUZZY_FULL_TEXT(ComparisonType.ALGORITHM),
    HYBRID_FUZZY(ComparisonType.ALGORITHM),
    JARO_WINKLER(ComparisonType.ALGORITHM),
    LEVENSHTEIN(ComparisonType.ALGORITHM),
    PHONETIC_FULL_TEXT(ComparisonType.ALGORITHM),
    RANGE(ComparisonType.ALGORITHM),
    SOUNDEX(ComparisonType.ALGORITHM),
    PREDICATE(ComparisonType.ALGORITHM),

    EQUALS(ComparisonType.OPERATOR),
    EITHER_NULL(ComparisonType.OPERATOR),
    BOTH_NULL(ComparisonType.OPERATOR),
    BOTH_NOT_NULL(ComparisonType.OPERATOR)
    ;

    private final ComparisonType type;

    FieldComparison(ComparisonType type) {
        this.type = type;
    }

    public ComparisonType getType() {
        return type;
    }

    public enum ComparisonType {
        ALGORITHM, OPERATOR
    }

}
