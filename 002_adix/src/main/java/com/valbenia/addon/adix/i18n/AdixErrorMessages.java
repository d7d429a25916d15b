/*
 * Builds message references for the error texts of this add-on's import, export and validation
 * features. String constants hold the dotted keys of the message entries. Each static factory
 * packs its arguments into an Object array in parameter order, then hands that array, one key,
 * BASE_NAME and CLASS_LOADER to a new UserMessageRefXML. Factories that take a Throwable use the
 * constructor form that carries the exception; every other factory passes Severity.ERROR. Nothing
 * here is mutable and every call builds a fresh object, so the factories need no setup and no
 * particular call order.
 */
package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only constants and static factories, and is final so it cannot be subclassed. The naming
 * rule pairs a key constant P<Name> with a factory get_<Name>, where <Name> is the key's dotted
 * segments, each capitalised and joined by underscores. For example,
 * "import.message.errorInsertingRecord" becomes PImport_Message_ErrorInsertingRecord and
 * get_Import_Message_ErrorInsertingRecord. Keep both sides in step when adding or renaming a
 * message.
 */
public final class AdixErrorMessages
{
  /**
   * Passed with the key to every reference built below, so all factories share one bundle name.
   * Only the string value matters to the reference; the field name is never passed.
   */
  public static final String BASE_NAME = "com.valbenia.addon.adix.i18n.adixErrorMessages";
  
  /**
   * Captured once, when this class is initialised, from the loader that loaded it. It travels with
   * BASE_NAME into each reference, so every reference carries the add-on's own loader rather than
   * depending on the caller's.
   */
  public static final ClassLoader CLASS_LOADER = AdixErrorMessages.class.getClassLoader();
  
  /**
   * The "exceptions." keys are used only by the four factories that wrap a Throwable and take no
   * text parameters.
   */
  public static final String PExceptions_FileNotFound = "exceptions.fileNotFound";
  
  public static final String PExceptions_UnableToWriteErrorDataFile = "exceptions.unableToWriteErrorDataFile";
  
  public static final String PExceptions_UnableToWriteFile = "exceptions.unableToWriteFile";
  
  public static final String PExceptions_UnexpectedErrorOccur = "exceptions.unexpectedErrorOccur";
  
  /**
   * The "export." keys feed the export factories. Only PExport_Exceptions_ErrorCreatingSheet is
   * used with a Throwable; the rest are built with Severity.ERROR.
   */
  public static final String PExport_ErrorDuplicatedReferenceSheetName = "export.errorDuplicatedReferenceSheetName";
  
  public static final String PExport_ExcelCellLengthExceed = "export.excelCellLengthExceed";
  
  public static final String PExport_ExcelColumnExceed = "export.excelColumnExceed";
  
  public static final String PExport_ExcelSheetExceed = "export.excelSheetExceed";
  
  public static final String PExport_ExcelSheetIndexExceed = "export.excelSheetIndexExceed";
  
  public static final String PExport_Exceptions_ErrorCreatingSheet = "export.exceptions.errorCreatingSheet";
  
  public static final String PExport_InvalidBaseURL = "export.invalidBaseURL";
  
  public static final String PExport_InvalidDate = "export.invalidDate";
  
  public static final String PExport_InvalidDateTime = "export.invalidDateTime";
  
  public static final String PExport_InvalidNumber = "export.invalidNumber";
  
  public static final String PExport_InvalidTime = "export.invalidTime";
  
  /**
   * These three loadImportMapping keys sit under the "export." prefix, so their constant and
   * factory names carry the Export_ segment too. Moving them to another prefix means renaming
   * both.
   */
  public static final String PExport_LoadImportMapping_ColumnNotFound = "export.loadImportMapping.columnNotFound";
  
  public static final String PExport_LoadImportMapping_MultiTableIsIgnored = "export.loadImportMapping.multiTableIsIgnored";
  
  public static final String PExport_LoadImportMapping_TableIsIgnored = "export.loadImportMapping.tableIsIgnored";
  
  /**
   * The two record-has-error keys differ in arity: the CSV factory takes three parameters and the
   * Excel factory four. Callers must supply exactly that many, in order.
   */
  public static final String PExport_Message_RecordCSVHasErrorBecause = "export.message.recordCSVHasErrorBecause";
  
