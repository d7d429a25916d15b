/*
 * Runs a CSV import from a user template by supplying the TemplateExecutorV2 hooks for the import
 * service type and the CSV application type. Validation checks the template's data model against
 * the spec's dataset, then checks its service and application type. Transfer goes either to a new
 * dataset import executor or to table import executors built on the spec's session.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.service.executor.CSVTableImportExecutor;
import com.valbenia.addon.dint.service.template.CSVTableImportTemplateExecutor;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;

public class CSVImportTemplateExecutorV2 extends TemplateExecutorV2<CSVImportTemplateSpec> {

	@Override
	protected final void validateDataModel(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		validateSameDataModel(template, spec.getDataset());

	}

	@Override
	protected void validateTemplateSpec(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// Unlike the other hooks this one is not final, so the dataset subclass can add its
		// archive check after this one.
		validateServiceApplicationTypeTemplate(template, ServiceType.IMPORT, BuiltinApplicationType.CSV);
	}

	@Override
	protected final DataIntegrationExecutionResults doTransferForDataset(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// A fresh dataset executor is built for each call; only its doTransfer runs, so this call
		// does not invoke its validateTemplateSpec override.
		return new CSVImportTemplateExecutorV2ForDataset().doTransfer(spec, template);
	}

	@Override
	protected final DataIntegrationExecutionResults doTransferForTable(CSVImportTemplateSpec spec, UserTemplate template) throws DataIntegrationException {
		// The table import executor uses the spec's session and is wrapped by the template
		// executor, which receives the whole spec.
		CSVTableImportExecutor executor = new CSVTableImportExecutor(spec.getSession());
		CSVTableImportTemplateExecutor templateExecutor = new CSVTableImportTemplateExecutor(executor);
		return templateExecutor.execute(spec);
	}

	@Override
	protected final ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	@Override
	protected final ServiceType getServiceType() {
		return ServiceType.IMPORT;
	}

}
