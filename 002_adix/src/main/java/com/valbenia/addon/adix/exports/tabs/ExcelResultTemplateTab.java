/*
 * Shows, per table, the outcome of an import and a link to download the rejected rows. The
 * constructor resolves the service context from the request and builds the title and data-path
 * description from the mapping table. `display` wraps `printTableResult`, which branches on three
 * cases: it prints a cancellation message, prints nothing when the table has no result, or prints
 * a failure line or a result summary. The last case is followed by the download text. The download
 * link is made by placing the error file's name and path in the session for `DownloadServlet`.
 */
package com.valbenia.addon.adix.exports.tabs;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.addon.common.ui.UITab;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 * The concrete implementation of {@link UITab}, prints the download link has rejected data when
 * execute import process at each table level.
 *
 */
public final class ExcelResultTemplateTab extends UITab {

  private final UIServiceComponentWriter writer = this.contentController.getWriter();
  private final UserMessage title, description;
  private final Integer keyTbl;
  private final boolean importSuccess;
  private final boolean cancelled;
  private final MappingTable mappingTable;
  private final ServiceContext serviceContext;
  private final HttpServletRequest request;
  private final FormHandling formHandling;
  private final Adaptation currentAdaptation;
  private boolean active;

  public ExcelResultTemplateTab(ContentController contentController,
          final MappingTable mappingTable, Integer keyTbl,
          HttpServletRequest request, Adaptation currentAdaptation,
          FormHandling formHandling, boolean importSuccess, boolean cancelled) {
    super(contentController);
    // The service context supplies the locale for labels and messages and builds the
    // table-selection and servlet URLs.
    this.serviceContext = ServiceContext.getServiceContext(request);
    this.request = request;
    this.cancelled = cancelled;
    this.mappingTable = mappingTable;
    this.importSuccess = importSuccess;
    this.formHandling = formHandling;
    this.keyTbl = keyTbl;
    this.currentAdaptation = currentAdaptation;
    // The table label is passed through `formatToSafeHtml` before it becomes the tab title.
    this.title = UserMessage.createInfo(AddonStringUtils.formatToSafeHtml(mappingTable
            .getNodeTable().getLabel(this.serviceContext.getLocale())));
    this.description = UserMessage.createInfo(AdixInfoMessages.get_Adix_DataPath_Label()
            .formatMessage(this.serviceContext.getLocale())
            + ": " + mappingTable.getNodeTable().getPathInSchema().format());
  }

  @Override
  public String getId() {
    // The id is built from "Content" and `keyTbl`, which keeps it distinct per table.
    return UIHelper.getCSSNameId("Content", keyTbl);
  }

  @Override
  public void display() {
    writer.add("<div").addSafeAttribute("id", "" + getId()).add(">");
    try {
      printTableResult(this.currentAdaptation, this.mappingTable, this.formHandling,
              this.importSuccess, this.cancelled);
    } catch (AdixException ex) {
      // Failures are logged at debug level only, and the div is still closed.
      AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
    }
    writer.add("</div>");
    // close tab-content
    CommonMappingUIHelper.INSTANCE.printTabContentStyle(writer, getContentId());
  }

