package com.valbenia.rest.util;

import java.net.URI;

/**
 * Stands in for the platform's API: com.valbenia.rest.util.URIBuilderForResource, builds the URI of a web
 * resource of a module: BASE/MODULE/FOLDER/PATH.
 */
public final class URIBuilderForResource
{
    private final URI base;

    private final String moduleName;

    public URIBuilderForResource(final URI base, final String moduleName)
    {
        this.base = base;
        this.moduleName = moduleName;
    }

    public URI buildForResource(final ResourceType type, final String resourcePath)
    {
        final String basePath = this.base.getPath() == null ? "" : this.base.getPath();
        final String path = (basePath.endsWith("/") ? basePath : basePath + "/") + this.moduleName + "/"
            + type.getFolder() + "/" + (resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath);
        return this.base.resolve(path);
    }
}
