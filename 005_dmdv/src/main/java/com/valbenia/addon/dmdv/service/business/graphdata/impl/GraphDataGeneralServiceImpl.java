/*
 * Serves graph-view requests by resolving graph configuration keys, passing graph building,
 * validation and expansion to a display handler, and passing configuration, template and style
 * lookups to a config handler. Orientation has two sources: the configuration record, and a
 * per-session override that updateDirection stores under a key-specific attribute.
 * getGraphDataConfigurationBean prefers that override, and isOrientationSynchronized compares it
 * with the stored value. Feature toggles and the overview display mode come from request
 * parameters read through the session. Failures are turned into unsuccessful responses whose
 * message is taken from the exception cause or from the exception's own bracketed text.
 */
package com.valbenia.addon.dmdv.service.business.graphdata.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.OverviewDisplayOptions;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.common.enumeration.Caller;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.data.ui.GraphDataFeatures;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphActionInfo;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataConfigurationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphDataFeatureBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphNameBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.service.business.base.BaseService;
import com.valbenia.addon.dmdv.service.business.base.impl.BaseServiceImpl;
import com.valbenia.addon.dmdv.service.business.graphdata.GraphDataGeneralService;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.display.GraphDataDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.display.impl.GraphDataDisplayHandlerImpl;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

/**
 * Implementation class for GraphDataGeneralService
 *
 */
public final class GraphDataGeneralServiceImpl implements GraphDataGeneralService {


    /**
     * Inner instance
     */
    private final GraphDataConfigHandler graphConfigHandler = new GraphDataConfigHandlerImpl();         
    /**
     * Builds, validates and expands graphs; the config handler above resolves names, templates and
     * styles, and checks whether a configuration is valid.
     */
    private final GraphDataDisplayHandler graphDataDisplayHandler = new GraphDataDisplayHandlerImpl();
    
    /**
     * Session attribute prefix for the graph orientation
     */
    private static final String GRAPH_ORIENTATION_ATTRIBUTE = "GRAPH_ORIENTATION_ATTRIBUTE";

    /**
     * {@inheritDoc}
     */
    @Override
    public List<DMDVRecord> getGraphConfiguration(AdaptationTable currentTable, Locale locale) {
        return graphConfigHandler.getGraphConfiguration(currentTable, locale);
    }
    
