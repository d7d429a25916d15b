/*
 * Renders a progress bar for a process running in the background and updates it by polling from
 * the browser. writePane copies the label into the page's progress bean, writes the bar with its
 * first width and text, and installs JavaScript that sends an ajax request every 500 ms, with at
 * most one outstanding. Each request reaches processRequest, which copies the shared progress from
 * the service context into the bean. It answers with JavaScript that either updates the bar and
 * re-enables polling, or stops polling and redirects to getReturnURL.
 */
package com.valbenia.addon.common.userservice;

import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * Waiting page for long processes: it displays a progress bar, polls the progress information
 * with an ajax request every 500ms and may offer a cancel button. When the process is finished,
 * canceled or failed, the page is redirected to the return URL.
 * 
 * @param <SC>
 */
public abstract class WaitingUI<SC extends AddonServiceContext>
    extends
    ServiceUI<SC>
    implements
    UserServiceAjaxRequest
{
    /**
     * Prefix for element ids and JavaScript globals; it must match between writePane and the
     * JavaScript that processRequest returns.
     */
    private static final String ADDON_PREFIX = "Addon_";
    /**
     * Request parameter that the cancel JavaScript sets to true and processRequest reads.
     */
    private static final String CANCEL = "cancel";

    /**
     * Return true to render the cancel button and its cancelProgress function.
     */
    protected boolean hasCancelButton()
    {
        return false;
    }

    /**
     * Chooses percent text, for example 37 % for 3 of 8, over the current/total text.
     */
    protected boolean displayByPercent()
    {
        return false;
    }

    @Override
    public void writePane(UserServicePaneContext context, UserServicePaneWriter pageGenerator)
    {
        // Two progress objects are in play: this bean in the value context, and the one in the
        // service context that the background thread updates. The page renders from the bean.
        ProgressInformation pi = (ProgressInformation) context.getValueContext(
            Service.PI_OBJECT_KEY).getValue();
        pi.setLabel(serviceContext.getPi().getLabel());

        // define progress bar layout HTML
        pageGenerator.add("<p style='margin-bottom: 10px; text-align: center;'>");
        if (AddonStringUtils.isEmpty(pi.getLabel()))
        {
            pageGenerator.add(InfoMessages.get_Common_Ui_Proccessing());
        }
        else
        {
            pageGenerator.add(pi.getLabel());
        }
        pageGenerator.add("</p>");
        pageGenerator
            .add("<div style='text-align: left; background-color: white; " +
                "width: 400px; height: 30px; margin: auto;' class='ebx_ColoredBorder'>");
        pageGenerator.add("<div id='" + ADDON_PREFIX
            + "progressBarContentDiv' style='margin: 0px; height: 30px;");
        // Width scales current to the 400 px bar with integer arithmetic; for example, 3 of 8
        // gives 1200 / 8 = 150 px. A total of 0 or less shows an empty bar and no text, which
        // avoids dividing by zero.
        if (pi.getTotal() > 0)
        {
            pageGenerator.add(" width: ").add(400 * pi.getCurrent() / pi.getTotal()).add("px;");
        }
        else
        {
            pageGenerator.add(" width: 0px;");
        }
        pageGenerator.add("' class='ebx_LightColoredBackground'></div>");
        pageGenerator
            .add("<div id='" + ADDON_PREFIX
                + "textContentDiv' style='text-align: center; margin-top: -24px;'>");
        if (pi.getTotal() > 0)
        {
            if (displayByPercent())
            {
                // Multiplying by 1d first keeps the fraction, and the cast truncates, so 3 of 8
                // shows 37 %.
                int rate = (int) (pi.getCurrent() * 1d / pi.getTotal() * 100d);
                pageGenerator.add(rate + " %");
            }
            else
            {
                pageGenerator.add(pi.getCurrent() + "/" + pi.getTotal());
            }
        }
        pageGenerator.add("</div>");
        pageGenerator.add("</div>");
        if (hasCancelButton())
        {
            pageGenerator.add("<div id='" + ADDON_PREFIX + "cancelButtonDiv"
                + "' style='text-align: center; margin-top: 24px;'>");
            UIButtonSpecJSAction buttonSpec = new UIButtonSpecJSAction(
                InfoMessages.get_Common_Ui_Cancel(), ADDON_PREFIX + "cancelProgress()");
            buttonSpec.setTooltip(InfoMessages.get_Common_Ui_Cancel());
            pageGenerator.addButtonJavaScript(buttonSpec);
            pageGenerator.add("</div>");
        }
        // Polling and cancel requests both reach this page's processRequest through this URL.
        String ajaxURL = pageGenerator.getURLForAjaxRequest(this);
       
        pageGenerator.addJS_cr("document.body.style.cursor = 'wait';");
        pageGenerator.addJS_cr("var " + ADDON_PREFIX + "progressInterval;");
        pageGenerator.addJS_cr("var " + ADDON_PREFIX + "finished = false;");
        pageGenerator.addJS_cr("var " + ADDON_PREFIX + "canSendRequest = true;");
        // The client counter starts from the bean's request counter and is incremented per
        // request; each response for a running process resets it from the server value.
        pageGenerator.addJS_cr("var " + ADDON_PREFIX + "counter = " + pi.getRequestCounter() + ";");
        pageGenerator.addJS_cr("function " + ADDON_PREFIX + "startProgress(){");
        pageGenerator.addJS_cr("var handler = new EBX_AJAXResponseHandler();");
        pageGenerator.addJS_cr("handler.handleAjaxResponseSuccess = function(responseContent){");
        pageGenerator.addJS_cr("");
        pageGenerator.addJS_cr("};");
        // setInterval fires every 500 ms, but a tick is skipped once finished or while a request
        // still awaits its response.
        pageGenerator.addJS_cr("if (" + ADDON_PREFIX + "finished || !" + ADDON_PREFIX
            + "canSendRequest){");
        pageGenerator.addJS_cr("return; ");
        pageGenerator.addJS_cr("}");
        pageGenerator.addJS_cr(ADDON_PREFIX + "counter++;");
        // Cleared before sending; only the JavaScript returned by processRequest sets it back to
        // true.
        pageGenerator.addJS_cr(ADDON_PREFIX + "canSendRequest = false;");
        pageGenerator.addJS_cr("handler.sendRequest('" + ajaxURL + "');");
        pageGenerator.addJS_cr("};");
        if (hasCancelButton())
        {
            pageGenerator.addJS_cr("function " + ADDON_PREFIX + "cancelProgress(){");
            // Stops further polling before sending the cancel request, whose response redirects
            // like a finished run.
            pageGenerator.addJS_cr("window.clearInterval(" + ADDON_PREFIX + "progressInterval);");
            pageGenerator.addJS_cr("var handler = new EBX_AJAXResponseHandler();");
            pageGenerator.addJS_cr("handler.handleAjaxResponseSuccess = function(responseContent){");
            pageGenerator.addJS_cr("");
            pageGenerator.addJS_cr("};");
            pageGenerator.addJS_cr("handler.sendRequest('" + ajaxURL + "&" + CANCEL + "="
                + String.valueOf(true) + "');");
            pageGenerator.addJS_cr("};");
        }
        pageGenerator.addJS_cr(ADDON_PREFIX + "progressInterval = setInterval('" + ADDON_PREFIX
            + "startProgress()', 500);");
    }

    public void processRequest(UserServiceAjaxContext anAjaxContext,
        UserServiceAjaxResponse anAjaxResponse)
    {
        // implementation of the UserServiceAjaxRequest interface
        ProgressInformation pi = (ProgressInformation) anAjaxContext.getValueContext(
            Service.PI_OBJECT_KEY).getValue();
        // A missing parameter parses as false, so ordinary polls take the update branch.
        boolean cancelled = Boolean.parseBoolean(anAjaxContext.getParameter(CANCEL));
        if (cancelled)
        {
            // The shared progress is marked so Service.execute skips reporting a failure; the bean
            // is marked so this response stops polling.
            serviceContext.getPi().setCanceled(true);
            pi.setCanceled(true);
            pi.setProcessing(false);
            pi.setLabel(InfoMessages.get_Progress_Bar_Cancel().formatMessage(
                anAjaxContext.getSession().getLocale()));
        }
        else
        {
            pi.update(serviceContext.getPi());
            // Because Service.execute sets current to total after the transaction, completion is
            // detected here even when the procedures never advance current; for example, 8 of 8
            // ends here.
            if (pi.getCurrent() >= pi.getTotal())
            {
                pi.setTerminated(true);
                pi.setProcessing(false);
            }
        }
        // keep polling only while the process is running, not canceled and not failed
        if (!pi.isProcessing() || pi.isCanceled() || pi.isFailed())
        {
            // stop
            anAjaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "finished = true;");
            // Both flags are set so no later tick sends a request, then the page navigates to the
            // return URL.
            anAjaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "canSendRequest = false;");
            anAjaxResponse.getWriter().addJS_cr(
                "window.location.href = '" +getReturnURL(anAjaxContext,anAjaxResponse) + "';");
            return;
        }
        anAjaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "finished = false;");
        anAjaxResponse.getWriter().addJS_cr(ADDON_PREFIX + "canSendRequest = true;");
        anAjaxResponse.getWriter().addJS_cr(
            ADDON_PREFIX + "counter=" + pi.getRequestCounter() + ";");
        // Same 400 px integer scaling as writePane, applied to the existing bar element.
        anAjaxResponse.getWriter().addJS_cr(
            "document.getElementById('" + ADDON_PREFIX + "progressBarContentDiv').style.width= '"
                + 400 * pi.getCurrent() / pi.getTotal() + "px';");
        if (displayByPercent())
        {
            int rate = (int) (pi.getCurrent() * 1d / pi.getTotal() * 100d);
            anAjaxResponse.getWriter().addJS_cr(
                "document.getElementById('" + ADDON_PREFIX + "textContentDiv').innerHTML= '" + rate
                    + " %';");
        }
        else
        {
            anAjaxResponse.getWriter().addJS_cr(
                "document.getElementById('" + ADDON_PREFIX + "textContentDiv').innerHTML= '"
                    + pi.getCurrent() + "/" + pi.getTotal() + "';");
        }
    }

    /**
     * The default target is this page's action URL, so finishing fires this page's event;
     * subclasses override it to send the user elsewhere.
     */
    public String getReturnURL(UserServiceAjaxContext anAjaxContext, UserServiceAjaxResponse anAjaxResponse)
    {
        return  anAjaxResponse.getWriter().getURLForAction(this);
    }

    /**
     * Empty overrides keep the waiting page free of close and submit buttons, since
     * Service.setupDisplay calls both hooks on every display.
     */
    @Override
    public void setCloseBottom(UserServiceDisplayConfigurator displayConfigurator)
    {

    }

    @Override
    protected void setSubmitBottom(UserServiceDisplayConfigurator displayConfigurator)
    {

    }

}
