/*
 * User service shown inside the popup iframe. setupDisplay sets the title from the session and
 * adds Close and Relaunch buttons that call JavaScript functions defined by writePane. writePane
 * writes a message and an invisible iframe. Its script loads the download URL into that frame
 * after one second and clears a waiting flag two seconds later; until then, both buttons only show
 * a please-wait alert. Close hides DownloadBoxService's mask and panel in the parent document and
 * runs the caller's script. All inputs come from session parameters set by
 * DownloadBoxService.addJSForStartDownload.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.Locale;

public final class DownloadService implements UserService<DatasetEntitySelection>, UserServicePane {

	/**
	 * Id of the frame that performs the actual fetch; the script hides it as soon as it is
	 * written.
	 */
	private static final String DOWNLOAD_HIDDEN_FRAME = "DownloadService_hiddenFrame";
	/**
	 * The three keys below are shared with DownloadBoxService, which sets the values that this
	 * class reads from the session.
	 */
	public static final String DOWNLOAD_TITLE         = "DownloadService_title";
	public static final String DOWNLOAD_URL           = "DownloadService_url"; 
	public static final String DOWNLOAD_JS_ON_CLOSE   = "DownloadService_js"; 

	@Override
	public UserServiceEventOutcome processEventOutcome(
			UserServiceProcessEventOutcomeContext<DatasetEntitySelection> context,
			UserServiceEventOutcome outcome) {
		// Returns the outcome unchanged; this service handles no events of its own.
		return outcome;
	}

	@Override
	public void setupDisplay(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			UserServiceDisplayConfigurator configurator) {
		// display
		configurator.setTitle(getPageTitle(context));
		// Close is the default button; downloadServlet_exit decides whether closing is allowed
		// yet.
		UIButtonSpecJSAction cancelButton= new UIButtonSpecJSAction( InfoMessages.get_Common_Ui_Button_Close(), "downloadServlet_exit();");
		cancelButton.setTooltip(InfoMessages.get_Common_Ui_Button_Close());
		cancelButton.setDefaultButton(true);
		configurator.setRightButtons(new UIButtonSpec[]{cancelButton});
		// relaunch
		UIButtonSpecJSAction relaunchButton= new UIButtonSpecJSAction( InfoMessages.get_Common_Ui_Button_Relaunch(), "downloadServlet_relaunchDownload();");
		relaunchButton.setTooltip(InfoMessages.get_Common_Ui_Button_Relaunch());
		relaunchButton.setRelief(UIButtonRelief.EMBOSSED);
		configurator.setCenterButtons(new UIButtonSpec[]{relaunchButton});

		// writer
		configurator.setContent(this);
	}

	@Override
	public void setupObjectContext(
			UserServiceSetupObjectContext<DatasetEntitySelection> context,
			UserServiceObjectContextBuilder configurator) {
	}

	@Override
	public void validate(
			UserServiceValidateContext<DatasetEntitySelection> context) {
	}




	@Override
	public void writePane(UserServicePaneContext ctx, UserServicePaneWriter writer) {

		// The notice and the hidden iframe share one container div.
		writer.add("<div class='ebx_ContainerWithText'>");
		writer.add(InfoMessages.get_Common_Ui_Download_Will_Start_Automatically());
		writer.add("<iframe " +
				"style='border-width: 0px; min-width: 200px;' " +
				"width='250' " +
				"height='220' " +
				"id='"+DOWNLOAD_HIDDEN_FRAME+"' " +
				"name='"+DOWNLOAD_HIDDEN_FRAME+"' " +
				"></iframe>");
		writer.add("</div>");

		Locale locale = writer.getSession().getLocale();
		// The flag stays true for about three seconds: 1000 ms until the frame is loaded, then
		// 2000 ms more. Relaunch and close check it.
		writer.addJS_cr("var DownloadServlet_isWaiting = true;");
		writer.addJS_cr("var hiddenFrame = document.getElementById('"+DOWNLOAD_HIDDEN_FRAME+"');");
		writer.addJS_cr("hiddenFrame.style.display = 'none';");
		writer.addJS_cr("setTimeout(function(){");
		// Loading the session's URL into the hidden frame triggers the fetch while this pane stays
		// visible.
		writer.addJS_cr("hiddenFrame.src = '" + getDownloadUrl(ctx,writer) + "';");
		writer.addJS_cr("setTimeout(function(){");
		writer.addJS_cr("DownloadServlet_isWaiting = false;");
		writer.addJS_cr("}, 2000);");
		writer.addJS_cr("}, 1000);");

		writer.addJS_cr("function downloadServlet_relaunchDownload(){");
		writer.addJS_cr("if (DownloadServlet_isWaiting){");
		// The localized message is single-quote escaped before going into the ebx_alert string.
		writer.addJS_cr("ebx_alert('" + AddonStringUtils.escapeSingleQuote(InfoMessages.get_Common_Ui_Download_Please_Wait().formatMessage(locale)) + "');");
		writer.addJS_cr("}else{");
		// Appending an empty string reassigns the same src, which reloads the URL and repeats the
		// download.
		writer.addJS_cr("hiddenFrame.src += '';");
		writer.addJS_cr("}");
		writer.addJS_cr("}");
		// When the DownloadBoxService mask exists in the parent document,
		// downloadSniplet_hideFrame is replaced in the window reached through two container and
		// parent hops. Clicking the mask then goes through downloadServlet_exit and respects the
		// waiting flag.
		writer.addJS_cr("var mask = ebx_getContainerWindow().parent.document.getElementById('"+DownloadBoxService.DOWNLOAD_MASK+"');");
		writer.addJS_cr("if (mask) {");
		writer.addJS_cr("ebx_getContainerWindow().parent.ebx_getContainerWindow().parent.downloadSniplet_hideFrame = function(){");
		writer.addJS_cr("downloadServlet_exit();");
		writer.addJS_cr("}");
		writer.addJS_cr("}");		
		writer.addJS_cr("function downloadServlet_exit(){");
		writer.addJS_cr("if (DownloadServlet_isWaiting){");
		writer.addJS_cr("ebx_alert('" + AddonStringUtils.escapeSingleQuote(InfoMessages.get_Common_Ui_Download_Please_Wait().formatMessage(locale)) + "');");
		// Returns false while waiting, so closing is refused and the box stays visible.
		writer.addJS_cr("return false;");
		writer.addJS_cr("}else{");
		// Mask and panel are looked up again at call time and hidden only when found.
		writer.addJS_cr("var mask = ebx_getContainerWindow().parent.document.getElementById('"+DownloadBoxService.DOWNLOAD_MASK+"');");
		writer.addJS_cr("var panel = ebx_getContainerWindow().parent.document.getElementById('"+DownloadBoxService.DOWNLOAD_PANEL+"');");
		writer.addJS_cr("if (mask) {");
		writer.addJS_cr("mask.style.display = 'none';");
		writer.addJS_cr("}");
		writer.addJS_cr("if (panel) {");
		writer.addJS_cr("panel.style.display = 'none';");
		writer.addJS_cr("}");
		writer.addJS_cr("if (hiddenFrame && hiddenFrame.length)");
		writer.addJS_cr("{");
		writer.addJS_cr("hiddenFrame.src = '';");
		writer.addJS_cr("}");
		// The caller's script is added at the end of the close branch only when it is non-empty.
		// It runs after the box is hidden.
		if (!AddonStringUtils.isEmpty(getJSOnAfterDownloadBoxClosed(ctx, writer))){
			writer.addJS_cr(getJSOnAfterDownloadBoxClosed(ctx, writer));
		}
		writer.addJS_cr("}");
		writer.addJS_cr("}");
	}
	
	
	
	
	/**
	 * Reads from the writer's session; ctx is not consulted.
	 */
	private String getJSOnAfterDownloadBoxClosed(UserServicePaneContext ctx, UserServicePaneWriter writer) {
		return  AddonWebComponentUtils.getSpecificParameterValue(writer.getSession(), DOWNLOAD_JS_ON_CLOSE);
	}


	private String getDownloadUrl(UserServicePaneContext ctx, UserServicePaneWriter writer){
		return AddonWebComponentUtils.getSpecificParameterValue(writer.getSession(), DOWNLOAD_URL);
	}

	/**
	 * Title read from the setup context's session under DOWNLOAD_TITLE.
	 */
	private String getPageTitle(
			UserServiceSetupDisplayContext<DatasetEntitySelection> context){
		return AddonWebComponentUtils.getSpecificParameterValue(context.getSession(), DOWNLOAD_TITLE);
	}



}
