/*
 * Builds the input form for saving or updating a user template, and decides after a submit which
 * screen comes next. On a plain display the SAVE_PREFERENCE fields are filled in from the template
 * whose UUID is in the session. The duplicate-name and delete-confirm variants keep what the user
 * typed and add an error or a confirmation dialog instead. The visible save button runs the checks
 * and returns an outcome. The hidden save button is clicked by the dialog's script when the user
 * confirms, and it goes straight to the result step.
 */
package com.valbenia.addon.dint.userservice.preference;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.user.UserInSession;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateServiceHandler;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.common.TemplateAction;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public class TemplateOptionStep implements TemplateDisplayStep {

	/**
	 * Error attached to the name field; only getStepWithDuplicatedName sets it, and no factory
	 * sets both messages.
	 */
	private final UserMessage duplicatedNameMessage;
	/**
	 * Question for the delete-current-template dialog; only getStepWithConfirm sets it.
	 */
	private final UserMessage confirmMessage;
	/**
	 * DOM id shared by the hidden button and the save() script in addConfirmDialog, which finds
	 * the button by this id.
	 */
	private static final String HIDDEN_SAVE_BUTTON_ID = "hiddenSaveButtonId";
	/**
	 * Compared with TemplateAction UPDATE and SAVEAS; any other value, including null, matches
	 * neither.
	 */
	private final String action;

	public static TemplateOptionStep getStep(String action) {
		return new TemplateOptionStep(action, null, null);
	}

	public static TemplateOptionStep getStepWithDuplicatedName(String action, UserMessage duplicatedNameMessage) {
		return new TemplateOptionStep(action, duplicatedNameMessage, null);
	}

	public static TemplateOptionStep getStepWithConfirm(String action, UserMessage confirmMessage) {
		return new TemplateOptionStep(action, null, confirmMessage);
	}

	private TemplateOptionStep(String action, UserMessage duplicatedNameMessage, UserMessage confirmMessage) {
		this.duplicatedNameMessage = duplicatedNameMessage;
		this.confirmMessage = confirmMessage;
		this.action = action;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext, UserServiceDisplayConfigurator configurator) {
		setupTitle(displayContext, configurator);
		// Values are loaded only on a plain display, because after a duplicate name or before a
		// delete confirmation, reloading would overwrite the values just submitted.
		if (duplicatedNameMessage == null && confirmMessage == null) {
			setupValues(displayContext);
		}

		if (duplicatedNameMessage != null) {
			ValueContextForInputValidation valueCtx = displayContext.getValueContext(UserServiceConstant.SAVE_PREFERENCE,
					UserServiceConstant.PREFERENCE_NAME);
			valueCtx.addMessage(duplicatedNameMessage);
		}

		configurator.setContent(this::writeContent);
		UIButtonSpecNavigation saveButton = configurator.newSaveButton(this::savePress);
		saveButton.setDefaultButton(true);
		// The hidden button skips every check and has an empty label and a hiding CSS class. The
		// save() function from addConfirmDialog clicks it, so confirming submits the form again
		// straight to the result step.
		UIButtonSpecNavigation hiddenSaveButton = configurator.newSaveButton(this::hiddenSavePress);
		hiddenSaveButton.setLabel(UserMessage.createInfo(""));
		hiddenSaveButton.setId(HIDDEN_SAVE_BUTTON_ID);
		hiddenSaveButton.setCssClass("dint-hidden");
		configurator.setLeftButtons(new UIButtonSpec[] { saveButton, hiddenSaveButton });
	}

	private void setupTitle(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext,
			UserServiceDisplayConfigurator configurator) {
		String userTemplateUuid = SessionParamObject.getUserTemplateUuid(displayContext.getSession());
		// The update title needs both the UPDATE action and a template UUID in the session;
		// otherwise the save title is used.
		if (TemplateAction.UPDATE.toString().equals(action) && userTemplateUuid != null) {
			configurator.setTitle(DintInfoMessages.get_Dint_Service_UpdateUserTemplate_Label());
		} else {
			configurator.setTitle(DintInfoMessages.get_Dint_Service_SavePreference_Label());
		}
	}

	private void setupValues(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext) {

		String userTemplateUuid = SessionParamObject.getUserTemplateUuid(displayContext.getSession());
		UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
		// Fields are copied only when a template loads; otherwise the bean defaults from
		// setupObjectContext stay, such as the owner being the current user.
		if (userTemplate != null) {
			ValueContextForInputValidation valueCtx = displayContext.getValueContext(UserServiceConstant.SAVE_PREFERENCE,
					UserServiceConstant.PREFERENCE_NAME);
			valueCtx.setNewValue(userTemplate.getName());

			LabelDescription description = userTemplate.getDescription();
			valueCtx = displayContext.getValueContext(UserServiceConstant.SAVE_PREFERENCE,
					UserServiceConstant.PREFERENCE_DESCRIPTION);
			valueCtx.setNewValue(description);

			valueCtx = displayContext.getValueContext(UserServiceConstant.SAVE_PREFERENCE, UserServiceConstant.PREFERENCE_OWNER);
			valueCtx.setNewValue(userTemplate.getOwner());

			valueCtx = displayContext.getValueContext(UserServiceConstant.SAVE_PREFERENCE, UserServiceConstant.PERMISSIONS);
			valueCtx.setNewValue(userTemplate.getPermission());
		}
	}

	private void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {

		UserInSession userRole = new UserInSession(context.getSession());
		UserTemplate userTemplate = null;
		boolean isAdminOrOwner = false;
		String userTemplateUuid = SessionParamObject.getUserTemplateUuid(context.getSession());
		if (userTemplateUuid != null) {
			userTemplate = UserTemplateLoader.load(userTemplateUuid);
			// With no UUID in the session, or no template found, the flag stays false.
			isAdminOrOwner = userTemplate != null && (userRole.isAdmin() || userRole.isInRole(userTemplate.getOwner()));
		}
		boolean isOnSaveAsScreen = TemplateAction.SAVEAS.toString().equals(action);
		boolean isOnUpdateScreen = TemplateAction.UPDATE.toString().equals(action);
		writer.setCurrentObject(UserServiceConstant.SAVE_PREFERENCE);
		writer.startTableFormRow();
		writer.addFormRow(UserServiceConstant.PREFERENCE_NAME);
		writer.addFormRow(UserServiceConstant.PREFERENCE_DESCRIPTION);

		// On UPDATE, a user who is neither admin nor in the owner's role sees the owner disabled
		// and no permission row. On SAVEAS, every user gets both rows editable.
		if (isOnUpdateScreen && !isAdminOrOwner) {
			// Owner is shown read-only and permissions are hidden
			UITextBox textBoxOwner = writer.newTextBox(UserServiceConstant.PREFERENCE_OWNER);
			textBoxOwner.setEditorDisabled(true);
			writer.addFormRow(textBoxOwner);
		} else {
			writer.addFormRow(UserServiceConstant.PREFERENCE_OWNER);
			writer.addFormRow(UserServiceConstant.PERMISSIONS);
		}

		UserTemplateServiceHandler userTemplateServiceHandler = new UserTemplateServiceHandler(context.getSession());
		// The delete-current-template checkbox appears only on SAVEAS, with a loaded template the
		// session user may delete; savePress reads its value back.
		if (userTemplate != null && isOnSaveAsScreen && userTemplateServiceHandler.hasDeletePermission(userTemplate)) {
			writer.startFormRow(new UIFormLabelSpec(""));

			writer.addWidget(writer.newCheckBox(UserServiceConstant.DELETE_CURRENT_TEMPLATE_ACTION));
			// The name is HTML-escaped before being wrapped in bold tags, so markup in a name
			// shows as text.
			writer.add(DintInfoMessages.get_Dint_Service_Usertemplate_Delete_Current_Template(
					"<b>" + StringEscapeUtils.escapeHtml4(userTemplate.getName()) + "</b>"));
			writer.add("<br/><br/>");

			writer.endFormRow();
		}

		writer.endTableFormRow();

		if (confirmMessage != null) {
			addConfirmDialog(writer);
		}

		writer.add("<script type='text/javascript' src='").add(writer.getURLForResource(ResourceType.JSCRIPT, "user-template-display.js")).add("'></script>");
	}

	private void addConfirmDialog(UserServicePaneWriter writer) {
		// save() is global because the dialog's yes command refers to it by name; it clicks the
		// hidden button, which submits to hiddenSavePress.
		writer.addJS("function save(){document.getElementById('" + HIDDEN_SAVE_BUTTON_ID + "').click();};");
		// The localized question is escaped for a single-quoted JavaScript literal, so quotes or
		// line breaks in the message cannot end the string early.
		writer.addJS("ebx_confirm({question: '" + StringEscapeUtils.escapeEcmaScript(confirmMessage.formatMessage(writer.getLocale())) + "',jsCommandYes: save});");
	}

	/**
	 * Returns true when a template with this name already exists for the same service type,
	 * application type and location as the session's template. On UPDATE, keeping the stored name
	 * is not a clash: "Sales" renamed to "Sales" returns false before any lookup.
	 */
	private boolean isTemplateNameDuplicated(String templateName, Session session) {
		UserTemplate userTemplate = SessionParamObject.getUserTemplate(session);
		Path servicePath = userTemplate.getServicePath();
		ServiceType serviceType = ServiceType.get(userTemplate.getServiceType());
		ApplicationType applicationType = ApplicationType.getBuiltinApplicationType(userTemplate.getApplicationType());

		if (TemplateAction.UPDATE.toString().equals(action)) {
			String userTemplateUuid = SessionParamObject.getUserTemplateUuid(session);
			UserTemplate oldTemplate = UserTemplateLoader.load(userTemplateUuid);
			String oldName = oldTemplate == null ? null : oldTemplate.getName();
			if (templateName.equals(oldName)) {
				return false;
			}
		}

		String path = servicePath.getPath();
		String dataset = servicePath.getDataset();
		String dataspace = servicePath.getDataspace();
		// No table path means a dataset-level template, so the lookup uses only the dataset and
		// the dataspace.
		if (path == null) {
			return UserTemplateLoader.isDatasetTemplateExistedWith(serviceType, applicationType, dataset, dataspace, templateName);
		} else {
			return UserTemplateLoader.isTableTemplateExistedWith(serviceType, applicationType, path, dataset, dataspace, templateName);
		}
	}

	/**
	 * Stores the submitted form in the session before any check, so it is kept whatever the
	 * outcome. Example with current template "Sales" on SAVEAS: "Sales" with the delete box ticked
	 * skips the clash check and asks for confirmation. "Sales" unticked is looked up and returns
	 * DUPLICATED_TEMPLATE_NAME if found. An unused "Q1" unticked returns DISPLAY_RESULT.
	 */
	private UserServiceEventOutcome savePress(UserServiceEventContext context) {
		ValueContext valueContext = context.getValueContext(UserServiceConstant.SAVE_PREFERENCE);
		Session session = context.getSession();
		String userTemplateName = (String) valueContext.getValue(UserServiceConstant.PREFERENCE_NAME);

		SessionParamObject.setUserTemplateServiceContext(session, valueContext);

		Boolean deleteCurrentTemplateObj = (Boolean) valueContext.getValue(UserServiceConstant.DELETE_CURRENT_TEMPLATE_ACTION);
		// The flag has no default, so an unset value arrives as null and counts as unticked.
		boolean deleteCurrentTemplate = deleteCurrentTemplateObj == null ? false : deleteCurrentTemplateObj.booleanValue();

		boolean deleteSameTemplateName = false;
		// Reusing the name of the template marked for deletion is not treated as a clash.
		if (deleteCurrentTemplate) {
			UserTemplate template = UserTemplateLoader.load(SessionParamObject.getUserTemplateUuid(session));
			if (template != null) {
				deleteSameTemplateName = userTemplateName.equals(template.getName());
			}
		}

		if (!deleteSameTemplateName && isTemplateNameDuplicated(userTemplateName, session)) {
			return EventOutcome.DUPLICATED_TEMPLATE_NAME;
		}

		if (deleteCurrentTemplate) {
			return EventOutcome.DISPLAY_INPUT_WITH_DELETE_CONFIRM;
		}

		return EventOutcome.DISPLAY_RESULT;
	}

	/**
	 * Reached through the confirm dialog's save(), after savePress has already checked these
	 * values.
	 */
	private UserServiceEventOutcome hiddenSavePress(UserServiceEventContext context) {
		return EventOutcome.DISPLAY_RESULT;
	}
}
