/*
 * Records a data model with two tables in the Data Modeler's dataset, starts the common add-on in
 * a container beside ADIX, and opens the manager page of the Table table in a browser on the
 * host's web server. The labels of the record links must read the xsd path in parentheses and then
 * the name, in record order.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.dml.DataModelConstant;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;

/**
 * The Data Modeler's tables on their table's page, in a browser on the host's web server: each
 * record is labelled by the table's hierarchy label renderer, its XSD path then its name.
 */
class DataModelerTablePageTest
{
    @Test
    void theDataModelersTablesAreLabelledByTheirXSDPathAndName() throws Exception
    {
        final Adaptation modeler = AdixHost.repository().lookupHome(DataModelConstant.DATASPACE).findAdaptationOrNull(DataModelConstant.DATASET);
        AdixHost.record(modeler, "/root/DataModel", "code", "LIB", "name", "Library");
        AdixHost.record(modeler, "/root/Table", "FKDataModel", "LIB", "name", "Book", "groupPath", "/root", "xsdPath", "/root/Book");
        AdixHost.record(modeler, "/root/Table", "FKDataModel", "LIB", "name", "Author", "groupPath", "/root/people", "xsdPath",
            "/root/people/Author");
        // The common add-on gets its own container, and the finally block stops it, so a failing
        // assertion still stops it.
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            DataModelerTablePageTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            // The dataset is addressed by its URL-encoded public reference, and node selects the
            // Table table.
            final HtmlPage page = browser.open("/manager?adaptation=" + URLEncoder.encode(modeler.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=/root/Table");
            // The record links are the anchors inside ul.records.
            final List<DomNode> labels = page.querySelectorAll("ul.records a");
            assertEquals(List.of("(/root/Book) Book", "(/root/people/Author) Author"), labels.stream().map(DomNode::asNormalizedText).toList());
        }
        finally
        {
            common.stop();
        }
    }
}
