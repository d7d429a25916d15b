/*
 * Accepts or rejects table-mapping-configuration records from data-mapping configuration XML, and
 * records the uuid of each accepted record under its table mapping. execute reads three
 * foreign-key fields from the record. It resolves the table mapping to an application interface
 * through the filter-manager map that DEXTableMappingXMLFilter fills, then requires the
 * configuration to be one of that interface's preferences. Because of that lookup, table-mapping
 * records must be filtered first; otherwise the map is empty and every record here is rejected.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamapping;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashSet;
import java.util.Set;

public final class DEXTableMappingConfigurationXMLFilter
        implements DEXConfigurationXMLFilter {
    /**
     * The three field paths are built once, from the schema path of the
     * table-mapping-configuration table; the constructor declares DataExchangeException, so a
     * failure while building them means no filter is created.
     */
    private final XMLField uuidXMLField;
    private final XMLField fkTableMappingXMLField;
    private final XMLField fkApplicationInterfaceConfigurationXMLField;

    public DEXTableMappingConfigurationXMLFilter() throws DataExchangeException {
        this.uuidXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid).format());
        this.fkTableMappingXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping).format());
        this.fkApplicationInterfaceConfigurationXMLField = new XMLField(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema()
                .add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration).format());
    }

    // Public methods

    @Override
    public DEXConfigurationXMLFilterResult execute(DEXConfigurationXMLFilterContext context) {
        final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

        // An empty interface-by-mapping map means no accepted table mapping has been recorded, so
        // nothing can match and the record is rejected before any field is read.
        if (context.getXMLRecord() == null
                || context.getXMLFilterManager().getApplicationInterfaceByTableMapping().isEmpty()) {

            result.setAccepted(false);
            return result;
        }

        final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
        // The uuid is checked first because it is the value stored on acceptance; a null value and
        // an empty string both reject.
        if (uuidValue == null || AddonStringUtils.isEmpty(uuidValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object fkTableMappingValue = context.getXMLRecord().getValue(this.fkTableMappingXMLField);
        if (fkTableMappingValue == null || AddonStringUtils.isEmpty(fkTableMappingValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object fkApplicationMappingConfigurationValue = context.getXMLRecord()
                .getValue(this.fkApplicationInterfaceConfigurationXMLField);
        if (fkApplicationMappingConfigurationValue == null
                || AddonStringUtils.isEmpty(fkApplicationMappingConfigurationValue.toString())) {

            result.setAccepted(false);
            return result;
        }

        // The key is the foreign-key string as read from the record, while
        // DEXTableMappingXMLFilter stores keys built with joinByPrimaryKeySeparator from the
        // source and target table keys, so the lookup succeeds only when both have the same form.
        final String fkApplicationInterface = context.getXMLFilterManager().getApplicationInterfaceByTableMapping()
                .get(fkTableMappingValue.toString());
        if (fkApplicationInterface == null || AddonStringUtils.isEmpty(fkApplicationInterface)) {
            result.setAccepted(false);
            return result;
        }

        final Set<String> applicationInterfaceConfigurations = context.getXMLFilterManager()
                .getApplicationInterfacePreferencesByFKApplicationInterface().get(fkApplicationInterface);
        // A missing or empty preference set for the resolved interface rejects the record even
        // though its table mapping was accepted.
        if (applicationInterfaceConfigurations == null || applicationInterfaceConfigurations.isEmpty()

                || !applicationInterfaceConfigurations.contains(fkApplicationMappingConfigurationValue)) {

            result.setAccepted(false);
            return result;
        }

        result.setAccepted(true);

        // The per-mapping set is created on first use and put into the shared map before the uuid
        // is added, so later records for the same mapping add to that same set; a repeated uuid is
        // kept once.
        Set<String> tableMappingConfigurations = context.getXMLFilterManager()
                .getTableMappingConfigurationsByTableMapping().get(fkTableMappingValue.toString());
        if (tableMappingConfigurations == null) {
            tableMappingConfigurations = new HashSet<String>();
            context.getXMLFilterManager().getTableMappingConfigurationsByTableMapping()
                    .put(fkTableMappingValue.toString(), tableMappingConfigurations);
        }
        tableMappingConfigurations.add(uuidValue.toString());

        return result;
    }
}
