/*
 * Tree node pairing an XML path with a Node, holding ordered child nodes, a parent link and a
 * separate list of additional field nodes. The links are not kept in step: addChild does not set
 * the child's parent, so callers must call setParent themselves.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.adix.dataexchange.common.Node;

import java.util.ArrayList;
import java.util.List;

public final  class XMLNode
{
	private final XMLPath xmlPath;
	private final Node node;
	private final List<XMLNode> children;
	private XMLNode parent;
	private final List<XMLNode> additionalFields;

	public XMLNode( XMLPath xmlPath, Node node )
	{
		this.xmlPath = xmlPath;
		this.node = node;
		children = new ArrayList<XMLNode>();
		additionalFields = new ArrayList<XMLNode>();
	}

	public XMLPath getXmlPath()
	{
		return xmlPath;
	}

	public Node getNode()
	{
		return node;
	}

	public void addChild( XMLNode child )
	{
		children.add( child );
	}

	public List<XMLNode> getChildren()
	{
		return children;
	}

	public XMLNode getParent()
	{
		return parent;
	}

	public void setParent( XMLNode parent )
	{
		this.parent = parent;
	}

	public void addAdditionalField( XMLNode additionalField )
	{
		additionalFields.add( additionalField );
	}

	public List<XMLNode> getAdditionalFieldNodes()
	{
		return additionalFields;
	}
}
