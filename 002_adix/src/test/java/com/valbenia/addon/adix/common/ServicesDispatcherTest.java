/*
 * Drives the ADIX wizards against host datasets built by AdixHost, using proxy requests and
 * responses. open builds a HostServiceContext on the Book table, passes it to ServicesDispatcher
 * through the request attribute that request sets, and returns the written page followed by the
 * context's messages in US English. The other tests call ImportCSVUIFactory, ExportCSVUIFactory
 * and ExportMappingColumnUI directly. Before those calls they put progress objects into
 * ProgressInformationCache under keys for the session and the progress type, then check that the
 * same objects are still there afterwards.
 */
package com.valbenia.addon.adix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.dto.ExportCSVContextState;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ImportCSVContextState;
import com.valbenia.addon.adix.dataexchange.ui.factory.ExportCSVUIFactory;
import com.valbenia.addon.adix.dataexchange.ui.factory.ImportCSVUIFactory;
import com.valbenia.addon.adix.exports.ui.ExportMappingColumnUI;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;

/**
 * The ADIX wizards of the servlet at /services-dispatcher on a table: without a licence they say so,
 * and render their first page all the same (the configuration of an export, the file of an import). Opened through
 * their UI factory while another job of the user runs, they warn of it and leave its progress as it is. An export's
 * mapping page that cannot be set up (no export chosen in the session) fails with the add-on's error.
 */
