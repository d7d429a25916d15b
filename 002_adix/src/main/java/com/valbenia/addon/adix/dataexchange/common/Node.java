/*
 * Describes one schema element of a table, with its label, key and main-column flags, foreign-key
 * reference, permission and date/time kind, and links it into a tree through a parent, a group
 * node and a list of children. The three public constructors all pass their values to the private
 * one. That constructor stores the flags, starts an empty child list and classifies the XS type
 * once. Setting a parent also walks up the parent chain to cache the topmost ancestor, so parents
 * must be linked from the top down. The predicate methods combine the stored flags with questions
 * put to the schema node.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields have setters and feed equals and hashCode, so editing a node after adding it to a
 * hash-based collection changes its hash.
 */
public final class Node {

	private Path tablePath;

	private SchemaNode schemaNode;

	private String label;

	private boolean isMainColumn;

	private boolean isPrimaryKey;

	private boolean isForeignKey;

	/*
	 * Facet table ref of the node, when it is a foreign key
	 */
	private final SchemaFacetTableRef tableReference;

	/**
	 * Every constructor starts this at 0. Only setTotalOfForeignKeys changes it, and
	 * isListOfComplexForeignKey tests whether it exceeds 1.
	 */
	private int totalOfForeignKeys;

	private boolean isIgnore;

	private boolean isList;

	/**
	 * Read and written through isIncludedGroup and setIncludedGroup; only the second public
	 * constructor can set it to true.
	 */
	private boolean isGroup;

	/**
	 * May be null: toString prints a placeholder for it and equals handles it. isIgnoredInTransfer
	 * dereferences it once the schema node, main-column and terminal checks pass.
	 */
	private AccessPermission permission;

	/**
	 * The three date/time flags are derived once from the schema node in the constructor, and at
	 * most one of them is true; setSchemaNode does not recompute them.
	 */
	private boolean isDate;

	private boolean isDateTime;

	private boolean isTime;

	/**
	 * Set only through setParentNode, which also refreshes rootNode.
	 */
	private Node parentNode;

	/**
	 * Dataset which contains the data of the table reference
	 */
	private Adaptation datasetOfTableReference;

	/**
	 * Compared and hashed like the parent, so equality and hashing also descend into the group
	 * node.
	 */
	private Node groupNode;

	/**
	 * Starts as an empty ArrayList. addChild skips null and setChildren replaces the list by
	 * reference. Children take no part in equals or hashCode.
	 */
	private List<Node> children;

	/**
	 * Stays 0 until setTotalOfGroupNodes is called; no constructor takes it.
	 */
	private int totalOfGroupNodes;

	/**
	 * Topmost ancestor cached by setParentNode; null for a node whose parent was never set,
	 * including the root of a tree itself.
	 */
	private Node rootNode;

	/**
	 * Plain column: not a foreign key, no table reference, not a list and not a group.
	 */
	public Node(Path tablePath, SchemaNode schemaNode, boolean isPrimaryKey, boolean isMainColumn, boolean isIgnore, AccessPermission permission, String label) {
		this(tablePath, schemaNode, label, isMainColumn, isPrimaryKey, false, null, 0, isIgnore, false, false, permission);
	}

	/**
	 * Column or group node that may be a list; it is never a foreign key.
	 */
	public Node(Path tablePath, SchemaNode schemaNode, boolean isPrimaryKey, boolean isMainColumn, boolean isGroup, boolean isList, boolean isIgnore,
			AccessPermission permission, String label) {
		this(tablePath, schemaNode, label, isMainColumn, isPrimaryKey, false, null, 0, isIgnore, isList, isGroup, permission);
	}

	/**
	 * Foreign-key variant that records the referenced table; the node is never a group. The
	 * argument order differs from the private constructor, which takes the label third.
	 */
	public Node(Path tablePath, SchemaNode schemaNode, boolean isPrimaryKey, boolean isForeignKey, SchemaFacetTableRef referenceTable, boolean isMainColumn,
			boolean isIgnore, boolean isList, AccessPermission permission, String lable) {
		this(tablePath, schemaNode, lable, isMainColumn, isPrimaryKey, isForeignKey, referenceTable, 0, isIgnore, isList, false, permission);
	}

