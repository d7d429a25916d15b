/*
 * Serves JSON REST endpoints under the graphData path that let a client choose a graph
 * configuration, read its node templates and style, change or synchronize its orientation, and
 * build, validate or expand the graph. Endpoints that need user context take the session from the
 * injected SessionContext. They hand the work, with the session locale where needed, to a
 * GraphDataGeneralService. Many results are wrapped in ResponseData, whose first argument flags
 * success and whose second carries the exception message on failure. initGraph records the chosen
 * configuration key as a session attribute before it builds anything.
 */
package com.valbenia.addon.dmdv.rest.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphActionInfo;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataCallerWrapper;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataConfigurationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataFeatureBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphNameBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.service.business.base.BaseService;
import com.valbenia.addon.dmdv.service.business.base.impl.BaseServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphdata.GraphDataGeneralService;
import com.valbenia.addon.dmdv.service.business.graphdata.impl.GraphDataGeneralServiceImpl;
import com.valbenia.rest.annotation.Documentation;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.service.Session;

import java.util.List;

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
@Path(value = "/ebx-userservice-controller/graphData")
@Documentation(value = "DMDV jaxrs rest services for graph data using config")
public final class GraphDataController {
    @Context
    private SessionContext sessionContext;

    /**
     * Both services are created with new when the controller is built, not looked up or injected.
     */
    private final GraphDataGeneralService graphDataGeneralService = new GraphDataGeneralServiceImpl();
    private final BaseService baseService = new BaseServiceImpl();

    /**
     * Returns the caller from the base service and the graph feature bean for the same session
     * together in one wrapper, so the client needs a single request.
     */
    @Path("/getCaller")
    @GET
    public GraphDataCallerWrapper getCaller() {
        Session session = sessionContext.getSession();
        Caller caller = this.baseService.getCaller(session);
        GraphDataFeatureBean graphFeature = this.graphDataGeneralService.getGraphFeature(session);
        return new GraphDataCallerWrapper(caller, graphFeature);
    }

    /**
     * Looks the configuration name up against the container table of the first selected record in
     * the session. Only DMDVAddonException becomes a failed ResponseData, so any other exception
     * propagates out of this method.
     */
    @Path("/getGraphConfigurationKey")
    @GET
    public ResponseData<GraphNameBean> getGraphConfigurationKey(@QueryParam("configurationName") final String configurationName) {
        try {
            GraphNameBean result = this.graphDataGeneralService.getGraphConfigurationKey(configurationName, this.sessionContext.getSession(),
                        SessionContextUtil.getInstance().getSelectedRecord(this.sessionContext.getSession()).get(0).getContainerTable(),
                        this.sessionContext.getSession().getLocale());
            return new ResponseData<GraphNameBean>(true, null, result);
        } catch (DMDVAddonException ex) {
            return new ResponseData<GraphNameBean>(false, ex.getMessage(), null);
        }
    }

    /**
     * Lists configurations for the table currently shown in the session, while
     * getGraphConfigurationKey uses the table of the first selected record instead.
     */
    @Path("/getGraphConfiguration")
    @GET
    public List<DMDVRecord> getGraphConfiguration() {
        return this.graphDataGeneralService.getGraphConfiguration(SessionContextUtil.getInstance().getCurrentTable(this.sessionContext.getSession()),
                this.sessionContext.getSession().getLocale());
    }

    /**
     * Needs only the key, no session, and has no error wrapping, so a service exception reaches
     * the JAX-RS layer unchanged.
     */
    @Path("/graphTemplate")
    @GET
    public List<NodeTemplateBean> getGraphTemplate(@QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        return this.graphDataGeneralService.getGraphTemplate(graphConfigurationKey);
    }
    
    @Path("/graphStyle")
    @GET
    public GraphStyleBean getGraphStyle(@QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        return this.graphDataGeneralService.getGraphStyle(graphConfigurationKey, this.sessionContext.getSession(), this.sessionContext.getSession().getLocale());
    }

