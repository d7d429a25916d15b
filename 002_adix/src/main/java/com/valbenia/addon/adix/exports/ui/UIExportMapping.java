/*
 * Drives one export mapping page and emits the browser scripts it needs. callPage runs the steps
 * in a fixed order. It loads the form handling bean from the session, validates the request
 * through the subclass, and resolves a preference, using the export preference first and the
 * import preference second. It then takes the mapping sheet tables from the session or builds them
 * and stores them back, sets up the mapping helper, and prints the form through subclass hooks. On
 * failure it logs the error, records it in the session and redirects. The protected final helpers
 * generate JavaScript for navigation, export submission, target-name validation and locking the
 * mapping screen.
 */
package com.valbenia.addon.adix.exports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class describes how subclasses print the content for their page
 * 
 *
 */
public abstract class UIExportMapping extends UIConfiguration
{
  /**
   * Created anew on every callPage and configured only after the mapping has been resolved, so
   * subclasses get a ready helper only from within printBody.
   */
  private ExportMappingHelper exportMappingHelper;
  /**
   * Taken from the export session when present; otherwise built in callPage and saved back, so
   * later requests reuse the same tables.
   */
  private MappingSheetTables mapping;
  /**
   * Export preference from the session, or the import preference used as a fallback; may stay null
   * when neither is set.
   */
  private DEXInterfaceConfigurationBean preference;

  /**
   * Constructor
   * 
   * @param contextState
   */
  public UIExportMapping(AdixExportContextState contextState) throws AdixException
  {
    super(contextState);
  }

  /**
   * True when the page was reached through a generated back link. callPage then shows stored
   * export errors and skips re-saving template format data.
   */
  protected final boolean isBackLink()
  {
    return contextState.isBackLink();
  }

  protected final ExportMappingHelper getExportMappingHelper()
  {
    return exportMappingHelper;
  }

  private void setMapping(MappingSheetTables mapping)
  {
    this.mapping = mapping;
  }

  protected final MappingSheetTables getMapping()
  {
    return mapping;
  }
  
  private void setPreference(DEXInterfaceConfigurationBean preference)
  {
    this.preference = preference;
  }

  protected final DEXInterfaceConfigurationBean getPreference()
  {
    return preference;
  }

  /**
   * Print main body of page
   * 
   * @param request
   * @param writer
   */
  protected abstract void printSpecBody(HttpServletRequest request,
      UIServiceComponentWriter writer) throws AdixException;

  /**
   * Check request parameters
   * @param request
   */
  protected abstract void checkRequest(HttpServletRequest request) throws AdixException;

