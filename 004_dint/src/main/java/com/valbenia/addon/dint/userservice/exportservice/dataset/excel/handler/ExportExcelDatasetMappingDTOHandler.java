/*
 * Converts dataset tables into the source and target DTOs used by the mapping step.
 * addAllSourceAndTargetTables adds to an existing DatasetMappingDTO every dataset table it does
 * not already list. createTableMappings pairs a source and a target DTO for only the tables
 * selected in the option. Source DTOs come from the EBX tables the base handler builds, and target
 * DTOs from the Excel table the base handler would write, with fields numbered by position.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class ExportExcelDatasetMappingDTOHandler extends DatasetMappingDTOHandler<ExportExcelDatasetOption> {
	private final Session session;
	private final ExportExcelDatasetBaseHandler baseHandler;
	/**
	 * Shared creator with both trailing flags fixed to false; only addAllSourceAndTargetTables
	 * uses it, so the option's label flags do not reach the DTOs it adds.
	 */
	private final EBXTableDTOCreator ebxTableDTOCreator;

	public ExportExcelDatasetMappingDTOHandler(Session session, ExportExcelDatasetBaseHandler baseHandler) {
		super(session);
		this.session = session;
		this.baseHandler = baseHandler;
		this.ebxTableDTOCreator = new EBXTableDTOCreator(session, baseHandler.getSourceFieldChecker(), false, false);

	}
	/**
	 * Builds a new creator on each call so that the enum, foreign-key and primary-key label flags
	 * follow the option, then marks the DTO as a source table.
	 */
	public TableDTO createSourceTableDTO(AdaptationTable table, ExportExcelDatasetOption option) throws DataIntegrationException {

		EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createSourceTable(table, option).getTable();

		EBXTableDTOCreator tableDTOCreator = new EBXTableDTOCreator(getSession(),
				baseHandler.getSourceFieldChecker(),
				option.isExportEnumKeyLabel(),
				option.isExportForeignKeyLabel(),
				option.isExportPrimaryKeyLabel());

		TableDTO tableDTO = tableDTOCreator.createTableDTO(ebxTable);
		tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
		return tableDTO;
	}

	@Override
	public void addAllSourceAndTargetTables(ExportExcelDatasetOption option,
			DatasetMappingDTO datasetMapping) throws DataIntegrationException {
		

		// Each table is matched against existing sources by its unique schema path.
		for(AdaptationTable table : baseHandler.getAllAdaptationTables()) {
			Optional<TableDTO> sourceDTO = datasetMapping.getAllSourceTables()
																																												.stream()
																																												.filter(source -> source.getPath().equals(EBXSchemaPath.getUniqueTablePath(table)))
																																												.findAny();
			// When the source is already listed, the whole table is skipped, including its target
			// check, so no duplicate sources or targets are added for that table.
			if (sourceDTO.isPresent()) {
				continue;
			}
			
			EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createSourceTable(table, option).getTable();
			
			
			TableDTO sourceTableDTO = ebxTableDTOCreator.createTableDTO(ebxTable);
			datasetMapping.getAllSourceTables().add(sourceTableDTO);
			
			// A target is added only if no existing target has the same formatted path.
			ExcelTable excelTable = baseHandler.createTargetTable(table, option).getTable();
			
			Optional<TableDTO> targetDTO = datasetMapping.getAllTargetTables()
																																												.stream()
																																												.filter(target -> target.getPath().equals(excelTable.getPath().format()))
																																												.findAny();
			if (!targetDTO.isPresent()) {
				TableDTO targetTableDTO = createTargetTableDTO(excelTable);
				datasetMapping.getAllTargetTables().add(targetTableDTO);
			}
		}
	}

	/**
	 * Fields are indexed from 0 in the Excel table's field order; headers [A, C] give A index 0
	 * and C index 1. The DTO is typed as a target table.
	 */
	private TableDTO createTargetTableDTO(ExcelTable table) {
		TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), ExcelType.getInstance());
		int index = 0;
		for (Field field : table.getFields()) {
			FieldDTO fieldDTO = FieldDTO.newInstance(field, session.getLocale());
			fieldDTO.setIndex(index++);
			tableDTO.getFields().add(fieldDTO);
		}
		tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return tableDTO;
	}

	@Override
	protected List<TableMappingDTO> createTableMappings(
			ExportExcelDatasetOption option) throws DataIntegrationException {
		// One mapping per selected table, in the order of option.getTables(); an empty selection
		// yields an empty list.
		List<TableMappingDTO> mappingDTOs = new ArrayList<>();

		for (AdaptationTable table : option.getTables()) {
			TableDTO sourceTableDTO = createSourceTableDTO(table, option);
			ExcelTable excelTable = baseHandler.createTargetTable(table, option).getTable();
			TableDTO targetTableDTO = createTargetTableDTO(excelTable);
			
			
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
	public DataFormatOptions getDataFormatOptions(ExportExcelDatasetOption option) {
		return baseHandler.getDataFormatOptions();
	}
	/**
	 * The header flag mirrors the option's column-header setting.
	 */
	@Override
	public boolean isContainHeader(ExportExcelDatasetOption option) {
		return option.isIncludeColumnHeader();
	}
	/**
	 * Always false, whatever the option.
	 */
	@Override
	public boolean isCaseSensitive(ExportExcelDatasetOption option) {
		return false;
	}
	

}
