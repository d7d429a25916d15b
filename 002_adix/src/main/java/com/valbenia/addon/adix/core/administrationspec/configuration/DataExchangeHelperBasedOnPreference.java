package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dex.DataExchangeHelperContext;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is an abstraction of a data exchange helper based on a preference.
 */
@SuppressWarnings("deprecation")
public abstract class DataExchangeHelperBasedOnPreference<CT extends DataExchangeHelperContext, SC extends Field, TC extends Field, ST extends Table<SC>, CF extends ConfigurationSpec<ST>> {
    /**
     * The context.
     */
    protected CT                                                                           context;
    /**
     * The Interface Configuration Bean.
     */
    protected DEXInterfaceConfigurationBean                                                interfaceConfigurationBean = null;
    /**
     * The Interface Bean.
     */
    protected DEXInterfaceBean                                                             interfaceBean              = null;
    /**
     * The Source Application By Type Bean.
     */
    protected DEXApplicationByTypeBean                                                     sourceApplicationByTypeBean = null;
    /**
     * The Target Application By Type Bean.
     */
    protected DEXApplicationByTypeBean                                                     targetApplicationByTypeBean = null;
    /**
     * EBX tables' path.
     */
    protected Set<Path>                                                                    ebxTablePaths;
    /**
     * The Export View.
     */
    protected Map<Path, String>                                                            exportViews;

