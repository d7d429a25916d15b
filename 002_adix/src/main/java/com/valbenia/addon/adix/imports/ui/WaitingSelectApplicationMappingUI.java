/*
 * Handles the import wizard step that follows the choice of an application mapping. It reads the
 * target pages and the preference from plain request parameters and stores the chosen or default
 * import options in the session. It then writes JavaScript that calls a server Ajax procedure once
 * and redirects on its answer. checkRequest fills prevAction and nextAction, which printSpecBody
 * turns into back, forward and Ajax URLs. addJSAjax defines ebx_addon_DEX_callAjaxServiceImport
 * and printSpecBody invokes it right after, with no waiting markup and no timer.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Waiting page of the import wizard shown after selecting an application mapping. Calls an Ajax
 * procedure, then redirects to the next or previous page.
 * <p>
 */
public final class WaitingSelectApplicationMappingUI extends AjaxComponentUI {

  /**
   * Page name from the nextAction parameter; printSpecBody falls back to it when the progress
   * information gives no import next action.
   */
  private String nextAction;

  /**
   * Page name from the prevAction parameter; printSpecBody falls back to it when the progress
   * information gives no import previous action.
   */
  private String prevAction;

  public WaitingSelectApplicationMappingUI(AdixImportContextState contextState)
      throws AdixException {
    super(contextState);
  }

  @Override
  protected void checkRequest(HttpServletRequest request) throws AdixException {

    // These come as ordinary request parameters, not from a multipart body, since this step
    // carries no file part.
    this.prevAction = request.getParameter("prevAction");
    this.nextAction = request.getParameter("nextAction");

    String pref = request.getParameter("preferences");

    // check request
    if (AddonStringUtils.isEmpty(this.prevAction)
        || AddonStringUtils.isEmpty(this.nextAction)
        || AddonStringUtils.isEmpty(pref))
      throw new AdixException(AdixErrorMessages.get_InvalidRequest());

    // The mapping is initialised for every request that passes the check, before the preference
    // branch.
    getImportController().initMappingForSingleImport(getMapping(), getFormHandling());

    // check either a preference was selected
    if (String.valueOf(-1).equals(pref)) {

      // With "-1" (no saved preference) a new form handling is built that keeps only the file name
      // and path of the current one. It gets default CSV or Excel options and replaces the stored
      // form handling, and an empty-id configuration bean is stored as the preference.
      ImportFormHandling importFormHandling = new ImportFormHandling();
      importFormHandling.setFileName(getFormHandling().getFileName());
      importFormHandling.setFilePath(getFormHandling().getFilePath());

      UIBeanHelperUtils.getInstance()
          .setDefaultImportedCSVOrExcelOptionValue(importFormHandling, contextState);

      getImportController().getAdixSession().saveFormHandling(importFormHandling);

      getImportController().getAdixSession().saveFormHandling(importFormHandling);

      getImportController().getAdixSession()
          .saveImportPreference(new DEXInterfaceConfigurationBean(""));

      return;
    }

    // Any other value is a preference id whose stored configuration fills the current form
    // handling; a multi-table Excel import passes a null table path since no single table applies.
    setPreference(CommonUtils.getInstance().getPreferenceById(pref));

    UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(contextState
        .getImportType().isExcelForMultipleTables() ? null
        : getImportController().getDataAccess().getDataAccessSpec()
            .getCurrentTable().getTablePath(),
        getFormHandling(), getPreference().getPrimaryKey().format(),
        !contextState.isCSV(), contextState.getImportType().isExcelForMultipleTables(),
        contextState.getServiceContext().getCurrentHome().getRepository());

    // Set the "force precision as displayed" option if it is not set yet
    if (AddonStringUtils.isEmpty(AdixDataAccessUtils.getInstance()
        .getImportFormHandling(getFormHandling()).getForcePrecisionAsDisplayed()))
      AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling())
          .setForcePrecisionAsDisplayed(contextState.getServiceContext());

