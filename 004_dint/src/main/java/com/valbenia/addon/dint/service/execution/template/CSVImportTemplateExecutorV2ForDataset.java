/*
 * Imports an archive of CSV files into the tables of one dataset, as directed by a user template.
 * doTransfer resolves the dataset, rejects non-archive sources and builds the import option
 * through createOption. createOption copies the template's CSV settings, maps each CSV inside the
 * archive to target tables through the template's visual mappings and, when an invalid data folder
 * is given, creates one invalid-data file per archive entry. The shared base handler feeds the
 * mapping-DTO and template handlers, whose DTOs go with the option to ImportCSVDatasetExecutor.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;
import com.valbenia.addon.dint.service.importcsv.ImportCSVDatasetExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.service.Session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 
 * @see #doTransfer(CSVImportTemplateSpec, UserTemplate) 
 * @see CSVImportTemplateSpec
 */
final class CSVImportTemplateExecutorV2ForDataset extends CSVImportTemplateExecutorV2 implements CSVImportInvalidDataFileRule {

	@Override
	protected void validateTemplateSpec(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// The parent's service and application type check runs first; then the source file name
		// must be an archive name.
		super.validateTemplateSpec(spec, template);
		if (!ValidationUtils.isArchiveFile(spec.getSourceFile().getName())) {
			throw new DataIntegrationException(UserMessage.createError("The source file is not compatible with template for dataset."));
		}
	}

	protected DataIntegrationExecutionResults doTransfer(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// The spec's dataset takes precedence; only when it is null is the dataset looked up from
		// the template's service path.
		Adaptation dataset = spec.getDataset();
		if (dataset == null) {
			String dataspaceKey = template.getServicePath().getDataspace();
			String datasetName = template.getServicePath().getDataset();
			dataset = EBXContainerReader.getDatasetInDataspace(dataspaceKey, datasetName);
		}

		File sourceFile = spec.getSourceFile();
		// A null source file skips this check and later yields an empty table mapping list; a
		// non-null source file must have an archive name.
		if (sourceFile != null && !ValidationUtils.isArchiveFile(sourceFile.getName())) {
			throw new DataIntegrationException(UserMessage.createError("The source file is not compatible with template for dataset."));
		}
		ImportCSVDatasetOption option = createOption(template, spec, dataset);

		Session session = spec.getSession();
		ImportCSVDatasetBaseHandler baseHandler = new ImportCSVDatasetBaseHandler(session, dataset);
		ImportCSVDatasetMappingDTOHandler mappingDTOHandler = new ImportCSVDatasetMappingDTOHandler(session, dataset, baseHandler);
		// The template handler also receives the source file and gets null as its last
		// collaborator; the base handler is shared with the mapping-DTO handler.
		ImportCSVDatasetTemplateHandler templateHandler = new ImportCSVDatasetTemplateHandler(dataset, session, sourceFile, baseHandler, mappingDTOHandler, null);
		ImportCSVDatasetExecutor importCSVDatasetExecutor = new ImportCSVDatasetExecutor(session, dataset);
		return importCSVDatasetExecutor.executeWithDTO(option, templateHandler.createDiagramMappingDTOs(template, option), spec.getTemplateConfig());
	}

	private ImportCSVDatasetOption createOption(UserTemplate template, CSVImportTemplateSpec spec, Adaptation dataset) throws DataIntegrationException {
		CSVOption csvOption = template.getCsvOption();
		ImportCSVBeanDefinition beanDefinition = new ImportCSVBeanDefinition();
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

		File sourceFile = spec.getSourceFile();
		// Target tables come from the archive's contents, so the source file is read here, before
		// the option exists.
		List<TableMappingBean> tableMappingBeans = createTableMappingBeans(template, sourceFile, dataset);
		beanDefinition.setTargetTables(tableMappingBeans);

		// The option is built by the configuration singleton from the bean definition; the file
		// and the procedure config context are set on it afterwards.
		ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance().createOption(beanDefinition);
		option.setFile(sourceFile);
		option.setConfigContext(spec.getProcedureConfig());

		// With no invalid data folder no files are created and the map is empty; otherwise every
		// archive entry gets a file, whether it is checked or not.
		if (spec.getInvalidDataFolder() == null) {
			option.setFiledownloadInvalid(Collections.emptyMap());
		} else {
			Map<String, File> files = createInvalidDataFileBySourceName(spec, tableMappingBeans);
			option.setFiledownloadInvalid(files);
		}
		return option;
	}

