package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Static accessors for informational messages. Each call builds a new UserMessageRefXML with
 * Severity.INFO, a fixed message key, the bundle base name
 * "com.valbenia.addon.dint.i18n.dintInfoMessages" and CLASS_LOADER. No resource lookup
 * happens in this class, so a key or bundle name that does not match the resource file will not
 * fail at compile time. Every key and the bundle name are compared as exact strings, case
 * included.
 */
public final class DintInfoMessages
{
  /**
   * The bundle is resolved through the loader that loaded this class, not a thread context loader.
   * The dintInfoMessages resources must therefore be visible from this class's own loader. This
   * field is initialised once, when the class is initialised, and shared by every accessor.
   */
  public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();
  /**
   * Accessors with no parameters still pass an array. It is a new zero-length array on each call,
   * never null.
   */
  public static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_Success(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.staging.usertemplate.import.success", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Takes three arguments. They are stored in the array in call order, p_0 at index 0, p_1 at 1
   * and p_2 at 2. Callers must pass them in the order the
   * "dint.service.staging.usertemplate.label" text expects, because swapping two arguments still
   * compiles.
   */
  public static UserMessageRef get_Dint_Service_Staging_Usertemplate_Label(Object p_0, Object p_1, Object p_2){ Object[] ps = {p_0, p_1, p_2}; return new UserMessageRefXML(Severity.INFO, "dint.service.staging.usertemplate.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Key "dint.service.transfer.result.noRecordToTransfer" mixes camel case inside a dotted key.
   * The case must match the resource entry.
   */
  public static UserMessageRef get_Dint_Service_Transfer_Result_NoRecordToTransfer(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.transfer.result.noRecordToTransfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_UpdateUserTemplate_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.updateUserTemplate.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Confirm_OptionNo(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirm.optionNo", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Confirm_OptionYes(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirm.optionYes", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * This key is the one on the line above with the suffix ".withoutNoOption". Both entries must
   * exist in the bundle, and callers choose between them; this class does not.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess_WithoutNoOption(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess.withoutNoOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmWhenStructureOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmWhenStructureOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * This is the ".withoutNoOption" counterpart of the structure-options confirmation above, kept
   * as a separate key in the same bundle.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmWhenStructureOptionsChange_WithoutNoOption(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmWhenStructureOptionsChange.withoutNoOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Takes one argument, stored at index 0 of the parameter array. The parameters are typed Object,
   * so any value compiles here, including null.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Delete_Current_Template(Object p_0){ Object[] ps = {p_0}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.delete.current.template", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Export, import and transfer each have two keys from here through the transfer accessors. The
   * plain "...ConfirmWhenAnyOptionsChange" key is paired with a "...ToSave" variant, and all six
   * are separate bundle entries.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Takes one argument at index 0, like the delete-current-template message. The key is
   * "saveSuccess", while the update message on the next accessor takes no argument.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_SaveSuccess(Object p_0){ Object[] ps = {p_0}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.saveSuccess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_UpdateSuccess(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.updateSuccess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.validation.sourceFileStructureChanged", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Key "dint.service.widget.addMaximum" takes no arguments, so any number shown in its text must
   * be part of the resource entry itself.
   */
  public static UserMessageRef get_Dint_Service_Widget_AddMaximum(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.widget.addMaximum", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Export_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.export.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Import_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.import.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataspace_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Dataspace_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportCSV_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportCSV.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportCSV_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportCSV.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Dataset_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ExportSQL_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportSQL.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ImportCSV_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importCSV.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ImportCSV_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importCSV.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ImportExcel_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importExcel.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ImportExcel_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importExcel.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_ImportSQL_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importSQL.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Snapshot_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.snapshot.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Table_Export_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.table.export.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Table_Import_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.table.import.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_TablePath_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.tablePath.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_TablePath_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.tablePath.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Template_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.template.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * This key sits directly under "dint." without the ".service.workflow" segment. It is distinct
   * from the "dint.service.workflow.tablePath.label" key above, and both must be present.
   */
  public static UserMessageRef get_Dint_TablePath_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.tablePath.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * The segment is "userservice" in one word here, unlike the "service" segment in the other keys.
   * Both forms are used as written.
   */
  public static UserMessageRef get_Dint_Userservice_ConfirmChangeOptionAffectingMapping(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.userservice.confirmChangeOptionAffectingMapping", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * The key "dint.warrning.importMode.deleteContent" is used exactly as spelled here. Changing the
   * spelling on one side only, here or in the resource file, breaks the lookup. The severity
   * passed is INFO, like every other accessor in this class.
   */
  public static UserMessageRef get_Dint_Warrning_ImportMode_DeleteContent(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.warrning.importMode.deleteContent", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Keys from here to the end use the prefix "element.DataIntegration.ReferenceData" instead of
   * "dint.". They still come from the same dintInfoMessages bundle. The final segment "EBX" is
   * uppercase while the following modes start in lowercase, and each must match its resource entry
   * exactly.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_EBX(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.EBX", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultCsvPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultCsvPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultExcelPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultExcelPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultTransferPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultTransferPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DatePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.datePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.dateTimePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_TimePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.timePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
}
