package com.valbenia.addon.mtrn;

/**
 * Closed set of events. The constructor is private, so only these constants exist and equals
 * amounts to an identity check.
 */
public final class Event 
{
	private final String value;
	
	// Typed values
	public static final Event LOGIN  			= new Event("[ON] Log in");
	public static final Event LOGOUT 			= new Event("[ON] Log out");
	public static final Event SESSION_TIMEOUT 	= new Event("[ON] Session timeout");
	public static final Event SESSION_DESTROY 	= new Event("[ON] Session destroy");
	public static final Event LOGIN_FAILED   	= new Event("[ON] Login failed");
	
	private Event(final String event)
	{
		value = event;
	}
	
	/**
	 * Parses a string and return the associated Event
	 * @param event : the string to parse
	 * @return an Event object
	 */
	public static Event parse(final String event)
	{
		// Calling equals on the constant means a null argument does not cause a
		// NullPointerException here.
		if (LOGIN.value.equals(event))
		{
			return LOGIN;
		}
		else if (LOGOUT.value.equals(event))
		{
			return LOGOUT;
		}
		else if (SESSION_TIMEOUT.value.equals(event))
		{
			return SESSION_TIMEOUT;
		}
		else if (SESSION_DESTROY.value.equals(event))
		{
			return SESSION_DESTROY;
		}
		else if (LOGIN_FAILED.value.equals(event))
		{
			return LOGIN_FAILED;
		}
		
		// Null or unknown text is rejected instead of being mapped to a default event.
		throw new IllegalArgumentException();
	}
	
	public boolean isLogin()
	{
		return LOGIN.equals(this);
	}
	
	public boolean isLogout()
	{
		return LOGOUT.equals(this);
	}
	
	public boolean isSessionTimeout()
	{
		return SESSION_TIMEOUT.equals(this);
	}
	
	public boolean isSessionDestroy()
	{
		return SESSION_DESTROY.equals(this);
	}
	
	/**
	 * Returns the string value associated to the event
	 * @return a string
	 */
	public String getValue()
	{
		return value;
	}
}
