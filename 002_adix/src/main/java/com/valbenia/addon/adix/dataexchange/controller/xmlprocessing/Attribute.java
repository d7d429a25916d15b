/*
 * Holds one attribute condition, a name and a value, built either from text such as name="value"
 * or from the two parts. A value of "*" is stored as an empty value with the accept-all flag set.
 * When either side has that flag, equals ignores values, so such an attribute matches any
 * attribute with the same name.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.utils.AddonStringUtils;

public final class Attribute
{
	private static final String ALL_VALUE = "*";
	
	private String attrName = "";
	private String value = "";
	/**
	 * Set only when the value given to a constructor was "*"; the setters never change it.
	 */
	private boolean isAcceptAllValue = false;	
			
	public Attribute()
	{
	}
	
	
	public Attribute(String attribute)
	{
		parse(attribute);
	}
	
	public Attribute(String attrName, String value)
	{
		this.attrName = attrName;
		this.value = value;
				
		if(ALL_VALUE.equals(this.value))
		{
			this.value = "";
			isAcceptAllValue = true;
		}
	}
	
	
	private void parse(String attribute)
	{
		String[] result = attribute.split("[='\\\"]");
		int j = 0;
		for(int i = 0; i < result.length && j < 2; i++)
		{
			if(AddonStringUtils.isEmpty(result[i]))
			{
				continue;
			}
			
			if(0 == j)
			{
		 		this.attrName = result[i].trim();
		 		j++;
			}
			else
			{
				this.value = result[i].trim();	
				
				if(ALL_VALUE.equals(this.value))
				{
					this.value = "";
					isAcceptAllValue = true;
				}
				
				j++;
			}
		}
	}	      
	
	
	/**
	 * @return the attrName
	 */
	public String getAttrName()
	{
		return attrName;
	}


	/**
	 * @param attrName the attrName to set
	 */
	public void setAttrName(String attrName)
	{
		this.attrName = attrName;
	}


	/**
	 * @return the value
	 */
	public String getValue()
	{
		return value;
	}


	/**
	 * @param value the value to set
	 */
	public void setValue(String value)
	{
		this.value = value;
	}


	/**
	 * @return the isAcceptAllValue
	 */
	public boolean isAcceptAllValue()
	{
		return isAcceptAllValue;
	}


	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		
		if(null == obj || getClass() != obj.getClass())
		{
			return false;
		}
		
		Attribute anotherAttr = (Attribute)obj;
		return equalsAnother(anotherAttr);
	}
	
	
	private boolean equalsAnother(Attribute anotherAttr)
	{
		if(null == anotherAttr)
		{
			return false;
		}
		boolean result = attrName.equals(anotherAttr.attrName);
		
		if(!isAcceptAllValue && !anotherAttr.isAcceptAllValue)
		{
			result = result && value.equals(anotherAttr.value);
		}
		
		return result;
	}
	
	
	public String toString()
	{
		return "@" + attrName + "=\"" +  value + "\" ";
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		//Take random prime numbers.
		int hashValue = 1;
		hashValue = hashValue * 37 + attrName.hashCode();
		hashValue = hashValue * 37 + value.hashCode();
		return hashValue;
	}
}
