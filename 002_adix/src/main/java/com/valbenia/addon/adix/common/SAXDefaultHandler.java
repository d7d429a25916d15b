package com.valbenia.addon.adix.common;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Class SAXDefaultHandler.
 * <p>
 * SAX parse, default of read file
 * </p>
 * 
 */
public abstract class SAXDefaultHandler extends DefaultHandler {

	/** The node types. */
	private final Map<String,ConfigurationMappingNode> nodeTypes = getNodeTypes();

	/** The characters. */
	private StringBuffer characters ;

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		characters = new StringBuffer();
		// nodeTypes is filled by getNodeTypes() while this superclass is constructed, before
		// subclass fields are set, so implementations must build the map without relying on their
		// own fields.
		ConfigurationMappingNode nodeType=nodeTypes.get(qName);
		// Elements whose qName has no entry are ignored, though they still reset the text buffer.
		if(nodeType!=null){
			processStartNode(nodeType);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char ch[], int start, int length)  throws SAXException {
		characters.append(ch, start, length);
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The buffer is reset only on start, so a parent's value holds its last child's text plus
		// any text after that child.
		String value = characters.toString();
		ConfigurationMappingNode nodeType=nodeTypes.get(qName);
		if(nodeType!=null){
			processEndNode(value, nodeType);
		}
	}

	/**
	 * Process start node.
	 * 
	 * @param nodeType
	 *            the node type
	 */
	public abstract void processStartNode(ConfigurationMappingNode nodeType);

	/**
	 * Process end node.
	 * 
	 * @param value
	 *            the value
	 * @param nodeType
	 *            the node type
	 */
	public abstract void processEndNode(String value, ConfigurationMappingNode nodeType) throws CustomSAXException;

	/**
	 * Gets the node types.
	 * 
	 * @return the node types
	 */
	public abstract Map<String,ConfigurationMappingNode> getNodeTypes();
}
