package com.valbenia.addon.dmdv.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextInput;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValueContextForUpdate;

/** A table's page on the host's web server: its records ticked, and dmdv's services on the table view run on them. */
class TableSelectionBrowserTest
{
    /** The manager's URL of the table's page. */
    private static String table(final Adaptation dataset, final Path table)
    {
        return "/manager?adaptation=" + URLEncoder.encode(dataset.toPublicReference(), StandardCharsets.UTF_8) + "&node="
            + URLEncoder.encode(table.format(), StandardCharsets.UTF_8);
    }

    /** The keys of the records the table's page lists. */
    private static List<String> records(final HtmlPage page)
    {
        return page.querySelectorAll("ul.records input").stream().map(box -> ((DomElement) box).getAttribute("value")).toList();
    }

    /** Ticks the records of the keys on the table's page, then runs the service on them. */
    private static HtmlPage run(final HtmlPage page, final ServiceKey service, final HostBrowser browser, final String... keys)
        throws Exception
    {
        for (final String key : keys)
        {
            ((HtmlCheckBoxInput) page.querySelector("ul.records input[value='" + key + "']")).setChecked(true);
        }
        ((DomElement) page.querySelector("button[value='" + service.format() + "']")).click();
        browser.getClient().waitForBackgroundJavaScript(5000);
        return (HtmlPage) browser.getClient().getCurrentWindow().getEnclosedPage();
    }

    /** The key of the saved diagram of the name. */
    private static String saved(final String name)
    {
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
            records.close();
        }
        throw new AssertionError("no saved diagram " + name);
    }

    private static void click(final HtmlPage page, final String selector, final String text, final HostBrowser browser)
        throws Exception
    {
        final DomNode button = page.querySelectorAll(selector).stream().filter(node -> node.asNormalizedText().equals(text))
            .findFirst().orElseThrow(() -> new AssertionError("no button " + text));
        ((DomElement) button).click();
        browser.getClient().waitForBackgroundJavaScript(5000);
    }

    @Test
    void aSavedDiagramTickedIsDeletedAndTheOtherStays() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("savedShop").getContainer();
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage diagram = browser.open("/manager?service=" + DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY.format() + "&adaptation="
                + URLEncoder.encode(dataset.toPublicReference(), StandardCharsets.UTF_8));
            for (final String name : List.of("Kept diagram", "Deleted diagram"))
            {
                click(diagram, ".dmdv-toolbar button", "Save", browser);
                ((HtmlTextInput) diagram.querySelector(".dmdv-side input")).type(name);
                click(diagram, ".dmdv-side button", "Save", browser);
                assertEquals("The diagram \"" + name + "\" is saved.", diagram.querySelector(".dmdv-message").getTextContent());
            }
            final String kept = saved("Kept diagram");
            final String deleted = saved("Deleted diagram");
            final HtmlPage table = browser.open(table(DmdvHost.configuration(), _DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema()));
            assertTrue(records(table).containsAll(List.of(kept, deleted)));

            // back on the table's page, which lists the kept diagram and not the one deleted
            final List<String> left = records(run(table, DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE, browser, deleted));
            assertTrue(left.contains(kept));
            assertFalse(left.contains(deleted));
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
        HostProcedureContext.execute(DmdvHost.session(), dataset.getHome(), context -> {
            for (final String id : List.of("C2", "C3"))
            {
                final ValueContextForUpdate customer = context.getContextForNewOccurrence(customers);
                customer.setValue(id, Path.parse("./id"));
                context.doCreateOccurrence(customer, customers);
            }
        });
        DmdvHost.startingConfiguration("Customers graph", dataset, "/root/Customer");
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage page = browser.open(table(dataset, customers.getTablePath()));
            // the services of another data model's extensions class are not offered
            assertNull(page.querySelector("button[value='" + DMDVAPIConstants.DELETE_SAVED_RECORD_SERVICE.format() + "']"));
            final HtmlPage graph = run(page, DMDVAPIConstants.GRAPH_DATA, browser, "C1", "C3");
            click(graph, ".dmdv-side button", "Customers graph", browser);
            assertEquals(List.of("C1", "C3"), graph.querySelectorAll("text.dmdv-node-label").stream().map(DomNode::getTextContent).toList());
        }
    }
}
