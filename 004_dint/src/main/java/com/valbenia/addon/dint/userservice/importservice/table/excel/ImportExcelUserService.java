/*
 * Declares the Excel import user service for table views and assembles its wizard of display
 * steps. setupBeanDisplay creates one ImportExcelServiceHandler for the selected table and
 * session, along with one SimulationContext and one TableStepContext. Every step receives these
 * same objects, so options, mappings and results pass between the steps through them.
 * getDisplaySteps reads those fields, so it must run after setupBeanDisplay or the steps receive
 * nulls. The two processing steps are built once during setup, while the option, mapping, result
 * and simulation option steps are created anew on each getDisplaySteps call.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.TableTransferService;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.common.ImportServicePermissionRule;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ImportExcelUserService extends TableTransferService {
	
	/**
	 * Registered as "ImportExcel", with ImportServicePermissionRule deciding when the service is
	 * available.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION =
			UserServiceDeclarationBuilder.onTableView(
					"ImportExcel",
					ImportExcelUserService::new)
			.withLabel(DintInfoMessages.get_Dint_Service_ImportEXCEL_Label())
			.withDesc(DintInfoMessages.get_Dint_Service_ImportEXCEL_Description())
			.withPermissionRule(new ImportServicePermissionRule())
			.build();
	
	/**
	 * A second registration, "ImportExcelSingleTable", is active in all dataspaces and decorated
	 * for workflow and perspective use as an IMPORT service; it builds the same class.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION =
			decorateForWorkflowsAndPerspectives(
					UserServiceDeclarationBuilder.onTableView(
							"ImportExcelSingleTable",
							ImportExcelUserService::new)
					.withLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportExcel_Table_Label())
					.withDesc(DintInfoMessages.get_Dint_Service_ImportEXCEL_SingleTable_Description())
					.activateForAllDataspaces(), 
					ServiceType.IMPORT,
					DintInfoMessages.get_Dint_Service_Workflow_Table_Import_Template_Description())
			.build();
	
	//----- field
	private ImportExcelServiceHandler serviceHandler;
	
	private ImportExcelProcessingStep processingStep;
	
	private ImportExcelSimulationProcessingStep simulationProcessingStep;
	
	/**
	 * This singleton is shared with the steps, which read options back through getInstance, and
	 * its configOption call during setup registers those options on the context builder.
	 */
	private final ImportExcelOptionConfiguration optionConfig = ImportExcelOptionConfiguration.getInstance();
	
	// simulation
	private SimulationContext simulationContext;
	
	private TableStepContext stepContext;
	// end simulation
	
	@Override
	protected ServiceKey getServiceKey() {
		// Instances created through either declaration, including WEB_COMP_DECLARATION, report
		// DECLARATION's key here.
		return DECLARATION.getServiceKey();
	}
	
	@Override
	protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
		
		DisplayStep<TableViewEntitySelection> optionStep = new ImportExcelOptionStep(this.stepContext, this.serviceHandler);
		DisplayStep<TableViewEntitySelection> mappingStep = new ImportExcelMappingStep(this.stepContext, this.serviceHandler);
		
		DisplayStep<TableViewEntitySelection> resultStep = new ImportExcelResultStep(this.serviceHandler);
		
		// simulation
		DisplayStep<TableViewEntitySelection> simulationStep = new ImportExcelSimulationOptionStep(this.stepContext, this.simulationContext, this.serviceHandler);
		
		// The steps are listed in order: option, mapping, processing, result, then simulation
		// option and simulation processing.
		return Arrays.asList(
				optionStep, 
				mappingStep,
				
				this.processingStep,
				
				resultStep,
				
				simulationStep,
				this.simulationProcessingStep);
	}
	
	@Override
	protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
		
		// Built first because every step below takes it in its constructor.
		this.serviceHandler = new ImportExcelServiceHandler(setupContext.getEntitySelection().getTable(), setupContext.getSession());
		
		// simulation
		this.simulationContext = new SimulationContext();
		this.stepContext = new TableStepContext();
		
		this.processingStep = new ImportExcelProcessingStep(this.stepContext, this.serviceHandler);
		// Only the two processing steps register into the context builder during setup; the other
		// steps are just constructed in getDisplaySteps.
		this.processingStep.setupContext(setupContext, contextBuilder);

		this.simulationProcessingStep = new ImportExcelSimulationProcessingStep(this.simulationContext, this.stepContext, this.serviceHandler);
		this.simulationProcessingStep.setupContext(setupContext, contextBuilder);
		// end simulation
		
		this.optionConfig.configOption(setupContext, contextBuilder);
	}
	
}
