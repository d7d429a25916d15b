/*
 * Turns Excel import options into mapping DTOs, reading each sheet through the base handler and
 * each dataset table as a target. Sheets whose option is unchecked are added to the full source
 * list, and dataset tables not already in the target list are appended to it. Checked sheets each
 * become one TableMappingDTO paired with their listed target tables. Header, case sensitivity and
 * date formats are read directly from the options or the base handler.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ImportExcelDatasetMappingDTOHandler extends DatasetMappingDTOHandler<ImportExcelDatasetOption> {

  private final Session session;
  private final Adaptation dataset;
  private final ImportExcelDatasetBaseHandler baseHandler;

  public ImportExcelDatasetMappingDTOHandler(Session session, Adaptation dataset, ImportExcelDatasetBaseHandler baseHandler) {
    super(session);
    this.session = session;
    this.dataset = dataset;
    this.baseHandler = baseHandler;
  }
  
  @Override
  public void addAllSourceAndTargetTables(ImportExcelDatasetOption option, DatasetMappingDTO datasetMapping) throws DataIntegrationException {
    // Only unchecked sheet options reach the source list here; checked ones are skipped and
    // handled instead by createTableMappings.
    for (TableMappingOption tableMappingOption : option.getTableMappingOptions()) {
      if (tableMappingOption.isChecked()) {
        continue;
      }
      // Each sheet is read from option.getFile() again through a new source table, so one file is
      // opened once per sheet option.
      ExcelTable excelTable = baseHandler.createSourceTable(option.isFirstRowHeader(), option.getListSeparator(), option.getFile(), tableMappingOption,
          option.getFiledownloadInvalid()).getTable();
      datasetMapping.getAllSourceTables().add(createSourceTableDTO(excelTable));
    }
    for (AdaptationTable table : baseHandler.getAllAdaptationTables()) {
      // A table whose unique path already matches an entry in the target list is skipped, so
      // repeat calls or pre-filled lists don't add it twice.
      Optional<TableDTO> targetDTO =
          datasetMapping.getAllTargetTables().stream().filter(source -> source.getPath().equals(EBXSchemaPath.getUniqueTablePath(table))).findAny();
      if (targetDTO.isPresent()) {
        continue;
      }
      datasetMapping.getAllTargetTables().add(createTargetTableDTO(table, option));
    }
  }
  
  public TableDTO createTargetTableDTO(AdaptationTable table, ImportExcelDatasetOption option) throws DataIntegrationException {
    // The cast assumes the target table wraps an EBXTableImpl; the DTO creator is chosen by the
    // option's write mode, and the hidden flag follows the session's permissions.
    EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createTargetTable(table, option).getTable();
    TableDTO tableDTO = baseHandler.getEBXTableCreator(EBXWriteMode.valueOf(option.getImportMode())).createTableDTO(ebxTable);
    tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
    tableDTO.setHidden(EBXPermissionUtil.isTableHidden(table, getSession().getPermissions()));
    return tableDTO;
  }
  
  public TableDTO createSourceTableDTO(ExcelTable table) {
    TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), ExcelType.getInstance());
    // Field indexes are assigned from 0 in the order getFields returns them; for example, a sheet
    // with columns A, B and C yields indexes 0, 1 and 2.
    int index = 0;
    for (Field field : table.getFields()) {
      FieldDTO fieldDTO = FieldDTO.newInstance(field, session.getLocale());
      fieldDTO.setIndex(index++);
      tableDTO.getFields().add(fieldDTO);
    }
    tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
    return tableDTO;
  }

  @Override
  protected List<TableMappingDTO> createTableMappings(ImportExcelDatasetOption option) throws DataIntegrationException {
    List<TableMappingDTO> tableMappingDTOs = new ArrayList<>();
    // Only checked sheet options produce a mapping; the source DTO is built once and shared by all
    // of that sheet's targets.
    for (TableMappingOption tableMappingOption : option.getTableMappingOptions()) {
      if (!tableMappingOption.isChecked()) {
        continue;
      }
      ExcelTable excelTable = baseHandler.createSourceTable(option.isFirstRowHeader(), option.getListSeparator(), option.getFile(), tableMappingOption,
          option.getFiledownloadInvalid()).getTable();
      TableDTO sourceTableDTO = createSourceTableDTO(excelTable);

      List<TableDTO> targets = new ArrayList<>();
      // Each target string is parsed as a table path in this dataset, so a sheet listing two
      // tables gives one TableMappingDTO with two target DTOs.
      for (String targetTableStr : tableMappingOption.getTargetTable()) {
        AdaptationTable table = dataset.getTable(Path.parse(targetTableStr));
        targets.add(createTargetTableDTO(table, option));
      }
      TableMappingDTO tableMapping = new TableMappingDTO(sourceTableDTO, targets);
      tableMappingDTOs.add(tableMapping);
    }
    return tableMappingDTOs;
  }

  @Override
  protected ServiceType getServiceType() {
    return ServiceType.IMPORT;
  }

  @Override
  public DataFormatOptions getDataFormatOptions(ImportExcelDatasetOption option) {
    return baseHandler.getDataFormatOptions();
  }

  @Override
  public boolean isContainHeader(ImportExcelDatasetOption option) {
    return option.isFirstRowHeader();
  }

  @Override
  public boolean isCaseSensitive(ImportExcelDatasetOption option) {
    return option.isCaseSensitiveWhenCompareHeader();
  }
}
