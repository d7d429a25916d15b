/*
 * Pairs a display label with the generator it describes; the catalog keys on the generator's
 * class.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.base.text.UserMessage;

public interface GraphDataValueGeneratorDefinition 
{
	UserMessage getLabel();
	
	GraphDataValueGenerator getGraphDataValueGenerator();
}
