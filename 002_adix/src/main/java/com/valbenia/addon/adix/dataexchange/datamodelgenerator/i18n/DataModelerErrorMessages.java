/*
 * Builds localized error messages for the data model generator. Each static factory pairs one
 * fixed key string with the bundle base name and this class's loader, and returns a new
 * UserMessageRefXML. There are two construction paths. Most factories pass Severity.ERROR together
 * with an argument array. The factories that take a Throwable pass the exception in place of a
 * severity. Arguments are copied into the array in parameter order, so callers fill the message
 * slots by position. Nothing is cached: each call returns a fresh object, and the only shared
 * state is the final constants, so call order does not matter.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only static members, so no instance is ever needed. Callers normally use the get_
 * factories. The P-prefixed key constants are public as well, so code that builds its own message
 * can reuse the same keys together with BASE_NAME and CLASS_LOADER.
 */
public final class DataModelerErrorMessages
{
    /**
     * Every factory hands over this bundle base name. The key strings declared below only mean
     * something inside that bundle, so if the resource is moved or renamed, this value has to
     * change with it. Otherwise every key here loses its text at once.
     */
    public static final String BASE_NAME = "com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.datamodelerErrorMessages";
    /**
     * Captured once when the class is initialized and passed with each message. Lookups of
     * BASE_NAME can then go through the loader that loaded this class rather than some other
     * loader. The same loader object is shared by every message built here.
     */
    public static final ClassLoader CLASS_LOADER = DataModelerErrorMessages.class.getClassLoader();
    
