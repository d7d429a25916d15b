/*
 * Exports a dataset to CSV by driving the generic dataset template workflow with a saved user
 * template. Three injected collaborators do the CSV work: the base handler supplies format options
 * and resolves source tables, the processing handler runs the export, and the mapping handler
 * builds table and transformation DTOs. createOption rebuilds an export option from a template's
 * CSV settings and the dataset tables named by its visual mappings. isTemplateOptionChanged
 * compares the user's current option against that template. createMappingDTOWithTemplate assembles
 * the graphical mapping, where source tables are dataset tables and target tables are CSV column
 * lists built from template assets.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.ExportCSVDatasetTemplateService;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOptionConfiguration;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Class that extends DatasetTemplateHandler to handle CSV export processing using an
 * existing user template
 */
public class ExportCSVDatasetTemplateHandler extends DatasetTemplateHandler<ExportCSVDatasetOption> {
	
	/**
	 * Supplies default and option-specific format options, and resolves source tables from a
	 * template path, dataspace and dataset.
	 */
	private final ExportCSVDatasetBaseHandler baseHandler;
	/**
	 * Runs the actual export once the graphical mapping has been confirmed.
	 */
	private final ExportCSVDatasetProcessingHandler processingHandler;
	/**
	 * Builds source table DTOs, adds the option's source and target tables, and produces
	 * transformation categories.
	 */
	private final ExportCSVDatasetMappingDTOHandler mappingDTOHandler;
	/**
	 * Instantiates a new export csv data set template handler.
	 *
	 * @param dataset the dataset
	 * @param session the session
	 * @param baseHandler the base handler
	 * @param processingHandler the processing handler
	 * @param mappingDTOHandler the mapping dto handler
	 */
	public ExportCSVDatasetTemplateHandler(Adaptation dataset, Session session, ExportCSVDatasetBaseHandler baseHandler, 
			ExportCSVDatasetProcessingHandler processingHandler, ExportCSVDatasetMappingDTOHandler mappingDTOHandler) {
		// The superclass keeps the dataset and session, which later come back through getDataset()
		// and getSession().
		super(dataset, session);
		this.baseHandler = baseHandler;
		this.processingHandler = processingHandler;
		this.mappingDTOHandler = mappingDTOHandler;
	}

	@Override
	public DataFormatOptions getDataFormatOptions() {
		// These are the defaults, independent of any option; the overload below derives them from
		// a specific option.
		return this.baseHandler.getDefaultDataFormatOptions();
	}
	
	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(ExportCSVDatasetOption option, List<TableMappingDTO> mappingDTOs) 
			throws DataIntegrationException {
		// The mapping DTOs come from the graphical editor and are passed through unchanged with
		// the option.
		return this.processingHandler.processWithMappingDTO(option, mappingDTOs);
	}

	@Override
	public boolean isTemplateOptionChanged(ExportCSVDatasetOption option, String templateUuid) {
		// The template is reloaded on each call, and each check below returns true at the first
		// difference it finds.
		UserTemplate template = UserTemplateLoader.load(templateUuid);
		
		CSVOption csvOption = template.getCsvOption();
		
		if (!csvOption.getFileName().equals(option.getFileName())) {
			return true;
		}
		
		if (csvOption.isFirstRowContainHeader() != option.isFirstRowHeader()) {
			return true;
		}
		
		// Option separators go through String.valueOf so a single-character value such as ','
		// compares equal to the template's stored string ",".
		if (!csvOption.getFieldSeparator().equals(String.valueOf(option.getFieldSeparator()))) {
			return true;
		}
		
		if (!csvOption.getListSeparator().equals(String.valueOf(option.getListSeparator()))) {
			return true;
		}
		
		if (!csvOption.getDelimiter().equals(String.valueOf(option.getDelimiter()))) {
			return true;
		}
		
		// Objects.equals treats two nulls as equal, so a template and an option that both leave
		// encoding or date formats unset count as unchanged.
		if (!Objects.equals(csvOption.getFileEncoding(), option.getFileEncodingOption())) {
			return true;
		}
		
		if (!Objects.equals(csvOption.getDateFormat(), option.getDateFormat())) {
			return true;
		}
		
		if (!Objects.equals(csvOption.getDateTimeFormat(), option.getDateTimeFormat())) {
			return true;
		}
		
		// Differing useLanguage flags mean a change; equal flags still compare locales, so with
		// both flags false a stored template locale against a null option locale also reports a
		// change.
		if (csvOption.isUseLanguage() == option.isUseLanguage()) {
			if (!Objects.equals(csvOption.getLanguageOptions(), option.getFormattingDataLocale())) {
				return true;
			}
		} else {
			return true;
		}
		
		if (csvOption.isExportPrimaryKeyLabel() != option.isExportPrimaryKeyLabel()) {
			return true;
		}
		
		if (csvOption.isExportForeignKeyLabel() != option.isExportForeignKeyLabel()) {
			return true;
		}
		
		if (csvOption.isExportEnumerationField() != option.isExportEnumKeyLabel()) {
			return true;
		}
		
		if (csvOption.isIncludeComputedValues() != option.isIncludeComputedValuesOption()) {
			return true;
		}
		
		// The template's list is a fresh list per call, so sorting it in place here is harmless;
		// sorting both lists makes table order irrelevant, e.g. [/root/A, /root/B] against
		// [/root/B, /root/A] reports no change, while duplicates still count.
		List<String> tables1 = getTemplateSourceTablePaths(template);
		List<String> tables2 = new LinkedList<>();
		option.getTables().forEach(table -> {
			tables2.add(table.getTablePath().format());
		});
		Collections.sort(tables1);
		Collections.sort(tables2);
		return !tables1.equals(tables2);
	}
	
