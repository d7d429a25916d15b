package com.valbenia.addon.adix.dataexchange.ui.imports.fileupload;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The {@link DataExchangeFileUploadWait} class displays a waiting page with progress information
 * about file uploading.
 */
public final class DataExchangeFileUploadWait extends DataExchangeBaseUI
{

  /**
   * Polling period in milliseconds for setInterval, so upload progress is requested twice a
   * second.
   */
  private static int INTERVAL = 500;

  // Constructor
  //================================================================================

  public DataExchangeFileUploadWait(ServiceContext referenceContext)
  {
    super(referenceContext);
  }

  // Methods
  //================================================================================

  /**
   * Returns the progression information for file uploading.
   *
   * @return the progression information for file uploading.
   */
  private FileUploadListener getFileUploadListener()
  {
    // The key combines the session with the upload progress type, so only the upload tracked for
    // this session is read.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.UPLOAD_FILE);
    ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
    // Null when nothing is cached or the cached entry is another kind of progress; callers must
    // handle null.
    if (pi != null && FileUploadListener.class.isInstance(pi))
      return (FileUploadListener) pi;
    return null;
  }

  /**
   * Implements the HTML body of the page.
   *
   * @throws DataExchangeException
   */
  @Override
  public void printBody() throws DataExchangeException
  {
    UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    writer.add("<div style='margin-top: 50px;text-align:center'>");
    writeWaitingMessage(writer);
    writer.add("</div>");
    // The handler and its function must be written before the interval that calls the function by
    // name.
    String handlerName = writeHandler(writer);
    writer.addJS("setInterval('" + handlerName + "'," + INTERVAL + ");");
  }

  /**
   * Displays the waiting message and progress bar.
   *
   * @param writer
   *          javascript writer.
   */
  private void writeWaitingMessage(UIServiceComponentWriter writer)
  {
    String waitingMessage = DataExchangeInfoMessages.get_Ui_Message_UploadFile().formatMessage(getServiceContext().getLocale());
    writer.add("<div style='text-align: center;height: 40px;' class=\"" + UICSSClasses.ICONS.ANIM_WAIT_BIG + "\"></div>");
    writer.add("<div id='waitMessage' style='float:left; text-align:center; width: 100%;'>");
    writer.add(waitingMessage);
    writer.add("</div>");
    writer.add("</div>");
  }

