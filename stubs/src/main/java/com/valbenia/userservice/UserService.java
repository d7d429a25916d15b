package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserService. */
public interface UserService<S extends EntitySelection>
{
    void setupObjectContext(UserServiceSetupObjectContext<S> context, UserServiceObjectContextBuilder builder);

    void setupDisplay(UserServiceSetupDisplayContext<S> context, UserServiceDisplayConfigurator configurator);

    void validate(UserServiceValidateContext<S> context);

    UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> context, UserServiceEventOutcome eventOutcome);
}
