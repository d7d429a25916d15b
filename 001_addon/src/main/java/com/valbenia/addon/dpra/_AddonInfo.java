package com.valbenia.addon.dpra;

/**
 * Definition of the Addon.
 */
public final class _AddonInfo {
    
    /**
     * The module name of the addon.
     */
    public static final String ADDON_MODULE_NAME = "ebx-addon-dpra";

    /**
     * Build number of the Addon.
     */
    @SuppressWarnings("unused")
    public static final String ADDON_BUILD_NUMBER = "2000:0002";
    
    /**
     * Minor version of the Addon.
     */
    @SuppressWarnings("unused")
    public static final int ADDON_MINOR_VERSION = 1;

    /**
     * Informative minor version of the Addon.
     */
    @SuppressWarnings("unused")
    public static final String ADDON_MINOR_VERSION_INCREMENT = "2";
    
    /**
     * Major version of the Addon.
     */
    @SuppressWarnings("unused")
    public static final int ADDON_MAJOR_VERSION = 6;

    /**
     * Addon production ready status.
     */
     public static final boolean IS_NOT_PRODUCTION_READY = false;

    /**
     * Addon production ready active tag.
     */
     public static final String NOT_PRODUCTION_READY_TAG = "MAINTENANCE";
}
