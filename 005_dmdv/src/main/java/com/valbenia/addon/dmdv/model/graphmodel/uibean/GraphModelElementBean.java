/*
 * Base bean for a graph element. Key, label and node type identify the element, and the remaining
 * fields hold its display state: external, parent, synchronization, hidden, tooltip and expanded.
 * Node and property beans extend it.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;

public class GraphModelElementBean  {
	
	private String key;
	private String label;
	private boolean external;
	private String parent;
	private NodeType nodeType;
	private ModelSynchronizationType synchronization;
	private boolean hidden;
	private String toolTipInformation;
	private boolean isExpanded;

	/**
	 * Leaves every field at its Java default, so parent, nodeType and synchronization are null and
	 * isExpanded is false, unlike the three-argument constructor.
	 */
	public GraphModelElementBean() {
		super();
	}

	/**
	 * Fills in defaults besides the three arguments: not external, an empty parent, UNCHANGED
	 * synchronization, not hidden and expanded. Key, label and nodeType have no setters in this
	 * class, so this constructor fixes them.
	 */
	public GraphModelElementBean(String key, String label, final NodeType nodeType) {
		super();
		this.key = key;
		this.label = label;
		this.external = false;
		this.parent = "";
		this.synchronization = ModelSynchronizationType.UNCHANGED;
		this.nodeType = nodeType;
		this.hidden = false;
		this.isExpanded = true;
	}

	public String getKey() {
		return key;
	}


	public String getLabel() {
		return label;
	}


	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}
	public String getParent() {
		return parent;
	}
	
	public void setParent(String parent) {
		this.parent = parent;
	}

	public NodeType getNodeType() {
		return nodeType;
	}
	
	public ModelSynchronizationType getSynchronization() {
		return synchronization;
	}

	public void setSynchronization(ModelSynchronizationType synchronization) {
		this.synchronization = synchronization;
	}
	
	public boolean isHidden() {
		return hidden;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getToolTipInformation() {
		return toolTipInformation;
	}

	public void setToolTipInformation(String toolTipInformation) {
		this.toolTipInformation = toolTipInformation;
	}

	public boolean getIsExpanded() {
		return isExpanded;
	}

	public void setIsExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}
	
}
