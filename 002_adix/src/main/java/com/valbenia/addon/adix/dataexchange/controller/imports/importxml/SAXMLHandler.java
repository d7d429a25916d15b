package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.ApplicationMapping;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeConstants;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.controller.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler used to iterate over the document and identify if the current path
 * corresponds to a field of a table or not.
 *  
 */
public abstract class SAXMLHandler extends DefaultHandler
{
	// ================================================================================================
	// CONSTANTS
	// ================================================================================================

	/**
	 * Constant of root node
	 */
	private static final int DATASPACE_ROOT = -1;
	
	// ================================================================================================
	// CONSTANTS And ATTRIBUTES
	// ================================================================================================

	/** The current tag */
	private XMLTag currentTag;

	/** The current xml path complete */
	protected final XMLPath currentXMLPath;

	/** The mapping of the application */
	private final ApplicationMapping appMapping;
	
	/**
	 * Mapping of the current table
	 */
	protected ImportXMLTableMapping currentTableMapping;

	/**
	 * Complete field paths
	 */
	private Map<XMLPath, Integer> fieldPaths;

	/**
	 * Table complete paths
	 */
	private final Set<XMLPath> tablePaths;
	
	/**
	 * Table node paths
	 */
	private final Set<XPath> parentTableNodePaths;

	/**
	 * Header complete paths
	 */
	private final Map<XPath, Integer> headerPaths;

	/**
	 * Root paths
	 */
	private final Set<XPath> rootPaths;

	/**
	 * Buffer used to gather the value of the field
	 */
	private StringBuffer characters;

	/**
	 * "/DataExchange" is always a root path in addition to those from the mapping. Header node
	 * types come from the administration utilities, not from the mapping.
	 */
	public SAXMLHandler(final ApplicationMapping appMapping) throws DataExchangeException
	{
		this.currentTag = new XMLTag();
		this.currentXMLPath = new XMLPath();

		this.appMapping = appMapping;

		this.rootPaths = new HashSet<XPath>();
		this.rootPaths.add(new XPath("/DataExchange")); //$NON-NLS-1$
		this.rootPaths.addAll(this.appMapping.getRootPaths());
		
		this.tablePaths = new HashSet<XMLPath>();
		this.tablePaths.addAll(this.appMapping.getSelectedTablePaths());
		// Must run after tablePaths is filled, because buildParentTableNodePaths reads it.
		this.parentTableNodePaths = this.buildParentTableNodePaths();

		this.headerPaths = AdministrationItemUtils.getInstance().buildHeaderNodeTypes(false);
	}

	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
			throws DataExchangeSAXException
	{
		// The buffer is reset only on start tags. An element's value is therefore the text since
		// the last start tag, which can include a nested element's text.
		this.characters = new StringBuffer();

		// We save the current tag
		this.currentTag = new XMLTag(qName, attributes);
		// We save the tag in path
		if(!"DataExchange".equals(qName)) { //$NON-NLS-1$
			// The DataExchange element is never pushed, so every path is relative to it. The
			// matching check in endElement keeps pushes and pops balanced.
			this.currentXMLPath.addToPath(this.currentTag);
	}

		// We check the path of this tag and the entity that corresponds
		if ((this.currentXMLPath.getFullXPath().getLastTag() != null) && (!AddonStringUtils.isEmpty(this.currentXMLPath.getFullXPath().toString())))
		{
			final int currentNodeType = this.getNodeType();
			// We store the data if is necessary of the current tag
			this.processStartNode(currentNodeType);
		}
	}

	
	
	/**
	 * Linear scan that returns the first mapping whose formatted source table path equals the
	 * given path, or null if none does. Every entry is cast, so a non-ImportXMLTableMapping entry
	 * throws ClassCastException.
	 */
	private ImportXMLTableMapping getMapping(String path) {
	   for(final Object obj: this.appMapping.getTableMappings()) {
	      ImportXMLTableMapping mapping = (ImportXMLTableMapping)obj;
	      if (mapping != null && mapping.getSourceTablePath( ) != null && mapping.getSourceTablePath().format().equals(path)) {
            return mapping;
         }
	   }
	   return null;
	}
	
