/*
 * Presents the outcome of an Excel table export. On success it reports any error message found in
 * the execution result. It then hands the handler's export file and the user's chosen file name to
 * a result display step. On an exception it adds the message to the context and shows the shared
 * error display step instead.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.addon.dint.userservice.display.step.result.ExportTableErrorDisplayStep;
import com.valbenia.addon.dint.userservice.display.step.result.ExportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;

public class ExportExcelResultStep extends AbstractResultStep {

  public ExportExcelResultStep(ExportExcelServiceHandler serviceHandler) {
    super(serviceHandler);
  }

  @Override
  protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
      UserServiceDisplayConfigurator aConfig, DataIntegrationExecutionResults aResult) {
    // Error messages are added to the context before the result display step is set up.
    showErrorMessage(aResult.get().next(), aContext);
    // The constructor accepts only an ExportExcelServiceHandler and passes it to the superclass,
    // so this downcast matches the handler given at construction.
    ExportExcelServiceHandler serviceHandler = (ExportExcelServiceHandler) this.getServiceHandler();
    final File exportFile = serviceHandler.getExportFile();
    // The name comes from the option the user filled in for this context. The file itself is the
    // handler's temporary file, whose own name is generated.
    final String fileName = serviceHandler.getOption(aContext).getFileName();
    new ExportTableResultDisplayStep(exportFile, fileName, aResult.get().next(), aContext,
        aConfig).setupDisplay(aContext, aConfig);
  }

  @Override
  protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext,
      UserServiceDisplayConfigurator aConfig, UserMessage aError) {
    // The message is added before the error step is set up, so it is already in the context when
    // that step displays.
    aContext.addMessage(aError);
    ExportTableErrorDisplayStep.getInstance().setupDisplay(aContext, aConfig);
  }

}
