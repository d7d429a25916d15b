/*
 * Occurrence bounds and default values for a list.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.ArrayList;
import java.util.List;

public final class ListConstraint
{
	private final int minOccurs;
	private final int maxOccurs;
	private final List<String> defaultValues;
	
	public ListConstraint(final int minOccurs, final int maxOccurs, final List<String> defaultValues)
	{
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		// A null list becomes a new empty list; a supplied list is kept, not copied, so later
		// changes to it show through getDefaultValues.
		this.defaultValues = defaultValues == null ? new ArrayList<String>() : defaultValues;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}
	
	public List<String> getDefaultValues() {
		return defaultValues;
	}
	
	public boolean isUnbounded()
	{
		// Integer.MAX_VALUE stands for no upper bound; e.g. a maxOccurs of 5 is bounded.
		return Integer.MAX_VALUE == maxOccurs;
	}
	
}