  public static final String PExport_Message_RecordExcelHasErrorBecause = "export.message.recordExcelHasErrorBecause";
  
  public static final String PExport_Message_UserStoppedExportProcess = "export.message.userStoppedExportProcess";
  
  public static final String PExport_NoPermissionExport = "export.noPermissionExport";
  
  public static final String PExport_NoRecordToExport = "export.noRecordToExport";
  
  public static final String PExport_UnsupportedEncoding = "export.unsupportedEncoding";
  
  /**
   * A top-level key with no dotted prefix, so its constant and factory names have no group
   * segment, as in get_ExtensionClassNameIsMandatory.
   */
  public static final String PExtensionClassNameIsMandatory = "extensionClassNameIsMandatory";
  
  /**
   * The "import." keys cover file reading, data spaces, permissions, preferences and record
   * writes. The ones under "import.exceptions." are used only by the Throwable factories; the rest
   * are used with Severity.ERROR.
   */
  public static final String PImport_CannotFindValidatorClass = "import.cannotFindValidatorClass";
  
  public static final String PImport_DataModelHasChanged = "import.dataModelHasChanged";
  
  public static final String PImport_DataSetNotExist = "import.dataSetNotExist";
  
  public static final String PImport_DataSpaceIsClosed = "import.dataSpaceIsClosed";
  
  public static final String PImport_DataSpaceNotExist = "import.dataSpaceNotExist";
  
  public static final String PImport_ErrorReadingFile = "import.errorReadingFile";
  
  public static final String PImport_ErrorWrongLineReturn = "import.errorWrongLineReturn";
  
  public static final String PImport_Exceptions_ErrorParsingDate = "import.exceptions.errorParsingDate";
  
  public static final String PImport_Exceptions_ErrorReadingImportConfigInfo = "import.exceptions.errorReadingImportConfigInfo";
  
  public static final String PImport_Exceptions_ErrorReadingImportMappingInfo = "import.exceptions.errorReadingImportMappingInfo";
  
  public static final String PImport_Exceptions_ErrorRunningSimulation = "import.exceptions.errorRunningSimulation";
  
  public static final String PImport_Exceptions_InvalidDateTimePattern = "import.exceptions.invalidDateTimePattern";
  
  public static final String PImport_Exceptions_UnableToUploadFile = "import.exceptions.unableToUploadFile";
  
  public static final String PImport_Exceptions_WrongNumberFormat = "import.exceptions.wrongNumberFormat";
  
  public static final String PImport_ExistedPreferenceName = "import.existedPreferenceName";
  
  public static final String PImport_HeaderRowNotWellFormatted = "import.headerRowNotWellFormatted";
  
  /**
   * The importSimulation keys all sit under "import.importSimulation.message." and produce the
   * long Import_ImportSimulation_Message_ prefix in constant and factory names.
   */
  public static final String PImport_ImportSimulation_Message_BreakSimulation = "import.importSimulation.message.breakSimulation";
  
  public static final String PImport_ImportSimulation_Message_ColumnMapped = "import.importSimulation.message.columnMapped";
  
  public static final String PImport_ImportSimulation_Message_ColumnReferenceMapped = "import.importSimulation.message.columnReferenceMapped";
  
  /**
   * The data-length, mandatory-value and data-type messages each have a base key plus
   * AfterTransformation and AfterTransformations variants. Mandatory-value and data-type also have
   * a plural form ending in "s"; data-length has none. Every key in these families is used by a
   * one-parameter factory.
   */
  public static final String PImport_ImportSimulation_Message_InvalidDataLength = "import.importSimulation.message.invalidDataLength";
  
  public static final String PImport_ImportSimulation_Message_InvalidDataLengthAfterTransformation = "import.importSimulation.message.invalidDataLengthAfterTransformation";
  
  public static final String PImport_ImportSimulation_Message_InvalidDataLengthAfterTransformations = "import.importSimulation.message.invalidDataLengthAfterTransformations";
  
  public static final String PImport_ImportSimulation_Message_MandatoryMissing = "import.importSimulation.message.mandatoryMissing";
  
