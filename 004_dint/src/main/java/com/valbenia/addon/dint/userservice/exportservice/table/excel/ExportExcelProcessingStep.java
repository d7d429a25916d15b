/*
 * Runs the Excel export after the options are set, in one of three ways: with the form options
 * alone, with a graphical mapping supplied by the caller, or with the mapping of a saved user
 * template. Each way rebuilds the option from the current display context through the handler
 * before running. setupContext must be called before the base step asks for its display step,
 * since displayStep stays null until then.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class ExportExcelProcessingStep extends TableProcessingStep {

	/**
	 * Key of the progress-information object built by setupContext.
	 */
	private final static ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
	private final ExportExcelServiceHandler serviceHandler;
	
	private ProcessingDisplayStep<TableViewEntitySelection> displayStep;

	public ExportExcelProcessingStep(TableStepContext stepContext, ExportExcelServiceHandler serviceHandler) {
		super(stepContext, serviceHandler);
		this.serviceHandler = serviceHandler;
	}
	
	public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {
		// Creates the progress display bound to the progress key; the base class obtains it
		// through getDisplayStep.
		displayStep = ProcessingDisplayStepFactory.getProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
	}

	@Override
	protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep() {
		return displayStep;
	}
	

	@Override
	protected DataIntegrationExecutionResults execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
			throws DataIntegrationException {
		ExportExcelOption option = serviceHandler.getOption(context);
		return serviceHandler.execute(option);
	}


	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(
			UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
		ExportExcelOption option = serviceHandler.getOption(context);
		return serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
	}


	@Override
	protected DataIntegrationExecutionResults executeWithTemplateMapping(
			UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
			throws DataIntegrationException {
		ExportExcelOption option = serviceHandler.getOption(context);
		// The template's mapping is loaded with the current options and then run through the same
		// handler call as a caller-supplied mapping.
		GraphicalMappingDTO mappingDTO = 
				serviceHandler.loadGraphicalMapping(option, templateUuid);
		return serviceHandler.executeWithGraphicalMappingOption(option, mappingDTO);
	}



}
