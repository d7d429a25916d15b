/*
 * Fills the inherited dataset result page for a transfer with data from the result holder. The
 * summary column labels and value getters are two parallel lists kept in the same order: inserted,
 * updated, deleted, skipped. writerTabOnlySummaryError draws a page with a single Summary tab
 * whose body is a collapsible error block holding the holder's exception message. Tables with no
 * records get a fixed error block instead of figures. The right-hand button restarts the service,
 * while the left-hand buttons come from the base class.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class EBXTransferDatasetResultStep extends DatasetResultStep {

  /**
   * The single source of both the results and the exception message; it is read on every call
   * rather than copied at construction.
   */
  private final ProcessingResultHolder resultHolder;

  public EBXTransferDatasetResultStep(ProcessingResultHolder resultHolder) {
    super();
    this.resultHolder = resultHolder;
  }


  @Override
  protected DataIntegrationExecutionResults getResults() {
    return resultHolder.getResults();
  }

  @Override
  protected List<UserMessage> getColumnsNameInSummary() {

    // Entry i labels column i of getColumnsValueInSummary, so both lists must change together.
    List<UserMessage> columnName = new ArrayList<>();
    columnName.add(DintInfoMessages.get_Dint_Service_ResultInserted());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultUpdated());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultDeleted());
    columnName.add(DintInfoMessages.get_Dint_Service_ResultSkipped());
    return columnName;
  }

  @Override
  protected List<Function<TableMappingResult, Integer>> getColumnsValueInSummary() {
    // Each function reads one count from a table result; a table with 5 inserted, 0 updated, 0
    // deleted and 2 skipped shows 5, 0, 0, 2.
    List<Function<TableMappingResult, Integer>> columnValue = new ArrayList<>();
    columnValue.add(TableMappingResult::getNumberOfInsertedRecords);
    columnValue.add(TableMappingResult::getNumberOfUpdatedRecords);
    columnValue.add(TableMappingResult::getNumberOfDeletedRecords);
    columnValue.add(TableMappingResult::getNumberOfSkippedRecords);

    return columnValue;
  }

  @Override
  protected void configButtons(UserServiceDisplayConfigurator config,
      UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    // Although created as a next button, its handler starts the service over instead of advancing.
    UIButtonSpecNavigation tranferAnotherButton = config.newNextButton(
        this::onImportAnotherFilePressed);
    tranferAnotherButton.setLabel(
        DintInfoMessages.get_Dint_Service_Button_PerformAnotherTransfer());
    config.setRightButtons(new UIButtonSpec[]{tranferAnotherButton});

    // The left-hand buttons are built by the inherited createLeftButtons.
    config.setLeftButtons(createLeftButtons(config, context));
  }

  /**
   * Ignores the context and always asks for the service to start over.
   */
  private UserServiceEventOutcome onImportAnotherFilePressed(UserServiceEventContext context) {
    return DisplayStep.EventOutcome.START_OVER_AGAIN;
  }

  @Override
  public UserMessage getExceptionMessage() {
    return this.resultHolder.getExceptionMessage();
  }

  @Override
  public void writerTabOnlySummaryError(UserServicePaneWriter writer) {
    // Writes the heading, then a tab strip whose only link is the summary.
    this.writerHeading(writer);

    // This outer div stays open until the last closing tag, so the tab strip and the
    // tab-content-detail area both sit inside it: four divs open before the list, three close
    // after it, and the last four closes also end the three opened below.
    writer.add("<div id=\"DintTabResult\">");
    writer.add("<div class=\"tab-links\">");

    writer.add("<div class=\"tab-links-content\">");

    writer.add("<div class=\"tab-links-items\">");
    writer.add("<ul id=\"tab-links-content\" class=\"tab-content\">");

    this.writerTabLinkSummary(writer);
    writer.add("</ul>");
    writer.add("</div>");
    writer.add("</div>");
    writer.add("</div>");
    writer.add("<div id=\"tab-content-detail\">");
    // The Summary panel is set to display block directly because there is no other tab to switch
    // to.
    writer.add("<div id=\"Summary\" class=\"tabcontent\" style=\"display: block;\">");
    writer.add(
        "<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
    UIExpandCollapseBlock uiExpandCollapseBlock = writer.newExpandCollapseBlock();
    // The label is raw HTML: the rollback failure message, formatted in the writer's locale,
    // wrapped in an error icon span.
    uiExpandCollapseBlock.setLabel(
        "<span class=\"ebx_Error ebx_IconError\">" + DintErrorMessages.get_Dint_Service_Dataset_Transfer_Rollback_FailToTransfer()
            .formatMessage(writer.getLocale()) + "</span>");

    writer.startExpandCollapseBlock(uiExpandCollapseBlock);
    writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");
    writer.add("<li>");
    writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
    // The detailed message comes from the holder, as stored by the failed run.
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
    // Uses the same error block markup as the failure summary, but with a fixed "Error" label and
    // the no-record message as its only item.
    writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Error ebx_WorkspaceFormHeaderValidationMessages'>");
    writer.startExpandCollapseBlock(
        UserMessage.createError("<span class=\"ebx_Error ebx_IconError\">Error</span>"), false);
    writer.add("<ul class=\"ebx_Error ebx_ErrorBorder\">");
    writer.add("<li>");
    writer.add("<span class=\"ebx_WorkspaceFormHeaderValidationMessageItem\">");
    writer.add(DintInfoMessages.get_Dint_Service_Transfer_Result_NoRecordToTransfer());
    writer.add("</span>");
    writer.add("</li>");
    writer.add("</ul>");
    writer.endExpandCollapseBlock();
    writer.add("</div>");
  }

  @Override
  protected String getTableLabelTabContentSummaryTable(TableMappingResultImpl tableMappingResult) {
    // Builds "source to target" from the two table labels, for example "Customers to Clients"; the
    // " to " is a literal and is not localized.
    String tableSourceLabel = tableMappingResult.getSourceTable().getLabel();
    String targetTableLabel = tableMappingResult.getTargetTable().getLabel();
    StringBuilder label = new StringBuilder(tableSourceLabel);
    label.append(" to ");
    label.append(targetTableLabel);

    return label.toString();
  }

}
