/*
 * Scores a query against several child indexes and keeps the highest score, so a query that
 * matches any one value, word or list element scores as high as its best match.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.org.apache.lucene.search.Query;

import java.util.List;

public final class MemoryIndexHandlerOnMultipleIndexes extends MemoryIndexHandler {

    private final List<MemoryIndexHandler> unboundedIndexes;

    public MemoryIndexHandlerOnMultipleIndexes(
            List<MemoryIndexHandler> unboundedIndexes) {
        super();
        this.unboundedIndexes = unboundedIndexes;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public float search(Query query) {
        if (query == null) {
            return Double.valueOf(0.0).floatValue();
        }
        // Starting at 0 means an empty child list, or children with no match, score 0; for
        // example, child scores 0.2 and 0.7 give 0.7.
        float bestScore = 0;
        for (MemoryIndexHandler index : unboundedIndexes) {
            float search = index.search(query);
            if (search > bestScore) {
                bestScore = search;
            }
        }
        return bestScore;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // @formatter:off
        sb.append("[");
        // Every entry, including the last, is followed by a comma, as in "[a,b,]".
        for (MemoryIndexHandler index : unboundedIndexes) {
            sb.
                append(index.toString()).
                    append(",");
        }
        sb.append("]");
        // @formatter:on
        return sb.toString();
    }
}
