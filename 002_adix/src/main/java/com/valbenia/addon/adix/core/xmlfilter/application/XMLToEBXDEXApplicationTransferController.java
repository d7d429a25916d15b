/*
 * Plugs the application filter into the generic XML-to-EBX DEX configuration transfer controller.
 * The constructor passes the spec to the superclass. The caching hook returns null, and the
 * transforming hook returns a new filter built without arguments.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * XMLToEBXDEXApplicationTransferController
 */
public final class XMLToEBXDEXApplicationTransferController
		extends XMLToEBXDEXConfigurationTransferController<DEXApplicationXMLFilter, DEXApplicationXMLFilter> {

	/**
	 * Instantiates a new XML to EBX DEX application transfer controller.
	 *
	 * @param spec
	 *            the spec
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLToEBXDEXApplicationTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
			throws DataExchangeException {

		// The spec is only forwarded; this subclass reads nothing from it.
		super(spec);
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeCaching()
	 */
	@Override
	protected DEXApplicationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {

		// Returns null for the caching stage.
		return null;
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeTransforming()
	 */
	@Override
	protected DEXApplicationXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {

		// Each call yields a new filter instance, built with no arguments.
		return new DEXApplicationXMLFilter();
	}
}
