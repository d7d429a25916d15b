/*
 * Carries the platform's module deployment context into an add-on's deployment check. The
 * constructor is package-private, so only code in com.valbenia.addon can build one, and the
 * context is fixed once set.
 */
package com.valbenia.addon;

import com.valbenia.module.ModuleDeploymentContext;

/**
 * What an add-on's deployment check is given: the platform's deployment of the add-on.
 */
public final class PerformDeploymentContext
{
    private final ModuleDeploymentContext deploymentContext;

    PerformDeploymentContext(final ModuleDeploymentContext aDeploymentContext)
    {
        this.deploymentContext = aDeploymentContext;
    }
}
