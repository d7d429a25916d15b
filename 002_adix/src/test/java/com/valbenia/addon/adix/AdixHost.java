/*
 * Starts the adix add-on once per JVM on an in-memory host and makes test data there. repository()
 * starts the container and the platform on first use and keeps them in static fields. Every other
 * method calls it first, so any method can be the first one called. restart() stops that container
 * and starts a fresh one whose add-on classes come from a child-first class loader. startBeside()
 * starts another add-on's container against the platform kept from the first start. session,
 * dataset and record create data as the user "admin", each change inside its own procedure
 * context.
 */
package com.valbenia.addon.adix;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.adix.module.AdixRegisterAddon;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The adix add-on started once per test run on an in-memory host, as the container and the platform
 * start it (its API bridges can be initialized once per JVM), and test data made on the same host.
 */
public final class AdixHost
{
    /**
     * Set only after the first start passes its checks. A non-null value means the add-on has
     * started.
     */
    private static HostRepository repository;

    private static HostModuleContext context;

    /**
     * restart replaces this with the new container. startBeside and context still rely on the
     * fields set by the first start.
     */
    private static HostContainer container;

    private static HostPlatform platform;

    private AdixHost()
    {
    }

    /** The repository the add-on started on; starts it on the first call. */
    public static synchronized HostRepository repository()
    {
        // Synchronized lazy start, so concurrent callers cannot start the add-on twice.
        if (repository == null)
        {
            final HostRepository started = new HostRepository();
            container = new HostContainer("002_adix", new AdixRegisterAddon(),
                AdixHost.class.getClassLoader(), System.out).start();
            platform = new HostPlatform(started);
            // The platform's start result is passed to the container, which looks up adix's module
            // context in it.
            context = container.find(platform.start());
            assertNotNull(context, "adix was not started");
            assertTrue(context.isDeployed(), "adix was refused");
            assertNull(context.getFailure(), "adix failed in " + context.getFailedHook() + ": " + context.getFailure());
            // The field is assigned after the assertions, so if one fails the next call tries the
            // start again.
            repository = started;
        }
        return repository;
    }

    /**
     * Restarts the web application on the same repository, as the container restarts it: the servlet
     * context of the running one stopped, the add-on's classes (this part and 001_addon) loaded anew,
     * child first, and started and shut down by the platform. Answers the restarted add-on's context.
     */
    public static synchronized HostModuleContext restart() throws IOException
    {
        repository();
        // The running container is stopped before the new one starts on the same repository.
        container.stop();
        // The code-source locations of the adix classes and of the add-on base classes become the
        // new loader's class path.
        final URL[] classes = { AdixRegisterAddon.class.getProtectionDomain().getCodeSource().getLocation(),
            AddonRegistrationListener.class.getProtectionDomain().getCodeSource().getLocation() };
        try (URLClassLoader webApp = new URLClassLoader(classes, AdixHost.class.getClassLoader())
        {
            @Override
            protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException
            {
                // Child-first loading: the loader's own URLs are searched first and the parent
                // only on ClassNotFoundException. This gives the restarted add-on Class objects
                // distinct from those the test loaded. The per-name lock keeps two threads from
                // defining the same class.
                synchronized (this.getClassLoadingLock(name))
                {
                    Class<?> loaded = this.findLoadedClass(name);
                    if (loaded == null)
                    {
                        try
                        {
                            loaded = this.findClass(name);
                        }
                        catch (final ClassNotFoundException e)
                        {
                            loaded = super.loadClass(name, false);
                        }
                    }
                    return loaded;
                }
            }
        })
        {
            // The container is created from the class name, so AdixRegisterAddon is loaded through
            // webApp rather than the test's loader.
            container = HostContainer.forClassName("002_adix", AdixRegisterAddon.class.getName(), webApp, System.out).start();
            // This local platform shadows the field, so startBeside keeps using the platform from
            // the first start.
            final HostPlatform platform = new HostPlatform(repository);
            final HostModuleContext restarted = container.find(platform.start());
            // The platform is shut down before returning, and webApp is closed when the try ends,
            // so the returned context belongs to a module that has already stopped.
            platform.shutdown();
            return restarted;
        }
    }

    /** Starts the add-on of the container beside adix, as the platform starts every add-on deployed. */
    public static synchronized HostModuleContext startBeside(final HostContainer addon)
    {
        repository();
        // The other add-on's container is started, then found in a new start of the shared
        // platform.
        return addon.start().find(platform.start());
    }

    public static HostModuleContext context()
    {
        repository();
        return context;
    }

    /** A new session of the user "admin". */
    public static Session session()
    {
        // Each call makes a new session, so callers do not share session state.
        return repository().createSessionForUser(Profile.forUser("admin"));
    }

    /** A new dataset in the reference dataspace, of a data model of its own. */
    public static Adaptation dataset(final String datasetName) throws OperationException
    {
        return dataset(datasetName, datasetName);
    }

    /** A new dataset in the reference dataspace, of the named data model. */
    public static Adaptation dataset(final String modelName, final String datasetName) throws OperationException
    {
        final Adaptation[] dataset = new Adaptation[1];
        HostProcedureContext.execute(session(), repository().getReferenceBranch(), procedureContext -> {
            // The model is read from /WEB-INF/ebx/schema/ of the module "test-module", and the
            // dataset is created with the administrator profile.
            dataset[0] = procedureContext.doCreateRoot(
                SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/" + modelName + ".xsd", "test-module"),
                AdaptationReference.forPersistentName(datasetName), Profile.ADMINISTRATOR);
        });
        return dataset[0];
    }

    /** Adds a record of the values (field, value, field, value...) to the table of the dataset at the path. */
    public static Adaptation record(final Adaptation dataset, final String tablePath, final Object... values)
        throws OperationException
    {
        final Adaptation[] record = new Adaptation[1];
        HostProcedureContext.execute(session(), dataset.getHome(), procedureContext -> {
            final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
            final ValueContextForUpdate newRecord = procedureContext.getContextForNewOccurrence(table);
            // Field names and values alternate, as in the test's create helper.
            for (int i = 0; i < values.length; i += 2)
            {
                newRecord.setValue(values[i + 1], Path.parse("./" + values[i]));
            }
            record[0] = procedureContext.doCreateOccurrence(newRecord, table);
        });
        return record[0];
    }
}
