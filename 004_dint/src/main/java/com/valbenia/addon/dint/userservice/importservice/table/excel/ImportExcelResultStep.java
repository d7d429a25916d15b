/*
 * Shows the outcome of an Excel import: for a finished run, the first result's errors and the
 * results table; for a failed run, the error message and an empty result view labelled with the
 * target table. The handler passed in is held by the superclass and used here for the table label.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.addon.dint.userservice.importservice.table.ImportTableResultDisplayStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class ImportExcelResultStep extends AbstractResultStep
{

	ImportExcelResultStep(ImportExcelServiceHandler serviceHandler)
	{
		super(serviceHandler);
	}

	@Override
	protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
		UserServiceDisplayConfigurator config,
		DataIntegrationExecutionResults executionResults)
	{
		// Only the first entry of the results iterator is checked for errors, so at least one
		// result must exist or next() fails.
		showErrorMessage(executionResults.get().next(), context);
		new ImportExcelTableResultDisplayStep(executionResults,null).setupDisplay(context, config);

	}

	@Override
	protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
		UserServiceDisplayConfigurator config,
		UserMessage errorMessage)
	{
		context.addMessage(errorMessage);
		// A null result set makes the display render only the error, and the label is set because
		// no results exist to supply it.
		ImportTableResultDisplayStep resultDisplayStep = new ImportTableResultDisplayStep(null, errorMessage);
		resultDisplayStep.setTableLabel(getServiceHandler().getTableLabel());
		resultDisplayStep.setupDisplay(context, config);
	}
}
