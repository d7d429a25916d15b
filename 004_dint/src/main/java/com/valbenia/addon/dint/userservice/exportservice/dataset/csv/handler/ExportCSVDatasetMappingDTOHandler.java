/*
 * Builds the DTO descriptions of source EBX tables and target CSV tables that the dataset CSV
 * export uses for its mappings. All tables come through the shared base handler: source DTOs from
 * its EBX source tables, and target DTOs from the CSV tables it creates inside the export archive.
 * addAllSourceAndTargetTables fills a DatasetMappingDTO with every table of the dataset and skips
 * entries that are already present. createTableMappings pairs one source DTO with one target DTO
 * for each table selected in the options. The class also gives the parent its format options,
 * header flag and case sensitivity.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class ExportCSVDatasetMappingDTOHandler extends DatasetMappingDTOHandler<ExportCSVDatasetOption> {
  private final Session session;
  /**
   * The same base handler is given to the processing handler, so the table lists, field checker
   * and archive file agree across both.
   */
  private final ExportCSVDatasetBaseHandler baseHandler;
  
  public ExportCSVDatasetMappingDTOHandler(Session session, ExportCSVDatasetBaseHandler baseHandler) {
    super(session);
    this.session = session;
    this.baseHandler = baseHandler;
  }

  @Override
  public void addAllSourceAndTargetTables(ExportCSVDatasetOption option, DatasetMappingDTO datasetMapping)
      throws DataIntegrationException {
    for (AdaptationTable table : baseHandler.getAllAdaptationTables()) {  
      // A source is matched by its unique table path; when it is already present, the whole table
      // is skipped, including its target.
      boolean isSourceExisted = datasetMapping.getAllSourceTables().stream()
          .anyMatch(source -> source.getPath().equals(EBXSchemaPath.getUniqueTablePath(table)));
      if (isSourceExisted) continue;
      TableDTO sourceTableDTO = createSourceTableDTO(option, table);
      datasetMapping.addSourceTable(sourceTableDTO);
      
      // Builds a CSV table in the archive, named after the table label, whose headers are the
      // labels of the fields the field checker lets link.
      CSVTable csvTable = baseHandler.createTargetTable(table, option).getTable();
      // The target is checked on its own, by formatted path, so a new source can be added while an
      // existing target with the same path is reused.
      boolean isTargetExisted = datasetMapping.getAllTargetTables().stream()
          .anyMatch(target -> target.getPath().equals(csvTable.getPath().format()));
      if (!isTargetExisted) {
        TableDTO targetTableDTO = createTargetTableDTO(csvTable);
        datasetMapping.addTargetTable(targetTableDTO);
      }
    }
  }

  public TableDTO createSourceTableDTO(ExportCSVDatasetOption option, AdaptationTable table)
      throws DataIntegrationException {
    // The cast requires the source table to be an EBXTableImpl; any other implementation throws
    // ClassCastException here.
    EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createSourceTable(table, option).getTable();
    EBXTableDTOCreator ebxTableDTOCreator = new EBXTableDTOCreator(session, baseHandler.getSourceFieldChecker(),
        option.isExportEnumKeyLabel(), option.isExportForeignKeyLabel());
    TableDTO tableDTO = ebxTableDTOCreator.createTableDTO(ebxTable);
    tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
    return tableDTO;
  }
  
  public TableDTO createTargetTableDTO(ExportCSVDatasetOption option, AdaptationTable table)
      throws DataIntegrationException {
    // Each call creates a fresh CSV target table spec in the archive rather than reusing one.
    CSVTable csvTable = baseHandler.createTargetTable(table, option).getTable();
    TableDTO tableDTO = createTargetTableDTO(csvTable);
    tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
    return tableDTO;
  }
  
  private TableDTO createTargetTableDTO(CSVTable table) {
    TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), CSVType.getInstance());
    // Indexes follow field order from zero, e.g. three columns get 0, 1 and 2, matching their
    // column positions in the CSV.
    int index = 0;
    for (Field field : table.getFields()) {
      FieldDTO fieldDTO = FieldDTO.newInstance(field, session.getLocale());
      fieldDTO.setIndex(index++);
      tableDTO.getFields().add(fieldDTO);
    }
    return tableDTO;
  }

  @Override
  protected List<TableMappingDTO> createTableMappings(ExportCSVDatasetOption option) throws DataIntegrationException {
    List<TableMappingDTO> mappingDTOs = new ArrayList<>();
    // One mapping per selected table; an empty selection yields an empty list.
    for (AdaptationTable table : option.getTables()) {
      TableDTO sourceTableDTO = createSourceTableDTO(option, table);
      TableDTO targetTableDTO = createTargetTableDTO(option, table);
      TableMappingDTO tableMapping = new TableMappingDTO(sourceTableDTO, targetTableDTO);
      mappingDTOs.add(tableMapping);
    }
    return mappingDTOs;
  }

  @Override
  protected ServiceType getServiceType() {
    return ServiceType.EXPORT;
  }
  
  @Override
  public DataFormatOptions getDataFormatOptions(ExportCSVDatasetOption option){
    // The defaults hold the configured time, date and date-time patterns; only date and date-time
    // are overridden, so the time pattern stays the default.
    DataFormatOptions dataFormat = baseHandler.getDefaultDataFormatOptions();
    dataFormat.setDateFormat(option.getDateFormat());
    dataFormat.setDateTimeFormat(option.getDateTimeFormat());
    // The locale is applied only when the language option is on; otherwise the defaults carry no
    // locale.
    if (option.isUseLanguage()) dataFormat.setLocale(option.getFormattingDataLocale());
    return dataFormat; 
  }

  @Override
  public boolean isContainHeader(ExportCSVDatasetOption option) {
    return option.isFirstRowHeader();
  }

  @Override
  public boolean isCaseSensitive(ExportCSVDatasetOption option) {
    // Export mappings are always matched case-insensitively.
    return false;
  }

}
