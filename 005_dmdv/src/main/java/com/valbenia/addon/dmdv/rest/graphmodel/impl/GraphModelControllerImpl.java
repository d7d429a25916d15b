/*
 * Serves the JSON REST endpoints that build, filter, center and refresh graph-model diagrams for
 * the dataset bound to the current session. Each handler takes the Session from the injected
 * SessionContext and decides where the schema comes from: a data-model-assistant dataset, a
 * graph-configuration run that reads the "selectedSchemaLocation" session attribute, or the
 * current dataset itself. It then calls the matching GraphModelGeneralService method.
 * Graph-producing calls fill a GraphModelDisplay in place or attach a new display bean to the one
 * the client sent. generateGraphModel also stores the template style in the session, keyed by the
 * schema location string. The API variants resolve their context from a configuration name or a
 * diagram generator class name instead.
 */
package com.valbenia.addon.dmdv.rest.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVException;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.ApplyFilterParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelCallerWrapper;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelFeatureBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.ProfileSession;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.UpdateGraphParam;
import com.valbenia.addon.dmdv.rest.graphmodel.GraphModelController;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelGeneralService;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.CustomGraphModelFromDiagramGeneratorServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.CustomGraphModelServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphmodel.impl.GraphModelGeneralServiceImpl;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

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
@Path("/ebx-userservice-controller/graphModel")
public final class GraphModelControllerImpl implements GraphModelController {

    /**
     * The framework injects this per request, and every endpoint reads the session and repository
     * through it.
     */
    @Context
    private SessionContext sessionContext;

    /**
     * Shared service that handles all graph work except centerTableFromAPI, which builds its own
     * service per call.
     */
    private GraphModelGeneralService graphModelGeneralService = new GraphModelGeneralServiceImpl();

    /**
     * Check whether the "Synchronize Template" button should be enabled.
     *
     * @return true to enable "Synchronize Template", false otherwise
     */
    @GET
    @Path("/hasSynchronizeTemplate")
    public boolean hasSynchronizeTempalte() {
        Session session = this.sessionContext.getSession();
        // The current dataset is fetched up front but is only read in the else branch.
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        boolean isFromDataConfig = DataAccess.getInstance().isRunFromGraphConfig(session);
        SchemaLocation schemaLocation;
        // In a graph-configuration run the schema is the one stored as a formatted location string
        // in the session, not the dataset's own schema.
        if (isFromDataConfig) {
            String schemaLocationFormat = (String) session.getAttribute("selectedSchemaLocation");
            schemaLocation = SchemaLocation.parse(schemaLocationFormat);
        } else {
            schemaLocation = currentAdaptation.getSchemaLocation();
        }
        return graphModelGeneralService.hasSynchronizeTemplate(schemaLocation, session);
    }

