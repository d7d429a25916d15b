package com.valbenia.addon.daqa;

/**
 * A provider for accessing to a matching state factory
 */
public final class MatchingStateFactoryBridge
{
    /**
     * Synchronized, so concurrent calls cannot both pass the null check in
     * MatchingStateFactory.init.
     */
    public static synchronized void init( MatchingStateFactory factory )
    {
        MatchingStateFactory.init(factory);
    }
    
}
