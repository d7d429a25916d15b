package com.valbenia.addon.adix.core.xmlfilter.application;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 *
 *<pre>
 * Use Case:
 *  1. Transfer XML file into Data Transfer tables.
 *
 * Purpose: Transfer controller for ApplicationByType records of an XML file into Data Transfer tables.
 * 
 *</pre>
 **/
public final class XMLToEBXDEXApplicationByTypeTransferController extends XMLToEBXDEXConfigurationTransferController<DEXApplicationByTypeXMLFilter, DEXApplicationByTypeXMLFilter> {

    /**
     * Public constructor.
     * 
     * @param spec the {@link XMLToEBXDEXConfigurationTransferControllerSpec}. Cannot be null.
     * @throws DataExchangeException error.
     */
    public XMLToEBXDEXApplicationByTypeTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        // All transfer behaviour comes from the parent controller; this class only chooses the
        // filters.
        super(spec);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DEXApplicationByTypeXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        // no filter before caching
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DEXApplicationByTypeXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        // A new filter is created on each call and applied before transforming, while no filter
        // runs before caching.
        return new DEXApplicationByTypeXMLFilter();
    }
}
