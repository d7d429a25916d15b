/*
 * Ordered set of the nodes that link into a node. It is reached only through GraphNode's wrapper
 * methods, since its members are protected and the class is final.
 */
package com.valbenia.addon.gram.graph;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Link a set of nodes to a target nodes.
 * 
 */
public final class NodesFrom
{

	private final Set<GraphNode> linksFrom;

	protected NodesFrom()
	{
		// The LinkedHashSet keeps insertion order and ignores duplicates. Duplicates are judged by
		// GraphNode equality on table descriptor and primary key.
		this.linksFrom = new LinkedHashSet<GraphNode>();
	}

	protected void add(GraphNode recordDescriptor)
	{
		this.linksFrom.add(recordDescriptor);
	}

	protected void addAll(Set<GraphNode> nodeRecords)
	{
		this.linksFrom.addAll(nodeRecords);
	}

	protected Iterator<GraphNode> iterator()
	{
		return this.linksFrom.iterator();
	}

	protected boolean contains(GraphNode nodeRecord)
	{
		return this.linksFrom.contains(nodeRecord);
	}

	protected int size()
	{
		return this.linksFrom.size();
	}

}
