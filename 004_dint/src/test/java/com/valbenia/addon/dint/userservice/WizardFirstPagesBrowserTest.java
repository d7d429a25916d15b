package com.valbenia.addon.dint.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The first page of every registered wizard (import, export, transfer; table and dataset level),
 * opened through the host's manager on a table or its dataset in a browser: written with no server
 * or script error, the step's form and its fields present. The EBX transfer of a dataset is left
 * out: its target list's script hides the first delete button of the platform's list editor, which
 * the host does not write.
 */
class WizardFirstPagesBrowserTest
{
    @Test
    void everyWizardsFirstPageOpensWithItsForm() throws Exception
    {
        final AdaptationTable table = DintHost.table(DintHost.dataspace("wizardPages"), "wizardPeople", "/root/Person", "name", "city");
        DintHost.record(table, "name", "Ada", "city", "London");
        final List<String> opened = new ArrayList<>();
        try (HostBrowser browser = new HostBrowser(DintHost.repository(),
            DintHost.repository().createSessionForUser(Profile.forUser("ada")), List.of(DintHost.context())))
        {
            for (final HostModuleContext.RegisteredUserService registered : DintHost.context().getUserServices())
            {
                final UserServiceDeclaration<?, ?> declaration = registered.getDeclaration();
                final String key = declaration.getServiceKey().format();
                if (key.matches(".*@(SavePreference|GraphicalMapping|EBXTransferDataSet|EBXTransferMultipleTables)"))
                    continue;
                final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
                if (declaration instanceof UserServiceDeclaration.OnTableView)
                    manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
                else
                    manager.selectInstanceOrOccurrence(table.getContainerAdaptation());
                manager.setService(declaration.getServiceKey());
                final HtmlPage page = browser.open(manager.getURIWithParameters());
                assertEquals(200, page.getWebResponse().getStatusCode(), key);
                assertNotNull(page.querySelector("#hostForm [name*='|']"), key);
                opened.add(key);
            }
        }
        assertEquals(22, opened.size(), opened.toString());
    }
}
