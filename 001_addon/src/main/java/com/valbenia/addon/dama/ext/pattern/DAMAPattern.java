/*
 * Describes a named, documented regular expression that the pattern registry instantiates by
 * class.
 */
package com.valbenia.addon.dama.ext.pattern;

import com.onwbp.base.text.UserMessage;

import java.util.regex.Pattern;

public interface DAMAPattern
{

	UserMessage getLabel();
	
	UserMessage getDescription();
	
	Pattern getPattern();
	
}
