package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory for this add-on's import error messages. Each method returns a new UserMessageRefXML
 * with Severity.ERROR, a fixed message key and the same bundle name. Arguments are stored as given
 * in an Object array, not formatted here, so any object (including null) is accepted. Nothing is
 * cached, so every call builds a fresh reference.
 */
public final class DataExchangeErrorMessages {

  /**
   * Every message is resolved through this class's own loader, so the bundle must be on the same
   * classpath as this class. It is captured once when the class is loaded and shared by all
   * methods.
   */
  public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

  /**
   * Takes no arguments, so it passes an empty array rather than null. The other no-argument
   * methods do the same.
   */
  public static UserMessageRef get_Import_Message_StopHeaderReading()
  {
    Object[] ps = { };

    // The bundle name is a literal repeated in every method. It must match the bundle resource
    // exactly, including the lowercase first letter of its last segment, which differs from this
    // class's name. A typo in one copy affects only that one message.
    return new UserMessageRefXML( Severity.ERROR, "import.message.stopHeaderReading", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Both values go into the message in parameter order. Swapping them swaps which value fills
   * which slot of the localized text.
   */
  public static UserMessageRef get_Import_Message_ColumnMapped( final Object DataTransferSpec_TargetTable, final Object targetTable )
  {
    Object[] ps = { DataTransferSpec_TargetTable, targetTable };

    return new UserMessageRefXML( Severity.ERROR, "import.message.columnMapped", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Singular form of a pair. get_Import_Message_WrongDataTypes takes the same single argument but
   * uses a different key, so the caller picks the wording by count. The same singular/plural split
   * applies to the InvalidInputValue, InvalidDataLength, PrimaryKeyColumnsContainSpecialCharacter
   * and Mandatory* pairs.
   */
  public static UserMessageRef get_Import_Message_WrongDataType( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.wrongDataType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Plural counterpart of get_Import_Message_WrongDataType. It still takes one argument, so any
   * list of values must be combined into that one object by the caller.
   */
  public static UserMessageRef get_Import_Message_WrongDataTypes( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.wrongDataTypes", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_InvalidInputValue( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.invalidInputValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_InvalidInputValues( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.invalidInputValues", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_InvalidDataLength( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.invalidDataLength", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_InvalidDataLengths( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.invalidDataLengths", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_CannotFindXMLTablePathInImportFile( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.cannotFindXMLTablePathInImportFile", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_HiddenAllFieldsOfSourceTable( final Object sourceTable )
  {
    Object[] ps = { sourceTable };

    return new UserMessageRefXML( Severity.ERROR, "import.message.hiddenAllFieldsOfSourceTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_HiddenSourceTable( final Object sourceTable )
  {
    Object[] ps = { sourceTable };

    return new UserMessageRefXML( Severity.ERROR, "import.message.hiddenSourceTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ForeignKeyColumnsInvalidData( final Object sourceTable )
  {
    Object[] ps = { sourceTable };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnsInvalidData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ForeignKeyColumnInvalidData( final Object fieldXPath )
  {
    Object[] ps = { fieldXPath };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnInvalidData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ForeignKeyColumnsEmpty( final Object foreignKeyDescription )
  {
    Object[] ps = { foreignKeyDescription };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnsEmpty", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Uses the key ending in "Emptys". Its singular partner takes a foreign key description, while
   * this one takes a generic value.
   */
  public static UserMessageRef get_Import_Message_ForeignKeyColumnsEmptys( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnsEmptys", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_PrimaryKeyColumnsContainSpecialCharacter( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.primaryKeyColumnsContainSpecialCharacter", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_PrimaryKeyColumnsContainSpecialCharacters( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.primaryKeyColumnsContainSpecialCharacters", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryMissing( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryMissing", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryMissings( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryMissings", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryNoConfigured( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryNoConfigured", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryNoConfigureds( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryNoConfigureds", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryNoTransferred( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryNoTransferred", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_MandatoryNoTransferreds( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.mandatoryNoTransferreds", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Singular/plural pair with the next method. Both take the same two arguments in the same order
   * and differ only in key.
   */
  public static UserMessageRef get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noMappedOnPrimaryKeyColumnOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_NoMappedOnPrimaryKeyColumnsOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noMappedOnPrimaryKeyColumnsOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The only message with four arguments. thirdValue and fourthValue are passed through in that
   * position, after primaryKeyXpath and tableName.
   */
  public static UserMessageRef get_Import_Message_NoMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField( final Object primaryKeyXpath, final Object tableName, final Object thirdValue, final Object fourthValue )
  {
    Object[] ps = { primaryKeyXpath, tableName, thirdValue, fourthValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_NoTransferredOnPrimaryKeyColumnOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noTransferredOnPrimaryKeyColumnOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * SQL-import variant of the primary-key mapping messages. It keeps the same argument order as
   * the file-import variants: key first, then table.
   */
  public static UserMessageRef get_Import_Message_NoSQLMappingOnPrimaryKeyColumnOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noSQLMappingOnPrimaryKeyColumnOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_NoSQLMappingOnPrimaryKeyColumnsOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noSQLMappingOnPrimaryKeyColumnsOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The first and second values keep their call order in the array. The RecordSQL variant below
   * uses the same two-argument layout with a different key.
   */
  public static UserMessageRef get_Import_Message_RecordXMLHasErrorBecause( final Object firstValue, final Object secondValue )
  {
    Object[] ps = { firstValue, secondValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.recordXMLHasErrorBecause", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_RecordSQLHasErrorBecause( final Object firstValue, final Object secondValue )
  {
    Object[] ps = { firstValue, secondValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.recordSQLHasErrorBecause", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ErrorInsertingRecord( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorInsertingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * Key adds ".constraintViolation" to the plain inserting key, so the plain and
    * constraint-violation texts are separate bundle entries. The updating and deleting methods
    * follow the same split.
    */
   public static UserMessageRef get_Import_Message_ErrorInsertingRecord_ConstraintViolation( final Object tableName )
  {
    Object[] ps = { tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorInsertingRecord.constraintViolation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ErrorUpdatingRecord_ConstraintViolation( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorUpdatingRecord.constraintViolation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ErrorDeletingRecord_ConstraintViolation( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorDeletingRecord.constraintViolation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * Plain update error. Its constraint-violation counterpart takes a differently named but
    * equally untyped single argument.
    */
   public static UserMessageRef get_Import_Message_ErrorUpdatingRecord( final Object tableName )
  {
    Object[] ps = { tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorUpdatingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ErrorDeletingRecord( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorDeletingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ErrorWritingDataToComplexNode( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorWritingDataToComplexNode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Still reported with Severity.ERROR, like every message in this class, even though the stop
   * came from the user.
   */
  public static UserMessageRef get_Import_Message_UserStoppedImportProcess()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.userStoppedImportProcess", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_Column( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.column", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_CannotImportFromDataSource()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.cannotImportFromDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_NoWritePermissionOnTable( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noWritePermissionOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The array is { firstValue, secondValue } in that order, matching the method name's
   * "PrimaryKeyColumn" then "Table" wording only if callers pass them that way.
   */
  public static UserMessageRef get_Import_Message_NoWritePermissionOnPrimaryKeyColumnOfTable( final Object firstValue, final Object secondValue )
  {
    Object[] ps = { firstValue, secondValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noWritePermissionOnPrimaryKeyColumnOfTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_NoWritePermissionOnSnapshot()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noWritePermissionOnSnapshot", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * This and the following get_Import_* methods use keys directly under "import." without the
    * ".message" segment. The key prefix is not uniform across the class.
    */
   public static UserMessageRef get_Import_NotInitialiseDataAccessSpec()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notInitialiseDataAccessSpec", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * SQL-import variant that takes both the table and the external database. The CSV-file variant
    * below takes a single value.
    */
   public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportSQL( final Object table, final Object externalDatabase )
  {
    Object[] ps = { table, externalDatabase };

    return new UserMessageRefXML( Severity.ERROR, "import.primaryKeyNotExistOrNullImportSQL", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportCSVFile( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.primaryKeyNotExistOrNullImportCSVFile", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   public static UserMessageRef get_Import_NotFoundImportMode()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundImportMode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   public static UserMessageRef get_Import_NotFoundImportType()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundImportType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   public static UserMessageRef get_Import_NotFoundImportScope()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundImportScope", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   public static UserMessageRef get_Import_NoRecord()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.noRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_NotFoundPreferenceOwner()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundPreferenceOwner", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * No arguments, so its text cannot name the tables involved.
   */
  public static UserMessageRef get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.notExistsMappingBetweenExternalDatabaseTableWithEBXTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Last of the argument-free messages. Like the others, it passes an empty parameter array.
   */
  public static UserMessageRef get_Import_NotFoundXMLFileHeader()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundXMLFileHeader", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }
}
