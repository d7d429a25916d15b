/*
 * Connects DEXFieldMappingTransformationXMLFilter to the generic XML-to-EBX configuration transfer
 * controller, using the filter only for the before-transforming stage and none before caching.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXFieldMappingTransformationTransferController
        extends XMLToEBXDEXConfigurationTransferController<DEXFieldMappingTransformationXMLFilter, DEXFieldMappingTransformationXMLFilter> {
    public XMLToEBXDEXFieldMappingTransformationTransferController(
            XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Returning null means this controller supplies no filter for the before-caching stage.
     */
    @Override
    protected DEXFieldMappingTransformationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        return null;
    }

    /**
     * Constructs a new filter on each call instead of holding one shared instance.
     */
    @Override
    protected DEXFieldMappingTransformationXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        return new DEXFieldMappingTransformationXMLFilter();
    }
}
