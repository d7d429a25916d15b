/*
 * Builds localized error-message references for the data exchange features: import, export,
 * transfer, generation, migration, validation and preferences. Each public static factory packs a
 * fixed message key, one shared bundle name, its own arguments and the class loader into a new
 * UserMessageRefXML. Most factories use the constructor that takes Severity.ERROR. Those that take
 * a Throwable use the constructor that takes the key and the exception and no severity. The string
 * constants hold some validation and validator keys as plain values. No field changes after class
 * initialisation, so the factories can be called in any order.
 */
package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/*
 * Message key constants and factory methods that build error message references for data exchange errors.
 */
public final class DataExchangeErrorMessages {

    /**
     * Taken once, when the class is initialised, from the loader that loaded this class. Every
     * factory below passes it as the last constructor argument, so all references built here carry
     * the same loader alongside the bundle name. The field is public, so other classes can reach
     * the same loader without going through a factory.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

    /**
     * Each constant holds a bare message key and nothing else: no severity, no arguments, no
     * bundle. The factories further down repeat the same text as separate literals instead of
     * reading these fields. For example, PValidation_CannotFindDataset and
     * get_Validation_CannotFindDataset both spell "validation.cannotFindDataset". Editing the
     * value of a constant therefore leaves the factory's key unchanged, and the other way round.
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
     * Keys with three dotted segments, such as "validation.constraint.duplicatedFieldPath", get
     * one underscore per extra segment in the constant name:
     * PValidation_Constraint_DuplicatedFieldPath. The filter, parameters and
     * supportTransformcationCondition groups below follow the same rule. The key text must match
     * the resource entry exactly, including case.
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
    /**
     * The filter keys share the "validation.filter." prefix. Each constant keeps a segment
     * separator as an underscore between Filter and the final word, so the Java name can always be
     * turned back into the key without guessing.
     */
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
     * These keys have four segments,
     * "validation.globalPermission.invalidImportModePermission.importSQL" and its XML and
     * transferData siblings, which gives three underscores after PValidation. Only the last
     * segment tells the three apart, so any edit there must keep them distinct.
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
    /**
     * The key "validation.notYetImplemented" is an ordinary entry like the others. A matching
     * factory, get_Validation_NotYetImplemented, builds it with no arguments and Severity.ERROR.
     */
    public static final String PValidation_NotYetImplemented = "validation.notYetImplemented";
    /**
     * Singular and plural keys come in pairs here and in several import keys, for example
     * overMaximumAllowableValue and overMaximumAllowableValues. They are separate resource
     * entries. Nothing in this class chooses between them, so the caller decides which form
     * applies.
     */
    public static final String PValidation_OverMaximumAllowableValue = "validation.overMaximumAllowableValue";
    public static final String PValidation_OverMaximumAllowableValues = "validation.overMaximumAllowableValues";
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
    /**
     * The SQL permission keys are split by operation, insert, update, select and delete, and by
     * target, column or table/view. Combined insert-and-update cases have their own keys rather
     * than being built from two messages.
     */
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
    /**
     * The segment "supportTransformcationCondition" is spelled as it stands in the key. The
     * constant name and the matching factories copy that spelling. A lookup succeeds only if the
     * resource uses the identical text.
     */
    public static final String PValidation_SupportTransformcationCondition_IsNotTerminalNode = "validation.supportTransformcationCondition.isNotTerminalNode";
    public static final String PValidation_SupportTransformcationCondition_NoCustomizedJavabean = "validation.supportTransformcationCondition.noCustomizedJavabean";
    public static final String PValidation_TableSourceMappedAnotherTableTarget = "validation.tableSourceMappedAnotherTableTarget";
    public static final String PValidation_TableTargetMappedAnotherTableSource = "validation.tableTargetMappedAnotherTableSource";
    public static final String PValidation_TargetIsMandatory = "validation.targetIsMandatory";

    /**
     * A second group whose keys start with "validator." rather than "validation.". The prefix
     * difference is one letter, so confusing the two groups gives a key that does not exist in the
     * resource.
     */
    public static final String PValidator_Message_AllRecordsCannotBeImported = "validator.message.allRecordsCannotBeImported";
    public static final String PValidator_Message_AllRecordsCannotBeTransferred = "validator.message.allRecordsCannotBeTransferred";
    public static final String PValidator_Message_Controller_NotExisted = "validator.message.controller.notExisted";
    public static final String PValidator_Message_Error = "validator.message.error";
    public static final String PValidator_Message_Ignore = "validator.message.ignore";

