/*
 * Binds the two path filters to the generic XML-to-EBX configuration transfer controller. The
 * caching-stage filter fills the manager's table-path collection from record uuids, and the
 * transforming-stage filter keeps only records whose uuid is in the manager's path set.
 */
package com.valbenia.addon.adix.core.xmlfilter.path;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXPathTransferController extends XMLToEBXDEXConfigurationTransferController<DEXCachedTablePathXMLFilter, DEXPathXMLFilter> {
	
	public XMLToEBXDEXPathTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
		super(spec);
	}

	@Override
	protected DEXCachedTablePathXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
		return new DEXCachedTablePathXMLFilter();
	}

	@Override
	protected DEXPathXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
		return new DEXPathXMLFilter();
	}

}
