package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.dataexchange.DataExchangeExportType;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.addon.dataexchange.DataExchangeTransferType;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * List of action for DATA EXCHANGE
 */
public enum DEXPageAction {

  /**
   * Each constant's string, not its name, is what parse matches, so renaming a string changes
   * which incoming action maps to that constant. Several differ from their names, e.g.
   * GENERATION_MODEL_WAIT holds "GenerationXMLWait".
   */
  AUTO_MAPPING("AutoMappingService"), AUTO_MAPPING_PROCESS(
      "AutoMappingProcess"), AUTO_MAPPING_RESULT("AutoMappingResult"),

  /**
   * Strings must be unique across all constants, including those taken from other types below,
   * because parse returns the first match in declaration order and a later duplicate could never
   * be returned.
   */
  ADMINISTRATION_ITEM_WAIT("AdministrationItemWait"),

  GENERATION_SERVICE("GenerationService"), GENERATION_RESULT("GenerationResult"),

  DELETION_SERVICE("DeletionService"), DELETION_RESULT("DeletionResult"),

  /**
   * DELETION_DATA_MAPPING carries a "Wait" string, so parse maps "DeletionDataMappingWait" to this
   * constant.
   */
  DELETION_DATA_MAPPING("DeletionDataMappingWait"), DELETION_DATA_MAPPING_RESULT(
      "DeletionDataMappingResult"),

  PURGATION_SERVICE("PurgationService"), PURGATION_RESULT("PurgationResult"),

  VALIDATE_SERVICE("ValidationService"), VALIDATE_WAIT("ValidateModelsWait"), VALIDATE_RESULT(
      "ValidateModelsResult"),

  MIGRATION_SERVICE("MigrationService"), MIGRATION_WAIT("MigrationWait"), MIGRATION_RESULT(
      "MigrationResult"),

  GENERATION_MODEL_UPLOAD_FILE_WAIT("GenerationModelUploadFileWait"),GENERATION_CSV_SPREADSHEET_MODEL_SELECT_CONFIGRURATION("GenerationModelSelectConfiguration"),GENERATION_MODEL_RESULT("GenerationModelResult"), GENERATION_XML_TABLE_PATH_SELECTION(
      "GenerationXMLTablePathSelection"), GENERATION_MODEL_WAIT("GenerationXMLWait"),

  REPORT_DATA_MAPPING("ReportDataMappingService"), REPORT_DATA_MAPPING_WAIT(
      "ReportDataMappingWait"), REPORT_DATA_MAPPING_RESULT("ReportDataMappingResult"),

  /**
   * CLEAN_UNUSED_PATHS carries "CleanUnusedPathsWait", so isCleanUnusedPaths answers true for that
   * wait string.
   */
  CLEAN_ALL_CONFIGURATION_WAIT(
      "CleanAllConfigurationWait"), CLEAN_ALL_CONFIGURATION_RESULT(
          "CleanAllConfigurationResult"), REFRESH_HIERARCHICAL_VIEWS_WAIT(
              "RefreshHierarchicalViewsWait"), REFRESH_HIERARCHICAL_VIEWS_RESULT(
                  "RefreshHierarchicalViewsResult"), CLEAN_UNUSED_PATHS(
                      "CleanUnusedPathsWait"), CLEAN_UNUSED_PATHS_RESULT("CleanUnusedPathsResult"),

  /** XML Export Configuration */
  XML_EXPORT_DEX_CONFIGURATION(
      "XMLExportDEXConfigurationService"), XML_EXPORT_DEX_CONFIGURATION_WAIT(
          "XMLExportDEXConfigurationWait"), XML_EXPORT_DEX_CONFIGURATION_RESULT(
              "XMLExportDEXConfigurationResult"),
  
  /** XML Import Configuration */
  XML_IMPORT_DEX_CONFIGURATION("XMLImportDEXConfigurationService"),XML_IMPORT_DEX_CONFIGURATION_WAIT("XMLImportDEXConfigurationWait"), XML_IMPORT_DEX_CONFIGURATION_RESULT("XMLImportDEXConfigurationResult"),
  
