/*
 * Runs the processing step of a dataset CSV import, providing the base DatasetProcessingStep with
 * a percent-progress display, the current import option and a template handler. The display step's
 * labels are built in the session locale, and the processing label names the selected dataset.
 * createTemplateHandler builds a new chain of handlers on each call: a base handler for the
 * session and dataset, a mapping DTO handler that wraps it, and a template handler that joins both
 * with the upload file and the processing handler the base class passes in.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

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
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.io.File;
import java.util.Locale;

public class ImportCSVDatasetProcessingStep extends
        DatasetProcessingStep<ImportCSVDatasetOption> {

    /**
     * Names the object slot where progress information is kept; the percent display step reads and
     * updates progress through this key.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey
            .forName("DataTransferServiceProgressInformation");

    public ImportCSVDatasetProcessingStep(DatasetStepContext stepContext,
            ImportCSVDatasetProcessingHandler processingHandler) {
        super(stepContext, processingHandler);
    }

    @Override
    protected ProcessingDisplayStep<DatasetEntitySelection> createDisplayStep(
            UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
            UserServiceObjectContextBuilder contextBuilder) {

        final PercentProcessingDisplayStep<DatasetEntitySelection> displayStep =
                ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext,
                        contextBuilder, PI_OBJECT_KEY);
        final Locale locale = setupContext.getSession().getLocale();
        // The dataset's label falls back to its name when it has no label for this locale, so the
        // processing message always names the dataset.
        final String dataSetLabel =
                setupContext.getEntitySelection().getDataset().getLabelOrName(
                        locale);
        final String processingLabel = DintInfoMessages
                .get_Dint_Service_Dataset_Import_Csv_ProcessLabel(dataSetLabel).formatMessage(
                        locale);

        displayStep.setProcessingLabel(processingLabel);

        // A second label is shown during the finalizing phase, after records are processed and
        // while they are written.
        final String finalizeLabel =
                DintInfoMessages.get_Dint_Service_Dataset_Import_Csv_WriteLabel().formatMessage(
                        locale);

        displayStep.setFinalizingProcessLabel(finalizeLabel);

        return displayStep;
    }

    @Override
    protected ImportCSVDatasetOption getOption(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException {
        // The option is resolved from the context through the configuration singleton each time
        // rather than being cached in this step.
        return ImportCSVDatasetOptionConfiguration.getInstance().getOption(
                context);
    }

    @Override
    protected DatasetTemplateHandler<ImportCSVDatasetOption> createTemplateHandler(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            DatasetProcessingHandler<ImportCSVDatasetOption> processingHandler)
            throws DataIntegrationException {

        Adaptation dataset =
                context.getEntitySelection().getDataset();
        Session session = context.getSession();
        // The file is read from the configuration for this context and handed to the template
        // handler, which works on it rather than on the option.
        File file =
                ImportCSVDatasetOptionConfiguration.getInstance().getFile(
                        context);
        // Both the mapping DTO handler and the template handler get this same base handler
        // instance, so they share its session and dataset.
        ImportCSVDatasetBaseHandler baseHandler =
                new ImportCSVDatasetBaseHandler(session, dataset);
        ImportCSVDatasetMappingDTOHandler mappingDTOHandler =
                new ImportCSVDatasetMappingDTOHandler(session, dataset,
                        baseHandler);
        // The cast requires that the handler passed in is an ImportCSVDatasetProcessingHandler,
        // the type the constructor accepts; any other implementation throws ClassCastException.
        return new ImportCSVDatasetTemplateHandler(dataset, session, file,
                baseHandler, mappingDTOHandler,
                (ImportCSVDatasetProcessingHandler) processingHandler);
    }
}
