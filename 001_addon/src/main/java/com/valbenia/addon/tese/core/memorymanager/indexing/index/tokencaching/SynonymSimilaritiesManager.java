package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The Class SynonymSimilaritiesManager.
 */
public final class SynonymSimilaritiesManager {

    /**
     * Instantiates a new synonym similarities manager.
     *
     */
    public SynonymSimilaritiesManager() {
        // For default constructor
    }

    /**
     * Creates the synonym token.
     *
     * @param rawValues the raw values
     * @return the synonym tokens
     */
    public List<String> createSynonymToken(final Collection<String> rawValues) {
        // Keeps input order and duplicates, and the list is sized to the input. An empty
        // collection gives an empty list, and a null element throws NullPointerException.
        final List<String> synonymTokens = new ArrayList<String>(rawValues.size());
        for (final String rawValue : rawValues) {
            // toUpperCase() without arguments uses the default locale, so results can differ
            // between JVMs with different locales.
            synonymTokens.add(rawValue.toUpperCase());
        }
        return synonymTokens;
    }

}
