/*
 * Drives the single-table column mapping step of a CSV or spreadsheet import. checkRequest
 * prepares state according to the page the user came from. Arriving from file selection, it sets
 * up form options from a stored preference or from defaults. Arriving from configuration, it saves
 * that form first. In both cases it then loads the file header and sample data, and either applies
 * the preference's mapping or auto-maps the columns; a back link instead reloads and revalidates.
 * printSpecBody and the print helpers render the mapping form, the preference controls and the
 * browser-side JavaScript, with visibility set by the global mapping permission flags and the
 * modal flag. printFormFooterComponent picks the back, simulation and import buttons.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Map import columns to the imported data set.
 */
public final class MappingColumnUI extends CommonMappingColumnUI
	{
	/**
	 * Constructor.
	 * @param contextState the contextState.
	 */
	public MappingColumnUI(AdixImportContextState contextState)
		{
		super(contextState);
		}

	/**
	 * Permission and modal checks run before the superclass check. The three blocks that follow
	 * are separate ifs, not else branches. So a back link arriving from file selection runs both
	 * the first and the last block, while a back link from configuration skips the second block
	 * and runs only the last.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void checkRequest(HttpServletRequest request) throws AdixException
		{
		getGlobalPermissionForImportScreen();
		checkIsModalScreen(request);
		super.checkRequest(request);
		// From file selection with an existing preference, the form options come from the
		// preference stored for the current table, and import mode is limited by permission plus
		// preference. Without a preference, default options are applied and import mode is limited
		// by permission plus those defaults.
		if (UIHelper.isFileSelectUI(this.contextState.getPreviousAction()))
			{
				if (getImportController().isUsingExistPrefFile())
				{
				// The fourth argument is true for spreadsheet sources, since it negates isCSV.
				UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(getImportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTablePath(),
						getFormHandling(),
						getPreference().getPrimaryKey().format(), 
						!getImportController().getDataAccess().isCSV(),
						getImportController().getDataAccess().isMulti(),
						this.contextState.getServiceContext().getCurrentHome().getRepository());
				getImportModeByPermissionAndPreference(getSession(),getPreference(),(ImportFormHandling)getFormHandling(),getImportController().getDataAccess().isCSV());
				UIBeanHelperUtils.getInstance().setDefaultCSVOptionValueForCSVPreferenceMissing((ImportFormHandling)getFormHandling());
			}else
				{
					UIBeanHelperUtils.getInstance().setDefaultImportedCSVOrExcelOptionValue((ImportFormHandling)getFormHandling(),this.contextState);
					getImportModeByPermissionAndDefaultValues(getSession(),(ImportFormHandling)getFormHandling(),getImportController().getDataAccess().isCSV());
					// A fresh import starts its data format style at row 3, column 1. The form
					// handling is then saved to the session so later requests see these values.
					getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(3);
					getFormHandling().getTemplateFormat().getDataFormatStyle().setColumn(1);
					this.getImportController().getAdixSession().saveFormHandling(getFormHandling());
				}
				// When no sheet is assigned yet, the single-table key is bound to the sheet name
				// of the single-table mapping. This requires a mapping table stored under that
				// key.
				if(getMapping().getMappingSheet().isEmpty())
				{
				getMapping().getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, getMapping().getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getSheetName());
				}
				
				//Save data position into session 
				this.saveDataPositionForEachSheet();
				
				// The header and sample data are loaded only after the sheet assignment and data
				// position are in place, because loadFileHeaderAndSampleData receives the mapping
				// and form handling those steps just filled.
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				if(getImportController().isUsingExistPrefFile())
				{
					UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(getImportController().getDataAccess(), getMapping(), getPreference());
					UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(), getMapping(),getFormHandling());
					// If the preference's sheet-to-table mapping cannot be matched, the request
					// stops with a cannot-retrieve-table-mapping error.
					if(MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping()))
					{
						throw new AdixException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
					}
				}
				else
					getImportController().autoMappingColumn(getMapping(), getFormHandling(),false);
			}
			// Coming forward from configuration, the submitted options are saved first so that the
			// header reload uses them. Unlike the file-selection path, the header is loaded here
			// before the default sheet is filled in.
			if(UIHelper.isConfigurationUI(this.contextState.getPreviousAction()) && !isBackLink(request)){				
				this.saveConfiguration(request);
				
				//Save data position into session 
				this.saveDataPositionForEachSheet();
				
				getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
				if(getMapping().getMappingSheet().isEmpty())
				{
				getMapping().getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, getMapping().getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE).getSheetName());
				}
				if(getImportController().isUsingExistPrefFile())
				{
					UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(getImportController().getDataAccess(), getMapping(), getPreference());
					// After the preference's sheet tables are loaded and validated, the data
					// position is saved a second time, so the session reflects the sheets as the
					// preference left them.
					UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(), getMapping(),getFormHandling());
					
					//Save data position into session 
					this.saveDataPositionForEachSheet();
					
					if(MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping()))
					{
						throw new AdixException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
					}
				}
				else
					getImportController().autoMappingColumn(getMapping(), getFormHandling(),false);
			}
			// On a back link, the stored action is released and any error left in the session is
			// shown once with ERROR severity and then released. The header and sample data are
			// reloaded so that a preference mapping can be revalidated.
			if(isBackLink(request))
				{
					getImportController().getAdixSession().releaseSession("action");
					UserMessage backError = getImportController().getAdixSession().getErrorMessage();
					if(backError != null)
					{
						backError.setSeverity(Severity.ERROR);
						this.contextState.getServiceContext().addMessage(backError);
						
						//release session
						getImportController().getAdixSession().releaseSession("error");
					}
					//Get fileHeader, mapping table and mapping field before validate
					getImportController().loadFileHeaderAndSampleData(getMapping(), getFormHandling());
					if(getImportController().isUsingExistPrefFile())
						UIBeanHelperUtils.getInstance().validateMappingInPreference(getImportController().getDataAccess(), getMapping(),getFormHandling());
				}
		}

	@Override
	protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
		{
			// Nothing is rendered when mapping is hidden by global permission.
			if(isGlobalMappingHidden)
				return;
			// The spec always targets the single-table key with an empty extra map. The service
			// type follows the context's CSV flag.
			AdixMappingSpec spec = new AdixMappingSpec(AdixConstants.MAPPING.KEY_SINGLE_TABLE, getMapping(), getPreference(), new HashMap(),
					this.contextState.isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT, this.contextState.getServiceContext(),getFormHandling());
			if(this.contextState.isCSV())
			{
				spec.setDatePatterns(this.datePatterns);
				spec.setDefaultPattern(this.defaultPattern);
			}
			// The editable mapping rows appear for read-write users, and for read-only users only
			// inside the modal view.
			if(isGlobalMappingReadWrite || (isGlobalMappingReadOnly && isModalScreen))
			{
				printSampleDataBlock(request, writer);
				CommonMappingUIHelper.INSTANCE.printFormRow(writer, spec);
				UIHelper.printJSIgnoredAll(writer,false);
				UIHelper.printJSIgnoredUnmapped(writer,false);
			}
			
			if(isGlobalMappingReadWrite)
			{
				UIHelper.printRowSavePreferences(writer, this.getImportController().getAdixSession(), this.getPreference(), getImportController().isUsingExistPrefFile());
				UIHelper.printJSDoValidatePreferenceName(writer);
				UIHelper.printJSDisplayDeletePreferenceOption(writer);
				
			}
			// This hidden field records the mapping page as the previous action for the next
			// request.
			printRowHiddenPage(writer, "prevAction", PageType.IMPORT_SINGLE_TABLE_MAPPING.toString());
			printJSIgnoreColumnToggle(writer);
			printJSDoValidateMapping(request,writer, true, getImportController().getDataAccess().isMulti());
			printJSDoIgnoreColumn(writer);
			printJSTrimFunction(writer);
			UIHelper.printJSIgnoreGroup(writer);
			UIHelper.printJSValidatingEmptyValue(writer);
			if(getImportController().getDataAccess().isCSV())
				{
					UIHelper.printJSToogleOtherDatePattern(writer);
					UIHelper.printJSAddNewPattern(writer);
					UIHelper.printJSCheckAllNewDatePattern(writer);
				}
			UIHelper.printJSEncodingURLFunction(writer);
			UIHelper.printJSShowRowInformation(writer);
			
			// Read-only users outside the modal get a link that opens it, and every read-only view
			// also gets a script that disables all mapping fields.
			if(isGlobalMappingReadOnly && !isModalScreen )
				printModalMappingScreenLinkView(writer, false);
			if(isGlobalMappingReadOnly)
				printJSDisableAllFieldForMappingScreen(writer);
			if(isGlobalMappingReadWrite)
				UIHelper.printJSEnterPreference(writer);
			
		}

	@Override
	protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec)
		{
			// Without read-write access to configuration, the stored previous action is replaced
			// by the CSV or Excel single-table import page type, chosen by the data access format.
			// The back button below uses whichever value results.
			if(!isGlobalConfigurationReadWrite)
				{
					if(getImportController().getDataAccess().isCSV())
						this.contextState.setPreviousAction(PageType.IMPORT_CSV);
					else
						this.contextState.setPreviousAction(PageType.IMPORT_EXCEL_SINGLE_TABLE);
				}
			
				// The back button is always printed first. Simulation is added only when enabled,
				// and the import result button is always added.
				printFormButtonComponent(formSpec, this.contextState.getPreviousAction(), false);
				if(isDisplaySimulationButton)
					printFormButtonComponent(formSpec, PageType.IMPORT_SINGLE_TABLE_SIMULATION, true);
				printFormButtonComponent(formSpec, PageType.IMPORT_SINGLE_TABLE_RESULT, true);
		}

	/**
	 * Print JS go to next screen (import / simulation).
	 * @param request
	 * @param writer
	 * @throws AdixException
	 */
	@Override
	protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
		{
			// Emits the browser-side transitions for the simulation and import screens, in that
			// order.
			printJSGoScreen(writer, "ebx_addon_DEX_goScreenSimulation()");
			printJSGoScreen(writer,"ebx_addon_DEX_doImport()");
		}

	/**
	 * Print js validating field must be mapped
	 * @param request the http request
	 * @param writer writer
	 */
	@Override
	protected void printJSValidateNotMapping(HttpServletRequest request, UIServiceComponentWriter writer)
		{
		// The emitted function checks every visible, enabled mapping select in the first form and
		// skips the date-format selects. It first clears each select's mandatory note, then flags
		// the ones still left unmapped. It returns false when any select fails.
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_validNotMappedField()");
		writer.addJS("{");
		writer.addJS("var valid = true;");
		writer.addJS("var focusCol = '';");
		writer.addJS("var prefixSelect = 'selectMappingCol_';");
		writer.addJS("var prefixSelectDateFormat = 'selectDateFormat_';");
		writer.addJS("var prefixMandatory = 'noteMandatory_';");
		writer.addJS("var prefixBlock = 'block_';");
		writer.addJS("var groups = new Array();");
		writer.addJS("var frm = document.forms[0];");
		writer.addJS("var selectNodes = frm.getElementsByTagName('select');");
		writer.addJS("var len = selectNodes.length;");
		writer.addJS("for(var j=0; j<len; j++){");
			writer.addJS("var select = selectNodes[j];");
			writer.addJS("var selectId = select.id;");
			writer.addJS("if(selectId.indexOf(prefixSelectDateFormat)!=-1){");
				writer.addJS("continue;");
			writer.addJS("}");
			writer.addJS("if(select.style.display == 'none' || select.disabled==true){");
				writer.addJS("continue;");
			writer.addJS("}");

			// The note id comes from the select id, for example selectMappingCol_3 becomes
			// noteMandatory_3. JavaScript replace with a string swaps only the first occurrence of
			// the prefix.
			writer.addJS("var mandatoryId = selectId.replace(prefixSelect, prefixMandatory);");
			writer.addJS("var mandatory = document.getElementById(mandatoryId);");
			writer.addJS("if(mandatory){");
				writer.addJS("mandatory.style.display = 'none';");
				writer.addJS("mandatory.innerHTML='';");
			writer.addJS("}");
			writer.addJS("var option = select.options[select.selectedIndex].value;");

			writer.addJS("var check = ebx_addon_DEX_checkBlockFK(selectId, groups);");
			// A select fails only when it has a mandatory note, ebx_addon_DEX_checkBlockFK returns
			// a falsy value and the selected option's value is -1.
			writer.addJS("if(mandatory && !check && option==-1){");
				writer.addJS("mandatory.style.display = 'block';");
				writer.addJS("mandatory.innerHTML='");
				// The localized message is placed inside a single-quoted JavaScript string, so its
				// single quotes are escaped first.
				writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_ImportMapping_Label_YouMustSelectAColumn().formatMessage(getLocale())));
				writer.addJS("';");

				writer.addJS("valid = false;");
				// Only the first failing select is remembered for focus.
				writer.addJS("if(focusCol==''){");
					writer.addJS("focusCol = selectId;");
				writer.addJS("}");
			writer.addJS("}");
		writer.addJS("}");
		writer.addJS("if(!valid){");
			// The groups passed to ebx_addon_DEX_checkBlockFK during the loop are opened before
			// the first failing select is focused.
			writer.addJS("ebx_addon_DEX_openGroups(groups);");
			writer.addJS("document.getElementById(focusCol).focus();");
		writer.addJS("}");
		writer.addJS("return valid;");
		writer.addJS("}");
		}

	/**
	 * Print panel sampe data.
	 * @param request the http request
	 * @param writer writer
	 * @throws AdixException
	 */
	@Override
	protected void printRowSampleData(HttpServletRequest request,UIServiceComponentWriter writer) throws AdixException
		{
		// One sample block is printed per mapping table, in the map's iteration order. A single
		// preview div with key 0 follows, whatever the number of tables.
		Iterator<Map.Entry<Integer, MappingTable>> tblItr = getMapping().getMappingTables().entrySet().iterator();
		while (tblItr.hasNext())
		{
			Map.Entry<Integer, MappingTable> entry = tblItr.next();
			Integer keyTbl = entry.getKey();
			MappingTable mapTbl = entry.getValue();
			CommonMappingUIHelper.INSTANCE.printRowCommonSample(writer, this.getImportController().getDataAccess(), mapTbl,keyTbl,getFormHandling(),this.contextState);
		}

		this.printSampleDataPreviewDiv(writer, 0);
	}

	/** Print Div result for sample data
	 * @param writer
	 */
	private void printSampleDataPreviewDiv(UIServiceComponentWriter writer,int keyTbl)
	{
		// Writes an empty, hidden, fixed-position container whose id is previewContent_ plus the
		// key, for example previewContent_0.
		writer.add("<div");
		writer.add(" id=\"previewContent_"+keyTbl+"\"");
		writer.add(" style=\"display:none;");
		writer.add(" position:fixed;");
		writer.add(" border: 1px solid #000;");
		writer.add(" background-color: white;");
		writer.add(" padding: 5px;\">");
		writer.add("</div>");
	}
}
