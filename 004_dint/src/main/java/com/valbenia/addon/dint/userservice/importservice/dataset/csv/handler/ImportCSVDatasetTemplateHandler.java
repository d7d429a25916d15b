/*
 * Bridges saved user templates and the CSV dataset import flow: it rebuilds an import option from
 * a template's CSV settings plus the currently set file, and it decides whether an option on
 * screen still matches a template or another option. When the option is built, every CSV entry in
 * the file becomes a table bean, and an entry is checked only when a template visual mapping
 * starts from it. Its targets are narrowed to the tables that exist in the dataset. Building
 * mapping DTOs, building source and target table DTOs, and running the import are delegated to the
 * injected base, mapping-DTO and processing handlers. The mutable file field is shared by
 * createOption, createTableMappingBeans and getMissingSourceTables, so setFile must run before
 * them whenever the uploaded file changes.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.ImportCSVDatasetTemplateService;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Handler template for import dataset from CSV.
 */
@SuppressWarnings({ "deprecation" })
public class ImportCSVDatasetTemplateHandler extends DatasetTemplateHandler<ImportCSVDatasetOption> {
    
    // Uploaded CSV file or archive that table beans are built from; when it is null, createOption
    // produces an option with no tables at all.
    private File file;
    // Supplies data format options, the target dataset, CSV source tables and adaptation table
    // lookups.
    private final ImportCSVDatasetBaseHandler baseHandler;
    // Runs the actual import once a graphical mapping has been confirmed.
    private final ImportCSVDatasetProcessingHandler processingHandler;
    // Builds the mapping DTOs, table DTOs and transformation function lists shown in the mapping
    // UI.
    private final ImportCSVDatasetMappingDTOHandler mappingDTOHandler;
    
    public ImportCSVDatasetTemplateHandler(
    		Adaptation dataset, 
    		Session session,
            File file, 
            ImportCSVDatasetBaseHandler baseHandler,
            ImportCSVDatasetMappingDTOHandler mappingDTOHandler,
            ImportCSVDatasetProcessingHandler processingHandler) {
    	
        super(dataset, session);
        this.file = file;
        this.baseHandler = baseHandler;
        this.mappingDTOHandler = mappingDTOHandler;
        this.processingHandler = processingHandler;
    }
    
    // Declared final so subclasses cannot change how the shared file is replaced;
    // isTemplateOptionChanged calls it before building the template option.
    public final void  setFile(File file) {
    	this.file = file;
    }

