package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutorImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.service.Session;

/**
 * The class contains the common code used to execute DINT.
 * <p/>
 * Use this class as a base class to create a "Service executor" working with specific DINT services (see {@link DatasetServiceExecutor}).
 *
 */
public abstract class DINTServiceExecutor<T> implements ExecutionInformation{

	/**
	 * Shared by every run of this executor and passed into each DataIntegrationSpec.
	 */
	private final Session session;

	/**
	 * Constructor
	 * @param session The session is used to connect to the data source
	 */
	protected DINTServiceExecutor(Session session) {
		this.session = session;
	}

	/**
	 * Get formatting options for the data
	 * @param option Options to execute integration
	 * @return formatting options for the data
	 * @see {@link DataFormatOptions}
	 */
	protected abstract DataFormatOptions getDataFormat(T option);

	/**
	 * Create the MappingSpec with the corresponding DataIntegrationExecutionOption
	 * @param option Options to execute integration
	 * @return MappingSpec contains Data model mapping
	 * @throws DataIntegrationException The exception will be thrown if the mapping spec cannot be created
	 */
	protected abstract MappingSpec createMappingSpec(T option) throws DataIntegrationException;

	/**
	 * Execute DINT
	 * @param option Options to execute integration
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT service cannot be run
	 */
	public final DataIntegrationExecutionResults execute(T option) throws DataIntegrationException{
		// Each call gets a fresh ProcessInformationManagement, so process information from
		// separate calls is never merged.
		return execute(option, new ProcessInformationManagement());
	}

	/**
	 * Execute DINT
	 * @param option Options to execute integration
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT service cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<TableMappingResultImpl> execute(T option, ProcessInformationManagement processInformation) throws DataIntegrationException{
		// The mapping spec is built before the data formats. An exception from createMappingSpec
		// stops the run before getDataFormat is called.
		MappingSpec mappingSpec = createMappingSpec(option);
		DataFormatOptions dataFormats = getDataFormat(option);
		return execute(mappingSpec, dataFormats, processInformation);
	}

	/**
	 * This is common method used to execute DINT for all services (Export, Import, Data transfer, ...)
	 * @param mappingSpec MappingSpec contains Data model mapping
	 * @param dataFormats Formatting options for the data
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT service cannot be run
	 */
	protected final DataIntegrationExecutionResultsImpl<TableMappingResultImpl> execute(MappingSpec mappingSpec, DataFormatOptions dataFormats, ProcessInformationManagement processInformation) throws DataIntegrationException{
		// Timing starts before the empty check, so the logged duration, in milliseconds, covers
		// spec setup as well as execution.
		long startTime = System.currentTimeMillis();
		// With no table mappings nothing runs and nothing is logged. An empty result is returned.
		if(mappingSpec.getTableMappings().isEmpty()) {
			return new DataIntegrationExecutionResultsImpl<>();
		}
		DataIntegrationSpec  dataIntegrationSpec = new DataIntegrationSpec(this.getSession(),mappingSpec);
		dataIntegrationSpec.setDataFormats(dataFormats);
		DataIntegrationExecutionResultsImpl<TableMappingResultImpl> executionResult = DataIntegrationExecutorImpl.execute(dataIntegrationSpec, processInformation);
		// Logging happens only after a successful return. If execution throws, no summary is
		// logged.
		this.logExecution(executionResult, System.currentTimeMillis() - startTime);
		return executionResult;
	}

	/**
	 * Simulate DINT execution (not excute DINT, just read data from the source and execute the conditions/rules/anomalies)
	 * @param option Options to execute integration
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT simulation cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(T option) throws DataIntegrationException{
		// Uses a default SimulationConfig and a fresh ProcessInformationManagement.
		return simulate(option, new ProcessInformationManagement(),  new SimulationConfig());
	}

	/**
	 * Simulate DINT execution (not excute DINT, just read data from the source and execute the conditions/rules/anomalies)
	 * @param option Options to execute integration
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @param simulationConfig The simulation config is used to simulate DINT execute
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT simulation cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(T option, ProcessInformationManagement processInformation, SimulationConfig simulationConfig) throws DataIntegrationException{
		// Same order as execute: the mapping spec first, then the data formats.
		MappingSpec mappingSpec = createMappingSpec(option);
		DataFormatOptions dataFormats = getDataFormat(option);
		return simulate(mappingSpec, dataFormats, processInformation, simulationConfig);
	}

	/**
	 * This is common method used to simulate DINT for all services (Export, Import, Data transfer, ...)
	 * @param mappingSpec MappingSpec contains Data model mapping
	 * @param dataFormats Formatting options for the data
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @param simulationConfig The simulation config is used to simulate DINT execute
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT simulation cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(MappingSpec mappingSpec, DataFormatOptions dataFormats, ProcessInformationManagement processInformation, SimulationConfig simulationConfig) throws DataIntegrationException{
		long startTime = System.currentTimeMillis();
		// Same empty-mapping rule as execute: no simulation, no log entry, and an empty result.
		if(mappingSpec.getTableMappings().isEmpty()) {
			return new DataIntegrationExecutionResultsImpl<>();
		}
		DataIntegrationSpec  dataIntegrationSpec = new DataIntegrationSpec(this.getSession(),mappingSpec);
		dataIntegrationSpec.setDataFormats(dataFormats);
		DataIntegrationExecutionResultsImpl<SimulationTableResult> executionResult = DataIntegrationExecutorImpl.simulate(dataIntegrationSpec, processInformation, simulationConfig);
		// Simulations are logged through the same logger as real executions, with the same service
		// type, level and source types.
		this.logExecution(executionResult, System.currentTimeMillis() - startTime);
		return executionResult;
	}

	/**
	 * Get the session is used to connect to the data source
	 */
	protected final Session getSession(){
		return this.session;
	}
}
