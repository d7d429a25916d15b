/*
 * Builds the column-mapping screen for importing several tables from one spreadsheet or CSV file.
 * The constructor creates a content controller and an empty tab container. checkRequest then fills
 * the mapping and form handling according to the screen the user came from. That data comes either
 * from a saved preference or from automatic sheet and column matching, and it is kept in the
 * import controller's session. The print methods read that state to render one tab per non-ignored
 * mapping table, the browser-side helper functions, and footer buttons leading to simulation or
 * import.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.exports.tabs.ExcelMappingColumnTemplateTab;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.ImportExcelController;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Build screens mapping column for importing multiple.
 */
public final class MappingColumnMultiUI extends CommonMappingColumnUI {

	/** 
	 * Content Controller 
	 */
	private final ContentController contentController;

	/**
	 * Tab container holding one tab per mapped table
	 */
	private final UITabContainer tabContainer;

	/**
	 * Constructs a new instance.
	 * 
	 * @param request
	 *            the request
	 * @param contextState
	 *            the contextState {@link AdixImportContextState} of import
	 * @throws AdixException
	 */
	public MappingColumnMultiUI(HttpServletRequest request, AdixImportContextState contextState) throws AdixException {
		// The base class receives the context state first, so later calls such as getMapping and
		// getImportController can rely on it.
		super(contextState);
		// This controller, bound to the sniplet servlet path in direct access mode, is shared by
		// the tab container and every tab built in printContainerTabbed.
		contentController = new ContentController(request, "/AdixSnipletServlet", AccessMode.DIRECT);
		try {
			// The container starts with no tabs; printContainerTabbed adds them, and any
			// CommonException here surfaces as an AdixException.
			tabContainer = new UITabContainer(contentController, new ArrayList<>());
		} catch (CommonException ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * Check requirement, validate, load parameters of screen
	 * 
	 * @param request
	 *            the request
	 * @throws AdixException
	 */
	@Override
	protected void checkRequest(HttpServletRequest request) throws AdixException {
		// The permission and modal checks run before base validation and before any mapping or
		// form handling is loaded.
		getGlobalPermissionForImportScreen();
		checkIsModalScreen(request);
		super.checkRequest(request);

		// Read once and reused by every branch below, so all branches agree on whether a saved
		// preference drives the mapping.
		boolean usingExistPrefFile = getImportController().isUsingExistPrefFile();

		// Coming from the file-select screen means the mapping is being built for the first time
		// in this flow.
		if (UIHelper.isFileSelectUI(contextState.getPreviousAction())) {
			// A saved preference that yields no mapped tables stops the request with the
			// multiple-import permission error.
			if (usingExistPrefFile && getMapping().getTables().isEmpty()) {
				throw new AdixException(AdixErrorMessages.get_Import_Multiple_Nopermission());
			}

			if (getImportController().isUsingExistPrefFile()) {
				// load formhandling from preference
				UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(null, getFormHandling(),
						getPreference().getPrimaryKey().format(), !contextState.isCSV(),
						contextState.getImportType().isExcelForMultipleTables(),
						contextState.getServiceContext().getCurrentHome().getRepository());

				// Import mode
				getImportModeByPermissionAndPreference(getSession(), getPreference(),
						(ImportFormHandling) getFormHandling(), getImportController().getDataAccess().isCSV());
			} else {
				// set default value for CSV or excel option
				UIBeanHelperUtils.getInstance().setDefaultImportedCSVOrExcelOptionValue(
						(ImportFormHandling) getFormHandling(), contextState);

				// Import mode
				getImportModeByPermissionAndDefaultValues(getSession(),
						(ImportFormHandling) getFormHandling(), getImportController().getDataAccess().isCSV());

				// Without a preference, data is read from all sheets starting at row 1, column 1.
				getFormHandling().setDataPositionOfEachSheet("AllSheets");
				getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(1);
				getFormHandling().getTemplateFormat().getDataFormatStyle().setColumn(1);
			}

			// The prepared form handling is stored in the session before the sheets are read, so
			// later requests in the flow get the same settings.
			getImportController().getAdixSession().saveFormHandling(getFormHandling());
			
			// The cast requires the import controller to be an ImportExcelController; any other
			// controller type throws ClassCastException.
			ImportExcelController importExcelController = (ImportExcelController) getImportController();
			// The last argument is true only when the data access is not a multiple-table one.
			importExcelController.loadSheetsOfExcelFile(getMapping(), getFormHandling(),
					!getImportController().getDataAccess().isMulti());
			
			// With a preference, the sheet-to-table pairs come from it, then headers and sample
			// data are read, and then the mapping is validated against them, in that order.
			if (usingExistPrefFile) {
				// load the mapping table and sheet name
				UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(getImportController().getDataAccess(),
						getMapping(), getPreference());
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(),
						getMapping(), getFormHandling());

				// refresh mapping table after validate mapping based on
				// preference
				ImportMultipleController importMultipleController = (ImportMultipleController) getImportController();
				importMultipleController.saveSheetNameForEachMapTable(getMapping());
			} else {
				ImportMultipleController importMultipleController = (ImportMultipleController) getImportController();
				// Without a preference, sheets are paired with tables automatically before headers
				// are read, because column matching needs each table's sheet header.
				importMultipleController.autoMappingSheetTable(getMapping());
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				getImportController().autoMappingColumn(getMapping(), getFormHandling(), false);
			}
		}

		// A forward submit from the table-mapping screen; back links skip this and reuse the
		// stored mapping.
		if (UIHelper.isMappingTableUI(contextState.getPreviousAction()) && !isBackLink(request)) {
			checkPrefOption(request, contextState.getPreviousAction());

			checkStartingPositionForAllSheets(request);

			ImportMultipleController importMultipleController = (ImportMultipleController) getImportController();
			// Sheet-to-table pairs are taken from the request as chosen by the user, replacing
			// earlier automatic or preference-based pairs.
			importMultipleController.manualMappingSheetTable(getMapping(), request, getFormHandling());

			getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());

			if (usingExistPrefFile) {
				UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(),
						getMapping(), getFormHandling());
				ImportMultipleController importMultiController = (ImportMultipleController) getImportController();
				importMultiController.saveSheetNameForEachMapTable(getMapping());

				// Columns are re-matched in this mode only when the session records changed
				// mapping-table keys; otherwise the preference's column mapping stays.
				if (!getImportController().getAdixSession().getChangeMappingTblKeys().isEmpty()) {
					getImportController().autoMappingColumn(getMapping(), getFormHandling(), true);
				}
			} else {
				getImportController().autoMappingColumn(getMapping(), getFormHandling(), false);
			}
		}

