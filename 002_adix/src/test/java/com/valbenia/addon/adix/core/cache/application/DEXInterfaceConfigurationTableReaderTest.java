/*
 * Builds linked Data Exchange records (a root path, applications, their typed sides, the
 * interfaces between them, and interface configurations) and queries the readers that
 * DEXCacheFactory.getDEXCache() returns. The first test creates two EBX-to-CSV interfaces from the
 * same EBX side and gives only the second one a configuration. It expects that configuration to be
 * returned for the table. The second test deletes an interface's only configuration and checks
 * that a Table record of the target application still exists. key formats a record's primary key
 * so it can be used as a foreign-key value in later records.
 */
package com.valbenia.addon.adix.core.cache.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

/**
 * The preferences offered for a table: those of every interface of its data model.
 */
class DEXInterfaceConfigurationTableReaderTest
{
    /**
     * This prefix is shared by every application table path used below.
     */
    private static final String APPLICATIONS = "/DataExchange/Application/";

    private static String key(final Adaptation record)
    {
        // The formatted key is the text stored in the FK fields of the records created after it.
        return record.getOccurrencePrimaryKey().format();
    }

    @Test
    void thePreferencesOfAnInterfaceListedAfterOneWithoutPreferencesAreOffered() throws Exception
    {
        // The Data Exchange dataset is looked up by its dataspace and dataset constants; every
        // record below is created in it.
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // The root Path's dataModel holds this location in formatted form, and the spec below
        // names the same location.
        final SchemaLocation model = SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/preferences.xsd", "test-module");
        final String root = key(AdixHost.record(dex, "/DataExchange/Path/Path", "dataModel", model.format()));
        final String shop = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "SHOP", "universalName", "Shop"));
        final String stock = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "STOCK", "universalName", "Stock"));
        // SHOP's EBX side is tied to the root path, and it is the source of both interfaces.
        final String ebx = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", shop, "FKApplicationType",
            ApplicationType.EBX.getValue(), "FKRootPath", root));
        // Each of SHOP and STOCK gets a CSV side and an interface from the EBX side to it, so
        // there are two interfaces.
        for (final String application : List.of(shop, stock))
        {
            final String csv = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", application,
                "FKApplicationType", ApplicationType.CSV.getValue()));
            AdixHost.record(dex, APPLICATIONS + "ApplicationInterface", "FKApplicationByTypeFrom", ebx, "FKApplicationByTypeTo", csv);
        }
        // The spec asks for EBX-to-CSV exchanges on /root/Book of the model, on behalf of the
        // session's user.
        final DEXPreferencesSpec spec = new DEXPreferencesSpec();
        spec.setSourceApplicationType(ApplicationType.EBX);
        spec.setTargetApplicationType(ApplicationType.CSV);
        spec.setSchemaLocation(model);
        spec.setTablePath("/root/Book");
        spec.setCurrentUser(AdixHost.session().getUserReference());
        final List<DEXInterfaceBean> interfaces = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getBeans(spec);
        // Both interfaces must be found before one of them is given a preference.
        assertEquals(2, interfaces.size());
        // a preference on the second interface only
        AdixHost.record(dex, APPLICATIONS + "ApplicationInterfaceConfiguration", "name", "Weekly", "FKApplicationInterface",
            interfaces.get(1).getPrimaryKey().format(), "selectedTables", List.of("/root/Book"));

        final List<DEXInterfaceConfigurationBean> preferences = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader()
            .getDEXInterfaceConfigurationBeans(spec);
        // Only the preference on the second interface is returned. The first interface, which has
        // none, does not stop the search.
        assertEquals(1, preferences.size());
        assertEquals("Weekly", preferences.get(0).getName());
    }

    @Test
    void deletingAnInterfacesLastPreferenceKeepsTheTablesOfAnApplicationAnotherInterfaceUses() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // A separate schema location is used for this test's root path.
        final String root = key(AdixHost.record(dex, "/DataExchange/Path/Path", "dataModel",
            SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/shared.xsd", "test-module").format()));
        final String office = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "OFFICE", "universalName", "Office"));
        final String store = key(AdixHost.record(dex, APPLICATIONS + "Application", "name", "STORE", "universalName", "Store"));
        final String ebx = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", office, "FKApplicationType",
            ApplicationType.EBX.getValue(), "FKRootPath", root));
        final String csv = key(AdixHost.record(dex, APPLICATIONS + "ApplicationByType", "FKApplication", store, "FKApplicationType",
            ApplicationType.CSV.getValue()));
        // A CSV Table-type path named items is created, and the Table record below points to it.
        final String itemsPath = key(AdixHost.record(dex, "/DataExchange/Path/Path", "FKApplicationType", ApplicationType.CSV.getValue(),
            "pathType", "Table", "path", "items"));
        // The Table record belongs to STORE's CSV side; it is the record whose survival is
        // checked.
        final Adaptation items = AdixHost.record(dex, "/DataExchange/DataModel/Table", "FKApplication", store, "FKApplicationType",
            ApplicationType.CSV.getValue(), "FKObjectClass", "[ON] Undefined", "FKPath", itemsPath, "name", "items");
        // This key is the interface that gets the only preference.
        final String export = key(AdixHost.record(dex, APPLICATIONS + "ApplicationInterface", "FKApplicationByTypeFrom", ebx,
            "FKApplicationByTypeTo", csv));
        // the store's CSV side is also the source of another interface
        AdixHost.record(dex, APPLICATIONS + "ApplicationInterface", "FKApplicationByTypeFrom", csv, "FKApplicationByTypeTo", ebx);
        // "Daily" is the only configuration of the export interface.
        final Adaptation preference = AdixHost.record(dex, APPLICATIONS + "ApplicationInterfaceConfiguration", "name", "Daily",
            "FKApplicationInterface", export);

        // The deletion runs inside a procedure on the Data Exchange dataspace.
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> context.doDelete(preference.getAdaptationName(), true));

        // The items Table record is still found by its primary key after the deletion.
        assertNotNull(dex.getTable(Path.parse("/DataExchange/DataModel/Table")).lookupAdaptationByPrimaryKey(items.getOccurrencePrimaryKey()));
    }
}
