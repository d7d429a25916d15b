/*
 * Fixed set of three monitoring states, each tied to a stored string. parse maps such a string
 * back to the shared instance and throws IllegalArgumentException for anything else, including
 * null.
 */
package com.valbenia.addon.mtrn;

public final class State 
{
	private final String value;
	
	// Typed values
	public static final State STARTED = new State("[ON] Start");
	public static final State SUSPENDED = new State("[ON] Suspend");
	public static final State STOPPED = new State("[ON] Stop");
	
	private State(final String state)
	{
		value = state;
	}
	
	protected static State parse(final String state)
	{
		if (STARTED.value.equals(state))
		{
			return STARTED;
		}
		else if (SUSPENDED.value.equals(state))
		{
			return SUSPENDED;
		}
		else if (STOPPED.value.equals(state))
		{
			return STOPPED;
		}
		
		throw new IllegalArgumentException();
	}
	
	public boolean isStart()
	{
		// Equality here is identity, since equals is not overridden and parse returns the
		// constants themselves.
		return STARTED.equals(this);
	}
	
	public boolean isSuspend()
	{
		return SUSPENDED.equals(this);
	}
	
	public boolean isStop()
	{
		return STOPPED.equals(this);
	}
	
	protected String getValue()
	{
		return value;
	}
}
