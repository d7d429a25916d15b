/*
 * Handles the import wizard step that follows a file upload. It validates the multipart request
 * and stores the uploaded file and the chosen or default import options in the session. It then
 * renders a waiting page that polls a server Ajax procedure every second and redirects according
 * to the answer. checkRequest parses the upload and fills prevAction and nextAction, which
 * printSpecBody later turns into the back, forward and Ajax URLs. addJSAjax writes the
 * ebx_addon_DEX_callAjaxServiceImport function that the polling timer calls, and printSpecBody
 * writes it before the timer is added.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Waiting page of the import wizard shown after a file upload. Shows an animated wait image
 * and polls an Ajax procedure, then redirects to the next or previous page.
 * <p>
 */
public final class WaitingFileUploadUI extends AjaxComponentUI {


  /**
   * Page name taken from the nextAction form field; printSpecBody uses it as the forward target
   * unless the progress information supplies one, so it holds a value only after checkRequest has
   * run.
   */
  private String nextAction;

  /**
   * Page name taken from the prevAction form field; printSpecBody uses it as the back target
   * unless the progress information supplies one.
   */
  private String prevAction;

  public WaitingFileUploadUI(AdixImportContextState contextState) {
    super(contextState);
  }

  @Override
  protected void checkRequest(HttpServletRequest request) throws AdixException {

    ImportController importController = getImportController();

    // check request

    List<FileItem> fileItems = importController.getUploadItems(request);

    // The first non-form-field part of the multipart body is taken as the uploaded file; with no
    // such part the request is rejected before the extension or any field is checked.
    FileItem fileUpload = getFileUpload(fileItems);
    if (fileUpload == null)
      throw new AdixException(AdixErrorMessages.get_Exceptions_FileNotFound(null));

    // Check extension of upload file

    importController.checkFileExtension(fileUpload.getName());

    // An absent field comes back as an empty string, so a missing prevAction, nextAction or
    // preferences field fails the emptiness check below the same way a blank one does.
    this.prevAction = getFormFieldValue("prevAction", fileItems);

    this.nextAction = getFormFieldValue("nextAction", fileItems);

    String pref = getFormFieldValue("preferences", fileItems);

    if (AddonStringUtils.isEmpty(this.prevAction) || AddonStringUtils.isEmpty(this.nextAction)
        || AddonStringUtils.isEmpty(pref))
      throw new AdixException(AdixErrorMessages.get_InvalidRequest());

    importController.initMappingForSingleImport(getMapping(), getFormHandling());
    getFormHandling().setFileName(importController.getOptimizationFileName(fileUpload.getName()));

    // The file is stored in the session before the preference branch, so it is kept whether or not
    // a saved preference was chosen.
    importController.getAdixSession().saveUploadFile(fileUpload);

    // check either a preference was selected

    if (String.valueOf(-1).equals(pref)) {

      // A preferences value of "-1" means no saved preference was picked; only this branch records
      // the next page on the context state, then fills the form handling with default CSV or Excel
      // options.
      contextState.setNextAction(PageType.parse(this.nextAction));

      UIBeanHelperUtils.getInstance()
          .setDefaultImportedCSVOrExcelOptionValue((ImportFormHandling) getFormHandling(),
              contextState);

      importController.getAdixSession().saveFormHandling(getFormHandling());

      // A configuration bean built with an empty id is saved in place of a chosen preference
      // before returning early.
      getImportController().getAdixSession()
          .saveImportPreference(new DEXInterfaceConfigurationBean(""));

      return;
    }

    // Any other value is treated as a preference id; its stored configuration is loaded and then
    // used to fill the form handling.
    setPreference(CommonUtils.getInstance().getPreferenceById(pref));

    // For an Excel import covering several tables no single table path applies, so null is passed;
    // the flag after the key is true for every non-CSV import, and the next one marks the
    // multi-table Excel case.
    UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(contextState
        .getImportType().isExcelForMultipleTables() ? null :
        getImportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTablePath(),
        getFormHandling(), getPreference().getPrimaryKey().format(), !contextState.isCSV(),
        contextState.getImportType().isExcelForMultipleTables(),
        contextState.getServiceContext().getCurrentHome().getRepository());

    // Set the "force precision as displayed" option if it is not set yet

    if (AddonStringUtils.isEmpty(AdixDataAccessUtils.getInstance()
        .getImportFormHandling(getFormHandling()).getForcePrecisionAsDisplayed()))
      AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling())
          .setForcePrecisionAsDisplayed(contextState.getServiceContext());

