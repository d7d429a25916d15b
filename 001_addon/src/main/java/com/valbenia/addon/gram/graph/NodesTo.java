/*
 * Ordered map from each target node to the DisplaySpec of the link toward it, reached through
 * GraphNode's wrapper methods.
 */
package com.valbenia.addon.gram.graph;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Link of the current node records to a set of Node records.
 * 
 */
public final class NodesTo
{

	private final Map<GraphNode, DisplaySpec> linksTo;

	protected NodesTo()
	{
		this.linksTo = new LinkedHashMap<GraphNode, DisplaySpec>();
	}

	protected void put(GraphNode key, DisplaySpec customLayout)
	{
		// Putting an existing target keeps its position but replaces its spec. A null spec is
		// allowed, so get returning null cannot tell a missing link from an unlabeled one; use
		// contains for that.
		this.linksTo.put(key, customLayout);
	}

	protected void putAll(Map<GraphNode, DisplaySpec> linksTo)
	{
		this.linksTo.putAll(linksTo);
	}

	protected Set<GraphNode> keySet()
	{
		// Returns the live key view backed by the map, so removals made through it change the
		// links.
		return this.linksTo.keySet();
	}

	protected Iterator<Map.Entry<GraphNode, DisplaySpec>> iterator() {
		return linksTo.entrySet().iterator();
	}

	protected DisplaySpec get(GraphNode nodeRecord)
	{
		return this.linksTo.get(nodeRecord);
	}

	protected boolean contains(GraphNode nodeRecord)
	{
		return this.linksTo.containsKey(nodeRecord);
	}

	protected int size()
	{
		return this.linksTo.size();
	}

}
