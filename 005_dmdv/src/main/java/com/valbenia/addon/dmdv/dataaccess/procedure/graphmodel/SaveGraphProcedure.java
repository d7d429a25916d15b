/*
 * Saves a graph view into the configuration dataset's saved-graphs table, choosing one of three
 * paths in execute. With no graph model display it only rewrites the description of the record
 * matched by name, data model and new owner. With a display and either a missing old name or
 * owner, or a changed name, it creates a new record linked to the data model's graph
 * configuration; otherwise it updates the record found under the old owner. The constructor trims
 * the new name inside the shared SavedGraphInfo before any lookup, so every request and written
 * value uses the trimmed name, and formatDescription turns UI labels into locale-tagged labels for
 * each write.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.misc.LocaleUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.ObjectMapperUtils;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.LocalizedLabelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphInfo;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Procedure that creates or updates a saved graph.
 */
public final class SaveGraphProcedure implements Procedure {
    
    /** The graph model display. */
    private final GraphModelDisplay graphModelDisplay;
    
    /** The current schema location. */
    private final SchemaLocation currentSchemaLocation;

    /**
     * Caller-supplied save request; the constructor trims its new graph name in place, so the
     * caller's object is changed too.
     */
    private final SavedGraphInfo saveGraphInfo;
    /**
     * Instantiates a new save graph procedure.
     *
     * @param graphModelDisplay the graph model display
     * @param dataset           the dataset
     * @param saveGraphInfo     the saved graph info
     */
    public SaveGraphProcedure(GraphModelDisplay graphModelDisplay, Adaptation dataset, SavedGraphInfo saveGraphInfo) {
        this.graphModelDisplay = graphModelDisplay;
        // Only the schema location is kept from the dataset, and it serves both as the lookup key
        // and as the data model value written on creation.
        this.currentSchemaLocation = dataset.getSchemaLocation();
        this.saveGraphInfo = saveGraphInfo;
        // Trimming here makes " Sales " and "Sales" compare equal in execute and match the same
        // stored record; a null new name makes this line throw NullPointerException.
        this.saveGraphInfo.setNewGraphName(this.saveGraphInfo.getNewGraphName().trim());
    }
    
