package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import com.valbenia.addon.tese.core.memorymanager.indexing.index.FastFakeDoubleMetaphone.DoubleMetaphoneToken;

import java.util.Set;

/**
 * The Interface SimilaritiesMap.
 */
public interface SimilaritiesMap {

    /**
     * Gets the similar tokens of the key.
     *
     * @param key the key
     * @return the similar tokens
     */
    public Set<DoubleMetaphoneToken> get(DoubleMetaphoneToken key);

    /**
     * Put.
     *
     * @param key the key
     * @param similarTokens the similar tokens
     */
    public void put(DoubleMetaphoneToken key, Set<DoubleMetaphoneToken> similarTokens);

    /**
     * Contains key.
     *
     * @param key the key
     * @return true, if successful
     */
    public boolean containsKey(DoubleMetaphoneToken key);
    
    /**
     * Gets the set.
     *
     * @param tokenLength - the size of the tokens you want to retrieve
     * @return the set
     */
    public Set<DoubleMetaphoneToken> getSet(int tokenLength);

    /**
     * Notifies that the current key has changed.
     *
     * @param currentKey the current key
     */
    public void hasChanged(DoubleMetaphoneToken currentKey);
    
    /**
     * Prints statistics.
     */
    public void printStatistics();
    
}
