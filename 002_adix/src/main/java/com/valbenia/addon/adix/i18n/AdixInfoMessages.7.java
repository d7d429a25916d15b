package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Builds user message references for import, result, model, and UI labels and tooltips.
 */
public final class AdixInfoMessages {

	/**
	 * Captured once when the class initializes and handed to every message reference below, next
	 * to the bundle name. All keys of this class are therefore looked up through the loader that
	 * loaded this class, not through a caller's loader.
	 */
	static final public ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

	/**
	 * Each accessor builds a new reference and a new argument array on every call. Nothing is
	 * cached or shared between calls, so callers may keep or drop the result freely. Accessors
	 * without arguments pass an empty array, never null.
	 */
	public static UserMessageRef get_Import_Multiple_Button_MappingCol() {
		final Object[] params = { };
		// The bundle name is a literal repeated in every accessor, and it starts with a lowercase
		// letter, unlike the class name. Renaming or moving the bundle means changing every one of
		// these strings. A single mismatch leaves only that key without its bundle.
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.mappingCol", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Button_MappingTbl() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.mappingTbl", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Button_Simulation() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_FileSelection_Label_LoadPreferencesTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.loadPreferencesTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_FileSelection_Label_NoPreference() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.noPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_FileSelection_Label_UploadFileName() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.uploadFileName", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_FileSelection_Label_UploadFileNameTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.uploadFileNameTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_FileSelection_Message_FileNameMandatory() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.message.fileNameMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * The three arguments go into the array in parameter order. Each one fills the placeholder of
	 * the same position in the message text, so swapping arguments at a call site swaps them in
	 * the rendered text. The bundle entry needs three placeholders for all of them to appear.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Message_ImportModeHidden(Object param1, Object param2, Object param3) {
		final Object[] params = { param1, param2, param3 };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.message.importModeHidden", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_Configuration() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.configuration", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_FileSelection() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.fileSelection", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_Mapping() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mapping", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_MappingColumn() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mappingColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_MappingTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mappingTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_Result() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.result", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Label_Title_Simulation() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_AllSheets() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.allSheets", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_ChooseStartingPosition() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.chooseStartingPosition", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_ChooseStartingPositionTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.chooseStartingPositionTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_EachSheet() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.eachSheet", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_IgnoreThisTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.ignoreThisTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_MustSelectAtLeastTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.mustSelectAtLeastTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_MustSelectTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.mustSelectTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_SelectTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.selectTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_StartingPosition_Column() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.startingPosition.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_MappingTable_Label_StartingPosition_Row() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.startingPosition.row", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_All() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.all", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_Sequence() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.sequence", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_Tooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.tooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Like every accessor here, this builds an INFO reference. The severity comes only from the
	 * first constructor argument; the word in the key does not change it.
	 */
	public static UserMessageRef get_Import_Result_Message_Error() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.result.message.error", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * The single argument fills the first placeholder of the message. The key keeps "CSV" in
	 * capitals. The bundle entry is found by this exact string, case included, so the entry must
	 * be spelled the same way.
	 */
	public static UserMessageRef get_Import_Waiting_Infor_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Infor_MultiExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.multiExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Infor_SingleExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.singleExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Result_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * This is the parameterless counterpart of the excelMessage key below. The two are separate
	 * bundle entries, so wording changes to one do not reach the other. The same split exists for
	 * the simulation messages.
	 */
	public static UserMessageRef get_Import_Waiting_Result_DefaultExcelMessage() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.defaultExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Result_ExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.excelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * This is a parameterless result message, apart from the CSV and Excel result variants, which
	 * each take one argument. Adding a placeholder to its bundle entry would have no value to fill
	 * unless a parameter is also added here.
	 */
	public static UserMessageRef get_Import_Waiting_Result_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Simulation_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Simulation_DefaultExcelMessage() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.defaultExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Simulation_ExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.excelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_Simulation_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Import_Waiting_UploadFile_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.uploadFile.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * This model message takes no arguments. Its text therefore cannot name the delimiter or
	 * separator involved. Showing them would need parameters added here and placeholders added to
	 * the bundle entry together.
	 */
	public static UserMessageRef get_Model_GenerateModelCSV_Message_DelimiterSameSeparator() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "model.generateModelCSV.message.delimiterSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Configuration_Link_View_Label() {
		final Object[] params = { };
		// The capital L in "Link" is part of the key, as in the two mapping view keys below. Each
		// bundle entry must match that case exactly, or the label will not be found.
		return new UserMessageRefXML(Severity.INFO, "ui.configuration.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Preference() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.label.preference", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Column_Link_View_Label() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.column.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkAllColumns() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkAllColumns", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkAllTables() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkAllTables", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkGroup() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkGroup", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkUnmappedColumns() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkUnmappedColumns", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkUnmappedTables() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkUnmappedTables", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Mapping_Table_Link_View_Label() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.table.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_AdditionalField() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.additionalField", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * This is the only tooltip accessor that takes an argument, and it fills the first
	 * placeholder. If the bundle entry drops that placeholder, the value callers pass is silently
	 * not shown.
	 */
	public static UserMessageRef get_Ui_Tooltip_Function(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.function", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_MappingType() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.mappingType", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_NoMapping() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.noMapping", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_NoTransformationFunction() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.noTransformationFunction", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_Order() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.order", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Tooltip_Parameters() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.parameters", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

}
