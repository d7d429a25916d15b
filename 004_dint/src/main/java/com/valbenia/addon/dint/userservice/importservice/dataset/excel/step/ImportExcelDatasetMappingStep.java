/*
 * Provides the mapping step of the Excel dataset import, filling the hooks of the base mapping
 * step with Excel-specific behaviour. Every hook reads the current import option from the shared
 * option configuration singleton, so options, template UUID and uploaded file follow the user
 * service context, not this object. Default mappings come from the mapping DTO handler, and
 * template mappings from the template handler after it is given the option's file. The step turns
 * simulation on, labels its execute button as an import, and validation stamps the bean's state as
 * the mapping step.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.ImportExcelDatasetTemplateService;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.AbstractDatasetMappingStep;
import com.valbenia.addon.dint.userservice.display.step.mapping.MappingStepData;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

public class ImportExcelDatasetMappingStep extends AbstractDatasetMappingStep
{
   /**
    * Builds the default mapping DTO, the data format options and the transformation function
    * categories from an import option.
    */
   private final ImportExcelDatasetMappingDTOHandler mappingDTOHandler;
   /**
    * Builds mappings from a saved user template; it is shared by every call on this step, so state
    * set on it (such as the file) carries over between calls.
    */
   private final ImportExcelDatasetTemplateHandler templateHandler;

   public ImportExcelDatasetMappingStep(DatasetStepContext stepContext, ImportExcelDatasetMappingDTOHandler mappingDTOHandler,
      ImportExcelDatasetTemplateHandler templateHandler)
   {
      super(stepContext);
      this.mappingDTOHandler = mappingDTOHandler;
      this.templateHandler = templateHandler;
   }

   @Override
   protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context, UserServiceDisplayConfigurator config)
   {
      // Runs on each setup and delegates the create-record permission warning to the option
      // configuration, which uses the display context.
      ImportExcelDatasetOptionConfiguration.getInstance().showWarningIfHasNoCreateRecordPermission(context);
   }

   protected final ImportExcelDatasetTemplateHandler getTemplateHandler()
   {
      return this.templateHandler;
   }

   @Override
   protected boolean enableSimulation()
   {
      // Returning true lets the base mapping step offer a simulation run for the Excel import.
      return true;
   }

   @Override
   protected UserMessage getExecuteButtonLabel()
   {
      return DintInfoMessages.get_Dint_Service_Button_Import();
   }

   @Override
   public void validate(UserServiceValidateContext<DatasetEntitySelection> context)
   {
      // Base validation runs first; the state stamp below is applied after it and is not skipped
      // by anything in this method.
      super.validate(context);
      // The import bean lives in the value context under IMPORT_EXCEL_OBJECTKEY and is cast
      // without a check, so that key must hold an ImportExcelBeanDefinition.
      ValueContextForInputValidation valueContextForInputValidation = context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY);
      ImportExcelBeanDefinition importExcelBeanDefinition = (ImportExcelBeanDefinition)valueContextForInputValidation.getValue();
      // The state is stored as the enum constant's name string, e.g. "MAPPING_STEP".
      importExcelBeanDefinition.setState(ImportExcelBeanDefinition.StateBean.MAPPING_STEP.name());
      // Writing the changed bean back with setNewValue submits the state change through the value
      // context rather than only changing the object read from it.
      valueContextForInputValidation.setNewValue(importExcelBeanDefinition);
   }

   @Override
   protected final MappingStepData getMappingStepData(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException
   {
      // The option is fetched before the try so the finally block can reach its file; if getOption
      // throws, no deletion is attempted.
      ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
      try
      {
         MappingStepData data = new MappingStepData();
         // The data format options decide which transformation function categories are offered to
         // the mapping screen.
         DataFormatOptions dataFormat = this.mappingDTOHandler.getDataFormatOptions(option);
         data.setTransformationCategories(this.mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));
         ImportExcelDatasetTemplateService templateService = new ImportExcelDatasetTemplateService(getDataset());
         // The template service is created per call for the current dataset and yields a user
         // template holding the options but no mapping.
         data.setUserTemplateNotIncludeMapping(templateService.createUserTemplate(option));

         data.setEmptyMappingTabMessage(DintErrorMessages.get_Dint_Service_Dataset_Import_EmptyMappingTab());
         data.setUpdateConfirmMessage(
            DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange());
         data.setSaveConfirmMessage(
                 DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave());
         data.setSourceOrTargetDeletedMessage(DintErrorMessages.get_Dint_Service_Dataset_Import_SourceOrTargetDeleted());

         return data;
      }
      finally
      {
         // Runs on both the return path and any exception, deleting the uploaded file once the
         // step data is built; File.delete reports failure by returning false, which is ignored
         // here.
         option.getFile().delete();
      }
   }

   @Override
   protected String getTemplateUuid(UserServiceEventContext context)
   {
      // The template UUID is kept in the option configuration for the event context, not in a
      // field of this step.
      return ImportExcelDatasetOptionConfiguration.getInstance().getTemplateUuid(context);
   }

   @Override
   protected void setTemplateUuid(UserServiceEventContext context, String templateUuid)
   {
      ImportExcelDatasetOptionConfiguration.getInstance().setTemplateUuid(context, templateUuid);
   }

   @Override
   protected DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException
   {
      ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
      // The default mapping is derived from the import option alone, with no template involved.
      return this.mappingDTOHandler.createMappingDTO(option);
   }

   @Override
   protected DatasetMappingDTO createMappingDTOWithTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      String templateUuid)
      throws DataIntegrationException
   {
      ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
      ImportExcelDatasetTemplateHandler templateHandler = getTemplateHandler();
      // The file must be set on the shared handler before the template mapping is built, because
      // createMappingDTOWithTemplate takes only the template and option.
      templateHandler.setFile(option.getFile());
      // Loads the saved template by the UUID chosen by the user.
      UserTemplate template = UserTemplateLoader.load(templateUuid);
      return templateHandler.createMappingDTOWithTemplate(template, option);
   }
}
