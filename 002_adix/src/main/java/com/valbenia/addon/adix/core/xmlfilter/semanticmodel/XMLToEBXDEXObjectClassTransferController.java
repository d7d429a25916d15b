/*
 * Binds the object-class filter to the generic transfer controller for the transforming stage
 * only. Records then pass when their uuid is in the manager's object-class set.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXObjectClassTransferController extends XMLToEBXDEXConfigurationTransferController<DEXObjectClassXMLFilter, DEXObjectClassXMLFilter> {
	
	public XMLToEBXDEXObjectClassTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
		super(spec);
	}

	@Override
	protected DEXObjectClassXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
		// No caching-stage filter is supplied, so null is returned here.
		return null;
	}

	@Override
	protected DEXObjectClassXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
		return new DEXObjectClassXMLFilter();
	}

}
