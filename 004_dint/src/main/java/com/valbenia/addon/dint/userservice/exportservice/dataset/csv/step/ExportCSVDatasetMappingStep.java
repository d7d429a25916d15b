/*
 * Supplies the CSV-export parts of the shared dataset mapping step: the export button label, the
 * data that fills the mapping screen, and two ways to build a DatasetMappingDTO, from the current
 * export options alone or from a saved user template. Export options come either from the form
 * bean stored under the export CSV object key or from the ExportCSVDatasetOptionConfiguration
 * singleton, which also stores and returns the template UUID for an event context. The mapping DTO
 * handler derives data formats, transformation functions and the default mapping, while the
 * template handler merges a loaded template with the current options.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.ExportCSVDatasetTemplateService;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.AbstractDatasetMappingStep;
import com.valbenia.addon.dint.userservice.display.step.mapping.MappingStepData;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetTemplateHandler;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class ExportCSVDatasetMappingStep extends AbstractDatasetMappingStep
{
    private final ExportCSVDatasetBaseHandler baseHandler;
    /**
     * Turns an ExportCSVDatasetOption into data format options, transformation function DTOs and
     * the default mapping DTO.
     */
    private final ExportCSVDatasetMappingDTOHandler mappingDTOHandler;
    /**
     * Builds a mapping DTO from a saved UserTemplate plus current options; also exposed through
     * getTemplateHandler, which createMappingDTOWithTemplateMapping uses.
     */
    private final ExportCSVDatasetTemplateHandler templateHandler;

    public ExportCSVDatasetMappingStep(DatasetStepContext stepContext,
                                       ExportCSVDatasetBaseHandler baseHandler,
                                       ExportCSVDatasetMappingDTOHandler mappingDTOHandler,
                                       ExportCSVDatasetTemplateHandler templateHandler)
    {
        super(stepContext);
        this.baseHandler = baseHandler;
        this.mappingDTOHandler = mappingDTOHandler;
        this.templateHandler = templateHandler;
    }

    @Override
    protected UserMessage getExecuteButtonLabel()
    {
        return DintInfoMessages.get_Dint_Service_Button_Export();
    }

    /**
     * Adds nothing to the base step's display setup.
     */
    @Override
    protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context, UserServiceDisplayConfigurator config)
    {

    }

    /**
     * Reads the bean the user filled in (its whole value at Path.SELF under the export CSV object
     * key) and pairs it with the selected dataset. From that option it gets the data format
     * options, which set the transformation categories offered on the mapping screen.
     */
    @Override
    protected MappingStepData getMappingStepData(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException
    {
        ValueContextForInputValidation inputValueContext = context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY);
        // The cast assumes the value under this key is an ExportCSVBeanDefinition; any other type
        // raises a ClassCastException here.
        ExportCSVBeanDefinition csvBeanDefinition = (ExportCSVBeanDefinition) inputValueContext.getValue(Path.SELF);

        ExportCSVDatasetOption option = new ExportCSVDatasetOption(csvBeanDefinition, context.getEntitySelection().getDataset());
        MappingStepData data = new MappingStepData();
        DataFormatOptions dataFormat = this.mappingDTOHandler.getDataFormatOptions(option);

        data.setTransformationCategories(mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));

        // create template
        ExportCSVDatasetTemplateService service = new ExportCSVDatasetTemplateService(getDataset());
        // The template made here comes from the options only and is stored as the template without
        // mapping.
        data.setUserTemplateNotIncludeMapping(service.createUserTemplate(option));

        // These messages are shown for an empty mapping tab, when saving or updating after options
        // changed, and when a source or target was deleted.
        data.setEmptyMappingTabMessage(DintErrorMessages.get_Dint_Service_Dataset_Export_EmptyMappingTab());
        data.setSaveConfirmMessage(DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave());
        data.setUpdateConfirmMessage(DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange());
        data.setSourceOrTargetDeletedMessage(DintErrorMessages.get_Dint_Service_Dataset_Export_SourceOrTargetDeleted());

        return data;
    }

    public ExportCSVDatasetTemplateHandler getTemplateHandler()
    {
        return templateHandler;
    }

    /**
     * Template UUID is kept by the configuration singleton, so a value written by setTemplateUuid
     * is what later events read back.
     */
    @Override
    protected String getTemplateUuid(UserServiceEventContext context)
    {
        return ExportCSVDatasetOptionConfiguration.getInstance().getTemplateUuid(context);
    }

    @Override
    protected void setTemplateUuid(UserServiceEventContext context, String templateUuid)
    {
        ExportCSVDatasetOptionConfiguration.getInstance().setTemplateUuid(context, templateUuid);
    }

    /**
     * Unlike getMappingStepData, the option here comes from the configuration singleton rather
     * than straight from the form bean.
     */
    @Override
    protected DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException
    {
        ExportCSVDatasetOption exportCSVOption = ExportCSVDatasetOptionConfiguration.getInstance().getOption(context, getDataset());
        return this.mappingDTOHandler.createMappingDTO(exportCSVOption);
    }

    @Override
    protected DatasetMappingDTO createMappingDTOWithTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            String templateUuid) throws DataIntegrationException
    {
        ExportCSVDatasetOption exportCSVOption = ExportCSVDatasetOptionConfiguration.getInstance().getOption(context, getDataset());
        UserTemplate userTemplate = UserTemplateLoader.load(templateUuid);
        // The template handler combines the loaded template with the current options into one
        // mapping DTO.
        return getTemplateHandler().createMappingDTOWithTemplate(userTemplate, exportCSVOption);
    }

}
