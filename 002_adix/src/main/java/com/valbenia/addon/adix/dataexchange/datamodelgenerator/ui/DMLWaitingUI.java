/*
 * Renders a waiting page whose progress bar is drawn from the ProgressInformation cached under the
 * subclass's key, then emits JavaScript that polls an AJAX URL and redirects once the process
 * ends. printSpecBody draws the bar from the current cache state, and writeHandler emits the
 * polling, reply-handling and cancel functions and returns the name that setInterval calls.
 * Subclasses supply the service name, action and cache key, which feed both the AJAX URL and the
 * redirect URLs. The script tracks a request counter so that at most one poll is in flight, and
 * the Cancel button sends the same AJAX URL with cancel=true.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Abstract superclass for wait UIs.
 */
public abstract class DMLWaitingUI extends DMLBaseUI
{

    /**
     * Poll period in milliseconds given to setInterval: 500 gives about two ticks a second, but a
     * tick sends nothing while an earlier poll has not been answered.
     */
    private static int INTERVAL = 500;

    /**
     * Name of the request parameter used to cancel the running process.
     */
    public static final String CANCEL = "cancel";

    /**
     * Constructor
     *
     * @param aServiceRequest
     */
    public DMLWaitingUI(HttpServletRequest aServiceRequest)
    {
        super(aServiceRequest);
    }

    @Override
    protected void setAttributeForFormSpec(UIFormSpec aFormSpec)
    {
    }

    /**
     * The markup must be written first, because the emitted script looks up the element ids
     * created in writeProgressBar.
     */
    @Override
    public final void printSpecBody(UIServiceComponentWriter aUIComponentWriter)
    {
        aUIComponentWriter.add("<div align='center' style='margin-top: 50px;'>");
        writeProgressBar(aUIComponentWriter);
        aUIComponentWriter.add("</div>");

        // The returned name includes its parentheses, so setInterval gets a string to evaluate,
        // for example setInterval('callProgressInformation()',500).
        String functionName = writeHandler(aUIComponentWriter);
        // Poll the server for progress at a fixed interval
        aUIComponentWriter.addJS("setInterval('" + functionName + "'," + INTERVAL + ");");
    }

    @Override
    public final void defineJavaScripts(UIServiceComponentWriter aUIComponentWriter)
    {

    }

    @Override
    protected void printSubTitle(UIServiceComponentWriter aUIComponentWriter)
    {

    }

    @Override
    protected final void printFormFooterComponent(UIFormSpec aUIFormSpec)
    {
        // The JavaScript function named here is defined by the script that writeHandler emits in
        // printSpecBody.
        UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(DataModelerInfoMessages
            .get_Ui_Button_Cancel(), "ebx_addon_DEX_DML_sendCancelCommandToAJAX();");
        cancelButton.setId("btnCancel");
        cancelButton.setTooltip(DataModelerInfoMessages.get_Ui_Button_Tooltip_Cancel());
        aUIFormSpec.addActionBackInBottomBar(cancelButton);
    }

    /**
     * 
     * @return ProgressInformation
     */
    private ProgressInformation getProgressInformation()
    {
        // Returns null when nothing is cached yet for this key, and both callers handle that case.
        return ProgressInformationCache.getInstance().get(getKey());
    }

    private void writeProgressBar(UIServiceComponentWriter aUIComponentWriter)
    {
        // Defaults used when nothing is cached: a bar of zero width, no percentage and no message.
        long progressBarWidth = 0;
        String progressContent = "";
        String waitingMessage = "";

        ProgressInformation pi = getProgressInformation();
        if (pi != null)
        {
            long totalRecords = pi.getTotal();
            long currentRecords = pi.getCurrent();

            if (totalRecords > 0)
            {
                // Width in pixels on the 400px bar, using long integer division; current 3 of
                // total 8 gives 400*3/8 = 150. The total > 0 guard avoids dividing by zero.
                progressBarWidth = (400 * currentRecords / totalRecords);
                if (currentRecords > 0)
                {
                    // Rounded percentage: 3 of 8 gives 37.5, which is written as "38%". The text
                    // stays empty while current is 0.
                    progressContent = Math.round(100.0 * currentRecords / totalRecords) + "%";
                }
            }

            if (AddonStringUtils.isEmpty(pi.getWaitingMessage()))
            {
                waitingMessage = getDefaultWaitingMessage();
            }
            else
            {
                waitingMessage = pi.getWaitingMessage();
            }
        }
        // The ids waitingMessage, progressBarContentDiv and textContentDiv are looked up by the
        // polling script, so a rename must be made on both sides.
        aUIComponentWriter.add(
            "<div id='waitingMessage' style='font-size: 14px;font-color:blue;'>");
        aUIComponentWriter.addSafeInnerHTML(waitingMessage);
        aUIComponentWriter.add("</div><br>");

        aUIComponentWriter.add(
            "<div style='text-align: left; background-color: white; width: 400px; height: 30px; margin: 0px;' class='ebx_ColoredBorder'>");
        // The outer div is 400px wide, which matches the factor 400 used here and in the script.
        aUIComponentWriter.add("<div id='progressBarContentDiv' style='width: " + progressBarWidth
            + "px; margin: 0px; height: 30px;' class='ebx_LightColoredBackground'>");
        aUIComponentWriter.add("</div>");
        aUIComponentWriter.add(
            "<div id='textContentDiv' style='text-align: center; margin-top: -24px;'>");
        aUIComponentWriter.addSafeInnerHTML(progressContent);
        aUIComponentWriter.add("</div>");
        aUIComponentWriter.add("</div>");
    }

