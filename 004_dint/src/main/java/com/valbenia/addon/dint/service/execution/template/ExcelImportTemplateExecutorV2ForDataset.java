/*
 * Runs a dataset-level Excel import driven by a saved user template. doTransfer resolves the
 * target dataset, turns the template's Excel settings and the workbook's sheet list into an import
 * option, asks a template handler for the diagram mapping DTOs, and hands both to the dataset
 * import executor. Sheets are matched to visual mappings by name: a sheet whose name equals a
 * mapping's start table path is linked to that mapping's end tables found in the dataset, while
 * every other sheet is kept but left unchecked. The base handler is shared by the mapping and
 * template handlers, so all three work on one session and dataset.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SheetOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.importexel.ImportExcelDatasetExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.service.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final public class ExcelImportTemplateExecutorV2ForDataset extends ExcelImportTemplateExecutorV2
{

	protected DataIntegrationExecutionResults doTransfer(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate)
			throws DataIntegrationException
	{
		// The spec's dataset wins; only when it is absent is the dataset looked up by the
		// dataspace and dataset names stored in the template's service path.
		Adaptation dataset = templateSpec.getDataset();
		if (dataset == null)
		{
			String dataspaceKey = userTemplate.getServicePath()
					.getDataspace();
			String datasetName = userTemplate.getServicePath()
					.getDataset();
			dataset = EBXContainerReader.getDatasetInDataspace(dataspaceKey, datasetName);
		}
		File sourceFile = templateSpec.getSourceFile();
		// The option is built before the handlers because createDiagramMappingDTOs needs it, and
		// building it reads the source file to list its sheets.
		ImportExcelDatasetOption option = createOption(userTemplate, templateSpec, dataset);
		Session session = templateSpec.getSession();
		ImportExcelDatasetBaseHandler baseHandler = new ImportExcelDatasetBaseHandler(session, dataset);
		// The mapping handler receives the same base handler, and both are passed on to the
		// template handler, so they share one base state.
		ImportExcelDatasetMappingDTOHandler mappingDTOHandler = new ImportExcelDatasetMappingDTOHandler(session, dataset, baseHandler);

		ImportExcelDatasetTemplateHandler templateHandler = new ImportExcelDatasetTemplateHandler(dataset, session, sourceFile, baseHandler,
				mappingDTOHandler, null);
		ImportExcelDatasetExecutor executor = new ImportExcelDatasetExecutor(session, dataset);
		// The DTOs are built from the template's visual mappings and the option just created, then
		// the executor imports the file with the spec's template config.
		return executor.executeWithDTO(option, templateHandler.createDiagramMappingDTOs(userTemplate, option),
				templateSpec.getTemplateConfig());
	}

	/**
	 * Copies the template's Excel settings into a fresh option, adds the spec's procedure config,
	 * source file and invalid-data file, and converts each sheet mapping bean into a
	 * TableMappingOption that keeps the bean's checked flag.
	 */
	private ImportExcelDatasetOption createOption(UserTemplate userTemplate, ExcelImportTemplateSpec templateSpec, Adaptation dataset)
			throws DataIntegrationException
	{
		final ImportExcelDatasetOption option = new ImportExcelDatasetOption();
		final ExcelOption excelOption = userTemplate.getExcelOption();

		option.setConfigContext(templateSpec.getProcedureConfig());
		final File sourceFile = templateSpec.getSourceFile();
		option.setFile(sourceFile);
		option.setFiledownloadInvalid(templateSpec.getInvalidDataFile());
		option.setCaseSensitiveWhenCompareHeader(excelOption.isCaseSensitiveCompareHeader());
		option.setFirstRowHeader(excelOption.isFirstRowContainHeader());
		option.setCheckEmptyOrNullPrimaryKey(excelOption.isCheckNullOrEmptyPK());
		option.setIgnoreEmptyOrNullValue(excelOption.isIgnoreEmptyOrNullValues());
		option.setIgnoreTableFailure(excelOption.isIgnoreTableFailure());
		option.setImportMode(excelOption.getImportMode());
		// Only the first character of the configured separator is kept, so a separator string of
		// ";|" yields ';'.
		option.setListSeparator(excelOption.getListSeparator()
				.charAt(0));
		option.setUserTemplateUuid(userTemplate.getUuid());

		final List<TableMappingOption> tableMappingOptions = createTableMappingBeans(userTemplate, sourceFile, dataset).stream()
				.map(bean -> new TableMappingOption(bean.getSoureTableName(), bean.getTargetTablePath(), bean.getSourceTableRow(),
						bean.getSourceTableColumn(), bean.isChecked()))
				.collect(Collectors.toList());
		option.setTableMappingOptions(tableMappingOptions);
		return option;
	}

	/**
	 * Lists every sheet of the workbook and returns one mapping bean per sheet; a null file yields
	 * an empty list, so the option then carries no table mappings.
	 */
	private List<TableMappingBean> createTableMappingBeans(UserTemplate ut, File file, Adaptation dataset) throws DataIntegrationException
	{
		final List<TableMappingBean> beans = new ArrayList<>();
		if (file == null)
		{
			return beans;
		}
		Set<String> allSheets;
		// try-with-resources closes the stream whether reading succeeds or not; an IOException is
		// logged and rethrown as a DataIntegrationException with a user message.
		try (FileInputStream inputStream = new FileInputStream(file))
		{
			allSheets = ExcelFileUtil.getAllSheetFromExcelFile(file.getName(), inputStream);
		}
		catch (IOException ex)
		{
			DintLogger.getLoggingCategory().error("Error read file excel: ", ex);
			throw new DataIntegrationException(UserMessage.createError("Error read file excel"), ex);
		}

		// <Start table path, VisualMapping>
		Map<String, VisualMapping> vmByStartTable = new HashMap<>();
		// When two visual mappings share a start table path, the later one replaces the earlier in
		// this map.
		ut.getVisualMappings().forEach(vm -> vmByStartTable.put(vm.getStartTable().getPath().getPath(), vm));
		// <Table path, SheetOption>
		Map<String, SheetOption> sheetOptionByPath = new LinkedHashMap<String, SheetOption>();
		ut.getExcelOption().getSheetOptions().forEach(sheetOption -> sheetOptionByPath.put(sheetOption.getPath(), sheetOption));
		
		List<AdaptationTable> adaptationTables = EBXContainerReader.getAllAdaptationTable(dataset);

		// Beans follow the iteration order of the sheet set returned by ExcelFileUtil.
		for (String sheet : allSheets)
		{
			if (vmByStartTable.containsKey(sheet))
			{
				List<AdaptationTable> targetTables = getTargetTables(ut.getServicePath(), vmByStartTable.get(sheet), adaptationTables);
				List<String> targetTablePaths = targetTables.stream() .map(table->table.getTablePath().format()).collect(Collectors.toList());
				TableMappingBean bean = new TableMappingBean(sheet, targetTablePaths);
				// The sheet name also keys the sheet options, so a matched sheet takes its start
				// line and column from the sheet option whose path equals that name.
				SheetOption sheetOption = sheetOptionByPath.get(sheet);
				bean.setSourceTableRow(sheetOption.getStartLine());
				bean.setSourceTableColumn(sheetOption.getStartColumn());
				beans.add(bean);
			}
			else
			{
				// A sheet without a matching start table still gets a bean, with no target tables
				// and unchecked, so it appears in the option list as not selected.
				TableMappingBean tableMappingBean = new TableMappingBean(sheet, Collections.emptyList());
				tableMappingBean.setChecked(false);
				beans.add(tableMappingBean);
			}
		}
		return beans;
	}

	/**
	 * Maps each end-table asset path to the adaptation-table path form for the service path's
	 * dataspace and dataset, then keeps the dataset tables whose formatted path is in that set.
	 * The result follows the order of the given table list, and end tables with no table in the
	 * dataset are dropped.
	 */
	private List<AdaptationTable> getTargetTables(Path servicePath, VisualMapping vm, List<AdaptationTable> tables)
	{
		String dataspace = servicePath.getDataspace();
		String datasetName = servicePath.getDataset();
		Set<String> templatePaths = vm.getEndTables().stream()
				.map(asset -> {
					String path = asset.getPath().getPath();
					return EBXSchemaPath.getAdaptationTablePath(path, dataspace, datasetName);
					})
				.collect(Collectors.toSet());
		return tables.stream().filter(table -> templatePaths.contains(table.getTablePath().format())).collect(Collectors.toList());
	}
}
