/*
 * Drives a browser against the host's manager: it opens a table's page, ticks records, clicks a
 * service button and checks where the page lands, which confirmation was asked, and any alert or
 * refusal shown. The static helpers form one path: table builds the page URL, records and offered
 * read the record boxes and service buttons back, run ticks and clicks and returns the window's
 * page afterwards, and click presses a button found by its text. Each test seeds its own shop
 * dataset and opens a HostBrowser in try-with-resources, so the browser is closed even when an
 * assertion fails.
 */
package com.valbenia.addon.dmdv.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValueContextForUpdate;

/**
 * A table's page on the host's web server: its records ticked, and dmdv's services on the table view
 * run on them, those its activation and rules offer there, each confirmed first where it asks.
 */
class TableSelectionBrowserTest
{
    /** The manager's URL of the table's page. */
    private static String table(final Adaptation dataset, final Path table)
    {
        // Both the dataset reference and the table path are URL-encoded as UTF-8, since a path
        // such as /root/Order holds slashes and must travel as one query parameter value.
        return "/manager?adaptation=" + URLEncoder.encode(dataset.toPublicReference(), StandardCharsets.UTF_8) + "&node="
            + URLEncoder.encode(table.format(), StandardCharsets.UTF_8);
    }

    /** The keys of the records the table's page lists. */
    private static List<String> records(final HtmlPage page)
    {
        // Each input under ul.records carries a record key in its value attribute; the list keeps
        // page order and is empty when the page lists no records.
        return page.querySelectorAll("ul.records input").stream().map(box -> ((DomElement) box).getAttribute("value")).toList();
    }

    /** The services the page offers: each button's key and label. */
    private static Map<String, String> offered(final HtmlPage page)
    {
        // A LinkedHashMap keeps the buttons in page order; if two buttons share a key, the later
        // one's label wins.
        final Map<String, String> offered = new LinkedHashMap<>();
        page.querySelectorAll("button[name='service']").forEach(button -> offered.put(((DomElement) button).getAttribute("value"),
            button.getTextContent()));
        return offered;
    }

    private static String text(final UserMessage message)
    {
        // Formats in the test session's locale, so the expected labels match the text the page
        // renders for that same session.
        return message.formatMessage(DmdvHost.session().getLocale());
    }

    /** Ticks the records of the keys on the table's page, then runs the service on them. */
    private static HtmlPage run(final HtmlPage page, final ServiceKey service, final HostBrowser browser, final String... keys)
        throws Exception
    {
        // With no keys nothing is ticked but the button is still clicked, which is how the
        // empty-selection refusal gets exercised.
        for (final String key : keys)
        {
            ((HtmlCheckBoxInput) page.querySelector("ul.records input[value='" + key + "']")).setChecked(true);
        }
        ((DomElement) page.querySelector("button[value='" + service.format() + "']")).click();
        // Waits up to 5000 ms for the click's scripts, then returns whatever page the window
        // holds, whether the same page or one the service navigated to.
        browser.getClient().waitForBackgroundJavaScript(5000);
        return (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
    }

    /** The key of the saved diagram of the name. */
    private static String saved(final String name)
    {
        // Reads every saved-graph record in the configuration and returns the key of the first
        // whose name matches exactly.
        final RequestResult records = DmdvHost.configuration().getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema())
            .createRequest().execute();
        try
        {
            for (Adaptation record = records.nextAdaptation(); record != null; record = records.nextAdaptation())
            {
                if (name.equals(record.getString(_DataModelConfiguration_Preferences_SavedGraphs._Name)))
                    return record.getOccurrencePrimaryKey().format();
            }
        }
        finally
        {
            // Runs even when a match returns early from the loop, so the request result is always
            // closed.
            records.close();
        }
        // Reaching here means no record had the name, so the test fails and names the missing
        // diagram.
        throw new AssertionError("no saved diagram " + name);
    }

    private static void click(final HtmlPage page, final String selector, final String text, final HostBrowser browser)
        throws Exception
    {
        // Compares normalized text, so spacing inside the label does not matter; only the first
        // match is clicked, and none found fails the test.
        final DomNode button = page.querySelectorAll(selector).stream().filter(node -> node.asNormalizedText().equals(text))
            .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
        ((DomElement) button).click();
        browser.getClient().waitForBackgroundJavaScript(5000);
    }