  /** XML Export Preferences */
  XML_EXPORT_PREFERENCES("XMLExportPreferencesService"),XML_EXPORT_PREFERENCES_WAIT("XMLExportPreferencesWait"), XML_EXPORT_PREFERENCES_RESULT("XMLExportPreferencesResult"),
  
  
  
  
  /** IMPORT XML */
  IMPORT_XML(DataExchangeImportType.IMPORT_XML.getValue()), IMPORT_XML_WAIT("ImportWait"), IMPORT_XML_RESULT("ImportXMLResult"),

  /** IMPORT SQL */
  IMPORT_SQL(DataExchangeImportType.IMPORT_DEFAULT_SQL.getValue()), IMPORT_SQL_MAPPING_COLUMN("ImportSQLMappingColumn"), IMPORT_SQL_MAPPING_COLUMN_WAIT("ImportSQLMappingColumnWait"), IMPORT_SQL_WAIT("ImportSQLWait"), IMPORT_SQL_RESULT(
          "ImportSQLResult"),

  /** EXPORT XML */
  EXPORT_XML(DataExchangeExportType.EXPORT_XML.getValue()), EXPORT_XML_TABLE_SELECTION("ExportXMLTableSelection"), EXPORT_XML_WAIT("ExportWait"), EXPORT_XML_RESULT("ExportXMLResult"), EXPORT_MULTI_XML("ExportMultiXML"),

  /** EXPORT SQL */
  EXPORT_SQL(DataExchangeExportType.EXPORT_DEFAULT_SQL.getValue()), EXPORT_SQL_RESULT("ExportSQLResult"), EXPORT_SQL_WAIT("ExportSQLWait"), EXPORT_SQL_MAPPING("ExportSQLMapping"), EXPORT_SQL_MAPPING_WAIT(
          "ExportSQLMappingWait"),


  /**
   * Strings built from DataExchangeImportType, DataExchangeExportType, DataExchangeTransferType,
   * ImportType or PageType are read once when this enum initialises. They change whenever those
   * types change and must still not clash with the literal strings here.
   */
  TRANSFER_DATA(DataExchangeTransferType.TRANSFER_DATA.getValue()), TRANSFER_DATA_WAIT("TransferDataWait"), TRANSFER_DATA_TABLES_SELECTION("TransferDataTableSelection"), TRANSFER_DATA_RESULT(
          "TransferDataResult"),


  /**
   * The constant is named as a wait, but its string is "UploadFile".
   */
  UPLOAD_FILE_WAIT("UploadFile"),
  
  
  /**
   * The Excel constants below use lower camel case strings, unlike the earlier groups. Parse
   * compares exactly, so "ExportExcel" would not match EXPORT_EXCEL_SINGLE.
   */
  EXPORT_MULTI_TABLES("exportMultipleTables"),
  EXPORT_EXCEL_WAIT("ExportExcelWait"),
  EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE("multiExportMappingTable"),
  EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN("multiExportMappingColumn"),
  EXPORT_EXCEL_MULTIPLE_TABLES_WAITING("exportMultipleTablesWaiting"),
  EXPORT_EXCEL_MULTIPLE_TABLES_RESULT("exportMultipleTablesResult"),
  
  EXPORT_EXCEL_SINGLE("exportExcel"),
  EXPORT_SINGLE_MAPPING_COLUMN("singleExportMappingColumn"),
  EXPORT_EXCEL_SINGLE_TABLE_WAITING("exportExcelWaiting"),
  EXPORT_EXCEL_SINGLE_TABLE_RESULT("exportExcelResult"),
  
  
  EXCEL_MULTI_IMPORT("multiImport"),
  EXCEL_MULTI_IMPORT_MAPPING_TABLES("multiImportMappingTable"),
  EXCEL_MULTI_IMPORT_MAPPING_COLUMN("multiImportMappingColumn"),
  IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION("multiImportSimulation"),
  IMPORT_EXCEL_MULTIPLE_TABLES_RESULT("multiImportResult"),
  
  IMPORT_SINGLE_EXCEL("importExcel"),
  