    /** resource id : "cannotFindDynamicDataModelingDataset"*/
    public static final String PCannotFindDynamicDataModelingDataset = "cannotFindDynamicDataModelingDataset";
    /** resource id : "cannotFindDynamicDataModelingDataspace"*/
    public static final String PCannotFindDynamicDataModelingDataspace = "cannotFindDynamicDataModelingDataspace";
    /** resource id : "disallowDOCTYPEDeclaration"*/
    public static final String PDisallowDOCTYPEDeclaration = "disallowDOCTYPEDeclaration";
    /** resource id : "error.cannotOpenFile"*/
    public static final String PError_CannotOpenFile = "error.cannotOpenFile";
    /** resource id : "error.cannotParseTheSpreadsheetFile"*/
    public static final String PError_CannotParseTheSpreadsheetFile = "error.cannotParseTheSpreadsheetFile";
    /** resource id : "error.unkownFieldType"*/
    public static final String PError_UnkownFieldType = "error.unkownFieldType";
    /** resource id : "exceptions.fileNotFound"*/
    public static final String PExceptions_FileNotFound = "exceptions.fileNotFound";
    /** resource id : "exceptions.unableToUploadFile"*/
    public static final String PExceptions_UnableToUploadFile = "exceptions.unableToUploadFile";
    /** resource id : "exceptions.unableToWriteFile"*/
    public static final String PExceptions_UnableToWriteFile = "exceptions.unableToWriteFile";
    /** resource id : "exceptions.unexpectedError"*/
    public static final String PExceptions_UnexpectedError = "exceptions.unexpectedError";
    /** resource id : "generate.error.atLeastOneFieldIsPrimaryKeyForTable"*/
    public static final String PGenerate_Error_AtLeastOneFieldIsPrimaryKeyForTable = "generate.error.atLeastOneFieldIsPrimaryKeyForTable";
    /** resource id : "generate.error.atLeastOneFieldMustBeDefinedForTable"*/
    public static final String PGenerate_Error_AtLeastOneFieldMustBeDefinedForTable = "generate.error.atLeastOneFieldMustBeDefinedForTable";
    /** resource id : "generate.error.generateFailed"*/
    public static final String PGenerate_Error_GenerateFailed = "generate.error.generateFailed";
    /** resource id : "generate.exceptions.errorGeneratingXSDFile"*/
    public static final String PGenerate_Exceptions_ErrorGeneratingXSDFile = "generate.exceptions.errorGeneratingXSDFile";
    /** resource id : "import.ddl.error.columnReferenceDoesNotExists"*/
    public static final String PImport_Ddl_Error_ColumnReferenceDoesNotExists = "import.ddl.error.columnReferenceDoesNotExists";
    /** resource id : "import.ddl.error.columnReferenceIsAmbiguous"*/
    public static final String PImport_Ddl_Error_ColumnReferenceIsAmbiguous = "import.ddl.error.columnReferenceIsAmbiguous";
    /** resource id : "import.ddl.error.columnReferenceOfTableReferenceDoesNotExists"*/
    public static final String PImport_Ddl_Error_ColumnReferenceOfTableReferenceDoesNotExists = "import.ddl.error.columnReferenceOfTableReferenceDoesNotExists";
    /** resource id : "import.ddl.error.incorrectEncodingFormat"*/
    public static final String PImport_Ddl_Error_IncorrectEncodingFormat = "import.ddl.error.incorrectEncodingFormat";
    /** resource id : "import.ddl.error.tableAlreadyExists"*/
    public static final String PImport_Ddl_Error_TableAlreadyExists = "import.ddl.error.tableAlreadyExists";
    /** resource id : "import.ddl.error.tableReferenceDoesNotExists"*/
    public static final String PImport_Ddl_Error_TableReferenceDoesNotExists = "import.ddl.error.tableReferenceDoesNotExists";
    /** resource id : "import.ddl.error.theDDLFileHasIncorrectStructure"*/
    public static final String PImport_Ddl_Error_TheDDLFileHasIncorrectStructure = "import.ddl.error.theDDLFileHasIncorrectStructure";
    /** resource id : "import.ddl.error.unsupportSQLDataType"*/
    public static final String PImport_Ddl_Error_UnsupportSQLDataType = "import.ddl.error.unsupportSQLDataType";
    /** resource id : "import.error.dataTypeCannotUseByPrimaryKey"*/
    public static final String PImport_Error_DataTypeCannotUseByPrimaryKey = "import.error.dataTypeCannotUseByPrimaryKey";
    /** resource id : "import.error.doNotAccpetForDuplicateFieldName"*/
    public static final String PImport_Error_DoNotAccpetForDuplicateFieldName = "import.error.doNotAccpetForDuplicateFieldName";
    /** resource id : "import.error.firstCellIsEmpty"*/
    public static final String PImport_Error_FirstCellIsEmpty = "import.error.firstCellIsEmpty";
    /** resource id : "import.error.firstRowOfSheetHasNotData"*/
    public static final String PImport_Error_FirstRowOfSheetHasNotData = "import.error.firstRowOfSheetHasNotData";
    /** resource id : "import.error.hasNotFoundTablesAndFieldsOnUploadedFile"*/
    public static final String PImport_Error_HasNotFoundTablesAndFieldsOnUploadedFile = "import.error.hasNotFoundTablesAndFieldsOnUploadedFile";
    /** resource id : "import.error.hasNotFoundTablesOnUploadedFile"*/
    public static final String PImport_Error_HasNotFoundTablesOnUploadedFile = "import.error.hasNotFoundTablesOnUploadedFile";
    /** resource id : "import.error.importProcessHasBeenCanceled"*/
    public static final String PImport_Error_ImportProcessHasBeenCanceled = "import.error.importProcessHasBeenCanceled";
    /** resource id : "import.error.incorrectDataStructureTemplate"*/
    public static final String PImport_Error_IncorrectDataStructureTemplate = "import.error.incorrectDataStructureTemplate";
    /** resource id : "import.error.incorrectExcelFormat"*/
    public static final String PImport_Error_IncorrectExcelFormat = "import.error.incorrectExcelFormat";
    /** resource id : "import.error.incorrectXMLFormat"*/
    public static final String PImport_Error_IncorrectXMLFormat = "import.error.incorrectXMLFormat";
    /** resource id : "import.error.nameOfSheetIsNotValid"*/
    public static final String PImport_Error_NameOfSheetIsNotValid = "import.error.nameOfSheetIsNotValid";
    /** resource id : "import.error.notExistedContentInImportedFile"*/
    public static final String PImport_Error_NotExistedContentInImportedFile = "import.error.notExistedContentInImportedFile";
    /** resource id : "import.error.theSystemCanNotDetectInformationFromFile"*/
    public static final String PImport_Error_TheSystemCanNotDetectInformationFromFile = "import.error.theSystemCanNotDetectInformationFromFile";
    /** resource id : "import.error.unkownFieldType"*/
    public static final String PImport_Error_UnkownFieldType = "import.error.unkownFieldType";
    /** resource id : "import.error.valueOfCellIsNotCorrect"*/
    public static final String PImport_Error_ValueOfCellIsNotCorrect = "import.error.valueOfCellIsNotCorrect";
    /** resource id : "import.excel.error.doNotAccpetForDuplicateValue"*/
    public static final String PImport_Excel_Error_DoNotAccpetForDuplicateValue = "import.excel.error.doNotAccpetForDuplicateValue";
    /** resource id : "import.exceptions.errorCreatingNewConfigurations"*/
    public static final String PImport_Exceptions_ErrorCreatingNewConfigurations = "import.exceptions.errorCreatingNewConfigurations";
    /** resource id : "import.xml.error.doNotAcceptMoreThanOneRootTagInStructure"*/
    public static final String PImport_Xml_Error_DoNotAcceptMoreThanOneRootTagInStructure = "import.xml.error.doNotAcceptMoreThanOneRootTagInStructure";
    /** resource id : "invalidDataModelSource"*/
    public static final String PInvalidDataModelSource = "invalidDataModelSource";
    /** resource id : "invalidDataModelSourceName"*/
    public static final String PInvalidDataModelSourceName = "invalidDataModelSourceName";
    /** resource id : "invalidDataModelSpec"*/
    public static final String PInvalidDataModelSpec = "invalidDataModelSpec";
    /** resource id : "invalidPrimaryKey"*/
    public static final String PInvalidPrimaryKey = "invalidPrimaryKey";
    /** resource id : "invalidRepository"*/
    public static final String PInvalidRepository = "invalidRepository";
    /** resource id : "validation.dataModelCannotBeRemove"*/
    public static final String PValidation_DataModelCannotBeRemove = "validation.dataModelCannotBeRemove";
    /** resource id : "validation.dataTypeCannotUseByPrimaryKey"*/
    public static final String PValidation_DataTypeCannotUseByPrimaryKey = "validation.dataTypeCannotUseByPrimaryKey";
    /** resource id : "validation.existedARecordFieldWithSameValues"*/
    public static final String PValidation_ExistedARecordFieldWithSameValues = "validation.existedARecordFieldWithSameValues";
    /** resource id : "validation.invalidValueOfPathField"*/
    public static final String PValidation_InvalidValueOfPathField = "validation.invalidValueOfPathField";
    /** resource id : "validation.mustBeDefineValueForField"*/
    public static final String PValidation_MustBeDefineValueForField = "validation.mustBeDefineValueForField";
    /** resource id : "validation.referencedTableIsInvalid"*/
    public static final String PValidation_ReferencedTableIsInvalid = "validation.referencedTableIsInvalid";
    /** resource id : "validation.tableCannotBeRemove"*/
    public static final String PValidation_TableCannotBeRemove = "validation.tableCannotBeRemove";
    /** resource id : "validation.valueOfPathMustBeCorrectWithRule"*/
    public static final String PValidation_ValueOfPathMustBeCorrectWithRule = "validation.valueOfPathMustBeCorrectWithRule";
    

