/*
 * A public entry point that forwards to the protected MatchAndMergeRegistrationFactory.init, which
 * can succeed only once.
 */
package com.valbenia.addon.mame.registration;

public final class MatchAndMergeRegistrationFactoryBridge {

    private MatchAndMergeRegistrationFactoryBridge(){

    }

    public static synchronized void initRegistry(MatchAndMergeRegistry registry) {
        MatchAndMergeRegistrationFactory.init(registry);
    }
}