    /**
     * Call to service to generate graph nodes from main table of data space
     *
     * @param graphModelGenerateParam
     *            the graph model generate parameter
     * @return the graph model display
     */
    @Override
    @POST
    @Path("/generateGraphModel")
    public ResponseData<GraphModelDisplay> generateGraphModel(GraphModelGenerateParam graphModelGenerateParam) {
        // Starts empty; the chosen service method fills it in place, so it is the response payload
        // whichever branch runs.
        GraphModelDisplay graphDisplay = new GraphModelDisplay();
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        // Default session key, replaced in the graph-configuration branch so that the template
        // style is stored under the selected location.
        String schemaLocation = currentAdaptation.getSchemaLocation().format();

        try {
            // The DMA check comes first, so a DMA dataset takes that path even if the session also
            // marks a graph-configuration run.
            if (DataAccess.getInstance().isRunFromDMA(currentAdaptation)) {
                graphModelGeneralService.generateGraphModelFromDMA(graphModelGenerateParam, currentAdaptation,
                        this.sessionContext, graphDisplay);
            } else if (DataAccess.getInstance().isRunFromGraphConfig(session)) {
                schemaLocation = (String) session.getAttribute("selectedSchemaLocation");
                // The schema node is resolved through the repository from the parsed location,
                // because in this mode the current dataset does not carry the schema being drawn.
                SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation), this.sessionContext.getRepository());

                graphModelGeneralService.generateGraphModelFromDataConfig(schemaNode, graphModelGenerateParam, this.sessionContext, graphDisplay);
            } else {
                graphModelGeneralService.generateGraphModel(graphModelGenerateParam, currentAdaptation, this.sessionContext, graphDisplay);
            }
            // Caches the template style under the schema location string, for example the
            // dataset's formatted location or the selected one. It is only reached when generation
            // succeeded, so a failure leaves any earlier value in place.
            session.setAttribute(schemaLocation, graphDisplay.getTemplateStyle());
        } catch (DMDVException ex) {
            return new ResponseData<>(false, ex.getUserMessage().formatMessage(session.getLocale()), null);
        }

        return new ResponseData<>(true, null, graphDisplay);
    }

    /**
     * Call to service to generate graph nodes from external table of a table node
     *
     * @param externalTableUIKey
     *            the external table UIKey
     * @param graphDisplay
     *            the graph display
     * @return the graph model display
     */
    @POST
    @Path("/generateExternalGraphModel")
    public GraphModelDisplay generateExternalGraph(@QueryParam("externalTableUIKey") String externalTableUIKey,
            GraphModelDisplay graphDisplay) {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        // The client's current display and the clicked external table key go to the service, which
        // returns the expanded graph.
        return graphModelGeneralService.generateExternalGraphModel(graphDisplay, externalTableUIKey, currentAdaptation, this.sessionContext);
    }

    /**
     * Apply the filter for the nodes
     *
     * @param applyFilterParam
     *            the apply filter parameter
     * @return the graph model display
     */
    @POST
    @Path("/applyFilter")
    public GraphModelDisplay applyFilter(ApplyFilterParam applyFilterParam) {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        // Nodes that arrive from the client carry their schema node only as a path string, so in
        // DMA mode each is reattached to a real SchemaNode resolved under the data model root
        // before filtering.
        if (DataAccess.getInstance().isRunFromDMA(currentAdaptation)) {
            SchemaNode locationRootNode = AddonDMAUtils.getDataModelRootNode(currentAdaptation, session);
            applyFilterParam.getGraphDisplay().getNodes().forEach((nodeKey) -> {
                NodeSpecification nodeSpecification = applyFilterParam.getGraphDisplay().getNodeSpecification(nodeKey);
                // Inside forEach this return skips only the current node; nodes without a path
                // string keep no SchemaNode.
                if (nodeSpecification.getSchemaNodeAsString() == null) {
                    return;
                }
                // The path is resolved relative to the data model root obtained from the DMA
                // utilities, not relative to the dataset schema.
                SchemaNode node = locationRootNode.getNode(com.valbenia.schema.Path.parse(nodeSpecification.getSchemaNodeAsString().getPath()));
                nodeSpecification.setSchemaNode(node);
            });
            // The reattached nodes travel inside the graph display, while the separate schema
            // argument is the dataset's own schema node.
            return graphModelGeneralService.applyFilterFromDMA(applyFilterParam.getGraphDisplay(), applyFilterParam.getNodeKeys(),
                    currentAdaptation, currentAdaptation.getSchemaNode(), this.sessionContext);
        } else {
            SchemaNode schemaNode;
            // Outside DMA the filter schema is either the session's selected location
            // (graph-configuration run) or the dataset schema.
            if (DataAccess.getInstance().isRunFromGraphConfig(session)) {
                String schemaLocationFormat = (String) session.getAttribute("selectedSchemaLocation");
                schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocationFormat), this.sessionContext.getRepository());

            } else {
                schemaNode = currentAdaptation.getSchemaNode();
            }
            return graphModelGeneralService.applyFilter(applyFilterParam.getGraphDisplay(), applyFilterParam.getNodeKeys(), currentAdaptation,
                    schemaNode, this.sessionContext);
        }
    }

    /**
     * Generate Graph Model from API
     *
     * @param graphModelGenerateParam
     *            the graph model generate parameter
     * @param graphConfigurationName
     *            the name of graph model configuration
     */
    @Override
    @POST
    @Path("/generateGraphModelAPI")
    public ResponseData<GraphModelDisplay> generateGraphModelFromAPI(GraphModelGenerateParam graphModelGenerateParam,
            @QueryParam("graphConfigurationName") String graphConfigurationName) {

        // The dataset is looked up by configuration name rather than taken from the session. No
        // exception is caught here, so the response is always marked successful when the call
        // returns.
        Adaptation currentAdaptation = DataAccess.getInstance().getCustomGraphModel(graphConfigurationName);
        GraphModelDisplay graphDisplay = new GraphModelDisplay();
        graphModelGeneralService.generateGraphModelFromAPI(graphModelGenerateParam, graphConfigurationName, currentAdaptation, this.sessionContext,
                graphDisplay);
        return new ResponseData<>(true, null, graphDisplay);
    }

    /**
     * Generate Graph Model from API
     *
     * @param graphModelGenerateParam
     *            the graph model generate parameter
     * @param diagramGeneratorClassName
     *            the name of diagramGenerator
     */
    @Override
    @POST
    @Path("/generateGraphModelAPIDiagramGenerator")
    public ResponseData<GraphModelDisplay> generateGraphModelFromAPIDiagramGenerator(GraphModelGenerateParam graphModelGenerateParam,
            @QueryParam("diagramGeneratorClassName") String diagramGeneratorClassName) {
        GraphModelDisplay graphDisplay = new GraphModelDisplay();
        // The diagram generator variant keeps the session's current dataset and passes the
        // generator class name through unchanged.
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(this.sessionContext.getSession());
        graphModelGeneralService.generateGraphModelFromAPIDiagramGenerator(graphModelGenerateParam, diagramGeneratorClassName, currentAdaptation,
                this.sessionContext, graphDisplay);
        return new ResponseData<>(true, null, graphDisplay);
    }

    /**
     * Center tables
     *
     * @param graphModelGenerateParam
     *            the graph model generate parameter
     * @return the graph model display
     */
    @Override
    @POST
    @Path("/centerTable")
    public GraphModelDisplay centerTable(GraphModelGenerateParam graphModelGenerateParam) {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);

        GraphModelDisplayBean displayBean;

        // Same three-way choice as generateGraphModel. In DMA mode node specifications first get
        // their SchemaNode restored, exactly as in applyFilter.
        if (DataAccess.getInstance().isRunFromDMA(currentAdaptation)) {
            SchemaNode locationRootNode = AddonDMAUtils.getDataModelRootNode(currentAdaptation, session);
            graphModelGenerateParam.getGraphDisplay().getNodes().forEach((nodeKey) -> {
                NodeSpecification nodeSpecification = graphModelGenerateParam.getGraphDisplay().getNodeSpecification(nodeKey);
                // Skips nodes without a path string, as the return acts like continue inside the
                // lambda.
                if (nodeSpecification.getSchemaNodeAsString() == null) {
                    return;
                }
                SchemaNode node = locationRootNode.getNode(com.valbenia.schema.Path.parse(nodeSpecification.getSchemaNodeAsString().getPath()));
                nodeSpecification.setSchemaNode(node);
            });
            displayBean = graphModelGeneralService.centerTableFromDMA(graphModelGenerateParam, currentAdaptation, this.sessionContext);
        } else {
            // The graph-configuration branch additionally passes the schema node resolved from the
            // session's selected location.
            if (DataAccess.getInstance().isRunFromGraphConfig(session)) {
                String schemaLocation = (String) session.getAttribute("selectedSchemaLocation");
                SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation), this.sessionContext.getRepository());
                displayBean = graphModelGeneralService.centerTableFromDataConfig(graphModelGenerateParam, currentAdaptation, schemaNode,
                        this.sessionContext);
            } else {
                displayBean = graphModelGeneralService.centerTable(graphModelGenerateParam, currentAdaptation, this.sessionContext);
            }
        }

        // The client's own display object is returned with the newly computed display bean
        // attached, so its other fields go back unchanged.
        GraphModelDisplay graphDisplay = graphModelGenerateParam.getGraphDisplay();
        graphDisplay.setDisplayBean(displayBean);
        return graphDisplay;
    }

    /**
     * Center tables from API
     *
     * @param graphModelGenerateParam
     *            the graph model generate parameter
     * @param graphConfigurationName
     *            the name of graph model configuration
     * @param diagramGeneratorClassName
     *            the name of diagramGenerator, used when no graph model configuration is given
     * @return the graph model display
     */
    @Override
    @POST
    @Path("/centerTableAPI")
    public GraphModelDisplay centerTableFromAPI(GraphModelGenerateParam graphModelGenerateParam,
            @QueryParam("graphConfigurationName") String graphConfigurationName,
            @QueryParam("diagramGeneratorClassName") String diagramGeneratorClassName) {
        Session session = this.sessionContext.getSession();
        GraphModelDisplayBean displayBean;
        // A non-empty configuration name picks the configuration-based service. When it is null or
        // empty, the diagram generator class name is used, for example graphConfigurationName ""
        // with a class name goes to the second branch.
        if (!StringUtils.isEmpty(graphConfigurationName)) {
            Adaptation currentAdaptation = DataAccess.getInstance().getCustomGraphModel(graphConfigurationName);
            // A service instance is constructed per call for the named configuration, and the
            // dataset comes from that configuration rather than the session.
            displayBean = new CustomGraphModelServiceImpl(graphConfigurationName).centerTable(graphModelGenerateParam, currentAdaptation,
                    this.sessionContext);
        } else {
            Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
            // Here the dataset comes from the session, matching
            // generateGraphModelFromAPIDiagramGenerator.
            displayBean = new CustomGraphModelFromDiagramGeneratorServiceImpl(diagramGeneratorClassName).centerTable(graphModelGenerateParam,
                    currentAdaptation, this.sessionContext);
        }
        GraphModelDisplay graphDisplay = graphModelGenerateParam.getGraphDisplay();
        graphDisplay.setDisplayBean(displayBean);
        return graphDisplay;

    }

    /**
     * Check the saved graph name exists in current data model or not
     *
     * @param savedGraphInfo
     *            the graph information
     * @return true if exists, otherwise, false
     */
    @POST
    @Path("/checkExistSaveGraph")
    public boolean checkExistGraphName(SavedGraphInfo savedGraphInfo) {
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(this.sessionContext.getSession());
        // The check combines the proposed graph name and owner with the current dataset, as sent
        // in the saved-graph info.
        return graphModelGeneralService.checkSaveGraphName(savedGraphInfo.getNewGraphName(), savedGraphInfo.getNewOwner(),
                currentAdaptation);
    }

    /**
     * Get all profile based on current logging user
     *
     * @return list of all profile
     */
    @GET
    @Path("/getAllProfile")
    public ResponseData<ProfileSession> getAllProfile() {
        // Profiles are derived from the session's user and always returned as a success response.
        return new ResponseData<>(true, null, PermissionUtils.getAllProfiles(this.sessionContext.getSession()));
    }

    /**
     * Generate graph model after save template style
     *
     * @param graphModelGenerateParam
     *            the parameter
     * @return the graph model display
     */
    @Override
    @POST
    @Path("/generateGraphModelAfterSaveTemplate")
    public GraphModelDisplay generateGraphModelAfterSaveTemplate(GraphModelGenerateParam graphModelGenerateParam) {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);
        // The DMA and graph-configuration branches each return early. Only a plain dataset run
        // reaches the final call, which uses the current dataset instead of a schema node.
        if (DataAccess.getInstance().isRunFromDMA(currentAdaptation)) {
            GraphModelDisplayBean displayBean = graphModelGeneralService.getGraphModelDisplayBeanAfterSaveTemplateFromDMA(graphModelGenerateParam,
                    currentAdaptation, this.sessionContext);
            GraphModelDisplay graphDisplay = graphModelGenerateParam.getGraphDisplay();
            graphDisplay.setDisplayBean(displayBean);
            return graphDisplay;
        } else if (DataAccess.getInstance().isRunFromGraphConfig(session)) {
            String schemaLocationFormat = (String) session.getAttribute("selectedSchemaLocation");
            // The selected location is parsed and resolved through the repository, as in the other
            // graph-configuration branches.
            SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocationFormat), this.sessionContext.getRepository());
            GraphModelDisplayBean displayBean = graphModelGeneralService.getGraphModelDisplayBeanAfterSaveTemplate(graphModelGenerateParam,
                    schemaNode, this.sessionContext);
            GraphModelDisplay graphDisplay = graphModelGenerateParam.getGraphDisplay();
            graphDisplay.setDisplayBean(displayBean);
            return graphDisplay;
        }
        GraphModelDisplayBean displayBean = graphModelGeneralService.getGraphModelDisplayBeanAfterSaveTemplate(graphModelGenerateParam,
                currentAdaptation, this.sessionContext);
        GraphModelDisplay graphDisplay = graphModelGenerateParam.getGraphDisplay();
        graphDisplay.setDisplayBean(displayBean);
        return graphDisplay;
    }

    /**
     * Get root node of data model
     *
     * @return the root node of data model
     */
    @Override
    @GET
    @Path("/getRootNode")
    public String getRootNode() {
        // The root node is derived from the session alone.
        return graphModelGeneralService.getRootNode(this.sessionContext.getSession());
    }

    /**
     * UpdateGraph model
     *
     * @param updateLocationParam
     *            location to set node position
     * @return GraphModelDisplay object with node position
     */
    @Override
    @POST
    @Path("/updateGraph")
    public GraphModelDisplay updateGraph(UpdateGraphParam updateLocationParam) {
        // The update needs no session or dataset; it works only on the parameters sent.
        return graphModelGeneralService.updateGraph(updateLocationParam);
    }

    @Override
    @GET
    @Path("/getAdaptationName")
    public ResponseData<String> getAdaptationName() {
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(this.sessionContext.getSession());
        // The name is computed by the service from the session's current dataset and wrapped as a
        // success response.
        String adaptationName = graphModelGeneralService.getAdaptationName(currentAdaptation);
        return new ResponseData<>(true, null, adaptationName);
    }

    @Override
    @GET
    @Path("/getCaller")
    public GraphModelCallerWrapper getCaller() {
        Session session = this.sessionContext.getSession();
        Adaptation currentAdaptation = SessionContextUtil.getInstance().getCurrentDataset(session);

        // The close-button flag and the feature set are taken from the session independently of
        // the caller type.
        boolean closeButtonDisplayed = graphModelGeneralService.isCloseButtonDisplayed(session);
        // Caller precedence is API, then DATA_CONFIG, then DMA, with SERVICE when no check
        // matches. A session that is both an API run and a DMA dataset therefore reports API.
        Caller caller = Caller.SERVICE;
        if (this.graphModelGeneralService.isRunApi(session)) {
            caller = Caller.API;
        } else if (this.graphModelGeneralService.isRunFromDataConfig(session)) {
            caller = Caller.DATA_CONFIG;
        } else if (this.graphModelGeneralService.isRunFromDMA(currentAdaptation)) {
            caller = Caller.DMA;
        }

        GraphModelFeatureBean graphFeature = graphModelGeneralService.getGraphFeature(session);
        return new GraphModelCallerWrapper(caller, closeButtonDisplayed, graphFeature);
    }

    @GET
    @Path("/graphConfigurationName")
    public ResponseData<String> getGraphConfigName() {
        Session session = this.sessionContext.getSession();
        // Reads the configuration name kept for this session and always reports success.
        String graphConfigName = graphModelGeneralService.getGraphConfigName(session);
        return new ResponseData<>(true, null, graphConfigName);
    }

    @Override
    @GET
    @Path("/diagramGeneratorClassName")
    public ResponseData<String> getDiagramGeneratorClassName() {
        Session session = this.sessionContext.getSession();
        // Same pattern for the diagram generator class name stored for the session.
        String diagramGeneratorClassName = graphModelGeneralService.getDiagramGeneratorClassName(session);
        return new ResponseData<>(true, null, diagramGeneratorClassName);
    }
}
