/*
 * Runs a table-level Excel import from a user template. It resolves one target table from the
 * first end table of the first visual mapping, builds an import option from the template's Excel
 * settings, loads the graphical mapping stored under the template's uuid, and hands option and
 * mapping to the table import executor with the spec's template config.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.service.importexel.ImportExcelTableExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.dint.userservice.importservice.table.excel.ImportExcelServiceHandler;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;

final public class ExcelImportTemplateExecutorV2ForTable extends ExcelImportTemplateExecutorV2
{

	protected DataIntegrationExecutionResults doTransfer(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate)
			throws DataIntegrationException
	{

		Adaptation dataset = templateSpec.getDataset();

		// Only the first visual mapping and its first end table are read; get(0) throws on an
		// empty list.
		VisualMapping visualMapping = userTemplate.getVisualMappings().get(0);
		Path servicePath = userTemplate.getServicePath();
		Asset endTables = visualMapping.getEndTables().get(0);

		AdaptationTable table;
		// Without a dataset in the spec the table is found from the service path alone; with one,
		// the end table path is converted for the service path's dataspace and dataset and then
		// looked up in the spec's dataset.
		if (dataset == null)
		{
			table = getAdaptationTable(servicePath, endTables);
		}
		else
		{
			String tablePath = EBXSchemaPath.getAdaptationTablePath(endTables.getPath().getPath(), servicePath.getDataspace(), servicePath.getDataset());
			table = dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
		}

		ImportExcelOption option = createOption(userTemplate, templateSpec);
		// The handler and the executor both work on the resolved table and the spec's session.
		ImportExcelServiceHandler serviceHandler = new ImportExcelServiceHandler(table, templateSpec.getSession());
		GraphicalMappingDTO graphicalMappingDTO = serviceHandler.loadGraphicalMapping(option, userTemplate.getUuid());
		return new ImportExcelTableExecutor(templateSpec.getSession(), table).executeWithDTO(option, graphicalMappingDTO,
				templateSpec.getTemplateConfig());
	}

	/**
	 * Unlike the dataset variant, the start line and column come straight from the Excel option
	 * rather than from per-sheet options, and loading the user template's visual mapping is
	 * switched on.
	 */
	private ImportExcelOption createOption(UserTemplate ut, ExcelImportTemplateSpec templateSpec)
	{
		final ExcelOption excelOption = ut.getExcelOption();
		final ImportExcelOption option = new ImportExcelOption();
		option.setConfigContext(templateSpec.getProcedureConfig());
		option.setCaseSensitiveCompareHeader(excelOption.isCaseSensitiveCompareHeader());
		option.setCheckEmptyOrNullPrimaryKey(excelOption.isCheckNullOrEmptyPK());
		option.setFile(templateSpec.getSourceFile());
		option.setInvalidDataFile(templateSpec.getInvalidDataFile());
		option.setFirstRowHeader(excelOption.isFirstRowContainHeader());
		option.setIgnoreEmptyOrNullValue(excelOption.isIgnoreEmptyOrNullValues());
		option.setImportMode(excelOption.getImportMode());
		option.setListSeparator(excelOption.getListSeparator()
				.charAt(0));
		option.setLoadUserTemplateVisualMapping(true);
		option.setStartColumn(excelOption.getStartColumn());
		option.setStartLine(excelOption.getStartLine());
		option.setUserTemplateUuid(ut.getUuid());
		return option;
	}

}
