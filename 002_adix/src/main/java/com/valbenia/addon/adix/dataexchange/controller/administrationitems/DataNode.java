/*
 * Immutable holder that pairs a schema node with its data node type, ISO type, whether it lies
 * inside a table, whether it is a root node, its enclosing table node and the parent DataNode
 * wrapping it. Callers can walk up the chain through getParentNode.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DataNodeType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.schema.SchemaNode;

/**
 * Wrapper of a schema node with its type information. 
 *
 */
public final class DataNode {

	
	private final SchemaNode node;
	private final SchemaNode tableNode;
	private final DataNodeType ebxType;
	private final ISOType  isoType;
	private final boolean insideTable;
	private final boolean rootNode;
	private final DataNode parentNode;
	
	/**
	 * Placeholder form with no node, no table and no parent, type NOT_EBX, ISO type UNKNOWN and
	 * both flags false.
	 */
	public DataNode() {
		super();
		this.node=null;
		this.tableNode=null;
		this.ebxType=DataNodeType.NOT_EBX;
		this.isoType=ISOType.UNKNOWN;
		this.insideTable=false;
		this.rootNode=false;
		this.parentNode=null;
	}

	/**
	 * The argument order differs from the field order: tableNode and parentNode come last, after
	 * the two flags. Values are stored as given, with no checks.
	 */
	public DataNode(final SchemaNode node, final DataNodeType ebxType, final ISOType isoType, final boolean insideTable, final boolean rootNode, 
			final SchemaNode tableNode, final DataNode parentNode) {
		super();
		this.node = node;
		this.ebxType = ebxType;
		this.isoType = isoType;
		this.insideTable = insideTable;
		this.rootNode=rootNode;
		this.tableNode=tableNode;
		this.parentNode=parentNode;
	}

	public SchemaNode getNode() {
		return node;
	}

	public DataNodeType getEBXType() {
		return ebxType;
	}

	public ISOType getISOType() {
		return isoType;
	}

	public boolean isInsideTable() {
		return insideTable;
	}

	public boolean isRootNode() {
		return rootNode;
	}

	
	public DataNode getParentNode() {
		return parentNode;
	}

	public SchemaNode getTableNode() {
		return tableNode;
	}

	@Override
	public String toString() {
		// Builds a multi-line text of the wrapped values; a null node or table node prints an
		// empty path instead of failing.
		StringBuffer buffer=new StringBuffer();
		buffer.append("Node path: "+(node==null ? "" : node.getPathInSchema().format())+"\n");
		buffer.append("Ebx type: "+ebxType.toString()+"\n");
		buffer.append("Inside table: "+insideTable+"\n");
		buffer.append("Is root node: "+rootNode+"\n");
		buffer.append("Table path: "+(tableNode==null ? "" : tableNode.getPathInSchema().format())+"\n");

		// With no parent, the label is left with nothing after it; otherwise the parent's own
		// schema path ends the text, with no trailing newline.
		if(parentNode==null) { 
			buffer.append("Parent node: "); 
		} else {
			buffer.append("Parent node: "+parentNode.getNode().getPathInSchema().format());}
		
		return buffer.toString();
	}

}
