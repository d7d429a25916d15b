package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

/**
 * The Class SimilaritiesManagers.
 */
public final class SimilaritiesManagers {

    /** The latin character manager. */
    public final LatinSimilaritiesManager latinCharacterManager;
    
    /** The asian character manager. */
    public final AsianCharacterSimilaritiesManager asianCharacterManager = new AsianCharacterSimilaritiesManager();
    
    /** The synonym manager. */
    public final SynonymSimilaritiesManager synonymManager = new SynonymSimilaritiesManager();
    
    /** The exact manager. */
    public final ExactSimilaritiesManager exactManager = new ExactSimilaritiesManager();

    /**
     * Instantiates a new similarities managers.
     *
     * @param narrowSearch true if this column is used for narrow search
     */
    public SimilaritiesManagers(final boolean narrowSearch) {
        // Only the Latin manager depends on narrowSearch. The other three are built the same way
        // for every instance, and none is shared between instances.
        this.latinCharacterManager = new LatinSimilaritiesManager(narrowSearch);
    }

}
