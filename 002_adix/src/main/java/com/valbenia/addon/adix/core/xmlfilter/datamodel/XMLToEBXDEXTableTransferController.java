package com.valbenia.addon.adix.core.xmlfilter.datamodel;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * The Class XMLToEBXDEXTableTransferController.
 */
public final class XMLToEBXDEXTableTransferController
                extends
                XMLToEBXDEXConfigurationTransferController<DEXCachedTableXMLFilter, DEXTableXMLFilter> {

    /**
     * Instantiates a new XML to EBX DEX table transfer controller.
     *
     * @param spec
     *            the specification
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public XMLToEBXDEXTableTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Gets the XML filter before caching.
     *
     * @return the XML filter before caching
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    @Override
    protected DEXCachedTableXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        // The caching filter stores one DEXTableBean per table uuid in getTableBeans.
        return new DEXCachedTableXMLFilter();
    }

    /**
     * Gets the XML filter before transforming.
     *
     * @return the XML filter before transforming
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    @Override
    protected DEXTableXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        // The transforming filter looks up those beans by uuid and rejects any table without one.
        return new DEXTableXMLFilter();
    }

}
