/*
 * Carries one node's key with its location, size and expanded state, as set by a caller. Nothing
 * is defaulted, so unset references are null and expanded is false.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphSize;

public final class NodeParam {
	
	private String nodeKey;
	private GraphPoint location;
	private GraphSize size;
	private boolean expanded;
	
	public String getNodeKey() {
		return nodeKey;
	}
	
	public void setNodeKey(String nodeKey) {
		this.nodeKey = nodeKey;
	}
	
	public GraphPoint getLocation() {
		return location;
	}
	
	public void setLocation(GraphPoint location) {
		this.location = location;
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	/**
	 * The parameter is named isExpanded, but it sets the expanded field that isExpanded returns.
	 */
	public void setExpanded(boolean isExpanded) {
		this.expanded = isExpanded; 
	}
	
	public GraphSize getSize() {
		return size;
	}

	public void setSize(GraphSize size) {
		this.size = size;
	}
}
