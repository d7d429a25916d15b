/*
 * Represents one step of an XML path: a tag name with attributes, built empty, parsed from path
 * text checked against constant patterns, or taken from a SAX start element. Attributes are kept
 * both as an ordered list and in a map by name. After each change, a cached path string of the
 * form /name or /name[...] is rebuilt from the map. toString and hashCode return that string,
 * while equality compares the tag name and the attribute map.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public final  class XMLTag
{
	private String tagName;
	private List<Attribute> attrs;
	/**
	 * The last attribute given for a name wins; buildPath and getMapAttr read this map, not the
	 * list.
	 */
	private Map<String, Attribute> cacheAttr;

	private String path;

	public XMLTag()
	{
		init();
	}

	public XMLTag( String xmlTag ) throws DataExchangeException
	{
		init();
		parse( xmlTag );
	}

	/**
	 * SAX attributes are added without duplicate checks; a value of "*" becomes an accept-all
	 * attribute through the Attribute constructor.
	 */
	public XMLTag( String tagName, Attributes attributes )
	{
		init( tagName );
		int attLength = attributes.getLength();
		for( int i = 0; i < attLength; i++ )
		{
			String name = attributes.getQName( i );
			String value = attributes.getValue( i );
			Attribute att = new Attribute( name, value );
			attrs.add( att );
			cacheAttr.put( name, att );
		}
		buildPath();
	}

	private void init()
	{
		init( "" );
	}

	private void init( String tagName )
	{
		this.tagName = tagName;
		attrs = new ArrayList<Attribute>();
		cacheAttr = new HashMap<String, Attribute>();
		// The path is built at once, so even an empty tag has a path, "/".
		buildPath();
	}

	private boolean isValid( String xmlTag )
	{
		return DEXConstants.REGEX.FULL_TAG_PATH.matcher( xmlTag ).matches();
	}

	private boolean isContainAttribute( String xmlTag )
	{
		return DEXConstants.REGEX.ATT_LIST_PATH.matcher( xmlTag ).matches();
	}

	private void addAttribute( Attribute att, boolean reBuildPath )
	{
		// Skipped when an equal attribute is already listed. Because accept-all attributes equal
		// any attribute of the same name, such an attribute is not added again.
		if( att != null && !attrs.contains( att ) )
		{
			attrs.add( att );
			cacheAttr.put( att.getAttrName(), att );
		}
		// Parsing passes false and builds the path once after all attributes are added.
		if( reBuildPath )
			buildPath();
	}

	private void parse( String xmlTag ) throws DataExchangeException
	{
		if( AddonStringUtils.isEmpty( xmlTag ) )
			return;
		if( isValid( xmlTag ) )
		{
			// The tag name and the attribute list are each extracted by removing the part matched
			// by a constant pattern.
			tagName = DEXConstants.REGEX.TAG_NAME_PART_SPLITER.matcher( xmlTag ).replaceFirst( "" );
			if( isContainAttribute( xmlTag ) )
			{
				String attList = DEXConstants.REGEX.ALL_ATT_WITH_VALUE_PART_SPLITER.matcher( xmlTag )
					.replaceFirst( "" ).trim();
				if( !AddonStringUtils.isEmpty( attList ) )
				{
					String[] resultAtt = DEXConstants.REGEX.ATT_LIST_SPLITTER.split( attList );
					for( String strAttribute : resultAtt )
					{
						if( !AddonStringUtils.isEmpty( strAttribute.trim() ) )
						{
							addAttribute( new Attribute( strAttribute ), false );
						}
					}
				}
			}
			buildPath();
			return;
		}
		// Text that fails the full pattern is rejected with an invalid-path message naming it.
		throw new DataExchangeException(
			DataExchangeErrorMessages.get_Import_InvalidXMLPath( xmlTag ) );
	}

	public String getTagName()
	{
		return tagName;
	}

	public void setTagName( String tagName )
	{
		this.tagName = tagName;
		buildPath();
	}

	public List<Attribute> getAttrs()
	{
		return attrs;
	}

	public Map<String, String> getMapAttr()
	{
		// Returns a new map of names to values; accept-all attributes map to empty strings.
		Map<String, String> attMap = new HashMap<String, String>();
		Iterator<String> keys = cacheAttr.keySet().iterator();
		while( keys.hasNext() )
		{
			String key = keys.next();
			attMap.put( key, cacheAttr.get( key ).getValue() );
		}
		return attMap;
	}

	public void setAttrs( List<Attribute> attrs )
	{
		this.attrs = attrs;
		cacheAttr.clear();
		for( Attribute att : this.attrs )
		{
			cacheAttr.put( att.getAttrName(), att );
		}
		buildPath();
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( obj == null || obj.getClass() != getClass() )
		{
			return false;
		}
		else
		{
			return equalsAnother( (XMLTag) obj );
		}
	}

	private boolean equalsAnother( XMLTag anotherTag )
	{
		if( anotherTag == null || !tagName.equals( anotherTag.tagName ) )
			return false;
		// Map comparison uses Attribute equality per name, so attribute order does not matter.
		return cacheAttr.equals( anotherTag.cacheAttr );
	}

	private void buildPath()
	{
		StringBuilder pathBuilder = new StringBuilder();
		pathBuilder.append( "/" );
		pathBuilder.append( tagName );
		if( cacheAttr.isEmpty() )
		{
			path = pathBuilder.toString();
			return;
		}
		pathBuilder.append( "[" );
		// HashMap iteration order is unspecified, so attributes may appear in the path in a
		// different order than given; each attribute's toString adds its own trailing space.
		Iterator<String> attNameIterator = cacheAttr.keySet().iterator();
		while( attNameIterator.hasNext() )
		{
			String attName = attNameIterator.next();
			pathBuilder.append( cacheAttr.get( attName ) );
		}
		pathBuilder.append( "]" );
		path = pathBuilder.toString();
	}

	@Override
	public String toString()
	{
		return path;
	}

	@Override
	public int hashCode()
	{
		return path.hashCode();
	}
}