  IMPORT_CSV(ImportType.CSV.getValue()),
  IMPORT_SINGLE_TABLE_MAPPING(PageType.IMPORT_SINGLE_TABLE_MAPPING.toString()),
  IMPORT_SINGLE_TABLE_RESULT(PageType.IMPORT_SINGLE_TABLE_RESULT.toString()),
  IMPORT_SINGLE_TABLE_SIMULATION(PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString()),
  IMPORT_CONFIGURATION(PageType.IMPORT_CONFIGURATION.toString()),
  IMPORT_WAITING_PROCESS(PageType.IMPORT_WAITING_PROCESS.toString()),
  IMPORT_WAITING_UPLOAD(PageType.IMPORT_WAITING_UPLOAD.toString()),
  
  EXPORT_CSV(PageType.EXPORT_CSV.toString()),
  EXPORT_CSV_WAITING(PageType.EXPORT_CSV_WAITING.toString()),
  EXPORT_CSV_RESULT(PageType.EXPORT_CSV_RESULT.toString()),
  
  
  /**
   * UNKNOWN is the fallback of parse. Its own string "unknown" also parses to it, so callers
   * cannot tell that input from an unmatched one.
   */
  UNKNOWN("unknown");

  private final String value;

  /**
   * The string is fixed per constant and never reassigned.
   */
  private DEXPageAction(String val)
  {
    this.value = val;
  }

  /**
   * Translate a string into DEXPageAction
   * 
   * @param anAction
   *          the string to translate
   * 
   * @return the matching DEXPageAction, or UNKNOWN
   */
  public static DEXPageAction parse(String anAction)
  {
    // Empty input returns UNKNOWN without scanning; anAction is dereferenced in the loop below
    // only after this check.
    if (AddonStringUtils.isEmpty(anAction))
    {
      return UNKNOWN;
    }
    // Linear scan in declaration order. The comparison is case sensitive and the first equal
    // string wins.
    for (DEXPageAction page : values())
    {
      if (anAction.equals(page.getValue()))
      {
        return page;
      }
    }

    // No match gives UNKNOWN, never null, so callers can switch on the result without a null
    // check.
    return UNKNOWN;
  }

  /**
   * Return true if is migration Service
   * 
   * @return boolean
   */
  public boolean isMigrationService()
  {
    return this == MIGRATION_SERVICE;
  }

  /**
   * Return true if is migration Wait
   * 
   * @return boolean
   */
  public boolean isMigrationWait()
  {
    return this == MIGRATION_WAIT;
  }

  /**
   * Return true if is migration Result
   * 
   * @return boolean
   */
  public boolean isMigrationResult()
  {
    return this == MIGRATION_RESULT;
  }

  /**
   * Return true if is IsValidateService Service
   * 
   * @return boolean
   */
  public boolean isValidateService()
  {
    return this == VALIDATE_SERVICE;
  }

  /**
   * Return true if is IsValidateService Wait
   * 
   * @return boolean
   */
  public boolean isValidateWait()
  {
    return this == VALIDATE_WAIT;
  }

  /**
   * Return true if is IsValidateService Result
   * 
   * @return boolean
   */
  public boolean isValidateResult()
  {
    return this == VALIDATE_RESULT;
  }

  /**
   * Return true if is IsAutoMapping Service
   * 
   * @return boolean
   */
  public boolean isAutoMappingService()
  {
    // Tests AUTO_MAPPING, whose string is "AutoMappingService".
    return this == AUTO_MAPPING;
  }

  /**
   * Return true if is IsAutoMapping Wait
   * 
   * @return boolean
   */
  public boolean isAutoMappingWait()
  {
    // The wait state of auto mapping is the AUTO_MAPPING_PROCESS constant; there is no
    // AUTO_MAPPING_WAIT.
    return this == AUTO_MAPPING_PROCESS;
  }

  /**
   * Return true if is IsAutoMapping Result
   * 
   * @return boolean
   */
  public boolean isAutoMappingResult()
  {
    return this == AUTO_MAPPING_RESULT;
  }

