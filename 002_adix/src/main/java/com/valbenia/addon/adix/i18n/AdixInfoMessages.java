/*
 * Supplies informational message references for the add-on's import, export, mapping and interface
 * screens. Each static getter builds a new UserMessageRefXML from Severity.INFO, one fixed key,
 * the bundle base name com.valbenia.addon.adix.i18n.adixInfoMessages, an argument array and
 * CLASS_LOADER, and returns it typed as UserMessageRef. Nothing is cached, and no state is shared
 * between calls beyond that loader and the String constants. Getters with parameters copy their
 * arguments into the array in declaration order, and the others pass an empty array. The String
 * constants repeat, as bare text, the keys of the later multiple-import and interface getters,
 * without severity, bundle or arguments.
 */
package com.valbenia.addon.adix.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Final, so it cannot be subclassed. It declares no constructor and only static members, so
 * callers use its constants and getters without creating an instance.
 */
public final class AdixInfoMessages {

    /**
     * Set once, when the class is initialised, to the loader that loaded AdixInfoMessages. Every
     * getter hands this same instance to its reference, so all references carry one loader
     * whichever caller or thread asks for them.
     */
    public static final ClassLoader CLASS_LOADER = AdixInfoMessages.class.getClassLoader();

  	/**
  	 * Holds the key that get_Import_Multiple_FileSelection_Label_UploadFileName also passes. That
  	 * getter repeats the literal instead of reading this field, so editing one leaves the other
  	 * unchanged. As a compile-time constant it is inlined into classes that read it, so they keep
  	 * the old text until they are recompiled.
  	 */
  	public static final String PImport_Multiple_FileSelection_Label_UploadFileName = "import.multiple.fileSelection.label.uploadFileName";
	/**
	 * Same text as the key requested by
	 * get_Import_Multiple_FileSelection_Label_UploadFileNameTooltip. It is only the bare key, with
	 * no severity, bundle name or argument array attached.
	 */
	public static final String PImport_Multiple_FileSelection_Label_UploadFileNameTooltip = "import.multiple.fileSelection.label.uploadFileNameTooltip";
	/**
	 * Matches the key of get_Import_Multiple_FileSelection_Message_FileNameMandatory, a getter
	 * that takes no arguments. Code holding only this string must supply the bundle name itself.
	 */
	public static final String PImport_Multiple_FileSelection_Message_FileNameMandatory = "import.multiple.fileSelection.message.fileNameMandatory";
	/**
	 * The matching getter, get_Import_Multiple_FileSelection_Message_ImportModeHidden, takes three
	 * arguments. Code that uses only this key has nowhere to pass those three values.
	 */
	public static final String PImport_Multiple_FileSelection_Message_ImportModeHidden = "import.multiple.fileSelection.message.importModeHidden";
	/**
	 * Key text also written literally in get_Import_Multiple_Label_Title_Configuration. The
	 * constants from here to the simulation title share the import.multiple.label.title prefix.
	 */
	public static final String PImport_Multiple_Label_Title_Configuration = "import.multiple.label.title.configuration";
	/**
	 * Key shared with get_Import_Multiple_Label_Title_FileSelection, whose reference is built with
	 * an empty argument array.
	 */
	public static final String PImport_Multiple_Label_Title_FileSelection = "import.multiple.label.title.fileSelection";
	/**
	 * Key of get_Import_Multiple_Label_Title_Mapping. The next two keys extend this same final
	 * segment with Column and Table.
	 */
	public static final String PImport_Multiple_Label_Title_Mapping = "import.multiple.label.title.mapping";
	/**
	 * Key of get_Import_Multiple_Label_Title_MappingColumn. It differs from the preceding key only
	 * by the Column suffix.
	 */
	public static final String PImport_Multiple_Label_Title_MappingColumn = "import.multiple.label.title.mappingColumn";
	/**
	 * Key of get_Import_Multiple_Label_Title_MappingTable. It differs from the plain mapping title
	 * key only by the Table suffix.
	 */
	public static final String PImport_Multiple_Label_Title_MappingTable = "import.multiple.label.title.mappingTable";
	/**
	 * Same text as the key passed by get_Import_Multiple_Label_Title_Result, which takes no
	 * arguments.
	 */
	public static final String PImport_Multiple_Label_Title_Result = "import.multiple.label.title.result";
	/**
	 * Last of the title keys. It matches get_Import_Multiple_Label_Title_Simulation.
	 */
	public static final String PImport_Multiple_Label_Title_Simulation = "import.multiple.label.title.simulation";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_AllSheets. It starts the run of constants
	 * under the import.multiple.mappingTable.label prefix.
	 */
	public static final String PImport_Multiple_MappingTable_Label_AllSheets = "import.multiple.mappingTable.label.allSheets";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_ChooseStartingPosition. The next constant is
	 * the same text plus the Tooltip suffix.
	 */
	public static final String PImport_Multiple_MappingTable_Label_ChooseStartingPosition = "import.multiple.mappingTable.label.chooseStartingPosition";
	/**
	 * Tooltip variant of the preceding key. It matches
	 * get_Import_Multiple_MappingTable_Label_ChooseStartingPositionTooltip.
	 */
	public static final String PImport_Multiple_MappingTable_Label_ChooseStartingPositionTooltip = "import.multiple.mappingTable.label.chooseStartingPositionTooltip";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_EachSheet, a sibling of the allSheets key
	 * under the same prefix.
	 */
	public static final String PImport_Multiple_MappingTable_Label_EachSheet = "import.multiple.mappingTable.label.eachSheet";
	/**
	 * Same text as the key used by get_Import_Multiple_MappingTable_Label_IgnoreThisTable.
	 */
	public static final String PImport_Multiple_MappingTable_Label_IgnoreThisTable = "import.multiple.mappingTable.label.ignoreThisTable";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_MustSelectAtLeastTable. It is distinct from
	 * the mustSelectTable key below, so the two cannot be swapped without changing which entry is
	 * requested.
	 */
	public static final String PImport_Multiple_MappingTable_Label_MustSelectAtLeastTable = "import.multiple.mappingTable.label.mustSelectAtLeastTable";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_MustSelectTable, which builds an empty
	 * argument array.
	 */
	public static final String PImport_Multiple_MappingTable_Label_MustSelectTable = "import.multiple.mappingTable.label.mustSelectTable";
	/**
	 * Key of get_Import_Multiple_MappingTable_Label_SelectTable.
	 */
	public static final String PImport_Multiple_MappingTable_Label_SelectTable = "import.multiple.mappingTable.label.selectTable";
	/**
	 * Dotted sub-key under startingPosition. It matches
	 * get_Import_Multiple_MappingTable_Label_StartingPosition_Column, whose name turns the extra
	 * dot into another underscore.
	 */
	public static final String PImport_Multiple_MappingTable_Label_StartingPosition_Column = "import.multiple.mappingTable.label.startingPosition.column";
	/**
	 * Row counterpart of the preceding key. It matches
	 * get_Import_Multiple_MappingTable_Label_StartingPosition_Row.
	 */
	public static final String PImport_Multiple_MappingTable_Label_StartingPosition_Row = "import.multiple.mappingTable.label.startingPosition.row";
	/**
	 * Key of get_Import_Multiple_Simulation_Label_ImportType. The next three keys append .all,
	 * .sequence and .tooltip to this text.
	 */
	public static final String PImport_Multiple_Simulation_Label_ImportType = "import.multiple.simulation.label.importType";
	/**
	 * Key of get_Import_Multiple_Simulation_Label_ImportType_All.
	 */
	public static final String PImport_Multiple_Simulation_Label_ImportType_All = "import.multiple.simulation.label.importType.all";
	/**
	 * Key of get_Import_Multiple_Simulation_Label_ImportType_Sequence.
	 */
	public static final String PImport_Multiple_Simulation_Label_ImportType_Sequence = "import.multiple.simulation.label.importType.sequence";
	/**
	 * Key of get_Import_Multiple_Simulation_Label_ImportType_Tooltip. Here the tooltip is a dotted
	 * sub-key rather than a Tooltip suffix on the last segment.
	 */
	public static final String PImport_Multiple_Simulation_Label_ImportType_Tooltip = "import.multiple.simulation.label.importType.tooltip";
	/**
	 * Key of get_Import_Result_Message_Error. It sits outside the import.multiple branch, directly
	 * under import.result.
	 */
	public static final String PImport_Result_Message_Error = "import.result.message.error";
	/**
	 * Key of get_Import_Waiting_Infor_CSVMessage. That getter takes one argument, which this bare
	 * key cannot carry.
	 */
	public static final String PImport_Waiting_Infor_CSVMessage = "import.waiting.infor.CSVMessage";
	/**
	 * Key of get_Import_Waiting_Infor_MultiExcelMessage, a getter that takes one argument.
	 */
	public static final String PImport_Waiting_Infor_MultiExcelMessage = "import.waiting.infor.multiExcelMessage";
	/**
	 * Key of get_Import_Waiting_Infor_SingleExcelMessage, a getter that takes one argument.
	 */
	public static final String PImport_Waiting_Infor_SingleExcelMessage = "import.waiting.infor.singleExcelMessage";
	/**
	 * Key of get_Import_Waiting_Result_CSVMessage, whose getter takes one argument.
	 */
	public static final String PImport_Waiting_Result_CSVMessage = "import.waiting.result.CSVMessage";
	/**
	 * Key of get_Import_Waiting_Result_DefaultExcelMessage. Unlike the excelMessage key below, its
	 * getter takes no argument.
	 */
	public static final String PImport_Waiting_Result_DefaultExcelMessage = "import.waiting.result.defaultExcelMessage";
	/**
	 * Key of get_Import_Waiting_Result_ExcelMessage, whose getter puts a single argument at index
	 * 0.
	 */
	public static final String PImport_Waiting_Result_ExcelMessage = "import.waiting.result.excelMessage";
	/**
	 * Key of get_Import_Waiting_Result_Message, which takes no argument.
	 */
	public static final String PImport_Waiting_Result_Message = "import.waiting.result.message";
	/**
	 * Key of get_Import_Waiting_Simulation_CSVMessage, the simulation counterpart of the result
	 * CSV key, with the same single argument.
	 */
	public static final String PImport_Waiting_Simulation_CSVMessage = "import.waiting.simulation.CSVMessage";
	/**
	 * Key of get_Import_Waiting_Simulation_DefaultExcelMessage, a getter without arguments.
	 */
	public static final String PImport_Waiting_Simulation_DefaultExcelMessage = "import.waiting.simulation.defaultExcelMessage";
	/**
	 * Key of get_Import_Waiting_Simulation_ExcelMessage, a getter with one argument.
	 */
	public static final String PImport_Waiting_Simulation_ExcelMessage = "import.waiting.simulation.excelMessage";
	/**
	 * Key of get_Import_Waiting_Simulation_Message, which has no argument.
	 */
	public static final String PImport_Waiting_Simulation_Message = "import.waiting.simulation.message";
	/**
	 * Key of get_Import_Waiting_UploadFile_Message, the last import.waiting key among the
	 * constants.
	 */
	public static final String PImport_Waiting_UploadFile_Message = "import.waiting.uploadFile.message";
	/**
	 * Key of get_Model_GenerateModelCSV_Message_DelimiterSameSeparator. Its final segment also
	 * appears under import.importConfiguration.message, but the full keys differ, so the two are
	 * separate entries.
	 */
	public static final String PModel_GenerateModelCSV_Message_DelimiterSameSeparator = "model.generateModelCSV.message.delimiterSameSeparator";
	/**
	 * Key of get_Ui_Configuration_Link_View_Label. The capital L in Link is part of the literal
	 * and is passed exactly as written.
	 */
	public static final String PUi_Configuration_Link_View_Label = "ui.configuration.Link.view.label";
	/**
	 * Key of get_Ui_Label_Preference, the shortest ui key here, with only three segments.
	 */
	public static final String PUi_Label_Preference = "ui.label.preference";
	/**
	 * Key of get_Ui_Mapping_Column_Link_View_Label. It has the same capital-L Link segment as the
	 * configuration key.
	 */
	public static final String PUi_Mapping_Column_Link_View_Label = "ui.mapping.column.Link.view.label";
	/**
	 * Key of get_Ui_Mapping_Label_LinkOrUnlinkAllColumns. It starts the run of ui.mapping.label
	 * keys that differ only in their last segment.
	 */
	public static final String PUi_Mapping_Label_LinkOrUnlinkAllColumns = "ui.mapping.label.linkOrUnlinkAllColumns";
	/**
	 * Key of get_Ui_Mapping_Label_LinkOrUnlinkAllTables.
	 */
	public static final String PUi_Mapping_Label_LinkOrUnlinkAllTables = "ui.mapping.label.linkOrUnlinkAllTables";
	/**
	 * Key of get_Ui_Mapping_Label_LinkOrUnlinkGroup.
	 */
	public static final String PUi_Mapping_Label_LinkOrUnlinkGroup = "ui.mapping.label.linkOrUnlinkGroup";
	/**
	 * Key of get_Ui_Mapping_Label_LinkOrUnlinkUnmappedColumns.
	 */
	public static final String PUi_Mapping_Label_LinkOrUnlinkUnmappedColumns = "ui.mapping.label.linkOrUnlinkUnmappedColumns";
	/**
	 * Key of get_Ui_Mapping_Label_LinkOrUnlinkUnmappedTables.
	 */
	public static final String PUi_Mapping_Label_LinkOrUnlinkUnmappedTables = "ui.mapping.label.linkOrUnlinkUnmappedTables";
	/**
	 * Key of get_Ui_Mapping_Table_Link_View_Label, the table counterpart of the mapping column
	 * link key.
	 */
	public static final String PUi_Mapping_Table_Link_View_Label = "ui.mapping.table.Link.view.label";
	/**
	 * Key of get_Ui_Tooltip_AdditionalField. It starts the ui.tooltip keys.
	 */
	public static final String PUi_Tooltip_AdditionalField = "ui.tooltip.additionalField";
	/**
	 * Key of get_Ui_Tooltip_Function, the only ui.tooltip getter that takes an argument.
	 */
	public static final String PUi_Tooltip_Function = "ui.tooltip.function";
	/**
	 * Key of get_Ui_Tooltip_MappingType.
	 */
	public static final String PUi_Tooltip_MappingType = "ui.tooltip.mappingType";
	/**
	 * Key of get_Ui_Tooltip_NoMapping.
	 */
	public static final String PUi_Tooltip_NoMapping = "ui.tooltip.noMapping";
	/**
	 * Key of get_Ui_Tooltip_NoTransformationFunction.
	 */
	public static final String PUi_Tooltip_NoTransformationFunction = "ui.tooltip.noTransformationFunction";
	/**
	 * Key of get_Ui_Tooltip_Order.
	 */
	public static final String PUi_Tooltip_Order = "ui.tooltip.order";
	/**
	 * Key of get_Ui_Tooltip_Parameters, the last constant. No constant exists for the keys of the
	 * getters before the multiple file-selection group.
	 */
	public static final String PUi_Tooltip_Parameters = "ui.tooltip.parameters";

