package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Factory methods that build localized error message references for the export, generation and
// import messages of the data exchange add-on.
public final class DataExchangeErrorMessages {

  /**
   * Translations class loader.
   */
  public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

  /**
   * Each factory builds a new params array and a new reference on every call; nothing is cached or
   * shared between calls.
   */
  public static UserMessageRef get_Export_Message_ExistAnotherSQLImportOnDataset(Object param0)
  {
    // The array length must equal the number of arguments that the bundle entry for this key uses.
    // The value at index i becomes the i-th argument.
    Object[] params=new Object[1];
    params[0]=param0;
    // The key and bundle name are plain strings resolved only when the message is looked up. A
    // typo, or a key renamed in the bundle file, is not caught at compile time. Every method names
    // the same bundle, and the name must match the resource base name reachable through
    // CLASS_LOADER exactly, including case.
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.existAnotherSQLImportOnDataset",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Arguments keep the order they are received in. Swapping param0 and param1 at a call site
   * changes the rendered text and raises no error.
   */
  public static UserMessageRef get_Export_Message_ExistAnotherSQLImportOnTable(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.existAnotherSQLImportOnTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * This message takes no arguments, so any detail about the failure has to be reported separately
   * by the caller.
   */
  public static UserMessageRef get_Export_Message_ExportFailed()
  {
    // Messages without arguments still pass a zero-length array, never null, so every call uses
    // the same constructor shape.
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportFailed",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Two arguments, stored at index 0 and 1 in the order given.
   */
  public static UserMessageRef get_Export_Message_ExportFailedSQLTable(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportFailedSQLTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_ExportRelatedDataHasMoreThanOneRecords()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportRelatedDataHasMoreThanOneRecords",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_ExportRelatedDataHasNotSelectedRecord()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportRelatedDataHasNotSelectedRecord",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_ExportRelatedDataNotSupportDataSetMode()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportRelatedDataNotSupportDataSetMode",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument, stored at index 0.
   */
  public static UserMessageRef get_Export_Message_ExportStopped(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportStopped",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_HasNoRecord()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.hasNoRecord",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_MandatoryFieldMappingSelection()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.mandatoryFieldMappingSelection",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument; it fills the single placeholder of the mandatoryFieldOnEBX entry.
   */
  public static UserMessageRef get_Export_Message_MandatoryFieldOnEBX(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.mandatoryFieldOnEBX",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_MandatoryTableSelection()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.mandatoryTableSelection",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Two arguments, in call order. Both are Object, so numbers and strings are accepted alike, and
   * formatting is left to the message lookup.
   */
  public static UserMessageRef get_Export_Message_MaxColumnExcel(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.maxColumnExcel",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Mirrors the column variant above: two arguments, in the same order convention.
   */
  public static UserMessageRef get_Export_Message_MaxRowExcel(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.maxRowExcel",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Four arguments, the largest set in this class. Indices 0 to 3 follow the parameter order, and
   * the bundle entry must use all four positions for the values to appear.
   */
  public static UserMessageRef get_Export_Message_NoExportedBecauseSetupTransformationFunctionErrors(Object param0,Object param1,Object param2,Object param3)
  {
    Object[] params=new Object[4];
    params[0]=param0;
    params[1]=param1;
    params[2]=param2;
    params[3]=param3;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.noExportedBecauseSetupTransformationFunctionErrors",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_NotFoundExportType()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.notFoundExportType",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Three arguments at indices 0 to 2. The entry is distinct from recordXMLHasErrorBecause below,
   * even though the signatures match.
   */
  public static UserMessageRef get_Export_Message_RecordSourceHasErrorBecause(Object param0,Object param1,Object param2)
  {
    Object[] params=new Object[3];
    params[0]=param0;
    params[1]=param1;
    params[2]=param2;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.recordSourceHasErrorBecause",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Same shape as the record-source variant; only the key differs, so choosing the wrong factory
   * gives no compile-time error.
   */
  public static UserMessageRef get_Export_Message_RecordXMLHasErrorBecause(Object param0,Object param1,Object param2)
  {
    Object[] params=new Object[3];
    params[0]=param0;
    params[1]=param1;
    params[2]=param2;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.recordXMLHasErrorBecause",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_Message_UserStoppedExportProcess()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.userStoppedExportProcess",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Two arguments. The key sits under the export.view prefix rather than export.message, and both
   * prefixes live in the same bundle.
   */
  public static UserMessageRef get_Export_View_Message_CannotFoundHierarchyExpressionOfView(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.cannotFoundHierarchyExpressionOfView",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_EmptyViewId()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.emptyViewId",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_ErrorWhileFetchingDataFromCustomViews()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.errorWhileFetchingDataFromCustomViews",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument. The key differs from the selected-table-paths variant below only in its last
   * words.
   */
  public static UserMessageRef get_Export_View_Message_ExportTablePathDoesNotExistInExportViewGroup(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.exportTablePathDoesNotExistInExportViewGroup",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_ExportTablePathDoesNotExistInSelectedTablePaths(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.exportTablePathDoesNotExistInSelectedTablePaths",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_ExportTablePathExistsInExportViewsGroup(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.exportTablePathExistsInExportViewsGroup",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_ExportViewIdDoesNotExistInTable(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.exportViewIdDoesNotExistInTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_ExportViewPathDoesNotExistInTable(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.exportViewPathDoesNotExistInTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Three arguments, with the same signature as the user-permission variant below. Only the key
   * tells the two apart.
   */
  public static UserMessageRef get_Export_View_Message_OwnerPreferenceDoesNotPermissionToAccessExportView(Object param0,Object param1,Object param2)
  {
    Object[] params=new Object[3];
    params[0]=param0;
    params[1]=param1;
    params[2]=param2;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.ownerPreferenceDoesNotPermissionToAccessExportView",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Export_View_Message_UndefinedExportTablePathOrView()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.undefinedExportTablePathOrView",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Three arguments at indices 0 to 2, in call order.
   */
  public static UserMessageRef get_Export_View_Message_UserDoesNotPermissionToAccessExportView(Object param0,Object param1,Object param2)
  {
    Object[] params=new Object[3];
    params[0]=param0;
    params[1]=param1;
    params[2]=param2;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.view.message.userDoesNotPermissionToAccessExportView",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * No arguments. The SQL-specific variant below is a separate key rather than a parameter of this
   * one.
   */
  public static UserMessageRef get_Generation_CannotGenerateConfigurations()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.cannotGenerateConfigurations",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_CannotGenerateSQLConfigurations()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.cannotGenerateSQLConfigurations",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument at index 0. The field, path and table creation messages each have their own key
   * with the same one-argument shape.
   */
  public static UserMessageRef get_Generation_ErrorCreatingField(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.errorCreatingField",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_ErrorCreatingPath(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.errorCreatingPath",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_ErrorCreatingTable(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.errorCreatingTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Two arguments, in call order.
   */
  public static UserMessageRef get_Generation_ErrorReadingFile(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.errorReadingFile",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Unlike the methods above, this group takes a Throwable and calls the constructor that has no
   * explicit Severity. The throwable goes in the slot where the other methods pass Severity.ERROR,
   * so any severity comes from that constructor, not from this class.
   */
  public static UserMessageRef get_Generation_Exceptions_ErrorCreatingApplicationObjectClass(Throwable param0)
  {
    // The throwable is not copied into params, so the message text receives no positional
    // arguments. Anything from the exception reaches the user only through the constructor
    // argument.
    Object[] params=new Object[0];
    // The key is the first argument here, not the second as in the Severity-based calls. Copying a
    // call from the other group without reordering would misplace the key.
    return(new UserMessageRefXML(
      "generation.exceptions.errorCreatingApplicationObjectClass",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Same pattern as the method above: a zero-length argument array and the throwable passed to the
   * constructor.
   */
  public static UserMessageRef get_Generation_Exceptions_ErrorCreatingObjectClass(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorCreatingObjectClass",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorCreatingObjectClassProperty(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorCreatingObjectClassProperty",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorCreatingProperty(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorCreatingProperty",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorGeneratingDataModel(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorGeneratingDataModel",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorUpdatingField(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorUpdatingField",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorUpdatingObjectClass(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorUpdatingObjectClass",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorUpdatingProperty(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorUpdatingProperty",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Exceptions_ErrorUpdatingTable(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorUpdatingTable",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * No arguments, Severity.ERROR. This returns to the Severity-based constructor after the
   * Throwable group.
   */
  public static UserMessageRef get_Generation_Import_NoXMLTable()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.import.noXMLTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Generation_Transfer_SupportSameDataModel()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "generation.transfer.supportSameDataModel",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Import_AllRecordsCannotBeImported()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.allRecordsCannotBeImported",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Two arguments, in call order.
   */
  public static UserMessageRef get_Import_FailedImportTable(Object param0,Object param1)
  {
    Object[] params=new Object[2];
    params[0]=param0;
    params[1]=param1;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.failedImportTable",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument at index 0.
   */
  public static UserMessageRef get_Import_IncorrectFileExtension(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.incorrectFileExtension",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Import_IncorrectFileFormat()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.incorrectFileFormat",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Import_InvalidXMLPath(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.invalidXMLPath",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  public static UserMessageRef get_Import_Message_AllImportedRecordsIsInvalid()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.message.allImportedRecordsIsInvalid",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * One argument at index 0.
   */
  public static UserMessageRef get_Import_Message_CannotConnectToDataSource(Object param0)
  {
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.message.cannotConnectToDataSource",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * No arguments. The message names no fields, so callers that need to identify fields must report
   * them some other way.
   */
  public static UserMessageRef get_Import_Message_CannotFindMappingBetweenSQLFieldsAndTableFields()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "import.message.cannotFindMappingBetweenSQLFieldsAndTableFields",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

}
