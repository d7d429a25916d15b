// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The context of a service called in a web page of the in-memory host: the service, its session,
 * the dataspace (and dataset) it is called on, and the messages the page shows. The host puts it in
 * the HTTP requests of the page under {@link ServiceContext#REQUEST_ATTRIBUTE}.
 */
public final class HostServiceContext implements ServiceContext
{
    private final ServiceKey serviceKey;

    private final Session session;

    private final AdaptationHome home;

    private final Adaptation adaptation;

    private final List<UserMessage> messages = new ArrayList<>();

    public HostServiceContext(final ServiceKey serviceKey, final Session session, final AdaptationHome home,
        final Adaptation adaptation)
    {
        this.serviceKey = serviceKey;
        this.session = session;
        this.home = home;
        this.adaptation = adaptation;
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
        return this.adaptation != null && !this.adaptation.isTableOccurrence();
    }

    @Override
    public boolean isCalledOnTable()
    {
        return false;
    }

    @Override
    public boolean isCalledOnTableSelection()
    {
        return false;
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
        throw HostPaths.notInHost("ServiceContext.getCurrentTable");
    }

    @Override
    public SchemaNode getCurrentNode()
    {
        throw HostPaths.notInHost("ServiceContext.getCurrentNode");
    }

    @Override
    public Path getCurrentPathInAdaptation()
    {
        throw HostPaths.notInHost("ServiceContext.getCurrentPathInAdaptation");
    }

    @Override
    public Request getCurrentRequest()
    {
        throw HostPaths.notInHost("ServiceContext.getCurrentRequest");
    }

    @Override
    public Request getCurrentRequestOnSelectedOccurrences()
    {
        throw HostPaths.notInHost("ServiceContext.getCurrentRequestOnSelectedOccurrences");
    }

    @Override
    public Request getCurrentRequestOnHierarchyLeaves()
    {
        throw HostPaths.notInHost("ServiceContext.getCurrentRequestOnHierarchyLeaves");
    }

    @Override
    public List<Adaptation> getSelectedOccurrences()
    {
        throw HostPaths.notInHost("ServiceContext.getSelectedOccurrences");
    }

    @Override
    public List<HierarchyNode> getSelectedHierarchyNodes()
    {
        throw HostPaths.notInHost("ServiceContext.getSelectedHierarchyNodes");
    }

    @Override
    public List<SchemaNode> getViewedSchemaNodes()
    {
        throw HostPaths.notInHost("ServiceContext.getViewedSchemaNodes");
    }

    @Override
    public void setTitle(final UserMessage title)
    {
        throw HostPaths.notInHost("ServiceContext.setTitle");
    }

    @Override
    public void setContextSensitiveHelpURL(final String url)
    {
        throw HostPaths.notInHost("ServiceContext.setContextSensitiveHelpURL");
    }

    @Override
    public ProcedureResult execute(final Procedure procedure)
    {
        throw HostPaths.notInHost("ServiceContext.execute");
    }

    @Override
    public ProcedureResult execute(final boolean addErrorMessageIfException, final Procedure procedure)
    {
        throw HostPaths.notInHost("ServiceContext.execute");
    }

    @Override
    public UIServiceComponentWriter getUIComponentWriter()
    {
        throw HostPaths.notInHost("ServiceContext.getUIComponentWriter");
    }

    @Override
    public UIHttpManagerComponent createWebComponentForRootSession()
    {
        throw HostPaths.notInHost("ServiceContext.createWebComponentForRootSession");
    }

    @Override
    public UIHttpManagerComponent createWebComponentForSubSession()
    {
        throw HostPaths.notInHost("ServiceContext.createWebComponentForSubSession");
    }

    @Override
    public String getURLForAjaxComponent(final String ajaxComponentName, final Map<String, String> parameters)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForAjaxComponent");
    }

    @Override
    public String getURLForEndingService()
    {
        throw HostPaths.notInHost("ServiceContext.getURLForEndingService");
    }

    @Override
    public String getURLForEndingServiceInPopup()
    {
        throw HostPaths.notInHost("ServiceContext.getURLForEndingServiceInPopup");
    }

    @Override
    public String getURLForForwardingToResource(final String resourcePath)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForForwardingToResource");
    }

    @Override
    public String getURLForIncludingResource(final String resourcePath)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForIncludingResource");
    }

    @Override
    public String getURLForResource(final String resourcePath)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForResource");
    }

    @Override
    public String getURLForResource(final ResourceType resourceType, final String resourcePath)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForResource");
    }

    @Override
    public String getURLForResource(final ResourceType resourceType, final String resourcePath, final Locale locale)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForResource");
    }

    @Override
    public String getURLForResource(final String moduleName, final ResourceType resourceType, final String resourcePath,
        final Locale locale)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForResource");
    }

    @Override
    public String getURLForSelection(final Adaptation datasetOrRecord)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForSelection");
    }

    @Override
    public String getURLForSelection(final Adaptation datasetOrRecord, final Path path)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForSelection");
    }

    @Override
    public String getURLForServiceSelection(final Adaptation datasetOrRecord, final ServiceKey serviceKey)
    {
        throw HostPaths.notInHost("ServiceContext.getURLForServiceSelection");
    }
}
