/*
 * Runs the export waiting page. It picks the export type and next page from the current page,
 * builds an ExportController, and checks the form and mapping data. It then writes a progress bar
 * with a polling script that sends the browser to a result page when the export ends. callPage
 * does this in order: it stores the form and mapping in the session (or applies manual mapping),
 * registers the controller, runs checkRequest, then printBody. Later steps read the controller and
 * session data that earlier steps stored. createProgressInformationForExport puts an
 * AdixProgressInformation into a shared cache and the context state; once that is set, printBody
 * takes its progress branch. Errors are recorded in the session and end in a redirect, not a
 * thrown exception.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.ui.UIConfiguration;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Waiting page for CSV and Excel exports. It keeps a per-request flag that records whether the
 * request came from the configuration screen or the mapping screen.
 */
@SuppressWarnings("java:S3776")
public final class UIExportWaitingPage extends UIConfiguration {

  /**
   * Set from the request parameter at each callPage, and read by getBackPageTypeIfKO when an error
   * sends the user back. If callPage fails before the flag is set, it keeps the value from the
   * previous request on this instance.
   */
  private boolean isExportFromConfigurationUI = false;

  public UIExportWaitingPage(AdixExportContextState crtState) throws AdixException {
    super(crtState);
  }

  /**
   * Does the whole request in one pass. Any failure is turned into a session error plus a
   * redirect, so the method never throws to its caller.
   */
  @Override
  public void callPage(HttpServletRequest request) {
    this.getGlobalPermissionForExportScreen();
    AdixSessionManager adixSession = getSessionManager();
    PageType crtPage = contextState.getCurrentPageType();
    try {
      // Export type and next page must be set before the controller is built, because
      // createAdixExportSpec reads the export type from the context state.
      contextState.setExportType(this.getCurrentFunction(crtPage));
      contextState.setNextPageType(this.getNextPageType(crtPage));
      ExportController tmpController =
          new ExportController(
              UIHelper.createAdixExportSpec(
                  contextState.getExportType(),
                  contextState.getServiceContext(),
                  contextState.getRequestURL()));
      DataAccess tmpDataAccess = tmpController.getDataAccess();
      // Set before the error handlers can run, so a failure in the later steps picks its back page
      // from this request's origin.
      isExportFromConfigurationUI = this.checkIsExportFromConfiguration(request);
      // From the configuration screen the mapping screen is skipped. The form data, the
      // permission-adjusted form and a mapping built for a hidden or read-only mapping screen are
      // all put in the session, where checkRequest reads them back.
      if (isExportFromConfigurationUI) {
        getExportFormHandling().saveDataForMappingSrceen(request);
        getFormHandingByGlobalPermissionConfigurationScreen(
            request, getFormHandling(), tmpDataAccess);
        adixSession.saveExportFormHandlingToSession(getFormHandling());

        EBXCustomViewsUtils.INSTANCE.setTabularViewFromExportView(
            getExportFormHandling(),
            (ExportDataAccessSpec) tmpDataAccess.getDataAccessSpec(),
            !tmpDataAccess.isMulti());

        MappingSheetTables mappingSheetTables =
            this.getMappingTableWhenHiddenOrReadonlyMappingScreen(tmpDataAccess);

        adixSession.saveMappingForExport(mappingSheetTables);
      }
      // Manual column mapping is applied only when the global mapping permission is read-write and
      // the request came from the mapping screen rather than the configuration screen.
      if (isGlobalMappingReadWrite && !isExportFromConfigurationUI) {
        UIBeanHelperUtils.getInstance()
            .manualMappingColumn(
                adixSession.getMappingForExport(),
                request,
                getExportController().getDataAccess(),
                adixSession.getDatePatterns());
        tmpController.updateMappingSheetTables(request, false);
      }

      // Registered before checkRequest and printBody, which both fetch the controller through
      // getExportController.
      this.setExportController(tmpController);

      // Can return early after recording duplicate target fields in the context state. printBody
      // still runs afterwards.
      this.checkRequest(request);

      printBody(request);

    } catch (AdixException e) {
      UIHelper.setExportError(adixSession, e);
      UserMessage userMsg = e.getUserMessage();
      if (userMsg != null
          && userMsg.getInternalId() != null
          && userMsg
              .getInternalId()
              .equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId())) {
        // Example: a CSV waiting page reached from the configuration screen goes back to
        // EXPORT_CSV. From the mapping screen it goes back to EXPORT_SINGLE_MAPPING_COLUMN.
        UIHelper.redirect(
            contextState.getServiceContext(), getBackPageTypeIfKO(crtPage), AdixConstants.TRUE);
      } else {
        UIHelper.redirect(
            contextState.getServiceContext(), contextState.getNextPageType());
      }
    } catch (Exception e) {
      UserMessageRef userMsg = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e);
      AdixLogger.getLoggingCategory()
          .error(
              userMsg,
              e);
      UIHelper.setExportError(adixSession, new AdixException(userMsg));
      UIHelper.redirect(contextState.getServiceContext(), contextState.getNextPageType());
    }
  }

  /**
   * Re-reads the form from the session, flags duplicate mapped columns, saves an export preference
   * when one was asked for, and applies CSV settings. Duplicates stop the method before any
   * preference is written.
   */
  private void checkRequest(HttpServletRequest request) throws AdixException, DataExchangeException {

    ExportFormHandling formHandling = getSessionManager().getExportFormHandlingFromSession();

    // Multi-table Excel exports skip refreshing the form from the request and the
    // referenced-record filter.
    if(!contextState.getExportType().isExcelForMultipleTables()) {
      formHandling.saveDataForMappingSrceen(request);
    	if (formHandling.isReferencedDataExported() || formHandling.isReferredDataToRecordExported()) {
        UIBeanHelperUtils.getInstance()
            .setTableFilterOfAdaptedRecord(contextState.getServiceContext(), formHandling);
      }
    }

    // Holds each mapped-column key seen so far. Set.add returns false on a repeat, so the second
    // and later uses of a key are each recorded as invalid target fields.
    Set<String> validFields = new HashSet<>();

    MappingSheetTables mappingSheetTables = getSessionManager().getMappingForExport();

    if(mappingSheetTables != null &&  mappingSheetTables.getMappingTables() != null  ) {

      Set<Map.Entry<Integer, MappingTable>> mappingTables = mappingSheetTables.getMappingTables().entrySet();

      for(Map.Entry<Integer, MappingTable> entry : mappingTables ) {

        Integer tableIndex = entry.getKey();
        MappingTable mappingTable = entry.getValue();

        // Ignored tables take no part in the duplicate check.
        if(mappingTable.isIgnored()) {
          continue;
        }

        for(Map.Entry<Node, ColumnHeader> mappedColumn : mappingTable.getMappingColumn().entrySet() ) {

          // Columns whose index is -4, -2 or -1, and columns marked ignored, are skipped. Several
          // of them can therefore share an index without being flagged.
          if(-4 != mappedColumn.getValue().getIndex() &&
             -2 != mappedColumn.getValue().getIndex() &&
             -1 != mappedColumn.getValue().getIndex() &&
             !mappedColumn.getValue().isIgnored()
          ) {

            // Example: if table 0 has two non-ignored nodes both mapped to column 3, both produce
            // the key "0_3_<table path>", and the second one is added to the invalid target
            // fields.
            StringBuilder targetField = createStringBuilderForInvalidFields(tableIndex, mappingTable,
                mappedColumn);

            if (!validFields.add(targetField.toString())) {
              contextState.getInvalidTargetFields().add(targetField.toString());
            }

          }

        }
      }

    }

    // Any duplicate ends the method here, so no preference is saved and no CSV extension or date
    // formats are applied on this request.
    if(!contextState.getInvalidTargetFields().isEmpty()) {
      return;
    }

    String saveExpPreOption = formHandling.getSavingExportPreferenceOption();
    // Only the exact values "create" and "update" lead to a preference save. Any other value,
    // including null, skips the block.
    boolean preferenceCreated = ("create").equals(saveExpPreOption);
    boolean preferenceUpdated = ("update").equals(saveExpPreOption);


    ExportController exportController = getExportController();

    if(!AddonStringUtils.isEmpty(saveExpPreOption)
        && (preferenceCreated||preferenceUpdated)) {
      String expPreName = formHandling.getSavingExportPreferenceName();
      Set<String> exportPreferenceNames = getSessionManager().getPrefNamesFromSession();

      // A name already in the session's preference-name set is stored as the conflicting name, and
      // the error is thrown. callPage matches its message id to send the user back instead of
      // forward.
      if (exportPreferenceNames != null && exportPreferenceNames.contains(expPreName)) {
        getSessionManager().setPreferenceNameExisted(expPreName);
        throw new AdixException(AdixErrorMessages.get_Import_ExistedPreferenceName(expPreName));
      }

      Session session = contextState.getServiceContext().getSession();
      AdixSessionManager adixSession = exportController.getAdixSession();

      // preferenceCreated is passed as the create/update switch, so false here means the
      // preference is updated.
      UIBeanHelperUtils.getInstance()
          .handleCreateOrUpdatePreferenceFromUI(
              session,
              exportController.getDataAccess(),
              adixSession.getExportPreference(),
              adixSession.getMappingForExport(),
              formHandling,
              preferenceCreated,
              formHandling.getSavingExportPreferenceName());
    }

    // For CSV, the file extension is fixed on the form, and the form's date and date-time patterns
    // are handed to the controller.
    if(contextState.getExportType().isCSV()) {
      formHandling.setFileExtension(FileExtension.CSV.getValue());
      exportController.saveCustomDateFormat(formHandling.getDateFormat(),
          formHandling.getDateTimeFormat());
    }

  }

  /**
   * Builds the duplicate-detection key "tableIndex_columnIndex_tablePath". Including the table
   * index and path keeps equal column indexes in different tables from clashing.
   */
  private StringBuilder createStringBuilderForInvalidFields(Integer tableIndex,
      MappingTable mappingTable, Map.Entry<Node, ColumnHeader> mappedColumn) {
    StringBuilder targetField = new StringBuilder();
    targetField.append(tableIndex);
    targetField.append("_");
    targetField.append(mappedColumn.getValue().getIndex());
    targetField.append("_");
    targetField.append(mappingTable.getNodeTable().getPathInSchema().format());
    return targetField;
  }

  /**
   * With no progress information yet, the message and next page come from the context state. With
   * progress information, both come from its export spec, so a redisplayed page follows the export
   * already running.
   */
  public void printBody(HttpServletRequest request) throws AdixException {

    AdixProgressInformation pi = this.contextState.getProgressInformation();
    PageType tmpNextPageType;
    String waitingMessage;
    if (pi == null) {
      waitingMessage = getDefaultWaitingMessage(contextState.getExportType());
      tmpNextPageType = this.contextState.getNextPageType();
    } else {
      // A progress entry whose spec is not an export spec ends the method before anything is
      // written to the page.
      if (!ExportProgressInformationSpec.class.isInstance(pi.getProgressInfoSpec())) {
        return;
      }
      printProgressMessage(pi);
      waitingMessage = pi.getWaitingMessage();
      tmpNextPageType = ((ExportProgressInformationSpec) pi.getProgressInfoSpec()).getNextAction();
    }

    UIServiceComponentWriter writer = this.contextState.getServiceContext().getUIComponentWriter();

    // show the waiting cursor while the export runs
    writer.addJS("document.body.style.cursor = 'wait';");

    writer.add("<div align='center' style='margin-top: 50px;'>");
    UIHelper.writeProgressBar(writer, pi, waitingMessage);
    writer.add("</div>");
    String resultURL = null;
    ExportType currentExportType;
    // Uses the same source as above to pick the export type that decides the result page.
    if (pi == null) {
      currentExportType = contextState.getExportType();
    } else {
      currentExportType =
          ((ExportProgressInformationSpec) pi.getProgressInfoSpec()).getExportType();
    }
    // CSV goes to the CSV result page and single-table Excel to its own result page. Every other
    // type, multi-table Excel included, goes to the multi-table result page.
    if (currentExportType.isCSV()) {
      resultURL =
          this.contextState
              .getServiceContext()
              .getURLForIncludingResource(
                  UIHelper.getURLForAction(PageType.EXPORT_CSV_RESULT.toString()));
    } else if (currentExportType.isExcelForSingleTable()) {
      resultURL =
          this.contextState
              .getServiceContext()
              .getURLForIncludingResource(
                  UIHelper.getURLForAction(PageType.EXPORT_EXCEL_SINGLE_TABLE_RESULT.toString()));
    } else {
      resultURL =
          this.contextState
              .getServiceContext()
              .getURLForIncludingResource(
                  UIHelper.getURLForAction(PageType.EXPORT_EXCEL_MULTIPLE_TABLES_RESULT.toString()));
    }
    // The next page travels as the action parameter, so each poll tells the Ajax procedure which
    // step to run.
    String ajaxURL =
        writer.getURLForAjaxComponent("AddonServiceExportFile_AjaxProcedure") // NOSONAR
            + "&action="
            + tmpNextPageType;
    printJSCallAjaxService(writer, resultURL, ajaxURL, pi);
    // Polls every 500 ms. The script's canSendRequest flag stops a new request from leaving while
    // one is still waiting for a response.
    writer.addJS("setInterval('ebx_addon_DEX_callAjaxServiceExportFile()',500);");
  }

  // Writes the script that polls the export progress and redirects to the result page when done
  private void printJSCallAjaxService(
      UIServiceComponentWriter componentWriter,
      String aResultURL,
      String aAJAXURL,
      AdixProgressInformation pi) {
    // Both URLs go inside single-quoted JavaScript strings, so their single quotes are escaped
    // first.
    String resultURL = AddonStringUtils.escapeSingleQuote(aResultURL);
    String ajaxURL = AddonStringUtils.escapeSingleQuote(aAJAXURL);
    componentWriter.addJS("var ajaxCaller;");
    componentWriter.addJS("var finish=false;");
    componentWriter.addJS("var canSendRequest=true;");
    // Starts from the progress entry's request counter, or 0 without one, so that responses can be
    // compared with the latest request sent.
    componentWriter.addJS(
        "var counter=" + (pi == null ? 0 : pi.getRequestCounter()) + ";");
    componentWriter.addJS("AjaxServiceExportFile = function(){");
    componentWriter.addJS(
        "  this.handleAjaxResponseSuccess = function(responseContent){");
    componentWriter.addJS("     if(finish) return;");
    // The response holds seven semicolon-separated fields: counter, total, current, fail,
    // terminate, message, cancel. Example: "5;200;40;false;false;msg;false" sets the bar to
    // 400*40/200 = 80px and the text to "40/200".
    componentWriter.addJS("     var result = responseContent.split(';');");
    componentWriter.addJS("     var returnedCounter =parseInt(result[0]);");
    componentWriter.addJS("     var total = result[1];");
    componentWriter.addJS("     var current = result[2];");
    componentWriter.addJS("     var fail = result[3];");
    componentWriter.addJS("     var terminate =  result[4];");
    componentWriter.addJS("     var waitingMessage = result[5];");
    componentWriter.addJS("\t\tvar cancel=result[6];");
    // Only a response whose counter is at least the current one reopens the gate. A stale response
    // leaves canSendRequest false.
    componentWriter.addJS("      if (returnedCounter >= counter) { ");
    componentWriter.addJS("        counter=returnedCounter; ");
    componentWriter.addJS("      \tcanSendRequest=true;");
    componentWriter.addJS("      };");
    // Terminate, failure or cancel each stop polling for good through the finish flag and load the
    // result page, which shows the outcome.
    componentWriter.addJS("      if (terminate == 'true' || fail == 'true' || cancel == 'true' ) { ");
    componentWriter.addJS("           finish=true;");
    componentWriter
        .addJS("           window.location.href='")
        .addJS(resultURL)
        .addJS("';");
    componentWriter.addJS("      return;");
    componentWriter.addJS("      };");
    // The back URL is the selection URL of the dataset currently open in the service context.
    String backURL =
        AddonStringUtils.escapeSingleQuote(
            contextState
                .getServiceContext()
                .getURLForSelection(contextState.getServiceContext().getCurrentAdaptation()));
    // A total and current of zero (the strings "0" compare equal to 0) means there is nothing to
    // export, so the browser returns to the dataset selection page.
    componentWriter.addJS("      if (result==null || (total == 0 && current == 0)) { ");
    componentWriter.addJS("           window.location.href='" + backURL + "';");
    componentWriter.addJS("       \t  return;");
    componentWriter.addJS("      }");
    componentWriter.addJS(
        "      document.getElementById('ebx_addon_DEX_progressBarContentDiv').style.width=(400*result[2]/result[1])+'px';");
    componentWriter.addJS(
        "      document.getElementById('ebx_addon_DEX_textContentDiv').innerHTML=result[2]+'/'+result[1];");
    componentWriter.addJS(
        "      document.getElementById('ebx_addon_DEX_waitingMessageAfter').innerHTML=waitingMessage;");
    componentWriter.addJS("};");

    componentWriter.addJS("  this.handleAjaxResponseFailed = function(responseContent){");
    // A failed Ajax call also goes to the result page, so the user is not left on a bar that never
    // moves.
    componentWriter.addJS("    window.location.href='").addJS(resultURL).addJS("';");
    componentWriter.addJS("};");
    componentWriter.addJS("\t};");
    // The sendRequest used below comes from the EBX_AJAXResponseHandler prototype, since the
    // handler here defines only the two response callbacks.
    componentWriter.addJS("\tAjaxServiceExportFile.prototype = new EBX_AJAXResponseHandler();");
    componentWriter.addJS("function ");
    componentWriter.addJS("ebx_addon_DEX_callAjaxServiceExportFile()");
    componentWriter.addJS("{");
    // The first call creates the shared handler and always sends. Later calls send only while the
    // gate is open. Each send raises the counter and closes the gate.
    componentWriter.addJS("  if (!ajaxCaller)");
    componentWriter.addJS("  {");
    componentWriter.addJS("  ajaxCaller = new AjaxServiceExportFile();");
    componentWriter.addJS("\t  counter=counter+1;");
    componentWriter.addJS("\t  canSendRequest=false;");
    componentWriter
        .addJS("\t  ajaxCaller.sendRequest('")
        .addJS(ajaxURL + "');");
    componentWriter.addJS("  }");
    componentWriter.addJS("  else if (canSendRequest)");
    componentWriter.addJS("  {");
    componentWriter.addJS("\t  counter=counter+1;");
    componentWriter.addJS("\t  canSendRequest=false;");
    componentWriter
        .addJS("\t  ajaxCaller.sendRequest('")
        .addJS(ajaxURL + "');");

    componentWriter.addJS("\t};");
    componentWriter.addJS("\t};");
    componentWriter.addJS("function ");
    // Cancel uses its own handler and appends stop=true to the same URL. Its reply goes through
    // the same success callback, so a cancel=true answer redirects to the result page.
    componentWriter.addJS("ebx_addon_DEX_sendCancelCommandToAJAX()");
    componentWriter.addJS("{");
    componentWriter.addJS("\t\tvar cancelHandler = new AjaxServiceExportFile();");
    componentWriter.addJS("\t\tcancelHandler.sendRequest('" + ajaxURL + "&stop=true');");
    componentWriter.addJS(" };");
  }

  /**
   * Returns without doing anything when no controller is registered or an export error is already
   * in the session. Otherwise it sets the total to the estimated record count with current at 0,
   * fills in the export spec, caches the entry under a key derived from the data access spec and
   * EXPORT, and stores it in the context state.
   */
  public void createProgressInformationForExport() throws AdixException, OperationException {

    ExportController exportController = this.getExportController();
    if (exportController == null) {
      return;
    }
    AdixSessionManager adixSession = exportController.getAdixSession();
    boolean hasError = adixSession.isExportError();
    if (hasError) {
      return;
    }
    ServiceContext serviceContext = this.contextState.getServiceContext();
    DataAccessSpec dataAccessSpec = exportController.getDataAccess().getDataAccessSpec();
    ExportFormHandling exportFormHandling = adixSession.getExportFormHandlingFromSession();
    MappingSheetTables mappingSheetTables = adixSession.getMappingForExport();
    int estimatedCounter =
        exportController.estimateNumberRecords(
            exportFormHandling, mappingSheetTables, serviceContext);
    AdixProgressInformation pi =
        new AdixProgressInformation(ProgressType.EXPORT, 0, estimatedCounter);

    ((ExportProgressInformationSpec) pi.getProgressInfoSpec())
        .setExportType(contextState.getExportType());

    pi.getProgressInfoSpec().setNextAction(contextState.getNextPageType());
    pi.getProgressInfoSpec().setFormHandling(exportFormHandling);
    pi.getProgressInfoSpec().setMapping(adixSession.getMappingForExport());
    pi.getProgressInfoSpec().setDataset(dataAccessSpec.getCurrentAdaptation());
    pi.getProgressInfoSpec().setTable(dataAccessSpec.getCurrentTable());
    pi.getProgressInfoSpec().setCurrentAction(contextState.getCurrentPageType());
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(dataAccessSpec, ProgressType.EXPORT);
    ProgressInformationCache.getInstance().put(key, pi);

    contextState.setProgressInformation(pi);
  }

  /**
   * CSV and single-table Excel messages name the current table's label in the page locale.
   * Multi-table Excel gets the default Excel message, and any other type the generic one.
   */
  private String getDefaultWaitingMessage(ExportType exportType) {
    Locale locale = getLocale();
    if (exportType.isCSV()) {
      String tableNodeLabel =
          this.getExportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(locale);
      return AdixInfoMessages.get_Export_Waiting_Download_CSVMessage(tableNodeLabel)
          .formatMessage(locale);
    }
    if (exportType.isExcelForSingleTable()) {
      String tableNodeLabel =
          this.getExportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(locale);
      return AdixInfoMessages.get_Export_Waiting_Download_ExcelMessage(tableNodeLabel)
          .formatMessage(locale);
    }

    if (exportType.isExcelForMultipleTables()) {
      return AdixInfoMessages.get_Export_Waiting_Download_DefaultExcelMessage()
          .formatMessage(locale);
    }

      return AdixInfoMessages.get_Export_Waiting_Download_Message().formatMessage(locale);

  }

  /**
   * Chooses where a duplicate-preference error goes back to: the form page when the request came
   * from the configuration screen, otherwise the matching mapping-column page. It returns null for
   * a page that is none of the waiting types and did not come from the configuration screen.
   */
  private PageType getBackPageTypeIfKO(PageType currentPage) {
    if (isExportFromConfigurationUI) {

      if (currentPage.isExportExcelMultipleTablesWaiting()) {
        return PageType.EXPORT_EXCEL_MULTIPLE_TABLES;
      }
      if (currentPage.isExportExcelSingleTableWaiting()) {
        return PageType.EXPORT_EXCEL_SINGLE_TABLE;
      }
      return PageType.EXPORT_CSV;
    }

    if (currentPage.isExportCSVWaiting() || currentPage.isExportExcelSingleTableWaiting()) {
      return PageType.EXPORT_SINGLE_MAPPING_COLUMN;
    }
    if (currentPage.isExportExcelMultipleTablesWaiting()) {
      return PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
    }

    return null;
  }

  /**
   * True only when the parameter equals AdixConstants.TRUE. A missing parameter gives false.
   */
  private boolean checkIsExportFromConfiguration(HttpServletRequest request) {
    String isExportFromConfiguration = request.getParameter("isExportFromConfiguration");
    return AdixConstants.TRUE.equals(isExportFromConfiguration);
  }


}