    /**
     * Builds a fresh reference for adix.addon.dataSet.label on every call. Two calls return two
     * distinct objects, so callers must not compare results by identity.
     */
    public static UserMessageRef get_Adix_Addon_DataSet_Label() {
        // The empty brace initializer makes an array of length zero. Later getters write the same
        // thing as new Object[0] or new Object[]{}, and all three forms give the same array.
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.dataSet.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Returns the reference for adix.addon.description, built with no arguments and the shared
     * INFO severity.
     */
    public static UserMessageRef get_Adix_Addon_Description() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.description",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.addon.full.label. It is a separate key from adix.addon.label below, so each
     * getter names a different entry.
     */
    public static UserMessageRef get_Adix_Addon_Full_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.full.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.addon.label with an empty argument array.
     */
    public static UserMessageRef get_Adix_Addon_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.dataModel.label. Like every getter here, it passes the bundle name as a
     * literal string.
     */
    public static UserMessageRef get_Adix_DataModel_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.dataModel.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.dataPath.label, a sibling of the dataModel and tablePath keys under the adix
     * prefix.
     */
    public static UserMessageRef get_Adix_DataPath_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.dataPath.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.fieldmapping.onComputedField. The segment fieldmapping is lower-case in the
     * key, while the method name capitalises it as Fieldmapping.
     */
    public static UserMessageRef get_Adix_Fieldmapping_OnComputedField() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.fieldmapping.onComputedField",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.fieldmapping.onNoSourceField, the other key under the same fieldmapping
     * segment.
     */
    public static UserMessageRef get_Adix_Fieldmapping_OnNoSourceField() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.fieldmapping.onNoSourceField",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.progressInformation.button.stop. It takes no arguments, so the reference never
     * varies between calls except in identity.
     */
    public static UserMessageRef get_Adix_ProgressInformation_Button_Stop() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.progressInformation.button.stop",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests adix.tablePath.label, the last of the top-level adix keys in this group.
     */
    public static UserMessageRef get_Adix_TablePath_Label() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.tablePath.label",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * First of the export.exportConfiguration getters. It requests the button.cancel key with an
     * empty array.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Button_Cancel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.button.cancel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests export.exportConfiguration.button.export, the second button key in this
     * configuration group.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Button_Export() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.button.export",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests export.exportConfiguration.label.allSelection, with no arguments.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_AllSelection() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.allSelection",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.choice.false. It is paired with the choice.true getter below, and the two
     * differ only in the last segment.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Choice_False() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.choice.false",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.choice.true, the counterpart of the preceding choice.false key.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Choice_True() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.choice.true",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.chooseTables. The next getter asks for the same key with a Tooltip suffix.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ChooseTables() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.chooseTables",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip variant of chooseTables, built the same way with an empty argument array.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ChooseTablesTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.chooseTablesTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.computedValues. It is distinct from the exportComputedValues key further
     * down.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ComputedValues() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.computedValues",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip partner of computedValues. It passes no arguments.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ComputedValuesTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.computedValuesTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.dateFormatMandatory. No plain dateFormat key exists in this export group,
     * only this one and dateFormatTooltip.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateFormatMandatory() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateFormatMandatory",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.dateFormatTooltip with an empty argument array.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateFormatTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateFormatTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.dateTimeFormat. The Mandatory and Tooltip variants follow in the next two
     * getters.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormat() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormat",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Mandatory variant of dateTimeFormat. It has no arguments, so no field name is passed in.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormatMandatory() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormatMandatory",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip variant of dateTimeFormat, with no arguments.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_DateTimeFormatTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.dateTimeFormatTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.excel2003. The digits are part of the key and the method name alike.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2003() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2003",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip for the excel2003 key, built the same way.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2003Tooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2003Tooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.excel2007, a sibling of the excel2003 key.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2007() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2007",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip for excel2007.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Excel2007Tooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.excel2007Tooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.exportComputedValues, a separate entry from label.computedValues.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportComputedValues() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportComputedValues",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.exportEnumerationLabel. Two tooltip keys follow, OptionTooltip and Tooltip,
     * and they are different entries.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests the OptionTooltip variant of exportEnumerationLabel, with no arguments.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabelOptionTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabelOptionTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests the plain Tooltip variant of exportEnumerationLabel.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportEnumerationLabelTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportEnumerationLabelTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.exportPreferenceTooltip. No getter here requests a plain exportPreference
     * key.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportPreferenceTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportPreferenceTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.exportStaticEnumerationLabel, which differs from exportEnumerationLabel by
     * the Static segment.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_ExportStaticEnumerationLabel() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.exportStaticEnumerationLabel",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.fileName. It is separate from the message.fileNameMandatory key later in the
     * export group.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_FileName() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fileName",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip variant of fileName.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_FileNameTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fileNameTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.fkExportLabelTooltip with an empty array.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_FkExportLabelTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fkExportLabelTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.fkPermalinkTooltip, a sibling of the pkPermalinkTooltip key further down.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_FkPermalinkTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.fkPermalinkTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.ignoredFieldExport.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_IgnoredFieldExport() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.ignoredFieldExport",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip variant of ignoredFieldExport.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_IgnoredFieldExportTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.ignoredFieldExportTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Requests label.language. The useLanguage keys near the end of the export group are separate
     * entries.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_Language() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.language",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }

    /**
     * Tooltip variant of language.
     */
    public static UserMessageRef get_Export_ExportConfiguration_Label_LanguageTooltip() {
        Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.languageTooltip",
                "com.valbenia.addon.adix.i18n.adixInfoMessages",
                ps, CLASS_LOADER);
    }


