/*
 * Supplies the Excel export form of the dataset mapping step by filling in the hooks that the
 * abstract mapping step calls. The data-building hooks each load the export option for the current
 * dataset from the option configuration singleton. They then pass it to one of the two injected
 * handlers: the mapping DTO handler gives transformation categories and the default mapping, and
 * the template handler rebuilds a mapping from a saved user template. The template UUID is read
 * and written through that same singleton, keyed by the event context, so the getter and setter
 * share its state.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.ExportExcelDatasetTemplateService;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.display.step.mapping.AbstractDatasetMappingStep;
import com.valbenia.addon.dint.userservice.display.step.mapping.MappingStepData;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetTemplateHandler;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class ExportExcelDatasetMappingStep extends AbstractDatasetMappingStep {

    /**
     * Supplies the data format, the transformation function DTOs and the default mapping DTO, each
     * derived from the loaded export option.
     */
    private final ExportExcelDatasetMappingDTOHandler mappingDTOHandler;
    /**
     * Only used, through getTemplateHandler, when a mapping has to be rebuilt from a stored user
     * template.
     */
    private final ExportExcelDatasetTemplateHandler templateHandler;

    public ExportExcelDatasetMappingStep(
            DatasetStepContext context,
            ExportExcelDatasetMappingDTOHandler mappingDTOHandler,
            ExportExcelDatasetTemplateHandler templateHandler) {
        super(context);
        this.mappingDTOHandler = mappingDTOHandler;
        this.templateHandler = templateHandler;
    }

    /**
     * Final, so the template-based mapping path always goes through the handler given to the
     * constructor.
     */
    public final ExportExcelDatasetTemplateHandler getTemplateHandler() {
        return this.templateHandler;
    }

    @Override
    protected final UserMessage getExecuteButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Export();
    }

    @Override
    protected final MappingStepData getMappingStepData(
            UserServiceSetupDisplayContext<DatasetEntitySelection> setupContext)
            throws DataIntegrationException {
        //load option
        ExportExcelDatasetOption option = ExportExcelDatasetOptionConfiguration.getInstance().getOption(
                setupContext,
                setupContext.getEntitySelection().getDataset());

        // Collects everything the shared mapping screen needs, so the abstract step stays free of
        // export-specific choices.
        MappingStepData mappingStepData = new MappingStepData();

        //transformation categories
        DataFormatOptions dataFormat = this.mappingDTOHandler.getDataFormatOptions(option);
        // The transformation functions offered to the user depend on the data format options
        // carried by the current export option.
        mappingStepData.setTransformationCategories(this.mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));

        //user template without mapping
        ExportExcelDatasetTemplateService templateService =
                new ExportExcelDatasetTemplateService(getDataset());
        // The template is built from the dataset and option alone; the mapping itself is added
        // later by the abstract step.
        mappingStepData.setUserTemplateNotIncludeMapping(templateService.createUserTemplate(option));

        //messages
        mappingStepData.setEmptyMappingTabMessage(DintErrorMessages.get_Dint_Service_Dataset_Export_EmptyMappingTab());
        // Both confirmation texts cover the case where export options change while a template is
        // in use, once on update and once on save.
        mappingStepData.setUpdateConfirmMessage(
                DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange());
        mappingStepData.setSaveConfirmMessage(
                DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave());
        mappingStepData.setSourceOrTargetDeletedMessage(
                DintErrorMessages.get_Dint_Service_Dataset_Export_SourceOrTargetDeleted());
        return mappingStepData;
    }

    @Override
    protected String getTemplateUuid(UserServiceEventContext eventContext) {
        // Delegates to the configuration singleton, so the value seen here is whatever
        // setTemplateUuid last stored for the same event context.
        return ExportExcelDatasetOptionConfiguration.getInstance().getTemplateUuid(eventContext);
    }

    @Override
    protected void setTemplateUuid(UserServiceEventContext eventContext, String templateUuid) {
        ExportExcelDatasetOptionConfiguration.getInstance().setTemplateUuid(eventContext, templateUuid);
    }

    @Override
    protected DatasetMappingDTO createDefaultMappingDTO(
            UserServiceSetupDisplayContext<DatasetEntitySelection> setupContext)
            throws DataIntegrationException {
        //load option
        ExportExcelDatasetOption option = ExportExcelDatasetOptionConfiguration.getInstance().getOption(
                setupContext,
                getDataset());
        // Used when no template is selected: the mapping comes from the export option only.
        return mappingDTOHandler.createMappingDTO(option);
    }

    @Override
    protected DatasetMappingDTO createMappingDTOWithTemplateMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> setupContext,
            String templateUuid)
            throws DataIntegrationException {
        //load option
        ExportExcelDatasetOption exportOption = ExportExcelDatasetOptionConfiguration.getInstance().getOption(
                setupContext,
                getDataset()
        );
        // The stored template is combined with the freshly loaded option, so the option currently
        // chosen is the one passed in with the saved template.
        UserTemplate userTemplate = UserTemplateLoader.load(templateUuid);
        return getTemplateHandler().createMappingDTOWithTemplate(userTemplate, exportOption);
    }

    /**
     * Left empty: this step adds nothing to the display configuration beyond what the abstract
     * step sets up.
     */
    @Override
    protected void specificSetup(
            UserServiceSetupDisplayContext<DatasetEntitySelection> setupContext,
            UserServiceDisplayConfigurator serviceConfigurator) {
    }
}
