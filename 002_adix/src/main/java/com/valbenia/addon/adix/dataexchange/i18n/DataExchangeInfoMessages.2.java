package com.valbenia.addon.adix.dataexchange.i18n;

/**
 * UI message key constants for labels and default waiting messages.
 */
public final class DataExchangeInfoMessages {
  /**
   * Each value is a message key, not display text. The constant name is the key with each dotted
   * segment capitalized, joined by underscores and prefixed with "P":
   * "ui.message.administrationItems.defaultWaitingMessage" becomes
   * PUi_Message_AdministrationItems_DefaultWaitingMessage. These are compile-time constants, so
   * Java copies the string into every class that reads them. Changing a value reaches those
   * callers only after they are recompiled.
   */
  public static final String PUi_Message_AdministrationItems_DefaultWaitingMessage =
      "ui.message.administrationItems.defaultWaitingMessage";

  /**
   * The two waiting-message keys here sit under "ui.message". The mapping SQL column waiting
   * message further down sits under "ui.label", so the prefix follows the key as stored, not the
   * kind of text.
   */
  public static final String PUi_Message_AutoMapping_DefaultWaitingMessage =
      "ui.message.autoMapping.defaultWaitingMessage";
  /**
   * This group writes the segment as "automapping" in lowercase, while the waiting message above
   * uses "autoMapping". Lookups compare the whole key string, so each casing must stay as it is
   * unless the matching bundle entry is changed with it.
   */
  public static final String PUi_Label_Automapping_ExistedMappingTables =
      "ui.label.automapping.existedMappingTables";
  public static final String PUi_Label_Automapping_MappingDirection =
      "ui.label.automapping.mappingDirection";
  public static final String PUi_Label_Automapping_MatchedFields =
      "ui.label.automapping.matchedFields";
  public static final String PUi_Label_Automapping_MatchedTables =
      "ui.label.automapping.matchedTables";
  public static final String PUi_Label_Automapping_UnmatchedFields =
      "ui.label.automapping.unmatchedFields";
  public static final String PUi_Label_Automapping_UnmatchedTables =
      "ui.label.automapping.unmatchedTables";

  /**
   * Each mode label comes with a companion "Tooltip" key. Adding or renaming a mode means keeping
   * both keys of the pair in step.
   */
  public static final String PUi_Label_Mode_ReplaceAllContent = "ui.label.mode.replaceAllContent";
  public static final String PUi_Label_Mode_ReplaceAllContentTooltip =
      "ui.label.mode.replaceAllContentTooltip";
  public static final String PUi_Label_Mode_UpdateOrInsert = "ui.label.mode.updateOrInsert";
  public static final String PUi_Label_Mode_UpdateOrInsertTooltip =
      "ui.label.mode.updateOrInsertTooltip";

  public static final String PUi_Label_Complete_Deletion = "ui.label.complete.deletion";
  /**
   * The value is matched literally as written. Editing its spelling means editing the bundle entry
   * with the same key at the same time, and recompiling every class that reads the constant.
   */
  public static final String PUi_Label_Complete_Gereration = "ui.label.complete.gereration";
  public static final String PUi_Label_Complete_Purgation = "ui.label.complete.purgation";
  public static final String PUi_Label_Complete_Validation = "ui.label.complete.validation";

