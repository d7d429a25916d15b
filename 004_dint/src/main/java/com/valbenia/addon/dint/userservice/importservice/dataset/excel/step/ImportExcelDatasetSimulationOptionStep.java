/*
 * Supplies the option step shown before an Excel import simulation. The base simulation option
 * step asks this class for the dataset, a template without mapping, a default mapping, a template
 * mapping and the confirm question. Everything except the confirm text is delegated to the
 * injected template handler. Import options are read from the shared option configuration for the
 * display context, and the pane writer is pointed at that configuration's object key.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetSimulationOptionStep;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public final class ImportExcelDatasetSimulationOptionStep extends DatasetSimulationOptionStep<DatasetEntitySelection>
{
   private final ImportExcelDatasetTemplateHandler templateHandler;
   /**
    * The option configuration singleton is captured once, when the step is created.
    */
   private final ImportExcelDatasetOptionConfiguration optionConfig = ImportExcelDatasetOptionConfiguration.getInstance();

   public ImportExcelDatasetSimulationOptionStep(DatasetStepContext stepContext, ImportExcelDatasetTemplateHandler templateHandler,
      SimulationContext simulationContext)
   {
      super(stepContext, simulationContext);
      this.templateHandler = templateHandler;
   }

   @Override
   protected void setObjectKey(UserServicePaneWriter writer)
   {
      // Sets the writer's current object to the option configuration's key, so later field writes
      // in the base step resolve against that object.
      writer.setCurrentObject(ImportExcelDatasetOptionConfiguration.getObjectKey());
   }

   @Override
   protected Adaptation getDatasetAdaptation()
   {
      // The dataset comes from the template handler, so it is whatever dataset that handler was
      // built with.
      return this.templateHandler.getDataset();
   }

   @Override
   protected UserTemplate createTemplateNotIncludeMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
   {
      try
      {
         // Produces a user template carrying the current options but no mapping.
         return this.templateHandler.createUserTemplateNotIncludeMapping(this.optionConfig.getOption(context));
      }
      catch (DataIntegrationException ex)
      {
         // The overridden method declares no checked exception, so DataIntegrationException is
         // rethrown unchecked with the original as its cause.
         throw new RuntimeException(ex);
      }
   }

   @Override
   protected DatasetMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException
   {
      // The default mapping is built first and then changed in place by
      // generateDefaultGraphicalMappingWithKey, so the object returned is that same DTO.
      DatasetMappingDTO defaultMapping = this.templateHandler.createDefaultMappingDTO(context);
      this.templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
      return defaultMapping;
   }

   @Override
   protected DatasetMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
      throws DataIntegrationException
   {
      ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
      // This overload takes the option and the template UUID, so the caller does not load the
      // template itself.
      return this.templateHandler.createMappingDTOWithTemplate(option, templateUuid);
   }

   @Override
   protected UserMessage getConfirmQuestion(boolean isSave)
   {
      // A save asks its own confirmation question; any other change to the options uses the
      // general one.
      if (isSave)
      {
         return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
      }
      return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
   }
}
