/*
 * Renders the export page that maps each schema table of the current mapping to a target sheet.
 * Each table row gets an ignore toggle, a sheet dropdown with an "other" free-text name, an export
 * view selector and a mandatory note. The page also has ignore-all and ignore-unmapped buttons,
 * reference-sheet warnings and optional preference saving. checkRequest applies permissions and,
 * on a back link, re-shows an error stored in the session and sets hasError, which
 * printHeaderTable later reads. The generated ebx_addon_DEX_validateTableMapping gates
 * ebx_addon_DEX_goScreenMappingCol, which submits the form to the column-mapping page.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.ReferenceSheet;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class ExportMappingTableUI extends UIExportMapping {

    /**
     * True only after checkRequest re-displayed a session error on a back link; printHeaderTable
     * then skips replaying ignored tables unless a preference is loaded.
     */
    private boolean hasError;
    /**
     * Handed to the collapse/expand script printed at the end of printSpecBody.
     */
    private final Map<String, String> collapseBlockIds = new HashMap<>();

    public ExportMappingTableUI(AdixExportContextState contextState)
        throws AdixException {
        super(contextState);
        hasError = false;
    }

    @Override
    protected void checkRequest(HttpServletRequest request)
        throws AdixException {
        getGlobalPermissionForExportScreen();
        checkIsModalScreen(request);
        // Configuration setup runs only on a fresh entry; a back link skips it so the state
        // already held in the session is kept.
        if (isConfigurationUI(contextState.getCurrentPageType()) && !isBackLink()) {
            getFormHandingByGlobalPermissionConfigurationScreen(request, getFormHandling(), getExportController().getDataAccess());
            addDateTimePattern(contextState.getExportType());
            getExportController().getAdixSession().saveMappingForExport(null);
        }
        // On a back link, the "action" and "tblChangeMapping" session entries are released before
        // any stored error is read.
        if (isBackLink()) {
            getExportController().getAdixSession().releaseSession("action");
            getExportController().getAdixSession().releaseSession("tblChangeMapping");

            // re-display an error stored in the session
            UserMessage error = getExportController().getAdixSession().getErrorMessage();
            if (error != null) {
                hasError = true;
                // The stored message is forced to ERROR severity, whatever severity it was saved
                // with.
                error.setSeverity(Severity.ERROR);
                contextState.getServiceContext().addMessage(error);
                // The "error" entry is released only after the message has been added to the
                // service context.
                getExportController().getAdixSession().releaseSession("error");
            }
        }
    }

    @Override
    protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer)
        throws AdixException {
        // A hidden global mapping prints nothing, not even the scripts, so no validation function
        // exists on the page.
        if (isGlobalMappingHidden) {
            return;
        }
        // Warnings come first, so they appear above the mapping table.
        printWarningMessages(writer, getMapping().getReferenceSheet());
        printContainerMappingSheetTbl(writer);
        printRowMandatoryAll(writer);
        if (contextState.isManagePreferenceDisplayed()) {
            printContainerPreference(writer);
        }

        // Writes a hidden row named prevAction holding this page type's string.
        getExportMappingHelper().printRowHiddenPage(writer, "prevAction",
                PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString());
        UIHelper.printJSCreatingMappingCollapseExpandBlock(writer, collapseBlockIds);
        printJSToggleOtherTargetName(writer);
        printJSValidateAllOthersInput(writer);
        printJSValidateName(request, writer);
        // Read-only disables every field after all widgets and scripts are in place; read-write
        // instead adds the preference Enter-key handler.
        if (isGlobalMappingReadOnly) {
            printJSDisableAllFieldForMappingScreen(writer);
        }
        if (isGlobalMappingReadWrite) {
            UIHelper.printJSEnterPreference(writer);
        }
    }

    @Override
    protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) {
        // Two buttons are added: one for the current page type (last argument false) and one for
        // the column-mapping page (last argument true).
        printFormButtonComponent(formSpec, contextState.getCurrentPageType(), false);
        printFormButtonComponent(formSpec, PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN, true);
    }

    @Override
    protected void printJSBackScreen(HttpServletRequest request, UIServiceComponentWriter writer) {
        printJSGoBackScreen(writer, contextState.getCurrentPageType());
    }

    @Override
    protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer)
        throws AdixException {
        // Defines ebx_addon_DEX_goScreenMappingCol, the submit path to the column-mapping page.
        printJSGoScreenMappingCol(writer);
    }

    //<editor-fold desc="Table Container Mapping Sheet">
    private void printContainerMappingSheetTbl(UIServiceComponentWriter writer) throws AdixException {
        // The finally block closes the row and the "mapping_table" div even when the header or a
        // table row fails, so the surrounding HTML stays balanced.
        try {
            writer.add("<div").addSafeAttribute("id", "mapping_table").add(">");
            writer.startTableFormRow();
            printHeaderTable(writer, "mapping_table");
            printContentTable(writer);
        } catch (Exception ex) {
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        } finally {
            writer.endTableFormRow();
            writer.add("</div>");
        }
        // These scripts define ebx_addon_DEX_doIgnore and ebx_addon_DEX_validateTableMapping,
        // which look up the per-table elements written above by id.
        printJSIgnoreToggle(writer);
        printJSValidMapping(writer);
    }

    private void printRowMandatoryAll(UIServiceComponentWriter writer) {
        // Builds the id "info_all" in two pieces; the noteMandatory_all span inside is shown by
        // the validation script when every table is skipped.
        writer.add("<div id='info");
        writer.add("_all'>");
        UIHelper.printMandatoryField(writer, "noteMandatory_all",
                AdixInfoMessages.get_Import_Multiple_MappingTable_Label_MustSelectAtLeastTable());
        writer.add("</div>");
    }

    private void printContainerPreference(UIServiceComponentWriter writer) throws AdixException {
        getExportMappingHelper().printJSTrimFunction(writer);
        UIHelper.printRowSavePreferences(writer, getExportController().getAdixSession(), getPreference(),
                getExportController().isUsingExistPrefFile());
        UIHelper.printJSDoValidatePreferenceName(writer);
        UIHelper.printJSDisplayDeletePreferenceOption(writer);
    }

    /**
     * Writes one label-less row with two floated groups: link or unlink all tables, and link or
     * unlink only unmapped tables.
     */
    private void printHeaderTable(UIServiceComponentWriter writer, String id) throws AdixException {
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
        // Ignored states are replayed on a back link, provided no error was shown or a preference
        // is loaded, and always on the multiple-tables page type. Example: a back link with
        // hasError true and no preference replays nothing.
        if ((isBackLink() && (!hasError || getPreference() != null)) || contextState.getCurrentPageType().isExportExcelMultipleTables()) {
            printJSLoadIgnoredAll(writer);
        }

    }

    /**
     * Each mapping table marked ignored gets a script line that clicks its 'unIgnore' element, so
     * the page's own button handler applies the stored state. The id comes from the same
     * empty-prefix getCSSTblNameId call that printButtonIgnored uses.
     */
    private void printJSLoadIgnoredAll(UIServiceComponentWriter writer) {
        for (Map.Entry<Integer, MappingTable> entry : getMapping().getMappingTables().entrySet()) {
            Integer keyTbl = entry.getKey();
            MappingTable mapTable = entry.getValue();
            if (mapTable.isIgnored()) {
                String tblId = getExportMappingHelper().getCSSTblNameId("", keyTbl);
                writer.addJS("document.getElementById('unIgnore" + tblId + "').click();");
            }
        }
    }

    private void printContentTable(UIServiceComponentWriter writer) throws AdixException {
        // Each table's position in getTables() is its key for the mapping tables and for every
        // element id, and the validation script relies on this when it builds arrId from 0 to
        // size-1.
        for (SchemaNode nodeTbl : getMapping().getTables()) {
            List<Object[]> blockPanes = new ArrayList<>();
            String nodeTblName = AddonStringUtils.formatToSafeHtml(nodeTbl.getLabel(getLocale()));
            // The label tooltip block shows the table's data path in the schema.
            blockPanes.add(new Object[] {AdixInfoMessages.get_Adix_DataPath_Label(), nodeTbl.getPathInSchema().format()});

            UIFormLabelSpec lbl = UIHelper.getFormLabel(nodeTblName, nodeTblName, blockPanes);
            // indexOf does a linear search and returns the first match, so the key equals the loop
            // position only while the list holds no repeated node.
            Integer indexNode = this.getMapping().getTables().indexOf(nodeTbl);
            try {
                writer.startFormRow(lbl);
                boolean isHidden = getExportController().getDataAccess().checkPermissionSession(nodeTbl).isHidden();
                // A hidden table leaves through continue, but the finally still closes the row
                // started above, so it shows as a labelled empty row. This also means isHidden is
                // false whenever printSelectMapping is reached.
                if (isHidden) {
                    continue;
                }

                printButtonIgnored(writer, indexNode);
                printSelectMapping(writer, indexNode, isHidden);
                printExportViewComponent(nodeTbl, indexNode, writer);
                printRowTableInfo(writer, indexNode);
            } catch (Exception ex) {
                UIHelper.processAdixExceptionBeforeEndingComponent(ex);
            } finally {
                writer.endFormRow();
            }
        }
    }

    private void printSelectMapping(UIServiceComponentWriter writer, Integer keyTbl, boolean isReadOnly) {
        // -1 means the table has no mapping yet, so no real option is preselected and the
        // placeholder stays selected.
        int mappingSheetIndex = -1;
        if (this.getMapping().getMappingTables().containsKey(keyTbl)) {
            mappingSheetIndex = this.getMapping().getMappingTables().get(keyTbl).getSheetIndex();
        }

        String id = getExportMappingHelper().getCSSTblNameId("selectMappingSheet", keyTbl);
        writer.add("<select");
        writer.addSafeAttribute("name", id);
        writer.addSafeAttribute("id", id);
        writer.addSafeAttribute("onchange", "ebx_addon_DEX_showNameInput(this)");
        if (isReadOnly) {
            writer.add("  disabled='disabled'");
        }
        writer.add(">");

        // default option
        writer.add("<option disabled='disabled' ");
        writer.add("value='");
        writer.add(-1);
        writer.add("' ");
        writer.add(" selected>");
        writer.add(AdixInfoMessages.get_Import_Multiple_MappingTable_Label_SelectTable());
        writer.add("</option>");

        // In read-only mode only the placeholder is listed.
        if(!isReadOnly) {
            for (Map.Entry<Integer, String> entry : this.getMapping().getMappingSheet().entrySet()) {
                Integer sheetIndex = entry.getKey();
                String sheetName = entry.getValue();

                writer.add("<option value='");
                writer.add(sheetIndex.intValue());
                writer.add("' ");

                // Example: a mapping whose sheet index is 2 marks the option with value 2 as
                // selected.
                if (mappingSheetIndex == sheetIndex.intValue()) {
                    writer.add(" selected");
                }
                writer.add(">");
                writer.addSafeInnerHTML(sheetName);
                writer.add("</option>");
            }

            // Value -3 is the "other" choice; the validation and ignore scripts treat -3 as "use
            // the free-text name input".
            writer.add("<option value='" + String.valueOf(-3) + "'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
            writer.add("</option>");
        }
        writer.add("</select>");
        writer.add("&nbsp;");

        // The text input has the same name as the select, so both are submitted under that name.
        // It starts hidden, and its class "otherTargetName" is how the validation script collects
        // every free-text name.
        writer.add("<input");
        writer.addSafeAttribute("maxlength", "31");
        writer.addSafeAttribute("type", "text");
        writer.addSafeAttribute("name", id);
        writer.addSafeAttribute("class", "otherTargetName");
        // errorspanid names the span where a duplicate-name error for this input is written.
        writer.addSafeAttribute("errorspanid", UIHelper.getCSSNameId("noteMandatory", keyTbl));
        writer.addSafeAttribute("id", "input_" + id);
        writer.addSafeAttribute("style", "width:auto; display: none");
        writer.addSafeAttribute("onblur", "ebx_addon_DEX_validateTargetSheetName(this,'" + UIHelper.getCSSNameId("noteMandatory", keyTbl) + "');");
        writer.add(">");
    }

    /**
     * The 'info' div is hidden and shown by ebx_addon_DEX_doIgnore; the 'noteMandatory' field
     * inside it is what validation shows when no sheet is chosen.
     */
    private void printRowTableInfo(UIServiceComponentWriter writer, Integer keyTbl) {
        writer.add("<div id='");
        writer.add(getExportMappingHelper().getCSSTblNameId("info", keyTbl));
        writer.add("'>");
        UIHelper.printMandatoryField(writer, getExportMappingHelper().getCSSTblNameId("noteMandatory", keyTbl),
                AdixInfoMessages.get_Import_Multiple_MappingTable_Label_MustSelectTable());
        writer.add("</div>");
    }

    private void printButtonIgnored(UIServiceComponentWriter writer, Integer keyTbl) {
        String id = getExportMappingHelper().getCSSTblNameId("", keyTbl);
        getExportMappingHelper().printCommonButtonIgnored(writer, id, false,
                AdixInfoMessages.get_Import_Multiple_MappingTable_Label_IgnoreThisTable());
    }

    /**
     * Writes a label and export view dropdown with id prefix DEX_ExportView; a table the data
     * access cannot resolve gets neither, which is why the scripts null-check that element.
     */
    private void printExportViewComponent(SchemaNode nodeTbl, Integer keyTbl, UIServiceComponentWriter writer)
            throws DataExchangeException, AdixException {
        AdaptationTable adaptationTable = getExportController().getDataAccess().getTable(nodeTbl.getPathInSchema());
        if (adaptationTable == null) {
            return;
        }

        String id = getExportMappingHelper().getCSSTblNameId("DEX_ExportView", keyTbl);
        MappingTable mappingTable = this.getMapping().getMappingTables().get(keyTbl);
        // A table without a mapping entry starts from a null view id, which is then replaced by
        // the default export view when empty.
        String selectedViewId = mappingTable == null ? null : mappingTable.getExportViewId();
        selectedViewId = EBXCustomViewsUtils.INSTANCE.getDefaultExportViewIfEmpty(selectedViewId);

        try {
            writer.add("<label").addSafeAttribute("for", id).addSafeAttribute("style", "margin-left: 20px;margin-right: 10px;")
                    .addSafeAttribute("title",
                            DataExchangeInfoMessages.get_Ui_Label_Export_ExportViewTooltip().formatMessage(writer.getLocale()))
                    .add(">")
                    .add(DataExchangeInfoMessages.get_Ui_Administrationitems_ExportView_ExportView()).add("</label>");
            DEXUIHelper.getInstance().printExportViewDropDownList(writer, adaptationTable, id, id, selectedViewId, false);
        } catch (DataExchangeException ex) {
            // The data exchange failure is logged, then rethrown as an AdixException carrying the
            // same user message, which the row's catch in printContentTable handles.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            throw new AdixException(ex.getUserMessage());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Print JavaScript">
    private void printJSIgnoreToggle(UIServiceComponentWriter writer) {
        // columnIdentity is the per-table id suffix. Ignoring hides the dropdown, the other-name
        // input, the mandatory note and the export view, and shows the ignore text; the null
        // checks cover rows that never got some of these elements.
        writer.addJS("function ebx_addon_DEX_doIgnore(columnIdentity, isIgnore){");
        writer.addJS("var cboMappingSheet = document.getElementById('selectMappingSheet'+columnIdentity);");
        writer.addJS("var otherSheetInput = document.getElementById('input_selectMappingSheet' + columnIdentity);");
        writer.addJS("var ignoretext = document.getElementById('ignoreText'+columnIdentity);");
        writer.addJS("var mustSelectATableMsg = document.getElementById('info'+columnIdentity);");
        writer.addJS("var cboExportView = document.getElementById('DEX_ExportView'+columnIdentity);");
        writer.addJS("if(isIgnore)");
        writer.addJS("{");
        writer.addJS("if(cboMappingSheet != null)");
        writer.addJS("cboMappingSheet.style.display='none';");
        writer.addJS("if(otherSheetInput != null)");
        writer.addJS("otherSheetInput.style.display='none';");
        writer.addJS("ignoretext.style.display='inline-block';");
        writer.addJS("if(mustSelectATableMsg != null)");
        writer.addJS("mustSelectATableMsg.style.display = 'none';");
        writer.addJS("if(cboExportView != null)");
        writer.addJS("cboExportView.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("else");
        writer.addJS("{");
        writer.addJS("if(cboMappingSheet != null) {");
        writer.addJS("cboMappingSheet.style.display='inline-block';");
        // On un-ignore, the other-name input reappears only when the dropdown still holds -3.
        writer.addJS("if(cboMappingSheet.value == -3 && otherSheetInput != null)");
        writer.addJS("otherSheetInput.style.display='inline';");
        writer.addJS("}");
        writer.addJS("ignoretext.style.display='none';");
        writer.addJS("if(mustSelectATableMsg != null)");
        writer.addJS("mustSelectATableMsg.style.display = 'block';");
        writer.addJS("if(cboExportView != null)");
        writer.addJS("cboExportView.style.display='inline-block';");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * The generated validator returns false if any visible table lacks a sheet, reuses a sheet
     * name, or if every table is skipped. Ignored, hidden, disabled or missing dropdowns all count
     * as skipped.
     */
    private void printJSValidMapping(UIServiceComponentWriter writer) throws AdixException {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateTableMapping()");
        writer.addJS("{");

        writer.addJS("var valid=true;");
        writer.addJS("var count=0;");
        writer.addJS("var focusIndex=-1;");

        int size = getMapping().getTables().size();

        // define list array table
        StringBuilder builder = new StringBuilder("var arrId = [");
        // Example: three tables produce "var arrId = [0, 1, 2];", matching the index-based ids
        // written per table.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(i);
        }
        builder.append("];");
        writer.addJS(builder.toString());

        // Gathers each distinct value of the other-name inputs currently shown (display 'inline'),
        // so a regular sheet choice can be checked against typed names.
        writer.addJS("var inputs = document.getElementsByClassName('otherTargetName');");
        writer.addJS("var inputValues = [];");
        writer.addJS("for(var i = 0; i < inputs.length; i++) {");
        writer.addJS("if(inputValues.indexOf(inputs[i].value) == -1 && inputs[i].style.display == 'inline') {");
        writer.addJS("inputValues.push(inputs[i].value);");
        writer.addJS("}");
        writer.addJS("}");

        // validate table
        writer.addJS("var size=arrId.length;");

        writer.addJS("var selectedTables = [];");
        writer.addJS("var selectedTablesValue = [];");
        writer.addJS("for(var i=0;i<size;i++){");
        writer.addJS("var id='_'+arrId[i];");
        writer.addJS("var select = document.getElementById('");
        writer.addJS("selectMappingSheet'+id);");
        writer.addJS("if(select == null){");
        writer.addJS("count++;");
        writer.addJS("continue;");
        writer.addJS("}");
        writer.addJS("var option=select.options[select.selectedIndex].value;");

        // skip table is hidden
        writer.addJS("if(select.style.display=='none' || select.disabled){");
        writer.addJS("count++;");
        writer.addJS("continue;");
        writer.addJS("}");

        writer.addJS("var info = document.getElementById('noteMandatory'+id);");
        writer.addJS("info.style.display='none';");

        // SELECTED OPTION IS FIRST OPTION = false
        writer.addJS("if(option==");
        // The placeholder leaves the row invalid and shows its note; only the first such row gets
        // focus, tracked through focusIndex.
        writer.addJS("-1){");
        writer.addJS("valid=false;");
        writer.addJS("info.style.display='block';");
        writer.addJS("if(focusIndex==-1){");
        writer.addJS("focusIndex=arrId[i];");
        writer.addJS("select.focus();");
        writer.addJS("}");
        writer.addJS("}");
        // check if the name has been used
        writer.addJS("if(option == -3) {");
        writer.addJS("var otherInput = document.getElementById('input_selectMappingSheet'+ id);");
        writer.addJS("for(var j = 0; j < selectedTablesValue.length; j++) {");
        writer.addJS("if(selectedTablesValue[j] !== otherInput.value) {");
        writer.addJS("continue;");
        writer.addJS("}");
        writer.addJS("valid = false;");
        writer.addJS("var errorSpan = document.getElementById(otherInput.getAttribute('errorspanid'));");
        writer.addJS("errorSpan.style.display = 'inline';");
        // This message is a fixed English string, unlike the localized duplicate message below.
        writer.addJS("errorSpan.textContent = 'The sheet name has already been used.';");
        writer.addJS("break;");
        writer.addJS("}");
        writer.addJS("continue;");
        writer.addJS("}");
        // unique select TABLE
        writer.addJS("if(selectedTables.indexOf(option) > -1 || inputValues.indexOf(select.options[select.selectedIndex].text) > -1) {");
        writer.addJS("valid=false;");
        writer.addJS("info.style.display = 'inline';");
        // Single quotes in the localized message are escaped so it stays a valid JavaScript string
        // literal.
        writer.addJS("\t\tinfo.textContent = '" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportMapping_Message_DuplicateSheetName().formatMessage(getLocale())) + "';");
        writer.addJS("continue;");
        writer.addJS("}");
        writer.addJS("selectedTablesValue.push(select.options[select.selectedIndex].text);");
        writer.addJS("selectedTables.push(option);");
        writer.addJS("}");

        // SELECTED TABLE IS Ignored ALL = false
        writer.addJS("var infoAll = document.getElementById('noteMandatory_all');");
        writer.addJS("infoAll.style.display='none';");
        // Example: with three tables, two ignored and one hidden, count reaches 3 and the "select
        // at least one table" note is shown.
        writer.addJS("if(count==size){");
        writer.addJS("valid=false;");
        writer.addJS("infoAll.style.display='block';");
        writer.addJS("}");

        writer.addJS("return valid;");
        writer.addJS("}");
    }

    private void printJSGoScreenMappingCol(UIServiceComponentWriter writer) throws AdixException {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_goScreenMappingCol()");
        writer.addJS(" {");

        // The && chain stops at the first failing validator, so later checks do not run and their
        // messages stay hidden until earlier ones pass.
        writer.addJS("if(ebx_addon_DEX_validateTableMapping() && ebx_addon_DEX_validateAllOtherInput('SHEET') && ebx_addon_DEX_validatePreferenceName()){");
        writer.addJS("var frm = document.forms[0];");
        writer.addJS("frm.action = '");
        writer.addJS(contextState.getServiceContext()
                .getURLForIncludingResource(
                        UIHelper.getURLForAction(PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString())));

        writer.addJS("';");

        writer.addJS("frm.submit();");
        writer.addJS("}else{");
        writer.addJS("return;");
        writer.addJS("}");

        writer.addJS("}");

    }
    //</editor-fold>

    private void printWarningMessages(UIServiceComponentWriter writer, ReferenceSheet refSheet) {
        // Nothing is printed without a reference sheet or when its warning list is empty.
        if (refSheet == null) {
            return;
        }
        UserMessageList warningMessage = refSheet.getWarningMessages();
        if (warningMessage.isEmpty()) {
            return;
        }

        Locale locale = writer.getLocale();
        Iterator<UserMessage> iteratorMessage = warningMessage.getUserMessages();
        StringBuilder content = new StringBuilder();
        content.append("<ul>");

        int numberMessages = 0;
        while (iteratorMessage.hasNext()) {
            UserMessage msg = iteratorMessage.next();
            content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
            // Each message is formatted in the writer's locale and escaped before it goes into the
            // HTML list.
            content.append(AddonStringUtils.formatToSafeHtml(msg.formatMessage(locale)));
            content.append("</li>");
            // Each rendered message is removed through the iterator; if the iterator is backed by
            // the sheet's list, the warnings are drained and will not appear on a later render.
            iteratorMessage.remove();
            numberMessages++;
        }
        content.append("</ul>");

        UserMessageRef label;
        // Exactly one warning gets the singular label; otherwise the count is passed in, so three
        // warnings use the plural label with "3".
        if (numberMessages == 1) {
            label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
        } else {
            label = DataExchangeInfoMessages.get_Ui_Message_MultiWarning(String.valueOf(numberMessages));
        }

        DEXUIHelper.getInstance().displayWarningMessage(writer, label, content.toString(), false);
    }

    @Override
    protected void setLinkHelpAndTitle(HttpServletRequest request, UIServiceComponentWriter writer) {
        // Points context-sensitive help at the table-mapping page of the reference guide, then
        // prints the page title.
        contextState.getServiceContext()
                .setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_TABLE_MAPPING_PAGE
                        .getURL(contextState.getServiceContext()));
        CommonMappingUIHelper.INSTANCE.printTitle(writer,
                AdixInfoMessages.get_Import_Multiple_Label_Title_MappingTable(), "", true);
    }
}