	@SuppressWarnings("deprecation")
	@Override
	protected DataFormatOptions getDataFormatOptions() {
		return this.baseHandler.getDataFormatOptions();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected DataIntegrationExecutionResults executeWithGraphicalMapping(
			ImportCSVDatasetOption option1, 
			List<TableMappingDTO> mappingDTOs) 
			throws DataIntegrationException {
		// The whole import is handed to the processing handler, which receives the option together
		// with the confirmed table mappings.
		return processingHandler.processWithMappingDTO(option1, mappingDTOs);
	}
	
	// Compares only the five boolean flags and the checked table mappings, ignoring separators,
	// encoding, formats and import mode. The template side is built from the current file field,
	// not from option's file, so with a null field the template has no checked tables, and any
	// checked table in option counts as a change.
	public boolean isMappingOptionsChanged(
			ImportCSVDatasetOption option, 
			UserTemplate template) 
			throws DataIntegrationException {
		
		// Rebuilding an option from the template lets both sides be compared with the same
		// getters.
		final ImportCSVDatasetOption templateOption = this.createOption(template);
		
		if (templateOption.isIncludeColumnHeader() != option.isIncludeColumnHeader())
			return true;
		
		if (templateOption.isCaseSensitiveCompareHeader() != option.isCaseSensitiveCompareHeader())
			return true;
		
		if (templateOption.isIgnoreTableFailure() != option.isIgnoreTableFailure())
			return true;
		
	    if (templateOption.isIgnoreTheEmptyOrNullValues() != option.isIgnoreTheEmptyOrNullValues())
            return true;
	    
		if (templateOption.isCheckEmptyOrNullPrimaryKey() != option.isCheckEmptyOrNullPrimaryKey())
            return true;

		// The flags are tested first because they are cheap; the table comparison runs only when
		// every flag matches.
		return this.isTableMappingOptionsChanged(option, templateOption);
	}

	@Override
	public boolean isTemplateOptionChanged(ImportCSVDatasetOption option, String templateUuid)
			throws DataIntegrationException {
		// Loads the template identified by the uuid; any failure surfaces as the declared
		// DataIntegrationException.
		final UserTemplate template = UserTemplateLoader.load(templateUuid);
		// The file is taken from option before createOption runs, so the template's table beans
		// are built from the same file the user is importing; without this the comparison would
		// use whatever file was set earlier.
		this.setFile(option.getFile());
		final ImportCSVDatasetOption templateOption = this.createOption(template);

        if (templateOption.isIncludeColumnHeader() != option.isIncludeColumnHeader())
            return true;

        if (templateOption.isCaseSensitiveCompareHeader() != option.isCaseSensitiveCompareHeader())
            return true;

        if (templateOption.isIgnoreTableFailure() != option.isIgnoreTableFailure())
            return true;
        
        if (templateOption.isIgnoreTheEmptyOrNullValues() != option.isIgnoreTheEmptyOrNullValues())
            return true;
        
        if (templateOption.isCheckEmptyOrNullPrimaryKey() != option.isCheckEmptyOrNullPrimaryKey())
            return true;
        
        // Unlike isMappingOptionsChanged, this method also compares the formatting and encoding
        // settings, so changing only the decimal symbol or the date format already counts as a
        // template change.
        if (! templateOption.getDecimalSymbol().equals(option.getDecimalSymbol()))
            return true;
        
        if (templateOption.getDelimiter() != option.getDelimiter())
            return true;
        
        if (! templateOption.getFileEncoding().equals(option.getFileEncoding()))
            return true;
        
        if (! templateOption.getImportMode().equals(option.getImportMode()))
            return true;
        
        if (templateOption.getSeparator() != option.getSeparator())
            return true;
        
        if (templateOption.getListSeparator() != option.getListSeparator())
            return true;
        
        if (! option.getDateFormat().equals(templateOption.getDateFormat()))
            return true;
        
        if (! option.getDateTimeFormat().equals(templateOption.getDateTimeFormat()))
            return true;
		
	    return this.isTableMappingOptionsChanged(option, templateOption);
	}

    // Performs the same field-by-field comparison as isTemplateOptionChanged, but between two
    // ready-made options, so no template is loaded and the file field is left untouched.
    public boolean isOptionChanged(ImportCSVDatasetOption option1, ImportCSVDatasetOption option2)
            throws DataIntegrationException {
        
        if (option1.isIncludeColumnHeader() != option2.isIncludeColumnHeader())
            return true;

        if (option1.isCaseSensitiveCompareHeader() != option2.isCaseSensitiveCompareHeader())
            return true;

        if (option1.isIgnoreTableFailure() != option2.isIgnoreTableFailure())
            return true;
        
        if (option1.isIgnoreTheEmptyOrNullValues() != option2.isIgnoreTheEmptyOrNullValues())
            return true;
        
        if (option1.isCheckEmptyOrNullPrimaryKey() != option2.isCheckEmptyOrNullPrimaryKey())
            return true;
        
        if (! option1.getDecimalSymbol().equals(option2.getDecimalSymbol()))
            return true;
        
        if (option1.getDelimiter() != option2.getDelimiter())
            return true;
        
        if (! option1.getFileEncoding().equals(option2.getFileEncoding()))
            return true;
        
        if (! option1.getImportMode().equals(option2.getImportMode()))
            return true;
        
        if (option1.getSeparator() != option2.getSeparator())
            return true;
        
        if (option1.getListSeparator() != option2.getListSeparator())
            return true;
        
        if (! option1.getDateFormat().equals(option2.getDateFormat()))
            return true;
        
        if (! option1.getDateTimeFormat().equals(option2.getDateTimeFormat()))
            return true;
        
        return this.isTableMappingOptionsChanged(option1, option2);
    }
    
	// Only checked beans take part, and they are paired by position. For example, an option with
	// checked [a.csv, b.csv] compared with a template that has [b.csv, a.csv] reports a change at
	// the first pair, because the names differ even though the sets are equal.
	private boolean isTableMappingOptionsChanged(ImportCSVDatasetOption option, ImportCSVDatasetOption templateOption) {
		final List<TableMappingBean> tableMappingBeanOptions = option
				.getTables()
				.stream()
				.filter(TableMappingBean::isChecked)
				.collect(Collectors.toList());
		
		final List<TableMappingBean> templateTableMappingBeanOptions = templateOption
				.getTables()
				.stream()
				.filter(TableMappingBean::isChecked)
				.collect(Collectors.toList());
		
		// Checking the size first guarantees that get(index++) below never runs past the end of
		// tableMappingBeanOptions.
		if (tableMappingBeanOptions.size() != templateTableMappingBeanOptions.size())
			return true;
		
		int index = 0;

		for (TableMappingBean templateTableOption : templateTableMappingBeanOptions) {
			if (this.isTableMappingOptionChanged(templateTableOption, tableMappingBeanOptions.get(index++))) {
				return true;
			}
		}

		return false;
	}
	
	// Two beans differ when their source names differ or when their target path lists differ as
	// multisets.
	private boolean isTableMappingOptionChanged(
			TableMappingBean templateTableOption,
			TableMappingBean tableOption) {
		
		if (! (templateTableOption.getSoureTableName().equals(tableOption.getSoureTableName()))) {
			return true;
		}
		
		// The target lists are copied so that sorting does not reorder the beans' own lists.
		final List<String> templateTargets = new ArrayList<>(templateTableOption.getTargetTablePath());
		final List<String> targets = new ArrayList<>(tableOption.getTargetTablePath());
		
		// Sorting makes target order irrelevant, so [T2, T1] and [T1, T2] are equal. Duplicates
		// still count, so [T1, T1] and [T1] differ.
		Collections.sort(templateTargets);
		Collections.sort(targets);
		
		return ! (templateTargets.equals(targets));
	}

	// Copies each CSV setting of the template into a bean definition, adds table beans derived
	// from the current file, and lets the option configuration turn that definition into an
	// option.
	@Override
	public ImportCSVDatasetOption createOption(UserTemplate template) throws DataIntegrationException {
		final CSVOption csvOption = template.getCsvOption();
		final ImportCSVBeanDefinition beanDefinition = new ImportCSVBeanDefinition();
		beanDefinition.setLoadUserTemplate(template.getUuid());
		beanDefinition.setIncludeColumnHeader(csvOption.isFirstRowContainHeader());
        beanDefinition.setSeparator(csvOption.getFieldSeparator());
        beanDefinition.setListSeparator(csvOption.getListSeparator());
        beanDefinition.setDelimiter(csvOption.getDelimiter());
        beanDefinition.setImportMode(csvOption.getImportMode());
        beanDefinition.setIgnoreTableFailure(csvOption.isIgnoreTableFailure());
        beanDefinition.setCaseSensitiveCompareHeader(csvOption.isCaseSensitiveCompareHeader());
        beanDefinition.setFileEncoding(csvOption.getFileEncoding());
        beanDefinition.setDecimalSymbol(csvOption.getDecimalSymbol());
        beanDefinition.setCheckEmptyOrNullPrimaryKey(csvOption.isCheckEmptyOrNullPrimaryKey());
        beanDefinition.setIgnoreTheEmptyOrNullValues(csvOption.isIgnoreTheEmptyOrNullValues());
        beanDefinition.setDateFormat(csvOption.getDateFormat());
        beanDefinition.setDateTimeFormat(csvOption.getDateTimeFormat());

		final List<TableMappingBean> tableMappingBeans = this.createTableMappingBeans(template);
		beanDefinition.setTargetTables(tableMappingBeans);

		final ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance().createOption(beanDefinition);
		// The option carries the handler's current file, which may be null, so later steps read
		// the same file the table beans were built from.
		option.setFile(file);
		return option;
	}

	// Produces one bean per CSV entry, in the order the parser lists them. Entries that a template
	// mapping starts from are checked and carry their existing target table paths; all other
	// entries are unchecked and have no targets.
	private List<TableMappingBean> createTableMappingBeans(
			UserTemplate template) 
			throws DataIntegrationException {
		
		final List<TableMappingBean> beans = new ArrayList<>();
		// With no file there is nothing to list, so the caller gets an empty, mutable list.
		if (file == null)
			return beans;
		
		List<String> allFiles;
		try {
			// Only entry names ending in .csv are returned; an IOException is logged and then
			// rethrown as a DataIntegrationException carrying a user message.
			allFiles = ArchiveFileFactory.getInstance().getParser(file).getAllInsideFileNames(".csv");
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error("Error read file: ", ex);
			throw new DataIntegrationException(
					UserMessage.createError("Error read file csv"), ex);
		}
		// Mappings are keyed by start table path. If two mappings share a start path, the later
		// one overwrites the earlier, so only its end tables are used.
		final Map<String, VisualMapping> vmByStartTable = new HashMap<>();
		template.getVisualMappings().forEach(vm -> {
			vmByStartTable.put(vm.getStartTable().getPath().getPath(), vm);
		});
		// The dataset's tables are read once here and reused for every entry, rather than being
		// fetched again on each loop pass.
		final List<AdaptationTable> adaptationTables = EBXContainerReader.getAllAdaptationTable(
				this.baseHandler.getDataset());
		
		for (String singleFile : allFiles) {
			if (vmByStartTable.containsKey(singleFile)) {
				final List<AdaptationTable> targetTables = this.getTargetTables(
                		template.getServicePath(),
                		vmByStartTable.get(singleFile),
						adaptationTables);
				
				final List<String> targetTablePaths = targetTables
						.stream()
						.map(table -> table.getTablePath().format())
						.collect(Collectors.toList());
				
				final TableMappingBean tableMappingBean = new TableMappingBean(singleFile, targetTablePaths);
				tableMappingBean.setChecked(true);
				beans.add(tableMappingBean);
			} else {
				final TableMappingBean tableMappingBean = new TableMappingBean(singleFile, Collections.emptyList());
				tableMappingBean.setChecked(false);
				beans.add(tableMappingBean);
			}
		}

		return beans;
	}
	
	/**
	 * Get target table which is from visualMapping.
	 * 
	 * @param servicePath
	 * @param vm
	 * @param tables List adaptation table in data space
	 * @return List adaptation table
	 */
	private List<AdaptationTable> getTargetTables(
    		Path servicePath, 
    		VisualMapping vm,
    		List<AdaptationTable> tables) {
    	
    	final String dataspace = servicePath.getDataspace();
    	final String datasetName = servicePath.getDataset();
    	// Each end-table asset path is converted to an adaptation table path within the template's
    	// dataspace and dataset, so it can be matched against the formatted path of the real
    	// tables. Using a Set removes duplicate end tables.
    	final Set<String> templateTablePaths = vm
				.getEndTables()
				.stream()
				.map(asset -> {
					final String path = asset.getPath().getPath();
					return EBXSchemaPath.getAdaptationTablePath(path, dataspace, datasetName);
				})
				.collect(Collectors.toSet());
		
    	// End tables missing from the dataset are silently dropped, and the result follows the
    	// dataset's table order rather than the mapping's order.
    	return tables
    			.stream()
    			.filter(table -> templateTablePaths.contains(table.getTablePath().format()))
    			.collect(Collectors.toList());
    }
	
    // Returns each mapping's start-table path in mapping order; duplicates are kept and nothing is
    // checked against the file.
    protected List<String> getTemplateSourceTablePaths(UserTemplate template) {
        List<String> templateSourceTablePaths = new LinkedList<>();

        for (VisualMapping visualMapping : template.getVisualMappings()) {
            templateSourceTablePaths.add(visualMapping.getStartTable().getPath().getPath());
        }

        return templateSourceTablePaths;
    }

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected ServiceType getServiceType() {
		return ServiceType.IMPORT;
	}
	
	// Sets the header and case flags from option, then turns each diagram mapping built by the
	// superclass into one TableMappingDTO. The source and target tables of every mapping are also
	// accumulated into the dataset-wide lists.
	@SuppressWarnings("deprecation")
    @Override
    public DatasetMappingDTO createMappingDTOWithTemplate(UserTemplate template, ImportCSVDatasetOption option) throws DataIntegrationException {
        DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
        datasetMapping.setContainHeader(option.isIncludeColumnHeader());
        datasetMapping.setCaseSensitive(option.isCaseSensitiveCompareHeader());
        datasetMapping.setLoadUserTemplate(true);
        
        for (TableMappingDTO diagramMappingDTO : super.createDiagramMappingDTOs(template, option)) {
            List<TableDTO> sourceTables = diagramMappingDTO.getSourceTables();
            List<TableDTO> targetTables = diagramMappingDTO.getTargetTables();

            TableMappingDTO tableMapping = new TableMappingDTO(
                    sourceTables, targetTables,
                    diagramMappingDTO.getLinks(), diagramMappingDTO.getTransformationFunctions());
            datasetMapping.getTableMappings().add(tableMapping);

            datasetMapping.getAllSourceTables().addAll(sourceTables);
            datasetMapping.getAllTargetTables().addAll(targetTables);
        }

        // Called only after the template's tables have been added to datasetMapping, and it works
        // on that same object.
        mappingDTOHandler.addAllSourceAndTargetTables(option, datasetMapping);

        // Transformation functions are derived from the data format options resolved for this
        // option, so they follow the option's own formatting settings.
        DataFormatOptions dataFormat = mappingDTOHandler.getDataFormatOptions(
                option);

        datasetMapping.setTransformationCategories(
                mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));

        return datasetMapping;
    }       
	
