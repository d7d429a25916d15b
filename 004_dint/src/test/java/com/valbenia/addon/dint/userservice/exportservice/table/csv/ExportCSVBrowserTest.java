/*
 * Drives the CSV export service in a headless browser along two paths, and each ends on the page
 * answered with the refusal message. Both tests open the service by pointing a manager URI at a
 * table and the export service key. They then find controls by CSS selector and by their shown
 * text, and compare messages formatted in the US locale. The second test first saves a template
 * through the service handler, so that the template list has an entry to choose.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The CSV export of a table in a browser, opened through the host's manager: its export button posts
 * the option step (a referenced table ticked stays ticked), which the add-on's licence check refuses; the page comes back with the refusal. So
 * does choosing a saved template in the step's template list (its action after the value changes posts
 * the step to load the template, and the service checks the licence first).
 * Its Cancel ends the service on the table's page.
 */
class ExportCSVBrowserTest
{
    @Test
    void aReferencedTableTickedThenExportAnswersThePageAgainWithTheLicenceRefusal() throws Exception
    {
        // relatedExport.xsd: Order's customer is a foreign key to Customer, a table its export offers
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvExportRelated"), "relatedExport", "/root/Order", "id", "customer");
        // The session is created for ada, with no template saved beforehand.
        try (HostBrowser browser = new HostBrowser(DintHost.repository(),
            DintHost.repository().createSessionForUser(Profile.forUser("ada")), List.of(DintHost.context())))
        {
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
            manager.setService(ExportCSVUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());
            // Takes the checkbox of the related-table item whose text names Customer; if no item
            // matches, the assertion error carries the whole page as XML.
            final HtmlCheckBoxInput customer = (HtmlCheckBoxInput) options.querySelectorAll(".dint-related-data__table-item").stream()
                .filter(item -> item.getTextContent().contains("Customer")).findFirst().orElseThrow(() -> new AssertionError(options.asXml()))
                .querySelector("input[type=checkbox]");
            customer.setChecked(true);
            // The button is matched by exact text, so the label must be formatted in the same
            // locale the page is drawn in.
            final String export = DintInfoMessages.get_Dint_Service_Button_Export().formatMessage(Locale.US);
            // A missing button gives null, so the next assertion fails and prints the page.
            final HtmlButton button = options.querySelectorAll(".bottomBar button").stream().map(HtmlButton.class::cast)
                .filter(b -> b.getTextContent().equals(export)).findFirst().orElse(null);
            assertNotNull(button, options.asXml());

            final HtmlPage answered = button.click();

            // A status of 200 shows that the refusal comes back as a page rather than an HTTP
            // error; on failure the body is printed.
            assertEquals(200, answered.getWebResponse().getStatusCode(), answered.getWebResponse().getContentAsString());
            assertEquals(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon().formatMessage(Locale.US),
                answered.querySelector("div.message").getTextContent());
            // A field whose name starts with field_ inside the host form shows that the option
            // step was drawn again, not a bare error page.
            assertNotNull(answered.querySelector("#hostForm [name^='field_']"));
            // The checkbox is found again by the id it had before the post; finding it ticked
            // shows that the option value survived the refused event.
            assertTrue(((HtmlCheckBoxInput) answered.querySelector("#" + customer.getId())).isChecked());

            // Cancel is matched by literal text, not by a formatted message as Export is.
            final HtmlPage ended = answered.querySelectorAll(".bottomBar button").stream().map(HtmlButton.class::cast)
                .filter(b -> b.getTextContent().equals("Cancel")).findFirst().orElseThrow().click();

            assertEquals(200, ended.getWebResponse().getStatusCode());
            // The heading of the table page shows the table path, so /root/Order means the service
            // ended back on the Order table.
            assertEquals("/root/Order", ended.querySelector("h1").getTextContent());
        }
    }

    @Test
    void choosingASavedTemplateInTheListAnswersThePageAgainWithTheLicenceRefusal() throws Exception
    {
        // The admin session both saves the template and runs the browser.
        final Session session = DintHost.repository().createSessionForUser(Profile.forUser("admin"));
        final AdaptationTable table = DintHost.table(DintHost.dataspace("csvExportTemplate"), "exportedWithTemplate", "/root/Person", "name", "city");
        final ExportCSVServiceHandler handler = new ExportCSVServiceHandler(table, session);
        // The option carries the file name, the field and list separators, the delimiter and the
        // encoding, and the handler builds the template and its default mapping with links from
        // them.
        final ExportCSVOption option = new ExportCSVOption();
        option.setFileNameOption("people");
        option.setFieldSeparator(',');
        option.setListSeparator('|');
        option.setDelimiter('"');
        option.setFileEncodingOption("UTF-8");
        UserTemplateService.saveUserTemplate(handler.createTemplateNotIncludeMapping(option), handler.createDefaultMappingWithLink(option),
            new UserTemplateOption("Daily", null, "admin"), session);
        try (HostBrowser browser = new HostBrowser(DintHost.repository(), session, List.of(DintHost.context())))
        {
            final UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            manager.selectNode(table.getContainerAdaptation(), table.getTablePath());
            manager.setService(ExportCSVUserService.DECLARATION.getServiceKey());
            final HtmlPage options = browser.open(manager.getURIWithParameters());
            final HtmlSelect templates = options.getHtmlElementById("field_exportCSV_loadUserTemplate");

            // Selecting the option fires the change action of the list, and that action posts the
            // step.
            templates.setSelectedAttribute(templates.getOptionByText("Daily"), true);

            // The page answered by that post is the one now held by the current window of the
            // client.
            final HtmlPage answered = (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
            assertEquals(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon().formatMessage(Locale.US),
                answered.querySelector("div.message").getTextContent());
        }
    }
}
