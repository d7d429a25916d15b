/*
 * Runs a CSV import into a table as a progress-tracked step. setupContext must run before
 * getDisplayStep is used, since it creates the percent display step and sets its processing and
 * finalizing labels in the session's locale. Each execute variant reads the current option from
 * the context and passes it to the service handler for a plain, graphical-mapping or template run.
 * Each also deletes the option's file in finally, whether the run returned or threw.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.TableProcessingStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public final class ImportCSVProcessingStep extends TableProcessingStep
{
	/**
	 * Passed to the factory when the progress display step is created in setupContext.
	 */
	private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
	/**
	 * Null until setupContext runs; getDisplayStep returns it as it stands.
	 */
	private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;

	/**
	 * Kept with its CSV-specific type, so executeWithTemplate and the other CSV calls need no
	 * cast, even though the parent also receives it.
	 */
	private final ImportCSVServiceHandler serviceHandler;
	
	public ImportCSVProcessingStep(TableStepContext stepContext, ImportCSVServiceHandler serviceHandler)
	{
		super(stepContext, serviceHandler);
		this.serviceHandler = serviceHandler;
	}

	public void setupContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder)
	{
		displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
		
		Locale locale = setupContext.getSession().getLocale();
		String tableLabel = serviceHandler.getTableLabel();
		// The processing label embeds the target table's label and is formatted once here, in the
		// session's locale.
		String processingLabel = DintInfoMessages.get_Dint_Service_Import_Csv_Process_Label(tableLabel).formatMessage(locale);
		displayStep.setProcessingLabel(processingLabel);
		
		String finalizeLabel = DintInfoMessages.get_Dint_Service_Import_Csv_FinalizeProcess_Label().formatMessage(locale);
		displayStep.setFinalizingProcessLabel(finalizeLabel);
	}

	@Override
	protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep()
	{
		return displayStep;
	}

	@Override
	protected DataIntegrationExecutionResults execute(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException
	{
		// getOption sits outside the try, so if it throws, no file is deleted here.
		ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
		try
		{
			return serviceHandler.execute(option);
		}
		finally
		{
			option.getFile().delete();
		}
	}
	

	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException
	{
		ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);

		try
		{
			return serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
		}
		finally
		{
			option.getFile().delete();
		}
	}

	@Override
	protected DataIntegrationExecutionResults executeWithTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			String templateUuid) throws DataIntegrationException
	{
		// templateUuid is not forwarded; executeWithTemplate gets only the option, which carries
		// its own userTemplateUuid.
		ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);

		try
		{
			return serviceHandler.executeWithTemplate(option);
		}
		finally
		{
			option.getFile().delete();
		}
	}
}
