package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXDefaultHandler;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;

/**
 * This class is to parse the XML file and read line by line to scan all xml tag from file
 */
public final class SAXGenerationXMLApplicationHandler extends SAXDefaultHandler
{
	
	private final GenerationXMLConfigurationSpec	spec;
	
	/**
	 * @param spec {@link GenerationXMLConfigurationSpec}
	 * @throws DataExchangeSAXException
	 */
	public SAXGenerationXMLApplicationHandler(GenerationXMLConfigurationSpec spec)
		throws DataExchangeSAXException
	{
		// Paths are recorded only in processEndNode, once the node is complete.
		super();
		this.spec = spec;
	}
	
	/**
	 * @throws DataExchangeSAXException
	 */
	@Override
	protected void processStartNode()
		throws DataExchangeSAXException
	{
		// DO NOT DO ANYTHING BECAUSE THE NODE IS NOT COMPLETED
	}
	
	/**
	 * @param value
	 * @throws DataExchangeSAXException
	 */
	@Override
	protected void processEndNode(String value)
		throws DataExchangeSAXException
	{
		// in case of the node has just
		// tag name not values
		// value is null
		// get all not undefined node only
		if (this.getNodeType() != XMLFileHeader.NOT_UNDEFINED_NODE)
		{
			// Only nodes of type NOT_UNDEFINED_NODE are recorded.
			return;
		}
		// get the table path
		// get the current new xPath
		// if current xPath is parent
		if (this.currentXPath.toString().equals(this.currentXMLTag.toString()))
		{
			// set the value as parent and null child
			this.spec.setXMLTablePaths(new XPath(this.currentXPath), null);
		}
		// in other case
		// set as pair of parent=> child
		else
		{
			// The parent is the child path minus its last tag. Example: /a/b/c is recorded under
			// /a/b.
			XPath childPath = new XPath(this.currentXPath);
			XPath parentPath = new XPath(this.currentXPath);
			parentPath.removeLastTag();
			this.spec.setXMLTablePaths(parentPath, childPath);
		}
	}
}
