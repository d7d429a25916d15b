/*
 * Drives one export run, from the user's form and session state to a written CSV or spreadsheet
 * file, and keeps the session-held export mapping in step with what the user entered. The
 * constructor gets a data-access object from the factory, and almost every other method reads or
 * changes session state through it. The UI path calls execute, which estimates the record count
 * and then calls doExport. doExport turns the spec into a DataExchangeSpec, registers progress in
 * a per-session cache, runs a CSV or spreadsheet transfer controller and copies its result
 * messages onto the progress observer. The mapping-update methods copy request parameters and
 * export-view columns into the MappingSheetTables kept in the session.
 */
package com.valbenia.addon.adix.exports.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.RelationalNodeUtils;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.common.EBXRecordCounter;
import com.valbenia.addon.adix.core.controller.EBX2CSVTransferController;
import com.valbenia.addon.adix.core.controller.EBX2SpreadsheetTransferController;
import com.valbenia.addon.adix.core.controller.Transfer2OutworldController;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.view.TabularView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for export processing
 */
public final class ExportController {

	/**
	 * Built by ExportControllerFactory from the export type and spec. Also the route to the
	 * session manager, so every session read or write in this class goes through it.
	 */
	private final ExportDataAccess			exportDataAccess;

	private final ExportType				exportType;

	private final AdixExportSpec			spec;

	/**
	 * Stays null until doExport has run a transfer controller. It then holds that controller's
	 * result, which addMessagesFromNewExportResult and getResult read.
	 */
	private DataExchangeResult			result;
	
	/**
	 * @param spec
	 *            the specification of export
	 * @throws AdixException
	 * @throws DataExchangeException
	 */
	public ExportController(AdixExportSpec spec) throws AdixException, DataExchangeException {
		// Both fields are set before the factory call because the factory receives them. The
		// date-pattern step comes last because getAdixSession delegates to exportDataAccess, which
		// must exist by then.
		this.exportType = spec.getExportType();
		this.spec = spec;
		this.exportDataAccess = ExportControllerFactory.getInstance().defineExportControllerFactory(this.exportType, this.spec);
		MigrationUtils.getInstance().setDataPatternsToSession(this.getAdixSession(), this.spec.getDataAccessSpec().getSession());
	}

	/**
	 * Loads the export mapping from the import preference kept in the export form.
	 * 
	 * @throws AdixException
	 */
	@SuppressWarnings("deprecation")
	public void loadMappingForExportFromImport() throws AdixException {
		ExportFormHandling exportFormHandling = getAdixSession().getExportFormHandlingFromSession();
		// With no export form in the session the id becomes -1. The lookup below is skipped, the
		// preference stays null and loadMappingForExport returns without changes.
		int importPreferenceId = exportFormHandling == null ? -1 : exportFormHandling.getImportPreferenceId();

		DEXInterfaceConfigurationBean tmpImportpreference = null;
		// Only a positive id is looked up. Zero and negative ids count as "no import preference".
		if (importPreferenceId > 0) {
			tmpImportpreference = CommonUtils.getInstance().getPreferenceById(String.valueOf(importPreferenceId));
		}

		loadMappingForExport(tmpImportpreference);
	}

	/**
	 * @throws AdixException
	 */
	private void loadMappingForExport(DEXInterfaceConfigurationBean prefMapping) throws AdixException {
		// Nothing happens without a preference or a session mapping. The mapping is changed in
		// place and then saved back so the session sees the update.
		if (prefMapping == null) {
			return;
		}
		
		AdixSessionManager adixSession = getAdixSession();
		MappingSheetTables mapping = adixSession.getMappingForExport();
		if (mapping == null) {
			return;
		}
		
		UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(this.exportDataAccess, mapping, prefMapping);
		
		adixSession.saveMappingForExport(mapping);
	}

	/**
	 * @return DataAccess
	 */
	public DataAccess getDataAccess() {
		return this.exportDataAccess;
	}

	/**
	 * Gets Session Manager
	 */
	public AdixSessionManager getAdixSession() {
		return this.exportDataAccess.getAdixSession();
	}

