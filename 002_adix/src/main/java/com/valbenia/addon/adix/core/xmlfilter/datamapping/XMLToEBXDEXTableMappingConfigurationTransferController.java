/*
 * Connects DEXTableMappingConfigurationXMLFilter to the generic XML-to-EBX configuration transfer
 * controller, supplying it only for the stage before transforming, where it reads maps that the
 * table-mapping filter has filled.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXTableMappingConfigurationTransferController extends
        XMLToEBXDEXConfigurationTransferController<DEXTableMappingConfigurationXMLFilter, DEXTableMappingConfigurationXMLFilter> {
    public XMLToEBXDEXTableMappingConfigurationTransferController(
            XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Returning null leaves the before-caching stage without a filter.
     */
    @Override
    protected DEXTableMappingConfigurationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        return null;
    }

    /**
     * The filter's constructor builds its field paths and can throw DataExchangeException, which
     * this method passes on to its caller.
     */
    @Override
    protected DEXTableMappingConfigurationXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        return new DEXTableMappingConfigurationXMLFilter();
    }
}
