package com.valbenia.addon.adix.common;

import java.util.Iterator;
import java.util.Map;

/*
 * The XMLWriterHelper class facilitates the writing of an XML file.
 * 
 */
public final class XMLWriterHelper
{
	// The XML data
    private final StringBuffer data;
    
    /**
     * Constructor to initialize the data buffer that will contain the XML file.
     * 
     * @param data the data buffer
     */
    public XMLWriterHelper(
    	StringBuffer data)
	{
		// The caller's buffer is written into directly, so any content already in it is kept.
		// Names, attributes and values are appended as given, so callers pass text already valid
		// in XML.
		this.data = data; 
	}
  
    /**
     * Write the given string in the data buffer.
     * 
     * @param text the given string
     */
    private void writeText(
        String text) 
    {
    	this.data.append(text);
    }
    
    /**
     * Write "</" + name + ">\r\n" in the data buffer.
     * 
     * @param name the given string
     */
    public void endElement(
        String name) 
    {
		// No indentation is written here, so in writeElement the closing tag follows the value on
		// the same line.
		this.data.append("</");
		this.data.append(name);
		this.data.append(">");
		this.data.append("\r\n");
    }

    /**
     * Write the tabulations, then "</" + name + ">\r\n", then another "\r\n" if "has carriage return" is true 
     * 
     * @param name the given string
     * @param level is the number of tabulation before writting
     * @param hasCarriageReturn 
     */
    public void endElement(
        String name, 
        int level, 
        boolean hasCarriageReturn) 
    {
    	writeTab(level);
        endElement(name);
    	// Lines end in CRLF. When hasCarriageReturn is true, a second CRLF follows, which leaves a
    	// blank line.
    	writeEnter(hasCarriageReturn);
    }
    
    /**
     * Write "<" + name + attributes + ">" in the buffer. 
     * 
     * @param name
     * @param attributes
     * @param level
     * @param hasCarriageReturn
     */
    public void startElement(
        String name, 
        Map attributes, 
        int level, 
        boolean hasCarriageReturn) 
    {
		writeTab(level);
		startElement(name, attributes, false);
		writeEnter(hasCarriageReturn);
	}
        
    /**
     * Write "<" + name + ">" in the buffer, without attributes.
     * 
     * @param name
     * @param level
     * @param hasCarriageReturn
     */
    public void startElement(
        String name, 
        int level, 
        boolean hasCarriageReturn) 
    {
    	writeTab(level);
    	startElement(name, null, false);
    	writeEnter(hasCarriageReturn);
    }
 
    /**
     * Write "<" + name + attributes followed by "/>" or ">" in the data buffer.
     * 
     * @param name
     * @param attributes
     * @param isAutoClose
     */
    private void startElement(
        String name, 
        Map attributes, 
        boolean isAutoClose) 
    { 
    	this.data.append("<");
		this.data.append(name);
		if (attributes != null && !attributes.isEmpty())
		{
			// Attributes follow the map's iteration order. Keys and values must be Strings, or the
			// cast throws. A null value is written as "null".
			for(Iterator iterator = attributes.entrySet().iterator(); iterator.hasNext();)		
			{
				Map.Entry entry = (Map.Entry)iterator.next();
				this.data.append(" ");
				this.data.append((String) entry.getKey());
				this.data.append("=");
				this.data.append("\"");
				this.data.append((String) entry.getValue());
				this.data.append("\"");
			}
		}
		if (isAutoClose)
			this.data.append("/>");
		else
			this.data.append(">");
    }
    
  	/**
     * Add n tabulation in the data buffer n = tabs
     * 
     * @param tabs
     */
    private void writeTab(int tabs)
    {
    	// A level of zero or less writes no tabs.
    	for(int i = 0; i < tabs; i++)
        	this.data.append("\t");
    }
    
    /**
     * Add an enter character
     * 
     * @param hasCarriageReturn
     */
    private void writeEnter(boolean hasCarriageReturn)
    {
    	if (hasCarriageReturn)this.data.append("\r\n");
    }
    
    /**
	 * @return Returns the element.
	 */
	public String getElement() 
	{
		return this.data.toString();
	}
	
	/**
	 * Write the start tag, the value and the end tag "</name>" in the data buffer.
	 * 
	 * @param name
	 * @param level
	 * @param rc
	 * @param value
	 */
	public void writeElement(
		String name, 
		int level,
		boolean rc,
		String value)
	{
		// writeElement("a", 1, false, "v") gives "\t<a>v</a>\r\n". With rc true, the value starts
		// on the next line without indentation.
		startElement(name, level, rc);
		writeText(value);		
	    endElement(name);		
	}
}
