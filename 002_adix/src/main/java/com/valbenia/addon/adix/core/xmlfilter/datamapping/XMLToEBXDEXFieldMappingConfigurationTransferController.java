/*
 * Connects DEXFieldMappingConfigurationXMLFilter to the generic XML-to-EBX configuration transfer
 * controller, supplying the filter only for the before-transforming stage; the spec is handed
 * unchanged to the base constructor.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXFieldMappingConfigurationTransferController extends
        XMLToEBXDEXConfigurationTransferController<DEXFieldMappingConfigurationXMLFilter, DEXFieldMappingConfigurationXMLFilter> {
    public XMLToEBXDEXFieldMappingConfigurationTransferController(
            XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Returning null leaves the before-caching stage without a filter for this controller.
     */
    @Override
    protected DEXFieldMappingConfigurationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        return null;
    }

    /**
     * Each call constructs a new filter instead of reusing one.
     */
    @Override
    protected DEXFieldMappingConfigurationXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        return new DEXFieldMappingConfigurationXMLFilter();
    }
}