    /**
     * Returns the data exchange spec built from the preference matching the context.
     * 
     * @param context
     *            The {@link DataExchangeHelperContext} The context for this Data Exchange.
     * @return The {@link DataExchangeSpec} The specification for this Data Exchange.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    @SuppressWarnings("unchecked")
    public DataExchangeSpec getDataExchangeSpec(CT context) throws DataExchangeException {
        // Validate the context
        if (context == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        }
        // The context is stored before any hook runs, because isSchemaInstance, the path
        // validation and the subclass hooks all read this field.
        this.context = context;
        this.interfaceConfigurationBean = null;
        this.interfaceBean = null;
        this.sourceApplicationByTypeBean = null;
        this.targetApplicationByTypeBean = null;
        // Init the EBX Path
        this.ebxTablePaths = new LinkedHashSet<>();
        // Init the export views
        this.exportViews = new HashMap<>();
        // Get the preference name
        String preferenceName = getPreferenceName();
        // An empty name and a name with no configuration beans report the same error.
        if (AddonStringUtils.isEmpty(preferenceName)) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
        }
        // Get the Interface Configuration Beans
        Set<DEXInterfaceConfigurationBean> interfaceConfigurationBeans = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXInterfaceConfigurationBeansByName(
                preferenceName);
        if (interfaceConfigurationBeans.isEmpty()) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
        }
        // Check if it is schema instance or not
        boolean isSchemaInstance = isSchemaInstance();
        // Get the current table path
        String currentTablePath = context.getCurrentTable() == null ? null : context.getCurrentTable().getTablePath().format();
        // Every configuration bean with this name is scanned, and exactly one must pass the
        // filters below. A bean is skipped without error when its level (dataset or table) differs
        // from the context's level, when its interface or either application bean is missing from
        // the cache, when the service type disagrees, or when it selects no tables.
        for (DEXInterfaceConfigurationBean tmpInterfaceConfigurationBean : interfaceConfigurationBeans) {
            // A dataset-level context (no current table) only accepts dataset-level beans, and a
            // table-level context only accepts table-level beans.
            if (tmpInterfaceConfigurationBean == null || isSchemaInstance != tmpInterfaceConfigurationBean.isSchemaInstance()) {
                continue;
            }
            // Get the Interface Bean
            DEXInterfaceBean tmpInterfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader().getDEXInterfaceBean(tmpInterfaceConfigurationBean.getApplicationInterface());
            if (tmpInterfaceBean == null) {
                continue;
            }
            // Get the Source Application By Type Bean
            DEXApplicationByTypeBean tmpSourceApplicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getDEXApplicationByTypeBean(
                    tmpInterfaceBean.getSourceApplicationByType());
            if (tmpSourceApplicationByTypeBean == null) {
                continue;
            }
            // Get the Target Application By Type Bean
            DEXApplicationByTypeBean tmpTargetApplicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getDEXApplicationByTypeBean(
                    tmpInterfaceBean.getTargetApplicationByType());
            // The service type derived from the interface's source and target application types
            // must equal the context's service type, so an interface built for another kind of
            // exchange is passed over.
            if (tmpTargetApplicationByTypeBean == null
                    || !validateServiceType(context.getServiceType(), tmpSourceApplicationByTypeBean.getApplicationType(),
                            tmpTargetApplicationByTypeBean.getApplicationType())) {
                continue;
            }
            // Get the EBX Table Paths
            List<String> tablePaths = tmpInterfaceConfigurationBean.getSelectedTables();
            if (tablePaths == null || tablePaths.isEmpty()) {
                continue;
            }
            if (isSchemaInstance) {
                // Set the value if not set before as dataset level
                if (this.interfaceConfigurationBean == null) {
                    // The first matching bean is kept. Its selected table paths must all resolve
                    // in the current dataset's data model, or the whole call fails rather than
                    // moving on to the next candidate.
                    this.interfaceConfigurationBean = tmpInterfaceConfigurationBean;
                    this.sourceApplicationByTypeBean = tmpSourceApplicationByTypeBean;
                    this.targetApplicationByTypeBean = tmpTargetApplicationByTypeBean;
                    this.interfaceBean = tmpInterfaceBean;
                    validateEBXTablePath(tablePaths);
                    // Get the Export View
                    setExportViews(tmpInterfaceConfigurationBean.getExportView());
                } else {
                    // A second match is rejected even when the first one was valid. An ambiguous
                    // preference name is an error, not first-wins.
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Preference_Message_ExistMoreThanOnePreferenceNameAtDatasetLevel(preferenceName));
                }
            } else {
                // At table level the bean must select exactly one table, and that table must be
                // the context's current table, compared as formatted path strings. A bean that
                // selects two tables, one of them the current table, is skipped.
                if (tablePaths.size() != 1 || !tablePaths.contains(currentTablePath)) {
                    continue;
                }
                // Set the value if not set before as table level
                if (this.interfaceConfigurationBean == null) {
                    this.interfaceConfigurationBean = tmpInterfaceConfigurationBean;
                    this.sourceApplicationByTypeBean = tmpSourceApplicationByTypeBean;
                    this.targetApplicationByTypeBean = tmpTargetApplicationByTypeBean;
                    this.interfaceBean = tmpInterfaceBean;
                    validateEBXTablePath(tablePaths);
                    // Get the Export View
                    setExportViews(tmpInterfaceConfigurationBean.getExportView());
                } else {
                    // Same rule as at dataset level: two table-level beans of this name for the
                    // current table are an error.
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Preference_Message_ExistMoreThanOnePreferenceNameAtTableLevel(preferenceName));
                }
            }
        }
        // No candidate passed every filter.
        if (interfaceConfigurationBean == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Preference_Message_CannotFindPreference(preferenceName));
        }
        // Get the Application Mapping
        ApplicationMapping<SC, TC> applicationMapping = getApplicationMapping();
        // update the transformer
        updateTransformer(applicationMapping);
        // update the validator
        if (isValidatorUpdated()) {
            // The validator is replaced only when a subclass opts in. The default is false.
            updateValidator(applicationMapping);
        }
        // Get the Configuration Spec
        CF configurationSpec = getConfigurationSpec(applicationMapping);
        // Generate the Data Exchange Spec
        DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
        // The mapping given to getConfigurationSpec already carries any transformer and validator
        // updates made above.
        dataExchangeSpec.setApplicationMapping(applicationMapping);
        dataExchangeSpec.setConfigurationSpec(configurationSpec);
        // Return the Data Exchange Spec
        return dataExchangeSpec;
    }

    /**
     * Checks if it is schema instance or not.
     * 
     * @return <code>true</code> if it is schema instance, otherwise <code>false</code>.
     */
    final protected boolean isSchemaInstance() {
        // Having no current table is what marks a dataset-level (schema instance) exchange.
        return context.getCurrentTable() == null;
    }

    /**
     * Validates the service type.
     * 
     * @param serviceType
     *            The service type in context.
     * @param sourceApplicationType
     *            The source application type from interface.
     * @param targetApplicationType
     *            The target application type from interface.
     * @return <code>true</code> if validation suceeds, otherwise <code>false</code>.
     */
    private boolean validateServiceType(ServiceType serviceType, ApplicationType sourceApplicationType, ApplicationType targetApplicationType) {
        ServiceType tmpServiceType = CommonUtils.getInstance().getServiceTypeFromSourceAndTargetApplicationType(sourceApplicationType, targetApplicationType);
        // Calls equals on the context's service type, so a null service type throws
        // NullPointerException instead of returning false.
        return serviceType.equals(tmpServiceType);
    }

