/*
 * Handles user templates for exporting a dataset to Excel: it turns a stored template into an
 * export option, detects whether an option differs from a template or from another option, and
 * builds the mapping DTOs used for the graphical mapping. Source tables are resolved from the
 * dataset schema through the base handler, and their DTOs come from the mapping DTO handler.
 * Target tables are spreadsheet sheets built only from the template's assets. Execution is passed
 * to the processing handler. The dataset and session given to the constructor are read back
 * through getDataset and getSession.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.UnsetDataType;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.ExportExcelDatasetTemplateService;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOptionConfiguration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Excel export specialisation of DatasetTemplateHandler, typed on ExportExcelDatasetOption, whose
 * overrides supply the Excel-specific options, table DTOs and execution.
 */
public final class ExportExcelDatasetTemplateHandler extends DatasetTemplateHandler<ExportExcelDatasetOption>{

	/**
	 * Supplies the data format options and resolves source table paths to AdaptationTable
	 * instances.
	 */
	private final ExportExcelDatasetBaseHandler baseHandler;
	
	/**
	 * Runs the export once the graphical mapping DTOs are ready.
	 */
	private final ExportExcelDatasetProcessingHandler processingHandler;
	
	/**
	 * Builds source table DTOs, default mappings and transformation function categories from an
	 * option.
	 */
	private final ExportExcelDatasetMappingDTOHandler mappingDTOHandler;
	
	public ExportExcelDatasetTemplateHandler(Adaptation dataset, Session session, ExportExcelDatasetBaseHandler baseHandler,
			ExportExcelDatasetProcessingHandler processingHandler,
			ExportExcelDatasetMappingDTOHandler mappingDTOHandler) {
		// The dataset and session stored by the superclass are later used for schema reads, table
		// lookups and the locale of target field data types.
		super(dataset, session);
		this.baseHandler = baseHandler;
		this.processingHandler = processingHandler;
		this.mappingDTOHandler = mappingDTOHandler;
	}

	/**
	 * Reloads the template by uuid on every call and compares it setting by setting with the
	 * current option, returning true at the first difference.
	 */
	@Override
	public boolean isTemplateOptionChanged(ExportExcelDatasetOption currentOption, String templateUuid) {
		UserTemplate template = UserTemplateLoader.load(templateUuid);
		ExcelOption excelOption = template.getExcelOption();
		if(!excelOption.getFileName().equals(currentOption.getFileName())) return true;
		if(excelOption.isFirstRowContainHeader() != currentOption.isIncludeColumnHeader()) return true;
		String storedSeparator = excelOption.getListSeparator();
		// A missing or empty stored separator counts as newline, the same default createOption
		// applies, so a template saved without a separator matches an option using '\n'. A stored
		// ";," compares as ';'.
		char templateSeparator = storedSeparator != null && !storedSeparator.isEmpty() ? storedSeparator.charAt(0) : '\n';
		if(!String.valueOf(templateSeparator).equals(String.valueOf(currentOption.getListSeparator()))) return true;
		if(excelOption.isExportPrimaryKeyLabel() != currentOption.isExportPrimaryKeyLabel()) return true;
		if(excelOption.isExportForeignKeyLabel() != currentOption.isExportForeignKeyLabel()) return true;
		if(excelOption.isExportEnumerationField() != currentOption.isExportEnumKeyLabel()) return true;
		if(excelOption.isExportStaticEnumeration() != currentOption.isExportStaticEnum()) return true;
		// Both sides become formatted table paths sorted before the equality check, so order is
		// ignored but duplicate counts still matter.
		List<String> tables1 = getTemplateSourceTablePaths(template);
		List<String> tables2 = new LinkedList<>();
		currentOption.getTables().forEach(table -> tables2.add(table.getTablePath().format()));
		Collections.sort(tables1);
		Collections.sort(tables2);
		return !tables1.equals(tables2);
	}
	
	/**
	 * Same setting-by-setting comparison as isTemplateOptionChanged, but between two in-memory
	 * options, with no template loaded and no separator default.
	 */
	public boolean isOptionChanged(ExportExcelDatasetOption option1, ExportExcelDatasetOption option2) {
		if(!option1.getFileName().equals(option2.getFileName())) return true;
		if(option1.isIncludeColumnHeader() != option2.isIncludeColumnHeader()) return true;
		if(!String.valueOf(option1.getListSeparator()).equals(String.valueOf( option2.getListSeparator()))) return true;
		if(option1.isExportPrimaryKeyLabel() != option2.isExportPrimaryKeyLabel()) return true;
		if(option1.isExportForeignKeyLabel() != option2.isExportForeignKeyLabel()) return true;
		if(option1.isExportEnumKeyLabel() != option2.isExportEnumKeyLabel()) return true;
		if(option1.isExportStaticEnum() != option2.isExportStaticEnum()) return true;
		List<String> table1 = new ArrayList<>();
		option1.getTables().forEach(table -> table1.add(table.getTablePath().format()));
		List<String> table2 = new ArrayList<>();
		option2.getTables().forEach(table -> table2.add(table.getTablePath().format()));
		// isEqualCollection ignores order but compares how often each path occurs: [a, b] equals
		// [b, a], while [a, a] differs from [a].
		return !CollectionUtils.isEqualCollection(table1, table2);
	}
	
