/*
 * Imports the sheets of a spreadsheet file into target tables, running as a Procedure.
 * execute(DataExchangeSpec) checks the configuration, binds session storage and locale, then runs
 * this object through CommonUtils.processProcedure, which leads to execute(ProcedureContext). That
 * method sets commit and constraint options, builds a SpreadsheetDataSource and an EBXDataTarget
 * in initialize, and starts reading the file. The startTable, processRecord and endTable
 * overrides, together with the per-row transform, preValidate, postValidate and createOrUpdate
 * overrides, share per-table state (current source and target table, row counters, column-to-node
 * maps) that startTable resets for each sheet. Row errors go into the import result and, when
 * enabled, into an error file; a sequence mode kept in session storage imports one mapped sheet
 * per run and records which sheet comes next.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.PropertiesBridge;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.common.ComplexData;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.ImportDataSpec;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.core.plugin.SpreadsheetErrorHandler;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultFactory;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportSpreadsheetResult;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.source.SpreadsheetDataSource;
import com.valbenia.addon.adix.core.source.SpreadsheetSourceTable;
import com.valbenia.addon.adix.core.target.EBXDataTarget;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.validator.ValidatorSpec;
import com.valbenia.addon.adix.core.validator.ValidatorUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.DEXStopException;
import com.valbenia.addon.adix.dataexchange.common.EBXTargetTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.LinkNodesToDescendantField;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.SequenceTableMappingResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExceptionBridge;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.TableMappingUtils;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Extends Transfer2InsideController for the shared record pipeline and implements Procedure so the
 * whole import runs inside one procedure context with its commit threshold.
 */
public final class Spreadsheet2EBXTransferController extends Transfer2InsideController implements Procedure {

	/**
	 * Set at the start of execute(ProcedureContext), before initialize, because initialize passes
	 * it to the EBXDataTarget; transformations and ImportDataSpec also receive it.
	 */
	private ProcedureContext pContext;

	/**
	 * Null when the current sheet has no table mapping; processRecord then drops every row and
	 * endTable returns without ending anything.
	 */
	private EBXTargetTable currentTargetTable;

	/**
	 * Sum of invalid records over the tables already ended, added in endTable; in simulation
	 * processRecord passes it to isBreakSimulation to decide an early stop.
	 */
	private int totalInvalidRows;

	/**
	 * Created only when invalid data download is on and not simulating, so every use checks both
	 * null and simulation.
	 */
	private SpreadsheetErrorHandler errorHandler;

	/**
	 * Last sheet passed to startTable; kept after its endTable so executeEndProcess can end and
	 * close it.
	 */
	private SpreadsheetSourceTable currentSourceTable;

	/**
	 * Paths of target tables whose result has already been ended, so the early end in
	 * startTargetTable and the normal end in endTable never end the same table twice.
	 */
	private final Set<Path> addedTargetResults;

	/**
	 * In sequence mode, the one table mapping chosen for this run by initializeSequenceMode;
	 * getTableMapping returns it for every sheet.
	 */
	private TableMapping sequenceTableMapping;

	/**
	 * Position of sequenceTableMapping among the non-null mappings, used as the key of the stored
	 * next-sequence map.
	 */
	private int sequenceIndex;

	/**
	 * Rebuilt in each startTable; getDataForGroup uses it to find which children of a list group
	 * are mapped and how.
	 */
	private Map<Node, FieldMapping> mappingNode;

	/**
	 * Marker returned by each printProgressInfo call and passed back to the next one.
	 */
	private long processedRecordToWriteLog;

	/**
	 * Progress denominator, taken from the progress information or the setter; it stays 0 when
	 * unknown, which keeps startTable from preloading transformations.
	 */
	private long totalRecordsInFile;

	/**
	 * Rows transformed outside simulation, counted across all tables for progress logging.
	 */
	private long processedRecord;

	/**
	 * Last source row seen by transform, set only when an error handler exists; createOrUpdate
	 * writes errors against it because the target record has no sheet row to write.
	 */
	private SpreadsheetRecord srcSpreadsheetRecord;

	/**
	 * Row counts for the file and per sheet; they decide the preload in startTable and the
	 * deletion of a target table when the file holds no data.
	 */
	private FileRowCounterResult fileRowCounterResult;

	/**
	 * Keeps deleteAllRecordsInCaseOfNoDataInImportedFile from deleting twice for the same table;
	 * reset in startTable.
	 */
	private boolean isTargetTableDeletedInCaseOfNoDataInImportedFile;

	/**
	 * True once preloadTransformation has run, either from startTable or lazily from the first
	 * createOrUpdate.
	 */
	private boolean isTransformationPreload;

	/**
	 * Computed per table outside simulation and handed to printProgressInfo so the last mapped
	 * table can finish the progress log.
	 */
	private boolean isLastTableMapping;

	/**
	 * Kept for the whole import and handed to every printProgressInfo call, so its contents
	 * persist across tables.
	 */
	private final Set<Long> writtenPercentValues;

	/**
	 * A null progress information leaves the totals at 0 and also disables cancellation checks and
	 * sequence mode, since isSequenceImport needs it non-null. The file row counter is taken only
	 * when the object is an ImportProgressInformation.
	 */
	public Spreadsheet2EBXTransferController(ProgressInformation progressInformation) {
		this.progressInformation = (DEXProgressInformation) progressInformation;
		totalInvalidRows = 0;
		serviceType = ServiceType.SPREADSHEET_IMPORT;
		addedTargetResults = new HashSet<>();
		processedRecordToWriteLog = 0;
		processedRecord = 0;
		this.totalRecordsInFile = 0;
		isTransformationPreload = false;
		if (this.progressInformation != null) {
			this.totalRecordsInFile = this.progressInformation.getTotal();
			if (ImportProgressInformation.class.isInstance(this.progressInformation)) {
				final FileRowCounterResult tmpFileRowCounterResult =
					((ImportProgressInformation) this.progressInformation).getFileRowCounterResult();
				this.fileRowCounterResult = tmpFileRowCounterResult;
			}
		}
		writtenPercentValues = new HashSet<>();
	}

	/**
	 * Replaces the total read from the progress information; it must be called before execute for
	 * progress and preload decisions to use it.
	 */
	public void setTotalRecordsInFile(final long totalRecordsInFile) {
		this.totalRecordsInFile = totalRecordsInFile;
	}

	/**
	 * Forced imports disable blocking constraints and triggers for the whole procedure. Sequence
	 * imports handle one sheet per run, so the extra passes over unprocessed mappings are skipped
	 * for them. Whatever happens, the finally block runs executeEndProcess.
	 */
	@Override
	public void execute(final ProcedureContext pContext) throws Exception {
		DataExchangeException exception = null;
		try {
			this.pContext = pContext;
			// The commit threshold is set before initialize and before any write, so it applies to
			// every record of the import.
			this.pContext.setCommitThreshold(PropertiesBridge.getCommitThreshold());
			CommonUtils.getInstance().printCommitThreshold(this.pContext.getCommitThreshold());
			if (configurationSpec.isImportForced()) {
				pContext.setBlockingConstraintsDisabled(true);
				pContext.setTriggerActivation(false);
			}
			initialize(this.spec);
			startApplication();
			if (!isSequenceImport()) {
				executeUnProcessTableMapping();
			}
		} catch (DEXStopException e) {
		} catch (DataExchangeException ex) {
			// A DEXStopException, thrown by processRecord when a simulation reaches its break
			// limit, is swallowed above; exception stays null and the run ends as a normal finish.
			exception = ex;
			// Messages are matched by internal id: a reference message built with empty arguments
			// supplies the id, and a missing user message compares as an empty id.
			final String exceptionInternalId = ex.getUserMessage() == null ? "" : ex.getUserMessage().getInternalId();
			final boolean constraintError = AdixErrorMessages.get_Import_Message_Stop("").getInternalId().equals(
				exceptionInternalId);
			// On cancel, on the all-records-cannot-be-imported message or on the stop message the
			// exception is rethrown here; the finally block still runs executeEndProcess, whose
			// addErrorMessage throws the same exception again.
			if (progressInformation != null && progressInformation.isCancel()
				|| AdixErrorMessages.get_Validator_Message_AllRecordsCannotBeImported("", "").getInternalId().equals(
					exceptionInternalId) || constraintError) {
				throw ex;
			}
		} catch (final Exception ex) {
			// Non data-exchange failures are wrapped so executeEndProcess can record their message
			// in the result and rethrow them.
			if (DataExchangeException.class.isInstance(ex)) {
				exception = (DataExchangeException) ex;
			} else {
				exception = new DataExchangeException(ex);
			}
		} finally {
			executeEndProcess(exception);
		}
	}

