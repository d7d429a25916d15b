/*
 * Runs the same table pairing and mapping-spec construction as a wrapped ServiceExecutor, but
 * sends the spec to DataIntegrationExecutorImpl.simulate with a SimulationConfig instead of
 * executing it. It reuses the wrapped executor's session, process information and service
 * information, and its place in the same package lets it reach the package-private methods. Unlike
 * ServiceExecutor.execute, it neither calls addMoreTableMapping nor applies table mapping
 * modifiers.
 */
package com.valbenia.addon.dint.service.executor;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.service.ExecutionLogging;
import com.valbenia.addon.dint.service.ExecutionOption;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.service.Session;

import java.util.Collection;

public final class SimulationExecutor<O extends ExecutionOption> {

	private final ServiceExecutor<O, ?, ?> executor;

	public SimulationExecutor(ServiceExecutor<O, ?, ?> executor){
		this.executor = executor;
	}

	/**
	 * Builds DTOs with generated keys and links from the option, as a full execution would, then
	 * simulates them.
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(O option,
			SimulationConfig simulationConfig) throws DataIntegrationException {
		Collection<ITableMappingDTO> tableMappingDtos = executor.createTableMappingDtosWithAutoLink(option);
		MappingSpec mappingSpec = executor.createMappingSpecWithDTO(option, tableMappingDtos);
		return simulate(executor.getSession(),mappingSpec,
				option.getDataFormat(),simulationConfig,executor.getProcessInformation());
	}

	/**
	 * Simulates DTOs supplied by the caller, skipping the automatic pairing and link generation.
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(O option,
			Collection<ITableMappingDTO> tableMappingDtos, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		MappingSpec mappingSpec = executor.createMappingSpecWithDTO(option, tableMappingDtos);
		return simulate(executor.getSession(),mappingSpec,
				option.getDataFormat(),simulationConfig,executor.getProcessInformation());
	}

	/**
	 * Works like ServiceExecutor's private execute: an empty spec yields an empty result without
	 * logging, and the logged time covers wrapping the spec and running the simulation.
	 */
	private DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(Session session, MappingSpec mappingSpec,
			DataFormatOptions dataFormats, SimulationConfig simulationConfig,
			ProcessInformationManagement processInform) throws DataIntegrationException {
		long startTime = System.currentTimeMillis();

		if (mappingSpec.getTableMappings().isEmpty()) {
			return new DataIntegrationExecutionResultsImpl<>();
		}

		DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(session, mappingSpec);
		dataIntegrationSpec.setDataFormats(dataFormats);

		DataIntegrationExecutionResultsImpl<SimulationTableResult> executionResult =
				DataIntegrationExecutorImpl.simulate(dataIntegrationSpec, processInform, simulationConfig);

		ExecutionLogging.logExecution(executor.getServiceInform(), executionResult, System.currentTimeMillis() - startTime);

		return executionResult;
	}

}