	/*
	 * {@inheritDoc}
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public final void characters(final char[] ch, final int start, final int length) throws DataExchangeSAXException
	{
		this.characters.append(ch, start, length);
	}

	/*
	 * {@inheritDoc}
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public final void endElement(final String uri, final String localName, final String qName) throws DataExchangeSAXException
	{
		// Trimming happens before entity decoding, so whitespace produced by decoded entities is
		// kept.
		final String value = this.normalizeValue(this.characters.toString().trim());

		// The node is classified before the pop, so the type is computed on the element's own
		// path.
		if ((this.currentXMLPath.getFullXPath().getLastTag() != null) && (!AddonStringUtils.isEmpty(this.currentXMLPath.getFullXPath().toString())))
		{
			final int nodeType = this.getNodeType();
			this.processEndNode(nodeType, value);
		}
		
		
		// We save the current tag
		if(!"DataExchange".equals(qName)) { //$NON-NLS-1$
			// After the pop, the current tag goes back to the parent's tag, or to an empty tag at
			// the top level.
			this.currentXMLPath.removeLastTag();
		if(this.currentXMLPath.getFullXPath().getLastTag() == null) {
			this.currentTag = new XMLTag();
         }
		else {
            this.currentTag = this.currentXMLPath.getFullXPath().getLastTag();
         }
		}
	}

	private String normalizeValue(final String value)
	{
		return XMLEntities.getInstance().decode(value);
	}

	public abstract void processStartNode(final int nodeType) throws DataExchangeSAXException;

	public abstract void processEndNode(final int nodeType, final Object value) throws DataExchangeSAXException;

	/**
	 * The checks run in a fixed order and the first match wins: root, header, table parent,
	 * record, field, then unknown path inside a table. Any other path aborts the parse. The record
	 * and field checks compare the whole XMLPath; the others compare only the full XPath.
	 */
	public final int getNodeType() throws DataExchangeSAXException
	{
		if (this.rootPaths.contains(this.currentXMLPath.getFullXPath())) {
		   return DATASPACE_ROOT;
		}
		else if (this.headerPaths != null && this.headerPaths.containsKey(this.currentXMLPath.getFullXPath())) {
		   return this.headerPaths.get(this.currentXMLPath.getFullXPath()).intValue();
		}
		else if (this.parentTableNodePaths.contains(this.currentXMLPath.getFullXPath())) {
		   // Parent node of a table
		   return DataExchangeConstants.XML_FILE_HEADER.PARENT_TABLE_NODE;
		}
		else if (this.tablePaths.contains(this.currentXMLPath)) {
            // The table mapping and its field paths are loaded while no mapping or no field paths
            // are held. Later record nodes reuse what is already loaded.
            if (this.currentTableMapping == null || this.fieldPaths == null || this.fieldPaths.isEmpty( )) {
               try
               {
                  final XMLPath currentTablePath = new XMLPath(this.currentXMLPath.getFullXPath().toString(), null, null);
                  final XPath currentXPath = new XPath(currentTablePath.getTableXPath());
                  currentXPath.removeLastTag();
                  this.currentTableMapping = this.getMapping(currentTablePath.getTablePath());
                  if (this.currentTableMapping == null) {
                     // A record path with no table mapping is an error and stops the import.
                     throw new DataExchangeSAXException(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(currentTablePath.getTablePath()));
                  }
                  this.fieldPaths = this.currentTableMapping.getSelectedXMLFieldPaths();
               }
               catch (final DataExchangeException ex)
               {
                  throw new DataExchangeSAXException(ex);
               }
            }
            // Record node
            return DataExchangeConstants.XML_FILE_HEADER.TABLE_NODE;
		}
		else if ((this.fieldPaths != null) && (this.fieldPaths.containsKey(this.currentXMLPath))) {
		   // The field's node type comes from the table mapping's field paths.
		   return this.fieldPaths.get(this.currentXMLPath).intValue();			
		}
		else if (this.currentTableMapping != null) {
		   // Unknown path inside a table: ignored and reported as a warning
		   String key = this.currentXMLPath.getFullXPath().toString();
		   // Each unknown path gets a single warning message. Repeated occurrences return the same
		   // type without adding another warning.
		   if (this.currentTableMapping.getInvalidFieldPaths().containsKey(key)) {
		      return DataExchangeConstants.XML_FILE_HEADER.INVALID_NODE;
		   }
         this.currentTableMapping.getInvalidFieldPaths().put(key, DataExchangeInfoMessages.get_Validation_Warning_InvalidPathInImportedXML(key));		   
		   return DataExchangeConstants.XML_FILE_HEADER.INVALID_NODE;  
		}
		else {
		   throw new DataExchangeSAXException(DataExchangeErrorMessages.get_Validation_InvalidPathOfField(this.currentXMLPath.getFullXPath().toString()));
		}
	}

	/**
	 * Method to obtain the paths of the parent node of the tables
	 * @return the paths of the parent node of the tables
	 */
	private Set<XPath> buildParentTableNodePaths()
	{
		// Each table's parent path is its table XPath minus the last tag, for example /A/B/C gives
		// /A/B. The result is empty when no table is selected.
		final Set<XPath> tmpPaths = new HashSet<XPath>();
		if ((this.tablePaths != null) && (!this.tablePaths.isEmpty()))
		{
			for (final XMLPath xmlPath : this.tablePaths)
			{
				final XPath xpath = new XPath(xmlPath.getTableXPath());
				xpath.removeLastTag();
				tmpPaths.add(xpath);
			}
		}
		return tmpPaths;
	}
}
