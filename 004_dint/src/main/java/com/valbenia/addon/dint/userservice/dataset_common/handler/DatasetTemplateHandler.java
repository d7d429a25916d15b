/*
 * Turns saved user templates into table mappings for the handler's dataset and runs transfers with
 * them. A template is loaded by UUID. Each of its visual mappings becomes one TableMappingDTO,
 * built from a start table, its end tables, the links and the transforms it uses. Subclasses
 * decide how tables are built from template assets and how execution is done. Keys join tables,
 * fields and links: a path keeps its saved asset UID where the template has one, otherwise a new
 * key is generated. The session and dataset are fixed at construction and used by every step.
 */
package com.valbenia.addon.dint.userservice.dataset_common.handler;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.dto.PositionDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.service.usertemplate.LinkService;
import com.valbenia.addon.dint.service.usertemplate.TransformDTOMaker;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Responsible for creating mappingDTO from templates
 * 
 * @param <T> option type
 */
public abstract class DatasetTemplateHandler<T> {
    /**
     * Used to build the template service handler and the transformation functions.
     */
    private final Session session;
    /**
     * Dataset the templates are looked up for.
     */
    private final Adaptation dataset;

    protected DatasetTemplateHandler(final Adaptation dataset, final Session session) {
        this.session = session;
        this.dataset = dataset;
    }

    public final Session getSession() {
        return session;
    }

    public final Adaptation getDataset() {
        return dataset;
    }

    /**
     * Selects which transformation functions are available when template transforms are rebuilt.
     */
    protected abstract DataFormatOptions getDataFormatOptions();

    /**
     * Performs the run once template mappings are built; executeWithTemplate delegates here.
     */
    protected abstract DataIntegrationExecutionResults executeWithGraphicalMapping(final T eventOption, final List<TableMappingDTO> tableMappings)
            throws DataIntegrationException;

    public abstract boolean isTemplateOptionChanged(final T eventOption, final String templateUuidNeeded) throws DataIntegrationException;
    
    public abstract T createOption(final UserTemplate userTemplate) throws DataIntegrationException;

    /** all source and target Mapping tables and transformers will be auto-loaded wrt the template */
    public final DatasetMappingDTO createMappingDTOWithTemplate(final T eventOption, final String templateUuidneeded) throws DataIntegrationException {
        // The UUID is resolved to a template, and the subclass overload then builds the whole
        // dataset mapping from it.
        final UserTemplate userTemplate = UserTemplateLoader.load(templateUuidneeded);
        return createMappingDTOWithTemplate(userTemplate, eventOption);
    }

    /** get templates for this service type, application type and dataset */
    public final List<UserTemplate> getTemplates() {
        // A handler is built from the session for each call; the templates are filtered by the
        // subclass's service type and application type and by this dataset.
        final UserTemplateServiceHandler userTemplateServiceHandler = new UserTemplateServiceHandler(session);
        return userTemplateServiceHandler.getTemplates(getServiceType(), getApplicationType(), dataset);
    }

    protected abstract ApplicationType getApplicationType();

    protected abstract ServiceType getServiceType();

    protected abstract DatasetMappingDTO createMappingDTOWithTemplate(final UserTemplate userTemplate, final T eventOption) throws DataIntegrationException;

    /**
     * build a path to key {@link Map} to identify field and table with declared ID
     */
    protected final Map<String, String> createKeyByPaths(final List<Asset> assets) {
        // Keys the map by each asset's path string, so if two assets share a path the later one's
        // UID wins. For example, assets at /root/a and /root/b give two entries, each mapping its
        // path to its asset UID.
        final Map<String, String> keyByPaths = new HashMap<>();
        for (final Asset asset : assets) {
            keyByPaths.put(asset.getPath().getPath(), asset.getAssetUid());
        }
        return keyByPaths;
    }

    /** set Key to table and its fields (if key already exists in {@code keyByPaths} ) */
    protected final void setKeyForTable(final TableDTO tableDTO, final Map<String, String> keyByPaths) {
        String key = keyByPaths.get(tableDTO.getPath());
        // A table whose path has no saved entry gets a freshly generated key.
        if (key == null) {
            key = KeyGeneratorService.getKey();
        }

        tableDTO.setKey(key);
        // The table's fields are keyed after the table, with the same map.
        setKeyForFields(tableDTO.getFields(), keyByPaths);
    }

