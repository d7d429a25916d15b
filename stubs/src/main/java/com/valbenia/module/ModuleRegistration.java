package com.valbenia.module;

import com.onwbp.base.text.UserMessage;
import com.valbenia.service.OperationException;

/**
 * Stands in for the platform's API: a module's registration, that is its identity and the hooks the
 * platform calls on it once it is registered with {@link ModulesRegister}. In order: the
 * deployment check (a module that answers false is refused and gets no other call), the
 * initialization without repository, the context initialization, the service and search
 * registrations, the repository start and, at the end, the repository shutdown. Each hook does
 * nothing unless overridden.
 */
public abstract class ModuleRegistration
{
    /** The name of the module, e.g. "ebx-addon-common". */
    public abstract String getModuleName();

    /** The version of the module as it is displayed, e.g. "3.0.0". */
    public abstract String getModuleVersion();

    public abstract String getModuleProductName();

    public abstract String getModuleShortProductName();

    public abstract UserMessage getModuleDescription();

    /**
     * @return false to refuse the deployment of the module.
     */
    public boolean handleDeploymentCheck(final ModuleDeploymentContext aContext)
    {
        return true;
    }

    public void handleInitializeWithoutRepository(final ModuleDeploymentContext aContext)
    {
    }

    public void handleContextInitialized(final ModuleInitializedContext aContext)
    {
    }

    public void handleServiceAdvancedRegistration(final ModuleServiceAdvancedRegistrationContext aContext)
    {
    }

    public void handleSearchRegistration(final ModuleSearchRegistrationContext aContext)
    {
    }

    public void handleRepositoryStart(final RepositoryStartContext aContext) throws OperationException
    {
    }

    public void handleRepositoryShutdown()
    {
    }
}
