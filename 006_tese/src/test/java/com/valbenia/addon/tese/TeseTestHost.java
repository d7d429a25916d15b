/*
 * Starts the add-on once per test JVM on an in-memory host and gives the tests the helpers they
 * share. repository() does the start lazily under a lock and caches the repository and the module
 * context, and every other helper calls it first. servletAt reads web.xml from the classpath and
 * builds a servlet as a container would. The create helpers write datasets and configuration
 * records through system-session procedures. menu wraps a session in a header-menu context.
 */
package com.valbenia.addon.tese;

import java.io.InputStream;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.mock.web.MockServletConfig;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._Permission;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._SearchableDataset;
import com.valbenia.addon.tese.module.TeseRegisterAddon;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostProcedureContext;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostServiceContext;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * The add-on started once for the tests of this module, as the container and the platform start it
 * (its servlet context, then deployment and hooks on the in-memory host), and the data the tests make.
 */
public final class TeseTestHost
{
    /**
     * Null until a start has succeeded; repository() treats null as the signal to start.
     */
    private static HostRepository repository;

    /**
     * Assigned in the same synchronized block as repository, right after it.
     */
    private static HostModuleContext module;

    private TeseTestHost()
    {
    }

    /** The repository the add-on was started on; the first call starts it. */
    public static synchronized HostRepository repository()
    {
        // Synchronization makes concurrent first calls start the host only once; later calls just
        // return the cached repository.
        if (repository == null)
        {
            final HostRepository started = new HostRepository();
            // The container is started with the add-on's registration, its class loader and
            // standard output before the platform starts.
            new HostContainer("006_tese", new TeseRegisterAddon(), TeseTestHost.class.getClassLoader(), System.out).start();
            final HostPlatform platform = new HostPlatform(started);
            // get(0) takes the first started module; an empty list throws here instead of reaching
            // the check below.
            final HostModuleContext context = platform.start().get(0);
            // A failed start leaves both fields null, so the next call retries the whole start;
            // the failure is chained as the exception's cause.
            if (!context.isDeployed() || context.getFailure() != null)
            {
                throw new IllegalStateException("the add-on did not start: " + context.getFailure(), context.getFailure());
            }
            // the common add-on, which the add-ons' user service pages run beside, sets up the shared logger at its start
            CommonLogger.initialize(context.getLoggingCategory());
            // The fields are set only after logging is initialized, so a start that throws leaves
            // both of them null.
            repository = started;
            module = context;
        }
        return repository;
    }

    /** The add-on as the platform started it: what it registered. */
    public static HostModuleContext module()
    {
        // Called for its side effect of starting the host if needed, which sets module.
        repository();
        return module;
    }

    /**
     * The servlet that the add-on's WEB-INF/web.xml maps at the URL pattern, made and initialized (with
     * its init parameters) in the servlet context as the container does.
     */
    public static Servlet servletAt(final String urlPattern, final ServletContext servletContext) throws Exception
    {
        // Reads web.xml from the classpath again on every call; a missing resource gives a null
        // stream, and the parse then throws.
        final Document webXml;
        try (InputStream in = TeseTestHost.class.getClassLoader().getResourceAsStream("WEB-INF/web.xml"))
        {
            webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        }
        String name = null;
        final NodeList mappings = webXml.getElementsByTagName("servlet-mapping");
        for (int i = 0; i < mappings.getLength(); i++)
        {
            // If several mappings share the pattern, the last one wins because the loop never
            // stops early. With no match, name stays null, no servlet name equals it, and the
            // method ends in the exception below.
            if (urlPattern.equals(text((Element) mappings.item(i), "url-pattern")))
                name = text((Element) mappings.item(i), "servlet-name");
        }
        final NodeList servlets = webXml.getElementsByTagName("servlet");
        for (int i = 0; i < servlets.getLength(); i++)
        {
            final Element declared = (Element) servlets.item(i);
            // Only the declaration whose servlet-name equals the mapped name is built, and the
            // first such declaration is returned.
            if (!text(declared, "servlet-name").equals(name))
                continue;
            // The config carries the given servlet context, so the servlet sees the test's context
            // path.
            final MockServletConfig config = new MockServletConfig(servletContext, name);
            final NodeList params = declared.getElementsByTagName("init-param");
            for (int j = 0; j < params.getLength(); j++)
            {
                config.addInitParameter(text((Element) params.item(j), "param-name"), text((Element) params.item(j), "param-value"));
            }
            // Class.forName loads the class, which needs an accessible no-argument constructor;
            // init runs with the config before the servlet is returned.
            final Servlet servlet = (Servlet) Class.forName(text(declared, "servlet-class")).getDeclaredConstructor().newInstance();
            servlet.init(config);
            return servlet;
        }
        throw new IllegalStateException("no servlet at " + urlPattern + " in web.xml");
    }

