/*
 * Shows the outcome of an SQL import. On success it shows the error messages of the first result
 * entry, then a result table display. On failure it adds the error message to the context and
 * shows a generic table result display that carries only that message and the handler's table
 * label.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class ImportSQLResultStep extends AbstractResultStep {
    ImportSQLResultStep(ImportSQLServiceHandler serviceHandler) {
        super(serviceHandler);
    }

    @Override
    protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, DataIntegrationExecutionResults result) {
        // Only the first entry from the result's iterator is passed to showErrorMessage.
        showErrorMessage(result.get().next(), context);
        // A null message argument means the display is built from the results alone.
        ImportSQLTableResultDisplayStep resultDisplayStep = new ImportSQLTableResultDisplayStep(result, null);
        resultDisplayStep.setupDisplay(context, config);
    }

    @Override
    protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config, UserMessage errorMessage) {
        context.addMessage(errorMessage);
        // Built with no results, only the error message, so the table label is set explicitly
        // below.
        ImportTableResultDisplayStep resultDisplayStep = new ImportTableResultDisplayStep(null, errorMessage);
        resultDisplayStep.setTableLabel(getServiceHandler().getTableLabel());
        resultDisplayStep.setupDisplay(context, config);
    }
}