    @Test
    void aSavedDiagramTickedIsDeletedAndTheOtherStays() throws Exception
    {
        // The saved-graphs table is shared configuration, so the test finds its own two records by
        // name rather than assuming the table starts empty.
        final Adaptation dataset = DmdvHost.shop("savedShop").getContainer();
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage diagram = browser.open("/manager?service=" + DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY.format() + "&adaptation="
                + URLEncoder.encode(dataset.toPublicReference(), StandardCharsets.UTF_8));
            for (final String name : List.of("Kept diagram", "Deleted diagram"))
            {
                // Each pass opens the save panel from the toolbar, types the name and saves; the
                // message check confirms that save before the next name is typed.
                click(diagram, ".dmdv-toolbar button", "Save", browser);
                ((HtmlTextInput) diagram.querySelector(".dmdv-side input")).type(name);
                click(diagram, ".dmdv-side button", "Save", browser);
                assertEquals("The diagram \"" + name + "\" is saved.", diagram.querySelector(".dmdv-message").getTextContent());
            }
            final String kept = saved("Kept diagram");
            final String deleted = saved("Deleted diagram");
            // the kept one's page: its fields as the data model declares them, its name, owner and data model after its key,
            // its diagram's JSON and version last
            final HtmlPage record = browser.open("/manager?adaptation=" + URLEncoder.encode(DmdvHost.configuration().getTable(
                _DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema()).lookupAdaptationByPrimaryKey(PrimaryKey.parseString(kept))
                .toPublicReference(), StandardCharsets.UTF_8));
            // Labels holding "[" are filtered out, leaving only the field labels, compared in the
            // model's declared order.
            assertEquals(List.of("/uuid", "/name", "/userProfile", "/dataModel", "/publicationMode", "/externalModel", "/graphConfiguration",
                "/sharedPolicy", "/description", "/graphJsonData", "/version"), record.querySelectorAll("label").stream()
                    .map(DomNode::getTextContent).filter(label -> !label.contains("[")).toList());
            assertEquals(List.of("Kept diagram", dataset.getSchemaLocation().format()), List.of(((HtmlInput) record.getElementById(
                "field_record_name")).getValue(), ((HtmlInput) record.getElementById("field_record_dataModel")).getValue()));
            assertTrue(((HtmlInput) record.getElementById("field_record_graphJsonData")).getValue().startsWith("{\"displayBean\":"));
            final HtmlPage table = browser.open(table(DmdvHost.configuration(), _DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema()));
            // containsAll rather than equality, since records saved by other tests may also be
            // listed.
            assertTrue(records(table).containsAll(List.of(kept, deleted)));

            // the deletion is confirmed in the page first: declined, nothing is deleted
            final List<String> asked = new ArrayList<>();
            // A one-element array lets the confirm handler lambda see the answer change from false
            // to true later on.
            final boolean[] confirmed = { false };
            // List.add always returns true, so every question is recorded and the reply is just
            // confirmed[0].
            browser.getClient().setConfirmHandler((page, question) -> asked.add(question) && confirmed[0]);
            // Declined: the deleted key is still listed, and exactly one question was asked,
            // namely the delete message.
            assertTrue(records(run(table, DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE, browser, deleted)).contains(deleted));
            assertEquals(List.of(text(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Message_Delete_Saved_Graph())), asked);
            confirmed[0] = true;
            // back on the table's page, which lists the kept diagram and not the one deleted
            final List<String> left = records(run(table, DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE, browser, deleted));
            assertTrue(left.contains(kept));
            assertFalse(left.contains(deleted));
            // The load service lists the saved diagrams as side buttons, which shows the record is
            // gone from storage and not just from the table page.
            final HtmlPage load = browser.open("/manager?service=" + DMDVAPIConstants.LOAD_SAVED_GRAPH_SERVICE_KEY.format() + "&adaptation="
                + URLEncoder.encode(dataset.toPublicReference(), StandardCharsets.UTF_8));
            final List<String> listed = load.querySelectorAll(".dmdv-side button").stream().map(DomNode::getTextContent).toList();
            assertTrue(listed.contains("Kept diagram"));
            assertFalse(listed.contains("Deleted diagram"));
        }
    }

    @Test
    void theRecordsGraphRunFromTheTablesPageDrawsTheRecordsTicked() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("tickedShop").getContainer();
        final AdaptationTable customers = dataset.getTable(Path.parse("/root/Customer"));
        // Adds C2 and C3 inside a host procedure; C1 must already come with the shop, since the
        // test ticks it.
        HostProcedureContext.execute(DmdvHost.session(), dataset.getHome(), context -> {
            for (final String id : List.of("C2", "C3"))
            {
                final ValueContextForUpdate customer = context.getContextForNewOccurrence(customers);
                customer.setValue(id, Path.parse("./id"));
                context.doCreateOccurrence(customer, customers);
            }
        });
        // Creates the starting configuration whose name the graph page then offers as a side
        // button.
        DmdvHost.startingConfiguration("Customers graph", dataset, "/root/Customer");
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage page = browser.open(table(dataset, customers.getTablePath()));
            // the services of another data model's extensions class are not offered
            assertNull(page.querySelector("button[value='" + DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE.format() + "']"));
            // Ticks C1 and C3 but not C2, so the drawn labels show that only the selection reaches
            // the graph.
            final HtmlPage graph = run(page, DMDVAPIConstants.GRAPH_DATA, browser, "C1", "C3");
            click(graph, ".dmdv-side button", "Customers graph", browser);
            // The node labels must be exactly C1 then C3; an unticked C2 appearing would fail this
            // check.
            assertEquals(List.of("C1", "C3"), graph.querySelectorAll("text.dmdv-node-label").stream().map(DomNode::getTextContent).toList());
        }
    }

    @Test
    void theTablesPagesOfferTheServicesTheirRulesEnableUnderTheirLabels() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("offeredShop").getContainer();
        try (HostBrowser browser = DmdvHost.browser())
        {
            // the Order table's page: dmdv's table view services, not the hidden link detail nor the configuration's services
            assertEquals(Map.of(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_TABLE.format(), text(DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Title()),
                DMDVAPIConstants.GRAPH_DATA.format(), text(DMDVInfoMessages.get_Dmdv_Service_Graph_Data_Title()),
                DMDVAPIConstants.GRAPH_DATA_WITHOUT_CONFIGURATION.format(), text(DMDVInfoMessages.get_Dmdv_Service_Graph_Incremental_Data_Title())),
                offered(browser.open(table(dataset, Path.parse("/root/Order")))));
            // the bulk delete of records' graph configurations is offered on their table only, where its rule enables it
            final String delete = DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION.format();
            // On the configuration table the bulk delete is offered, because its rule enables it
            // there.
            assertTrue(offered(browser.open(table(DmdvHost.configuration(), _DataConfiguration_Configuration.getPathInSchema()))).containsKey(delete));
            final String savedGraphs = table(DmdvHost.configuration(), _DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
            final Map<String, String> onSavedGraphs = offered(browser.open(savedGraphs));
            assertTrue(onSavedGraphs.containsKey(DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE.format()));
            // The saved-graphs page offers its own delete service but not the bulk delete of
            // configurations.
            assertFalse(onSavedGraphs.containsKey(delete));
            // opened where its rule disables it, the manager shows the refusal and its reason
            final HtmlPage refused = browser.open(savedGraphs + "&service=" + delete);
            assertEquals("The permission rule of the service " + text(DMDVInfoMessages.get_Dmdv_Configuration_Service_Delete_Graph_Data_Config())
                + " disables it on this selection.", refused.querySelector("p.refusal").getTextContent());
        }
    }

    @Test
    void theBulkDeleteOfConfigurationsIsNotLaunchedOnNoneTicked() throws Exception
    {
        // Seeds one configuration so the table has records; the refusal can then only come from
        // the empty selection, not from an empty table.
        DmdvHost.startingConfiguration("Kept configuration", DmdvHost.shop("emptyShop").getContainer(), "/root/Customer");
        final String url = table(DmdvHost.configuration(), _DataConfiguration_Configuration.getPathInSchema());
        final String refusal = "Tick at least one record to launch " + text(DMDVInfoMessages.get_Dmdv_Configuration_Service_Delete_Graph_Data_Config()) + ".";
        try (HostBrowser browser = DmdvHost.browser())
        {
            final List<String> asked = new ArrayList<>();
            // Records every question and answers yes; the list must stay empty, since no
            // confirmation may be asked.
            browser.getClient().setConfirmHandler((page, question) -> asked.add(question));
            final HtmlPage page = browser.open(url);
            final List<String> configurations = records(page);
            // Guards the test's premise: at least one record exists to be left untouched.
            assertFalse(configurations.isEmpty());
            // the page says so and stays, no confirmation asked
            assertEquals(configurations, records(run(page, DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION, browser)));
            // The refusal reaches the user as a browser alert, exactly once.
            assertEquals(List.of(refusal), browser.getAlerts());
            assertEquals(List.of(), asked);
            // opened with none ticked, the manager refuses it too
            assertEquals(refusal, browser.open(url + "&service=" + DMDVConstants.GRAPH_DATA.SERVICE_KEY.DELETE_GRAPH_DATA_CONFIGURATION.format())
                .querySelector("p.refusal").getTextContent());
        }
    }
}
