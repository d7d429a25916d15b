/*
 * Renders the table-mapping step of a multi-table spreadsheet import and the browser script that
 * drives it. For each schema table it shows a select that picks the source sheet, an ignore
 * toggle, and starting row and column inputs, either shared by all sheets or per sheet.
 * checkRequest runs the server-side preparation: it checks permissions and, when arriving from the
 * file-select or configuration page, stores the form options in the session, reads the workbook's
 * sheets and fills the sheet-to-table mapping from a saved preference or automatically.
 * printSpecBody then writes the markup and the JavaScript, which find elements by a prefix
 * ("selectMappingSheet", "ignoreText", "info", "adix_data", "noteMandatory") plus the table's id
 * suffix, so generated ids and script lookups must stay in step. The two fields carry state
 * between these steps: an error flag set on back navigation, and the collapse-block ids gathered
 * while the table rows are printed.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.ImportExcelController;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills in CommonUI's overridden page methods; the permission flags read throughout
 * (isGlobalMappingReadWrite, isGlobalMappingReadOnly, isGlobalMappingHidden, isModalScreen,
 * isDisplaySimulationButton) and the mapping, controller and form-handling accessors are
 * inherited.
 */
public final class MappingTableUI extends CommonUI {
	/**
	 * Set only in checkRequest, when a back link finds an error message stored in the session;
	 * while true, printHeaderTable does not emit the script that restores the ignored state of
	 * tables.
	 */
	private boolean hasError;
	/**
	 * Maps each per-table "adix_data" div id to the expand-collapse block id the writer returned
	 * for it; filled while printContentTable runs, so printSpecBody must print the table container
	 * before passing this map to the collapse-expand script.
	 */
	private final Map<String, String> collapseBlockIds = new HashMap<String, String>();

	public MappingTableUI(AdixImportContextState contextState) {
		super(contextState);
		this.hasError = false;
	}

