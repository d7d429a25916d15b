// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.MultipartConfigElement;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.dynamic.BeanFacetDatasetSet;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceResourceLocator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * A user service running in a browser's page of the manager, as the platform runs one: made by its
 * declaration on the selection, initialized (an extended service), its object context set up (beans,
 * records and new records, each under its object key), its display set up, and its page written: the
 * packaged resources of the modules, the title and messages, the content pane inside one form that
 * posts back to the page, and the buttons. A post first takes the form's fields into the objects'
 * values (a field is named by the page: {@link #fieldName}), has each custom widget the page was written with
 * validate the posted request (one written inside another first), then runs the event of the button or
 * action URL (after validate), processEventOutcome when it gave an outcome (none: the page is shown again), and the
 * object context and display again. Ajax and GET requests of the service run on their own URLs. The host keeps the
 * page in the HTTP session.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class HostUserServicePage
{
    static final String PAGE_PARAMETER = "hostPage";

    static final String EVENT_PARAMETER = "hostEvent";

    static final String AJAX_PARAMETER = "hostAjax";

    /** The suffix, to a list editor's name, of the field its items left post their indices in (and it an empty one). */
    static final String ITEMS = "__items";

    /** The form posts files too, read in memory. */
    static final MultipartConfigElement MULTIPART = new MultipartConfigElement("");

    private static final AtomicLong IDS = new AtomicLong();

    private final String id = String.valueOf(IDS.incrementAndGet());

    private final UserServiceDeclaration<?, ?> declaration;

    private final UserService service;

    /** The module whose resources the page's URLs name: its service key's, or the module that registered a service of a plain key. */
    private final String moduleName;

    private final Session session;

    private final HostSelection selection;

    private final Map<ObjectKey, HostObject> objects = new LinkedHashMap<>();

    /** The fields the page's writers named, by name: the object and the path (from its root) of each. */
    private final Map<String, Map.Entry<ObjectKey, Path>> names = new HashMap<>();

    /** The custom widgets the page was last written with: the object and the path of the node of each. */
    private final Map<UISimpleCustomWidget, Map.Entry<ObjectKey, Path>> customWidgets = new LinkedHashMap<>();

    private final List<Object> actions = new ArrayList<>();

    private final List<UserMessage> messages = new ArrayList<>();

    private boolean started;

    private boolean closed;

    /** What the page shows after its form (a record's form: the services offered on the record). */
    private String trailer = "";

    private HttpServletRequest request;

    /** The page of the service that the module of the name registered (none: a test's harness). */
    HostUserServicePage(final UserServiceDeclaration<?, ?> declaration, final String registeredBy, final Session session,
        final HostSelection selection)
    {
        this.declaration = declaration;
        this.service = declaration.createUserService();
        this.moduleName = declaration.getServiceKey().getModuleName() != null ? declaration.getServiceKey().getModuleName() : registeredBy;
        this.session = session;
        this.selection = selection;
    }

    /** The page of a service the host runs itself (a record's form, see {@link HostRecordForm}): no key, the module's resources. */
    HostUserServicePage(final UserService service, final String moduleName, final Session session, final HostSelection selection)
    {
        this.declaration = null;
        this.service = service;
        this.moduleName = moduleName;
        this.session = session;
        this.selection = selection;
    }

    String getId()
    {
        return this.id;
    }

    ServiceKey getServiceKey()
    {
        return this.declaration == null ? null : this.declaration.getServiceKey();
    }

    String getModuleName()
    {
        return this.moduleName;
    }

    Session getSession()
    {
        return this.session;
    }

    Adaptation getDataset()
    {
        return this.selection.getDataset();
    }

    /** The URL of the page, with the parameter of an action (event, ajax request) of the page. */
    String url(final String parameter, final Object action)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        component.addSpecificParameter(PAGE_PARAMETER, this.id);
        if (parameter != null)
        {
            synchronized (this.actions)
            {
                this.actions.add(action);
                component.addSpecificParameter(parameter, String.valueOf(this.actions.size() - 1));
            }
        }
        return component.getURIWithParameters();
    }

    String urlForAction(final UserServiceEvent event)
    {
        return this.url(EVENT_PARAMETER, event);
    }

    String urlForAjax(final UserServiceAjaxRequest ajax)
    {
        return this.url(AJAX_PARAMETER, ajax);
    }

    /** The manager's URL of the page's selection, where the service ends. */
    String urlForEndingService()
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        this.selection.select(component);
        return component.getURIWithParameters();
    }

    /** The manager's URL of the ajax component, with the page's service and selection. */
    String urlForAjaxComponent(final String name)
    {
        final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        this.selection.select(component);
        component.setService(this.getServiceKey());
        component.addSpecificParameter(HostAjaxContext.PARAMETER, name);
        return component.getURIWithParameters();
    }

    HostObject object(final ObjectKey key)
    {
        final HostObject object = this.objects.get(key);
        if (object == null)
            throw new IllegalArgumentException("No object " + key + " in the service's object context");
        return object;
    }

    /**
     * The name, and id, of the field or widget of the object's node at the path: letters, digits and '_'
     * only (the add-ons put widget names in CSS selectors and script names), the same for the same node.
     */
    String fieldName(final ObjectKey key, final Path path)
    {
        final Map.Entry<ObjectKey, Path> field = Map.entry(key, path.isAbsolute() ? path : Path.ROOT.add(path));
        final String base = ("field_" + key + field.getValue().format()).replaceAll("[^A-Za-z0-9_]", "_");
        String name = base;
        for (int n = 2; this.names.containsKey(name) && !this.names.get(name).equals(field); n++)
            name = base + "_" + n;
        this.names.put(name, field);
        return name;
    }

    /** The context of the panes the page's writer adds. */
    UserServicePaneContext paneContext()
    {
        return new Call(false);
    }

    private Object action(final String parameter)
    {
        final String number = this.request.getParameter(parameter);
        return number == null ? null : this.actions.get(Integer.parseInt(number));
    }

    void setTrailer(final String trailer)
    {
        this.trailer = trailer;
    }

    /** Serves a request of the page: its first display, a post, or an ajax request. */
    synchronized void serve(final HttpServletRequest httpRequest, final HttpServletResponse response)
        throws IOException, ServletException
    {
        this.request = httpRequest;
        response.setCharacterEncoding("UTF-8");
        final Call call = new Call(!this.started);
        final Object ajax = this.action(AJAX_PARAMETER);
        if (ajax != null)
        {
            final StringBuilder written = new StringBuilder();
            final HostPaneWriter writer = new HostPaneWriter(this, written);
            ((UserServiceAjaxRequest) ajax).processRequest(call, () -> writer);
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write(written.toString());
            return;
        }
        UserServiceEventOutcome outcome = null;
        if (!this.started)
        {
            this.started = true;
            if (this.service instanceof UserServiceExtended)
                outcome = ((UserServiceExtended) this.service).initialize(call);
        }
        else
        {
            this.readForm(call);
            final UserServiceEvent event = (UserServiceEvent) this.action(EVENT_PARAMETER);
            if (event != null)
            {
                this.service.validate(call);
                if (!call.hasErrors())
                    outcome = event.processEvent(call);
            }
        }
        if (outcome != null)
            outcome = this.service.processEventOutcome(call, outcome);
        if (outcome instanceof UserServiceNext && this.ended(response, (UserServiceNext) outcome))
            return;
        this.service.setupObjectContext(call, call);
        final Display display = new Display();
        this.service.setupDisplay(call, display);
        this.write(call, display, response);
    }

    /** The service ended: the browser goes back to the manager, or to the next service. */
    private boolean ended(final HttpServletResponse response, final UserServiceNext next) throws IOException
    {
        if ("nextClose".equals(next.name()))
        {
            this.closed = true;
            response.setContentType("text/html;charset=UTF-8");
            response.getWriter().write("<!DOCTYPE html><html><body><p class='serviceClosed'>The service is closed.</p>"
                + (next.getJavaScriptOnClose() == null ? "" : "<script>" + next.getJavaScriptOnClose() + "</script>")
                + "</body></html>");
            return true;
        }
        if (next.getServiceKey() != null)
        {
            final UIHttpManagerComponent component = UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            if (next.getEntity() instanceof AdaptationTable)
            {
                final AdaptationTable table = (AdaptationTable) next.getEntity();
                component.selectNode(table.getContainerAdaptation(), table.getTablePath());
            }
            else
            {
                component.selectInstanceOrOccurrence((Adaptation) next.getEntity());
            }
            component.setService(next.getServiceKey());
            response.sendRedirect(component.getURIWithParameters());
            return true;
        }
        return false;
    }

    /** Takes the posted fields (named by {@link #fieldName}) into the objects' values. */
    private void readForm(final Call call) throws IOException, ServletException
    {
        final boolean multipart = this.request.getContentType() != null
            && this.request.getContentType().startsWith("multipart/form-data");
        final Map<String, Object> fields = new LinkedHashMap<>();
        if (multipart)
        {
            for (final Part part : this.request.getParts())
            {
                if (part.getSubmittedFileName() != null)
                    fields.put(part.getName(), part.getSize() == 0 ? null : new HostUploadedFile(part));
            }
        }
        for (final Map.Entry<String, String[]> parameter : this.request.getParameterMap().entrySet())
        {
            if (!fields.containsKey(parameter.getKey()))
                fields.put(parameter.getKey(), parameter.getValue().length == 1 ? parameter.getValue()[0] : List.of(parameter.getValue()));
        }
        for (final Map.Entry<String, Object> field : fields.entrySet())
        {
            final Map.Entry<ObjectKey, Path> named = this.names.get(field.getKey());
            final HostObject object = named == null ? null : this.objects.get(named.getKey());
            if (object != null)
                object.post(named.getValue(), field.getValue());
        }
        // then each custom widget the form was written with validates its node from the posted request
        for (final Map.Entry<UISimpleCustomWidget, Map.Entry<ObjectKey, Path>> widget : this.customWidgets.entrySet())
        {
            widget.getKey().validate(new WidgetValidation(widget.getValue().getKey(), widget.getValue().getValue()));
        }
        // then each list editor's items deleted are dropped
        for (final Map.Entry<String, Object> field : fields.entrySet())
        {
            final Map.Entry<ObjectKey, Path> named = field.getKey().endsWith(ITEMS)
                ? this.names.get(field.getKey().substring(0, field.getKey().length() - ITEMS.length())) : null;
            if (named != null && this.objects.get(named.getKey()) != null)
                this.objects.get(named.getKey()).keep(named.getValue(), field.getValue() instanceof List ? (List<?>) field.getValue() : List.of());
        }
    }

    /** Keeps a custom widget written at the node of the object, to validate it when the form is posted. */
    void customWidgetWritten(final UISimpleCustomWidget widget, final ObjectKey key, final Path path)
    {
        this.customWidgets.put(widget, Map.entry(key, path));
    }

    /** What a custom widget validates: the posted request and the values of its object at its node. */
    private final class WidgetValidation implements WidgetValidationContext
    {
        private final ObjectKey key;

        private final Path path;

        WidgetValidation(final ObjectKey key, final Path path)
        {
            this.key = key;
            this.path = path;
        }

        @Override
        public ValueContextForInputValidation getValueContext()
        {
            return HostUserServicePage.this.object(this.key).at(this.path);
        }

        @Override
        public ValueContextForInputValidation getValueContext(final Path relative)
        {
            return HostUserServicePage.this.object(this.key).at(this.path.add(relative));
        }

        @Override
        public Object getValue(final Path relative)
        {
            return this.getValueContext().getValue(relative);
        }

        @Override
        public SchemaNode getNode(final Path relative)
        {
            return this.getValueContext().getNode(relative);
        }

        @Override
        public Session getSession()
        {
            return HostUserServicePage.this.session;
        }

        @Override
        public String getWidgetName()
        {
            return HostUserServicePage.this.fieldName(this.key, this.path);
        }

        @Override
        public String getWidgetName(final Path relative)
        {
            return HostUserServicePage.this.fieldName(this.key, this.path.add(relative));
        }

        @Override
        public String getOptionalRequestParameterValue(final String name)
        {
            return HostUserServicePage.this.request.getParameter(name);
        }

        @Override
        public String[] getOptionalRequestParameterValues(final String name)
        {
            return HostUserServicePage.this.request.getParameterValues(name);
        }
    }

    private void write(final Call call, final Display display, final HttpServletResponse response) throws IOException
    {
        this.customWidgets.clear();
        final StringBuilder page = new StringBuilder();
        page.append(HostPage.head(this.session, this.getServiceKey(), this.getDataset()));
        if (display.title != null)
            page.append("<h1>").append(HostPaneWriter.escape(display.title)).append("</h1>");
        page.append(HostPage.messages(this.session, this.messages));
        this.messages.clear();
        page.append("<form id='hostForm' method='post' enctype='multipart/form-data' action='")
            .append(HostPaneWriter.escape(this.url(null, null))).append("'>");
        final HostPaneWriter writer = new HostPaneWriter(this, page);
        if (display.content != null)
            display.content.writePane(call, writer);
        page.append("<div class='bottomBar'>");
        for (final UIButtonSpec button : display.buttons)
        {
            writer.addButton(button);
        }
        page.append("</div></form>");
        if (!writer.getJavaScript().isEmpty())
            page.append("<script>\n").append(writer.getJavaScript()).append("</script>\n");
        page.append(this.trailer).append("</body></html>");
        response.setContentType("text/html;charset=UTF-8");
        final PrintWriter out = response.getWriter();
        out.write(page.toString());
        out.flush();
    }

    /** A button that posts the form with its event. */
    static final class EventButton extends UIButtonSpecSubmit
    {
        final UserServiceEvent event;

        EventButton(final UserMessage label, final UserServiceEvent event)
        {
            super(label);
            this.event = event;
        }
    }

    /** A button that ends the service. */
    static final class CloseButton extends UIButtonSpecNavigation
    {
        CloseButton(final String label)
        {
            super(UserMessage.createInfo(label));
        }
    }

    /** The URLs and resources of the page, for its display configurator and its contexts. */
    private abstract class Locator implements UserServiceResourceLocator
    {
        @Override
        public String getURLForGetRequest(final UserServiceGetRequest request)
        {
            return HostGetRequest.url(HostUserServicePage.this.session, HostUserServicePage.this.getServiceKey(), request);
        }

        @Override
        public String getURLForAjaxRequest(final UserServiceAjaxRequest request)
        {
            return HostUserServicePage.this.urlForAjax(request);
        }

        @Override
        public String getURLForAjaxComponent(final String componentName)
        {
            return HostUserServicePage.this.urlForAjaxComponent(componentName);
        }

        @Override
        public String getURLForSelection(final Adaptation datasetOrRecord, final Path path)
        {
            return new HostPaneWriter(HostUserServicePage.this, new StringBuilder()).getURLForSelection(datasetOrRecord, path);
        }

        @Override
        public String getURLForResource(final com.valbenia.ui.ResourceType type, final String name)
        {
            return HostServiceContext.resourceURL(HostUserServicePage.this.moduleName, type, name);
        }

        @Override
        public String getURLForResource(final String moduleName, final com.valbenia.ui.ResourceType type, final String name,
            final java.util.Locale locale)
        {
            return HostServiceContext.resourceURL(moduleName, type, name);
        }

        @Override
        public String getURLForResource(final String path)
        {
            return HostServiceContext.resourceURL(HostUserServicePage.this.moduleName, path);
        }

        @Override
        public String getURLForRest(final String path, final com.valbenia.service.URLQuery query)
        {
            return HostServiceContext.restURL(path, query);
        }

        @Override
        public UIHttpManagerComponent createWebComponentForSubSession()
        {
            return UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
        }

        @Override
        public java.util.Locale getLocale()
        {
            return HostUserServicePage.this.session.getLocale();
        }

        @Override
        public Session getSession()
        {
            return HostUserServicePage.this.session;
        }
    }

    /** What the service set up for its display. */
    private final class Display extends Locator implements UserServiceDisplayConfigurator
    {
        private String title;

        private UserServicePane content;

        private final List<UIButtonSpec> buttons = new ArrayList<>();

        @Override
        public void setTitle(final UIFormLabelSpec title)
        {
            this.setTitle(title.getLabel());
        }

        @Override
        public void setTitle(final String title)
        {
            this.title = title;
        }

        @Override
        public void setTitle(final UserMessage title)
        {
            this.title = title == null ? null : title.formatMessage(HostUserServicePage.this.session.getLocale());
        }

        /**
         * Ignored in this stub: the page shows no contextual help link, while the platform offers
         * help at the URL the service sets.
         */
        @Override
        public void setURLForContextualHelp(final String url)
        {
        }

        @Override
        public void setContent(final UserServicePane pane)
        {
            this.content = pane;
        }

        private void add(final UIButtonSpec... added)
        {
            for (final UIButtonSpec button : added)
            {
                if (button != null)
                    this.buttons.add(button);
            }
        }

        /**
         * Left, center and right buttons all go, in call order, into one bottom bar in this stub,
         * and each call adds to the buttons already set. The platform places each group on its own
         * side of the bar.
         */
        @Override
        public void setLeftButtons(final UIButtonSpec... buttons)
        {
            this.add(buttons);
        }

        @Override
        public void setCenterButtons(final UIButtonSpec... buttons)
        {
            this.add(buttons);
        }

        @Override
        public void setRightButtons(final UIButtonSpec... buttons)
        {
            this.add(buttons);
        }

        /**
         * Ignored in this stub: write always puts out the bottom bar, whereas the platform hides
         * it when false is passed.
         */
        @Override
        public void setBottomBarDisplayed(final boolean displayed)
        {
        }

        @Override
        public void setFileUploadEnabled(final boolean enabled)
        {
            // the page's form always posts files
        }

        /**
         * Ignored in this stub, which never asks the user to confirm leaving the page. On the
         * platform, enabling this asks for that confirmation every time.
         */
        @Override
        public void setAlwaysConfirmLeaveEnabled(final boolean enabled)
        {
        }

        /**
         * The stub detects no lost modifications at all, so this flag changes nothing. The
         * platform warns about unsaved changes unless the service disables that check.
         */
        @Override
        public void setDetectionOfLostModificationDisabled(final boolean disabled)
        {
        }

        @Override
        public UserServiceTabbedPane newTabbedPane()
        {
            return new UserServiceTabbedPane();
        }

        /**
         * The title is dropped in this stub, so the pane carries none, unlike the platform, where
         * it labels the tabbed pane.
         */
        @Override
        public UserServiceTabbedPane newTabbedPane(final String title)
        {
            return new UserServiceTabbedPane();
        }

        /**
         * Cancel and Close carry fixed English labels here, whatever the session's locale, whereas
         * the platform gives its own localized labels.
         */
        @Override
        public UIButtonSpecNavigation newCancelButton()
        {
            return new CloseButton("Cancel");
        }

        @Override
        public UIButtonSpecNavigation newCloseButton()
        {
            return new CloseButton("Close");
        }

        @Override
        public UIButtonSpecNavigation newRevertButton()
        {
            return new EventButton(UserMessage.createInfo("Revert"), null);
        }

        @Override
        public UIButtonSpecNavigation newNextButton(final UserServiceEvent event)
        {
            return new EventButton(UserMessage.createInfo("Next"), event);
        }

        @Override
        public UIButtonSpecNavigation newActionButton(final String label, final UserServiceEvent event)
        {
            return new EventButton(UserMessage.createInfo(label), event);
        }

        @Override
        public UIButtonSpecNavigation newActionButton(final UserMessage label, final UserServiceEvent event)
        {
            return new EventButton(label, event);
        }

        @Override
        public UIButtonSpecSubmit newSubmitButton(final String label, final UserServiceEvent event)
        {
            return new EventButton(UserMessage.createInfo(label), event);
        }

        @Override
        public UIButtonSpecSubmit newSubmitButton(final UserMessage label, final UserServiceEvent event)
        {
            return new EventButton(label, event);
        }

        @Override
        public UIButtonSpecSubmit newSaveButton(final UserServiceEvent event)
        {
            return new EventButton(UserMessage.createInfo("Save"), event);
        }

        @Override
        public UIButtonSpecSubmit newSaveCloseButton(final UserServiceEvent event)
        {
            return new EventButton(UserMessage.createInfo("Save and close"), event);
        }
    }

    /**
     * The contexts the service is called with in one request: its selection, its objects' values, its
     * messages, and the builder of its object context.
     */
    private final class Call extends Locator implements UserServiceSetupObjectContext, UserServiceSetupDisplayContext, UserServiceValidateContext,
        UserServiceProcessEventOutcomeContext, UserServiceEventContext, UserServicePaneContext, UserServiceAjaxContext,
        UserServiceInitializeContext, UserServiceObjectContextBuilder
    {
        private final boolean initialDisplay;

        private boolean errors;

        Call(final boolean initialDisplay)
        {
            this.initialDisplay = initialDisplay;
        }

        boolean hasErrors()
        {
            return this.errors || HostUserServicePage.this.objects.values().stream().anyMatch(HostObject::hasErrors);
        }

        @Override
        public EntitySelection getEntitySelection()
        {
            // of the kind the page is opened on: a record's, a table view's or a dataset's
            return HostUserServicePage.this.selection.asEntitySelection();
        }

        @Override
        public boolean isInitialDisplay()
        {
            return this.initialDisplay;
        }

        @Override
        public ServiceKey getServiceKey()
        {
            return HostUserServicePage.this.getServiceKey();
        }

        @Override
        public String getServiceLabel()
        {
            return HostServiceActivation.of(HostUserServicePage.this.declaration).getLabel(HostUserServicePage.this.session.getLocale());
        }

        @Override
        public String getParameter(final String name)
        {
            return HostUserServicePage.this.request.getParameter(name);
        }

        @Override
        public Perspective getCurrentPerspective()
        {
            // the host shows no perspective of its own: the platform's default one, with no sections
            return new Perspective()
            {
                @Override
                public String getName()
                {
                    return "advanced";
                }

                @Override
                public String getLabel(final java.util.Locale locale)
                {
                    return "Advanced perspective";
                }

                @Override
                public List<?> getSectionItems()
                {
                    return List.of();
                }
            };
        }

        @Override
        public Repository getRepository()
        {
            return ((HostSession) HostUserServicePage.this.session).getRepository();
        }

        @Override
        public ValueContextForInputValidation getValueContext(final ObjectKey objectKey)
        {
            return HostUserServicePage.this.object(objectKey).at(Path.ROOT);
        }

        @Override
        public ValueContextForInputValidation getValueContext(final ObjectKey objectKey, final Path path)
        {
            return HostUserServicePage.this.object(objectKey).at(path);
        }

        @Override
        public void addMessage(final UserMessage message)
        {
            HostUserServicePage.this.messages.add(message);
            if (message.getSeverity() != null && message.getSeverity().isError())
                this.errors = true;
        }

        @Override
        public void addError(final String message)
        {
            this.addMessage(UserMessage.createError(message));
        }

        @Override
        public void addHeaderTag(final String tagName, final Map attributes)
        {
            // the host's pages have no header of the service's own
        }

        @Override
        public ProcedureResult save(final ObjectKey objectKey)
        {
            final HostObject object = HostUserServicePage.this.object(objectKey);
            try
            {
                HostProcedureContext.execute(HostUserServicePage.this.session, object.getHome(), object::save);
                return new ProcedureResult(null);
            }
            catch (final OperationException e)
            {
                return new ProcedureResult(e);
            }
        }

        @Override
        public UserServiceTransaction createTransaction()
        {
            final List<Procedure> procedures = new ArrayList<>();
            return new UserServiceTransaction()
            {
                @Override
                public void add(final Procedure procedure)
                {
                    procedures.add(procedure);
                }

                @Override
                public ProcedureResult execute()
                {
                    final AdaptationHome home = HostUserServicePage.this.selection.getDataspace();
                    try
                    {
                        HostProcedureContext.execute(HostUserServicePage.this.session, home, pContext -> {
                            for (final Procedure procedure : procedures)
                            {
                                procedure.execute(pContext);
                            }
                        });
                        return new ProcedureResult(null);
                    }
                    catch (final OperationException e)
                    {
                        return new ProcedureResult(e);
                    }
                }
            };
        }

        // the object context's builder

        @Override
        public BeanDefinition createBeanDefinition()
        {
            return new HostBeanDefinition();
        }

        @Override
        public BeanDefinition createBeanDefinition(final Class<?> beanClass)
        {
            final HostBeanDefinition definition = new HostBeanDefinition();
            definition.group(Path.ROOT, beanClass);
            return definition;
        }

        @Override
        public void registerBean(final ObjectKey objectKey, final BeanDefinition definition)
        {
            HostUserServicePage.this.objects.put(objectKey, HostObject.bean(objectKey, (HostBeanDefinition) definition,
                HostUserServicePage.this.selection.getDataspace()));
        }

        @Override
        public void registerNewRecord(final ObjectKey objectKey, final AdaptationTable table)
        {
            final HostObject record = HostObject.newRecord(table);
            // it starts with the values the table's trigger gives a new record (handleNewContext)
            try
            {
                HostProcedureContext.execute(HostUserServicePage.this.session, table.getContainerAdaptation().getHome(),
                    pContext -> record.values.putAll(((HostValueContext) pContext.getContextForNewOccurrence(table)).getValues()));
            }
            catch (final OperationException e)
            {
                throw new IllegalStateException(e);
            }
            HostUserServicePage.this.objects.put(objectKey, record);
        }

        @Override
        public void registerRecordOrDataSet(final ObjectKey objectKey, final Adaptation recordOrDataset)
        {
            HostUserServicePage.this.objects.put(objectKey, HostObject.existing(recordOrDataset));
        }
    }

    /** A bean's definition: its elements by path, and the classes of the values of it and its groups that have one. */
    static final class HostBeanDefinition implements BeanDefinition
    {
        final Map<String, HostBeanElement> groups = new HashMap<>();

        HostBeanElement group(final Path path, final Class<?> javaBeanClass)
        {
            final HostBeanElement group = new HostBeanElement(null);
            group.beanClass = javaBeanClass;
            this.groups.put(HostPaths.key(path), group);
            return group;
        }

        final HostSchemaNode root = new HostSchemaNode(SchemaLocation.forPathInModule("/bean", "host"));

        final Map<String, HostBeanElement> elements = new LinkedHashMap<>();

        @Override
        public BeanElement createElement(final Path path, final SchemaTypeName type)
        {
            final HostBeanElement element = new HostBeanElement(type);
            ((HostSchemaNode) this.root.getNode(path)).declareType(type);
            this.elements.put(HostPaths.key(path), element);
            return element;
        }

        /**
         * The element returned here is stored in neither groups nor elements. A label, occurrences
         * or default value set on it therefore has no effect in this stub, while the platform
         * keeps them for the complex node.
         */
        @Override
        public BeanElement createComplexElement(final Path path)
        {
            this.root.getNode(path);
            return new HostBeanElement(null);
        }

        @Override
        public BeanElement createComplexElement(final Path path, final Class<?> javaBeanClass)
        {
            ((HostSchemaNode) this.root.getNode(path)).setJavaBeanClass(javaBeanClass);
            return this.group(path, javaBeanClass);
        }
    }

    /** An element of a bean: its type, label, default value, occurrences and enumeration. */
    static final class HostBeanElement implements BeanElement
    {
        final SchemaTypeName type;

        String label;

        Object defaultValue;

        int minOccurs;

        int maxOccurs = 1;

        Nomenclature<?> nomenclature;

        Class<? extends UIWidgetFactory> widget;

        /** The class of a group's value, or null. */
        Class<?> beanClass;

        HostBeanElement(final SchemaTypeName type)
        {
            this.type = type;
        }

        @Override
        public void setLabel(final String label)
        {
            this.label = label;
        }

        /**
         * The message is formatted once in English here, not in each session's locale as the
         * platform shows labels.
         */
        @Override
        public void setLabel(final UserMessage label)
        {
            this.label = label == null ? null : label.formatMessage(java.util.Locale.ENGLISH);
        }

        /**
         * Descriptions are dropped in this stub, so no field shows one, while the platform
         * displays them with the element.
         */
        @Override
        public void setDescription(final String description)
        {
        }

        @Override
        public void setDescription(final UserMessage description)
        {
        }

        @Override
        public void setDefaultValue(final Object value)
        {
            this.defaultValue = value;
        }

        @Override
        public void setMinOccurs(final int minOccurs)
        {
            this.minOccurs = minOccurs;
        }

        @Override
        public void setMaxOccurs(final int maxOccurs)
        {
            this.maxOccurs = maxOccurs;
        }

        @Override
        public void setMaxOccursAsUnbounded()
        {
            this.maxOccurs = Integer.MAX_VALUE;
        }

        /**
         * The maximum length is not kept, so a posted value longer than it is accepted here, while
         * the platform rejects it on validation.
         */
        @Override
        public void addFacetMaxLength(final int maxLength)
        {
        }

        /**
         * The constraint class is never instantiated or run in this stub, so its checks do not
         * apply to the bean's values, unlike on the platform.
         */
        @Override
        public void addFacetConstraint(final Class<? extends Constraint> constraintClass)
        {
        }

        @Override
        public void addFacetEnumeration(final Nomenclature<?> nomenclature)
        {
            this.nomenclature = nomenclature;
        }

        @Override
        public void addFacetDataspaceSet()
        {
        }

        @Override
        public BeanFacetDatasetSet addFacetDatasetSet(final Path dataspacePath)
        {
            // the host checks no facet of a bean's element (as addFacetMaxLength): the datasets it allows are not kept
            return (namePattern, childrenPolicy) -> {
            };
        }

        @Override
        public void setWidget(final Class<? extends UIWidgetFactory> widgetFactoryClass)
        {
            this.widget = widgetFactoryClass;
        }

        /**
         * The editor class is ignored here, so the element keeps the host's default field, while
         * the platform writes it with that editor.
         */
        @Override
        public void setUIBean(final Class<? extends UIBeanEditor> editorClass)
        {
        }
    }

    /** A file the form posted, kept in memory. */
    private static final class HostUploadedFile implements UploadedFile
    {
        private final String name;

        private final byte[] content;

        HostUploadedFile(final Part part) throws IOException
        {
            this.name = part.getSubmittedFileName();
            try (InputStream in = part.getInputStream())
            {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                this.content = out.toByteArray();
            }
        }

        @Override
        public String getName()
        {
            return this.name;
        }

        @Override
        public long getSize()
        {
            return this.content.length;
        }

        @Override
        public boolean isLoaded()
        {
            return true;
        }

        @Override
        public InputStream getInputStream()
        {
            return new java.io.ByteArrayInputStream(this.content);
        }
    }

    /** The values of one object of the service's object context, as the form and the service set them. */
    abstract static class HostObject implements ValueContextForInputValidation, Cloneable
    {
        final Map<String, Object> values = new LinkedHashMap<>();

        private final List<String> errors = new ArrayList<>();

        private Path current = Path.ROOT;

        /** A bean of the service's dataspace (its home). */
        static HostObject bean(final ObjectKey key, final HostBeanDefinition definition, final AdaptationHome home)
        {
            final HostObject bean = new HostObject()
            {
                @Override
                public AdaptationHome getHome()
                {
                    return home;
                }

                @Override
                SchemaNode node(final Path path)
                {
                    return definition.root.getNode(path);
                }

                /** An occurrence's element ("list[0]/x") is its list's ("list/x"). */
                @Override
                HostBeanElement element(final Path path)
                {
                    return definition.elements.get(HostPaths.key(path).replaceAll("\\[\\d+\\]", ""));
                }

                @Override
                HostBeanElement group(final Path path)
                {
                    return definition.groups.get(HostPaths.key(path));
                }

                /** A bean's groups are made of its elements' values (see getValue). */
                @Override
                Path beanGroup(final Path path)
                {
                    return null;
                }

                /** The bean, or a group of it, of a class and set by no value: an instance whose properties are the values of its elements. */
                @Override
                public Object getValue(final Path path)
                {
                    final Path at = Path.ROOT.add(this.resolve(path));
                    final HostBeanElement group = definition.groups.get(HostPaths.key(at));
                    if (group == null || group.beanClass == null || group.maxOccurs > 1 || this.values.containsKey(HostPaths.key(at)))
                        return super.getValue(path);
                    final Class<?> beanClass = group.beanClass;
                    try
                    {
                        final Object value = beanClass.getDeclaredConstructor().newInstance();
                        for (final PropertyDescriptor property : Introspector.getBeanInfo(beanClass).getPropertyDescriptors())
                        {
                            final Object element = property.getWriteMethod() == null ? null : this.getValue(at.add(property.getName()));
                            if (element != null && (property.getPropertyType().isPrimitive() || property.getPropertyType().isInstance(element)))
                                property.getWriteMethod().invoke(value, element);
                        }
                        return value;
                    }
                    catch (final ReflectiveOperationException | IntrospectionException e)
                    {
                        throw new IllegalStateException("The group " + at.format() + " of " + key + " cannot be made a " + beanClass.getName() + ": " + e, e);
                    }
                }
            };
            definition.elements.forEach((path, element) -> {
                if (element.defaultValue != null)
                    bean.values.put(path, element.defaultValue);
            });
            return bean;
        }

        /** A new record, of the default values of its data model. */
        static HostObject newRecord(final AdaptationTable table)
        {
            final HostObject record = new HostObject()
            {
                @Override
                SchemaNode node(final Path path)
                {
                    return table.getTableOccurrenceRootNode().getNode(Path.SELF.add(path));
                }

                @Override
                public AdaptationTable getAdaptationTable()
                {
                    return table;
                }

                /** The dataset that holds the new record. */
                @Override
                public Adaptation getAdaptationInstance()
                {
                    return table.getContainerAdaptation();
                }

                @Override
                public AdaptationHome getHome()
                {
                    return table.getContainerAdaptation().getHome();
                }

                @Override
                void save(final com.valbenia.service.ProcedureContext pContext) throws OperationException
                {
                    final ValueContextForUpdate update = pContext.getContextForNewOccurrence(table);
                    this.values.forEach((path, value) -> update.setValue(value, Path.parse(path)));
                    pContext.doCreateOccurrence(update, table);
                }
            };
            record.values.putAll(((HostSchemaNode) table.getTableNode()).defaultValues());
            return record;
        }

        static HostObject existing(final Adaptation recordOrDataset)
        {
            return new HostObject()
            {
                @Override
                public Object getValue(final Path path)
                {
                    final String key = HostPaths.key(this.resolve(path));
                    final Path group = this.beanGroup(path);
                    return this.occurrence(path) != null || this.values.containsKey(key) || group != null && this.values.containsKey(HostPaths.key(group))
                        ? super.getValue(path) : recordOrDataset.get(Path.SELF.add(this.resolve(path)));
                }

                @Override
                SchemaNode node(final Path path)
                {
                    final SchemaNode root = recordOrDataset.isTableOccurrence()
                        ? recordOrDataset.getContainerTable().getTableOccurrenceRootNode() : recordOrDataset.getSchemaNode();
                    return root.getNode(Path.SELF.add(path));
                }

                @Override
                public Adaptation getAdaptationInstance()
                {
                    return recordOrDataset;
                }

                @Override
                public AdaptationTable getAdaptationTable()
                {
                    return recordOrDataset.isTableOccurrence() ? recordOrDataset.getContainerTable() : null;
                }

                @Override
                public AdaptationHome getHome()
                {
                    return recordOrDataset.getHome();
                }

                @Override
                void save(final com.valbenia.service.ProcedureContext pContext) throws OperationException
                {
                    final ValueContextForUpdate update = pContext.getContext(recordOrDataset.getAdaptationName());
                    this.values.forEach((path, value) -> update.setValue(value, Path.parse(path)));
                    pContext.doModifyContent(recordOrDataset, update);
                }
            };
        }

        /** The node at the path from the object's root: a record's fields are "/a/b", as getPathInAdaptation gives them. */
        abstract SchemaNode node(Path path);

        /** The element of a bean at the path, or null. */
        HostBeanElement element(final Path path)
        {
            return null;
        }

        /** The group of a bean at the path, or null. */
        HostBeanElement group(final Path path)
        {
            return null;
        }

        /**
         * An occurrence of a record's list of groups or a bean's list of beans ("/list[i]"), or a field in it ("/list[i]/field", or
         * "/list[i]/group/field" in a group of it): the list's path and the index; null: none.
         */
        Map.Entry<Path, Integer> occurrence(final Path path)
        {
            final Path at = this.resolve(path);
            for (int i = 0; i < at.getSize(); i++)
            {
                if (at.getStep(i).isIndexed())
                {
                    final Path list = Path.ROOT.add(Path.parse(at.getSubPath(0, i + 1).format().replaceFirst("\\[\\d+\\]$", "")));
                    final SchemaNode node = this.getNode(list);
                    return node.getJavaBeanClass() == null && !(node.isComplex() && node.getMaxOccurs() > 1) ? null : Map.entry(list, at.getStep(i).getIndex());
                }
            }
            return null;
        }

        /** The bean of the item's group at the steps (the item itself for none), made and set in it where it has none; null: none and not made. */
        private Object inItem(final Path list, final Object item, final Path steps, final boolean make)
        {
            Object bean = item;
            Path group = list;
            for (final com.valbenia.schema.Step step : steps.getSteps())
            {
                group = group.add(step);
                Object inner = bean == null ? null : this.getNode(group).executeRead(bean);
                if (inner == null && make && bean != null)
                {
                    inner = this.getNode(group).createNewOccurrence();
                    this.getNode(group).executeWrite(inner, bean);
                }
                bean = inner;
            }
            return bean;
        }

        /** The group of a bean class, kept as one value of a record (see HostSchemaNode#isTerminalValue), of the field at the path; or null. */
        Path beanGroup(final Path path)
        {
            final SchemaNode group = this.getNode(path).getParent();
            return this.getNode(path).isTerminalValueDescendant() && group.getJavaBeanClass() != null && group.getMaxOccurs() == 1
                ? this.resolve(path).getPathWithoutLastStep() : null;
        }

        void save(final com.valbenia.service.ProcedureContext pContext) throws OperationException
        {
            throw OperationException.createError("A bean is not saved");
        }

        Path currentPath()
        {
            return this.current;
        }

        Path resolve(final Path path)
        {
            return path.isAbsolute() ? path : this.current.add(path);
        }

        /** The same values, at the node of the path (from the object's root): a value context of its own. */
        HostObject at(final Path path)
        {
            try
            {
                final HostObject at = (HostObject) this.clone();
                at.current = path.isAbsolute() ? path : Path.ROOT.add(path);
                return at;
            }
            catch (final CloneNotSupportedException e)
            {
                throw new IllegalStateException(e);
            }
        }

        boolean hasErrors()
        {
            return !this.errors.isEmpty();
        }

        /** The errors added to the values so far, which are then forgotten. */
        List<String> takeErrors()
        {
            final List<String> taken = new ArrayList<>(this.errors);
            this.errors.clear();
            return taken;
        }

        /** Takes a posted field: text in the type of the node, a file, or a list; a field of a bean group is set in the group's bean. */
        void post(final Path path, final Object posted)
        {
            final HostBeanElement element = this.element(path);
            // a field in an occurrence (not one posted at the occurrence itself)
            final Map.Entry<Path, Integer> occurrence = this.resolve(path).getLastStep().isIndexed() ? null : this.occurrence(path);
            final Path field = occurrence == null ? path : this.resolve(path);
            final SchemaTypeName type = element != null ? element.type : this.getNode(field).getXsTypeName();
            // a record's list of values in a text area: a value a line (none: no list)
            final List<String> lines = element == null && posted instanceof String && this.getNode(field).getMaxOccurs() > 1
                ? java.util.Arrays.stream(((String) posted).split("\r?\n")).filter(line -> !line.isEmpty()).toList() : null;
            final Object text = lines == null ? posted : lines.isEmpty() ? null : lines;
            Object value = text;
            if (SchemaTypeName.XS_BOOLEAN.equals(type) && text instanceof List)
                value = convert((String) ((List<?>) text).get(((List<?>) text).size() - 1), type);
            else if (text instanceof String)
                value = convert((String) text, type);
            else if (text instanceof Collection)
            {
                final List<Object> list = new ArrayList<>();
                for (final Object item : (Collection<?>) text)
                {
                    // an empty item is none (a list's hidden empty value)
                    if (!((String) item).isEmpty())
                        list.add(convert((String) item, type));
                }
                value = list;
            }
            // a list: of several occurrences, or a group whose value is a List (one value posted, a list of it)
            final Class<?> valueClass = this.getNode(field).getJavaBeanClass();
            if (((element != null ? element.maxOccurs : this.getNode(path).getMaxOccurs()) > 1
                || valueClass != null && List.class.isAssignableFrom(valueClass))
                && value != null && !(value instanceof List))
                value = new ArrayList<>(List.of(value));
            if (occurrence != null)
            {
                this.setInItem(path, occurrence, value);
                return;
            }
            final Path group = element == null ? this.beanGroup(path) : null;
            if (group == null)
            {
                this.values.put(HostPaths.key(path), value);
                return;
            }
            final Object held = this.getValue(group);
            final Object bean = held != null ? held : this.getNode(group).createNewOccurrence();
            this.getNode(path).executeWrite(value, bean);
            // the field is the bean's now (not the value a new record started with)
            this.values.remove(HostPaths.key(path));
            this.values.put(HostPaths.key(group), bean);
        }

        /** Sets the field in the list's occurrence (a new one made up to the index, but by no empty field: an item left empty is
         * none, unless the list requires it, a bean's list of minOccurs past its index). */
        private void setInItem(final Path path, final Map.Entry<Path, Integer> occurrence, final Object value)
        {
            final Object held = this.getValue(occurrence.getKey());
            final List<Object> list = held instanceof List ? new ArrayList<>((List<?>) held) : new ArrayList<>();
            final HostBeanElement required = this.group(occurrence.getKey());
            if (list.size() <= occurrence.getValue() && (value == null || Boolean.FALSE.equals(value))
                && (required == null || required.minOccurs <= occurrence.getValue()))
                return;
            while (list.size() <= occurrence.getValue())
                list.add(this.getNode(occurrence.getKey()).createNewOccurrence());
            final Path steps = this.resolve(path).getSubPath(occurrence.getKey().getSize());
            this.getNode(path).executeWrite(value, this.inItem(occurrence.getKey(), list.get(occurrence.getValue()),
                steps.getSubPath(0, steps.getSize() - 1), true));
            this.values.put(HostPaths.key(occurrence.getKey()), list);
        }

        /**
         * Keeps, of the list's items, those of the indices given (its list editor's items left; an empty one is
         * none), in their order: of the list's value and of the fields posted at its items ("/list[i]/field").
         */
        void keep(final Path list, final List<?> indices)
        {
            final List<Integer> kept = indices.stream().filter(index -> !((String) index).isEmpty()).map(index -> Integer.valueOf((String) index)).toList();
            final String key = HostPaths.key(list);
            if (this.getValue(list) instanceof List)
            {
                final List<?> held = (List<?>) this.getValue(list);
                this.values.put(key, new ArrayList<>(kept.stream().filter(index -> index < held.size()).map(held::get).toList()));
            }
            final java.util.regex.Pattern item = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(key) + "\\[(\\d+)\\](.*)");
            final Map<String, Object> moved = new LinkedHashMap<>();
            for (final String field : new ArrayList<>(this.values.keySet()))
            {
                final java.util.regex.Matcher matcher = item.matcher(field);
                if (matcher.matches())
                {
                    final Object value = this.values.remove(field);
                    final int index = kept.indexOf(Integer.valueOf(matcher.group(1)));
                    if (index >= 0)
                        moved.put(key + "[" + index + "]" + matcher.group(2), value);
                }
            }
            this.values.putAll(moved);
        }

        static Object convert(final String text, final SchemaTypeName type)
        {
            if (text.isEmpty())
                return null;
            if (SchemaTypeName.XS_BOOLEAN.equals(type))
                return Boolean.valueOf(text);
            if (SchemaTypeName.XS_INT.equals(type) || SchemaTypeName.XS_INTEGER.equals(type))
                return Integer.valueOf(text.trim());
            if (SchemaTypeName.XS_DECIMAL.equals(type))
                return new BigDecimal(text.trim());
            return text;
        }

        @Override
        public Object getValue()
        {
            return this.getValue(Path.SELF);
        }

        @Override
        public Object getValue(final Path path)
        {
            if (this.getNode(path) == null)
                throw HostPaths.undeclared("field", path, this.getNode());
            final Map.Entry<Path, Integer> occurrence = this.occurrence(path);
            if (occurrence != null)
            {
                final List<?> list = (List<?>) this.getValue(occurrence.getKey());
                final Path steps = this.resolve(path).getSubPath(occurrence.getKey().getSize());
                if (steps.getSize() == 0)
                    return list == null || list.size() <= occurrence.getValue() ? null : list.get(occurrence.getValue());
                final Object bean = list == null || list.size() <= occurrence.getValue() ? null
                    : this.inItem(occurrence.getKey(), list.get(occurrence.getValue()), steps.getSubPath(0, steps.getSize() - 1), false);
                return bean == null ? null : this.getNode(path).executeRead(bean);
            }
            // a bean's element defined after the bean was registered still gives its default value
            final String key = HostPaths.key(this.resolve(path));
            final Path group = this.values.containsKey(key) ? null : this.beanGroup(path);
            if (group != null && this.values.get(HostPaths.key(group)) != null)
                return this.getNode(path).executeRead(this.values.get(HostPaths.key(group)));
            final HostBeanElement element = this.values.containsKey(key) ? null : this.element(this.resolve(path));
            return element == null ? this.values.get(key) : element.defaultValue;
        }

        @Override
        public Object getValue(final SchemaNode node)
        {
            return this.getValue(node.getPathInAdaptation());
        }

        @Override
        public SchemaNode getNode()
        {
            return this.node(this.current);
        }

        @Override
        public SchemaNode getNode(final Path path)
        {
            return this.node(this.resolve(path));
        }

        @Override
        public Adaptation getAdaptationInstance()
        {
            return null;
        }

        @Override
        public AdaptationTable getAdaptationTable()
        {
            return null;
        }

        @Override
        public AdaptationHome getHome()
        {
            return null;
        }

        /**
         * The value a custom widget validated sets (a field's in a list's item, in that item); at a record's list (its node, or
         * an occurrence "/list[i]", of a list field's widget written once or of a list editor's item), a value that is no list
         * is not taken: the list keeps its items.
         */
        @Override
        public void setNewValue(final Object value)
        {
            if (this.getNode() == null)
                throw HostPaths.undeclared("field", this.current, this.node(Path.ROOT));
            if (value != null && !(value instanceof List) && this.element(this.current) == null && this.getNode().getMaxOccurs() > 1)
                return;
            final Map.Entry<Path, Integer> occurrence = this.current.getSize() == 0 || this.current.getLastStep().isIndexed() ? null : this.occurrence(this.current);
            if (occurrence != null)
                this.setInItem(this.current, occurrence, value);
            else
                this.values.put(HostPaths.key(this.current), value);
        }

        @Override
        public boolean hasErrorsOnNode()
        {
            return this.hasErrors();
        }

        @Override
        public void addError(final String message)
        {
            this.errors.add(message);
        }

        /**
         * Warnings are dropped in this stub and never shown or counted, while the platform
         * displays them on the node.
         */
        @Override
        public void addWarning(final String message)
        {
        }

        /**
         * Only messages of error severity are kept, formatted in English, as errors that block the
         * event; the platform keeps every message with its severity and locale.
         */
        @Override
        public void addMessage(final UserMessage message)
        {
            if (message.getSeverity() != null && message.getSeverity().isError())
                this.errors.add(message.formatMessage(java.util.Locale.ENGLISH));
        }
    }
}
