package com.valbenia.addon.dama.ext.bean;

/**
 * The specification of a folder to create through the drive manager.
 */
public final class FolderSpec {
}
