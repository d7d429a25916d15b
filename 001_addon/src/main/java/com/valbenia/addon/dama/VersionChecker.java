/*
 * Compares a web application build number with the add-on build number from _AddonInfo; only an
 * exact, case-sensitive match passes, and null fails.
 */
package com.valbenia.addon.dama;

public final class VersionChecker {

    static final String ADDON_VERSION_BUILD = _AddonInfo.ADDON_BUILD_NUMBER;

    private VersionChecker() {
    }

    public static boolean check( final String webAppBuildNumber ) {
        return ADDON_VERSION_BUILD.equals(webAppBuildNumber);
    }

    public static String getExpectedBuildNumber() {
        return ADDON_VERSION_BUILD;
    }
}
