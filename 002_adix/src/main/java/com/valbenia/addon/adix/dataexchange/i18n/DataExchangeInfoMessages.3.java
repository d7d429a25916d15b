package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Message key constants for the data exchange UI, validation and simulation, and
 * accessors that build info message references from the data exchange message bundle.
 */
public final class DataExchangeInfoMessages
{
  // Message keys

  public static final String PValidation_Warning_NoExportedBecauseNoMappedListGroupParentNode = "validation.warning.noExportedBecauseNoMappedListGroupParentNode";

  /**
   * These constants are bare key strings, not message references, and callers resolve them against
   * the bundle themselves. The bundle is keyed on the string value, not the constant name, so
   * renaming a constant is harmless, but changing a value needs the same change in the bundle.
   */
  public static final String PValidation_Warning_NoExportedFromMixedComplexMultipleNodes = "validation.warning.noExportedFromMixedComplexMultipleNodes";
  public static final String PValidation_Warning_NoExportedFromTerminalNodeToXMLGroupNode = "validation.warning.noExportedFromTerminalNodeToXMLGroupNode";

  /**
   * These export-side keys each name a separate reason a field is skipped. Split, transformation
   * and grouping cases are kept apart so each reason gets its own message.
   */
  public static final String PValidation_Warning_NoExportedBecauseNotSupportForTransformationFunction = "validation.warning.noExportedBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit = "validation.warning.noExportedBecauseNotSupportUnderTerminalNodeForSplit";
  public static final String PValidation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup = "validation.warning.noExportedBecauseNotSupportForSplitAndAggregationWithGroup";

  /**
   * Additional-field mappings and ordinary field mappings report validation errors under different
   * keys. Keep them separate when adding new reasons.
   */
  public static final String PValidation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError = "validation.warning.noExportedBecauseCurrentAdditionalFieldMappingHasValidationError";
  public static final String PValidation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError = "validation.warning.noExportedBecauseCurrentFieldMappingHasValidationError";

  public static final String PValidation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue = "validation.warning.noExportedBecauseNotSupportForComplexNodeAndMultivalue";

  public static final String PValidation_Warning_NoPermissionTargetField = "validation.warning.noPermissionTargetField";
  public static final String PValidation_Warning_InvalidSourceFieldPath =  "validation.warning.invalidSourceFieldPath";
  public static final String PValidation_Warning_InvalidTargetFieldPath = "validation.warning.invalidTargetFieldPath";
  public static final String PValidation_Warning_InvalidPathInImportedXML = "validation.warning.invalidPathInImportedXML";
  public static final String PValidation_Warning_NoSourceFieldOnlySupportDirectMappingType = "validation.warning.noSourceFieldOnlySupportDirectMappingType";
  public static final String PValidation_Warning_NoSourceFieldUsedForAdditionalField = "validation.warning.noSourceFieldUsedForAdditionalField";
  public static final String PValidation_Warning_NoSourceFieldUsedForTargetField = "validation.warning.noSourceFieldUsedForTargetField";
  public static final String PValidation_Warning_NoSourceFieldUsedForTerminalNode = "validation.warning.noSourceFieldUsedForTerminalNode";

  /**
   * Import, export and transfer each have their own "no transformation function" key, and there is
   * an extra export variant for the add-on's own format. Pick the key that matches the direction
   * being validated.
   */
  public static final String PValidation_Warning_NoImportTransformationFunction = "validation.warning.noImportTransformationFunction";
  public static final String PValidation_Warning_NoExportTransformationFunction = "validation.warning.noExportTransformationFunction";
  public static final String PValidation_Warning_NoExportTransformationFunctionForAdix = "validation.warning.noExportTransformationFunctionForAdix";

  /**
   * These are the import-side counterparts of the export keys above. When a new skip reason is
   * added for one direction, check whether the other direction needs a matching key.
   */
  public static final String PValidation_Warning_NoImportedBecauseNoMappedListGroupParentNode = "validation.warning.noImportedBecauseNoMappedListGroupParentNode";
  public static final String PValidation_Warning_NoImportedFromMixedComplexMultipleNodes = "validation.warning.noImportedFromMixedComplexMultipleNodes";

  public static final String PValidation_Warning_NoImportedBecauseNotSupportForTransformationFunction = "validation.warning.noImportedBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit = "validation.warning.noImportedBecauseNotSupportUnderTerminalNodeForSplit";

  /**
   * The import and export forms of the same multi-value split condition sit together, and a
   * transfer form appears further down.
   */
  public static final String PValidation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noImportedBecauseMultiValuesNotSupportForSplitTransformationFunction";
  public static final String PValidation_Warning_NoExportedBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noExportedBecauseMultiValuesNotSupportForSplitTransformationFunction";

  public static final String PValidation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError = "validation.warning.noImportedBecauseCurrentAdditionalFieldMappingHasValidationError";
  public static final String PValidation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError = "validation.warning.noImportedBecauseCurrentFieldMappingHasValidationError";
  /**
   * A single-table form of this warning exists alongside the general form, so both keys need
   * bundle entries.
   */
  public static final String PValidation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors = "validation.warning.singleTableNoImportedBecauseSetupTransformationFunctionErrors";
  public static final String PValidation_Warning_NoImportedBecauseSetupTransformationFunctionErrors = "validation.warning.noImportedBecauseSetupTransformationFunctionErrors";