    // Preference and form handling are written to the session last, after the precision default,
    // so the saved form handling includes it.
    getImportController().getAdixSession().saveImportPreference(getPreference());
    getImportController().getAdixSession().saveFormHandling(getFormHandling());
  }

  /**
   * Returns the trimmed value of the first form field with the given name, or an empty string when
   * none matches; file parts never match.
   */
  private String getFormFieldValue(String paramName, List<FileItem> fileItems) {

    String value = "";
    for (FileItem item : fileItems) {
      if (item.isFormField() && (item.getFieldName().equals(paramName))) {
        value = item.getString().trim();
        break;
      }
    }
    return value;
  }

  private FileItem getFileUpload(List<FileItem> fileItems) {

    FileItem uploadFile = null;
    for (FileItem item : fileItems) {
      if (!item.isFormField()) {
        uploadFile = item;
        break;
      }
    }
    return uploadFile;
  }

  /**
   * UTF-8 is a charset every Java platform must support, so the catch only turns the checked
   * exception into an unchecked one.
   */
  private static String encodeParameter(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer)
      throws AdixException {

    // Construction of the links

    AbstractProgressInformation progressInformation = contextState.getProgressInformation();
    boolean noProgress = (progressInformation == null);
    // The request's prevAction is used when there is no progress information, no spec, no previous
    // action in it, or the spec belongs to an export; otherwise the spec's previous action as text
    // wins. Example: an import spec with a previous action set replaces this.prevAction.
    String tmpPreviousPage = ((noProgress) || (progressInformation.getProgressInfoSpec() == null)
        || (progressInformation.getProgressInfoSpec().getPreviousAction() == null)
        || ExportProgressInformationSpec.class.isInstance(progressInformation.getProgressInfoSpec())
        ? this.prevAction
        : progressInformation.getProgressInfoSpec().getPreviousAction().toString());
    String tmpNextPage = ((noProgress) || (progressInformation.getProgressInfoSpec() == null)
        || (progressInformation.getProgressInfoSpec().getNextAction() == null)
        || ExportProgressInformationSpec.class.isInstance(progressInformation.getProgressInfoSpec())
        ? this.nextAction
        : progressInformation.getProgressInfoSpec().getNextAction().toString());

    StringBuffer tmpPreviousPageURL = new StringBuffer();
    StringBuffer tmpNextPageURL = new StringBuffer();
    StringBuffer tmpAjaxURL = new StringBuffer();

    // Go to previous

    tmpPreviousPageURL.append(contextState.getServiceContext()
        .getURLForIncludingResource(UIHelper.getURLForAction(tmpPreviousPage)));
    // The previous page name is also appended, URL-encoded, as the prevAction parameter.
    tmpPreviousPageURL.append("&");
    tmpPreviousPageURL.append("prevAction");
    tmpPreviousPageURL.append("=");
    tmpPreviousPageURL.append(encodeParameter(tmpPreviousPage));

    // Go to next

    tmpNextPageURL.append(contextState.getServiceContext()
        .getURLForIncludingResource(UIHelper.getURLForAction(tmpNextPage)));
    tmpNextPageURL.append("&");
    tmpNextPageURL.append("prevAction");
    tmpNextPageURL.append("=");
    tmpNextPageURL.append(encodeParameter(tmpPreviousPage));

    // Ajax call

    tmpAjaxURL.append(writer.getURLForAjaxComponent("AddonServiceImportUploadFile_AjaxProcedure"));
    // The Ajax procedure receives the selected next page through the nextAction parameter.
    tmpAjaxURL.append("&");
    tmpAjaxURL.append("nextAction");
    tmpAjaxURL.append("=");
    tmpAjaxURL.append(encodeParameter(tmpNextPage));

    // Print HTML & write JS for the waiting indicator

    if (noProgress)
      printSpecAjaxBody(request, writer, AdixInfoMessages.get_Import_Waiting_UploadFile_Message(),
          tmpPreviousPageURL.toString(), tmpNextPageURL.toString(), tmpAjaxURL.toString(),
          (AdixProgressInformation) progressInformation);
    else if (progressInformation.hasFailed()) {
      // When the recorded import has failed, the back target becomes the page for the import
      // type's value, so every go-back path in the script leads there; the cast expects a failed
      // progress to hold an ImportProgressInformationSpec.
      String errorPageURL = contextState.getServiceContext()
          .getURLForIncludingResource(UIHelper.getURLForAction(
              ((ImportProgressInformationSpec) progressInformation
                  .getProgressInfoSpec()).getImportType().getValue()));
      printSpecAjaxBody(request, writer, AdixInfoMessages.get_Import_Waiting_UploadFile_Message(),
          errorPageURL, tmpNextPageURL.toString(), tmpAjaxURL.toString(),
          (AdixProgressInformation) progressInformation);
    } else
      printSpecAjaxBody(request, writer, AdixInfoMessages.get_Import_Waiting_UploadFile_Message(),
          tmpPreviousPageURL.toString(), tmpNextPageURL.toString(), tmpAjaxURL.toString(),
          (AdixProgressInformation) progressInformation);

    // Poll the Ajax procedure every second

    writer.addJS("setInterval('ebx_addon_DEX_callAjaxServiceImport()',1000);");
  }

  /**
   * Writes the wait container with its animation div and message box; only the message goes
   * through addSafeInnerHTML, the rest is fixed markup.
   */
  private void displayWaitingIndicator(UIServiceComponentWriter writer, UserMessage waitingMessage) {

    writer.add("<div id=\"AddonServiceImportExport_WaitDiv\">");
    writer.add("<div class=\"ebx_waitAnimDiv\"></div>");
    writer.add("<div id='ebx_waitMessage' style='float:left; text-align:center; width: 100%;'>");
    writer.addSafeInnerHTML(waitingMessage);
    writer.add("</div>");
    writer.add("</div>");
  }

  /**
   * Indicator markup is written before the script, and the script defines the function that the
   * interval timer added in printSpecBody calls.
   */
  private void printSpecAjaxBody(HttpServletRequest request, UIServiceComponentWriter writer,
      UserMessage description, String prevPageURL, String nextPageURL, String ajaxURL,
      AdixProgressInformation pi) {

    displayWaitingIndicator(writer, description);

    addJSAjax(request, writer, prevPageURL, nextPageURL, ajaxURL, pi);
  }

  @Override
  public void addJSAjax(HttpServletRequest request, UIServiceComponentWriter writer,
      String prevPageURL, String nextPageURL, String ajaxURL,
      AdixProgressInformation pi) {

    // The URLs are placed inside single-quoted JavaScript strings, so any single quote in them is
    // escaped first.
    prevPageURL = AddonStringUtils.escapeSingleQuote(prevPageURL);
    nextPageURL = AddonStringUtils.escapeSingleQuote(nextPageURL);
    ajaxURL = AddonStringUtils.escapeSingleQuote(ajaxURL);

    writer.addJS("AjaxServiceImport = function(){");
    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent) {");

    // This script takes the result info from the Ajax answer

    writer.addJS("     var result = responseContent.split(';');");

    // The reply is split on semicolons and only the third and fourth fields are read. The third is
    // checked first, so it wins when both are 'true': 'a;b;true;true' goes to the previous page.
    writer.addJS("     if (result[2] == 'true') { ");
    writer.addJS("     window.location.href='" + prevPageURL + "';");
    writer.addJS("     return;");
    writer.addJS("     };");

    // A fourth field of 'true' moves on: 'a;b;false;true' goes to the next page.
    writer.addJS("     if (result[3] == 'true') { ");
    writer.addJS("     window.location.href='" + nextPageURL + "';");
    writer.addJS("     return;");
    writer.addJS("     };");

    // When neither flag is 'true', including a reply with fewer than four fields where the indices
    // are undefined, the upload error is shown and the browser goes back.
    writer.addJS("    ebx_alert('" + AddonStringUtils.escapeSingleQuote(
        AdixErrorMessages.get_Import_WaitingFileUploadError().formatMessage(getLocale()))
        + "');");
    writer.addJS("    window.location.href='" + prevPageURL + "';");
    writer.addJS("};");
    // A failed Ajax call gets the same alert and the same redirect back.
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
    writer.addJS("ebx_alert('" + AddonStringUtils.escapeSingleQuote(
        AdixErrorMessages.get_Import_WaitingFileUploadError().formatMessage(getLocale()))
        + "');");
    writer.addJS("window.location.href='" + prevPageURL + "';");
    writer.addJS("};");
    writer.addJS("};");
    // AjaxServiceImport defines only the two handlers, so sendRequest below is looked up on this
    // EBX_AJAXResponseHandler prototype.
    writer.addJS("AjaxServiceImport.prototype = new EBX_AJAXResponseHandler();");
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_callAjaxServiceImport()");
    writer.addJS("{");
    // Each timer tick builds a fresh handler object and sends one request to the Ajax URL.
    writer.addJS("var ajaxCaller = new AjaxServiceImport();");
    writer.addJS("\tajaxCaller.sendRequest('" + ajaxURL + "');");
    writer.addJS("\t};");
  }
}