	/**
	 * initDataType runs last because it reads schemaNode, which must already be assigned.
	 */
	private Node(Path tablePath, SchemaNode schemaNode, String label, boolean isMainColumn, boolean isPrimaryKey, boolean isForeignKey,
			SchemaFacetTableRef referenceTable, int totalForeignKeys, boolean isIgnore, boolean isList, boolean isGroup, AccessPermission permission) {
		this.tablePath = tablePath;
		this.schemaNode = schemaNode;
		this.label = label;
		this.isMainColumn = isMainColumn;
		this.isPrimaryKey = isPrimaryKey;
		this.isForeignKey = isForeignKey;
		this.tableReference = referenceTable;
		totalOfForeignKeys = totalForeignKeys;
		this.isIgnore = isIgnore;
		this.isList = isList;
		this.isGroup = isGroup;
		this.permission = permission;
		this.children = new ArrayList<Node>();

		initDataType();
	}

	public Path getTablePath() {
		return this.tablePath;
	}

	public void setTablePath(Path tablePath) {
		this.tablePath = tablePath;
	}

	public SchemaFacetTableRef getTableReference() {
		return this.tableReference;
	}

	public SchemaNode getSchemaNode() {
		return this.schemaNode;
	}

	public void setSchemaNode(SchemaNode schemaNode) {
		this.schemaNode = schemaNode;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public boolean isPrimaryKey() {
		return this.isPrimaryKey;
	}

	public void setPrimaryKey(boolean isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}

	public boolean isForeignKey() {
		return this.isForeignKey;
	}

	public void setForeignKey(boolean isForeignKey) {
		this.isForeignKey = isForeignKey;
	}

	public boolean isMainColumn() {
		return this.isMainColumn;
	}

	public void setMainColumn(boolean isMainColumn) {
		this.isMainColumn = isMainColumn;
	}

	public boolean isIgnore() {
		return this.isIgnore;
	}

	public void setIgnore(boolean isIgnore) {
		this.isIgnore = isIgnore;
	}

	public AccessPermission getPermission() {
		return this.permission;
	}

	public void setPermission(AccessPermission permission) {
		this.permission = permission;
	}

	public void setTotalOfForeignKeys(int totalOfForeignKeys) {
		this.totalOfForeignKeys = totalOfForeignKeys;
	}

	public int getTotalOfForeignKeys() {
		return this.totalOfForeignKeys;
	}

	public void setTotalOfGroupNodes(int totalOfGroupNodes) {
		this.totalOfGroupNodes = totalOfGroupNodes;
	}

	public int getTotalOfGroupNodes() {
		return this.totalOfGroupNodes;
	}

	public void setList(boolean isList) {
		this.isList = isList;
	}

	public boolean isList() {
		return this.isList;
	}

	public void setIncludedGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public boolean isIncludedGroup() {
		return this.isGroup;
	}

	/**
	 * Main columns skip the mandatory check unless they are primary keys. Other nodes take the
	 * answer from their parent's ignore flag, so a non-main node must have a parent set or this
	 * throws NullPointerException.
	 */
	public boolean isNotMandatoryValidate() {
		return isMainColumn() ? !isPrimaryKey() : getParentNode().isIgnore();
	}

	public boolean isDate() {
		return this.isDate;
	}

	public boolean isDateTime() {
		return this.isDateTime;
	}

	public boolean isTime() {
		return this.isTime;
	}

	/**
	 * Caches the root when the parent is set. For A ← B ← C, setting B's parent to A gives root A;
	 * then setting C's parent to B walks B → A and also gives A. If A later gains a parent, B and
	 * C keep the old root. Passing null clears the parent but keeps the previous root.
	 */
	public void setParentNode(Node parentNode) {
		this.parentNode = parentNode;

		if (parentNode != null) {
			this.rootNode = this.getRootNode(parentNode);
		}
	}

	/**
	 * Recurses up the parent links until it reaches a node with no parent; a cycle among parents
	 * would recurse until the stack overflows.
	 */
	private Node getRootNode(Node node) {
		Node parentNode = node.getParentNode();

		if (parentNode == null) {
			return node;
		}

		return this.getRootNode(parentNode);
	}

	public Node getParentNode() {
		return this.parentNode;
	}

	public void setDatasetOfTableReference(Adaptation datasetOfTableReference) {
		this.datasetOfTableReference = datasetOfTableReference;
	}

	public Adaptation getDatasetOfTableReference() {
		return this.datasetOfTableReference;
	}

	/**
	 * Resets all three flags first, then sets at most one by matching the XS type name against
	 * date, dateTime and time in that order. A null schema node leaves all three false.
	 */
	private void initDataType() {
		this.isDate = false;
		this.isDateTime = false;
		this.isTime = false;

		if (this.schemaNode == null) {
			return;
		}

		if (SchemaTypeName.XS_DATE.equals(this.schemaNode.getXsTypeName())) {
			this.isDate = true;
		} else if (SchemaTypeName.XS_DATETIME.equals(this.schemaNode.getXsTypeName())) {
			this.isDateTime = true;
		} else if (SchemaTypeName.XS_TIME.equals(this.schemaNode.getXsTypeName())) {
			this.isTime = true;
		}
	}

	/**
	 * Builds a one-line diagnostic. A null label, table path or reference prints Unknown, and a
	 * null permission prints Unsupport. A non-null reference is printed through its formatted
	 * table path.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" - Column: ");
		buffer.append(this.getLabel() == null ? "Unknown" : this.getLabel());

		buffer.append(" - Path of table: ");
		buffer.append(this.getTablePath() == null ? "Unknown" : this.getTablePath());

		buffer.append(" - Primary key: ");
		buffer.append(this.isPrimaryKey());

		buffer.append(" - Foreign key: ");
		buffer.append(this.isForeignKey());

		buffer.append(" - Path of table reference: ");
		buffer.append(this.tableReference == null ? "Unknown" : this.tableReference.getTablePath().format());

		buffer.append(" - Total of foreign keys: ");
		buffer.append(this.getTotalOfForeignKeys());

		buffer.append(" - Main column: ");
		buffer.append(this.isMainColumn());

		buffer.append(" - Is ignore: ");
		buffer.append(this.isIgnore());

		buffer.append(" - Is list: ");
		buffer.append(this.isList());

		buffer.append(" - Is group:");
		buffer.append(isIncludedGroup());

		buffer.append(" - Permission: ");
		buffer.append(this.getPermission() == null ? "Unsupport" : this.getPermission().getLabel());

		return buffer.toString();
	}

	/**
	 * Standard 31-multiplier combination over the stored fields, excluding children and rootNode.
	 * Hashing parentNode and groupNode calls their own hashCode, so the cost grows with the depth
	 * of the ancestor chain.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.tablePath == null ? 0 : this.tablePath.hashCode());
		result = prime * result + (this.schemaNode == null ? 0 : this.schemaNode.hashCode());
		result = prime * result + (this.label == null ? 0 : this.label.hashCode());
		result = prime * result + (this.isMainColumn ? 1 : 0);
		result = prime * result + (this.isPrimaryKey ? 1 : 0);
		result = prime * result + (this.isForeignKey ? 1 : 0);
		result = prime * result + (this.tableReference == null ? 0 : this.tableReference.hashCode());
		result = prime * result + this.totalOfForeignKeys;
		result = prime * result + (this.isIgnore ? 1 : 0);
		result = prime * result + (this.isList ? 1 : 0);
		result = prime * result + (this.isGroup ? 1 : 0);
		result = prime * result + (this.permission == null ? 0 : this.permission.hashCode());
		result = prime * result + (this.isDate ? 1 : 0);
		result = prime * result + (this.isDateTime ? 1 : 0);
		result = prime * result + (this.isTime ? 1 : 0);
		result = prime * result + (this.parentNode == null ? 0 : this.parentNode.hashCode());
		result = prime * result + (this.datasetOfTableReference == null ? 0 : this.datasetOfTableReference.hashCode());
		result = prime * result + (this.groupNode == null ? 0 : this.groupNode.hashCode());
		result = prime * result + this.totalOfGroupNodes;
		return result;
	}

	/**
	 * Compares field by field and stops at the first difference. Permissions count as equal when
	 * both are null or when their flags match. Parent and group nodes are compared recursively.
	 * label, children and rootNode are not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Node other = (Node) obj;
		if (this.tablePath == null) {
			if (other.tablePath != null) {
				return false;
			}
		} else if (!this.tablePath.equals(other.tablePath)) {
			return false;
		}
		if (this.schemaNode == null) {
			if (other.schemaNode != null) {
				return false;
			}
		} else if (!this.schemaNode.equals(other.schemaNode)) {
			return false;
		}
		if (this.isMainColumn != other.isMainColumn) {
			return false;
		}
		if (this.isPrimaryKey != other.isPrimaryKey) {
			return false;
		}
		if (this.isForeignKey != other.isForeignKey) {
			return false;
		}
		if (this.tableReference == null) {
			if (other.tableReference != null) {
				return false;
			}
		} else if (!this.tableReference.equals(other.tableReference)) {
			return false;
		}
		if (this.totalOfForeignKeys != other.totalOfForeignKeys) {
			return false;
		}
		if (this.isIgnore != other.isIgnore) {
			return false;
		}
		if (this.isList != other.isList) {
			return false;
		}

		if (this.isGroup != other.isGroup) {
			return false;
		}

		if (this.permission == null) {
			if (other.permission != null) {
				return false;
			}
		} else if (other.permission == null) {
			return false;
		} else if (this.permission.getFlag() != other.permission.getFlag()) {
			return false;
		}
		if (this.isDate != other.isDate) {
			return false;
		}
		if (this.isDateTime != other.isDateTime) {
			return false;
		}
		if (this.isTime != other.isTime) {
			return false;
		}
		if (this.parentNode == null) {
			if (other.parentNode != null) {
				return false;
			}
		} else if (!this.parentNode.equals(other.parentNode)) {
			return false;
		}
		if (this.datasetOfTableReference == null) {
			if (other.datasetOfTableReference != null) {
				return false;
			}
		} else if (!this.datasetOfTableReference.equals(other.datasetOfTableReference)) {
			return false;
		}
		if (this.groupNode == null) {
			if (other.groupNode != null) {
				return false;
			}
		} else if (!this.groupNode.equals(other.groupNode)) {
			return false;
		}
		if (this.totalOfGroupNodes != other.totalOfGroupNodes) {
			return false;
		}
		return true;
	}

	public List<Node> getChildren() {
		return this.children;
	}

	/**
	 * True only for a foreign key in a list whose foreign-key total exceeds 1: a total of 2 gives
	 * true and 1 gives false.
	 */
	public boolean isListOfComplexForeignKey() {
		return isForeignKey() && isList() && getTotalOfForeignKeys() > 1;
	}

	public void setChildren(List<Node> children) {
		this.children = children;
	}

	/**
	 * Does not set the child's parent; callers link both directions themselves.
	 */
	public void addChild(Node child) {
		if (child != null) {
			this.children.add(child);
		}
	}

	public Node getGroupNode() {
		return this.groupNode;
	}

	public Node getRootNode() {
		return this.rootNode;
	}

	public void setGroupNode(Node groupNode) {
		this.groupNode = groupNode;
	}

	public boolean isTerminalValue() {
		return this.schemaNode != null && this.schemaNode.isTerminalValue();
	}

	public boolean isComplex() {
		return this.schemaNode != null && this.schemaNode.isComplex();
	}

	public boolean isTerminalValueDescendant() {
		return this.schemaNode != null && this.schemaNode.isTerminalValueDescendant();
	}

	/**
	 * A complex schema node flagged as a list. isListGroupDescendant also needs the schema node to
	 * report a terminal-value descendant.
	 */
	public boolean isListGroup() {
		return isComplex() && this.isList;
	}

	public boolean isListGroupDescendant() {
		return isListGroup() && isTerminalValueDescendant();
	}

	/**
	 * Complex and occurring at most once according to the schema's maxOccurs: maxOccurs 1 gives
	 * true and maxOccurs 5 gives false.
	 */
	public boolean isSingleGroup() {
		return isComplex() && this.schemaNode != null && this.schemaNode.getMaxOccurs() <= 1;
	}

	/**
	 * Needs the schema node to be a terminal value and also complex with maxOccurs at most 1.
	 */
	public boolean isSingleTerminalGroup() {
		return isTerminalValue() && isSingleGroup();
	}

	/**
	 * True when the node is left out: it has no schema node, is not a main column, is not a
	 * terminal value, is not read-write, or is an association. The checks run in this order so the
	 * schema node is known to be non-null before it is dereferenced. Permission must be non-null
	 * for any main terminal column.
	 */
	public boolean isIgnoredInTransfer() {
		return (getSchemaNode() == null) || (!isMainColumn()) || (!getSchemaNode().isTerminalValue()) || (!getPermission().isReadWrite())
				|| (getSchemaNode().isAssociationNode());
	}

}
