package com.valbenia.addon.mame;

public final class VersionChecker {

	private static final String ADDON_VERSION_BUILD = "2000:0002";

	private VersionChecker() {

	}

	/**
	 * This method checks if the given {@code webAppBuildNumber} string consists with
	 * this addon build.
	 *
	 * @param webAppBuildNumber
	 *            A {@link String} build number of the host.
	 * @return {@code true} if the given {@code webAppBuildNumber} is same as
	 *         this addon build.
	 */
	public static boolean check(final String webAppBuildNumber) {
		// Exact string comparison: a host build number that differs in any character, or is null,
		// fails.
		return _AddonInfo.ADDON_BUILD_NUMBER.equals(webAppBuildNumber);
	}

	/**
	 * @return a {@link String} representing the expected build number of the host.
	 */
	public static String getExpectedBuildNumber() {
		// The same value check compares against.
		return _AddonInfo.ADDON_BUILD_NUMBER;
	}
}
