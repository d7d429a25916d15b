/*
 * Shows the outcome of a transfer in one of two ways. On success it reports the first error entry
 * of the results and renders the results against the target table. On failure it adds the error
 * message and renders an error-only view labelled with the handler's table label. Both paths cast
 * the inherited handler to EBXTransferServiceHandler, which the constructor's parameter type
 * guarantees.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.userservice.AbstractResultStep;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class EBXTransferResultStep extends AbstractResultStep {

	public EBXTransferResultStep(EBXTransferServiceHandler serviceHandler) {
		super(serviceHandler);
	}

	@Override
	protected void displayResult(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config, DataIntegrationExecutionResults result) {
		// Only the first entry from the results' iterator goes to showErrorMessage; any further
		// entries are left to the result display step.
		showErrorMessage(result.get().next(), context);
		EBXTransferServiceHandler serviceHandler = (EBXTransferServiceHandler) getServiceHandler();
		AdaptationTable adaptationTable = null;
		// getTargetTable resolves the table from the handler's stored result. If that lookup
		// yields null, adaptationTable stays null and the display step receives null.
		if(serviceHandler.getTargetTable() != null){
			adaptationTable = serviceHandler.getTargetTable();
		}
		// The error message argument is null on this path because a result is present.
		new EBXTransferTableResultDisplayStep(result, null, adaptationTable)
		.setupDisplay(context, config);
	}
	
	@Override
	protected void displayException(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config, UserMessage errorMessage) {
		context.addMessage(errorMessage);
		EBXTransferServiceHandler serviceHandler = (EBXTransferServiceHandler) getServiceHandler();
		// The result argument is null because the transfer failed, so the display step relies on
		// the error message and the table label set on the next line.
		EBXTransferTableResultDisplayStep resultDisplayStep = new EBXTransferTableResultDisplayStep(null, errorMessage, serviceHandler.getTargetTable());
		resultDisplayStep.setTableLabel(serviceHandler.getTableLabel());
		resultDisplayStep.setupDisplay(context, config);
	}
}
