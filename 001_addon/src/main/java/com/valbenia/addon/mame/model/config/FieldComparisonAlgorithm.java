/*
 * A deprecated list of the eleven algorithm names, the same as the ALGORITHM constants of
 * FieldComparison.
 */
package com.valbenia.addon.mame.model.config;

/**
 * @see FieldComparison
 */
@Deprecated
public enum FieldComparisonAlgorithm {

    BEIDER_MORSE,
    EXACT,
    FULL_TEXT,
    FUZZY_FULL_TEXT,
    HYBRID_FUZZY,
    JARO_WINKLER,
    LEVENSHTEIN,
    PHONETIC_FULL_TEXT,
    RANGE,
    SOUNDEX,
    PREDICATE,
    ;

}
