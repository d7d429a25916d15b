/*
 * Runs the add-ons on the in-memory host. A fixed, ordered map names each part and its
 * registration class; start makes and starts a HostContainer for each class the loader finds, then
 * a HostPlatform deploys what registered. The contexts are mapped back to parts, a running step is
 * called, and the platform and the containers shut down in that order. main either runs start and
 * prints afterwards, or serves, where the running step prints and keeps a web server up until a
 * line is read. print reports what each context recorded, and servlets reads web.xml from the
 * registration class's code location.
 */
package com.valbenia.addon.start;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.ws.rs.ApplicationPath;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.AddonActivation;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostContainer;
import com.valbenia.host.HostDirectory;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostModuleServices;
import com.valbenia.host.HostPlatform;
import com.valbenia.host.HostRepository;
import com.valbenia.host.HostTable;
import com.valbenia.host.HostWebServer;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.rest.RESTApplicationAbstract;
import com.valbenia.search.strategy.SearchStrategyDeclaration;
import com.valbenia.search.template.SearchTemplate;

/**
 * The host's part: starts the five add-ons on the in-memory host of the platform stand-in, as the
 * servlet container and the platform would, then prints what each one registered.
 * <p>
 * For each add-on the container ({@link HostContainer}) makes its registration class (a
 * {@code @WebListener}), by its class name, and starts its servlet context; the add-on registers
 * itself with the platform. The platform ({@link HostPlatform}) then deploys the registered add-ons
 * and calls their hooks, and at the end shuts them down; the container then stops the servlet contexts.
 * With the argument {@code serve}, the add-ons' screens are served on the host's web server
 * ({@link HostWebServer}) before the shutdown.
 */
public final class Start
{
    /** The add-ons: their part, and the class name of their registration class. */
    public static final Map<String, String> ADDONS;

    /**
     * The LinkedHashMap keeps insertion order, which is the order the containers start in and the
     * parts print in, with 003_common first; the unmodifiable wrapper keeps callers from changing
     * it.
     */
    static
    {
        final Map<String, String> addons = new LinkedHashMap<>();
        addons.put("003_common", "com.valbenia.addon.common.module.CommonRegisterAddon");
        addons.put("002_adix", "com.valbenia.addon.adix.module.AdixRegisterAddon");
        addons.put("004_dint", "com.valbenia.addon.dint.module.DintRegisterAddon");
        addons.put("005_dmdv", "com.valbenia.addon.dmdv.module.registration.DMDVRegistrationServlet");
        addons.put("006_tese", "com.valbenia.addon.tese.module.TeseRegisterAddon");
        ADDONS = Collections.unmodifiableMap(addons);
    }

    /**
     * Only static members, so no instances.
     */
    private Start()
    {
    }

    /** Starts the add-ons and prints what they registered; with the argument serve, serves their screens in between. */
    public static void main(final String[] args)
    {
        final HostRepository repository = new HostRepository();
        final Map<String, HostModuleContext> started;
        // Only the first argument is looked at; any other arguments, or none, run the plain start.
        if (args.length > 0 && "serve".equals(args[0]))
        {
            // serve prints inside its running step, while the platform still runs, so main does
            // not print again here.
            started = serve(repository, Start.class.getClassLoader(), System.in, System.out);
        }
        else
        {
            started = start(repository, Start.class.getClassLoader(), System.out);
            // Here print runs after the shutdown and reads what the contexts recorded during the
            // run.
            print(repository, started, System.out);
        }
        // The exit status is 1 if any present add-on was refused at deployment or failed in a
        // hook; parts missing from the build have null contexts and do not count.
        int status = 0;
        for (final HostModuleContext context : started.values())
        {
            if (context != null && (!context.isDeployed() || context.getFailure() != null))
            {
                status = 1;
            }
        }
        // the host process ends here, with the threads the add-ons started (e.g. the download tokens' cleaner)
        System.exit(status);
    }

