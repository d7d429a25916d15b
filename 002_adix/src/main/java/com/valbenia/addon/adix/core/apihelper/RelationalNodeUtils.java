/*
 * Extends a file export so that it also carries records related to the selected records: rows in
 * tables the selection points to through explicit relationships, and rows that point back at a
 * single selected record through reverse relationships. Both public entry points read the selected
 * records from the current table, validate them, then walk the table's relationships. They record
 * each related table, plus a primary-key filter for it, in a RelationalNodeSpec that every private
 * step shares. The related tables are then appended to the configuration's source tables, and
 * table mappings generated for them are appended to the application mapping.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.core.administrationspec.generation.EBXTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.SingleTableGenerationSpecImpl;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.filters.RelationalNodeByPrimarykey;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TableFilterBridge;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.EBXTableBridge;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.ReverseRelationshipResult;
import com.valbenia.schema.relationships.ReverseRelationshipResultInDataspace;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.TabularView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stateless singleton: its only field is the shared instance, so all working state travels in the
 * RelationalNodeSpec and DataExchangeSpec arguments.
 */
public final class RelationalNodeUtils {

    private static final RelationalNodeUtils INSTANCE = new RelationalNodeUtils();

    private RelationalNodeUtils() {
    }

    public static RelationalNodeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Form-driven entry point: records are selected with the export form's filter when it has one.
     * It returns silently, changing nothing, unless the configuration is a file export with at
     * least one of the two related-data options on.
     */
    public void executeForRelationalNode(DataExchangeSpec dataExchangeSpec,
            DataAccessSpec dataAccessSpec, ExportFormHandling exportForm) throws DataExchangeException {
        if (!FileExportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec())) {
            return;
        }

        final FileExportConfigurationSpec configurationSpec = (FileExportConfigurationSpec) dataExchangeSpec.getConfigurationSpec();

        // Either option alone enables the work; the two options are read again later to choose
        // which relationship directions are walked.
        if (!configurationSpec.isDataFromReferencedTablesExported()
                && !configurationSpec.isDataReferencingSelectedRecordExported()) {
            return;
        }

        RelationalNodeSpec relationalNodeSpec = new RelationalNodeSpec(configurationSpec);
        // Throws before any relationship is read if the current table cannot be resolved, since
        // form exports in dataset mode have no current table.
        List<Adaptation> relatedRecord = getRelatedRecords(relationalNodeSpec, exportForm);
        // Fails on an empty selection, and on more than one record when referencing records are
        // requested; for example 3 selected rows with only the referenced-tables option pass.
        validateRelatedData(relatedRecord, configurationSpec);

        // Must come before loadAllRelationalNodes, which iterates the selected records to follow
        // explicit relationships.
        relationalNodeSpec.setSelectedRecords(relatedRecord);
        loadAllRelationalNodes(dataExchangeSpec, relationalNodeSpec);

		// Source tables are extended before the emptiness check below; when nothing related was
		// found, the added list is empty and the configuration keeps its tables.
		relationalNodeSpec.getConfigurationSpec().getSourceTables()
				.addAll(relationalNodeSpec.getRelationalTables());
		
        // Without related tables there is nothing to map, so no table mappings are generated.
        if (relationalNodeSpec.getRelationalTables().isEmpty()) {
            return;
        }

		final boolean isExportCSV = configurationSpec.getServiceType()
				.isCSVExport();
        APIHelperSpec apiHelperSpec = null;

        // With both a form and a data access spec, the helper receives the already extended
        // source-table list directly; otherwise it is built from the exchange spec alone. In both
        // cases the last flag passed is true.
        if (exportForm != null && dataAccessSpec != null) {
			apiHelperSpec = new APIHelperSpec(dataAccessSpec, exportForm,
					relationalNodeSpec.getSelectedTables(), dataExchangeSpec
							.getConfigurationSpec().getSourceTables(),
					isExportCSV, true);
        } else {
			apiHelperSpec = new APIHelperSpec(dataExchangeSpec,
					relationalNodeSpec.getSelectedTables(), isExportCSV, true);
        }

