package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Final holder of the message keys and the factory methods for the add-on's informational bundle.
 * All its members are static, so it is used only through the class name.
 */
public final class AdixInfoMessages {

    /**
     * Every reference built here carries this loader along with the bundle name, so the bundle
     * file has to be reachable from the loader that loaded this class. Reading it once, when the
     * class is initialised, keeps every message bound to the same loader.
     */
    public static final ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

  	/**
  	 * These constants are bare keys, not message references. Whoever uses them must resolve them
  	 * against the same bundle and supply the severity and any arguments. The naming rule is "P"
  	 * plus each dot segment of the key capitalised and joined by underscores:
  	 * "import.multiple.label.title.result" becomes PImport_Multiple_Label_Title_Result.
  	 */
  	public static final String PImport_Multiple_FileSelection_Label_UploadFileName = "import.multiple.fileSelection.label.uploadFileName";
	public static final String PImport_Multiple_FileSelection_Label_UploadFileNameTooltip = "import.multiple.fileSelection.label.uploadFileNameTooltip";
	public static final String PImport_Multiple_FileSelection_Message_FileNameMandatory = "import.multiple.fileSelection.message.fileNameMandatory";
	public static final String PImport_Multiple_FileSelection_Message_ImportModeHidden = "import.multiple.fileSelection.message.importModeHidden";
	public static final String PImport_Multiple_Label_Title_Configuration = "import.multiple.label.title.configuration";
	public static final String PImport_Multiple_Label_Title_FileSelection = "import.multiple.label.title.fileSelection";
	public static final String PImport_Multiple_Label_Title_Mapping = "import.multiple.label.title.mapping";
	public static final String PImport_Multiple_Label_Title_MappingColumn = "import.multiple.label.title.mappingColumn";
	public static final String PImport_Multiple_Label_Title_MappingTable = "import.multiple.label.title.mappingTable";
	public static final String PImport_Multiple_Label_Title_Result = "import.multiple.label.title.result";
	public static final String PImport_Multiple_Label_Title_Simulation = "import.multiple.label.title.simulation";
	public static final String PImport_Multiple_MappingTable_Label_AllSheets = "import.multiple.mappingTable.label.allSheets";
	public static final String PImport_Multiple_MappingTable_Label_ChooseStartingPosition = "import.multiple.mappingTable.label.chooseStartingPosition";
	public static final String PImport_Multiple_MappingTable_Label_ChooseStartingPositionTooltip = "import.multiple.mappingTable.label.chooseStartingPositionTooltip";
	public static final String PImport_Multiple_MappingTable_Label_EachSheet = "import.multiple.mappingTable.label.eachSheet";
	public static final String PImport_Multiple_MappingTable_Label_IgnoreThisTable = "import.multiple.mappingTable.label.ignoreThisTable";
	public static final String PImport_Multiple_MappingTable_Label_MustSelectAtLeastTable = "import.multiple.mappingTable.label.mustSelectAtLeastTable";
	public static final String PImport_Multiple_MappingTable_Label_MustSelectTable = "import.multiple.mappingTable.label.mustSelectTable";
	public static final String PImport_Multiple_MappingTable_Label_SelectTable = "import.multiple.mappingTable.label.selectTable";
	public static final String PImport_Multiple_MappingTable_Label_StartingPosition_Column = "import.multiple.mappingTable.label.startingPosition.column";
	public static final String PImport_Multiple_MappingTable_Label_StartingPosition_Row = "import.multiple.mappingTable.label.startingPosition.row";
	public static final String PImport_Multiple_Simulation_Label_ImportType = "import.multiple.simulation.label.importType";
	public static final String PImport_Multiple_Simulation_Label_ImportType_All = "import.multiple.simulation.label.importType.all";
	public static final String PImport_Multiple_Simulation_Label_ImportType_Sequence = "import.multiple.simulation.label.importType.sequence";
	public static final String PImport_Multiple_Simulation_Label_ImportType_Tooltip = "import.multiple.simulation.label.importType.tooltip";
	public static final String PImport_Result_Message_Error = "import.result.message.error";
	public static final String PImport_Waiting_Infor_CSVMessage = "import.waiting.infor.CSVMessage";
	public static final String PImport_Waiting_Infor_MultiExcelMessage = "import.waiting.infor.multiExcelMessage";
	public static final String PImport_Waiting_Infor_SingleExcelMessage = "import.waiting.infor.singleExcelMessage";
	/**
	 * "CSVMessage" keeps its capitals in the key, while the Excel keys next to it start with a
	 * lower-case letter after the dot. A key rebuilt from the constant name instead of copied from
	 * this string would miss the bundle entry.
	 */
	public static final String PImport_Waiting_Result_CSVMessage = "import.waiting.result.CSVMessage";
	public static final String PImport_Waiting_Result_DefaultExcelMessage = "import.waiting.result.defaultExcelMessage";
	public static final String PImport_Waiting_Result_ExcelMessage = "import.waiting.result.excelMessage";
	public static final String PImport_Waiting_Result_Message = "import.waiting.result.message";
	public static final String PImport_Waiting_Simulation_CSVMessage = "import.waiting.simulation.CSVMessage";
	public static final String PImport_Waiting_Simulation_DefaultExcelMessage = "import.waiting.simulation.defaultExcelMessage";
	public static final String PImport_Waiting_Simulation_ExcelMessage = "import.waiting.simulation.excelMessage";
	public static final String PImport_Waiting_Simulation_Message = "import.waiting.simulation.message";
	public static final String PImport_Waiting_UploadFile_Message = "import.waiting.uploadFile.message";
	public static final String PModel_GenerateModelCSV_Message_DelimiterSameSeparator = "model.generateModelCSV.message.delimiterSameSeparator";
	/**
	 * Keys are matched character for character, so the capital "L" in "Link" must stay exactly as
	 * it is in the bundle. The casing of the Java name does not tell you the casing of the key, so
	 * copy the string itself when adding or moving entries.
	 */
	public static final String PUi_Configuration_Link_View_Label = "ui.configuration.Link.view.label";
	public static final String PUi_Label_Preference = "ui.label.preference";
	public static final String PUi_Mapping_Column_Link_View_Label = "ui.mapping.column.Link.view.label";
	public static final String PUi_Mapping_Label_LinkOrUnlinkAllColumns = "ui.mapping.label.linkOrUnlinkAllColumns";
	public static final String PUi_Mapping_Label_LinkOrUnlinkAllTables = "ui.mapping.label.linkOrUnlinkAllTables";
	public static final String PUi_Mapping_Label_LinkOrUnlinkGroup = "ui.mapping.label.linkOrUnlinkGroup";
	public static final String PUi_Mapping_Label_LinkOrUnlinkUnmappedColumns = "ui.mapping.label.linkOrUnlinkUnmappedColumns";
	public static final String PUi_Mapping_Label_LinkOrUnlinkUnmappedTables = "ui.mapping.label.linkOrUnlinkUnmappedTables";
	public static final String PUi_Mapping_Table_Link_View_Label = "ui.mapping.table.Link.view.label";
	public static final String PUi_Tooltip_AdditionalField = "ui.tooltip.additionalField";
	public static final String PUi_Tooltip_Function = "ui.tooltip.function";
	public static final String PUi_Tooltip_MappingType = "ui.tooltip.mappingType";
	public static final String PUi_Tooltip_NoMapping = "ui.tooltip.noMapping";
	public static final String PUi_Tooltip_NoTransformationFunction = "ui.tooltip.noTransformationFunction";
	public static final String PUi_Tooltip_Order = "ui.tooltip.order";
	public static final String PUi_Tooltip_Parameters = "ui.tooltip.parameters";

