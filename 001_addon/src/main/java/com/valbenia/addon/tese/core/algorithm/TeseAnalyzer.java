/*
 * Base Lucene Analyzer that keeps the SearchAlgorithm it was built for as a final field, so
 * subclasses can read it.
 */
package com.valbenia.addon.tese.core.algorithm;

import com.valbenia.addon.tese.org.apache.lucene.analysis.Analyzer;

public abstract class TeseAnalyzer extends Analyzer {

    protected final SearchAlgorithm algorithm;

    public TeseAnalyzer(SearchAlgorithm algorithm) {
        this.algorithm = algorithm;

    }

}
