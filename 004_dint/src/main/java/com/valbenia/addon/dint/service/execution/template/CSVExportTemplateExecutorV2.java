/*
 * Runs a CSV export from a user template by supplying the TemplateExecutorV2 hooks for the export
 * service type and the CSV application type. Validation first requires the template to match that
 * type pair. It then requires a zip target file when the template is not a table template, and
 * finally checks the spec's request mapping against the template. Transfer goes either to a new
 * dataset executor or to table export executors built on the spec's session.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.service.executor.CsvTableExportExecutor;
import com.valbenia.addon.dint.service.template.CsvTableExportTemplateExecutor;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;

import java.io.File;

public class CSVExportTemplateExecutorV2 extends TemplateExecutorV2<CSVExportTemplateSpec> {

	@Override
	protected void validateDataModel(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// Fails when the template's data model differs from that of the spec's dataset.
		validateSameDataModel(template, spec.getDataset());
	}

	@Override
	protected void validateTemplateSpec(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		validateServiceApplicationTypeTemplate(template, ServiceType.EXPORT, BuiltinApplicationType.CSV);
		File targetFile = spec.getTargetFile();
		boolean tableTemplate = isTableTemplate(template);
		// Dataset templates export several tables and need a zip target; table templates accept
		// any target file at this step.
		if (!tableTemplate) {
			if (!ValidationUtils.isZipFile(targetFile)) {
				throw new DataIntegrationException(UserMessage.createError("The source file is not compatible with template for dataset."));
			}
			
		}
		validateRequestInTemplateSpec(TemplateSpecBridge.getRequestMapping(spec), template);
	}

	@Override
	protected final DataIntegrationExecutionResults doTransferForDataset(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// A fresh dataset executor is built for each call, so no state carries over between
		// transfers; only its doTransfer runs here.
		return new CSVExportTemplateExecutorV2ForDataset().doTransfer(spec, template);
	}
	
	@Override
	protected final DataIntegrationExecutionResults doTransferForTable(CSVExportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// The table export executor is bound to the spec's session and then wrapped by the
		// template executor, which receives the whole spec.
		CsvTableExportExecutor exportExecutor = new CsvTableExportExecutor(spec.getSession());
		CsvTableExportTemplateExecutor templateExecutor = new CsvTableExportTemplateExecutor(exportExecutor);
		return templateExecutor.execute(spec);
	}

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.EXPORT;
	}

}
