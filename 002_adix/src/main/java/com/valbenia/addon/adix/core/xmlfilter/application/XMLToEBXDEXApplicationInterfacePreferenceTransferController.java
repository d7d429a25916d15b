/*
 * Plugs the application interface preference filter into the generic XML-to-EBX DEX configuration
 * transfer controller, with that filter type given for both generic parameters. The constructor
 * only forwards the spec to the superclass. Of the two filter hooks, the before-caching one builds
 * a filter from the spec's configuration spec, and the before-transforming one returns null.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * XMLToEBXDEXApplicationInterfacePreferenceTransferController
 */
public final class XMLToEBXDEXApplicationInterfacePreferenceTransferController
		extends XMLToEBXDEXConfigurationTransferController<DEXApplicationInterfacePreferenceXMLFilter, DEXApplicationInterfacePreferenceXMLFilter> {

	/**
	 * Instantiates a new XML to EBX DEX application interface preference transfer
	 * controller.
	 *
	 * @param spec
	 *            the spec
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLToEBXDEXApplicationInterfacePreferenceTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
			throws DataExchangeException {

		// The hooks below read this.spec, which this class does not declare, so they depend on the
		// superclass keeping the spec passed in here.
		super(spec);
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeCaching()
	 */
	@Override
	protected DEXApplicationInterfacePreferenceXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {

		// A new filter is built on every call and given the configuration spec held by this
		// controller's spec.
		return new DEXApplicationInterfacePreferenceXMLFilter(this.spec.getConfigurationSpec());
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeTransforming()
	 */
	@Override
	protected DEXApplicationInterfacePreferenceXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {

		// Returns null. The caching hook is the only one in this controller that returns a filter.
		return null;
	}
}
