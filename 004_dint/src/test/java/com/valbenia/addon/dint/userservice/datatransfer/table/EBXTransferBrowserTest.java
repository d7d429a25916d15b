/*
 * Saves a transfer template for a source table through the service handler, then opens the EBX
 * transfer service on that table in a headless browser and checks that the template list of the
 * page offers the template by its name. The handler builds both the template and its default
 * graphical mapping from one option that names the write mode and the source and target tables.
 * The admin session that saves the template is also the session the browser runs under.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The EBX transfer of a table in a browser, opened through the host's manager: its template step lists
 * the transfer templates saved for the table (joined on the EBX application type's record).
 */
class EBXTransferBrowserTest
{
    @Test
    void theTemplateStepListsASavedTransferTemplate() throws Exception
    {
        final Session session = DintHost.repository().createSessionForUser(Profile.forUser("admin"));
        final AdaptationHome dataspace = DintHost.dataspace("ebxTransferTemplate");
        // Source and target share the path /root/Person and the fields name and city in one
        // dataspace; they differ only in their second argument.
        final AdaptationTable source = DintHost.table(dataspace, "transferredFrom", "/root/Person", "name", "city");
        final AdaptationTable target = DintHost.table(dataspace, "transferredTo", "/root/Person", "name", "city");
        final EBXTransferDataOption option = new EBXTransferDataOption();
        option.setImportMode(EBXWriteMode.UPDATE_OR_INSERT);
        option.setSourceTables(reference(source));
        option.setTargetTables(reference(target));
        // The handler is built on the source table, the same table the service is opened on below.
        final EBXTransferServiceHandler handler = new EBXTransferServiceHandler(source, session);
        // The template is saved before the page is opened, so the list drawn with the page already
        // holds Nightly.
        UserTemplateService.saveUserTemplate(handler.createTemplateNotIncludeMapping(option), handler.createDefaultGraphicalMapping(option),
            new UserTemplateOption("Nightly", null, "admin"), session);
        // The try-with-resources block closes the browser even when the assertion fails.
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), session, List.of(DintHost.context())))
        {
            // The manager URI selects the source table and names the transfer service by its key,
            // so opening it runs that service on that table.
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(source.getContainerAdaptation(), source.getTablePath());
            manager.setService(EBXTransferUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());
            final HtmlSelect templates = options.getHtmlElementById("field_transferData_loadUserTemplate");

            assertNotNull(templates.getOptionByText("Nightly"));
        }
    }

    /**
     * Builds the reference the option expects from a table, each part in string form: the key of
     * its dataspace, the name of its dataset and its table path.
     */
    private static TablesRefOption reference(final AdaptationTable table)
    {
        final TablesRefOption reference = new TablesRefOption();
        reference.setDataspace(table.getContainerAdaptation().getHome().getKey().format());
        reference.setDataset(table.getContainerAdaptation().getAdaptationName().getStringName());
        reference.setTable(table.getTablePath().format());
        return reference;
    }
}
