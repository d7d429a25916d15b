/*
 * Gives other packages access to StopCause's protected parse and getValue; getStopCauseValue
 * returns null for UNKNOW.
 */
package com.valbenia.addon.mtrn;

public final class StopCauseBridge 
{
	public static StopCause getStopCause(final String stopCause)
	{
		return StopCause.parse(stopCause);
	}
	
	public static String getStopCauseValue(final StopCause stopCause)
	{
		return stopCause.getValue();
	}
}
