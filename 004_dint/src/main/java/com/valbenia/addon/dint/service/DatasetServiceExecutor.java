package com.valbenia.addon.dint.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.mapping.TableMappingValidator;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.service.Session;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Executor bound to one dataset. Its tables are indexed once, when the executor is built.
 */
public abstract class DatasetServiceExecutor<T> extends DINTServiceExecutor<T> implements DatasetExecutionInformation {

	private final Adaptation dataset;
	private final Map<String, AdaptationTable> tablesByPath = new LinkedHashMap<>();

	protected DatasetServiceExecutor(Session session, Adaptation dataset) {
		super(session);
		this.dataset = dataset;
		// Tables are read only here, so a table created after construction is not found by
		// getAdaptationTable.
		List<AdaptationTable> tables = EBXContainerReader.getAllAdaptationTable(dataset);
		tables.forEach( table-> {
			// Keyed by formatted table path, in reader order. If two tables format to the same
			// path, the later one replaces the earlier one.
			tablesByPath.put(table.getTablePath().format(), table);
		});
	}

	/**
	 * Get EBX adaptation table with specific table path from EBX dataset
	 * @param uniqueTablePath unique path to access EBX table
	 * @return {@link AdaptationTable}
	 */
	protected final AdaptationTable getAdaptationTable(String uniqueTablePath){
		// The unique path is resolved against this dataset's name and dataspace key. The result is
		// null when no indexed table matches.
		String datasetName = this.getDataset().getAdaptationName().getStringName();
		String dataspaceKey = this.getDataset().getHome().getKey().format();
		return tablesByPath.get(EBXSchemaPath.getAdaptationTablePath(uniqueTablePath, dataspaceKey, datasetName));
	}

	/**
	 * Get the main EBX {@link Adaptation} with the data to run DINT
	 * @return {@link Adaptation}
	 */
	protected final Adaptation getDataset(){
		return this.dataset;
	}

	/**
	 * Create the MappingSpec with the corresponding DataIntegrationExecutionOption
	 * @param option Options to execute integration
	 * @param tableSpecs The table mapping specs configuration that will be executed
	 * @return MappingSpec contains Data model mapping
	 * @throws DataIntegrationException The exception will be thrown if the mapping spec cannot be created
	 */
	protected abstract MappingSpec createMappingSpec(T option, List<TableMappingDTO> tableSpecs) throws DataIntegrationException;

	/**
	 * Execute DINT with the table specs configuration
	 * @param option Options to execute integration
	 * @param mappingDTOs The table mapping specs configuration that will be executed
	 * @param templateInfo Optional allow to use template configuration
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT service cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<TableMappingResultImpl> executeWithDTO(T option, List<TableMappingDTO> mappingDTOs, TemplateConfig templateInfo) throws DataIntegrationException{
		return executeWithDTO(option, mappingDTOs, templateInfo, new ProcessInformationManagement());
	}

	/**
	 * Simulate DINT execution which applies the table specs of DTO to execute DINT (not excute DINT, just read data from the source and execute the conditions/rules/anomalies)
	 * @param option Options to execute integration
	 * @param mappingDTOs The table mapping specs configuration that will be executed
	 * @param templateInfo Optional allow to use template configuration
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @param simulationConfig The simulation config is used to simulate DINT execute
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT simulation cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<SimulationTableResult> simulateWithDTO(T option, List<TableMappingDTO> mappingDTOs, TemplateConfig templateInfo, ProcessInformationManagement processInformation, SimulationConfig simulationConfig) throws DataIntegrationException{
		// Invalid DTO mappings are filtered out before the spec is built. If the built spec has no
		// table mappings, simulate returns an empty result.
		MappingSpec mappingSpec = this.createMappingSpec(option, TableMappingValidator.filterCorrectMapping(mappingDTOs));
		// The template is applied after filtering and before running, so it changes only the
		// mappings that passed. A null template skips this step.
		if(templateInfo != null){
			TableMappingModification.modifyTableMapping(mappingSpec, templateInfo);
		}
		return this.simulate(mappingSpec, this.getDataFormat(option), processInformation, simulationConfig);
	}

	/**
	 * Execute DINT with the table specs configuration
	 * @param option Options to execute integration
	 * @param mappingDTOs The table mapping specs configuration that will be executed
	 * @param templateInfo Optional allow to use template configuration
	 * @param processInformation {@link ProcessInformationManagement} will logging DINT process information
	 * @return {@link DataIntegrationExecutionResults}
	 * @throws DataIntegrationException The exception will be thrown if the DINT service cannot be run
	 */
	public final DataIntegrationExecutionResultsImpl<TableMappingResultImpl> executeWithDTO(T option, List<TableMappingDTO> mappingDTOs, TemplateConfig templateInfo, ProcessInformationManagement processInformation) throws DataIntegrationException{
		// Same steps as simulateWithDTO: filter, build the spec, apply the template, then run.
		MappingSpec mappingSpec = this.createMappingSpec(option, TableMappingValidator.filterCorrectMapping(mappingDTOs));
		if(templateInfo != null){
			TableMappingModification.modifyTableMapping(mappingSpec, templateInfo);
		}
		return this.execute(mappingSpec, this.getDataFormat(option), processInformation);
	}

}
