/*
 * Runs an import that reads rows from an SQL source and writes them into an EBX table, running
 * itself as a repository procedure. execute(DataExchangeSpec) stores the spec and hands this
 * object to CommonUtils.processProcedure, whose callback execute(ProcedureContext) keeps the
 * context and starts the base class's run. initialize builds the SQL source and EBX target and
 * picks the field mappings. startTable decides which target columns each mapping may write and
 * prepares transformations for mappings with no source, and transform turns each SQL row into an
 * EBX record, or into null when the row has errors. endTable can empty the table in replace mode
 * when the source has no rows, and counters kept across calls drive progress logging.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.SQLRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.source.SQLDataSource;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.EBXTargetTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Handles data transfer process from SQL to EBX.
 */
public final class SQL2EBXTransferController extends TransferController implements Procedure {

  /**
   * Procedure context stored by execute(ProcedureContext); it is passed to the EBX target and to
   * each transformation execution context, and startApplication sets its commit threshold and
   * forced-import switches.
   */
  private ProcedureContext pContext;

  /**
   * Import settings cast from the spec in execute(DataExchangeSpec); read throughout for the
   * session, locale, import mode, forced-import flag and empty-value option.
   */
  private SQLImportConfigurationSpec configurationSpec;

  /**
   * Field mappings of the first table mapping, set in initialize; startTable removes entries whose
   * target field has no source, so transform only iterates what remains.
   */
  private FieldMappingList<SQLField, EBXField> fieldMappingList;

  /**
   * All columns of the configured current table, rebuilt in startTable and passed to validateData
   * for each value.
   */
  private List<Node> targetNodes;

  /**
   * Target field to column node, filled in startTable only for main columns that are visible and,
   * for an import, writable or part of the primary key; a mapping with no entry here is skipped in
   * validateInputValues without error.
   */
  private Map<EBXField, Node> ebxColumnNodes;

  /**
   * Target of the last table mapping seen in startTable; endTable closes it, and its label feeds
   * the waiting message.
   */
  private EBXTable targetTable;

  /**
   * Prepared transformations for mappings whose source field is the no-source marker, keyed by
   * mapping; transform runs them instead of reading an SQL value, and a mapping whose setup failed
   * has no entry.
   */
  private Map<FieldMapping<SQLField, EBXField>, Transformation> noSourceFieldTransformation;

  /**
   * Transcodification parameter paths collected once in startApplication and passed to every
   * transformation setup in startTable.
   */
  private final TransCodificationTableCacheInfo transCodificationTableInfo;

  /**
   * Set once the current table has been emptied by deleteAllRecordsInCaseOfNoDataInImportedFile,
   * so later endTable calls on this controller do not delete again.
   */
  private boolean isTargetTableDeletedInCaseOfNoSourceRecord;

  /**
   * Expected row count, taken from progress information or from setTotalSourceRecords; a value of
   * zero also allows the empty-source deletion in replace mode.
   */
  private long totalSourceRecords;

  /**
   * Counter returned by printProgressInfo and fed back to it on the next row, carrying the
   * log-writing state between rows.
   */
  private long processedRecordToWriteLog;

  /**
   * Rows passed to transform so far, rejected ones included, since it is incremented before any
   * validation.
   */
  private long processedRecord;

  private final Set<Long> writtenPercentValues;

  /**
   * Creates a controller for an SQL import.
   * @param progressInformation information about progress of an import process.
   */
  public SQL2EBXTransferController(DEXProgressInformation progressInformation) {
    this.progressInformation = progressInformation;
    transCodificationTableInfo = new TransCodificationTableCacheInfo();
    
    // processed record
    processedRecordToWriteLog = 0;
    processedRecord = 0; 
    totalSourceRecords = 0;
    
    // Without progress information the total stays 0 until setTotalSourceRecords is called, and a
    // zero total lets endTable empty the target in replace mode.
    if (this.progressInformation != null) {
      // get total record from progress information
      totalSourceRecords = this.progressInformation.getTotal();
    }

    // percent values already written to the log
    writtenPercentValues = new HashSet<>();
  }