		// Returning forward from the import configuration screen saves the posted settings and
		// rebuilds the mapping with the same steps as the first entry.
		if (contextState.getPreviousAction().isImportConfiguration() && !isBackLink(request)) {
			saveConfiguration(request);
			getImportController().getAdixSession().saveFormHandling(getFormHandling());
			
			ImportExcelController importExcelController = (ImportExcelController) getImportController();
			importExcelController.loadSheetsOfExcelFile(getMapping(), getFormHandling(),
					!getImportController().getDataAccess().isMulti());

			if (usingExistPrefFile) {
				UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(getImportController().getDataAccess(),
						getMapping(), getPreference());
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(),
						getMapping(), getFormHandling());
				
				ImportMultipleController importMultipleController = (ImportMultipleController) getImportController();
				importMultipleController.saveSheetNameForEachMapTable(getMapping());
			} else {
				ImportMultipleController importMultipleController = (ImportMultipleController) getImportController();
				importMultipleController.autoMappingSheetTable(getMapping());
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				getImportController().autoMappingColumn(getMapping(), getFormHandling(), false);
			}
		}
		
		// On a back link, the stored action is released, and any stored error is shown as an error
		// message and then released so it appears once.
		if(isBackLink(request)){
			getImportController().getAdixSession().releaseSession("action");
			UserMessage error = getImportController().getAdixSession().getErrorMessage();
			if(error != null) {
				error.setSeverity(Severity.ERROR);
				contextState.getServiceContext().addMessage(error);
				getImportController().getAdixSession().releaseSession("error");
			}
			
			// Headers and sample data are reloaded from the current form handling so the screen
			// reflects the file again.
			getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
			
			if(usingExistPrefFile){
				UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(),
						getMapping(), getFormHandling());
			}
		}
		
	}

	/**
	 * Print data element table
	 * 
	 * @param request
	 *            the request
	 * @param writer
	 *            the writer
	 * @throws AdixException
	 */
	@Override
	protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException {
		// Without read permission, the screen body stays empty.
		if (isGlobalMappingHidden) {
			// no read permission on mapping screen
			return;
		}

		// An invalid sheet-to-table mapping prints only an error message, with no tabs or scripts.
		if ((MigrationUtils.getInstance().isInvalidMappingSheetTable(getMapping()))) {
			// display message
			writer.add("<span class = 'ebx_Error' style='float: left;width: 100%;'>");
			writer.add(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
			writer.add("</span>");
			return;
		} 
		printContainerTabbed(request, writer);

		// This hidden field tells the next request which page it came from, which checkRequest
		// reads as the previous action.
		printRowHiddenPage(writer, "prevAction", PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString());

		// add javascript
		printJSIgnoreColumnToggle(writer);
		printJSDoValidateMapping(request, writer, true, getImportController().getDataAccess().isMulti());
		printJSDoIgnoreColumn(writer);
		UIHelper.printJSIgnoreGroup(writer);
		UIHelper.printJSEncodingURLFunction(writer);
		UIHelper.printJSShowRowInformation(writer);
		// Read-only access disables every field on the mapping screen, while read-write access
		// adds the preference-entry script.
		if (isGlobalMappingReadOnly) {
			printJSDisableAllFieldForMappingScreen(writer);
		}
		if (isGlobalMappingReadWrite) {
			UIHelper.printJSEnterPreference(writer);
		}
	}

	/**
	 * Prints nothing; sample data is printed with the tabbed container.
	 * 
	 * @param request
	 *            the request
	 * @param writer
	 *            the writer
	 */
	@Override
	protected void printRowSampleData(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {
	}

	/**
	 * Print footer buttons
	 * 
	 * @param formSpec
	 *            the spec
	 */
	@Override
	protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) {
		// Buttons are added in this order: back to the previous page, simulation when enabled,
		// then the import result page.
		printFormButtonComponent(formSpec, contextState.getPreviousAction(), false);
		if (isDisplaySimulationButton) {
			printFormButtonComponent(formSpec, PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION, true);
		}
		printFormButtonComponent(formSpec, PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT, true);
	}

	/**
	 * Print javascript functions for going to the simulation screen and for importing
	 * 
	 * @param request
	 *            the request
	 * @param writer
	 *            the writer
	 * @throws AdixException
	 */
	@Override
	protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException {
		// Adds the browser functions behind the simulation and import buttons.
		printJSGoScreen(writer, "ebx_addon_DEX_goScreenSimulation()");
		printJSGoScreen(writer, "ebx_addon_DEX_doImport()");
	}

	/**
	 * Print content of tabbed
	 * 
	 * @param request
	 * @param writer
	 * @throws AdixException
	 */
	private void printContainerTabbed(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {

		/// add javascript print sample data
		printSampleDataBlock(request, writer);
		// All tabs and the sample preview are written inside this wrapper div.
		writer.add("<div").addSafeAttribute("id", "menu_tabbed").add(">");
		try {
			// One collapse/expand map is shared by every tab's spec built in this loop.
			Map<String, String> mapCollapseExpandBlock = new HashMap<>();
			Iterator<Map.Entry<Integer, MappingTable>> iterator = getMapping().getMappingTables().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, MappingTable> entry = iterator.next();
				Integer tableIndex = entry.getKey();
				
				// Ignored tables get no tab at all.
				if (entry.getValue().isIgnored()) {
					continue;
				}
				// The service type follows the import type: CSV import for CSV files, spreadsheet
				// import otherwise.
				AdixMappingSpec spec = new AdixMappingSpec(tableIndex, getMapping(), getPreference(),
						mapCollapseExpandBlock,
						contextState.getImportType().isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT,
						contextState.getServiceContext());
				spec.setFormHandling(getFormHandling());
				ExcelMappingColumnTemplateTab tab = new ExcelMappingColumnTemplateTab(contentController, spec,
						getImportController().getDataAccess(), contextState, tableIndex);
				// Tabs are added in the iteration order of the mapping tables map.
				tabContainer.addTab(tab);
			}
			// The container is displayed only after every tab has been added.
			tabContainer.display();
			
			// One preview div is written here, with key 0, so its id is previewContent_0.
			printSampleDataPreviewDiv(writer,0);
			
			// Adds the ignore-all and ignore-unmapped browser helpers, each called with false.
			UIHelper.printJSIgnoredAll(writer,false);
			UIHelper.printJSIgnoredUnmapped(writer,false);
			printJSToogleSampleData(writer);
		} catch (CommonException ex) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		writer.add("</div>");
	}
	
	/*
	 * print the div that will show the sample data for each mapping table.
	 * All the sample div will be initially hidden
	 */
	private void printSampleDataPreviewDiv(UIServiceComponentWriter writer,int keyTbl){
		// Writes an empty, hidden, fixed-position bordered box; its content and visibility are
		// left to browser-side code.
		writer.add("<div");
		writer.add(" id=\"previewContent_"+keyTbl+"\"");
		writer.add(" style=\"display:none;");
		writer.add(" position:fixed;");
		writer.add(" border: 1px solid #000;");
		writer.add(" background-color: white;");
		writer.add(" padding: 5px;\">");
		writer.add("</div>");
	}
	
	/*
	 * This function will hide all the div that show the sample data of a mapping table and then 
	 * show the sample data based on the selected mapping table
	 */
	private void printJSToogleSampleData(UIServiceComponentWriter writer){
		// The generated function hides every element with class samples and then shows the one
		// whose id is sampleData_ followed by the argument, for example sampleData_2 for id 2.
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_toogleSampleData");
		writer.addJS("(id) {");
		writer.addJS("var samples = document.getElementsByClassName('samples');");
		writer.addJS("for(var i = 0; i < samples.length; i++) {");
		writer.addJS("\t\tsamples[i].style.display = 'none';");
		writer.addJS("}");
		writer.addJS("var divSample = document.getElementById('sampleData_' + id);");
		writer.addJS("divSample.style.display='block';");
		writer.addJS("}");
	}

	@Override
	protected void printJSValidateNotMapping(HttpServletRequest request, UIServiceComponentWriter writer) {
		// Validation of unmapped fields is scoped to this tab container's id and uses the current
		// locale for its messages.
		CommonMappingUIHelper.INSTANCE.printJSValidateNotMapping(writer, tabContainer.getContainerId(), getLocale());
	}
}
