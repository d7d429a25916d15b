/*
 * Builds references to localized informational messages for the DINT add-on. Public String
 * constants name message keys. Static getters each return a new UserMessageRefXML that holds
 * severity INFO, one key, the bundle base name com.valbenia.addon.dint.i18n.dintInfoMessages, an
 * argument array and this class's class loader. A caller picks a getter, passes zero to three
 * arguments and gets back a reference; the text itself is looked up from the bundle, not here. The
 * only shared state is the static CLASS_LOADER, which is set during class initialisation before
 * any getter can run, so the getters can be called in any order and as often as needed.
 */
package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Declared final and holding only static members, so it works as a catalogue of keys and factory
 * methods. No constructor is declared, so the implicit public one remains, but an instance of it
 * would carry no state.
 */
public final class DintInfoMessages {
    /**
     * Read once during class initialisation from the loader that defined this class, then passed
     * to every getter's UserMessageRefXML so that the bundle base name is resolved through that
     * loader. It is static final and initialised with the class, so it is already set when any
     * getter runs.
     */
    public static final ClassLoader CLASS_LOADER = DintInfoMessages.class
            .getClassLoader();

    // Message identifiers

    public static final String PDint_Service_Simulation_BusinessError = "dint.service.simulation.businessError";

    /**
     * Tooltip key made by appending .tooltip to the BusinessError key;
     * get_Dint_Service_Simulation_BusinessError_Tooltip uses the same literal, and the bundle
     * needs a separate entry for each.
     */
    public static final String PDint_Service_Simulation_BusinessError_Tooltip = "dint.service.simulation.businessError.tooltip";

    /**
     * Same literal as the key in get_Dint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr;
     * the constant and the getter are not linked in code, so they stay equal only if both are
     * edited together.
     */
    public static final String PDint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr = "dint.service.simulation.customizeWidget.recordHaveErrorOr";

    /**
     * Matches the key in get_Dint_Service_Simulation_CustomizeWidget_RecordHaveWarning; it sits in
     * the customizeWidget group beside RecordHaveErrorOr and StopAfter.
     */
    public static final String PDint_Service_Simulation_CustomizeWidget_RecordHaveWarning = "dint.service.simulation.customizeWidget.recordHaveWarning";

    /**
     * Key under customizeWidget, which is a different entry from the widget.stopAfter key held in
     * PDint_Service_Simulation_Widget_StopAfter; the two must not be merged, because each has its
     * own getter and bundle line.
     */
    public static final String PDint_Service_Simulation_CustomizeWidget_StopAfter = "dint.service.simulation.customizeWidget.stopAfter";

    /**
     * Same literal as the key in get_Dint_Service_Simulation_PleaseWait, which passes no
     * arguments, so the text for this key must not depend on any.
     */
    public static final String PDint_Service_Simulation_PleaseWait = "dint.service.simulation.pleaseWait";

    /**
     * Key shared with get_Dint_Service_Simulation_Result; ResultEmpty and ResultEmpty_Note below
     * extend this prefix but are separate bundle entries.
     */
    public static final String PDint_Service_Simulation_Result = "dint.service.simulation.result";

    /**
     * Matches get_Dint_Service_Simulation_ResultEmpty; whether this text or the Result text is
     * shown is decided by the caller, because nothing here checks for an empty result.
     */
    public static final String PDint_Service_Simulation_ResultEmpty = "dint.service.simulation.resultEmpty";

    /**
     * Key formed by appending .note to the ResultEmpty key; it is used by
     * get_Dint_Service_Simulation_ResultEmpty_Note and must be present in the bundle on its own.
     */
    public static final String PDint_Service_Simulation_ResultEmpty_Note = "dint.service.simulation.resultEmpty.note";

    /**
     * Base key of the simulationStopped group; the four option keys and the tooltip key below all
     * start with this literal.
     */
    public static final String PDint_Service_Simulation_SimulationStopped = "dint.service.simulation.simulationStopped";

    /**
     * The first of four option keys numbered 0 to 3. They are independent constants, not an array,
     * so adding another option means a new constant, a new getter and a new bundle entry.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Option_0 = "dint.service.simulation.simulationStopped.option_0";

    /**
     * Second option key; it holds the same literal as
     * get_Dint_Service_Simulation_SimulationStopped_Option_1.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Option_1 = "dint.service.simulation.simulationStopped.option_1";

    /**
     * Third option key; its suffix option_2 follows the zero-based numbering that starts at
     * option_0.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Option_2 = "dint.service.simulation.simulationStopped.option_2";

    /**
     * Last of the four numbered option keys, matching
     * get_Dint_Service_Simulation_SimulationStopped_Option_3.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Option_3 = "dint.service.simulation.simulationStopped.option_3";

    /**
     * Tooltip key for the simulationStopped group, the base key plus .tooltip, repeated as a
     * literal in get_Dint_Service_Simulation_SimulationStopped_Tooltip.
     */
    public static final String PDint_Service_Simulation_SimulationStopped_Tooltip = "dint.service.simulation.simulationStopped.tooltip";

    /**
     * Same literal as the key in get_Dint_Service_Simulation_SkipValidationReport; the paired
     * tooltip key follows below.
     */
    public static final String PDint_Service_Simulation_SkipValidationReport = "dint.service.simulation.skipValidationReport";

    /**
     * Tooltip companion of SkipValidationReport; its getter passes no arguments, just like the
     * label getter.
     */
    public static final String PDint_Service_Simulation_SkipValidationReport_Tooltip = "dint.service.simulation.skipValidationReport.tooltip";

    /**
     * Key used by get_Dint_Service_Simulation_TechnicalError, kept apart from the BusinessError
     * key so the two kinds of text can be worded differently in the bundle.
     */
    public static final String PDint_Service_Simulation_TechnicalError = "dint.service.simulation.technicalError";

    /**
     * The TechnicalError key plus .tooltip, matching
     * get_Dint_Service_Simulation_TechnicalError_Tooltip.
     */
    public static final String PDint_Service_Simulation_TechnicalError_Tooltip = "dint.service.simulation.technicalError.tooltip";

    /**
     * Same literal as in get_Dint_Service_Simulation_ValidateImportedRecordsOnly, which has no
     * tooltip constant beside it in this list.
     */
    public static final String PDint_Service_Simulation_ValidateImportedRecordsOnly = "dint.service.simulation.validateImportedRecordsOnly";

    /**
     * First of three validation keys (error, information, warning), each with its own tooltip key;
     * get_Dint_Service_Simulation_ValidationError uses the same literal.
     */
    public static final String PDint_Service_Simulation_ValidationError = "dint.service.simulation.validationError";

    /**
     * Tooltip key for ValidationError, repeated as a literal in
     * get_Dint_Service_Simulation_ValidationError_Tooltip.
     */
    public static final String PDint_Service_Simulation_ValidationError_Tooltip = "dint.service.simulation.validationError.tooltip";

    /**
     * Same literal as the key in get_Dint_Service_Simulation_ValidationInformation; the reference
     * it produces still carries Severity.INFO, like every getter here.
     */
    public static final String PDint_Service_Simulation_ValidationInformation = "dint.service.simulation.validationInformation";

    /**
     * Tooltip key for ValidationInformation, matching
     * get_Dint_Service_Simulation_ValidationInformation_Tooltip.
     */
    public static final String PDint_Service_Simulation_ValidationInformation_Tooltip = "dint.service.simulation.validationInformation.tooltip";

    /**
     * Key shared with get_Dint_Service_Simulation_ValidationWarning. The getter passes
     * Severity.INFO, so the word warning lives only in the key and in the bundle text.
     */
    public static final String PDint_Service_Simulation_ValidationWarning = "dint.service.simulation.validationWarning";

    /**
     * Tooltip key for ValidationWarning, completing the three label/tooltip pairs of the
     * validation group.
     */
    public static final String PDint_Service_Simulation_ValidationWarning_Tooltip = "dint.service.simulation.validationWarning.tooltip";

    /**
     * Key under widget rather than customizeWidget; get_Dint_Service_Simulation_Widget_StopAfter
     * repeats this literal.
     */
    public static final String PDint_Service_Simulation_Widget_StopAfter = "dint.service.simulation.widget.stopAfter";


    /**
     * Same literal as get_Dint_Service_Staging_Sqldatamodelconnection_Import_Success, which takes
     * no arguments.
     */
    public static final String PDint_Service_Staging_Sqldatamodelconnection_Import_Success = "dint.service.staging.sqldatamodelconnection.import.success";

    /**
     * Holds the key alone, while get_Dint_Service_Staging_Sqldatamodelconnection_Label also passes
     * two arguments in a fixed order; code that uses this constant directly has to supply those
     * arguments itself.
     */
    public static final String PDint_Service_Staging_Sqldatamodelconnection_Label = "dint.service.staging.sqldatamodelconnection.label";

    /**
     * Matches the key in get_Dint_Service_Staging_Usertemplate_Import_Success, the usertemplate
     * counterpart of the sqldatamodelconnection success key above.
     */
    public static final String PDint_Service_Staging_Usertemplate_Import_Success = "dint.service.staging.usertemplate.import.success";

    /**
     * Key only; the matching getter get_Dint_Service_Staging_Usertemplate_Label supplies three
     * arguments, p_0 to p_2, in that order.
     */
    public static final String PDint_Service_Staging_Usertemplate_Label = "dint.service.staging.usertemplate.label";

    /**
     * Same literal as get_Dint_Service_Transfer_Result_NoRecordToTransfer; the export and import
     * equivalents use their own keys elsewhere in the class.
     */
    public static final String PDint_Service_Transfer_Result_NoRecordToTransfer = "dint.service.transfer.result.noRecordToTransfer";

    /**
     * Matches get_Dint_Service_UpdateUserTemplate_Label, a separate key from the
     * dint.service.button.updateUserTemplate key used for the button getter.
     */
    public static final String PDint_Service_UpdateUserTemplate_Label = "dint.service.updateUserTemplate.label";

