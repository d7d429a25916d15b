/*
 * Parses a slash-separated path into XMLTag steps, treating a final @name step as an attribute to
 * read rather than as a tag. Parsing happens once in the constructor; later changes go through
 * addTag, addTags and removeLastTag. Equality and hashCode depend on the tags only, while
 * compareTo orders by the path text. As a result, the attribute step affects ordering but not
 * equality.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed XML path: a list of tags plus an optional trailing attribute step. The path string
 * mirrors the tags and hashCode is cached from the tags, so every mutation must recompute both.
 */
public class XPath implements Comparable<XPath>
{
    /**
     * getTags returns this list itself, so edits made through it leave path and hashCode
     * unchanged.
     */
    private final List<XMLTag> tags;
    private String path = "";
    /**
     * Set only for a trailing @ step, with an empty value; cleared again by removeLastTag.
     */
    private Attribute attVariable;
    private boolean isGetAttribute;
    private int hashCode;

    public XPath() throws DataExchangeException
    {
        this("");
    }

    public XPath(String xpath) throws DataExchangeException
    {
    	this.tags = new ArrayList<XMLTag>();
    	this.attVariable = null;
    	this.isGetAttribute = false;
    	process(xpath);
    	// Needed because process returns early for an empty string without setting the hash.
    	this.hashCode = this.tags.hashCode();
    }

    /**
     * Takes over the tag references and path text of anotherPath but not its attribute flag or
     * variable. It never throws, because no parsing happens.
     */
    public XPath(XPath anotherPath)
    {
    	this.tags = new ArrayList<XMLTag>();
    	this.attVariable = null;
    	this.isGetAttribute = false;
    	this.addTags(anotherPath);
    	this.hashCode = this.tags.hashCode();
    }

   public final List<XMLTag> getTags()
    {
        return this.tags;
    }
    
   public final XMLTag getFirstTag()
   {
       if (this.tags == null || this.tags.isEmpty()) return null;
       return this.tags.get(0);
   }

   public final XMLTag getLastTag()
   {
	   int size = this.tags == null ? 0 : this.tags.size();
   	
	   if (size > 0) return this.tags.get(size - 1);
   	
	   return null;
   }

   /**
    * Unlike getFirstTag, an empty path makes this throw IndexOutOfBoundsException.
    */
   public final String getRoot()
   {
       return this.tags.get(0).getTagName();
   }

   public final List<String> getTagNames()
   {
	   List<String> tagNames = new ArrayList<String>();
	   for (XMLTag tag : this.tags)
	   {
           tagNames.add(tag.getTagName()); 
	   }
	   return tagNames;
   }
    
    public final void addTag(XMLTag tag)
    {
    	if (tag != null) 
    	{
    		this.tags.add(tag);
    		this.path += tag.toString();
    		hashCode = this.tags.hashCode();
    	}
    }

	public final void addTags(XPath anotherPath)
	{
		if (anotherPath != null)
		{
			for (XMLTag tag : anotherPath.getTags()) 
			{
				this.tags.add(tag); 
			}
			
			this.path += anotherPath.toString();
			hashCode = this.tags.hashCode();
		}
	}

	public void removeLastTag()
	{
		int tagSize = this.tags.size();
	   	
		if (tagSize > 0)
		{
			if (isGetAttribute) 
			{
				isGetAttribute = false;
				attVariable = null;
				//remove att in path 
				path = path.substring(0, path.lastIndexOf('/'));
			}
	   		
			tags.remove(tagSize - 1);
			path = path.substring(0, path.lastIndexOf('/'));
			hashCode = tags.hashCode();
		}
	}

    private boolean isValid(String xPath)
    {
		return DEXConstants.REGEX.FULL_XMLPATH.matcher(xPath).matches();
    }

    /**
     * Empty pieces from the split are skipped. An @ piece counts as the attribute only when it is
     * the last piece; anywhere else it becomes an ordinary tag. path is rebuilt from each tag's
     * own text rather than copied from the input.
     */
    private void process(String xpath) throws DataExchangeException
    {
    	if (AddonStringUtils.isEmpty(xpath)) return;
    	if (!isValid(xpath))
    	{
    		throw new DataExchangeException(DataExchangeErrorMessages.get_Import_InvalidXMLPath(xpath));
    	}

        StringBuilder pathBuilder = new StringBuilder();
		String arrTag[] = DEXConstants.REGEX.TAG_SPLITER.split(xpath);
		for (int i = 0; i < arrTag.length; i++)
		{
			String tag = arrTag[i];
			if (AddonStringUtils.isEmpty(tag)) continue;

			if (tag.startsWith("@") && i == arrTag.length - 1)			
			{
				isGetAttribute = true;
				// get attribute 
				attVariable = new Attribute(tag.substring(1), ""); //$NON-NLS-1$

				pathBuilder.append("/");
				pathBuilder.append(tag);
			}
			else
			{
				XMLTag newTag = new XMLTag(tag);
				tags.add(newTag);
				pathBuilder.append(newTag.toString());
			}
		}
		path = pathBuilder.toString();
		hashCode = tags.hashCode();
    }

    public final boolean isGetAttribute()
    {
        return this.isGetAttribute;
    }

    public final Attribute getAttributeVariable()
    {
        return this.attVariable;
    }
    
    @Override
    public final String toString()
    {
        return this.path;
    }
    
    /**
     * Requires the exact same class, so a subclass instance is never equal, and then compares the
     * tag lists only.
     */
    @Override
	public final boolean equals(Object obj)
	{   
		if (this == obj) return true;
		if ((obj == null) || (obj.getClass() != this.getClass())) return false;
		XPath anotherPath = (XPath) obj;
		return equalsAnother(anotherPath);
	}
	private final boolean equalsAnother(XPath anotherPath)
	{
		if (anotherPath == null) return false;
		return tags.equals(anotherPath.tags);
	}

	@Override
	public final int hashCode()
	{
		return hashCode;
	}

	/**
	 * A null argument yields -1 instead of throwing. path itself starts as "" and no method sets
	 * it to null.
	 */
	@Override
	public final int compareTo(XPath xPath)
	{
		if (this.path == null || xPath == null) return -1;
		return path.compareTo(xPath.path);
	}
}
