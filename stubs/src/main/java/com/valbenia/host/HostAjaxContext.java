// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * The context of an ajax component answering a request of the manager that names it (parameter
 * {@value #PARAMETER}): the request's parameters, the service and selection its URL carries (as the
 * URLs of the host's pages and service contexts give them) and the text the component writes, which
 * is the response (the JavaScript it adds follows in a script element). The component is the one of
 * that name that the service's module declares in its module.xml, else any module's.
 */
final class HostAjaxContext extends HostBodyWriter implements UIAjaxContext
{
    static final String PARAMETER = "ajaxComponent";

    private final HttpServletRequest request;

    private final HostServiceContext context;

    private final HostSelection selection;

    private HostAjaxContext(final HttpServletRequest request, final HostServiceContext context, final HostSelection selection)
    {
        super(new HostPaneWriter(context.getSession()));
        this.request = request;
        this.context = context;
        this.selection = selection;
    }

    /** Answers the request with a new instance of the named component, or 404 when no module declares it. */
    static void serve(final List<HostModuleContext> modules, final HostServiceContext context, final HostSelection selection,
        final HttpServletRequest request, final HttpServletResponse response) throws IOException
    {
        final String name = request.getParameter(PARAMETER);
        Class<? extends UIAjaxComponent> declared = null;
        for (final HostModuleContext module : modules)
        {
            if (context.getServiceKey() != null && module.getModule().getModuleName().equals(context.getServiceKey().getModuleName()))
                declared = module.getAjaxComponents().get(name);
        }
        for (final HostModuleContext module : modules)
        {
            if (declared == null)
                declared = module.getAjaxComponents().get(name);
        }
        if (declared == null)
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "no ajax component " + name);
            return;
        }
        final HostAjaxContext ajax = new HostAjaxContext(request, context, selection);
        try
        {
            declared.getDeclaredConstructor().newInstance().doAjaxResponse(ajax);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The ajax component " + name + " cannot be made: " + e, e);
        }
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(ajax.writer.getHtml());
        if (!ajax.writer.getJavaScript().isEmpty())
            response.getWriter().write("<script>\n" + ajax.writer.getJavaScript() + "</script>\n");
    }

    @Override
    public String getOptionalRequestParameterValue(final String aName)
    {
        return this.request.getParameter(aName);
    }

    @Override
    public String[] getOptionalRequestParameterValues(final String aName)
    {
        return this.request.getParameterValues(aName);
    }

    /** The message is the service context's. */
    @Override
    public void addUserMessage(final UserMessage aMessage)
    {
        this.context.addMessage(aMessage);
    }

    @Override
    public AdaptationHome getCurrentHome()
    {
        return this.selection.getDataspace();
    }

    @Override
    public Adaptation getCurrentDataSet()
    {
        return this.selection.getDataset();
    }

    @Override
    public Adaptation getCurrentAdaptation()
    {
        return this.selection.datasetOrRecord();
    }

    @Override
    public Adaptation getCurrentRecord()
    {
        return this.selection.getRecord();
    }

    @Override
    public ServiceContext getServiceContext()
    {
        return this.context;
    }

    @Override
    public Locale getLocale()
    {
        return this.context.getLocale();
    }

    @Override
    public Session getSession()
    {
        return this.context.getSession();
    }

    @Override
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        return this.context.createWebComponentForSubSession();
    }

    @Override
    public String getURLForRest(final String aPath, final URLQuery aQuery)
    {
        return HostServiceContext.restURL(aPath, aQuery);
    }

    @Override
    public String getURLForResource(final String aPath)
    {
        return this.context.getURLForResource(aPath);
    }

    @Override
    public String getURLForResource(final ResourceType aType, final String aName)
    {
        return this.context.getURLForResource(aType, aName);
    }

    @Override
    public String getURLForResource(final String aModuleName, final ResourceType aType, final String aName, final Locale aLocale)
    {
        return this.context.getURLForResource(aModuleName, aType, aName, aLocale);
    }
}