	/**
	 * Produces one entry per visual mapping, the start table's path resolved against the
	 * template's own dataspace and dataset. Two mappings starting at the same table give two equal
	 * entries.
	 */
	private List<String> getTemplateSourceTablePaths(UserTemplate template){
		String dataspace = template.getServicePath().getDataspace();
		String dataset = template.getServicePath().getDataset();
		List<String> templateSourceTablePaths = new LinkedList<>();
		for(VisualMapping visualMapping : template.getVisualMappings()) {
			String templateTablePath = visualMapping.getStartTable().getPath().getPath();
			templateSourceTablePaths.add(EBXSchemaPath.getAdaptationTablePath(templateTablePath, dataspace, dataset));
		}
		return templateSourceTablePaths;
	}
	
	@Override
	protected DataFormatOptions getDataFormatOptions() {
		return baseHandler.getDataFormatOptions();
	}

	/**
	 * Rebuilds each diagram mapping into a fresh TableMappingDTO and gathers every source and
	 * target table into the dataset-level lists. Matching is case-insensitive, and the mapping is
	 * flagged as loaded from a user template.
	 */
	@Override
	public DatasetMappingDTO createMappingDTOWithTemplate(UserTemplate template, ExportExcelDatasetOption option) throws DataIntegrationException {
		DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
		datasetMapping.setContainHeader(option.isIncludeColumnHeader());
		datasetMapping.setCaseSensitive(false);
		datasetMapping.setLoadUserTemplate(true);
		for(TableMappingDTO diagramMappingDTO : createDiagramMappingDTOs(template, option)) {
			List<TableDTO> sourceTables = diagramMappingDTO.getSourceTables();
			List<TableDTO> targetTables = diagramMappingDTO.getTargetTables();
			TableMappingDTO tableMapping = new TableMappingDTO(sourceTables, targetTables, 
					diagramMappingDTO.getLinks(), diagramMappingDTO.getTransformationFunctions());
			datasetMapping.getTableMappings().add(tableMapping);
			datasetMapping.getAllSourceTables().addAll(sourceTables);
			datasetMapping.getAllTargetTables().addAll(targetTables);
		}
		// Runs after the template tables are gathered, so the mapping DTO handler receives the
		// option together with the partly built mapping.
		mappingDTOHandler.addAllSourceAndTargetTables(option, datasetMapping);
		DataFormatOptions dataFormat = mappingDTOHandler.getDataFormatOptions(option);
		// The transformation categories depend on the data format that the mapping DTO handler
		// derives from the option.
		datasetMapping.setTransformationCategories(mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));
		return datasetMapping;
	}

	/**
	 * Used when no template is involved: the option is built from the UI context and the current
	 * dataset, and the default mapping is created from it.
	 */
	public DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
			throws DataIntegrationException {
		ExportExcelDatasetOption option = ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, getDataset());
		return mappingDTOHandler.createMappingDTO(option);
	}
	
	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(
			ExportExcelDatasetOption option,
			List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
		return processingHandler.processWithMappingDTO(option, mappingDTOs);
	}
	
	@Override
	protected Optional<TableDTO> createSourceTableDTO(Path servicePath, Asset tableAsset,
			List<Asset> fieldAssets, ExportExcelDatasetOption option) throws DataIntegrationException {
		AdaptationTable adaptationTable = baseHandler.getSourceAdaptationTable(tableAsset.getPath().getPath(), servicePath.getDataspace(), servicePath.getDataset());
		// A template table that no longer resolves in the service's dataspace and dataset gives an
		// empty result and no DTO.
		if(adaptationTable == null) return Optional.empty();
		TableDTO tableDTO = mappingDTOHandler.createSourceTableDTO(adaptationTable, option);
		
		// set key for the table
		List<Asset> allAssets = new LinkedList<>(fieldAssets);
		allAssets.add(tableAsset);
		setKeyForTable(tableDTO, createKeyByPaths(allAssets));
		tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
		return Optional.of(tableDTO);
	}

	@Override
	protected Optional<TableDTO> createTargetTableDTO(Path servicePath, Asset tableAsset,
			List<Asset> fieldAssets, ExportExcelDatasetOption option) throws DataIntegrationException {
		// Target tables are built purely from template assets, with no schema lookup, and are
		// always tagged as Excel.
		TableDTO tableDTO = new TableDTO(tableAsset.getName(), tableAsset.getPath().getPath(), ExcelType.getInstance());
		tableDTO.setKey(tableAsset.getAssetUid());
		// Sorts the caller's list in place by asset order, so columns keep the template's order.
		// Orders 3, 1, 2 give fields in the order 1, 2, 3.
		Collections.sort(fieldAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
		List<FieldDTO> fieldDTOs = new LinkedList<>();
		fieldAssets.forEach(asset -> fieldDTOs.add(createTargetFieldDTO(asset, tableDTO.getPath())));
		tableDTO.setFields(fieldDTOs);
		tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
		// Marks the DTO as a target table so it is told apart from the schema-backed source
		// tables.
		tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return Optional.of(tableDTO);
	}
	
	/**
	 * Both labels take the asset name. The in and out ports are derived from the asset uid, so
	 * links stored against that uid reconnect to this field.
	 */
	private FieldDTO createTargetFieldDTO(Asset fieldAsset, String tablePath) {
		FieldDTO fieldDTO = new FieldDTO();
		fieldDTO.setLabel(fieldAsset.getName());
		fieldDTO.setDisplayLabel(fieldAsset.getName());
		fieldDTO.setPath(fieldAsset.getPath().getPath());
		fieldDTO.setIndex(fieldAsset.getOrder());
		String key = fieldAsset.getAssetUid();
		fieldDTO.setKey(key);
		fieldDTO.setPortIn(KeyGeneratorService.getInPortForField(key));
		fieldDTO.setPortOut(KeyGeneratorService.getOutPortForField(key));
		// Excel columns carry no schema type, so each field gets the unset data type localised to
		// the session.
		DataTypeDTO dataType = new DataTypeDTO(UnsetDataType.getInstance(), getSession().getLocale());
		fieldDTO.setDataType(dataType);
		fieldDTO.setTablePath(tablePath);
		return fieldDTO;
	}


	/**
	 * Copies each Excel setting from the template, records the template uuid, and selects the
	 * dataset tables the template maps.
	 */
	@Override
	public ExportExcelDatasetOption createOption(UserTemplate template) {
		ExportExcelDatasetOption option = new ExportExcelDatasetOption();
		ExcelOption excelOption = template.getExcelOption();
		option.setFileName(excelOption.getFileName());
		option.setIncludeColumnHeader(excelOption.isFirstRowContainHeader());
		option.setUserTemplateUuid(template.getUuid());
		option.setExportPrimaryKeyLabel(excelOption.isExportPrimaryKeyLabel());
		option.setExportForeignKeyLabel(excelOption.isExportForeignKeyLabel());
		option.setExportEnumKeyLabel(excelOption.isExportEnumerationField());
		option.setExportStaticEnum(excelOption.isExportStaticEnumeration());
		// Only the first character of the stored separator is used. A null or empty value falls
		// back to newline.
		if(excelOption.getListSeparator() != null && !excelOption.getListSeparator().isEmpty()) {
			option.setListSeparator(excelOption.getListSeparator().charAt(0));
		}
		else {
			option.setListSeparator('\n');
		}
		option.addTables(getAdaptationTables(template));
		return option;
	}
	
	/**
	 * Walks every table in the current dataset's schema and keeps those whose formatted path
	 * appears in the template's list. The result follows schema order, not template order, and
	 * holds each table once even when the template lists it twice. Template tables absent from
	 * this dataset are dropped.
	 */
	private List<AdaptationTable> getAdaptationTables(UserTemplate template){
		List<String> templateTablePaths = getTemplateSourceTablePaths(template);
		Adaptation dataset = getDataset();
		List<SchemaNode> allTables = EBXSchemaReader.getInstance().getAllTablesOfDataset(getSession(), dataset);
		
		return allTables.stream()
				.map(node -> {
					// The schema node's path in the adaptation is formatted and parsed back into a
					// Path so that dataset.getTable can resolve it.
					String schemaNodePath = node.getTableNode().getPathInAdaptation().format();
					return dataset.getTable(com.valbenia.schema.Path.parse(schemaNodePath));
				})
				.filter(table -> templateTablePaths.contains(table.getTablePath().format()))
				.collect(Collectors.toList());
	}

	@Override
	protected ApplicationType getApplicationType() {
		// Identifies this handler as the Excel application.
		return BuiltinApplicationType.EXCEL;
	}

	@Override
	protected ServiceType getServiceType() {
		// Identifies this handler as an export, in contrast to import.
		return ServiceType.EXPORT;
	}

	/**
	 * Builds a template that holds only the option settings. A new template service bound to the
	 * current dataset is created on each call.
	 */
	public UserTemplate createUserTemplateNotIncludeMapping(ExportExcelDatasetOption option) {
		return new ExportExcelDatasetTemplateService(getDataset()).createUserTemplate(option);
	}

}
