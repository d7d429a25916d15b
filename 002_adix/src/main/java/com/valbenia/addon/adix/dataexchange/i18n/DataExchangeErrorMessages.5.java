package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Factory for the add-on's error messages. Every method builds a new UserMessageRefXML with
 * Severity.ERROR, one bundle key, one bundle base name and the shared class loader. Nothing is
 * cached, so each call returns a fresh reference. The method name mirrors the key: each dot
 * becomes an underscore and each segment is capitalized. For example,
 * "validation.filter.invalidPath" becomes get_Validation_Filter_InvalidPath. Keep the name and the
 * key in step when either one changes.
 */
public final class DataExchangeErrorMessages {

  /**
   * Every message reference gets this loader together with the bundle base name. The bundle
   * therefore has to be reachable from the loader that loaded this class, not from some other
   * loader in the runtime. It is public, so other code can use the same loader.
   */
  public static final ClassLoader CLASS_LOADER = DataExchangeErrorMessages.class.getClassLoader();

  /**
   * The only message with two arguments. The array order is the placeholder order: param0 fills
   * {0} and param1 fills {1}. Swapping the parameters at a call site swaps them in the rendered
   * text, and the compiler cannot catch it because both are Object.
   */
  public static UserMessageRef get_Transformation_Message_ComplexNodeIsNotUsedInTransformationFunction(
      final Object param0, final Object param1) {
    // The base name spells "dataexchangeErrorMessages" with a lowercase d, unlike this class name.
    // It must match the bundle resource exactly, because resource lookups inside a jar are
    // case-sensitive. Every method repeats the same literal, so a rename has to touch all of them.
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.complexNodeIsNotUsedInTransformationFunction",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0, param1}, CLASS_LOADER);
  }

  /**
   * Messages without arguments pass an empty array rather than null. The text behind such a key
   * should contain no {n} placeholder, because nothing would fill it.
   */
  public static UserMessageRef get_Transformation_Message_ContextIsNotInitialized() {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.contextIsNotInitialized",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * One argument, placed at index 0. The argument is typed Object, so turning it into text is left
   * to whatever renders the message.
   */
  public static UserMessageRef get_Transformation_Message_FieldHasError(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.fieldHasError",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * Same one-argument shape as get_Transformation_Message_FieldHasError. The value passed in lands
   * in {0} of the "incorrectFormat" text.
   */
  public static UserMessageRef get_Transformation_Message_IncorrectFormat(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "transformation.message.incorrectFormat",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * Takes no argument, so the message cannot report the expected or actual parameter count. If the
   * text needs a count, the key and this signature must change together.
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
   * The validation.* keys below belong to the same bundle as the transformation.* keys above. The
   * prefix only groups the keys, and the loader and severity stay the same.
   */
  public static UserMessageRef get_Validation_AdditionalFieldMappedAnotherFieldMapping() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.additionalFieldMappedAnotherFieldMapping",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

  /**
   * The key and the method name are kept letter for letter, including the "ON" suffix. Renaming
   * either one breaks the lookup, or breaks every caller.
   */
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
   * Takes one argument at index 0. The other "cannotFind" messages that take no argument cannot
   * say what was missing.
   */
  public static UserMessageRef get_Validation_CannotFindDataset(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindDataset",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * One argument at index 0, the same shape as get_Validation_CannotFindDataset.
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
   * Unlike get_Validation_CannotFindSourceApplication, this one passes a single value for {0}. The
   * two keys differ, so the bundle must define both.
   */
  public static UserMessageRef get_Validation_CannotFindSourceApplicationName(final Object param0) {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.cannotFindSourceApplicationName",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {param0}, CLASS_LOADER);
  }

  /**
   * One argument at index 0. The bundle text for "cannotFindSqlColumnInTableFilter" is expected to
   * use {0}.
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
   * One argument at index 0. get_Validation_EmptyTablePath takes none, so it reports only that the
   * path is missing, not which one.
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
   * The single argument at index 0 goes into the "duplicatedFieldPath" text. This key sits under
   * the "validation.constraint" prefix, so the method name gains the Constraint_ segment.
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

  /**
   * A single message covers both the dataspace and the snapshot case. The text cannot say which of
   * the two is missing.
   */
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
   * This key and the one below differ only in the last segment, so they are easy to confuse at
   * call sites. Each needs its own entry in the bundle.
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
   * A four-segment key. Every dot becomes an underscore, which gives
   * GlobalPermission_InvalidImportModePermission_ImportSQL. This method and the two that follow
   * differ only in the last segment.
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

  /**
   * "XMLFile" is kept in capitals in both the key and the method name. The lookup is
   * case-sensitive, so the two must agree exactly.
   */
  public static UserMessageRef get_Validation_InvalidDatePatternInHeaderXMLFile() {
    return new UserMessageRefXML(Severity.ERROR,
        "validation.invalidDatePatternInHeaderXMLFile",
        "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeErrorMessages",
        new Object[] {}, CLASS_LOADER);
  }

}
