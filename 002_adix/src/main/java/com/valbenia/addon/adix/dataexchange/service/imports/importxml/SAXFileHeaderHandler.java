/*
 * Reads the header block of an import XML file into an XMLFileHeaderHelper and stops the parse
 * once that block closes. SAXDefaultHandler calls processEndNode before popping the closing tag.
 * getNodeType therefore sees the path of the element being closed and maps the known header paths
 * to header types. The appname, appversion, apptype and date children close before header, so
 * their values are stored before the stop.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.DEXSaxStopException;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 
 * Xml SAX Handler dedicated used to parse the file header of import XML.
 * 
 */
public final class SAXFileHeaderHandler extends SAXDefaultHandler {

	//-------------------------------------------------------------------------
	//------------------------------ Variables --------------------------------
	//-------------------------------------------------------------------------
	private final XMLFileHeaderHelper xmlHeaderHelper;

	//-------------------------------------------------------------------------
	//------------------------------ Constructor ------------------------------
	//-------------------------------------------------------------------------

	public SAXFileHeaderHandler(final XMLFileHeaderHelper xmlHeaderHelper) throws DataExchangeSAXException {
		// The implicit super() call builds the header path map and current path, and may throw
		// DataExchangeSAXException.
		this.xmlHeaderHelper = xmlHeaderHelper;
	}

	//-------------------------------------------------------------------------
	//----------------------- DefaultHandler Method ---------------------------
	//-------------------------------------------------------------------------

	@Override
	protected void processStartNode() throws DataExchangeSAXException {}

	/**
	 * value holds only the text collected since the most recent startElement, so for leaf header
	 * elements it is the element's own text.
	 */
	@Override
	protected void processEndNode(final String value) throws DataExchangeSAXException, DEXSaxStopException {
		/* Process for each type of XML header information */
		final XMLFileHeader currentHeaderType = this.getNodeType();
		switch (currentHeaderType) {
			/* Stop reading the documentation if has finished to read the header information */
		case HEADER_TYPE:
			// The header is marked valid only when the header element itself closes. A parse that
			// ends or fails before that point does not set this flag here.
			xmlHeaderHelper.setValidXMLFileHeader(true);
			// This exception ends the SAX parse early, so the records after the header are never
			// read. It is the normal way this handler finishes.
			throw new DEXSaxStopException(DataExchangeErrorMessages.get_Import_Message_StopHeaderReading());
		case APPLICATION_NAME_TYPE:
			xmlHeaderHelper.setApplicationName(value);
			break;
		case APPLICATION_VERSION_TYPE:
			xmlHeaderHelper.setApplicationVersion(value);
			break;
		case GENERATED_DATE_TYPE:
			try {
				// A new formatter is built on each call. SimpleDateFormat is lenient by default,
				// and parse reads from the start of the string, so text after a valid yyyy-MM-dd
				// prefix is accepted.
				final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", DEXConstants.DEFAULT_LOCALE);
				final Date generatedDate = dateFormat.parse(value);
				xmlHeaderHelper.setGeneratedDate(generatedDate);
			} catch (final IllegalArgumentException ex) {
				// This is mapped to the same invalid-date message as a parse failure.
				throw new DataExchangeSAXException(DataExchangeErrorMessages.get_Validation_InvalidDatePatternInHeaderXMLFile());
			} catch (final ParseException ex) {
				// Empty or non-matching date text raises ParseException and ends the parse with
				// the invalid-date message.
				throw new DataExchangeSAXException(DataExchangeErrorMessages.get_Validation_InvalidDatePatternInHeaderXMLFile());
			}
			break;
		case APPLICATION_TYPE_TYPE:
			xmlHeaderHelper.setApplicationType(value);
			break;
		// Paths outside the header map, including every record element, give NOT_UNDEFINED_NODE
		// and are ignored.
		default:
			break;
		}
	}
}
