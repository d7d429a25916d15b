/*
 * Carries a set of node keys together with a GraphModelDisplay in one mutable holder filled
 * through setters. No field is checked or defaulted, so an unset field reads as null.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;

import java.util.Set;

public final class ApplyFilterParam {
	private Set<String> nodeKeys;
	private GraphModelDisplay graphDisplay;

	public Set<String> getNodeKeys() {
		return nodeKeys;
	}

	public void setNodeKeys(Set<String> nodeKeys) {
		this.nodeKeys = nodeKeys;
	}

	public GraphModelDisplay getGraphDisplay() {
		return graphDisplay;
	}

	public void setGraphDisplay(GraphModelDisplay graphDisplay) {
		this.graphDisplay = graphDisplay;
	}
}
