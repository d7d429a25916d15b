package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.DEXSaxStopException;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class of SAX Handler. This class implements all general SAXHandler methods and
 * some abstract methods which will be implemented by sub classes like
 * {@link SAXFileHeaderHandler} or {@link SAXImportXMLHandler}.
 * 
 */
public abstract class SAXDefaultHandler extends DefaultHandler {

	//-------------------------------------------------------------------------
	//------------------------------ Variables --------------------------------
	//-------------------------------------------------------------------------

	/* Variables to store header descriptor */
	protected final Map<XPath, XMLFileHeader> headerNodeTypes;

	/* Variables to store the path to current XML node */
	protected final XPath currentXPath;

	/* Current Node Name */
	protected XMLTag currentXMLTag;

	/* A variable which contains the current value of XML Node content */
	protected StringBuilder characters;

	//-------------------------------------------------------------------------
	//----------------------------- Constructor -------------------------------
	//-------------------------------------------------------------------------

	/**
	 * Public Constructor
	 * 
	 * @throws DataExchangeSAXException
	 */
	public SAXDefaultHandler() throws DataExchangeSAXException {
		super();

		// buildHeaderNodeTypes is private, so it cannot be overridden. Calling it here runs no
		// subclass code before the subclass constructor.
		headerNodeTypes = buildHeaderNodeTypes();
		try {
			// The checked DataExchangeException is wrapped so the constructor and SAX callbacks
			// only surface DataExchangeSAXException.
			currentXPath = new XPath();
		} catch (final DataExchangeException e) {
			throw new DataExchangeSAXException(e);
		}
	}

	//-------------------------------------------------------------------------
	//----------------------- DefaultHandler Methods --------------------------
	//-------------------------------------------------------------------------

	/*
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(final String xmlNamespace, final String localName, final String xmlNodeName, final Attributes attributes) throws DataExchangeSAXException {

		/* Initialize a StringBuilder instance to save new value of XML node */
		characters = new StringBuilder();

		/* Save current XMLPath */
		try {
			currentXMLTag = new XMLTag(xmlNodeName);
		} catch (final DataExchangeException e) {
			throw new DataExchangeSAXException(e);
		}
		/* Ignore process the main root of documentation */
		if ("DataExchange".equals(currentXMLTag.getTagName())) {
			/* Do not need to get type of this node */
			return;
		}

		// The tag is pushed before processStartNode so that getNodeType and subclasses see the
		// path of the element just opened.
		currentXPath.addTag(currentXMLTag);
		processStartNode();
	}

	/*
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(final char[] ch, final int start, final int length) {

		// SAX may deliver one element's text in several chunks, so it is appended rather than
		// assigned. The buffer is only replaced in startElement.
		characters.append(ch, start, length);
	}

	/*
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(final String xmlNamespace, final String localName, final String xmlNodeName) throws DataExchangeSAXException, DEXSaxStopException {

		/* Ignore process the main root of documentation */
		if ("DataExchange".equals(currentXMLTag.getTagName())) {
			/* Do not need to get type of this node */
			return;
		}

		/* Collected content of the current node */
		final String value = characters.toString();

		/* Process for a set type of nodes */
		processEndNode(value);

		/* Remove the current XPath */
		currentXPath.removeLastTag();

		/* Reset current XMLPath */
		if (currentXPath.getLastTag() == null) {
			// processEndNode above ran while the closing element was still on the path. Now the
			// parent becomes current again, or an empty XMLTag once the path is empty. The root
			// check tests currentXMLTag, not the name passed in.
			currentXMLTag = new XMLTag();
		} else {
			currentXMLTag = currentXPath.getLastTag();
		}
	}

	//-------------------------------------------------------------------------
	//------------------------------ Public Methods ---------------------------
	//-------------------------------------------------------------------------

	/**
	 * Public method to return the XML node type of current XMLPath.
	 * 
	 * @return Type of XML Node.
	 */
	public XMLFileHeader getNodeType() {

		// Only the five paths registered in buildHeaderNodeTypes match. Body elements and unknown
		// header children give NOT_UNDEFINED_NODE, never null.
		final XMLFileHeader xmlHeaderNodeType = headerNodeTypes.get(currentXPath);

		if (xmlHeaderNodeType == null) {
			return XMLFileHeader.NOT_UNDEFINED_NODE;
		}

		return xmlHeaderNodeType;
	}

	//-------------------------------------------------------------------------
	//------------------------------ Abstract Methods -------------------------
	//-------------------------------------------------------------------------

	/**
	 * This method is implemented by subclass XMLHandler. Every subclass defines
	 * their own business logic to startElement in SAXParseHandler.
	 * 
	 * @throws DataExchangeSAXException
	 */
	protected abstract void processStartNode() throws DataExchangeSAXException;

	/**
	 * This method is implemented by subclass XMLHandler. Every subclass defines
	 * their own business logic to endElement in SAXParseHandler.
	 * 
	 * @param characters
	 *            the value of current XML node.
	 * @throws DataExchangeSAXException
	 * @throws DEXSaxStopException
	 */
	protected abstract void processEndNode(final String characters) throws DataExchangeSAXException, DEXSaxStopException;

	//-------------------------------------------------------------------------
	//----------------------------- Protected Methods -------------------------
	//-------------------------------------------------------------------------

	/**
	 * Get the map of XMLPath to file header type
	 * 
	 * @return the map of XMLPath to file header type.
	 * @throws DataExchangeSAXException
	 */
	private final Map<XPath, XMLFileHeader> buildHeaderNodeTypes() throws DataExchangeSAXException {
		try {
			final Map<XPath, XMLFileHeader> xmlHeaderNodeTypes = new HashMap<>();

			// Paths start at /header because the DataExchange root is left out of currentXPath.
			// Example: DataExchange, header, date opened in turn gives /header/date, typed
			// GENERATED_DATE_TYPE.
			String nodePath = "/header";
			xmlHeaderNodeTypes.put(new XPath(nodePath), XMLFileHeader.HEADER_TYPE);

			nodePath += "/";
			xmlHeaderNodeTypes.put(new XPath(nodePath + "appname"), XMLFileHeader.APPLICATION_NAME_TYPE);
			xmlHeaderNodeTypes.put(new XPath(nodePath + "appversion"), XMLFileHeader.APPLICATION_VERSION_TYPE);
			xmlHeaderNodeTypes.put(new XPath(nodePath + "apptype"), XMLFileHeader.APPLICATION_TYPE_TYPE);
			xmlHeaderNodeTypes.put(new XPath(nodePath + "date"), XMLFileHeader.GENERATED_DATE_TYPE);

			return xmlHeaderNodeTypes;
		} catch (final DataExchangeException ex) {
			throw new DataExchangeSAXException(ex);
		}
	}

	/* Wraps a single value into a list; a list is returned as is */
	protected List<Object> getListData(final Object groupData) {
		// A List argument is returned as the same instance through an unchecked cast. Anything
		// else, null included, becomes a one-element list, so null gives [null].
		if (List.class.isInstance(groupData)) {
			return (List<Object>) groupData;
		} 
		
		final List<Object> values = new ArrayList<>();
		values.add(groupData);
		return values;
	}
	
}
