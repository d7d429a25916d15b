/*
 * Shows the result of the export. It first reports messages for the result entry, then shows a
 * screen that offers the file written by the processing step under the file name chosen in the
 * options. If the run failed with an exception, the error message is added and the export error
 * screen is shown instead.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.addon.dint.userservice.TableExportStepContext;
import com.valbenia.addon.dint.userservice.display.step.result.ExportTableErrorDisplayStep;
import com.valbenia.addon.dint.userservice.display.step.result.ExportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;

public class ExportCSVResultStep extends AbstractResultStep {

    private final TableExportStepContext stepContext;

    public ExportCSVResultStep(ExportCSVServiceHandler serviceHanlder, TableExportStepContext stepContext) {
        super(serviceHanlder);
        this.stepContext = stepContext;
    }

    @Override
    protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, DataIntegrationExecutionResults result) {
        // Only the element returned by next() on result.get() is passed on, both for the messages
        // here and for the result screen below.
        showErrorMessage(result.get().next(), context);

        ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);

        // ExportCSVProcessingStep set this file after the handler ran. Both steps share the same
        // TableExportStepContext instance.
        File exportFile = this.stepContext.getFile();

        // The file name comes from the options rather than from the File, so the download name
        // follows what the user typed.
        String fileName = option.getFileNameOption();

        new ExportTableResultDisplayStep(exportFile, fileName, result.get().next(), context, config)
                .setupDisplay(context, config);
    }

    @Override
    protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, UserMessage errorMessage) {
        // The message is added before the error display is set up, so that screen shows it.
        context.addMessage(errorMessage);
        ExportTableErrorDisplayStep.getInstance().setupDisplay(context, config);
    }

}