    /**
     * Starts the add-ons whose registration class the loader finds, on the repository, and shuts
     * them down at the end.
     *
     * @return per part, the context the platform gave its add-on; null for a part whose
     *         registration class is not in the build
     */
    public static Map<String, HostModuleContext> start(final HostRepository repository, final ClassLoader webAppLoader,
        final PrintStream out)
    {
        // A running step that does nothing, so the add-ons are started and shut down straight
        // away.
        return start(repository, webAppLoader, out, started -> {
        });
    }

    /**
     * The serve mode: starts the add-ons and prints what they registered, then serves their screens on
     * the host's web server, in one session of the administrator, until the input ends or a line is
     * entered; then stops the server and shuts the add-ons down.
     *
     * @return as {@link #start(HostRepository, ClassLoader, PrintStream)}
     */
    public static Map<String, HostModuleContext> serve(final HostRepository repository, final ClassLoader webAppLoader,
        final InputStream in, final PrintStream out)
    {
        return start(repository, webAppLoader, out, started -> {
            print(repository, started, out);
            // The list is copied and nulls are dropped, because parts not in the build map to null
            // and the web server gets only started modules.
            final List<HostModuleContext> modules = new ArrayList<>(started.values());
            modules.removeIf(Objects::isNull);
            final HostWebServer server = HostWebServer.start(repository, repository.createSessionForUser(HostDirectory.ADMINISTRATOR), modules);
            out.println();
            out.println("The add-ons' screens are served at " + server.url("/"));
            out.println("   a service: " + server.url("/manager?service=<module>@<service>&home=<dataspace>&instance=<dataset>[&node=<table path>]"));
            out.println("   enter a line or end the input to stop");
            try
            {
                // Blocks until one line is read, or until the end of the input, where readLine
                // returns null; either way, serving ends.
                new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
            }
            catch (final IOException e)
            {
                // A failed read is only reported, and the server is still stopped below.
                out.println("   the input failed: " + e);
            }
            // The server stops before platform.shutdown, which runs only once this step returns.
            server.stop();
        });
    }

    /** Starts the add-ons, gives them per part to the running step while the platform runs, then shuts them down. */
    private static Map<String, HostModuleContext> start(final HostRepository repository, final ClassLoader webAppLoader,
        final PrintStream out, final Consumer<Map<String, HostModuleContext>> running)
    {
        // the container: the registration classes, and their servlet contexts started
        final Map<String, HostContainer> containers = new LinkedHashMap<>();
        for (final Map.Entry<String, String> addon : ADDONS.entrySet())
        {
            // A null container is how the loader's lack of the registration class shows; that part
            // is skipped and has no container.
            final HostContainer container = HostContainer.forClassName(addon.getKey(), addon.getValue(), webAppLoader, out);
            if (container == null)
            {
                out.println(addon.getKey() + ": the add-on is not in the build (no class " + addon.getValue() + ")");
                continue;
            }
            // The started container is kept by part, in ADDONS order, for the lookup and for the
            // final stop.
            containers.put(addon.getKey(), container.start());
        }

        // the platform: deployment, registrations and repository start, the running step (serve mode), then shutdown
        final HostPlatform platform = new HostPlatform(repository);
        // The platform is made only after every container has started, so the add-ons'
        // registrations are there for it to deploy.
        final List<HostModuleContext> contexts = platform.start();
        final Map<String, HostModuleContext> result = new LinkedHashMap<>();
        for (final String part : ADDONS.keySet())
        {
            final HostContainer container = containers.get(part);
            // Each part gets the context its container's add-on received, or null when the part
            // has no container; the keys follow ADDONS order.
            result.put(part, container == null ? null : container.find(contexts));
        }
        // The running step sees the platform live; the shutdown below follows only when it
        // returns.
        running.accept(result);
        platform.shutdown();

        // the container stops the servlet contexts
        for (final HostContainer container : containers.values())
        {
            // The servlet contexts are stopped after the platform shut the add-ons down, in the
            // order they started.
            container.stop();
        }
        return result;
    }

