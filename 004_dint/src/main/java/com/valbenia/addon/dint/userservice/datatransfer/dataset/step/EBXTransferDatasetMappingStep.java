/*
 * Supplies the transfer-specific pieces that the inherited mapping step uses to show and edit the
 * table mapping of a dataset transfer. Each hook first reads the current transfer option for the
 * given context from the option configuration singleton. It then hands that option to the mapping
 * handler for transformation categories and the default mapping, to the template handler for a
 * mapping taken from a saved template, or to the template service for a user template without
 * mapping. The selected template UUID is read from and written back to that same option
 * configuration, so the choice carries over between events.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.step;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.EBXTransferDatasetTemplateService;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.display.step.mapping.AbstractDatasetMappingStep;
import com.valbenia.addon.dint.userservice.display.step.mapping.MappingStepData;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class EBXTransferDatasetMappingStep extends AbstractDatasetMappingStep {

  /**
   * Builds the transformation categories and the default mapping, both from the option of the
   * current context.
   */
  private final EBXTransferDatasetMappingDTOHandler mappingDTOHandler;
  private final EBXTransferDatasetTemplateHandler templateHandler;

  public EBXTransferDatasetMappingStep(
      DatasetStepContext stepContext,
      EBXTransferDatasetMappingDTOHandler mappingDTOHandler,
      EBXTransferDatasetTemplateHandler templateHandler) {
    super(stepContext);
    this.mappingDTOHandler = mappingDTOHandler;
    this.templateHandler = templateHandler;
  }

  /**
   * Final, so subclasses can read the template handler but cannot substitute another one.
   */
  protected final EBXTransferDatasetTemplateHandler getTemplateHandler() {
    return templateHandler;
  }

  @Override
  protected UserMessage getExecuteButtonLabel() {
    return DintInfoMessages.get_Dint_Service_Button_Transfer();
  }

  @Override
  protected MappingStepData getMappingStepData(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException {
    // The option is looked up again on every call instead of being cached in a field, so the data
    // reflects the option state at display time.
    EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);

    MappingStepData data = new MappingStepData();
    data.setTransformationCategories(mappingDTOHandler.createTransformationCategoryDTOs());
    // The template service is built around the dataset returned by the inherited getDataset() and
    // turns the option into a user template that carries no mapping.
    EBXTransferDatasetTemplateService templateService = new EBXTransferDatasetTemplateService(getDataset());
    data.setUserTemplateNotIncludeMapping(templateService.createUserTemplate(option));
    // The messages below are only stored in the data object; the inherited step decides when each
    // one is shown.
    data.setEmptyMappingTabMessage(DintErrorMessages.get_Dint_Service_Dataset_Transfer_EmptyMappingTab());
    data.setUpdateConfirmMessage(
        DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange());
    data.setSaveConfirmMessage(
        DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave());
    data.setSourceOrTargetDeletedMessage(DintErrorMessages.get_Dint_Service_Dataset_Transfer_SourceOrTargetDeleted());

    return data;
  }

  @Override
  protected String getTemplateUuid(UserServiceEventContext context) {
    // Reads the UUID from the option held by the configuration, which is the same place
    // setTemplateUuid writes to.
    return EBXTransferDatasetOptionConfiguration.getInstance().getOption(context).getUserTemplateUuid();
  }

  @Override
  protected void setTemplateUuid(UserServiceEventContext context, String templateUuid) {
    // Writes through the configuration instead of keeping a local field, so the next getOption for
    // this context returns the new UUID.
    EBXTransferDatasetOptionConfiguration.getInstance().setTemplateUuid(context, templateUuid);
  }

  @Override
  protected DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException {
    EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
    // The default mapping depends only on the option, with no template involved.
    return mappingDTOHandler.createDefaultMappingDTO(option);
  }

  @Override
  protected DatasetMappingDTO createMappingDTOWithTemplateMapping(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
      throws DataIntegrationException {
    EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
    // Combines the current option with the template named by templateUuid to build the mapping.
    return getTemplateHandler().createMappingDTOWithTemplate(option, templateUuid);
  }

  /**
   * Intentionally empty: the inherited setup covers the whole display for a transfer.
   */
  @Override
  protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      UserServiceDisplayConfigurator config) {
  }

}
