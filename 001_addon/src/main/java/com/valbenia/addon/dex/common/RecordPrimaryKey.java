package com.valbenia.addon.dex.common;

/**
 * The Interface RecordPrimaryKey.
 *
 */
public interface RecordPrimaryKey {

}