  /**
   * Displays the needed javascript function to refresh periodically file uploading information.
   *
   * @param writer
   *          javascript writer.
   *
   * @return the handler function name.
   * @throws DataExchangeException
   */
  private String writeHandler(UIServiceComponentWriter writer) throws DataExchangeException
  {
    // Genere un code JavaScript pour effectuer une requete periodique et ne pas bloquer
    String functionName = "callProgressInformation()";
    writer.addJS("var ajaxCaller;");
    writer.addJS("var finish=false;");
    writer.addJS("var canSendRequest=true;");
    // Seeds the client counter from the listener's request counter, or 0 when no upload is
    // tracked, so responses are compared against the current server count.
    writer.addJS("var counter=" + (getFileUploadListener() == null ? 0 : getFileUploadListener().getRequestCounter()) + ";");
    writer.addJS("ProgressInformationHandler = function()");
    writer.addJS("{");
    writer.addJS("  this.handleAjaxResponseSuccess = function(responseContent)");
    writer.addJS("{");
    writer.addJS("     if(finish) return;");
    writer.addJS("     var result = responseContent.split(';');");
    writer.addJS("     var returnedCounter =parseInt(result[0]);");
    // Another request is allowed only after a response whose counter is at least the client's, so
    // an older response never releases the next request.
    writer.addJS("      if (returnedCounter >= counter) { ");
    writer.addJS("        counter=returnedCounter; ");
    writer.addJS("      \tcanSendRequest=true;");
    writer.addJS("      };");
    // The response is split on ';': index 0 is the counter, 1 the total, 2 the amount done, 3 the
    // failure flag, 4 the completion flag and 5 the message. Failure is tested first, so a failed
    // upload never goes to the next page.
    writer.addJS("      if (result[3] == 'true') { ");
    // The target URL is computed while this page is generated, not when the flag arrives. It
    // throws if no previous page is configured, so the page cannot be rendered at all.
    writer.addJS("           window.location.href=\"").addJS(getNextPageIfKO()).addJS("\";");
    writer.addJS("      return;");
    writer.addJS("      };");
    writer.addJS("      if (result[4] == 'true') { ");
    writer.addJS("           window.location.href=\"").addJS(getNextPageIfOK()).addJS("\";");
    writer.addJS("      return;");
    writer.addJS("      };");
    // The bar is 400 px wide at completion; e.g. 30 of 120 done gives 100 px. Nothing is updated
    // until some progress is reported.
    writer.addJS("      if(result[2]>0){");
    writer.addJS("      \tdocument.getElementById('progressBarContentDiv').style.width=(400*result[2]/result[1])+'px';");
    writer.addJS("     \t\tdocument.getElementById('textContentDiv').innerHTML=result[2]+'/'+result[1];");
    writer.addJS("      \tdocument.getElementById('waitingMessage').innerHTML=result[5];");
    writer.addJS("      }");
    writer.addJS("};");
    // Failed calls roll back the counter and release canSendRequest, so polling goes on.
    writer.addJS("  this.handleAjaxResponseFailed = function(responseContent){");
    writer.addJS("     if(finish) return;");
    writer.addJS("     counter=counter-1;");
    writer.addJS("     canSendRequest=true;");
    writer.addJS("};");
    writer.addJS("\t};");
    // Heritage de la classe EBX_AJAXResponseHandler
    writer.addJS("ProgressInformationHandler.prototype = new EBX_AJAXResponseHandler();");
    String url = getServiceContext().getUIComponentWriter().getURLForAjaxComponent("DataExchangeServiceUploadFile_AjaxProcedure");
    writer.addJS("function " + functionName);
    writer.addJS("{");
    // The first tick creates the caller and sends at once. Later ticks send only after a response
    // has released canSendRequest, so at most one request is pending.
    writer.addJS("\tif (!ajaxCaller)");
    writer.addJS("  {");
    writer.addJS("  \tajaxCaller = new ProgressInformationHandler();");
    writer.addJS("\t  \tcounter=counter+1;");
    writer.addJS("\t  \tcanSendRequest=false;");
    writer.addJS("\t\tajaxCaller.sendRequest('").addJS(url).addJS("');");
    writer.addJS("\t}");
    writer.addJS("  else if (canSendRequest)");
    writer.addJS("  {"); // si le service le permet
    // incrementer le compteur et envoyer la requete
    writer.addJS("\t  counter=counter+1;");
    writer.addJS("\t  canSendRequest=false;");
    writer.addJS("\t  ajaxCaller.sendRequest('").addJS(url + "');");
    writer.addJS("\t};");
    writer.addJS("};");
    return functionName;
  }

  /**
   * Returns next page if the process has failed.
   * <p>
   * Mostly, this page displays validation error message.
   * </p>
   *
   * @return next page URL if the process has failed.
   * @throws DataExchangeException
   */
  private String getNextPageIfKO() throws DataExchangeException
  {
    // Requires a listener whose spec has a known previous page; otherwise DataExchangeException is
    // thrown.
    FileUploadListener file = getFileUploadListener();
    if (file != null && file.getFileUploadSpec() != null && file.getFileUploadSpec().getPreviousPage() != null
        && !file.getFileUploadSpec().getPreviousPage().isUnknown())
      return getServiceContext()
          .getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(file.getFileUploadSpec().getPreviousPage().getValue()));
    throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
  }

  /**
   * Returns next page if the process is successful.
   * <p>
   * Mostly, this page continues the import process, as an import of a zip file or an xml file.
   * </p>
   *
   * @return next page URL if the process is successful.
   * @throws DataExchangeException
   */
  private String getNextPageIfOK() throws DataExchangeException
  {
    // Guarded like getNextPageIfKO, on the next page, and throws DataExchangeException when the
    // guard fails.
    FileUploadListener file = getFileUploadListener();
    if (file != null && file.getFileUploadSpec() != null && file.getFileUploadSpec().getNextPage() != null
        && !file.getFileUploadSpec().getNextPage().isUnknown())
      return getServiceContext()
          .getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(file.getFileUploadSpec().getNextPage().getValue()));
    throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
  }
}
