/*
 * Renders the result page of an XML export from the progress entry that the export left in
 * ProgressInformationCache for this session and progress type. printBody drives the flow: it
 * reports errors or an empty export, and printFormFooter adds the Close and export-another
 * buttons. printFormContent then writes warnings, errors and either a download box or an error
 * block, and two script pieces are written after the form ends. The cache entry is removed in a
 * finally block once the page is printed, so a second render with the same key finds no entry and
 * shows the export-failed message. Subclasses choose the progress type, the default file name and
 * the page used to export another file.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.common.AdixSniplet;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadBoxSniplet;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.addon.common.ui.Sniplet;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public abstract class XMLExportConfigurationResultUI<CS extends XMLExportDEXConfigurationContextState> extends DEXBaseUI<XMLExportDEXConfigurationContextState>
{
  /** Instantiates a new XML export configuration result UI. */
  public XMLExportConfigurationResultUI(CS contextState)
  {
    super(contextState);
  }
  
  /**
   * Must match the type the export stored its progress under, or printBody finds no entry.
   */
  protected abstract ProgressType getProgressType();
  
  protected abstract DEXPageAction getExportedAnotherPage();
  
  /**
   * Used only when the exported file's name is empty.
   */
  protected abstract String getDefaultExportedFileName();

  @Override
  public final void printBody(HttpServletRequest request) throws DataExchangeException
  {
    // The key is built from the session and the subclass's progress type; the same pair is what
    // printBody later removes.
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), getProgressType());
    ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
    // With no entry only an export-failed error block is written, with no form, buttons or
    // scripts.
    if (pi == null)
    {
      final UIServiceComponentWriter noEntryWriter = this.getServiceContext().getUIComponentWriter();
      noEntryWriter.add("<div class='ebx_Error'>");
      noEntryWriter.add(DataExchangeErrorMessages.get_Export_Message_ExportFailed());
      noEntryWriter.add("</div>");
      return;
    }
    try
    {
      // The cast assumes the entry under this key is an ExportProgressInformation; if it is not,
      // the cast throws, but the outer finally still removes the entry.
      final ExportProgressInformation exportProgressInfo = (ExportProgressInformation) pi;
      DEXUIHelper.getInstance().printErrorMessages(exportProgressInfo, getServiceContext());
      final DataExchangeResult exportResult = exportProgressInfo.getExportResult();
      // file stays null only in the no-record case: not cancelled, results present, an empty error
      // iterator and zero processed records. Then a message is added instead, so no download box
      // is offered and printJSDoLoadFunction writes nothing.
      File file = null;
      // Check if there is no record
      if(!pi.isCancel() && exportResult != null && exportResult.getResults() != null && exportResult.getErrorMessages() != null
          && !exportResult.getErrorMessages().hasNext() && DataExchangeResultBridge.getTotalOfNumberProcessedRecords(exportResult) == 0)
      {
        this.getServiceContext().addMessage(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
      }
      else {
        // Cancelled, failed or error-bearing runs also reach here, with exportResult possibly
        // null, and the helper looks up whatever file the result points to.
        file = CommonUtils.getInstance().getExportedFile(exportResult);
      }  
      final UIServiceComponentWriter writer =  this.getServiceContext().getUIComponentWriter();
      final UIFormSpec formSpec = new UIFormSpec();
      formSpec.setDetectionOfLostModificationDisabled(true);
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_ExportResult(), "", true);
      // The inner finally closes the form and writes both script pieces even if printing the
      // content throws, so the form markup is always closed.
      try
      {
        this.printFormFooter(formSpec);
        this.printFormContent(request, writer, exportProgressInfo, file);
      }
      finally
      {
        writer.endForm();
        // Writes a call to ebx_addon_DEX_onStartDownload only when a file with a path exists;
        // printFormContent writes that function.
        this.printJSDoLoadFunction(writer, file);
        this.printJSDoExportAnotherFunction(writer);
      }
    }
    finally
    {
      // The entry is removed whatever happened above, including a failed cast or an exception
      // while printing.
      ProgressInformationCache.getInstance().remove(key);
    }
  }


  /**
   * Writes warnings before errors, then the download area, and always writes the start-download
   * script function whichever branch was taken.
   */
  private void printFormContent(HttpServletRequest request, UIServiceComponentWriter writer, ExportProgressInformation pi, File file)
  {
    writer.add("<div>");
    final DataExchangeResult exportResult = pi.getExportResult();
    if (exportResult != null)
    {
      DEXUIHelper.getInstance().printMessagesForExport(writer, exportResult.getWarningMessages(), false);
      DEXUIHelper.getInstance().printMessagesForExport(writer, exportResult.getErrorMessages(), true);
    }
    
    final ContentController controller = new ContentController(request, "/DEXConfigurationSnipletServlet", AccessMode.DIRECT);
    writer.add("<div id='desDownload' style='margin-top: 10px;'>");
    // Download needs all four conditions. The exported count is checked here, not the processed
    // count: for example 5 processed and 0 exported records show the export-failed block.
    if (!pi.hasFailed() && !pi.isCancel() && file != null && DataExchangeResultBridge.getTotalOfNumberExportedRecords(exportResult) != 0)
    {
      // An empty name falls back to the subclass default, and the result is then passed to the
      // helper with the XML extension.
      String fileName = AddonStringUtils.isEmpty(file.getName()) ? this.getDefaultExportedFileName() : file.getName();
      fileName = UIHelper.getExportedFileName(fileName, FileExtension.XML.getValue());
      final Sniplet downloadSniplet = new DownloadBoxSniplet(controller);
      downloadSniplet.display();
      writer.addJS(downloadSniplet.getJavaScriptForPage());
      // Name and path are stored in the session against this controller, so a later download
      // request through the same controller can find the file.
      DownloadServlet.putFileNameInSession(fileName, controller);
      DownloadServlet.putFilePathInSession(file, controller);
    }
    else
    {
      writer.add("<div class='ebx_Error'>");
      // A cancel takes precedence, so a cancelled run shows the user-stopped message even if it
      // also failed.
      if (pi.isCancel())
      {
        writer.add(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
      }
      else
      {
        writer.add(DataExchangeErrorMessages.get_Export_Message_ExportFailed());
      }
      writer.add("</div>");
    }
    JavascriptUIHelper.getInstance().printJSOnStartDownloadFunction(writer, controller, Path.ROOT, "DEXConfigurationSnipletServlet", AdixSniplet.class.getName(), true);
    writer.add("</div>");
    writer.add("</div>");
  }
  
  private void printFormFooter(final UIFormSpec formSpec)
  {
    final ServiceContext sContext = this.getServiceContext();
    final UIButtonSpecJSAction exportAnotherFileButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ExportAnotherFile(), 
        "ebx_addon_DEX_doExportAnotherFile()");
    exportAnotherFileButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ExportAnotherFile());
    exportAnotherFileButton.setRelief(UIButtonRelief.EMBOSSED);

    String url = null;
    // Close returns to the current record's selection when the service runs on an instance;
    // otherwise it returns to the current table's selection within its container.
    if (sContext.isCalledOnInstance())
    {
      url = sContext.getURLForSelection(sContext.getCurrentAdaptation());
    }
    else
    {
      final AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(sContext);
      url = sContext.getURLForSelection(currentTable.getContainerAdaptation(), currentTable.getTablePath());
    }
    // The URL is placed inside single quotes in the script as it is.
    final String javaScript = "window.location.href='" + url + "'";
    final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Close(), javaScript);
    closeButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Close());
    closeButton.setDefaultButton(true);
    // Export another file sits on the forward side and Close on the back side, and Close is the
    // default button.
    formSpec.addActionForwardInBottomBar(exportAnotherFileButton, true);
    formSpec.addActionBackInBottomBar(closeButton);
  }
  

  /**
   * Defines ebx_addon_DEX_doExportAnotherFile, which the export-another button calls; it submits
   * the page's first form to the subclass's export page.
   */
  private void printJSDoExportAnotherFunction(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExportAnotherFile()");
    writer.addJS("{");
    writer.addJS("var frm = document.forms[0];");
    // The action comes from getDEXPageActionWhenExportingAnotherFile, turned into an action URL
    // and wrapped for inclusion.
    final String exportUrl = getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(getDEXPageActionWhenExportingAnotherFile().getValue()));
    writer.addJS("frm.action = '");
    writer.addJS(exportUrl + "';");
    writer.addJS("frm.submit();");
    writer.addJS("}");
  }
  
  private void printJSDoLoadFunction(UIServiceComponentWriter writer, File file)
  {
    // Without a file or with an empty absolute path, no automatic download call is written.
    if(file == null || AddonStringUtils.isEmpty(file.getAbsolutePath()))
    {
      return;
    }
    writer.addJS("ebx_addon_DEX_onStartDownload();");
  }
  
  /**
   * Chooses the page that the export-another script submits the form to.
   */
  protected abstract DEXPageAction getDEXPageActionWhenExportingAnotherFile();
}
