/*
 * Combines a table path, a group path and a field path into one full XPath, joined in that order,
 * with empty parts left out. The three parts stay as parsed, while addToPath and removeLastTag
 * change only the full path. The full path alone decides equality, hashing and emptiness; the
 * ignored flag takes no part in them.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

public final class XMLPath
{
	private XPath fullXPath;
	private XPath groupXPath;	
	private XPath tableXPath;
	private XPath fieldXPath;
	
	private boolean isIgnored;
	
	
	public XMLPath() throws DataExchangeException
	{
		init("", "", "");
	}
	
	
	public XMLPath(String tablePath, String groupXPath, String fieldPath) throws DataExchangeException
	{
		init(tablePath, groupXPath, fieldPath);
	}
		
	
	/**
	 * Any part that is not a valid path makes its XPath constructor throw.
	 */
	private void init(String tablePath, String groupXPath, String fieldPath) throws DataExchangeException
	{
		tableXPath = new XPath(tablePath);
		this.groupXPath = new XPath(groupXPath);
		fieldXPath = new XPath(fieldPath);
		
		fullXPath = new XPath();
		
		if(!AddonStringUtils.isEmpty(tableXPath.toString()))
		{
			// Copies the table tags into a new XPath, so that appending group and field tags, or
			// later addToPath calls, leave tableXPath unchanged.
			fullXPath = new XPath(tableXPath);
		}
		
		if(!AddonStringUtils.isEmpty(this.groupXPath.toString()))
		{
			fullXPath.addTags(this.groupXPath);
		}
		
		if(!AddonStringUtils.isEmpty(fieldXPath.toString()))
		{
			fullXPath.addTags(fieldXPath);
		}
	}
	
	
	public void addToPath(XMLTag tag)
	{
		fullXPath.addTag(tag);
	}
	

	public void removeLastTag()
	{
		fullXPath.removeLastTag();
	}
	

	public XPath getFullXPath()
	{
		return fullXPath;
	}
	
	
	@Override
	public String toString()
	{
		return fullXPath.toString();
	}
	
	
	public String getGroupPath()
	{
		return groupXPath.toString();
	}
	
	
	public XPath getGroupXPath()
	{
		return groupXPath;
	}
	
	
	public String getTablePath()
	{
		return tableXPath.toString();
	}
	
	
	public XPath getTableXPath()
	{
		return tableXPath;
	}
	
	
	public String getFieldPath()
	{
		return fieldXPath.toString();
	}
	
	
	public XPath getFieldXPath()
	{
		return fieldXPath;
	}
	
	
	private boolean equalsAnother(XMLPath anotherPath)
	{
		return fullXPath.equals(anotherPath.getFullXPath());
	}
	
	
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
            return true;
		}
		if(null == obj || obj.getClass() != getClass())
		{
			return false;
		}
		
		XMLPath anotherPath = (XMLPath)obj;
		return equalsAnother(anotherPath);
	}

	
	/**
	 * Follows the tags of the full path, so the hash changes after addToPath or removeLastTag.
	 */
	public int hashCode()
	{
		return fullXPath.hashCode();
	}
	
	
	public boolean isEmpty()
	{
		return AddonStringUtils.isEmpty(fullXPath.toString());
	}

	public boolean isIgnored() {
		return isIgnored;
	}

	public void setIgnored(boolean isIgnored) {
		this.isIgnored = isIgnored;
	}
}
