package com.valbenia.addon.dmdv;

/**
 * Provides methods to check the compatibility between API and EBX version
 * 
 */
public final class VersionChecker {

  /**
   * @param webAppBuildNumber Build number to check
   * 
   * @return <code>true</code> only if it is strictly the same as the version used to compile this module.
   */
  public static boolean check(String webAppBuildNumber) {
    // Exact, case-sensitive string match; any other build number, including null, gives false.
    return _AddonInfo.ADDON_BUILD_NUMBER.equals(webAppBuildNumber);
  }

  /**
   * @return the build number expected for the add-on to run
   */
  public static String getExpectedBuildNumber() {
    return _AddonInfo.ADDON_BUILD_NUMBER;
  }
}
