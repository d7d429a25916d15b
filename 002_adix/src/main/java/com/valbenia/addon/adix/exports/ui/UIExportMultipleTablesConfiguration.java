/*
 * Renders the configuration page for exporting several tables of the current dataset into one
 * Excel workbook. printPage loads every table under the current adaptation's schema into the
 * shared tables map, reorders it by a saved export preference when one exists, then writes the
 * form rows and finally the page's JavaScript. printExportedTablesComponent reads that map, so it
 * only works after printPage has filled it. The generated JavaScript functions call each other by
 * name: goScreenMappingTbl and doExport both go through goNextPage, which validates before
 * submitting the form to a URL built by getURLForExport.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This class render export configuration screen for export Excel multiple tables export type.
 */
public final class UIExportMultipleTablesConfiguration extends UIExportConfiguration {
  // Selectable tables and their labels.
  private Map<SchemaNode, String> tables;

  /**
   * Constructor.
   * 
   * @throws AdixException thrown by the parent configuration.
   */
  public UIExportMultipleTablesConfiguration(AdixExportContextState contextState)
  throws AdixException {
    // Delegates all setup to the parent configuration; the tables map stays null until printPage
    // fills it.
    super(contextState);
  }

  /**
   * Print export configuration screen for multiple tables export type.
   * 
   * @throws AdixException thrown when failed to print the page.
   */
  @Override
  protected void printPage(HttpServletRequest request) throws AdixException {
    // The current adaptation's schema node is the root from which every exportable table is
    // collected.
    Adaptation currentAdaptation = getExportController().getCurrentAdaptation();

    // A new LinkedHashMap on each render keeps the order in which loadAllTables adds tables and
    // discards any map from an earlier render.
    tables = new LinkedHashMap<>();
    StringBuffer tmpStringBuffer = new StringBuffer();
    getExportController().loadAllTables(tables, currentAdaptation.getSchemaNode(), 0, getLocale(),
        tmpStringBuffer);
    ExportFormHandling formHandling = getExportFormHandling();
    // Only when an export preference exists is the map replaced by one ordered by the saved
    // configuration; otherwise the load order is kept.
    if (formHandling.getExportPreference() != null) {
      tables = UIBeanHelperUtils.getInstance()
          .sortSelectedTablesByExistingConfiguration(formHandling, tables);
    }
    // Passed to printJSGoMappingTableFunction so the mapping-table button leads to the
    // multiple-table mapping page.
    PageType nextPage = PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
    UIServiceComponentWriter writer = contextState.getServiceContext().getUIComponentWriter();

    // Stop when error messages were printed
    if (printExportErrorMessages()) {
      return;
    }
    writer.add("<div id='onDownloadHiddenDiv' style='display:none'></div>");
    // Print the block header style
    printBlockHeaderStyle(writer);

    UIFormSpec theFormSpecRight = new UIFormSpec();
    // Turns off the form's lost-modification check for this configuration form.
    theFormSpecRight.setDetectionOfLostModificationDisabled(true);
    if (!isModalScreen) {
      printFormFooterComponent(theFormSpecRight);
    }
    // The finally block closes the outer div and the form even when a component throws, so the
    // markup stays balanced; the error itself goes to processAdixExceptionBeforeEndingComponent.
    try {
      writer.startForm(theFormSpecRight);
      CommonMappingUIHelper.INSTANCE.printTitle(
          writer,
          AdixInfoMessages.get_Import_Multiple_Button_Configuration(),
          "",
          true);
      // This div is closed in the finally block, while the block_content div opened below is
      // closed only on the normal path.
      writer.add("<div>");
      contextState.getServiceContext()
          .setContextSensitiveHelpURL(
              LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_PAGE.getURL(contextState
                  .getServiceContext()));
      writer.add("<div id='block_content'>");
      // The result file name and the preference selector are shown only outside the modal screen.
      if (!isModalScreen) {
        printResultFileNameComponent(writer);
        printImportAndExportPreferencesComponent(writer, false);
      }
      ExportType currentFunction = getCurrentFunction(getCurrentPage());
      // Option rows, including the table selection list, are printed only in read-write global
      // configuration or on the modal screen; otherwise only preference rows and links appear.
      if (isGlobalConfigurationReadWrite || isModalScreen) {
        printSavingAsTypeOptionsComponent(writer);
        printColumnHeaderComponent(writer, false);
        printIgnoredFieldExportComponent(writer);
        printMessageSeverityOptionsComponent(writer, isUsedImportPrefWorkflow);
        printAdvanceOptionsComponent(writer, currentFunction, isUsedImportPrefWorkflow);
        printIncludeComputedValues(writer);
        printIncludeReferenceSheetComponet(writer);
        // Reads the tables map filled at the top of printPage, so it must stay after that load.
        printExportedTablesComponent(writer);
        printExtensionComponent(writer);
        printJSForMessageSeverityOptions(writer);
      }
      // The save-preference row and its two helper scripts are written together, so
      // validatePreferenceName exists whenever doExport calls it.
      if (contextState.isManagePreferenceDisplayed()) {
        UIHelper.printRowSavePreferences(writer, getExportController().getDataAccess().getAdixSession(), getExportController().getAdixSession().getExportPreference(), getExportController().isUsingExistPrefFile());
        UIHelper.printJSDoValidatePreferenceName(writer);
        UIHelper.printJSDisplayDeletePreferenceOption(writer);
      }
      printModalScreenLinkView(writer);
      printJSChangeSavingPreferences(writer);
      writer.add("</div>");
    } catch (Exception error) {
      UIHelper.processAdixExceptionBeforeEndingComponent(error);
    } finally {
      writer.add("</div>");
      writer.endForm();
    }

    // ///////////////////////////////////////////////////////////////////
    // generate JS functions
    // ///////////////////////////////////////////////////////////////////
    UIHelper.printJSTrimFunction(writer);
    // These functions are written after the form regardless of which rows were printed; goNextPage
    // calls the selected-tables validator only under the read-write flag, which also prints the
    // select list it reads.
    printJSShowExportBtn(writer);
    printJSDoNextFunction(writer);
    printJSGoMappingTableFunction(writer, nextPage);
    printJSGoExportWaitingFunction(writer);
    printJSValidateFileNameFunction(writer, "resultFileName");
    printJSValidateSelectedTablesFunction(writer);
    printJSCheckPermalink(writer);
    printJSChangeFileExtensionOption(writer);
    printJSChangeFontNamesAndFontSizes(writer);
    printJSHandlerCheckbox(writer);
    printJSHandlerSelectAll(writer);
    // In read-only global configuration, the page adds script that disables the configuration
    // fields after all handlers are defined.
    if (isGlobalConfigurationReadOnly) {
      printJSDisableAllFieldForConfigurationScreen(writer);
    }
  }

