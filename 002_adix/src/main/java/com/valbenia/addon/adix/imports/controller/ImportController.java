/*
 * Drives a file import from the upload request to a simulation report, leaving file-format details
 * to subclasses through the abstract data-access and mapping hooks. An upload is parsed with a
 * progress listener, written to the module temporary folder, and its path is stored in the session
 * form handling. Mapping tables are then filled with columns, preference checks, headers and
 * sample data. A simulation runs in a throwaway child branch: defineSimulationEnvironment and
 * reDefineSimulationMapping rebind the import to it, executeValidationReport gathers validation
 * messages, and removeSimulationEnvironment deletes it. getErrorsForEachTable finally turns each
 * table's counts and messages into one HTML-ready text block per table.
 */
package com.valbenia.addon.adix.imports.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.onwbp.org.apache.commons.fileupload.FileItemFactory;
import com.onwbp.org.apache.commons.fileupload.FileUploadException;
import com.onwbp.org.apache.commons.fileupload.disk.DiskFileItemFactory;
import com.onwbp.org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.FileUploadListener;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.adix.imports.bean.ValidationInformation;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.TableMappingUtils;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public abstract class ImportController {

	/**
	 * Built once by the subclass through initDataAccess; every session and format query in this
	 * class goes through it.
	 */
	private final ImportDataAccess			dataAccess;

	/**
	 * Kept for subclasses and used as part of the key under which upload progress is published.
	 */
	protected final ImportDataAccessSpec	importDataAccessSpec;

	/**
	 * Order matters: dataAccess must exist before getAdixSession can be called, because that
	 * getter delegates to it.
	 */
	public ImportController(ImportDataAccessSpec importDataAccessSpec) throws AdixException {
		this.importDataAccessSpec = importDataAccessSpec;
		// initDataAccess runs while the subclass constructor has not yet run, so implementations
		// must not depend on the subclass's own instance fields.
		this.dataAccess = this.initDataAccess();
		MigrationUtils.getInstance().setDataPatternsToSession(getAdixSession(), importDataAccessSpec.getSession());
	}

	/**
	 * Called exactly once, from the constructor; the returned object becomes the controller's only
	 * data access.
	 */
	protected abstract ImportDataAccess initDataAccess() throws AdixException;

	/**
	 * Receives the base file name, without any directory part; returning false makes the upload
	 * fail with the incorrect-format message.
	 */
	public abstract boolean checkFileExtension(String fileName) throws AdixException;

	public abstract void doAccessEBX(AdixProgressInformation waitingBean) throws AdixException;

	/**
	 * Prepares mapping for a single-table import; loadDataFromDEXPreferenceOnUI calls it for CSV
	 * and single-sheet Excel files.
	 */
	public abstract void initMappingForSingleImport(MappingSheetTables mapping, FormHandling formHandling) throws AdixException;

	/**
	 * Delegates to dataAccess, so it is only usable after the constructor has assigned that field.
	 */
	public final AdixSessionManager getAdixSession() {
		return this.dataAccess.getAdixSession();
	}

	public final ImportDataAccess getDataAccess() {
		return this.dataAccess;
	}

	/**
	 * Returns null rather than an empty list when the request is not multipart, so callers must
	 * check for null.
	 */
	public final List<FileItem> getUploadItems(HttpServletRequest request) throws AdixException {
		List<FileItem> uploadItems = null;
		if (ServletFileUpload.isMultipartContent(request)) {
			FileItemFactory factory = new DiskFileItemFactory();
			ServletFileUpload upload = new ServletFileUpload(factory);

			// The listener is registered in the shared progress cache before parsing starts, so
			// other requests can poll upload progress while parseRequest is still reading the
			// body.
			ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.importDataAccessSpec, ProgressType.UPLOAD_FILE);
			FileUploadListener listener = new FileUploadListener();
			upload.setProgressListener(listener);
			ProgressInformationCache.getInstance().put(key, listener);

			try {
				// Copied into a new ArrayList so the caller gets a list it can modify.
				uploadItems = new ArrayList<>(upload.parseRequest(request));
			} catch (FileUploadException ex) {
				throw new AdixException(AdixErrorMessages.get_Import_Exceptions_UnableToUploadFile(ex));
			}
		}
		return uploadItems;
	}

	/**
	 * Writes the uploaded item to disk and returns the absolute path of the stored copy; a null
	 * item or a rejected extension fails before anything is written.
	 */
	private final String doUploadFile(FileItem fileUpload) throws AdixException {
		if (fileUpload == null) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_FileNotFound(null));
		}
		String fileName = fileUpload.getName();
		// Any directory part the client sent is dropped, so both the extension check and the
		// generated file name use only the base name, e.g. "C:\data\in.csv" becomes "in.csv".
		fileName = getOptimizationFileName(fileName);
		if (!checkFileExtension(fileName)) {
			throw new AdixException(AdixErrorMessages.get_Import_IncorrectFileFormat());
		}
		try {
			File tempDir = AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix");
			// The stored name is generated with the "adix-" prefix and a UUID, so two uploads with
			// the same name do not overwrite each other in the temporary folder.
			String generateUUIDFileName = CommonUtils.getInstance().generateUUIDFileName("adix-", fileName);
			File savedFile = new File(tempDir, generateUUIDFileName);
			fileUpload.write(savedFile);
			return savedFile.getAbsolutePath();
		} catch (Exception ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnableToWriteFile(ex));
		}
	}

	public final String getOptimizationFileName(String fileName) {
		return FilenameUtils.getName(fileName);
	}

	/**
	 * Merges the given preference names into the set already held in the session and writes the
	 * set back; names already present are kept only once.
	 */
	public final void savePrefNamesIntoSession(List<DEXInterfaceConfigurationBean> preferences) {
		Set<String> prefNames = this.getAdixSession().getPrefNamesFromSession();
		for (DEXInterfaceConfigurationBean pref : preferences) {
			prefNames.add(pref.getName());
		}
		getAdixSession().savePrefNamesIntoSession(prefNames);
	}

	/**
	 * Throws when the name is already among the preference names stored in the session by
	 * savePrefNamesIntoSession; otherwise it does nothing.
	 */
	public final void checkPreferenceNameExisted(String name) throws AdixException {
		boolean isExist = this.getAdixSession().getPrefNamesFromSession().contains(name);
		if (isExist) {
			throw new AdixException(AdixErrorMessages.get_Import_ExistedPreferenceName(name));
		}
	}

	/**
	 * Fills each mapping table's column-to-header map; when usingPrefAndChangeMappingTable is true
	 * only tables listed in the session's changed-mapping keys are remapped, and the others keep
	 * the mapping already loaded from the preference.
	 */
	public final void autoMappingColumn(MappingSheetTables mapping, FormHandling formHandling, boolean usingPrefAndChangeMappingTable)
			throws AdixException {
		Map<Integer, MappingTable> mappingTables = mapping.getMappingTables();
		Set<Integer> keyTblChangeMappings = this.getAdixSession().getChangeMappingTblKeys();
		for (Iterator<Map.Entry<Integer, MappingTable>> iterator = mappingTables.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Integer, MappingTable> entry = iterator.next();
			Integer keyTbl = entry.getKey();
			MappingTable mappingTable = entry.getValue();
			// Ignored tables get neither columns nor a mapping.
			if (mappingTable.isIgnored()) {
				continue;
			}
			// Columns and primary-key nodes are loaded lazily, only when the table has none yet,
			// so repeated calls do not add duplicates.
			if (mappingTable.getNodeColumns().isEmpty()) {
				SchemaNode nodeTbl = mappingTable.getNodeTable();
				mappingTable.getNodeColumns().addAll(this.dataAccess.getAllColsInTbl(nodeTbl));
				Set<Node> nodePrimaryKeys = this.dataAccess.getNodePrimaryKeys(mappingTable.getNodeTable().getTableNode().getTablePrimaryKeyNodes(),
						mappingTable.getNodeColumns());
				mappingTable.getNodePKs().addAll(nodePrimaryKeys);
			}
			// This check comes after column loading on purpose: a table that is skipped here still
			// gets its columns and primary keys filled.
			if (usingPrefAndChangeMappingTable && !keyTblChangeMappings.contains(keyTbl)) {
				continue;
			}
			// A copy of the header list is passed so the matching cannot change the table's own
			// headers; the last two flags are the negations of isExport and isCSV.
			Map<Node, ColumnHeader> mappingColumn = this.dataAccess.getMappingColumn(mappingTable.getNodeColumns(),
					new ArrayList<ColumnHeader>(mappingTable.getColumnHeaders()), formHandling.hasHeader(), formHandling.isRemoveRedundantCharacters(),
					formHandling.isUseSensitiveComparison(), !this.dataAccess.isExport(), !this.dataAccess.isCSV());
			mappingTable.getMappingColumn().putAll(mappingColumn);
		}
	}

	/**
	 * Any RuntimeException from the data access is wrapped as an unexpected-error AdixException,
	 * so callers only handle AdixException.
	 */
	public final void loadFileHeaderAndSampleData(MappingSheetTables mapping, FormHandling formHandling) throws AdixException {
		try {
			getDataAccess().processFileHeaderAndSampleData(mapping, formHandling);
		} catch (RuntimeException ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * Checks a mapping loaded from a preference against the current headers and permissions, and
	 * refreshes the name and label of every mapped header from the header with the same index in
	 * the file.
	 */
	public final void checkValidPrefMapping(MappingSheetTables mapping) throws AdixException {
		for (MappingTable mapTable : mapping.getMappingTables().values()) {
			if (mapTable.isIgnored()) {
				continue;
			}
			Map<Node, ColumnHeader> mappingColumn = mapTable.getMappingColumn();
			for (Iterator<Map.Entry<Node, ColumnHeader>> it = mappingColumn.entrySet().iterator(); it.hasNext();) {
				Map.Entry<Node, ColumnHeader> entry = it.next();
				Node node = entry.getKey();
				ColumnHeader colHeader = entry.getValue();
				// A complex node that is not mapped to any column is skipped before the permission
				// checks.
				if (node.isComplex() && colHeader.getIndex() == -1)
					continue;

				// A read-only node still counts as writable when it is both a primary key and the
				// main column; a missing or hidden permission always fails.
				boolean bPermissionIsOk = node.getPermission() != null && !node.getPermission().isHidden()
						&& !(node.getPermission().isReadOnly() && (!node.isPrimaryKey() || !node.isMainColumn()));
				// A main primary-key column without usable permission stops the whole check, since
				// rows could not be keyed; the multi-table message also names the table path.
				boolean bIsWritePrimaryKey = node.isPrimaryKey() && node.isMainColumn() && !bPermissionIsOk;

				if (bIsWritePrimaryKey) {
					if (this.dataAccess.isMulti()) {
						throw new AdixException(
								AdixInfoMessages.get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(node.getLabel(),
										node.getTablePath().format()));
					} else {
						throw new AdixException(AdixInfoMessages.get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumn(node.getLabel()));
					}
				}

				// Foreign keys and nodes that cannot be written are left unchanged and never cause
				// a data-model error.
				boolean bIsFKOrCantWriteNode = node.isForeignKey() || !bPermissionIsOk;
				if (!bIsFKOrCantWriteNode) {
					int indexCol = colHeader.getIndex();
					if (colHeader.isIgnored()) {
						continue;
					}
					// An index of -1, or an index with no header in the table, means the
					// preference no longer matches the file or model, e.g. a saved index 7 in a
					// file that now has 5 columns.
					if (indexCol == -1) {
						throw new AdixException(AdixErrorMessages.get_Import_DataModelHasChanged());
					}
					ColumnHeader realColHeader = mapTable.getColHeaderByIndex(indexCol);
					if (realColHeader == null) {
						throw new AdixException(AdixErrorMessages.get_Import_DataModelHasChanged());
					}
					copyColumnHeader(realColHeader, colHeader);
				}
			}
		}

	}

	/**
	 * Only name and label are copied; the destination keeps its own index and ignored flag.
	 */
	public final void copyColumnHeader(ColumnHeader srcCol, ColumnHeader destCol) {
		destCol.setName(srcCol.getName());
		destCol.setLabel(srcCol.getLabel());
	}

	/**
	 * Builds one formatted text per non-ignored table, after any common messages, and stops once
	 * isBreakSimulation reports the error limit for totalError is reached.
	 */
	public final List<String> getErrorsForEachTable(MappingSheetTables mapping, SimulationSpec simulationSpec, boolean isCanceled) {
		List<String> errors = new ArrayList<>();
		int totalError = 0;
		Locale locale = getDataAccess().getDataAccessSpec().getLocale();
		if (mapping.getErrorMessages() != null) {
			Iterator<UserMessage> commonMessages = mapping.getErrorMessages().getUserMessages();
			while (commonMessages.hasNext()) {
				UserMessage msg = commonMessages.next();
				errors.add(msg.formatMessage(locale));
			}
		}
		for (MappingTable mapTbl : mapping.getMappingTables().values()) {
			if (mapTbl.isIgnored()) {
				continue;
			}
			if (getDataAccess().isBreakSimulation(totalError, simulationSpec)) {
				break;
			}
			// When the run was cancelled each remaining table contributes only the stop message,
			// unless the error-limit break above has already ended the loop.
			if (isCanceled) {
				errors.add(AdixErrorMessages.get_Import_ImportSimulation_Message_UserStoppedImportSimulationProcess().formatMessage(locale));
				continue;
			}
			AdixImportResultBean importResult = mapTbl.getImportResult();
			// A table without an import result ends the loop, so the tables after it report
			// nothing.
			if (importResult == null) {
				break;
			}
			int totalRow = importResult.getTotalRow();
			List<String> messages = new ArrayList<>();
			String messageForTotalRow = AdixInfoMessages.get_Import_ImportSimulation_Message_SimulationRunOverRecords(totalRow).formatMessage(locale);
			messages.add(messageForTotalRow);
			int numberOfErrorEachTable = 0;
			List<String> businessErrors = new ArrayList<>();
			for (RowData rowData : mapTbl.getMappingRow().values()) {
				// totalError counts across all tables, so one table with many invalid rows can
				// stop both this loop and the outer one.
				if (getDataAccess().isBreakSimulation(totalError, simulationSpec)) {
					break;
				}
				if (rowData.isRowValid()) {
					continue;
				}
				numberOfErrorEachTable++;
				totalError++;
				if (rowData.getErrorMessage() != null) {
					businessErrors.add(rowData.getErrorMessage().formatMessage(locale));
				}
			}
			// The larger of the counted invalid rows and the result's error-row total is used;
			// e.g. 2 invalid rows counted but a total of 3 gives 3.
			if (numberOfErrorEachTable < importResult.getTotalErrorRow()) {
				numberOfErrorEachTable = importResult.getTotalErrorRow();
			}
			// Deleted rows are neither valid nor errors; e.g. 10 rows, 3 errors and 1 deleted give
			// 6 valid, and a negative result is clamped to 0.
			int numberOfValid = totalRow - numberOfErrorEachTable - importResult.getRowsDeleted();
			if (numberOfValid < 0) {
				numberOfValid = 0;
			}
			// When every row failed, the success and failure counts are left out and only the row
			// total and the detailed messages are shown.
			if (totalRow == importResult.getTotalErrorRow()) {
				printAllMessageErrors(errors, mapTbl, messages, businessErrors);
				continue;
			}
			String errorMessage;
			String validMessage = null;
			// Exactly one error uses the singular text; zero and two or more use the plural one.
			if (numberOfErrorEachTable > 0 && numberOfErrorEachTable < 2) {
				errorMessage = AdixInfoMessages.get_Import_ImportSimulation_Message_FailImportRow(numberOfErrorEachTable).formatMessage(locale);
			} else {
				errorMessage = AdixInfoMessages.get_Import_ImportSimulation_Message_FailImportRows(numberOfErrorEachTable).formatMessage(locale);
			}
			// The singular text is used for 0 and 1 valid rows, the plural one only above 1.
			if (numberOfValid > 1) {
				validMessage = AdixInfoMessages.get_Import_ImportSimulation_Message_SuccessfullyImportRows(numberOfValid).formatMessage(locale);
			} else {
				validMessage = AdixInfoMessages.get_Import_ImportSimulation_Message_SuccessfullyImportRow(numberOfValid).formatMessage(locale);
			}
			// The row-total message is always at index 0; with errors and valid rows the list
			// becomes total, valid, error, and with no valid rows total, error.
			if (numberOfErrorEachTable == 0) {
				messages.add(validMessage);
			} else if (numberOfValid == 0) {
				messages.add(1, errorMessage);
			} else {
				messages.add(1, validMessage);
				messages.add(2, errorMessage);
			}
			printAllMessageErrors(errors, mapTbl, messages, businessErrors);
		}
		// Warning messages on the mapping are cleared once all tables have been reported.
		mapping.cleanWarningMessages();
		return errors;
	}

	public final boolean isUsingExistPrefFile() {
		return this.dataAccess.isUsingExistPrefFile();
	}

	/**
	 * Never throws: runtime and AdixException failures are logged and an empty
	 * FileRowCounterResult is returned.
	 */
	public final FileRowCounterResult estimateNumberRecords(MappingSheetTables mapping, FormHandling formHandling) {
		try {
			return dataAccess.estimateNumberRecords(mapping, formHandling);
		} catch (RuntimeException ex) {
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		} catch (AdixException ex) {
			AdixLogger.getLoggingCategory().error(ex.getMessage());
		}
		return new FileRowCounterResult();
	}

	/**
	 * Takes the upload item kept in the session, writes it to disk, and records the stored path in
	 * the session form handling.
	 */
	public final void doUploadFile() throws AdixException {
		FileItem fileUpload = getAdixSession().getUploadFile();
		String filePath = this.doUploadFile(fileUpload);

		FormHandling formHandling = this.getAdixSession().getFormHandling();
		formHandling.setFilePath(filePath);
		// The "fileUpload" session entry is released only after the path is saved, so a failed
		// write leaves the upload item in the session.
		getAdixSession().releaseSession("fileUpload");
	}

	/**
	 * The multi-table and the non-CSV single-table branches cast this to ImportExcelController, so
	 * they require the controller to be that subclass.
	 */
	public final void loadDataFromDEXPreferenceOnUI(MappingSheetTables mapping, FormHandling formHandling, DEXInterfaceConfigurationBean preference)
			throws AdixException {
		if (getDataAccess().isMulti()) {
			((ImportExcelController) this).loadSheetsOfExcelFile(mapping, formHandling, false);
		} else if (getDataAccess().isCSV()) {
			initMappingForSingleImport(mapping, formHandling);
		} else {
			((ImportExcelController) this).loadSheetsOfExcelFile(mapping, formHandling, true);
			initMappingForSingleImport(mapping, formHandling);
		}
		// The preference is applied after the sheets or single-table mapping exist, then headers
		// and sample data are loaded for the mapped tables.
		UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(getDataAccess(), mapping, preference);
		loadFileHeaderAndSampleData(mapping, formHandling);
		// Runs last, and may drop tables whose sheet index is no longer in the workbook.
		this.saveSheetNameForEachMapTable(mapping);
	}

	/**
	 * Create new environment for simulation function with: home, dataset, table in child home
	 *
	 * @param dataAccessSpec
	 * @param configurationSpec
	 * @return the child AdaptationHome
	 * @throws DataExchangeException
	 */
	protected final AdaptationHome defineSimulationEnvironment(DataAccessSpec dataAccessSpec, FileImportConfigurationSpec configurationSpec)
			throws DataExchangeException {
		AdaptationHome childHome;
		try {
			Repository repository = dataAccessSpec.getRepository();

			HomeCreationSpec homeSpec = new HomeCreationSpec();
			homeSpec.setParent(dataAccessSpec.getCurrentHome());
			// The branch name is "vDEX", the current time in milliseconds, "v", and a random
			// number from 0 to 99999, e.g. "vDEX1700000000000v4321".
			BranchKey homeKey = HomeKey.forBranchName("vDEX" + System.currentTimeMillis() + "v" + (int) (Math.random() * 100000));
			homeSpec.setKey(homeKey);

			Session session = dataAccessSpec.getSession();

			homeSpec.setOwner(session.getUserReference());

			// The branch is owned by the current user but created under a system session, with the
			// current home as parent.
			childHome = repository.createHome(homeSpec, AddonSessionUtils.createSessionForSystem(repository));

			String currentDataSetName = dataAccessSpec.getCurrentAdaptation().getAdaptationName().getStringName();

			AdaptationName adaptationName = AdaptationName.forName(currentDataSetName);

			// The child dataset is looked up by the same name as the current dataset, since the
			// new branch starts as a copy of its parent.
			Adaptation childDataSet = childHome.findAdaptationOrNull(adaptationName);
			// We set the source dataSet mapped in child home

			AdaptationTable currentTable = dataAccessSpec.getCurrentTable();
			if (currentTable == null) // The whole dateset is chosen
			{
				ConfigurationSpecBridge.setCurrentDataSet(configurationSpec, childDataSet);
			} else {
				// The child table is taken at the same table path, so the configuration now points
				// into the child branch instead of the real data.
				AdaptationTable childCurrentTable = childDataSet.getTable(currentTable.getTablePath());
				// We set the source table mapped in the child home
				ConfigurationSpecBridge.setCurrentTable(configurationSpec, childCurrentTable);
			}

		} catch (OperationException ex) {
			// An OperationException is reported with the parent home's name; any other failure is
			// wrapped as a general simulation error.
			throw new DataExchangeException(AdixErrorMessages.get_Import_ImportSimulation_Message_UnableToRunSimulation(dataAccessSpec.getCurrentHome().getKey().getName()));
		} catch (Exception ex) {
			throw new DataExchangeException(AdixErrorMessages.get_Import_Exceptions_ErrorRunningSimulation(ex));
		}
		return childHome;
	}

	/**
	 * Rebinds every table mapping of the import spec to the tables and fields of the child dataset
	 * read from its configuration spec, so that configuration must already point at the child
	 * branch.
	 */
	protected final void reDefineSimulationMapping(DataExchangeSpec dexImportSpec) throws DataExchangeException {
		Adaptation childDataset = dexImportSpec.getConfigurationSpec().getCurrentDataset();

		ApplicationMapping applicationMapping = dexImportSpec.getApplicationMapping();
		TableMappingList tableMappings = applicationMapping.getTableMappings();

		Iterator iteratorTableMappings = tableMappings.iterator();

		while (iteratorTableMappings.hasNext()) {
			TableMapping<Field, EBXField> tableMapping = (TableMapping<Field, EBXField>) iteratorTableMappings.next();
			EBXTable ebxTable = (EBXTable) tableMapping.getTargetTable();

			// Tables are matched by table path, which stays the same between the parent and child
			// branches.
			AdaptationTable childEBXTable = childDataset.getTable(ebxTable.getAdaptationTable().getTablePath());
			SchemaNode childTableNode = childEBXTable.getTableOccurrenceRootNode();

			List<EBXField> childEBXFields = reDefineTargetTable(ebxTable, childTableNode);

			EBXTable childEBXTableTarget = new EBXTable(childEBXTable, childEBXFields);
			// The target table is replaced before the field mappings are rebound, so both refer to
			// the same child table.
			TableMappingUtils.setTargetTable(tableMapping, (Table) childEBXTableTarget);

			reDefineFieldMapping(tableMapping, childTableNode);

		}
	}

	/**
	 * Returns one child field per source field, in the same order, each resolved relative to the
	 * child table's root node.
	 */
	private List<EBXField> reDefineTargetTable(EBXTable ebxTable, SchemaNode childTableNode) throws DataExchangeException {
		List<EBXField> childEBXFields = new ArrayList<EBXField>();

		List<EBXField> ebxFields = ebxTable.getFields();
		for (EBXField ebxField : ebxFields) {
			Path ebxFieldPath = ebxField.getSchemaNode().getPathInAdaptation();

			// We define the field in the child home
			EBXField childEBXField = new EBXField(childTableNode.getNode(Path.SELF.add(ebxFieldPath)));
			childEBXFields.add(childEBXField);
		}
		return childEBXFields;
	}

	/**
	 * Points the target field of each field mapping at the child node with the same path, and
	 * rebinds aggregation extras as well.
	 */
	private void reDefineFieldMapping(TableMapping<Field, EBXField> tableMapping, SchemaNode childTableNode) throws DataExchangeException {
		FieldMappingList<Field, EBXField> fieldMappings = tableMapping.getFieldMappings();

		Iterator<FieldMapping<Field, EBXField>> iteratorFieldMappings = fieldMappings.iterator();
		while (iteratorFieldMappings.hasNext()) {
			FieldMapping<Field, EBXField> fieldMapping = iteratorFieldMappings.next();

			EBXField ebxField = fieldMapping.getTargetField();
			EBXField childEBXField = new EBXField(childTableNode.getNode(Path.SELF.add(ebxField.getSchemaNode().getPathInAdaptation())));

			FieldMappingBridge.setTargetField(fieldMapping, childEBXField);

			// Only aggregation mappings carry additional fields, so only they need the extra
			// rebinding.
			if (MappingType.AGGREGATION == fieldMapping.getMappingType()) {
				defineAdditionalFieldMapping(childTableNode, fieldMapping);
			}
		}
	}

	private void defineAdditionalFieldMapping(SchemaNode childTableNode, FieldMapping<Field, EBXField> fieldMapping) throws DataExchangeException {
		List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
		Iterator<AdditionalFieldMapping<Field>> iteratorAdditionalFieldMappings = additionalFieldMappings.iterator();
		while (iteratorAdditionalFieldMappings.hasNext()) {
			AdditionalFieldMapping<Field> additionalFieldMapping = iteratorAdditionalFieldMappings.next();
			Field childAdditionalField = defineChildAdditionalField(childTableNode, additionalFieldMapping.getAdditionalField());
			AdditionalFieldMappingBridge.setAdditionalField(additionalFieldMapping, childAdditionalField);
		}
	}

	/**
	 * Only EBXField instances are rebound to the child node; any other Field kind is returned
	 * unchanged.
	 */
	private Field defineChildAdditionalField(SchemaNode childTableNode, Field additionalField) throws DataExchangeException {
		if (EBXField.class.isInstance(additionalField)) {
			return new EBXField(childTableNode.getNode(Path.SELF.add(((EBXField) additionalField).getSchemaNode().getPathInAdaptation())));
		}
		return additionalField;
	}

	/**
	 * Removes the branch made by defineSimulationEnvironment: it is closed first and then deleted,
	 * both under a new system session.
	 */
	protected final void removeSimulationEnvironment(DataAccessSpec dataAccessSpec, AdaptationHome childHome) throws OperationException {
		// Create a new session
		Session sessionForSystem = AddonSessionUtils.createSessionForSystem(dataAccessSpec.getRepository());

		dataAccessSpec.getRepository().closeHome(childHome, sessionForSystem);

		// Delete the child home
		dataAccessSpec.getRepository().deleteHome(childHome, sessionForSystem);
	}

	/**
	 * Stores validation results in each mapping table's ValidationInformation, reading them from
	 * the child dataset or from the import result.
	 */
	protected final void getValidationErrors(DataExchangeResult dataExchangeResult, MappingSheetTables mapping, DataAccessSpec dataAccessSpec,
			AdaptationHome childHome, boolean validateImportedRecordsOnly) {
		String currentDataSetName = dataAccessSpec.getCurrentAdaptation().getAdaptationName().getStringName();
		AdaptationName adaptationName = AdaptationName.forName(currentDataSetName);
		Adaptation childDataSet = childHome.findAdaptationOrNull(adaptationName);

		AdaptationTable currentTable = dataAccessSpec.getCurrentTable();
		// With no current table the whole dataset was imported, so each mapping table is matched
		// to its result by its table's schema path.
		if (currentTable == null) {
			Collection<MappingTable> values = mapping.getMappingTables().values();
			for (MappingTable mappingTable : values) {
				Path pathInSchema = mappingTable.getNodeTable().getPathInSchema();
				if (dataExchangeResult == null) { // No import was done
					putValidationInformation(null, mappingTable, childDataSet, pathInSchema, dataAccessSpec.getLocale(), validateImportedRecordsOnly);
				} else {
					// The result is cast to DataExchangeResultImpl, so only that implementation is
					// accepted here.
					ImportResult result = ((DataExchangeResultImpl) dataExchangeResult).getImportResultByTablePathInSchema(pathInSchema);

					putValidationInformation(result, mappingTable, childDataSet, pathInSchema, dataAccessSpec.getLocale(), validateImportedRecordsOnly);
				}
			}
		} else {
			Path tablePath = currentTable.getTablePath();
			if (dataExchangeResult == null) { // No import was done
				// With a single current table only the mapping table under key 0 is used.
				putValidationInformation(null, mapping.getMappingTables().get(0), childDataSet, tablePath, dataAccessSpec.getLocale(),
						validateImportedRecordsOnly);
			} else {
				ImportResult result = ((DataExchangeResultImpl) dataExchangeResult).getImportResultByTablePathInSchema(tablePath);
				putValidationInformation(result, mapping.getMappingTables().get(0), childDataSet, tablePath, dataAccessSpec.getLocale(),
						validateImportedRecordsOnly);
			}
		}
	}

	private void putValidationInformation(ImportResult result, MappingTable mappingTable, Adaptation childDataSet, Path currentTablePath, Locale locale,
			boolean validateImportedRecordsOnly) {
		ValidationInformation validationInformation = mappingTable.getValidationInformation();
		validationInformation.setLocale(locale);
		// In imported-only mode messages come from the reports of created and updated records;
		// otherwise the whole child table is validated.
		if (validateImportedRecordsOnly) {
			// A null result, or one that is not an ImportResultImpl, adds nothing.
			if (result != null && ImportResultImpl.class.isInstance(result)) {
				List<ValidationReport> validationReports = ((ImportResultImpl) result).getCreatedAndUpdatedValidationReports();
				if (validationReports.isEmpty()) {
					return;
				}
				for (ValidationReport validationReport : validationReports) {
					validationInformation.addValidationsBySeverity(Severity.ERROR, validationReport);
					validationInformation.addValidationsBySeverity(Severity.WARNING, validationReport);
					validationInformation.addValidationsBySeverity(Severity.INFO, validationReport);
				}
			}
		} else {
			AdaptationTable childCurrentTable = childDataSet.getTable(currentTablePath);
			ValidationReport validationReport = childCurrentTable.getValidationReport();

			// Errors, warnings and infos are added in that order, each filtered by severity from
			// the same report.
			validationInformation.addValidationsBySeverity(Severity.ERROR, validationReport);
			validationInformation.addValidationsBySeverity(Severity.WARNING, validationReport);
			validationInformation.addValidationsBySeverity(Severity.INFO, validationReport);
		}
	}

	/**
	 * Adds business messages, numbered row errors and validation messages to the table's message
	 * list, joins it with blank lines into one entry of errors, then resets the table's simulation
	 * data.
	 */
	private void printAllMessageErrors(List<String> errors, MappingTable mappingTable, List<String> messages, List<String> businessErrors) {
		int index;
		Locale locale = getDataAccess().getDataAccessSpec().getLocale();

		if (!mappingTable.getBusinessMessage().isEmpty()) {
			printEachValidationInformation(mappingTable.getBusinessMessage(), DataExchangeInfoMessages.get_Ui_Simulation_BusinessError(), messages);
		}
		if (!businessErrors.isEmpty()) {
			// The header is wrapped in bold tags without escaping, while every numbered message is
			// HTML-escaped so its text cannot add markup.
			messages.add("<b>" + DataExchangeInfoMessages.get_Ui_Simulation_TechnicalError().formatMessage(locale) + "</b>");
			index = 0;
			for (String businessError : businessErrors) {
				index++;
				String message = buildMessage(index, businessError);
				messages.add(ValueToHTMLEscaping.INNER_HTML.escape(message));
			}
		}

		printValidationInformation(mappingTable, messages);
		errors.add(AddonStringUtils.joinList(messages, "\n\n"));
		mappingTable.resetSimuationInformation();
	}

	/**
	 * Prefixes a message with its position, e.g. index 3 and "Bad code" give "3. Bad code".
	 */
	private String buildMessage(int index, String businessError) {
		StringBuilder buffer = new StringBuilder();
		buffer.append(index);
		buffer.append(".");
		buffer.append(" ");
		buffer.append(businessError);
		return buffer.toString();
	}

	/**
	 * Builds error, warning and info sections in that order and appends them to the given list as
	 * one joined entry; nothing is appended when all three are empty.
	 */
	private void printValidationInformation(MappingTable mappingTable, List<String> errors) {
		ValidationInformation validationInformation = mappingTable.getValidationInformation();
		List<String> messsages = new ArrayList<>();

		if (!validationInformation.getErrors().isEmpty()) {
			printEachValidationInformation(validationInformation.getErrors(), DataExchangeInfoMessages.get_Ui_Simulation_ValidationError(), messsages);
		}

		if (!validationInformation.getWarnings().isEmpty()) {
			printEachValidationInformation(validationInformation.getWarnings(), DataExchangeInfoMessages.get_Ui_Simulation_ValidationWarning(), messsages);
		}

		if (!validationInformation.getInfos().isEmpty()) {
			printEachValidationInformation(validationInformation.getInfos(), DataExchangeInfoMessages.get_Ui_Simulation_ValidationInfo(), messsages);
		}

		if (messsages.isEmpty()) {
			return;
		}

		errors.add(AddonStringUtils.joinList(messsages, "\n\n"));
	}

	/**
	 * Adds a bold header, then each message numbered from 1 and HTML-escaped, in iteration order.
	 */
	private void printEachValidationInformation(UserMessageList validations, UserMessage headerMessage, List<String> messsages) {
		int index = 0;
		Locale locale = getDataAccess().getDataAccessSpec().getLocale();
		messsages.add("<b>" + headerMessage.formatMessage(locale) + "</b>");
		for (Iterator<UserMessage> iterator = validations.getUserMessages(); iterator.hasNext();) {
			index++;
			String message = buildMessage(index, iterator.next().formatMessage(locale));
			messsages.add(ValueToHTMLEscaping.INNER_HTML.escape(message));
		}
	}

	/*
	 * Assigns each mapping table the name of its sheet; tables whose sheet
	 * is no longer present are removed.
	 */
	public void saveSheetNameForEachMapTable(MappingSheetTables mapping) throws AdixException {
		Map<Integer, MappingTable> mappingTables = mapping.getMappingTables();
		if (mappingTables.isEmpty()) {
			// An empty mapping is rejected before the loop, since no table could be imported.
			throw new AdixException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
		}
		Map<Integer, String> mappingSheet = mapping.getMappingSheet();
		for (Iterator<Map.Entry<Integer, MappingTable>> iterator = mappingTables.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Integer, MappingTable> entry = iterator.next();
			MappingTable mappingTbl = entry.getValue();
			Integer sheetIndex = mappingTbl.getSheetIndex();
			if (mappingSheet.containsKey(sheetIndex)) {
				mappingTbl.setSheetName(mappingSheet.get(sheetIndex));
			} else {
				// Removal goes through the iterator so the map can shrink while it is being
				// traversed; e.g. sheets {0, 2} and tables on sheets 0 and 1 keep only the table
				// on sheet 0.
				iterator.remove();
			}
		}
	}

	/**
	 * Returns two localized lines, each formatted by AddonStringUtils and wrapped in a span,
	 * separated by a line break.
	 */
	private String getWaitingMessageForValidationReport(Locale locale) {
		StringBuilder info = new StringBuilder();
		info.append("<span>");
		info.append(AddonStringUtils.formatToSafeHtml(AdixInfoMessages.get_Import_ImportSimulation_Message_ValidationReport().formatMessage(locale)));
		info.append("</span>");
		info.append("<br/>");
		info.append("<span>");
		info.append(
				AddonStringUtils.formatToSafeHtml(AdixInfoMessages.get_Import_ImportSimulation_Message_ValidationReportWaiting().formatMessage(locale)));
		info.append("</span>");
		return info.toString();
	}

	/**
	 * Marks validation as running and shows the waiting message while getValidationErrors fills
	 * the mapping tables.
	 */
	protected final void executeValidationReport(ImportProgressInformation dexProgressInformation, MappingSheetTables mapping, DataAccessSpec dataAccessSpec,
			AdaptationHome childHome, DataExchangeResult dataExchangeResult, boolean validateImportedRecordsOnly) {
		try {
			dexProgressInformation.setValidationReportProcessing(true);
			dexProgressInformation.setWaitingMessage(getWaitingMessageForValidationReport(dataAccessSpec.getLocale()));

			this.getValidationErrors(dataExchangeResult, mapping, dataAccessSpec, childHome, validateImportedRecordsOnly);
		} finally {
			// The flag is cleared in finally, so a failing validation does not leave the progress
			// display showing it as still running.
			dexProgressInformation.setValidationReportProcessing(false);
		}
	}
}
