/*
 * Builds the connector objects for an Excel import into a dataset. Target tables are built from
 * the options' write mode and empty-value and primary-key flags, either standalone or bound to an
 * existing EBXTransaction. Source tables are built from one sheet's settings, and default date and
 * time formats come from the reference configuration. The mapping and processing handlers share
 * one instance of this class.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetCommonHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.service.Session;

import java.io.File;

public final class ImportExcelDatasetBaseHandler extends ImportDatasetCommonHandler {

  public ImportExcelDatasetBaseHandler(Session session, Adaptation dataset) {
    super(session, dataset);
  }

  public EBXTargetTable createTargetTable(AdaptationTable table, ImportExcelDatasetOption option) throws DataIntegrationException {
    // Derives the table spec from the options, where allowing a null or empty primary key is the
    // inverse of the check flag; for example, checkEmptyOrNullPrimaryKey true gives
    // setNullOrEmptyPrimaryKeyAllowed(false).
    EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(table, getSession())
        .setWriteMode(EBXWriteMode.valueOf(option.getImportMode())).setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
        .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey()).setUnsupportedDataTypes(getUnsupportedDataTypes()).build();
    return EBXTargetTable.newInstance(targetTableSpec);
  }
  
  /**
   * Returns true only when the mode name resolves to REPLACE_ALL_CONTENT; every other write mode
   * returns false.
   */
  public static boolean isWarningImportMode(String mode) {
    return EBXWriteMode.REPLACE_ALL_CONTENT.equals(EBXWriteMode.valueOf(mode));
  }

  /**
   * Same as the two-argument overload, except that the spec is built on the given transaction so
   * the write joins it.
   */
  public EBXTargetTable createTargetTable(AdaptationTable table, ImportExcelDatasetOption option, EBXTransaction datasource) throws DataIntegrationException {
    EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(datasource, table, getSession())
        .setWriteMode(EBXWriteMode.valueOf(option.getImportMode())).setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
        .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey()).setUnsupportedDataTypes(getUnsupportedDataTypes()).build();
    return EBXTargetTable.newInstance(targetTableSpec);
  }

  public ExcelSourceTable createSourceTable(boolean columnHeaderIncluded, char listSeparator, File file, TableMappingOption option, File fileDownloadInvalid)
      throws DataIntegrationException {
    // Takes the sheet name, start row and start column from the per-sheet option, while header,
    // separator and invalid-data file come from the caller.
    ExcelSourceTableSpec sourceTableSpec = ExcelSourceTableSpec.newBuilder(file).setColumnHeaderIncluded(columnHeaderIncluded).setListSeparator(listSeparator)
        .setSheetName(option.getSheetName()).setStartRow(option.getStartLine()).setStartColumn(option.getStartColumn()).setInvalidDataFile(fileDownloadInvalid)
        .build();
    return ExcelSourceTable.newInstance(sourceTableSpec);
  }

  public DataFormatOptions getDataFormatOptions() {
    // Builds a new DataFormatOptions on each call from the reference configuration's default Excel
    // time, date and date-time patterns.
    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
    DataFormatOptions formatOptions = new DataFormatOptions();
    formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
    formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
    formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
    return formatOptions;
  }
}
