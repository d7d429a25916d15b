/*
 * Maps the keys of one message bundle to Java members. Public String constants hold the raw dotted
 * keys, and static get_ methods wrap a key in a new UserMessageRefXML. Each method puts its Object
 * arguments into an array in declaration order, so the element at index n fills placeholder {n} of
 * the bundle text. It then passes severity INFO, the key, the bundle base name and the shared
 * CLASS_LOADER to the constructor. CLASS_LOADER is the only shared state and is set once at class
 * initialization; nothing is cached, so every call builds a fresh reference and calls may come in
 * any order.
 */
package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Every member is static and there is no instance state, so callers use the class only through its
 * constants and get_ methods; being final, it cannot be subclassed to add or override factories.
 * Names follow one rule, with "P" on constants and "get_" on methods: for example the key
 * ui.button.cancel gives PUi_Button_Cancel and get_Ui_Button_Cancel.
 */
public final class DataExchangeInfoMessages
{

    /**
     * Keys for the data-mapping report result texts. Each value is the exact key that the matching
     * get_ method passes as a literal, and no method reads these constants, so a key change has to
     * be made in both places.
     */
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_NoFieldMapping     = "reportDataMapping.reportDataMappingResult.message.noFieldMapping";
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_NoTableMapping     = "reportDataMapping.reportDataMappingResult.message.noTableMapping";
    /**
     * Source and target labels of the report; their factories take no arguments, so any table or
     * field name shown beside them has to be placed by the caller.
     */
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_Source             = "reportDataMapping.reportDataMappingResult.message.source";
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_Target             = "reportDataMapping.reportDataMappingResult.message.target";
    /**
     * SQL column-matching option keys form label/description pairs over three choices: match on
     * column label or column name, with or without data type, and case-sensitive or
     * case-insensitive. For example, name plus data type plus insensitive gives
     * PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label and the _Description beside
     * it.
     */
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description  = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label        = "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description     = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label           = "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.label";
    /**
     * Label-only variants: the same pair scheme without the AndDataType segment, so the key is
     * sqlMapping.mappingColumnLabelWith<Case>.<part>.
     */
    public static final String   PSqlMapping_MappingColumnLabelWithInsensitive_Description             = "sqlMapping.mappingColumnLabelWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelWithInsensitive_Label                   = "sqlMapping.mappingColumnLabelWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnLabelWithSensitive_Description                = "sqlMapping.mappingColumnLabelWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnLabelWithSensitive_Label                      = "sqlMapping.mappingColumnLabelWithSensitive.label";
    /**
     * Column-name variants mirror the column-label block above, with Name in place of Label in
     * both the constant and the key segment.
     */
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description   = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label         = "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description      = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label            = "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.label";
    public static final String   PSqlMapping_MappingColumnNameWithInsensitive_Description              = "sqlMapping.mappingColumnNameWithInsensitive.description";
    public static final String   PSqlMapping_MappingColumnNameWithInsensitive_Label                    = "sqlMapping.mappingColumnNameWithInsensitive.label";
    public static final String   PSqlMapping_MappingColumnNameWithSensitive_Description                 = "sqlMapping.mappingColumnNameWithSensitive.description";
    public static final String   PSqlMapping_MappingColumnNameWithSensitive_Label                       = "sqlMapping.mappingColumnNameWithSensitive.label";
    /**
     * Transfer progress keys. Their factories differ in argument count: end and start take none,
     * processingDataTransfer takes one and transferInfo takes ten.
     */
    public static final String   PTransfer_Info_EndTransfer                                              = "transfer.info.endTransfer";
    /**
     * get_Transfer_Info_ProcessingDataTransfer fills {0} of this key with its transferName
     * argument.
     */
    public static final String   PTransfer_Info_ProcessingDataTransfer                                   = "transfer.info.processingDataTransfer";
    public static final String   PTransfer_Info_StartTransfer                                            = "transfer.info.startTransfer";
    /**
     * get_Transfer_Info_TransferInfo fills ten placeholders, {0} through {9}, of this key by
     * position.
     */
    public static final String   PTransfer_Info_TransferInfo                                             = "transfer.info.transferInfo";
    /**
     * Transfer outcome keys come in singular/plural pairs (transferResultX and transferResultsX)
     * for deleted, inserted, invalid and updated. This class never chooses between them; the
     * caller picks one, for example from a record count.
     */
    public static final String   PTransfer_TransferResult_Message_TransferResultDeleted                = "transfer.transferResult.message.transferResultDeleted";
    public static final String   PTransfer_TransferResult_Message_TransferResultInserted               = "transfer.transferResult.message.transferResultInserted";
    public static final String   PTransfer_TransferResult_Message_TransferResultInvalid                 = "transfer.transferResult.message.transferResultInvalid";
    /**
     * The only outcome key with arguments: table name in {0} and link name in {1}, in that order.
     */
    public static final String   PTransfer_TransferResult_Message_TransferResultTableLink              = "transfer.transferResult.message.transferResultTableLink";
    public static final String   PTransfer_TransferResult_Message_TransferResultUpdated                = "transfer.transferResult.message.transferResultUpdated";
    /**
     * Plural counterparts of the four singular keys above; apart from the key, their factories
     * match the singular ones exactly.
     */
    public static final String   PTransfer_TransferResult_Message_TransferResultsDeleted               = "transfer.transferResult.message.transferResultsDeleted";
    public static final String   PTransfer_TransferResult_Message_TransferResultsInserted              = "transfer.transferResult.message.transferResultsInserted";
    public static final String   PTransfer_TransferResult_Message_TransferResultsInvalid                = "transfer.transferResult.message.transferResultsInvalid";
    public static final String   PTransfer_TransferResult_Message_TransferResultsUpdated               = "transfer.transferResult.message.transferResultsUpdated";
    /**
     * Transfer warning keys. Despite the warning segment in the key, their factories build
     * INFO-severity references, as every factory in this class does.
     */
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError = "transfer.transferResult.warning.notSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBecauseCurrentFieldMappingHasValidationError = "transfer.transferResult.warning.notSupportTransferBecauseCurrentFieldMappingHasValidationError";
    /**
     * The two terminal-node warnings take four positional arguments each, filling {0} to {3}.
     */
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass = "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass = "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass";
    /**
     * The two bidirectional warnings take two positional arguments each, filling {0} and {1}.
     */
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBidirectionUsingForSplitOrAggregation = "transfer.transferResult.warning.notSupportTransferBidirectionUsingForSplitOrAggregation";
    public static final String   PTransfer_TransferResult_Warning_NotSupportTransferBidirectionUsingUnsupportBidirectionTransformation = "transfer.transferResult.warning.notSupportTransferBidirectionUsingUnsupportBidirectionTransformation";
    /**
     * Transformation help-text keys follow transformation.<function>.<part>, where the part is
     * description, label, input.description, output.description or a parameters entry; all their
     * factories take no arguments.
     */
    public static final String   PTransformation_AggregateOfDecimalNumbers_Description                 = "transformation.aggregateOfDecimalNumbers.description";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Input_Description           = "transformation.aggregateOfDecimalNumbers.input.description";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Label                       = "transformation.aggregateOfDecimalNumbers.label";
    public static final String   PTransformation_AggregateOfDecimalNumbers_Output_Description          = "transformation.aggregateOfDecimalNumbers.output.description";
    /**
     * The decimal aggregate has one parameters.description key that covers all of its parameters,
     * not one key per parameter.
     */
    public static final String   PTransformation_AggregateOfDecimalNumbers_Parameters_Description      = "transformation.aggregateOfDecimalNumbers.parameters.description";
    /**
     * Integer aggregate keys: description, input, label and output.
     */
    public static final String   PTransformation_AggregateOfIntegerNumbers_Description                 = "transformation.aggregateOfIntegerNumbers.description";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Input_Description           = "transformation.aggregateOfIntegerNumbers.input.description";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Label                        = "transformation.aggregateOfIntegerNumbers.label";
    public static final String   PTransformation_AggregateOfIntegerNumbers_Output_Description           = "transformation.aggregateOfIntegerNumbers.output.description";
    /**
     * Automatic split keys; the separator parameter has its own key at
     * parameters.separator.description.
     */
    public static final String   PTransformation_AutomaticSplitString_Description                       = "transformation.automaticSplitString.description";
    public static final String   PTransformation_AutomaticSplitString_Input_Description                 = "transformation.automaticSplitString.input.description";
    public static final String   PTransformation_AutomaticSplitString_Label                             = "transformation.automaticSplitString.label";
    public static final String   PTransformation_AutomaticSplitString_Output_Description                 = "transformation.automaticSplitString.output.description";
    /**
     * The parameter name (separator) sits between parameters and description in the key and
     * appears in the same place in the constant name.
     */
    public static final String   PTransformation_AutomaticSplitString_Parameters_Separator_Description  = "transformation.automaticSplitString.parameters.separator.description";
    /**
     * String concatenation keys, with a single parameters.description entry.
     */
    public static final String   PTransformation_ConcatenateStrings_Description                         = "transformation.concatenateStrings.description";
    public static final String   PTransformation_ConcatenateStrings_Input_Description                   = "transformation.concatenateStrings.input.description";
    public static final String   PTransformation_ConcatenateStrings_Label                                = "transformation.concatenateStrings.label";
    public static final String   PTransformation_ConcatenateStrings_Output_Description                   = "transformation.concatenateStrings.output.description";
    public static final String   PTransformation_ConcatenateStrings_Parameters_Description              = "transformation.concatenateStrings.parameters.description";
    /**
     * Constant-value transformation keys; its one parameter, value, has its own key.
     */
    public static final String   PTransformation_ConstantValue_Description                                    = "transformation.constantValue.description";
    public static final String   PTransformation_ConstantValue_Input_Description                              = "transformation.constantValue.input.description";
    public static final String   PTransformation_ConstantValue_Label                                          = "transformation.constantValue.label";
    public static final String   PTransformation_ConstantValue_Output_Description                             = "transformation.constantValue.output.description";
    /**
     * The value parameter key, used by
     * get_Transformation_ConstantValue_Parameters_Value_Description.
     */
    public static final String   PTransformation_ConstantValue_Parameters_Value_Description                  = "transformation.constantValue.parameters.value.description";
    /**
     * Boolean-to-string keys: description, input, label and output.
     */
    public static final String   PTransformation_ConvertBooleanToString_Description                    = "transformation.convertBooleanToString.description";
    public static final String   PTransformation_ConvertBooleanToString_Input_Description              = "transformation.convertBooleanToString.input.description";
    public static final String   PTransformation_ConvertBooleanToString_Label                           = "transformation.convertBooleanToString.label";
    public static final String   PTransformation_ConvertBooleanToString_Output_Description             = "transformation.convertBooleanToString.output.description";
    /**
     * Date-time-to-string keys, including a parameters.description entry.
     */
    public static final String   PTransformation_ConvertDateTimeToString_Description                     = "transformation.convertDateTimeToString.description";
    public static final String   PTransformation_ConvertDateTimeToString_Input_Description               = "transformation.convertDateTimeToString.input.description";
    public static final String   PTransformation_ConvertDateTimeToString_Label                            = "transformation.convertDateTimeToString.label";
    public static final String   PTransformation_ConvertDateTimeToString_Output_Description               = "transformation.convertDateTimeToString.output.description";
    public static final String   PTransformation_ConvertDateTimeToString_Parameters_Description           = "transformation.convertDateTimeToString.parameters.description";
    /**
     * Date-to-string keys; same five parts as the date-time block.
     */
    public static final String   PTransformation_ConvertDateToString_Description                         = "transformation.convertDateToString.description";
    public static final String   PTransformation_ConvertDateToString_Input_Description                   = "transformation.convertDateToString.input.description";
    public static final String   PTransformation_ConvertDateToString_Label                                = "transformation.convertDateToString.label";
    public static final String   PTransformation_ConvertDateToString_Output_Description                 = "transformation.convertDateToString.output.description";
    public static final String   PTransformation_ConvertDateToString_Parameters_Description              = "transformation.convertDateToString.parameters.description";
    /**
     * Decimal-to-string keys, with a parameters.description entry.
     */
    public static final String   PTransformation_ConvertDecimalToString_Description                           = "transformation.convertDecimalToString.description";
    public static final String   PTransformation_ConvertDecimalToString_Input_Description                     = "transformation.convertDecimalToString.input.description";
    public static final String   PTransformation_ConvertDecimalToString_Label                                  = "transformation.convertDecimalToString.label";
    public static final String   PTransformation_ConvertDecimalToString_Output_Description                    = "transformation.convertDecimalToString.output.description";
    public static final String   PTransformation_ConvertDecimalToString_Parameters_Description                 = "transformation.convertDecimalToString.parameters.description";
    /**
     * Integer-to-string keys: four parts, with no parameters entry.
     */
    public static final String   PTransformation_ConvertIntegerToString_Description                       = "transformation.convertIntegerToString.description";
    public static final String   PTransformation_ConvertIntegerToString_Input_Description                 = "transformation.convertIntegerToString.input.description";
    public static final String   PTransformation_ConvertIntegerToString_Label                              = "transformation.convertIntegerToString.label";
    public static final String   PTransformation_ConvertIntegerToString_Output_Description                = "transformation.convertIntegerToString.output.description";
    /**
     * Time-to-string keys, with a parameters.description entry.
     */
    public static final String   PTransformation_ConvertTimeToString_Description                           = "transformation.convertTimeToString.description";
    public static final String   PTransformation_ConvertTimeToString_Input_Description                     = "transformation.convertTimeToString.input.description";
    public static final String   PTransformation_ConvertTimeToString_Label                                  = "transformation.convertTimeToString.label";
    public static final String   PTransformation_ConvertTimeToString_Output_Description                    = "transformation.convertTimeToString.output.description";
    public static final String   PTransformation_ConvertTimeToString_Parameters_Description                 = "transformation.convertTimeToString.parameters.description";
    /**
     * Cross-reference keys put description before the parameter name
     * (parameters.description.dataset), unlike the split keys, which put it after
     * (parameters.separator.description); the constant names keep each key's order.
     */
    public static final String   PTransformation_CrossReference_Input_Description                   = "transformation.crossReference.input.description";
    public static final String   PTransformation_CrossReference_Label                                        = "transformation.crossReference.label";
    public static final String   PTransformation_CrossReference_Output_Description                  = "transformation.crossReference.output.description";
    /**
     * Dataset, dataspace, source field, table and target field each have their own cross-reference
     * parameter key.
     */
    public static final String   PTransformation_CrossReference_Parameters_Description_Dataset       = "transformation.crossReference.parameters.description.dataset";
    public static final String   PTransformation_CrossReference_Parameters_Description_Dataspace     = "transformation.crossReference.parameters.description.dataspace";
    public static final String   PTransformation_CrossReference_Parameters_Description_SourceField  = "transformation.crossReference.parameters.description.sourceField";
    public static final String   PTransformation_CrossReference_Parameters_Description_Table          = "transformation.crossReference.parameters.description.table";
    public static final String   PTransformation_CrossReference_Parameters_Description_TargetField  = "transformation.crossReference.parameters.description.targetField";
    /**
     * Split-string keys, with five parameter keys: part number, postfix include, prefix include,
     * separator and substring position.
     */
    public static final String   PTransformation_SplitString_Description                                      = "transformation.splitString.description";
    public static final String   PTransformation_SplitString_Input_Description                                = "transformation.splitString.input.description";
    public static final String   PTransformation_SplitString_Label                                             = "transformation.splitString.label";
    /**
     * The constant name and the key are both spelled "Desciption", and
     * get_Transformation_SplitString_Output_Desciption uses the same spelling, so all three have
     * to change together if the bundle entry is renamed.
     */
    public static final String   PTransformation_SplitString_Output_Desciption                                = "transformation.splitString.output.desciption";
    /**
     * Each split parameter has its own key, in the pattern parameters.<name>.description.
     */
    public static final String   PTransformation_SplitString_Parameters_PartNumber_Description           = "transformation.splitString.parameters.partNumber.description";
    public static final String   PTransformation_SplitString_Parameters_PostfixInclude_Description = "transformation.splitString.parameters.postfixInclude.description";
    public static final String   PTransformation_SplitString_Parameters_PrefixInclude_Description = "transformation.splitString.parameters.prefixInclude.description";
    public static final String   PTransformation_SplitString_Parameters_Separator_Description            = "transformation.splitString.parameters.separator.description";
    public static final String   PTransformation_SplitString_Parameters_SubstringPosition_Description = "transformation.splitString.parameters.substringPosition.description";
    /**
     * Administration screen keys: data model, semantic model and the combined model, each with
     * deletion and generation tooltips.
     */
    public static final String   PUi_Administrationitems_DataModel                                            = "ui.administrationitems.dataModel";
    public static final String   PUi_Administrationitems_DataModelDeletionTooltip                             = "ui.administrationitems.dataModelDeletionTooltip";
    public static final String   PUi_Administrationitems_DataModelGenerationTooltip                           = "ui.administrationitems.dataModelGenerationTooltip";
    /**
     * Export-view keys for the administration screen: current or default view, table path and
     * view, each with a tooltip.
     */
    public static final String   PUi_Administrationitems_ExportView_CurrentView                                = "ui.administrationitems.exportView.currentView";
    public static final String   PUi_Administrationitems_ExportView_DefaultView                                = "ui.administrationitems.exportView.defaultView";
    public static final String   PUi_Administrationitems_ExportView_ExportTablePath                           = "ui.administrationitems.exportView.exportTablePath";
    public static final String   PUi_Administrationitems_ExportView_ExportTablePathTooltip                      = "ui.administrationitems.exportView.exportTablePathTooltip";
    public static final String   PUi_Administrationitems_ExportView_ExportView                                = "ui.administrationitems.exportView.exportView";
    public static final String   PUi_Administrationitems_ExportView_ExportViewTooltip                           = "ui.administrationitems.exportView.exportViewTooltip";
    /**
     * Singular/plural pair for the import result; as with the transfer outcome pairs, the caller
     * picks the form.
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
    public static final String   PUi_Administrationitems_Title_Deletion                                          = "ui.administrationitems.title.deletion";
    public static final String   PUi_Administrationitems_Title_Generation                                          = "ui.administrationitems.title.generation";
    /**
     * Button caption keys. Tooltip keys for many of the buttons follow at
     * ui.button.tooltip.<name>, so a caption and its tooltip share the last segment.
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
    public static final String   PUi_Button_ImportAnExternalDataBase                                       = "ui.button.importAnExternalDataBase";
    public static final String   PUi_Button_ImportAnOtherFile                                                = "ui.button.importAnOtherFile";
    public static final String   PUi_Button_Mapping                                                             = "ui.button.mapping";
    public static final String   PUi_Button_Purge                                                               = "ui.button.purge";
    public static final String   PUi_Button_Report                                                            = "ui.button.report";
    public static final String   PUi_Button_Stop                                                               = "ui.button.stop";
    /**
     * Button tooltip keys. They do not cover every caption: there is no tooltip constant for stop,
     * report or importAnExternalDataBase, and a few tooltips, such as chooseTablePath, have no
     * caption constant.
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
     * Generic label keys under ui.label.
     */
    public static final String   PUi_Label_AllSelection                                                          = "ui.label.allSelection";
    /**
     * The automapping label keys go on below, after the block of plain-key constants ends.
     */
    public static final String   PUi_Label_Automapping_EbxDocumentation                                 = "ui.label.automapping.ebxDocumentation";
    public static final String   PUi_Label_Automapping_ExistedMappingFields                             = "ui.label.automapping.existedMappingFields";
    /**
     * Bundle base name. No factory reads this field; each repeats the same string as a literal, so
     * moving the bundle means editing this value and every literal below.
     */
    public static final String   BASE_NAME                                                                         = "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages";
    /**
     * Class loader of this class, computed once during class initialization and passed to every
     * UserMessageRefXML built here with the base name, so all messages of this class resolve
     * through one loader.
     */
    public static final ClassLoader CLASS_LOADER                                                                         = com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages.class.getClassLoader();
    /**
     * Add-on dataset and dataspace keys; their factories are the first methods below.
     */
    public static final String   PDataexchange_Addon_Dataset_Label                       = "dataexchange.addon.dataset.label";
    public static final String   PDataexchange_Addon_Dataspace_Description               = "dataexchange.addon.dataspace.description";
    public static final String   PDataexchange_Addon_Dataspace_Label                     = "dataexchange.addon.dataspace.label";
    /**
     * Permission preference keys as label/tooltip pairs: the actions column, the delete, modify
     * and use actions, and the user profile.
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
     * The field-mapping report key sits apart from its siblings at the top; its value follows the
     * same reportDataMapping.reportDataMappingResult.message prefix.
     */
    public static final String   PReportDataMapping_ReportDataMappingResult_Message_FieldMapping         = "reportDataMapping.reportDataMappingResult.message.fieldMapping";

