package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Catalog of info-severity messages for the add-on. Constants hold only key strings, and each
 * getter wraps one key in a UserMessageRefXML bound to the same resource bundle and class loader.
 * Renaming or moving this class changes neither the bundle base name nor the keys, since both are
 * literal strings.
 */
public final class DintInfoMessages {
    /**
     * Every getter passes this loader to UserMessageRefXML, so bundle lookup goes through the
     * loader that defined this class rather than whichever loader the caller runs under.
     */
    public static final ClassLoader CLASS_LOADER = DintInfoMessages.class
            .getClassLoader();

    // Message identifiers

    public static final String PDint_Service_Simulation_BusinessError = "dint.service.simulation.businessError";

    /**
     * Each value here must match the bundle key letter for letter, case included, or the lookup
     * for that key will not find its entry. These constants have no getter in this class, so
     * callers build the message reference themselves.
     */
    public static final String PDint_Service_Simulation_BusinessError_Tooltip = "dint.service.simulation.businessError.tooltip";

    public static final String PDint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr = "dint.service.simulation.customizeWidget.recordHaveErrorOr";

    public static final String PDint_Service_Simulation_CustomizeWidget_RecordHaveWarning = "dint.service.simulation.customizeWidget.recordHaveWarning";

    public static final String PDint_Service_Simulation_CustomizeWidget_StopAfter = "dint.service.simulation.customizeWidget.stopAfter";

    public static final String PDint_Service_Simulation_PleaseWait = "dint.service.simulation.pleaseWait";

    public static final String PDint_Service_Simulation_Result = "dint.service.simulation.result";

    public static final String PDint_Service_Simulation_ResultEmpty = "dint.service.simulation.resultEmpty";

    public static final String PDint_Service_Simulation_ResultEmpty_Note = "dint.service.simulation.resultEmpty.note";

    public static final String PDint_Service_Simulation_SimulationStopped = "dint.service.simulation.simulationStopped";

    /**
     * The numeric suffixes 0 to 3 are part of the key strings, so each option resolves to its own
     * bundle entry. Changing a digit points the constant at a different entry.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Option_0 = "dint.service.simulation.simulationStopped.option_0";

    public static final String PDint_Service_Simulation_SimulationStopped_Option_1 = "dint.service.simulation.simulationStopped.option_1";

    public static final String PDint_Service_Simulation_SimulationStopped_Option_2 = "dint.service.simulation.simulationStopped.option_2";

    public static final String PDint_Service_Simulation_SimulationStopped_Option_3 = "dint.service.simulation.simulationStopped.option_3";

    public static final String PDint_Service_Simulation_SimulationStopped_Tooltip = "dint.service.simulation.simulationStopped.tooltip";

    public static final String PDint_Service_Simulation_SkipValidationReport = "dint.service.simulation.skipValidationReport";

    public static final String PDint_Service_Simulation_SkipValidationReport_Tooltip = "dint.service.simulation.skipValidationReport.tooltip";

    public static final String PDint_Service_Simulation_TechnicalError = "dint.service.simulation.technicalError";

    public static final String PDint_Service_Simulation_TechnicalError_Tooltip = "dint.service.simulation.technicalError.tooltip";

    public static final String PDint_Service_Simulation_ValidateImportedRecordsOnly = "dint.service.simulation.validateImportedRecordsOnly";

    public static final String PDint_Service_Simulation_ValidationError = "dint.service.simulation.validationError";

    public static final String PDint_Service_Simulation_ValidationError_Tooltip = "dint.service.simulation.validationError.tooltip";

    public static final String PDint_Service_Simulation_ValidationInformation = "dint.service.simulation.validationInformation";

    public static final String PDint_Service_Simulation_ValidationInformation_Tooltip = "dint.service.simulation.validationInformation.tooltip";

    public static final String PDint_Service_Simulation_ValidationWarning = "dint.service.simulation.validationWarning";

    public static final String PDint_Service_Simulation_ValidationWarning_Tooltip = "dint.service.simulation.validationWarning.tooltip";

    public static final String PDint_Service_Simulation_Widget_StopAfter = "dint.service.simulation.widget.stopAfter";


    /**
     * Keys below this point switch from the simulation group to staging, transfer, user template
     * and workflow groups. Only the key text links a constant to its entry, not where it sits in
     * this class.
     */
    public static final String PDint_Service_Staging_Sqldatamodelconnection_Import_Success = "dint.service.staging.sqldatamodelconnection.import.success";

    public static final String PDint_Service_Staging_Sqldatamodelconnection_Label = "dint.service.staging.sqldatamodelconnection.label";

    public static final String PDint_Service_Staging_Usertemplate_Import_Success = "dint.service.staging.usertemplate.import.success";

    public static final String PDint_Service_Staging_Usertemplate_Label = "dint.service.staging.usertemplate.label";

    public static final String PDint_Service_Transfer_Result_NoRecordToTransfer = "dint.service.transfer.result.noRecordToTransfer";

