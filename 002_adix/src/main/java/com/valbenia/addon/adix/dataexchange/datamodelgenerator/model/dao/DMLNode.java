/*
 * Builds the tree that the XSD writer walks, keeping each node's children in insertion order. A
 * node's identity rests on its class, name, XSD name and group path, so label, order and children
 * do not count.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao;

import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the structure of a data model: a group, or (through the subclasses) a table or a
 * field. It has a name, its name in the XSD file, a label and description, the path of the group
 * it belongs to, an order, and its child nodes.
 *
 */
public class DMLNode {

	private final String name;

	/**
	 * Mutable and part of hashCode and equals; change it only while the node is not held in a
	 * hash-based set or used as a map key.
	 */
	private String xsdName;

	private final LabelDescription labelAndDescription;

	/**
	 * Same rule as xsdName applies, since it also takes part in hashCode and equals.
	 */
	private Path groupPath;

	private final int order;

	/**
	 * Children keep the order in which they were added.
	 */
	private final List<DMLNode> children = new ArrayList<DMLNode>();

	/**
	 * Create a new instance of class.
	 *
	 * @param name
	 *            the name of the node.
	 * @param xsdName
	 *            the name of the node in XSD file.
	 * @param labelAndDescription
	 *            the label and description of the node.
	 * @param groupPath
	 *            the path of group.
	 * @param order
	 *            the order of the node.
	 */
	public DMLNode(final String name, final String xsdName, final LabelDescription labelAndDescription, final Path groupPath,
			final int order) {
		this.name = name;
		this.xsdName = xsdName;
		this.labelAndDescription = labelAndDescription;
		// Defaulting to Path.ROOT gives getFullPath, hashCode and equals a path to work with when
		// none is passed.
		this.groupPath = groupPath == null ? Path.ROOT : groupPath;
		this.order = order;
	}

	public String getName() {
		return this.name;
	}

	public String getXSDName() {
		return this.xsdName;
	}

	public void setXsdName(final String xsdName) {
		this.xsdName = xsdName;
	}

	public LabelDescription getLabelAndDesciption() {
		return this.labelAndDescription;
	}

	public Path getGroupPath() {
		return this.groupPath;
	}

	/**
	 * Stores the value as given, without the ROOT default the constructor applies.
	 */
	public void setGroupPath(final Path groupPath) {
		this.groupPath = groupPath;
	}

	public int getOrder() {
		return this.order;
	}

	/**
	 * @return the path of the group followed by the XSD name of this node.
	 */
	public Path getFullPath() {
		return this.groupPath.add(this.xsdName);
	}

	/**
	 * @return the live list of the child nodes.
	 */
	public List<DMLNode> getChildren() {
		// ElementTemplates walks this list in order, so the order of addChild calls decides the
		// element order in the XSD.
		return this.children;
	}

	public void addChild(final DMLNode child) {
		// There is no check for null or duplicates, so the same child can be added twice.
		this.children.add(child);
	}

	@Override
	public int hashCode() {
		// Combines name, XSD name and group path, the same fields equals compares; a null name or
		// XSD name counts as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.name == null ? 0 : this.name.hashCode());
		result = prime * result + (this.xsdName == null ? 0 : this.xsdName.hashCode());
		result = prime * result + this.groupPath.hashCode();
		return result;
	}

	/**
	 * Two nodes are equal when they have the same class, name, XSD name and group path.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares getClass instead of using instanceof, so a field and a group with the same
		// names and path are not equal.
		if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		}
		final DMLNode other = (DMLNode) obj;
		return (this.name == null ? other.name == null : this.name.equals(other.name))
				&& (this.xsdName == null ? other.xsdName == null : this.xsdName.equals(other.xsdName))
				&& this.groupPath.equals(other.groupPath);
	}
}