    /** Prints, per add-on, what it registered. */
    public static void print(final HostRepository repository, final Map<String, HostModuleContext> started,
        final PrintStream out)
    {
        // Entries come in the order of the map given, ADDONS order for the maps that start
        // returns.
        for (final Map.Entry<String, HostModuleContext> entry : started.entrySet())
        {
            final HostModuleContext context = entry.getValue();
            out.println();
            if (context == null)
            {
                out.println("== " + entry.getKey() + ": not in the build");
                continue;
            }
            final ModuleRegistration module = context.getModule();
            out.println("== " + entry.getKey() + ": " + module.getModuleName() + " " + module.getModuleVersion() + " ("
                + module.getModuleProductName() + "), registration class " + module.getClass().getName());
            // The deployment check and the licence are reported separately, so an add-on can show
            // passed with no licence.
            out.println("   deployment check: " + (context.isDeployed() ? "passed" : "refused")
                + "; licence: " + (AddonActivation.getActivation(module.getModuleName(), repository).isEnabled() ? "active" : "none (unlicensed)"));
            if (context.getFailure() != null)
            {
                // The failure is shown with the hook it happened in.
                out.println("   FAILED in " + context.getFailedHook() + ": " + context.getFailure());
            }
            // User services (by formatted key) and module services (by their string form) share
            // one line.
            final List<String> services = new ArrayList<>();
            for (final HostModuleContext.RegisteredUserService service : context.getUserServices())
            {
                services.add(service.getDeclaration().getServiceKey().format());
            }
            for (final HostModuleServices.ModuleService service : context.getModuleServices())
            {
                services.add(service.toString());
            }
            out.println("   user services: " + list(services));
            out.println("   ajax components: " + list(new ArrayList<>(context.getAjaxComponents().keySet())));
            final List<String> applications = new ArrayList<>();
            for (final RESTApplicationAbstract application : context.getRestApplications())
            {
                // The path comes from the application class's ApplicationPath annotation; "?" is
                // printed when the class has none.
                final ApplicationPath path = application.getClass().getAnnotation(ApplicationPath.class);
                final List<String> packages = new ArrayList<>();
                for (final Package p : application.getPackages())
                {
                    packages.add(p.getName());
                }
                applications.add(application.getClass().getName() + " at " + (path == null ? "?" : path.value())
                    + " serving " + packages);
            }
            out.println("   REST applications: " + list(applications));
            // Servlets are read from the web.xml next to the registration class, not from the
            // platform.
            out.println("   servlets: " + list(servlets(module.getClass())));
            out.println("   schema extensions: " + list(repository.getSchemaExtensions(module.getModuleName())));
            out.println("   administration branches:");
            for (final Map.Entry<AdaptationHome, AdministrationBranch> branch : context.getBranches().entrySet())
            {
                final AdaptationHome home = branch.getKey();
                out.println("     " + home.getKey().format() + " \"" + home.getLabelOrName(Locale.US) + "\" ("
                    + branch.getValue().getClass().getName() + ")");
                // Every root dataset of the branch's home is listed; it is marked created when
                // this add-on's context created it, otherwise found.
                for (final Adaptation dataset : home.findAllRoots())
                {
                    out.println("       dataset " + dataset.getAdaptationName().getStringName() + " ("
                        + dataset.getSchemaLocation().format() + ")"
                        + (context.getCreatedDatasets().contains(dataset) ? ", created" : ", found"));
                    for (final HostTable table : ((HostAdaptation) dataset).getTables())
                    {
                        out.println("         table " + table.getTablePath().format() + ": " + table.records().size() + " record(s)");
                    }
                }
            }
            final List<String> created = new ArrayList<>();
            for (final HostAdaptation dataset : context.getCreatedDatasets())
            {
                // Created datasets are listed even when deleted later, marked so.
                created.add(dataset.toPublicReference() + (dataset.isDeleted() ? " (deleted again)" : ""));
            }
            out.println("   datasets created: " + list(created));
            out.println("   resources: " + list(context.getResources()));
            final List<String> others = new ArrayList<>();
            context.getHeaderMenuItems().forEach(item -> others.add("header menu item " + item.getClass().getName()));
            context.getStagingServices().forEach(type -> others.add("staging of " + type.getName()));
            out.println("   header menu items and staging: " + list(others));
            final List<String> strategies = new ArrayList<>();
            for (final SearchStrategyDeclaration strategy : context.getSearchStrategies())
            {
                strategies.add(strategy.getKey().format());
            }
            // Synonyms and stop words are added to the strategies' line, each with its declaration
            // key and values.
            context.getSynonyms().forEach((declaration, pairs) -> strategies.add("synonyms " + declaration.getKey().format() + " " + pairs));
            context.getStopWords().forEach((declaration, words) -> strategies.add("stop words " + declaration.getKey().format() + " " + words));
            out.println("   search strategies: " + list(strategies));
            final List<String> templates = new ArrayList<>();
            for (final SearchTemplate template : context.getSearchTemplates())
            {
                templates.add(template.getTemplateKey().format() + " \"" + template.getUserLabel().formatMessage(Locale.US) + "\"");
            }
            out.println("   search templates: " + list(templates));
            out.println("   procedures run at start: " + list(context.getProcedures()));
        }
    }

