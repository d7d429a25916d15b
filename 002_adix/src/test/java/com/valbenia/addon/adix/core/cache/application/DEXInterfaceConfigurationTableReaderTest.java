/*
 * Builds in the Data Exchange dataset a path record for a data model and two applications, SHOP
 * and STOCK. SHOP gets an EBX application type on that path, and interfaces run from it to a CSV
 * type of each application. The cache readers are then asked for the interfaces and preferences of
 * an EBX-to-CSV exchange on /root/Book. Two interfaces must be found, and a preference recorded
 * only on the second one must still be returned, so an interface without preferences must not stop
 * the reading of the next one.
 */
package com.valbenia.addon.adix.core.cache.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.schema.SchemaLocation;

/**
 * The preferences offered for a table: those of every interface of its data model.
 */
class DEXInterfaceConfigurationTableReaderTest
{
    private static final String APPLICATIONS = "/DataExchange/Application/";

    /**
     * The formatted primary key of a record, the form in which the foreign key fields of the
     * records below are given.
     */
    private static String key(final Adaptation record)
    {
        return record.getOccurrencePrimaryKey().format();
    }

    @Test
    void thePreferencesOfAnInterfaceListedAfterOneWithoutPreferencesAreOffered() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final SchemaLocation model = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/preferences.xsd", "test-module");
        final String root = key(AdixHost.record(dex, "/DataExchange/Path/Path", "dataModel", model.format()));
        final String shop = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "SHOP", "universalName", "Shop"));
        final String stock = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "STOCK", "universalName", "Stock"));
        // The EBX side of SHOP carries the path record of the data model through FKRootPath, and
        // it is the source of both interfaces.
        final String ebx = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", shop, "FKApplicationType",
            ApplicationType.EBX.getValue(), "FKRootPath", root));
        // Each application gets a CSV application type and an interface to it from SHOP's EBX
        // type, which gives two interfaces with the same source.
        for (final String application : List.of(shop, stock))
        {
            final String csv = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", application,
                "FKApplicationType", ApplicationType.CSV.getValue()));
            AdixHost.record(dex, APPLICATIONS + "ApplicationInterface", "FKApplicationByTypeFrom", ebx, "FKApplicationByTypeTo", csv);
        }
        final DEXPreferencesSpec spec = new DEXPreferencesSpec();
        spec.setSourceApplicationType(ApplicationType.EBX);
        spec.setTargetApplicationType(ApplicationType.CSV);
        spec.setSchemaLocation(model);
        spec.setTablePath("/root/Book");
        spec.setCurrentUser(AdixHost.session().getUserReference());
        // Read before any preference exists; the order of this list decides which interface is the
        // second one.
        final List<DEXInterfaceBean> interfaces = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getBeans(spec);
        assertEquals(2, interfaces.size());
        // a preference on the second interface only
        AdixHost.record(dex, APPLICATIONS + "ApplicationInterfaceConfiguration", "name", "Weekly", "FKApplicationInterface",
            interfaces.get(1).getPrimaryKey().format(), "selectedTables", List.of("/root/Book"));

        // Read again after the preference is recorded, with the same spec as the interface lookup.
        final List<DEXInterfaceConfigurationBean> preferences = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader()
            .getDEXInterfaceConfigurationBeans(spec);
        assertEquals(1, preferences.size());
        assertEquals("Weekly", preferences.get(0).getName());
    }
}
