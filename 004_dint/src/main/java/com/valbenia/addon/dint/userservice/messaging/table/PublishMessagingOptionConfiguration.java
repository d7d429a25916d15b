/*
 * Defines the single form bean behind the publish option step. configOptions registers a bean
 * under KEY that holds one string element at CONFIGURATION_PATH, the option step writes a
 * drop-down bound to that path, and getOption later reads the chosen value back into a
 * PublishMessagingOption. KEY and CONFIGURATION_PATH are the shared contract between these three
 * points, so a change to either must reach all of them.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public class PublishMessagingOptionConfiguration {
	public static final ObjectKey KEY = ObjectKey.forName("publishMessaging");
	public static final Path CONFIGURATION_PATH = Path.parse("configuration");

	/**
	 * Created eagerly and holding no instance fields, so one instance serves every run of the
	 * service.
	 */
	private static final PublishMessagingOptionConfiguration INSTANCE = new PublishMessagingOptionConfiguration();

	public static PublishMessagingOptionConfiguration getInstance() {
		return INSTANCE;
	}

	private PublishMessagingOptionConfiguration() {
	}

	public void configOptions(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, UserServiceObjectContextBuilder contextBuilder) {
		BeanDefinition definition = contextBuilder.createBeanDefinition();
		contextBuilder.registerBean(KEY, definition);
		createBeanConfiguration(definition);
	}

	private void createBeanConfiguration(BeanDefinition definition) {
		// The element is a string because the drop-down offers configuration codes, which are
		// Strings, as its values. The final true flag is passed to UIElementConfigurationUtil as
		// given.
		UIElementConfigurationUtil.configBeanElement(definition.createElement(CONFIGURATION_PATH, SchemaTypeName.XS_STRING),
                                                     DintInfoMessages.get_Dint_Service_Messasing_Configuration_Label(),
                                                     DintInfoMessages.get_Dint_Service_Messasing_Configuration_Description(),
										             true);
	}

	public PublishMessagingOption getOption(UserServiceObjectContext serviceObjectContext) {
		ValueContext valueContext = serviceObjectContext.getValueContext(KEY);

		PublishMessagingOption option = new PublishMessagingOption();
		// The cast matches the XS_STRING element declared in createBeanConfiguration. The value is
		// whatever code the drop-down submitted.
		option.setConfiguration((String) valueContext.getValue(CONFIGURATION_PATH));
		return option;
	}
}
