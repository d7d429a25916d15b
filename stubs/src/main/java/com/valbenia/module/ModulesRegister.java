package com.valbenia.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import com.valbenia.instance.Repository;

/**
 * Stands in for the platform's API: the register of the modules deployed in the host. A module
 * registers itself when its web application starts; the platform then deploys it
 * ({@link #deploy(ModuleRegistration)}: deployment check, then initialization without repository)
 * and calls its other hooks (see {@link ModuleRegistration}).
 */
public final class ModulesRegister
{
    private static final Map<String, ModuleRegistration> REGISTRATIONS = new LinkedHashMap<>();
    private static final Map<String, ModuleDeploymentContext> DEPLOYMENTS = new LinkedHashMap<>();
    private static final Map<String, ServletContext> SERVLET_CONTEXTS = new LinkedHashMap<>();

    private ModulesRegister()
    {
    }

    /**
     * Registers the module of a web application under its name.
     *
     * @throws IllegalStateException if another module is registered under the same name.
     */
    public static synchronized void registerWebApp(final ModuleRegistration aRegistration, final ServletContext aServletContext)
    {
        final String name = aRegistration.getModuleName();
        final ModuleRegistration registered = REGISTRATIONS.get(name);
        if (registered != null && registered != aRegistration)
        {
            throw new IllegalStateException("A module is already registered under the name '" + name + "'.");
        }
        REGISTRATIONS.put(name, aRegistration);
        SERVLET_CONTEXTS.put(name, aServletContext);
    }

    /** Removes the module of a web application from the register. */
    public static synchronized void unregisterWebApp(final ModuleRegistration aRegistration, final ServletContext aServletContext)
    {
        final String name = aRegistration.getModuleName();
        if (REGISTRATIONS.get(name) == aRegistration)
        {
            REGISTRATIONS.remove(name);
            SERVLET_CONTEXTS.remove(name);
            DEPLOYMENTS.remove(name);
        }
    }

    /**
     * Deploys a registered module: runs its deployment check and, when it passes, its
     * initialization without repository. A module whose check answers false is refused: it is
     * removed from the register.
     *
     * @return true if the module is deployed, false if it is refused.
     */
    public static boolean deploy(final ModuleRegistration aRegistration)
    {
        final String name = aRegistration.getModuleName();
        final ModuleDeploymentContext context;
        synchronized (ModulesRegister.class)
        {
            if (REGISTRATIONS.get(name) != aRegistration)
            {
                throw new IllegalStateException("The module '" + name + "' is not registered.");
            }
            context = new ModuleDeploymentContext(name, SERVLET_CONTEXTS.get(name));
        }
        if (!aRegistration.handleDeploymentCheck(context))
        {
            unregisterWebApp(aRegistration, context.getServletContext());
            return false;
        }
        aRegistration.handleInitializeWithoutRepository(context);
        synchronized (ModulesRegister.class)
        {
            DEPLOYMENTS.put(name, context);
        }
        return true;
    }

    /** The registered modules, in the order of their registration. */
    public static synchronized List<ModuleRegistration> getRegisteredModules()
    {
        return new ArrayList<>(REGISTRATIONS.values());
    }

    /** @return the registered module of this name, or null. */
    public static synchronized ModuleRegistration getRegisteredModule(final String aModuleName)
    {
        return REGISTRATIONS.get(aModuleName);
    }

    /** @return true if the module is registered and passed its deployment. */
    public static synchronized boolean isDeployed(final String aModuleName)
    {
        return DEPLOYMENTS.containsKey(aModuleName);
    }

    /**
     * Whether the platform holds an active licence for the module in the repository. The
     * stand-in holds no licence: it always answers false.
     */
    public static boolean isLicenceActive(final String aModuleName, final Repository aRepository)
    {
        return false;
    }
}
