/*
 * Drives an export from its waiting page: it reads the submitted export form, starts the export in
 * the background and renders a polling progress bar. callPage stores the form in the session,
 * validates it and builds the ExportController. It also sets exportType and nextPageType, which
 * execute and printBody read afterwards. execute registers a ProgressInformation in
 * ProgressInformationCache and runs the export on a separate thread, which updates that object.
 * printBody writes JavaScript that polls an Ajax component every 500 ms, resizes the bar from each
 * response and redirects to a result page once the export stops.
 */
package com.valbenia.addon.adix.exports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ServicesDispatcher;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used to generate UI for Export Waiting Page <br>
 * <br>
 * Contain methods : <br>
 * <ul>
 * <li>public UIExportWaitingPage(HttpServletRequest request , PageType currentPageType) : Constructor</li>
 * <li>printBody() : to output HTML body.</li>
 * </ul>
 */
public final class UIExportWaitingPage extends UIConfiguration
{

  /**
   * Set in callPage from currentPageType; it selects the waiting message and the file-extension
   * handling.
   */
  private ExportType exportType;
  /**
   * The page that errors redirect to, and the action passed to the polling Ajax URL.
   */
  private PageType nextPageType;
  /**
   * The page type this instance was created for; both derived page types are computed from it.
   */
  private final PageType currentPageType;

  /**
   * Constructor using request of the page Action
   * 
   * @param request
   */
  public UIExportWaitingPage(HttpServletRequest request, PageType currentPageType)
  {
    super(request);
    this.currentPageType = currentPageType;
  }

