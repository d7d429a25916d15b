/*
 * Counts the records of an XML import file across every source table of a DEX configuration in one
 * SAX pass. The constructor collects each table's XML path. startElement pushes every tag except
 * DataExchange, and endElement compares the full path of the closing element with each collected
 * path before popping it. Here the file counts as non-empty as soon as any element below
 * DataExchange closes, including the root tag itself.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class SAXEstimatedXMLImportDEXConfigurationHandler extends DefaultHandler {

	//-------------------------------------------------------------------------
	//------------------------------ Variables --------------------------------
	//-------------------------------------------------------------------------

	private final List<String>  xmlTablePaths;
	private final XMLPath currentXMLPath;

	/* Current Node Name */
	private XMLTag currentTag;

	/* Total number of records being imported */
	private int totalRecords;
	private boolean emptyXMLFile;

	//-------------------------------------------------------------------------
	//------------------------------ Constructor ------------------------------
	//-------------------------------------------------------------------------
	public SAXEstimatedXMLImportDEXConfigurationHandler(final XMLImportDataExchangeConfigurationSpec importSpec) throws DataExchangeException {
		/* Get Import Specifications */
		if (importSpec.getSourceTables() == null || importSpec.getSourceTables().isEmpty()) {
			// A null or empty table list is rejected, so the counting loop has at least one path
			// to compare.
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTableSource());
		}

		// Paths are kept in table order, and a path declared by two tables is kept twice.
		xmlTablePaths = new ArrayList<>();
		final List<XMLTable> xmlTables = importSpec.getSourceTables();
		for (final XMLTable xmlTable : xmlTables) {
			xmlTablePaths.add(xmlTable.getXMLPath());
		}

		this.currentXMLPath = new XMLPath();
		this.totalRecords   = 0;
		this.emptyXMLFile   = true;
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(final String xmlNamespace, final String localName, final String qname, final Attributes attributes) throws SAXException {

		this.currentTag = new XMLTag(qname, attributes);
		
		/* Update XML Path composed by RECORDS/ENTITY/FIELD */
		if (!"DataExchange".equals(qname)) {
			currentXMLPath.addToPath(currentTag);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(final String xmlNamespace, final String localName, final String qName) throws SAXException {
		if (currentXMLPath.getFullXPath().getLastTag() != null) {
			/* Update total number of records */
			if (!AddonStringUtils.isEmpty(currentXMLPath.getFullXPath().toString())) {
				// Each matching entry adds one, so a closing element counts once per table that
				// declares its path. Example: with paths A/B and A/C, an A holding one B and two C
				// gives totalRecords 3. If A/B were listed twice instead, each B would count 2.
				for (final String xmlTablePath : xmlTablePaths) {
					if (xmlTablePath.equals(currentXMLPath.getFullXPath().toString())) {
						this.totalRecords++;
					}
				}
			}
		}

		// Only closings other than DataExchange pop the path, because DataExchange was never
		// pushed.
		if (!"DataExchange".equals(qName)) {
			currentXMLPath.removeLastTag();

			if (currentXMLPath.getFullXPath().getLastTag() == null) {
				currentTag 	= new XMLTag();
			} else {
				currentTag 	= currentXMLPath.getFullXPath().getLastTag();
			}
			// Any element closing below DataExchange clears the flag, the table root included. A
			// file whose body is only DataExchange stays empty.
			if (this.emptyXMLFile) {
				this.emptyXMLFile = false;
			}
		}
	}

	//-------------------------------------------------------------------------
	//-------------------------------- Getters --------------------------------
	//-------------------------------------------------------------------------

	public int getTotalRecords() {
		// This value is complete only after the parser has delivered the whole document.
		return totalRecords;
	}

	public boolean isEmptyXMLFile() {
		return emptyXMLFile;
	}
}
