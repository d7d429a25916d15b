package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.userservice.ExecutionResultsLogger;

/**
 * The interface is a common base, be used to log the information of integration execution
 */
public interface ExecutionInformation {

	/**
	 * Service type passed to the execution results logger.
	 */
	public ServiceType getServiceType();

	/**
	 * Get {@link ServiceLevel}
	 * @return {@link ServiceLevel}
	 */
	public ServiceLevel getServiceLevel();

	/**
	 * Get the type of source data
	 * @return {@link DataSourceType}
	 */
	public DataSourceType getFromSourceType();

	/**
	 * Get the type of the target data
	 * @return {@link DataSourceType}
	 */
	public DataSourceType getToSourceType();

	/**
	 * Logging execution summary
	 */
	default void logExecution(DataIntegrationExecutionResults executionResults, long durationTime){
		// The results must be a DataIntegrationExecutionResultsImpl. Any other implementation
		// fails the cast with ClassCastException.
		new ExecutionResultsLogger(this.getServiceType(), this.getServiceLevel(), this.getFromSourceType(), this.getToSourceType())
						.log((DataIntegrationExecutionResultsImpl<?>)executionResults, durationTime);
	}
}
