/*
 * Handles the table-context EBX-to-EBX transfer service. It describes the source table (the
 * handler's own table) and the target table (taken from the option) as TableDTOs, combines them
 * into the default graphical mapping, and can apply a stored user template over that mapping. It
 * checks whether the session can write the target primary key, compares options against a
 * template, another option or the defaults, and runs the transfer through a new
 * EBXTransferTableExecutor on each call. Date and time patterns are read once from the reference
 * configuration in the constructor and reused by getDataFormatOptions.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.service.ebxtransfer.EBXTransferTableExecutor;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.service.usertemplate.VisualMappingService;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class EBXTransferServiceHandler extends DataTransferServiceHandler<EBXTransferDataOption> {
    /**
     * An empty array, so no data type is excluded: it is registered in the constructor and passed
     * to both table builders.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[0];
    /**
     * These three patterns are captured when the handler is constructed, so getDataFormatOptions
     * returns the configuration values read at that moment.
     */
    private String defaultDatePattern;
    private String defaultDateTimePattern;
    private String defaultTimePattern;

    /**
     * Constructor.
     * @param adaptationTable table context
     * @param session the session
     */
    public EBXTransferServiceHandler(AdaptationTable adaptationTable, Session session) {
        super(adaptationTable, session);
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        defaultDatePattern = dataAccess.getDefaultTransferDatePattern();
        defaultDateTimePattern = dataAccess.getDefaultTransferDateTimePattern();
        defaultTimePattern = dataAccess.getDefaultTransferTimePattern();
        addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES);
    }

    @Override
    public EBXTransferDataOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> eventOutcomeContext) {
        // Delegates to the shared option configuration singleton, which reads the option from the
        // given display context.
        return EBXTransferOptionConfiguration.getInstance().getOption(eventOutcomeContext);
    }

    
    /**
     * Returns the single write-primary-key warning if either permission check fails, otherwise an
     * empty list. Because of the && short-circuit, the hidden check is skipped once the read-only
     * check fails. Example: a read-only, non-auto-increment primary key with mode UPDATE_OR_INSERT
     * fails the first check and yields the warning.
     */
    public List<UserMessage> getWarningMessageForGraphicalMapping(EBXTransferDataOption transferOption) {
        if(validateReadOnlyTargetPK(transferOption) && validateHiddenTargetPK(transferOption)){
           return Collections.emptyList();
        }else{
          return Arrays.asList(DintErrorMessages.get_Dint_Service_Permission_WritePK());
        }
    }

    /**
     * Passes when the primary key is not hidden for these permissions. It fails when a hidden key
     * is also not auto-increment. A hidden auto-increment key passes in every mode except
     * UPDATE_ONLY and DELETE_ONLY, which is the opposite rule from the read-only check.
     */
    public boolean validateHiddenTargetPK(EBXTransferDataOption transferOption) {
        AdaptationTable targetTable = EBXContainerReader.getAdaptationTable(transferOption.getTargetTable());
        EBXSchemaReader schemaReader = EBXSchemaReader.getInstance();
        SessionPermissions permissions = getSession().getPermissions();
        if(!schemaReader.hasPKHidden(targetTable, permissions)){
            return true;
        }else{
            if(schemaReader.hasPkHiddenAndNotAutoIncrement(targetTable, permissions)){
                return false;
            }
            return !isUpdateMode(transferOption.getImportMode());
        }
    }

    /**
     * @param transferOption the transfer option holding the target table
     * @return true if the target dataset and table exist
     */
    public boolean isTargetDatasetTableExisted(EBXTransferDataOption transferOption) {
        // The dataset is looked up first; the table is looked up only if the dataset exists. Any
        // exception during the table lookup is logged and reported as false rather than thrown.
        String dataspaceKey = transferOption.getTargetTable().getDataspace();
        String datasetName = transferOption.getTargetTable().getDataset();
        String tablePath = transferOption.getTargetTable().getTable();
        Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspaceKey, datasetName);
        if(dataset != null){
            try {
               AdaptationTable adaptationTable = EBXContainerReader.getAdaptationTable(dataspaceKey, datasetName, tablePath);
                return adaptationTable != null;
            }catch (Exception ex) {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                return false;
            }
        }else{
            return false;
        }
    }
    
    /**
     * Passes when the primary key is not both read-only and non-auto-increment, or when the mode
     * is UPDATE_ONLY or DELETE_ONLY. Example: DELETE_ONLY with a read-only, non-auto-increment key
     * returns true.
     */
    public boolean validateReadOnlyTargetPK(EBXTransferDataOption transferOption) {
        AdaptationTable targetTable = EBXContainerReader.getAdaptationTable(transferOption.getTargetTable());
        SessionPermissions permissions = getSession().getPermissions();
        boolean hasPKReadOnly = EBXSchemaReader.getInstance().hasPKReadOnlyAndNotAutoIncrement(targetTable, permissions);
        return !hasPKReadOnly || isUpdateMode(transferOption.getImportMode());
    }
    
    /**
     * Only these two modes count; UPDATE_OR_INSERT and any other mode return false.
     */
    private static boolean isUpdateMode(EBXWriteMode mode){
        return (EBXWriteMode.UPDATE_ONLY == mode) || (EBXWriteMode.DELETE_ONLY == mode);
    }
    
    @Override
    public final TableDTO createSourceTableDTO(EBXTransferDataOption option) throws DataIntegrationException {
        Session session = getSession();
        // The source is built from the handler's own table. Computed fields are included only when
        // the option asks for them, read-only fields are always included, and labels and
        // foreign-key hierarchy are left out.
        CreationTableOption creationTableOption = new CreationTableOption.CreationTableOptionBuilder(getAdaptationTable(), session)
                .setIncludeComputed(option.isIncludeComputedValues())
                .setIncludeEnumLabel(false)
                .setIncludeForeignKeyLabel(false)
                .setIncludePrimaryKeyLabel(false)
                .setIncludeReadOnly(true)
                .setIncludeForeignKeyHierarchy(false)
                .setIncludeMultiComplexLabel(false)
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .build();

        // This accept-all checker keeps every source field. The same checker also filters the
        // foreign-key field creator.
        FieldChecker<EBXBaseField> fieldChecker = (field)-> true;
        EBXTableDTOCreator tableDTOCreator = new EBXTableDTOCreator(session, fieldChecker, new EBXTransferFKFieldDTOCreator(getSession(), fieldChecker, false));

        TableDTO table = tableDTOCreator.createTableDTO(new EBXTableImpl(creationTableOption));
        // The type tag lets templates and mappings tell the source descriptor from the target.
        table.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
        return table;
    }

    
    @Override
    public final TableDTO createTargetTableDTO(EBXTransferDataOption option) throws DataIntegrationException {
        // Unlike the source, the target always includes computed fields. Its fields are filtered
        // by an import checker built from the option's import mode, so a different mode can change
        // which target fields appear.
        AdaptationTable adaptationTable = EBXContainerReader.getAdaptationTable(option.getTargetTable());
        Session session = getSession();
        CreationTableOption creationTableOption = new CreationTableOption.CreationTableOptionBuilder(adaptationTable, session)
                .setIncludeComputed(true)
                .setIncludeEnumLabel(false)
                .setIncludeForeignKeyLabel(false)
                .setIncludePrimaryKeyLabel(false)
                .setIncludeReadOnly(true)
                .setIncludeForeignKeyHierarchy(false)
                .setIncludeMultiComplexLabel(false)
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .build();
        
        FieldChecker<EBXBaseField> fieldChecker = new EBXFieldImportChecker(option.getImportMode());
        EBXTableDTOCreator tableDTOCreator = new EBXTableDTOCreator(session, fieldChecker, new EBXTransferFKFieldDTOCreator(getSession(), fieldChecker, false));
        TableDTO ebxTable = tableDTOCreator.createTableDTO(new EBXTableImpl(creationTableOption));
        // Marks the descriptor hidden when the session's permissions hide the target table.
        ebxTable.setHidden(EBXPermissionUtil.isTableHidden(adaptationTable, session.getPermissions()));
        ebxTable.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
        return ebxTable;
    }
    
    @Override
    public GraphicalMappingDTO createGraphicalMappingData(EBXTransferDataOption option) throws DataIntegrationException {
        return createDefaultGraphicalMapping(option);
    }

    @Override
    public GraphicalMappingDTO loadGraphicalMapping(EBXTransferDataOption option, String templateUuid) throws DataIntegrationException {
        // The steps run in order: the default mapping is built, the template is applied using this
        // handler's date and time formats, then the template is checked against the current
        // source. A mismatch only sets a localized warning; the mapping is still returned.
        GraphicalMappingDTO graphicalMappingDTO = createDefaultGraphicalMapping(option);
        setupUserTemplate(graphicalMappingDTO, templateUuid, getDataFormatOptions(option));
        if (!validateUserTemplate(option)) {
            graphicalMappingDTO.setWarningMessage(DintInfoMessages.get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged()
                    .formatMessage(getSession().getLocale()));
        }
        return graphicalMappingDTO;
    }
    
    /**
     * The check uses the option's own template UUID, not the one passed to loadGraphicalMapping. A
     * null UUID returns true. Otherwise only the template's first visual mapping is compared with
     * a freshly built source descriptor.
     */
    public boolean validateUserTemplate(EBXTransferDataOption option) throws DataIntegrationException {
        String userTemplateUuid =  option.getUserTemplateUuid();
        if (userTemplateUuid != null) {
            UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
            TableDTO sourceTable = createSourceTableDTO(option);
            VisualMapping visualMapping = userTemplate.getVisualMappings().get(0);
            return VisualMappingService.isSourceFieldStructureValid(sourceTable, visualMapping.getSourceFieldAssets());
        }
        return true;
    }
    
    /**
     * create the default graphical mapping including source and target table DTO, category DTO
     * @return {@link GraphicalMappingDTO} as default
     * @throws DataIntegrationException
     */
    public  GraphicalMappingDTO createDefaultGraphicalMapping(EBXTransferDataOption option) throws DataIntegrationException {
        // Builds both descriptors anew on each call, so the mapping reflects the current schema
        // and permissions. The transformation categories for the option are then appended to the
        // mapping's list.
        TableDTO sourceTable = createSourceTableDTO(option);
        TableDTO targetTable = createTargetTableDTO(option);
        GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable, targetTable, true, true);
        graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
        return graphicalMappingDTO;
    }
    
    @Override
    public UserTemplate createTemplateNotIncludeMapping(EBXTransferDataOption option) {
        // Builds a template holding only the option settings, from the handler's own table and
        // session.
        return new UserTemplateService(getAdaptationTable(), getSession()).createUserTemplate(option);
    }
    
    @Override
    protected DataFormatOptions getDataFormatOptions(EBXTransferDataOption option) {
        // Returns a new object on each call with only the date, date-time and time formats set
        // from the patterns captured at construction.
        DataFormatOptions dataFormatOptions = new DataFormatOptions();
        dataFormatOptions.setDateFormat(this.defaultDatePattern);
        dataFormatOptions.setDateTimeFormat(this.defaultDateTimePattern);
        dataFormatOptions.setTimeFormat(this.defaultTimePattern);
        return dataFormatOptions;
    }

    /**
     * Relies on getResult() holding a result whose target table is an EBXTableImpl. The table is
     * then looked up by dataspace, dataset and the formatted table path.
     */
    public AdaptationTable getTargetTable(){
        EBXTableImpl targetTable = (EBXTableImpl) getResult().getTargetTable();
        EBXSchemaPath schemaPath = targetTable.getPath();
        return EBXContainerReader.getAdaptationTable(schemaPath.getDataspace(), schemaPath.getDataset(), schemaPath.getTablePath().format());
    }
    
    @Override
    protected Optional<UserMessage> getWarningMultiComplexMessage() {
        // The transfer service never produces a multi-complex warning.
        return Optional.empty();
    }

    /**
     * @param option to be checked
     * @param createdUserTemplate UUID of the user template
     * @return if the creation option is different from the options in the user template
     */
    public boolean isOptionsChanged(EBXTransferDataOption option, String createdUserTemplate) {
        // A null template UUID means no template exists yet, so it returns false. The checks stop
        // at the first difference. The mode is compared by its toString against the stored string.
        // Only the template's first target is compared. Example: the option uses UPDATE_ONLY and
        // the template stored UPDATE_OR_INSERT, so it returns true at once.
        if (createdUserTemplate == null) {
            return false;
        }
        UserTemplate userTemplate = UserTemplateLoader.load(createdUserTemplate);
        EBXTransferOption transferOption = userTemplate.getEbxTransferOption();
        if (!option.getImportMode().toString().equals(transferOption.getTransferMode())) {
            return true;
        }
        if (option.isCheckEmptyOrNullPrimaryKey() != transferOption.getCheckEmptyOrNullPrimaryKey()) {
            return true;
        }
        if (option.isIgnoreEmptyOrNullValue() != transferOption.getIgnoreTheEmptyOrNullValues()) {
            return true;
        }
        if (option.isIncludeComputedValues() != transferOption.getIncludeComputedValues()) {
            return true;
        }
        if (!option.getTargetTable().getDataspace().equals(transferOption.getTargets().get(0).getDataspace())) {
            return true;
        }
        if (!option.getTargetTable().getDataset().equals(transferOption.getTargets().get(0).getDataset())) {
            return true;
        }
        if (!option.getTargetTable().getTable().equals(transferOption.getTargets().get(0).getTable())) {
            return true;
        }
        return false;
    }
    
    /**
     * 
     * @param option1 to be checked
     * @param option2 to be checked
     * @return if 2 options changed
     */
    public boolean isOptionsChanged(EBXTransferDataOption option1, EBXTransferDataOption option2) {
        // Applies the same field-by-field rule as the template comparison, but between two
        // options, with the modes compared as enum values.
        if (!option1.getImportMode().equals(option2.getImportMode())) {
            return true;
        }
        if (option1.isCheckEmptyOrNullPrimaryKey() != option2.isCheckEmptyOrNullPrimaryKey()) {
            return true;
        }
        if (option1.isIgnoreEmptyOrNullValue() != option2.isIgnoreEmptyOrNullValue()) {
            return true;
        }
        if (option1.isIncludeComputedValues() != option2.isIncludeComputedValues()) {
            return true;
        }
        if (!option1.getTargetTable().getDataspace().equals(option2.getTargetTable().getDataspace())) {
            return true;
        }
        if (!option1.getTargetTable().getDataset().equals(option2.getTargetTable().getDataset())) {
            return true;
        }
        if (!option1.getTargetTable().getTable().equals(option2.getTargetTable().getTable())) {
            return true;
        }
        return false;
    }

    /***
     * 
     * @param option to be checked
     *@return if the default in this option changed
     */
    public boolean isDefaultOptionsChanged(EBXTransferDataOption option) {
        // The defaults are UPDATE_OR_INSERT, all three flags true, and empty target dataspace,
        // dataset and table. Any difference returns true. Example: an option left at defaults
        // except for a chosen dataspace returns true.
        if (!option.getImportMode().equals(EBXWriteMode.UPDATE_OR_INSERT)) {
            return true;
        }
        if (!option.isCheckEmptyOrNullPrimaryKey()) {
            return true;
        }
        if (!option.isIgnoreEmptyOrNullValue()) {
            return true;
        }
        if (!option.isIncludeComputedValues()) {
            return true;
        }
        if (!StringUtils.isEmpty(option.getTargetTable().getDataspace())) {
            return true;
        }
        if (!StringUtils.isEmpty(option.getTargetTable().getDataset())) {
            return true;
        }
        if (!StringUtils.isEmpty(option.getTargetTable().getTable())) {
            return true;
        }
        return false;
    }
    
    @Override
    protected ServiceType getServiceType() {
        return ServiceType.TRANSFER;
    }

    @Override
    protected ApplicationType getApplicationType() {
        return BuiltinApplicationType.EBX;
    }
    
    @Override
    public DataIntegrationExecutionResults execute(EBXTransferDataOption option) throws DataIntegrationException {
        // A new executor is built on each call from the session and the handler's source table, so
        // no executor state survives between runs.
        EBXTransferTableExecutor executor = new EBXTransferTableExecutor(getSession(), getAdaptationTable());
        return executor.execute(option);
    }

    @Override
    public DataIntegrationExecutionResults executeWithGraphicalMappingOption(EBXTransferDataOption option, GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
        EBXTransferTableExecutor executor = new EBXTransferTableExecutor(getSession(), getAdaptationTable());
        // Unlike execute, this path passes the mapping and the handler's process information to
        // the executor.
        return executor.executeWithDTO(option, graphicalMappingDTO, getProcessInformation());
    }
}
