/*
 * Holds one name/value pair of an XML path predicate, either parsed from text such as id="5" or
 * built from a given name and value. A value of "*" is stored as an empty value plus a flag
 * meaning any value matches, and equality then compares names only.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.utils.AddonStringUtils;

public final  class Attribute
{
	private static final String ALL_VALUE = "*";
	private String attrName = "";
	private String value = "";
	private boolean isAcceptAllValue = false;

	public Attribute()
	{
	}

	public Attribute( String attribute )
	{
		parse( attribute );
	}

	public Attribute( String attrName, String value )
	{
		this.attrName = attrName;
		this.value = value;
		if( ALL_VALUE.equals( this.value ) )
		{
			this.value = "";
			isAcceptAllValue = true;
		}
	}

	/**
	 * Splits on '=', single quotes and double quotes; the first two non-empty pieces become the
	 * name and the value, and the rest is ignored. For id="*" the pieces are id, an empty piece
	 * and *, so the name is id and the value becomes accept-all.
	 */
	private void parse( String attribute )
	{
		String[] result = attribute.split( "[='\\\"]" );
		for( int i = 0, j = 0; i < result.length && j < 2; i++ )
		{
			if( !AddonStringUtils.isEmpty( result[i] ) )
			{
				if( 0 == j )
				{
					attrName = result[i].trim();
					j++;
				}
				else
				{
					value = result[i].trim();
					if( ALL_VALUE.equals( value ) ) // This attribute support to take all the values
					{
						value = "";
						isAcceptAllValue = true;
					}
					j++;
				}
			}
		}
	}

	public String getAttrName()
	{
		return attrName;
	}

	public void setAttrName( String attrName )
	{
		this.attrName = attrName;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}

	public boolean isAcceptAllValue()
	{
		return isAcceptAllValue;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( obj == null || getClass() != obj.getClass() )
		{
			return false;
		}
		else
		{
			return this.equalsAnother( (Attribute) obj );
		}
	}

	private boolean equalsAnother( Attribute anotherAttr )
	{
		if( anotherAttr == null )
			return false;
		boolean result = attrName.equals( anotherAttr.attrName );
		// When either side accepts any value, only names are compared, so id="*" equals id="5".
		if( !isAcceptAllValue && !anotherAttr.isAcceptAllValue ) // If one of this 2 instances accept all value then don't compare the value
			result = result && value.equals( anotherAttr.value );
		return result;
	}

	@Override
	public String toString()
	{
		// Renders a predicate fragment with a trailing space; an accept-all value prints as an
		// empty string.
		return "@" + attrName + "=\"" + value + "\" ";
	}

	@Override
	public int hashCode()
	{
		int hashValue = 1;
		hashValue = hashValue * 37 + attrName.hashCode();
		hashValue = hashValue * 37 + value.hashCode();

		return hashValue;
	}
}