	/**
	 * Ends and closes the last sheet, ends the application, then reads the target's result. On
	 * error it resets the per-table results unless only valid records are imported, then records
	 * the message. addErrorMessage always throws, so addNoRecordImportedMessage runs only for runs
	 * without an error, while the finally block attaches the error file in both cases.
	 */
	private void executeEndProcess(final DataExchangeException exception) throws DataExchangeException {
		try {
			if (currentSourceTable != null) {
				endTable(currentSourceTable);
				currentSourceTable.close();
			}
			endApplication();
			// dataTarget is null when initialize failed before creating it; addErrorMessage then
			// builds an empty result of its own.
			dataExchangeResult = dataTarget == null ? null : dataTarget.getDataExchangeResult();
			if (exception != null) {
				// When import-only-valid-records is off, an error fails the import, so each
				// per-table ImportResultImpl is reset instead of reporting partial counts.
				if (!((SpreadsheetImportConfigurationSpec) this.spec.getConfigurationSpec()).isImportOnlyValidRecord()
					&& dataExchangeResult != null) {
					final Iterator<? extends Result> results = dataExchangeResult.getResults();
					while (results.hasNext()) {
						final ImportResultImpl importResult = (ImportResultImpl) results.next();
						importResult.resetResult();
					}
				}
				addErrorMessage(exception);
			}
			addNoRecordImportedMessage();
		} finally {
			setErrorFileToImportResult();
		}
	}

	/**
	 * Logs the error and adds its message to the overall result unless the same message is already
	 * in the current table's result or in the overall result, then rethrows ex in both cases. An
	 * empty result is created first when none exists, so the message always has a place to go.
	 */
	@Override
	protected void addErrorMessage(final DataExchangeException ex) throws DataExchangeException {
		if (dataExchangeResult == null) {
			final ApplicationMapping applicationMapping = spec.getApplicationMapping();
			dataExchangeResult =
				DataExchangeResultFactory.getInstance().getDataExchangeResult(serviceType,
					applicationMapping.getSourceApplication(), applicationMapping.getTargetApplication());
		}
		final UserMessage userMessage = ex.getUserMessage();
		AdixLogger.getLoggingCategory().error(userMessage, ex);
		if (existsMessageInDataExchangeResult(userMessage)) {
			throw ex;
		}
		DataExchangeResultBridge.setErrorMessage(((DataExchangeResultImpl) dataExchangeResult), userMessage);
		throw ex;
	}

