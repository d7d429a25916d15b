/*
 * Checks that a file a result page keeps in the session can be fetched through whatever servlet
 * the packaged web.xml maps at /DownloadServlet, with no container running. servletAt reads that
 * web.xml the way a container would and resolves a URL pattern to a servlet class. The test stores
 * a temporary CSV's display name and path through a ContentController built on a proxy request. It
 * then creates the resolved class reflectively, initialises it and drives service with proxy
 * config and response objects. The same request proxy serves the storing step and the download, so
 * both see one service context; the response proxy captures body bytes and headers for the
 * assertions.
 */
package com.valbenia.addon.adix.exports;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.module.AdixRegisterAddon;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.host.HostServiceContext;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;

/**
 * A download from a result page: the page keeps the file under the session names of the common
 * DownloadServlet and links to /DownloadServlet, which the add-on's web.xml maps to that servlet.
 */
class DownloadTest
{
    /** The class of the servlet that the add-on's web.xml maps to the path, as the container reads it. */
    private static String servletAt(final String urlPattern) throws Exception
    {
        // Read through the add-on's registration class loader, so the web.xml checked is the one
        // packaged on the test classpath. A missing resource yields a null stream, which the
        // parser rejects.
        final Document webXml;
        try (InputStream in = AdixRegisterAddon.class.getClassLoader().getResourceAsStream("WEB-INF/web.xml"))
        {
            webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        // First pass: map each servlet-name to its servlet-class. Text is trimmed because the XML
        // may indent it, and a duplicated name keeps the later class.
        final Map<String, String> classes = new HashMap<>();
        final NodeList servlets = webXml.getElementsByTagName("servlet");
        for (int i = 0; i < servlets.getLength(); i++)
        {
            final Element servlet = (Element) servlets.item(i);
            classes.put(servlet.getElementsByTagName("servlet-name").item(0).getTextContent().trim(),
                servlet.getElementsByTagName("servlet-class").item(0).getTextContent().trim());
        }
        // Second pass: the first mapping whose first url-pattern equals the argument exactly gives
        // a servlet name, for example /DownloadServlet, which the first map turns into a class; a
        // name with no servlet entry gives null.
        final NodeList mappings = webXml.getElementsByTagName("servlet-mapping");
        for (int i = 0; i < mappings.getLength(); i++)
        {
            final Element mapping = (Element) mappings.item(i);
            if (urlPattern.equals(mapping.getElementsByTagName("url-pattern").item(0).getTextContent().trim()))
                return classes.get(mapping.getElementsByTagName("servlet-name").item(0).getTextContent().trim());
        }
        // No mapping for the pattern returns null, which fails the caller's assertEquals instead
        // of throwing here.
        return null;
    }

    @Test
    void theFileAResultPageKeepsIsDownloadedAtDownloadServlet() throws Exception
    {
        // The file holds fixed text and is deleted when the JVM exits; the body assertion compares
        // against exactly these bytes.
        final File exported = Files.createTempFile("books", ".csv").toFile();
        exported.deleteOnExit();
        Files.writeString(exported.toPath(), "id;title\nB1;Dune\n");
        final ServiceContext serviceContext = new HostServiceContext(ServiceKey.forModuleServiceName("ebx-addon-adix", "ExportCSV"),
            AdixHost.session(), AdixHost.repository().getReferenceBranch(), null);
        // The request proxy answers only two calls: getAttribute for the service context
        // attribute, and getMethod with GET. Every other call, including any session or parameter
        // lookup, returns null.
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                case "getAttribute":
                    return ServiceContext.REQUEST_ATTRIBUTE.equals(args[0]) ? serviceContext : null;
                case "getMethod":
                    return "GET";
                default:
                    return null;
                }
            });
        // what the result pages (UIExportResult, CommonResultUI, ExcelResultTemplateTab) do with the file
        final ContentController controller = new ContentController(request, "", AccessMode.DIRECT);
        // The stored name, not the temp file's own name, is what the Content-Disposition header
        // must carry at the end. Both values are stored before the servlet runs.
        DownloadServlet.putFileNameInSession("books.csv", controller);
        DownloadServlet.putFilePathInSession(exported, controller);

        final String servletClass = servletAt("/DownloadServlet");
        // The class is resolved from web.xml rather than taken directly, so a mapping to another
        // class fails here, before any download is tried.
        assertEquals(DownloadServlet.class.getName(), servletClass);
        // Created through its no-argument constructor and initialised before service, in the order
        // a container follows.
        final HttpServlet servlet = (HttpServlet) Class.forName(servletClass).getDeclaredConstructor().newInstance();
        // Every ServletContext call returns null. The config proxy hands out only this context and
        // null for anything else, such as init parameters.
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null);
        servlet.init((ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ServletConfig.class },
            (proxy, method, args) -> "getServletContext".equals(method.getName()) ? servletContext : null));
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final Map<String, Object> headers = new HashMap<>();
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
                switch (method.getName())
                {
                case "setHeader":
                case "setContentType":
                    // The key is the method name, plus the header name for two-argument calls, and
                    // the value is always the last argument. For example,
                    // setHeader("Content-Disposition", v) is stored under "setHeader
                    // Content-Disposition", and setContentType(t) under "setContentType".
                    headers.put(method.getName() + (args.length > 1 ? " " + args[0] : ""), args[args.length - 1]);
                    return null;
                case "sendError":
                    // A refusal becomes an immediate test failure carrying the status code,
                    // instead of showing up later as an empty body.
                    throw new AssertionError("the download was refused: " + args[0]);
                case "getOutputStream":
                    // Each call returns a fresh stream, but all of them write into the same
                    // buffer. Only the single-byte write is overridden; OutputStream's default
                    // array writes go through it byte by byte.
                    return new ServletOutputStream()
                    {
                        @Override
                        public void write(final int b)
                        {
                            body.write(b);
                        }

                        @Override
                        public boolean isReady()
                        {
                            // Always ready, so a writer never waits; the write listener is
                            // ignored.
                            return true;
                        }

                        @Override
                        public void setWriteListener(final WriteListener listener)
                        {
                        }
                    };
                default:
                    return null;
                }
            });
        // HttpServlet.service reads the method from the proxy, gets GET, and dispatches to doGet.
        servlet.service(request, response);
        assertEquals("id;title\nB1;Dune\n", body.toString("UTF-8"));
        assertEquals("attachment; filename=\"books.csv\"", headers.get("setHeader Content-Disposition"));
    }
}