	// Builds the mapping from the option read out of the service context, without any template, so
	// every table layout comes from mappingDTOHandler.
	public DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException {
	    ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance().getOption(context);
	    return mappingDTOHandler.createMappingDTO(option);
	}

    // Finds the option table whose CSV path equals the asset's path and turns it into a DTO; the
    // first match wins. When no table matches, the result is empty and no key or position is set.
    @Override
    protected Optional<TableDTO> createSourceTableDTO(Path servicePath, Asset tableAsset, 
            List<Asset> fieldAssets, ImportCSVDatasetOption option) throws DataIntegrationException {
        
        TableDTO sourceDTO = null;
        for(TableMappingBean temp : option.getTables()) {
            // A source table is built for every bean, checked or not, before its path is compared,
            // so the cost grows with the number of CSV entries.
            CSVTable csvTable = baseHandler.createSourceTable(temp, option).getTable();
            if (csvTable.getPath().format().equals(tableAsset.getPath().getPath())) {
                sourceDTO = mappingDTOHandler.createSourceTableDTO(csvTable);
                break;
            }
        }
        
        if (sourceDTO == null) {
            return Optional.empty();
        }
        // The table asset is appended after the field assets, so both feed into createKeyByPaths
        // when the table key is built.
        List<Asset> allAssets = new LinkedList<>(fieldAssets);
        allAssets.add(tableAsset);
        setKeyForTable(sourceDTO, createKeyByPaths(allAssets));
        sourceDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
        return Optional.of(sourceDTO);

    }
    