	/**
	 * Perform export processing
	 * 
	 * @throws DataExchangeException
	 */
	public void doExport(AdixProgressInformation pi, boolean fromUI) throws DataExchangeException {
		try {
			// Runs the temporary-file cleanup on the module's temporary root before a new file is
			// produced.
			CommonUtils.getInstance().deleteTempFilesOlderOneDay(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"));
			
			ExportProgressInformationSpec piSpec = (ExportProgressInformationSpec) pi.getProgressInfoSpec();
			// The progress spec supplies the form and mapping used below. The reference-table
			// context is filled in first, from the data access, before those are read.
			piSpec.setReferenceTableContextMapping(this.exportDataAccess);
			ExportFormHandling oldForm = (ExportFormHandling) piSpec.getFormHandling();
			MappingSheetTables mappingSheetTables = piSpec.getMapping();
			
			ExportDataAccessSpec dataAccessSpec = this.spec.getDataAccessSpec();
			// The last argument is true for single-table exports, so the tabular view is taken
			// from the export view only in that case.
			EBXCustomViewsUtils.INSTANCE.setTabularViewFromExportView(oldForm, dataAccessSpec, !this.exportDataAccess.isMulti());
			
			// Convert to new DataExchange
			DataExchangeSpec dataSpec;
			// A UI call converts using the form, the edited mapping and the tabular view chosen in
			// the UI. Any other call converts from the export spec alone.
			if (fromUI) {
				dataSpec = AdixAPIHelperImp.getInstance().convertToNewDataExchangeSpec(this.spec, 
					oldForm, mappingSheetTables, ExportDataAccessSpecBridge.getTabularView(dataAccessSpec));
			} else {
				dataSpec = AdixAPIHelperImp.getInstance().convertToNewDataExchangeSpec(this.spec);
			}
			
			ConfigurationSpec configurationSpec = dataSpec.getConfigurationSpec();
			// The key combines the session with the EXPORT_EXCEL progress type, even for CSV
			// exports. Any export in the same session therefore reads and writes one cache slot.
			ProgressInformationCache.Key key = ProgressInformationCache.getKey(configurationSpec.getSession(), ProgressType.EXPORT_EXCEL);
			ExportProgressInformation progressInformation = (ExportProgressInformation) ProgressInformationCache.getInstance().get(key);
			if (progressInformation == null) {
				progressInformation = new ExportProgressInformation();
			} 
			
			// The spec, the observer and the total are set only on an entry that has no spec yet.
			// A reused cache entry keeps its first observer, so pi is not registered twice.
			if (progressInformation.getDataExchangeSpec() == null) {
				progressInformation.setDataExchangeSpec(dataSpec);
				progressInformation.addObserver(pi);
				progressInformation.setTotal(pi.getTotal());
			}
			
			// Put back even when the entry came from the cache, so a newly created entry becomes
			// visible to later lookups.
			ProgressInformationCache.getInstance().put(key, progressInformation);
			
			FileExportConfigurationSpec fileExportConfigurationSpec = (FileExportConfigurationSpec) configurationSpec;
			// Related records are collected first, and only when the configuration asks for
			// records referenced by, or referencing, the selection.
			if (fileExportConfigurationSpec.isDataFromReferencedTablesExported() || 
					fileExportConfigurationSpec.isDataReferencingSelectedRecordExported()) {
				RelationalNodeUtils.getInstance().executeForRelationalNode(dataSpec, dataAccessSpec, oldForm);
			}
			
			Transfer2OutworldController controller; 
			// The record count that drives progress comes from the UI when fromUI is true.
			// Otherwise it is computed from dataSpec by EBXRecordCounter: estimateNumberOfRecords
			// for CSV, estimate for spreadsheets.
			if (this.spec.getExportType().isCSV()) {
				controller = new EBX2CSVTransferController(progressInformation);
				if (fromUI) {
					((EBX2CSVTransferController) controller).setTotalSourceRecords(progressInformation.getTotal());
				} else {
					((EBX2CSVTransferController) controller).setTotalSourceRecords(new EBXRecordCounter().estimateNumberOfRecords(dataSpec));
				}
			} else {
				controller = new EBX2SpreadsheetTransferController(progressInformation);
				if (fromUI) {
					((EBX2SpreadsheetTransferController) controller).setNumberOfEstimatedRecords(oldForm.getNumberOfEstimatedRecords());
				} else {
					((EBX2SpreadsheetTransferController) controller).setNumberOfEstimatedRecords(new EBXRecordCounter().estimate(dataSpec));
				}
			}
			
			// The context mapping is built from the mapping in the progress spec, which may differ
			// from the session copy, and must be set before execute.
			ReferenceTableContextMapping referenceTableContexts =  UIHelper.getReferenceTableContextMapping(this.exportDataAccess, oldForm, piSpec.getMapping());
			controller.setReferenceTableContextMapping(referenceTableContexts);
			
			controller.execute(dataSpec);
			this.result = controller.getDataExchangeResult();
			// When the result holds a file, its absolute path is stored on the form so the UI can
			// serve it. With no file, the form's path is left unchanged.
			File exportedFile = CommonUtils.getInstance().getExportedFile(this.result);
			if (exportedFile != null) {
				oldForm.setFilePath(exportedFile.getAbsolutePath());
			}
			// Report the result messages to the progress information
			this.addMessagesFromNewExportResult(pi);
		} catch (DataExchangeException ex) {
			// The error is logged here and rethrown unchanged so the caller can record it on the
			// progress observer.
			AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnableToWriteFile(ex), ex);
			throw ex;
		} catch (OutOfMemoryError e) {
			UserMessageRef ex = AdixErrorMessages.get_Exceptions_UnableToWriteFile(e);
			AdixLogger.getLoggingCategory().error(ex, e);
			throw new DataExchangeException(ex);
		}		
	}

	public DataExchangeResult getResult() {
		return this.result;
	}
	
	/**
	 * @param allTables
	 * @param exceptedTable
	 * @param level
	 * @param locale
	 * @param layer
	 * @throws AdixException
	 */
	public void loadAllTables(
		Map<SchemaNode, String> allTables,
		SchemaNode exceptedTable,
		int level,
		Locale locale,
		StringBuffer layer) throws AdixException {
		
		// The data access fills the caller's map in place. If no table was added, the user is
		// treated as lacking export permission and an exception is thrown.
		this.exportDataAccess.loadAllTables(allTables, exceptedTable, level, locale, layer);
		if (allTables.isEmpty()) {
			throw new AdixException(AdixErrorMessages.get_Export_NoPermissionExport());
		}
	}

	/**
	 * @return Adaptation
	 */
	public Adaptation getCurrentAdaptation() {
		return this.exportDataAccess.getDataAccessSpec().getCurrentAdaptation();
	}

