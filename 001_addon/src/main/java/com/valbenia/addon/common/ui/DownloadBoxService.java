/*
 * Builds a download popup on a host page in two steps. writeDownloadElements, which writePane also
 * runs, writes a hidden grey mask, a centred panel holding an iframe, their CSS and helper
 * JavaScript. addJSForStartDownload later emits JavaScript that points that iframe at the download
 * service and shows the mask and panel. Both steps find the elements only through the three id
 * constants, so the elements must be on the page before the start script runs. The URL, title and
 * closing script reach DownloadService as specific parameters on the sub-session web component.
 */
package com.valbenia.addon.common.ui;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

/**
 * #UI Writes a hidden box (mask and panel) holding an iframe
 * which, once shown, opens the download service
 * to get the file to download
 *  
 *
 */
public final class DownloadBoxService implements UserServicePane  {


	/**
	 * Id and CSS class of the full-page mask. DownloadService looks this same id up in the parent
	 * document, so renaming it affects both classes.
	 */
	public final static String DOWNLOAD_MASK = "DownloadBoxService_downloadMask";
	/**
	 * Id and class of the centred panel; DownloadService also hides it through the parent document
	 * when closing.
	 */
	public final static String DOWNLOAD_PANEL = "DownloadBoxService_downloadContent";
	/**
	 * Id and name of the iframe that the start script loads with the download service URL.
	 */
	public final static String DOWNLOAD_FRAME = "DownloadBoxService_downloadFrame";
	