    /**
     * Each call creates a new reference and nothing here is cached. The method name follows the
     * key, like the constants but with a "get_" prefix: "adix.addon.dataSet.label" becomes
     * get_Adix_Addon_DataSet_Label.
     */
    public static UserMessageRef get_Adix_Addon_DataSet_Label() {
        // The empty argument array means the message is built with no substitution values, so the
        // bundle text for this key must read completely without parameters. The same holds for
        // every factory method in this class, since none of them takes or passes arguments.
        Object[] ps = {};
        // The bundle base name is a literal repeated in every factory method, and it starts with a
        // lower-case "adixInfoMessages", unlike this class's name. Renaming or moving the bundle
        // means editing every copy. A copy that is missed makes only that one message fail to
        // resolve, so the mistake is easy to overlook.
        return new UserMessageRefXML(Severity.INFO, "adix.addon.dataSet.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Addon_Description() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.description",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Addon_Full_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.full.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Addon_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_DataModel_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.dataModel.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_DataPath_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.dataPath.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Fieldmapping_OnComputedField() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.fieldmapping.onComputedField",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Fieldmapping_OnNoSourceField() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.fieldmapping.onNoSourceField",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_ProgressInformation_Button_Stop() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.progressInformation.button.stop",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_TablePath_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.tablePath.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Button_Cancel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.button.cancel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Button_Export() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.button.export",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_AllSelection() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.allSelection",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * The false and true choice labels are separate keys. A caller offering this two-way choice
     * needs both this method and the next one, and each key needs its own bundle entry.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Choice_False() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.choice.false",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_Choice_True() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.choice.true",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ChooseTables() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.chooseTables",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ChooseTablesTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.chooseTablesTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ComputedValues() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.computedValues",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ComputedValuesTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.computedValuesTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Texts whose keys say "Mandatory" are still created with Severity.INFO, as is every message
     * in this class. Code that needs another severity for the same key has to build its own
     * reference from the key and bundle name.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateFormatMandatory() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateFormatMandatory",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_DateFormatTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateFormatTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormat() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormat",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormatMandatory() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormatMandatory",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormatTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormatTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Each format option has a label and a tooltip under separate keys (excel2003 and
     * excel2003Tooltip, and likewise for excel2007). Adding a new format option here means adding
     * both keys to the bundle.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2003() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2003",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2003Tooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2003Tooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2007() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2007",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2007Tooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2007Tooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportComputedValues() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportComputedValues",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Three enumeration-label keys sit together and differ only in suffix: ExportEnumerationLabel,
     * ExportEnumerationLabelOptionTooltip and ExportEnumerationLabelTooltip. Each needs its own
     * bundle entry, and calling one method in place of another shows the wrong text without any
     * error.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabelOptionTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabelOptionTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabelTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabelTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportPreferenceTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportPreferenceTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportStaticEnumerationLabel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportStaticEnumerationLabel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Label and tooltip pairs follow the pattern "<name>" and "<name>Tooltip" under the same
     * prefix. Both keys must exist in the bundle, or only the missing one fails to resolve.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_FileName() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fileName",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_FileNameTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fileNameTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_FkExportLabelTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fkExportLabelTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_FkPermalinkTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fkPermalinkTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_IgnoredFieldExport() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.ignoredFieldExport",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_IgnoredFieldExportTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.ignoredFieldExportTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_Language() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.language",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Export_ExportConfiguration_Label_LanguageTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.languageTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

}