	/**
	 * @return Title of current table
	 */
	public String getTitleOfCurrentTable() {
		DataAccessSpec dataAccessSpec = this.exportDataAccess.getDataAccessSpec();
		AdaptationTable table = dataAccessSpec.getCurrentTable();
		// With no current table an empty title is returned, not null.
		if (table == null) {
			return "";
		}
		return table.getTableNode().getLabel(dataAccessSpec.getLocale());
	}

	/**
	 * @return Description of current table
	 */
	public String getDescriptionOfCurrentTable() {
		DataAccessSpec dataAccessSpec = this.exportDataAccess.getDataAccessSpec();
		AdaptationTable table = dataAccessSpec.getCurrentTable();
		// With no current table an empty description is returned, not null.
		if (table == null) {
			return "";
		}
		return table.getTableNode().getDescription(dataAccessSpec.getLocale());
	}

	/**
	 * Get a set of exist preference names
	 * 
	 * @param exportMappingPreferences
	 * @return Set<String>
	 * @throws AdixException
	 */
	public Set<String> getPreferenceNames(List<DEXInterfaceConfigurationBean> exportMappingPreferences) throws AdixException {
		// Preferences with the same name give a single entry, because the names go into a set.
		Set<String> preNames = new HashSet<>();
		for (DEXInterfaceConfigurationBean preference : exportMappingPreferences) {
			preNames.add(preference.getName());
		}
		return preNames;
	}

	/**
	 * Get the date patterns of the session
	 * 
	 * @return the date patterns
	 */
	public List<DatePattern> getDatePatterns() {
		return getAdixSession().getDatePatterns();
	}
	
	/**
	 * Get default date pattern
	 * @param datePatterns
	 * @param type
	 * @return
	 */
	public DatePattern getDefaultDatePattern(List<DatePattern> datePatterns, DatePatternType type) {
		// Returns the first pattern whose type matches and whose mode fits the output: mode 1 for
		// CSV, mode 2 otherwise. For example, a spreadsheet export looking for DATE_PATTERN skips
		// a mode-1 date pattern and returns the first mode-2 one. Returns null when nothing
		// matches or the list is empty.
		for (DatePattern datePattern : datePatterns) {
			// Mode 1 is used for CSV, mode 2 for spreadsheets
			if (this.exportDataAccess.isCSV() && 1 == datePattern.getMode() && 
					type == datePattern.getType()) {
				return datePattern;
			}
			
			if (!this.exportDataAccess.isCSV() && 2 == datePattern.getMode() &&
					type == datePattern.getType()) {
				return datePattern;
			}
		}
		
		return null;
	}

