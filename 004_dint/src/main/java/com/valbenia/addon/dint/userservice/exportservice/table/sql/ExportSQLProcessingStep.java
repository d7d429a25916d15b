/*
 * Runs the SQL export of a table and reports its progress as a percentage. setupContext builds the
 * progress display and gives it localized labels for the processing and writing phases. The
 * processing label includes the handler's table label. The three execute variants each read the
 * export option from the display context, then run the export in one of three ways: plain, with a
 * given graphical mapping, or with a mapping loaded from a template. The displayStep field is set
 * only in setupContext, so getDisplayStep returns null until setupContext has run.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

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

public class ExportSQLProcessingStep extends TableProcessingStep
{
	/*
	 Dynamic Table service: the name of ProgressInformation Object Key 
	*/
	private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
	
	// service handler for getting the result of the execution
	private final ExportSQLServiceHandler serviceHandler;
	// display step for the processing step
	private PercentProcessingDisplayStep<TableViewEntitySelection> displayStep;
	
	/**
	 * Default constructor
	 * 
	 * @param stepContext	the step context
	 * @param serviceHandler	the service handler for calling the data processing
	 */
	public ExportSQLProcessingStep(final TableStepContext stepContext, final ExportSQLServiceHandler serviceHandler)
	{
		super(stepContext, serviceHandler);
		// Kept with its SQL-specific type so that getOption, getTableLabel and the mapping calls
		// can be reached without a cast.
		this.serviceHandler = serviceHandler;
	}
	
	public void setupContext(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, final UserServiceObjectContextBuilder contextBuilder)
	{
		// Each call builds a new display step, which replaces any step kept from an earlier setup.
		displayStep = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
		// The session locale makes both labels appear in the user's language.
		final Locale locale = setupContext.getSession().getLocale();
		final String tableLabel = serviceHandler.getTableLabel();
		// The table label is placed inside the processing message, so the progress text names the
		// table being exported.
		final String processingLabel = DintInfoMessages.get_Dint_Service_Export_Sql_Process_Label(tableLabel).formatMessage(locale);
		displayStep.setProcessingLabel(processingLabel);
		final String finalizeLabel = DintInfoMessages.get_Dint_Service_Export_Writing().formatMessage(locale);
		displayStep.setFinalizingProcessLabel(finalizeLabel);
	}
	
	@Override
	protected ProcessingDisplayStep<TableViewEntitySelection> getDisplayStep()
	{
		// Returns null if setupContext has not yet been called on this instance.
		return displayStep;
	}
	
	@Override
	protected DataIntegrationExecutionResults execute(final UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException
	{
		// The option is read again from the context on every run, so it reflects the current
		// display state.
		final ExportSQLOption option = serviceHandler.getOption(context);
		return serviceHandler.execute(option);
	}

	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, final GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException
	{
		// Same option lookup as execute; only the handler call differs, because it also receives
		// the caller's mapping.
		final ExportSQLOption option = serviceHandler.getOption(context);
		return serviceHandler.executeWithGraphicalMappingOption(option, graphicalMappingDTO);
	}

	@Override
	protected DataIntegrationExecutionResults executeWithTemplateMapping(final UserServiceSetupDisplayContext<TableViewEntitySelection> context, final String templateUuid) throws DataIntegrationException
	{
		final ExportSQLOption option = serviceHandler.getOption(context);
		// The template UUID is resolved into a graphical mapping. From here on the path is the
		// same as executeWithGraphicalMapping.
		final GraphicalMappingDTO mappingDTO = serviceHandler.loadGraphicalMapping(option, templateUuid);
		return serviceHandler.executeWithGraphicalMappingOption(option, mappingDTO);
	}
}
