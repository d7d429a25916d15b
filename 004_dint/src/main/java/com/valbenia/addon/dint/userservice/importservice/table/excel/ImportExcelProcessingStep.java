/*
 * Runs an Excel table import as a processing step and keeps a progress display built during setup.
 * The base step drives the flow: setupContext must run first so getDisplayStep returns a display
 * rather than null. Each of the three execute variants resolves the option from the display
 * context and hands it to the service handler. It runs the import with a default, supplied or
 * template-loaded mapping, then deletes the option's file whatever the outcome. The handler is
 * kept here and also passed to the superclass.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class ImportExcelProcessingStep extends TableProcessingStep
{

	/**
	 * The same handler is given to the superclass; it is kept here to reach Excel-specific methods
	 * such as executeWithGraphicalMappingOption and loadGraphicalMapping.
	 */
	private final ImportExcelServiceHandler serviceHandler;

	/**
	 * Stays null until setupContext is called, so the display is available only after setup.
	 */
	private ProcessingDisplayStep<TableViewEntitySelection> displayStep;

	public ImportExcelProcessingStep(TableStepContext stepContext,
		ImportExcelServiceHandler serviceHandler)
	{
		super(stepContext, serviceHandler);
		this.serviceHandler = serviceHandler;
	}

    /**
     * Key under which the progress-information object is registered when the display step is
     * created.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
	public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
		UserServiceObjectContextBuilder contextBuilder)
	{
		this.displayStep = ProcessingDisplayStepFactory.<TableViewEntitySelection>getProcessingDisplayStep(setupContext,
			contextBuilder,
			PI_OBJECT_KEY);
	}

	@Override
	protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep()
	{
		return this.displayStep;
	}

	@Override
	protected DataIntegrationExecutionResults execute(
		UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException
	{
		// The option is fetched outside the try, so if getOption throws there is no file reference
		// and nothing is deleted.
		ImportExcelOption option = this.serviceHandler.getOption(context);
		try
		{
			return this.serviceHandler.execute(option);
		}
		finally
		{
			// Deleting in finally discards the file after success and after a thrown
			// DataIntegrationException alike, so a step cannot be rerun with the same option.
			option.getFile().delete();
		}
	}

	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(
		UserServiceSetupDisplayContext<TableViewEntitySelection> context,
		GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException
	{
		ImportExcelOption option = this.serviceHandler.getOption(context);
		try
		{
			return this.serviceHandler.executeWithGraphicalMappingOption(option,
				graphicalMappingDTO);
		}
		finally
		{
			option.getFile().delete();
		}
	}

	@Override
	protected DataIntegrationExecutionResults executeWithTemplateMapping(
		UserServiceSetupDisplayContext<TableViewEntitySelection> context,
		String userTemplateUuid) throws DataIntegrationException
	{
		ImportExcelOption option = this.serviceHandler.getOption(context);
		try
		{
			// Loading the template mapping happens inside the try, so the file is deleted even
			// when the template cannot be loaded.
			GraphicalMappingDTO graphicalMappingDTO = this.serviceHandler.loadGraphicalMapping(option,
				userTemplateUuid);
			return this.serviceHandler.executeWithGraphicalMappingOption(option,
				graphicalMappingDTO);
		}
		finally
		{
			option.getFile().delete();
		}
	}
}
