/*
 * Immutable name and value pair for one monitoring parameter; both are stored as given.
 */
package com.valbenia.addon.mtrn;

/**
 * A monitoring parameter: a name and value pair, as stored in the input, working and output
 * parameters groups of a monitoring record (see MonitoringPaths).
 */
public final class Parameter
{
	private final String name;

	private final String value;

	public Parameter(final String name, final String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