    // Saved last, after the precision default, so the stored form handling includes it.
    getImportController().getAdixSession().saveImportPreference(getPreference());
    getImportController().getAdixSession().saveFormHandling(getFormHandling());
  }

  /**
   * UTF-8 is a charset every Java platform must support, so the catch only converts the checked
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
    // The request's prevAction applies when progress information, its spec or its previous action
    // is missing, or the spec is an export spec; otherwise the spec's previous action as text is
    // used.
    String tmpPreviousPage = (((progressInformation == null)
        || (progressInformation.getProgressInfoSpec() == null)
        || (progressInformation.getProgressInfoSpec().getPreviousAction() == null)
        || ExportProgressInformationSpec.class.isInstance(progressInformation.getProgressInfoSpec()))
            ? this.prevAction
            : progressInformation.getProgressInfoSpec().getPreviousAction().toString());
    String tmpNextPage = (((progressInformation == null)
        || (progressInformation.getProgressInfoSpec() == null)
        || (progressInformation.getProgressInfoSpec().getNextAction() == null)
        || ExportProgressInformationSpec.class.isInstance(progressInformation.getProgressInfoSpec()))
            ? this.nextAction
            : progressInformation.getProgressInfoSpec().getNextAction().toString());

    StringBuffer tmpPreviousPageURL = new StringBuffer();
    StringBuffer tmpNextPageURL = new StringBuffer();
    StringBuffer tmpAjaxURL = new StringBuffer();

    // Go to previous
    tmpPreviousPageURL.append(contextState.getServiceContext()
        .getURLForIncludingResource(UIHelper.getURLForAction(tmpPreviousPage)));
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
    tmpAjaxURL.append(
        writer.getURLForAjaxComponent("AddonServiceImportSelectApplicationMapping_AjaxProcedure"));
    // The Ajax procedure learns the selected next page through the nextAction parameter.
    tmpAjaxURL.append("&");
    tmpAjaxURL.append("nextAction");
    tmpAjaxURL.append("=");
    tmpAjaxURL.append(encodeParameter(tmpNextPage));

    addJSAjax(request, writer, tmpPreviousPageURL.toString(), tmpNextPageURL.toString(),
        tmpAjaxURL.toString(), (AdixProgressInformation) progressInformation);
    // Called once, right after the function is defined; with no timer, a single reply decides the
    // redirect.
    writer.addJS("ebx_addon_DEX_callAjaxServiceImport()");
  }

  @Override
  public void addJSAjax(HttpServletRequest request, UIServiceComponentWriter writer,
      String prevPageURL, String nextPageURL, String ajaxURL,
      AdixProgressInformation pi) {

    // The URLs go inside single-quoted JavaScript strings, so single quotes in them are escaped
    // first.
    prevPageURL = AddonStringUtils.escapeSingleQuote(prevPageURL);
    nextPageURL = AddonStringUtils.escapeSingleQuote(nextPageURL);
    ajaxURL = AddonStringUtils.escapeSingleQuote(ajaxURL);

    writer.addJS("AjaxServiceImport = function(){");
    writer.addJS("this.handleAjaxResponseSuccess = function(responseContent) {");
    // Only a reply of exactly 'true' goes forward; any other text sends the browser back without
    // an alert.
    writer.addJS("     if (responseContent == 'true') { ");
    writer.addJS("     window.location.href='" + nextPageURL + "';");
    writer.addJS("     return;");
    writer.addJS("     } else { ");
    writer.addJS("     window.location.href='" + prevPageURL + "';");
    writer.addJS("     return;");
    writer.addJS("     };");
    writer.addJS("};");
    // A failed call shows the unable-to-upload message in the writer's locale, then goes back.
    writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
    writer.addJS("ebx_alert('" + AddonStringUtils.escapeSingleQuote(
        DataExchangeErrorMessages.get_Exceptions_UnableToUploadFile(null).formatMessage(writer.getLocale()))
        + "');");
    writer.addJS("window.location.href='" + prevPageURL + "';");
    writer.addJS("};");
    writer.addJS("};");
    // AjaxServiceImport defines only the two handlers, so sendRequest is looked up on this
    // EBX_AJAXResponseHandler prototype.
    writer.addJS("AjaxServiceImport.prototype = new EBX_AJAXResponseHandler();");
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_callAjaxServiceImport()");
    writer.addJS("{");
    writer.addJS("var ajaxCaller = new AjaxServiceImport();");
    writer.addJS("\tajaxCaller.sendRequest('" + ajaxURL + "');");
    writer.addJS("\t};");
  }
}
