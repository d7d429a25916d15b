package com.valbenia.module;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.schema.Path;

/**
 * Stands in for the platform's API: what the platform gives a module when it deploys it, before any
 * repository exists (the deployment check and the initialization without repository).
 */
public final class ModuleDeploymentContext
{
    private final String moduleName;
    private final ServletContext servletContext;
    /**
     * Declarations only land in this list, which nothing here reads, so unlike the platform they
     * change no link handling.
     */
    private final List<Object[]> linksNotManagedAutomatically = new ArrayList<>();

    public ModuleDeploymentContext(final String moduleName, final ServletContext servletContext)
    {
        this.moduleName = moduleName;
        this.servletContext = servletContext;
    }

    public ServletContext getServletContext()
    {
        return this.servletContext;
    }

    /**
     * Declares that the link field at the path, in the datasets of the reference, is neither
     * created nor deleted automatically when its target is.
     */
    public void doNotCreateOrDeleteLinkAutomatically(final AdaptationReference aDataset, final Path aPath)
    {
        this.linksNotManagedAutomatically.add(new Object[] { aDataset, aPath });
    }
}