  /**
   * The true and false choice labels are a pair. Keep both when adding or removing either.
   */
  public static final String PUi_Label_Export_Options_Choice_False = "ui.label.export.options.choice.false";
  public static final String PUi_Label_Export_Options_Choice_True = "ui.label.export.options.choice.true";
  public static final String PUi_Label_Export_Options_ComputedValues =
      "ui.label.export.options.computedValues";
  public static final String PUi_Label_Export_Options_ComputedValuesTooltip =
      "ui.label.export.options.computedValuesTooltip";
  public static final String PUi_Label_Export_Options_IsIndented = "ui.label.export.options.isIndented";
  public static final String PUi_Label_Export_Options_IsIndentedTooltip =
      "ui.label.export.options.isIndentedTooltip";
  public static final String PUi_Label_Export_Options_OmitXMLComment =
      "ui.label.export.options.omitXMLComment";
  public static final String PUi_Label_Export_Options_OmitXMLCommentTooltip =
      "ui.label.export.options.omitXMLCommentTooltip";
  public static final String PUi_Label_ConfirmExport = "ui.label.confirmExport";
  public static final String PUi_Label_Export_DefaultXML = "ui.label.export.defaultXML";
  /**
   * This key ends in "ToolTip" with a capital T, as do the target application and version
   * selection keys. Other keys use "Tooltip". Keys are case-sensitive, so the two spellings are
   * not interchangeable.
   */
  public static final String PUi_Label_Export_DefaultXMLToolTip = "ui.label.export.defaultXMLToolTip";
  public static final String PUi_Label_Export_ExportView = "ui.label.export.exportView";
  public static final String PUi_Label_Export_ExportViewTooltip =
      "ui.label.export.exportViewTooltip";
  public static final String PUi_Label_NoDataMapping = "ui.label.noDataMapping";
  public static final String PUi_Label_Export_ReferencedDataExported =
      "ui.label.export.referencedDataExported";
  public static final String PUi_Label_Export_ReferencedDataExportedTooltip =
      "ui.label.export.referencedDataExportedTooltip";
  public static final String PUi_Label_Export_ReferredDataToRecordExported =
      "ui.label.export.referredDataToRecordExported";
  public static final String PUi_Label_Export_ReferredDataToRecordExportedTooltip =
      "ui.label.export.referredDataToRecordExportedTooltip";
  /**
   * Related data has one label but two tooltip keys, one for CSV and one for Excel. A new export
   * format would need its own tooltip key here.
   */
  public static final String PUi_Label_Export_RelatedCSVDataExportedTooltip =
      "ui.label.export.relatedCSVDataExportedTooltip";
  public static final String PUi_Label_Export_RelatedDataExported =
      "ui.label.export.relatedDataExported";
  public static final String PUi_Label_Export_RelatedExcelDataExportedTooltip =
      "ui.label.export.relatedExcelDataExportedTooltip";
  public static final String PUi_Label_Export_SelectTableToExport =
      "ui.label.export.selectTableToExport";
  public static final String PUi_Label_Export_SelectTableToExportTooltip =
      "ui.label.export.selectTableToExportTooltip";
  public static final String PUi_Label_Export_SelectTargetApplication =
      "ui.label.export.selectTargetApplication";
  public static final String PUi_Label_Export_TargetApplication = "ui.label.export.targetApplication";
  public static final String PUi_Label_Export_TargetApplicationToolTip =
      "ui.label.export.targetApplicationToolTip";
  public static final String PUi_Label_Export_TargetVersion = "ui.label.export.targetVersion";
  public static final String PUi_Label_Export_Title_Download = "ui.label.export.title.download";
  public static final String PUi_Label_Export_VersionSelection = "ui.label.export.versionSelection";
  public static final String PUi_Label_Export_VersionSelectionToolTip =
      "ui.label.export.versionSelectionToolTip";