    /**
     * The servlets the add-on declares in the WEB-INF/web.xml of the jar (or classes folder) of its
     * registration class, as the container reads them: name, class (loaded through the add-on's class
     * loader) and url patterns.
     */
    static List<String> servlets(final Class<?> registrationClass)
    {
        final List<String> servlets = new ArrayList<>();
        // The jar or classes folder that holds the registration class.
        final URL location = registrationClass.getProtectionDomain().getCodeSource().getLocation();
        final Document webXml;
        // The null parent makes the loader look only at that location, so a web.xml elsewhere on
        // the class path is never found; try-with-resources closes it.
        try (URLClassLoader webApp = new URLClassLoader(new URL[] { location }, null))
        {
            final URL url = webApp.findResource("WEB-INF/web.xml");
            // No web.xml means no servlets; print then shows "none".
            if (url == null)
                return servlets;
            try (InputStream in = url.openStream())
            {
                // The default factory is not namespace-aware, so the plain tag names below match.
                webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            }
        }
        catch (final IOException | ParserConfigurationException | SAXException e)
        {
            // A read or parse failure becomes an IllegalStateException naming the location.
            throw new IllegalStateException("The container cannot read the WEB-INF/web.xml of " + location + ": " + e, e);
        }
        final NodeList declared = webXml.getElementsByTagName("servlet");
        final NodeList mappings = webXml.getElementsByTagName("servlet-mapping");
        for (int i = 0; i < declared.getLength(); i++)
        {
            final String name = text((Element) declared.item(i), "servlet-name");
            final String className = text((Element) declared.item(i), "servlet-class");
            final List<String> patterns = new ArrayList<>();
            for (int j = 0; j < mappings.getLength(); j++)
            {
                final Element mapping = (Element) mappings.item(j);
                if (name.equals(text(mapping, "servlet-name")))
                {
                    final NodeList urlPatterns = mapping.getElementsByTagName("url-pattern");
                    for (int k = 0; k < urlPatterns.getLength(); k++)
                    {
                        patterns.add(urlPatterns.item(k).getTextContent().trim());
                    }
                }
            }
            String loaded;
            try
            {
                // Loaded without initializing (the false flag), through the registration class's
                // loader, so no static initializer of the servlet runs.
                loaded = Class.forName(className, false, registrationClass.getClassLoader()).getName();
            }
            catch (final ClassNotFoundException | LinkageError e)
            {
                // A class that does not load is noted in the line instead of failing the whole
                // list.
                loaded = className + " (does not load: " + e + ")";
            }
            servlets.add(name + " " + loaded + " at " + (patterns.isEmpty() ? "no url pattern" : String.join(" and ", patterns)));
        }
        return servlets;
    }

    /**
     * The trimmed text of the first descendant with that tag, or "" when there is none; a servlet
     * without a servlet-name therefore matches mappings that also lack one.
     */
    private static String text(final Element element, final String tag)
    {
        final NodeList nodes = element.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static String list(final List<String> items)
    {
        // Empty lists print as "none" so each line still says something.
        return items.isEmpty() ? "none" : String.join(", ", items);
    }
}
