/*
 * Kind of drive item, digital asset or folder, that SortBy.getSortPath chooses sort paths for.
 */
package com.valbenia.addon.dama.ext.enumeration;

public enum DAMType {
    DIGITAL_ASSET, FOLDER
}
