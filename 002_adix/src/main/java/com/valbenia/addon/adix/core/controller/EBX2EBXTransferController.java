/*
 * Copies records from one EBX table into another, following the table and field mappings of a
 * data-exchange spec. loadTargetsBySourceTableMapping groups the target tables under each source
 * table. For each pairing, startTable loads and filters the field mappings, prepares their
 * transformations, checks source and target permissions and primary keys, and builds
 * selectedFieldMapping, keyed by target column node. transform then handles one source record: it
 * clears the shared mappingValues map and the target's error map, walks the target columns, and
 * fills mappingValues through direct, split or aggregation collection. A record that left any row
 * error is counted invalid and yields null; otherwise its values become a new EBXRecord, and
 * endTable finishes the target result and closes the source table.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.core.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.TransferTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.validator.ValidatorSpec;
import com.valbenia.addon.adix.core.validator.ValidatorUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_SplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.Column;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Transfer EBX Record controller.
 */
public final class EBX2EBXTransferController extends Transfer2EBXController {

  /**
   * True while the record being transformed has index 1; warnings that would otherwise repeat on
   * every row are only added to the table result when it is set.
   */
  private boolean isFirstRecord;
  /**
   * Set in initialize when the current and target datasets share one schema location. It allows
   * bidirectional mappings with non-bidirectional transformations, and it feeds
   * isSameTablePathInTransferSameModel.
   */
  private boolean isTransferSameModel;
  /**
   * Read from the configuration for the current target table path. When true, auto-increment
   * primary keys are stored as null in fetchMappingValues; combined with
   * isSameTablePathInTransferSameModel, it turns on the primary-key mapping check in
   * loadFieldMapping.
   */
  private boolean isDuplicatedData;
  /**
   * Descendants of complex target nodes that got a terminal-to-complex error on the first record;
   * collectDataByRecord skips them for the rest of the table. startTable replaces the set.
   */
  private Set<SchemaNode> childNodeIgnored;
  /**
   * Source table of the current pairing, set by loadConfigForSourceTable and again by startTable;
   * its mapped paths, main field nodes and ignored mappings are filled during startTable and read
   * for every record.
   */
  private EBXSourceTable currentSourceTable;
  /**
   * Target field to value for the record being transformed, kept in insertion order. transform
   * clears it before collecting, then hands it to the new target EBXRecord.
   */
  private Map<EBXField, Object> mappingValues;
  /**
   * True when the datasets share a schema and the source and target tables have the same table
   * path. It skips the transfer-condition check for mappings without a transformation and lets
   * terminal complex values pass without matching bean classes.
   */
  private boolean isSameTablePathInTransferSameModel;
  /**
   * Import mode from the transfer configuration; validateTargetTable accepts read-only primary
   * keys only in update-and-insert or update-only mode.
   */
  private ImportMode importMode;

  /** The field mapping error transform. */
  private Set<FieldMapping> fieldMappingErrorTransform;

  /** The additional field mapping error transform. */
  private Set<AdditionalFieldMapping> additionalFieldMappingErrorTransform;

  /**
   * Field mappings kept for the current table pairing. loadFieldMapping fills it,
   * synchronizeFieldMappingsWithCurrentView narrows it to the source view, and later lookups
   * search it linearly, where the first match wins.
   */
  private FieldMappingList<EBXField, EBXField> currentFieldMapping;
  /**
   * Target column node to the mapping used to fill it. collectProcessTargetNodes fills it for
   * top-level columns, and createParentFieldMapping adds synthetic direct mappings for parent
   * groups; a node with no entry gets no value.
   */
  private Map<Node, FieldMapping<EBXField, EBXField>> selectedFieldMapping;
  /**
   * Prepared transformation per main field mapping, filled by validateTransformationFunction. When
   * a mapping has no entry, the value is copied without a transformation.
   */
  private Map<FieldMapping<EBXField, EBXField>, Transformation> fieldMappingTransformation;
  /**
   * Prepared transformation per additional field mapping, built either as one position of an
   * automatic split or from the additional mapping's own definition.
   */
  private Map<AdditionalFieldMapping<EBXField>, Transformation> additionalfieldMappingTransformation;
  /**
   * Passed to EBXDataSource in initialize, so it only takes effect if setTablesContent is called
   * before initialize.
   */
  private Map<SchemaNode, List<Adaptation>> tablesContent;

  /**
   * Import-forced flag from the transfer configuration, passed to the cell, foreign-key and length
   * validation helpers.
   */
  private boolean importForced;
  /**
   * Value returned by printProgressInfo, fed back into the next call so the helper can tell what
   * it already logged.
   */
  private long processedRecordToWriteLog = 0;
  /**
   * Denominator for progress logging; it comes from the progress information in the constructor,
   * or from setTotalSourceRecords.
   */
  private long totalSourceRecords;
  /**
   * Running count of transformed records across all tables; it is not reset in startTable, so
   * progress covers the whole transfer.
   */
  private long processedRecord = 0;

  /**
   * Set by loadFieldMapping when the matched table mapping is the last one in the application
   * mapping; startTable resets it first. It is passed to progress logging and used by endTable.
   */
  private boolean isLastTableMapping;
  /**
   * Shared with every printProgressInfo call so that a percentage already written is not logged
   * again.
   */
  private final Set<Long> writtenPercentValues;

  /**
   * Instantiates a new EBX 2 EBX transfer controller.
   * 
   * @param progressInformation
   *          the progress information
   */
  public EBX2EBXTransferController(final ImportProgressInformation progressInformation) {
    // Without progress information the total stays zero until setTotalSourceRecords is called.
    super(progressInformation);
    this.totalSourceRecords = 0;

    if (this.progressInformation != null) {
      this.totalSourceRecords = this.progressInformation.getTotal();
    }

    // To prevent duplicated percent values is written to trace
    this.writtenPercentValues = new HashSet<Long>();
  }

  /**
   * Sets the total source records.
   * 
   * @param totalSourceRecords
   *          the new total source records
   */
  public void setTotalSourceRecords(final long totalSourceRecords) {
    // Replaces the total taken from the progress information in the constructor.
    this.totalSourceRecords = totalSourceRecords;
  }

  /**
   * Sets the tables content.
   * 
   * @param tablesContent
   *          the tables content
   */
  public void setTablesContent(final Map<SchemaNode, List<Adaptation>> tablesContent) {
    // Must be set before initialize builds the EBXDataSource; a later call does not reach the data
    // source.
    this.tablesContent = tablesContent;
  }

  @Override
  protected AdaptationHome getTargetHome() {
    // The cast assumes a transfer configuration; any other configuration spec type fails here with
    // a ClassCastException.
    final TransferConfigurationSpec configurationSpec =
        (TransferConfigurationSpec) this.spec.getConfigurationSpec();
    return configurationSpec.getTargetDataset().getHome();
  }

  @Override
  protected void initialize(final DataExchangeSpec spec) throws DataExchangeException {

    // Without a home there is nothing to read from, so the spec is rejected before any source or
    // target is built.
    if (this.adaptationHome == null) {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());
    }

