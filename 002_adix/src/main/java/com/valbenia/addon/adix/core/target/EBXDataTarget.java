/*
 * Writes mapped source records into target tables through a procedure context, for CSV,
 * spreadsheet, XML and SQL imports and for transfers. Callers run startApplication first, then for
 * each table startTable, createOrUpdate once per record, and endTable; endApplication does
 * nothing. startTable installs the current table, a fresh error map, the first-record flag and the
 * table permission flag, and every later call reads that shared state. createOrUpdate builds a
 * value context, computes and validates the primary key, clears the table on the first record in
 * replace-all mode, looks up an existing record, and then inserts or updates according to the
 * import mode. Counters and row errors go into the current table's result, which endTable attaches
 * to the overall exchange result.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.EBXRecordPrimaryKeyImpl;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.TransferResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValueContextForUpdate;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EBXDataTarget implements DataTarget<EBXField, EBXTable, EBXRecord> {


    /**
     * Table being written; replaced on each startTable and read by every record operation and by
     * endTable.
     */
    protected EBXTargetTable currentEBXTargetTable;
    
    /**
     * Recreated for each table in initCurrentEBXTargetTable and never cleared within a table, so
     * messages stored for earlier rows stay in it; each put replaces the earlier message for that
     * code, and the TreeMap keeps codes in RowErrorCode's ordering when messages are built.
     */
    private Map<RowErrorCode, StringBuilder> errorMessageMap;

    /**
     * True only when the table permission is non-null and read-write; when false, rows with no
     * existing target record are rejected by invalidTablePermission.
     */
    private boolean readWriteActionPermissionOfTable;
    
    /**
     * Set true by startTable and cleared only when the replace-all deletion runs, so that deletion
     * happens at most once per table.
     */
    private boolean firstRecord;
    
    protected final ProcedureContext pContext;

    /**
     * Null when the spec's configuration is not an import configuration.
     */
    private final ImportConfigurationSpec configurationSpec;
    
    private final DataExchangeResultImpl dataExchangeResult;

    /**
     * Together with isExcelAndCSVImport, turns insert and update failures into counted invalid
     * records instead of exceptions.
     */
    private boolean isSimulation;

    private final ServiceType serviceType;
    
    /**
     * Schema paths of tables whose result has already been attached; endTable uses it so a
     * spreadsheet table ended more than once is attached only once.
     */
    private final Set<Path> addedTargetResults;
    
    /**
     * Computed once here and passed to pContext.getContext whenever a value context is built for a
     * new record.
     */
    private final boolean transientRecordContextAllowed;
    
    /**
     * Only matters during a CSV or spreadsheet simulation, where it makes processValidationReports
     * collect the validation reports of written records.
     */
    private boolean validateImportRecordsOnly;
    
    private final boolean isExcelAndCSVImport;
    
    public EBXDataTarget (DataExchangeSpec spec, ProcedureContext pContext)
            throws DataExchangeException {
        this.pContext = pContext;
        
        // Falls back to null for non-import configurations, while the service type is still read
        // from the spec's configuration either way.
        this.configurationSpec = ImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec()) ? (ImportConfigurationSpec)spec.getConfigurationSpec() : null;
        this.serviceType = spec.getConfigurationSpec().getServiceType();
                
        // The factory chooses the result kind from the service type and the two applications; the
        // cast assumes it returns a DataExchangeResultImpl.
        this.dataExchangeResult = (DataExchangeResultImpl) DataExchangeResultFactory.getInstance().getDataExchangeResult(
                serviceType, spec
                .getApplicationMapping().getSourceApplication(), spec.getApplicationMapping().getTargetApplication());
                
        this.isSimulation = false;
        
        this.addedTargetResults = new HashSet<Path>();
        
        // Must run after configurationSpec is assigned, because isTransientRecordContextAllowed
        // reads that field as well as its parameter.
        this.transientRecordContextAllowed = isTransientRecordContextAllowed(spec.getConfigurationSpec());
        
        this.validateImportRecordsOnly = false;
        
        this.isExcelAndCSVImport = this.serviceType.isCSVImport() ||  this.serviceType.isSpreadsheetImport();
    }

    @Override
    public final DataExchangeResult getDataExchangeResult() {
        return this.dataExchangeResult;
    }
    
    /**
     * Returns the live map, so changes made by a caller show up in the next message built by
     * setErrorForEachRow.
     */
    public final Map<RowErrorCode, StringBuilder> getErrorMessageMap() {
        return errorMessageMap;
    }
    
    public final void setSimulation(boolean isSimulation) {
        this.isSimulation = isSimulation;
    }
    
    /**
     * The incoming values are first put into a context not yet bound to any record, so the primary
     * key is computed from source data; rows whose key is rejected, or that lack table permission,
     * return false without being written.
     */
    @Override
    public boolean createOrUpdate (EBXRecord ebxTargetRecord)
            throws DataExchangeException {
        // Start validating primary key value
        ValueContextForUpdate valueContext = pContext.getContext(this.transientRecordContextAllowed, null, this.currentEBXTargetTable.getAdaptationTable());
        // Values must be in the context before computePrimaryKey, which reads the key fields from
        // it.
        ebxTargetRecord.setValuesToContext(valueContext);
        PrimaryKey primaryKey = this.currentEBXTargetTable.computePrimaryKey(valueContext);

        // The table may return a different key or null; a null key ends the row only when the
        // empty-or-null key check is on, otherwise processing continues with a null key.
        primaryKey = this.currentEBXTargetTable.validatePrimaryKey(primaryKey, ebxTargetRecord.getIndex(),
                this.configurationSpec.isEmptyOrNullPrimaryKeyChecked());
        if (configurationSpec.isEmptyOrNullPrimaryKeyChecked() && primaryKey == null) {
            return false;
        }
        
        // Delete target existing records of current table
        this.deleteAllRecordsOfCurrentTable();

        // The lookup happens after any replace-all deletion, so it reflects the table as it stands
        // once the deletion has run.
        Adaptation targetRecord = this.currentEBXTargetTable.lookupAdaptationByPrimaryKey(primaryKey, valueContext);
        
        boolean noRWPermissionOnTable = invalidTablePermission(ebxTargetRecord, targetRecord);
        if (noRWPermissionOnTable) {
            return false;
        }
        
        // Load target record when exists
        if (targetRecord != null) {
            // For an existing record, the context is rebuilt on that record and the incoming
            // values are reapplied, so fields missing from the source keep their stored values
            // when updated.
            valueContext = this.pContext.getContext(targetRecord.getAdaptationName());               
            ebxTargetRecord.setValuesToContext(valueContext);
        }
        
        // The record's own index is passed here, and hasPKDuplication later files its duplicate
        // error under that index.
        return insertOrUpdateRecord(ebxTargetRecord.getIndex(), valueContext, primaryKey, targetRecord, ebxTargetRecord);
    }

    /**
     * Reached only on the insert path: a table with any read-only primary key field cannot receive
     * new records, so the row is counted invalid, given an error and the insert is skipped.
     */
    private boolean invalidPermissionOnPrimaryKeyFields(int recordIndex, int sourceRecordIndex) {
        if (!this.currentEBXTargetTable.hasReadOnlyPrimaryKeyField()) {
            return false;
        }

        // The message gets a lower-case first letter because it is embedded into the full row
        // sentence built by setErrorForEachRow.
        String errorMessage = DataExchangeErrorMessages
                .get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(this.currentEBXTargetTable.getReadOnlyPrimaryKeyNodeLabels().toString(),
                        this.currentEBXTargetTable.getLabel())
                .formatMessage(this.configurationSpec.getSession().getLocale());
        this.errorMessageMap.put(RowErrorCode.ERROR_PK_NO_WRITE_PERMISSION_WITH_IMPORT_MODE,
                new StringBuilder().append(CommonUtils.getInstance().decapitalize(errorMessage)));
        ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();

        setErrorForEachRow(recordIndex, sourceRecordIndex, null);
        return true;
    }

    /**
     * Rejects a row only when the table is not read-write and no target record exists, that is
     * when the row would be an insert. For example, a new key on a read-only table in an XML
     * import is counted invalid with the table label as its message; in a CSV import in
     * UPDATE_ONLY mode the same row passes here and insertOrUpdateRecord then returns false.
     */
    private boolean invalidTablePermission(EBXRecord ebxTargetRecord, Adaptation targetRecord) {
        if (this.readWriteActionPermissionOfTable || targetRecord != null) {
            return false;
        }
        // CSV and spreadsheet imports in UPDATE_ONLY mode are not rejected here
        if (!(this.serviceType.isCSVImport() || this.serviceType.isSpreadsheetImport())
                || (ImportMode.UPDATE_ONLY != this.configurationSpec.getImportMode())) {
            this.errorMessageMap.put(RowErrorCode.ERROR_PK_NO_WRITE_PERMISSION,
                    new StringBuilder().append(this.currentEBXTargetTable.getLabel()));
            ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();

            setErrorForEachRow(ebxTargetRecord.getIndex(), ebxTargetRecord.getSourceRecordIndex(), null);
            return true;
        }
        return false;
    }
    
    /**
     * Order matters: the table must be installed before its permission is read, and firstRecord is
     * reset so the replace-all deletion can run again for this table.
     */
    @Override
    public void startTable (EBXTable tagTable) throws DataExchangeException {    
        this.initCurrentEBXTargetTable(tagTable, (ConfigurationSpec)this.configurationSpec);
        firstRecord = true;
        AccessPermission tablePermission = this.currentEBXTargetTable.getTablePermission();
        // A null permission is treated as not read-write.
        this.readWriteActionPermissionOfTable = tablePermission != null && tablePermission.isReadWrite();

        // The mode-dependent permission check is left to the table; any DataExchangeException it
        // throws ends startTable.
        this.currentEBXTargetTable.checkPermission(this.configurationSpec.getImportMode());

        // Transfers cast the configuration to TransferConfigurationSpec, so this branch needs a
        // transfer configuration whenever the service type is a transfer.
        if (this.serviceType.isTransfer()) {
            ConfigurationSpecBridge.isDuplicatedData((TransferConfigurationSpec) this.configurationSpec,
                    tagTable.getTableNode().getPathInSchema());
        }
    }

    /**
     * An EBXTargetTable is reused as is; any other table is wrapped with the session and service
     * type. The XML-import flag is true only when this object is an
     * XMLImportDEXCommonConfigurationDataTarget, and the error map is reset for the new table.
     */
    protected final void initCurrentEBXTargetTable(EBXTable tagTable, ConfigurationSpec configuration) throws DataExchangeException {            
        if (EBXTargetTable.class.isInstance(tagTable)) {
            this.currentEBXTargetTable = (EBXTargetTable) tagTable;
        } else {
            this.currentEBXTargetTable =
                    new EBXTargetTable(null, tagTable, configuration.getSession(), configuration.getServiceType());
        }
        this.currentEBXTargetTable.setDexConfigImport(XMLImportDEXCommonConfigurationDataTarget.class
                .isInstance(this));
        
        this.errorMessageMap = new TreeMap<RowErrorCode, StringBuilder>();

    }

    /**
     * The argument is ignored; the current table's result is returned. Null comes back when no
     * table was started, and tables without an adaptation table are attached on every call.
     */
    @Override
    public final Result endTable (EBXTable tagTable) {
        if (this.currentEBXTargetTable == null) {
            return null;
        }
        
        if (this.currentEBXTargetTable.getAdaptationTable() != null) {
            // Example: a spreadsheet with two sheets mapped to the same table path ends that table
            // twice; the second end returns the result without attaching it again.
            if (this.serviceType.isSpreadsheetImport()
                    && this.addedTargetResults.contains(this.currentEBXTargetTable.getAdaptationTable().getTableNode()
                            .getPathInSchema())) {
                return this.currentEBXTargetTable.getResult();
            }
            this.addedTargetResults.add(this.currentEBXTargetTable.getAdaptationTable().getTableNode().getPathInSchema());
        }
        DataExchangeResultBridge.setImportResult(this.dataExchangeResult, this.currentEBXTargetTable.getResult());
        return this.currentEBXTargetTable.getResult();
    }
    
    @Override
    public void startApplication (CommonApplication tagApp) throws DataExchangeException {
        // The commit threshold comes from the add-on properties and is printed with the value the
        // context actually holds.
        this.pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
        CommonUtils.getInstance().printCommitThreshold(this.pContext.getCommitThreshold());
        
        // A forced import turns off blocking constraint checks and triggers for the whole
        // procedure context, for every table written through it.
        if (this.configurationSpec.isImportForced()) {
            //Disable constraints check of EBX when this mode is checked
            this.pContext.setBlockingConstraintsDisabled(true);
            
            //Disable triggers
            this.pContext.setTriggerActivation(false);
        }
    }

    @Override
    public final void endApplication (CommonApplication tagApp) {
    }
    
    /**
     * Removes the records selected by the filter and marks the table as fully deleted; the deleted
     * count is set rather than added to, and transfers also record the deleted keys.
     */
    private void deleteExistedRecordsOfCurrentTable(String xPathFilter) throws DataExchangeException{
        if (this.currentEBXTargetTable == null) {
            return;
        } 
        ImportResult result = this.currentEBXTargetTable.getResult();
        MappingEntry<Long, List<EBXRecordPrimaryKey>> deleteAllTableRecords = this.currentEBXTargetTable.deleteAllTableRecords(this.pContext, xPathFilter);  
        this.currentEBXTargetTable.setAllRecordsDeleted(true);
        if (this.serviceType.isTransfer()) {
            ((TransferResultImpl) result).getDeletedRecords().addAll(deleteAllTableRecords.getValue());
        }
        ((ImportResultImpl)result).setNumberDeletedRecords(deleteAllTableRecords.getKey().longValue());
    }
  
    /**
     * The first argument is the target record's index, used to file duplicate-key errors.
     * REPLACE_ALL_CONTENT shares the update-and-insert branch because the table content was
     * already deleted in createOrUpdate.
     */
    private boolean insertOrUpdateRecord(int sourceRecordIndex,
            ValueContextForUpdate vContext, PrimaryKey primaryKey,
            Adaptation targetRecord, EBXRecord ebxTargetRecord) throws DataExchangeException {
        switch (configurationSpec.getImportMode()) {
        case INSERT_ONLY:
            // The duplicate check runs before the existence test, so the key is registered even
            // when a target record already exists and the row is not inserted. Example: two rows
            // with key A give true for the first and false for the second.
            if (!hasPKDuplication(primaryKey, vContext, sourceRecordIndex) && targetRecord == null) {
                return this.insertRecord(this.pContext, vContext, ebxTargetRecord);
            }
            return false;

        case UPDATE_ONLY:
            // Rows with no existing record are skipped silently, without an error message or an
            // invalid count.
            if (targetRecord == null) {
                return false;
            }
            this.updateRecord(this.pContext, vContext, targetRecord, ebxTargetRecord);
            return true;

        case REPLACE_ALL_CONTENT:
        case UPDATE_AND_INSERT:
            if (targetRecord == null) {
                return this.insertRecord(this.pContext, vContext, ebxTargetRecord);
            }
            this.updateRecord(this.pContext, vContext, targetRecord, ebxTargetRecord);
            return true;
        default:
            return false;
        }
            
    }
        
    /**
     * Primary key permissions are checked before creating; after a successful create the counter
     * is raised and, for transfers, the source key is mapped to the new record's key.
     */
    private boolean insertRecord(ProcedureContext procedureContext, ValueContextForUpdate valueContext,
            EBXRecord ebxTargetRecord)
            throws DataExchangeException {
        boolean noRWPermissionOnPrimaryKeyFields = this
                .invalidPermissionOnPrimaryKeyFields(ebxTargetRecord.getIndex(), ebxTargetRecord.getSourceRecordIndex());
        if (noRWPermissionOnPrimaryKeyFields) {
            return false;
        }        
        try {
            // The table comes from the current table, so startTable must have run before any
            // insert.
            Adaptation targetRecord = procedureContext.doCreateOccurrence(valueContext,
                    this.currentEBXTargetTable.getAdaptationTable());
            this.processValidationReports(targetRecord);
            ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberCreatedRecord();
            
            if (this.serviceType.isTransfer()) {
                Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> createdRecords = ((TransferResultImpl) this.getCurrentEBXTargetTable().getResult()).getCreatedRecords();
                loadCreatedOrUpdatedRecords(ebxTargetRecord, targetRecord, createdRecords);
            }
            return true;
        } catch (OperationException ex) {
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, true, ex, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, ex);

            // In a CSV or spreadsheet simulation the failure becomes a business message on the
            // table plus an invalid count, and true is returned so the run goes on; otherwise the
            // failure aborts the run.
            if (this.isSimulationForExcelAndCSVImport()) {
                this.dataExchangeResult.setBusinessMessage(this.currentEBXTargetTable.getTableNode(), failedMessage);
                ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();
                return true;
            } else {
                throw new DataExchangeException(failedMessage);
            }
            
        } catch (ConstraintViolationException ce) {
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, true, ce, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, ce);

            if (this.isSimulationForExcelAndCSVImport()) {
                this.dataExchangeResult.setBusinessMessage(this.currentEBXTargetTable.getTableNode(), failedMessage);
                ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();
                return true;
            } else {
                throw new DataExchangeException(failedMessage);
            }
        } catch (Exception ex) {
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, true, ex, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, ex);
            throw new DataExchangeException(failedMessage);
        }
    }
        
    /**
     * The update counter is raised right after doModifyContent succeeds, before validation reports
     * are read. For transfers the target key is taken from the record as it was looked up, before
     * the update.
     */
    private void updateRecord(ProcedureContext procedureContext, ValueContextForUpdate valueContext,
            Adaptation targetRecord, EBXRecord ebxTargetRecord)
            throws DataExchangeException {
        try {
            Adaptation updatedRecord = procedureContext.doModifyContent(targetRecord, valueContext);
            ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberUpdatedRecord();
            this.processValidationReports(updatedRecord);
            
            if (serviceType.isTransfer()) {
                Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> updatedRecords = ((TransferResultImpl) this.getCurrentEBXTargetTable().getResult()).getUpdatedRecords();
                loadCreatedOrUpdatedRecords(ebxTargetRecord, targetRecord, updatedRecords);
            }
            
        } catch (OperationException ex) {
            
            // The false flag asks for the update form of the failure message, where insertRecord
            // passes true.
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, false, ex, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, ex);

            if (this.isSimulationForExcelAndCSVImport()) {
                ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();
                this.dataExchangeResult.setBusinessMessage(this.currentEBXTargetTable.getTableNode(), failedMessage);
                return;
            } else {
                throw new DataExchangeException(failedMessage);
            }
        } catch (ConstraintViolationException cve) {
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, false, cve, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, cve);

            if (this.isSimulationForExcelAndCSVImport()) {
                ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();
                this.dataExchangeResult.setBusinessMessage(this.currentEBXTargetTable.getTableNode(), failedMessage);
                return;
            } else {
                throw new DataExchangeException(failedMessage);
            }           
        } catch (Exception ex) {
            UserMessage failedMessage = CommonUtils.getInstance().getFailedMessage(this.serviceType, false, ex, this.configurationSpec.getSession().getLocale());
            AdixLogger.getLoggingCategory().error(failedMessage, ex);
            throw new DataExchangeException(failedMessage);
        }       
    }
    
    /*
     * Whether this is a simulation of a CSV or SPREADSHEET import
     * 
    */
    private boolean isSimulationForExcelAndCSVImport() {
        return this.isSimulation && this.isExcelAndCSVImport;
    }

    /**
     * Tracks keys already seen in this table. A null key, or a key with null parts when the
     * null-key check is off, is neither checked nor registered. Example: rows 3 and 7 with key A
     * register A at row 3; row 7 is counted invalid and gets the already-updated message under
     * index 7.
     */
    private boolean hasPKDuplication(PrimaryKey currentPrimaryKey, ValueContextForUpdate vContext, int sourceRecordIndex) {
        
        if (currentPrimaryKey == null || (!this.configurationSpec.isEmptyOrNullPrimaryKeyChecked() && this.currentEBXTargetTable.containsNullValueInPrimaryKey(vContext)))  {
            return false;
        }

        if (!this.currentEBXTargetTable.isExisted(currentPrimaryKey)) {
            this.currentEBXTargetTable.addExistedRecord(currentPrimaryKey);
            return false;
        }
        ((ImportResultImpl) this.currentEBXTargetTable.getResult()).increaseNumberInvalidRecord();
        
        ((ImportResultImpl) this.currentEBXTargetTable.getResult()).addErrorMessage(sourceRecordIndex, 
                DataExchangeErrorMessages.get_Validation_RecordIsUpdated(currentPrimaryKey.format()));                
        return true;
    }
    
    public final EBXTargetTable getCurrentEBXTargetTable() {
        return this.currentEBXTargetTable;
    }
        
    /**
     * Builds one message from every entry now in the error map, with the extra true flag for CSV
     * and spreadsheet imports. A non-empty label uses the label form, which gives a message only
     * for transfers and null for other types. The message is stored under the source row index.
     */
    public final void setErrorForEachRow(int rowIndex, int sourceRowIndex, String label) {
        String builderErrorMessage = "";
        if (!this.serviceType.isCSVImport() && !this.serviceType.isSpreadsheetImport()) {            
            builderErrorMessage = ValidationDataUtils.getInstance().buildErrorMessages(this.configurationSpec.getSession().getLocale(), 
                    getErrorMessageMap());
        } else {
            builderErrorMessage = ValidationDataUtils.getInstance().buildErrorMessages(this.configurationSpec.getSession().getLocale(), 
                    getErrorMessageMap(), true);
        }

        UserMessage errorMsg;
        if (AddonStringUtils.isEmpty(label)) {
            errorMsg = getFullErrorMessageForRow(builderErrorMessage, rowIndex, sourceRowIndex);
        } else {
            errorMsg = getFullErrorMessageForRow(builderErrorMessage, label);
        }

        ((ImportResultImpl)this.currentEBXTargetTable.getResult()).addErrorMessage(sourceRowIndex, errorMsg);
    }
    
    private final UserMessage getFullErrorMessageForRow(String errorMess, int rowIndex, int sourceRowIndex) {
        String escapedErrMess = errorMess;

        // Row numbers differ by service: CSV shows rowIndex + 1, so rowIndex 4 reads as row 5; the
        // spreadsheet message passes rowIndex unchanged and sourceRowIndex + 1; XML, SQL and
        // transfer messages pass rowIndex unchanged. Any other service type gets null.
        switch (this.serviceType) {
        case XML_IMPORT:
            return DataExchangeErrorMessages.get_Import_Message_RecordXMLHasErrorBecause(rowIndex, escapedErrMess);
        case SQL_IMPORT:
            return DataExchangeErrorMessages.get_Import_Message_RecordSQLHasErrorBecause(rowIndex, escapedErrMess);
        case CSV_IMPORT:
            return AdixErrorMessages.get_Import_ImportSimulation_Message_RowXHasErrorBecause(rowIndex + 1,
                        escapedErrMess);
        case TRANSFER:
            return DataExchangeErrorMessages.get_TransferData_Message_RecordHasErrorBecause(rowIndex,
                    this.currentEBXTargetTable.getSouceTableLabel(), this.currentEBXTargetTable.getLabel(), escapedErrMess);
        case SPREADSHEET_IMPORT:
            return AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(rowIndex, sourceRowIndex + 1,
                    this.currentEBXTargetTable.getLabel(), escapedErrMess);
        default:
            return null;
        }
    }

    /**
     * Only transfers have a label-based form; any other type, or an empty label, yields null.
     */
    private final UserMessage getFullErrorMessageForRow(String errorMessage, String label) {
        if (!AddonStringUtils.isEmpty(label)) {
            if (ServiceType.TRANSFER.equals(this.serviceType)) {
                    return DataExchangeErrorMessages.get_TransferData_Message_RecordHasErrorBecause(label,
                    this.currentEBXTargetTable.getSouceTableLabel(), this.currentEBXTargetTable.getLabel(), errorMessage);
            }
        }
        return null;
    }

    /**
     * Maps the source record's key to the key read from the given record; a later entry for the
     * same source key replaces the earlier one.
     */
    private void loadCreatedOrUpdatedRecords(EBXRecord ebxTargetRecord, Adaptation adaptation,
            Map<EBXRecordPrimaryKey, EBXRecordPrimaryKey> createdOrUpdatedRecords) {
        EBXRecordPrimaryKey sourcePrimaryKey = ebxTargetRecord.getEBXRecordPrimaryKey();
        EBXRecordPrimaryKey targetPrimaryKey = new EBXRecordPrimaryKeyImpl(adaptation);
        createdOrUpdatedRecords.put(sourcePrimaryKey, targetPrimaryKey);
    }

    /**
     * For subclasses that delete by filter. Unlike the string-filter version, it does not check
     * for a missing current table and does not mark the table as fully deleted.
     */
    protected final void deleteExistedRecordsOfCurrentTableByAdaptationFilter(AdaptationFilter adaptationFilter) throws DataExchangeException{
        ImportResult result = this.currentEBXTargetTable.getResult();
        MappingEntry<Long, List<EBXRecordPrimaryKey>> deleteAllTableRecords = this.currentEBXTargetTable.deleteAllTableRecordsByAdaptationFilter(this.pContext, adaptationFilter);
        if (this.serviceType.isTransfer()) {
            ((TransferResultImpl) result).getDeletedRecords().addAll(deleteAllTableRecords.getValue());
        }
        ((ImportResultImpl)result).setNumberDeletedRecords(deleteAllTableRecords.getKey().longValue());
    }
    
    private boolean isTransientRecordContextAllowed(ConfigurationSpec configurationSpec)
            throws DataExchangeException {
        
        // Transient record contexts are never used without a configuration or current dataset, or
        // for XML imports.
        if (configurationSpec == null || configurationSpec.getCurrentDataset() == null
                || XMLImportDataExchangeConfigurationSpec.class.isInstance(configurationSpec)) {
            return false;
        }
        
        // The switch is a boolean preference in the data exchange dataset of the current dataset's
        // repository; it is honoured only when the import is not forced.
        Adaptation dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(this.configurationSpec.getCurrentDataset().getHome().getRepository());
        boolean allowTransientRecordContext = dexDataset.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext);
        if (allowTransientRecordContext) {            
            // Not allowed when the import is forced
            if (!this.configurationSpec.isImportForced()) {
                return true;
            }
        }
        return false;
    }
    
    public void setValidateImportRecordsOnly(boolean validateImportRecordsOnly) {
        this.validateImportRecordsOnly = validateImportRecordsOnly;
    }
    
    
    /**
     * Reports are collected only in a CSV or spreadsheet simulation that validates records only,
     * and only when the report has items.
     */
    private void processValidationReports(Adaptation insertOrUpdatedRecord) {
        if (this.isSimulationForExcelAndCSVImport() && this.validateImportRecordsOnly) {            
            ValidationReport validationReport = insertOrUpdatedRecord.getValidationReport();
            if (validationReport != null && validationReport.hasItems()) {                
                ((ImportResultImpl) this.currentEBXTargetTable.getResult()).addCreatedAndUpdatedValidationReports(validationReport);
            }
        }
    }
    
    /**
     * Delete the records from a target table
     * @throws DataExchangeException
     */
    public void deleteAllRecordsOfCurrentTable() throws DataExchangeException {
        // Called for every record, but deletes only once per table, at the first record whose key
        // passed validation, and only in REPLACE_ALL_CONTENT mode; the empty filter is passed on
        // to the table. A table whose rows all fail the key check, or that has no rows, keeps its
        // content.
        if (firstRecord && ImportMode.REPLACE_ALL_CONTENT == this.configurationSpec.getImportMode()) {            
            this.deleteExistedRecordsOfCurrentTable("");
            firstRecord = false;
        }
    }
    
    
}
