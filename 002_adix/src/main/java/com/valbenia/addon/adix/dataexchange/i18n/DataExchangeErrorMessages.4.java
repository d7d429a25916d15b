package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Builds error message references for the data exchange add-on.
public final class DataExchangeErrorMessages{

    /**
     * Resolved once, when this class is initialised, from the loader that defined this class, and
     * handed unchanged to every message reference built below.
     */
    public static final ClassLoader CLASS_LOADER= DataExchangeErrorMessages.class.getClassLoader();
    
    /**
     * Each factory name mirrors its key: "get_" followed by each dotted segment with its first
     * letter capitalised, so "import.primaryKeyNotExistOrNullImportSpreadSheetFile" becomes
     * get_Import_PrimaryKeyNotExistOrNullImportSpreadSheetFile. The key and the bundle name
     * "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages" are plain
     * strings, and the bundle name starts its last segment with a lowercase d, unlike this class.
     * The compiler cannot check either string against the resource, so a rename on one side must
     * be made on the other as well. Every call builds a new reference and nothing is cached.
     */
    public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportSpreadSheetFile(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.primaryKeyNotExistOrNullImportSpreadSheetFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Same shape as the spreadsheet variant just above; only the key differs, so the caller
	 * chooses the message by the kind of import file.
	 */
	public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportXMLFile(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.primaryKeyNotExistOrNullImportXMLFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_ErrorParseSQLStatement(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.errorParseSQLStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Factories without parameters pass an empty array rather than null, so every reference in
	 * this class gets a non-null argument list.
	 */
	public static UserMessageRef get_Import_Sql_InvalidSQLStatement() {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.invalidSQLStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_InvalidSelectStatement(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.invalidSelectStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_UnsupportMultipleQueries(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportMultipleQueries",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_UnsupportSubquery(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportSubquery",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_UnsupportUnionOperator(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportUnionOperator",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidAction() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidAction",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidAdministrationItemService() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidAdministrationItemService",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidGenerationService() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidGenerationService",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidLicenceKey() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidLicenceKey",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidPrimaryKey() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidPrimaryKey",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidSchema() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidSchema",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_CannotRetrieveValidSchemaLocation(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "migration.cannotRetrieveValidSchemaLocation",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_CouldNotFindApplicationMappingConfiguration(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "migration.couldNotFindApplicationMappingConfiguration",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_CouldNotFindDataExchangeDataset() {
		return new UserMessageRefXML(Severity.ERROR,  "migration.couldNotFindDataExchangeDataset",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_EmptyApplicationMappingConfiguration() {
		return new UserMessageRefXML(Severity.ERROR,  "migration.emptyApplicationMappingConfiguration",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Three positional arguments, placed in the array as arg0, arg1, arg2. The message fills its
	 * parameters by that position, so swapping values at a call site swaps them in the text.
	 */
	public static UserMessageRef get_Migration_HasErrorWhenExecutingMigration(Object arg0, Object arg1, Object arg2) {
		return new UserMessageRefXML(Severity.ERROR,  "migration.hasErrorWhenExecutingMigration",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1, arg2}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_NoPreference() {
		return new UserMessageRefXML(Severity.ERROR,  "migration.noPreference",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_NoDeletePermissionOnFile(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "noDeletePermissionOnFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Preference_Message_CannotFindPreference(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.cannotFindPreference",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Takes the same single argument as the table-level variant below; the two differ only in the
	 * level named by the key.
	 */
	public static UserMessageRef get_Preference_Message_ExistMoreThanOnePreferenceNameAtDatasetLevel(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.existMoreThanOnePreferenceNameAtDatasetLevel",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Preference_Message_ExistMoreThanOnePreferenceNameAtTableLevel(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.existMoreThanOnePreferenceNameAtTableLevel",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_ReportDataMapping_SourcePrimaryKeyNotExist() {
		return new UserMessageRefXML(Severity.ERROR,  "reportDataMapping.sourcePrimaryKeyNotExist",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_AllRecordsCannotBeTransferred() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.allRecordsCannotBeTransferred",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * This is the only factory that uses the other constructor. It gives no explicit Severity,
	 * takes the key first and the Throwable second, and passes an empty argument array. As a
	 * result, arg0 is never one of the positional message arguments.
	 */
	public static UserMessageRef get_TransferData_Exceptions_ErrorTransferringRecord(Throwable arg0) {
	    return new UserMessageRefXML( "transferData.exceptions.errorTransferringRecord",  arg0,  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Two positional arguments, kept in the order arg0, arg1. Unlike the other factories, this
	 * parameter list has no direct counterpart in a key segment, so the order is set only by this
	 * array.
	 */
	public static UserMessageRef get_TransferData_FailedToTransferIntoTable(Object arg0, Object arg1) {
	    return new UserMessageRefXML (Severity.ERROR,  "transferData.failedToTransferIntoTable",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_InvalidMappingPrimaryKey() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.invalidMappingPrimaryKey",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_Message_AllTransferedRecordsIsInvalid() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.allTransferedRecordsIsInvalid",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_Message_DuplicateTargetTableSelection() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.duplicateTargetTableSelection",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_Message_MandatoryTargetTableSelection() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.mandatoryTargetTableSelection",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Four positional arguments, kept in the order arg0 to arg3. Any change to this parameter list
	 * must match the number and order of the placeholders in the resource text for this key.
	 */
	public static UserMessageRef get_TransferData_Message_RecordHasErrorBecause(Object arg0, Object arg1, Object arg2, Object arg3) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.recordHasErrorBecause",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1, arg2, arg3}, CLASS_LOADER);
	}
	/**
	 * Two positional arguments in the order arg0, arg1. This is the transfer-level counterpart of
	 * the four-argument record-level message above.
	 */
	public static UserMessageRef get_TransferData_Message_TransferHasErrorBecause(Object arg0, Object arg1) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.transferHasErrorBecause",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_Message_UserStoppedTransferDataProcess() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.userStoppedTransferDataProcess",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NoRecord() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.noRecord",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NoTableMapping() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.noTableMapping",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Four positional arguments, kept in the order arg0 to arg3. This has the same arity as the
	 * record-level error message, but the key and therefore the text are separate.
	 */
	public static UserMessageRef get_TransferData_NoTransferredBecauseTransformationFunctionHasError(Object arg0, Object arg1, Object arg2, Object arg3) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.noTransferredBecauseTransformationFunctionHasError",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1, arg2, arg3}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundMappingConfiguration() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundMappingConfiguration",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTable() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTable",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTargetDataset() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDataset",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Takes the name as its single argument. The version without arguments just above is for when
	 * no name is available to report.
	 */
	public static UserMessageRef get_TransferData_NotFoundTargetDatasetName(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDatasetName",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTargetDataspace() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDataspace",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Same pairing as the dataset messages: this one carries the name as arg0, and the variant
	 * without arguments above does not.
	 */
	public static UserMessageRef get_TransferData_NotFoundTargetDataspaceName(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDataspaceName",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTransferMode() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTransferMode",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTransferOption() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTransferOption",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTransferType() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTransferType",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotInitialiseTablePaths() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notInitialiseTablePaths",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotInitialiseTransferDataSpec() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notInitialiseTransferDataSpec",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * This key and the next differ only in the order of Terminal and NonTerminal. Choosing the
	 * wrong one reverses the direction reported to the user.
	 */
	public static UserMessageRef get_TransferData_NotSupportTransferFormNonTerminalToTerminal(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notSupportTransferFormNonTerminalToTerminal",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotSupportTransferFormTerminalToNonTerminal(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notSupportTransferFormTerminalToNonTerminal",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotTheSameDataModel() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notTheSameDataModel",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Two positional arguments in the order arg0, arg1. The import variants of this message take
	 * one argument, so the three are not interchangeable.
	 */
	public static UserMessageRef get_TransferData_PrimaryKeyNotExistOrNullTransferData(Object arg0, Object arg1) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.primaryKeyNotExistOrNullTransferData",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_TargetDatasetIsMandatory() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.targetDatasetIsMandatory",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_TargetDataspaceIsMandatory() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.targetDataspaceIsMandatory",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Transformation_Message_CannotFindParameterDefinition() {
		return new UserMessageRefXML(Severity.ERROR,  "transformation.message.cannotFindParameterDefinition",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Transformation_Message_CannotFindRecordOnCrossReferenceTable() {
		return new UserMessageRefXML(Severity.ERROR,  "transformation.message.cannotFindRecordOnCrossReferenceTable",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
}