  public static final String PUi_Label_Generation_ChooseXMLPath = "ui.label.generation.chooseXMLPath";
  public static final String PUi_Label_Generation_ChooseXMLPathTooltip =
      "ui.label.generation.chooseXMLPathTooltip";

  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeys =
      "ui.label.import.checkEmptyOrNullPrimaryKeys";
  /**
   * Import and transfer share one label for the empty or null primary key check, but each has its
   * own tooltip, told apart by the "TooltipImport" and "TooltipTransfer" suffixes.
   */
  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport =
      "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport";
  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipTransfer =
      "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer";
  public static final String PUi_Label_Import_ConfigurationScopeToImport =
      "ui.label.import.configurationScopeToImport";
  /**
   * Every configuration scope option has a child key ending in ".tooltip" after a dot. This
   * differs from the camel-case "Tooltip" suffix used by the export keys, so a new scope should
   * follow the dotted form used by its siblings.
   */
  public static final String PUi_Label_Import_ConfigurationScopeToImport_All =
      "ui.label.import.configurationScopeToImport.all";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_All_Tooltip =
      "ui.label.import.configurationScopeToImport.all.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_CsvPreference =
      "ui.label.import.configurationScopeToImport.csvPreference";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_CsvPreference_Tooltip =
      "ui.label.import.configurationScopeToImport.csvPreference.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration =
      "ui.label.import.configurationScopeToImport.dataTransferConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration_Tooltip =
      "ui.label.import.configurationScopeToImport.dataTransferConfiguration.tooltip";
  /**
   * The scope group also carries an error key and two warning keys. These sit under the same
   * prefix as the options, so a prefix search for the scope returns them too.
   */
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Error =
      "ui.label.import.configurationScopeToImport.error";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_ExcelPreference =
      "ui.label.import.configurationScopeToImport.excelPreference";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_ExcelPreference_Tooltip =
      "ui.label.import.configurationScopeToImport.excelPreference.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_GlobalConfiguration =
      "ui.label.import.configurationScopeToImport.globalConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_GlobalConfiguration_Tooltip =
      "ui.label.import.configurationScopeToImport.globalConfiguration.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_SqlConfiguration =
      "ui.label.import.configurationScopeToImport.sqlConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_SqlConfiguration_Tooltip =
      "ui.label.import.configurationScopeToImport.sqlConfiguration.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Tooltip =
      "ui.label.import.configurationScopeToImport.tooltip";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Warning_BackupExistingConfigurationBeforeImporting =
      "ui.label.import.configurationScopeToImport.warning.backupExistingConfigurationBeforeImporting";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Warning_OnlyImportSpecificConfiguration =
      "ui.label.import.configurationScopeToImport.warning.onlyImportSpecificConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_XmlConfiguration =
      "ui.label.import.configurationScopeToImport.xmlConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_XmlConfiguration_Tooltip =
      "ui.label.import.configurationScopeToImport.xmlConfiguration.tooltip";
  public static final String PUi_Label_Import_FileName = "ui.label.import.fileName";
  public static final String PUi_Label_Import_FileNameMandatory = "ui.label.import.fileNameMandatory";
  public static final String PUi_Label_Import_FileNameTooltip = "ui.label.import.fileNameTooltip";
  public static final String PUi_Label_Import_ForceImport = "ui.label.import.forceImport";
  public static final String PUi_Label_Import_ForceImportTooltip = "ui.label.import.forceImportTooltip";
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue =
      "ui.label.import.ignoreEmptyOrNullValue";
  /**
   * Here the import and transfer tooltips are separated from the label key by a dot
   * (".tooltipImport", ".tooltipTransfer"). The primary key check above appends them without a
   * dot.
   */
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue_TooltipImport =
      "ui.label.import.ignoreEmptyOrNullValue.tooltipImport";
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue_TooltipTransfer =
      "ui.label.import.ignoreEmptyOrNullValue.tooltipTransfer";
  public static final String PUi_Label_Import_ImportMode = "ui.label.import.importMode";
  public static final String PUi_Label_Import_MappingJavaClass = "ui.label.import.mappingJavaClass";
  public static final String PUi_Label_Import_MappingJavaClass_Error =
      "ui.label.import.mappingJavaClass.error";
  public static final String PUi_Label_Import_MappingJavaClass_Tooltip =
      "ui.label.import.mappingJavaClass.tooltip";
  /**
   * "undifineOption" is kept exactly as written here and for the SQL data source. The SQL table or
   * view key uses "undefinedOption". Each must match its own bundle entry character for character.
   */
  public static final String PUi_Label_Import_MappingJavaClass_UndifineOption =
      "ui.label.import.mappingJavaClass.undifineOption";
  /**
   * This waiting message is stored under "ui.label", not "ui.message" like the two at the top.
   * Code looking for waiting messages by prefix would miss it.
   */
  public static final String PUi_Label_Import_MappingSQLColumn_DefaultWaitingMessage =
      "ui.label.import.mappingSQLColumn.defaultWaitingMessage";
  public static final String PUi_Label_Import_PreferenceOwner = "ui.label.import.preferenceOwner";
  public static final String PUi_Label_Import_PreferenceOwner_Tooltip =
      "ui.label.import.preferenceOwner.tooltip";
  public static final String PUi_Label_Import_SqlDataSource = "ui.label.import.sqlDataSource";
  public static final String PUi_Label_Import_SqlDataSource_Error = "ui.label.import.sqlDataSource.error";
  public static final String PUi_Label_Import_SqlDataSource_Tooltip =
      "ui.label.import.sqlDataSource.tooltip";
  public static final String PUi_Label_Import_SqlDataSource_UndifineOption =
      "ui.label.import.sqlDataSource.undifineOption";
  public static final String PUi_Label_Import_SqlPredicate = "ui.label.import.sqlPredicate";
  public static final String PUi_Label_Import_SqlPredicate_Tooltip = "ui.label.import.sqlPredicate.tooltip";
  public static final String PUi_Label_Import_SqlTableOrView = "ui.label.import.sqlTableOrView";
  public static final String PUi_Label_Import_SqlTableOrView_Error = "ui.label.import.sqlTableOrView.error";
  public static final String PUi_Label_Import_SqlTableOrView_Tooltip =
      "ui.label.import.sqlTableOrView.tooltip";
  public static final String PUi_Label_Import_SqlTableOrView_UndefinedOption =
      "ui.label.import.sqlTableOrView.undefinedOption";

