/*
 * Builds the data value graph for a table view. It starts from either the records selected in the
 * view or the records returned by an XPath query given in the "xpath" parameter. isValidated
 * rejects the run when both sources are empty. setupObjectContext stores the dataset, the table,
 * the record list and the kind of caller in the session, using attribute names shared with
 * GraphDataConfigUserService. addCustomAttributes then passes the input parameters and three
 * sub-session URLs to the client application, each built from the first stored record.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.schema.ajax.RecordDetailAjaxComponent;
import com.valbenia.addon.dmdv.userservice.AbstractRESTUserService;
import com.valbenia.addon.dmdv.userservice.RESTClientApplication;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.List;

/**
 * This class is to define the user service of the graph
 * 
 *
 */
public final class GraphDataUserService<T extends TableViewEntitySelection> extends AbstractRESTUserService<T>
{

    @Override
    protected final String getEntryRoute()
    {
        // The client application opens on this route.
        return "/graphData";
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> context, UserServiceEventOutcome evtOutcome)
    {
        // Event outcomes pass through unchanged.
        return evtOutcome;
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<T> context, UserServiceObjectContextBuilder builder)
    {
        // store the dataset and table of the current table view
        context.getSession().setAttribute("currentAdaptationFromUserService", context.getEntitySelection().getDataset());
        context.getSession().setAttribute("currentTableFromUserService", context.getEntitySelection().getTable());
        // keep the selected records for next action
        List<Adaptation> selectedRecords = DataAccessUtils.getInstance()
                .getAdaptations(context.getEntitySelection().getSelectedRecords().execute());
        // May be null or empty; StringUtils.isEmpty treats both the same in the checks below.
        String xpath = context.getParameter("xpath");
        // Example: two rows selected and no xpath gives a list of 2 records, with isRunFrom set to
        // SERVICE. With an xpath present, isRunFrom becomes WORKFLOW or PERSPECTIVE instead.
        if (!selectedRecords.isEmpty())
        {
            context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
            if (StringUtils.isEmpty(xpath))
            {
                context.getSession().setAttribute("isRunFrom", Caller.SERVICE);
            }
            else
            {
                if (context.getSession().isInWorkflowInteraction(true))
                {
                    context.getSession().setAttribute("isRunFrom", Caller.WORKFLOW);
                }
                else
                {
                    context.getSession().setAttribute("isRunFrom", Caller.PERSPECTIVE);
                }
            }
        }
        else
        {
            // PERSPECTIVE is the default here; it is replaced by WORKFLOW when the session is in a
            // workflow interaction.
            context.getSession().setAttribute("isRunFrom", Caller.PERSPECTIVE);
            if (context.getSession().isInWorkflowInteraction(true))
            {
                context.getSession().setAttribute("isRunFrom", Caller.WORKFLOW);

                // complete the pending workflow interaction
                try
                {
                    // The pending interaction is completed with null so the workflow step does not
                    // wait on this service. An InteractionException is only logged, so setup goes
                    // on to the XPath lookup either way.
                    SessionInteraction interaction = context.getSession().getInteraction(true);
                    if (interaction != null && !interaction.isComplete())
                    {
                        interaction.complete(null);
                    }
                }
                catch (InteractionException ie)
                {
                    DMDVLogger.logException(ie);
                }
            }

            // no selection: the records come from the XPath parameter
            try
            {
                Adaptation dataset = context.getEntitySelection().getDataset();
                // If the request fails, the exception is logged, and
                // "selectedRecordFromUserService" is reset to the empty selection. A query matching no
                // records stores an empty list, which the URL builders' get(0) calls cannot
                // handle.
                Request request = XPathExpressionHelper.createRequestForXPath(dataset, xpath);
                selectedRecords = DataAccessUtils.getInstance().getAdaptations(request.execute());
                context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
            }
            catch (Exception ex)
            {
                DMDVLogger.logException(ex);
                context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
            }
        }

    }

    @Override
    public void validate(UserServiceValidateContext<T> context)
    {
    }

    @Override
    protected void addCustomAttributes(UserServiceSetupDisplayContext<T> context,
            UserServiceDisplayConfigurator displayConf,
            UserServiceWriter writer,
            RESTClientApplication clientApp)
    {
        // Both parameters are the input parameters declared in GraphDataServiceDeclaration; each
        // is null when not supplied.
        String configurationName = context.getParameter("configurationName");
        String isExpandRecursively = context.getParameter("isExpandRecursively");
        // Only a non-empty value is lower-cased, so "TRUE" becomes "true", while null or empty is
        // passed on unchanged.
        if(!StringUtils.isEmpty(isExpandRecursively))
            isExpandRecursively = isExpandRecursively.toLowerCase();
        
        clientApp.addAttribute("configurationName", configurationName);
        clientApp.addAttribute("isExpandRecursively", isExpandRecursively);
        clientApp.addAttribute("viewGraphConfigURL", getViewGraphConfigURL(context, displayConf));
        clientApp.addAttribute("newGraphConfigURL", getNewGraphConfigURL(context, displayConf));
        clientApp.addAttribute("recordDetailAjaxURL",
                displayConf.getURLForAjaxComponent(RecordDetailAjaxComponent.class.getSimpleName()));
        clientApp.addAttribute("displayLinkDetailURL", getDisplayLinkDetailURL(context, displayConf));
    }

