/*
 * Gives other packages access to State's protected parse and getValue.
 */
package com.valbenia.addon.mtrn;

public final class StateBridge 
{
	public static State getState(final String state)
	{
		return State.parse(state);
	}
	
	public static String getStateValue(final State state)
	{
		return state.getValue();
	}
}