	/**
	 * Prepares the session state the page renders from; the file-select branch and the
	 * configuration branch each store form handling, reload sheets and rebuild the sheet mapping,
	 * and a back link instead clears transient session entries and surfaces any stored error.
	 */
	@Override
	protected void checkRequest(HttpServletRequest request) throws AdixException {
		this.getGlobalPermissionForImportScreen();
		this.checkIsModalScreen(request);
		// With no table to map, the request is rejected with the no-permission message instead of
		// rendering an empty page.
		if (this.getMapping().getTables().isEmpty()) {
			throw new AdixException(AdixErrorMessages.get_Import_Multiple_Nopermission());
		}

		// Only the first arrival from the file-select page initialises the form options; later
		// requests reuse what the session already holds.
		if (UIHelper.isFileSelectUI(this.contextState.getPreviousAction())) {
			if (this.getImportController().isUsingExistPrefFile()) {
				// With a saved preference, the options are loaded from the DEX store by the
				// preference's formatted primary key, flagged as Excel when the context is not CSV
				// and as multi-table per the import type.
				UIBeanHelperUtils.getInstance()
						.loadFormHandlingFromDEX(null, this.getFormHandling(),
								this.getPreference().getPrimaryKey().format(), !this.contextState.isCSV(),
								this.contextState.getImportType().isExcelForMultipleTables(), this.contextState
										.getServiceContext().getCurrentHome().getRepository());
				// The import mode is then derived from the user's permission combined with the
				// preference.
				this.getImportModeByPermissionAndPreference(this.getSession(), this.getPreference(),
						(ImportFormHandling) this.getFormHandling(), this.getImportController().getDataAccess()
								.isCSV());

			} else {
				// Without a preference, default CSV/Excel option values and an import mode based
				// on permission and defaults are used instead.
				UIBeanHelperUtils.getInstance().setDefaultImportedCSVOrExcelOptionValue(
						(ImportFormHandling) this.getFormHandling(), this.contextState);
				this.getImportModeByPermissionAndDefaultValues(this.getSession(),
						(ImportFormHandling) this.getFormHandling(), this.getImportController().getDataAccess()
								.isCSV());
				// The default starting position is one shared position for all sheets at row 1,
				// column 1; these are the values the "AllSheets" radio and its row and column
				// inputs show on first render.
				this.getFormHandling().setDataPositionOfEachSheet("AllSheets");
				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setRow(1);
				this.getFormHandling().getTemplateFormat().getDataFormatStyle().setColumn(1);
			}

			// The prepared options are saved to the session before loadSheetsOfExcelFile reads the
			// workbook with them.
			this.getImportController().getAdixSession().saveFormHandling(this.getFormHandling());

			((ImportExcelController)this.getImportController()).loadSheetsOfExcelFile(this.getMapping(),
					this.getFormHandling(), false);

			// The sheet-to-table mapping is taken from the preference when one is used, otherwise
			// computed by autoMappingSheetTable.
			if (this.getImportController().isUsingExistPrefFile()) {
				UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(
						this.getImportController().getDataAccess(), this.getMapping(), this.getPreference());

				// A mapping that MigrationUtils judges invalid aborts the request with the
				// cannot-retrieve-mapping error rather than rendering a partial mapping.
				if (MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping())) {
					throw new AdixException(
							DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
				}
			} else {
				((ImportMultipleController)this.getImportController()).autoMappingSheetTable(this.getMapping());
			}
		}

		// Coming forward from the configuration page (not via a back link), the submitted
		// configuration is saved first and the same session-save, sheet-load and mapping sequence
		// is repeated with the updated options.
		if (this.contextState.getPreviousAction().isImportConfiguration() && !isBackLink(request)) {
			this.saveConfiguration(request);
			this.getImportController().getAdixSession().saveFormHandling(this.getFormHandling());

			((ImportMultipleController)this.getImportController()).loadSheetsOfExcelFile(this.getMapping(),
					this.getFormHandling(), false);

			if (!this.getImportController().isUsingExistPrefFile()) {
				((ImportMultipleController)this.getImportController()).autoMappingSheetTable(this.getMapping());
			} else {
				UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(
						this.getImportController().getDataAccess(), this.getMapping(), this.getPreference());

				if (MigrationUtils.getInstance().isInvalidMappingSheetTable(this.getMapping())) {
					throw new AdixException(
							DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
				}
			}
		}

		// back link management
		if (this.isBackLink(request)) {
			// On a back link the stored "action" and "tblChangeMapping" session entries are
			// dropped; a stored error is shown on the page as an ERROR message, marks hasError and
			// is then removed from the session so it is shown once.
			this.getImportController().getAdixSession().releaseSession("action");
			this.getImportController().getAdixSession().releaseSession("tblChangeMapping");
			UserMessage error = this.getImportController().getAdixSession().getErrorMessage();
			if (error != null) {
				this.hasError = true;
				error.setSeverity(Severity.ERROR);
				this.contextState.getServiceContext().addMessage(error);
				this.getImportController().getAdixSession().releaseSession("error");
			}
		}
	}

	/**
	 * A hidden mapping writes nothing, not even the prevAction field; read-write or modal screens
	 * get the editable blocks, whose order matters because printContainerMappingSheetTbl fills
	 * collapseBlockIds before the collapse-expand script is generated from it.
	 */
	@Override
	protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {
		if (this.isGlobalMappingHidden) {
			return;
		}
		if (this.isGlobalMappingReadWrite || this.isModalScreen) {
			this.printStartingPositionOfContentInAllSheets(writer);
			this.printContainerMappingSheetTbl(request, writer);
			this.printRowMandatoryAll(writer);
			this.printContainerPreference(writer);
			this.printJSHiddenAllStartPositionBlocks(writer);
			UIHelper.printJSCreatingMappingCollapseExpandBlock(writer, this.collapseBlockIds);
			UIHelper.printJSValidateStartingPositionField(writer);
		}

		// The hidden prevAction field tells the next request which page it came from.
		this.printRowHiddenPage(writer, "prevAction",
				PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString());

		// Read-only users outside the modal only get a link to the modal mapping view, then every
		// field is disabled by script.
		if (this.isGlobalMappingReadOnly && !this.isModalScreen) {
			this.printModalMappingScreenLinkView(writer, false);
		}
		if (this.isGlobalMappingReadOnly) {
			this.printJSDisableAllFieldForMappingScreen(writer);
		}
		if (this.isGlobalMappingReadWrite) {
			UIHelper.printJSEnterPreference(writer);
		}
	}

	/**
	 * Points context help at the reference-guide section for the table-mapping page.
	 */
	@Override
	protected void setLinkHelp(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {
		this.contextState.getServiceContext().setContextSensitiveHelpURL(
				LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_TABLE_MAPPING_PAGE.getURL(this.contextState
						.getServiceContext()));
	}

	@Override
	protected UserMessage setTitle() {
		return AdixInfoMessages.get_Import_ImportConfiguration_Label_Template_StartingPositionOfContent();
	}

	/**
	 * Without read-write configuration rights, the back target is forced to the multiple-tables
	 * page and written into contextState before the back button is printed from it.
	 */
	@Override
	protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) {
		if (!this.isGlobalConfigurationReadWrite) {
			this.contextState.setPreviousAction(PageType.IMPORT_EXCEL_MULTIPLE_TABLES);
		}
		this.printFormButtonComponent(formSpec, this.contextState.getPreviousAction(), false);
		// Read-write mapping leads on to column mapping; otherwise the flow ends here with an
		// optional simulation button and the result button.
		if (this.isGlobalMappingReadWrite) {
			this.printFormButtonComponent(formSpec,
					PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN, true);
		} else {
			if (this.isDisplaySimulationButton) {
				this.printFormButtonComponent(formSpec,
						PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION, true);
			}
			this.printFormButtonComponent(formSpec,
					PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT, true);
		}
	}

	/**
	 * The forward script matches the footer buttons: column-mapping navigation for read-write
	 * users, otherwise the simulation and import go-screen functions.
	 */
	@Override
	protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {
		if (this.isGlobalMappingReadWrite) {
			this.printJSGoScreenMappingCol(writer);
		} else {
			this.printJSGoScreen(writer, "ebx_addon_DEX_goScreenSimulation()");
			this.printJSGoScreen(writer, "ebx_addon_DEX_doImport()");
		}
	}

	/**
	 * Writes the title, warnings, the link/unlink header and one row per table inside the
	 * "mapping_table" div, followed by the ignore-toggle and validation scripts that work on those
	 * rows.
	 */
	private void printContainerMappingSheetTbl(HttpServletRequest request, UIServiceComponentWriter writer)
			throws AdixException {
		try {

			final UserMessageRef titleLable;
			// The plain mapping title is used only for a read-only screen outside the modal; every
			// other case uses the mapping-table title.
			if (!this.isGlobalMappingReadWrite && !this.isModalScreen) {
				titleLable = AdixInfoMessages.get_Import_Multiple_Label_Title_Mapping();
			} else {
				titleLable = AdixInfoMessages.get_Import_Multiple_Label_Title_MappingTable();
			}
			CommonMappingUIHelper.INSTANCE.printTitle(writer, titleLable, "", false);
			// print warning messages
			this.printWarningMessages(writer);

			// The finally block closes the table row and this div even when rendering fails, so
			// the surrounding markup stays balanced.
			writer.add("<div").addSafeAttribute("id", "mapping_table").add(">");
			writer.startTableFormRow();

			this.printHeaderTable(request, writer, "mapping_table");
			this.printContentTable(writer);

		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endTableFormRow();
			writer.add("</div>");
		}
		this.printJSIgnoreToggle(writer);
		this.printJSValidMapping(writer);
	}

	/**
	 * Emits the "info_all" block with the "noteMandatory_all" note;
	 * ebx_addon_DEX_validateTableMapping shows it when no table is left to map.
	 */
	private void printRowMandatoryAll(UIServiceComponentWriter writer) {
		writer.add("<div id='");
		writer.add("info");
		writer.add("_");
		writer.add("all");
		writer.add("'>");
		UIHelper.printMandatoryField(writer, "noteMandatory" + "_" + "all",
				AdixInfoMessages.get_Import_Multiple_MappingTable_Label_MustSelectAtLeastTable());
		writer.add("</div>");
	}

	/**
	 * The trim helper script is always written; the save-preference row and its name validation
	 * and delete-option scripts only for read-write mapping, which is also the only case where
	 * ebx_addon_DEX_goScreenMappingCol calls ebx_addon_DEX_validatePreferenceName.
	 */
	private void printContainerPreference(UIServiceComponentWriter writer) throws AdixException {
		this.printJSTrimFunction(writer);
		if (this.isGlobalMappingReadWrite) {
			UIHelper.printRowSavePreferences(writer, this.getImportController().getAdixSession(),
					this.getPreference(), this.getImportController().isUsingExistPrefFile());
			UIHelper.printJSDoValidatePreferenceName(writer);
			UIHelper.printJSDisplayDeletePreferenceOption(writer);
		}
	}

	/**
	 * Writes the link/unlink-all and link/unlink-unmapped buttons for the container id, their
	 * scripts, and, when needed, a script that replays the saved ignored state.
	 */
	private void printHeaderTable(HttpServletRequest request, UIServiceComponentWriter writer, String id)
			throws AdixException {
		try {
			writer.startFormRow(new UIFormLabelSpec(""));
			writer.add("<div>");

			writer.add("<div");
			writer.addSafeAttribute("style", "float:left");
			writer.add(">");
			writer.add("<span>");
			writer.add(AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkAllTables());
			writer.add("</span>");
			CommonMappingUIHelper.INSTANCE.printButtonIgnoredAll(writer, id);
			writer.add("</div>");

			writer.add("<div");
			writer.addSafeAttribute("style", "float:left;margin-left:50px");
			writer.add(">");
			writer.add("<span>");
			writer.add(AdixInfoMessages.get_Ui_Mapping_Label_LinkOrUnlinkUnmappedTables());
			writer.add("</span>");
			CommonMappingUIHelper.INSTANCE.printButtonIgnoredUnmapped(writer, id);
			writer.add("</div>");

			writer.add("</div>");
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			writer.endFormRow();
		}

		UIHelper.printJSIgnoredAll(writer, true);
		UIHelper.printJSIgnoredUnmapped(writer, true);

		// defined which tables are ignored
		if (this.getImportController().isUsingExistPrefFile()
				|| (this.isBackLink(request) && !this.hasError)) {
			// Tables are restored as ignored when the mapping came from a preference, or on a back
			// link that carried no error.
			this.printJSLoadIgnoredAll(writer);
		}

	}

	/**
	 * Replays ignored tables by clicking each one's "unIgnore" element, so the page reaches the
	 * same hidden state through the normal toggle script; tables not ignored are left as rendered.
	 */
	private void printJSLoadIgnoredAll(UIServiceComponentWriter writer) {
		for (Map.Entry<Integer, MappingTable> entry : this.getMapping().getMappingTables().entrySet()) {
			Integer keyTbl = entry.getKey();
			MappingTable mapTable = entry.getValue();
			if (mapTable.isIgnored()) {
				String id = this.getCSSTblNameId("", keyTbl);
				writer.addJS("document.getElementById('" + "unIgnore" + id + "').click();");
			}
		}
	}

	/**
	 * One form row per schema table, labelled with the table label (made HTML-safe) and a pane
	 * showing its data path; read-only tables, per the session permission check, get only a
	 * disabled select, without ignore button, mandatory note or starting-position block.
	 */
	private void printContentTable(UIServiceComponentWriter writer) throws AdixException {
		for (SchemaNode nodeTbl : this.getMapping().getTables()) {
			List<Object[]> blockPanes = new ArrayList<Object[]>();
			String nodeTblName = AddonStringUtils.formatToSafeHtml(nodeTbl.getLabel(this.getLocale()));
			blockPanes.add(new Object[]{AdixInfoMessages.get_Adix_DataPath_Label(),
					nodeTbl.getPathInSchema().format()});

			UIFormLabelSpec lbl = UIHelper.getFormLabel(nodeTblName, nodeTblName, blockPanes);
			// indexOf returns the first position of the node, so the key equals the loop position
			// while getTables() holds each node once; the validation script relies on keys running
			// 0 to size-1.
			Integer indexNode = this.getMapping().getTables().indexOf(nodeTbl);

			try {
				writer.startFormRow(lbl);

				boolean isReadOnly = this.getImportController().getDataAccess()
						.checkPermissionSession(nodeTbl).isReadOnly();
				if (!isReadOnly) {
					this.printButtonIgnored(writer, indexNode);
				}
				this.printSelectMapping(writer, indexNode, isReadOnly);
				if (!isReadOnly) {
					this.printRowTblInfo(writer, indexNode);
					this.printStartingPositionOfContentInEachSheet(writer, indexNode);
				}
			} catch (Exception ex) {
				// An exception in one table's row is handed to
				// processAdixExceptionBeforeEndingComponent, and the finally still closes that
				// row.
				UIHelper.processAdixExceptionBeforeEndingComponent(ex);
			} finally {
				writer.endFormRow();
			}
		}

	}

	/**
	 * Builds the sheet select for one table; mappingSheetIndex stays -1 when the table has no
	 * mapping, which matches only the placeholder option.
	 */
	private void printSelectMapping(UIServiceComponentWriter writer, Integer keyTbl, boolean isReadOnly) {
		int mappingSheetIndex = -1;
		if (this.getMapping().getMappingTables().containsKey(keyTbl)) {
			mappingSheetIndex = this.getMapping().getMappingTables().get(keyTbl).getSheetIndex();
		}

		String id = this.getCSSTblNameId("selectMappingSheet", keyTbl);
		writer.add("<select name='");
		writer.add(id);
		writer.add("' id = '");
		writer.add(id);
		writer.add("'");
		if (isReadOnly) {
			writer.add("  disabled='disabled'");
		}
		writer.add(">");
		// The disabled placeholder carries value -1, the value the validation script treats as "no
		// sheet chosen"; it is marked selected, but a later option marked selected wins in a
		// single select, e.g. a stored sheet index 2 shows the option with value 2.
		writer.add("<option disabled='disabled' ");
		writer.add("value='");
		writer.add(-1);
		writer.add("' ");
		writer.add(" selected>");
		writer.add(AdixInfoMessages.get_Import_Multiple_MappingTable_Label_SelectTable());
		writer.add("</option>");
		// Read-only tables get no sheet options, so their disabled select holds only the
		// placeholder and validation skips them.
		if (!isReadOnly) {
			for (Map.Entry<Integer, String> entry : this.getMapping().getMappingSheet().entrySet()) {
				final Integer sheetIndex = entry.getKey();
				final String sheetName = entry.getValue();
				writer.add("<option value='");
				writer.add(sheetIndex.intValue());
				writer.add("' ");
				if (mappingSheetIndex == sheetIndex.intValue()) {
					writer.add(" selected");
				}
				writer.add(">");
				// The sheet index is written as a raw number while the sheet name goes through
				// addSafeInnerHTML.
				writer.addSafeInnerHTML(sheetName);
				writer.add("</option>");
			}
		}
		writer.add("</select>");
	}

	/**
	 * The "info" div wraps the "noteMandatory" note for this table; validation shows the note when
	 * the select still holds -1, and the ignore toggle hides the whole div.
	 */
	private void printRowTblInfo(UIServiceComponentWriter writer, Integer keyTbl) {
		writer.add("<div id='");
		writer.add(this.getCSSTblNameId("info", keyTbl));
		writer.add("'>");
		UIHelper.printMandatoryField(writer,
				this.getCSSTblNameId("noteMandatory", keyTbl),
				AdixInfoMessages.get_Import_Multiple_MappingTable_Label_MustSelectTable());
		writer.add("</div>");
	}

	/**
	 * The ignore button uses the bare id suffix, the same one appended to the select, info and
	 * data-block prefixes, so ebx_addon_DEX_doIgnore can reach all of them from one argument.
	 */
	private void printButtonIgnored(UIServiceComponentWriter writer, Integer keyTbl) {
		String id = this.getCSSTblNameId("", keyTbl);
		this.printCommonButtonIgnored(writer, id, false,
				AdixInfoMessages.get_Import_Multiple_MappingTable_Label_IgnoreThisTable());
	}

	/**
	 * Defines ebx_addon_DEX_doIgnore: ignoring hides the select, info block and per-sheet position
	 * block and shows the "ignoreText" element; un-ignoring reverses this, but the per-sheet block
	 * reappears only when the "AllSheets" radio exists and is unchecked. The "ignoreText" element
	 * is used without a null check, so it must exist for every id passed in.
	 */
	private void printJSIgnoreToggle(UIServiceComponentWriter writer) {
		writer.addJS("function ebx_addon_DEX_doIgnore(columnIdentity, isIgnore){");
		writer.addJS("var field = document.getElementById('selectMappingSheet'+columnIdentity);");
		writer.addJS("var ignoretext = document.getElementById('ignoreText'+columnIdentity);");
		writer.addJS("var infoGroup = document.getElementById('info'+columnIdentity);");
		writer.addJS("var dataPosition = document.getElementById('adix_data'+columnIdentity);");
		writer.addJS("var dataPositionAllSheet = document.getElementById('AllSheets');");
		writer.addJS("if(isIgnore)");
		writer.addJS("{");
		writer.addJS("if(field != null)");
		writer.addJS("field.style.display='none';");
		writer.addJS("ignoretext.style.display='inline-block';");
		writer.addJS("if(infoGroup != null)");
		writer.addJS("infoGroup.style.display = 'none';");
		writer.addJS("if(dataPosition != null)");
		writer.addJS("dataPosition.style.display = 'none';");
		writer.addJS("}");
		writer.addJS("else");
		writer.addJS("{");
		writer.addJS("if(field != null)");
		writer.addJS("field.style.display='inline-block';");
		writer.addJS("ignoretext.style.display='none';");
		writer.addJS("if(infoGroup != null)");
		writer.addJS("infoGroup.style.display = 'block';");
		writer.addJS("if(dataPosition != null){");
		writer.addJS("if(dataPositionAllSheet != null && !dataPositionAllSheet.checked){");
		writer.addJS("dataPosition.style.display = 'block';");
		writer.addJS("}else{");
		writer.addJS("dataPosition.style.display = 'none';");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");
	}

	/**
	 * Generates ebx_addon_DEX_validateTableMapping, which checks every table's select and starting
	 * position in the browser and returns false on any failure.
	 */
	private void printJSValidMapping(UIServiceComponentWriter writer) throws AdixException {
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_validateTableMapping");
		writer.addJS("(" + ")");
		writer.addJS("{");
		// Before the rest of the script is written, the file name (lower-cased, or an empty string
		// when there are no options or no name) must pass the controller's extension check,
		// otherwise a file-not-found error is thrown.
		boolean	invalidFileName = !this.getImportController().checkFileExtension(
				this.getFormHandling() != null && !AddonStringUtils.isEmpty(this.getFormHandling().getFileName()) ? this
						.getFormHandling().getFileName().toLowerCase() : "");
		if(invalidFileName){
			throw new AdixException(AdixErrorMessages.get_Exceptions_FileNotFound(null));		
		}
		writer.addJS("var dataPositionAllSheets="+"document.getElementById('AllSheets').checked;");
		// The Excel 2007 flag from the file name selects which row and column limits the
		// starting-position checks apply.
		UIHelper.printJSDeclaringStartingPositionVariables(writer, FileUtils.getInstance().isExcel2007(
				this.getFormHandling().getFileName()));
		writer.addJS("var valid=true;");
		writer.addJS("var count=0;");
		writer.addJS("var focusIndex=-1;");
		// The id list is the table indexes in order, e.g. three tables give "var arrId = [0, 1,
		// 2];".
		int size = this.getMapping().getTables().size();
		StringBuilder builder = new StringBuilder("var arrId = [");
		for (int i = 0; i < size; i++) {
			if (i > 0) {
				builder.append(", ");
			}
			builder.append(i);
		}
		builder.append("];");
		writer.addJS(builder.toString());
		writer.addJS("var size=arrId.length;");
		writer.addJS("for(var i=0;i<size;i++){");
		writer.addJS("var id='_'+arrId[i];");

		writer.addJS("var select = document.getElementById('");
		writer.addJS("selectMappingSheet'+id);");
		// The selected value is read before the skip check, so a select element must exist for
		// every index; hidden (ignored) or disabled (read-only) selects are only counted toward
		// count.
		writer.addJS("var option=select.options[select.selectedIndex].value;");
		writer.addJS("if(select.style.display=='none' || select.disabled){");
		writer.addJS("count++;");
		writer.addJS("continue;");
		writer.addJS("}");
		writer.addJS("var info = document.getElementById('noteMandatory'+id);");
		writer.addJS("info.style.display='none';");

		// A select left on -1 fails validation, shows its note, and only the first such select
		// takes focus.
		writer.addJS("if(option==");
		writer.addJS("-1){");
		writer.addJS("valid=false;");
		writer.addJS("info.style.display='block';");
		writer.addJS("if(focusIndex==-1){");
		writer.addJS("focusIndex=arrId[i];");
		writer.addJS("select.focus();");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("var dataPositionBlock = document.getElementById('adix_data'+id);");
		// The per-sheet starting position is checked only when its block is visible and the shared
		// "AllSheets" position is not chosen.
		writer.addJS("if (dataPositionBlock && dataPositionBlock.style.display!='none' && !dataPositionAllSheets){");
		writer.addJS("var dataPositionRow = document.getElementById('adix_data_row'+id);");
		writer.addJS("var dataPositionRowMandatory = document.getElementById('adix_data_rowMandatory'+id);");
		writer.addJS("var dataPositionColumn = document.getElementById('adix_data_column'+id);");
		writer.addJS("var dataPositionColumnMandatory = document.getElementById('adix_data_columnMandatory'+id);");
		writer.addJS("var validRow=ebx_addon_DEX_validateStartingPositionField(dataPositionRow, dataPositionRowMandatory, ");
		writer.addJS("isExcel2007, maxValueExcel2007OfRow,maxValueExcel2003OfRow,mandatoryMsgOfRow, ");
		writer.addJS("invalidNumerMsgOfRow,maxValueExcel2007MsgOfRow,maxValueExcel2003MsgOfRow);");
		writer.addJS("var validColumn=ebx_addon_DEX_validateStartingPositionField(dataPositionColumn, dataPositionColumnMandatory, ");
		writer.addJS("isExcel2007, maxValueExcel2007OfColumn,maxValueExcel2003OfColumn,mandatoryMsgOfColumn, ");
		writer.addJS("invalidNumerMsgOfColumn,maxValueExcel2007MsgOfColumn,maxValueExcel2003MsgOfColumn);");
		writer.addJS("if (!validRow || !validColumn){");
		writer.addJS("\t\tvalid=false;");
		// A failing per-sheet block is expanded through the collapse block looked up for its
		// "adix_data" id, so the error text is visible.
		writer.addJS("\t\tvar collapseExpandBlockId = ebx_addon_DEX_getCollapseExpandBlock('adix_data'+id);");
		writer.addJS("\t\tif (!ebx_addon_DEX_isEmpty(collapseExpandBlockId)){");
		writer.addJS_setExpandCollapseBlockExpanded("collapseExpandBlockId", "true");
		writer.addJS("\t\t}");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("var infoAll = document.getElementById('noteMandatory_all');");
		writer.addJS("infoAll.style.display='none';");
		// When every table is skipped, e.g. three tables with two ignored and one read-only give
		// count 3 equal to size 3, the form is invalid and the "noteMandatory_all" note is shown.
		writer.addJS("if(count==size){");
		writer.addJS("valid=false;");
		writer.addJS("infoAll.style.display='block';");
		writer.addJS("}");
		
		writer.addJS("var dataPositionBlockOfAllSheets = document.getElementById('adix_data_allSheets');");
		writer.addJS("var rowOfAllSheets = document.getElementById('adix_data_row_allSheets');");
		writer.addJS("var rowMandatoryOfAllSheets = document.getElementById('adix_data_rowMandatory_allSheets');");
		writer.addJS("var columnOfAllSheets = document.getElementById('adix_data_column_allSheets');");
		writer.addJS("var columnMandatoryOfAllSheets = document.getElementById('adix_data_columnMandatory_allSheets');");

		// The shared starting position is checked only while the "AllSheets" radio is checked and
		// its block is visible; a failure forces the block to display.
		writer.addJS("if (dataPositionBlockOfAllSheets && dataPositionBlockOfAllSheets.style.display!='none' && dataPositionAllSheets){");
		writer.addJS("var validRowOfAllSheets=ebx_addon_DEX_validateStartingPositionField(rowOfAllSheets, rowMandatoryOfAllSheets, ");
		writer.addJS("isExcel2007, maxValueExcel2007OfRow,maxValueExcel2003OfRow,mandatoryMsgOfRow, ");
		writer.addJS("invalidNumerMsgOfRow,maxValueExcel2007MsgOfRow,maxValueExcel2003MsgOfRow);");

		writer.addJS("var validColumnOfAllSheets=ebx_addon_DEX_validateStartingPositionField(columnOfAllSheets, columnMandatoryOfAllSheets, ");
		writer.addJS("isExcel2007, maxValueExcel2007OfColumn,maxValueExcel2003OfColumn,mandatoryMsgOfColumn, ");
		writer.addJS("invalidNumerMsgOfColumn,maxValueExcel2007MsgOfColumn,maxValueExcel2003MsgOfColumn);");

		writer.addJS("if (!validRowOfAllSheets || !validColumnOfAllSheets){");
		writer.addJS("\t\tvalid=false;");
		writer.addJS("    \tdataPositionBlockOfAllSheets.style.display='block';");
		writer.addJS("\t\t}");
		writer.addJS("}");
		writer.addJS("return valid;");
		writer.addJS("}");

	}

	/**
	 * Generates ebx_addon_DEX_goScreenMappingCol: the form is submitted to the column-mapping page
	 * only when both the table-mapping and preference-name validations pass; otherwise nothing
	 * happens.
	 */
	private void printJSGoScreenMappingCol(UIServiceComponentWriter writer) throws AdixException {
		// create a function for link to Mapping column UI screen
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_goScreenMappingCol");
		writer.addJS("()");
		writer.addJS(" {");
		// check valid in table mapping and preference name screen
		writer.addJS("if(ebx_addon_DEX_validateTableMapping() && ebx_addon_DEX_validatePreferenceName()){");
		writer.addJS("var frm = document.forms[0];");
		writer.addJS("frm.action = '");
		writer.addJS(this.contextState.getServiceContext().getURLForIncludingResource(
				UIHelper.getURLForAction(PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString())));
		writer.addJS("';");
		writer.addJS("frm.submit();");
		writer.addJS("}else{");
		writer.addJS("return;");
		writer.addJS("}");
		writer.addJS("}");
	}
	
	
	/**
	 * Writes one table's per-sheet starting-position block; the outer div is hidden unless the
	 * form options ask for a position per sheet, and the block's collapse id is recorded in
	 * collapseBlockIds under the div id.
	 */
	private void printStartingPositionOfContentInEachSheet(UIServiceComponentWriter writer,
			Integer keyTable)  throws AdixException{
		final String dataId = UIHelper.getCSSNameId("adix_data", keyTable);
		writer.add("<div id='");
		writer.add(dataId);
		writer.add("' ");
		// Missing form options are treated as a shared position, so the per-sheet block starts
		// hidden.
		if(this.getFormHandling()==null||!this.getFormHandling().isDataPositionOfEachSheet()){
			writer.add(" style='display:none' ");
		} 
		writer.add(" >");
		final String rowId = UIHelper.getCSSNameId("adix_data_row", keyTable);
		final String rowMandatoryId = UIHelper.getCSSNameId("adix_data_rowMandatory", keyTable);
		final String columnId = UIHelper.getCSSNameId("adix_data_column", keyTable);
		final String columnMandatoryId = UIHelper.getCSSNameId("adix_data_columnMandatory", keyTable);
		try {
			String colspanse_block_id = writer.startExpandCollapseBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StartingPosition(), false);
			this.collapseBlockIds.put(dataId, colspanse_block_id);
			try {
				writer.startTableFormRow();
				final MappingTable mappingTable = this.getMapping().getMappingTables().get(keyTable);
				// Row and column inputs are prefilled from the table's own template format, or
				// from null when the table has no mapping entry yet.
				printStartPositionOfRow(writer, rowId, rowMandatoryId, null, mappingTable==null?null:mappingTable.getTemplateFormat());
				printStartPositionOfColumn(writer, columnId, columnMandatoryId, null, mappingTable==null?null:mappingTable.getTemplateFormat());
			} finally{
				writer.endTableFormRow();
			}
		} catch (Exception ex) {
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		} finally {
			// The nested finally blocks close the table row, then the expand-collapse block, then
			// the div, in that order, even on failure.
			writer.endExpandCollapseBlock();
			writer.add("</div>");
		}
	}
	
