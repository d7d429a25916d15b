/*
 * Compares a web application build number with a fixed expected string by exact equality, so a
 * null argument yields false.
 */
package com.valbenia.addon.mtrn;

public final class VersionChecker
{

	private static final String EXPECTED_BUILD_NUMBER = "0004:0002";

	public static boolean check(final String webAppBuildNumber)
	{
		return EXPECTED_BUILD_NUMBER.equals(webAppBuildNumber);
	}

	public static String getExpectedBuildNumber()
	{
		return EXPECTED_BUILD_NUMBER;
	}
}
