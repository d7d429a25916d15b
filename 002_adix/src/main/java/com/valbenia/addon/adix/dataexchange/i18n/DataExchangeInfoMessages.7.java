package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

// Getters that build info message references for UI labels of the import, mode,
// report and related screens.
public final class DataExchangeInfoMessages {

	/**
	 * Every bundle lookup goes through this loader, so the message files must be reachable from
	 * the loader that loaded this class, not only from a caller's context loader.
	 */
	public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();

	/**
	 * Each getter builds a new reference on every call and nothing is cached, so callers may keep
	 * or drop the result freely.
	 */
	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration_Tooltip(
	) {
		// An empty array means the message takes no arguments. A fresh array is built on every
		// call, so returned references never share one.
		final Object[] ps = new Object[] {
		};
		// The bundle base name starts with a lower-case "dataexchange", unlike the class name, and
		// every getter repeats it word for word. Resource lookup matches names exactly, so the
		// message files must keep that spelling, and a rename has to touch every getter at once.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.sqlConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Warning_BackupExistingConfigurationBeforeImporting(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.warning.backupExistingConfigurationBeforeImporting", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_Warning_OnlyImportSpecificConfiguration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.warning.onlyImportSpecificConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.xmlConfiguration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.configurationScopeToImport.xmlConfiguration.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * The field label, the mandatory-field text and the tooltip for the file name are three
	 * distinct keys, and each one needs its own bundle entry.
	 */
	public static UserMessageRef get_Ui_Label_Import_FileName(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileName", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_FileNameMandatory(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileNameMandatory", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_FileNameTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.fileNameTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ForceImport(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.forceImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ForceImportTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.forceImportTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * The import screen and the transfer screen get separate tooltip keys for this option, while
	 * both share the ignoreEmptyOrNullValue label key.
	 */
	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipImport(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue.tooltipImport", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_IgnoreEmptyOrNullValue_TooltipTransfer(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.ignoreEmptyOrNullValue.tooltipTransfer", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_ImportMode(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.importMode", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_Error(
	) {
		final Object[] ps = new Object[] {
		};
		// Severity stays INFO although the key ends in ".error". Code that branches on the
		// severity of the returned reference will treat it as information.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_MappingJavaClass_UndifineOption(
	) {
		final Object[] ps = new Object[] {
		};
		// The key is spelled "undifineOption" and must match its bundle entry character for
		// character. The table-or-view getter uses "undefinedOption", so the two spellings are not
		// interchangeable.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingJavaClass.undifineOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_MappingSQLColumn_DefaultWaitingMessage(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.mappingSQLColumn.defaultWaitingMessage", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_PreferenceOwner(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.preferenceOwner", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_PreferenceOwner_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.preferenceOwner.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlDataSource(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_Error(
	) {
		final Object[] ps = new Object[] {
		};
		// The severity is INFO here too, despite the ".error" suffix on the key.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlDataSource_UndifineOption(
	) {
		final Object[] ps = new Object[] {
		};
		// This key uses the same "undifineOption" spelling as the mapping-class one, and it must
		// stay that way to match its bundle entry.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlDataSource.undifineOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlPredicate(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlPredicate", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlPredicate_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlPredicate.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_Error(
	) {
		final Object[] ps = new Object[] {
		};
		// The severity is INFO, as with the other ".error" keys.
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.error", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_Tooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.tooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * This key is spelled "undefinedOption", unlike the mapping-class and data-source keys. Each
	 * key must match its own bundle entry.
	 */
	public static UserMessageRef get_Ui_Label_Import_SqlTableOrView_UndefinedOption(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.import.sqlTableOrView.undefinedOption", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * This key sits directly under ui.label rather than ui.label.import. Moving the getter into
	 * the import group would not change the key it reads.
	 */
	public static UserMessageRef get_Ui_Label_IncludeDEXHeader(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.includeDEXHeader", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_IncludeDEXHeaderTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.includeDEXHeaderTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_InvalidRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.invalidRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * The two mode labels and their tooltips come in label/tooltip pairs. Adding a mode means
	 * adding both keys to the bundle.
	 */
	public static UserMessageRef get_Ui_Label_Mode_ReplaceAllContent(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.replaceAllContent", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Mode_ReplaceAllContentTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.replaceAllContentTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Mode_UpdateOrInsert(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.updateOrInsert", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Mode_UpdateOrInsertTooltip(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.mode.updateOrInsertTooltip", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_NoDataMapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.noDataMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_NoRecordProcessed(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.noRecordProcessed", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_PathOfApplication_Path(
		Object path
	) {
		// The single value is stored at index 0 without any check, null included. How it is turned
		// into text is left to the message reference.
		final Object[] ps = new Object[] {
			path,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.pathOfApplication.path", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_PathOfApplication_SqlDataSource(
		Object sqlDataSource
	) {
		// This has the same one-argument shape as the path label, with sqlDataSource at index 0.
		final Object[] ps = new Object[] {
			sqlDataSource,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.pathOfApplication.sqlDataSource", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	/**
	 * Values are handed over by their position in ps, with _import_ at index 0 and
	 * replaceAllContent at index 1. Reordering the parameters or the array changes which value
	 * lands in which slot of the rendered label.
	 */
	public static UserMessageRef get_Ui_Label_Processing(
		Object _import_,
		Object replaceAllContent
	) {
		final Object[] ps = new Object[] {
			_import_,
			replaceAllContent,
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.processing", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_ReferenceFieldWidget(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.referenceFieldWidget", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Automapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.automapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_CreatedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.createdRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_DeletedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Deletion(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletion", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_DeletionDataMapping(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.deletionDataMapping", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Generation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.generation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_InvalidRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.invalidRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Migration(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.migration", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Purgation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.purgation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Tables(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.tables", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_UnchangedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.unchangedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_UpdatedRecords(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.updatedRecords", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

	public static UserMessageRef get_Ui_Label_Report_Validation(
	) {
		final Object[] ps = new Object[] {
		};
		return new UserMessageRefXML(Severity.INFO, "ui.label.report.validation", "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages", ps, CLASS_LOADER);
	}

}
