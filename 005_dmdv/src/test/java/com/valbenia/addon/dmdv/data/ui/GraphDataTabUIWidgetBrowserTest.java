/*
 * Builds a Customer dataset with two records and registers a graph configuration starting from
 * Customer. It then opens the first record's form in a browser and reads the graph page held in
 * the widget's frame. Only the opened record, C1, may appear as a node.
 */
package com.valbenia.addon.dmdv.data.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlInlineFrame;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dmdv.DmdvHost;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

/** A data model's field of dmdv's graph widget (GraphDataUIWidgetFactory), on a record's form on the host's web server. */
class GraphDataTabUIWidgetBrowserTest
{
    @Test
    void aRecordsFormShowsTheGraphOfTheRecordInTheWidgetsFrame() throws Exception
    {
        final Adaptation customer = DmdvHost.record("graphTab", "/root/Customer", "id", "C1");
        final AdaptationTable customers = customer.getContainerTable();
        // C2 is added to the same table so the check shows that the graph holds the opened record
        // only, not the whole table.
        HostProcedureContext.execute(DmdvHost.session(), customer.getHome(), context -> {
            final ValueContextForUpdate other = context.getContextForNewOccurrence(customers);
            other.setValue("C2", Path.parse("./id"));
            context.doCreateOccurrence(other, customers);
        });
        DmdvHost.startingConfiguration("TabGraph", customer.getContainer(), "/root/Customer");
        try (HostBrowser browser = DmdvHost.browser())
        {
            final HtmlPage form = browser.open("/manager?adaptation=" + URLEncoder.encode(customer.toPublicReference(), StandardCharsets.UTF_8));
            // The frame id joins the configuration name, the dataset name and Iframe: TabGraph +
            // graphTab + Iframe.
            final HtmlPage graph = (HtmlPage) form.<HtmlInlineFrame>getHtmlElementById("TabGraphgraphTabIframe").getEnclosedPage();
            // Collects the text of every node label on the graph page, so a second node would make
            // the list longer than one.
            assertEquals(List.of("C1"), graph.querySelectorAll("text.dmdv-node-label").stream().map(DomNode::getTextContent).toList());
        }
    }
}
