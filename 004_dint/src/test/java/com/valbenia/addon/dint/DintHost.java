/*
 * Starts the dint add-on once per process on an in-memory host and gives tests what they need
 * around it: sessions, dataspaces, datasets whose data model is declared field by field, records,
 * and REST resource objects with their session context injected. Every helper goes through
 * repository(). It is synchronized and does the start on its first call, so the first helper a
 * test calls pays for the start, and context() is read only after it. The repository and module
 * context stay in static fields for the rest of the run, so data one test class makes is visible
 * to the others.
 */
package com.valbenia.addon.dint;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.Context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.dint.module.DintRegisterAddon;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostSchemaNode;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.URIInfoUtility;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The dint add-on started once per test run on an in-memory host, as the container and the platform
 * start it (its initializer is a process-wide singleton), test data made in that host, and the REST
 * resources made and injected as the JAX-RS runtime does for the application the add-on registered.
 */
public final class DintHost
{
    /**
     * Type words a field spec may carry after its colon, mapped to the schema types declared for
     * them; for example "price:decimal" gives XS_DECIMAL, while a field with no colon is always a
     * string.
     */
    private static final Map<String, SchemaTypeName> TYPES = Map.of("string", SchemaTypeName.XS_STRING, "date",
        SchemaTypeName.XS_DATE, "dateTime", SchemaTypeName.XS_DATETIME, "int", SchemaTypeName.XS_INT, "decimal",
        SchemaTypeName.XS_DECIMAL, "boolean", SchemaTypeName.XS_BOOLEAN);

    /**
     * Set only once the add-on has started and passed the checks below; null until then.
     */
    private static HostRepository repository;

    /**
     * The add-on's module context on the started platform, written during the same start as the
     * repository.
     */
    private static HostModuleContext context;

    private DintHost()
    {
    }

    /** The repository the add-on started on; starts it on the first call. */
    public static synchronized HostRepository repository()
    {
        if (repository == null)
        {
            // Kept in a local until the end, so a start that fails one of the assertions leaves
            // the field null and the next call tries the whole start again.
            final HostRepository started = new HostRepository();
            final HostContainer container = new HostContainer("004_dint", new DintRegisterAddon(),
                DintHost.class.getClassLoader(), System.out).start();
            // The container is started before the platform, and find looks up the add-on's module
            // context on that platform; a null result means the add-on never came up there.
            context = container.find(new HostPlatform(started).start());
            assertNotNull(context, "dint was not started");
            assertTrue(context.isDeployed(), "dint was refused");
            assertNull(context.getFailure(), "dint failed in " + context.getFailedHook() + ": " + context.getFailure());
            // the common add-on, deployed beside every add-on, binds the shared library's logger at its
            // start (CommonRegisterAddon); it is not on this part's class path, so it is bound here as it does
            CommonLogger.initialize(context.getLoggingCategory());
            repository = started;
        }
        return repository;
    }

    public static HostModuleContext context()
    {
        // Called for its side effect: it makes sure the start has run, so context is set.
        repository();
        return context;
    }

    /** A new session of the system user. */
    public static Session session()
    {
        // Each call makes a fresh system session; callers that need the same session twice keep it
        // themselves, as DintRestJobTest does.
        return repository().createSessionForSystem();
    }

    /** A new dataspace under the reference dataspace. */
    public static AdaptationHome dataspace(final String name) throws OperationException
    {
        final HomeCreationSpec spec = new HomeCreationSpec();
        // The name becomes the branch key; the REST tests see a dataspace made with "restData"
        // listed under the key "BrestData".
        spec.setKey(HomeKey.forBranchName(name));
        return repository().createHome(spec, session());
    }

