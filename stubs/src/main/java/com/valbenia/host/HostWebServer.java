// Part of the platform stand-in: the in-memory host's web server (not the platform's API).
package com.valbenia.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.Wrapper;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.JarResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.apache.jasper.servlet.JasperInitializer;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;
import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.valbenia.instance.Repository;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.URIBuilderForResource;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The host's web server: a servlet container (embedded Tomcat) on this machine's loopback address,
 * serving what a browser of the platform reaches, every request in one platform session:
 * <ul>
 * <li>{@value HostServiceContext#MANAGER_URI}: the manager, which opens the service its parameters
 * name ({@link com.valbenia.ui.UIHttpManagerComponent}) on the selection they name: a module service
 * of a module's WEB-INF/ebx/module.xml is included from the module's web application with a
 * {@link HostServiceContext} (the query of its resource path added to the request's parameters, as
 * the container's request dispatcher adds it), the messages the context received ending its page
 * ({@link HostPage#messages}); a registered user service runs in a {@link HostUserServicePage}; an
 * ajax component of a module.xml answers in a {@link HostAjaxContext}; a record selected with no service
 * is its form ({@link HostRecordForm}; refused when the record is hidden), and so is a new record of a table
 * selected with {@value HostPage#NEW_RECORD}=true; a table or dataset selected with no service is shown as a
 * plain page of its records or tables ({@link HostPage}; a table's records to tick); each with the services
 * offered there ({@link HostServiceActivation}); a service opened where its activation or rules refuse it
 * shows the refusal and its reason instead;</li>
 * <li>/ + module name: each module's web application, that is the jar or classes folder of its
 * registration class (its www/ files, its JSPs, the servlets its WEB-INF/web.xml declares), and its
 * REST applications under /rest (Jersey, the platform's SessionContext injected). A request to the
 * web application that names a service (as the URLs of a service context do) gets its service
 * context, and its page the messages the context received.</li>
 * </ul>
 */
public final class HostWebServer
{
    /** The request in progress on this thread, for the REST resources' session context. */
    private static final ThreadLocal<HttpServletRequest> CURRENT = new ThreadLocal<>();

    private final Tomcat tomcat;

    private final HostRepository repository;

    private final Session session;

    private final List<HostModuleContext> modules;

    private final List<UserServiceDeclaration<?, ?>> harnesses = new ArrayList<>();

    private HostWebServer(final HostRepository repository, final Session session, final List<HostModuleContext> modules)
    {
        this.tomcat = new Tomcat();
        this.repository = repository;
        this.session = session;
        this.modules = modules;
    }

    /** Starts the server on a free port of 127.0.0.1 for the started modules; every request runs in the session. */
    public static HostWebServer start(final HostRepository repository, final Session session,
        final List<HostModuleContext> modules)
    {
        final HostWebServer server = new HostWebServer(repository, session, modules);
        try
        {
            server.start();
        }
        catch (final LifecycleException | IOException e)
        {
            throw new IllegalStateException("The host's web server did not start: " + e, e);
        }
        return server;
    }

    /** The address of the path (and query) on this server. */
    public String url(final String pathAndQuery)
    {
        return "http://127.0.0.1:" + this.tomcat.getConnector().getLocalPort() + pathAndQuery;
    }

    /**
     * A user service the manager opens by its key besides the modules' own: a test's harness that
     * runs a step of a service that is otherwise reached only behind its licence check.
     */
    public void addUserService(final UserServiceDeclaration<?, ?> harness)
    {
        this.harnesses.add(harness);
    }

    public void stop()
    {
        try
        {
            this.tomcat.stop();
            this.tomcat.destroy();
        }
        catch (final LifecycleException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private void start() throws LifecycleException, IOException
    {
        final File base = Files.createTempDirectory("host-web").toFile();
        this.tomcat.setBaseDir(base.getPath());
        this.tomcat.setPort(0);
        this.tomcat.getConnector().setProperty("address", "127.0.0.1");
        final Context root = this.tomcat.addContext("", base.getPath());
        root.setCrossContext(true);
        // the sessions live as long as the server: none is saved when it stops
        final StandardManager sessions = new StandardManager();
        sessions.setPathname(null);
        root.setManager(sessions);
        Tomcat.addServlet(root, "manager", new Manager()).setMultipartConfigElement(HostUserServicePage.MULTIPART);
        root.addServletMappingDecoded(HostServiceContext.MANAGER_URI, "manager");
        for (final HostModuleContext module : this.modules)
        {
            this.addWebApplication(module, base);
        }
        this.tomcat.start();
    }

    private void addWebApplication(final HostModuleContext module, final File base) throws IOException
    {
        final String name = module.getModule().getModuleName();
        final File docBase = new File(base, name);
        Files.createDirectories(docBase.toPath());
        final Context context = this.tomcat.addContext("/" + name, docBase.getPath());
        context.setParentClassLoader(module.getModule().getClass().getClassLoader());
        ((org.apache.catalina.core.StandardContext) context).setDelegate(true);
        final URL location = module.getModule().getClass().getProtectionDomain().getCodeSource().getLocation();
        final File webApplication;
        try
        {
            webApplication = new File(location.toURI());
        }
        catch (final URISyntaxException e)
        {
            throw new IOException(e);
        }
        final WebResourceRoot resources = new StandardRoot(context);
        resources.addPreResources(webApplication.isDirectory()
            ? new DirResourceSet(resources, "/", webApplication.getPath(), "/")
            : new JarResourceSet(resources, "/", webApplication.getPath(), "/"));
        context.setResources(resources);
        Tomcat.initWebappDefaults(context);
        // the JSPs use no tag library of a jar: the class path is not scanned
        ((StandardJarScanner) context.getJarScanner()).setScanClassPath(false);
        context.addServletContainerInitializer(new JasperInitializer(), null);
        this.addDeclaredServlets(context, location);
        if (!module.getRestApplications().isEmpty())
        {
            final ResourceConfig config = new ResourceConfig();
            for (final RESTApplicationAbstract application : module.getRestApplications())
            {
                for (final Package restPackage : application.getPackages())
                {
                    config.packages(false, restPackage.getName());
                }
            }
            config.setClassLoader(module.getModule().getClass().getClassLoader());
            config.register(new AbstractBinder()
            {
                @Override
                protected void configure()
                {
                    this.bind(HostWebServer.this.sessionContext()).to(SessionContext.class);
                }
            });
            Tomcat.addServlet(context, "rest", new ServletContainer(config));
            context.addServletMappingDecoded("/rest/*", "rest");
        }
        final FilterDef filter = new FilterDef();
        filter.setFilterName("service");
        filter.setFilter(new ServiceFilter());
        context.addFilterDef(filter);
        final FilterMap map = new FilterMap();
        map.setFilterName("service");
        map.addURLPatternDecoded("/*");
        context.addFilterMap(map);
    }

    /** The servlets and mappings of the web application's WEB-INF/web.xml, as the container reads them. */
    private void addDeclaredServlets(final Context context, final URL location) throws IOException
    {
        final Document webXml;
        try (URLClassLoader webApplication = new URLClassLoader(new URL[] { location }, null))
        {
            final URL url = webApplication.findResource("WEB-INF/web.xml");
            if (url == null)
                return;
            try (InputStream in = url.openStream())
            {
                webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            }
            catch (final Exception e)
            {
                throw new IOException("WEB-INF/web.xml cannot be read: " + e, e);
            }
        }
        final NodeList servlets = webXml.getElementsByTagName("servlet");
        for (int i = 0; i < servlets.getLength(); i++)
        {
            final Element declared = (Element) servlets.item(i);
            final Wrapper wrapper = Tomcat.addServlet(context, text(declared, "servlet-name"), text(declared, "servlet-class"));
            final NodeList parameters = declared.getElementsByTagName("init-param");
            for (int j = 0; j < parameters.getLength(); j++)
            {
                final Element parameter = (Element) parameters.item(j);
                wrapper.addInitParameter(text(parameter, "param-name"), text(parameter, "param-value"));
            }
        }
        final NodeList mappings = webXml.getElementsByTagName("servlet-mapping");
        for (int i = 0; i < mappings.getLength(); i++)
        {
            final Element mapping = (Element) mappings.item(i);
            context.addServletMappingDecoded(text(mapping, "url-pattern"), text(mapping, "servlet-name"));
        }
    }

    private static String text(final Element element, final String tag)
    {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private SessionContext sessionContext()
    {
        return new SessionContext()
        {
            @Override
            public Session getSession()
            {
                return HostWebServer.this.session;
            }

            @Override
            public Repository getRepository()
            {
                return HostWebServer.this.repository;
            }

            @Override
            public Locale getLocale()
            {
                return HostWebServer.this.session.getLocale();
            }

            @Override
            public URIInfoUtility getURIInfoUtility()
            {
                final HttpServletRequest request = CURRENT.get();
                final URI base = URI.create(request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + "/");
                return moduleName -> new URIBuilderForResource(base, moduleName);
            }
        };
    }

    /** The selection of the request's parameters, with the records it selected. */
    private HostSelection selection(final HttpServletRequest request)
    {
        return HostSelection.of(this.repository, request::getParameter, request.getParameterValues(HostSelection.SELECTED));
    }

    /** The service context of a request that names its service (if any) and selection, as the manager's URLs do. */
    private HostServiceContext serviceContext(final HttpServletRequest request, final HttpServletResponse response)
    {
        final HostSelection selection = this.selection(request);
        final String service = request.getParameter("service");
        final HostServiceContext context = new HostServiceContext(service == null ? null : ServiceKey.parse(service),
            this.session, selection.getDataspace(), selection.datasetOrRecord(), response);
        if (selection.getTable() != null)
            context.onTable(selection.getTable());
        return context;
    }

    /** The session answers the parameters of the request it serves (a manager's, or a module's with a service). */
    private void serving(final HttpServletRequest request)
    {
        ((HostSession) this.session).setInputParameters(request.getRequestURI()
            + (request.getQueryString() == null ? "" : "?" + request.getQueryString()));
    }

    /** Ends the page of the service context: the messages it received, then the end of what its writer wrote. */
    private static void endPage(final HostServiceContext context)
    {
        if (!context.getMessages().isEmpty())
            context.responseWriter().write(HostPage.messages(context.getSession(), context.getMessages()));
        if (context.hasWriter())
            ((HostPaneWriter) context.getUIComponentWriter()).endPage();
    }

    /** Keeps the request for the REST resources, and gives a service context to a request that names a service. */
    private final class ServiceFilter implements Filter
    {
        @Override
        public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException
        {
            final HttpServletRequest http = (HttpServletRequest) request;
            CURRENT.set(http);
            try
            {
                HostServiceContext context = null;
                if (http.getParameter("service") != null && request.getAttribute(ServiceContext.REQUEST_ATTRIBUTE) == null
                    && !http.getRequestURI().contains("/rest/"))
                {
                    HostWebServer.this.serving(http);
                    context = HostWebServer.this.serviceContext(http, (HttpServletResponse) response);
                    request.setAttribute(ServiceContext.REQUEST_ATTRIBUTE, context);
                }
                chain.doFilter(request, response);
                if (context != null)
                    endPage(context);
            }
            finally
            {
                CURRENT.remove();
            }
        }
    }

    /** The manager: opens the service of the request's parameters, or goes on with a user service's page. */
    private final class Manager extends HttpServlet
    {
        private static final long serialVersionUID = 1L;

        /**
         * The services offered on the page of the selection (see {@link HostServiceActivation}), at the
         * page's toolbar location (none for a dataset's or record's page): the user services the modules
         * registered and those the extensions classes of their data models registered, displayed there,
         * whose activation and rules let them run on the selection; then, on a dataset's or table's page,
         * the module services of their module.xml whose permission class enables them there (one with no
         * permission class says nowhere where it is offered: it is opened by its URL only).
         */
        private List<HostPage.Offered> offered(final HostSelection selection, final ToolbarLocation location)
        {
            final Locale locale = HostWebServer.this.session.getLocale();
            final List<HostPage.Offered> offered = new ArrayList<>();
            for (final HostModuleContext module : HostWebServer.this.modules)
            {
                for (final HostModuleContext.RegisteredUserService service : module.getUserServices())
                {
                    final HostServiceActivation activation = HostServiceActivation.of(service.getDeclaration());
                    if (activation.isOfPageKind(selection) && activation.isDisplayed(location)
                        && activation.refusal(HostWebServer.this.repository, selection, HostWebServer.this.session) == null)
                        offered.add(new HostPage.Offered(service.getDeclaration().getServiceKey(), activation.getLabel(locale),
                            activation.getConfirmation(locale),
                            activation.forbidsEmptyRecordSelection() ? activation.emptySelectionRefusal(locale) : null));
                }
                for (final HostModuleServices.ModuleService service : module.getModuleServices())
                {
                    if (service.getPermission() != null && selection.getRecord() == null
                        && HostServiceActivation.refusal(service, selection, HostWebServer.this.session) == null)
                        offered.add(new HostPage.Offered(service.getServiceKey(), service.getServiceKey().getServiceName(), null, null));
                }
            }
            return offered;
        }

        /** Writes the page. */
        private void write(final HttpServletResponse response, final String page) throws IOException
        {
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write(page);
        }

        /** The page with the services' form before its body's end. */
        private String withServices(final String page, final String services)
        {
            final int end = page.lastIndexOf("</body>");
            return page.substring(0, end) + services + page.substring(end);
        }

        @Override
        protected void service(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException
        {
            request.setCharacterEncoding("UTF-8");
            response.setCharacterEncoding("UTF-8");
            HostWebServer.this.serving(request);
            @SuppressWarnings("unchecked")
            Map<String, HostUserServicePage> pages = (Map<String, HostUserServicePage>) request.getSession().getAttribute("host.pages");
            if (pages == null)
            {
                pages = new ConcurrentHashMap<>();
                request.getSession().setAttribute("host.pages", pages);
            }
            final String pageId = request.getParameter(HostUserServicePage.PAGE_PARAMETER);
            if (pageId != null && pages.containsKey(pageId))
            {
                pages.get(pageId).serve(request, response);
                return;
            }
            if (request.getParameter("getRequest") != null)
            {
                final HostGetRequest.Response got = HostGetRequest.follow((HostSession) HostWebServer.this.session,
                    request.getRequestURI() + "?" + request.getQueryString());
                response.setContentType(got.getContentType());
                got.getHeaders().forEach(response::setHeader);
                response.getOutputStream().write(got.getContent());
                return;
            }
            if (request.getParameter(HostAjaxContext.PARAMETER) != null)
            {
                HostAjaxContext.serve(HostWebServer.this.modules, HostWebServer.this.serviceContext(request, null),
                    HostWebServer.this.selection(request), request, response);
                return;
            }
            if (request.getParameter("service") == null)
            {
                final HostSelection selection = HostWebServer.this.selection(request);
                final Session user = HostWebServer.this.session;
                if (selection.getRecord() != null && ((HostSchemaNode) selection.getTable().getTableNode())
                    .getPermission(selection.getRecord(), user).isHidden())
                {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, "the record is hidden");
                    return;
                }
                if (selection.getRecord() != null || selection.getTable() != null && request.getParameter(HostPage.NEW_RECORD) != null)
                {
                    final HostUserServicePage form = HostRecordForm.page(user, selection);
                    if (selection.getRecord() != null)
                        form.setTrailer(HostPage.services(selection.getRecord(), this.offered(selection, null)));
                    pages.put(form.getId(), form);
                    form.serve(request, response);
                    return;
                }
                final String page = selection.getTable() != null
                    ? HostPage.table(user, selection.getTable(), this.offered(selection, ToolbarLocation.TABLE_VIEW_TOP))
                    : selection.getDataset() != null ? this.withServices(HostPage.dataset(user, selection.getDataset()),
                        HostPage.services(selection.getDataset(), this.offered(selection, null))) : null;
                if (page == null)
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, "no service named");
                else
                {
                    response.setContentType("text/html;charset=UTF-8");
                    response.getWriter().write(page);
                }
                return;
            }
            final ServiceKey key = ServiceKey.parse(request.getParameter("service"));
            for (final UserServiceDeclaration<?, ?> harness : HostWebServer.this.harnesses)
            {
                if (harness.getServiceKey().equals(key))
                {
                    final HostUserServicePage page = new HostUserServicePage(harness, null, HostWebServer.this.session,
                        HostWebServer.this.selection(request));
                    pages.put(page.getId(), page);
                    page.serve(request, response);
                    return;
                }
            }
            for (final HostModuleContext module : HostWebServer.this.modules)
            {
                for (final HostModuleServices.ModuleService service : module.getModuleServices())
                {
                    if (service.getServiceKey().equals(key))
                    {
                        final String refusal = HostServiceActivation.refusal(service, HostWebServer.this.selection(request),
                            HostWebServer.this.session);
                        if (refusal != null)
                        {
                            this.write(response, HostPage.refusal(refusal));
                            return;
                        }
                        response.setContentType("text/html;charset=UTF-8");
                        final HostServiceContext context = HostWebServer.this.serviceContext(request, response);
                        request.setAttribute(ServiceContext.REQUEST_ATTRIBUTE, context);
                        this.getServletContext().getContext("/" + key.getModuleName())
                            .getRequestDispatcher(service.getResourcePath()).include(request, response);
                        endPage(context);
                        return;
                    }
                }
                for (final HostModuleContext.RegisteredUserService service : module.getUserServices())
                {
                    if (service.getDeclaration().getServiceKey().equals(key))
                    {
                        HostSelection selection = HostWebServer.this.selection(request);
                        if (selection.getRecord() != null && service.getDeclaration() instanceof UserServiceDeclaration.OnTableView)
                            selection = selection.asTableView();
                        final HostServiceActivation activation = HostServiceActivation.of(service.getDeclaration());
                        String refusal = activation.refusal(HostWebServer.this.repository, selection, HostWebServer.this.session);
                        if (refusal == null && activation.forbidsEmptyRecordSelection() && !selection.hasSelectedRecords())
                            refusal = activation.emptySelectionRefusal(HostWebServer.this.session.getLocale());
                        if (refusal != null)
                        {
                            this.write(response, HostPage.refusal(refusal));
                            return;
                        }
                        final HostUserServicePage page = new HostUserServicePage(service.getDeclaration(), module.getModule().getModuleName(),
                            HostWebServer.this.session, selection);
                        pages.put(page.getId(), page);
                        page.serve(request, response);
                        return;
                    }
                }
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no service " + key.format());
        }
    }
}
