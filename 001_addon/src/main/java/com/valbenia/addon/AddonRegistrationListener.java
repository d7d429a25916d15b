/*
 * Adapts an add-on to the platform's ModuleRegistration. The final getModule... methods forward to
 * the add-on's own abstract getters. The final handle... methods wrap the platform's
 * ModuleDeploymentContext in the add-on's own context types before calling the overridable hooks.
 * Because those adapters are final, a subclass shapes its registration only through the
 * getAddon... methods and the hooks. The servlet lifecycle methods register and unregister this
 * same instance with ModulesRegister.
 */
package com.valbenia.addon;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.onwbp.base.text.UserMessage;
import com.valbenia.module.ModuleDeploymentContext;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;
import com.valbenia.service.LoggingCategory;

/**
 * Base of the add-ons' registration classes. The servlet container creates it when the add-on's
 * web application starts (each subclass is a <code>@WebListener</code>); it then registers the
 * add-on with the platform under {@link #getAddonModuleName()}, with its version, names and
 * description. The platform then calls the hooks: {@link #performDeploymentCheck} (false refuses
 * the add-on), {@link #initializeWithoutRepository}, handleContextInitialized,
 * handleServiceAdvancedRegistration, handleSearchRegistration, handleRepositoryStart and
 * handleRepositoryShutdown. A hook that a subclass does not override does nothing.
 */
public abstract class AddonRegistrationListener extends ModuleRegistration implements ServletContextListener, AddonDefinition
{
    /** The version of the platform the add-on is built for, e.g. "6.0.1". */
    public abstract String getProductVersion();

    /** The build of the platform the add-on is built for. */
    public abstract String getProductBuild();

    /**
     * Also returned by getModuleName, so it is the name under which the platform knows the module.
     */
    public abstract String getAddonModuleName();

    public abstract String getAddonBuildNumber();

    public abstract String getAddonMajorVersion();

    public abstract String getAddonMinorVersion();

    public abstract String getAddonMinorVersionIncrement();

    /** The tag that ends the version when the add-on is not production ready. */
    public abstract String getNotProductionReadyTag();

    public abstract boolean isNotProductionReady();

    public abstract String getAddonProductName();

    @Override
    public abstract String getAddonShortProductName();

    public abstract UserMessage getAddonDescription();

    /**
     * Checks that the add-on can be deployed (for instance that the library it was built with is
     * the one deployed).
     *
     * @return false to refuse the add-on: the platform then calls none of its other hooks.
     */
    public boolean performDeploymentCheck(final PerformDeploymentContext aContext)
    {
        return true;
    }

    /**
     * Called once the deployment check passed, before any repository exists.
     */
    public void initializeWithoutRepository(final AddonInitializationContext aContext)
    {
    }

    /**
     * The version of the add-on: major.minor.increment, followed by "-" and the not production
     * ready tag when the add-on is not production ready, e.g. "3.0.0" or "3.0.0-BETA-2".
     */
    public final String getAddonVersion()
    {
        // A null or empty tag adds nothing even when isNotProductionReady is true, so no trailing
        // "-" appears; when the add-on is production ready, the tag is ignored whatever it holds.
        final String version = getAddonMajorVersion() + "." + getAddonMinorVersion() + "." + getAddonMinorVersionIncrement();
        if (isNotProductionReady() && getNotProductionReadyTag() != null && !getNotProductionReadyTag().isEmpty())
        {
            return version + "-" + getNotProductionReadyTag();
        }
        return version;
    }

    /** Registers the add-on with the platform when its web application starts. */
    @Override
    public void contextInitialized(final ServletContextEvent anEvent)
    {
        // This instance is what ModulesRegister receives; AddonSchemaUtils.isAddonSchema relies on
        // the registered module being an AddonRegistrationListener.
        ModulesRegister.registerWebApp(this, anEvent.getServletContext());
    }

    /** Removes the add-on from the platform when its web application stops. */
    @Override
    public void contextDestroyed(final ServletContextEvent anEvent)
    {
        // Mirrors contextInitialized by giving back the same instance and servlet context, so the
        // platform can drop this registration.
        ModulesRegister.unregisterWebApp(this, anEvent.getServletContext());
    }

    /**
     * Final, so a subclass cannot report a module name other than getAddonModuleName.
     */
    @Override
    public final String getModuleName()
    {
        return getAddonModuleName();
    }

    @Override
    public final String getModuleVersion()
    {
        return getAddonVersion();
    }

    @Override
    public final String getModuleProductName()
    {
        return getAddonProductName();
    }

    @Override
    public final String getModuleShortProductName()
    {
        return getAddonShortProductName();
    }

    @Override
    public final UserMessage getModuleDescription()
    {
        return getAddonDescription();
    }

    @Override
    public final boolean handleDeploymentCheck(final ModuleDeploymentContext aContext)
    {
        // The platform's context is wrapped anew on each call. A false result is logged before it
        // is returned, e.g. "Add-on m 3.0.0 (build 12) is refused: its deployment check failed."
        final boolean isDeployable = performDeploymentCheck(new PerformDeploymentContext(aContext));
        if (!isDeployable)
        {
            LoggingCategory.getKernel().error(
                "Add-on " + getAddonModuleName() + " " + getAddonVersion() + " (build " + getAddonBuildNumber()
                    + ") is refused: its deployment check failed.");
        }
        return isDeployable;
    }

    @Override
    public final void handleInitializeWithoutRepository(final ModuleDeploymentContext aContext)
    {
        // The deployment check is not repeated here; this hook only wraps the context and calls
        // initializeWithoutRepository.
        initializeWithoutRepository(new AddonInitializationContext(aContext));
    }
}
