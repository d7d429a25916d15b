/*
 * Supplies message references for a user interface covering data-set and data-space labels,
 * buttons, tooltips, and the waiting, result, failure and cancellation messages of import and
 * generation. String constants hold the property keys. One static getter per key packages that key
 * with the shared bundle base name and class loader into a new UserMessageRefXML at severity INFO.
 * The class is final and holds only constants, so its getters need no call order and share no
 * mutable state. Only the existed-configurations getter passes a caller value; every other getter
 * passes an empty argument array.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
  Constants for Locale-sensitive messages.
**/
public final class DataModelerInfoMessages {
	/**
	 * Bundle base name handed to every getter; its package part matches this class's package and
	 * its last segment starts in lowercase, so moving or renaming the bundle files means editing
	 * this string, or every reference built here keeps pointing at the old name.
	 */
	public static final String    BASE_NAME                                           = "com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.datamodelerInfoMessages";
	/**
	 * Loader of this class, read once when the class is initialized and passed to every getter, so
	 * each reference carries the loader that loaded this class rather than one taken from the
	 * calling code.
	 */
	public static final ClassLoader CLASS_LOADER                                      = DataModelerInfoMessages.class.getClassLoader();
	/**
	 * Each P-prefixed constant is a dotted property key used verbatim by exactly one getter below.
	 * The values are all distinct, so each getter names a different entry. A key renamed here must
	 * be renamed in the bundle entries too, since nothing in this class checks that the key
	 * exists.
	 */
	public static final String    PDatamodeler_Addon_DataSet_Label                    = "datamodeler.addon.dataSet.label";
	public static final String    PDatamodeler_Addon_DataSpace_Description            = "datamodeler.addon.dataSpace.description";
	public static final String    PDatamodeler_Addon_DataSpace_Label                  = "datamodeler.addon.dataSpace.label";
	/**
	 * The ui.button keys are generic Cancel and Close texts, each paired with a separate
	 * ui.button.tooltip key, so a button label and its hover text can be changed independently.
	 */
	public static final String    PUi_Button_Cancel                                   = "ui.button.cancel";
	public static final String    PUi_Button_Close                                    = "ui.button.close";
	public static final String    PUi_Button_Tooltip_Cancel                           = "ui.button.tooltip.cancel";
	public static final String    PUi_Button_Tooltip_Close                            = "ui.button.tooltip.close";
	/**
	 * Key under the ui.configuration prefix; the getter for it, like the others, takes no
	 * argument.
	 */
	public static final String    PUi_Configuration_Message_Ignored                   = "ui.configuration.message.ignored";
	public static final String    PUi_Generate_Message_GenerateProcessHaveBeenCanceled = "ui.generate.message.generateProcessHaveBeenCanceled";
	public static final String    PUi_Generate_Title_GenerateResult                   = "ui.generate.title.generateResult";
	/**
	 * The ui.import.button keys come in pairs with the ui.import.button.tooltip keys below them:
	 * Execute, FileSelection and Import each have a label key and a tooltip key.
	 */
	public static final String    PUi_Import_Button_Execute                           = "ui.import.button.execute";
	public static final String    PUi_Import_Button_FileSelection                     = "ui.import.button.fileSelection";
	public static final String    PUi_Import_Button_Import                            = "ui.import.button.import";
	public static final String    PUi_Import_Button_Tooltip_Execute                   = "ui.import.button.tooltip.execute";
	public static final String    PUi_Import_Button_Tooltip_FileSelection             = "ui.import.button.tooltip.fileSelection";
	public static final String    PUi_Import_Button_Tooltip_Import                    = "ui.import.button.tooltip.import";
	/**
	 * ApplyFieldNameForFieldLabel appears twice, once as a label key and once as a tooltip key
	 * near the end of the list, which gives two separate entries for the same option.
	 */
	public static final String    PUi_Import_Label_ApplyFieldNameForFieldLabel        = "ui.import.label.applyFieldNameForFieldLabel";
	public static final String    PUi_Import_Label_Field                              = "ui.import.label.field";
	public static final String    PUi_Import_Label_FileName                           = "ui.import.label.fileName";
	public static final String    PUi_Import_Label_Group                              = "ui.import.label.group";
	public static final String    PUi_Import_Label_ImportResult                       = "ui.import.label.importResult";
	public static final String    PUi_Import_Label_Table                              = "ui.import.label.table";
	/**
	 * The ui.import.message keys cover waiting notices, failures, record outcomes and validation
	 * prompts; all of them go through the same INFO-level getters.
	 */
	public static final String    PUi_Import_Message_AllWarningElementsWillNotBeGeneratedInformation = "ui.import.message.allWarningElementsWillNotBeGeneratedInformation";
	/**
	 * The only key whose getter supplies a caller value, so its bundle text is the only one here
	 * built with an argument.
	 */
	public static final String    PUi_Import_Message_ExistedConfigurations            = "ui.import.message.existedConfigurations";
	public static final String    PUi_Import_Message_FailToImportDataToTable          = "ui.import.message.failToImportDataToTable";
	public static final String    PUi_Import_Message_FailToUploadFile                 = "ui.import.message.failToUploadFile";
	public static final String    PUi_Import_Message_FileNameMandatory                = "ui.import.message.fileNameMandatory";
	public static final String    PUi_Import_Message_GenerateFileWaiting              = "ui.import.message.generateFileWaiting";
	public static final String    PUi_Import_Message_ImportDataWaiting                = "ui.import.message.importDataWaiting";
	public static final String    PUi_Import_Message_NoRecordToImport                 = "ui.import.message.noRecordToImport";
	public static final String    PUi_Import_Message_ParseXMLWaiting                  = "ui.import.message.parseXMLWaiting";
	public static final String    PUi_Import_Message_RecordDeleted                    = "ui.import.message.recordDeleted";
	public static final String    PUi_Import_Message_RecordInserted                   = "ui.import.message.recordInserted";
	public static final String    PUi_Import_Message_TableElementMustBeSelected        = "ui.import.message.tableElementMustBeSelected";
	public static final String    PUi_Import_Message_UploadFileWaiting                = "ui.import.message.uploadFileWaiting";
	public static final String    PUi_Import_Message_UploadProcessHaveBeenCanceled     = "ui.import.message.uploadProcessHaveBeenCanceled";
	public static final String    PUi_Import_Title_Configuration                      = "ui.import.title.configuration";
	public static final String    PUi_Import_Tooltip_ApplyFieldNameForFieldLabel      = "ui.import.tooltip.applyFieldNameForFieldLabel";
	public static final String    PUi_Import_Tooltip_FileName                         = "ui.import.tooltip.fileName";

