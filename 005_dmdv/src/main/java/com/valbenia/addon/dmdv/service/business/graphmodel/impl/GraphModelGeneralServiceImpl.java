/*
 * Serves the graph-model viewer. It reports how the viewer was launched (API request parameters, a
 * DMA adaptation or the graph configuration), checks view and save rights on saved graphs, saves
 * graphs and builds the display beans the UI renders. Saved-graph checks query the saved-graphs
 * table of the configuration dataset from ConfigUtils, filtered by the data model's formatted
 * schema location, and pass each record's owner field and share-policy list to PermissionUtils.
 * Generation methods pick a display handler for the launch mode and have it generate the display
 * for the session locale. Where a template style is stored in the session under the schema
 * location, they apply it before the bean is requested. updateGraph, applyFilter and
 * generateExternalGraphModel change the GraphModelDisplay they are given and return that same
 * object.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.common.util.SessionContextUtil;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.SaveGraphProcedure;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.config.SaveGraphResultType;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelFeatureBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GroupTableExpanded;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.UpdateGraphParam;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelGeneralService;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl.GraphModelConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.ExpandGraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.CustomGraphModelDisplayHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.ExpandGraphModelDisplayHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.GraphModelDisplayFromDMAHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.GraphModelDisplayHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Profile;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The implementation class for the {@link GraphModelGeneralService} interface
 *
 */
public class GraphModelGeneralServiceImpl implements GraphModelGeneralService {

	/**
	 * Reads the configName request parameter only when the session was started from the API; every
	 * other launch gets an empty string from this method.
	 */
	@Override
	public String getGraphConfigName(Session session) {
		if (DataAccess.getInstance().isRunFromAPI(session)) {
			return AddonWebComponentUtils.getSpecificParameterValue(session, "configName");
		}
		return "";
	}
	
	/**
	 * Same pattern as getGraphConfigName, but for the diagramGeneratorClassName parameter, so API
	 * launches can name a generator class instead of a configuration.
	 */
	@Override
	public String getDiagramGeneratorClassName(Session session) {
		if (DataAccess.getInstance().isRunFromAPI(session)) {
			return AddonWebComponentUtils.getSpecificParameterValue(session, "diagramGeneratorClassName");
		}
		return "";
	}
	
	@Override
	public boolean isRunApi(Session session) {
		return DataAccess.getInstance().isRunFromAPI(session);
	}
	
	@Override
	public boolean isRunFromDMA(Adaptation currentAdaptation) {
		return DataAccess.getInstance().isRunFromDMA(currentAdaptation);
	}

	/**
	 * Delegates to the graph-configuration launch check in DataAccess; the method name says data
	 * config, the delegate says graph config, and both mean the same test here.
	 */
	@Override
	public boolean isRunFromDataConfig(Session session) {
		return DataAccess.getInstance().isRunFromGraphConfig(session);
	}

