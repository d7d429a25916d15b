/*
 * Connects DEXAdditionalFieldMappingXMLFilter to the generic XML-to-EBX configuration transfer
 * controller, supplying it only for the stage before transforming and leaving the stage before
 * caching without a filter.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXAdditionalFieldMappingTransferController extends
        XMLToEBXDEXConfigurationTransferController<DEXAdditionalFieldMappingXMLFilter, DEXAdditionalFieldMappingXMLFilter> {
    public XMLToEBXDEXAdditionalFieldMappingTransferController(
            XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Returning null gives the base controller no filter for the before-caching stage.
     */
    @Override
    protected DEXAdditionalFieldMappingXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        return null;
    }

    /**
     * A new filter instance is returned on every call instead of one shared instance.
     */
    @Override
    protected DEXAdditionalFieldMappingXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        return new DEXAdditionalFieldMappingXMLFilter();
    }
}
