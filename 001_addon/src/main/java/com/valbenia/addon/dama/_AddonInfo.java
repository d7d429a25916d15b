/*
 * Constants describing the add-on's module name, build number and version parts; VersionChecker
 * compares its build number with the web application's.
 */
package com.valbenia.addon.dama;

public final class _AddonInfo {

    public static final String ADDON_BUILD_NUMBER = "2000:0002";
    public static final int ADDON_MAJOR_VERSION = 6;
    public static final int ADDON_MINOR_VERSION = 1;
    public static final String ADDON_MINOR_VERSION_INCREMENT = "2";
    public static final boolean IS_NOT_PRODUCTION_READY = false;
    public static final String NOT_PRODUCTION_READY_TAG = "DEV";
    public static final String ADDON_MODULE_NAME = "ebx-addon-dama";

}
