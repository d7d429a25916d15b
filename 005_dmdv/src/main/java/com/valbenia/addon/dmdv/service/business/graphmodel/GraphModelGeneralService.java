/*
 * Declares the graph model operations: building the DTO and display beans, centering tables,
 * saving graphs and their descriptions, checking names and permissions, filtering, and reading
 * session-driven settings. Most build operations come in parallel variants that start from a
 * schema root node, from an Adaptation, from a DMA context or from an API call with a record key.
 * The two custom implementations shown extend GraphModelGeneralServiceImpl and override
 * generateGraphModelDTO with this signature, building the DTO from a diagram generator class.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.config.SaveGraphResultType;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelFeatureBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.UpdateGraphParam;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This service is for generating and handling the graph model tool box popup.
 */
public interface GraphModelGeneralService {

    /**
     * Takes a schema location for a table rather than an Adaptation, plus the session.
     */
    boolean hasSynchronizeTemplate(SchemaLocation tableLocation, Session session);

    /**
     * The custom implementations override this to create a GraphModelCustomHandlerImpl for their
     * generator class and return its DTO for the locale.
     */
    GraphModelDTO generateGraphModelDTO(Session session, Locale locale);

    /**
     * Overload that starts from a schema root node; the next declaration starts from an Adaptation
     * instead.
     */
    GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(GraphModelGenerateParam graphModelGenerateParam, SchemaNode snRootNode,
            SessionContext context);

    /**
     * Same result as the SchemaNode overload, starting from an Adaptation.
     */
    GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(GraphModelGenerateParam graphModelGenerateParam,
            Adaptation currentAdaptation, SessionContext context);

    /**
     * DMA variant with the same parameters as the Adaptation overload.
     */
    GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplateFromDMA(GraphModelGenerateParam graphModelGenerateParam,
            Adaptation currentAdaptation, SessionContext context);

    /**
     * Unlike the after-save variants, this one receives an existing GraphModelDisplay to build on.
     */
    GraphModelDisplayBean getGraphModelDisplayBean(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
            SessionContext context, GraphModelDisplay graphDisplay);

    /**
     * Center current selected table
     * 
     * @param graphModelGenerateParam
     * @param currentAdaptation
     * @param context
     */
    GraphModelDisplayBean centerTable(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SessionContext context);

    /**
     * Center current selected table
     * 
     * @param graphModelGenerateParam
     * @param currentAdaptation
     * @param snRootNode
     * @param context
     */
    GraphModelDisplayBean centerTableFromDataConfig(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
            SchemaNode snRootNode, SessionContext context);

    /**
     * Center current selected table
     * 
     * @param graphModelGenerateParam
     * @param currentAdaptation
     * @param context
     */
    GraphModelDisplayBean centerTableFromDMA(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
            SessionContext context);

    /**
     * Takes only the session, so the root node comes from session state.
     */
    String getRootNode(Session session);

    /**
     * Save graph model
     * 
     * @param savedGraphInfo
     * @param currentAdaptation
     * @param session
     * @return
     */
    SaveGraphResultType saveGraphModel(SavedGraphInfo savedGraphInfo, Adaptation currentAdaptation, Session session);
    
    /**
     * Save description graph model
     * 
     * @param savedGraphInfo
     * @param currentAdaptation
     * @param session
     * @return
     */
    boolean saveDescriptionGraphModel(SavedGraphInfo savedGraphInfo, Adaptation currentAdaptation, Session session);
    
    /**
     * check is there any same save graph name in same configuration
     * 
     * @param savedGraphInfo
     * @param currentAdaptation
     * @param session
     * @return
     */
    boolean checkSameRelatedSaveGraphName(SavedGraphInfo savedGraphInfo, Adaptation currentAdaptation, Session session);
    
    /**
     * Permission check from the data source and session alone; hasGraphViewPermission below also
     * takes a user name and an Adaptation.
     */
    boolean hasSaveGraphPermission(String datasource, Session session);

    /**
     * can save graph and also has view save graph permission
     * 
     * @param datasource
     * @param username
     * @param currentAdaptation
     * @param session
     * @return
     */

