/*
 * Exports dataset records to a spreadsheet. Records are read through EBXDataSource, either from a
 * snapshot made in initialize or from the dataset itself when its home is already a version. Each
 * record becomes a SpreadsheetRecord of cells keyed by target SpreadsheetField, and
 * SpreadsheetDataTarget writes it. The methods must run in order: initialize, startApplication,
 * then startTable, transform for each record and endTable for every source table, and finally
 * endApplication. getHeader builds the extra primary-key, enumeration-label and foreign-key
 * information columns and records them in headerInforMainColumnMapping and referenceColumnDatas,
 * which transform later reads; referenceSheetNames grows across tables for the closing reference
 * sheet.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdapterUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.EBXRecordUtils;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.CellDataSpec;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.EBXSourceTableComparator;
import com.valbenia.addon.adix.core.common.MetaDataType;
import com.valbenia.addon.adix.core.common.ReferenceColumnData;
import com.valbenia.addon.adix.core.common.SpreadSheetFieldComparator;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.common.TableMappingKey;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.common.ValidationReportItemComparator;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportSpreadsheetResult;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.SpreadsheetDataTarget;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.EBXSourceTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AggregateOfDecimalNumberDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_AggregateOfIntegerNumbersDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDateAndTimeToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDateToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDecimalToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertIntegerToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertTimeToStringDefinition;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetFileFormat;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.SpreadsheetTableBridge;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class EBX2SpreadsheetTransferController extends Transfer2OutworldController
{

  /**
   * Sheet of the table being exported, set by loadTableMappingBySource at the start of startTable.
   * It is null when no table mapping matches the source table, and then transform returns null for
   * every record and endTable returns without closing anything.
   */
  private SpreadsheetTable currentTargetTable;

  /**
   * Cast from spec.getConfigurationSpec() in initialize, only after validateInputParameters has
   * confirmed the type. Nearly every other method reads export options from it, so none of them
   * can run before initialize.
   */
  private SpreadsheetExportConfigurationSpec configurationSpec;

  /**
   * Column cursor shared by getHeader and its helpers. Each inserted information column is placed
   * at the index held here, after reorderColumnByUpdatingFieldMapping has been called with that
   * index. Its value carries from one helper call to the next within a header build, so the order
   * of those calls decides the final column positions.
   */
  private int currentIndex = -1;

  //Every EBX field with target informatione field (export  enumeration label, fkey information and pkey information) should mapping with a sheet column and added into field mapping.
  private FieldMappingList<EBXField, SpreadsheetField> headerInforMainColumnMapping;

  // key: sheet name, value: the EBX source table written in that sheet
  private final Map<String, EBXSourceTable> referenceSheetNames = new LinkedHashMap<String, EBXSourceTable>();

  /**
   * Cells of the row being built, keyed by target column. transform replaces it at the start of
   * every record with a TreeMap ordered by spreadSheetFieldComparator, and the write helpers fill
   * it. writeFKColumn also reads it so that it does not fill an information column that is already
   * set for this row.
   */
  private Map<SpreadsheetField, CellData> dataValues;

  // key: EBX source field of the FK, value is ReferenceColumnData class, which includes all the
  // information to get reference table for this FK
  private Map<EBXField, ReferenceColumnData> referenceColumnDatas;

  //  Key: FK, value:  fkey information spreadsheet column name
  // Use for duplicate spreadsheet column name check
  private Map<SchemaNode, Set<String>> fkInforColumns;
  /**
   * Created in startApplication and used as the ordering of every TreeMap of cells built in this
   * class, for both header and data rows.
   */
  private SpreadSheetFieldComparator spreadSheetFieldComparator;

  /**
   * Record-level validation items of the current table, for the '-MSG' sheet that endTable writes.
   * A TreeSet on validationReportItemComparator keeps them ordered, and items that compare equal
   * are stored once. It is created anew in startTable only when message severities are configured.
   */
  private Set<ValidationReportItem> validationReportItemOfTable;

  private ValidationReportItemComparator validationReportItemComparator;

  /**
   * Preloaded records per table node. initialize passes this map to the EBXDataSource constructor,
   * so setTablesContent must be called before initialize to have any effect there.
   */
  private Map<SchemaNode, List<Adaptation>> tablesContent;
  /**
   * Estimated record count per table path, used by startTable to check the sheet's row and cell
   * limits. It starts as an empty map, so a table with no estimate gets a null lookup and the
   * check is skipped.
   */
  private Map<Path, Long> numberOfEstimatedRecords;

  /**
   * Home the export reads from: the current dataset's home when that home is a version, otherwise
   * a snapshot created in initialize and closed again in endApplication.
   */
  private AdaptationHome adaptationHome;
  /**
   * True when the current dataset's home is already a version. No snapshot is then created or
   * closed, and getLinkToRecord selects records directly instead of through a home key.
   */
  private boolean adaptationHomeIsSnapshot;
  //Progression management
  private long processedRecordToWriteLog;
  /**
   * Value returned by CommonUtils.printProgressInfo and passed back into it on the next call,
   * carrying progress-logging state from one record to the next.
   */
  private long totalSourceRecords;
  /**
   * Count of records passed to transform across all tables. It is incremented before each progress
   * report, so records later rejected as row errors are counted too.
   */
  private long processedRecord;
  /**
   * Set in startTable from the application mapping. It is passed to every progress report, and
   * endTable uses it to trigger a last report when the final table produced no processed records.
   */
  private boolean isLastTableMapping;
  /**
   * Passed to printProgressInfo on every call and never reset, so whatever it records persists
   * across all tables of the export.
   */
  private final Set<Long> writtenPercentValues;
  /**
   * Per-table cache filled by processSchemaTypeNameForTargetField, giving the schema type each
   * main or additional target column should carry. getSchemaTypeNameInCaseNullValue reads it when
   * a cell value is null.
   */
  private final Map<Field, SchemaTypeName> schemaTypeNameBySpreadsheetField;
  /**
   * Per-table cache telling whether a transformation feeds each target column.
   * hasTransformationFunction reads it for split mappings and getSchemaTypeNameInCaseNullValue
   * reads it for null values; a missing entry counts as false.
   */
  private final Map<Field, Boolean> transformationStatusBySpreadsheetField;

  /**
  * Constructor
  *
  * @param progressInformation , progressInformation
  */
  public EBX2SpreadsheetTransferController(DEXProgressInformation progressInformation)
  {
    super();
    this.progressInformation = progressInformation;
    this.serviceType = ServiceType.SPREADSHEET_EXPORT;
    this.numberOfEstimatedRecords = new HashMap<Path, Long>();
    this.processedRecordToWriteLog = 0L;
    this.processedRecord = 0L;
    this.totalSourceRecords = 0L;
    // A null progressInformation is allowed. Waiting messages and cancel checks are then skipped,
    // and the total stays 0 until setNumberOfEstimatedRecords replaces it.
    if (this.progressInformation !=null)
      this.totalSourceRecords = this.progressInformation.getTotal(); 
    this.writtenPercentValues = new HashSet<Long>();
    this.schemaTypeNameBySpreadsheetField = new HashMap<Field, SchemaTypeName>();
    transformationStatusBySpreadsheetField = new HashMap<Field, Boolean>();

  }

  /**
   * Must be called before initialize, which hands this map to the EBXDataSource it creates.
   */
  public void setTablesContent(Map<SchemaNode, List<Adaptation>> tablesContent)
  {
    this.tablesContent = tablesContent;

  }
  
  /**
  * Set number of estimated records by table
  *
  * @param numberOfEstimatedRecords estimated records by table
  */
  public void setNumberOfEstimatedRecords(Map<Path, Long> numberOfEstimatedRecords)
  {
    // The progress total is recomputed before the null check, even for a null map. The check below
    // only keeps the stored estimate map, which then keeps its previous contents.
    this.totalSourceRecords = CommonUtils.getInstance().calculateTotalOfRecords(numberOfEstimatedRecords);
    if (numberOfEstimatedRecords == null)
      return;
    this.numberOfEstimatedRecords = numberOfEstimatedRecords;
  }

  @Override
  public void startApplication() throws DataExchangeException
  {
    AdixLogger.getLoggingCategory().info(
        AdixInfoMessages.get_Export_Info_StartExport().formatMessage(spec.getConfigurationSpec().getSession().getLocale()));
    dataTarget.startApplication(spec.getApplicationMapping().getTargetApplication());
    TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(transCodificationTableInfo,
        spec.getApplicationMapping());
    // Fills tableMappingCachingMap. sortEBXSourceTables and every later loadTableMappingBySource
    // read that cache, so this call has to come first.
    buildTableMappingCache();
    // Orders the data source's tables with EBXSourceTableComparator over the cached mappings,
    // which sets the order in which the tables reach startTable.
    sortEBXSourceTables();
    spreadSheetFieldComparator = new SpreadSheetFieldComparator();
    // The comparator takes the configured locale, so it can only be built here, after initialize
    // has set configurationSpec.
    validationReportItemComparator = new ValidationReportItemComparator(configurationSpec.getLocale());
  }

  /**
   * When ignored fields are not exported, each mapping whose source node fails
   * isInvalidEBXFieldPath has its target index passed to reorderColumnByUpdatingFieldMapping with
   * a delta of -1. This is the opposite of the +1 that getHeader uses when it inserts information
   * columns.
   */
  private void validateFieldMapping()
  {
    if (configurationSpec.isIgnoredFieldExported())
      return;
    FieldMappingList<EBXField, Field> fieldMappingList = currentTableMapping.getFieldMappings();
    Iterator<FieldMapping<EBXField, Field>> fieldMappingIterator = fieldMappingList.iterator();
    while (fieldMappingIterator.hasNext())
    {
      FieldMapping<EBXField, Field> fieldMapping = fieldMappingIterator.next();
      // Only mappings backed by a real schema node can be judged invalid; entries with a null
      // mapping, source field or node are left as they are.
      if (fieldMapping == null)
        continue;
      EBXField sourceField = fieldMapping.getSourceField();
      if (sourceField == null)
        continue;
      SchemaNode sourceSchemaNode = sourceField.getSchemaNode();
      if (sourceSchemaNode == null)
        continue;
      if (isInvalidEBXFieldPath(sourceSchemaNode, configurationSpec.isComputedValueIncluded()))
      {
        int index = fieldMapping.getTargetField().getIndex();
        reorderColumnByUpdatingFieldMapping(fieldMappingList, index, -1);
      }
    }
  }

  @Override
  public void startTable(SourceTable sourceTable) throws DataExchangeException
  {
    super.startTable(sourceTable);
    // The template gives the data row position. A position above 1 is decremented. Otherwise the
    // data starts at 1 when a header is exported, leaving row 0 for createHeaderInDataTarget, and
    // keeps the template value when no header is exported. Examples: 5 gives 4, 0 with a header
    // gives 1, and 0 without a header stays 0.
    startDataIndex = configurationSpec.getSpreadsheetTemplate().getDataTemplate().getDataPosition().getRowIndex();
    startDataIndex = startDataIndex > 1 ? (--startDataIndex) : configurationSpec.isHeaderExported() ? 1 : startDataIndex;
    currentSourceTable = (EBXSourceTable) sourceTable;
    currentSourceTable.setReferenceColumnFetchable(true);
    AdixLogger.getLoggingCategory().info(
        CommonUtils.getInstance().getImportOrExportProcessExtraInfo(spec.getConfigurationSpec().getSession(),
            ServiceNameEnum.EXPORT_EXCEL.getServiceName(), spec.getConfigurationSpec().getCurrentDataset(),
            currentSourceTable.getAdaptationTable(), false));
    // loadTableMappingBySource sets currentTableMapping and currentTargetTable, which every
    // following step of this method reads, so it must run before them.
    loadTableMappingBySource(currentSourceTable);
    loadComputedField(currentSourceTable);
    this.isLastTableMapping = CommonUtils.getInstance().isLastTableMapping(spec.getApplicationMapping(), currentTableMapping);
    FieldMappingList<EBXField, Field> fieldMappings = currentTableMapping.getFieldMappings();
    FieldMappingListBridge.getAllSortedFieldMappings(fieldMappings, FIELD_MAPPING_COMPARATOR);
    validateFieldMapping();
    // permission for accessing nodes
    List<Node> allNodeInCurrentTable = CommonUtils.getInstance().checkPermissionSupportAllNodes(
        currentSourceTable.getAllColumnNodes());
    EBXSourceTableValidationSpec ebxSourceTableValidationSpec = new EBXSourceTableValidationSpec(
        currentSourceTable.getTableNode(), this.dataTarget.getDataExchangeResult(), this.session);
    ebxSourceTableValidationSpec.setFieldNodes(allNodeInCurrentTable);
    ebxSourceTableValidationSpec.setEBXFieldPathsMappedInFieldMapping(fieldMappings);
    // The target sheet is started before the multi-table handling below, which renames the titles
    // of that open sheet.
    dataTarget.startTable(currentTargetTable);
    // When referenced or referencing data is exported, several source tables go into one workbook.
    // Any table other than the first configured source table gets its own label as title and
    // subtitle, and every table is passed to addPathSheetNames.
    if ((this.configurationSpec.isDataFromReferencedTablesExported())
        || (this.configurationSpec.isDataReferencingSelectedRecordExported()))
    {
      EBXTable selectedSourceTable = this.configurationSpec.getSourceTables().get(0);
      if (!currentSourceTable.getAdaptationTable().equals(selectedSourceTable.getAdaptationTable()))
      {
        String title = currentSourceTable.getTableNode().getLabel(this.session);
        SpreadsheetDataTarget target = (SpreadsheetDataTarget) this.dataTarget;
        target.resetTitleAndSubTitle(title, title);
      }
      SpreadsheetDataTarget target = (SpreadsheetDataTarget) this.dataTarget;
      target.addPathSheetNames(currentSourceTable);
    }
    // Transformations are preloaded before the type caches are rebuilt for this table. Both steps
    // must finish before the first transform call, because writeCellData reads
    // fieldMappingTransformation and the caches.
    preloadTransformation((EBXTable) sourceTable, (Table) currentTargetTable);
    processSchemaTypeNameForTargetField();
    setWaitingMessage(currentSourceTable.getLabel());
    // The header is built even when it is not exported. getHeader also fills
    // headerInforMainColumnMapping and referenceColumnDatas, which transform needs, and its size
    // is the column count used in the limit check.
    Map<SpreadsheetField, CellData> currentHeaderColumn = getHeader(fieldMappings, currentSourceTable);
    Long estimatedRecords = numberOfEstimatedRecords.get(currentSourceTable.getAdaptationTable().getTablePath());
    if (estimatedRecords != null)
    {
      // Example: 1000 estimated records with startDataIndex 1 gives 1001 rows, which are checked
      // together with the header's column count against the sheet limits.
      int totalRowsEstimated = estimatedRecords.intValue() + startDataIndex; //add number of header rows
      ((SpreadsheetDataTarget) dataTarget).validateMaxRowAndMaxCell(totalRowsEstimated, currentHeaderColumn.size());
    }
    if (configurationSpec.isHeaderExported())
      createHeaderInDataTarget(currentHeaderColumn);
    // The message set exists only when severities are configured. getValidationReportItemForRecord
    // returns null in every other case, so transform never adds to a missing set.
    Set<Severity> exportRecordMessages = configurationSpec.getSeveritiesOfValidationMessages();
    if (exportRecordMessages != null && !exportRecordMessages.isEmpty())
      this.validationReportItemOfTable = new TreeSet<ValidationReportItem>(this.validationReportItemComparator);
  }

  private void createHeaderInDataTarget(Map<SpreadsheetField, CellData> currentHeaderColumn)
      throws DataExchangeException
  {
    // The header always goes to row index 0, whatever startDataIndex holds; the data rows use each
    // source record's own index.
    SpreadsheetRecord headerRecord = new SpreadsheetRecord(currentTargetTable, 0, currentHeaderColumn); // it should starts from first position
    headerRecord.setHeader(true);
    dataTarget.createOrUpdate(headerRecord);
  }

  @Override
  public void endTable(SourceTable srtTable) throws DataExchangeException
  {
    // No sheet was started for a table without a matching mapping, so nothing is recorded or
    // closed for it.
    if (dataTarget == null || currentTargetTable == null)
      return;
    SpreadsheetDataTarget target = (SpreadsheetDataTarget) dataTarget;
    EBXSourceTable ebxSourceTable = (EBXSourceTable) srtTable;
    // The current sheet name is captured before endTable closes the sheet; writeReferenceSheet
    // later lists every name kept here.
    this.referenceSheetNames.put(target.getCurrentSheetName(), ebxSourceTable);
    Result result = dataTarget.endTable(currentTargetTable);
    if (result != null)
    {
      ((ExportResultImpl) result).setSourceTable(ebxSourceTable.getEBXTableInSpec());
      // When the last table reports zero processed records, no transform call on it triggered
      // progress, so the final progress report is issued here, reusing the stored counter as the
      // processed value.
      if (this.isLastTableMapping && ((ExportResultImpl) result).getNumberOfProcessedRecords() == 0L)
        this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(this.processedRecordToWriteLog,
            this.totalSourceRecords, this.processedRecordToWriteLog, ProgressType.EXPORT_EXCEL, this.isLastTableMapping,
            this.writtenPercentValues, this.session.getLocale());
    }
    Set<Severity> exportRecordMessages = configurationSpec.getSeveritiesOfValidationMessages();
    if (exportRecordMessages != null && !exportRecordMessages.isEmpty() && this.validationReportItemOfTable != null
        && !this.validationReportItemOfTable.isEmpty())
    {
      // The message sheet is named after the table's last path step, optimized for sheet naming,
      // plus '-MSG'. Example: a table whose last step is 'Customer', left unchanged by
      // optimizeSheetName, gives 'Customer-MSG'. The sheet is written only when at least one item
      // was collected.
      StringBuilder messageRecordSheetName = new StringBuilder();
      messageRecordSheetName.append(target.optimizeSheetName(ebxSourceTable.getTableNode().getPathInAdaptation().getLastStep()
          .format(), true));
      messageRecordSheetName.append("-MSG");
      String sheetName = messageRecordSheetName.toString();
      writeMessageRecordSheet(sheetName);
      // need to add a new entry in map for reference!!!
      this.referenceSheetNames.put(sheetName, ebxSourceTable);
      return;
    }
  }

  @Override
  public void endApplication() throws DataExchangeException
  {
    try
    {
      if (dataTarget == null)
        return;
      // The reference sheet is written before the target's endApplication, while the workbook is
      // still open for new sheets.
      if (configurationSpec.isReferenceSheetIncluded())
        writeReferenceSheet();
      dataTarget.endApplication(this.spec.getApplicationMapping().getTargetApplication());
    }
    finally
    {
      AdixLogger.getLoggingCategory().info(
          AdixInfoMessages.get_Export_Info_EndExport().formatMessage(spec.getConfigurationSpec().getSession().getLocale()));
      // The finally block closes the snapshot taken in initialize even when writing fails. A home
      // that was already a version was used directly and is not closed.
      if (!this.adaptationHomeIsSnapshot)
        CommonUtils.getInstance().closeSnapshot(this.configurationSpec, this.adaptationHome);
    }
  }

  /**
   * Lists every sheet written, with its table label and path, after a header row of three fixed
   * column titles. The sheet is skipped when there is no result or when no record was exported at
   * all.
   */
  private void writeReferenceSheet() throws DataExchangeException
  {
    if (dataTarget.getDataExchangeResult() == null)
      return;
    long totalExportedRecord = DataExchangeResultBridge
        .getTotalOfNumberExportedRecords(dataTarget.getDataExchangeResult());
    if (totalExportedRecord == 0L)
      return;
    TableMappingList tableMappings = this.spec.getApplicationMapping().getTableMappings();
    // The sheet index equals the number of table mappings. validateDataSpec rejects a source table
    // whose label is this sheet name, so it stays unique.
    SpreadsheetTable refSheet = new SpreadsheetTable("Reference table mapping", tableMappings.getSize());
    SpreadsheetTableBridge.setReferenceSheetTable(refSheet, true);
    dataTarget.startTable(refSheet);
    int index = 0;
    // Row 0 is the header. Each later row is one entry of referenceSheetNames in insertion order,
    // including the '-MSG' sheets added by endTable, so a table with messages is listed twice.
    Map<SpreadsheetField, CellData> values = new TreeMap<SpreadsheetField, CellData>(spreadSheetFieldComparator);
    values.put(new SpreadsheetField(0), new CellData("Sheet name"));
    values.put(new SpreadsheetField(1), new CellData("Table label"));
    values.put(new SpreadsheetField(2), new CellData("Table path"));
    SpreadsheetRecord record = new SpreadsheetRecord(refSheet, index, values);
    record.setHeader(true);
    dataTarget.createOrUpdate(record);
    index++;
    Iterator<Entry<String, EBXSourceTable>> iterator = this.referenceSheetNames.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<String, EBXSourceTable> tableMapping = iterator.next();
      AdaptationTable adaptationTable = tableMapping.getValue().getAdaptationTable();
      values = new TreeMap<SpreadsheetField, CellData>(spreadSheetFieldComparator);
      values.put(new SpreadsheetField(0), new CellData(tableMapping.getKey()));
      values.put(new SpreadsheetField(1), new CellData(adaptationTable.getTableNode().getLabel(this.session)));
      values.put(new SpreadsheetField(2), new CellData(adaptationTable.getTablePath().format()));
      record = new SpreadsheetRecord(refSheet, index, values);
      dataTarget.createOrUpdate(record);
      index++;
    }
    dataTarget.endTable(refSheet);
  }

  @Override
  protected Record transform(Record srcRecord) throws DataExchangeException
  {
    // With no mapping for this table, the record is dropped by returning null.
    if (this.currentTargetTable == null)
    {
      return null;
    }
    // The record is counted for progress before the cancel check, so a cancelled record is still
    // counted.
    this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(++this.processedRecord,
        this.totalSourceRecords, this.processedRecordToWriteLog, ProgressType.EXPORT_EXCEL, this.isLastTableMapping,
        this.writtenPercentValues, this.session.getLocale());
    // Cancellation is polled once per record. The exception it throws is not caught below, so it
    // leaves transform and ends the whole export, not just this row.
    checkUserStopAction();
    // The row map is a field, not a local, because writeRowData, writeCellData and
    // writeRowDataForMultiFields write into it. They therefore only work during a transform call.
    dataValues = new TreeMap<SpreadsheetField, CellData>(spreadSheetFieldComparator);
    final EBXRecord sourceRecord = (EBXRecord) srcRecord;
    Iterator<Entry<FieldMapping<EBXField, Field>, Object>> iterator = getSourceValueByFieldMapping(
        currentTableMapping.getFieldMappings(), sourceRecord).entrySet().iterator();
    // Only the first primary-key field met fills the primary-key information column, once per row,
    // even when the key has several fields. This matches getHeader, which creates that column for
    // the first key field only.
    boolean pkInformationCaptured = false;
    // vContext is null when the record has no adaptation. Enumeration labels then fall back to the
    // raw values.
    ValueContext vContext = sourceRecord.getAdaptation() == null ? null : sourceRecord.getAdaptation().createValueContext();
    // Shared by all foreign keys of this row, so that writeFKColumn fills each information column
    // under a terminal node at most once per row.
    Set<EBXField> referenceFields = new HashSet<EBXField>();
    try
    {
      while (iterator.hasNext())
      {
        Entry<FieldMapping<EBXField, Field>, Object> entry = iterator.next();
        final FieldMapping<EBXField, Field> currentFieldMapping = entry.getKey();
        final EBXField sourceColumn = currentFieldMapping.getSourceField();
        SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
        // skip the column which is link or select
        if (sourceSchemaNode != null
            && (sourceSchemaNode.isAssociationNode() || sourceSchemaNode.isSelectNode() || isInvalidEBXFieldPath(
                sourceSchemaNode, configurationSpec.isComputedValueIncluded())))
          continue;
        // handle the primary key
        if (!pkInformationCaptured && isPrimaryKey(sourceColumn) && this.configurationSpec.isPrimaryKeyLabelExported())
        {
          // With primaryKey set, getTargetInformationColumn matches the header mapping whose
          // target name ends with 'information', as created by getHeader.
          SpreadsheetField targetInformationColumn = getTargetInformationColumn(sourceColumn, true, false);
          if (targetInformationColumn != null)
          {
            // add the data based on the header
            CellData cellData = processPrimaryKeyInformation(sourceRecord);
            dataValues.put(targetInformationColumn, cellData);
          }
          pkInformationCaptured = true;
        }
        // handle the foreign key
        if (isForeignKey(sourceColumn))
        {
          // Record-level permission can hide the foreign key. writeFKColumn then writes empty
          // cells for both its value and its information columns, so the row keeps its layout.
          boolean isFKHidden = sourceRecord.isColumnHiddenByRecordPermission(session, sourceColumn);
          // Under a terminal node the value comes from the iterated entry; otherwise it is read
          // again from the record. Its shape, a list or a single record, selects the branch inside
          // writeFKColumn.
          if (currentSourceTable.isUnderTerminalNode(sourceSchemaNode))
          {
            Object fkValue = entry.getValue();
            dataValues.putAll(this.writeFKColumn(referenceFields, sourceRecord, currentFieldMapping, fkValue, true, isFKHidden));
          }
          else
          {
            Object fkValue = sourceRecord.getValue(currentFieldMapping.getSourceField());
            dataValues.putAll(this.writeFKColumn(referenceFields, sourceRecord, currentFieldMapping, fkValue, false, isFKHidden));
          }
        }
        else
        {
          // check whether value should be hided?
          if (sourceRecord.isColumnHiddenByRecordPermission(session, sourceColumn))
          {
            // continue also skips the enumeration label column and writeRowData, so a hidden field
            // contributes only this empty cell.
            dataValues.put((SpreadsheetField) currentFieldMapping.getTargetField(), createNewCellData(null, sourceColumn)); // always create an empty cell data => write nothing!!!
            continue;
          }
          // handle value which is boolean or enumaration
          List enumerationValues = null;
          if (sourceSchemaNode != null && sourceSchemaNode.getFacetEnumeration() != null)
          {
            enumerationValues = sourceSchemaNode.getFacetEnumeration().getValues();
          }
          // A label column is filled only when getHeader created one for this node; otherwise
          // getTargetInformationColumn returns null and only the value is written below.
          if (this.configurationSpec.isEnumerationLabelExported() && !isForeignKey(sourceColumn))
          {
            SpreadsheetField targetInformationColumn = getTargetInformationColumn(sourceColumn, false, true);
            Object ebxValue = null;
            if (currentSourceTable.isUnderTerminalNode(sourceSchemaNode))
            {
              ebxValue = entry.getValue();
            }
            else
              ebxValue = sourceRecord.getValue(sourceColumn);
            if (targetInformationColumn != null)
            {
              final CellData cellData;
              // A multi-valued field becomes a single cell holding each value's label on its own
              // line.
              if (List.class.isInstance(ebxValue))
              {
                final List values = (List) ebxValue;
                final String listContent = getListEnumerationRecordLabels(values, "\n", configurationSpec.getLocale(), vContext,
                    sourceSchemaNode);
                cellData = new CellData(listContent);
              }
              else
              {
                // Without a value context the raw value itself is the cell content.
                final Object content = vContext == null ? ebxValue : sourceSchemaNode.displayOccurrence(ebxValue, true,
                    vContext, this.configurationSpec.getLocale());
                cellData = new CellData(content);
              }
              // All allowed values' labels are attached as metadata next to the displayed label;
              // the metadata is null when the node has no enumeration.
              cellData.addMetaData(MetaDataType.SCHEMA_FACET_ENUMERATION_LABEL, getEnumLabels(vContext, sourceSchemaNode,
                  enumerationValues));
              dataValues.put(targetInformationColumn, cellData);
            }
          }
          // add rest data
          CellDataSpec spec = new CellDataSpec(sourceRecord, null, sourceColumn, entry.getValue(), currentFieldMapping, false);
          writeRowData(spec, false, false);
        }
      }
      // The row position is the source record's own index, not a count kept here.
      SpreadsheetRecord spreadsheetRecord = new SpreadsheetRecord(this.currentTargetTable, sourceRecord.getIndex(), dataValues);
      // Record-level items are attached to the row and also added to the table's '-MSG' set. Both
      // are skipped when no severity is configured, because the helper then returns null.
      List<ValidationReportItem> validationReportItemForRecord = getValidationReportItemForRecord(sourceRecord
          .getRecordValidationReport());
      spreadsheetRecord.setValidationReportItems(validationReportItemForRecord);
      if (validationReportItemForRecord != null)
        this.validationReportItemOfTable.addAll(validationReportItemForRecord);
      return spreadsheetRecord;
    }
    catch (DEXRowErrorException ex)
    {
      // A row error drops only this record. The failure is recorded against the record's index and
      // the export continues with the next record.
      setErrorForEachRow(currentSourceTable.getLabel(), this.currentTargetTable.getSheetName(), ex.getUserMessage(),
          sourceRecord.getIndex());
      return null;
    }

  }

  /**
   * Returns one label per allowed value, in the enumeration's order, using raw values when there
   * is no value context. It returns null when the node has no enumeration.
   */
  private List getEnumLabels(ValueContext vContext, SchemaNode sourceSchemaNode, List enumerationValues)
  {
    if (enumerationValues == null)
      return null;
    // get content of enumeration which is mapped with boolean or enumeration
    List enumLabels = new ArrayList();
    Object enumLabelContent = null;
    for (int i = 0; i < enumerationValues.size(); i++)
    {
      Object value = enumerationValues.get(i);
      enumLabelContent = vContext == null ? value : sourceSchemaNode.displayOccurrence(value, true, vContext,
          this.configurationSpec.getLocale());
      enumLabels.add(enumLabelContent);
    }
    return enumLabels;
  }

  /**
   * For a single-valued foreign key, fills the information columns of its nested reference chain.
   * referenceColumnData maps the key to the cloned link fields recorded during header building.
   * Each link that has a fetched record and a registered information mapping gets a cell with that
   * record's label, or an empty cell when the key is hidden.
   */
  private Map<SpreadsheetField, CellData> getInformationFKSingleColumn(EBXLinkField currentFK,
      ReferenceColumnData referenceColumnData, boolean isFKHidden) throws DataExchangeException
  {
    Map<SpreadsheetField, CellData> fkInforValues = new HashMap<SpreadsheetField, CellData>();
    List<EBXLinkField> childEBXLinks = referenceColumnData.getChildLinkFields().get(currentFK);
    // Home of the referenced table's dataset, used for record links; it is null when the link has
    // no reference table.
    AdaptationHome fkHome = currentFK.getReferenceTable() == null ? null : currentFK.getReferenceTable()
        .getContainerAdaptation().getHome();
    for (EBXLinkField childEBXLink : childEBXLinks)
    {
      EBXRecord fkRecord = currentSourceTable.getLinkFieldValues().get(childEBXLink);
      if (fkRecord == null)
        continue;
      FieldMapping<EBXField, SpreadsheetField> fkInforMapping = referenceColumnData.getFkInforMappings().get(childEBXLink);
      if (fkInforMapping == null)
        continue;
      // A hidden key keeps the information column but writes an empty cell, so no label or link of
      // the referenced record reaches the sheet.
      CellData cellData = isFKHidden ? this.createEmptyCellData() : createCellDataForFKInformationColumn(
          fkRecord.getRecordLabel(), fkHome, fkRecord.getAdaptation(), fkRecord.isInvalidReferenceColumnsValue());
      SpreadsheetField informationTargetColumn = fkInforMapping.getTargetField();
      fkInforValues.put(informationTargetColumn, cellData);
    }
    return fkInforValues;
  }

  /**
   * Builds the label cell of a foreign-key information column. The broken flag is always attached.
   * Hyperlink metadata and an anyURI type are added only when a referenced record exists and key
   * permalinks are enabled. getHyperlink can throw for a missing base URL or an over-long link.
   */
  private CellData createCellDataForFKInformationColumn(String label, AdaptationHome adaptationHome, Adaptation fkRecords,
      boolean isBroken) throws DataExchangeException
  {
    CellData cellData = new CellData(label);
    cellData.addMetaData(MetaDataType.BROKEN_FOREIGN_KEY, isBroken);
    if (fkRecords != null && configurationSpec.isForeignKeyPermalinkExported())
    {
      String hyperLink = getHyperlink(adaptationHome, fkRecords);
      cellData.addMetaData(MetaDataType.HYPERLINK, hyperLink);
      cellData.addMetaData(MetaDataType.SCHEMA_TYPE_NAME, SchemaTypeName.XS_ANY_URI);
    }
    return cellData;
  }

  /**
   * For a list-valued foreign key, a single information cell holds the labels of all referenced
   * records joined by newline. Callers pass the hidden flag as emptyFK, which blanks the text but
   * keeps the broken flag. Nothing is returned when getHeader created no information column for
   * this field.
   */
  private Map<SpreadsheetField, CellData> getInformationFKMultiColumn(EBXField sourceColumn,
                                                                      List<EBXRecord> fkReferenceRecords,
                                                                      boolean isBroken,
                                                                      boolean isUnderTerminalNode,
                                                                      boolean emptyFK)
  {
    Map<SpreadsheetField, CellData> tmpDataValues = new HashMap<SpreadsheetField, CellData>();
    String content = emptyFK ? "" : getReferenceRecordLabels(fkReferenceRecords, "\n", this.session.getLocale(),
        isUnderTerminalNode);
    CellData cellData = new CellData(content);
    cellData.addMetaData(MetaDataType.BROKEN_FOREIGN_KEY, isBroken);
    SpreadsheetField informationTargetColumn = getTargetInformationColumn(sourceColumn, false, false);
    if (informationTargetColumn == null)
      return tmpDataValues;
    tmpDataValues.put(informationTargetColumn, cellData);
    return tmpDataValues;
  }

  /**
   * Writes a foreign key's value through writeRowData into dataValues and returns its information
   * cells for the caller to merge. EBXRecordUtils.getFKType picks the branch: COMPLEX for a list
   * of referenced records, SINGLE for one record.
   */
  private Map<SpreadsheetField, CellData> writeFKColumn(Set<EBXField> fkInfoCaptured, EBXRecord sourceRecord,
                                                        FieldMapping<EBXField, Field> currentFieldMapping, Object fkValue,
                                                        boolean isUnderTerminalNode, boolean isFKHidden)
      throws DataExchangeException
  {
    Map<SpreadsheetField, CellData> tmpDataValues = new HashMap<SpreadsheetField, CellData>();
    EBXField sourceColumn = currentFieldMapping.getSourceField();
    SpreadsheetField targetField = (SpreadsheetField) currentFieldMapping.getTargetField();
    EBXRecordUtils.FKType fkType = EBXRecordUtils.getInstance().getFKType(fkValue);
    switch (fkType)
    {
      case COMPLEX:
        List<EBXRecord> fkReferenceRecords = (List) fkValue;
        // Brokenness is computed before the hidden check, so even empty information cells carry
        // the broken flag.
        boolean isBroken = isBrokenFK(fkReferenceRecords);
        if (isFKHidden)
          tmpDataValues.put(targetField, this.createEmptyCellData());
        else
          this.processComplexFkColumn(sourceRecord, fkReferenceRecords, currentFieldMapping);
        // Without foreign-key label export, only the value cells written above remain.
        if (!configurationSpec.isForeignKeyLabelExported())
          break;
        // Outside a terminal node each key has a single information column. Under one, the key's
        // own column is filled once per row, and the walk below places the labels in the first
        // free information column of the reference chain.
        if (!isUnderTerminalNode)
        {
          tmpDataValues.putAll(this.getInformationFKMultiColumn(sourceColumn, fkReferenceRecords, isBroken, isUnderTerminalNode,isFKHidden));
          break;
        }
        else
        {
          // write the information columns once per FK under a terminal node
          if (!fkInfoCaptured.contains(sourceColumn))
          {
            fkInfoCaptured.add(sourceColumn);
            Map<SpreadsheetField, CellData> informationFKMultiColumn = getInformationFKMultiColumn(sourceColumn,
                fkReferenceRecords, isBroken, isUnderTerminalNode,isFKHidden);
            tmpDataValues.putAll(informationFKMultiColumn);
          }
          EBXField referenceField = currentFieldMapping.getReferenceField();
          // Walks the nested reference chain. The first level whose information column exists, is
          // not yet in fkInfoCaptured and is not already in dataValues gets the joined labels, and
          // the method returns at once, so each call fills at most one extra column. A level with
          // no further reference field ends the walk.
          while ((referenceField != null) && (EBXLinkField.class.isInstance(referenceField)))
          {
            EBXField tmpReferenceField = ((EBXLinkField) referenceField).getReferenceField();
            if (tmpReferenceField == null)
              return tmpDataValues;
            SpreadsheetField targetInformationColumn = getTargetInformationColumn(referenceField, false, false);
            if (targetInformationColumn != null && !fkInfoCaptured.contains(referenceField)
                && !this.dataValues.containsKey(targetInformationColumn))
            {
              String content = isFKHidden ? "" : getReferenceRecordLabels(fkReferenceRecords, "\n", this.session.getLocale() ,true);
              CellData cellData = new CellData(content);
              cellData.addMetaData(MetaDataType.BROKEN_FOREIGN_KEY, isBroken);
              fkInfoCaptured.add(referenceField);
              tmpDataValues.put(targetInformationColumn, cellData);
              return tmpDataValues;
            }
            referenceField = tmpReferenceField;
          }

        }
        break;
      case SINGLE:
        // A null single key writes nothing, leaving its value and information columns empty in
        // this row.
        EBXRecord fkReferenceRecord = (EBXRecord) fkValue;
        if (fkReferenceRecord == null)
          break;
        isBroken = fkReferenceRecord.isInvalidReferenceColumnsValue();
        EBXField currentMappingReferenceField = currentFieldMapping.getReferenceField();
        ReferenceColumnData referenceColumnData = this.referenceColumnDatas.get(sourceColumn);
        Map<EBXField, Object> childTableColumns = fkReferenceRecord.getValues();
        SpreadsheetField targetInformationColumn = null;
        CellData targetInformationColumnValue = null;
        // The information cell is prepared once, but it only reaches the result when a child
        // column below matches the mapping's reference field.
        if (this.configurationSpec.isForeignKeyLabelExported())
        {
          AdaptationHome adaptationHome = null;
          // The referenced table's own home is looked up for the link only when reading from a
          // snapshot made here. Otherwise it stays null and getLinkToRecord selects the record
          // directly.
          if (!adaptationHomeIsSnapshot)
          {
            if (EBXLinkField.class.isInstance(currentFieldMapping.getReferenceField()))
            {
              EBXLinkField currentEbxLinkField = (EBXLinkField) currentFieldMapping.getReferenceField();
              adaptationHome = currentEbxLinkField.getReferenceTable() == null ? null : currentEbxLinkField.getReferenceTable()
                  .getContainerAdaptation().getHome();
            }
          }
          // add information column
          targetInformationColumn = getTargetInformationColumn(sourceColumn, false, false);
          // The information text is the source field's formatted label from FieldBridge, not the
          // referenced record's label.
          targetInformationColumnValue = isFKHidden ? this.createEmptyCellData() : createCellDataForFKInformationColumn(
              FieldBridge.getFormattedLabel(sourceColumn), adaptationHome, fkReferenceRecord.getAdaptation(), isBroken);
        }
        Iterator<Entry<EBXField, Object>> childEntryIterator = childTableColumns.entrySet().iterator();
        // The referenced record may hold many columns, but one mapping exports only the one equal
        // to its reference field. Its value is written with the last link of that chain as the
        // field, so the deepest field's schema type decides formatting in writeCellData.
        while (childEntryIterator.hasNext())
        {
          Entry<EBXField, Object> childEntry = childEntryIterator.next();
          EBXLinkField childColumn = (EBXLinkField) childEntry.getKey();
          if (childColumn == null || !childColumn.equals(currentMappingReferenceField))
            continue;
          if (this.configurationSpec.isForeignKeyLabelExported())
          {
            if (targetInformationColumn != null)
              tmpDataValues.put(targetInformationColumn, targetInformationColumnValue);
            // if there are child table columns
            Map<SpreadsheetField, CellData> tmp = getInformationFKSingleColumn(childColumn, referenceColumnData, isFKHidden);
            tmpDataValues.putAll(tmp);
          }
          // add rest data
          Object value = isFKHidden ? null : childEntry.getValue();
          EBXLinkField endLinkField = AdixAPIHelperImp.getInstance().getLastEBXLinkField(childColumn);
          CellDataSpec tmpSpec = new CellDataSpec(sourceRecord, fkReferenceRecord, endLinkField, value, currentFieldMapping,
              false);
          this.setReferenceTable(currentFieldMapping, endLinkField, tmpSpec, this.configurationSpec.getCurrentDataset());
          this.writeRowData(tmpSpec, isBroken, false);
        }
        break;
    }
    return tmpDataValues;
  }

  /**
   * Writes the value cell of a list-valued foreign key. Without a transformation, the referenced
   * records are flattened into one newline-joined string. With one, the list of reference values
   * and the resolved reference table are passed on, so doTransformation can work on the individual
   * values.
   */
  private void processComplexFkColumn(EBXRecord sourceRecord, List<EBXRecord> fkReferenceRecords,
      FieldMapping<EBXField, Field> currentFieldMapping) throws DataExchangeException
  {
    final boolean isBroken = isBrokenFK(fkReferenceRecords);
    // Lists of at most one element select the 'T'-separated datetime pattern in
    // getCellStringForMultiValues.
    final boolean isUsedFKDateTimeFormat = this.isUsedFKDateTimeFormat(fkReferenceRecords);
    final EBXField sourceField = currentFieldMapping.getSourceField();
    if (currentFieldMapping.getTransformationDefinition() == null)
    {
      MappingEntry<String, Boolean> mappingEntry = getReferenceRecordValues(fkReferenceRecords,
          currentTableMapping.getFieldMappings(), sourceField, false, "\n", isBroken, false);
      String cellValue = mappingEntry.getKey();
      CellDataSpec fkCellDataSpec = new CellDataSpec(sourceRecord, null, sourceField, cellValue, currentFieldMapping, false);
      writeRowData(fkCellDataSpec, isBroken, isUsedFKDateTimeFormat);
    }
    else
    {
      List<String> listFKValues = getReferenceValues(fkReferenceRecords, currentTableMapping.getFieldMappings(), sourceField,
          isBroken);
      AdaptationTable referenceTable = getReferenceTableForListFK(currentFieldMapping.getReferenceField(),
          fkReferenceRecords, sourceField.getSchemaNode(), this.configurationSpec.getCurrentDataset());
      CellDataSpec fkCellSpec = new CellDataSpec(sourceRecord, null, sourceField, listFKValues, currentFieldMapping, isBroken);
      fkCellSpec.setReferenceTable(referenceTable);
      writeRowData(fkCellSpec, isBroken, isUsedFKDateTimeFormat);
    }

  }

  /**
   * Writes one non-list value. A split or transformation may replace it with a map of several
   * target columns. For each resulting column it builds a CellData with the enumeration facet,
   * broken flag, schema type and validation items, and stores it in dataValues.
   */
  private void writeCellData(CellDataSpec spec, boolean broken, boolean isUsedFKDateTimeFormat)
      throws DataExchangeException
  {
    if (spec.getFieldMapping() == null)
      return;
    FieldMapping fieldMapping = spec.getFieldMapping();
    EBXField currentField = spec.getField();
    EBXRecord currentRecord = spec.getRecord();
    Object value = spec.getRawValue();
    boolean isSplit = MappingType.SPLIT == fieldMapping.getMappingType();
    boolean hasFieldMappingTransformation = this.fieldMappingTransformation.containsKey(fieldMapping);
    // Only split mappings and mappings with a preloaded transformation run doTransformation; any
    // other value is copied unchanged to the mapping's target.
    if (isSplit || hasFieldMappingTransformation)
    {
      AdaptationTable referenceTable = spec.getReferenceTable();
      value = this.doTransformation(currentRecord, currentField, fieldMapping, value, referenceTable);
      // handle for null value => transformation is about to be returned empty list!!!!
      if (List.class.isInstance(value) && (((List) value).isEmpty()))
        value = null;
    }
    Map<SpreadsheetField, Object> transformedValues = new HashMap<SpreadsheetField, Object>();
    // A map result gives one value per target column; any other result goes to the mapping's own
    // target column.
    if (Map.class.isInstance(value))
    {
      transformedValues = (Map<SpreadsheetField, Object>) value;
    }
    else
    {
      transformedValues.put((SpreadsheetField) fieldMapping.getTargetField(), value);
    }
    SchemaNode fieldSchemaNode = currentField.getSchemaNode();
    SchemaTypeName sourceSchemaTypeName = fieldSchemaNode == null ? SchemaTypeName.XS_STRING : fieldSchemaNode.getXsTypeName();
    Map<SchemaNode, ValidationReport> fieldsValidationReport = currentRecord.getFieldsValidationReport();
    for (Map.Entry<SpreadsheetField, Object> entry : transformedValues.entrySet())
    {
      final SpreadsheetField tmpSpreadsheetField = entry.getKey();
      final Object tmpCellValue = entry.getValue();
      final Object optimizedCellValue;
      // Lists and arrays produced by a transformation are flattened to a single newline-separated
      // string, formatted by the source field's type.
      if (List.class.isInstance(tmpCellValue))
        optimizedCellValue = getCellStringForMultiValues(currentField, (List) tmpCellValue, isUsedFKDateTimeFormat,
            hasFieldMappingTransformation);
      else if (Object[].class.isInstance(tmpCellValue))
        optimizedCellValue = getCellStringForMultiValues(currentField, Arrays.asList((Object[]) tmpCellValue), isUsedFKDateTimeFormat,
            hasFieldMappingTransformation);
      else
        optimizedCellValue = tmpCellValue;
      CellData cellData = createNewCellData(optimizedCellValue, currentField);
      cellData.addMetaData(MetaDataType.BROKEN_FOREIGN_KEY, broken);
      final SchemaTypeName targetSchemaTypeName;
      // A null cell keeps the source type unless a split or transformation is involved; then the
      // per-column cache decides, so an empty cell still gets the type its column would have. A
      // non-null transformed value is typed from its Java class.
      if (optimizedCellValue == null)
      {
        if (!isSplit && !hasFieldMappingTransformation)
          targetSchemaTypeName = sourceSchemaTypeName;
        else
          targetSchemaTypeName = getSchemaTypeNameInCaseNullValue(tmpSpreadsheetField, sourceSchemaTypeName);
      }
      else
      {
        boolean hasTransformationFunction = hasTransformationFunction(fieldMapping.getMappingType(),
            hasFieldMappingTransformation, tmpSpreadsheetField);
        targetSchemaTypeName = hasTransformationFunction ? getSchemaTypeNameByValue(optimizedCellValue, sourceSchemaTypeName)
            : sourceSchemaTypeName;
      }
      cellData.addMetaData(MetaDataType.SCHEMA_TYPE_NAME, targetSchemaTypeName);
      // Fields under a terminal node take their items from the table's terminal-node report; other
      // fields take them from the record's per-field report, filtered by the configured
      // severities.
      cellData.addMetaData(
          MetaDataType.VALIDATION_REPORT,
          currentSourceTable.isUnderTerminalNode(fieldSchemaNode) ? currentSourceTable
              .getReportIemsForUnderTerminalNode(fieldSchemaNode, configurationSpec.getSeveritiesOfValidationMessages())
              : getValidationReportItemForRecord(fieldsValidationReport.get(fieldSchemaNode)));
      dataValues.put(tmpSpreadsheetField, cellData);
    }
  }

  /**
   * Maps a transformed Java value back to a schema type, keeping the password type whatever the
   * value. Date values take the source type when it is a date or time, and datetime otherwise;
   * classes not handled here keep the source type. Example: a Long gives XS_DECIMAL, since only
   * Integer maps to XS_INTEGER.
   */
  private SchemaTypeName getSchemaTypeNameByValue(Object value, SchemaTypeName sourceSchemaTypeName)
  {
    if (SchemaTypeName.OSD_PASSWORD.equals(sourceSchemaTypeName))
      return SchemaTypeName.OSD_PASSWORD;
    if (Number.class.isInstance(value))
    {
      if (Integer.class.isInstance(value))
        return SchemaTypeName.XS_INTEGER;
      else
        return SchemaTypeName.XS_DECIMAL;
    }
    if (Date.class.isInstance(value))
    {
      if (SchemaTypeName.XS_DATE.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_DATE;
      else if (SchemaTypeName.XS_TIME.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_TIME;
      else
        return SchemaTypeName.XS_DATETIME;
    }
    if (Boolean.class.isInstance(value))
      return SchemaTypeName.XS_BOOLEAN;
    if (String.class.isInstance(value))
      return SchemaTypeName.XS_STRING;
    return sourceSchemaTypeName;
  }

  /**
   * Dispatches on the shape of the raw value. Lists and arrays go through getListValues and
   * writeRowDataForMultiFields, which write one cell per target column; any other value goes to
   * writeCellData.
   */
  private void writeRowData(CellDataSpec spec, boolean broken, boolean isUsedFKDateTimeFormat)
      throws DataExchangeException
  {
    final Object rawValue = spec.getRawValue();
    if (List.class.isInstance(rawValue))
    {
      //List values.
      List<Object> objects = (List) rawValue;
      Map<Field, Object> valueForMultiFields = getListValues(spec.getRecord(), spec.getField(), objects, spec.getFieldMapping(),
          spec.getReferenceTable());
      writeRowDataForMultiFields(spec, valueForMultiFields, broken, isUsedFKDateTimeFormat);
    }
    else if (Object[].class.isInstance(rawValue))
    {
      Object[] values = (Object[]) rawValue;
      Map<Field, Object> valueForMultiFields = getListValues(spec.getRecord(), spec.getField(), Arrays.asList(values),
          spec.getFieldMapping(), spec.getReferenceTable());
      writeRowDataForMultiFields(spec, valueForMultiFields, broken, isUsedFKDateTimeFormat);
    }
    else
    {
      writeCellData(spec, broken, isUsedFKDateTimeFormat);
    }
  }

  /**
   * Enumeration facet metadata is attached only when enumeration export is on and the field has a
   * schema node; the facet itself is null for nodes without an enumeration.
   */
  private CellData createNewCellData(Object value, EBXField ebxField)
  {
    CellData cellData = new CellData(value);
    if (ebxField.getSchemaNode() == null)
      return cellData;
    if (this.configurationSpec.isEnumerationsExported())
    {
      final SchemaFacetEnumeration facetEnumeration = ebxField.getSchemaNode().getFacetEnumeration();
      cellData.addMetaData(MetaDataType.SCHEMA_FACET_ENUMERATION, facetEnumeration);

    }
    return cellData;
  }

  /**
   * Writes the main target cell and, for a split mapping, one cell for each additional column,
   * taking values from valueForMultiFields. A column missing from that map gets an empty string.
   * All these cells share the field's validation items.
   */
  private void writeRowDataForMultiFields(CellDataSpec spec, Map<Field, Object> valueForMultiFields, boolean broken,
                                          boolean isUsedFKDateTimeFormat) throws DataExchangeException
  {
    FieldMapping<EBXField, Field> fieldMapping = spec.getFieldMapping();
    if (fieldMapping == null)
      return;
    Field targetField = fieldMapping.getTargetField();
    if (targetField == null)
      return;
    EBXField sourceField = fieldMapping.getSourceField();
    // Same source of validation items as in writeCellData: the table's terminal-node report, or
    // the record's report for this field's node.
    List<ValidationReportItem> validationReportItemForEBXField = currentSourceTable.isUnderTerminalNode(spec.getField()
        .getSchemaNode()) ? currentSourceTable.getReportIemsForUnderTerminalNode(spec.getField().getSchemaNode(),
        configurationSpec.getSeveritiesOfValidationMessages()) : getValidationReportItemForRecord((ValidationReport) spec
        .getRecord().getFieldsValidationReport().get(spec.getField().getSchemaNode()));
    CellData cellDataForMultiField = getCellDataForMultiField(valueForMultiFields.get(targetField), sourceField, broken,
        isUsedFKDateTimeFormat, fieldMapping.getTransformationDefinition() != null);
    cellDataForMultiField.addMetaData(MetaDataType.VALIDATION_REPORT, validationReportItemForEBXField);
    dataValues.put((SpreadsheetField) targetField, cellDataForMultiField);
    // Only split mappings have additional columns, and each of those gets its own transformation
    // flag for formatting.
    if (MappingType.SPLIT == fieldMapping.getMappingType())
    {
      //Process additional field mapping.
      for (AdditionalFieldMapping<Field> additionalFieldMapping : fieldMapping.getAdditionalFieldMappings())
      {
        SpreadsheetField additionalField = (SpreadsheetField) additionalFieldMapping.getAdditionalField();
        CellData cellDataForAdditionalMultiField = getCellDataForMultiField(valueForMultiFields.get(additionalField),
            sourceField, broken, isUsedFKDateTimeFormat, additionalFieldMapping.getTransformationDefinition() != null);
        cellDataForAdditionalMultiField.addMetaData(MetaDataType.VALIDATION_REPORT, validationReportItemForEBXField);
        dataValues.put(additionalField, cellDataForAdditionalMultiField);
      }
    }
  }

  /**
   * Always yields a String value. Lists and arrays are joined by newline and null becomes an empty
   * string, so multi-value cells never keep a numeric or date value.
   */
  private CellData getCellDataForMultiField(Object valueForMultiField, EBXField sourceField, boolean broken,
                                            boolean isUsedFKDateTimeFormat, boolean hasFieldMappingTransformation)
      throws DataExchangeException
  {
    Object tmpValue = valueForMultiField;
    if (List.class.isInstance(tmpValue))
      tmpValue = getCellStringForMultiValues(sourceField, (List) tmpValue, isUsedFKDateTimeFormat,
          hasFieldMappingTransformation);
    else if (Object[].class.isInstance(tmpValue))
      tmpValue = getCellStringForMultiValues(sourceField, Arrays.asList((Object[]) tmpValue), isUsedFKDateTimeFormat,
          hasFieldMappingTransformation);
    String value = tmpValue == null ? "" : tmpValue.toString();
    StringBuilder rtnValue = new StringBuilder(value);
    CellData cellData = createNewCellData(rtnValue.toString(), sourceField); // here will add more meta data such as enumeration string of child node.
    cellData.addMetaData(MetaDataType.BROKEN_FOREIGN_KEY, broken);
    return cellData;
  }

  /**
   * Returns the value for each target column of a list-valued field. A split returns the
   * transformation's map as is. A non-split transformation returning a map keeps only entries
   * whose key is a Field, and puts null on the target when the map is empty. Any other result, or
   * the untransformed list, goes to the main target column.
   */
  private Map<Field, Object> getListValues(final EBXRecord record, EBXField column, final List<Object> values,
                                           final FieldMapping fieldMapping, final AdaptationTable referenceTable)
      throws DataExchangeException
  {
    Map<Field, Object> valueForMultiFields = new LinkedHashMap<Field, Object>();
    boolean isSplit = MappingType.SPLIT == fieldMapping.getMappingType();
    boolean hasFieldMappingTransformation = this.fieldMappingTransformation.containsKey(fieldMapping);
    Object transformedValue = values;
    // Only splits and preloaded transformations change the list; otherwise it reaches the target
    // column unchanged.
    if (isSplit || hasFieldMappingTransformation)
    {
      transformedValue = this.doTransformation(record, column, fieldMapping, transformedValue, referenceTable);
      if (isSplit)
        return (Map<Field, Object>) transformedValue;
      if (Map.class.isInstance(transformedValue))
      {
        Map<Object, Object> mappedValues = (Map<Object, Object>) transformedValue;
        if (mappedValues != null && !mappedValues.isEmpty())
        {
          for (Entry<Object, Object> entryValue : mappedValues.entrySet())
          {
            Object tmpKey = entryValue.getKey();
            Object tmpValue = entryValue.getValue();
            if (Field.class.isInstance(tmpKey))
            {
              valueForMultiFields.put((SpreadsheetField) tmpKey, tmpValue);
            }
          }
          return valueForMultiFields;
        }
        else
        {
          valueForMultiFields.put(fieldMapping.getTargetField(), null);
          return valueForMultiFields;
        }
      }
    }
    valueForMultiFields.put(fieldMapping.getTargetField(), transformedValue);
    return valueForMultiFields;
  }

  /**
   * Joins values with newline, formatting each by the field's schema type: passwords become five
   * asterisks, dates use yyyy-MM-dd and times HH:mm:ss. Datetimes use yyyy-MM-dd'T'HH:mm:ss when
   * isUsedFKDateTimeFormat is set and yyyy-MM-dd HH:mm:ss otherwise. A null value becomes an empty
   * string, and a null or empty list returns null.
   */
  private String getCellStringForMultiValues(EBXField column, List<Object> values, boolean isUsedFKDateTimeFormat,
                                             boolean useTransformation) throws DataExchangeException
  {
    if (values == null || values.isEmpty())
      return null;
    final Locale locale = this.session.getLocale();
    final SchemaNode childSchemaNode = column.getSchemaNode();
    final SchemaTypeName childType = childSchemaNode.getXsTypeName();
    SimpleDateFormat dateFormat = null;

    StringBuilder builder = new StringBuilder();
    boolean firstElement = true;
    for (Object value : values)
    {
      String tmpValue = null;
      // After a transformation, strings are treated as already formatted and copied as is, while
      // non-string values are still formatted.
      boolean formatDataAfterTransform = useTransformation ? !String.class.isInstance(value) : true;
      // The password check comes first, so no stored value of a password field reaches the sheet,
      // whether or not a transformation ran.
      if (SchemaTypeName.OSD_PASSWORD.equals(childType))
      {
        tmpValue = "*****";
      }
      else if (!formatDataAfterTransform || (value == null)
          || (AddonStringUtils.isEmpty(value.toString()) && currentSourceTable.isUnderTerminalNode(childSchemaNode)))
      {
        tmpValue = value == null ? "" : value.toString();
      }
      else
      {
        // A new SimpleDateFormat is built for each value in the session locale.
        if (SchemaTypeName.XS_DATE.equals(childType))
        {
          try
          {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            tmpValue = dateFormat.format(value);
          }
          catch (IllegalArgumentException iae)
          {
            // SimpleDateFormat.format throws IllegalArgumentException for a value that is not a
            // date or number; it is reported with the field and table labels and ends the export.
            throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDate(childSchemaNode.getLabel(locale),
                childSchemaNode.getTableNode().getLabel(locale)));
          }

        }
        else if (SchemaTypeName.XS_DATETIME.equals(childType))
        {
          try
          {
            // FK values use the 'T' separated format, other values use a space
            String dateTimeFormat = isUsedFKDateTimeFormat ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss";
            dateFormat = new SimpleDateFormat(dateTimeFormat, locale);
            tmpValue = dateFormat.format(value);
          }
          catch (IllegalArgumentException iea)
          {
            throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDateTime(childSchemaNode.getLabel(locale),
                childSchemaNode.getTableNode().getLabel(locale)));
          }
        }
        else if (SchemaTypeName.XS_TIME.equals(childType))
        {
          try
          {
            dateFormat = new SimpleDateFormat("HH:mm:ss", locale);
            tmpValue = dateFormat.format(value);
          }
          catch (IllegalArgumentException aie)
          {
            throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidTime(childSchemaNode.getLabel(locale),
                childSchemaNode.getTableNode().getLabel(locale)));
          }
        }
        else
        {
          tmpValue = value == null ? "" : value.toString();
        }
      }
      if (!firstElement)
        builder.append("\n");
      builder.append(tmpValue);
      firstElement = false;
    }
    return builder.toString();
  }

  /**
   * Finds the header information column that getHeader made for a source node. A primary-key or
   * enumeration lookup matches a mapping without additional mappings whose target name ends with
   * 'information' or 'label'. Any lookup matches a key column whose additional mappings cover
   * exactly the referenced table's key nodes. It returns null when nothing matches.
   */
  private SpreadsheetField getTargetInformationColumn(EBXField sourceColumn, boolean primaryKey, boolean isEnumeration)
  {
    SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
    Iterator<FieldMapping<EBXField, SpreadsheetField>> iterator = headerInforMainColumnMapping.iterator();
    while (iterator.hasNext())
    {
      FieldMapping<EBXField, SpreadsheetField> fieldMapping = iterator.next();
      if (fieldMapping == null)
        continue;
      if (!fieldMapping.getSourceField().getSchemaNode().equals(sourceSchemaNode))
        continue;
      List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
      SpreadsheetField targetField = fieldMapping.getTargetField();
      String targetFieldName = targetField != null && targetField.getName() != null ? targetField.getName() : "";
      // Primary-key and enumeration information columns are created without additional mappings,
      // while key information columns always get an additional-mapping list, which is how these
      // cases are told apart.
      if (primaryKey && additionalFieldMappings.isEmpty() && targetFieldName.endsWith("information"))
        return targetField;
      if (isEnumeration && additionalFieldMappings.isEmpty() && targetFieldName.endsWith("label"))
        return targetField;
      // compare fk column
      SchemaNode[] additionalColumn = sourceSchemaNode == null ? null : (sourceSchemaNode
          .getFacetOnTableReference() == null ? null : sourceSchemaNode.getFacetOnTableReference().getTablePrimaryKeyNodes());
      // For a node that is not a key, the additional column set is null and cannot equal the
      // non-null list of any mapping, so only key information columns match here.
      if (compareAdditionalFieldMapping(additionalFieldMappings, additionalColumn))
        return fieldMapping.getTargetField();
    }

    return null;
  }

  /**
   * True when both sides are null, or when the sizes match and every additional field's node is
   * among the target nodes; order does not matter. Example: mappings on nodes {id, code} match key
   * nodes [code, id].
   */
  private boolean compareAdditionalFieldMapping(List<AdditionalFieldMapping<Field>> source, SchemaNode[] target)
  {
    if (source == null && target == null)
      return true;
    else if ((source != null && target == null) || (source == null && target != null))
      return false;
    else
    {
      if (source.size() != target.length)
        return false;
      List<SchemaNode> targets = Arrays.asList(target);
      Iterator<AdditionalFieldMapping<Field>> iterator = source.iterator();
      while (iterator.hasNext())
      {
        AdditionalFieldMapping<Field> additionalMapping = iterator.next();
        EBXField col = (EBXField) additionalMapping.getAdditionalField();
        if (targets.indexOf(col.getSchemaNode()) == -1)
          return false;
      }
    }
    return true;
  }

  /**
   * The cell text is the record's label in the session locale. With primary-key permalinks on, a
   * non-empty link into the current dataset's home is added as hyperlink metadata with the anyURI
   * type.
   */
  private CellData processPrimaryKeyInformation(EBXRecord sourceRecord) throws DataExchangeException
  {
    Adaptation ebxRecord = sourceRecord.getAdaptation();
    final Object content = ebxRecord.getLabel(this.configurationSpec.getSession().getLocale());
    CellData cellData = new CellData(content); // it is the primary key col
    if (configurationSpec.isPrimaryKeyPermalinkExported())
    {
      String hyperLink = getHyperlink(this.configurationSpec.getCurrentDataset().getHome(), ebxRecord);
      // An empty link leaves the cell as a plain label, without hyperlink or type metadata.
      if (AddonStringUtils.isEmpty(hyperLink))
        return cellData;
      cellData.addMetaData(MetaDataType.HYPERLINK, hyperLink);
      cellData.addMetaData(MetaDataType.SCHEMA_TYPE_NAME, SchemaTypeName.XS_ANY_URI);
    }
    return cellData;
  }

  /**
   * Builds nested information column labels as 'parent - child'; with no parent it returns the
   * child label, or an empty string. Example: parent 'Order' and child 'Customer' give 'Order -
   * Customer'.
   */
  private String optimizeColumnHeader(String parentNodeLabel, String childNodelLabel)
  {
    if (AddonStringUtils.isEmpty(parentNodeLabel))
      return AddonStringUtils.isEmpty(childNodelLabel) ? "" : childNodelLabel;
    StringBuffer columnLabel = new StringBuffer();
    columnLabel.append(parentNodeLabel);
    columnLabel.append(" ");
    columnLabel.append("-");
    columnLabel.append(" ");
    columnLabel.append(childNodelLabel);
    return columnLabel.toString();
  }

  /**
   * Link lengths are checked against EXCEL_MAXIMUM_CELL_CONTENT_LENGTH. The exception thrown for a
   * longer link is not a row error, so transform does not catch it and the export ends.
   */
  private String getHyperlink(AdaptationHome adaptationHome, Adaptation adaptation) throws DataExchangeException
  {
    final String address = getLinkToRecord(adaptationHome, adaptation, configurationSpec.getBaseURL());
    if (!AddonStringUtils.isEmpty(address))
    {
      // check length
      if (address.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
      {
        throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
      }
    }
    return address;
  }

  /**
   * A missing base URL fails even when there is no record to link, while a null record yields an
   * empty link. For a live home, the URL selects by home key, dataset reference and record XPath;
   * for a version home or no home, it selects the record itself. Every link gets scope FULL.
   */
  private String getLinkToRecord(AdaptationHome adaptationHome, Adaptation adaptation, String baseURL)
      throws DataExchangeException
  {
    if (AddonStringUtils.isEmpty(baseURL))
    {
      throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidBaseURL());
    }
    if (adaptation == null)
      return "";
    final UIHttpManagerComponent managerComponent = UIHttpManagerComponent.createWithBaseURI(baseURL);
    if (adaptationHomeIsSnapshot || adaptationHome == null)
    {
      managerComponent.selectInstanceOrOccurrence(adaptation);
    }
    else
    {
      managerComponent.select(adaptationHome.getKey(), adaptation.getDatasetReference(), adaptation.toXPathExpression());
    }
    managerComponent.setScope(UIHttpManagerComponent.Scope.FULL);
    return managerComponent.getURIWithParameters();
  }

  /**
   * This export has no per-record pre- or post-checks; both validators let every record continue.
   */
  @Override
  protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
  {
    return ValidatorStatus.CONTINUE;

  }

  @Override
  protected ValidatorStatus preValidate(Record srcRecord)
  {
    return ValidatorStatus.CONTINUE;
  }

  /**
   * The order matters. The configuration type is checked before the cast, the session is set
   * before validateDataSpec reads it, and the data source needs the home chosen here. An export
   * with no record to write fails before startApplication.
   */
  @Override
  protected void initialize(DataExchangeSpec spec) throws DataExchangeException
  {
    this.validateInputParameters(spec);
    this.configurationSpec = (SpreadsheetExportConfigurationSpec) spec.getConfigurationSpec();
    this.session = this.configurationSpec.getSession();
    validateDataSpec();
    // A version home is read directly; any other home gets a snapshot here, which endApplication
    // closes.
    this.adaptationHomeIsSnapshot = this.configurationSpec.getCurrentDataset().getHome().isVersion();
    if (this.adaptationHomeIsSnapshot)
      this.adaptationHome = this.configurationSpec.getCurrentDataset().getHome();
    else
      this.adaptationHome = CommonUtils.getInstance().createSnapshot(spec.getConfigurationSpec());
    this.dataSource = new EBXDataSource(spec, this.adaptationHome, true, this.adaptationHomeIsSnapshot, this.tablesContent);
    this.dataTarget = new SpreadsheetDataTarget(spec);
    boolean noRecordExported = ((EBXDataSource) this.dataSource).isEmpty(true);
    if (noRecordExported)
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
    }
  }

  private void validateInputParameters(DataExchangeSpec spec) throws DataExchangeException
  {
    if (!SpreadsheetExportConfigurationSpec.class.isInstance(spec.getConfigurationSpec()))
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    }
  }

  /**
  * Validate data from Data Spec
  *
  * @throws DataExchangeException
  */
  private void validateDataSpec() throws DataExchangeException
  {
    // Fails early on unusable mappings: no table mappings, too many sheets for EXCEL2003, a source
    // table labelled like the reference sheet, every mapping lacking a target table, or every
    // source table hidden from the session.
    TableMappingList<EBXField, SpreadsheetField> tableMappings = this.spec.getApplicationMapping().getTableMappings();
    if (tableMappings == null || tableMappings.isEmpty())
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
    // check excel version to verify if sheets exceed excel limitation
    SpreadsheetFileFormat fileFormat = configurationSpec.getFileFormat();
    if (fileFormat == SpreadsheetFileFormat.EXCEL2003)
    {
      // The reference sheet takes one of the 255 sheets this check allows for EXCEL2003. Example:
      // with it included, 255 table mappings fail and 254 pass.
      int maxSheetAllowed = 255;
      if (configurationSpec.isReferenceSheetIncluded())
        maxSheetAllowed--;
      if (tableMappings.getSize() > maxSheetAllowed)
        throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelSheetExceed());
    }
    boolean isAllTableHidden = true;
    int violatedTableMappingCounter = 0;
    Iterator<TableMapping<EBXField, SpreadsheetField>> tableMappingsIterator = tableMappings.iterator();
    while (tableMappingsIterator.hasNext())
    {
      TableMapping tableMapping = tableMappingsIterator.next();
      if (tableMapping == null || tableMapping.getTargetTable() == null)
      {
        ++violatedTableMappingCounter;
        continue;
      }
      EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
      SchemaNode sourceTableNode = sourceTable.getTableNode();
      String sourceTableName = sourceTableNode.getLabel(this.session);
      // The label is compared case-insensitively, so 'REFERENCE TABLE MAPPING' also clashes with
      // the reference sheet name.
      if (configurationSpec.isReferenceSheetIncluded() && "Reference table mapping".equalsIgnoreCase(sourceTableName))
        throw new DataExchangeException(AdixErrorMessages.get_Export_ErrorDuplicatedReferenceSheetName());
      Adaptation dataset;
      // When related tables are exported, a source table may live in another dataset, and
      // permission is checked against that dataset.
      if (((FileExportConfigurationSpec) configurationSpec).isDataFromReferencedTablesExported()
          || ((FileExportConfigurationSpec) configurationSpec).isDataReferencingSelectedRecordExported())
      {
        if (sourceTable.getAdaptationTable().getContainerAdaptation().equals(this.configurationSpec.getCurrentDataset()))
          dataset = this.configurationSpec.getCurrentDataset();
        else
          dataset = sourceTable.getAdaptationTable().getContainerAdaptation();
      }
      else
        dataset = this.configurationSpec.getCurrentDataset();
      AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(this.session, dataset, sourceTableNode);
      if (!permission.isHidden())
        isAllTableHidden = false;
    }
    // Only mappings that are all unusable make this fail; some null or targetless entries are
    // tolerated and are counted only here.
    if (violatedTableMappingCounter == tableMappings.getSize())
      throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
    if (isAllTableHidden)
      throw new DataExchangeException(AdixErrorMessages.get_Export_NoPermissionExport());
  }

  /**
   * The cache is keyed by table node and dataset name, so the same table in two datasets resolves
   * separately. A miss clears both current fields, which disables transform and endTable for this
   * table.
   */
  private void loadTableMappingBySource(EBXSourceTable ebxSourceTable)
  {
    TableMapping tableMapping = tableMappingCachingMap.get(new TableMappingKey(ebxSourceTable.getTableNode(), ebxSourceTable
        .getAdaptationTable().getContainerAdaptation().getAdaptationName()));
    if (tableMapping != null)
    {
      currentTableMapping = tableMapping;
      currentTargetTable = (SpreadsheetTable) tableMapping.getTargetTable();
    }
    else
    {
      currentTableMapping = null;
      currentTargetTable = null;
    }
  }

  /**
   * Builds the header cells and, along the way, headerInforMainColumnMapping and
   * referenceColumnDatas for transform. Columns are visited in target index order. Primary-key,
   * enumeration and key information columns are inserted before their mapped columns, and list
   * groups go to getHeaderForMultipleComplex. A cell is then added for each remaining valid
   * mapping and its split columns, and a duplicated target throws.
   */
  private Map<SpreadsheetField, CellData> getHeader(FieldMappingList<EBXField, Field> fieldMappingList,
      EBXSourceTable sourceTable) throws DataExchangeException
  {
    boolean isPkInformationCaptured = false;
    Map<SpreadsheetField, CellData> headerCells = new TreeMap<SpreadsheetField, CellData>(spreadSheetFieldComparator);
    Set<Path> paths = sourceTable.getMainFieldPaths();
    Set<SchemaNode> primaryKeys = sourceTable.getColumnPKs();

    this.headerInforMainColumnMapping = new FieldMappingList<EBXField, SpreadsheetField>(); // include: pk info, enum info, fk infor, plus the rest info
    this.referenceColumnDatas = new HashMap<EBXField, ReferenceColumnData>();

    // collect all the enum and pk columns and add into field mapping
    Set<Path> mainColumnInView = new HashSet<Path>();
    Map<Column, FieldMapping<EBXField, Field>> mappingSortedByTargetFieldIndex = getMappingSortedByTargetFieldIndex(
        sourceTable, fieldMappingList);
    for (Entry<Column, FieldMapping<EBXField, Field>> mapping : mappingSortedByTargetFieldIndex.entrySet())
    {
      Column column = mapping.getKey();
      FieldMapping<EBXField, Field> fieldMapping = mapping.getValue();
      final SchemaNode schemaNode = column.getSchemaNode();
      SpreadsheetField targetColumn = null;
      if (fieldMapping != null)
      {
        targetColumn = (SpreadsheetField) fieldMapping.getTargetField();
        currentIndex = targetColumn.getIndex();
      }
      // A complex node repeated more than once is a list group. Its children get header handling
      // of their own, and the group itself gets no column.
      if (schemaNode.isComplex() && schemaNode.getMaxOccurs() > 1)
      {
        getHeaderForMultipleComplex(fieldMappingList, headerCells, schemaNode, mainColumnInView, schemaNode
            .getLabel(this.configurationSpec.getLocale()));
        continue;
      }
      // A mapping whose transformation is marked no-export gets no header cell and no information
      // columns.
      if ((fieldMapping != null) && (fieldMapping.hasTransformationDefinition())
          && (TransformationUtils.getInstance().isNoExport(fieldMapping.getTransformationDefinition())))
      {
        EBXField referenceField = fieldMapping.getReferenceField();
        if (referenceField != null)
          mainColumnInView.add(schemaNode.getPathInAdaptation());
        continue;
      }
      final Path columnPath = schemaNode.getPathInAdaptation();
      final String columnPathStr = columnPath.format();
      // Skipped: hidden columns among the main paths, computed fields when they are not included,
      // and nodes hidden in views declared on the model.
      if ((column.getPermission() != null) && (column.getPermission().isHidden()) && (paths.contains(columnPath))
          || (!configurationSpec.isComputedValueIncluded() && computedFields.contains(columnPath))
          || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(schemaNode))
        continue;
      mainColumnInView.add(columnPath);
      // Only the first key field met produces the primary-key information column, matching the
      // pkInformationCaptured rule in transform.
      final boolean isPrimaryKeyExport = !isPkInformationCaptured && this.configurationSpec.isPrimaryKeyLabelExported()
          && primaryKeys.contains(schemaNode);
      final boolean isEnumExport = (!column.isTableReferenceColumn()) && (schemaNode.getFacetEnumeration() != null)
          && this.configurationSpec.isEnumerationLabelExported();
      if (fieldMapping != null && (isPrimaryKeyExport || isEnumExport))
      {
        if (isPrimaryKeyExport)
        {
          // reorderColumnByUpdatingFieldMapping is called with +1 at currentIndex, and the new
          // information column is then placed at that same index.
          reorderColumnByUpdatingFieldMapping(fieldMappingList, currentIndex, 1);
          // The header text is the table label plus ' information', and the field name is the
          // column path plus ' information'; getTargetInformationColumn relies on that
          // 'information' suffix.
          final String pkContent = schemaNode.getTableNode().getLabel(this.configurationSpec.getLocale()) + " information";
          SpreadsheetField spreadsheetColumn = new SpreadsheetField(currentIndex, columnPathStr + " information", pkContent);
          CellData cellData = new CellData(pkContent);
          headerCells.put(spreadsheetColumn, cellData);
          isPkInformationCaptured = true;
          FieldMapping<EBXField, SpreadsheetField> headerPrimaryKeyInformationFieldMapping = new FieldMapping<EBXField, SpreadsheetField>(
              new EBXField(schemaNode), spreadsheetColumn);
          headerInforMainColumnMapping.add(headerPrimaryKeyInformationFieldMapping);
        }
        if (isEnumExport)
        {
          // After a primary-key column was inserted, the index is read again from the mapped
          // column, so the enumeration column is inserted at that column's current position too.
          if (targetColumn != null && this.configurationSpec.isPrimaryKeyLabelExported())
            currentIndex = targetColumn.getIndex();
          reorderColumnByUpdatingFieldMapping(fieldMappingList, currentIndex, 1);
          final String enumContent = getEnumerationFieldLabel(schemaNode, this.configurationSpec.getLocale());
          final String enumFieldName = getEnumerationFieldLabel(columnPathStr);
          SpreadsheetField spreadsheetColumn = new SpreadsheetField(currentIndex, enumFieldName, enumContent);
          CellData cellData = new CellData(enumContent);
          headerCells.put(spreadsheetColumn, cellData);
          FieldMapping<EBXField, SpreadsheetField> headerEnumerationInformationFieldMapping = new FieldMapping<EBXField, SpreadsheetField>(
              new EBXField(schemaNode), spreadsheetColumn);
          headerInforMainColumnMapping.add(headerEnumerationInformationFieldMapping);
        }
        if (targetColumn != null)
          currentIndex = targetColumn.getIndex();
      }
      // Key information columns are built per key column only when key labels are exported.
      if ((column.isTableReferenceColumn()) && this.configurationSpec.isForeignKeyLabelExported())
      {
        headerCells.putAll(getFKColumn(fieldMappingList, column));
      }
    }
    // check conflict because if use spreadsheet label as target field name, we cant check duplicate!!!
    List<FieldMapping> invalidFieldMappings = CommonUtils.getInstance().getDuplicateFieldMappings(fieldMappingList,
        ADDITIONAL_FIELD_MAPPING_COMPARATOR);
    Iterator<FieldMapping<EBXField, Field>> fieldMappingIterator = fieldMappingList.iterator();
    while (fieldMappingIterator.hasNext())
    {
      FieldMapping<EBXField, Field> fieldMapping = fieldMappingIterator.next();
      // Mappings that are flagged invalid or ignored get no header cell, and neither do
      // multi-valued fields inside list groups.
      if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping) || this.ignoreFieldMapping.contains(fieldMapping))
        continue;
      EBXField sourceField = fieldMapping.getSourceField();
      SchemaNode sourceSchemaNode = sourceField.getSchemaNode();
      if (sourceSchemaNode != null
          && (isInvalidEBXFieldPath(sourceSchemaNode, configurationSpec.isComputedValueIncluded()) || ignoreMultiValuesInListGroup(sourceSchemaNode)))
        continue;
      SpreadsheetField col = (SpreadsheetField) fieldMapping.getTargetField();
      currentIndex = col.getIndex();
      // The header text prefers the column's label, then its name, and falls back to an empty
      // string.
      String labelOrName = AddonStringUtils.isEmpty(col.getLabel()) ? col.getName() : col.getLabel();
      headerCells.put(col, new CellData(AddonStringUtils.isEmpty(labelOrName) ? "" : labelOrName));
      if (MappingType.SPLIT == fieldMapping.getMappingType())
      {
        // add the columns of the additional field mappings to the header
        listingSplitColumn(fieldMapping, headerCells);
      }
      // The duplicate check applies only to columns that have a source; no-source columns are
      // never rejected here.
      if (!FieldBridge.isSpreadsheetFieldNoSource(col) && invalidFieldMappings.contains(fieldMapping))
      {
        final String sourceLabelOrName = AddonStringUtils.isEmpty(sourceField.getLabel()) ? sourceField.getName()
            : sourceField.getLabel();
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Validation_InvalidTargetFieldOfFieldMapping(sourceLabelOrName, labelOrName,
                currentSourceTable.getTableNode().getLabel(this.session.getLocale()), labelOrName));
      }
    }
    return headerCells;
  }

  /**
   * Adds a header cell for each additional target of a split mapping, in
   * ADDITIONAL_FIELD_MAPPING_COMPARATOR order and skipping ignored ones. The header text is the
   * field's name, not its label.
   */
  private void listingSplitColumn(FieldMapping fieldMapping, Map<SpreadsheetField, CellData> headerCells)
  {
    if (fieldMapping == null)
      return;
    List additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
    if (additionalFieldMappings == null || additionalFieldMappings.isEmpty())
      return;
    Iterator additionalFieldMappingIterator = AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(
        additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
    while (additionalFieldMappingIterator.hasNext())
    {
      AdditionalFieldMapping<Field> additionalFieldMapping = (AdditionalFieldMapping) additionalFieldMappingIterator.next();
      if (this.ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
        continue;
      if (additionalFieldMapping == null)
        continue;
      Field additionalField = additionalFieldMapping.getAdditionalField();
      if (additionalField != null)
      {
        headerCells.put((SpreadsheetField) additionalField, new CellData(
            AddonStringUtils.isEmpty(additionalField.getName()) ? "" : additionalField.getName()));
      }
    }
  }

  /**
   * fkInforColumns is reset for each key column, so duplicate information labels are only
   * suppressed within one key. A key inside a list group returns no cells here.
   */
  private Map<SpreadsheetField, CellData> getFKColumn(FieldMappingList fieldMappingList, Column column) throws DataExchangeException
  {
    this.fkInforColumns = new HashMap<SchemaNode, Set<String>>();
    Map<SpreadsheetField, CellData> headerCells = new LinkedHashMap<SpreadsheetField, CellData>();
    ColumnOnTableReference fkColumn = (ColumnOnTableReference) column;
    final SchemaNode schemaNode = fkColumn.getSchemaNode();
    if (schemaNode.isComplex() && schemaNode.getMaxOccurs() > 1)
      return headerCells; // an FK under a list group is not handled here
    Set<EBXLinkField> ebxLinkFields = getEBXLinkFields(fkColumn, this.configurationSpec.getLocale());
    processEBXLinkFields(fieldMappingList, headerCells, schemaNode, ebxLinkFields, "", false);
    return headerCells;
  }

  /**
   * For each link path of a key that has a field mapping, creates the key's own information
   * column, then recursively the columns of its nested references. The cloned link fields are
   * recorded in the field's ReferenceColumnData for getInformationFKSingleColumn. Link paths of
   * the same source field share one ReferenceColumnData.
   */
  private void processEBXLinkFields(FieldMappingList fieldMappingList, Map<SpreadsheetField, CellData> headerCells,
      SchemaNode schemaNode, Set<EBXLinkField> ebxLinkFields, String labelOfListGroup, boolean isUnderTerminalNode)
      throws DataExchangeException
  {
    for (EBXLinkField ebxLinkField : ebxLinkFields)
    {
      final FieldMapping<EBXField, SpreadsheetField> fieldMapping = findInFieldMapping(fieldMappingList, schemaNode, ebxLinkField);
      if (fieldMapping == null)
        continue;
      final EBXField sourceField = fieldMapping.getSourceField();
      final ReferenceColumnData refColumnData;
      if (this.referenceColumnDatas.get(sourceField) == null)
      {
        refColumnData = new ReferenceColumnData(sourceField);
        this.referenceColumnDatas.put(sourceField, refColumnData);
      }
      else
        refColumnData = this.referenceColumnDatas.get(sourceField);
      final SpreadsheetField targetColumn = fieldMapping.getTargetField();
      // With no target column, the cursor moves on by one instead of jumping to the mapped index.
      if (targetColumn == null)
        currentIndex++;
      else
        currentIndex = targetColumn.getIndex();
      String label = sourceField.getLabel();
      // optimize fk column label under list group!!!!
      if (!AddonStringUtils.isEmpty(labelOfListGroup))
        label = AdixAPIHelperImp.getInstance().getForeignKeyAndChildOfListGroupLabel(labelOfListGroup, label);
      FieldMapping<EBXField, SpreadsheetField> tmpFieldMappingInfo = createMappingForInformationColumn(headerCells,
          schemaNode, label, fieldMappingList);
      // A null result means the label duplicates an information column already made for this key
      // node, so nothing is recorded for it.
      if (tmpFieldMappingInfo != null)
        this.headerInforMainColumnMapping.add(tmpFieldMappingInfo);
      List<EBXLinkField> childLinkFields = new LinkedList<EBXLinkField>();
      fetchHeaderCellsForFKInformation(headerCells, ebxLinkField, label, null, fieldMappingList, childLinkFields, refColumnData,
          isUnderTerminalNode);
      refColumnData.getChildLinkFields().put(ebxLinkField, childLinkFields);
      currentIndex = targetColumn == null ? currentIndex : targetColumn.getIndex();
    }
  }

  /**
   * Recurses down the reference chain, creating one information column per level, labelled by the
   * accumulated 'parent - child' path. linkField accumulates the chain through
   * setChildEBXLinkField, so each level stores a clone of it as its key. The recursion stops when
   * a link has no reference field.
   */
  private void fetchHeaderCellsForFKInformation(Map<SpreadsheetField, CellData> headerCells, EBXLinkField currentFK,
      String parentLabel, EBXLinkField linkField, FieldMappingList<EBXField, SpreadsheetField> fieldMappingList,
      List<EBXLinkField> childLinkField, ReferenceColumnData refColumnData, boolean isUnderTerminalNode)
      throws DataExchangeException
  {
    EBXLinkField referenceField = currentFK.getReferenceField();
    if (referenceField == null)
      return;
    SchemaNode schemaNode = currentFK.getSchemaNode();
    if (linkField == null)
      linkField = new EBXLinkField(currentFK.getReferenceTable(), schemaNode, this.session.getLocale());
    else
      AdixAPIHelperImp.getInstance().setChildEBXLinkField(linkField,
          new EBXLinkField(currentFK.getReferenceTable(), schemaNode, this.session.getLocale()));
    String columnLabel = optimizeColumnHeader(parentLabel, currentFK.getLabel());
    FieldMapping<EBXField, SpreadsheetField> fkInforMapping = createMappingForInformationColumn(headerCells, schemaNode,
        columnLabel, fieldMappingList);
    if (fkInforMapping != null)
    {
      // A clone is stored because deeper levels keep extending linkField; storing the object
      // itself would let later levels change keys already recorded.
      EBXLinkField cloneLinkField = FieldBridge.clone(linkField);
      refColumnData.getFkInforMappings().put(cloneLinkField, fkInforMapping);
      childLinkField.add(cloneLinkField);
      // Under a terminal node, the mapping is also listed in headerInforMainColumnMapping, so
      // getTargetInformationColumn can find it during writeFKColumn's walk of the chain.
      if (isUnderTerminalNode)
        this.headerInforMainColumnMapping.add(fkInforMapping);
    }
    fetchHeaderCellsForFKInformation(headerCells, referenceField, columnLabel, linkField, fieldMappingList, childLinkField,
        refColumnData, isUnderTerminalNode);
  }

  /**
   * Creates an information column at currentIndex and advances the cursor by one. Its additional
   * mappings hold the referenced table's key nodes, which is how getTargetInformationColumn
   * recognises it. Returns null when this key node already has a column with the same header text.
   */
  private FieldMapping<EBXField, SpreadsheetField> createMappingForInformationColumn(Map<SpreadsheetField, CellData> headerCells,
      SchemaNode schemaNode, String columnLabel, FieldMappingList<EBXField, SpreadsheetField> fieldMappingList)
      throws DataExchangeException
  {
    String content = getTableLabelExtraInformation(columnLabel);
    Set<String> columnContent = fkInforColumns.get(schemaNode);
    // Duplicates are detected per key node through fkInforColumns, which getFKColumn and
    // getHeaderForMultipleComplex reset for each key.
    if (columnContent != null && columnContent.contains(content))
      // duplicated fk information column => no fkey information column for it
      return null;
    reorderColumnByUpdatingFieldMapping(fieldMappingList, currentIndex, 1);
    EBXField ebxField = new EBXField(schemaNode);
    SpreadsheetField spreadsheetColumn = new SpreadsheetField(currentIndex, content, content);
    FieldMapping<EBXField, SpreadsheetField> fieldMapping = new FieldMapping<EBXField, SpreadsheetField>(ebxField,
        spreadsheetColumn);
    // These additional mappings identify the column in getTargetInformationColumn; they are not
    // written as extra cells.
    fieldMapping.setAdditionalFieldMappings(getReferenceField(schemaNode.getFacetOnTableReference()));
    if (columnContent == null)
    {
      Set<String> spreadsheetColumnNames = new HashSet<String>();
      spreadsheetColumnNames.add(content);
      fkInforColumns.put(schemaNode, spreadsheetColumnNames);
    }
    else
    {
      columnContent.add(content);
    }
    CellData cellData = new CellData(content);
    headerCells.put(spreadsheetColumn, cellData);
    currentIndex++;
    return fieldMapping;
  }

  /**
   * One additional mapping per key node of the referenced table; an empty list when the node
   * references no table.
   */
  private List<AdditionalFieldMapping<Field>> getReferenceField(SchemaFacetTableRef facetTableRef) throws DataExchangeException
  {
    List<AdditionalFieldMapping<Field>> refernceFields = new ArrayList<AdditionalFieldMapping<Field>>();
    if (facetTableRef == null)
      return refernceFields;
    final SchemaNode[] nodes = facetTableRef.getTablePrimaryKeyNodes();
    for (int i = 0; i < nodes.length; i++)
    {
      final AdditionalFieldMapping<Field> additionalMapping = new AdditionalFieldMapping<Field>(new EBXField(nodes[i]));
      refernceFields.add(additionalMapping);
    }
    return refernceFields;
  }

  /**
   * Expands a key column into link fields, one per part of the referenced key. A part that is
   * itself a key, when the column is not a list, expands recursively, each nested link wrapped in
   * a link for that part. Example: a key of (code, country), where country references a two-part
   * key, yields three link fields.
   */
  private Set<EBXLinkField> getEBXLinkFields(ColumnOnTableReference fkColumn, Locale locale) throws DataExchangeException
  {
    Set<EBXLinkField> ebxLinkFields = new LinkedHashSet<EBXLinkField>();
    Iterator<Column> iterator = fkColumn.getTableReferenceParts();
    while (iterator.hasNext())
    {
      Column child = iterator.next();
      SchemaNode childSchemaNode = child.getSchemaNode();
      // Parts of a list-valued key are not expanded, so each part gives a single link field.
      if (child.isTableReferenceColumn() && !fkColumn.isList())
      {
        ColumnOnTableReference childRef = (ColumnOnTableReference) child;
        Set<EBXLinkField> childEBXLinkFields = getEBXLinkFields(childRef, locale);
        for (EBXLinkField childEBXLinkField : childEBXLinkFields)
        {
          final EBXLinkField ebxLinkField = new EBXLinkField(null, childSchemaNode, locale);
          ebxLinkField.setReferenceField(childEBXLinkField);
          ebxLinkFields.add(ebxLinkField);
        }
      }
      else
      {
        final EBXLinkField ebxLinkField = new EBXLinkField(null, childSchemaNode, locale);
        ebxLinkFields.add(ebxLinkField);
      }
    }

    return ebxLinkFields;
  }

  /**
   * Compares schema nodes against the table's key node set.
   */
  private boolean isPrimaryKey(EBXField column)
  {
    return this.currentSourceTable.getColumnPKs().contains(column.getSchemaNode());
  }

  /**
   * Compares field objects against the table's key field set, which getHeaderForMultipleComplex
   * extends with keys found inside list groups.
   */
  private boolean isForeignKey(EBXField column)
  {
    return this.currentSourceTable.getColumnFKs().contains(column);
  }

  private void setWaitingMessage(String label)
  {
    if (this.progressInformation != null)
    {
      UserMessage waitingMessage = DataExchangeInfoMessages.get_Ui_Label_Export_ProgressBarLabel(label);
      this.progressInformation.setWaitingMessage(waitingMessage.formatMessage(this.session.getLocale()));
    }
  }

  /**
   * Marks the spreadsheet target as stopped before throwing the cancel exception that ends the
   * export.
   */
  private void checkUserStopAction() throws DataExchangeException
  {
    if (progressInformation != null && this.progressInformation.isCancel())
    {
      if (SpreadsheetDataTarget.class.isInstance(this.dataTarget))
      {
        ((SpreadsheetDataTarget) this.dataTarget).setProcessStopped(true);
      }
      throw new DataExchangeException(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
    }
  }

  @Override
  protected Locale getLocaleForNumberFormat()
  {
    return this.configurationSpec.getSession().getLocale();
  }

  /**
   * Rejects a mapping, with a warning on the result, when its spreadsheet column has no source, or
   * when its source field has none and the mapping is not DIRECT. Returns false otherwise.
   */
  @Override
  public boolean isInvalidNoSourceField(FieldMapping<EBXField, Field> fieldMapping)
  {
    // a target spreadsheet field without source => warning to user
    SpreadsheetField targetField = (SpreadsheetField) fieldMapping.getTargetField();
    if (FieldBridge.isSpreadsheetFieldNoSource(targetField))
    {
      DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
          DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(targetField.getLabel(),
              currentTargetTable.getSheetName()));
      return true;
    }
    else if (FieldBridge.isEBXFieldNoSource(fieldMapping.getSourceField())
        && !MappingType.DIRECT.equals(fieldMapping.getMappingType()))
    {
      DataExchangeResultBridge.setWarningMessage(
          (DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
          DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(targetField.getLabel(),
              currentTargetTable.getSheetName()));
      return true;
    }
    return false;
  }

  /**
   * Sorts the list returned by getSourceTables with the cached mappings; skipped when there is no
   * mapping cache.
   */
  private void sortEBXSourceTables()
  {
    if (this.tableMappingCachingMap != null)
    {
      EBXSourceTableComparator comparator = new EBXSourceTableComparator(this.tableMappingCachingMap);
      Collections.sort(((EBXDataSource) dataSource).getSourceTables(), comparator);
    }
  }

  /**
   * Collects items of each configured severity, in the severity set's iteration order. Returns
   * null when there is no report or no configured severity, which callers use to skip all message
   * handling.
   */
  private List<ValidationReportItem> getValidationReportItemForRecord(ValidationReport recordValidationReport)
  {
    if (recordValidationReport == null)
      return null;
    Set<Severity> severities = configurationSpec.getSeveritiesOfValidationMessages();
    if (severities == null || severities.isEmpty())
      return null;
    List<ValidationReportItem> validationReportItems = new LinkedList<ValidationReportItem>();
    for (Iterator<Severity> iterator = severities.iterator(); iterator.hasNext();)
    {
      Severity severity = iterator.next();
      ValidationReportItemIterator validationReportItemIterator = recordValidationReport.getItemsOfSeverity(severity);
      try
      {
        while (validationReportItemIterator.hasNext())
        {
          ValidationReportItem nextItem = validationReportItemIterator.nextItem();
          validationReportItems.add(nextItem);
        }
      }
      finally
      {
        // Each item iterator is closed even when reading it fails.
        validationReportItemIterator.close();
      }
    }
    return validationReportItems;
  }

  /**
   * The message sheet's index is the table mapping count, plus one when a reference sheet is
   * included. Example: 3 mappings with a reference sheet give 4, while the reference sheet gets 3.
   */
  private void writeMessageRecordSheet(String sheetName) throws DataExchangeException
  {
    TableMappingList tableMappings = this.spec.getApplicationMapping().getTableMappings();
    int sheetIndex = tableMappings.getSize();
    if (this.configurationSpec.isReferenceSheetIncluded())
      sheetIndex++;
    SpreadsheetDataTarget target = (SpreadsheetDataTarget) this.dataTarget;
    target.writeValidationMessagesSheet(new SpreadsheetTable(sheetName, sheetIndex), this.validationReportItemOfTable);
  }

  /**
   * Walks a list group's children recursively, skipping nested lists and nodes hidden in views.
   * Mapped plain children get a header cell, preceded by an enumeration label column when enabled.
   * Mapped key children join the table's key set, so transform treats them as keys, and get
   * information columns through processEBXLinkFields using the group's label.
   */
  private void getHeaderForMultipleComplex(FieldMappingList<EBXField, Field> fieldMappingList,
      Map<SpreadsheetField, CellData> headerCells, SchemaNode complexNode, Set<Path> mainColumnInView, String labelOfListGroup)
      throws DataExchangeException
  {
    if (CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(complexNode))
      return;
    SchemaNode[] nodesChildren = complexNode.getNodeChildren();
    for (SchemaNode nodeChildren : nodesChildren)
    {
      // Only single-occurrence children are handled; a nested repeated node gets no header here.
      if (nodeChildren.getMaxOccurs() > 1 || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(nodeChildren))
        continue;
      mainColumnInView.add(nodeChildren.getPathInAdaptation());
      if (nodeChildren.isComplex())
        getHeaderForMultipleComplex(fieldMappingList, headerCells, nodeChildren, mainColumnInView, labelOfListGroup);
      else
      {
        FieldMapping<EBXField, SpreadsheetField> childFieldMapping = findInFieldMapping(fieldMappingList, nodeChildren, null);
        if (childFieldMapping != null)
        {
          // The label of the annotation of the EBX column mapped with the spreadsheet column exported in the header.
          SpreadsheetField targetField = childFieldMapping.getTargetField();
          SchemaFacetTableRef facetOnTableReference = nodeChildren.getFacetOnTableReference();
          if (facetOnTableReference == null)
          {
            if (nodeChildren.getFacetEnumeration() != null && this.configurationSpec.isEnumerationLabelExported())
            {
              currentIndex = targetField.getIndex();
              reorderColumnByUpdatingFieldMapping(fieldMappingList, currentIndex, 1);
              final String enumFieldLabel = getEnumerationFieldLabel(targetField.getLabel());
              final String enumFieldName = getEnumerationFieldLabel(nodeChildren.getPathInAdaptation().format());
              SpreadsheetField labelColumn = new SpreadsheetField(currentIndex, enumFieldName, enumFieldLabel);
              FieldMapping<EBXField, SpreadsheetField> headerEnumLabelInformationFieldMapping = new FieldMapping<EBXField, SpreadsheetField>(
                  new EBXField(nodeChildren), labelColumn);
              headerInforMainColumnMapping.add(headerEnumLabelInformationFieldMapping);
              headerCells.put(labelColumn, new CellData(enumFieldLabel));
            }
            CellData cellData = new CellData(targetField.getLabel());
            headerCells.put(targetField, cellData);
          }
          else
          {
            // Adding the child to the key set makes isForeignKey true for it in transform.
            currentSourceTable.getColumnFKs().add(childFieldMapping.getSourceField());
            // Reset for each key child, as getFKColumn does for top-level keys.
            fkInforColumns = new HashMap<SchemaNode, Set<String>>();
            if (!this.configurationSpec.isForeignKeyLabelExported())
            {
              CellData cellData = new CellData(targetField.getLabel());
              headerCells.put(targetField, cellData);
            }
            else
            {
              Set<EBXLinkField> ebxLinkFields = getEBXLinkFields(facetOnTableReference, this.session.getLocale());
              processEBXLinkFields(fieldMappingList, headerCells, nodeChildren, ebxLinkFields, labelOfListGroup, true);
            }

          }
        }
      }
    }
  }

  private CellData createEmptyCellData()
  {
    return new CellData(null);
  }

  /**
   * Records a row error. A trailing period is removed from the cause before it is embedded in the
   * row message. When the target has an ExportResultImpl, the invalid count is increased and the
   * message stored against the row; otherwise only the bare cause is set on the overall result.
   */
  private void setErrorForEachRow(String sourceTableLabel, String sheetName, UserMessage errorMessage, int rowIndex)
  {
    UserMessage rowErrorMessage = AdixErrorMessages.get_Export_Message_RecordExcelHasErrorBecause(rowIndex,
        sourceTableLabel, sheetName, errorMessage);
    if ((errorMessage != null))
    {
      String formattedErrorMessage = errorMessage.formatMessage(this.configurationSpec.getLocale());
      // The cause is only reformatted when it ends with a period; otherwise the message built
      // above keeps the original cause object.
      if ((formattedErrorMessage != null) && (formattedErrorMessage.endsWith(".")))
      {
        formattedErrorMessage = ValidationDataUtils.getInstance().removeRedundantCharacter(formattedErrorMessage, ".");
        rowErrorMessage = AdixErrorMessages.get_Export_Message_RecordExcelHasErrorBecause(rowIndex,
            sourceTableLabel, sheetName, formattedErrorMessage);
      }
    }
    final SpreadsheetDataTarget spreadsheetDataTarget = (SpreadsheetDataTarget) this.dataTarget;
    final ExportResult exportResult = spreadsheetDataTarget.getExportResult();
    if (ExportResultImpl.class.isInstance(exportResult))
    {
      ExportResultImpl exportResultImpl = (ExportResultImpl) exportResult;
      exportResultImpl.increaseNumberInvalidRecord();
      exportResultImpl.addErrorMessage(rowIndex, rowErrorMessage);
    }
    else
    {
      ExportSpreadsheetResult exportSpreadsheetResult = (ExportSpreadsheetResult) spreadsheetDataTarget.getDataExchangeResult();
      DataExchangeResultBridge.setErrorMessage(exportSpreadsheetResult, errorMessage);
    }
  }

  public AdaptationHome getAdaptationHome()
  {
    return adaptationHome;
  }

  /**
   * True for a multi-valued terminal descendant that has a repeated complex ancestor below the
   * table node; such fields get no header column. A single-valued field, or one that is not a
   * terminal descendant, returns false at once.
   */
  private boolean ignoreMultiValuesInListGroup(SchemaNode currentNode)
  {
    if (!currentNode.isTerminalValueDescendant() || currentNode.getMaxOccurs() <= 1)
      return false;
    boolean isIgnored = false;
    SchemaNode parentNode = currentNode.getParent();
    while (parentNode != null && !parentNode.isTableNode() && parentNode.isComplex())
    {
      if (parentNode.isComplex() && parentNode.getMaxOccurs() > 1)
      {
        isIgnored = true;
        break;
      }
      parentNode = parentNode.getParent();
    }
    return isIgnored;
  }

  /**
   * Uses the cached type of the column only when the column is marked as fed by a transformation;
   * otherwise, and for a column that is not cached, the source type is returned.
   */
  private SchemaTypeName getSchemaTypeNameInCaseNullValue(SpreadsheetField spreadsheetField, SchemaTypeName sourceSchemaTypeName)
  {
    if (spreadsheetField == null)
      return sourceSchemaTypeName;
    if (this.schemaTypeNameBySpreadsheetField.containsKey(spreadsheetField))
    {
      Boolean transformationStatus = transformationStatusBySpreadsheetField.get(spreadsheetField);
      boolean hasTransformation = transformationStatus == null ? false : transformationStatus.booleanValue();
      SchemaTypeName targetSchemaTypeName = this.schemaTypeNameBySpreadsheetField.get(spreadsheetField);
      if (targetSchemaTypeName == null)
        targetSchemaTypeName = sourceSchemaTypeName;
      return hasTransformation ? targetSchemaTypeName : sourceSchemaTypeName;
    }
    return sourceSchemaTypeName;
  }

  /**
   * Rebuilds both caches for the current table. Each main and additional target of a valid,
   * non-ignored mapping with a field source gets a type: the source type when it is not
   * transformed, or the type derived from its transformation. Both maps are cleared first, so no
   * entry carries over from the previous table.
   */
  private void processSchemaTypeNameForTargetField()
  {
    this.schemaTypeNameBySpreadsheetField.clear();
    this.transformationStatusBySpreadsheetField.clear();
    if (this.currentTableMapping == null)
      return;
    FieldMappingList<EBXField, Field> fieldMappingList = this.currentTableMapping.getFieldMappings();
    if (fieldMappingList == null || fieldMappingList.isEmpty())
      return;
    Iterator<FieldMapping<EBXField, Field>> fieldMappingIterator = fieldMappingList.iterator();
    while (fieldMappingIterator.hasNext())
    {
      FieldMapping fieldMapping = fieldMappingIterator.next();
      // Fields whose source is not an EBXField, along with invalid or ignored mappings, get no
      // entry and fall back to the source type when read.
      if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping) || ignoreFieldMapping.contains(fieldMapping)
          || !(EBXField.class.isInstance(fieldMapping.getSourceField())))
        continue;
      EBXField ebxField = (EBXField) fieldMapping.getSourceField();
      SchemaTypeName sourceSchemaTypeName = ebxField == null || ebxField.getSchemaNode() == null ? SchemaTypeName.XS_STRING
          : ebxField.getSchemaNode().getXsTypeName();
      Field targetField = fieldMapping.getTargetField();
      if (targetField != null)
      {
        if (fieldMapping.getTransformationDefinition() == null)
        {
          this.transformationStatusBySpreadsheetField.put(targetField, Boolean.FALSE); //has no transformation!!!!!!
          this.schemaTypeNameBySpreadsheetField.put(targetField, sourceSchemaTypeName);
        }
        else
        {
          SchemaTypeName targetSchemaTypeName = getSchemaTypeNameBasedOnTransformationDefinition(sourceSchemaTypeName,
              fieldMapping.getTransformationDefinition());
          this.transformationStatusBySpreadsheetField.put(fieldMapping.getTargetField(), Boolean.TRUE); //has transformation!!!!!!
          this.schemaTypeNameBySpreadsheetField.put(targetField, targetSchemaTypeName);
        }
      }
      List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
      if (additionalFieldMappings != null && !additionalFieldMappings.isEmpty())
      {
        Iterator<AdditionalFieldMapping<Field>> additionalFieldMappingIterator = AdditionalFieldMappingBridge
            .getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
        while (additionalFieldMappingIterator.hasNext())
        {
          AdditionalFieldMapping additionalFieldMapping = additionalFieldMappingIterator.next();
          if (additionalFieldMapping == null || additionalFieldMapping.getAdditionalField() == null
              || ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
            continue;

          Field additionalField = additionalFieldMapping.getAdditionalField();
          if (additionalFieldMapping.getTransformationDefinition() == null)
          {
            //one:one so source and target share the same type name.
            this.schemaTypeNameBySpreadsheetField.put(additionalField, sourceSchemaTypeName);
            this.transformationStatusBySpreadsheetField.put(additionalField, Boolean.FALSE);
          }
          else
          {
            SchemaTypeName additionalFieldSchemaTypeName = getSchemaTypeNameForAdditionalFieldMapping(sourceSchemaTypeName,
                additionalFieldMapping);
            this.schemaTypeNameBySpreadsheetField.put(additionalField, additionalFieldSchemaTypeName);
            this.transformationStatusBySpreadsheetField.put(additionalField, Boolean.TRUE);
          }
        }
      }

    }
  }

  /**
   * Derives the type a transformation produces. Adapter transformations keep the source type.
   * Convert-to-string transformations give string when the source already has the converted type,
   * and that type otherwise; aggregations give decimal or int. Other definitions use the output
   * type, unless it equals the source type, in which case the input definitions decide.
   */
  private SchemaTypeName getSchemaTypeNameBasedOnTransformationDefinition(SchemaTypeName sourceSchemaTypeName,
      TransformationDefinition transformationDefinition)
  {
    if (transformationDefinition == null)
    {
      return sourceSchemaTypeName;
    }
    if (!TransformationDefinition.class.isInstance(transformationDefinition))
    {
      return sourceSchemaTypeName;
    }
    if (AdixTransformerFunctionAdapter.class.isInstance(transformationDefinition))
    {
      return sourceSchemaTypeName;
    }
    // Example: a source of xs:integer gives XS_STRING, while a source of xs:decimal gives XS_INT.
    if (ON_ConvertIntegerToStringDefinition.class.isInstance(transformationDefinition))
    {
      if (!SchemaTypeName.XS_INT.equals(sourceSchemaTypeName) && !SchemaTypeName.XS_INTEGER.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_INT;
      return SchemaTypeName.XS_STRING;
    }
    if (ON_ConvertDecimalToStringDefinition.class.isInstance(transformationDefinition))
    {
      if (SchemaTypeName.XS_DECIMAL.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_STRING;
      return SchemaTypeName.XS_DECIMAL;
    }
    if (ON_ConvertDateAndTimeToStringDefinition.class.isInstance(transformationDefinition))
    {
      if (SchemaTypeName.XS_DATETIME.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_STRING;
      return SchemaTypeName.XS_DATETIME;
    }
    if (ON_ConvertDateToStringDefinition.class.isInstance(transformationDefinition))
    {
      if (SchemaTypeName.XS_DATE.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_STRING;
      return SchemaTypeName.XS_DATE;
    }
    if (ON_ConvertTimeToStringDefinition.class.isInstance(transformationDefinition))
    {
      if (SchemaTypeName.XS_TIME.equals(sourceSchemaTypeName))
        return SchemaTypeName.XS_STRING;
      return SchemaTypeName.XS_TIME;
    }
    if (ON_AggregateOfDecimalNumberDefinition.class.isInstance(transformationDefinition))
    {
      return SchemaTypeName.XS_DECIMAL;
    }
    if (ON_AggregateOfIntegerNumbersDefinition.class.isInstance(transformationDefinition))
    {
      return SchemaTypeName.XS_INT;
    }

    // Example: a definition whose output matches a string source is typed from its inputs instead,
    // so the column takes the inputs' type.
    final SchemaTypeName outputSchemaTypeName = AdapterUtils.getInstance().getSchemaTypeNameFromOutputDefinition(
        transformationDefinition.getOutputDefinition());
    if (sourceSchemaTypeName.equals(outputSchemaTypeName))
    {
      // same type as the source: use the type of the input definitions
      return AdapterUtils.getInstance().getSchemaTypeNameFromInputDefinitions(transformationDefinition.getInputDefinitions());
    }
    else
    {
      return outputSchemaTypeName;
    }

  }

  /**
   * With no source type, the additional transformation's output definition decides, defaulting to
   * string when there is none. With a source type, the same rules as for main mappings apply.
   */
  private SchemaTypeName getSchemaTypeNameForAdditionalFieldMapping(SchemaTypeName sourceSchemaTypeName,
      AdditionalFieldMapping<Field> additionalFieldMapping)
  {
    if (sourceSchemaTypeName == null)
    {
      if (additionalFieldMapping != null && additionalFieldMapping.getTransformationDefinition() != null)
        return AdapterUtils.getInstance().getSchemaTypeNameFromOutputDefinition(
            additionalFieldMapping.getTransformationDefinition().getOutputDefinition());
      else
        return SchemaTypeName.XS_STRING;
    }
    else
    {
      if (additionalFieldMapping != null && additionalFieldMapping.getTransformationDefinition() != null)
        return getSchemaTypeNameBasedOnTransformationDefinition(sourceSchemaTypeName,
            additionalFieldMapping.getTransformationDefinition());
      else
        return sourceSchemaTypeName;
    }
  }

  /**
   * For direct and aggregation mappings, the mapping-level flag decides. For split mappings, the
   * per-column cache decides, since each additional column may have its own transformation. Any
   * other mapping type counts as untransformed.
   */
  private boolean hasTransformationFunction(MappingType mappingType, boolean hasFieldMappingTransformation,
      SpreadsheetField spreadsheetField)
  {
    if (MappingType.AGGREGATION == mappingType || MappingType.DIRECT == mappingType)
      return hasFieldMappingTransformation;
    else if (MappingType.SPLIT == mappingType)
    {
      Boolean transformationStatus = this.transformationStatusBySpreadsheetField.get(spreadsheetField);
      return transformationStatus == null ? false : transformationStatus.booleanValue();
    }
    else
      return false;
  }

  /**
   * True for a list or array of at most one element and for any other value;
   * getCellStringForMultiValues then uses the 'T'-separated datetime pattern. Example: a list of
   * two references gives false, so datetimes are written with a space separator.
   */
  private boolean isUsedFKDateTimeFormat(Object value)
  {
    if (List.class.isInstance(value))
    {
      return ((List) value).size() <= 1;
    }
    if (Object[].class.isInstance(value))
      return ((Object[]) value).length <= 1;
    return true;
  }
}
