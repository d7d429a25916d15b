package com.valbenia.addon.mame.service.matching.algorithm;

/**
 * The outcome of comparing two values ({@link ValueComparator#compareNormalizedValues}), as a
 * {@link ScoreSupplier} gives it to a node function.
 */
public interface Score {

}
