/*
 * Holds the one MatchAndMergeRegistry in a static instance that init sets only once.
 * getMatchAndMergeRegistry throws IllegalStateException until init has run, and a second call to
 * init also throws. init is protected, so callers outside the package go through
 * MatchAndMergeRegistrationFactoryBridge.
 */
package com.valbenia.addon.mame.registration;

public class MatchAndMergeRegistrationFactory {

    private final MatchAndMergeRegistry matchAndMergeRegistry;

    private static MatchAndMergeRegistrationFactory FACTORY;

    private MatchAndMergeRegistrationFactory(MatchAndMergeRegistry matchAndMergeRegistry){
        this.matchAndMergeRegistry = matchAndMergeRegistry;
    }

    public static MatchAndMergeRegistry getMatchAndMergeRegistry() {
        if (FACTORY == null) {
            throw new IllegalStateException("Not initialized");
        }
        return FACTORY.matchAndMergeRegistry;
    }

    protected static synchronized void init(MatchAndMergeRegistry matchAndMergeRegistry) {
        if (FACTORY != null) {
            throw new IllegalStateException("Already initialized");
        }
        FACTORY = new MatchAndMergeRegistrationFactory(matchAndMergeRegistry);
    }

}