    public static final String PDint_Service_UpdateUserTemplate_Label = "dint.service.updateUserTemplate.label";

    public static final String PDint_Service_Usertemplate_Confirm_OptionNo = "dint.service.usertemplate.confirm.optionNo";
    /**
     * The Yes and No options are separate keys, so each can be relabelled without touching the
     * other.
     */
    public static final String PDint_Service_Usertemplate_Confirm_OptionYes = "dint.service.usertemplate.confirm.optionYes";

    public static final String PDint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess = "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess";

    /**
     * This is a distinct entry from the key without the suffix, so both must exist in the bundle.
     * Choosing between them is left to callers.
     */
    public static final String PDint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess_WithoutNoOption = "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess.withoutNoOption";

    public static final String PDint_Service_Usertemplate_ConfirmWhenStructureOptionsChange = "dint.service.usertemplate.confirmWhenStructureOptionsChange";

    /**
     * This pairs with the preceding key the same way the confirmOptionChangeMessageWhenProcess
     * pair does.
     */
    public static final String PDint_Service_Usertemplate_ConfirmWhenStructureOptionsChange_WithoutNoOption = "dint.service.usertemplate.confirmWhenStructureOptionsChange.withoutNoOption";

    public static final String PDint_Service_Usertemplate_Delete_Current_Template = "dint.service.usertemplate.delete.current.template";

    public static final String PDint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChange";

    public static final String PDint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChangeToSave";

    public static final String PDint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChange";

    public static final String PDint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChangeToSave";

    public static final String PDint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChange";

    public static final String PDint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChangeToSave";

    public static final String PDint_Service_Usertemplate_SaveSuccess = "dint.service.usertemplate.saveSuccess";

    public static final String PDint_Service_Usertemplate_UpdateSuccess = "dint.service.usertemplate.updateSuccess";

    public static final String PDint_Service_Usertemplate_Validation_SourceFileStructureChanged = "dint.service.usertemplate.validation.sourceFileStructureChanged";

    public static final String PDint_Service_Widget_AddMaximum = "dint.service.widget.addMaximum";

    public static final String PDint_Service_Workflow_Dataset_Description = "dint.service.workflow.dataset.description";

    public static final String PDint_Service_Workflow_Dataset_Export_Template_Description = "dint.service.workflow.dataset.export.template.description";

    public static final String PDint_Service_Workflow_Dataset_Import_Template_Description = "dint.service.workflow.dataset.import.template.description";

    public static final String PDint_Service_Workflow_Dataset_Label = "dint.service.workflow.dataset.label";

    public static final String PDint_Service_Workflow_Dataspace_Description = "dint.service.workflow.dataspace.description";

    public static final String PDint_Service_Workflow_Dataspace_Label = "dint.service.workflow.dataspace.label";

    public static final String PDint_Service_Workflow_ExportCSV_Dataset_Label = "dint.service.workflow.exportCSV.dataset.label";

    public static final String PDint_Service_Workflow_ExportCSV_Table_Label = "dint.service.workflow.exportCSV.table.label";

    public static final String PDint_Service_Workflow_ExportExcel_Dataset_Description = "dint.service.workflow.exportExcel.dataset.description";

    public static final String PDint_Service_Workflow_ExportExcel_Dataset_Label = "dint.service.workflow.exportExcel.dataset.label";

    public static final String PDint_Service_Workflow_ExportExcel_Table_Label = "dint.service.workflow.exportExcel.table.label";

    public static final String PDint_Service_Workflow_ExportSQL_Table_Label = "dint.service.workflow.exportSQL.table.label";

    public static final String PDint_Service_Workflow_ImportCSV_Dataset_Label = "dint.service.workflow.importCSV.dataset.label";

    public static final String PDint_Service_Workflow_ImportCSV_Table_Label = "dint.service.workflow.importCSV.table.label";

    public static final String PDint_Service_Workflow_ImportExcel_Dataset_Label = "dint.service.workflow.importExcel.dataset.label";

    public static final String PDint_Service_Workflow_ImportExcel_Table_Label = "dint.service.workflow.importExcel.table.label";

    public static final String PDint_Service_Workflow_ImportSQL_Table_Label = "dint.service.workflow.importSQL.table.label";

    public static final String PDint_Service_Workflow_Snapshot_Description = "dint.service.workflow.snapshot.description";

    public static final String PDint_Service_Workflow_Table_Export_Template_Description = "dint.service.workflow.table.export.template.description";

    public static final String PDint_Service_Workflow_Table_Import_Template_Description = "dint.service.workflow.table.import.template.description";

    public static final String PDint_Service_Workflow_TablePath_Description = "dint.service.workflow.tablePath.description";

    public static final String PDint_Service_Workflow_TablePath_Label = "dint.service.workflow.tablePath.label";

    public static final String PDint_Service_Workflow_Template_Label = "dint.service.workflow.template.label";

    public static final String PDint_Service_Workflow_Transfer_Dataset_Label = "dint.service.workflow.transfer.dataset.label";

