/*
 * Caches, for each phonetic token, the set of tokens judged similar to it, split across five maps
 * by the token's current length from 2 to 6. Every lookup, store, key check and key listing first
 * picks the map from the length, so a token is only found in the map for its own length. Any
 * length outside that range raises IllegalArgumentException. The change notification and the
 * public statistics method do nothing here.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.FastFakeDoubleMetaphone.DoubleMetaphoneToken;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * The Class LocalSimilaritiesMap.
 */
public final class LocalSimilaritiesMap implements SimilaritiesMap {

    /** The tokens of length 2. */
    private final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> TOKENS_2 = MapSetBuilder.get().getMapValuesAsSet();
    
    /** The tokens of length 3. */
    private final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> TOKENS_3 = MapSetBuilder.get().getMapValuesAsSet();
    
    /** The tokens of length 4. */
    private final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> TOKENS_4 = MapSetBuilder.get().getMapValuesAsSet();
    
    /** The tokens of length 5. */
    private final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> TOKENS_5 = MapSetBuilder.get().getMapValuesAsSet();
    
    /** The tokens of length 6. */
    private final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> TOKENS_6 = MapSetBuilder.get().getMapValuesAsSet();
    
    /** The Constant DEBUG. */
    private static final boolean DEBUG = false;

    @Override
    public Set<DoubleMetaphoneToken> get(final DoubleMetaphoneToken key) {
        // Dispatch on currentLength decides which map is read, so a token of length 4 is looked up
        // only in TOKENS_4.
        switch (key.currentLength) {
        case 2:
            return TOKENS_2.get(key);
        case 3:
            return TOKENS_3.get(key);
        case 4:
            return TOKENS_4.get(key);
        case 5:
            return TOKENS_5.get(key);
        case 6:
            return TOKENS_6.get(key);
        default:
            // Lengths with no map, such as 1 or 7, fail here instead of returning an empty result.
            throw new IllegalArgumentException("Token of wrong size : " + key);
        }
    }

    @Override
    public void put(final DoubleMetaphoneToken key, final Set<DoubleMetaphoneToken> similarTokens) {
        // Each put goes to the map for the key's length, and an equal key already there has its
        // whole set replaced, not merged.
        switch (key.currentLength) {
        case 2:
            TOKENS_2.put(key, similarTokens);
            break;
        case 3:
            TOKENS_3.put(key, similarTokens);
            break;
        case 4:
            TOKENS_4.put(key, similarTokens);
            break;
        case 5:
            TOKENS_5.put(key, similarTokens);
            break;
        case 6:
            TOKENS_6.put(key, similarTokens);
            break;
        default:
            throw new IllegalArgumentException("Token of wrong size : " + key);
        }
    }

    @Override
    public boolean containsKey(final DoubleMetaphoneToken key) {
        // An equal token stored under another length cannot match, because only the map for this
        // key's length is checked.
        switch (key.currentLength) {
        case 2:
            return TOKENS_2.containsKey(key);
        case 3:
            return TOKENS_3.containsKey(key);
        case 4:
            return TOKENS_4.containsKey(key);
        case 5:
            return TOKENS_5.containsKey(key);
        case 6:
            return TOKENS_6.containsKey(key);
        default:
            throw new IllegalArgumentException("Token of wrong size : " + key);
        }
    }

    /**
     * This map keeps no state tied to a current key, so the notification from the interface is
     * accepted without effect.
     */
    @Override
    public void hasChanged(final DoubleMetaphoneToken currentKey) {
        // Nothing to do in this LocalSimilaritiesMap
    }
    
    @Override
    public void printStatistics() {
    }

    /**
     * Prints the statistics.
     *
     * @param map the map
     */
    private void printStatistics(final Map<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> map) {
        // For each key, one debug line gives the size of its similar set, followed by one indented
        // line for each similar token.
        for (final Entry<DoubleMetaphoneToken, Set<DoubleMetaphoneToken>> entry : map.entrySet()) {
            TeseLogger.getLoggingCategory().debug("Token " + entry.getKey() + " has " + entry.getValue().size() + " similar tokens.");
            for (final DoubleMetaphoneToken dmr : entry.getValue()) {
                TeseLogger.getLoggingCategory().debug("      Matching Token " + dmr.toString());
            }
        }
    }

    @Override
    public Set<DoubleMetaphoneToken> getSet(final int tokenLength) {
        // This method takes a plain length instead of a token: getSet(3) returns the keys stored
        // with currentLength 3, without their similar sets.
        switch (tokenLength) {
        case 2:
            return this.TOKENS_2.keySet();
        case 3:
            return this.TOKENS_3.keySet();
        case 4:
            return this.TOKENS_4.keySet();
        case 5:
            return this.TOKENS_5.keySet();
        case 6:
            return this.TOKENS_6.keySet();
        default:
            throw new IllegalArgumentException("Token of wrong size : " + tokenLength);
        }
    }

}
