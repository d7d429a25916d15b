/*
 * Specializes the shared dataset processing step for CSV export. It builds a percentage progress
 * display with labels in the session locale, reads the export options from the submitted form
 * bean, and assembles the template handler the base step asks for. That handler chain is made
 * fresh on each call: a base handler for the dataset and session feeds a mapping DTO handler, and
 * both go, with the processing handler, into the template handler. The processing handler is given
 * to the superclass at construction and comes back as an argument to createTemplateHandler.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.dataset_common.step.DatasetProcessingStep;
import com.valbenia.addon.dint.userservice.display.progress.PercentProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStep;
import com.valbenia.addon.dint.userservice.display.progress.ProcessingDisplayStepFactory;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetTemplateHandler;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.Locale;

public class ExportCSVDatasetProcessingStep extends DatasetProcessingStep<ExportCSVDatasetOption>
{
    /**
     * Created once and shared by all instances; the progress display is built with this key.
     */
    private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");
    public ExportCSVDatasetProcessingStep(DatasetStepContext stepContext,
            ExportCSVDatasetProcessingHandler processingHandler)
    {
        super(stepContext, processingHandler);
    }

    /**
     * Sets two labels on the progress display, one for the main processing phase and one for the
     * finalizing phase, both formatted in the session's locale.
     */
    @Override
    protected ProcessingDisplayStep<DatasetEntitySelection> createDisplayStep(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder)
    {
        PercentProcessingDisplayStep<DatasetEntitySelection> step = ProcessingDisplayStepFactory.getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
        Locale locale = setupContext.getSession().getLocale();
        // The dataset's label in that locale, falling back to its name, is inserted into the
        // processing label.
        String dataSetLabel = setupContext.getEntitySelection().getDataset().getLabelOrName(locale);
        String processingLabel = DintInfoMessages.get_Dint_Service_Dataset_Export_Csv_ProcessLabel(dataSetLabel).formatMessage(locale);
        step.setProcessingLabel(processingLabel);

        // The finalizing label is the generic writing message, without the dataset label.
        String finalizeLabel = DintInfoMessages.get_Dint_Service_Export_Writing().formatMessage(locale);
        step.setFinalizingProcessLabel(finalizeLabel);

        return step;
    }

    /**
     * Builds the option the same way the mapping and result steps do: the form bean at Path.SELF
     * under the export CSV object key, paired with the selected dataset.
     */
    @Override
    protected ExportCSVDatasetOption getOption(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
    {
        ValueContextForInputValidation inputValueContext = context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY);
        ExportCSVBeanDefinition csvBeanDefinition = (ExportCSVBeanDefinition) inputValueContext.getValue(Path.SELF);
        return new ExportCSVDatasetOption(csvBeanDefinition, context.getEntitySelection().getDataset());
    }

    @Override
    protected DatasetTemplateHandler<ExportCSVDatasetOption> createTemplateHandler(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            DatasetProcessingHandler<ExportCSVDatasetOption> processingHandler) throws DataIntegrationException
    {
        Session session = context.getSession();
        Adaptation dataset = context.getEntitySelection().getDataset();
        // Both handlers below depend on this base handler, so it must be created first.
        ExportCSVDatasetBaseHandler baseHandler = new ExportCSVDatasetBaseHandler(dataset, session);
        ExportCSVDatasetMappingDTOHandler mappingDTOHandler = new ExportCSVDatasetMappingDTOHandler(session, baseHandler);
        // The constructor accepts only an ExportCSVDatasetProcessingHandler, so this downcast
        // succeeds when the argument is the handler given to super.
        return new ExportCSVDatasetTemplateHandler(dataset, session, baseHandler, (ExportCSVDatasetProcessingHandler) processingHandler, mappingDTOHandler);
    }
}