  /**
   * The header label and its tooltip form a pair and should be changed together.
   */
  public static final String PUi_Label_IncludeDEXHeader = "ui.label.includeDEXHeader";
  public static final String PUi_Label_IncludeDEXHeaderTooltip = "ui.label.includeDEXHeaderTooltip";
  public static final String PUi_Label_InvalidRecords = "ui.label.invalidRecords";

  public static final String PUi_Label_Processing = "ui.label.processing";
  public static final String PUi_Label_ReferenceFieldWidget = "ui.label.referenceFieldWidget";

  public static final String PUi_Label_Report_Automapping = "ui.label.report.automapping";
  public static final String PUi_Label_Report_CreatedRecords = "ui.label.report.createdRecords";
  public static final String PUi_Label_Report_DeletedRecords = "ui.label.report.deletedRecords";
  public static final String PUi_Label_Report_Deletion = "ui.label.report.deletion";
  public static final String PUi_Label_Report_DeletionDataMapping = "ui.label.report.deletionDataMapping";
  public static final String PUi_Label_Report_Generation = "ui.label.report.generation";
  public static final String PUi_Label_Report_InvalidRecords = "ui.label.report.invalidRecords";
  public static final String PUi_Label_Report_Migration = "ui.label.report.migration";
  public static final String PUi_Label_Report_Purgation = "ui.label.report.purgation";
  public static final String PUi_Label_Report_Tables = "ui.label.report.tables";
  public static final String PUi_Label_Report_UnchangedRecords = "ui.label.report.unchangedRecords";
  public static final String PUi_Label_Report_UpdatedRecords = "ui.label.report.updatedRecords";
  public static final String PUi_Label_Report_Validation = "ui.label.report.validation";

  public static final String PUi_Label_ReportDataMapping_SelectSourceApplication =
      "ui.label.reportDataMapping.selectSourceApplication";
  public static final String PUi_Label_ReportDataMapping_SelectTargetApplication =
      "ui.label.reportDataMapping.selectTargetApplication";

  public static final String PUi_Label_PathOfApplication_Path = "ui.label.pathOfApplication.path";
  public static final String PUi_Label_PathOfApplication_SqlDataSource =
      "ui.label.pathOfApplication.sqlDataSource";

  public static final String PUi_Label_TotalRecords = "ui.label.totalRecords";

  /**
   * The "validatemodels" segment is all lowercase in every key of this group, and the constant
   * names follow it as "Validatemodels".
   */
  public static final String PUi_Label_Validatemodels_Field = "ui.label.validatemodels.field";
  public static final String PUi_Label_Validatemodels_ObjectClass = "ui.label.validatemodels.objectClass";

  public static final String PUi_Label_Validatemodels_Property = "ui.label.validatemodels.property";
  public static final String PUi_Label_Validatemodels_Table = "ui.label.validatemodels.table";
  public static final String PUi_Label_Validatemodels_TotalInvalidRecords =
      "ui.label.validatemodels.totalInvalidRecords";
  /**
   * The total-record counts each have a tooltip key beside the label. Changing the label without
   * the tooltip leaves the two texts describing different things.
   */
  public static final String PUi_Label_Validatemodels_TotalInvalidRecordsTooltip =
      "ui.label.validatemodels.totalInvalidRecordsTooltip";
  public static final String PUi_Label_Validatemodels_TotalRecords = "ui.label.validatemodels.totalRecords";
  public static final String PUi_Label_Validatemodels_TotalRecordsTooltip =
      "ui.label.validatemodels.totalRecordsTooltip";