    public static final String PDint_Service_Workflow_Transfer_Table_Label = "dint.service.workflow.transfer.table.label";

    public static final String PDint_Service_Workflow_Transfer_Template_Description = "dint.service.workflow.transfer.template.description";


    public static final String PDint_TablePath_Label = "dint.tablePath.label";

    public static final String PDint_Userservice_ConfirmChangeOptionAffectingMapping = "dint.userservice.confirmChangeOptionAffectingMapping";

    /**
     * The value is kept exactly as the bundle key is written. Correcting the spelling in the
     * constant alone would break the lookup.
     */
    public static final String PDint_Warrning_ImportMode_DeleteContent = "dint.warrning.importMode.deleteContent";

    /**
     * These keys use the "element." prefix and mixed-case segments rather than the "dint." prefix
     * used above, so they follow a different naming branch of the bundle.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_EBX = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.EBX";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultCsvPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultCsvPattern";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultExcelPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultExcelPattern";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultTransferPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultTransferPattern";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_DatePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.datePattern";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.dateTimePattern";

    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_TimePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.timePattern";


    // Message getters

    /**
     * The description for a dataset configuration
     */
    public static UserMessageRef get_Dint_Addon_DataSet_Configuration_Description(
            ) {
        // Keys with no placeholders get an empty array rather than null, so every message
        // reference carries a non-null parameter array.
        Object[] params = new Object[0];
        // A new reference is built on every call; nothing is cached here. The bundle base name
        // starts with a lowercase letter, unlike the class name, and is passed exactly as written.
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSet.configuration.description",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The description for a dataset configuration
     */
    public static UserMessageRef get_Dint_Addon_DataSet_Configuration_DescriptionOnCloud(
            ) {
        // The OnCloud variants are separate keys with their own entries. Picking between a variant
        // and its plain form is left to the caller.
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSet.configuration.descriptionOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The label for a dataset configuration
     */
    public static UserMessageRef get_Dint_Addon_DataSet_Configuration_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSet.configuration.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The label for a dataset configuration
     */
    public static UserMessageRef get_Dint_Addon_DataSet_Configuration_LabelOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSet.configuration.labelOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The description for a dataspace
     */
    public static UserMessageRef get_Dint_Addon_DataSpace_Description(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSpace.description",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The label for a dataspace
     */
    public static UserMessageRef get_Dint_Addon_DataSpace_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSpace.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * The label for dataspace
     */
    public static UserMessageRef get_Dint_Addon_DataSpace_LabelOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSpace.labelOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * From here on the getters have no Javadoc, but they follow the same pattern: no arguments,
     * empty parameter array, INFO severity, and one fixed key.
     */
    public static UserMessageRef get_Dint_Addon_Description(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.description",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_FullName(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.fullName",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_FullNameOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.fullNameOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_ShortName(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.shortName",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_ShortNameOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.shortNameOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_Ui_Button_Cancel_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.ui.button.cancel.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Addon_Ui_Button_Close_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.ui.button.close.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Admin_Config_Export_Related_Data_Level(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.admin.config.export.related.data.level",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Admin_Config_Import_Export_Title(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.admin.config.import.export.title",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Admin_Config_Transfer_Title(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.admin.config.transfer.title",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * This key keeps the mixed-case "DataIntegration.AdditionalConfiguration.UserTemplate"
     * segments, so it must be matched exactly as written in the bundle.
     */
    public static UserMessageRef get_Dint_Cloud_Element_DataIntegration_AdditionalConfiguration_UserTemplate_ApplicationType_Description(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.cloud.element.DataIntegration.AdditionalConfiguration.UserTemplate.applicationType.description",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_DataModel_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.dataModel.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_DataPath_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.dataPath.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Severity is INFO here even though the key sits under "error". Every getter in this class
     * uses INFO whatever its key says, so a caller needing another severity cannot get it from
     * this class.
     */
    public static UserMessageRef get_Dint_Error_EBXupdate_DuplicatedPK(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.EBXupdate.duplicatedPK",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_BuildingAutoMappingError(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.buildingAutoMappingError",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_DataContextHasNotBeenConfiguredYet(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.dataContextHasNotBeenConfiguredYet",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * @param errorCode The error code
     */
    public static UserMessageRef get_Dint_Error_ErrorCode(
            Object errorCode) {
        // The array length must equal the number of placeholders the bundle entry expects. This
        // entry takes exactly one.
        Object[] params = new Object[1];
        // The value is stored as given, with no conversion or null check here. It fills the first
        // placeholder of the bundle entry.
        params[0] = errorCode;
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.errorCode",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Like the other error-named keys, this one carries no parameters and no detail about what was
     * invalid; the bundle text is all the caller gets.
     */
    public static UserMessageRef get_Dint_Error_InvalidURL(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.invalidURL",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_MethodNotFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.methodNotFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_NoMessagePartFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noMessagePartFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_NoOperationFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noOperationFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    public static UserMessageRef get_Dint_Error_NoParamFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noParamFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }

}
