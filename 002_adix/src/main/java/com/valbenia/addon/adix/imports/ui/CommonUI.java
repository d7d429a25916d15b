package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Parent class for the import UI screens, built from an 'AdixImportContextState'.<br/>
 * The implementation of the screen should be included in the method 'printSpecBody' and the title in the method 'setTitle'.<br/>
 */
public abstract class CommonUI extends ImportBaseUI
{

  /**
   * Constructor.
   * 
   * @param contextState
   *          All parameter data need to work for the Import screen.
   */
  public CommonUI(AdixImportContextState contextState)
  {
    super(contextState);
  }

  /**
   * Set the help link.
   * 
   */
  protected abstract void setLinkHelp(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException;

  /**
   * Set the title of screen
   * 
   * @return title
   */
  protected abstract UserMessage setTitle();

  /**
   * Print custom HTML content in line of action buttons.
   * 
   * @param request
   * @param formSpec
   * @see UIFormSpec
   */
  protected abstract void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) throws AdixException;

  /**
   * Print the JavaScript used to go to the next screen.
   * 
   * @param request
   * @param writer
   * @throws AdixException
   */
  protected abstract void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException;

  /**
   * Hook order for every import screen: footer buttons go into the form spec, then the help link,
   * then the form with its optional title and the body wrapped in a div. The form is always
   * closed, and the back and next scripts are written only after it.
   */
  @Override
  public final void printBody(HttpServletRequest request) throws AdixException
  {
    // Get the component writer
    final UIServiceComponentWriter writer = contextState.getServiceContext().getUIComponentWriter();

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    // Footer buttons are added to the spec before startForm receives it, and modal screens get
    // none.
    if (!isModalScreen)
    {
      printFormFooterComponent(request, formSpec);
    }

    try
    {
      // Call set help
      setLinkHelp(request, writer);
      writer.startForm(formSpec);
      final UserMessage title = setTitle();
      if (title != null)
        CommonMappingUIHelper.INSTANCE.printTitle(writer, title, setTitleStyle(), isFirstSubtitle());

      writer.add("<div>");
      // Call the content body
      printSpecBody(request, writer);
      writer.add("</div>");

    } catch (final Exception ex)
    {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    } finally
    {
      // In finally so the form is closed even when the help, title or body step throws.
      writer.endForm();
    }

    // Both scripts define page-level functions. If back and next ever used the same name, the
    // later declaration written here would replace the earlier one in the browser.
    printJSBackScreen(request, writer);
    printJSNextScreen(request, writer);
  }

  /**
   * Fixed values passed to printTitle: no extra title style, and the title is treated as the first
   * subtitle.
   */
  private String setTitleStyle()
  {
    return "";
  }

  private boolean isFirstSubtitle()
  {
    return true;
  }

  /**
   * Recognises the backLink parameter written by printJSBackScreen. A missing parameter (null)
   * gives false.
   */
  protected final boolean isBackLink(HttpServletRequest request)
  {
    if (AdixConstants.TRUE.equals(request.getParameter("backLink")))
    {
      return true;
    }
    return false;
  }

