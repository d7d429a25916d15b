/*
 * Drives the services-dispatcher servlet with proxy request and response objects and checks what
 * it produces for each ADIX export and import wizard. The helper builds a host service context on
 * the Book table and stores it under ServiceContext.REQUEST_ATTRIBUTE in the request's attributes.
 * It then runs the servlet and returns the written page followed by every message the context
 * collected. The test expects exactly one message, the licence refusal, and a first-page form: a
 * plain post form for exports, a multipart form for imports.
 */
package com.valbenia.addon.adix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.host.HostServiceContext;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;

/**
 * The ADIX wizards of the servlet at /services-dispatcher on a table: without a licence they say so,
 * and render their first page all the same (the configuration of an export, the file of an import).
 */
class ServicesDispatcherTest
{
    /** The page the servlet writes for the action on the table, and the messages it adds. */
    private static List<String> open(final Adaptation dataset, final String action) throws Exception
    {
        final StringWriter page = new StringWriter();
        final PrintWriter out = new PrintWriter(page);
        // The response proxy answers only getWriter, with the writer over the string buffer, and
        // every other method returns null.
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(ServicesDispatcherTest.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> "getWriter".equals(method.getName()) ? out : null);
        // The service key names the action itself, so each pass of the loop runs a different
        // wizard against the same Book table of the dataset.
        final HostServiceContext serviceContext = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", action),
            AdixHost.session(), dataset.getHome(), dataset, response).onTable(dataset.getTable(Path.parse("/root/Book")));
        // Backs both getAttribute and setAttribute, so an attribute the servlet sets during the
        // call can be read back later in the same call.
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put(ServiceContext.REQUEST_ATTRIBUTE, serviceContext);
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ServicesDispatcherTest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                case "getAttribute":
                    return attributes.get(args[0]);
                case "setAttribute":
                    attributes.put((String) args[0], args[1]);
                    return null;
                // Only the action parameter is answered and any other parameter reads as null,
                // while the method is GET, so no form values are ever submitted.
                case "getParameter":
                    return "action".equals(args[0]) ? action : null;
                case "getMethod":
                    return "GET";
                case "getRequestURL":
                    return new StringBuffer("http://localhost/ebx-addon-adix/services-dispatcher");
                default:
                    return null;
                }
            });
        new ServicesDispatcher().service(request, response);
        // Flushing moves what the servlet wrote through the PrintWriter into the StringWriter
        // before it is read.
        out.flush();
        final List<String> result = new ArrayList<>();
        result.add(page.toString());
        // The messages follow the page in the list, so index 0 is always the page and the rest are
        // the messages in the context's order.
        serviceContext.getMessages().forEach(message -> result.add(message.formatMessage(Locale.US)));
        return result;
    }

    @Test
    void theExportAndImportWizardsRenderTheirFirstPageAfterSayingThereIsNoLicence() throws Exception
    {
        final Adaptation library = AdixHost.dataset("wizard-library");
        // One Book record, so each wizard opens on a table that is not empty.
        AdixHost.record(library, "/root/Book", "id", "B1", "title", "Dune");
        final String refusal = AdixErrorMessages.get_Addon_InvalidLicenceKey().formatMessage(Locale.US);
        for (final String action : List.of("exportCSV", "exportExcel", "importCSV", "importExcel"))
        {
            final List<String> opened = open(library, action);
            // subList(1, size) drops the page, so exactly one message, the refusal, must have been
            // added for each action.
            assertEquals(List.of(refusal), opened.subList(1, opened.size()), action);
            final String page = opened.get(0);
            // Export actions must show the configuration form that opens with its subtitle, and
            // import actions the multipart form used to upload a file.
            assertTrue(page.contains(action.startsWith("export") ? "<form method='post'><div class='DEX_Subtitle'"
                : "<form method='post' enctype='multipart/form-data'>"), action + ": " + page);
        }
    }
}
