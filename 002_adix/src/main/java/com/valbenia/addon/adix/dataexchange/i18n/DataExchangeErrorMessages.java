package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/*
 * Message key constants and factory methods that build error message references for data exchange errors.
 */
public final class DataExchangeErrorMessages {

    /**
     * This is the loader of this class, captured once at class initialization. Every reference
     * built below receives it together with the bundle base name, so all messages here share one
     * loader whoever calls the factory.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

    /**
     * These P-prefixed constants are plain keys, not message references. The string value, not the
     * Java name, is what must match the bundle entry, so renaming a constant is harmless but
     * editing its string is not.
     */
    public static final String PValidation_AdditionalFieldMappedAnotherFieldMapping = "validation.additionalFieldMappedAnotherFieldMapping";
    public static final String PValidation_CannotCreateNewOrUpdateOrDeleteRecordStartWithON = "validation.cannotCreateNewOrUpdateOrDeleteRecordStartWithON";
    public static final String PValidation_CannotCreateNewRecordExtendedNoImportExportTransferFunction = "validation.cannotCreateNewRecordExtendedNoImportExportTransferFunction";
    public static final String PValidation_CannotFindApplication = "validation.cannotFindApplication";
    public static final String PValidation_CannotFindApplicationByTypeTable = "validation.cannotFindApplicationByTypeTable";
    public static final String PValidation_CannotFindApplicationRootPath = "validation.cannotFindApplicationRootPath";
    public static final String PValidation_CannotFindApplicationType = "validation.cannotFindApplicationType";
    public static final String PValidation_CannotFindDataset = "validation.cannotFindDataset";
    public static final String PValidation_CannotFindDataspace = "validation.cannotFindDataspace";
    public static final String PValidation_CannotFindObjectClass = "validation.cannotFindObjectClass";
    public static final String PValidation_CannotFindProperty = "validation.cannotFindProperty";
    public static final String PValidation_CannotFindReferencedRecord = "validation.cannotFindReferencedRecord";
    public static final String PValidation_CannotFindSourceApplication = "validation.cannotFindSourceApplication";
    public static final String PValidation_CannotFindSourceApplicationName = "validation.cannotFindSourceApplicationName";
    public static final String PValidation_CannotFindSqlColumnInTableFilter = "validation.cannotFindSqlColumnInTableFilter";
    public static final String PValidation_CannotFindSqlDataSource = "validation.cannotFindSqlDataSource";
    public static final String PValidation_CannotFindTablePath = "validation.cannotFindTablePath";
    public static final String PValidation_CannotFindTableSource = "validation.cannotFindTableSource";
    public static final String PValidation_CannotFindTargetApplication = "validation.cannotFindTargetApplication";
    public static final String PValidation_CannotFindTransformerClass = "validation.cannotFindTransformerClass";
    /**
     * Keys with a middle segment such as constraint, filter or parameters are still single flat
     * strings. The whole dotted text is the lookup key, not a path into nested entries.
     */
    public static final String PValidation_Constraint_DuplicatedFieldPath = "validation.constraint.duplicatedFieldPath";
    public static final String PValidation_Constraint_InvalidComplexNodeDataType = "validation.constraint.invalidComplexNodeDataType";
    public static final String PValidation_DataModelIsMandatory = "validation.dataModelIsMandatory";
    public static final String PValidation_DatasetIsMandatory = "validation.datasetIsMandatory";
    public static final String PValidation_DataspaceOrSnapshotIsMandatory = "validation.dataspaceOrSnapshotIsMandatory";
    public static final String PValidation_EmptyClassName = "validation.emptyClassName";
    public static final String PValidation_EmptyDataModel = "validation.emptyDataModel";
    public static final String PValidation_EmptyMandatoryFields = "validation.emptyMandatoryFields";
    public static final String PValidation_EmptySemanticModel = "validation.emptySemanticModel";
    public static final String PValidation_EmptySourceApplication = "validation.emptySourceApplication";
    public static final String PValidation_EmptyTablePath = "validation.emptyTablePath";
    public static final String PValidation_EmptyTargetApplication = "validation.emptyTargetApplication";
    public static final String PValidation_ExistEBXApplicationPathWithDataspaceAndDataset = "validation.existEBXApplicationPathWithDataspaceAndDataset";
    public static final String PValidation_ExistEBXApplicationPathWithSQLDataSource = "validation.existEBXApplicationPathWithSQLDataSource";
    public static final String PValidation_FieldSourceMappedAnotherFieldTarget = "validation.fieldSourceMappedAnotherFieldTarget";
    public static final String PValidation_FieldSourceMappedAnotherFieldTargetWhenExport = "validation.fieldSourceMappedAnotherFieldTargetWhenExport";
    public static final String PValidation_FieldSourceMappedAsAndUsedAdditionalField = "validation.fieldSourceMappedAsAndUsedAdditionalField";
    public static final String PValidation_FieldTargetMappedAnotherFieldSource = "validation.fieldTargetMappedAnotherFieldSource";
    public static final String PValidation_FieldTargetMappedAnotherFieldSourceWhenExport = "validation.fieldTargetMappedAnotherFieldSourceWhenExport";
    public static final String PValidation_FieldTargetMappedAsAndUsedAdditionalField = "validation.fieldTargetMappedAsAndUsedAdditionalField";
    public static final String PValidation_Filter_InvalidApplicationTypeOfVersion = "validation.filter.invalidApplicationTypeOfVersion";
    public static final String PValidation_Filter_InvalidObject = "validation.filter.invalidObject";
    public static final String PValidation_Filter_InvalidPath = "validation.filter.invalidPath";
    public static final String PValidation_Filter_InvalidSourceField = "validation.filter.invalidSourceField";
    public static final String PValidation_Filter_InvalidSourceTable = "validation.filter.invalidSourceTable";
    public static final String PValidation_Filter_InvalidTargetField = "validation.filter.invalidTargetField";
    public static final String PValidation_Filter_InvalidTargetTable = "validation.filter.invalidTargetTable";
    public static final String PValidation_Filter_InvalidTransformationFunction = "validation.filter.invalidTransformationFunction";
    public static final String PValidation_FkSQLDataSourceIsMandatory = "validation.fkSQLDataSourceIsMandatory";
    /**
     * These three keys share the invalidImportModePermission prefix and differ only in the last
     * segment: SQL import, XML import and data transfer.
     */
    public static final String PValidation_GlobalPermission_InvalidImportModePermission_ImportSQL = "validation.globalPermission.invalidImportModePermission.importSQL";
    public static final String PValidation_GlobalPermission_InvalidImportModePermission_ImportXML = "validation.globalPermission.invalidImportModePermission.importXML";
    public static final String PValidation_GlobalPermission_InvalidImportModePermission_TransferData = "validation.globalPermission.invalidImportModePermission.transferData";
    public static final String PValidation_InvalidApplicationType = "validation.invalidApplicationType";
    public static final String PValidation_InvalidDatePatternInHeaderXMLFile = "validation.invalidDatePatternInHeaderXMLFile";
    public static final String PValidation_InvalidFieldOrder = "validation.invalidFieldOrder";
    public static final String PValidation_InvalidInputData = "validation.invalidInputData";
    public static final String PValidation_InvalidOrder = "validation.invalidOrder";
    public static final String PValidation_InvalidPath = "validation.invalidPath";
    public static final String PValidation_InvalidPathCommonApplication = "validation.invalidPathCommonApplication";
    public static final String PValidation_InvalidPathCommonTable = "validation.invalidPathCommonTable";
    public static final String PValidation_InvalidPathOfApplication = "validation.invalidPathOfApplication";
    public static final String PValidation_InvalidPathOfField = "validation.invalidPathOfField";
    public static final String PValidation_InvalidPathOfFieldOrParentField = "validation.invalidPathOfFieldOrParentField";
    public static final String PValidation_InvalidPathOfTable = "validation.invalidPathOfTable";
    public static final String PValidation_InvalidPathPattern = "validation.invalidPathPattern";
    public static final String PValidation_InvalidPathType = "validation.invalidPathType";
    public static final String PValidation_InvalidPathWithApplicationType = "validation.invalidPathWithApplicationType";
    public static final String PValidation_InvalidPathWithApplicationTypeOnTable = "validation.invalidPathWithApplicationTypeOnTable";
    public static final String PValidation_InvalidReferenceField = "validation.invalidReferenceField";
    public static final String PValidation_InvalidSpecification = "validation.invalidSpecification";
    public static final String PValidation_InvalidTableTarget = "validation.invalidTableTarget";
    public static final String PValidation_InvalidTargetFieldOfFieldMapping = "validation.invalidTargetFieldOfFieldMapping";
    public static final String PValidation_NotYetImplemented = "validation.notYetImplemented";
    /**
     * These are two separate keys that differ only by the trailing "s". Choosing one never falls
     * back to the other.
     */
    public static final String PValidation_OverMaximumAllowableValue = "validation.overMaximumAllowableValue";
    public static final String PValidation_OverMaximumAllowableValues = "validation.overMaximumAllowableValues";
    /**
     * Each value type has its own key. A parameter of a type not listed in this group has no
     * matching key here.
     */
    public static final String PValidation_Parameters_InvalidBooleanValue = "validation.parameters.invalidBooleanValue";
    public static final String PValidation_Parameters_InvalidDateValue = "validation.parameters.invalidDateValue";
    public static final String PValidation_Parameters_InvalidDatetimeValue = "validation.parameters.invalidDatetimeValue";
    public static final String PValidation_Parameters_InvalidDecimalValue = "validation.parameters.invalidDecimalValue";
    public static final String PValidation_Parameters_InvalidIntegerValue = "validation.parameters.invalidIntegerValue";
    public static final String PValidation_Parameters_InvalidLocaleValue = "validation.parameters.invalidLocaleValue";
    public static final String PValidation_Parameters_InvalidTimeValue = "validation.parameters.invalidTimeValue";
    public static final String PValidation_PathIsMandatory = "validation.pathIsMandatory";
    public static final String PValidation_PathOfFieldNotExisted = "validation.pathOfFieldNotExisted";
    public static final String PValidation_PathTypeIsMandatory = "validation.pathTypeIsMandatory";
    public static final String PValidation_RecordIsUpdated = "validation.recordIsUpdated";
    public static final String PValidation_SameApplicationName = "validation.sameApplicationName";
    public static final String PValidation_SourceIsMandatory = "validation.sourceIsMandatory";
    public static final String PValidation_SpecificationClassNotYetSupported = "validation.specificationClassNotYetSupported";
    public static final String PValidation_SqlAutoIncrementNotSupported = "validation.sqlAutoIncrementNotSupported";
    public static final String PValidation_SqlColumnHasNotInsertAndUpdatePermission = "validation.sqlColumnHasNotInsertAndUpdatePermission";
    public static final String PValidation_SqlColumnHasNotInsertPermission = "validation.sqlColumnHasNotInsertPermission";
    public static final String PValidation_SqlColumnHasNotSelectPermission = "validation.sqlColumnHasNotSelectPermission";
    public static final String PValidation_SqlColumnHasNotUpdatePermission = "validation.sqlColumnHasNotUpdatePermission";
    public static final String PValidation_SqlDataTypeIsUnsupported = "validation.sqlDataTypeIsUnsupported";
    public static final String PValidation_SqlTableOrViewDoesNotExist = "validation.sqlTableOrViewDoesNotExist";
    public static final String PValidation_SqlTableOrViewHasNotDeletePermission = "validation.sqlTableOrViewHasNotDeletePermission";
    public static final String PValidation_SqlTableOrViewHasNotInsertAndUpdatePermission = "validation.sqlTableOrViewHasNotInsertAndUpdatePermission";
    public static final String PValidation_SqlTableOrViewHasNotInsertPermission = "validation.sqlTableOrViewHasNotInsertPermission";
    public static final String PValidation_SqlTableOrViewHasNotSelectPermission = "validation.sqlTableOrViewHasNotSelectPermission";
    public static final String PValidation_SqlTableOrViewHasNotUpdatePermission = "validation.sqlTableOrViewHasNotUpdatePermission";
    public static final String PValidation_SqlTableOrViewInformationIsInvalid = "validation.sqlTableOrViewInformationIsInvalid";
    public static final String PValidation_SqlTableOrViewIsEmpty = "validation.sqlTableOrViewIsEmpty";
    public static final String PValidation_SupportTransformcationCondition_IsNotTerminalNode = "validation.supportTransformcationCondition.isNotTerminalNode";
    public static final String PValidation_SupportTransformcationCondition_NoCustomizedJavabean = "validation.supportTransformcationCondition.noCustomizedJavabean";
    public static final String PValidation_TableSourceMappedAnotherTableTarget = "validation.tableSourceMappedAnotherTableTarget";
    public static final String PValidation_TableTargetMappedAnotherTableSource = "validation.tableTargetMappedAnotherTableSource";
    public static final String PValidation_TargetIsMandatory = "validation.targetIsMandatory";