    /**
     * Opens the GRAPH_DATA_CONFIG service on the first stored record, with isCallFromGraphConfig
     * set to "true". An empty session list makes get(0) throw.
     */
    private String getViewGraphConfigURL(UserServiceSetupDisplayContext<T> context, UserServiceDisplayConfigurator displayConf)
    {
        UIHttpManagerComponent webComponent = displayConf.createWebComponentForSubSession();

        AddonWebComponentUtils.addSpecificParameters(webComponent, "isCallFromGraphConfig", Boolean.TRUE.toString());

        webComponent.selectInstanceOrOccurrence(SessionContextUtil.getInstance().getSelectedRecord(context.getSession()).get(0));
        webComponent.setService(DMDVAPIConstants.GRAPH_DATA_CONFIG);
        webComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        return webComponent.getURIWithParameters();
    }

    /**
     * Same construction as the view URL, but without the isCallFromGraphConfig flag and targeting
     * NEW_GRAPH_DATA_CONFIG.
     */
    private String getNewGraphConfigURL(UserServiceSetupDisplayContext<T> context, UserServiceDisplayConfigurator displayConf)
    {
        UIHttpManagerComponent webComponent = displayConf.createWebComponentForSubSession();
        webComponent.selectInstanceOrOccurrence(SessionContextUtil.getInstance().getSelectedRecord(context.getSession()).get(0));

        webComponent.setService(DMDVAPIConstants.NEW_GRAPH_DATA_CONFIG);
        webComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        return webComponent.getURIWithParameters();
    }

    /**
     * Built the same way as in GraphDataConfigUserService, from element 0 of the selected-record
     * session list.
     */
    private String getDisplayLinkDetailURL(UserServiceSetupDisplayContext<T> context, UserServiceDisplayConfigurator displayConf)
    {
        UIHttpManagerComponent webComponent = displayConf.createWebComponentForSubSession();
        webComponent.selectInstanceOrOccurrence(SessionContextUtil.getInstance().getSelectedRecord(context.getSession()).get(0));

        webComponent.setService(DMDVAPIConstants.DISPLAY_LINK_DETAIL_SERVICE);
        webComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        return webComponent.getURIWithParameters();
    }

    /**
     * Repeats the selection and XPath lookups of setupObjectContext without writing to the
     * session, only to decide whether a run can start. Example: no rows selected and an xpath
     * matching 3 records returns true, while no rows and an empty xpath adds the error and returns
     * false.
     */
    @Override
    protected boolean isValidated(UserServiceInitializeContext<T> context)
    {
        List<Adaptation> selectedRecords = DataAccessUtils.getInstance()
                .getAdaptations(context.getEntitySelection().getSelectedRecords().execute());
        String xpath = context.getParameter("xpath");
        // The error is raised when neither the selection nor the xpath query yields a record.
        if (selectedRecords.isEmpty() && !StringUtils.isEmpty(xpath))
        {
            try
            {
                Request request = XPathExpressionHelper.createRequestForXPath(context.getEntitySelection().getDataset(), xpath);
                // If the query throws, the exception is only logged; the list stays empty, so the
                // error below is raised.
                selectedRecords = DataAccessUtils.getInstance().getAdaptations(request.execute());
            }
            catch (Exception ex)
            {
                DMDVLogger.logException(ex);
            }
        }
        if (selectedRecords.isEmpty())
        {
            // The message is formatted in the session's locale before it is added to the context.
            context.addError(DMDVErrorMessages.get_Dmdv_Service_Graph_Data_Must_Select_Record().formatMessage(context.getSession().getLocale()));
            return false;
        }

        return true;
    }

    @Override
    protected LinkToDocumentation getHelpURL()
    {
        // The index URL is followed by "?page=" and the page key for generating the user data
        // value graph.
        return new LinkToDocumentation(LinksToDocumentation.DOCUMENTATION_INDEX.toString() + "?page="
                + LinksToDocumentation.USER_GUIDE.USER_DATA_VALUE_GRAPH_GENERATING_USER_DATA_VALUE_GRAPH_USING.toString(), null, false);
    }
}
