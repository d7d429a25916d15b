package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

/**
 * Shows the outcome of a CSV import after processing, with one path for returned results and one
 * for a failure message.
 */
public class ImportCSVResultStep extends AbstractResultStep
{
    public ImportCSVResultStep(ImportCSVServiceHandler serviceHandler)
    {
        super(serviceHandler);
    }

    @Override
    protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, DataIntegrationExecutionResults executionResults)
    {
        // Takes only the first result from the returned collection to show its error message; the
        // display step below still receives every result.
        TableMappingResult result = executionResults.get().next();
        showErrorMessage(result, context);
        new ImportCSVTableResultDisplayStep(executionResults, null).setupDisplay(context, config);
    }

    @Override
    protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, UserMessage errorMessage)
    {
        context.addMessage(errorMessage);
        // Built with no results, so it shows only the error message and the table label set next.
        ImportTableResultDisplayStep resultDisplayStep = new ImportTableResultDisplayStep(null, errorMessage);
        resultDisplayStep.setTableLabel(getServiceHandler().getTableLabel());
        resultDisplayStep.setupDisplay(context, config);
    }
}
