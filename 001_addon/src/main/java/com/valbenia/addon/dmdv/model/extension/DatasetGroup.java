/*
 * Tree node of a diagram that owns an ordered list of children: nested groups, tables and dataset
 * fields. Each child is created by an add method that passes this group as its parent and then
 * appends it.
 */
package com.valbenia.addon.dmdv.model.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DatasetGroup extends DiagramNode {

	private final List<DiagramNode> children = new ArrayList<DiagramNode>();

	protected DatasetGroup(String name, DatasetGroup parent) {
		super(name, parent);
	}

	@Override
	public boolean isDatasetGroup() {
		return true;
	}

	/**
	 * Callers get a read-only view of the list. Children can only be added through addGroup,
	 * addTable or addField, which set each child's parent link.
	 */
	public List<DiagramNode> getChildren() {
		return Collections.unmodifiableList(this.children);
	}

	private void addChild(DiagramNode child) {
		this.children.add(child);
	}

    public DatasetGroup addGroup(String name) {
    	DatasetGroup childGroup = new DatasetGroup(name, this);
    	addChild(childGroup);
    	return childGroup;
    }

	@Override
	public DatasetGroup getParent() {
		return (DatasetGroup) super.getParent();
	}

	public Table addTable(String name) {
		Table tableNode = new Table(name, this);
		addChild(tableNode);
		return tableNode;
	}

	public DatasetField addField(String name) {
		DatasetField field = new DatasetField(name, this);
		this.addChild(field);
		return field;
	}

}
