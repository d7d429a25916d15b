/*
 * Waiting page for the file upload step. It follows the session's DATA_MODELER_UPLOAD_FILE entry
 * through its own ajax component. On success it forwards to importWaiting and passes on the
 * applyFieldNameForLabel value that the upload form placed in this page's URL.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLWaitingUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public final class DMLUploadWaiting extends DMLWaitingUI
{
  /**
   * This is the raw request value, kept only to rebuild the next URL, and it is null when the
   * parameter is absent.
   */
  private final String optionApplyFieldNameForLabel;

  public DMLUploadWaiting(HttpServletRequest request)
  {
    super(request);
    optionApplyFieldNameForLabel = request.getParameter("applyFieldNameForLabel");
  }

  @Override
  protected String getAjaxURL()
  {
    return getServiceContext().getUIComponentWriter().getURLForAjaxComponent("DataModelerImportUploadFileAjax");
  }

  @Override
  protected String getNextPageIfOK()
  {
    return sContext.getURLForIncludingResource(DMLServicesDispatcher.getURLForAction("importDescription", "importWaiting")) + "&" + "applyFieldNameForLabel" + "=" + encodeParameter(optionApplyFieldNameForLabel);
  }

  private static String encodeParameter(String value)
  {
    try
    {
      // String.valueOf turns a null value into the text "null", while values such as "true" pass
      // through unchanged. UTF-8 is always supported on the Java platform, so the catch only
      // satisfies the checked exception.
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    catch (final UnsupportedEncodingException ex)
    {
      throw new IllegalStateException(ex);
    }
  }

  @Override
  protected String getServiceName()
  {
    return "uploadDescription";
  }

  @Override
  protected String getServiceAction()
  {
    return "uploadWaiting";
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // Must match the key DMLImportResult checks first, so that an upload entry still present there
    // is reported as failed or canceled.
    return ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_UPLOAD_FILE);
  }

  @Override
  protected void printSubTitle(UIServiceComponentWriter writer)
  {
    // EMPTY SUBTITLE
  }
}
