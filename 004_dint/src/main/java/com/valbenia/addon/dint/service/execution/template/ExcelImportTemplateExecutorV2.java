/*
 * Supplies the Excel-import hooks for template execution: the user template must use the same data
 * model as the spec's dataset and must be an import template for the Excel application type. The
 * transfer itself goes to one of two subclasses, one for dataset-level and one for table-level
 * templates, each created for a single call.
 */
package com.valbenia.addon.dint.service.execution.template;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.template.ExcelImportTemplateSpec;

public class ExcelImportTemplateExecutorV2 extends TemplateExecutorV2<ExcelImportTemplateSpec>
{

	@Override
	protected void validateDataModel(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException
	{
		// The check is made against the dataset carried by the spec, not one looked up from the
		// template's service path.
		validateSameDataModel(userTemplate, templateSpec.getDataset());
	}

	@Override
	protected void validateTemplateSpec(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate) throws DataIntegrationException
	{
		validateServiceApplicationTypeTemplate(userTemplate, ServiceType.IMPORT, BuiltinApplicationType.EXCEL);
	}

	@Override
	protected DataIntegrationExecutionResults doTransferForDataset(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate)
			throws DataIntegrationException
	{
		// A new instance per call keeps each transfer's working state separate.
		return new ExcelImportTemplateExecutorV2ForDataset().doTransfer(templateSpec, userTemplate);
	}

	@Override
	protected DataIntegrationExecutionResults doTransferForTable(ExcelImportTemplateSpec templateSpec, UserTemplate userTemplate)
			throws DataIntegrationException
	{
		return new ExcelImportTemplateExecutorV2ForTable().doTransfer(templateSpec, userTemplate);
	}

	@Override
	protected ApplicationType getApplicationType()
	{
		return BuiltinApplicationType.EXCEL;
	}

	@Override
	protected ServiceType getServiceType()
	{
		return ServiceType.IMPORT;
	}

}
