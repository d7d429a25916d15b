/*
 * Accepts a web application build number only when it exactly equals one fixed expected string, so
 * null is rejected.
 */
package com.valbenia.addon.dmdv.common;

public final class VersionChecker {

  private static final String EXPECTED_WEBAPP_BUILD_NUMBER = "1009";

  public static boolean check(final String webAppBuildNumber) {
    return EXPECTED_WEBAPP_BUILD_NUMBER.equals(webAppBuildNumber);
  }

  public static String getExpectedBuildNumber() {
    return EXPECTED_WEBAPP_BUILD_NUMBER;
  }
}
