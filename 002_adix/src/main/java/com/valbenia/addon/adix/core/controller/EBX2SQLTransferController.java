/*
 * Exports the records of an EBX dataset table into an SQL table. initialize reads the dataset from
 * an existing version, or else from a snapshot it creates, and builds the EBX source and SQL
 * target. startApplication and startTable then prepare the per-table state: the filtered field
 * mappings, hidden nodes and no-source transformations. transform turns each EBX record into an
 * SQLRecord keyed by SQL field. endTable may empty the target table when there were no source
 * records, then closes the table on the target. endApplication closes any snapshot it created, and
 * every later method reads state set by the earlier ones.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.SQLRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.SQLResultImpl;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.SQLDataTarget;
import com.valbenia.addon.adix.core.transformation.ExportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * EBX to SQL Transfer
 *  
 */
public final class EBX2SQLTransferController extends TransferController
{
  /**
   * Mappings left after getValidFieldMappings filters them for the current table; transform
   * iterates it for every record, so it must be set by startTable first.
   */
  private FieldMappingList<EBXField, SQLField> fieldMappingList;
  private SQLTable                             targetTable;
  /**
   * Holds transformations for mappings whose EBX source is a no-source field, keyed by mapping. It
   * is rebuilt in each startTable and read per record in getTargetValue.
   */
  private Map<FieldMapping<EBXField, SQLField>, Transformation> noSourceFieldTransformation;

  /**
   * Count of records passed to transform so far, fed to the progress logging as the numerator.
   */
  private long                                 processedRecord                           = 0L;
  /**
   * Passed unchanged to EBXDataSource in initialize, so it only has an effect if set before
   * initialize runs.
   */
  private Map<SchemaNode, List<Adaptation>>    tablesContent;
  private AdaptationHome                       adaptationHome;
  /**
   * True when the current dataset's home is already a version; in that case no snapshot is created
   * and none is closed in endApplication.
   */
  private boolean                              adaptationHomeIsSnapshot;

  /**
   * Nodes hidden in a view declared on the data model, gathered once per table so transform can
   * skip them without asking again.
   */
  private Set<SchemaNode>                      hiddenNodes;
  
  /**
   * Filled by startApplication with transcodification parameter paths and later handed to every
   * transformation set up for no-source fields.
   */
  private final TransCodificationTableCacheInfo  transCodificationTableInfo;
  /**
   * Denominator for progress percentages; it also decides whether endTable empties the target,
   * which happens only when this is 0.
   */
  private long totalSourceRecords=0;
  /**
   * Value returned by printProgressInfo and passed back into the next call, so the progress
   * logging keeps its own position between records.
   */
  private long processedRecordToWriteLog;
  /**
   * Set only after a successful deletion, so later endTable calls do not delete the external table
   * again.
   */
  private boolean isTargetTableDeletedInCaseOfNoSourceRecord;
  /**
   * Cached by startApplication; endTable and endApplication read it, so they depend on
   * startApplication having run.
   */
  private SQLExportConfigurationSpec configurationSpec;

  /**
   * Shared across all records and handed to each printProgressInfo call, letting that call know
   * which percentages have already been written.
   */
  private final Set<Long>  writtenPercentValues;
  
  /**
   * Constructor.
   * @param progressInfo
   */
  public EBX2SQLTransferController(DEXProgressInformation progressInfo)
  {
    super();
    // progressInfo may be null; every use of progressInformation in this class checks for null
    // first.
    this.progressInformation = progressInfo;
    this.processedRecordToWriteLog = 0L;
    this.processedRecord = 0L;
    this.totalSourceRecords = 0L; 
    this.transCodificationTableInfo = new TransCodificationTableCacheInfo();
    if (this.progressInformation!=null)
    {
      // Without progress information the total stays 0 unless setTotalSourceRecords is called
      // later.
      this.totalSourceRecords = this.progressInformation.getTotal();
    }
    this.writtenPercentValues = new HashSet<Long>();
  }

  /**
   * Sets tables content
   * @param contents
   */
  public void setTablesContent(Map<SchemaNode, List<Adaptation>> contents)
  {
    // Must be called before initialize, which is the only place the contents are read.
    this.tablesContent = contents;
  }

