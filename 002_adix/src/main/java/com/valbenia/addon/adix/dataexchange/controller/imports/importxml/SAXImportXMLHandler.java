/*
 * Gathers the field values of each record from the parse events and hands every finished record to
 * the import handler. The base class gives each element a node type and calls processEndNode when
 * the element closes. Field nodes add to the shared map. A table node passes that map on as the
 * next numbered record and then clears it. A parent-table node or the root node closes the current
 * table mapping.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SAX handler implementation to import data from xml to data spaces 
 */
public final class SAXImportXMLHandler extends SAXMLHandler
{
	/**
	 * Values of the record being read, in document order. This same instance goes to addRecord and
	 * is cleared as soon as that call returns.
	 */
	private final Map<XMLPath, Object> data;

	private final ImportXMLHandler importXMLHandler;

	/**
	 * Not reset when a table ends, so record numbers keep counting across all the tables in one
	 * document.
	 */
	private int currentRecord;

	public SAXImportXMLHandler(ImportXMLHandler importXMLHandler) throws DataExchangeException
	{
		super(importXMLHandler.getApplicationMapping());
		this.importXMLHandler = importXMLHandler;
		this.data = new LinkedHashMap<XMLPath, Object>();
		this.currentRecord = 0;
	}

	@Override
	public void processStartNode(final int nodeType) throws DataExchangeSAXException
	{
		// NOP
	}

	@SuppressWarnings("unchecked")
	@Override
	public void processEndNode(final int nodeType, final Object value) throws DataExchangeSAXException
	{
		try
		{
			Object tmpValue = value;
			switch (nodeType)
			{
				// Field nodes: repeated paths gather their values in a list
				case DataExchangeConstants.XML_FILE_HEADER.GROUP_FIELD_NODE:
				case DataExchangeConstants.XML_FILE_HEADER.FIELD_NODE:
					// The key holds only the full path, so an element that repeats within one
					// record maps to a single entry.
					final XMLPath tmpXPath = new XMLPath(null, null, this.currentXMLPath.getFullXPath().toString());
					if (this.data.containsKey(tmpXPath))
					{
						final Object obj = this.data.get(tmpXPath);
						// A path seen twice becomes the list [first, second], and a third
						// occurrence is appended to that list.
						if (List.class.isInstance(obj))
						{
							final List<Object> data = (List<Object>) obj;
							data.add(value);
							tmpValue = data;
						}
						else
						{
							final List<Object> data = new ArrayList<Object>();
							data.add(obj);
							data.add(value);
							tmpValue = data;
						}
					}
					this.data.put(tmpXPath, tmpValue);

					break;
				// Record node
				case DataExchangeConstants.XML_FILE_HEADER.TABLE_NODE:
					this.currentRecord++;
					// The counter is increased before the call, so the first record gets number 1.
					this.importXMLHandler.addRecord(this.currentTableMapping, this.data, this.currentRecord);
					this.data.clear();
					break;
				// Parent node of a table
				case DataExchangeConstants.XML_FILE_HEADER.PARENT_TABLE_NODE:
					this.importXMLHandler.endTableRoot(this.currentTableMapping);
					this.currentTableMapping = null;
					break;
				// Root node
				case DataExchangeConstants.XML_FILE_HEADER.ROOT_NODE:
					// The null check skips a table that a parent-table node has already closed.
					if (this.currentTableMapping != null)
					{
						this.importXMLHandler.endTableRoot(this.currentTableMapping);
						this.currentTableMapping = null;
					}
					break;
			}
		}
		catch (final DataExchangeException ex)
		{
			AdixLogger.getLoggingCategory().error(ex.getUserMessage());
			// Wrapped so the error can leave through the SAX callbacks after the user message is
			// logged.
			throw new DataExchangeSAXException(ex);
		}
	}
}