  public static final String PImport_ImportSimulation_Message_MandatoryMissingAfterTransformation = "import.importSimulation.message.mandatoryMissingAfterTransformation";
  
  public static final String PImport_ImportSimulation_Message_MandatoryMissingAfterTransformations = "import.importSimulation.message.mandatoryMissingAfterTransformations";
  
  public static final String PImport_ImportSimulation_Message_MandatoryMissings = "import.importSimulation.message.mandatoryMissings";
  
  public static final String PImport_ImportSimulation_Message_NoDataInFile = "import.importSimulation.message.noDataInFile";
  
  /**
   * The Excel row key's factory takes four parameters, while the generic row key's factory below
   * takes two.
   */
  public static final String PImport_ImportSimulation_Message_RowExcelXHasErrorBecause = "import.importSimulation.message.rowExcelXHasErrorBecause";
  
  public static final String PImport_ImportSimulation_Message_RowXHasErrorBecause = "import.importSimulation.message.rowXHasErrorBecause";
  
  public static final String PImport_ImportSimulation_Message_UnableToRunSimulation = "import.importSimulation.message.unableToRunSimulation";
  
  public static final String PImport_ImportSimulation_Message_UserStoppedImportSimulationProcess = "import.importSimulation.message.userStoppedImportSimulationProcess";
  
  public static final String PImport_ImportSimulation_Message_WrongDataType = "import.importSimulation.message.wrongDataType";
  
  public static final String PImport_ImportSimulation_Message_WrongDataTypeAfterTransformation = "import.importSimulation.message.wrongDataTypeAfterTransformation";
  
  public static final String PImport_ImportSimulation_Message_WrongDataTypeAfterTransformations = "import.importSimulation.message.wrongDataTypeAfterTransformations";
  
  public static final String PImport_ImportSimulation_Message_WrongDataTypes = "import.importSimulation.message.wrongDataTypes";
  
  public static final String PImport_IncorrectFileFormat = "import.incorrectFileFormat";
  
  /**
   * These "import.message." keys mostly take one parameter. NoWritePermissionOnSnapshot and
   * UserStoppedImportProcess take none.
   */
  public static final String PImport_Message_Error = "import.message.error";
  
  public static final String PImport_Message_ErrorDeletingRecord = "import.message.errorDeletingRecord";
  
  public static final String PImport_Message_ErrorInsertingRecord = "import.message.errorInsertingRecord";
  
  /**
   * A ".constraintViolation" child of the inserting key. It is a separate entry with its own
   * factory, not a modifier of the parent message; the updating key has a matching child below.
   */
  public static final String PImport_Message_ErrorInsertingRecord_ConstraintViolation = "import.message.errorInsertingRecord.constraintViolation";
  
  public static final String PImport_Message_ErrorUpdatingRecord = "import.message.errorUpdatingRecord";
  
  public static final String PImport_Message_ErrorUpdatingRecord_ConstraintViolation = "import.message.errorUpdatingRecord.constraintViolation";
  
  public static final String PImport_Message_NoWritePermissionOnSnapshot = "import.message.noWritePermissionOnSnapshot";
  
  public static final String PImport_Message_Stop = "import.message.stop";
  
  public static final String PImport_Message_UserStoppedImportProcess = "import.message.userStoppedImportProcess";
  
  /**
   * The last segment is lowercase "nopermission", so the constant and factory names use
   * "Nopermission" to keep the naming rule.
   */
  public static final String PImport_Multiple_Nopermission = "import.multiple.nopermission";
  
  public static final String PImport_NoPermissionToCreateOrUpdatePreferences = "import.noPermissionToCreateOrUpdatePreferences";
  
  public static final String PImport_NoRecordToImport = "import.noRecordToImport";
  
  public static final String PImport_NoWritePermissionOnAllTables = "import.noWritePermissionOnAllTables";
  
  public static final String PImport_NoWritePermissionOnTable = "import.noWritePermissionOnTable";
  
  public static final String PImport_PreferenceDatasetNotFound = "import.preferenceDatasetNotFound";
  
  public static final String PImport_PreferenceNameNotExisted = "import.preferenceNameNotExisted";
  
  public static final String PImport_RowExcelHasWrongDatatype = "import.rowExcelHasWrongDatatype";
  
