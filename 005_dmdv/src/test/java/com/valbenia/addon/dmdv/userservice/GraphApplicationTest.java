/*
 * Opens dmdv's graph services in an HtmlUnit browser and checks what their pages draw. It covers
 * the data model diagram and its other routes, the diagrams of dint's configuration dataset with
 * dint's module started beside dmdv, and the records graph with its configuration editor,
 * expansion, record detail and styling. The service helper builds the manager URLs that the tests
 * open. The drawn graph is read from the data-key, data-from, data-to and fill attributes of its
 * SVG elements. Buttons are pressed through click, which then waits for background scripts, so
 * assertions that follow see the updated graph.
 */
package com.valbenia.addon.dmdv.userservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TreeSet;

import org.htmlunit.html.DomElement;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlButton;
import org.htmlunit.html.HtmlInlineFrame;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.module.DintRegisterAddon;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;

/** The graph application on the dmdv services' pages, in a browser on the host's web server. */
class GraphApplicationTest
{
    /** The manager's URL of the service on the dataset, with the parameters (name, value...). */
    private static String service(final ServiceKey service, final Adaptation dataset, final String... parameters)
    {
        // The dataset is named by its dataspace key and dataset name, after the service's
        // formatted key.
        final StringBuilder url = new StringBuilder("/manager?service=" + service.format() + "&home="
            + dataset.getHome().getKey().format() + "&instance=" + dataset.getAdaptationName().getStringName());
        // Parameters come in name and value pairs, so there must be an even number of them: a name
        // is appended as given and its value URL-encoded; for example ("node", "/root/Order")
        // appends &node=%2Froot%2FOrder.
        for (int i = 0; i < parameters.length; i += 2)
        {
            url.append('&').append(parameters[i]).append('=').append(URLEncoder.encode(parameters[i + 1], StandardCharsets.UTF_8));
        }
        return url.toString();
    }

    private static List<String> attributes(final HtmlPage page, final String selector, final String attribute)
    {
        final List<String> values = new ArrayList<>();
        // Values are collected in document order; an element without the attribute gives an empty
        // string, by the DOM rule that HtmlUnit's getAttribute follows.
        page.querySelectorAll(selector).forEach(node -> values.add(((DomElement) node).getAttribute(attribute)));
        return values;
    }

    private static void click(final HtmlPage page, final String buttonText, final HostBrowser browser)
        throws Exception
    {
        // Only buttons inside app-root are searched, and the first whose normalized text equals
        // buttonText is clicked.
        for (final DomNode button : page.querySelectorAll("app-root button"))
        {
            if (button.asNormalizedText().equals(buttonText))
            {
                ((DomElement) button).click();
                // Waits up to 5000 ms for background JavaScript, so that requests and redraws
                // started by the click finish before the caller reads the page.
                browser.getClient().waitForBackgroundJavaScript(5000);
                return;
            }
        }
        // No matching button fails the test.
        throw new AssertionError("no button " + buttonText);
    }

    @Test
    void theDataModelsDiagramDrawsTheTablesFieldsAndForeignKeyLinkAndEveryRouteOpens() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("drawnShop").getContainer();
        // Tables and fields are keyed by the schema location, a colon and their path, so the /root
        // prefix is joined to the location once here.
        final String model = dataset.getSchemaLocation().format() + ":/root";
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage diagram = browser.open(service(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY, dataset));
            // The diagram must draw exactly the two tables, in this order.
            assertEquals(List.of(model + "/Customer", model + "/Order"), attributes(diagram, "g.dmdv-table", "data-key"));
            // Fields are keyed under their tables, and exactly these three are drawn.
            assertEquals(List.of(model + "/Customer/id", model + "/Customer/name", model + "/Order/id"),
                attributes(diagram, "text.dmdv-field", "data-key"));
            // A single link is drawn, from Order to Customer, read from its data-from and data-to
            // attributes.
            assertEquals(List.of(model + "/Order"), attributes(diagram, "g.dmdv-link", "data-from"));
            assertEquals(List.of(model + "/Customer"), attributes(diagram, "g.dmdv-link", "data-to"));