    /**
     * Key for the negative answer of the usertemplate confirm pair; the next constant holds the
     * positive one, and each has its own getter.
     */
    public static final String PDint_Service_Usertemplate_Confirm_OptionNo = "dint.service.usertemplate.confirm.optionNo";
    /**
     * Key for the positive answer of the confirm pair, repeated in
     * get_Dint_Service_Usertemplate_Confirm_OptionYes.
     */
    public static final String PDint_Service_Usertemplate_Confirm_OptionYes = "dint.service.usertemplate.confirm.optionYes";

    /**
     * Key for the option-change confirmation; a variant with the .withoutNoOption suffix follows
     * as a distinct entry.
     */
    public static final String PDint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess = "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess";

    /**
     * The previous key plus .withoutNoOption. Choosing between the two is left to the caller,
     * because nothing in this class reads which options are offered.
     */
    public static final String PDint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess_WithoutNoOption = "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess.withoutNoOption";

    /**
     * Same literal as get_Dint_Service_Usertemplate_ConfirmWhenStructureOptionsChange; its
     * withoutNoOption variant follows.
     */
    public static final String PDint_Service_Usertemplate_ConfirmWhenStructureOptionsChange = "dint.service.usertemplate.confirmWhenStructureOptionsChange";

    /**
     * The structure-change key plus .withoutNoOption, matching the getter of the same name.
     */
    public static final String PDint_Service_Usertemplate_ConfirmWhenStructureOptionsChange_WithoutNoOption = "dint.service.usertemplate.confirmWhenStructureOptionsChange.withoutNoOption";

    /**
     * Key only; get_Dint_Service_Usertemplate_Delete_Current_Template passes one argument, p_0,
     * with this key.
     */
    public static final String PDint_Service_Usertemplate_Delete_Current_Template = "dint.service.usertemplate.delete.current.template";

    /**
     * First of three mapping confirm keys (export, import, transfer), each paired with a ToSave
     * variant.
     */
    public static final String PDint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChange";

    /**
     * Export confirm key with the ToSave suffix appended directly, with no dot, so it is a
     * different string from the key above, not a child of it.
     */
    public static final String PDint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChangeToSave";

    /**
     * Import counterpart of the export confirm key, repeated in
     * get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange.
     */
    public static final String PDint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChange";

    /**
     * Import confirm key with the ToSave suffix, matching its getter's literal.
     */
    public static final String PDint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChangeToSave";

    /**
     * Transfer counterpart of the mapping confirm keys, used by
     * get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange.
     */
    public static final String PDint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange = "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChange";

    /**
     * Transfer confirm key with the ToSave suffix, the last of the six mapping confirm keys.
     */
    public static final String PDint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave = "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChangeToSave";

    /**
     * Key only; get_Dint_Service_Usertemplate_SaveSuccess passes one argument with it, while the
     * UpdateSuccess getter below passes none.
     */
    public static final String PDint_Service_Usertemplate_SaveSuccess = "dint.service.usertemplate.saveSuccess";

    /**
     * Same literal as get_Dint_Service_Usertemplate_UpdateSuccess, which, unlike SaveSuccess,
     * takes no argument.
     */
    public static final String PDint_Service_Usertemplate_UpdateSuccess = "dint.service.usertemplate.updateSuccess";

    /**
     * Matches the key in get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged,
     * which takes no argument.
     */
    public static final String PDint_Service_Usertemplate_Validation_SourceFileStructureChanged = "dint.service.usertemplate.validation.sourceFileStructureChanged";

    /**
     * Same literal as get_Dint_Service_Widget_AddMaximum; no argument is passed, so the bundle
     * text cannot rely on one.
     */
    public static final String PDint_Service_Widget_AddMaximum = "dint.service.widget.addMaximum";

    /**
     * First of the workflow keys. Each workflow constant from here down matches a
     * get_Dint_Service_Workflow_ getter with the same suffix, and those getters take no arguments.
     */
    public static final String PDint_Service_Workflow_Dataset_Description = "dint.service.workflow.dataset.description";

    /**
     * Dataset export template key; the import template key follows, and separate table-level
     * template keys appear further down.
     */
    public static final String PDint_Service_Workflow_Dataset_Export_Template_Description = "dint.service.workflow.dataset.export.template.description";

    /**
     * Dataset import template key, paired with the export one above, repeated in
     * get_Dint_Service_Workflow_Dataset_Import_Template_Description.
     */
    public static final String PDint_Service_Workflow_Dataset_Import_Template_Description = "dint.service.workflow.dataset.import.template.description";

    /**
     * Label companion of the dataset description key, matching
     * get_Dint_Service_Workflow_Dataset_Label.
     */
    public static final String PDint_Service_Workflow_Dataset_Label = "dint.service.workflow.dataset.label";

    /**
     * Dataspace description key; its label key follows and both are literals in their getters.
     */
    public static final String PDint_Service_Workflow_Dataspace_Description = "dint.service.workflow.dataspace.description";

    /**
     * Same literal as get_Dint_Service_Workflow_Dataspace_Label.
     */
    public static final String PDint_Service_Workflow_Dataspace_Label = "dint.service.workflow.dataspace.label";

    /**
     * CSV export key at dataset scope; the table-scope variant follows as a separate entry.
     */
    public static final String PDint_Service_Workflow_ExportCSV_Dataset_Label = "dint.service.workflow.exportCSV.dataset.label";

    /**
     * CSV export key at table scope, matching get_Dint_Service_Workflow_ExportCSV_Table_Label.
     */
    public static final String PDint_Service_Workflow_ExportCSV_Table_Label = "dint.service.workflow.exportCSV.table.label";

    /**
     * Excel export description at dataset scope; unlike CSV, the Excel group also has this
     * description key beside its labels.
     */
    public static final String PDint_Service_Workflow_ExportExcel_Dataset_Description = "dint.service.workflow.exportExcel.dataset.description";

    /**
     * Excel export label at dataset scope, repeated in
     * get_Dint_Service_Workflow_ExportExcel_Dataset_Label.
     */
    public static final String PDint_Service_Workflow_ExportExcel_Dataset_Label = "dint.service.workflow.exportExcel.dataset.label";

    /**
     * Excel export label at table scope; its key uses the camel-case exportExcel spelling, which
     * the bundle has to match.
     */
    public static final String PDint_Service_Workflow_ExportExcel_Table_Label = "dint.service.workflow.exportExcel.table.label";

    /**
     * SQL export key, which has a table-scope label only; no dataset-scope SQL export key is
     * defined here.
     */
    public static final String PDint_Service_Workflow_ExportSQL_Table_Label = "dint.service.workflow.exportSQL.table.label";

    /**
     * CSV import label at dataset scope, matching
     * get_Dint_Service_Workflow_ImportCSV_Dataset_Label.
     */
    public static final String PDint_Service_Workflow_ImportCSV_Dataset_Label = "dint.service.workflow.importCSV.dataset.label";

    /**
     * CSV import label at table scope, kept separate from the dataset one above.
     */
    public static final String PDint_Service_Workflow_ImportCSV_Table_Label = "dint.service.workflow.importCSV.table.label";

    /**
     * Excel import label at dataset scope, matching its getter's literal.
     */
    public static final String PDint_Service_Workflow_ImportExcel_Dataset_Label = "dint.service.workflow.importExcel.dataset.label";

    /**
     * Excel import label at table scope, repeated in
     * get_Dint_Service_Workflow_ImportExcel_Table_Label.
     */
    public static final String PDint_Service_Workflow_ImportExcel_Table_Label = "dint.service.workflow.importExcel.table.label";

    /**
     * SQL import label, table scope only, mirroring the SQL export key above.
     */
    public static final String PDint_Service_Workflow_ImportSQL_Table_Label = "dint.service.workflow.importSQL.table.label";

    /**
     * Snapshot description key, matching get_Dint_Service_Workflow_Snapshot_Description; no
     * snapshot label key is defined beside it.
     */
    public static final String PDint_Service_Workflow_Snapshot_Description = "dint.service.workflow.snapshot.description";

    /**
     * Table-level export template description, counterpart of the dataset-level one above.
     */
    public static final String PDint_Service_Workflow_Table_Export_Template_Description = "dint.service.workflow.table.export.template.description";

    /**
     * Table-level import template description, matching
     * get_Dint_Service_Workflow_Table_Import_Template_Description.
     */
    public static final String PDint_Service_Workflow_Table_Import_Template_Description = "dint.service.workflow.table.import.template.description";

    /**
     * Table path description key, nested under workflow. It is a different entry from
     * PDint_TablePath_Label further down.
     */
    public static final String PDint_Service_Workflow_TablePath_Description = "dint.service.workflow.tablePath.description";

    /**
     * Table path label under workflow, repeated in get_Dint_Service_Workflow_TablePath_Label.
     */
    public static final String PDint_Service_Workflow_TablePath_Label = "dint.service.workflow.tablePath.label";

    /**
     * Template label key, matching get_Dint_Service_Workflow_Template_Label.
     */
    public static final String PDint_Service_Workflow_Template_Label = "dint.service.workflow.template.label";

    /**
     * Transfer label at dataset scope; the table-scope variant follows.
     */
    public static final String PDint_Service_Workflow_Transfer_Dataset_Label = "dint.service.workflow.transfer.dataset.label";

    /**
     * Transfer label at table scope, matching get_Dint_Service_Workflow_Transfer_Table_Label.
     */
    public static final String PDint_Service_Workflow_Transfer_Table_Label = "dint.service.workflow.transfer.table.label";

    /**
     * Transfer template description, the last workflow key, matching its getter.
     */
    public static final String PDint_Service_Workflow_Transfer_Template_Description = "dint.service.workflow.transfer.template.description";


    /**
     * Top-level dint.tablePath key, outside the service namespace; get_Dint_TablePath_Label uses
     * the same literal.
     */
    public static final String PDint_TablePath_Label = "dint.tablePath.label";

