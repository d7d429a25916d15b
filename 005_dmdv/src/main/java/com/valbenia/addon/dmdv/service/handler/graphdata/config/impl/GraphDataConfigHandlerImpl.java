/*
 * Reads graph configurations from the configuration dataset, works out which of them apply to a
 * given table, record or dataspace, and finds foreign-key routes between schema tables.
 * getConfigurationByConfigKey assembles a GraphDataConfiguration from its scope, table and link
 * records, and the table-lookup and menu methods reuse it to filter table configuration records by
 * scope. Per-record link, color, label and style questions go to a GraphDataTableHandlerImpl
 * created in the constructor. Route finding walks the relationship graph built by getRelationship
 * depth-first, marking the tables on the current route; the collecting variant also cuts off
 * routes longer than the shortest one found.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.config.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.graphdata.config.ForeignKeyPath;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataScope;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.uibean.GraphStyleBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.NodeTemplateBean;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataTableHandler;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GraphDataConfigHandlerImpl implements GraphDataConfigHandler {

    /**
     * Receives every per-record matching, color, label, template and style request; it is the only
     * state an instance holds.
     */
    private final GraphDataTableHandler tableHandler;

    public GraphDataConfigHandlerImpl() {
        this.tableHandler = new GraphDataTableHandlerImpl();
    }

    /**
     * Returns null when no Configuration record has the given key; otherwise the result carries
     * its scopes, its table configurations and only those links whose source and target both
     * resolve to its own table configurations. Each call runs one primary-key lookup and three
     * table queries, so callers that loop over records repeat that work every time.
     */
    @Override
    public GraphDataConfiguration getConfigurationByConfigKey(String configurationPk) {
        Adaptation dataConfigAdaptation = ConfigUtils.getDatasetConfig().getTable(
                DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema()).lookupAdaptationByPrimaryKey(PrimaryKey.parseString(configurationPk));
        if (dataConfigAdaptation == null) {
            return null;
        }
        GraphDataConfiguration graphDataConfiguration = new GraphDataConfiguration(dataConfigAdaptation);
        graphDataConfiguration.setScopes(getScopesByConfigKey(configurationPk));
        List<GraphDataTableConfiguration> tableConfigurations = getTablesByConfigKey(configurationPk);
        graphDataConfiguration.setTableConfigurations(tableConfigurations);
        List<GraphDataLinkConfiguration> linkConfigurations = getLinksByConfigKey(configurationPk);
        // Links are collected here and removed after the loop, because removing them inside the
        // for-each loop would disturb the iteration.
        List<GraphDataLinkConfiguration> removeLinkConfigurations = new ArrayList<>();
        for (GraphDataLinkConfiguration linkConfiguration : linkConfigurations) {
            GraphDataTableConfiguration sourceTable = graphDataConfiguration
                    .getTableConfiguration(linkConfiguration.getSourceTable());
            GraphDataTableConfiguration targetTable = graphDataConfiguration
                    .getTableConfiguration(linkConfiguration.getTargetTable());
            // Only links with both ends in this configuration's own table list get a
            // back-reference to the configuration; the rest are queued for removal.
            if (tableConfigurations.contains(sourceTable) && tableConfigurations.contains(targetTable)) {
                linkConfiguration.setGraphDataConfiguration(graphDataConfiguration);
            } else {
                removeLinkConfigurations.add(linkConfiguration);
            }
        }
        linkConfigurations.removeAll(removeLinkConfigurations);
        // Any dropped link marks the whole configuration as containing an error, while the
        // remaining links stay usable.
        if (!removeLinkConfigurations.isEmpty()) {
            graphDataConfiguration.setContaintError(true);
        }
        graphDataConfiguration.setLinkConfigurations(linkConfigurations);

        return graphDataConfiguration;
    }

    /**
     * Builds one GraphDataScope per Scope record selected by the GET_SCOPE_BY_CONFIGURATION
     * request for this key; an empty list means the configuration has no scope restriction, as
     * getTableConfigurations treats it.
     */
    private List<GraphDataScope> getScopesByConfigKey(String configurationPk) {
        List<Adaptation> scopeRecords = DataAccessUtils.getInstance().getAdaptations(
                ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_Scope.getPathInSchema()),
                DataAccessUtils.getInstance().formatRequest(
                        DMDVRequestManager.GET_SCOPE_BY_CONFIGURATION, new String[] { configurationPk }));
        List<GraphDataScope> scopes = DMDVCollectionUtils.newArrayList();
        for (Adaptation scopeRecord : scopeRecords) {
            scopes.add(new GraphDataScope(scopeRecord));
        }

        return scopes;
    }

    /**
     * Same pattern as getScopesByConfigKey, applied to TableConfiguration records.
     */
    private List<GraphDataTableConfiguration> getTablesByConfigKey(String configurationPk) {
        List<Adaptation> tableRecords = DataAccessUtils.getInstance().getAdaptations(
                ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema()),
                DataAccessUtils.getInstance().formatRequest(
                        DMDVRequestManager.GET_TABLE_BY_CONFIGURATION, new String[] { configurationPk }));
        List<GraphDataTableConfiguration> tables = DMDVCollectionUtils.newArrayList();
        for (Adaptation tableRecord : tableRecords) {
            tables.add(new GraphDataTableConfiguration(tableRecord));
        }
        return tables;
    }

    /**
     * Same pattern for LinkConfiguration records; getConfigurationByConfigKey filters the result
     * afterwards.
     */
    private List<GraphDataLinkConfiguration> getLinksByConfigKey(String configurationPk) {
        List<Adaptation> linkRecords = DataAccessUtils.getInstance().getAdaptations(
                ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema()),
                DataAccessUtils.getInstance().formatRequest(
                        DMDVRequestManager.GET_LINK_BY_CONFIGURATION, new String[] { configurationPk }));
        List<GraphDataLinkConfiguration> links = DMDVCollectionUtils.newArrayList();
        for (Adaptation linkRecord : linkRecords) {
            links.add(new GraphDataLinkConfiguration(linkRecord));
        }
        return links;
    }

    /**
     * True when at least one table configuration that applies to the selected table (by schema
     * location, path and scope) references the configuration keyed configUUID; false when none
     * does, including when none applies at all.
     */
    @Override
    public boolean isValidConfig(String configUUID,
            AdaptationTable selectedTable) {
        List<Adaptation> tableConfigurations = this.getTableConfigurations(selectedTable);
        for (Adaptation config : tableConfigurations) {
            if (config.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration).equals(configUUID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Adaptation> getTableConfigurations(AdaptationTable adaptationTable) {
        // The dataset name and the formatted dataspace key are the strings that scope records are
        // compared with in the overload below.
        String dataSet = adaptationTable.getContainerAdaptation().getAdaptationName().getStringName();
        String dataSpace = adaptationTable.getContainerAdaptation().getHome().getKey().format();

        return this.getTableConfigurations(adaptationTable.getTableNode(), dataSpace, dataSet);
    }

    /**
     * A record is kept when its configuration has no scopes, or when some scope names this
     * dataspace and either lists no datasets or lists dataSet; records whose configuration key
     * resolves to nothing are dropped. Example: scopes {ds1, []} and {ds2, [a]} accept every
     * dataset in ds1, only dataset a in ds2, and nothing in ds3.
     */
    @Override
    public List<Adaptation> getTableConfigurations(SchemaNode schemaNode, String dataSpace, String dataSet) {
        Adaptation configDataset = ConfigUtils.getDatasetConfig();
        AdaptationTable tableConfiguration = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
        List<Adaptation> results = new ArrayList<>();

        // Matches both the schema location and the table's path in that schema, so the same path
        // in another data model is not selected.
        String xPath = DataAccessUtils.getInstance().formatRequest(
                DMDVRequestManager.CHECK_TABLE_IS_STARTING_POINT,
                new String[] { schemaNode.getSchemaLocation().format(), schemaNode.getPathInSchema().format() });
        RequestResult requestResult = tableConfiguration.createRequestResult(xPath);
        try {

            Adaptation adaptation;
            while ((adaptation = requestResult.nextAdaptation()) != null) {
                GraphDataTableConfiguration graphDataTableConfiguration = new GraphDataTableConfiguration(adaptation);
                // Each record triggers a full getConfigurationByConfigKey load; this is how its
                // scopes are obtained.
                GraphDataConfiguration specificConfiguration = this.getConfigurationByConfigKey(graphDataTableConfiguration
                        .getFkConfiguration());
                if (specificConfiguration == null) {
                    continue;
                }
                List<GraphDataScope> scopes = specificConfiguration.getScopes();
                // With no scopes the record is added here and the loop below has nothing to
                // iterate, so it is added once.
                if (scopes.isEmpty()) {
                    results.add(adaptation);
                }
                for (GraphDataScope graphDataScope : scopes) {
                    if (dataSpace.equals(graphDataScope.getDataspace())) {
                        List<String> datasets = graphDataScope.getDatasets();
                        // A matching dataspace whose dataset list excludes dataSet does not reject
                        // the record; later scopes for the same dataspace are still tried.
                        if (!datasets.isEmpty() && !datasets.contains(dataSet)) {
                            continue;
                        }
                        results.add(adaptation);
                        // Stops at the first accepting scope so one record is never added twice.
                        break;
                    }
                }
            }
        } finally {
            // Closed in finally so the request result is released even when loading a
            // configuration throws.
            requestResult.close();
        }
        return results;
    }

    /**
     * For each applicable table configuration record, its parent Configuration record becomes a
     * DMDVRecord labeled with its Name field. Nothing is de-duplicated, so two table records of
     * one configuration yield two entries.
     */
    @Override
    public List<DMDVRecord> getGraphConfiguration(
            AdaptationTable currentTable,
            Locale locale) {
        List<DMDVRecord> configurationRecords = new ArrayList<>();
        Adaptation configDataset = ConfigUtils.getDatasetConfig();
        String dataSet = currentTable.getContainerAdaptation().getAdaptationName().getStringName();
        String dataSpace = currentTable.getContainerAdaptation().getHome().getKey().format();

        List<Adaptation> tableConfigurationRecords = getTableConfigurations(currentTable.getTableNode(), dataSpace,
                dataSet);
        // Returns before the configuration table is even fetched.
        if (tableConfigurationRecords.isEmpty()) {
            return configurationRecords;
        }

        AdaptationTable graphConfigurationTable = configDataset.getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());

        for (Adaptation tableConfigurationRecord : tableConfigurationRecords) {
            Adaptation recordConfiguration = graphConfigurationTable
                    .lookupAdaptationByPrimaryKey(PrimaryKey
                            .parseString(tableConfigurationRecord
                                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration)));
            // Configurations whose validation report has any item are left out, as are keys that
            // resolve to no record.
            if (recordConfiguration != null && !recordConfiguration.getValidationReport().hasItems()) {
                DMDVRecord recordConfig = new DMDVRecord(recordConfiguration, locale, false);
                recordConfig.setLabel(recordConfiguration.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Name));
                configurationRecords.add(recordConfig);
            }
        }
        return configurationRecords;
    }

    /**
     * Returns the formatted primary key of the first Configuration record whose name matches, or
     * null when none does; when several share a name, the query result order decides which one is
     * returned.
     */
    @Override
    public String getSelectedConfigurationByName(String graphName) {
        Adaptation configurationDataset = ConfigUtils.getDatasetConfig();
        AdaptationTable configurationTable = configurationDataset.getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());

        RequestResult requestResult = configurationTable.createRequestResult(
                DataAccessUtils.getInstance().formatRequest(
                        DMDVRequestManager.GET_CONFIGURATION_BY_NAME, new String[] { graphName }));

        List<Adaptation> configurationRecords = DataAccessUtils.getInstance().getAdaptations(requestResult);
        if (configurationRecords.isEmpty()) {
            return null;
        }

        return configurationRecords.get(0).getOccurrencePrimaryKey().format();
    }

    /**
     * Incoming links are those whose target table configuration matches the record and whose
     * target-side condition holds for it; the source side is not checked here.
     */
    @Override
    public List<GraphDataLinkConfiguration> getIncomingLinkConfigurations(
            GraphDataConfiguration graphConfig,
            Adaptation currentRecord) {
        List<GraphDataLinkConfiguration> graphDataLinks = DMDVCollectionUtils.newArrayList();
        for (GraphDataLinkConfiguration linkConfiguration : graphConfig.getLinkConfigurations()) {
            if (this.tableHandler.isRecordMatchConfiguration(currentRecord, graphConfig
                    .getTableConfiguration(linkConfiguration.getTargetTable()))
                    && this.tableHandler.isTargetConfigValid(currentRecord, linkConfiguration)) {
                graphDataLinks.add(linkConfiguration);
            }
        }

        return graphDataLinks;
    }

    /**
     * Mirror of getIncomingLinkConfigurations for the source side; the target side is not checked.
     */
    @Override
    public List<GraphDataLinkConfiguration> getOutgoingLinkConfigurations(
            GraphDataConfiguration graphConfig,
            Adaptation currentRecord) {
        List<GraphDataLinkConfiguration> graphDataLinks = DMDVCollectionUtils.newArrayList();
        for (GraphDataLinkConfiguration linkConfiguration : graphConfig.getLinkConfigurations()) {
            if (this.tableHandler.isRecordMatchConfiguration(currentRecord, graphConfig.getTableConfiguration(linkConfiguration
                    .getSourceTable()))) {
                if (this.tableHandler.isSourceConfigValid(currentRecord, linkConfiguration)) {
                    graphDataLinks.add(linkConfiguration);
                }
            }
        }

        return graphDataLinks;
    }

    /**
     * Keeps links that can join startRecord as source to endRecord as target, requiring both the
     * table match and the side-specific condition on each end.
     */
    @Override
    public List<GraphDataLinkConfiguration> getLinkConfigurations(
            GraphDataConfiguration graphConfig,
            Adaptation startRecord,
            Adaptation endRecord) {
        List<GraphDataLinkConfiguration> graphDataLinks = DMDVCollectionUtils.newArrayList();
        for (GraphDataLinkConfiguration linkConfiguration : graphConfig.getLinkConfigurations()) {
            boolean isStartRecorMatched = this.tableHandler
                    .isRecordMatchConfiguration(startRecord, graphConfig.getTableConfiguration(linkConfiguration.getSourceTable()))
                    && this.tableHandler.isSourceConfigValid(startRecord, linkConfiguration);
            boolean isEndRecorMatched = this.tableHandler
                    .isRecordMatchConfiguration(endRecord, graphConfig.getTableConfiguration(linkConfiguration.getTargetTable()))
                    && this.tableHandler.isTargetConfigValid(endRecord, linkConfiguration);
            if (isStartRecorMatched && isEndRecorMatched) {
                graphDataLinks.add(linkConfiguration);
            }
        }

        return graphDataLinks;
    }

    /**
     * graphConfig is not used; the color depends only on the record.
     */
    @Override
    public TableColor getNodeColor(GraphDataConfiguration graphConfig, Adaptation record) {
        return this.tableHandler.getColor(record);
    }

    /**
     * graphConfig is not passed on; the label depends only on the table configuration, repository
     * and locale.
     */
    @Override
    public String getTableLabelName(
            GraphDataConfiguration graphConfig,
            GraphDataTableConfiguration tableConfiguration,
            Repository repository,
            Locale locale) {
        return this.tableHandler.getTableLabelName(tableConfiguration, repository, locale);
    }

    @Override
    public List<NodeTemplateBean> getGraphTemplate(GraphDataConfiguration graphConfig) {
        return this.tableHandler.getGraphTemplate(graphConfig);
    }

    @Override
    public GraphStyleBean getGraphStyle(Session session, Locale locale, GraphDataConfiguration graphConfig) {
        return this.tableHandler.getGraphStyle(session, locale, graphConfig);
    }

    /**
     * Returns foreign-key routes found by searching from targetTable until sourceTable is reached,
     * each a list of steps from getRelationship. For two different tables one depth-first search
     * runs; for a single table a cycle is sought starting with each of its relationships in turn.
     * currentMinPathSize is shared by all searches, so routes longer than the shortest found so
     * far are cut off, though longer routes recorded earlier stay in the result.
     */
    @Override
    public List<List<ForeignKeyPath>> getForeignKeysPath(SchemaNode sourceTable, SchemaNode targetTable) {
        List<List<ForeignKeyPath>> foundFKPaths = new ArrayList<>();
        List<ForeignKeyPath> foreignKeysPath = new ArrayList<>();
        Map<SchemaNode, Boolean> visitedTable = new HashMap<>();
        // Length of the shortest route found so far, 0 meaning none yet; being one object passed
        // down, every recursive call and every loop iteration below reads and updates the same
        // value.
        MaxSizeValue currentMinPathSize = new MaxSizeValue(0);

        if (sourceTable.equals(targetTable)) {
            List<ForeignKeyPath> relationShips = getRelationship(targetTable);
            for (ForeignKeyPath fk : relationShips) {
                foreignKeysPath = new ArrayList<>();
                // A relationship leading straight back to the table is a one-step cycle; it is
                // returned at once along with any routes collected from earlier relationships, and
                // later relationships are not examined.
                if (sourceTable.equals(fk.getSourceTable())) {
                    foreignKeysPath.add(fk);
                    foundFKPaths.add(foreignKeysPath);
                    return foundFKPaths;
                }
                List<List<ForeignKeyPath>> subFoundFKPaths = new ArrayList<>();
                foreignKeysPath.add(fk);
                // Each first step gets a fresh visited map, and its FK path is passed as visitedFK
                // so the search cannot return at once to the table over the same foreign key.
                visitedTable = new HashMap<>();
                findForeignKeysPath(fk.getSourceTable(), sourceTable, foreignKeysPath, subFoundFKPaths,
                        visitedTable, fk.getPath(), currentMinPathSize);
                foundFKPaths.addAll(subFoundFKPaths);
            }
        } else {
            // visitedFK is null here because for two different tables no first step has to be
            // excluded.
            findForeignKeysPath(targetTable, sourceTable, foreignKeysPath, foundFKPaths, visitedTable, null,
                    currentMinPathSize);
        }
        return foundFKPaths;
    }

    /**
     * Adds to foundFKPaths a copy of every route to sourceTable that is no longer than the
     * shortest seen so far. currentPath holds the steps taken and is restored after each branch;
     * visitedTable holds TRUE for a table only while it is on the current route, so cycles are
     * blocked but a table can still be reached over another branch. visitedFK, set only on the
     * first call of a single-table search, bans one FK path at this level.
     */
    private void findForeignKeysPath(
            SchemaNode targetTable,
            SchemaNode sourceTable,
            List<ForeignKeyPath> currentPath,
            List<List<ForeignKeyPath>> foundFKPaths,
            Map<SchemaNode, Boolean> visitedTable,
            String visitedFK,
            MaxSizeValue currentMinPathSize) {
        visitedTable.put(targetTable, Boolean.TRUE);
        // ignore current path which is deeper than current min path size
        if (currentMinPathSize.getValue() != 0 && currentMinPathSize.getValue() < currentPath.size()) {
            // Cut off because a shorter route already exists. Example: if T→X→S is found first
            // (bound 2) and T→S next (bound 1), any later call entered with two steps stops here,
            // while T→X→S stays in the result because recorded routes are never removed.
            visitedTable.put(targetTable, Boolean.FALSE);
            return;
        }
        if (sourceTable.equals(targetTable)) {
            // A copy is stored because currentPath keeps changing as the search backtracks.
            foundFKPaths.add(new ArrayList<>(currentPath));
            visitedTable.put(targetTable, Boolean.FALSE);
            // Only a strictly shorter route lowers the bound, so several routes of the same
            // minimal length are all collected.
            if (currentMinPathSize.getValue() == 0 || currentMinPathSize.getValue() > currentPath.size()) {
                currentMinPathSize.setValue(currentPath.size());
            }
            return;
        }
        List<ForeignKeyPath> relationShips = getRelationship(targetTable);
        for (ForeignKeyPath fk : relationShips) {
            // Skips neighbours already on the current route and, at the first level of a
            // single-table search, the FK used to leave the table.
            if (visitedTable.get(fk.getSourceTable()) != null && visitedTable.get(fk.getSourceTable())
                    || (visitedFK != null && visitedFK.equals(fk.getPath()))) {
                continue;
            }

            currentPath.add(fk);
            findForeignKeysPath(fk.getSourceTable(), sourceTable, currentPath, foundFKPaths, visitedTable, null,
                    currentMinPathSize);
            // remove(Object) drops the first step equal to fk, undoing the add above before the
            // next relationship is tried.
            currentPath.remove(fk);
            // An empty path means the search is back at the root of a two-table search, so all
            // marks are reset before the next first step.
            if (currentPath.isEmpty()) {
                visitedTable.clear();
            }
        }
        // Unmarking on the way out lets other branches pass through this table.
        visitedTable.put(targetTable, Boolean.FALSE);
    }

    /**
     * Lists the steps out of a table as ForeignKeyPath entries whose source table is the neighbour
     * the search moves to next and whose target table is this table. Explicit relationships give
     * this table's own references, reverse relationships give other tables' references to it;
     * select nodes are skipped in both.
     */
    private List<ForeignKeyPath> getRelationship(SchemaNode targetTable) {
        List<ForeignKeyPath> rs = new ArrayList<>();
        SchemaNodeRelationships relationships = targetTable.getRelationships();
        for (ExplicitRelationship relationship : relationships.getExplicitRelationships()) {
            String pathString = relationship.getOwnerNode().getPathInSchema().format();
            SchemaNode fkSchemaNode = relationship.getOwnerNode();
            if (fkSchemaNode.isSelectNode()) {
                continue;
            }
            SchemaNode relationShipTable;
            boolean isAssociationNode;
            // A field with a table-reference facet is a plain foreign key; any other explicit
            // relationship is treated as an association and its table comes from the association
            // link.
            if (fkSchemaNode.getFacetOnTableReference() != null) {
                relationShipTable = fkSchemaNode.getFacetOnTableReference().getTableNode();
                isAssociationNode = false;
            } else {
                relationShipTable = fkSchemaNode.getAssociationLink().getTableNode();
                isAssociationNode = true;
            }
            // The reverse flag is true when the step leads to another table and false when the FK
            // refers back to its own table.
            boolean reverseTable = true;
            if (relationShipTable.equals(targetTable)) {
                reverseTable = false;
            }
            rs.add(new ForeignKeyPath(pathString, reverseTable, relationShipTable, targetTable, isAssociationNode));
        }

        // Each step here uses the referring FK's path with the reverse flag false; relationships
        // without a referring table node are left out.
        for (ReverseRelationship reverseRelationship : relationships.getReverseRelationships()) {
            SchemaNode fkSchemaNode = reverseRelationship.getExplicitRelationship().getOwnerNode();

            SchemaNode relationShipTable = reverseRelationship.getReferringTableNode();

            if (relationShipTable != null && !fkSchemaNode.isSelectNode()) {
                rs.add(new ForeignKeyPath(fkSchemaNode.getPathInSchema().format(), false, relationShipTable,
                        targetTable, fkSchemaNode.isAssociationNode()));
            }
        }
        return rs;
    }

    /**
     * Follows the same steps and single-table handling as getForeignKeysPath, but returns true at
     * the first route found and applies no length bound.
     */
    @Override
    public boolean isExistForeignKeyPath(SchemaNode sourceTable, SchemaNode targetTable) {
        List<ForeignKeyPath> foreignKeysPath = new ArrayList<>();
        Map<SchemaNode, Boolean> visitedTable = new HashMap<>();

        if (sourceTable.equals(targetTable)) {
            List<ForeignKeyPath> relationShips = getRelationship(targetTable);
            for (ForeignKeyPath fk : relationShips) {
                foreignKeysPath = new ArrayList<>();
                // A relationship from the table to itself is a route on its own.
                if (sourceTable.equals(fk.getSourceTable())) {
                    foreignKeysPath.add(fk);
                    return true;
                }
                foreignKeysPath.add(fk);
                // Fresh visited map per first step, with that step's FK path banned at the next
                // level, as in getForeignKeysPath.
                visitedTable = new HashMap<>();
                boolean result = findForeignKeysPath(fk.getSourceTable(), sourceTable, foreignKeysPath,
                        visitedTable, fk.getPath());
                if (result) {
                    return true;
                }
            }
            return false;
        }
        return findForeignKeysPath(targetTable, sourceTable, foreignKeysPath, visitedTable, null);
    }

    /**
     * Boolean depth-first search with the same marking and backtracking as the collecting variant;
     * on success it returns at once, leaving the marks and path steps as they are.
     */
    private boolean findForeignKeysPath(
            SchemaNode targetTable,
            SchemaNode sourceTable,
            List<ForeignKeyPath> currentPath,
            Map<SchemaNode, Boolean> visitedTable,
            String visitedFK) {
        visitedTable.put(targetTable, Boolean.TRUE);
        if (sourceTable.equals(targetTable)) {
            visitedTable.put(targetTable, Boolean.FALSE);
            return true;
        }
        List<ForeignKeyPath> relationShips = getRelationship(targetTable);
        boolean rs = false;
        for (ForeignKeyPath fk : relationShips) {
            if (visitedTable.get(fk.getSourceTable()) != null && visitedTable.get(fk.getSourceTable())
                    || (visitedFK != null && visitedFK.equals(fk.getPath()))) {
                continue;
            }

            currentPath.add(fk);
            rs = findForeignKeysPath(fk.getSourceTable(), sourceTable, currentPath, visitedTable, null);
            if (rs) {
                return true;
            }
            currentPath.remove(fk);
            // Back at the root of a two-table search, all marks are reset before the next first
            // step.
            if (currentPath.isEmpty()) {
                visitedTable.clear();
            }
        }
        visitedTable.put(targetTable, Boolean.FALSE);
        return false;
    }

}
