/*
 * A single-method contract for the step that writes a template: it receives the raw mapping data,
 * the template option and the session's template, and reports failure through ProcedureResult or
 * DataIntegrationException.
 */
package com.valbenia.addon.dint.service.rest;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.service.ProcedureResult;

@FunctionalInterface
public interface RestTemplateAction {
	public ProcedureResult persist(String mappingData, UserTemplateOption userTemplateOption, UserTemplate userTemplate)
			throws DataIntegrationException;
}
