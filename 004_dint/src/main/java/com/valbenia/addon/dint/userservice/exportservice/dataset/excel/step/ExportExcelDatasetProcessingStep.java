/*
 * Supplies the Excel-specific parts of a generic dataset processing step: the progress display,
 * the option lookup and the template handler chain. Progress is shown by a percent display step
 * registered under a fixed object key. It has a processing label that names the selected dataset
 * in the session locale, and a separate label for the final writing phase. Options come from the
 * singleton option configuration for the selected dataset. The template handler is built from one
 * base handler that is shared with a mapping handler, plus the processing handler given to the
 * constructor, cast back to its Excel type.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.dataset_common.step.DatasetProcessingStep;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetTemplateHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

/**
 * Export data to excel dataset processing step
 *
 */
public class ExportExcelDatasetProcessingStep extends DatasetProcessingStep<ExportExcelDatasetOption>{
    
    /**
     * Key passed to the percent display factory; every instance of this step uses the same name.
     */
    private static final ObjectKey PI_OBJECT_KEY  = ObjectKey.forName("DataTransferServiceProgressInformation");
    
    
    /**
     * The handler is typed as the Excel processing handler here because createTemplateHandler
     * casts the handler it receives to this type; any other handler type reaching it would throw
     * ClassCastException.
     */
    public ExportExcelDatasetProcessingStep(DatasetStepContext stepContext, ExportExcelDatasetProcessingHandler processingHandler) {
        super(stepContext, processingHandler);
    }


    /**
     * Create processing display step in order to show progress
     */
    @Override
    protected ProcessingDisplayStep<DatasetEntitySelection> createDisplayStep(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {
        // A percent-based display is requested rather than a plain one, so the step can be given
        // both a processing label and a finalizing label below.
        PercentProcessingDisplayStep<DatasetEntitySelection> step = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext,
                contextBuilder,
                PI_OBJECT_KEY);

        Locale locale = setupContext.getSession().getLocale(); 
        // The dataset's label is used, falling back to its name, so that a dataset labelled
        // "Products" yields a processing message that contains "Products".
        String dataSetLabel = setupContext.getEntitySelection().getDataset().getLabelOrName(locale);                
        String processingLabel = DintInfoMessages.get_Dint_Service_Dataset_Export_Excel_ProcessLabel(dataSetLabel).formatMessage(locale);
        
        step.setProcessingLabel(processingLabel);
        // The finalizing label does not depend on the dataset and marks the phase where the export
        // is written.
        String finalizeLabel = DintInfoMessages.get_Dint_Service_Export_Writing().formatMessage(locale);
        step.setFinalizingProcessLabel(finalizeLabel);
        return step;
    }
    
    @Override
    protected ExportExcelDatasetOption getOption(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        // Options are resolved per dataset from the current context, so two datasets can carry
        // different export settings.
        return ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, context.getEntitySelection().getDataset());
    }


    @Override
    protected DatasetTemplateHandler<ExportExcelDatasetOption> createTemplateHandler(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            DatasetProcessingHandler<ExportExcelDatasetOption> processingHandler) throws DataIntegrationException {
        Session session = context.getSession();
        Adaptation dataset = context.getEntitySelection().getDataset();
        // One base handler is created and passed to both the mapping handler and the template
        // handler, so both work from the same session and dataset.
        ExportExcelDatasetBaseHandler baseHandler = new ExportExcelDatasetBaseHandler(session, dataset);
        ExportExcelDatasetMappingDTOHandler mappingDTOHandler = new ExportExcelDatasetMappingDTOHandler(session, baseHandler);
        // The cast holds only when the processing handler is the one supplied through the
        // constructor.
        return new ExportExcelDatasetTemplateHandler(dataset, session, baseHandler, (ExportExcelDatasetProcessingHandler)processingHandler, mappingDTOHandler);
    }


}
