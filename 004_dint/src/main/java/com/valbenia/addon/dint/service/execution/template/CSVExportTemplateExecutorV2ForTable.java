/*
 * Runs a saved CSV export template against a single table. It resolves the table, picks the record
 * request for it, turns the template's CSV settings into export options and loads the template's
 * graphical mapping through the service handler. It then hands the options, the mapping and the
 * template config to a table executor that writes to the spec's target file and returns its
 * results.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.service.exportcsv.ExportCSVTableExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVOption;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVServiceHandler;

public class CSVExportTemplateExecutorV2ForTable extends CSVExportTemplateExecutorV2 {

	@Override
	protected DataIntegrationExecutionResults doTransfer(CSVExportTemplateSpec templateSpec, UserTemplate template) throws DataIntegrationException {
		Adaptation dataset = templateSpec.getDataset();
		// Only the first visual mapping is used; an empty mapping list makes get(0) throw.
		VisualMapping visualMapping = template.getVisualMappings().get(0);
		Path servicePath = template.getServicePath();
		Asset startTable = visualMapping.getStartTable();

		AdaptationTable table = null;
		// Without a dataset in the spec, the table is found from the template's service path and
		// start table; otherwise the start table's path is turned into a table path and parsed
		// against the given dataset.
		if (dataset == null) {
			table = TemplateExecutor.getAdaptationTable(servicePath, startTable);
		} else {
			String tablePath = EBXSchemaPath.getAdaptationTablePath(startTable.getPath().getPath(), servicePath.getDataspace(),
					servicePath.getDataset());
			table = dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
		}

		// The request must be fetched before createOption, because the option carries it into the
		// export.
		Request request = this.getRequest(templateSpec, table);
		ExportCSVOption option = createOption(template, request);

		ExportCSVServiceHandler serviceHandler = new ExportCSVServiceHandler(table, templateSpec.getSession());
		// The mapping is loaded with the same option and template uuid that createOption stores,
		// so the handler and the executor work from one configuration.
		GraphicalMappingDTO graphicalMappingDTO = serviceHandler.loadGraphicalMapping(option, template.getUuid());
		ExportCSVTableExecutor executor = new ExportCSVTableExecutor(table, templateSpec.getSession(), templateSpec.getTargetFile());

		return executor.executeWithDTO(option, graphicalMappingDTO, templateSpec.getTemplateConfig());
	}

	private ExportCSVOption createOption(UserTemplate template, Request request) {
		ExportCSVOption option = new ExportCSVOption();
		CSVOption csvOption = template.getCsvOption();
		option.setDateFormat(csvOption.getDateFormat());
		option.setDateTimeFormat(csvOption.getDateTimeFormat());
		// Only the first character of the delimiter string is kept; an empty string throws
		// StringIndexOutOfBoundsException, and the same holds for the field and list separators.
		option.setDelimiter(csvOption.getDelimiter().charAt(0));
		option.setExportEnumKeyLabel(csvOption.isExportEnumerationField());
		option.setExportForeignKeyLabel(csvOption.isExportForeignKeyLabel());
		option.setExportPrimaryKeyLabel(csvOption.isExportPrimaryKeyLabel());
		option.setExportReferencedTables(csvOption.isExportReferencedTables());
		option.setExportReferencedTablesLevel(csvOption.getExportReferencedTableLevel());

		option.setExportTablesReferenceSelectedRecord(csvOption.isExportReferencingTables());
		option.setExportTablesReferenceSelectedRecordLevel(csvOption.getExportReferencingTableLevel());
		option.setFieldSeparator(csvOption.getFieldSeparator().charAt(0));
		option.setFileEncodingOption(csvOption.getFileEncoding());
		option.setFileNameOption(csvOption.getFileName());
		option.setFirstRowHeader(csvOption.isFirstRowContainHeader());
		option.setFormattingDataLocale(csvOption.getLanguageOptions());
		option.setIncludeComputedValuesOption(csvOption.isIncludeComputedValues());
		option.setListSeparator(csvOption.getListSeparator().charAt(0));
		option.setUseLanguage(csvOption.isUseLanguage());
		// Flags the option to load the user template's visual mapping, with the uuid set on the
		// next line identifying the template.
		option.setLoadUserTemplateVisualMapping(true);
		option.setUserTemplateUuid(template.getUuid());
		option.setRequest(request);
		return option;
	}

	/**
	 * Looks up a request in the spec's request mapping keyed by the table's path; when the mapping
	 * has no entry for that path, a fresh request is created from the table itself.
	 */
	private Request getRequest(CSVExportTemplateSpec templateSpec, AdaptationTable table) {
		Request request = TemplateSpecBridge.getRequestMapping(templateSpec).get(table.getTablePath());
		if (request == null) {
			request = table.createRequest();
		}
		return request;
	}

}
