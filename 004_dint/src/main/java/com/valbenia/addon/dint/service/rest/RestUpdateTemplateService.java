/*
 * Updates an existing template whose uuid is fixed at construction, handing the write itself to
 * the injected action. persist runs three checks in order: the template must still load, the
 * session user must have modify permission on it, and only then is the action called with the
 * session's template option and template. Each failure returns an ERROR response with a localized
 * message, and success returns a localized INFO message. The session is left unchanged here.
 */
package com.valbenia.addon.dint.service.rest;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.ResponeData;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

import java.util.Locale;

public final class RestUpdateTemplateService implements RestTemplateService {

	private final String templateUuid;

	private final Session session;

	private final RestTemplateAction action;

	public RestUpdateTemplateService(Session session, String templateUuid, RestTemplateAction action) {
		this.session = session;
		this.templateUuid = templateUuid;
		this.action = action;
	}

	private UserTemplateOption getUserTemplateOption(Session session) {
		ValueContext valueContext = SessionParamObject.getUserTemplateServiceContext(session);
		return UserTemplateOption.getUserTemplateOption(valueContext);
	}

	@Override
	public ResponeData persist(String mappingData) {
		// Resolved once so every response below is formatted in the same locale.
		Locale locale = session.getLocale();

		UserTemplateOption userTemplateOption = getUserTemplateOption(session);
		UserTemplate userTemplate = SessionParamObject.getUserTemplate(session);

		// Validate template un deleted
		if (UserTemplateLoader.load(templateUuid) == null) {
			return new ResponeData("ERROR",
					DintErrorMessages.get_Dint_Service_Template_Update_CurrentTemplateDeleted().formatMessage(locale));
		}

		// Check create and update permission
		boolean hasModifyPermission = new UserTemplateServiceHandler(session).hasModifyPermission(templateUuid);
		// Checked after the existence test, so a deleted template reports the deleted message
		// rather than a generic update failure.
		if (!hasModifyPermission) {
			return new ResponeData("ERROR",
					DintErrorMessages.get_Dint_Service_Usertemplate_UpdateFail().formatMessage(locale));
		}

		// Only DataIntegrationException is caught here; any other exception thrown by the action
		// reaches the caller.
		try {
			ProcedureResult procedureResult = action.persist(mappingData, userTemplateOption, userTemplate);
			// A failed result is reported with the generic update-failure message; the result's
			// own exception text is not shown to the user.
			if (procedureResult.hasFailed()) {
				return new ResponeData("ERROR",
						DintErrorMessages.get_Dint_Service_Usertemplate_UpdateFail().formatMessage(locale));
			} else {
				return new ResponeData("INFO",
						DintInfoMessages.get_Dint_Service_Usertemplate_UpdateSuccess().formatMessage(locale));
			}
		} catch (DataIntegrationException ex) {
			return new ResponeData("ERROR", ex.getUserMessage().formatMessage(locale));
		}
	}
}
