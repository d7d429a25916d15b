/*
 * Fixed set of stop causes, each tied to a stored string, with parse turning a string back into
 * the shared constant.
 */
package com.valbenia.addon.mtrn;

import com.valbenia.addon.utils.AddonStringUtils;

public final class StopCause 
{
	private final String value;
	
	// Typed values
	public static final StopCause UNKNOW 	= new StopCause(null);
	public static final StopCause NORMAL  	= new StopCause("[ON] Normal");
	public static final StopCause FAILURE 	= new StopCause("[ON] Failure");
	public static final StopCause KILL  	= new StopCause("[ON] Kill");
	
	private StopCause(final String stopCause)
	{
		value = stopCause;
	}
	
	protected static StopCause parse(final String stopCause)
	{
		// Input that AddonStringUtils.isEmpty accepts maps to UNKNOW, whose own value is null, so
		// getValue on it returns null.
		if (AddonStringUtils.isEmpty(stopCause))
		{
			return UNKNOW;
		}
		else if (NORMAL.value.equals(stopCause))
		{
			return NORMAL;
		}
		else if (FAILURE.value.equals(stopCause))
		{
			return FAILURE;
		}
		else if (KILL.value.equals(stopCause))
		{
			return KILL;
		}
		
		// Any non-empty string that matches none of the three values is rejected here.
		throw new IllegalArgumentException();
	}
	
	public boolean isUnknow()
	{
		return UNKNOW.equals(this);
	}
	
	public boolean isNormal()
	{
		return NORMAL.equals(this);
	}
	
	public boolean isFailure()
	{
		return FAILURE.equals(this);
	}
	
	public boolean isKill()
	{
		return KILL.equals(this);
	}
	
	protected String getValue()
	{
		return value;
	}
}
