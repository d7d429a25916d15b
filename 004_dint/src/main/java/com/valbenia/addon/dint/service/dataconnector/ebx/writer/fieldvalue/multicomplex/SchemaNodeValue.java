/*
 * Holds a tree of schema nodes in which only the leaves store a value. Inner nodes build a fresh
 * occurrence on every createValue call by writing each child's computed value into it.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.multicomplex;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

final class SchemaNodeValue {

	private final SchemaNode schemaNode;
	private final List<SchemaNodeValue> nodeChildren = new ArrayList<>();
	private Object value;

	public SchemaNodeValue(SchemaNode schemaNode, List<SchemaNodeValue> nodeChildren) {
		this.schemaNode = schemaNode;
		this.nodeChildren.addAll(nodeChildren);
	}

	/**
	 * Recurses through the tree, so a leaf returns whatever was last set, which may be null.
	 */
	public Object createValue() {
		if (isLeafNode()) {
			return value;
		}

		Object nodeValue = schemaNode.createNewOccurrence();
		for (SchemaNodeValue childNodeValue : nodeChildren) {
			childNodeValue.getSchemaNode().executeWrite(childNodeValue.createValue(), nodeValue);
		}
		return nodeValue;
	}

	/**
	 * A node counts as a leaf because it has no children in this tree, regardless of its schema
	 * type.
	 */
	private boolean isLeafNode() {
		return nodeChildren.isEmpty();
	}

	public SchemaNode getSchemaNode() {
		return schemaNode;
	}

	/**
	 * Only leaves accept a value; inner nodes derive theirs in createValue.
	 */
	public void setValue(Object value) {
		if (isLeafNode()) {
			this.value = value;
			return;
		}
		throw new IllegalArgumentException("Cannot set value for non leaf node");
	}
}
