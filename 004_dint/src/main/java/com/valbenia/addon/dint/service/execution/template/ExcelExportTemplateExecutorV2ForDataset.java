/*
 * Exports into one Excel file each dataset table that the template uses as a start table.
 * doTransfer resolves the dataset and builds an ExportExcelDatasetOption with createOption. It
 * turns the template into per-table mapping DTOs through a chain of three handlers, then runs
 * ExcelDatasetExportExecutor against the spec's target file. createOption relies on
 * getAdaptationTables to choose the exported tables and attaches any per-table request from the
 * spec.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.executor.ExcelDatasetExportExecutor;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetMappingDTOHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetTemplateHandler;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public final class ExcelExportTemplateExecutorV2ForDataset extends ExcelExportTemplateExecutorV2 {

    protected DataIntegrationExecutionResults doTransfer(ExcelExportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        Adaptation dataset = spec.getDataset();

        // if dataset is null then find in service-path
        if (dataset == null) {
            // The fallback uses the dataspace and dataset names stored with the template, so a
            // spec without a dataset exports the template's own dataset.
            String dataspaceKey = template.getServicePath().getDataspace();
            String datasetName = template.getServicePath().getDataset();
            dataset = EBXContainerReader.getDatasetInDataspace(dataspaceKey, datasetName);
        }
        // create option from user-template
        Session session = spec.getSession();
        // The option must exist before the mapping DTOs are built, because
        // createDiagramMappingDTOs reads it. All three handlers share the session and the base
        // handler, and the template handler gets null as its fourth argument.
        ExportExcelDatasetOption option = createOption(template, dataset, spec);
        ExportExcelDatasetBaseHandler baseHandler = new ExportExcelDatasetBaseHandler(session, dataset);
        ExportExcelDatasetMappingDTOHandler mappingDTOHandler =
                new ExportExcelDatasetMappingDTOHandler(session, baseHandler);
        ExportExcelDatasetTemplateHandler templateHandler = new ExportExcelDatasetTemplateHandler(dataset, session, baseHandler, null, mappingDTOHandler);
        List<TableMappingDTO> mappingDTOs = templateHandler.createDiagramMappingDTOs(template, option);

        // export data without overriding option from template-spec
        ExcelDatasetExportExecutor executor =
                new ExcelDatasetExportExecutor(spec.getSession(),
                        dataset, spec.getTargetFile());
        return executor.executeWithDTO(option, mappingDTOs, spec.getTemplateConfig());
    }

    private ExportExcelDatasetOption createOption(UserTemplate template,
            Adaptation dataset, ExcelExportTemplateSpec spec) {
        ExportExcelDatasetOption option = new ExportExcelDatasetOption();
        ExcelOption excelOption = template.getExcelOption();
        option.setFileName(excelOption.getFileName());
        option.setIncludeColumnHeader(excelOption.isFirstRowContainHeader());
        option.setUserTemplateUuid(template.getUuid());
        option.setExportPrimaryKeyLabel(excelOption.isExportPrimaryKeyLabel());
        option.setExportForeignKeyLabel(excelOption.isExportForeignKeyLabel());
        option.setExportEnumKeyLabel(excelOption.isExportEnumerationField());
        option.setExportStaticEnum(excelOption.isExportStaticEnumeration());

        // An unset or empty list separator falls back to a newline; otherwise only the first
        // character counts, so ", " becomes ','.
        if (excelOption.getListSeparator() == null || excelOption.getListSeparator().isEmpty()) {
            option.setListSeparator('\n');
        } else {
            option.setListSeparator(excelOption.getListSeparator().charAt(0));
        }

        // Requests are attached after the tables are added, because the loop walks
        // option.getTables(). The spec's mapping is keyed by the table's Path while the option is
        // keyed by its formatted string, and tables without a request get none.
        option.addTables(getAdaptationTables(template, dataset, spec.getSession()));
        for (AdaptationTable table : option.getTables()) {
            Request request = TemplateSpecBridge.getRequestMapping(spec).get(table.getTablePath());
            if (request != null) {
                option.setRequest(table.getTablePath().format(), request);
            }
        }
        return option;
    }

    /**
     * Keeps the dataset's tables in the order getAllTablesOfDataset returns them, filtered to
     * those whose formatted path is among the template's start-table paths. Template tables that
     * are absent from the dataset are dropped, and listing a table twice in the template does not
     * duplicate it.
     */
    private List<AdaptationTable> getAdaptationTables(UserTemplate template, Adaptation dataset,
            Session session) {
        // keep only the dataset tables that are source tables of the template
        List<String> templateTablePaths = getTemplateSourceTablePaths(template);
        List<SchemaNode> allTables = EBXSchemaReader.getInstance().getAllTablesOfDataset(session, dataset);

        return allTables.stream()
                .map(e -> {
                    // The schema node's path is formatted and parsed back so the table can be
                    // looked up in this dataset.
                    String schemaNodePath = e.getTableNode().getPathInAdaptation().format();
                    return dataset.getTable(Path.parse(schemaNodePath));
                })
                .filter(table -> templateTablePaths.contains(table.getTablePath().format()))
                .collect(Collectors.toList());
    }

    /**
     * Rebuilds every visual mapping's start-table path with the template's dataspace and dataset
     * names, producing the strings that getAdaptationTables compares with the formatted table
     * paths. An empty mapping list yields no exported tables.
     */
    private List<String> getTemplateSourceTablePaths(UserTemplate template) {
        String dataspace = template.getServicePath().getDataspace();
        String dataset = template.getServicePath().getDataset();
        List<String> templateSourceTablePaths = new LinkedList<>();
        for (VisualMapping visualMapping : template.getVisualMappings()) {
            String templateTablePath = visualMapping.getStartTable().getPath().getPath();
            templateSourceTablePaths.add(
                    EBXSchemaPath.getAdaptationTablePath(
                            templateTablePath, dataspace, dataset));
        }
        return templateSourceTablePaths;
    }

}
