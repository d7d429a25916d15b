/*
 * Connects DEXAdditionalFieldMappingTransformationXMLFilter to the generic XML-to-EBX
 * configuration transfer controller, with the filter used only for the before-transforming stage
 * and none for the before-caching stage.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXAdditionalFieldMappingTransformationTransferController extends
        XMLToEBXDEXConfigurationTransferController<DEXAdditionalFieldMappingTransformationXMLFilter, DEXAdditionalFieldMappingTransformationXMLFilter> {
    public XMLToEBXDEXAdditionalFieldMappingTransformationTransferController(
            XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    /**
     * Returns null, so this controller supplies no filter for the before-caching stage.
     */
    @Override
    protected DEXAdditionalFieldMappingTransformationXMLFilter getXMLFilterBeforeCaching()
            throws DataExchangeException {
        return null;
    }

    /**
     * Builds a fresh filter each time the base controller asks for one.
     */
    @Override
    protected DEXAdditionalFieldMappingTransformationXMLFilter getXMLFilterBeforeTransforming()
            throws DataExchangeException {
        return new DEXAdditionalFieldMappingTransformationXMLFilter();
    }
}
