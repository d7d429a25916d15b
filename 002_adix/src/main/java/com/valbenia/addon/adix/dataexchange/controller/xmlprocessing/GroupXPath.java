/*
 * Extends a parsed XPath with a set of child group paths and an associated column, so that group
 * paths can form a tree. Children keep insertion order, and a child whose tags equal those of an
 * existing child is not added again.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.view.Column;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GroupXPath extends XPath
{
	private final Set<GroupXPath> children = new LinkedHashSet<GroupXPath>();
	
	private Column column;
	
	public GroupXPath() throws DataExchangeException
	{
		super();
	}
	
	public GroupXPath(String xpath) throws DataExchangeException
	{
		super(xpath);
	}
	
	public GroupXPath(XPath anotherPath)
	{
		super(anotherPath);
	}
	
	public void addChild(GroupXPath child)
	{
		children.add(child);
	}
	
	public void addChildren(Set<GroupXPath> children)
	{
		this.children.addAll(children);
	}
	
	public Set<GroupXPath> getChildren()
	{
		return children;
	}
	
	/**
	 * True only for a path of exactly one tag.
	 */
	public boolean isTopLevelElement()
	{
		return getTags().size() == 1;
	}
	
	public Column getColumn()
	{
		return column;
	}

	public void setColumn(Column column)
	{
		this.column = column;
	}
	
}
