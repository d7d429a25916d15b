package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ExportDatasetCommonHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.service.Session;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Shared helper for one export run. Each instance owns one zip file, and every CSV target built
 * here becomes an entry in that archive.
 */
public final class ExportCSVDatasetBaseHandler extends ExportDatasetCommonHandler {
  private final Adaptation dataset;
  private final Session session;
  private final File exportFile;

  public ExportCSVDatasetBaseHandler(Adaptation dataset, Session session) {
    super(dataset);
    this.dataset = dataset;
    this.session = session;    
    // Created once per handler, so all tables of the run end up in the same archive.
    this.exportFile = FileUtil.newFileWithExtension(".zip");
  }
  
  /**
   * Creates the source table from {@link AdaptationTable} and {@link ExportCSVDatasetOption}. 
   * @param table The {@link AdaptationTable}
   * @param option The {@link ExportCSVDatasetOption}
   * @return The created {@link EBXSourceTable} 
   * @throws DataIntegrationException 
   */
  public EBXSourceTable createSourceTable(AdaptationTable table, ExportCSVDatasetOption option)
      throws DataIntegrationException {
    // Each export option flag maps directly onto the source spec, and the request covers the table
    // as returned by createRequest.
    EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(table, session)
        .setComputedValueIncluded(option.isIncludeComputedValuesOption())
        .setEnumLabelIncluded(option.isExportEnumKeyLabel())
        .setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
        .setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
        .addUnsupportedDataTypes(getUnsupportedDataTypes())
        .setRequest(table.createRequest())
        .build();
    return EBXSourceTable.newInstance(ebxSourceTableSpec);
  }
  
  /**
   * Creates the CSV target table in the export archive, without {@link AdaptationTable}. 
   * @param csvFileName The CSV file name
   * @param fieldLabels The field labels used as column headers
   * @param option The {@link ExportCSVDatasetOption}
   * @return The created {@link CSVTargetTable}
   * @throws DataIntegrationException 
   */
  public CSVTargetTable createTargetTable(String csvFileName, List<String> fieldLabels, ExportCSVDatasetOption option)
      throws DataIntegrationException {
    // csvFileName becomes the entry name inside exportFile.
    CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec.newBuilderForArchive(exportFile, csvFileName)
        .setColumnHeaders(fieldLabels)
        .setFirstRowHeader(option.isFirstRowHeader())
        .setFieldSeparator(option.getFieldSeparator())
        .setDelimiter(option.getDelimiter())
        .setListSeparator(option.getListSeparator())
        .setFileEncoding(option.getFileEncodingOption())
        .build(); 
    return CSVTargetTable.newInstance(targetTableSpec);
  }
  
  /**
   * Creates the CSV target table in the export archive, from an {@link AdaptationTable}. 
   * @param table The {@link AdaptationTable}
   * @param option The {@link ExportCSVDatasetOption}
   * @return The created {@link CSVTargetTable}
   * @throws DataIntegrationException 
   */
  public CSVTargetTable createTargetTable(AdaptationTable table, ExportCSVDatasetOption option)
      throws DataIntegrationException {
    // The source table is built only to read its fields. Only fields the source checker can link
    // are kept, so the headers line up with the exported columns.
    List<String> fieldLabels = createSourceTable(table, option).getTable().getFields()
          .stream()
          .filter(field -> getSourceFieldChecker().isCanLink((EBXBaseField) field))
          .map(Field::getLabel)
          .collect(Collectors.toList());
    
    // The entry is named after the table label in the session locale, so tables sharing a label
    // get the same entry name.
    CSVTargetTableSpec targetTableSpec = CSVTargetTableSpec
        .newBuilderForArchive(getExportFile(), table.getTableNode().getLabel(session))
        .setColumnHeaders(fieldLabels)
        .setFirstRowHeader(option.isFirstRowHeader())
        .setFieldSeparator(option.getFieldSeparator())
        .setDelimiter(option.getDelimiter())
        .setListSeparator(option.getListSeparator())
        .setFileEncoding(option.getFileEncodingOption())
        .build();
    return CSVTargetTable.newInstance(targetTableSpec);
  }
  
  /**
   * All three patterns come from the reference configuration, and no locale is set.
   */
  public DataFormatOptions getDefaultDataFormatOptions() {
    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
    DataFormatOptions formatOptions = new DataFormatOptions();
    formatOptions.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
    formatOptions.setDateFormat(dataAccess.getDefaultCSVDatePattern());
    formatOptions.setDateTimeFormat(dataAccess.getDefaultCSVDateTimePattern());
    return formatOptions;
  }
  
  /**
   * Gets {@link DataFormatOptions} object base on {@link ExportCSVDatasetOption} value.
   * @param option The {@link ExportCSVDatasetOption} object.
   * @return {@link DataFormatOptions} object.
   */
  public DataFormatOptions getDataFormatOptions(ExportCSVDatasetOption option){
    // The time pattern always comes from the reference configuration. Date and date-time patterns
    // come from the option.
    String defaultTimePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
    DataFormatOptions formatOptions = new DataFormatOptions();
    formatOptions.setDateFormat(option.getDateFormat());
    formatOptions.setDateTimeFormat(option.getDateTimeFormat());
    formatOptions.setTimeFormat(defaultTimePattern);
    formatOptions.setLocale(option.getFormattingDataLocale());
    if (option.isUseLanguage() && option.getFormattingDataLocale() != null) formatOptions.setLocale(option.getFormattingDataLocale());
    return formatOptions;
  }

  @Override
  public final Adaptation getDataset() {
    return dataset;
  }

  public File getExportFile() {
    return exportFile;
  }
  
  public String getDefaultFileName() {
    return com.valbenia.addon.dint.common.FileUtil.normalizeFileName(
        EBXLabelUtil.getDatasetLabel(dataset, session), ".zip");
  }
}
