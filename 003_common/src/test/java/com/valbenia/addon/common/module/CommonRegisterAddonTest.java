/*
 * Tests the common add-on as its registration class wires it, on one container and platform
 * started once for the class and shared by every test. The first test follows a dint export page
 * into a browser, down to the downloaded file. The others cover the sniplet servlet's download
 * sniplets, its refusal when the licence check fails, a tab screen's style sheets, and binding
 * form fields to a bean. Requests and responses are dynamic proxies that answer only the methods
 * named in their switch or lambda; any other request method throws UnsupportedOperationException,
 * so a new call on the request shows up as a failure.
 */
package com.valbenia.addon.common.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlInlineFrame;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadBoxSniplet;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.addon.common.ui.DownloadSniplet;
import com.valbenia.addon.common.ui.Sniplet;
import com.valbenia.addon.common.ui.SnipletFactory;
import com.valbenia.addon.common.ui.SnipletServlet;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dint.userservice.common.DownloadFileUtil;
import com.valbenia.addon.dint.userservice.display.download.UserServiceDownloadComponent;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPaneWriter;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostServiceContext;
import com.valbenia.host.HostSession;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceGetRequest;

/**
 * The jobs of the common add-on as its registration class joins them: the download service opened from the download
 * box of dint's export result pages, the sniplet servlet, and the tab screens of the common library.
 */
class CommonRegisterAddonTest
{
    private static HostContainer container;

    private static HostRepository repository;

    private static HostPlatform platform;

    /**
     * The common module's context: start requires getFailure to be null, and the browser test is
     * given it so it can serve the module's pages.
     */
    private static HostModuleContext common;

    @BeforeAll
    static void start()
    {
        container = new HostContainer("003_common", new CommonRegisterAddon(), CommonRegisterAddonTest.class.getClassLoader(),
            System.out).start();
        repository = new HostRepository();
        platform = new HostPlatform(repository);
        platform.start();
        common = platform.getModuleContext("ebx-addon-common");
        assertNull(common.getFailure());
    }

    /**
     * Shuts down in reverse order of start: the platform first, then the container.
     */
    @AfterAll
    static void stop()
    {
        platform.shutdown();
        container.stop();
    }

    @Test
    void dintsExportResultPageOpensTheDownloadServiceWithTheFilesLinkAndTheServiceHandsTheFileOver() throws Exception
    {
        // A temporary CSV whose name differs from "export.csv", so the later header check shows
        // the download name comes from the link, not from the file on disk.
        final Path file = Files.writeString(Files.createTempFile("export", ".csv"), "code;label\n1;One\n");
        file.toFile().deleteOnExit();
        final HostSession session = (HostSession) repository.createSessionForSystem();
        final Adaptation dataset = repository.lookupHome(CommonConstant.Configuration.DATASPACE)
            .findAdaptationOrNull(CommonConstant.Configuration.DATASET);
        // the result page of a dint export: the file's link made at the page's set-up, the download started in its pane
        final HostPaneWriter page = new HostPaneWriter(session);
        // A configurator proxy that answers only getURLForGetRequest by handing it to the page
        // writer, so the link that DownloadFileUtil builds is a URL of this page.
        final UserServiceDisplayConfigurator configurator = (UserServiceDisplayConfigurator) Proxy.newProxyInstance(
            UserServiceDisplayConfigurator.class.getClassLoader(), new Class<?>[] { UserServiceDisplayConfigurator.class },
            (proxy, method, arguments) -> {
                if (method.getName().equals("getURLForGetRequest"))
                    return page.getURLForGetRequest((UserServiceGetRequest) arguments[0]);
                throw new UnsupportedOperationException(method.getName());
            });
        final String link = DownloadFileUtil.getLinkURLDownload(null, configurator, file.toFile(), "export.csv");
        // startDownload writes JavaScript into the page's writer; the regex below reads back the
        // frame URL it sets.
        new UserServiceDownloadComponent(dataset, null, page).startDownload(link);

        // the box's frame opens common's DownloadService through the manager at the URL the page gives it
        final Matcher frame = Pattern.compile("getElementById\\('DownloadBoxService_downloadFrame'\\)\\.src = '([^']*)';")
            .matcher(page.getJavaScript());
        // The JavaScript is the failure message, so a failed match shows what was written; group 1
        // is the single-quoted URL assigned to DownloadBoxService_downloadFrame.
        assertTrue(frame.find(), page.getJavaScript());
        // The browser serves the URL with this repository, this session and the common module, as
        // the manager would.
        try (HostBrowser browser = new HostBrowser(repository, session, List.of(common)))
        {
            // The page at the frame URL is the download service; the test reaches its hidden frame
            // by id.
            final HtmlInlineFrame hidden = (HtmlInlineFrame) browser.open(frame.group(1)).getElementById("DownloadService_hiddenFrame");

            // its hidden frame follows the link: the file comes back as an attachment
            assertEquals(link, hidden.getSrcAttribute());
            // getEnclosedPage is what the browser loaded from that src.
            final WebResponse download = hidden.getEnclosedPage().getWebResponse();
            // The Content-Disposition header carries the name "export.csv" given to
            // getLinkURLDownload, and the body is the temporary file's content unchanged.
            assertEquals("attachment; filename=\"export.csv\"", download.getResponseHeaderValue("Content-Disposition"));
            assertEquals("code;label\n1;One\n", download.getContentAsString(StandardCharsets.UTF_8));
        }
    }

