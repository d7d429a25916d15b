/*
 * Sniplet form of the same download popup, with its own id constants. display writes the mask, the
 * panel, an IFrameSniplet and the CSS. getJavaScriptForPage returns the iframe's script plus code
 * that moves the mask and panel under body and defines the hide function. getJSForStartDownload
 * returns a script that loads a given service into the frame and shows the box. Unlike
 * DownloadBoxService, it passes no specific parameters: the service comes from the ServiceKey
 * argument and the dataset from the controller's current adaptation.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * #UI Writes a hidden box (mask and panel) holding an iframe
 * which, once shown, opens the download service
 * to get the file to download
 *  
 *
 */
public final class DownloadBoxSniplet extends Sniplet{


	/**
	 * These ids differ from DownloadBoxService's, so DownloadService's parent-document lookups of
	 * DownloadBoxService.DOWNLOAD_MASK and DOWNLOAD_PANEL do not find these elements.
	 */
	public final static String DOWNLOAD_MASK = "DownloadSniplet_downloadMask";
	public final static String DOWNLOAD_PANEL = "DownloadSniplet_downloadContent";
	public final static String DOWNLOAD_FRAME = "DownloadSniplet_downloadFrame";
	



	public DownloadBoxSniplet(ContentController controller) {
		super(controller);
	}

	@Override
	public void display() {
		UIServiceComponentWriter writer = controller.getWriter();
		
		writer.add("<div id='"+DOWNLOAD_MASK+"' onclick='downloadSniplet_hideFrame();' class='"+DOWNLOAD_MASK+"'></div>");
		writer.add("<div id='"+DOWNLOAD_PANEL+"' class='"+DOWNLOAD_PANEL+ "'>");
		// The frame gets DOWNLOAD_FRAME as its name. getJavaScriptForPage builds another sniplet
		// with the same arguments, so the HTML and the script refer to the same id.
		IFrameSniplet downloadFrameSniplet = new IFrameSniplet(controller, DOWNLOAD_FRAME, 0, 0, true);
		include(downloadFrameSniplet, ContentType.HTML);
		writer.add("</div>");
		writer.add("<style type='text/css'>");
		writer.add("."+DOWNLOAD_MASK+" {");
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
		

	}
	
	
	/**
	 * Its script runs against the HTML from display, so both must be included on the same page.
	 */
	@Override
	public String getJavaScriptForPage() {
		StringBuilder res = new StringBuilder();
		// The iframe sniplet's own script comes first, before the relocation code.
		res.append(includeJS(new IFrameSniplet(controller, DOWNLOAD_FRAME, 0, 0, true)));

		res.append("var mask = document.getElementById('"+DOWNLOAD_MASK+"');");
		res.append("var panel = document.getElementById('"+DOWNLOAD_PANEL+"');");
		res.append("var body = document.getElementsByTagName('body')[0];");
		res.append("if (mask){");
		res.append("body.appendChild(mask);");
		res.append("}");
		res.append("if (panel){");
		res.append("body.appendChild(panel);");
		res.append("}");
		// Same global function name as in DownloadBoxService, called by the mask's onclick. If
		// both boxes are on one page, whichever definition runs last applies to both masks.
		res.append("function downloadSniplet_hideFrame(){");
		res.append("		document.getElementById('"+DOWNLOAD_PANEL+"').style.display = 'none';");
		res.append("		document.getElementById('"+DOWNLOAD_MASK+"').style.display = 'none';");
		res.append("};");
		return res.toString();
		
	}
	
	/**
	 * JS method to open iframe and start download
	 * then the box hide on click or wait for iframe cancellation
	 * 
	 * @param controller
	 * @param downloadProviderService
	 */
	public static String getJSForStartDownload(ContentController controller, ServiceKey downloadProviderService){
		StringBuilder res = new StringBuilder();
		// The service is opened on the controller's current adaptation in a sub-session with node
		// scope, and its titles are hidden.
		UIHttpManagerComponent comp = controller.createWebComponentForSubSession();
		comp.selectInstanceOrOccurrence(controller.getCurrentAdaptation());
		comp.setService(downloadProviderService);
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
		comp.hideViewFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
		comp.hideRecordFeature(UIHttpManagerComponent.RecordFeatures.TITLE);
		comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);
		// The URL is single-quote escaped because it is embedded in a single-quoted JS string.
		// Unlike DownloadBoxService, the target is always the current document.
		String jsOfCircularFrame = "document.getElementById('"+DOWNLOAD_FRAME+"').src = '" + AddonStringUtils.escapeSingleQuote(comp.getURIWithParameters()) + "';";
		res.append( jsOfCircularFrame);
		res.append( "document.getElementById('" + DOWNLOAD_MASK + "').style.display = 'block';");
		// The returned string is meant to be run later, for example from a button action, after
		// display and getJavaScriptForPage are on the page.
		res.append( "document.getElementById('" + DOWNLOAD_PANEL + "').style.display = 'block';");
		return res.toString();
	}
	
}
