package com.valbenia.addon.dqid;

/**
 * This class help to ensure the version used to compile the modules is the same than the one used on the server.
 */
public final class VersionChecker {

    private VersionChecker() {
        // Nothing
    }

    /** Helps compare the expected version accordingly to the actual one. */
    public static boolean check(final String webAppBuildNumber) {
        final String expectedVersion = getExpectedBuildNumber();
        // Exact string comparison: null or any other build number gives false.
        return expectedVersion.equals(webAppBuildNumber);
    }

    public static String getExpectedBuildNumber() {
        return _AddonInfo.ADDON_BUILD_NUMBER;
    }

}
