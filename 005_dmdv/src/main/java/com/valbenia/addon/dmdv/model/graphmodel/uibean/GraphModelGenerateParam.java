/*
 * Carries the input for generating a graph: selected table keys, a root node key, a template
 * synchronization flag and the current GraphModelDisplay. Equality and hashing use only
 * rootNodeKey and selectedTables.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.onwbp.org.apache.johnzon.mapper.JohnzonConverter;
import com.onwbp.org.apache.johnzon.mapper.converter.StringConverter;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;

import java.util.Set;

public final class GraphModelGenerateParam {

	private Set<String> selectedTables;
	/**
	 * Johnzon's StringConverter handles this field when the bean is mapped to or from JSON.
	 */
	@JohnzonConverter(StringConverter.class)
	private String rootNodeKey;
	private boolean synchronizeTemplate;
	private GraphModelDisplay graphDisplay;
	

	public Set<String> getSelectedTables() {
		return selectedTables;
	}

	public void setSelectedTables(Set<String> selectedTables) {
		this.selectedTables = selectedTables;
	}

	public String getRootNodeKey() {
		return rootNodeKey;
	}

	public void setRootNodeKey(String rootNodeKey) {
		this.rootNodeKey = rootNodeKey;
	}

	/**
	 * Combines the two fields in the usual 31-based way, counting a null field as 0. With both
	 * null the result is 31 * (31 * 1 + 0) + 0 = 961. synchronizeTemplate and graphDisplay are
	 * left out, matching equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((rootNodeKey == null) ? 0 : rootNodeKey.hashCode());
		result = prime * result + ((selectedTables == null) ? 0 : selectedTables.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class; since the class is final, this matches any other
		// instance of it.
		if (getClass() != obj.getClass())
			return false;
		GraphModelGenerateParam other = (GraphModelGenerateParam) obj;
		if (rootNodeKey == null) {
			if (other.rootNodeKey != null)
				return false;
		} else if (!rootNodeKey.equals(other.rootNodeKey))
			return false;
		// Set equality compares contents, so two params whose selected tables were added in
		// different orders still count as equal.
		if (selectedTables == null) {
			if (other.selectedTables != null)
				return false;
		} else if (!selectedTables.equals(other.selectedTables))
			return false;
		return true;
	}

	public boolean isSynchronizeTemplate() {
		return synchronizeTemplate;
	}

	public void setSynchronizeTemplate(boolean synchronizeTemplate) {
		this.synchronizeTemplate = synchronizeTemplate;
	}

	public GraphModelDisplay getGraphDisplay() {
		return graphDisplay;
	}

	public void setGraphDisplay(GraphModelDisplay graphDisplay) {
		this.graphDisplay = graphDisplay;
	}

}
