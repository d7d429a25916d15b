/*
 * Serves the waiting page shown while an import or an import simulation runs. checkRequest reads
 * the request, works out the target page from the previous page when no nextAction is given,
 * stores the simulation thresholds and import options in the session form handling, and on result
 * pages applies configuration, mapping and preference changes. createProgressInformationForImport
 * copies these values into an AdixProgressInformation and stores it in ProgressInformationCache.
 * printSpecBody prefers the values held by the context's progress information over the fields. It
 * then writes the progress bar and JavaScript that polls the import AJAX service every 500 ms,
 * leaving for the next page when the run ends and for the previous page on a server failure. The
 * fields read by the later methods are filled only by checkRequest.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.addon.adix.imports.ui.AjaxComponentUI;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * The service used to display the waiting page while doing import.
 */
public final class WaitingImportProcessUI extends AjaxComponentUI {

  /**
   * Page to show once the waiting ends; parsed from the request or derived in checkRequest, copied
   * into the progress spec and read by printSpecBody when no progress information exists yet.
   */
  private PageType nextAction;
  /**
   * Simulation mode name taken from the "configuration" parameter; stays empty unless the previous
   * or next page is a simulation page.
   */
  private String configSimulation = "";
  /**
   * Error and warning thresholds; the pair -1/-1 marks a real import rather than a simulation,
   * both in printSpecBody and in the SimulationSpec built for the progress cache.
   */
  private int errors = -1;
  private int warnings = -1;

  /**
   * Instantiate {@link WaitingImportProcessUI}.
   * 
   * @param contextState
   *          the context state
   */
  public WaitingImportProcessUI(AdixImportContextState contextState) throws AdixException {
    super(contextState);
  }