        addTableMappingForReferencedTables(dataExchangeSpec, apiHelperSpec);
    }

    /**
     * API entry point without a form: records are selected through the exported view's filter or a
     * filter already stored for the current table. The rest of the sequence matches the
     * form-driven method.
     */
    public void executeForRelationalNode(DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
        if (!FileExportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec())) {
            return;
        }
        final FileExportConfigurationSpec fileExportConfigurationSpec = (FileExportConfigurationSpec) dataExchangeSpec.getConfigurationSpec();
        if (!fileExportConfigurationSpec.isDataFromReferencedTablesExported()
                && !fileExportConfigurationSpec.isDataReferencingSelectedRecordExported()) {
            return;
        }

        RelationalNodeSpec relationalNodeSpec = new RelationalNodeSpec(fileExportConfigurationSpec);

        // Unlike the form variant, a missing current table is reported here as an invalid table.
        List<Adaptation> selectedRecords = getRelatedRecords(dataExchangeSpec, relationalNodeSpec);
        validateRelatedData(selectedRecords, fileExportConfigurationSpec);

        relationalNodeSpec.setSelectedRecords(selectedRecords);
        loadAllRelationalNodes(dataExchangeSpec, relationalNodeSpec);

        relationalNodeSpec.getConfigurationSpec().getSourceTables().addAll(relationalNodeSpec.getRelationalTables());
        if (relationalNodeSpec.getRelationalTables().isEmpty()) {
            return;
        }

        APIHelperSpec apiHelperSpec = new APIHelperSpec(dataExchangeSpec, relationalNodeSpec.getSelectedTables(),
                fileExportConfigurationSpec.getServiceType().isCSVExport(), true);
        addTableMappingForReferencedTables(dataExchangeSpec, apiHelperSpec);
    }

    /**
     * Generates mappings only for the tables in the helper spec and appends each one to the spec's
     * existing mapping list, so mappings already present are kept in front.
     */
    private void addTableMappingForReferencedTables(DataExchangeSpec spec, APIHelperSpec apiHelperSpec)
            throws DataExchangeException {
        TableMappingList<Field, Field> generatedTableMappings = AdixAPIHelperImp.getInstance()
                .getTableMappings(apiHelperSpec);
        // Raw type, so the typed mappings from the helper can be added without conversion.
        TableMappingList tableMappings = spec.getApplicationMapping().getTableMappings();
        Iterator<TableMapping<Field, Field>> iterator = generatedTableMappings.iterator();
        while (iterator.hasNext()) {
            tableMappings.add(iterator.next());
        }
    }

    /**
     * Copies up to three optional parts of a TableFilter onto a request: record filter, XPath
     * predicate and sort order. A null filter, or one with none of them, leaves the request
     * returning every record unsorted.
     */
    private void setFilterToRequest(TableFilter tableFilter, Request request) {
        if (tableFilter == null) {
            return;
        }

        if (tableFilter.getAdaptationFilter() != null) {
            request.setSpecificFilter(tableFilter.getAdaptationFilter());
        }
        // An empty predicate is skipped rather than set, so a blank string never becomes an XPath
        // filter.
        if (!AddonStringUtils.isEmpty(tableFilter.getPredicate())) {
            request.setXPathFilter(tableFilter.getPredicate());
        }

        RequestSortCriteria requestSortCriteria = TableFilterBridge.getRequestSortCriteria(tableFilter);
        if (requestSortCriteria != null) {
            request.setSortCriteria(requestSortCriteria);
        }
    }

    /**
     * Selects the records for the API path. An exported view, when one can be found, takes
     * priority over any filter already stored for the current table.
     */
    private List<Adaptation> getRelatedRecords(DataExchangeSpec spec, RelationalNodeSpec relationalNodeSpec)
            throws DataExchangeException {
        AdaptationTable currentTable = relationalNodeSpec.getCurrentTable();
        if (currentTable == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidTable());
        }

        final FileExportConfigurationSpec configurationSpec = (FileExportConfigurationSpec) spec.getConfigurationSpec();
        final String exportedViewId = getCurrentExportViewId(configurationSpec);
        // The EBXTable built here is used only as the key into the source-filter map.
        EBXTableGenerationImpl ebxTableGeneration = (EBXTableGenerationImpl) TableGenerationFactory.getEBXTableGeneration();
        EBXTable currentEBXTable = ebxTableGeneration
                .generateTable(new SingleTableGenerationSpecImpl(relationalNodeSpec.getSession(), currentTable, null));

        Request request = currentTable.createRequest();
        TableFilter tableFilter = null;
        // Example: a spreadsheet export with no view id for the current table uses the stored
        // filter, and a null one means every record of the table is selected.
        if (AddonStringUtils.isEmpty(exportedViewId)) {
            tableFilter = relationalNodeSpec.getSourceTableFilters().get(currentEBXTable);
        } else {
            tableFilter = EBXCustomViewsUtils.INSTANCE.getTableFilterFromViewId(exportedViewId, currentTable,
                    configurationSpec.getSession());
        }

        // The view filter overwrites any stored entry for the table, so later lookups by this key
        // see the filter that actually produced the selection.
        if (tableFilter != null) {
            setFilterToRequest(tableFilter, request);
            relationalNodeSpec.getSourceTableFilters().put(currentEBXTable, tableFilter);
        }

        return DataAccessUtils.getInstance().getAdaptations(request.execute());
    }

    /**
     * Selects the records for the form path. The form's filter drives the request whenever
     * present; otherwise the filter already stored for the current table is used, and none means
     * all rows.
     */
    private List<Adaptation> getRelatedRecords(RelationalNodeSpec relationalNodeSpec, ExportFormHandling exportForm)
            throws DataExchangeException {
        AdaptationTable currentTable = relationalNodeSpec.getCurrentTable();
        if (currentTable == null) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_ExportRelatedDataNotSupportDataSetMode());
        }

        EBXTableGenerationImpl ebxTableGeneration = (EBXTableGenerationImpl) TableGenerationFactory.getEBXTableGeneration();
        EBXTable currentEBXTable = ebxTableGeneration
                .generateTable(new SingleTableGenerationSpecImpl(relationalNodeSpec.getSession(), currentTable, null));

        Request request = currentTable.createRequest();
        if (exportForm != null && exportForm.getTableFilter() != null) {
            setFilterToRequest(exportForm.getTableFilter(), request);
            // Only stored when the table has no entry yet, so an existing stored filter is kept
            // even though this request ran with the form's filter.
            if (!relationalNodeSpec.getSourceTableFilters().containsKey(currentEBXTable)) {
                relationalNodeSpec.getSourceTableFilters().put(currentEBXTable, exportForm.getTableFilter());
            }
        } else {
            TableFilter tableFilter = relationalNodeSpec.getSourceTableFilters().get(currentEBXTable);
            setFilterToRequest(tableFilter, request);
        }
        return DataAccessUtils.getInstance().getAdaptations(request.execute());
    }

    /**
     * Public precondition check shared by both entry points: at least one record, and exactly one
     * when referencing records are exported, because reverse relationships are resolved from a
     * single record.
     */
    public void validateRelatedData(List<Adaptation> selectedRecords, FileExportConfigurationSpec configurationSpec)
            throws DataExchangeException {
        // Null and empty are treated alike and raise the same error.
        if (selectedRecords == null || selectedRecords.isEmpty()) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_ExportRelatedDataHasNotSelectedRecord());
        }

        if (configurationSpec.isDataReferencingSelectedRecordExported() && selectedRecords.size() > 1) {
            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_ExportRelatedDataHasMoreThanOneRecords());
        }
    }

    /**
     * Reads the relationships of the current table in the current dataset, then follows explicit
     * relationships for each selected record. Reverse relationships follow only when the
     * referencing option is on and the spec exposes a single record.
     */
    private void loadAllRelationalNodes(DataExchangeSpec spec, RelationalNodeSpec relationalNodeSpec)
            throws DataExchangeException {
        final FileExportConfigurationSpec configurationSpec = (FileExportConfigurationSpec) spec.getConfigurationSpec();
        final Adaptation currentDataset = configurationSpec.getCurrentDataset();
        SchemaNodeRelationships relationships = configurationSpec.getCurrentTable().getTableNode()
                .getRelationships(currentDataset, configurationSpec.getSession());

        // Computed first because getAllExplicitRelation uses these paths to decide which
        // table-reference links to follow.
        relationalNodeSpec.setForeignKeyHasMappings(getForeignKeyHasMappings(spec));
        getAllExplicitRelation(relationalNodeSpec, relationships);

        if (relationalNodeSpec.getOnlyExistedRecord() != null && configurationSpec.isDataReferencingSelectedRecordExported()) {
            getAllReverseRelation(relationalNodeSpec, relationships);
        }
    }

    /**
     * Intra-dataset reverse relationships are processed before inter-dataset ones, both from the
     * same single record.
     */
    private void getAllReverseRelation(RelationalNodeSpec relationalNodeSpec, SchemaNodeRelationships relationships)
            throws DataExchangeException {
        Adaptation oneSelectedRecord = relationalNodeSpec.getOnlyExistedRecord();

        Iterator<ReverseRelationshipIntraDataset> intraDataSetRelationships = relationships.getIntraDatasetReverseRelationships()
                .iterator();
        getAllReveseRelationshipIntraDataset(oneSelectedRecord, relationalNodeSpec, intraDataSetRelationships);

        Iterator<ReverseRelationshipInterDataset> interDatasetRelationships = relationships.getInterDatasetReverseRelationships()
                .iterator();
        getAllReveseRelationshipInterDataset(oneSelectedRecord, relationalNodeSpec, interDatasetRelationships);
    }

    /**
     * Walks three nested levels (relationship, then dataspace, then dataset) and registers each
     * referring table that has a resolvable table and at least one referring record.
     */
    private void getAllReveseRelationshipInterDataset(Adaptation oneSelectedRecord,
            RelationalNodeSpec relationalNodeSpec, Iterator<ReverseRelationshipInterDataset> interDatasetRelationships)
            throws DataExchangeException {
        while (interDatasetRelationships.hasNext()) {
            ReverseRelationshipInterDataset interRelationship = interDatasetRelationships.next();
            Iterator<ReverseRelationshipResultInDataspace> relationByDataspaces = interRelationship
                    .getReferringRecords(oneSelectedRecord).getResultsByDataspaces().iterator();
            while (relationByDataspaces.hasNext()) {
                ReverseRelationshipResultInDataspace relationBydataspace = relationByDataspaces.next();
                Iterator<ReverseRelationshipResult> relationByDatasets = relationBydataspace.getResultByDatasets().iterator();
                while (relationByDatasets.hasNext()) {
                    ReverseRelationshipResult relationByDataset = relationByDatasets.next();
                    AdaptationTable relationalTable = relationByDataset.getReferringTable();
                    // A null referring table is skipped without error.
                    if (relationalTable == null) {
                        continue;
                    }

                    RequestResult requestResult = relationByDataset.getResult();
                    List<Adaptation> relationRecords = DataAccessUtils.getInstance().getAdaptations(requestResult);
                    if (relationRecords.isEmpty()) {
                        continue;
                    }
                    updateRelationalNodeSpec(relationalNodeSpec, relationalTable, relationRecords);
                }
            }

        }
    }

    /**
     * Resolves each referring table by its path inside the current dataset and skips it when the
     * dataset has no such table or no record refers to the selected one.
     */
    private void getAllReveseRelationshipIntraDataset(Adaptation oneSelectedRecord, RelationalNodeSpec relationalNodeSpec,
            Iterator<ReverseRelationshipIntraDataset> intraDataSetRelationships) throws DataExchangeException {
        while (intraDataSetRelationships.hasNext()) {
            ReverseRelationshipIntraDataset intraRelationship = intraDataSetRelationships.next();
            AdaptationTable relationalTable = relationalNodeSpec.getCurrentDataset()
                    .getTable(intraRelationship.getReferringTableNode().getPathInAdaptation());
            if (relationalTable == null) {
                continue;
            }

            List<Adaptation> relationRecords = DataAccessUtils.getInstance()
                    .getAdaptations(intraRelationship.getReferringRecords(oneSelectedRecord).getResult());
            if (relationRecords.isEmpty()) {
                continue;
            }

            // Self-reference: referring rows live in the exported table itself, so its filter is
            // widened instead of registering a new related table.
            if (relationalTable.equals(relationalNodeSpec.getCurrentTable())) {
                // Example: selected row A and rows B and C in the same table pointing at A give
                // the list B, C, A, so A stays accepted alongside them.
                relationRecords.add(oneSelectedRecord);

                addFilter(relationalNodeSpec.getSourceTableFilters(), relationRecords, relationalNodeSpec.getSourceCurrentTable());
                // Clears the configuration's tabular view through the bridge with null values, the
                // same step taken each time the current table's filter is rewritten.
                ConfigurationSpecBridge.setTabularView(relationalNodeSpec.getConfigurationSpec(), null, null);
                continue;
            }
            updateRelationalNodeSpec(relationalNodeSpec, relationalTable, relationRecords);
        }
    }

    /**
     * Registers one related table: builds its EBXTable, marks it as a related source table, sets
     * its record filter, and adds it to both the relational-table and selected-table collections
     * of the spec.
     */
    private void updateRelationalNodeSpec(RelationalNodeSpec relationalNodeSpec, AdaptationTable relationalTable,
            List<Adaptation> relationRecords) throws DataExchangeException {
        EBXTable ebxTable = relationalNodeSpec.getEbxTableGeneration().generateTable(
                new SingleTableGenerationSpecImpl(relationalNodeSpec.getSession(), relationalTable, null));
        // set that table is source related table in mapping
        EBXTableBridge.setRelatedTable(ebxTable);
        addFilter(relationalNodeSpec.getSourceTableFilters(), relationRecords, ebxTable);
        relationalNodeSpec.getRelationalTables().add(ebxTable);
        relationalNodeSpec.getSelectedTables().add(relationalTable);
    }

    /**
     * Three cases: no filter stored yet, which creates one holding a primary-key record filter; a
     * stored filter without a record filter, which gets a new one; a stored primary-key filter,
     * which receives the new accepted records. Any other kind of record filter is left untouched.
     */
    private void addFilter(Map<EBXTable, TableFilter> sourceTableFilters, List<Adaptation> relationRecords, EBXTable ebxTable) {
        TableFilter tableFilter = sourceTableFilters.get(ebxTable);
        if (tableFilter == null) {
            tableFilter = new TableFilter();
            
            // The new filter accepts exactly the given records.
            AdaptationFilter adaptationFilter = new RelationalNodeByPrimarykey();
            ((RelationalNodeByPrimarykey) adaptationFilter).setAcceptedRecords(relationRecords);

            tableFilter.setAdaptationFilter(adaptationFilter);
            sourceTableFilters.put(ebxTable, tableFilter);
            return;
        }

        AdaptationFilter adaptationFilter = tableFilter.getAdaptationFilter();
        // A stored filter may carry only a predicate or sort, so a record filter is attached and
        // the predicate and sort are kept.
        if (adaptationFilter == null) {
            adaptationFilter = new RelationalNodeByPrimarykey();
            tableFilter.setAdaptationFilter(adaptationFilter);
        }
        
        if (RelationalNodeByPrimarykey.class.isInstance(adaptationFilter)) {
            ((RelationalNodeByPrimarykey) adaptationFilter).setAcceptedRecords(relationRecords);
        }
        sourceTableFilters.put(ebxTable, tableFilter);
    }

    /**
     * Follows each explicit relationship for each selected record and registers the target tables
     * whose related rows exist and that the session can see.
     */
    private void getAllExplicitRelation(RelationalNodeSpec relationalNodeSpec, SchemaNodeRelationships relationships)
            throws DataExchangeException {
        List<Adaptation> selectedRecords = relationalNodeSpec.getSelectedRecords();
        FileExportConfigurationSpec configurationSpec = relationalNodeSpec.getConfigurationSpec();
        // With both options on, no relationship is skipped for its direction.
        boolean isGetAll = configurationSpec.isDataFromReferencedTablesExported()
                && configurationSpec.isDataReferencingSelectedRecordExported();

        for (Adaptation seletedRecord : selectedRecords) {
            // A fresh iterator is taken per record because an iterator cannot be replayed.
            Iterator<ExplicitRelationship> explicitRelationships = relationships.getExplicitRelationships().iterator();

            // Narrows the current table's filter to the record being processed before its
            // relations are read.
            addFilter(relationalNodeSpec.getSourceTableFilters(), Collections.singletonList(seletedRecord),
                    relationalNodeSpec.getSourceCurrentTable());
            ConfigurationSpecBridge.setTabularView(configurationSpec, null, null);
            while (explicitRelationships.hasNext()) {

                ExplicitRelationship explicitRelationship = explicitRelationships.next();
                SchemaNodeExplicitRelationship schemaNodeExplicitRelationship = explicitRelationship
                        .getSchemaNodeExplicitRelationship();

                SchemaNode ownerNode = schemaNodeExplicitRelationship.getOwnerNode();

                // Table-reference links are followed only when the record has a value in the owner
                // field and that field's path is among the mapped foreign keys.
                if (schemaNodeExplicitRelationship.isTableRefLink()
                        && (seletedRecord.get(ownerNode) == null || !relationalNodeSpec.getForeignKeyHasMappings()
                        .contains(ownerNode.getPathInAdaptation()))) {
                    continue;
                }
                // A select node never counts as a foreign key; any other node counts as one only
                // when it has no association link.
                boolean isFKNode = ownerNode.isSelectNode() ? false : ownerNode.getAssociationLink() == null;

                // unless both directions are exported, skip relations outside the selected direction
                if (!isGetAll) {
                    // Example: with only referenced tables on, associations and select nodes are
                    // skipped and plain foreign keys followed; with only referencing records on,
                    // the reverse holds.
                    if ((configurationSpec.isDataFromReferencedTablesExported() && !isFKNode)
                            || configurationSpec.isDataReferencingSelectedRecordExported() && isFKNode) {
                        continue;
                    }
                }

                // The target may lie in another dataset or dataspace; a target that cannot be
                // resolved is skipped.
                AdaptationTable relationalTable = getTargetTable(relationalNodeSpec.getCurrentDataset(),
                        schemaNodeExplicitRelationship);
                if (relationalTable == null) {
                    continue;
                }

                AccessPermission permission = AdixAPIHelperImp.getInstance()
                        .checkPermissionForTable(relationalNodeSpec.getSession(), relationalTable);
                // Tables hidden from the session are left out of the export.
                if (permission.isHidden()) {
                    continue;
                }

                // Rows reached from this record through the relationship; none means nothing to
                // register.
                List<Adaptation> relationRecords = DataAccessUtils.getInstance()
                        .getAdaptations(explicitRelationship.getResult(seletedRecord));
                if (relationRecords.isEmpty()) {
                    continue;
                }

                // The relationship points back into the exported table, so the current record
                // joins the target rows in the current table's filter, as in the intra-dataset
                // reverse case.
                if (relationalTable.equals(relationalNodeSpec.getCurrentTable())) {
                    relationRecords.add(seletedRecord);

                    addFilter(relationalNodeSpec.getSourceTableFilters(), relationRecords,
                            relationalNodeSpec.getSourceCurrentTable());
                    ConfigurationSpecBridge.setTabularView(configurationSpec, null, null);
                    continue;
                }
                updateRelationalNodeSpec(relationalNodeSpec, relationalTable, relationRecords);
            }
        }
    }

    /**
     * Resolves the table at the relationship's table path inside the target dataset; null when the
     * dataset cannot be found.
     */
    private AdaptationTable getTargetTable(Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship) {
        Adaptation targetDataset = getTargetDataset(currentDataset, schemaNodeExplicitRelationship);
        if (targetDataset == null) {
            return null;
        }

        return targetDataset
                .getTable(schemaNodeExplicitRelationship.getTableNode().getPathInAdaptation());
    }

    /**
     * No container reference means the current dataset is used, whichever dataspace was resolved;
     * otherwise the dataset is looked up in the target dataspace and may be null.
     */
    private Adaptation getTargetDataset(Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship) {
        final AdaptationHome targetHome = getTargetDataSpace(currentDataset, schemaNodeExplicitRelationship);
        if (targetHome == null) {
            return null;
        }
        final AdaptationReference containerReference = schemaNodeExplicitRelationship.getContainerReference();
        if (containerReference == null) {
            return currentDataset;
        }
        return targetHome.findAdaptationOrNull(containerReference);
    }

    /**
     * No container home means the current dataset's dataspace; otherwise it is looked up in the
     * repository and may be null.
     */
    private AdaptationHome getTargetDataSpace(Adaptation currentDataset,
            SchemaNodeExplicitRelationship schemaNodeExplicitRelationship) {
        final HomeKey containerHome = schemaNodeExplicitRelationship.getContainerHome();
        if (containerHome == null) {
            return currentDataset.getHome();
        }

        return currentDataset.getHome().getRepository().lookupHome(containerHome);
    }

    /**
     * Collects the paths of mapped source fields that are table references. Only the first table
     * mapping is examined, and any missing piece (no mapping, non-EBX source, no field mappings)
     * yields an empty set.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Set<Path> getForeignKeyHasMappings(DataExchangeSpec spec) throws DataExchangeException {

        Set<Path> fkMappeds = new HashSet<>();

        Iterator<TableMapping<EBXField, Field>> iteratorTableMappings = spec.getApplicationMapping().getTableMappings().iterator();
        if (!iteratorTableMappings.hasNext()) {
            return fkMappeds;
        }
        TableMapping<EBXField, Field> tableMapping = iteratorTableMappings.next();
        if (tableMapping == null) {
            return fkMappeds;
        }
        if (!EBXTable.class.isInstance(tableMapping.getSourceTable())) {
            return fkMappeds;
        }

        FieldMappingList<EBXField, Field> fieldMappingList = tableMapping.getFieldMappings();
        if (fieldMappingList == null || fieldMappingList.isEmpty()) {
            return fkMappeds;
        }

        // Looks the mapped table up among the configured source tables by table node; null when it
        // is not among them.
        EBXTable sourceTable = getEBXTable(spec.getConfigurationSpec(), ((EBXTable) tableMapping.getSourceTable()).getTableNode());
        Set<SchemaNode> sourceNodesFromEBXTable = com.valbenia.addon.dex.common.DataAccessUtils.INSTANCE
                .getSchemaNodes(sourceTable);
        
        TabularView tabularView = getTabularView(spec.getConfigurationSpec(), sourceTable);
        Set<SchemaNode> sourceNodesFromTabularView = com.valbenia.addon.dex.common.DataAccessUtils.INSTANCE
                .getSchemaNodes(tabularView);

        // Each restriction applies only when it has nodes to check: a null view or empty node set
        // waives the view check, and likewise for the source table.
        final boolean unCheckSourceNodeFromTabulaView = tabularView == null || sourceNodesFromTabularView.isEmpty();
        final boolean unCheckSourceNodeFromSourceTable = sourceTable == null || sourceNodesFromEBXTable.isEmpty();

        Iterator<FieldMapping<EBXField, Field>> iteratorFieldMappings = fieldMappingList.iterator();
        while (iteratorFieldMappings.hasNext()) {
            FieldMapping<EBXField, Field> fieldMapping = iteratorFieldMappings.next();
            EBXField sourceField = fieldMapping.getSourceField();
            // Fields mapped without a source field have no schema node to test.
            if (sourceField.getFieldAttribute() == FieldAttribute.NO_SOURCE_FIELD) {
                continue;
            }
            final SchemaNode sourceSchemaNode = sourceField.getSchemaNode();

            // Example: a foreign-key field present in the source table but absent from a non-empty
            // view is not collected, so its table-reference link is not followed later.
            if (sourceSchemaNode.getFacetOnTableReference() != null && (unCheckSourceNodeFromSourceTable
                    || sourceNodesFromEBXTable.contains(

                    sourceSchemaNode)) && (unCheckSourceNodeFromTabulaView
                            || sourceNodesFromTabularView.contains(sourceSchemaNode))) {
                fkMappeds.add(sourceSchemaNode.getPathInAdaptation());
            }
        }
        return fkMappeds;
    }

	/**
	 * Finds the view governing a table's columns. For CSV, the stored view, else one built from
	 * the exported view id. For spreadsheets, the stored view only for the current table, else one
	 * built from the per-table view id. Other types, or no id, give null.
	 */
	private TabularView getTabularView(ConfigurationSpec configurationSpec,
			EBXTable aTable) throws DataExchangeException {
        if (CSVExportConfigurationSpec.class.isInstance(configurationSpec)) {
			TabularView tabularView = ConfigurationSpecBridge
					.getTabularView((CSVExportConfigurationSpec) configurationSpec);
			if (tabularView != null) {
                return tabularView;
            }
			final String exportViewId = ConfigurationSpecBridge
					.getExportedViewId((CSVExportConfigurationSpec) configurationSpec);
			if (AddonStringUtils.isEmpty(exportViewId)) {
                return null;
            }

			return EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(
					exportViewId, aTable.getAdaptationTable(),
					configurationSpec.getSession());
        }

		if (SpreadsheetExportConfigurationSpec.class.isInstance(configurationSpec)) {
			if (aTable == null || aTable.getAdaptationTable() == null) {
                return null;
            }

			SpreadsheetExportConfigurationSpec spreadsheetExportConfigurationSpec = (SpreadsheetExportConfigurationSpec) configurationSpec;
			final TabularView currentTabularView = ConfigurationSpecBridge
					.getTabularView(spreadsheetExportConfigurationSpec);

			// The stored spreadsheet view belongs to the current table only; other tables use
			// their own entry in the source view map.
			if (aTable.getAdaptationTable() != null
					&& aTable.getAdaptationTable().equals(
							configurationSpec.getCurrentTable())
					&& currentTabularView != null) {
				return currentTabularView;
            }

			final Map<EBXTable, String> sourceViews = ConfigurationSpecBridge
					.getSourceTabularViews(spreadsheetExportConfigurationSpec);

			final String exportViewId = sourceViews.get(aTable);
			if (AddonStringUtils.isEmpty(exportViewId)) {
                return null;
            }

			return EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(
					exportViewId, aTable.getAdaptationTable(),
					configurationSpec.getSession());
        }

        return null;
    }

    /**
     * Returns the first configured source table whose table node equals the given node; null for
     * non-file configurations, a null node, no source tables or no match.
     */
    private EBXTable getEBXTable(ConfigurationSpec configurationSpec, SchemaNode tableNode) {
        if (!FileExportConfigurationSpec.class.isInstance(configurationSpec) || tableNode == null) {
            return null;
        }

        final FileExportConfigurationSpec fileExportConfigurationSpec = (FileExportConfigurationSpec) configurationSpec;

        final List<EBXTable> ebxTables = fileExportConfigurationSpec.getSourceTables();
        if (ebxTables == null || ebxTables.isEmpty()) {
            return null;
        }

        for (EBXTable ebxTable : ebxTables) {
            if (ebxTable != null) {
                if (tableNode.equals(ebxTable.getTableNode())) {
                    return ebxTable;
                }
            }
        }

        return null;
    }

    /**
     * Picks the view id to filter the current table: CSV uses the stored id as is. A spreadsheet
     * uses the stored id when set and the current table is known, otherwise the current table's
     * entry in the per-table views. Other types give null.
     */
    private String getCurrentExportViewId(FileExportConfigurationSpec configurationSpec) {

        final String exportViewId = ConfigurationSpecBridge.getExportedViewId(configurationSpec);

        if (CSVExportConfigurationSpec.class.isInstance(configurationSpec)) {
            return exportViewId;
        }

        if (SpreadsheetExportConfigurationSpec.class.isInstance(configurationSpec)) {
            // When the current table is null this falls through to getExportViewId, which then
            // returns null.
            if (AddonStringUtils.isEmpty(exportViewId) || configurationSpec.getCurrentTable() == null) {
                return getExportViewId((SpreadsheetExportConfigurationSpec) configurationSpec, configurationSpec.getCurrentTable());
            }
            return exportViewId;
        }

        return null;
    }

    /**
     * Scans the per-table view map for the entry whose table wraps the given table and returns its
     * view id; null when the table is null, the map is empty, or nothing matches.
     */
    private String getExportViewId(SpreadsheetExportConfigurationSpec configurationSpec, AdaptationTable aTable) {
        if (aTable == null) {
            return null;
        }
        final Map<EBXTable, String> sourceExportViews = ConfigurationSpecBridge.getSourceTabularViews(configurationSpec);
        if (sourceExportViews == null || sourceExportViews.isEmpty()) {
            return null;
        }

        for (Map.Entry<EBXTable, String> sourceExportViewEntry : sourceExportViews.entrySet()) {
            EBXTable ebxTable = sourceExportViewEntry.getKey();
            if (ebxTable != null && ebxTable.getAdaptationTable() != null) {
                if (aTable.equals(ebxTable.getAdaptationTable())) {
                    return sourceExportViewEntry.getValue();
                }
            }
        }

        return null;
    }
}
