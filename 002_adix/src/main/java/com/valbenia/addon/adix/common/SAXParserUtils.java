/*
 * Creates a new SAXParserFactory and parser on every call, with secure processing on and external
 * general and parameter entities off; createXMLReader applies the same settings through
 * createSAXParser.
 */
package com.valbenia.addon.adix.common;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Builds the SAX parsers the add-on reads its XML files with (imported data, configurations,
 * spreadsheet parts). External entities are not resolved.
 */
public final class SAXParserUtils {

	private SAXParserUtils() {
		// Nothing to do
	}

	/**
	 * @return a new SAX parser
	 */
	public static SAXParser createSAXParser() throws ParserConfigurationException, SAXException {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// Secure processing applies the JDK's processing limits, such as caps on entity expansion.
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		// A factory that does not recognise one of these feature names throws here instead of
		// returning a parser.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newSAXParser();
	}

	/**
	 * @return the XML reader of a new SAX parser
	 */
	public static XMLReader createXMLReader() throws ParserConfigurationException, SAXException {
		return createSAXParser().getXMLReader();
	}
}
