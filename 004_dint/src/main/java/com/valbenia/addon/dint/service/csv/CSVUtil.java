package com.valbenia.addon.dint.service.csv;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.CSVTargetTable;

/**
 * CSV file utils to pre-configure the {@link CSVSourceTable} and {@link CSVTargetTable} according to the given options
 */
public final class CSVUtil
{
  /**
   * Create a {@link CSVSourceTable} from the {@link CSVFileReaderOption} settings
   */
  public static CSVSourceTable createSourceTable(CSVFileReaderOption option) throws DataIntegrationException
  {
    // Every reader option goes into the spec, including the decimal symbol and the invalid data
    // file. The CSV file is the builder's required argument.
    CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec.newBuilder(option.getCsvFile()).setFirstRowHeader(option.isHeaderIncluded())
        .setFieldSeparator(option.getFieldSeparator()).setDelimiter(option.getDelimiter()).setListSeparator(option.getListSeparator())
        .setDecimalSymbol(option.getDecimalSymbol()).setFileEncoding(option.getFileEncode()).setInvalidDataFile(option.getInvalidDataFile()).build();

    return CSVSourceTable.newInstance(sourceTableSpec);
  }

  /**
   * Create a {@link CSVTargetTable} for a CSV file inside a Zip archive
   */
  public static CSVTargetTable createTargetTableInZipFile(CSVFileWriterOption option, String csvFileName) throws DataIntegrationException
  {
    // option.getFile() is the archive and csvFileName names the entry inside it. No decimal symbol
    // is set here, unlike the source table.
    CSVTargetTableSpec.CSVTargetTableSpecBuilder specBuilder = CSVTargetTableSpec.newBuilderForArchive(option.getFile(), csvFileName);

    // Keep these settings in step with createTargetTable; the two builders set the same options.
    CSVTargetTableSpec spec = specBuilder.setFirstRowHeader(option.isHeaderIncluded()).setFieldSeparator(option.getFieldSeparator())
        .setDelimiter(option.getDelimiter()).setListSeparator(option.getListSeparator()).setFileEncoding(option.getFileEncode())
        .setColumnHeaders(option.getHeaderColumnLabels()).build();

    return CSVTargetTable.newInstance(spec);
  }

  /**
   * Create a {@link CSVTargetTable} for a plain CSV file
   */
  public static CSVTargetTable createTargetTable(CSVFileWriterOption option) throws DataIntegrationException
  {
    // Same settings as the archive variant, but the spec writes to option.getFile() directly.
    CSVTargetTableSpec.CSVTargetTableSpecBuilder specBuilder = CSVTargetTableSpec.newBuilder(option.getFile());

    CSVTargetTableSpec spec = specBuilder.setFirstRowHeader(option.isHeaderIncluded()).setFieldSeparator(option.getFieldSeparator())
        .setDelimiter(option.getDelimiter()).setListSeparator(option.getListSeparator()).setFileEncoding(option.getFileEncode())
        .setColumnHeaders(option.getHeaderColumnLabels()).build();

    return CSVTargetTable.newInstance(spec);
  }

  /** Hide the utility constructor */
  private CSVUtil( )
  {
    // Do nothing
  }
}