  /**
   * Ignore check box in common mapping screen.
   * 
   * @param writer
   * @param id
   *          used for display ignore message when check on checkbox
   * @param isIgnored
   *          ignored or not
   * @param ignoreMessage
   *          message to display when check on checkbox
   */
  public final void printCommonButtonIgnored(UIServiceComponentWriter writer, String id, boolean isIgnored, UserMessage ignoreMessage)
  {
    // Toggle button: one state for ignore, the other for unIgnore
    final UIButtonSpecJSActionToggle unIgnoreBtn = new UIButtonSpecJSActionToggle(UserMessage.createInfo(""),
        "ebx_addon_DEX_doIgnore('" + id + "', true)", "ebx_addon_DEX_doIgnore('" + id + "', false)");
    // The toggle starts in the ignored state when isIgnored is true. Its two actions call doIgnore
    // with true and with false for this id.
    unIgnoreBtn.setInitialState(isIgnored);

    unIgnoreBtn.setIconURL(contextState.getServiceContext().getURLForResource("/www/common/icons/unIgnore.png"));
    // The id prefixes here ("unIgnore", "isIgnore", "ignoreText") are what the mapping-screen
    // scripts select on; printJSDisableAllFieldForMappingScreen matches "[id^=unIgnore]".
    unIgnoreBtn.setId("unIgnore" + id);
    unIgnoreBtn.setButtonLayout(UIButtonLayout.ICON_ONLY);
    unIgnoreBtn.setInputName("isIgnore" + id);
    unIgnoreBtn.setCssClass("ignore_btn");
    writer.addButtonJavaScriptToggle(unIgnoreBtn);
    // text of ignore message
    writer.add("<div id='").add("ignoreText").add(id).add("' class='").add("ebx_ValueND").add(
    "' style='height: 17px;margin-top:2px; display:none;'>");
    writer.addSafeInnerHTML(ignoreMessage);
    writer.add("</div>");
  }

  /**
   * Get Column Name of column on cell.
   * 
   * @param prefix
   * @param keyTbl
   * @param columnMapping
   * @return column Name
   */
  public final String getCSSColumnNameId(String prefix, Integer keyTbl, Node columnMapping)
  {
    // A null column gives the table-level id. Otherwise the column's position in the table's node
    // columns is used, and a column not in that list gives index -1.
    if (columnMapping != null)
    {
      final MappingTable mappingTbl = getMapping().getMappingTables().get(keyTbl);
      final int idCol = mappingTbl.getNodeColumns().indexOf(columnMapping);
      return UIHelper.getCSSNameId(prefix, keyTbl, idCol);
    }
    return UIHelper.getCSSNameId(prefix, keyTbl);
  }

  /**
   * Get Table name of row on cell
   * 
   * @param prefix
   * @param keyTbl
   * @return String
   */
  public final String getCSSTblNameId(String prefix, Integer keyTbl)
  {
    return UIHelper.getCSSNameId(prefix, keyTbl);
  }

  protected final UIButtonSpecJSAction getButtonAction(UserMessage text, String idCSS, String functionJS)
  {
    final UIButtonSpecJSAction action = new UIButtonSpecJSAction(text, functionJS);
    action.setId(idCSS);

    return action;
  }

  protected final UIButtonSpecLink getButtonLink(UserMessage text, String idCSS, String url)
  {
    final UIButtonSpecLink action = new UIButtonSpecLink(text, url);
    action.setId(idCSS);

    return action;
  }

