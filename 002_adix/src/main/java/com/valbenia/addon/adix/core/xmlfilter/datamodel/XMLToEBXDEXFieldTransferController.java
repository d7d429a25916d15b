package com.valbenia.addon.adix.core.xmlfilter.datamodel;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * The Class XMLToEBXDEXFieldTransferController.
 */
public final class XMLToEBXDEXFieldTransferController
        extends
        XMLToEBXDEXConfigurationTransferController<DEXFieldXMLFilter, DEXFieldXMLFilter> {

    /**
     * Instantiates a new XML to EBX DEX field transfer controller.
     *
     * @param spec
     *            the specification
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public XMLToEBXDEXFieldTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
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
    protected DEXFieldXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        // No filter is supplied for the caching step; field records are filtered only before
        // transforming, against tables already in getApplicationByTypeByTable.
        return null;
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
    protected DEXFieldXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        // Each call returns a new filter instance.
        return new DEXFieldXMLFilter();
    }

}