	/**
	 * Checks whether the pattern already exists in the date patterns
	 * 
	 * @param datePatterns
	 * @param pattern
	 * @return boolean
	 */
	private boolean addNewCustomDateFormat(List<DatePattern> datePatterns, String pattern) {
		// Despite its name this only checks for a match. It returns true when some pattern's text
		// equals the given string exactly, comparing case and spacing. Callers add a pattern only
		// on false.
		for (DatePattern datePattern : datePatterns) {
			if (datePattern.getPattern().equals(pattern)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Saves the given date and date-time patterns that are not known yet
	 */
	public void saveCustomDateFormat(String datePattern, String dateTimePattern) throws AdixException {
		List<DatePattern> datePatterns = getDatePatterns();
		List<DatePattern> newDatePatterns = new ArrayList<>();

		// A pattern is queued only when it is non-empty, the session list exists and no pattern
		// with the same text is known. New entries use mode 0 and are flagged as custom.
		if (!AddonStringUtils.isEmpty(datePattern) && datePatterns != null) { // check if exist date
			if (!this.addNewCustomDateFormat(datePatterns, datePattern)) {
				// add to array
				newDatePatterns.add(new DatePattern(datePattern, 0, DatePatternType.DATE_PATTERN, true));
			}
		}

		// Checked against the session list only, not against the date pattern just queued. If date
		// and date-time are the same unknown string, two entries are queued with different types.
		if (!AddonStringUtils.isEmpty(dateTimePattern) && datePatterns != null) {
			if (!this.addNewCustomDateFormat(datePatterns, dateTimePattern)) {
				// add to array
				newDatePatterns.add(new DatePattern(dateTimePattern, 0, DatePatternType.DATE_TIME_PATTERN, true));
			}
		}

		// The session is written only when at least one pattern is new, so a repeat call with
		// known patterns changes nothing.
		if (!newDatePatterns.isEmpty()) {
			getAdixSession().saveDatePatterns(newDatePatterns);
		}
	}

	/**
	 * Gets default file name
	 * 
	 * @param fileExtension
	 * @return String
	 */
	public String getDefaultResultFileName(String fileExtension) {
		Locale locale = this.exportDataAccess.getDataAccessSpec().getLocale();
		StringBuilder fileName = new StringBuilder();
		// A multi-table export is named after the dataset's label or name, a single-table export
		// after the table label. For example, a table labelled "Products" with ".csv" gives
		// "Products.csv" before special characters are removed.
		if (this.exportDataAccess.isMulti()) {
			Adaptation adaptation = this.getCurrentAdaptation();
			fileName.append(adaptation.getLabelOrName(locale));
			fileName.append(fileExtension);
		} else {
			String tableLabel = this.exportDataAccess.getDataAccessSpec().getCurrentTable().getTableNode().getLabel(locale);
			fileName.append(tableLabel);
			fileName.append(fileExtension);
		}

		// Replace defective characters
		return UIHelper.removeSpecialCharactersInFileName(fileName.toString());
	}

	/**
	 * @param formHandling
	 * @param mappingSheetTables
	 * @param aContext
	 * @return the number of records
	 * @throws AdixException
	 */
	public int estimateNumberRecords(ExportFormHandling formHandling, MappingSheetTables mappingSheetTables, ServiceContext aContext) throws AdixException {
		boolean isCalledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar(aContext);
		// Exports started from a record page, a hierarchy node or the toolbar count as exactly one
		// record, and nothing is stored on the form.
		if (aContext.isCalledOnOccurrencePage() || aContext.isCalledOnHierarchyNode() || isCalledOnToolbar) {
			return 1;
		} else if (aContext.isCalledOnTableSelection()) {
			// For a table selection the estimate is the number of selected records. It is also
			// stored on the form under the table's path.
			int numberOfEstimatedRecord = aContext.getSelectedOccurrences().size();
			formHandling.putNumberOfEstimatedRecords(aContext.getCurrentTable().getPathInAdaptation(), numberOfEstimatedRecord);
			return numberOfEstimatedRecord;
		} 
		
		DataAccessSpec dataAccessSpec = this.exportDataAccess.getDataAccessSpec();
		// For multi-table exports each selected table is counted through its own view: the custom
		// export view's total when one is set, otherwise the whole table. Each count is stored per
		// table path and the counts are summed. For example, selected tables of 10 and 5 records
		// give 15.
		if (this.exportType.isExcelForMultipleTables()) {
			int totalRecords = 0;
			for (String selectedTable : formHandling.getSelectedTables()) {
				AdaptationTable table = dataAccessSpec.getCurrentAdaptation().getTable(Path.parse(selectedTable.trim()));
				String exportViewId = AdixAPIHelperImp.getInstance().getTabularViewFromMappingTable(
						mappingSheetTables, table, aContext.getSession());
				boolean isCustomViewExport = EBXCustomViewsUtils.INSTANCE.isCustomExportView(exportViewId);
				int totalRecordsOfTable = 0;
				if (isCustomViewExport) {
					totalRecordsOfTable = EBXCustomViewsUtils.INSTANCE.getTotalRecordsOfExportView(exportViewId, table, aContext.getSession());
				} else {
					totalRecordsOfTable = UIHelper.getTotalRecordsOfTable(table);
				}
				formHandling.putNumberOfEstimatedRecords(table.getTablePath(), totalRecordsOfTable);
				totalRecords += totalRecordsOfTable;
			}
			return totalRecords;
		} else {
			// Between custom views and current view
			String exportViewId = formHandling.getExportViewId();
			// The current-view case counts what the current request shows. This branch and the CSV
			// branch below do not store a per-table count on the form; only the spreadsheet branch
			// does.
			if (EBXCustomViewsUtils.INSTANCE.isCurrentView(exportViewId)) {
				return CommonUtils.getInstance().getNumberOfRecords(aContext.getCurrentRequest());
			} else {
				boolean isCustomViewExport = EBXCustomViewsUtils.INSTANCE.isCustomExportView(exportViewId);
				AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(aContext);
				if (getDataAccess().isCSV()) {
					if (isCustomViewExport) {
						return EBXCustomViewsUtils.INSTANCE.getTotalRecordsOfExportView(exportViewId, currentTable, aContext.getSession());
					}
					
					return UIHelper.getTotalRecordsOfTable(currentTable);
				}
				
				int totalRecordsOfTable = 0;
				if (isCustomViewExport) {
					totalRecordsOfTable = EBXCustomViewsUtils.INSTANCE.getTotalRecordsOfExportView(exportViewId, currentTable, aContext.getSession());
				} else {
					totalRecordsOfTable = UIHelper.getTotalRecordsOfTable(currentTable);
				}
				formHandling.putNumberOfEstimatedRecords(aContext.getCurrentTable().getPathInAdaptation(), totalRecordsOfTable);
				return totalRecordsOfTable;
			}	
		}
	}

	/**
	 * Add result messages
	 * 
	 * @param pi
	 */
	@SuppressWarnings("unused")
	private void addMessagesFromNewExportResult(AdixProgressInformation pi) {
		// Nothing is reported when doExport never stored a result.
		if (this.result == null)
			return;
		boolean hasError = false;
		Iterator<UserMessage> errorMessages = this.result.getErrorMessages();
		while (errorMessages.hasNext()) {
			UserMessage msg = errorMessages.next();
			if (msg == null) {
				continue;
			}
			// Any top-level error message marks the run as failed right away. Null messages are
			// skipped in each loop.
			pi.getProgressInfoSpec().setErrorMessages(msg);
			pi.setFailed(true);
			hasError = true;
		}

		Iterator<UserMessage> warningMessages = this.result.getWarningMessages();
		while (warningMessages.hasNext()) {
			UserMessage msg = warningMessages.next();
			if (msg == null) {
				continue;
			}
			pi.getProgressInfoSpec().setWarningMessages(msg);
		}
		
		Iterator<? extends Result> results = this.result.getResults();
		while (results.hasNext()) {
			Result result = results.next();
			if (result == null) {
				continue;
			}
			
			// A per-result error sets hasError but does not mark the run failed by itself. It only
			// suppresses the generic message below.
			Map<Integer, UserMessage> resultErrorMessages = result.getErrorMessages();
			if (resultErrorMessages == null || resultErrorMessages.isEmpty()) {
				continue;
			}
			
			for (Entry<Integer, UserMessage> errMessages : resultErrorMessages.entrySet()) {
				UserMessage errorValue = errMessages.getValue();
				if (errorValue == null) {
					continue;
				}
				hasError = true;
				pi.getProgressInfoSpec().setErrorMessages(errorValue);
			}
			
			Iterator<UserMessage> resultWarningMessages = result.getWarningMessages();
			while (resultWarningMessages.hasNext()) {
				UserMessage msg = resultWarningMessages.next();
				if (msg == null) {
					continue;
				}
				pi.getProgressInfoSpec().setWarningMessages(msg);
			}
		}
		
		long totalExportedResord = DataExchangeResultBridge.getTotalOfNumberExportedRecords(this.result);
		// Zero exported records always marks the run failed. The generic "no record to export"
		// message is added only when no other error message was reported, so a specific error is
		// not hidden behind it.
		if (totalExportedResord == 0L) {
			pi.setFailed(true);
			if (!hasError) {
				pi.getProgressInfoSpec().setErrorMessages(AdixErrorMessages.get_Export_NoRecordToExport());
			}
		}
	}

	/**
	 * Save mapping table input fields
	 * 
	 * @param request
	 * @param isUpdateTable
	 * @throws AdixException
	 */
	@SuppressWarnings("deprecation")
	public void updateMappingSheetTables(HttpServletRequest request, boolean isUpdateTable) throws AdixException {
		MappingSheetTables mappingForExport = this.getAdixSession().getMappingForExport();
		List<SchemaNode> tables = mappingForExport.getTables();
		for (SchemaNode schemaNode : tables) {
			// indexOf gives the first position of the node. That index keys both the request
			// parameter names and the mapping-table and mapping-sheet maps.
			Integer tableIndex = tables.indexOf(schemaNode);
			// With isUpdateTable true, the sheet choice and export view are saved per table. With
			// false, only the user's column-name entries are saved, through
			// updateMappingSheetTablesColumn.
			if (isUpdateTable) {
				// Saving the import input fields for table
				String paramName = UIHelper.getCSSNameId("selectMappingSheet", tableIndex);
				// A typed sheet name takes precedence. Otherwise the parameter's single value is
				// read as an index into the known sheet names, and the table is skipped when that
				// value is empty or negative.
				String sheetName = getNameFromRequest(request, paramName);
				if (AddonStringUtils.isEmpty(sheetName)) {
					String selected = request.getParameter(paramName);
					if (AddonStringUtils.isEmpty(selected)) {
						continue;
					}
					
					int iSelected = Integer.parseInt(selected);
					if (iSelected < 0) {
						continue;
					}
					
					sheetName = mappingForExport.getMappingSheet().get(iSelected);
				}

				// A table with no mapping yet gets a new one, registered under its index in both
				// the table map and the sheet map. If the new mapping has no field mapping, the
				// columns are auto-mapped. An existing mapping only has its sheet name changed.
				MappingTable mappingTable = mappingForExport.getMappingTables().get(tableIndex);
				if (mappingTable == null) {
					mappingTable = MigrationUtils.getInstance().getMappingTable(this.exportDataAccess, schemaNode, sheetName, tableIndex);
					mappingForExport.getMappingTables().put(tableIndex, mappingTable);
					mappingForExport.getMappingSheet().put(tableIndex, sheetName);
					if (mappingTable != null && mappingTable.getMappingInfo().isEmptyFieldMapping()) {
						// If field mapping is not defined, it must be auto-mapping
						MigrationUtils.getInstance().fetchMappingColumn(this.exportDataAccess, mappingTable);
					}
				} else {
					mappingTable.setSheetName(sheetName);
				}

				// Runs for new and existing mappings alike, so the export view choice is saved on
				// every table update.
				updateExportViewIdToMappingTable(request, tableIndex, mappingTable);

			} else {
				// Saving the mapping input fields for columns
				updateMappingSheetTablesColumn(request, tableIndex);
			}
		}
	}

	/**
	 * Update new columns that are added by user
	 * 
	 * @param request
	 * @param tableIndex
	 * @throws AdixException
	 */
	private void updateMappingSheetTablesColumn(HttpServletRequest request, Integer tableIndex) throws AdixException {
		MappingTable mappingTable = this.getAdixSession().getMappingForExport().getMappingTables().get(tableIndex);
		if (mappingTable == null) {
			return;
		}

		// Computed before the loop so new headers get consecutive indices above every existing
		// header and field. For example, a maximum of 7 gives the first new column 8 and the next
		// 9.
		int maxHeaderIndex = getMaxIndexColumnHeaders(mappingTable);
		Map<Node, ColumnHeader> mappingColumn = mappingTable.getMappingColumn();
		if (mappingColumn == null || mappingColumn.isEmpty()) {
			return;
		}

		Iterator<Entry<Node, ColumnHeader>> mappingColumnIterator = mappingColumn.entrySet().iterator();
		while (mappingColumnIterator.hasNext()) {
			Entry<Node, ColumnHeader> entry = mappingColumnIterator.next();
			ColumnHeader colHeader = entry.getValue();
			if (colHeader == null) {
				continue;
			}

			// The parameter id is built from the table index and the column's node and header, so
			// each mapped column has its own input.
			String paramName = CommonMappingUIHelper.INSTANCE.getColumnId("selectMappingCol",
					mappingTable.getNodeColumns(), entry.getKey(), colHeader, tableIndex);
			String columnName = getNameFromRequest(request, paramName);
			// Only columns where the user entered a name are changed. The others keep their
			// current header.
			if (AddonStringUtils.isEmpty(columnName)) {
				continue;
			}
			// Create a new ColumnHeader to map to an excel field
			ColumnHeader otherColHeader = this.exportDataAccess.createColHeader(maxHeaderIndex == Integer.MAX_VALUE ? maxHeaderIndex : ++maxHeaderIndex, columnName);
			otherColHeader.setLabel(columnName);
			// The new header copies noSourceField and the date pattern from the header it replaces
			// and is never ignored. It is added to the header list and replaces the column's value
			// in the map.
			otherColHeader.setNoSourceField(colHeader.isNoSourceField());
			otherColHeader.setIgnored(false);		
			otherColHeader.setDatePattern(colHeader.getDatePattern());

			mappingTable.getColumnHeaders().add(otherColHeader);
			mappingColumn.put(entry.getKey(), otherColHeader);
		}
	}
	
	/**
	 * Get the value of text/combobox
	 * 
	 * @param request
	 * @param paramName
	 * @return value
	 */
	private String getNameFromRequest(HttpServletRequest request, String paramName) {
		// A value is returned only when the parameter has exactly two values and the second is not
		// empty. For example, values ["2", "Sheet A"] give "Sheet A". Any other shape gives "".
		String[] parameterValues = request.getParameterValues(paramName);
		if (parameterValues != null && parameterValues.length == 2 && !AddonStringUtils.isEmpty(parameterValues[1])) {
			return parameterValues[1];
		}
		return "";
	}

	/**
	 * @throws AdixException
	 * 
	 */
	public void execute(DEXContextState contextState) throws AdixException {
		AdixProgressInformation progressObserver = contextState.getProgressObserver();
		// A missing observer or one already failed stops the run silently.
		if (progressObserver == null || progressObserver.hasFailed()) {
			return;
		}
		
		int estimatedCounter = 0;
		AdixSessionManager adixSession = getAdixSession();
		// When the session records an export error, no estimate is made. The counter stays 0 and
		// the run then fails with "no record to export".
		if (!adixSession.isExportError()) {
			ExportFormHandling exportFormHandling = adixSession.getExportFormHandlingFromSession();
			MappingSheetTables mappingSheetTables = adixSession.getMappingForExport();
			estimatedCounter = this.estimateNumberRecords(exportFormHandling, mappingSheetTables, contextState.getServiceContext());
		}
		
		try {
			if (estimatedCounter <= 0) {
				throw new DataExchangeException(AdixErrorMessages.get_Export_NoRecordToExport());
			}

			// The observer is marked terminated only after doExport returns normally.
			this.doExport(progressObserver, true);
			progressObserver.setTerminated(true);
		} catch (DataExchangeException ex) {
			progressObserver.setFailed(true);
			// A failed run is always marked failed. Its message is recorded only when the user did
			// not cancel.
			if (!progressObserver.isCancel()) {
				progressObserver.getProgressInfoSpec().setErrorMessages(ex.getUserMessage());
			}
		} catch (Exception ex) {
			// Any other exception also marks the run failed and is reported as an unexpected
			// error.
			progressObserver.setFailed(true);
			progressObserver.getProgressInfoSpec().setErrorMessages(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * @param mappingTable
	 * @return the maximum index of column header
	 */
	private int getMaxIndexColumnHeaders(MappingTable mappingTable) {
		List<ColumnHeader> columnHeaders = mappingTable.getColumnHeaders();
		// Sorts a copy in descending index order so the original header order is kept. The first
		// element is the highest header index, which needs at least one header in the list.
		List<ColumnHeader> sortedHeaders = new ArrayList<>(columnHeaders);
		Collections.sort(sortedHeaders, new Comparator<ColumnHeader>() {

			@Override
			public int compare(ColumnHeader o1, ColumnHeader o2) {
				return o2.getIndex() - o1.getIndex();
			}
		});

		int maxColumnHeadIndex = sortedHeaders.get(0).getIndex();
		// Returns the larger of the highest header index and the table's maximum field index. For
		// example, headers 0, 3 and 7 with a maximum field index of 5 give 7.
		if (maxColumnHeadIndex > mappingTable.getMaxFieldIndex()) {
			return maxColumnHeadIndex;
		}

		return mappingTable.getMaxFieldIndex();
	}

	/**
	 * @return true if using existing preference file
	 */
	public boolean isUsingExistPrefFile() {
		return this.exportDataAccess.isUsingExistPrefFile(); 
	}

	/**
	 * Update the export view id to mapping table
	 * 
	 * @param request
	 * @param tableIndex
	 * @param mappingTable
	 * @throws AdixException 
	 */
	private void updateExportViewIdToMappingTable(HttpServletRequest request, Integer tableIndex, MappingTable mappingTable) throws AdixException {
		if (mappingTable != null && mappingTable.getNodeTable() != null) {
			// Get the exportViewId for the table
			String exportViewParamId = UIHelper.getCSSNameId("DEX_ExportView", tableIndex);
			// The view id is stored even when it is empty, which clears an earlier choice. Columns
			// are refetched only for a non-empty id.
			String exportViewId = request.getParameter(exportViewParamId);
			mappingTable.setExportViewId(exportViewId);
			
			if (AddonStringUtils.isEmpty(exportViewId)) {
				return;
			}
			
			fetchingColumnsBasedOnExportView(mappingTable, exportViewId);
		}
	}
	
	/**
	 * Fetching the columns of table based on exportViewId. If the export view cannot be created, nothing is changed.
	 * If the export view exists, then the columns of this view will be fetched. 
	 * 
	 * @param mappingTable
	 * @param exportViewId
	 * @throws AdixException
	 */
	private void fetchingColumnsBasedOnExportView(MappingTable mappingTable, String exportViewId) throws AdixException {
		// With an existing preference file the view's columns are merged with the preference's
		// mapping. Otherwise the table's columns, headers and mapping are simply replaced by those
		// of the view.
		if (this.isUsingExistPrefFile()) {
			updateFieldMappingsBasedOnExportViewAndPreference(mappingTable, exportViewId);
		} else {
			updateFieldMappingsBasedOnExportViewIdWithoutUsingPreference(mappingTable, exportViewId);
		}
	}
	
	/**
	 * @param mappingTable
	 * @param exportViewId
	 * @throws AdixException
	 */
	private void updateFieldMappingsBasedOnExportViewIdWithoutUsingPreference(MappingTable mappingTable, String exportViewId) throws AdixException {
		AdaptationTable table = this.exportDataAccess.getTable(mappingTable.getNodeTable().getPathInSchema());
		try {
			TabularView tabularView = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId, 
					table, this.exportDataAccess.getDataAccessSpec().getSession());
			// An unknown view, or one with no columns, leaves the mapping table as it was.
			if (tabularView == null) {
				return;
			}
			
			// In case, user uses custom view, only nodes of view will be used in export
			List<Node> allCoumnsInView = this.exportDataAccess.getAllColsInTabularView(tabularView, 
					mappingTable.getNodeTable());
			if (allCoumnsInView == null || allCoumnsInView.isEmpty()) {
				return;
			}
			
			// The node columns are replaced before the headers are built, so getColumnHeaders
			// receives the table already holding the view's columns. If it then returns no
			// headers, the node columns stay replaced while the headers and mapping keep their
			// earlier content.
			mappingTable.getNodeColumns().clear();
			mappingTable.getNodeColumns().addAll(allCoumnsInView);
			
			List<ColumnHeader> columnHeaders = MigrationUtils.getInstance().getColumnHeaders(
					this.exportDataAccess, null, null, null, mappingTable);
			if (columnHeaders == null || columnHeaders.isEmpty()) {
				return;
			}
			
			mappingTable.getColumnHeaders().clear();
			mappingTable.getColumnHeaders().addAll(columnHeaders);
			
			// The mapping between the view's columns and the new headers is rebuilt, with the CSV
			// flag and its negation passed as options. It then replaces the table's mapping.
			Map<Node, ColumnHeader> mappingColumns = this.exportDataAccess.getMappingColumn(allCoumnsInView, columnHeaders, true, 
					this.exportDataAccess.isCSV(), false, false, !this.exportDataAccess.isCSV());
			
			mappingTable.getMappingColumn().clear();
			mappingTable.getMappingColumn().putAll(mappingColumns);
			
		} catch (DataExchangeException ex) {
			// The data-exchange failure is logged and rethrown as an AdixException carrying the
			// same user message.
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			throw new AdixException(ex.getUserMessage());
		} 
		
	}
	
	/**
	 *  @param mappingTable
	 * @param exportViewId
	 * @throws AdixException
	 */
	private void updateFieldMappingsBasedOnExportViewAndPreference(MappingTable mappingTable, String exportViewId) throws AdixException {
		AdaptationTable table = this.exportDataAccess.getTable(mappingTable.getNodeTable().getPathInSchema());
		try {
			TabularView tabularView = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId, 
					table, this.exportDataAccess.getDataAccessSpec().getSession());
			if (tabularView == null) {
				return;
			}
			
			// The view's columns and a fresh mapping are built first without touching the table,
			// and each steers by the preference. Any empty step returns with the table unchanged.
			List<Node> allCoumnsBasedOnExportViewonUI = this.exportDataAccess.getAllColsInTabularView(tabularView, 
					mappingTable.getNodeTable());
			if (allCoumnsBasedOnExportViewonUI == null || allCoumnsBasedOnExportViewonUI.isEmpty()) {
				return;
			}
			
			List<ColumnHeader> columnHeadersBasedOnExportViewonUI = MigrationUtils.getInstance().getColumnHeaders(
					this.exportDataAccess, null, null, null, mappingTable);
			if (columnHeadersBasedOnExportViewonUI == null || columnHeadersBasedOnExportViewonUI.isEmpty()) {
				return;
			}
			
			Map<Node, ColumnHeader> mappingColumnsBasedOnExportViewonUI = this.exportDataAccess.getMappingColumn(
					allCoumnsBasedOnExportViewonUI, columnHeadersBasedOnExportViewonUI, true, 
						this.exportDataAccess.isCSV(), false, false, !this.exportDataAccess.isCSV());
			
			//mapping columns of export view based on preference
			Map<Node, ColumnHeader> mappingColumnsBasedOnExportViewonPreference = mappingTable.getMappingColumn();
			for (Entry<Node, ColumnHeader> columnHeaderByNodeEntry : mappingColumnsBasedOnExportViewonUI.entrySet()) {
				Node nodeOnViewUI = columnHeaderByNodeEntry.getKey();
				ColumnHeader columnHeaderOnViewUI = columnHeaderByNodeEntry.getValue();
				Entry<Node, ColumnHeader> mappingColumnDeclaredPreference = findMappingColumnDeclaredPreference(nodeOnViewUI, 
											mappingColumnsBasedOnExportViewonPreference);
				// A view column found in the preference takes its ignore flag from it. When the
				// preference also has a header for it, the column takes that header's index, name,
				// label, ignore flag, date pattern and noSourceField. When the preference node has
				// no header, the column's index is set to -1.
				if (mappingColumnDeclaredPreference != null && mappingColumnDeclaredPreference.getKey() != null) {
					//node of export view for preference
					Node nodeOnViewDeclaredPreference = mappingColumnDeclaredPreference.getKey();
					nodeOnViewUI.setIgnore(nodeOnViewDeclaredPreference.isIgnore());
					//column header of export view for preference
					ColumnHeader columnHeaderOnViewDeclaredPreference = mappingColumnDeclaredPreference.getValue();
					//column with same path as column on export view but declared in preference file, and it is not mapped yet.
					if (columnHeaderOnViewDeclaredPreference == null) {
						columnHeaderOnViewUI.setIndex(-1);
					} else {					
						columnHeaderOnViewUI.setIgnored(columnHeaderOnViewDeclaredPreference.isIgnored());
						columnHeaderOnViewUI.setIndex(columnHeaderOnViewDeclaredPreference.getIndex());
						columnHeaderOnViewUI.setName(columnHeaderOnViewDeclaredPreference.getName());
						columnHeaderOnViewUI.setLabel(columnHeaderOnViewDeclaredPreference.getLabel());
						columnHeaderOnViewUI.setDatePattern(columnHeaderOnViewDeclaredPreference.getDatePattern());
						columnHeaderOnViewUI.setNoSourceField(columnHeaderOnViewDeclaredPreference.isNoSourceField());
					}
				} else {
					//column is not in the preference of export
					nodeOnViewUI.setIgnore(true);
					columnHeaderOnViewUI.setIgnored(true);
					columnHeaderOnViewUI.setIndex(-1);
				}
			}
			
			// The preference map is cleared and refilled in place, so the table's own map object
			// now holds the merged view mapping. The node columns are then set to the view's
			// columns.
			mappingColumnsBasedOnExportViewonPreference.clear();
			mappingColumnsBasedOnExportViewonPreference.putAll(mappingColumnsBasedOnExportViewonUI);
			mappingTable.getNodeColumns().clear();
			mappingTable.getNodeColumns().addAll(allCoumnsBasedOnExportViewonUI);
			
		} catch (DataExchangeException ex) {
			// The data-exchange failure is logged and rethrown as an AdixException carrying the
			// same user message.
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			throw new AdixException(ex.getUserMessage());
		} 

	}

	/**
	 * @param nodeOnViewUI
	 * @param mappingColumnsBasedOnExportViewonPreference
	 * @return Entry<Node, ColumnHeader>
	 */
	private Entry<Node, ColumnHeader> findMappingColumnDeclaredPreference(Node nodeOnViewUI,
			Map<Node, ColumnHeader> mappingColumnsBasedOnExportViewonPreference) {
		// Returns the first preference entry whose node has the same schema node and the same
		// main-column flag as the view node. Null is returned when none matches.
		for (Entry<Node, ColumnHeader> columnHeaderByNodeOnPreferenceEntry :  mappingColumnsBasedOnExportViewonPreference.entrySet()) {
			Node nodeOnPreference = columnHeaderByNodeOnPreferenceEntry.getKey();
			if (nodeOnPreference == null || nodeOnPreference.getSchemaNode() == null || 
					!nodeOnPreference.getSchemaNode().equals(nodeOnViewUI.getSchemaNode()) 
					|| nodeOnPreference.isMainColumn() != nodeOnViewUI.isMainColumn()) {
				continue;
			}
			
			// TableRef
			if (nodeOnPreference.getTableReference() == null) {
				// For a plain column the parent nodes must be equal when both are set. If either
				// parent is missing, the schema-node match alone is enough.
				if (nodeOnPreference.getParentNode() != null && nodeOnViewUI.getParentNode() != null) {
					if (!nodeOnPreference.getParentNode().equals(nodeOnViewUI.getParentNode())) {
						continue;
					}
				}
				
				return columnHeaderByNodeOnPreferenceEntry;
			} else {
				// For a column reached through a table reference, the references must be equal.
				// The foreign-key parents then match if both are null, if both have a null schema
				// node, or if their schema nodes are equal. Any other combination moves on to the
				// next entry.
				if (!nodeOnPreference.getTableReference().equals(nodeOnViewUI.getTableReference())) {
					continue;
				}
				
				Node fkNodeOnPreference = nodeOnPreference.getParentNode();
				Node fkNodeOnViewUI = nodeOnViewUI.getParentNode();				
				
				if (fkNodeOnPreference == null) {
					if (fkNodeOnViewUI == null) {
						return  columnHeaderByNodeOnPreferenceEntry;
					}
					continue;
				}
				
				if (fkNodeOnViewUI == null) {
					continue;
				}
				
				if (fkNodeOnPreference.getSchemaNode() == null) {
					if (fkNodeOnViewUI.getSchemaNode() == null) {
						return  columnHeaderByNodeOnPreferenceEntry;
					}
					continue;
				}				
				if (fkNodeOnPreference.getSchemaNode().equals(fkNodeOnViewUI.getSchemaNode())) {
					// Same reference-table, column
					return  columnHeaderByNodeOnPreferenceEntry;
				}
			}
		}
		
		return null;
	}
}
