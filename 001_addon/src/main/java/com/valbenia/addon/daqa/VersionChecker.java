package com.valbenia.addon.daqa;

/**
 *
 * Utility class for version checking
 *
 */
public final class VersionChecker
{

  /**
   * Expects the same build number as the one returned by {@link #getExpectedBuildNumber()}
   *
   * @param webAppBuildNumber String corresponding to the current build number
   * @return boolean
   */
  public static boolean check(final String webAppBuildNumber)
  {
    // The comparison is exact against the same literal that getExpectedBuildNumber returns, so
    // both literals must change together. A null argument returns false.
    return "0029:0002".equals(webAppBuildNumber);
  }

  /**
   * Get the expected build number
   *
   * @return String corresponding to current addon version
   */
  public static String getExpectedBuildNumber()
  {
    return "0029:0002";
  }

}
