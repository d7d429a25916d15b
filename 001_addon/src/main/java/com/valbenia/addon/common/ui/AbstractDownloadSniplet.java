/*
 * Renders a download dialog. display first checks a preset error message, then the file path and
 * name stored in the session, and writes either an error or a notice plus a hidden iframe.
 * getJavaScriptForPage emits the script that points that iframe at the subclass's web path. The
 * canDownload flag set in display drives both the footer buttons and the script, so display must
 * run before getJavaScriptForPage. Subclasses supply getWebPath and may change the frame behaviour
 * and the script run after the box closes.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;
import java.util.Locale;

public abstract class AbstractDownloadSniplet extends Sniplet
{

    /**
     * Element id shared by the included iframe and the script that finds it through
     * document.getElementById.
     */
    private static final String DOWNLOAD_HIDDEN_FRAME = "DownloadSniplet_hiddenFrame";

    private boolean             canDownload;
    private UserMessage         errorMessage;

    public AbstractDownloadSniplet(ContentController controller)
    {
        super(controller);
    }

    public abstract String getWebPath();

    /**
     * Script text appended to the close handler when the box is shown in a frame; an empty string
     * adds nothing.
     */
    public String getJSOnAfterDownloadBoxClosed()
    {
        return "";
    }

    /**
     * If the download does not appear in a differed window, the box can appear in a frame.
     * 
     * @return true if we display the box in a frame
     */
    public boolean isInFrame()
    {
        return true;
    }

    @Override
    public void display()
    {
        final UIServiceComponentWriter writer = controller.getWriter();
        try
        {
            UserMessage message = getErrorMessage();
            // A message set through setErrorMessage blocks the download before any file is
            // checked.
            canDownload = (message == null);
            if (canDownload)
            {
                final String filePath = DownloadServlet.getFilePathInSession(controller);
                final String fileName = DownloadServlet.getFileNameInSession(controller);
                try
                {
                    // A failure from either check becomes an error message shown in place of the
                    // download notice.
                    DownloadServlet.checkFile(fileName, filePath);
                    final File f = new File(filePath);
                    DownloadServlet.checkFile(f);
                }
                catch (final Exception e)
                {
                    message = UserMessage.createError(e.getMessage());
                    canDownload = false;
                }
            }

            final UIFormSpec downloadForm = new UIFormSpec();
            // The footer is built from canDownload as computed above, so the relaunch button only
            // appears for a file that can be downloaded.
            printFormFooterComponent(downloadForm);
            writer.startForm(downloadForm);
            writer.add("<div class='ebx_ContainerWithText'>");
            if (!canDownload)
            {
                writer.add(message);
                // Returning here still runs the finally block, which closes the div and the form.
                return;
            }
            writer.add(InfoMessages.get_Common_Ui_Download_Will_Start_Automatically());
            // Zero width and height; the page script hides this frame and loads the download URL
            // into it.
            include(new IFrameSniplet(controller,
                DOWNLOAD_HIDDEN_FRAME,
                0,
                0,
                false), ContentType.HTML);
        }
        finally
        {
            writer.add("</div>");
            writer.endForm();
        }
    }

    /**
     * Reflects the last display call and stays false until display has run.
     */
    public final boolean canDownload()
    {
        return canDownload;
    }

    private UserMessage getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(UserMessage errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    private final void printFormFooterComponent(UIFormSpec downloadForm)
    {
        UIButtonSpecJSAction button = new UIButtonSpecJSAction(InfoMessages.get_Common_Ui_Button_Close(),
            "downloadServlet_exit();");
        button.setTooltip(InfoMessages.get_Common_Ui_Button_Close());
        button.setDefaultButton(true);
        downloadForm.addActionForwardInBottomBar(button);
        if (canDownload)
        {
            button = new UIButtonSpecJSAction(InfoMessages.get_Common_Ui_Button_Relaunch(),
                "downloadServlet_relaunchDownload();");
            button.setTooltip(InfoMessages.get_Common_Ui_Button_Relaunch());
            button.setRelief(UIButtonRelief.EMBOSSED);
            downloadForm.addActionInplaceInBottomBar(button);
        }
    }

    @Override
    public String getJavaScriptForPage()
    {
        final StringBuilder builder = new StringBuilder();
        // Starts true while a download is pending, so close and relaunch are refused until the
        // timers below clear it.
        builder.append("var DownloadServlet_isWaiting = " + (canDownload ? "true" : "false") + ";");

        final Locale locale = controller.getSession().getLocale();
        if (canDownload)
        {
            builder.append(includeJS(new IFrameSniplet(controller, DOWNLOAD_HIDDEN_FRAME, 0, 0, false)));
            builder.append("var hiddenFrame = document.getElementById('" + DOWNLOAD_HIDDEN_FRAME + "');");
            builder.append("hiddenFrame.style.display = 'none';");
            // Waiting one second before starting download
            // Waiting two more seconds before allowing the download to be relaunched
            builder.append("setTimeout(function(){");
            // Single quotes are escaped because the URL sits inside a single-quoted JavaScript
            // literal.
            builder.append("		hiddenFrame.src = '"
                    + AddonStringUtils.escapeSingleQuote(controller.getURLForIFrame(getWebPath())) + "';");
            // The flag clears at 1000 + 2000 = 3000 ms after the script runs; until then both
            // handlers only show the wait alert.
            builder.append("		setTimeout(function(){");
            builder.append("			DownloadServlet_isWaiting = false;");
            builder.append("		}, 2000);");
            builder.append("}, 1000);");

            builder.append("function downloadServlet_relaunchDownload(){");
            builder.append("		if (DownloadServlet_isWaiting){");
            builder.append("			ebx_alert('"
                    + AddonStringUtils.escapeSingleQuote(InfoMessages.get_Common_Ui_Download_Please_Wait().formatMessage(locale))
                    + "');");
            builder.append("			return;");
            builder.append("		}else{");
            // Appending an empty string reassigns src to its current value, which reloads the
            // frame and repeats the download.
            builder.append("			document.getElementById('" + DOWNLOAD_HIDDEN_FRAME + "').src += '';");
            builder.append("		}");
            builder.append("}");
        }
        // When the parent window has a mask, the parent's downloadSniplet_hideFrame is bound to
        // this page's exit handler, so the parent can close the box.
        builder.append("		var mask = ebx_getContainerWindow().parent.document.getElementById('DownloadSniplet_downloadMask');");
        builder.append("		if (mask) {");
        builder.append("			ebx_getContainerWindow().parent.downloadSniplet_hideFrame = function(){");
        builder.append("			    downloadServlet_exit();");
        builder.append("			 }");
        builder.append("		}");
        builder.append("function downloadServlet_exit(){");
        builder.append("		if (DownloadServlet_isWaiting){");
        builder.append("			ebx_alert('"
                + AddonStringUtils.escapeSingleQuote(InfoMessages.get_Common_Ui_Download_Please_Wait().formatMessage(locale))
                + "');");
        builder.append("			return false;");
        builder.append("		}else{");
        // In a frame, closing hides the parent's mask and panel; otherwise the parent window
        // navigates to the controller's back page URL.
        if (isInFrame())
        {
            builder.append("		var mask = ebx_getContainerWindow().parent.document.getElementById('DownloadSniplet_downloadMask');");
            builder.append("		var panel = ebx_getContainerWindow().parent.document.getElementById('DownloadSniplet_downloadContent');");
            builder.append("		var hiddenFrame = document.getElementById('" + DOWNLOAD_HIDDEN_FRAME + "');");
            builder.append("		if (mask) {");
            builder.append("			mask.style.display = 'none';");
            builder.append("		}");
            builder.append("		if (panel) {");
            builder.append("			panel.style.display = 'none';");
            builder.append("		}");
            builder.append("		if (hiddenFrame && hiddenFrame.length)");
            builder.append("		{");
            builder.append("			hiddenFrame.src = '';");
            builder.append("		}");
            if (!AddonStringUtils.isEmpty(getJSOnAfterDownloadBoxClosed()))
            {
                builder.append(getJSOnAfterDownloadBoxClosed());
            }
        }
        else
        {
            builder.append("		ebx_getContainerWindow().parent.location.href= '" + controller.getBackPageUrl() + "';");
        }
        builder.append("		}");
        builder.append("}");

        return builder.toString();
    }
}
