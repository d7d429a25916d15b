// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryId;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;
import com.valbenia.service.UserReference;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.permission.ServicePermissionRule;

/**
 * The repository of the in-memory host: its dataspaces, held in memory for as long as the object
 * lives. It starts with the reference dataspace and the platform's dataspace of table views.
 */
public final class HostRepository extends Repository
{
    /** The key of the root dataspace. */
    public static final HomeKey REFERENCE = HomeKey.forBranchName("Reference");

    /** The key of the platform's dataspace of table views; it holds the dataset of the same name. */
    public static final HomeKey VIEWS = HomeKey.forBranchName("ebx-views");

    /** The repository's locales. */
    static final List<Locale> LOCALES = Arrays.asList(Locale.US);

    private final RepositoryId id;

    private final Map<HomeKey, HostHome> homes = new LinkedHashMap<>();

    private final Map<SchemaLocation, HostSchemaNode> models = new LinkedHashMap<>();

    /** Per model, the class loader its document was last read through. */
    private final Map<SchemaLocation, ClassLoader> modelLoaders = new LinkedHashMap<>();

    /** Per model, what its extensions class declared when its document was last read. */
    private final Map<SchemaLocation, HostSchemaReader.Extensions> extensions = new LinkedHashMap<>();

    private final List<HostAdaptation> createdDatasets = new ArrayList<>();

    /** The style sheets and scripts the modules packaged for the host's pages. */
    private final List<HostPage.Packaged> packagedResources = new ArrayList<>();

    public HostRepository()
    {
        final UUID uuid = UUID.randomUUID();
        this.id = new RepositoryId(ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
            .putLong(uuid.getLeastSignificantBits()).array());
        final HostHome reference = new HostHome(this, REFERENCE, null, UserMessage.createInfo("Reference"), null);
        this.homes.put(REFERENCE, reference);
        // the platform's own dataspace and dataset of the users' table views (ebx-views), where the add-ons put theirs
        final HostHome views = new HostHome(this, VIEWS, reference, UserMessage.createInfo("Views"), null);
        this.homes.put(VIEWS, views);
        final HostAdaptation viewsDataset = new HostAdaptation(views, AdaptationReference.forPersistentName(VIEWS.getName()),
            SchemaLocation.forPathInModule("/WEB-INF/ebx/schema/" + VIEWS.getName() + ".xsd", VIEWS.getName()), Profile.ADMINISTRATOR);
        views.putDataset(viewsDataset);
        // its model has its tables from the start, as the platform's has (the views' table, where the add-ons put theirs)
        viewsDataset.getTable(Path.parse("/preferences/tableViews"));
    }

    @Override
    public RepositoryDeclaration getDeclaration()
    {
        return () -> this.id;
    }

    @Override
    public synchronized AdaptationHome lookupHome(final HomeKey key)
    {
        return this.homes.get(key);
    }

    /** Every dataspace and snapshot, in the order of their creation. */
    public synchronized List<HostHome> getHomes()
    {
        return new ArrayList<>(this.homes.values());
    }

    @Override
    public AdaptationHome getReferenceBranch()
    {
        return this.lookupHome(REFERENCE);
    }

    @Override
    public synchronized AdaptationHome createHome(final HomeCreationSpec spec, final Session session)
        throws OperationException
    {
        if (spec.getKey() == null)
        {
            throw OperationException.createError("A dataspace needs a key.");
        }
        if (this.homes.containsKey(spec.getKey()))
        {
            throw OperationException.createError("The dataspace " + spec.getKey().format() + " already exists.");
        }
        final HostHome source = (HostHome) (spec.getParent() == null ? this.getReferenceBranch() : spec.getParent());
        // a branch made from a branch hangs under the parent's initial version, with the parent's datasets
        final HostHome parent = source.isBranch() ? this.initialVersion(source) : source;
        final HostHome home = new HostHome(this, spec.getKey(), parent, spec.getLabel(), spec.getDescription());
        for (final Adaptation dataset : source.findAllRoots())
        {
            home.putDataset(((HostAdaptation) dataset).copyTo(home));
        }
        this.homes.put(spec.getKey(), home);
        return home;
    }

    /** The initial version of the branch, made (a snapshot of its datasets) when it is first asked for. */
    private HostHome initialVersion(final HostHome branch)
    {
        for (final AdaptationHome version : branch.getVersionChildren())
        {
            if (version.isInitialVersion())
                return (HostHome) version;
        }
        final HostHome version = new HostHome(this, HomeKey.forVersionName(branch.getKey().getName() + "-initial"), branch, null, null);
        version.markInitialVersion();
        for (final Adaptation dataset : branch.findAllRoots())
        {
            version.putDataset(((HostAdaptation) dataset).copyTo(version));
        }
        this.homes.put(version.getKey(), version);
        return version;
    }

    @Override
    public void closeHome(final AdaptationHome home, final Session session) throws OperationException
    {
        ((HostHome) home).close();
    }