  /**
   * Return true if is Generation
   * 
   * @return boolean
   */
  public boolean isGeneration()
  {
    // Matches only GENERATION_SERVICE, not the GENERATION_MODEL_* constants, which have their own
    // predicates.
    return this == GENERATION_SERVICE;
  }

  /**
   * Return true if is IsGenerationCSVorSpreadsheetConfiguration
   * 
   * @return boolean
   */
  public boolean isGenerationCSVorSpreadsheetConfiguration()
  {
    // The constant name is spelled CONFIGRURATION; this predicate is the one that tests it.
    return this == GENERATION_CSV_SPREADSHEET_MODEL_SELECT_CONFIGRURATION;
  }
  /**
   * Return true if is Generation result
   * 
   * @return boolean
   */
  public boolean isGenerationResult()
  {
    return this == GENERATION_RESULT;
  }

  /**
   * Return true if is Deletion Service
   * 
   * @return boolean
   */
  public boolean isDeletion()
  {
    // Matches only DELETION_SERVICE; DELETION_DATA_MAPPING has its own predicate.
    return this == DELETION_SERVICE;
  }

  /**
   * Return true if is Deletion Result
   * 
   * @return boolean
   */
  public boolean isDeletionResult()
  {
    return this == DELETION_RESULT;
  }

  /**
   * Return true if is Deletion DataMapping
   * 
   * @return boolean
   */
  public boolean isDeletionDataMapping()
  {
    // True for the constant whose string is "DeletionDataMappingWait".
    return this == DELETION_DATA_MAPPING;
  }

  /**
   * Return true if is Deletion data mapping result
   * 
   * @return boolean
   */
  public boolean isDeletionDataMappingResult()
  {
    return this == DELETION_DATA_MAPPING_RESULT;
  }

  /**
   * Return true if it's Export XML Service
   * 
   * @return boolean
   */
  public boolean isExportXMLService()
  {
    return this == EXPORT_XML;
  }

  /**
   * Return true if it's Export XML table selection
   * 
   * @return boolean
   */
  public boolean isExportXMLTableSelection()
  {
    return this == EXPORT_XML_TABLE_SELECTION;
  }

  /**
   * Return true if it's Export XML Wait
   * 
   * @return boolean
   */
  public boolean isExportXMLWait()
  {
    // EXPORT_XML_WAIT's string is the generic "ExportWait", not an XML-specific one.
    return this == EXPORT_XML_WAIT;
  }

  /**
   * Return true if it's Export XML Result
   * 
   * @return boolean
   */
  public boolean isExportXMLResult()
  {
    return this == EXPORT_XML_RESULT;
  }

  /**
   * Return true if it's Export Multi XML Service
   * 
   * @return boolean
   */
  public boolean isExportMultiXMLService()
  {
    return this == EXPORT_MULTI_XML;
  }

  /**
   * Return true if it's Export SQL Service
   * 
   * @return boolean
   */
  public boolean isExportSQLService()
  {
    return this == EXPORT_SQL;
  }

  /**
   * Return true if it's Export SQL Mapping
   * 
   * @return boolean
   */
  public boolean isExportSQLMapping()
  {
    return this == EXPORT_SQL_MAPPING;
  }

  /**
   * Return true if it's Export SQL Mapping Wait
   * 
   * @return boolean
   */
  public boolean isExportSQLMappingWait()
  {
    return this == EXPORT_SQL_MAPPING_WAIT;
  }

  /**
   * Return true if it's Export SQL Wait
   * 
   * @return boolean
   */
  public boolean isExportSQLWait()
  {
    return this == EXPORT_SQL_WAIT;
  }

  /**
   * Return true if it's Export SQL Result
   * 
   * @return boolean
   */
  public boolean isExportSQLResult()
  {
    return this == EXPORT_SQL_RESULT;
  }

  /**
   * Return true if it's Import XML
   * 
   * @return boolean
   */
  public boolean isImportXML()
  {
    return this == IMPORT_XML;
  }

  /**
   * Return true if it's Import XML Wait
   * 
   * @return boolean
   */
  public boolean isImportXMLWait()
  {
    // IMPORT_XML_WAIT's string is the generic "ImportWait".
    return this == IMPORT_XML_WAIT;
  }

