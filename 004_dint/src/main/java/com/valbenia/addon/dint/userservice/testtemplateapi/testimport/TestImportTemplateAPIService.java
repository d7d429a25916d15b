/*
 * Drives the test import template user service through two screens: a form, then a result step.
 * TestImportTemplateOptionStep's Execute button raises RESULT, processEventOutcome stores it in
 * eventOutcome, and the next setupDisplay hands the display to TestImportTemplateResultStep. The
 * form fields live in a bean that setupObjectContext registers under KEY on the first display. The
 * option step writes one row per path constant into that bean.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testimport;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

public class TestImportTemplateAPIService implements UserService<TableViewEntitySelection> {

	/**
	 * TestImportTemplateOptionStep.writeContent sets this key as the current object, so the path
	 * constants below resolve to this bean's fields.
	 */
	public static final ObjectKey KEY = ObjectKey.forName("TestImportTemplateAPI");
	
	/**
	 * One path per form field; they only have meaning inside the KEY bean.
	 */
	public static final Path FILE_PATH = Path.parse("FILE_PATH");
	public static final Path UUID_PATH = Path.parse("UUID_PATH");
	public static final Path DATASPACE_KEY_PATH = Path.parse("DATASPACE_KEY_PATH");
	public static final Path DATASET_NAME_PATH = Path.parse("DATASET_NAME_PATH");
	public static final Path TABLE_PATH = Path.parse("TABLE_PATH");
	public static final Path NAME_PATH = Path.parse("NAME_PATH");
	public static final Path SERVICE_TYPE_PATH = Path.parse("SERVICE_TYPE_PATH");
	public static final Path APPLICATION_TYPE_PATH = Path.parse("APPLICATION_TYPE_PATH");
	public static final Path SERVICE_LEVEL_PATH = Path.parse("SERVICE_LEVEL_PATH");
		
	/**
	 * Per-instance step selector; the declaration returns a new service from each
	 * createUserService call, so each run starts at OPTION.
	 */
	private DisplayStep.EventOutcome eventOutcome = DisplayStep.EventOutcome.OPTION;
		
	@Override
	public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<TableViewEntitySelection> context, UserServiceEventOutcome eventOutcome) {
		if(!(eventOutcome instanceof DisplayStep.EventOutcome)) {
			return eventOutcome;
		}
		// The RESULT raised by the option step's Execute button arrives here; storing it and
		// returning null lets the next setupDisplay render the result step.
		this.eventOutcome = (DisplayStep.EventOutcome) eventOutcome; 
		return null;
	}

	@Override
	public void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> context,UserServiceDisplayConfigurator config) {
		// While no outcome has been processed the field still holds OPTION, so the form is shown
		// first.
		if(DisplayStep.EventOutcome.OPTION == this.eventOutcome) {
			new TestImportTemplateOptionStep().setupDisplay(context, config);
			return;
		}
		if(DisplayStep.EventOutcome.RESULT == this.eventOutcome) {
			// This result step's setupDisplay declares no checked exception, so no wrapping is
			// needed here.
			new TestImportTemplateResultStep().setupDisplay(context, config);
		}
	}

	@Override
	public void setupObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {
		// Runs only on the initial display, so the bean is registered once and not redefined on
		// later submits.
		if(setupContext.isInitialDisplay()) {
			BeanDefinition definition = contextBuilder.createBeanDefinition();
			contextBuilder.registerBean(KEY, definition);
			
			// The upload-typed element backs the file widget in the option step; every other
			// element is a string that backs a text box or combo box there.
			UIElementConfigurationUtil.configBeanElement(definition.createElement(FILE_PATH, BeanDefinition.OSD_FILE_UPLOAD),UserMessage.createInfo("File upload: "), null, false);
			UIElementConfigurationUtil.configBeanElement(definition.createElement(UUID_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Template uuid: "), null, false);
			UIElementConfigurationUtil.configBeanElement(definition.createElement(DATASPACE_KEY_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Dataspace key: "), null, false);
			UIElementConfigurationUtil.configBeanElement(definition.createElement(DATASET_NAME_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Dataset name: "), null, false);
			UIElementConfigurationUtil.configBeanElement(definition.createElement(TABLE_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Table path: "), null, false);
			UIElementConfigurationUtil.configBeanElement(definition.createElement(NAME_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Template name: "), null, false);
			// Defaults to the first service-type entry; the option step shows this field with its
			// combo editor disabled, and TestImportTemplateExecutor rejects any value other than
			// "import".
			UIElementConfigurationUtil.configBeanElement(definition.createElement(SERVICE_TYPE_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Service type: "), null, false).setDefaultValue(TestTemplateServiceConstant.SERVICE_TYPES.get(0));
			UIElementConfigurationUtil.configBeanElement(definition.createElement(APPLICATION_TYPE_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Application type: "), null, false).setDefaultValue(TestTemplateServiceConstant.APPLICATION_TYPES.get(0));
			UIElementConfigurationUtil.configBeanElement(definition.createElement(SERVICE_LEVEL_PATH, SchemaTypeName.XS_STRING),UserMessage.createInfo("Service level: "), null, false).setDefaultValue(TestTemplateServiceConstant.SERVICE_LEVEL.get(0));
		
		}
	}

	/**
	 * No field checks are made here.
	 */
	@Override
	public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
	}
	

}
