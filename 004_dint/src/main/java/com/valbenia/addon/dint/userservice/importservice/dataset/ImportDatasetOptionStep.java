/*
 * Adds import behaviour to the dataset option step: before a process click or a step change is
 * passed to the parent, the ignore-table-failure choice read by the subclass is copied into the
 * shared step context, where the result step later reads it. On reload, the parent reload runs
 * first, then options come either from the user template named by the form or from the subclass's
 * no-template defaults. In both branches the file mapping is then reset to its default option.
 * Template or mapping errors are logged and shown to the user as a message rather than thrown.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.DatasetOptionStep;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;

public abstract class ImportDatasetOptionStep extends DatasetOptionStep {

  private final ImportDatasetStepContext stepContext;

  protected ImportDatasetOptionStep(ImportDatasetStepContext stepContext) {
    super(stepContext);
    this.stepContext = stepContext;
  }

  // =========== Event Treatment =========== //
  @Override
  public UserServiceEventOutcome onProcessButtonClick(UserServiceEventContext context) {
    // The option is stored before delegating, so the context already holds the user's choice
    // whatever the parent does with the click.
    setIgnoreTableFailureToStepContext(context);
    return super.onProcessButtonClick(context);
  }

  @Override
  public UserServiceEventOutcome onStepChangingButtonClick(UserServiceEventContext context,
      DisplayStep.EventOutcome nextStep) {
    setIgnoreTableFailureToStepContext(context);
    return super.onStepChangingButtonClick(context, nextStep);
  }

  private void setIgnoreTableFailureToStepContext(UserServiceEventContext context) {
    Boolean ignoreTableFailure = getIgnoreTableFailureOption(context);
    // A null option means no value was read, so the context keeps whatever it held before.
    if (ignoreTableFailure != null) {
      stepContext.setIgnoreTableFailure(ignoreTableFailure);
    }
  }

  @Override
  protected final UserServiceEventOutcome onReloadedStep(UserServiceEventContext context) {
    super.onReloadedStep(context);
    try {
      String templateUuid = getTemplateUuid(context);
      // An empty template uuid skips loading entirely and lets the subclass apply its own
      // defaults.
      if (AddonStringUtils.isEmpty(templateUuid)) {
        onReloadStepWithNoTemplate(context);
        setFileMappingToDefaultOption(context);
        return null;
      }
      updateOptionsFromUserTemplate(context, UserTemplateLoader.load(templateUuid));
      setFileMappingToDefaultOption(context);
    } catch (DataIntegrationException ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      context.addMessage(ex.getUserMessage());
    }
    return null;
  }

  protected abstract void setFileMappingToDefaultOption(UserServiceEventContext context)
      throws DataIntegrationException;

  protected abstract void onReloadStepWithNoTemplate(UserServiceEventContext context);

  @Override
  protected final UserMessage getProcessButtonLabel() {
    return DintInfoMessages.get_Dint_Service_Button_Import();
  }

  /**
   * Boolean rather than boolean so a subclass can return null to leave the stored setting
   * unchanged.
   */
  protected abstract Boolean getIgnoreTableFailureOption(
      UserServiceEventContext context);
}
