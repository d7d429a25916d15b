package com.valbenia.addon.mtrn;

import com.valbenia.addon.mtrn.context.StatusContext;

public final class StatusRuleBridge
{
	/**
	 * This method is called to set up the status context.
     * @param statusRule
     * @param statusContext
     */
	public static void setup(StatusRule statusRule, StatusContext statusContext)
    {
		// Lets code outside the package call the protected, final setup.
		statusRule.setup(statusContext);
   	}
}
