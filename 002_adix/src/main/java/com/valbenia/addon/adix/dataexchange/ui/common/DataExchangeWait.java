package com.valbenia.addon.adix.dataexchange.ui.common;

import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * This class prints the common user interface to display on the wait screen
 * Waiting screen consists of 2 parts : One wait HTML page which prints the progress bar on the
 * screen;
 * The javascript part which calls the AJAX procedure to retrieve progress values in order to update progress bar on the UI
 * 
 */
public abstract class DataExchangeWait extends DataExchangeBaseUI
{

    // Retrieve progress information every 0.5sec
    private static int    INTERVAL = 500;

    public DataExchangeWait(ServiceContext context)
    {
	super(context);
    }

    /**
     * 
     * @return the stored Progress information that contains progress bar details such as
     *         total of records, current record, waiting message, ...
     *         which in turn would be displayed on the screen accordingly 
     */
    private DataExchangeProgressInformation getProgressInformation()
    {
	// This returns null when nothing is cached under the key, or when the cached entry is another
	// kind of progress information.
	ProgressInformation progressInformation = ProgressInformationCache.getInstance().get(getKey());
	if (progressInformation == null)
	{
	    return null;
	}
	if (DataExchangeProgressInformation.class.isInstance(progressInformation))
	{
	    return (DataExchangeProgressInformation) progressInformation;
	}
	return null;
    }


    /**
     * This function prints the whole page components (html and javascript) to display on the user interface
     */
    @Override
    public final void printBody()
    {
	final UIServiceComponentWriter componentWriter = getServiceContext().getUIComponentWriter();
	componentWriter.add("<div align='center' style='margin-top: 50px;'>");
	writeProgressBar(componentWriter);
	componentWriter.add("</div>");
	String autoRefreshFunction = writeHandler(componentWriter);
	// setInterval gets the call as a string, so the browser evaluates callProgressInformation()
	// every INTERVAL milliseconds (500). Polling only stops when a redirect leaves the page.
	componentWriter.addJS("setInterval('" + autoRefreshFunction + "'," + INTERVAL + ");");
    }

    /**
     * Displays the waiting message and the progress bar.
     * The waiting message is the one stored in the progress information, or the default waiting
     * message if none is stored.
     * 
     * @param componentWriter
     */
    private void writeProgressBar(UIServiceComponentWriter componentWriter)
    {

	// When no progress is cached yet, the defaults apply: an empty message, an empty bar and no
	// count text.
	int percentage = 0;
	String contentText = "";

	String waitingMessage = "";

	if (getProgressInformation() != null)
	{
	    // Process is running
	    int total = getProgressInformation().getTotal();
	    int current = getProgressInformation().getCurrent();
	    if (total > 0)
	    {
		// This is a width in pixels on the 400px bar, not a percentage; 50 of 200 records gives
		// 100px. A total of 0 leaves the bar empty and avoids a division by zero.
		percentage = current * 400 / total;
		// The "current/total" text appears only once at least one record is done.
		if (current > 0)
		{
		    contentText = current + "/" + total;
		}
	    }
	    // An empty stored message falls back to the subclass default.
	    if (AddonStringUtils.isEmpty(getProgressInformation().getWaitingMessage()))
	    {
		waitingMessage = getDefaultWaitingMessage();
	    }
	    else
	    {
		waitingMessage = getProgressInformation().getWaitingMessage();
	    }
	}

	componentWriter.add("<div id='waitingMessage' style='font-size: 14px;font-color:blue;'>");
	componentWriter.add(waitingMessage);

	componentWriter.add("</div>");
	componentWriter.add("<br>");
	componentWriter.add("<div style='text-align: left; background-color: white; width: 400px; height: 30px; margin: 0px;' class='"
		+ UICSSClasses.COLORED_BORDER + "'>");
	// The ids progressBarContentDiv, textContentDiv and waitingMessage are what the polling script
	// updates, so they must match writeHandler.
	componentWriter.add("<div id='progressBarContentDiv' style='width: " + percentage
		+ "px; margin: 0px; height: 30px;' class='" + UICSSClasses.LIGHT_COLORED_BACKGROUND + "'>");
	componentWriter.add("</div>");
	componentWriter.add("<div id='textContentDiv' style='text-align: center; margin-top: -24px;'>");
	componentWriter.add(contentText);
	componentWriter.add("</div>");
	componentWriter.add("</div>");
    }

