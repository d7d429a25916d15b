/*
 * Wraps a user service and forwards each call to it, registering the request's logging context
 * around the calls. setupObjectContext registers the session, perspective and selection, plus the
 * initial outcome on the first display, before delegating. processEventOutcome logs each outcome
 * before delegating. setupDisplay clears the registered context in a finally block, so the
 * registration lasts from object setup until display.
 */
package com.valbenia.addon.common.userservice;

import com.valbenia.addon.common.util.AddonLog4jCategory;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

/**
 * It's a intermediary which forward calls to the services and register the related user service
 * context for logging.
 * 
 */
final class UserServiceProxy<E extends EntitySelection> implements UserServiceExtended<E>
{
    private final UserService<E> userService;

    UserServiceProxy(UserService<E> userService)
    {
        this.userService = userService;
    }

    @Override
    public UserServiceEventOutcome initialize(UserServiceInitializeContext<E> context)
    {
        // initialize exists only on the extended interface; a plain wrapped service yields null.
        if (userService instanceof UserServiceExtended<?>)
        {
            return ((UserServiceExtended) userService).initialize(context);
        }
        return null;
    }

    @Override
    public void validate(UserServiceValidateContext<E> context)
    {
        userService.validate(context);
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(
        UserServiceProcessEventOutcomeContext<E> context, UserServiceEventOutcome eventOutcome)
    {
        // Logged before delegating, so the outcome is recorded even if the wrapped service throws.
        AddonLog4jCategory.registerUserServiceEventOutcome(context, eventOutcome);
        return userService.processEventOutcome(context, eventOutcome);
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<E> context,
        UserServiceObjectContextBuilder builder)
    {
        if (context.isInitialDisplay())
        {
            AddonLog4jCategory.registerUserServiceInitialOutcome(context);
        }
        AddonLog4jCategory.registerUserServiceContext(context.getSession(),
            context.getCurrentPerspective(), context.getEntitySelection());
        userService.setupObjectContext(context, builder);
    }

    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<E> context,
        UserServiceDisplayConfigurator configurator)
    {
        try
        {
            userService.setupDisplay(context, configurator);
        }
        finally
        {
            // Unregistering in finally clears the logging context even when the wrapped display
            // throws.
            AddonLog4jCategory.unregisterCurrentContext();
        }
    }
}
