/*
 * Runs a saved user template as a data integration service. execute finds the template by id, or
 * by name and service level, then checks user permission, data model, template spec and dataspace
 * and dataset visibility. It then builds an execution option and turns each visual mapping into a
 * table mapping DTO. Finally it passes table mapping modifiers from the template config, if
 * present, to the shared ServiceExecutor, which runs the mapping. Asset uids stored in the
 * template become the keys of table and field DTOs, and unmatched elements get generated keys, so
 * links and transforms can refer to them.
 */
package com.valbenia.addon.dint.service.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Position;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.LinkDTO;
import com.valbenia.addon.dint.dto.PositionDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMappingModifier;
import com.valbenia.addon.dint.mapping.TableMappingSelector;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.service.ExecutionOption;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.executor.ServiceExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.service.usertemplate.LinkService;
import com.valbenia.addon.dint.service.usertemplate.TransformDTOMaker;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * E is the template spec given to execute, O the execution option built from it, and S and T the
 * source and target tables that the shared ServiceExecutor creates from that option.
 */
public abstract class TemplateExecutor<E extends TemplateSpec, O extends ExecutionOption, S extends SourceTable, T extends TargetTable> {

    /**
     * Uses the dataspace and dataset of the service path and the path of the table asset. A path
     * containing a colon is first converted by EBXSchemaPath using that dataspace and dataset; any
     * other path is passed to the reader unchanged.
     */
    protected static AdaptationTable getAdaptationTable(Path servicePath, Asset tableAsset) {
        Path startTablePath = tableAsset.getPath();
        String dataspace = servicePath.getDataspace();
        String dataset = servicePath.getDataset();
        String tablePath = startTablePath.getPath();
        if (tablePath.contains(":")) {
            tablePath = EBXSchemaPath.getAdaptationTablePath(tablePath, dataspace, dataset);
        }
        return EBXContainerReader.getAdaptationTable(dataspace, dataset, tablePath);
    }

    /**
     * Returns silently only when the template's application type equals the given one and its
     * service type is the same enum constant. If either differs, it throws an error naming the
     * service type label and the application type name.
     */
    protected static final void validateServiceApplicationTypeTemplate(final UserTemplate userTemplate, final ServiceType serviceType,
            final ApplicationType applicationType)
            throws DataIntegrationException {
        if (applicationType.equals(userTemplate.getApplicationTypeInterface())
                && serviceType == userTemplate.getServiceTypeEnum()) {
            return;
        }
        throw new DataIntegrationException(
                UserMessage.createError(
                        "Invalid user template id for " + serviceType.getLabel() + " "
                                + applicationType.getName()));

    }

    /**
     * Shared by every call: it supplies source and target tables, their DTOs and the service
     * inform (level, type, application type), and runs the final execution. The modifiers set in
     * execute are stored on it.
     */
    private final ServiceExecutor<O, S, T> serviceExecutor;