    /**
     * 
     * @param componentWriter
     * @return the name of the javascript function that sends the AJAX request to retrieve progress data and display it on the progress bar
     */
    private String writeHandler(UIServiceComponentWriter componentWriter)
    {
	String functionName = "callProgressInformation()";
	componentWriter.addJS("var ajaxCaller;");
	componentWriter.addJS("var finish=false;");
	componentWriter.addJS("var canSendRequest=true;");
	// The local counter starts from the cached request counter, or 0 when nothing is cached, and
	// each request increments it before sending.
	componentWriter.addJS("var counter=" + (getProgressInformation() == null ? 0 : getProgressInformation().getRequestCounter()) + ";");


	componentWriter.addJS("ProgressInformationHandler = function()");
	componentWriter.addJS("{");
	componentWriter.addJS("  this.handleAjaxResponseSuccess = function(responseContent)");
	componentWriter.addJS("{");
	componentWriter.addJS("     if(finish) return;");
	componentWriter.addJS("     if(responseContent && responseContent.length>0) {");
	// The response fields are separated by semicolons, in the order counter, total, current, fail,
	// terminate, title.
	componentWriter.addJS("     var result = responseContent.split(';');");
	componentWriter.addJS("     var returnedCounter =parseInt(result[0]);");
	componentWriter.addJS("     var total = result[1];");
	componentWriter.addJS("     var current = result[2];");
	componentWriter.addJS("     var fail = result[3];");
	componentWriter.addJS("     var terminate =  result[4];");
	componentWriter.addJS("     var title = result[5];");

	// Only a response whose counter is not behind the local one re-enables sending; an older reply
	// leaves the next poll blocked.
	componentWriter.addJS("      if (returnedCounter >= counter) { ");
	componentWriter.addJS("        counter=returnedCounter; ");
	componentWriter.addJS("      \tcanSendRequest=true;");
	componentWriter.addJS("      };");

	// Terminate is checked before fail, so when both are true the success page wins.
	componentWriter.addJS("      if (terminate=='true') { ");
	componentWriter.addJS("           window.location.href=\"").addJS(getNextPageIfOK()).addJS("\";");
	componentWriter.addJS("      return;");
	componentWriter.addJS("      };");
	componentWriter.addJS("      if (fail=='true') { ");
	componentWriter.addJS("           window.location.href=\"").addJS(getNextPageIfKO()).addJS("\";");
	componentWriter.addJS("      return;");
	componentWriter.addJS("      };");


	// The bar, text and title change only once current is positive, which matches the server-side
	// first render.
	componentWriter.addJS("      if(current>0){");
	componentWriter.addJS("      \tdocument.getElementById('progressBarContentDiv').style.width=(400*current/total)+'px';");
	componentWriter.addJS("     \t\tdocument.getElementById('textContentDiv').innerHTML=current+'/'+total;");
	componentWriter.addJS("      \tdocument.getElementById('waitingMessage').innerHTML=title;");
	componentWriter.addJS("      }");
	componentWriter.addJS("} else {");
	componentWriter.addJS("      counter=counter-1;");
	componentWriter.addJS("      canSendRequest=true;");
	componentWriter.addJS("};");
	componentWriter.addJS("};");


	componentWriter.addJS("  this.handleAjaxResponseFailed = function(responseContent){");
	componentWriter.addJS("      counter=counter-1;");
	componentWriter.addJS("      canSendRequest=true;");
	componentWriter.addJS("};");
	componentWriter.addJS("\t};");
	// The handler inherits sendRequest and the response dispatch from the platform's
	// EBX_AJAXResponseHandler.
	componentWriter.addJS("ProgressInformationHandler.prototype = new EBX_AJAXResponseHandler();");

	final StringBuilder AJAXProcedureStringBuilder = new StringBuilder();
	// The request goes to the ajax component DataExchangeService_AjaxProcedure, with the subclass
	// page action appended as the action parameter.
	AJAXProcedureStringBuilder.append(getServiceContext().getUIComponentWriter().getURLForAjaxComponent("DataExchangeService_AjaxProcedure"));
	AJAXProcedureStringBuilder.append("&");
	AJAXProcedureStringBuilder.append("action");
	AJAXProcedureStringBuilder.append("=");
	AJAXProcedureStringBuilder.append(getPageAction());

	final String ajaxURL = AJAXProcedureStringBuilder.toString();


	componentWriter.addJS("function " + functionName);
	componentWriter.addJS("{");
	// The handler is created on the first tick. Later ticks send only after the previous request
	// got a current reply, so at most one request is in flight.
	componentWriter.addJS("\tif (!ajaxCaller)");
	componentWriter.addJS("  {");
	componentWriter.addJS("  \tajaxCaller = new ProgressInformationHandler();");
	componentWriter.addJS("\t  \tcounter=counter+1;");
	componentWriter.addJS("\t  \tcanSendRequest=false;");
	componentWriter.addJS("\t\tajaxCaller.sendRequest('").addJS(ajaxURL).addJS("');");
	componentWriter.addJS("\t}");
	componentWriter.addJS("  else if (canSendRequest)");
	componentWriter.addJS("  {");
	componentWriter.addJS("\t  counter=counter+1;");
	componentWriter.addJS("\t  canSendRequest=false;");
	componentWriter.addJS("\t  ajaxCaller.sendRequest('").addJS(ajaxURL + "');");
	componentWriter.addJS("\t};");
	componentWriter.addJS("};");
	return functionName;
    }

    /**
     * 
     * @return The URL that is redirected after the process has been successfully completed.
     */
    protected abstract String getNextPageIfOK();

    /**
     * 
     * @return The URL that is redirected if the process has failed.
     */
    protected abstract String getNextPageIfKO();

    /**
     * 
     * @return Page action passed to the AJAX procedure called from the wait screen
     */
    protected abstract String getPageAction();

    /**
     * 
     * @return the Progress Information Cache Key 
     */
    protected abstract ProgressInformationCache.Key getKey();


    /**
     * 
     * @return the default waiting message to display on the user interface
     */
    protected abstract String getDefaultWaitingMessage();
}