	private Map<String, File> createInvalidDataFileBySourceName(CSVImportTemplateSpec spec, List<TableMappingBean> tableMappingBeans) {
		Map<String, File> files = new LinkedHashMap<>();
		File invalidDataFolder = spec.getInvalidDataFolder();
		String prefix = spec.getInvalidFileNamePrefix();
		String suffix = spec.getInvalidFileNameSuffix();
		// Keys are source table names in archive order. A repeated name overwrites the earlier map
		// entry, although the earlier file was already created on disk.
		tableMappingBeans.forEach(bean -> {
			String soureName = bean.getSoureTableName();
			files.put(soureName, createFile(invalidDataFolder, soureName, prefix, suffix));
		});
		return files;
	}

	private List<TableMappingBean> createTableMappingBeans(UserTemplate template, File file, Adaptation dataset) throws DataIntegrationException {
		List<TableMappingBean> beans = new ArrayList<>();
		// No source file yields no beans, so the option gets no target tables.
		if (file == null) {
			return beans;
		}
		List<String> allFiles;
		try {
			// Entries are listed with the .csv filter; a read failure is logged and rethrown as
			// DataIntegrationException with the cause kept.
			allFiles = ArchiveFileFactory.getInstance().getParser(file).getAllInsideFileNames(".csv");
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error("Error read file excel: ", ex);
			throw new DataIntegrationException(UserMessage.createError("Error read file excel"), ex);
		}
		// The map is indexed by start table path; when two visual mappings share a start table,
		// the later one replaces the earlier.
		Map<String, VisualMapping> vmByStartTable = new HashMap<>();
		template.getVisualMappings().forEach((vm) -> {
			vmByStartTable.put(vm.getStartTable().getPath().getPath(), vm);
		});
		List<AdaptationTable> adaptationTables = EBXContainerReader.getAllAdaptationTable(dataset);

		for (String singleFile : allFiles) {
			// Archive entry names are compared as-is with start table paths. For example, entries
			// a.csv and b.csv with one mapping starting at a.csv give a checked bean for a.csv
			// with that mapping's targets and an unchecked bean for b.csv with none.
			if (vmByStartTable.containsKey(singleFile)) {
				List<AdaptationTable> targetTables = getTargetTables(template.getServicePath(), vmByStartTable.get(singleFile), adaptationTables);
				List<String> targetTablePaths = targetTables.stream().map(table -> {
					return table.getTablePath().format();
				}).collect(Collectors.toList());
				TableMappingBean tableMappingBean = new TableMappingBean(singleFile, targetTablePaths);
				tableMappingBean.setChecked(true);
				beans.add(tableMappingBean);
			} else {
				TableMappingBean tableMappingBean = new TableMappingBean(singleFile, Collections.emptyList());
				tableMappingBean.setChecked(false);
				beans.add(tableMappingBean);
			}
		}
		return beans;
	}

	private List<AdaptationTable> getTargetTables(Path servicePath, VisualMapping vm, List<AdaptationTable> tables) {
		String dataspace = servicePath.getDataspace();
		String datasetName = servicePath.getDataset();
		// End table paths become adaptation paths in the template's dataspace and dataset, then
		// are matched against the dataset's tables. The result keeps the dataset's table order,
		// and end tables absent from the dataset are dropped.
		Set<String> templateTablePaths = vm.getEndTables().stream().map(asset -> {
			String path = asset.getPath().getPath();
			return EBXSchemaPath.getAdaptationTablePath(path, dataspace, datasetName);
		}).collect(Collectors.toSet());
		return tables.stream().filter(table -> {
			return templateTablePaths.contains(table.getTablePath().format());
		}).collect(Collectors.toList());
	}
}
