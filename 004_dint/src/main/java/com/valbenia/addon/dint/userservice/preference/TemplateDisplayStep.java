/*
 * Contract for the screens of the template save service: each step sets up one display, and the
 * outcomes its buttons return tell the service which step to show next.
 */
package com.valbenia.addon.dint.userservice.preference;

import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

public interface TemplateDisplayStep {

	void setupDisplay(UserServiceSetupDisplayContext<DatasetEntitySelection> displayContext,
			UserServiceDisplayConfigurator configurator);

	public static enum EventOutcome implements UserServiceEventOutcome {
		DISPLAY_INPUT, DUPLICATED_TEMPLATE_NAME, DISPLAY_RESULT, DISPLAY_INPUT_WITH_DELETE_CONFIRM
	}
}
