/*
 * Contract for code that builds graph nodes from a selection context; it may throw GramException.
 */
package com.valbenia.addon.gram.graph;

import com.valbenia.addon.gram.GramException;

public interface GraphDataValueGenerator 
{
	GraphNodes generateGraph(final GraphDataValueContext context)
			throws GramException;
}
