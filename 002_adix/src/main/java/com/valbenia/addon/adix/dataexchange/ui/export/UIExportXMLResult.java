package com.valbenia.addon.adix.dataexchange.ui.export;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.security.TokenProvider;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExportResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;

public final class UIExportXMLResult  extends DataExchangeBaseUI  {
	
	/**
	 * Download token. The exported file's name and path are attached to it, and it is sent to the
	 * download servlet as a query parameter.
	 */
	private final String tokenId;
	
	/**
	 * Exported file taken from the export result in printBody. It stays null when no result was
	 * found, which suppresses both the download panel and the auto-start script.
	 */
	private File file;
	
	public UIExportXMLResult(final ServiceContext sContext, final String tokenParam){
		super(sContext);
		this.tokenId = tokenParam;
	}
	
	/**
	 * Finds the table the service was launched on. On a record page it takes the current record's
	 * container table. Otherwise it executes the current request (table view) or the request on
	 * selected records, and reads the table from the result. Returns null when called on an
	 * instance, and the only caller avoids that branch.
	 */
	private AdaptationTable getCurrentTable(final ServiceContext sContext ) {
		RequestResult rRequestResult = null;
		AdaptationTable currentTable = null;
		if (!sContext.isCalledOnInstance()) {
			if (sContext.isCalledOnOccurrencePage()) {
				currentTable = sContext.getCurrentAdaptation()
						.getContainerTable();
			} else {
				if (sContext.isCalledOnTable()) {
					rRequestResult = sContext.getCurrentRequest().execute();
				} else {
					rRequestResult = sContext
							.getCurrentRequestOnSelectedOccurrences().execute();
				}
				// The result is closed in finally, so the request is released even if getTable
				// throws.
				try {
					currentTable = rRequestResult.getTable();
				} finally {
					rRequestResult.close();
				}
			}
		}
		return currentTable;
	}
	
	/**
	 * Emits the panel CSS and script functions. The functions are only defined here and run once
	 * init is triggered by the ready-state poll.
	 */
	private void printBlockDownPanel(final UIServiceComponentWriter writer){
		printCSSDownPanel(writer);
		printJSInitDownPanelComponent(writer);
		
		printJSLoadCenterDownPanel(writer);
		
		//call onStartDownload()
		printJSReDowload(writer);
		printJSCloseDownPanel(writer);
		
		//initialize the panel once the window is loaded
		printJSWindowLoad(writer);
	}
	
	@Override
	public void printBody() throws DataExchangeException {
		
		// The key is built from the current session and the export progress type.
		ProgressInformationCache.Key progressInfoKey = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.EXPORT);
		ProgressInformation pi = ProgressInformationCache.getInstance().get(progressInfoKey);
		
		UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
		UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		
		writer.startForm(formSpec);
		
