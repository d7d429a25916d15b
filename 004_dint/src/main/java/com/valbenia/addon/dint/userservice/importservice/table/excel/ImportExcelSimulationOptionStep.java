/*
 * Configures the simulation option step of an Excel import on a table view by filling in the hooks
 * of TableSimulationOptionStep. Each hook reads the current ImportExcelOption or template UUID
 * from the ImportExcelOptionConfiguration singleton and hands it to the shared
 * ImportExcelServiceHandler, which builds templates and graphical mappings. The two mapping hooks
 * do not let a DataIntegrationException escape: they log it, add its user message to the display
 * context and fall back to an empty GraphicalMappingDTO. Template creation instead turns the same
 * failure into an unchecked exception.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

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
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class ImportExcelSimulationOptionStep extends TableSimulationOptionStep<TableViewEntitySelection> {
	
	/**
	 * This is the same handler that ImportExcelUserService passes to its other steps, and it also
	 * supplies the table whose container dataset is returned below.
	 */
	private final ImportExcelServiceHandler serviceHandler;
	
	protected ImportExcelSimulationOptionStep(
			TableStepContext stepContext, 
			SimulationContext simulationContext, 
			ImportExcelServiceHandler serviceHandler) {
		super(stepContext, simulationContext);
		this.serviceHandler = serviceHandler;
	}
	
	@Override
	protected void setObjectKey(UserServicePaneWriter writer) {
		writer.setCurrentObject(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY);
	}
	
	@Override
	protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context)  {
		try {
			// The checked DataIntegrationException is rethrown wrapped in a RuntimeException, so
			// no user message reaches the display context here, unlike in the mapping hooks below.
			return serviceHandler.createTemplateNotIncludeMapping(ImportExcelOptionConfiguration.getInstance().getOption(context));
		} catch (DataIntegrationException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	@Override
	protected Adaptation getDatasetAdaptation() {
		// The dataset is the container of the table the handler was built for.
		return serviceHandler.getAdaptationTable().getContainerAdaptation();
	}
	
	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		return ImportExcelOptionConfiguration.getInstance().getTemplateUuid(context);
	}
	
	@Override
	protected GraphicalMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
		try {
			ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
			GraphicalMappingDTO defaultMapping = serviceHandler.createDefaultGraphicalMapping(option);
			// This call is made for its effect on defaultMapping, and that same object is then
			// returned.
			serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
			
			return defaultMapping;
			
		} catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
			
			// Returning an empty DTO lets the step keep rendering, and the message added above
			// tells the user why no mapping appears.
			return new GraphicalMappingDTO();
		}
	}
	
	@Override
	protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid) throws DataIntegrationException {
		
		try {
			ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
			return serviceHandler.loadGraphicalMapping(option, templateUuid);
			
		} catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
			
			return new GraphicalMappingDTO();
		}
	}
	
	@Override
	protected UserMessage getConfirmQuestion(boolean isSave) {
		
		// isSave picks which confirmation is asked when options changed: one variant for saving
		// and one for all other cases.
		if(isSave) {
			return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
		}
		
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
	}
	
}