    /**
     * System users bypass the template access check. Every other session is checked through
     * UserTemplateServiceHandler. A refusal reports the formatted user reference and the template
     * id or name from the spec's config.
     */
    private static void validatePermission(final UserTemplate template, final TemplateSpec spec)
            throws DataIntegrationException {
        final Session session = spec.getSession();
        if (session.isSystemUser()) {
            return;
        }

        UserTemplateServiceHandler handler = new UserTemplateServiceHandler(session);
        boolean allowed = handler.isAccess(template);
        if (!allowed) {
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessToTemplate(
                            session.getUserReference().format(), TemplateSpecBridge.getIdOrName(spec.getTemplateConfig())));
        }
    }

    /**
     * Template is table template
     */
    protected static boolean isTableTemplate(final UserTemplate template) {
        // A non-empty path in the template's service path marks a table template.
        return !AddonStringUtils.isEmpty(template.getServicePath().getPath());
    }

    /**
     * A null dataset means there is nothing to compare, so the check passes. Otherwise a data
     * model mismatch is reported as an incompatible spec.
     */
    protected static void validateSameDataModel(final UserTemplate template, final Adaptation dataset)
            throws DataIntegrationException {
        if (dataset == null) {
            return;
        }
        Path servicePath = template.getServicePath();
        if (!isSameDataModel(dataset, servicePath)) {
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Template_SpecNotCompatibleDatamodel());
        }
    }

    /**
     * Prefers the data model string stored in the template. When that is empty, it resolves the
     * schema location of the template's own dataspace and dataset, and fails if none exists. The
     * result compares the formatted schema location of the given dataset with that string by exact
     * text equality.
     */
    protected static boolean isSameDataModel(Adaptation dataset, Path servicePath) throws DataIntegrationException {
        String dataModel = servicePath.getDataModel();
        if (AddonStringUtils.isEmpty(dataModel)) {
            DintLogger.getLoggingCategory().debug("Data model in template is empty, look up data model...");
            String dataspaceKey = servicePath.getDataspace();
            String datasetName = servicePath.getDataset();
            SchemaLocation schemaLocation = EBXContainerReader.getSchemaLocation(dataspaceKey, datasetName);
            if (schemaLocation == null) {
                throw new DataIntegrationException(
                        UserMessage.createError("No data model found for the '" + datasetName
                                + "' dataset in the '" + dataspaceKey + "' dataspace"));
            }
            dataModel = schemaLocation.format();
        }
        return dataset.getSchemaLocation().format().equals(dataModel);
    }

    /**
     * The dataset comes from the spec first; if the spec gives none, it comes from the dataspace
     * and dataset in the template's service path. A missing or deleted dataset fails before any
     * permission is read.
     */
    private static <T extends TemplateSpec> void validateDatasetAccess(final T spec, final UserTemplate template)
            throws DataIntegrationException {
        Adaptation dataset = TemplateSpecBridge.getDataset(spec);
        if (Objects.isNull(dataset)) {
            dataset = EBXContainerReader.getDatasetInDataspace(template.getServicePath().getDataspace(),
                    template.getServicePath().getDataset());
        }
        if (Objects.isNull(dataset) || dataset.isDeleted()) {
            throw new DataIntegrationException(
                    UserMessage.createError("Cannot find dataset or dataset is deleted for user template."));
        }

        // Dataspace visibility is checked before dataset visibility, so a hidden dataspace is
        // reported even when the dataset would also be hidden.
        AdaptationHome adaptationHome = dataset.getHome();
        Session session = spec.getSession();
        boolean hiddenDataspace = session.getPermissions().getHomeAccessPermission(adaptationHome).isHidden();
        if (hiddenDataspace) {
            String label = adaptationHome.getLabelOrName(session.getLocale());
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessDataspace(label, adaptationHome.getKey().getName()));
        }

        // The dataset's label or name, in the session locale, fills both arguments of the message.
        boolean hiddenDataset = session.getPermissions().getAdaptationAccessPermission(dataset).isHidden();
        if (hiddenDataset) {
            String label = dataset.getLabelOrName(session.getLocale());
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_UserNotAllowedToAccessDataset(label, label));
        }
    }

    /**
     * Subclasses supply the executor that this class uses for table creation, DTO creation and
     * execution.
     */
    protected TemplateExecutor(final ServiceExecutor<O, S, T> serviceExecutor) {
        this.serviceExecutor = serviceExecutor;
    }

    /**
     * Called by execute only after every validation has passed. The option it returns drives table
     * creation in loadMapping and the final executeWithDTO call.
     */
    public abstract O createOption(final UserTemplate spec, final E startTableSpec) throws DataIntegrationException;

    /**
     * Source and target tables are created once from the option and shared by all visual mappings.
     * Results keep the order of the template's visual mappings. A mapping whose start table
     * matches no source table is left out, so the returned collection can be shorter than the
     * mapping list.
     */
    public final Collection<ITableMappingDTO> loadMapping(final O option, final UserTemplate template)
            throws DataIntegrationException {
        List<ITableMappingDTO> tableMappings = new ArrayList<>();

        List<S> sourceTables = serviceExecutor.createSourceTables(option);
        List<T> targetTables = serviceExecutor.createTargetTables(option);

        List<VisualMapping> visualMappings = template.getVisualMappings();
        for (VisualMapping visualMapping : visualMappings) {
            Optional<ITableMappingDTO> tableMappingOpt = createTableMappingDto(visualMapping, sourceTables,
                                                                               targetTables, option);
            if (tableMappingOpt.isPresent()) {
                tableMappings.add(tableMappingOpt.get());
            }
        }

        return tableMappings;
    }

    /**
     * Builds one table mapping: the source DTO from the start table, one target DTO per matched
     * end table, transforms, and links. Source and target tables are matched by comparing the
     * asset path string with the formatted table path. For example, a start asset at "/root/A"
     * matches only a source table whose path formats to "/root/A".
     */
    private Optional<ITableMappingDTO> createTableMappingDto(VisualMapping visualMapping, List<S> sourceTables,
            List<T> targetTables, ExecutionOption option) throws DataIntegrationException {
        Asset startTable = visualMapping.getStartTable();
        String startTablePath = startTable.getPath().getPath();
        Optional<S> sourceTableOpt = sourceTables.stream()
                                                 .filter(table -> Objects.equals(startTablePath,
                                                                                 table.getTable().getPath().format()))
                                                 .findFirst();

        ServiceLevel serviceLevel = serviceExecutor.getServiceInform().getServiceLevel();
        // At TABLE service level the first source table is used whatever the asset path says. The
        // list must therefore be non-empty, or get(0) throws IndexOutOfBoundsException.
        if (ServiceLevel.TABLE == serviceLevel) {
            sourceTableOpt = Optional.of(sourceTables.get(0));
        }

        if (sourceTableOpt.isEmpty()) {
            return Optional.empty();
        }

        TableDTO sourceTableDto = serviceExecutor.createSourceTableDto(sourceTableOpt.get());
        // Keys must be assigned here, before the key sets below are collected, because links are
        // created against those keys.
        setupTemplateForTableDto(startTable, visualMapping.getAllChildrenAssets(startTable), sourceTableDto);

        List<TableDTO> targetTableDtos = new ArrayList<>();

        List<Asset> endTables = visualMapping.getEndTables();
        // End tables with no matching target are skipped rather than failing. At TABLE level each
        // end table is bound to the same first target table, and an empty target list throws.
        for (Asset endTable : endTables) {
            String endTablePath = endTable.getPath().getPath();
            Optional<T> targetTableOpt = targetTables.stream()
                                                     .filter(table -> Objects.equals(endTablePath,
                                                                                     table.getTable().getPath().format()))
                                                     .findFirst();

            if (ServiceLevel.TABLE == serviceLevel) {
                targetTableOpt = Optional.of(targetTables.get(0));
            }

            if (targetTableOpt.isEmpty()) {
                continue;
            }

            TableDTO targetTableDto = serviceExecutor.createTargetTableDto(targetTableOpt.get());
            setupTemplateForTableDto(endTable, visualMapping.getAllChildrenAssets(endTable), targetTableDto);

            targetTableDtos.add(targetTableDto);
        }

        // Gathers every key assigned to the source table, to each target table and to all nested
        // fields. These sets are passed to LinkService.createLinks together with the template's
        // links.
        Set<String> existingSourceKeys = getKeys(sourceTableDto);
        Set<String> existingTargetKeys = new HashSet<>();
        targetTableDtos.forEach(table -> existingTargetKeys.addAll(getKeys(table)));

        List<TransformationFunctionDTO> transforms = createTransformFunctionDTOs(visualMapping, option);

        List<LinkDTO> links = LinkService.createLinks(visualMapping.getLinks(),
                                                      existingSourceKeys, existingTargetKeys);

        TableMappingDTO tableMapping = TableMappingDTO.of(sourceTableDto, targetTableDtos, links, transforms);
        return Optional.of(tableMapping);
    }

    /**
     * Delegates to TransformDTOMaker with the mapping's transforms, the option's session and data
     * format, and the mapping's links.
     */
    private List<TransformationFunctionDTO> createTransformFunctionDTOs(VisualMapping visualMapping, ExecutionOption option)
            throws DataIntegrationException {
        return TransformDTOMaker.createTransformFunctions(visualMapping.getTransforms(),
                                                                                               option.getSession(),
                                                                                               option.getDataFormat(),
                                                                                               visualMapping.getLinks());
    }

    /**
     * Returns the table key plus the keys of all fields at any depth; duplicate keys collapse in
     * the set.
     */
    private Set<String> getKeys(final TableDTO table) {
        Set<String> keys = new HashSet<>();
        keys.add(table.getKey());
        keys.addAll(getKeys(table.getFields()));
        return keys;
    }

    /**
     * Recurses into child fields, so a field's key and those of all its descendants are included.
     */
    private Set<String> getKeys(final List<FieldDTO> fields) {
        Set<String> keys = new HashSet<>();
        for (FieldDTO field : fields) {
            keys.add(field.getKey());
            if (field.hasChild()) {
                keys.addAll(getKeys(field.getChildFields()));
            }
        }
        return keys;
    }

    /**
     * Adds the table asset to its child assets so one path-to-uid map serves both the table and
     * its fields. The table's stored position is then copied onto the DTO.
     */
    private void setupTemplateForTableDto(final Asset tableAsset, final List<Asset> fieldAssets,
            final TableDTO tableDto) {
        List<Asset> allAssets = new ArrayList<Asset>(fieldAssets);
        allAssets.add(tableAsset);
        setKeyForTable(tableDto, createKeyByPaths(allAssets));

        tableDto.setPosition(createPositionDTO(tableAsset.getPosition()));
    }

    /**
     * The table keeps the uid of the asset whose path equals its own path; if no asset matches, it
     * gets a generated key. Field keys are assigned afterwards from the same map.
     */
    private final void setKeyForTable(final TableDTO tableDTO, final Map<String, String> keyByPaths) {
        String key = keyByPaths.get(tableDTO.getPath());
        if (key == null) {
            key = KeyGeneratorService.getKey();
        }
        tableDTO.setKey(key);
        setKeyForFields(tableDTO.getFields(), keyByPaths);
    }

    private void setKeyForFields(final List<FieldDTO> fields,
            final Map<String, String> keyByPaths) {
        // A leaf field reuses the uid of the asset at its path. A field with children always gets
        // a fresh generated key, even when an asset matches. For example, a leaf at "/root/name"
        // with asset uid "a1" gets key "a1", and its in and out ports are derived from "a1".
        for (FieldDTO field : fields) {
            String fieldKey = keyByPaths.get(field.getPath());
            if (field.hasChild() || fieldKey == null) {
                fieldKey = KeyGeneratorService.getKey();
            }
            field.setKey(fieldKey);
            field.setPortIn(KeyGeneratorService.getInPortForField(fieldKey));
            field.setPortOut(KeyGeneratorService.getOutPortForField(fieldKey));

            if (field.hasChild()) {
                setKeyForFields(field.getChildFields(), keyByPaths);
            }
        }
    }

    /**
     * Keys are the asset path strings. A later asset with the same path overwrites an earlier one,
     * so the table asset, added last, wins over a child asset with an identical path.
     */
    private final Map<String, String> createKeyByPaths(final List<Asset> assets) {
        Map<String, String> keyByPaths = new HashMap<>();
        for (Asset asset : assets) {
            keyByPaths.put(asset.getPath().getPath(), asset.getAssetUid());
        }
        return keyByPaths;
    }

    /**
     * A template asset without a position yields a null DTO. Otherwise both coordinates are copied
     * as their toString text.
     */
    private final PositionDTO createPositionDTO(final Position position) {
        if (position == null) {
            return null;
        }
        PositionDTO location = new PositionDTO();
        location.setX(position.getX().toString());
        location.setY(position.getY().toString());
        return location;
    }

    /**
     * A DATASET level loads a dataset template by the config's dataset and name. Any other level,
     * including a null one, loads a table template by the config's table and name. It returns null
     * when the loader finds nothing.
     */
    private UserTemplate getTemplateByName(final E spec) {
        TemplateConfig templateConfig = spec.getTemplateConfig();

        final ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
        ServiceInform serviceInform = serviceExecutor.getServiceInform();
        final ServiceType serviceType = serviceInform.getServiceType();
        final ApplicationType applicationType = serviceInform.getApplicationType();
        if (ServiceLevel.DATASET == level) {
            Optional<UserTemplate> templateOp = UserTemplateLoader.loadDatasetTemplate(serviceType, applicationType,
                                                                                       TemplateSpecBridge.getDataset(templateConfig),
                                                                                       TemplateSpecBridge.getName(templateConfig));
            if (templateOp.isPresent()) {
                return templateOp.get();
            }
        }
        else {
            Optional<UserTemplate> templateOp = UserTemplateLoader.loadTableTemplate(serviceType, applicationType,
                                                                                     TemplateSpecBridge.getTable(templateConfig),
                                                                                     TemplateSpecBridge.getName(templateConfig));
            if (templateOp.isPresent()) {
                return templateOp.get();
            }
        }

        return null;
    }

    /**
     * A non-empty template id takes precedence and is loaded directly; the name-based lookup is
     * used only when the id is empty.
     */
    private UserTemplate findTemplate(final E spec) {
        final String templateId = spec.getTemplateId();
        if (AddonStringUtils.isEmpty(templateId)) {
            return getTemplateByName(spec);
        }

        return UserTemplateLoader.load(templateId);
    }

    protected abstract void validateDataModel(final E spec, final UserTemplate template) throws DataIntegrationException;

    protected abstract void validateTemplateSpec(final E spec, final UserTemplate template) throws DataIntegrationException;

    /**
     * Runs every validation before any table or mapping work. The order is: template lookup,
     * permission, data model, template spec, dataset access, option, mapping, modifiers,
     * execution. Each step throws DataIntegrationException on failure, so later steps never see an
     * unchecked template.
     */
    public final DataIntegrationExecutionResults execute(final E spec) throws DataIntegrationException {
        final UserTemplate template = findTemplate(spec);
        // Both lookup paths can yield null, and the error reports the config's id or name.
        if (template == null) {
            throw new DataIntegrationException(
                    DintErrorMessages.get_Dint_Service_Template_CannotFindTemplate(TemplateSpecBridge.getIdOrName(spec.getTemplateConfig())));
        }

        validatePermission(template, spec);

        validateDataModel(spec, template);

        validateTemplateSpec(spec, template);

        validateDatasetAccess(spec, template);

        final O option = createOption(template, spec);

        final Collection<ITableMappingDTO> mapping = loadMapping(option, template);

        TemplateConfig templateConfig = spec.getTemplateConfig();
        // Without a template config, setTableMappingModifiers is not called.
        if (templateConfig != null) {
            Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers = TemplateSpecBridge.getTableMappingModifiers(templateConfig);
            this.serviceExecutor.setTableMappingModifiers(tableMappingModifiers);
        }

        // The executor receives the mappings built from the template, not mappings read from
        // elsewhere, together with the same option that created the tables.
        return this.serviceExecutor.executeWithDTO(option, mapping);
    }

}
