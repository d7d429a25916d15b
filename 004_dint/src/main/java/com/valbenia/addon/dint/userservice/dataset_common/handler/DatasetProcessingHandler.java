/*
 * Base for handlers that carry out a transfer run. Subclasses implement process for a plain run
 * and processWithMappingDTO for a run driven by explicit table mappings. Both kinds of run report
 * through the ProcessingResultHolder given at construction, and the setters here overwrite its
 * message and results.
 */
package com.valbenia.addon.dint.userservice.dataset_common.handler;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;

import java.util.List;

/**
 * Responsible for exporting / importing data
 * 
 * @param <T> option type
 */
public abstract class DatasetProcessingHandler<T> {

	private final ProcessingResultHolder resultHolder;
	/**
	 * Starts as a fresh instance; setProcessInformation lets a caller substitute its own instance
	 * before processing.
	 */
	private ProcessInformationManagement processInformation = new ProcessInformationManagement();

	protected DatasetProcessingHandler(final ProcessingResultHolder resultHolder) {
		this.resultHolder = resultHolder;
	}

	public final void setProcessInformation(final ProcessInformationManagement info) {
		this.processInformation = info;
	}

	public final ProcessInformationManagement getProcessInformation() {
		return processInformation;
	}

	/**
	 * Writes straight into the holder, so any other code holding the same holder sees the new
	 * message.
	 */
	public final void setExceptionMessage(UserMessage uMessage) {
		resultHolder.setExceptionMessage(uMessage);
	}
	public final void setResults(DataIntegrationExecutionResults results) {
		resultHolder.setResults(results);
	}

	/***
	 * Perform Simulate/Import/Export based on provided option and table mappings
	 */
	public abstract DataIntegrationExecutionResults processWithMappingDTO(T eventOption, List<TableMappingDTO> tableMappings) throws DataIntegrationException;

	public abstract DataIntegrationExecutionResults process(T eventOption) throws DataIntegrationException;

}