    /**
     * Get graph configuration key by graph's name
     * 
     * @param graphName
     *            name of graph
     * @param selectedTable
     *            the selected table
     * @param locale
     *            the input locale
     * @return configuration key of graph name
     * @throws DMDVAddonException
     *             when the configuration is invalid.
     */
    private String getGraphConfigurationKey(String graphName, AdaptationTable selectedTable, Locale locale)
            throws DMDVAddonException {
        // Maps a graph name to its configuration key; an empty or null key skips the validity
        // check and is returned unchanged.
        String selectedConfigurationByName = graphConfigHandler.getSelectedConfigurationByName(graphName);
        if (!StringUtils.isEmpty(selectedConfigurationByName)
                && !graphConfigHandler.isValidConfig(selectedConfigurationByName, selectedTable)) {
            // The error text is formatted in the caller's locale, so API and UI callers each get
            // their own language.
            throw new DMDVAddonException(DMDVErrorMessages.get_Graph_Data_Configuration_Invalid(graphName).formatMessage(locale));
        }
        
        return selectedConfigurationByName;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public GraphNameBean getGraphConfigurationKey(String configurationName, Session session, AdaptationTable selectedTable, Locale locale) throws DMDVAddonException {
        BaseService baseService = new BaseServiceImpl();
        // The caller type decides where the graph name comes from: API requests read the
        // "graphName" request parameter and ignore the configurationName argument.
        Caller caller = baseService.getCaller(session);
        
        // Run the request from API
        if (caller == Caller.API) {
            String graphName = AddonWebComponentUtils.getSpecificParameterValue(session, "graphName");
            
            // An API call without a graph name yields a bean holding null, while a UI call without
            // a name falls through to the bean holding an empty string at the end of this method.
            if (StringUtils.isEmpty(graphName)) {
                return new GraphNameBean(null);
            }
            
            return new GraphNameBean(getGraphConfigurationKey(graphName, selectedTable, locale));       
        }
        
        // Run the request from UI
        if (!StringUtils.isEmpty(configurationName)) {
            // UI requests resolve the name passed in by the page, with the same validity check as
            // API requests.
            return new GraphNameBean(getGraphConfigurationKey(configurationName, selectedTable, locale));
        }
        
        return new GraphNameBean("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<NodeTemplateBean> getGraphTemplate(String graphConfigPk) {
        // A new config handler instance is used only for the key lookup; the template is then
        // built by the shared field handler.
        GraphDataConfiguration specificConfiguration = new GraphDataConfigHandlerImpl().getConfigurationByConfigKey(graphConfigPk);
        return graphConfigHandler.getGraphTemplate(specificConfiguration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GraphStyleBean getGraphStyle(String graphConfigPk, Session session, Locale loacale) {
        // Looks up the configuration the same way as getGraphTemplate, then builds the style for
        // the session and locale.
        GraphDataConfiguration specificConfiguration = new GraphDataConfigHandlerImpl().getConfigurationByConfigKey(graphConfigPk);
        return graphConfigHandler.getGraphStyle(session, loacale, specificConfiguration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GraphDataBean getGraph(String graphConfigurationKey, List<Adaptation> selectedRecords, boolean isExpandRecursively, Session session, Locale locale)
            throws DMDVAddonException {
        // API calls always expand recursively whatever flag is passed; for example, an API call
        // with false still builds with true, while UI calls keep the flag as given.
        isExpandRecursively = DataAccess.getInstance().isRunFromAPI(session) || isExpandRecursively;
        return graphDataDisplayHandler.initGraph(graphConfigurationKey, selectedRecords, session, locale, isExpandRecursively);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateGraph(String graphConfigurationKey, List<Adaptation> selectedRecords, Session session, Locale locale) throws DMDVAddonException {
        graphDataDisplayHandler.validateGraph(graphConfigurationKey, selectedRecords, session, locale);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String updateDirection(int graphOrientation, String graphConfigurationKey, Session session) {
        // The attribute name is the prefix joined to the key, for example key "cfg1" gives
        // "GRAPH_ORIENTATION_ATTRIBUTEcfg1", so each configuration keeps its own override within a
        // session; the int is stored boxed as an Integer.
        session.setAttribute(GRAPH_ORIENTATION_ATTRIBUTE + graphConfigurationKey, graphOrientation);
        // The same fixed text is returned for every call, because nothing in this method reports a
        // failure.
        return "Success";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int synchronizeOrientation(String graphConfigurationKey){
        // Reads the orientation stored on the configuration record and ignores any session
        // override.
        Adaptation graphConfigurationRecord = ConfigUtils.getDatasetConfig()
                .getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(graphConfigurationKey));
        return graphConfigurationRecord.get_int(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOrientationSynchronized(String graphConfigurationKey, Session session){
        Adaptation graphConfigurationRecord = ConfigUtils.getDatasetConfig()
                .getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(graphConfigurationKey));
        
        // Without a session override there is nothing to compare, so the method reports false.
        final Object sessionOrientationObj = session.getAttribute(GRAPH_ORIENTATION_ATTRIBUTE + graphConfigurationKey);
        if (sessionOrientationObj == null) {
            return false;
        }
        
        // The cast unboxes the Integer stored by updateDirection; an attribute of another type
        // would raise ClassCastException.
        final int sessionOrientation = (int) sessionOrientationObj;
        final int configOrientation = graphConfigurationRecord.get_int(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
        // True only when the override differs from the stored value, for example stored 0 and
        // session 1 gives true, while 1 and 1 gives false.
        return sessionOrientation != configOrientation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GraphDataConfigurationBean getGraphDataConfigurationBean(String graphConfigurationKey, Session session){
        Adaptation graphConfigurationRecord = ConfigUtils.getDatasetConfig()
                .getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema())
                .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(graphConfigurationKey));

        // Uses the same attribute name that updateDirection writes, so a direction the user picked
        // earlier in the session is kept.
        final Object sessionOrientation = session.getAttribute(GRAPH_ORIENTATION_ATTRIBUTE + graphConfigurationKey);
        
        final int orientation;
        // A session override wins over the configured orientation; without one, the record value
        // is used.
        if (sessionOrientation != null) {
            orientation = (int) sessionOrientation;
        } else {
            orientation = graphConfigurationRecord.get_int(DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
        }

        // Link routing and highlight color are always read from the record, because the session
        // holds no override for them.
        final boolean linkRouting = graphConfigurationRecord.get_boolean(DMDVConfigurationPaths._DataConfiguration_Configuration._LinkRouting);

        String highlightColor = graphConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor);
        
        return new GraphDataConfigurationBean(orientation, linkRouting, highlightColor);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ResponseData<GraphDataBean> getFailResult(Exception ex) {
        // The exception is logged before any message is chosen, so the full stack is kept even
        // though the response text is shortened.
        DMDVLogger.logException(ex);
        // Handle specific type of exception
        if (ex.getCause() instanceof DMDVAddonException) {
            return new ResponseData<GraphDataBean>(false, ex.getCause().getMessage(), null);
        }

        // Keep only the text inside the brackets when the message ends with "]"
        String message = ex.getMessage();
        if (message != null && message.endsWith("]")) {
            // Keeps the text between the first "[" and the last "]", for example "Failed [Invalid
            // key]" becomes "Invalid key"; with no "[" the index is -1 plus 1, so "abc]" becomes
            // "abc".
            message = message.substring(message.indexOf("[") + 1, message.lastIndexOf("]"));
        }
        // A null message, or one not ending with "]", is returned unchanged.
        return new ResponseData<GraphDataBean>(false, message, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GraphDataFeatureBean getGraphFeature(Session session) {
        return bindDisabledFeatures(session);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GraphDataBean expand(GraphActionInfo expandActionInfo, Session session, Locale locale) throws DMDVAddonException {
        // Expand 1 level, or up to 5 levels when the expansion is recursive
        int maxRecursiveLevel = 1;
        // A recursive expansion walks up to 5 levels from the clicked record, while a single
        // expansion stops after 1.
        if (expandActionInfo.isRecursive()) {
            maxRecursiveLevel = 5;
        }
        // Reloads the clicked record from the key, table path, dataset and dataspace sent by the
        // client, then expands it in the requested direction along the given link configuration
        // and relationship type.
        Adaptation currentRecord = DataAccess.getInstance().getRecordFromEBX(expandActionInfo.getPrimaryKey(), expandActionInfo.getTablePath(),
                expandActionInfo.getDataSet(), expandActionInfo.getDataSpace());
        return graphDataDisplayHandler.expand(expandActionInfo.getGraphConfigurationKey(), currentRecord, expandActionInfo.getDirection(),
                expandActionInfo.getLinkConfigurationId(), expandActionInfo.getRelationShipType(), maxRecursiveLevel, session, locale);

    }

    /**
     * Bind disabled Features from session
     *
     * @param session
     *            the specific session
     * @return the feature bean with the disabled features set
     */
    private GraphDataFeatureBean bindDisabledFeatures(Session session) {
        final GraphDataFeatureBean graphFeature = new GraphDataFeatureBean();

        // The overview display mode is copied from the request parameter without being checked.
        graphFeature.setOverviewDisplay(AddonWebComponentUtils.getSpecificParameterValue(session, "overviewDisplay"));

        final String[] disabledFeatureValues = getDisabledFeaturesFromSession(session);
        for (int i = 0; i < disabledFeatureValues.length; i++) {
            // Each value is parsed into a feature constant, and a matching value switches the
            // matching display option to DISABLE. A value that matches none of the listed
            // constants sets nothing, a repeated value sets the same field again, and options not
            // named in the parameter keep the bean's defaults.
            GraphDataFeatures disabledFeature = GraphDataFeatures.parse(disabledFeatureValues[i]);
            if (GraphDataFeatures.RECORD_DETAILS.equals(disabledFeature)) {
                graphFeature.setOpenRecordDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.LINK_DETAILS.equals(disabledFeature)) {
                graphFeature.setShowLinkDetailsDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.COLLAPSE_CHILDREN.equals(disabledFeature)) {
                graphFeature.setCollapseChildDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.COLLAPSE_PARENTS.equals(disabledFeature)) {
                graphFeature.setCollapseParentDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.COLLAPSE_SOURCES.equals(disabledFeature)) {
                graphFeature.setCollapseSourceDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.COLLAPSE_TARGETS.equals(disabledFeature)) {
                graphFeature.setCollapseTargetDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.EXPAND_CHILDREN.equals(disabledFeature)) {
                graphFeature.setExpandChildDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.EXPAND_PARENTS.equals(disabledFeature)) {
                graphFeature.setExpandParentDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.EXPAND_SOURCES.equals(disabledFeature)) {
                graphFeature.setExpandSourceDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.EXPAND_TARGETS.equals(disabledFeature)) {
                graphFeature.setExpandTargetDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.RECURSIVELY_EXPAND_CHILDREN.equals(disabledFeature)) {
                graphFeature.setRecursivelyExpandChildrenDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.RECURSIVELY_EXPAND_PARENTS.equals(disabledFeature)) {
                graphFeature.setRecursivelyExpandParentDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.RECURSIVELY_EXPAND_SOURCES.equals(disabledFeature)) {
                graphFeature.setRecursivelyExpandSourcesDisplay(OverviewDisplayOptions.DISABLE.name());
            } else if (GraphDataFeatures.RECURSIVELY_EXPAND_TARGETS.equals(disabledFeature)) {
                graphFeature.setRecursivelyExpandTargetsDisplay(OverviewDisplayOptions.DISABLE.name());
            }
        }
        return graphFeature;
    }

    /**
     * Get all disabled features from the session parameter
     * 
     * @param session
     *            specific session
     * @return the disabled features
     */
    private String[] getDisabledFeaturesFromSession(Session session) {
        String disabledFeatureValuesParam = AddonWebComponentUtils.getSpecificParameterValue(session, "disabledFeatures");
        if (!StringUtils.isEmpty(disabledFeatureValuesParam)) {
            // Splits on commas without trimming, so "EXPAND_CHILDREN,EXPAND_PARENTS" gives two
            // entries, while "A, B" gives " B" with a leading space that is passed to parse as it
            // is.
            return disabledFeatureValuesParam.split(",");
        }

        // An empty array makes the loop in bindDisabledFeatures run zero times, so no feature is
        // disabled.
        return new String[] {};
    }
}