  /**
   * Print js function for validating user selected tables for exported to Excel.
   * 
   * @param writer service component writer.
   */
  private void printJSValidateSelectedTablesFunction(UIServiceComponentWriter writer) {
    // Emits a validator that counts the selected options of the table list and returns false,
    // showing one of two messages, when none are selected or when the XLS extension is chosen with
    // more than 255 tables.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_validateSelectedTablesOptions");
    writer.addJS("()");
    writer.addJS(" {");
    writer.addJS("  var rtn = true;");
    writer.addJS("  var total=0;");
    writer.addJS("  var selectedTables = document.getElementById('");
    writer.addJS(ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
    writer.addJS("');");

    // Requires an element with the XLS extension id on the page; its checked state decides whether
    // the sheet limit applies.
    writer.addJS("  var fileExtension = document.getElementById('");
    writer.addJS(FileExtension.XLS.getValue());
    writer.addJS("');");
    writer.addJS("  var fileExtension2003 = fileExtension.checked;");

    writer.addJS("    for (var i = 0; i < selectedTables.options.length; i++){");
    writer.addJS("      if (selectedTables.options[i].selected){");
    writer.addJS("\t       total=total+1;");
    writer.addJS("      }");
    writer.addJS("    }");
    // The selected tables at least one record
    writer.addJS("    if (total==0){");
    writer.addJS("      rtn=false;");
    writer.addJS("      document.getElementById('");
    writer.addJS("exportMultipleTablesMadatory");
    writer.addJS("').style.display = 'block';");
    writer.addJS("      document.getElementById('");
    writer.addJS("exportMultipleTablesMaximumExcelSheet");
    writer.addJS("').style.display = 'none';");
    writer.addJS("      selectedTables.focus();");
    writer.addJS("    }else");
    writer.addJS("    {");
    // Example: 300 tables selected with XLS checked fails here, while the same 300 pass when
    // another extension is chosen.
    writer.addJS("      if (fileExtension2003 && total>");
    writer.addJS("255)");
    writer.addJS("      {");
    writer.addJS("        rtn=false;");
    writer.addJS("        document.getElementById('");
    writer.addJS("exportMultipleTablesMaximumExcelSheet");
    writer.addJS("').style.display = 'block';");
    writer.addJS("        document.getElementById('");
    writer.addJS("exportMultipleTablesMadatory");
    writer.addJS("').style.display = 'none';");
    writer.addJS("        selectedTables.focus();");
    writer.addJS("      }");
    writer.addJS("    }");
    // On success both messages are hidden, clearing one left from an earlier failed attempt.
    writer.addJS("  if (rtn)");
    writer.addJS("  {");
    writer.addJS("        document.getElementById('");
    writer.addJS("exportMultipleTablesMaximumExcelSheet");
    writer.addJS("').style.display = 'none';");
    writer.addJS("        document.getElementById('");
    writer.addJS("exportMultipleTablesMadatory");
    writer.addJS("').style.display = 'none';");
    writer.addJS("  }");
    writer.addJS("  return rtn;");
    writer.addJS("}");
  }

  /**
   * Print label and list of tables which will be exported to Excel.
   * 
   * @param writer service writer.
   * @throws AdixException thrown when failed to printing table selection component.
   */
  private void printExportedTablesComponent(UIServiceComponentWriter writer)
  throws AdixException {
    // Create documentation pane
    UIFormLabelSpec.DocumentationPane exportedTablesPane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ChooseTables());
    // The tooltip block is added to the same documentation pane as the label text.
    exportedTablesPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_ChooseTablesTooltip());