    /**
     * No-argument form: the message is built with an empty argument array, so no slot in its text
     * is filled by this call. Returns a new object on every call.
     */
    public static UserMessageRef get_CannotFindDynamicDataModelingDataset()
    {
        // An empty array is passed rather than null, so every constructor call in this class
        // receives a non-null argument list. This matches the sized arrays used by the factories
        // that take arguments.
        Object[] params = new Object[]{};
        // Severity is fixed at ERROR here, as in every factory that does not take a Throwable. The
        // key, BASE_NAME and CLASS_LOADER form the triple each method passes; only the key and the
        // arguments change from one factory to the next.
        return new UserMessageRefXML(Severity.ERROR,PCannotFindDynamicDataModelingDataset, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same no-argument shape as the dataset variant just above. Only the key differs, so the two
     * messages differ only in the text the bundle holds for each key.
     */
    public static UserMessageRef get_CannotFindDynamicDataModelingDataspace()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PCannotFindDynamicDataModelingDataspace, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message, built the same way as the two factories above it. Nothing from the
     * caller reaches the message text.
     */
    public static UserMessageRef get_DisallowDOCTYPEDeclaration()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PDisallowDOCTYPEDeclaration, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * One-argument form. The file name is stored exactly as given, with no null check and no
     * conversion to string, so whatever object the caller passes reaches the message unchanged.
     */
    public static UserMessageRef get_Error_CannotOpenFile(Object fileName)
    {
        // Sized exactly to the argument count. Slot 0 is the first and only value the message can
        // draw on.
        Object[] params = new Object[1];
        params[0] = fileName;
        // Same constructor as the no-argument factories; only the array contents differ, which is
        // how these messages carry the caller's value.
        return new UserMessageRefXML(Severity.ERROR,PError_CannotOpenFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same one-slot shape as get_Error_CannotOpenFile. The two produce different text only because
     * their keys differ; the caller supplies the file name in slot 0 for both.
     */
    public static UserMessageRef get_Error_CannotParseTheSpreadsheetFile(Object fileName)
    {
        Object[] params = new Object[1];
        params[0] = fileName;
        return new UserMessageRefXML(Severity.ERROR,PError_CannotParseTheSpreadsheetFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * This key is separate from the one used by get_Import_Error_UnkownFieldType, which takes
     * three arguments. This variant carries no sheet, row or field name at all.
     */
    public static UserMessageRef get_Error_UnkownFieldType()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PError_UnkownFieldType, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Exception form: the Throwable travels with the message instead of being placed in the
     * argument array. As a result the exception is not a positional argument, and the array stays
     * empty.
     */
    public static UserMessageRef get_Exceptions_FileNotFound(Throwable ex)
    {
        // Left empty because the only input, ex, goes to the constructor directly rather than into
        // a slot.
        Object[] params = new Object[]{};
        // This constructor receives the exception where the other factories pass Severity.ERROR,
        // so this call names no severity. Whatever severity the message ends up with is decided
        // inside UserMessageRefXML.
        return new UserMessageRefXML(PExceptions_FileNotFound, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same exception form as get_Exceptions_FileNotFound; only the key differs.
     */
    public static UserMessageRef get_Exceptions_UnableToUploadFile(Throwable ex)
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(PExceptions_UnableToUploadFile, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same exception form; used for a failed write rather than a failed upload, as the key
     * separates them.
     */
    public static UserMessageRef get_Exceptions_UnableToWriteFile(Throwable ex)
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(PExceptions_UnableToWriteFile, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same exception form, with its own key, for failures that the more specific keys above do not
     * cover.
     */
    public static UserMessageRef get_Exceptions_UnexpectedError(Throwable ex)
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(PExceptions_UnexpectedError, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Table-level generation message with the table name as its single argument in slot 0.
     */
    public static UserMessageRef get_Generate_Error_AtLeastOneFieldIsPrimaryKeyForTable(Object tableName)
    {
        Object[] params = new Object[1];
        params[0] = tableName;
        return new UserMessageRefXML(Severity.ERROR,PGenerate_Error_AtLeastOneFieldIsPrimaryKeyForTable, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same one-slot layout as the factory above. Both take a table name, and each has its own key.
     */
    public static UserMessageRef get_Generate_Error_AtLeastOneFieldMustBeDefinedForTable(Object tableName)
    {
        Object[] params = new Object[1];
        params[0] = tableName;
        return new UserMessageRefXML(Severity.ERROR,PGenerate_Error_AtLeastOneFieldMustBeDefinedForTable, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument generation failure. It carries neither a table name nor an exception, so any
     * detail has to be reported separately by the caller.
     */
    public static UserMessageRef get_Generate_Error_GenerateFailed()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PGenerate_Error_GenerateFailed, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Exception form for XSD generation. As with the other Throwable factories, no severity is
     * passed and the argument array is empty.
     */
    public static UserMessageRef get_Generate_Exceptions_ErrorGeneratingXSDFile(Throwable ex)
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(PGenerate_Exceptions_ErrorGeneratingXSDFile, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * The column name alone fills slot 0; no table name travels with this message.
     */
    public static UserMessageRef get_Import_Ddl_Error_ColumnReferenceDoesNotExists(Object columnName)
    {
        Object[] params = new Object[1];
        params[0] = columnName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_ColumnReferenceDoesNotExists, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same single column-name slot as the factory above, under a different key.
     */
    public static UserMessageRef get_Import_Ddl_Error_ColumnReferenceIsAmbiguous(Object columnName)
    {
        Object[] params = new Object[1];
        params[0] = columnName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_ColumnReferenceIsAmbiguous, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Two-argument form with the column before the table, which is the reverse of
     * get_Import_Error_DataTypeCannotUseByPrimaryKey. Callers must keep this order: for example,
     * ("ID", "ORDERS") puts "ID" in slot 0 and "ORDERS" in slot 1.
     */
    public static UserMessageRef get_Import_Ddl_Error_ColumnReferenceOfTableReferenceDoesNotExists(Object columnName, Object tableName)
    {
        // Length matches the two assignments below. A shorter array would throw
        // ArrayIndexOutOfBoundsException at the second assignment.
        Object[] params = new Object[2];
        params[0] = columnName;
        params[1] = tableName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_ColumnReferenceOfTableReferenceDoesNotExists, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument DDL message. The caller's input is not echoed back.
     */
    public static UserMessageRef get_Import_Ddl_Error_IncorrectEncodingFormat()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_IncorrectEncodingFormat, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * The table name in slot 0 is the only detail carried.
     */
    public static UserMessageRef get_Import_Ddl_Error_TableAlreadyExists(Object tableName)
    {
        Object[] params = new Object[1];
        params[0] = tableName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_TableAlreadyExists, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same single-slot layout as the factory above, under a separate key.
     */
    public static UserMessageRef get_Import_Ddl_Error_TableReferenceDoesNotExists(Object tableName)
    {
        Object[] params = new Object[1];
        params[0] = tableName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_TableReferenceDoesNotExists, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument DDL structure message; the offending part of the input is not passed.
     */
    public static UserMessageRef get_Import_Ddl_Error_TheDDLFileHasIncorrectStructure()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_TheDDLFileHasIncorrectStructure, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Three-argument form ordered table, column, data type. For example, ("ORDERS", "PRICE",
     * "MONEY") places those values in slots 0, 1 and 2.
     */
    public static UserMessageRef get_Import_Ddl_Error_UnsupportSQLDataType(Object tableName, Object columnName, Object dataType)
    {
        // Sized to three to match the three parameters written below, in parameter order.
        Object[] params = new Object[3];
        params[0] = tableName;
        params[1] = columnName;
        params[2] = dataType;
        return new UserMessageRefXML(Severity.ERROR,PImport_Ddl_Error_UnsupportSQLDataType, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Table then column, the opposite of the order in
     * get_Import_Ddl_Error_ColumnReferenceOfTableReferenceDoesNotExists. The validation factory
     * with a similar key, get_Validation_DataTypeCannotUseByPrimaryKey, takes no arguments at all.
     */
    public static UserMessageRef get_Import_Error_DataTypeCannotUseByPrimaryKey(Object tableName, Object columnName)
    {
        Object[] params = new Object[2];
        params[0] = tableName;
        params[1] = columnName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_DataTypeCannotUseByPrimaryKey, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Table name then field name, in slots 0 and 1. Both values are stored as given, with no null
     * check.
     */
    public static UserMessageRef get_Import_Error_DoNotAccpetForDuplicateFieldName(Object tableName, Object fieldName)
    {
        Object[] params = new Object[2];
        params[0] = tableName;
        params[1] = fieldName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_DoNotAccpetForDuplicateFieldName, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * The sheet name is the single argument in slot 0.
     */
    public static UserMessageRef get_Import_Error_FirstCellIsEmpty(Object sheetName)
    {
        Object[] params = new Object[1];
        params[0] = sheetName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_FirstCellIsEmpty, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same one-slot sheet-name layout as get_Import_Error_FirstCellIsEmpty, under its own key.
     */
    public static UserMessageRef get_Import_Error_FirstRowOfSheetHasNotData(Object sheetName)
    {
        Object[] params = new Object[1];
        params[0] = sheetName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_FirstRowOfSheetHasNotData, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message. It and the next factory differ only in key, so the caller picks the one
     * whose text fits what was missing.
     */
    public static UserMessageRef get_Import_Error_HasNotFoundTablesAndFieldsOnUploadedFile()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_HasNotFoundTablesAndFieldsOnUploadedFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument companion of the factory above.
     */
    public static UserMessageRef get_Import_Error_HasNotFoundTablesOnUploadedFile()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_HasNotFoundTablesOnUploadedFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message. It is built with Severity.ERROR like the other keyed messages, so a
     * cancellation is reported at the same level as a failure.
     */
    public static UserMessageRef get_Import_Error_ImportProcessHasBeenCanceled()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_ImportProcessHasBeenCanceled, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Sheet name in slot 0, template name in slot 1.
     */
    public static UserMessageRef get_Import_Error_IncorrectDataStructureTemplate(Object sheetName, Object templateName)
    {
        Object[] params = new Object[2];
        params[0] = sheetName;
        params[1] = templateName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_IncorrectDataStructureTemplate, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument format message; the file name is not included.
     */
    public static UserMessageRef get_Import_Error_IncorrectExcelFormat()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_IncorrectExcelFormat, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same no-argument shape as the Excel format message, with a separate key.
     */
    public static UserMessageRef get_Import_Error_IncorrectXMLFormat()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_IncorrectXMLFormat, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Sheet name alone in slot 0.
     */
    public static UserMessageRef get_Import_Error_NameOfSheetIsNotValid(Object sheetName)
    {
        Object[] params = new Object[1];
        params[0] = sheetName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_NameOfSheetIsNotValid, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message about empty imported content.
     */
    public static UserMessageRef get_Import_Error_NotExistedContentInImportedFile()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_NotExistedContentInImportedFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message.
     */
    public static UserMessageRef get_Import_Error_TheSystemCanNotDetectInformationFromFile()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_TheSystemCanNotDetectInformationFromFile, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Sheet name, row number, field name. The row number parameter is typed Object, so an int
     * passed here is autoboxed to Integer before it is stored in slot 1.
     */
    public static UserMessageRef get_Import_Error_UnkownFieldType(Object sheetName, Object rowNumber, Object fieldName)
    {
        Object[] params = new Object[3];
        params[0] = sheetName;
        params[1] = rowNumber;
        params[2] = fieldName;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_UnkownFieldType, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Sheet name, cell reference, value. For example, ("Tables", "B4", "abc") fills slots 0, 1 and
     * 2 in that order.
     */
    public static UserMessageRef get_Import_Error_ValueOfCellIsNotCorrect(Object sheetName, Object cellReference, Object value)
    {
        Object[] params = new Object[3];
        params[0] = sheetName;
        params[1] = cellReference;
        params[2] = value;
        return new UserMessageRefXML(Severity.ERROR,PImport_Error_ValueOfCellIsNotCorrect, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Same three-slot layout as get_Import_Error_ValueOfCellIsNotCorrect, but the middle slot
     * holds a column name rather than a cell reference, and the last slot holds the repeated
     * value.
     */
    public static UserMessageRef get_Import_Excel_Error_DoNotAccpetForDuplicateValue(Object sheetName, Object columnName, Object value)
    {
        Object[] params = new Object[3];
        params[0] = sheetName;
        params[1] = columnName;
        params[2] = value;
        return new UserMessageRefXML(Severity.ERROR,PImport_Excel_Error_DoNotAccpetForDuplicateValue, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Exception form: ex goes to the constructor and the argument array stays empty, as in the
     * other Throwable factories.
     */
    public static UserMessageRef get_Import_Exceptions_ErrorCreatingNewConfigurations(Throwable ex)
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(PImport_Exceptions_ErrorCreatingNewConfigurations, ex, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument XML structure message.
     */
    public static UserMessageRef get_Import_Xml_Error_DoNotAcceptMoreThanOneRootTagInStructure()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PImport_Xml_Error_DoNotAcceptMoreThanOneRootTagInStructure, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message whose key has no dotted prefix. The next four factories share this
     * shape.
     */
    public static UserMessageRef get_InvalidDataModelSource()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PInvalidDataModelSource, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message with an undotted key, like the one above.
     */
    public static UserMessageRef get_InvalidDataModelSourceName()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PInvalidDataModelSourceName, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message; same construction as the surrounding factories.
     */
    public static UserMessageRef get_InvalidDataModelSpec()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PInvalidDataModelSpec, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message, so no field or table name is attached to it.
     */
    public static UserMessageRef get_InvalidPrimaryKey()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PInvalidPrimaryKey, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument message with an undotted key.
     */
    public static UserMessageRef get_InvalidRepository()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PInvalidRepository, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation message. None of the validation factories here passes a Throwable, so
     * each one names Severity.ERROR.
     */
    public static UserMessageRef get_Validation_DataModelCannotBeRemove()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_DataModelCannotBeRemove, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation counterpart of get_Import_Error_DataTypeCannotUseByPrimaryKey. Unlike
     * that factory, it takes no table or column name.
     */
    public static UserMessageRef get_Validation_DataTypeCannotUseByPrimaryKey()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_DataTypeCannotUseByPrimaryKey, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation message.
     */
    public static UserMessageRef get_Validation_ExistedARecordFieldWithSameValues()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_ExistedARecordFieldWithSameValues, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Single value in slot 0. It has the same shape as
     * get_Validation_ValueOfPathMustBeCorrectWithRule below; only the key differs.
     */
    public static UserMessageRef get_Validation_InvalidValueOfPathField(Object value)
    {
        Object[] params = new Object[1];
        params[0] = value;
        return new UserMessageRefXML(Severity.ERROR,PValidation_InvalidValueOfPathField, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation message; the field concerned is not passed.
     */
    public static UserMessageRef get_Validation_MustBeDefineValueForField()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_MustBeDefineValueForField, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation message.
     */
    public static UserMessageRef get_Validation_ReferencedTableIsInvalid()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_ReferencedTableIsInvalid, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * No-argument validation message with the same shape as get_Validation_DataModelCannotBeRemove
     * above.
     */
    public static UserMessageRef get_Validation_TableCannotBeRemove()
    {
        Object[] params = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR,PValidation_TableCannotBeRemove, BASE_NAME, params, CLASS_LOADER);
    }
              
    /**
     * Single value in slot 0, built exactly like get_Validation_InvalidValueOfPathField. The
     * caller's value is stored unchanged.
     */
    public static UserMessageRef get_Validation_ValueOfPathMustBeCorrectWithRule(Object value)
    {
        Object[] params = new Object[1];
        params[0] = value;
        return new UserMessageRefXML(Severity.ERROR,PValidation_ValueOfPathMustBeCorrectWithRule, BASE_NAME, params, CLASS_LOADER);
    }
    
}