    /**
     * Returns the trimmed text of the first descendant with the tag. A missing tag makes item(0)
     * null and throws NullPointerException, for example for a servlet declared without
     * servlet-class.
     */
    private static String text(final Element element, final String tag)
    {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    /** The add-on's configuration dataset, created at its start. */
    public static Adaptation configuration()
    {
        // Looks the dataset up by the add-on's dataspace and dataset constants; the OrNull lookup
        // returns null when the dataset is absent.
        return repository().lookupHome(TeseConstants.DATASPACE_NAME).findAdaptationOrNull(TeseConstants.SEARCH_DATASET_NAME);
    }

    /** A new dataspace with a new dataset. */
    public static Adaptation createDataset(final String dataspace, final String dataset) throws Exception
    {
        final HostRepository repo = repository();
        final HomeCreationSpec spec = new HomeCreationSpec();
        // The dataspace is a branch keyed by the given name; each test passes a distinct name.
        spec.setKey(HomeKey.forBranchName(dataspace));
        final AdaptationHome home = repo.createHome(spec, repo.createSessionForSystem());
        // Creates the root dataset in a system procedure, with the administrator profile, from the
        // test module's schema file named after the dataset. For example, "form-shop" reads
        // /WEB-INF/ebx/schema/form-shop.xsd.
        HostProcedureContext.execute(repo.createSessionForSystem(), home, pContext -> pContext.doCreateRoot(
            SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/" + dataset + ".xsd", "test"),
            AdaptationReference.forPersistentName(dataset), Profile.ADMINISTRATOR));
        return home.findAdaptationOrNull(AdaptationReference.forPersistentName(dataset));
    }

    /**
     * A new dataspace with a new dataset that the add-on's configuration makes searchable with the
     * template by the users of the profile (a searchable dataset of the code, and the profile's permission).
     */
    public static Adaptation createSearchableDataset(final String code, final String template, final Profile profile)
        throws Exception
    {
        // The dataspace, dataset and searchable code all share the one given code, so a lookup by
        // that code finds this dataset.
        final Adaptation dataset = createDataset(code, code);
        // The searchable-dataset record points at the new dataspace by its formatted key and at
        // the dataset by name, and stores the template key as given.
        createRecord(configuration(), _SearchableDataset.getPathInSchema(), _SearchableDataset._Code, code,
            _SearchableDataset._Dataspace, dataset.getHome().getKey().format(), _SearchableDataset._Dataset, code,
            _SearchableDataset._SearchTemplate, template);
        // The permission record ties the profile to a list that holds only this code.
        createRecord(configuration(), _Permission.getPathInSchema(), _Permission._Profile, profile.format(),
            _Permission._SearchableDataset, List.of(code));
        return dataset;
    }

    /** Creates a record of the table with the values (path, value, path, value ...). */
    public static Adaptation createRecord(final Adaptation dataset, final Path tablePath, final Object... values)
        throws Exception
    {
        // A one-slot array lets the lambda, which can only capture effectively final locals, hand
        // the created record back.
        final Adaptation[] created = new Adaptation[1];
        HostProcedureContext.execute(repository().createSessionForSystem(), dataset.getHome(), pContext -> {
            final AdaptationTable table = dataset.getTable(tablePath);
            final ValueContextForUpdate vc = pContext.getContextForNewOccurrence(table);
            // Values come in path-value pairs, so an odd count throws
            // ArrayIndexOutOfBoundsException on the last step, and a value at an even index that
            // is not a Path throws ClassCastException.
            for (int i = 0; i < values.length; i += 2)
            {
                vc.setValue(values[i + 1], (Path) values[i]);
            }
            // The record is created only after every value has been set on the context.
            created[0] = pContext.doCreateOccurrence(vc, table);
        });
        return created[0];
    }

    /** The header menu's context of the session, as the host's header gives it. */
    public static HeaderMenuItemContext menu(final Repository repository, final Session session)
    {
        // Anonymous context that returns the given repository and session; each call to
        // createUIHttpManagerComponent builds a new component on the host's manager URI.
        return new HeaderMenuItemContext()
        {
            @Override
            public Repository getRepository()
            {
                return repository;
            }

            @Override
            public Session getSession()
            {
                return session;
            }

            @Override
            public UIHttpManagerComponent createUIHttpManagerComponent()
            {
                return UIHttpManagerComponent.createWithBaseURI(HostServiceContext.MANAGER_URI);
            }
        };
    }
}
