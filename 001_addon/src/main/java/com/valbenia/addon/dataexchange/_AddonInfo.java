/*
 * Compile-time constants give the add-on's version, build number and module name. Because they are
 * static final primitives or strings, Java inlines them into the code that reads them.
 */
package com.valbenia.addon.dataexchange;

/**
 * _AddonInfo class holding the add-on version information.
 * 
 */
public final class _AddonInfo
{
    public static final int ADDON_MAJOR_VERSION = 6;
    public static final int ADDON_MINOR_VERSION = 1;
    public static final String ADDON_MINOR_VERSION_INCREMENT = "2";

    public static final String ADDON_BUILD_NUMBER = "2000:0002";

    public static final String ADDON_MODULE_NAME = "ebx-addon-adix";

    public static final boolean IS_NOT_PRODUCTION_READY = false;
    public static final String NOT_PRODUCTION_READY_TAG = "RC";
}
