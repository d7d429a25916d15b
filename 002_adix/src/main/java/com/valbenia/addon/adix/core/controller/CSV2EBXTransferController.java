package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.common.CSVRecord;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.ImportDataSpec;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportCSVResult;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.source.CSVDataSource;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.validator.ValidatorSpec;
import com.valbenia.addon.adix.core.validator.ValidatorUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.DEXStopException;
import com.valbenia.addon.adix.dataexchange.common.EBXTargetTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * This class responsible for processing CSV Import.
 */
public final class CSV2EBXTransferController extends Transfer2InsideController implements Procedure {

    /**
     * Starts as the configured error path and is replaced by the absolute path of the file
     * actually created in initializeErrorFileWriter; setErrorFileToImportResult attaches nothing
     * while it is empty.
     */
    private String errorFilePath;

    /**
     * Set only by execute(ProcedureContext) and read later by initialize and by the transformation
     * contexts built in transform, so it is null until the procedure has started.
     */
    private ProcedureContext pContext;

    /**
     * Cleared at the start of every startTable and refilled from the data target once
     * startTargetTable runs; endTable returns at once while it is still null.
     */
    private EBXTargetTable currentTargetTable;

    /**
     * Stays null unless isInvalidDataDownloaded is set; writeErrorRows only touches it when
     * downloading is on and the run is not a simulation.
     */
    private Writer errorWriter = null;

    /**
     * Stream under errorWriter, kept so that endApplication can close it after the writer.
     */
    private FileOutputStream invalidRecordsFileOS;

    /**
     * Sum of invalid records over every finished table, added in endTable; isBreakSimulation
     * compares it in processRecord and endApplication to end a simulation early.
     */
    private int totalInvalidRows;

    /**
     * Value returned by printProgressInfo and handed back on the next call, so progress logging
     * keeps its own position from row to row.
     */
    private long processedRecordToWriteLog = 0;

    /**
     * Taken from progressInformation.getTotal() in the constructor, or from the setter; zero means
     * no records, which turns off preloading of transformations and turns on the empty-file path
     * of REPLACE_ALL_CONTENT.
     */
    private long totalRecordsInFile = 0;

    /**
     * Pre-incremented in transform for each row during a real import, so the first row reports 1
     * to printProgressInfo.
     */
    private long processedRecord = 0;

    /**
     * Shared by every printProgressInfo call of this run; it is created empty in the constructor
     * and is not cleared by any method shown here.
     */
    private final Set<Long> writtenPercentValues;

    /**
     * Raw text of the last non-header record seen by processRecord; createOrUpdate writes it to
     * the error file because the target record it receives carries no source line.
     */
    private String currentRecordContent;

    /** Contains result of analyzing file. This field will not null if user choose to analyze file on UI */
    private FileRowCounterResult fileRowCounterResult;

    /**
     * progressInformation may be null; any non-null value is cast to DEXProgressInformation, so
     * another type fails here with a ClassCastException.
     */
    public CSV2EBXTransferController(ProgressInformation progressInformation) {
        this.errorFilePath = null;
        this.progressInformation = (DEXProgressInformation) progressInformation;
        this.totalInvalidRows = 0;
        this.serviceType = ServiceType.CSV_IMPORT;
        this.processedRecordToWriteLog = 0;
        this.processedRecord = 0;
        this.totalRecordsInFile = 0;
        // Only a non-null progress object supplies the record total, and only an
        // ImportProgressInformation supplies the file analysis result; otherwise both keep their
        // defaults of zero and null.
        if (this.progressInformation != null) {
            this.totalRecordsInFile = this.progressInformation.getTotal();
            if (ImportProgressInformation.class.isInstance(this.progressInformation)) {
                final FileRowCounterResult tmpFileRowCounterResult = ((ImportProgressInformation) this.progressInformation)
                    .getFileRowCounterResult();
                this.fileRowCounterResult = tmpFileRowCounterResult;
            }
        }
        writtenPercentValues = new HashSet();
    }

    public void setTotalRecordsInFile(long totalRecordsInFile) {
        this.totalRecordsInFile = totalRecordsInFile;
    }

    /**
     * Execute procedure
     */
    @Override
    public void execute(ProcedureContext pContext) throws Exception {
        // Stored before anything else, because the controller run started below reaches initialize
        // and transform, which read this field.
        this.pContext = pContext;
        // The commit threshold comes from the add-on properties and is printed once for each run.
        this.pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
        CommonUtils.getInstance().printCommitThreshold(this.pContext.getCommitThreshold());
        // A forced import turns off blocking constraints and trigger activation on this procedure
        // context, for the whole procedure.
        if (this.configurationSpec.isImportForced()) {
            pContext.setBlockingConstraintsDisabled(true);
            pContext.setTriggerActivation(false);
        }
        // Uses the spec field assigned by execute(DataExchangeSpec), so that method has to run
        // first and set it.
        super.execute(spec);
    }

    /**
     * Validates the CSV import specification and runs the import as a procedure on the current dataspace.
     */
    @Override
    public DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException {
        // Checked before the spec is stored, so a configuration of the wrong type leaves the
        // fields of this object unchanged.
        validateInputParameters(spec);
        this.spec = spec;
        // The CSV specification is stored under the wider FileImportConfigurationSpec type; code
        // that needs CSV settings casts it back to CSVImportConfigurationSpec.
        this.configurationSpec = (FileImportConfigurationSpec) (CSVImportConfigurationSpec) spec.getConfigurationSpec();
        final Session session = this.configurationSpec.getSession();
        this.locale = session.getLocale();
        this.validateDataBeforeTransformation = ((CSVImportConfigurationSpec) this.configurationSpec)
            .isDataValidatedBeforeTransformation();

        final AdaptationHome currentDataspace = this.configurationSpec.getCurrentDataset().getHome();

        // Any failure here is thrown before the procedure starts, so nothing in the dataspace has
        // been touched yet.
        validateSpec(currentDataspace);
        // Runs this object as a procedure in the dataspace; the result returned next is the one
        // initialize took from the data target during that run.
        CommonUtils.getInstance().processProcedure(session, currentDataspace, this);
        return this.dataExchangeResult;
    }