  /**
   * Validates the request and updates session state before the page is drawn; the simulation block
   * runs before the result block, so a result page always ends with thresholds of -1/-1.
   */
  @Override
  protected void checkRequest(HttpServletRequest request) throws AdixException {

    // Check permissions + initialize global permissions for the import screen
    this.getGlobalPermissionForImportScreen();

    // The parameter is kept raw so the emptiness test below can tell a missing nextAction apart
    // from one given explicitly.
    String tmpNextAction = request.getParameter("nextAction");
    nextAction = PageType.parse(tmpNextAction);

    if (AddonStringUtils.isEmpty(tmpNextAction)) {
      if (UIHelper.isFileSelectUI(contextState.getPreviousAction())) {
        // Multi-table data access goes to the multiple-table result; the configuration and mapping
        // are only loaded when no mapping tables exist yet, so a mapping already built in session
        // is kept.
        if (this.getImportController().getDataAccess().isMulti()) {
          nextAction = PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT;

          if (this.getImportController().getAdixSession().getImportMapping().getMappingTables().isEmpty()) {
            this.getConfigurationAndMappingWhenSwitchFromFileSelectScreen();
          }

        } else {
          // Single-table imports always reload configuration and mapping when leaving the file
          // selection screen.
          nextAction = PageType.IMPORT_SINGLE_TABLE_RESULT;
          this.getConfigurationAndMappingWhenSwitchFromFileSelectScreen();
        }
      } else if (PageType.IMPORT_EXCEL_MULTIPLE_TABLES.equals(contextState.getPreviousAction())
          || PageType.IMPORT_EXCEL_SINGLE_TABLE.equals(contextState.getPreviousAction())
          || PageType.IMPORT_CSV.equals(contextState.getPreviousAction())) {

        // Coming back from one of the import screens themselves only chooses the result page; no
        // configuration is reloaded here.
        nextAction = this.getImportController().getDataAccess().isMulti() ? PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT
            : PageType.IMPORT_SINGLE_TABLE_RESULT;

      } else {
        // Any other previous page without an explicit nextAction is rejected as an invalid
        // request.
        throw new AdixException(AdixErrorMessages.get_InvalidRequest());
      }
    }

    // Importing multiple Excel tables from the mapping table screen: reload configuration and mapping
    if( UIHelper.isResultUI(nextAction) && ImportMultipleController.class.isInstance(this.getImportController())
        && contextState.getPreviousAction().isImportExcelMultipleMappingTable()) {
      // Runs even when nextAction was given explicitly, so a multiple-table Excel import started
      // from the mapping table screen always reloads configuration and mapping.
      this.getConfigurationAndMappingWhenSwitchFromFileSelectScreen();
    }

    // Entered when leaving or entering a simulation page; missing option parameters become empty
    // strings and so parse as false.
    if (UIHelper.isSimulationUI(contextState.getPreviousAction()) || UIHelper.isSimulationUI(nextAction)) {
      String isImportGoodRecord = request.getParameter("importOnlyGoodRecords");
      if (isImportGoodRecord == null) {
        isImportGoodRecord = "";
      }
      String isImportType = request.getParameter("importType");
      if (isImportType == null) {
        isImportType = "";
      }
      String isValidateImportedRecordsOnly = request.getParameter("validateImportedRecordsOnly");
      if (isValidateImportedRecordsOnly == null) {
        isValidateImportedRecordsOnly = "";
      }
      String isSkipValidationReport = request.getParameter("skipValidationReport");
      if (isSkipValidationReport == null) {
        isSkipValidationReport = "";
      }
      // If "configuration" is missing this is null, matches none of the modes below and ends in an
      // invalid-request exception.
      configSimulation = request.getParameter("configuration");
      // update session
      AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
          .setImportOnlyGoodRecord(Boolean.parseBoolean(isImportGoodRecord));
      AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
          .setImportSequence(Boolean.parseBoolean(isImportType));
      AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
          .setOnlyImportedRecordsValidated(Boolean.parseBoolean(isValidateImportedRecordsOnly));
      AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
          .setSkipValidationReport(Boolean.parseBoolean(isSkipValidationReport));

      // Remove all previous import results
      this.getImportController().getAdixSession().getImportMapping().resetImportResults();

      // A customized simulation reads both thresholds from the request, e.g. error=3&warning=0
      // gives errors 3 and warnings 0; a missing or non-numeric value raises
      // NumberFormatException, which is logged and turned into an invalid-request error.
      if ("customizeSimulation".equals(configSimulation)) {

        try {
          errors = Integer.parseInt(request.getParameter("error"));
          warnings = Integer.parseInt(request.getParameter("warning"));
        } catch (NumberFormatException ex) {
          AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex), ex);
          throw new AdixException(AdixErrorMessages.get_InvalidRequest());
        }

      } else if ("neverStop".equals(configSimulation)) {
        // Each named mode maps to a fixed pair: neverStop 0/0, stopAtFirstError 1/0,
        // stopAtFirstWarning 0/1; none of them is -1/-1, so they always count as a simulation.
        errors = 0;
        warnings = 0;
      } else if ("stopAtFirstError".equals(configSimulation)) {
        errors = 1;
        warnings = 0;

      } else if ("stopAtFirstWarning".equals(configSimulation)) {

        errors = 0;
        warnings = 1;
      } else {
        throw new AdixException(AdixErrorMessages.get_InvalidRequest());
      }

    }

    // Result pages reset both thresholds to -1 so later code treats the run as a real import, even
    // if the simulation block above has just set them.
    if (UIHelper.isResultUI(nextAction)) {

      errors = -1;
      warnings = -1;
      // Handle copy import parameters and decide if save to session or not
      if (UIHelper.isConfigurationUI(contextState.getPreviousAction())) {
        // Copies the import parameters chosen on the configuration screen into the session.
        this.getConfigurationAndMappingWhenSwitchFromConfigurationScreen(request);

        // Check whether should save preferences or not
        if (isGlobalConfigurationReadWrite && !isGlobalMappingReadWrite) {
          // Preferences are checked here only when configuration is writable but mapping is not;
          // when mapping is writable the check happens after the mapping screen instead.
          checkPrefOption(request, contextState.getPreviousAction());
        }
      }

      // Handle manual mapping columns and decide if save to session or not
      if (UIHelper.isMappingColumnUI(contextState.getPreviousAction())) {

        // If has write permission -> save to session
        // If no permission at all -> not save to session
        if (isGlobalMappingReadWrite) {

          // With write permission the columns mapped by hand in the request are applied to the
          // session mapping, using the session date patterns.
          UIBeanHelperUtils.getInstance().manualMappingColumn(this.getMapping(), request,
              this.getImportController().getDataAccess(), this.getImportController().getAdixSession().getDatePatterns());

          // Check whether should save preferences or not
          checkPrefOption(request, contextState.getPreviousAction());

        } else {
          // Without mapping write permission only date and time formats are set on the current
          // mapping.
          this.setDateTimeFormatForFieldMapping(this.getMapping());
        }
      }

      // Preferences are saved for every result page unless importSequence is exactly the TRUE
      // constant.
      if (!AdixConstants.TRUE.equals(request.getParameter("importSequence"))) {
        this.savePreferenceFile();
      }
    }

  }

  /**
   * Draws the waiting page; on the first display no progress information exists and the fields are
   * used, while later displays reuse the values stored in the cached progress spec.
   */
  @Override
  protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException {
    AbstractProgressInformation progressInformation = contextState.getProgressInformation();
    // Null progress information also reaches writeProgressBar and addJSAjax, which receive null
    // after the casts below.
    final boolean noProgress = (progressInformation == null);

    if (!noProgress) {
      // display progress message
      UIHelper.printProgressMessage(progressInformation, contextState.getServiceContext());
    }

    // Each value falls back to the field set by checkRequest only when no progress information
    // exists; otherwise the spec written by createProgressInformationForImport is the source.
    PageType tmpPreviousPage = noProgress ? contextState.getPreviousAction()
        : progressInformation.getProgressInfoSpec().getPreviousAction();
    PageType tmpNextPage = noProgress ? nextAction : progressInformation.getProgressInfoSpec().getNextAction();
    String tmpConfigSimulation = noProgress ? configSimulation
        : ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getConfigSimulation();
    int tmpErrors = noProgress ? errors : ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getErrors();
    int tmpWarnings = noProgress ? warnings : ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getWarnings();

    // Both thresholds at -1 mean a real import; any other pair means a simulation, which selects
    // the simulation waiting message.
    boolean isDoImport = (tmpErrors == -1 && tmpWarnings == -1);

    String defaultWaitingMessages = noProgress ? getDefaultWaitingMessage(isDoImport)
        : progressInformation.getWaitingMessage();

    // create url for service ajax
    StringBuilder parameters = new StringBuilder();
    // The parameter string starts with "&" because it is appended to URLs built by the writer and
    // service context, e.g.
    // "&nextAction=X&prevAction=Y&configuration=neverStop&error=0&warning=0".
    parameters.append("&");
    parameters.append("nextAction");
    parameters.append("=");
    parameters.append(tmpNextPage);
    parameters.append("&");
    parameters.append("prevAction");
    parameters.append("=");
    parameters.append(tmpPreviousPage);
    parameters.append("&");
    parameters.append("configuration");
    parameters.append("=");
    parameters.append(tmpConfigSimulation);
    parameters.append("&");
    parameters.append("error");
    parameters.append("=");
    parameters.append(tmpErrors);
    parameters.append("&");
    parameters.append("warning");
    parameters.append("=");
    parameters.append(tmpWarnings);

    // The AJAX service receives the same page, mode and threshold values so that each poll can
    // describe the run it reports on.
    String ajaxURL = writer.getURLForAjaxComponent("AddonServiceImportProcess_AjaxProcedure") + parameters.toString();

    // create url for next page
    String nextPageURL = contextState.getServiceContext()
        .getURLForIncludingResource(UIHelper.getURLForAction(tmpNextPage.toString()));
    // The next page gets the same parameters as the AJAX URL.
    nextPageURL = nextPageURL + parameters.toString();

    // create url for previous page
    String previousPageURL = null;
    // When the next page is a simulation page, a server failure also lands there instead of on the
    // previous screen.
    if (UIHelper.isSimulationUI(tmpNextPage)) {
      previousPageURL = nextPageURL;
    } else {
      previousPageURL = contextState.getServiceContext()
          .getURLForIncludingResource(UIHelper.getURLForAction(tmpPreviousPage.toString()));
    }

    // waiting message and progress bar
    writer.add("<div id=\"AddonServiceImportExport_WaitDiv\">");

    writer.add("<div id='ebx_waitMessage' style='float:left; text-align:center; width: 100%;'>");
    writer.add("<div align='center' style='margin-top: 50px;'>");
    // The cast is applied to null as well when no progress information exists; the default waiting
    // message is used for the text.
    UIHelper.writeProgressBar(writer, (AdixProgressInformation) progressInformation, defaultWaitingMessages);
    writer.add("</div>");
    writer.add("</div>");
    writer.add("</div>");

    // Writes the JavaScript handlers first; the interval started next calls
    // ebx_addon_DEX_callAjaxServiceImport every 500 ms, and the canSendRequest flag keeps at most
    // one poll outstanding.
    addJSAjax(request, writer, previousPageURL, nextPageURL, ajaxURL, (AdixProgressInformation) progressInformation);
    writer.addJS("setInterval('ebx_addon_DEX_callAjaxServiceImport()',500);");

  }

  /**
   * 
   * Client side AJAX function appending temporary window.
   * 
   * @param request
   *          request
   * @param writer
   *          writer
   * @param prevPageURL
   *          the URL corresponding to the previous page
   * @param nextPageURL
   *          the URL corresponding to the next page
   * @param ajaxURL
   *          the ajax URL
   * @param pi
   *          progress info
   */
  @Override
  public void addJSAjax(HttpServletRequest request, UIServiceComponentWriter writer, String prevPageURL, String nextPageURL,
      String ajaxURL, AdixProgressInformation pi) {

    // Page-level JavaScript state shared by the handler and the polling function: the caller
    // object, a finished flag, the send flag and a request counter.
    writer.addJS("var ajaxCaller;");
    writer.addJS("var finish=false;");
    writer.addJS("var canSendRequest=true;");
    // The counter starts from the request counter already held by the progress information, or 0
    // on the first display, so a redrawn page goes on from earlier numbering.
    writer.addJS("var counter=" + (pi == null ? 0 : pi.getRequestCounter()) + ";");

    writer.addJS("AjaxServiceImport = function(){");

    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent) {");

    // Once the page is leaving, late responses are ignored.
    writer.addJS("if(finish) return;");// response can arrive after error message

    // The response is a semicolon list: counter, total, current, failed, terminated, message,
    // cancelled, validation-report flag, read here as result[0] to result[7].
    writer.addJS("var result = responseContent.split(';');");
    // check the received counter, update only if it's greater or equal
    // to current value to avoid calling updates twice or updating with older values, can happen if
    // client is processing slow
    writer.addJS("var returnedCounter =parseInt(result[0]);");
    // Only a response with a counter at least as high as the local one re-enables sending, e.g.
    // local 5 and returned 4 leaves canSendRequest false, so an old response cannot start an extra
    // poll.
    writer.addJS("if (returnedCounter >= counter) { ");
    writer.addJS("counter=returnedCounter; ");
    // send next request
    writer.addJS("canSendRequest=true;");
    writer.addJS("};");
    // check for completion or failure, if operation terminated going to next page
    writer.addJS("var hasFailed =result[3];");
    writer.addJS("var isTerminated =result[4];");
    writer.addJS("var isCancel =result[6];");
    // A failed, terminated or cancelled run sets finish and navigates to the next page; the
    // previous page is used only by the failure handler.
    writer.addJS("if (hasFailed == 'true' || isTerminated == 'true' || isCancel == 'true' ) { ");
    writer.addJS("finish=true;");
    writer.addJS("window.location.href='");
    writer.addJS(nextPageURL);
    writer.addJS("';");
    writer.addJS("return;");// going to next page so return from function
    writer.addJS(" };");

    // get elements ids to update waiting message
    writer.addJS("var isValidationReportProcessing =result[7];");
    writer.addJS("var processBarContainerElement =document.getElementById('").addJS("ebx_addon_DEX_processBarContainerDiv").addJS("');");
    writer.addJS("var progressBarContentElement =document.getElementById('").addJS("ebx_addon_DEX_progressBarContentDiv").addJS("');");
    writer.addJS("var progressBarTextContentElement =document.getElementById('").addJS("ebx_addon_DEX_textContentDiv")
        .addJS("');");
    writer.addJS("var waitingMessageAfterElement =document.getElementById('").addJS("ebx_addon_DEX_waitingMessageBefore")
        .addJS("');");
    // After these lookups the bar width becomes 400px times current over total, e.g. 50 of 200
    // records gives 100px.
    writer.addJS("var waitingMessageBeforeElement =document.getElementById('").addJS("ebx_addon_DEX_waitingMessageAfter")
        .addJS("');");

    // change size of progressBar (base = 400px)
    writer.addJS("progressBarContentElement.style.width=(400*result[2]/result[1])+'px';");

    // display or remove waiting gif depending if a process is still running
    writer.addJS("if (isValidationReportProcessing == 'true') { ");
    // While the validation report is built, the count text is hidden, the container switches to
    // the waiting animation class and the message goes to the element found by the
    // ebx_addon_DEX_waitingMessageAfter id; each element is touched only if it exists.
    writer.addJS("if (progressBarTextContentElement) { ");
    writer.addJS(" progressBarTextContentElement.innerHTML='';");
    writer.addJS(" progressBarTextContentElement.style.display = 'none';");
    writer.addJS("};");
    
    writer.addJS("if (processBarContainerElement) { ");
    writer.addJS("processBarContainerElement.className = '").addJS("ebx_waitAnimDiv").addJS("';");
    writer.addJS("};");
    
    writer.addJS("if (progressBarContentElement) { ");
    writer.addJS("     progressBarContentElement.className = '';");
    writer.addJS("};");
    
    writer.addJS("if (waitingMessageBeforeElement) { ");
    writer.addJS(" waitingMessageBeforeElement.style.display = 'block';");
    writer.addJS(" waitingMessageBeforeElement.innerHTML=result[5];");
    writer.addJS("};");
    writer.addJS("if (waitingMessageAfterElement) { ");
    writer.addJS(" waitingMessageAfterElement.style.display = 'none';");
    writer.addJS("};");
    writer.addJS(" } ");
    writer.addJS(" else {");
    // During the record phase the text shows "current/total"; the leading unary plus turns
    // result[2] into a number before concatenation.
    writer.addJS("if (progressBarTextContentElement) { ");
    writer.addJS(" progressBarTextContentElement.style.display = 'block';");
    writer.addJS("progressBarTextContentElement.innerHTML=+result[2]+'/'+result[1];");
    writer.addJS("};");
    writer.addJS("if (waitingMessageAfterElement) { ");
    writer.addJS(" waitingMessageAfterElement.style.display = 'block';");
    writer.addJS(" waitingMessageAfterElement.innerHTML=result[5];");
    writer.addJS("};");
    writer.addJS("if (waitingMessageBeforeElement) { ");
    writer.addJS(" waitingMessageBeforeElement.style.display = 'none';");
    writer.addJS("};");
    writer.addJS("};");
    writer.addJS("};");

    // when the server encounters an exception
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
    // A server exception alerts the user and returns to the previous page URL chosen in
    // printSpecBody.
    writer.addJS("ebx_alert('Procedure failed');");
    writer.addJS("window.location.href='");
    writer.addJS(prevPageURL);
    writer.addJS("';");
    writer.addJS("};");

    writer.addJS("};");

    // The prototype supplies sendRequest, which the polling and cancel functions call on
    // AjaxServiceImport instances.
    writer.addJS("AjaxServiceImport.prototype = new EBX_AJAXResponseHandler();");

    // add function to call AJAX
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_callAjaxServiceImport()");
    writer.addJS("{");
    // if called for the first time, create ajaxCaller object before call server
    writer.addJS("  if (!ajaxCaller)");
    writer.addJS("  {");
    // The first call creates the caller and sends at once without checking canSendRequest,
    // incrementing the counter before the request.
    writer.addJS("  \t\tajaxCaller = new AjaxServiceImport();");
    // before first call, increment counter and set send flag to false
    writer.addJS("\t    counter=counter+1;");
    writer.addJS("\t    canSendRequest=false;");
    writer.addJS("\t\tajaxCaller.sendRequest('").addJS(ajaxURL + "');");
    writer.addJS("  }");
    // else only call server if received response for last call and not terminated
    writer.addJS("  else if (canSendRequest)");
    writer.addJS("  {");
    // increment counter
    writer.addJS("\t  \tcounter=counter+1;");
    // set flag to set next call
    writer.addJS("\t \t canSendRequest=false;");
    // Later calls send only after a matching response has set canSendRequest again, each with the
    // counter increased by one.
    writer.addJS("\t \t ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
    writer.addJS("\t};");
    writer.addJS("};");

    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_sendCancelCommandToAJAX()");
    writer.addJS("{");
    writer.addJS("\t\tvar cancelHandler = new AjaxServiceImport();");
    // Cancelling sends the AJAX URL with stop=true and the CSV flag through a separate handler; a
    // response reporting cancellation sends the page to the next URL.
    writer.addJS("\t\tcancelHandler.sendRequest('" + ajaxURL + "&stop=" + true + "&isCSV=" + contextState.isCSV() + "');");
    writer.addJS(" };");

  }

  /**
   * Save preference file.
   * 
   * Only saves the preference file when the preference action in session is create or update.
   */
  private void savePreferenceFile() {
    // Only the session actions "create" and "update" lead to a save; any other value, including
    // null, returns at once.
    String actionPref = this.getImportController().getAdixSession().getActionPreference();
    boolean preferenceCreated = "create".equals(actionPref);
    boolean preferenceUpdated = "update".equals(actionPref);

    if (!preferenceCreated && !preferenceUpdated) {
      return;
    }

    try {
      // An update rewrites the current preference under its own name with the create flag false.
      if (preferenceUpdated) {
        UIBeanHelperUtils.getInstance().handleCreateOrUpdatePreferenceFromUI(contextState.getServiceContext().getSession(),
            this.getImportController().getDataAccess(), this.getPreference(), this.getMapping(), this.getFormHandling(), false,
            this.getPreference().getName());
        return;
      }

      // A new preference takes the name from the configuration to recreate when that one has a
      // non-empty name, otherwise the current preference's name.
      DEXInterfaceConfigurationBean newInterfaceConfig = this.getImportController().getAdixSession().getRecreatePrefFromSession();
      String preferenceName = (newInterfaceConfig != null && !AddonStringUtils.isEmpty(newInterfaceConfig.getName()))
          ? newInterfaceConfig.getName()
          : this.getPreference().getName();

      // Create a new preference based on the mapping and form handling in session
      if (preferenceCreated && !AddonStringUtils.isEmpty(preferenceName)) {
        // Nothing is created when the chosen name is empty.
        UIBeanHelperUtils.getInstance().handleCreateOrUpdatePreferenceFromUI(contextState.getServiceContext().getSession(),
            this.getImportController().getDataAccess(), this.getPreference(), this.getMapping(), this.getFormHandling(),
            preferenceCreated, preferenceName);
      }

    } catch (AdixException ex) {
      // Save failures are only logged at debug level and never stop the import page from being
      // drawn.
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }

    } catch (Exception ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
    }
  }

  /**
   * This method will create and store the progress information in progressInformationCache.
   * 
   * @return progress information if progress information created for import otherwise null
   */
  public AdixProgressInformation createProgressInformationForImport() {
    // Progress information is built only when a controller exists and a simulation or result page
    // is involved; otherwise null is returned and printSpecBody falls back to the fields.
    if ((this.getImportController() != null) && (UIHelper.isSimulationUI(contextState.getPreviousAction())
        || UIHelper.isSimulationUI(nextAction) || UIHelper.isResultUI(nextAction))) {

      // No progress when a preference error is pending in the session
      AdixSessionManager adixSession = this.getImportController().getAdixSession();
      UserMessage errorMessage = adixSession.getErrorMessage();
      // A pending error about an existing preference name or missing preference permission
      // suppresses progress, so the import does not start.
      if (errorMessage != null
          && (AdixErrorMessages.get_Import_ExistedPreferenceName(null).getInternalId().equals(errorMessage.getInternalId())
              || AdixErrorMessages.get_Import_NoPermissionToCreateOrUpdatePreferences().getInternalId()
                  .equals(errorMessage.getInternalId()))) {
        return null;
      }

      MappingSheetTables mapping = adixSession.getImportMapping();
      FormHandling formHandling = adixSession.getFormHandling();
      // The thresholds set in checkRequest decide whether the cache key is for an import or a
      // simulation.
      SimulationSpec simulationSpec = new SimulationSpec(errors, warnings);
      // The estimated record count becomes the progress total, narrowed from the counter result to
      // an int.
      FileRowCounterResult fileRowCounterResult = this.getImportController().estimateNumberRecords(mapping, formHandling);
      boolean isDoImport = UIHelper.isDoImport(simulationSpec);
      // The key combines the session with the import/simulation flag, so a simulation and an
      // import in one session use separate entries.
      ProgressInformationCache.Key key = ProgressInformationCache.getKey(contextState.getServiceContext().getSession(), isDoImport);

      // the total is the estimated number of records
      AdixProgressInformation progressInformation = new AdixProgressInformation(ProgressType.IMPORT, 0,
          (int) fileRowCounterResult.getTotalRecords());
      ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).setFileRowCounterResult(fileRowCounterResult);
      progressInformation.getProgressInfoSpec().setNextAction(nextAction);
      progressInformation.getProgressInfoSpec().setPreviousAction(contextState.getPreviousAction());
      ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).setErrors(errors);
      ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).setWarnings(warnings);
      ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).setConfigSimulation(configSimulation);
      progressInformation.getProgressInfoSpec().setFormHandling(formHandling);
      progressInformation.getProgressInfoSpec().setMapping(mapping);
      ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).setImportType(contextState.getImportType());
      progressInformation.getProgressInfoSpec()
          .setDataset(this.getImportController().getDataAccess().getDataAccessSpec().getCurrentAdaptation());
      progressInformation.getProgressInfoSpec()
          .setTable(this.getImportController().getDataAccess().getDataAccessSpec().getCurrentTable());

      // The stored entry holds everything printSpecBody and the AJAX service later read, including
      // mapping, form handling, dataset and table.
      ProgressInformationCache.getInstance().put(key, progressInformation);
      return progressInformation;
    }

    return null;
  }

  /**
   * @param isDoImport
   *          - Checks whether the user is trying to test or import
   */
  private String getDefaultWaitingMessage(boolean isDoImport) {
    // Picks a message by source and mode: CSV and single-table Excel include the current table's
    // label, multi-table Excel uses a default Excel text, and any other import type uses the
    // generic text.
    String message = "";

    if ((contextState.isCSV())) { // CSV IMPORT

      if (isDoImport) {
        message = AdixInfoMessages
            .get_Import_Waiting_Result_CSVMessage(
                this.getImportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale()))
            .formatMessage(getLocale());
      } else {
        message = AdixInfoMessages
            .get_Import_Waiting_Simulation_CSVMessage(
                this.getImportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale()))
            .formatMessage(getLocale());
      }

    } else { // EXCEL IMPORT

      // Used only for non-CSV imports; the import type then decides between single-table,
      // multiple-table and generic messages.
      if (contextState.getImportType().isExcelForSingleTable()) {
        if (isDoImport) {
          message = AdixInfoMessages.get_Import_Waiting_Result_ExcelMessage(this.getImportController().getDataAccess()
              .getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
        } else {
          message = AdixInfoMessages.get_Import_Waiting_Simulation_ExcelMessage(this.getImportController().getDataAccess()
              .getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
        }
      } else if (contextState.getImportType().isExcelForMultipleTables()) {
        if (isDoImport) {
          message = AdixInfoMessages.get_Import_Waiting_Result_DefaultExcelMessage().formatMessage(getLocale());
        } else {
          message = AdixInfoMessages.get_Import_Waiting_Simulation_DefaultExcelMessage().formatMessage(getLocale());
        }
      } else {
        // Reached for a non-CSV import type that is neither single-table nor multiple-table Excel.
        if (isDoImport) {
          message = AdixInfoMessages.get_Import_Waiting_Result_Message().formatMessage(getLocale());
        } else {
          message = AdixInfoMessages.get_Import_Waiting_Simulation_Message().formatMessage(getLocale());
        }
      }
    }

    return message;
  }

}