	/**
        	Value of property datamodeler.addon.dataSet.label
	 **/
	public static UserMessageRef get_Datamodeler_Addon_DataSet_Label() {
		// An empty array, not null, stands for a message without arguments; every parameterless
		// getter below builds its own new empty array on each call.
		Object[] ps = new Object[]{};
		// Arguments go to the constructor in the order severity, key, base name, argument array,
		// class loader. Severity is fixed at INFO in this getter and in every other one, so the
		// level never changes from one message to the next.
		return new UserMessageRefXML(Severity.INFO, PDatamodeler_Addon_DataSet_Label, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property datamodeler.addon.dataSpace.description
	 **/
	public static UserMessageRef get_Datamodeler_Addon_DataSpace_Description() {
		// Each call builds a new array and a new reference; nothing is cached, so repeated calls
		// return distinct objects.
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PDatamodeler_Addon_DataSpace_Description, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property datamodeler.addon.dataSpace.label
	 **/
	public static UserMessageRef get_Datamodeler_Addon_DataSpace_Label() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PDatamodeler_Addon_DataSpace_Label, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.button.cancel
	 **/
	public static UserMessageRef get_Ui_Button_Cancel() {
		Object[] ps = new Object[]{};
		// The key passed is PUi_Button_Cancel, while the tooltip for the same button comes from
		// the separate getter further down.
		return new UserMessageRefXML(Severity.INFO, PUi_Button_Cancel, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.button.close
	 **/
	public static UserMessageRef get_Ui_Button_Close() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Button_Close, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.button.tooltip.cancel
	 **/
	public static UserMessageRef get_Ui_Button_Tooltip_Cancel() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Button_Tooltip_Cancel, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.button.tooltip.close
	 **/
	public static UserMessageRef get_Ui_Button_Tooltip_Close() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Button_Tooltip_Close, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.configuration.message.ignored
	 **/
	public static UserMessageRef get_Ui_Configuration_Message_Ignored() {
		Object[] ps = new Object[]{};
		// The key and the getter name follow the same word order, which is how each getter is
		// matched to its constant; a new message should keep this mapping.
		return new UserMessageRefXML(Severity.INFO, PUi_Configuration_Message_Ignored, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.generate.message.generateProcessHaveBeenCanceled
	 **/
	public static UserMessageRef get_Ui_Generate_Message_GenerateProcessHaveBeenCanceled() {
		Object[] ps = new Object[]{};
		// Same construction as the other getters; only the key constant differs.
		return new UserMessageRefXML(Severity.INFO, PUi_Generate_Message_GenerateProcessHaveBeenCanceled, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.generate.title.generateResult
	 **/
	public static UserMessageRef get_Ui_Generate_Title_GenerateResult() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Generate_Title_GenerateResult, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.execute
	 **/
	public static UserMessageRef get_Ui_Import_Button_Execute() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_Execute, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.fileSelection
	 **/
	public static UserMessageRef get_Ui_Import_Button_FileSelection() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_FileSelection, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.import
	 **/
	public static UserMessageRef get_Ui_Import_Button_Import() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_Import, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.tooltip.execute
	 **/
	public static UserMessageRef get_Ui_Import_Button_Tooltip_Execute() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_Tooltip_Execute, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.tooltip.fileSelection
	 **/
	public static UserMessageRef get_Ui_Import_Button_Tooltip_FileSelection() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_Tooltip_FileSelection, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.button.tooltip.import
	 **/
	public static UserMessageRef get_Ui_Import_Button_Tooltip_Import() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Button_Tooltip_Import, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.applyFieldNameForFieldLabel
	 **/
	public static UserMessageRef get_Ui_Import_Label_ApplyFieldNameForFieldLabel() {
		Object[] ps = new Object[]{};
		// Returns the label text for the apply-field-name option, while the matching tooltip comes
		// from get_Ui_Import_Tooltip_ApplyFieldNameForFieldLabel.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_ApplyFieldNameForFieldLabel, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.field
	 **/
	public static UserMessageRef get_Ui_Import_Label_Field() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_Field, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.fileName
	 **/
	public static UserMessageRef get_Ui_Import_Label_FileName() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_FileName, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.group
	 **/
	public static UserMessageRef get_Ui_Import_Label_Group() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_Group, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.importResult
	 **/
	public static UserMessageRef get_Ui_Import_Label_ImportResult() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_ImportResult, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.label.table
	 **/
	public static UserMessageRef get_Ui_Import_Label_Table() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Label_Table, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.allWarningElementsWillNotBeGeneratedInformation
	 **/
	public static UserMessageRef get_Ui_Import_Message_AllWarningElementsWillNotBeGeneratedInformation() {
		Object[] ps = new Object[]{};
		// Takes no argument, although the message concerns a set of elements, so any count or list
		// of elements has to be shown by the caller outside this reference.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_AllWarningElementsWillNotBeGeneratedInformation, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.existedConfigurations
	 **/
	public static UserMessageRef get_Ui_Import_Message_ExistedConfigurations(Object value) {
		// The caller's value becomes the single element and so sits at index 0 of the argument
		// array; a null value is stored as that element rather than rejected here.
		Object[] ps = new Object[]{value};
		// Identical to the other getters apart from the non-empty array, so the severity is again
		// INFO.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_ExistedConfigurations, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.failToImportDataToTable
	 **/
	public static UserMessageRef get_Ui_Import_Message_FailToImportDataToTable() {
		Object[] ps = new Object[]{};
		// This failure message still uses Severity.INFO, like FailToUploadFile below.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_FailToImportDataToTable, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.failToUploadFile
	 **/
	public static UserMessageRef get_Ui_Import_Message_FailToUploadFile() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_FailToUploadFile, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.fileNameMandatory
	 **/
	public static UserMessageRef get_Ui_Import_Message_FileNameMandatory() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_FileNameMandatory, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.generateFileWaiting
	 **/
	public static UserMessageRef get_Ui_Import_Message_GenerateFileWaiting() {
		Object[] ps = new Object[]{};
		// A progress notice whose key lies under the ui.import prefix, even though its name speaks
		// of generating a file.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_GenerateFileWaiting, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.importDataWaiting
	 **/
	public static UserMessageRef get_Ui_Import_Message_ImportDataWaiting() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_ImportDataWaiting, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.noRecordToImport
	 **/
	public static UserMessageRef get_Ui_Import_Message_NoRecordToImport() {
		Object[] ps = new Object[]{};
		// Takes no argument, so the message has no count or table name built into it.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_NoRecordToImport, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.parseXMLWaiting
	 **/
	public static UserMessageRef get_Ui_Import_Message_ParseXMLWaiting() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_ParseXMLWaiting, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.recordDeleted
	 **/
	public static UserMessageRef get_Ui_Import_Message_RecordDeleted() {
		Object[] ps = new Object[]{};
		// RecordDeleted and RecordInserted take no argument, so the reference itself carries no
		// record count or key.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_RecordDeleted, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.recordInserted
	 **/
	public static UserMessageRef get_Ui_Import_Message_RecordInserted() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_RecordInserted, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.tableElementMustBeSelected
	 **/
	public static UserMessageRef get_Ui_Import_Message_TableElementMustBeSelected() {
		Object[] ps = new Object[]{};
		// Validation prompt for a missing table selection, built the same way as the informational
		// messages around it.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_TableElementMustBeSelected, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.uploadFileWaiting
	 **/
	public static UserMessageRef get_Ui_Import_Message_UploadFileWaiting() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_UploadFileWaiting, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.message.uploadProcessHaveBeenCanceled
	 **/
	public static UserMessageRef get_Ui_Import_Message_UploadProcessHaveBeenCanceled() {
		Object[] ps = new Object[]{};
		// Shares the cancellation wording with the ui.generate cancellation key but is a separate
		// entry, so the two texts can differ.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Message_UploadProcessHaveBeenCanceled, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.title.configuration
	 **/
	public static UserMessageRef get_Ui_Import_Title_Configuration() {
		Object[] ps = new Object[]{};
		// Title keys exist only for the import configuration screen and the generation result;
		// both getters take no argument.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Title_Configuration, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.tooltip.applyFieldNameForFieldLabel
	 **/
	public static UserMessageRef get_Ui_Import_Tooltip_ApplyFieldNameForFieldLabel() {
		Object[] ps = new Object[]{};
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Tooltip_ApplyFieldNameForFieldLabel, BASE_NAME, ps, CLASS_LOADER);
	}/**
        	Value of property ui.import.tooltip.fileName
	 **/
	public static UserMessageRef get_Ui_Import_Tooltip_FileName() {
		Object[] ps = new Object[]{};
		// Last getter. A new message needs a key constant in the list above and a getter that
		// repeats this two-line pattern with that constant, INFO severity, BASE_NAME and
		// CLASS_LOADER.
		return new UserMessageRefXML(Severity.INFO, PUi_Import_Tooltip_FileName, BASE_NAME, ps, CLASS_LOADER);
	}

}
