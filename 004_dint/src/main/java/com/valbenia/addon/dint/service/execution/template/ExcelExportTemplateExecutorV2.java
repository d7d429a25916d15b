/*
 * Exports EBX data to an Excel file using a user template. validateTemplateSpec requires an
 * EXPORT/EXCEL template and checks the spec's request mapping against it. validateDataModel
 * requires the spec's dataset to share the template's data model. The two transfer hooks hand off
 * to a new dataset-wide or single-table subclass, and getApplicationType and getServiceType return
 * the pair the spec check enforces.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;

public class ExcelExportTemplateExecutorV2 extends TemplateExecutorV2<ExcelExportTemplateSpec> {

    /**
     * {@inheritDoc}
     * <p>
     * Checks that the dataset has the template's data model.
     * <p>
     */
    @Override
    protected void validateDataModel(ExcelExportTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        validateSameDataModel(template, spec.getDataset());
    }

    @Override
    protected void validateTemplateSpec(ExcelExportTemplateSpec spec, UserTemplate template)
            throws DataIntegrationException {
        // The type check comes first, so request mappings are only compared against a template of
        // the right kind.
        validateServiceApplicationTypeTemplate(template, ServiceType.EXPORT, BuiltinApplicationType.EXCEL);
        validateRequestInTemplateSpec(TemplateSpecBridge.getRequestMapping(spec), template);
    }

    @Override
    protected DataIntegrationExecutionResults doTransferForDataset(ExcelExportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        // A new executor is built on every call, and the subclass's doTransfer performs the export
        // itself.
        return new ExcelExportTemplateExecutorV2ForDataset().doTransfer(spec, template);
    }

    @Override
    protected DataIntegrationExecutionResults doTransferForTable(ExcelExportTemplateSpec spec,
            UserTemplate template) throws DataIntegrationException {
        return new ExcelExportTemplateExecutorV2ForTable().doTransfer(spec, template);
    }

    @Override
    protected ApplicationType getApplicationType() {
        return BuiltinApplicationType.EXCEL;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.EXPORT;
    }
}