    private String writeHandler(UIServiceComponentWriter aComponentWriter)
    {
        /* JavaScript for handling AJAX callback */
        String functionName = "callProgressInformation()";
        // These are page-level variables shared by the poll, reply and cancel functions.
        // ajaxCaller is created on the first tick, and canSendRequest blocks new polls while one
        // is pending.
        aComponentWriter.addJS("var ajaxCaller;");
        aComponentWriter.addJS("var finish=false;");
        aComponentWriter.addJS("var canSendRequest=true;");

        ProgressInformation pi = getProgressInformation();
        // Seeds the local counter from the cached request counter, or from 0 when nothing is
        // cached, so that it can be compared with the counter returned in replies.
        aComponentWriter.addJS("var counter=" + (pi == null ? 0 : pi.getRequestCounter()) + ";");

        aComponentWriter.addJS("ProgressInformationHandler = function()");
        aComponentWriter.addJS("{");
        aComponentWriter.addJS("  this.handleAjaxResponseSuccess = function(responseContent)");
        aComponentWriter.addJS("{");
        aComponentWriter.addJS("     if(finish) return;");
        aComponentWriter.addJS(
            "     if(responseContent && responseContent.length>0) {");
        // Reply fields by position: counter;total;current;fail;terminate;title;cancel.
        aComponentWriter.addJS("     var result = responseContent.split(';');");
        aComponentWriter.addJS("     var returnedCounter =parseInt(result[0]);");
        aComponentWriter.addJS("     var total = result[1];");
        aComponentWriter.addJS("     var current = result[2];");
        aComponentWriter.addJS("     var fail = result[3];");
        aComponentWriter.addJS("     var terminate =  result[4];");
        aComponentWriter.addJS("     var title = result[5];");
        aComponentWriter.addJS("\t\tvar cancel=result[6];");
        // Only a reply whose counter is at least the local one updates the counter and allows
        // sending again. After an older reply, canSendRequest stays false.
        aComponentWriter.addJS("      if (returnedCounter >= counter) { ");
        aComponentWriter.addJS("        counter=returnedCounter; ");
        aComponentWriter.addJS("      \tcanSendRequest=true;");
        aComponentWriter.addJS("      };");
        // Terminate or cancel goes to the OK page and fail goes to the KO page. Terminate and
        // cancel are checked first, so a reply with both flags set goes to the OK page.
        aComponentWriter.addJS(
            "      if (terminate=='true' || cancel =='true') { ");
        aComponentWriter.addJS("window.location.href=\"").addJS(getNextPageIfOK()).addJS("\";");
        aComponentWriter.addJS("      return;");
        aComponentWriter.addJS("      };");
        aComponentWriter.addJS("      if (fail=='true') { ");
        aComponentWriter.addJS("window.location.href=\"").addJS(getNextPageIfKO()).addJS("\";");
        aComponentWriter.addJS("      return;");
        aComponentWriter.addJS("      };");
        // The page is only updated when current > 0. The width uses current/total, while the text
        // div shows the raw current field followed by '%'.
        aComponentWriter.addJS("      if(current>0){");
        aComponentWriter.addJS(
            "      \tdocument.getElementById('progressBarContentDiv').style.width=(400*current/total)+'px';");
        aComponentWriter.addJS("     \t\tdocument.getElementById('textContentDiv').innerHTML=current+'%';");
        aComponentWriter.addJS("      \tdocument.getElementById('waitingMessage').innerHTML=title;");
        aComponentWriter.addJS("      }");
        // An empty reply undoes the increment made at send time and allows sending again, so the
        // next tick retries.
        aComponentWriter.addJS("} else {");
        aComponentWriter.addJS("      counter=counter-1;");
        aComponentWriter.addJS("      canSendRequest=true;");
        aComponentWriter.addJS("};");
        aComponentWriter.addJS("};");
        aComponentWriter.addJS(
            "  this.handleAjaxResponseFailed = function(responseContent){");
        // A failed request is rolled back the same way as an empty reply, so polling continues.
        aComponentWriter.addJS("      counter=counter-1;");
        aComponentWriter.addJS("      canSendRequest=true;");
        aComponentWriter.addJS("};");
        aComponentWriter.addJS("\t};");
        // The handler takes sendRequest from the EBX_AJAXResponseHandler prototype.
        aComponentWriter.addJS(
            "ProgressInformationHandler.prototype = new EBX_AJAXResponseHandler();");

        String ajaxURL = getAjaxURL();

        aComponentWriter.addJS("function " + functionName);
        aComponentWriter.addJS("{");
        // The first tick creates the handler and sends at once. Later ticks send only when
        // canSendRequest is true, and each send increments counter and blocks further sends until
        // a reply arrives.
        aComponentWriter.addJS("\tif (!ajaxCaller)");
        aComponentWriter.addJS("  {");
        aComponentWriter.addJS("  \tajaxCaller = new ProgressInformationHandler();");
        aComponentWriter.addJS("\t  \tcounter=counter+1;");
        aComponentWriter.addJS("\t  \tcanSendRequest=false;");
        aComponentWriter.addJS("\t\tajaxCaller.sendRequest('").addJS(ajaxURL).addJS("');");
        aComponentWriter.addJS("\t }");
        aComponentWriter.addJS("  else if (canSendRequest)");
        aComponentWriter.addJS("  {");
        aComponentWriter.addJS("\t  counter=counter+1;");
        aComponentWriter.addJS("\t  canSendRequest=false;");
        aComponentWriter.addJS(
            "\t  ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
        aComponentWriter.addJS("\t }");
        aComponentWriter.addJS("};");

        aComponentWriter.addJS("function ");
        aComponentWriter.addJS("ebx_addon_DEX_DML_sendCancelCommandToAJAX()");
        aComponentWriter.addJS("{");
        // Cancel uses its own handler and ignores canSendRequest, so it is sent even while a poll
        // is pending. Its reply goes through the same success function, which redirects when the
        // cancel field is 'true'.
        aComponentWriter.addJS("\t\tvar cancelHandler = new ProgressInformationHandler();");
        aComponentWriter.addJS(
            "\t\tcancelHandler.sendRequest('" + ajaxURL + "&cancel=true');");
        aComponentWriter.addJS(" };");

        return functionName;
    }

    /**
     * 
     * @return {@link String}
     */
    protected String getAjaxURL()
    {
        // DMLProgressInformationAjaxComponent reads the action parameter from such a URL to choose
        // the ProgressType.
        return getServiceContext().getUIComponentWriter().getURLForAjaxComponent("DataModeler_AjaxProcedure") + "&DMLServiceName=" + getServiceName() + "&action=" + getServiceAction();
    }

    /**
     * 
     * @return {@link String}
     */
    protected String getNextPageIfKO()
    {
        // Defaults to the same URL as the OK case; a subclass can override it to send failures
        // elsewhere.
        return getResultURL();
    }

    /**
     * 
     * @return {@link String}
     */
    protected String getNextPageIfOK()
    {
        return getResultURL();
    }

    private String getResultURL()
    {
        // Both redirects resolve the dispatcher URL for this service name and action through
        // sContext.getURLForIncludingResource.
        return sContext.getURLForIncludingResource(DMLServicesDispatcher.getURLForAction(getServiceName(), getServiceAction()));
    }

    /**
     * 
     * @return {@link String}
     */
    protected abstract String getServiceAction();

    /**
     * 
     * @return {@link String}
     */
    protected abstract String getServiceName();

    /**
     * Return the value of Key
     * 
     * @return {@link com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key Key}
     */
    protected abstract ProgressInformationCache.Key getKey();

    /**
     * 
     * @return {@link String}
     */
    protected String getDefaultWaitingMessage()
    {
        // Formatted in the context's locale, and shown when the cached information has an empty
        // waiting message.
        return DataModelerInfoMessages.get_Ui_Import_Message_UploadFileWaiting().formatMessage(sContext.getLocale());
    }
}