  public static final String PValidation_Warning_NoExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField = "validation.warning.noExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField";

  public static final String PUi_Title_TableSelection = "ui.title.tableSelection";
  public static final String PUi_Title_MappingColumn = "ui.title.mappingColumn";
  public static final String PUi_Title_TablePathSelection = "ui.title.tablePathSelection";
  public static final String PUi_Title_AddNewVersion = "ui.title.addNewVersion";
  public static final String PUi_Title_Configuration = "ui.title.configuration";
  public static final String PUi_Title_ExportResult = "ui.title.exportResult";
  public static final String PUi_Title_ImportResult = "ui.title.importResult";
  public static final String PUi_Title_TransferResult = "ui.title.transferResult";

  public static final String PUi_Title_GenerateSpreadSeetApplication = "ui.title.generateSpreadSeetApplication";
  public static final String PUi_Title_GenerateXMLApplication = "ui.title.generateXMLApplication";
  public static final String PUi_Title_GenerateCSVApplication = "ui.title.generateCSVApplication";

  public static final String PUi_Title_ConfigurationTooltip = "ui.title.configurationTooltip";
  public static final String PUi_Title_TransferData = "ui.title.transferData";
  public static final String PUi_Title_RefreshHierarchicalViewsReport = "ui.title.refreshHierarchicalViewsReport";
  public static final String PUi_Title_CleanUnusedPathsReport = "ui.title.cleanUnusedPathsReport";
  public static final String PUi_Title_CleanAllConfigurationReport = "ui.title.cleanAllConfigurationReport";

  public static final String PUi_Message_UploadFile = "ui.message.uploadFile";
  /**
   * Errors and warnings each have a single form and a multiple form under separate keys.
   */
  public static final String PUi_Message_MultiError = "ui.message.multiError";
  public static final String PUi_Message_SingleError = "ui.message.singleError";
  public static final String PUi_Message_MultiWarning = "ui.message.multiWarning";
  public static final String PUi_Message_SingleWarning = "ui.message.singleWarning";
  public static final String PUi_Message_SubmitAfterSelectTablePath = "ui.message.submitAfterSelectTablePath";
  public static final String PUi_Message_SubmitAfterSelectSeparatorWithOtherValue = "ui.message.submitAfterSelectSeparatorWithOtherValue";
  public static final String PUi_Message_SubmitAfterSelectListSeparatorWithOtherValue = "ui.message.submitAfterSelectListSeparatorWithOtherValue";
  public static final String PUi_Message_SubmitAfterSelectPathType = "ui.message.submitAfterSelectPathType";
  public static final String PUi_Message_SubmitAfterSelectApplicationInterface = "ui.message.submitAfterSelectApplicationInterface";
  public static final String PUi_Message_SubmitAfterSelectApplicationType = "ui.message.submitAfterSelectApplicationType";
  public static final String PUi_Message_Puration_OptionSelection = "ui.message.puration.optionSelection";
  /**
   * Each long-running operation has its own default waiting-message key. Import and export also
   * split by XML and SQL.
   */
  public static final String PUi_Message_GenerationModel_DefaultWaitingMessage = "ui.message.generationModel.defaultWaitingMessage";
  public static final String PUi_Message_TransferData_DefaultWaitingMessage = "ui.message.transferData.defaultWaitingMessage";
  public static final String PUi_Message_TransferData_WaitingMessage = "ui.message.transferData.waitingMessage";
  public static final String PUi_Message_TransferData_FailToTransferDataToApplication = "ui.message.transferData.failToTransferDataToApplication";
  public static final String PUi_Message_ReportDataMapping_DefaultWaitingMessage = "ui.message.reportDataMapping.defaultWaitingMessage";
  public static final String PUi_Message_DeletionDataMapping_DefaultWaitingMessage = "ui.message.deletionDataMapping.defaultWaitingMessage";
  public static final String PUi_Message_GenerationExcel_ErrorNoHeaderMessage = "ui.message.generationExcel.errorNoHeaderMessage";

  public static final String PUi_Message_Migration_DefaultWaitingMessage = "ui.message.migration.defaultWaitingMessage";
  public static final String PUi_Message_Export_DefaultXMLWaitingMessage = "ui.message.export.defaultXMLWaitingMessage";
  public static final String PUi_Message_Export_SqlWaitingMessage = "ui.message.export.sqlWaitingMessage";
  public static final String PUi_Message_Export_FailToExportData = "ui.message.export.failToExportData";
  public static final String PUi_Message_Import_DefaultXMLWaitingMessage = "ui.message.import.defaultXMLWaitingMessage";
  public static final String PUi_Message_Import_DefaultSQLWaitingMessage = "ui.message.import.defaultSQLWaitingMessage";
  public static final String PUi_Message_Import_XmlWaitingMessage = "ui.message.import.xmlWaitingMessage";
  public static final String PUi_Message_Import_SqlWaitingMessage = "ui.message.import.sqlWaitingMessage";
  public static final String PUi_Message_Import_FailToImportDataToTable = "ui.message.import.failToImportDataToTable";
  public static final String PUi_Message_Import_FailToTransferDataToTable = "ui.message.import.failToTransferDataToTable";

