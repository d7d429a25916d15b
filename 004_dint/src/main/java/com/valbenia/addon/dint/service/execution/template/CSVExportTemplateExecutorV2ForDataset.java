/*
 * Exports the tables of one dataset to CSV by turning a user template into an export option and
 * diagram mapping DTOs, then handing both to ExportCSVDatasetExecutor. doTransfer resolves the
 * dataset and calls createOption, which copies the template's CSV settings into a bean definition
 * and picks the tables. It then chains the base, mapping-DTO and template handlers to build the
 * DTOs. Tables are chosen by intersecting the dataset's tables with the start tables of the
 * template's visual mappings, and per-table requests come from the spec's request mapping.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.exportcsv.ExportCSVDatasetExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetTemplateHandler;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The logic class for exporting the tables of a dataset to CSV files.
 * 
 * @see CSVExportTemplateSpec
 */
public class CSVExportTemplateExecutorV2ForDataset extends CSVExportTemplateExecutorV2 {
	protected DataIntegrationExecutionResults doTransfer(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// The spec's dataset takes precedence; only when it is null is the dataset looked up from
		// the dataspace and dataset named in the template's service path.
		Adaptation dataset = spec.getDataset();
		if (dataset == null) {
			String dataspaceKey = template.getServicePath().getDataspace();
			String datasetName = template.getServicePath().getDataset();
			dataset = EBXContainerReader.getDatasetInDataspace(dataspaceKey, datasetName);
		}

		Session session = spec.getSession();
		ExportCSVDatasetOption option = createOption(template, dataset, spec);

		// One base handler is shared by the mapping-DTO handler and the template handler, so all
		// three work on the same dataset and session; the template handler gets null for one of
		// its collaborators.
		ExportCSVDatasetBaseHandler baseHandler = new ExportCSVDatasetBaseHandler(dataset, session);
		ExportCSVDatasetMappingDTOHandler mappingDTOHandler = new ExportCSVDatasetMappingDTOHandler(session, baseHandler);
		ExportCSVDatasetTemplateHandler templateHandler = new ExportCSVDatasetTemplateHandler(dataset, session, baseHandler, null, mappingDTOHandler);
		List<TableMappingDTO> mappingDTOs = templateHandler.createDiagramMappingDTOs(template, option);

		// The option carries the table list and requests, and the DTOs carry the column mapping;
		// the executor writes to the spec's target file, and the template config is passed through
		// as given.
		ExportCSVDatasetExecutor executor = new ExportCSVDatasetExecutor(spec.getSession(), dataset, spec.getTargetFile());
		return executor.executeWithDTO(option, mappingDTOs, spec.getTemplateConfig());
	}

	private ExportCSVDatasetOption createOption(UserTemplate template, Adaptation dataset, CSVExportTemplateSpec spec) {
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
		// Language options are set only when the template asks for a language, so
		// getLanguageOptions is not read otherwise.
		if (csvOption.isUseLanguage()) {
			beanDefinition.setLanguageOptions(csvOption.getLanguageOptions().toLanguageTag());
		}
		ExportCSVDatasetOption option = new ExportCSVDatasetOption(beanDefinition);

		// Tables must be set before the loop below, which walks option.getTables() to attach
		// requests.
		option.setTables(getAdaptationTables(template, dataset, spec.getSession()));
		for (AdaptationTable table : option.getTables()) {
			Request request = TemplateSpecBridge.getRequestMapping(spec).get(table.getTablePath());
			// Tables with no entry in the spec's request mapping get no request; a found request
			// is stored under the formatted table path, the same string used for the lookup key.
			if (request != null) {
				option.setRequest(table.getTablePath().format(), request);
			}
		}
		return option;
	}

	private List<AdaptationTable> getAdaptationTables(UserTemplate template, Adaptation dataset, Session session) {
		List<String> templateTablePaths = getTemplateSourceTablePaths(template);
		List<SchemaNode> allTables = EBXSchemaReader.getInstance().getAllTablesOfDataset(session, dataset);
		// The result keeps the dataset's schema order rather than the template's order. A table
		// named by the template but absent from the dataset is dropped, and a dataset table that
		// no visual mapping names is left out.
		return allTables.stream().map(node -> {
			String schemaNodePath = node.getTableNode().getPathInAdaptation().format();
			return dataset.getTable(Path.parse(schemaNodePath));
		}).filter(table -> templateTablePaths.contains(table.getTablePath().format())).collect(Collectors.toList());
	}

	private List<String> getTemplateSourceTablePaths(UserTemplate template) {
		List<String> sourceTablePaths = new LinkedList<>();

		final String dataspace = template.getServicePath().getDataspace();
		final String dataset = template.getServicePath().getDataset();

		for (VisualMapping visualMapping : template.getVisualMappings()) {
			// Each visual mapping contributes its start table, converted to an adaptation table
			// path in the template's own dataspace and dataset. Two mappings starting at one table
			// add the same path twice, which does not change the filter result.
			String templateTablePath = visualMapping.getStartTable().getPath().getPath();
			sourceTablePaths.add(EBXSchemaPath.getAdaptationTablePath(templateTablePath, dataspace, dataset));
		}
		return sourceTablePaths;
	}

}