    private void validateInputParameters(DataExchangeSpec spec) throws DataExchangeException {
        // Only the configuration type is checked here; the remaining checks wait until the
        // dataspace is known in validateSpec.
        if (!CSVImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        }
    }

    private void validateSpec(AdaptationHome currentDataspace) throws DataExchangeException {
        // A snapshot (a version home) cannot be written, so the import is refused before any table
        // is looked at.
        if (currentDataspace.isVersion()) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_Message_NoWritePermissionOnSnapshot());
        }
        validatePermissionOfAllTables();
        String fileEncoding = ((CSVImportConfigurationSpec) this.configurationSpec).getFileEncoding();
        // A null or empty encoding falls back to UTF-8, the same default initializeErrorFileWriter
        // applies to the error file.
        if (fileEncoding == null || AddonStringUtils.isEmpty(fileEncoding)) {
            fileEncoding = "UTF-8";
        }
        // Charset.forName throws an unchecked exception for an unknown or illegal name, and
        // canEncode rejects a charset that can only decode.
        final Charset charset = Charset.forName(fileEncoding);
        if (!charset.canEncode()) {
            throw new DataExchangeException(AdixErrorMessages.get_Export_UnsupportedEncoding());
        }
    }

    /**
     * Overrides method startApplication: resets the progress in simulation mode, opens the error file writer if invalid data is to be
     * downloaded and collects the trans-codification parameter field paths.
     *
     * @throws DataExchangeException
     *             if an error occurred when executing business logic.
     * 
     */
    @Override
    public void startApplication() throws DataExchangeException {
        // Cleared at every start so that a stop left from an earlier run cannot reset the results
        // of this one.
        this.stopProcess = false;
        // A simulation only resets the progress counter and cancel flag; a real import instead
        // logs its start in the session locale.
        if (this.simulation) {
            if (this.progressInformation != null) {
                this.progressInformation.setCurrent(0);
                this.progressInformation.setCancel(false);
            }
        } else {
            AdixLogger.getLoggingCategory().info(
                AdixInfoMessages.get_Import_Info_StartImport()
                    .formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));
        }
        // Opened in simulation mode too, although writeErrorRows writes nothing then.
        if (this.configurationSpec.isInvalidDataDownloaded()) {
            initializeErrorFileWriter();
        }
        TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(this.transCodificationTableInfo,
            this.spec.getApplicationMapping());
    }

    private void validatePermissionOfTable() throws DataExchangeException {
        // Permissions are cached by table node, so each table costs one session permission check
        // per controller.
        AccessPermission permission = this.permissionCached.get(this.currentTargetTable.getTableNode());
        if (permission == null) {
            permission = CommonUtils.getInstance().checkPermissionSession(this.configurationSpec.getSession(),
                this.configurationSpec.getCurrentDataset(), this.currentTargetTable.getTableNode());
            this.permissionCached.put(this.currentTargetTable.getTableNode(), permission);
        }

        final ImportMode importMode = this.configurationSpec.getImportMode();
        // Only INSERT_ONLY and REPLACE_ALL_CONTENT fail without read-write access; any other
        // import mode passes this check.
        if (!permission.isReadWrite()
            && (importMode == ImportMode.INSERT_ONLY || importMode == ImportMode.REPLACE_ALL_CONTENT)) {
            // Both counters are set to 1 so the refused table is reported as one invalid row.
            this.rowCount = 1;
            this.rowInvalidEachTable = 1;
            final UserMessageRef userMessage = AdixErrorMessages
                .get_Import_NoWritePermissionOnTable(this.currentTargetTable.getLabel());
            if (this.configurationSpec.isInvalidDataDownloaded()) {
                // An empty line content makes the error file hold only the message column for this
                // failure.
                this.writeErrorRows("", userMessage);
            }
            throw new DataExchangeException(userMessage);
        }
    }

    /**
     * Appends one CSV line: the source line, a separator if it does not already end with one, then
     * the message between delimiters and CRLF. With separator ";" and delimiter a double quote,
     * line a;b and message M give a;b;"M" followed by CRLF; an empty line gives just "M".
     */
    private void writeErrorRows(final String lineContent, final UserMessage userMessage) throws DataExchangeException {
        try {
            // Checked again here because callers invoke this method without testing the download
            // flag or simulation mode.
            if (this.configurationSpec.isInvalidDataDownloaded() && !this.simulation) {
                final CSVImportConfigurationSpec spec = (CSVImportConfigurationSpec) this.configurationSpec;
                if (lineContent != null && !AddonStringUtils.isEmpty(lineContent)) {
                    this.errorWriter.write(lineContent);
                    // Skipping the extra separator keeps the message in the column right after the
                    // last source field when the line already ends with a separator.
                    if (!lineContent.endsWith(spec.getSeparator())) {
                        this.errorWriter.append(spec.getSeparator());
                    }
                }
                this.errorWriter.append(spec.getDelimiter());
                this.errorWriter.append(userMessage.formatMessage(this.locale));
                this.errorWriter.append(spec.getDelimiter());
                this.errorWriter.write("\r\n");
            }
        } catch (final IOException ex) {
            // A write failure is turned into a DataExchangeException, which ends the run of
            // whichever hook was writing.
            throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
    }

    /**
     * Overrides method startTable in class TransferController, every EBX table that has the same node id with id of source table in the mappings
     * will be identify as the target table.
     *
     * @exception DataExchangeException
     *                if an error occurred when executing business logic.
     */
    @Override
    public void startTable(SourceTable srcTable) throws DataExchangeException {
        final TableMappingList tableMappings = this.spec.getApplicationMapping().getTableMappings();

        // With no table mappings there is no target to resolve; a real import logs the service
        // details first, then the run fails.
        if (tableMappings == null || tableMappings.isEmpty()) {
            if (!this.simulation) {
                AdixLogger.getLoggingCategory().info(
                    CommonUtils.getInstance().getImportOrExportProcessExtraInfo(this.spec.getConfigurationSpec().getSession(),
                        ServiceNameEnum.IMPORT_CSV.getServiceName(), this.spec.getConfigurationSpec().getCurrentDataset(), null, true));
            }
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }

        super.startTable(srcTable);

        // Row counters are per table, so they are reset before the mapping for this source table
        // is looked up.
        this.rowCount = 0;
        this.rowInvalidEachTable = 0;
        // Columns and permissions come from the root node of the configured current table, not
        // from the mapped target resolved below.
        this.targetNodes = CommonUtils.getInstance()
            .checkPermissionSupportAllNodes(CommonUtils.getInstance().getAllColumnsInTable(this.configurationSpec.getSession(),
                this.configurationSpec.getCurrentDataset(), this.configurationSpec.getCurrentTable().getTableOccurrenceRootNode()));

        this.allEBXLinkFields = getAllEBXLinkFields();
        this.ebxColumnNodes = new HashMap<>();

        // Both are cleared first, so a failure before a match leaves them null and endTable skips
        // the table.
        this.currentTargetTable = null;

        this.currentTableMapping = null;
        final CSVTable currentCSVTable = ((CSVDataSource) srcTable).getCurrentCSVTable();

        final String csvSourceTableName = currentCSVTable.getName();
        if (csvSourceTableName == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
        }
        // find current table mapping, target table from current CSV Table
        final Iterator<TableMapping<CSVField, EBXField>> tableMappingIterator = tableMappings.iterator();
        // The first mapping whose source table name equals the CSV table name is used; the return
        // at the end of its branch ignores any later match.
        while (tableMappingIterator.hasNext()) {
            final TableMapping<CSVField, EBXField> tableMapping = tableMappingIterator.next();
            if (tableMapping == null) {
                continue;
            }
            final CSVTable sourceTable = (CSVTable) tableMapping.getSourceTable();

            if (sourceTable.getName() == null || !sourceTable.getName().equals(csvSourceTableName)) {
                continue;
            }
            this.currentTableMapping = tableMapping;

            final EBXTable targetTable = (EBXTable) tableMapping.getTargetTable();

            if (!this.simulation) {
                AdixLogger.getLoggingCategory()
                    .info(CommonUtils.getInstance().getImportOrExportProcessExtraInfo(this.spec.getConfigurationSpec().getSession(),
                        ServiceNameEnum.IMPORT_CSV.getServiceName(), this.spec.getConfigurationSpec().getCurrentDataset(),
                        targetTable == null ? null : targetTable.getAdaptationTable(), true));
            }
            // startTargetTable refreshes currentTargetTable even when it throws, and the
            // assignment after it reads the same target table again.
            startTargetTable(targetTable);
            this.currentTargetTable = ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable();
            // This local list shadows the targetNodes field and holds the nodes of the mapped
            // target table, used for validation and for column lookup below.
            final List<Node> targetNodes = CommonUtils.getInstance()
                .checkPermissionSupportAllNodes(this.currentTargetTable.getAllColumnNodes());
            // validate the target table against the field mappings
            final FieldMappingList fieldMappings = this.currentTableMapping.getFieldMappings();
            // If the target table does not fit the field mappings, the process is flagged as
            // stopped and the error is recorded on row index 0 in simulation, or through
            // setRowInvalid(-2) and the error file in a real import, then rethrown.
            try {
                final EBXTargetTableValidationSpec ebxTargetTableValidationSpec = new EBXTargetTableValidationSpec(
                    this.dataTarget.getDataExchangeResult(), this.currentTargetTable, targetNodes, fieldMappings, this.configurationSpec);
                ValidationDataUtils.getInstance().validateEBXTargetTable(ebxTargetTableValidationSpec);
            } catch (final DataExchangeException ex) {
                this.stopProcess = true;
                if (this.currentTargetTable.getResult() != null && this.simulation) {
                    ((ImportResultImpl) this.currentTargetTable.getResult()).increaseNumberInvalidRecord();
                    ((ImportResultImpl) this.currentTargetTable.getResult()).addErrorMessage(0, ex.getUserMessage());
                }
                if (!this.simulation) {
                    setRowInvalid(-2, ex.getUserMessage());
                    this.writeErrorRows("", ex.getUserMessage());
                }
                throw ex;
            }

            // Mappings that cannot be imported are removed through the iterator of the list
            // getFieldMappings returned, after any warning is added to the result.
            final Iterator<FieldMapping<CSVField, EBXField>> fieldMappingIterator = fieldMappings.iterator();
            while (fieldMappingIterator.hasNext()) {
                final FieldMapping<CSVField, EBXField> fieldMapping = fieldMappingIterator.next();
                if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
                    continue;
                }
                final EBXField ebxColumn = fieldMapping.getTargetField();
                // A target field with no source is dropped in both modes; only a real import adds
                // a warning about it.
                if (FieldBridge.isEBXFieldNoSource(ebxColumn)) {
                    if (this.simulation) {
                        fieldMappingIterator.remove();
                        continue;
                    }
                    DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(ebxColumn.getLabel(),
                            targetTable.getTableNode().getLabel(this.configurationSpec.getSession())));
                    fieldMappingIterator.remove();
                    continue;
                } else {
                    // A source field marked as having no source is allowed only for the DIRECT
                    // mapping type; with any other type it is dropped, with a warning outside
                    // simulation.
                    if (FieldBridge.isCSVFieldNoSource(fieldMapping.getSourceField()) && !MappingType.DIRECT.equals(fieldMapping.getMappingType())) {
                        if (this.simulation) {
                            fieldMappingIterator.remove();
                            continue;
                        }
                        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                            DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(ebxColumn.getLabel(),
                                targetTable.getTableNode().getLabel(this.configurationSpec.getSession())));
                        fieldMappingIterator.remove();
                        continue;
                    }
                }
                final SchemaNode ebxColumnSchemaNode = ebxColumn.getSchemaNode();
                // Matches the target column to its main-column node; a hidden match has its
                // mapping removed and the continue skips storing it, so ebxColumnNodes holds only
                // visible columns.
                for (final Node node : targetNodes) {
                    if (node.isMainColumn() && ebxColumnSchemaNode.equals(node.getSchemaNode())) {
                        // if field Mapping has target field hidden, remove it
                        if (node.getPermission().isHidden()) {
                            fieldMappingIterator.remove();
                            continue;
                        }
                        this.ebxColumnNodes.put(ebxColumn, node);
                    }
                }
            }
            // Runs after pruning, so it sees only the mappings that were kept.
            collectMappedNode(this.currentTargetTable);

            // Checked after the target table is resolved so the refusal message can name it; it
            // may throw and mark one invalid row.
            this.validatePermissionOfTable();
            setWaitingMessage();
            // Pre-load transformations when the file has records
            if (this.totalRecordsInFile > 0) {
                preloadTransformation((Table) currentCSVTable, this.currentTargetTable, this.simulation);
            }
            return;
        }
        // Reached only when no mapping matched the CSV table name, so the row loop never starts
        // for this table.
        throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
    }

    private void setWaitingMessage() {
        // Without progress information there is nowhere to show the message, so nothing is done;
        // the wording differs between simulation and real import.
        if (this.progressInformation != null) {
            if (this.simulation) {
                this.progressInformation.setWaitingMessage(AdixInfoMessages
                    .get_Import_Waiting_Simulation_CSVMessage(this.currentTargetTable.getTableNode().getLabel(this.locale)).formatMessage(this.locale));
            } else {
                this.progressInformation.setWaitingMessage(
                    AdixInfoMessages.get_Import_Waiting_Result_CSVMessage(this.currentTargetTable.getTableNode().getLabel(this.locale))
                        .formatMessage(this.locale));
            }

        }
    }

    private void startTargetTable(final EBXTable targetTable) throws DataExchangeException {
        try {
            // The data target is expected to have set its current table before failing, because
            // the catch block below reads that table's result.
            this.dataTarget.startTable(targetTable);
        } catch (final DataExchangeException ex) {
            ((ImportResultImpl) ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
            // A no-write-permission failure is recognized by comparing internal message ids and
            // then replaced with the add-on message naming the table; any other failure is
            // recorded and rethrown as it is.
            if (ex.getUserMessage() != null && DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable("")
                .getInternalId()
                .equals(ex.getUserMessage().getInternalId())) {
                final UserMessage message = AdixErrorMessages
                    .get_Import_NoWritePermissionOnTable(targetTable.getAdaptationTable().getTableNode().getLabel(this.locale));
                setRowInvalid(-2, message);
                this.writeErrorRows("", message);
                throw new DataExchangeException(message);
            }
            setRowInvalid(-2, ex.getUserMessage());
            this.writeErrorRows("", ex.getUserMessage());
            throw ex;
        } finally {
            // Runs on success and failure alike, so endTable can still close the target table
            // after startTable has thrown.
            this.currentTargetTable = ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable();
        }

    }

    /**
     * Overrides method endTable.
     */
    @Override
    public void endTable(SourceTable srtTable) throws DataExchangeException {
        // Nothing is closed when startTable never resolved a target table.
        if (this.dataTarget == null || this.currentTargetTable == null) {
            return;
        }
        try {
            // The finally block makes sure the target table is closed and counted even if deleting
            // existing records fails.
            this.deleteAllRecordsInCaseOfNoDataInImportedFile();
        } finally {
            final ImportResult targetResult = (ImportResult) this.dataTarget.endTable(this.currentTargetTable);
            if (targetResult != null) {
                // The result is linked to the CSV table being read so a report can name the source
                // table.
                if (this.dataSource != null) {
                    ((ImportResultImpl) targetResult).setSourceTable((Table) ((CSVDataSource) this.dataSource).getCurrentCSVTable());
                }
                if (this.simulation) {
                    ((ImportResultImpl) targetResult).setNumberInvalidRecords(((ImportResultImpl) targetResult).getNumberOfInvalidRecords());
                }
                // Adds this table's invalid records to the run total used to decide whether a
                // simulation is broken off.
                this.totalInvalidRows += targetResult.getNumberOfInvalidRecords();
            }
            // Adds the shared empty-file messages to the overall result for a real replace-all
            // import of a file with zero records.
            if (!this.simulation && this.totalRecordsInFile == 0
                && ImportMode.REPLACE_ALL_CONTENT.equals(this.configurationSpec.getImportMode())) {
                addCommonErrorMessagesForAllImportProcess(this.dataExchangeResult, this.configurationSpec.getImportMode(), this.totalRecordsInFile,
                    this.fileRowCounterResult);
            }
        }

    }

    /**
     * Overrides method endApplication. Closes the error file writer if it was opened, resets the import results if the process was stopped
     * and, outside simulation mode, logs the end of the import and attaches the error file to the result.
     * 
     * @throws DataExchangeException
     *             if an error occurred when executing business logic.
     */
    @Override
    public void endApplication() throws DataExchangeException {

        // Simulation resets the progress counter and logs an error when the invalid-row limit
        // stopped it.
        if (this.simulation) {
            if (this.progressInformation != null) {
                this.progressInformation.setCurrent(0);
            }
            if (isBreakSimulation(totalInvalidRows)) {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_ImportSimulation_Message_BreakSimulation());
            }
        }
        try {
            // The writer is flushed and closed before its stream; closing a BufferedWriter over an
            // OutputStreamWriter already closes the stream, and closing a FileOutputStream again
            // has no effect.
            if (this.errorWriter != null) {
                try {
                    this.errorWriter.flush();
                    this.errorWriter.close();
                    this.invalidRecordsFileOS.close();
                } catch (final IOException ex) {
                    throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
                }
            }
            // After a stop, the results collected so far are reset rather than reported.
            if (this.stopProcess) {
                DataExchangeResultBridge.resetImportResults((DataExchangeResultImpl) this.dataExchangeResult);
            }
        } finally {
            // In the finally block so that a real import logs its end and tries to attach the
            // error file even when closing the writer failed.
            if (!this.simulation) {
                AdixLogger.getLoggingCategory().info(
                    AdixInfoMessages.get_Import_Info_EndImport().formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));
                setErrorFileToImportResult();
            }
        }
    }

    /**
     * Overrides method processRecord.
     * 
     * 
     * @exception DataExchangeException
     *                if an error occurred when executing business logic.
     */
    @Override
    public void processRecord(Record sourceRecord) throws DataExchangeException {
        // Cancellation is checked before each record, so a stop takes effect at the next row.
        checkUserStopAction();

        // A simulation that has passed the invalid-row limit ends through DEXStopException instead
        // of reading more rows.
        if (this.simulation && isBreakSimulation(totalInvalidRows)) {
            throw new DEXStopException(null);
        }
        final CSVRecord currentCSVRecord = (CSVRecord) sourceRecord;
        // The header line is copied to the error file with an error-column title so the error file
        // keeps the source header; it is neither counted nor imported.
        if (currentCSVRecord.isHeader()) {
            this.writeErrorRows(currentCSVRecord.getLine(), AdixInfoMessages.get_Import_Result_Message_Error());
            return;
        }
        this.currentRecordContent = currentCSVRecord.getLine();
        // rowCount is raised before the parent processing, so during transform and createOrUpdate
        // it counts this row.
        ++this.rowCount;
        super.processRecord(sourceRecord);
    }

    /**
     * Overrides method transform.
     * 
     * This method contains main algorithm of transformation and validation processes
     * 
     * @exception DataExchangeException
     */
    @Override
    protected Record transform(Record srcRecord) throws DataExchangeException {
        if (!this.simulation) {
            // Progress is logged only in a real import; the returned value becomes the position
            // passed in on the next row.
            this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(++this.processedRecord, this.totalRecordsInFile,
                this.processedRecordToWriteLog, ProgressType.IMPORT_CSV, true, writtenPercentValues, this.configurationSpec.getSession().getLocale());
        }
        // Errors are kept in a TreeMap sorted by RowErrorCode, so the combined message lists them
        // in a fixed order.
        final Map<RowErrorCode, StringBuilder> errorMessagesMap = new TreeMap<>();
        final Map<FieldMapping, Object> pureData = new HashMap<>();
        Map<EBXField, Object> ebxRecordValues = new HashMap<>();
        FieldMapping<CSVField, EBXField> fieldMapping;
        final CSVRecord csvRecord = (CSVRecord) srcRecord;
        // A row the CSV reader already marked invalid skips field validation and contributes only
        // its own error code and message.
        if (csvRecord.isRowValid()) {
            final Set<Node> inValidNodeChecked = new HashSet<>();
            Object data;
            final Iterator<FieldMapping> fieldMappings = this.currentTableMapping.getFieldMappings().iterator();
            while (fieldMappings.hasNext()) {
                fieldMapping = fieldMappings.next();
                // skip invalid or ignored field mappings
                if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping) || this.ignoreFieldMapping.contains(fieldMapping)) {
                    continue;
                }
                final CSVField sourceColumn = fieldMapping.getSourceField();
                final EBXField targetColumn = fieldMapping.getTargetField();
                final Node node = this.ebxColumnNodes.get(targetColumn);
                if (isIgnoreableNode(node)) {
                    continue;
                }

                // A mapping without a source field gets its value only from its transformation, or
                // null if it has none.
                if (FieldBridge.isCSVFieldNoSource(sourceColumn)) {
                    if (fieldMapping.hasTransformationDefinition()) {
                        final ImportTransformationExecutionContextImpl contextImpl = new ImportTransformationExecutionContextImpl(csvRecord,
                            sourceColumn, targetColumn, null, this.pContext);
                        data = this.fieldMappingTransformation.get(fieldMapping).execute(contextImpl);
                    } else {
                        data = null;
                    }
                } else {
                    data = csvRecord.getValue(sourceColumn);
                }
                // An empty cell becomes null, so blank values are handled as missing rather than
                // as empty strings.
                if ("".equals(data)) {
                    data = null;
                }
                EBXField validateColumn = targetColumn;
                Node validateNode = node;
                try {
                    // For a mapping through a reference field, the value is validated against the
                    // last link field of the chain and the node for that field's schema node.
                    if (fieldMapping.getReferenceField() != null) {
                        final EBXLinkField referenceField = (EBXLinkField) fieldMapping.getReferenceField();
                        validateColumn = AdixAPIHelperImp.getInstance().getLastEBXLinkField(referenceField);
                        validateNode = getValidateNodeFromSchemaNode(node, validateColumn.getSchemaNode());
                    }
                    final ImportDataSpec spec = new ImportDataSpec(this.pContext).setEbxRecordValues(ebxRecordValues)
                        .setErrorMessagesMap(errorMessagesMap)
                        .setFieldMapping(fieldMapping)
                        .setNode(validateNode)
                        .setPureData(pureData)
                        .setRawData(data)
                        .setRecord(srcRecord)
                        .setValidateColumn(validateColumn);
                    // validateNode fills pureData, ebxRecordValues and errorMessagesMap, which are
                    // all shared by every mapping of this row.
                    validateNode(spec);
                } catch (final DEXRowErrorException ex) {
                    // A field error marks the row as invalid but does not stop the loop, so every
                    // field error of the row is collected first.
                    this.rowInvalidEachTable++;
                    putPrefixErrors(validateNode,
                        sourceColumn, errorMessagesMap, ex.getErrorCode());
                    inValidNodeChecked.add(validateNode);
                }
            }
            // Foreign keys made of several fields are checked from the collected pure values,
            // together with the nodes that already failed.
            validateComplexFK(pureData, inValidNodeChecked, errorMessagesMap);
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append(csvRecord.getErrorMessage().formatMessage(this.locale));
            errorMessagesMap.put(csvRecord.getErrorCode(), builder);
        }

        // getFullErrorMessageForRow adds 1 to the index, so index 4 is reported as row 5; the
        // invalid count, the row result and the error file are updated before deciding what to do.
        if (!errorMessagesMap.isEmpty()) {
            final String errorMessageBuilder = ValidationDataUtils.getInstance().buildErrorMessages(this.locale, errorMessagesMap, true);

            final UserMessage message = getFullErrorMessageForRow(errorMessageBuilder, srcRecord.getIndex());
            ((ImportResultImpl) ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
            setRowInvalid(srcRecord.getIndex(), message);
            writeErrorRows(csvRecord.getLine(), message);
            // In simulation or when only valid records are imported, null is returned for the row
            // and the import carries on; otherwise the progress is marked failed and the exception
            // ends the import.
            if (this.simulation || ((CSVImportConfigurationSpec) this.configurationSpec).isImportOnlyValidRecord()) {
                return null;
            } else {
                if (this.progressInformation != null) {
                    this.progressInformation.setFailed(true);
                }
                throw new DataExchangeException(message);
            }
        }
        // Values are written into the record only when no error was found for the row.
        ebxRecordValues = saveDataForColumn(pureData, ebxRecordValues);
        return new EBXRecord(ebxRecordValues, this.currentTargetTable, srcRecord.getIndex());
    }

    @Override
    protected void createOrUpdate(final Record targetRecord) throws DataExchangeException {
        try {
            // After writing, the data target may hold non-fatal row errors; they are written to
            // the error file with the current row line and cleared so the next row starts with an
            // empty map.
            super.createOrUpdate(targetRecord);
            final Map<RowErrorCode, StringBuilder> errorMessageMap = ((EBXDataTarget) dataTarget).getErrorMessageMap();
            if (!errorMessageMap.isEmpty()) {
                final String errorMessageContent = ValidationDataUtils.getInstance().buildErrorMessages(locale, errorMessageMap, true);
                final UserMessage message = getFullErrorMessageForRow(errorMessageContent, rowCount);
                writeErrorRows(currentRecordContent, message);
                errorMessageMap.clear();
            }
        } catch (final DataExchangeException ex) {
            ((ImportResultImpl) ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
            // A failure that stops the process is wrapped in a stop message naming the row and
            // flags stopProcess, which makes endApplication reset the results; other failures are
            // rethrown unchanged.
            if (CommonUtils.getInstance().isProcessStopped(ex)) {
                stopProcess = true;
                final UserMessage msg = AdixErrorMessages
                    .get_Import_Message_Stop(getFullErrorMessageForRow(ex.getUserMessage().formatMessage(locale), targetRecord.getIndex()).formatMessage(locale));
                setRowInvalid(targetRecord.getIndex(), msg);
                writeErrorRows(currentRecordContent, msg);
                throw new DataExchangeException(msg);
            } else {
                throw ex;
            }
        }

    }

    private UserMessage getFullErrorMessageForRow(final String errorMess, final int rowIndex) {
        // Adds 1 to turn a zero-based index into the row number shown to users, so index 0 becomes
        // row 1.
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowXHasErrorBecause(rowIndex + 1, errorMess);
    }

    /**
     * This method overrides validNumericFormat(0 method in Transfer2InsideController to deal with case there is a comma margin character that does
     * not match the one set in the configuration but exists in the source file.
     * 
     * @param data
     * @param isBigDecimal
     * @return
     * @throws DEXRowErrorException
     */
    @Override
    protected Number validNumericFormat(final Object data, boolean isBigDecimal) throws DEXRowErrorException {
        // Numbers pass straight to the parent check; any other value is turned into text and
        // rewritten by convertNumberFormat with the configured decimal symbol before the parent
        // parses it.
        if (Number.class.isInstance(data)) {
            return super.validNumericFormat(data, isBigDecimal);
        } else {
            final String validData = convertNumberFormat(data.toString(), ((CSVImportConfigurationSpec) this.configurationSpec).getDecimalSymbol());
            return super.validNumericFormat(validData, isBigDecimal);
        }

    }

    private void checkUserStopAction() throws DataExchangeException {
        // Check if simulate or import is stopped.
        if (progressInformation != null && progressInformation.isCancel()) {
            if (simulation) {
                // with simulation mode, need to set attribute to session for simulation process can to be stop.
                this.configurationSpec.getSession().setAttribute("simulationStopped", AdixConstants.TRUE);
            }
            throw new DataExchangeException(AdixErrorMessages.get_Import_Message_UserStoppedImportProcess());
        }
    }

    /**
     * Overrides postValidate method in Transfer2InsideController
     *
     * @param sourceRecord:
     *            source record
     * @param targetRecord:
     *            target record
     * @throws DataExchangeException
     *             : throws exception if error occur
     * @return ValidatorStatus - A ValidatorStatus enum value (CONTINUE or IGNORE)
     */
    @Override
    protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord) throws DataExchangeException {

        // Without a validator definition there is nothing to run, so every row continues.
        if (this.currentTableMapping.getValidatorDefinition() == null) {
            return ValidatorStatus.CONTINUE;
        }

        ValidatorStatus validateStatus = ValidatorStatus.CONTINUE;
        try {
            validateStatus = ValidatorUtils.INSTANCE.executeValidator(
                new ValidatorSpec.ValidatorSpecBuilder(false, this.configurationSpec.getServiceType(), this.currentTableMapping.getValidatorDefinition())
                    .setSourceRecord(sourceRecord)
                    .setTargetTable(this.currentTargetTable)
                    .setSession(this.configurationSpec.getSession())
                    .setEbxValues(((EBXRecord) targetRecord).getValues())
                    .build());
        } catch (final DataExchangeException ex) {
            // A validator that throws makes rowInvalidEachTable equal to rowCount, so every row
            // read so far in the table counts as invalid, and the error is rethrown.
            this.rowInvalidEachTable = this.rowCount;
            setRowInvalid(sourceRecord.getIndex(), ex.getUserMessage());
            this.writeErrorRows(((CSVRecord) sourceRecord).getLine(), ex.getUserMessage());
            throw ex;
        }

        // IGNORE counts the row as invalid; it is reported and written only when the result
        // already holds a message for that record index.
        if (validateStatus == ValidatorStatus.IGNORE) {
            this.rowInvalidEachTable++;
            final Integer recordIndex = sourceRecord.getIndex();
            final Map<Integer, UserMessage> result = ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable().getResult().getErrorMessages();
            if (result != null && result.containsKey(recordIndex)) {
                final UserMessage message = result.get(recordIndex);
                setRowInvalid(sourceRecord.getIndex(), message);
                this.writeErrorRows(((CSVRecord) sourceRecord).getLine(), message);
            }
        }
        return validateStatus;
    }

    /**
     * Overrides preValidate method in Transfer2InsideController
     *
     * @param srcRecord:
     *            Source records
     * @throws DataExchangeException
     *             : throws exception if error occur
     * @return ValidatorStatus - A ValidatorStatus enum value (CONTINUE or IGNORE)
     */
    @Override
    protected ValidatorStatus preValidate(Record srcRecord) throws DataExchangeException {
        // Same flow as postValidate, but it runs before transformation: the builder flag is true
        // and the values come from getEBXValuesFromRecord, since no target record exists yet.
        if (this.currentTableMapping.getValidatorDefinition() == null) {
            return ValidatorStatus.CONTINUE;
        }

        final CSVRecord record = (CSVRecord) srcRecord;
        // Header rows give null instead of a status and never reach the validator.
        if (record.isHeader()) {
            return null;
        }
        ValidatorStatus validateStatus = ValidatorStatus.CONTINUE;
        try {
            validateStatus = ValidatorUtils.INSTANCE.executeValidator(
                new ValidatorSpec.ValidatorSpecBuilder(true, this.configurationSpec.getServiceType(), this.currentTableMapping.getValidatorDefinition())
                    .setSourceRecord(srcRecord)
                    .setTargetTable(this.currentTargetTable)
                    .setSession(this.configurationSpec.getSession())
                    .setEbxValues(getEBXValuesFromRecord(srcRecord))
                    .build());
        } catch (final DataExchangeException ex) {
            this.rowInvalidEachTable = this.rowCount;
            setRowInvalid(srcRecord.getIndex(), ex.getUserMessage());
            writeErrorRows(record.getLine(), ex.getUserMessage());
            throw ex;
        }

        if (validateStatus == ValidatorStatus.IGNORE) {
            this.rowInvalidEachTable++;
            final Integer recordIndex = record.getIndex();
            final Map<Integer, UserMessage> result = ((EBXDataTarget) this.dataTarget).getCurrentEBXTargetTable().getResult().getErrorMessages();
            if (result != null && result.containsKey(recordIndex)) {
                final UserMessage errorMessage = result.get(recordIndex);
                setRowInvalid(srcRecord.getIndex(), errorMessage);
                writeErrorRows(record.getLine(), errorMessage);
            }
        }
        return validateStatus;
    }

    /**
     * Initialize is called after that input parameters of Main service are validated. Initialize - CSVDataSource and EBXDataTarget - Simulation/
     * Analyst mode
     * 
     * @param spec
     *            - DataExchangeSpec
     */
    @Override
    protected void initialize(DataExchangeSpec spec) throws DataExchangeException {
        // The target receives the procedure context, so this has to run after
        // execute(ProcedureContext) has stored it, and the overall result is the target's own
        // result object.
        this.dataSource = new CSVDataSource(spec);
        this.dataTarget = new EBXDataTarget(spec, this.pContext);
        this.dataExchangeResult = this.dataTarget.getDataExchangeResult();
        // Simulation mode is worked out before it is copied to the data target on the next lines.
        initializeSimulationMode();
        ((EBXDataTarget) this.dataTarget).setSimulation(simulation);
        ((EBXDataTarget) this.dataTarget).setValidateImportRecordsOnly(validateImportRecordsOnly);
    }

    /**
     * This method is to initialize a file writer to write down invalid data of source file (that can be downloaded by End user)
     *
     * @throws DataExchangeException
     */
    private void initializeErrorFileWriter() throws DataExchangeException {
        try {
            this.errorFilePath = this.configurationSpec.getErrorFilePath();
            File errorFile = null;
            // Without a configured path the file goes to the module's temporary root; a directory
            // path gets a file inside it. In both cases the name is a random UUID, an underscore
            // and the imported file name, such as a UUID followed by _data.csv.
            if (AddonStringUtils.isEmpty(this.errorFilePath)) {
                errorFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"),
                    UUID.randomUUID() + "_" + this.configurationSpec.getImportedFile().getName());
            } else {
                errorFile = new File(this.errorFilePath);
                if (errorFile.isDirectory()) {
                    errorFile = new File(errorFile, UUID.randomUUID() + "_" + this.configurationSpec.getImportedFile().getName());
                }
            }
            // A path naming an existing file is opened with FileOutputStream, which truncates that
            // file.
            this.invalidRecordsFileOS = new FileOutputStream(errorFile);
            String fileEncoding = ((CSVImportConfigurationSpec) this.configurationSpec).getFileEncoding();
            if (fileEncoding == null || AddonStringUtils.isEmpty(fileEncoding)) {
                fileEncoding = "UTF-8";
            }
            // The error file uses the import's file encoding with the same UTF-8 default as
            // validateSpec, so copied lines keep their bytes.
            this.errorWriter = new BufferedWriter(new OutputStreamWriter(this.invalidRecordsFileOS, fileEncoding));
            // Saved only after the writer opened, so a failure above leaves the configured path in
            // the field.
            this.errorFilePath = errorFile.getAbsolutePath();
        } catch (final FileNotFoundException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(ex));
            throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(ex));
        } catch (final UnsupportedEncodingException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Export_UnsupportedEncoding());
            throw new DataExchangeException(AdixErrorMessages.get_Export_UnsupportedEncoding());
        } catch (final SecurityException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex), ex);
            throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
        } catch (IOException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex), ex);
            throw new DataExchangeException(AdixErrorMessages.get_Exceptions_UnableToWriteErrorDataFile(ex));
        }
    }

    /**
     * This method overrides the method getDatePattern of it parent class
     *
     * @param node
     * @param isList
     * @param fieldMapping
     * @return
     */
    @Override
    protected String getDatePattern(Node node, boolean isList, FieldMapping fieldMapping) {
        // No date pattern is used for CSV source files
        return null;
    }

    /**
     * This method overrides the method getSeparatorForListDataType of parent class
     * 
     * @return
     */
    @Override
    protected String getSeparatorForListDataType() {
        // The configured separator for values inside a list cell replaces the parent's default.
        return ((CSVImportConfigurationSpec) this.configurationSpec).getSeparatorUsedForValuesList();
    }

    /**
     * Set FileRowCounterResult
     * 
     * @param fileRowCounterResult
     */
    public void setFileRowCounterResult(FileRowCounterResult fileRowCounterResult) {
        // Replaces the analysis result taken from the progress information in the constructor.
        this.fileRowCounterResult = fileRowCounterResult;
    }

    /**
     * Import process will remove all current records in case of replace all content and no data in imported file
     *
     * @throws DataExchangeException
     */
    private void deleteAllRecordsInCaseOfNoDataInImportedFile() throws DataExchangeException {
        // Only a REPLACE_ALL_CONTENT import with a record total of zero can delete anything.
        if (this.totalRecordsInFile != 0 || !ImportMode.REPLACE_ALL_CONTENT.equals(this.configurationSpec.getImportMode())) {
            return;
        }
        // Without a file analysis result, totalRowsInFile is 0 and hasValidData is false; a
        // result, when present, supplies both values.
        long totalRowsInFile = this.totalRecordsInFile;
        boolean hasValidData = this.totalRecordsInFile > 0;
        if (this.fileRowCounterResult != null) {
            totalRowsInFile = this.fileRowCounterResult.getTotalRows();
            hasValidData = fileRowCounterResult.hasValidRecord();
        }
        // header is not used and the file is empty or has no valid record
        // header is used and the file has rows with valid data
        final boolean noHeaderNoRecord = !this.configurationSpec.isHeaderUsed() && (totalRowsInFile == 0 || !hasValidData);
        final boolean hasHeaderNoRecord = this.configurationSpec.isHeaderUsed() && totalRowsInFile > 0 && hasValidData;
        // Deletion happens when no header is used and the file has no rows or no valid record, or
        // when a header is used and the analysis found rows and a valid record. Without an
        // analysis result this means a file without a header is cleared and a file with one is
        // left as it is.
        if (!noHeaderNoRecord && !hasHeaderNoRecord) {
            return;
        }
        ((EBXDataTarget) this.dataTarget).deleteAllRecordsOfCurrentTable();
    }

    /**
     * Set error file to import result. Set error file will use for users check and download invalid records from source file.
     */
    private void setErrorFileToImportResult() {
        // Attached only for a real import with invalid-data download on and a path recorded by
        // initializeErrorFileWriter.
        if (this.simulation || !this.configurationSpec.isInvalidDataDownloaded() || AddonStringUtils.isEmpty(this.errorFilePath)) {
            return;
        }
        // Set error file to import result for downloading error report
        if (ImportCSVResult.class.isInstance(this.dataExchangeResult)) {
            ImportCSVResult importCSVResult = (ImportCSVResult) this.dataExchangeResult;
            // A result with no errors gets no file, even if the file holds the copied header line.
            if (importCSVResult.hasError()) {
                try {
                    File errorFile = new File(errorFilePath);
                    // The file must still exist as a regular file; a SecurityException while
                    // checking it is logged only in debug mode and otherwise ignored.
                    if (errorFile.isFile() && errorFile.exists()) {
                        importCSVResult.setErrorFile(errorFile);
                    }
                } catch (SecurityException ex) {
                    if (AdixLogger.getLoggingCategory().isDebug()) {
                        AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
                    }
                }
            }
        }
    }
}
