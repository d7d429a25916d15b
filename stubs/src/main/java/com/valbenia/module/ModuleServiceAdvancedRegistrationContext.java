package com.valbenia.module;

import com.valbenia.userservice.declaration.UserServiceDeclaration;

/** Stands in for the platform's API: com.valbenia.module.ModuleServiceAdvancedRegistrationContext, where a module registers its user services. */
public interface ModuleServiceAdvancedRegistrationContext
{
    /** Registers a user service, available in workflows and perspectives. */
    void registerUserService(UserServiceDeclaration<?, ?> declaration);

    /** Registers a user service, saying whether it is available in workflows and in perspectives. */
    void registerUserService(UserServiceDeclaration<?, ?> declaration, boolean availableInWorkflows,
        boolean availableInPerspectives);
}