    /**
     * An absent directionType arrives as 0, the JAX-RS default for a primitive int, and no range
     * check is made here.
     */
    @Path("/updateDirection")
    @GET
    public ResponseData<String> updateGraphOrientation(
            @QueryParam("directionType") final int directionType,
            @QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        // Catches every Exception, unlike getGraphConfigurationKey and getGraphOrientation, so any
        // failure becomes a false flag with its message.
        try {
            return new ResponseData<String>(true, null, this.graphDataGeneralService.updateDirection(directionType, graphConfigurationKey, this.sessionContext.getSession()));
        } catch (Exception ex) {
            return new ResponseData<String>(false, ex.getMessage(), null);
        }
    }
    
    /**
     * Returns the service's int as the whole response body with no ResponseData wrapper; it passes
     * only the key, whereas isOrientationSynchronized also passes the session.
     */
    @Path("/synDataConfig")
    @GET
    public int synchronizeOrientation(@QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        return this.graphDataGeneralService.synchronizeOrientation(graphConfigurationKey);
    }

    @Path("/checkDataConfigSyn")
    @GET
    public boolean isOrientationSynchronized(@QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        return this.graphDataGeneralService.isOrientationSynchronized(graphConfigurationKey, this.sessionContext.getSession());
    }

    /**
     * Returns the data configuration bean for the key; a DMDVAddonException turns into a failed
     * ResponseData carrying its message.
     */
    @Path("/graphDataConfigBean")
    @GET
    public ResponseData<GraphDataConfigurationBean> getGraphOrientation(@QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        try {
            GraphDataConfigurationBean result = this.graphDataGeneralService.getGraphDataConfigurationBean(graphConfigurationKey, this.sessionContext.getSession());
            return new ResponseData<GraphDataConfigurationBean>(true, null, result);
        } catch (DMDVAddonException ex) {
            return new ResponseData<GraphDataConfigurationBean>(false, ex.getMessage(), null);
        }
    }

    /**
     * An absent isExpandRecursively arrives as false, the JAX-RS default for a primitive boolean.
     */
    @Path("/initGraph")
    @GET
    public ResponseData<GraphDataBean> initGraph(
            @QueryParam("graphConfigurationKey") final String graphConfigurationKey,
            @QueryParam("isExpandRecursively") final boolean isExpandRecursively) {
        // Set before the try block, so the session holds this key even when building the graph
        // then fails.
        this.sessionContext.getSession().setAttribute("currentGraphConfigurationKeyAttribute", graphConfigurationKey);
        try {
            List<Adaptation> selectedRecord = SessionContextUtil.getInstance().getSelectedRecord(this.sessionContext.getSession());
            GraphDataBean result = this.graphDataGeneralService.getGraph(graphConfigurationKey, selectedRecord, isExpandRecursively, this.sessionContext.getSession(),
                            this.sessionContext.getSession().getLocale());
            return new ResponseData<GraphDataBean>(true, null, result);
        } catch (DMDVAddonException ex) {
            return new ResponseData<GraphDataBean>(false, ex.getMessage(), null);
        } catch (Exception ex) {
            DMDVLogger.logException(ex);
            return this.graphDataGeneralService.getFailResult(ex);
        }
    }

    /**
     * Runs the service validation for the key against the selected records. Success returns a
     * ResponseData with no graph, and failures are split the same way as in initGraph.
     */
    @Path("/validateGraph")
    @GET
    public ResponseData<GraphDataBean> validateGraph(
            @QueryParam("graphConfigurationKey") final String graphConfigurationKey) {
        try {
            this.graphDataGeneralService.validateGraph(graphConfigurationKey, SessionContextUtil.getInstance().getSelectedRecord(this.sessionContext.getSession()),
                            this.sessionContext.getSession(), this.sessionContext.getSession().getLocale());
            return new ResponseData<>(true, null, null);
        } catch (DMDVAddonException ex) {
            return new ResponseData<>(false, ex.getMessage(), null);
        } catch (Exception ex) {
            DMDVLogger.logException(ex);
            return this.graphDataGeneralService.getFailResult(ex);
        }
    }

    @Path("/expand")
    @POST
    public ResponseData<GraphDataBean> expand(GraphActionInfo expandActionInfo) {
        try {
            GraphDataBean result = this.graphDataGeneralService.expand(expandActionInfo, this.sessionContext.getSession(), this.sessionContext.getSession().getLocale());
            return new ResponseData<>(true, null, result);
        } catch (Exception ex) {
            DMDVLogger.logException(ex);
            return this.graphDataGeneralService.getFailResult(ex);
        }
    }
}
