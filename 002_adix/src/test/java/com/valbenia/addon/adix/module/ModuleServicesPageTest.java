/*
 * Opens adix's module services through the host's /manager page in an HtmlUnit browser and checks
 * what the manager shows. The first test starts common beside adix, stopping it in finally. It
 * opens the CSV export on a table and the data transfer on a dataset, and expects one message
 * holding the localised licence refusal. The second opens a table page of a dataset on the
 * caller's model and expects no Data Modeler buttons and no table added to the model. The third
 * creates an application with a CSV type record in the Data Exchange dataset and expects the
 * manager's refusal text for the validation service on that record.
 */
package com.valbenia.addon.adix.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlPage;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.common.module.CommonRegisterAddon;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * adix's module services as the platform's manager opens them (WEB-INF/ebx/module.xml), in a browser
 * on the host's web server with common started beside adix: the CSV export on a table and the data
 * transfer on a dataset reach the Data Exchange servlet, which refuses them behind its licence check;
 * the page shows that refusal. A service its module.xml permission disables is refused by the
 * manager, with the permission's reason. A table page of a caller's own model offers no Data Modeler service.
 */
class ModuleServicesPageTest
{
    @Test
    void theManagerOpensTheServicesOnTheirLicenceRefusal() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library", "module-services-library");
        AdixHost.record(library, "/root/Book", "id", "B1", "title", "Dune");
        final Session session = AdixHost.session();
        // Formatted in the locale of the session the browser uses, so the comparison does not
        // depend on the JVM's default locale.
        final String refusal = DataExchangeErrorMessages.get_InvalidLicenceKey().formatMessage(session.getLocale());
        // The shared tail of both service queries; the export also gets the table node, while the
        // transfer addresses the whole dataset.
        final String dataset = "&home=" + library.getHome().getKey().format() + "&instance=module-services-library";
        final HostContainer common = new HostContainer("003_common", new CommonRegisterAddon(),
            ModuleServicesPageTest.class.getClassLoader(), System.out);
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), session, List.of(AdixHost.context(), AdixHost.startBeside(common))))
        {
            for (final String opened : List.of(AdixConstants.SERVICE_KEY.EXPORT_CSV_SERVICE_KEY.format() + dataset + "&node=/root/Book",
                AdixConstants.SERVICE_KEY.TRANSFER_DATA_SERVICE_KEY.format() + dataset))
            {
                final HtmlPage page = browser.open("/manager?service=" + opened);
                final List<DomNode> messages = page.querySelectorAll(".message");
                // Exactly one message element per service. The query string is the assertion
                // message, so a failure names the service.
                assertEquals(1, messages.size(), opened);
                assertEquals(refusal, messages.get(0).asNormalizedText(), opened);
            }
        }
        finally
        {
            common.stop();
        }
    }

    @Test
    void aTablePageOfACallersModelOffersNoDataModelerServiceAndAddsNoTableToIt() throws Exception
    {
        final Adaptation library = AdixHost.dataset("adix-library", "data-modeler-library");
        // Only adix's context is served here; common is not started for this test.
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), AdixHost.session(), List.of(AdixHost.context())))
        {
            // AdministrationPermission reads /root/Permission/Permission, no table of the model: its services are hidden
            final HtmlPage page = browser.open("/manager?adaptation=" + URLEncoder.encode(library.toPublicReference(), StandardCharsets.UTF_8)
                + "&node=/root/Book");
            // The selector matches buttons whose value contains either service name; an empty list
            // means neither is offered.
            assertEquals(List.of(), page.querySelectorAll("button[value*=importDescription], button[value*=generateToXSD]"));
        }
        // Read after the page has been opened: the model's /root must still hold only the Book
        // table.
        assertEquals(List.of("/root/Book"), Arrays.stream(library.getSchemaNode().getNode(Path.parse("/root")).getNodeChildren())
            .map(node -> node.getPathInSchema().format()).toList());
    }

    @Test
    void theManagerRefusesAValidationOnAnApplicationOfAnotherTypeThanEbxWithItsReason() throws Exception
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        // A one-element array lets the lambda hand the created record out, since it cannot assign
        // a local variable.
        final Adaptation[] csv = new Adaptation[1];
        // Both records are created in one procedure on the Data Exchange dataspace. First comes
        // the application named SHOP, then its by-type record, whose foreign keys are the
        // application's formatted primary key and the CSV type's value.
        HostProcedureContext.execute(AdixHost.session(), dex.getHome(), context -> {
            final AdaptationTable applications = dex.getTable(DataExchangePaths._DataExchange_Application_Application.getPathInSchema());
            final ValueContextForUpdate application = context.getContextForNewOccurrence(applications);
            application.setValue("SHOP", Path.parse("./name"));
            final String key = context.doCreateOccurrence(application, applications).getOccurrencePrimaryKey().format();
            final AdaptationTable byType = dex.getTable(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema());
            final ValueContextForUpdate type = context.getContextForNewOccurrence(byType);
            type.setValue(key, DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
            type.setValue(ApplicationType.CSV.getValue(), DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType);
            csv[0] = context.doCreateOccurrence(type, byType);
        });
        final Session session = AdixHost.session();
        try (HostBrowser browser = new HostBrowser(AdixHost.repository(), session, List.of(AdixHost.context())))
        {
            // its module.xml permission disables the validation of models on the application's CSV type, and says why
            final HtmlPage page = browser.open("/manager?service=" + ServiceKey.forModuleServiceName(AdixHost.context().getModule().getModuleName(),
                "ValidationService").format() + "&adaptation=" + URLEncoder.encode(csv[0].toPublicReference(), StandardCharsets.UTF_8));
            // The refusal paragraph's raw text is compared: the manager's fixed prefix followed by
            // the reason localised for the session.
            assertEquals("The service ValidationService is disabled here: "
                + DataExchangeErrorMessages.get_InvalidAdministrationItemService().formatMessage(session.getLocale()),
                page.querySelector("p.refusal").getTextContent());
        }
    }
}