    // The source is created in its snapshot-aware form, with the preloaded tablesContent, before
    // the base class loadConfiguration runs.
    this.dataSource = new EBXDataSource(spec, this.adaptationHome, true,
        this.adaptationHomeIsSnapshot, this.tablesContent);
    this.dataTarget = new EBXDataTarget(spec, this.pContext);
    this.loadConfiguration();
    final TransferConfigurationSpec configurationSpec =
        (TransferConfigurationSpec) spec.getConfigurationSpec();
    this.importMode = configurationSpec.getImportMode();
    // Same schema location means both datasets use one data model; several mapping checks are
    // relaxed in that case.
    this.isTransferSameModel =
        CommonUtils.getInstance().isSameSchemaLocation(configurationSpec.getCurrentDataset(),
            configurationSpec.getTargetDataset());
    this.importForced = configurationSpec.isImportForced();
  }

  @Override
  protected void loadConfigForSourceTable(final SourceTable srcTable,
      final EBXTargetTable targetTable) {
    // The flag comes from currentTargetTable's schema path, which must already be set when this is
    // called; the source table is then told whether it reads duplicated data.
    this.isDuplicatedData = ConfigurationSpecBridge.isDuplicatedData(
        (TransferConfigurationSpec) this.spec.getConfigurationSpec(),
        this.currentTargetTable.getTableNode().getPathInSchema());
    this.currentSourceTable = (EBXSourceTable) srcTable;
    this.currentSourceTable.setDuplicatedData(this.isDuplicatedData);
  }

  @Override
  public void startTable(final SourceTable srcTable) throws DataExchangeException {

    // Resets the per-table state, so warnings, transformations and error sets from the previous
    // pairing do not leak into this one.
    this.isLastTableMapping = false;
    this.isDuplicatedData = ConfigurationSpecBridge.isDuplicatedData(
        (TransferConfigurationSpec) this.spec.getConfigurationSpec(),
        this.currentTargetTable.getTableNode().getPathInSchema());
    // Cleared here and set again by loadFieldMapping from the matched table mapping; when it stays
    // null, preValidate and postValidate return CONTINUE.
    this.validatorDefinition = null;
    this.fieldMappingErrorTransform = new HashSet<FieldMapping>();
    this.additionalFieldMappingErrorTransform = new HashSet<AdditionalFieldMapping>();
    this.fieldMappingTransformation = new HashMap<FieldMapping<EBXField, EBXField>, Transformation>();
    this.additionalfieldMappingTransformation =
        new HashMap<AdditionalFieldMapping<EBXField>, Transformation>();
    this.currentSourceTable = (EBXSourceTable) srcTable;
    this.currentSourceTable.setDuplicatedData(this.isDuplicatedData);

    final AdaptationTable targetAdaptationTable = this.currentTargetTable.getAdaptationTable();
    // Print extra information of the source and the target
    AdixLogger.getLoggingCategory().info(this.getProcessExtraInfo(
        ((TransferConfigurationSpec) this.spec.getConfigurationSpec()).getCurrentDataset(),
        this.currentSourceTable == null ? null : this.currentSourceTable.getAdaptationTable(),
        ((TransferConfigurationSpec) this.spec.getConfigurationSpec()).getTargetDataset(),
        targetAdaptationTable));

    // Example: both datasets share a schema and source and target are both the table at one path
    // such as /root/Customer, so the flag is true; different table paths in the same model give
    // false.
    this.isSameTablePathInTransferSameModel = this.isTransferSameModel
        && this.currentSourceTable.getAdaptationTable().getTablePath()
            .equals(targetAdaptationTable.getTablePath());
    // The order matters: validateFieldMappings fills the mapped paths that validateSourceTable
    // needs to register source main field nodes, and validateTargetTable and
    // collectProcessTargetNodes then look those nodes up.
    this.validateFieldMappings();
    this.validateSourceTable();
    this.dataTarget.startTable(this.currentTargetTable);
    this.validateTargetTable();
    this.addWarningMessageForFieldMappingWithNoTransferredFunction();
    // Drops mappings whose source columns are not in the source tabular view before
    // collectProcessTargetNodes picks one mapping per target node.
    this.synchronizeFieldMappingsWithCurrentView();
    this.collectProcessTargetNodes();
    // Fresh per-table containers; mappingValues is then cleared per record, and childNodeIgnored
    // grows only on the first record.
    this.mappingValues = new LinkedHashMap<EBXField, Object>();
    this.childNodeIgnored = new HashSet<SchemaNode>();

    // The waiting message names the source table, the target table and the target dataset, and it
    // is only set while the user has not cancelled.
    if (this.progressInformation != null && !this.progressInformation.isCancel()) {
      final Locale locale = this.session.getLocale();
      this.progressInformation
          .setWaitingMessage(DataExchangeInfoMessages.get_Ui_Message_TransferData_WaitingMessage(
              this.currentSourceTable.getLabel(), this.currentTargetTable.getLabel(),
              targetAdaptationTable.getContainerAdaptation().getLabelOrName(locale))
              .formatMessage(locale));
    }
  }

  /**
   * Fails the table if the session cannot see the source table. It then registers each mapped
   * top-level main column in sourceMainFieldNodes and fails if none of them has a visible
   * permission. Example: two mapped columns, one hidden and one with a null permission, count as
   * all hidden and throw.
   */
  private void validateSourceTable() throws DataExchangeException {

    // check the access permission of the source table
    if (this.currentSourceTable.getAccessPermissionOfCurrentSession().isHidden()) {
      throw new DataExchangeException(DataExchangeErrorMessages
          .get_Import_Message_HiddenSourceTable(this.currentSourceTable.getLabel()));
    }

    boolean isAllNodesHidden = true;
    for (Node node : this.currentSourceTable.getAllColumnNodes()) {

      // Only main columns that have no parent node are top-level fields; nested children are
      // reached through their groups.
      if (!node.isMainColumn()) {
        continue;
      }

      if (node.getParentNode() != null) {
        continue;
      }

      SchemaNode schemaNode = node.getSchemaNode();
      Path schemaNodePath = schemaNode.getPathInAdaptation();

      // Only mapped columns are registered. validateTargetTable and collectProcessTargetNodes look
      // source nodes up here, so an unmapped source path has no entry and its target is skipped.
      if (this.currentSourceTable.getMappedPaths().contains(schemaNodePath)) {
        this.currentSourceTable.getSourceMainFieldNodes().put(schemaNodePath, node);
        if (node.getPermission() != null && !node.getPermission().isHidden()) {
          isAllNodesHidden = false;
        }
      }
    }

    if (isAllNodesHidden) {
      throw new DataExchangeException(DataExchangeErrorMessages
          .get_Import_Message_HiddenAllFieldsOfSourceTable(this.currentSourceTable.getTableNode()));
    }
  }

  /**
   * Finishes the target table and labels its result with the source table; the finally block
   * closes the source even when ending the target throws.
   */
  @Override
  public void endTable(final SourceTable srcTable) throws DataExchangeException {
    try {
      final Result result = this.dataTarget.endTable(this.currentTargetTable);
      if (result != null) {
        // For EBX sources the result is tied to the table object from the spec rather than to the
        // runtime source wrapper.
        if (EBXSourceTable.class.isInstance(srcTable)) {
          ((ImportResultImpl) result)
              .setSourceTable((Table) ((EBXSourceTable) srcTable).getEBXTableInSpec());
        } else {
          ((ImportResultImpl) result).setSourceTable(srcTable);
        }

        // On the last table mapping with zero processed records, transform never ran for this
        // table, so one more progress print is made here so the last progress line is still
        // written.
        if (this.isLastTableMapping && ((ImportResultImpl) result).getNumberOfProcessedRecords() == 0) {

          this.processedRecordToWriteLog =
              CommonUtils.getInstance().printProgressInfo(this.processedRecordToWriteLog,
                  this.totalSourceRecords, this.processedRecordToWriteLog,
                  ProgressType.TRANSFER_DATA, this.isLastTableMapping, this.writtenPercentValues,
                  this.session.getLocale());
        }
      }
    } finally {
      srcTable.close();
    }
  }

  @Override
  public void endApplication() throws DataExchangeException {
    try {
      // In replace-all-content mode, a transfer in which every imported record is invalid is
      // reported as a failure; the end-of-transfer info is logged in every case.
      if (this.isReplaceAllContent
          && AdministrationItemUtils.allImportedRecordsIsInvalid(this.dataExchangeResult))
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_TransferData_Message_AllTransferedRecordsIsInvalid());
    } finally {
      AdixLogger.getLoggingCategory()
          .info(DataExchangeInfoMessages.get_Transfer_Info_EndTransfer()
              .formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));
    }
  }

  @Override
  protected Record transform(final Record srcRecord) throws DataExchangeException {

    // Cancellation is checked per record, and it aborts the transfer with an exception rather than
    // skipping the row.
    if (this.progressInformation != null && this.progressInformation.isCancel()) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_TransferData_Message_UserStoppedTransferDataProcess());
    }

    // The counter is pre-incremented, so the first record is reported as 1 of the total.
    this.processedRecordToWriteLog =
        CommonUtils.getInstance().printProgressInfo(++this.processedRecord,
            this.totalSourceRecords, this.processedRecordToWriteLog, ProgressType.TRANSFER_DATA,
            this.isLastTableMapping, this.writtenPercentValues, this.session.getLocale());

    // Record indexes start at 1, so only the first record of the source table enables the one-time
    // warnings.
    this.isFirstRecord = srcRecord.getIndex() == 1;
    final EBXDataTarget ebxDataTarget = (EBXDataTarget) this.dataTarget;
    // The error map and mappingValues are shared across records, so both must be emptied before
    // this record is collected or old errors and values would carry over.
    ebxDataTarget.getErrorMessageMap().clear();
    this.mappingValues.clear();
    this.collectDataByRecord((EBXRecord) srcRecord);

    // Any field error left in the map makes the whole row invalid: the invalid count goes up, the
    // row error is recorded with the source record's label, and no target record is produced.
    if (!ebxDataTarget.getErrorMessageMap().isEmpty()) {
      ((ImportResultImpl) this.currentTargetTable.getResult()).increaseNumberInvalidRecord();
      ebxDataTarget.setErrorForEachRow(srcRecord.getIndex(), srcRecord.getIndex(),
          ((EBXRecord) srcRecord).getAdaptation().getLabel(this.session.getLocale()));
      return null;
    }

    // The target record keeps the source index and copies the source primary key, so results and
    // errors can be matched to the source row.
    final EBXRecord targetRecord =
        new EBXRecord(this.mappingValues, this.currentTargetTable, srcRecord.getIndex());
    targetRecord.setEBXRecordPrimaryKey(((EBXRecord) srcRecord).getEBXRecordPrimaryKey());
    return targetRecord;
  }

  @Override
  protected ValidatorStatus postValidate(final Record sourceRecord, final Record targetRecord)
      throws DataExchangeException {
    // With no validator on the table mapping, every record continues.
    if (this.validatorDefinition == null) {
      return ValidatorStatus.CONTINUE;
    }

    // Post-validation (flag false) sees the values already collected for the target record, unlike
    // preValidate.
    return ValidatorUtils.INSTANCE.executeValidator(
        new ValidatorSpec.ValidatorSpecBuilder(false, ServiceType.TRANSFER, this.validatorDefinition)
            .setSourceRecord(sourceRecord).setTargetTable(this.currentTargetTable)
            .setCurrentRecord(((EBXRecord) sourceRecord).getAdaptation()).setSession(this.session)
            .setEbxValues(((EBXRecord) targetRecord).getValues()).build());
  }

  @Override
  protected ValidatorStatus preValidate(final Record srcRecord) throws DataExchangeException {
    // With no validator on the table mapping, every record continues.
    if (this.validatorDefinition == null) {
      return ValidatorStatus.CONTINUE;
    }

    // Pre-validation (flag true) runs before any transformation, so it is given raw source values
    // keyed by target field, taken from getEBXValues.
    return ValidatorUtils.INSTANCE.executeValidator(
        new ValidatorSpec.ValidatorSpecBuilder(true, ServiceType.TRANSFER, this.validatorDefinition)
            .setSourceRecord(srcRecord).setTargetTable(this.currentTargetTable)
            .setCurrentRecord(((EBXRecord) srcRecord).getAdaptation()).setSession(this.session)
            .setEbxValues(this.getEBXValues((EBXRecord) srcRecord)).build());
  }

  /**
   * Builds target field to raw source value for each selected mapping whose source column is a
   * mapped terminal value; transformations are not applied. Example: target Name mapped from
   * source FullName gives Name to the record's FullName value, while a mapping from a group node
   * is left out.
   */
  private Map<EBXField, Object> getEBXValues(final EBXRecord srcRecord) {
    final Map<EBXField, Object> preValidatorValues = new HashMap<EBXField, Object>();

    for (final Node targetNode : this.currentTargetTable.getAllColumnNodes()) {
      final FieldMapping fieldMapping = this.selectedFieldMapping.get(targetNode);
      if (fieldMapping == null || fieldMapping.getSourceField() == null
          || fieldMapping.getTargetField() == null) {
        continue;
      }

      final SchemaNode sourceSchemaNode =
          ((EBXField) fieldMapping.getSourceField()).getSchemaNode();

      if (this.currentSourceTable.getMappedPaths()
          .contains(sourceSchemaNode.getPathInAdaptation()) && sourceSchemaNode.isTerminalValue()) {
        preValidatorValues.put((EBXField) fieldMapping.getTargetField(),
            srcRecord.getAdaptation().get(sourceSchemaNode));
      }
    }

    return preValidatorValues;
  }

  @Override
  protected void loadTargetsBySourceTableMapping(final DataExchangeSpec spec)
      throws DataExchangeException {

    // A LinkedHashMap keeps the source tables in the order of the spec's table mappings.
    this.targetsBySource = new LinkedHashMap<>();
    final List<EBXTable> transferredSourceTables = new ArrayList<EBXTable>();
    final ConfigurationSpec configurationSpec = spec.getConfigurationSpec();
    final Iterator<TableMapping> iteratorTableMappings =
        spec.getApplicationMapping().getTableMappings().iterator();
    // Get current dataset on snapshot
    Adaptation currentDataset = null;
    // Source records are read from the dataset on a snapshot; when the home is not a snapshot, the
    // dataset of the same name is looked up on one.
    if (this.adaptationHomeIsSnapshot) {
      currentDataset = configurationSpec.getCurrentDataset();
    } else {
      currentDataset = CommonUtils.getInstance().getDatasetOnSnapshot(this.adaptationHome,
          configurationSpec.getCurrentDataset().getAdaptationName());
    }

    while (iteratorTableMappings.hasNext()) {
      final TableMapping tableMapping = iteratorTableMappings.next();

      if (tableMapping == null) {
        continue;
      }

      final EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
      final EBXTable targetTable = (EBXTable) tableMapping.getTargetTable();
      // Every source table is remembered, even one whose mapping is skipped below, so the second
      // pass can remove it from the data source.
      transferredSourceTables.add(sourceTable);
      final FieldMappingList fieldMappings = tableMapping.getFieldMappings();
      // A table mapping without field mappings only raises the flag and adds no target table.
      if (fieldMappings == null || fieldMappings.isEmpty()) {
        this.isHasNotMappingConfiguration = true;
        continue;
      }

      final EBXSourceTable ebxSourceTable =
          CommonUtils.getInstance().createEBXSourceTable(sourceTable, configurationSpec,
              currentDataset, true, this.adaptationHomeIsSnapshot);

      // Matching relies on EBXSourceTable equality, because a new source table object is created
      // for each mapping. Both branches build the same target table; they differ only in whether
      // the list already exists.
      if (this.targetsBySource.containsKey(ebxSourceTable)) {
        final List<EBXTargetTable> ebxTargetTables = this.targetsBySource.get(ebxSourceTable);
        final EBXTargetTable ebxTargetTable =
            new EBXTargetTable(sourceTable, targetTable, this.session,
                configurationSpec.getServiceType());
        ebxTargetTables.add(ebxTargetTable);
      } else {
        final EBXTargetTable ebxTargetTable =
            new EBXTargetTable(sourceTable, targetTable, this.session,
                configurationSpec.getServiceType());
        final List<EBXTargetTable> targetTables = new ArrayList<EBXTargetTable>();
        targetTables.add(ebxTargetTable);
        this.targetsBySource.put(ebxSourceTable, targetTables);
      }
    }

    // A second pass drops from the data source any source table that ended with no target table,
    // so it is not read at all.
    for (final EBXTable sourceTable : transferredSourceTables) {
      final EBXSourceTable ebxSourceTable =
          CommonUtils.getInstance().createEBXSourceTable(sourceTable, configurationSpec,
              currentDataset, true, this.adaptationHomeIsSnapshot);

      if (!this.targetsBySource.containsKey(ebxSourceTable)) {
        ((EBXDataSource) this.dataSource).removeSourceTable(sourceTable);
      }
    }
  }

  /**
   * After the mappings are loaded, mapped source paths that are not main fields are recorded as
   * invalid, with a warning only when the table has no such node. Mapped target paths become
   * invalid only when they are neither main fields nor existing nodes of the target table.
   */
  private void validateFieldMappings() throws DataExchangeException {

    this.loadFieldMapping();

    for (Path sourceFieldMapped : this.currentSourceTable.getMappedPaths()) {
      if (this.currentSourceTable.getMainFieldPaths().contains(sourceFieldMapped)) {
        continue;
      }

      // The source path is recorded as invalid even when the table node does contain it; only the
      // warning depends on the node lookup.
      this.currentSourceTable.getInvalidSourceFieldPaths().add(sourceFieldMapped);

      // Only warn when the mapped field has no corresponding table node
      if (this.currentSourceTable.getTableNode().getNode(Path.SELF.add(sourceFieldMapped)) == null) {
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Validation_Warning_InvalidSourceFieldPath(sourceFieldMapped,
                    this.currentSourceTable.getLabel()));
      }
    }

    for (Path targetFieldMapped : this.currentTargetTable.getMappedPaths()) {
      if (this.currentTargetTable.getMainFieldPaths().contains(targetFieldMapped)) {
        continue;
      }

      // The field mapped is not invalid when its corresponding table node is not null
      if (this.currentTargetTable.getTableNode().getNode(Path.SELF.add(targetFieldMapped)) != null) {
        continue;
      }

      // Invalid target paths are skipped later by collectProcessTargetNodes.
      this.currentTargetTable.getInvalidPaths().add(targetFieldMapped);
      ((ImportResultImpl) this.currentTargetTable.getResult())
          .addWarningMessage(DataExchangeInfoMessages.get_Validation_Warning_InvalidTargetFieldPath(
              targetFieldMapped, this.currentTargetTable.getLabel()));
    }
  }

  /**
   * Load and validate the field mappings.
   * 
   * @throws DataExchangeException
   *           the data exchange exception
   */
  @SuppressWarnings("unchecked")
  private void loadFieldMapping() throws DataExchangeException {
    // Finds the first table mapping whose source and target tables equal the current ones, takes
    // its validator and its last-mapping flag, and then filters its field mappings into
    // currentFieldMapping, preparing transformations along the way. It throws when no mapping
    // matches, when the list is empty, or when nothing survives the filtering.
    final ApplicationMapping applicationMapping = this.spec.getApplicationMapping();
    final Iterator<TableMapping> iteratorTableMapping =
        applicationMapping.getTableMappings().iterator();
    FieldMappingList fieldMappingList = null;

    // With no table mappings at all, fieldMappingList stays null and the exception below is
    // thrown.
    if (iteratorTableMapping.hasNext()) {
      final AdaptationTable sourceAdaptationTable =
          this.currentSourceTable.getEBXTableInSpec().getAdaptationTable();
      final AdaptationTable targetAdaptationTable = this.currentTargetTable.getAdaptationTable();

      while (iteratorTableMapping.hasNext()) {
        final TableMapping tableMapping = iteratorTableMapping.next();

        if (tableMapping == null) {
          continue;
        }

        final AdaptationTable tmpSourceTable =
            ((EBXTable) tableMapping.getSourceTable()).getAdaptationTable();
        final AdaptationTable tmpTargetTable =
            ((EBXTable) tableMapping.getTargetTable()).getAdaptationTable();

        if (!tmpSourceTable.equals(sourceAdaptationTable)
            || !tmpTargetTable.equals(targetAdaptationTable)) {
          continue;
        }

        fieldMappingList = tableMapping.getFieldMappings();
        this.validatorDefinition = tableMapping.getValidatorDefinition();
        this.isLastTableMapping = CommonUtils.getInstance()
            .isLastTableMapping(this.spec.getApplicationMapping(), tableMapping);
        break;
      }
    }

    if (fieldMappingList == null || fieldMappingList.isEmpty()) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_TransferData_Message_TransferHasErrorBecause(
              this.currentSourceTable.getLabel(), this.currentTargetTable.getLabel()));
    }

    this.currentFieldMapping = new FieldMappingList();

    final Iterator<FieldMapping<EBXField, EBXField>> iteratorFieldMapping = fieldMappingList.iterator();
    FieldMapping<EBXField, EBXField> fieldMapping = null;
    EBXField sourceField = null;
    EBXField targetField = null;
    Path sourceColumnPath = null;
    Path targetColumnPath = null;
    TransformationDefinition transformationDefinition = null;
    SchemaNode targetSchemaNode = null;
    // Transformations are set up against the repository of the current dataset's home.
    final Repository repository =
        this.spec.getConfigurationSpec().getCurrentDataset().getHome().getRepository();

    while (iteratorFieldMapping.hasNext()) {
      fieldMapping = iteratorFieldMapping.next();

      // Mappings that the common helper marks as invalid are dropped without any warning.
      if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
        continue;
      }

      sourceField = fieldMapping.getSourceField();
      targetField = fieldMapping.getTargetField();

      // check the field mapping
      if (CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(sourceField.getSchemaNode())
          || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(targetField.getSchemaNode())) {
        FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
        continue;
      }

      // A target marked as no-source cannot receive data, so the mapping is dropped with a
      // warning.
      if (FieldBridge.isEBXFieldNoSource(targetField)) {
        // exclude the controller from picking up the unused attributes data from source
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Validation_Warning_NoSourceFieldUsedForTargetField(targetField.getLabel(),
                    this.currentTargetTable.getLabel()));
        FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
        continue;
      }

      // Process for "No-Source" Field
      if (FieldBridge.isEBXFieldNoSource(sourceField)) {
        // A no-source mapping supplies values only through its transformation, so it needs a
        // terminal target and the DIRECT type; otherwise it is dropped with a warning.
        targetSchemaNode = targetField.getSchemaNode();
        if (!targetSchemaNode.isTerminalValue()) {
          ((ImportResultImpl) this.currentTargetTable.getResult()).addWarningMessage(
              DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTerminalNode(
                  targetSchemaNode.getPathInAdaptation().format(),
                  this.currentTargetTable.getLabel()));
          FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
          continue;
        }

        if (MappingType.DIRECT != fieldMapping.getMappingType()) {
          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(DataExchangeInfoMessages
                  .get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(
                      targetField.getLabel(), this.currentTargetTable.getLabel()));
          FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
          continue;
        }

        // Process the transformation for field mapping
        // Start information to check the transforming and valid the transforming
        this.validateTransformationFunction(applicationMapping, repository, fieldMapping,
            sourceField, null, targetSchemaNode.getPathInAdaptation());

        this.currentFieldMapping.add(fieldMapping);

        // Collect the mapped paths and add into current table to process
        final Path targetFieldPath = targetField.getSchemaNode().getPathInAdaptation();
        // Only the target side is recorded; validateTargetTable skips targets in the no-source
        // set, so they do not count as visible mapped columns.
        this.currentTargetTable.getMappedPaths().add(targetFieldPath);
        this.currentTargetTable.getTargetFieldPathsMappedWithNoSourceField().add(targetFieldPath);

        continue;
      }

      // A mapping with a validation error is remembered in fieldMappingErrorTransform and never
      // added to currentFieldMapping.
      if (FieldMappingBridge.isInvalidValidation(fieldMapping)) {
        // the field mapping has a validation error
        this.fieldMappingErrorTransform.add(fieldMapping);
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentFieldMappingHasValidationError(
                    sourceField.getLabel(), this.currentSourceTable.getLabel(),
                    targetField.getLabel(), this.currentTargetTable.getLabel()));
        continue;
      }

      // The mapping is added before the bidirectional checks; those checks remove it again when
      // they reject it.
      this.currentFieldMapping.add(fieldMapping);
      sourceColumnPath = sourceField.getSchemaNode().getPathInAdaptation();
      targetColumnPath = targetField.getSchemaNode().getPathInAdaptation();

      // Collect the mapped paths and add into current table to process
      this.currentSourceTable.getMappedPaths().add(sourceColumnPath);
      this.currentTargetTable.getMappedPaths().add(targetColumnPath);

      // Check PK when transfer data in same-model,same-table path
      if (this.isSameTablePathInTransferSameModel && this.isDuplicatedData) {
        final boolean isValidMappingPKs = this.validatePKsFieldMapping(fieldMapping);

        if (!isValidMappingPKs) {
          throw new DataExchangeException(
              DataExchangeErrorMessages.get_TransferData_InvalidMappingPrimaryKey());
        }
      }

      // Start information to check the transforming and valid the transforming
      boolean isAutomaticSplitString = false;
      transformationDefinition = fieldMapping.getTransformationDefinition();
      // A bidirectional mapping must be DIRECT, and across different models its transformation
      // must itself be bidirectional.
      if (FieldMappingBridge.isBidirectional(fieldMapping)) {
        // Can't transfer the bidirectional transforming the split-string
        // function and aggregation function between two different model
        // Use of a transformation function that cannot be bidirectional
        if (fieldMapping.getMappingType() != MappingType.DIRECT) {
          ((ImportResultImpl) this.currentTargetTable.getResult()).addWarningMessage(
              DataExchangeInfoMessages
                  .get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingForSplitOrAggregation(
                      targetField.getLabel(), this.currentTargetTable.getLabel()));
          FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
          continue;
        }

        if (!this.isTransferSameModel && transformationDefinition != null
            && !transformationDefinition.isBidirectional()) {
          ((ImportResultImpl) this.currentTargetTable.getResult()).addWarningMessage(
              DataExchangeInfoMessages
                  .get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingUnsupportBidirectionTransformation(
                      targetField.getLabel(), this.currentTargetTable.getLabel()));
          FieldMappingListBridge.remove(this.currentFieldMapping, fieldMapping);
          continue;
        }
      }

      // Check the type of the transform
      isAutomaticSplitString =
          AdministrationItemUtils.isONAutomaticSplitStringDefinition(transformationDefinition);
      this.validateTransformationFunction(applicationMapping, repository, fieldMapping, sourceField,
          sourceColumnPath, targetColumnPath);

      // Process the additional field mapping
      final List<AdditionalFieldMapping<Field>> additionalFieldMappings =
          fieldMapping.getAdditionalFieldMappings();

      if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
        continue;
      }

      // The position is pre-incremented, so the first additional mapping that reaches the split
      // branch is position 2, the next 3, and so on; mappings skipped earlier in the loop use no
      // position.
      int subPositionIndex = 1;
      final Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings =
          AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(
              additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
      AdditionalFieldMapping additionalFieldMapping;
      final Locale locale = this.session.getLocale();

      while (sortedAdditionFieldMappings.hasNext()) {
        additionalFieldMapping = sortedAdditionFieldMappings.next();
        if (additionalFieldMapping == null) {
          continue;
        }

        final Field additionalField = additionalFieldMapping.getAdditionalField();

        // Additional mappings with validation errors are remembered in
        // additionalFieldMappingErrorTransform, which the collection code checks before using
        // them.
        if (AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping)) {

          this.additionalFieldMappingErrorTransform.add(additionalFieldMapping);

          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(DataExchangeInfoMessages
                  .get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError(
                      sourceField.getLabel(), this.currentSourceTable.getLabel(),
                      additionalField.getLabel(), this.currentTargetTable.getLabel()));
          continue;
        }

        if (FieldBridge.isEBXFieldNoSource((EBXField) additionalField)) {
          // Ignore the unused attributes data from the source table
          this.additionalFieldMappingErrorTransform.add(additionalFieldMapping);

          // For a split, the additional field lies on the target side, so the warning names the
          // target table; otherwise it names the source table.
          final String tableLabel =
              MappingType.SPLIT == fieldMapping.getMappingType() ? this.currentTargetTable.getLabel()
                  : this.currentSourceTable.getLabel();
          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(DataExchangeInfoMessages
                  .get_Validation_Warning_NoSourceFieldUsedForAdditionalField(
                      additionalField.getLabel(), tableLabel));
          continue;
        }

        if (isAutomaticSplitString) {

          ++subPositionIndex;
          final List<ParameterDefinition> inputParametersOfAutoSplit =
              new ArrayList<ParameterDefinition>();
          // Builds the input parameters for this position from the main mapping's actual
          // parameters.
          TransformationUtils.getInstance().setAutomaticSplitStringFunction(
              fieldMapping.getActualParameterDefinitions(), subPositionIndex,
              inputParametersOfAutoSplit);

          // A failing setup only marks this additional mapping as failed and adds a warning; the
          // other mappings carry on.
          try {
            // Start information to check the transforming and valid the transforming
            this.additionalfieldMappingTransformation.put(additionalFieldMapping,
                TransformationUtils.getInstance().setupTranformation(transformationDefinition,
                    inputParametersOfAutoSplit, ServiceType.TRANSFER, this.currentSourceTable,
                    this.currentTargetTable, this.session, repository, applicationMapping,
                    this.transCodificationTableInfo));
          } catch (final java.lang.Exception ex) {
            CommonUtils.getInstance().writeErrorOnDebug(ex);
            this.additionalFieldMappingErrorTransform.add(additionalFieldMapping);
            final UserMessageRef errNormalized =
                DataExchangeErrorMessages
                    .get_TransferData_NoTransferredBecauseTransformationFunctionHasError(
                        sourceField.getLabel(), this.currentSourceTable.getLabel(),
                        transformationDefinition.getLabel().formatMessage(locale),
                        CommonUtils.getInstance().formatMessageForLocale(ex, locale));
            ((ImportResultImpl) this.currentTargetTable.getResult())
                .addWarningMessage(errNormalized);
          }

        } else if (additionalFieldMapping.hasTransformationDefinition()) {
          // Without automatic split, an additional mapping is transformed only if it has its own
          // definition; otherwise it gets no entry and is copied directly.
          final TransformationDefinition additionalTransformationDefinition =
              additionalFieldMapping.getTransformationDefinition();
          try {
            // Start information to check the transforming and valid the transforming
            this.additionalfieldMappingTransformation.put(additionalFieldMapping,
                TransformationUtils.getInstance().setupTranformation(
                    additionalTransformationDefinition,
                    additionalFieldMapping.getActualParameterDefinitions(), ServiceType.TRANSFER,
                    this.currentSourceTable, this.currentTargetTable, this.session, repository,
                    applicationMapping, this.transCodificationTableInfo));
          } catch (final java.lang.Exception ex) {
            CommonUtils.getInstance().writeErrorOnDebug(ex);
            this.additionalFieldMappingErrorTransform.add(additionalFieldMapping);
            final UserMessageRef errNormalized =
                DataExchangeErrorMessages
                    .get_TransferData_NoTransferredBecauseTransformationFunctionHasError(
                        sourceField.getLabel(), this.currentSourceTable.getLabel(),
                        additionalTransformationDefinition.getLabel().formatMessage(locale),
                        CommonUtils.getInstance().formatMessageForLocale(ex, locale));
            ((ImportResultImpl) this.currentTargetTable.getResult())
                .addWarningMessage(errNormalized);
          }
        }
      }
    }

    // Every mapping was filtered out, so there is nothing to transfer for this table.
    if (this.currentFieldMapping.isEmpty()) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_TransferData_Message_TransferHasErrorBecause(
              this.currentSourceTable.getLabel(), this.currentTargetTable.getLabel()));
    }
  }

  /**
   * Does nothing without a definition. A no-transfer function records the source path to target
   * path pair in the ignored mappings, and a later pair with the same source path replaces it.
   * Otherwise the transformation is checked against the mapping type and prepared; any exception,
   * including the mismatch thrown inside the try, marks the mapping as failed with a warning
   * instead of propagating.
   */
  private void validateTransformationFunction(final ApplicationMapping applicationMapping,
      final Repository repository, final FieldMapping<EBXField, EBXField> fieldMapping,
      final EBXField sourceField, final Path sourceColumnPath, final Path targetColumnPath) {
    if (fieldMapping.hasTransformationDefinition()) {
      final TransformationDefinition transformationDefinition =
          fieldMapping.getTransformationDefinition();
      if (TransformationUtils.getInstance().isNoTransfer(transformationDefinition)) {
        this.currentSourceTable.getIgnoredFieldMappings().put(sourceColumnPath, targetColumnPath);
      } else {
        try {
          // The transformation must be compatible with a split or aggregation mapping type
          final MappingType fieldMappingType = fieldMapping.getMappingType();
          if (AdministrationItemUtils.isInvalidTransformationWithSplit(fieldMappingType,
              transformationDefinition)
              || AdministrationItemUtils.isInvalidTransformationWithAggregation(fieldMappingType,
                  transformationDefinition)) {
            // Thrown inside the try, so the mismatch ends up as a warning and an entry in
            // fieldMappingErrorTransform.
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_InvalidWithMappingType());
          }

          // Start information to check the transforming and valid the transforming
          this.fieldMappingTransformation.put(fieldMapping,
              TransformationUtils.getInstance().setupTranformation(transformationDefinition,
                  fieldMapping.getActualParameterDefinitions(), ServiceType.TRANSFER,
                  this.currentSourceTable, this.currentTargetTable, this.session, repository,
                  applicationMapping, this.transCodificationTableInfo));
        } catch (final java.lang.Exception ex) {
          this.fieldMappingErrorTransform.add(fieldMapping);
          final Locale locale = this.session.getLocale();
          final UserMessageRef errNormalized =
              DataExchangeErrorMessages
                  .get_TransferData_NoTransferredBecauseTransformationFunctionHasError(
                      sourceField.getLabel(), this.currentSourceTable.getLabel(),
                      transformationDefinition.getLabel().formatMessage(locale),
                      CommonUtils.getInstance().formatMessageForLocale(ex, locale));
          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(errNormalized);
        }
      }
    }
  }

  /**
   * Validate the pks fields of the field mapping.
   * 
   * @param fieldMapping
   *          the field mapping
   * @return false when a primary key field of the source table is mapped to a different path
   * @throws DataExchangeException
   *           the data exchange exception
   */
  private boolean validatePKsFieldMapping(final FieldMapping<EBXField, EBXField> fieldMapping)
      throws DataExchangeException {

    // Schema paths are compared. Example: source /pk mapped to /pk returns true; source primary
    // key /pk mapped to /code returns false; a non-key field mapped to another path returns true.
    final Path sourceFieldPath = fieldMapping.getSourceField().getSchemaNode().getPathInSchema();
    final Path targetFieldPath = fieldMapping.getTargetField().getSchemaNode().getPathInSchema();

    if (!sourceFieldPath.equals(targetFieldPath)) {
      final SchemaNode[] sourcePKNodes = this.currentSourceTable.getTableNode().getTablePrimaryKeyNodes();
      for (final SchemaNode pkNode : sourcePKNodes) {
        if (pkNode.getPathInSchema().equals(sourceFieldPath)) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Checks each top-level main target column for mapping, write permission and a visible source.
   * It gathers the labels of unmapped and unwritable primary keys into messages, and adds errors
   * to the table result instead of throwing. When primary keys are invalid or no mapped column is
   * usable, it sets isTransferNextSource.
   */
  private void validateTargetTable() {

    // Running index for the error messages added to the result; it goes up by one per message.
    int index = 0;
    boolean isAllNodesHidden = true;
    boolean validPrimaryKeyNodes = true;
    final StringBuilder unmappedPrimaryKey = new StringBuilder();
    final StringBuilder invalidPermissionPrimaryKey = new StringBuilder();
    // Starts true and turns false once a second label is appended, which selects the singular or
    // plural message. Example: only Id unmapped uses the single-column message; Id and Code use
    // the columns message.
    boolean unmappedPrimaryKeyExisted = true;
    Path targetFieldPath = null;
    Path sourceFieldPath = null;
    final Set<Path> mainTargetFieldPaths = new LinkedHashSet<Path>();

    for (final Node targetNode : this.currentTargetTable.getAllColumnNodes()) {
      if (targetNode == null || !targetNode.isMainColumn()) {
        continue;
      }

      if (targetNode.getParentNode() != null) {
        continue;
      }

      final SchemaNode targetSchemaNode = targetNode.getSchemaNode();
      targetFieldPath = targetSchemaNode.getPathInAdaptation();
      mainTargetFieldPaths.add(targetFieldPath);

      // An empty node label falls back to the schema label for the session.
      final String targetLabel = targetNode.getLabel();
      final String targetFieldLabel =
          AddonStringUtils.isEmpty(targetLabel) ? targetSchemaNode.getLabel(this.session)
              : targetLabel;

      // Check the target column is mapped field
      if (!this.currentTargetTable.getMappedPaths().contains(targetFieldPath)) {
        // An unmapped primary key is only a problem when it is not auto-increment and empty or
        // null primary keys are being checked.
        if (targetNode.isPrimaryKey() && !targetSchemaNode.isAutoIncrement()
            && isEmptyOrNullPrimaryKeyChecked) {
          validPrimaryKeyNodes = false;
          if (unmappedPrimaryKey.length() > 0) {
            unmappedPrimaryKey.append(",");
            unmappedPrimaryKey.append(" ");
            unmappedPrimaryKeyExisted = false;
          }
          unmappedPrimaryKey.append(targetFieldLabel);
          validPrimaryKeyNodes = false;
        }
        continue;
      }

      // check the permission
      final AccessPermission nodeAccessPermission = targetNode.getPermission();

      if (nodeAccessPermission == null || nodeAccessPermission.isHidden()
          || nodeAccessPermission.isReadOnly()) {
        // A complex node that is not a terminal value is a group; its children carry the data, so
        // its permission is not judged here.
        if (targetNode.isComplex() && !targetNode.isTerminalValue()) {
          continue;
        }

        // A hidden primary key (or one with no permission) is always an error. A read-only one is
        // accepted in update-and-insert or update-only mode, where its label is recorded on the
        // target table; in other modes it is an error.
        if (targetNode.isPrimaryKey()) {
          if (nodeAccessPermission == null || nodeAccessPermission.isHidden()) {
            if (invalidPermissionPrimaryKey.length() > 0) {
              invalidPermissionPrimaryKey.append(",");
              invalidPermissionPrimaryKey.append(" ");
            }
            invalidPermissionPrimaryKey.append(targetFieldLabel);
            validPrimaryKeyNodes = false;
          } else {
            if (ImportMode.UPDATE_AND_INSERT == this.importMode
                || ImportMode.UPDATE_ONLY == this.importMode) {
              this.currentTargetTable.addReadOnlyPrimaryKeyLabel(targetFieldLabel);
            } else {
              validPrimaryKeyNodes = false;
              if (invalidPermissionPrimaryKey.length() > 0) {
                invalidPermissionPrimaryKey.append(",");
                invalidPermissionPrimaryKey.append(" ");
              }
              invalidPermissionPrimaryKey.append(targetFieldLabel);
            }
          }

        }
        continue;
      }

      // Targets filled by no-source mappings need no source column, so they are skipped and do not
      // clear isAllNodesHidden.
      if (this.currentTargetTable.getTargetFieldPathsMappedWithNoSourceField()
          .contains(targetFieldPath)) {
        continue;
      }

      // Reaching here means at least one mapped target column is visible and writable.
      isAllNodesHidden = false;

      final boolean notAutoIncrementPrimaryKey =
          targetNode.isPrimaryKey() && !targetSchemaNode.isAutoIncrement();

      // Null when no kept mapping targets this path or the mapping's source field has no schema
      // node.
      sourceFieldPath = this.getSourceFieldPath(targetFieldPath);

      if (sourceFieldPath == null) {
        if (notAutoIncrementPrimaryKey && isEmptyOrNullPrimaryKeyChecked) {
          validPrimaryKeyNodes = false;

          if (unmappedPrimaryKey.length() > 0) {
            unmappedPrimaryKey.append(",");
            unmappedPrimaryKey.append(" ");
            unmappedPrimaryKeyExisted = false;
          }

          unmappedPrimaryKey.append(targetFieldLabel);
        }
        continue;
      }

      // Source nodes were registered by validateSourceTable, so a source path that is not a mapped
      // top-level main column has no entry.
      final Node sourceNode =
          this.currentSourceTable.getSourceMainFieldNodes().get(sourceFieldPath);

      if (sourceNode == null) {
        if (notAutoIncrementPrimaryKey && isEmptyOrNullPrimaryKeyChecked) {
          if (unmappedPrimaryKey.length() > 0) {
            unmappedPrimaryKey.append(",");
            unmappedPrimaryKey.append(" ");
            unmappedPrimaryKeyExisted = false;
          }
          unmappedPrimaryKey.append(targetFieldLabel);
          validPrimaryKeyNodes = false;
        }
        continue;
      }

      final SchemaNode sourceSchemaNode = sourceNode.getSchemaNode();
      final AdaptationTable sourceAdaptationTable = this.currentSourceTable.getAdaptationTable();
      // Permission is taken from the session for the source dataset, rather than from the node's
      // own permission.
      final AccessPermission sourceNodePermission =
          this.session.getPermissions().getNodeAccessPermission(sourceSchemaNode,
              sourceAdaptationTable.getContainerAdaptation());

      if (sourceNodePermission == null || sourceNodePermission.isHidden()) {

        // A hidden source only matters for a non-auto-increment primary key; other columns are
        // silently left out.
        if (!notAutoIncrementPrimaryKey) {
          continue;
        }

        validPrimaryKeyNodes = false;
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addErrorMessage(
                index++,
                DataExchangeErrorMessages
                    .get_Import_Message_NoMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField(
                        targetFieldLabel, this.currentTargetTable.getLabel(),
                        sourceSchemaNode.getLabel(this.session),
                        sourceAdaptationTable.getTableNode().getLabel(this.session)));
      } else if (notAutoIncrementPrimaryKey && isEmptyOrNullPrimaryKeyChecked) {

        // A visible source whose mapping to this exact target uses a no-transfer function still
        // leaves the primary key unfilled, so it counts as unmapped.
        final Map<Path, Path> ignoredFieldMappings =
            this.currentSourceTable.getIgnoredFieldMappings();
        if (ignoredFieldMappings.containsKey(sourceFieldPath)) {
          final Path tmpTargetPath = ignoredFieldMappings.get(sourceFieldPath);
          if (targetFieldPath.equals(tmpTargetPath)) {
            validPrimaryKeyNodes = false;
            if (unmappedPrimaryKey.length() > 0) {
              unmappedPrimaryKey.append(",");
              unmappedPrimaryKey.append(" ");
              unmappedPrimaryKeyExisted = false;
            }
            unmappedPrimaryKey.append(targetFieldLabel);
            validPrimaryKeyNodes = false;
          }
        }
      }
    }

    if (invalidPermissionPrimaryKey.length() > 0) {
      ((ImportResultImpl) this.currentTargetTable.getResult()).addErrorMessage(
          index++,
          DataExchangeErrorMessages
              .get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(
                  invalidPermissionPrimaryKey, this.currentTargetTable.getLabel()));
      validPrimaryKeyNodes = false;
    }

    if (unmappedPrimaryKey.length() > 0) {
      validPrimaryKeyNodes = false;
      if (unmappedPrimaryKeyExisted) {

        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addErrorMessage(
                index++,
                DataExchangeErrorMessages
                    .get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(unmappedPrimaryKey,
                        this.currentTargetTable.getLabel()));
      } else {
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addErrorMessage(
                index++,
                DataExchangeErrorMessages
                    .get_Import_Message_NoMappedOnPrimaryKeyColumnsOfTargetTable(unmappedPrimaryKey,
                        this.currentTargetTable.getLabel()));
      }
    }

    // Uses the current index without incrementing it, because this is the last message that can be
    // added.
    if (isAllNodesHidden) {

      ((ImportResultImpl) this.currentTargetTable.getResult())
          .addErrorMessage(
              index,
              DataExchangeErrorMessages
                  .get_Import_Message_HiddenAllFieldsOfSourceTable(this.currentTargetTable
                      .getLabel()));
      validPrimaryKeyNodes = false;
    }

    // The base class flag is set instead of throwing; this method adds errors and sets the flag
    // but raises nothing.
    if (!validPrimaryKeyNodes) {
      this.isTransferNextSource = true;
    }
  }

  /**
   * Linear search over currentFieldMapping; the first mapping whose target path equals the given
   * path supplies the source path.
   */
  private Path getSourceFieldPath(final Path targetFieldPath) {

    final Iterator<FieldMapping<EBXField, EBXField>> iteratorFieldMapping =
        this.currentFieldMapping.iterator();
    Path tmpPath = null;
    FieldMapping<EBXField, EBXField> fieldMapping = null;
    EBXField targetField = null;

    while (iteratorFieldMapping.hasNext()) {

      fieldMapping = iteratorFieldMapping.next();
      targetField = fieldMapping.getTargetField();
      tmpPath = targetField.getSchemaNode().getPathInAdaptation();

      if (targetFieldPath.equals(tmpPath)) {
        return fieldMapping.getSourceField().getSchemaNode() == null ? null : fieldMapping
            .getSourceField().getSchemaNode().getPathInAdaptation();
      }
    }
    return null;
  }

  private void addWarningMessageForFieldMappingWithNoTransferredFunction()
      throws DataExchangeException {
    // Warns once per no-transfer pair. Null keys, left by no-source mappings, are skipped.
    for (final Map.Entry<Path, Path> entry : this.currentSourceTable.getIgnoredFieldMappings()
        .entrySet()) {
      final Path sourcePath = entry.getKey();
      final Path targetPath = entry.getValue();

      if (sourcePath != null && targetPath != null) {
        final Step[] sourceSteps = sourcePath.getSteps();
        final Step[] targetSteps = targetPath.getSteps();

        if (sourceSteps == null || targetSteps == null) {
          continue;
        }

        // no warning when both parent nodes are terminal values
        if (sourceSteps.length > 1 && targetSteps.length > 1) {
          final Path sourceParentPath = Path.SELF.add(sourcePath.getPathWithoutLastStep());
          final Path targetParentPath = Path.SELF.add(targetPath.getPathWithoutLastStep());

          final SchemaNode sourceParentNode =
              this.currentSourceTable.getAdaptationTable().getTableOccurrenceRootNode()
                  .getNode(sourceParentPath);
          final SchemaNode targetParentNode =
              this.currentTargetTable.getAdaptationTable().getTableOccurrenceRootNode()
                  .getNode(targetParentPath);

          if (sourceParentNode != null && targetParentNode != null
              && sourceParentNode.isTerminalValue() && targetParentNode.isTerminalValue()) {
            continue;
          }
        }

        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Validation_Warning_NoTransferredTransformationFunction(sourcePath.format(),
                    targetPath.format()));
      }
    }
  }

  /**
   * For each top-level main target column that is visible (and writable, or a primary key) and not
   * invalid, it picks the first kept mapping with that target path. No-source mappings are
   * selected at once. Mapped pairs need a registered, visible source node and must not be a
   * no-transfer pair, and nested source paths also get parent group mappings.
   */
  private void collectProcessTargetNodes() throws DataExchangeException {

    final Iterator<Node> iteratorTargetNode =
        this.currentTargetTable.getAllColumnNodes().iterator();
    this.selectedFieldMapping = new HashMap<Node, FieldMapping<EBXField, EBXField>>();
    Node targetNode = null;
    SchemaNode targetSchemaNode = null;
    boolean isIgnored = false;
    Iterator<FieldMapping<EBXField, EBXField>> iterator = null;
    FieldMapping<EBXField, EBXField> fieldMapping = null;
    FieldMapping<EBXField, EBXField> tmpFieldMapping = null;
    EBXField mappingSourceField = null;
    EBXField mappingTargetField = null;
    Path tmpTargetPath = null;
    Path targetFieldPath = null;
    Path sourceFieldPath = null;
    Map<Path, Path> ignoredFieldMappings = null;
    Node sourceNode = null;
    AccessPermission sourceNodePermission = null;

    while (iteratorTargetNode.hasNext()) {

      targetNode = iteratorTargetNode.next();

      // Read-only columns are kept only when they are primary keys, matching what
      // validateTargetTable accepts in update modes.
      isIgnored =
          (targetNode == null) || (!targetNode.isMainColumn())
              || (targetNode.getParentNode() != null) || (targetNode.getPermission() == null)
              || (targetNode.getPermission().isHidden())
              || (targetNode.getPermission().isReadOnly() && !targetNode.isPrimaryKey());

      if (isIgnored) {
        continue;
      }

      targetSchemaNode = targetNode.getSchemaNode();
      targetFieldPath = targetSchemaNode.getPathInAdaptation();

      if (this.currentTargetTable.getInvalidPaths().contains(targetFieldPath)) {
        continue;
      }

      // First match wins when several kept mappings share a target path.
      iterator = this.currentFieldMapping.iterator();
      fieldMapping = null;
      while (iterator.hasNext()) {
        tmpFieldMapping = iterator.next();
        if (tmpFieldMapping == null) {
          continue;
        }

        mappingTargetField = tmpFieldMapping.getTargetField();
        if (mappingTargetField == null) {
          continue;
        }

        tmpTargetPath = mappingTargetField.getSchemaNode().getPathInAdaptation();
        if (targetFieldPath.equals(tmpTargetPath)) {
          fieldMapping = tmpFieldMapping;
          break;
        }
      }

      if (fieldMapping == null) {
        continue;
      }

      mappingSourceField = fieldMapping.getSourceField();
      if (mappingSourceField == null) {
        continue;
      }

      if (FieldBridge.isEBXFieldNoSource(mappingSourceField)) {
        this.selectedFieldMapping.put(targetNode, fieldMapping);
        continue;
      }

      sourceFieldPath = mappingSourceField.getSchemaNode().getPathInAdaptation();

      ignoredFieldMappings = this.currentSourceTable.getIgnoredFieldMappings();

      // A no-transfer pair for exactly this target is not selected, so the column gets no value.
      if (ignoredFieldMappings.containsKey(sourceFieldPath)) {
        tmpTargetPath = ignoredFieldMappings.get(sourceFieldPath);
        if (targetFieldPath.equals(tmpTargetPath)) {
          continue;
        }
      }

      sourceNode = this.currentSourceTable.getSourceMainFieldNodes().get(sourceFieldPath);

      if (sourceNode == null) {
        continue;
      }

      sourceNodePermission = sourceNode.getPermission();

      if (sourceNodePermission != null && !sourceNodePermission.isHidden()) {

        // Create field mappings for the parent nodes as well
        if (sourceFieldPath.getSize() > 1) {
          this.createParentFieldMapping(sourceFieldPath.getPathWithoutLastStep(),
              targetFieldPath.getPathWithoutLastStep());
        }

        this.selectedFieldMapping.put(targetNode, fieldMapping);
      }
    }
  }

  /**
   * Adds a synthetic DIRECT mapping for a parent group. It returns early when a kept mapping's
   * source field path equals targetPath, or when a node at targetPath is missing or hidden in
   * either table's columns; otherwise it selects the pair (unless the target is already selected)
   * and recurses toward the root. An early return also stops the recursion for higher ancestors.
   */
  private void createParentFieldMapping(final Path sourcePath, final Path targetPath)
      throws DataExchangeException {

    Iterator<FieldMapping<EBXField, EBXField>> iterator = this.currentFieldMapping.iterator();
    FieldMapping<EBXField, EBXField> tmpFieldMapping = null;
    EBXField mappingSourceField = null;

    while (iterator.hasNext()) {
      tmpFieldMapping = iterator.next();

      if (tmpFieldMapping == null || tmpFieldMapping.getTargetField() == null) {
        continue;
      }

      mappingSourceField = tmpFieldMapping.getSourceField();
      if (mappingSourceField == null) {
        continue;
      }

      if (FieldBridge.isEBXFieldNoSource(mappingSourceField)) {
        continue;
      }

      if (targetPath.equals(mappingSourceField.getSchemaNode().getPathInAdaptation())) {
        // the field mapping has been created
        return;
      }
    }

    Node targetNode = null;
    for (final Node tmpTargetNode : this.currentTargetTable.getAllColumnNodes()) {
      if (tmpTargetNode.getSchemaNode().getPathInAdaptation().equals(targetPath)) {
        targetNode = tmpTargetNode;
        break;
      }
    }

    Node sourceNode = null;
    for (final Node tmpSourceNode : this.currentSourceTable.getAllColumnNodes()) {
      if (tmpSourceNode.getSchemaNode().getPathInAdaptation().equals(targetPath)) {
        sourceNode = tmpSourceNode;
        break;
      }
    }

    if (targetNode == null || sourceNode == null) {
      return;
    }

    final AccessPermission sourceNodePermission = sourceNode.getPermission();
    final AccessPermission targetNodePermission = targetNode.getPermission();
    if (targetNodePermission == null || targetNodePermission.isHidden()
        || sourceNodePermission == null || sourceNodePermission.isHidden()) {
      return;
    }

    // An explicit or earlier selection for the group is kept.
    if (!this.selectedFieldMapping.containsKey(targetNode)) {
      final Locale locale = this.session.getLocale();
      final EBXField sourceColumn = new EBXField(sourceNode.getSchemaNode(), locale);
      final EBXField targetColumn = new EBXField(targetNode.getSchemaNode(), locale);
      final FieldMapping<EBXField, EBXField> fieldMapping =
          new FieldMapping<EBXField, EBXField>(sourceColumn, targetColumn);

      fieldMapping.setMappingType(MappingType.DIRECT);
      this.selectedFieldMapping.put(targetNode, fieldMapping);
    }

    // Example: /x/y/z leads to a call for /x/y and then /x; recursion stops at a single-step path.
    if (targetPath.getSize() > 1) {
      this.createParentFieldMapping(sourcePath.getPathWithoutLastStep(),
          targetPath.getPathWithoutLastStep());
    }
  }

  /**
   * Walks every target column, including children, and fills mappingValues from the selected
   * mappings. Errors are put in the target's error map per field, so one bad field does not stop
   * the others and transform later sees the row as invalid.
   */
  private void collectDataByRecord(final EBXRecord sourceRecord) {

    final Iterator<Node> iteratorTargetNode =
        this.currentTargetTable.getAllColumnNodes().iterator();
    AccessPermission nodePermission = null;
    boolean isIgnored = true;
    Node targetNode = null;
    FieldMapping fieldMapping = null;
    Field mappingSourceField = null;
    Field mappingTargetField = null;
    String sourceFieldLabel = "";
    String targetFieldLabel = "";

    while (iteratorTargetNode.hasNext()) {
      isIgnored = false;
      targetNode = iteratorTargetNode.next();

      // Excludes non-main columns, children of a group whose schema node lies under a terminal
      // value, hidden or permissionless nodes, read-only non-key nodes, association nodes and
      // descendants of complex nodes that failed on the first record.
      isIgnored =
          (!targetNode.isMainColumn())
              || (targetNode.getGroupNode() != null && (targetNode.getSchemaNode()
                  .isTerminalValueDescendant()))
              || (targetNode.getPermission() == null) || (targetNode.getPermission().isHidden())
              || (targetNode.getPermission().isReadOnly() && !targetNode.isPrimaryKey())
              || (targetNode.getSchemaNode().isAssociationNode())
              || (this.childNodeIgnored.contains(targetNode.getSchemaNode()));

      if (isIgnored) {
        continue;
      }

      fieldMapping = this.selectedFieldMapping.get(targetNode);

      if (fieldMapping == null) {
        continue;
      }

      mappingSourceField = fieldMapping.getSourceField();
      mappingTargetField = fieldMapping.getTargetField();
      if (mappingSourceField == null || mappingTargetField == null) {
        continue;
      }

      // Labels fall back to names; they prefix any error recorded for this pair.
      sourceFieldLabel =
          AddonStringUtils.isEmpty(mappingSourceField.getLabel()) ? mappingSourceField.getName()
              : mappingSourceField.getLabel();
      targetFieldLabel =
          AddonStringUtils.isEmpty(mappingTargetField.getLabel()) ? mappingTargetField.getName()
              : mappingTargetField.getLabel();

      try {
        // check the noSource field
        if (FieldBridge.isEBXFieldNoSource((EBXField) mappingSourceField)) {
          // A no-source mapping without a prepared transformation has nothing to produce.
          final Transformation transform = this.fieldMappingTransformation.get(fieldMapping);
          if (transform == null) {
            // set the default target value for this case is null
            // if set the target value for the targetNode that is null so it can not specify that
            // targetNode has generated the validation error
            this.validateData(targetNode, null);
            if (this.isEmptyOrNullValueIgnored == false) {
              this.mappingValues.put((EBXField) mappingTargetField, null);
            }

            continue;
          }

          // No source value exists, so the transformation runs with null data and its result is
          // validated inside doTransform.
          final Object transformedValue =
              this.doTransform(sourceRecord, targetNode, null,
                  (EBXField) mappingSourceField, (EBXField) mappingTargetField, transform);

          this.mappingValues.put((EBXField) mappingTargetField, transformedValue);
          continue;
        }

        // Source field
        final SchemaNode sourceSchemaNode = ((EBXField) mappingSourceField).getSchemaNode();

        // validate the access permission on source column node
        nodePermission =
            CommonUtils.getInstance().checkPermissionSession(this.session,
                sourceRecord.getAdaptation(), sourceSchemaNode);

        // A source field hidden for this record is skipped rather than reported.
        if (nodePermission.isHidden()) {
          continue;
        }

        // if this source column is Computed, this.isComputedValueIncluded = true, collect data
        if (this.isComputedValueIncluded == false) {

          // check node is computed or created or NOT
          if (sourceSchemaNode.isTerminalValueComputed() || sourceSchemaNode.isValueFunction()) {
            // Computed and function-valued source fields are copied only when computed values are
            // included.
            continue;
          }
        }

        // check node is complex
        // if complex not isTerminalValue and not isTerminalValueDescendant
        // then ignore all column
        if (sourceSchemaNode.isComplex() && !sourceSchemaNode.isTerminalValue()
            && !sourceSchemaNode.isTerminalValueDescendant()) {
          // A group with no terminal value and no terminal-valued ancestor carries no data of its
          // own.
          continue;
        }

        // Target field
        final SchemaNode targetSchemaNode = ((EBXField) mappingTargetField).getSchemaNode();

        // check transfer condition complex-complex or complex-terminal
        if (this.isSameTablePathInTransferSameModel
            && fieldMapping.getTransformationDefinition() == null
            || !this.isInvalidTransferCondition(sourceSchemaNode, targetSchemaNode)) {
          // do collect data
          this.collectDataByFieldMapping(sourceRecord, targetNode, fieldMapping);
        }
      } catch (final DEXRowErrorException ex) {
        // The row error is logged and added to the error map with both labels; the loop then
        // carries on with the next column.
        AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        ValidationDataUtils.getInstance().putPrefixErrors(sourceFieldLabel, targetFieldLabel,
            ((EBXDataTarget) this.dataTarget).getErrorMessageMap(), ex.getErrorCode(),
            this.session.getLocale());
      }
    }
  }

  private void collectDataByFieldMapping(final EBXRecord sourceRecord, final Node targetNode,
      final FieldMapping fieldMapping) throws DEXRowErrorException {

    // DIRECT copies one field, SPLIT fills the main field and its additional targets, and
    // AGGREGATION combines several source fields into one target; any other type collects nothing.
    final MappingType mappingType = fieldMapping.getMappingType();

    if (MappingType.DIRECT.equals(mappingType)) {
      this.collectDataFromField(sourceRecord, targetNode, fieldMapping);
      return;
    } else if (MappingType.SPLIT.equals(mappingType)) {
      this.collectDataByFieldMappingIsSplit(sourceRecord, targetNode, fieldMapping);
    } else if (MappingType.AGGREGATION.equals(mappingType)) {
      this.collectDataByFieldMappingIsAggregation(sourceRecord, targetNode, fieldMapping);
    }

  }

  /**
   * Needs a prepared transformation: the main source value is the first input and each usable
   * additional source value follows in comparator order, then the result is validated and stored.
   * Without a transformation nothing is stored and a warning is added on the first record. A
   * DataExchangeException from the transformation becomes a row error for the target field.
   */
  @SuppressWarnings("unchecked")
  private void collectDataByFieldMappingIsAggregation(final EBXRecord sourceRecord,
      final Node targetNode, final FieldMapping fieldMapping) throws DEXRowErrorException {

    final EBXField sourceColumn = (EBXField) fieldMapping.getSourceField();
    final EBXField targetColumn = (EBXField) fieldMapping.getTargetField();

    // A mapping whose setup failed was already warned about in loadFieldMapping, so it is skipped
    // silently.
    if (this.fieldMappingErrorTransform.contains(fieldMapping)) {
      return;
    }

    final Transformation transform = this.fieldMappingTransformation.get(fieldMapping);

    if (transform != null && fieldMapping.hasTransformationDefinition()) {

      final SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
      final Path sourceColumnPath = sourceSchemaNode.getPathInAdaptation();
      final Adaptation recordAdaptation = sourceRecord.getAdaptation();

      final List<AggregationTransformationExecutionValue> inputObjects =
          new ArrayList<AggregationTransformationExecutionValue>();

      // add data from first field for transformation
      inputObjects.add(AggregationTransformationExecutionValueBridge
          .createAggregationTransformationExecutionValue(sourceColumn,
              recordAdaptation.get(sourceColumnPath)));

      // get data from additional field to add into transformation
      final List<AdditionalFieldMapping<Field>> additionalFieldMappings =
          fieldMapping.getAdditionalFieldMappings();
      AdditionalFieldMapping<Field> additionalFieldMapping;
      EBXField additionalSourceColumn;
      Path additionalSourceFieldPath;
      Path additionalFullSourceFieldPath;

      final Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings =
          AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(
              additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
      while (sortedAdditionFieldMappings.hasNext()) {
        additionalFieldMapping = sortedAdditionFieldMappings.next();

        if (additionalFieldMapping == null
            || this.additionalFieldMappingErrorTransform.contains(additionalFieldMapping)) {
          continue;
        }

        additionalSourceColumn =
            (EBXField) additionalFieldMapping.getAdditionalField();
        // Resolve the full path of the additional source column
        additionalSourceFieldPath = additionalSourceColumn.getSchemaNode().getPathInAdaptation();
        // A formatted path that already contains the formatted target table path is used as it is;
        // otherwise it is prefixed with the source table path. Example: /name with source table
        // /root/Src becomes /root/Src/name.
        if (additionalSourceFieldPath.format().contains(
            this.currentTargetTable.getAdaptationTable().getTablePath().format())) {

          additionalFullSourceFieldPath = additionalSourceFieldPath;
        } else {

          additionalFullSourceFieldPath =
              this.currentSourceTable.getAdaptationTable().getTablePath()
                  .add(additionalSourceFieldPath);
        }

        final SchemaNode srcNode =
            this.currentSourceTable.getAdaptationTable().getTableNode()
                .getNode(additionalFullSourceFieldPath);

        // An additional field that the source table node cannot resolve is left out of the inputs.
        if (srcNode == null) {
          continue;
        }

        // validate the access permission on the additional column
        if (CommonUtils.getInstance()
            .checkPermissionSession(this.session, recordAdaptation, srcNode).isHidden()) {
          continue;
        }

        // Exclude the transformation from the model using no transfer
        if (TransformationUtils.getInstance().isNoTransfer(
            additionalFieldMapping.getTransformationDefinition())) {
          // A no-transfer additional field is left out of the inputs, and on the first record a
          // warning is added naming the main source and target paths.
          if (this.isFirstRecord) {
            ((ImportResultImpl) this.currentTargetTable.getResult())
                .addWarningMessage(DataExchangeInfoMessages
                    .get_Validation_Warning_NoTransferredTransformationFunction(sourceSchemaNode
                        .getPathInAdaptation().format(), targetColumn.getSchemaNode()
                        .getPathInAdaptation().format()));
          }
          continue;
        }

        inputObjects.add(AggregationTransformationExecutionValueBridge
            .createAggregationTransformationExecutionValue(sourceColumn,
                recordAdaptation.get(additionalSourceFieldPath)));
      }

      final AggregationTransformationExecutionContextImpl executionContext =
          new AggregationTransformationExecutionContextImpl(sourceRecord, inputObjects,
              targetColumn, this.pContext);
      try {
        final Object transformationResult =
            this.fieldMappingTransformation.get(fieldMapping).execute(executionContext);

        // The aggregated result goes through the same validation and storage as a direct value.
        final Object sourceValue = this.validateData(targetNode, transformationResult);

        // Collect mapping value
        this.fetchMappingValues(targetNode, sourceValue);

        return;
      } catch (final DataExchangeException ex) {
        AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
            DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetColumn
                .getLabel()));
      }
    }

    // Reached when the mapping has no prepared transformation or no definition, so an aggregation
    // cannot combine the values.
    if (this.isFirstRecord) {
      ((ImportResultImpl) this.currentTargetTable.getResult())
          .addWarningMessage(DataExchangeInfoMessages
              .get_Validation_Warning_NoTransferredBecauseNotTransformationFunctionForAggregation(
                  sourceColumn.getLabel(), targetColumn.getLabel(),
                  this.currentTargetTable.getLabel()));
    }
  }

  /**
   * The main field is collected first; if its setup failed, the additional targets are skipped
   * too. Each additional target must be read-write for the session on the target dataset, and must
   * not be a no-transfer field, before it is filled from the same source column.
   */
  private void collectDataByFieldMappingIsSplit(final EBXRecord sourceRecord, final Node targetNode,
      final FieldMapping fieldMapping) {

    // Process for FieldMapping
    this.collectDataFromField(sourceRecord, targetNode, fieldMapping);

    if (this.fieldMappingErrorTransform.contains(fieldMapping)) {
      return;
    }

    // Process for additional FieldMapping
    final List<AdditionalFieldMapping<Field>> additionalFieldMappings =
        fieldMapping.getAdditionalFieldMappings();
    if (additionalFieldMappings == null || additionalFieldMappings.isEmpty()) {
      return;
    }

    final EBXField sourceColumn = (EBXField) fieldMapping.getSourceField();
    // Permission for additional targets is checked against the target dataset, not against a
    // target record, so it is the same for every row.
    final Adaptation ebxRecord =
        this.currentTargetTable.getAdaptationTable().getContainerAdaptation();
    final Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings =
        AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(
            additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
    AdditionalFieldMapping additionalFieldMapping;
    EBXField additionalColumn;
    SchemaNode additionalColumnSchemaNode;

    while (sortedAdditionFieldMappings.hasNext()) {

      additionalFieldMapping = sortedAdditionFieldMappings.next();

      if (additionalFieldMapping == null) {
        continue;
      }

      additionalColumn = (EBXField) additionalFieldMapping.getAdditionalField();
      additionalColumnSchemaNode = additionalColumn.getSchemaNode();

      // Check permission on the additional field
      if (!CommonUtils.getInstance()
          .checkPermissionSession(this.session, ebxRecord, additionalColumnSchemaNode)
          .isReadWrite()) {
        if (this.isFirstRecord) {
          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(DataExchangeInfoMessages
                  .get_Validation_Warning_NoPermissionTargetField(additionalColumn.getLabel(),
                      this.currentTargetTable.getLabel()));
        }
        continue;
      }

      // Exclude the transformation from the model using no transfer
      if (TransformationUtils.getInstance().isNoTransfer(
          additionalFieldMapping.getTransformationDefinition())) {
        // On the first record, a no-transfer additional field on a non-auto-increment primary key
        // target becomes an error at the record's index; on other targets it is a warning.
        if (this.isFirstRecord) {
          if (targetNode.isPrimaryKey()) {
            if (!targetNode.getSchemaNode().isAutoIncrement()) {
              ((ImportResultImpl) this.currentTargetTable.getResult())
                  .addErrorMessage(sourceRecord.getIndex(),
                      DataExchangeErrorMessages
                          .get_Import_Message_NoTransferredOnPrimaryKeyColumnOfTargetTable(
                              targetNode.getLabel(), this.currentTargetTable.getLabel()));
            }
          } else {
            ((ImportResultImpl) this.currentTargetTable.getResult())
                .addWarningMessage(DataExchangeInfoMessages
                    .get_Validation_Warning_NoTransferredTransformationFunction(sourceColumn
                        .getSchemaNode().getPathInAdaptation().format(),
                        additionalColumnSchemaNode.getPathInAdaptation().format()));
          }
        }
        continue;
      }

      // Process for field mapping
      this.collectDataFromField(sourceRecord, sourceColumn, additionalFieldMapping);
    }
  }

  /**
   * Linear search over every target column; the first node whose schema path equals the given path
   * wins, nodes without a schema node are skipped, and null means no such column.
   */
  private Node lookupForAdditionalTargetNode(final Path givenPath) {
    Node node;
    SchemaNode schemaNode;
    Path path;
    final Iterator<Node> iteratorNode = this.currentTargetTable.getAllColumnNodes().iterator();
    while (iteratorNode.hasNext()) {
      node = iteratorNode.next();
      schemaNode = node.getSchemaNode();
      if (schemaNode == null) {
        continue;
      }
      path = schemaNode.getPathInAdaptation();
      if (path.equals(givenPath)) {
        return node;
      }
    }

    return null;
  }

  /**
   * Fills one target from one source column. A prepared transformation is checked, run and
   * type-checked; without one, complex targets go to collectDataForComplexNode and simple ones are
   * validated and stored. Row errors keep their code, and any other exception is recorded as a
   * transformation error in the error map instead of propagating.
   */
  private void collectDataFromField(final EBXRecord sourceRecord, final Node targetNode,
      final FieldMapping<EBXField, EBXField> fieldMapping) {

    // Mappings whose transformation setup failed are skipped silently for every record.
    if (this.fieldMappingErrorTransform.contains(fieldMapping)) {
      return;
    }

    final EBXField sourceColumn = fieldMapping.getSourceField();
    final EBXField targetColumn = fieldMapping.getTargetField();
    final SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
    final SchemaNode targetSchemaNode = targetColumn.getSchemaNode();

    try {
      final Class srcJavaBeanClass = sourceSchemaNode.getJavaBeanClass();
      final Class tarJavaBeanClass = targetSchemaNode.getJavaBeanClass();

      // The field mapping has exists transformation
      final Transformation transformation = this.fieldMappingTransformation.get(fieldMapping);
      if (transformation != null) {
        // Transformations are only applied between terminal nodes
        final TransformationDefinition transformationDefinition =
            fieldMapping.getTransformationDefinition();
        // Transformations only run between terminal values; otherwise the field is skipped, with a
        // warning on the first record.
        if (this.invalidTransformationConditions(transformationDefinition, sourceSchemaNode,
            targetSchemaNode, srcJavaBeanClass, tarJavaBeanClass, sourceColumn.getLabel())) {
          return;
        }

        final Object transformedValue =
            this.doTransform(sourceRecord, targetNode, sourceRecord.getAdaptation().get(
                sourceSchemaNode), sourceColumn, targetColumn, transformation);

        // The class must match exactly. Example: a target bean class of BigDecimal with an Integer
        // result raises a data-type row error; a null result passes.
        if (transformedValue != null && tarJavaBeanClass != null
            && !tarJavaBeanClass.equals(transformedValue.getClass())) {
          throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
              DataExchangeErrorMessages.get_Import_Message_WrongDataType(targetNode.getLabel()));
        }

        // Collect mapping value
        this.fetchMappingValues(targetNode, transformedValue);
        return;
      }

      // Without transformation, complex target nodes are collected separately
      if (targetSchemaNode.isComplex()) {
        this.collectDataForComplexNode(sourceRecord, sourceSchemaNode, targetNode,
            srcJavaBeanClass, tarJavaBeanClass, sourceColumn.getLabel(), targetColumn.getLabel());
        return;
      }

      // Validate this value
      final Object validatedData =
          this.validateData(targetNode, sourceRecord.getAdaptation().get(sourceSchemaNode));

      // Collect mapping value
      this.fetchMappingValues(targetNode, validatedData);
    } catch (final DEXRowErrorException ex) {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage());
      ValidationDataUtils.getInstance().putPrefixErrors(sourceColumn.getLabel(),
          targetColumn.getLabel(), ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
          ex.getErrorCode(), this.session.getLocale());
    } catch (final Exception ex) {
      AdixLogger.getLoggingCategory().error(
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      ValidationDataUtils.getInstance().putPrefixErrors(sourceColumn.getLabel(),
          targetColumn.getLabel(), ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
          RowErrorCode.ERROR_TRANSFORMATION, this.session.getLocale());
    }
  }

  /**
   * For a terminal-valued complex target, the raw source value is copied without validateData,
   * provided the pair is same-table same-model or both bean classes are equal and non-null. A list
   * goes to a multi-occurrence target, and a list into a single target is an error. For a
   * non-terminal group target, each child with a selected mapping is collected recursively.
   */
  private void collectDataForComplexNode(final EBXRecord sourceRecord,
      final SchemaNode sourceSchemaNode, final Node targetNode, final Class srcJavaBeanClass,
      final Class tarJavaBeanClass, final String srcColumnLabel, final String tarColumnLabel)
      throws DataExchangeException {

    final SchemaNode targetSchemaNode = targetNode.getSchemaNode();

    if (targetSchemaNode.isTerminalValue()) {

      // Mismatched or missing bean classes skip the field, with a warning on the first record
      // only.
      if (!(this.isSameTablePathInTransferSameModel || ((tarJavaBeanClass != null)
          && (srcJavaBeanClass != null) && srcJavaBeanClass.equals(tarJavaBeanClass)))) {

        if (this.isFirstRecord) {
          ((ImportResultImpl) this.currentTargetTable.getResult())
              .addWarningMessage(DataExchangeInfoMessages
                  .get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass(
                      srcColumnLabel, this.currentSourceTable.getLabel(), tarColumnLabel,
                      this.currentTargetTable.getLabel()));
        }
        return;
      }

      final Object sourceValue = sourceRecord.getAdaptation().get(sourceSchemaNode);

      if (targetSchemaNode.getMaxOccurs() > 1) {
        final List values = ValidationDataUtils.getInstance().convertDataToList(sourceValue);

        // In ignore mode an empty group is not stored, so the existing target value is not
        // overwritten with empties.
        if (this.isEmptyOrNullValueIgnored
            && CommonUtils.getInstance().isEmptyGroup(targetSchemaNode, values)) {
          return;
        }

        this.mappingValues
            .put(new EBXField(targetSchemaNode, this.session.getLocale()), values);
        return;
      }

      if (List.class.isInstance(sourceValue)) {
        throw new DEXRowErrorException(RowErrorCode.ERROR_MULTIPLE_VALUES,
            DataExchangeErrorMessages.get_Import_Message_InvalidInputValue(tarColumnLabel));
      }

      // In ignore mode a null or empty value is dropped instead of being stored.
      if (this.isEmptyOrNullValueIgnored
          && (sourceValue == null || AddonStringUtils.isEmpty(sourceValue.toString()))) {
        return;
      }

      this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()),
          sourceValue);
    } else {
      // The target node is complex
      final List<Node> children = targetNode.getChildren();
      FieldMapping childFieldMapping;

      for (final Node child : children) {
        if (child == null) {
          continue;
        }

        childFieldMapping = this.selectedFieldMapping.get(child);

        if (childFieldMapping == null || childFieldMapping.getSourceField() == null
            || childFieldMapping.getTargetField() == null) {
          continue;
        }

        // Only children that have a selected mapping are filled; the mapping's type decides how
        // each child is collected.
        this.collectDataByFieldMapping(sourceRecord, child, this.selectedFieldMapping.get(child));
      }
    }
  }

  /**
   * Returns true to skip the field when either side is complex without a bean class, when either
   * side is not a terminal value, or when a multi-occurrence simple source meets a split-string
   * transformation. Example: a source with maxOccurs 3 mapped through split string returns true.
   * Warnings are added only on the first record.
   */
  private boolean invalidTransformationConditions(
      final TransformationDefinition transformationDefinition, final SchemaNode sourceSchemaNode,
      final SchemaNode targetSchemaNode, final Class sourceJavaBeanClass,
      final Class targetJavaBeanClass, final String columnLabel) {

    final String transFuncName =
        this.getTransformationFunctionName(transformationDefinition, this.session.getLocale());
    final boolean isNull = (sourceSchemaNode.isComplex() && sourceJavaBeanClass == null)
        || (targetSchemaNode.isComplex() && targetJavaBeanClass == null);

    if (isNull || !(targetSchemaNode.isTerminalValue() && sourceSchemaNode.isTerminalValue())) {

      if (this.isFirstRecord) {
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Validation_Warning_NoTransferredBecauseNotSupportForTransformationFunction(
                    columnLabel, this.currentTargetTable.getLabel(), transFuncName));
      }
      return true;
    }

    final boolean isSourceNormalNode =
        sourceSchemaNode.getMaxOccurs() > 1 && !sourceSchemaNode.isComplex();

    if (isSourceNormalNode && this.isOnSplitStringDefinition(transformationDefinition)) {
      if (this.isFirstRecord) {
        ((ImportResultImpl) this.currentTargetTable.getResult())
            .addWarningMessage(DataExchangeInfoMessages
                .get_Validation_Warning_NoTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction(
                    columnLabel, this.currentTargetTable.getLabel(), transFuncName));
      }
      return true;
    }

    return false;

  }

  private boolean isOnSplitStringDefinition(final TransformationDefinition transformationDefinition) {

    // True only for split-string definitions; null counts as not split.
    return transformationDefinition != null
        && ON_SplitStringDefinition.class.isInstance(transformationDefinition);
  }

  /**
   * Same flow as the main-field version, but the target node is found by the additional field's
   * path, a missing node is skipped silently, and error messages use the target node's label.
   */
  private void collectDataFromField(final EBXRecord sourceRecord, final EBXField sourceColumn,
      final AdditionalFieldMapping<EBXField> additionalFieldMapping) {

    if (this.additionalFieldMappingErrorTransform.contains(additionalFieldMapping)) {
      return;
    }

    final SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
    final EBXField targetColumn = additionalFieldMapping.getAdditionalField();
    final SchemaNode targetSchemaNode = targetColumn.getSchemaNode();

    // prepare for transfer data
    final Node targetNode = this.lookupForAdditionalTargetNode(targetSchemaNode.getPathInAdaptation());

    if (targetNode == null) {
      return;
    }

    try {

      final Class sourceJavaBeanClass = sourceSchemaNode.getJavaBeanClass();
      final Class targetJavaBeanClass = targetSchemaNode.getJavaBeanClass();

      // The field mapping has exists transformation
      final Transformation transformation =
          this.additionalfieldMappingTransformation.get(additionalFieldMapping);
      if (transformation != null) {
        // Transformations are only applied between terminal nodes
        final TransformationDefinition transformationDefinition =
            additionalFieldMapping.getTransformationDefinition();
        if (this.invalidTransformationConditions(transformationDefinition, sourceSchemaNode,
            targetSchemaNode, sourceJavaBeanClass, targetJavaBeanClass, sourceColumn.getLabel())) {
          return;
        }

        final Object transformedValue =
            this.doTransform(sourceRecord, targetNode, sourceRecord.getAdaptation().get(
                sourceSchemaNode), sourceColumn, additionalFieldMapping
                .getAdditionalField(), transformation);

        if (transformedValue != null && targetJavaBeanClass != null
            && !targetJavaBeanClass.equals(transformedValue.getClass())) {
          throw new DEXRowErrorException(RowErrorCode.ERROR_DATA_TYPE,
              DataExchangeErrorMessages.get_Import_Message_WrongDataType(targetNode.getLabel()));
        }

        // Collect mapping value
        this.fetchMappingValues(targetNode, transformedValue);
        return;

      }

      if (targetSchemaNode.isComplex()) {
        this.collectDataForComplexNode(sourceRecord, sourceSchemaNode, targetNode,
            sourceJavaBeanClass, targetJavaBeanClass, sourceColumn.getLabel(),
            targetColumn.getLabel());
        return;
      }

      // validate this value
      final Object validatedData =
          this.validateData(targetNode, sourceRecord.getAdaptation().get(sourceSchemaNode));

      // Collect mapping value
      this.fetchMappingValues(targetNode, validatedData);
    } catch (final DEXRowErrorException ex) {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage());
      ValidationDataUtils.getInstance().putPrefixErrors(sourceColumn.getLabel(),
          targetNode.getLabel(), ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
          ex.getErrorCode(), this.session.getLocale());
    } catch (final Exception ex) {
      AdixLogger.getLoggingCategory().error(
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      ValidationDataUtils.getInstance().putPrefixErrors(sourceColumn.getLabel(),
          targetNode.getLabel(), ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
          RowErrorCode.ERROR_TRANSFORMATION, this.session.getLocale());
    }
  }

  /**
   * Runs the transformation with the given data (null for no-source mappings) and validates the
   * result for the target node. The first catch keeps row errors raised by validateData with their
   * own code, while other failures become transformation errors naming the target.
   */
  private Object doTransform(final EBXRecord sourceRecord, final Node targetNode,
      final Object data, final EBXField sourceColumn, final EBXField targetColumn,
      final Transformation transformation) throws DEXRowErrorException {
    try {
      final TransferTransformationExecutionContextImpl executionContextImpl =
          new TransferTransformationExecutionContextImpl(data, sourceColumn, targetColumn,
              sourceRecord, this.pContext);
      final Object tranformedValue = transformation.execute(executionContextImpl);

      return this.validateData(targetNode, tranformedValue);
    } catch (final DEXRowErrorException ex) {
      throw ex;
    } catch (final DataExchangeException ex) {
      AdixLogger.getLoggingCategory().error(ex.getUserMessage());
      throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
          DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetNode.getLabel()));
    } catch (final Exception ex) {
      AdixLogger.getLoggingCategory().error(
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
          DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetNode.getLabel()));
    }
  }

  /**
   * Stores a value under a new EBXField for the target schema node. Outside ignore mode, a list
   * sent to a single-occurrence node is a multiple-values error, lists and scalars sent to list
   * nodes are stored as lists cleaned of empty items, and auto-increment primary keys in
   * duplicated data are stored as null. Example: [a, b] for a maxOccurs 1 target throws.
   */
  @SuppressWarnings("unchecked")
  private void fetchMappingValues(final Node targetNode, final Object transformedValue)
      throws DataExchangeException {

    final SchemaNode targetSchemaNode = targetNode.getSchemaNode();
    final boolean transformedMultiValues = List.class.isInstance(transformedValue);

    // In ignore mode, null, empty strings and empty lists on list nodes are dropped. Other values
    // are stored as they are (a single value on a list node as a one-item list), so multi-values
    // are not cleaned of empty items here.
    if (this.isEmptyOrNullValueIgnored) {
      if (transformedValue == null
          || (!transformedMultiValues && AddonStringUtils.isEmpty(transformedValue.toString()))
          || (targetNode.isList() && transformedMultiValues && ((List) transformedValue).isEmpty())) {
        return;
      }

      // Auto-increment primary keys are not transferred for duplicated data
      if (this.isDuplicatedData && targetNode.isPrimaryKey()
          && targetSchemaNode.isAutoIncrement()) {
        // Null lets the target generate a new key for the duplicated record instead of reusing the
        // source key.
        this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()), null);
        return;
      }

      // A single value on a list node is wrapped into a list with empty items removed; lists are
      // stored unchanged.
      this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()),
          targetNode.isList() && !transformedMultiValues ? ValidationDataUtils.getInstance()
              .convertDataToListAndRemoveEmptyData(transformedValue) : transformedValue);
      return;
    }

    if (targetSchemaNode.getMaxOccurs() == 1) {

      // In non-ignore mode this list check comes before the auto-increment check, so a list on an
      // auto-increment key is still an error.
      if (transformedMultiValues) {
        final String tarNodeLable =
            AddonStringUtils.isEmpty(targetNode.getLabel()) ? targetSchemaNode
                .getLabel(this.session) : targetNode.getLabel();
        throw new DEXRowErrorException(RowErrorCode.ERROR_MULTIPLE_VALUES,
            DataExchangeErrorMessages.get_Import_Message_InvalidInputValue(tarNodeLable));
      }

      // Auto-increment primary keys are not transferred for duplicated data
      if (this.isDuplicatedData && targetNode.isPrimaryKey()
          && targetSchemaNode.isAutoIncrement()) {
        this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()), null);
        return;
      }

      this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()),
          transformedValue);
      return;
    }

    if (transformedMultiValues) {
      this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()),
          ValidationDataUtils.getInstance()
              .convertDataToListAndRemoveEmptyData(transformedValue));
      return;
    }

    // Auto-increment primary keys are not transferred for duplicated data
    if (this.isDuplicatedData && targetNode.isPrimaryKey() && targetSchemaNode.isAutoIncrement()) {
      this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()), null);
      return;
    }

    // A scalar on a multi-occurrence node is turned into a list with empty items removed.
    this.mappingValues.put(new EBXField(targetSchemaNode, this.session.getLocale()),
        ValidationDataUtils.getInstance().convertDataToListAndRemoveEmptyData(transformedValue));
  }

  /**
   * A null node returns the data unchanged. Otherwise a value is checked and converted unless it
   * is empty on a node marked not-mandatory-validate, and foreign keys are checked against the
   * target columns. A non-empty result is returned; an empty one becomes null unless ignore mode
   * is off and space values apply to the node type. Example: an empty string in ignore mode
   * returns null.
   */
  private Object validateData(final Node node, final Object data) throws DEXRowErrorException {
    if (node == null) {
      return data;
    }

    Object value = data;

    if (node.getSchemaNode() != null) {
      final boolean isEmptyCell = value == null || AddonStringUtils.isEmpty(value.toString());
      final boolean validData = !isEmptyCell || !node.isNotMandatoryValidate();

      if (validData) {
        // exclude the cell empty when the current node is a not mandatory
        value =
            ValidationDataUtils.getInstance().validCellDataToPureData(node, value,
                this.isEmptyOrNullValueIgnored, this.isEmptyOrNullPrimaryKeyChecked,
                this.importForced);
      }

      // Foreign-key validation runs even when the conversion step above was skipped.
      if (node.isForeignKey()) {
        ValidationDataUtils.getInstance().validateFK(this.currentTargetTable.getAllColumnNodes(),
            node, value, this.isEmptyOrNullValueIgnored, this.importForced);
      }
    }

    boolean spaceValueApplied = ValidationDataUtils.getInstance().isApplySpaceValueBySchemaType(node);

    // Blank values are only kept, after a length check, when space values apply to the node type
    if (value != null && !AddonStringUtils.isEmpty(value.toString())) {
      return value;
    }

    if (!this.isEmptyOrNullValueIgnored && spaceValueApplied) {
      ValidationDataUtils.getInstance().validDataLength(node, value, this.isEmptyOrNullValueIgnored,
          this.importForced);
      return value;
    }

    return null;
  }

  /**
   * Decides whether a source and target node shape can be copied without a transformation. Shape
   * mismatches put errors into the error map, which makes transform reject the row, while a
   * missing bean class between terminal values only skips the field, with a warning on the first
   * record.
   */
  private boolean isInvalidTransferCondition(final SchemaNode sourceNode,
      final SchemaNode targetNode) {

    final Locale locale = this.session.getLocale();
    final Class sourceJavaBeanClass = sourceNode.getJavaBeanClass();
    final Class targetJavaBeanClass = targetNode.getJavaBeanClass();
    final String srcNodeLabel = sourceNode.getLabel(locale);
    final String tarNodeLable = targetNode.getLabel(locale);

    if (targetNode.isComplex()) {

      if (targetNode.isTerminalValue()) {
        // A terminal complex target accepts a terminal or complex source only when the target has
        // a bean class and a complex source has one too.
        if (sourceNode.isTerminalValue() || sourceNode.isComplex()) {

          if ((sourceNode.isComplex() && sourceJavaBeanClass == null)
              || (targetJavaBeanClass == null)) {

            if (this.isFirstRecord) {
              ((ImportResultImpl) this.currentTargetTable.getResult())
                  .addWarningMessage(DataExchangeInfoMessages
                      .get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass(
                          srcNodeLabel, this.currentSourceTable.getLabel(), tarNodeLable,
                          this.currentTargetTable.getLabel()));
            }

            return true;
          }

          return false;
        }

        // The source is neither terminal nor complex, so it cannot fill a terminal complex target.
        ValidationDataUtils.getInstance().putPrefixErrors(srcNodeLabel, tarNodeLable,
            ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
            RowErrorCode.ERROR_NON_TERMINAL_NODE, locale);
        return true;
      }

      // A terminal source cannot fill a non-terminal group target. On the first record the group's
      // descendants are also excluded for the rest of the table, so they are not collected again.
      if (sourceNode.isTerminalValue()) {
        ValidationDataUtils.getInstance().putPrefixErrors(srcNodeLabel, tarNodeLable,
            ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
            RowErrorCode.ERROR_TERMINAL_NODE, locale);
        if (this.isFirstRecord) {
          this.putChildNodeIgnored(this.childNodeIgnored, targetNode);
        }
        return true;
      }

      // Group to group is allowed; its children are collected through their own mappings.
      return false;
    }

    if (sourceNode.isComplex()) {
      // A complex source cannot fill a simple target.
      ValidationDataUtils.getInstance().putPrefixErrors(srcNodeLabel, tarNodeLable,
          ((EBXDataTarget) this.dataTarget).getErrorMessageMap(),
          RowErrorCode.ERROR_NON_TERMINAL_NODE, locale);
      return true;
    }

    return false;
  }

  private void putChildNodeIgnored(final Set<SchemaNode> childNodeIgnored,
      final SchemaNode targetNode) {
    // Depth-first: every descendant at any depth is added, not only direct children.
    final SchemaNode[] nodeChildren = targetNode.getNodeChildren();
    for (final SchemaNode child : nodeChildren) {
      childNodeIgnored.add(child);
      if (child.getNodeChildren().length > 0) {
        this.putChildNodeIgnored(childNodeIgnored, child);
      }
    }
  }

  /**
   * Keeps no-source mappings, and each mapping whose source path equals a source view column or is
   * a prefix of a view column whose parent is complex. add is called once per matching column;
   * mappings with no column in the view are dropped.
   */
  private void synchronizeFieldMappingsWithCurrentView() {

    final FieldMappingList synchronizedFieldMapping = new FieldMappingList();
    final Iterator<FieldMapping<EBXField, EBXField>> iteratorFieldMapping =
        this.currentFieldMapping.iterator();
    FieldMapping<EBXField, EBXField> fieldMapping = null;
    EBXField sourceField = null;
    Path sourceFieldPath = null;
    Path sourceColumnPath = null;
    Iterator<Column> columnsIterator = null;
    SchemaNode sourceColumn = null;

    while (iteratorFieldMapping.hasNext()) {
      fieldMapping = iteratorFieldMapping.next();
      sourceField = fieldMapping.getSourceField();

      // for No-Source field mapping
      if (FieldBridge.isEBXFieldNoSource(sourceField)) {
        synchronizedFieldMapping.add(fieldMapping);
        continue;
      }

      sourceFieldPath = sourceField.getSchemaNode().getPathInAdaptation();

      columnsIterator = this.currentSourceTable.getTabularView().getColumnsIterator();
      while (columnsIterator.hasNext()) {
        sourceColumn = columnsIterator.next().getSchemaNode();
        sourceColumnPath = sourceColumn.getPathInAdaptation();

        // the field mapping of the particular mapped field or the mapped fields in the group-node
        if (sourceColumnPath.equals(sourceFieldPath)
            || (sourceColumnPath.startsWith(sourceFieldPath) && sourceColumn.getParent()
                .isComplex())) {
          synchronizedFieldMapping.add(fieldMapping);
        }
      }
    }

    this.currentFieldMapping = synchronizedFieldMapping;
  }

  /**
   * Builds the localized log line that describes the source and target dataspace, dataset and
   * table together with the session's user, address and session id; a missing user, address or
   * session id is logged as an empty string.
   */
  private String getProcessExtraInfo(final Adaptation sourceDataset,
      final AdaptationTable sourceTable, final Adaptation targetDataset,
      final AdaptationTable targetTable) {
    final Locale locale = this.session.getLocale();

    final String user =
        this.session.getUserReference() == null ? "" : this.session.getUserReference().getUserId();
    String ipAddress = this.session.getIpAddress();
    if (ipAddress == null) {
      ipAddress = "";
    }

    String sessionId = this.session.getHttpSessionId();
    if (sessionId == null) {
      sessionId = "";
    }

    final String sourceDataspaceName =
        CommonUtils.getInstance().getDataspaceInfo(sourceDataset, locale);
    final String sourceDatasetName =
        CommonUtils.getInstance().getDatasetInfo(sourceDataset, locale);
    final String sourceTableName = CommonUtils.getInstance().getTableInfo(sourceTable, locale);
    final String targetDataspaceName =
        CommonUtils.getInstance().getDataspaceInfo(targetDataset, locale);
    final String targetDatasetName =
        CommonUtils.getInstance().getDatasetInfo(targetDataset, locale);
    final String targetTableName = CommonUtils.getInstance().getTableInfo(targetTable, locale);

    return DataExchangeInfoMessages
        .get_Transfer_Info_TransferInfo(sourceTableName, sourceDatasetName, sourceDataspaceName,
            targetTableName, targetDatasetName, targetDataspaceName,
            ServiceNameEnum.TRANSFER_DATA.getServiceName(), user, ipAddress, sessionId)
        .formatMessage(locale);
  }
}
