// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;

/**
 * The platform's side of the modules' life in the in-memory host. Once the web applications have
 * registered their modules with {@link ModulesRegister}, {@link #start()} deploys each one (its
 * deployment check, then its initialization without repository, and the module services of its
 * WEB-INF/ebx/module.xml registered) and calls, phase by phase over the
 * deployed modules, handleContextInitialized, handleServiceAdvancedRegistration,
 * handleSearchRegistration and handleRepositoryStart; {@link #shutdown()} calls
 * handleRepositoryShutdown. A hook that throws is logged and recorded in the module's context; the
 * module gets no later hook, the other modules go on.
 */
public final class HostPlatform
{
    /** The platforms started and not shut down, in the process: what the host's factories list. */
    private static final CopyOnWriteArrayList<HostPlatform> RUNNING = new CopyOnWriteArrayList<>();

    private final HostRepository repository;

    private final Map<String, HostModuleContext> modules = new LinkedHashMap<>();

    public HostPlatform(final HostRepository repository)
    {
        this.repository = repository;
    }

    public HostRepository getRepository()
    {
        return this.repository;
    }

    /** Starts the modules registered and not started yet; returns their contexts, in the order of registration. */
    public synchronized List<HostModuleContext> start()
    {
        Repository.setDefault(this.repository);
        RUNNING.addIfAbsent(this);
        final List<HostModuleContext> started = new ArrayList<>();
        for (final ModuleRegistration module : ModulesRegister.getRegisteredModules())
        {
            final HostModuleContext previous = this.modules.get(module.getModuleName());
            if (previous != null && previous.getModule() == module)
            {
                continue;
            }
            final HostModuleContext context = new HostModuleContext(module, this.repository);
            this.modules.put(module.getModuleName(), context);
            started.add(context);
            try
            {
                context.setDeployed(ModulesRegister.deploy(module));
                if (context.isDeployed())
                {
                    context.registerModuleServices(HostModuleServices.read(module));
                    context.registerAjaxComponents(HostModuleServices.readAjaxComponents(module));
                }
            }
            catch (final RuntimeException | LinkageError e)
            {
                context.fail("the deployment", e);
            }
        }
        this.phase(started, "handleContextInitialized", c -> c.getModule().handleContextInitialized(c));
        this.phase(started, "handleServiceAdvancedRegistration", c -> c.getModule().handleServiceAdvancedRegistration(c));
        this.phase(started, "handleSearchRegistration", c -> c.getModule().handleSearchRegistration(c));
        this.phase(started, "handleRepositoryStart", c -> c.getModule().handleRepositoryStart(c));
        return started;
    }

    /** Calls handleRepositoryShutdown on every started module that did not fail. */
    public synchronized void shutdown()
    {
        this.phase(new ArrayList<>(this.modules.values()), "handleRepositoryShutdown", c -> c.getModule().handleRepositoryShutdown());
        this.modules.clear();
        RUNNING.remove(this);
    }

    /** The administration branch a started module registered for the dataspace, or null. */
    static AdministrationBranch administrationBranch(final AdaptationHome home)
    {
        AdministrationBranch found = null;
        for (final HostModuleContext context : runningModules(home.getRepository()))
        {
            if (context.getBranches().containsKey(home))
                found = context.getBranches().get(home);
        }
        return found;
    }

    /** The contexts of the modules started, and not shut down, on the repository (on any, when null). */
    static List<HostModuleContext> runningModules(final Repository repository)
    {
        final List<HostModuleContext> contexts = new ArrayList<>();
        for (final HostPlatform platform : RUNNING)
        {
            if (repository == null || platform.repository == repository)
            {
                synchronized (platform)
                {
                    contexts.addAll(platform.modules.values());
                }
            }
        }
        return contexts;
    }

    /** The context of the module started under the name, or null. */
    public synchronized HostModuleContext getModuleContext(final String moduleName)
    {
        return this.modules.get(moduleName);
    }

    private interface Hook
    {
        void call(HostModuleContext context) throws Exception;
    }

    private void phase(final List<HostModuleContext> contexts, final String hook, final Hook call)
    {
        for (final HostModuleContext context : contexts)
        {
            if (!context.isDeployed() || context.getFailure() != null)
            {
                continue;
            }
            try
            {
                call.call(context);
            }
            catch (final Exception | LinkageError e)
            {
                context.fail(hook, e);
            }
        }
    }
}
