/*
 * Runs the preference filter on one record of a DEX configuration file, built as a map from XML
 * field to value, under an import spec left at its defaults, and expects the record to be
 * accepted. The record gives only its interface, its owner and its uuid.
 */
package com.valbenia.addon.adix.core.xmlfilter.application;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterManager;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.schema.Path;

/**
 * The preferences of a DEX configuration file imported with the default scopes and profile.
 */
class DEXApplicationInterfacePreferenceXMLFilterTest
{
    /**
     * Turns a field path of the ApplicationInterfaceConfiguration table into the XML field that
     * addresses it, by appending the field to the table's path in the schema.
     */
    private static XMLField field(final Path field) throws Exception
    {
        return new XMLField(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().add(field).format());
    }

    @Test
    void aCSVPreferenceIsAcceptedWhenAllScopesAreImportedForEveryone() throws Exception
    {
        final Map<XMLField, Object> values = new HashMap<>();
        // The interface is referred to by four values joined with "|": an application name and an
        // application type, twice, here books with CSV and then books with EBX.
        values.put(field(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface),
            "books|" + ApplicationType.CSV.getValue() + "|books|" + ApplicationType.EBX.getValue());
        values.put(field(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner), "Uadmin");
        values.put(field(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid), "p1");
        // The record is built with null and gets its values only through setXMLValues.
        final XMLRecord record = new XMLRecord(null);
        record.setXMLValues(values);
        // The filter context gets a fresh filter manager and null as its last argument.
        assertTrue(new DEXApplicationInterfacePreferenceXMLFilter(new ImportDataExchangeConfigurationSpec())
            .execute(new DEXConfigurationXMLFilterContext(record, new DEXConfigurationXMLFilterManager(), null)).isAccepted());
    }
}
