package com.valbenia.addon.mtrn;

import com.valbenia.addon.mtrn.context.StatusContext;

/**
 * This abstract class must be implemented in order to create a generic
 * checkStatus rule.
 */
public abstract class StatusRule 
{
    /**
     * Stays null until setup is called, through StatusRuleBridge from outside the package.
     */
    private StatusContext statusContext;

	/**
	 * Implements this method in your subclass in order to return 
	 * true if the operation must continue or false if it must stop immediately.
	 * @return a boolean
	 */
    public abstract boolean checkStatus();
    
    /**
	 * The attributes associated to the context
     * @return statusContext
     */
    public final StatusContext getStatusContext()
    {
    	return this.statusContext;
    }
 
    /**
	 * This method is called to set up the status context.
     * @param statusContext
     */
    protected final void setup(StatusContext statusContext)
    {
    	this.statusContext = statusContext;
    }
}