  public static final String PUi_Message_CleanUnusedPaths_DefaultWaitingMessage = "ui.message.cleanUnusedPaths.defaultWaitingMessage";
  public static final String PUi_Message_RefreshHierarchicalViews_DefaultWaitingMessage = "ui.message.refreshHierarchicalViews.defaultWaitingMessage";
  public static final String PUi_Message_CleanAllConfiguration_DefaultWaitingMessage = "ui.message.cleanAllConfiguration.defaultWaitingMessage";

  /**
   * These simulation keys end in a capitalised segment, unlike the camelCase keys elsewhere. Keys
   * are matched as written, so keep the case.
   */
  public static final String PUi_Simulation_ValidationInfo = "ui.simulation.ValidationInfo";
  public static final String PUi_Simulation_ValidationWarning = "ui.simulation.ValidationWarning";
  public static final String PUi_Simulation_ValidationError = "ui.simulation.ValidationError";
  public static final String PUi_Simulation_BusinessError = "ui.simulation.BusinessError";
  public static final String PUi_Simulation_TechnicalError = "ui.simulation.TechnicalError";

  /**
   * These keys share the "validation." prefix with the warnings but sit under "message" rather
   * than "warning".
   */
  public static final String PValidation_Message_TestConnectionFailed = "validation.message.testConnectionFailed";
  public static final String PValidation_Message_TestConnectionSucceed = "validation.message.testConnectionSucceed";
  public static final String PValidation_Message_MappingEBXColumnsNameAndPath = "validation.message.mappingEBXColumnsNameAndPath";
  public static final String PValidation_Message_MappingEBXAndXMLColumnNameAndPath = "validation.message.mappingEBXAndXMLColumnNameAndPath";
  public static final String PValidation_Message_InvalidInformation = "validation.message.invalidInformation";

  /**
   * These are the transfer-side counterparts of the import and export transformation-function
   * warnings.
   */
  public static final String PValidation_Warning_NoTransferredTransformationFunction = "validation.warning.noTransferredTransformationFunction";
  public static final String PValidation_Warning_NoTransferredBecauseNotTransformationFunctionForAggregation = "validation.warning.noTransferredBecauseNotTransformationFunctionForAggregation";
  public static final String PValidation_Warning_NoTransferredBecauseNotSupportForTransformationFunction = "validation.warning.noTransferredBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction";

  /**
   * Aggregation warnings exist for export, import and transfer. Export also has an Excel/CSV
   * column variant with its own key.
   */
  public static final String PValidation_Warning_NoExportedBecauseNotTransformationFunctionForAggregation = "validation.warning.noExportedBecauseNotTransformationFunctionForAggregation";
  public static final String PValidation_Warning_NoExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn = "validation.warning.noExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn";
  public static final String PValidation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation = "validation.warning.noImportedBecauseNotTransformationFunctionForAggregation";


  /**
   * Severity is fixed at INFO for every accessor in this class, whatever the key's wording. Each
   * call builds a new reference and nothing is cached.
   */
  public static UserMessageRef get_Dataexchange_Addon_Dataset_Label( )
    {
        // The empty argument array means these messages take no parameters. A new array is built
        // on every call, so callers never share one instance.
        Object[] ps = new Object[0];
        // Every accessor passes this same bundle base name and this class's loader, so the bundle
        // must be reachable from the loader that loaded this class. The base name starts with a
        // lowercase "dataexchangeInfoMessages", unlike the class name, and must match the bundle
        // resource exactly as spelled here.
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataset.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Dataexchange_Addon_Dataspace_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataspace.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Dataexchange_Addon_Dataspace_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataspace.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Permission settings come as label and tooltip pairs, each with its own key. Both keys of a
   * pair need entries in the bundle.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_Actions_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.actions.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_Actions_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.actions.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_DeleteAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.deleteAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_DeleteAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.deleteAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_ModifyAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.modifyAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_ModifyAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.modifyAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_UseAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.useAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_UseAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.useAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_UserProfile_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.userProfile.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_Datamodel_Preference_Permissions_UserProfile_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.userProfile.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * These build the section texts of the data-mapping report: field mapping present or absent, no
   * table mapping, and the source and target headings.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_FieldMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.fieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_NoFieldMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.noFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_NoTableMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.noTableMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_Source( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.source", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_Target( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.target", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * The SQL column-matching options come in case-sensitive and case-insensitive forms, each with
   * label and description keys, and one form also matches on data type.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelWithInsensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }
  /**
   * Java finishes all static initialization of this class before any accessor can be entered from
   * outside, so declaring CLASS_LOADER after the methods does no harm. A static field initializer
   * placed above this line that called an accessor would instead run while CLASS_LOADER is still
   * null.
   */
  public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();

}
