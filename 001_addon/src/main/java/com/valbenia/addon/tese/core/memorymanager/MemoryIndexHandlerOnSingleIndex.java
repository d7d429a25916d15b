/*
 * Wraps one Lucene MemoryIndex, which holds a single document, together with a searcher over it,
 * and scores a query against that document. Values are normalized through SearchComparatorBridge
 * and added as a field analyzed by the algorithm's analyzer, and each field name may be added only
 * once. search runs the query with a collector that keeps the matching document's score, so the
 * result is 0 when nothing matches.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.addon.tese.org.apache.lucene.index.IndexReader;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;
import com.valbenia.addon.tese.org.apache.lucene.search.Collector;
import com.valbenia.addon.tese.org.apache.lucene.search.IndexSearcher;
import com.valbenia.addon.tese.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.org.apache.lucene.search.Scorer;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.io.IOException;

public final class MemoryIndexHandlerOnSingleIndex extends MemoryIndexHandler {

    private final MemoryIndex singleIndex;

    private IndexSearcher searcher;


    public MemoryIndexHandlerOnSingleIndex(MemoryIndex singleIndex) {
        super();
        this.singleIndex = singleIndex;
        this.searcher = this.singleIndex.createSearcher();
    }


    public MemoryIndexHandlerOnSingleIndex(SchemaNode schemaNode, String fieldName,
            String value, SearchAlgorithm algorithm, TeseQuery currentQuery) {
        // The index starts empty and is filled before the searcher is created; an empty value, or
        // one that normalizes to empty, leaves it with no fields.
        this.singleIndex = new MemoryIndex();
        // @formatter:off
        this.updateMemoryIndex(
            schemaNode, fieldName, value, algorithm, currentQuery);
        // @formatter:on
        this.searcher = this.singleIndex.createSearcher();
    }


    /**
     * @param schemaNode
     * @param fieldName
     * @param value
     * @param algorithm
     * @param currentQuery
     */
    public void updateMemoryIndex(SchemaNode schemaNode, String fieldName, String value,
            SearchAlgorithm algorithm, TeseQuery currentQuery) {
        // Empty input is ignored rather than stored, and the index stays as it was.
        if (AddonStringUtils.isEmpty(value)) {
            return;
        }
        String normalizeValue;
        // With no query the value is normalized for indexing; with one, the query-aware
        // normalization is used, so the same value may be stored differently in the two cases.
        if (currentQuery == null) {
            normalizeValue =
                    SearchComparatorBridge.normalizeValueForIndexing(algorithm, value);
        } else {
            // @formatter:off
            normalizeValue =
                    SearchComparatorBridge.normalizeValue(
                        algorithm, currentQuery, value);
            // @formatter:on
        }
        if (AddonStringUtils.isEmpty(normalizeValue)) {
            return;
        }
        // A second value for the same field is refused with IllegalStateException, so best-word
        // tokens and list elements each need their own single index.
        if (!this.singleIndex.hasField(fieldName)) {
            this.singleIndex.addField(fieldName, normalizeValue, algorithm.getAnalyzer());
        } else {
            throw new IllegalStateException("Weird state");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public float search(Query query) {
        if (query == null) {
            return Double.valueOf(0.0).floatValue();
        }
        // A new collector is made on each call, so a score never carries over between searches; an
        // IOException from the searcher is rethrown unchecked.
        ScoreCollector scoreCollector = new ScoreCollector();
        try {
            this.searcher.search(query, scoreCollector);
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        return scoreCollector.score;
    }


    /**
     * Records the score of the matched document; since a MemoryIndex holds one document, score
     * keeps its default 0 when the query matches nothing.
     */
    private static final class ScoreCollector extends Collector {

        /**
         * Default Constructor.
         */
        private ScoreCollector() {
            super();
        }

        private Scorer scorer;

        private float score;


        /**
         * Lucene hands the scorer over before collect, which then reads the current document's
         * score from it.
         */
        @Override
        public void setScorer(Scorer scorer) throws IOException {
            this.scorer = scorer;
        }


        @Override
        public void collect(int doc) throws IOException {
            this.score = this.scorer.score();
        }


        @Override
        public void setNextReader(IndexReader reader, int docBase) {
            // empty.
        }


        /**
         * Document order does not matter, since there is only one document to score.
         */
        @Override
        public boolean acceptsDocsOutOfOrder() {
            return true;
        }
    }


    @Override
    public String toString() {
        return this.singleIndex.toString();
    }
}
