/*
 * Runs an Excel import into a dataset and returns the execution results. Each public entry point
 * builds a new ImportExcelDatasetExecutor from the stored session and dataset, passes it the
 * options and the parent's process information, attaches the options' invalid-rows download file
 * to the result and then deletes the uploaded file. The private helpers turn the same options, or
 * mapping DTOs, into table mappings and a DataIntegrationSpec, using the base handler to build the
 * Excel sources and the dataset targets.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.importexel.ImportExcelDatasetExecutor;
import com.valbenia.addon.dint.userservice.dataset_common.ProcessingResultHolder;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetProcessingHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ImportExcelDatasetProcessingHandler extends DatasetProcessingHandler<ImportExcelDatasetOption>{
	
	/**
	 * Session handed to every executor and to any DataIntegrationSpec built here.
	 */
	private final Session session;
	/**
	 * Dataset that owns the target tables; its home also backs the EBXTransaction data source.
	 */
	private final Adaptation dataset;
	/**
	 * Supplies the source tables, target tables, table lookup by path and data format options.
	 */
	private final ImportExcelDatasetBaseHandler baseHandler;
	
	public ImportExcelDatasetProcessingHandler(Adaptation dataset, Session session, ProcessingResultHolder resultHolder, ImportExcelDatasetBaseHandler baseHandler) {
		// The result holder is kept by the parent handler, which also provides the process
		// information used by both entry points.
		super(resultHolder);
		this.session = session;
		this.dataset = dataset;
		this.baseHandler = baseHandler;
	}
	
	/**
	 * Takes the path of the DTO's first source table as a sheet name and returns a source built
	 * from the first option with that sheet name; an empty source list fails on get(0), and no
	 * matching sheet raises IllegalArgumentException.
	 */
	private ExcelSourceTable getSource(ImportExcelDatasetOption option, TableMappingDTO mappingDTO, List<TableMappingOption> sourceTables) throws DataIntegrationException {
		String tablePathDTO = mappingDTO.getSourceTables().get(0).getPath();
		for(TableMappingOption tableOption : sourceTables) {
			if(tableOption.getSheetName().equals(tablePathDTO)){
				return this.baseHandler.createSourceTable(option.isFirstRowHeader(),option.getListSeparator(),option.getFile(),tableOption,option.getFiledownloadInvalid());
			}
		}
		throw new IllegalArgumentException("Cannot create ExcelSourceTable from DiagramMappingDTO: "+ mappingDTO);
	}
	
	/**
	 * Builds one one-to-many mapping per DTO, in DTO order; for example, one DTO with target
	 * tables A and B gives one mapping with both targets.
	 */
	private List<TableMapping<Field,Field>> createTableMappings(ImportExcelDatasetOption option, List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
		// A single transaction data source is shared by every target built in this call.
		EBXTransaction ebxDataSource = EBXTransaction.newInstance(this.dataset.getHome());
		List<TableMapping<Field,Field>> tableMappings = new LinkedList<>();
		List<TableMappingOption> sourceTables = option.getTableMappingOptions();
		for(TableMappingDTO mappingDTO : mappingDTOs) {
			ExcelSourceTable source = this.getSource(option, mappingDTO, sourceTables);
			List<TargetTable> targets = new LinkedList<>();
			for(TableDTO tableDTO : mappingDTO.getTargetTables()) {
				AdaptationTable apdatationTable = this.baseHandler.getAdaptationTable(tableDTO.getPath());
				// The transaction is passed only when table failures are not ignored; otherwise
				// each target is built without it.
				if(!option.isIgnoreTableFailure()) {
					targets.add(this.baseHandler.createTargetTable(apdatationTable, option, ebxDataSource));
				} else {
					targets.add(this.baseHandler.createTargetTable(apdatationTable, option));
				}
			}
			TableMapping<Field,Field> tableMapping = new TableMappingCreator((SourceTable) source, targets, mappingDTO).createTableMappingOneToMany();
			tableMappings.add(tableMapping);
		}
		return tableMappings;
	}
	
	private DataIntegrationSpec createDataIntegrationSpec(List<TableMapping<Field,Field>> tableMappings) {
		// Mappings go into the spec in list order.
		MappingSpec mappingSpec = MappingSpec.of(tableMappings.toArray(new TableMapping[0]));
		DataIntegrationSpec dataIntegrationSpec = new DataIntegrationSpec(this.session,mappingSpec);
		dataIntegrationSpec.setDataFormats(this.baseHandler.getDataFormatOptions());
		return dataIntegrationSpec;
	}
	
	/**
	 * With no header row, columns match fields by position; with a header, a header "Name" matches
	 * a field labelled "name" only in the case-insensitive matcher.
	 */
	private FieldMatcher<Field, Field> getFieldMatcher(ImportExcelDatasetOption option) {
		FieldMatcher<Field, Field> fieldMatcher;
		if(!option.isFirstRowHeader()) {
			fieldMatcher = FieldMatcher.getMatcherByIndex();		
		} else if(option.isCaseSensitiveWhenCompareHeader()) {
			fieldMatcher = FieldMatcher.getMatcherByLabel();
		} else {
			fieldMatcher = FieldMatcher.getMatcherByLabelIgnoreCase();
		}
		return fieldMatcher;
	}
	
	/**
	 * Builds one mapping per checked sheet option, matching columns to fields with the matcher
	 * chosen from the header options.
	 */
	private List<TableMapping<Field,Field>> createTableMappings(ImportExcelDatasetOption option) throws DataIntegrationException {
		EBXTransaction ebxDataSource = EBXTransaction.newInstance(this.dataset.getHome());
		FieldMatcher<Field, Field> fieldMatcher = getFieldMatcher(option);
		List<TableMapping<Field,Field>> tableMappings = new LinkedList<>();	
		for(TableMappingOption tableMappingOption : option.getTableMappingOptions()) {
			if(!tableMappingOption.isChecked()) {
				continue;
			}
			
			ExcelSourceTable sourceTable = this.baseHandler.createSourceTable(option.isFirstRowHeader(),option.getListSeparator(),option.getFile(),tableMappingOption, option.getFiledownloadInvalid());
			List<TargetTable> targetTables = new ArrayList<>();
			for(String targetTableStr : tableMappingOption.getTargetTable()) {
				// A target path with no table in this dataset is skipped, so a checked sheet whose
				// targets are all missing still gets a mapping with an empty target list.
				AdaptationTable adaptationTable = this.dataset.getTable(Path.parse(targetTableStr));
				if(adaptationTable == null) {
					continue;
				}
				if(!option.isIgnoreTableFailure()) {
					targetTables.add(this.baseHandler.createTargetTable(adaptationTable, option, ebxDataSource));
				} else {
					targetTables.add(this.baseHandler.createTargetTable(adaptationTable, option));
				}
			}
			tableMappings.add(new MappingSpecCreator((SourceTable) sourceTable, targetTables).createTableMapping(fieldMatcher));
		}
		return tableMappings;
	}
	
	@Override
	public DataIntegrationExecutionResults processWithMappingDTO(ImportExcelDatasetOption option, List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
		ImportExcelDatasetExecutor executor = new ImportExcelDatasetExecutor(this.session, this.dataset);
		// Passes null as the third argument of executeWithDTO.
		DataIntegrationExecutionResultsImpl result = executor.executeWithDTO(option, mappingDTOs, null, this.getProcessInformation());
		result.setFileDownloadInvalid(option.getFiledownloadInvalid());
		// Runs only when execution returns normally; if the executor throws, the uploaded file
		// stays on disk, and the boolean from delete is not checked.
		option.getFile().delete();
		return result;
	}
	
	@Override
	public DataIntegrationExecutionResults process(ImportExcelDatasetOption option) throws DataIntegrationException {
		ImportExcelDatasetExecutor executor = new ImportExcelDatasetExecutor(this.session, this.dataset);
		DataIntegrationExecutionResultsImpl result = executor.execute(option, this.getProcessInformation());
		result.setFileDownloadInvalid(option.getFiledownloadInvalid());
		// As in processWithMappingDTO, the file is removed only after a normal return.
		option.getFile().delete();
		return result;
	}

}
