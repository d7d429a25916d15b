/*
 * Binds the property filter to the generic transfer controller for the transforming stage only.
 * Records then pass when their uuid is in the manager's property set.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXPropertyTransferController extends XMLToEBXDEXConfigurationTransferController<DEXPropertyXMLFilter, DEXPropertyXMLFilter> {
	
	public XMLToEBXDEXPropertyTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
		super(spec);
	}

	@Override
	protected DEXPropertyXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
		// The caching stage receives null instead of a filter. Only the transforming stage is
		// given one.
		return null;
	}

	@Override
	protected DEXPropertyXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
		return new DEXPropertyXMLFilter();
	}

}
