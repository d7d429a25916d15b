/*
 * Starts the dmdv add-on on an in-memory host and gives tests what they need around it: the
 * started repository and module context, datasets and records made in procedures, user service
 * launches, REST resources built by reflection, and a browser session. The static fields are
 * filled together by the first repository() call, which every other helper calls first.
 * Synchronized methods keep concurrent tests from starting the add-on twice. Data helpers run
 * inside HostProcedureContext.execute with a new system session and hand results out through
 * one-element arrays, because a lambda cannot assign a local variable.
 */
package com.valbenia.addon.dmdv;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.ws.rs.core.Context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_Configuration;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataConfiguration_TableConfiguration;
import com.valbenia.addon.dmdv.module.registration.DMDVRegistrationServlet;
import com.valbenia.addon.test.HostBrowser;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.URIBuilderForResource;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceTab;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The dmdv add-on started once per test run on an in-memory host, as the container and the platform
 * start it (DMDVFactory can be initialized once per JVM), and its REST resources made and injected as
 * the JAX-RS runtime does for the application the add-on registered.
 */
public final class DmdvHost
{
    /**
     * Null until the first repository() call has passed all its checks; a failed assertion leaves
     * it null.
     */
    private static HostRepository repository;

    /**
     * The dmdv module's context taken from the platform's start; read by context(), launch and
     * resource.
     */
    private static HostModuleContext context;

    /**
     * Kept so that startBeside can start the same platform again for another container.
     */
    private static HostPlatform platform;

    private DmdvHost()
    {
    }

    /** The repository the add-on started on; starts it on the first call. */
    public static synchronized HostRepository repository()
    {
        // The test and the assignment both run under the class lock, so only one thread builds the
        // host.
        if (repository == null)
        {
            final HostRepository started = new HostRepository();
            final HostContainer container = new HostContainer("005_dmdv", new DMDVRegistrationServlet(),
                DmdvHost.class.getClassLoader(), System.out).start();
            platform = new HostPlatform(started);
            context = container.find(platform.start());
            // The three assertions report a missing, refused or failed deployment, naming the
            // failing hook and its cause, before anything uses the context.
            assertNotNull(context, "dmdv was not started");
            assertTrue(context.isDeployed(), "dmdv was refused");
            assertNull(context.getFailure(), "dmdv failed in " + context.getFailedHook() + ": " + context.getFailure());
            // the common add-on, which the add-ons' user service pages run beside, sets up the shared logger at its start
            CommonLogger.initialize(context.getLoggingCategory());
            // Assigned only after every check has passed, so later callers never see a
            // half-started host.
            repository = started;
        }
        return repository;
    }

    /** Starts the add-on of the container beside dmdv, as the platform starts every add-on deployed. */
    public static synchronized HostModuleContext startBeside(final HostContainer addon)
    {
        // Makes sure dmdv and the platform exist before the other container starts.
        repository();
        // Starting the platform again deploys the newly started container; find returns that
        // container's module context.
        return addon.start().find(platform.start());
    }

    public static HostModuleContext context()
    {
        // Forces the start, so the context returned after a successful start is never null.
        repository();
        return context;
    }

