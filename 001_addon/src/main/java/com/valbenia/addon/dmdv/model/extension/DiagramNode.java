/*
 * Base tree node with a fixed name and parent and a label that can be changed. Subclasses such as
 * DatasetGroup and DatasetField override the matching is-method, so callers can test a node's kind
 * without instanceof.
 */
package com.valbenia.addon.dmdv.model.extension;

import com.onwbp.base.text.UserMessage;

public class DiagramNode {

	private final String name;
	private UserMessage label;
	private final DiagramNode parent;

	protected DiagramNode(String name, DiagramNode parent) {
		// A null name becomes empty, so getName never returns null; the label starts as a message
		// built from that name.
		this.name = name == null ? "" : name;
		this.label = UserMessage.createInfo(this.name);
		this.parent = parent;
	}

	public String getName() {
		return this.name;
	}

	public UserMessage getLabel() {
		return this.label;
	}

	public void setLabel(UserMessage label) {
		this.label = label;
	}

	public void setLabel(String label) {
		this.label = UserMessage.createInfo(label);
	}

	public DiagramNode getParent() {
		return parent;
	}

	public boolean isTable() {
		return false;
	}

	public boolean isDatasetGroup() {
		return false;
	}

	public boolean isTableField() {
		return false;
	}

	public boolean isTableGroup() {
		return false;
	}

	public boolean isDatasetField() {
		return false;
	}

}
