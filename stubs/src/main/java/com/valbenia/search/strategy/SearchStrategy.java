package com.valbenia.search.strategy;

import java.util.Map;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.document.Document;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategy, how values of type T of a
 * field are indexed and searched.
 */
public interface SearchStrategy<T>
{
    SearchStrategyProperties getProperties();

    /** A new holder of the index fields of a field of that name. */
    SearchStrategyFieldHolder newFieldHolder(String fieldName);

    /** Adds the value, through the holder's index fields, to the document. */
    void feedDocument(Document document, SearchStrategyFieldHolder holder, T value);

    /** The analyzers of the index fields of a field of that name. */
    Map<String, Analyzer> getAnalyzerByField(String fieldName);

    /** Changes when indexed data must be rebuilt. */
    int getStrategyVersion();

    int getNumberOfFields();

    UserMessage getUserLabel();

    UserMessage getUserDescription();
}
