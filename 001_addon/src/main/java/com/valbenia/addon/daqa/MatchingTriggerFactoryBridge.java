package com.valbenia.addon.daqa;

import com.valbenia.schema.trigger.TableTrigger;

/**
 * A provider for accessing call backs in {@link TableTrigger} and checking if it is in or not triggered.
 */
public final class MatchingTriggerFactoryBridge
{
    /**
     * Synchronized at this level as well. A repeated call for the same flag throws
     * IllegalStateException.
     */
    public static synchronized void init( TableTrigger trigger, boolean checkActivation )
    {
        MatchingTriggerFactory.init(trigger, checkActivation);
    }
    
	/**
	 * Public access to the protected lookup. It throws if the requested slot is not initialized.
	 */
	public static TableTrigger getMatchingTrigger( boolean checkActivation )
    {
    	return MatchingTriggerFactory.getMatchingTrigger(checkActivation);
    }
	
}
