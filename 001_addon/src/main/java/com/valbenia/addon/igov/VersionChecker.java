package com.valbenia.addon.igov;

/**
 * Utility class to check that the component has been deployed to the right web-application
 * version.
 *
 */
public final class VersionChecker {

  /**
   * @param webAppBuildNumber Provided webapp build number
   * @return <code>true</code> if the provided build number is equals to the expected build number.
   */
  public static boolean check(String webAppBuildNumber) {
    // Exact match of the whole string, including the colon and both parts; null fails.
    return getExpectedBuildNumber().equals(webAppBuildNumber);
  }

  /**
   * @return <strong>String</strong> value of expected Webapp build number  
   */
  public static String getExpectedBuildNumber() {
    // Leading zeros and the separator are significant.
    return "0012:0003";
  }
}
