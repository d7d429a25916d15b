package com.valbenia.addon.dama.ext.bean;

/**
 * The specification of a change to an existing folder through the drive manager.
 */
public final class ModifyFolderSpec {
}
