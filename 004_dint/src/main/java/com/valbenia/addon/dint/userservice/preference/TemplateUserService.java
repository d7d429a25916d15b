/*
 * Runs the template save service on a dataset as a small state machine. setupObjectContext defines
 * the SAVE_PREFERENCE record once. setupDisplay remembers the request's action and hands the
 * screen to the current step. processEventOutcome swaps that step by the outcome a button
 * returned: the input form, then possibly the input again with a duplicate-name error or a delete
 * confirmation, then the result step. The action and the current step live in instance fields, so
 * they persist across the requests of one run.
 */
package com.valbenia.addon.dint.userservice.preference;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.UILabelDescription;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.constraint.UserProfileEnumeration;
import com.valbenia.addon.dint.schema.config.uiwidget.TemplatePermissionActionWidgetFactory;
import com.valbenia.addon.dint.userservice.UserServiceDeclarationBuilder;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.table.option.ActionPermissions;
import com.valbenia.addon.dint.userservice.importservice.table.option.TemplatePermission;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

public final class TemplateUserService implements UserService<DatasetEntitySelection> {

	/**
	 * Each launch gets a new instance from the constructor reference, so action and curentStep
	 * start null for every run.
	 */
	public static final UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset> DECLARATION = UserServiceDeclarationBuilder
			.onDataset("SavePreference", TemplateUserService::new).withLabel(DintInfoMessages.get_Dint_Service_SavePreference_Label())
			.withDesc(DintInfoMessages.get_Dint_Service_SavePreference_SaveTemplate_Description()).activateForAllDataspaces().hideForAllLocations()
			.build();

	private String action; // Template action taken from the 'action' request parameter

	/**
	 * Null until the first display, which starts with the plain input step.
	 */
	private TemplateDisplayStep curentStep;

