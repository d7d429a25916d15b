package com.valbenia.addon.tese.core;

/**
 * Holds the similarity and required common prefix length for fuzzy matching. Neither value is
 * range-checked, so callers keep similarity within 0.0 to 1.0.
 */
public class FuzzyParameters {

    public static final float DEFAULT_SIMILARITY = 0.7f;
    public static final int DEFAULT_PREFIX_LENGTH = 0;

    /**
     * Similarity 0.7 with no required common prefix.
     */
    public static final FuzzyParameters DEFAULT = new FuzzyParameters(DEFAULT_SIMILARITY, DEFAULT_PREFIX_LENGTH);

    /** How similar the found results need to be 0.0 - 1.0 */
    private final float similarity;

    /** How long a common prefix has to be, to be considered for fuzzy matching */
    private final int prefixLength;

    public FuzzyParameters(float similarity, int prefixLength) {
        this.similarity = similarity;
        this.prefixLength = prefixLength;
    }

    /** How similar the found results need to be 0.0 - 1.0 */
    public float getSimilarity() {
        return similarity;
    }

    /** How long a common prefix has to be, to be considered for fuzzy matching */
    public int getPrefixLength() {
        return prefixLength;
    }
}
