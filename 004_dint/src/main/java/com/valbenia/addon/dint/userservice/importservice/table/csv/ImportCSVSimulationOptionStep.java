/*
 * Supplies the CSV-specific hooks for the simulation options step. The parent
 * TableSimulationOptionStep calls these hooks, and each one reads the current options through
 * ImportCSVOptionConfiguration.getInstance() and passes them to the shared
 * ImportCSVServiceHandler. When a default or template mapping fails to build, the error is logged,
 * shown to the user and replaced by an empty mapping. When building a template fails, the error is
 * rethrown unchecked.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.TableSimulationOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class ImportCSVSimulationOptionStep
		extends TableSimulationOptionStep<TableViewEntitySelection> {
	/**
	 * This is the same handler instance that ImportCSVUserService gives to every other CSV import
	 * step, and it also supplies the dataset through its table.
	 */
	private final ImportCSVServiceHandler serviceHandler;

	protected ImportCSVSimulationOptionStep(TableStepContext stepContext, SimulationContext simulationContext, ImportCSVServiceHandler serviceHanlder) {
		super(stepContext, simulationContext);
		this.serviceHandler = serviceHanlder;
	}

	@Override
	protected void setObjectKey(UserServicePaneWriter writer) {
		writer.setCurrentObject(UserServiceConstant.IMPORT_CSV_OBJECTKEY);
	}

	@Override
	protected Adaptation getDatasetAdaptation() {
		return this.serviceHandler.getAdaptationTable().getContainerAdaptation();
	}

	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		return ImportCSVOptionConfiguration.getInstance().getTemplateUuid(context);
	}

	@Override
	protected GraphicalMappingDTO createDefaultMappingWithLink(
			UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
		try {
			ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
			return this.serviceHandler.createDefaultMappingWithAutoLinks(option);
		} catch (DataIntegrationException ex) {
			// On failure the error is logged and added to the context as a user message, and the
			// method falls through to return an empty GraphicalMappingDTO instead of throwing.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
		}
		return new GraphicalMappingDTO();
	}

	@Override
	protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid) throws DataIntegrationException {
		try {
			ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
			return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
		} catch (DataIntegrationException ex) {
			// Same handling as createDefaultMappingWithLink: a failure ends in an empty mapping
			// plus a message in the context.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
		}
		return new GraphicalMappingDTO();
	}

	@Override
	protected UserMessage getConfirmQuestion(boolean isSave) {
		// A true isSave picks the save variant of the confirm message, and false gives the plain
		// one.
		if (isSave) {
			return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
		}
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
	}

	@Override
	protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext currentObjectCtx) {
		try {
			return this.serviceHandler
					.createTemplateNotIncludeMapping(ImportCSVOptionConfiguration.getInstance().getOption(currentObjectCtx));
		} catch (DataIntegrationException ex) {
			// This hook declares no checked exception, so a DataIntegrationException from the
			// handler is wrapped and propagates to the caller instead of becoming a user message
			// as it does in the mapping hooks.
			throw new RuntimeException(ex); //NOSONAR
		}
	}

}
