package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Catalog of informational texts for the dint add-on. Each getter pairs one key with the shared
 * bundle name "com.valbenia.addon.dint.i18n.dintInfoMessages", which starts with a
 * lowercase d unlike this class. A key renamed here must also be renamed in that resource. Every
 * call builds a fresh UserMessageRef with severity fixed to INFO, and the class holds no other
 * state.
 */
public final class DintInfoMessages
{
  /**
   * Captured once when the class loads and handed to every message ref built below, so every
   * message here is given the loader that loaded this class. Public so other code can pass the
   * same loader.
   */
  public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();

  /**
   * Getters are named after their key: dots become underscores and each segment starts with a
   * capital. For example, "dint.service.process.cancelButton.tooltip" becomes
   * get_Dint_Service_Process_CancelButton_Tooltip. Keeping this mapping lets a key be found from
   * its method and the reverse.
   */
  public static UserMessageRef get_Dint_Service_Process_CancelButton_Tooltip()
  {
    // Parameterless messages pass an empty array rather than null. Every getter without arguments
    // below uses the same form.
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.process.cancelButton.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Processing_Label()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.processing.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * Takes Object rather than a number or string, so callers may pass any step value. The entry for
   * this key must reference exactly one argument.
   */
  public static UserMessageRef get_Dint_Service_Processing_Step(Object step)
  {
    // The step value becomes the only parameter. Nothing here converts or checks it, so how it
    // renders depends on the message template and on the object's own text form.
    Object[] parameters = {step};
    return new UserMessageRefXML(Severity.INFO, "dint.service.processing.step", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultCreated()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultCreated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultDeleted()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultDeleted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultHeader()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultInserted()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultInserted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultInvalid()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultSkipped()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultSkipped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultSummary()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultSummary", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultTable()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultUpdated()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultUpdated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Description()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * Tooltip getters sit beside the text they belong to and use the same key with a trailing
   * ".tooltip" segment, so renaming one key means renaming its tooltip key as well.
   */
  public static UserMessageRef get_Dint_Service_SavePreference_Description_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.description.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Label()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Owner()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.owner", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Owner_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.owner.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * The permission action keys form a small group of "delete", "modify" and "use", each with a
   * label and a tooltip, under a shared parent key that has its own label and tooltip.
   */
  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Delete()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.delete", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Delete_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.delete.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Modify()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.modify", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Modify_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.modify.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Use()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.use", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Use_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.use.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Profile()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.profile", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Profile_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.profile.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Restriction()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.restriction", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Restriction_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.restriction.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_SaveTemplate_Description()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.saveTemplate.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_TemplateName()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.templateName", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_TemplateName_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.templateName.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_BusinessError()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.businessError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_BusinessError_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.businessError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.recordHaveErrorOr", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_RecordHaveWarning()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.recordHaveWarning", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_StopAfter()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.stopAfter", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_PleaseWait()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.pleaseWait", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_Result()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.result", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * The empty-result message and its note are separate keys, so each can be shown or dropped on
   * its own.
   */
  public static UserMessageRef get_Dint_Service_Simulation_ResultEmpty()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.resultEmpty", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ResultEmpty_Note()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.resultEmpty.note", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * The four option keys differ only by a numeric suffix from 0 to 3, and each has its own getter.
   * Adding an option means adding both a resource entry and a method here, since nothing selects
   * an option by index.
   */
  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_0()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_0", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_1()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_1", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_2()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_2", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_3()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_3", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SkipValidationReport()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.skipValidationReport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SkipValidationReport_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.skipValidationReport.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_TechnicalError()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.technicalError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_TechnicalError_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.technicalError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidateImportedRecordsOnly()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validateImportedRecordsOnly", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationError()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationError_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationInformation()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationInformation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationInformation_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationInformation.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationWarning()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationWarning", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationWarning_Tooltip()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationWarning.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * This key is separate from "dint.service.simulation.customizeWidget.stopAfter" above, and the
   * two resolve to separate resource entries even though their names end the same way.
   */
  public static UserMessageRef get_Dint_Service_Simulation_Widget_StopAfter()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.widget.stopAfter", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * Takes no parameters, so the success text cannot include anything about the particular import.
   */
  public static UserMessageRef get_Dint_Service_Staging_Sqldatamodelconnection_Import_Success()
  {
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.staging.sqldatamodelconnection.import.success", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  /**
   * This is one of only two getters that take arguments. The resource entry for this key is
   * expected to use two placeholders, and an entry with a different count would not line up with
   * this array.
   */
  public static UserMessageRef get_Dint_Service_Staging_Sqldatamodelconnection_Label(Object argument0, Object argument1)
  {
    // Arguments are positional: argument0 fills the template's first slot and argument1 the
    // second, so swapping them at a call site swaps them in the rendered text. Both are placed in
    // the array unchecked, nulls included.
    Object[] parameters = {argument0, argument1};
    return new UserMessageRefXML(Severity.INFO, "dint.service.staging.sqldatamodelconnection.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

}
