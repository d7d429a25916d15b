/*
 * Shows a waiting page that polls the progress of a running exchange. printBody draws a 400-pixel
 * progress bar from the ProgressInformation cached under the subclass's key. It then emits
 * JavaScript that defines a response handler and a polling function, which is scheduled every
 * INTERVAL milliseconds. The polling keeps at most one request in flight, using the canSendRequest
 * flag and a counter, and sends it to an AJAX URL built from the subclass's page action. Each
 * response is a semicolon-separated list of fields. On termination the page moves to the OK page,
 * and on failure or cancel to the KO page, which defaults to the OK page. For the import, export
 * and transfer services listed in hasCancelButton, a stop button sends the same request with
 * cancel=true.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class DEXWait.
 *
 * @param <CS> typed context state
 */
public abstract class DEXWait<CS extends ContextState>
    extends DEXBaseUI<CS> {

  /**
   * The polling period in milliseconds, passed to setInterval.
   */
  private static int INTERVAL = 500;
  public static final String CANCEL = "cancel";

  /**
   * The Constructor.
   *
   * @param serviceContext the service context
   */
  public DEXWait(CS serviceContext) {
    super(serviceContext);
  }

  protected final ProgressInformation getProgressInformation() {
    // Each call reads the cache again, so the result can be null or can change between calls.
    return ProgressInformationCache.getInstance().get(this.getKey());
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI#printBody(javax.servlet .
   * http.HttpServletRequest)
   */
  @Override
  public final void printBody(HttpServletRequest request) {
    UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();

    writer.add("<div align='center' style='margin-top: 50px;'>");
    this.writeProgressBar(writer);
    writer.add("</div>");
    // writeHandler must run first: it defines callProgressInformation and returns the call text
    // that setInterval evaluates, for example setInterval('callProgressInformation()',500).
    String writeHandler = this.writeHandler(writer);
    writer.addJS("setInterval('" + writeHandler + "'," + INTERVAL + ");");
  }

  /**
   * Write progress bar.
   *
   * @param writer the writer
   */
  protected void writeProgressBar(UIServiceComponentWriter writer) {
    // These defaults apply when no progress information is cached: an empty bar, no counter text
    // and an empty message.
    long progressBarWidth = 0;
    String progressContent = "";
    String waitingMessage = "";

    ProgressInformation progressInformation = this.getProgressInformation();
    if (progressInformation != null) {
      long totalRecords = progressInformation.getTotal();
      long currentRecords = progressInformation.getCurrent();
      if (totalRecords > 0) {
        // The bar width scales to 400 pixels, so current 50 of total 200 gives 400*50/200 = 100
        // px. Integer division truncates, and the total > 0 check avoids division by zero.
        progressBarWidth = (400 * currentRecords) / totalRecords;
        if (currentRecords > 0) {
          // The current/total text appears only once at least one record is done; a total of zero
          // shows none.
          progressContent = currentRecords + "/" + totalRecords;
        }
      }

      // When the cached message is empty, the subclass's default message is used, formatted in the
      // writer's locale.
      if (AddonStringUtils.isEmpty(progressInformation.getWaitingMessage())) {
        waitingMessage = this.getDefaultWaitingMessage().formatMessage(writer.getLocale());
      } else {
        waitingMessage = progressInformation.getWaitingMessage();
      }
    }

    writer.add("<div id='waitingMessage' style='font-size: 14px;font-color:blue;'>");
    writer.addSafeInnerHTML(waitingMessage);
    writer.add("</div>");
    writer.add("<br>");

    // progress bar
    writer
        .add("<div style='text-align: left; background-color: white; width: 400px; height: 30px; margin: 0px;' class='ebx_ColoredBorder'>");
    writer.add("<div id='progressBarContentDiv' style='width: " + progressBarWidth
        + "px; margin: 0px; height: 30px;' class='ebx_LightColoredBackground'>");
    writer.add("</div>");
    writer
        .add("<div id='textContentDiv' style='text-align: center; margin-top: -24px;'>");
    writer.addSafeInnerHTML(progressContent);
    writer.add("</div>");
    writer.add("</div>");

    // The stop button calls ebx_addon_DEX_sendCancelCommandToAJAX, which writeHandler defines
    // under the same hasCancelButton condition.
    if (this.hasCancelButton()) {
      writer.add("<div align='center' style='margin-top: 30px;'>");
      UIButtonSpecJSAction stopButton =
          new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Stop(),
              "ebx_addon_DEX_sendCancelCommandToAJAX();");
      stopButton.setId("btnStop");
      stopButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Stop());
      writer.addButtonJavaScript(stopButton);
      writer.add("</div>");
    }
  }

  /**
   * Write handler.
   *
   * @param writer the writer
   * @return the string
   */
  private String writeHandler(UIServiceComponentWriter writer) {
    String functionName = "callProgressInformation()";

    // These page-level variables are shared between the response handler and the polling function.
    writer.addJS("var ajaxCaller;");
    writer.addJS("var finish=false;");
    writer.addJS("var canSendRequest=true;");
    // The client counter starts from the server's request counter, or 0 when nothing is cached.
    writer
        .addJS("var counter="
            + (this.getProgressInformation() == null ? 0 : this.getProgressInformation()
                .getRequestCounter()) + ";");
    writer.addJS("ProgressInformationHandler = function()");
    writer.addJS("{");
    writer.addJS("  this.handleAjaxResponseSuccess = function(responseContent)");
    writer.addJS("{");
    writer.addJS("     if(finish) return;");
    // The fields are expected in this order: counter, total, current, fail, terminate, title and
    // cancel.
    writer.addJS("     if(responseContent && responseContent.length>0) {");
    writer.addJS("     var result = responseContent.split(';');");
    writer.addJS("     var returnedCounter =parseInt(result[0]);");
    writer.addJS("     var total = result[1];");
    writer.addJS("     var current = result[2];");
    writer.addJS("     var fail = result[3];");
    writer.addJS("     var terminate =  result[4];");
    writer.addJS("     var title = result[5];");
    // cancel flag
    writer.addJS("\t\tvar cancel=result[6];");
    // Only a counter at or above the local one is accepted, and only then is a new request
    // allowed.
    writer.addJS("      if (returnedCounter >= counter) { ");
    writer.addJS("        counter=returnedCounter; ");
    writer.addJS("      \tcanSendRequest=true;");
    writer.addJS("      };");

    // Terminate is tested before fail and cancel, so it takes precedence when several flags are
    // true.
    writer.addJS("      if (terminate=='true') { ");
    writer.addJS("           window.location.href=\"").addJS(this.getNextPageIfOK()).addJS("\";");
    writer.addJS("      return;");
    writer.addJS("      };");

    writer.addJS("      if (fail=='true' || cancel =='true') { ");
    writer.addJS("           window.location.href=\"").addJS(this.getNextPageIfKO()).addJS("\";");
    writer.addJS("      return;");
    writer.addJS("      };");

    // The bar, text and title are updated only while current is above zero; the width uses the
    // same 400-pixel scale as the server-side bar.
    writer.addJS("      if(current>0){");
    writer
        .addJS("      \tdocument.getElementById('progressBarContentDiv').style.width=(400*current/total)+'px';");
    writer
        .addJS("     \t\tdocument.getElementById('textContentDiv').innerHTML=current+'/'+total;");
    writer
        .addJS("      \tdocument.getElementById('waitingMessage').innerHTML=title;");
    writer.addJS("      }");
    // On an empty response the counter is rolled back and polling is unblocked so that the next
    // tick retries.
    writer.addJS("} else {");
    writer.addJS("      counter=counter-1;");
    writer.addJS("      canSendRequest=true;");
    writer.addJS("};");
    writer.addJS("};");

    // A failed request is handled like an empty response: the counter is rolled back and polling
    // resumes.
    writer.addJS("  this.handleAjaxResponseFailed = function(responseContent){");
    writer.addJS("      counter=counter-1;");
    writer.addJS("      canSendRequest=true;");
    writer.addJS("};");
    writer.addJS("\t};");
    // The handler inherits sendRequest from EBX_AJAXResponseHandler, and sendRequest calls the two
    // callbacks defined above.
    writer.addJS("ProgressInformationHandler.prototype = new EBX_AJAXResponseHandler();");

    // call handler
    String ajaxURL = this.getAjaxURL();
    writer.addJS("function " + functionName);
    writer.addJS("{");
    // The first tick lazily creates the shared handler and sends the first request.
    writer.addJS("\tif (!ajaxCaller)");
    writer.addJS("  {");
    writer.addJS("  \tajaxCaller = new ProgressInformationHandler();");
    writer.addJS("\t  \tcounter=counter+1;");
    writer.addJS("\t  \tcanSendRequest=false;");
    writer.addJS("\t\tajaxCaller.sendRequest('").addJS(ajaxURL).addJS("');");
    writer.addJS("\t}");
    // Later ticks send only after the previous response has been handled, so ticks that arrive
    // while a request is in flight are skipped.
    writer.addJS("  else if (canSendRequest)");
    writer.addJS("  {");
    writer.addJS("\t  counter=counter+1;");
    writer.addJS("\t  canSendRequest=false;");
    writer.addJS("\t  ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
    writer.addJS("\t};");
    writer.addJS("};");

    if (this.hasCancelButton()) {
      writer.addJS("function ");
      writer.addJS("ebx_addon_DEX_sendCancelCommandToAJAX()");
      writer.addJS("{");
      writer.addJS("\t\tvar cancelHandler = new ProgressInformationHandler();");
      // Cancel uses its own handler, so it is sent even while a poll is in flight. Its response
      // goes through the same success callback.
      writer.addJS("\t\tcancelHandler.sendRequest('" + ajaxURL + "&cancel=true');");
      writer.addJS(" };");
    }
    return functionName;
  }

  /**
   * Checks for cancel button : XML and SQL Import/Export, Export Multi XML, Transfer, XML
   * Import/Export of the DEX configuration
   *
   * @return true, if successful
   */
  protected boolean hasCancelButton() {
    // The service name from the service key decides whether the stop button and its cancel
    // function are written.
    String serviceName = this.getServiceContext().getServiceKey().getServiceName();
    ServiceNameEnum serviceEnum = ServiceNameEnum.parseFromString(serviceName);
    return
        (serviceEnum.isImportXML() || serviceEnum.isExportXML() || serviceEnum.isExportMultiXML()
            || serviceEnum.isTransferData() || serviceEnum.isImportSQL()
            || serviceEnum.isExportSQL() || serviceEnum.isXMLExportDEXConfiguration() || serviceEnum
                .isXMLImportDEXConfiguration());
  }

  /**
   * Gets the ajax url.
   *
   * @return the ajax url
   */
  protected String getAjaxURL() {
    // The URL targets the DataExchangeService_AjaxProcedure component, and the subclass's page
    // action is appended as the action parameter.
    return this.getServiceContext().getUIComponentWriter()
        .getURLForAjaxComponent("DataExchangeService_AjaxProcedure")
        + "&action=" + this.getPageAction().getValue();
  }

  /**
   * Gets the next page if KO.
   *
   * @return the next page if KO
   */
  protected String getNextPageIfKO() {
    // By default a failure or cancel goes to the same page as success; subclasses override this to
    // send the user elsewhere.
    return this.getNextPageIfOK();
  }

  /**
   * Gets the next page if OK.
   *
   * @return the next page if OK
   */
  protected abstract String getNextPageIfOK();

  /**
   * Gets the page action.
   *
   * @return the page action
   */
  protected abstract DEXPageAction getPageAction();

  /**
   * Gets the key.
   *
   * @return the key
   */
  protected abstract ProgressInformationCache.Key getKey();

  protected abstract UserMessage getDefaultWaitingMessage();
}
