/*
 * Runs a simulation of the CSV import. simulate reads the current options and simulation config,
 * chooses a mapping source from the shared TableStepContext, asks ImportCSVServiceHandler to
 * simulate, and stores the outcome in the shared SimulationContext. ImportCSVUserService gives the
 * same context objects to the other steps.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.service.JsonConvertService;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.SimulationProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class ImportCSVSimulationProcessingStep
		extends SimulationProcessingStep<TableViewEntitySelection> {
	private final ImportCSVServiceHandler serviceHandler;
	private final SimulationContext simulationContext;
	private final TableStepContext stepContext;

	public ImportCSVSimulationProcessingStep(SimulationContext simulationContext, TableStepContext stepContext,
			ImportCSVServiceHandler serviceHandler) {
		super();
		this.simulationContext = simulationContext;
		this.serviceHandler = serviceHandler;
		this.stepContext = stepContext;
	}

	@Override
	protected void simulate(UserServiceSetupDisplayContext<TableViewEntitySelection> context, ProcessInformationManagement processInformation) throws DataIntegrationException {
		// The process information is set on the shared handler before any simulate call of this
		// run.
		this.serviceHandler.setProcessInformation(processInformation);
		// The reset comes first, so if anything below throws, setResult is never reached for this
		// run.
		this.simulationContext.resetResult();

		ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
		SimulationConfig simulationConfig = ImportCSVOptionConfiguration.getInstance().getSimulationConfig(context);

		DataIntegrationExecutionResultsImpl<SimulationTableResult> result;
		// A mapping already held in stepContext wins over the template flag, and with neither, the
		// handler's overload without a mapping is used.
		if (this.stepContext.hasMappingDTO()) {
			// simulate receives the result of JsonConvertService.copy, not the DTO instance held
			// by stepContext.
			GraphicalMappingDTO mappingDTO = JsonConvertService.copy(this.stepContext.getMappingDTO());
			result = this.serviceHandler.simulate(option, mappingDTO, simulationConfig);

		} else if (this.stepContext.isUseTemplateMapping()) {
			GraphicalMappingDTO mappingDTO = this.serviceHandler.loadGraphicalMapping(option, stepContext.getTemplateUuid());
			result = this.serviceHandler.simulate(option, mappingDTO, simulationConfig);
		} else {
			result = this.serviceHandler.simulate(option, simulationConfig);
		}

		// Only the first table result is kept, and if getTableResults() is empty, next() throws
		// NoSuchElementException.
		this.simulationContext.setResult(result.getTableResults().iterator().next());
		// The invalid-data file is read from the option after simulate has run.
		this.simulationContext.setInvalidDataFile(option.getFileDownloadInvalid());
	}
}