    @Test
    void theSnipletServletRendersTheDownloadSnipletsBehindItsLicenceCheck() throws Exception
    {
        final Path file = Files.writeString(Files.createTempFile("export", ".csv"), "code;label\n1;One\n");
        file.toFile().deleteOnExit();
        final Session session = repository.createSessionForSystem();
        // FILE_PATH and FILE_NAME on the session are what the download sniplet is given to serve.
        session.setAttribute(DownloadServlet.FILE_PATH, file.toString());
        session.setAttribute(DownloadServlet.FILE_NAME, "export.csv");
        final HostServiceContext serviceContext = new HostServiceContext(CommonConstant.DOWNLOAD_SERVICE, session,
            repository.lookupHome(CommonConstant.Configuration.DATASPACE), null);
        // what the servlet runs once the licence is checked: the sniplet named in the request, on the servlet's mapping
        final CommonSnipletServlet servlet = new CommonSnipletServlet();
        // The controller takes the request, the servlet's own mapping and DIRECT access, so the
        // sniplets build their URLs as the servlet would.
        final ContentController controller = new ContentController(request(serviceContext), servlet.getServletMapping(), AccessMode.DIRECT);
        // Both sniplets are created by class name through the servlet's class loader, as the
        // servlet does with the name in its request.
        final Sniplet download = SnipletFactory.get(DownloadSniplet.class.getName(), controller, servlet.getClass().getClassLoader());
        final Sniplet box = SnipletFactory.get(DownloadBoxSniplet.class.getName(), controller, servlet.getClass().getClassLoader());

        // Both sniplets write into the one pane writer, the download sniplet first, so the HTML
        // checks below see them in that order.
        download.display();
        box.display();

        final String html = ((HostPaneWriter) serviceContext.getUIComponentWriter()).getHtml();
        // The US-locale info message must be followed directly by the hidden iframe of fixed size,
        // within the same div.
        assertTrue(html.contains("<div class='ebx_ContainerWithText'>" + InfoMessages.get_Common_Ui_Download_Will_Start_Automatically().formatMessage(Locale.US)
            + "<iframe style='border-width: 0px; min-width: 200px;' width='250' height='220' id='DownloadSniplet_hiddenFrame'"), html);
        assertTrue(html.contains("<div id='DownloadSniplet_downloadContent' class='DownloadSniplet_downloadContent'><iframe"), html);
        // The download sniplet's script points its hidden frame at the service context's
        // forwarding URL for an empty resource.
        assertTrue(download.getJavaScriptForPage().contains("hiddenFrame.src = '" + serviceContext.getURLForForwardingToResource("") + "';"));
        // The box's script resizes its frame whenever the body layout fires "resize".
        assertTrue(box.getJavaScriptForPage().contains("EBX_LayoutManager.bodyLayout.addListener('resize', resizeDownloadSniplet_downloadFrame, null, null);"));
    }

