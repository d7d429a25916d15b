/*
 * Plugs the application object class filter into the generic XML-to-EBX DEX configuration transfer
 * controller. The constructor hands the spec to the superclass. Only the before-transforming hook
 * builds a filter, and that filter is made without any argument taken from the spec.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * XMLToEBXDEXApplicationObjectClassTransferController
 */
public final class XMLToEBXDEXApplicationObjectClassTransferController
		extends XMLToEBXDEXConfigurationTransferController<DEXApplicationObjectClassXMLFilter, DEXApplicationObjectClassXMLFilter> {

	/**
	 * Instantiates a new XML to EBX DEX application object class transfer
	 * controller.
	 *
	 * @param spec
	 *            the spec
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLToEBXDEXApplicationObjectClassTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
			throws DataExchangeException {

		// Nothing is kept here; the spec is stored only as far as the superclass stores it.
		super(spec);
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeCaching()
	 */
	@Override
	protected DEXApplicationObjectClassXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {

		// Returns null for the caching stage; the transforming hook is the only one that creates a
		// filter.
		return null;
	}

	/**
	 * @see com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController#getXMLFilterBeforeTransforming()
	 */
	@Override
	protected DEXApplicationObjectClassXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {

		// Built with no arguments, so this filter gets nothing from the spec or its configuration
		// spec.
		return new DEXApplicationObjectClassXMLFilter();
	}
}