  /**
   * Starts the application
   * @throws DataExchangeException
   */
  @Override
  public void startApplication() throws DataExchangeException
  {
    final TransformationUtils transformationUtils = TransformationUtils.getInstance();
    // Gathers the transcodification parameter paths from the whole application mapping once,
    // before any table is processed.
    transformationUtils.collectTransCodificationParamFieldPaths(this.transCodificationTableInfo, spec.getApplicationMapping());
    // The cast fails with a ClassCastException if the configuration is not an SQL export
    // configuration.
    configurationSpec = (SQLExportConfigurationSpec)spec.getConfigurationSpec();
    AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Export_Info_StartExport().formatMessage(configurationSpec.getSession().getLocale()));
  }

  /**
   * Starts the table
   * @param sourceTable
   * @throws DataExchangeException
   */
  @Override
  public void startTable(SourceTable sourceTable) throws DataExchangeException
  {

      final CommonUtils commonUtils = CommonUtils.getInstance();
      final DataExchangeSpec dexSpec = spec;
      // The source table is cast to EBXSourceTable here, so this controller only accepts EBX
      // source tables.
      AdixLogger.getLoggingCategory().info(commonUtils.getImportOrExportProcessExtraInfo(dexSpec.getConfigurationSpec().getSession(),
             ServiceNameEnum.EXPORT_SQL.getServiceName(),
             dexSpec.getConfigurationSpec().getCurrentDataset(), 
             ((EBXSourceTable) sourceTable).getAdaptationTable(),
             false));

    // Both collections are recreated per table. This must happen before getValidFieldMappings,
    // which puts into noSourceFieldTransformation.
    noSourceFieldTransformation = new HashMap<FieldMapping<EBXField, SQLField>, Transformation>();
    hiddenNodes = new HashSet<SchemaNode>();
    Iterator<TableMapping<EBXField, SQLField>> iter = spec.getApplicationMapping().getTableMappings().iterator();
    // Only the first table mapping is used; any further mappings are ignored.
    if (iter.hasNext())
    {
      TableMapping<EBXField, SQLField> tableMapping = iter.next();
      // targetTable is set before filtering because getValidFieldMappings uses it in warnings and
      // transformation setup.
      this.targetTable = (SQLTable)tableMapping.getTargetTable();
      this.fieldMappingList = this.getValidFieldMappings(sourceTable, tableMapping);
      // The target table is started only after the mappings are filtered.
      this.dataTarget.startTable(this.targetTable);
    }

    // check hidden field in UI
    for (FieldMapping<EBXField, SQLField> fieldMapping : this.fieldMappingList)
    {
      EBXField ebxColumn = fieldMapping.getSourceField();
      if (CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(ebxColumn.getSchemaNode()))
      {
        // This check depends only on the schema node, unlike the permission check in transform,
        // which is made per record.
        this.hiddenNodes.add(ebxColumn.getSchemaNode());
      }
    }
    // A cancel request is honoured only after the table has been started on the target.
    if (this.progressInformation != null && this.progressInformation.isCancel())
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
    }
  }

  /**
   * Ends the table
   * @param sourceTable
   * @throws DataExchangeException
   */
  @Override
  public void endTable(SourceTable sourceTable) throws DataExchangeException
  {
    // The finally block ends the target table even if the deletion throws. The deletion's
    // exception still propagates unless processsEndingTable throws too, which would replace it.
    try
    {
      this.deleteAllRecordsInCaseOfNoDataInImportedFile(sourceTable);
    }
    finally 
    {
      this.processsEndingTable(sourceTable);
    }
  }
  
  /**
   * Processes the ending table
   * @param sourceTable
   * @throws DataExchangeException
   */
  private void processsEndingTable(SourceTable sourceTable) throws DataExchangeException
  {
    // A null result means no source table is attached to any result.
    Result result = this.dataTarget.endTable(this.targetTable);
    if(result != null)
    {
    	 // For EBX sources the result gets the table object from the spec rather than the wrapper;
    	 // any other source is attached as given.
    	 if (EBXSourceTable.class.isInstance(sourceTable))
    	 {
    		   ((SQLResultImpl) result).setSourceTable(((EBXSourceTable) sourceTable).getEBXTableInSpec());
    	 }
    	 else
    	 {
    		   ((SQLResultImpl) result).setSourceTable(sourceTable);
    	 }
    }
    // This cancel check runs after the table has been ended on the target.
    if (this.progressInformation != null && this.progressInformation.isCancel())
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
    }
  }

  /**
   * Ends the application
   * @throws DataExchangeException
   */
  @Override
  public void endApplication() throws DataExchangeException
  {
    try
    {
      // Only the snapshot created in initialize is closed; an existing version passed in by the
      // caller is left open.
      if (!this.adaptationHomeIsSnapshot)
      {
        CommonUtils.getInstance().closeSnapshot(this.spec.getConfigurationSpec(), this.adaptationHome);
      }

    } finally
    {
      // The end message is logged even if closing the snapshot fails.
      AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Export_Info_EndExport().formatMessage(this.configurationSpec.getSession().getLocale()));

    }
  }

  
  
  /**
   * @param sourceRecord
   * @return SQL Record
   * @throws DataExchangeException
   */
  @Override
  protected SQLRecord transform(Record sourceRecord) throws DataExchangeException
  {
    // On cancel, rollbackExportedData is called on the target before the exception stops the
    // export.
    if (this.progressInformation != null && this.progressInformation.isCancel())
    {
      ((SQLDataTarget) this.dataTarget).rollbackExportedData();
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
    }
    final Session session = this.spec.getConfigurationSpec().getSession();

    // The counter is incremented before reporting, so the first record reports 1. For example,
    // with a total of 200, the 50th record passes 50 and 200.
    this.processedRecord++;
    this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(this.processedRecord, this.totalSourceRecords,
           this.processedRecordToWriteLog, ProgressType.EXPORT_SQL, true, writtenPercentValues, session.getLocale());
    EBXRecord ebxRecord = (EBXRecord)sourceRecord;
    // LinkedHashMap keeps the SQL columns in the order of the filtered mappings.
    Map<SQLField, Object> sqlRecordsValue = new LinkedHashMap<SQLField, Object>(); 
    Iterator<FieldMapping<EBXField, SQLField>> iter = this.fieldMappingList.iterator();
    while(iter.hasNext())
    {
      FieldMapping<EBXField, SQLField> fieldMapping = iter.next();
      EBXField ebxColumn = fieldMapping.getSourceField();
      // A field is skipped either if it is hidden by the view for the whole table, or if the
      // session's permission hides it on this particular record.
      if (this.hiddenNodes.contains(ebxColumn.getSchemaNode()) || CommonUtils.getInstance().checkPermissionSession(session,
          ebxRecord.getAdaptation(), ebxColumn.getSchemaNode()).isHidden())
      {
        continue;
      }
      SQLField sqlColumn = fieldMapping.getTargetField();
      sqlRecordsValue.put(sqlColumn, this.getTargetValue(ebxRecord, fieldMapping, ebxColumn, sqlColumn));
    }
    // The EBX record's index is carried over so results can refer back to the source position.
    return new SQLRecord(sqlRecordsValue, ebxRecord.getIndex());
  }

  /**
   * Validates post
   * @param sourceRecord  Record Source Record
   * @param targetRecord  Record Target Record
   * @return ValidatorStatus
   */
  @Override
  protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
  {
    // There is no post-validation; every record continues.
    return ValidatorStatus.CONTINUE;
  }

  /**
   * Validates pre
   * @param sourceRecord  Record - Source Record
   * @return ValidatorStatus
   */
  @Override
  protected ValidatorStatus preValidate(Record sourceRecord)
  {
    // There is no pre-validation; every record continues.
    return ValidatorStatus.CONTINUE;
  }

  /**
   * Initializes the data
   * @param spec DataExchangeSpec
   * @throws DataExchangeException
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void initialize(DataExchangeSpec spec) throws DataExchangeException
  {
    if (progressInformation != null)
    {
      progressInformation.setWaitingMessage(DataExchangeInfoMessages.get_Ui_Message_Export_SqlWaitingMessage().formatMessage(spec.getConfigurationSpec().getSession().getLocale()));
    }
    // If the home is a version, it is read directly; otherwise a snapshot is created so the export
    // reads a fixed state.
    this.adaptationHomeIsSnapshot = spec.getConfigurationSpec().getCurrentDataset().getHome().isVersion();
    if (this.adaptationHomeIsSnapshot)
    {
      this.adaptationHome = spec.getConfigurationSpec().getCurrentDataset().getHome();
    } else
    {
      // This snapshot is closed in endApplication because adaptationHomeIsSnapshot stays false.
      this.adaptationHome = CommonUtils.getInstance().createSnapshot(spec.getConfigurationSpec());
    }
    
    // tablesContent is null here unless setTablesContent was called first.
    this.dataSource = new EBXDataSource(spec, this.adaptationHome, true, this.adaptationHomeIsSnapshot, this.tablesContent);
    // The total is pushed to the target as it stands now; later calls to setTotalSourceRecords do
    // not reach the target.
    this.dataTarget = new SQLDataTarget(spec);
    ((SQLDataTarget) this.dataTarget).setTotalSourceRecords(this.totalSourceRecords);
  }

  /**
   * Gets valid field mappings
   * @return FieldMappings
   */
  @SuppressWarnings("unchecked")
  private FieldMappingList<EBXField, SQLField> getValidFieldMappings(SourceTable srcTable, TableMapping<EBXField, SQLField> tableMapping)
  {
    ApplicationMapping applicationMapping = spec.getApplicationMapping();
    ConfigurationSpec configurationSpec = spec.getConfigurationSpec();
    Session session = configurationSpec.getSession();
    Adaptation currentDataset = configurationSpec.getCurrentDataset();
    Repository repository = currentDataset.getHome().getRepository();
    FieldMappingList<EBXField, SQLField> fieldMappingList = tableMapping.getFieldMappings();
    Iterator<FieldMapping<EBXField, SQLField>> iter = fieldMappingList.iterator();
    while (iter.hasNext())
    {
      FieldMapping<EBXField, SQLField> fieldMapping = iter.next();
      EBXField sourceColumn = fieldMapping.getSourceField();
      // Mappings without a source field are dropped without a warning.
      if (sourceColumn == null) // No source field
      {
        iter.remove();
      } else if (FieldBridge.isEBXFieldNoSource(sourceColumn)) // No-Source field
      {
        // A no-source field without a transformation stays in the list and exports null.
        if (fieldMapping.hasTransformationDefinition())
        {
          try
          {
            noSourceFieldTransformation.put(fieldMapping, TransformationUtils.getInstance().setupTranformation(fieldMapping.getTransformationDefinition(),
                    fieldMapping.getActualParameterDefinitions(), ServiceType.SQL_EXPORT, srcTable,
                    (Table) this.targetTable, session, repository, applicationMapping, this.transCodificationTableInfo));
            
          } catch (DataExchangeException de)
          {
            // If setting up the transformation fails, it becomes a warning on the result. The
            // mapping is kept without a transformation, so getTargetValue returns null for it.
            DataExchangeResultBridge.setWarningMessage( (DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(), de.getUserMessage());
          }
        }
      } else
      {
        SQLField targetField = fieldMapping.getTargetField();
        // A target column marked no-source cannot receive an EBX value, so the mapping is removed
        // with a warning naming the column and the SQL table or view.
        if (FieldBridge.isSQLFieldNoSource(targetField)) // if the target field is marked as noSource, then it can't be used as target field for any EBX field.
        {
          DataExchangeResultBridge.setWarningMessage( (DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
              DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(targetField.getLabel(), this.targetTable.getSQLTableOrView()));
          FieldMappingListBridge.remove(fieldMappingList, fieldMapping);
          continue;
        }
        SchemaNode schemaNode = sourceColumn.getSchemaNode();
        AccessPermission accessPermission = session.getPermissions().getNodeAccessPermission(schemaNode, currentDataset);
        // Fields the session cannot see in the current dataset are removed silently.
        if (accessPermission.isHidden()) // hidden field
        {
          iter.remove();
        } else if (SQLMappingUtils.getInstance().isComplexOrMultiNode(schemaNode)) 
        {
          // Complex and multi-valued nodes cannot be exported to a single column, so they are
          // removed with a warning.
          DataExchangeResultBridge.setWarningMessage( (DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
              DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue(
            sourceColumn.getName(), schemaNode.getTableNode().getLabel(session)));
          iter.remove();
        } else
        {
          // Computed and function-valued nodes are dropped unless the configuration includes
          // computed values. For example, a function node is removed when isComputedValueIncluded
          // is false and kept when it is true.
          boolean isComputedValueNotIncluded = !((SQLExportConfigurationSpec) configurationSpec).isComputedValueIncluded()
              && (schemaNode.isTerminalValueComputed() || schemaNode.isValueFunction());
          if (isComputedValueNotIncluded)
          {
            iter.remove();
          }
        }
      }
    }
    return fieldMappingList;
  }

  /**
   * Gets target value
   * @param ebxRecord EBXRecord
   * @param fieldMapping FieldMapping
   * @param ebxColumn EBXField
   * @param sqlColumn SQLField
   * @return Object
   * @throws DataExchangeException
   */
  private Object getTargetValue(EBXRecord ebxRecord, FieldMapping<EBXField, SQLField> fieldMapping, EBXField ebxColumn,
      SQLField sqlColumn) throws DataExchangeException
  {
    // No-Source field transformation
    Transformation transformation = this.noSourceFieldTransformation.get(fieldMapping);
    // A transformation set up in getValidFieldMappings takes priority over reading the record. Its
    // context gets the record and both fields, with the last two arguments null.
    if (transformation != null)
    {
      final ExportTransformationExecutionContextImpl executionContext = new ExportTransformationExecutionContextImpl(
          ebxRecord,
          ebxColumn,
          sqlColumn,
          null, null);
      return transformation.execute(executionContext);
    }
    // This is reached by a no-source field whose transformation was absent or failed to set up.
    if (FieldBridge.isEBXFieldNoSource(ebxColumn))
    {
      // No-source field, return null
      return null;
    }
    // This is the ordinary case: the value is read from the EBX record for the mapped source
    // field.
    return ebxRecord.getValue(ebxColumn);
  }

  
  /**
   * Sets total Source Records
   * @param totalRecords
   */
  public void setTotalSourceRecords(long totalRecords)
  {
    // This only affects progress logging and the zero-record check in endTable, not the total
    // already handed to the target in initialize.
    this.totalSourceRecords = totalRecords;
  }
  
  
  /**
   * Deletes all records in case of no data in imported file.
   * @param sourceTable 
   * @throws DataExchangeException 
   */
  private void deleteAllRecordsInCaseOfNoDataInImportedFile(SourceTable sourceTable) throws DataExchangeException
  {
    // The target is emptied only once, only in REPLACE_ALL_CONTENT mode, and only when the target
    // is an SQLDataTarget.
    if (!this.isTargetTableDeletedInCaseOfNoSourceRecord &&
         ImportMode.REPLACE_ALL_CONTENT.equals(this.configurationSpec.getSQLImportMode()) &&
         SQLDataTarget.class.isInstance(this.dataTarget))
    {
      SQLDataTarget sqlDataTarget = ((SQLDataTarget)this.dataTarget);
      // If the target has already deleted the external table, nothing more is done.
      if (sqlDataTarget.isExternalTableDeleted())
      {
        return;
      }
      MappingEntry<Boolean, Long> resultInfo = AdministrationItemUtils.getInvalidRecordsInfoBasedOnResult(sqlDataTarget.getCurrentSQLResult());
      boolean invalidAllRecords = resultInfo.getKey();
      long totalProccessedRecords = resultInfo.getValue();
      // If records were processed and all of them were invalid, the table is kept. For example, 10
      // processed and all 10 invalid returns here, while 0 processed goes on to the check below.
      if (invalidAllRecords && totalProccessedRecords > 0)
      {
        return;
      }
      // With no source records, replacing all content means leaving the external table empty.
      if (this.totalSourceRecords == 0)
      {
        try
        {
          sqlDataTarget.deleteAllRecordsOfExternalTable(this.configurationSpec.getSQLImportMode());
          this.isTargetTableDeletedInCaseOfNoSourceRecord = true;
        } catch (SQLException e)
        {
          // The label stays empty for source tables that are not EBX tables.
          String errorLabel = "";
          if (EBXSourceTable.class.isInstance(sourceTable))
          {
            errorLabel = ((EBXSourceTable) sourceTable).getLabel();
          }
          UserMessageRef errorMessage = DataExchangeErrorMessages.get_Export_Message_ExportFailedSQLTable(
          errorLabel,
          e.getMessage());
          // The SQL failure is logged with its cause and rethrown as a DataExchangeException
          // carrying the same message.
          AdixLogger.getLoggingCategory().error(errorMessage, e);
          throw new DataExchangeException(errorMessage);
        }
      }
    }
  }
  
}
