/*
 * Two-value enumeration where isSession and isPage compare identity against the two shared
 * instances.
 */
package com.valbenia.addon.common.ui;

public final class Scope
{
	public final static Scope SESSION = new Scope();

	public final static Scope PAGE = new Scope();

	/**
	 * Are we in session scope
	 */
	public boolean isSession()
	{
		return this == SESSION;
	}
	
	/**
	 * Are we in page scope
	 */
	public boolean isPage()
	{
		return this==PAGE;
	}

}
