/*
 * Drives the mapping step of a dataset CSV import, supplying the base mapping step with its screen
 * data, the default or template-based mapping, and the stored template UUID. Each per-request
 * value comes from the ImportCSVDatasetOptionConfiguration singleton, which resolves the current
 * import option from a context. The two injected handlers turn that option into mapping DTOs,
 * transformation functions and templates. validate records in the import bean that the user
 * reached this step, and getMappingStepData deletes the option's file once its data is built.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.ImportCSVDatasetTemplateService;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.display.step.mapping.AbstractDatasetMappingStep;
import com.valbenia.addon.dint.userservice.display.step.mapping.MappingStepData;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

/**
 * Allows user to control the CSV dataset mapping process.
 */
public class ImportCSVDatasetMappingStep extends AbstractDatasetMappingStep {

    /**
     * Builds the default mapping DTO, the data format options and the transformation function DTOs
     * from an import option.
     */
    private final ImportCSVDatasetMappingDTOHandler mappingDTOHandler;
    /**
     * Shared handler for template-based mappings; createMappingDTOWithTemplateMapping sets its
     * file, so that state stays on this instance for later callers.
     */
    private final ImportCSVDatasetTemplateHandler templateHandler;

    public ImportCSVDatasetMappingStep(DatasetStepContext stepContext,
            ImportCSVDatasetMappingDTOHandler mappingDTOHandler,
            ImportCSVDatasetTemplateHandler templateHandler) {
        super(stepContext);
        this.mappingDTOHandler = mappingDTOHandler;
        this.templateHandler = templateHandler;
    }

    /**
     * Turns on the base class's simulation path for CSV imports; final so subclasses cannot switch
     * it off.
     */
    @Override
    protected final boolean enableSimulation() {
        return true;
    }

    protected final ImportCSVDatasetTemplateHandler getTemplateHandler() {
        return this.templateHandler;
    }

    protected final ImportCSVDatasetMappingDTOHandler getServiceHandler() {
        return this.mappingDTOHandler;
    }

    /**
     * The execute button reads as an import action rather than a generic one.
     */
    @Override
    protected UserMessage getExecuteButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Import();
    }

    @Override
    protected void specificSetup(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            UserServiceDisplayConfigurator config) {
        // The configuration is a singleton, so the permission check uses shared logic with the
        // context supplying the user and selection.
        final ImportCSVDatasetOptionConfiguration csvOption =
                ImportCSVDatasetOptionConfiguration.getInstance();
        csvOption.showWarningIfHasNoCreateRecordPermission(context);
    }

    @Override
    public void validate(
            UserServiceValidateContext<DatasetEntitySelection> context) {

        // Base validation runs first, and the step state is recorded only after it returns
        // normally.
        super.validate(context);

        // change state of the step definition.
        ValueContextForInputValidation valueContext =
                context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY);

        // The cast requires that the value stored under IMPORT_CSV_OBJECTKEY is an
        // ImportCSVBeanDefinition; any other type throws ClassCastException.
        ImportCSVBeanDefinition beanDef = (ImportCSVBeanDefinition) valueContext.getValue();
        beanDef.setState(ImportCSVBeanDefinition.StateBean.MAPPING_STEP.name());

        // The changed bean is written back through setNewValue so the context holds it as the
        // field's new value, not just as a mutated object.
        valueContext.setNewValue(beanDef);
    }

    @Override
    protected MappingStepData getMappingStepData(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException {
        // The option is resolved outside the try block, so if getOption throws there is no option
        // and no file to delete.
        final ImportCSVDatasetOption option =
                ImportCSVDatasetOptionConfiguration.getInstance().getOption(context);

        try {
            MappingStepData data = new MappingStepData();

            // The data format options (derived from the option) decide which transformation
            // functions are offered, grouped into categories for the mapping screen.
            DataFormatOptions dataFormat = this.mappingDTOHandler.getDataFormatOptions(option);
            data.setTransformationCategories(
                    this.mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));
            final ImportCSVDatasetTemplateService templateService =
                    new ImportCSVDatasetTemplateService(this.getDataset());
            // The template built here carries the import options but not the mapping, and is kept
            // alongside the mapping so option changes can be detected.
            data.setUserTemplateNotIncludeMapping(
                    templateService.createUserTemplate(option));
            data.setEmptyMappingTabMessage(
                    DintErrorMessages.get_Dint_Service_Dataset_Import_EmptyMappingTab());
            data.setUpdateConfirmMessage(
                    DintInfoMessages
                            .get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange());
            data.setSaveConfirmMessage(
                    DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave());
            data.setSourceOrTargetDeletedMessage(
                    DintErrorMessages.get_Dint_Service_Dataset_Import_SourceOrTargetDeleted());
            return data;
        } finally {
            option.getFile().delete();
        }
    }

    @Override
    protected String getTemplateUuid(UserServiceEventContext context) {
        // The template UUID is stored per event context by the configuration singleton; this step
        // only forwards reads and writes.
        return ImportCSVDatasetOptionConfiguration.getInstance().getTemplateUuid(context);
    }

    @Override
    protected void setTemplateUuid(UserServiceEventContext context, String templateUuid) {
        ImportCSVDatasetOptionConfiguration.getInstance().setTemplateUuid(context, templateUuid);
    }

    @Override
    protected DatasetMappingDTO createDefaultMappingDTO(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException {
        final ImportCSVDatasetOption option =
                ImportCSVDatasetOptionConfiguration.getInstance().getOption(context);
        // With no template selected, the mapping is derived from the option alone.
        return this.mappingDTOHandler.createMappingDTO(option);
    }

    @Override
    protected DatasetMappingDTO createMappingDTOWithTemplateMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
            throws DataIntegrationException {
        final ImportCSVDatasetOption option =
                ImportCSVDatasetOptionConfiguration.getInstance().getOption(context);
        ImportCSVDatasetTemplateHandler templateHandler = this.getTemplateHandler();
        // The file is set on the shared template handler before use, because
        // createMappingDTOWithTemplate reads it from the handler rather than from the option.
        templateHandler.setFile(option.getFile());
        // The template is loaded by UUID, and the handler combines its saved mapping with the
        // current option.
        UserTemplate template = UserTemplateLoader.load(templateUuid);

        return templateHandler.createMappingDTOWithTemplate(template, option);

    }

}
