package com.valbenia.rest.util;

/** Stands in for the platform's API: com.valbenia.rest.util.ResourceType, the kind of a module's web resource. */
public enum ResourceType
{
    IMAGE("images");

    private final String folder;

    ResourceType(final String folder)
    {
        this.folder = folder;
    }

    /** The folder of the module's web resources that holds resources of this kind. */
    public String getFolder()
    {
        return this.folder;
    }
}