  /**
   * Print component in footer of form
   * 
   * @param request
   * @param formSpec
   */
  protected abstract void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec)
      throws AdixException;

  /**
   * Print javascript for go next screen
   * 
   * @param writer
   */
  protected abstract void printJSNextScreen(HttpServletRequest request,
      UIServiceComponentWriter writer) throws AdixException;

  /**
   * Print javascript for go back screen
   * 
   * @param writer
   */
  protected abstract void printJSBackScreen(HttpServletRequest request,
      UIServiceComponentWriter writer) throws AdixException;

  /**
   * Print Link Help and Page title
   * 
   * @param request
   * @param writer
   */
  protected abstract void setLinkHelpAndTitle(HttpServletRequest request,
      UIServiceComponentWriter writer);

  @Override
  public final void callPage(HttpServletRequest request) throws AdixException
  {
    // The helper reads its state from an import context state built over the same request.
    exportMappingHelper = new ExportMappingHelper(new AdixImportContextState(request));

    AdixSessionManager sessionManager = getSessionManager();

    try
    {
      // Records which page the user came from, taken from prevAction or from the export type
      // itself.
      contextState.setCurrentPageType(getPreviousPageType(request));

      // Stored export errors are shown only when coming back, so a forward visit does not repeat
      // an old error.
      if (isBackLink() && sessionManager.isExportError())
      {
        printExportErrorMessages();
      }

      // get Export Form Handling Bean from session
      setFormHandling(sessionManager.getExportFormHandlingFromSession());

      // Only the single-table Excel flow, which is neither CSV nor multi, saves template format
      // data. It does so on forward visits and before checkRequest, so the check sees the saved
      // values.
      if (!isBackLink() && !getExportController().getDataAccess().isCSV()
          && !getExportController().getDataAccess().isMulti())
      {
        getFormHandling().saveDataForTemplateFormat(request);
      }

      // check request parameters
      checkRequest(request);

      // save form handle to session
      sessionManager.saveExportFormHandlingToSession(getFormHandling());

      // Saves null as the export preference when the user asked for the default mapping, or when
      // both the export and application preference selections are the string "-1".
      if (getFormHandling().getDefaultExportMapping() || (String.valueOf(-1)
          .equals(getFormHandling().getExportPreference()) && String.valueOf(-1)
              .equals(getFormHandling().getApplicationPreference())))
      {
        getExportController().getAdixSession().saveExportPreference(null);
      }

      setPreference(getExportController().getAdixSession().getExportPreference());
      boolean useImportPreference = false;
      // Fallback: with no export preference, the import preference id is looked up and stored as
      // the export preference. The flag records this so sheet names can be adjusted once the
      // mapping is built.
      if(getPreference() == null && getFormHandling().getImportPreference() != null) {
        setPreference(CommonUtils.getInstance().getPreferenceById(String.valueOf(getFormHandling().getImportPreference())));
        getExportController().getAdixSession().saveExportPreference(getPreference());
        useImportPreference = true;
      }
      //Get the mappingSheetTablesForExport from the session
      setMapping(getExportController().getAdixSession().getMappingForExport());
      // A mapping already in the session wins. Otherwise one of three builds applies: from a
      // stored preference that has a primary key, the multi-table default, or the single-table
      // default.
      if (getMapping() == null)
      {
        if (getPreference() != null && getPreference().getPrimaryKey() != null)
        {
          // The same map instance goes to createMappingSheetTable and then to updateMappingTable,
          // carrying table labels between the two. LinkedHashMap keeps their insertion order.
          Map<SchemaNode, String> tableLabels = new LinkedHashMap<>();
          setMapping(createMappingSheetTable((ExportDataAccess) getExportController().getDataAccess(), tableLabels));
          UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(
              getExportController().getDataAccess(), getMapping(), getPreference());
          updateMappingTable(tableLabels, getMapping());
          // Sheets are updated only for mappings built from an import preference, and only when
          // mapping tables exist.
          if(useImportPreference && getMapping().getMappingTables() != null) {
            updateMappingSheets(getMapping());
          }
        }
        else if (getExportController().getDataAccess().isMulti())
        {
          setMapping(MigrationUtils.getInstance().getMappingSheetTableForMultiExport(
              (ExportDataAccess) getExportController().getDataAccess(), getFormHandling()));
        }
        else
        {
          setMapping(MigrationUtils.getInstance().getMappingSheetTableForSingleExport(
              (ExportDataAccess) getExportController().getDataAccess(), getFormHandling()));
        }
        //Save to the session
        getExportController().getAdixSession().saveMappingForExport(getMapping());
      }

      // Also applies to mappings read from the session. The exception is handled by the catch
      // below, which redirects away from this page.
      if (MigrationUtils.getInstance().isInvalidMappingSheetTable(getMapping()))
      {
        throw new AdixException(
            DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
      }
      
      // The list is fetched once and used both as the choices and to look up the default date
      // pattern.
      List<DatePattern> datePatterns = getExportController().getDatePatterns();
      exportMappingHelper.setupMappingHelper(getFormHandling(), getMapping(), getPreference(),
          datePatterns,
          getExportController().getDefaultDatePattern(datePatterns, DatePatternType.DATE_PATTERN),
          contextState.getExportType().isCSV());

      // Print body
      printBody(request);
    }
    catch (AdixException ex)
    {
      // Handles failures of the domain type.
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);

      // Errors are matched by message internal id. A duplicate preference name sends the user back
      // to the previous page, where the name can be changed. Any other error goes to the export
      // type's configuration page.
      if (ex.getUserMessage().getInternalId().equals(
          AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId()))
      {
        redirect(getPreviousPageType(request));
      }
      else
      {
        redirect(PageType.parse(contextState.getExportType().getValue()));
      }
      // The message is kept in the session, and the error is registered with the session manager
      // for display after the redirect.
      getExportController().getAdixSession().setErrorMessage(ex.getUserMessage());
      UIHelper.setExportError(sessionManager, ex);
    }
    catch (Exception ex)

    {
      // Handles any other exception: logs it, stores a generic unexpected-error message, redirects
      // to the export type page and registers the error as an AdixException.
      AdixLogger.getLoggingCategory().error(
          DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);

      getExportController().getAdixSession()
          .setErrorMessage(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      redirect(PageType.parse(contextState.getExportType().getValue()));
      UIHelper.setExportError(sessionManager,
          new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
    }
  }

  /**
   * Footer buttons are added to the form spec before startForm. Body printing errors go to
   * UIHelper, and endForm runs in finally so the form is closed even when printing fails. Scripts
   * are written after the form.
   */
  private final void printBody(HttpServletRequest request) throws AdixException
  {
    UIServiceComponentWriter writer = contextState.getServiceContext().getUIComponentWriter();

    // Create formSpec object
    UIFormSpec formSpec = new UIFormSpec();

    // Disable 'Detection of lost modification'.
    formSpec.setDetectionOfLostModificationDisabled(true);

    // Add export functional menu
    if (!isModalScreen)
    {
      // Modal screens get no footer components.
      printFormFooterComponent(request, formSpec);
    }

    // Start form
    try
    {
      writer.startForm(formSpec);

      // Set link help and page title
      setLinkHelpAndTitle(request, writer);

      // Print body
      writer.add("<div>");
      printSpecBody(request, writer);
      writer.add("</div>");
    }
    catch (Exception ex)
    {
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      writer.endForm();
    }

    // Print scripts
    printJSBackScreen(request, writer);
    printJSNextScreen(request, writer);
    UIHelper.printJSValidatingEmptyValue(writer);
  }

  /**
   * Adds one navigation button to the bottom bar. The three configuration pages (CSV, Excel
   * multiple tables, Excel single table) get the configuration button. Mapping pages get the
   * mapping table or mapping column button, and result pages get the export button. For example, a
   * multiple mapping column page with forward false gets a back button "btnMappingCol" that calls
   * ebx_addon_DEX_goScreenMappingCol(), the function generated by printJSGoBackScreen.
   */
  protected final void printFormButtonComponent(UIFormSpec formSpec, PageType action,
      boolean forward)
  {
    UIButtonSpecJSAction btn = null;
    if (!action.isExportCSV() && !action.isExportExcelMultipleTables()
        && !action.isExportExcelSingleTable())
    {
      if (action.isExportExcelMultipleMappingTable())
      {
        btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingTbl(),
            "btnMappingTbl", "ebx_addon_DEX_goScreenMappingTbl()", false);
      }
      else if (action.isExportExcelMultipleMappingColumn())
      {
        btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingCol(),
            "btnMappingCol", "ebx_addon_DEX_goScreenMappingCol()", true);
      }
      else if (action.isExportSingleMappingColumn())
      {
        btn = getButtonAction(AdixInfoMessages.get_Import_ImportConfiguration_Button_Mapping(),
            "btnMappingCol", "ebx_addon_DEX_goScreenMappingCol()", true);
      }
      else if (action.isExportExcelMultipleTablesResult()
          || action.isExportExcelSingleTableResult() || action.isExportCSVResult())
      {
        btn = getButtonAction(AdixInfoMessages.get_Export_ExportConfiguration_Button_Export(),
            "btnExport", "ebx_addon_DEX_doExport()", true);
      }
    }
    else
    {
      btn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_Configuration(),
          "btnConfig", "ebx_addon_DEX_goScreenConfig()", false);
    }

    // forward decides the side of the bar: a forward action or a back action.
    if (forward)
    {
      formSpec.addActionForwardInBottomBar(btn, true);
    }
    else
    {
      formSpec.addActionBackInBottomBar(btn, true);
    }
  }

  /**
   * Generates ebx_addon_DEX_doExport(). It runs the client checks joined with && and, only when
   * all pass, submits the first form to the waiting page of the current export type.
   */
  protected final void printJSExport(UIServiceComponentWriter writer) throws AdixException
  {
    String nextPage = "";
    if (contextState.getExportType().isExcelForMultipleTables())
    {
      nextPage += PageType.EXPORT_EXCEL_MULTIPLE_TABLES_WAITING.toString();
    }
    else if (contextState.getExportType().isExcelForSingleTable())
    {
      nextPage += PageType.EXPORT_EXCEL_SINGLE_TABLE_WAITING.toString();
    }
    else
    {
      nextPage += PageType.EXPORT_CSV_WAITING.toString();
    }
    // doExport()
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExport()");
    writer.addJS(" {");

    // check inputs before page change
    writer.addJS("if(ebx_addon_DEX_validateFieldMapping()");
    // Preference name and date pattern checks apply only to single-table flows, and date patterns
    // only to CSV. For example, a single CSV export checks field mapping, preference name, new
    // date patterns and other inputs. A multi-table Excel export checks only field mapping and
    // other inputs.
    if (!getExportController().getDataAccess().isMulti())
    {
      writer.addJS(" && ebx_addon_DEX_validatePreferenceName()");
      if (getExportController().getDataAccess().isCSV())
      {
        writer.addJS(" && ebx_addon_DEX_checkAllNewDatePattern()");
      }
    }
    // Called with no argument, so type is undefined in the browser and the SHEET-only checks in
    // ebx_addon_DEX_validateAllOtherInput are skipped.
    writer.addJS("&&ebx_addon_DEX_validateAllOtherInput()");
    writer.addJS("){");

    writer.addJS("var frm = document.forms[0];");
    writer.addJS("frm.action = '");
    writer.addJS(contextState.getServiceContext().getURLForIncludingResource(
        UIHelper.getURLForAction(nextPage)));
    writer.addJS("';");
    writer.addJS("frm.submit();");

    writer.addJS("}else{");
    writer.addJS("return;");
    writer.addJS("}");

    writer.addJS("}");
  }

  /**
   * Generates the navigation function behind a mapping button. It opens the given action's page
   * with prevAction, backLink=true and exportPage=back. When no branch matches, functionJS stays
   * empty and nothing is written.
   */
  protected final void printJSGoBackScreen(UIServiceComponentWriter writer, PageType action)
  {
    String functionJS = "";
    String backAction = "";
    if (!action.isExportCSV() && !action.isExportExcelMultipleTables()
        && !action.isExportExcelSingleTable())
    {
      if (action.isExportExcelMultipleMappingTable())
      {
        functionJS = "ebx_addon_DEX_goScreenMappingTbl()";
        backAction = PageType.EXPORT_EXCEL_MULTIPLE_TABLES.toString();
      }
      else if (action.isExportExcelMultipleMappingColumn())
      {
        functionJS = "ebx_addon_DEX_goScreenMappingCol()";
        backAction = PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString();
      }
      else if (action.isExportSingleMappingColumn())
      {
        functionJS = "ebx_addon_DEX_goScreenMappingCol()";
        // A single mapping column page goes back to the CSV or single-table Excel configuration
        // page, depending on the current export type.
        backAction = contextState.getExportType().isCSV() ? PageType.EXPORT_CSV.toString()
            : PageType.EXPORT_EXCEL_SINGLE_TABLE.toString();
      }
    }
    else
    {
      // Configuration pages leave backAction empty. The target page then sees an empty prevAction
      // and getPreviousPageType falls back to the export type's value.
      functionJS = "ebx_addon_DEX_goScreenConfig()";
    }
    if (!AddonStringUtils.isEmpty(functionJS))
    {
      writer.addJS("function ");
      writer.addJS(functionJS);
      writer.addJS("{");

      writer.addJS("window.location.href='");
      writer.addJS(contextState.getServiceContext()
          .getURLForIncludingResource(UIHelper.getURLForAction(action.toString())));

      writer.addJS("&");
      writer.addJS("prevAction");
      writer.addJS("=");
      writer.addJS(backAction);

      writer.addJS("&");
      writer.addJS("backLink");
      writer.addJS("=");
      writer.addJS(AdixConstants.TRUE);

      writer.addJS("&exportPage=back");

      writer.addJS("';");
      writer.addJS("}");
    }
  }

  /**
   * Maps a page to its export function. Both multiple-table mapping pages give
   * EXCEL_FOR_MULTIPLE_TABLES. The single mapping column page gives CSV or EXCEL_FOR_SINGLE_TABLE
   * from the data access. Anything else gives UNKNOWN.
   */
  @Override
  protected ExportType getCurrentFunction(PageType currentPage)
  {
    if (currentPage.isExportExcelMultipleMappingTable()
        || currentPage.isExportExcelMultipleMappingColumn())
    {
      return ExportType.EXCEL_FOR_MULTIPLE_TABLES;
    }
    else if (currentPage.isExportSingleMappingColumn())
    {
      return getExportController().getDataAccess().isCSV() ? ExportType.CSV
          : ExportType.EXCEL_FOR_SINGLE_TABLE;
    }
    return ExportType.UNKNOWN;
  }

  /**
   * Uses the prevAction request parameter, or the export type's value when it is null or empty,
   * and parses it into a PageType. The result feeds the current page type, the redirect for
   * duplicate preference names, and the choice of empty-name message.
   */
  private final PageType getPreviousPageType(HttpServletRequest request)
  {
    String prev = request.getParameter("prevAction");

    if (AddonStringUtils.isEmpty(prev))
    {
      prev = contextState.getExportType().getValue();
    }

    return PageType.parse(prev);
  }

  /**
   * @param pageType
   * @return true if the page is an export configuration UI (CSV, Excel multiple tables or Excel
   *         single table).
   */
  protected final boolean isConfigurationUI(PageType pageType)
  {
    return (pageType.isExportCSV() || pageType.isExportExcelMultipleTables()
        || pageType.isExportExcelSingleTable());
  }

  /**
   * Prints JS code for controlling changing the other target name input.<br>
   * 
   * @param writer
   */
  protected final void printJSToggleOtherTargetName(UIServiceComponentWriter writer)
  {
    // Generated toggle for an "other" name input, whose id is 'input_' plus the select id. Any
    // select value other than -3 hides and disables the input, hides its error span and shows the
    // info element. Disabled inputs are left out of form submission.
    writer.addJS("function ebx_addon_DEX_showNameInput(select, infoId) {");
    writer.addJS("var input = document.getElementById('input_'+select.id);");

    writer.addJS("\tvar info = document.getElementById(infoId);");

    writer.addJS("if(select.value != -3) {");
    writer.addJS("\t\tvar errorSpanId = input.getAttribute('errorspanid');");
    writer.addJS("\t\tvar errorSpan = document.getElementById(errorSpanId);");
    writer.addJS("\t\tinput.style.display = 'none';");
    writer.addJS("\t\tinput.disabled = true;");
    writer.addJS("\t\terrorSpan.style.display = 'none';");
    writer.addJS("\t\tif(info) info.style.display = 'inline';");
    writer.addJS("\t\treturn;");
    writer.addJS("}");

    // For value -3 the input is enabled and shown. When an info element exists it is hidden and
    // ebx_addon_DEX_resetCheckBox() is called.
    writer.addJS("\t\tinput.disabled = false;");
    writer.addJS("\t\tinput.style.display = 'inline';");
    writer.addJS("\t\tif(info) {");
    writer.addJS("\t\t\tinfo.style.display = 'none';");
    writer.addJS("ebx_addon_DEX_resetCheckBox();");
    writer.addJS("\t\t}");
    writer.addJS("}");
  }

  /**
   * Generates a validator over every input with class otherTargetName. Hidden inputs are skipped,
   * and every visible one must pass ebx_addon_DEX_validateTargetName. It keeps looping after a
   * failure so every error span gets updated, and returns the combined result.
   */
  protected final void printJSValidateAllOthersInput(UIServiceComponentWriter writer)
  {
    writer.addJS("function ebx_addon_DEX_validateAllOtherInput(type) {");

    writer.addJS("var inputs = document.getElementsByClassName('otherTargetName');");
    writer.addJS("var isValid = true;");
    writer.addJS("var inputValues = [];");
    writer.addJS("for(var i = 0; i < inputs.length; i++) {");

    writer.addJS("\t\tvar input = inputs[i];");
    writer.addJS("\t\tif(input.style.display === 'none') {");
    writer.addJS("\t\t\tcontinue;");
    writer.addJS("\t\t}");

    writer.addJS("\t\tvar errorSpanId = input.getAttribute('errorspanid');");
    writer.addJS("\t\tif(!ebx_addon_DEX_validateTargetName(input, errorSpanId)) {");
    writer.addJS("\t\t\tisValid = false;");
    writer.addJS("\t\t\tcontinue;");
    writer.addJS("\t\t}");

    // With type SHEET, sheet name rules also apply, plus uniqueness against earlier visible
    // inputs. For example, two visible inputs both "Data" mark the second as a duplicate and the
    // function returns false.
    writer.addJS("\t\tif(type === 'SHEET') { ");
    writer.addJS("\t\t\tif(!ebx_addon_DEX_validateTargetSheetName(input, errorSpanId)) {");
    writer.addJS("\t\t\t\tisValid = false;");
    writer.addJS("\t\t\t\tcontinue;");
    writer.addJS("\t\t\t} else if(inputValues.indexOf(input.value) >= 0) {");
    writer.addJS("\t\t\t\tisValid = false;");
    writer.addJS("\t\t\t\tvar errorSpan = document.getElementById(errorSpanId);");
    writer.addJS("\t\t\t\terrorSpan.style.display = 'inline';");
    // The localized text goes inside a single-quoted JS string, so single quotes are escaped to
    // keep the script valid.
    writer.addJS("\t\terrorSpan.textContent = '"
        + AddonStringUtils.escapeSingleQuote(AdixInfoMessages
            .get_Export_ExportMapping_Message_DuplicateSheetName().formatMessage(getLocale()))
        + "';");
    writer.addJS("\t\t\t}");
    // Values are recorded only inside the SHEET branch and only after the sheet name rules pass,
    // so uniqueness is judged among valid names.
    writer.addJS("\t\tinputValues.push(input.value);");
    writer.addJS("\t\t}");

    writer.addJS("}");
    writer.addJS("return isValid;");
    writer.addJS("}");
  }

  /**
   * Prints JS code for validation target name for others <br>
   * 
   * @param writer
   */
  protected final void printJSValidateName(HttpServletRequest request,
      UIServiceComponentWriter writer) throws AdixException
  {
    // Generates two validators. A missing error span counts as valid. The empty-value message is
    // chosen on the server: the sheet name text when the previous page is the Excel multiple
    // tables configuration, the column name text otherwise.
    writer.addJS("function ebx_addon_DEX_validateTargetName(input, errorSpanId) {");
    writer.addJS("var data = input.value;");
    writer.addJS("var errorSpan = document.getElementById(errorSpanId);");
    writer.addJS("if(!errorSpan) return true;");

    // validate for not null or not empty data
    writer.addJS("\tif(ebx_addon_DEX_isEmpty(data)) {");
    writer.addJS("\t\terrorSpan.style.display = 'inline';");
    // Print empty error message
    if (getPreviousPageType(request).isExportExcelMultipleTables())
    {
      writer.addJS("\t\terrorSpan.textContent = '"
          + AddonStringUtils.escapeSingleQuote(AdixInfoMessages
              .get_Export_ExportMapping_Message_SheetNameMandatory().formatMessage(getLocale())) + "';");
    }
    else
    {
      writer.addJS("\t\terrorSpan.textContent = '"
          + AddonStringUtils.escapeSingleQuote(AdixInfoMessages
              .get_Export_ExportMapping_Message_ColumnNameMandatory().formatMessage(getLocale())) + "';");
    }
    writer.addJS("\t\treturn false;");
    writer.addJS("\t} ");

    // Hide the error message
    writer.addJS("\terrorSpan.style.display = 'none'; ");
    writer.addJS("\treturn true;");
    writer.addJS("\t} ");

    // The sheet name check first reuses the empty check, then enforces length and character rules,
    // stopping at the first failure.
    writer.addJS("function ebx_addon_DEX_validateTargetSheetName(input, errorSpanId) {");
    writer.addJS("var data = input.value;");
    writer.addJS("var errorSpan = document.getElementById(errorSpanId);");
    writer.addJS("if(!errorSpan) return true;");

    // validate not null and not empty data
    writer.addJS("if(!ebx_addon_DEX_validateTargetName(input, errorSpanId)) {");
    writer.addJS("\t\treturn false;");
    writer.addJS("}");

    // validate not exceed 31 characters
    writer.addJS("if(data.length > 31) {");
    writer.addJS("\t\terrorSpan.style.display = 'inline';");
    writer.addJS("\t\terrorSpan.textContent = '"
        + AddonStringUtils.escapeSingleQuote(AdixInfoMessages
            .get_Export_ExportMapping_Message_SheetNameExceedLength().formatMessage(getLocale()))
        + "';");
    writer.addJS("\t\treturn false;");
    writer.addJS("\t}");

    // validate for special characters
    writer.addJS("if(!data.match(/^(\\w*[^:\\/\\\\?\\*])*$/g)) {");
    writer.addJS("\t\terrorSpan.style.display = 'inline';");
    writer.addJS("\t\terrorSpan.textContent = '"
        + AddonStringUtils.escapeSingleQuote(AdixInfoMessages
            .get_Export_ExportMapping_Message_FieldNameSpecialCharacter().formatMessage(getLocale()))
        + "';");
    writer.addJS("\t\treturn false;");
    writer.addJS("\t}");

    // Hide the error message
    writer.addJS("\terrorSpan.style.display = 'none';");
    writer.addJS("\treturn true;");
    writer.addJS("}");
  }

  /**
   * Applies only to CSV. It adds the form's date and datetime patterns to the controller's date
   * pattern list when they are set and not already present by equality, so previously chosen
   * custom patterns stay selectable.
   */
  protected final void addDateTimePattern(ExportType exportType) throws AdixException
  {
    if (!exportType.isCSV())
    {
      return;
    }

    List<DatePattern> datePatterns = getExportController().getDatePatterns();

    if (getFormHandling().getDatePattern() != null
        && !datePatterns.contains(getFormHandling().getDatePattern()))
    {
      datePatterns.add(getFormHandling().getDatePattern());
    }

    if (getFormHandling().getDatetimePattern() != null
        && !datePatterns.contains(getFormHandling().getDatetimePattern()))
    {
      datePatterns.add(getFormHandling().getDatetimePattern());
    }
  }
    
  /**
   * Generates a DOM-ready script that puts the mapping screen in a read-only state. Buttons and
   * preference controls are disabled by id prefix or exact id. Mapping selects and ignore toggles
   * are blocked with pointer-events. Elements whose id ends in Info or Info_btn are excluded, so
   * info popups keep working.
   */
  protected void printJSDisableAllFieldForMappingScreen(UIServiceComponentWriter writer) {
    StringBuilder disabledFieldIdSelectors = new StringBuilder();
    // disable preview button, date formats and preference fields
    disabledFieldIdSelectors.append("[id^=").append("btnPreview")
        .append("],").append("[id^=").append("selectDateFormat")
        .append("],").append("[id^=").append("selectDateTimeFormat")
        .append("],").append("[id^=").append("addNewDateFormat")
        .append("],").append("#").append("no")
        .append(",").append("#").append("update")
        .append(",").append("#").append("deletePreferenceOption")
        .append(",").append("#").append("create")
        .append(",").append("#").append("preferenceName");
    writer.addJS("jQuery(function() {");
    writer.addJS("jQuery('" + disabledFieldIdSelectors.toString()
        + "').attr('disabled', 'disabled');");
    StringBuilder ignoredFieldIdSelectors = new StringBuilder();
    // block mouse interaction on ignore toggles and mapping selections
    ignoredFieldIdSelectors.append("[id^=").append("unIgnore")
        .append("],").append("[id^=").append("selectMappingSheet")
        .append("],").append("[id^=").append("DEX_ExportView")
        .append("],").append("[id^=").append("selectMappingCol")
        .append("]");
    // disable select drop down fields
    writer.addJS("jQuery('" + ignoredFieldIdSelectors.toString()
        + "').not('[id$=Info], [id$=Info_btn]').css('pointer-events', 'none');");
    // Passes a mousedown through a blocked select. It briefly hides the select, finds the element
    // under the pointer, shows the select again and replays the mousedown on that element.
    // Returning false stops the select's own default handling.
    writer.addJS(
        "jQuery('[id^=selectMappingCol], [id^=selectMappingSheet], [id^=DEX_ExportView]').not('[id$=Info], [id$=Info_btn]').mousedown(function(e) {");
    writer.addJS("jQuery(this).hide();");
    writer.addJS(
        "var bottomElement = document.elementFromPoint(e.clientX, e.clientY);");
    writer.addJS("jQuery(this).show();");
    writer.addJS("jQuery(bottomElement).mousedown();");
    writer.addJS("return false;");
    writer.addJS("}).not('[id$=Info], [id$=Info_btn]');");
    // Grey text marks the blocked selects as inactive.
    writer.addJS(
        "jQuery('[id^=selectMappingCol], [id^=selectMappingSheet], [id^=DEX_ExportView]').not('[id$=Info], [id$=Info_btn]').css('color', 'graytext');");
    writer.addJS("});");
  }
}
