package com.valbenia.addon.hmfh;

/**
 * Utility class to check that the component has been deployed to the right web-application
 * version.
 * 
 */
public final class VersionChecker {
  /**
   * Check provided build number against the expected build number.
   * @param webAppBuildNumber Provided webapp build number
   * @return <code>true</code> if the provided build number is equals to the expected build number.
   */
  public static boolean check(String webAppBuildNumber) {
    // Exact string comparison, so null or a differently padded number such as "60" fails.
    return getExpectedBuildNumber().equals(webAppBuildNumber);
  }


  /**
   * Return the {@link String String} of expected build number of <strong>com.valbenia.add.hmfh</strong> component  
   * 
   * @return <strong>String</strong> value of expected Webapp build number
   */
  public static String getExpectedBuildNumber() {
    // Leading zeros count, because check compares the whole string.
    return "0060";
  }
}
