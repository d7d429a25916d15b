/*
 * Wraps a destination table for import and transfer services. The constructors resolve the table
 * labels, build the shared result object, work out whether every primary key field
 * auto-increments, and run load() to fetch the permissions and column nodes. Callers then check
 * write permission, validate each record's primary key, track keys already written through
 * addExistedRecord and isExisted, and may delete existing records by XPath or by filter first.
 * Invalid keys and exceptions are counted and reported into the same result object. The mapped,
 * invalid and no-source path sets start empty and are filled by callers through their getters.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.TransferResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EBXTargetTable extends EBXTable {

  private final Session session;
  private final String label;
  private final String sourceTableLabel;
  private final ImportResultImpl result;
  /**
   * Set in load() only when an adaptation table exists. If it stays null, checkPermission treats
   * that as having no write permission.
   */
  private AccessPermission tablePermission;
  /**
   * Permission of the session on the container data set and table node, also set in load(). It
   * must be read-write or checkPermission throws.
   */
  private AccessPermission accessPermissionOfCurrentSession;

  /**
   * List of primary key is existed in the table
   */
  private Set<PrimaryKey> existedPrimaryKeys;

  /**
   * Left null when load() finds no adaptation table, because loadAllNodes is then never run.
   */
  private List<Node> allColumnNodes;

  /**
   * Labels joined with a comma and a space by addReadOnlyPrimaryKeyLabel. The getter hands out
   * this same builder.
   */
  private final StringBuilder readOnlyPrimaryKeyNodeLabels;
  private boolean hasReadOnlyPrimaryKeyField;
  
  /**
   * Paths of main fields of the table
   */
  private final Set<Path> mainFieldPaths;

  /**
   * Created empty and never filled here; callers add to it through getInvalidPaths.
   */
  private final Set<Path> invalidPaths;
  
  /**
   * Paths of target fields those are mapped
   */
  private final Set<Path> mappedPaths;
  
  /**
   * Type of service being executed: TRANSFER for transferring data,
   * SPREADSHEET_IMPORT for importing a spreadsheet, ...
   */
  private final ServiceType  serviceType;
  
  /**
   * True only when every primary key node auto-increments. While true, isInvalidPrimaryKey never
   * flags a key, so null or empty keys pass validation.
   */
  private final boolean isPKAutoIncrement;
  /**
   * Only stored and read through its accessors; neither delete method in this class changes it.
   */
  private boolean isAllRecordsDeleted;
  private final SchemaNode tableNode;
  /**
   * When this instance is used to import DEX configuration, dexConfigImport is true.
   * Otherwise, it is false.
   */
  private boolean dexConfigImport;

  /**
   * Constructor
   *
   * @param source
   *          : the EBXTable instance associated with the source data set
   * @param target
   *          : the EBXTable instance associated with the target data set
   * @param session
   *          : the current session
   * @param serviceType
   *          : type of service is executed: SQL importing, Transferring Data, Spread Sheet importing, CSV Importing, XML importing...
   * @throws DataExchangeException
   */
  public EBXTargetTable(final EBXTable source, final EBXTable target, final Session session, final ServiceType serviceType) throws DataExchangeException {
    // target is dereferenced right away, so it must not be null. A null source only leaves the
    // source label empty.
    super(target.getAdaptationTable(), target.getFields());
    this.session = session;
    this.label = target.getAdaptationTable().getTableNode().getLabel(this.session.getLocale());
    this.sourceTableLabel = source == null ? "" : source.getAdaptationTable().getTableNode().getLabel(this.session.getLocale());
    this.serviceType = serviceType;
    this.readOnlyPrimaryKeyNodeLabels = new StringBuilder();
    this.hasReadOnlyPrimaryKeyField = false;

    // serviceType is dereferenced here and must not be null. TRANSFER gets a TransferResultImpl
    // and every other type a plain ImportResultImpl.
    if (serviceType.equals(ServiceType.TRANSFER)) {
      this.result = new TransferResultImpl((Table) source, (Table) target);
    } else {
      this.result = new ImportResultImpl((Table) source, (Table) target);
    }
    
    this.mappedPaths = new HashSet<>();
    this.invalidPaths = new HashSet<>();
    this.mainFieldPaths = new LinkedHashSet<>();
    // Calls getTableNode() itself instead of reading the tableNode field, which is not yet
    // assigned at this point.
    this.isPKAutoIncrement = isPKAutoIncrement();
    this.tableNode = getTableNode();
    this.targetFieldPathsMappedWithNoSourceField = new HashSet<>();
    this.isAllRecordsDeleted = false;
    // Must stay after the path sets are created, because loadAllNodes adds to mainFieldPaths.
    load();
  }
  
  /**
   * Builds the target from a field list and a result object supplied by the caller. The source
   * label is empty, so transfer and SQL messages show an empty source name. isAllRecordsDeleted
   * keeps Java's default of false.
   */
  public EBXTargetTable(final List<EBXField> fields , final String label, final Session session,final ServiceType serviceType, final ImportResultImpl result) throws DataExchangeException {
    super(fields);
    this.label = label;
    this.sourceTableLabel = "";
    this.session = session;
    this.serviceType = serviceType;
    this.readOnlyPrimaryKeyNodeLabels = new StringBuilder();
    this.hasReadOnlyPrimaryKeyField = false;

    this.result = result;
    
    this.mappedPaths = new HashSet<>();
    this.invalidPaths = new HashSet<>();
    this.mainFieldPaths = new LinkedHashSet<>();
    this.isPKAutoIncrement = isPKAutoIncrement();
    this.tableNode = getTableNode();
    this.targetFieldPathsMappedWithNoSourceField = new HashSet<>();
    load();
  }

  public String getLabel() {
    return label;
  }

  public String getSouceTableLabel() {
    return this.sourceTableLabel;
  }

  public AccessPermission getTablePermission() {
    return this.tablePermission;
  }

  public ImportResult getResult() {
    return this.result;
  }

  /**
   * @return the mainFieldPaths
   */
  public Set<Path> getMainFieldPaths() {
    return mainFieldPaths;
  }

  public List<Node> getAllColumnNodes() {
    return allColumnNodes;
  }

  public Set<Path> getInvalidPaths() {
    return invalidPaths;
  }

  public Set<Path> getMappedPaths() {
    return mappedPaths;
  }

  /**
   * Deletes the records of the current table matching the given XPath filter,
   * or all records if the filter is empty
   *
   * @param pContext
   *          The current procedure execution context
   * @param xPathFilter
   *          The XPath filter restricting the deleted records
   * @throws DataExchangeException
   */
  public MappingEntry<Long,List<EBXRecordPrimaryKey>> deleteAllTableRecords(final ProcedureContext pContext, final String xPathFilter) throws DataExchangeException {
    if (this.getAdaptationTable() == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
    }

    final Request request = this.getAdaptationTable().createRequest();
    if (!AddonStringUtils.isEmpty(xPathFilter)) {
      request.setXPathFilter(xPathFilter);
    }
    return CommonUtils.getInstance().deleteAllTableRecords(pContext, request, needEBXRecordPrimaryKeyInfo(), dexConfigImport);
  }

  /**
   * Returns null before any lookup when the key is null or the value context does not hold a
   * complete primary key.
   */
  public Adaptation lookupAdaptationByPrimaryKey(final PrimaryKey primaryKey, final ValueContextForUpdate valueContext) {
    if (primaryKey == null || !this.getAdaptationTable().isPrimaryKeyComplete(valueContext)) {
      return null;
    }
    return this.getAdaptationTable().lookupAdaptationByPrimaryKey(primaryKey);
  }

  public PrimaryKey computePrimaryKey(final ValueContextForUpdate valueContext) {
    return this.getAdaptationTable().computePrimaryKey(valueContext);
  }

  /**
   * With the check flag false, the key comes back unchecked. For example, if the table's key is
   * not auto-increment and primaryKey.format() returns "", one invalid record and a message for
   * recordIndex are added and null is returned. If every key field auto-increments, the same key
   * is returned. Any exception thrown during the check is turned into a message, logged and
   * counted the same way, and also yields null.
   */
  public PrimaryKey validatePrimaryKey(final PrimaryKey primaryKey, final int recordIndex, final boolean isEmptyOrNullPrimaryKeyChecked) {
    PrimaryKey validatedPrimaryKey = primaryKey;
    try {
      if (!isEmptyOrNullPrimaryKeyChecked) {
        return validatedPrimaryKey;
      }
      if (this.isInvalidPrimaryKey(primaryKey)) {
        this.result.increaseNumberInvalidRecord();
        this.result.addErrorMessage(recordIndex, normalizePrimaryKeyNotExistOrNullMessage());
        validatedPrimaryKey = null;
      }
    } catch (final Exception ex) {
      final UserMessage errMessage = this.normalizeMessage(recordIndex, ex);
      this.result.increaseNumberInvalidRecord();
      this.result.addErrorMessage(recordIndex, errMessage);

      AdixLogger.getLoggingCategory().error(errMessage, ex);
      validatedPrimaryKey = null;
    }

    return validatedPrimaryKey;
  }

  private boolean isInvalidPrimaryKey(final PrimaryKey primaryKey) {
    // A key counts as invalid when it is null or formats to an empty string, and only on tables
    // that do not auto-increment.
    return !this.isPKAutoIncrement && (primaryKey == null || AddonStringUtils.isEmpty(primaryKey.format()));
  }

  /**
   * A missing table node gives false. A table with no primary key nodes gives true, because the
   * loop never runs. Keys {id auto-increment, code plain} give false at code.
   */
  private boolean isPKAutoIncrement() {
    final SchemaNode sNode = this.getTableNode();
    if (sNode == null) {
      return false;
    }

    final SchemaNode[] pkNodes = sNode.getTablePrimaryKeyNodes();
    for (final SchemaNode sNodePk : pkNodes) {
      if (!sNodePk.isAutoIncrement()) {
        return false;
      }
    }

    return true;
  }

  /**
   * Chooses the message by service type. TRANSFER and SQL_IMPORT include both the source and
   * target labels, the file imports name only the target, and any other type gets a generic
   * message.
   */
  private UserMessage normalizePrimaryKeyNotExistOrNullMessage() {
    switch (this.serviceType) {
    case TRANSFER:
      return DataExchangeErrorMessages.get_TransferData_PrimaryKeyNotExistOrNullTransferData(this.sourceTableLabel, this.label);
    case XML_IMPORT:
      return DataExchangeErrorMessages.get_Import_PrimaryKeyNotExistOrNullImportXMLFile(this.label);
    case SPREADSHEET_IMPORT:
      return DataExchangeErrorMessages.get_Import_PrimaryKeyNotExistOrNullImportSpreadSheetFile(this.label);
    case CSV_IMPORT:
      return DataExchangeErrorMessages.get_Import_PrimaryKeyNotExistOrNullImportCSVFile(this.label);
    case SQL_IMPORT:
      return DataExchangeErrorMessages.get_Import_PrimaryKeyNotExistOrNullImportSQL(this.sourceTableLabel, label);
    default:
      return DataExchangeErrorMessages.get_InvalidPrimaryKey();
    }
  }

  private void load() throws DataExchangeException {
    // Reset before the null-table check, so addExistedRecord and isExisted work even when there is
    // no adaptation table.
    this.existedPrimaryKeys = new HashSet<>();

    final AdaptationTable currentTable = this.getAdaptationTable();

    if (currentTable == null) {
      return;
    }
    
    this.tablePermission = CommonUtils.getInstance().checkPermissionForTable(this.session, this.getAdaptationTable());
    final Adaptation currentDataSet = currentTable.getContainerAdaptation();
    this.accessPermissionOfCurrentSession = CommonUtils.getInstance().checkPermissionSession(this.session, currentDataSet, currentTable.getTableNode());
    // Columns are read from the table occurrence root node, not from the table node used for the
    // permission checks above.
    loadAllNodes(currentTable.getContainerAdaptation(), currentTable.getTableOccurrenceRootNode());
  }

  /**
   * Three checks throw the same message. The first fails on a null or hidden table permission. The
   * second fails on a read-only table only for REPLACE_ALL_CONTENT or INSERT_ONLY. The third fails
   * whenever the session permission is missing or not read-write, whatever the mode.
   */
  public void checkPermission(final ImportMode importMode) throws DataExchangeException {
    if (this.tablePermission == null || this.tablePermission.isHidden()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(this.getLabel()));
    }

    if (this.tablePermission.isReadOnly() && (importMode == ImportMode.REPLACE_ALL_CONTENT || importMode == ImportMode.INSERT_ONLY)) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(this.getLabel()));
    }
    if (this.accessPermissionOfCurrentSession == null || !this.accessPermissionOfCurrentSession.isReadWrite()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(this.getLabel()));
    }
  }

  /**
   * Adding the same key twice has no further effect, since the keys are kept in a set.
   */
  public void addExistedRecord(final PrimaryKey primaryKey) {
    this.existedPrimaryKeys.add(primaryKey);
  }

  public boolean isExisted(final PrimaryKey primaryKey) {
    return this.existedPrimaryKeys.contains(primaryKey);
  }

  /**
   * mainFieldPaths keeps the order in which main columns are returned, and duplicate paths
   * collapse.
   */
  private void loadAllNodes(final Adaptation currentDataSet, final SchemaNode tableNode) throws DataExchangeException {
    this.allColumnNodes = CommonUtils.getInstance().getAllColumnsInTable(this.session, currentDataSet, tableNode);
    final Iterator<Node> iterator = this.allColumnNodes.iterator();
    while (iterator.hasNext()) {
      final Node node = iterator.next();
      if (node.isMainColumn()) {
        this.mainFieldPaths.add(node.getSchemaNode().getPathInAdaptation());
      }
    }
  }

  private UserMessage normalizeMessage(final int recordIndex, final Exception ex) {
    // Formats the underlying text in the session locale. It is used only by the XML and SQL
    // branches, which prefix it with the record index.
    final String message = (DataExchangeException.class.isInstance(ex) ? ((DataExchangeException) ex).getUserMessage() : DataExchangeErrorMessages.get_Exceptions_UnableToComputePrimaryKey(ex)).formatMessage(this.session.getLocale());

    switch (this.serviceType) {
    case TRANSFER:
      // TRANSFER passes a DataExchangeException's own message through unchanged and wraps any
      // other exception.
      return DataExchangeException.class.isInstance(ex) ? ((DataExchangeException) ex).getUserMessage() : DataExchangeErrorMessages.get_TransferData_Exceptions_ErrorTransferringRecord(ex);
    case XML_IMPORT:
      return DataExchangeErrorMessages.get_Import_Message_RecordXMLHasErrorBecause(recordIndex, message);
    case SQL_IMPORT:
      return DataExchangeErrorMessages.get_Import_Message_RecordSQLHasErrorBecause(recordIndex, message);
    default:
      return DataExchangeErrorMessages.get_Exceptions_UnableToComputePrimaryKey(ex);
    }
  }

  /**
   * A null or empty label is ignored and does not set the flag. Adding "Id" and then "Code" gives
   * "Id, Code".
   */
  public void addReadOnlyPrimaryKeyLabel(final String primaryKeyLabel) {
    if (AddonStringUtils.isEmpty(primaryKeyLabel)) {
      return;
    }

    this.hasReadOnlyPrimaryKeyField = true;

    if (this.readOnlyPrimaryKeyNodeLabels.length() == 0) {
      this.readOnlyPrimaryKeyNodeLabels.append(primaryKeyLabel);
      return;
    }

    this.readOnlyPrimaryKeyNodeLabels.append(",");
    this.readOnlyPrimaryKeyNodeLabels.append(" ");
    this.readOnlyPrimaryKeyNodeLabels.append(primaryKeyLabel);
  }

  public boolean hasReadOnlyPrimaryKeyField() {
    return this.hasReadOnlyPrimaryKeyField;
  }

  /**
   * Appending through this builder changes the stored labels but does not set
   * hasReadOnlyPrimaryKeyField.
   */
  public StringBuilder getReadOnlyPrimaryKeyNodeLabels() {
    return this.readOnlyPrimaryKeyNodeLabels;
  }

  /**
   * A null filter deletes every record. The table is refreshed after the delete, and the deleted
   * count and key list are returned.
   */
  public MappingEntry<Long, List<EBXRecordPrimaryKey>> deleteAllTableRecordsByAdaptationFilter(final ProcedureContext pContext, final AdaptationFilter adaptationFilter) throws DataExchangeException {
    final AdaptationTable adaptationTable = this.getAdaptationTable();
    if (adaptationTable == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
    }

    final Request request = adaptationTable.createRequest();
    if (adaptationFilter != null) {
      request.setSpecificFilter(adaptationFilter);
    }
    final MappingEntry<Long, List<EBXRecordPrimaryKey>> ebxRecordPrimaryKeys = CommonUtils.getInstance().deleteAllTableRecords(pContext, request, this.needEBXRecordPrimaryKeyInfo(), this.dexConfigImport);
    refreshTable(adaptationTable);
    return ebxRecordPrimaryKeys;
  }

  /**
   * Runs an unfiltered request and reads at most one record. The finally block closes the result
   * even if nextAdaptation throws.
   */
  private void refreshTable(final AdaptationTable table) {
    final RequestResult requestResult = table.createRequest().execute();
    try {
      requestResult.nextAdaptation();
    } finally {
      requestResult.close();
    }
  }

  public boolean isAllRecordsDeleted() {
    return this.isAllRecordsDeleted;
  }

  public void setAllRecordsDeleted(final boolean isAllRecordsDeleted) {
    this.isAllRecordsDeleted = isAllRecordsDeleted;
  }

  /**
   * True as soon as any primary key value is null or exactly "". A value of " " counts as present,
   * and a missing table node gives false.
   */
  public boolean containsNullValueInPrimaryKey(final ValueContextForUpdate vContext) {
    if (this.tableNode == null) {
      return false;
    }

    final SchemaNode[] pkNodes = this.tableNode.getTablePrimaryKeyNodes();
    for (final SchemaNode sNodePk : pkNodes) {
      final Object value = vContext.getValue(sNodePk);
      if (value == null || (String.class.isInstance(value) && "".equals(value))) {
        return true;
      }
    }

    return false;
  }

  /**
   * Only TRANSFER asks the delete helpers to collect the deleted records' primary keys.
   */
  private boolean needEBXRecordPrimaryKeyInfo() {
    return ServiceType.TRANSFER.equals(this.serviceType);
  }

  public boolean isDexConfigImport() {
    return this.dexConfigImport;
  }

  /**
   * Takes effect only for deletes run after it is set, because both delete methods read the flag
   * at call time. It defaults to false.
   */
  public void setDexConfigImport(final boolean dexConfigImport) {
    this.dexConfigImport = dexConfigImport;
  }

  /**
   * Paths of target fields those are mapped with no source field
   */
  private final Set<Path> targetFieldPathsMappedWithNoSourceField;

  /**
   * @return the targetFieldPathsMappedWithNoSourceField
   */
  public Set<Path> getTargetFieldPathsMappedWithNoSourceField() {
    // Returns the live set, which starts empty and is filled only by callers.
    return targetFieldPathsMappedWithNoSourceField;
  }
}
