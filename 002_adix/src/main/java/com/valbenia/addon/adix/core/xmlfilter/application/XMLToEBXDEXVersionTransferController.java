/*
 * Plugs the version filter into the generic XML-to-EBX DEX configuration transfer controller. The
 * constructor forwards the spec to the superclass. The caching hook returns null, and the
 * transforming hook returns a new filter that takes no arguments.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * XMLToEBXDEXVersionTransferController
 */
public final class XMLToEBXDEXVersionTransferController
		extends XMLToEBXDEXConfigurationTransferController<DEXVersionXMLFilter, DEXVersionXMLFilter> {

	/**
	 * Instantiates a new XML to EBX DEX version transfer controller.
	 *
	 * @param spec
	 *            the spec
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLToEBXDEXVersionTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
			throws DataExchangeException {

		// This subclass makes no use of the spec beyond handing it on.
		super(spec);
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeCaching()
	 */
	@Override
	protected DEXVersionXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {

		// Returns null; this controller supplies a filter only through the transforming hook.
		return null;
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeTransforming()
	 */
	@Override
	protected DEXVersionXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {

		// A new argument-free filter is returned on each call.
		return new DEXVersionXMLFilter();
	}
}
