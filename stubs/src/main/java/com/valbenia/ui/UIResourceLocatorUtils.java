package com.valbenia.ui;

import java.util.Optional;

/** Stands in for the platform's API: com.valbenia.ui.UIResourceLocatorUtils. */
public final class UIResourceLocatorUtils
{
    /** The system property that holds the prefix of the modules' public paths, when one is set. */
    public static final String MODULE_PUBLIC_PATH_PREFIX_PROPERTY = "valbenia.module.publicPathPrefix";

    private UIResourceLocatorUtils()
    {
    }

    public static Optional<String> getModulePublicPathPrefix()
    {
        return Optional.ofNullable(System.getProperty(MODULE_PUBLIC_PATH_PREFIX_PROPERTY));
    }
}
