/*
 * Renders the result page of an XML export from the progress entry that a session-keyed cache
 * holds under the EXPORT_XML progress type. printBody reads that entry and prints its error
 * messages. It then decides whether to fetch the exported file and builds a form with a title,
 * bottom-bar buttons and content. After the form it emits JavaScript that starts the download and
 * that resubmits the page to export another file. printFormContent either stores the download name
 * and path in the session for DownloadServlet or shows a failure or cancel message. The cache
 * entry is removed in a finally block, so each entry feeds one render and a later request prints
 * an empty body.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.common.AdixSniplet;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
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
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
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

/**
 * <pre>
 * UI class for the Export XML result HTML page.
 * </pre>
 */
public final class ExportXMLResultUI extends DEXBaseUI<ExportXMLContextState>
{

  /**
   * Constructor.
   *
   * @param contextState
   *          the {@link ExportXMLContextState}
   */
  public ExportXMLResultUI(final ExportXMLContextState contextState)
  {
    super(contextState);
  }

  @Override
  public void printBody(final HttpServletRequest request) throws DataExchangeException
  {
    final ProgressInformationCache.Key key =
        ProgressInformationCache.getKey(this.getServiceContext().getSession(),
            ProgressType.EXPORT_XML);
    final ProgressInformation pi = ProgressInformationCache.getInstance().get(key);
    // No entry means nothing was exported for this session or an earlier render already consumed
    // it, so the body stays empty.
    if (pi == null)
    {
      return;
    }
    try
    {
      // The cast expects the EXPORT_XML entry to be an ExportProgressInformation; if it is not,
      // the exception still passes through the outer finally that removes the key.
      final ExportProgressInformation exportProgressInfo = (ExportProgressInformation) pi;
      DEXUIHelper.getInstance().printErrorMessages(exportProgressInfo, this.getServiceContext());
      final DataExchangeResult exportResult = exportProgressInfo.getExportResult();
      File file = null;
      // The file is fetched unless the run was not cancelled, produced a result with results and
      // an error iterator, has no error messages and processed zero records; for example, a clean
      // run over an empty table gets the "no record" message and keeps file null.
      if (pi.isCancel() || exportResult == null || exportResult.getResults() == null
          || exportResult.getErrorMessages() == null
          || exportResult.getErrorMessages().hasNext()
          || DataExchangeResultBridge.getTotalOfNumberProcessedRecords(exportResult) != 0)
      {
        file = CommonUtils.getInstance().getExportedFile(exportResult);
      }
      else
      {
        this.getServiceContext()
            .addMessage(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
      }

      final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
      final UIFormSpec formSpec = new UIFormSpec();
      // The form only offers navigation, so the lost-modification check is turned off for it.
      formSpec.setDetectionOfLostModificationDisabled(true);
      try
      {
        writer.startForm(formSpec);
        CommonMappingUIHelper.INSTANCE.printTitle(writer,
            DataExchangeInfoMessages.get_Ui_Title_ExportResult(), "margin-top:0px;margin-bottom: 0px;", true);
        // The buttons are registered on formSpec here, but the JavaScript function that the
        // export-another button calls is only written in the finally block below.
        printFormFooter(formSpec);
        printFormContent(request, writer, exportProgressInfo, file);
      }
      catch (final Exception ex)
      {
        // Exceptions are passed to the helper instead of propagating, so the finally block can
        // still close the form and emit the scripts.
        CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
      }
      finally
      {
        writer.endForm();
        // This runs after endForm and adds the download start call only when a file was obtained.
        printJSDoLoadFunction(writer, file);
        // Builds the JS function for "Export Another File" button.
        printJSDoExportAnotherFunction(writer);
      }

    }
    finally
    {
      // Runs even when rendering throws, so a failed render does not leave the entry in the cache.
      ProgressInformationCache.getInstance().remove(key);
    }
  }

  /**
   * Prints the body content: download box.
   * 
   * @param request
   *          the {@link HttpServletRequest}
   * @param writer
   *          the {@link UIServiceComponentWriter}
   * @param pi
   *          {@link ExportProgressInformation} to get export result.
   * @param file
   *          the generated file.
   */
  private void printFormContent(final HttpServletRequest request,
      final UIServiceComponentWriter writer, final ExportProgressInformation pi, final File file)
  {
    writer.add("<div>");
    final DataExchangeResult exportResult = pi.getExportResult();
    // A cancelled or broken run may have no result, in which case no warning or error lists are
    // printed.
    if (exportResult != null)
    {
      DEXUIHelper.getInstance().printMessagesForExport(writer, exportResult.getWarningMessages(),
          false);
      DEXUIHelper.getInstance().printMessagesForExport(writer, exportResult.getErrorMessages(),
          true);
    }
    final ContentController controller =
        new ContentController(request, "/DataExchangeSnipletServlet", AccessMode.DIRECT);
    writer.add("<div id='desDownload' style='margin-top: 10px;'>");

    // Any of failure, cancellation, a missing file or zero exported records shows an error box
    // instead of the download box.
    if (pi.hasFailed() || pi.isCancel() || file == null
        || DataExchangeResultBridge.getTotalOfNumberExportedRecords(exportResult) == 0)
    {
      writer.add("<div class='ebx_Error'>");
      // Cancellation takes precedence, so a stopped run reports the user stop and not a generic
      // failure.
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
    else
    {
      // The cast assumes the exchange spec of an XML export carries an XMLExportConfigurationSpec.
      final XMLExportConfigurationSpec exportConfigurationSpec =
          (XMLExportConfigurationSpec) pi.getDataExchangeSpec().getConfigurationSpec();
      // File download name is the first table label, or the dataset label when no table is set.
      String fileName = null;
      // With source tables the name comes from the first table's label in the writer's locale, for
      // example "Customers" gives "Customers.xml"; otherwise the dataset label or name is used.
      if (exportConfigurationSpec.getSourceTables().isEmpty())
      {
        fileName = exportConfigurationSpec.getCurrentDataset().getLabelOrName(writer.getLocale())
            + ".xml";
      }
      else
      {
        fileName = exportConfigurationSpec.getSourceTables().get(0).getTableNode()
            .getLabel(writer.getLocale()) + ".xml";
      }
      final Sniplet downloadSniplet = new DownloadBoxSniplet(controller);
      downloadSniplet.display();
      writer.addJS(downloadSniplet.getJavaScriptForPage());

      // The name and path are put in the session through DownloadServlet under this controller,
      // which pairs them with the download box built on the same controller.
      DownloadServlet.putFileNameInSession(fileName, controller);
      DownloadServlet.putFilePathInSession(file, controller);
    }

    // On a dataset instance the root path is passed; otherwise the current table's path inside its
    // dataset is used.
    final Path path =
        this.getServiceContext().getCurrentAdaptation().isSchemaInstance() ? Path.ROOT
            : this.getServiceContext().getCurrentTable().getPathInAdaptation();
    // This is emitted whichever branch ran above, so the start-download script is printed even
    // when only an error box is shown.
    JavascriptUIHelper.getInstance().printJSOnStartDownloadFunction(writer, controller, path,
        "DataExchangeSnipletServlet", AdixSniplet.class.getName(), false);

    writer.add("</div>");
    writer.add("</div>");
  }

  /**
   * Add Other button.
   * 
   * @param formSpec
   *          {@link UIFormSpec}
   */
  private void printFormFooter(final UIFormSpec formSpec)
  {
    final ServiceContext sContext = this.getServiceContext();

    final UIButtonSpecJSAction btnNext = new UIButtonSpecJSAction(
        DataExchangeInfoMessages.get_Ui_Button_ExportAnotherFile(),
        "ebx_addon_DEX_doExportAnotherFile()");
    btnNext.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ExportAnotherFile());
    btnNext.setRelief(UIButtonRelief.EMBOSSED);

    String url = null;
    // The close URL depends on where the service runs: selecting the current dataset, ending the
    // service on a table occurrence, or selecting the current table inside its container dataset.
    if (sContext.isCalledOnInstance())
    {
      url = sContext.getURLForSelection(sContext.getCurrentAdaptation());
    }
    else if (sContext.getCurrentAdaptation().isTableOccurrence())
    {
      url = sContext.getURLForEndingService();
    }
    else
    {
      final AdaptationTable currentTable =
          CommonUtils.getInstance().getCurrentTable(sContext);
      url =
          sContext.getURLForSelection(currentTable.getContainerAdaptation(),
              currentTable.getTablePath());
    }

    // The URL is placed inside single quotes of a JavaScript assignment, so clicking Close simply
    // navigates the browser there.
    final String command = "window.location.href='" + url + "'";
    final UIButtonSpecJSAction btnClose = new UIButtonSpecJSAction(
        DataExchangeInfoMessages.get_Ui_Button_Close(), command);
    btnClose.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Close());
    // Close is the default button, while export-another is added as the forward action.
    btnClose.setDefaultButton(true);

    formSpec.addActionForwardInBottomBar(btnNext, true);
    formSpec.addActionBackInBottomBar(btnClose);
  }

  /**
   * Builds JavaScript function for "Export Another File" button.
   *
   * @param writer
   */
  private void printJSDoExportAnotherFunction(final UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExportAnotherFile()");
    writer.addJS("{");
    writer.addJS("var frm = document.forms[0];");
    // Builds the URL for ExportXML form.
    final String exportUrl =
        this.getServiceContext()
            .getURLForIncludingResource(
                DEXUIHelper
                    .getInstance()
                    .getURLForAction(
                        this.getServiceContext().isCalledOnInstance() ? DEXPageAction.EXPORT_MULTI_XML
                            .getValue() : DEXPageAction.EXPORT_XML.getValue()));
    writer.addJS("frm.action = '");
    writer.addJS(exportUrl + "';");
    writer.addJS("frm.submit();");
    writer.addJS("}");
  }

  /**
   * JavaScript on body load function
   *
   */
  private void printJSDoLoadFunction(final UIServiceComponentWriter writer, final File file)
  {
    // The download starts on load only when a file exists and its absolute path is not empty.
    if (file != null && !AddonStringUtils.isEmpty(file.getAbsolutePath()))
    {
      writer.addJS("ebx_addon_DEX_onStartDownload();");
    }
  }
}
