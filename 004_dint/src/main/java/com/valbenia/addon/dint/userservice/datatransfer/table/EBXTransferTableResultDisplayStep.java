/*
 * Shows the last step of a table-to-table data transfer: a bold result header, then either a
 * message or the result figures. setupDisplay wires two navigation buttons and hands content
 * rendering to writeContent. The "view result" button opens the default service on the target
 * table, which is resolved from the service's value context when no table was passed in. The
 * constructor's target table, error message and execution results decide which branch writeContent
 * takes, so these three values drive the whole page.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.Collections;
import java.util.List;

public class EBXTransferTableResultDisplayStep extends ImportTableResultDisplayStep
{
 /**
  * Target table of the transfer; may be null, and writeContent and onViewResultPressed each handle
  * that case separately.
  */
 private AdaptationTable ebxTargetTable;

 public EBXTransferTableResultDisplayStep(
   DataIntegrationExecutionResults result,
   UserMessage errorMessage,
   AdaptationTable ebxTargetTable)
 {
  super(result, errorMessage);
  this.ebxTargetTable = ebxTargetTable;
 }

 @Override
 public void setupDisplay(
   UserServiceSetupDisplayContext<TableViewEntitySelection> context,
   UserServiceDisplayConfigurator config)
 {
  config.setURLForContextualHelp(LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config, context.getSession()));
  // left buttons
  config.setLeftButtons(createLeftButtons(config, context));
  // right buttons
  config.setRightButtons(new UIButtonSpec[] {
    createViewResultButton(config),
    createRightButton(config)
  });
  config.setContent(this::writeContent);
 }

 /**
  * Reuses the parent's right-button slot but relabels it for another transfer, while keeping the
  * onImportAnotherFilePressed handler.
  */
 @Override
 protected UIButtonSpecNavigation createRightButton(UserServiceDisplayConfigurator config)
 {
  UIButtonSpecNavigation importAnotherFileButton = config.newNextButton(this::onImportAnotherFilePressed);
  importAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_PerformAnotherTransfer());
  return importAnotherFileButton;
 }

 private UIButtonSpecNavigation createViewResultButton(UserServiceDisplayConfigurator config)
 {
  UIButtonSpecNavigation importAnotherFileButton = config.newNextButton(this::onViewResultPressed);
  importAnotherFileButton.setLabel(DintInfoMessages.get_Dint_Service_Button_ViewResult());
  return importAnotherFileButton;
 }

 /**
  * When no table was given to the constructor, the target is rebuilt from three strings stored
  * under TRANSFER_DATA_OBJECTKEY: dataspace, then dataset within it, then the table path parsed
  * inside that dataset.
  */
 protected UserServiceEventOutcome onViewResultPressed(UserServiceEventContext context)
 {
  AdaptationTable targetTable = ebxTargetTable;
  
  if (targetTable == null) {
   String dataspace   = (String) context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY).getValue(UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH);
   String datasetName = (String) context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY).getValue(UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH);
   String table       = (String) context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY).getValue(UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH);
   Adaptation dataset = EBXContainerReader.getDatasetInDataspace(EBXContainerReader.getDataspace(dataspace), datasetName);
   targetTable = dataset.getTable(Path.parse(table));
  }
  
  // Hands control to the platform's default service on the resolved table, so the user leaves this
  // service and sees the target records.
  return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, targetTable);
 }
 
 private void showFailImportTableMessage(UserServicePaneWriter writer)
 {
  List<String> attributes = Collections.singletonList("color:red");
  writer.add("<div>");
  writer.add("<span " + UserServiceUtil.getStyles(attributes) + ">");
  // tableLabel is inherited from ImportTableResultDisplayStep; the target label is read in the
  // writer's session, so callers must ensure ebxTargetTable is non-null, as writeContent does
  // before calling here.
  writer.add(DintErrorMessages.get_Dint_Service_Transfer_Result_FailedTransfer(tableLabel, ebxTargetTable.getTableNode().getLabel(writer.getSession())));
  writer.add("</span>");
  writer.add("</div>");
 }
 
 private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer)
 {
  writer.add("<div style=\"padding-bottom: 16px; font-weight: bold;\" >");
  writer.add(DintInfoMessages.get_Dint_Service_ResultHeader().formatMessage(writer.getLocale()));
  writer.add("</div>");
  
  // Checked first because showFailImportTableMessage dereferences the target table; a missing
  // target is reported with the same text as an empty transfer.
  if(ebxTargetTable == null)
  {
   showErrorMessage(writer, DintInfoMessages.get_Dint_Service_Transfer_Result_NoRecordToTransfer());
   return;
  }
  
  // A non-null error message takes precedence over the results, so no figures are shown for a
  // failed transfer.
  if(errorMessage != null)
  {
   showFailImportTableMessage(writer);
   return;
  }
  
  if(checkNoRecordToImport(result))
  {
   showErrorMessage(writer, DintInfoMessages.get_Dint_Service_Transfer_Result_NoRecordToTransfer());
  }
  else
  {
   showResultIndicator(writer, tableLabel, result);
   showResultDetail(writer, result);
  }
 }
}