  private void printTableResult(Adaptation currentApdatation,
          MappingTable mapTable, FormHandling formHandling, boolean importSuccess,
          boolean cancelled) throws AdixException {
    AdixImportResultBean importResult = mapTable
            .getImportResult();
    String label = mapTable.getNodeTable().getLabel(
            this.serviceContext.getLocale());
    
    // Cancellation takes precedence: only the stop message is printed, with no result and no
    // download text.
    if (cancelled) {
      writer.add("<span class = 'ebx_Error' style='width: 100%;'>");
      writer.add(AdixErrorMessages
              .get_Import_Message_UserStoppedImportProcess());
      writer.add("</span>");
      return;
    }
    // abort if no result for table
    if (importResult == null) {
      // A table with no import result prints nothing at all, not even the wrapper div.
      return;
    }
    // The reject-file option decides whether the download or no-wrong-record text follows the
    // result.
    boolean isPrinted = AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling).isRejectFile();
    writer.add("<div>");
    // The number of mapping rows is used as the count of rows in error.
    int totalErrorRow = mapTable.getMappingRow().size();
    // `hasError` holds only when not importing only good records, sequence import is on, and
    // mapping rows exist; for example, false, true and 3 rows gives true.
    boolean hasError = !AdixDataAccessUtils.getInstance()
            .getImportFormHandling(formHandling).isImportOnlyGoodRecord() && AdixDataAccessUtils.getInstance()
            .getImportFormHandling(formHandling).isImportSequence() && !mapTable.getMappingRow().isEmpty();
    // failed import, or every row of the table is in error
    boolean fail = !importSuccess || (importResult.getTotalRow() == totalErrorRow  || importResult.getTotalRow() == importResult.getTotalErrorRow() );
    // For example, 10 total rows with 10 error rows counts as a failure, even when the import
    // itself reported success.
    if (hasError || fail) {
      writer.add("<span class = 'ebx_Error' style='width: 100%;'>");
      writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_FailToImportDataToTable());
      // Without an adaptation there is nothing to link to, so the plain label is shown.
      if (currentApdatation == null) {
        writer.add(" ");
        writer.addSafeInnerHTML(label);
      } else {
        // add url to table
        try {
          writer.add(" <a href='");
          // The link selects the table by its path inside the current adaptation.
          writer.add(serviceContext.getURLForSelection(
                  currentApdatation, mapTable
                  .getNodeTable().getTableNode().getPathInAdaptation()));
          writer.add("'>");
          writer.addSafeInnerHTML(label);
          writer.add("</a>.");
        } catch (IllegalArgumentException ex) {
          if (AdixLogger.getLoggingCategory().isDebug()) {
            AdixLogger
                    .getLoggingCategory()
                    .debug(AdixErrorMessages.
                            get_Exceptions_UnexpectedErrorOccur(ex));
          }
        } catch (Exception ex) {
          if (AdixLogger.getLoggingCategory().isDebug()) {
            // other exception
            AdixLogger
                    .getLoggingCategory()
                    .debug(AdixErrorMessages.
                            get_Exceptions_UnexpectedErrorOccur(ex));
          }
        }
      }
      writer.add("</span>");
      printTextDownloadWrongDataFile(formHandling,
              totalErrorRow, isPrinted);
    } else {
      // When there is no failure, the per-table result rows are printed instead of the error line.
      CommonMappingUIHelper.INSTANCE.printRowTableResult(writer,
              importResult);
      printTextDownloadWrongDataFile(formHandling,
              totalErrorRow, isPrinted);
    }
    writer.add("</div>");
  }

  private void printTextDownloadWrongDataFile(FormHandling formHandling,
          int totalErrorRows, boolean isPrinted) throws AdixException {
    // print text data file
    if (isPrinted) {
      // With the reject file enabled and zero error rows, a "no wrong record" message replaces the
      // link.
      if (totalErrorRows == 0) {
        writer.add("<div>");
        writer.add("<br/>");
        writer.add(AdixInfoMessages.get_Import_ImportResult_Message_NoWronglyRecord());
        writer.add("</div>");
      } else {
        writer.add("<div>");
        writer.add("<br/>");
        printTextDownloadWrongDataFileUrl(formHandling);
        writer.add("</div>");
      }
    }

  }

  private void printTextDownloadWrongDataFileUrl(FormHandling formHandling)
          throws AdixException {
    String errorFilePath = AdixDataAccessUtils
            .getInstance().getImportFormHandling(formHandling).getErrorFilePath();
    // Without an error file path or a file name there is nothing to offer, so no link is written.
    if (AddonStringUtils.isEmpty(errorFilePath)) {
      return;
    }

    // configure file name
    String fileName = AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling).getFileName();
    if (AddonStringUtils.isEmpty(fileName)) {
      return;
    }
    // The download name goes through `replaceXlsmToXlsx`, so a macro-enabled name is offered with
    // the .xlsx extension.
    fileName = FileUtils.getInstance().replaceXlsmToXlsx(fileName);    

    // This controller is created only to reach the request's session for the two `DownloadServlet`
    // calls.
    ContentController controller = new ContentController(request, "", AccessMode.DIRECT);
    // register the error file for download
    File errorFile = new File(errorFilePath);
    // The link carries no file parameter; the served file and its name come from these two session
    // entries.
    DownloadServlet.putFileNameInSession(fileName, controller);
    DownloadServlet.putFilePathInSession(errorFile, controller);
    StringBuffer errorFileUrl = new StringBuffer();
    errorFileUrl.append("<a style='color:#DD6161' href='");
    // The URL forwards to the /DownloadServlet resource.
    errorFileUrl.append(this.serviceContext.getURLForForwardingToResource("/DownloadServlet"));
    errorFileUrl.append("'>");
    errorFileUrl.append(AdixInfoMessages.get_Import_ImportResult_Message_Download()
            .formatMessage(serviceContext.getLocale()));
    errorFileUrl.append("</a>");
    // The built anchor is embedded as the argument of the localized download message.
    UserMessageRef downloadErrorFileRef = AdixInfoMessages
            .get_Import_ImportResult_Message_DownloadErrorFile(errorFileUrl.toString());
    writer.add(downloadErrorFileRef);
  }

  public boolean isActivatedByDefault() {
    // `active` starts as false and changes only through `setActive`.
    return this.active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public UserMessage getTitle() {
    return this.title;
  }

  @Override
  public UserMessage getDescription() {
    return this.description;
  }

}
