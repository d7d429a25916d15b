/*
 * Writes XML text to the output writer held by the base class: the declaration, a generation
 * comment, start and end tags, and the chain of wrapping elements taken from an XPath. Tags are
 * indented with one tab per level, and each public tag method passes its carriage-return flag to
 * writeEnter right after the tag. startRoot opens the path's tags outermost first with rising
 * depth, and endRoot closes them innermost first. IOExceptions from direct writes to the writer
 * are rethrown as DataExchangeException.
 */
package com.valbenia.addon.adix.dataexchange.service.xmlprocessing;

import com.valbenia.addon.adix.core.common.ExportDataTargetConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class XMLWriterHelper extends WriterHelper
{
	public XMLWriterHelper(OutputStreamWriter out) 			{ super(out); }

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
		//end element
		writeTab(level);
	    endElement(name);
	    writeEnter(hasCarriageReturn);
	}

	/**
	 * With encoding UTF-8 this writes <?xml version="1.0" encoding="UTF-8" ?>, followed by CRLF
	 * only when indented. The encoding text is inserted unchanged, and the write goes straight to
	 * the writer rather than through writeText.
	 */
	public void writeXMLDeclaration(String encoding, boolean isXMLIndented) throws DataExchangeException 
	{
		try
		{
			String encodeLine = "<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?>";
			if (isXMLIndented) encodeLine = encodeLine + "\r\n";
			this.out.write(encodeLine);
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
		// start element tag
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
	 * Attributes are written as name="value" in the map's iteration order, each preceded by a
	 * space. Keys and values are cast to String, so other types throw ClassCastException, and a
	 * null value prints as the text null. autoClose picks '/>' over '>'.
	 */
	private void startElement(String name, Map attributes, boolean autoClose) throws DataExchangeException
	{
		writeText("<");
	    writeText(name);
	    if (attributes != null && !attributes.isEmpty())
	    {
	    	Iterator<Map.Entry> iterator = attributes.entrySet().iterator();
	    	while (iterator.hasNext())
	    	{
	    		Map.Entry entry = iterator.next();
	    		writeText(" ");
			    writeText((String) entry.getKey());
			    writeText("=");
			    writeText("\"");
			    writeText("" + (String) entry.getValue());
			    writeText("\"");
	    	}
	    }
	    if (autoClose) writeText("/>");
	    else writeText(">");
	}

	/**
	 * Writes one tab per level, so a level of zero or below writes none.
	 */
	private void writeTab(int level) throws DataExchangeException
	{
		for (int i = 0; i < level; i++)
		{
			writeText("\t");
		}
	}

	/**
	 * Walks the tags from last to first. With startLevel 1 and three tags, level starts at 4 and
	 * the closing tags go out at depths 4, 3 and 2. Unindented output uses depth 0 for every tag
	 * and passes false as the carriage-return flag.
	 */
	public void endRoot(int startLevel, XPath rootXPath, boolean isXMLIndented) throws DataExchangeException
	{
		List tags = rootXPath.getTags();
		int size = tags.size();
		int level = startLevel + size;
		for (int i = 0; i < size; i++)
		{
			XMLTag tag = (XMLTag) tags.get(size - 1 - i);
			// end tag
			int i1;
			if (isXMLIndented)
			{
				i1 = level;
				level--;
			}
			else i1 = 0;
			 
			endElement(tag, i1, isXMLIndented);
		}
	}

	/**
	 * Opens the tags from first to last. With startLevel 1 and three tags the depths are 1, 2 and
	 * 3, or all 0 when not indented.
	 */
	public void startRoot(int startLevel, XPath rootXPath, boolean isXMLIndented) throws DataExchangeException
	{
		int level = startLevel;
		List tags = rootXPath.getTags();
		
		for (Iterator iterator = tags.iterator(); iterator.hasNext();)
		{
			XMLTag tag = (XMLTag) iterator.next();
			// start tag
			int i;
			if (isXMLIndented)
			{
				i = level;
				level++;
			}
			else i = 0;
			
			startElement(tag, i, isXMLIndented);
		}
	}
	
	/**
	 * Builds a single comment and writes it in one call. The comment holds the table path (or just
	 * "the dataset" when tablePath is null), the dataset name, the dataspace key name, and the
	 * current time in yyyy-MM-dd'T'HH:mm:ss.SSS under the session locale. It ends with the
	 * session's user id in brackets, followed by CRLF when the spec asks for indented XML.
	 */
	public void writeXMLComment(String tablePath, ExportDataTargetConfigurationSpec spec) throws DataExchangeException
	{
	    try
	    {
			StringBuilder sb = new StringBuilder();
			if (tablePath == null) sb.append("<!--XML content generated for the dataset ");
			else
			{
				sb.append("<!--XML content generated for ");
				sb.append(tablePath);
				sb.append(" in dataset ");
			}
			
			sb.append(spec.getDataset().getAdaptationName().getStringName());
			
			sb.append(" in dataspace ");
			sb.append(spec.getDataset().getHome().getKey().getName());
			
			sb.append(" on ");
			
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", spec.getSession().getLocale());
			sb.append(dateFormatter.format(new GregorianCalendar().getTime()));
			
		    sb.append(" by user [");
		    sb.append(spec.getSession().getUserReference().getUserId());
		    sb.append("].-->");
		    if (spec.isXMLIndented()) sb.append("\r\n");
		
		    this.out.write(sb.toString());
		}
		catch (IOException ex)
		{
		    throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}
	}
	
	/**
	 * Dataset-level form of the comment, with no table path.
	 */
	public void writeXMLComment(ExportDataTargetConfigurationSpec spec) throws DataExchangeException
	{
		writeXMLComment(null, spec);
	}
}
