package com.valbenia.addon.daqa;

/**
 * A provider for accessing callbacks
 */
public final class MatchingOperationsFactoryBridge
{
    /**
     * Set the factory for operations
     * 
     * @param matchingOperations
     *        implemented matching operations
     */
    public static synchronized void init( MatchingOperations matchingOperations )
    {
        // A public entry point to the protected init. Calling it a second time throws
        // IllegalStateException.
        MatchingOperationsFactory.init(matchingOperations);
    }
    
}