  /**
   * Return true if it's import XML Result
   * 
   * @return boolean
   */
  public boolean isImportXMLResult()
  {
    return this == IMPORT_XML_RESULT;
  }

  /***
   * Return true if it's Import SQL
   * 
   * @return boolean
   */
  public boolean isImportSQL()
  {
    return this == IMPORT_SQL;
  }

  /**
   * Return true if it's Import SQL Mapping Column
   * 
   * @return boolean
   */
  public boolean isImportSQLMappingColumn()
  {
    return this == IMPORT_SQL_MAPPING_COLUMN;
  }

  /**
   * Return true if it's Import SQL Mapping Column Wait
   * 
   * @return boolean
   */
  public boolean isImportSQLMappingColumnWait()
  {
    return this == IMPORT_SQL_MAPPING_COLUMN_WAIT;
  }

  /**
   * Return true if it's Import SQL Wait
   * 
   * @return boolean
   */
  public boolean isImportSQLWait()
  {
    return this == IMPORT_SQL_WAIT;
  }

  /**
   * Return true if it's Import SQL Result
   * 
   * @return boolean
   */
  public boolean isImportSQLResult()
  {
    return this == IMPORT_SQL_RESULT;
  }

  /**
   * Return true if is Administration Item Wait
   * 
   * @return boolean
   */
  public boolean isAdministrationItemWait()
  {
    return this == ADMINISTRATION_ITEM_WAIT;
  }

  /**
   * Return true if it is a Purgation
   * 
   * @return boolean
   */
  public boolean isPurgation()
  {
    return this == PURGATION_SERVICE;
  }

  /**
   * Return true if is Purgation Result
   * 
   * @return boolean
   */
  public boolean isPurgationResult()
  {
    return this == PURGATION_RESULT;
  }

  /**
   * Return true if is a Transfer Data
   * 
   * @return boolean
   */
  public boolean isTransferData()
  {
    return this == TRANSFER_DATA;
  }

  /**
   * Return true if is a Transfer Data Wait
   * 
   * @return boolean
   */
  public boolean isTransferDataWait()
  {
    return this == TRANSFER_DATA_WAIT;
  }

  /**
   * Return true if is a Transfer Data Result
   * 
   * @return boolean
   */
  public boolean isTransferDataResult()
  {
    return this == TRANSFER_DATA_RESULT;
  }

  /**
   * Return true if is a Transfer Table Selection
   * 
   * @return boolean
   */
  public boolean isTransferDataTableSelection()
  {
    return this == TRANSFER_DATA_TABLES_SELECTION;
  }

  /**
   * Return true if is a upload file wait
   * 
   * @return boolean
   */
  public boolean isUploadFileWait()
  {
    // True for the constant whose string is "UploadFile".
    return this == UPLOAD_FILE_WAIT;
  }

  /**
   * Return true if is a Generation Model upload file wait
   * 
   * @return boolean
   */
  public boolean isGenerationModelUploadFileWait()
  {
    return this == GENERATION_MODEL_UPLOAD_FILE_WAIT;
  }

  /**
   * Return true if is a Generation XML table path selection
   * 
   * @return boolean
   */
  public boolean isGenerationXMLTablePathSelection()
  {
    return this == GENERATION_XML_TABLE_PATH_SELECTION;
  }

  /**
   * Return true if is Generation Model Wait
   * 
   * @return boolean
   */
  public boolean isGenerationModelWait()
  {
    // True for the constant whose string is "GenerationXMLWait".
    return this == GENERATION_MODEL_WAIT;
  }

  /**
   * Return true it's GenerationModelResult
   * 
   * @return boolean
   */
  public boolean isGenerationModelResult()
  {
    return this == GENERATION_MODEL_RESULT;
  }

  /**
   * Return true if is reporting datamapping
   * 
   * @return boolean
   */
  public boolean isReportDataMapping()
  {
    return this == REPORT_DATA_MAPPING;
  }

  /**
   * Return true if is reporting datamapping wait
   * 
   * @return boolean
   */
  public boolean isReportDataMappingWait()
  {
    return this == REPORT_DATA_MAPPING_WAIT;
  }

