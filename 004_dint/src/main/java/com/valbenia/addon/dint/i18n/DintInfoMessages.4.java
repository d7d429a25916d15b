package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Accessors that build user message references for the export (CSV, Excel and SQL),
 * graphical mapping and import services.
 */
public final class DintInfoMessages {
/**
 * This is resolved once, when the class is initialised, and shared by every accessor. Each
 * reference receives this loader together with the same bundle base name. Changing either value in
 * one accessor but not the others would split the messages across different lookups.
 */
public static final ClassLoader CLASS_LOADER = DintInfoMessages.class.getClassLoader();
/**
 * Every call builds a fresh reference and a fresh parameter array, and nothing is cached, so
 * callers may keep or drop the result freely. Accessors without arguments pass an empty array,
 * never null. The method name and the key are separate strings: renaming the method leaves the key
 * untouched, while editing the key must match an entry in the bundle.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_FieldSeparator(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fieldSeparator","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_FieldSeparator_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fieldSeparator.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This tooltip goes with the foreign key label suffix further down. The two keys share the
 * "foreignKeyLabel" prefix and are kept as separate entries.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.foreignKeyLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.snapshots.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Dataset_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.dataset.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Option_FromStaticEnumerationTooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.option.fromStaticEnumerationTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This key spells "exportExcel", while other accessors use "exportEXCEL". They are distinct string
 * literals and so distinct keys. Changing the spelling of one means changing the matching bundle
 * entry as well, or the two stop lining up.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.referencesTo.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Title(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.title","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_ExportAnotherTable(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.exportAnotherTable","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_Mode(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.mode","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Select_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.select.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_GraphicalMapping_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.graphicalMapping.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This is an import key with no arguments. The text cannot say which primary key or record was
 * found empty; any such detail has to be reported elsewhere.
 */
public static UserMessageRef get_Dint_Service_Import_CheckEmptyPrimaryKey(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.checkEmptyPrimaryKey","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_Label_ChooseTables(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.label.chooseTables","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_Import_BlockingConstrainsDeactivation(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.blockingConstrainsDeactivation","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_IncludeHeader(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.includeHeader","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_GraphicalMapping_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.graphicalMapping.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This is an import key like its neighbours. It is built with no arguments, so its text cannot
 * name a user, table or privilege passed in by the caller.
 */
public static UserMessageRef get_Dint_Service_Import_AllPrivileges(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.allPrivileges","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_Label_ChooseTablesTooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.label.chooseTablesTooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_Import_AdvancedOptions(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.import.advancedOptions","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * The CSV and Excel related-data accessors form parallel sets (title, description, referencesTo,
 * thatReferences, snapshots and their tooltips), but each uses its own key prefix. An entry added
 * for one format has no counterpart in the other unless it is added there too.
 */
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.referencesTo","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ListSeparator_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.listSeparator.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ReferencesTo_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.referencesTo.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ThatReferences_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.thatReferences.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_FileEncoding_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fileEncoding.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.thatReferences","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * The type argument is stored at index 0 of the parameter array and passed on unchanged, null
 * included, because nothing here checks or converts it. The key names a warning, yet the reference
 * is built with Severity.INFO like every other accessor in this class. The severity comes from
 * this call, not from the key text.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningEBXDataType(java.lang.Object obtype){Object[]ps=new Object[1];ps[0]=obtype;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningEBXDataType","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ListSeparator(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.listSeparator","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ThatReferences(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.thatReferences","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_FileEncoding(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.fileEncoding","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_Snapshots(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.snapshots","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_SingleTable_Description(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.singleTable.description","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Title(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.title","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_PkLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.pkLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_Snapshots(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.snapshots","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This has the same shape as the data type warning: one argument at index 0 and Severity.INFO.
 * Adding a second argument means enlarging the array and keeping the slots in order, since the
 * arguments are held by position.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningSQLAutoIncrement(java.lang.Object sqlname){Object[]ps=new Object[1];ps[0]=sqlname;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningSQLAutoIncrement","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.option.fromStaticEnumeration","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ExportRelatedData_ReferencesTo(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.exportRelatedData.referencesTo","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * The suffix keys for primary key, foreign key and enumeration labels take no arguments. Any text
 * they supply therefore cannot carry a field name or other value from the caller.
 */
public static UserMessageRef get_Dint_Service_ExportCSV_PkLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.pkLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_ForeignKeyLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.foreignKeyLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportEXCEL_Options_IncludeHeader_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportEXCEL.options.includeHeader.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
/**
 * This takes one argument at index 0 with Severity.INFO. The parameter is typed as Object, so any
 * value compiles here, and the caller alone decides what is passed.
 */
public static UserMessageRef get_Dint_Service_ExportSQL_WarningSQLDataType(java.lang.Object sqltype){Object[]ps=new Object[1];ps[0]=sqltype;return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.warningSQLDataType","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_EnumLabel_Suffix(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.enumLabel.suffix","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportCSV_EnumLabel_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportCSV.enumLabel.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences_Tooltip(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportExcel.exportRelatedData.thatReferences.tooltip","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
public static UserMessageRef get_Dint_Service_ExportSQL_SqlDataSource_Select_Label(){Object[]ps=new Object[0];return new UserMessageRefXML(Severity.INFO,"dint.service.exportSQL.sqlDataSource.select.label","com.valbenia.addon.dint.i18n.dintInfoMessages",ps,CLASS_LOADER);}
}