	/**
	 * Writes the two radios, both named "AllSheets" with values "AllSheets" and "EachSheet",
	 * exactly one checked according to isDataPositionOfEachSheet, followed by the shared row and
	 * column block "adix_data_allSheets" prefilled from the form's template format.
	 */
	private void printStartingPositionOfContentInAllSheets(UIServiceComponentWriter writer)  throws AdixException{
		final UserMessage[] block = { AdixInfoMessages.get_Import_Multiple_MappingTable_Label_ChooseStartingPosition()};
		final List<Object[]> blockPanes = new ArrayList<Object[]>();
		blockPanes.add(block);
		final UIFormLabelSpec lbl = UIHelper.getFormLabel(AdixInfoMessages.get_Import_Multiple_MappingTable_Label_ChooseStartingPosition(),
				AdixInfoMessages.get_Import_Multiple_MappingTable_Label_ChooseStartingPositionTooltip(),
				blockPanes);
		try {
			writer.startFormRow(lbl);
			writer.add("<span style='display: inline-block;width: 130px;'><input name='"
					+ "AllSheets"
					+ "' type='radio' value='"
					+ "AllSheets"
						+ "' id='"
						+ "AllSheets"
						+ "' ");
			if(!this.getFormHandling().isDataPositionOfEachSheet()){
				writer.add(" checked='checked' ");
			}
			// Clicking "AllSheets" passes true to ebx_addon_DEX_hiddenAllStartPositionBlocks and
			// "EachSheet" passes false.
			writer.add(" onclick='ebx_addon_DEX_hiddenAllStartPositionBlocks(true)'");
			writer.add("/>");
			writer.add("<label for='");
			writer.add("AllSheets");
			writer.add("'>");
			writer.add(AdixInfoMessages.get_Import_Multiple_MappingTable_Label_AllSheets());
			writer.add("</label></span>");
			writer.add("<input name='"
					+ "AllSheets"
					+ "' type='radio' value='"
					+ "EachSheet"
						+ "' id='"
						+ "EachSheet"
						+ "' ");
			if(this.getFormHandling().isDataPositionOfEachSheet()){
				writer.add(" checked='checked' ");
			}
			writer.add(" onclick='ebx_addon_DEX_hiddenAllStartPositionBlocks(false)'");
			writer.add("/>");
			writer.add("<label for='");
			writer.add("EachSheet");
			writer.add("'>");
			writer.add(AdixInfoMessages.get_Import_Multiple_MappingTable_Label_EachSheet());
			writer.add("</label>");
		} finally{
			writer.endFormRow();
		}
		
		// The shared block is written outside the form row and starts hidden when a position per
		// sheet is chosen.
		writer.add("<div id='adix_data_allSheets' ");
		if (this.getFormHandling().isDataPositionOfEachSheet()) {
				writer.add(" style='display:none' ");
		}
		writer.add(" >");
		printStartPositionOfRow(writer, "adix_data_row_allSheets",
				"adix_data_rowMandatory_allSheets",
				null,
				this.getFormHandling().getTemplateFormat());
		printStartPositionOfColumn(writer, "adix_data_column_allSheets",
				"adix_data_columnMandatory_allSheets",
				null,
				this.getFormHandling().getTemplateFormat());
		writer.add("</div>");
	}
	
