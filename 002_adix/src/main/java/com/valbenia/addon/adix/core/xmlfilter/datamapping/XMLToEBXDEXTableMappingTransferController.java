/*
 * Connects DEXTableMappingXMLFilter to the generic XML-to-EBX configuration transfer controller
 * for the before-transforming stage, passing it the import scopes taken from the configuration
 * spec.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class XMLToEBXDEXTableMappingTransferController
        extends XMLToEBXDEXConfigurationTransferController<DEXTableMappingXMLFilter, DEXTableMappingXMLFilter> {
    public XMLToEBXDEXTableMappingTransferController(XMLToEBXDEXConfigurationTransferControllerSpec spec)
            throws DataExchangeException {
        super(spec);
    }

    /**
     * Returning null gives the base controller no filter for the before-caching stage.
     */
    @Override
    protected DEXTableMappingXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        return null;
    }

    /**
     * The import scopes come from the spec held by the base class; the filter stores that set as
     * given and uses it to decide which application-type pairs it accepts directly.
     */
    @Override
    protected DEXTableMappingXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        return new DEXTableMappingXMLFilter(this.spec.getConfigurationSpec().getImportScopes());
    }
}
