/*
 * Immutable pairing of a parameter name with its values. The list reference is kept as passed, and
 * a single value is still held as a list of one element.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.List;

/**
 * The value given to a cleansing procedure or operation for one of its parameter definitions: the
 * parameter's name and its values (one value, or several when the definition is a list).
 */
public final class InputParameter
{
	private final String name;

	private final List<String> values;

	public InputParameter(String name, List<String> values)
	{
		this.name = name;
		this.values = values;
	}

	public String getName()
	{
		return this.name;
	}

	public List<String> getValues()
	{
		return this.values;
	}
}
