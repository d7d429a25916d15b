/*
 * Checks that the services declared by dmdv's configuration data model are among the user services
 * the host registered. It then runs three of them on records this test creates: duplicating a
 * graph configuration, deleting the copy, and deleting a saved graph. The records are made in one
 * configuration transaction through DmdvHost.onConfiguration, and each service is launched in one
 * session. Each launch gets a selection built by DmdvHost.answering from method names and the
 * values they return. Results are checked by looking records up by name afterwards.
 */
package com.valbenia.addon.dmdv.schema.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.host.HostModuleContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;

/** The services the configuration's data model declares through its extensions class, as the host registers them. */
class DMDVSchemaExtensionTest
{
    /** The table view of the configuration's table at the path, with the record selected. */
    private static TableViewEntitySelection selecting(final Adaptation record)
    {
        // The selection's table is the record's own table, and its selected records come from a
        // request filtered by the record's XPath predicate, so the service is given exactly that
        // record.
        final AdaptationTable table = record.getContainerTable();
        final Request selected = table.createRequest();
        selected.setXPathFilter(record.toXPathPredicateString());
        return DmdvHost.answering(TableViewEntitySelection.class, "getTable", table, "getSelectedRecords", selected);
    }

    private static Adaptation named(final AdaptationTable table, final String name)
    {
        // Returns the first record whose name equals the text, or null when none does; the
        // deletion checks rely on that null.
        return table.lookupFirstRecordMatchingPredicate("./name = '" + name + "'");
    }

    @Test
    void theDeclaredServicesAreRegisteredAndCloneAndDeleteConfigurationsAndSavedGraphs() throws Exception
    {
        final List<ServiceKey> keys = new ArrayList<>();
        // Collects the service key of every registered user service, so a failed check can print
        // the whole list.
        for (final HostModuleContext.RegisteredUserService registered : DmdvHost.context().getUserServices())
        {
            keys.add(registered.getDeclaration().getServiceKey());
        }
        assertTrue(keys.containsAll(List.of(DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE,
            DMDVAPIConstants.DUPLICATE_DATA_GRAPH_CONFIGURATION_SERVICE,
            DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION)), keys.toString());

        // Here shop's returned record is used only for its schema location, as the data model of
        // the table configuration.
        final Adaptation order = DmdvHost.shop("extension");
        final AdaptationTable configurations = DmdvHost.configuration().getTable(_DataConfiguration_Configuration.getPathInSchema());
        final AdaptationTable tables = DmdvHost.configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema());
        final AdaptationTable savedGraphs = DmdvHost.configuration()
            .getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
        DmdvHost.onConfiguration(context -> {
            final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
            configuration.setValue("Extension graph", _DataConfiguration_Configuration._Name);
            // The new configuration's primary key, formatted as a string, links the table
            // configuration to it through fkConfiguration.
            final String key = context.doCreateOccurrence(configuration, configurations).getOccurrencePrimaryKey().format();
            final ValueContextForUpdate table = context.getContextForNewOccurrence(tables);
            table.setValue(key, _DataConfiguration_TableConfiguration._FkConfiguration);
            table.setValue(order.getSchemaLocation().format(), _DataConfiguration_TableConfiguration._DataModel);
            table.setValue("/root/Order", _DataConfiguration_TableConfiguration._Table);
            context.doCreateOccurrence(table, tables);
            final ValueContextForUpdate savedGraph = context.getContextForNewOccurrence(savedGraphs);
            // A random UUID gives the saved graph an identifier distinct from any other saved
            // graph.
            savedGraph.setValue(UUID.randomUUID().toString(), _DataModelConfiguration_Preferences_SavedGraphs._Uuid);
            savedGraph.setValue("Extension diagram", _DataModelConfiguration_Preferences_SavedGraphs._Name);
            context.doCreateOccurrence(savedGraph, savedGraphs);
        });
        final Session session = DmdvHost.session();

        // cloning a configuration copies it with its table configuration
        final Adaptation original = named(configurations, "Extension graph");
        // The duplicate service is given a record selection that answers the original record and
        // its table.
        DmdvHost.launch(DMDVAPIConstants.DUPLICATE_DATA_GRAPH_CONFIGURATION_SERVICE,
            DmdvHost.answering(RecordEntitySelection.class, "getRecord", original, "getTable", configurations), session);
        // The copy must exist under the original name with "(Copy) " put in front of it.
        final Adaptation copy = named(configurations, "(Copy) Extension graph");
        assertNotNull(copy);
        final String copyKey = copy.getOccurrencePrimaryKey().format();
        // The copy's own key finds a table configuration for it, which shows the table
        // configuration was copied too.
        final Adaptation copiedTable = tables.lookupFirstRecordMatchingPredicate("./fkConfiguration = '" + copyKey + "'");
        assertEquals("/root/Order", copiedTable.getString(_DataConfiguration_TableConfiguration._Table));

        // deleting the copy takes its table configuration with it, and leaves the original
        DmdvHost.launch(DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION, selecting(copy), session);
        // After deletion, both the copy and its table configuration are gone.
        assertNull(named(configurations, "(Copy) Extension graph"));
        assertNull(tables.lookupFirstRecordMatchingPredicate("./fkConfiguration = '" + copyKey + "'"));
        // The original configuration is still there.
        assertNotNull(named(configurations, "Extension graph"));

        // deleting a saved graph
        DmdvHost.launch(DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE, selecting(named(savedGraphs, "Extension diagram")), session);
        // Deleting through a table view selection of the saved graph removes it.
        assertNull(named(savedGraphs, "Extension diagram"));
    }
}