    /**
     * Key under dint.userservice, matching
     * get_Dint_Userservice_ConfirmChangeOptionAffectingMapping.
     */
    public static final String PDint_Userservice_ConfirmChangeOptionAffectingMapping = "dint.userservice.confirmChangeOptionAffectingMapping";

    /**
     * Key spelled warrning, as used by get_Dint_Warrning_ImportMode_DeleteContent; because the
     * lookup compares exact strings, the bundle entry has to use the same spelling.
     */
    public static final String PDint_Warrning_ImportMode_DeleteContent = "dint.warrning.importMode.deleteContent";

    /**
     * First of the element-level keys, which start with element. rather than dint.; they still
     * resolve against the same dintInfoMessages bundle through the matching getters.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_EBX = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.EBX";

    /**
     * Mode key for the CSV default pattern, one of four Mode keys beside EBX, Excel and Transfer.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultCsvPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultCsvPattern";

    /**
     * Mode key for the Excel default pattern, matching its getter.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultExcelPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultExcelPattern";

    /**
     * Mode key for the transfer default pattern, the last of the four Mode keys.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultTransferPattern = "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultTransferPattern";

    /**
     * First of three Type keys (date, date-time, time) under the same DateTimePattern prefix.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_DatePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.datePattern";

    /**
     * Date-time Type key, matching
     * get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.dateTimePattern";

    /**
     * Time Type key, the last constant; the getters follow.
     */
    public static final String PElement_DataIntegration_ReferenceData_DateTimePattern_Type_TimePattern = "element.DataIntegration.ReferenceData.DateTimePattern.Type.timePattern";


    // Message getters

