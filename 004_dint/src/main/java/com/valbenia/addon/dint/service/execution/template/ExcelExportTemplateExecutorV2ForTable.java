/*
 * Exports one table to an Excel file from a user template. doTransfer resolves the table from the
 * first visual mapping's start table, picks a request with getRequest and builds the option
 * through ExcelTableExportTemplateCreator. It loads the template's graphical mapping with
 * ExportExcelServiceHandler and passes the option and mapping to ExcelTableExportExecutor, which
 * writes to the spec's target file.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.service.executor.ExcelTableExportExecutor;
import com.valbenia.addon.dint.service.executor.ExcelTableExportTemplateCreator;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelOption;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelServiceHandler;
import com.valbenia.service.Session;

public final class ExcelExportTemplateExecutorV2ForTable extends ExcelExportTemplateExecutorV2 {
    protected DataIntegrationExecutionResults doTransfer(ExcelExportTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        Adaptation dataset = spec.getDataset();

        // Step 1: Read source table
        VisualMapping visualMapping = template.getVisualMappings().get(0);
        Path servicePath = template.getServicePath();
        Asset startTable = visualMapping.getStartTable();
        AdaptationTable table;

        // Without a dataset in the spec, the table is resolved by the static
        // TemplateExecutor.getAdaptationTable from the template's service path. With one, the
        // start table's path is rebuilt from the template's dataspace and dataset names and looked
        // up in the spec's dataset.
        if (dataset == null) {
            table = TemplateExecutor.getAdaptationTable(servicePath, startTable);
        } else {
            String tablePath = EBXSchemaPath.getAdaptationTablePath(startTable.getPath().getPath(),
                    servicePath.getDataspace(), servicePath.getDataset());
            table = dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
        }

        // Step 2: Create option from UserTemplate
        Request request = getRequest(spec, table);
        ExportExcelOption option = createOption(template, table, request, spec.getSession());

        // Step 3: Export data
        ExportExcelServiceHandler serviceHandler =
                new ExportExcelServiceHandler(table, spec.getSession(), spec.getTargetFile());
        // The service handler is used only to load the mapping; the export runs in a separate
        // executor built with the same table, session and target file.
        GraphicalMappingDTO graphicalMappingDTO =
                serviceHandler.loadGraphicalMapping(option, template.getUuid());

        ExcelTableExportExecutor executor = new ExcelTableExportExecutor(table, spec.getSession(), spec.getTargetFile());
        return executor.executeWithDTO(option, graphicalMappingDTO, spec.getTemplateConfig());
    }

    /**
     * Uses the spec's request for this table when the request mapping has one, keyed by the
     * table's Path; otherwise a new request is created from the table.
     */
    private Request getRequest(ExcelExportTemplateSpec spec, AdaptationTable table) {
        Request request = TemplateSpecBridge.getRequestMapping(spec).get(table.getTablePath());
        if (request == null) {
            request = table.createRequest();
        }
        return request;
    }

    private ExportExcelOption createOption(UserTemplate template, AdaptationTable table,
            Request request, Session session) {
        return ExcelTableExportTemplateCreator.getInstance(table).loadOption(template, request, session);
    }
}
