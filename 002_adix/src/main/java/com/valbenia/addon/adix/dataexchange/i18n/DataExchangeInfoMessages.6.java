package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * All user interface messages.
 */
public final class DataExchangeInfoMessages {

    /**
     * The class loader used to resolve user messages.
     */
    public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();

    /**
     * <i>ui.label.done</i>.
     * 
     * @param parameter0 The parameter {0}.
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Done(final Object parameter0) {
        // The array length must equal the number of placeholders the message text uses; here it is
        // 1, so the text may refer to {0} and nothing higher.
        Object[] arguments = new Object[1];
        // parameter0 is stored without a null check, so a null passes through to UserMessageRefXML
        // as a null argument instead of being rejected here.
        arguments[0] = parameter0 ;
        // The bundle base name starts with a lowercase "dataexchange", so it is not the same
        // string as this class's qualified name; the properties files must be named after this
        // literal, and renaming the class changes nothing in the lookup.
        return new UserMessageRefXML(Severity.INFO, "ui.label.done", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.defaultXML</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_DefaultXML() {
        // A zero-length array is passed rather than null, so every message hands the same kind of
        // argument array to UserMessageRefXML. If this key's text ever gains {0}, a parameter has
        // to be added here too, since nothing fills that slot.
        Object[] arguments = new Object[0];
        // The key must match the bundle entry exactly, including case. The method name is derived
        // from the key, but renaming only the method leaves the lookup unchanged.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.defaultXML", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.defaultXMLToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_DefaultXMLToolTip() {
        Object[] arguments = new Object[0];
        // This key spells "ToolTip" with a capital T, while keys such as exportViewTooltip use
        // "Tooltip". Keys are matched as written, so each one must keep its own casing.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.defaultXMLToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.exportView</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ExportView() {
        Object[] arguments = new Object[0];
        // A new reference is built on every call and nothing is cached, so two calls never return
        // the same instance.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.exportView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.exportViewTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ExportViewTooltip() {
        Object[] arguments = new Object[0];
        // Label and tooltip for the same option are separate keys, and each needs an entry in
        // every locale file of the bundle.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.exportViewTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.choice.false</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_Choice_False() {
        Object[] arguments = new Object[0];
        // The false and true choices are two distinct keys, so each option value can be worded and
        // translated independently.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.choice.false", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.choice.true</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_Choice_True() {
        Object[] arguments = new Object[0];
        // This is the counterpart of the false choice above and differs from it only in the key.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.choice.true", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.computedValues</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_ComputedValues() {
        Object[] arguments = new Object[0];
        // "computedValues" keeps its internal capital in the key; the bundle entry has to use the
        // same casing.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.computedValues", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.computedValuesTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_ComputedValuesTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.computedValuesTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.isIndented</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_IsIndented() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.isIndented", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.isIndentedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_IsIndentedTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.isIndentedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.omitXMLComment</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_OmitXMLComment() {
        Object[] arguments = new Object[0];
        // "XML" stays uppercase inside the key, and the properties entry has to match that
        // spelling exactly.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.omitXMLComment", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.options.omitXMLCommentTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Options_OmitXMLCommentTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.options.omitXMLCommentTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.description</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Description() {
        Object[] arguments = new Object[0];
        // The keys under permission.service share a dotted prefix only by convention. Property
        // keys are flat strings, so the prefix creates no grouping or inheritance between them.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.description", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.label</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Label() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.label", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.service.result</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Service_Result() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.service.result", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.default</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Default() {
        Object[] arguments = new Object[0];
        // Default, disabled and enabled are three separate keys. Adding a fourth permission state
        // needs a new key and a new method here.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.default", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.disabled</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Disabled() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.disabled", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.servicePermission.enabled</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_ServicePermission_Enabled() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.servicePermission.enabled", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.advancedServices</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_AdvancedServices() {
        Object[] arguments = new Object[0];
        // Each permission tab title has its own key. These labels carry no arguments, so the tab
        // wording cannot include runtime values.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.tab.advancedServices", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.commonServices</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_CommonServices() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.permission.tab.commonServices", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.permission.tab.tables</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Permission_Tab_Tables() {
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
        // This uses the same one-slot layout as the done label, so whatever the caller passes
        // becomes {0} in the progress bar text.
        Object[] arguments = new Object[1];
        // The argument goes into slot 0 as given; no conversion to text happens in this method.
        arguments[0] = parameter0 ;
        // Only the key differs from get_Ui_Label_Done; both share the INFO severity, the bundle
        // name and CLASS_LOADER.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.progressBarLabel", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referencedDataExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferencedDataExported() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referencedDataExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referencedDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferencedDataExportedTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referencedDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referredDataToRecordExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferredDataToRecordExported() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referredDataToRecordExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.referredDataToRecordExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_ReferredDataToRecordExportedTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.referredDataToRecordExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedCSVDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedCSVDataExportedTooltip() {
        Object[] arguments = new Object[0];
        // This tooltip and the Excel one further down are separate keys, so the CSV and Excel
        // wording can differ.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedCSVDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedDataExported</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedDataExported() {
        Object[] arguments = new Object[0];
        // This label and its format-specific tooltips are independent entries; changing one does
        // not update the others.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedDataExported", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.relatedExcelDataExportedTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_RelatedExcelDataExportedTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.relatedExcelDataExportedTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTableToExport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTableToExport() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTableToExport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTableToExportTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTableToExportTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTableToExportTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.selectTargetApplication</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_SelectTargetApplication() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.selectTargetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetApplication</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetApplication() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetApplication", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetApplicationToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetApplicationToolTip() {
        Object[] arguments = new Object[0];
        // This key also uses "ToolTip" with a capital T, like defaultXMLToolTip.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetApplicationToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.targetVersion</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_TargetVersion() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.targetVersion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.title.download</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_Title_Download() {
        Object[] arguments = new Object[0];
        // The download title takes no arguments, so it cannot name the exported file or table.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.title.download", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.versionSelection</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_VersionSelection() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.versionSelection", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.export.versionSelectionToolTip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Export_VersionSelectionToolTip() {
        Object[] arguments = new Object[0];
        // This is the third key in this class spelled "ToolTip"; keep that casing when editing the
        // bundle.
        return new UserMessageRefXML(Severity.INFO, "ui.label.export.versionSelectionToolTip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.generation.chooseXMLPath</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Generation_ChooseXMLPath() {
        Object[] arguments = new Object[0];
        // The generation keys live under their own prefix. Moving them under export would change
        // the key strings and break existing bundle entries.
        return new UserMessageRefXML(Severity.INFO, "ui.label.generation.chooseXMLPath", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.generation.chooseXMLPathTooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Generation_ChooseXMLPathTooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.generation.chooseXMLPathTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipImport() {
        Object[] arguments = new Object[0];
        // The import and transfer tooltips are separate keys for the same check, so each context
        // can explain it differently.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeyTooltipTransfer() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeyTooltipTransfer", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.checkEmptyOrNullPrimaryKeys</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_CheckEmptyOrNullPrimaryKeys() {
        Object[] arguments = new Object[0];
        // The plural "PrimaryKeys" in this label differs from the singular "PrimaryKey" in the two
        // tooltip keys above; each string has to match its bundle entry as written.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.checkEmptyOrNullPrimaryKeys", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport() {
        Object[] arguments = new Object[0];
        // This key is itself a message and also the prefix of the scope keys below. Because keys
        // are flat strings, this entry and the child entries need separate values.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.all</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_All() {
        Object[] arguments = new Object[0];
        // Scope keys add ".tooltip" as a dotted suffix instead of appending "Tooltip", which is
        // why the method names gain "_Tooltip".
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.all", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.all.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_All_Tooltip() {
        Object[] arguments = new Object[0];
        // The dotted ".tooltip" suffix is lowercase, unlike the appended "Tooltip" and "ToolTip"
        // forms used in the export keys.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.all.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.csvPreference</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.csvPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.csvPreference.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference_Tooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.csvPreference.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.dataTransferConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration() {
        Object[] arguments = new Object[0];
        // The label text for this scope and its tooltip are looked up independently; a missing
        // tooltip entry does not affect the label.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.dataTransferConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.dataTransferConfiguration.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration_Tooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.dataTransferConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.error</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Error() {
        // The key ends in "error", yet the severity is Severity.INFO like every other message in
        // this class, so anything that sorts or filters messages by severity treats this one as
        // information.
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.excelPreference</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.excelPreference", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.excelPreference.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference_Tooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.excelPreference.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.globalConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration() {
        Object[] arguments = new Object[0];
        // The global configuration scope follows the same label-plus-".tooltip" pattern as the
        // other scope choices.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.globalConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.globalConfiguration.tooltip</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration_Tooltip() {
        Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.globalConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

    /**
     * <i>ui.label.import.configurationScopeToImport.sqlConfiguration</i>.
     * 
     * @return A reference on the message.
     */
    public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration() {
        Object[] arguments = new Object[0];
        // As with every method here, the severity, bundle name and class loader are fixed; only
        // the key distinguishes this message.
        return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.sqlConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", arguments, CLASS_LOADER);
    }

}