    /**
     * A new dataset in the dataspace, of a data model of its own, with the table at the path and its
     * fields, each "name" (a string) or "name:type" (string, date, dateTime, int, decimal, boolean);
     * the first field is the table's primary key.
     */
    public static AdaptationTable table(final AdaptationHome dataspace, final String datasetName,
        final String tablePath, final String... fields) throws OperationException
    {
        // One-element arrays carry the result out of the procedure's lambda, which cannot assign a
        // local variable; record below does the same.
        final AdaptationTable[] table = new AdaptationTable[1];
        HostProcedureContext.execute(session(), dataspace, pc -> {
            final Adaptation dataset = pc.doCreateRoot(
                SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/" + datasetName + ".xsd", "test-module"),
                AdaptationReference.forPersistentName(datasetName), Profile.ADMINISTRATOR);
            // The first field's name, before any colon, becomes the primary key, so for "ref",
            // "price:decimal" the key is ./ref; fields must hold at least one entry, or fields[0]
            // throws.
            table[0] = dataset.getTable(Path.parse(tablePath));
            ((HostSchemaNode) table[0].getTableNode()).declarePrimaryKey(Path.parse("./" + fields[0].split(":")[0]));
            for (final String field : fields)
            {
                // Split on the colon: "price:decimal" gives [price, decimal] and its type from
                // TYPES, while "city" gives [city] and a string; the casts rely on the host's own
                // node class.
                final String[] nameAndType = field.split(":");
                ((HostSchemaNode) table[0].getTableOccurrenceRootNode().getNode(Path.parse("./" + nameAndType[0])))
                    .declareType(nameAndType.length == 1 ? SchemaTypeName.XS_STRING : TYPES.get(nameAndType[1]));
            }
        });
        return table[0];
    }

    /** Adds a record of the values (field, value, field, value...) to the table. */
    public static Adaptation record(final AdaptationTable table, final Object... values) throws OperationException
    {
        final Adaptation[] record = new Adaptation[1];
        HostProcedureContext.execute(session(), table.getContainerAdaptation().getHome(), pc -> {
            final ValueContextForUpdate newRecord = pc.getContextForNewOccurrence(table);
            // values alternate field name and value, stepping by two: ("ref", "X1", "price", 9.5)
            // sets ./ref to X1 and ./price to 9.5; an odd count throws when the last name has no
            // value after it.
            for (int i = 0; i < values.length; i += 2)
            {
                newRecord.setValue(values[i + 1], Path.parse("./" + values[i]));
            }
            // The record is created only after every value is set, within the same procedure on
            // the table's dataspace.
            record[0] = pc.doCreateOccurrence(newRecord, table);
        });
        return record[0];
    }

    /**
     * The resource class as the REST application the add-on registered serves it: made by its
     * constructor, its @Context session context injected for one request of the session.
     */
    public static <T> T resource(final Class<T> resourceClass, final Session session)
    {
        boolean served = false;
        // Any of the add-on's REST applications may serve the class, so the flags are or-ed; each
        // check compares the class's own package with that application's package list.
        for (final RESTApplicationAbstract application : context().getRestApplications())
        {
            served |= application.getPackages().contains(resourceClass.getPackage());
        }
        assertTrue(served, resourceClass.getName() + " is not served by the add-on's REST application");
        // Answers as the request context the runtime would inject: session and locale come from
        // the given session, the repository from the started host.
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
                // Resources that build URIs fail here with this exception instead of getting one.
                throw new IllegalStateException("no URI in a test request");
            }
        };
        try
        {
            // Needs a no-argument constructor, as the runtime uses.
            final T resource = resourceClass.getDeclaredConstructor().newInstance();
            // Walks up until the superclass is null, so @Context fields declared in superclasses
            // are filled too.
            for (Class<?> type = resourceClass; type != null; type = type.getSuperclass())
            {
                for (final Field field : type.getDeclaredFields())
                {
                    // Only fields of exactly the SessionContext type are set; other @Context
                    // fields, and fields of subtypes, stay as the constructor left them.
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
            // Reflection failures, such as a missing constructor, a throwing constructor or an
            // inaccessible field, become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
