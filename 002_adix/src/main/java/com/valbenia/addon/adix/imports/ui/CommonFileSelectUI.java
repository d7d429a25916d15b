/*
 * Renders the first screen of a CSV or spreadsheet import: a file upload field, a preference
 * chooser, and a bottom bar of action buttons whose visibility depends on the user's permissions
 * and the selected preference. checkRequest runs first and fills the state that the printing
 * methods later read. It checks permission, moves pending errors into the service context, resets
 * the import session, loads the preferences and resolves any preference named by a workflow input
 * parameter. printSpecBody then writes the form rows, hidden fields and JavaScript, in which every
 * action button calls ebx_addon_DEX_doSubmit to post the multipart form to the upload-waiting page
 * with its final target in the hidden nextAction field. Subclasses supply only the Cancel URL.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXPreferencesSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class CommonFileSelectUI extends CommonUI
{
	
	/**
	 * Permission-checked preferences returned by the first query in initPreference. They feed the
	 * dropdown options and the lookup of the workflow preference name, and stay null until
	 * checkRequest has run.
	 */
	private List<DEXInterfaceConfigurationBean> preferences;
	
	/**
	 * Becomes true as soon as the workflow parameter for the current import type is non-empty,
	 * even when that name matches no preference.
	 */
	private boolean isCalledFromWorkflow = false;
	
	/**
	 * Preference resolved from the workflow parameter; stays null when there is no parameter or no
	 * match. Only when it is non-null and isCalledFromWorkflow is true does the preference row
	 * render as a fixed hidden value instead of a select.
	 */
	private DEXInterfaceConfigurationBean importPreferenceFromWorkflow = null;
	
	public CommonFileSelectUI(AdixImportContextState __dto) throws AdixException
	{
		super(__dto);
	}
	
	/**
	 * URL used by the Cancel link in printFormFooterComponent; it is the only hook a subclass must
	 * fill.
	 */
	protected abstract String getBackURL(HttpServletRequest __request);
	
	@Override
	protected final void setLinkHelp(HttpServletRequest __request, UIServiceComponentWriter __writer)
	{
		// Only CSV gets the CSV guide; both single-table and multiple-table Excel imports fall
		// through to the Excel guide.
		if(contextState.isCSV())
			contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_CSV.getURL(contextState.getServiceContext()));
		else
			contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL.getURL(contextState.getServiceContext()));
	}

	@Override
	protected UserMessage setTitle()
	{
		return AdixInfoMessages.get_Import_Multiple_Label_Title_FileSelection();
	}

	@Override
	protected void checkRequest(HttpServletRequest __request) throws AdixException
	{
		// The order matters: initSessionAttribute rejects an unsupported import type before any
		// preference lookup, and initPreference runs last because it fills preferences and the
		// workflow fields that printSpecBody reads.
		getGlobalPermissionForImportScreen();
		printErrorMessages(__request);
		releaseAllSession();
		initSessionAttribute();
		initPreference();
	}
	
	private void initPreference() throws AdixException
	{
		// Check if there is an error message on the session.
		final UserMessage error = getImportController().getAdixSession().getErrorMessage();
		// A session error is shown once: it is forced to ERROR severity, added to the context,
		// then its "error" session entry is released.
		if(error != null)
		{
			error.setSeverity(Severity.ERROR);
			contextState.getServiceContext().addMessage(error);

			// Now we release the error from session.
			getImportController().getAdixSession().releaseSession("error");
		}

		// Load the import preference list.
		final DEXPreferencesSpec dexPreferencesSpec = new DEXPreferencesSpec();
		dexPreferencesSpec.setCurrentUser(contextState.getServiceContext().getSession().getUserReference());
		// Called on the dataset instance means a multiple-table preference; in that case the table
		// path below is null, otherwise it is the current table's schema path.
		dexPreferencesSpec.setMultipleTablePreference(contextState.getServiceContext().isCalledOnInstance());
		dexPreferencesSpec.setSchemaLocation(contextState.getServiceContext().getCurrentAdaptation().getSchemaLocation());
		// Set the source application type based on the import type.
		dexPreferencesSpec.setSourceApplicationType(ImportType.CSV.equals(contextState.getImportType()) ? ApplicationType.CSV : ApplicationType.EXCEL);
		// Source type is CSV only for the CSV import type; single and multiple Excel imports both
		// query EXCEL preferences, always targeting EBX.
		dexPreferencesSpec.setTargetApplicationType(ApplicationType.EBX);
		// Set the table path.
		dexPreferencesSpec.setTablePath(contextState.getServiceContext().isCalledOnInstance() ? null : contextState.getServiceContext().getCurrentTable().getPathInSchema().format());
		// First query uses the spec as built; its result is what the user can pick from.
		preferences = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXInterfaceConfigurationBeans(dexPreferencesSpec);
		// Get all preferences.
		dexPreferencesSpec.setPermissionOfPreferenceValidated(false);
		
		// Same spec object with only the permission-validation flag turned off, so this list holds
		// every matching preference, including those the first query left out; only their names
		// are stored through the import controller.
		final List<DEXInterfaceConfigurationBean> allPreferences = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXInterfaceConfigurationBeans(dexPreferencesSpec);
		getImportController().savePrefNamesIntoSession(allPreferences);
		
		// Must follow the assignment of preferences, because the workflow name is searched in that
		// list.
		loadImportPreferenceFromWorkflow();
	}
	
	/**
	 * A method to load and validate preference specified from the workflow parameter
	 * parameter name = importXXXPreference, XXX = (CSV, SingleExcel, MultipleTables)
	 * @throws AdixException
	 */
	private void loadImportPreferenceFromWorkflow() throws AdixException
	{
		// Reads the workflow input parameter whose name depends on the import type, and records
		// whether it names a usable preference.
		String importPreferenceName = "";
		String parameterCSV = "importCSVPreference";
		String parameterSingleExcel = "importSingleExcelPreference";
		String parameterMultipleTables = "importMultipleTablesPreference";
		
		// CSV and single-table Excel have their own parameter; any other import type, which after
		// initSessionAttribute can only be multiple-table Excel, reads
		// importMultipleTablesPreference.
		if(contextState.getImportType().isCSV())
		{
			// Get the parameter in the workflow for import CSV preference
			importPreferenceName = contextState.getServiceContext().getSession().getInputParameterValue(false, parameterCSV);
		}
		else if(contextState.getImportType().isExcelForSingleTable())
		{
			// Get the parameter in the workflow for import Single Excel preference
			importPreferenceName = contextState.getServiceContext().getSession().getInputParameterValue(false, parameterSingleExcel);
		}
		else
		{
			// Otherwise, get the parameter in the workflow for import Multiple Tables preference
			importPreferenceName = contextState.getServiceContext().getSession().getInputParameterValue(false, parameterMultipleTables);
		}
		
		// An empty parameter leaves both workflow fields at their defaults, so the normal dropdown
		// is shown.
		if(!AddonStringUtils.isEmpty(importPreferenceName))
		{
			this.isCalledFromWorkflow = true;
			// The name is searched only in the permission-checked list. A preference that exists
			// but was filtered out by the first query yields null, which adds the
			// invalid-preference message and falls back to the dropdown in printPreferences.
			importPreferenceFromWorkflow = CommonUtils.getInstance().getPreference(importPreferenceName, preferences);
			
			// Prompt an error if the parameter specified in the workflow is not valid
			if(importPreferenceFromWorkflow == null)
			{
				contextState.getServiceContext().addMessage(AdixErrorMessages.get_InvalidPreference(importPreferenceName));
			}
		}
	}
	
	/**
	 * Accepts only CSV, single-table Excel and multiple-table Excel. Any other import type throws
	 * the invalid-action AdixException, which stops checkRequest before the session is
	 * initialised.
	 */
	private void initSessionAttribute() throws AdixException
	{
		// Only CSV and Excel imports are supported here.
		if((!contextState.getImportType().isCSV()) && (!contextState.getImportType().isExcelForMultipleTables()) && (!contextState.getImportType().isExcelForSingleTable()))
			throw new AdixException(AdixErrorMessages.get_InvalidAction());

		contextState.getServiceContext().getSession().setAttribute("function", contextState.getImportType());
		// Session initialisation must precede the three setters, which copy form handling, mapping
		// and preference from the freshly initialised import session into this screen.
		getImportController().getAdixSession().initSessionForImport();
		this.setFormHandling(getImportController().getAdixSession().getFormHandling());
		this.setMapping(getImportController().getAdixSession().getImportMapping());
		this.setPreference(getImportController().getAdixSession().getImportPreference());
	}
	
	/**
	 * Collects errors from two sources, the session and the request parameter "error", and adds
	 * them to the service context.
	 */
	private void printErrorMessages(HttpServletRequest __request)
	{
		final UserMessage errorMessage = getImportController().getAdixSession().getErrorMessage();
		if(errorMessage != null)
		{
			errorMessage.setSeverity(Severity.ERROR);
			contextState.getServiceContext().addMessage(errorMessage);

			// Now we release the error from session.
			getImportController().getAdixSession().releaseSession("error");
		}
		
		// Check if there is an error message on the request.
		if(__request.getParameter("error") != null && __request.getParameter("error").trim().length() > 0)
		{
			// Whitespace-only values are skipped by the length check. For example, a parameter of
			// "  abc " produces a message built from "abc".
			contextState.getServiceContext().addMessage(
					AdixErrorMessages.get_Import_Message_Error(__request.getParameter("error").trim()));
		}
		// Remove the error message from the request for next screen.
		__request.removeAttribute("error");
	}
	
	@Override
	protected final void printSpecBody(HttpServletRequest __request, UIServiceComponentWriter __writer) throws AdixException
	{

		// try/finally guarantees endTableFormRow even if a row printer throws, as
		// printRowPreferencesSelection may, so the table row markup is always closed.
		try
		{
			__writer.startTableFormRow();

			// Print the field to upload.
			printRowUploadFileName(__writer);

			// Print the preference selection.
			printRowPreferencesSelection(__writer);
		}
		finally
		{
			__writer.endTableFormRow();
		}
		
		printModalConfigurationScreenLinkView(__writer); 

		
		// Hidden fields must exist before doSubmit runs, because it writes the chosen target page
		// into nextAction.
		printRowHidden(__writer);

		// Print the javascript to validate the form.
		printJSValidateFileNameFunction(__writer);
		// Emits a bare call to ebx_addon_DEX_doChangePreference with no argument, so the initial
		// button visibility follows the select's starting value. The currentElement is then
		// undefined, which equals null in JavaScript, so doSelectPreference returns at once.
		printJSDoLoadFunction(__writer);
		printJSDoChangePreference(__writer);
		printJSSelectPref(__writer);
		
		printJSBackScreen(__request, __writer);
		printJSNextScreen(__request, __writer);
	}
	
	/**
	 * Nothing is needed here because Cancel is a plain link to getBackURL rather than a script
	 * action.
	 */
	@Override
	final protected void printJSBackScreen(HttpServletRequest __request, UIServiceComponentWriter __writer)
	{
		// Nothing to do.
	}

	@Override
	final protected void printFormFooterComponent(HttpServletRequest __request, UIFormSpec __formSpec) throws AdixException
	{
		// Each script button passes its own id to ebx_addon_DEX_doSubmit. These ids must match the
		// id branches in printJSNextScreen and the jDEX('#...') selectors in
		// printJSDoChangePreference.
		final UIButtonSpecJSAction btnConfig = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Configuration(), "btnConfig", "ebx_addon_DEX_doSubmit('btnConfig')");
		btnConfig.setRelief(UIButtonRelief.EMBOSSED);
		
		final UIButtonSpecJSAction btnMappingTbl;
		final UIButtonSpecJSAction btnMappingColumn;
		// With multiple tables there are separate table and column mapping buttons, and the table
		// button's label depends on whether global mapping is read-write. A single table gets only
		// btnMappingCol, with the generic mapping label.
		if(getImportController().getDataAccess().isMulti())
		{
			UserMessageRef btnMappingTblLabel = null;
			if(isGlobalMappingReadWrite)
				btnMappingTblLabel = AdixInfoMessages.get_Import_Multiple_Button_MappingTbl();
			else
				btnMappingTblLabel = AdixInfoMessages.get_Import_ImportConfiguration_Button_Mapping();
			btnMappingTbl = getButtonAction(btnMappingTblLabel, "btnMappingTbl", "ebx_addon_DEX_doSubmit('btnMappingTbl')");
			btnMappingColumn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingCol(), "btnMappingCol", "ebx_addon_DEX_doSubmit('btnMappingCol')");
			btnMappingTbl.setRelief(UIButtonRelief.EMBOSSED);
		}
		else
		{
			btnMappingTbl = null;
			btnMappingColumn = getButtonAction(AdixInfoMessages.get_Import_ImportConfiguration_Button_Mapping(), "btnMappingCol", "ebx_addon_DEX_doSubmit('btnMappingCol')");
		}
		btnMappingColumn.setRelief(UIButtonRelief.EMBOSSED);
		
		final UIButtonSpecJSAction btnSimulation;
		if(isGlobalConfigurationHidden || isGlobalMappingReadOnly)
			btnSimulation = null;
		else
		{
			btnSimulation = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Simulation(), "btnSimulation", "ebx_addon_DEX_doSubmit('btnSimulation')");
			btnSimulation.setRelief(UIButtonRelief.EMBOSSED);
		}

		// Import button.
		final UIButtonSpecJSAction btnImport = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Import(), "btnImport", "ebx_addon_DEX_doSubmit('btnImport')");
		btnImport.setDefaultButton(true);
		// Forward buttons appear in the order configuration, table mapping, column mapping,
		// simulation, import, with Cancel as the back action.
		__formSpec.addActionForwardInBottomBar(btnConfig,true);
		if(btnMappingTbl != null)
			__formSpec.addActionForwardInBottomBar(btnMappingTbl,true);
		
		// Cancel button
		UIButtonSpecLink btnBack = getButtonLink(AdixInfoMessages.get_Import_Multiple_Button_Cancel(), "btnCancel", getBackURL(__request));
		btnBack.setRelief(UIButtonRelief.EMBOSSED);
		// Multipart encoding is needed so that the file input's content is posted with the form.
		__formSpec.setMultipart(true);
		__formSpec.addActionBackInBottomBar(btnBack);
		__formSpec.addActionForwardInBottomBar(btnMappingColumn,true);
		if (!isGlobalConfigurationHidden && !isGlobalMappingReadOnly) 
			__formSpec.addActionForwardInBottomBar(btnSimulation,true);
		__formSpec.addActionForwardInBottomBar(btnImport);
	}
	
	/**
	 * Emits ebx_addon_DEX_doSubmit(id), which always returns false. Only when file validation
	 * passes does it map the id to a page name, store it in nextAction and submit the first form
	 * on the page to the upload-waiting page. For example, btnImport sets nextAction to
	 * IMPORT_WAITING_PROCESS while the form still posts to IMPORT_WAITING_UPLOAD.
	 */
	@Override
	final protected void printJSNextScreen(HttpServletRequest __request, UIServiceComponentWriter __writer)
	{
		// Redirection to the target page.
		__writer.addJS("function ebx_addon_DEX_doSubmit(id) {");
		// Validate the file selection.
		__writer.addJS("if(ebx_addon_DEX_validateFileName()) { ");
		__writer.addJS("var frm = document.forms[0];");
		__writer.addJS("var action;");
		__writer.addJS("if(id == 'btnConfig') {");
		__writer.addJS("action = '" + PageType.IMPORT_CONFIGURATION.toString() + "';");
		__writer.addJS("}");
		
		// The btnMappingTbl branch exists only for multiple tables, matching the only case where
		// that button is created.
		if(getImportController().getDataAccess().isMulti())
		{
			__writer.addJS("else if(id == 'btnMappingTbl') {");
			__writer.addJS("action = '");
			__writer.addJS(PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString());
			__writer.addJS("';");
			__writer.addJS("}");
		}
		__writer.addJS("else if(id == 'btnMappingCol') {");
		__writer.addJS("action = '");
		// One button id leads to different pages: multiple-table pages when the data access is
		// multi, single-table pages otherwise.
		__writer.addJS(getImportController().getDataAccess().isMulti() ? PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString() : PageType.IMPORT_SINGLE_TABLE_MAPPING.toString());
		__writer.addJS("';");
		__writer.addJS("}");
		__writer.addJS("else if(id == 'btnSimulation') {");
		__writer.addJS("action = '");
		__writer.addJS(getImportController().getDataAccess().isMulti() ? PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.toString() : PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString());
		__writer.addJS("';");
		__writer.addJS("}");
		__writer.addJS("else if(id == 'btnImport') {");
		__writer.addJS("action = '");
		__writer.addJS(PageType.IMPORT_WAITING_PROCESS.toString());
		__writer.addJS("';");
		__writer.addJS("}");
		// Writes into the hidden field printed by printRowHidden. An id with no branch leaves
		// action undefined.
		__writer.addJS("document.getElementById('nextAction");
		__writer.addJS("').value = action;");
		__writer.addJS("frm.action = '");
		__writer.addJS(contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(PageType.IMPORT_WAITING_UPLOAD.toString())));
		__writer.addJS("';");
		__writer.addJS("frm.submit();");
		__writer.addJS("}"); 
		__writer.addJS("return false;");
		__writer.addJS("}"); 	
	}
	
	/**
	 * A method used to print the row to upload the file.
	 * @param __writer
	 */
	private void printRowUploadFileName(UIServiceComponentWriter __writer)
	{
		// The description.
		List<Object[]> blockPanes = new ArrayList<Object[]>();
		// The tooltip pane is attached to the file label, which is marked mandatory; the input's
		// name and id "fileSelect" are what the validation script reads.
		Object[] block = new Object[] { AdixInfoMessages.get_Import_Multiple_FileSelection_Label_UploadFileNameTooltip()};
		blockPanes.add(block);

		// The label.
		final UIFormLabelSpec lblFile = UIHelper.getFormLabel(
				AdixInfoMessages.get_Import_Multiple_FileSelection_Label_UploadFileName(), 
				AdixInfoMessages.get_Import_Multiple_FileSelection_Label_UploadFileName(), 
				blockPanes);
		lblFile.setMandatoryIndicator();

		try
		{
			// Write a row.
			__writer.startFormRow(lblFile);

			// The upload field.
			__writer.add("<input type='file' name='");
			__writer.add("fileSelect");
			__writer.add("' id='");
			__writer.add("fileSelect");
			__writer.add("' size='35'/>");

            // The mandatory message element "fileNameMandatory" is shown or hidden by
            // ebx_addon_DEX_validateFileName.
            UIHelper.printMandatoryField(__writer,
            		"fileNameMandatory",
            		AdixInfoMessages.get_Import_Multiple_FileSelection_Message_FileNameMandatory());
		}
		finally
		{
			// End the row.
			__writer.endFormRow();
		}
	}
	
	/**
	 * A method used to print the hidden fields.
	 * @param __writer
	 */
	private void printRowHidden(UIServiceComponentWriter __writer)
	{
		// prevAction carries the import type value. nextAction starts empty and is set only by
		// doSubmit just before submission.
		printRowHiddenPage(__writer, "prevAction", contextState.getImportType().getValue());
		printRowHiddenPage(__writer, "nextAction", "");
	}
	
	
	/**
	 * A method used to print the javascript to validate the field for the file selection.
	 * @param __writer
	 */
	private void printJSValidateFileNameFunction(UIServiceComponentWriter __writer)
	{
		// The trim helper is printed first because the validation function calls
		// ebx_addon_DEX_trim. A file name made only of spaces counts as empty: the mandatory
		// message is shown, the field is focused and false is returned. Any other value hides the
		// message.
		printJSTrimFunction(__writer);
		__writer.addJS("function ebx_addon_DEX_validateFileName() {");
		__writer.addJS("var rtn = true;");
		// Validate that the file name is set.
		__writer.addJS("var fileName = document.getElementById('fileSelect').value;");
		__writer.addJS("if (ebx_addon_DEX_trim(fileName).length == 0) {");
		__writer.addJS("document.getElementById('fileNameMandatory').style.display = 'block';");
		__writer.addJS("document.getElementById('fileSelect').focus();");
		__writer.addJS("rtn = false;");
		__writer.addJS("} else {");
		__writer.addJS("document.getElementById('fileNameMandatory').style.display = 'none';");
		__writer.addJS("}");

		__writer.addJS("return rtn;");
		__writer.addJS("}");
	}
	
	private void printJSDoLoadFunction(UIServiceComponentWriter __writer)
	{
		__writer.addJS("ebx_addon_DEX_doChangePreference();");
	}
	
	// Select a Preference.
	private void printJSSelectPref(UIServiceComponentWriter __writer)
	{
		// Emits ebx_addon_DEX_doSelectPreference, which does nothing for a null element.
		// Otherwise, when the element's value is not -1, it resets the preferences control to -1
		// and restores the element's own value. When the element is the preferences select itself,
		// as passed by its onchange, the two assignments hit the same element and its value ends
		// unchanged.
		__writer.addJS("function ");
		__writer.addJS("ebx_addon_DEX_doSelectPreference(currentElement)");
		__writer.addJS("{");
		__writer.addJS("if(currentElement == null) {");
		__writer.addJS("return;");
		__writer.addJS("}");
		__writer.addJS("var preference = document.getElementById('preferences');");
		__writer.addJS("var currentValue = currentElement.value;");
		__writer.addJS("if(currentElement.value != -1) {");
		__writer.addJS("\tpreference.value = -1;");
		__writer.addJS("\tcurrentElement.value = currentValue;");
		__writer.addJS("}");
		__writer.addJS("}");
	}
	
	// Change a Preference.
	private void printJSDoChangePreference(UIServiceComponentWriter __writer)
	{
		// Emits ebx_addon_DEX_doChangePreference. It first hides every action button and the
		// import-mode warning, then re-shows a subset. Which buttons each branch can show is fixed
		// here at render time from the permission flags.
		__writer.addJS("function ");
		__writer.addJS("ebx_addon_DEX_doChangePreference(currentElement)");
		__writer.addJS("{");
		// Hide all of the buttons on change preference.
		__writer.addJS("var jDEX = jQuery.noConflict();");
		__writer.addJS("jDEX('#btnConfig').css('display', 'none');");
		if(getImportController().getDataAccess().isMulti())
			__writer.addJS("jDEX('#btnMappingTbl').css('display', 'none');");
		__writer.addJS("jDEX('#btnMappingCol').css('display', 'none');");
		__writer.addJS("jDEX('#btnSimulation').css('display', 'none');");
		__writer.addJS("jDEX('#btnImport').css('display', 'none');");
		__writer.addJS("var importModeWarningBlock = jDEX('#importModeWarning');");
		__writer.addJS("importModeWarningBlock.css('display', 'none');");
		__writer.addJS("var preferenceId = jDEX('#preferences').val();");
		// -1 is the "no preference" option. The workflow rendering uses a hidden input with id
		// "preferences" holding the preference key, so that case always takes the else branch.
		__writer.addJS("if(preferenceId == '-1')");
		__writer.addJS("{");
		// Display action buttons based on the user mapping / config permission
		if(isGlobalConfigurationReadWrite)
			__writer.addJS("jDEX('#btnConfig').css('display', 'inline-block');");
		else if(!isGlobalMappingHidden)
		{
			if(getImportController().getDataAccess().isMulti())
				__writer.addJS("jDEX('#btnMappingTbl').css('display', 'inline-block');");
			else
				__writer.addJS("jDEX('#btnMappingCol').css('display', 'inline-block');");
		}
		// With no preference, simulation and import show only when neither configuration nor
		// mapping is read-write. For example, a user with read-write configuration sees only the
		// Configuration button until a preference is chosen.
		if (!isGlobalConfigurationReadWrite && !isGlobalMappingReadWrite) {
		if(this.isDisplaySimulationButton)
			__writer.addJS("jDEX('#btnSimulation').css('display', 'inline-block');");
		__writer.addJS("jDEX('#btnImport').css('display', 'inline-block');");
		}
		// With a preference chosen, the import-mode warning is evaluated first, then buttons are
		// shown from the permission flags, and Import is always shown.
		__writer.addJS("} else {");
		// the "if" block is to check the import mode permission in the workflow step (if exists)
		if(isCalledFromWorkflow && importPreferenceFromWorkflow != null) {
			// Compares against the string 'false', because
			// ebx_addon_DEX_workflowImportModePermission stores the permission as text from
			// Boolean.toString.
			__writer.addJS("if(ebx_addon_DEX_workflowImportModePermission.modePermission == 'false'){");
			__writer.addJS("importModeWarningBlock.css('display' , 'block');");
			__writer.addJS("}else{");
			__writer.addJS("importModeWarningBlock.css('display' , 'none');");
			__writer.addJS("}");
		}
		else
		{
			// the "else" block is to check import mode permission in a preference from the list
			__writer.addJS("var value = ebx_addon_DEX_mapPreferenceAndImportMode.get(preferenceId);");
			// Looks up the map built in printPreferences by the selected option value, which is
			// the preference's formatted primary key. A missing entry hides the warning.
			__writer.addJS("if(value != null && value.modePermission == 'false'){");
			// The warning text is assembled in the browser from the map entry, while the fallback
			// mode label is computed in Java at render time and embedded as a literal.
			__writer.addJS("importModeWarningBlock.text(\"'\" + value.importModeLabel + \"'\" + \" import mode was set in the preference '\" + value.preferenceName + \"' you selected but the Administrator removed the availability of that mode. The automatically selected mode is '"+ getWarningMessageForImportModePermission() + "'.\");");
			__writer.addJS("importModeWarningBlock.css('display' , 'block');");
			__writer.addJS("}else{");
			__writer.addJS("importModeWarningBlock.css('display' , 'none');");
			__writer.addJS("}");
		}
		if(isGlobalConfigurationReadWrite)
			__writer.addJS("jDEX('#btnConfig').css('display', 'inline-block');");
		if(!isGlobalMappingHidden && getImportController().getDataAccess().isMulti())
			__writer.addJS("jDEX('#btnMappingTbl').css('display', 'inline-block');");
		// Column mapping is shown for read-write mapping, or for read-only mapping on a single
		// table only.
		if(isGlobalMappingReadWrite || (isGlobalMappingReadOnly && !getImportController().getDataAccess().isMulti()))
			__writer.addJS("jDEX('#btnMappingCol').css('display', 'inline-block');");

		if(this.isDisplaySimulationButton)
			__writer.addJS("jDEX('#btnSimulation').css('display', 'inline-block');");

		__writer.addJS("jDEX('#btnImport').css('display', 'inline-block');");
		__writer.addJS("}");
		__writer.addJS("ebx_addon_DEX_doSelectPreference(currentElement);");

		__writer.addJS("}");
	}
	
	/**
	 * A method used to print the rows for the preference selection.
	 * @param __writer Writer.
	 * @throws AdixException
	 */
	private void printRowPreferencesSelection(UIServiceComponentWriter __writer) throws AdixException
	{
		// The description.
		List<Object[]> blockPanes = new ArrayList<Object[]>();
		// The field name and id "preferences" passed below must match the selectors used by the
		// emitted scripts.
		Object[] block = new Object[] { AdixInfoMessages.get_Import_Multiple_FileSelection_Label_LoadPreferencesTooltip()};
		blockPanes.add(block);

		// The import preference label.
		final UIFormLabelSpec lblPref = UIHelper.getFormLabel(
				AdixInfoMessages.get_Ui_Label_Preference(), 
				AdixInfoMessages.get_Ui_Label_Preference(),
				blockPanes);

		printPreferences(__writer, lblPref, "preferences", this.preferences, importPreferenceFromWorkflow);
	}

	/**
	 * A method used to print a list of preference.
	 * @param __writer Writer.
	 * @param lblPref The label.
	 * @param sParameterPreference The name and id of the preference field.
	 * @param __preferences Set of preferences.
	 * @param __importPreferenceFromWorkflow The preference specified in the workflow, if any.
	 * @throws AdixException
	 */
	private void printPreferences(UIServiceComponentWriter __writer, UIFormLabelSpec lblPref, String sParameterPreference, List<DEXInterfaceConfigurationBean> __preferences, DEXInterfaceConfigurationBean __importPreferenceFromWorkflow) throws AdixException
	{
		// Renders one of two forms. With a resolved workflow preference, it writes a hidden input
		// with the key, the preference name as a label, a prebuilt warning and a JavaScript
		// permission flag. Otherwise it writes a select whose first option is -1, one option per
		// preference in list order, an empty warning block, and a JavaScript Map from key to
		// import-mode data.
		try 
		{
			// Write a row.
			__writer.startFormRow(lblPref);

			// if an import Preference is specified in the workflow, display it as a hidden field with a label
			// and print a warning message to notify if the import mode that received from the workflow
			// is not permitted
			if(isCalledFromWorkflow && __importPreferenceFromWorkflow != null)
			{
				// The hidden input takes the select's name and id, so the submitted form and the
				// scripts see the workflow preference just as if it had been selected.
				__writer.add("<input")
					.addSafeAttribute("type", "hidden")
					.addSafeAttribute("name", sParameterPreference)
					.addSafeAttribute("id", sParameterPreference)
					.addSafeAttribute("value", "" + __importPreferenceFromWorkflow.getPrimaryKey().format())
					.add(">");
				__writer.add("<label").addSafeAttribute("for", "preferences").add(">");
				__writer.addSafeInnerHTML(__importPreferenceFromWorkflow.getName());
				__writer.add("</label>");
				UIHelper.printWarningMessage(__writer,
						"importModeWarning",
						AdixInfoMessages.get_Import_Multiple_FileSelection_Message_ImportModeHidden(__importPreferenceFromWorkflow.getImportModeString(), __importPreferenceFromWorkflow.getName(), getWarningMessageForImportModePermission()));
				
				// print a variable to hold a value using JS variable to be validated before click the action buttons
				__writer.addJS("var ebx_addon_DEX_workflowImportModePermission = { modePermission : '" + Boolean.toString(getImportModePermissionForSelectedPreference(__importPreferenceFromWorkflow)) + "'};");
			}
			else
			{
				// variable to disabled the selection feature of the preference combobox
				boolean isDisabled = isCalledFromWorkflow && importPreferenceFromWorkflow != null;
				// Create the option combobox.
				__writer.add("<select")
					.addSafeAttribute("name", sParameterPreference)
					.addSafeAttribute("id", sParameterPreference)
					.addSafeAttribute("onchange", "ebx_addon_DEX_doChangePreference(this)");
				
				// combobox disabled feature
				if(isDisabled)
				{
					__writer.add(" disabled");
				}
				
				__writer.add(">");
				// The -1 option is always first and matches the "no preference" test in the change
				// script.
				__writer.add("<option").addSafeAttribute("value", "-1").add(">");
				__writer.add(AdixInfoMessages.get_Import_Multiple_FileSelection_Label_NoPreference());
				__writer.add("</option>");
				
				if(isDisabled)
				{
					__writer.add("</select>");
					return;
				}
				
				// Browse each preference
				for(DEXInterfaceConfigurationBean mappingPreference : __preferences)
				{
					__writer.add("<option").addSafeAttribute("value", "" + mappingPreference.getPrimaryKey().format()).add(">");
					__writer.addSafeInnerHTML(mappingPreference.getName());
					__writer.add("</option>");
				}
				__writer.add("</select>");
				
				// The warning block starts empty; its text is set by the change script when a
				// preference's import mode is not permitted.
				UIHelper.printWarningMessage(__writer,
						"importModeWarning",
						UserMessage.createWarning(""));
				
				// mapping between preference and import mode 
				__writer.addJS("var ebx_addon_DEX_mapPreferenceAndImportMode = new Map();");
				// Browse each preference
				for(DEXInterfaceConfigurationBean mappingPreference : __preferences)
				{
					// Name and mode label are HTML-formatted and then have single quotes escaped,
					// because they are placed inside single-quoted JavaScript string literals.
					// modePermission is stored as the string 'true' or 'false'.
					__writer.addJS("var ebx_addon_DEX_importModePermission = { preferenceName : '" +  AddonStringUtils.escapeSingleQuote(AddonStringUtils.formatToSafeHtml(mappingPreference.getName())) + "' , importModeLabel : '" + AddonStringUtils.escapeSingleQuote(AddonStringUtils.formatToSafeHtml(getImportModeLabelForSelectedPreference(mappingPreference.getImportMode()))) + "' , modePermission : '" + Boolean.toString(getImportModePermissionForSelectedPreference(mappingPreference)) + "' };");
					// The key uses the same formatted primary key as the option value, so the
					// value read from the select finds this entry.
					__writer.addJS("ebx_addon_DEX_mapPreferenceAndImportMode.set('" + mappingPreference.getPrimaryKey().format() + "' , ebx_addon_DEX_importModePermission);");
				}
				
			}

		}
        catch (Exception ex) {
            // Let the helper process the exception before the row is closed
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
		{
			// End the row.
			__writer.endFormRow();
		}
	}
	
	/**
	 * A method to get the suitable label for the import mode of the selected preference
	 * @param selectedImportMode
	 * @return ImportMode label
	 */
	private String getImportModeLabelForSelectedPreference(ImportMode selectedImportMode) {
		
		// Three modes map to their own labels; any other value, including null since equals(null)
		// is false, gets the replace-whole-content label.
		if(ImportMode.UPDATE_AND_INSERT.equals(selectedImportMode))
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateAndInsert().formatMessage(getLocale());
		else if(ImportMode.UPDATE_ONLY.equals(selectedImportMode))
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateOnly().formatMessage(getLocale());
		else if(ImportMode.INSERT_ONLY.equals(selectedImportMode))
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_InsertOnly().formatMessage(getLocale());
		else
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_ReplaceWholeContent().formatMessage(getLocale());
	}
	
	/**
	 * A method to return the label of the warning message for the import mode permission
	 * @return String with the import mode label
	 */
	private String getWarningMessageForImportModePermission() {
		// The service type is CSV_IMPORT for CSV imports and SPREADSHEET_IMPORT otherwise. All
		// three permission checks run before any is used.
		boolean updateOrInsertModeDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(getSession(), contextState.getImportType().isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.UPDATE_AND_INSERT);
		boolean updateOnlyModeDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(getSession(), contextState.getImportType().isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.UPDATE_ONLY);
		boolean insertOnlyModeDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(getSession(), contextState.getImportType().isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, ImportMode.INSERT_ONLY);
		
		// Returns the first permitted mode in the order update-and-insert, update-only,
		// insert-only, else replace-whole-content. For example, a user allowed only insert-only
		// gets the insert-only label.
		if(updateOrInsertModeDisplayed)
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateAndInsert().formatMessage(getLocale());
		else if(updateOnlyModeDisplayed)
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateOnly().formatMessage(getLocale());
		else if(insertOnlyModeDisplayed)
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_InsertOnly().formatMessage(getLocale());
		else
			return AdixInfoMessages.get_Import_ImportConfiguration_Label_ReplaceWholeContent().formatMessage(getLocale());
	}
	
}
