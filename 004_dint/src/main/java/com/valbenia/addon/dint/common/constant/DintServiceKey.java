/*
 * Collects the ServiceKey constants that identify the add-on's user services. Each key is built by
 * ServiceKey.forModuleServiceName from the shared module name "ebx-addon-dint" and a distinct
 * service name. The keys fall into families: table-level import and export for XML, CSV, Excel and
 * SQL; dataset-level Excel and CSV import, export and transfer; workflow variants split into
 * MultipleTables and SingleTable service names; and graphical mapping, preference saving and
 * messaging publish. All keys are created once, when the class is initialised, and are shared as
 * final references. The class is used only through these static fields.
 */
package com.valbenia.addon.dint.common.constant;

import com.valbenia.service.ServiceKey;

/**
 * Final, with a private constructor that throws, so it can be neither subclassed nor instantiated
 * and callers only read its keys. The module name is the same for every key, so the service name
 * alone tells two keys apart. A new key should therefore use a service name not already taken
 * here.
 */
public final class DintServiceKey {
	/**
	 * Service Key for graphical mapping.
	 */
	public static final ServiceKey GRAPHICAL_MAPPING_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint","GraphicalMapping");

	/**
	 * Service Key for import xml.
	 */
	public static final ServiceKey IMPORT_XML_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportXML");

	/**
	 * Service Key for import CSV.
	 */
	public static final ServiceKey IMPORT_CSV_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportCSV");

	/**
	 * Service Key for import excel.
	 */
	public static final ServiceKey IMPORT_EXCEL_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportExcel");

	/**
	 * Service Key for import SQL.
	 */
	public static final ServiceKey IMPORT_SQL_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportSQL");

	/**
	 * Service Key for export CSV.
	 */
	public static final ServiceKey EXPORT_CSV_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportCSV");

	/**
	 * Service Key for export excel.
	 */
	public static final ServiceKey EXPORT_EXCEL_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportExcel");

	/**
	 * Service Key for export SQL.
	 */
	public static final ServiceKey EXPORT_SQL_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportSQL");
	
	/**
	 * Service Key for export excel for dataset.
	 */
	public static final ServiceKey EXPORT_EXCEL_SERVICE_DATASET = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportExcelDataSet");
	
	/**
	 * Service Key for export CSV for dataset.
	 */
	public static final ServiceKey EXPORT_CSV_SERVICE_DATASET = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportCSVDataSet");
	
	/**
	 * Service Key for import excel for dataset.
	 */
	public static final ServiceKey IMPORT_EXCEL_SERVICE_DATASET = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportExcelDataSet");
	
	/**
	 * Service Key for import CSV for dataset.
	 */
	public static final ServiceKey IMPORT_CSV_SERVICE_DATASET = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportCSVDataSet");
	
	/**
	 * Service Key for ebx transfer for dataset.
	 */
	public static final ServiceKey EBX_TRANSFER_SERVICE_DATASET = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "EBXTransferDataSet");
	
	/**
	 * Service Key for save preference service.
	 */
	public static final ServiceKey SAVE_PREFERENCE_SERVICE = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "SavePreference");
	
	/**
	 * Service Key for ebx transfer service.
	 */
	public static final ServiceKey EBX_TRANSFER_SERVICE = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "EBXTransfer");
	
	/**
	 * Service Key for multiple table export csv workflow
	 */
		public static final ServiceKey EXPORT_CSV_SERVICE_DATASET_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportCSVMultipleTables");

	/**
	 * Service Key for multiple tables export excel workflow
	 */
	public static final ServiceKey EXPORT_EXCEL_SERVICE_DATASET_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportExcelMultipleTables");
	
	/**
	 * Service Key for multiple tables import csv workflow
	 */
	public static final ServiceKey IMPORT_CSV_SERVICE_DATASET_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportCSVMultipleTables");
	
	/**
	 * Service Key for multiple tables import excel workflow
	 */
	public static final ServiceKey IMPORT_EXCEL_SERVICE_DATASET_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportExcelMultipleTables");
	
	/**
	 * Service Key for multiple tables ebx transfer workflow
	 */
	public static final ServiceKey EBX_TRANSFER_SERVICE_DATASET_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "EBXTransferMultipleTables");
	
	
	/**
	 * Service Key for single table export csv workflow
	 */
	public static final ServiceKey EXPORT_CSV_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportCSVSingleTable");
	
	/**
	 * Service Key for single table export excel workflow
	 */
	public static final ServiceKey EXPORT_EXCEL_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportExcelSingleTable");
	
	/**
	 * Service Key for single table export sql workflow
	 */
	public static final ServiceKey EXPORT_SQL_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ExportSQLSingleTable");
	
	/**
	 * Service Key for single table import csv workflow
	 */
	public static final ServiceKey IMPORT_CSV_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportCSVSingleTable");
	
	/**
	 * Service Key for single table import excel workflow
	 */
	public static final ServiceKey IMPORT_EXCEL_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportExcelSingleTable");
	
	/**
	 * Service Key for single table import sql workflow
	 */
	public static final ServiceKey IMPORT_SQL_SERVICE_TABLE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "ImportSQLSingleTable");
	
	/**
	 * Service Key for single table ebx transfer workflow
	 */
	public static final ServiceKey EBX_TRANSFER_SERVICE_WORKFLOW = 
			ServiceKey.forModuleServiceName("ebx-addon-dint", "EBXTransferSingleTable");
	
	/**
	 * Service Key for Messaging publish service.
	 */
	public static final ServiceKey PUBLISH_MESSAGING_SERVICE = ServiceKey.forModuleServiceName("ebx-addon-dint",
			"PublishMessaging");

	/**
	 * Message carried by the exception thrown from the constructor.
	 */
	private static final String UTILITY_CLASS = "Utility class";

	/**
	 * Private, so code outside the class cannot call it. The throw also stops creation through
	 * reflection, which ends in an IllegalStateException with the message "Utility class".
	 */
	private DintServiceKey() {
		throw new IllegalStateException(UTILITY_CLASS);
	}
}
