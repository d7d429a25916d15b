/*
 * Holds fixed build and bundle version strings. check is an exact, case-sensitive comparison with
 * the expected build number, so a null argument gives false.
 */
package com.valbenia.addon.common;

public final class CommonVersionChecker {

  public static boolean check(String webAppBuildNumber) {
    return getExpectedBuildNumber().equals(webAppBuildNumber);
  }

  public static String getExpectedBuildNumber() {
    return "0014:0001";
  }

  public static String getBundleVersionNumber() {
    return "3.17.2";
  }
}