    // The asset path is resolved against the template's dataspace and dataset. When the table no
    // longer exists and the base handler returns null, the result is empty instead of a DTO.
    @Override
    protected Optional<TableDTO> createTargetTableDTO(Path servicePath, Asset tableAsset, 
            List<Asset> fieldAssets, ImportCSVDatasetOption option) throws DataIntegrationException {
        
        AdaptationTable adaptationTable = baseHandler.getAdaptationTable(tableAsset.getPath().getPath(), 
                servicePath.getDataspace(), servicePath.getDataset());
        if(adaptationTable == null) {
            return Optional.empty();
        }
        
        TableDTO tableDTO = mappingDTOHandler.createTargetTableDTO(adaptationTable, option);
        
        List<Asset> allAssets = new LinkedList<>(fieldAssets);
        allAssets.add(tableAsset);
        setKeyForTable(tableDTO, createKeyByPaths(allAssets));
        tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
        return Optional.of(tableDTO);
    }
    
    // Returns the display names, not the paths, of end tables whose adaptation path is absent from
    // the current dataset. An end table used by several mappings is reported once per mapping.
    public List<String> getMissingTargetTables(UserTemplate template) {
        // The map is keyed by formatted table path, which is the same format that EBXSchemaPath
        // produces below, so the two can be matched with containsKey.
        final Map<String, AdaptationTable> tableByPath = new LinkedHashMap<>();
        EBXContainerReader.getAllAdaptationTable(this.getDataset()).forEach(table -> {
            tableByPath.put(table.getTablePath().format(), table);
        });
        
        final String dataspace = template.getServicePath().getDataspace();
        final String datasetName = template.getServicePath().getDataset();
        
        final List<String> res = new ArrayList<>();
        template.getVisualMappings().forEach(vs -> {
            vs.getEndTables().forEach(table -> {
                final String path = table.getPath().getPath();
                final String tablePath = EBXSchemaPath.getAdaptationTablePath(path, dataspace, datasetName);
                
                if (! tableByPath.containsKey(tablePath)) {
                    res.add(table.getName());
                }
            });
        });
        return res;
    }
    
