/*
 * Wires a multi-step Excel export of one dataset into the user-service framework. setupBeanDisplay
 * builds a single base handler, which creates the temporary .xlsx file, and shares it with the
 * result holder and with the processing, mapping and template handlers, so every step works on the
 * same dataset and file. getDisplaySteps then returns the steps in the order option, mapping,
 * processing, result. Those steps are built from fields assigned during setup, so setup has to run
 * before the steps are requested, or they receive nulls.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.dataset_common.DatasetTransferService;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ProcessingExportResultHolder;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step.ExportExcelDatasetMappingStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step.ExportExcelDatasetOptionStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step.ExportExcelDatasetProcessingStep;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step.ExportExcelDatasetResultStep;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Arrays;
import java.util.List;

public final class ExportExcelDatasetUserService extends DatasetTransferService {
	
	/**
	 * Registered under "ExportExcelDataSet" for every dataspace; the constructor reference gives
	 * each activation a new instance, so the handler fields below hold per-invocation state.
	 */
	public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION = UserServiceDeclarationBuilder
	        .onDataset("ExportExcelDataSet", ExportExcelDatasetUserService::new)
	        .withLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Label())
	        .withDesc(DintInfoMessages.get_Dint_Service_ExportEXCEL_Description())
	        .activateForAllDataspaces()
	        .build();

	/**
	 * Second registration of the same class under "ExportExcelMultipleTables", decorated as an
	 * EXPORT service for workflows and perspectives, with the template description; build is
	 * called on the decorated builder.
	 */
	public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset>
	WEB_COMP_DECLARATION = decorateForWorkflowsAndPerspectives(
				UserServiceDeclarationBuilder.onDataset("ExportExcelMultipleTables", ExportExcelDatasetUserService::new)
				 .withLabel(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Dataset_Label())
				 .withDesc(DintInfoMessages.get_Dint_Service_Workflow_ExportExcel_Dataset_Description())
				 .activateForAllDataspaces(),
				 ServiceType.EXPORT,
				 DintInfoMessages.get_Dint_Service_Workflow_Dataset_Export_Template_Description())
				 .build();

	/**
	 * All five fields stay null until setupBeanDisplay assigns them.
	 */
	private ExportExcelDatasetTemplateHandler templateHandler;
	private ExportExcelDatasetProcessingStep processingStep;
	private ProcessingExportResultHolder resultHolder;
	private ExportExcelDatasetMappingDTOHandler mappingDTOHandler;
    private DatasetStepContext stepContext;

	@Override
	protected List<DisplayStep<DatasetEntitySelection>> getDisplaySteps() {

		// The result, mapping and option steps are built anew on each call, while the processing
		// step is the instance whose context was registered during setup.
		ExportExcelDatasetResultStep resultStep = new ExportExcelDatasetResultStep(resultHolder);
		ExportExcelDatasetMappingStep mappingStep = new ExportExcelDatasetMappingStep(stepContext, mappingDTOHandler, templateHandler);
		ExportExcelDatasetOptionStep optionStep = new ExportExcelDatasetOptionStep(stepContext, templateHandler);
		// The list order is the order of the steps shown to the user.
		return Arrays.asList(optionStep, mappingStep, processingStep, resultStep);
	}

	@Override
	protected ServiceKey getServiceKey() {
		// Instances created through either declaration report the key of DECLARATION.
		return DECLARATION.getServiceKey();
	}

    @Override
    protected void setupBeanDisplay(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
        Session session = setupContext.getSession();
        Adaptation dataset = setupContext.getEntitySelection().getDataset();
        stepContext = new DatasetStepContext();
        // Constructing the base handler creates the temporary .xlsx file that every later handler
        // and the result holder share.
        ExportExcelDatasetBaseHandler baseHandler = new ExportExcelDatasetBaseHandler(session, dataset);
        // The result holder gets the same file the processing handler writes, so the result step
        // can offer what was exported.
        resultHolder = new ProcessingExportResultHolder(baseHandler.getExportFile());

        ExportExcelDatasetProcessingHandler processingHandler = new ExportExcelDatasetProcessingHandler(session, resultHolder, baseHandler);

        mappingDTOHandler = new ExportExcelDatasetMappingDTOHandler(session, baseHandler);

        // The template handler takes the processing and mapping handlers so a template can drive
        // both the mapping and the export.
        templateHandler = new ExportExcelDatasetTemplateHandler(dataset, session,
                baseHandler,
                processingHandler,
                mappingDTOHandler);

        processingStep = new ExportExcelDatasetProcessingStep(stepContext, processingHandler);
        // Of the four steps, only the processing step registers its context with the builder, so
        // it must be created here rather than in getDisplaySteps.
        processingStep.setupContext(setupContext, contextBuilder);

        // The default output file name, derived from the dataset label, seeds the option
        // configuration.
        ExportExcelDatasetOptionConfiguration.getInstance().configOptions(contextBuilder, baseHandler.getDefaultFileName());
    }
}
