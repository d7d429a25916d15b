/*
 * Builds the option for exporting one table to a CSV file from a user template and a per-run
 * export spec, and validates them first. createOption resolves the table from the template's first
 * visual mapping, either inside the spec's dataset or through the template's service path. It then
 * picks the request that selects the exported records. The table, request, session and target file
 * go to CsvTableExportTemplateCreator, which builds the option. Validation requires a table-level
 * CSV export template, a request mapping consistent with the template, and a zip target whenever
 * related tables are exported.
 */
package com.valbenia.addon.dint.service.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutorV2;
import com.valbenia.addon.dint.service.executor.CsvTableExportExecutionOption;
import com.valbenia.addon.dint.service.executor.CsvTableExportExecutor;
import com.valbenia.addon.dint.service.executor.CsvTableExportTemplateCreator;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;

import java.io.File;

public final class CsvTableExportTemplateExecutor
    extends TemplateExecutor<CSVExportTemplateSpec, CsvTableExportExecutionOption, EBXSourceTable, CSVTargetTable>
{

    public CsvTableExportTemplateExecutor(CsvTableExportExecutor serviceExecutor)
    {
        super(serviceExecutor);
    }

    @Override
    public CsvTableExportExecutionOption createOption(UserTemplate template, CSVExportTemplateSpec templateSpec)
        throws DataIntegrationException
    {
        // Only the first visual mapping is used; its start table is the exported table. An empty
        // mapping list throws IndexOutOfBoundsException.
        VisualMapping visualMapping = template.getVisualMappings().get(0);
        AdaptationTable table = getAdaptationTable(visualMapping, template.getServicePath(), templateSpec);
        Request request = getRequest(templateSpec, table);

        return CsvTableExportTemplateCreator.getInstance().createOptionWithFile(template, templateSpec.getSession(),
                                                                                table, request,
                                                                                templateSpec.getTargetFile());
    }

    private AdaptationTable getAdaptationTable(VisualMapping visualMapping, Path servicePath,
                                               CSVExportTemplateSpec templateSpec)
    {
        Adaptation dataset = templateSpec.getDataset();
        Asset startTable = visualMapping.getStartTable();
        AdaptationTable table;
        // Without a dataset on the spec, the table is resolved from the service path and start
        // table by the base class. Otherwise the start table's schema path is converted into a
        // table path using the service path's dataspace and dataset, then looked up in the spec's
        // dataset.
        if (dataset == null)
        {
            table = TemplateExecutor.getAdaptationTable(servicePath, startTable);
        }
        else
        {
            String tablePath = EBXSchemaPath.getAdaptationTablePath(startTable.getPath().getPath(),
                                                                    servicePath.getDataspace(),
                                                                    servicePath.getDataset());
            table = dataset.getTable(com.valbenia.schema.Path.parse(tablePath));
        }
        return table;
    }

    private Request getRequest(CSVExportTemplateSpec spec, AdaptationTable table)
    {
        // The spec's request mapping is keyed by table path. When it has no entry for this table,
        // the table's own default request from createRequest is used instead.
        Request request = TemplateSpecBridge.getRequestMapping(spec).get(table.getTablePath());
        if (request == null)
        {
            request = table.createRequest();
        }
        return request;
    }

    @Override
    protected void validateDataModel(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException
    {
        validateSameDataModel(template, spec.getDataset());
    }

    @Override
    protected void validateTemplateSpec(CSVExportTemplateSpec spec, UserTemplate template)
        throws DataIntegrationException
    {
        // Service and application type are fixed to EXPORT and CSV here rather than read from the
        // executor.
        validateServiceApplicationTypeTemplate(template, ServiceType.EXPORT, BuiltinApplicationType.CSV);

        // Templates that are not table-level are rejected before any request or file checks.
        boolean tableTemplate = isTableTemplate(template);
        if (!tableTemplate)
        {
            throw new DataIntegrationException(UserMessage.createError("Template isn't for level table."));
        }

        // Checks the spec's request mapping against the template before getRequest reads from that
        // mapping.
        TemplateExecutorV2.validateRequestInTemplateSpec(TemplateSpecBridge.getRequestMapping(spec), template);

        File targetFile = spec.getTargetFile();
        CSVOption csvOption = template.getCsvOption();
        boolean exportReferencedTables = csvOption.isExportReferencedTables();
        boolean exportReferencingTables = csvOption.isExportReferencingTables();
        // Either related-table flag forces a zip target. For example, exportReferencedTables true
        // with a target failing isZipFile raises an error, while both flags false accept any
        // target file.
        if ((exportReferencedTables || exportReferencingTables) && !ValidationUtils.isZipFile(targetFile))
        {
            throw new DataIntegrationException(
                UserMessage.createError("Target file must be zip file in case export related tables."));
        }
    }
}
