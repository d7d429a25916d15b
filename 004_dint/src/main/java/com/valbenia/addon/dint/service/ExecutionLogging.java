/*
 * Logs an execution summary from a ServiceInform's type, level, source and target, for callers
 * that are not ExecutionInformation themselves; the class holds only this static method.
 */
package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.userservice.ExecutionResultsLogger;

public final class ExecutionLogging {

	public static void logExecution(ServiceInform serviceInform, DataIntegrationExecutionResults executionResults, long durationTime){
		// Results must be a DataIntegrationExecutionResultsImpl, or the cast fails.
		new ExecutionResultsLogger(serviceInform.getServiceType(), serviceInform.getServiceLevel(), serviceInform.getFromSourceType(), serviceInform.getToSourceType())
		.log((DataIntegrationExecutionResultsImpl<?>)executionResults, durationTime);
	}

	private ExecutionLogging(){}
}