    /**
     * The description for a dataset configuration
     */
    public static UserMessageRef get_Dint_Addon_DataSet_Configuration_Description(
            ) {
        // A zero-length array is passed instead of null, so every reference built here gets a
        // non-null argument array even when the message takes none.
        Object[] params = new Object[0];
        // A new reference is built on each call, so callers do not share one instance. The key is
        // the dataset configuration description entry, and the OnCloud variant in the next getter
        // is a different key.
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
        // No arguments; a caller that wants the cloud wording must call this method instead of the
        // one above, because nothing here looks at the environment.
        Object[] params = new Object[0];
        // Key is the plain description key with OnCloud appended directly, so it is a different
        // bundle entry, not a sub-key.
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
        // Empty argument array again; the label key differs from the description key only in its
        // last segment.
        Object[] params = new Object[0];
        // Builds the reference for the dataset configuration label, the counterpart of the
        // description getter above.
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
        // The cloud variant of the label needs its own bundle entry; if that entry is missing, the
        // lookup will not fall back to the plain label here.
        Object[] params = new Object[0];
        // Key labelOnCloud; like every getter, it binds Severity.INFO and CLASS_LOADER.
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
        // Dataspace description key. No arguments, so any dataspace name shown to the user must
        // come from the bundle text or elsewhere.
        Object[] params = new Object[0];
        // Builds the reference under dint.addon.dataSpace, a capitalised segment that must match
        // the bundle exactly.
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
        // Same empty-argument pattern as the dataspace description getter, for the label entry.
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
        // Cloud variant of the dataspace label; which one to use is decided by the caller, as with
        // the other OnCloud pairs.
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.dataSpace.labelOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Top-level add-on description key. It passes no arguments, and a fresh array and reference
     * are made on each call.
     */
    public static UserMessageRef get_Dint_Addon_Description(
            ) {
        Object[] params = new Object[0];
        // Key sits directly under dint.addon with no further group.
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.description",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Full name key; the OnCloud and short name variants below are separate entries, each with its
     * own getter.
     */
    public static UserMessageRef get_Dint_Addon_FullName(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.fullName",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Cloud variant of the full name; it must exist in the bundle alongside dint.addon.fullName.
     */
    public static UserMessageRef get_Dint_Addon_FullNameOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.fullNameOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Short name key, paired with shortNameOnCloud in the next getter.
     */
    public static UserMessageRef get_Dint_Addon_ShortName(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.shortName",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Cloud short name; like the other OnCloud getters it takes no argument and makes no choice
     * itself.
     */
    public static UserMessageRef get_Dint_Addon_ShortNameOnCloud(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.shortNameOnCloud",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Cancel button label under dint.addon.ui; the close button label follows as a separate key.
     */
    public static UserMessageRef get_Dint_Addon_Ui_Button_Cancel_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.ui.button.cancel.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Close button label; although cancel and close sit side by side, each resolves its own entry.
     */
    public static UserMessageRef get_Dint_Addon_Ui_Button_Close_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.addon.ui.button.close.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Admin configuration key for the related-data level used in export settings; no level value
     * is passed, so any number has to come from elsewhere.
     */
    public static UserMessageRef get_Dint_Admin_Config_Export_Related_Data_Level(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.admin.config.export.related.data.level",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Title key for the import and export admin section, kept apart from the transfer title below.
     */
    public static UserMessageRef get_Dint_Admin_Config_Import_Export_Title(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.admin.config.import.export.title",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Transfer admin title, the sibling of the import/export title key.
     */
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
     * The longest key so far, nesting cloud, element, DataIntegration and UserTemplate segments;
     * all of them, including their capitals, must match the bundle line.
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


    /**
     * Data model label key, directly under dint with no service segment.
     */
    public static UserMessageRef get_Dint_DataModel_Label(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.dataModel.label",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Data path label, a sibling of dint.dataModel.label.
     */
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
     * Key under dint.error with a mixed-case EBXupdate segment. The reference still carries
     * Severity.INFO, because the severity is fixed in code whatever the key says.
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


    /**
     * Error key for automatic mapping; no argument carries the failing detail, so the text can
     * only be generic.
     */
    public static UserMessageRef get_Dint_Error_BuildingAutoMappingError(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.buildingAutoMappingError",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Error key for an unconfigured data context, built with an empty argument array like its
     * neighbours.
     */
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
        // A one-element array sized to the single parameter; the order of slots is the order the
        // arguments are handed over with the key.
        Object[] params = new Object[1];
        // The value is stored exactly as given, including null; nothing checks or converts it
        // before the reference is built. For example, passing 404 stores the Integer 404 in slot
        // 0.
        params[0] = errorCode;
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.errorCode",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Invalid URL error key with no arguments, so the offending URL is not passed along with it.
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


    /**
     * Error key for a method that was not found; it is built the same way as the other no-argument
     * error getters.
     */
    public static UserMessageRef get_Dint_Error_MethodNotFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.methodNotFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Error key for a missing message part. It belongs to the same group as noOperationFound and
     * noParamFound below.
     */
    public static UserMessageRef get_Dint_Error_NoMessagePartFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noMessagePartFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Error key for a missing operation, with an empty argument array.
     */
    public static UserMessageRef get_Dint_Error_NoOperationFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noOperationFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }


    /**
     * Error key for a missing parameter, the last of the three not-found errors.
     */
    public static UserMessageRef get_Dint_Error_NoParamFound(
            ) {
        Object[] params = new Object[0];
        return new UserMessageRefXML(
                Severity.INFO,
                "dint.error.noParamFound",
                "com.valbenia.addon.dint.i18n.dintInfoMessages",
                params, CLASS_LOADER);
    }

    // Factory methods that build the info-level user message references for the DINT add-on's
    // messages, each tied to a message key in the same bundle.

	    public static UserMessageRef get_Dint_Jndidatasource_Fail_Reason(final Object msgArg0)
    {
        // One-slot array holding the failure reason. The argument is declared final, but that only
        // stops reassignment inside the method; the object is stored in slot 0 unchanged.
        final Object[] args = new Object[1];
        args[0] = msgArg0;
        // Key under dint.jndidatasource; the reason argument travels with it in the reference.
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.fail.reason", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Connection-failed key for the JNDI data source, passed with no arguments, unlike the
         * reason getter above.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Testconnectionfailed()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.testconnectionfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Success key, the counterpart of testconnectionfailed; whether to show success or failure
         * is decided by the caller.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Testconnectionsuccessfully()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.testconnectionsuccessfully", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Validation text key for a missing URL. Passing no argument means the field name has to
         * be written into the bundle text itself.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Urlcannotbenull()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.urlcannotbenull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Key for a missing user; it follows the same form as the URL one.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Usercannotbenull()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.usercannotbenull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Key for a missing access key; unlike the previous two keys it is written in camel case,
         * and the bundle must match that casing.
         */
        public static UserMessageRef get_Dint_Jndidatasource_AccessKeyCannotBeNull()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.accessKeyCannotBeNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Button label for testing the connection, nested under button in the jndidatasource
         * group.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Button_Testconnection()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.button.testconnection", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Key for a password decryption failure; the encryption counterpart follows.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Decryptpasswordfailed()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.decryptpasswordfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Key spelled ecryptpasswordfailed, which the bundle entry must match exactly for the
         * lookup to succeed.
         */
        public static UserMessageRef get_Dint_Jndidatasource_Ecryptpasswordfailed()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.jndidatasource.ecryptpasswordfailed", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Authentication description key for the database data source; the label and block keys
         * below share its prefix.
         */
        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Authentication label key, the companion of the description getter above.
         */
        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Name validation key for the database data source, passed with no arguments.
         */
        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Name_Validate()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.name.validate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Select label key under sqldatasource.ebxdatamodel, a different prefix from
         * databasedatasource.
         */
        public static UserMessageRef get_Dint_Referencedata_Sqldatasource_Ebxdatamodel_SelectLabel()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.sqldatasource.ebxdatamodel.selectLabel", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

        /**
         * Authentication block key, the third entry under databasedatasource.authentication.
         */
        public static UserMessageRef get_Dint_Referencedata_Databasedatasource_Authentication_Block()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.referencedata.databasedatasource.authentication.block", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Import button label; the export, option, save and saveAs buttons follow as separate keys.
     */
    public static UserMessageRef get_Dint_Service_Button_Import()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.import", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Export button label, built with an empty array like the import button.
     */
    public static UserMessageRef get_Dint_Service_Button_Export()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.export", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Option button label key under dint.service.button.
     */
    public static UserMessageRef get_Dint_Service_Button_Option()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.option", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Save button label; the saveAs key in the next getter is a separate entry.
     */
    public static UserMessageRef get_Dint_Service_Button_Save()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.save", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Save-as button, distinct from save, so the two buttons can carry different texts.
     */
    public static UserMessageRef get_Dint_Service_Button_SaveAs()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.saveAs", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    /**
     * Button label for updating a user template, not the same as the
     * dint.service.updateUserTemplate.label key.
     */
    public static UserMessageRef get_Dint_Service_Button_UpdateUserTemplate()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.updateUserTemplate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    
    /**
     * Transfer button label; its tooltip key follows with the .tooltip suffix.
     */
    public static UserMessageRef get_Dint_Service_Button_Transfer()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.transfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }
    
    /**
     * Tooltip for the transfer button, the base key plus .tooltip.
     */
    public static UserMessageRef get_Dint_Service_Button_Transfer_Tooltip()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.button.transfer.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Data transfer description key; the label key and the source/target groups follow.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Data transfer label, the companion of the description key.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source section label. The source keys below use tabel, which must match the bundle spelling
     * exactly.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source table label under the tabel segment; it shares that spelling with the target table
     * keys.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Tabel_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.tabel.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source dataspace description; the matching label key follows.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataspace_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source dataspace label, paired with the description above.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataspace_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source dataset description, with its label in the next getter.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataset_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source dataset label key.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Dataset_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Source table description under the tabel segment, the last source key.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Source_Tabel_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.source.tabel.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target section label; the target keys mirror the source ones, segment for segment.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target dataspace label, the mirror of the source dataspace label.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataspace_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target dataspace description key.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataspace_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target dataset label key.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataset_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    
    /**
     * Target dataset description; it is built with an empty argument array like every target
     * getter.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Dataset_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target table label, spelled tabel like its source counterpart.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Tabel_Label()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.tabel.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Target table description, the last of the target keys.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_Target_Tabel_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.target.tabel.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Description key for a single-table transfer; no table name is passed, so the text cannot
     * name one.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_SingleTable_Description()
    {
        final Object[] args = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

    /**
     * Takes one argument for the record information text. The array is sized to one, and the value
     * goes into slot 0 unchanged.
     */
    public static UserMessageRef get_Dint_Service_BuiltinQueryable_Record_Info(final Object msgArg0)
    {
        final Object[] args = new Object[1];
        args[0] = msgArg0;
        // Key under builtinQueryable; the single argument travels in the reference with it.
        return new UserMessageRefXML(Severity.INFO, "dint.service.builtinQueryable.record.info", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
    }

/**
 * Progress key whose last segment starts with a capital P; the bundle must match that casing.
 */
public static UserMessageRef get_Dint_ProgressInformation_Info_Progress(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.progressInformation.info.Progress", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Stop button for the progress display, under progressInformation.button.
 */
public static UserMessageRef get_Dint_ProgressInformation_Button_Stop(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.progressInformation.button.stop", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

/**
 * Tooltip for including computed values during a data transfer; the export service has its own
 * includeComputedValues keys further down.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_IncludeComputedValues_Tooltip(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.includeComputedValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

/**
 * Transfer mode key; its tooltip getter appears later in the class, among the export CSV getters.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_TransferMode()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.transferMode", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Tooltip key for ignoring empty or null values in a transfer, separate from the import versions
 * of the same option.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_IgnoreTheEmptyOrNullValues_Tooltip(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}



/**
 * Success key for a completed transfer, passed with no argument, so no record count is supplied
 * with it.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_Successfully_Transferred(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.successfully.transferred", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

/**
 * Tooltip for the empty primary key check in a transfer; the label key follows.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey_Tooltip()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.checkEmptyPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Label for the empty primary key check. It is a different key from the import check key defined
 * later.
 */
public static UserMessageRef get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey(){
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.dataTransfer.checkEmptyPrimaryKey", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}




/**
 * Error key for a missing web service type, built with an empty array.
 */
public static UserMessageRef get_Dint_Error_WebServiceTypeCannotBeNull()
{
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.error.webServiceTypeCannotBeNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}


/**
 * Field-mapping text for a target with no source field, under dint.fieldmapping.
 */
public static UserMessageRef get_Dint_Fieldmapping_OnNoSourceField() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.fieldmapping.onNoSourceField", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Error key for a null response, built the same way as the other error getters.
 */
public static UserMessageRef get_Dint_Error_ResponseIsNull() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.error.responseIsNull", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

   /**
    * Simulation button; run-simulation and map-and-simulate follow as separate buttons.
    */
   public static UserMessageRef get_Dint_Service_Button_Simulation() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.simulation", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Button label for running a simulation, kept apart from the plain simulation button.
 */
public static UserMessageRef get_Dint_Service_Button_RunSimulation() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.runSimulation", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Combined map-and-simulate button key.
 */
public static UserMessageRef get_Dint_Service_Button_MapAndSimulate() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.mapAndSimulate", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * View-result button key.
 */
public static UserMessageRef get_Dint_Service_Button_ViewResult() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.viewResult", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Button key for exporting another file, one of three follow-up actions next to import and
 * transfer.
 */
public static UserMessageRef get_Dint_Service_Button_ExportAnotherFile() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.exportAnotherFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Go-to-preview button key.
 */
public static UserMessageRef get_Dint_Service_Button_GoToPreview() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.goToPreview", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Import-another-file button, the import counterpart of exportAnotherFile.
 */
public static UserMessageRef get_Dint_Service_Button_ImportAnotherFile() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.importAnotherFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Button key for performing another transfer, the transfer counterpart of the two above.
 */
public static UserMessageRef get_Dint_Service_Button_PerformAnotherTransfer() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.button.performAnotherTransfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Schema error for a date pattern; the time and date-time pattern errors follow as separate keys.
 */
public static UserMessageRef get_Dint_Schema_Error_DatePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.datePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Time pattern error key, passed with no argument, so the bad pattern is not handed along.
 */
public static UserMessageRef get_Dint_Schema_Error_TimePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.timePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}
/**
 * Date-time pattern error key, the last of the three schema pattern errors.
 */
public static UserMessageRef get_Dint_Schema_Error_DateTimePattern() {
    final Object[] args = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.schema.error.dateTimePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", args, CLASS_LOADER);
}

    // Factory methods that build info-level user message references for the dint service messages,
    // such as dataset import and export labels, tooltips and result texts.

    public static UserMessageRef get_Dint_Service_ExportCSV_Description()
    {
        // Empty argument array for the CSV export description, a different key from the
        // dataset-level exportCSV description below.
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    
    /**
     * One argument for the CSV export process label at dataset scope; for example, passing a table
     * name stores it in slot 0.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Export_Csv_ProcessLabel(Object p0)
    {
        // The array length is one, matching the single parameter, and the value is not checked for
        // null.
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.export.csv.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Excel counterpart of the CSV process label, with the same single argument.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Export_Excel_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.export.excel.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    /**
     * Dataset-level CSV export description, under dataset.exportCSV rather than exportCSV.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    /**
     * Description key for a CSV export of several tables; the single-table variant follows.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_MultipleTables_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.multipleTables.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    /**
     * Single-table CSV export description at dataset scope. The service-level
     * exportCSV.singleTable key is a separate entry.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ExportCSV_SingleTable_Description()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.exportCSV.singleTable.description",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    /**
     * One argument for the CSV import process label, mirroring the export process label.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Csv_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.csv.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Write label for the CSV import, passed with no argument, unlike the process label above.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Csv_WriteLabel()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.csv.writeLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }
    
    /**
     * Key for choosing the target table in a dataset Excel import; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.choose.target.table","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip key, the target-table key plus .tooltip.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table_Tooltip()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.choose.target.table.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Column label in the dataset Excel import; the row label appears a few getters later.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Column()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.column","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Label for skipping tables that fail in an Excel import; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Label()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.ignoreTableFail.label","com.valbenia.addon.dint.i18n.dintInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the ignore-table-fail option of the dataset Excel import, separate from the
     * import-service version.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Tooltip()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.ignoreTableFail.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * One argument for the Excel import process label at dataset scope.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_ProcessLabel(Object p0)
    {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Row label for the dataset Excel import, the partner of the column label.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Row()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.row","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Select-all key for the sources in a dataset Excel import.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Selectall_Source()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.selectall.source","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Start-at label for the dataset Excel import; the import service also defines an
     * importEXCEL.options.startAt key.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Start_At()
    {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.start.at","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Target table label, a different key from choose.target.table.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_Target_Table() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.target.table","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Write label for the Excel import at dataset scope, the counterpart of the CSV write label.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Import_Excel_WriteLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.import.excel.writeLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Dataset CSV import description key.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Include-header label for the dataset CSV import; its tooltip is built in the next getter.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_IncludeHeader() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.includeHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip key for the include-header option.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_IncludeHeader_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.includeHeader.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Description for importing several CSV tables into a dataset.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportCSV_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importCSV.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Dataset Excel import description. The EXCEL segment is upper case, unlike exportExcel keys,
     * and the bundle has to match.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportEXCEL_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importEXCEL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Description for importing several Excel tables, also under the upper-case EXCEL segment.
     */
    public static UserMessageRef get_Dint_Service_Dataset_ImportEXCEL_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.importEXCEL.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Dataset transfer description; the label, multiple-tables description and process label
     * follow.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Transfer_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Dataset transfer label key.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Transfer_Label() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Description for a transfer of several tables at dataset scope.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Transfer_MultipleTables_Description() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.multipleTables.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Process label for a dataset transfer. Unlike the CSV and Excel process labels it takes no
     * argument.
     */
    public static UserMessageRef get_Dint_Service_Dataset_Transfer_ProcessLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataset.transfer.processLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Data type label key under dint.service.
     */
    public static UserMessageRef get_Dint_Service_Datatype_Label() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.datatype.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * One argument for the export CSV process label at service scope, not dataset scope.
     */
    public static UserMessageRef get_Dint_Service_Export_Csv_Process_Label(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.csv.process.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Date format label for export; the tooltip and the date-time variants follow.
     */
    public static UserMessageRef get_Dint_Service_Export_DateFormat() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateFormat","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the export date format.
     */
    public static UserMessageRef get_Dint_Service_Export_DateFormat_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateFormat.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Date-time format label for export, separate from the date-only key.
     */
    public static UserMessageRef get_Dint_Service_Export_DateTimeFormat() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateTimeFormat","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the export date-time format.
     */
    public static UserMessageRef get_Dint_Service_Export_DateTimeFormat_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.dateTimeFormat.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Three arguments for one Excel export row-information text, all passed through in the given
     * order.
     */
    public static UserMessageRef get_Dint_Service_Export_Excel_Row_Info(Object p0, Object p1, Object p2) {
        Object[] ps = new Object[3];
        ps[0] = p0;
        ps[1] = p1;
        // The slots are filled in parameter order, so swapping p1 and p2 at a call site changes
        // which value the text receives in which position; for example, (3, 10, "Sheet1") stores
        // 3, 10 and "Sheet1" in slots 0, 1 and 2.
        ps[2] = p2;

        return new UserMessageRefXML(Severity.INFO,"dint.service.export.excel.row.info","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Export file name label; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_Export_FileName() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.fileName","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the export file name option.
     */
    public static UserMessageRef get_Dint_Service_Export_FileName_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.fileName.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Export option for including computed values. It is a different key from the transfer tooltip
     * with a similar name.
     */
    public static UserMessageRef get_Dint_Service_Export_IncludeComputedValues() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.includeComputedValues","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the export computed-values option.
     */
    public static UserMessageRef get_Dint_Service_Export_IncludeComputedValues_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.includeComputedValues.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Export language option label, with a tooltip getter next.
     */
    public static UserMessageRef get_Dint_Service_Export_Option_Language() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.language","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the export language option.
     */
    public static UserMessageRef get_Dint_Service_Export_Option_Language_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.language.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Use-language option label, separate from the language selection key above.
     */
    public static UserMessageRef get_Dint_Service_Export_Option_UseLanguage() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.useLanguage","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the use-language option.
     */
    public static UserMessageRef get_Dint_Service_Export_Option_UseLanguage_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.option.useLanguage.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Key for a failed export result, passed with no argument.
     */
    public static UserMessageRef get_Dint_Service_Export_Result_FailExport() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.failExport","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * No-record-to-export result key, the export counterpart of the transfer and import no-record
     * keys.
     */
    public static UserMessageRef get_Dint_Service_Export_Result_NoRecordToExport() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.noRecordToExport","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * One argument for the number of failed records; for example, passing 12 stores the Integer 12
     * in slot 0, and nothing here formats it.
     */
    public static UserMessageRef get_Dint_Service_Export_Result_NumberOfFailedRecord(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;

        return new UserMessageRefXML(Severity.INFO,"dint.service.export.result.numberOfFailedRecord","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * One argument for the SQL export process label, mirroring the CSV version.
     */
    public static UserMessageRef get_Dint_Service_Export_Sql_Process_Label(Object p0) {
        Object[] ps = new Object[1];
        ps[0] = p0;
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.sql.process.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Writing-in-progress key for export.
     */
    public static UserMessageRef get_Dint_Service_Export_Writing() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.export.writing","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Key for choosing tables in a CSV export, with a capital C in ChooseTables that the bundle
     * must match.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ChooseTables() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ChooseTables","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip key; here the Tooltip suffix is appended in camel case, not after a dot.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ChooseTablesTooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ChooseTablesTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Label for exporting enumeration labels in CSV.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ExportEnumLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportEnumLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Label for exporting foreign key labels in CSV.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ExportForeignKeyLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportForeignKeyLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Key ExportLabelFormrow, which must be spelled the same way in the bundle.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ExportLabelFormrow() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportLabelFormrow","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Label for exporting primary key labels in CSV.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.ExportPrimaryKeyLabel","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * First-row-contains-header option for CSV export, separate from the import key of the same
     * name.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_FirstRowContainHeader() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.FirstRowContainHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip key that ends in a capitalised .Tooltip segment, unlike most tooltip keys; the
     * bundle line has to use the same casing.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_FirstRowContainHeader_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.FirstRowContainHeader.Tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Delimiter label for CSV export; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_Delimiter() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.delimiter","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the CSV export delimiter.
     */
    public static UserMessageRef get_Dint_Service_ExportCSV_Delimiter_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.delimiter.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the transfer mode, placed here among the export getters even though its key is
     * under dataTransfer.
     */
    public static UserMessageRef get_Dint_Service_DataTransfer_TransferMode_Tooltip() {
        Object[] ps = new Object[0];
        return new UserMessageRefXML(Severity.INFO,"dint.service.dataTransfer.transferMode.tooltip",
            "com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);
    }

    /*
     * Accessors that build user message references for the export (CSV, Excel and SQL),
     * graphical mapping and import services.
     */
public static UserMessageRef get_Dint_Service_ExportCSV_FieldSeparator(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fieldSeparator","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the CSV export field separator; the separator label is built by the one-line getter
 * just above it.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_FieldSeparator_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fieldSeparator.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the foreign key label option, built on one line like its neighbours, with a fresh
 * empty array on each call.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.foreignKeyLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * CSV export service label, a separate key from the CSV description keys.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for exporting related snapshot data in CSV.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.snapshots.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Dataset-scope Excel export description under the upper-case exportEXCEL segment.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Dataset_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.dataset.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Service-level Excel export description.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for taking values from a static enumeration in an Excel export; here too the Tooltip
 * suffix is appended without a dot.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Option_FromStaticEnumerationTooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.option.fromStaticEnumerationTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Single-table Excel export description.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for exporting related data in the references-to direction, under the camel-case
 * exportExcel segment.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.referencesTo.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Title of the related-data section for Excel export.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Title(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.title","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Key for exporting another table after a SQL export.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_ExportAnotherTable(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.exportAnotherTable","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * SQL export service label.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * SQL export mode label.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_Mode(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.mode","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * SQL data source label for export; select and description variants appear further down.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Select label for choosing the SQL table to export.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Select_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.select.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Description of the graphical mapping service; its label key appears a few getters later.
 */
public static UserMessageRef get_Dint_Service_GraphicalMapping_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.graphicalMapping.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Import check key for empty primary keys; its tooltip is built in a later group of import
 * getters.
 */
public static UserMessageRef get_Dint_Service_Import_CheckEmptyPrimaryKey(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.checkEmptyPrimaryKey","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Key for choosing tables in an Excel export, nested under options.label.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_Label_ChooseTables(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.label.chooseTables","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Import option key spelled blockingConstrainsDeactivation, which must match the bundle entry
 * exactly.
 */
public static UserMessageRef get_Dint_Service_Import_BlockingConstrainsDeactivation(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.blockingConstrainsDeactivation","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Include-header option for Excel export.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_IncludeHeader(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.includeHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Description of the SQL data source for export.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * SQL table label for export, separate from the select label.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Graphical mapping label, the companion of its description key.
 */
public static UserMessageRef get_Dint_Service_GraphicalMapping_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.graphicalMapping.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Import key for all privileges, built with an empty array.
 */
public static UserMessageRef get_Dint_Service_Import_AllPrivileges(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.allPrivileges","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for choosing tables in an Excel export, again with the tooltip suffix joined in camel
 * case.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_Label_ChooseTablesTooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.label.chooseTablesTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Description of the SQL table for export.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Advanced options label for the import service.
 */
public static UserMessageRef get_Dint_Service_Import_AdvancedOptions(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.advancedOptions","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * References-to label for exporting related data in Excel; its tooltip was built a few getters
 * earlier.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.referencesTo","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the CSV export list separator.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ListSeparator_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.listSeparator.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for exporting related data in the references-to direction in CSV.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ReferencesTo_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.referencesTo.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the that-references direction of CSV related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ThatReferences_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.thatReferences.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the CSV export file encoding.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_FileEncoding_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fileEncoding.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Excel export service label under the upper-case exportEXCEL segment.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * That-references label for Excel related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.thatReferences","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * One-argument warning about a data type; obtype is stored in slot 0 without any check.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningEBXDataType(java.lang.Object obtype){Object[]ps=new Object[1];ps[0]=obtype;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningEBXDataType","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * List separator label for CSV export, paired with the tooltip built earlier.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ListSeparator(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.listSeparator","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * SQL export service description.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Description of the related-data option for CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Description of the related-data option for Excel export.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Single-table SQL export description.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * That-references label for CSV related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ThatReferences(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.thatReferences","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * File encoding label for CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_FileEncoding(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fileEncoding","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Snapshots label for Excel related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Snapshots(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.snapshots","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Service-level single-table CSV export description, distinct from the dataset-level key of a
 * similar name.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Title of the related-data section for CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Title(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.title","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the primary key label option in CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_PkLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.pkLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Snapshots label for CSV related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.snapshots","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * One-argument warning about SQL auto-increment; the value passed as sqlname is stored as given.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningSQLAutoIncrement(java.lang.Object sqlname){Object[]ps=new Object[1];ps[0]=sqlname;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningSQLAutoIncrement","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Label for the static enumeration option in Excel export, paired with the tooltip built earlier.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.option.fromStaticEnumeration","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * References-to label for CSV related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ReferencesTo(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.referencesTo","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Suffix key for primary key labels. It passes no arguments, so the whole suffix text comes from
 * the bundle.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_PkLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.pkLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Suffix key for foreign key labels, sibling of the primary key suffix.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ForeignKeyLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.foreignKeyLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the Excel export include-header option.
 */
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_IncludeHeader_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.includeHeader.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * One-argument warning about a SQL data type, taking sqltype in slot 0.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningSQLDataType(java.lang.Object sqltype){Object[]ps=new Object[1];ps[0]=sqltype;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningSQLDataType","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Suffix key for enumeration labels in CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_EnumLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.enumLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the enumeration label option in CSV export.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_EnumLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.enumLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Tooltip for the that-references direction in Excel related-data export.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.thatReferences.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * Select label for the SQL data source in export, the last getter of this compact group.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Select_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.select.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}

    /*
     * Factory methods that build user message references for the import-related messages
     * of the Dint add-on.
     */

    public static UserMessageRef get_Dint_Service_Import_CheckEmptyPrimaryKey_Tooltip(){
    	// Empty, final array; final stops the local variable from being reassigned, but the array
    	// would still be mutable.
    	final Object[] ps = new Object[0];
    	// Tooltip for the import empty primary key check, pairing with the label getter defined
    	// among the export getters.
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.checkEmptyPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Commit threshold label for import. No threshold value is passed, so any number has to come
     * from elsewhere.
     */
    public static UserMessageRef get_Dint_Service_Import_CommitThreshold(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.commitThreshold", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Finalize-process label for CSV import; the process label with one argument follows.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_FinalizeProcess_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.finalizeProcess.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * One argument for the CSV import process label, stored in slot 0.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_Process_Label(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.process.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Singular missing-file text with one argument. The plural variant is a separate key, and the
     * caller picks between them, because nothing here counts files.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_Template_MissingFile(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.template.missingFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Plural missing-files text; for example, a caller with two missing files would pass their
     * names together as the single argument to this getter.
     */
    public static UserMessageRef get_Dint_Service_Import_Csv_Template_MissingFiles(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.csv.template.missingFiles", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Label for switching off database history during import; its key differs from
     * historyDeactivation below.
     */
    public static UserMessageRef get_Dint_Service_Import_DatabaseHistoryDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.databaseHistoryDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Label for switching off dataset validation during import.
     */
    public static UserMessageRef get_Dint_Service_Import_DatasetValidationDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.datasetValidationDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import date format label; the tooltip follows, as with the export keys.
     */
    public static UserMessageRef get_Dint_Service_Import_DateFormat(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateFormat", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import date format.
     */
    public static UserMessageRef get_Dint_Service_Import_DateFormat_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateFormat.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import date-time format label.
     */
    public static UserMessageRef get_Dint_Service_Import_DateTimeFormat(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateTimeFormat", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import date-time format.
     */
    public static UserMessageRef get_Dint_Service_Import_DateTimeFormat_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.dateTimeFormat.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Decimal symbol option label; comma and dot choices follow as separate keys.
     */
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Comma choice for the decimal symbol, one of two choice keys.
     */
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Comma(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.comma", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Dot choice for the decimal symbol.
     */
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Dot(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.dot", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the decimal symbol option.
     */
    public static UserMessageRef get_Dint_Service_Import_DecimalSymbol_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.decimalSymbol.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import delimiter label, separate from the export delimiter key.
     */
    public static UserMessageRef get_Dint_Service_Import_Delimiter(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.delimiter", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import delimiter.
     */
    public static UserMessageRef get_Dint_Service_Import_Delimiter_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.delimiter.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Label for downloading a file of invalid data after import.
     */
    public static UserMessageRef get_Dint_Service_Import_DownloadFileOfInvalidData(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.downloadFileOfInvalidData", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the invalid-data download option.
     */
    public static UserMessageRef get_Dint_Service_Import_DownloadFileOfInvalidData_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.downloadFileOfInvalidData.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * One argument naming what failed to import, stored in slot 0 unchanged.
     */
    public static UserMessageRef get_Dint_Service_Import_Error_FailedToImportDataIntoTable(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.failedToImportDataIntoTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Error key for a selected file that has been removed, passed with no arguments.
     */
    public static UserMessageRef get_Dint_Service_Import_Error_SelectedFileHasBeenRemovedMessage(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.selectedFileHasBeenRemovedMessage", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Error key for an imported file that cannot be read, also passed with no arguments.
     */
    public static UserMessageRef get_Dint_Service_Import_Error_UnableToReadImportedFile(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.error.unableToReadImportedFile", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Singular missing-sheet text for Excel templates, with one argument; the plural follows.
     */
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingSheet(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingSheet", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Plural missing-sheets text. As with files, choosing singular or plural is left to the
     * caller.
     */
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingSheets(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingSheets", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Singular missing-table text for Excel templates.
     */
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingTable(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Plural missing-tables text, the last of the four Excel template messages.
     */
    public static UserMessageRef get_Dint_Service_Import_Excel_Template_MissingTables(final Object p0){
    	final Object[] ps = new Object[1];
    	ps[0] = p0;
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.excel.template.missingTables", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import field separator label; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_Import_FieldSeparator(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fieldSeparator", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import field separator.
     */
    public static UserMessageRef get_Dint_Service_Import_FieldSeparator_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fieldSeparator.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import file encoding label.
     */
    public static UserMessageRef get_Dint_Service_Import_FileEncoding(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fileEncoding", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import file encoding.
     */
    public static UserMessageRef get_Dint_Service_Import_FileEncoding_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.fileEncoding.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * First-row-contains-header option for import, written in camel case, unlike the capitalised
     * export key.
     */
    public static UserMessageRef get_Dint_Service_Import_FirstRowContainHeader(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.firstRowContainHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import header option.
     */
    public static UserMessageRef get_Dint_Service_Import_FirstRowContainHeader_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.firstRowContainHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Error for a graphical mapping that cannot be shown because the first row is empty; passing
     * no argument means the row is not identified in the text.
     */
    public static UserMessageRef get_Dint_Service_Import_GraphicalMapping_Error_ImpossibleShowGraphicalMappingDueToFirstRowEmpty(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.graphicalMapping.error.impossibleShowGraphicalMappingDueToFirstRowEmpty", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip key spelled historyDdeactivation, which differs from the label key below; each
     * string has to match its own bundle entry.
     */
    public static UserMessageRef get_Dint_Service_Import_HistoryDdeactivation_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.historyDdeactivation.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * History deactivation label; its tooltip key above uses a different spelling.
     */
    public static UserMessageRef get_Dint_Service_Import_HistoryDeactivation(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.historyDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import-service label for skipping failed tables, separate from the dataset Excel key of the
     * same idea.
     */
    public static UserMessageRef get_Dint_Service_Import_IgnoreTableFail_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTableFail.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import ignore-table-fail option.
     */
    public static UserMessageRef get_Dint_Service_Import_IgnoreTableFail_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTableFail.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import option for ignoring empty or null values; the SQL import has its own keys for the
     * same idea.
     */
    public static UserMessageRef get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTheEmptyOrNullValues", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import option to ignore empty or null values.
     */
    public static UserMessageRef get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Target tables label for a CSV import.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportCSV_TargetTables_Label(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importCSV.targetTables.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the CSV import target tables.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportCSV_TargetTables_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importCSV.targetTables.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Import mode label; the five mode choices follow, each with its own key.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Mode choice key with an upper-case, underscored suffix. It is the first of five mode keys,
     * each built by its own getter.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_DELETE_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.DELETE_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Insert-only mode choice key.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_INSERT_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.INSERT_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Replace-all-content mode choice key; the dint.warrning.importMode.deleteContent key is
     * defined separately.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.REPLACE_ALL_CONTENT", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Update-only mode choice key.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_UPDATE_ONLY(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.UPDATE_ONLY", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Update-or-insert mode choice key, the last of the five.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.UPDATE_OR_INSERT", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import mode option, with a lower-case suffix, unlike the mode choices.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportMode_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importMode.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Imported source label; its tooltip follows.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportedSource(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importedSource", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the imported source.
     */
    public static UserMessageRef get_Dint_Service_Import_ImportedSource_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.importedSource.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Info key for no record to import under import.info. The result.noRecordToImport key defined
     * later is a different entry.
     */
    public static UserMessageRef get_Dint_Service_Import_Info_NoRecordToImport(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.info.noRecordToImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Line return choice key for import separators.
     */
    public static UserMessageRef get_Dint_Service_Import_LineReturn(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.lineReturn", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * List separator label for import.
     */
    public static UserMessageRef get_Dint_Service_Import_ListSeparator(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.listSeparator", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the import list separator.
     */
    public static UserMessageRef get_Dint_Service_Import_ListSeparator_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.listSeparator.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Load preference label for import.
     */
    public static UserMessageRef get_Dint_Service_Import_LoadPreference(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.loadPreference", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Tooltip for the load preference option.
     */
    public static UserMessageRef get_Dint_Service_Import_LoadPreference_Tooltip(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.loadPreference.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Option key for removing redundant header characters while matching.
     */
    public static UserMessageRef get_Dint_Service_Import_RemoveRedundantHeaderCharacterDuringMatching(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.removeRedundantHeaderCharacterDuringMatching", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Result text for invalid records, the plural form; isInvalid appears among the later result
     * getters.
     */
    public static UserMessageRef get_Dint_Service_Import_Result_AreInvalid(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.areInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }
    /**
     * Result key for deleted records; the other result keys continue in the next group.
     */
    public static UserMessageRef get_Dint_Service_Import_Result_Deleted(){
    	final Object[] ps = new Object[0];
    	return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.deleted", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER);
    }

    // Supplies the informational user message references of the DINT add-on.


  // Dint.service.import
  public static UserMessageRef get_Dint_Service_Import_Result_FailImportTable(Object table){
    // One-element array for the table that failed to import. Even null is stored, so the reference
    // always has a slot 0.
    Object[] parameters = new Object[1];
    parameters[0] = table;
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.failImportTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for inserted records. The count is not passed here, so the caller has to join the
   * number and the text itself.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Inserted(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.inserted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Singular invalid result, the counterpart of areInvalid.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_IsInvalid(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.isInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for lines processed.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_LinesProcessed(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.linesProcessed", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for no record to import, distinct from the import.info key with the same final
   * segment.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_NoRecordToImport(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.noRecordToImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Singular record noun; the plural follows, and the caller chooses between them by count, for
   * example record for 1 and records for 2.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Record(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.record", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Plural record noun.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Records(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.records", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Singular row noun, chosen by the caller in the same way as record.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Row(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.row", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Plural row noun.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Rows(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.rows", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for skipped records.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Skipped(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.skipped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Total processed lines key.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_TotalProcessLines(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.totalProcessLines", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Total processed records key, separate from the lines total.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_TotalProcessRecords(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.totalProcessRecords", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for unchanged records.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Unchanged(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.unchanged", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Result key for updated records.
   */
  public static UserMessageRef get_Dint_Service_Import_Result_Updated(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.result.updated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Space choice key for import separators, beside tab and line return.
   */
  public static UserMessageRef get_Dint_Service_Import_Space(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.space", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * SQL import key for the empty-or-null primary key check.
   */
  public static UserMessageRef get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.checkEmptyOrNullPrimaryKey", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for the SQL import primary key check.
   */
  public static UserMessageRef get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.checkEmptyOrNullPrimaryKey.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * SQL import key for ignoring empty or null values.
   */
  public static UserMessageRef get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.ignoreTheEmptyOrNullValues", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for the SQL import option to ignore empty or null values.
   */
  public static UserMessageRef get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.sql.ignoreTheEmptyOrNullValues.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tab choice key for import separators.
   */
  public static UserMessageRef get_Dint_Service_Import_Tab(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.tab", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Import key for switching off triggers.
   */
  public static UserMessageRef get_Dint_Service_Import_TriggerDeactivation(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.triggerDeactivation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Turbo import label; its tooltip follows.
   */
  public static UserMessageRef get_Dint_Service_Import_TurboImport(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.turboImport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for turbo import.
   */
  public static UserMessageRef get_Dint_Service_Import_TurboImport_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.turboImport.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Label for comparing headers case-sensitively.
   */
  public static UserMessageRef get_Dint_Service_Import_UseCaseSensitiveCompareForHeader(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.useCaseSensitiveCompareForHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for the case-sensitive header comparison.
   */
  public static UserMessageRef get_Dint_Service_Import_UseCaseSensitiveCompareForHeader_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.import.useCaseSensitiveCompareForHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importCSV
  public static UserMessageRef get_Dint_Service_ImportCSV_Description(){
    // Service-level CSV import description, different from the dataset-level importCSV key.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * CSV import service label.
   */
  public static UserMessageRef get_Dint_Service_ImportCSV_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Single-table CSV import description.
   */
  public static UserMessageRef get_Dint_Service_ImportCSV_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importCSV.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importEXCEL
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Description(){
    // Service-level Excel import description under the upper-case EXCEL segment.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Excel import service label.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Column option key for Excel import, under importEXCEL.options.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_Column(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.column", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Include-header option for Excel import.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_IncludeHeader(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.includeHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for the Excel import include-header option.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_IncludeHeader_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.includeHeader.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Line option key for Excel import.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_Line(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.line", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Start-at option for Excel import; its tooltip follows.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_StartAt(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.startAt", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Tooltip for the Excel import start-at option.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_Options_StartAt_Tooltip(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.options.startAt.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Single-table Excel import description.
   */
  public static UserMessageRef get_Dint_Service_ImportEXCEL_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importEXCEL.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importSQL
  public static UserMessageRef get_Dint_Service_ImportSQL_Description(){
    // SQL import service description.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Finalize-process label for SQL import.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_FinalizeProcess_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.finalizeProcess.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * SQL import service label.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * One argument for the SQL import process label, stored in slot 0.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_Process_Label(Object process){
    Object[] parameters = new Object[1];
    parameters[0] = process;
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.process.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Single-table SQL import description.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_SingleTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.singleTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * SQL table description for import.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * SQL table label for import.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Select label for the SQL table in import, mirroring the export select label.
   */
  public static UserMessageRef get_Dint_Service_ImportSQL_SqlTable_Select_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importSQL.sqlTable.select.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.importXML
  public static UserMessageRef get_Dint_Service_ImportXML_Description(){
    // XML import description; the XML import group has only a description and a label.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importXML.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * XML import service label.
   */
  public static UserMessageRef get_Dint_Service_ImportXML_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.importXML.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.label
  public static UserMessageRef get_Dint_Service_Label_Dataset(){
    // Generic dataset label under dint.service.label.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.dataset", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Generic dataspace label.
   */
  public static UserMessageRef get_Dint_Service_Label_Dataspace(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.dataspace", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Generic table label.
   */
  public static UserMessageRef get_Dint_Service_Label_Table(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.label.table", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.mapping
  public static UserMessageRef get_Dint_Service_Mapping_Button_BackToOption(){
    // Back-to-option button in mapping; the confirm text and its cancel key follow.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.button.backToOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Confirmation text shown before going back to options.
   */
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_BackToOption(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.backToOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Cancel choice for the back-to-option confirmation.
   */
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_BackToOption_Cancel(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.backToOption.cancel", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Mapping confirm content key.
   */
  public static UserMessageRef get_Dint_Service_Mapping_Confirm_Content(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.confirm.content", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Mapping delete confirmation key.
   */
  public static UserMessageRef get_Dint_Service_Mapping_Delete_Confirmation(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.mapping.delete.confirmation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.messasing
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Button_Publish(){
    // Publish button key in the messasing group; every key here uses the messasing spelling, which
    // the bundle must match.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.button.publish", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Button key for publishing another message.
   */
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Button_PublishAnother(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.button.publishAnother", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Messaging configuration description.
   */
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Description(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Messaging configuration label.
   */
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Option selection key for messaging configuration.
   */
  public static UserMessageRef get_Dint_Service_Messasing_Configuration_SelectOption(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.configuration.selectOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }
  /**
   * Messaging user service label.
   */
  public static UserMessageRef get_Dint_Service_Messasing_Userservice_Label(){
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.messasing.userservice.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.permission
  public static UserMessageRef get_Dint_Service_Permission_Label(){
    // Permission service label.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.permission.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  // Dint.service.process
  public static UserMessageRef get_Dint_Service_Process_CancelButton_Confirm(){
    // Confirmation text for the process cancel button; its tooltip appears just after the block
    // comment below.
    Object[] parameters = new Object[0];
    return new UserMessageRefXML(Severity.INFO, "dint.service.process.cancelButton.confirm", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

    /*
     * Catalog of informational texts for the dint add-on. Each getter pairs one key with the shared
     * bundle name "com.valbenia.addon.dint.i18n.dintInfoMessages", which starts with a
     * lowercase d unlike this class. A key renamed here must also be renamed in that resource. Every
     * call builds a fresh UserMessageRef with severity fixed to INFO, and the class holds no other
     * state.
     */

  public static UserMessageRef get_Dint_Service_Process_CancelButton_Tooltip()
  {
    // Array initialiser with no elements, equivalent to new Object[0]: non-null and empty.
    Object[] parameters = {};
    // Tooltip for the process cancel button.
    return new UserMessageRefXML(Severity.INFO, "dint.service.process.cancelButton.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Processing_Label()
  {
    // Processing label with no arguments; the step getter below adds one.
    Object[] parameters = {};
    return new UserMessageRefXML(Severity.INFO, "dint.service.processing.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Processing_Step(Object step)
  {
    // The initialiser places step in slot 0, the same as assigning into a one-element array.
    Object[] parameters = {step};
    // Processing step key; for example, passing 2 stores the Integer 2 for the text to show.
    return new UserMessageRefXML(Severity.INFO, "dint.service.processing.step", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultCreated()
  {
    Object[] parameters = {};
    // Result key for created records, separate from the import.result.inserted key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultCreated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultDeleted()
  {
    Object[] parameters = {};
    // Result key for deleted records, distinct from import.result.deleted.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultDeleted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultHeader()
  {
    Object[] parameters = {};
    // Result header key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultHeader", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultInserted()
  {
    Object[] parameters = {};
    // Result key for inserted records at service level.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultInserted", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultInvalid()
  {
    Object[] parameters = {};
    // Result key for invalid records at service level.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultInvalid", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultSkipped()
  {
    Object[] parameters = {};
    // Result key for skipped records at service level.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultSkipped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultSummary()
  {
    Object[] parameters = {};
    // Result summary key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultSummary", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultTable()
  {
    Object[] parameters = {};
    // Result table key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultTable", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_ResultUpdated()
  {
    Object[] parameters = {};
    // Result key for updated records at service level.
    return new UserMessageRefXML(Severity.INFO, "dint.service.resultUpdated", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Description()
  {
    Object[] parameters = {};
    // Save-preference description; its tooltip appends .tooltip to this key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Description_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the save-preference description.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.description.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Label()
  {
    Object[] parameters = {};
    // Save-preference label.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Owner()
  {
    Object[] parameters = {};
    // Owner label for a saved preference.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.owner", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Owner_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the owner field.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.owner.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission()
  {
    Object[] parameters = {};
    // Permission label for a saved preference; the action, profile and restriction keys below are
    // nested under it.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action()
  {
    Object[] parameters = {};
    // Permission action label; delete, modify and use choices follow, each with a tooltip.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Delete()
  {
    Object[] parameters = {};
    // Delete action choice.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.delete", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Delete_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the delete action.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.delete.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Modify()
  {
    Object[] parameters = {};
    // Modify action choice.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.modify", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Modify_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the modify action.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.modify.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the permission action field itself, separate from the per-action tooltips.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Use()
  {
    Object[] parameters = {};
    // Use action choice.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.use", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Action_Use_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the use action.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.action.use.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Profile()
  {
    Object[] parameters = {};
    // Permission profile label.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.profile", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Profile_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the permission profile.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.profile.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Restriction()
  {
    Object[] parameters = {};
    // Permission restriction label.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.restriction", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Restriction_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the permission restriction.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.restriction.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_Permission_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the permission section.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.permission.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_SaveTemplate_Description()
  {
    Object[] parameters = {};
    // Description for saving a template.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.saveTemplate.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_TemplateName()
  {
    Object[] parameters = {};
    // Template name label.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.templateName", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_SavePreference_TemplateName_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the template name.
    return new UserMessageRefXML(Severity.INFO, "dint.service.savePreference.templateName.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_BusinessError()
  {
    Object[] parameters = {};
    // Uses the literal held by PDint_Service_Simulation_BusinessError rather than that field, so
    // the two only stay in step when both are edited together.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.businessError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_BusinessError_Tooltip()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_BusinessError_Tooltip.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.businessError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_RecordHaveErrorOr()
  {
    Object[] parameters = {};
    // Same key as the RecordHaveErrorOr constant.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.recordHaveErrorOr", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_RecordHaveWarning()
  {
    Object[] parameters = {};
    // Same key as the RecordHaveWarning constant.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.recordHaveWarning", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_CustomizeWidget_StopAfter()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_CustomizeWidget_StopAfter; the widget.stopAfter getter
    // below is a different entry.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.customizeWidget.stopAfter", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_PleaseWait()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_PleaseWait.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.pleaseWait", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_Result()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_Result.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.result", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ResultEmpty()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ResultEmpty.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.resultEmpty", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ResultEmpty_Note()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ResultEmpty_Note.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.resultEmpty.note", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_SimulationStopped.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_0()
  {
    Object[] parameters = {};
    // Option 0 key, matching its constant; options 1 to 3 follow, one getter each.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_0", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_1()
  {
    Object[] parameters = {};
    // Option 1 key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_1", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_2()
  {
    Object[] parameters = {};
    // Option 2 key.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_2", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Option_3()
  {
    Object[] parameters = {};
    // Option 3 key, the last option getter.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.option_3", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SimulationStopped_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the stopped simulation, matching its constant.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.simulationStopped.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SkipValidationReport()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_SkipValidationReport.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.skipValidationReport", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_SkipValidationReport_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for skipping the validation report.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.skipValidationReport.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_TechnicalError()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_TechnicalError.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.technicalError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_TechnicalError_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the technical error.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.technicalError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidateImportedRecordsOnly()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ValidateImportedRecordsOnly.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validateImportedRecordsOnly", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationError()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ValidationError; Severity.INFO is passed even so.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationError", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationError_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the validation error.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationError.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationInformation()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ValidationInformation.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationInformation", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationInformation_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for validation information.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationInformation.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationWarning()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_ValidationWarning.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationWarning", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_ValidationWarning_Tooltip()
  {
    Object[] parameters = {};
    // Tooltip for the validation warning.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.validationWarning.tooltip", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Simulation_Widget_StopAfter()
  {
    Object[] parameters = {};
    // Same key as PDint_Service_Simulation_Widget_StopAfter.
    return new UserMessageRefXML(Severity.INFO, "dint.service.simulation.widget.stopAfter", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Staging_Sqldatamodelconnection_Import_Success()
  {
    Object[] parameters = {};
    // Same key as the sqldatamodelconnection import success constant, with no arguments.
    return new UserMessageRefXML(Severity.INFO, "dint.service.staging.sqldatamodelconnection.import.success", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

  public static UserMessageRef get_Dint_Service_Staging_Sqldatamodelconnection_Label(Object argument0, Object argument1)
  {
    // Two arguments in a fixed order; for example, (a, b) stores a in slot 0 and b in slot 1, so
    // swapping them at a call site changes which value the text receives first.
    Object[] parameters = {argument0, argument1};
    // Same key as PDint_Service_Staging_Sqldatamodelconnection_Label, but this getter also carries
    // the two arguments.
    return new UserMessageRefXML(Severity.INFO, "dint.service.staging.sqldatamodelconnection.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", parameters, CLASS_LOADER);
  }

    /*
     * Static accessors for informational messages. Each call builds a new UserMessageRefXML with
     * Severity.INFO, a fixed message key, the bundle base name
     * "com.valbenia.addon.dint.i18n.dintInfoMessages" and CLASS_LOADER. No resource lookup
     * happens in this class, so a key or bundle name that does not match the resource file will not
     * fail at compile time. Every key and the bundle name are compared as exact strings, case
     * included.
     */
  public static UserMessageRef get_Dint_Service_Staging_Usertemplate_Import_Success(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.staging.usertemplate.import.success", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Three arguments kept in order p_0, p_1, p_2 with the usertemplate label key; the matching
   * constant holds only the key.
   */
  public static UserMessageRef get_Dint_Service_Staging_Usertemplate_Label(Object p_0, Object p_1, Object p_2){ Object[] ps = {p_0, p_1, p_2}; return new UserMessageRefXML(Severity.INFO, "dint.service.staging.usertemplate.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * No-record-to-transfer result key, matching its constant.
   */
  public static UserMessageRef get_Dint_Service_Transfer_Result_NoRecordToTransfer(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.transfer.result.noRecordToTransfer", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Update user template label, matching PDint_Service_UpdateUserTemplate_Label.
   */
  public static UserMessageRef get_Dint_Service_UpdateUserTemplate_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.updateUserTemplate.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Negative confirm choice for user templates.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Confirm_OptionNo(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirm.optionNo", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Positive confirm choice for user templates.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Confirm_OptionYes(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirm.optionYes", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Confirmation for an option change during processing.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Variant of the previous confirmation under the withoutNoOption suffix; the caller chooses
   * which one to show.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmOptionChangeMessageWhenProcess_WithoutNoOption(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmOptionChangeMessageWhenProcess.withoutNoOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Confirmation when structure options change.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmWhenStructureOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmWhenStructureOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * withoutNoOption variant of the structure-change confirmation.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_ConfirmWhenStructureOptionsChange_WithoutNoOption(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.confirmWhenStructureOptionsChange.withoutNoOption", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * One argument stored with the delete-current-template key; the matching constant has no
   * argument attached.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Delete_Current_Template(Object p_0){ Object[] ps = {p_0}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.delete.current.template", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Export mapping confirm key.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Export mapping confirm key with the ToSave suffix.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.exportConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Import mapping confirm key.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Import mapping confirm key with the ToSave suffix.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.importConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Transfer mapping confirm key.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChange", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Transfer mapping confirm key with the ToSave suffix.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.mapping.transferConfirmWhenAnyOptionsChangeToSave", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * One argument for the save-success text; the update-success getter below takes none.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_SaveSuccess(Object p_0){ Object[] ps = {p_0}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.saveSuccess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Update-success key, passed with no argument.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_UpdateSuccess(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.updateSuccess", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Text for a changed source file structure, matching its constant.
   */
  public static UserMessageRef get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.usertemplate.validation.sourceFileStructureChanged", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Add-maximum widget text; no maximum value is passed with it.
   */
  public static UserMessageRef get_Dint_Service_Widget_AddMaximum(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.widget.addMaximum", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataset description, matching its constant.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataset export template description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Export_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.export.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataset import template description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Import_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.import.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataset label.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataspace description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataspace_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataspace.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow dataspace label.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Dataspace_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.dataspace.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow CSV export label at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportCSV_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportCSV.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow CSV export label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportCSV_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportCSV.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow Excel export description at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Dataset_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.dataset.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow Excel export label at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow Excel export label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportExcel_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportExcel.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow SQL export label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ExportSQL_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.exportSQL.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow CSV import label at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ImportCSV_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importCSV.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow CSV import label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ImportCSV_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importCSV.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow Excel import label at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ImportExcel_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importExcel.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow Excel import label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ImportExcel_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importExcel.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow SQL import label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_ImportSQL_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.importSQL.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow snapshot description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Snapshot_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.snapshot.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow table export template description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Table_Export_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.table.export.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow table import template description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Table_Import_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.table.import.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow table path description.
   */
  public static UserMessageRef get_Dint_Service_Workflow_TablePath_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.tablePath.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow table path label, distinct from the top-level dint.tablePath.label getter below.
   */
  public static UserMessageRef get_Dint_Service_Workflow_TablePath_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.tablePath.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow template label.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Template_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.template.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow transfer label at dataset scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Dataset_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.dataset.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow transfer label at table scope.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Table_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.table.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Workflow transfer template description, the last workflow getter.
   */
  public static UserMessageRef get_Dint_Service_Workflow_Transfer_Template_Description(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.service.workflow.transfer.template.description", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Top-level table path label, matching PDint_TablePath_Label.
   */
  public static UserMessageRef get_Dint_TablePath_Label(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.tablePath.label", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Confirmation for an option change that affects the mapping, matching its constant.
   */
  public static UserMessageRef get_Dint_Userservice_ConfirmChangeOptionAffectingMapping(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.userservice.confirmChangeOptionAffectingMapping", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Warning text about deleting content in an import mode; it is still built with Severity.INFO.
   */
  public static UserMessageRef get_Dint_Warrning_ImportMode_DeleteContent(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "dint.warrning.importMode.deleteContent", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * EBX mode key under the element prefix, resolved against the same bundle as the dint keys.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_EBX(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.EBX", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Default CSV pattern mode key.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultCsvPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultCsvPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Default Excel pattern mode key.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultExcelPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultExcelPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Default transfer pattern mode key.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Mode_DefaultTransferPattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Mode.defaultTransferPattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Date pattern type key.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DatePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.datePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Date-time pattern type key.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_DateTimePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.dateTimePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }
  /**
   * Time pattern type key, the last getter in the class; it matches the last constant.
   */
  public static UserMessageRef get_Element_DataIntegration_ReferenceData_DateTimePattern_Type_TimePattern(){ Object[] ps = {}; return new UserMessageRefXML(Severity.INFO, "element.DataIntegration.ReferenceData.DateTimePattern.Type.timePattern", "com.valbenia.addon.dint.i18n.dintInfoMessages", ps, CLASS_LOADER); }

}