    /** set Key to fields (if key already exists in {@code keyByPaths} ) */
    private void setKeyForFields(final List<FieldDTO> fields, final Map<String, String> keyByPaths) {
        for (final FieldDTO field : fields) {
            String key = keyByPaths.get(field.getPath());
            // A field with children always gets a generated key, even if the template stored one
            // for its path; only leaf fields reuse a saved key. For example, a leaf at a mapped
            // path keeps its stored UID, while a group field at a mapped path gets a new key.
            if (field.hasChild() || key == null) {
                key = KeyGeneratorService.getKey();
            }

            field.setKey(key);
            // The ports are derived from the key, so they change whenever the key is regenerated.
            field.setPortIn(KeyGeneratorService.getInPortForField(key));
            field.setPortOut(KeyGeneratorService.getOutPortForField(key));

            if (field.hasChild()) {
                // Descends into nested fields with the same map, at any depth.
                setKeyForFields(field.getChildFields(), keyByPaths);
            }
        }
    }

    /**
     * Simulation/Import/Export with the given template
     * 
     * @param eventOption
     * @param templateUuid
     * @throws DataIntegrationException
     */
    public final DataIntegrationExecutionResults executeWithTemplate(final T eventOption, final String templateUuid) throws DataIntegrationException {
        // The template is loaded again for each execution, and its visual mappings are converted
        // before the subclass runs the transfer.
        final UserTemplate userTemplate = UserTemplateLoader.load(templateUuid);
        final List<TableMappingDTO> tableMappings = createDiagramMappingDTOs(userTemplate, eventOption);
        return executeWithGraphicalMapping(eventOption, tableMappings);
    }

    public final List<TableMappingDTO> createDiagramMappingDTOs(final UserTemplate userTemplate, final T eventOption) {
        // Visual mappings that yield nothing or fail are skipped, so the list can be shorter than
        // the template's mappings or empty. Order follows the template.
        final List<TableMappingDTO> res = new LinkedList<>();
        // Every visual mapping is resolved against the template's one service path.
        final Path servicePath = userTemplate.getServicePath();
        for (final VisualMapping visualMapping : userTemplate.getVisualMappings()) {
            final Optional<TableMappingDTO> tableMappingDTO = createDiagramMappingDTO(servicePath, visualMapping, eventOption);
            if (tableMappingDTO.isPresent()) {
                res.add(tableMappingDTO.get());
            }
        }
        return res;
    }

    /** convert x, y to {@link PositionDTO} object */
    protected final PositionDTO createPositionDTO(final Position position) {
        // A missing position yields null rather than a PositionDTO.
        if (position == null) {
            return null;
        }

        final PositionDTO location = new PositionDTO();
        // Coordinates are stored in their string form.
        location.setX(position.getX().toString());
        location.setY(position.getY().toString());
        return location;
    }

    /**
     * create SourceTableDTO wrt specified servicePath
     * 
     * @param servicePath
     * @param table root Table
     * @param childrenAssets all children assets (fields) of root table
     * @param eventOption
     * @throws DataIntegrationException
     */
    protected abstract Optional<TableDTO> createSourceTableDTO(final Path servicePath, final Asset table, final List<Asset> childrenAssets, final T eventOption)
            throws DataIntegrationException;

    /**
     * create TargetTableDTO wrt specified servicePath
     * 
     * @param servicePath
     * @param table root Table
     * @param childrenAssets all children assets (fields) of root table
     * @param eventOption
     * @throws DataIntegrationException
     */
    protected abstract Optional<TableDTO> createTargetTableDTO(final Path servicePath, final Asset table, final List<Asset> childrenAssets, final T eventOption)
            throws DataIntegrationException;

