/*
 * Fixed build and release details of the add-on: a build number, major and minor version numbers
 * with a separate increment string, a flag and tag for builds not marked production ready, and the
 * module name.
 */
package com.valbenia.addon.common;

public final class _AddonInfo {
    public static final String ADDON_BUILD_NUMBER = "2000:0002";
    
    public static final int ADDON_MAJOR_VERSION = 6;
    public static final int ADDON_MINOR_VERSION = 1;
    /**
     * The increment is a String, while the major and minor numbers are ints, so building a version
     * text means converting the ints to strings before joining.
     */
    public static final String ADDON_MINOR_VERSION_INCREMENT = "2";
    
    public static final boolean IS_NOT_PRODUCTION_READY = false;
    public static final String NOT_PRODUCTION_READY_TAG = "BETA-2";
    
    public static final String ADDON_MODULE_NAME = "ebx-addon-common";
}
