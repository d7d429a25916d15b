/*
 * Describes one step of a user service over an entity selection. A step builds its display,
 * reports the EventOutcome that identifies it, and may validate input. By default its contextual
 * help link points to the documentation index.
 */
package com.valbenia.addon.dint.userservice.display.step;

import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

public interface DisplayStep<E extends EntitySelection> {
	enum EventOutcome implements UserServiceEventOutcome {
		OPTION, MAPPING, PROCESSING, RESULT, START_OVER_AGAIN,
		SIMULATION_OPTION,SIMULATION_PROCESSING
	}

	default void setURLForContextualHelp(UserServiceSetupDisplayContext<E> context,
			UserServiceDisplayConfigurator config) {
		config.setURLForContextualHelp(
				LinksToDocumentation.DOCUMENTATION_INDEX.getURL(config, context.getSession()));
	}

	void setupDisplay(UserServiceSetupDisplayContext<E> context,
			UserServiceDisplayConfigurator config);

	EventOutcome getEventOutcome();

	/**
	 * Validation does nothing unless a step overrides it.
	 */
	default void validate(UserServiceValidateContext<E> context){}
}
