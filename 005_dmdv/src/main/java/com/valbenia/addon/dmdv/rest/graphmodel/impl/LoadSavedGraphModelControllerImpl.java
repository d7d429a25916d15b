/*
 * REST endpoints manage saved graph models: listing them, rebuilding one, checking
 * synchronization, names and permissions, and saving a graph or its description. Most endpoints
 * resolve the current dataset from the injected session, then delegate to the shared general
 * service or the save-graph service. Generation and synchronization instead build a fresh service
 * around the posted body for each call. Graph names from SavedGraphInfo are trimmed before they
 * reach the services, so names differing only by surrounding spaces are treated alike.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.LocaleInfo;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.config.SaveGraphResultType;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphContext;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphList;
import com.valbenia.addon.dmdv.rest.graphmodel.LoadSavedGraphModelController;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelGeneralService;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelHasSynchronizationService;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelLoadSavedGraphService;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelSaveGraphService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelGeneralServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelHasSynchronizationServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelLoadSavedGraphServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelSaveGraphServiceImpl;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.List;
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
@Path("/ebx-userservice-controller/loadSavedGraphModel")
public final class LoadSavedGraphModelControllerImpl implements LoadSavedGraphModelController
{
    /**
     * Filled in by the JAX-RS runtime; every endpoint reads its session through it.
     */
    @Context
    private SessionContext sessionContext;
    
    /**
     * Shared service behind the name checks, permission checks and both save endpoints.
     */
    private GraphModelGeneralService graphModelGeneralService = new GraphModelGeneralServiceImpl();
    
    /**
     * Used only by loadSavedGraphModels to build the list of saved graphs.
     */
    private GraphModelSaveGraphService savedGraphHandler = new GraphModelSaveGraphServiceImpl();
    
    public LoadSavedGraphModelControllerImpl()
    {
        super();
    }
    
    @Override
    @POST
    @Path("/generateSavedGraphModel")
    public GraphModelDisplay generateSavedGraphModel(SavedGraphContext savedGraphContext)
    {
        final Adaptation currentAdaptation = SessionContextUtil.getInstance()
                .getCurrentDataset(sessionContext.getSession());
        
        // Sets to null the session attribute keyed by the current dataset's formatted schema
        // location before the graph is built. Any value left under that key earlier in the session
        // therefore does not carry into this generation.
        this.sessionContext.getSession()
                .setAttribute(currentAdaptation.getSchemaLocation().format(), null);
        
        // A new service per request, holding the posted context; it then receives the dataset and
        // the whole session context, not just the session.
        GraphModelLoadSavedGraphService generateGraphModel = new GraphModelLoadSavedGraphServiceImpl(
                savedGraphContext);
        return generateGraphModel.generateSavedGraphModel(currentAdaptation, sessionContext);
    }
    
    @Override
    @GET
    @Path("/loadSavedGraphModels")
    public ResponseData<SavedGraphList> loadSavedGraphModels()
    {
        final Session session = sessionContext.getSession();
        final Locale locale = session.getLocale();
        final Adaptation currentAdaptation = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        // Permission gate: if the "LoadGraphModel" service is disabled on this dataset, a failure
        // response with a localized message and no data is returned, and no listing is done.
        if (PermissionUtils.isServiceDisabledOnDataSet("LoadGraphModel", currentAdaptation, session))
        {
            return new ResponseData<>(false,
                    DMDVErrorMessages.get_Dmdv_Unexpected_Service_Permission().formatMessage(locale),
                    null);
        }
        
        // The locale is passed along so the service can localize what it returns; the list is then
        // wrapped in SavedGraphList for the response.
        final List<SavedGraphBean> result = savedGraphHandler.loadSavedGraphModels(currentAdaptation,
                session, locale);
        return new ResponseData<>(true, null, new SavedGraphList(result));
    }
    
    @GET
    @Path("/hasSavedGraph")
    public boolean hasSavedGraph()
    {
        final Session session = sessionContext.getSession();
        final Adaptation currentAdaptation = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        // The current user's label is passed as the third argument, so the answer is scoped to the
        // calling user.
        return graphModelGeneralService.hasSavedGraph(session, currentAdaptation,
                session.getUserReference().getLabel());
    }
    
    @Override
    @POST
    @Path("/hasSynchronization")
    public GraphModelDisplay hasSynchronization(SavedGraphBean graphConfigPk)
    {
        final Locale locale = sessionContext.getSession().getLocale();
        
        // Built around the posted key; only the session locale is taken from the request context.
        GraphModelHasSynchronizationService synchronizationService = new GraphModelHasSynchronizationServiceImpl(
                graphConfigPk);
        return synchronizationService.hasSynchronization(locale);
    }
    
    @POST
    @Path("/checkSaveGraphNameWithSharedUser")
    public boolean checkSaveGraphNameWithSharedUser(SavedGraphInfo info)
    {
        // Trims the name in place on the posted object, so the service sees the trimmed value; a
        // null name throws NullPointerException here.
        info.setNewGraphName(info.getNewGraphName().trim());
        
        final Session session = sessionContext.getSession();
        Adaptation profileDataSet = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        return graphModelGeneralService.checkSameRelatedSaveGraphName(info, profileDataSet, session);
    }
    
    @POST
    @Path("/checkSaveGraphModel")
    public boolean checkSaveGraphModel(SavedGraphInfo info)
    {
        final Adaptation profileDataSet = SessionContextUtil.getInstance()
                .getCurrentDataset(sessionContext.getSession());
        // Here the trimmed name is passed directly and not written back onto info, unlike
        // checkSaveGraphNameWithSharedUser.
        return graphModelGeneralService.checkSaveGraphName(info.getNewGraphName().trim(),
                info.getNewOwner(), profileDataSet);
    }
    
    @GET
    @Path("/hasSaveGraphPermission")
    public boolean hasSaveGraphPermission(@QueryParam("owner") String owner)
    {
        Session session = sessionContext.getSession();
        // The owner comes from the query string; JAX-RS passes null when the "owner" parameter is
        // absent.
        return graphModelGeneralService.hasSaveGraphPermission(owner, session);
    }
    
    @POST
    @Path("/hasGraphViewPermission")
    public boolean hasGraphViewPermission(SavedGraphInfo info)
    {
        final Session session = sessionContext.getSession();
        final Adaptation profileDataSet = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        return graphModelGeneralService.hasGraphViewPermission(info.getNewGraphName()
                .trim(), info.getNewOwner(), profileDataSet, session);
    }
    
    @GET
    @Path("/getLocale")
    public List<LocaleInfo> getLocale()
    {
        return DMDVEBXUtils.getLocale();
    }
    
    @POST
    @Path("/saveGraphModel")
    public SaveGraphResultType saveGraphModel(SavedGraphInfo saveGraphInfo)
    {
        final Session session = sessionContext.getSession();
        final Adaptation profileDataSet = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        // The save runs first; the view check below then uses the same trimmed name and owner to
        // see whether the caller can still open what was saved.
        SaveGraphResultType result = graphModelGeneralService
                .saveGraphModel(saveGraphInfo, profileDataSet, session);
        
        boolean hasGraphViewPermission = graphModelGeneralService.hasGraphViewPermission(saveGraphInfo.getNewGraphName()
                .trim(), saveGraphInfo.getNewOwner(), profileDataSet, session);
        
        // Example: a SUCCESS save where the caller lacks view permission is returned as
        // NO_VIEW_PERMISSION. Any other result, such as FAILED, is returned unchanged even without
        // view permission.
        return result == SaveGraphResultType.SUCCESS && !hasGraphViewPermission ? SaveGraphResultType.NO_VIEW_PERMISSION : result;
    }
    
    @POST
    @Path("/saveDecriptionGraphModel")
    public SaveGraphResultType saveGraphModelDescription(SavedGraphInfo saveGraphInfo)
    {
        final Session session = sessionContext.getSession();
        final Adaptation profileDataSet = SessionContextUtil.getInstance()
                .getCurrentDataset(session);
        
        // The service's boolean maps to SUCCESS for true and FAILED for false; no other result
        // type comes from this endpoint.
        return graphModelGeneralService
                .saveDescriptionGraphModel(saveGraphInfo, profileDataSet, session) ? SaveGraphResultType.SUCCESS
                : SaveGraphResultType.FAILED;
    }
}
