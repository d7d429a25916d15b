/*
 * Tree node over an XPath used to group paths. Each node keeps its children in insertion order
 * without duplicates, an optional parent, and slots for data, a mapping field and a schema node.
 * It also tracks a full path text, which starts as the node's own path. Once a parent is set, the
 * full path becomes the parent's path text followed by the node's own path. Removing the last tag
 * trims that full path by one segment.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.LinkedHashSet;
import java.util.Set;

public final  class GroupXPath
	extends XPath
{
	/**
	 * Uniqueness relies on the equals and hashCode that GroupXPath inherits, so two children with
	 * equal paths collapse into one.
	 */
	private final Set<GroupXPath> children = new LinkedHashSet<GroupXPath>();
	private Object data;
	private Field column;
	private SchemaNode schemaNode;
	private GroupXPath parent;
	private String fullPath = "";

	public GroupXPath() throws DataExchangeException
	{
		super();
	}

	public GroupXPath( String xpath ) throws DataExchangeException
	{
		super( xpath );
		fullPath = super.toString();
		if( AddonStringUtils.isEmpty( fullPath ) )
			fullPath = "";
	}

	public GroupXPath( XPath anotherPath )
	{
		super( anotherPath );
		fullPath = super.toString();
		if( AddonStringUtils.isEmpty( fullPath ) )
			fullPath = "";
	}

	public void addChild( GroupXPath child )
	{
		children.add( child );
	}

	public void addChildren( Set<GroupXPath> children )
	{
		this.children.addAll( children );
	}

	public Set<GroupXPath> getChildren()
	{
		return children;
	}

	/**
	 * True when the node's own path has exactly one tag, regardless of any parent.
	 */
	public boolean isTopLevelElement()
	{
		return getTags().size() == 1;
	}

	public Field getColumn()
	{
		return column;
	}

	public void setColumn( Field column )
	{
		this.column = column;
	}

	public Object getData()
	{
		return data;
	}

	public void setData( Object data )
	{
		this.data = data;
	}

	public SchemaNode getSchemaNode()
	{
		return schemaNode;
	}

	public void setSchemaNode( SchemaNode schemaNode )
	{
		this.schemaNode = schemaNode;
	}

	public GroupXPath getParent()
	{
		return parent;
	}

	public void setParent( GroupXPath parent )
	{
		this.parent = parent;
		processFullPath();
	}

	public String getFullPath()
	{
		return fullPath;
	}

	private void processFullPath()
	{
		if( parent == null )
			return;
		// The full path is rebuilt from the own path, so the parent path is not prepended again
		// when setParent is repeated. For example, parent "/a" with own path "/b" gives "/a/b" once.
		String ownPath = super.toString();
		if( AddonStringUtils.isEmpty( ownPath ) )
			ownPath = "";
		// Uses the parent's toString, which is its own path rather than its full path, so only one
		// level of ancestry is included.
		fullPath = parent.toString() + ownPath;
	}

	public boolean isEmptyChildren()
	{
		return children.isEmpty();
	}

	@Override
	public void removeLastTag()
	{
		super.removeLastTag();
		// When no tags remain, the full path is cleared outright because there is no separator
		// left to cut at.
		if( getTags().isEmpty() )
		{
			fullPath = "";
			return;
		}
		// Cuts at the last '/', e.g. /a/b becomes /a.
		fullPath = fullPath.substring( 0, fullPath.lastIndexOf( '/' ) );
	}
}
