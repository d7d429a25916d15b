/*
 * Runs the shared flow of the import pages and prepares the import's form options and sheet/table
 * mapping. callPage is final: init builds the data access spec and the import controller and loads
 * mapping, form handling and preference from the controller's adix session, then the subclass's
 * checkRequest and printBody run. Any exception is logged and the user is redirected, with the
 * message stored in the adix session when one exists. The protected helpers read configuration
 * parameters into the form handling with defaults, read the user's global permissions, build the
 * mapping when moving on from the file-selection or configuration screen, apply default date
 * patterns, and pick an import mode the user may use.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DataAccessSpecFactory;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.CSVDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.ExcelDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.controller.ImportControllerFactory;
import com.valbenia.addon.adix.imports.controller.ImportExcelController;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Subclasses supply checkRequest, printBody and printSpecBody; the fields below are filled by init
 * and by the helpers, which subclasses call from those hooks.
 */
@SuppressWarnings("squid:S1192")
public abstract class ImportBaseUI extends AdixBaseUI<AdixImportContextState> {

	/**
	 * Sheet and table mapping for the current import, taken from the adix session in init; the
	 * configuration and mapping helpers change this object in place.
	 */
	private MappingSheetTables mapping;
	/**
	 * Form options taken from the session in init; saveConfiguration writes request values into
	 * it, and saveFormHandling stores it back in the session.
	 */
	private FormHandling formHandling;
	/**
	 * Preference from the session, or a new bean set by checkPrefOption when the user creates a
	 * preference while not reusing an existing preference file.
	 */
	private DEXInterfaceConfigurationBean preference;
	/** This boolean is used to check permission global permission at configuration screen * */
	protected boolean isGlobalConfigurationReadWrite = true;
	/**
	 * Like the read-write flag above, these default to full, visible access until
	 * getGlobalPermissionForImportScreen overwrites all three from the configuration-screen
	 * permission.
	 */
	protected boolean isGlobalConfigurationReadOnly = false;
	protected boolean isGlobalConfigurationHidden = false;
	/** This boolean is used to check permission global permission at mapping screen * */
	protected boolean isGlobalMappingReadWrite = true;
	/**
	 * Defaults for the mapping screen, replaced together with the read-write flag by
	 * getGlobalPermissionForImportScreen.
	 */
	protected boolean isGlobalMappingReadOnly = false;
	protected boolean isGlobalMappingHidden = false;
	/**
	 * Only checkIsModalScreen changes this, and only ever to true; nothing in this class sets it
	 * back to false.
	 */
	protected boolean isModalScreen = false;
	/**
	 * Shown by default; getGlobalPermissionForImportScreen replaces it with the user's
	 * simulation-screen permission.
	 */
	protected boolean isDisplaySimulationButton = true;

	/**
	 * Assigned in init on each callPage and null before that, so the error handlers in callPage
	 * check it before touching the adix session.
	 */
	private ImportController importController;

	/**
	 * The context state passed here is read as contextState throughout, for the service context,
	 * import type and previous action.
	 */
	public ImportBaseUI(AdixImportContextState contextState) {
		super(contextState);
	}

	protected final void setMapping(MappingSheetTables mapping) {
		this.mapping = mapping;
	}

	protected final MappingSheetTables getMapping() {
		return this.mapping;
	}

	protected final void setFormHandling(FormHandling formHandling) {
		this.formHandling = formHandling;
	}

	protected final FormHandling getFormHandling() {
		return this.formHandling;
	}

	public final ImportController getImportController() {
		return this.importController;
	}

	protected final void setPreference(DEXInterfaceConfigurationBean preference) {
		this.preference = preference;
	}

	protected final DEXInterfaceConfigurationBean getPreference() {
		return this.preference;
	}