	/**
	 * Looks first at the current table's per-row messages, then at the result-level messages,
	 * comparing with UserMessage.equals; a row error already recorded is therefore not added a
	 * second time when it becomes the aborting exception. Needs dataExchangeResult non-null, which
	 * addErrorMessage ensures.
	 */
	private boolean existsMessageInDataExchangeResult(final UserMessage errorMessage) {
		if (currentTargetTable != null && currentTargetTable.getResult() != null) {
			final Set<Map.Entry<Integer, UserMessage>> existedErrorMessages = currentTargetTable.getResult().getErrorMessages().entrySet();
			for (final Map.Entry<Integer, UserMessage> existedErrorMessagesEntry : existedErrorMessages) {
				if (errorMessage.equals(existedErrorMessagesEntry.getValue())) {
					return true;
				}
			}
		}
		final Iterator<UserMessage> existedErrorMessagesIterator = dataExchangeResult.getErrorMessages();
		while (existedErrorMessagesIterator.hasNext()) {
			final UserMessage existedErrorMessage = existedErrorMessagesIterator.next();
			if (errorMessage.equals(existedErrorMessage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the mapping to the session's imported list only when it is the mapping chosen for this
	 * sequence run and not yet listed, so findNextImportSheet skips it.
	 */
	private void setImportedTable(final TableMapping tableMapping) {
		if (tableMapping == null || sequenceTableMapping == null) {
			return;
		}
		final List<TableMapping> importedTableMapping = sessionStorage.getImportedTableMappings();
		if (!importedTableMapping.contains(tableMapping) && tableMapping.equals(sequenceTableMapping)) {
			importedTableMapping.add(tableMapping);
		}
	}

	/**
	 * Adds this table's rowCount to the running total stored in the session, which
	 * initializeSequenceMode restores as progress at the start of the next run. Example: a stored
	 * 120 and a rowCount of 30 leave 150.
	 */
	private void updateSequenceTotal() {
		Object current = sessionStorage.getData("dex.import.sequence.current");
		long total = current == null ? 0 : (Long) current;
		total += rowCount;
		sessionStorage.setData("dex.import.sequence.current", total);
	}

	/**
	 * Picks the first non-null mapping not yet in the imported list as the next sheet, or null
	 * when all are imported. The choice is stored with the last imported mapping under
	 * sequenceIndex in the session and in the current progress spec, and the last imported mapping
	 * table is flagged as imported.
	 */
	private void findNextImportSheet() {
		TableMapping nextTableMapping = null;
		final TableMappingList<SpreadsheetField, EBXField> tableMappings = spec.getApplicationMapping().getTableMappings();
		if (tableMappings != null && !tableMappings.isEmpty()) {
			final List<TableMapping> importedTableMappings = sessionStorage.getImportedTableMappings();
			final Iterator<TableMapping<SpreadsheetField, EBXField>> tableMappingIterator = tableMappings.iterator();
			while (tableMappingIterator.hasNext()) {
				final TableMapping tableMapping = tableMappingIterator.next();
				if (tableMapping == null || importedTableMappings.contains(tableMapping)) {
					continue;
				}
				nextTableMapping = tableMapping;
				break;
			}
		}
		// The last imported mapping is read back from session storage, not taken from this run's
		// own mapping.
		final TableMapping lastImported = sessionStorage.getLastImportedTableMapping();
		final SequenceTableMappingResult sequenceTableMappingResult = new SequenceTableMappingResult(lastImported);
		sequenceTableMappingResult.setNextTableMapping(nextTableMapping);
		final Map<Integer, SequenceTableMappingResult> importNext = new HashMap<>();
		// The map holds a single entry; initializeSequenceMode reads its only key as the index of
		// the last import.
		importNext.put(sequenceIndex, sequenceTableMappingResult);
		sessionStorage.setData("nextImportSequence", importNext);
		final MappingSheetTables mapping = sessionStorage.getImportMapping();
		final MappingTable mapTable = APIHelperUtils.getInstance().getMappingTable(mapping, lastImported);
		if (mapTable != null) {
			mapTable.setImported(true);
		}
		// Without a cached progress key for this user there is no progress spec to update, so the
		// method ends after the session storage writes.
		final ProgressInformationCache.Key currentKey = ProgressInformationCache.getInstance().getCurrentKey(
			this.configurationSpec.getSession().getUserReference());
		if (currentKey == null) {
			return;
		}
		final AbstractProgressInformation currentProgressInformation = ProgressInformationCache.getInstance().get(currentKey);
		if (currentProgressInformation != null) {
			((ImportProgressInformationSpec) currentProgressInformation.getProgressInfoSpec())
				.setSequenceImportNext(importNext);
		}
	}

	/**
	 * Public entry point: validates the configuration type, resets the stop flag, binds session
	 * storage and locale (English without a session), then runs this controller as a procedure on
	 * the current dataset's home. It returns the result built during that run.
	 */
	@Override
	public DataExchangeResult execute(final DataExchangeSpec spec) throws DataExchangeException {
		validateInputParameters(spec);
		this.spec = spec;
		stopProcess = false;
		// The cast to SpreadsheetImportConfigurationSpec cannot fail here because
		// validateInputParameters has already checked the type.
		configurationSpec = (FileImportConfigurationSpec) (SpreadsheetImportConfigurationSpec) spec.getConfigurationSpec();
		Session session = configurationSpec.getSession();
		sessionStorage = AdixSessionManager.initInSession(session);
		locale = session == null ? Locale.ENGLISH : session.getLocale();
		validateDataBeforeTransformation = ((SpreadsheetImportConfigurationSpec) configurationSpec).isDataBeforeTransformationValidated();
		CommonUtils.getInstance().processProcedure(session, configurationSpec.getCurrentDataset().getHome(), this);
		return dataExchangeResult;
	}

	/**
	 * A null configuration spec also fails this check, since isInstance returns false for null.
	 */
	private void validateInputParameters(final DataExchangeSpec spec) throws DataExchangeException {
		if (!SpreadsheetImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
		}
	}

	/**
	 * Delegates to the inherited check over all tables; initialize calls it after the target has
	 * been created.
	 */
	private void validateSpec() throws DataExchangeException {
		validatePermissionOfAllTables();
	}

	/**
	 * Resets the stop flag, resets progress in simulation or logs the start otherwise, and creates
	 * the error handler when invalid data download is on outside simulation, adopting the
	 * handler's own path when none was configured. It then collects trans-codification field paths
	 * from the mapping before the source is read.
	 */
	@Override
	public void startApplication() throws DataExchangeException {
		this.stopProcess = false;
		if (simulation) {
			this.progressInformation.setCurrent(0);
			this.progressInformation.setCancel(false);
		} else {
			AdixLogger.getLoggingCategory().info(
				AdixInfoMessages.get_Import_Info_StartImport().formatMessage(
					this.spec.getConfigurationSpec().getSession().getLocale()));
		}
		if (configurationSpec.isInvalidDataDownloaded() && !simulation) {
			errorHandler =
				new SpreadsheetErrorHandler(configurationSpec.getImportedFile().getName(),
					configurationSpec.getErrorFilePath(), locale, (SpreadsheetImportConfigurationSpec) configurationSpec);
			errorHandler.intialize();
			if (AddonStringUtils.isEmpty(configurationSpec.getErrorFilePath())) {
				configurationSpec.setErrorFilePath(this.errorHandler.getErrorFilePath());
			}
		}
		TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(transCodificationTableInfo,
			spec.getApplicationMapping());
		startExecuteSource();
	}

	/**
	 * Caches the permission per table node in permissionCached so the session check runs once per
	 * table. Without read-write access only insert-only and replace-all imports fail; setting both
	 * counters to 1 makes the result report one invalid row.
	 */
	private void validatePermissionOfTable() throws DataExchangeException {
		final SchemaNode targetTableNode = currentTargetTable.getTableNode();
		AccessPermission permission = permissionCached.get(targetTableNode);
		if (permission == null) {
			permission =
				CommonUtils.getInstance().checkPermissionSession(configurationSpec.getSession(), configurationSpec.getCurrentDataset(),
					targetTableNode);
			permissionCached.put(targetTableNode, permission);
		}
		final ImportMode importMode = this.configurationSpec.getImportMode();
		if (!permission.isReadWrite() && (importMode == ImportMode.INSERT_ONLY || importMode == ImportMode.REPLACE_ALL_CONTENT)) {
			rowCount = rowInvalidEachTable = 1;
			final UserMessageRef userMessage = AdixErrorMessages.get_Import_NoWritePermissionOnTable(currentTargetTable.getLabel());
			throw new DataExchangeException(userMessage);
		}
	}

	/**
	 * Resets per-table state and finds the mapping for the sheet; with none it logs and clears
	 * currentTargetTable so rows and endTable are ignored. Otherwise it opens the target table,
	 * checks permission and target validation, drops unusable field mappings, builds the
	 * column-to-node maps, updates sequence bookkeeping and preloads transformations when the file
	 * is known to hold valid rows. A DataExchangeException marks the header or first row invalid
	 * outside simulation and is rethrown.
	 */
	@Override
	public void startTable(final SourceTable srcTable) throws DataExchangeException {
		super.startTable(srcTable);
		isLastTableMapping = false;
		isTargetTableDeletedInCaseOfNoDataInImportedFile = false;
		rowCount = rowInvalidEachTable = 0;
		ebxColumnNodes = new HashMap<>();
		mappingNode = new HashMap<>();
		currentSourceTable = (SpreadsheetSourceTable) srcTable;
		currentTableMapping = getTableMapping(currentSourceTable);
		if (currentTableMapping == null) {
			if (!simulation) {
				AdixLogger.getLoggingCategory().info(
					CommonUtils.getInstance().getImportOrExportProcessExtraInfo(spec.getConfigurationSpec().getSession(),
						ServiceNameEnum.IMPORT_EXCEL.getServiceName(), spec.getConfigurationSpec().getCurrentDataset(), null, true));
			}
			currentTargetTable = null;
			return;
		}
		if (errorHandler != null && !simulation) {
			final SpreadsheetTable currentSpreadsheetTable = currentSourceTable.getCurrentSpreadsheetTable();
			errorHandler.startTable(currentSpreadsheetTable.getSheetName());
		}
		final EBXTable targetTable = (EBXTable) currentTableMapping.getTargetTable();
		final SchemaNode targetTableNode = targetTable.getTableNode();
		if (!simulation) {
			AdixLogger.getLoggingCategory().info(
				CommonUtils.getInstance().getImportOrExportProcessExtraInfo(spec.getConfigurationSpec().getSession(),
					ServiceNameEnum.IMPORT_EXCEL.getServiceName(), spec.getConfigurationSpec().getCurrentDataset(),
					targetTable == null ? null : targetTable.getAdaptationTable(), true));
		}
		// Target nodes are all columns under the table occurrence root, filtered by what the
		// session's permissions support.
		targetNodes =
			CommonUtils.getInstance().checkPermissionSupportAllNodes(
				CommonUtils.getInstance().getAllColumnsInTable(configurationSpec.getSession(), configurationSpec.getCurrentDataset(),
					targetTableNode.getTableOccurrenceRootNode()));
		allEBXLinkFields = getAllEBXLinkFields();
		// startTargetTable may end the table itself for a missing write permission, so
		// currentTargetTable is read back from the target afterwards.
		startTargetTable(targetTable);
		currentTargetTable = ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable();
		try {
			validatePermissionOfTable();
			final List<Node> allNodeInCurrentTable = CommonUtils.getInstance().checkPermissionSupportAllNodes(
				currentTargetTable.getAllColumnNodes());
			try {
				EBXTargetTableValidationSpec ebxTargetTableValidationSpec =
					new EBXTargetTableValidationSpec(dataTarget.getDataExchangeResult(), currentTargetTable, allNodeInCurrentTable,
						currentTableMapping.getFieldMappings(), configurationSpec);
				ValidationDataUtils.getInstance().validateEBXTargetTable(ebxTargetTableValidationSpec);
			} catch (final DataExchangeException ex) {
				// A failed target validation stops the process; in simulation the error is also
				// recorded as row 0 of the table result so the simulation report shows it.
				stopProcess = true;
				if (currentTargetTable.getResult() != null && simulation) {
					((ImportResultImpl) currentTargetTable.getResult()).increaseNumberInvalidRecord();
					((ImportResultImpl) currentTargetTable.getResult()).addErrorMessage(0, ex.getUserMessage());
				}
				throw ex;
			}
			// Mappings are removed through the iterator so entries can be dropped while walking
			// the list; the warnings are added only outside simulation.
			for (final Iterator<FieldMapping<SpreadsheetField, EBXField>> fieldMappings =
				currentTableMapping.getFieldMappings().iterator(); fieldMappings.hasNext();) {
				final FieldMapping<SpreadsheetField, EBXField> fieldMapping = fieldMappings.next();
				if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping)) {
					continue;
				}
				final EBXField ebxColumn = fieldMapping.getTargetField();
				if (FieldBridge.isEBXFieldNoSource(ebxColumn)) {
					if (!simulation) {
						DataExchangeResultBridge.setWarningMessage(
							(DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(ebxColumn.getLabel(),
								targetTableNode.getLabel(configurationSpec.getSession())));
					}

					fieldMappings.remove();
					continue;
				}
				if (FieldBridge.isSpreadsheetFieldNoSource(fieldMapping.getSourceField())&& !MappingType.DIRECT.equals(fieldMapping.getMappingType())) {
					if (!simulation) {
						DataExchangeResultBridge.setWarningMessage(
							(DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
							DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(ebxColumn.getLabel(),
								targetTableNode.getLabel(configurationSpec.getSession())));
					}
					fieldMappings.remove();
					continue;
				}
				final SchemaNode ebxColumnSchemaNode = ebxColumn.getSchemaNode();
				// Only main, visible columns whose schema node matches are registered; a target
				// column without a match gets no entry, so transform receives a null node for it.
				for (final Node node : allNodeInCurrentTable) {
					if (node.isMainColumn() && ebxColumnSchemaNode.equals(node.getSchemaNode()) && !node.getPermission().isHidden()) {
						ebxColumnNodes.put(ebxColumn, node);
						mappingNode.put(node, fieldMapping);
					}
				}
			}
			setWaitingMessage();
			// Sequence bookkeeping happens here, before any row is read, so the next sheet is
			// already recorded if reading fails.
			if (isSequenceImport()) {
				setImportedTable(currentTableMapping);
				findNextImportSheet();
			}
			collectMappedNode(currentTargetTable);
			// Transformations are preloaded only when the file total is known and the row counter
			// saw a valid record; otherwise createOrUpdate preloads on the first write.
			if (this.totalRecordsInFile > 0 && this.fileRowCounterResult != null && this.fileRowCounterResult.hasValidRecord()) {
				preloadTransformation(currentSourceTable.getCurrentSpreadsheetTable(), currentTargetTable, simulation);
				isTransformationPreload = true;
			}
			
			if(!simulation){
				isLastTableMapping = CommonUtils.getInstance().isLastTableMapping(spec.getApplicationMapping(), this.currentTableMapping);
			}

		} catch (DataExchangeException ex) {
			if (!simulation) {
				// The error is reported on row 1 when a header is used and on row 0 otherwise,
				// with an empty record so the error file gets a line for the sheet.
				final int errorRowIndex = configurationSpec.isHeaderUsed() ? 1 : 0;
				setRowInvalid(errorRowIndex, ex.getUserMessage());
				writeError(new SpreadsheetRecord(currentSourceTable.getCurrentSpreadsheetTable(), errorRowIndex, Collections.emptyMap()),
					ex.getUserMessage());
			}
			throw ex;
		}
	}

	/**
	 * In sequence mode it returns the chosen mapping for any sheet. Otherwise it returns the first
	 * unprocessed mapping whose source table equals the current sheet, so a second mapping of the
	 * same sheet can be picked when executeUnProcessTableMapping reads the source again.
	 */
	private TableMapping<SpreadsheetField, EBXField> getTableMapping(final SpreadsheetSourceTable sourceTable) {
		if (isSequenceImport() && sequenceTableMapping != null) {
			return sequenceTableMapping;
		}
		final SpreadsheetTable currentSpreadsheetTable = sourceTable.getCurrentSpreadsheetTable();
		final Iterator<TableMapping<SpreadsheetField, EBXField>> iterator =
			spec.getApplicationMapping().getTableMappings().iterator();
		while (iterator.hasNext()) {
			final TableMapping<SpreadsheetField, EBXField> tableMapping = iterator.next();
			if (tableMapping == null || TableMappingUtils.isProcessed(tableMapping)) {
				continue;
			}
			final SpreadsheetTable mappingSourceTable = (SpreadsheetTable) tableMapping.getSourceTable();
			if (mappingSourceTable.equals(currentSpreadsheetTable)) {
				return tableMapping;
			}
		}
		return null;
	}

	/**
	 * The message differs between simulation and real import and names the target table in the
	 * current locale.
	 */
	private void setWaitingMessage() {
		if (progressInformation == null) {
			return;
		}
		final String tableNodeLabel = currentTargetTable.getTableNode().getLabel(locale);
		if (simulation) {
			progressInformation.setWaitingMessage(AdixInfoMessages.get_Import_Waiting_Simulation_ExcelMessage(tableNodeLabel)
				.formatMessage(locale));
		} else {
			progressInformation.setWaitingMessage(AdixInfoMessages.get_Import_Waiting_Result_ExcelMessage(tableNodeLabel)
				.formatMessage(locale));
		}
	}

	/**
	 * Opens the target table. When that fails for lack of write permission, the error is recorded
	 * on row -2, written to the error file, the source sheet is flagged not to run, the target and
	 * source tables are ended at once and the path is added to addedTargetResults, then the method
	 * returns without throwing. Other errors propagate, and finally refreshes currentTargetTable
	 * in every case.
	 */
	private void startTargetTable(final EBXTable targetTable) throws DataExchangeException {
		final EBXDataTarget ebxDataTarget = (EBXDataTarget) dataTarget;
		try {
			dataTarget.startTable(targetTable);
		} catch (DataExchangeException ex) {
			((ImportResultImpl) ebxDataTarget.getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
			if (ex.getUserMessage() != null && DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable("")
				.getInternalId().equals(ex.getUserMessage().getInternalId())) {
				// The target's message is replaced by the add-on's own no-write-permission message
				// carrying the table label in the current locale.
				final DataExchangeException tmpEx = new DataExchangeException(
					AdixErrorMessages.get_Import_NoWritePermissionOnTable(targetTable.getAdaptationTable().getTableNode()
						.getLabel(locale)));
				setRowInvalid(-2, tmpEx.getUserMessage());
				writeError(null, tmpEx.getUserMessage());
				currentTargetTable = ebxDataTarget.getCurrentEBXTargetTable();
				this.currentSourceTable.setNeedToExecute(false);
				final Result currentImportResult = dataTarget.endTable(targetTable);
				if (ImportResultImpl.class.isInstance(currentImportResult)) {
					addedTargetResults.add(targetTable.getTableNode().getPathInAdaptation());
					if (currentImportResult.getSourceTable() == null) {
						((ImportResultImpl) currentImportResult).setSourceTable(currentSourceTable.getCurrentSpreadsheetTable());
					}
				}
				endTable(currentSourceTable);
				return;
			}
			throw ex;
		} finally {
			currentTargetTable = ebxDataTarget.getCurrentEBXTargetTable();
		}
	}

	/**
	 * Simulation never runs in sequence mode, so a simulation always covers all sheets in one run.
	 */
	private boolean isSequenceImport() {
		return progressInformation != null && ((SpreadsheetImportConfigurationSpec) configurationSpec).isImportSequence()
			&& !simulation;
	}

	/**
	 * Runs the deletion for empty files first; the finally block then ends the target table once
	 * per path, adds the sequence total, closes the sheet in the error handler, links the result
	 * to its sheet, adds its invalid count to totalInvalidRows and marks the mapping processed. It
	 * returns early when no target table is open or the table was already ended.
	 */
	@Override
	public void endTable(final SourceTable srcTable) throws DataExchangeException {
		if (currentTargetTable == null) {
			return;
		}
		try {
			deleteAllRecordsInCaseOfNoDataInImportedFile();
		} finally {
			final Path targetTablePath = currentTargetTable.getTableNode().getPathInAdaptation();
			if (addedTargetResults.contains(targetTablePath)) {
				return;
			}
			final ImportResult targetResult = (ImportResult) dataTarget.endTable(currentTargetTable);
			if (targetResult == null) {
				return;
			}
			addedTargetResults.add(targetTablePath);

			if (isSequenceImport()) {
				updateSequenceTotal();
			}
			
			if (errorHandler != null && !simulation) {
				errorHandler.endTable(currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
			}
			if (srcTable != null) {
				((ImportResultImpl) targetResult).setSourceTable(((SpreadsheetSourceTable) srcTable).getCurrentSpreadsheetTable());
			}

			// Outside simulation, a last mapped table with no processed rows still makes one
			// progress call, passing the last logged value as both the processed count and the
			// marker.
			if (simulation){
                ((ImportResultImpl)targetResult).setNumberInvalidRecords(((ImportResultImpl) targetResult).getNumberOfInvalidRecords());
            } else if (isLastTableMapping && ((ImportResultImpl) targetResult).getNumberOfProcessedRecords()==0) {
                processedRecordToWriteLog =
                    CommonUtils.getInstance().printProgressInfo(processedRecordToWriteLog, totalRecordsInFile, processedRecordToWriteLog,
                        ProgressType.IMPORT_EXCEL, isLastTableMapping, writtenPercentValues, configurationSpec.getSession().getLocale());
            }
			totalInvalidRows += targetResult.getNumberOfInvalidRecords();
			// Marking the mapping processed keeps getTableMapping and executeUnProcessTableMapping
			// from picking it again.
			TableMappingUtils.setProcessed(this.currentTableMapping);
		}
	}

	/**
	 * Closes the error file, resets all import results when stopProcess was set, and in the
	 * finally block logs the end of the import outside simulation even if closing failed.
	 */
	@Override
	public void endApplication() throws DataExchangeException {
		try {
			if (errorHandler != null && !simulation) {
				errorHandler.endApplication();
			}
			if (stopProcess) {
				DataExchangeResultBridge.resetImportResults((DataExchangeResultImpl) dataExchangeResult);
			}
		} finally {
			if (!simulation) {
				AdixLogger.getLoggingCategory().info(
					AdixInfoMessages.get_Import_Info_EndImport().formatMessage(
						this.spec.getConfigurationSpec().getSession().getLocale()));
			}
		}
	}

	/**
	 * The cancel check runs before every row so a user stop takes effect at once. In simulation, a
	 * DEXStopException ends reading once isBreakSimulation accepts the invalid total. Rows of
	 * unmapped sheets are dropped before rowCount is incremented, so rowCount counts only rows of
	 * mapped sheets.
	 */
	@Override
	public void processRecord(final Record sourceRecord) throws DataExchangeException {
		checkUserStopAction();
		if (simulation && isBreakSimulation(totalInvalidRows)) {
			throw new DEXStopException(null);
		}
		if (currentTargetTable == null) {
			return;
		}
		rowCount++;
		super.processRecord(sourceRecord);
	}

	/**
	 * Turns a sheet row into an EBXRecord: reads each mapped cell or runs the transformation of
	 * source-less fields, validates the value against the target node, splits list-group children
	 * into occurrences, and checks composite foreign keys. Any error makes the row invalid; it is
	 * skipped with null in simulation or import-only-valid mode, otherwise the import fails. Valid
	 * rows get group occurrences and column values merged into the record.
	 */
	@Override
	protected Record transform(final Record srcRecord) throws DataExchangeException {

		if (srcRecord == null) {
			return null;
		}

		// Progress is counted and logged only for real imports; printProgressInfo returns the
		// marker to keep for the next call.
		if (!simulation) {
			processedRecord += 1;
			processedRecordToWriteLog =
				CommonUtils.getInstance().printProgressInfo(processedRecord, this.totalRecordsInFile, processedRecordToWriteLog,
					ProgressType.IMPORT_EXCEL, isLastTableMapping, writtenPercentValues, configurationSpec.getSession().getLocale());
		}

		final SpreadsheetRecord record = (SpreadsheetRecord) srcRecord;
		if (errorHandler != null && !simulation) {
			this.srcSpreadsheetRecord = record;
		}
		// A TreeMap keeps the error codes sorted by RowErrorCode's natural order, so the built
		// message lists them in a fixed order whatever the column order.
		final Map<RowErrorCode, StringBuilder> errorMessagesMap = new TreeMap<>();
		// Insertion order keeps the mapped values in field-mapping order for validateComplexFK and
		// saveDataForColumn.
		final Map<FieldMapping, Object> pureData = new LinkedHashMap<>();
		Map<EBXField, Object> ebxRecordValues = new HashMap<>();
		final Set<Node> inValidNodeChecked = new HashSet<>();

		// The multi-group maps are keyed by occurrence index, which is the position of an item
		// within a newline-split cell.
		final Set<Node> multiGroupNode = new HashSet<>();
		final Map<Integer,Map<Node,Object>> childNodeDataOfMultiGroup = new HashMap<Integer, Map<Node,Object>>();
		final Map<Integer,Map<FieldMapping,Object>> pureDataFKOfMultiGroup = new HashMap<Integer, Map<FieldMapping,Object>>();

		for (final Iterator<FieldMapping> fieldMappings = currentTableMapping.getFieldMappings().iterator(); fieldMappings.hasNext();) {
			final FieldMapping<SpreadsheetField, EBXField> fieldMapping = fieldMappings.next();

			if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping) || ignoreFieldMapping.contains(fieldMapping)) {
				continue;
			}
			final SpreadsheetField sourceColumn = fieldMapping.getSourceField();
			final EBXField targetColumn = fieldMapping.getTargetField();
			final Node node = ebxColumnNodes.get(targetColumn);
			if (isIgnoreableNode(node)) {
				continue;
			}

			Object data;
			// A field with no source column gets its value only from its transformation, run with
			// the whole row; without a transformation it is null.
			if (FieldBridge.isSpreadsheetFieldNoSource(sourceColumn)) {
				if (fieldMapping.hasTransformationDefinition()) {
					final ImportTransformationExecutionContextImpl contextImpl = new ImportTransformationExecutionContextImpl(record, sourceColumn, targetColumn, null, pContext);
					data = fieldMappingTransformation.get(fieldMapping).execute(contextImpl);
				} else {
					data = null;
				}
			} else {
				data = getValue(record, sourceColumn, node);
			}

			Node validateNode = node;
			EBXField validateColumn = targetColumn;
			try {
				// With a reference field, validation targets the last link field of the reference
				// and its node instead of the mapped column.
				final EBXField referenceField = fieldMapping.getReferenceField();
				if (referenceField != null) {
					validateNode =
						getValidateNodeFromSchemaNode(node,
							AdixAPIHelperImp.getInstance().getLastEBXLinkField((EBXLinkField) referenceField).getSchemaNode());
					validateColumn = AdixAPIHelperImp.getInstance().getLastEBXLinkField((EBXLinkField) referenceField);
				}

				// A column under a list group is split into per-occurrence values instead of being
				// validated as one value. The inherited flag isChildOfMutilGroup is cleared after
				// each mapping, including on a row error, so the next mapping starts unset.
				final LinkNodesToDescendantField linkNodesTodecendan = CommonUtils.getInstance().getTerminalParentGroupNodeFromDescendantNode(node);
				if(linkNodesTodecendan != null && linkNodesTodecendan.getTerminalGroupNode() != null && linkNodesTodecendan.getTerminalGroupNode().isListGroup()){
					isChildOfMutilGroup = true;
					multiGroupNode.add(linkNodesTodecendan.getTerminalGroupNode());
					getNodeChildValueOfGroupMutil(childNodeDataOfMultiGroup,pureDataFKOfMultiGroup,node, validateNode,data,fieldMapping);
				}
				if (!isChildOfMutilGroup) {
					final ImportDataSpec spec =
						new ImportDataSpec(pContext).setEbxRecordValues(ebxRecordValues).setErrorMessagesMap(errorMessagesMap)
							.setFieldMapping(fieldMapping).setNode(validateNode).setPureData(pureData).setRawData(data).setRecord(record)
							.setValidateColumn(validateColumn);
					validateNode(spec);
				} 
				isChildOfMutilGroup = false;
			} catch (DEXRowErrorException ex) {
				// A row error in one column doesn't stop the loop: its text is collected with the
				// column prefix so all bad columns of the row are reported together, and the node
				// is passed on to validateComplexFK through inValidNodeChecked.
				isChildOfMutilGroup = false;
				rowInvalidEachTable++;
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
				}
				putPrefixErrors(validateNode, sourceColumn, errorMessagesMap, ex.getErrorCode());
				inValidNodeChecked.add(validateNode);
			}
		}
     
        // Composite foreign keys are checked per list-group occurrence, then for the row's own
        // values.
        for (Map.Entry<Integer, Map<FieldMapping, Object>> entry : pureDataFKOfMultiGroup.entrySet()) {
            validateComplexFK(entry.getValue(), inValidNodeChecked, errorMessagesMap);
        }
		validateComplexFK(pureData, inValidNodeChecked, errorMessagesMap);
		if (!errorMessagesMap.isEmpty()) {
			final String errorMessageBuilder = ValidationDataUtils.getInstance().buildErrorMessages(locale, errorMessagesMap);
			// The message takes the sheet index of the record and the running rowCount;
			// getFullErrorMessageForRow orders them as file row, then 1-based data row.
			final UserMessage message =
				getFullErrorMessageForRow(errorMessageBuilder, record.getIndex(), rowCount,
					currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
			((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
			setRowInvalid(record.getIndex(), message);
			writeError(record, message);
			// In simulation or import-only-valid mode an invalid row is only skipped; otherwise
			// progress is marked failed and the exception ends the import.
			if (simulation || ((SpreadsheetImportConfigurationSpec) configurationSpec).isImportOnlyValidRecord()) {
				return null;
			} else {
				if (progressInformation != null) {
					progressInformation.setFailed(true);
				}
				throw new DataExchangeException(message);
			}
		}

        // Each list group becomes one list value, stored under an EBXField built from the group's
        // schema node.
        Map<Node, List<Object>> mutilGroupNodeData = getDataForMultiGroup(multiGroupNode, childNodeDataOfMultiGroup, pureDataFKOfMultiGroup);
        for (Map.Entry<Node, List<Object>> entry : mutilGroupNodeData.entrySet()) {
            EBXField mutilGroupField = new EBXField(entry.getKey().getSchemaNode());
            ebxRecordValues.put(mutilGroupField, entry.getValue());
        }
		// saveDataForColumn merges the ordinary column values into the same map, which becomes the
		// record's values.
		ebxRecordValues = saveDataForColumn(pureData, ebxRecordValues);
		return new EBXRecord(ebxRecordValues, currentTargetTable, rowCount, record.getIndex());
	}

	/**
	 * Splits a list-group child's cell on newlines, one item per group occurrence. Example:
	 * "A\n\nC" gives [A, null, C], so occurrence 1 holds null for this column; String.split drops
	 * trailing empty items, so "A\n" gives one occurrence. Each item goes through
	 * validateInputData and an empty result becomes null; foreign key values are also kept per
	 * occurrence for composite key building. A null cell adds nothing.
	 */
	private void getNodeChildValueOfGroupMutil(Map<Integer,Map<Node,Object>> childNodeValueOfMutilGroup,
    		Map<Integer,Map<FieldMapping,Object>> pureDataFKOfMultiGroup,
    		Node node,
    		Node validateNode,
    		Object data,FieldMapping fieldMapping) throws DataExchangeException{
    	if (data == null) {
    		return;
    	}
		String strValue = data.toString();
		List<String> dataList = new ArrayList<String>();
		if(strValue.contains("\n")){
			String[] items = strValue.split("\n");
			for(String item : items){
				if("".equals(item)){
					dataList.add(null);
				}else{
					dataList.add(item);
				}
			}
		}
		else{
			dataList.add(strValue);
		}
		
		for(int i=0; i<dataList.size(); i++){
			Object dataValue = this.validateInputData(validateNode, dataList.get(i), false, fieldMapping);
			if("".equals(dataValue)){
				dataValue = null;
			}
			Map<Node,Object> valueChild = childNodeValueOfMutilGroup.get(i);
			if(valueChild == null){
				valueChild = new HashMap<Node, Object>();
				childNodeValueOfMutilGroup.put(i, valueChild);
			}
			valueChild.put(node, dataValue);
			if(node.isForeignKey()){
				Map<FieldMapping,Object> pureDataChild = pureDataFKOfMultiGroup.get(i);
				if(pureDataChild == null){
					pureDataChild = new HashMap<FieldMapping,Object>();
					pureDataFKOfMultiGroup.put(i, pureDataChild);
				}
				pureDataChild.put(fieldMapping, dataValue);
			}
		}
    	
    }
    
    /**
     * For each list group with children, builds one occurrence per collected index from that
     * index's child values and drops occurrences whose mapped children are all empty, so the list
     * can be shorter than the number of split items. Values of every list group share the same
     * index maps.
     */
    private Map<Node,List<Object>> getDataForMultiGroup(Set<Node> mutilGroupNode,
    		Map<Integer,Map<Node,Object>> childNodeDataOfMutilGroup
    		,Map<Integer,Map<FieldMapping,Object>> pureDataFKOfMultiGroup) throws DataExchangeException{
    	Map<Node,List<Object>> mutilGroupNodeData = new HashMap<Node, List<Object>>();
    	for(Node groupNode : mutilGroupNode){
    		List<Node> nodeChilds = groupNode.getChildren();
			if (nodeChilds == null || nodeChilds.isEmpty()) {
				continue;
			}
    		SchemaNode groupSchemaNode = groupNode.getSchemaNode();
	    	List<Object> containerData =  new ArrayList<Object>();
	    	for (Map.Entry<Integer,Map<Node,Object>> entry : childNodeDataOfMutilGroup.entrySet()) {
		    	Map<Node,Object> childNodeData  = entry.getValue();
		    	if (childNodeData == null || childNodeData.isEmpty()) {
					continue;
				}
	            
				ComplexData dataGroup = getDataForGroup(groupSchemaNode, nodeChilds, childNodeData, pureDataFKOfMultiGroup.get(entry.getKey()));
				if ((dataGroup == null) || dataGroup.isEmpty()) {
					continue;
				}
				containerData.add(dataGroup.getValue());
	    	}
	    	mutilGroupNodeData.put(groupNode, containerData);
    	}
    	return mutilGroupNodeData;
    }

	/**
	 * Creates a new occurrence of the group and writes each mapped child into it. Complex children
	 * recurse and are written only when not empty; list and list-group children are skipped.
	 * Foreign keys with more than one key field are rebuilt from the per-occurrence FK values,
	 * single ones become strings. The occurrence stays flagged empty until a child gets a
	 * non-blank value, although empty values are still written.
	 */
	private ComplexData getDataForGroup(SchemaNode groupSchemaNode, List<Node> nodeChilds, Map<Node, Object> childNodeData,
			Map<FieldMapping, Object> pureDataFK) throws DataExchangeException {
		final Object dataGroup = groupSchemaNode.createNewOccurrence();
		ComplexData complexData = new ComplexData();
		complexData.setValue(dataGroup);
		complexData.setEmpty(true);
		for (Node nodeChild : nodeChilds) {
			if ((nodeChild.isList() || nodeChild.isListGroup())) {
				continue;
			}
			
			SchemaNode groupChildSchemaNode ;
			if (nodeChild.isComplex()) {
				groupChildSchemaNode = nodeChild.getSchemaNode();
                List<Node> nodeChildGroup = nodeChild.getChildren();		
            
				ComplexData dataGroupChild =  getDataForGroup(groupChildSchemaNode,nodeChildGroup,childNodeData,pureDataFK);
				if((dataGroupChild != null) && !dataGroupChild.isEmpty()){
					complexData.setEmpty(false);
				    groupChildSchemaNode.executeWrite(dataGroupChild.getValue(), dataGroup);
				}
				
            
            } else {
            	FieldMapping tmpFieldMapping = mappingNode.get(nodeChild);
	            if (tmpFieldMapping != null) {
	                Object dataChild = childNodeData.get(nodeChild);
					if (nodeChild.isForeignKey() && nodeChild.getTotalOfForeignKeys() > 1) {
						dataChild = getValueFKComplexOfGroupMulti(pureDataFK, nodeChild, tmpFieldMapping.getTargetField());
					} else {
						if (nodeChild.isForeignKey() && dataChild != null) {
	    					dataChild = dataChild.toString();
	    				}
					}
					
	                groupChildSchemaNode = nodeChild.getSchemaNode();
	                
	                if ((dataChild != null) && (dataChild.toString().length() != 0)) {
	                	complexData.setEmpty(false);
	                }
					groupChildSchemaNode.executeWrite(dataChild, dataGroup);
                
	            }
            }
		}
		return complexData;
	}
	
	/**
	 * Joins the key part values with "|" in getAllReferenceNode order, escaping each part; parts
	 * that are themselves foreign keys are skipped, and those that are also primary keys are
	 * counted. Example: parts valued 10 and 20 give "10|20". Ignorable or non-main nodes, and keys
	 * whose counted parts are all empty, give an empty string.
	 */
	private Object getValueFKComplexOfGroupMulti(final Map<FieldMapping, Object> pureData, final Node node,
			final Field targetColumn) throws DataExchangeException {
		if (!isIgnoreableNode(node) && node.isMainColumn()) {
			final boolean isCompositeFK = node.getTotalOfForeignKeys() > 1;
			final List<Node> fkNodes = getAllReferenceNode(node);
			StringBuilder pureDataFK = new StringBuilder("");
			int countEmptyFK = 0;
			int countPKAndFK = 0;
			for (Node nodeFK : fkNodes) {
				if (nodeFK.isForeignKey()) {
					if (nodeFK.isPrimaryKey()) {
						countPKAndFK++;
					}
					continue;
				}
				Object cellData = null;

				final FieldMapping currentFieldMapping = getFKFieldMapping(targetColumn, allEBXLinkFields.get(nodeFK));
				if (currentFieldMapping != null && pureData != null) {
					cellData = pureData.get(currentFieldMapping);
				}

				final boolean isEmptyData = cellData == null || AddonStringUtils.isEmpty(cellData.toString());
				if (isEmptyData) {
					countEmptyFK++;
				}
				cellData = escapseSpecicalCharaterForCompositeFK(cellData, isCompositeFK);
				pureDataFK.append(cellData);
				pureDataFK.append("|");
			}
			// All-empty means every counted part was empty: the total number of key parts minus
			// the nested foreign key parts that are also primary keys.
			final boolean isAllFKEmpty = countEmptyFK == node.getTotalOfForeignKeys() - countPKAndFK;
			final boolean ignoreEmptyAndNullPKValue = configurationSpec.isEmptyOrNullValueIgnored();
			if (isAllFKEmpty && ignoreEmptyAndNullPKValue) {
				return "";
			} else if (isAllFKEmpty) {
				return "";
			}
			// The trailing separator added after the last part is removed here.
			if (pureDataFK.length() > 0) {
				pureDataFK.deleteCharAt(pureDataFK.length() - 1);
			}
			return pureDataFK.toString();
		}
		return "";
	}

	/**
	 * Returns the raw cell for string-typed nodes. List nodes with multi-line text get one element
	 * per line, with trailing empty lines dropped by split; other values are returned as they are.
	 * A null record, node or cell gives null.
	 */
	private Object getValue(final SpreadsheetRecord record, final SpreadsheetField column, final Node node) {

		if (record == null || node == null) {
			return null;
		}
		final Object cellData = record.getValue(column);
		if (cellData == null) {
			return null;
		}

		if (node.getSchemaNode().getOccurrencesJavaClass() != null
			&& String.class.isAssignableFrom(node.getSchemaNode().getOccurrencesJavaClass())) {
			return cellData;
		}

		if (node.isList() && String.class.isInstance(cellData)) {
			final String strValue = (String) cellData;
			if (strValue.contains("\n")) {
				return new ArrayList<>(Arrays.asList(strValue.split("\n")));
			}
		}

		return cellData;
	}

	/**
	 * Preloads transformations on the first write when startTable did not. After the inherited
	 * write, row errors collected by the data target are written to the error file and the map is
	 * cleared so they don't carry over to the next row. A DEXRowErrorException marks only this row
	 * invalid; stop-type errors set stopProcess, wrap the message in the stop message and rethrow;
	 * other errors are recorded and rethrown.
	 */
	@Override
	protected void createOrUpdate(final Record targetRecord) throws DataExchangeException {
		try {
			if (!isTransformationPreload) {
				preloadTransformation(currentSourceTable.getCurrentSpreadsheetTable(), currentTargetTable, simulation);
				isTransformationPreload = true;
			}
			super.createOrUpdate(targetRecord);
			final Map<RowErrorCode, StringBuilder> errorMessageMap = ((EBXDataTarget) dataTarget).getErrorMessageMap();
			if (!errorMessageMap.isEmpty()) {
				final String errorMessageContent =
					ValidationDataUtils.getInstance().buildErrorMessages(locale, errorMessageMap, true);
				final UserMessage errorMessage =
					getFullErrorMessageForRow(errorMessageContent, ((EBXRecord) targetRecord).getSourceRecordIndex(),
						targetRecord.getIndex(), currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
				writeError(this.srcSpreadsheetRecord, errorMessage);
				errorMessageMap.clear();
			}
		} catch (DEXRowErrorException ex) {
			rowInvalidEachTable++;
			((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
			final UserMessage msg =
				getFullErrorMessageForRow(ex.getUserMessage().formatMessage(locale), ((EBXRecord) targetRecord).getSourceRecordIndex(),
					targetRecord.getIndex(), currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
			setRowInvalid(((EBXRecord) targetRecord).getSourceRecordIndex(), msg);
			writeError(srcSpreadsheetRecord, msg);
		} catch (DataExchangeException ex) {
			((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult()).increaseNumberInvalidRecord();
			if (CommonUtils.getInstance().isProcessStopped(ex)) {
				stopProcess = true;
				final UserMessage msg = getFullErrorMessageForRow(ex.getUserMessage().formatMessage(locale), ((EBXRecord) targetRecord)
					.getSourceRecordIndex(), targetRecord.getIndex(), currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
				final UserMessage returnedMess = AdixErrorMessages.get_Import_Message_Stop(msg.formatMessage(locale));
				// The table's counts are reset unless empty or null primary key checking is on.
				if (!configurationSpec.isEmptyOrNullPrimaryKeyChecked()) {
					((ImportResultImpl) ((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult()).resetResult();
				}
				setRowInvalid(((EBXRecord) targetRecord).getSourceRecordIndex(), returnedMess);
				writeError(srcSpreadsheetRecord, returnedMess);
				// The rethrown exception carries the stop message, whose internal id
				// execute(ProcedureContext) recognises as a constraint error, and keeps ex as its
				// cause.
				final DataExchangeException dex = DataExchangeExceptionBridge.createDataExchangeException(returnedMess, ex);
				throw dex;
			}
			setRowInvalid(((EBXRecord) targetRecord).getSourceRecordIndex(), ex.getUserMessage());
			writeError(srcSpreadsheetRecord, ex.getUserMessage());
			throw ex;
		}
	}

	/**
	 * Every error-file write goes through here and does nothing in simulation or without a
	 * handler.
	 */
	private void writeError(final SpreadsheetRecord rowError, final UserMessage errorMessage) {
		if (errorHandler != null && !simulation) {
			errorHandler.writeError(rowError, errorMessage);
		}
	}

	/**
	 * Puts the file row first and the 1-based data row second. Example: data index 4 on file row 6
	 * of sheet S gives the arguments 6, 5, S and the error text.
	 */
	private UserMessage getFullErrorMessageForRow(final String errorMess, final int rowDataIndex, final int rowFileIndex,
		final String sheetName) {
		return AdixErrorMessages.get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(rowFileIndex, rowDataIndex + 1, sheetName,
			errorMess);
	}

	/**
	 * In simulation the session also gets the simulationStopped attribute before the stop
	 * exception is thrown.
	 */
	private void checkUserStopAction() throws DataExchangeException {
		if (progressInformation != null && progressInformation.isCancel()) {
			if (simulation) {
				configurationSpec.getSession().setAttribute("simulationStopped", AdixConstants.TRUE);
			}
			throw new DataExchangeException(AdixErrorMessages.get_Import_Message_UserStoppedImportProcess());
		}
	}

	/**
	 * Runs the table's validator after transform, with the target values; no validator means
	 * CONTINUE. A validator exception marks the row invalid, sets rowInvalidEachTable to rowCount
	 * and is rethrown. IGNORE counts the row invalid and, when the table result holds a message
	 * under rowCount, reports it against the target record's index.
	 */
	@Override
	protected ValidatorStatus postValidate(final Record sourceRecord, final Record targetRecord) throws DataExchangeException {
		if (this.currentTableMapping.getValidatorDefinition() == null) {
			return ValidatorStatus.CONTINUE;
		}
		ValidatorStatus validateStatus = ValidatorStatus.CONTINUE;
		try {
			validateStatus =
				ValidatorUtils.INSTANCE.executeValidator(new ValidatorSpec.ValidatorSpecBuilder(false, configurationSpec.getServiceType(),
					this.currentTableMapping.getValidatorDefinition()).setSourceRecord(sourceRecord).setTargetTable(currentTargetTable)
					.setSession(configurationSpec.getSession()).setEbxValues(((EBXRecord) targetRecord).getValues()).setExcelRow(rowCount)
					.setSheetName(currentSourceTable.getCurrentSpreadsheetTable().getSheetName()).build());
		} catch (DataExchangeException ex) {
			rowInvalidEachTable = rowCount;
			setRowInvalid(targetRecord.getIndex(), ex.getUserMessage());
			writeError((SpreadsheetRecord) sourceRecord, ex.getUserMessage());
			throw ex;
		}
		if (validateStatus == ValidatorStatus.IGNORE) {
			rowInvalidEachTable++;
			final Integer recordIndex = rowCount;
			final Map<Integer, UserMessage> result =
				((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult().getErrorMessages();
			if (result != null && result.containsKey(recordIndex)) {
				final UserMessage message = result.get(recordIndex);
				setRowInvalid(targetRecord.getIndex(), message);
				writeError((SpreadsheetRecord) sourceRecord, message);
			}
		}
		return validateStatus;
	}

	/**
	 * Same as postValidate but before transform: the validator receives the source row and values
	 * derived from it by getEBXValuesFromRecord, and IGNORE messages are looked up under the sheet
	 * record index rather than rowCount.
	 */
	@Override
	protected ValidatorStatus preValidate(final Record srcRecord) throws DataExchangeException {
		if (this.currentTableMapping.getValidatorDefinition() == null) {
			return ValidatorStatus.CONTINUE;
		}
		final SpreadsheetRecord record = (SpreadsheetRecord) srcRecord;
		ValidatorStatus validateStatus = ValidatorStatus.CONTINUE;
		try {
			validateStatus =
				ValidatorUtils.INSTANCE.executeValidator(new ValidatorSpec.ValidatorSpecBuilder(true, configurationSpec.getServiceType(),
					this.currentTableMapping.getValidatorDefinition()).setSourceRecord(record).setTargetTable(currentTargetTable)
					.setSession(configurationSpec.getSession()).setEbxValues(getEBXValuesFromRecord(record)).setExcelRow(rowCount)
					.setSheetName(currentSourceTable.getCurrentSpreadsheetTable().getSheetName()).build());
		} catch (DataExchangeException ex) {
			rowInvalidEachTable = rowCount;
			setRowInvalid(record.getIndex(), ex.getUserMessage());
			writeError(record, ex.getUserMessage());
			throw ex;
		}
		if (validateStatus == ValidatorStatus.IGNORE) {
			rowInvalidEachTable++;
			final Integer recordIndex = record.getIndex();
			final Map<Integer, UserMessage> result =
				((EBXDataTarget) dataTarget).getCurrentEBXTargetTable().getResult().getErrorMessages();
			if (result != null && result.containsKey(recordIndex)) {
				final UserMessage message = result.get(recordIndex);
				setRowInvalid(record.getIndex(), message);
				writeError(record, message);
			}
		}
		return validateStatus;
	}

	/**
	 * The order matters: the data source is created first, simulation flags are set, sequence mode
	 * restricts the source to its sheet, and only then is the target built with pContext and its
	 * result adopted. Permission validation runs before the simulation and validate-only flags are
	 * handed to the target.
	 */
	@Override
	protected void initialize(final DataExchangeSpec dataExchangeSpec) throws DataExchangeException {
		this.dataSource = new SpreadsheetDataSource(this, dataExchangeSpec);
		initializeSimulationMode();
		if (isSequenceImport()) {
			final String sheetName = initializeSequenceMode();
			if (sheetName != null) {
				((SpreadsheetDataSource) this.dataSource).setProcessSheetName(sheetName);
			}
		}
		dataTarget = new EBXDataTarget(dataExchangeSpec, pContext);
		dataExchangeResult = dataTarget.getDataExchangeResult();
		validateSpec();
		((EBXDataTarget) dataTarget).setSimulation(simulation);
		((EBXDataTarget) dataTarget).setValidateImportRecordsOnly(validateImportRecordsOnly);
	}

	/**
	 * The stored map's first key is the index of the last imported mapping, or -1 when nothing is
	 * stored; the mapping at the next index among non-null mappings is chosen and its sheet name
	 * returned. Example: a stored key 1 selects the mapping at counter 2. Progress restarts at the
	 * row total saved by earlier runs. Returns null when no mapping is left.
	 */
	@SuppressWarnings("unchecked")
	private String initializeSequenceMode() {
		final Map<Integer, SequenceTableMappingResult> currentImport = (Map<Integer, SequenceTableMappingResult>) sessionStorage.getData("nextImportSequence");
		final TableMappingList tableMappings = spec.getApplicationMapping().getTableMappings();
		final Iterator<TableMapping> tableMappingIterator = tableMappings.iterator();
		int counter = 0;
		final int lastImport = currentImport == null ? -1 : currentImport.keySet().iterator().next();
		Object current = sessionStorage.getData("dex.import.sequence.current");
		long total = current == null ? 0 : (Long) current;
		progressInformation.setCurrent(total);
		while (tableMappingIterator.hasNext()) {
			final TableMapping<SpreadsheetField, EBXField> mapping = tableMappingIterator.next();
			if (mapping == null) {
				continue;
			}
			if (counter == lastImport + 1) {
				sequenceTableMapping = mapping;
				sequenceIndex = counter;
				return ((SpreadsheetTable) sequenceTableMapping.getSourceTable()).getSheetName();
			}
			counter++;
		}
		return null;
	}

	/**
	 * Fixed patterns are used for dates, date-times and times whatever the list flag or mapping;
	 * other nodes get null.
	 */
	@Override
	protected String getDatePattern(final Node node, final boolean isList, final FieldMapping fieldMapping) {
		if (node.isDate()) {
			return "yyyy-MM-dd";
		} else if (node.isDateTime()) {
			return "yyyy-MM-dd HH:mm:ss";
		} else if (node.isTime()) {
			return "HH:mm:ss";
		}
		return null;
	}

	/**
	 * Newline matches the split used by getValue and getNodeChildValueOfGroupMutil for
	 * multi-valued cells.
	 */
	@Override
	protected String getSeparatorForListDataType() {
		return "\n";
	}

	/**
	 * The data source keeps its read error instead of throwing, so it is fetched and rethrown
	 * here.
	 */
	private void startExecuteSource() throws DataExchangeException {
		final SpreadsheetDataSource spreadsheetDataSource = (SpreadsheetDataSource) dataSource;
		spreadsheetDataSource.executeImport();
		final DataExchangeException spreadsheetException = spreadsheetDataSource.getError();
		if (spreadsheetException != null) {
			throw spreadsheetException;
		}
	}

	/**
	 * Reads the file again once for each mapping still unprocessed after the first pass, so a
	 * sheet mapped to several tables is imported once per mapping. Mappings processed by an
	 * earlier pass of this loop are skipped.
	 */
	private void executeUnProcessTableMapping() throws DataExchangeException {
		final Iterator<TableMapping<SpreadsheetField, EBXField>> iterator =
			spec.getApplicationMapping().getTableMappings().iterator();
		while (iterator.hasNext()) {
			final TableMapping<SpreadsheetField, EBXField> tableMapping = iterator.next();
			if (tableMapping == null || TableMappingUtils.isProcessed(tableMapping)) {
				continue;
			}
			startExecuteSource();
		}
	}

	/*
	 * Adds the error messages common to all import processes to the result (not in simulation mode).
	 */
	private void addNoRecordImportedMessage() {
		// Nothing is added in simulation or without results; otherwise the file total and the row
		// counter go to the shared method.
		if (simulation || dataExchangeResult == null || dataExchangeResult.getResults() == null) {
			return;
		}
		addCommonErrorMessagesForAllImportProcess(this.dataExchangeResult, this.configurationSpec.getImportMode(), this.totalRecordsInFile, fileRowCounterResult);		
	}
	
	
	/**
	 * Acts only in replace-all-content mode, once per table, and when the target hasn't already
	 * been cleared. With a header, deletion happens when the sheet's count is above 0 and it has a
	 * valid record; without one, when the count is 0 or no valid record was found. Without a
	 * per-sheet count hasValidRecord stays false, so then only header-less imports delete.
	 */
	private void deleteAllRecordsInCaseOfNoDataInImportedFile() throws DataExchangeException {
		if (isTargetTableDeletedInCaseOfNoDataInImportedFile || currentTargetTable == null
			|| !ImportMode.REPLACE_ALL_CONTENT.equals(configurationSpec.getImportMode())) {
			return;
		}
		if (currentTargetTable.isAllRecordsDeleted()) {
			return;
		}
		final MappingEntry<Boolean, Long> resultInfo = AdministrationItemUtils.getInvalidRecordsInfoBasedOnResult(currentTargetTable.getResult());
		final boolean invalidAllRecords = resultInfo.getKey();
		final long totalProccessedRecords = resultInfo.getValue();
		// When every processed record was invalid and at least one was processed, the table is
		// left untouched.
		if (invalidAllRecords && totalProccessedRecords > 0) {
			return;
		}
		long totalRowsOfSheet = totalRecordsInFile;
		boolean hasValidRecord = false;
		if (fileRowCounterResult != null) {
			totalRowsOfSheet = fileRowCounterResult.getTotalRows();
			if (currentSourceTable != null && currentSourceTable.getCurrentSpreadsheetTable() != null) {
				final FileRowCounterResult sheetRowCounterResult =
					fileRowCounterResult.getFileRowCounterResult(currentSourceTable.getCurrentSpreadsheetTable().getSheetName());
				if (sheetRowCounterResult != null) {
					totalRowsOfSheet = sheetRowCounterResult.getTotalRows();
					hasValidRecord = sheetRowCounterResult.hasValidRecord();
				}
			}
		}
		final boolean noHeaderNoRecord = !configurationSpec.isHeaderUsed() && (totalRowsOfSheet == 0 || !hasValidRecord);
		final boolean hasHeaderNoRecord = configurationSpec.isHeaderUsed() && totalRowsOfSheet > 0 && hasValidRecord;
		if (noHeaderNoRecord || hasHeaderNoRecord) {
			isTargetTableDeletedInCaseOfNoDataInImportedFile = true;
			((EBXDataTarget) dataTarget).deleteAllRecordsOfCurrentTable();
		}
	}

	/**
	 * Replaces the counter taken from the progress information; it must be set before execute to
	 * affect preloading and deletion.
	 */
	public void setFileRowCounterResult(final FileRowCounterResult fileRowCounterResult) {
		this.fileRowCounterResult = fileRowCounterResult;
	}

	/**
	 * Attaches the error file only outside simulation, with downloads on and a handler path set,
	 * to spreadsheet results that isErrorFileSetToResult accepts; the file must be a regular file.
	 * A SecurityException from the file checks is logged only when debug is on.
	 */
	private void setErrorFileToImportResult() {
		if (simulation || !configurationSpec.isInvalidDataDownloaded() || errorHandler == null
			|| AddonStringUtils.isEmpty(errorHandler.getErrorFilePath())) {
			return;
		}
		if (ImportSpreadsheetResult.class.isInstance(dataExchangeResult)) {
			final ImportSpreadsheetResult importSpreadsheetResult = (ImportSpreadsheetResult) dataExchangeResult;
			if (isErrorFileSetToResult(importSpreadsheetResult)) {
				try {
					final File errorFile = new File(errorHandler.getErrorFilePath());
					if (errorFile.isFile() && errorFile.exists()) {
						importSpreadsheetResult.setErrorFile(errorFile);
					}
				} catch (final SecurityException ex) {
					if (AdixLogger.getLoggingCategory().isDebug()) {
						AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
					}
				}
			}
		}
	}

	/**
	 * A sequence run sees one sheet only, so besides this run's own errors it scans the session's
	 * import mapping for error rows of earlier sheets, keeping the file attached on a later run
	 * that had no errors.
	 */
	private boolean isErrorFileSetToResult(final ImportSpreadsheetResult importSpreadsheetResult) {
		final boolean hasError = importSpreadsheetResult.hasError();
		if (hasError) {
			return true;
		}
		final boolean isSequenceImport = isSequenceImport();
		if (!isSequenceImport) {
			return false;
		}
		final MappingSheetTables mapping = sessionStorage.getImportMapping();
		if (mapping == null || mapping.getMappingTables().isEmpty()) {
			return false;
		}
		for (final Map.Entry<Integer, MappingTable> mappingTableByIndex : mapping.getMappingTables().entrySet()) {
			final MappingTable mappingTable = mappingTableByIndex.getValue();
			if (mappingTable != null && mappingTable.getImportResult() != null) {
				final AdixImportResultBean resultBean = mappingTable.getImportResult();
				if (resultBean.getTotalErrorRow() > 0) {
					return true;
				}
			}
		}
		return false;
	}
}
