/*
 * Backs the graph configuration screen opened from a configuration record, and is served by a
 * client application whose first route is "/graphDataConfig". When built with isFromAdmin true,
 * setupObjectContext puts the selected record's dataset, table, a one-record list and the record's
 * UUID string into session attributes. addCustomAttributes then hands the client application URLs
 * for a graph model sub-session component, three ajax components and a link detail component. The
 * link detail URL is built from element 0 of the selected-record session list, so that list must
 * hold at least one record when the display is set up.
 */
package com.valbenia.addon.dmdv.userservice.data;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.help.LinksToDocumentation;
import com.valbenia.addon.dmdv.schema.ajax.LinkConfigurationDetailAjaxComponent;
import com.valbenia.addon.dmdv.schema.ajax.RecordDetailAjaxComponent;
import com.valbenia.addon.dmdv.schema.ajax.TableConfigurationDetailAjaxComponent;
import com.valbenia.addon.dmdv.userservice.AbstractRESTUserService;
import com.valbenia.addon.dmdv.userservice.RESTClientApplication;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to define the user service of the graph configuration
 * 
 *
 */
public final class GraphDataConfigUserService<T extends RecordEntitySelection> extends AbstractRESTUserService<T>
{
    /**
     * Set once in the constructor; decides both whether setupObjectContext writes session
     * attributes and which graph model service key the graph model URL uses.
     */
    private boolean isFromAdmin;

    public GraphDataConfigUserService(boolean isFromAdmin)
    {
        this.isFromAdmin = isFromAdmin;
    }

    /**
     * The client application opens on this route; GraphDataUserService uses "/graphData" for the
     * same purpose.
     */
    @Override
    protected final String getEntryRoute()
    {
        return "/graphDataConfig";
    }

    /**
     * Every event outcome is returned unchanged, so this service adds no handling of its own.
     */
    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<T> context, UserServiceEventOutcome outcome)
    {
        return outcome;
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<T> context, UserServiceObjectContextBuilder builder)
    {
        // Outside admin mode nothing is written, and any session attributes already present are
        // left as they are.
        if (isFromAdmin)
        {
            // store the dataset and table of the selected configuration record
            context.getSession().setAttribute("currentAdaptationFromUserService", context.getEntitySelection().getDataset());
            context.getSession().setAttribute("currentTableFromUserService", context.getEntitySelection().getTable());
            // keep the selected record for next action
            List<Adaptation> selectedRecords = new ArrayList<>();
            // A one-element list gives this attribute the same shape as the multi-record list
            // GraphDataUserService stores under the same key, so readers of the attribute can
            // treat both alike.
            selectedRecords.add(context.getEntitySelection().getRecord());
            context.getSession().setAttribute("selectedRecordFromUserService", selectedRecords);
            // get the key attribute of graph config and store it at session
            String configurationId = context.getEntitySelection().getRecord().get(DMDVConfigurationPaths._DataConfiguration_Configuration._Uuid).toString();
            context.getSession().setAttribute("currentGraphConfigurationKeyAttribute", configurationId);
        }
    }

    /**
     * Intentionally empty: no validation is performed for this service.
     */
    @Override
    public void validate(UserServiceValidateContext<T> context)
    {
    }

    /**
     * Each attribute added here is passed to the client application by name, so the names must
     * match what the client side reads.
     */
    @Override
    protected void addCustomAttributes(UserServiceSetupDisplayContext<T> context,
            UserServiceDisplayConfigurator displayConf,
            UserServiceWriter writer,
            RESTClientApplication clientApp)
    {
        // The graph model component is pointed at the dataset that SessionContextUtil reports as
        // current for this session.
        UIHttpManagerComponent graphModel = displayConf.createWebComponentForSubSession();
        graphModel.selectInstanceOrOccurrence(SessionContextUtil.getInstance().getCurrentDataset(context.getSession()));
        // Adds the parameter isCallFromGraphConfig with the text "true"; GraphDataUserService adds
        // the same flag when it builds its link to the configuration service.
        AddonWebComponentUtils.addSpecificParameters(graphModel, "isCallFromGraphConfig", Boolean.TRUE.toString());
        // Admin callers get the admin graph model service key, and all other callers get the
        // standard one.
        if (isFromAdmin)
        {
            graphModel.setService(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY_ON_ADMIN);
        }
        else
        {
            graphModel.setService(DMDVAPIConstants.GRAPH_MODEL_SERVICE_KEY);
        }
        graphModel.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        // The value sent is the full URI including the parameters and the close-button setting
        // applied above.
        clientApp.addAttribute("graphModelFromConfig", graphModel.getURIWithParameters());

        // Each ajax URL is looked up by the simple class name of its component, so renaming a
        // component class changes the key used here.
        clientApp.addAttribute("tableConfigurationDetailAjaxURL", displayConf
                .getURLForAjaxComponent(TableConfigurationDetailAjaxComponent.class.getSimpleName()));
        clientApp.addAttribute("linkConfigurationDetailAjaxURL", displayConf
                .getURLForAjaxComponent(LinkConfigurationDetailAjaxComponent.class.getSimpleName()));
        clientApp.addAttribute("recordDetailAjaxURL",
                displayConf.getURLForAjaxComponent(RecordDetailAjaxComponent.class.getSimpleName()));
        clientApp.addAttribute("displayLinkDetailURL", getDisplayLinkDetailURL(context, displayConf));

    }

    /**
     * Uses element 0 of the selected-record session list; an empty list makes get(0) throw
     * IndexOutOfBoundsException, so the display cannot be set up.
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
     * The help link is the documentation index URL followed by "?page=" and the quick start page
     * key.
     */
    @Override
    protected LinkToDocumentation getHelpURL()
    {
        return new LinkToDocumentation(
                LinksToDocumentation.DOCUMENTATION_INDEX.toString() + "?page="
                        + LinksToDocumentation.USER_GUIDE.USER_DATA_VALUE_GRAPH_QUICK_START.toString(), null, false);
    }
}
