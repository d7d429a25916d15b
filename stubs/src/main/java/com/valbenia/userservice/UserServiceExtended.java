package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceExtended. */
public interface UserServiceExtended<S extends EntitySelection> extends UserService<S>
{
    UserServiceEventOutcome initialize(UserServiceInitializeContext<S> context);
}
