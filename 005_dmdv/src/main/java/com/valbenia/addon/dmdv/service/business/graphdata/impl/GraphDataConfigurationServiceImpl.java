/*
 * Loads, edits and saves graph data configurations using a GraphDataConfigHandler, the repository
 * schemas and the DAM drive manager. Loading turns a stored configuration into display beans. It
 * drops tables whose data model or table node no longer resolves and links whose ends were
 * dropped, and it marks the response as failed when anything was dropped or the stored
 * configuration reports errors. Saving marks the starting table, adds containment links for tables
 * that have a parent, fills each missing link path with the shortest foreign-key path, and then
 * persists everything through one procedure in the configuration dataspace. The handler field is
 * the only state.
 */
package com.valbenia.addon.dmdv.service.business.graphdata.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dama.ext.bean.DigitalAsset;
import com.valbenia.addon.dama.ext.drivemanager.DriveManager;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphdata.SaveTableAndLinkConfigurationProcedure;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.uibean.ResponseData;
import com.valbenia.addon.dmdv.model.graphdata.config.ForeignKeyPath;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataLinkConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataTableConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.model.graphdata.config.RelationshipType;
import com.valbenia.addon.dmdv.model.graphdata.uibean.ModelInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.DAMAImage;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.DAMAImagesBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkPathDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.addon.dmdv.service.business.graphdata.GraphDataConfigurationService;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataConfigHandlerImpl;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class GraphDataConfigurationServiceImpl implements GraphDataConfigurationService {

    /**
     * One handler instance serves both configuration lookups and foreign-key path searches for
     * this service.
     */
    private GraphDataConfigHandler configHandler = new GraphDataConfigHandlerImpl();

    /**
     * Returns null rather than a ResponseData when the key is empty or no configuration matches
     * it, so callers must check for null before reading the success flag.
     */
    @Override
    public ResponseData<ConfigurationDisplayBean> getGraphDataConfiguration(final String configurationKey,
            final Repository repository,
            final Session session, Locale locale) {
        if (StringUtils.isEmpty(configurationKey)) {
            return null;
        }
        final GraphDataConfiguration configuration = configHandler.getConfigurationByConfigKey(configurationKey);
        if (configuration == null) {
            return null;
        }

        final ConfigurationDisplayBean configBean = new ConfigurationDisplayBean();
        configBean.setKey(configurationKey);
        configBean.setHighlightColor(configuration.getGraphDataConfigBean().getHighlightColor());
        configBean.setName(configuration.getName());
        configBean.setLinkRouting(configuration.getGraphDataConfigBean().isLinkRouting());
        configBean.setOrientation(configuration.getGraphDataConfigBean().getOrientation());

        // Set when a table's data model or table path does not resolve in the given repository;
        // those tables are skipped, but the remaining ones are still returned.
        boolean isContaintErrors = false;
        final List<TableConfigurationDisplayBean> tables = DMDVCollectionUtils.newArrayList();
        // Maps each kept table's UUID to its data model and path. The link loop below resolves
        // links against this map, so the map must be complete first.
        final Map<String, TableInformationBean> tableKeyMap = DMDVCollectionUtils.newHashMap();
        for (final GraphDataTableConfiguration table : configuration.getTableConfigurations()) {
            final TableConfigurationDisplayBean displayTable = new TableConfigurationDisplayBean(table);

            final SchemaLocation schemaLocation = SchemaLocation.parse(displayTable.getDataModel());
            final SchemaNode rootNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
            if (rootNode == null) {
                isContaintErrors = true;
                continue;
            }
            final SchemaNode tableNode = rootNode.getNode(Path.parse((displayTable.getTablePath())));
            if (tableNode == null) {
                isContaintErrors = true;
                continue;
            }

            displayTable.setLabel(tableNode.getLabel(locale));

            // Only DAMA_IMAGE icons need a resolved URL, and the icon value is passed to
            // DataAccess to look it up. getIconType() must not be null here, because equals is
            // called on it.
            if (displayTable.getIconType().equals(IconType.DAMA_IMAGE.toString())) {
                final String url = DataAccess.getInstance().getDAMImageURL(session, displayTable.getIcon());
                displayTable.setDamaImageUrl(url);
            }
            tables.add(displayTable);
            tableKeyMap.put(table.getUUID(),
                    new TableInformationBean(table.getDataModel(), table.getTablePath()));
        }
        configBean.setTableConfigurations(tables);

        final List<LinkConfigurationDisplayBean> links = DMDVCollectionUtils.newArrayList();
        for (final GraphDataLinkConfiguration link : configuration.getLinkConfigurations()) {
            // A link is kept only when both of its ends are among the tables kept above, and
            // dropping a link does not set the error flag. Example: with tables A and B kept and C
            // unresolved, link A-B stays and link A-C is skipped without notice.
            if (tableKeyMap.get(link.getTargetTable()) == null || tableKeyMap.get(link.getSourceTable()) == null) {
                continue;
            }
            links.add((new LinkConfigurationDisplayBean(link, tableKeyMap)));
        }
        configBean.setLinkConfigurations(links);
        // Either error source gives success=false with a localized message, but the partly built
        // bean is still returned so the caller can show it.
        if (configuration.isContaintError() || isContaintErrors) {
            return new ResponseData<>(false,
                    DMDVErrorMessages.get_Graph_Data_Configuration_Contain_Errors().formatMessage(locale), configBean);
        }
        return new ResponseData<>(true, null, configBean);
    }

    /**
     * Lists each used schema in the factory repository, leaving out schemas that do not resolve to
     * a node and the add-on's own schemas.
     */
    @Override
    public List<ModelInformationBean> getAllDataModels(Locale locale) {
        final List<ModelInformationBean> modelNames = new ArrayList<>();
        final Repository repository = DMDVFactory.getInstance().getRepository();
        List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);

        for (SchemaLocation schemaLocation : schemaLocations) {
            SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
            if (schemaNode == null || AddonSchemaUtils.isAddonSchema(schemaLocation, repository)) {
                continue;
            }
            modelNames.add(new ModelInformationBean(schemaLocation, locale));
        }
        return modelNames;
    }

    /**
     * Returns an empty list, never null, when the data model does not resolve. Tables whose
     * default view is hidden are left out.
     */
    @Override
    public List<TableInformationBean> getTables(final String datamodel, Locale locale) {
        final List<TableInformationBean> rs = new ArrayList<>();
        final Repository repository = DMDVFactory.getInstance().getRepository();
        final SchemaLocation schemaLocation = SchemaLocation.parse(datamodel);
        final SchemaNode rootNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
        if (rootNode == null) {
            return rs;
        }
        List<SchemaNode> tableNodes = DataAccess.getInstance().getTableNodes(rootNode);
        for (SchemaNode tableNode : tableNodes) {
            if (tableNode.getDefaultViewProperties().isHidden()) {
                continue;
            }
            rs.add(new TableInformationBean(tableNode, locale));
        }
        return rs;
    }

    /**
     * Changes currentConfig in place and returns that same instance on success. The order of steps
     * matters: containment links are added before the path loop so they also get computed paths,
     * and the starting point is set before anything is persisted.
     */
    @Override
    public ConfigurationDisplayBean saveGraphConfiguration(final Session session, final Repository repository,
            final Adaptation dataset,
            final ConfigurationDisplayBean currentConfig)
            throws DMDVAddonException {

        this.updateStatingPoint(dataset, currentConfig);
        this.generateContainmentLink(currentConfig);

        // Only links with no stored path get one computed; a link that already has a path keeps
        // it. Each computed step records its foreign-key path and whether it is followed in
        // reverse.
        for (final LinkConfigurationDisplayBean linkConfig : currentConfig.getLinkConfigurations()) {
            if (linkConfig.getPath() == null || linkConfig.getPath().isEmpty()) {
                // Throws when no path joins the two tables, which stops the save before anything
                // is persisted.
                final List<ForeignKeyPath> shortestPath = this.getForeignKeyPath(linkConfig, session, repository);

                final List<LinkPathDisplayBean> linkPath = new ArrayList<>();
                for (final ForeignKeyPath foreignKeyPath : shortestPath) {
                    final LinkPathDisplayBean path = new LinkPathDisplayBean();
                    path.setForeignKey(foreignKeyPath.getPath());
                    path.setIsReverseDirection(foreignKeyPath.isReverse());
                    linkPath.add(path);
                }

                linkConfig.setPath(linkPath);
            }
        }

        final Procedure proc = new SaveTableAndLinkConfigurationProcedure(currentConfig);

        // The procedure runs in the configuration dataspace under the caller's session. On failure
        // its full localized message is rethrown as DMDVAddonException.
        final AdaptationHome graphConfigHome = DMDVFactory.getInstance().getRepository()
                .lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE);
        final ProgrammaticService svc = ProgrammaticService.createForSession(session, graphConfigHome);
        final ProcedureResult result = svc.execute(proc);
        if (!result.hasFailed()) {
            return currentConfig;
        }
        throw new DMDVAddonException(result.getExceptionFullMessage(session.getLocale()));
    }

    /**
     * Adds one containment link for each table whose parent table has a non-empty schema location,
     * going from the table to its parent. The new links have no path, so the save loop fills them
     * in.
     */
    private void generateContainmentLink(final ConfigurationDisplayBean currentConfig) {
        for (final TableConfigurationDisplayBean tableConfig : currentConfig.getTableConfigurations()) {
            if (tableConfig.getParentTable() != null
                    && !StringUtils.isEmpty(tableConfig.getParentTable().getSchemaLocation())) {
                final LinkConfigurationDisplayBean newLink = new LinkConfigurationDisplayBean();
                newLink.setSourceTable(new TableInformationBean(tableConfig.getDataModel(), tableConfig.getTablePath()));
                newLink.setTargetTable(tableConfig.getParentTable());
                // The relationship type is stored in lower case, so CONTAINMENT becomes
                // containment.
                newLink.setRelationshipType(RelationshipType.CONTAINMENT.name().toLowerCase());
                currentConfig.getLinkConfigurations().add(newLink);
            }
        }
    }

    /**
     * Does nothing when there is no dataset. Otherwise each table not yet flagged becomes the
     * starting point only if its table path and data model equal those of the dataset's container
     * table. Tables already flagged stay flagged, so more than one table can end up marked.
     */
    private void updateStatingPoint(final Adaptation dataset, final ConfigurationDisplayBean currentConfig) {
        if (dataset == null) {
            return;
        }

        // Both values are formatted as strings so they can be compared directly with the strings
        // stored in the beans.
        final String datasetSchemalocation = dataset.getSchemaLocation().format();
        final String tablePath = dataset.getContainerTable().getTablePath().format();

        for (final TableConfigurationDisplayBean tableConfig : currentConfig.getTableConfigurations()) {
            if (tableConfig.isStartingPoint()) {
                continue;
            }

            final boolean isMatchWithSetectedTable = tablePath.equals(tableConfig.getTablePath())
                    && datasetSchemalocation.equals(tableConfig.getDataModel());
            tableConfig.setStartingPoint(isMatchWithSetectedTable);
        }

    }

    /**
     * Collects the data models named by the configuration's table records, each with its visible
     * tables. When the configuration has no table records and the given schema is not the add-on's
     * configuration schema, only the given schema is returned, marked as the starting model.
     */
    @Override
    public Set<ModelInformationBean> getDataModelsOfConfiguration(final String configurationKey, final SchemaLocation schemaLocation,
            final Repository repository, Locale locale) {
        final Set<ModelInformationBean> rs = new HashSet<>();
        final List<Adaptation> tableRecords = DataAccessUtils.getInstance()
                .getAdaptations(ConfigUtils.getDatasetConfig().getTable(
                        DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema()),
                        DataAccessUtils.getInstance()
                                .formatRequest(DMDVRequestManager.GET_TABLE_BY_CONFIGURATION, new String[] { configurationKey }));

        if (tableRecords.isEmpty() && !schemaLocation.equals(DMDVAPIConstants.CONFIGURATION.SCHEMA_LOCATION)) {
            ModelInformationBean modelBean = new ModelInformationBean(schemaLocation, locale, true);
            modelBean.setTables(getTables(schemaLocation.format(), locale));
            rs.add(modelBean);
        }

        for (final Adaptation tableConfigurationRecord : tableRecords) {
            String dataModel = tableConfigurationRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
            List<TableInformationBean> tables = getTables(dataModel, locale);
            // getTables returns an empty list both for a data model that does not resolve and for
            // one with no visible tables, so such models are skipped.
            if (tables.isEmpty()) {
                continue;
            }

            // Example: if schemaLocation formats to the same string as this record's data model,
            // that model is flagged as the starting one; every other model gets false.
            boolean fromStartingTable = schemaLocation.format().equals(dataModel);
            ModelInformationBean modelBean = new ModelInformationBean(SchemaLocation.parse(dataModel), locale, fromStartingTable);
            modelBean.setTables(tables);

            rs.add(modelBean);
        }
        return rs;
    }

    /**
     * Gets every path between the two tables' schema nodes from the handler and prefers paths made
     * only of foreign keys. It picks among paths containing an association field only when no
     * foreign-key-only path exists, and within the chosen group the path with the fewest steps
     * wins. Example: a 3-step foreign-key-only path and a 1-step path with an association give the
     * 3-step path.
     */
    private List<ForeignKeyPath> getForeignKeyPath(final LinkConfigurationDisplayBean linkConfiguration, final Session session,
            final Repository repository)
            throws DMDVAddonException {
        final List<List<ForeignKeyPath>> foundPaths = this.configHandler
                .getForeignKeysPath(linkConfiguration.getSourceTable().getSchemaNode(repository),
                        linkConfiguration.getTargetTable().getSchemaNode(repository));

        if (foundPaths.isEmpty()) {
            throw new DMDVAddonException(
                    DMDVErrorMessages.get_Graph_Data_Configuration_No_Link().formatMessage(session.getLocale()));
        }

        final List<List<ForeignKeyPath>> pathWithForeignKeysOnly = new ArrayList<>();
        final List<List<ForeignKeyPath>> pathContainAssociation = new ArrayList<>();
        for (final List<ForeignKeyPath> path : foundPaths) {
            if (this.isPathContainAssociation(path)) {
                pathContainAssociation.add(path);
            } else {
                pathWithForeignKeysOnly.add(path);
            }
        }
        if (!pathWithForeignKeysOnly.isEmpty()) {
            return this.getShortestPath(pathWithForeignKeysOnly);
        }
        return this.getShortestPath(pathContainAssociation);
    }

    /**
     * Needs a non-empty list. The caller ensures this, because at least one of the two groups is
     * non-empty whenever any path was found. On ties the earliest path is kept, since only a
     * strictly smaller size replaces the current choice.
     */
    private List<ForeignKeyPath> getShortestPath(final List<List<ForeignKeyPath>> foreignKeysPath) {
        List<ForeignKeyPath> shortestPath = foreignKeysPath.get(0);
        for (final List<ForeignKeyPath> list : foreignKeysPath) {
            if (list.size() < shortestPath.size()) {
                shortestPath = list;
            }
        }

        return shortestPath;
    }

    private boolean isPathContainAssociation(final List<ForeignKeyPath> path) {
        for (final ForeignKeyPath fk : path) {
            if (fk.isAssociationField()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each digital asset from the session's drive manager into an asset id and URL pair. A
     * DAMException from the drive manager passes to the caller.
     */
    @Override
    public DAMAImagesBean getDAMAImages(final Session session) throws DAMException {
        final List<DAMAImage> rs = new ArrayList<>();

        final DriveManager driveManager = DataAccess.getInstance().getDAMDriverManager(session);
        final List<DigitalAsset> digitalAssets = driveManager.getDigitalAssets();
        for (final DigitalAsset digitalAsset : digitalAssets) {
            rs.add(new DAMAImage(digitalAsset.getAssetID(), digitalAsset.getURL()));
        }

        return new DAMAImagesBean(rs);
    }

    /**
     * Checks only that some path exists, using the handler's existence test instead of building
     * the paths, and throws the same localized no-link error that saving uses.
     */
    @Override
    public void validateForeignKeyPath(final LinkConfigurationDisplayBean linkConfiguration, final Repository repository,
            final Session session) throws DMDVAddonException {
        final boolean isExistedPath = this.configHandler
                .isExistForeignKeyPath(linkConfiguration.getSourceTable().getSchemaNode(repository),
                        linkConfiguration.getTargetTable().getSchemaNode(repository));
        if (!isExistedPath) {
            throw new DMDVAddonException(
                    DMDVErrorMessages.get_Graph_Data_Configuration_No_Link().formatMessage(session.getLocale()));
        }
    }

}
