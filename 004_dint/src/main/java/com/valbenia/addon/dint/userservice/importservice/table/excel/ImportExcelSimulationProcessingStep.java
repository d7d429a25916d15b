/*
 * Runs one Excel import simulation and stores its outcome in the SimulationContext that the
 * simulation option step also holds. The mapping is chosen in a fixed order. An explicit mapping
 * DTO held by the TableStepContext comes first. Next comes the template named by its UUID when
 * template mapping is on. Otherwise the handler simulates with its own default and no mapping is
 * passed.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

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
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class ImportExcelSimulationProcessingStep extends SimulationProcessingStep<TableViewEntitySelection> {
	
	private final ImportExcelServiceHandler serviceHandler;
	private final SimulationContext simulationContext;
	private final TableStepContext stepContext;
	
	public ImportExcelSimulationProcessingStep(
			SimulationContext simulationContext, 
			TableStepContext stepContext,
			ImportExcelServiceHandler serviceHandler) {
		this.simulationContext = simulationContext;
		this.serviceHandler = serviceHandler;
		this.stepContext = stepContext;
	}
	
	@Override
	protected void simulate(UserServiceSetupDisplayContext<TableViewEntitySelection> context, ProcessInformationManagement processInformation) throws DataIntegrationException {
		// The handler gets the progress tracker before simulate runs, and the previous result is
		// cleared so that a failure below leaves no stale result behind.
		this.serviceHandler.setProcessInformation(processInformation);
		this.simulationContext.resetResult();
		
		ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
		SimulationConfig simulationConfig = ImportExcelOptionConfiguration.getInstance().getSimulationConfig(context);
		
		DataIntegrationExecutionResultsImpl<SimulationTableResult> result;
		if(this.stepContext.hasMappingDTO()) {
			// The handler receives what JsonConvertService.copy returns rather than the DTO object
			// held by the step context.
			GraphicalMappingDTO mappingDTO = JsonConvertService.copy(this.stepContext.getMappingDTO());
			result = this.serviceHandler.simulate(option, mappingDTO, simulationConfig);
			
		} else if(this.stepContext.isUseTemplateMapping()) {
			GraphicalMappingDTO mappingDTO = this.serviceHandler.loadGraphicalMapping(option, stepContext.getTemplateUuid());
			result = this.serviceHandler.simulate(option, mappingDTO, simulationConfig);
			
		} else {
			result = this.serviceHandler.simulate(option, simulationConfig);
		}
		
		// Only the first table result is kept, and an empty collection would make next() throw
		// NoSuchElementException.
		this.simulationContext.setResult(result.getTableResults().iterator().next());
		// The invalid-data file is read from the option after the simulation and stored next to
		// the result, so later steps can reach it through the shared context.
		this.simulationContext.setInvalidDataFile(option.getInvalidDataFile());
	}
}
