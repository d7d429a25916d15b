/*
 * Mutable holder for the outcome of a processing run: an exception message, which starts as null,
 * and execution results, which start as a new results instance and can be replaced.
 */
package com.valbenia.addon.dint.userservice.dataset_common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;

public class ProcessingResultHolder {
	private UserMessage exceptionMessage;
	private DataIntegrationExecutionResults results = new  DataIntegrationExecutionResultsImpl<>();
	
	public final UserMessage getExceptionMessage() {
		return exceptionMessage;
	}
	public final void setExceptionMessage(UserMessage exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
	public final DataIntegrationExecutionResults getResults() {
		return results;
	}
	public final void setResults(DataIntegrationExecutionResults results) {
		this.results = results;
	}
	
}