  /** {@inheritDoc} */
  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    // Stored before super.execute, because initialize passes pContext to EBXDataTarget and
    // transform passes it to each transformation context.
    this.pContext = pContext;
    // Call DataExchange framework's jump point
    super.execute(spec);
  }

  /** {@inheritDoc} */
  @Override
  public DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException {
    this.spec = spec;
    configurationSpec = (SQLImportConfigurationSpec) spec.getConfigurationSpec();
    // spec and configurationSpec are set just above because processProcedure receives this object
    // as the Procedure, and execute(ProcedureContext) then passes that same spec to super.execute.
    CommonUtils.getInstance().processProcedure(configurationSpec.getSession(), configurationSpec
        .getCurrentDataset().getHome(), this);
    // The inherited result, filled during the run, is returned once processProcedure has returned.
    return dataExchangeResult;
  }

  /** {@inheritDoc} */
  @Override
  public void startApplication() throws DataExchangeException {
    AdixLogger.getLoggingCategory().info(
        AdixInfoMessages.get_Import_Info_StartImport().formatMessage(
            spec.getConfigurationSpec().getSession().getLocale()));
    // The threshold from add-on properties is applied first and then logged as read back from the
    // context.
    pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
    CommonUtils.getInstance().printCommitThreshold(pContext.getCommitThreshold());

    if (configurationSpec.isImportForced()) {
      // forced import: disable blocking constraints and triggers
      pContext.setBlockingConstraintsDisabled(true);
      pContext.setTriggerActivation(false);
    }

    // Collect table and field paths of transcodification parameters
    // over the whole application mapping.
    TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(
        transCodificationTableInfo, spec.getApplicationMapping());

  }

  /** {@inheritDoc} */
  @Override
  public void startTable(SourceTable srcTable) throws DataExchangeException {
    // get the target table from table mapping
    TableMappingList<SQLField, EBXField> tableMappings =
        spec.getApplicationMapping().getTableMappings();
    // A null or empty mapping list stops the table with an exception after logging the service
    // context; the extra-info call gets a null table because none is known yet.
    if (tableMappings == null || tableMappings.isEmpty()) {
      AdixLogger.getLoggingCategory().info(
          CommonUtils.getInstance().getImportOrExportProcessExtraInfo(
              spec.getConfigurationSpec().getSession(),
              ServiceNameEnum.IMPORT_SQL.getServiceName(),
              spec.getConfigurationSpec().getCurrentDataset(), null, true));
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
    }
    // Both maps are recreated on each startTable call, so entries from a previous table are never
    // reused for the next.
    ebxColumnNodes = new HashMap<EBXField, Node>();
    noSourceFieldTransformation =
        new HashMap<FieldMapping<SQLField, EBXField>, Transformation>();
    ApplicationMapping applicationMapping = spec.getApplicationMapping();
    Iterator<TableMapping<SQLField, EBXField>> iterator = tableMappings.iterator();
    if (iterator.hasNext()) {
      Session session = configurationSpec.getSession();
      Adaptation currentDataset = configurationSpec.getCurrentDataset();
      Repository repository = currentDataset.getHome().getRepository();
      SchemaNode currentTableSchemaNode =
          configurationSpec.getCurrentTable().getTableOccurrenceRootNode();
      while (iterator.hasNext()) {
        TableMapping<SQLField, EBXField> tableMapping = iterator.next();
        // targetTable is overwritten per mapping, so after the loop it holds the last mapping's
        // target, which endTable and the waiting message use.
        targetTable = (EBXTable) tableMapping.getTargetTable();

        // logging
        AdixLogger.getLoggingCategory().info(
            CommonUtils.getInstance().getImportOrExportProcessExtraInfo(
                spec.getConfigurationSpec().getSession(),
                ServiceNameEnum.IMPORT_SQL.getServiceName(),
                spec.getConfigurationSpec().getCurrentDataset(),
                (targetTable == null ? null : targetTable.getAdaptationTable()), true));

        // The target table has to be started before getCurrentEBXTargetTable is read for the
        // validation spec below.
        dataTarget.startTable(targetTable);
        // do a table validation
        EBXTargetTableValidationSpec ebxTargetTableValidationSpec =
            new EBXTargetTableValidationSpec(dataExchangeResult,
                ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable(), fieldMappingList,
                configurationSpec);
        ebxTargetTableValidationSpec.setWarningMessageAdded(false);
        // The target table is checked against the full field mapping list, before no-source
        // targets are removed from it further down.
        ValidationDataUtils.getInstance().validateEBXTargetTable(ebxTargetTableValidationSpec);

        // only the columns of the table that are mapped and writable are kept
        // in ebxColumnNodes
        targetNodes =
            CommonUtils.getInstance().getAllColumnsInTable(session, currentDataset,
                currentTableSchemaNode);
        Iterator<FieldMapping<SQLField, EBXField>> fieldMappings = fieldMappingList.iterator();
        while (fieldMappings.hasNext()) {
          FieldMapping<SQLField, EBXField> fieldMapping = fieldMappings.next();
          EBXField ebxColumn = fieldMapping.getTargetField();
          SQLField sqlSourceField = fieldMapping.getSourceField();
          // When the transformation setup throws, its message becomes a warning and the mapping
          // gets no entry, so transform later writes null for that field.
          if (FieldBridge.isSQLFieldNoSource(sqlSourceField)
              && fieldMapping.hasTransformationDefinition()) {
            try {
              noSourceFieldTransformation.put(fieldMapping, TransformationUtils.getInstance()
                  .setupTranformation(fieldMapping.getTransformationDefinition(),
                      fieldMapping.getActualParameterDefinitions(),
                      ServiceType.SQL_IMPORT, srcTable, targetTable, session, repository,
                      applicationMapping, transCodificationTableInfo));
            } catch (DataExchangeException ex) {
              DataExchangeResultBridge.setWarningMessage(
                  (DataExchangeResultImpl) dataTarget.getDataExchangeResult(), ex.getUserMessage());
            }
          }

          // A mapping whose target has no source is removed from the list, so transform never
          // visits it and no column node is looked up for it.
          if (FieldBridge.isEBXFieldNoSource(ebxColumn)) {
            // target field without source: warn and remove it from the field mapping list
            DataExchangeResultBridge.setWarningMessage(
                (DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
                DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(
                    ebxColumn.getLabel(), targetTable.getTableNode().getLabel(session)));
            FieldMappingListBridge.remove(fieldMappingList, fieldMapping);
            continue;
          }
          SchemaNode targetSchemaNode = ebxColumn.getSchemaNode();
          for (Node node : targetNodes) {
            // A hidden column is never kept; for a service type other than SQL export, a read-only
            // column is kept only when it is a primary key.
            if (node.isMainColumn() && targetSchemaNode.equals(node.getSchemaNode())) {
              AccessPermission nodePermission = node.getPermission();
              if (nodePermission.isHidden() || (!(configurationSpec.getServiceType().isSQLExport())
                  && nodePermission.isReadOnly() && !node.isPrimaryKey())) {
                continue;
              }
              ebxColumnNodes.put(ebxColumn, node);
            }
          }
        }
      }
    }

    // Runs after the loop, so the waiting message names the last mapped target table, and a cancel
    // request here aborts the table at its start.
    if (progressInformation != null) {
      Session session = configurationSpec.getSession();
      // set the waiting message with the table label
      progressInformation.setWaitingMessage(
          DataExchangeInfoMessages.get_Ui_Message_Import_SqlWaitingMessage(
              targetTable.getTableNode().getLabel(session)).formatMessage(
              session.getLocale()));
      // check if stop button is clicked or not
      if (progressInformation.isCancel()) {
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void endTable(SourceTable srcTable) throws DataExchangeException {
    try {
      // The finally block makes the target's endTable run even when the empty-source deletion
      // throws.
      deleteAllRecordsInCaseOfNoDataInImportedFile();
    } finally {
      processEndTable(srcTable);
    }
  }
  
  private void processEndTable(SourceTable srcTable) throws DataExchangeException {
    // Cancellation is checked before closing, so a stopped import throws instead of recording a
    // table result.
    if (progressInformation != null && progressInformation.isCancel()) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
    }
    Result result = dataTarget.endTable(targetTable);
    // A null result from the target leaves nothing to tag; otherwise the import result is linked
    // to its SQL source table.
    if (result == null) {
      return;
    }
    ImportResultImpl importResult = (ImportResultImpl) result;
    importResult.setSourceTable(srcTable);
  }
  
  /** {@inheritDoc} */
  @Override
  public void endApplication() throws DataExchangeException {
    AdixLogger.getLoggingCategory().info(
        AdixInfoMessages.get_Import_Info_EndImport().formatMessage(
            spec.getConfigurationSpec().getSession().getLocale()));
    // The source tables share one connection, closed once after the last of them.
    if (this.dataSource != null) {
      ((SQLDataSource) this.dataSource).close();
    }
  }

  /**
   * Transforms the source record to target record. Generate target record(EBXRecord) based on SQL
   * values with mapping rules.
   * @param record Source record with SQL format
   * @return target record with EBX format, or null if the record has errors
   */
  @Override
  protected Record transform(Record record) throws DataExchangeException {
    // Cancellation is checked once per row, so a stop request ends the import at the next row.
    if (progressInformation != null && progressInformation.isCancel()) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
    }

    // processedRecord is pre-incremented, so the first row reports 1 of totalSourceRecords; the
    // returned value replaces the log counter for the next row.
    processedRecordToWriteLog =
        CommonUtils.getInstance().printProgressInfo(
            ++processedRecord,
            totalSourceRecords, 
            processedRecordToWriteLog, 
            ProgressType.IMPORT_SQL,
            true, writtenPercentValues, spec.getConfigurationSpec().getSession().getLocale());

    SQLRecord sqlRecord = (SQLRecord) record;
    Map<EBXField, Object> values = new HashMap<EBXField, Object>();
    // TreeMap keeps error codes in their natural order, so the combined message lists them in the
    // same order whatever the field order.
    Map<RowErrorCode, StringBuilder> errorMessagesMap = new TreeMap<RowErrorCode, StringBuilder>();
    Iterator<FieldMapping<SQLField, EBXField>> iterator = fieldMappingList.iterator();
    while (iterator.hasNext()) {
      FieldMapping<SQLField, EBXField> fieldMapping = iterator.next();
      // Three cases per mapping: a prepared no-source transformation computes the value from the
      // whole row, a no-source field without one gets null, and every other field is validated
      // from its SQL value.
      if (noSourceFieldTransformation.get(fieldMapping) != null) {
        // set value to no source field with default/transformation value
        EBXField ebxColumn = fieldMapping.getTargetField();
        
        // The context receives the row, both fields and pContext; its fourth argument is null
        // here.
        ImportTransformationExecutionContextImpl executionContext =
            new ImportTransformationExecutionContextImpl(sqlRecord, fieldMapping
                .getSourceField(), ebxColumn, null, pContext);
        values.put(ebxColumn, noSourceFieldTransformation.get(fieldMapping).execute(
            executionContext));
        continue;
      }
      // No set
      if (FieldBridge.isSQLFieldNoSource(fieldMapping.getSourceField())) {
        values.put(fieldMapping.getTargetField(), null);
        continue;
      }
      // validate the data before importing
      validateInputValues(values, fieldMapping, sqlRecord.getSQLValues(), errorMessagesMap);
    }

    // Any collected error rejects the whole row: the message with the row index goes to the
    // result, the table's invalid count rises by one and null is returned instead of a record.
    if (!errorMessagesMap.isEmpty()) {
      String errorMessageBuilder =
          ValidationDataUtils.getInstance().buildErrorMessages(
              configurationSpec.getSession().getLocale(), errorMessagesMap);
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(errorMessageBuilder);
      }
      DataExchangeResultBridge
          .setErrorMessage(
              (DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
              DataExchangeErrorMessages
                  .get_Import_Message_RecordSQLHasErrorBecause(sqlRecord.getIndex(),
                      errorMessageBuilder));
      ((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult())
          .increaseNumberInvalidRecord();
      return null;
    }

    EBXTargetTable currentEBXTargetTable = ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable();
    // The new record keeps the SQL row index alongside the target table and the collected values.
    return new EBXRecord(values, currentEBXTargetTable, sqlRecord.getIndex());
  }
  
  /** {@inheritDoc} */
  @Override
  protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord) {
    // Always continues; this hook performs no check after transformation.
    return ValidatorStatus.CONTINUE;
  }

  /** {@inheritDoc} */
  @Override
  protected ValidatorStatus preValidate(Record record) {
    // Always continues; this hook performs no check before transformation.
    return ValidatorStatus.CONTINUE;
  }

  /** {@inheritDoc} */
  @Override
  protected void initialize(DataExchangeSpec spec) throws DataExchangeException {
    // set the default waiting message
    if (progressInformation != null) {
      // Default message shown until startTable replaces it with one naming the target table.
      progressInformation.setWaitingMessage(DataExchangeInfoMessages
          .get_Ui_Message_Import_DefaultSQLWaitingMessage().formatMessage(
              configurationSpec.getSession().getLocale()));
    }
    // get the field mappings from the first table mapping
    ApplicationMapping applicationMapping = spec.getApplicationMapping();
    // Only the first table mapping supplies fieldMappingList; with no table mapping at all, next()
    // throws NoSuchElementException here, before startTable's emptiness check.
    TableMapping<SQLField, EBXField> tableMapping =
        (TableMapping) applicationMapping.getTableMappings().iterator().next();

    fieldMappingList = tableMapping.getFieldMappings();

    // Source and target are created here, so both exist before startTable and transform use them;
    // the target receives pContext, which execute(ProcedureContext) has to have set already.
    this.dataSource = new SQLDataSource(spec);
    this.dataTarget = new EBXDataTarget(spec, pContext);
  }

  /**
   * This method validates if specified input value from source is valid when compared to the
   * output field.
   * @param ebxValues values of the target record, keyed by EBX field
   * @param fieldMapping FieldMapping including ebx field and input field
   * @param sqlValues Actual DB value map with SQLField as key, value as value of this DB record
   * @param errorMessagesMap collected error messages by error code
   * @throws DataExchangeException
   */
  @SuppressWarnings({
      "rawtypes", "unchecked"
  })
  private void validateInputValues(Map<EBXField, Object> ebxValues, FieldMapping fieldMapping,
      Map<SQLField, Object> sqlValues, Map<RowErrorCode, StringBuilder> errorMessagesMap)
      throws DataExchangeException {
    EBXField ebxColumn = (EBXField) fieldMapping.getTargetField();

    // No node means startTable did not keep the column (not a main column, hidden, or read-only
    // and not a key), so the value is dropped without an error.
    Node currentNode = ebxColumnNodes.get(ebxColumn);
    if (currentNode == null) {
      return;
    }
    try {
      Object data =
          ValidationDataUtils.getInstance().validateData(configurationSpec, currentNode,
              sqlValues.get(fieldMapping.getSourceField()), targetNodes);
      // With the ignore option on, an empty or null value is not put into the values map at all,
      // rather than being stored as null.
      if (configurationSpec.isEmptyOrNullValueIgnored()
          && CommonUtils.getInstance().isEmptyOrNullValue(data)) {
        return;
      }
      if (currentNode.isTerminalValueDescendant()) {
        // the node is under a terminal value group, so the group occurrence
        // must be created to hold the data
        writeDataForUnderTerminalNode(ebxValues, currentNode, data);
        return;
      }
      ebxValues.put(ebxColumn, data);
    } catch (DEXRowErrorException ex) {
      // record the error prefixed with the target and source field names
      ValidationDataUtils.getInstance().putPrefixErrors(currentNode.getLabel(),
          fieldMapping.getSourceField().getName(), errorMessagesMap, ex.getErrorCode(),
          configurationSpec.getSession().getLocale());
    }
  }

  /**
   * This method finds the top parent node of the current node and creates occurrence of it to host
   * the data of the current node.
   * @param inputData values of the target record, keyed by EBX field
   * @param targetNode node to write
   * @param data value to write
   * @throws DataExchangeException
   */
  @SuppressWarnings({
      "rawtypes", "unchecked"
  })
  private void writeDataForUnderTerminalNode(Map<EBXField, Object> inputData, Node targetNode,
      Object data) throws DataExchangeException {
    // Each call handles one level: it writes into an occurrence of the node's parent group and,
    // unless that group is top-level, recurses with the group as target and its occurrence as
    // data. Example: field F in group B inside top group A first writes F into a B occurrence,
    // then recurses to write that B occurrence into an A occurrence, which is stored under A's
    // key.
    Node groupNode = targetNode.getGroupNode();

    // Group values are keyed by a new EBXField built from the group's schema node; an existing
    // value lets several fields of the same top group fill one occurrence.
    EBXField ebxColumn = new EBXField(groupNode.getSchemaNode());
    Object groupValue = inputData.get(ebxColumn);
    if (groupValue == null) {
      // create new occurrence for the group for the first time
      groupValue = groupNode.getSchemaNode().createNewOccurrence();
    }
    Object executeData = data;

    // A list target node gets its value converted to a list before the write.
    if (targetNode.isList()) {
      executeData = ValidationDataUtils.getInstance().convertDataToList(data);
    }
    if (groupNode.isList()) {
      // The converted list, not the single occurrence, is what is written to and stored for a list
      // group.
      List groupValues = ValidationDataUtils.getInstance().convertDataToList(groupValue);
      // only the first occurrence of the group is written
      targetNode.getSchemaNode().executeWrite(executeData, groupValues.get(0));

      if (groupNode.getGroupNode() == null) {
        // we are at the top now, store the group value
        inputData.put(ebxColumn, groupValues);
        return;
      }
    } else {
      targetNode.getSchemaNode().executeWrite(executeData, groupValue);
      if (groupNode.getGroupNode() == null) {
        // we are at the top now, store the group value
        inputData.put(ebxColumn, groupValue);
        return;
      }
    }

    // Only the top-level group value reaches inputData; intermediate group occurrences travel as
    // the data argument of this recursive call.
    writeDataForUnderTerminalNode(inputData, groupNode, groupValue);
  }

  /** {@inheritDoc} */
  @Override
  protected void createOrUpdate(final Record targetRecord) throws DataExchangeException {
    // A failed write counts the record as invalid before rethrowing; when isProcessStopped reports
    // a stop, the table result is reset instead of being left partly filled.
    try {
      super.createOrUpdate(targetRecord);
    } catch (DataExchangeException ex) {
      ((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult())
          .increaseNumberInvalidRecord();
      if (CommonUtils.getInstance().isProcessStopped(ex)) {
        ((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult())
            .resetResult();
      }
      throw ex;
    }
  }
  
  private void deleteAllRecordsInCaseOfNoDataInImportedFile() throws DataExchangeException {
    // Example: in REPLACE_ALL_CONTENT mode with a total of 0 rows, the first endTable empties the
    // current target table; in any other mode, with a non-zero total, or once the flag is set,
    // nothing is deleted here.
    if (!isTargetTableDeletedInCaseOfNoSourceRecord && totalSourceRecords == 0
        && ImportMode.REPLACE_ALL_CONTENT.equals(configurationSpec.getImportMode())) {
      EBXTargetTable ebxTargetTable =
          ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable();
      if (ebxTargetTable != null) {
        
        // Nothing more to do when the target table reports that all its records are already
        // deleted.
        if (ebxTargetTable.isAllRecordsDeleted()) {
          return;
        }
        
        // The result reports whether all processed records were invalid and how many there were;
        // for example, 5 processed and all 5 invalid keeps the table instead of emptying it.
        MappingEntry<Boolean, Long> resultInfo =
            AdministrationItemUtils
                .getInvalidRecordsInfoBasedOnResult(ebxTargetTable.getResult());
        boolean invalidAllRecords = resultInfo.getKey();
        long totalProccessedRecords = resultInfo.getValue();
        
        if (invalidAllRecords && totalProccessedRecords > 0) {
          return;
        }
        
        ((EBXDataTarget) dataTarget).deleteAllRecordsOfCurrentTable();
        isTargetTableDeletedInCaseOfNoSourceRecord = true;
      }
    }
  }

  /**
   * Sets total source records.
   * @param totalSourceRecords total number of source records
   */
  public void setTotalSourceRecords(long totalSourceRecords) {
    // Replaces the total taken from progress information; transform and endTable both read it, so
    // it takes effect only for calls made after it.
    this.totalSourceRecords = totalSourceRecords;
  }
}