  /**
   * Maps the page type to its button. The function names written here must match the names
   * printJSGoScreen and printJSBackScreen define. A type with no branch leaves btn null.
   */
  protected final UIButtonSpecJSAction printFormButtonComponent(UIFormSpec formSpec, final PageType action, boolean forward)
  {
    UIButtonSpecJSAction btn = null;
    if (action.isImportExcelMultipleTables() || action.isImportExcelSingleTable() || action.isImportCSV())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_FileSelection(), "btnFileSelection", "ebx_addon_DEX_goScreenFileSelection()");
    } else if (action.isImportConfiguration())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Configuration(), "btnConfig", "ebx_addon_DEX_goScreenConfig()");
    } else if (action.isImportExcelMultipleMappingTable())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingTbl(), "btnMappingTbl", "ebx_addon_DEX_goScreenMappingTbl()");
    } else if (action.isImportExcelMultipleMappingColumn())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingCol(), "btnMappingCol", "ebx_addon_DEX_goScreenMappingCol()");
    } else if (action.isImportSingleTableMapping())
    {
      // Single-table mapping reuses the multi-table column id and function with its own label.
      btn = getButtonAction(AdixInfoMessages.get_Import_ImportConfiguration_Button_Mapping(), "btnMappingCol", "ebx_addon_DEX_goScreenMappingCol()");
    } else if (action.isImportExcelMultipleTablesSimulation() || action.isImportSingleTableSimulation())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Simulation(), "btnSimulation", "ebx_addon_DEX_goScreenSimulation()");
    } else if (action.isImportExcelMultipleTablesResult() || action.isImportSingleTableResult())
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Import(), "btnImport", "ebx_addon_DEX_doImport()");
    }
    if (btn != null)
    {
      btn.setRelief(UIButtonRelief.EMBOSSED);
    }
    if (forward)
    {
      formSpec.addActionForwardInBottomBar(btn, true);
      // If current page != Result page
      // => Set next page to be "default one"
      if ((btn != null) && !action.isImportExcelMultipleTablesResult() && !action.isImportSingleTableResult())
      {
        btn.setDefaultButton(true);
      }
    } else
    {
      formSpec.addActionBackInBottomBar(btn, true);
    }
    return btn;
  }

  /**
   * Javascript function for the Back button action.
   * 
   * @param request
   * @param writer
   */
  protected void printJSBackScreen(HttpServletRequest request, UIServiceComponentWriter writer)
  {
    String functionJS = "";
    String backAction = "";

    // The back function is chosen from the previous page type and named after that screen's
    // forward function, so the back button calls the same name. Nothing is written when the
    // previous page matches no branch.
    final PageType action = contextState.getPreviousAction();
    // Initialize function javascript
    if (action.isImportCSV() || action.isImportExcelMultipleTables() || action.isImportExcelSingleTable())
    {
      functionJS = "ebx_addon_DEX_goScreenFileSelection()";
    } else if (action.isImportConfiguration())
    {
      functionJS = "ebx_addon_DEX_goScreenConfig()";
    } else if (action.isImportExcelMultipleMappingTable())
    {
      functionJS = "ebx_addon_DEX_goScreenMappingTbl()";
      // backAction becomes prevAction on the target screen. It stays empty when going back to file
      // selection or configuration.
      backAction = PageType.IMPORT_CONFIGURATION.toString();
    } else if (action.isImportExcelMultipleMappingColumn())
    {
      functionJS = "ebx_addon_DEX_goScreenMappingCol()";
      backAction = PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString();
    } else if (action.isImportSingleTableMapping())
    {
      functionJS = "ebx_addon_DEX_goScreenMappingCol()";
      backAction = PageType.IMPORT_CONFIGURATION.toString();
    } else if (action.isImportExcelMultipleTablesSimulation())
    {
      functionJS = "ebx_addon_DEX_goScreenSimulation()";
      backAction = PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString();
    } else if (action.isImportSingleTableSimulation())
    {
      functionJS = "ebx_addon_DEX_goScreenSimulation()";
      backAction = PageType.IMPORT_SINGLE_TABLE_MAPPING.toString();
    }
    // If the function javascript is not empty
    // Print function javascript
    if (!AddonStringUtils.isEmpty(functionJS))
    {
      writer.addJS("function ").addJS(functionJS).addJS("{");
      // Redirect with the parameters "prevAction" and "backLink"
      writer.addJS("window.location.href='").addJS(contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(action.toString()))).addJS("&");
      // The parameters are joined with '&' after the action URL. For example: <action
      // url>&prevAction=IMPORT_CONFIGURATION&backLink=<TRUE>.
      writer.addJS("prevAction").addJS("=").addJS(backAction).addJS("&");
      writer.addJS("backLink").addJS("=").addJS(AdixConstants.TRUE).addJS("'").addJS(";");
      writer.addJS("}");
    }
  }

  /**
   * Set input: hidden.
   * 
   * @param writer
   * @param idCss
   *          cssID for this row
   * @param page
   *          value of the hidden input
   */
  public final void printRowHiddenPage(UIServiceComponentWriter writer, String idCss, String page)
  {
    // The same value is used as id and name so the field is posted under that name.
    writer.add("<input type='hidden' id='").add(idCss).add("' name='").add(idCss).add("' value='").add(page).add("' />");

  }

  /**
   * Javascript trim() method.
   * 
   * @param writer
   */
  public final void printJSTrimFunction(UIServiceComponentWriter writer)
  {
    UIHelper.printJSTrimFunction(writer);
  }

  /**
   * Print the start position of the row.
   * 
   * @param writer
   * @param rowId
   * @param rowMandatoryId
   * @param divId
   * @param format
   * @throws AdixException
   */
  public final void printStartPositionOfRow(UIComponentWriter writer, String rowId, String rowMandatoryId, String divId, TemplateFormat format) throws AdixException
  {
    UIHelper.printStartPositionOfRow(writer, rowId, rowMandatoryId, divId, format, contextState.getImportType().isExcelForSingleTable(), getFormHandling().hasHeader());
  }

  /**
   * Print the start position of the column.
   * 
   * @param writer
   * @param columnId
   * @param columnMandatoryId
   * @param divId
   * @param format
   * @throws AdixException
   */
  public final void printStartPositionOfColumn(UIComponentWriter writer, String columnId, String columnMandatoryId, String divId, TemplateFormat format) throws AdixException
  {
    UIHelper.printStartPositionOfColumn(writer, columnId, columnMandatoryId, divId, format);
  }

  /**
   * Print link view
   * 
   * @param writer
   * @param isCheckValidate
   */
  protected void printModalMappingScreenLinkView(UIServiceComponentWriter writer, boolean isCheckValidate)
  {
    // Multi-table imports link to both mapping screens, single-table imports only to the column
    // mapping.
    final boolean isMulti = getImportController().getDataAccess().isMulti();
    // In multi table case, print links: Mapping tables, Mapping column
    if (isMulti)
    {
      UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Table_Link_View_Label(), PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString(),
          false, isMulti);

      UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Column_Link_View_Label(), PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString(),
          false, isMulti);
    }
    // In single table case, print link: Mapping column
    else
    {
      UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Column_Link_View_Label(), PageType.IMPORT_SINGLE_TABLE_MAPPING.toString(), false,
          isMulti);
    }

    // Print javascript function: displays a modal screen
    printJSDisplayModalMappingScreenViewForExport(writer, isCheckValidate);
    // Print CSS javascript
    UIHelper.printCSSForModalScreenView(writer);
  }

  /**
   * Print link view for Import configuration screen when user has read-only permission on Import configuration
   * 
   * @param writer
   */
  protected void printModalConfigurationScreenLinkView(UIServiceComponentWriter writer)
  {
    // The configuration view link and its scripts are printed only when the global configuration
    // is read-only.
    if (isGlobalConfigurationReadOnly)
    {
      UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Configuration_Link_View_Label(), PageType.IMPORT_CONFIGURATION.toString(), true,
          getImportController().getDataAccess().isMulti());
      // Print javascript function: displays a modal screen with parameters export
      printJSDisplayModalConfigurationScreenViewForExport(writer);
      // Print CSS javascript
      UIHelper.printCSSForModalScreenView(writer);
    }
  }

  /**
   * Display a modal screen with parameters export
   * 
   * @param writer
   */
  private void printJSDisplayModalConfigurationScreenViewForExport(UIServiceComponentWriter writer)
  {
    writer.addJS("var jDEX = jQuery.noConflict();");
    writer.addJS("function ").addJS("ebx_addon_DEX_modalScreenView").addJS("(url, isCheckValidateFileSelection)");
    writer.addJS("{");

    // validate the file selection
    writer.addJS("var isFileSelectionValid = ebx_addon_DEX_validateFileName();");
    writer.addJS("if (!isFileSelectionValid ) ");
    writer.addJS("{");
    writer.addJS("return false;");
    writer.addJS("}");

    writer.addJS("var urlScreenView = url;");
    // Get id of list Preferences
    writer.addJS("var preferenceId = jDEX('#preferences').val();");
    // The selected preference always travels to the modal screen.
    writer.addJS("urlScreenView = urlScreenView").addJS(" + '&").addJS("preferences").addJS("=' + preferenceId;");
    // Get file name
    if (contextState.getImportType().isExcelForSingleTable())
    {
      // Reads the name of the first file chosen in #fileSelect; only single-table Excel adds it.
      writer.addJS("var fileName = jDEX('#fileSelect')[0].files[0]['name'];");
      writer.addJS("urlScreenView = urlScreenView").addJS(" + '&").addJS("importedFileName").addJS("=' + fileName;");
    }

    // Call function to open a modal screen
    writer.addJS("EBX_Utils.openInternalPopupLargeSize(urlScreenView);");
    writer.addJS("}");
  }

  /**
   * Display a modal screen with parameters export
   * 
   * @param writer
   * @param isCheckValidate
   */
  private void printJSDisplayModalMappingScreenViewForExport(UIServiceComponentWriter writer, boolean isCheckValidate)
  {
    writer.addJS("var jDEX = jQuery.noConflict();");
    writer.addJS("function ").addJS("ebx_addon_DEX_modalScreenView").addJS("(url, isCheckValidateFileSelection)");
    writer.addJS("{");

    writer.addJS("var urlScreenView = url;");
    // If global configuration permission of the current user is readWrite and validation is requested => pass the current form parameters
    if (isGlobalConfigurationReadWrite && isCheckValidate)
    {
      // check separator
      if (contextState.getImportType().isCSV())
      {
        writer.addJS("var isSeparatorValid = ebx_addon_DEX_validateSeparator();");
        writer.addJS("if (!isSeparatorValid ) ");
        writer.addJS("{");
        writer.addJS("return false;");
        writer.addJS("}");
      }
      // validate position of column name and row name
      else
      {
        // check row, column
        if (!getImportController().getDataAccess().isMulti())
        {
          writer.addJS("var validatePositionOfContent=ebx_addon_DEX_validateRowAndColumn();");
          writer.addJS("if (validatePositionOfContent==false)");

          writer.addJS("{");
          writer.addJS("    return false;");
          writer.addJS("}");
        }
      }
      // Each property of paramObj becomes a query parameter through jDEX.param and is appended
      // after '&'.
      writer.addJS("paramObj = new Object();");
      writer.addJS("paramObj.columnHeader = jDEX(\"input[name='columnHeader']:checked\").val();");
      if (contextState.getImportType().isCSV())
      {
        writer.addJS("paramObj.encoding = jDEX('#encoding').val();");
        writer.addJS("paramObj.separator = jDEX(\"input[name='separator']:checked\").val();");
        // Free-text separator characters pass through escape before being added to the URL.
        writer.addJS("paramObj.separatorCharacter = escape(jDEX('#separatorCharacter').val());");
        writer.addJS("paramObj.listSeparator = jDEX(\"input[name='listSeparator']:checked\").val();");
        writer.addJS("paramObj.listSeparatorCharacter = escape(jDEX('#listSeparatorCharacter').val());");
        writer.addJS("paramObj.lineReturnOption = jDEX(\"input[name='lineReturnOption']:checked\").val();");
        writer.addJS("paramObj.delimiter = escape(jDEX('#delimiter').val());");
        writer.addJS("paramObj.stringDelimiter = jDEX('#stringDelimiter').val();");
        writer.addJS("paramObj.extensions = jDEX('#extensions').val();");
      } else
      {
        writer.addJS("paramObj.removeRedundantCharacters = jDEX('#removeRedundantCharacters').val();");
        writer.addJS("paramObj.adix_data_row_allSheets = jDEX('#adix_data_row_allSheets').val();");
        writer.addJS("paramObj.adix_data_column_allSheets = jDEX('#adix_data_column_allSheets').val();");
      }
      writer.addJS("paramObj.useSensitiveComparison = jDEX('#useSensitiveComparison').val();");
      writer.addJS("paramObj.prevAction = jDEX('#prevAction').val();");
      writer.addJS("urlScreenView = urlScreenView").addJS(" + '&' + jDEX.param( paramObj);");
    }
    // Call function to open a modal screen
    writer.addJS("EBX_Utils.openInternalPopupLargeSize(urlScreenView);");
    writer.addJS("}");
  }

  /**
   * Disable all fields for import configuration screen.
   * 
   * @param writer
   */
  protected void printJSDisableAllFieldForImportConfigurationScreen(UIServiceComponentWriter writer)
  {
    writer.addJS("var jDEX = jQuery.noConflict();");
    writer.addJS("jDEX(function() {");
    writer.addJS("jDEX('" + getDisabledFieldsForImportConfigurationScreen() + "').attr('disabled', 'disabled');");
    writer.addJS("});");
  }

  /**
   * 
   * @return the jquery selectors of all necessary fields to disable in Import configuration screen.
   */
  private String getDisabledFieldsForImportConfigurationScreen()
  {
    // The jQuery selector is one comma-separated list. Every fragment ends with a comma except the
    // last ("extensions"), so the helper methods must also leave a trailing comma.
    final StringBuilder disabledFieldIdSelectors = new StringBuilder();

    disabledFieldIdSelectors.append("#").append("importMode").append(",");
    disabledFieldIdSelectors.append("#").append("no_column_header").append(",").append("#").append("column_header").append(",");
    disabledFieldIdSelectors.append("#").append("precisionAsDisplayedTrueOpt").append(",").append("#").append("precisionAsDisplayedFalseOpt").append(",");

    // Get disabled fields which individually depends to CSV import type or Excel import type
    if (contextState.getImportType().isCSV())
    {
      getDisabledFieldsOfIndividualCSVImport(disabledFieldIdSelectors);
    } else
    {
      getDisabledFieldsOfIndividualExcelImport(disabledFieldIdSelectors);
    }

    disabledFieldIdSelectors.append("#").append("forceImport").append(",");
    disabledFieldIdSelectors.append("#").append("rejectFile").append(",");

    disabledFieldIdSelectors.append("#").append("useSensitiveComparison").append(",");
    disabledFieldIdSelectors.append("#").append("ignoreEmptyAndNullValue").append(",");
    disabledFieldIdSelectors.append("#").append("checkPKBeforeImport").append(",");
    disabledFieldIdSelectors.append("#").append("validatorDefinitions").append(",");
    disabledFieldIdSelectors.append("#").append("extensions");

    return disabledFieldIdSelectors.toString();

  }

  /**
   * Get all field names of Excel import which are disabled in the Configuration screen.
   * 
   * @param disabledFieldIdSelectors
   *          list id of fields.
   * 
   */
  private void getDisabledFieldsOfIndividualExcelImport(StringBuilder disabledFieldIdSelectors)
  {
    disabledFieldIdSelectors.append("#").append("removeRedundantCharacters").append(",");

    disabledFieldIdSelectors.append("#").append("adix_data_row_allSheets").append(",").append("#").append("adix_data_column_allSheets").append(",");
  }

  /**
   * Get all field names of CSV which are disabled in the Configuration screen.
   * 
   * @param disabledFieldIdSelectors
   */
  private void getDisabledFieldsOfIndividualCSVImport(StringBuilder disabledFieldIdSelectors)
  {
    disabledFieldIdSelectors.append("#").append("encoding").append(",");
    disabledFieldIdSelectors.append("#").append("comma").append(",").append("#").append("semicolon").append(",").append("#").append("space").append(",").append("#").append("tab").append(",").append(
        "#").append("other").append(",").append("#").append("separatorCharacter").append(",");

    disabledFieldIdSelectors.append("#").append("listComma").append(",").append("#").append("lineReturn").append(",").append("#").append("listSemicolon").append(",");
    disabledFieldIdSelectors.append("#").append("listSpace").append(",").append("#").append("listTab").append(",").append("#").append("listOther").append(",").append("#").append(
        "listSeparatorCharacter").append(",");

    disabledFieldIdSelectors.append("#").append("delimiter").append(",").append("#").append("stringDelimiter").append(",");

    // The line-return radio ids are the enum values themselves.
    disabledFieldIdSelectors.append("#").append(LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue()).append(",");
    disabledFieldIdSelectors.append("#").append(LineReturnCharacters.LINE_FEED.getValue()).append(",");
    disabledFieldIdSelectors.append("#").append(LineReturnCharacters.CARRIAGE_RETURN.getValue()).append(",");

    disabledFieldIdSelectors.append("#").append("numberFormat_dot").append(",").append("#").append("numberFormat_comma").append(",");

  }

  /**
   * Disable all fields for mapping screen.
   */
  protected void printJSDisableAllFieldForMappingScreen(UIServiceComponentWriter writer)
  {
    final StringBuilder disabledFieldIdSelectors = new StringBuilder();
    // Prefix selectors ([id^=...]) reach every row's copy of a field, whatever its suffix.
    disabledFieldIdSelectors.append("[id^=").append("btnPreview").append("],");
    disabledFieldIdSelectors.append("[id^=").append("selectDateFormat").append("],");
    disabledFieldIdSelectors.append("[id^=").append("selectDateTimeFormat").append("],");
    disabledFieldIdSelectors.append("[id^=").append("addNewDateFormat").append("],");
    disabledFieldIdSelectors.append("[id^=").append("adix_data_row").append("],");
    disabledFieldIdSelectors.append("[id^=").append("adix_data_column").append("],");
    disabledFieldIdSelectors.append("#").append("AllSheets").append(",").append("#").append("EachSheet").append(",");
    // The last entry has no trailing comma, which ends the selector list.
    disabledFieldIdSelectors.append("#").append("no").append(",").append("#").append("update").append(",").append("#")
        .append("deletePreferenceOption").append(",").append("#").append("create").append(",").append("#").append("preferenceName");
    // disable for all field in the screen
    writer.addJS("jQuery(function() {");
    writer.addJS("jQuery('" + disabledFieldIdSelectors.toString() + "').attr('disabled', 'disabled');");

    // Block mouse interaction with the ignore buttons and the mapping selects
    final StringBuilder ignoredFieldIdSelectors = new StringBuilder();
    ignoredFieldIdSelectors.append("[id^=").append("unIgnore").append("],");
    ignoredFieldIdSelectors.append("[id^=").append("selectMappingSheet").append("],");
    ignoredFieldIdSelectors.append("[id^=").append("selectMappingCol").append("]");

    // Cancel the mouse click on the mapping selects and forward it to the element under them
    writer.addJS("jQuery('" + ignoredFieldIdSelectors.toString() + "').not('[id$=Info], [id$=Info_btn]').css('pointer-events', 'none');");
    writer.addJS("jQuery('[id^=selectMappingCol], [id^=selectMappingSheet]').not('[id$=Info], [id$=Info_btn]')");
    writer.addJS(".mousedown(function(e) {");
    // The select is hidden for a moment so elementFromPoint returns what lies beneath it. The
    // mousedown is replayed on that element, and returning false stops the select itself from
    // reacting.
    writer.addJS("jQuery(this).hide();");
    writer.addJS("var bottomElement = document.elementFromPoint(e.clientX, e.clientY);");
    writer.addJS("jQuery(this).show();");
    // call again the event vs the element under it
    writer.addJS("jQuery(bottomElement).mousedown();");
    // and safely cancel this event
    writer.addJS("return false;");
    writer.addJS("}).not('[id$=Info], [id$=Info_btn]');");
    // show the select tags in a lighter color
    writer.addJS("jQuery('[id^=selectMappingCol], [id^=selectMappingSheet]').not('[id$=Info], [id$=Info_btn]').css('color', 'graytext');");
    writer.addJS("});");
  }

  /**
   * Get the permission 'IMPORT_MODE' for the selected Import preference of a user.
   * 
   * @param mappingPreference
   *          selected Preference
   * @return true, if accepted import modes contain the import of selected preference; otherwise false
   */
  protected final boolean getImportModePermissionForSelectedPreference(DEXInterfaceConfigurationBean mappingPreference)
  {
    // Spreadsheet import is the default; only CSV import switches the service type used for the
    // permission check.
    ServiceType serviceType = ServiceType.SPREADSHEET_IMPORT;
    if (contextState.getImportType().isCSV())
    {
      serviceType = ServiceType.CSV_IMPORT;
    }

    // The preference's import mode is parsed from its stored string, and the result tells whether
    // the user may use that mode for this service.
    return CommonUtils.getInstance().getImportModePermissionsByUserAndService(this.getSession(), serviceType, ImportMode.parse(mappingPreference.getImportModeString()));
  }

  /**
   * Go to another screen when user click on a button in another screen.
   * 
   * @param writer
   * @param jsFunction
   * @throws AdixException
   */
  protected final void printJSGoScreen(UIServiceComponentWriter writer, String jsFunction) throws AdixException
  {
    // Only the exact strings used by printFormButtonComponent are recognised. Any other jsFunction
    // leaves nextPage empty, so the form posts to the URL built for an empty page.
    String nextPage = "";
    // If button is 'Simulation', the next page is the simulation screen
    if ("ebx_addon_DEX_goScreenSimulation()".equals(jsFunction))
    {
      if (contextState.getImportType().isExcelForMultipleTables())
      {
        nextPage += PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.toString();
      } else
      {
        nextPage += PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString();
      }
    }

    // If button is 'Import', 'nextAction' is the result screen
    else if ("ebx_addon_DEX_doImport()".equals(jsFunction))
    {
      // Set 'nextPage' to a waiting screen, before going to the destination screen
      nextPage += PageType.IMPORT_WAITING_PROCESS.toString();
      // The import goes through the waiting page, which receives the real result page as
      // nextAction. For example: IMPORT_WAITING_PROCESS&nextAction=IMPORT_SINGLE_TABLE_RESULT.
      nextPage += "&nextAction=";
      if (contextState.getImportType().isExcelForMultipleTables())
      {
        nextPage += PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT.toString();
      } else
      {
        nextPage += PageType.IMPORT_SINGLE_TABLE_RESULT.toString();
      }

    }

    // jsFunction is written as the whole signature, so it must carry its parentheses. For example,
    // "ebx_addon_DEX_doImport()" yields "function ebx_addon_DEX_doImport() {".
    writer.addJS("function ").addJS(jsFunction).addJS(" {");
    // Submits the first form of the page.
    writer.addJS("var frm = document.forms[0];");
    writer.addJS("frm.action = '").addJS(contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(nextPage))).addJS("';");

    // Without mapping write permission, submit without validation
    if (!isGlobalMappingReadWrite)
    {
      writer.addJS("frm.submit();");
      writer.addJS("}");
      return;
    }
    writer.addJS("if(ebx_addon_DEX_validateFieldMapping()");

    // In single table: Checks "PREFERENCE NAME"
    if (!getImportController().getDataAccess().isMulti())
    {
      writer.addJS(" && ebx_addon_DEX_validatePreferenceName()");
      // Check pattern of new format of user in case of CSV
      if (getImportController().getDataAccess().isCSV())
      {
        writer.addJS(" && ebx_addon_DEX_checkAllNewDatePattern()");
      }

    }
    // Opens the validation branch; the call chain above has short-circuit order, so later checks
    // run only if earlier ones pass.
    writer.addJS("){");

    // If the 'no' preference option is checked, ask for confirmation before submitting
    if ("ebx_addon_DEX_goScreenSimulation()".equals(jsFunction) && !getImportController().getDataAccess().isMulti())
    {
      writer.addJS(" var prefOption =document.getElementById('no').checked;");
      writer.addJS("if(prefOption == true){");

      // String AlertBeforeRedirectToSimulation
      writer.addJS("ebx_confirm({question:'").addJS(
          AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_Message_AlertBeforeRedirectToSimulation().formatMessage(this.getLocale()))).addJS(
          "', jsCommandNo: function() {},  jsCommandYes: function () {frm.submit();}}");
      writer.addJS(");");
      writer.addJS("}else{");
      writer.addJS("frm.submit();");
      writer.addJS("}");
      // Closes the validation branch; the next brace closes the function. When validation fails in
      // this path the function simply ends.
      writer.addJS("}");
      // End of the function
      writer.addJS("}");
      return;
    }
    writer.addJS("frm.submit();");
    writer.addJS("}else{");
    writer.addJS("return;");
    writer.addJS("}");
    writer.addJS("}");
  }
}