    /** The configuration dataset the start created. */
    public static Adaptation configuration()
    {
        // findAdaptationOrNull yields null rather than failing when no such dataset exists.
        return repository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE)
            .findAdaptationOrNull(DMDVAPIConstants.CONFIGURATION.DATASET);
    }

    /**
     * A new dataset in the reference dataspace, of a data model of its own, with one record of the
     * values (field, value, field, value...) in the table at the path.
     *
     * @return the record
     */
    public static Adaptation record(final String datasetName, final String tablePath, final Object... values)
        throws OperationException
    {
        // One-element array lets the procedure lambda hand the created record back out.
        final Adaptation[] record = new Adaptation[1];
        HostProcedureContext.execute(session(), repository().getReferenceBranch(), context -> {
            // The data model file is named after the dataset, so record("graphTab",
            // "/root/Customer", "id", "C1") reads /WEB-INF/ebx/schema/graphTab.xsd of the test
            // module, and the same string becomes the dataset's persistent name.
            final Adaptation dataset = context.doCreateRoot(
                SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/" + datasetName + ".xsd", "test-module"),
                AdaptationReference.forPersistentName(datasetName), Profile.ADMINISTRATOR);
            final AdaptationTable table = dataset.getTable(Path.parse(tablePath));
            final ValueContextForUpdate newRecord = context.getContextForNewOccurrence(table);
            // values alternate field name and value; an odd count throws
            // ArrayIndexOutOfBoundsException on the last name. Each name becomes a relative path,
            // so "id" is set at ./id.
            for (int i = 0; i < values.length; i += 2)
            {
                newRecord.setValue(values[i + 1], Path.parse("./" + values[i]));
            }
            // Only the record is returned; its container gives the dataset.
            record[0] = context.doCreateOccurrence(newRecord, table);
        });
        return record[0];
    }

    /**
     * A new dataset in the reference dataspace of the tests' data model of two tables (shop.xsd:
     * Customer; Order, whose customer is a foreign key to Customer), with the customer C1 (Ann)
     * and its order O1.
     *
     * @return the order
     */
    public static Adaptation shop(final String datasetName) throws OperationException
    {
        // One-element array carries the created order out of the procedure lambda.
        final Adaptation[] order = new Adaptation[1];
        HostProcedureContext.execute(session(), repository().getReferenceBranch(), context -> {
            final Adaptation dataset = context.doCreateRoot(
                SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/shop.xsd", "test-module"),
                AdaptationReference.forPersistentName(datasetName), Profile.ADMINISTRATOR);
            final AdaptationTable customers = dataset.getTable(Path.parse("/root/Customer"));
            // The customer is created first, so that the order's foreign key C1 names an existing
            // record.
            final ValueContextForUpdate customer = context.getContextForNewOccurrence(customers);
            customer.setValue("C1", Path.parse("./id"));
            customer.setValue("Ann", Path.parse("./name"));
            context.doCreateOccurrence(customer, customers);
            final AdaptationTable orders = dataset.getTable(Path.parse("/root/Order"));
            final ValueContextForUpdate newOrder = context.getContextForNewOccurrence(orders);
            newOrder.setValue("O1", Path.parse("./id"));
            // The foreign key is stored as the customer's primary key text.
            newOrder.setValue("C1", Path.parse("./customer"));
            order[0] = context.doCreateOccurrence(newOrder, orders);
        });
        return order[0];
    }

    /**
     * An object of the interface that answers the methods of the names with the values (name,
     * value, name, value...), as the host's user interface would for one request (a function
     * answers by the first argument); any other method is refused.
     */
    @SuppressWarnings("unchecked")
    public static <T> T answering(final Class<T> type, final Object... answers)
    {
        // answers alternate name and value; a repeated name keeps its last value, and an odd count
        // throws on the last name.
        final Map<String, Object> byName = new HashMap<>();
        for (int i = 0; i < answers.length; i += 2)
        {
            byName.put((String) answers[i], answers[i + 1]);
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, arguments) -> {
            // Every call not named, including Object methods such as toString and equals, fails
            // with the interface and method name, showing which call the test did not expect.
            if (!byName.containsKey(method.getName()))
                throw new IllegalStateException(type.getSimpleName() + "." + method.getName() + " is not part of the test's request");
            final Object answer = byName.get(method.getName());
            // A Function answer receives only the first argument, so a method that takes no
            // arguments must be given a plain value. A plain value is returned for every call, and
            // a null answer serves void methods.
            return answer instanceof Function ? ((Function<Object, Object>) answer).apply(arguments[0]) : answer;
        });
    }

    /**
     * Launches the user service of the key that the add-on registered on the selection, with the
     * request's parameters (name, value...), as the host's user interface does: the service made by
     * its declaration, its display set up.
     *
     * @return the panes the service shows: its content, or the panes of its tabs
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static List<UserServicePane> launch(final ServiceKey key, final EntitySelection selection, final Session session,
        final String... parameters)
    {
        UserServiceDeclaration<?, ?> declaration = null;
        // The last registered declaration with the key wins; if none matches, the assertion below
        // fails.
        for (final HostModuleContext.RegisteredUserService registered : context().getUserServices())
        {
            if (registered.getDeclaration().getServiceKey().equals(key))
                declaration = registered.getDeclaration();
        }
        assertNotNull(declaration, key.format() + " is not registered");
        // parameters alternate name and value; getParameter answers null for any name not given.
        final Map<String, String> request = new HashMap<>();
        for (int i = 0; i < parameters.length; i += 2)
        {
            request.put(parameters[i], parameters[i + 1]);
        }
        final List<UserServicePane> panes = new ArrayList<>();
        // Records the pane of each tab as it is added, then still runs the real addTab.
        final UserServiceTabbedPane tabbed = new UserServiceTabbedPane()
        {
            @Override
            public void addTab(final UserServiceTab tab)
            {
                panes.add(tab.getPane());
                super.addTab(tab);
            }
        };
        // setContent may receive the tabbed pane itself, whose tabs addTab has already recorded,
        // so only a plain pane is added here.
        final Function<Object, Object> content = pane -> {
            if (pane != tabbed)
                panes.add((UserServicePane) pane);
            return null;
        };
        // The close button, left buttons and lost-modification calls are answered with null and do
        // nothing; any other configurator call fails the launch.
        final UserServiceDisplayConfigurator configurator = answering(UserServiceDisplayConfigurator.class, "setContent", content,
            "newTabbedPane", tabbed, "newCloseButton", null, "setLeftButtons", null, "setDetectionOfLostModificationDisabled", null);
        ((UserService) declaration.createUserService()).setupDisplay(answering(UserServiceSetupDisplayContext.class,
            "getEntitySelection", selection, "getSession", session, "getRepository", repository(), "getServiceKey", key,
            "isInitialDisplay", true, "getParameter", (Function<Object, Object>) request::get), configurator);
        // Holds only what setupDisplay added; no events are processed.
        return panes;
    }

    /** Runs the procedure on the configuration dataspace, as the system user. */
    public static void onConfiguration(final Procedure procedure) throws OperationException
    {
        // Uses a new system session for each call and the configuration dataspace named by the
        // add-on's constants.
        HostProcedureContext.execute(session(), repository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE), procedure);
    }

    /** A records' graph configuration of the name, starting from the table (its path) of the dataset. */
    public static void startingConfiguration(final String name, final Adaptation dataset, final String tablePath) throws OperationException
    {
        onConfiguration(context -> {
            // Creates the configuration record first, so its formatted primary key can be written
            // as the table configuration's foreign key.
            final AdaptationTable configurations = configuration().getTable(_DataConfiguration_Configuration.getPathInSchema());
            final ValueContextForUpdate configuration = context.getContextForNewOccurrence(configurations);
            configuration.setValue(name, _DataConfiguration_Configuration._Name);
            final String key = context.doCreateOccurrence(configuration, configurations).getOccurrencePrimaryKey().format();
            final AdaptationTable tables = configuration().getTable(_DataConfiguration_TableConfiguration.getPathInSchema());
            final ValueContextForUpdate table = context.getContextForNewOccurrence(tables);
            table.setValue(key, _DataConfiguration_TableConfiguration._FkConfiguration);
            // Matches the table configuration to the dataset's data model by its formatted schema
            // location.
            table.setValue(dataset.getSchemaLocation().format(), _DataConfiguration_TableConfiguration._DataModel);
            table.setValue(tablePath, _DataConfiguration_TableConfiguration._Table);
            // Flags the table as the graph's starting point.
            table.setValue(Boolean.TRUE, _DataConfiguration_TableConfiguration._IsStartingPoint);
            context.doCreateOccurrence(table, tables);
        });
    }

    /** A browser on the host's web server for dmdv, in a session of the user ann. */
    public static HostBrowser browser()
    {
        // Each browser gets a new session of the named user and is given only dmdv's module
        // context.
        return new HostBrowser(repository(), repository().createSessionForUser(UserReference.forUser("ann")), List.of(context()));
    }

    /** A new session of the system user. */
    public static Session session()
    {
        // Each call returns a new system session, so callers share no session attributes.
        return repository().createSessionForSystem();
    }

    /**
     * The resource class as the REST application the add-on registered serves it: made by its
     * constructor, its @Context session context injected for one request of the session.
     */
    public static <T> T resource(final Class<T> resourceClass, final Session session)
    {
        // Fails unless one of the add-on's REST applications lists the resource's package.
        boolean served = false;
        for (final RESTApplicationAbstract application : context().getRestApplications())
        {
            // The loop goes through every application, and a match in any one of them is enough.
            served |= application.getPackages().contains(resourceClass.getPackage());
        }
        assertTrue(served, resourceClass.getName() + " is not served by the add-on's REST application");
        // One request's context: the given session and its locale, the started repository, and a
        // URI builder rooted at the host's address.
        final SessionContext request = new SessionContext()
        {
            @Override
            public Session getSession()
            {
                return session;
            }

            @Override
            public com.valbenia.instance.Repository getRepository()
            {
                // Reads the static field directly; context() has already run above, so it is set.
                return repository;
            }

            @Override
            public Locale getLocale()
            {
                return session.getLocale();
            }

            @Override
            public URIInfoUtility getURIInfoUtility()
            {
                // the request came to the host's address
                return moduleName -> new URIBuilderForResource(URI.create("http://localhost:8080/"), moduleName);
            }
        };
        try
        {
            // Needs an accessible no-argument constructor.
            final T resource = resourceClass.getDeclaredConstructor().newInstance();
            // Walks up the superclasses, so a @Context SessionContext field declared in a base
            // controller is injected too.
            for (Class<?> type = resourceClass; type != null; type = type.getSuperclass())
            {
                for (final Field field : type.getDeclaredFields())
                {
                    // Only fields typed exactly SessionContext get the request; other @Context
                    // fields stay null.
                    if (field.isAnnotationPresent(Context.class) && field.getType() == SessionContext.class)
                    {
                        field.setAccessible(true);
                        field.set(resource, request);
                    }
                }
            }
            return resource;
        }
        catch (final ReflectiveOperationException e)
        {
            // Reflection failures are rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
    }
}
