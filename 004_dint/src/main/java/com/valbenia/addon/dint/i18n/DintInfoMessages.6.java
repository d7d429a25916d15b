package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Supplies the informational user message references of the DINT add-on.
public final class DintInfoMessages {

  /**
   * Set once when the class initialises and passed to every reference built below. All of them
   * therefore carry the loader that loaded this class, whichever class calls the getter.
   */
  public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();


  // Dint.service.import
  public static UserMessageRef get_Dint_Service_Import_Result_FailImportTable(Object table){
    // The array length always equals the method's argument count. Here that is one, so this key
    // gets exactly one parameter, the table.
    Object[] parameters = new Object[1];
    // The argument is stored as given, with no null check or conversion. A null table reaches the
    // message reference as a null parameter.
    parameters[0] = table;
    // Every reference in this class carries Severity.INFO, this failure text included, so severity
    // cannot tell it apart from the import results around it. The bundle name starts with a
    // lowercase letter and is not the class name, so renaming the class leaves the lookup alone.
    // Changing this string or the key instead points at entries the bundle may not hold.
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.failImportTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Methods without arguments still pass a zero-length array, never null, so every reference built
   * here receives a parameter array.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Inserted(){
    Object[] parameters = new Object[0];
    // Each call builds a new array and a new reference, and nothing is cached. Two calls never
    // return the same object, and a caller holding one reference cannot affect another caller's.
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.inserted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_IsInvalid(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.isInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_LinesProcessed(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.linesProcessed", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_NoRecordToImport(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.noRecordToImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Singular and plural forms are separate keys, record and records, and no method takes a count.
   * The caller picks the form that matches the number it displays.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Record(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.record", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_Records(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.records", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Same singular and plural split as record and records, with the choice again left to the
   * caller.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Row(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.row", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_Rows(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.rows", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_Skipped(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.skipped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_TotalProcessLines(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.totalProcessLines", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_TotalProcessRecords(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.totalProcessRecords", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_Unchanged(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.unchanged", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Result_Updated(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.updated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Space(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.space", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Label and tooltip are separate keys. The tooltip key is the label key with ".tooltip"
   * appended, and its method adds "_Tooltip" to the name. Rename both together, or the pair drifts
   * apart in the bundle.
   */
  public static UserMessageRef get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.checkEmptyOrNullPrimaryKey", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.checkEmptyOrNullPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.ignoreTheEmptyOrNullValues", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_Tab(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.tab", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_TriggerDeactivation(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.triggerDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_TurboImport(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.turboImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Same label and tooltip pairing as above. Each entry may be fetched on its own, since nothing
   * here ties the two together.
   */
  public static UserMessageRef get_Dint_Service_Import_TurboImport_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.turboImport.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_UseCaseSensitiveCompareForHeader(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.useCaseSensitiveCompareForHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Import_UseCaseSensitiveCompareForHeader_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.useCaseSensitiveCompareForHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importCSV
  public static UserMessageRef get_Dint_Service_ImportCSV_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Method names follow the keys: dots become underscores and each segment's first letter is
   * raised. For example, "dint.service.importCSV.label" gives get_Dint_Service_ImportCSV_Label.
   * Keeping this rule lets a key be found from its getter's name.
   */
  public static UserMessageRef get_Dint_Service_ImportCSV_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * The single-table description is a separate key from the general description above it, and
   * callers choose which one to show.
   */
  public static UserMessageRef get_Dint_Service_ImportCSV_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importEXCEL
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_Column(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.column", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_IncludeHeader(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.includeHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_IncludeHeader_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.includeHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_Line(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.line", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_StartAt(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.startAt", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_StartAt_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.startAt.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportEXCEL_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importSQL
  public static UserMessageRef get_Dint_Service_ImportSQL_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * The finalize label takes no argument, unlike the process label below, which receives the
   * process value.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_FinalizeProcess_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.finalizeProcess.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportSQL_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * The only method here besides the failImportTable one that takes an argument. The process value
   * becomes the sole parameter, unchanged and unchecked, so null passes through as null.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_Process_Label(Object process){
    Object[] parameters = new Object[1];
    parameters[0] = process;
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.process.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportSQL_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Select_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.select.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importXML
  public static UserMessageRef get_Dint_Service_ImportXML_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importXML.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_ImportXML_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importXML.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.label
  public static UserMessageRef get_Dint_Service_Label_Dataset(){
    // These three labels take no parameters. Any dataset, dataspace or table name shown beside
    // them has to be supplied by the caller, not filled in through this reference.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.dataset", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Label_Dataspace(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.dataspace", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Label_Table(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.table", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.mapping
  public static UserMessageRef get_Dint_Service_Mapping_Button_BackToOption(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.button.backToOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_BackToOption(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.backToOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * The cancel key extends the confirm key by one segment, the same scheme the tooltip keys use.
   * The two remain independent entries.
   */
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_BackToOption_Cancel(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.backToOption.cancel", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_Content(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.content", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Mapping_Delete_Confirmation(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.delete.confirmation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.messasing
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Button_Publish(){
    // The key segment "messasing" appears verbatim in every key of this group and in the matching
    // method names and group heading. Keys must stay identical to the bundle entries, so this
    // spelling is kept as it stands.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.button.publish", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Button_PublishAnother(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.button.publishAnother", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_SelectOption(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.selectOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  public static UserMessageRef get_Dint_Service_Messasing_Userservice_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.userservice.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.permission
  public static UserMessageRef get_Dint_Service_Permission_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.permission.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.process
  public static UserMessageRef get_Dint_Service_Process_CancelButton_Confirm(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.process.cancelButton.confirm", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

}
