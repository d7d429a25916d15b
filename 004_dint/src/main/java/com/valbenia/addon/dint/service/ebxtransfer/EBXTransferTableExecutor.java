/*
 * Runs a transfer of records from the table this executor is bound to into a target table
 * described by an EBXTransferDataOption. The template entry point loads a user template and builds
 * the option from it. The source comes from the bound table and the target from the template's
 * first target. A saved graphical mapping is loaded with the same template id. The option entry
 * points either match fields automatically or load the template's graphical mapping. Every path
 * builds a MappingSpec over freshly created source and target table wrappers and ends in
 * doTransfer, which runs the shared executor, then logs and returns its results.
 */
package com.valbenia.addon.dint.service.ebxtransfer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.userservice.ExecutionResultsLogger;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferDataOption;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferFieldMatcher;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferServiceHandler;
import com.valbenia.addon.dint.userservice.datatransfer.table.TablesRefOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

public final class EBXTransferTableExecutor extends EBXTransferExecutor<EBXTransferDataOption> {

  /**
   * Builds the predicate that decides which target fields may receive values during automatic
   * matching. Computed fields always give false and other read-only fields give false. A read-only
   * primary key still gives true when the import mode is update-only or delete-only. Example: a
   * read-only key field with UPDATE_ONLY gives true, and the same field with any other mode gives
   * false.
   */
  private static final FieldChecker<EBXBaseField> TARGET_FIELD_CHECKER(EBXTransferDataOption option) {
    return field -> {
      if (field.isComputed()) {
        return false;
      }
      boolean readOnly = field.isReadOnly();
      if (field.isPrimaryKey()) {
        return (!readOnly) || isUpdateMode(option.getImportMode());
      }
      return (!readOnly);
    };
  }

  /**
   * True only for UPDATE_ONLY and DELETE_ONLY; every other mode, and null, gives false because the
   * test is reference equality on enum constants.
   */
  private static boolean isUpdateMode(EBXWriteMode mode) {
    return EBXWriteMode.UPDATE_ONLY == mode || EBXWriteMode.DELETE_ONLY == mode;
  }

  /**
   * Bound source table: createOption derives the source dataspace, dataset and table path from it,
   * and it is handed to EBXTransferServiceHandler whenever a graphical mapping is loaded.
   */
  private final AdaptationTable sourceTable;

  public EBXTransferTableExecutor(Session session, AdaptationTable sourceTable) {
    super(session);
    this.sourceTable = sourceTable;
  }

  /**
   * Template-driven entry: the template id both loads the user template and selects the graphical
   * mapping, and the work then goes through executeWithDTO so a mapping whose tables are missing
   * is rejected there.
   */
  public final DataIntegrationExecutionResults execute(EBXTransferTemplateSpec templateSpec)
      throws DataIntegrationException {
    UserTemplate userTemplate = UserTemplateLoader.load(templateSpec.getTemplateId());
    EBXTransferDataOption option = createOption(userTemplate);
    GraphicalMappingDTO mappingDTO = new EBXTransferServiceHandler(this.sourceTable, getSession())
        .loadGraphicalMapping(option, templateSpec.getTemplateId());
    return executeWithDTO(option, mappingDTO);
  }

