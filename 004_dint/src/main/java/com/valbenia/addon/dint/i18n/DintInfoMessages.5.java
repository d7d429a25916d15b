package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory methods that build user message references for the import-related messages
 * of the Dint add-on.
 */
public final class DintInfoMessages  { 

    /**
     * Evaluated once when the class is initialised. Every factory passes it along with the bundle
     * name, so the message resource is located through the class loader that loaded this add-on
     * class, not through a caller's loader.
     */
    public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();

    /**
     * Each call builds and returns a new reference. Nothing is cached, so callers may call these
     * factories repeatedly and should not rely on reference identity.
     */
    public static UserMessageRef get_Dint_Service_Import_CheckEmptyPrimaryKey_Tooltip(){
    	// The parameter array is sized to the number of arguments the message takes. No-argument
    	// messages pass an empty array rather than null, so every reference built here carries a
    	// non-null argument list.
    	final Object[] ps = new Object[0];
    	// The key and the bundle name together are the only link to the message text; the method
    	// name plays no part in the lookup. Renaming a method is harmless, but editing either
    	// string changes which entry is read, so the bundle file must change with it.
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.checkEmptyPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_CommitThreshold(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.commitThreshold", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Csv_FinalizeProcess_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.finalizeProcess.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * The argument is taken as Object, so any value type is accepted at compile time. How it is
     * rendered is left to the message formatting, not decided here.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_Process_Label(final Object p0){
    	// One slot per argument: this message's text is expected to use a single placeholder,
    	// filled from index 0. Adding a placeholder to the text means adding a parameter here and
    	// growing the array to match.
    	final Object[] ps = new Object[1];
    	// The argument is stored as given. Nothing here checks it for null or converts it to text,
    	// so whatever the caller passes is what the message later formats.
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.process.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Csv_Template_MissingFile(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.template.missingFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * The singular and plural forms are separate keys with the same single argument. The caller
     * chooses between them, so the argument holds whatever the caller supplies for either form.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_Template_MissingFiles(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.template.missingFiles", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DatabaseHistoryDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.databaseHistoryDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DatasetValidationDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.datasetValidationDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DateFormat(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateFormat", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DateFormat_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateFormat.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DateTimeFormat(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateTimeFormat", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DateTimeFormat_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateTimeFormat.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Comma(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.comma", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Dot(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.dot", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Delimiter(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.delimiter", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Delimiter_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.delimiter.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DownloadFileOfInvalidData(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.downloadFileOfInvalidData", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_DownloadFileOfInvalidData_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.downloadFileOfInvalidData.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Like every factory in this class, this one builds its reference with Severity.INFO, even
     * though its key sits under the error prefix. The key prefix does not set the severity; only
     * the first constructor argument does.
     */
    public static UserMessageRef get_Dint_Service_Import_Error_FailedToImportDataIntoTable(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.failedToImportDataIntoTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Error_SelectedFileHasBeenRemovedMessage(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.selectedFileHasBeenRemovedMessage", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Error_UnableToReadImportedFile(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.unableToReadImportedFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingSheet(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingSheet", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Same pairing as the singular sheet message above. Each form takes one argument, and the
     * caller decides which one applies.
     */
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingSheets(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingSheets", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingTable(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingTables(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingTables", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FieldSeparator(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fieldSeparator", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FieldSeparator_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fieldSeparator.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FileEncoding(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fileEncoding", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FileEncoding_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fileEncoding.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FirstRowContainHeader(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.firstRowContainHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_FirstRowContainHeader_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.firstRowContainHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * No arguments are passed, so this text cannot name the file or table whose first row was
     * empty.
     */
    public static UserMessageRef get_Dint_Service_Import_GraphicalMapping_Error_ImpossibleShowGraphicalMappingDueToFirstRowEmpty(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.graphicalMapping.error.impossibleShowGraphicalMappingDueToFirstRowEmpty", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * This key is spelled differently from the historyDeactivation key below, and the two are
     * separate entries. The bundle entry must match this exact spelling for the text to be found.
     */
    public static UserMessageRef get_Dint_Service_Import_HistoryDdeactivation_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.historyDdeactivation.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_HistoryDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.historyDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_IgnoreTableFail_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTableFail.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_IgnoreTableFail_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTableFail.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTheEmptyOrNullValues", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportCSV_TargetTables_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importCSV.targetTables.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportCSV_TargetTables_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importCSV.targetTables.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * The import mode keys end in the upper-case mode names. The bundle entries must match that
     * exact casing for each of the five modes.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_DELETE_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.DELETE_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode_INSERT_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.INSERT_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.REPLACE_ALL_CONTENT", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode_UPDATE_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.UPDATE_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.UPDATE_OR_INSERT", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportMode_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportedSource(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importedSource", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ImportedSource_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importedSource.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Takes no arguments, so the message carries no count or table name. Any such detail has to be
     * reported separately by the caller.
     */
    public static UserMessageRef get_Dint_Service_Import_Info_NoRecordToImport(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.info.noRecordToImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_LineReturn(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.lineReturn", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ListSeparator(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.listSeparator", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_ListSeparator_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.listSeparator.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_LoadPreference(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.loadPreference", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_LoadPreference_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.loadPreference.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_RemoveRedundantHeaderCharacterDuringMatching(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.removeRedundantHeaderCharacterDuringMatching", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * This result label and the deleted label below take no arguments. Any record counts shown
     * next to them are not passed through this reference.
     */
    public static UserMessageRef get_Dint_Service_Import_Result_AreInvalid(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.areInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    public static UserMessageRef get_Dint_Service_Import_Result_Deleted(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.deleted", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
}
