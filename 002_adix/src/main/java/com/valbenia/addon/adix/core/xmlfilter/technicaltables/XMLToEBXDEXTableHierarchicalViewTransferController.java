/*
 * Transfer controller for the table hierarchical-view technical table during an XML configuration
 * import. Through its two overridden hooks it supplies no filter before caching and, before
 * transforming, a new filter that keeps a record only when the record's table foreign key is a key
 * of the filter manager's applicationByTypeByTable map. As a result, view records follow the
 * tables the import accepted.
 */
package com.valbenia.addon.adix.core.xmlfilter.technicaltables;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Imports the records of the technical table /DataExchange/TechnicalTables/TableHierarchicalView. Nothing is cached; a record is
 * transferred only when its table was accepted by the import.
 */
public final class XMLToEBXDEXTableHierarchicalViewTransferController
                extends
                XMLToEBXDEXConfigurationTransferController<DEXConfigurationXMLFilter, XMLToEBXDEXTableHierarchicalViewTransferController.HierarchicalViewXMLFilter> {

    public XMLToEBXDEXTableHierarchicalViewTransferController(final XMLToEBXDEXConfigurationTransferControllerSpec spec) throws DataExchangeException {
        super(spec);
    }

    @Override
    protected DEXConfigurationXMLFilter getXMLFilterBeforeCaching() throws DataExchangeException {
        // Returning null supplies no filter for the caching stage.
        return null;
    }

    @Override
    protected HierarchicalViewXMLFilter getXMLFilterBeforeTransforming() throws DataExchangeException {
        // A new filter is created on each call; it holds only the fixed path of its foreign-key
        // column, so separate instances share no state.
        return new HierarchicalViewXMLFilter();
    }

    /**
     * Accepts a record of the hierarchical view whose table is among the accepted ones.
     */
    static final class HierarchicalViewXMLFilter implements DEXConfigurationXMLFilter {

        /**
         * The path of the foreign key to the table inside the view table. It is built once per
         * filter from the generated schema paths and then used to read every record.
         */
        private final XMLField fkXMLField =
                new XMLField(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable).format());

        HierarchicalViewXMLFilter() throws DataExchangeException {
        }

        @Override
        public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
            final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();
            // A missing record is rejected rather than dereferenced.
            if (context.getXMLRecord() == null) {
                result.setAccepted(false);
                return result;
            }
            final Object fkValue = context.getXMLRecord().getValue(this.fkXMLField);
            // A record is accepted only when its key is non-null, its text is non-empty, and that
            // text is a key of applicationByTypeByTable. For example, a record whose table key
            // formats to an id absent from the map is skipped.
            result.setAccepted(fkValue != null && !AddonStringUtils.isEmpty(fkValue.toString())
                    && context.getXMLFilterManager().getApplicationByTypeByTable().containsKey(fkValue.toString()));
            return result;
        }
    }
}