  /**
   * Undefined placeholders exist for aggregation, bidirectional, input, output and parameter. A
   * new transformation part that can be unset would need its own "undefined" key alongside these.
   */
  public static final String PUi_Label_Transformation_Aggregation_Undefined =
      "ui.label.transformation.aggregation.undefined";
  public static final String PUi_Label_Transformation_Bidirectional_Undefined =
      "ui.label.transformation.bidirectional.undefined";
  public static final String PUi_Label_Transformation_DirectTransformation =
      "ui.label.transformation.directTransformation";
  public static final String PUi_Label_Transformation_Function_Aggregation =
      "ui.label.transformation.function.aggregation";
  public static final String PUi_Label_Transformation_Function_Direct =
      "ui.label.transformation.function.direct";
  public static final String PUi_Label_Transformation_Function_Split =
      "ui.label.transformation.function.split";
  public static final String PUi_Label_Transformation_Input_Description =
      "ui.label.transformation.input.description";
  /**
   * Input and output each have their own isList and type keys. Only input has a name key, so
   * output entries have no name label in this class.
   */
  public static final String PUi_Label_Transformation_Input_IsList = "ui.label.transformation.input.isList";
  public static final String PUi_Label_Transformation_Input_Name = "ui.label.transformation.input.name";
  public static final String PUi_Label_Transformation_Input_Type = "ui.label.transformation.input.type";
  public static final String PUi_Label_Transformation_Input_Undefined =
      "ui.label.transformation.input.undefined";
  /**
   * The no-export, no-import and no-transfer entries each pair a name key with a description key.
   */
  public static final String PUi_Label_Transformation_NoExport_Description =
      "ui.label.transformation.noExport.description";
  public static final String PUi_Label_Transformation_NoExport_Name = "ui.label.transformation.noExport.name";
  public static final String PUi_Label_Transformation_NoImport_Description =
      "ui.label.transformation.noImport.description";
  public static final String PUi_Label_Transformation_NoImport_Name = "ui.label.transformation.noImport.name";
  public static final String PUi_Label_Transformation_NoTransfer_Description =
      "ui.label.transformation.noTransfer.description";
  public static final String PUi_Label_Transformation_NoTransfer_Name =
      "ui.label.transformation.noTransfer.name";
  public static final String PUi_Label_Transformation_Output_Description =
      "ui.label.transformation.output.description";
  public static final String PUi_Label_Transformation_Output_IsList = "ui.label.transformation.output.isList";
  public static final String PUi_Label_Transformation_Output_Type = "ui.label.transformation.output.type";
  public static final String PUi_Label_Transformation_Output_Undefined =
      "ui.label.transformation.output.undefined";
  public static final String PUi_Label_Transformation_Parameter_Name =
      "ui.label.transformation.parameter.name";
  public static final String PUi_Label_Transformation_Parameter_Description =
      "ui.label.transformation.parameter.description";
  public static final String PUi_Label_Transformation_Parameter_Type =
      "ui.label.transformation.parameter.type";
  public static final String PUi_Label_Transformation_Parameter_Undefined =
      "ui.label.transformation.parameter.undefined";
  public static final String PUi_Label_Transformation_Parameter_Value =
      "ui.label.transformation.parameter.value";
  public static final String PUi_Label_Transformation_SourceFieldValue =
      "ui.label.transformation.sourceFieldValue";
  public static final String PUi_Label_Transformation_TargetFieldValue =
      "ui.label.transformation.targetFieldValue";