    // Lists, in mapping order, each start-table path that has no matching .csv entry in the
    // current file; a missing path shared by several mappings appears repeatedly.
    public List<String> getMissingSourceTables(UserTemplate template) throws DataIntegrationException {
        final List<String> res = new ArrayList<>();
        
        try {
            List<String> allFiles = ArchiveFileFactory.getInstance().getParser(file).getAllInsideFileNames(".csv");
            template.getVisualMappings().forEach(item -> {
                if (!allFiles.contains(item.getStartTable().getPath().getPath())) {
                    res.add(item.getStartTable().getPath().getPath());
                }
            });
            return res;
        } catch (IOException ex) {
            // A read failure is logged and wrapped, so callers only need to handle
            // DataIntegrationException.
            DintLogger.getLoggingCategory().error("Error read file zip: ", ex);
            throw new DataIntegrationException(
                    UserMessage.createError("Error read file zip"), ex);
        }
    }
    
    // Builds a fresh template service bound to this dataset on every call, and returns the
    // template it creates from option.
    public UserTemplate createUserTemplateNotIncludeMapping(ImportCSVDatasetOption option) {
        final ImportCSVDatasetTemplateService templateService = new ImportCSVDatasetTemplateService(
                this.getDataset());

        return templateService.createUserTemplate(option);
    }
}