  /**
   * From here on the constants use another layout; the values are still plain bundle keys with the
   * same naming rule.
   */
  public static final String PUi_Message_AdministrationItems_DefaultWaitingMessage =
      "ui.message.administrationItems.defaultWaitingMessage";

  /**
   * Waiting-message keys appear in several groups; this one is for automapping.
   */
  public static final String PUi_Message_AutoMapping_DefaultWaitingMessage =
      "ui.message.autoMapping.defaultWaitingMessage";
  /**
   * Automapping report labels. Only mappingDirection takes arguments, two of them, filling {0} and
   * {1}.
   */
  public static final String PUi_Label_Automapping_ExistedMappingTables =
      "ui.label.automapping.existedMappingTables";
  /**
   * get_Ui_Label_Automapping_MappingDirection fills this key with param1 and param2.
   */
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
   * Import-mode labels as label/tooltip pairs: replace all content, and update or insert.
   */
  public static final String PUi_Label_Mode_ReplaceAllContent = "ui.label.mode.replaceAllContent";
  public static final String PUi_Label_Mode_ReplaceAllContentTooltip =
      "ui.label.mode.replaceAllContentTooltip";
  public static final String PUi_Label_Mode_UpdateOrInsert = "ui.label.mode.updateOrInsert";
  public static final String PUi_Label_Mode_UpdateOrInsertTooltip =
      "ui.label.mode.updateOrInsertTooltip";

  /**
   * Completion labels. Each factory takes one argument for {0}; "gereration" is spelled the same
   * in the constant, the key and get_Ui_Label_Complete_Gereration.
   */
  public static final String PUi_Label_Complete_Deletion = "ui.label.complete.deletion";
  public static final String PUi_Label_Complete_Gereration = "ui.label.complete.gereration";
  public static final String PUi_Label_Complete_Purgation = "ui.label.complete.purgation";
  public static final String PUi_Label_Complete_Validation = "ui.label.complete.validation";

  /**
   * Export option labels: a true/false choice pair plus computed values, indentation and XML
   * comment options, each option with a tooltip.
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
  /**
   * Export dialog labels and tooltips. Of these, only progressBarLabel takes an argument, one for
   * {0}.
   */
  public static final String PUi_Label_ConfirmExport = "ui.label.confirmExport";
  public static final String PUi_Label_Export_DefaultXML = "ui.label.export.defaultXML";
  public static final String PUi_Label_Export_DefaultXMLToolTip = "ui.label.export.defaultXMLToolTip";
  public static final String PUi_Label_Export_ExportView = "ui.label.export.exportView";
  public static final String PUi_Label_Export_ExportViewTooltip =
      "ui.label.export.exportViewTooltip";
  /**
   * Shown when no data mapping exists; its factory takes no arguments.
   */
  public static final String PUi_Label_NoDataMapping = "ui.label.noDataMapping";
  /**
   * Related-data export labels; there are separate tooltips for CSV and Excel but one shared
   * relatedDataExported label.
   */
  public static final String PUi_Label_Export_ReferencedDataExported =
      "ui.label.export.referencedDataExported";
  public static final String PUi_Label_Export_ReferencedDataExportedTooltip =
      "ui.label.export.referencedDataExportedTooltip";
  public static final String PUi_Label_Export_ReferredDataToRecordExported =
      "ui.label.export.referredDataToRecordExported";
  public static final String PUi_Label_Export_ReferredDataToRecordExportedTooltip =
      "ui.label.export.referredDataToRecordExportedTooltip";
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

  /**
   * Generation screen label and tooltip for choosing an XML path.
   */
  public static final String PUi_Label_Generation_ChooseXMLPath = "ui.label.generation.chooseXMLPath";
  public static final String PUi_Label_Generation_ChooseXMLPathTooltip =
      "ui.label.generation.chooseXMLPathTooltip";