  /**
   * Return true if is Report datamapping result
   * 
   * @return boolean
   */
  public boolean isReportDataMappingResult()
  {
    return this == REPORT_DATA_MAPPING_RESULT;
  }

  /**
   * Return true if is IsCleanAllConfigurationWait
   * 
   * @return boolean
   */
  public boolean isCleanAllConfigurationWait()
  {
    return this == CLEAN_ALL_CONFIGURATION_WAIT;
  }

  /**
   * Return true if is IsCleanAllConfigurationResult
   * 
   * @return boolean
   */
  public boolean isCleanAllConfigurationResult()
  {
    return this == CLEAN_ALL_CONFIGURATION_RESULT;
  }

  /**
   * Return true if is IsRefreshHierarchicalViewsWait
   * 
   * @return boolean
   */
  public boolean isRefreshHierarchicalViewsWait()
  {
    return this == REFRESH_HIERARCHICAL_VIEWS_WAIT;
  }

  /**
   * Return true if is IsRefreshHierarchicalViewsResult
   * 
   * @return boolean
   */
  public boolean isRefreshHierarchicalViewsResult()
  {
    return this == REFRESH_HIERARCHICAL_VIEWS_RESULT;
  }

  /**
   * Return true if is CleanUnusedPaths
   * 
   * @return boolean
   */
  public boolean isCleanUnusedPaths()
  {
    // True for the constant whose string is "CleanUnusedPathsWait".
    return this == CLEAN_UNUSED_PATHS;
  }

  /**
   * Return true if is CleanUnusedPathsResult
   * 
   * @return boolean
   */
  public boolean isCleanUnusedPathsResult()
  {
    return this == CLEAN_UNUSED_PATHS_RESULT;
  }

  /**
   * Return true if is isExportCSV
   */
  public boolean isExportCSV()
  {
    return this == EXPORT_CSV;
  }
  
  public boolean isExportCSVWait()
  {
    // Tests EXPORT_CSV_WAITING, whose string comes from PageType.
    return this == EXPORT_CSV_WAITING;
  }
  
  public boolean isExportCSVResult()
  {
    return this == EXPORT_CSV_RESULT;
  }
  
  /**
   * Return true if is Export Excel Wait
   * 
   * @return boolean
   */
  public boolean isExportExcelWait()
  {
    return this == EXPORT_EXCEL_WAIT;
  }

  
  /**
   * Return true if is export Excel multiple mapping table
   * @return boolean
   */
  public boolean isExportExcelMapping()
  {
    // Tests the multiple-table mapping step only; the single-table export has
    // isExportSingleMappingColumn instead.
    return this == EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
  }
  
  /**
   * Return true if is export multiple tables
   * @return boolean
   */
  public boolean isExportMultipleTables()
  {
    return this == EXPORT_MULTI_TABLES;
  }
  /**
   * Return true if is export excel multiple mapping column
   * @return boolean
   */
  public boolean isExportExcelMappingColumn()
  {
    return this == EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN;
  }
  /**
   * Return true if is export excel multiple tables waiting
   * @return boolean
   */
  public boolean isExportExcelMultipleTableWaiting()
  {
    return this == EXPORT_EXCEL_MULTIPLE_TABLES_WAITING;
  }
  /**
   * Return true if is export excel multiple tables result
   * @return boolean
   */
  public boolean isExportExcelMultipleTableResult()
  {
    return this == EXPORT_EXCEL_MULTIPLE_TABLES_RESULT;
  }

  
  /**
   * Return true if is export excel single table
   * @return boolean
   */
  public boolean isExportExcelSingle()
  {
    return this == EXPORT_EXCEL_SINGLE;
  }

  
  /**
   * Return true if is export single table mapping column
   * @return boolean
   */
  public boolean isExportSingleMappingColumn()
  {
    return this == EXPORT_SINGLE_MAPPING_COLUMN;
  }

  
  /**
   * Return true if is export excel single table waiting
   * @return boolean
   */
  public boolean isExportExcelSingleTableWaiting()
  {
    return this == EXPORT_EXCEL_SINGLE_TABLE_WAITING;
  }
  
  
  /**
   * Return true if is Export Excel single table result 
   * @return boolean
   */
  public boolean isExportExcelSingleTableResult()
  {
    return this == EXPORT_EXCEL_SINGLE_TABLE_RESULT;
  }
  
