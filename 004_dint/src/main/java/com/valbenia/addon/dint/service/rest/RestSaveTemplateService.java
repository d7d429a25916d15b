/*
 * Saves the mapping as a user template through the injected action, then updates the session and
 * can remove the template that was current before the save. persist reads three things from the
 * session before calling the action: the template option, the session's template object and the
 * previous template id. On success the session points at the saved template. The old template is
 * then deleted if the option asks for it and the user may delete it. An INFO response carries a
 * localized message, the new uuid and a modify-permission flag, and errors raised inside the try
 * block become ERROR responses.
 */
package com.valbenia.addon.dint.service.rest;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.ResponeData;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.importservice.table.option.UserTemplateOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Session;

public final class RestSaveTemplateService implements RestTemplateService {

	private final Session session;

	private final RestTemplateAction action;

	public RestSaveTemplateService(Session session, RestTemplateAction action) {
		this.session = session;
		this.action = action;
	}

	private UserTemplateOption getUserTemplateOption(Session session) {
		ValueContext valueContext = SessionParamObject.getUserTemplateServiceContext(session);
		return UserTemplateOption.getUserTemplateOption(valueContext);
	}

	@Override
	public ResponeData persist(String mappingData) {
		UserTemplateOption userTemplateOption = getUserTemplateOption(session);
		UserTemplate userTemplate = SessionParamObject.getUserTemplate(session);
		// Captured before the action runs, because the session id is overwritten with the saved
		// template's uuid below and the delete step still needs the previous one.
		String oldUserTemplateId = SessionParamObject.getUserTemplateUuid(session);
		try {
			ProcedureResult procedureResult = action.persist(mappingData, userTemplateOption, userTemplate);
			if (procedureResult.hasFailed()) {
				return new ResponeData("ERROR",
						"Cannot save user template, with error: " + procedureResult.getException().getMessage());
			} else {
				// Reached only when the action succeeded, so later calls in this session work on
				// the template just written.
				SessionParamObject.setUserTemplateUuid(session, userTemplate.getUuid());
				SessionParamObject.setUserTemplate(session, userTemplate);
			}

			// Current template is deleted or not
			UserTemplate oldTemplate = UserTemplateLoader.load(oldUserTemplateId);
			UserTemplateServiceHandler templateServiceHandler = new UserTemplateServiceHandler(session);
			// Deletion needs both the option flag and delete permission on the old template; a
			// failed delete returns ERROR even though the save has already been stored.
			if (userTemplateOption.isDeleteCurrentTemplate() && templateServiceHandler.hasDeletePermission(oldTemplate)) {
                // Delete current user template
                ProcedureResult deleteProcedureResult = UserTemplateService.deleteUserTemplate(oldTemplate, session);
                if (deleteProcedureResult.hasFailed()) {
					return new ResponeData("ERROR",
							"Cannot delete user template, with error: " + deleteProcedureResult.getException().getMessage());
				}
            }

			// The template name passes through formatToSafeHtml before it is inserted into the
			// localized success message.
			String message = DintInfoMessages.get_Dint_Service_Usertemplate_SaveSuccess(
					AddonStringUtils.formatToSafeHtml(userTemplateOption.getName()))
					.formatMessage(session.getLocale());
			
			ResponeData responeData = new ResponeData("INFO", message);
			// Checked against the saved uuid so the client learns whether it may modify the
			// template it now holds.
			boolean hasModifyPermission = new UserTemplateServiceHandler(session).hasModifyPermission(userTemplate.getUuid());
			responeData.setHasModifyTemplatePermission(hasModifyPermission);
			responeData.setSavedTemplateUuid(userTemplate.getUuid());
			
            return responeData;

		} catch (DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error("Exception when save template", ex);
			return new ResponeData("ERROR", ex.getUserMessage().formatMessage(session.getLocale()));
		} catch (Exception ex) {
			DintLogger.getLoggingCategory().error("Exception when save template", ex);
			String message = DintErrorMessages.get_Dint_Service_Template_CannotSaveTemplate()
					.formatMessage(session.getLocale());
			return new ResponeData("ERROR", message);
		}
	}
}