class ServicesDispatcherTest
{
    /** The page the servlet writes for the action on the table, and the messages it adds. */
    private static List<String> open(final Adaptation dataset, final String action) throws Exception
    {
        // The page is written into memory through one PrintWriter, which the response hands out on
        // every getWriter call.
        final StringWriter page = new StringWriter();
        final PrintWriter out = new PrintWriter(page);
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ServicesDispatcherTest.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> "getWriter".equals(method.getName()) ? out : null);
        // The service key is built from the action name, and onTable points the context at the
        // Book table, which is the table the wizards open on.
        final HostServiceContext serviceContext = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", action),
            AdixHost.session(), dataset.getHome(), dataset, response).onTable(dataset.getTable(Path.parse("/root/Book")));
        new ServicesDispatcher().service(request(serviceContext, action), response);
        out.flush();
        // Index 0 holds the page and each later entry holds one message; the tests depend on this
        // layout.
        final List<String> result = new ArrayList<>();
        result.add(page.toString());
        // Messages are formatted in Locale.US so they can be compared with expected texts built in
        // the same locale.
        serviceContext.getMessages().forEach(message -> result.add(message.formatMessage(Locale.US)));
        return result;
    }

    /** A request of the action in the service context. */
    private static HttpServletRequest request(final ServiceContext serviceContext, final String action)
    {
        final Map<String, Object> attributes = new HashMap<>();
        // The service context is stored under ServiceContext.REQUEST_ATTRIBUTE, the attribute the
        // dispatched code reads it from.
        attributes.put(ServiceContext.REQUEST_ATTRIBUTE, serviceContext);
        return (HttpServletRequest) Proxy.newProxyInstance(ServicesDispatcherTest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                case "getAttribute":
                    return attributes.get(args[0]);
                case "setAttribute":
                    // setAttribute writes into the same map, so whatever the servlet stores, a
                    // later getAttribute returns.
                    attributes.put((String) args[0], args[1]);
                    return null;
                case "getParameter":
                    // Only the "action" parameter has a value; every other parameter reads as
                    // null.
                    return "action".equals(args[0]) ? action : null;
                case "getMethod":
                    return "GET";
                case "getRequestURL":
                    return new StringBuffer("http://localhost/ebx-addon-adix/services-dispatcher");
                // All other methods return null. A method with a primitive return type would fail
                // here, because the proxy cannot unbox null.
                default:
                    return null;
                }
            });
    }

    @Test
    void theExportAndImportWizardsRenderTheirFirstPageAfterSayingThereIsNoLicence() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library");
        // One Book record exists, so the wizards open on a table that is not empty.
        AdixHost.record(library, "/root/Book", "id", "B1", "title", "Dune");
        // This is the expected text of the invalid-licence message.
        final String refusal = AdixErrorMessages.get_Addon_InvalidLicenceKey().formatMessage(Locale.US);
        // The four actions cover the CSV and Excel forms of both export and import.
        for (final String action : List.of("exportCSV", "exportExcel", "importCSV", "importExcel"))
        {
            final List<String> opened = open(library, action);
            // Everything after the page must be exactly one refusal message and nothing else.
            assertEquals(List.of(refusal), opened.subList(1, opened.size()), action);
            final String page = opened.get(0);
            // Export pages must hold a plain post form starting with the subtitle block. Import
            // pages must hold a multipart post form, which is what a file upload needs.
            assertTrue(page.contains(action.startsWith("export") ? "<form method='post'><div class='DEX_Subtitle'"
                : "<form method='post' enctype='multipart/form-data'>"), action + ": " + page);
        }
    }

    @Test
    void theCSVImportAndExportWarnOfTheOtherRunningJobAndKeepItsProgress() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library", "running-job-library");
        final AdaptationTable books = library.getTable(Path.parse("/root/Book"));
        // the CSV import while an export runs
        final Session importer = AdixHost.repository().createSessionForUser(Profile.forUser("csv-importer"));
        final HostServiceContext importing = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", "ImportCSV"),
            importer, library.getHome(), library).onTable(books);
        final AdixProgressInformation export = new AdixProgressInformation(ProgressType.EXPORT);
        ((ExportProgressInformationSpec) export.getProgressInfoSpec()).setExportType(ExportType.CSV);
        // An export progress is stored under the importer's EXPORT key before the import UI is
        // printed.
        ProgressInformationCache.getInstance().put(ProgressInformationCache.getKey(importer, ProgressType.EXPORT), export);
        final HttpServletRequest importRequest = request(importing, "importCSV");
        new ImportCSVUIFactory().printUI(new ImportCSVContextState(importRequest), importRequest);
        // assertSame proves the import UI left the cached export progress in place and did not
        // replace it.
        assertSame(export, ProgressInformationCache.getInstance().get(ProgressInformationCache.getKey(importer, ProgressType.EXPORT)));
        // The import UI adds exactly one message, the warning that the export is running.
        assertEquals(List.of(UIHelper.getExportProgressMessage(export, Locale.US).formatMessage(Locale.US)),
            importing.getMessages().stream().map(message -> message.formatMessage(Locale.US)).toList());
        // the CSV export while an import runs
        final Session exporter = AdixHost.repository().createSessionForUser(Profile.forUser("csv-exporter"));
        final HostServiceContext exporting = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", "ExportCSV"),
            exporter, library.getHome(), library).onTable(books);
        final AdixProgressInformation imports = new AdixProgressInformation(ProgressType.IMPORT);
        ((ImportProgressInformationSpec) imports.getProgressInfoSpec()).setImportType(ImportType.CSV);
        // The import progress is given the Book table.
        imports.getProgressInfoSpec().setTable(books);
        final ProgressInformationCache.Key importKey = ProgressInformationCache.getKey(exporter, ProgressType.IMPORT);
        ProgressInformationCache.getInstance().put(importKey, imports);
        final HttpServletRequest exportRequest = request(exporting, "exportCSV");
        final ExportCSVContextState exportState = new ExportCSVContextState(exportRequest);
        // The export state is pointed at the running import's cache key and progress object before
        // printing.
        exportState.setCurrentKey(importKey);
        exportState.setProgressObserver(imports);
        new ExportCSVUIFactory().printUI(exportState, exportRequest);
        // As before, the import progress must stay in the cache under the same key.
        assertSame(imports, ProgressInformationCache.getInstance().get(importKey));
        // The export UI adds exactly one message, the warning that the import is running.
        assertEquals(List.of(UIHelper.getImportProgressMessage(imports, Locale.US).formatMessage(Locale.US)),
            exporting.getMessages().stream().map(message -> message.formatMessage(Locale.US)).toList());
    }

    @Test
    void theExportMappingPageWithNoExportChosenFailsWithTheAddonsError() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library", "no-export-library");
        // A fresh session is used, in which no export has been chosen.
        final HostServiceContext serviceContext = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", "ExportExcel"),
            AdixHost.repository().createSessionForUser(Profile.forUser("excel-exporter")), library.getHome(), library)
                .onTable(library.getTable(Path.parse("/root/Book")));
        final HttpServletRequest request = request(serviceContext, "singleExportMappingColumn");
        final AdixExportContextState state = new AdixExportContextState(request);
        // The page type is set by hand, so callPage is asked to build the single-column mapping
        // page.
        state.setCurrentPageType(PageType.EXPORT_SINGLE_MAPPING_COLUMN);
        // With no export in the session, building the mapping page must throw AdixException.
        assertThrows(AdixException.class, () -> new ExportMappingColumnUI(state).callPage(request));
    }
}
