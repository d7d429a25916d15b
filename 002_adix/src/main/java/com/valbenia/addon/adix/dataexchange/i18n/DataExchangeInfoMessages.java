package com.valbenia.addon.adix.dataexchange.i18n;

/**
 * Holds the message keys of the info bundle named by BASE_NAME. Each constant's value is the key
 * looked up in that bundle, so changing a value breaks lookup unless the bundle entry is renamed
 * too; renaming only the Java field does not affect the bundle. The String fields are compile-time
 * constants, so javac copies their values into every class that reads them, and a changed value
 * only reaches callers once they are recompiled.
 */
public final class DataExchangeInfoMessages
{

    /**
     * Report data mapping result texts. The FieldMapping key of this group is declared apart from
     * the rest, near the end of the class; placement here has no effect on lookups.
     */
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_NoFieldMapping     = "reportDataMapping.reportDataMappingResult.message.noFieldMapping";
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_NoTableMapping     = "reportDataMapping.reportDataMappingResult.message.noTableMapping";
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_Source             = "reportDataMapping.reportDataMappingResult.message.source";
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_Target             = "reportDataMapping.reportDataMappingResult.message.target";
    /**
     * Sixteen SQL mapping keys: 2 (column name or column label) × 2 (with or without data type) ×
     * 2 (case sensitive or insensitive) × 2 (label or description) = 16. Adding a mapping mode
     * means adding both its label and its description key.
     */
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description  = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label        = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description     = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label           = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.label";
    public static final String   PSqlMapping_MappingColumnLabelWithInsensitive_Description             = "sqlMapping.mappingColumnLabelWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelWithInsensitive_Label                   = "sqlMapping.mappingColumnLabelWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnLabelWithSensitive_Description                = "sqlMapping.mappingColumnLabelWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelWithSensitive_Label                      = "sqlMapping.mappingColumnLabelWithSensitive.label";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description   = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label         = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description      = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label            = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.label";
    public static final String   PSqlMapping_MappingColumnNameWithInsensitive_Description              = "sqlMapping.mappingColumnNameWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnNameWithInsensitive_Label                    = "sqlMapping.mappingColumnNameWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnNameWithSensitive_Description                 = "sqlMapping.mappingColumnNameWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnNameWithSensitive_Label                       = "sqlMapping.mappingColumnNameWithSensitive.label";
    /**
     * Transfer progress texts. Each key needs an entry in every locale file the bundle ships, or
     * lookups for that locale resolve only through the bundle's fallback chain.
     */
    public static final String   PTransfer_Info_EndTransfer                                              = "transfer.info.endTransfer";
    public static final String   PTransfer_Info_ProcessingDataTransfer                                   = "transfer.info.processingDataTransfer";
    public static final String   PTransfer_Info_StartTransfer                                            = "transfer.info.startTransfer";
    public static final String   PTransfer_Info_TransferInfo                                             = "transfer.info.transferInfo";
    /**
     * Singular and plural result messages are separate keys, for example TransferResultDeleted and
     * TransferResultsDeleted. Both need bundle entries, and neither form is derived from the other
     * here.
     */
    public static final String   PTransfer_TransferResult_Message_TransferResultDeleted                = "transfer.transferResult.message.transferResultDeleted";
    public static final String   PTransfer_TransferResult_Message_TransferResultInserted               = "transfer.transferResult.message.transferResultInserted";
    public static final String   PTransfer_TransferResult_Message_TransferResultInvalid                 = "transfer.transferResult.message.transferResultInvalid";
    /**
     * The table link message has no plural twin, unlike the deleted, inserted, invalid and updated
     * messages around it.
     */
    public static final String   PTransfer_TransferResult_Message_TransferResultTableLink              = "transfer.transferResult.message.transferResultTableLink";
    public static final String   PTransfer_TransferResult_Message_TransferResultUpdated                = "transfer.transferResult.message.transferResultUpdated";
    public static final String   PTransfer_TransferResult_Message_TransferResultsDeleted               = "transfer.transferResult.message.transferResultsDeleted";
    public static final String   PTransfer_TransferResult_Message_TransferResultsInserted              = "transfer.transferResult.message.transferResultsInserted";
    public static final String   PTransfer_TransferResult_Message_TransferResultsInvalid                = "transfer.transferResult.message.transferResultsInvalid";
    public static final String   PTransfer_TransferResult_Message_TransferResultsUpdated               = "transfer.transferResult.message.transferResultsUpdated";
    /**
     * Warnings for transfers that are not supported. The key strings repeat the field names word
     * for word, so they are long; any edit must keep the bundle key identical, including case.
     */
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError = "transfer.transferResult.warning.notSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBecauseCurrentFieldMappingHasValidationError = "transfer.transferResult.warning.notSupportTransferBecauseCurrentFieldMappingHasValidationError";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass = "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass = "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBidirectionUsingForSplitOrAggregation = "transfer.transferResult.warning.notSupportTransferBidirectionUsingForSplitOrAggregation";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBidirectionUsingUnsupportBidirectionTransformation = "transfer.transferResult.warning.notSupportTransferBidirectionUsingUnsupportBidirectionTransformation";
    /**
     * Transformation keys follow the pattern transformation.<name>.<part>, where part is label,
     * description, input.description, output.description or parameter descriptions. Not every
     * transformation has parameter keys: AggregateOfIntegerNumbers, ConvertBooleanToString and
     * ConvertIntegerToString have none.
     */
    public static final String   PTransformation_AggregateOfDecimalNumbers_Description                 = "transformation.aggregateOfDecimalNumbers.description";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Input_Description           = "transformation.aggregateOfDecimalNumbers.input.description";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Label                       = "transformation.aggregateOfDecimalNumbers.label";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Output_Description          = "transformation.aggregateOfDecimalNumbers.output.description";
    /**
     * A single parameters description covers all parameters of this transformation, while
     * SplitString and AutomaticSplitString have one key per parameter.
     */
    public static final String   PTransformation_AggregateOfDecimalNumbers_Parameters_Description      = "transformation.aggregateOfDecimalNumbers.parameters.description";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Description                 = "transformation.aggregateOfIntegerNumbers.description";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Input_Description           = "transformation.aggregateOfIntegerNumbers.input.description";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Label                        = "transformation.aggregateOfIntegerNumbers.label";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Output_Description           = "transformation.aggregateOfIntegerNumbers.output.description";
    public static final String   PTransformation_AutomaticSplitString_Description                       = "transformation.automaticSplitString.description";
    public static final String   PTransformation_AutomaticSplitString_Input_Description                 = "transformation.automaticSplitString.input.description";
    public static final String   PTransformation_AutomaticSplitString_Label                             = "transformation.automaticSplitString.label";
    public static final String   PTransformation_AutomaticSplitString_Output_Description                 = "transformation.automaticSplitString.output.description";
    /**
     * Only the separator parameter is described for the automatic split, against five parameter
     * keys for SplitString.
     */
    public static final String   PTransformation_AutomaticSplitString_Parameters_Separator_Description  = "transformation.automaticSplitString.parameters.separator.description";
    public static final String   PTransformation_ConcatenateStrings_Description                         = "transformation.concatenateStrings.description";
    public static final String   PTransformation_ConcatenateStrings_Input_Description                   = "transformation.concatenateStrings.input.description";
    public static final String   PTransformation_ConcatenateStrings_Label                                = "transformation.concatenateStrings.label";
    public static final String   PTransformation_ConcatenateStrings_Output_Description                   = "transformation.concatenateStrings.output.description";
    public static final String   PTransformation_ConcatenateStrings_Parameters_Description              = "transformation.concatenateStrings.parameters.description";
    public static final String   PTransformation_ConstantValue_Description                                    = "transformation.constantValue.description";
    public static final String   PTransformation_ConstantValue_Input_Description                              = "transformation.constantValue.input.description";
    public static final String   PTransformation_ConstantValue_Label                                          = "transformation.constantValue.label";
    public static final String   PTransformation_ConstantValue_Output_Description                             = "transformation.constantValue.output.description";
    /**
     * The parameter here is described under parameters.value, not parameters.description.
     */
    public static final String   PTransformation_ConstantValue_Parameters_Value_Description                  = "transformation.constantValue.parameters.value.description";
    public static final String   PTransformation_ConvertBooleanToString_Description                    = "transformation.convertBooleanToString.description";
    public static final String   PTransformation_ConvertBooleanToString_Input_Description              = "transformation.convertBooleanToString.input.description";
    public static final String   PTransformation_ConvertBooleanToString_Label                           = "transformation.convertBooleanToString.label";
    public static final String   PTransformation_ConvertBooleanToString_Output_Description             = "transformation.convertBooleanToString.output.description";
    public static final String   PTransformation_ConvertDateTimeToString_Description                     = "transformation.convertDateTimeToString.description";
    public static final String   PTransformation_ConvertDateTimeToString_Input_Description               = "transformation.convertDateTimeToString.input.description";
    public static final String   PTransformation_ConvertDateTimeToString_Label                            = "transformation.convertDateTimeToString.label";
    public static final String   PTransformation_ConvertDateTimeToString_Output_Description               = "transformation.convertDateTimeToString.output.description";
    public static final String   PTransformation_ConvertDateTimeToString_Parameters_Description           = "transformation.convertDateTimeToString.parameters.description";
    public static final String   PTransformation_ConvertDateToString_Description                         = "transformation.convertDateToString.description";
    public static final String   PTransformation_ConvertDateToString_Input_Description                   = "transformation.convertDateToString.input.description";
    public static final String   PTransformation_ConvertDateToString_Label                                = "transformation.convertDateToString.label";
    public static final String   PTransformation_ConvertDateToString_Output_Description                 = "transformation.convertDateToString.output.description";
    public static final String   PTransformation_ConvertDateToString_Parameters_Description              = "transformation.convertDateToString.parameters.description";
    public static final String   PTransformation_ConvertDecimalToString_Description                           = "transformation.convertDecimalToString.description";
    public static final String   PTransformation_ConvertDecimalToString_Input_Description                     = "transformation.convertDecimalToString.input.description";
    public static final String   PTransformation_ConvertDecimalToString_Label                                  = "transformation.convertDecimalToString.label";
    public static final String   PTransformation_ConvertDecimalToString_Output_Description                    = "transformation.convertDecimalToString.output.description";
    public static final String   PTransformation_ConvertDecimalToString_Parameters_Description                 = "transformation.convertDecimalToString.parameters.description";
    public static final String   PTransformation_ConvertIntegerToString_Description                       = "transformation.convertIntegerToString.description";
    public static final String   PTransformation_ConvertIntegerToString_Input_Description                 = "transformation.convertIntegerToString.input.description";
    public static final String   PTransformation_ConvertIntegerToString_Label                              = "transformation.convertIntegerToString.label";
    public static final String   PTransformation_ConvertIntegerToString_Output_Description                = "transformation.convertIntegerToString.output.description";
    public static final String   PTransformation_ConvertTimeToString_Description                           = "transformation.convertTimeToString.description";
    public static final String   PTransformation_ConvertTimeToString_Input_Description                     = "transformation.convertTimeToString.input.description";
    public static final String   PTransformation_ConvertTimeToString_Label                                  = "transformation.convertTimeToString.label";
    public static final String   PTransformation_ConvertTimeToString_Output_Description                    = "transformation.convertTimeToString.output.description";
    public static final String   PTransformation_ConvertTimeToString_Parameters_Description                 = "transformation.convertTimeToString.parameters.description";
    /**
     * The cross reference keys invert the usual pattern: the parameter name comes after
     * "description", as in parameters.description.dataset, rather than
     * parameters.dataset.description. Bundle entries must follow this order.
     */
    public static final String   PTransformation_CrossReference_Input_Description                   = "transformation.crossReference.input.description";
    public static final String   PTransformation_CrossReference_Label                                        = "transformation.crossReference.label";
    public static final String   PTransformation_CrossReference_Output_Description                  = "transformation.crossReference.output.description";
    /**
     * Five parameter keys in total, for dataset, dataspace, source field, table and target field.
     */
    public static final String   PTransformation_CrossReference_Parameters_Description_Dataset       = "transformation.crossReference.parameters.description.dataset";
    public static final String   PTransformation_CrossReference_Parameters_Description_Dataspace     = "transformation.crossReference.parameters.description.dataspace";
    public static final String   PTransformation_CrossReference_Parameters_Description_SourceField  = "transformation.crossReference.parameters.description.sourceField";
    public static final String   PTransformation_CrossReference_Parameters_Description_Table          = "transformation.crossReference.parameters.description.table";
    public static final String   PTransformation_CrossReference_Parameters_Description_TargetField  = "transformation.crossReference.parameters.description.targetField";
    public static final String   PTransformation_SplitString_Description                                      = "transformation.splitString.description";
    public static final String   PTransformation_SplitString_Input_Description                                = "transformation.splitString.input.description";
    public static final String   PTransformation_SplitString_Label                                             = "transformation.splitString.label";
    /**
     * The key ends in "desciption", unlike the "description" suffix of its neighbours. Both the
     * field name and the bundle entry use this spelling, so correcting one without the other
     * breaks the lookup.
     */
    public static final String   PTransformation_SplitString_Output_Desciption                                = "transformation.splitString.output.desciption";
    /**
     * SplitString parameter keys: part number, postfix include, prefix include, separator and
     * substring position, five in all.
     */
    public static final String   PTransformation_SplitString_Parameters_PartNumber_Description           = "transformation.splitString.parameters.partNumber.description";
    public static final String   PTransformation_SplitString_Parameters_PostfixInclude_Description = "transformation.splitString.parameters.postfixInclude.description";
    public static final String   PTransformation_SplitString_Parameters_PrefixInclude_Description = "transformation.splitString.parameters.prefixInclude.description";
    public static final String   PTransformation_SplitString_Parameters_Separator_Description            = "transformation.splitString.parameters.separator.description";
    public static final String   PTransformation_SplitString_Parameters_SubstringPosition_Description = "transformation.splitString.parameters.substringPosition.description";
    /**
     * Administration item texts for generating and deleting models. The data model, semantic model
     * and combined semantic and data model options each have a generation tooltip and a deletion
     * tooltip, so 3 options × 2 tooltips = 6 tooltip keys.
     */
    public static final String   PUi_Administrationitems_DataModel                                            = "ui.administrationitems.dataModel";
    public static final String   PUi_Administrationitems_DataModelDeletionTooltip                             = "ui.administrationitems.dataModelDeletionTooltip";
    public static final String   PUi_Administrationitems_DataModelGenerationTooltip                           = "ui.administrationitems.dataModelGenerationTooltip";
    /**
     * Export view options. The current view and default view keys have no tooltip; the export
     * table path and export view keys each have one.
     */
    public static final String   PUi_Administrationitems_ExportView_CurrentView                                = "ui.administrationitems.exportView.currentView";
    public static final String   PUi_Administrationitems_ExportView_DefaultView                                = "ui.administrationitems.exportView.defaultView";
    public static final String   PUi_Administrationitems_ExportView_ExportTablePath                           = "ui.administrationitems.exportView.exportTablePath";
    public static final String   PUi_Administrationitems_ExportView_ExportTablePathTooltip                      = "ui.administrationitems.exportView.exportTablePathTooltip";
    public static final String   PUi_Administrationitems_ExportView_ExportView                                = "ui.administrationitems.exportView.exportView";
    public static final String   PUi_Administrationitems_ExportView_ExportViewTooltip                           = "ui.administrationitems.exportView.exportViewTooltip";
    /**
     * Singular and plural forms of the unchanged import result are separate keys, like the
     * transfer result messages.
     */
    public static final String   PUi_Administrationitems_Message_ImportResultUnchange             = "ui.administrationitems.message.importResultUnchange";
    public static final String   PUi_Administrationitems_Message_ImportResultsUnchange            = "ui.administrationitems.message.importResultsUnchange";
    public static final String   PUi_Administrationitems_ObjectClass                                          = "ui.administrationitems.objectClass";
    public static final String   PUi_Administrationitems_ObjectClassTooltip                                    = "ui.administrationitems.objectClassTooltip";
    public static final String   PUi_Administrationitems_SelectOption                                          = "ui.administrationitems.selectOption";
    public static final String   PUi_Administrationitems_SemanticAndDataModel                                 = "ui.administrationitems.semanticAndDataModel";
    public static final String   PUi_Administrationitems_SemanticAndDataModelDeletionTooltip                  = "ui.administrationitems.semanticAndDataModelDeletionTooltip";
    public static final String   PUi_Administrationitems_SemanticAndDataModelGenerationTooltip              = "ui.administrationitems.semanticAndDataModelGenerationTooltip";
    public static final String   PUi_Administrationitems_SemanticModel                                        = "ui.administrationitems.semanticModel";
    public static final String   PUi_Administrationitems_SemanticModelDeletionTooltip                            = "ui.administrationitems.semanticModelDeletionTooltip";
    public static final String   PUi_Administrationitems_SemanticModelGenerationTooltip                        = "ui.administrationitems.semanticModelGenerationTooltip";
    public static final String   PUi_Administrationitems_Table                                                = "ui.administrationitems.table";
    public static final String   PUi_Administrationitems_TableTooltip                                          = "ui.administrationitems.tableTooltip";
    /**
     * Titles for the two administration actions, generation and deletion.
     */
    public static final String   PUi_Administrationitems_Title_Deletion                                          = "ui.administrationitems.title.deletion";
    public static final String   PUi_Administrationitems_Title_Generation                                          = "ui.administrationitems.title.generation";
    /**
     * Button captions. Key values are all lower case after the "ui.button." prefix, except for
     * camel-cased compound words, and must match the bundle exactly because property keys are case
     * sensitive.
     */
    public static final String   PUi_Button_Cancel                                                             = "ui.button.cancel";
    public static final String   PUi_Button_ChooseTable                                                       = "ui.button.chooseTable";
    public static final String   PUi_Button_Close                                                               = "ui.button.close";
    public static final String   PUi_Button_Delete                                                               = "ui.button.delete";
    public static final String   PUi_Button_Export                                                              = "ui.button.export";
    public static final String   PUi_Button_ExportAnotherFile                                              = "ui.button.exportAnotherFile";
    public static final String   PUi_Button_ExportAnotherTable                                             = "ui.button.exportAnotherTable";
    public static final String   PUi_Button_Generate                                                             = "ui.button.generate";
    public static final String   PUi_Button_Import                                                            = "ui.button.import";
    /**
     * The key strings keep the field's casing, such as "DataBase" and "AnOther", and the bundle
     * entries must use the same casing.
     */
    public static final String   PUi_Button_ImportAnExternalDataBase                                       = "ui.button.importAnExternalDataBase";
    public static final String   PUi_Button_ImportAnOtherFile                                                = "ui.button.importAnOtherFile";
    public static final String   PUi_Button_Mapping                                                             = "ui.button.mapping";
    public static final String   PUi_Button_Purge                                                               = "ui.button.purge";
    public static final String   PUi_Button_Report                                                            = "ui.button.report";
    public static final String   PUi_Button_Stop                                                               = "ui.button.stop";
    /**
     * Tooltip keys do not pair one to one with the captions above. Report, Stop,
     * ExportAnotherTable and ImportAnExternalDataBase have no tooltip key, while ChooseTablePath,
     * PerformAnotherTransfer and ReportDataMapping have a tooltip key but no caption key.
     */
    public static final String   PUi_Button_Tooltip_Cancel                                                    = "ui.button.tooltip.cancel";
    public static final String   PUi_Button_Tooltip_ChooseTable                                              = "ui.button.tooltip.chooseTable";
    public static final String   PUi_Button_Tooltip_ChooseTablePath                                             = "ui.button.tooltip.chooseTablePath";
    public static final String   PUi_Button_Tooltip_Close                                                       = "ui.button.tooltip.close";
    public static final String   PUi_Button_Tooltip_Delete                                                       = "ui.button.tooltip.delete";
    public static final String   PUi_Button_Tooltip_Export                                                        = "ui.button.tooltip.export";
    public static final String   PUi_Button_Tooltip_ExportAnotherFile                                      = "ui.button.tooltip.exportAnotherFile";
    public static final String   PUi_Button_Tooltip_Generate                                                    = "ui.button.tooltip.generate";
    public static final String   PUi_Button_Tooltip_Import                                                       = "ui.button.tooltip.import";
    public static final String   PUi_Button_Tooltip_ImportAnOtherFile                                  = "ui.button.tooltip.importAnOtherFile";
    public static final String   PUi_Button_Tooltip_Mapping                                           = "ui.button.tooltip.mapping";
    public static final String   PUi_Button_Tooltip_PerformAnotherTransfer                             = "ui.button.tooltip.performAnotherTransfer";
    public static final String   PUi_Button_Tooltip_Purge                                            = "ui.button.tooltip.purge";
    public static final String   PUi_Button_Tooltip_ReportDataMapping                                            = "ui.button.tooltip.reportDataMapping";
    public static final String   PUi_Button_Tooltip_Transfer                                                     = "ui.button.tooltip.transfer";
    public static final String   PUi_Button_Tooltip_ViewResult                                                   = "ui.button.tooltip.viewResult";
    public static final String   PUi_Button_Transfer                                                             = "ui.button.transfer";
    public static final String   PUi_Button_ViewResult                                                            = "ui.button.viewResult";
    /**
     * General labels, including two automapping labels.
     */
    public static final String   PUi_Label_AllSelection                                                          = "ui.label.allSelection";
    public static final String   PUi_Label_Automapping_EbxDocumentation                                 = "ui.label.automapping.ebxDocumentation";
    public static final String   PUi_Label_Automapping_ExistedMappingFields                             = "ui.label.automapping.existedMappingFields";
    /**
     * Fully qualified base name of the bundle. Under the standard ResourceBundle convention this
     * resolves to dataexchangeInfoMessages.properties and its locale variants in this package's
     * directory. The file name starts with a lower-case "d" while the class name does not, and
     * classpath lookups are case sensitive, so the file must be named exactly as written here.
     */
    public static final String   BASE_NAME                                                                         = "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages";
    /**
     * Loader that loaded this class, kept next to BASE_NAME so a bundle lookup can search the same
     * classpath that holds this package. This is not a compile-time constant: it is set when the
     * class is initialized, in declaration order, and reading it triggers that initialization,
     * unlike reading the String keys.
     */
    public static final ClassLoader CLASS_LOADER                                                                         = com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.class.getClassLoader();
    /**
     * Add-on level labels. The dataspace has both a label and a description key, while the dataset
     * has only a label key.
     */
    public static final String   PDataexchange_Addon_Dataset_Label                       = "dataexchange.addon.dataset.label";
    public static final String   PDataexchange_Addon_Dataspace_Description               = "dataexchange.addon.dataspace.description";
    public static final String   PDataexchange_Addon_Dataspace_Label                     = "dataexchange.addon.dataspace.label";
    /**
     * Permission preference texts for the data model. Every entry has a label key and a tooltip
     * key: actions, delete, modify and use actions, and user profile, so 5 × 2 = 10 keys.
     */
    public static final String   PDatamodel_Preference_Permissions_Actions_Label                                             = "datamodel.preference.permissions.actions.label";
    public static final String   PDatamodel_Preference_Permissions_Actions_Tooltip                                       = "datamodel.preference.permissions.actions.tooltip";
    public static final String   PDatamodel_Preference_Permissions_DeleteAction_Label                                    = "datamodel.preference.permissions.deleteAction.label";
    public static final String   PDatamodel_Preference_Permissions_DeleteAction_Tooltip                                 = "datamodel.preference.permissions.deleteAction.tooltip";
    public static final String   PDatamodel_Preference_Permissions_ModifyAction_Label                                    = "datamodel.preference.permissions.modifyAction.label";
    public static final String   PDatamodel_Preference_Permissions_ModifyAction_Tooltip                                 = "datamodel.preference.permissions.modifyAction.tooltip";
    public static final String   PDatamodel_Preference_Permissions_UseAction_Label                                        = "datamodel.preference.permissions.useAction.label";
    public static final String   PDatamodel_Preference_Permissions_UseAction_Tooltip                                      = "datamodel.preference.permissions.useAction.tooltip";
    public static final String   PDatamodel_Preference_Permissions_UserProfile_Label                                          = "datamodel.preference.permissions.userProfile.label";
    public static final String   PDatamodel_Preference_Permissions_UserProfile_Tooltip                                        = "datamodel.preference.permissions.userProfile.tooltip";
    /**
     * Belongs with the NoFieldMapping, NoTableMapping, Source and Target report messages at the
     * top of the class.
     */
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_FieldMapping         = "reportDataMapping.reportDataMappingResult.message.fieldMapping";

}
