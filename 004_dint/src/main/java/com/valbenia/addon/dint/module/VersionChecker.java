package com.valbenia.addon.dint.module;

/**
 * Simple helper class providing mean to check the build version of the running EBX platform and
 * version.
 *
 */
public final class VersionChecker
{

	private static final String ADDON_VERSION_BUILD = "2000:0002";

	private VersionChecker()
	{
		throw new UnsupportedOperationException(); // Do not allow instance creation
	}

	/**
	 * Checks that the given platform build number matches the build number expected by the add-on.
	 *
	 * @param webAppBuildNumber The build number of the running platform.
	 * @return true if the expected and running builds match, false to disallow startup.
	 */
	public static boolean check(final String webAppBuildNumber)
	{
		// This is an exact string match, so any other build, including null, fails the check and
		// blocks startup.
		return ADDON_VERSION_BUILD.equals(webAppBuildNumber);
	}

	/**
	 * Returns the same value that check compares against.
	 */
	public static String getExpectedBuildNumber() {
		return ADDON_VERSION_BUILD;
	}
}
