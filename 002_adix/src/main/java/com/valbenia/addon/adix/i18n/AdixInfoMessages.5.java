package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds one static accessor per message key. Each call builds a new UserMessageRefXML with
 * severity INFO and returns it; nothing is cached or shared between calls. The key, the bundle
 * name and the argument array are all passed to the constructor as written here, so this class is
 * the only place that ties each method to its bundle entry.
 */
@SuppressWarnings("javadoc")
public final class AdixInfoMessages  {

  /**
   * Taken once from the loader that loaded this class and handed to every message. The bundle
   * named in each accessor is looked up through this loader, so the resource must be on its path.
   */
  public static final ClassLoader CLASS_LOADER  = AdixInfoMessages.class.getClassLoader();

  public static UserMessageRef get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformationTooltip() {
    // Messages without arguments pass an empty array rather than null, so the constructor always
    // receives an array whose length equals the argument count (0 here).
    Object[] ps = new Object[0];
    // The bundle base name starts with a lower-case letter and differs from the class name, so
    // renaming or moving this class does not move the bundle. Every accessor repeats the same
    // literal, and all copies must match the resource that CLASS_LOADER can see.
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validateDataBeforeTransformationTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is the same pattern as every accessor here: it takes no arguments and returns a new
   * reference with the key below. It has no side effects beyond creating the object.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Validator() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Label_ValidatorTooltip() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validatorTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Label_Windows() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.windows", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Message_SeparatorOnlyOneCharacter() {
    Object[] ps = new Object[0];
    // This key starts with a capital S, unlike the neighbouring keys. It is passed exactly as
    // written, so the bundle entry must use the same case and the method name is no guide to the
    // key.
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.SeparatorOnlyOneCharacter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Message_DelimiterSameSeparator() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.delimiterSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * The severity is fixed to INFO in this class for every key, whatever the wording of the entry.
   * Changing the severity means editing the accessor, not the bundle.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorMandatory() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorOnlyOneCharacter() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorOnlyOneCharacter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportConfiguration_Message_SeparatorMandatory() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.separatorMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This button label follows the same no-argument pattern. The key below is the only link to its
   * text.
   */
  public static UserMessageRef get_Import_ImportMapping_Button_Preview() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.button.preview", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_AutoIncrementedValue() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.autoIncrementedValue", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_Column() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_CreateNewPreference() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.createNewPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_DateFormat() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.dateFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_DateTimeFormat() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.dateTimeFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * The single argument is stored unchanged in slot 0. This method never inspects, formats or
   * null-checks it.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_DeletePreference(final Object param) {
    Object[] ps = new Object[1];
    ps[0] = param;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.deletePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_ForeignKeyLink() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.foreignKeyLink", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_IgnoreThisColumn() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.ignoreThisColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_NoSavePreference() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.noSavePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_PreferenceNameMandatory() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.preferenceNameMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_RegEXDatePattern() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.regEXDatePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_RegEXTimePattern() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.regEXTimePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_RowRedundantData() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.rowRedundantData", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_SampleFileData() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.sampleFileData", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_SavePreference() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.savePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_SavePreferenceTooltip() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.savePreferenceTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_SelectAColumn() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.selectAColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_TimeFormat() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.timeFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_Type() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.type", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_UnsupportedFeature() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.unsupportedFeature", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This uses the same one-argument layout as the delete-preference label. The argument is stored
   * unchanged in slot 0 of the array.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_UpdateCurrentPreference(final Object param) {
    Object[] ps = new Object[1];
    ps[0] = param;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.updateCurrentPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Label_YouMustSelectAColumn() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.label.youMustSelectAColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * The argument order is fixed by this array: columnName goes in slot 0 and tableName in slot 1.
   * Swapping the parameters at a call site, or here, swaps the values in the message text. A null
   * argument is stored as given, because no check is made here.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_MandatoryReadOnlyColumnOfTable(final Object columnName,
                                                                                               final Object tableName) {
    Object[] ps = new Object[2];
    ps[0] = columnName;
    ps[1] = tableName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.mandatoryReadOnlyColumnOfTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is the one-argument form. It differs from the mandatory-read-only-column message that
   * takes a table name, and the two use separate keys. Picking the wrong accessor changes which
   * bundle entry and how many arguments are used.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_MandatoryReadOnlyConfirmMessage(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.mandatoryReadOnlyConfirmMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumn(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.noWritePermissionOnPrimaryKeyColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is the two-argument form of the primary-key permission message. columnName is in slot 0
   * and tableName is in slot 1. It uses a separate key from the one-argument form above.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(final Object columnName,
                                                                                                            final Object tableName) {
    Object[] ps = new Object[2];
    ps[0] = columnName;
    ps[1] = tableName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.noWritePermissionOnPrimaryKeyColumnOfTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This uses the one-argument form. columnName is stored unchanged in slot 0.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotExistInFile(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotExistInFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is the counterpart of the previous method and takes the same single column argument. It
   * uses a different key, so the two must not be confused at call sites.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotExistInPreference(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotExistInPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This takes three arguments in the order columnName, preferenceName, details, stored in slots 0
   * to 2. The array length must match the number of parameters, or the last slot would stay null
   * or the store would overflow the array.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotMatchPreference(final Object columnName,
                                                                                               final Object preferenceName,
                                                                                               final Object details) {
    Object[] ps = new Object[3];
    ps[0] = columnName;
    ps[1] = preferenceName;
    ps[2] = details;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotMatchPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_Download() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.download", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * fileName is the only argument and is stored unchanged in slot 0.
   */
  public static UserMessageRef get_Import_ImportResult_Message_DownloadErrorFile(final Object fileName) {
    Object[] ps = new Object[1];
    ps[0] = fileName;
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.downloadErrorFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * The singular and plural result messages use distinct keys, for example importResultDeleted and
   * importResultsDeleted. This class does not choose between them by count, so each caller picks
   * the accessor.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultDeleted() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultDeleted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultHeadline() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultHeadline", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultInserted() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultInserted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultInvalid() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultUnchanged() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultUnchanged", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultUpdated() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultUpdated", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is the plural form of the deleted-result message. It takes no count argument, so any
   * number shown must come from the bundle text or from the surrounding display.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsDeleted() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsDeleted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsHeadline() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsHeadline", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsInserted() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsInserted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsInvalid() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsUnchanged() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsUnchanged", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsUpdated() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsUpdated", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportResult_Message_NoWronglyRecord() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importResult.message.noWronglyRecord", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  /**
   * This is a no-argument button label and returns a new reference on each call.
   */
  public static UserMessageRef get_Import_ImportSimulation_Button_Close() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.close", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportSimulation_Button_ImportAnOtherFile() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.importAnOtherFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportSimulation_Button_Simulation() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

  public static UserMessageRef get_Import_ImportSimulation_Label_Configuration() {
    Object[] ps = new Object[0];
    UserMessageRef umr = new UserMessageRefXML(Severity.INFO,"import.importSimulation.label.configuration", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    return umr;
  }  

}
