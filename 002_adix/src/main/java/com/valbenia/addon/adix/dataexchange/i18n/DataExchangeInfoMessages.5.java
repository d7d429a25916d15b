package com.valbenia.addon.adix.dataexchange.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Java utility class for the module DataExchange which contains accessors for the UserMessageRefs of the dataexchangeInfoMessages bundle in this package.
 * 
 */
public final class DataExchangeInfoMessages 
{
	/**
	 * Resolved once, when the class is initialised, from the loader that loaded this class, and
	 * shared by every accessor below. All messages of the bundle are therefore looked up through
	 * the same loader, whichever class calls the accessor.
	 */
	public static final ClassLoader CLASS_LOADER = DataExchangeInfoMessages.class.getClassLoader();
	
	/**
	 * Every accessor builds a new reference on each call and caches nothing, so callers may keep
	 * the result or throw it away. The key and the bundle base name are plain strings that are
	 * checked nowhere here, so the compiler cannot catch a key with no entry in the bundle.
	 */
	public static UserMessageRef get_Ui_Administrationitems_ObjectClassTooltip()
	{
	    // An empty array, not null, marks a message without placeholders. Every no-argument
	    // accessor below keeps the same shape, so the constructor always gets a non-null array.
	    final Object[] ps = {};
	    // The bundle base name is repeated literally in every accessor and points at
	    // dataexchangeInfoMessages in this package. Moving the class or renaming the bundle means
	    // changing every copy, because nothing derives the name from the class itself.
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.objectClassTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Severity is INFO for every entry in this class, plain captions and tooltips included. The
	 * severity is fixed here by the accessor and does not come from the bundle text.
	 */
	public static UserMessageRef get_Ui_Administrationitems_SelectOption()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.selectOption",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModelDeletionTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModelDeletionTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticAndDataModelGenerationTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticAndDataModelGenerationTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticModel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticModelDeletionTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModelDeletionTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_SemanticModelGenerationTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.semanticModelGenerationTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_Table()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.table",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_TableTooltip()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.tableTooltip",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Method names follow the key segment by segment, with each segment capitalised and joined by
	 * underscores. For example, "ui.administrationitems.title.deletion" becomes
	 * get_Ui_Administrationitems_Title_Deletion. Renaming a method does not change the key it
	 * reads.
	 */
	public static UserMessageRef get_Ui_Administrationitems_Title_Deletion()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.title.deletion",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Administrationitems_Title_Generation()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.administrationitems.title.generation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Button captions start here. Most have a matching entry under ui.button.tooltip further down.
	 * The caption key and the tooltip key are separate entries, so editing one leaves the other
	 * unchanged.
	 */
	public static UserMessageRef get_Ui_Button_Cancel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.cancel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_ChooseTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.chooseTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Close()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.close",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Delete()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.delete",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Export()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.export",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_ExportAnotherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.exportAnotherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_ExportAnotherTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.exportAnotherTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Generate()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.generate",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Import()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.import",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_ImportAnExternalDataBase()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.importAnExternalDataBase",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * The key and the method name both keep the capital O in "AnOther". The bundle entry must use
	 * exactly this spelling for the lookup to match.
	 */
	public static UserMessageRef get_Ui_Button_ImportAnOtherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.importAnOtherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Mapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.mapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Purge()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.purge",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Report()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.report",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Stop()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.stop",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Tooltip keys sit one level deeper than caption keys ("ui.button.tooltip.cancel" next to
	 * "ui.button.cancel"). The method names mirror that with an extra _Tooltip_ segment.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_Cancel()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.cancel",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ChooseTable()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.chooseTable",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ChooseTablePath()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.chooseTablePath",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Close()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.close",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Delete()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.delete",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Export()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.export",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ExportAnotherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.exportAnotherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Generate()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.generate",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Import()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.import",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ImportAnOtherFile()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.importAnOtherFile",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Mapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.mapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * This tooltip and get_Ui_Button_Tooltip_ReportDataMapping have no caption accessor with the
	 * same suffix in this class. Their keys stand alone.
	 */
	public static UserMessageRef get_Ui_Button_Tooltip_PerformAnotherTransfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.performAnotherTransfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Purge()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.purge",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ReportDataMapping()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.reportDataMapping",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_Transfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.transfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Tooltip_ViewResult()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.tooltip.viewResult",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_Transfer()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.transfer",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Button_ViewResult()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.button.viewResult",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Label keys start here. Most take no arguments. Those that do take exactly as many Object
	 * parameters as their array holds.
	 */
	public static UserMessageRef get_Ui_Label_AllSelection()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.allSelection",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Keys under ui.label.automapping form their own group; only the mapping-direction entry among
	 * them takes arguments.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_EbxDocumentation()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.ebxDocumentation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_ExistedMappingFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.existedMappingFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_ExistedMappingTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.existedMappingTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Two placeholders. Both parameters are typed Object, so swapping the arguments at a call site
	 * compiles and runs without error and only swaps the values in the text.
	 */
	public static UserMessageRef get_Ui_Label_Automapping_MappingDirection(Object param1,Object param2)
	{
	    // The array order is the contract with the bundle text: index 0 holds param1 and index 1
	    // holds param2.
	    final Object[] ps = {param1,param2};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.mappingDirection",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_MatchedFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.matchedFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_MatchedTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.matchedTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_UnmatchedFields()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.unmatchedFields",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_Automapping_UnmatchedTables()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.automapping.unmatchedTables",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * One placeholder, typed Object, so any value can be passed. It is stored at index 0 as given,
	 * with no conversion or null check here.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Deletion(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.deletion",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * The key keeps the spelling "gereration", matching the method name. The method, the key
	 * string and the bundle entry have to be renamed together, or the lookup no longer matches.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Gereration(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.gereration",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Same single-argument shape as the deletion message. param1 goes to index 0 unchanged.
	 */
	public static UserMessageRef get_Ui_Label_Complete_Purgation(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.purgation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Same single-argument shape again. The meaning of param1 is set only by the bundle text for
	 * "ui.label.complete.validation".
	 */
	public static UserMessageRef get_Ui_Label_Complete_Validation(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.complete.validation",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	public static UserMessageRef get_Ui_Label_ConfirmExport()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.confirmExport",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * The argument is placed into the message as given. This accessor does no date or format
	 * handling of its own.
	 */
	public static UserMessageRef get_Ui_Label_DefaultDateTimeFormat(Object param1)
	{
	    final Object[] ps = {param1};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.defaultDateTimeFormat",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
	/**
	 * Like the other no-argument labels, this passes an empty array. Adding a placeholder to the
	 * bundle text would also require a parameter here, because the array is fixed in this method.
	 */
	public static UserMessageRef get_Ui_Label_DefaultSelectionApplication()
	{
	    final Object[] ps = {};
	    return new UserMessageRefXML(Severity.INFO,"ui.label.defaultSelectionApplication",
	                                 "com.valbenia.addon.adix.dataexchange.i18n.dataexchangeInfoMessages",ps,DataExchangeInfoMessages.CLASS_LOADER);
	}
}
