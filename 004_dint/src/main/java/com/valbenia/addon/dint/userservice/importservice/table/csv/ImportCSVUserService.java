/*
 * Declares the CSV table import user service and wires its steps together. setupBeanDisplay must
 * run before getDisplaySteps, because it creates the ImportCSVServiceHandler for the selected
 * table and session. It also creates the shared TableStepContext and SimulationContext and the two
 * processing steps. getDisplaySteps then builds the remaining steps around these same objects and
 * returns all six in order. Options are registered through ImportCSVOptionConfiguration, the same
 * accessor the steps use to read them back.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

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

public final class ImportCSVUserService
		extends TableTransferService {
	/**
	 * Table-view declaration under the key ImportCSV with the import permission rule, and
	 * getServiceKey returns this key.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> DECLARATION = UserServiceDeclarationBuilder
			.onTableView("ImportCSV", ImportCSVUserService::new)
			.withLabel(DintInfoMessages.get_Dint_Service_ImportCSV_Label())
			.withDesc(DintInfoMessages.get_Dint_Service_ImportCSV_Description())
			.withPermissionRule(new ImportServicePermissionRule())
			.build();

	/**
	 * A second declaration under ImportCSVSingleTable builds the same service class and is
	 * decorated for workflows and perspectives as an IMPORT service. Instances created through it
	 * still report DECLARATION's key from getServiceKey.
	 */
	public static final UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView> WEB_COMP_DECLARATION =
			decorateForWorkflowsAndPerspectives(
					UserServiceDeclarationBuilder
							.onTableView("ImportCSVSingleTable", ImportCSVUserService::new)
							.withLabel(DintInfoMessages.get_Dint_Service_Workflow_ImportCSV_Table_Label())
							.withDesc(DintInfoMessages.get_Dint_Service_ImportCSV_SingleTable_Description()),
					ServiceType.IMPORT,
					DintInfoMessages.get_Dint_Service_Workflow_Table_Import_Template_Description())
									.build();

	private final ImportCSVOptionConfiguration optionConfiguration = ImportCSVOptionConfiguration.getInstance();

	private SimulationContext simulationContext;
	private ImportCSVSimulationProcessingStep simulationProcessingStep;
	private ImportCSVProcessingStep processingStep;
	private ImportCSVServiceHandler serviceHandler;
	private TableStepContext stepContext;

	@Override
	protected ServiceKey getServiceKey() {
		return DECLARATION.getServiceKey();
	}

	@Override
	protected List<DisplayStep<TableViewEntitySelection>> getDisplaySteps() {
		// The option, mapping, result and simulation option steps are new on each call, while the
		// two processing steps are the ones created and set up in setupBeanDisplay.
		final DisplayStep<TableViewEntitySelection> optionStep =
				new ImportCSVOptionStep(stepContext, serviceHandler);
		final DisplayStep<TableViewEntitySelection> mappingStep =
				new ImportCSVMappingStep(stepContext, serviceHandler);
		final DisplayStep<TableViewEntitySelection> resultStep = new ImportCSVResultStep(serviceHandler);
		final ImportCSVSimulationOptionStep simulationOptionStep =
				new ImportCSVSimulationOptionStep(stepContext, simulationContext, serviceHandler);
		// The list order is the step sequence: options, simulation options, simulation run,
		// mapping, import run, result.
		return Arrays.asList(optionStep, simulationOptionStep, simulationProcessingStep, mappingStep, processingStep, resultStep);
	}

	@Override
	protected void setupBeanDisplay(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {

		// There is one handler per service instance, and every step shares it.
		this.serviceHandler = new ImportCSVServiceHandler(setupContext.getEntitySelection().getTable(), setupContext.getSession());
		this.stepContext = new TableStepContext();

		// Both processing steps get setupContext here with the context builder, unlike the steps
		// made in getDisplaySteps.
		processingStep = new ImportCSVProcessingStep(stepContext, serviceHandler);
		processingStep.setupContext(setupContext, contextBuilder);

		simulationContext = new SimulationContext();
		simulationProcessingStep = new ImportCSVSimulationProcessingStep(simulationContext, stepContext, this.serviceHandler);
		simulationProcessingStep.setupContext(setupContext, contextBuilder);

		this.optionConfiguration.configOptions(setupContext, contextBuilder);
	}

}