    @Override
    public synchronized void deleteHome(final AdaptationHome home, final Session session) throws OperationException
    {
        if (home == this.getReferenceBranch())
        {
            throw OperationException.createError("The reference dataspace cannot be deleted.");
        }
        this.homes.remove(home.getKey());
        ((HostHome) home).detach();
    }

    @Override
    public Session createSessionForSystem()
    {
        return new HostSession(this, null, this.getDefaultLocale());
    }

    /** A session of the user, outside any HTTP request, in the repository's default locale. */
    public Session createSessionForUser(final UserReference user)
    {
        return new HostSession(this, user, this.getDefaultLocale());
    }

    @Override
    public SessionPermissions createSessionPermissionsForUser(final UserReference user)
    {
        return new HostSession(this, user, this.getDefaultLocale()).getPermissions();
    }

    @Override
    public List<Locale> getLocales()
    {
        return LOCALES;
    }

    @Override
    public Locale getDefaultLocale()
    {
        return Locale.US;
    }

    @Override
    public Map<String, String> getUIColors(final Session session)
    {
        // the host's interface is not customized: it sets no colour
        return Collections.emptyMap();
    }

    /** The model's document is read again at its next use. */
    @Override
    public synchronized void resetSchema(final SchemaLocation location)
    {
        this.modelLoaders.remove(location);
    }

    /**
     * The data model at the location, as far as it is known (see {@link HostSchemaNode}). Its
     * document is read (see {@link HostSchemaReader}) at its first use, and again when another
     * module has registered under its module's name since (a restarted add-on): the model is then
     * bound to the new module's classes.
     */
    synchronized HostSchemaNode model(final SchemaLocation location)
    {
        final HostSchemaNode root = this.models.computeIfAbsent(location, HostSchemaNode::new);
        final ModuleRegistration module = location.getModuleName() == null ? null
            : ModulesRegister.getRegisteredModule(location.getModuleName());
        ClassLoader loader = module == null ? null : module.getClass().getClassLoader();
        if (loader == null && !this.modelLoaders.containsKey(location))
        {
            loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader()
                : HostRepository.class.getClassLoader();
        }
        if (loader != null && this.modelLoaders.get(location) != loader)
        {
            this.modelLoaders.put(location, loader);
            root.clearAccessRules();
            this.extensions.put(location, HostSchemaReader.read(this, root, location, loader));
        }
        return root;
    }

    /** The user services that the extensions classes of the module's data models registered. */
    public synchronized List<UserServiceDeclaration<?, ?>> getSchemaServices(final String moduleName)
    {
        final List<UserServiceDeclaration<?, ?>> services = new ArrayList<>();
        this.extensions.forEach((location, declared) -> {
            if (declared != null && moduleName.equals(location.getModuleName()))
                services.addAll(declared.services);
        });
        return services;
    }

    /** The user services that the extensions class of the data model at the location registered. */
    public synchronized List<UserServiceDeclaration<?, ?>> getSchemaServices(final SchemaLocation location)
    {
        final HostSchemaReader.Extensions declared = this.extensions.get(location);
        return declared == null ? new ArrayList<>() : new ArrayList<>(declared.services);
    }

    /** Whether the extensions class of a data model registered the user service. */
    synchronized boolean isSchemaService(final UserServiceDeclaration<?, ?> declaration)
    {
        return this.extensions.values().stream().anyMatch(declared -> declared != null && declared.services.contains(declaration));
    }

    /** The permission rule that the extensions class of the data model set for the service on the node, or null. */
    synchronized ServicePermissionRule<?> getServicePermissionRule(final SchemaLocation location, final Path node, final ServiceKey service)
    {
        final HostSchemaReader.Extensions declared = this.extensions.get(location);
        final Map<ServiceKey, ServicePermissionRule<?>> rules = declared == null ? null : declared.serviceRules.get(node);
        return rules == null ? null : rules.get(service);
    }

    /** The extensions classes of the module's data models read so far, each with its model's location. */
    public synchronized List<String> getSchemaExtensions(final String moduleName)
    {
        final List<String> classes = new ArrayList<>();
        this.extensions.forEach((location, declared) -> {
            if (declared != null && moduleName.equals(location.getModuleName()))
                classes.add(declared.className + " (" + location.format() + ")");
        });
        return classes;
    }

    synchronized void datasetCreated(final HostAdaptation dataset)
    {
        this.createdDatasets.add(dataset);
    }

    /** Every dataset created in this repository since it was made, in order. */
    public synchronized List<HostAdaptation> getCreatedDatasets()
    {
        return new ArrayList<>(this.createdDatasets);
    }

    /** Keeps a module's packaged resource; a restarted module's replaces the one of the same name. */
    synchronized void addPackagedResource(final HostPage.Packaged resource)
    {
        this.packagedResources.removeIf(kept -> kept.module.equals(resource.module) && kept.name.equals(resource.name));
        this.packagedResources.add(resource);
    }

    synchronized List<HostPage.Packaged> getPackagedResources()
    {
        return new ArrayList<>(this.packagedResources);
    }
}