  /**
   * Return true if is XML Export DEX Configuration Service
   * @return boolean
   */
  public boolean isXMLExportDEXConfiguration()
  {
    return this == XML_EXPORT_DEX_CONFIGURATION;
  }
  
  /**
   * Return true if is XMLExportDEXConfigurationWait
   * @return boolean
   */
  public boolean isXMLExportDEXConfigurationWait()
  {
    return this == XML_EXPORT_DEX_CONFIGURATION_WAIT;
  }
  
  /**
   * Return true if is XMLExportDEXConfigurationResult
   */
  public boolean isXMLExportDEXConfigurationResult()
  {
    return this == XML_EXPORT_DEX_CONFIGURATION_RESULT;
  }
  
  /**
   * Return true if is XML Import DEX Configuration Service
   * @return boolean
   */
  public boolean isXMLImportDEXConfiguration()
  {
    return this == XML_IMPORT_DEX_CONFIGURATION;
  }
  
  /**
   * Return true if is XMLImportDEXConfigurationWait
   * @return boolean
   */
  public boolean isXMLImportDEXConfigurationWait()
  {
    return this == XML_IMPORT_DEX_CONFIGURATION_WAIT;
  }
  
  /**
   * Return true if is XMLImportDEXConfigurationResult
   */
  public boolean isXMLImportDEXConfigurationResult()
  {
    return this == XML_IMPORT_DEX_CONFIGURATION_RESULT;
  }

  /**
   * Return true if is XML Export Preferences Service
   * @return boolean
   */
  public boolean isXMLExportPreferences()
  {
    return this == XML_EXPORT_PREFERENCES;
  }
  
  /**
   * Return true if is XMLExportPreferencesWait
   * @return boolean
   */
  public boolean isXMLExportPreferencesWait()
  {
    return this == XML_EXPORT_PREFERENCES_WAIT;
  }
  
  /**
   * Return true if is XML Export Preferences Result
   * @return boolean
   */
  public boolean isXMLExportPreferencesResult()
  {
    return this == XML_EXPORT_PREFERENCES_RESULT;
  }

  /**
   * Return true if is import CSV
   * @return boolean
   */
  public boolean isImportCSV()
  {
    return this == IMPORT_CSV;
  }
  
  /**
   * Return true import single table mapping
   * @return boolean
   */
  public boolean isImportSingleTableMapping()
  {
    return this == IMPORT_SINGLE_TABLE_MAPPING;
  }

  
  /**
   * Return true if is import single table result
   * @return boolean
   */
  public boolean isImportSingleTableResult()
  {
    return this == IMPORT_SINGLE_TABLE_RESULT;
  }
  
  /**
   * Return true if is import single table simulation
   * @return boolean
   */
  public boolean isImportSingleTableSimulation()
  {
    return this == IMPORT_SINGLE_TABLE_SIMULATION;
  }

  
  /**
   * Return true if is import configuration
   * @return boolean
   */
  public boolean isImportConfiguration()
  {
    return this == IMPORT_CONFIGURATION;
  }
  
  /**
   * Return true if is import waiting upload
   * @return boolean
   */
  public boolean isImportWaitingUpload()
  {
    return this == IMPORT_WAITING_UPLOAD;
  }
  
  /**
   * Return true if is import waiting process
   * @return boolean
   */
  public boolean isImportWaitingProcess()
  {
    return this == IMPORT_WAITING_PROCESS;
  }
  /**
   * Return true if is unknown
   * 
   * @return boolean
   */
  public boolean isUnknown()
  {
    return this == UNKNOWN;
  }

  /**
   * Get value
   * 
   * @return String
   */
  public String getValue()
  {
    // This is the string parse compares against, so parse(x.getValue()) returns x whenever strings
    // are unique.
    return this.value;
  }

}