    /**
     * create TableMappingDTO wrt specified servicePath
     * 
     * @param servicePath
     * @param visualMapping
     * @param eventOption
     */
    private Optional<TableMappingDTO> createDiagramMappingDTO(final Path servicePath, final VisualMapping visualMapping, final T eventOption) {
        try {
            // The start table is the only source of the mapping; its child assets are passed so
            // the subclass can build its fields.
            final Asset startTable = visualMapping.getStartTable();
            final Optional<TableDTO> sourceTable = createSourceTableDTO(servicePath, startTable,
                    visualMapping.getAllChildrenAssets(startTable), eventOption);

            // End tables for which the subclass returns nothing are left out.
            final List<TableDTO> targetTables = createTargetTableDTOs(servicePath, visualMapping, eventOption);
            // A mapping needs a source table and at least one target; otherwise it is dropped
            // without any message.
            if (!sourceTable.isPresent() || targetTables.isEmpty()) {
                return Optional.empty();
            }

            // Each key set holds a table key and all its nested field keys, and these sets are
            // handed to LinkService with the template's links.
            final Set<String> existingSourceKeys = getKeys(sourceTable.get());
            final Set<String> existingTargetKeys = new HashSet<>();
            // Keys from all target tables are merged into one set.
            targetTables.forEach(table -> existingTargetKeys.addAll(getKeys(table)));

            final List<TransformationFunctionDTO> transforms = createTransformFunctionDTOs(visualMapping);

            final List<LinkDTO> links = LinkService.createLinks(visualMapping.getLinks(), existingSourceKeys, existingTargetKeys);
            final TableMappingDTO diagramMapping = TableMappingDTO.of(sourceTable.get(), targetTables, links, transforms);
            return Optional.of(diagramMapping);
        } catch (Exception ex) {
            // Any exception while building this one mapping is logged and only this mapping is
            // dropped, so the remaining visual mappings are still processed.
            DintLogger.getLoggingCategory().error("error createDiagramMappingDTO : ", ex);
            return Optional.empty();
        }
    }

    /** create list of {@link TransformationFunctionDTO}(only created with used functions) */
    private List<TransformationFunctionDTO> createTransformFunctionDTOs(final VisualMapping visualMapping) throws DataIntegrationException {
        // Transforms are rebuilt with this handler's data format options, and the mapping's links
        // are passed with them.
        return TransformDTOMaker.createTransformFunctions(visualMapping.getTransforms(), session, getDataFormatOptions(), visualMapping.getLinks());
    }

    /** create list of {@link TableDTO} targets in specified {@link VisualMapping} */
    private List<TableDTO> createTargetTableDTOs(final Path servicePath, final VisualMapping visualMapping, final T eventOption)
            throws DataIntegrationException {
        final List<TableDTO> res = new LinkedList<>();
        // Each end table is tried as a target, so the result may be empty if the subclass rejects
        // them all.
        for (final Asset endTable : visualMapping.getEndTables()) {
            final Optional<TableDTO> targetTableDTO = createTargetTableDTO(servicePath, endTable, visualMapping.getAllChildrenAssets(endTable), eventOption);
            if (targetTableDTO.isPresent()) {
                res.add(targetTableDTO.get());
            }
        }
        return res;
    }

    private Set<String> getKeys(final TableDTO table) {
        final Set<String> keys = new HashSet<>();
        // The table's own key is included with every field key. For example, a table keyed T whose
        // field F1 has child F2 gives {T, F1, F2}.
        keys.add(table.getKey());
        keys.addAll(getKeys(table.getFields()));
        return keys;
    }

    private Set<String> getKeys(final List<FieldDTO> fields) {
        final Set<String> keys = new HashSet<>();
        for (final FieldDTO field : fields) {
            keys.add(field.getKey());
            // Child keys are collected recursively, at any depth.
            if (field.hasChild()) {
                keys.addAll(getKeys(field.getChildFields()));
            }
        }
        return keys;
    }

    /**
     * Builds links for a default mapping, without a template: each source table is paired with
     * each target table of the same table mapping. Keys are generated for both tables before the
     * links are made. With two sources, each target is keyed twice, once per source.
     */
    public final void generateDefaultGraphicalMappingWithKey(final DatasetMappingDTO defaultMapping) {
        defaultMapping.getAllSourceTables();
        defaultMapping.getAllTargetTables();
        final List<TableMappingDTO> tableMappings = defaultMapping.getTableMappings();
        for (final TableMappingDTO tableMapping : tableMappings) {
            // Both flags come from the dataset mapping, so every table mapping uses the same
            // values.
            boolean caseSensitive = defaultMapping.isCaseSensitive();
            boolean containHeader = defaultMapping.isContainHeader();
            for (final TableDTO sourceTable : tableMapping.getSourceTables()) {
                KeyGeneratorService.generateKeyForTable(sourceTable);
                for (final TableDTO targetTable : tableMapping.getTargetTables()) {
                    KeyGeneratorService.generateKeyForTable(targetTable);
                    // New links are appended to the list returned by getLinks, after any links it
                    // already holds.
                    tableMapping.getLinks().addAll(LinkService.createLinks(sourceTable, targetTable, caseSensitive, containHeader));
                }
            }
       }
    }
}