    boolean hasGraphViewPermission(String datasource, String username, Adaptation currentAdaptation, Session session);

    /**
     * 
     * @param configName
     * @param saveGraphName
     * @param currentAdaptation
     * @return
     */
    boolean checkSaveGraphName(String configName, String saveGraphName, Adaptation currentAdaptation);

    /**
     * 
     * @param currentAdaptation
     * @param userName
     * @param session
     * @return
     */
    List<Adaptation> getSavedGraphRecords(Adaptation currentAdaptation, String userName, Session session);

    /**
     * Takes the data source as a string alongside the session and Adaptation.
     */
    boolean hasSavedGraph(Session session, Adaptation currentAdaptation, String datasource);

    /**
     * All inputs arrive bundled in one UpdateGraphParam, and the result is a GraphModelDisplay
     * rather than a display bean.
     */
    GraphModelDisplay updateGraph(UpdateGraphParam updateGraphParam);

    /**
     * Takes any Adaptation and returns its name as a string.
     */
    String getAdaptationName(Adaptation adaptation);

    /**
     * 
     * @param graphModelGenerateParam
     * @param currentAdaptation
     * @param context
     * @param graphDisplay
     * @return
     */
    GraphModelDisplayBean generateGraphModel(final GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SessionContext context, GraphModelDisplay graphDisplay);

    /**
     * API variant of generateGraphModel that also receives the primary key of a record as a
     * string.
     */
    GraphModelDisplayBean generateGraphModelFromAPI(final GraphModelGenerateParam graphModelGenerateParam, final String recordPK, Adaptation currentAdaptation, SessionContext context, GraphModelDisplay graphDisplay);

    /**
     * Same parameters as the API variant, for the diagram generator path.
     */
    GraphModelDisplayBean generateGraphModelFromAPIDiagramGenerator(GraphModelGenerateParam graphModelGenerateParam, String recordPK, Adaptation currentAdaptation, SessionContext context, GraphModelDisplay graphModelDisplay);
    
    /**
     * DMA variant of generateGraphModel with the same parameters.
     */
    GraphModelDisplayBean generateGraphModelFromDMA(final GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SessionContext context, GraphModelDisplay graphDisplay);
    
    /**
     * Each of the settings below is read from the session, except isRunFromDMA, which is read from
     * an Adaptation.
     */
    String getGraphConfigName(Session session);
    
    String getDiagramGeneratorClassName(Session session);

    boolean isRunApi(Session session);

    /**
     * Decided from the Adaptation alone, with no session.
     */
    boolean isRunFromDMA(Adaptation currentAdaptation);
    
    boolean isRunFromDataConfig(Session session);

    boolean isCloseButtonDisplayed(Session session);
    
    /**
     * Bundles the feature settings for the session into one GraphModelFeatureBean.
     */
    public GraphModelFeatureBean getGraphFeature(Session session);

    /**
     * Takes the root node as a string and returns a GraphModelDisplay, not a display bean.
     */
    GraphModelDisplay generateExternalGraphModel(GraphModelDisplay graphModelDisplay, String rootNode, Adaptation currentAdaptation, SessionContext context);

    /**
     * Restricts an existing display to the given set of table names.
     */
    GraphModelDisplay applyFilter(GraphModelDisplay graphModelDisplay, Set<String> tableNames, Adaptation currentAdaptation, SchemaNode snRootNode, SessionContext context);
    
    /**
     * DMA variant of applyFilter with identical parameters.
     */
    GraphModelDisplay applyFilterFromDMA(GraphModelDisplay graphModelDisplay, Set<String> tableNames, Adaptation currentAdaptation, SchemaNode snRootNode, SessionContext context);
    
    /**
     * Get default template
     * 
     * @return
     */
    GraphModelTemplateBean getDefaultTemplate();
    
    /**
     * Data-configuration variant that takes the schema root node first and no Adaptation.
     */
    public GraphModelDisplayBean generateGraphModelFromDataConfig(SchemaNode snRootNode,GraphModelGenerateParam graphModelGenerateParam, SessionContext context, GraphModelDisplay graphDisplay);
}