  /**
   * Requests label.messageSeveritySelection. The getters that follow request Error, Info, None and
   * Warning variants plus tooltips, each with no arguments. All of them still use Severity.INFO,
   * whatever severity their key names.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelection() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelection", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests the Error variant of messageSeveritySelection. The reference itself keeps
   * Severity.INFO.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionError() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionError", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for the Error variant, with an empty array.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionErrorTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionErrorTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests the Info variant of messageSeveritySelection.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfo() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionInfo", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for the Info variant.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfoTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionInfoTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests the None variant of messageSeveritySelection.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionNone() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionNone", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for the None variant.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionNoneTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionNoneTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for the plain messageSeveritySelection key. It comes after the variant keys in
   * alphabetical order.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests the Warning variant. Its reference severity is still INFO, as in every getter.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarning() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionWarning", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for the Warning variant, the last of the severity-selection keys.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarningTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.messageSeveritySelectionWarningTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.pkExportLabel. There is no plain fkExportLabel getter, only the fk tooltip
   * above.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_PkExportLabel() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkExportLabel", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip variant of pkExportLabel.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_PkExportLabelTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkExportLabelTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.pkPermalink, with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_PkPermalink() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkPermalink", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip variant of pkPermalink.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_PkPermalinkTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.pkPermalinkTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.referenceSheet. The next two getters add the Label and Tooltip suffixes.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheet() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheet", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.referenceSheetLabel, a distinct entry from referenceSheet.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheetLabel() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheetLabel", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip variant of referenceSheet.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_ReferenceSheetTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.referenceSheetTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.regexDateTimePattern. It is not the same key as the import mapping regEX
   * pattern keys, whose casing and path differ.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_RegexDateTimePattern() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.regexDateTimePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.saveAsType.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_SaveAsType() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.saveAsType", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip variant of saveAsType.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_SaveAsTypeTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.saveAsTypeTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests label.stringDelimiter.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_StringDelimiter() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.stringDelimiter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip variant of stringDelimiter.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_StringDelimiterTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.stringDelimiterTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * First of the label.template keys. It requests template.backgroundColor with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_BackgroundColor() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.backgroundColor", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.bold, one of the font-style keys alongside italic and underline.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Bold() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.bold", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.border. The noBorder, tableBorder and tableBorder variants are separate
   * entries.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Border() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.border", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.column. The next two getters add Mandatory and MandatoryForDEX with two
   * arguments each.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Column() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Puts column at index 0 and row at index 1. For example, ("C", 5) gives ps = {"C", 5}. Nothing
   * is checked, so a null column is stored as a null at index 0.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnMandatory(Object column, Object row) {
    // The order inside the braces fixes the positions. Listing row first would swap which argument
    // sits at index 0.
    final Object[] ps = {
      column, 
      row
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Same two-argument layout as the preceding getter, but it requests the columnMandatoryForDEX
   * key. Swapping the arguments at a call site swaps them in the array too.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnMandatoryForDEX(Object column, Object row) {
    final Object[] ps = {
      column, 
      row
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnMandatoryForDEX", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.columnTitle. RowInvalid, RowMandatory, Template and TemplateDescription
   * variants follow.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.columnTitleRowInvalid with an empty array, so no row number is supplied.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleRowInvalid() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleRowInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.columnTitleRowMandatory, with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleRowMandatory() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleRowMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.columnTitleTemplate.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplate() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleTemplate", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.columnTitleTemplateDescription, the longest of the columnTitle keys.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ColumnTitleTemplateDescription() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.columnTitleTemplateDescription", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.data. DataRowInvalid, DataRowMandatory and the data template keys follow.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Data() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.data", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.dataRowInvalid with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataRowInvalid() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataRowInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.dataRowMandatory with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataRowMandatory() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataRowMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.dataTemplate.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataTemplate() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataTemplate", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.dataTemplateDescription.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_DataTemplateDescription() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.dataTemplateDescription", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.emptyColumn.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_EmptyColumn() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.emptyColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.emptyRow, the row counterpart of emptyColumn.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_EmptyRow() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.emptyRow", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.exportSubtitle. It is separate from the template.subtitle keys further down.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportSubtitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportSubtitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for exportSubtitle.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportSubtitleTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportSubtitleTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.exportTitle, separate from template.title.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Tooltip for exportTitle.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_ExportTitleTooltip() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.exportTitleTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.fontColor, one of the four font keys: color, name, size and style.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontColor() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontColor", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.fontName.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontName() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontName", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.fontSize.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontSize() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontSize", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.fontStyle.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FontStyle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.fontStyle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.formatting. Its tooltip getter below takes one value, unlike most tooltip
   * getters.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Formatting() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.formatting", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Places value at index 0 of a one-element array. For example, passing 12 gives ps = {12}, and
   * passing null gives {null}, not an empty array.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_FormattingTooltip(Object value) {
    final Object[] ps = {
      value
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.formattingTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Same one-value shape as FormattingTooltip, under the template.invalidNumber key. The value is
   * stored as given, not parsed or checked.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_InvalidNumber(Object value) {
    final Object[] ps = {
      value
    };
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.invalidNumber", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.italic.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Italic() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.italic", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.noBorder, distinct from template.border.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoBorder() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noBorder", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.noSubtitle.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoSubtitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noSubtitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.noTitle.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_NoTitle() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.noTitle", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Requests template.row, the row counterpart of template.column.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Row() {
    final Object[] ps = {};
    return new UserMessageRefXML(Severity.INFO, "export.exportConfiguration.label.template.row", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

  /**
   * Two-argument getter whose parameters are named arg0 and arg1. It builds the array inline,
   * which gives the same result as a local array: arg0 at index 0 and arg1 at index 1.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_RowMandatory(
      Object arg0, Object arg1) {
    // Creating the array in the argument list means there is no local to reuse, so every call
    // still allocates a new two-element array.
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.rowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1},
        CLASS_LOADER);
  }

  /**
   * Same layout as RowMandatory, with the rowMandatoryForDEX key. For example, ("A", 3) gives
   * {"A", 3}.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_RowMandatoryForDEX(
      Object arg0, Object arg1) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.rowMandatoryForDEX",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1},
        CLASS_LOADER);
  }

  /**
   * Requests template.startingPosition. It passes new Object[] {}, an empty array equal to the
   * other forms.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_StartingPosition() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.startingPosition",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * One-argument tooltip for startingPosition. arg0 becomes the only element, so the plain
   * startingPosition label and its tooltip differ in arity.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_StartingPositionTooltip(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.startingPositionTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Takes three arguments kept in order. For example, ("Title", 2, "B") gives ps = {"Title", 2,
   * "B"}, length 3.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_StyleColumnMandatory(
          Object arg0, Object arg1, Object arg2) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.styleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2},
        CLASS_LOADER);
  }

  /**
   * Three-argument row counterpart of StyleColumnMandatory. arg2 lands at index 2.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_StyleRowMandatory(
      Object arg0, Object arg1, Object arg2) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.styleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitle. The next getters cover its mandatory, row, template, description
   * and tooltip variants, all with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Subtitle() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitle",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleColumnMandatory. Unlike template.columnMandatory, it takes no column
   * or row arguments.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleColumnMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleMandatory with an empty array.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleRowInvalid.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleRowInvalid() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleRowInvalid",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleRowMandatory.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleRowMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleTemplate.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleTemplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTemplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleTemplateDescription.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_SubtitleTemplateDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTemplateDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.subtitleTooltip.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_SubtitleTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.subtitleTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.tableBorder. The Description and Tooltip variants follow.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableBorder() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorder",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.tableBorderDescription.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_TableBorderDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorderDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.tableBorderTooltip.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableBorderTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableBorderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.tableTemplate.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TableTemplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.tableTemplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.title. The getters after it mirror the subtitle group, with no RowInvalid
   * variant.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Title() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.title",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleColumnMandatory, with no arguments.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleColumnMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleColumnMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleMandatory.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleRowMandatory.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleRowMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleRowMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleTemlplate. The method name and the key are spelled the same way, so
   * both must change together to request a different entry.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleTemlplate() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTemlplate",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleTemlplateDescription, keeping the same spelling as the preceding key.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Label_Template_TitleTemlplateDescription() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTemlplateDescription",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.titleTooltip.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_TitleTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.titleTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests template.underline, the last font-style key.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_Template_Underline() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.template.underline",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests label.useLanguage, separate from label.language.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_UseLanguage() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.useLanguage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of useLanguage.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Label_UseLanguageTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.label.useLanguageTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * First of the export.exportConfiguration.message keys. It requests
   * exportMultipleTablesMandatory with no arguments.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Message_ExportMultipleTablesMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.exportMultipleTablesMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests exportMultipleTablesOverMaximumExcelSheet. No count or limit is passed in, since the
   * array is empty.
   */
  public static UserMessageRef
      get_Export_ExportConfiguration_Message_ExportMultipleTablesOverMaximumExcelSheet() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.exportMultipleTablesOverMaximumExcelSheet",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests message.fileNameMandatory under exportConfiguration. The multiple-import key of the
   * same name is a different entry.
   */
  public static UserMessageRef get_Export_ExportConfiguration_Message_FileNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportConfiguration.message.fileNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * First of the export.exportMapping.message keys. It requests columnNameMandatory with no
   * arguments.
   */
  public static UserMessageRef get_Export_ExportMapping_Message_ColumnNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.columnNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests exportMapping.message.duplicateSheetName. The duplicated name is not passed into the
   * reference.
   */
  public static UserMessageRef get_Export_ExportMapping_Message_DuplicateSheetName() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.duplicateSheetName",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests exportMapping.message.fieldNameSpecialCharacter, with no arguments.
   */
  public static UserMessageRef get_Export_ExportMapping_Message_FieldNameSpecialCharacter() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.fieldNameSpecialCharacter",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests sheetNameExceedLength. Neither the length nor the limit is included in the array.
   */
  public static UserMessageRef get_Export_ExportMapping_Message_SheetNameExceedLength() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.sheetNameExceedLength",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests sheetNameMandatory.
   */
  public static UserMessageRef get_Export_ExportMapping_Message_SheetNameMandatory() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportMapping.message.sheetNameMandatory",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests export.exportResult.button.close. The relaunchDownload button key is at the end of
   * the class.
   */
  public static UserMessageRef get_Export_ExportResult_Button_Close() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.button.close",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests exportResult.button.exportAnotherFile.
   */
  public static UserMessageRef get_Export_ExportResult_Button_ExportAnotherFile() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.button.exportAnotherFile",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests exportResult.message.exportError with an empty array, so no error detail is carried.
   */
  public static UserMessageRef get_Export_ExportResult_Message_ExportError() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.exportResult.message.exportError",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests export.info.endExport, paired with startExport below. Neither takes arguments.
   */
  public static UserMessageRef get_Export_Info_EndExport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.endExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Seven-argument getter. arg0 to arg6 map to indexes 0 to 6, so passing (1,2,3,4,5,6,7) gives
   * {1,2,3,4,5,6,7}. A missing value must still be passed as null to keep the later positions in
   * place.
   */
  public static UserMessageRef get_Export_Info_ExportInfo(
      Object arg0,
      Object arg1,
      Object arg2,
      Object arg3,
      Object arg4,
      Object arg5,
      Object arg6) {
    // Same seven-slot layout as get_Import_Info_ImportInfo further down, so both report keys
    // receive arrays of equal length.
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.exportInfo",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6},
        CLASS_LOADER);
  }

  /**
   * One-argument progress key. arg0 is the only element, matching the single argument of
   * get_Import_Info_ProcessingDataImport.
   */
  public static UserMessageRef get_Export_Info_ProcessingDataExport(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.processingDataExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Requests export.info.startExport, the opening key of the start, process and end export set.
   */
  public static UserMessageRef get_Export_Info_StartExport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.info.startExport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests export.label.title.download. The describe and download.progess titles are near the
   * end of the class.
   */
  public static UserMessageRef get_Export_Label_Title_Download() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.label.title.download",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * CSV download waiting key with one argument at index 0. For example, passing "out.csv" gives
   * {"out.csv"}.
   */
  public static UserMessageRef get_Export_Waiting_Download_CSVMessage(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.CSVMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Default Excel download key. Unlike ExcelMessage below, it takes no argument.
   */
  public static UserMessageRef get_Export_Waiting_Download_DefaultExcelMessage() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.defaultExcelMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Excel download waiting key with a single argument, the Excel counterpart of the CSV getter
   * above.
   */
  public static UserMessageRef get_Export_Waiting_Download_ExcelMessage(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.excelMessage",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Requests export.waiting.download.message with no argument.
   */
  public static UserMessageRef get_Export_Waiting_Download_Message() {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.download.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests existedCSVProgressOnTable.message with one argument.
   */
  public static UserMessageRef get_Export_Waiting_ExistedCSVProgressOnTable_Message(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedCSVProgressOnTable.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Excel counterpart of the CSV getter above, also with one argument. The signature is wrapped
   * over two lines, but arg0 is still the only element.
   */
  public static UserMessageRef get_Export_Waiting_ExistedExcelProgressOnTable_Message(
      Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedExcelProgressOnTable.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Requests existedProgressOnDataSet.message. It has the same one-argument shape as the two
   * table-level getters before it.
   */
  public static UserMessageRef get_Export_Waiting_ExistedProgressOnDataSet_Message(Object arg0) {
    return new UserMessageRefXML(
        Severity.INFO,
        "export.waiting.existedProgressOnDataSet.message",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {arg0},
        CLASS_LOADER);
  }

  /**
   * Requests import.configuration.label.rejectFile. Note the configuration segment here, not
   * importConfiguration as in the getters that follow.
   */
  public static UserMessageRef get_Import_Configuration_Label_RejectFile() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.configuration.label.rejectFile",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Tooltip for rejectFile. The key ends in ToolTip with a capital T, written exactly as shown.
   */
  public static UserMessageRef get_Import_Configuration_Label_RejectFileToolTip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.configuration.label.rejectFileToolTip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * First import.importConfiguration key. It requests button.mapping with an empty array.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Button_Mapping() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.button.mapping",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests label.checkPKBeforeImport.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_CheckPKBeforeImport() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.checkPKBeforeImport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of checkPKBeforeImport. The signature is split across two lines, and the key
   * keeps the PK capitals.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_CheckPKBeforeImportTooltip() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.checkPKBeforeImportTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Requests label.columnHeader, the last getter in this stretch that builds its array inline.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ColumnHeader() {
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.columnHeader",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        new Object[] {},
        CLASS_LOADER);
  }

  /**
   * Switches to a local created as new Object[0], equal to the empty initializers used elsewhere.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ColumnHeaderTooltip() {
    // Length zero means the reference has no parameters. A getter that later gains one must size
    // this array to match.
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.columnHeaderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.comma, one of the separator choice keys alongside semicolon, space, tab and
   * other.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Comma() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.comma",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.commaDecimalSymbol, the comma option under the decimal symbol setting.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_CommaDecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.commaDecimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.decimalSymbol.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_DecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.decimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of decimalSymbol.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_DecimalSymbolTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.decimalSymbolTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.delimiter. It is separate from label.separator and label.listSeparator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Delimiter() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.delimiter",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of delimiter.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_DelimiterTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.delimiterTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.dotDecimalSymbol, the counterpart of commaDecimalSymbol.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_DotDecimalSymbol() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.dotDecimalSymbol",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.extensions. The noExtensions key is a separate getter.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Extensions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.extensions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of extensions.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ExtensionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.extensionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.fileEncoding.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_FileEncoding() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fileEncoding",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of fileEncoding.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_FileEncodingTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fileEncodingTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.fkOptions, paired with pkOptions further down.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_FkOptions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fkOptions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of fkOptions.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_FkOptionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.fkOptionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.forceImport.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ForceImport() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forceImport",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of forceImport.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ForceImportTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forceImportTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.forcePrecisionAsDisplayed, with no arguments.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayed() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forcePrecisionAsDisplayed",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of forcePrecisionAsDisplayed. The return type and the method name are on
   * separate lines.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayedTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.forcePrecisionAsDisplayedTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.header, paired with noHeader further down.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Header() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.header",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of header.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_HeaderTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.headerTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.ignoreEmptyNullValue.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_IgnoreEmptyNullValue() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.ignoreEmptyNullValue",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of ignoreEmptyNullValue.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_IgnoreEmptyNullValueTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.ignoreEmptyNullValueTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.importMode. The insertOnly, updateAndInsert and updateOnly keys follow
   * separately.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ImportMode() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.importMode",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of importMode.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ImportModeTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.importModeTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.insertOnly.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_InsertOnly() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.insertOnly",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of insertOnly.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_InsertOnlyTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.insertOnlyTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.lineReturn. The Windows, unixMacOS and oldMacOS keys are separate getters.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_LineReturn() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.lineReturn",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of lineReturn.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_LineReturnTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.lineReturnTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.listSeparator. Three message keys about it appear in the message group below.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ListSeparator() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.listSeparator",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of listSeparator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ListSeparatorTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.listSeparatorTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.noExtensions.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoExtensions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noExtensions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.noHeader.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoHeader() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noHeader",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of noHeader.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoHeaderTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noHeaderTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.noValidators, separate from the validator label and tooltip keys.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_NoValidators() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.noValidators",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.oldMacOS, one of the line-return option keys.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_OldMacOS() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.oldMacOS",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.other, with no argument for a custom value.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Other() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.other",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.pkOptions.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_PkOptions() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.pkOptions",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of pkOptions.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_PkOptionsTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.pkOptionsTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.removeRedundantCharacters.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_RemoveRedundantCharacters() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.removeRedundantCharacters",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of removeRedundantCharacters. The key ends in ToolTip with a capital T, unlike
   * most tooltip keys here.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_RemoveRedundantCharactersToolTip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.removeRedundantCharactersToolTip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.replaceWholeContent. A related import.message.replaceWholeContentNote key has
   * its own getter further down.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ReplaceWholeContent() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.replaceWholeContent",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of replaceWholeContent.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ReplaceWholeContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.replaceWholeContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.semicolon.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Semicolon() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.semicolon",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.separator. The message group below validates it against the delimiter and the
   * list separator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Separator() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.separator",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of separator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_SeparatorTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.separatorTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.space.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Space() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.space",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.tab.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Tab() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.tab",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests template.startingPositionColumnOfContentTooltip under importConfiguration. It has no
   * arguments, unlike the one-argument export startingPositionTooltip.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionColumnOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionColumnOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests template.startingPositionOfContent.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionOfContent() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionOfContent",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of startingPositionOfContent.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Row counterpart of the column-of-content tooltip key, also without arguments.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_Template_StartingPositionRowOfContentTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.template.startingPositionRowOfContentTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.unixMacOS.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UnixMacOS() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.unixMacOS",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.updateAndInsert.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateAndInsert() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateAndInsert",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of updateAndInsert.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateAndInsertTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateAndInsertTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.updateOnly.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateOnly() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateOnly",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of updateOnly.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UpdateOnlyTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.updateOnlyTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.useSensitiveComparison.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_UseSensitiveComparison() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.useSensitiveComparison",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of useSensitiveComparison.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_UseSensitiveComparisonTooltip() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.useSensitiveComparisonTooltip",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Requests label.validateDataBeforeTransformation.
   */
  public static UserMessageRef
      get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformation() {
    final Object[] ps = new Object[0];
    return new UserMessageRefXML(
        Severity.INFO,
        "import.importConfiguration.label.validateDataBeforeTransformation",
        "com.valbenia.addon.adix.i18n.adixInfoMessages",
        ps,
        CLASS_LOADER);
  }

  /**
   * Tooltip variant of validateDataBeforeTransformation. From here the local array is not final,
   * which makes no difference because it is never reassigned.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformationTooltip() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validateDataBeforeTransformationTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.validator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Validator() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Tooltip variant of validator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_ValidatorTooltip() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.validatorTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.windows, the last line-return option key.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Label_Windows() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.label.windows", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests message.SeparatorOnlyOneCharacter. The capital S in the key is passed as written,
   * unlike the lower-case listSeparatorOnlyOneCharacter key.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_SeparatorOnlyOneCharacter() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.SeparatorOnlyOneCharacter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importConfiguration.message.delimiterSameSeparator. The model.generateModelCSV key
   * with the same final segment is a separate entry.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_DelimiterSameSeparator() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.delimiterSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests message.listSeparatorMandatory with no arguments.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorMandatory() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests message.listSeparatorOnlyOneCharacter. The offending text is not passed.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorOnlyOneCharacter() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorOnlyOneCharacter", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests message.listSeparatorSameSeparator.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.listSeparatorSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests message.separatorMandatory, the last importConfiguration message key.
   */
  public static UserMessageRef get_Import_ImportConfiguration_Message_SeparatorMandatory() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importConfiguration.message.separatorMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * First import.importMapping key. It requests button.preview with no arguments.
   */
  public static UserMessageRef get_Import_ImportMapping_Button_Preview() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.button.preview", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.autoIncrementedValue.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_AutoIncrementedValue() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.autoIncrementedValue", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.column.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_Column() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.createNewPreference. The delete and update preference getters below take one
   * argument each.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_CreateNewPreference() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.createNewPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.dateFormat.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_DateFormat() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.dateFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.dateTimeFormat.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_DateTimeFormat() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.dateTimeFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * One-argument getter that sizes the array to 1 and then assigns slot 0. For example, passing
   * "Default" gives {"Default"}.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_DeletePreference(final Object param) {
    // A fresh Object[1] starts with null in slot 0. Without the next assignment, the reference
    // would get a one-element array holding null, not an empty one.
    Object[] ps = new Object[1];
    ps[0] = param;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.deletePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.foreignKeyLink.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_ForeignKeyLink() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.foreignKeyLink", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.ignoreThisColumn.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_IgnoreThisColumn() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.ignoreThisColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.noSavePreference.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_NoSavePreference() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.noSavePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.preferenceNameMandatory. No name is passed, so the array is empty.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_PreferenceNameMandatory() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.preferenceNameMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.regEXDatePattern. The mixed-case EX is part of the key.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_RegEXDatePattern() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.regEXDatePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.regEXTimePattern, the time counterpart of the preceding key.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_RegEXTimePattern() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.regEXTimePattern", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.rowRedundantData.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_RowRedundantData() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.rowRedundantData", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.sampleFileData.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_SampleFileData() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.sampleFileData", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.savePreference.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_SavePreference() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.savePreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Tooltip variant of savePreference.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_SavePreferenceTooltip() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.savePreferenceTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.selectAColumn. It is separate from youMustSelectAColumn below.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_SelectAColumn() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.selectAColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.timeFormat.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_TimeFormat() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.timeFormat", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.type.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_Type() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.type", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importMapping.label.unsupportedFeature.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_UnsupportedFeature() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.unsupportedFeature", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * One argument in slot 0, as in DeletePreference. The two getters differ only in the key they
   * request.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_UpdateCurrentPreference(final Object param) {
    Object[] ps = new Object[1];
    ps[0] = param;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.updateCurrentPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests label.youMustSelectAColumn with an empty array.
   */
  public static UserMessageRef get_Import_ImportMapping_Label_YouMustSelectAColumn() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.label.youMustSelectAColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Two-slot array with columnName at 0 and tableName at 1. For example, ("Code", "Products")
   * gives {"Code", "Products"}. Both slots are assigned, so neither stays null unless a null is
   * passed.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_MandatoryReadOnlyColumnOfTable(final Object columnName,
                                                                                               final Object tableName) {
    Object[] ps = new Object[2];
    ps[0] = columnName;
    ps[1] = tableName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.mandatoryReadOnlyColumnOfTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Confirmation key for a mandatory read-only column. It carries only columnName, unlike the
   * OfTable variant before it, which also carries tableName.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_MandatoryReadOnlyConfirmMessage(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.mandatoryReadOnlyConfirmMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Carries only columnName at index 0. The OfTable variant below adds tableName at index 1.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumn(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.noWritePermissionOnPrimaryKeyColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Same two-slot order as MandatoryReadOnlyColumnOfTable: columnName first, then tableName.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_NoWritePermissionOnPrimaryKeyColumnOfTable(final Object columnName,
                                                                                                            final Object tableName) {
    Object[] ps = new Object[2];
    ps[0] = columnName;
    ps[1] = tableName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.noWritePermissionOnPrimaryKeyColumnOfTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * One-argument key for a source column missing from the file. columnName goes to slot 0.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotExistInFile(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotExistInFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Same one-argument shape as the file variant, but requests the sourceColumnNotExistInPreference
   * key.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotExistInPreference(final Object columnName) {
    Object[] ps = new Object[1];
    ps[0] = columnName;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotExistInPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Three slots in order: columnName, preferenceName, then details. For example, ("Code",
   * "Default", "type differs") gives a length-3 array with the details text at index 2.
   */
  public static UserMessageRef get_Import_ImportMapping_Message_SourceColumnNotMatchPreference(final Object columnName,
                                                                                               final Object preferenceName,
                                                                                               final Object details) {
    Object[] ps = new Object[3];
    ps[0] = columnName;
    ps[1] = preferenceName;
    ps[2] = details;
    return new UserMessageRefXML(Severity.INFO,"import.importMapping.message.sourceColumnNotMatchPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResult.message.download with no arguments. The downloadErrorFile getter below
   * takes a file name.
   */
  public static UserMessageRef get_Import_ImportResult_Message_Download() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.download", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * fileName goes into slot 0 of a one-element array. A null name is stored as null.
   */
  public static UserMessageRef get_Import_ImportResult_Message_DownloadErrorFile(final Object fileName) {
    Object[] ps = new Object[1];
    ps[0] = fileName;
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.downloadErrorFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResult.message.importResultDeleted. Its plural form importResultsDeleted is a
   * separate getter below, and neither carries a count.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultDeleted() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultDeleted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultHeadline, the singular headline key.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultHeadline() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultHeadline", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultInserted with no count argument.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultInserted() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultInserted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultInvalid.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultInvalid() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultUnchanged.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultUnchanged() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultUnchanged", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultUpdated, the last of the singular result keys.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultUpdated() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultUpdated", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Plural form, importResultsDeleted. Like the singular form, it takes no arguments, so callers
   * choose the form rather than passing a number.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsDeleted() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsDeleted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultsHeadline.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsHeadline() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsHeadline", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultsInserted.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsInserted() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsInserted", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultsInvalid.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsInvalid() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsInvalid", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultsUnchanged.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsUnchanged() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsUnchanged", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResultsUpdated.
   */
  public static UserMessageRef get_Import_ImportResult_Message_ImportResultsUpdated() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.importResultsUpdated", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importResult.message.noWronglyRecord, with no arguments.
   */
  public static UserMessageRef get_Import_ImportResult_Message_NoWronglyRecord() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importResult.message.noWronglyRecord", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * First import.importSimulation key. It requests button.close.
   */
  public static UserMessageRef get_Import_ImportSimulation_Button_Close() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.close", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importSimulation.button.importAnOtherFile. The capital O is part of the key.
   */
  public static UserMessageRef get_Import_ImportSimulation_Button_ImportAnOtherFile() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.importAnOtherFile", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importSimulation.button.simulation.
   */
  public static UserMessageRef get_Import_ImportSimulation_Button_Simulation() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importSimulation.button.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }  

  /**
   * Requests importSimulation.label.configuration.
   */
  public static UserMessageRef get_Import_ImportSimulation_Label_Configuration() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO,"import.importSimulation.label.configuration", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
  }

/**
 * Tooltip variant of the simulation configuration label. This stretch writes new Object[]{ }
 * across two lines, which still gives an empty array.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ConfigurationTooltip(){ 
// The braces enclose nothing, so the array length is zero, the same as the {} and new Object[0]
// forms.
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.configurationTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests importSimulation.label.customizeSimulation.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_CustomizeSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.customizeSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests importSimulation.label.errors, paired with label.warnings below.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_Errors(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.errors",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.failToImportDataToTable. No table name is passed.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_FailToImportDataToTable(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.failToImportDataToTable",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.importOnlyValidRecords.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOnlyValidRecords(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOnlyValidRecords",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.importOption.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOption(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOption",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Tooltip variant of importOption.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ImportOptionTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.importOptionTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.mustInputANumber. The rejected input is not included.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_MustInputANumber(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.mustInputANumber",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.neverStopSimulation, one of the stop choices alongside stopAfter,
 * stopAtFirstError and stopAtFirstWarning.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_NeverStopSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.neverStopSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests importSimulation.label.or, with no arguments.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_Or(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.or",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.simulationResult.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_SimulationResult(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.simulationResult",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Tooltip variant of simulationResult.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_SimulationResultTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.simulationResultTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.stopAfter. No threshold is passed, so any count is supplied elsewhere.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_StopAfter(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAfter",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.stopAtFirstError.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_StopAtFirstError(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAtFirstError",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.stopAtFirstWarning.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_StopAtFirstWarning(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.stopAtFirstWarning",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.validationScopeOption. Its tooltip key below ends in validationScopeTooltip,
 * without Option.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ValidationScopeOption(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.validationScopeOption",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests label.validationScopeTooltip.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_ValidationScopeTooltip(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.validationScopeTooltip",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests importSimulation.label.warnings.
 */
public static UserMessageRef get_Import_ImportSimulation_Label_Warnings(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.label.warnings",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Parameter named $0, a legal Java identifier, becomes the only element. For example, passing 4
 * gives {4}. The plural failImportRows getter has the same shape.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_FailImportRow(Object $0){ 
// The single element inside the braces fixes the length at 1, so the reference always has exactly
// one parameter here.
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.failImportRow",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural counterpart of failImportRow, also one argument. The caller picks which key to use, since
 * neither getter looks at the value.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_FailImportRows(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.failImportRows",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key, foreignKeyColumnsEmpty. The plural foreignKeyColumnsEmptys variant below has
 * the same shape.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmpty(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmpty",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for empty foreign key columns after a single transformation.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformation(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptyAfterTransformation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural form of the after-transformation key, still with a single argument.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptyAfterTransformations(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptyAfterTransformations",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural form foreignKeyColumnsEmptys, with one argument at index 0.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsEmptys(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsEmptys",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for foreign key columns with invalid format data.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatData(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsInvalidFormatData",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural variant with a trailing s in Datas, built identically with one element.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ForeignKeyColumnsInvalidFormatDatas(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.foreignKeyColumnsInvalidFormatDatas",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for primary key columns containing a special character. $0 is stored unchanged.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_PrimaryKeyColumnsContainSpecialCharacter(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.primaryKeyColumnsContainSpecialCharacter",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests simulationRunOverRecords with one argument. For example, passing 1000 gives {1000}.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_SimulationRunOverRecords(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.simulationRunOverRecords",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument success key for a single row. Its plural form follows.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_SuccessfullyImportRow(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.successfullyImportRow",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural success key, same one-element layout.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_SuccessfullyImportRows(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.successfullyImportRows",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests importSimulation.message.validationReport with no arguments.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ValidationReport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.validationReport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests validationReportWaiting with no arguments.
 */
public static UserMessageRef get_Import_ImportSimulation_Message_ValidationReportWaiting(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.importSimulation.message.validationReportWaiting",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.info.endImport. It matches export.info.endExport in having no arguments.
 */
public static UserMessageRef get_Import_Info_EndImport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.endImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.info.endUploadingFile.
 */
public static UserMessageRef get_Import_Info_EndUploadingFile(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.endUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Seven arguments, $0 to $6, go to indexes 0 to 6. This mirrors get_Export_Info_ExportInfo, so
 * both info reports take the same number of values.
 */
public static UserMessageRef get_Import_Info_ImportInfo(Object $0,Object $1,Object $2,Object $3,Object $4,Object $5,Object $6){ 
// A literal with seven entries always gives length 7, whatever the values. Passing null for $3
// keeps $4 at index 4.
Object[] ps = new Object[]{ 
  $0,  $1,  $2,  $3,  $4,  $5,  $6};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.importInfo",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument progress key for data import. It matches the export processing getter in shape.
 */
public static UserMessageRef get_Import_Info_ProcessingDataImport(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.processingDataImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument progress key for uploading a file. $0 is placed at index 0.
 */
public static UserMessageRef get_Import_Info_ProcessingUploadingFile(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.processingUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.info.startImport.
 */
public static UserMessageRef get_Import_Info_StartImport(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.startImport",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.info.startUploadingFile, paired with endUploadingFile.
 */
public static UserMessageRef get_Import_Info_StartUploadingFile(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.info.startUploadingFile",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.message.alertBeforeRedirectToSimulation with no arguments.
 */
public static UserMessageRef get_Import_Message_AlertBeforeRedirectToSimulation(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.alertBeforeRedirectToSimulation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key, recordInformation. $0 is stored as given.
 */
public static UserMessageRef get_Import_Message_RecordInformation(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.recordInformation",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Three arguments in order $0, $1, $2 under a long referenceTableMappingSheet key. For example,
 * ("Sheet1", 7, "no table") gives {"Sheet1", 7, "no table"}.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_CannotFindMappingBetweenSheetAndTableAtRowExcelBecause(Object $0,Object $1,Object $2){ 
Object[] ps = new Object[]{ 
  $0,  $1,  $2};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.cannotFindMappingBetweenSheetAndTableAtRowExcelBecause",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for a single empty column. The emptyManyColumns getter also takes one argument.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_EmptyAColumn(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.emptyAColumn",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural counterpart of emptyAColumn, still with one element.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_EmptyManyColumns(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.emptyManyColumns",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for a single invalid column.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidAColumn(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidAColumn",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Plural counterpart of invalidAColumn, with one argument.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidManyColumns(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidManyColumns",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for an invalid sheet name. $0 is placed unchanged at index 0.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidSheetName(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidSheetName",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument key for an invalid table path.
 */
public static UserMessageRef get_Import_Message_ReferenceTableMappingSheet_InvalidTablePath(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.referenceTableMappingSheet.invalidTablePath",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.message.replaceWholeContentNote with no arguments.
 */
public static UserMessageRef get_Import_Message_ReplaceWholeContentNote(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.replaceWholeContentNote",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Three-argument record report key. The values stay in order, so ($0, $1, $2) maps to indexes 0, 1
 * and 2.
 */
public static UserMessageRef get_Import_Message_ValidationReportForRecord(Object $0,Object $1,Object $2){ 
Object[] ps = new Object[]{ 
  $0,  $1,  $2};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.validationReportForRecord",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * One-argument table report key, compared with three for the record-level getter above.
 */
public static UserMessageRef get_Import_Message_ValidationReportForTable(Object $0){ 
Object[] ps = new Object[]{ 
  $0};
return new UserMessageRefXML(
 Severity.INFO,
"import.message.validationReportForTable",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * First import.multiple key. It requests button.cancel with an empty array.
 */
public static UserMessageRef get_Import_Multiple_Button_Cancel(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.cancel",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.multiple.button.configuration.
 */
public static UserMessageRef get_Import_Multiple_Button_Configuration(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.configuration",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.multiple.button.fileSelection.
 */
public static UserMessageRef get_Import_Multiple_Button_FileSelection(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.fileSelection",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.multiple.button.import.
 */
public static UserMessageRef get_Import_Multiple_Button_Import(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.import",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}
/**
 * Requests import.multiple.button.importSheet, distinct from button.import.
 */
public static UserMessageRef get_Import_Multiple_Button_ImportSheet(){ 
Object[] ps = new Object[]{ 
};
return new UserMessageRefXML(
 Severity.INFO,
"import.multiple.button.importSheet",
"com.valbenia.addon.adix.i18n.adixInfoMessages",ps,CLASS_LOADER);
}

	/**
	 * From here the local is named params and declared final. It holds the same kind of array as
	 * ps elsewhere.
	 */
	public static UserMessageRef get_Import_Multiple_Button_MappingCol() {
		// An empty initializer with a space inside the braces still has length zero.
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.mappingCol", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests import.multiple.button.mappingTbl. No String constant holds this key.
	 */
	public static UserMessageRef get_Import_Multiple_Button_MappingTbl() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.mappingTbl", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests import.multiple.button.simulation.
	 */
	public static UserMessageRef get_Import_Multiple_Button_Simulation() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.button.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests fileSelection.label.loadPreferencesTooltip. There is no constant for this key,
	 * unlike the upload file name keys below.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Label_LoadPreferencesTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.loadPreferencesTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests fileSelection.label.noPreference.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Label_NoPreference() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.noPreference", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the same key as the constant PImport_Multiple_FileSelection_Label_UploadFileName,
	 * but through its own literal.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Label_UploadFileName() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.uploadFileName", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Tooltip getter whose key matches PImport_Multiple_FileSelection_Label_UploadFileNameTooltip.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Label_UploadFileNameTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.label.uploadFileNameTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests fileSelection.message.fileNameMandatory. It differs from the export and
	 * configuration keys of the same final segment.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Message_FileNameMandatory() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.message.fileNameMandatory", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Three arguments, param1 to param3, placed at indexes 0 to 2. The matching constant holds
	 * only the key.
	 */
	public static UserMessageRef get_Import_Multiple_FileSelection_Message_ImportModeHidden(Object param1, Object param2, Object param3) {
		// The brace list fixes both the order and the length of 3. For example, ("A", "B", "C")
		// gives {"A", "B", "C"}.
		final Object[] params = { param1, param2, param3 };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.fileSelection.message.importModeHidden", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the configuration title, the same text as
	 * PImport_Multiple_Label_Title_Configuration.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_Configuration() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.configuration", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the file-selection title.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_FileSelection() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.fileSelection", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the mapping title.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_Mapping() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mapping", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the mapping-column title.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_MappingColumn() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mappingColumn", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the mapping-table title.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_MappingTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.mappingTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the result title.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_Result() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.result", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the simulation title, the last title key.
	 */
	public static UserMessageRef get_Import_Multiple_Label_Title_Simulation() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.label.title.simulation", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.allSheets.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_AllSheets() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.allSheets", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.chooseStartingPosition.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_ChooseStartingPosition() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.chooseStartingPosition", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Tooltip for chooseStartingPosition, with no arguments.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_ChooseStartingPositionTooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.chooseStartingPositionTooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.eachSheet.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_EachSheet() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.eachSheet", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.ignoreThisTable.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_IgnoreThisTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.ignoreThisTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.mustSelectAtLeastTable.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_MustSelectAtLeastTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.mustSelectAtLeastTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.mustSelectTable.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_MustSelectTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.mustSelectTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests mappingTable.label.selectTable.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_SelectTable() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.selectTable", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests startingPosition.column, a key with an extra dotted segment.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_StartingPosition_Column() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.startingPosition.column", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests startingPosition.row.
	 */
	public static UserMessageRef get_Import_Multiple_MappingTable_Label_StartingPosition_Row() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.mappingTable.label.startingPosition.row", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests simulation.label.importType. The all, sequence and tooltip sub-keys follow.
	 */
	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests importType.all.
	 */
	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_All() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.all", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests importType.sequence.
	 */
	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_Sequence() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.sequence", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests importType.tooltip.
	 */
	public static UserMessageRef get_Import_Multiple_Simulation_Label_ImportType_Tooltip() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.multiple.simulation.label.importType.tooltip", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests import.result.message.error with no arguments.
	 */
	public static UserMessageRef get_Import_Result_Message_Error() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.result.message.error", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument at index 0, under waiting.infor.CSVMessage.
	 */
	public static UserMessageRef get_Import_Waiting_Infor_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for the multi-Excel waiting key.
	 */
	public static UserMessageRef get_Import_Waiting_Infor_MultiExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.multiExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for the single-Excel waiting key.
	 */
	public static UserMessageRef get_Import_Waiting_Infor_SingleExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.infor.singleExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for waiting.result.CSVMessage.
	 */
	public static UserMessageRef get_Import_Waiting_Result_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests waiting.result.defaultExcelMessage with no arguments.
	 */
	public static UserMessageRef get_Import_Waiting_Result_DefaultExcelMessage() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.defaultExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for waiting.result.excelMessage.
	 */
	public static UserMessageRef get_Import_Waiting_Result_ExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.excelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests waiting.result.message with no arguments.
	 */
	public static UserMessageRef get_Import_Waiting_Result_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.result.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for the simulation CSV waiting key.
	 */
	public static UserMessageRef get_Import_Waiting_Simulation_CSVMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.CSVMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests the default Excel simulation waiting key with no arguments.
	 */
	public static UserMessageRef get_Import_Waiting_Simulation_DefaultExcelMessage() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.defaultExcelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * One argument for the Excel simulation waiting key.
	 */
	public static UserMessageRef get_Import_Waiting_Simulation_ExcelMessage(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.excelMessage", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests waiting.simulation.message with no arguments.
	 */
	public static UserMessageRef get_Import_Waiting_Simulation_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.simulation.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests waiting.uploadFile.message, the last import.waiting getter.
	 */
	public static UserMessageRef get_Import_Waiting_UploadFile_Message() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "import.waiting.uploadFile.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests model.generateModelCSV.message.delimiterSameSeparator, the only model key here.
	 */
	public static UserMessageRef get_Model_GenerateModelCSV_Message_DelimiterSameSeparator() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "model.generateModelCSV.message.delimiterSameSeparator", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.configuration.Link.view.label with the capital L kept.
	 */
	public static UserMessageRef get_Ui_Configuration_Link_View_Label() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.configuration.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.label.preference.
	 */
	public static UserMessageRef get_Ui_Label_Preference() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.label.preference", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.mapping.column.Link.view.label.
	 */
	public static UserMessageRef get_Ui_Mapping_Column_Link_View_Label() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.column.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests linkOrUnlinkAllColumns.
	 */
	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkAllColumns() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkAllColumns", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests linkOrUnlinkAllTables.
	 */
	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkAllTables() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkAllTables", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests linkOrUnlinkGroup.
	 */
	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkGroup() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkGroup", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests linkOrUnlinkUnmappedColumns.
	 */
	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkUnmappedColumns() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkUnmappedColumns", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests linkOrUnlinkUnmappedTables.
	 */
	public static UserMessageRef get_Ui_Mapping_Label_LinkOrUnlinkUnmappedTables() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.label.linkOrUnlinkUnmappedTables", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.mapping.table.Link.view.label.
	 */
	public static UserMessageRef get_Ui_Mapping_Table_Link_View_Label() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.mapping.table.Link.view.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.additionalField.
	 */
	public static UserMessageRef get_Ui_Tooltip_AdditionalField() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.additionalField", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * The one ui.tooltip getter with a parameter. param1 becomes the only element, so passing
	 * "trim" gives {"trim"}.
	 */
	public static UserMessageRef get_Ui_Tooltip_Function(Object param1) {
		final Object[] params = { param1 };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.function", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.mappingType.
	 */
	public static UserMessageRef get_Ui_Tooltip_MappingType() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.mappingType", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.noMapping.
	 */
	public static UserMessageRef get_Ui_Tooltip_NoMapping() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.noMapping", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.noTransformationFunction.
	 */
	public static UserMessageRef get_Ui_Tooltip_NoTransformationFunction() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.noTransformationFunction", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.order.
	 */
	public static UserMessageRef get_Ui_Tooltip_Order() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.order", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

	/**
	 * Requests ui.tooltip.parameters, the last getter with a matching String constant.
	 */
	public static UserMessageRef get_Ui_Tooltip_Parameters() {
		final Object[] params = { };
		return new UserMessageRefXML(Severity.INFO, "ui.tooltip.parameters", "com.valbenia.addon.adix.i18n.adixInfoMessages", params, CLASS_LOADER);
	}

    /**
     * Requests adix.addon.dataSpace.description. This key sits apart from the other adix getters
     * at the top of the class and has no constant.
     */
    public static UserMessageRef get_Adix_Addon_DataSpace_Description() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.dataSpace.description", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Requests adix.addon.dataSpace.label.
     */
    public static UserMessageRef get_Adix_Addon_DataSpace_Label() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "adix.addon.dataSpace.label", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Requests export.download.successful.message, a key outside the exportResult group.
     */
    public static UserMessageRef get_Export_Download_Successful_Message() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.download.successful.message", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Requests exportResult.button.relaunchDownload, a third button alongside close and
     * exportAnotherFile.
     */
    public static UserMessageRef get_Export_ExportResult_Button_RelaunchDownload() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.exportResult.button.relaunchDownload", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Requests export.label.title.describe.
     */
    public static UserMessageRef get_Export_Label_Title_Describe() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.label.title.describe", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

    /**
     * Requests export.label.title.download.progess. The method name keeps the same spelling, so
     * both must change together to request a different entry.
     */
    public static UserMessageRef get_Export_Label_Title_Download_Progess() {
        final Object[] ps = {};
        return new UserMessageRefXML(Severity.INFO, "export.label.title.download.progess", "com.valbenia.addon.adix.i18n.adixInfoMessages", ps, CLASS_LOADER);
    }

}
