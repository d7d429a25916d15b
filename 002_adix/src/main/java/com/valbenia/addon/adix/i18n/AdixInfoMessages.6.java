package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Static accessors for the info-level message keys of the bundle named in every method. Each
 * accessor pairs one fixed key string with the fixed bundle name. The Java method name only
 * mirrors the key, so renaming a method changes nothing at runtime. Editing a key or the bundle
 * string, however, must be matched by an entry of exactly that spelling in the resource. Nothing
 * is cached: every call returns a new reference.
 */
public final class AdixInfoMessages {

  /**
   * Read once when the class is initialised and handed to every reference built below, so all
   * accessors share the loader that loaded this class.
   */
  public final static ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

/**
 * Accessors without arguments pass an empty array, never null. A key used through one of these
 * should have no placeholders for values.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ConfigurationTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.configurationTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_CustomizeSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.customizeSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_Errors(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.errors",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Severity is INFO here as in every accessor of this class, whatever the key's wording says. The
 * severity is fixed by this class, not by the message text.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_FailToImportDataToTable(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.failToImportDataToTable",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOnlyValidRecords(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOnlyValidRecords",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOption(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOption",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOptionTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOptionTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_MustInputANumber(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.mustInputANumber",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_NeverStopSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.neverStopSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_Or(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.or",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_SimulationResult(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.simulationResult",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_SimulationResultTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.simulationResultTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_StopAfter(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAfter",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_StopAtFirstError(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAtFirstError",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_StopAtFirstWarning(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAtFirstWarning",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_ValidationScopeOption(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.validationScopeOption",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_ValidationScopeTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.validationScopeTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Label_Warnings(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.warnings",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Singular and plural wordings are separate keys, for example failImportRow and failImportRows.
 * This accessor never looks at the count, so the caller must pick the variant that matches it. The
 * same holds for the successfullyImportRow, foreignKeyColumns and referenceTableMappingSheet
 * pairs.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_FailImportRow(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.failImportRow",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_FailImportRows(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.failImportRows",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * The argument is stored as is. A null is not rejected here and ends up in the array.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmpty(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmpty",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Singular form. The plural form with the same argument is
 * ForeignKeyColumnsEmptyAfterTransformations, and the caller chooses between them.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformation(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptyAfterTransformation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformations(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptyAfterTransformations",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural counterpart of ForeignKeyColumnsEmpty. The key is spelled exactly as the resource entry
 * must be, so it must not be corrected here without changing the resource too.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptys(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptys",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatData(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsInvalidFormatData",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatDatas(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsInvalidFormatDatas",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_PrimaryKeyColumnsContainSpecialCharacter(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.primaryKeyColumnsContainSpecialCharacter",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument, passed through unchanged. Any formatting of a count or number is left to the
 * message resource and the caller.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_SimulationRunOverRecords(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.simulationRunOverRecords",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_SuccessfullyImportRow(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.successfullyImportRow",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_SuccessfullyImportRows(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.successfullyImportRows",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * No arguments. This is a separate key from ValidationReportWaiting, and the two are not chosen
 * between here.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ValidationReport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.validationReport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_ImportSimulation_Message_ValidationReportWaiting(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.validationReportWaiting",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Info_EndImport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.endImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Info_EndUploadingFile(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.endUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Seven arguments, stored in the array in parameter order, $0 first. Callers must pass them in
 * that order. Reordering the parameters or the array here would change which value each slot of
 * the message receives, and nothing would fail to compile, because every parameter is typed
 * Object.
 */
public static UserMessageRef get_Import_Info_ImportInfo(Object $0,Object $1,Object $2,Object $3,Object $4,Object $5,Object $6){ 
Object[] ps = new Object[]{ 
  $0,  $1,  $2,  $3,  $4,  $5,  $6};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.importInfo",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument. The uploading-file message below takes one as well. Both are built the same way,
 * and only the key differs.
 */
public static UserMessageRef get_Import_Info_ProcessingDataImport(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.processingDataImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Info_ProcessingUploadingFile(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.processingUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Info_StartImport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.startImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Info_StartUploadingFile(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.startUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_AlertBeforeRedirectToSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.alertBeforeRedirectToSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument. Its meaning is fixed only by the resource text for this key and by the caller.
 */
public static UserMessageRef get_Import_Message_RecordInformation(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.recordInformation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Three arguments kept in order $0, $1, $2. The caller alone decides which value goes in which
 * position, and no argument is checked here.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_CannotFindMappingBetweenSheetAndTableAtRowExcelBecause(Object $0,Object $1,Object $2){ 
Object[] ps = new Object[]{ 
  $0,  $1,  $2};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.cannotFindMappingBetweenSheetAndTableAtRowExcelBecause",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument. EmptyAColumn and EmptyManyColumns are distinct keys, so the caller picks by how
 * many columns are involved. InvalidAColumn and InvalidManyColumns follow the same rule.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_EmptyAColumn(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.emptyAColumn",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_EmptyManyColumns(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.emptyManyColumns",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidAColumn(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidAColumn",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidManyColumns(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidManyColumns",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument, passed through unchanged. The sheet name is not validated here.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidSheetName(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidSheetName",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One argument, passed through unchanged. The table path is not validated here.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidTablePath(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidTablePath",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_ReplaceWholeContentNote(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.replaceWholeContentNote",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Three arguments kept in order $0, $1, $2, as for the mapping-sheet message. A swapped pair
 * compiles unnoticed because all three are typed Object.
 */
public static UserMessageRef get_Import_Message_ValidationReportForRecord(Object $0,Object $1,Object $2){ 
Object[] ps = new Object[]{ 
  $0,  $1,  $2};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.validationReportForRecord",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Message_ValidationReportForTable(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.validationReportForTable",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Button labels share the same bundle and the INFO severity as the other messages. They differ
 * only in their key prefix.
 */
public static UserMessageRef get_Import_Multiple_Button_Cancel(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.cancel",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Multiple_Button_Configuration(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.configuration",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Multiple_Button_FileSelection(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.fileSelection",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Multiple_Button_Import(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.import",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
public static UserMessageRef get_Import_Multiple_Button_ImportSheet(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.importSheet",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
}
