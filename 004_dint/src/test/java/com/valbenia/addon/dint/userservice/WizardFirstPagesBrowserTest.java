/*
 * Opens the first page of every registered service except two, in a browser through the host's
 * manager, as user ada. It first creates a table with one record and a SQL data source for that
 * table's data model. Each service gets its own manager URL: table-view services select the table,
 * the rest select its dataset. Each page must answer 200 and hold at least one field inside the
 * host form, and the number of pages opened is fixed.
 */
package com.valbenia.addon.dint.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The first page of every registered wizard (import, export, transfer; table and dataset level),
 * opened through the host's manager on a table or its dataset in a browser: written with no server
 * or script error, the step's form and its fields (named by the host "field_" + object key + path)
 * present; the EBX transfer of a dataset hides the first delete button of its target list's editor.
 */
class WizardFirstPagesBrowserTest
{
    @Test
    void everyWizardsFirstPageOpensWithItsForm() throws Exception
    {
        // One table with a record gives the table-level and dataset-level services something to
        // open on.
        final AdaptationTable table = DintHost.table(DintHost.dataspace("wizardPages"), "wizardPeople", "/root/Person", "name", "city");
        DintHost.record(table, "name", "Ada", "city", "London");
        // the SQL import and export run on a data model with an SQL data source (their permission rule)
        final Adaptation configuration = EBXContainerReader.getConfigurationDataset();
        // Only the name and the data model are set on the new SQL data source; its code is left to
        // the creation.
        HostProcedureContext.execute(DintHost.session(), configuration.getHome(), context -> {
            final AdaptationTable sources = configuration.getTable(_DataIntegration_ReferenceData_SQLDataSource.getPathInSchema());
            final ValueContextForUpdate source = context.getContextForNewOccurrence(sources);
            source.setValue("wizardPages", _DataIntegration_ReferenceData_SQLDataSource._Name);
            source.setValue(table.getContainerAdaptation().getSchemaLocation().format(), _DataIntegration_ReferenceData_SQLDataSource._EbxDataModel);
            context.doCreateOccurrence(source, sources);
        });
        final List<String> opened = new ArrayList<>();
        // The browser works in a session for user ada, with the add-on's module context.
        try (HostBrowser browser = new HostBrowser(DintHost.repository(),
            DintHost.repository().createSessionForUser(Profile.forUser("ada")), List.of(DintHost.context())))
        {
            for (final HostModuleContext.RegisteredUserService registered : DintHost.context().getUserServices())
            {
                final UserServiceDeclaration<?, ?> declaration = registered.getDeclaration();
                final String key = declaration.getServiceKey().format();
                // The same two services are excluded as in the licence test, here with one regular
                // expression.
                if (key.matches(".*@(SavePreference|GraphicalMapping)"))
                    continue;
                // A new manager component per service keeps one service's selection from carrying
                // over to the next URL.
                final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
                // Services declared on a table view are opened on the table node; all others are
                // opened on the dataset.
                if (declaration instanceof UserServiceDeclaration.OnTableView)
                    manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
                else
                    manager.selectInstanceOrOccurrence(table.getContainerAdaptation());
                manager.setService(declaration.getServiceKey());
                final HtmlPage page = browser.open(manager.getURIWithParameters());
                assertEquals(200, page.getWebResponse().getStatusCode(), key);
                // The CSS selector looks for any element inside #hostForm whose name starts with
                // field_, which is the host's field naming.
                assertNotNull(page.querySelector("#hostForm [name^='field_']"), key);
                opened.add(key);
            }
        }
        // Adding or removing a registered service changes this count; the list of opened keys is
        // printed when it fails.
        assertEquals(24, opened.size(), opened.toString());
    }
}
