/*
 * Pairs a node key with its expanded state; the two fields start at Java defaults, null and false.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

public final class GroupTableExpanded {
	
	private String nodeKey;
	private boolean expanded;
	
	public String getNodeKey() {
		return nodeKey;
	}
	public void setNodeKey(String nodeKey) {
		this.nodeKey = nodeKey;
	}
	public boolean isExpanded() {
		return expanded;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	
}