  /**
   * Any AdixException that is not a duplicate preference name, and any other exception, is stored
   * in the session as an export error. The browser is then redirected to nextPageType instead of
   * seeing this page.
   */
  @Override
  public void callPage(HttpServletRequest request) throws AdixException
  {
    try
    {
      exportType = getCurrentFunction(currentPageType);
      // nextPageType is resolved before the controller and request checks, because both catch
      // blocks redirect to it.
      nextPageType = getNextPageType(currentPageType);
      exportController = new ExportController(UIHelper.createAdixExportSpec(exportType, request));
      checkRequest(request);
      printBody(null);
    }
    catch (AdixException ex)
    {
      // A duplicate preference name is the only AdixException rethrown to the caller, recognised
      // by comparing the message's internal id with that of the existed-preference-name message.
      if ((ex.getUserMessage() != null) && (ex.getUserMessage().getInternalId() != null)
          && ex.getUserMessage().getInternalId().equals(AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId()))
      {
        throw ex;
      }
      else
      {
        UIHelper.setExportError(getSessionManager(), ex);
        UIHelper.redirect(sContext, nextPageType);
      }
    }
    catch (Exception ex)
    {
      AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
      UIHelper.setExportError(getSessionManager(), new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
      UIHelper.redirect(sContext, nextPageType);
    }
  }

  /**
   * Copies the request's form values into the session's ExportFormHandling and rejects a duplicate
   * new preference name. It then applies the CSV settings and the optional import-preference
   * mapping, and saves the export preference.
   */
  private void checkRequest(HttpServletRequest request) throws AdixException
  {
    ExportFormHandling formHandling = getSessionManager().getExportFormHandlingFromSession();
    formHandling.saveDataForExportScreen(request);
    // Template-format fields are read only when the data access is neither CSV nor multi-table.
    if (!this.exportController.getDataAccess().isCSV() && !this.exportController.getDataAccess().isMulti())
    {
      formHandling.saveDataForTemplateFormat(request);
    }
    formHandling.setFileName(removeSpecialCharactersInFileName(formHandling.getFileName()));

    // The form is saved to the session before the duplicate-name check, so the entered values are
    // kept even when that check throws.
    getSessionManager().saveExportFormHandlingToSession(formHandling);

    String saveExpPreOption = formHandling.getSavingExportPreferenceOption();
    // The check runs only for the "create" option. For example, creating "Monthly" when "Monthly"
    // is already in the session's name set records the name on the session and throws.
    if (!AddonStringUtils.isEmpty(saveExpPreOption) && "create".equals(saveExpPreOption))
    {
      String expPreName = formHandling.getSavingExportPreferenceName();
      Set<String> exportPreferenceNames = getSessionManager().getPrefNamesFromSession();
      if ((exportPreferenceNames != null) && exportPreferenceNames.contains(expPreName))
      {
        getSessionManager().setPreferenceNameExisted(expPreName);
        throw new AdixException(AdixErrorMessages.get_Import_ExistedPreferenceName(expPreName));
      }
    }

    // CSV exports always get the "csv" extension and carry the form's custom date and date-time
    // formats into the controller.
    if (this.exportType.isCSV())
    {
      formHandling.setFileExtension("csv");
      exportController.saveCustomDateFormat(formHandling.getDateFormat(), formHandling.getDateTimeFormat());
    }

    // An empty preference id leaves -1, so only a positive id loads a mapping. A non-numeric value
    // makes parseInt throw, and callPage's generic catch handles it.
    int importPreferenceId = -1;
    if (!AddonStringUtils.isEmpty(formHandling.getImportPreference()))
    {
      importPreferenceId = Integer.parseInt(formHandling.getImportPreference());
    }
    if (importPreferenceId > 0)
    {
      Preference tmpImportpreference = exportController.getPreferenceAdapter().getPreferenceById(importPreferenceId);
      exportController.getMappingForExport(tmpImportpreference, formHandling);
    }
    exportController.saveExportPreference(formHandling);
  }

  /**
   * Called with null for the first render, using the page's own default message and next page.
   * Otherwise it uses the message and next action held by the progress object.
   */
  @Override
  public void printBody(ProgressInformation pi) throws AdixException
  {
    String waitingMessage = null;
    PageType tmpNextPageType = null;
    if (pi == null)
    {
      waitingMessage = getDefaultWaitingMessage(this.exportType);
      tmpNextPageType = this.nextPageType;
    }
    else
    {
      printProgressMessage(pi);
      waitingMessage = pi.getWaitingMessage();
      tmpNextPageType = ((ExportProgressInformationSpec) pi.getProgressInfoSpec()).getNextAction();
    }

    UIServiceComponentWriter writer = this.sContext.getUIComponentWriter();
    writer.addJS("document.body.style.cursor = 'wait';");
    writer.add("<div align='center' style='margin-top: 50px;'>");
    UIHelper.writeProgressBar(writer, pi, waitingMessage);
    writer.add("</div>");

    // By default the result URL points at the next page; a stopped progress object replaces it
    // with the CSV, single-table or multiple-table result page for its export type.
    String resultURL = sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(tmpNextPageType.toString()));
    if ((pi != null) && pi.isStop())
    {
      ExportType exportType = ((ExportProgressInformationSpec) pi.getProgressInfoSpec()).getExportType();
      if (exportType.isCSV())
      {
        resultURL = sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(PageType.EXPORT_CSV_RESULT.toString()));
      }
      else if (exportType.isExcelForSingleTable())
      {
        resultURL = sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(PageType.EXPORT_EXCEL_SINGLE_TABLE_RESULT.toString()));
      }
      else
      {
        resultURL = sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(PageType.EXPORT_EXCEL_MULTIPLE_TABLES_RESULT.toString()));
      }
    }

    //write the next action as 'parameter' to ajax url
    String ajaxURL = writer.getURLForAjaxComponent("AddonServiceExportFile_AjaxProcedure") + "&" + "action" + "=" + tmpNextPageType;
    // The Ajax URL carries the next action as the "action" parameter, so the polling endpoint
    // knows which page follows.
    printJSCallAjaxService(writer, resultURL, ajaxURL, pi);

    // The timer fires every 500 ms, but a request is sent only when the previous one has been
    // answered.
    writer.addJS("setInterval('callAjaxServiceExportFile()',500);");
  }

  /**
   * Emits the client-side poller. Each response is a semicolon-separated string read as counter;
   * total; done; two stop flags; and a message.
   */
  private void printJSCallAjaxService(UIServiceComponentWriter componentWriter, String resultURL, String ajaxURL, ProgressInformation pi)
  {
    componentWriter.addJS("var ajaxCaller;");
    componentWriter.addJS("var finish=false;");
    componentWriter.addJS("var canSendRequest=true;");
    // Starts from the progress object's request counter, so a re-rendered page continues the
    // numbering instead of restarting at zero.
    componentWriter.addJS("var counter=" + (pi == null ? 0 : pi.getRequestCounter()) + ";");
    componentWriter.addJS("AjaxServiceExportFile = function(){");
    componentWriter.addJS("  this.handleAjaxResponseSuccess = function(responseContent){");
    componentWriter.addJS("     if(finish) return;");
    componentWriter.addJS("     var result = responseContent.split(';');");
    componentWriter.addJS("     var returnedCounter =parseInt(result[0]);");
    // Each send increments counter first. Only a reply whose counter is at least that value
    // re-enables sending, so a late reply from an older request cannot start a second concurrent
    // request.
    componentWriter.addJS("      if (returnedCounter >= counter) { ");
    componentWriter.addJS("        counter=returnedCounter; ");
    componentWriter.addJS("      \tcanSendRequest=true;");
    componentWriter.addJS("      };");
    // Either flag equal to 'true' ends polling and moves to the result page; finish also makes
    // later replies be ignored.
    componentWriter.addJS("      if (result[3] == 'true' || result[4] == 'true') { ");
    componentWriter.addJS("           finish=true;");
    componentWriter.addJS("           window.location.href=\"").addJS(resultURL).addJS("\";");
    componentWriter.addJS("      return;");
    componentWriter.addJS("      };");
    String backURL = sContext.getURLForSelection(sContext.getCurrentAdaptation());
    // A zero total and zero done count sends the user back to the selection URL of the current
    // dataset.
    componentWriter.addJS("      if (result==null || (result[1] == 0 && result[2] == 0)) { ");
    componentWriter.addJS("           window.location.href='"+backURL+"';");
    componentWriter.addJS("       \t  return;");
    componentWriter.addJS("      }");
    // The bar is 400 px at completion. For example, reply "5;200;50;false;false;msg" gives
    // 400*50/200 = 100 px and the text "50/200".
    componentWriter.addJS("      document.getElementById('progressBarContentDiv').style.width=(400*result[2]/result[1])+'px';");
    componentWriter.addJS("      document.getElementById('textContentDiv').innerHTML=result[2]+'/'+result[1];");
    componentWriter.addJS("      document.getElementById('waitingMessage').innerHTML=result[5];");
    componentWriter.addJS("};");
    // A failed Ajax call also goes to the result URL instead of retrying.
    componentWriter.addJS("  this.handleAjaxResponseFailed = function(responseContent){");
    componentWriter.addJS("    window.location.href=\"").addJS(resultURL).addJS("\";");
    componentWriter.addJS("};");
    componentWriter.addJS("\t};");
    componentWriter.addJS("\tAjaxServiceExportFile.prototype = new EBX_AJAXResponseHandler();");
    componentWriter.addJS("function callAjaxServiceExportFile(){");
    // The first tick creates the handler and sends at once; later ticks send only while
    // canSendRequest is true.
    componentWriter.addJS("  if (!ajaxCaller)");
    componentWriter.addJS("  {");
    componentWriter.addJS("  ajaxCaller = new AjaxServiceExportFile();");
    componentWriter.addJS("\t  counter=counter+1;");
    componentWriter.addJS("\t  canSendRequest=false;");
    componentWriter.addJS("\t  ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
    componentWriter.addJS("  }");
    componentWriter.addJS("  else if (canSendRequest)");
    componentWriter.addJS("  {");
    componentWriter.addJS("\t  counter=counter+1;");
    componentWriter.addJS("\t  canSendRequest=false;");
    componentWriter.addJS("\t  ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
    componentWriter.addJS("\t};");
    componentWriter.addJS("\t};");
  }

  /**
   * Does nothing when callPage has not built a controller. Otherwise it publishes the progress
   * object before starting the background thread and returns without waiting for the export.
   */
  @Override
  public void execute() throws AdixException, OperationException
  {
    try
    {
      // A short pause whose interruption is deliberately ignored.
      Thread.sleep(50);
    }
    catch (InterruptedException ie)
    {
      // do nothing;
    }
    int estimatedCounter = -1;
    if (exportController != null)
    {
      // The estimate comes from the session's form and becomes the progress total, with zero
      // records done.
      estimatedCounter = exportController.estimateNumberRecords(exportController.getAdixSession().getExportFormHandlingFromSession(), this.sContext);
      final ProgressInformation pi = new ProgressInformation(ProgressType.EXPORT, 0, estimatedCounter);
      ((ExportProgressInformationSpec) pi.getProgressInfoSpec()).setExportType(exportType);
      pi.getProgressInfoSpec().setNextAction(nextPageType);
      pi.getProgressInfoSpec().setFormHandling(exportController.getAdixSession().getExportFormHandlingFromSession());
      pi.getProgressInfoSpec().setMapping(exportController.getAdixSession().getImportMappingForExport());
      pi.getProgressInfoSpec().setDataset(exportController.getDataAccess().getDataAccessSpec().getCurrentAdaptation());
      pi.getProgressInfoSpec().setTable(exportController.getDataAccess().getDataAccessSpec().getCurrentTable());
      pi.getProgressInfoSpec().setCurrentAction(currentPageType);
      //Add the progress to cache
      ProgressInformationCache.Key key = ProgressInformationCache.getKey(exportController.getDataAccess().getDataAccessSpec(), ProgressType.EXPORT);
      ProgressInformationCache.getInstance().put(key, pi);
      // A final copy so the anonymous thread class can read the estimate.
      final int estimatedCounter2 = estimatedCounter;

      Thread t = new Thread()
      {
        @Override
		public void run()
        {
          try
          {
            // An estimate of zero or less, including the initial -1, ends the export with the
            // no-record message instead of calling doExport.
            if (estimatedCounter2 <= 0)
            {
              throw new AdixException(AdixErrorMessages.get_Export_NoRecordToExport());
            }
            exportController.doExport(pi);
            // Terminated is set only after doExport returns normally. Any exception instead marks
            // the progress as failed and records a user message for the next poll to show.
            pi.setTerminated(true);
          }
          catch (AdixException ex)
          {
            pi.setFailed(true);
            pi.getProgressInfoSpec().setErrorMessages(ex.getUserMessage());
          }
          catch (Exception ex)
          {
            pi.setFailed(true);
            pi.getProgressInfoSpec().setErrorMessages(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
          }
        }
      };
      t.start();
    }
  }

  /**
   * CSV and single-table Excel messages include the current table's label in the page locale;
   * multiple-table Excel and every other type get fixed messages.
   */
  private String getDefaultWaitingMessage(ExportType exportType)
  {
    if (exportType.isCSV())
    {
      return AdixInfoMessages.get_Export_Waiting_Download_CSVMessage(this.exportController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(
          this.getLocale())).formatMessage(getLocale());
    }
    else if (exportType.isExcelForSingleTable())
    {
      return AdixInfoMessages.get_Export_Waiting_Download_ExcelMessage(this.exportController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(
          this.getLocale())).formatMessage(getLocale());
    }
    else if (exportType.isExcelForMultipleTables())
    {
      return AdixInfoMessages.get_Export_Waiting_Download_DefaultExcelMessage().formatMessage(getLocale());
    }
    return AdixInfoMessages.get_Export_Waiting_Download_Message().formatMessage(getLocale());
  }
}
