/*
 * Base for the screen shown after an import finishes. initialize copies the import type, dataset,
 * form handling and mapping from a progress-information object into this screen, and records
 * whether the run was cancelled or failed. checkRequest then requires the mapping, form handling
 * and import type that initialize sets. printTableResult writes a per-table summary or failure
 * notice, and may add a link to a rejected-rows file that DownloadServlet serves through session
 * attributes. The two printErrorMessage overloads push error messages into the service context.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixImportResultBean;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.DownloadServlet;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public abstract class CommonResultUI extends CommonUI
{
    /**
     * Target of the generated close function: it is written unescaped into the JavaScript, so a
     * subclass has to assign it before printJSBackScreen runs.
     */
    protected String closeURL;
    /**
     * Starts true. initialize clears it only when the import reports failure, form handling is
     * present, and neither only-good-record nor sequence import is enabled.
     */
    private boolean importSuccess = true;
    /**
     * Set by initialize when the progress information reports a cancel; printTableResult then
     * prints only the stopped-by-user message for each table.
     */
    private boolean canceled = false;
    /**
     * Dataset taken from the import spec. When it is non-null, the failure notice links the table
     * label to its selection URL; otherwise the label is printed as plain escaped text.
     */
    protected Adaptation adaptation;

    public CommonResultUI(
        AdixImportContextState contextState)
    {
        super(contextState);
    }

    protected boolean isImportSuccess()
    {
        return importSuccess;
    }

    protected boolean isCanceled()
    {
        return canceled;
    }

    /**
     * The session check comes first: a missing mapping or form handling means invalid session, and
     * only then does a missing import type mean invalid action.
     */
    @Override
    protected void checkRequest(
        HttpServletRequest request) throws AdixException
    {
        //Check null
        if (getMapping() == null || getFormHandling() == null)
        {
            throw new AdixException(AdixErrorMessages.get_InvalidSession());
        }
        else
        {
            //Check request event is Action
            if (contextState.getImportType() == null)
            {
                throw new AdixException(AdixErrorMessages.get_InvalidAction());
            }
        }
    }

    /**
     * CSV imports get the CSV reference page and every other import type gets the Excel page. This
     * dereferences the import type without a null check, which is the condition checkRequest
     * enforces.
     */
    @Override
    protected final void setLinkHelp(
        HttpServletRequest request,
        UIServiceComponentWriter writer)
    {
        if (contextState.getImportType().isCSV())
        {
            contextState.getServiceContext().setContextSensitiveHelpURL(
                LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_CSV.getURL(contextState.getServiceContext()));
        }
        else
        {
            contextState.getServiceContext().setContextSensitiveHelpURL(
                LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL.getURL(contextState.getServiceContext()));
        }
    }

    @Override
    protected UserMessage setTitle()
    {
        return AdixInfoMessages.get_Import_Multiple_Label_Title_Result();
    }

    @Override
    protected final void printJSBackScreen(
        HttpServletRequest request,
        UIServiceComponentWriter writer)
    {
        // Emits ebx_addon_DEX_doClose(), which points the page's first form at closeURL and
        // submits it.
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_doClose()");
        writer.addJS("{");
        writer.addJS("var frm = document.forms[0];");
        writer.addJS("frm.action ='");
        writer.addJS(this.closeURL);
        writer.addJS("';");
        writer.addJS("frm.submit();");
        writer.addJS("}");
    }

    /**
     * Styles the table_result container that printTableResult wraps each non-cancelled, non-empty
     * result in.
     */
    protected final void printCSSResultUI(
        UIServiceComponentWriter writer)
    {
        writer.add("<style type='text/css'>");
        writer.add(".table_result .headline { margin-left: 5px; line-height: 2em;}");
        writer.add(".table_result ul {margin:0 auto; line-height: 1.5em; }");
        writer.add("</style>");
    }

    /**
     * Print mapping result.
     * 
     * @throws AdixException
     */
    protected final void printTableResult(
        HttpServletRequest request,
        UIServiceComponentWriter writer,
        MappingTable mapTable) throws AdixException
    {

        AdixImportResultBean importResult = mapTable.getImportResult();
        String label = mapTable.getNodeTable().getLabel(this.getLocale());
        // Cancel takes precedence over any result: the message is written without the table_result
        // div, and the method returns before reading the import result.
        if (isCanceled())
        {
            writer.add("<span class = 'ebx_Error'>");
            writer.add(AdixErrorMessages.get_Import_Message_UserStoppedImportProcess());
            writer.add("</span>");
            return;
        }

        if (importResult == null)
        {
            return;
        }

        // The rejected-rows download is offered only when the reject-file option is on and the
        // import is not the Excel multiple-tables kind.
        boolean isPrinted = AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
            .isRejectFile()
            && !contextState.getImportType().isExcelForMultipleTables();

        writer.add("<div class='table_result'>");
        // Counts every entry still in the mapping-row map. The MappingTable overload of
        // printErrorMessage removes valid rows from that same map, so calling it first changes
        // this count.
        int totalErrorRow = mapTable.getMappingRow().size();
        // Under sequence import without only-good-record, a single error row is enough to report
        // the table as failed.
        boolean hasError = !(AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
            .isImportOnlyGoodRecord())
            && AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).isImportSequence()
            && !mapTable.getMappingRow().isEmpty();
        // Failure also follows when every row erred. For example, 10 total rows with 10 error rows
        // fails, while 10 with 3 falls through to the hasError test.
        boolean fail = !(isImportSuccess())
            || (importResult.getTotalRow() == totalErrorRow || importResult.getTotalRow() == importResult
                .getTotalErrorRow());
        if (!hasError && !fail)
        {
            // Success path: row statistics first, then the optional download text.
            CommonMappingUIHelper.INSTANCE.printRowTableResult(writer, importResult);
            printTextDownloadWrongDataFile(request, writer, totalErrorRow, isPrinted);
        }
        else
        {
            writer.add("<span class = 'ebx_Error'>");
            writer.add(AdixInfoMessages.get_Import_ImportSimulation_Label_FailToImportDataToTable());
            if (adaptation == null)
            {
                writer.add(" ");
                writer.addSafeInnerHTML(label);
            }
            else
            {
                try
                {
                    writer.add(" <a href='");
                    writer.add(contextState.getServiceContext().getURLForSelection(adaptation,
                        mapTable.getNodeTable().getTableNode().getPathInAdaptation()));
                    writer.add("'>");
                    writer.addSafeInnerHTML(label);
                    writer.add("</a>.");
                }
                catch (IllegalArgumentException ex)
                {
                    // Both catch blocks log only at debug level; the enclosing span is still
                    // closed and the download text still printed.
                    if (AdixLogger.getLoggingCategory().isDebug())
                    {
                        AdixLogger.getLoggingCategory().debug(
                            AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
                catch (Exception ex)
                {
                    if (AdixLogger.getLoggingCategory().isDebug())
                    {
                        AdixLogger.getLoggingCategory().debug(
                            AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
            }

            writer.add("</span>");
            printTextDownloadWrongDataFile(request, writer, totalErrorRow, isPrinted);
        }

        writer.add("</div>");
    }

    /**
     * Writes nothing when isPrinted is false. With zero error rows it shows a no-wrong-record
     * message; otherwise it shows the download link.
     */
    private void printTextDownloadWrongDataFile(
        HttpServletRequest request,
        UIServiceComponentWriter writer,
        int totalErrorRows,
        boolean isPrinted) throws AdixException
    {
        if (isPrinted)
        {
            if (totalErrorRows == 0)
            {
                writer.add("<div>");
                writer.add("<br/>");
                writer.add(AdixInfoMessages.get_Import_ImportResult_Message_NoWronglyRecord());
                writer.add("</div>");
            }
            else
            {
                writer.add("<div>");
                writer.add("<br/>");
                printTextDownloadWrongDataFileUrl(request, writer);
                writer.add("</div>");
            }
        }
    }

    protected final void printErrorMessage(
        UserMessageList userMessages) throws AdixException
    {
        // A cancelled run adds no messages at all, not even the one held in the session.
        AbstractProgressInformation progressInformation = contextState.getProgressInformation();
        if (progressInformation != null && progressInformation.isCancel())
        {
            return;
        }

        Iterator<UserMessage> iteratorErrMess = userMessages.getUserMessages();
        UserMessage message;
        while (iteratorErrMess.hasNext())
        {
            message = iteratorErrMess.next();
            // Each message object is mutated to ERROR severity before being added, whatever
            // severity it had.
            message.setSeverity(Severity.ERROR);
            contextState.getServiceContext().addMessage(message);
        }

        // A single error message can also be parked in the session. It is shown once and then
        // cleared so later pages do not repeat it.
        AdixSessionManager adixSessionManager = AdixSessionManager.initInSession(contextState.getServiceContext()
            .getSession());
        try
        {
            if (adixSessionManager.getErrorMessage() != null)
            {
                contextState.getServiceContext().addMessage(adixSessionManager.getErrorMessage());
                adixSessionManager.setErrorMessage(null);
            }
        }
        finally
        {
            // The finally block releases the session even if adding the message throws.
            adixSessionManager.releaseSession("error");
        }
    }

    /**
     * Print error message
     *
     * @param mapTable Mapping table
     * @param count Number of messages already printed
     * @return Number of message
     * @throws AdixException Exception
     */
    protected final int printErrorMessage(
        MappingTable mapTable,
        int count) throws AdixException
    {
        // Counting starts from the caller's running total, so the 100-message cap applies across
        // several tables when the previous return value is passed back in.
        int messages = count;

        Map<Integer, RowData> errorRows = mapTable.getMappingRow();
        Iterator<Map.Entry<Integer, RowData>> entries = errorRows.entrySet().iterator();

        boolean importOnlyGoodRecord = AdixDataAccessUtils.getInstance()
            .getImportFormHandling(this.getFormHandling()).isImportOnlyGoodRecord();
        
        while (entries.hasNext())
        {
            Map.Entry<Integer, RowData> entry = entries.next();
            RowData rowData = entry.getValue();
            if (rowData == null)
            {
                continue;
            }

            // Valid rows and rows without a message are removed from the table's own map through
            // the iterator, which is a side effect on mapTable.
            if (rowData.isRowValid() || rowData.getErrorMessage() == null)
            {
                entries.remove();
                continue;
            }

            // The cap check comes before adding. With count 99, the first error row is added as
            // message 100, and the next raises the counter to 101 and breaks without adding.
            messages++;
            if (messages > 100)
            {
                break;
            }

            this.contextState.getServiceContext().addMessage(rowData.getErrorMessage());

            // Without only-good-record, at most one row message is added per call.
            if (!importOnlyGoodRecord)
            {
                break;
            }
        }

        // Returns 0, not count, when nothing was added. For example, count 5 with no error rows
        // gives 0, and one error row gives 6.
        return messages == count ? 0 : messages;
    }

    /**
     * Add message : [Download error file]
     * 
     * @param request HttpServletRequest
     * @param writer UIServiceComponentWriter
     * @throws AdixException
     */
    private void printTextDownloadWrongDataFileUrl(
        HttpServletRequest request,
        UIServiceComponentWriter writer) throws AdixException
    {
        // The controller is used only to store the download name and file path in the session,
        // where DownloadServlet reads them.
        ContentController controller = new ContentController(request, "", AccessMode.DIRECT);

        //Compute file name origin
        String fileName = AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
            .getFileName();

        // The name offered to the browser passes through FileUtils.replaceXlsmToXlsx before it is
        // stored.
        fileName = FileUtils.getInstance().replaceXlsmToXlsx(fileName);

        //Compute error file path
        String errorFilePath = AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
            .getErrorFilePath();

        File errorFile = new File(errorFilePath);

        DownloadServlet.putFileNameInSession(fileName, controller);
        DownloadServlet.putFilePathInSession(errorFile, controller);

        // The anchor markup is built with the localized Download label and a URL forwarding to
        // /DownloadServlet. It is then embedded as the argument of the download-error-file
        // message, which is what the writer outputs.
        StringBuffer errorFileUrl = new StringBuffer();
        errorFileUrl.append("<a style='color:#DD6161' href='");
        errorFileUrl.append(contextState.getServiceContext().getURLForForwardingToResource("/DownloadServlet"));
        errorFileUrl.append("'>");
        errorFileUrl.append(AdixInfoMessages.get_Import_ImportResult_Message_Download().formatMessage(
            this.getLocale()));
        errorFileUrl.append("</a>");

        UserMessageRef downloadErrorFileRef = AdixInfoMessages.get_Import_ImportResult_Message_DownloadErrorFile(errorFileUrl.toString());

        writer.add(downloadErrorFileRef);
    }

    /**
     * Initialize function
     * 
     * @param progressInformation Progress information data
     * @throws AdixException
     */
    public void initialize(
        AbstractProgressInformation progressInformation) throws AdixException
    {
        //check if cancel button is clicked
        if (progressInformation.isCancel())
        {
            // The cancel flag is only ever set here, never reset, so a later non-cancelled call
            // keeps it true.
            canceled = true;
        }
        // Errors gathered during the run are copied to the service context with their severity
        // unchanged, unlike printErrorMessage, which forces ERROR.
        UserMessageList errorMessages = progressInformation.getProgressInfoSpec().getErrorMessages();
        if (errorMessages != null)
        {
            Iterator<UserMessage> iterator = errorMessages.getUserMessages();
            while (iterator.hasNext())
            {
                contextState.getServiceContext().addMessage(iterator.next());
            }
        }

        // The spec is cast to ImportProgressInformationSpec here and below, so any other spec type
        // fails with a ClassCastException.
        contextState.setImportType(((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec())
            .getImportType());
        this.adaptation = ((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec())
            .getDataset();
        // These two setters supply the form handling and mapping that checkRequest later requires.
        this.setFormHandling(progressInformation.getProgressInfoSpec().getFormHandling());
        this.setMapping(progressInformation.getProgressInfoSpec().getMapping());

        //a failed import counts as unsuccessful unless only-good-record or sequence import is enabled
        if (((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).isImportFail())
        {
            // Without form handling, the fail flag is ignored and the import stays marked
            // successful.
            if (this.getFormHandling() != null)
            {
                if (!(AdixDataAccessUtils.getInstance()
                    .getImportFormHandling(this.getFormHandling()).isImportOnlyGoodRecord())
                    && !AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling())
                        .isImportSequence())
                {
                    importSuccess = false;
                }
            }
        }
    }    
}
