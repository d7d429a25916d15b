/*
 * Counts the records of an XML import file in one SAX pass and notes whether the file holds
 * anything beyond its root tag. The constructor reads the XML path of the first configured source
 * table once. startElement pushes each tag except DataExchange onto currentXMLPath. endElement
 * compares the path of the closing element with the table path before popping it. The results are
 * read through getTotalRecords and isEmptyXMLFile after parsing has finished.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * XML SAX Handler dedicated to estimate the total number of records of import file
 * 
 */
public final class SAXEstimatedImportXMLHandler extends DefaultHandler {

	//-------------------------------------------------------------------------
	//------------------------------ Variables --------------------------------
	//-------------------------------------------------------------------------

	private final String  xmlTablePath;
	/**
	 * This is the stack of open tags below DataExchange. Tags are popped only after the checks in
	 * endElement, so there the path still ends with the closing tag.
	 */
	private final XMLPath currentXMLPath;
	/**
	 * This is the first tag of the table path; closings of this tag alone do not clear
	 * emptyXMLFile.
	 */
	private final XMLTag  rootPath;

	/* Current Node Name */
	private XMLTag currentTag;

	/* Total number of records being imported */
	private int totalRecords;
	/**
	 * Starts true and turns false at the first closing element whose tag differs from rootPath by
	 * XMLTag.equals. A file holding only the root wrapper therefore stays empty.
	 */
	private boolean emptyXMLFile;

	//-------------------------------------------------------------------------
	//------------------------------ Constructor ------------------------------
	//-------------------------------------------------------------------------
	public SAXEstimatedImportXMLHandler(final XMLImportConfigurationSpec importSpec) throws DataExchangeException {
		/* Get Import Specifications */
		if (importSpec.getSourceTables() == null || importSpec.getSourceTables().isEmpty()) {
			// A null or empty table list is rejected before iterator().next(), which would
			// otherwise fail on an empty collection.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTableSource());
		}
		// Only the first source table, in the iteration order of getSourceTables, is counted;
		// other tables are ignored here.
		final XMLTable xmlTable = importSpec.getSourceTables().iterator().next();
		xmlTablePath = xmlTable.getXMLPath();

		// The XPath constructor may throw DataExchangeException, which this constructor passes on
		// to its caller.
		final XPath tableXPath = new XPath(xmlTablePath);
		rootPath        = tableXPath.getFirstTag();

		this.currentXMLPath = new XMLPath();
		this.totalRecords   = 0;
		this.emptyXMLFile   = true;
	}

	//-------------------------------------------------------------------------
	//-------------------------------- Getters --------------------------------
	//-------------------------------------------------------------------------

	public int getTotalRecords() {
		return totalRecords;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(final String xmlNamespace, final String localName, final String qname, final Attributes attributes) throws SAXException {

		this.currentTag = new XMLTag(qname, attributes);
		if (!"DataExchange".equals(qname)) {
			/* Update XML Path composed by RECORDS/ENTITY/FIELD */
			currentXMLPath.addToPath(currentTag);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(final String xmlNamespace, final String localName, final String qName) throws SAXException {
		// When DataExchange closes, the path is already empty and the last tag is null, so both
		// checks are skipped.
		if (currentXMLPath.getFullXPath().getLastTag() != null) {
			/* Update total number of records */
			if (!AddonStringUtils.isEmpty(currentXMLPath.getFullXPath().toString())) {
				if (emptyXMLFile) {
					if (!currentXMLPath.getFullXPath().getLastTag().equals(rootPath)) {
						this.emptyXMLFile = false;
					}
				}
				// Each element whose full path string equals the table path adds one. Example: if
				// xmlTablePath is the string form of Root/Item, a Root with two Item children
				// gives totalRecords 2. The Root closing adds nothing because its path is one tag
				// shorter.
				if (xmlTablePath.equals(currentXMLPath.getFullXPath().toString())) {
					this.totalRecords++;
				}
			}
		}

		// DataExchange was never pushed, so it is not popped either.
		if (!"DataExchange".equals(qName)) {
			currentXMLPath.removeLastTag();

			// currentTag falls back to the parent tag, or to an empty XMLTag once the stack is
			// empty.
			if (currentXMLPath.getFullXPath().getLastTag() == null) {
				currentTag = new XMLTag();
			} else {
				currentTag = currentXMLPath.getFullXPath().getLastTag();
			}
		}
	}

	public boolean isEmptyXMLFile() {
		return emptyXMLFile;
	}
}
