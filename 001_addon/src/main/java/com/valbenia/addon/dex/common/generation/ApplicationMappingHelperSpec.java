package com.valbenia.addon.dex.common.generation;

/**
 * The Interface ApplicationMappingHelperSpec.
 *
 */
public interface ApplicationMappingHelperSpec {

    /**
     * Returns the XML import application mapping helper.
     *
     * @return the XML import application mapping helper.
     */
    XMLImportApplicationMappingHelper getApplicationMappingForXMLImportHelper();

    /**
     * Returns the XML export application mapping helper.
     *
     * @return the XML export application mapping helper.
     */
    XMLExportApplicationMappingHelper getApplicationMappingForXMLExportHelper();

    /**
     * Returns the Transfer application mapping helper.
     *
     * @return the transfer application mapping helper.
     */
    TransferApplicationMappingHelper getApplicationMappingForTransferHelper();

    /**
     * Returns the SQL export application mapping helper.
     *
     * @return the SQL export application mapping helper.
     */
    SQLExportApplicationMappingHelper getApplicationMappingForSQLExportHelper();

    /**
     * Returns the SQL import application mapping helper.
     *
     * @return the SQL import application mapping helper.
     */
    SQLImportApplicationMappingHelper getApplicationMappingForSQLImportHelper();

    /**
     * Returns the CSV Import application mapping helper.
     *
     * @return the CSV import application mapping helper.
     */
    CSVImportApplicationMappingHelper getApplicationMappingForCSVImportHelper();

    /**
     * Returns the CSV Export application mapping helper.
     *
     * @return the CSV export application mapping helper.
     */
    CSVExportApplicationMappingHelper getApplicationMappingForCSVExportHelper();

    /**
     * Returns the Spreadsheet Import application mapping helper.
     *
     * @return the Spreadsheet import application mapping helper.
     */
    SpreadsheetImportApplicationMappingHelper getApplicationMappingForSpreadsheetImportHelper();

    /**
     * Returns the Spreadsheet Export application mapping helper.
     *
     * @return the Spreadsheet export application mapping helper.
     */
    SpreadsheetExportApplicationMappingHelper getApplicationMappingForSpreadsheetExportHelper();
}
