// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.Repository;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.ModuleInitializedContext;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModuleSearchRegistrationAddonContext;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.module.ResourceCondition;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.search.strategy.SearchStrategyDeclaration;
import com.valbenia.search.strategy.StopWordsDeclaration;
import com.valbenia.search.strategy.SynonymDeclaration;
import com.valbenia.search.strategy.SynonymPair;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Session;
import com.valbenia.staging.StagingElementType;
import com.valbenia.staging.element.HierarchicalStagingServiceProvider;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * What the in-memory host gives one module at each of its hooks (context initialization, service
 * and search registrations, repository start), and what the module registered there.
 */
public final class HostModuleContext implements ModuleInitializedContext, ModuleServiceAdvancedRegistrationContext,
    ModuleSearchRegistrationAddonContext, RepositoryStartContext
{
    /** A user service as it was registered. */
    public static final class RegisteredUserService
    {
        private final UserServiceDeclaration<?, ?> declaration;

        RegisteredUserService(final UserServiceDeclaration<?, ?> declaration)
        {
            this.declaration = declaration;
        }

        public UserServiceDeclaration<?, ?> getDeclaration()
        {
            return this.declaration;
        }
    }

    private final ModuleRegistration module;

    private final HostRepository repository;

    private final LoggingCategory loggingCategory;

    private boolean deployed;

    private Throwable failure;

    private String failedHook;

    private final List<RESTApplicationAbstract> restApplications = new ArrayList<>();

    private final List<RegisteredUserService> userServices = new ArrayList<>();

    private final List<HostModuleServices.ModuleService> moduleServices = new ArrayList<>();

    private final Map<String, Class<? extends UIAjaxComponent>> ajaxComponents = new LinkedHashMap<>();

    private final List<SearchStrategyDeclaration> searchStrategies = new ArrayList<>();

    private final Map<SynonymDeclaration, List<SynonymPair>> synonyms = new LinkedHashMap<>();

    private final Map<StopWordsDeclaration, List<String>> stopWords = new LinkedHashMap<>();

    private final List<SearchTemplate> searchTemplates = new ArrayList<>();

    private final Map<AdaptationHome, AdministrationBranch> branches = new LinkedHashMap<>();

    private final List<HostAdaptation> createdDatasets = new ArrayList<>();

    private final List<String> resources = new ArrayList<>();

    private final List<HeaderMenuItem> headerMenuItems = new ArrayList<>();

    private final List<StagingElementType> stagingServices = new ArrayList<>();

    private final List<String> procedures = new ArrayList<>();

    HostModuleContext(final ModuleRegistration module, final HostRepository repository)
    {
        this.module = module;
        this.repository = repository;
        this.loggingCategory = new HostLoggingCategory(module.getModuleName());
    }

    public ModuleRegistration getModule()
    {
        return this.module;
    }

    void setDeployed(final boolean deployed)
    {
        this.deployed = deployed;
    }

    /** Whether the module passed its deployment check. */
    public boolean isDeployed()
    {
        return this.deployed;
    }

    void fail(final String hook, final Throwable error)
    {
        this.failedHook = hook;
        this.failure = error;
        this.loggingCategory.error("The module " + this.module.getModuleName() + " failed in " + hook + ": " + error, error);
    }

    /** The error a hook of the module ended with, or null. */
    public Throwable getFailure()
    {
        return this.failure;
    }

    /** The hook that failed, or null. */
    public String getFailedHook()
    {
        return this.failedHook;
    }

    // context initialization

    /** The host makes the application, as its JAX-RS runtime does to serve it. */
    @Override
    public void registerRESTApplication(final Class<? extends RESTApplicationAbstract> applicationClass)
    {
        try
        {
            this.restApplications.add(applicationClass.getDeclaredConstructor().newInstance());
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The REST application " + applicationClass.getName() + " cannot be made: " + e, e);
        }
    }

    public List<RESTApplicationAbstract> getRestApplications()
    {
        return Collections.unmodifiableList(this.restApplications);
    }

    // services

    @Override
    public void registerUserService(final UserServiceDeclaration<?, ?> declaration)
    {
        this.userServices.add(new RegisteredUserService(declaration));
    }

    @Override
    public void registerUserService(final UserServiceDeclaration<?, ?> declaration, final boolean availableInWorkflows,
        final boolean availableInPerspectives)
    {
        // the host has no workflows or perspectives: the service is registered as any other
        this.registerUserService(declaration);
    }

    /** The services the module registered, then those its data models' extensions classes registered. */
    public List<RegisteredUserService> getUserServices()
    {
        final List<RegisteredUserService> services = new ArrayList<>(this.userServices);
        for (final UserServiceDeclaration<?, ?> declaration : this.repository.getSchemaServices(this.module.getModuleName()))
        {
            services.add(new RegisteredUserService(declaration));
        }
        return Collections.unmodifiableList(services);
    }

    void registerModuleServices(final List<HostModuleServices.ModuleService> services)
    {
        this.moduleServices.addAll(services);
    }

    /** The module services its WEB-INF/ebx/module.xml declares, registered at its deployment. */
    public List<HostModuleServices.ModuleService> getModuleServices()
    {
        return Collections.unmodifiableList(this.moduleServices);
    }

    void registerAjaxComponents(final Map<String, Class<? extends UIAjaxComponent>> components)
    {
        this.ajaxComponents.putAll(components);
    }

    /** The ajax components its WEB-INF/ebx/module.xml declares, by name, registered at its deployment. */
    public Map<String, Class<? extends UIAjaxComponent>> getAjaxComponents()
    {
        return Collections.unmodifiableMap(this.ajaxComponents);
    }

    // search

    @Override
    public ModuleSearchRegistrationAddonContext registerSearchStrategy(final SearchStrategyDeclaration declaration)
    {
        this.searchStrategies.add(declaration);
        return this;
    }

    @Override
    public ModuleSearchRegistrationAddonContext registerSynonyms(final SynonymDeclaration declaration,
        final List<SynonymPair> pairs)
    {
        this.synonyms.put(declaration, new ArrayList<>(pairs));
        return this;
    }

    @Override
    public ModuleSearchRegistrationAddonContext registerStopWords(final StopWordsDeclaration declaration,
        final List<String> words)
    {
        this.stopWords.put(declaration, new ArrayList<>(words));
        return this;
    }

    /** The host makes the template when it is registered, and keeps it by its key. */
    @Override
    public ModuleSearchRegistrationAddonContext registerSearchTemplate(final Supplier<? extends SearchTemplate> templateFactory)
    {
        this.searchTemplates.add(templateFactory.get());
        return this;
    }

    public List<SearchStrategyDeclaration> getSearchStrategies()
    {
        return Collections.unmodifiableList(this.searchStrategies);
    }

    public Map<SynonymDeclaration, List<SynonymPair>> getSynonyms()
    {
        return Collections.unmodifiableMap(this.synonyms);
    }

    public Map<StopWordsDeclaration, List<String>> getStopWords()
    {
        return Collections.unmodifiableMap(this.stopWords);
    }

    public List<SearchTemplate> getSearchTemplates()
    {
        return Collections.unmodifiableList(this.searchTemplates);
    }

    // repository start

    @Override
    public Repository getRepository()
    {
        return this.repository;
    }

    @Override
    public LoggingCategory getLoggingCategory()
    {
        return this.loggingCategory;
    }

    @Override
    public Session getSystemUserSession(final Locale locale)
    {
        return new HostSession(this.repository, null, locale == null ? this.repository.getDefaultLocale() : locale);
    }

    @Override
    public void executeProcedure(final String label, final AdaptationHome home, final Procedure procedure)
        throws OperationException
    {
        this.procedures.add(label);
        this.createdDatasets.addAll(HostProcedureContext.execute(this.getSystemUserSession(null), home, procedure));
    }

    /** The branch's dataspace is made, as a child of the reference dataspace, when it does not exist yet. */
    @Override
    public AdaptationHome registerBranchForAdministration(final AdministrationBranch branch)
    {
        AdaptationHome home = this.repository.lookupHome(branch.getHomeKey());
        if (home == null)
        {
            final HomeCreationSpec spec = new HomeCreationSpec();
            spec.setKey(branch.getHomeKey());
            spec.setParent(this.repository.getReferenceBranch());
            spec.setLabel(branch.getHomeLabel());
            spec.setDescription(branch.getHomeDescription());
            try
            {
                home = this.repository.createHome(spec, this.getSystemUserSession(null));
            }
            catch (final OperationException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        else
        {
            ((HostHome) home).setLabels(branch.getHomeLabel(), branch.getHomeDescription());
        }
        this.branches.put(home, branch);
        return home;
    }

    @Override
    public void addPackagedJavaScriptResource(final String resourcePath)
    {
        this.resources.add(resourcePath);
        this.packaged(resourcePath, ResourceType.JSCRIPT, null);
    }

    @Override
    public void addPackagedJavaScriptResource(final String resourcePath, final ResourceCondition condition)
    {
        this.resources.add(resourcePath + " (on condition)");
        this.packaged(resourcePath, ResourceType.JSCRIPT, condition);
    }

    @Override
    public void addPackagedStyleSheetResource(final String resourcePath, final ResourceCondition condition)
    {
        this.resources.add(resourcePath + " (on condition)");
        this.packaged(resourcePath, ResourceType.STYLESHEET, condition);
    }

    /** The host writes the resource of the module's www/common/ into its pages (HostPage). */
    private void packaged(final String name, final ResourceType type, final ResourceCondition condition)
    {
        this.repository.addPackagedResource(new HostPage.Packaged(this.module.getModuleName(), name, type, condition));
    }

    @Override
    public void addHeaderMenuItem(final HeaderMenuItem item)
    {
        this.headerMenuItems.add(item);
    }

    @Override
    public <T> void registerHierarchicalStagingService(final StagingElementType elementType,
        final HierarchicalStagingServiceProvider<T> provider)
    {
        this.stagingServices.add(elementType);
    }

    /** The dataspaces of the administration branches, each with the branch last registered for it. */
    public Map<AdaptationHome, AdministrationBranch> getBranches()
    {
        return Collections.unmodifiableMap(this.branches);
    }

    /** The datasets the module's procedures created in this start. */
    public List<HostAdaptation> getCreatedDatasets()
    {
        return Collections.unmodifiableList(this.createdDatasets);
    }

    /** The packaged JavaScript and style sheet resources, in order. */
    public List<String> getResources()
    {
        return Collections.unmodifiableList(this.resources);
    }

    public List<HeaderMenuItem> getHeaderMenuItems()
    {
        return Collections.unmodifiableList(this.headerMenuItems);
    }

    public List<StagingElementType> getStagingServices()
    {
        return Collections.unmodifiableList(this.stagingServices);
    }

    /** The labels of the procedures the module ran at its start, in order. */
    public List<String> getProcedures()
    {
        return Collections.unmodifiableList(this.procedures);
    }
}