    /**
     * Validates EBX table path.
     * 
     * @param selectedTablePaths
     *            The selected table paths.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    private void validateEBXTablePath(List<String> selectedTablePaths) throws DataExchangeException {
        // Accepted paths go into a LinkedHashSet, so the selection order is kept and duplicate
        // paths collapse to one entry.
        SchemaNode dataModelNode = context.getCurrentDataset().getSchemaNode();
        for (String selectedPath : selectedTablePaths) {
            try {
                Path tablePath = Path.parse(selectedPath);
                if (dataModelNode.getNode(tablePath) != null) {
                    ebxTablePaths.add(tablePath);
                } else {
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(selectedPath));
                }
            } catch (Exception ex) {
                // This catch also receives the exception thrown just above for a missing node, as
                // well as any parse failure. Both end up as the same invalid-path message, and the
                // cause is logged only at debug level.
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
                throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(selectedPath));
            }
        }
    }

    /**
     * Gets the preference name.
     * 
     * @return The preference name.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    abstract protected String getPreferenceName() throws DataExchangeException;

    /**
     * Updates the dex file import configuration spec.
     * 
     * @param importedFile
     *            The imported file.
     * @param configurationSpec
     *            The dex file import configuration spec.
     */
    protected final void updateFileImportConfigurationSpec(File importedFile, FileImportConfigurationSpec<ST> configurationSpec) {
        // This needs a bean chosen by getDataExchangeSpec. Before that, interfaceConfigurationBean
        // is null.
        configurationSpec.setEmptyOrNullPrimaryKeyChecked(this.interfaceConfigurationBean.isPrimaryKeyBeforeImportChecked());
        configurationSpec.setEmptyOrNullValueIgnored(this.interfaceConfigurationBean.isEmptyAndNullValueIgnored());
        configurationSpec.setHeaderUsed(this.interfaceConfigurationBean.isFileHeaderUsed());
        configurationSpec.setImportedFile(importedFile);
        configurationSpec.setImportForced(this.interfaceConfigurationBean.isImportForced());
        configurationSpec.setImportMode(this.interfaceConfigurationBean.getImportMode());
        configurationSpec.setInvalidDataDownloaded(this.interfaceConfigurationBean.isDownloadInvalidData());
    }

    /**
     * Updates the dex file export configuration spec.
     * 
     * @param configurationSpec
     *            The dex file export configuration spec.
     */
    protected final void updateFileExportConfigurationSpec(FileExportConfigurationSpec configurationSpec) {
        configurationSpec.setComputedValueIncluded(this.interfaceConfigurationBean.isComputedValuesIncluded());
        // The header export flag reuses the bean's file-header-used setting, the same flag used
        // for import.
        configurationSpec.setHeaderExported(this.interfaceConfigurationBean.isFileHeaderUsed());
    }

    /**
     * Checks if the validator should be updated or not.
     * 
     * @return <code>true</code> if the validator should be updated, otherwise <code>false</code>.
     */
    protected boolean isValidatorUpdated() {
        // Subclasses override this to return true when a legacy validator should be adapted onto
        // the table mappings.
        return false;
    }

