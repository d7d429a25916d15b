/*
 * Parses and holds a slash-separated element path as a list of XMLTag steps plus a text form. A
 * path may end in an @name step, which is kept as an attribute variable rather than a tag. The
 * text form is rebuilt from the tags during parsing and kept in step by addTag, addTags and
 * removeLastTag. Equality and hashing use the tags only, while compareTo orders by the text.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

public class XPath implements Comparable<XPath>
{
	/**
	 * Returned live by getTags; changes made through that list do not update path.
	 */
	private final List<XMLTag> tags = new ArrayList<XMLTag>();
	private String path = "";
	
	private Attribute attVariable = null;
	private boolean isGetAttribute = false;

	public XPath() throws DataExchangeException
	{
		this("");
	}

	public XPath(String xpath) throws DataExchangeException
	{
		process(xpath);
	}

	public XPath(XPath anotherPath)
	{
		addTags(anotherPath);
	}

	public XPath(XMLTag xmlTag)
	{
		addTag(xmlTag);
	}

	public final List<XMLTag> getTags()
	{
		return tags;
	}
	
	public final XMLTag getFirstTag()
	{
		if(null != tags && tags.size() > 0)
		{
			return tags.get(0);
		}
		
		return null;
	}
	
	public final XMLTag getLastTag()
	{
		int size = null == tags ? 0 : tags.size();
		if(size > 0)
		{
			return tags.get(size - 1);
		}
		
		return null;
	}

	/**
	 * Throws IndexOutOfBoundsException when there are no tags, unlike getFirstTag, which returns
	 * null.
	 */
	public final String getRoot()
	{
		return tags.get(0).getTagName();
	}

	public final List<String> getTagNames()
	{
		List<String> tagNames = new ArrayList<String>();

		for(XMLTag tag : tags){
			tagNames.add(tag.getTagName());
		}
		return tagNames;
	}

	public final void addTag(XMLTag tag)
	{
		if(null != tag)
		{
			tags.add(tag);
			path += tag.toString();
		}
	}

	/**
	 * Copies the other path's tags and appends its text, but not its attribute variable or flag.
	 */
	public final void addTags(XPath anotherPath)
	{
		if(null != anotherPath)
		{
			for(XMLTag tag : anotherPath.getTags())
			{
				tags.add(tag);
			}
			path += anotherPath.toString();
		}
	}

	public final void removeLastTag()
	{
		int tagSize = tags.size();
		if(tagSize > 0)
		{
			if(isGetAttribute())
			{
				isGetAttribute = false;

				attVariable = null;
				path = path.substring(0, path.lastIndexOf("/"));
			}

			tags.remove(tagSize - 1);
			path = path.substring(0, path.lastIndexOf("/"));
		}
	}

	private boolean isValid(String xPath)
	{
		// Accepts an optional extra leading slash, steps with optional [@name='value'] predicates
		// in single or double quotes, and an optional final /@name step.
		return xPath.matches("[/]?(/[\\s]*[\\S^@^/^\\u005B^\\u005D]+[\\s]*(\\u005B[\\s]*(@[\\S^@^/^\\u005B^\\u005D]+[\\s]*=[\\s]*[\\\"'][^\\\"']*[\\\"'][\\s]*)+\\u005D)*)*[\\s]*(/[\\s]*@[\\S^@^/^\\u005B^\\u005D]+[\\s]*)?");
	}

	/**
	 * Splits a valid slash-separated path into tags; a trailing "@name" step
	 * is kept as the attribute variable instead of a tag.
	 *
	 * @param xpath the path to parse
	 */
	private void process(String xpath) throws DataExchangeException
	{
		if(AddonStringUtils.isEmpty(xpath))
		{
			return;
		}
		
		if(isValid(xpath))
		{
			path = "";
			// Splits on one or more slashes with surrounding whitespace, but only where an even
			// number of quote characters follows, so slashes inside quoted predicate values stay
			// in their step. For "/root/item[@type='a']/@id" this yields the tags root and
			// item[@type='a'] and the attribute variable id.
			String[] arrTag = xpath.split("([\\s]*/[\\s]*)+(?=(?:[^\"']*[\"'][^\"']*[\"'])*[^\"']*$)");
			
			for(int i = 0, length = arrTag.length; i < length; i++)
			{
				String tag = arrTag[i];
				if(AddonStringUtils.isEmpty(tag))
				{
					continue;
				}
				
				if(tag.startsWith("@") && i == length - 1)
				{
					isGetAttribute = true;
					attVariable = new Attribute(tag.substring(1), "");
					path += "/" + tag;

					continue;
				}

				XMLTag newTag = new XMLTag(tag);
				tags.add(newTag);
				path += newTag.toString();
			}
		}
		else
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_InvalidXMLPath(xpath));
		}
	}

	public final boolean isGetAttribute()
	{
		return isGetAttribute;
	}

	public final Attribute getAttributeVariable()
	{
		return attVariable;
	}

	public final String toString()
	{
		return path;
	}

	public final boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(null == obj || obj.getClass() != getClass())
		{
			return false;
		}
		XPath anotherPath = (XPath)obj;
		return equalsAnother(anotherPath);
	}

	private final boolean equalsAnother(XPath anotherPath)
	{
		if(null == anotherPath)
		{
			return false;
		}
		return tags.equals(anotherPath.tags);
	}

	public final int hashCode()
	{
		return tags.hashCode();
	}

	/**
	 * Returns -1 for a null argument rather than throwing.
	 */
	public final int compareTo(XPath xPath)
	{
		if(null == path || null == xPath)
		{
			return -1;
		}
		return path.compareTo(xPath.path);
	}
}