	/**
	 * JS method to open iframe and start download
	 * then the box hide on click or wait for iframe cancellation
	 * 
	 * @param writer
	 * @param dataset
	 * @param pageTitle
	 * @param downloadUrl
	 * @param JSOnAfterDownloadBoxClosed
	 * @param documentElement
	 */
	public static void addJSForStartDownload(UIComponentWriter writer, Adaptation dataset, String pageTitle, String downloadUrl,String JSOnAfterDownloadBoxClosed, String documentElement){
		// The component opens the service in a sub-session on the given dataset, with node scope.
		UIHttpManagerComponent comp = writer.createWebComponentForSubSession();
		comp.selectInstanceOrOccurrence(dataset);
		comp.setService(CommonConstant.DOWNLOAD_SERVICE);
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
		// The view, record and dataset titles are hidden so they do not show inside the framed
		// service.
		comp.hideViewFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
		comp.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.TITLE);
		comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);
		// These three values are read back by DownloadService through getSpecificParameterValue on
		// the session. The on-close script is later inserted verbatim into its close function.
		AddonWebComponentUtils.addSpecificParameters(comp, DownloadService.DOWNLOAD_URL, downloadUrl);
		AddonWebComponentUtils.addSpecificParameters(comp, DownloadService.DOWNLOAD_TITLE, pageTitle);
		AddonWebComponentUtils.addSpecificParameters(comp, DownloadService.DOWNLOAD_JS_ON_CLOSE, JSOnAfterDownloadBoxClosed);
		// Single quotes in the URL are escaped because it sits inside a single-quoted JS string.
		// documentElement is prepended as an expression, so passing "window.parent.document"
		// yields "window.parent.document.getElementById(...)".
		String jsOfCircularFrame = documentElement+".getElementById('"+DOWNLOAD_FRAME+"').src = '" + AddonStringUtils.escapeSingleQuote(comp.getURIWithParameters()) + "';";
		writer.addJS_cr( jsOfCircularFrame);
		// Mask and panel default to display none from the CSS and are shown only here.
		writer.addJS_cr( documentElement+".getElementById('" + DOWNLOAD_MASK + "').style.display = 'block';");
		writer.addJS_cr( documentElement+".getElementById('" + DOWNLOAD_PANEL + "').style.display = 'block';");

	}
	
	
	/**
	 * Overload that targets the current page's document.
	 */
	public static void addJSForStartDownload(UIComponentWriter writer, Adaptation dataset, String pageTitle, String downloadUrl,String JSOnAfterDownloadBoxClosed){
		addJSForStartDownload(writer, dataset, pageTitle, downloadUrl, JSOnAfterDownloadBoxClosed, "document");
	}

	/**
	 * Writes fixed ids, so it should run once per page; a second call would duplicate them.
	 */
	public static void writeDownloadElements(UIComponentWriter writer){
		
		// init popin for download
		writer.add("<div " +
				"id='" + DOWNLOAD_MASK + "' " +
				"onclick='downloadSniplet_hideFrame();' " +
				"class='"+DOWNLOAD_MASK+"'></div>");
		// The panel holds only the iframe, which the CSS below stretches to the panel's full size.
		writer.add("<div id='"+DOWNLOAD_PANEL+"' " +
				"class='"+DOWNLOAD_PANEL+ "'>");
		writer.add("<iframe " +
				"style='border-width: 0px; min-width: 200px;' " +
				"width='250' " +
				"height='220' " +
				"id='"+DOWNLOAD_FRAME+"' " +
				"name='"+DOWNLOAD_FRAME+"' " +
				"></iframe>");
		writer.add("</div>");
		writer.add("<style type='text/css'>");
		writer.add("."+DOWNLOAD_MASK+" {");
		// The mask's z-index 9998 sits just below the panel's 9999, so the panel stays on top
		// while clicks outside it reach the mask's onclick.
		writer.add("z-index: 9998;");
		writer.add("display: none;");
		writer.add("position: absolute;");
		writer.add("top: 0;");
		writer.add("left: 0;");
		writer.add("right: 0;");
		writer.add("bottom: 0;");
		writer.add("background: #000;");
		writer.add("opacity: 0.25;");
		writer.add("filter: alpha(opacity=25);");
		writer.add("}");
		writer.add("."+DOWNLOAD_PANEL+" {");
		writer.add("display: none;");
		writer.add("position: absolute;");
		writer.add("top: 50%;");
		writer.add("left: 50%;");
		writer.add("width:500px;");
		writer.add("min-height:220px;");
		writer.add("height:250px;");
		// The negative margins are half the height of 250 and half the width of 500, so with top
		// and left at 50% the panel's centre lands at the middle.
		writer.add("margin-top: -125px;");
		writer.add("margin-left: -250px;");
		writer.add("background-color: #FFF;");
		writer.add("z-index: 9999;");
		writer.add("box-shadow: 1px 1px 20px 5px rgba(0,0,0,0.3);");
		writer.add("}");
		writer.add("#"+DOWNLOAD_FRAME+" {");
		writer.add("width: 100%;");
		writer.add("height: 100%;");
		writer.add("border: 0 none;");
		writer.add("}");	
		writer.add("</style>");
		
		// The listener is named "resizeDownloadBoxService_downloadFrame" and receives an object
		// with h and w.
		String resizeFunction = "resize"+DOWNLOAD_FRAME;
		writer.addJS_addResizeWorkspaceListener(resizeFunction);
		// The guard on a missing size makes the immediate call below, which has no argument, do
		// nothing.
		writer.addJS_cr("function "+resizeFunction+"(size) { if (!size){return;}");
		writer.addJS_cr(" document.getElementById('"+DOWNLOAD_FRAME+"').height = size.h;");
		writer.addJS_cr(" document.getElementById('"+DOWNLOAD_FRAME+"').width = size.w;");		
		writer.addJS_cr("}");
		writer.addJS_cr(resizeFunction+"();"); // call it now

		// Mask and panel are moved to the end of body, so their absolute position and z-index no
		// longer depend on the container that received the writer output.
		writer.addJS_cr("var mask = document.getElementById('"+DOWNLOAD_MASK+"');");
		writer.addJS_cr("var panel = document.getElementById('"+DOWNLOAD_PANEL+"');");
		writer.addJS_cr("var body = document.getElementsByTagName('body')[0];");
		writer.addJS_cr("if (mask){");
		writer.addJS_cr("body.appendChild(mask);");
		writer.addJS_cr("}");
		writer.addJS_cr("if (panel){");
		writer.addJS_cr("body.appendChild(panel);");
		writer.addJS_cr("}");
		// Called by the mask's onclick. DownloadService may replace it in an ancestor window with
		// a version that goes through downloadServlet_exit.
		writer.addJS_cr("function downloadSniplet_hideFrame(){");
		writer.addJS_cr("		document.getElementById('"+DOWNLOAD_PANEL+"').style.display = 'none';");
		writer.addJS_cr("		document.getElementById('"+DOWNLOAD_MASK+"').style.display = 'none';");
		writer.addJS_cr("};");
	}
	
	
	/**
	 * Used as a pane, this writes the same elements as the static method.
	 */
	public void writePane(UserServicePaneContext context, UserServicePaneWriter writer) {
		writeDownloadElements(writer);
	}

}