  /**
   * Converts template settings into a run option. The source reference is the bound table's
   * dataspace key, dataset name and formatted schema path. The target is always the first entry of
   * the template's target list, so an empty list throws IndexOutOfBoundsException. The transfer
   * mode string must match an EBXWriteMode constant name exactly, or valueOf throws
   * IllegalArgumentException.
   */
  private EBXTransferDataOption createOption(UserTemplate userTemplate) {
    EBXTransferOption templateOption = userTemplate.getEbxTransferOption();
    EBXTransferDataOption option = new EBXTransferDataOption();
    option.setUserTemplateUuid(userTemplate.getUuid());
    option.setImportMode(EBXWriteMode.valueOf(templateOption.getTransferMode()));
    Adaptation dataset = this.sourceTable.getContainerAdaptation();
    TablesRefOption sourceRefOption = new TablesRefOption();
    sourceRefOption.setDataspace(dataset.getHome().getKey().format());
    sourceRefOption.setDataset(dataset.getAdaptationName().getStringName());
    sourceRefOption.setTable(this.sourceTable.getTableNode().getPathInSchema().format());
    option.setSourceTables(sourceRefOption);
    TablesRefOption targetRefOption = new TablesRefOption();
    targetRefOption.setDataspace(templateOption.getTargets().get(0).getDataspace());
    targetRefOption.setDataset(templateOption.getTargets().get(0).getDataset());
    targetRefOption.setTable(templateOption.getTargets().get(0).getTable());
    option.setTargetTables(targetRefOption);
    option.setCheckEmptyOrNullPrimaryKey(templateOption.getCheckEmptyOrNullPrimaryKey());
    option.setIgnoreEmptyOrNullValue(templateOption.getIgnoreTheEmptyOrNullValues());
    option.setIncludeComputedValues(templateOption.getIncludeComputedValues());
    return option;
  }

  /**
   * Same as the three-argument form, with a new ProcessInformationManagement for this run.
   */
  public final DataIntegrationExecutionResults executeWithDTO(EBXTransferDataOption option,
      GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
    return executeWithDTO(option, graphicalMappingDTO, new ProcessInformationManagement());
  }

  /**
   * Requires the mapping to name both a source and a target table. If either is null, a
   * DataIntegrationException with the deleted-table message is thrown. Otherwise the table
   * wrappers are built from the option's references, not from the DTO, and the DTO's mapping is
   * laid over them.
   */
  public final DataIntegrationExecutionResults executeWithDTO(EBXTransferDataOption option,
      GraphicalMappingDTO graphicalMappingDTO, ProcessInformationManagement processInformation)
      throws DataIntegrationException {
    if (null != graphicalMappingDTO.getSourceTable() && null != graphicalMappingDTO.getTargetTable()) {
      MappingSpec mappingSpec = new MappingSpecCreator((SourceTable) createSourceTable(option),
          (TargetTable) createTargetTable(option)).createMappingSpec(graphicalMappingDTO);
      return doTransfer(option, mappingSpec, processInformation);
    }
    throw new DataIntegrationException(
        DintErrorMessages.get_Dint_Service_Mapping_SourceOrTargetTableDeleted());
  }

  @Override
  public DataIntegrationExecutionResults execute(EBXTransferDataOption option) throws DataIntegrationException {
      return execute(option, new ProcessInformationManagement());
  }

  /**
   * Chooses how the mapping is obtained. Unless the option asks for the template's visual mapping,
   * fields are matched automatically and transferred directly. Otherwise the graphical mapping is
   * loaded by the option's template UUID and passed through executeWithDTO and its null checks.
   */
  @Override
  public DataIntegrationExecutionResults execute(EBXTransferDataOption option, ProcessInformationManagement processInformation) throws DataIntegrationException {
    if (!option.isLoadUserTemplateVisualMapping()) {
      MappingSpec mappingSpec = createMappingSpec(option);
      return doTransfer(option, mappingSpec, processInformation);
    }

    EBXTransferServiceHandler serviceHandler = new EBXTransferServiceHandler(
        this.sourceTable, getSession());
    GraphicalMappingDTO graphicalMappingDTO = serviceHandler.loadGraphicalMapping(option,
        option.getUserTemplateUuid());

    return executeWithDTO(option, graphicalMappingDTO, processInformation);
  }

