/*
 * Base for node and relation display settings, pairing a label message with a layout string that
 * subclasses pass to the constructor.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.base.text.UserMessage;

public abstract class DisplaySpec
{
	private final UserMessage label;
	private final String layout;

	public DisplaySpec(final UserMessage label, final String layout)
	{		
		this.label = label;
		this.layout = layout;
	}

	public UserMessage getLabel()
	{
		return this.label;
	}

	public String getLayout()
	{
		return this.layout;
	}
}
