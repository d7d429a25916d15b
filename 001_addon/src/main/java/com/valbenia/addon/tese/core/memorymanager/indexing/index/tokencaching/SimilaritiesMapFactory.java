package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

/**
 * The Class SimilaritiesMapFactory.
 */
public final class SimilaritiesMapFactory {
    
    /** The Constant SHARED_LOCK. */
    private static final Object SHARED_LOCK = new Object();
    
    /** The Constant SHARED. */
    private static final int SHARED = 0;
    
    /** The Constant LOCAL. */
    private static final int LOCAL = 1;
    
    /** The Constant MODE. */
    private static final int MODE = LOCAL;
    
    /**
     * Instantiates a new similarities map factory.
     */
    private SimilaritiesMapFactory() {
    }
    
    /**
     * Gets the lock.
     *
     * @return the lock
     */
    public static final Object getLock() {
        // In local mode every call returns a new object, so two callers that synchronize on it
        // never exclude each other. Only SHARED mode hands out one common lock.
        switch (MODE) {
        case SHARED:
            return SHARED_LOCK;
        default:
            return new Object(); // will hold nothing without any sync in local mode
        }
    }

    /**
     * Gets the similarities map.
     *
     * @return the similarities map
     */
    public static SimilaritiesMap getSimilaritiesMap() {
        // With MODE fixed to LOCAL, every call returns a new, independent LocalSimilaritiesMap.
        switch (MODE) {
        case LOCAL:
        default:
            return new LocalSimilaritiesMap();
        }
    }
    
}
