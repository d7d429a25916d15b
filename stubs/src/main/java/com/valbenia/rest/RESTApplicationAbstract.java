package com.valbenia.rest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.ws.rs.core.Application;

/**
 * Stands in for the platform's API: com.valbenia.rest.RESTApplicationAbstract, the base of a module's JAX-RS
 * application. The subclass configures it in its constructor, e.g. with the packages whose resources it serves.
 */
public abstract class RESTApplicationAbstract extends Application
{
    /** What an application is configured with. */
    public interface ApplicationConfigurator
    {
        /** Adds packages whose REST resources the application serves. */
        void addPackages(Package... packages);
    }

    private final List<Package> packages = new ArrayList<>();

    protected RESTApplicationAbstract(final Consumer<ApplicationConfigurator> configuration)
    {
        configuration.accept(pkgs -> Collections.addAll(this.packages, pkgs));
    }

    /** The packages whose resources the application serves, in the order they were added. */
    public final List<Package> getPackages()
    {
        return Collections.unmodifiableList(this.packages);
    }
}
