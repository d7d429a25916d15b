/*
 * Renders the result page of an export run. The constructor fixes the back-page URL from the
 * export type. printBody then writes a form whose body depends on the progress information in the
 * context state (no progress, cancelled, failed or finished), hands the exported file name and
 * path to the download servlet, and emits the JavaScript that starts the download and resubmits
 * the form for another export. callPage must run before printBody because it creates the
 * contentController that the sniplet and download script need. callPage turns any exception into a
 * service-context message and, in every case, clears both export progress caches and releases the
 * session manager's sessions.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSniplet;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadBoxSniplet;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.addon.common.ui.Sniplet;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public final class UIExportResult extends UIConfiguration
{
  /**
   * Back-page URL fixed in the constructor and used as the target of the Close button.
   */
  private final String  tableURL;

  /**
   * Created anew by each callPage; it stays null until then, and printBody and
   * printJSOnStartDownloadFunction dereference it.
   */
  private ContentController contentController;
  /**
   * CSV and single-table Excel exports get the back URL with false, multi-table Excel with true;
   * any other export type throws an invalid-request AdixException, so a built instance always has
   * a tableURL.
   */
  public UIExportResult(AdixExportContextState contextState) throws AdixException
  {
    super(contextState);

    this.contextState.setExportType(getCurrentFunction(this.contextState.getCurrentPageType()));

    if (this.contextState.getExportType().isCSV()
        || this.contextState.getExportType().isExcelForSingleTable())
    {
      this.tableURL = UIHelper.getBackPageUrl(this.contextState.getServiceContext(), false);
    }
    else if (this.contextState.getExportType().isExcelForMultipleTables())
    {
      this.tableURL = UIHelper.getBackPageUrl(this.contextState.getServiceContext(), true);
    }
    else
    {
      throw new AdixException(AdixErrorMessages.get_InvalidRequest());
    }
  }

  /**
   * Adds the call only when a file name can be built and no export error is flagged; the called
   * function is defined later, in printBody's finally block, by printJSOnStartDownloadFunction.
   */
  private void printJSDoLoadFunction(UIServiceComponentWriter writer)
  {
    if (!AddonStringUtils.isEmpty(getExportedFileName(getFormHandling().getFileName(), getFormHandling().getFileExtension()))
        && !getSessionManager().isExportError())
    {
      writer.addJS("ebx_addon_DEX_onStartDownload()");
      writer.addJS(";");
    }
  }

  @Override
  public void callPage(HttpServletRequest request)
  {
    // Binds the controller to this request, the "/AdixSnipletServlet" path and direct access mode.
    contentController = new ContentController(request, "/AdixSnipletServlet",AccessMode.DIRECT);
    try
    {
      printBody();
    }
    catch (AdixException ex)
    {
      // An AdixException carries its own user message, which is logged and shown to the user
      // unchanged.
      UserMessage userMessage = ex.getUserMessage();
      AdixLogger.getLoggingCategory().error(userMessage);
      this.contextState.getServiceContext().addMessage(userMessage);
    }
    catch (Exception ex)
    {
      UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
      AdixLogger.getLoggingCategory().error(errorMessage);
      this.contextState.getServiceContext().addMessage(errorMessage);
    }
    finally
    {
      // Clears both the common export progress entry and the data-exchange EXPORT_EXCEL entry for
      // this session, so a later export does not pick up stale progress.
      ProgressInformationCache.Key key = ProgressInformationCache.getKey(
          this.contextState.getServiceContext().getSession(), ProgressType.EXPORT);
      ProgressInformationCache.getInstance().remove(key);

      com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key dexKey = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey(
          this.contextState.getServiceContext().getSession(),
          com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.EXPORT_EXCEL);
      com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getInstance().remove(dexKey);

      // Released here as well because printBody can throw before it reaches its own finally block.
      getSessionManager().releaseAllSessions(this.contextState.getServiceContext().getSession());
    }
  }

  private void printBody() throws AdixException
  {
    AbstractProgressInformation progressInformation = this.contextState.getProgressInformation();

    // Starts with an empty form handling when there is no progress or it carries none; the block
    // below may replace it.
    if (progressInformation == null || progressInformation.getProgressInfoSpec().getFormHandling() == null)
    {
      setFormHandling(new ExportFormHandling());
    }

    // Error messages are printed before the form is started.
    boolean isExportError = getSessionManager().isExportError();
    if (isExportError)
    {
      printExportErrorMessages();
    }

    if (this.contextState.getExportType().isCSV())
    {
      this.contextState.getServiceContext().setContextSensitiveHelpURL(
          LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_CSV.getURL(this.contextState.getServiceContext()));
    }
    else
    {
      this.contextState.getServiceContext().setContextSensitiveHelpURL(
          LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL.getURL(this.contextState.getServiceContext()));
    }

    UIServiceComponentWriter writer = this.contextState.getServiceContext().getUIComponentWriter();
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);

    try
    {
      // A null progress value passes the cast unchanged.
      printProgressMessage((AdixProgressInformation) progressInformation);

      // Without progress the form handling is restored from the session; with progress, its own
      // handling is used if present, otherwise the default set above stays.
      if (progressInformation == null)
      {
        setFormHandling(getSessionManager().getExportFormHandlingFromSession());
      }
      else if (progressInformation.getProgressInfoSpec().getFormHandling() != null)
      {
        setFormHandling((ExportFormHandling) progressInformation.getProgressInfoSpec().getFormHandling());
      }

      if (progressInformation != null)
      {
        // Error messages collected during the export are copied to the service context so they
        // appear on this page.
        UserMessageList uml = progressInformation.getProgressInfoSpec().getErrorMessages();
        for (Iterator<UserMessage> iterator = uml.getUserMessages(); iterator.hasNext();)
        {
          UserMessage um = (UserMessage) iterator.next();
          this.contextState.getServiceContext().addMessage(um);
        }
      }

      // This runs after the form handling is settled because it reads the file name and extension
      // from it.
      printJSDoLoadFunction(writer);

      // The bottom-bar buttons have to be on formSpec before startForm receives it.
      printFormFooterComponent(formSpec);

      try
      {
        writer.startForm(formSpec);

        CommonMappingUIHelper.INSTANCE.printTitle(writer,
            AdixInfoMessages.get_Import_Multiple_Label_Title_Result(), "", true);

        writer.add("<div>");

        // The outer div and the desDownload div are opened here; each branch below closes them,
        // and the later branches also close a third, message div.
        writer.add("<div").addSafeAttribute("id", "desDownload").add(">");
        // With no progress there is nothing to download: both divs are closed and only the
        // export-another function is written. The finally blocks still end the form and emit both
        // functions.
        if (progressInformation == null)
        {
          writer.add("</div>");
          writer.add("</div>");
          printJSDoExportAnotherFunction(writer);
          return;
        }
        // A cancelled run takes precedence over a failed one.
        if (progressInformation.isCancel())
        {
          writer.add("<div class='ebx_Error'>");
          writer.add(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
        }
        else if (progressInformation.hasFailed() || getSessionManager().isExportError())
        {
          writer.add("<div class='ebx_Info'>");
          writer.add(AdixInfoMessages.get_Export_ExportResult_Message_ExportError());
        }
        else
        {
          if (!progressInformation.getProgressInfoSpec().getWarningMessages().isEmpty())
          {
            DEXUIHelper.getInstance().printWarningMessages(writer,
                progressInformation.getProgressInfoSpec().getWarningMessages().getUserMessages(), null);
          }

          String exportedFileName = getExportedFileName(getFormHandling().getFileName(), getFormHandling().getFileExtension());

          // An empty name is reported as a missing file, and all three open divs are closed before
          // returning, so no download is offered.
          if (AddonStringUtils.isEmpty(exportedFileName))
          {
            this.contextState.getServiceContext().addMessage(AdixErrorMessages.get_Exceptions_FileNotFound(null));

            writer.add("<div class='ebx_Info'>");
            writer.add(AdixInfoMessages.get_Export_ExportResult_Message_ExportError());

            writer.add("</div>");
            writer.add("</div>");

            writer.add("</div>");
            return;
          }

          writer.add("<div class='ebx_Info'>");


          // The download box is rendered through the same controller that the download servlet
          // keys its session data on.
          Sniplet downloadSniplet = new DownloadBoxSniplet(contentController);
          downloadSniplet.display();
          writer.addJS(downloadSniplet.getJavaScriptForPage());

          // A CSV export that includes referenced data is delivered as an archive, so the
          // extension is swapped; for example "orders.csv" becomes "orders.zip".
          if ((getFormHandling().isReferencedDataExported() || getFormHandling().isReferredDataToRecordExported())
              && this.contextState.getExportType().isCSV())
          {
            int lastDotCharactor = exportedFileName.lastIndexOf(".");
            exportedFileName = exportedFileName.substring(0, lastDotCharactor) + ".zip";
          }

            // The name and the path are stored for the controller, and the download servlet serves
            // the file from them.
            DownloadServlet.putFileNameInSession(exportedFileName,contentController);
          File exportedFile = new File(getFormHandling().getFilePath());

            DownloadServlet.putFilePathInSession(exportedFile,contentController);

        }

        writer.add("</div>");

        writer.add("</div>");

        writer.add("</div>");
      }
      finally
      {
        // Ending the form in finally keeps the markup closed after the early returns and after
        // exceptions.
        writer.endForm();
      }
    }
    catch (Exception ex)
    {
      // Any failure while rendering is handed to the helper instead of escaping callPage's
      // rendering.
      UIHelper.processAdixExceptionBeforeEndingComponent(ex);
    }
    finally
    {
      try
      {
        // Both functions are written in all cases, because the page JavaScript and the footer
        // button call them by name.
        printJSOnStartDownloadFunction(writer);
        printJSDoExportAnotherFunction(writer);
      }
      catch (Exception ex)
      {
        UIHelper.processAdixExceptionBeforeEndingComponent(ex);
      }
      finally
      {
        // Progress is dropped once the page is rendered, so a reload does not show this result
        // again.
        this.contextState.removeProgressInformation();
        getSessionManager().releaseAllSessions(this.contextState.getServiceContext().getSession());
      }
    }
  }

  /**
   * Writes a function that points the first form on the page at the action URL for the current
   * export type and submits it; the Export another file button calls it.
   */
  private void printJSDoExportAnotherFunction(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doExportAnotherFile()");
    writer.addJS("{");
    writer.addJS("var frm = document.forms[0];");
    String exportUrl = this.contextState.getServiceContext().getURLForIncludingResource(
        UIHelper.getURLForAction(this.contextState.getExportType().getValue()));
    writer.addJS("frm.action = '");
    writer.addJS(exportUrl + "';");
    writer.addJS("frm.submit();");
    writer.addJS("}");
  }

  /**
   * The export-another button runs the JavaScript above, while Close links back to tableURL and is
   * the default button.
   */
  private void printFormFooterComponent(UIFormSpec formSpec)
  {
    UIButtonSpecJSAction exportAnotherFile = new UIButtonSpecJSAction(
        AdixInfoMessages.get_Export_ExportResult_Button_ExportAnotherFile(),
        "ebx_addon_DEX_doExportAnotherFile()");
    exportAnotherFile.setRelief(UIButtonRelief.EMBOSSED);

    UIButtonSpecLink cancel = new UIButtonSpecLink(AdixInfoMessages.get_Export_ExportResult_Button_Close(),
        this.tableURL);
    cancel.setDefaultButton(true);

    formSpec.addActionForwardInBottomBar(exportAnotherFile);
    formSpec.addActionBackInBottomBar(cancel);
  }
  /**
   * Writes the function that shows the download mask and panel and loads the sniplet servlet URL
   * into the download frame.
   */
  private void printJSOnStartDownloadFunction(UIServiceComponentWriter writer)
  {
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_onStartDownload()");
    writer.addJS("{");

    writer.addJS("var download_mask=document.getElementById('DownloadSniplet_downloadMask');");
    writer.addJS("var download_panel=document.getElementById('DownloadSniplet_downloadContent');");
    writer.addJS("var downloadDiv = document.getElementById('DownloadSniplet_downloadFrame');");
    UIHttpManagerComponent comp = contentController.createWebComponentForSubSession();
    comp.setService( ServiceKey.forModuleServiceName("ebx-addon-adix","AdixSnipletServlet"));
    Adaptation container = contentController.getCurrentAdaptation();
    // For a table occurrence its container is selected instead, so the component points at the
    // enclosing level and not the record.
    if(container.isTableOccurrence()){
      container = container.getContainer();
    }
    comp.selectInstanceOrOccurrence(container);
    comp.setScope(UIHttpManagerComponent.Scope.NODE);
    comp.hideAllDataSetFeatures();

    // The downloading flag tells the sniplet request that it is serving the download.
    AddonWebComponentUtils.addSpecificParameters(comp,"downloading",Boolean.TRUE.toString());

    // Single quotes are escaped because the URL is placed inside a single-quoted JavaScript string
    // below.
    String url = AddonStringUtils.escapeSingleQuote(comp.getURIWithParameters()+"&sniplet="+AdixSniplet.class.getName());

    // The guard skips the download when the sniplet's elements are not on the page, so no script
    // error is raised.
    writer.addJS("if (download_mask && download_panel && downloadDiv)");
    writer.addJS("{");
    writer.addJS("download_mask.style.display = 'block';");
    writer.addJS("download_panel.style.display = 'block';");
    writer.addJS("downloadDiv.src='").addJS(url).addJS("';");
    writer.addJS("}");
    writer.addJS("}");
  }
}