  public static final String PImport_RowNotWellFormatted = "import.rowNotWellFormatted";
  
  public static final String PImport_ThisRowNotWellFormatted = "import.thisRowNotWellFormatted";
  
  public static final String PImport_UnknownDataType = "import.unknownDataType";
  
  public static final String PImport_WaitingFileUploadError = "import.waitingFileUploadError";
  
  /**
   * These top-level keys cover actions, preferences, requests, sessions and start positions. Each
   * "OfSheet" variant takes one parameter, while its plain counterpart takes none.
   */
  public static final String PInvalidAction = "invalidAction";
  
  public static final String PInvalidPreference = "invalidPreference";
  
  public static final String PInvalidRequest = "invalidRequest";
  
  public static final String PInvalidSession = "invalidSession";
  
  public static final String PInvalidStartColumnData = "invalidStartColumnData";
  
  public static final String PInvalidStartColumnDataOfSheet = "invalidStartColumnDataOfSheet";
  
  public static final String PInvalidStartRowData = "invalidStartRowData";
  
  public static final String PInvalidStartRowDataOfSheet = "invalidStartRowDataOfSheet";
  
  /**
   * One key per import mode, CSV and Excel, under
   * "validation.globalPermission.invalidImportModePermission."; both factories take no parameters.
   */
  public static final String PValidation_GlobalPermission_InvalidImportModePermission_ImportCSV = "validation.globalPermission.invalidImportModePermission.importCSV";
  
  public static final String PValidation_GlobalPermission_InvalidImportModePermission_ImportExcel = "validation.globalPermission.invalidImportModePermission.importExcel";
  
  /**
   * In the "validator.message." group, AllRecordsCannotBeImported takes two parameters, Error and
   * Ignore take one each, and ExistedDefaultDateTimePattern takes none.
   */
  public static final String PValidator_Message_AllRecordsCannotBeImported = "validator.message.allRecordsCannotBeImported";
  
  public static final String PValidator_Message_Error = "validator.message.error";
  
  public static final String PValidator_Message_ExistedDefaultDateTimePattern = "validator.message.existedDefaultDateTimePattern";
  
  public static final String PValidator_Message_Ignore = "validator.message.ignore";
  
