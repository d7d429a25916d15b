// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The context of a service called in a web page of the in-memory host: the service, its session,
 * the dataspace (and dataset or record) it is called on, the messages and title the page
 * shows, and the writer of the page, which writes its HTML to the response of the request. The host
 * puts it in the HTTP requests of the page under {@link ServiceContext#REQUEST_ATTRIBUTE}.
 * <p>
 * The URLs it builds: a page of the manager is {@value #MANAGER_URI} with the parameters of
 * {@link UIHttpManagerComponent} (the dataspace or dataset selected, the service...); a resource of
 * a module is "/" + the module's name + its path, a typed one "/" + module + "/www/common/" + the
 * type's folder (jscripts, stylesheets, images) + "/" + its name; a resource forwarded to or included
 * is the module's resource with the service and its selection as parameters; a REST URL is the
 * server path given (as "/ebx-addon-x/rest/...") + query. The page written to the response starts
 * with the frame of the host's pages ({@link HostPage}) before the first HTML the service writes.
 */
public final class HostServiceContext implements ServiceContext
{
    /** The path of the manager's pages in the in-memory host. */
    public static final String MANAGER_URI = "/manager";

    private final HttpServletResponse response;

    private HostPaneWriter writer;

    private AdaptationTable table;

    private final List<Adaptation> selected = new ArrayList<>();

    private UserMessage title;


    private final ServiceKey serviceKey;

    private final Session session;

    private final AdaptationHome home;

    private final Adaptation adaptation;

    private final List<UserMessage> messages = new ArrayList<>();

    private boolean headWritten;

    public HostServiceContext(final ServiceKey serviceKey, final Session session, final AdaptationHome home,
        final Adaptation adaptation)
    {
        this(serviceKey, session, home, adaptation, null);
    }

    /** The context of a request whose page is written to the response (none: the page is only kept). */
    public HostServiceContext(final ServiceKey serviceKey, final Session session, final AdaptationHome home,
        final Adaptation adaptation, final HttpServletResponse response)
    {
        this.serviceKey = serviceKey;
        this.session = session;
        this.home = home;
        this.adaptation = adaptation;
        this.response = response;
    }

    /** The service called on a table of its dataset, with the records selected in it (none: on the whole table). */
    public HostServiceContext onTable(final AdaptationTable table, final Adaptation... selectedRecords)
    {
        this.table = table;
        this.selected.addAll(Arrays.asList(selectedRecords));
        return this;
    }

    /** The title the service set for its page, or null. */
    public UserMessage getTitle()
    {
        return this.title;
    }

    /** The writer of the response of the request, or null when the context has no response. */
    PrintWriter responseWriter()
    {
        if (this.response == null)
            return null;
        try
        {
            if (!this.headWritten)
            {
                this.headWritten = true;
                this.response.getWriter().write(HostPage.head(this.session, this.serviceKey,
                    this.adaptation == null ? null : this.adaptation.getContainer()));
            }
            return this.response.getWriter();
        }
        catch (final IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** The service's module (null for a service of the platform), whose resources its URLs name. */
    private String module()
    {
        return this.serviceKey == null ? null : this.serviceKey.getModuleName();
    }

    static String resourceURL(final String moduleName, final String path)
    {
        return (moduleName == null ? "" : "/" + moduleName) + (path.startsWith("/") ? path : "/" + path);
    }

    static String resourceURL(final String moduleName, final ResourceType type, final String name)
    {
        final String folder = type == ResourceType.JSCRIPT ? "jscripts" : type == ResourceType.STYLESHEET ? "stylesheets" : "images";
        return resourceURL(moduleName, "/www/common/" + folder + "/" + name);
    }

    static String restURL(final String path, final URLQuery query)
    {
        return path + (query == null ? "" : query.format());
    }

    /** Whether the service asked for the writer of its page. */
    boolean hasWriter()
    {
        return this.writer != null;
    }

    /** A component on the base URI with the dataspace or dataset (or record) the service is called on selected. */
    private UIHttpManagerComponent selected(final String baseURI)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(baseURI);
        if (this.table != null && this.adaptation != null && !this.adaptation.isTableOccurrence())
            component.selectNode(this.adaptation, this.table.getTablePath());
        else if (this.adaptation != null)
            component.selectInstanceOrOccurrence(this.adaptation);
        else if (this.home != null)
            component.selectHome(this.home);
        return component;
    }

    private String forService(final String resourcePath)
    {
        final UIHttpManagerComponent component = this.selected(resourceURL(this.module(), resourcePath));
        component.setService(this.serviceKey);
        return component.getURIWithParameters();
    }

    /** The messages added for the page, in order. */
    public synchronized List<UserMessage> getMessages()
    {
        return Collections.unmodifiableList(new ArrayList<>(this.messages));
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public Locale getLocale()
    {
        return this.session.getLocale();
    }

    @Override
    public ServiceKey getServiceKey()
    {
        return this.serviceKey;
    }

    @Override
    public AdaptationHome getCurrentHome()
    {
        return this.home;
    }

    @Override
    public Adaptation getCurrentAdaptation()
    {
        return this.adaptation;
    }

    @Override
    public synchronized void addMessage(final UserMessage message)
    {
        this.messages.add(message);
    }

    @Override
    public boolean isCalledOnHome()
    {
        return this.adaptation == null;
    }

    @Override
    public boolean isCalledOnInstance()
    {
        return this.adaptation != null && !this.adaptation.isTableOccurrence() && this.table == null;
    }

    @Override
    public boolean isCalledOnTable()
    {
        return this.table != null;
    }

    @Override
    public boolean isCalledOnTableSelection()
    {
        return this.table != null && !this.selected.isEmpty();
    }

    @Override
    public boolean isCalledOnOccurrencePage()
    {
        return this.adaptation != null && this.adaptation.isTableOccurrence();
    }

    @Override
    public boolean isCalledOnHierarchyNode()
    {
        return false;
    }

    @Override
    public SchemaNode getCurrentTable()
    {
        if (this.table != null)
            return this.table.getTableNode();
        return this.adaptation != null && this.adaptation.isTableOccurrence() ? this.adaptation.getContainerTable().getTableNode() : null;
    }

    @Override
    public SchemaNode getCurrentNode()
    {
        if (this.adaptation == null)
            return null;
        return this.table != null || this.adaptation.isTableOccurrence() ? this.getCurrentTable() : this.adaptation.getSchemaNode();
    }

    @Override
    public Path getCurrentPathInAdaptation()
    {
        final SchemaNode node = this.getCurrentNode();
        return node == null ? null : node.getPathInAdaptation();
    }

    @Override
    public Request getCurrentRequest()
    {
        return this.table == null ? null : this.table.createRequest();
    }

    @Override
    public Request getCurrentRequestOnSelectedOccurrences()
    {
        if (this.table == null)
            return null;
        final Request request = this.table.createRequest();
        request.setSpecificFilter(this.selected::contains);
        return request;
    }

    @Override
    public Request getCurrentRequestOnHierarchyLeaves()
    {
        return null; // the host shows no hierarchy
    }

    @Override
    public List<Adaptation> getSelectedOccurrences()
    {
        return Collections.unmodifiableList(this.selected);
    }

    @Override
    public List<HierarchyNode> getSelectedHierarchyNodes()
    {
        return Collections.emptyList(); // the host shows no hierarchy
    }

    @Override
    public List<SchemaNode> getViewedSchemaNodes()
    {
        throw HostPaths.notInHost("ServiceContext.getViewedSchemaNodes");
    }

    @Override
    public void setTitle(final UserMessage title)
    {
        this.title = title;
    }

    @Override
    public void setContextSensitiveHelpURL(final String url)
    {
        // the host's pages show no help link
    }

    @Override
    public ProcedureResult execute(final Procedure procedure)
    {
        return this.execute(true, procedure);
    }

    @Override
    public ProcedureResult execute(final boolean addErrorMessageIfException, final Procedure procedure)
    {
        try
        {
            HostProcedureContext.execute(this.session, this.home, procedure);
            return new ProcedureResult(null);
        }
        catch (final OperationException e)
        {
            if (addErrorMessageIfException)
                this.addMessage(e.getUserMessage() == null ? UserMessage.createError(e.getMessage(), e) : e.getUserMessage());
            return new ProcedureResult(e);
        }
    }

    @Override
    public UIServiceComponentWriter getUIComponentWriter()
    {
        if (this.writer == null)
            this.writer = new HostPaneWriter(this);
        return this.writer;
    }

    @Override
    public UIHttpManagerComponent createWebComponentForRootSession()
    {
        return UIHttpManagerComponent.createWithBaseURI(MANAGER_URI);
    }

    @Override
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        return UIHttpManagerComponent.createWithBaseURI(MANAGER_URI);
    }

    @Override
    public String getURLForAjaxComponent(final String ajaxComponentName, final Map<String, String> parameters)
    {
        final UIHttpManagerComponent component = this.selected(MANAGER_URI);
        component.setService(this.serviceKey);
        component.addSpecificParameter(HostAjaxContext.PARAMETER, ajaxComponentName);
        if (parameters != null)
            parameters.forEach(component::addSpecificParameter);
        return component.getURIWithParameters();
    }

    @Override
    public String getURLForEndingService()
    {
        return this.selected(MANAGER_URI).getURIWithParameters();
    }

    @Override
    public String getURLForEndingServiceInPopup()
    {
        return this.getURLForEndingService();
    }

    @Override
    public String getURLForForwardingToResource(final String resourcePath)
    {
        return this.forService(resourcePath);
    }

    @Override
    public String getURLForIncludingResource(final String resourcePath)
    {
        return this.forService(resourcePath);
    }

    @Override
    public String getURLForResource(final String resourcePath)
    {
        return resourceURL(this.module(), resourcePath);
    }

    @Override
    public String getURLForResource(final ResourceType resourceType, final String resourcePath)
    {
        return resourceURL(this.module(), resourceType, resourcePath);
    }

    @Override
    public String getURLForResource(final ResourceType resourceType, final String resourcePath, final Locale locale)
    {
        return resourceURL(this.module(), resourceType, resourcePath);
    }

    @Override
    public String getURLForResource(final String moduleName, final ResourceType resourceType, final String resourcePath,
        final Locale locale)
    {
        return resourceURL(moduleName, resourceType, resourcePath);
    }

    @Override
    public String getURLForSelection(final Adaptation datasetOrRecord)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(MANAGER_URI);
        component.selectInstanceOrOccurrence(datasetOrRecord);
        return component.getURIWithParameters();
    }

    @Override
    public String getURLForSelection(final Adaptation datasetOrRecord, final Path path)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(MANAGER_URI);
        component.selectNode(datasetOrRecord, path);
        return component.getURIWithParameters();
    }

    @Override
    public String getURLForServiceSelection(final Adaptation datasetOrRecord, final ServiceKey serviceKey)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(MANAGER_URI);
        component.selectInstanceOrOccurrence(datasetOrRecord);
        component.setService(serviceKey);
        return component.getURIWithParameters();
    }
}