  /**
   * Import option keys. Some tooltips come in two variants, one for import and one for transfer,
   * so the screen calling the factory picks one.
   */
  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeys =
      "ui.label.import.checkEmptyOrNullPrimaryKeys";
  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport =
      "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport";
  public static final String PUi_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipTransfer =
      "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer";
  /**
   * Configuration-scope keys: a parent label and tooltip, then all, CSV preference, data transfer,
   * Excel preference, global, SQL and XML choices, each with a tooltip, plus an error key and two
   * warning keys.
   */
  public static final String PUi_Label_Import_ConfigurationScopeToImport =
      "ui.label.import.configurationScopeToImport";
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
  /**
   * The two scope warning keys; their factories still use INFO severity.
   */
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Warning_BackupExistingConfigurationBeforeImporting =
      "ui.label.import.configurationScopeToImport.warning.backupExistingConfigurationBeforeImporting";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_Warning_OnlyImportSpecificConfiguration =
      "ui.label.import.configurationScopeToImport.warning.onlyImportSpecificConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_XmlConfiguration =
      "ui.label.import.configurationScopeToImport.xmlConfiguration";
  public static final String PUi_Label_Import_ConfigurationScopeToImport_XmlConfiguration_Tooltip =
      "ui.label.import.configurationScopeToImport.xmlConfiguration.tooltip";
  /**
   * File, force-import, empty-value, mode and Java-class import labels.
   */
  public static final String PUi_Label_Import_FileName = "ui.label.import.fileName";
  public static final String PUi_Label_Import_FileNameMandatory = "ui.label.import.fileNameMandatory";
  public static final String PUi_Label_Import_FileNameTooltip = "ui.label.import.fileNameTooltip";
  public static final String PUi_Label_Import_ForceImport = "ui.label.import.forceImport";
  public static final String PUi_Label_Import_ForceImportTooltip = "ui.label.import.forceImportTooltip";
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue =
      "ui.label.import.ignoreEmptyOrNullValue";
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue_TooltipImport =
      "ui.label.import.ignoreEmptyOrNullValue.tooltipImport";
  public static final String PUi_Label_Import_IgnoreEmptyOrNullValue_TooltipTransfer =
      "ui.label.import.ignoreEmptyOrNullValue.tooltipTransfer";
  /**
   * Import mode label, then the Java mapping class label with its error, tooltip and
   * undefined-option entries.
   */
  public static final String PUi_Label_Import_ImportMode = "ui.label.import.importMode";
  public static final String PUi_Label_Import_MappingJavaClass = "ui.label.import.mappingJavaClass";
  public static final String PUi_Label_Import_MappingJavaClass_Error =
      "ui.label.import.mappingJavaClass.error";
  public static final String PUi_Label_Import_MappingJavaClass_Tooltip =
      "ui.label.import.mappingJavaClass.tooltip";
  /**
   * "undifine" is spelled the same in the constant, the key and
   * get_Ui_Label_Import_MappingJavaClass_UndifineOption; the SQL table-or-view key below spells it
   * "undefined", so the two cannot share one name pattern.
   */
  public static final String PUi_Label_Import_MappingJavaClass_UndifineOption =
      "ui.label.import.mappingJavaClass.undifineOption";
  /**
   * Waiting text for SQL column mapping, stored under the label prefix rather than ui.message.
   */
  public static final String PUi_Label_Import_MappingSQLColumn_DefaultWaitingMessage =
      "ui.label.import.mappingSQLColumn.defaultWaitingMessage";
  /**
   * Preference owner label and tooltip.
   */
  public static final String PUi_Label_Import_PreferenceOwner = "ui.label.import.preferenceOwner";
  public static final String PUi_Label_Import_PreferenceOwner_Tooltip =
      "ui.label.import.preferenceOwner.tooltip";
  /**
   * SQL data source label with its error, tooltip and undefined-option keys; the SQL predicate and
   * table-or-view keys follow the same layout.
   */
  public static final String PUi_Label_Import_SqlDataSource = "ui.label.import.sqlDataSource";
  public static final String PUi_Label_Import_SqlDataSource_Error = "ui.label.import.sqlDataSource.error";
  public static final String PUi_Label_Import_SqlDataSource_Tooltip =
      "ui.label.import.sqlDataSource.tooltip";
  public static final String PUi_Label_Import_SqlDataSource_UndifineOption =
      "ui.label.import.sqlDataSource.undifineOption";
  /**
   * SQL predicate label and tooltip.
   */
  public static final String PUi_Label_Import_SqlPredicate = "ui.label.import.sqlPredicate";
  public static final String PUi_Label_Import_SqlPredicate_Tooltip = "ui.label.import.sqlPredicate.tooltip";
  public static final String PUi_Label_Import_SqlTableOrView = "ui.label.import.sqlTableOrView";
  public static final String PUi_Label_Import_SqlTableOrView_Error = "ui.label.import.sqlTableOrView.error";
  public static final String PUi_Label_Import_SqlTableOrView_Tooltip =
      "ui.label.import.sqlTableOrView.tooltip";
  /**
   * Undefined option for the table-or-view choice, spelled "undefined".
   */
  public static final String PUi_Label_Import_SqlTableOrView_UndefinedOption =
      "ui.label.import.sqlTableOrView.undefinedOption";

  /**
   * Header option label and tooltip, then the invalid-records label.
   */
  public static final String PUi_Label_IncludeDEXHeader = "ui.label.includeDEXHeader";
  public static final String PUi_Label_IncludeDEXHeaderTooltip = "ui.label.includeDEXHeaderTooltip";
  public static final String PUi_Label_InvalidRecords = "ui.label.invalidRecords";

  /**
   * get_Ui_Label_Processing fills {0} and {1} of this key by position.
   */
  public static final String PUi_Label_Processing = "ui.label.processing";
  public static final String PUi_Label_ReferenceFieldWidget = "ui.label.referenceFieldWidget";

  /**
   * Report section and record-count labels; all their factories take no arguments.
   */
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

  /**
   * Report-data-mapping labels for choosing the source and target applications.
   */
  public static final String PUi_Label_ReportDataMapping_SelectSourceApplication =
      "ui.label.reportDataMapping.selectSourceApplication";
  public static final String PUi_Label_ReportDataMapping_SelectTargetApplication =
      "ui.label.reportDataMapping.selectTargetApplication";

  /**
   * Application path labels. Each factory takes one argument: the path, or the SQL data source.
   */
  public static final String PUi_Label_PathOfApplication_Path = "ui.label.pathOfApplication.path";
  public static final String PUi_Label_PathOfApplication_SqlDataSource =
      "ui.label.pathOfApplication.sqlDataSource";

  /**
   * Total-records label. It takes no argument, unlike the validatemodels total below, which takes
   * a count.
   */
  public static final String PUi_Label_TotalRecords = "ui.label.totalRecords";

  /**
   * Model validation labels. Field, object class, property, table and the two totals each take one
   * argument for {0}; the two tooltips take none.
   */
  public static final String PUi_Label_Validatemodels_Field = "ui.label.validatemodels.field";
  public static final String PUi_Label_Validatemodels_ObjectClass = "ui.label.validatemodels.objectClass";

  public static final String PUi_Label_Validatemodels_Property = "ui.label.validatemodels.property";
  public static final String PUi_Label_Validatemodels_Table = "ui.label.validatemodels.table";
  public static final String PUi_Label_Validatemodels_TotalInvalidRecords =
      "ui.label.validatemodels.totalInvalidRecords";
  public static final String PUi_Label_Validatemodels_TotalInvalidRecordsTooltip =
      "ui.label.validatemodels.totalInvalidRecordsTooltip";
  public static final String PUi_Label_Validatemodels_TotalRecords = "ui.label.validatemodels.totalRecords";
  public static final String PUi_Label_Validatemodels_TotalRecordsTooltip =
      "ui.label.validatemodels.totalRecordsTooltip";

  /**
   * Transformation editor labels: undefined choices, function kinds (aggregation, direct, split),
   * and headings for inputs, outputs and parameters.
   */
  public static final String PUi_Label_Transformation_Aggregation_Undefined =
      "ui.label.transformation.aggregation.undefined";
  public static final String PUi_Label_Transformation_Bidirectional_Undefined =
      "ui.label.transformation.bidirectional.undefined";
  public static final String PUi_Label_Transformation_DirectTransformation =
      "ui.label.transformation.directTransformation";
  /**
   * Function-kind labels for aggregation, direct and split.
   */
  public static final String PUi_Label_Transformation_Function_Aggregation =
      "ui.label.transformation.function.aggregation";
  public static final String PUi_Label_Transformation_Function_Direct =
      "ui.label.transformation.function.direct";
  public static final String PUi_Label_Transformation_Function_Split =
      "ui.label.transformation.function.split";
  /**
   * Input column headings, then one for an undefined input.
   */
  public static final String PUi_Label_Transformation_Input_Description =
      "ui.label.transformation.input.description";
  public static final String PUi_Label_Transformation_Input_IsList = "ui.label.transformation.input.isList";
  public static final String PUi_Label_Transformation_Input_Name = "ui.label.transformation.input.name";
  public static final String PUi_Label_Transformation_Input_Type = "ui.label.transformation.input.type";
  public static final String PUi_Label_Transformation_Input_Undefined =
      "ui.label.transformation.input.undefined";
  /**
   * Name and description keys for the no-export, no-import and no-transfer entries.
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
  /**
   * Parameter column headings for name, description, type and value, plus an undefined key.
   */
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

  /**
   * Transfer dialog labels and tooltips: dataset, dataspace and table selection, same or other
   * data model, rollback on error, target choices and transfer mode.
   */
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
   * Permission-export labels: three tab names, then a tri-state service permission (disabled,
   * enabled, default).
   */
  public static final String PUi_Label_Export_Permission_Tab_AdvancedServices =
      "ui.label.export.permission.tab.advancedServices";
  public static final String PUi_Label_Export_Permission_Tab_CommonServices =
      "ui.label.export.permission.tab.commonServices";
  public static final String PUi_Label_Export_Permission_Tab_Tables =
      "ui.label.export.permission.tab.tables";
  /**
   * Service permission states; the caller maps its own permission value to one of these three
   * keys.
   */
  public static final String PUi_Label_Export_Permission_ServicePermission_Disabled =
      "ui.label.export.permission.servicePermission.disabled";
  public static final String PUi_Label_Export_Permission_ServicePermission_Enabled =
      "ui.label.export.permission.servicePermission.enabled";
  public static final String PUi_Label_Export_Permission_ServicePermission_Default =
      "ui.label.export.permission.servicePermission.default";

  /**
   * Export progress label, which takes one argument for {0}, followed by keys for the permission
   * service's label, description and result.
   */
  public static final String PUi_Label_Export_ProgressBarLabel = "ui.label.export.progressBarLabel";
  public static final String PUi_Label_Export_Permission_Service_Label =
      "ui.label.export.permission.service.label";
  public static final String PUi_Label_Export_Permission_Service_Description =
      "ui.label.export.permission.service.description";
  public static final String PUi_Label_Export_Permission_Service_Result =
      "ui.label.export.permission.service.result";

  /**
   * defaultDateTimeFormat takes one argument for {0}; defaultSelectionApplication takes none.
   */
  public static final String PUi_Label_DefaultDateTimeFormat = "ui.label.defaultDateTimeFormat";
  public static final String PUi_Label_DefaultSelectionApplication =
      "ui.label.defaultSelectionApplication";
  /**
   * get_Ui_Label_Done fills {0} of this key with its single argument.
   */
  public static final String PUi_Label_Done = "ui.label.done";

  /**
   * Labels for no records processed and for the source and target applications.
   */
  public static final String PUi_Label_NoRecordProcessed = "ui.label.noRecordProcessed";
  public static final String PUi_Label_SourceApplication = "ui.label.sourceApplication";
  public static final String PUi_Label_TargetApplication = "ui.label.targetApplication";
  // Message keys

  public static final String PValidation_Warning_NoExportedBecauseNoMappedListGroupParentNode = "validation.warning.noExportedBecauseNoMappedListGroupParentNode";

  /**
   * Export validation warnings. Their factories take two to four positional arguments and still
   * build INFO-severity references.
   */
  public static final String PValidation_Warning_NoExportedFromMixedComplexMultipleNodes = "validation.warning.noExportedFromMixedComplexMultipleNodes";
  public static final String PValidation_Warning_NoExportedFromTerminalNodeToXMLGroupNode = "validation.warning.noExportedFromTerminalNodeToXMLGroupNode";

  /**
   * Each factory for these three keys takes three arguments, except
   * NotSupportForSplitAndAggregationWithGroup, which takes four.
   */
  public static final String PValidation_Warning_NoExportedBecauseNotSupportForTransformationFunction = "validation.warning.noExportedBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit = "validation.warning.noExportedBecauseNotSupportUnderTerminalNodeForSplit";
  public static final String PValidation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup = "validation.warning.noExportedBecauseNotSupportForSplitAndAggregationWithGroup";

  /**
   * Two arguments each, filling {0} and {1}.
   */
  public static final String PValidation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError = "validation.warning.noExportedBecauseCurrentAdditionalFieldMappingHasValidationError";
  public static final String PValidation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError = "validation.warning.noExportedBecauseCurrentFieldMappingHasValidationError";

  public static final String PValidation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue = "validation.warning.noExportedBecauseNotSupportForComplexNodeAndMultivalue";

  /**
   * Path and source-field warnings; the factories for these keys each take two arguments, except
   * invalidPathInImportedXML, which takes one.
   */
  public static final String PValidation_Warning_NoPermissionTargetField = "validation.warning.noPermissionTargetField";
  public static final String PValidation_Warning_InvalidSourceFieldPath =  "validation.warning.invalidSourceFieldPath";
  public static final String PValidation_Warning_InvalidTargetFieldPath = "validation.warning.invalidTargetFieldPath";
  public static final String PValidation_Warning_InvalidPathInImportedXML = "validation.warning.invalidPathInImportedXML";
  public static final String PValidation_Warning_NoSourceFieldOnlySupportDirectMappingType = "validation.warning.noSourceFieldOnlySupportDirectMappingType";
  public static final String PValidation_Warning_NoSourceFieldUsedForAdditionalField = "validation.warning.noSourceFieldUsedForAdditionalField";
  public static final String PValidation_Warning_NoSourceFieldUsedForTargetField = "validation.warning.noSourceFieldUsedForTargetField";
  public static final String PValidation_Warning_NoSourceFieldUsedForTerminalNode = "validation.warning.noSourceFieldUsedForTerminalNode";

  /**
   * Per-direction transformation warnings: the import key takes three arguments, and the two
   * export keys take four each.
   */
  public static final String PValidation_Warning_NoImportTransformationFunction = "validation.warning.noImportTransformationFunction";
  public static final String PValidation_Warning_NoExportTransformationFunction = "validation.warning.noExportTransformationFunction";
  public static final String PValidation_Warning_NoExportTransformationFunctionForAdix = "validation.warning.noExportTransformationFunctionForAdix";

  /**
   * Import counterparts of the export warnings. The argument count can differ from the export
   * version: noImportedBecauseNoMappedListGroupParentNode takes two where the export key takes
   * three.
   */
  public static final String PValidation_Warning_NoImportedBecauseNoMappedListGroupParentNode = "validation.warning.noImportedBecauseNoMappedListGroupParentNode";
  public static final String PValidation_Warning_NoImportedFromMixedComplexMultipleNodes = "validation.warning.noImportedFromMixedComplexMultipleNodes";