	/**
	 * Finds saved graphs by name, the formatted schema location of the current adaptation, and the
	 * given owner; with no match the user has no view right. Only the first match is checked. The
	 * check uses that record's stored owner field, not the owner argument, together with its share
	 * policies, against the session's own user.
	 */
	@Override
	public boolean hasGraphViewPermission(String graphName, String owner, Adaptation currentAdaptation, Session session) {
		Adaptation datasetConfiguration = ConfigUtils.getDatasetConfig();
		String xPath = DataAccessUtils.getInstance().formatRequest(DMDVRequestManager.GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATAMODEL_AND_USER,
				new String[] { graphName, currentAdaptation.getSchemaLocation().format(), owner });
		AdaptationTable savedGraphTable = datasetConfiguration.getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
		RequestResult requestResult = savedGraphTable.createRequestResult(xPath);
		List<Adaptation> records = DataAccessUtils.getInstance().getAdaptations(requestResult);
		if (records.isEmpty()) {
			return false;
		}

		Adaptation existedSavedGraph = records.get(0);
		String ownerField = existedSavedGraph.getString(_DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
		// The share-policy field is read as a raw object and cast to a list of strings, hence the
		// suppressed warning.
		@SuppressWarnings("unchecked")
		List<String> sharePolicies = (List<String>) existedSavedGraph.get(_DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
		return PermissionUtils.hasPermission(sharePolicies, session.getUserReference(), ownerField, session);
	}

	/**
	 * Grants save rights in three cases, tested in this order: the owner string equals the
	 * formatted session user, the owner parses to a specific role the user belongs to, or the user
	 * is an administrator. For example, an owner naming a role the user holds returns true at the
	 * second test without reaching the administrator check.
	 */
	@Override
	public boolean hasSaveGraphPermission(String owner, Session session) {
        UserReference userReference = session.getUserReference();

        if (userReference.format().equals(owner)) {
            return true;
        }

        Profile ownerProfile = Profile.parse(owner);

        // The cast to Role is reached only when isSpecificRole is true, because && stops
        // evaluating on false.
        if (ownerProfile.isSpecificRole() &&
            PermissionUtils.userInRole(session, userReference, (Role) ownerProfile)) {
            return true;
        }

        return session.getDirectory().isUserInRole(userReference, Role.ADMINISTRATOR);
	}

	/**
	 * True when a saved graph with this name already exists for the same data model and owner,
	 * which makes the name unusable. Null or empty names return false before any query is built.
	 */
	@Override
	public boolean checkSaveGraphName(String graphName, String owner, Adaptation adaptation) {
		if (graphName == null || graphName.isEmpty()) {
			return false;
		}		
		String dataModel = adaptation.getSchemaLocation().format();
		String xPath = DataAccessUtils.getInstance().formatRequest(DMDVRequestManager.GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATAMODEL_AND_USER,
				new String[] { graphName, dataModel, owner });
		return checkSameGraphName(graphName, xPath);
	}
	
	/**
	 * Detects a name clash for a save or rename. It queries by new name, data model and new owner
	 * with the related-records request, then returns true on the first record the new owner may
	 * see. The new owner string is parsed as a profile, and a user profile built from its label is
	 * what PermissionUtils checks against each record's owner and share policies. No records, or
	 * only the skipped record, gives false.
	 */
	@Override
	public boolean checkSameRelatedSaveGraphName(SavedGraphInfo info, Adaptation currentAdaptation, Session session) {
		String graphName = info.getNewGraphName();
		String username = info.getNewOwner();
		if (graphName == null || graphName.isEmpty()) {
			return false;
		}
		String dataModel = currentAdaptation.getSchemaLocation().format();
		String xPath = DataAccessUtils.getInstance().formatRequest(DMDVRequestManager.GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATASET_AND_RELATED,
				new String[] { graphName, dataModel, username });
		Adaptation datasetConfiguration = ConfigUtils.getDatasetConfig();
		AdaptationTable savedGraphTable = datasetConfiguration.getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
		RequestResult requestResult = savedGraphTable.createRequestResult(xPath);
		List<Adaptation> adaptations = DataAccessUtils.getInstance().getAdaptations(requestResult);
		if (adaptations.isEmpty()) {
			return false;
		}
		Profile ownerProfile = Profile.parse(username);
		for (Adaptation adaptation : adaptations) {
			String owner = adaptation.getString(_DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
			@SuppressWarnings("unchecked")
			List<String> sharePolicies = (List<String>) adaptation.get(_DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
			// the graph being renamed itself is not a conflict
			if (info.getOldGraphName() != null && info.getOldOwner() != null && info.getOldGraphName().equals(graphName)
					&& owner.equals(info.getOldOwner())) {
				continue;
			}
			// A record passed over by the skip above never counts. So saving a graph again under
			// its own name and owner is not a clash, while another visible graph with that name
			// is.
			if (PermissionUtils.hasPermission(sharePolicies, Profile.forUser(ownerProfile.getLabel()), owner, session)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get all saved graph models related to the given data model
	 * @param currentDataset 
	 * @return the records of the saved model
	 */
	private List<Adaptation> getAllSavedGraphByModel(Adaptation currentDataset) {
		Adaptation configDataset = ConfigUtils.getDatasetConfig();
		AdaptationTable savedGraphTable = configDataset.getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
		RequestResult requestResult = savedGraphTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(
				DMDVRequestManager.GET_SAVED_GRAPH_MODEL_BY_MODEL_NAME, new String[] { currentDataset.getSchemaLocation().format() }));

		// Sorting by name gives every caller the records in name order, and getSavedGraphRecords
		// keeps that order in its filtered list.
		RequestSortCriteria requestSortCriteria = new RequestSortCriteria();
		requestSortCriteria.add(_DataModelConfiguration_Preferences_SavedGraphs._Name);
		requestResult.getRequest().setSortCriteria(requestSortCriteria);

		return DataAccessUtils.getInstance().getAdaptations(requestResult);
	}
	
	/**
	 * Filters all saved graphs of the data model down to those the named user may see. Each record
	 * is judged from its owner field and share policies. The session is only passed through to
	 * PermissionUtils, and the user comes from userName, not from the session.
	 */
	@Override
	public List<Adaptation> getSavedGraphRecords(Adaptation currentDataset, String userName, Session session) {
		List<Adaptation> adaptations = getAllSavedGraphByModel(currentDataset);
		List<Adaptation> results = new ArrayList<>();
		for (Adaptation adaptation : adaptations) {
			String owner = adaptation.getString(_DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
			@SuppressWarnings("unchecked")
			List<String> sharePolicies = (List<String>) adaptation.get(_DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
			if (PermissionUtils.hasPermission(sharePolicies, UserReference.forUser(userName), owner, session)) {
				results.add(adaptation);
			}
		}
		return results;
	}

	/**
	 * Uses the same visibility test as getSavedGraphRecords but stops at the first visible record,
	 * so it answers without building a list. Its parameter order differs, with the session first.
	 */
	@Override
	public boolean hasSavedGraph(Session session, Adaptation currentDataset, String userName) {
		List<Adaptation> adaptations = getAllSavedGraphByModel(currentDataset);
		for (Adaptation adaptation : adaptations) {
			String owner = adaptation.getString(_DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
			@SuppressWarnings("unchecked")
			List<String> shareProfileList = (List<String>) adaptation.get(_DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
			if (PermissionUtils.hasPermission(shareProfileList, UserReference.forUser(userName), owner, session)) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Returns whether the request finds any row in the saved-graphs table. The request result is
	 * closed in finally, so it is released on both the return and an exception from isEmpty.
	 */
	private boolean checkSameGraphName(String graphName, String xPath) {
		if (graphName == null || graphName.isEmpty()) {
			return false;
		}
		Adaptation datasetConfiguration = ConfigUtils.getDatasetConfig();
		AdaptationTable savedGraphTable = datasetConfiguration.getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
		RequestResult requestResult = savedGraphTable.createRequestResult(xPath);
		try {
			return !requestResult.isEmpty();
		} finally {
			requestResult.close();
		}
	}

	@Override
	public boolean saveDescriptionGraphModel(SavedGraphInfo saveGraphInfo, Adaptation currentAdaptation, Session session) {
		// Passes a null display to SaveGraphProcedure, whereas saveGraphModel passes the display
		// held by the save info. The procedure runs for this session in the configuration
		// dataspace, which is looked up in the repository of the current adaptation's home.
		Procedure proc = new SaveGraphProcedure(null, currentAdaptation, saveGraphInfo);
		AdaptationHome graphConfigHome = currentAdaptation.getHome().getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE);
		ProgrammaticService svc = ProgrammaticService.createForSession(session, graphConfigHome);
		ProcedureResult result = svc.execute(proc);
		return !result.hasFailed();
	}
	
	@Override
	public SaveGraphResultType saveGraphModel(SavedGraphInfo saveGraphInfo, Adaptation currentAdaptation, Session session){
		Procedure proc = new SaveGraphProcedure(saveGraphInfo.getGraphDisplay(), currentAdaptation, saveGraphInfo);
		AdaptationHome graphConfigHome = currentAdaptation.getHome().getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE);
		ProgrammaticService svc = ProgrammaticService.createForSession(session, graphConfigHome);
		ProcedureResult result = svc.execute(proc);		
		// Only the two outcomes are produced here: any failed procedure result maps to FAILED and
		// everything else to SUCCESS.
		return result.hasFailed() ? SaveGraphResultType.FAILED : SaveGraphResultType.SUCCESS;
	}

	/**
	 * Steps run in a fixed order. The template is synchronized first, if the parameter asks for
	 * it. Then the display is generated for the session locale. Then the session's template style
	 * is set on graphDisplay. The bean is requested last, after the style is in place.
	 */
	@Override
	public GraphModelDisplayBean generateGraphModel(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext, GraphModelDisplay graphDisplay) {
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayHandlerImpl(currentAdaptation, graphDisplay);
		if (graphModelGenerateParam.isSynchronizeTemplate()) {
			displayHandler.synchronizeTemplate(sessionContext.getSession());
		}
		displayHandler.generateGraphModelDisplay(sessionContext.getSession().getLocale());
		
		// process template
		GraphModelTemplateBean templateStyle = (GraphModelTemplateBean) sessionContext.getSession()
				.getAttribute(currentAdaptation.getSchemaLocation().format());
		// The session stores the template style under the formatted schema location; with no
		// entry, graphDisplay keeps the style it already had.
		if (templateStyle != null) {
			graphDisplay.setTemplateStyle(templateStyle);
		}
		return displayHandler.getGraphModelDisplayBean(graphModelGenerateParam, sessionContext);
	}
	
	@Override
	public GraphModelDisplayBean generateGraphModelFromAPI(GraphModelGenerateParam graphModelGenerateParam, String graphConfigurationName,
			Adaptation currentAdaptation, SessionContext sessionContext, GraphModelDisplay graphDisplay) {
		// The configuration name is first resolved through CustomGraphModelServiceImpl against the
		// session, and the resolved name is used both to build the DTO and to build the key.
		graphConfigurationName = CustomGraphModelServiceImpl.getConfigurationName(graphConfigurationName,
				sessionContext.getSession());
		GraphModelGeneralService handler = new CustomGraphModelServiceImpl(graphConfigurationName);
		GraphModelDTO graphDto = handler.generateGraphModelDTO(sessionContext.getSession(),
				sessionContext.getSession().getLocale());

		// With a configuration name, the graph key becomes the data source field of that
		// configuration's record, not the name itself.
		String graphKey = buildGraphKey(graphConfigurationName, true);
		CustomGraphModelDisplayHandlerImpl displayHandler = new CustomGraphModelDisplayHandlerImpl(graphKey, currentAdaptation, graphDto,
				graphDisplay);
		displayHandler.generateGraphModelDisplay(sessionContext.getSession().getLocale());
		return displayHandler.getGraphModelDisplayBean(graphModelGenerateParam, sessionContext);
	}
	
	@Override
	public GraphModelDisplayBean generateGraphModelFromAPIDiagramGenerator(GraphModelGenerateParam graphModelGenerateParam, String diagramGeneratorClassName,
			Adaptation currentAdaptation, SessionContext sessionContext, GraphModelDisplay graphDisplay) {
		GraphModelGeneralService handler = new CustomGraphModelFromDiagramGeneratorServiceImpl(diagramGeneratorClassName);
		GraphModelDTO graphDto = handler.generateGraphModelDTO(sessionContext.getSession(),
				sessionContext.getSession().getLocale());

		// Unlike the configuration path, the generator class name is used unchanged as the graph
		// key, and the display handler is the diagram-generator subclass.
		String graphKey = buildGraphKey(diagramGeneratorClassName, false);
		CustomGraphModelDisplayHandlerImpl displayHandler = new CustomGraphModelDisplayFromDiagramGeneratorHandlerImpl(graphKey, currentAdaptation, graphDto,
				graphDisplay);
		displayHandler.generateGraphModelDisplay(sessionContext.getSession().getLocale());
		return displayHandler.getGraphModelDisplayBean(graphModelGenerateParam, sessionContext);
	}
	
	/**
	 * implement the graph model DTO in the setting
	 * @param session the current session
	 * @param locale the current Locale
	 */
	@Override
	public GraphModelDTO generateGraphModelDTO(Session session, Locale locale) {
		return null;
	}

	/**
	 * Keys graph DTOs by the formatted schema location of the adaptation; it is protected so
	 * subclasses can reuse or override the key.
	 */
	protected String getGraphDTOKey(Adaptation currentAdaptation) {
		return currentAdaptation.getSchemaLocation().format();
	}

	/**
	 * Builds the handler from a schema node instead of an adaptation, taking the display from the
	 * parameter object.
	 */
	@Override
	public GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(GraphModelGenerateParam graphModelGenerateParam, SchemaNode schemaNode,
			SessionContext sessionContext) {
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayHandlerImpl(schemaNode, graphModelGenerateParam.getGraphDisplay());
		return displayHandler.getGraphModelDisplayBeanAfterSaveTemplate(graphModelGenerateParam, sessionContext);
	}
	
	@Override
	public GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext) {
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayHandlerImpl(currentAdaptation, graphModelGenerateParam.getGraphDisplay());
		return displayHandler.getGraphModelDisplayBeanAfterSaveTemplate(graphModelGenerateParam, sessionContext);
	}

	/**
	 * Selected tables and the root key come from the parameter. The handler comes from the
	 * overridable factory below, and the display passed in may differ from the one the parameter
	 * carries.
	 */
	@Override
	public GraphModelDisplayBean getGraphModelDisplayBean(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext, GraphModelDisplay graphDisplay) {
		Set<String> selectedTables = graphModelGenerateParam.getSelectedTables();
		String rootNodekey = graphModelGenerateParam.getRootNodeKey();
		GraphModelDisplayHandler beanHandler = getGraphModelDisplayHandler(currentAdaptation, graphDisplay);
		return beanHandler.generateGraphModelDisplayBean(selectedTables, rootNodekey, currentAdaptation, sessionContext);
	}
	
	/**
	 * Factory hook, so subclasses can supply a different display handler to
	 * getGraphModelDisplayBean.
	 */
	protected GraphModelDisplayHandler getGraphModelDisplayHandler(Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
		return new GraphModelDisplayHandlerImpl(currentAdaptation, graphDisplay);
	}

	@Override
	public GraphModelDisplayBean centerTable(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext) {
		// Centers using the display carried by the parameter, so no separate display argument is
		// needed.
		return getGraphModelDisplayBean(graphModelGenerateParam, currentAdaptation, sessionContext, graphModelGenerateParam.getGraphDisplay());
	}
	
	@Override
	public GraphModelDisplayBean centerTableFromDataConfig(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SchemaNode schemaNode,
			SessionContext sessionContext) {
		Set<String> selectedTables = graphModelGenerateParam.getSelectedTables();
		String rootNodekey = graphModelGenerateParam.getRootNodeKey();
		GraphModelDisplayHandler beanHandler = new GraphModelDisplayHandlerImpl(schemaNode, graphModelGenerateParam.getGraphDisplay());
		return beanHandler.generateGraphModelDisplayBean(selectedTables, rootNodekey, currentAdaptation, sessionContext);
	}

	@Override
	public String getRootNode(Session session) {
		AdaptationTable currentTable = SessionContextUtil.getInstance().getCurrentTable(session);
		if (currentTable == null) {
			return "0"; // default ROOT KEY
		}
		// The key for the table currently shown in the session is derived by NodeModelBean from
		// the table node's path in schema and its schema location.
		return new NodeModelBean(currentTable.getTableNode().getPathInSchema().format(), currentTable.getTableNode().getSchemaLocation().format()).getKey();
	}

	/**
	 * Applies client-side layout changes to the display in place and returns that same object.
	 * With null or empty node parameters it returns at once, so the scale, slider level, position
	 * and group expansion sent in the same request are not applied.
	 */
	@Override
	public GraphModelDisplay updateGraph(UpdateGraphParam updateParam) {
		GraphModelDisplay graphDisplay = updateParam.getGraphDisplay();
		List<NodeParam> nodeParams = updateParam.getNodeParams();
		if (nodeParams == null || nodeParams.isEmpty()) {
			return graphDisplay;
		}

		// 1. update the location, size and expanded state of each node from nodeParams
		for (NodeParam nodeParam : nodeParams) {
			String nodeKey = nodeParam.getNodeKey();
			graphDisplay.setNodeLocation(nodeKey, nodeParam.getLocation());
			graphDisplay.setSize(nodeKey, nodeParam.getSize());
			graphDisplay.setExpanded(nodeKey, nodeParam.isExpanded());
		}
		// Group expansion states are applied after the node loop, so for a key that appears in
		// both lists, the group entry's expanded flag wins.
		List<GroupTableExpanded> groupTableExpandeds = updateParam.getGroupTableExpandeds();
		if (groupTableExpandeds != null && !groupTableExpandeds.isEmpty()) {
			for (GroupTableExpanded groupTableExpanded : groupTableExpandeds) {
				graphDisplay.setExpanded(groupTableExpanded.getNodeKey(), groupTableExpanded.isExpanded());
			}
		}
		// Scale and slider level are always overwritten, while a null position leaves the previous
		// position in place.
		graphDisplay.setScale(updateParam.getScale());
		graphDisplay.setSliderLevel(updateParam.getSliderLevel());
		if (updateParam.getPosition() != null) {
			graphDisplay.setPosition(updateParam.getPosition());
		}
		return graphDisplay;
	}

	@Override
	public String getAdaptationName(Adaptation currentAdaptation) {
		// Returns the string form of the adaptation's name.
		return currentAdaptation.getAdaptationName().getStringName();
	}

	/**
	 * Tells whether the template stored in the session is stale compared with the configured
	 * template record. No session entry gives false. With no record, the result is true unless the
	 * session uuid equals the literal default id. Otherwise it is true when the uuids differ, or
	 * when they match and the session date is strictly before the record date. Example: same uuid
	 * and equal dates give false. A null date on either side also gives false.
	 */
	@Override
	public boolean hasSynchronizeTemplate(SchemaLocation schemaLocation, Session session) {
		boolean status = false;
		GraphModelTemplateBean templateStyle = (GraphModelTemplateBean) session.getAttribute(schemaLocation.format());
		if (templateStyle != null) {
			Date previousStyleDate = templateStyle.getUpdatedDate();
			Adaptation graphTemplateRecord = GraphModelConfigHandlerImpl.getInstance().getGraphTemplateRecord(schemaLocation);
			if (graphTemplateRecord == null) {
				// no template record: changed only if the template style from session is not the default one
				return !"[ON] Default template".equals(templateStyle.getUuid());
			}
			GraphModelTemplateBean newGraphModelTemplateBean = new GraphModelTemplateBean(graphTemplateRecord);
			if (!templateStyle.getUuid().equals(newGraphModelTemplateBean.getUuid())) {
				status = true;
			} else {
				Date updatedStyleDate = newGraphModelTemplateBean.getUpdatedDate();
				if (updatedStyleDate != null && previousStyleDate != null && previousStyleDate.before(updatedStyleDate)) {
					status = true;
				}
			}
		}
		return status;
	}
	
	/**
	 * 
	 * When running from the API, the display of the close button depends on the "hideCloseButton" parameter.
	 * Otherwise, it always shows the close button
	 * 
	 * @param session the current session
	 * @return true if the close button is needed to be displayed
	 */

	@Override
	public boolean isCloseButtonDisplayed(Session session) {
		if (DataAccess.getInstance().isRunFromAPI(session)) {
			// Boolean.parseBoolean returns true only for the text true, in any letter case, so a
			// missing or different parameter value yields false on API launches.
			return Boolean.parseBoolean(AddonWebComponentUtils.getSpecificParameterValue(session, "hideCloseButton"));
		}
		return true;
	}

	@Override
	public GraphModelDisplayBean generateGraphModelFromDMA(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation, SessionContext sessionContext,
			GraphModelDisplay graphDisplay) {
		// The DTO is built from the current adaptation.
		GraphModelDTO graphDto = new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDMA(currentAdaptation, sessionContext.getSession());
		GraphModelDisplayHandlerImpl displayHandler = new GraphModelDisplayFromDMAHandlerImpl(currentAdaptation, graphDto, graphDisplay);
		displayHandler.generateGraphModelDisplay(sessionContext.getSession().getLocale());
		
		// process template
		GraphModelTemplateBean templateStyle = (GraphModelTemplateBean) sessionContext.getSession()
				.getAttribute(SessionContextUtil.getInstance().getCurrentDataset(sessionContext.getSession()).getSchemaLocation().format());
		if (templateStyle != null) {
			graphDisplay.setTemplateStyle(templateStyle);
		}
		return displayHandler.getGraphModelDisplayBean(graphModelGenerateParam, sessionContext);

	}

	@Override
	public GraphModelDisplayBean centerTableFromDMA(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext) {
		return getGraphModelDisplayBeanFromDMA(graphModelGenerateParam, currentAdaptation, sessionContext);
	}
	
	/**
	 * Passes a null DTO to the handler, so centering only rebuilds the bean from the existing
	 * display, unlike the after-save-template variant below, which regenerates the DTO.
	 */
	private GraphModelDisplayBean getGraphModelDisplayBeanFromDMA(GraphModelGenerateParam graphModelGenerateParam, Adaptation currentAdaptation,
			SessionContext sessionContext) {
		Set<String> selectedTables = graphModelGenerateParam.getSelectedTables();
		String rootNodekey = graphModelGenerateParam.getRootNodeKey();
		GraphModelDisplayHandler beanHandler = new GraphModelDisplayFromDMAHandlerImpl(currentAdaptation, null, graphModelGenerateParam.getGraphDisplay());
		return beanHandler.generateGraphModelDisplayBean(selectedTables, rootNodekey, currentAdaptation, sessionContext);
	}
	
	@Override
	public GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplateFromDMA(GraphModelGenerateParam graphModelGenerateParam,
			Adaptation currentAdaptation, SessionContext sessionContext) {
		GraphModelDTO graphDto = new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDMA(currentAdaptation, sessionContext.getSession());
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayFromDMAHandlerImpl(currentAdaptation, graphDto, graphModelGenerateParam.getGraphDisplay());
		return displayHandler.getGraphModelDisplayBeanAfterSaveTemplate(graphModelGenerateParam, sessionContext);
	}

	@Override
	public GraphModelFeatureBean getGraphFeature(Session session) {
		GraphModelFeatureBean graphFeature = new GraphModelFeatureBean();
		// Copies the overviewDisplay request parameter into a new feature bean, whatever the
		// launch mode.
		graphFeature.setOverviewDisplay(AddonWebComponentUtils.getSpecificParameterValue(session, "overviewDisplay"));
		return graphFeature;
	}

	@Override
	public GraphModelDisplay generateExternalGraphModel(GraphModelDisplay graphDisplay, String externalTableUIKey, Adaptation currentAdaptation,
			SessionContext sessionContext) {
		// Expands an external table into the existing display. The handler generates the expanded
		// part for the locale, then builds a bean for that table key, and that bean replaces the
		// display's current bean.
		ExpandGraphModelDisplayHandler expandedDisplayHandler = new ExpandGraphModelDisplayHandlerImpl(graphDisplay, externalTableUIKey, currentAdaptation);
		expandedDisplayHandler.generateExpandedGraphModelDisplay(sessionContext.getSession().getLocale());
		GraphModelDisplayBean expandedGraphModelDisplayBean = expandedDisplayHandler.getExpandedGraphModelDisplayBean(externalTableUIKey, currentAdaptation,
				sessionContext);
		graphDisplay.setDisplayBean(expandedGraphModelDisplayBean);
		return graphDisplay;
	}

	@Override
	public GraphModelDisplay applyFilter(GraphModelDisplay graphDisplay, Set<String> nodeKeyList, Adaptation currentAdaptation, SchemaNode schemaNode,
			SessionContext sessionContext) {
		hideNodes(graphDisplay, nodeKeyList);

		GraphModelDisplayHandler displayHandler = new GraphModelDisplayHandlerImpl(schemaNode, graphDisplay);
		// The filter set also serves as the selected tables, and the root key is fixed to the
		// default 0, so the bean is rebuilt around the filtered nodes only.
		GraphModelDisplayBean displayBean = displayHandler.generateGraphModelDisplayBean(nodeKeyList, "0", currentAdaptation, sessionContext);
		graphDisplay.setDisplayBean(displayBean);
		return graphDisplay;
	}
	
	@Override
	public GraphModelDisplay applyFilterFromDMA(GraphModelDisplay graphDisplay, Set<String> nodeKeyList, Adaptation currentAdaptation, SchemaNode schemaNode,
			SessionContext sessionContext) {
		hideNodes(graphDisplay, nodeKeyList);
		// DMA variant of applyFilter. It gives the DMA handler a null DTO and rebuilds the bean
		// from the display as already filtered.
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayFromDMAHandlerImpl(currentAdaptation, null, graphDisplay);
		GraphModelDisplayBean displayBean = displayHandler.generateGraphModelDisplayBean(nodeKeyList, "0", currentAdaptation, sessionContext);
		graphDisplay.setDisplayBean(displayBean);
		return graphDisplay;
	}

	/**
	 * Shows the nodes of the given keys and hides the other table nodes
	 * @param graphDisplay the graph model display
	 * @param nodeKeyList the list of desired node keys
	 */
	private void hideNodes(GraphModelDisplay graphDisplay, Set<String> nodeKeyList) {
		// display the filtered nodes that exist in the graph display
		for (String nodeKey : nodeKeyList) {
			// Keys that are not in the display are skipped, so the filter set may hold keys for
			// nodes that are not on the graph.
			if (!graphDisplay.containNode(nodeKey)) {
				continue;
			}
			graphDisplay.setHidden(nodeKey, false);
		}
		// hide the existing table nodes which are excluded from the filter
		for (String nodeKey : graphDisplay.getNodes()) {
			if (nodeKeyList.contains(nodeKey)) {
				continue;
			}
			// Only table and group-out-table nodes are hidden, and other node types keep their
			// hidden state. Example: with filter {A} and a display holding tables A and B plus a
			// link node L, A is shown, B is hidden and L is untouched.
			if (graphDisplay.getNodeType(nodeKey).isTable() || graphDisplay.getNodeType(nodeKey).isGroupOutTable()) {
				graphDisplay.setHidden(nodeKey, true);
			}
		}
	}
	
	/**
	 * build graph key
	 * 
	 * @param graphConfigurationNameOrDiagramGeneratorClass the name of the graph configuration or the class name of the diagram generator
	 * @param configName true if used a graph configuration name otherwise use the diagram Generator class name
	 * @return the graph key
	 */
	public String buildGraphKey(String graphConfigurationNameOrDiagramGeneratorClass, boolean configName) {
		if (configName) {
		// Because the data source field, not the configuration name, becomes the key, two
		// configurations with the same data source produce the same graph key.
		return DataAccess.getInstance()
					.getCustomGraphModel(graphConfigurationNameOrDiagramGeneratorClass)
					.getString(DMDVConfigurationPaths._DataModelConfiguration_Configuration._DataSource);
		}
		
		return graphConfigurationNameOrDiagramGeneratorClass;
	}

	@Override
	public GraphModelTemplateBean getDefaultTemplate() {
		// Delegates to ConfigUtils, which builds the default template on each call.
		return ConfigUtils.generateDefaultGraphTemplate();
	}

	@Override
	public GraphModelDisplayBean generateGraphModelFromDataConfig(SchemaNode schemaNode,
			GraphModelGenerateParam graphModelGenerateParam, SessionContext sessionContext, GraphModelDisplay graphDisplay) {
		// Data-configuration path: there is no template-synchronize step, the handler is built
		// from the schema node, and the session style is looked up under the schema node's
		// location before the bean is requested.
		GraphModelDisplayHandler displayHandler = new GraphModelDisplayHandlerImpl(schemaNode,  graphDisplay);
		displayHandler.generateGraphModelDisplay(sessionContext.getSession().getLocale());
		
		// process template
		GraphModelTemplateBean templateStyle = (GraphModelTemplateBean) sessionContext.getSession()
			.getAttribute(schemaNode.getSchemaLocation().format());
		if (templateStyle != null) {
			graphDisplay.setTemplateStyle(templateStyle);
		}
		return displayHandler.getGraphModelDisplayBean(graphModelGenerateParam, sessionContext);
	}
}