	/**
	 * Indicate an option between two options has any difference or not
	 *
	 * @param option1 the option 1
	 * @param option2 the option 2
	 * @return true, if is option changed
	 */
	public boolean isOptionChanged(ExportCSVDatasetOption option1, ExportCSVDatasetOption option2) {
		// Mirrors isTemplateOptionChanged field for field but compares two live options, so both
		// separators go through String.valueOf.
		if (!option1.getFileName().equals(option2.getFileName())) {
			return true;
		}
		
		if (option1.isFirstRowHeader() != option2.isFirstRowHeader()) {
			return true;
		}
		
		if (!String.valueOf(option1.getFieldSeparator()).equals(String.valueOf(option2.getFieldSeparator()))) {
			return true;
		}
		
		if (!String.valueOf(option1.getListSeparator()).equals(String.valueOf(option2.getListSeparator()))) {
			return true;
		}
		
		if (!String.valueOf(option1.getDelimiter()).equals(String.valueOf(option2.getDelimiter()))) {
			return true;
		}
		
		if (!Objects.equals(option1.getFileEncodingOption(), option2.getFileEncodingOption())) {
			return true;
		}
		
		if (!Objects.equals(option1.getDateFormat(), option2.getDateFormat())) {
			return true;
		}
		
		if (!Objects.equals(option1.getDateTimeFormat(), option2.getDateTimeFormat())) {
			return true;
		}
		
		if (option1.isUseLanguage() == option2.isUseLanguage()) {
			if (!Objects.equals(option1.getFormattingDataLocale(), option2.getFormattingDataLocale())) {
				return true;
			}
		} else {
			return true;
		}
		
		if (option1.isExportPrimaryKeyLabel() != option2.isExportPrimaryKeyLabel()) {
			return true;
		}
		
		if (option1.isExportForeignKeyLabel() != option2.isExportForeignKeyLabel()) {
			return true;
		}
		
		if (option1.isExportEnumKeyLabel() != option2.isExportEnumKeyLabel()) {
			return true;
		}
		
		if (option1.isIncludeComputedValuesOption() != option2.isIncludeComputedValuesOption()) {
			return true;
		}
		
		// Table paths are formatted to strings so that lists of different table objects with the
		// same paths compare equal.
		List<String> tables1 = new ArrayList<>();
		option1.getTables().forEach(table -> {
			tables1.add(table.getTablePath().format());
		});
		
		List<String> tables2 = new ArrayList<>();
		option2.getTables().forEach(table -> {
			tables2.add(table.getTablePath().format());
		});
		
		Collections.sort(tables1);
		Collections.sort(tables2);
		return !tables1.equals(tables2);
	}