  public static final String PUi_Label_Transferdata_DatasetSelection =
      "ui.label.transferdata.datasetSelection";
  public static final String PUi_Label_Transferdata_DataspaceSelection =
      "ui.label.transferdata.dataspaceSelection";
  public static final String PUi_Label_Transferdata_ForceTransfer = "ui.label.transferdata.forceTransfer";
  public static final String PUi_Label_Transferdata_InOtherDataModel =
      "ui.label.transferdata.inOtherDataModel";
  public static final String PUi_Label_Transferdata_InOtherDataModelTooltip =
      "ui.label.transferdata.inOtherDataModelTooltip";
  public static final String PUi_Label_Transferdata_InSameDataModel = "ui.label.transferdata.inSameDataModel";
  public static final String PUi_Label_Transferdata_InSameDataModelTooltip =
      "ui.label.transferdata.inSameDataModelTooltip";
  /**
   * Under "transferdata" only a tooltip is defined for computed values. The only computed-values
   * label key in this class is under export options.
   */
  public static final String PUi_Label_Transferdata_Options_ComputedValuesTooltip =
      "ui.label.transferdata.options.computedValuesTooltip";
  public static final String PUi_Label_Transferdata_ListTargetTable = "ui.label.transferdata.listTargetTable";
  public static final String PUi_Label_Transferdata_StopAndRollbackOnError =
      "ui.label.transferdata.stopAndRollbackOnError";
  public static final String PUi_Label_Transferdata_StopAndRollbackOnErrorTooltip =
      "ui.label.transferdata.stopAndRollbackOnErrorTooltip";
  public static final String PUi_Label_Transferdata_TableSelection = "ui.label.transferdata.tableSelection";
  public static final String PUi_Label_Transferdata_TableSelectionTooltip =
      "ui.label.transferdata.tableSelectionTooltip";
  public static final String PUi_Label_Transferdata_TargetDataset = "ui.label.transferdata.targetDataset";
  public static final String PUi_Label_Transferdata_TargetDatasetTooltip =
      "ui.label.transferdata.targetDatasetTooltip";
  public static final String PUi_Label_Transferdata_TargetDataspace = "ui.label.transferdata.targetDataspace";
  public static final String PUi_Label_Transferdata_TargetDataspaceTooltip =
      "ui.label.transferdata.targetDataspaceTooltip";
  public static final String PUi_Label_Transferdata_TargetTablesSelection =
      "ui.label.transferdata.targetTablesSelection";
  public static final String PUi_Label_Transferdata_TransferMode = "ui.label.transferdata.transferMode";

  /**
   * The permission tab, service-permission state and service keys all sit under
   * "ui.label.export.permission". Renaming that prefix means moving every one of them in the
   * bundle.
   */
  public static final String PUi_Label_Export_Permission_Tab_AdvancedServices =
      "ui.label.export.permission.tab.advancedServices";
  public static final String PUi_Label_Export_Permission_Tab_CommonServices =
      "ui.label.export.permission.tab.commonServices";
  public static final String PUi_Label_Export_Permission_Tab_Tables =
      "ui.label.export.permission.tab.tables";
  /**
   * Disabled, enabled and default are the three service-permission states with keys here. A fourth
   * state would need its own key.
   */
  public static final String PUi_Label_Export_Permission_ServicePermission_Disabled =
      "ui.label.export.permission.servicePermission.disabled";
  public static final String PUi_Label_Export_Permission_ServicePermission_Enabled =
      "ui.label.export.permission.servicePermission.enabled";
  public static final String PUi_Label_Export_Permission_ServicePermission_Default =
      "ui.label.export.permission.servicePermission.default";

  public static final String PUi_Label_Export_ProgressBarLabel = "ui.label.export.progressBarLabel";
  public static final String PUi_Label_Export_Permission_Service_Label =
      "ui.label.export.permission.service.label";
  public static final String PUi_Label_Export_Permission_Service_Description =
      "ui.label.export.permission.service.description";
  public static final String PUi_Label_Export_Permission_Service_Result =
      "ui.label.export.permission.service.result";

  /**
   * This is also only a key. The date-time pattern itself is the bundle text stored under it, so
   * changing the format means editing the bundle, not this class.
   */
  public static final String PUi_Label_DefaultDateTimeFormat = "ui.label.defaultDateTimeFormat";
  public static final String PUi_Label_DefaultSelectionApplication =
      "ui.label.defaultSelectionApplication";
  public static final String PUi_Label_Done = "ui.label.done";

  public static final String PUi_Label_NoRecordProcessed = "ui.label.noRecordProcessed";
  public static final String PUi_Label_SourceApplication = "ui.label.sourceApplication";
  public static final String PUi_Label_TargetApplication = "ui.label.targetApplication";
}
