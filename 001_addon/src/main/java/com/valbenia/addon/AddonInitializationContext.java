/*
 * Hands an add-on, during its initialization without repository, a narrow view of the platform's
 * deployment context that exposes only the declaration about links.
 */
package com.valbenia.addon;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.module.ModuleDeploymentContext;
import com.valbenia.schema.Path;

/**
 * What an add-on's initialization without repository is given: declarations made to the platform
 * before any repository exists.
 */
public final class AddonInitializationContext
{
    private final ModuleDeploymentContext deploymentContext;

    /**
     * Package-private, so add-ons receive it rather than build it; AddonRegistrationListener
     * creates it around the platform's context.
     */
    AddonInitializationContext(final ModuleDeploymentContext aDeploymentContext)
    {
        this.deploymentContext = aDeploymentContext;
    }

    /**
     * Declares that the link field at the path, in the datasets of the reference, is neither created
     * nor deleted automatically: it is imported by value.
     */
    public void doNotCreateOrDeleteLinkAutomatically(final AdaptationReference aDataset, final Path aPath)
    {
        this.deploymentContext.doNotCreateOrDeleteLinkAutomatically(aDataset, aPath);
    }
}