	@Override
	public ExportCSVDatasetOption createOption(UserTemplate template) {
		// The bean definition carries the template's CSV settings into the option constructor, and
		// the template UUID is recorded as the loaded template.
		ExportCSVBeanDefinition beanDefinition = new ExportCSVBeanDefinition();
		CSVOption csvOption = template.getCsvOption();
		
		beanDefinition.setFileName(csvOption.getFileName());
		beanDefinition.setFirstRowContainHeader(csvOption.isFirstRowContainHeader());
		beanDefinition.setLoadUserTemplate(template.getUuid());
		beanDefinition.setSeparator(csvOption.getFieldSeparator());
		beanDefinition.setListSeparator(csvOption.getListSeparator());
		beanDefinition.setDelimiter(csvOption.getDelimiter());
		beanDefinition.setFileEncoding(csvOption.getFileEncoding());
		beanDefinition.setDateFormat(csvOption.getDateFormat());
		beanDefinition.setDateTimeFormat(csvOption.getDateTimeFormat());
		beanDefinition.setIncludeComputedValues(csvOption.isIncludeComputedValues());
		beanDefinition.setExportPrimaryKeyLabel(csvOption.isExportPrimaryKeyLabel());
		beanDefinition.setExportEnumLabel(csvOption.isExportEnumerationField());
		beanDefinition.setExportForeignKeyLabel(csvOption.isExportForeignKeyLabel());
		beanDefinition.setUseLanguage(csvOption.isUseLanguage());
		// A language tag is written only when useLanguage is set; otherwise the bean keeps no
		// language option at all.
		if (csvOption.isUseLanguage()) {
			beanDefinition.setLanguageOptions(csvOption.getLanguageOptions().toLanguageTag());
		}
		ExportCSVDatasetOption option = new ExportCSVDatasetOption(beanDefinition);
		// Tables are resolved against this handler's dataset, not the dataset recorded in the
		// template's service path.
		option.setTables(getAdaptationTables(template));
		return option;
	}
	
