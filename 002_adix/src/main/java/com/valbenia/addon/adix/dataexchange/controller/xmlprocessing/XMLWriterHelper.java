/*
 * Writes XML text through the inherited writer: the declaration, a generated comment, start and
 * end tags with optional attributes, and whole element chains taken from XPath tag lists.
 * Indentation is one tab per level, and line breaks are CRLF; each is written only when the caller
 * asks for it. The XPath-based methods return the level reached, so a caller can open a chain with
 * startElement, write content, then pass the returned level to endElement to close the chain in
 * reverse order.
 */
package com.valbenia.addon.adix.dataexchange.controller.xmlprocessing;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportDataAccessSpec;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class XMLWriterHelper extends WriterHelper
{
	public XMLWriterHelper(OutputStreamWriter out)
	{
		super(out);
	}
	
	
	public void endElement(XMLTag tag) throws DataExchangeException
	{
		endElement(tag.getTagName());
	}
	
	
	public void endElement(XMLTag tag, int level, boolean hasCarriageReturn) throws DataExchangeException
	{
		endElement(tag.getTagName(), level, hasCarriageReturn);
	}
	
	
	private void endElement(String name) throws DataExchangeException
	{
		writeText("</");
		writeText(name);
		writeText(">");
	}
	
	
	public void endElement(String name, int level, boolean hasCarriageReturn) throws DataExchangeException
	{
		writeTab(level);
		endElement(name);
		writeEnter(hasCarriageReturn);
	}
	
	
	public void writeXMLDeclaration(String encoding, boolean isXMLIndented) throws DataExchangeException
	{
		try
		{
			String encodeLine = "<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?>";
			if(isXMLIndented)
			{
				encodeLine += "\r\n";
			}
			
			out.write(encodeLine);
		} 
		catch (IOException ex)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}
	}
	
	
	public void startElement(XMLTag tag, int level, boolean hasCarriageReturn) throws DataExchangeException
	{
		startElement(tag.getTagName(), tag.getMapAttr(), level, hasCarriageReturn);
	}
	
	private void startElement(String name, Map attributes, int level, boolean hasCarriageReturn) throws DataExchangeException
	{
		writeTab(level);
		startElement(name, attributes, false);
		writeEnter(hasCarriageReturn);
	}
	
	
	public void startElement(String name, int level, boolean hasCarriageReturn) throws DataExchangeException
	{
		writeTab(level);
		startElement(name, null, false);
		writeEnter(hasCarriageReturn);
	}


	/**
	 * Each map entry is written as name="value" after a space, and a null value appears as the
	 * text "null". Keys must be Strings or the cast fails. With autoClose, the tag ends as an
	 * empty element "/>".
	 */
	private void startElement(String name, Map attributes, boolean autoClose) throws DataExchangeException
	{
		writeText("<");
		writeText(name);
		if(attributes != null && !attributes.isEmpty()) 
		{
			Iterator<Map.Entry> iterator = attributes.entrySet().iterator();
			while(iterator.hasNext()) 
			{
				Map.Entry entry = iterator.next();
				writeText(" ");
				writeText((String)entry.getKey());
				writeText("=");
				writeText("\"");
				writeText((String)entry.getValue() + "");
				writeText("\"");
			}
		}
		
		if(autoClose) 
		{
			writeText("/>");
		} 
		else 
		{
			writeText(">");
		}
	}
	
	
	public void startElement(String name, Map attributes, boolean autoClose, boolean hasCarriageReturn) throws DataExchangeException
	{
		startElement(name, attributes, autoClose);
		writeEnter(hasCarriageReturn);
	}
	
	
	private void writeTab(int level) throws DataExchangeException
	{
		for(int i = 0; i < level; i++)
		{
			writeText("\t");
		}
	}
	
	
	/**
	 * Opens tag i at level startLevel + i and returns startLevel plus the number of tags. For
	 * example, startLevel 2 with three tags opens them at levels 2, 3 and 4 and returns 5. A null
	 * path writes nothing and returns startLevel.
	 */
	public  int startElement(XPath xPath, int startLevel, boolean hasCarriageReturn) throws DataExchangeException
	{
		if(null == xPath)
		{
			return startLevel;
		}
		
		int pathSize = xPath.getTags().size();
		
		for (int i = 0; i < pathSize; i ++)
		{
			startElement(xPath.getTags().get(i), startLevel + i, hasCarriageReturn);
		}
		
		return startLevel + pathSize;

	}
	
	/**
	 * Mirrors the chain opener: given the level it returned, closes the tags from last to first at
	 * level startLevel - size + i and returns the starting level. With 5 and three tags it closes
	 * at levels 4, 3 and 2 and returns 2.
	 */
	public int endElement(XPath xPath, int startLevel, boolean hasCarriageReturn) throws DataExchangeException
	{
		if(null == xPath)
		{
			return startLevel;
		}
		
		int pathSize = xPath.getTags().size();
		
		for (int i = pathSize - 1; i >= 0; i --)
		{
			endElement(xPath.getTags().get(i), startLevel - pathSize + i, hasCarriageReturn);
		}
		
		return startLevel - pathSize;

	}
	
	
	/**
	 * Opens every tag but the last, writes the last as a single element holding value, then closes
	 * the opened tags in reverse. The leaf is indented by startLevel + size - 2 tabs and gets no
	 * line break; a negative level writes no tabs. The returned level equals startLevel, since the
	 * chain is closed again.
	 */
	public int writeXMLTag(XPath xPath, String value, int startLevel, boolean hasCarriageReturn) throws DataExchangeException
	{
		if(null == xPath)
		{
			return startLevel;
		}
		
		List<XMLTag> tags = xPath.getTags();
		if(null == tags || tags.isEmpty())
		{
			return startLevel;
		}
		
		int tagSize = tags.size();
		
		for (int i = 0; i < tagSize - 1; i ++)
		{
			startElement(tags.get(i), startLevel + i, hasCarriageReturn);
		}
		
		writeXMLTag(tags.get(tagSize - 1), value, startLevel + tagSize - 2);
		
		for (int i = tagSize - 2; i >= 0; i --)
		{
			endElement(tags.get(i), startLevel + i, hasCarriageReturn);
		}
		
		return startLevel;
	}
	
	
	public int writeXMLTag(XMLTag tag, String value) throws DataExchangeException
	{
		return writeXMLTag(tag, value, 0);
	}
	
	
	private int writeXMLTag(XMLTag tag, String value, int startLevel) throws DataExchangeException
	{
		if(null == tag)
		{
			return startLevel;
		}
		
		startElement(tag, startLevel, false);
		writeText(value);
		endElement(tag.getTagName());
		
		return startLevel;
	}
	
	
	/**
	 * Closes the root tags from innermost to outermost. When indented, the first closing tag sits
	 * at level startLevel + size and each next one a level lower; otherwise every tag is written
	 * at level 0 with no line break.
	 */
	public void endRoot(int startLevel, XPath rootXPath, boolean isXMLIndented) throws DataExchangeException
	{
		List<XMLTag> tags = rootXPath.getTags();
		int size=tags.size();
		
		// When indented, closing tags are indented relative to startLevel.
		int level = startLevel+size;
		for(int i=0; i<size; i++)
		{
			XMLTag tag = tags.get(size-1-i);
			
			int indentLevel;
			
			if (isXMLIndented)
			{
				indentLevel = level;
				
				level--;
			}
			else
				indentLevel = 0;
			
			endElement(tag,indentLevel,isXMLIndented);
		}
		
	}
	
	
	/**
	 * Opens the root tags outermost first. When indented, they start at startLevel and go one
	 * level deeper each; unindented output uses level 0 and no line breaks.
	 */
	public void startRoot(int startLevel, XPath rootXPath, boolean isXMLIndented)  throws DataExchangeException
	{
		// When indented, opening tags are indented from startLevel.
		int level = startLevel;
		for(XMLTag tag : rootXPath.getTags())
		{
			int indentLevel;
			
			if (isXMLIndented)
			{
				indentLevel = level;
				
				level++;
			}
			else
				indentLevel = 0;
			
			startElement(tag,indentLevel,isXMLIndented);
		}
	}
	
	
	/**
	 * Builds the whole comment first and writes it in one call. It names the table path, the data
	 * set, the data space, the current local time to the millisecond and the user id, all taken
	 * from dataAccessSpec.
	 */
	public void writeXMLComment(String tablePath, DataExchangeExportDataAccessSpec dataAccessSpec, boolean isXMLIndented) throws DataExchangeException
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			sb.append("<!--XML content generated for ");
			sb.append(tablePath);
			sb.append(" in data set ");
			sb.append(dataAccessSpec.getCurrentAdaptation().getAdaptationName().getStringName());
			sb.append(" in data space ");
			sb.append(dataAccessSpec.getCurrentHome().getKey().getName());
			sb.append(" on ");
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			sb.append(dateFormatter.format(new GregorianCalendar().getTime()));
			sb.append(" by user [");
			sb.append(dataAccessSpec.getSession().getUserReference().getUserId());
			sb.append("].-->");
			if(isXMLIndented)
			{
				sb.append("\r\n");
			}
			out.write(sb.toString());
		} 
		catch (IOException ex)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}
	}
}