    // Create label spec
    UIFormLabelSpec label = new UIFormLabelSpec(exportedTablesPane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ChooseTables());
    // Marks the row as mandatory, matching the client-side check that at least one table is
    // selected.
    label.setMandatoryIndicator();
    try {
      writer.startFormRow(label);
      writer.add("<div>");
      // Print check box for chose all option
      writer.add("<input");
      writer.addSafeAttribute("type", "checkbox");
      // Name attribute
      writer.addSafeAttribute("name", "selectAll");
      writer.addSafeAttribute("id", "selectAll");
      // Value attribute
      writer.addSafeAttribute("value", "selectAll");
      // Clicking the select-all checkbox runs handlerCheckbox, which selects or clears every
      // option in the list.
      writer.addSafeAttribute("onclick", "ebx_addon_DEX_handlerCheckbox" + "(this);");
      // Holds schema paths of tables chosen earlier; it may be null, which the checks below guard
      // against.
      List<String> selectedTables = getExportFormHandling().getSelectedTables();

      Set<Map.Entry<SchemaNode, String>> exportTables = tables.entrySet();

      boolean isAllTableSelected = true;

      // All tables count as selected only when the list is non-null, has the same size as the map,
      // and contains every table path. Example: tables a, b, c with selection [a, a, b] pass the
      // size check, but the loop fails on c.
      if ((selectedTables == null) || ((selectedTables != null) && (selectedTables.size() != exportTables.size()))) {
        isAllTableSelected = false;
      } else {
        for (Map.Entry<SchemaNode, String> entry : exportTables) {
          // The table path is formatted and trimmed before comparison, while selected entries are
          // compared as stored.
          if (!isSelectedTable(entry.getKey().getPathInSchema().format().trim(),
              selectedTables)) {
            isAllTableSelected = false;
            break;
          }
        }
      }

      // Since && binds tighter than ||, the checkbox is checked for the select-all flag, for a
      // full selection, or for read-only mode with no stored selection.
      if (getExportFormHandling().isSelectAllOption() || isAllTableSelected || isGlobalConfigurationReadOnly && selectedTables == null) {
        writer.add(" checked ");
      }

      writer.add("/>");
      writer.add("<label");
      writer.addSafeAttribute("for", "selectAll");
      writer.addSafeAttribute("style", "font-style: italic");
      writer.add(">");
      writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_AllSelection());
      writer.add("</label>");
      writer.add("</div>");
      // Print select list for user selections.
      writer.add("<select");
      writer.addSafeAttribute("style", "vertical-align: text-top;");
      writer.addSafeAttribute("name", ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
      writer.addSafeAttribute("id", ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
      writer.addSafeAttribute("multiple", "multiple").addSafeAttribute("size", "20").addSafeAttribute("style", "width:400px;");

      // Each click in the list runs handerSelectAll, which recomputes the select-all checkbox from
      // the options.
      writer.add("onclick=\"" + "ebx_addon_DEX_handerSelectAll" + "(this);\"");

      writer.add(" >");

      // Options follow the map's order, which the preference-based sorting in printPage may have
      // changed.
      for (Map.Entry<SchemaNode, String> entry : exportTables) {
        boolean isSelected = selectedTables != null && isSelectedTable(entry.getKey().getPathInSchema().format().trim(),
            selectedTables);

        writer.add("<option value='");
        writer.add(entry.getKey().getPathInSchema().format());
        writer.add("'");
        // In read-only mode with no stored selection, every option is preselected, matching the
        // checked box printed above.
        if (isSelected || isGlobalConfigurationReadOnly && selectedTables == null) {
          writer.add(" selected ");
        }
        writer.add(">");
        // The table label is written through addSafeInnerHTML.
        writer.addSafeInnerHTML(entry.getValue());
        writer.add("</option>");
      }
      writer.add(" </select>");

      // The validator toggles the display of these two messages by the ids given here, so the ids
      // must stay in step with it.
      UIHelper.printMandatoryField(writer,
          "exportMultipleTablesMadatory",
          AdixInfoMessages.get_Export_ExportConfiguration_Message_ExportMultipleTablesMandatory());

      UIHelper.printMandatoryField(writer,
          "exportMultipleTablesMaximumExcelSheet",
          AdixInfoMessages.get_Export_ExportConfiguration_Message_ExportMultipleTablesOverMaximumExcelSheet());
    } catch (Exception ex) {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally {
      // Closes the form row even after an exception has been handled in the catch block.
      writer.endFormRow();
    }
  }

  /**
   * Print js handler when user click checkbox.
   * 
   * @param writer service component writer.
   */
  private void printJSHandlerCheckbox(UIServiceComponentWriter writer) {
    // Emits the checkbox handler: checked selects every option and focuses the list, unchecked
    // clears every option.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_handlerCheckbox");
    writer.addJS("(cb)");
    writer.addJS("{");

    writer.addJS("  var selectedTables = document.getElementById('");

    writer.addJS(ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
    writer.addJS("');");

    writer.addJS("if(cb.checked)");
    writer.addJS("{");
    writer.addJS("    for (var i = 0; i < selectedTables.options.length; i++){");
    writer.addJS("     \tselectedTables.options[i].selected=true;");
    writer.addJS("    }");
    writer.addJS(" selectedTables.focus();");
    writer.addJS("}");
    writer.addJS("else");
    writer.addJS("{");
    writer.addJS("    for (var i = 0; i < selectedTables.options.length; i++){");
    writer.addJS("     \tselectedTables.options[i].selected=false;");
    writer.addJS("    }");
    writer.addJS("}");
    writer.addJS("}");

  }

  /**
   * Print js handler selectall option.
   * 
   * @param writer service component writer.
   */
  private void printJSHandlerSelectAll(UIServiceComponentWriter writer) {

    // Emits the list handler, which receives the select element itself. Any selected option
    // unchecks the box, and any unselected one clears chooseAll; after the loop the box is checked
    // only if all options are selected. Example: 3 of 3 selected ends checked, 2 of 3 ends
    // unchecked. With none selected, the box keeps its current state.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_handerSelectAll");
    writer.addJS("(selectedTables)");
    writer.addJS("{");

    writer.addJS("  var cbSelectedAll = document.getElementById('");

    writer.addJS("selectAll");
    writer.addJS("');");
    writer.addJS("var chooseAll = true;");

    writer.addJS("    for (var i = 0; i < selectedTables.options.length; i++){");
    writer.addJS("     \tif(selectedTables.options[i].selected)");
    writer.addJS("\t\t\t{");
    writer.addJS("     \tcbSelectedAll.checked=false;");
    writer.addJS("\t\t\t}");
    writer.addJS("\t\t\telse");
    writer.addJS("\t\t\t{");
    writer.addJS("     \tchooseAll=false;");
    writer.addJS("    \t\t}");
    writer.addJS("\t\t}");
    writer.addJS("if(chooseAll)");
    writer.addJS("{");
    writer.addJS("cbSelectedAll.checked=true;");
    writer.addJS("}");
    writer.addJS("}");
  }

  /**
   * Print js to moving to next screen.
   * 
   * @param writer service component writer.
   */
  private void printJSDoNextFunction(UIServiceComponentWriter writer) {
    // Emits goNextPage, which points the first form at the given URL and submits only when the
    // validators pass, otherwise returning false.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_goNextPage");
    writer.addJS("(nextPageUrl)");
    writer.addJS(" {");
    writer.addJS("    var frm = document.forms[0];");
    writer.addJS("    frm.action = nextPageUrl;");
    writer.addJS("    var isFileNameValid = "
        + "ebx_addon_DEX_validateFileName"
        + "();");
    // Always true in the generated script, so only the file name and table checks can block
    // submission.
    writer.addJS("    var isValidExportPreference= true;");
    
    // The branch is chosen in Java at render time, so read-only pages never call the
    // selected-tables validator.
    if (isGlobalConfigurationReadWrite) {
      writer.addJS("    var isSelectedTablesValid = "
          + "ebx_addon_DEX_validateSelectedTablesOptions"
          + "();");
      writer.addJS("    if(isFileNameValid && isSelectedTablesValid && isValidExportPreference)");
    } else {
      writer.addJS("    if(isFileNameValid && isValidExportPreference)");
    }
    writer.addJS("    {");
    writer.addJS("        frm.submit();");
    writer.addJS("    }");
    writer.addJS("    else");
    writer.addJS("    {");
    writer.addJS("        return false;");
    writer.addJS("    }");
    writer.addJS("}");
  }

  /**
   * Print js function for go to export waiting screen.
   * 
   * @param writer service component writer.
   */
  private void printJSGoExportWaitingFunction(UIServiceComponentWriter writer)
  throws AdixException {
    // Emits doExport, which goes to the multiple-tables waiting page through goNextPage.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExport");
    writer.addJS("()");
    writer.addJS(" {");
    // Validate the preference name when the preference field is displayed
    if(contextState.isManagePreferenceDisplayed()){
      // When preferences are displayed, the navigation is wrapped in an if on
      // validatePreferenceName; the closing brace below uses the same condition to keep the script
      // balanced.
      writer.addJS(" \tif("+"ebx_addon_DEX_validatePreferenceName"+"()){");
    }
    writer.addJS("ebx_addon_DEX_goNextPage"
        + "('"
        + getURLForExport(contextState, PageType.EXPORT_EXCEL_MULTIPLE_TABLES_WAITING)
        + "');");
    if(contextState.isManagePreferenceDisplayed()){
      writer.addJS(" \t}");
    }
    writer.addJS(" }");
  }

  /**
   * Print js function for go to select main/parent table for export Excel.
   * 
   * @param writer service writer.
   * @param nextPage define the next screen url.
   */
  private void printJSGoMappingTableFunction(UIServiceComponentWriter writer, PageType nextPage) {
    // Emits goScreenMappingTbl, which navigates through goNextPage to the page passed in, here the
    // mapping-table page.
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_goScreenMappingTbl");
    writer.addJS("()");
    writer.addJS(" {");
    writer.addJS("ebx_addon_DEX_goNextPage"
        + "('"
        + getURLForExport(contextState, nextPage)
        + "');");
    writer.addJS("}");
  }

  /**
   * Check if a table is selected by user.
   * 
   * @param table table name.
   * @param selectedTables selected table name.
   * 
   * @return True if is selected table. False Otherwise.
   */
  private boolean isSelectedTable(String table, List<String> selectedTables) {
    // Linear search with exact string equality; callers either short-circuit on null or check for
    // it before calling, since a null list would fail here.
    for (String tmpTable : selectedTables) {
      if (table.equals(tmpTable)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Include reference sheet option component.
   * 
   * @param writer Service writer.
   */
  private void printIncludeReferenceSheetComponet(UIServiceComponentWriter writer) {
    // Create documentation pane
    UIFormLabelSpec.DocumentationPane languagePane = new UIFormLabelSpec.DocumentationPane(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ReferenceSheet());
    // Detail help information
    languagePane.addBlock(
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ReferenceSheetLabel(),
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ReferenceSheetTooltip());
    // Create label component for reference sheet
    UIFormLabelSpec label = new UIFormLabelSpec(languagePane,
        AdixInfoMessages.get_Export_ExportConfiguration_Label_ReferenceSheet());

    // The finally block ends the row, but there is no catch, so exceptions propagate to
    // printPage's handler.
    try {
      writer.startFormRow(label);

      writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute(
          "name",
          "includeReferenceSheet");
      // The checkbox submits the TRUE constant only when checked; it is checked when form handling
      // reports the reference sheet as included.
      writer.addSafeAttribute("id", "includeReferenceSheet").addSafeAttribute("value", AdixConstants.TRUE);

      if (getExportFormHandling().isIncludedReferenceSheet()) {
        writer.add("checked ='true' ");
      }

      writer.add(" />");

      writer.add("<label for='");
      writer.add("includeReferenceSheet");
      writer.add("'>");
      writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_ReferenceSheetLabel());
      writer.add("</label>");
    } finally {
      writer.endFormRow();
    }
  }

  @Override
  protected String getURLForExport(ContextState contextState, PageType pageType) {
    // Builds the resource URL for the action named by the page type, then appends
    // isExportFromConfiguration=true after an ampersand.
    StringBuilder url = new StringBuilder();

    url.append(
        contextState.getServiceContext().getURLForIncludingResource(
            UIHelper.getURLForAction(pageType.toString()))).append("&").append(
        "isExportFromConfiguration").append("=").append(
            AdixConstants.TRUE);

    return url.toString();
  }

}