	/**
	 * Walks every table node of the current dataset, resolves each through its path in the
	 * adaptation, and keeps those whose formatted path matches a template source path. The result
	 * follows schema order, and template paths with no table in this dataset are dropped without
	 * error.
	 */
	private List<AdaptationTable> getAdaptationTables(UserTemplate template) {
		List<String> templateTablePaths = getTemplateSourceTablePaths(template);
		
		Adaptation dataset = this.getDataset();
		List<SchemaNode> allTables = EBXSchemaReader.getInstance().getAllTablesOfDataset(getSession(), dataset);
		
		return allTables.stream()
				.map(node -> {
					String schemaNodePath = node.getTableNode().getPathInAdaptation().format();
					 return dataset.getTable(Path.parse(schemaNodePath));
				})
				.filter(table -> templateTablePaths.contains(table.getTablePath().format()))
				.collect(Collectors.toList());
	}

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.EXPORT;
	}

	@Override
	public DatasetMappingDTO createMappingDTOWithTemplate(UserTemplate userTemplate, ExportCSVDatasetOption option) throws DataIntegrationException {
		// The header flag follows the option, name matching is case-insensitive, and the DTO is
		// flagged as loaded from a template so the editor can tell it apart from a default
		// mapping.
		DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
		datasetMapping.setContainHeader(option.isFirstRowHeader());
		datasetMapping.setCaseSensitive(false);
		datasetMapping.setLoadUserTemplate(true);
		
		// Each diagram mapping is copied into a new table mapping, and its source and target
		// tables are also collected into the dataset-level lists.
		for (TableMappingDTO diagramMappingDTO : createDiagramMappingDTOs(userTemplate, option)) {
			List<TableDTO> sourceTables = diagramMappingDTO.getSourceTables();
			List<TableDTO> targetTables = diagramMappingDTO.getTargetTables();
			
			TableMappingDTO tableMapping = new TableMappingDTO(sourceTables, targetTables
					, diagramMappingDTO.getLinks(), diagramMappingDTO.getTransformationFunctions());
			
			datasetMapping.addTableMappings(tableMapping);
			datasetMapping.addAllSourceTables(sourceTables);
			datasetMapping.addAllTargetTables(targetTables);
		}
		
		// After the template's tables, the mapping handler adds source and target tables derived
		// from the option. Transformation categories are then built from that option's data format
		// options.
		this.mappingDTOHandler.addAllSourceAndTargetTables(option, datasetMapping);
		datasetMapping.setTransformationCategories(this.mappingDTOHandler.createTransformationFunctionDTOs(this.mappingDTOHandler.getDataFormatOptions(option)));
		return datasetMapping;
	}
	
	/**
	 * Create a basic mapping DTO with a user service setup context
	 *
	 * @param context the context
	 * @return the dataset mapping DTO
	 * @throws DataIntegrationException the data integration exception
	 */
	public DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context) 
			throws DataIntegrationException {
		// The option is read from the setup context for this dataset, and no template is involved,
		// so the mapping comes purely from the mapping handler.
		ExportCSVDatasetOption option = ExportCSVDatasetOptionConfiguration.getInstance().getOption(context, getDataset());
		return this.mappingDTOHandler.createMappingDTO(option);
	}

	public DataFormatOptions getDataFormatOptions(ExportCSVDatasetOption option) {
		// The format options depend on the given option, unlike the no-argument override above.
		return this.baseHandler.getDataFormatOptions(option);
	}

	@Override
	protected Optional<TableDTO> createSourceTableDTO(com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path servicePath,
			Asset tableAsset, List<Asset> fieldAssets, ExportCSVDatasetOption option) throws DataIntegrationException {
		// The source table is looked up from the asset's path within the template's dataspace and
		// dataset. An empty Optional tells the caller the table could not be resolved.
		AdaptationTable adaptationTable = this.baseHandler.getSourceAdaptationTable(tableAsset.getPath().getPath()
					, servicePath.getDataspace(), servicePath.getDataset());
		if (adaptationTable == null) {
			return Optional.empty();
		}
		
		TableDTO tableDTO = this.mappingDTOHandler.createSourceTableDTO(option, adaptationTable);
		
		// A copy is used so that appending the table asset does not alter the caller's field list;
		// the key is built from the paths of all field assets plus the table asset.
		List<Asset> allAssets = new LinkedList<>(fieldAssets);
		// add table assets
		allAssets.add(tableAsset);
		setKeyForTable(tableDTO, createKeyByPaths(allAssets));
		tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
		return Optional.of(tableDTO);
	}

	@Override
	protected Optional<TableDTO> createTargetTableDTO(com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path servicePath,
			Asset tableAsset, List<Asset> fieldAssets, ExportCSVDatasetOption option) throws DataIntegrationException {
		// The target is a CSV pseudo-table named and keyed from the asset, not a dataset table.
		TableDTO tableDTO = new TableDTO(tableAsset.getName(), tableAsset.getPath().getPath(), CSVType.getInstance());
		tableDTO.setKey(tableAsset.getAssetUid());
		
		// This sorts the caller's list in place by ascending order, e.g. orders 3, 1, 2 become 1,
		// 2, 3, so fields follow their column positions.
		Collections.sort(fieldAssets, (a1, a2) -> {
			return a1.getOrder() - a2.getOrder();
		});
		
		List<FieldDTO> fieldDTOs = new LinkedList<>();
		fieldAssets.forEach(asset -> fieldDTOs.add(createTargetFieldDTO(asset, tableDTO.getPath())));
		
		tableDTO.setFields(fieldDTOs);
		tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
		tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return Optional.of(tableDTO);
	}
	
	/**
	 * Builds one CSV column as a field typed string in the session locale and marked multivalue.
	 * Its in and out ports are derived from the asset UID that also serves as its key.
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

		DataTypeDTO dataType = new DataTypeDTO(DefaultDataTypes.STRING, this.getSession().getLocale());
		fieldDTO.setMultivalue(true);
		fieldDTO.setDataType(dataType);
		fieldDTO.setTablePath(tablePath);
		
		return fieldDTO;
	}
	
	/**
	 * Produces one adaptation table path per visual mapping from its start table, resolved with
	 * the template's dataspace and dataset. Two mappings starting at the same table yield a
	 * duplicate entry. The returned list is new and mutable, and callers sort it in place.
	 */
	public List<String> getTemplateSourceTablePaths(UserTemplate template) {
		List<String> sourceTablePaths = new LinkedList<>();
		
		String dataspace = template.getServicePath().getDataspace();
		String dataset = template.getServicePath().getDataset();
		for (VisualMapping visualMapping : template.getVisualMappings()) {
			String templateTablePath = visualMapping.getStartTable().getPath().getPath();
			sourceTablePaths.add(EBXSchemaPath.getAdaptationTablePath(templateTablePath, dataspace, dataset));
		}
		
		return sourceTablePaths;
	}
	
	/**
	 * Creates a Base user template not include mapping
	 *
	 * @param option the option
	 * @return the user template
	 */
	public UserTemplate createUserTemplateNotIncludeMapping(ExportCSVDatasetOption option) {
		// A new template service is created per call on this handler's dataset; the resulting
		// template holds the option's settings but no visual mappings.
		return new ExportCSVDatasetTemplateService(this.getDataset()).createUserTemplate(option);
	}

}
