/*
 * Field marker; NO_SOURCE_FIELD is the only value.
 */
package com.valbenia.addon.dex.mapping;

public enum FieldAttribute {
    NO_SOURCE_FIELD
}
