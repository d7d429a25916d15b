/*
 * Holds a descendant node, the terminal group node above it, and an ordered list of schema nodes
 * linking the two. The class only creates that list, so callers fill it through getLinkNodes.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public final class LinkNodesToDescendantField {
	
	private final Node terminalGroupNode;
	private final Node descendantNode;
	private final List<SchemaNode> linkNodes;

	/**
	 * Constructor
	 * @param descendantNode
	 * @param terminalNode
	 */
	public LinkNodesToDescendantField(final Node descendantNode, final Node terminalNode) {
		// The constructor takes the descendant first and the terminal node second, the reverse of
		// the field order. Both are Node, so swapped arguments still compile.
		this.terminalGroupNode  = terminalNode;
		this.descendantNode   = descendantNode;
		this.linkNodes        = new ArrayList<>();
	}

	/**
	 * @return the {@link #descendantNode}
	 */
	public Node getDescendantNode() {
		return descendantNode;
	}

	/**
	 * @return the {@link #linkNodes}
	 */
	public List<SchemaNode> getLinkNodes() {
		return linkNodes;
	}

	/**
	 * @return the {@link #terminalGroupNode}
	 */
	public Node getTerminalGroupNode() {
		return terminalGroupNode;
	}
	
}
