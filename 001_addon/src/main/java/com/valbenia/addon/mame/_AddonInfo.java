/*
 * Build, version and module identifiers for the add-on.
 */
package com.valbenia.addon.mame;

public final class _AddonInfo {

	/**
	 * VersionChecker.check compares the host's build number against this with equals, so it must
	 * match exactly.
	 */
	public static final String ADDON_BUILD_NUMBER = "2000:0002";

	public static final int ADDON_MAJOR_VERSION = 6;
	public static final int ADDON_MINOR_VERSION = 1;
	public static final String ADDON_MINOR_VERSION_INCREMENT = "2";
	public static final boolean IS_NOT_PRODUCTION_READY = false;
	public static final String NOT_PRODUCTION_READY_TAG = "BO";

	public static final String ADDON_MODULE_NAME = "ebx-addon-mame";

}