	/**
	 * The order init, checkRequest, printBody matters: the request check and the page output both
	 * rely on the controller, mapping and form handling that init loads.
	 */
	@Override
	public final void callPage(HttpServletRequest request) {

		try {
			init();
			this.checkRequest(request);

			this.printBody(request);
		} catch (AdixException ex) {
			// The existed-preference-name message is matched by internal id only, so the null used
			// to build the reference message has no effect. That case returns to the previous
			// action so another name can be chosen. Every other AdixException goes to the page
			// matching the import type.
			UserMessage errorMessage = ex.getUserMessage();
			AdixLogger.getLoggingCategory().error(errorMessage, ex);
			if (AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId().equals(errorMessage.getInternalId())) {
				this.redirect(this.contextState.getPreviousAction());
			} else {
				this.redirect(PageType.parse(this.contextState.getImportType().getValue()));
			}
			// The message is put in the adix session so the next page can show it; if init failed
			// before the controller or its session existed, the error is only logged.
			if (this.getImportController() != null && this.getImportController().getAdixSession() != null) {
				this.getImportController().getAdixSession().setErrorMessage(errorMessage);
			}
		} catch (Exception ex) {
			// Unexpected errors are logged and also stored as an unexpected-error message, and the
			// user always goes to the import type's page, never to the previous action.
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
			if (this.getImportController() != null && this.getImportController().getAdixSession() != null) {
				this.getImportController().getAdixSession()
						.setErrorMessage(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			this.redirect(PageType.parse(this.contextState.getImportType().getValue()));

		}
	}


	/**
	 * The very base of UI requests, checks the request input.
	 * 
	 * @param request
	 * @throws AdixException
	 */
	protected abstract void checkRequest(HttpServletRequest request) throws AdixException;


	/**
	 * Writes the page; callPage calls it only after init and a checkRequest that did not throw.
	 */
	public abstract void printBody(HttpServletRequest request) throws AdixException;

	/**
	 * Hook for writing the page-specific part with the given writer; nothing in this class calls
	 * it.
	 */
	protected abstract void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException;

	/**
	 * If the controller or its adix session is missing, initInSession first sets up a session in
	 * the service context's session. It then releases every session held for this page's session
	 * and clears the "function" attribute.
	 */
	protected final void releaseAllSession() {
		// initialize the adix session if it is missing
		if (this.getImportController() == null || this.getImportController().getAdixSession() == null) {
			AdixSessionManager.initInSession(this.contextState.getServiceContext().getSession());
		}
		this.getImportController().getAdixSession().releaseAllSessions(this.getSession());

		// clear function
		this.getSession().setAttribute("function", null);
	}

	/**
	 * Reads savePreferenceOption. "create" validates a new preference name and registers a new
	 * bean; "update" only records the action; any other value, or none, does nothing.
	 */
	protected final void checkPrefOption(HttpServletRequest request, PageType action) throws AdixException {
		final String prefOption = request.getParameter("savePreferenceOption");
		// if user choose option to create new import Preference
		if ("create".equals(prefOption)) {
			final String prefName = request.getParameter("preferenceName");
			// An empty or missing name is rejected before the existing-name check. For example,
			// savePreferenceOption=create with preferenceName empty throws the invalid-request
			// error.
			if (AddonStringUtils.isEmpty(prefName)) {
				throw new AdixException(AdixErrorMessages.get_InvalidRequest());
			}
			// If this reports an existing name, callPage recognises that message and returns to
			// the previous action instead of the import type's page.
			this.getImportController().checkPreferenceNameExisted(prefName);
			DEXInterfaceConfigurationBean configBean = new DEXInterfaceConfigurationBean(prefName);
			// When an existing preference file is reused, the new bean is kept as a re-create
			// request and does not replace the current preference; whether to delete the current
			// one is saved with it.
			if (this.getImportController().isUsingExistPrefFile()) {
				this.getImportController().getAdixSession().saveRecreatePrefIntoSession(configBean);
				final String deletePreferenceOption = request
						.getParameter("deletePreferenceOption");
				// Only the exact value "deletePreferenceOption" stores TRUE; a missing parameter
				// or any other text stores FALSE, and the form handling is then left unchanged.
				this.getImportController().getAdixSession().saveDeleteCurrentPrefIntoSession(
						"deletePreferenceOption".equals(deletePreferenceOption) ? Boolean.TRUE
								: Boolean.FALSE);
				if ("deletePreferenceOption".equals(deletePreferenceOption)) {
					this.getFormHandling().setDeletePreferenceOption(deletePreferenceOption);
				}

			} else {
				// Without a reused preference file, the new bean becomes the current preference
				// both on this instance and in the session.
				this.setPreference(configBean);
				this.getImportController().getAdixSession().saveImportPreference(configBean);
			}
			// The "create" action is recorded after the bean is stored, on both branches.
			this.getImportController().getAdixSession()
					.saveActionPreference("create");

		} else if ("update".equals(prefOption)) {
			this.getImportController().getAdixSession()
					.saveActionPreference("update");
		}
	}

	/**
	 * The second flag passed to initalizeSpec is whether the import type is Excel for multiple
	 * tables. The factory then picks the controller for the import type. Mapping, form handling
	 * and preference are taken from that controller's adix session, so everything after init works
	 * on what the session holds.
	 */
	@SuppressWarnings("unchecked")
	private void init() throws AdixException {
		final ServiceContext serviceContext = this.contextState.getServiceContext();
		ImportType importType = this.contextState.getImportType();
		// initialize adix session and adix data access
		ImportDataAccessSpec importDataAccessSpec = (ImportDataAccessSpec) DataAccessSpecFactory.initalizeSpec(true,
				importType.isExcelForMultipleTables(), serviceContext);
		this.importController = ImportControllerFactory.createImportController(importDataAccessSpec, importType);
		AdixSessionManager adixSession = this.getImportController().getAdixSession();
		this.mapping = adixSession.getImportMapping();
		this.formHandling = adixSession.getFormHandling();
		this.preference = adixSession.getImportPreference();
	}
	
	/**
	 * CSV imports are checked against the CSV import service, all other types against spreadsheet
	 * import. Each screen's permission sets its read-write, read-only and hidden flags together.
	 * Until this runs, the field defaults grant full access.
	 */
	protected void getGlobalPermissionForImportScreen() {
		ServiceType serviceType = ServiceType.SPREADSHEET_IMPORT;
		if(this.contextState.getImportType().isCSV()) {
			serviceType = ServiceType.CSV_IMPORT;
		}
		GlobalPermissionEnum configurationGlobalPermissionForImport = CommonUtils.getInstance()
				.getConfigurationAndMappingScreenPermissionsByUserAndService(getSession(), serviceType, ScreenKeyEnum.CONFIGURATION_SCREEN);
		GlobalPermissionEnum mappingGlobalPermissionForImport = CommonUtils.getInstance()
				.getConfigurationAndMappingScreenPermissionsByUserAndService(getSession(), serviceType, ScreenKeyEnum.MAPPING_SCREEN);
		isGlobalConfigurationReadWrite = configurationGlobalPermissionForImport.isReadWrite();
		isGlobalConfigurationReadOnly = configurationGlobalPermissionForImport.isReadOnly();
		isGlobalConfigurationHidden = configurationGlobalPermissionForImport.isHidden();
		isGlobalMappingReadWrite = mappingGlobalPermissionForImport.isReadWrite();
		isGlobalMappingReadOnly = mappingGlobalPermissionForImport.isReadOnly();
		isGlobalMappingHidden = mappingGlobalPermissionForImport.isHidden();
		isDisplaySimulationButton = CommonUtils.getInstance()
				.getSimulationScreenPermissionByUserAndService(getSession(), serviceType);
	}

	/**
	 * Only a parameter equal to AdixConstants.TRUE sets the flag; a missing or different value
	 * leaves it as it was.
	 */
	protected void checkIsModalScreen(HttpServletRequest request) {
		String modalScreen = request.getParameter("isModalScreen");
		if (AdixConstants.TRUE.equals(modalScreen)) {
			isModalScreen = true;
		}
	}

	/**
	 * This method is used to save data position for each Sheet
	 */
	protected void saveDataPositionForEachSheet() {
		// Copies the form's single starting row and column into each table's mapping, keyed by
		// table index. Tables that are read-only for the session, and indices with no mapping
		// table, are skipped. Example: with tables [A, B] and A read-only, only mapping key 1 (B)
		// gets the form's row and column.
		int sizeTbl = this.getMapping().getTables().size();

		for (int count = 0; count < sizeTbl; count++) {
			SchemaNode nodeTbl = this.getMapping().getTables().get(count);
			// Permission is checked per table against the session, so one read-only table does not
			// stop the others from being updated.
			AccessPermission permission = this.getImportController().getDataAccess().checkPermissionSession(nodeTbl);
			if (!permission.isReadOnly()) {
				Integer keyTbl = count;
				MappingTable mappingTbl = this.getMapping().getMappingTables().containsKey(keyTbl)
						? this.getMapping().getMappingTables().get(keyTbl) : null;
				if (mappingTbl != null) {

					mappingTbl.getTemplateFormat().getDataFormatStyle()
							.setRow(this.getFormHandling().getTemplateFormat().getDataFormatStyle().getRow());
					mappingTbl.getTemplateFormat().getDataFormatStyle()
							.setColumn(this.getFormHandling().getTemplateFormat().getDataFormatStyle().getColumn());
				}
			}
		}
	}

	/**
	 * This method is used to save all information what we put on the
	 * "Configuration Options" screen to instance of ImportFormHandling.
	 * 
	 * @param request
	 *            the HttpServletRequest object to get value of parameter send
	 *            from the client
	 * @throws AdixException
	 */
	protected final void saveConfiguration(HttpServletRequest request) throws AdixException {
		// set option
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setForceImport(request.getParameter("forceImport"));
		// Most options are handed to the setters as raw strings, so an unchecked box arrives as
		// null and ImportFormHandling decides what that means.
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setDataValidatedBeforeTransformation(request.getParameter("validationBeforeTransform"));
		
		String isValidateImportedRecordsOnly = request.getParameter("validateImportedRecordsOnly");
		
		// Updated only when the parameter is sent, so a missing field keeps the earlier value.
		// Boolean.parseBoolean gives true for "true" in any letter case and false for any other
		// text.
		if(isValidateImportedRecordsOnly != null) {
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setOnlyImportedRecordsValidated(Boolean.parseBoolean(isValidateImportedRecordsOnly));
		}
		String sRejectFile = request.getParameter("rejectFile");
		// Unlike the option above, a missing parameter parses to false and overwrites the earlier
		// value.
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setRejectFile(Boolean.parseBoolean(sRejectFile));
		// import mode
		String sMode = request.getParameter("importMode");
		// An empty or missing mode falls back to the update-or-insert format. Otherwise the value
		// is trimmed before ImportSpecMode.parse reads it.
		sMode = AddonStringUtils.isEmpty(sMode) ? ImportSpecMode.UPDATE_OR_INSERT.format() : sMode.trim();
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setImportMode(ImportSpecMode.parse(sMode));
		// header column
		String sHeaderCol = request.getParameter("columnHeader");
		// An empty or missing header choice falls back to "column_header"; other values are
		// trimmed.
		sHeaderCol = AddonStringUtils.isEmpty(sHeaderCol) ? "column_header" : sHeaderCol.trim();
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).setColumnHeader(sHeaderCol);
		// option of remove redundant white space
		String removeRedundantCharacters = request.getParameter("removeRedundantCharacters");
		// Turned into a flag string: any non-empty value, whatever its text, becomes
		// "removeRedundantCharacters", and an empty or missing one becomes "".
		removeRedundantCharacters = AddonStringUtils.isEmpty(removeRedundantCharacters) ? ""
				: "removeRedundantCharacters";
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setRemoveRedundantCharacters(removeRedundantCharacters);
		
		String useSensitiveComparison = request.getParameter("useSensitiveComparison");
		// Same rule as above: any non-empty value becomes "useSensitiveComparison", otherwise "".
		useSensitiveComparison = AddonStringUtils.isEmpty(useSensitiveComparison) ? ""
				: "useSensitiveComparison";
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setUseSensitiveComparison(useSensitiveComparison);
		

		// This and the primary-key check option are stored as sent, null when absent.
		String ignoreEmptyAndNullValue = request.getParameter("ignoreEmptyAndNullValue");
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setIgnoreEmptyAndNullValue(ignoreEmptyAndNullValue);

		String checkPKBeforeImport = request.getParameter("checkPKBeforeImport");
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).setCheckPKBeforeImport(checkPKBeforeImport);

		String parameter = null;
		// In the CSV branch, options checked with isEmpty fall back on both empty and missing
		// values, while the character options fall back only when missing. Example: separator
		// absent gives "semicolon"; separatorCharacter "" stays ""; separatorCharacter absent
		// gives ";".
		if (this.getImportController().getDataAccess().isCSV()) {
			parameter = request.getParameter("separator");
			parameter = AddonStringUtils.isEmpty(parameter) ? "semicolon" : parameter;
			this.getFormHandling().setSeparator(parameter);
			parameter = request.getParameter("separatorCharacter");
			parameter = parameter == null ? ";" : parameter;
			this.getFormHandling().setSeparatorCharacter(parameter);

			parameter = request.getParameter("listSeparator");
			parameter = AddonStringUtils.isEmpty(parameter) ? "lineReturn" : parameter;
			this.getFormHandling().setSeparatorOfList(parameter);
			parameter = request.getParameter("listSeparatorCharacter");
			// The list separator character defaults to a single carriage return only when the
			// parameter is missing; an empty string is kept.
			parameter = parameter == null ? "\r" : parameter;
			this.getFormHandling().setSeparatorCharacterOfListValues(parameter);
			// number format
			parameter = request.getParameter("numberFormat");
			// The number format falls back to "." when empty or missing.
			parameter = AddonStringUtils.isEmpty(parameter) ? "."
					: parameter;
			AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).setNumberFormat(parameter);
			// encoding
			parameter = request.getParameter("encoding");
			// The encoding falls back to UTF-8 when empty or missing.
			parameter = AddonStringUtils.isEmpty(parameter) ? "UTF-8" : parameter;
			this.getFormHandling().setFileEncoding(parameter);
			// separator delimiter
			parameter = request.getParameter("stringDelimiter");
			// Both delimiters become "" only when missing, so a sent empty value and a missing one
			// end up the same.
			parameter = parameter == null ? "" : parameter;
			this.getFormHandling().setStringDelimiter(parameter);
			parameter = request.getParameter("delimiter");
			parameter = parameter == null ? "" : parameter;
			this.getFormHandling().setDelimiter(parameter);
			parameter = request.getParameter("lineReturnOption");
			// An empty or missing line-return option falls back to the
			// carriage-return-plus-line-feed value.
			parameter = AddonStringUtils.isEmpty(parameter) ? LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue() : parameter;
			AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
					.setLineReturnOption(parameter);
		} else if (this.contextState.getImportType().isExcelForSingleTable()) {
			this.checkStartingPositionForAllSheets(request);
		}
		// These three options are read for every file type and stored as sent, null when absent.
		parameter = request.getParameter("extensions");
		this.getFormHandling().setTransformer(parameter);
		parameter = request.getParameter("validatorDefinitions");
		this.getFormHandling().setValidatorDefinition(parameter);
		parameter = request.getParameter("precisionAsDisplayedHiddenOpt");
		AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
				.setForcePrecisionAsDisplayed(parameter);
	}

	/**
	 * This method is used to check Starting Position of columns and rows for
	 * each Sheet.
	 * 
	 * @param request
	 *            the HttpServletRequest object to get value of parameter send
	 *            from the client
	 * @throws AdixException
	 */
	protected final void checkStartingPositionForAllSheets(HttpServletRequest request) throws AdixException {
		// Does nothing without form handling or for CSV. Single-table Excel is always set to
		// "AllSheets"; other types take the value of the "AllSheets" request parameter, which may
		// be null.
		if (this.getFormHandling() != null && !this.getImportController().getDataAccess().isCSV()) {
			if (this.contextState.getImportType().isExcelForSingleTable()) {
				this.getFormHandling().setDataPositionOfEachSheet("AllSheets");
			} else {
				String startingPositionOption = request.getParameter("AllSheets");
				this.getFormHandling().setDataPositionOfEachSheet(startingPositionOption);
			}

			// Whether the file name has an XLSX extension is passed to both validators, so the row
			// and column are validated with the file format taken into account.
			boolean isExcel2007 = FileExtension.getExtension(this.getFormHandling().getFileName()).isXLSX();
			// The shared row and column are read and validated only when the form is not set to
			// per-sheet positions. The method declares AdixException, which callPage turns into a
			// redirect.
			if (!this.getFormHandling().isDataPositionOfEachSheet()) {
				int startingPositionRow = UIHelper.validateStartingPositionOfRow(
						request.getParameter("adix_data_row_allSheets"), isExcel2007,
						getLocale());

				int startingPositionColumn = UIHelper.validateStartingPositionOfColumn(
						request.getParameter("adix_data_column_allSheets"),
						isExcel2007, getLocale());

				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(startingPositionRow);
				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setColumn(startingPositionColumn);
			}
		}
	}

	/**
	 * Request values are saved only with read-write configuration permission; otherwise the
	 * default CSV or Excel options are applied. The form handling is stored in the session before
	 * sheets are loaded. The mapping then comes either from the reused preference or from
	 * automatic mapping.
	 */
	protected void getConfigurationAndMappingWhenSwitchFromConfigurationScreen(HttpServletRequest request) throws AdixException {
		if (isGlobalConfigurationReadWrite) {
			this.saveConfiguration(request);
		} else {
			UIBeanHelperUtils.getInstance()
					.setDefaultImportedCSVOrExcelOptionValue((ImportFormHandling) this.getFormHandling(), this.contextState);
		}
		this.getImportController().getAdixSession().saveFormHandling(this.getFormHandling());
		// Inside this branch the last argument, !isMulti(), is always false.
		if (this.getImportController().getDataAccess().isMulti()) {
			((ImportExcelController) this.getImportController()).loadSheetsOfExcelFile(this.getMapping(),
					this.getFormHandling(), !this.getImportController().getDataAccess().isMulti());
		} else {
			// need to save Starting Position for each Sheet
			this.saveDataPositionForEachSheet();
			// When no sheet is recorded, the single-table key is mapped to the sheet name of that
			// table's mapping, so a mapping table must exist under KEY_SINGLE_TABLE.
			if (this.getMapping().getMappingSheet().isEmpty()) {
				this.getMapping().getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE,
					this.getMapping().getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getSheetName());
			}
		}
		// The preference path loads the mapping from the preference, then headers and sample data,
		// then sheet names for multi-table files. It throws if MigrationUtils finds the result
		// invalid.
		if (this.getImportController().isUsingExistPrefFile()) {
			// auto-load configuration & mapping by preference configuration
			UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(
					this.getImportController().getDataAccess(), this.getMapping(), this.getPreference());
			// load file header and sample data
			this.getImportController().loadFileHeaderAndSampleData(this.getMapping(), this.getFormHandling());
			if (this.getImportController().getDataAccess().isMulti()) {
				((ImportMultipleController) this.getImportController()).saveSheetNameForEachMapTable(this.getMapping());
			}
			if (MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping())) {
				throw new AdixException(
						DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
			}
		} else {
			// Without a preference, sheets are mapped to tables for multi-table files and headers
			// and sample data are loaded before column auto-mapping. Date patterns are applied
			// last, so they reach the columns that autoMappingColumn produced.
			if (this.getImportController().getDataAccess().isMulti()) {
				((ImportMultipleController) this.getImportController()).autoMappingSheetTable(this.getMapping());
			}
			this.getImportController().loadFileHeaderAndSampleData(this.getMapping(), this.getFormHandling());
			this.getImportController().autoMappingColumn(this.getMapping(), this.getFormHandling(), false);
			setDateTimeFormatForFieldMapping(this.getMapping());
		}
	}
	

	/**
	 * From file selection, a reused preference supplies the data and the requested import mode,
	 * checked against permissions. Otherwise the default options and default mode apply, initial
	 * starting positions are set, and the same sheet loading and auto-mapping as the
	 * configuration-screen switch follows.
	 */
	protected void getConfigurationAndMappingWhenSwitchFromFileSelectScreen() throws AdixException {
		if (this.getImportController().isUsingExistPrefFile()) {
			// load data from DEX preference
			this.getImportController().loadDataFromDEXPreferenceOnUI(this.getMapping(), this.getFormHandling(),
					this.getPreference());
			this.getImportModeByPermissionAndPreference(this.getSession(), this.getPreference(), (ImportFormHandling) this.getFormHandling(),
					contextState.isCSV());
		} else {
			UIBeanHelperUtils.getInstance()
					.setDefaultImportedCSVOrExcelOptionValue((ImportFormHandling) this.getFormHandling(), this.contextState);
			this.getImportModeByPermissionAndDefaultValues(this.getSession(), (ImportFormHandling) this.getFormHandling(),
					contextState.isCSV());
			// set default Starting Position for row and column
			if (this.getImportController().getDataAccess().isMulti()) {
				// Starting positions default to row 1 with one position for all sheets for
				// multi-table files, row 3 otherwise, and column 1 in every case.
				this.getFormHandling().setDataPositionOfEachSheet("AllSheets");
				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(1);
			} else {
				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(3);
			}
			this.getFormHandling().getTemplateFormat().getDataFormatStyle().setColumn(1);

			// The form handling, defaults included, is stored in the session before sheets are
			// loaded.
			this.getImportController().getAdixSession().saveFormHandling(this.getFormHandling());
			if (this.getImportController().getDataAccess().isMulti()) {
				((ImportExcelController) this.getImportController()).loadSheetsOfExcelFile(this.getMapping(),
						this.getFormHandling(), !this.getImportController().getDataAccess().isMulti());
			} else {
				// need to save Starting Position for each Sheet
				this.saveDataPositionForEachSheet();
				if (this.getMapping().getMappingSheet().isEmpty()) {
					this.getMapping().getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE,
							this.getMapping().getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getSheetName());
				}
			}
			// Sheets are auto-mapped to tables only after loadSheetsOfExcelFile has run in the
			// first multi-table check above.
			if (this.getImportController().getDataAccess().isMulti()) {
				((ImportMultipleController) this.getImportController()).autoMappingSheetTable(this.getMapping());
			}
			this.getImportController().loadFileHeaderAndSampleData(this.getMapping(), this.getFormHandling());
			this.getImportController().autoMappingColumn(this.getMapping(), this.getFormHandling(), false);
			setDateTimeFormatForFieldMapping(this.getMapping());
		}
	}

	
	/**
	 * A null mapping returns with no change to the session's date patterns.
	 */
	protected void setDateTimeFormatForFieldMapping(MappingSheetTables mapping) {
		if (mapping == null) {
			return;
		}

		String dateTimePattern;
		// CSV columns get a month-first pattern with a literal T between date and time; other
		// files get a year-first pattern with a space.
		if (this.getImportController().getDataAccess().isCSV()) {
			dateTimePattern = "MM-dd-yyyy'T'HH:mm:ss";
		} else {
			dateTimePattern = "yyyy-MM-dd HH:mm:ss";
		}
		DatePattern defaultDateTimePattern = new DatePattern(dateTimePattern, 0, DatePatternType.DATE_TIME_PATTERN,
				true);
		DatePattern defaultTimePattern = new DatePattern("HH:mm:ss",
				0, DatePatternType.TIME_PATTERN, true);

		/** add these patterns into the session list if not already exist */
		List<DatePattern> datePatterns = this.getImportController().getAdixSession().getDatePatterns();
		// Each default is added only if the session list does not already contain it, judged by
		// DatePattern's equals, so repeated calls do not add copies.
		if (!datePatterns.contains(defaultDateTimePattern)) {
			datePatterns.add(defaultDateTimePattern);
		}

		if (!datePatterns.contains(defaultTimePattern)) {
			datePatterns.add(defaultTimePattern);
		}

		Iterator<Map.Entry<Integer, MappingTable>> mappingSheetTablesIterator = mapping.getMappingTables().entrySet()
				.iterator();
		while (mappingSheetTablesIterator.hasNext()) {
			// each MappingTable mapped a table or to be ignored
			Map.Entry<Integer, MappingTable> entryMapping = mappingSheetTablesIterator.next();
			MappingTable mappingTable = entryMapping.getValue();

			// Ignored tables keep their column patterns unchanged.
			if (mappingTable.isIgnored()) {
				continue;
			}

			Iterator<Map.Entry<Node, ColumnHeader>> mappingTableIterator = mappingTable.getMappingColumn().entrySet()
					.iterator();
			while (mappingTableIterator.hasNext()) {
				Map.Entry<Node, ColumnHeader> entry = mappingTableIterator.next();
				Node node = entry.getKey();
				ColumnHeader columnHeader = entry.getValue();

				// Date-time is tested before time, so a node that reports both gets the date-time
				// pattern. Columns of any other type keep their current pattern.
				if (node.isDateTime()) {
					columnHeader.setDatePattern(defaultDateTimePattern);
				} else if (node.isTime()) {
					columnHeader.setDatePattern(defaultTimePattern);
				}

			} // end while mappingTableIterator
		} // end while mappingSheetTablesIterator
	} // end setDateTimeFormatForFieldMapping
	
	/**
	 * Takes the mode stored in the preference and lets the shared selection apply the user's
	 * permissions to it.
	 */
	protected void getImportModeByPermissionAndPreference(Session session, DEXInterfaceConfigurationBean importConfigurationBean,
			ImportFormHandling formHandling, boolean isCSV) {
		ImportMode importMode = importConfigurationBean.getImportMode();
		getImportModeByPermissionAndPreferenceOrDefaultValues(session, formHandling, importMode, isCSV);
	}

	/**
	 * Takes the default import mode from the cached default options, for CSV or Excel, and applies
	 * the same permission rules.
	 */
	protected void getImportModeByPermissionAndDefaultValues(Session session, ImportFormHandling formHandling, boolean isCSV) {
		DefaultOptionValueBean defaultOptionValue = DEXCacheFactory.getDEXCache()
				.getDefaultOptionImportExportTableReader().getDefaultOptionValue();
		if (isCSV) {
			CSVDefaultOptionValueBean csvDefaultOptionValue = defaultOptionValue.getCSVDefaultOptionValue();
			getImportModeByPermissionAndPreferenceOrDefaultValues(session, formHandling,
					ImportMode.parse(csvDefaultOptionValue.getImportMode()), isCSV);
		} else {
			ExcelDefaultOptionValueBean excelDefaultOptionValue = defaultOptionValue.getExcelDefaultOptionValue();
			getImportModeByPermissionAndPreferenceOrDefaultValues(session, formHandling,
					ImportMode.parse(excelDefaultOptionValue.getImportMode()), isCSV);
		}
	}

	private void getImportModeByPermissionAndPreferenceOrDefaultValues(Session session, ImportFormHandling formHandling, ImportMode importMode,
			boolean isCSV) {
		// Each of the four modes is added only if the user may use it for the CSV or spreadsheet
		// import service.
		Set<ImportMode> displayedImportModes = new LinkedHashSet<>();
		boolean updateOrInsertModePermissionDisplayed = CommonUtils.getInstance()
				.getImportModePermissionsByUserAndService(session,
						isCSV ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.UPDATE_AND_INSERT);
		if (updateOrInsertModePermissionDisplayed) {
			displayedImportModes.add(ImportMode.UPDATE_AND_INSERT);
		}

		boolean updateOnlyModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(session,
				isCSV ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.UPDATE_ONLY);
		if (updateOnlyModePermissionDisplayed) {
			displayedImportModes.add(ImportMode.UPDATE_ONLY);
		}

		boolean insertOnlyModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(session,
				isCSV ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.INSERT_ONLY);
		if (insertOnlyModePermissionDisplayed) {
			displayedImportModes.add(ImportMode.INSERT_ONLY);
		}

		boolean replaceAllContentModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(session,
				isCSV ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.REPLACE_ALL_CONTENT);
		if (replaceAllContentModePermissionDisplayed) {
			displayedImportModes.add(ImportMode.REPLACE_ALL_CONTENT);
		}

		// use the requested mode if permitted, otherwise the first permitted mode
		if (displayedImportModes.contains(importMode)) {
			formHandling.setImportMode(UIBeanHelperUtils.getInstance().convertToImportSpecMode(importMode));
		} else if (displayedImportModes.contains(ImportMode.UPDATE_AND_INSERT)) {
			formHandling
					.setImportMode(UIBeanHelperUtils.getInstance().convertToImportSpecMode(ImportMode.UPDATE_AND_INSERT));
		} else if (displayedImportModes.contains(ImportMode.UPDATE_ONLY)) {
			formHandling.setImportMode(UIBeanHelperUtils.getInstance().convertToImportSpecMode(ImportMode.UPDATE_ONLY));
		} else if (displayedImportModes.contains(ImportMode.INSERT_ONLY)) {
			formHandling.setImportMode(UIBeanHelperUtils.getInstance().convertToImportSpecMode(ImportMode.INSERT_ONLY));
		} else if (displayedImportModes.contains(ImportMode.REPLACE_ALL_CONTENT)) {
			formHandling.setImportMode(UIBeanHelperUtils.getInstance().convertToImportSpecMode(ImportMode.REPLACE_ALL_CONTENT));
		}
	}


}
