/*
 * Shows the outcome of a dataset import: one right-hand button restarts the service to import
 * another file, and the left buttons come from the parent. Figures come from the shared
 * ProcessingResultHolder, read as four summary columns (inserted, updated, deleted, skipped) whose
 * values and headings are paired by list position. The error shown is either the holder's own
 * exception message or, unless the step context says table failures are ignored, the fatal message
 * of the first table whose transaction failed. Two HTML writers render an error-only summary tab
 * and the block for a table that had no record to import.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.common.DatasetResultStep;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.form.UIExpandCollapseBlock;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public abstract class ImportDatasetResultStep extends DatasetResultStep {

  private final ProcessingResultHolder resultHolder;
  private final ImportDatasetStepContext stepContext;

  protected ImportDatasetResultStep(ProcessingResultHolder resultHolder,
      ImportDatasetStepContext stepContext) {
    this.resultHolder = resultHolder;
    this.stepContext = stepContext;
  }

  // =========== Global Display =========== //
  @Override
  protected void configButtons(UserServiceDisplayConfigurator config,
      UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    UIButtonSpecNavigation configExportAnotherFileButton = configImportAnotherFileButton(config);
    // Buttons on the right
    config.setRightButtons(new UIButtonSpec[]{configExportAnotherFileButton});
    // Buttons on the left
    config.setLeftButtons(createLeftButtons(config, context));
  }

  // =========== Get dynamic button value =========== //
  private UIButtonSpecNavigation configImportAnotherFileButton(UserServiceDisplayConfigurator config) {
    // The next-style button is wired to onImportAnotherFilePressed, which ignores the context and
    // always asks to start the service over.
    UIButtonSpecNavigation exportAnotherFileButton = config.newNextButton(this::onImportAnotherFilePressed);
    exportAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ImportAnotherFile());
    return exportAnotherFileButton;
  }

  // =========== Event Treatment =========== //
  private UserServiceEventOutcome onImportAnotherFilePressed(UserServiceEventContext context) {
    return DisplayStep.EventOutcome.START_OVER_AGAIN;
  }

  // =========== Summary Format =========== //
  @Override
  protected DataIntegrationExecutionResults getResults() {
    return resultHolder.getResults();
  }

  @Override
  public UserMessage getExceptionMessage() {
    // A processing-level exception message takes priority over any per-table failure.
    UserMessage exceptionMessage = resultHolder.getExceptionMessage();
    if (exceptionMessage != null) {
      return exceptionMessage;
    }
    Iterator<TableMappingResult> iterator = resultHolder.getResults().get();
    while (iterator.hasNext()) {
      // The cast to TableMappingResultImpl is what exposes the transaction-failure flag and fatal
      // message.
      TableMappingResultImpl tableMappingResult = (TableMappingResultImpl) iterator.next();
      // With ignore-table-failure set, the loop never returns and the result is null; otherwise,
      // for tables A (ok), B (failed) and C (failed), B's fatal message is returned and C is never
      // checked.
      if (!stepContext.isIgnoreTableFailure() && tableMappingResult.isTransactionFailure()) {
        return tableMappingResult.getFatalErrorMessage();
      }
    }
    return null;
  }

  @Override
  protected List<Function<TableMappingResult, Integer>> getColumnsValueInSummary() {
    // The order here must match getColumnsNameInSummary: the function at index i fills the column
    // whose heading is at index i.
    List<Function<TableMappingResult, Integer>> columnValue = new ArrayList<>();
    columnValue.add(TableMappingResult::getNumberOfInsertedRecords);//inserted
    columnValue.add(TableMappingResult::getNumberOfUpdatedRecords);//update
    columnValue.add(TableMappingResult::getNumberOfDeletedRecords);//delete
    columnValue.add(TableMappingResult::getNumberOfSkippedRecords);//skipped
    return columnValue;
  }

  @Override
  protected List<UserMessage> getColumnsNameInSummary() {
    // Headings follow the same index order as the value functions, inserted through skipped.
    List<UserMessage> columnName = new ArrayList<>();
    columnName.add(DintInfoMessages.get_Dint_Service_ResultInserted());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultUpdated());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultDeleted());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultSkipped());
    return columnName;
  }

  @Override
  protected File getFileDownloadInvalid() {
    // The cast is needed because only the implementation class holds the file of invalid rows
    // offered for download.
    DataIntegrationExecutionResultsImpl results = (DataIntegrationExecutionResultsImpl) getResults();
    return results.getFileDownloadInvalid();
  }

  //=========== Tab result format =========== //
  @Override
  public void writerTabOnlySummaryError(UserServicePaneWriter writer) {
    // The markup has a tab bar holding only the summary link, then a summary panel shown open with
    // display block, holding one collapsible error block.
    writerHeading(writer); // Title
    writer.add("<div id=\"DintTabResult\">");
    writer.add("<div class=\"tab-links\">");
    writer.add("<div class=\"tab-links-content\">");
    writer.add("<div class=\"tab-links-items\">");
    writer.add("<ul id=\"tab-links-content\" class=\"tab-content\">");
    writerTabLinkSummary(writer);
    writer.add("</ul>");
    writer.add("</div>");
    writer.add("</div>");
    writer.add("<div id=\"tab-content-detail\">");
    writer.add("<div id=\"Summary\" class=\"tabcontent\" style=\"display: block;\">");
    writer.add(
        "<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
    UIExpandCollapseBlock uiExpandCollapseBlock = writer.newExpandCollapseBlock();
    // The label is raw HTML wrapping the rollback failure message, formatted in the writer's
    // locale.
    uiExpandCollapseBlock.setLabel(
        "<span class=\"ebx_Error ebx_IconError\">" + DintErrorMessages.get_Dint_Service_Dataset_Import_Rollback_FailToImport()
            .formatMessage(writer.getLocale())
            + "</span>");
    writer.startExpandCollapseBlock(uiExpandCollapseBlock);
    writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");
    writer.add("<li>");
    writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
    // The body is the same message getExceptionMessage picks, so the holder's exception or the
    // first failed table's message shows here.
    writer.add(getExceptionMessage());
    writer.add("</span>");
    writer.add("</li>");
    writer.add("</ul>");
    writer.endExpandCollapseBlock();
    writer.add("</div>");
    writer.add("</div>");
    writer.add("</div>");
    writer.add("</div>");
  }

  @Override
  protected void writerTabContentTableNoRecord(UserServicePaneWriter writer,
      TableMappingResultImpl tableMappingResult) {
       // Renders the error-styled block used for a table with no record to import; its body is the
       // localized no-record message.
       writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
      // The label text "Error" is fixed in the markup and is not localized, unlike the message in
      // the body.
      writer.startExpandCollapseBlock(UserMessage.createError("<span class=\"ebx_Error ebx_IconError\">Error</span>"), false);
      writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");
      writer.add("<li>");
      writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
      writer.add(DintInfoMessages.get_Dint_Service_Import_Result_NoRecordToImport());
      writer.add("</span>");
      writer.add("</li>");
      writer.add("</ul>");
      writer.endExpandCollapseBlock();
      writer.add("</div>");
  }
}