  public static final String PValidation_Warning_NoImportedBecauseNotSupportForTransformationFunction = "validation.warning.noImportedBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit = "validation.warning.noImportedBecauseNotSupportUnderTerminalNodeForSplit";

  /**
   * The multi-value split warning exists for import, export and transfer; the factory for each
   * takes three arguments.
   */
  public static final String PValidation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noImportedBecauseMultiValuesNotSupportForSplitTransformationFunction";
  public static final String PValidation_Warning_NoExportedBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noExportedBecauseMultiValuesNotSupportForSplitTransformationFunction";

  /**
   * Import setup warnings. The single-table variant takes three arguments and the general one
   * takes four.
   */
  public static final String PValidation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError = "validation.warning.noImportedBecauseCurrentAdditionalFieldMappingHasValidationError";
  public static final String PValidation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError = "validation.warning.noImportedBecauseCurrentFieldMappingHasValidationError";
  /**
   * get_Validation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors fills {0}
   * to {2} of this key.
   */
  public static final String PValidation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors = "validation.warning.singleTableNoImportedBecauseSetupTransformationFunctionErrors";
  public static final String PValidation_Warning_NoImportedBecauseSetupTransformationFunctionErrors = "validation.warning.noImportedBecauseSetupTransformationFunctionErrors";

  /**
   * Hidden-source-field aggregation warning, with two arguments.
   */
  public static final String PValidation_Warning_NoExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField = "validation.warning.noExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField";

  /**
   * Dialog and result title keys; all their factories take no arguments.
   */
  public static final String PUi_Title_TableSelection = "ui.title.tableSelection";
  public static final String PUi_Title_MappingColumn = "ui.title.mappingColumn";
  public static final String PUi_Title_TablePathSelection = "ui.title.tablePathSelection";
  public static final String PUi_Title_AddNewVersion = "ui.title.addNewVersion";
  public static final String PUi_Title_Configuration = "ui.title.configuration";
  public static final String PUi_Title_ExportResult = "ui.title.exportResult";
  public static final String PUi_Title_ImportResult = "ui.title.importResult";
  public static final String PUi_Title_TransferResult = "ui.title.transferResult";

  /**
   * Generation titles for spreadsheet, XML and CSV. "SpreadSeet" is spelled the same in the
   * constant, the key and get_Ui_Title_GenerateSpreadSeetApplication.
   */
  public static final String PUi_Title_GenerateSpreadSeetApplication = "ui.title.generateSpreadSeetApplication";
  public static final String PUi_Title_GenerateXMLApplication = "ui.title.generateXMLApplication";
  public static final String PUi_Title_GenerateCSVApplication = "ui.title.generateCSVApplication";

  /**
   * Configuration tooltip, transfer title and titles of the maintenance reports.
   */
  public static final String PUi_Title_ConfigurationTooltip = "ui.title.configurationTooltip";
  public static final String PUi_Title_TransferData = "ui.title.transferData";
  public static final String PUi_Title_RefreshHierarchicalViewsReport = "ui.title.refreshHierarchicalViewsReport";
  public static final String PUi_Title_CleanUnusedPathsReport = "ui.title.cleanUnusedPathsReport";
  public static final String PUi_Title_CleanAllConfigurationReport = "ui.title.cleanAllConfigurationReport";

  /**
   * General UI message keys. The factories for multiError, multiWarning, the SQL and XML import
   * waiting texts, generationModel's waiting text and transferData's failure text take one
   * argument each.
   */
  public static final String PUi_Message_UploadFile = "ui.message.uploadFile";
  /**
   * multiError and multiWarning take a single value for {0}; their singular forms take none, so
   * the caller chooses the form.
   */
  public static final String PUi_Message_MultiError = "ui.message.multiError";
  public static final String PUi_Message_SingleError = "ui.message.singleError";
  public static final String PUi_Message_MultiWarning = "ui.message.multiWarning";
  public static final String PUi_Message_SingleWarning = "ui.message.singleWarning";
  /**
   * Prompts shown until a choice is made; none of them take arguments.
   */
  public static final String PUi_Message_SubmitAfterSelectTablePath = "ui.message.submitAfterSelectTablePath";
  public static final String PUi_Message_SubmitAfterSelectSeparatorWithOtherValue = "ui.message.submitAfterSelectSeparatorWithOtherValue";
  public static final String PUi_Message_SubmitAfterSelectListSeparatorWithOtherValue = "ui.message.submitAfterSelectListSeparatorWithOtherValue";
  public static final String PUi_Message_SubmitAfterSelectPathType = "ui.message.submitAfterSelectPathType";
  public static final String PUi_Message_SubmitAfterSelectApplicationInterface = "ui.message.submitAfterSelectApplicationInterface";
  public static final String PUi_Message_SubmitAfterSelectApplicationType = "ui.message.submitAfterSelectApplicationType";
  /**
   * "puration" is spelled the same in the constant, the key and
   * get_Ui_Message_Puration_OptionSelection.
   */
  public static final String PUi_Message_Puration_OptionSelection = "ui.message.puration.optionSelection";
  /**
   * Waiting texts. Of these, only generationModel takes an argument, and the transfer waiting
   * message below takes three.
   */
  public static final String PUi_Message_GenerationModel_DefaultWaitingMessage = "ui.message.generationModel.defaultWaitingMessage";
  public static final String PUi_Message_TransferData_DefaultWaitingMessage = "ui.message.transferData.defaultWaitingMessage";
  public static final String PUi_Message_TransferData_WaitingMessage = "ui.message.transferData.waitingMessage";
  public static final String PUi_Message_TransferData_FailToTransferDataToApplication = "ui.message.transferData.failToTransferDataToApplication";
  public static final String PUi_Message_ReportDataMapping_DefaultWaitingMessage = "ui.message.reportDataMapping.defaultWaitingMessage";
  public static final String PUi_Message_DeletionDataMapping_DefaultWaitingMessage = "ui.message.deletionDataMapping.defaultWaitingMessage";
  public static final String PUi_Message_GenerationExcel_ErrorNoHeaderMessage = "ui.message.generationExcel.errorNoHeaderMessage";

  /**
   * Migration, export and import waiting and failure texts. The SQL and XML import waiting texts
   * take one argument each; the default variants take none.
   */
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

  /**
   * Waiting texts for the maintenance operations whose report titles appear above.
   */
  public static final String PUi_Message_CleanUnusedPaths_DefaultWaitingMessage = "ui.message.cleanUnusedPaths.defaultWaitingMessage";
  public static final String PUi_Message_RefreshHierarchicalViews_DefaultWaitingMessage = "ui.message.refreshHierarchicalViews.defaultWaitingMessage";
  public static final String PUi_Message_CleanAllConfiguration_DefaultWaitingMessage = "ui.message.cleanAllConfiguration.defaultWaitingMessage";

  /**
   * Simulation outcome keys; the segment after ui.simulation starts with an upper-case letter, and
   * the constant names keep it.
   */
  public static final String PUi_Simulation_ValidationInfo = "ui.simulation.ValidationInfo";
  public static final String PUi_Simulation_ValidationWarning = "ui.simulation.ValidationWarning";
  public static final String PUi_Simulation_ValidationError = "ui.simulation.ValidationError";
  public static final String PUi_Simulation_BusinessError = "ui.simulation.BusinessError";
  public static final String PUi_Simulation_TechnicalError = "ui.simulation.TechnicalError";

  /**
   * Connection-test and mapping validation messages. Only invalidInformation takes an argument,
   * one for {0}.
   */
  public static final String PValidation_Message_TestConnectionFailed = "validation.message.testConnectionFailed";
  public static final String PValidation_Message_TestConnectionSucceed = "validation.message.testConnectionSucceed";
  public static final String PValidation_Message_MappingEBXColumnsNameAndPath = "validation.message.mappingEBXColumnsNameAndPath";
  public static final String PValidation_Message_MappingEBXAndXMLColumnNameAndPath = "validation.message.mappingEBXAndXMLColumnNameAndPath";
  public static final String PValidation_Message_InvalidInformation = "validation.message.invalidInformation";

  /**
   * Transfer counterparts of the import and export transformation warnings. The first takes two
   * arguments and the others three.
   */
  public static final String PValidation_Warning_NoTransferredTransformationFunction = "validation.warning.noTransferredTransformationFunction";
  public static final String PValidation_Warning_NoTransferredBecauseNotTransformationFunctionForAggregation = "validation.warning.noTransferredBecauseNotTransformationFunctionForAggregation";
  public static final String PValidation_Warning_NoTransferredBecauseNotSupportForTransformationFunction = "validation.warning.noTransferredBecauseNotSupportForTransformationFunction";
  public static final String PValidation_Warning_NoTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction = "validation.warning.noTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction";

  /**
   * Aggregation warnings. The export variant with the Excel and CSV column suffix is a separate
   * key with the same three-argument shape.
   */
  public static final String PValidation_Warning_NoExportedBecauseNotTransformationFunctionForAggregation = "validation.warning.noExportedBecauseNotTransformationFunctionForAggregation";
  public static final String PValidation_Warning_NoExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn = "validation.warning.noExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn";
  public static final String PValidation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation = "validation.warning.noImportedBecauseNotTransformationFunctionForAggregation";


