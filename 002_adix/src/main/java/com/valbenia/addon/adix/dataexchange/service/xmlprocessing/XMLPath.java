/*
 * Describes an XML location split into table, group and field parts, each kept as its own XPath. A
 * full path is built by joining the non-empty parts in that order. Only the full path counts for
 * equality, hashing, toString and emptiness. It can be extended or shortened tag by tag, while the
 * three parts stay as first parsed. An ignore flag is carried alongside for callers.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

public  class XMLPath
{
	private XPath fullXPath;
	private XPath groupXPath;
	private XPath tableXPath;
	private XPath fieldXPath;

	private boolean isIgnored;

	public XMLPath() throws DataExchangeException
	{
		init( "", "", "" );
	}

	public XMLPath( String tablePath, String groupXPath, String fieldPath )
		throws DataExchangeException
	{
		init( tablePath, groupXPath, fieldPath );
	}

	private void init( String tablePath, String groupXPath, String fieldPath )
		throws DataExchangeException
	{
		tableXPath = new XPath( tablePath );
		this.groupXPath = new XPath( groupXPath );
		fieldXPath = new XPath( fieldPath );
		// The full path starts empty and gets the table part, then the group tags, then the field
		// tags, each only when its text is non-empty, so an empty group adds nothing between the
		// table and field tags.
		fullXPath = new XPath();
		if( !AddonStringUtils.isEmpty( tableXPath.toString() ) )
			fullXPath = new XPath( tableXPath );
		if( !AddonStringUtils.isEmpty( this.groupXPath.toString() ) )
			fullXPath.addTags( this.groupXPath );
		if( !AddonStringUtils.isEmpty( fieldXPath.toString() ) )
			fullXPath.addTags( fieldXPath );
	}

	public final void addToPath( XMLTag tag )
	{
		fullXPath.addTag( tag );
	}

	public final void removeLastTag()
	{
		fullXPath.removeLastTag();
	}

	public final XPath getFullXPath()
	{
		return fullXPath;
	}

	@Override
	public final String toString()
	{
		return fullXPath.toString();
	}

	public final String getGroupPath()
	{
		return groupXPath.toString();
	}

	public final XPath getGroupXPath()
	{
		return groupXPath;
	}

	public final String getTablePath()
	{
		return tableXPath.toString();
	}

	public final XPath getTableXPath()
	{
		return tableXPath;
	}

	public final String getFieldPath()
	{
		return fieldXPath.toString();
	}

	public final XPath getFieldXPath()
	{
		return fieldXPath;
	}

	private boolean equalsAnother( XMLPath anotherPath )
	{
		return fullXPath.equals( anotherPath.getFullXPath() );
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( obj == null || obj.getClass() != this.getClass() )
		{
			return false;
		}
		else
		{
			return equalsAnother( (XMLPath) obj );
		}
	}

	@Override
	public int hashCode()
	{
		// The hash uses the full path only, matching equals.
		return fullXPath.hashCode();
	}

	public final boolean isEmpty()
	{
		return AddonStringUtils.isEmpty( fullXPath.toString() );
	}

	public final boolean isIgnored()
	{
		return isIgnored;
	}

	public final void setIgnored( boolean isIgnored )
	{
		this.isIgnored = isIgnored;
	}

	public boolean isStartWith( XMLPath anotherXMLPath )
	{
		// Compares the full path text as a string prefix, not tag by tag.
		return this.getFullXPath().toString()
			.startsWith( anotherXMLPath.getFullXPath().toString() );
	}

	public boolean isChildOfGroupXMLPath( XMLPath anotherXMLPath )
	{
		// A direct child starts with the other path and has exactly one more tag; for example,
		// /a/b against /a gives 2 - 1 = 1.
		return isStartWith( anotherXMLPath )
			&& this.getFullXPath().getTags().size()
				- anotherXMLPath.getFullXPath().getTags().size() == 1;
	}
}
