/*
 * Declares what a service running in a web page can read and do, with no logic of its own except
 * getServiceContext, which only casts the HTTP request attribute named after this interface and so
 * gives null when nothing was stored there.
 */
package com.valbenia.service;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

/** Stands in for the platform's API: com.valbenia.service.ServiceContext, the context of a service called in a web page. */
public interface ServiceContext
{
    /** The request attribute under which the host keeps the service context of an HTTP request. */
    String REQUEST_ATTRIBUTE = ServiceContext.class.getName();

    /** The service context of the given HTTP request, or null if none runs in it. */
    static ServiceContext getServiceContext(final HttpServletRequest request)
    {
        return (ServiceContext) request.getAttribute(REQUEST_ATTRIBUTE);
    }

    Session getSession();

    Locale getLocale();

    ServiceKey getServiceKey();

    AdaptationHome getCurrentHome();

    Adaptation getCurrentAdaptation();

    /** The node of the table the service is called on. */
    SchemaNode getCurrentTable();

    SchemaNode getCurrentNode();

    Path getCurrentPathInAdaptation();

    Request getCurrentRequest();

    Request getCurrentRequestOnSelectedOccurrences();

    Request getCurrentRequestOnHierarchyLeaves();

    List<Adaptation> getSelectedOccurrences();

    List<HierarchyNode> getSelectedHierarchyNodes();

    List<SchemaNode> getViewedSchemaNodes();

    boolean isCalledOnHome();

    boolean isCalledOnInstance();

    boolean isCalledOnTable();

    boolean isCalledOnTableSelection();

    boolean isCalledOnOccurrencePage();

    boolean isCalledOnHierarchyNode();

    void addMessage(UserMessage message);

    void setTitle(UserMessage title);

    void setContextSensitiveHelpURL(String url);

    ProcedureResult execute(Procedure procedure);

    ProcedureResult execute(boolean addErrorMessageIfException, Procedure procedure);

    UIServiceComponentWriter getUIComponentWriter();

    UIHttpManagerComponent createWebComponentForRootSession();

    UIHttpManagerComponent createWebComponentForSubSession();

    String getURLForAjaxComponent(String ajaxComponentName, Map<String, String> parameters);

    String getURLForEndingService();

    String getURLForEndingServiceInPopup();

    String getURLForForwardingToResource(String resourcePath);

    String getURLForIncludingResource(String resourcePath);

    String getURLForResource(String resourcePath);

    String getURLForResource(ResourceType resourceType, String resourcePath);

    String getURLForResource(ResourceType resourceType, String resourcePath, Locale locale);

    String getURLForResource(String moduleName, ResourceType resourceType, String resourcePath, Locale locale);

    String getURLForSelection(Adaptation datasetOrRecord);

    String getURLForSelection(Adaptation datasetOrRecord, Path path);

    String getURLForServiceSelection(Adaptation datasetOrRecord, ServiceKey serviceKey);
}
