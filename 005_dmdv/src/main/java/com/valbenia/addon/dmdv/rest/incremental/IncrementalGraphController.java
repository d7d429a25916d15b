/*
 * REST endpoints build and grow an incremental data graph. graphInit starts a graph from the
 * record selected in the session. graphExpand extends it from a posted list of records. getCaller
 * reports the calling context together with the graph features for the session. The two graph
 * endpoints catch any exception, log it and return a failure response carrying the exception
 * message; getCaller lets exceptions propagate.
 */
package com.valbenia.addon.dmdv.rest.incremental;

import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalCallerWrapper;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.IncrementalGraphFeatureBean;
import com.valbenia.addon.dmdv.model.incremental.uibean.RecordBean;
import com.valbenia.addon.dmdv.service.business.base.BaseService;
import com.valbenia.addon.dmdv.service.business.base.impl.BaseServiceImpl;
import com.valbenia.addon.dmdv.service.business.incremental.IncrementalGraphService;
import com.valbenia.addon.dmdv.service.business.incremental.impl.IncrementalGraphServiceImpl;
import com.valbenia.rest.annotation.Documentation;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/ebx-userservice-controller/incrementalData")
@Documentation(value = "DMDV jaxrs rest services for seletecd data service")
public final class IncrementalGraphController
{
    /**
     * Filled in by the JAX-RS runtime; the source of session, locale and selected record.
     */
    @Context
    private SessionContext sessionContext;
    
    /**
     * Builds and expands graphs, and supplies the graph features for getCaller.
     */
    private IncrementalGraphService service = new IncrementalGraphServiceImpl();
    
    /**
     * Used only to work out the caller from the session.
     */
    private BaseService baseService = new BaseServiceImpl();

    public IncrementalGraphController()
    {
        super();
    }
    
    /**
     * The suppression covers the catch below, which logs the exception and returns only its
     * message instead of rethrowing with the original stack.
     */
    @SuppressWarnings("PMD.PreserveStackTrace")
    @GET
    @Path("/graphInit")
    public ResponseData<IncrementalGraphBean> getIncrementalGraphDisplay()
    {
        try
        {
            final Session session = sessionContext.getSession();
            // The starting record is the one stored as selected in the session, so a record must
            // already have been selected before this call.
            final IncrementalGraphBean result = service.initGraph(
                    SessionContextUtil.getInstance().getSelectedRecord(session), session,
                    session.getLocale());
            return new ResponseData<>(true, null, result);
        }
        catch (Exception ex)
        {
            DMDVLogger.logException(ex);

            // The failure response carries ex.getMessage(), which is null for exceptions created
            // without a message.
            return new ResponseData<>(false, ex.getMessage(), null);
        }
    }
    
    @SuppressWarnings("PMD.PreserveStackTrace")
    @POST
    @Path("/graphExpand")
    public ResponseData<IncrementalGraphBean> expandGraph(List<RecordBean> records)
    {
        try
        {
            // The records come from the request body; session and locale are both read from the
            // same injected session.
            IncrementalGraphBean expandGraph = service.expandGraph(records, sessionContext.getSession(),
                    sessionContext.getSession().getLocale());
            return new ResponseData<>(true, null, expandGraph);
        }
        catch (Exception ex)
        {
            DMDVLogger.logException(ex);
            
            return new ResponseData<>(false, ex.getMessage(), null);
        }
    }
    
    @GET
    @Path("/getCaller")
    public IncrementalCallerWrapper getCaller()
    {
        final Session session = sessionContext.getSession();
        // Caller and graph features are both resolved from the session and returned together;
        // unlike the graph endpoints, no exception is caught here.
        Caller caller = baseService.getCaller(session);
        final IncrementalGraphFeatureBean graphFeature = service.getGraphFeature(session);
        return new IncrementalCallerWrapper(caller, graphFeature);
    }
}