		try{
			// A missing cache entry stays null here. The later steps test for null before using
			// it.
			ExportProgressInformation exportProgressInfo = (ExportProgressInformation)pi;
			
			//print error message
			if (exportProgressInfo != null) {
				DataExchangeUIHelper.getInstance().printErrorMessages(exportProgressInfo, this.getServiceContext());
			}
			
			// Without a result, a message is added to the context and file stays null. The page
			// then shows the export-failed text instead of the download panel.
			DataExchangeExportResult exportResult = exportProgressInfo == null ? null : exportProgressInfo.getExportResult();
			if(exportResult == null){
				this.getServiceContext().addMessage(DataExchangeErrorMessages.get_Export_Message_CannotFindExportResult());
			}else{
				this.file = exportResult.getExportedFile();
			}
			
			//print footer buttons.
			this.printFormFooter(formSpec);
			
			this.printFormContent(writer, pi);
		}finally{
			// Runs even when rendering throws. The form is always closed, the auto-start and
			// export-again scripts are emitted, and the cache entry is dropped.
			writer.endForm();
			
			this.printJSDoLoadFunction(writer);
			
			//doExportAnotherFile()
			this.printJSDoExportAnotherFunction(writer);
			
			// The progress entry is removed after this render, so the result it held is consumed
			// here.
			ProgressInformationCache.getInstance().remove(progressInfoKey);
		}
	}
	
	/**
	 * Style rules for the ids created by initDownloadPanel: a full-size mask at 30% opacity, and a
	 * 380x180 panel with nested header, body and footer.
	 */
	private void printCSSDownPanel(final UIServiceComponentWriter writer){
		writer.add("<style type='text/css' rel='stylesheet'>");
		writer.add("#maskDownload{z-index:9;width:100%;height:100%;position:absolute;background:#000;opacity:0.3;filter:alpha(opacity=30);}");
		writer.add("#dowPanel{border:1px solid #888;z-index:10;width:380px;height:180px;background:#eee;position:absolute;");
		writer.add("padding:10px;font-family: Arial, Helvetica, sans-serif;font-size: 12px;");
		writer.add("-moz-box-shadow:3px 3px 4px #444;-webkit-box-shadow:3px 3px 4px #444;box-shadow:3px 3px 4px #444;");
		writer.add("-ms-filter:\"progid:DXImageTransform.Microsoft.Shadow(Strength=4, Direction=135, Color='#444444')\";");
		writer.add("filter:progid:DXImageTransform.Microsoft.Shadow(Strength=4,Direction=135,Color='#444444');}");
		
		writer.add("#contentDowPanel{border:4px solid #A8C0EF;height:172px;width:370px;border-radius:7px;background:#E5ECFA;margin:0 auto;}");
		writer.add("#headerDowPanel{height:27px;border-bottom:1px solid #A8C0EF;padding:7px 5px 0;}");
		writer.add("#headerDowPanel h2{font-weight:700;padding:0;margin:0;}");
		writer.add("#bodyDowPanel{height:84px;border-bottom:1px solid #A8C0EF;background:#fff;padding:5px 5px 0;}");
		writer.add("#footerDowPanel{padding:15px 10px 0 45px;}");
		
		writer.add("</style>");
	}
	
	/**
	 * Shows the download panel and hidden iframe holder only when progress exists, did not fail,
	 * and a file was found. Any other case prints the export-failed message inside the same
	 * container.
	 */
	private void printFormContent(final UIServiceComponentWriter writer, final ProgressInformation pi) {
		
		writer.add("<div style='margin: 10px;'>");
		writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Title_ExportResult());
		
		writer.add("<div id='desDownload' style='margin-top: 10px;'>");
		if (pi != null && !pi.hasFailed() && this.file != null) {
			
			this.printBlockDownPanel(writer);
			
			// Empty hidden div that onStartDownload fills with the iframe pointing at the download
			// servlet.
			writer.add("<div id='onDownloadHiddenDiv' style='display:none'>");
			writer.add("</div>");
			
			this.printJSOnStartDownloadFunction(writer);
			
        }else {
			writer.add(DataExchangeErrorMessages.get_Export_Message_ExportFailed());
		}
		
		writer.add("</div>");
		writer.add("</div>");
	}
	
	/**
	 * Builds two bottom-bar buttons. One resubmits the form through doExportAnotherFile. The other
	 * navigates to the selection URL of the current adaptation when called on an instance, or
	 * otherwise to the table the service was started on.
	 */
	private void printFormFooter(final UIFormSpec formSpec) {
		ServiceContext sContext = this.getServiceContext();
		
		UIButtonSpecJSAction btnNext = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ExportAnotherFile(),"doExportAnotherFile()");
		btnNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ExportAnotherFile());
		UIButtonSpecJSAction btnClose = null;
		
		String url = "";
		if (sContext.isCalledOnInstance()) {
			url = sContext.getURLForSelection(sContext.getCurrentAdaptation());
		} else {
			AdaptationTable currentTable = this.getCurrentTable(sContext);
			url = sContext.getURLForSelection(
					currentTable.getContainerAdaptation(),
					currentTable.getTablePath());
		}

		// The close button sends the browser straight to the selection URL.
		String command = "window.location.href='" + url + "'";
		btnClose = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Close(), command);
		btnClose.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Close());
		formSpec.addActionForwardInBottomBar(btnNext, true);
		formSpec.addActionBackInBottomBar(btnClose);
	}
	
	/**
	 * CLOSE becomes true 3000 ms after the script runs. Before that, closeDownPanel only shows an
	 * alert with the download-in-progress title. Afterwards it hides the panel and mask and
	 * replaces the result area with the success message.
	 */
	private void printJSCloseDownPanel(final UIServiceComponentWriter writer){
		writer.addJS("var CLOSE=false;");
		writer.addJS("window.setTimeout(function(){");
		writer.addJS("CLOSE=true;");
		writer.addJS("},3000);");
		
		writer.addJS("function closeDownPanel(){");
		writer.addJS("if(CLOSE){");
		writer.addJS("var ele = document.getElementById('dowPanel');");
		writer.addJS("var mask = document.getElementById('maskDownload');");
		writer.addJS("ele.style.display = 'none';");
		writer.addJS("mask.style.display = 'none';");
		
		writer.addJS("document.getElementById('desDownload').innerHTML="
				+ "\""+AdixInfoMessages.get_Export_Download_Successful_Message().formatMessage(this.getServiceContext().getLocale())+"\";");
		writer.addJS("}else{");
		writer.addJS("alert(\""+AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_Label_Title_Download_Progess().formatMessage(this.getServiceContext().getLocale()))+"\");");
		writer.addJS("}");
		writer.addJS("}");
	}
	
	/**
	 * Points the page's first form at the export-XML action URL and submits it, which starts the
	 * export flow again.
	 */
	private void printJSDoExportAnotherFunction(final UIServiceComponentWriter writer){
		writer.addJS("function doExportAnotherFile()");
		writer.addJS("{");
		writer.addJS("var frm = document.forms[0];");

		final String exportUrl = this.getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.EXPORT_XML.getValue()));
		writer.addJS("frm.action = '");
		writer.addJS(exportUrl+"';");
		
		writer.addJS("frm.submit();");
		writer.addJS("}");
	}
	
	/**
	 * Emits the auto-start only when a file with a non-empty absolute path exists; onStartDownload
	 * then runs 1750 ms after the script is evaluated.
	 */
	private void printJSDoLoadFunction(final UIServiceComponentWriter writer){
		if(this.file == null || AddonStringUtils.isEmpty(this.file.getAbsolutePath())){
			return;
		}
		
		writer.addJS("window.setTimeout('onStartDownload();', 1750);");
	}
	
	/**
	 * Defines initDownloadPanel, which builds the modal in the DOM. It creates a mask div and a
	 * panel holding a title header, a description body, and a footer with relaunch and close
	 * buttons, then gives focus to the close button.
	 */
	private void printJSInitDownPanelComponent(final UIServiceComponentWriter writer){
		writer.addJS("function initDownloadPanel(){");
		
		//create Mask
		writer.addJS("var divMask = document.createElement('div');");
		writer.addJS("divMask.setAttribute('id', 'maskDownload');");
		
		//create DowPanel
		writer.addJS("var divDowPanel = document.createElement('div');");
		writer.addJS("divDowPanel.setAttribute('id', 'dowPanel');");
		writer.addJS("divDowPanel.setAttribute('style', 'top:0;left:0;');");
		
		//create Content of DowPanel
		writer.addJS("var contentDowPanel = document.createElement('div');");
		writer.addJS("contentDowPanel.setAttribute('id', 'contentDowPanel');");
		
		//create Header of DowPanel
		writer.addJS("var headerDowPanel = document.createElement('div');");
		writer.addJS("headerDowPanel.setAttribute('id', 'headerDowPanel');");
		writer.addJS("var h2 = document.createElement('h2');");
		// Localized labels are embedded in double-quoted JS strings here. Button values use single
		// quotes, so those texts get their single quotes escaped.
		writer.addJS("var headerTxt = document.createTextNode(\""+AdixInfoMessages.get_Export_Label_Title_Download().formatMessage(this.getServiceContext().getLocale())+"\");");
		writer.addJS("h2.appendChild(headerTxt);");
		writer.addJS("headerDowPanel.appendChild(h2);");
		
		//create Body of DowPanel
		writer.addJS("var bodyDowPanel = document.createElement('div');");
		writer.addJS("bodyDowPanel.setAttribute('id', 'bodyDowPanel');");
		writer.addJS("var bodyTxt = document.createTextNode(\""+AdixInfoMessages.get_Export_Label_Title_Describe().formatMessage(this.getServiceContext().getLocale())+"\");");
		writer.addJS("bodyDowPanel.appendChild(bodyTxt);");
		
		//create Footer of DowPanel
		writer.addJS("var footerDowPanel = document.createElement('div');");
		writer.addJS("footerDowPanel.setAttribute('id', 'footerDowPanel');");
		
		writer.addJS("var btnRelaunchDow = document.createElement('input');");
		writer.addJS("btnRelaunchDow.setAttribute('type', 'button');");
		writer.addJS("btnRelaunchDow.setAttribute('id', 'btnRelaunchDow');");
		writer.addJS("btnRelaunchDow.setAttribute('class', '" + UICSSCatalog.BUTTON.BUTTON +"');");
		
		writer.addJS("btnRelaunchDow.setAttribute('value', '" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportResult_Button_RelaunchDownload().formatMessage(this.getServiceContext().getLocale())) +"');");
		writer.addJS("btnRelaunchDow.setAttribute('onclick', 'reDownload()');");
		writer.addJS("btnRelaunchDow.style.border='1px solid #808080';");
		writer.addJS("btnRelaunchDow.style.padding='1px 10px';");
		writer.addJS("btnRelaunchDow.style.marginLeft='35px';");
		
		writer.addJS("var btnCloseDowPanel = document.createElement('input');");
		writer.addJS("btnCloseDowPanel.setAttribute('type', 'button');");
		writer.addJS("btnCloseDowPanel.setAttribute('id', 'btnCloseDowPanel');");
		writer.addJS("btnCloseDowPanel.setAttribute('class', '" + UICSSCatalog.BUTTON.DEFAULT_BUTTON +"');");
		
		writer.addJS("btnCloseDowPanel.setAttribute('value', '" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportResult_Button_Close().formatMessage(this.getServiceContext().getLocale())) +"');");
		writer.addJS("btnCloseDowPanel.setAttribute('onclick', 'closeDownPanel()');");
		
		writer.addJS("btnCloseDowPanel.style.styleFloat = 'right';");
		writer.addJS("btnCloseDowPanel.style.cssFloat = 'right';");
		
		writer.addJS("btnCloseDowPanel.style.cssFloat = 'right';");
		writer.addJS("btnCloseDowPanel.style.border='1px solid #808080';");
		writer.addJS("btnCloseDowPanel.style.padding='1px 10px';");
		
		writer.addJS("footerDowPanel.appendChild(btnRelaunchDow);");
		writer.addJS("footerDowPanel.appendChild(btnCloseDowPanel);");
		
		//set structure all of divs.
		writer.addJS("contentDowPanel.appendChild(headerDowPanel);");
		writer.addJS("contentDowPanel.appendChild(bodyDowPanel);");
		writer.addJS("contentDowPanel.appendChild(footerDowPanel);");
		
		writer.addJS("divDowPanel.appendChild(contentDowPanel);");
		
		// The panel is inserted first in body and the mask is inserted before it. In the CSS,
		// z-index 10 against 9 keeps the panel above the mask.
		writer.addJS("document.body.insertBefore(divDowPanel, document.body.firstChild);");
		writer.addJS("document.body.insertBefore(divMask, divDowPanel);");
		
		writer.addJS("document.getElementById('btnCloseDowPanel').focus();");
		writer.addJS("}");
	}
	
	/**
	 * Defines loadCenter, which centers the panel in the viewport. It uses innerHeight and
	 * innerWidth when available and the body's offset size otherwise. For example, a 1000x600
	 * window and a panel whose client size is 400x200 (380x180 plus 10px padding) give left 300px
	 * and top 200px.
	 */
	private void printJSLoadCenterDownPanel(final UIServiceComponentWriter writer){
		//calculate position of DowPanel.
		writer.addJS("function loadCenter(){");
		
		writer.addJS("var hBrowser, wBrowser;");
		writer.addJS("if(window.innerHeight){");
		writer.addJS("hBrowser = window.innerHeight;");
		writer.addJS("wBrowser = window.innerWidth;");
		writer.addJS("}else{");
		writer.addJS("hBrowser = document.body.offsetHeight;");
		writer.addJS("wBrowser = document.body.offsetWidth;");
		writer.addJS("}");
		
		writer.addJS("var ele = document.getElementById('dowPanel');");
		writer.addJS("var hDownPanel = ele.clientHeight;");
		writer.addJS("var wDownPanel = ele.clientWidth;");

		writer.addJS("var top = (hBrowser - hDownPanel)/2;");
		writer.addJS("var left = (wBrowser - wDownPanel)/2;");

		writer.addJS("ele.style.top = top + 'px';");
		writer.addJS("ele.style.left = left + 'px';");
		
		writer.addJS("}");
	}
	
	/**
	 * Attaches the file name and absolute path to the token before emitting script, so the token
	 * carries the file's location when the servlet URL is requested. It then defines
	 * onStartDownload, which injects an iframe whose source is that URL.
	 */
	private void printJSOnStartDownloadFunction(final UIServiceComponentWriter writer){
		// update token description.
		TokenProvider provider = TokenProvider.getProvider();
		
		String fileName = this.file.getName(); 
		String filePath = this.file.getAbsolutePath();
		provider.updateToken(this.tokenId, fileName, filePath);
		
		writer.addJS("function onStartDownload()");
		writer.addJS("{");
		final String downloadURL = this.getServiceContext().getURLForResource("/DataExchangeDownloadServlet?token="+this.tokenId);
		writer.addJS("var downloadDiv = document.getElementById('onDownloadHiddenDiv');");
		writer.addJS("downloadDiv.innerHTML = "+ "\"<iframe src='"+downloadURL+"' id='ifDow'></iframe>\";");
		writer.addJS("}");
	}
	
	/**
	 * reDownload starts the same token download again 1000 ms after the relaunch button is
	 * clicked.
	 */
	private void printJSReDowload(final UIServiceComponentWriter writer){
		writer.addJS("function reDownload(){");
		writer.addJS("window.setTimeout('onStartDownload();', 1000);");
		writer.addJS("}");
	}
	
	/**
	 * Recenters the panel on window resize and polls document.readyState every 500 ms. Once the
	 * state is complete, init builds the panel, then centers it, and the poll is cleared. The
	 * panel must exist before loadCenter reads its size.
	 */
	private void printJSWindowLoad(final UIServiceComponentWriter writer){
		writer.addJS("window.onresize=function(){");
		writer.addJS("loadCenter();");
		writer.addJS("};");
		
		writer.addJS("var readyStateCheckInterval = setInterval(function() {");
		writer.addJS("if (document.readyState === 'complete') {");
		writer.addJS("init();");
		writer.addJS("clearInterval(readyStateCheckInterval);");
		writer.addJS("}");
		writer.addJS("}, 500);");
		
		writer.addJS("function init(){"); 
		writer.addJS("initDownloadPanel();");
		
		writer.addJS("loadCenter();");
		
		writer.addJS("};");		
	}	
}
