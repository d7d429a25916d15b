/*
 * Holds an immutable description of one schema node for data export. It records the node, its
 * enclosing table node, its EBX and ISO types, whether it is inside a table or the root, a link to
 * its parent node, and an execution order. The full constructor sets every field at once. The
 * no-argument one builds a placeholder with null nodes, NOT_EBX, UNKNOWN, false flags, no parent
 * and order 0. Parent links let callers walk from a node up toward the root.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DataNodeType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.schema.SchemaNode;

public final class DataNode
{
  private final SchemaNode node;
  private final SchemaNode tableNode;
  private final DataNodeType ebxType;		//To determine datanode is input table/field/system
  private final ISOType isoType;			//iso type to export data
  private final boolean insideTable;		//To determine datanode is inside a table
  private final boolean rootNode;			//To determine datanode is root node
  private final DataNode parentNode;		//Parent data node
  private final int order;				//For execute order
  
  public DataNode()
  {
    this.node = null;
    this.tableNode = null;
	this.ebxType = DataNodeType.NOT_EBX;
	this.isoType = ISOType.UNKNOWN;
	this.insideTable = false;
	this.rootNode = false;
	this.parentNode = null;
	this.order = 0;
  }
  
  /**
   * The arguments come in a different order from the fields: tableNode follows rootNode and comes
   * before parentNode and order.
   */
  public DataNode(SchemaNode node, DataNodeType ebxType, ISOType isoType, boolean insideTable, boolean rootNode, SchemaNode tableNode, DataNode parentNode, int order)
  {
    this.node = node;
    this.ebxType = ebxType;
    this.isoType = isoType;
	this.insideTable = insideTable;
	this.rootNode = rootNode;
	this.tableNode = tableNode;
	this.parentNode = parentNode;
	this.order = order;
  }
  
  public SchemaNode getNode()
  {
    return this.node;
  }
  
  public DataNodeType getEBXType()
  {
	return this.ebxType;
  }
  
  public ISOType getISOType()
  {
	return this.isoType;
  }
  
  public boolean isInsideTable()
  {
	return this.insideTable;
  }
  
  public boolean isRootNode()
  {
	return this.rootNode;
  }
  
  public DataNode getParentNode()
  {
	return this.parentNode;
  }
  
  public SchemaNode getTableNode()
  {
	return this.tableNode;
  }

  public int getOrder()
  {
    return this.order;
  }
  
  /**
   * Prints the formatted schema paths of node and tableNode, one item per line; node and tableNode
   * are dereferenced directly, while a null parent prints an empty "Parent node: " entry.
   */
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
	buffer.append("Node path: " + this.node.getPathInSchema().format() + "\n");
	buffer.append("Ebx type: " + this.ebxType.toString() + "\n");
	buffer.append("Inside table: " + this.insideTable + "\n");
	buffer.append("Is root node: " + this.rootNode + "\n");
	buffer.append("Table path: " + this.tableNode.getPathInSchema().format() + "\n");
	if(this.parentNode == null)
	{
		buffer.append("Parent node: ");
	}
	else
	{
		buffer.append("Parent node: " + this.parentNode.getNode().getPathInSchema().format());
	}
	return buffer.toString();
  }
  
}
