package com.valbenia.addon.dama.ext.bean;

/**
 * A folder of a drive, as returned when a folder is created through the drive manager. Its
 * content is filled by the drive manager implementation.
 */
public final class Folder {
}