    /**
     * From here on the keys sit under the validator.message prefix instead of validation, so they
     * form a separate group. Moving a key between the two groups changes its full string.
     */
    public static final String PValidator_Message_AllRecordsCannotBeImported = "validator.message.allRecordsCannotBeImported";
    public static final String PValidator_Message_AllRecordsCannotBeTransferred = "validator.message.allRecordsCannotBeTransferred";
    public static final String PValidator_Message_Controller_NotExisted = "validator.message.controller.notExisted";
    public static final String PValidator_Message_Error = "validator.message.error";
    public static final String PValidator_Message_Ignore = "validator.message.ignore";

    /**
     * Every factory that takes no throwable fixes the severity at ERROR. A caller that needs
     * another level cannot get it from these methods.
     */
    public static UserMessageRef get_AnErrorWhileDisplayingField() {
        Object[] ps = new Object[0];
        // Every factory writes out the bundle base name, which begins with lower-case
        // "dataexchange" unlike this class name. All copies must stay identical. If one spelling
        // changes, that one message points at a different bundle while the others keep working.
        return new UserMessageRefXML(Severity.ERROR, "anErrorWhileDisplayingField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_AutoDataMapping_Message_MappingFailed() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "autoDataMapping.message.mappingFailed", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_CannotFindDataExchangeDataspace() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "cannotFindDataExchangeDataspace", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_CannotRemoveApplication() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "cannotRemoveApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_CannotRemoveInterface() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "cannotRemoveInterface", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * record is the single parameter, at index 0. It is stored as given, with no null check here,
     * so a null record reaches the message unchanged.
     */
    public static UserMessageRef get_CannotRemoveRecord(Object record) {
        Object[] ps = new Object[1];
        ps[0] = record;
        return new UserMessageRefXML(Severity.ERROR, "cannotRemoveRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Argument order is parameter order: firstValue goes to index 0 and secondValue to index 1.
     * Both are Object, so if a call site swaps them the text shows them swapped and nothing fails
     * at compile time.
     */
    public static UserMessageRef get_DeleteDataMapping_Message_FailToDeleteRecord(Object firstValue, Object secondValue) {
        Object[] ps = new Object[2];
        ps[0] = firstValue;
        ps[1] = secondValue;
        return new UserMessageRefXML(Severity.ERROR, "deleteDataMapping.message.failToDeleteRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_DisallowDOCTYPEDeclaration() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "disallowDOCTYPEDeclaration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The throwable goes into the reference as passed, with no null check here. Each call builds a
     * new reference, so no state is shared between calls.
     */
    public static UserMessageRef get_Exceptions_ErrorClosingAndDeletingSnapshot(Throwable ex) {
        Object[] ps = new Object[0];
        // This constructor takes the throwable in place of a Severity, so no severity level is set
        // here for any exceptions.* message. The cause is carried beside the parameter array
        // rather than inside it, and the array stays empty.
        return new UserMessageRefXML("exceptions.errorClosingAndDeletingSnapshot", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_ErrorCreatingSnapshot(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.errorCreatingSnapshot", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_FileNotFound(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.fileNotFound", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_ParseFile(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.parseFile", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_UnableToComputePrimaryKey(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unableToComputePrimaryKey", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_UnableToUploadFile(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unableToUploadFile", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * This is the only factory that pairs a throwable with parameters. ex is not one of the
     * parameters: the array has two slots, firstValue at index 0 and secondValue at index 1, so
     * the exception does not shift their positions.
     */
    public static UserMessageRef get_Exceptions_UnableToWriteDataToNode(Throwable ex, Object firstValue, Object secondValue) {
        Object[] ps = new Object[2];
        ps[0] = firstValue;
        ps[1] = secondValue;
        return new UserMessageRefXML("exceptions.unableToWriteDataToNode", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_UnableToWriteFile(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unableToWriteFile", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_UnexpectedErrorOccur(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unexpectedErrorOccur", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Every export.message factory uses ERROR. All of them take no parameters except the two
     * existAnotherSQLExport ones, which take one and two values.
     */
    public static UserMessageRef get_Export_Message_CannotExportToDataSource() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotExportToDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotFindAnyTable() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotFindAnyTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotFindDataSet() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotFindDataSet", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotFindDataSpace() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotFindDataSpace", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotFindTablePath() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotFindTablePath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotRetrieveFieldMapping() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotRetrieveFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_CannotRetrieveTableMapping() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotRetrieveTableMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_EmptyInputVersion() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.emptyInputVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_EmptyTableList() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "export.message.emptyTableList", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * This factory takes only the dataset. The table-level variant below takes two values and uses
     * a different key.
     */
    public static UserMessageRef get_Export_Message_ExistAnotherSQLExportOnDataset(Object dataset) {
        Object[] ps = new Object[1];
        ps[0] = dataset;
        return new UserMessageRefXML(Severity.ERROR, "export.message.existAnotherSQLExportOnDataset", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The same order rule applies: table goes to index 0 and otherTable to index 1. Both are typed
     * Object, so the compiler cannot catch them being passed the wrong way round.
     */
    public static UserMessageRef get_Export_Message_ExistAnotherSQLExportOnTable(Object table, Object otherTable) {
        Object[] ps = new Object[2];
        ps[0] = table;
        ps[1] = otherTable;
        return new UserMessageRefXML(Severity.ERROR, "export.message.existAnotherSQLExportOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

}
