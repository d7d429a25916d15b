package com.valbenia.addon.daqa;

/**
 * Holds the single MatchingOperations implementation. The constructor is private, so init is the
 * only place an instance is created.
 */
public final class MatchingOperationsFactory
{

    private final MatchingOperations matchingOperations;

    private static MatchingOperationsFactory FACTORY;


    private MatchingOperationsFactory( MatchingOperations matchingOperations )
    {
        this.matchingOperations = matchingOperations;
    }

    /**
     * Throws IllegalStateException until init has run once.
     */
    public static MatchingOperations getMatchingOperations()
    {
        if ( FACTORY == null )
        {
            throw new IllegalStateException( "Not initialized" );
        }
        return FACTORY.matchingOperations;
    }


    /**
     * this method is protected as it is only intended to be called from {@link MatchingOperationsFactoryBridge}
     * 
     * @param matchingOperations
     *        implemented matchings operations
     */
    protected static synchronized void init( MatchingOperations matchingOperations )
    {
        if ( FACTORY != null )
        {
            throw new IllegalStateException( "Already initialized" );
        }
        FACTORY = new MatchingOperationsFactory( matchingOperations );
    }

}
