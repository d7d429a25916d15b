/*
 * Compares a web application build number with one fixed build number. Both methods repeat that
 * number as a literal, so the two must be changed together.
 */
package com.valbenia.addon.tese;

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
    // Calling equals on the literal makes a null argument return false instead of throwing.
    return "1009".equals(webAppBuildNumber);
  }

  /**
   * Get the expected build number
   *
   * @return String corresponding to current addon version
   */
  public static String getExpectedBuildNumber()
  {
    return "1009";
  }

}
