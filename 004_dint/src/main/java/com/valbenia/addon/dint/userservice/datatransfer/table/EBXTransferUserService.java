/*
 * Declares the user service that runs a data transfer from a selected table, in two registrations:
 * a standard table-view service and one decorated for workflows and perspectives. setupBeanDisplay
 * must run first: it builds the shared step context, the service handler bound to the selected
 * table and session, and the processing step, then registers their value contexts. getDisplaySteps
 * later assembles the ordered option, mapping, processing and result steps from those fields.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

/**
 * User service to run EBX data transfer for a table.
 */
public final class EBXTransferUserService extends TableTransferService
{
 /**
  * Standard table-view registration under the key "EBXTransfer", enabled in every dataspace.
  */
 public final static UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION = UserServiceDeclarationBuilder
   .onTableView("EBXTransfer", EBXTransferUserService::new)
   .withLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Label())
   .withDesc(DintInfoMessages.get_Dint_Service_DataTransfer_Description()).activateForAllDataspaces().build();
 
 /**
  * Second registration, "EBXTransferSingleTable", built by the same constructor but passed through
  * decorateForWorkflowsAndPerspectives with ServiceType.TRANSFER and a template description.
  */
 public final static UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION = decorateForWorkflowsAndPerspectives(UserServiceDeclarationBuilder
   .onTableView("EBXTransferSingleTable", EBXTransferUserService::new)
   .withLabel(DintInfoMessages.get_Dint_Service_Workflow_Transfer_Table_Label())
   .withDesc(DintInfoMessages.get_Dint_Service_DataTransfer_SingleTable_Description()).activateForAllDataspaces(), ServiceType.TRANSFER, DintInfoMessages.get_Dint_Service_Workflow_Transfer_Template_Description()).build();
 
 private EBXTransferServiceHandler serviceHandler;
 private EBXTransferProcessingStep processingStep;
 private TableStepContext stepContext;

 @Override
 protected ServiceKey getServiceKey()
 {
  // Always the key of DECLARATION, including for an instance created through WEB_COMP_DECLARATION.
  return DECLARATION.getServiceKey();
 }
 
 /**
  * Relies on fields set in setupBeanDisplay; option, mapping and result steps are rebuilt on each
  * call, while the processing step is the single instance created during setup.
  */
 @Override 
 protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
  DisplayStep<TableViewEntitySelection> optionStep     = new EBXTransferOptionStep(this.stepContext, this.serviceHandler);
  DisplayStep<TableViewEntitySelection> mappingStep    = new EBXTransferMappingStep(this.stepContext, this.serviceHandler);
  DisplayStep<TableViewEntitySelection> resultStep      = new EBXTransferResultStep(this.serviceHandler);
  
  // List order is the page sequence: options, mapping, processing, result.
  return Arrays.asList(optionStep, mappingStep, processingStep, resultStep);
 }

 @Override
 protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder)
 {
  // Context and handler are created before the processing step because its constructor takes both.
  this.stepContext = new TableStepContext();
  this.serviceHandler = new EBXTransferServiceHandler(setupContext.getEntitySelection().getTable(), setupContext.getSession());
  this.processingStep  = new EBXTransferProcessingStep(stepContext, serviceHandler);
  
  // Service context
  this.processingStep.setupContext(setupContext, contextBuilder);
  EBXTransferOptionConfiguration.getInstance().configOptions(setupContext, contextBuilder);
 }
}
