package com.valbenia.addon.adix;

public final class VersionChecker {
  // Check version
  public static boolean check(final String webAppBuildNumber) {
    // Exact string match that must stay equal to the value returned by getExpectedBuildNumber.
    return "2000:0002".equals(webAppBuildNumber);
  }

  // Get Expected Build Number
  public static String getExpectedBuildNumber() {
    return "2000:0002";
  }
}
