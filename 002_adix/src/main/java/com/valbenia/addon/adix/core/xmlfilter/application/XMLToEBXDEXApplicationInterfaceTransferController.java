/*
 * Plugs the application interface filter into the generic XML-to-EBX DEX configuration transfer
 * controller, with the same filter type for both generic parameters. The before-caching hook
 * returns null. The before-transforming hook builds a new filter from the configuration spec held
 * by the spec that the constructor passed to the superclass.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * XMLToEBXDEXApplicationInterfaceTransferController
 */
public final class XMLToEBXDEXApplicationInterfaceTransferController
		extends XMLToEBXDEXConfigurationTransferController<DEXApplicationInterfaceXMLFilter, DEXApplicationInterfaceXMLFilter> {

	/**
	 * Instantiates a new XML to EBX DEX application interface transfer controller.
	 *
	 * @param spec
	 *            the spec
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLToEBXDEXApplicationInterfaceTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
			throws DataExchangeException {

		// The spec goes to the superclass, which is where this.spec, used by the transforming
		// hook, comes from.
		super(spec);
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeCaching()
	 */
	@Override
	protected DEXApplicationInterfaceXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {

		// Returns null, so the filter in this controller comes only from the transforming hook.
		return null;
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeTransforming()
	 */
	@Override
	protected DEXApplicationInterfaceXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {

		// A fresh filter is made on each call and receives the configuration spec; the object
		// class, application and version filters take no such argument.
		return new DEXApplicationInterfaceXMLFilter(this.spec.getConfigurationSpec());
	}
}