	/**
	 * Maps each button outcome to the step for the next display. The cast relies on the steps
	 * returning only TemplateDisplayStep.EventOutcome values. Null is returned, and the next
	 * setupDisplay draws the step stored here.
	 */
	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<DatasetEntitySelection> context,
			UserServiceEventOutcome eventOutcome) {
		switch ((TemplateDisplayStep.EventOutcome) eventOutcome) {
		case DISPLAY_INPUT:
			this.curentStep = TemplateOptionStep.getStep(action);
			break;
		case DUPLICATED_TEMPLATE_NAME:
			// The entered name is read back only so the error can quote it, for example "Sales".
			ValueContext valueContext = context.getValueContext(UserServiceConstant.SAVE_PREFERENCE);
			String templateName = (String) valueContext.getValue(UserServiceConstant.PREFERENCE_NAME);
			this.curentStep = TemplateOptionStep.getStepWithDuplicatedName(action,
					DintErrorMessages.get_Dint_Service_Template_DuplicatedName(templateName));
			break;
		case DISPLAY_INPUT_WITH_DELETE_CONFIRM:
			this.curentStep = TemplateOptionStep.getStepWithConfirm(action, DintInfoMessages.get_Dint_Service_Mapping_Delete_Confirmation());
			break;
		case DISPLAY_RESULT:
			this.curentStep = new TemplateResultStep();
			break;
		default:
			break;
		}
		return null;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext, UserServiceDisplayConfigurator configurator) {

		// An empty or missing parameter keeps the earlier action, so the steps made after later
		// outcomes still know whether this is SAVEAS or UPDATE.
		String actionParameter = displayContext.getParameter("action");
		if (!StringUtils.isEmpty(actionParameter)) {
			this.action = actionParameter;
		}

		// The first display has no outcome yet, so it uses the plain input step, which fills in
		// values when a template is found.
		if (this.curentStep == null) {
			this.curentStep = TemplateOptionStep.getStep(action);
		}
		this.curentStep.setupDisplay(displayContext, configurator);
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<DatasetEntitySelection> context, UserServiceObjectContextBuilder builder) {
		// The record is defined only on the first display; later requests keep the bean registered
		// here.
		if (context.isInitialDisplay()) {
			BeanDefinition definition = builder.createBeanDefinition();
			// Template name
			BeanElement tempalateName = definition.createElement(UserServiceConstant.PREFERENCE_NAME, SchemaTypeName.XS_STRING);
			tempalateName.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_TemplateName());
			tempalateName.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_TemplateName_Tooltip());
			tempalateName.setMinOccurs(1);

			// Template description
			BeanElement description = definition.createComplexElement(UserServiceConstant.PREFERENCE_DESCRIPTION, LabelDescription.class);
			description.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Description());
			description.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Description_Tooltip());
			// The four elements below declare the nested localized documentation entries of the
			// description: label, locale and description.
			description.setUIBean(UILabelDescription.class);

			definition.createComplexElement(UserServiceConstant.PREFERENCE_DESCRIPTION_LocalizedDocumentations);
			definition.createElement(UserServiceConstant.PREFERENCE_DESCRIPTION_LocalizedDocumentations_Label, SchemaTypeName.XS_STRING);
			definition.createElement(UserServiceConstant.PREFERENCE_DESCRIPTION_LocalizedDocumentations_Locale, SchemaTypeName.OSD_LOCALE);
			definition.createElement(UserServiceConstant.PREFERENCE_DESCRIPTION_LocalizedDocumentations_Description, SchemaTypeName.XS_STRING);

			// Owner
			BeanElement owner = definition.createElement(UserServiceConstant.PREFERENCE_OWNER, SchemaTypeName.XS_STRING);
			// The owner defaults to the current user's formatted reference and must be one of the
			// profiles from UserProfileEnumeration; writeContent checks it with isInRole.
			owner.setDefaultValue(context.getSession().getUserReference().format());
			owner.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Owner());
			owner.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Owner_Tooltip());
			owner.addFacetConstraint(UserProfileEnumeration.class);
			owner.setMinOccurs(1);

			// Permission
			BeanElement permission = definition.createComplexElement(UserServiceConstant.PERMISSIONS, TemplatePermission.class);
			permission.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission());
			permission.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Tooltip());
			// Each entry of this unbounded list needs a profile, a restriction flag defaulting to
			// false, and an actions group.
			permission.setMaxOccursAsUnbounded();

			BeanElement profile = definition.createElement(UserServiceConstant.PERMISSIONS_PROFILE, SchemaTypeName.XS_STRING);
			profile.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Profile());
			profile.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Profile_Tooltip());
			profile.addFacetConstraint(UserProfileEnumeration.class);
			profile.setMinOccurs(1);

			BeanElement restrictionPolicy = definition.createElement(UserServiceConstant.PERMISSIONS_RESTRICTION_POLICY, SchemaTypeName.XS_BOOLEAN);
			restrictionPolicy.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Restriction());
			restrictionPolicy.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Restriction_Tooltip());
			restrictionPolicy.setMinOccurs(1);
			restrictionPolicy.setDefaultValue(Boolean.FALSE);

			BeanElement actions = definition.createComplexElement(UserServiceConstant.PERMISSIONS_ACTIONS, ActionPermissions.class);
			actions.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action());
			actions.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Tooltip());
			actions.setMinOccurs(1);

			// The use, modify and delete flags all default to true, so a new permission entry
			// grants every action until unticked.
			BeanElement userTemplate = definition.createElement(UserServiceConstant.PERMISSIONS_ACTIONS_USE_TEMPLATE, SchemaTypeName.XS_BOOLEAN);
			userTemplate.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Use());
			userTemplate.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Use_Tooltip());
			userTemplate.setMinOccurs(1);
			userTemplate.setDefaultValue(Boolean.TRUE);

			BeanElement modifyTemplate = definition.createElement(UserServiceConstant.PERMISSIONS_ACTIONS_MODIFY_TEMPLATE, SchemaTypeName.XS_BOOLEAN);
			// Modify and delete use TemplatePermissionActionWidgetFactory, while use keeps the
			// default widget.
			modifyTemplate.setWidget(TemplatePermissionActionWidgetFactory.class);
			modifyTemplate.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Modify());
			modifyTemplate.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Modify_Tooltip());
			modifyTemplate.setMinOccurs(1);
			modifyTemplate.setDefaultValue(Boolean.TRUE);

			BeanElement deleteTemplate = definition.createElement(UserServiceConstant.PERMISSIONS_ACTIONS_DELETE_TEMPLATE, SchemaTypeName.XS_BOOLEAN);
			deleteTemplate.setWidget(TemplatePermissionActionWidgetFactory.class);
			deleteTemplate.setLabel(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Delete());
			deleteTemplate.setDescription(DintInfoMessages.get_Dint_Service_SavePreference_Permission_Action_Delete_Tooltip());
			deleteTemplate.setMinOccurs(1);
			deleteTemplate.setDefaultValue(Boolean.TRUE);

			// Is the current template delete
			definition.createElement(UserServiceConstant.DELETE_CURRENT_TEMPLATE_ACTION, SchemaTypeName.XS_BOOLEAN);

			// The steps read and write every element above through this SAVE_PREFERENCE key.
			builder.registerBean(UserServiceConstant.SAVE_PREFERENCE, definition);
		}
	}

	/**
	 * No service-level validation is added; the required facets above apply, and name clashes are
	 * checked in TemplateOptionStep.savePress.
	 */
	@Override
	public void validate(UserServiceValidateContext<DatasetEntitySelection> context) {
	}
}