            // the other routes open with no script error
            browser.open(service(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_TABLE, dataset, "node", "/root/Order"));
            browser.open(service(DMDVAPIConstants.LOAD_SAVED_GRAPH_SERVICE_KEY, dataset));
            browser.open(service(DMDVAPIConstants.CUSTOM_GRAPH_SERVICE_KEY, dataset));
            final HtmlPage incremental = browser.open(service(DMDVAPIConstants.GRAPH_DATA_WITHOUT_CONFIGURATION, dataset,
                "node", "/root/Order", "xpath", "/root/Order"));
            // Opened on orders without a configuration, the incremental graph must draw exactly
            // two nodes.
            assertEquals(2, incremental.querySelectorAll("g.dmdv-node").size());
        }
    }

    /** The tables of the dataset's data model, each as its location and path. */
    private static TreeSet<String> tables(final Adaptation dataset)
    {
        // Walks the whole schema tree with a stack, depth first; each table node is recorded as
        // location:path, and its children are still visited so nested tables are found as well.
        final TreeSet<String> tables = new TreeSet<>();
        final Deque<SchemaNode> nodes = new ArrayDeque<>(List.of(dataset.getSchemaNode()));
        while (!nodes.isEmpty())
        {
            final SchemaNode node = nodes.pop();
            nodes.addAll(List.of(node.getNodeChildren()));
            if (node.isTableNode())
                tables.add(dataset.getSchemaLocation().format() + ":" + node.getPathInSchema().format());
        }
        return tables;
    }

    @Test
    void theDiagramsOfDintsConfigurationDatasetDrawItsTables() throws Exception
    {
        // dint's module runs in its own host container on this class's loader and logs to standard
        // output; the finally block stops it even when an assertion fails.
        final HostContainer dint = new HostContainer("004_dint", new DintRegisterAddon(), GraphApplicationTest.class.getClassLoader(),
            System.out);
        final HostModuleContext dintContext = DmdvHost.startBeside(dint);
        // dint's configuration dataset is looked up by its dataspace and dataset names from dint's
        // constants.
        final Adaptation dataset = DmdvHost.repository().lookupHome(DintConstants.CONFIGURATION_DATASPACE_NAME)
            .findAdaptationOrNull(DintConstants.CONFIGURATION_DATASET_NAME);
        // The browser is built from the repository, the session and both modules' contexts, dmdv's
        // and dint's.
        try (HostBrowser browser = new HostBrowser(DmdvHost.repository(), DmdvHost.session(), List.of(DmdvHost.context(), dintContext)))
        {
            // its tables, those its data model declares
            assertEquals(tables(dataset), new TreeSet<>(attributes(browser.open(service(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY, dataset)),
                "g.dmdv-table", "data-key")));
            // its twin of a plain key (the administration's), whose page loads its module's scripts, runs on the data model
            // whose extensions class registers it, dmdv's configuration
            assertTrue(attributes(browser.open(service(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_ADMIN, DmdvHost.configuration())),
                "g.dmdv-table", "data-key").containsAll(tables(DmdvHost.configuration())));
        }
        finally
        {
            dint.stop();
        }
    }

    @Test
    void theRecordsGraphOfAConfigurationExpandsARecordAndOpensItsDetail() throws Exception
    {
        // The shop record is used as the order O1 in the detail check, and its container is the
        // dataset being graphed.
        final Adaptation order = DmdvHost.shop("graphedShop");
        final Adaptation dataset = order.getContainer();
        DmdvHost.startingConfiguration("Shop graph", dataset, "/root/Order");
        // The same graph URL is opened three times: before the editor's changes, to expand, and to
        // open the detail.
        final String graph = service(DMDVAPIConstants.GRAPH_DATA, dataset, "node", "/root/Order", "xpath", "/root/Order",
            "configurationName", "Shop graph");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // Before the editor adds anything, the configuration draws only the order O1.
            assertEquals(List.of("O1"), browser.open(graph).querySelectorAll("text.dmdv-node-label").stream()
                .map(DomNode::getTextContent).toList());

            // its editor adds the customers and the link from an order to its customer
            final HtmlPage editor = browser.open("/manager?service=" + DMDVAPIConstants.GRAPH_DATA_CONFIG.format()
                + "&adaptation=" + URLEncoder.encode(order.toPublicReference(), StandardCharsets.UTF_8));
            ((HtmlSelect) editor.querySelector("app-root select")).setSelectedAttribute("0", true);
            // With option 0 chosen in the first select, Add the table adds a table; the link's
            // other end is then set to option 1 in the third select before Add the link.
            click(editor, "Add the table", browser);
            // The select list is read again after the table is added, because that step changes
            // the editor's selects.
            final List<DomNode> ends = editor.querySelectorAll("app-root select");
            ((HtmlSelect) ends.get(2)).setSelectedAttribute("1", true);
            click(editor, "Add the link", browser);
            click(editor, "Save", browser);
            // The editor must confirm the save in its message element.
            assertEquals("The configuration is saved.", editor.querySelector(".dmdv-message").getTextContent());

            // the order expands to its customer
            final HtmlPage records = browser.open(graph);
            ((DomElement) records.querySelector("g.dmdv-node")).click();
            // Expanding the clicked order adds its customer C1 and exactly one link.
            click(records, "Expand", browser);
            assertEquals(List.of("O1", "C1"), records.querySelectorAll("text.dmdv-node-label").stream()
                .map(DomNode::getTextContent).toList());
            assertEquals(1, records.querySelectorAll("g.dmdv-link").size());

            // the order's detail: the page's ajax component answers the record's URL, its form opened beside the graph
            ((DomElement) records.querySelector("g.dmdv-node")).click();
            // The first node is clicked again so that Record opens that order's detail.
            click(records, "Record", browser);
            final HtmlInlineFrame frame = records.querySelector("iframe.dmdv-frame");
            // The frame's source must address the order record through its URL-encoded public
            // reference.
            assertTrue(frame.getSrcAttribute().contains("adaptation=" + URLEncoder.encode(order.toPublicReference(), StandardCharsets.UTF_8)));
            // The enclosed page's normalized text must begin with the record's label, then its id
            // and customer lines.
            assertTrue(((HtmlPage) frame.getEnclosedPage()).asNormalizedText().startsWith("O1\n/id O1\n/customerC1"));
        }
    }

    @Test
    void theRecordsGraphOnAnXPathMatchingNoRecordClosesInsteadOfFailing() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("unmatchedShop").getContainer();
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage page = browser.open(service(DMDVAPIConstants.GRAPH_DATA, dataset, "node", "/root/Order", "xpath",
                "/root/Order[./id = 'none']"));
            // A filter that matches no order makes the service page close with this message
            // instead of failing.
            assertEquals("The service is closed.", page.querySelector("p.serviceClosed").getTextContent());
        }
    }

    @Test
    void aNewConfigurationIsEditedStyledAndDrawsItsRecordsInTheTablesStyle() throws Exception
    {
        final Adaptation dataset = DmdvHost.shop("configuredShop").getContainer();
        // The URL carries no configurationName; it is opened first to create the configuration and
        // again at the end to draw with it.
        final String graph = service(DMDVAPIConstants.GRAPH_DATA, dataset, "node", "/root/Order", "xpath", "/root/Order");
        try (HostBrowser browser = DmdvHost.browser())
        {
            // GraphData's "New configuration" with only a name (the data model gives the others their defaults): Save opens the editor on it
            final HtmlPage records = browser.open(graph);
            click(records, "New configuration", browser);
            // The new-configuration form loads inside the graph page's iframe, and it is read
            // through the iframe's enclosed page.
            final HtmlPage form = (HtmlPage) ((HtmlInlineFrame) records.querySelector("iframe.dmdv-frame")).getEnclosedPage();
            ((HtmlInput) form.getElementById("field_NewGraphConfigurationInfo_name")).type("Configured graph");
            // The form's first bottom-bar button is clicked and the editor page it returns is
            // used; the wait lets its scripts finish before its selects are set.
            final HtmlPage editor = ((HtmlButton) form.querySelector(".bottomBar button")).click();
            browser.getClient().waitForBackgroundJavaScript(5000);

            // a table and a link added and saved
            ((HtmlSelect) editor.querySelector("app-root select")).setSelectedAttribute("0", true);
            // Adding the table and then a link to it follows the same steps as in the
            // configuration-editor test.
            click(editor, "Add the table", browser);
            ((HtmlSelect) editor.querySelectorAll("app-root select").get(2)).setSelectedAttribute("1", true);
            click(editor, "Add the link", browser);
            click(editor, "Save", browser);
            // The editor must confirm the save in its message element.
            assertEquals("The configuration is saved.", editor.querySelector(".dmdv-message").getTextContent());

            // a table's style: its background saved and closed, then drawn by the editor
            click(editor, "Style", browser);
            // The style form opens in the editor's iframe, and its background input is set
            // directly.
            final HtmlPage style = (HtmlPage) ((HtmlInlineFrame) editor.querySelector("iframe.dmdv-frame")).getEnclosedPage();
            ((HtmlInput) style.getElementById("field_DMDVTableConfiguration_style_background")).setValue("#FF0000");
            // Every bottom-bar button labelled "Save and close" is clicked; the wait after the
            // loop lets the editor redraw.
            for (final DomNode button : style.querySelectorAll(".bottomBar button"))
            {
                if (button.asNormalizedText().equals("Save and close"))
                    ((HtmlButton) button).click();
            }
            browser.getClient().waitForBackgroundJavaScript(5000);
            // The first node must be filled with the saved colour, while the second keeps #C5E3FD,
            // in node order.
            assertEquals(List.of("#FF0000", "#C5E3FD"), attributes(editor, "g.dmdv-node rect", "fill"));

            // the style again, its icon type emptied and closed: the standard icon, and the editor keeps the table's style
            click(editor, "Style", browser);
            final HtmlPage icon = (HtmlPage) ((HtmlInlineFrame) editor.querySelector("iframe.dmdv-frame")).getEnclosedPage();
            ((HtmlSelect) icon.getElementById("field_DMDVTableConfiguration_Icon_type")).setSelectedAttribute("", true);
            // After the icon type is emptied, Close is pressed rather than a save button.
            for (final DomNode button : icon.querySelectorAll(".bottomBar button"))
            {
                if (button.asNormalizedText().equals("Close"))
                    ((HtmlButton) button).click();
            }
            browser.getClient().waitForBackgroundJavaScript(5000);
            // The node fills are the same as before the Close.
            assertEquals(List.of("#FF0000", "#C5E3FD"), attributes(editor, "g.dmdv-node rect", "fill"));

            // right after the style (its read-only starting point kept), GraphData lists it, draws its records
            // in their table's style, and an order expands to its customer
            final HtmlPage listed = browser.open(graph);
            // On a fresh GraphData page the new configuration is offered as a button labelled with
            // its name.
            click(listed, "Configured graph", browser);
            assertEquals(List.of("O1"), listed.querySelectorAll("text.dmdv-node-label").stream().map(DomNode::getTextContent).toList());
            // The single drawn order must be filled with the colour saved for its table.
            assertEquals(List.of("#FF0000"), attributes(listed, "g.dmdv-node rect", "fill"));
            ((DomElement) listed.querySelector("g.dmdv-node")).click();
            click(listed, "Expand", browser);
            // Expanding the order adds its customer through the link saved in the editor.
            assertEquals(List.of("O1", "C1"), listed.querySelectorAll("text.dmdv-node-label").stream().map(DomNode::getTextContent).toList());
        }
    }
}