    @Test
    void aTabScreenWritesJQueryUIsStyleSheetAndTheTabContainersOverrides() throws Exception
    {
        final HostServiceContext serviceContext = new HostServiceContext(CommonConstant.DOWNLOAD_SERVICE,
            repository.createSessionForSystem(), repository.lookupHome(CommonConstant.Configuration.DATASPACE), null);
        final ContentController controller = new ContentController(request(serviceContext), "/commonSnipletServlet", AccessMode.DIRECT);
        // An anonymous tab with the id "columns", a null description and a one-paragraph body; the
        // id becomes the prefix of its content div.
        final UITab tab = new UITab(controller)
        {
            @Override
            public String getId()
            {
                return "columns";
            }

            @Override
            public UserMessage getTitle()
            {
                return UserMessage.createInfo("Columns");
            }

            @Override
            public UserMessage getDescription()
            {
                return null;
            }

            @Override
            public void display()
            {
                controller.getWriter().add("<p>the columns</p>");
            }
        };

        // The container gets a mutable list that holds the one tab.
        new UITabContainer(controller, new ArrayList<>(List.of(tab))).display();

        final String html = ((HostPaneWriter) serviceContext.getUIComponentWriter()).getHtml();
        // The expected order: jQuery UI's style sheet opens the HTML, a second style element then
        // holds the TabContainer overrides, and the tab's body follows in the div columns_Content.
        assertTrue(html.startsWith("<style type='text/css'>/*! jQuery UI - v1.13.2"), html);
        assertTrue(html.contains(".ui-tabs{position:relative;"));
        assertTrue(html.contains("\n</style><style type='text/css'>/* The tab screens (UITabContainer, class TabContainer)"));
        assertTrue(html.contains(".TabContainer.ui-tabs .ui-tabs-panel {padding: 0; color: inherit;}\n</style>"));
        assertTrue(html.contains("<div id='columns_Content'><p>the columns</p></div></div>"));
    }

    @Test
    void theSnipletServletRefusesWithTheInvalidLicenceMessage() throws Exception
    {
        final HostServiceContext serviceContext = new HostServiceContext(CommonConstant.DOWNLOAD_SERVICE,
            repository.createSessionForSystem(), repository.lookupHome(CommonConstant.Configuration.DATASPACE), null);
        final HttpServletRequest request = request(serviceContext);
        final List<String> responseCalls = new ArrayList<>();
        // A response proxy that records the name of every call and returns null, so the test can
        // show the servlet left the response untouched.
        final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, method, arguments) -> {
                responseCalls.add(method.getName());
                return null;
            });

        new CommonSnipletServlet().service(request, response);

        // In this host the licence check fails, so the only effect is the invalid-licence message
        // on the service context, and no call reaches the response.
        assertEquals(List.of(ErrorMessages.get_Addon_Invalid_Licensekey_Error()), serviceContext.getMessages());
        assertEquals(List.of(), responseCalls);
    }

    @Test
    void aBeanPostedWithAnEmptyNumberFieldKeepsItsOtherFields()
    {
        final HostServiceContext serviceContext = new HostServiceContext(CommonConstant.DOWNLOAD_SERVICE,
            repository.createSessionForSystem(), repository.lookupHome(CommonConstant.Configuration.DATASPACE), null);
        // "book.title" and "book.pages" are the bean prefix plus property names; pages is posted
        // empty.
        final Map<String, String> form = Map.of("book.title", "Dune", "book.pages", "");
        // This request answers getParameterMap and getParameter from the form, and has no
        // getMethod case, unlike the shared request helper.
        final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, arguments) -> {
                switch (method.getName())
                {
                case "getAttribute":
                    return ServiceContext.REQUEST_ATTRIBUTE.equals(arguments[0]) ? serviceContext : null;
                case "getParameterMap":
                    return form;
                case "getParameter":
                    return form.get(arguments[0]);
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });

        // The map ties the prefix "book" to Book.class, and the result is read back under the same
        // key.
        final Book book = (Book) new ContentController(request, "", AccessMode.DIRECT)
            .getAllBeansFromRequest(Map.of("book", Book.class)).get("book");

        // The empty number field leaves pages null while title is still bound to "Dune".
        assertEquals("Dune", book.getTitle());
        assertNull(book.getPages());
    }

    /** A bean of a form: a text and a number. */
    public static final class Book
    {
        private String title;

        /**
         * Integer rather than int, so an empty form field can stay null.
         */
        private Integer pages;

        public String getTitle()
        {
            return this.title;
        }

        public void setTitle(final String title)
        {
            this.title = title;
        }

        public Integer getPages()
        {
            return this.pages;
        }

        public void setPages(final Integer pages)
        {
            this.pages = pages;
        }
    }

    /** A GET request of a page of the service context. */
    private static HttpServletRequest request(final HostServiceContext serviceContext)
    {
        // A GET request that hands back the service context under REQUEST_ATTRIBUTE and names
        // DownloadSniplet as the sniplet parameter; every other attribute or parameter is null.
        // The refusal test uses it too, so the request it sends names the download sniplet.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, arguments) -> {
                switch (method.getName())
                {
                case "getMethod":
                    return "GET";
                case "getAttribute":
                    return ServiceContext.REQUEST_ATTRIBUTE.equals(arguments[0]) ? serviceContext : null;
                case "getParameter":
                    return SnipletServlet.SNIPLET.equals(arguments[0]) ? "com.valbenia.addon.common.ui.DownloadSniplet" : null;
                default:
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}