  /**
   * Builds a reference that carries the caught exception in place of a severity, with no text
   * parameters. The other Throwable factories have the same shape and differ only in key, except
   * the ErrorCreatingSheet factory, which adds one parameter.
   */
  public static UserMessageRef get_Exceptions_FileNotFound(final Throwable exception)
  {
    // An empty array, not null, is passed, so the reference always receives a parameter array,
    // even when the message takes no values.
    final Object[] params = {  };
    // The exception form takes its arguments in the order key, exception, base name, parameters,
    // loader. The severity form instead starts with the severity and then the key, so the two
    // forms are not interchangeable argument by argument.
    return new UserMessageRefXML(PExceptions_FileNotFound, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Exceptions_UnableToWriteErrorDataFile(final Throwable exception)
  {
    final Object[] params = {  };
    // Same exception form as above; only the key differs.
    return new UserMessageRefXML(PExceptions_UnableToWriteErrorDataFile, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Exceptions_UnableToWriteFile(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PExceptions_UnableToWriteFile, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Exceptions_UnexpectedErrorOccur(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PExceptions_UnexpectedErrorOccur, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The first of the severity-carrying factories: fixed Severity.ERROR and no parameters. Every
   * non-Throwable factory in this class uses ERROR, so a message at another severity would need
   * its own factory.
   */
  public static UserMessageRef get_Export_ErrorDuplicatedReferenceSheetName()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_ErrorDuplicatedReferenceSheetName, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_ExcelCellLengthExceed()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_ExcelCellLengthExceed, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_ExcelColumnExceed()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_ExcelColumnExceed, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_ExcelSheetExceed()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_ExcelSheetExceed, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_ExcelSheetIndexExceed()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_ExcelSheetIndexExceed, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The only Throwable factory that also takes a text parameter. The exception travels as its own
   * constructor argument and is not one of the positional values.
   */
  public static UserMessageRef get_Export_Exceptions_ErrorCreatingSheet(final Throwable exception,
      final Object _1)
  {
    // _1 becomes element 0, the only entry in the array.
    final Object[] params = {  _1 };
    return new UserMessageRefXML(PExport_Exceptions_ErrorCreatingSheet, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_InvalidBaseURL()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_InvalidBaseURL, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Two positional parameters: _1 goes to index 0 and _2 to index 1. For example,
   * get_Export_InvalidDate("abc", 3) builds params {"abc", 3}. Nothing here names or checks the
   * values, so argument order is the only link to the message.
   */
  public static UserMessageRef get_Export_InvalidDate(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PExport_InvalidDate, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_InvalidDateTime(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PExport_InvalidDateTime, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The invalid date, date-time, number and time factories share this two-parameter shape and
   * differ only in key.
   */
  public static UserMessageRef get_Export_InvalidNumber(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PExport_InvalidNumber, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_InvalidTime(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PExport_InvalidTime, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Two parameters, packed as {_1, _2}, with ERROR severity like the other export mapping
   * messages.
   */
  public static UserMessageRef get_Export_LoadImportMapping_ColumnNotFound(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PExport_LoadImportMapping_ColumnNotFound, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_LoadImportMapping_MultiTableIsIgnored()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_LoadImportMapping_MultiTableIsIgnored, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * A single parameter at index 0; the multi-table variant above takes none.
   */
  public static UserMessageRef get_Export_LoadImportMapping_TableIsIgnored(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PExport_LoadImportMapping_TableIsIgnored, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Three parameters for the CSV variant, packed as {_1, _2, _3}.
   */
  public static UserMessageRef get_Export_Message_RecordCSVHasErrorBecause(final Object _1,
      final Object _2,
      final Object _3)
  {
    final Object[] params = {  _1, _2, _3 };
    return new UserMessageRefXML(Severity.ERROR, PExport_Message_RecordCSVHasErrorBecause, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Four parameters, packed in declaration order. Passing them out of order puts values in the
   * wrong places, because only position ties an argument to the text.
   */
  public static UserMessageRef get_Export_Message_RecordExcelHasErrorBecause(final Object _1,
      final Object _2,
      final Object _3,
      final Object _4)
  {
    final Object[] params = {  _1, _2, _3, _4 };
    return new UserMessageRefXML(Severity.ERROR, PExport_Message_RecordExcelHasErrorBecause, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * A user-initiated stop is still reported with ERROR severity, as is every non-exception message
   * here.
   */
  public static UserMessageRef get_Export_Message_UserStoppedExportProcess()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_Message_UserStoppedExportProcess, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_NoPermissionExport()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_NoPermissionExport, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * No parameters; the message carries no count or table name.
   */
  public static UserMessageRef get_Export_NoRecordToExport()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_NoRecordToExport, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Export_UnsupportedEncoding()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExport_UnsupportedEncoding, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_ExtensionClassNameIsMandatory()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PExtensionClassNameIsMandatory, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * This and the data-model factory below take no parameters; the data set and data space
   * factories that follow take one.
   */
  public static UserMessageRef get_Import_CannotFindValidatorClass()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_CannotFindValidatorClass, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_DataModelHasChanged()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_DataModelHasChanged, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One-parameter factories like this accept any Object, including null. The value is placed in
   * the array as given, and nothing here formats or checks it.
   */
  public static UserMessageRef get_Import_DataSetNotExist(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_DataSetNotExist, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_DataSpaceIsClosed(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_DataSpaceIsClosed, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_DataSpaceNotExist(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_DataSpaceNotExist, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ErrorReadingFile()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ErrorReadingFile, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ErrorWrongLineReturn()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ErrorWrongLineReturn, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The import exception factories share the "exceptions." shape: an empty parameter array and the
   * exception passed through.
   */
  public static UserMessageRef get_Import_Exceptions_ErrorParsingDate(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_ErrorParsingDate, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Exceptions_ErrorReadingImportConfigInfo(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_ErrorReadingImportConfigInfo, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Exceptions_ErrorReadingImportMappingInfo(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_ErrorReadingImportMappingInfo, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Exceptions_ErrorRunningSimulation(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_ErrorRunningSimulation, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Exceptions_InvalidDateTimePattern(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_InvalidDateTimePattern, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Exceptions_UnableToUploadFile(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_UnableToUploadFile, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The last Throwable factory in the class; every factory from here on uses the severity form.
   */
  public static UserMessageRef get_Import_Exceptions_WrongNumberFormat(final Throwable exception)
  {
    final Object[] params = {  };
    return new UserMessageRefXML(PImport_Exceptions_WrongNumberFormat, exception, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One parameter at index 0; the two preference factories further down take none.
   */
  public static UserMessageRef get_Import_ExistedPreferenceName(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ExistedPreferenceName, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_HeaderRowNotWellFormatted()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_HeaderRowNotWellFormatted, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * No parameters, unlike most simulation factories, which carry at least one value.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_BreakSimulation()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_BreakSimulation, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * ColumnMapped and ColumnReferenceMapped both take two parameters, at indexes 0 and 1.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_ColumnMapped(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_ColumnMapped, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_ColumnReferenceMapped(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_ColumnReferenceMapped, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The data-length family: base, AfterTransformation and AfterTransformations factories, each
   * taking one parameter at index 0.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_InvalidDataLength(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_InvalidDataLength, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_InvalidDataLengthAfterTransformation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_InvalidDataLengthAfterTransformation, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_InvalidDataLengthAfterTransformations(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_InvalidDataLengthAfterTransformations, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The mandatory-value family has four one-parameter factories, including the plural
   * MandatoryMissings after the transformation variants.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_MandatoryMissing(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_MandatoryMissing, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_MandatoryMissingAfterTransformation, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_MandatoryMissingAfterTransformations(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_MandatoryMissingAfterTransformations, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_MandatoryMissings(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_MandatoryMissings, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * No parameters: the empty-file case carries no row or column value.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_NoDataInFile()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_NoDataInFile, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Excel row errors take four parameters, whereas RowXHasErrorBecause below takes two. Callers
   * must pick the factory that matches the number of values they have.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_RowExcelXHasErrorBecause(final Object _1,
      final Object _2,
      final Object _3,
      final Object _4)
  {
    final Object[] params = {  _1, _2, _3, _4 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_RowExcelXHasErrorBecause, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_RowXHasErrorBecause(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_RowXHasErrorBecause, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One parameter, unlike the Throwable-based ErrorRunningSimulation factory, which carries an
   * exception and no values.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_UnableToRunSimulation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_UnableToRunSimulation, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_UserStoppedImportSimulationProcess()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_UserStoppedImportSimulationProcess, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The data-type family mirrors the mandatory-value family: base, two transformation variants and
   * a plural, each taking one parameter.
   */
  public static UserMessageRef get_Import_ImportSimulation_Message_WrongDataType(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_WrongDataType, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_WrongDataTypeAfterTransformation, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_WrongDataTypeAfterTransformations(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_WrongDataTypeAfterTransformations, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ImportSimulation_Message_WrongDataTypes(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_ImportSimulation_Message_WrongDataTypes, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_IncorrectFileFormat()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_IncorrectFileFormat, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The record-write factories from here to the constraint-violation pair each pack one value at
   * index 0.
   */
  public static UserMessageRef get_Import_Message_Error(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_Error, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Message_ErrorDeletingRecord(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_ErrorDeletingRecord, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Message_ErrorInsertingRecord(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_ErrorInsertingRecord, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * A distinct key, so a caller reporting a constraint violation on insert calls this factory, not
   * the plain inserting one.
   */
  public static UserMessageRef get_Import_Message_ErrorInsertingRecord_ConstraintViolation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_ErrorInsertingRecord_ConstraintViolation, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Message_ErrorUpdatingRecord(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_ErrorUpdatingRecord, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Message_ErrorUpdatingRecord_ConstraintViolation(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_ErrorUpdatingRecord_ConstraintViolation, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * No parameters, while the table-level permission factory further down takes one.
   */
  public static UserMessageRef get_Import_Message_NoWritePermissionOnSnapshot()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_NoWritePermissionOnSnapshot, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Stop takes one parameter, while UserStoppedImportProcess below takes none; they are separate
   * keys.
   */
  public static UserMessageRef get_Import_Message_Stop(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_Stop, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_Message_UserStoppedImportProcess()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_Message_UserStoppedImportProcess, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * No parameters, and the key segment is the lowercase "nopermission" noted at its constant.
   */
  public static UserMessageRef get_Import_Multiple_Nopermission()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_Multiple_Nopermission, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_NoPermissionToCreateOrUpdatePreferences()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_NoPermissionToCreateOrUpdatePreferences, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_NoRecordToImport()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_NoRecordToImport, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_NoWritePermissionOnAllTables()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_NoWritePermissionOnAllTables, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One parameter here; the AllTables variant above builds the same kind of reference with an
   * empty array.
   */
  public static UserMessageRef get_Import_NoWritePermissionOnTable(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_NoWritePermissionOnTable, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_PreferenceDatasetNotFound()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_PreferenceDatasetNotFound, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_PreferenceNameNotExisted()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_PreferenceNameNotExisted, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_RowExcelHasWrongDatatype(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_RowExcelHasWrongDatatype, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One parameter; ThisRowNotWellFormatted below builds its reference with an empty array.
   */
  public static UserMessageRef get_Import_RowNotWellFormatted(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PImport_RowNotWellFormatted, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_ThisRowNotWellFormatted()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_ThisRowNotWellFormatted, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_UnknownDataType()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_UnknownDataType, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Import_WaitingFileUploadError()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PImport_WaitingFileUploadError, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidAction()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PInvalidAction, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The only top-level "invalid" factory that takes a parameter, apart from the two OfSheet
   * variants.
   */
  public static UserMessageRef get_InvalidPreference(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PInvalidPreference, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidRequest()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PInvalidRequest, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidSession()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PInvalidSession, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidStartColumnData()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PInvalidStartColumnData, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The OfSheet variant puts its one argument at index 0; get_InvalidStartColumnData above takes
   * none. The row pair below follows the same split.
   */
  public static UserMessageRef get_InvalidStartColumnDataOfSheet(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PInvalidStartColumnDataOfSheet, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidStartRowData()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PInvalidStartRowData, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_InvalidStartRowDataOfSheet(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PInvalidStartRowDataOfSheet, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * The CSV and Excel import-mode messages are separate keys with identical factory shapes;
   * callers pick one by mode.
   */
  public static UserMessageRef get_Validation_GlobalPermission_InvalidImportModePermission_ImportCSV()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PValidation_GlobalPermission_InvalidImportModePermission_ImportCSV, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_GlobalPermission_InvalidImportModePermission_ImportExcel()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PValidation_GlobalPermission_InvalidImportModePermission_ImportExcel, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * Two parameters at indexes 0 and 1.
   */
  public static UserMessageRef get_Validator_Message_AllRecordsCannotBeImported(final Object _1,
      final Object _2)
  {
    final Object[] params = {  _1, _2 };
    return new UserMessageRefXML(Severity.ERROR, PValidator_Message_AllRecordsCannotBeImported, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_Error(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PValidator_Message_Error, BASE_NAME, params, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_ExistedDefaultDateTimePattern()
  {
    final Object[] params = {  };
    return new UserMessageRefXML(Severity.ERROR, PValidator_Message_ExistedDefaultDateTimePattern, BASE_NAME, params, CLASS_LOADER);
  }
  
  /**
   * One parameter, packed at index 0.
   */
  public static UserMessageRef get_Validator_Message_Ignore(final Object _1)
  {
    final Object[] params = {  _1 };
    return new UserMessageRefXML(Severity.ERROR, PValidator_Message_Ignore, BASE_NAME, params, CLASS_LOADER);
  }

    /**
     * Unlike every other factory, this one has no matching constant: the key and the base name are
     * written as literals. The base-name literal is the same string as BASE_NAME, so the reference
     * names the same bundle, but a change to BASE_NAME would not reach this method.
     */
    public static UserMessageRef get_Addon_InvalidLicenceKey() {
        final Object[] ps = {};
        // The parameter array is empty, the severity is ERROR, and the shared CLASS_LOADER is
        // passed as in the other factories.
        return new UserMessageRefXML(Severity.ERROR, "addon.invalidLicenceKey", "com.valbenia.addon.adix.i18n.adixErrorMessages", ps, CLASS_LOADER);
    }

}
