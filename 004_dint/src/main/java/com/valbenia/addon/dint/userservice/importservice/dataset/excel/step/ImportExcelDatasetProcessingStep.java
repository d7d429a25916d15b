/*
 * Runs the real Excel dataset import with a percentage progress display. The base processing step
 * asks this class for its display step, its option and its template handler. Options and the
 * uploaded file come from the shared option configuration for the context. The template handler is
 * assembled fresh on each request from a base handler, a mapping DTO handler and the processing
 * handler that was given to the constructor.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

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
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.io.File;
import java.util.Locale;

public class ImportExcelDatasetProcessingStep extends DatasetProcessingStep<ImportExcelDatasetOption>
{
   /**
    * Key under which the progress information is tracked; the percent display step is created
    * against this same key.
    */
   private static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("DataTransferServiceProgressInformation");

   /**
    * Only the Excel processing handler is accepted here, which is what the cast in
    * createTemplateHandler relies on.
    */
   public ImportExcelDatasetProcessingStep(DatasetStepContext stepContext, ImportExcelDatasetProcessingHandler processingHandler)
   {
      super(stepContext, processingHandler);
   }

   @Override
   protected ProcessingDisplayStep<DatasetEntitySelection> createDisplayStep(UserServiceSetupObjectContext<DatasetEntitySelection> setupContext,
      UserServiceObjectContextBuilder contextBuilder)
   {
      // The display step reports progress as a percentage read through PI_OBJECT_KEY.
      PercentProcessingDisplayStep<DatasetEntitySelection> displayStep = ProcessingDisplayStepFactory
         .getPercentProcessingDisplayStep(setupContext, contextBuilder, PI_OBJECT_KEY);
      // All labels are formatted with the session locale, so users see them in their own language.
      Locale locale = setupContext.getSession().getLocale();
      // The dataset's label in that locale, or its name, is embedded in the processing label.
      String dataSetLabel = setupContext.getEntitySelection().getDataset().getLabelOrName(locale);
      String processingLabel = DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_ProcessLabel(dataSetLabel).formatMessage(locale);
      displayStep.setProcessingLabel(processingLabel);
      // A second label is shown during the finalizing phase, which the message key ties to writing
      // the imported data.
      String finalizeLabel = DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_WriteLabel().formatMessage(locale);
      displayStep.setFinalizingProcessLabel(finalizeLabel);
      return displayStep;
   }

   @Override
   protected ImportExcelDatasetOption getOption(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException
   {
      return ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
   }

   @Override
   protected DatasetTemplateHandler<ImportExcelDatasetOption> createTemplateHandler(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      DatasetProcessingHandler<ImportExcelDatasetOption> processingHandler) throws DataIntegrationException
   {
      // Each request builds a new handler chain from the selected dataset and session, so nothing
      // from a previous request is reused.
      Adaptation dataset = context.getEntitySelection().getDataset();
      Session session = context.getSession();
      // The uploaded file is taken from the option configuration and handed to the template
      // handler.
      File file = ImportExcelDatasetOptionConfiguration.getInstance().getFile(context);
      // One base handler is shared by the mapping DTO handler and the template handler so both
      // work from the same instance.
      ImportExcelDatasetBaseHandler baseHandler = new ImportExcelDatasetBaseHandler(session, dataset);
      ImportExcelDatasetMappingDTOHandler mappingDTOHandler = new ImportExcelDatasetMappingDTOHandler(session, dataset, baseHandler);
      // The cast assumes the handler passed in is the Excel processing handler; any other
      // DatasetProcessingHandler would raise ClassCastException.
      return new ImportExcelDatasetTemplateHandler(dataset, session, file, baseHandler, mappingDTOHandler,
         (ImportExcelDatasetProcessingHandler)processingHandler);
   }
}
