/*
 * Renders the page shown after a transfer run, using the ImportProgressInformation cached under
 * the session's TRANSFER_DATA key. printBody checks that the cached entry, its spec, its result
 * and its target dataset are all present. It then fills the form's bottom bar through
 * printFormFooterComponent and writes the body through printFormContent. The body holds, in order,
 * a cancel notice or the error and warning messages, a record total or a failure notice, and one
 * result line per table pair. The cache entry is removed in the finally block, even when rendering
 * returns early or throws.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The class responsible for the result after running the Transfer Data process.
 */
public final class TransferResultUI extends DEXBaseUI<TransferContextState> {

  public TransferResultUI(TransferContextState contextState) {
    super(contextState);
  }

  /**
   * Generates the content of UI Transfer Result
   *
   * @param request HTTP request
   * @throws DataExchangeException
   */
  @Override
  public void printBody(HttpServletRequest request) throws DataExchangeException {
    ImportProgressInformation progressInfo;
    // The key is built before the try block so that the finally block can remove the same entry.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(),
        ProgressType.TRANSFER_DATA);
    try {

      progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
      // Any missing piece ends rendering with an empty body, and the finally block still removes
      // the entry.
      if (progressInfo == null || progressInfo.getDataExchangeSpec() == null || progressInfo.getResult() == null) {
        return;
      }

      DataExchangeSpec transferSpec = progressInfo.getDataExchangeSpec();

      // The target dataset is needed for the view-result link and the target-table links, so
      // without it nothing is rendered.
      if (transferSpec.getConfigurationSpec() == null
          || ((TransferConfigurationSpec) transferSpec.getConfigurationSpec()).getTargetDataset() == null) {
        return;
      }

      TransferConfigurationSpec configurationSpec = (TransferConfigurationSpec) transferSpec.getConfigurationSpec();
      Adaptation targetDataset = configurationSpec.getTargetDataset();

      UIFormSpec formSpec = new UIFormSpec();
      // Lost-modification detection is turned off because the form only holds navigation buttons
      // and read-only output.
      formSpec.setDetectionOfLostModificationDisabled(true);
      // The bottom bar is set on formSpec before printFormContent passes formSpec to startForm.
      this.printFormFooterComponent(formSpec, targetDataset, transferSpec.getApplicationMapping());

      // The configuration's current dataset serves as the source dataset when building the
      // source-table links.
      this.printFormContent(getServiceContext().getUIComponentWriter(), formSpec, progressInfo,
          configurationSpec.getCurrentDataset(), targetDataset);

    } finally {
      ProgressInformationCache.getInstance().remove(key);
    }
  }

  /**
   * Puts a close button in the back slot of the bottom bar and a view-result button and a
   * perform-another-transfer button in the forward slots.
   */
  private void printFormFooterComponent(UIFormSpec formSpec, Adaptation targetDataset, ApplicationMapping appMapping) throws DataExchangeException {

    formSpec.addActionBackInBottomBar(printCloseButton());

    // Transfer action JS
    String command = "window.location.href='" + this.getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.TRANSFER_DATA.getValue())) + "'";

    // This button sends the browser back to the TRANSFER_DATA action, which starts a new transfer.
    UIButtonSpecJSAction transferButton =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Tooltip_PerformAnotherTransfer(),
            command);
    transferButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_PerformAnotherTransfer());
    transferButton.setRelief(UIButtonRelief.EMBOSSED);

    // By default, view-result opens the whole target dataset.
    String targetLink = this.getServiceContext().getURLForSelection(targetDataset);

    // on table and table selection context
    if (this.getServiceContext().isCalledOnTable() || this.getServiceContext().isCalledOnTableSelection()) {
      // When the service was launched on a table or a table selection, the link opens the target
      // table of the first table mapping. If the mapping has no table mappings, next() throws
      // NoSuchElementException.
      TableMapping tableMapping = (TableMapping) appMapping.getTableMappings().iterator().next();
      targetLink = this.getServiceContext().getURLForSelection(targetDataset,
          ((EBXTable) tableMapping.getTargetTable()).getTableNode().getPathInAdaptation());
    }

    command = "window.location.href='" + targetLink + "'";
    UIButtonSpecJSAction viewResultButton =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(),
            command);
    viewResultButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
    viewResultButton.setRelief(UIButtonRelief.EMBOSSED);

    formSpec.addActionForwardInBottomBar(viewResultButton);
    formSpec.addActionForwardInBottomBar(transferButton, true);

  }

  /**
   * Opens the form and writes the title inside an outer div. The finally block closes that div and
   * ends the form, so the early returns for a cancelled run or for all-invalid records still
   * produce closed markup.
   */
  private void printFormContent(UIServiceComponentWriter writer, UIFormSpec formSpec,
      ImportProgressInformation progressInfo, Adaptation sourceDataset, Adaptation targetDataset)
      throws DataExchangeException {
    try {
      writer.startForm(formSpec);
      CommonMappingUIHelper.INSTANCE.printTitle(writer,
          DataExchangeInfoMessages.get_Ui_Title_TransferResult(),
          "", true);

      writer.add("<div>");
      // A cancelled run shows only the stop notice, with no errors, warnings, totals or table
      // lines.
      if (progressInfo.isCancel()) {
        writer.add("<div class='ebx_Error' style='margin-left:2px'>");
        writer.add(DataExchangeErrorMessages.get_TransferData_Message_UserStoppedTransferDataProcess());
        writer.add("</div>");
        return;
      }

      // Error messages from the result are printed before the warnings.
      DEXUIHelper.getInstance().printErrorMessageResults(progressInfo, this.getServiceContext(), progressInfo.getResult());

      DataExchangeSpec dataExchangeSpec = progressInfo.getDataExchangeSpec();
      DataExchangeResult dataExchangeResult = progressInfo.getResult();

      DEXUIHelper.getInstance().printWarningMessages(writer, dataExchangeResult.getWarningMessages(), dataExchangeResult.getResults());
      // The total picks the branch below: a positive count prints the summary, while zero prints a
      // failure or no-record notice.
      int totalOfRecords = this.getTotalProcessedRecords(dataExchangeResult.getResults());

      if (totalOfRecords > 0) {

        // The all-invalid check applies only when the import mode is REPLACE_ALL_CONTENT.
        boolean isReplaceAllContentMode = ((TransferConfigurationSpec) dataExchangeSpec.getConfigurationSpec()).getImportMode()
            .equals(ImportMode.REPLACE_ALL_CONTENT);

        // Add error message if all imported records are invalid
        if (isReplaceAllContentMode
            && AdministrationItemUtils.allImportedRecordsIsInvalid(dataExchangeResult)) {
          writer.add("<div class='ebx_Error' style='margin-left:2px'>");
          writer.add(DataExchangeErrorMessages.get_TransferData_AllRecordsCannotBeTransferred());
          writer.add("</div>");
          // Returning here skips the record total and the per-table lines.
          return;
        }
        writer.add("<div style='font-weight: bold'>");
        writer.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
        writer.add(" ");
        writer.add(totalOfRecords);
        writer.add("</div>");

      } else {

        ApplicationMapping applicationMapping = progressInfo.getApplicationMapping();
        // The target is named by the application's universal name when there is one, otherwise by
        // the dataset label in the session locale.
        String targetApplicationName = (applicationMapping != null && applicationMapping.getTargetApplication() != null)
            ? applicationMapping.getTargetApplication().getUniversalName()
            : targetDataset.getLabelOrName(getServiceContext().getLocale());

        writer.add("<div class='ebx_Error' style='margin-left:2px'>");

        // A failed run names the target application; a run that did not fail but processed zero
        // records gets the generic no-record message.
        if (progressInfo.hasFailed()) {
          writer.addSafeInnerHTML(
              DataExchangeInfoMessages.get_Ui_Message_TransferData_FailToTransferDataToApplication(targetApplicationName));

        } else {
          writer.add(DataExchangeErrorMessages.get_TransferData_NoRecord());

        }
        writer.add("</div>");
      }

      writer.add("<br/>");

      Iterator<? extends Result> iterator = dataExchangeResult.getResults();
      while (iterator.hasNext()) {
        Result result = iterator.next();
        // Entries that are null or lack a source or target table are skipped without output.
        if (result != null && result.getSourceTable() != null && result.getTargetTable() != null) {

          AdaptationTable sourceTable = ((EBXTable) result.getSourceTable()).getAdaptationTable();

          StringBuilder sourceTableLink = new StringBuilder();
          // This builds an anchor to the source table inside the source dataset. Its text is the
          // table node's label in the session locale, passed through formatToSafeHtml.
          sourceTableLink.append(" <a class='")
              .append("tableHyperlink")
              .append("' href=")
              .append(this.getServiceContext().getURLForSelection(sourceDataset, sourceTable.getTablePath()))
              .append(">")
              .append(AddonStringUtils.formatToSafeHtml(
                  sourceTable.getTableNode().getLabel(getServiceContext().getLocale())))
              .append("</a>");

          AdaptationTable targetTable = ((EBXTable) result.getTargetTable()).getAdaptationTable();

          StringBuilder targetTableLink = new StringBuilder();
          // This anchor points at the matching table in the target dataset.
          targetTableLink.append(" <a class='")
              .append("tableHyperlink")
              .append("' href=")
              .append(this.getServiceContext().getURLForSelection(targetDataset, targetTable.getTablePath()))
              .append(">")
              .append(AddonStringUtils.formatToSafeHtml(
                  targetTable.getTableNode().getLabel(getServiceContext().getLocale())))
              .append("</a>");

          // Print table import result

          DEXUIHelper.getInstance().printTableImportResult(writer, (ImportResultImpl) result,
              DataExchangeInfoMessages
                  .get_Transfer_TransferResult_Message_TransferResultTableLink(sourceTableLink,
                      targetTableLink)
                  .formatMessage(getServiceContext().getLocale()),
              DataExchangeInfoMessages.get_Ui_Message_Import_FailToTransferDataToTable(), false);

        }
      }

    } catch (Exception ex) {
      // Any exception is passed to processDEXExceptionBeforeEndingComponent, and the finally block
      // still closes the div and the form.
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    } finally {
      writer.add("</div>");
      writer.endForm();
    }
  }
}
