package com.valbenia.addon.daqa;

import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.service.Session;

/**
 * This is a table trigger provider and helper to check if it is in or not triggered.
 */
public final class MatchingTriggerFactory
{
    /** The table trigger instance for calling the implemented methods. */
    private final TableTrigger matchingTrigger;

    /**
     * There are two independent slots, INSTANCE and INSTANCE_CHECK_ACTIVATION. Each is filled once
     * through init, with the checkActivation flag choosing the slot.
     */
    private static MatchingTriggerFactory INSTANCE;
    
    // Special trigger for activation check
    private static MatchingTriggerFactory INSTANCE_CHECK_ACTIVATION;

    private MatchingTriggerFactory( TableTrigger matchingTrigger )
    {
        this.matchingTrigger = matchingTrigger;
    }

    /**
     * Get the trigger instance.
     * 
     * @return the {@link TableTrigger} instance.
     */
    public static TableTrigger getMatchingTrigger()
    {
        // Reads only the slot registered with checkActivation set to false.
        if ( INSTANCE == null )
        {
            throw new IllegalStateException( "Not initialized" );
        }
        return INSTANCE.matchingTrigger;
    }

    /**
     * Get the trigger instance.
     * 
     * @param checkActivation - if true, returns the activation check trigger
     * @return the {@link TableTrigger} instance.
     */
    protected static TableTrigger getMatchingTrigger( boolean checkActivation )
    {
    	// A true flag reads the activation-check slot. A false flag falls back to the regular
    	// trigger. Either way it throws if that slot is still empty.
    	if ( checkActivation )
    	{
    		if ( INSTANCE_CHECK_ACTIVATION == null )
    		{
    			throw new IllegalStateException( "Not initialized" );
    		}
    		return INSTANCE_CHECK_ACTIVATION.matchingTrigger;
    	}
    	else
    	{
    		return getMatchingTrigger();
    	}
    }    
    
    /**
     * this method is protected as it is only intended to be called from {@link MatchingTriggerFactoryBridge}.
     * 
     * @param matchingTrigger
     *        the trigger instance.
     * @param checkActivation
     *        if true, registers the activation check trigger
     */
    protected static synchronized void init( TableTrigger matchingTrigger, boolean checkActivation )
    {
    	// Each slot can be filled only once. Filling one slot does not block the other, so both
    	// kinds of trigger can be registered.
    	if ( checkActivation )
    	{
	        if ( INSTANCE_CHECK_ACTIVATION != null )
	        {
	            throw new IllegalStateException( "Already initialized" );
	        }
	        INSTANCE_CHECK_ACTIVATION = new MatchingTriggerFactory( matchingTrigger );    		
    	}
    	else
    	{
            if ( INSTANCE != null )
            {
                throw new IllegalStateException( "Already initialized" );
            }
            INSTANCE = new MatchingTriggerFactory( matchingTrigger );    		
    	}
    }

    public static boolean isUnderMatchingOperations( Session session )
    {
        // True whenever the session holds any value under "TriggerContextKey". The session must
        // not be null.
        return session.getAttribute( "TriggerContextKey" ) != null;
    }

}