    @Override
    public void execute(ProcedureContext pContext) throws Exception {
        // Lifts permission checks for the reads and writes that follow in this procedure.
        pContext.setAllPrivileges(true);
        Adaptation datasetConfiguration = ConfigUtils.getDatasetConfig();
        
        final AdaptationTable savedGraphsTable = datasetConfiguration.getTable(_DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
        // A null display means only the description is saved, so owner, name, external models and
        // graph data are left untouched.
        if (this.graphModelDisplay == null) {
            updateDescription(pContext, savedGraphsTable);
            return;
        }
        
        // Example: old name "Sales", old owner set, new name "Sales" gives true and takes the
        // update path; new name "Sales v2" gives false, so a new record is created and this
        // procedure does not modify the record stored under "Sales".
        boolean isUpdateWithSameName = this.saveGraphInfo.getOldGraphName() != null && this.saveGraphInfo.getOldOwner() != null
                && this.saveGraphInfo.getOldGraphName().equals(this.saveGraphInfo.getNewGraphName());
        boolean isNewGraph = this.saveGraphInfo.getOldGraphName() == null || this.saveGraphInfo.getOldOwner() == null;
        if (isNewGraph || !isUpdateWithSameName) {
            final AdaptationTable graphConfigrationTable = datasetConfiguration
                    .getTable(_DataModelConfiguration_Configuration.getPathInSchema());
            // The request receives isEmbedded as the text "true" or "false" together with the
            // formatted schema location, to pick the configuration row for this data model.
            final boolean isEmbedded = !this.currentSchemaLocation.isPackagedInModule();
            // Takes the first configuration record matching the request; its primary key and
            // publication mode are copied into the new saved graph.
            final Adaptation graphConfiguration = graphConfigrationTable
                    .lookupFirstRecordMatchingPredicate(DataAccessUtils.getInstance()
                            .formatRequest(DMDVRequestManager.GET_GRAPH_MODEL_CONFIGURATION_BY_MODEL,
                                    new String[]{Boolean.toString(isEmbedded), this.currentSchemaLocation.format()}));
            createSavedGraph(pContext, graphConfiguration, savedGraphsTable);
        } else {
            updateSavedGraph(pContext, savedGraphsTable);
        }
        
    }
    
    /**
     * Update a saved graph description.
     *
     * @param pContext          the context
     * @param savedGraphsTable  the saved graphs table
     * @throws OperationException the operation exception
     */
    private void updateDescription(ProcedureContext pContext, AdaptationTable savedGraphsTable) throws OperationException {
        // Matches on the new owner, unlike updateSavedGraph, which matches on the old owner.
        String xPath = DataAccessUtils.getInstance().formatRequest(
                DMDVRequestManager.GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATAMODEL_AND_USER,
                new String[]{this.saveGraphInfo.getNewGraphName(), this.currentSchemaLocation.format(), this.saveGraphInfo.getNewOwner()});
        final RequestResult requestResult = savedGraphsTable.createRequestResult(xPath);
        List<Adaptation> records = DataAccessUtils.getInstance().getAdaptations(requestResult);
        // Takes the first match and expects the record to exist; get(0) throws on an empty list.
        Adaptation recordExisted = records.get(0);
        // creates record modification value context
        final ValueContextForUpdate vContext = pContext.getContext(recordExisted.getAdaptationName());
        vContext.setValue(formatDescription(this.saveGraphInfo.getDescriptionValues()),
                _DataModelConfiguration_Preferences_SavedGraphs._Description);
        // modify the input record
        pContext.doModifyContent(recordExisted, vContext);
    }
    
    /**
     * Update an existed saved graph.
     *
     * @param pContext          the context
     * @param savedGraphsTable  the saved graphs table
     * @throws OperationException the operation exception
     */
    private void updateSavedGraph(ProcedureContext pContext, AdaptationTable savedGraphsTable) throws OperationException {
        // The old owner is used because the record is still stored under it; in this path the new
        // name equals the old name, so either could be used.
        final String xPath = DataAccessUtils.getInstance().formatRequest(
                DMDVRequestManager.GET_RECORD_MODEL_CONFIGURATION_BY_NAME_AND_DATAMODEL_AND_USER,
                new String[]{this.saveGraphInfo.getNewGraphName(), this.currentSchemaLocation.format(), this.saveGraphInfo.getOldOwner()});
        final RequestResult requestResult = savedGraphsTable.createRequestResult(xPath);
        List<Adaptation> records = DataAccessUtils.getInstance().getAdaptations(requestResult);
        // When no record matches, nothing is written and the procedure ends without error.
        if (records.isEmpty()) {
            return;
        }
        Adaptation existedSavedGraph = records.get(0);
        final ValueContextForUpdate updateContext = pContext.getContext(existedSavedGraph.getAdaptationName());
        // Writing the new owner here moves the saved graph to that user when it differs from the
        // old owner.
        updateContext.setValue(this.saveGraphInfo.getNewOwner(),
                _DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
        updateContext.setValue(this.saveGraphInfo.getNewGraphName(),
                _DataModelConfiguration_Preferences_SavedGraphs._Name);
        // External models are every schema location of the display except the current one, with
        // duplicates removed; for example [A, B, A] with current A stores [B], and the list order
        // follows the set's iteration order.
        final Set<String> externalSchemaLocations = DMDVCollectionUtils.newHashSet();
        externalSchemaLocations.addAll(this.graphModelDisplay.getSchemaLocations());
        externalSchemaLocations.remove(this.currentSchemaLocation.format());
        updateContext.setValue(new ArrayList<>(externalSchemaLocations),
                _DataModelConfiguration_Preferences_SavedGraphs._ExternalModel);
        updateContext.setValue(this.saveGraphInfo.getSharedProfiles(),
                _DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
        updateContext.setValue(formatDescription(this.saveGraphInfo.getDescriptionValues()),
                _DataModelConfiguration_Preferences_SavedGraphs._Description);
        // Replaces the stored graph JSON with the value ObjectMapperUtils.parse produces from the
        // current display.
        updateContext.setValue(ObjectMapperUtils.parse(this.graphModelDisplay),
                _DataModelConfiguration_Preferences_SavedGraphs._GraphJsonData);
        pContext.doModifyContent(existedSavedGraph, updateContext);
    }
    
    /**
     * Creates a new saved graph.
     *
     * @param pContext           the context
     * @param graphConfiguration the graph configuration
     * @param savedGraphsTable   the saved graphs table
     * @throws OperationException the operation exception
     */
    private void createSavedGraph(ProcedureContext pContext, Adaptation graphConfiguration,
            AdaptationTable savedGraphsTable) throws OperationException {
        // Values are only staged in this context; no record exists until doCreateOccurrence runs.
        final ValueContextForUpdate saveGraphsTableContext = pContext.getContextForNewOccurrence(savedGraphsTable);
        // A fresh random UUID is given to each created record, even when another record already
        // has the same name.
        saveGraphsTableContext.setValue(UUID.randomUUID().toString(),
                _DataModelConfiguration_Preferences_SavedGraphs._Uuid);
        saveGraphsTableContext.setValue(this.saveGraphInfo.getNewOwner(),
                _DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
        saveGraphsTableContext.setValue(this.saveGraphInfo.getNewGraphName(),
                _DataModelConfiguration_Preferences_SavedGraphs._Name);
        // The data model is set only on creation; updateSavedGraph leaves it as stored.
        saveGraphsTableContext.setValue(this.currentSchemaLocation.format(),
                _DataModelConfiguration_Preferences_SavedGraphs._DataModel);
        final Set<String> externalSchemaLocations = DMDVCollectionUtils.newHashSet();
        externalSchemaLocations.addAll(this.graphModelDisplay.getSchemaLocations());
        externalSchemaLocations.remove(this.currentSchemaLocation.format());
        saveGraphsTableContext.setValue(new ArrayList<>(externalSchemaLocations),
                _DataModelConfiguration_Preferences_SavedGraphs._ExternalModel);
        saveGraphsTableContext.setValue(this.saveGraphInfo.getSharedProfiles(),
                _DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
        saveGraphsTableContext.setValue(formatDescription(this.saveGraphInfo.getDescriptionValues()),
                _DataModelConfiguration_Preferences_SavedGraphs._Description);
        // The graph configuration is referenced by its formatted primary key, so
        // graphConfiguration must be non-null here.
        saveGraphsTableContext.setValue(graphConfiguration.getOccurrencePrimaryKey().format(),
                _DataModelConfiguration_Preferences_SavedGraphs._GraphConfiguration);
        // Publication mode is copied from the configuration at creation time; later updates do not
        // refresh it.
        saveGraphsTableContext.setValue(
                graphConfiguration.get_boolean(_DataModelConfiguration_Configuration._DataModel_PublicationMode),
                _DataModelConfiguration_Preferences_SavedGraphs._PublicationMode);
        saveGraphsTableContext.setValue(ObjectMapperUtils.parse(this.graphModelDisplay),
                _DataModelConfiguration_Preferences_SavedGraphs._GraphJsonData);
        // The version tag is written only on creation; updates keep whatever version the record
        // already has.
        saveGraphsTableContext.setValue(Version.V200.toString(),
                _DataModelConfiguration_Preferences_SavedGraphs._Version);
        pContext.doCreateOccurrence(saveGraphsTableContext, savedGraphsTable);
    }

    /**
     * Builds one locale-tagged label per input item, in the same order; an empty list yields an
     * empty result, and each locale string is parsed with LocaleUtils.parseLocale.
     */
    private List<LogicalLabelBean> formatDescription(List<LocalizedLabelDisplayBean> descriptions) {
        List<LogicalLabelBean> results = DMDVCollectionUtils.newArrayList();
        for (LocalizedLabelDisplayBean item : descriptions) {
            Locale locale = LocaleUtils.parseLocale(item.getLocale());
            results.add(new LogicalLabelBean(locale, item.getLabel()));
        }
        return results;
    }

}