	/**
	 * Generates ebx_addon_DEX_hiddenAllStartPositionBlocks: for each select in the first form, the
	 * id suffix is taken from the last underscore, e.g. "selectMappingSheet_2" gives "_2", and
	 * used to find that table's data block and ignore text.
	 */
	private void printJSHiddenAllStartPositionBlocks(UIServiceComponentWriter writer){
		writer.addJS("function ebx_addon_DEX_hiddenAllStartPositionBlocks(isHidden)");
		writer.addJS("{");
		writer.addJS("var blockAllSheets=document.getElementById('adix_data_allSheets');");
		writer.addJS("var dataPositionAllSheet = document.getElementById('AllSheets');");
		writer.addJS("var checkedEachSheet = dataPositionAllSheet!=null && !dataPositionAllSheet.checked;");
		writer.addJS("var frm = document.forms[0];");
        writer.addJS("var selectNodes = frm.getElementsByTagName('select');");
        writer.addJS("var total = selectNodes.length;");
        writer.addJS("for(var i=0; i<total; i++){");
        writer.addJS("var e = selectNodes[i];");
        writer.addJS("var eID = e.id;");
        writer.addJS("var id = eID.substring(eID.lastIndexOf('_'));");
        writer.addJS("var dataPosition = document.getElementById('adix_data'+id);");
        writer.addJS("var ignoretext = document.getElementById('ignoreText'+id);");
        // Selects without a per-sheet block or ignore text, such as read-only tables, are skipped.
        writer.addJS("if(dataPosition == null || ignoretext == null) continue;");
        // true hides every per-sheet block and shows the shared one; false shows a per-sheet block
        // only when "EachSheet" is chosen and the table is not ignored, and hides the shared
        // block.
        writer.addJS("if(isHidden){");
        writer.addJS("\tdataPosition.style.display='none';");
        writer.addJS("}else {");
        writer.addJS("\tif (checkedEachSheet && ignoretext.style.display=='none'){");
        writer.addJS("\t\tdataPosition.style.display='block';");
        writer.addJS("\t}else{");
        writer.addJS("\t\tdataPosition.style.display='none';");
        writer.addJS("\t};");
        writer.addJS("};");
        writer.addJS("}");
        writer.addJS("if (isHidden) {");
        writer.addJS("blockAllSheets.style.display='block';");
        writer.addJS("} else {");
        writer.addJS("blockAllSheets.style.display='none';");
        writer.addJS("};");
        writer.addJS("}");
	}
	
	/**
	 * Warnings are printed only when a reference sheet exists and its warning list is not empty.
	 */
	private void printWarningMessages(UIServiceComponentWriter writer) {
		if (this.getMapping().getReferenceSheet() == null) {
			return;
		}

		UserMessageList warningMsg = this.getMapping().getReferenceSheet().getWarningMessages();

		if (warningMsg.isEmpty()) {
			return;
		}

		CommonMappingUIHelper.INSTANCE.printWarningMessages(writer, warningMsg, false);
	}
	

}
