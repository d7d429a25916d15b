/*
 * Exposes JSON REST endpoints for the table-selection step of the graph model: whether selection
 * is available, loading the tables that can be displayed, and loading the tables behind an
 * external table link. Each handler reads the session and its current dataset from the injected
 * SessionContext and delegates to a shared GraphModelSelectTableService. The load calls wrap the
 * resulting SelectDisplayTableBean in a ResponseData and turn a DMDVException into a failure
 * response carrying a message localized to the session locale.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVException;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactory;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SelectDisplayTableBean;
import com.valbenia.addon.dmdv.rest.graphmodel.GraphModelSelectTableController;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelSelectTableService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelSelectTableServiceImpl;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.Locale;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/ebx-userservice-controller/graphModel/selectTable")
public final class GraphModelSelectTableControllerImpl implements GraphModelSelectTableController {

    /**
     * Injected per request and used for the session, the locale and the repository.
     */
    @Context
    private SessionContext sessionContext;

    private GraphModelSelectTableService selectTableService = new GraphModelSelectTableServiceImpl();

    /**
     * Check whether the "Select Display Table" button should be enabled.
     *
     * @return true to enable "Select Display Table", false otherwise
     */
    @Override
    @GET
    @Path("/hasSelectDisplayTable")
    public Boolean hasSelectDisplayTables() {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        // Availability depends on both the current dataset and the session, as decided by the
        // service.
        return this.selectTableService.hasSelectDisplayTables(currentAdaptation, session);
    }

    /**
     * Load select table page.
     *
     * @param graphDisplay
     *            current graph data.
     * @return the select display table data with the default display options.
     */
    @Override
    @POST
    @Path("/loadDisplayTables")
    public ResponseData<SelectDisplayTableBean> loadDisplayTables(GraphModelDisplay graphDisplay) {
        // The default template is read before the load so that its display options can be attached
        // to every successful result.
        GraphModelTemplate defaultGraphModelTemplate = GraphModelTemplateFactory.getInstance().getDefaultGraphModelTemplate();
        SelectDisplayTableBean selectDisplayTableBean;
        // A missing request body is replaced by an empty display, so the service always receives a
        // non-null graph.
        if (graphDisplay == null) {
            graphDisplay = new GraphModelDisplay();
        }
        Session session = this.sessionContext.getSession();
        Locale locale = this.sessionContext.getSession().getLocale();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        try {
            selectDisplayTableBean = this.selectTableService.loadDisplayTables(graphDisplay, currentAdaptation, session, locale, this.sessionContext.getRepository());
            // Overwrites whatever display options the service set with the default template's
            // options.
            selectDisplayTableBean.setDisplayOptions(defaultGraphModelTemplate.getDisplayOptions());
        } catch (DMDVException ex) {
            // On DMDVException no data is returned; other exceptions propagate.
            return new ResponseData<>(false, ex.getUserMessage().formatMessage(locale), null);
        }
        return new ResponseData<>(true, null, selectDisplayTableBean);
    }

    @Override
    @POST
    @Path("/loadExternalDisplayTables")
    public ResponseData<SelectDisplayTableBean> loadExternalDisplayTables(@QueryParam("externalTableUIKey") String externalTableUIKey,
            GraphModelDisplay graphDisplay) {
        SelectDisplayTableBean selectDisplayTableBean;
        Session session = this.sessionContext.getSession();
        Locale locale = this.sessionContext.getSession().getLocale();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        try {
            // Unlike loadDisplayTables, the graph display is not defaulted when null, no
            // repository is passed, and no default display options are applied.
            selectDisplayTableBean = this.selectTableService.loadExternalDisplayTables(graphDisplay, externalTableUIKey, currentAdaptation, session,
                    locale);
        } catch (DMDVException ex) {
            return new ResponseData<>(false, ex.getUserMessage().formatMessage(locale), null);
        }

        return new ResponseData<>(true, null, selectDisplayTableBean);
    }
}