  /**
   * Returns an empty result without running the executor or logging when the mapping has no table
   * mappings.
   */
  private DataIntegrationExecutionResults doTransfer(EBXTransferDataOption option,
      MappingSpec mappingSpec, ProcessInformationManagement processInformation) throws DataIntegrationException{
    if (mappingSpec.getTableMappings().isEmpty()) {
      return new DataIntegrationExecutionResultsImpl<>();
    }

    DataIntegrationSpec dataIntegrationSpec = createDataIntegrationSpec(option, mappingSpec);
    // Wall-clock timing around the executor call only; for example a start of 1000 ms and an end
    // of 1350 ms logs a duration of 350.
    long startTime = System.currentTimeMillis();
    DataIntegrationExecutionResults executionResult = DataIntegrationExecutorImpl.execute(dataIntegrationSpec, processInformation);
    long durationTime = System.currentTimeMillis() - startTime;
    logExecution(executionResult, durationTime);
    return executionResult;
  }

  private DataIntegrationSpec createDataIntegrationSpec(EBXTransferDataOption option, MappingSpec mappingSpec) {
    DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(getSession(), mappingSpec);
    dataIntegrationSpec.setDataFormats(getDataFormat(option));
    return dataIntegrationSpec;
  }

  /**
   * Date, date-time and time patterns all come from the reference configuration's transfer
   * defaults, so every transfer uses the same patterns regardless of the option's contents.
   */
  private DataFormatOptions getDataFormat(EBXTransferDataOption option) {
    DataFormatOptions dataFormatOptions = new DataFormatOptions();
    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
    dataFormatOptions.setDateFormat(dataAccess.getDefaultTransferDatePattern());
    dataFormatOptions.setDateTimeFormat(dataAccess.getDefaultTransferDateTimePattern());
    dataFormatOptions.setTimeFormat(dataAccess.getDefaultTransferTimePattern());
    return dataFormatOptions;
  }

  /**
   * Logs as a table-level transfer with the EBX type on both sides. The cast means the results
   * must be a DataIntegrationExecutionResultsImpl, or a ClassCastException is thrown.
   */
  private void logExecution(DataIntegrationExecutionResults results, long durationTime) {
    new ExecutionResultsLogger(ServiceType.TRANSFER, ServiceLevel.TABLE, EBXType.getInstance(), EBXType.getInstance())
        .log((DataIntegrationExecutionResultsImpl) results, durationTime);

  }

  /**
   * Automatic mapping: target fields are filtered by TARGET_FIELD_CHECKER for the option's import
   * mode, so which fields get mapped depends on the write mode.
   */
  private MappingSpec createMappingSpec(EBXTransferDataOption option)
      throws DataIntegrationException {
    FieldMatcher fieldMatcher = new EBXTransferFieldMatcher(getSession(),
        TARGET_FIELD_CHECKER(option));
    return new MappingSpecCreator((SourceTable) createSourceTable(option), (TargetTable) createTargetTable(option))
        .createMappingSpec(fieldMatcher);
  }

  /**
   * Source wrapper reads computed values only if the option includes them, leaves out the foreign
   * key hierarchy and carries the option's request into the spec.
   */
  private EBXSourceTable createSourceTable(EBXTransferDataOption option)
      throws DataIntegrationException {
    AdaptationTable adaptationTable = EBXContainerReader
        .getAdaptationTable(option.getSourceTable());
    EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec
        .newBuilder(adaptationTable, getSession())
        .setComputedValueIncluded(option.isIncludeComputedValues())
        .setForeignKeyHierarchyIncluded(false)
        .setRequest(option.getRequest())
        .build();
    return EBXSourceTable.newInstance(ebxSourceTableSpec);
  }

  /**
   * Target wrapper writes with the option's import mode. Null or empty primary keys are allowed
   * exactly when the option's check flag is off, since the flag is negated. Null or empty values
   * are ignored as the option says.
   */
  private EBXTargetTable createTargetTable(EBXTransferDataOption option)
      throws DataIntegrationException {
    AdaptationTable adaptationTable = EBXContainerReader
        .getAdaptationTable(option.getTargetTable());
    EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec
        .newBuilder(adaptationTable, getSession())
        .setWriteMode(option.getImportMode())
        .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
        .setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
        .setForeignKeyHierarchyIncluded(false)
        .build();
    return EBXTargetTable.newInstance(targetTableSpec);
  }
}