    /**
     * Template for the zero-argument factories: an empty argument array, Severity.ERROR, the fixed
     * key, then the shared bundle name and CLASS_LOADER. Nothing is read from state that can
     * change, so two calls return equal content in two distinct objects.
     */
    public static UserMessageRef get_AnErrorWhileDisplayingField() {
        // The array is empty rather than null. Each factory without arguments here passes an empty
        // array of one of three spellings: new Object[0], { } or new Object[] {}. All of them
        // produce a zero-length array.
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "anErrorWhileDisplayingField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_AutoDataMapping_Message_MappingFailed() {
        Object[] ps = new Object[0];
        // The key "autoDataMapping.message.mappingFailed" has three segments. The method name
        // mirrors it as AutoDataMapping_Message_MappingFailed, one underscore per dot after the
        // get_ prefix.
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
     * Single-argument template: the caller's value is stored unchanged at index 0 of a one-element
     * array. No null check or conversion happens here, so whatever the caller passes, null
     * included, reaches the UserMessageRefXML constructor as is.
     */
    public static UserMessageRef get_CannotRemoveRecord(Object record) {
        Object[] ps = new Object[1];
        ps[0] = record;
        return new UserMessageRefXML(Severity.ERROR, "cannotRemoveRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_DeleteDataMapping_Message_FailToDeleteRecord(Object firstValue, Object secondValue) {
        // Two arguments are stored in declaration order, firstValue at index 0 and secondValue at
        // index 1. A call such as get_DeleteDataMapping_Message_FailToDeleteRecord("A", "B")
        // yields the array ["A", "B"], so swapping the arguments at a call site swaps them in the
        // message arguments too.
        Object[] ps = new Object[2];
        ps[0] = firstValue;
        ps[1] = secondValue;
        return new UserMessageRefXML(Severity.ERROR, "deleteDataMapping.message.failToDeleteRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The key "disallowDOCTYPEDeclaration" sits at the top level of the bundle, with no dotted
     * group. Its factory takes no arguments, so the resource text cannot depend on the document
     * being parsed.
     */
    public static UserMessageRef get_DisallowDOCTYPEDeclaration() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.ERROR, "disallowDOCTYPEDeclaration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * First use of the constructor that takes a Throwable: the key comes first, then the
     * exception, then the bundle name, the empty argument array and CLASS_LOADER. No Severity is
     * passed in this form. The exception travels with the reference, not inside the argument
     * array, so the template does not see it as an indexed argument.
     */
    public static UserMessageRef get_Exceptions_ErrorClosingAndDeletingSnapshot(Throwable ex) {
        // The exception is not copied into ps, so the argument array stays empty even though the
        // method has a parameter.
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.errorClosingAndDeletingSnapshot", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_ErrorCreatingSnapshot(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.errorCreatingSnapshot", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Same Throwable form as the snapshot factories. The exception passed in is handed to the
     * constructor unchanged, and nothing here inspects its type or message.
     */
    public static UserMessageRef get_Exceptions_FileNotFound(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.fileNotFound", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_ParseFile(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.parseFile", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The key "exceptions.unableToComputePrimaryKey" belongs to the "exceptions." group. Every
     * factory in that group takes a Throwable and uses the constructor without a severity.
     */
    public static UserMessageRef get_Exceptions_UnableToComputePrimaryKey(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unableToComputePrimaryKey", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Exceptions_UnableToUploadFile(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unableToUploadFile", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Among the factories that take a Throwable, this is the only one that also fills the argument
     * array. The exception goes to the constructor's second position, and firstValue and
     * secondValue go into ps at indexes 0 and 1. The exception is therefore carried alongside two
     * indexed arguments rather than as one of them.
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

    /**
     * Takes any Throwable and attaches it to the "exceptions.unexpectedErrorOccur" key with no
     * further arguments. Any detail the message shows beyond its fixed text can only come from the
     * exception, not from the argument array.
     */
    public static UserMessageRef get_Exceptions_UnexpectedErrorOccur(Throwable ex) {
        Object[] ps = new Object[0];
        return new UserMessageRefXML("exceptions.unexpectedErrorOccur", ex, "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The export group starts here. Each key begins with "export.message." or
     * "export.view.message.", and each method name adds Export_Message_ or Export_View_Message_
     * after get_.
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
     * One argument, named dataset, goes into index 0 of the array for
     * "export.message.existAnotherSQLExportOnDataset". The type is Object, so the compiler does
     * not restrict what may be passed.
     */
    public static UserMessageRef get_Export_Message_ExistAnotherSQLExportOnDataset(Object dataset) {
        Object[] ps = new Object[1];
        ps[0] = dataset;
        return new UserMessageRefXML(Severity.ERROR, "export.message.existAnotherSQLExportOnDataset", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The two parameters are stored as table then otherTable. With
     * get_Export_Message_ExistAnotherSQLExportOnTable(t1, t2) the array is [t1, t2]. The resource
     * decides how the two values appear in the text.
     */
    public static UserMessageRef get_Export_Message_ExistAnotherSQLExportOnTable(Object table, Object otherTable) {
        Object[] ps = new Object[2];
        ps[0] = table;
        ps[1] = otherTable;
        return new UserMessageRefXML(Severity.ERROR, "export.message.existAnotherSQLExportOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }


  /**
   * The layout changes from here on, but the construction is the same: an array sized to the
   * parameter count, filled by index, then Severity.ERROR, the key, the bundle name, the array and
   * CLASS_LOADER. The outer parentheses around the new expression have no effect on the result.
   */
  public static UserMessageRef get_Export_Message_ExistAnotherSQLImportOnDataset(Object param0)
  {
    // The array length must equal the number of values stored below it. If it were sized 0 here,
    // storing params[0] would throw ArrayIndexOutOfBoundsException at run time.
    Object[] params=new Object[1];
    params[0]=param0;
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.existAnotherSQLImportOnDataset",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Same arrangement as the export-on-table factory, but under the "existAnotherSQLImportOnTable"
   * key. The key sits in the export group even though it names an import, and the method name
   * follows the key.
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
   * Takes no arguments, so the "export.message.exportFailed" text cannot name the table or cause.
   * Where those are needed, the two-argument get_Export_Message_ExportFailedSQLTable uses a
   * different key.
   */
  public static UserMessageRef get_Export_Message_ExportFailed()
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      Severity.ERROR,
      "export.message.exportFailed",
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

  /**
   * Both values are stored in parameter order: param0 at index 0 and param1 at index 1. The key
   * differs from exportFailed, so the two methods are separate resource entries, not two forms of
   * one.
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

  /**
   * The key text must stay "exportRelatedDataHasMoreThanOneRecords" exactly, including the plural
   * "Records". The method name copies it, so changing either one without the other breaks the
   * match.
   */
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

  /**
   * A zero-argument error for the export-related-data feature, kept under its own key next to the
   * other two related-data messages above. None of the three takes an argument.
   */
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
   * One argument at index 0 for the "exportStopped" key. The zero-argument
   * get_Export_Message_UserStoppedExportProcess uses a separate key, so choosing between them
   * decides whether a value appears in the message.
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
   * The key "export.message.mandatoryFieldOnEBX" keeps the upper-case EBX in the middle. The
   * method name copies it as MandatoryFieldOnEBX, and the one argument goes to index 0.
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
   * The two values for the Excel column limit are stored as param0 then param1, and the row-limit
   * factory below uses the same shape with its own key. Nothing here compares the values or
   * computes a limit. Both are passed through unchanged.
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
   * Mirror of the column-limit factory for rows. The key is "export.message.maxRowExcel", with the
   * same two-slot array filled in parameter order.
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
   * Four arguments fill indexes 0 to 3 in parameter order. The array is declared with length 4 to
   * match. Adding a fifth placeholder to the resource text would need both a larger array and a
   * new parameter here.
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

  /**
   * Takes no arguments, so the "notFoundExportType" text cannot show the type value that was
   * looked up. The import and transfer groups have their own not-found keys for mode, type, scope
   * and option.
   */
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
   * Three values stored in order at indexes 0, 1 and 2 for "recordSourceHasErrorBecause". The XML
   * variant below has the same shape under a different key, so the caller chooses the key by the
   * source kind.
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
   * Same three-slot layout as the record-source factory above, keyed
   * "export.message.recordXMLHasErrorBecause". The import group has a key with the same last
   * segment that takes two arguments, get_Import_Message_RecordXMLHasErrorBecause, and the two are
   * not interchangeable.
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

  /**
   * Zero-argument counterpart in the export group. The import and transfer groups each have a
   * user-stopped key of their own, and all three are built the same way.
   */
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
   * The view group uses keys with four segments, "export.view.message.*". The method names add
   * View_ between Export and Message. This factory stores two values, param0 and param1, in that
   * order.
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

  /**
   * Takes no arguments. The resource text for "emptyViewId" therefore cannot include the offending
   * view, only a fixed statement.
   */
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
   * The next three factories each take one value and differ only in key:
   * doesNotExistInExportViewGroup, doesNotExistInSelectedTablePaths and existsInExportViewsGroup.
   * Note the singular "Group" in the first key and the plural "ViewsGroup" in the third. Both must
   * match the resource as written.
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

  /**
   * Two values stored in order, param0 then param1. ExportViewIdDoesNotExistInTable and the path
   * variant below share this shape and differ only in their key.
   */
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
   * Three values fill indexes 0 to 2. The user variant further down,
   * get_Export_View_Message_UserDoesNotPermissionToAccessExportView, has the same three-slot shape
   * under a different key, so the caller chooses the key, not an argument.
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

  /**
   * Zero-argument message with the key "undefinedExportTablePathOrView". It gives no value to
   * identify which path or view was undefined.
   */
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
   * The generation group starts here. Keys begin with "generation.", and the nested
   * "generation.exceptions.", "generation.import." and "generation.transfer." groups follow the
   * same naming rule.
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
   * One value at index 0 with the key "generation.errorCreatingField". The factory
   * get_Generation_Exceptions_ErrorCreatingField further down uses the key
   * "generation.exceptions.errorCreatingField", so the two are different resource entries despite
   * the similar names.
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
   * Two values stored as param0 then param1 for "generation.errorReadingFile". Nothing here opens
   * or reads a file. The method only builds the message.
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
   * Uses the constructor that takes a Throwable, like the top-level exceptions group: the key
   * first, then param0 as the exception, with an empty argument array. The parameter is named
   * param0 but does not go into params.
   */
  public static UserMessageRef get_Generation_Exceptions_ErrorCreatingApplicationObjectClass(Throwable param0)
  {
    Object[] params=new Object[0];
    return(new UserMessageRefXML(
      "generation.exceptions.errorCreatingApplicationObjectClass",
      param0,
      "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
      params,
      CLASS_LOADER));
  }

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

  /**
   * Same Throwable pattern, keyed "generation.exceptions.errorGeneratingDataModel". The exception
   * is the only value supplied, and the argument array stays empty.
   */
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

  /**
   * Last of the generation factories that take a Throwable. Later methods with similar names but
   * Object parameters, such as get_Generation_Exceptions_ErrorCreatingTable, use the
   * Severity.ERROR constructor and put their value in the array instead.
   */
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
   * Zero-argument keys under "generation.import." and, next, "generation.transfer.". Each nested
   * segment appears in the method name as its own underscore-separated word.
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

  /**
   * The key "import.allRecordsCannotBeImported" takes no arguments. The validator group has
   * get_Validator_Message_AllRecordsCannotBeImported(count, total) with a different key that does
   * carry numbers, so the caller picks between them.
   */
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
   * Two values in order for "import.failedImportTable". get_Import_FailedImportTable(x, y) gives
   * the array [x, y]. The transfer group's get_TransferData_FailedToTransferIntoTable has the same
   * shape with its own key.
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
   * One value at index 0 for "import.incorrectFileExtension". The method does not check or extract
   * an extension. Whatever the caller passes is what the message receives.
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

  /**
   * The key "import.invalidXMLPath" takes one value. A different key,
   * "import.message.cannotFindXMLTablePathInImportFile", is used by
   * get_Import_Message_CannotFindXMLTablePathInImportFile.
   */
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
   * One value for "import.message.cannotConnectToDataSource", stored at index 0. No connection is
   * attempted here. The factory only describes a failure that someone else detected.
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

  /**
   * From here the argument array is written as an array initialiser: { } for none and { a, b } for
   * several, with elements in the order listed. The result is the same as sizing the array and
   * assigning by index.
   */
  public static UserMessageRef get_Import_Message_StopHeaderReading()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.stopHeaderReading", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The two parameters go into the initialiser in declaration order, so
   * DataTransferSpec_TargetTable is at index 0 and targetTable at index 1. The first parameter's
   * name is kept as it stands.
   */
  public static UserMessageRef get_Import_Message_ColumnMapped( final Object DataTransferSpec_TargetTable, final Object targetTable )
  {
    Object[] ps = { DataTransferSpec_TargetTable, targetTable };

    return new UserMessageRefXML( Severity.ERROR, "import.message.columnMapped", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The next several factories come in singular/plural pairs: WrongDataType and WrongDataTypes,
   * InvalidInputValue and InvalidInputValues, InvalidDataLength and InvalidDataLengths. Each takes
   * one value. The pair members differ only in key, so the caller decides which form fits the
   * value it passes.
   */
  public static UserMessageRef get_Import_Message_WrongDataType( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.wrongDataType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Plural key "import.message.wrongDataTypes" with the same one-slot array as the singular form
   * above. Nothing in the method looks at the value to decide singular or plural.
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

  /**
   * Plural form of the invalid-input key. Like its singular sibling, it places one value at index
   * 0.
   */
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

  /**
   * Plural form of the data-length key. Its argument layout is identical to
   * get_Import_Message_InvalidDataLength.
   */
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

  /**
   * Hidden-field and hidden-table messages each take one value named sourceTable.
   * HiddenAllFieldsOfSourceTable and HiddenSourceTable are separate keys, so choosing between them
   * is up to the caller.
   */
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

  /**
   * Foreign-key keys: foreignKeyColumnsInvalidData takes sourceTable, while
   * foreignKeyColumnInvalidData (singular Column) takes fieldXPath. The names differ by one
   * letter, so care is needed at call sites to pick the intended key.
   */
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

  /**
   * The next two keys differ by a trailing "s": "foreignKeyColumnsEmpty" and
   * "foreignKeyColumnsEmptys". Both take one value at index 0. The resource must contain both
   * spellings for both lookups to succeed.
   */
  public static UserMessageRef get_Import_Message_ForeignKeyColumnsEmpty( final Object foreignKeyDescription )
  {
    Object[] ps = { foreignKeyDescription };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnsEmpty", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  public static UserMessageRef get_Import_Message_ForeignKeyColumnsEmptys( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.foreignKeyColumnsEmptys", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Singular/plural pair for special characters in primary-key columns. Each takes one value and
   * the methods differ only in key. No character check happens here.
   */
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

  /**
   * Mandatory-field messages come in three singular/plural pairs: Missing, NoConfigured and
   * NoTransferred. Every one of the six takes a single value at index 0, and none of them takes a
   * count or chooses a form by itself.
   */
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

  /**
   * Pair for mandatory fields that are not configured. The key text "mandatoryNoConfigureds" for
   * the plural keeps its spelling as written.
   */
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

  /**
   * Pair for mandatory fields that were not transferred. These stay in the "import.message." group
   * even though they mention transfer.
   */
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
   * The primary-key messages below take primaryKey then tableName, in that order, at indexes 0 and
   * 1. The singular key (Column) and plural key (Columns) are separate.
   * get_Import_Message_NoMappedOnPrimaryKeyColumnOfTargetTable(pk, t) yields [pk, t].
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
   * Four values in the initialiser: primaryKeyXpath, tableName, thirdValue and fourthValue at
   * indexes 0 to 3. Only the first two have descriptive names, and all four reach the constructor
   * unchanged.
   */
  public static UserMessageRef get_Import_Message_NoMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField( final Object primaryKeyXpath, final Object tableName, final Object thirdValue, final Object fourthValue )
  {
    Object[] ps = { primaryKeyXpath, tableName, thirdValue, fourthValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Same two-slot layout (primaryKey, tableName) as the mapping messages above, but for the
   * "noTransferredOnPrimaryKeyColumnOfTargetTable" key. It has no plural counterpart in this
   * class.
   */
  public static UserMessageRef get_Import_Message_NoTransferredOnPrimaryKeyColumnOfTargetTable( final Object primaryKey, final Object tableName )
  {
    Object[] ps = { primaryKey, tableName };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noTransferredOnPrimaryKeyColumnOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The SQL-mapping primary-key messages come as a singular/plural pair, both ordered primaryKey
   * then tableName.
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
   * Two values for "import.message.recordXMLHasErrorBecause". The export key with the same last
   * segment takes three, so a call moved between the groups must also change its arity.
   */
  public static UserMessageRef get_Import_Message_RecordXMLHasErrorBecause( final Object firstValue, final Object secondValue )
  {
    Object[] ps = { firstValue, secondValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.recordXMLHasErrorBecause", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The SQL variant of the record-error message. Its two-value layout matches the XML variant
   * above.
   */
  public static UserMessageRef get_Import_Message_RecordSQLHasErrorBecause( final Object firstValue, final Object secondValue )
  {
    Object[] ps = { firstValue, secondValue };

    return new UserMessageRefXML( Severity.ERROR, "import.message.recordSQLHasErrorBecause", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * One value for "import.message.errorInsertingRecord". The
   * "import.exceptions.errorInsertingRecord" key, built by
   * get_Import_Exceptions_ErrorInsertingRecord further down, is a different entry with the same
   * shape.
   */
  public static UserMessageRef get_Import_Message_ErrorInsertingRecord( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.errorInsertingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * The constraint-violation keys add a fourth segment, for example
    * "import.message.errorInsertingRecord.constraintViolation". The method name adds
    * _ConstraintViolation to match. Insert, update and delete each have a plain and a
    * constraint-violation form.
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
    * Despite the parameter name tableName, the value is simply stored at index 0, as in the delete
    * variant, whose parameter is called value. The key alone tells the two apart.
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
   * Zero-argument key in the import group. It parallels the export and transfer user-stopped keys,
   * and each is built independently.
   */
  public static UserMessageRef get_Import_Message_UserStoppedImportProcess()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.userStoppedImportProcess", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * The key "import.message.column" takes one value at index 0. The method does no formatting, so
   * any column label comes from the resource text plus that value.
   */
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

  /**
   * Write-permission messages cover three scopes: the table (one value), the primary-key column of
   * a table (two values, in order) and the snapshot (none). The key encodes the scope, so no
   * argument selects it.
   */
  public static UserMessageRef get_Import_Message_NoWritePermissionOnTable( final Object value )
  {
    Object[] ps = { value };

    return new UserMessageRefXML( Severity.ERROR, "import.message.noWritePermissionOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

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
    * Several import keys sit directly under "import." without "message.":
    * notInitialiseDataAccessSpec, notFoundImportMode, notFoundImportType, notFoundImportScope,
    * noRecord and notFoundPreferenceOwner. Each takes no arguments.
    */
   public static UserMessageRef get_Import_NotInitialiseDataAccessSpec()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notInitialiseDataAccessSpec", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * Two values, table then externalDatabase, for the SQL import case. The CSV, spreadsheet and
    * XML variants below take one value each, so the arity differs by source kind.
    */
   public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportSQL( final Object table, final Object externalDatabase )
  {
    Object[] ps = { table, externalDatabase };

    return new UserMessageRefXML( Severity.ERROR, "import.primaryKeyNotExistOrNullImportSQL", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

   /**
    * The CSV-file variant of the primary-key message, with a single value at index 0.
    */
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
   * Zero-argument key with the long segment
   * "notExistsMappingBetweenExternalDatabaseTableWithEBXTable". The mixed-case EBX parts must
   * match the resource exactly.
   */
  public static UserMessageRef get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.message.notExistsMappingBetweenExternalDatabaseTableWithEBXTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }

  /**
   * Zero-argument key "import.notFoundXMLFileHeader". It sits in the import group without the
   * "message." segment.
   */
  public static UserMessageRef get_Import_NotFoundXMLFileHeader()
  {
    Object[] ps = { };

    return new UserMessageRefXML( Severity.ERROR, "import.notFoundXMLFileHeader", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, DataExchangeErrorMessages.CLASS_LOADER );
  }
    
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
		// The argument array is built inline as new Object[] {arg0}, a one-element array holding
		// the caller's value. The factories from here on use this compact form with the same
		// constructor order as before.
		return new UserMessageRefXML(Severity.ERROR,  "import.primaryKeyNotExistOrNullImportSpreadSheetFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * The XML-file variant of the primary-key message. It has the same one-value layout as the CSV
	 * and spreadsheet variants and differs only in key.
	 */
	public static UserMessageRef get_Import_PrimaryKeyNotExistOrNullImportXMLFile(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.primaryKeyNotExistOrNullImportXMLFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * The SQL parsing group starts here, with keys under "import.sql.". The methods only report
	 * problems and do not parse SQL. The one value passed, for example the statement text, goes to
	 * index 0.
	 */
	public static UserMessageRef get_Import_Sql_ErrorParseSQLStatement(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.errorParseSQLStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * The only zero-argument key in the "import.sql." group. The others each take one value.
	 */
	public static UserMessageRef get_Import_Sql_InvalidSQLStatement() {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.invalidSQLStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_InvalidSelectStatement(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.invalidSelectStatement",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Each unsupported-construct key (multiple queries, subquery, union operator) has its own
	 * method with one value. The caller decides which construct was found.
	 */
	public static UserMessageRef get_Import_Sql_UnsupportMultipleQueries(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportMultipleQueries",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_UnsupportSubquery(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportSubquery",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Import_Sql_UnsupportUnionOperator(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "import.sql.unsupportUnionOperator",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Top-level keys with no group prefix: invalidAction, invalidAdministrationItemService,
	 * invalidGenerationService, invalidLicenceKey, invalidPrimaryKey and invalidSchema. All take
	 * no arguments and use Severity.ERROR.
	 */
	public static UserMessageRef get_InvalidAction() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidAction",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidAdministrationItemService() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidAdministrationItemService",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidGenerationService() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidGenerationService",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * "invalidLicenceKey" is a plain top-level message key. This method does no licence check and
	 * only returns the reference.
	 */
	public static UserMessageRef get_InvalidLicenceKey() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidLicenceKey",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidPrimaryKey() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidPrimaryKey",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_InvalidSchema() {
		return new UserMessageRefXML(Severity.ERROR,  "invalidSchema",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * The migration group starts here with keys under "migration.". Factories in this group take
	 * zero, one or three values, and the count is fixed per key.
	 */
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
	 * Three values in the inline array, in parameter order: arg0, arg1, arg2. For
	 * get_Migration_HasErrorWhenExecutingMigration(a, b, c) the array is [a, b, c].
	 */
	public static UserMessageRef get_Migration_HasErrorWhenExecutingMigration(Object arg0, Object arg1, Object arg2) {
		return new UserMessageRefXML(Severity.ERROR,  "migration.hasErrorWhenExecutingMigration",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1, arg2}, CLASS_LOADER);
	}
	public static UserMessageRef get_Migration_NoPreference() {
		return new UserMessageRefXML(Severity.ERROR,  "migration.noPreference",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Top-level key "noDeletePermissionOnFile" with one value. No file is touched here.
	 */
	public static UserMessageRef get_NoDeletePermissionOnFile(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "noDeletePermissionOnFile",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * The preference group uses "preference.message." keys. Each of its three factories takes one
	 * value at index 0.
	 */
	public static UserMessageRef get_Preference_Message_CannotFindPreference(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.cannotFindPreference",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Dataset-level and table-level duplicates of a preference name have separate keys with the
	 * same one-value layout. The level is chosen by which method the caller uses.
	 */
	public static UserMessageRef get_Preference_Message_ExistMoreThanOnePreferenceNameAtDatasetLevel(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.existMoreThanOnePreferenceNameAtDatasetLevel",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_Preference_Message_ExistMoreThanOnePreferenceNameAtTableLevel(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "preference.message.existMoreThanOnePreferenceNameAtTableLevel",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	/**
	 * Single key under "reportDataMapping.". It takes no arguments.
	 */
	public static UserMessageRef get_ReportDataMapping_SourcePrimaryKeyNotExist() {
		return new UserMessageRefXML(Severity.ERROR,  "reportDataMapping.sourcePrimaryKeyNotExist",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * The transfer group starts here with keys under "transferData.", including the nested
	 * "transferData.message." and "transferData.exceptions." groups.
	 */
	public static UserMessageRef get_TransferData_AllRecordsCannotBeTransferred() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.allRecordsCannotBeTransferred",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Uses the constructor that takes a Throwable, like the other exceptions groups: the key
	 * first, then the exception, and an empty argument array. The exception is not placed in the
	 * array.
	 */
	public static UserMessageRef get_TransferData_Exceptions_ErrorTransferringRecord(Throwable arg0) {
	    return new UserMessageRefXML( "transferData.exceptions.errorTransferringRecord",  arg0,  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * Two values, arg0 then arg1. The extra space before the opening parenthesis in the
	 * constructor call does not change anything.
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
	 * Four values in order, at indexes 0 to 3. The export counterpart,
	 * get_Export_Message_RecordSourceHasErrorBecause, takes three, so the keys differ in arity as
	 * well as in text.
	 */
	public static UserMessageRef get_TransferData_Message_RecordHasErrorBecause(Object arg0, Object arg1, Object arg2, Object arg3) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.message.recordHasErrorBecause",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1, arg2, arg3}, CLASS_LOADER);
	}
	/**
	 * Two values in order for "transferData.message.transferHasErrorBecause". It is a separate key
	 * from the record-level message above.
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
	 * Four values in order, matching the four-value export message about transformation-function
	 * setup errors. The keys differ, so each group looks up its own text.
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
	 * Dataset and dataspace each have a zero-argument not-found key and a one-argument "Name"
	 * variant. The Name variant stores the value at index 0, and the caller picks the variant by
	 * whether it has a name to show.
	 */
	public static UserMessageRef get_TransferData_NotFoundTargetDatasetName(Object arg0) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDatasetName",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_NotFoundTargetDataspace() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.notFoundTargetDataspace",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * The "Name" variant for dataspaces, with the same one-value layout as the dataset variant.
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
	 * Two one-value keys for non-terminal/terminal mismatches, one per direction. The spelling
	 * "Form" in both keys is kept as written and must match the resource.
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
	 * Two values in order for "transferData.primaryKeyNotExistOrNullTransferData". The three-value
	 * get_TransferData_PrimaryKeyNotExist further down uses a different key.
	 */
	public static UserMessageRef get_TransferData_PrimaryKeyNotExistOrNullTransferData(Object arg0, Object arg1) {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.primaryKeyNotExistOrNullTransferData",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {arg0, arg1}, CLASS_LOADER);
	}
	/**
	 * Zero-argument mandatory keys for the target dataset and the target dataspace. They are
	 * separate from the not-found keys above, which also report missing targets.
	 */
	public static UserMessageRef get_TransferData_TargetDatasetIsMandatory() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.targetDatasetIsMandatory",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_TransferData_TargetDataspaceIsMandatory() {
		return new UserMessageRefXML(Severity.ERROR,  "transferData.targetDataspaceIsMandatory",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	/**
	 * The transformation group uses "transformation.message." keys with zero, one or two values
	 * per key.
	 */
	public static UserMessageRef get_Transformation_Message_CannotFindParameterDefinition() {
		return new UserMessageRefXML(Severity.ERROR,  "transformation.message.cannotFindParameterDefinition",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}
	public static UserMessageRef get_Transformation_Message_CannotFindRecordOnCrossReferenceTable() {
		return new UserMessageRefXML(Severity.ERROR,  "transformation.message.cannotFindRecordOnCrossReferenceTable",  "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", new Object[] {}, CLASS_LOADER);
	}

  /**
   * From here the array is built inline again, new Object[] {param0, param1}, in parameter order.
   * The final modifiers on the parameters only stop reassignment inside the method.
   */
  public static UserMessageRef get_Transformation_Message_ComplexNodeIsNotUsedInTransformationFunction(
      final Object param0, final Object param1) {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.complexNodeIsNotUsedInTransformationFunction",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0, param1}, CLASS_LOADER);
  }

  public static UserMessageRef get_Transformation_Message_ContextIsNotInitialized() {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.contextIsNotInitialized",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * One value at index 0 for "transformation.message.fieldHasError". The method does not inspect
   * the field.
   */
  public static UserMessageRef get_Transformation_Message_FieldHasError(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.fieldHasError",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  public static UserMessageRef get_Transformation_Message_IncorrectFormat(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.incorrectFormat",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * Zero-argument key. The message cannot state the expected or actual number of parameters,
   * because no value is passed.
   */
  public static UserMessageRef get_Transformation_Message_InvalidNumberOfParameters() {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.invalidNumberOfParameters",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Transformation_Message_InvalidWithMappingType() {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.invalidWithMappingType",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The factories from here on build the same keys that the PValidation_ constants hold, but they
   * write the key out again instead of using the constant. A key changed in one place must also be
   * changed in the other.
   */
  public static UserMessageRef get_Validation_AdditionalFieldMappedAnotherFieldMapping() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.additionalFieldMappedAnotherFieldMapping",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotCreateNewOrUpdateOrDeleteRecordStartWithON() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotCreateNewOrUpdateOrDeleteRecordStartWithON",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotCreateNewRecordExtendedNoImportExportTransferFunction() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotCreateNewRecordExtendedNoImportExportTransferFunction",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindApplication() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindApplication",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindApplicationByTypeTable() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindApplicationByTypeTable",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindApplicationRootPath() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindApplicationRootPath",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindApplicationType() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindApplicationType",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The constant PValidation_CannotFindDataset holds only the key. This factory also stores one
   * value at index 0, so code that uses the constant with a reference built elsewhere must supply
   * that value itself.
   */
  public static UserMessageRef get_Validation_CannotFindDataset(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindDataset",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * Same pattern for dataspaces: one value at index 0, a key equal to
   * PValidation_CannotFindDataspace.
   */
  public static UserMessageRef get_Validation_CannotFindDataspace(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindDataspace",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindObjectClass() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindObjectClass",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindProperty() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindProperty",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindReferencedRecord() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindReferencedRecord",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindSourceApplication() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindSourceApplication",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * One-value variant for a source application name. Its key is separate from the zero-argument
   * "cannotFindSourceApplication" above.
   */
  public static UserMessageRef get_Validation_CannotFindSourceApplicationName(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindSourceApplicationName",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * One value for the SQL column that could not be found in a table filter, stored at index 0.
   */
  public static UserMessageRef get_Validation_CannotFindSqlColumnInTableFilter(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindSqlColumnInTableFilter",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindSqlDataSource() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindSqlDataSource",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * One value at index 0 for "validation.cannotFindTablePath". The export group's
   * get_Export_Message_CannotFindTablePath takes none, so the two cannot stand in for each other.
   */
  public static UserMessageRef get_Validation_CannotFindTablePath(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindTablePath",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindTableSource() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindTableSource",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindTargetApplication() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindTargetApplication",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_CannotFindTransformerClass() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindTransformerClass",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The only constraint key with a value: the duplicated field path goes to index 0. The other
   * constraint key, invalidComplexNodeDataType, takes none.
   */
  public static UserMessageRef get_Validation_Constraint_DuplicatedFieldPath(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.constraint.duplicatedFieldPath",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Constraint_InvalidComplexNodeDataType() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.constraint.invalidComplexNodeDataType",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_DataModelIsMandatory() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.dataModelIsMandatory",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_DatasetIsMandatory() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.datasetIsMandatory",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_DataspaceOrSnapshotIsMandatory() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.dataspaceOrSnapshotIsMandatory",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptyClassName() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptyClassName",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptyDataModel() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptyDataModel",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptyMandatoryFields() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptyMandatoryFields",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptySemanticModel() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptySemanticModel",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptySourceApplication() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptySourceApplication",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptyTablePath() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptyTablePath",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_EmptyTargetApplication() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.emptyTargetApplication",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * Two zero-argument keys with EBX in their text, one for dataspace/dataset and one for the SQL
   * data source. Both must match the resource spelling and case exactly.
   */
  public static UserMessageRef get_Validation_ExistEBXApplicationPathWithDataspaceAndDataset() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.existEBXApplicationPathWithDataspaceAndDataset",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_ExistEBXApplicationPathWithSQLDataSource() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.existEBXApplicationPathWithSQLDataSource",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The field-mapping conflict keys come in source/target pairs, each with a "WhenExport" variant
   * and an "AsAndUsedAdditionalField" variant. All six take no arguments, so the message cannot
   * name the fields involved.
   */
  public static UserMessageRef get_Validation_FieldSourceMappedAnotherFieldTarget() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldSourceMappedAnotherFieldTarget",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FieldSourceMappedAnotherFieldTargetWhenExport() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldSourceMappedAnotherFieldTargetWhenExport",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FieldSourceMappedAsAndUsedAdditionalField() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldSourceMappedAsAndUsedAdditionalField",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FieldTargetMappedAnotherFieldSource() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldTargetMappedAnotherFieldSource",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FieldTargetMappedAnotherFieldSourceWhenExport() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldTargetMappedAnotherFieldSourceWhenExport",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FieldTargetMappedAsAndUsedAdditionalField() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fieldTargetMappedAsAndUsedAdditionalField",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * Filter validation factories, one per key in the "validation.filter." group. None of them takes
   * an argument.
   */
  public static UserMessageRef get_Validation_Filter_InvalidApplicationTypeOfVersion() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidApplicationTypeOfVersion",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidObject() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidObject",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidPath() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidPath",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidSourceField() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidSourceField",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidSourceTable() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidSourceTable",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidTargetField() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidTargetField",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidTargetTable() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidTargetTable",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Filter_InvalidTransformationFunction() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.filter.invalidTransformationFunction",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_FkSQLDataSourceIsMandatory() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.fkSQLDataSourceIsMandatory",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The three global-permission factories differ only in the last key segment, importSQL,
   * importXML or transferData. That segment must stay in the same case as in the resource.
   */
  public static UserMessageRef get_Validation_GlobalPermission_InvalidImportModePermission_ImportSQL() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.globalPermission.invalidImportModePermission.importSQL",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_GlobalPermission_InvalidImportModePermission_ImportXML() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.globalPermission.invalidImportModePermission.importXML",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_GlobalPermission_InvalidImportModePermission_TransferData() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.globalPermission.invalidImportModePermission.transferData",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidApplicationType() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.invalidApplicationType",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidDatePatternInHeaderXMLFile() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.invalidDatePatternInHeaderXMLFile",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  // Public Static Methods
  // ---------------------

  public static UserMessageRef get_Validation_InvalidFieldOrder()
  {
    // Back to an array sized and filled by index. Here the size is 0 because no values are passed.
    // Each following method sizes its array to its own parameter count.
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidFieldOrder", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidInputData()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidInputData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * One value, named order, stored at index 0. The sibling get_Validation_InvalidFieldOrder takes
   * none and uses a different key.
   */
  public static UserMessageRef get_Validation_InvalidOrder(Object order)
  {
    Object[] ps = new Object[1];
    ps[0] = order;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidOrder", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value, named path, at index 0. The filter key "validation.filter.invalidPath" is a
   * separate entry, built with no arguments.
   */
  public static UserMessageRef get_Validation_InvalidPath(Object path)
  {
    Object[] ps = new Object[1];
    ps[0] = path;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathCommonApplication()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathCommonApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathCommonTable()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathCommonTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * The path-validation factories split by what the path belongs to: application, field or table
   * take one value each, while the common-application and common-table keys take none.
   */
  public static UserMessageRef get_Validation_InvalidPathOfApplication(Object application)
  {
    Object[] ps = new Object[1];
    ps[0] = application;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathOfField(Object field)
  {
    Object[] ps = new Object[1];
    ps[0] = field;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * Zero-argument key covering a field or its parent field together. The single-field variant
   * above takes the field value instead.
   */
  public static UserMessageRef get_Validation_InvalidPathOfFieldOrParentField()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfFieldOrParentField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPathOfTable(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathOfTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathPattern()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathPattern", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_InvalidPathType()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidPathWithApplicationType()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathWithApplicationType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * One value named table at index 0. The zero-argument InvalidPathWithApplicationType key above
   * has no table argument.
   */
  public static UserMessageRef get_Validation_InvalidPathWithApplicationTypeOnTable(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidPathWithApplicationTypeOnTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidReferenceField()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidReferenceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_InvalidSpecification()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidSpecification", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * One value, named table, at index 0. The transfer and import groups have their own table keys,
   * and this one is only for validation.
   */
  public static UserMessageRef get_Validation_InvalidTableTarget(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidTableTarget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Four values in a fixed order: sourceTable, sourceField, targetTable, targetField at indexes 0
   * to 3. Passing the target pair first would swap source and target in the message.
   */
  public static UserMessageRef get_Validation_InvalidTargetFieldOfFieldMapping(Object sourceTable, Object sourceField, Object targetTable, Object targetField)
  {
    Object[] ps = new Object[4];
    ps[0] = sourceTable;
    ps[1] = sourceField;
    ps[2] = targetTable;
    ps[3] = targetField;
    return new UserMessageRefXML(Severity.ERROR, "validation.invalidTargetFieldOfFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_NotYetImplemented()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.notYetImplemented", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Singular/plural pair for values over the maximum. Each takes one value. Nothing here compares
   * the value with a limit.
   */
  public static UserMessageRef get_Validation_OverMaximumAllowableValue(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, "validation.overMaximumAllowableValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_OverMaximumAllowableValues(Object value)
  {
    Object[] ps = new Object[1];
    ps[0] = value;
    return new UserMessageRefXML(Severity.ERROR, "validation.overMaximumAllowableValues", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * The parameter-type validation keys, boolean, date, datetime, decimal, integer, locale and
   * time, take no arguments. The message therefore cannot quote the bad value, and no parsing
   * happens here.
   */
  public static UserMessageRef get_Validation_Parameters_InvalidBooleanValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidBooleanValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidDateValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDateValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidDatetimeValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDatetimeValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidDecimalValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidDecimalValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_Parameters_InvalidIntegerValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidIntegerValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidLocaleValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidLocaleValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_Parameters_InvalidTimeValue()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.parameters.invalidTimeValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_PathIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_PathOfFieldNotExisted()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathOfFieldNotExisted", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_PathTypeIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.pathTypeIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value named record at index 0 for "validation.recordIsUpdated". The method detects nothing
   * and only reports.
   */
  public static UserMessageRef get_Validation_RecordIsUpdated(Object record)
  {
    Object[] ps = new Object[1];
    ps[0] = record;
    return new UserMessageRefXML(Severity.ERROR, "validation.recordIsUpdated", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value at index 0, the application name that clashes. The check that finds the clash is not
   * in this class.
   */
  public static UserMessageRef get_Validation_SameApplicationName(Object applicationName)
  {
    Object[] ps = new Object[1];
    ps[0] = applicationName;
    return new UserMessageRefXML(Severity.ERROR, "validation.sameApplicationName", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SourceIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sourceIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value, the class name, at index 0. Compare get_Validation_EmptyClassName, which has no
   * value to show.
   */
  public static UserMessageRef get_Validation_SpecificationClassNotYetSupported(Object className)
  {
    Object[] ps = new Object[1];
    ps[0] = className;
    return new UserMessageRefXML(Severity.ERROR, "validation.specificationClassNotYetSupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value, named name, at index 0 for "validation.sqlAutoIncrementNotSupported".
   */
  public static UserMessageRef get_Validation_SqlAutoIncrementNotSupported(Object name)
  {
    Object[] ps = new Object[1];
    ps[0] = name;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlAutoIncrementNotSupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * Column permission factories take one value each. The insert-and-update combination has its own
   * key, so a column lacking both permissions can be reported in one message.
   */
  public static UserMessageRef get_Validation_SqlColumnHasNotInsertAndUpdatePermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotInsertAndUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlColumnHasNotInsertPermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotInsertPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlColumnHasNotSelectPermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotSelectPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlColumnHasNotUpdatePermission(Object column)
  {
    Object[] ps = new Object[1];
    ps[0] = column;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlColumnHasNotUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlDataTypeIsUnsupported(Object dataType)
  {
    Object[] ps = new Object[1];
    ps[0] = dataType;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlDataTypeIsUnsupported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Table-or-view factories take one value, the table, at index 0. The insert-and-update
   * combination again has its own key, and the "informationIsInvalid" and "isEmpty" keys below
   * take none.
   */
  public static UserMessageRef get_Validation_SqlTableOrViewDoesNotExist(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewDoesNotExist", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotDeletePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotDeletePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotInsertAndUpdatePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotInsertAndUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewHasNotInsertPermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotInsertPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewHasNotSelectPermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotSelectPermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewHasNotUpdatePermission(Object table)
  {
    Object[] ps = new Object[1];
    ps[0] = table;
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewHasNotUpdatePermission", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Validation_SqlTableOrViewInformationIsInvalid()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewInformationIsInvalid", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SqlTableOrViewIsEmpty()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.sqlTableOrViewIsEmpty", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Keys with the segment "supportTransformcationCondition" and two sub-keys, isNotTerminalNode
   * and noCustomizedJavabean. Both take no arguments.
   */
  public static UserMessageRef get_Validation_SupportTransformcationCondition_IsNotTerminalNode()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.supportTransformcationCondition.isNotTerminalNode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_SupportTransformcationCondition_NoCustomizedJavabean()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.supportTransformcationCondition.noCustomizedJavabean", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Table-mapping conflict keys, source-to-another-target and target-to-another-source. Both take
   * no arguments.
   */
  public static UserMessageRef get_Validation_TableSourceMappedAnotherTableTarget()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.tableSourceMappedAnotherTableTarget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_TableTargetMappedAnotherTableSource()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.tableTargetMappedAnotherTableSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validation_TargetIsMandatory()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validation.targetIsMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }


  /**
   * Two values, named count and total, stored in that order.
   * get_Validator_Message_AllRecordsCannotBeImported(3, 10) yields [3, 10]. Nothing checks that
   * the first is at most the second, and the values are not formatted here.
   */
  public static UserMessageRef get_Validator_Message_AllRecordsCannotBeImported(Object count, Object total)
  {
    Object[] ps = new Object[2];
    ps[0] = count;
    ps[1] = total;
    return new UserMessageRefXML(Severity.ERROR, "validator.message.allRecordsCannotBeImported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

  /**
   * Same count-and-total layout as the import variant, under
   * "validator.message.allRecordsCannotBeTransferred".
   */
  public static UserMessageRef get_Validator_Message_AllRecordsCannotBeTransferred(Object count, Object total)
  {
    Object[] ps = new Object[2];
    ps[0] = count;
    ps[1] = total;
    return new UserMessageRefXML(Severity.ERROR, "validator.message.allRecordsCannotBeTransferred", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  public static UserMessageRef get_Validator_Message_Controller_NotExisted()
  {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, "validator.message.controller.notExisted", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * One value named detail at index 0. The severity passed is Severity.ERROR, as for every factory
   * in this class that takes a severity.
   */
  public static UserMessageRef get_Validator_Message_Error(Object detail)
  {
    Object[] ps = new Object[1];
    ps[0] = detail;
    return new UserMessageRefXML(Severity.ERROR, "validator.message.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }
  
  /**
   * Also built with Severity.ERROR, although the key ends in "ignore". No factory here lets the
   * caller choose a different severity.
   */
  public static UserMessageRef get_Validator_Message_Ignore(Object detail)
  {
    Object[] ps = new Object[1];
    ps[0] = detail;
    return new UserMessageRefXML(Severity.ERROR, "validator.message.ignore", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
  }

    /**
     * The array is declared final and initialised empty. The final modifier affects only the local
     * variable, not the elements.
     */
    public static UserMessageRef get_Export_Message_CannotFindExportResult() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "export.message.cannotFindExportResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_InvalidInputVersion() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "export.message.invalidInputVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_Message_SelectedTableHasNoMapping() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "export.message.selectedTableHasNoMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Despite "Exceptions" in the name, this and the next two factories take an Object, not a
     * Throwable. They use the Severity.ERROR constructor and store the value at index 0, unlike
     * the Generation_Exceptions factories above that take a Throwable and pass it outside the
     * array.
     */
    public static UserMessageRef get_Generation_Exceptions_ErrorCreatingField(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "generation.exceptions.errorCreatingField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Generation_Exceptions_ErrorCreatingPath(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "generation.exceptions.errorCreatingPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Generation_Exceptions_ErrorCreatingTable(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "generation.exceptions.errorCreatingTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The "import.exceptions." keys mirror some "import.message." keys, such as
     * errorInsertingRecord and its constraintViolation form. Both groups store one value at index
     * 0, so only the key differs.
     */
    public static UserMessageRef get_Import_Exceptions_ErrorInsertingRecord(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "import.exceptions.errorInsertingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Import_Exceptions_ErrorInsertingRecord_ConstraintViolation(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "import.exceptions.errorInsertingRecord.constraintViolation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * One value at index 0 for the date-parsing error. No date is parsed here.
     */
    public static UserMessageRef get_Import_Exceptions_ErrorParsingDate(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "import.exceptions.errorParsingDate", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Import_Exceptions_ErrorUpdatingRecord(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "import.exceptions.errorUpdatingRecord", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Import_Exceptions_ErrorUpdatingRecord_ConstraintViolation(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "import.exceptions.errorUpdatingRecord.constraintViolation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Two values in parameter order, arg0 then arg1. It follows the other primary-key messages,
     * but its key says "noImport" rather than "noMapped" or "noTransferred".
     */
    public static UserMessageRef get_Import_Message_NoImportOnPrimaryKeyColumnOfTargetTable(final Object arg0, final Object arg1) {
        final Object[] ps = new Object[2];
        ps[0] = arg0;
        ps[1] = arg1;
        return new UserMessageRefXML(Severity.ERROR, "import.message.noImportOnPrimaryKeyColumnOfTargetTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Four values at indexes 0 to 3 in parameter order. Compare
     * get_Import_Message_NoMappedOnPrimaryKeyColumnBecauseNotViewedOnSourceField, which has the
     * same arity under a different key.
     */
    public static UserMessageRef get_Import_Message_TargetFieldIsPrimaryKeyAndMappedWithHiddenSourceField(final Object arg0, final Object arg1, final Object arg2, final Object arg3) {
        final Object[] ps = new Object[4];
        ps[0] = arg0;
        ps[1] = arg1;
        ps[2] = arg2;
        ps[3] = arg3;
        return new UserMessageRefXML(Severity.ERROR, "import.message.targetFieldIsPrimaryKeyAndMappedWithHiddenSourceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * The remaining migration keys take zero or one value. Each one-value factory stores arg0 at
     * index 0 and does no lookup.
     */
    public static UserMessageRef get_Migration_CannotRetrieveApplicationInterface(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveApplicationInterface", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CannotRetrieveDataAccess() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveDataAccess", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CannotRetrieveDataStructure(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveDataStructure", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * One value at index 0 for "migration.cannotRetrieveSchemaNodesOfTables". The method does not
     * read any schema.
     */
    public static UserMessageRef get_Migration_CannotRetrieveSchemaNodesOfTables(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveSchemaNodesOfTables", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CannotRetrieveTable(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CannotRetrieveTableMapping(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.cannotRetrieveTableMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CouldNotFindImportPreference(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.couldNotFindImportPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CouldNotFindPathObject(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.couldNotFindPathObject", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_CouldNotFindTableMappingConfiguration() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "migration.couldNotFindTableMappingConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_InvalidPreference() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "migration.invalidPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Migration_UnknownApplicationType() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "migration.unknownApplicationType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * One value at index 0 for "migration.unsupportedFeature". The key is fixed and the feature is
     * identified only through that value.
     */
    public static UserMessageRef get_Migration_UnsupportedFeature(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "migration.unsupportedFeature", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * One value at index 0. Its key is separate from the zero-argument
     * "transferData.notFoundTable" and from "transferData.notInitialiseTablePaths".
     */
    public static UserMessageRef get_TransferData_NotFoundTablePath(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "transferData.notFoundTablePath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Three values in parameter order at indexes 0 to 2. It has a different key and arity from the
     * two-value get_TransferData_PrimaryKeyNotExistOrNullTransferData.
     */
    public static UserMessageRef get_TransferData_PrimaryKeyNotExist(final Object arg0, final Object arg1, final Object arg2) {
        final Object[] ps = new Object[3];
        ps[0] = arg0;
        ps[1] = arg1;
        ps[2] = arg2;
        return new UserMessageRefXML(Severity.ERROR, "transferData.primaryKeyNotExist", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Two values, arg0 then arg1, at indexes 0 and 1. There is no PValidation_ constant for this
     * key.
     */
    public static UserMessageRef get_Validation_CannotFindFieldMapping(final Object arg0, final Object arg1) {
        final Object[] ps = new Object[2];
        ps[0] = arg0;
        ps[1] = arg1;
        return new UserMessageRefXML(Severity.ERROR, "validation.cannotFindFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * One value at index 0. Unlike the zero-argument "validation.cannotFindTableSource", this key
     * reports a table source that exists but fails validation.
     */
    public static UserMessageRef get_Validation_InvalidTableSource(final Object arg0) {
        final Object[] ps = new Object[1];
        ps[0] = arg0;
        return new UserMessageRefXML(Severity.ERROR, "validation.invalidTableSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

    /**
     * Zero-argument key "validation.sameFieldSourceAndTarget". Like every factory in this class,
     * it returns a new reference on each call.
     */
    public static UserMessageRef get_Validation_SameFieldSourceAndTarget() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.ERROR, "validation.sameFieldSourceAndTarget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages", ps, CLASS_LOADER);
    }

}