  /**
   * First factory of the class. It passes no placeholders, and its key literal equals
   * PDataexchange_Addon_Dataset_Label.
   */
  public static UserMessageRef get_Dataexchange_Addon_Dataset_Label( )
    {
        // A zero-length array means the text for this key gets no values. A new array is created
        // on each call, so no two references built here share an argument array.
        Object[] ps = new Object[0];
        // The key and base-name literals repeat PDataexchange_Addon_Dataset_Label and BASE_NAME;
        // the method reads neither field, so renaming the key or moving the bundle means editing
        // this literal too.
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataset.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * No-argument reference for the dataspace description key, the same text as
   * PDataexchange_Addon_Dataspace_Description.
   */
  public static UserMessageRef get_Dataexchange_Addon_Dataspace_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataspace.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Dataspace label counterpart of the method above; its key literal matches
   * PDataexchange_Addon_Dataspace_Label.
   */
  public static UserMessageRef get_Dataexchange_Addon_Dataspace_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "dataexchange.addon.dataspace.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Permissions block: one no-argument factory per key from
   * PDatamodel_Preference_Permissions_Actions_Label onward, in label then tooltip order.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_Actions_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.actions.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Tooltip of the actions column; no placeholders are filled.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_Actions_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.actions.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Delete-action label; its key literal repeats
   * PDatamodel_Preference_Permissions_DeleteAction_Label.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_DeleteAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.deleteAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Delete-action tooltip; no arguments.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_DeleteAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.deleteAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Modify-action label; no arguments.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_ModifyAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.modifyAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Modify-action tooltip, with the same key as
   * PDatamodel_Preference_Permissions_ModifyAction_Tooltip.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_ModifyAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.modifyAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Use-action label; no placeholders.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_UseAction_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.useAction.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Use-action tooltip; no placeholders.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_UseAction_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.useAction.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * User-profile label, keyed like PDatamodel_Preference_Permissions_UserProfile_Label.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_UserProfile_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.userProfile.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * User-profile tooltip; it ends the permissions block.
   */
  public static UserMessageRef get_Datamodel_Preference_Permissions_UserProfile_Tooltip( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "datamodel.preference.permissions.userProfile.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Report factories: each wraps one reportDataMapping result key with no arguments, starting with
   * the key held in PReportDataMapping_ReportDataMappingResult_Message_FieldMapping.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_FieldMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.fieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Text for a field with no mapping; any field name has to be shown by the caller, since nothing
   * is passed here.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_NoFieldMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.noFieldMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Text for a table with no mapping; like the field version, it takes no arguments.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_NoTableMapping( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.noTableMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Source caption of the report; no placeholders.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_Source( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.source", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Target caption of the report; the key literal equals
   * PReportDataMapping_ReportDataMappingResult_Message_Target.
   */
  public static UserMessageRef get_ReportDataMapping_ReportDataMappingResult_Message_Target( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "reportDataMapping.reportDataMappingResult.message.target", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * SQL mapping option texts start here: one no-argument factory per label/description key, from
   * label plus data type, case-insensitive.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Label of the label-plus-data-type, case-insensitive option.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithInsensitive_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithInsensitive.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Description of the label-plus-data-type, case-sensitive option.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Label of the same case-sensitive option.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelAndDataTypeWithSensitive_Label( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelAndDataTypeWithSensitive.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }


  /**
   * Description of the label-only, case-insensitive option; the last factory in the single-line
   * style.
   */
  public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Description( )
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML( Severity.INFO, "sqlMapping.mappingColumnLabelWithInsensitive.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER );
    }

    /**
     * From here messageParams takes the place of ps; index n still fills {n}, and this array is
     * empty.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithInsensitive_Label()
    {
        // Zero-length, so the label text is used without substitution.
        Object[] messageParams = new Object[0];
        // DataExchangeInfoMessages.CLASS_LOADER and the bare CLASS_LOADER used earlier read the
        // same static field; the qualified form changes nothing.
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Description of the label-only, case-sensitive option; no arguments.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the label-only, case-sensitive option; key literal equal to
     * PSqlMapping_MappingColumnLabelWithSensitive_Label.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnLabelWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnLabelWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Column-name block starts: description of name plus data type, case-insensitive.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the name-plus-data-type, case-insensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithInsensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Description of the name-plus-data-type, case-sensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the same case-sensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameAndDataTypeWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameAndDataTypeWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Description of the name-only, case-insensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithInsensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the name-only, case-insensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithInsensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithInsensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Description of the name-only, case-sensitive option.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithSensitive.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the name-only, case-sensitive option; it ends the SQL mapping block.
     */
    public static UserMessageRef get_SqlMapping_MappingColumnNameWithSensitive_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "sqlMapping.mappingColumnNameWithSensitive.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * End-of-transfer text. It takes no values, so any duration or count has to be reported
     * through another message.
     */
    public static UserMessageRef get_Transfer_Info_EndTransfer()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.endTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * The only one-argument factory in the transfer info group.
     */
    public static UserMessageRef get_Transfer_Info_ProcessingDataTransfer(Object transferName)
    {
        Object[] messageParams = new Object[1];
        // transferName becomes element 0, so it fills {0}. A null argument is stored as is,
        // because nothing here checks it.
        messageParams[0] = transferName;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.processingDataTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Start-of-transfer text; no arguments, the counterpart of get_Transfer_Info_EndTransfer.
     */
    public static UserMessageRef get_Transfer_Info_StartTransfer()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.startTransfer",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Ten positional values for transfer.info.transferInfo; their meaning comes from the bundle
     * text, since the names only give positions.
     */
    public static UserMessageRef get_Transfer_Info_TransferInfo(
        Object value0,
        Object value1,
        Object value2,
        Object value3,
        Object value4,
        Object value5,
        Object value6,
        Object value7,
        Object value8,
        Object value9)
    {
        // The array has exactly ten slots, one per parameter. Extra values would need a new
        // parameter and a larger array, kept in step with the placeholders of the bundle text.
        Object[] messageParams = new Object[10];
        // Slot order decides substitution: value3 goes to index 3 and fills {3}. Because every
        // parameter is typed Object, swapping two arguments at a call site compiles and silently
        // swaps them in the output.
        messageParams[0] = value0;
        messageParams[1] = value1;
        messageParams[2] = value2;
        messageParams[3] = value3;
        messageParams[4] = value4;
        messageParams[5] = value5;
        messageParams[6] = value6;
        messageParams[7] = value7;
        messageParams[8] = value8;
        messageParams[9] = value9;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.info.transferInfo",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular deleted outcome; no arguments.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultDeleted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultDeleted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular inserted outcome; no arguments.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultInserted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultInserted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular invalid outcome; the key literal repeats
     * PTransfer_TransferResult_Message_TransferResultInvalid.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultInvalid()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultInvalid",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Two values: the table name goes into {0} and the link name into {1}.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultTableLink(
        Object tableName,
        Object linkName)
    {
        // Two slots, filled in parameter order below.
        Object[] messageParams = new Object[2];
        // tableName fills {0}; linkName fills {1} on the next line.
        messageParams[0] = tableName;
        messageParams[1] = linkName;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultTableLink",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Singular updated outcome; no arguments.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultUpdated()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultUpdated",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Plural deleted outcome; same shape as the singular factory, with only the key changed.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsDeleted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsDeleted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Plural inserted outcome; no arguments.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsInserted()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsInserted",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Plural invalid outcome; no arguments.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsInvalid()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsInvalid",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Plural updated outcome; it ends the outcome messages.
     */
    public static UserMessageRef get_Transfer_TransferResult_Message_TransferResultsUpdated()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.message.transferResultsUpdated",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Four positional values, first to fourth, fill {0} to {3}. The severity is INFO although the
     * key has a warning segment, because severity comes from the constructor call below, not from
     * the key.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        // Four slots, one per parameter, in declaration order.
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBecauseCurrentAdditionalFieldMappingHasValidationError",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Same four-argument shape as the additional-field warning above, for the main field-mapping
     * key.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBecauseCurrentFieldMappingHasValidationError(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        // first to fourth become indices 0 to 3.
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBecauseCurrentFieldMappingHasValidationError",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Terminal-node warning for the case without a Java bean class; four positional values.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        // Same four-slot layout as the other terminal-node warning.
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseJavaBeanClass",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Terminal-node warning for the case with different Java bean classes; four positional values.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass(
        Object first,
        Object second,
        Object third,
        Object fourth)
    {
        // first to fourth fill {0} to {3}.
        Object[] messageParams = new Object[4];
        messageParams[0] = first;
        messageParams[1] = second;
        messageParams[2] = third;
        messageParams[3] = fourth;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBetweenTwoTerminalNodesWhenNotUseSameJavaBeanClass",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Bidirectional warning for split or aggregation, with two values, first in {0} and second in
     * {1}.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingForSplitOrAggregation(
        Object first,
        Object second)
    {
        // Two slots only; a placeholder above {1} in the bundle text would get no value from this
        // method.
        Object[] messageParams = new Object[2];
        messageParams[0] = first;
        messageParams[1] = second;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBidirectionUsingForSplitOrAggregation",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Two-value bidirectional warning for an unsupported transformation; same layout as the method
     * above.
     */
    public static UserMessageRef get_Transfer_TransferResult_Warning_NotSupportTransferBidirectionUsingUnsupportBidirectionTransformation(
        Object first,
        Object second)
    {
        // first to index 0, second to index 1.
        Object[] messageParams = new Object[2];
        messageParams[0] = first;
        messageParams[1] = second;
        return new UserMessageRefXML(
            Severity.INFO,
            "transfer.transferResult.warning.notSupportTransferBidirectionUsingUnsupportBidirectionTransformation",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Transformation help texts start here: no-argument factories for the decimal aggregate's
     * description, input, label, output and parameters keys.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Input description of the decimal aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Display label of the decimal aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Output description of the decimal aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Shared parameters description of the decimal aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfDecimalNumbers_Parameters_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfDecimalNumbers.parameters.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Integer aggregate: description key; like the decimal group but with no parameters factory.
     */
    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Input description of the integer aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the integer aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Output description of the integer aggregate.
     */
    public static UserMessageRef get_Transformation_AggregateOfIntegerNumbers_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.aggregateOfIntegerNumbers.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Automatic split: description key; no arguments.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Input description of the automatic split.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the automatic split.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Output description of the automatic split.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Separator parameter text of the automatic split; the key literal equals
     * PTransformation_AutomaticSplitString_Parameters_Separator_Description.
     */
    public static UserMessageRef get_Transformation_AutomaticSplitString_Parameters_Separator_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.automaticSplitString.parameters.separator.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Concatenation: description key; no arguments.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Input description of the concatenation.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the concatenation.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Output description of the concatenation.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Output_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.output.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Parameters description of the concatenation.
     */
    public static UserMessageRef get_Transformation_ConcatenateStrings_Parameters_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.concatenateStrings.parameters.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Constant-value transformation: description key. Its output and value-parameter factories
     * appear near the end of the class.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Input description of the constant-value transformation.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Input_Description()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.input.description",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }

    /**
     * Label of the constant-value transformation.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Label()
    {
        Object[] messageParams = new Object[0];
        return new UserMessageRefXML(
            Severity.INFO,
            "transformation.constantValue.label",
            "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
            messageParams,
            DataExchangeInfoMessages.CLASS_LOADER);
    }
	
	/**
	 * Administration and button factories in compact style. `final Object[] ps = {}` is an empty
	 * array initializer and gives the same zero-length array as new Object[0].
	 */
	public static UserMessageRef get_Ui_Administrationitems_ObjectClassTooltip()
	{
	    // Empty, so the object-class tooltip gets no values.
	    final Object[] ps = {};
	    // The key literal must stay equal to PUi_Administrationitems_ObjectClassTooltip, since
	    // this method does not read the constant.
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.objectClassTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Select-option text; no arguments.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SelectOption()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.selectOption",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Combined semantic-and-data-model label; no arguments.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Deletion tooltip for the combined model.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModelDeletionTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModelDeletionTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Generation tooltip for the combined model.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModelGenerationTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModelGenerationTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Semantic model label.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticModel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Deletion tooltip for the semantic model.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticModelDeletionTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModelDeletionTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Generation tooltip for the semantic model.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SemanticModelGenerationTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModelGenerationTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Administration table label.
	 */
	public static UserMessageRef get_Ui_Administrationitems_Table()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.table",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Administration table tooltip.
	 */
	public static UserMessageRef get_Ui_Administrationitems_TableTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.tableTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Deletion title.
	 */
	public static UserMessageRef get_Ui_Administrationitems_Title_Deletion()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.title.deletion",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Generation title; the deletion title factory above has the same shape.
	 */
	public static UserMessageRef get_Ui_Administrationitems_Title_Generation()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.title.generation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Button captions start here, one no-argument factory per ui.button key.
	 */
	public static UserMessageRef get_Ui_Button_Cancel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.cancel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Choose-table caption; its tooltip factory is get_Ui_Button_Tooltip_ChooseTable.
	 */
	public static UserMessageRef get_Ui_Button_ChooseTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.chooseTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Close caption.
	 */
	public static UserMessageRef get_Ui_Button_Close()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.close",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Delete caption.
	 */
	public static UserMessageRef get_Ui_Button_Delete()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.delete",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Export caption.
	 */
	public static UserMessageRef get_Ui_Button_Export()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.export",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Caption for exporting another file.
	 */
	public static UserMessageRef get_Ui_Button_ExportAnotherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.exportAnotherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Caption for exporting another table; there is no tooltip factory with the same last segment.
	 */
	public static UserMessageRef get_Ui_Button_ExportAnotherTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.exportAnotherTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Generate caption.
	 */
	public static UserMessageRef get_Ui_Button_Generate()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.generate",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Import caption.
	 */
	public static UserMessageRef get_Ui_Button_Import()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.import",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Caption for importing an external database.
	 */
	public static UserMessageRef get_Ui_Button_ImportAnExternalDataBase()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.importAnExternalDataBase",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Caption for importing another file; the key segment is spelled importAnOtherFile.
	 */
	public static UserMessageRef get_Ui_Button_ImportAnOtherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.importAnOtherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Mapping caption.
	 */
	public static UserMessageRef get_Ui_Button_Mapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.mapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Purge caption.
	 */
	public static UserMessageRef get_Ui_Button_Purge()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.purge",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Report caption; its tooltip is keyed reportDataMapping, not report.
	 */
	public static UserMessageRef get_Ui_Button_Report()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.report",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Stop caption.
	 */
	public static UserMessageRef get_Ui_Button_Stop()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.stop",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltips start here, under ui.button.tooltip.<name>; the name matches the caption key where
	 * a caption exists.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Cancel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.cancel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for choose table.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ChooseTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.chooseTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for the table-path choice; there is no matching caption factory.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ChooseTablePath()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.chooseTablePath",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for close.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Close()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.close",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for delete.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Delete()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.delete",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for export.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Export()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.export",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for exporting another file.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ExportAnotherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.exportAnotherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for generate.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Generate()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.generate",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for import.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Import()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.import",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for importing another file.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ImportAnOtherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.importAnOtherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for mapping.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Mapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.mapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for performing another transfer.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_PerformAnotherTransfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.performAnotherTransfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for purge.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Purge()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.purge",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for the report-data-mapping button.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ReportDataMapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.reportDataMapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for transfer.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Transfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.transfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip for view result.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_ViewResult()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.viewResult",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Transfer caption, placed after the tooltips.
	 */
	public static UserMessageRef get_Ui_Button_Transfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.transfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * View-result caption.
	 */
	public static UserMessageRef get_Ui_Button_ViewResult()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.viewResult",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * All-selection label; no arguments.
	 */
	public static UserMessageRef get_Ui_Label_AllSelection()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.allSelection",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Automapping documentation label.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_EbxDocumentation()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.ebxDocumentation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Label for fields that already have a mapping.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_ExistedMappingFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.existedMappingFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Label for tables that already have a mapping.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_ExistedMappingTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.existedMappingTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Mapping-direction label with two values: param1 fills {0} and param2 fills {1}.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_MappingDirection(Object param1,Object param2)
	{
	    // The array initializer keeps argument order, so it is equivalent to setting index 0 then
	    // index 1.
	    final Object[] ps = {param1,param2};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.mappingDirection",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Matched-fields label.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_MatchedFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.matchedFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Matched-tables label.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_MatchedTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.matchedTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Unmatched-fields label.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_UnmatchedFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.unmatchedFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Unmatched-tables label.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_UnmatchedTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.unmatchedTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Deletion-complete text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Deletion(Object param1)
	{
	    // A one-element array; a null param1 is kept as a null element.
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.deletion",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Generation-complete text with one value; the key segment is spelled gereration.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Gereration(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.gereration",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Purgation-complete text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Purgation(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.purgation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Validation-complete text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Validation(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.validation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Export confirmation label; no arguments.
	 */
	public static UserMessageRef get_Ui_Label_ConfirmExport()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.confirmExport",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Default date-time format label; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_DefaultDateTimeFormat(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.defaultDateTimeFormat",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Default application choice label; no arguments.
	 */
	public static UserMessageRef get_Ui_Label_DefaultSelectionApplication()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.defaultSelectionApplication",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}

    /**
     * <i>ui.label.done</i>.
     * 
     * @param parameter0 The parameter {0}.
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Done(final Object parameter0) {
        // One slot: parameter0 fills {0} of the done label.
        Object[] arguments = new Object[1];
        arguments[0] = parameter0 ;
        return new UserMessageRefXML(Severity.INFO, "ui.label.done", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.defaultXML</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_DefaultXML() {
        // The Javadoc-style factories start here; each builds its argument array with new
        // Object[n] and fills it by index.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.defaultXML", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.defaultXMLToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_DefaultXMLToolTip() {
        // Empty argument array for the default XML tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.defaultXMLToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.exportView</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ExportView() {
        // Empty argument array for the export-view label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.exportView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.exportViewTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ExportViewTooltip() {
        // Empty argument array for the export-view tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.exportViewTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.choice.false</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_Choice_False() {
        // Empty argument array for the "false" export choice; the "true" choice below is built the
        // same way.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.choice.false", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.choice.true</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_Choice_True() {
        // Empty argument array for the "true" export choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.choice.true", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.computedValues</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_ComputedValues() {
        // Empty argument array for the computed-values option.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.computedValues", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.computedValuesTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_ComputedValuesTooltip() {
        // Empty argument array for the computed-values tooltip; the transfer dialog has its own
        // computed-values tooltip key.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.computedValuesTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.isIndented</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_IsIndented() {
        // Empty argument array for the indentation option.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.isIndented", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.isIndentedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_IsIndentedTooltip() {
        // Empty argument array for the indentation tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.isIndentedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.omitXMLComment</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_OmitXMLComment() {
        // Empty argument array for the omit-XML-comment option.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.omitXMLComment", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.omitXMLCommentTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_OmitXMLCommentTooltip() {
        // Empty argument array for the omit-XML-comment tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.omitXMLCommentTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.description</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Description() {
        // Empty argument array for the permission service description.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.label</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Label() {
        // Empty argument array for the permission service label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.result</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Result() {
        // Empty argument array for the permission service result.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.result", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.default</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Default() {
        // Default state of the tri-state service permission.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.default", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.disabled</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Disabled() {
        // Disabled state of the service permission.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.disabled", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.enabled</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Enabled() {
        // Enabled state of the service permission.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.enabled", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.advancedServices</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_AdvancedServices() {
        // Advanced-services tab name.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.tab.advancedServices", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.commonServices</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_CommonServices() {
        // Common-services tab name.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.tab.commonServices", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.tables</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_Tables() {
        // Tables tab name.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.tab.tables", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.progressBarLabel</i>.
     * 
     * @param parameter0 The parameter {0}.
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ProgressBarLabel(final Object parameter0) {
        // One slot: parameter0 fills {0} of the progress bar label.
        Object[] arguments = new Object[1];
        arguments[0] = parameter0 ;
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.progressBarLabel", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referencedDataExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferencedDataExported() {
        // Empty argument array for the referenced-data label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referencedDataExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referencedDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferencedDataExportedTooltip() {
        // Empty argument array for the referenced-data tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referencedDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referredDataToRecordExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferredDataToRecordExported() {
        // Empty argument array for the referred-data-to-record label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referredDataToRecordExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referredDataToRecordExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferredDataToRecordExportedTooltip() {
        // Empty argument array for its tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referredDataToRecordExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedCSVDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedCSVDataExportedTooltip() {
        // CSV tooltip for related data; the Excel tooltip is a separate key below.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedCSVDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedDataExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedDataExported() {
        // Empty argument array for the related-data label shared by CSV and Excel.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedDataExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedExcelDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedExcelDataExportedTooltip() {
        // Excel tooltip for related data.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedExcelDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTableToExport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTableToExport() {
        // Empty argument array for the table-to-export prompt.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTableToExport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTableToExportTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTableToExportTooltip() {
        // Empty argument array for its tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTableToExportTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTargetApplication</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTargetApplication() {
        // Empty argument array for the target-application prompt.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTargetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetApplication</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetApplication() {
        // Empty argument array for the target-application label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetApplicationToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetApplicationToolTip() {
        // Empty argument array for its tooltip; the key spells ToolTip with a capital T, as do the
        // constant and the method name.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetApplicationToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetVersion</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetVersion() {
        // Empty argument array for the target-version label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.title.download</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Title_Download() {
        // Empty argument array for the download title.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.title.download", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.versionSelection</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_VersionSelection() {
        // Empty argument array for the version-selection label.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.versionSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.versionSelectionToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_VersionSelectionToolTip() {
        // Empty argument array for its tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.versionSelectionToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.generation.chooseXMLPath</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Generation_ChooseXMLPath() {
        // Empty argument array for the XML path label of the generation screen.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.generation.chooseXMLPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.generation.chooseXMLPathTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Generation_ChooseXMLPathTooltip() {
        // Empty argument array for its tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.generation.chooseXMLPathTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport() {
        // Import-screen variant of the empty-or-null primary-key tooltip.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipTransfer() {
        // Transfer-screen variant of the same tooltip; the caller picks the variant that fits its
        // screen.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeys</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeys() {
        // Label of the primary-key check option.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeys", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport() {
        // Parent label of the configuration scope.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.all</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_All() {
        // "All" scope choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.all", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.all.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_All_Tooltip() {
        // Tooltip of the "all" choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.all.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.csvPreference</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference() {
        // CSV preference scope choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.csvPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.csvPreference.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference_Tooltip() {
        // Tooltip of the CSV preference choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.csvPreference.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.dataTransferConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration() {
        // Data transfer configuration scope choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.dataTransferConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.dataTransferConfiguration.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration_Tooltip() {
        // Tooltip of the data transfer choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.dataTransferConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.error</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Error() {
        // Scope error text. Its severity is INFO like every other factory here.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.excelPreference</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference() {
        // Excel preference scope choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.excelPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.excelPreference.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference_Tooltip() {
        // Tooltip of the Excel preference choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.excelPreference.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.globalConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration() {
        // Global configuration scope choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.globalConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.globalConfiguration.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration_Tooltip() {
        // Tooltip of the global configuration choice.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.globalConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.sqlConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration() {
        // SQL configuration scope choice; the Javadoc-style block ends here.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.sqlConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

	/**
	 * A third layout starts here: the empty parameter list spans two lines, and it makes no
	 * difference to the call.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration_Tooltip(
	) {
		// `new Object[] { }` with nothing between the braces gives a zero-length array, the same
		// as new Object[0].
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.sqlConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Parent tooltip of the configuration scope.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Warning to back up configuration before import; built with INFO severity.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Warning_BackupExistingConfigurationBeforeImporting(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.warning.backupExistingConfigurationBeforeImporting", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Warning that only specific configuration is imported.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Warning_OnlyImportSpecificConfiguration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.warning.onlyImportSpecificConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * XML configuration scope choice.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.xmlConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Tooltip of the XML configuration choice.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.xmlConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * File-name label.
	 */
	public static UserMessageRef get_Ui_Label_Import_FileName(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileName", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Label shown when a file name is required.
	 */
	public static UserMessageRef get_Ui_Label_Import_FileNameMandatory(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileNameMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * File-name tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_FileNameTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileNameTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Force-import option.
	 */
	public static UserMessageRef get_Ui_Label_Import_ForceImport(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.forceImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Force-import tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_ForceImportTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.forceImportTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Option to ignore empty or null values.
	 */
	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Import-screen tooltip of that option.
	 */
	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipImport(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue.tooltipImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Transfer-screen tooltip of the same option.
	 */
	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipTransfer(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue.tooltipTransfer", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Import-mode label.
	 */
	public static UserMessageRef get_Ui_Label_Import_ImportMode(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.importMode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Java mapping class label.
	 */
	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Java mapping class error text, built with INFO severity.
	 */
	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_Error(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Java mapping class tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Undefined-option entry of the Java class choice; the key segment is spelled undifineOption.
	 */
	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_UndifineOption(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.undifineOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Waiting text while SQL columns are mapped.
	 */
	public static UserMessageRef get_Ui_Label_Import_MappingSQLColumn_DefaultWaitingMessage(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingSQLColumn.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Preference owner label.
	 */
	public static UserMessageRef get_Ui_Label_Import_PreferenceOwner(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.preferenceOwner", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Preference owner tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_PreferenceOwner_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.preferenceOwner.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL data source label.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlDataSource(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL data source error text.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_Error(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL data source tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Undefined-option entry of the data source choice, spelled undifineOption as above.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_UndifineOption(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.undifineOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL predicate label.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlPredicate(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlPredicate", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL predicate tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlPredicate_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlPredicate.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL table-or-view label.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL table-or-view error text.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_Error(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL table-or-view tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Undefined-option entry of the table-or-view choice; here the key is spelled undefinedOption.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_UndefinedOption(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.undefinedOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Header option label.
	 */
	public static UserMessageRef get_Ui_Label_IncludeDEXHeader(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.includeDEXHeader", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Header option tooltip.
	 */
	public static UserMessageRef get_Ui_Label_IncludeDEXHeaderTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.includeDEXHeaderTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Invalid-records label; the report section has a separate invalidRecords key.
	 */
	public static UserMessageRef get_Ui_Label_InvalidRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.invalidRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Replace-all-content mode label.
	 */
	public static UserMessageRef get_Ui_Label_Mode_ReplaceAllContent(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.replaceAllContent", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Replace-all-content mode tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Mode_ReplaceAllContentTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.replaceAllContentTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Update-or-insert mode label.
	 */
	public static UserMessageRef get_Ui_Label_Mode_UpdateOrInsert(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.updateOrInsert", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Update-or-insert mode tooltip.
	 */
	public static UserMessageRef get_Ui_Label_Mode_UpdateOrInsertTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.updateOrInsertTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Label for no data mapping.
	 */
	public static UserMessageRef get_Ui_Label_NoDataMapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.noDataMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Label for no records processed.
	 */
	public static UserMessageRef get_Ui_Label_NoRecordProcessed(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.noRecordProcessed", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Path label with one value: path fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_PathOfApplication_Path(
		Object path
	) {
		// The trailing comma after path is legal in a Java array initializer and adds no element,
		// so ps holds exactly one entry.
		final Object[] ps = new Object[] {
			path,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.pathOfApplication.path", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * SQL data-source path label; sqlDataSource fills {0}.
	 */
	public static UserMessageRef get_Ui_Label_PathOfApplication_SqlDataSource(
		Object sqlDataSource
	) {
		// One element despite the trailing comma, as above.
		final Object[] ps = new Object[] {
			sqlDataSource,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.pathOfApplication.sqlDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Processing label with two values: the first parameter fills {0} and replaceAllContent fills
	 * {1}.
	 */
	public static UserMessageRef get_Ui_Label_Processing(
		Object _import_,
		Object replaceAllContent
	) {
		// Two elements in declaration order; the trailing comma adds nothing.
		final Object[] ps = new Object[] {
			_import_,
			replaceAllContent,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.processing", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Reference-field widget label; no arguments.
	 */
	public static UserMessageRef get_Ui_Label_ReferenceFieldWidget(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.referenceFieldWidget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Report section labels start here, one no-argument factory each, beginning with automapping.
	 */
	public static UserMessageRef get_Ui_Label_Report_Automapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.automapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Created-records column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_CreatedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.createdRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Deleted-records column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_DeletedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Deletion report heading.
	 */
	public static UserMessageRef get_Ui_Label_Report_Deletion(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Heading of the data-mapping deletion report.
	 */
	public static UserMessageRef get_Ui_Label_Report_DeletionDataMapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletionDataMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Generation report heading.
	 */
	public static UserMessageRef get_Ui_Label_Report_Generation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.generation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Invalid-records column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_InvalidRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.invalidRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Migration report heading.
	 */
	public static UserMessageRef get_Ui_Label_Report_Migration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.migration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Purgation report heading.
	 */
	public static UserMessageRef get_Ui_Label_Report_Purgation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.purgation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Tables column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_Tables(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.tables", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Unchanged-records column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_UnchangedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.unchangedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Updated-records column of the report.
	 */
	public static UserMessageRef get_Ui_Label_Report_UpdatedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.updatedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Validation report heading; it ends the report labels.
	 */
	public static UserMessageRef get_Ui_Label_Report_Validation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.validation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

    /**
     * A fourth layout: empty parentheses split over lines and a blank line before the body; the
     * behaviour is the same as the other no-argument factories.
     */
    public static UserMessageRef get_Ui_Label_ReportDataMapping_SelectSourceApplication(
        )

    {
        // Empty initializer, so the source-application prompt takes no values.
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.reportDataMapping.selectSourceApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target-application prompt of the report-data-mapping screen.
     */
    public static UserMessageRef get_Ui_Label_ReportDataMapping_SelectTargetApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.reportDataMapping.selectTargetApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Generic source-application label.
     */
    public static UserMessageRef get_Ui_Label_SourceApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.sourceApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Generic target-application label.
     */
    public static UserMessageRef get_Ui_Label_TargetApplication(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.targetApplication",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Total-records label with no count; get_Ui_Label_Validatemodels_TotalRecords is the one that
     * takes a count.
     */
    public static UserMessageRef get_Ui_Label_TotalRecords(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.totalRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Transfer dialog labels start here with dataset selection.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_DatasetSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.datasetSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Dataspace selection label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_DataspaceSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.dataspaceSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Force-transfer option label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_ForceTransfer(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.forceTransfer",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Label for transfer into another data model.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_InOtherDataModel(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inOtherDataModel",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Tooltip for transfer into another data model.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_InOtherDataModelTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inOtherDataModelTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Label for transfer within the same data model.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_InSameDataModel(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inSameDataModel",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Tooltip for the same-data-model choice.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_InSameDataModelTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.inSameDataModelTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Label of the target table list.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_ListTargetTable(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.listTargetTable",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Transfer-specific computed-values tooltip, separate from the export one.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_Options_ComputedValuesTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.options.computedValuesTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Stop-and-rollback-on-error option label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_StopAndRollbackOnError(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.stopAndRollbackOnError",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Tooltip of that option.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_StopAndRollbackOnErrorTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.stopAndRollbackOnErrorTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Table selection label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TableSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.tableSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Table selection tooltip.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TableSelectionTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.tableSelectionTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target dataset label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataset(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataset",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target dataset tooltip.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TargetDatasetTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDatasetTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target dataspace label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataspace(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataspace",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target dataspace tooltip.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TargetDataspaceTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetDataspaceTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target tables selection label.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TargetTablesSelection(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.targetTablesSelection",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Transfer mode label; it ends the transfer dialog block.
     */
    public static UserMessageRef get_Ui_Label_Transferdata_TransferMode(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transferdata.transferMode",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Transformation editor labels start here: undefined aggregation entry.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Aggregation_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.aggregation.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Undefined bidirectional entry.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Bidirectional_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.bidirectional.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Direct transformation label.
     */
    public static UserMessageRef get_Ui_Label_Transformation_DirectTransformation(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.directTransformation",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Aggregation function kind.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Function_Aggregation(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.aggregation",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Direct function kind.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Function_Direct(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.direct",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Split function kind.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Function_Split(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.function.split",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Input description column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Input is-list column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_IsList(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.isList",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Input name column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Input type column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Undefined input entry.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Input_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.input.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-export description text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoExport_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noExport.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-export name text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoExport_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noExport.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-import description text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoImport_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noImport.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-import name text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoImport_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noImport.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-transfer description text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoTransfer_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noTransfer.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * No-transfer name text.
     */
    public static UserMessageRef get_Ui_Label_Transformation_NoTransfer_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.noTransfer.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Output description column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Output_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Output is-list column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Output_IsList(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.isList",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Output type column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Output_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Undefined output entry.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Output_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.output.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Parameter description column; the declaration order here differs from the constants, which
     * list name first.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Description(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.description",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Parameter name column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Name(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.name",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Parameter type column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Type(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.type",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Undefined parameter entry.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Undefined(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.undefined",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Parameter value column.
     */
    public static UserMessageRef get_Ui_Label_Transformation_Parameter_Value(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.parameter.value",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Source field value label.
     */
    public static UserMessageRef get_Ui_Label_Transformation_SourceFieldValue(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.sourceFieldValue",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Target field value label; it ends the transformation editor block.
     */
    public static UserMessageRef get_Ui_Label_Transformation_TargetFieldValue(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.transformation.targetFieldValue",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Model validation labels with one value each; invalidFields fills {0}.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_Field(
        Object invalidFields)

    {
        // A single-element array; the value is passed as given, so its text form in the output
        // depends on the message formatting downstream.
        Object[] ps=new Object[]{
            invalidFields
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.field",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * invalidObjectClass fills {0}.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_ObjectClass(
        Object invalidObjectClass)

    {
        Object[] ps=new Object[]{
            invalidObjectClass
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.objectClass",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * invalidProperty fills {0}.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_Property(
        Object invalidProperty)

    {
        Object[] ps=new Object[]{
            invalidProperty
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.property",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * invalidTables fills {0}.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_Table(
        Object invalidTables)

    {
        Object[] ps=new Object[]{
            invalidTables
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.table",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * invalidRecords fills {0} of the total-invalid label.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalInvalidRecords(
        Object invalidRecords)

    {
        Object[] ps=new Object[]{
            invalidRecords
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalInvalidRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * Tooltip of the total-invalid label; no arguments.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalInvalidRecordsTooltip(
        )

    {
        Object[] ps=new Object[]{
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalInvalidRecordsTooltip",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }

    /**
     * totalRecords fills {0}.
     */
    public static UserMessageRef get_Ui_Label_Validatemodels_TotalRecords(
        Object totalRecords)

    {
        Object[] ps=new Object[]{
            totalRecords
            };
        return new UserMessageRefXML(Severity.INFO,
                "ui.label.validatemodels.totalRecords",
                "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",
                ps,
                CLASS_LOADER);
    }
    
	/**
	 * The extra inner braces open a plain block that encloses the body; they change neither the
	 * result nor any scope outside the method.
	 */
	public static UserMessageRef get_Ui_Label_Validatemodels_TotalRecordsTooltip() {
		{
			// Zero-length array for the total-records tooltip.
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.label.validatemodels.totalRecordsTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Waiting text for the administration items.
	 */
	public static UserMessageRef get_Ui_Message_AdministrationItems_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.administrationItems.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Waiting text for automapping.
	 */
	public static UserMessageRef get_Ui_Message_AutoMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.autoMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Waiting text for cleaning all configuration.
	 */
	public static UserMessageRef get_Ui_Message_CleanAllConfiguration_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.cleanAllConfiguration.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Waiting text for cleaning unused paths.
	 */
	public static UserMessageRef get_Ui_Message_CleanUnusedPaths_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.cleanUnusedPaths.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Waiting text for data-mapping deletion.
	 */
	public static UserMessageRef get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.deletionDataMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Default XML export waiting text.
	 */
	public static UserMessageRef get_Ui_Message_Export_DefaultXMLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.defaultXMLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Export failure text, with no argument for the cause and with INFO severity.
	 */
	public static UserMessageRef get_Ui_Message_Export_FailToExportData() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.failToExportData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * SQL export waiting text; no arguments, unlike the SQL import waiting text, which takes one.
	 */
	public static UserMessageRef get_Ui_Message_Export_SqlWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.export.sqlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Excel generation error for a missing header.
	 */
	public static UserMessageRef get_Ui_Message_GenerationExcel_ErrorNoHeaderMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.generationExcel.errorNoHeaderMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Model generation waiting text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Message_GenerationModel_DefaultWaitingMessage(Object param1) {
		{
			// One-element initializer holding param1.
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.generationModel.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Default SQL import waiting text; no arguments.
	 */
	public static UserMessageRef get_Ui_Message_Import_DefaultSQLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.defaultSQLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Default XML import waiting text; no arguments.
	 */
	public static UserMessageRef get_Ui_Message_Import_DefaultXMLWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.defaultXMLWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Failure text for importing data into a table.
	 */
	public static UserMessageRef get_Ui_Message_Import_FailToImportDataToTable() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.failToImportDataToTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Failure text for transferring data into a table, stored under the import prefix.
	 */
	public static UserMessageRef get_Ui_Message_Import_FailToTransferDataToTable() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.failToTransferDataToTable", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * SQL import waiting text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Message_Import_SqlWaitingMessage(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.sqlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * XML import waiting text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Message_Import_XmlWaitingMessage(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.import.xmlWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Migration waiting text.
	 */
	public static UserMessageRef get_Ui_Message_Migration_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.migration.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Multiple-errors text with one value for {0}. The severity is still INFO, because it comes
	 * from the constructor call, not from the key.
	 */
	public static UserMessageRef get_Ui_Message_MultiError(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.multiError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Multiple-warnings text with one value for {0}.
	 */
	public static UserMessageRef get_Ui_Message_MultiWarning(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.multiWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Option prompt for purging; the key segment is spelled puration.
	 */
	public static UserMessageRef get_Ui_Message_Puration_OptionSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.puration.optionSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Waiting text for refreshing hierarchical views.
	 */
	public static UserMessageRef get_Ui_Message_RefreshHierarchicalViews_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.refreshHierarchicalViews.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Waiting text for the data-mapping report.
	 */
	public static UserMessageRef get_Ui_Message_ReportDataMapping_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.reportDataMapping.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Single-error text; no count, unlike the multi form.
	 */
	public static UserMessageRef get_Ui_Message_SingleError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.singleError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Single-warning text; no count.
	 */
	public static UserMessageRef get_Ui_Message_SingleWarning() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.singleWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to choose an application interface before submitting.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectApplicationInterface() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectApplicationInterface", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to choose an application type.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectApplicationType() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectApplicationType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to enter a list separator when "other" is chosen.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectListSeparatorWithOtherValue() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectListSeparatorWithOtherValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to choose a path type.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectPathType() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectPathType", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to enter a separator when "other" is chosen.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectSeparatorWithOtherValue() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectSeparatorWithOtherValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Prompt to choose a table path.
	 */
	public static UserMessageRef get_Ui_Message_SubmitAfterSelectTablePath() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.submitAfterSelectTablePath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Default transfer waiting text.
	 */
	public static UserMessageRef get_Ui_Message_TransferData_DefaultWaitingMessage() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Transfer failure text; param1 fills {0}.
	 */
	public static UserMessageRef get_Ui_Message_TransferData_FailToTransferDataToApplication(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.failToTransferDataToApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}
	
	/**
	 * Transfer waiting text with three values: param1, param2 and param3 fill {0}, {1} and {2} in
	 * that order.
	 */
	public static UserMessageRef get_Ui_Message_TransferData_WaitingMessage(Object param1, Object param2, Object param3) {
		{
			// Initializer order is substitution order; swapping arguments at a call site swaps
			// them in the text.
			Object[] ps = { param1, param2, param3 }; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.transferData.waitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Upload prompt.
	 */
	public static UserMessageRef get_Ui_Message_UploadFile() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.message.uploadFile", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Simulation business-error text, built with INFO severity.
	 */
	public static UserMessageRef get_Ui_Simulation_BusinessError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.BusinessError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Simulation technical-error text.
	 */
	public static UserMessageRef get_Ui_Simulation_TechnicalError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.TechnicalError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Simulation validation-error text.
	 */
	public static UserMessageRef get_Ui_Simulation_ValidationError() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationError", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Simulation validation-info text.
	 */
	public static UserMessageRef get_Ui_Simulation_ValidationInfo() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationInfo", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Simulation validation-warning text.
	 */
	public static UserMessageRef get_Ui_Simulation_ValidationWarning() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.simulation.ValidationWarning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Title for adding a new version.
	 */
	public static UserMessageRef get_Ui_Title_AddNewVersion() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.addNewVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Title of the clean-all-configuration report.
	 */
	public static UserMessageRef get_Ui_Title_CleanAllConfigurationReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.cleanAllConfigurationReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Title of the clean-unused-paths report.
	 */
	public static UserMessageRef get_Ui_Title_CleanUnusedPathsReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.cleanUnusedPathsReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Configuration title.
	 */
	public static UserMessageRef get_Ui_Title_Configuration() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.configuration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Configuration tooltip.
	 */
	public static UserMessageRef get_Ui_Title_ConfigurationTooltip() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.configurationTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Export result title.
	 */
	public static UserMessageRef get_Ui_Title_ExportResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.exportResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * CSV generation title.
	 */
	public static UserMessageRef get_Ui_Title_GenerateCSVApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateCSVApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Spreadsheet generation title; the key segment is spelled generateSpreadSeetApplication.
	 */
	public static UserMessageRef get_Ui_Title_GenerateSpreadSeetApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateSpreadSeetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * XML generation title.
	 */
	public static UserMessageRef get_Ui_Title_GenerateXMLApplication() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.generateXMLApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Import result title.
	 */
	public static UserMessageRef get_Ui_Title_ImportResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.importResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Column mapping title.
	 */
	public static UserMessageRef get_Ui_Title_MappingColumn() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.mappingColumn", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Title of the refresh-hierarchical-views report.
	 */
	public static UserMessageRef get_Ui_Title_RefreshHierarchicalViewsReport() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.refreshHierarchicalViewsReport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Table path selection title.
	 */
	public static UserMessageRef get_Ui_Title_TablePathSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.tablePathSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Table selection title.
	 */
	public static UserMessageRef get_Ui_Title_TableSelection() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.tableSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Transfer data title.
	 */
	public static UserMessageRef get_Ui_Title_TransferData() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.transferData", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Transfer result title.
	 */
	public static UserMessageRef get_Ui_Title_TransferResult() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "ui.title.transferResult", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Invalid-information text; param1 fills {0}.
	 */
	public static UserMessageRef get_Validation_Message_InvalidInformation(Object param1) {
		{
			Object[] ps = { param1 }; 
			return new UserMessageRefXML(Severity.INFO, "validation.message.invalidInformation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

	/**
	 * Mapping text for EBX and XML column names and paths; no arguments.
	 */
	public static UserMessageRef get_Validation_Message_MappingEBXAndXMLColumnNameAndPath() {
		{
			Object[] ps = new Object[] {}; 
			return new UserMessageRefXML(Severity.INFO, "validation.message.mappingEBXAndXMLColumnNameAndPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);		
		}
	}

    /**
     * A fifth layout: the array is named para and each body fits on two lines.
     */
    public static UserMessageRef get_Validation_Message_MappingEBXColumnsNameAndPath()
    {
        // Empty initializer, so the column name and path text takes no values.
        Object[] para = { };
        return new UserMessageRefXML(Severity.INFO,"validation.message.mappingEBXColumnsNameAndPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Failed connection test text.
     */
    public static UserMessageRef get_Validation_Message_TestConnectionFailed()
    {
        Object[] para = { };
        return new UserMessageRefXML(Severity.INFO,"validation.message.testConnectionFailed","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Successful connection test text; like the failure text, it takes no arguments.
     */
    public static UserMessageRef get_Validation_Message_TestConnectionSucceed()
    {
        Object[] para = { };
        return new UserMessageRefXML(Severity.INFO,"validation.message.testConnectionSucceed","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Invalid path in imported XML; p1 fills {0}.
     */
    public static UserMessageRef get_Validation_Warning_InvalidPathInImportedXML(Object p1)
    {
        Object[] para = { p1 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidPathInImportedXML","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Invalid source field path; p1 and p2 fill {0} and {1}.
     */
    public static UserMessageRef get_Validation_Warning_InvalidSourceFieldPath(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidSourceFieldPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Invalid target field path, with the same two-value layout.
     */
    public static UserMessageRef get_Validation_Warning_InvalidTargetFieldPath(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.invalidTargetFieldPath","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Export transformation warning with four values for {0} to {3}.
     */
    public static UserMessageRef get_Validation_Warning_NoExportTransformationFunction(Object p1, Object p2, Object p3, Object p4)
    {
        // p1 to p4 become indices 0 to 3.
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Variant of the export warning above with the same four-value layout and its own key.
     */
    public static UserMessageRef get_Validation_Warning_NoExportTransformationFunctionForAdix(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportTransformationFunctionForAdix","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Hidden source field during aggregation; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCannotFetchedForAggregatingDataForHiddenSourceField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Export blocked by an additional-field error; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCurrentAdditionalFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Export blocked by a field-mapping error; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseCurrentFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Multi-value split on export; three values for {0} to {2}.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * No mapped list-group parent on export; three values, one more than the import variant.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNoMappedListGroupParentNode(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNoMappedListGroupParentNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Complex node with multiple values on export; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForComplexNodeAndMultivalue(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForComplexNodeAndMultivalue","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Split or aggregation with a group on export; four values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForSplitAndAggregationWithGroup","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Transformation not supported on export; three values, one more than the import variant.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportForTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Split under a terminal node on export; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotSupportUnderTerminalNodeForSplit","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Aggregation without a transformation function on export; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * The same aggregation warning for Excel and CSV columns; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedBecauseNotTransformationFunctionForAggregationWithExcelAndCSVColumn","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Mixed complex multiple nodes on export; three values, one more than the import variant.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedFromMixedComplexMultipleNodes(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedFromMixedComplexMultipleNodes","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Terminal node to XML group node on export; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoExportedFromTerminalNodeToXMLGroupNode(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noExportedFromTerminalNodeToXMLGroupNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Import transformation warning; three values, one fewer than the export version.
     */
    public static UserMessageRef get_Validation_Warning_NoImportTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Import blocked by an additional-field error; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseCurrentAdditionalFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseCurrentAdditionalFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Import blocked by a field-mapping error; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseCurrentFieldMappingHasValidationError(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseCurrentFieldMappingHasValidationError","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Multi-value split on import; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * No mapped list-group parent on import; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNoMappedListGroupParentNode(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNoMappedListGroupParentNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Transformation not supported on import; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotSupportForTransformationFunction(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Split under a terminal node on import; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotSupportUnderTerminalNodeForSplit(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotSupportUnderTerminalNodeForSplit","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Aggregation without a transformation function on import; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * General setup error on import; four values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedBecauseSetupTransformationFunctionErrors(Object p1, Object p2, Object p3, Object p4)
    {
        Object[] para = { p1,p2,p3,p4 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedBecauseSetupTransformationFunctionErrors","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Mixed complex multiple nodes on import; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoImportedFromMixedComplexMultipleNodes(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noImportedFromMixedComplexMultipleNodes","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * No permission on the target field; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoPermissionTargetField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noPermissionTargetField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Missing source field where only direct mapping is supported; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldOnlySupportDirectMappingType","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Missing source field for an additional field; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForAdditionalField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForAdditionalField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Missing source field for a target field; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForTargetField(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForTargetField","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Missing source field for a terminal node; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoSourceFieldUsedForTerminalNode(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noSourceFieldUsedForTerminalNode","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Multi-value split on transfer; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseMultiValuesNotSupportForSplitTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Transformation not supported on transfer; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseNotSupportForTransformationFunction(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseNotSupportForTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Aggregation without a transformation function on transfer; three values.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredBecauseNotTransformationFunctionForAggregation(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredBecauseNotTransformationFunctionForAggregation","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Transfer transformation warning; two values.
     */
    public static UserMessageRef get_Validation_Warning_NoTransferredTransformationFunction(Object p1, Object p2)
    {
        Object[] para = { p1,p2 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.noTransferredTransformationFunction","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * Setup error for a single table on import; three values, one fewer than the general import
     * setup warning.
     */
    public static UserMessageRef get_Validation_Warning_SingleTableNoImportedBecauseSetupTransformationFunctionErrors(Object p1, Object p2, Object p3)
    {
        Object[] para = { p1,p2,p3 };
        return new UserMessageRefXML(Severity.INFO,"validation.warning.singleTableNoImportedBecauseSetupTransformationFunctionErrors","com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",para,CLASS_LOADER);
    }

    /**
     * The constant-value transformation's output text, placed here rather than beside its other
     * keys.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Output_Description() {
        // Empty initializer: no placeholders.
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.constantValue.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Value-parameter text of the constant-value transformation.
     */
    public static UserMessageRef get_Transformation_ConstantValue_Parameters_Value_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.constantValue.parameters.value.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Boolean-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertBooleanToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertBooleanToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Boolean-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertBooleanToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertBooleanToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Boolean-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertBooleanToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertBooleanToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Boolean-to-string output description.
     */
    public static UserMessageRef get_Transformation_ConvertBooleanToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertBooleanToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-time-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertDateTimeToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateTimeToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-time-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertDateTimeToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateTimeToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-time-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertDateTimeToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateTimeToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-time-to-string output description.
     */
    public static UserMessageRef get_Transformation_ConvertDateTimeToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateTimeToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-time-to-string parameters description.
     */
    public static UserMessageRef get_Transformation_ConvertDateTimeToString_Parameters_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateTimeToString.parameters.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertDateToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertDateToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertDateToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-to-string output description.
     */
    public static UserMessageRef get_Transformation_ConvertDateToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Date-to-string parameters description.
     */
    public static UserMessageRef get_Transformation_ConvertDateToString_Parameters_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDateToString.parameters.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Decimal-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertDecimalToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDecimalToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Decimal-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertDecimalToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDecimalToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Decimal-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertDecimalToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDecimalToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Decimal-to-string output description.
     */
    public static UserMessageRef get_Transformation_ConvertDecimalToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDecimalToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Decimal-to-string parameters description.
     */
    public static UserMessageRef get_Transformation_ConvertDecimalToString_Parameters_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertDecimalToString.parameters.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Integer-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertIntegerToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertIntegerToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Integer-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertIntegerToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertIntegerToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Integer-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertIntegerToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertIntegerToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Integer-to-string output description; this function has no parameters factory.
     */
    public static UserMessageRef get_Transformation_ConvertIntegerToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertIntegerToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Time-to-string description.
     */
    public static UserMessageRef get_Transformation_ConvertTimeToString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertTimeToString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Time-to-string input description.
     */
    public static UserMessageRef get_Transformation_ConvertTimeToString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertTimeToString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Time-to-string label.
     */
    public static UserMessageRef get_Transformation_ConvertTimeToString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertTimeToString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Time-to-string output description.
     */
    public static UserMessageRef get_Transformation_ConvertTimeToString_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertTimeToString.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Time-to-string parameters description.
     */
    public static UserMessageRef get_Transformation_ConvertTimeToString_Parameters_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.convertTimeToString.parameters.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Cross-reference input description.
     */
    public static UserMessageRef get_Transformation_CrossReference_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Cross-reference label.
     */
    public static UserMessageRef get_Transformation_CrossReference_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Cross-reference output description.
     */
    public static UserMessageRef get_Transformation_CrossReference_Output_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.output.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Dataset parameter text, keyed parameters.description.dataset.
     */
    public static UserMessageRef get_Transformation_CrossReference_Parameters_Description_Dataset() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.parameters.description.dataset", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Dataspace parameter text.
     */
    public static UserMessageRef get_Transformation_CrossReference_Parameters_Description_Dataspace() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.parameters.description.dataspace", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Source-field parameter text.
     */
    public static UserMessageRef get_Transformation_CrossReference_Parameters_Description_SourceField() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.parameters.description.sourceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Table parameter text.
     */
    public static UserMessageRef get_Transformation_CrossReference_Parameters_Description_Table() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.parameters.description.table", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Target-field parameter text.
     */
    public static UserMessageRef get_Transformation_CrossReference_Parameters_Description_TargetField() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.crossReference.parameters.description.targetField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Split-string description.
     */
    public static UserMessageRef get_Transformation_SplitString_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Split-string input description.
     */
    public static UserMessageRef get_Transformation_SplitString_Input_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.input.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Split-string label.
     */
    public static UserMessageRef get_Transformation_SplitString_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Split-string output text; the method name and the key are both spelled Desciption.
     */
    public static UserMessageRef get_Transformation_SplitString_Output_Desciption() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.output.desciption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Part-number parameter text of the split.
     */
    public static UserMessageRef get_Transformation_SplitString_Parameters_PartNumber_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.parameters.partNumber.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Postfix-include parameter text.
     */
    public static UserMessageRef get_Transformation_SplitString_Parameters_PostfixInclude_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.parameters.postfixInclude.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Prefix-include parameter text.
     */
    public static UserMessageRef get_Transformation_SplitString_Parameters_PrefixInclude_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.parameters.prefixInclude.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Separator parameter text of the split.
     */
    public static UserMessageRef get_Transformation_SplitString_Parameters_Separator_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.parameters.separator.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Substring-position parameter text.
     */
    public static UserMessageRef get_Transformation_SplitString_Parameters_SubstringPosition_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "transformation.splitString.parameters.substringPosition.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Data model label of the administration screen.
     */
    public static UserMessageRef get_Ui_Administrationitems_DataModel() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.dataModel", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Data model deletion tooltip.
     */
    public static UserMessageRef get_Ui_Administrationitems_DataModelDeletionTooltip() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.dataModelDeletionTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Data model generation tooltip.
     */
    public static UserMessageRef get_Ui_Administrationitems_DataModelGenerationTooltip() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.dataModelGenerationTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Current-view export choice.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_CurrentView() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.currentView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Default-view export choice.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_DefaultView() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.defaultView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Export table path label.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_ExportTablePath() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.exportTablePath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Export table path tooltip.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_ExportTablePathTooltip() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.exportTablePathTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Export view label.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_ExportView() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.exportView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Export view tooltip.
     */
    public static UserMessageRef get_Ui_Administrationitems_ExportView_ExportViewTooltip() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.exportView.exportViewTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Singular unchanged-import result.
     */
    public static UserMessageRef get_Ui_Administrationitems_Message_ImportResultUnchange() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.message.importResultUnchange", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Plural unchanged-import result; the caller picks between the two.
     */
    public static UserMessageRef get_Ui_Administrationitems_Message_ImportResultsUnchange() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.message.importResultsUnchange", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Object class label.
     */
    public static UserMessageRef get_Ui_Administrationitems_ObjectClass() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.administrationitems.objectClass", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Tooltip for transferring another dataset; the key ui.button.tooltip.transferAnotherDataset
     * exists only as the literal here.
     */
    public static UserMessageRef get_Ui_Button_Tooltip_TransferAnotherDataset() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.button.tooltip.transferAnotherDataset", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Caption for transferring another dataset; its key exists only as this literal.
     */
    public static UserMessageRef get_Ui_Button_TransferAnotherDataset() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.button.transferAnotherDataset", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * General warning text, with INFO severity like every factory; no arguments.
     */
    public static UserMessageRef get_Ui_Message_Warning() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "ui.message.warning", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Hidden source field warning: arg0 fills {0} and arg1 fills {1}.
     */
    public static UserMessageRef get_Validation_Warning_HiddenSourceField(final Object arg0, final Object arg1) {
        // Two slots, filled by index below.
        final Object[] ps = new Object[2];
        ps[0] = arg0;
        ps[1] = arg1;
        return new UserMessageRefXML(Severity.INFO, "validation.warning.hiddenSourceField", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Warning for an unmapped field path; arg0 and arg1 fill {0} and {1}, as in the method above.
     */
    public static UserMessageRef get_Validation_Warning_NoMappedFieldPath(final Object arg0, final Object arg1) {
        // Two slots; arg0 then arg1.
        final Object[] ps = new Object[2];
        ps[0] = arg0;
        ps[1] = arg1;
        return new UserMessageRefXML(Severity.INFO, "validation.warning.noMappedFieldPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
    }

}
