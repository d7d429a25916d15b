package com.valbenia.addon.daqa;

/**
 * You need to extend this class to provide a way to parse matching state that you defined in your project
 */
public abstract class MatchingStateFactory
{
    /**
     * Protected so that only subclasses can create a factory.
     */
    protected MatchingStateFactory()
    {
        // Prevents instantiation outside subclasses
    }

    public abstract MatchingState parse( String state );

    /**
     * Set once by init. getInstance returns null until then.
     */
    private static MatchingStateFactory PROVIDER;

    /**
     * this method is protected as it is only intended to be called from {@link MatchingStateFactoryBridge}
     * 
     * @param provider
     *        the provider
     */
    protected static void init( MatchingStateFactory provider )
    {
        // A second registration throws, and the first provider stays in place. This method has no
        // synchronization of its own.
        if ( PROVIDER != null )
        {
            throw new IllegalStateException( "Already initialized." );
        }
        else
        {
            PROVIDER = provider;
        }
    }

    /**
     * Return the instance of the matching state factory
     * 
     * @return PROVIDER the matching state factory
     */
    public static MatchingStateFactory getInstance()
    {
        return PROVIDER;
    }
}
