/*
 * Binds the object-class-property link filter to the generic transfer controller. The filter is
 * supplied for the transforming stage only, so records are matched against the manager's
 * object-class and property sets.
 */
package com.valbenia.addon.adix.core.xmlfilter.semanticmodel;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXObjectClassPropertyTransferController extends XMLToEBXDEXConfigurationTransferController<DEXObjectClassPropertyXMLFilter, DEXObjectClassPropertyXMLFilter> {
	
	public XMLToEBXDEXObjectClassPropertyTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
		super(spec);
	}

	@Override
	protected DEXObjectClassPropertyXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
		// Null is returned for the caching stage, so no filter is created there and only the
		// transforming stage gets one.
		return null;
	}

	@Override
	protected DEXObjectClassPropertyXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
		return new DEXObjectClassPropertyXMLFilter();
	}

}