    /**
     * Gets the application mapping.
     * 
     * @return The application mapping.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    abstract protected ApplicationMapping<SC, TC> getApplicationMapping() throws DataExchangeException;

    /**
     * Gets the configuration spec.
     * 
     * @param applicationMapping
     *            The application mapping
     * @return The configuration spec.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    abstract protected CF getConfigurationSpec(ApplicationMapping<SC, TC> applicationMapping) throws DataExchangeException;

    /**
     * Updates the transformer.
     * 
     * @param applicationMapping
     *            The application mapping which will be updated.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    private void updateTransformer(ApplicationMapping<SC, TC> applicationMapping) throws DataExchangeException {
        // Nothing changes when there are no table mappings, no transformer class name, or a class
        // that MigrationUtils does not recognise as a transformer.
        try {
            // Check if no need to update or not
            if (applicationMapping.getTableMappings() == null || applicationMapping.getTableMappings().isEmpty()
                    || AddonStringUtils.isEmpty(this.interfaceConfigurationBean.getTransformerJavaClass())
                    || !MigrationUtils.getInstance().isTransformer(this.interfaceConfigurationBean.getTransformerJavaClass())) {
                return;
            }

            // Get transformer from transformer catalog bridge
            Transformer transformer = TransformerCatalogBridge.newTransformer(this.interfaceConfigurationBean.getTransformerJavaClass());
            TransformationDefinition transformationDefinition = AdixAPIHelperImp.getInstance().getTransformationFuction(transformer, context.getSession(), context.getCurrentDataset());
            // If no transformation definition can be built, the mapping is left as it is.
            if (transformationDefinition == null) {
                return;
            }

            // Update
            Iterator<TableMapping<SC, TC>> tableMappings = applicationMapping.getTableMappings().iterator();
            TableMapping<SC, TC> tableMapping = null;
            // One shared definition instance is set on every non-null field mapping and every
            // non-null additional field mapping across all tables, replacing what was there. Null
            // entries are skipped.
            while (tableMappings.hasNext()) {
                tableMapping = tableMappings.next();
                if (tableMapping == null || tableMapping.getFieldMappings() == null || tableMapping.getFieldMappings().isEmpty()) {
                    continue;
                }
                Iterator<FieldMapping<SC, TC>> fieldMappings = tableMapping.getFieldMappings().iterator();
                FieldMapping<SC, TC> fieldMapping = null;
                while (fieldMappings.hasNext()) {
                    fieldMapping = fieldMappings.next();
                    if (fieldMapping == null) {
                        continue;
                    }
                    // Update at the field mapping level
                    fieldMapping.setTransformationDefinition(transformationDefinition);
                    // Check additional field mapping for computation
                    List<AdditionalFieldMapping<Field>> addtionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
                    if (addtionalFieldMappings == null || addtionalFieldMappings.isEmpty()) {
                        continue;
                    }
                    for (AdditionalFieldMapping<Field> addtionalFieldMapping : addtionalFieldMappings) {
                        if (addtionalFieldMapping == null) {
                            continue;
                        }
                        addtionalFieldMapping.setTransformationDefinition(transformationDefinition);
                    }
                }
            }
        } catch (AdixException ex) {
            // Only AdixException is converted, keeping its user message. Other exceptions
            // propagate unchanged.
            throw new DataExchangeException(ex.getUserMessage());
        }
    }

    /**
     * Updates the validator.
     * 
     * @param applicationMapping
     *            The application mapping which will be updated.
     * @throws DataExchangeException
     *             Exception that handles the validation.
     */
    private void updateValidator(ApplicationMapping<SC, TC> applicationMapping) throws DataExchangeException {
        // Check if no need to update or not
        if (applicationMapping.getTableMappings() == null || applicationMapping.getTableMappings().isEmpty()
                || AddonStringUtils.isEmpty(this.interfaceConfigurationBean.getValidatorJavaClass())
                || !MigrationUtils.getInstance().isOldValidator(this.interfaceConfigurationBean.getValidatorJavaClass())) {
            // Only class names that MigrationUtils recognises as old validators are adapted. Any
            // other validator setting is left alone.
            return;
        }

        // Get the old validator definition from the validator catalog bridge
        com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldValidatorDefinition = ValidatorCatalogBridge.getValidatorDefinition(this.interfaceConfigurationBean.getValidatorJavaClass());
        if (oldValidatorDefinition == null) {
            // Try to load the class again
            try {
                // As a fallback, the class is instantiated by name through its no-argument
                // constructor. Any failure is logged at debug level and the mapping stays without
                // a validator, rather than failing the exchange.
                oldValidatorDefinition = (com.valbenia.addon.dataexchange.validator.ValidatorDefinition) Class.forName(this.interfaceConfigurationBean.getValidatorJavaClass()).newInstance();
            } catch (ClassNotFoundException ex) {
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Import_CannotFindValidatorClass());
                }
                return;
            } catch (Exception ex) {
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
                return;
            }

        }

        // Wrap the old validator definition in an adapter of the current validator definition
        com.valbenia.addon.dex.validator.ValidatorDefinition validatorDefinition = new ValidatorDefinitionAdapter(oldValidatorDefinition);

        // Update the validator definition
        Iterator<TableMapping<SC, TC>> tableMappings = applicationMapping.getTableMappings().iterator();
        TableMapping<SC, TC> tableMapping = null;
        while (tableMappings.hasNext()) {
            tableMapping = tableMappings.next();
            if (tableMapping == null) {
                continue;
            }
            // The same adapter instance is set on every non-null table mapping, replacing any
            // validator already there.
            tableMapping.setValidatorDefinition(validatorDefinition);
        }
    }

    /**
     * Sets the export views.
     * 
     * @param exportViewBeans
     *            A list of ExportViewBean
     * @throws DataExchangeException
     *             Thrown if the export view is invalid
     */
    private void setExportViews(List<ExportViewBean> exportViewBeans) throws DataExchangeException {
        // With no export views, the map stays empty. It is recreated on each call.
        if (exportViewBeans == null || exportViewBeans.isEmpty()) {
            return;
        }
        for (ExportViewBean bean : exportViewBeans) {
            if (bean == null || AddonStringUtils.isEmpty(bean.getExportTable()) || AddonStringUtils.isEmpty(bean.getExportView())) {
                return;
            }
            // Keys are parsed table paths and values are trimmed view names. A later bean for the
            // same table overwrites the earlier one.
            exportViews.put(Path.parse(bean.getExportTable().trim()), bean.getExportView().trim());
        }
    }

}
