package com.valbenia.addon.dqid;

/**
 * <p>Class holding information about the addon:</p>
 * <ul>
 *     <li>Major version,</li>
 *     <li>Minor version,</li>
 *     <li>Build number (mainly use to check the match with the required EBX version).</li>
 *     <li>...</li>
 * </ul>
 */
public final class _AddonInfo {

    /**
     * <p>Property meant to be modified by Build and Release system.</p>
     * <p>This part of the unique build id.</p>
     */
    public static final String ADDON_BUILD_NUMBER = "2000:0002";

    /**
     * <p>Property meant to be modified by developer.</p>
     * <p>This part of the unique build id will only change on major release.</p>
     */
    public static final int ADDON_MAJOR_VERSION = 6;

    /**
     * <p>Property meant to be modified by developer.</p>
     * <p>This part of the unique build id will only change on minor release.</p>
     */
    public static final int ADDON_MINOR_VERSION = 1;

    /**
     * <p>Property meant to be modified by developer.</p>
     * <p>This part of the unique build id will only change on increment of the minor version.</p>
     */
    public static final String ADDON_MINOR_VERSION_INCREMENT = "2";

    /**
     * <p>Property meant to be modified by developer.</p>
     * <p>Set it to <code>true</code> when the version being released is not considered production ready.</p>
     */
    public static final boolean IS_NOT_PRODUCTION_READY = false;

    /**
     * <p>Property meant to be modified by developer.</p>
     * <p>Tag of the unique version id used when the version is not production ready.</p>
     */
    public static final String NOT_PRODUCTION_READY_TAG = "RC";

    /**
     * <p>Name of the module this class is part of.</p>
     */
    public static final String ADDON_MODULE_NAME = "ebx-addon-dqid";
}
